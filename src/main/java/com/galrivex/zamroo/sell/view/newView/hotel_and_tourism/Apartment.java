/*
 * Builds the price, seller-type and feature form section for an apartment listing, checks that a
 * price was entered, and posts the ad together with the shared title, description and images. The
 * caller must call getView first, because it inflates the layout and binds every widget that
 * checkData, submitData and the listeners later read. Tapping the feature field opens a
 * full-screen checklist dialog, and its Done button writes the chosen names back into that field
 * as one comma-joined string. submitData gathers form, category and user values into a parameter
 * map and hands the upload to SubmitPostData, which reports back through the EventCallBack.
 */
package com.galrivex.zamroo.sell.view.newView.hotel_and_tourism;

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
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.adapter.AccessoriesAdapter;
import com.galrivex.zamroo.sell.entity.Accessories;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

// Apartment Page
public class Apartment implements CallBack{
    /**
     * Cast to Activity in getView and openAccessoriesDialog, so it must be an Activity context.
     */
    private Context context;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private UserDetailModel userDetailModel;
    /**
     * Passed unchanged to SubmitPostData on success and to onNetworkTaskCompletion on failure.
     */
    private ArrayList<String> imagesList;
    /**
     * Outer scroll container that checkData scrolls to the price field when it is the first error
     * found.
     */
    private ScrollView scrollView;
    /**
     * Title and description fields belong to the enclosing form; their text is read only when
     * submitting.
     */
    private EditText desc,title;
    /**
     * Root of the inflated section; it stays null until getView runs, and submitData looks up the
     * checked seller radio button inside it.
     */
    private View view;

    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private TextView textView_seller_type;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual;
    private RadioButton radioButton_dealer;

    private TextView textView_optional_details;
    private TextInputLayout input_layout_feature;
    private EditText editText_feature;
    private ArrayList<CheckBox> arraycheckHotle;

    private Typeface typeface, typefaceSemiBold, typefaceBold;


    /**
     * Feature names in the order the dialog lists them and the order Done joins them.
     */
    String []accessories = {"Airport Transfer","Nightclub","Restaurant","Spa - Sauna","Swimming Pool","Internet"};
    /**
     * Filled once on the first dialog open and kept afterwards, so each selection flag survives
     * closing and reopening the dialog.
     */
    ArrayList<Accessories> accessories_list = new ArrayList<>();

    /**
     * Only stores references; no view work happens until getView.
     */
    public Apartment(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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

        // Inflated with a null parent, so the caller decides where the view goes.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_hotel_and_tourism, null);

        textView_required_details = view.findViewById(R.id.textView_required_details);
        input_layout_price = view.findViewById(R.id.input_layout_price);
        editText_price = view.findViewById(R.id.editText_price);
        textView_seller_type = view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = view.findViewById(R.id.radioButton_dealer);

        textView_optional_details = view.findViewById(R.id.textView_optional_details);
        input_layout_feature = view.findViewById(R.id.input_layout_feature);
        editText_feature = view.findViewById(R.id.editText_feature);

        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");


        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);

        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_feature.setTypeface(typeface);
        editText_feature.setTypeface(typeface);

        // Must run after the fields are bound, because the listeners use editText_price,
        // input_layout_price and editText_feature.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {

        // Spaces alone count as empty because of trim.
        if (editText_price.getText().toString().trim().equals(""))
        {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if(isError != true)
                Util.smoothScroll(scrollView, editText_price, 500);

            isError = true;
        }
        else
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

        return  isError;
    }

    @Override
    public void submitData() {
        try {
            // Id of the seller-type option currently checked, turned into its button so the
            // button's label can be sent as the seller type.
            int radioButtonID = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton_seller = view.findViewById(radioButtonID);

            HashMap<String, String> params = new HashMap<>();

            params.put("category_id", subcategory.getCategoryId());
            params.put("sub_cat_id", subcategory.getSubCategoryId());
            params.put("title", title.getText().toString());
            // Fixed value sent on every submission.
            params.put("priceselect", "6");
            // Holds the comma-joined names the feature dialog wrote, or an empty string if nothing
            // was chosen.
            params.put("feature[]", editText_feature.getText().toString());
            params.put("price", editText_price.getText().toString());
            params.put("you", radioButton_seller.getText().toString());
            params.put("desc", desc.getText().toString());
            // Contact details come from the first entry of the user details list.
            params.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            params.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            params.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // Constant values, the same for every apartment ad posted from this form.
            params.put("whatsapp", "1");
            params.put("state", "17");
            params.put("city", "441");
            params.put("landmark", "");
            params.put("cmdSubmit", "Submit");

            // The upload task gets the callback, the map and the image paths; execute starts it,
            // and the outcome goes to eventCallBack.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, params, imagesList);
            submitPostData.execute();
        }
        catch (Exception e)
        {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Wires a live price check and the feature dialog opener; getView calls it once per inflation.
     */
    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (editText_price.getText().toString().trim().equals(""))
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The feature field is filled through the dialog when tapped.
        editText_feature.setOnClickListener(view -> openAccessoriesDialog());

    }

    /**
     * Creates a new full-screen dialog on each tap but reuses accessories_list, so earlier choices
     * show again.
     */
    private void openAccessoriesDialog() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_accessories);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.windowAnimations = R.style.DialogTheme;

        // Back cannot dismiss the dialog, and the close icon is hidden below, so Done is the way
        // out.
        dialog.setCancelable(false);

        TextView textView_title = dialog.findViewById(R.id.textView_title);
        textView_title.setText("Select feature");
        textView_title.setTypeface(typefaceSemiBold);


        // Fills the list only when it is empty, so reopening keeps the same objects and their
        // selection flags instead of adding a second set of six.
        if (accessories_list.size() == 0)
        {
            for(int i=0;i<accessories.length;i++)
            {
                Accessories accessories1 = new Accessories();
                accessories1.setName(accessories[i]);

                accessories_list.add(accessories1);
            }
        }

        ListView listView_accessories = dialog.findViewById(R.id.listView_accessories);
        // The adapter shows the same Accessories objects whose isSelected flags the Done handler
        // reads.
        AccessoriesAdapter accessoriesAdapter = new AccessoriesAdapter((Activity) context, accessories_list, "OpenSans-Regular.ttf");
        listView_accessories.setAdapter(accessoriesAdapter);

        TextView textView_done = dialog.findViewById(R.id.textView_done);
        textView_title.setTypeface(typefaceSemiBold);
        textView_done.setTypeface(typefaceSemiBold);
        textView_done.setOnClickListener(view -> {
            // Joins the selected names in list order. Example: with Nightclub and Internet
            // selected, name becomes "Nightclub", then "Nightclub,Internet".
            String name = "";
            for (int i = 0; i < accessories_list.size(); i++)
            {
                if (accessories_list.get(i).isSelected())
                {
                    if (name.equals(""))
                        name = accessories_list.get(i).getName();
                    else
                        name = name + "," + accessories_list.get(i).getName();
                }
            }

            if (dialog.isShowing())
                dialog.dismiss();
            // With no selection the field is cleared rather than left with old text.
            if (name.equals(""))
                editText_feature.setText(null);
            else
                editText_feature.setText(name);
        });

        // The close icon is hidden, so its listener does not fire while it stays gone.
        ImageView canceldialogBrand = dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setVisibility(View.GONE);
        canceldialogBrand.setOnClickListener(view -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });

        dialog.show();
    }

}
