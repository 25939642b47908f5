/*
 * Builds the astro-services part of the ad form, with a required price and a seller-type choice.
 * getView has to run first, since it inflates R.layout.view_arts_and_collectibles and binds the
 * widget fields that the other methods read. checkData marks an empty price in red and scrolls to
 * it. submitData then packs the form, the caller's title and description and the user's contact
 * details into a string map for SubmitPostData. Success or failure comes back through
 * eventCallBack.
 */
package com.galrivex.zamroo.sell.view.newView.jewellery_and_gems;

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

public class AstroServices implements CallBack {

    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private TextView textView_seller_type;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual;
    private RadioButton radioButton_dealer;

    private Context context;
    private EventCallBack eventCallBack;
    /**
     * Set by getView; submitData looks up the checked seller-type button inside it, so it must not
     * be null by then.
     */
    private View view;
    private ModelSelectSubcategory subcategory;
    private UserDetailModel userDetailModel;
    private ArrayList<String> imagesList;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private ScrollView scrollView;
    private EditText title, desc;


    /**
     * Keeps references only; nothing is inflated or bound until getView.
     */
    public AstroServices(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                  ArrayList<String> imagesList, ScrollView scrollView, EditText title,
                  EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated with a null parent for the caller to attach; calling getView again replaces
        // every bound field with widgets from the new layout.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_arts_and_collectibles, null);
        textView_required_details = view.findViewById(R.id.textView_required_details);
        input_layout_price = view.findViewById(R.id.input_layout_price);
        editText_price = view.findViewById(R.id.editText_price);
        textView_seller_type = view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = view.findViewById(R.id.radioButton_dealer);

        // Loaded from assets on each getView call; typefaceBold is loaded but never applied here.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);

        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // Restores the hint text color, clearing red left by an earlier check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isError;
    }

    @Override
    public void submitData() {
        // Any exception, such as no seller type checked (findViewById(-1) gives null) or an empty
        // user list, is logged and reported to eventCallBack, and nothing is sent.
        try {

            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();

            RadioButton radioButton = view.findViewById(selectedId);

            // Every value is a string; price is sent as typed, untrimmed, since checkData only
            // tests that it is not blank.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Literal value sent unchanged for every ad built here.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Name, email and mobile number all come from the first element of the user details
            // list.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("whatsapp", "1");
            // Fixed literal values that do not depend on any form input.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");


            // The request runs from execute, and its result reaches eventCallBack after submitData
            // has already returned.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Reports failure with empty strings and null while handing back imagesList.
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
                // Rechecks on each edit, using the same blank rule as checkData, so the red
                // marking follows the field live but never scrolls.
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
