/*
 * Builds the extra form for office equipment posts, which has only a price, a condition and a
 * seller type, and turns it into a post request. getView inflates the layout, binds the widgets
 * and attaches the price watcher. checkData and submitData use those fields, so getView must run
 * first. submitData builds the same kind of map as the laptop form, without the product fields,
 * and passes it to SubmitPostData.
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
 * Same CallBack contract as LaptopAndComputers, but with price as the only required field.
 */
public class OfficeEquipmentAndSupplies implements CallBack {
    TextInputLayout input_layout_price;
    EditText desc, title, editText_price;
    TextView textView_required_details, textView_condition, textView_seller_type;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;
    Context context;
    Typeface typeface, typefaceBold, typefaceSemiBold;
    View view;

    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    UserDetailModel userDetailModel;

    /**
     * Stores the references unchanged. title, desc and scrollView come from the enclosing screen
     * and are read later during checks and submission.
     */
    public OfficeEquipmentAndSupplies(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Each call inflates a new view and rebinds every widget field to it, so earlier
        // references go stale.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_office_equipment, null);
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

        //type face
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");


        // The heading uses the semi-bold face and every other widget uses the regular one.
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_condition.setTypeface(typeface);
        radioButton_used.setTypeface(typeface);
        radioButton_new.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);


        // Called after binding because the watcher reads editText_price and input_layout_price.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // A true isError from earlier checks suppresses the scroll but still lets the price field
        // turn red. Example: price empty and isError true, so there is no scroll and the method
        // returns true.
        boolean isErr = isError;

        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);

            if (!isErr) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isErr = true;
        } else {
            // Restores the hint colour so a price fixed since the last check is no longer red.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        return isErr;
    }

    @Override
    public void submitData() {

        // Any failure is logged and reported to eventCallBack as an empty response, so the caller
        // learns the post was not sent.
        try {
            // If no seller type or condition is checked, the lookup gives no button and getText
            // throws, which goes to the catch block.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);


            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Values go in untrimmed, exactly as the EditTexts hold them.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact fields are read from the first user detail entry; if the list is empty,
            // get(0) throws and the catch block runs.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State and city are fixed values, not taken from the form or the user details.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // eventCallBack goes to SubmitPostData, the same receiver that the catch block reports
            // failures to.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception exception) {
            Log.e("Exception", exception.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Only the price has a listener, since it is the only field checkData validates here.
     */
    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The trimmed text is used, so a price of only spaces keeps the red colour that
                // checkData would also give it.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources()
                            .getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price
                            .getCurrentHintTextColor(), input_layout_price);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
