/*
 * Builds the sell-ad section that asks for a price, years of experience and an individual/agency
 * choice, validates it, and posts it with the shared title, description, images and user contact
 * data. getView must run first, since it inflates the layout and assigns every widget field that
 * checkData and submitData read. checkData marks empty required fields red and reports whether any
 * error exists. submitData packs the values into a map and hands it to SubmitPostData. Results and
 * failures both come back through eventCallBack.
 */
package com.galrivex.zamroo.sell.view.newView.bollywood_and_entertainment;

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

public class SoundEngineers implements CallBack {
    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private TextView textView_advertised_by;
    private RadioGroup radioGroup_advertised_by;
    private RadioButton radioButton_individual;
    private RadioButton radioButton_agency;
    private TextInputLayout input_layout_exp;
    private EditText editText_exp;

    private Context context;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    private View view;
    private EditText title, desc;

    /**
     * Stores the shared form pieces only; widgets are created later in getView.
     */
    public SoundEngineers(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflates the layout named here. Its ids must include every id looked up below, or
        // findViewById returns null and the setTypeface calls fail.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_fashion_costume_designing, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_advertised_by = (TextView) view.findViewById(R.id.textView_advertised_by);
        radioGroup_advertised_by = (RadioGroup) view.findViewById(R.id.radioGroup_advertised_by);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_agency = (RadioButton) view.findViewById(R.id.radioButton_agency);
        input_layout_exp = (TextInputLayout) view.findViewById(R.id.input_layout_exp);
        editText_exp = (EditText) view.findViewById(R.id.editText_exp);
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_advertised_by.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_agency.setTypeface(typeface);
        input_layout_exp.setTypeface(typeface);
        editText_exp.setTypeface(typeface);
        // Installed after the lookups because the watcher reads editText_price and
        // input_layout_price.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Every field is checked and marked; only the first error is scrolled to
        boolean isErr = isError;
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_price, 500);
            isErr = true;
        } else {
            // Clearing an error repaints the layout with the field's own current hint colour.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if (editText_exp.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_exp);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_exp, 700);
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_exp.getCurrentHintTextColor(), input_layout_exp);
        }

        return isErr;
    }

    @Override
    public void submitData() {
        try {
            // If no radio button is checked, the id is -1, the lookup yields null and reading its
            // text throws, which lands in the catch below.
            int selectedId = radioGroup_advertised_by.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Constant values such as "6", "1", "17" and "441" go out unchanged for every ad; no
            // "type" key is sent from this section.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("advertised", radioButton.getText().toString());
            hashMap.put("yer", editText_exp.getText().toString());
            hashMap.put("month", "");
            hashMap.put("desc", desc.getText().toString());
            // Reads the first user detail entry; an empty list throws and is reported through the
            // catch.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("whatsapp", "1");
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            // Submission is handed off to SubmitPostData, which reports back through
            // eventCallBack.
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Failures are turned into a completion call with empty strings and a null third
            // argument, so the caller's flow still finishes.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Only price gets live feedback; experience is re-checked only in checkData.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty or all-space price shows red immediately; any other text restores the
                // hint colour.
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
