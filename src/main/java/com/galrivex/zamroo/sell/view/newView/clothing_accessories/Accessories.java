/*
 * Builds the sell-form section for an accessories listing, checks its price and posts the ad.
 * getView inflates the layout, stores its widgets in fields, sets fonts and attaches the price
 * watcher. It has to run before checkData or submitData, because both read those fields. checkData
 * takes part in a chain of checks through its isError flag. submitData gathers this section's
 * inputs, the shared title and description, the subcategory and the first user record into a
 * string map, and hands it to SubmitPostData along with the image list.
 */
package com.galrivex.zamroo.sell.view.newView.clothing_accessories;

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

public class Accessories implements CallBack {

    TextView textView_required_details, textView_condition, textView_seller_type;
    TextInputLayout input_layout_price, input_layout_accessory_type;
    EditText editText_price, editText_accessory_type;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;

    /**
     * Supplied by the constructor. title, desc and scrollView belong to the enclosing form: this
     * section reads and scrolls them but never inflates them.
     */
    Context context;
    Typeface typefaceSemiBold, typeface, typefaceBold;
    /**
     * Root of the inflated layout, kept so submitData can find the checked radio buttons by id.
     */
    View view;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;


    public Accessories(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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

        // The context is cast to Activity to get its inflater, so a non-Activity context throws
        // ClassCastException here. Inflating with a null parent leaves attaching the view to the
        // caller.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_accessories, null);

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
        input_layout_accessory_type = (TextInputLayout) view.findViewById(R.id.input_layout_accessory_type);
        editText_accessory_type = (EditText) view.findViewById(R.id.editText_accessory_type);
        // The type field is hidden here, and checkData and submitData never read it. An accessory
        // listing therefore carries only price, condition and seller type.
        editText_accessory_type.setVisibility(View.GONE);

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
        input_layout_accessory_type.setTypeface(typeface);
        editText_accessory_type.setTypeface(typeface);

        setEvent();
        return view;
    }

    /**
     * Marks the price layout red when the trimmed price is empty, and otherwise restores the hint
     * colour. The incoming isError tells whether an earlier section already failed. Called with
     * false and a blank price, it scrolls to the price field and returns true. Called with true,
     * it only recolours, so the scroll stays on the first failing field. A filled price returns
     * isError unchanged.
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
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        return isError;
    }


    /**
     * Resolves the checked seller-type and condition buttons through their ids and sends their
     * label text, not the ids. The priceselect, state, city and landmark entries are fixed
     * literals on every post. Name, email and mobile come from the first entry of the user details
     * list. Any exception while building or starting the request is logged and reported through
     * onNetworkTaskCompletion with empty strings and a null, so the caller still gets a
     * completion.
     */
    @Override
    public void submitData() {
        try {
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedId_condition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButton_condition = (RadioButton) view.findViewById(selectedId_condition);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButton_condition.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }


    /**
     * Recolours the price layout on each text change. Clearing the field turns it red at once, and
     * typing restores it before checkData runs again.
     */
    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }
}
