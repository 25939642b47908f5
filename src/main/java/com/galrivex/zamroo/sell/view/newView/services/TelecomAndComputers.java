/*
 * Builds, checks and submits the extra form section for a services post. The host calls getView
 * first: it inflates the layout, looks up and styles the price, seller-type and type widgets, and
 * wires their listeners through setEvent. checkData and submitData use the fields getView assigns,
 * so neither may run before it. checkData marks blank fields red and scrolls to the first one.
 * submitData merges these widgets with the host's title, description, images and first user record
 * into a map for SubmitPostData. The type field can only be filled through a full-screen picker
 * dialog opened by tapping it.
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

public class TelecomAndComputers implements CallBack{

    /**
     * Owned by the host and only read here; submitData takes their current text.
     */
    private EditText title, desc;

    private EditText editText_price, editText_select_type;
    private TextInputLayout input_layout_price, input_layout_select_type;
    private TextView textView_required_details, textView_sellerType;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_agency, radioButton_individual;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private Context context;
    View view;
    private UserDetailModel userDetailModel;



    private EventCallBack eventCallBack;
    /**
     * Passed through unchanged, to SubmitPostData on success and back to the callback on failure.
     */
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    private ModelSelectSubcategory subcategory;

    /**
     * Rebuilt from typeTelecomComputer each time the picker opens; list positions in the dialog
     * index straight into it.
     */
    ArrayList<ModelPostAdBrand> arraytypeTelecomComputer = new ArrayList<>();
    /**
     * The four fixed choices the type picker shows, in display order.
     */
    String [] typeTelecomComputer = {"Computer repair", "Laptop repair", "Mobile repair", "Software Services"};
    /**
     * Reassigned to a fresh instance on every loop pass, so each list entry is a distinct object.
     */
    ModelPostAdBrand modelBrand;


    /**
     * Only stores references; no widget exists until getView inflates the layout.
     */
    public TelecomAndComputers(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc,UserDetailModel userDetailModel){

        this.context=context;
        this.userDetailModel=userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
    }



    public View getView() {

        // Inflated with a null parent, so nothing is attached here; the caller receives the view
        // as the return value.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_health_and_beauty, null);

        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);

        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);

        editText_price = (EditText) view.findViewById(R.id.editText_price);

        textView_sellerType = (TextView) view.findViewById(R.id.textView_seller_type);

        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_agency = (RadioButton) view.findViewById(R.id.radioButton_agency);

        input_layout_select_type = (TextInputLayout) view.findViewById(R.id.input_layout_select_type);

        editText_select_type = (EditText) view.findViewById(R.id.editText_select_type);



      //   *************Set Typeface******************
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        // The fonts are loaded from assets again on every getView call; only the regular and
        // semibold faces are applied below.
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


        // Must follow the lookups above, because the listeners capture editText_price and
        // editText_select_type.
        setEvent();

        return view;
    }

    /**
     * isError comes in from the caller and goes out OR-ed with this section's result, and only the
     * first blank field overall is scrolled to. Example: called with false while price and type
     * are both blank, price turns red and is scrolled to, isError becomes true, then type turns
     * red without scrolling, and true is returned. Called with true, fields are still colored but
     * nothing scrolls.
     */
    public boolean checkData(boolean isError) {
        //**********Price******************
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // A non-blank value puts the layout back to the edit text's current hint color,
            // undoing an earlier red mark.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }



        //**********Type******************
        if (editText_select_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_select_type);
            if (!isError)
                Util.smoothScroll(scrollView, editText_select_type, 600);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_select_type.getCurrentHintTextColor(), input_layout_select_type);
        }

        return isError;
    }
    /**
     * Collects the form into the key/value map SubmitPostData sends. Any exception, such as no
     * seller type being checked, is logged and reported to eventCallBack, and nothing is sent.
     */
    public void submitData() {
        try {

            // With nothing checked this is -1, the lookup below returns null, and reading its text
            // throws into the catch.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state and city are fixed values sent for every post from this section,
            // independent of anything the user entered.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString() );
            // The seller type is sent as the checked button's visible label, not its id.
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("type", editText_select_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact fields come from the first entry of the user's details; an empty list throws
            // here and ends in the catch.
            hashMap.put("first_name", (userDetailModel.getUserDetails().get(0).getFirstName()));
            hashMap.put("email",(userDetailModel.getUserDetails().get(0).getEmail()));
            hashMap.put("mobile_no", (userDetailModel.getUserDetails().get(0).getMobileNo()));
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            // The map, the image list and eventCallBack go to SubmitPostData; execute starts the
            // request.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // On failure the callback gets empty strings and a null in place of a result, with the
            // image list handed back unchanged.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }


    private void setEvent() {
        // Re-colors the price layout on every text change, so a field flagged red by checkData
        // clears as soon as non-blank text is typed and turns red again if emptied.
        editText_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);

                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // Each tap builds and shows a new dialog.
        editText_select_type.setOnClickListener(view -> {
            opentypeTelecomComputerDialog();
        });
    }

    //  ----------------opentypeTelecomComputerDialog------------------
    private void opentypeTelecomComputerDialog() {
        // Cleared first so that reopening shows the four types once instead of appending another
        // copy.
        arraytypeTelecomComputer.clear();
        final Dialog dialog = new Dialog
                (context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does not close it; only picking an item or tapping the
        // cancel image does.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView)dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        for(int i = 0; i<typeTelecomComputer.length;i++){

            modelBrand  = new ModelPostAdBrand();
            modelBrand.setBrand(typeTelecomComputer[i]);

            arraytypeTelecomComputer.add(modelBrand);

        }

        // The adapter and the click handler share the same list, so a clicked position maps
        // directly to its type.
        listviewBrand.setAdapter(new BrandAdapter((Activity) context,arraytypeTelecomComputer,"OpenSans-Regular.ttf"));

        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Resets the hint, then copies the picked label into the field; checkData only tests
            // that this text is non-blank.
            input_layout_select_type.setHint("Select Type");
            editText_select_type.setText(arraytypeTelecomComputer.get(position).getBrand().toString());
        });

        final ImageView canceldialogBrand = (ImageView)dialog.findViewById(R.id.cancel_dialogBrand);
        // Dismissing here leaves any previously chosen type in place.
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }
}
