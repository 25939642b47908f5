/*
 * Builds a sub-form of the sell screen made up of a price field and an individual/dealer seller
 * choice, and posts it as a key/value form. getView inflates the layout, fills the widget fields,
 * sets fonts and adds a live price check; checkData and submitData both depend on those fields, so
 * getView must come first. checkData needs only a non-empty price, and submitData merges the form
 * values, the subcategory ids and the first stored user detail into one map. SubmitPostData
 * receives that map along with the images.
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

public class VastuServices implements CallBack {

    private Context context;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private View view;
    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;

    private TextView textView_seller_type;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual;
    private RadioButton radioButton_dealer;
    private Typeface typeface;
    private Typeface typefaceSemiBold;
    private Typeface typefaceBold;
    private ModelSelectSubcategory subcategory;
    /**
     * Image paths handed in by the caller and passed as they are to SubmitPostData, or to the
     * callback when building the post fails.
     */
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    /**
     * Shared title and description inputs of the enclosing screen, read only when the post is
     * built.
     */
    private EditText title, desc;

    public VastuServices(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList,
                         ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated without a parent view, so attaching it is the caller's job; each call creates
        // fresh widgets and overwrites the fields.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_arts_and_collectibles, null);

        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);

        // Fonts are created from assets on every getView call; the bold one is loaded but not
        // applied to any widget.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);


        // Must follow the lookups, since the watcher is attached to editText_price.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // The flag carries errors from checks run before this one: with false and an empty price
        // the form scrolls and returns true; with true it marks red without scrolling.
        boolean isErr = isError;
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr) Util.smoothScroll(scrollView, editText_price, 500);
            isErr = true;
        } else
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        return isErr;
    }

    @Override
    public void submitData() {
        try {
            // If neither seller button is checked, the id is -1 and the lookup gives null, so the
            // text read below throws and the catch reports failure.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton selectedRadioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Sent as a fixed value on every post, as are whatsapp, state, city, landmark and
            // cmdSubmit.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            // The seller type goes out as the visible label of the checked button.
            hashMap.put("you", selectedRadioButton.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact data is read from index 0 of the user details; an empty list throws into the
            // catch.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("whatsapp", "1");
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData;
            submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Failure uses the completion callback too, passing empty strings and null in place of
            // a result.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Rechecks on every edit, turning the layout red when only spaces or nothing
                // remain and back to the hint colour otherwise.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

            }
        });
    }


}
