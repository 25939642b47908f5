/*
 * Provides the price and seller-type section of the form for an elderly-and-patient-care post, and
 * handles its validation and submission. getView inflates the shared sports-and-health layout and
 * hides the required-details block, the condition row and the product-type input, leaving price
 * and seller type visible. It then sets fonts and hooks a watcher to the price field. checkData
 * and submitData read the widget fields that getView fills, so calling them before getView fails.
 * Submission sends the price, the checked seller label, the host's title and description, and the
 * first user record, plus constant values, to SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.sports_and_health;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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

public class ElderlyAndPatientCare implements CallBack {

    /**
     * The condition group stays hidden and is never read, so no condition is submitted for this
     * section.
     */
    RadioGroup radioGroup_seller_type, radioGroup_condition;
    TextView textView_required_details, textView_condition, textView_seller_type;
    EditText editText_price;
    TextInputLayout input_layout_price;

    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;


    View view;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    Context context;

    private UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    /**
     * Supplied by the host; submitData reads their current text only.
     */
    EditText title, desc;


    private RelativeLayout rl_required_details;
    private LinearLayout condition_ll;


    TextInputLayout input_layout_product_type;


    public ElderlyAndPatientCare(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {

        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;

        this.title = title;
        this.desc = desc;
    }

    public View getView() {

        // Reuses the sports-and-health layout; the GONE calls below strip it down to price and
        // seller type.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_sports_health, null);

        rl_required_details = (RelativeLayout) view.findViewById(R.id.rl_required_details);
        // Hidden views take no space, yet textView_required_details is still found and styled
        // below.
        rl_required_details.setVisibility(View.GONE);

        condition_ll = (LinearLayout) view.findViewById(R.id.condition_ll);
        condition_ll.setVisibility(View.GONE);

        input_layout_product_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        input_layout_product_type.setVisibility(View.GONE);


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
        // Individual and dealer are the seller choices; the selected button's label becomes the
        // "you" value.
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);

        //   *************Set Typeface******************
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


        // Placed after the lookups, since the watcher captures editText_price.
        setEvent();

        return view;
    }

    /**
     * Price is the only check. isError is returned true if it was already true or the price is
     * blank, and the scroll is skipped when an earlier section already reported an error. Example:
     * an incoming false with a blank price scrolls to the field and returns true; an incoming
     * false with a filled price returns false.
     */
    public boolean checkData(boolean isError) {
        //**********Price******************
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // The hint color replaces any red set by an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        return isError;
    }


    /**
     * Builds the post map and starts SubmitPostData. Any exception, such as no seller type being
     * checked, is logged and reported to eventCallBack, and no request is made.
     */
    public void submitData() {
        try {

            // Returns -1 when no seller button is checked; the lookup then yields null and getText
            // throws into the catch.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state and city are fixed strings here, not taken from the form.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Name, email and mobile number come from the first user record; a missing record
            // throws and ends in the catch.
            hashMap.put("first_name", (userDetailModel.getUserDetails().get(0).getFirstName()));
            hashMap.put("email", (userDetailModel.getUserDetails().get(0).getEmail()));
            hashMap.put("mobile_no", (userDetailModel.getUserDetails().get(0).getMobileNo()));
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            // Hands the map, the image list and eventCallBack to SubmitPostData and starts it.
            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Failure is reported with empty strings and a null result, returning the same image
            // list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }


    private void setEvent() {

        // Keeps the price layout's color in step with its content as the user types, using the
        // same blank test as checkData.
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
    }

}
