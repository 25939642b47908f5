/*
 * Builds the section of a sell form that asks for a price, years of experience and an
 * advertised-by choice. It validates the two text fields and posts the ad. getView inflates the
 * layout, caches the widgets, applies the fonts and attaches a price watcher. checkData and
 * submitData rely on those cached widgets, so getView must be called first. At submit time the
 * caller's title, description, user details and images are combined with the entered values and
 * fixed strings into a map. That map is handed to SubmitPostData.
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

public class FashionAndCostumeDesigning implements CallBack {
    private View view;
    private Context context;
    private ScrollView scrollView;

    private UserDetailModel userDetailModel;

    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private TextView textView_required_details;

    private TextInputLayout input_layout_price, input_layout_exp;
    private EditText editText_price, editText_exp;

    private TextView textView_advertised_by;
    private RadioGroup radioGroup_advertised_by;
    private RadioButton radioButton_individual, radioButton_agency;
    private ModelSelectSubcategory subcategory;
    private EventCallBack eventCallBack;
    private EditText title, desc;
    private ArrayList<String> imagesList;

    /**
     * Stores the caller's objects only. Every widget field stays null until getView inflates the
     * layout.
     */
    public FashionAndCostumeDesigning(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // The context must be an Activity for this cast. The null parent returns the root
        // unattached.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_fashion_costume_designing, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);

        // The advertised-by group is cached here because submitData later reads whichever of its
        // buttons is checked.
        textView_advertised_by = (TextView) view.findViewById(R.id.textView_advertised_by);
        radioGroup_advertised_by = (RadioGroup) view.findViewById(R.id.radioGroup_advertised_by);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_agency = (RadioButton) view.findViewById(R.id.radioButton_agency);

        input_layout_exp = (TextInputLayout) view.findViewById(R.id.input_layout_exp);
        editText_exp = (EditText) view.findViewById(R.id.editText_exp);

        // Typefaces are read from assets on every getView call. The required-details heading gets
        // the semibold face, and the other widgets get the regular one.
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

        setEvent();
        return view;
    }


    @Override
    public boolean checkData(boolean isError) {
        // A blank or whitespace-only price is an error. isError holds the outcome of checks made
        // before this call, and the form scrolls only when nothing earlier failed, so the first
        // bad field is shown.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // The layout goes back to the field's current hint colour, which clears an earlier red
            // mark.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        // Experience is checked after price with the same rule. Example: called with false and
        // both fields blank, the price check scrolls and sets isError, so experience turns red
        // without a second scroll. With the price filled and experience blank, the scroll goes to
        // experience over 700.
        if (editText_exp.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_exp);
            if (!isError)
                Util.smoothScroll(scrollView, editText_exp, 700);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_exp.getCurrentHintTextColor(), input_layout_exp);
        }

        // A valid field never resets isError, so an error passed in is always returned.
        return isError;
    }


    @Override
    public void submitData() {
        try {
            // With nothing checked, the id is -1 and findViewById returns null. Reading its text
            // then throws a NullPointerException, which the catch block turns into the failure
            // callback.
            int selectedId = radioGroup_advertised_by.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("category_id", subcategory.getCategoryId());
            param.put("sub_cat_id", subcategory.getSubCategoryId());
            param.put("title", title.getText().toString());
            param.put("priceselect", "6");
            param.put("price", editText_price.getText().toString());
            // The button's visible label, not its id, is sent as the advertised value.
            param.put("advertised", radioButton.getText().toString());
            // Experience is sent under the yer key, and month is always sent empty.
            param.put("yer", editText_exp.getText().toString());
            param.put("month", "");
            param.put("desc", desc.getText().toString());
            // Only the first user detail entry is read. An empty list throws into the catch block.
            param.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            param.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            param.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // These values are fixed strings and do not depend on the form.
            param.put("whatsapp", "1");
            param.put("state", "17");
            param.put("city", "441");
            param.put("landmark", "");
            param.put("cmdSubmit", "Submit");

            // The image list passed in by the caller travels with the parameters, and execute
            // starts the request.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, param, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            // Failures are logged. The callback then receives empty strings, null and the images,
            // so the caller hears back even though no request started.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Only the price field is recoloured while typing. The experience field changes colour
        // only through checkData.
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
