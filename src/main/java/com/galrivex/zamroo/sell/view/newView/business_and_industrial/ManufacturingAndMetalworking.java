/*
 * Builds and posts one section of a classified-ad form. getView inflates the shared
 * business-and-industrial layout, binds its price, condition, seller-type, product-type and brand
 * widgets, applies fonts and wires listeners. The widget fields stay null until getView runs, so
 * checkData and submitData only work after it. checkData marks empty required fields red and
 * returns an accumulated error flag. submitData puts the field values, the host's title and
 * description and the first user detail into a parameter map and hands it, with the image list, to
 * SubmitPostData. The product type is not typed but picked from a fixed list in a full-screen
 * dialog.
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

/**
 * One instance serves one form section; every widget field is reassigned on each getView call, so
 * later calls act on the most recently inflated view.
 */
public class ManufacturingAndMetalworking implements CallBack {
    TextView textView_required_details, textView_condition, textView_seller_type, textView_optional_details;
    TextInputLayout input_layout_price, input_layout_product_type, input_layout_brand;
    EditText editText_price, editText_brand, editText_product_type;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_dealer, radioButton_individual;


    Typeface typeface, typefaceSemiBold, typefaceBold;
    Context context;
    View view;
    ScrollView scrollView;
    EditText title, desc;

    /**
     * Backing list for the product-type dialog; it is emptied and refilled each time the dialog
     * opens, and the click handler indexes into it by list position.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    ModelPostAdBrand modelBrand;

    /**
     * Options shown in the product-type dialog, in this order; the chosen string itself is posted
     * as "product", so editing an entry changes the submitted value.
     */
    String[] typeManufacturingMetal = {
            "Apparel & Textile Equipments",
            "Metal & Alloys",
            "Metalworking Tooling",
            "Process Equipments",
            "Semiconductor & PCB Equipments",
            "Welding",
            "Woodworking",
            "Others"
    };

    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;

    /**
     * Only stores references; no views exist yet, so getView must be called before checkData or
     * submitData. scrollView, title and desc belong to the host screen and are only read here.
     */
    public ManufacturingAndMetalworking(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated with a null parent, so the caller must attach the returned view; each call
        // creates a fresh view and rebinds every field below.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_bussiness_and_industrial, null);

        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);

        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);

        textView_condition = (TextView) view.findViewById(R.id.textView_condition);
        radioGroup_condition = (RadioGroup) view.findViewById(R.id.radioGroup_condition);
        radioButton_used = (RadioButton) view.findViewById(R.id.radioButton_used);
        radioButton_new = (RadioButton) view.findViewById(R.id.radioButton_new);

        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);


        input_layout_product_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        editText_product_type = (EditText) view.findViewById(R.id.editText_product_type);

        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);

        input_layout_brand = (TextInputLayout) view.findViewById(R.id.input_layout_brand);
        editText_brand = (EditText) view.findViewById(R.id.editText_brand);


        // Fonts are loaded from the app's assets on every getView call rather than once per
        // instance.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");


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


        // setEvent dereferences the price and product-type fields, so it must run after they are
        // bound above.
        setEvent();

        return view;
    }


    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            // A filled field has its layout reset to the edit text's current hint color, which
            // clears red left by an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        // Checked even when the price has already failed, so every empty required field is marked
        // in one pass; brand is optional and never checked.
        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_product_type, 600);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }

        return isError;
    }

    @Override
    public void submitData() {
        try {
            // If no radio button is checked, the group returns -1, findViewById gives null, and
            // getText below throws. The catch block then logs it and reports the failure to
            // eventCallBack, so nothing is submitted.
            int selectedId_seller = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton_sell_type = (RadioButton) view.findViewById(selectedId_seller);

            int selectedId_condition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButton_condition = (RadioButton) view.findViewById(selectedId_condition);

            HashMap<String, String> postParam = new HashMap<>();
            postParam.put("category_id", subcategory.getCategoryId());
            postParam.put("sub_cat_id", subcategory.getSubCategoryId());
            postParam.put("title", title.getText().toString());
            // Fixed value sent with every post from this form, independent of any input.
            postParam.put("priceselect", "6");
            postParam.put("price", editText_price.getText().toString());
            postParam.put("you", radioButton_sell_type.getText().toString());
            postParam.put("condition", radioButton_condition.getText().toString());
            postParam.put("product", editText_product_type.getText().toString());
            // Brand is optional, so an empty string may be posted here.
            postParam.put("brand_name", editText_brand.getText().toString());
            postParam.put("desc", desc.getText().toString());

            // Assumes the user details list holds at least one entry. An empty list throws and the
            // catch handles it in the same way.
            postParam.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            postParam.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            postParam.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State and city are fixed literals rather than user input, and landmark is always
            // sent empty.
            postParam.put("state", "17");
            postParam.put("city", "441");
            postParam.put("landmark", "");

            postParam.put("cmdSubmit", "Submit");

            // The parameter map and the image list go to SubmitPostData together with
            // eventCallBack; nothing in this method touches them after execute.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, postParam, imagesList);

            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Reports the failure with two empty strings and null, passing back the same image
            // list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }


    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Gives live feedback while typing, without scrolling: the layout turns red once
                // the text is empty or only spaces (trim makes both count as empty) and reverts as
                // soon as a non-space character appears.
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

        // The product-type field gets its value only through the dialog, which is rebuilt on each
        // click.
        editText_product_type.setOnClickListener(v -> {
            opentypeManufacturingMetalDialog();
        });

    }


    private void opentypeManufacturingMetalDialog() {
        // Clearing first keeps the list at exactly eight entries; without it each reopening would
        // append another copy of every option.
        arraylistBrand.clear();

        // Full-screen and non-cancelable, so back presses and outside touches do not close it;
        // only picking an option or the cancel icon does.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);


        for (int i = 0; i < typeManufacturingMetal.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeManufacturingMetal[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));

        // The lambda's view parameter shadows the view field. position comes from the adapter
        // built on arraylistBrand, so it indexes that same list; for example, position 5 yields
        // "Welding".
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {

            dialog.dismiss();
            // The dialog is dismissed first, then the hint label is set and the field receives the
            // chosen option's text.
            input_layout_product_type.setHint("Product Type");
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());

        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancelling leaves the field unchanged, so any earlier choice stays in place.
        canceldialogBrand.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}
