/*
 * Builds the spare-parts section of the sell form, whose only field of its own is a price besides
 * the seller type. getView inflates the layout, sets fonts and wires a live price check, and it
 * must run before checkData or submitData, which read the widgets it assigns. checkData marks an
 * empty price red and scrolls to it unless an earlier section already failed. submitData sends
 * price, seller type, title, description, the first user entry's contact details and fixed values
 * through SubmitPostData, and reports any failure while building the request to eventCallBack.
 */
package com.galrivex.zamroo.sell.view.newView.car_and_other_vehicles;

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

public class SpareParts implements CallBack {

    /**
     * Set by getView. submitData finds the checked seller-type button inside this view.
     */
    private View view;

    //DECLARE TEXT VIEWS
    private TextView textView_required_details, textView_seller_type;

    //DECLARE EDIT TEXT
    private EditText editText_price;

    //DECLARE INPUT TEXT LAYOUT
    private TextInputLayout input_layout_price;

    //DECLARE RADIO BUTTONS
    private RadioButton radioButton_individual, radioButton_dealer;

    //DECLARE RADIO GROUP
    private RadioGroup radioGroup_seller_type;

    /**
     * Must be an Activity, because getView casts it to inflate the layout.
     */
    private Context context;

    private UserDetailModel userDetailModel;

    private EventCallBack eventCallBack;

    private Typeface typeface, typefaceSemiBold, typefaceBold;

    private ModelSelectSubcategory subcategory;

    private ArrayList<String> imagesList;

    private ScrollView scrollView;

    private EditText title;

    private EditText desc;

    /**
     * Only stores its collaborators. Nothing is loaded in the background and no widget exists
     * until getView.
     */
    public SpareParts(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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

        // Inflated without a parent, so the caller must attach the returned view. Each call
        // replaces the widget fields.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_spare_part, null);

        //INITIALIZE TEXT VIEWS
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);

        //INITIALIZE INPUT TEXT LAYOUT
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);

        //INITIALIZE EDIT TEXT
        editText_price = (EditText) view.findViewById(R.id.editText_price);

        //INITIALIZE TEXT VIEW
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);

        //INITIALIZE RADIO BUTTONS
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);

        //INITIALIZE RADIO GROUP
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);

        //INITIALIZE TEXT TYPE FACE
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        //SET TYPE FACE TO TEXT VIEWS
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);

        //SET EVENT TO VIEW
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {

        //CHECK PRICE EDIT TEXT HAS DATA OR NOT
        if (editText_price.getText().toString().trim().equals("")) {

            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);

            if (!isError) {

                Util.smoothScroll(scrollView, editText_price, 500);
            }

            isError = true;

        } else {

            // Resets the layout to the hint color, undoing an earlier red mark once price has
            // text.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

        }

        return isError;
    }

    @Override
    public void submitData() {
        try {
            // If no seller type is checked, the radio button is null and the submit fails in the
            // catch, which reports the failure to eventCallBack.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            // With no seller type checked, the id is -1 and the result is null, so reading its
            // text below throws and the catch reports the failure.
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Sent as a fixed value, not read from the form.
            hashMap.put("priceselect", "6");//Price Select
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact details come from the first user entry. An empty list throws here, and the
            // catch reports the failure instead of sending.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // Always sent as a fixed value.
            hashMap.put("whatsapp", "1");
            // State and city are fixed values, not read from the form.
            hashMap.put("state", "17");//State
            hashMap.put("city", "441");//City
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Reports the failure with empty strings, a null third argument and the unchanged
            // image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Re-checks price on each edit, marking it red when empty and restoring the hint color
            // otherwise, without scrolling.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //CHECK EDIT TEXT PRICE HAS DATA OR NOT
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
