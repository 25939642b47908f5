/*
 * Builds the vacation-rental form for posting an ad and submits what the user entered. getView
 * inflates the layout, binds the price, seller-type and room-count widgets, sets fonts and
 * attaches a price watcher, so it must run before checkData or submitData. checkData marks an
 * empty price or room count in red and scrolls to the first one. submitData packs the field
 * values, category ids, title, description and the first user's contact details into a string map
 * and passes it, with the images, to SubmitPostData. There are no amenity pickers, and no area,
 * bathroom or amenity keys are sent.
 */
package com.galrivex.zamroo.sell.view.newView.real_estate;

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

public class VacationRentals implements CallBack {

    /**
     * Root of the inflated layout; submitData looks up the checked seller-type button through it.
     */
    View view;
    Typeface typefaceBold, typeface, typefaceSemiBold;
    Context context;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    UserDetailModel userDetailModel;
    EditText title, desc;
    //    Required Details
    TextView textView_required_details, textView_seller_type;
    TextInputLayout input_layout_price, input_layout_no_of_rooms;
    EditText editText_price, editText_no_of_rooms;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual, radioButton_dealer;

    /**
     * Only stores references; the widgets are created later in getView.
     */
    public VacationRentals(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.userDetailModel = userDetailModel;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public View getView() {
        // The cast requires the context to be an Activity, otherwise it throws ClassCastException.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_vacational_rentals, null);

//        Required Details
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        // The room count uses the bedroom ids of this layout.
        input_layout_no_of_rooms = (TextInputLayout) view.findViewById(R.id.input_layout_no_bedroom);
        editText_no_of_rooms = (EditText) view.findViewById(R.id.editText_no_bedroom);

//        Typeface
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

//        Required Details
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);

        input_layout_no_of_rooms.setTypeface(typeface);
        editText_no_of_rooms.setTypeface(typeface);

        // Must come after binding, because setEvent uses editText_price and input_layout_price.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_price, 500);
            }
        } else {
            // The hint colour replaces any red left by an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if (editText_no_of_rooms.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_no_of_rooms);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_no_of_rooms, 700);
            }
        } else {
            Util.setInputTextLayoutColor(editText_no_of_rooms.getCurrentHintTextColor(), input_layout_no_of_rooms);
        }
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // With nothing checked the id is -1, findViewById returns null, and the getText call
            // below throws; the catch then logs it and reports the failure.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();//Get Id of selected radio Button
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            // All values are strings; the keys name the form parameters passed to SubmitPostData.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("priceselect", "6");
            hashMap.put("title", title.getText().toString());
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("room", editText_no_of_rooms.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Assumes the user details list has at least one entry. An empty list throws, and the
            // catch logs it and reports the failure to eventCallBack.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("cmdSubmit", "Submit");
            hashMap.put("landmark", "");

            // Started inside the try, so any exception thrown while building the map means nothing
            // is submitted.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Failure is reported with two empty strings, a null and the unchanged image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Re-colours the price layout on every edit; the room count has no watcher, so its red
        // stays until the next checkData.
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
