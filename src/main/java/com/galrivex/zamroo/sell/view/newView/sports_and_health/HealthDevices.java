/*
 * Builds the health devices ad form from the same sports-and-health layout used for gym equipment,
 * hides its required-details, condition and product-type sections, and posts what remains. getView
 * must run first, because it inflates and styles the widgets that checkData and submitData read.
 * Validation covers only the price. The posted map carries the seller type but neither condition
 * nor product type.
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

public class HealthDevices implements CallBack {

    /* Custom Fonts */
    Typeface typefaceSemiBold;
    Typeface typeface;
    Typeface typefaceBold;

    Context context;
    View view;

    /**
     * Held so getView can hide it; nothing in this class shows it again.
     */
    private RelativeLayout rl_required_details;
    private LinearLayout condition_ll;
    TextInputLayout input_layout_product_type;

    TextView textView_required_details;
    TextInputLayout input_layout_price;
    EditText editText_price;
    TextView textView_condition;
    RadioGroup radioGroup_condition;
    RadioButton radioButton_used;
    RadioButton radioButton_new;
    TextView textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual;
    RadioButton radioButton_dealer;

    /* Access EventCallBack Object */
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;
    private UserDetailModel userDetailModel;

    public HealthDevices(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                         ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc,UserDetailModel userDetailModel) {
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

        // Same layout as GymEquipments; the three sections below are hidden right after inflation
        // instead of coming from a separate layout.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_sports_health, null);

        /* Hide the required details, condition and product type views. */
        rl_required_details = (RelativeLayout) view.findViewById(R.id.rl_required_details);
        rl_required_details.setVisibility(View.GONE);
        condition_ll = (LinearLayout) view.findViewById(R.id.condition_ll);
        condition_ll.setVisibility(View.GONE);
        input_layout_product_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        input_layout_product_type.setVisibility(View.GONE);

        // All widgets are still looked up and styled, whether or not they sit inside the hidden
        // sections; a null from any of these lookups would make the setTypeface calls below throw.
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

        // set OpenSans fonts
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

        // Called after the lookups because the watcher reads editText_price and
        // input_layout_price.
        setEvent();

        return view;
    }

    /**
     * Only the price is checked, since product type is hidden here. isError carries earlier
     * checks: with false and a blank price it scrolls to price over 500 and returns true; with
     * true it only marks the field red; a filled price returns isError unchanged.
     */
    @Override
    public boolean checkData(boolean isError) {
        /*
        * Check price is Empty or Not
        * */
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // Resets to the hint colour so an earlier red mark clears.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isError;
    }

    /**
     * Needs getView to have run. With no seller type checked the id is -1, findViewById returns
     * null, and the resulting exception goes to the catch block, so nothing is posted.
     */
    @Override
    public void submitData() {
        try {
            /* Get Id of Seller Type */
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            /* Access Radio Button */
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            /* Store Key & Value. */
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state and city are the same fixed strings GymEquipments sends; no
            // condition or type keys are added, as those inputs are hidden.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Name, email and mobile come from the first user-detail entry; an empty list throws
            // and ends in the catch block.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName() );
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            /* Create Submit Post Task */
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Reports failure with empty strings and null, handing back the unchanged image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /* TextWatcher for editText_price applies red colour when empty. */
    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recolours on each edit: a blank or spaces-only field turns red and anything else
                // restores the hint colour, so the mark from checkData clears while typing.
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
