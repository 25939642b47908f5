/*
 * Builds the extra form section for a healthcare and life sciences listing and plugs it into a
 * sell screen through the CallBack interface. It keeps the title, description, scroll view, images
 * and user details from the host and inflates the same layout as its sibling sections. getView
 * must run first, because it fills the widget fields that checkData and submitData read. checkData
 * marks blank price or product type fields red and scrolls to the first one. submitData builds a
 * form map from all inputs and passes it, with the image paths, to SubmitPostData, while the
 * product type is chosen from a fixed list of eight healthcare options in a full-screen dialog.
 */
package com.galrivex.zamroo.sell.view.newView.business_and_industrial;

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

public class HealthcareAndLifeSciences implements CallBack {
    Context context;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    UserDetailModel userDetailModel;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    EventCallBack eventCallBack;
    EditText title, desc;
    ScrollView scrollView;

    TextView textView_required_details, textView_condition, textView_seller_type, textView_optional_details;
    EditText editText_price;
    TextInputLayout input_layout_price;
    EditText editText_product_type;
    TextInputLayout input_layout_product_type;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new;
    RadioButton radioButton_individual, radioButton_dealer;
    EditText editText_brand;
    TextInputLayout input_layout_brand;
    /**
     * Root of the inflated section; submitData finds the checked radio buttons inside it, so it is
     * null until getView runs.
     */
    View view;

    /**
     * Only stores the host's objects; no widget exists until getView inflates the layout.
     */
    public HealthcareAndLifeSciences(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                                     ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated without a parent, so the caller must attach the returned view itself.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_bussiness_and_industrial, null);
        this.textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        this.input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        this.editText_price = (EditText) view.findViewById(R.id.editText_price);
        this.textView_condition = (TextView) view.findViewById(R.id.textView_condition);
        this.radioGroup_condition = (RadioGroup) view.findViewById(R.id.radioGroup_condition);
        this.radioButton_used = (RadioButton) view.findViewById(R.id.radioButton_used);
        this.radioButton_new = (RadioButton) view.findViewById(R.id.radioButton_new);
        this.textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        this.radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        this.radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        this.radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        this.input_layout_product_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        this.editText_product_type = (EditText) view.findViewById(R.id.editText_product_type);
        this.textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        this.input_layout_brand = (TextInputLayout) view.findViewById(R.id.input_layout_brand);
        this.editText_brand = (EditText) view.findViewById(R.id.editText_brand);

        // Fonts are loaded from assets on each getView call; the semibold font is used again for
        // the dialog title.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

//        Apply type face
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_condition.setTypeface(typeface);
        radioButton_used.setTypeface(typeface);
        radioButton_new.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_product_type.setTypeface(typeface);
        editText_product_type.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_brand.setTypeface(typeface);
        editText_brand.setTypeface(typeface);

        // Wired only after the lookups above, since the listeners use the widget fields.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // Uses the field's current hint colour to clear any red mark left by an earlier failed
            // check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isError) Util.smoothScroll(scrollView, editText_product_type, 600);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // The checked ids are resolved to buttons in the inflated view so their labels can be
            // sent as the seller type and condition values.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            // Text values go in as typed, without trimming; only the checks above trim, so a price
            // of spaces fails there but would be sent as is.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");

            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("product", editText_product_type.getText().toString());
            hashMap.put("brand_name", editText_brand.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Name, email and mobile number come from the first user detail entry, which therefore
            // has to exist.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State, city and priceselect are fixed values, and landmark is always empty.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            // Starts the submission with the map, the image paths and the event callback.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Attaches the live red and normal colouring to price and makes a click on product type open
     * the picker. Product type is not watched, so its colour changes only in checkData.
     */
    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText_product_type.setOnClickListener(v -> opentypeHealthCareDialog());
    }

    /**
     * One shared row list, cleared and refilled on each opening of the picker.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    ModelPostAdBrand modelBrand;
    /**
     * Eight options in display order; "Lab Equipments,Lab supplies" is one string, so it shows as
     * one row and is sent as one value.
     */
    String[] typeHealthCare = {"Hospital Furniture", "Imaging Aeshthetic Equipments", "Imaging Aeshthetic Supplies",
        "Lab Equipments,Lab supplies", "Medical Equipments", "Medical specialties", "medical Supplies & Disposables", "Everything Else"};

    /**
     * Opens a full-screen, non-cancellable list of healthcare product types and copies the chosen
     * label into the product type field.
     */
    private void opentypeHealthCareDialog() {
        // Without this clear, rows would pile up across openings, so a second opening would show
        // 16 rows instead of 8.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogTheme;
        // Back presses are ignored; only a row choice or the cancel icon closes the dialog.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typeHealthCare.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeHealthCare[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        // Inside this lambda, view is the tapped row, not the section root held in the field.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Sets the field's hint to "Product Type" once a value is filled in.
            input_layout_product_type.setHint("Product Type");
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing this way keeps whatever product type was already in the field.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }
}
