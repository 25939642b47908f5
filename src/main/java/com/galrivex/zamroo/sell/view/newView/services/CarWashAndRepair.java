/*
 * Supplies the price and seller-type part of a posting form: it inflates the part, validates the
 * price and posts the listing. getView must come first, because it caches the widgets that
 * checkData, submitData and the price watcher all read. checkData takes and returns an error flag
 * shared with the host's other checks. submitData gathers this part's inputs, the host's title,
 * description and images, and the first stored user's contact details into a string map for
 * SubmitPostData.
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

public class CarWashAndRepair implements CallBack {

    /**
     * Cast to Activity in getView, so it has to be an Activity. It also provides assets and
     * colors.
     */
    private Context context;

    /**
     * Null until getView runs. submitData looks up the checked seller-type button inside it.
     */
    View view;

    private UserDetailModel userDetailModel;

    //change font

    private Typeface typeface;
    private Typeface typefaceSemiBold;
    private Typeface typefaceBold;

    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    /**
     * Forwarded to SubmitPostData, and also passed to eventCallBack on the failure path.
     */
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    /**
     * These two inputs are owned by the host form and are read here only when the post is built.
     */
    private EditText title;
    private EditText desc;

    public CarWashAndRepair(Context context,
                            EventCallBack eventCallBack,
                            ModelSelectSubcategory subcategory,
                            ArrayList<String> imagesList,
                            ScrollView scrollView,
                            EditText title,
                            EditText desc,
                            UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
    }

    /*
    Layout Component
     */
    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;

    private TextView textView_sellerType;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual;
    private RadioButton radioButton_agency;


    /*
    Layout Component End
     */

    @Override
    public View getView() {
        // The null parent leaves attaching the view to the caller. Calling getView again rebinds
        // every widget field to the new copy.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_technicians, null);

        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_sellerType = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_agency = (RadioButton) view.findViewById(R.id.radioButton_agency);

        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_sellerType.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_agency.setTypeface(typeface);

        // Must follow the widget lookups, since the watcher uses the cached price field and its
        // layout.
        setEvent();
        return view;
    }

    /**
     * The incoming flag is only ever raised here, never lowered. For example, false plus a blank
     * price such as " " turns the layout red, scrolls to the field and returns true. true plus a
     * blank price returns true without scrolling, keeping the first error in view. true plus "50"
     * still returns true.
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
            // Switches the layout back to the hint color, clearing red left by a previous check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        return isError;
    }

    @Override
    public void submitData() {

        // Failures are logged and reported to eventCallBack. Nothing is posted.
        try {
            // With no button checked, the id is -1 and findViewById returns null. The getText call
            // below then throws and the catch reports it.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            // Name, email and mobile number come from the first user record alone. An empty list
            // throws into the catch.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // other
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // Fixed constants, as is priceselect: no input changes them.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context,
                    eventCallBack,
                    hashMap,
                    imagesList
            );

            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }

    /**
     * Applies checkData's red-or-hint rule on every text change, so an emptied price turns red
     * immediately and a non-blank one recovers. It neither scrolls nor changes any error flag.
     */
    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }
}
