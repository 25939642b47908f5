/*
 * Adds the extra form section for posting a maids and domestic help ad, checks it, and submits it
 * together with the title, description, images and user details it was given. getView must run
 * first, because it inflates the section, binds every widget field and installs the listeners that
 * the other methods rely on. The type field is filled only from a full-screen pick list, and the
 * price field is recolored as the user types. submitData packs the form into a string map and
 * passes it, with the image list, to SubmitPostData, and falls back to eventCallBack when building
 * that map fails.
 */
package com.galrivex.zamroo.sell.view.newView.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.BrandAdapter;
import com.galrivex.zamroo.postads.ModelPostAdBrand;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeImprovementAndRepairs implements CallBack {
    /**
     * Root of the inflated section, set by getView; submitData searches it again for the checked
     * seller type button.
     */
    View view;
    private Context context;
    private TextView textView_required_details;
    private Typeface typeface, typefaceSemiBold,typefaceBold;
    private TextInputLayout input_layout_price, input_layout_select_type;
    private EditText editText_price, editText_select_type;
    private TextView textView_sellerType;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual, radioButton_agency;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    private EditText title;
    private EditText desc;

    /**
     * Rows for the type dialog, rebuilt from typeHomeImprovement on every opening, so a clicked
     * position always indexes this list.
     */
    ArrayList<ModelPostAdBrand> arraytypeHomeImprovement = new ArrayList<ModelPostAdBrand>();
    ModelPostAdBrand modelBrand;
    /**
     * The five choices shown in the type dialog; the picked string is what gets sent as "type".
     */
    String[] typeHomeImprovement = {
            "Carpenters and painters",
            "Computer repair",
            "Electricians & Plumbers",
            "LaptopAndComputers & Appliances repair",
            "Home repair",
    };

    /**
     * Only stores references: no widget exists until getView runs, so checkData or submitData
     * called earlier would meet null fields.
     */
    public HomeImprovementAndRepairs(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public View getView() {
        // The context must be an Activity for this cast to work; the section is inflated without a
        // parent and handed back to the caller to attach.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_health_and_beauty, null);
        textView_required_details = view.findViewById(R.id.textView_required_details);
        input_layout_price = view.findViewById(R.id.input_layout_price);
        editText_price = view.findViewById(R.id.editText_price);
        textView_sellerType = view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = view.findViewById(R.id.radioButton_individual);
        radioButton_agency = view.findViewById(R.id.radioButton_agency);
        input_layout_select_type = view.findViewById(R.id.input_layout_select_type);
        editText_select_type = view.findViewById(R.id.editText_select_type);


        // Fonts are read from the app assets again on each getView call.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");



        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_sellerType.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_agency.setTypeface(typeface);
        input_layout_select_type.setTypeface(typeface);
        editText_select_type.setTypeface(typeface);

        // Listeners go on after the findViewById calls above, since they use the price and type
        // widgets bound there.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Whitespace-only text counts as empty because of trim. isError carries the result of
        // earlier checks in the form, so only the first empty field overall gets a scroll.
        // Example: with isError false and both fields empty, price turns red and is scrolled to
        // over 500, isError becomes true, then type turns red without a second scroll, and true is
        // returned.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // A filled field is set back to its own hint color, clearing red left by an earlier
            // failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if (editText_select_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_select_type);
            if (!isError) Util.smoothScroll(scrollView, editText_select_type, 600);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_select_type.getCurrentHintTextColor(), input_layout_select_type);
        }
        // When both fields are filled, the incoming isError is returned unchanged.
        return isError;
    }

    @Override
    public void submitData() {
        // Any failure while building the request, such as no seller type checked or an empty user
        // list, is logged and nothing is submitted; the caller is told through eventCallBack.
        try {
         /*   Getting name of RadioButton selected */
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            //find the radiobutton by returned id
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);



            // Values are taken as raw widget text without trimming, except the ids and contact
            // details, which come from the models.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // "priceselect", "state", "city" and "landmark" are fixed literals here and never read
            // from the form.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            // The visible label of the checked radio button is sent, not its id.
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("type", editText_select_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact details come only from the first entry of the user details list.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The map, the image list and eventCallBack are handed to SubmitPostData, and its
            // execute call sends them.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Empty strings and a null stand in for a response, and the image list is passed back
            // as given.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Live price check: every edit turns the layout red when the text is blank and back to the
        // hint color otherwise, like checkData but with no scrolling.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Tapping the type field opens the pick list; this is the only path in this class that
        // sets its text.
        editText_select_type.setOnClickListener(view -> opentypeHomeImprovementDialog());
 }

    /**
     * Opens a full-screen list of the type choices; a pick writes it into the type field and
     * closes the dialog. The shared list is cleared first so rows from an earlier opening are not
     * kept.
     */
    private void opentypeHomeImprovementDialog() {
        // define Dialog and his layout
        arraytypeHomeImprovement.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does nothing; only a pick or the cancel image closes it.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Type");
        // define listview
        final ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        // Without the clear at the top, every reopening would append five more rows to the list.
        for (int i = 0; i < typeHomeImprovement.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeHomeImprovement[i]);
            arraytypeHomeImprovement.add(modelBrand);
        }
        // The adapter shows this same list, so the click position maps straight onto
        // arraytypeHomeImprovement.
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraytypeHomeImprovement, "OpenSans-Regular.ttf"));

        // define listener click listview
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            // Example: tapping the third row gives position 2, and "Electricians & Plumbers" is
            // written into the type field.
            dialog.dismiss();
            input_layout_select_type.setHint("Select Type");
            editText_select_type.setText(arraytypeHomeImprovement.get(position).getBrand().toString());
        });

        // declaire ImageVie "Cancel"
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Listener for ImageView click
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());

        // show the Dialog
        dialog.show();
    }


}
