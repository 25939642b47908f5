/*
 * Supplies the price, condition and seller-type section of the sell form for this subcategory,
 * reusing the view_books_and_magazines layout with no changes to it. getView must run before
 * anything else: it inflates the layout, stores every widget in fields and attaches the price
 * watcher that the other methods and the watcher depend on. checkData marks an empty price red and
 * passes an error flag along a chain of section checks. submitData reads the selected radio labels
 * and the shared title, description, category and user details into a form map, starts
 * SubmitPostData with it, and on any exception tells the EventCallBack directly.
 */
package com.galrivex.zamroo.sell.view.newView.books;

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
import com.galrivex.zamroo.postads.ModelPostAdBrand;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class CDsAndDVDs implements CallBack {
    /**
     * Set by getView and searched by submitData for the checked radio buttons; null before
     * getView.
     */
    View view;
    /**
     * Must be an Activity, because getView casts it to reach the layout inflater.
     */
    Context context;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    /**
     * Passed as-is both to the network task and to the callback used when building the request
     * fails.
     */
    ArrayList<String> imagesList;
    ScrollView scrollView;
    /**
     * Fields of the enclosing form; this class only reads their text when submitting.
     */
    EditText title, desc;
    private UserDetailModel userDetailModel;

    Typeface typeface,typefaceSemiBold,typefaceBold;

    TextView textView_required_details,textView_condition,textView_seller_type;
    TextInputLayout input_layout_price;
    EditText editText_price;
    RadioGroup radioGroup_condition,radioGroup_seller_type;
    RadioButton radioButton_used,radioButton_new,radioButton_individual,radioButton_dealer;

    ModelPostAdBrand modelBrand;    //Model instance
    ArrayList<ModelPostAdBrand> arraylistBrand=new ArrayList<ModelPostAdBrand>();// ArrayList Instance

    String[] typeKidsClothing={"Boys Clothing","Girls Clothing","Toys","Shoes","School Bags","Accessories","Everything else"};

    /**
     * Keeps references only; widgets are looked up later in getView, so calling checkData or
     * submitData before it fails on null fields.
     */
    public CDsAndDVDs(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                      ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc
            , UserDetailModel userDetailModel) {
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
        // A null parent means the caller has to add the returned view to its own container.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_books_and_magazines, null);
        textView_required_details=(TextView)view.findViewById(R.id.textView_required_details);
        input_layout_price=(TextInputLayout)view.findViewById(R.id.input_layout_price);
        editText_price=(EditText)view.findViewById(R.id.editText_price);
        textView_condition=(TextView)view.findViewById(R.id.textView_condition);
        radioGroup_condition=(RadioGroup)view.findViewById(R.id.radioGroup_condition);
        radioButton_used=(RadioButton)view.findViewById(R.id.radioButton_used);
        radioButton_new=(RadioButton)view.findViewById(R.id.radioButton_new);
        textView_seller_type=(TextView)view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type=(RadioGroup)view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual=(RadioButton)view.findViewById(R.id.radioButton_individual);
        radioButton_dealer=(RadioButton)view.findViewById(R.id.radioButton_dealer);

        // Font files are read from assets each time getView runs; the semibold face goes on the
        // heading and the regular face on all other labels, inputs and radio buttons.
        typeface = Typeface.createFromAsset(context. getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context. getAssets(),   "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context. getAssets(),   "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_condition.setTypeface(typeface);
        radioButton_used.setTypeface(typeface);
        radioButton_new.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);

        // Runs after editText_price is assigned, since the watcher is attached to that field.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        if(editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        }
        else{
            // Resetting to the current hint colour undoes a red mark left by an earlier failed
            // check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
        }
        return isError;
    }

    @Override
    public void submitData() {

        try {

                // With nothing checked in a group the id is -1, findViewById returns null, and
                // getText then throws, so the request is never sent and the catch block runs
                // instead.
                int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
                int selectedIdCondition=radioGroup_condition.getCheckedRadioButtonId();
                RadioButton radioButtonCondition=(RadioButton)view.findViewById(selectedIdCondition);
            HashMap<String, String> hashMap=new HashMap<>();
            hashMap.put("category_id",subcategory.getCategoryId());
            hashMap.put("sub_cat_id",subcategory.getSubCategoryId());
            hashMap.put("title",title.getText().toString());
            hashMap.put("priceselect","6");
            hashMap.put("price",editText_price.getText().toString());
            hashMap.put("you",radioButton.getText().toString());
            hashMap.put("condition",radioButtonCondition.getText().toString());
            hashMap.put("desc",desc.getText().toString());
            // Name, email and mobile number always come from the first entry in the user details
            // list; an empty list throws here and ends in the catch block.
            hashMap.put("first_name",userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email",userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no",userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state","17");
            hashMap.put("city","441");
            hashMap.put("landmark","");
            hashMap.put("cmdSubmit","Submit");

                // execute starts the request; its result reaches eventCallBack from
                // SubmitPostData, not from this method.
                SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
                submitPostData.execute();




        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {

        // Watches every edit to the price, so the red state from checkData clears as soon as text
        // appears and returns if the field is cleared; no scrolling happens here.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means a price of only spaces counts as empty, the same as in checkData.
                if(editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                }
                else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
