/*
 * Adds a single required price field to the ad form and posts the ad with it. getView inflates and
 * styles the field and attaches a live validator. It must be called before checkData or
 * submitData, because both read editText_price and only getView assigns it. checkData threads a
 * running error flag through so sections can be checked one after another. submitData builds the
 * form map from the caller's title and description, the first user detail, the price and literal
 * values, then passes it with the image list to SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.pets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

public class Cretch implements CallBack {

    Context context;
    private UserDetailModel userDetailModel;
    View view;
    EventCallBack eventCallBack;
    EditText title, desc, editText_price;
    ScrollView scrollView;
    ModelSelectSubcategory subcategory;
    TextInputLayout input_layout_price;
    TextView textView_required_details;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    ArrayList<String> imagesList;

    /**
     * Keeps references only. The price widgets are created later, in getView.
     */
    public Cretch(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated without a parent, so the caller attaches the returned view. Calling getView
        // again replaces the stored widgets with new ones.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_cretch, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        // Must follow the lookup of editText_price, which is the field the listener is attached
        // to.
        setEvent();
        return view;
    }

    /**
     * A price that is blank after trimming marks the field red and returns true. It scrolls to the
     * price only if isError came in false, so only the first failing section scrolls. For example,
     * passing true with an empty price gives red, no scroll, and true. A non-blank price resets
     * the hint color and passes isError through unchanged.
     */
    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        return isError;
    }

    @Override
    public void submitData() {
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state, city, landmark and cmdSubmit are fixed literals that are not
            // taken from any widget.
            hashMap.put("priceselect", "6");
            // Sent untrimmed, so surrounding spaces reach SubmitPostData as typed.
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Reads the first user detail entry. An empty list throws, and the catch logs it and
            // reports the failure to eventCallBack, so the post is skipped.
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
            // Logs the exception and still gives the caller a completion call with empty strings,
            // a null value and the image list, so the flow does not stall waiting for a result.
            Log.e("Exception", e.toString());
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
                // Re-checks on each text change, so the red marker from checkData clears once a
                // non-blank price is entered and returns if it is erased.
                if (editText_price.getText().toString().trim().equals(""))
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
            }
        });
    }

}
