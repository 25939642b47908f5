/*
 * Builds the extra form section for a movers-and-packers style services ad that asks for a price
 * and a seller type, checks it and posts it. The host must call getView first, because it inflates
 * the layout, binds the widgets into fields and attaches a watcher that recolours the price box as
 * the user types. checkData and submitData rely on those fields. checkData marks an empty price in
 * red and scrolls to it only when no earlier section has already failed. submitData gathers the
 * form values, the host's title and description boxes and the first user detail record into a
 * parameter map and hands it to SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.services;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class MoversAndPackers implements CallBack {
    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private TextView textView_sellerType;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual;
    private RadioButton radioButton_agency;
    private Context context;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    /**
     * Inflated root, set by getView; submitData searches it for the checked seller-type button.
     */
    View view;
    private Typeface typeface;
    private Typeface typefaceSemiBold;
    private Typeface typefaceBold;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    /**
     * Title and description boxes belong to the host screen and are read only when submitting.
     */
    private EditText title, desc;

    public MoversAndPackers(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated without a parent so the host can attach the returned view itself; the cast
        // requires the context to be an Activity.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_technicians, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_sellerType = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_agency = (RadioButton) view.findViewById(R.id.radioButton_agency);

        // Fonts are loaded again from assets on every getView call.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_sellerType.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_agency.setTypeface(typeface);

        setEvent();
        return view;
    }

    /**
     * isError carries the result of checks the caller already ran, and the method returns true if
     * that or the price check failed. For example, passing false with an empty price scrolls to
     * the price box and returns true, while passing true only colours it red.
     */
    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            // Restores the normal look by reusing the box's own current hint colour.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

        }
        return isError;
    }

    @Override
    public void submitData() {
        try {
            //Hit Service
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            // With no button checked the id is -1, so the lookup yields null and the getText call
            // below throws into the catch.
            RadioButton radioButton_seller_type = (RadioButton) view.findViewById(selectedId);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state and city go out as fixed codes, not values read from the form.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton_seller_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Needs at least one user detail record; an empty list throws and is handled by the
            // catch.
            hashMap.put("first_name",userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email",userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no",userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // On any exception the callback still fires, with empty strings and null, so the
            // caller learns that the submission ended.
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
                // Same empty check as checkData but without scrolling, so the colour follows each
                // keystroke.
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
    }
}
