/*
 * Builds and runs the sub-form for cameraman and still photography ads: it inflates a layout with
 * a price field, an advertised-by choice and an experience field, checks the two text fields, and
 * sends the values with fixed and user-profile fields to SubmitPostData. getView must run before
 * checkData or submitData, since it inflates the view and assigns every widget they read. Title,
 * description, scroll view and images belong to the caller.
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

public class CameramanAndStillPhotography implements CallBack {

    /**
     * Assigned in getView; submitData finds the checked advertiser button inside it.
     */
    private View view;
    private Context context;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    private EditText title, desc;

    private TextView textView_required_details, textView_advertised_by;
    private RadioButton radioButton_individual, radioButton_agency;
    /**
     * Price and experience are the two fields checkData requires.
     */
    private EditText editText_price, editText_exp;
    private TextInputLayout input_layout_price, input_layout_exp;
    private RadioGroup radioGroup_advertised_by;

    private Typeface typeface, typefaceSemiBold, typefaceBold;

    /**
     * Stores references only; widgets are looked up later in getView.
     */
    public CameramanAndStillPhotography(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // The context must be an Activity or the cast throws; the layout is inflated without a
        // parent.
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
        // The fonts are read from the app's assets on each getView call; the heading gets the
        // semibold face and everything else the regular one.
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

        // Runs after the lookups because it attaches a watcher to editText_price.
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
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }


        // Trimming makes a field of spaces count as blank; a filled field goes back to its hint
        // color, clearing earlier red.
        if (editText_exp.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_exp);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_exp, 700);
                isError = true;
            }
        } else {
            Util.setInputTextLayoutColor(editText_exp.getCurrentHintTextColor(), input_layout_exp);
        }

        return isError;
    }

    /**
     * Sends the ad fields for upload. Failures such as no advertiser selected or no user details
     * are logged and reported to eventCallBack, and nothing is sent.
     */
    @Override
    public void submitData() {
        try {
            // Converting the checked id back to its button sends the button's label text.
            int selectedId = radioGroup_advertised_by.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);


            HashMap<String, String> hashMap = new HashMap<>();

            // Keys are the field names passed to SubmitPostData; every value is a string read now.
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("advertised", radioButton.getText().toString());
            // The whole experience text goes under yer, and month is always sent empty.
            hashMap.put("yer", editText_exp.getText().toString());
            hashMap.put("month", "");
            hashMap.put("desc", desc.getText().toString());
            // Contact fields come from the first entry of the user's details.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // Fixed values, identical on every post from this form.
            hashMap.put("whatsapp", "1");
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The image list goes together with the field map and eventCallBack.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();


        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Only price gets live feedback; experience is colored only when checkData runs.
     */
    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Red while the field is blank, hint color once it holds non-blank text, matching
                // checkData's test for price.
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
