/*
 * Gives a technicians service ad its extra form section with a price field and a seller-type
 * choice, then validates and posts the ad. getView inflates the layout and saves its widgets in
 * fields; checkData and submitData depend on those fields, so getView comes first. Validation
 * covers only the price. submitData packs the price, the checked seller type, the caller's title
 * and description and the first user record into a string map for SubmitPostData, passing the
 * image paths too.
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

public class Technicians implements CallBack {

    private UserDetailModel userDetailModel;
    private Context context;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private TextView textView_required_details, textView_sellerType;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual, radioButton_agency;
    private TextInputLayout input_layout_price;
    private EditText  editText_price;
    private ScrollView scrollView;
    private EditText title,desc;
    View view;


    /**
     * Saves the caller's shared widgets and data; no layout work happens until getView.
     */
    public Technicians(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                            ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc,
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

    @Override
    public View getView() {
        // Held in a field because submitData searches this view for the selected radio button.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_technicians, null);

        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_sellerType = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_agency = (RadioButton) view.findViewById(R.id.radioButton_agency);


        // Each call to getView reads the font files from assets again.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_sellerType.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_agency.setTypeface(typeface);

        // Wiring comes last so the watcher sees populated widget fields.
        setEvent();
        return view;
    }

    /**
     * The result folds into the flag from earlier checks; a scroll is made only when this is the
     * first failure. Example: false in with an empty price gives a red layout, a scroll to the
     * price field and true out; false in with a filled price gives the hint colour back and false
     * out.
     */
    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // Using the hint colour as the normal state removes red left by a previous failed
            // check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isError;
    }

    /**
     * If anything in the try block throws, the error is logged and onNetworkTaskCompletion still
     * runs, with empty strings and a null.
     */
    @Override
    public void submitData() {
        try {


            // An unchecked group returns -1, the lookup then finds no view, and the getText call
            // below throws into the catch block.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            HashMap<String, String> dataMaps = new HashMap<String, String>();
            dataMaps.put("category_id", subcategory.getCategoryId());
            dataMaps.put("sub_cat_id", subcategory.getSubCategoryId());
            dataMaps.put("title", title.getText().toString());
            // priceselect, state and city are fixed strings on every post; landmark is always
            // empty.
            dataMaps.put("priceselect", "6");
            dataMaps.put("price", editText_price.getText().toString());
            dataMaps.put("you", radioButton.getText().toString());

            dataMaps.put("desc", desc.getText().toString());
            // Contact fields all read the first user record; an empty list throws here and ends in
            // the catch block.
            dataMaps.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            dataMaps.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            dataMaps.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            dataMaps.put("state", "17");
            dataMaps.put("city", "441");
            dataMaps.put("landmark", "");
            dataMaps.put("cmdSubmit", "Submit");

            SubmitPostData post = new SubmitPostData(context, eventCallBack, dataMaps, imagesList);
            post.execute();

        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);


        }

    }


    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Uses the field's whole current text on every change: the layout turns red when
                // the price becomes blank and goes back to the hint colour when text is entered.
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
