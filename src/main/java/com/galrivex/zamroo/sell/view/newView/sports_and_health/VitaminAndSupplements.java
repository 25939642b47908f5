/*
 * Builds the form section for a vitamins and supplements ad on the same layout as the sports
 * equipment form, hiding the parts this category does not use. getView inflates the layout, hides
 * the required-details block, the condition row and the product type box, then looks up and styles
 * the other widgets. checkData requires only a price. submitData sends the seller type, price,
 * shared title and description and first user record through SubmitPostData. getView must run
 * before the other two, because they use the view and widgets it assigns.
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

/**
 * Mirrors SportsEquipments but has no condition, no product type and no selection dialog.
 */
public class VitaminAndSupplements implements CallBack {
    ModelSelectSubcategory subcategory;
    EditText title, desc;
    Context context;
    EventCallBack eventCallBack;
    UserDetailModel userDetailModel;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    ScrollView scrollView;
    ArrayList<String> imagesList;
    View view;

    TextView textView_required_details, textView_condition, textView_seller_type;
    TextInputLayout input_layout_price, input_layout_product_type;
    EditText editText_price;

    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;

    /**
     * These containers are looked up only so that getView can hide them.
     */
    private RelativeLayout rl_required_details;
    private LinearLayout condition_ll;

    public VitaminAndSupplements(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView,
                                 EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Same layout id as SportsEquipments; the context must be an Activity for the cast to
        // succeed.
        view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.view_sports_health, null);

        // This category shares the sports layout but has no condition or product type
        rl_required_details = view.findViewById(R.id.rl_required_details);
        // GONE removes the block from layout entirely, so it takes no space, where INVISIBLE would
        // leave a blank gap.
        rl_required_details.setVisibility(View.GONE);
        condition_ll = view.findViewById(R.id.condition_ll);
        condition_ll.setVisibility(View.GONE);

        input_layout_product_type = view.findViewById(R.id.input_layout_product_type);
        input_layout_product_type.setVisibility(View.GONE);

        textView_required_details = view.findViewById(R.id.textView_required_details);
        input_layout_price = view.findViewById(R.id.input_layout_price);
        editText_price = view.findViewById(R.id.editText_price);
        textView_condition = view.findViewById(R.id.textView_condition);
        radioGroup_condition = view.findViewById(R.id.radioGroup_condition);
        radioButton_used = view.findViewById(R.id.radioButton_used);
        radioButton_new = view.findViewById(R.id.radioButton_new);
        textView_seller_type = view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = view.findViewById(R.id.radioButton_dealer);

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

        // The price watcher is wired only after editText_price and input_layout_price are
        // assigned.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
                isError = true;
            }
        } else {
            // A filled price drops any red mark by reverting to the hint color.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isError;
    }

    @Override
    public void submitData() {
        // Failures while building the map or starting the upload go to the catch below.
        try {
            // Only the seller type group is read; with nothing checked the lookup finds no button
            // and the text read throws into the catch.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = view.findViewById(selectedId);

            // Unlike the sports form, no condition or type keys are put, matching the hidden
            // widgets.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state, city, landmark and cmdSubmit are constants sent the same way on
            // every submission.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact details come from the first user record, so the details list must not be
            // empty.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The image list goes along with the form map, and the event callback receives the
            // result of the upload.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            // The callback still receives a completion call, with empty strings and a null, so the
            // caller learns that the attempt ended.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Same test as checkData but without the scroll: the box is red while the price is blank
        // and takes the hint color once it is filled.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
