/*
 * Builds and runs the extra form section for posting a UPS or inverter ad. getView inflates the
 * section, binds its widgets, applies fonts and attaches a price watcher. checkData marks empty
 * price and year fields and scrolls to the first one, and submitData collects the entries into a
 * request for SubmitPostData. getView must run first, since every widget field is null until then.
 * Title, description, subcategory, user details and images come from the caller and are only read
 * here.
 */
package com.galrivex.zamroo.sell.view.newView.electronics_and_computers;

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

/**
 * Each getView call rebinds the widget fields to a newly inflated view, so checkData and
 * submitData act on the latest one.
 */
public class UpsAndInverter implements CallBack {
    /**
     * Root of the inflated section; submitData finds the checked radio buttons inside it by id.
     */
    View view;
    Context context;
    ScrollView scrollView;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    /**
     * Inputs from the caller's form; their text is sent as typed, with no check here.
     */
    EditText title,desc;
    //Form views
    TextView textView_required_details, textView_condition, textView_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;
    TextInputLayout input_layout_price, input_layout_year;
    EditText editText_price,  editText_year;
    RadioGroup radioGroup_condition, radioGroup_seller_type;

    //parameterize constructor
    public UpsAndInverter(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList,
                          ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated without a parent; it appears only once the caller adds the returned view to its
        // layout.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_ups_and_inverter, null);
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
        input_layout_year = (TextInputLayout) view.findViewById(R.id.input_layout_year);
        editText_year = (EditText) view.findViewById(R.id.editText_year);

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
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);

        // Listeners are attached after binding, since setEvent uses editText_price.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // An error already reported by the caller suppresses scrolling here but is still returned.
        boolean isErr = isError;

        // trim makes whitespace-only input count as empty; an empty field goes red, and a filled
        // one returns to its current hint color.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr) {
                // Only the first empty field gets the scroll. Example: with isError false and both
                // price and year empty, the scroll goes to price (500 ms), both fields go red, and
                // the method returns true.
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if (editText_year.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_year);
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_year, 600);
            }
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_year.getCurrentHintTextColor(), input_layout_year);
        }
        // True when price or year is blank, or when isError was already true.
        return isErr;
    }

    @Override
    public void submitData() {
        // All lookups and map building are inside the try, so any failure ends in the catch and
        // nothing is handed to SubmitPostData.
        try {
            //Get selected RadioButton from RadioGroup
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            // find the radiobutton by returned id
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            // With no checked button this id is -1, the lookup finds no view, and getText below
            // throws into the catch.
            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);
            // put hashMap
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state, city and cmdSubmit carry the same fixed values on every submit,
            // whatever the form holds.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            // Seller type and condition are sent as the checked buttons' label text.
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("year", editText_year.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact data comes from the first user detail entry; an empty list throws into the
            // catch.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            /*send hashMap with the list of images to SubmitPostData*/
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            // Returns right after execute, with no result of its own; eventCallBack goes to
            // SubmitPostData together with the map and the images.
            submitPostData.execute();
        } catch (Exception e) {
            // Failures are logged and reported to eventCallBack, so the caller is told that the
            // submit did not happen.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Live feedback covers price only; year is recolored only when checkData runs.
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
    }
}
