/*
 * Builds, checks and submits the commercial-rent part of a post form. getView inflates the
 * section, binds price, property type, the seller type radios, area and security deposit, applies
 * fonts and wires listeners. It must run before checkData or submitData, which read those fields.
 * checkData marks blank text fields red and scrolls to the first one. submitData reads the checked
 * seller type and sends every field, the shared title, description, subcategory and user contact
 * details through SubmitPostData. Property type is picked from a full-screen list dialog filled
 * from the property_type string array.
 */
package com.galrivex.zamroo.sell.view.newView.real_estate;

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

public class CommercialPropertyForRent implements CallBack {
    Context context;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    View view;

    TextView textView_required_details, textView_seller_type;
    RadioGroup radioGroup_seller_type;
    /**
     * Seller type choices. submitData reads whichever one radioGroup_seller_type reports as
     * checked.
     */
    RadioButton radioButton_individual, radioButton_dealer;
    ScrollView scrollView;

    TextInputLayout input_layout_price, input_layout_property_type, input_layout_security_deposit, input_layout_area;
    EditText editText_price, editText_prperty_type, editText_security_deposit, editText_area;
    /**
     * Dialog rows, cleared and rebuilt from the property_type array each time the dialog opens.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    ModelPostAdBrand modelBrand;

    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    EditText title, desc;

    public CommercialPropertyForRent(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.userDetailModel = userDetailModel;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public View getView() {
        // Each call inflates a fresh layout and rebinds every view field, so later reads use the
        // latest view.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_commercial_property_for_rent, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);

        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);

        input_layout_property_type = (TextInputLayout) view.findViewById(R.id.input_layout_property_type);
        editText_prperty_type = (EditText) view.findViewById(R.id.editText_property_type);

        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);

        input_layout_area = (TextInputLayout) view.findViewById(R.id.input_layout_area);
        editText_area = (EditText) view.findViewById(R.id.editText_area);

        input_layout_security_deposit = (TextInputLayout) view.findViewById(R.id.input_layout_security_deposit);
        editText_security_deposit = (EditText) view.findViewById(R.id.editText_security_deposit);


        /* typeface*/
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_area.setTypeface(typeface);
        editText_area.setTypeface(typeface);
        input_layout_security_deposit.setTypeface(typeface);
        editText_security_deposit.setTypeface(typeface);
        input_layout_property_type.setTypeface(typeface);
        editText_prperty_type.setTypeface(typeface);

        /* set event */
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Checks run in the order price, property type, area, security deposit, and only the first
        // failure is scrolled to, counting any failure passed in through isError. Example: with
        // false passed in, price and property type filled, and area and deposit blank, area turns
        // red and is scrolled to, deposit turns red without scrolling, and true is returned.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // A filled field goes back to its EditText's current hint colour, clearing red left by
            // an earlier check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_prperty_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_property_type);
            if (!isError)
                Util.smoothScroll(scrollView, editText_prperty_type, 600);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_prperty_type.getCurrentHintTextColor(), input_layout_property_type);
        }

        if (editText_area.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_area);
            if (!isError)
                Util.smoothScroll(scrollView, editText_area, 700);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_area.getCurrentHintTextColor(), input_layout_area);
        }

        if (editText_security_deposit.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_security_deposit);
            if (!isError)
                Util.smoothScroll(scrollView, editText_security_deposit, 800);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_security_deposit.getCurrentHintTextColor(), input_layout_security_deposit);
        }
        // True if any of the four fields is blank or if true came in.
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // get selected radio button from radioGroup
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            // If no radio is checked the id is -1, findViewById returns null, and the getText call
            // below throws. The catch then reports failure and nothing is sent.
            RadioButton radioButtonSellerType = (RadioButton) view.findViewById(selectedId);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("priceselect", "6");
            hashMap.put("title", title.getText().toString());
            hashMap.put("price", editText_price.getText().toString());
            // you carries the checked radio's label text as shown in the layout.
            hashMap.put("you", radioButtonSellerType.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Area, deposit and price are sent untrimmed, though checkData only tests their
            // trimmed text.
            hashMap.put("area", editText_area.getText().toString());
            hashMap.put("security_deposit", editText_security_deposit.getText().toString());
            // Contact values come from the first user details entry. An empty list throws into the
            // catch.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // state and city are fixed values sent with every post. Unlike the pet sections, no
            // landmark key is added.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("cmdSubmit", "Submit");
            // The chosen property type is checked in checkData and sent as picked from the dialog.
            hashMap.put("type", editText_prperty_type.getText().toString());

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Reports the failure with empty strings and a null result, and hands back the same
            // image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Only price is checked again on each keystroke. The other fields update their
                // colour on the next checkData.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }
        });

        // Property type is filled only through the list dialog.
        editText_prperty_type.setOnClickListener(view -> openBrandDialog());
    }

    private void openBrandDialog() {
        arraylistBrand.clear();

        // Full screen and not cancelable by Back, so it closes only through a row click or the
        // cancel image.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        // One row per string in the property_type resource array, in array order.
        String[] array = context.getResources().getStringArray(R.array.property_type);
        for (int i = 0; i < array.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(array[i]);
            arraylistBrand.add(modelBrand);
        }

        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            // The clicked row's adapter item is cast back to ModelPostAdBrand, and its brand text
            // fills the field before the dialog closes.
            ModelPostAdBrand propertyType = (ModelPostAdBrand) parent.getAdapter().getItem(position);
            editText_prperty_type.setText(propertyType.getBrand());
            dialog.dismiss();
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancel closes the dialog without touching the property type text.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
