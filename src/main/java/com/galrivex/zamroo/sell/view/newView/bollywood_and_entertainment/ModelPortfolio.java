/*
 * Builds the model-portfolio section of a sell form. It holds a required price and experience plus
 * optional age, weight, hair colour, eye colour and languages. getView inflates the layout, caches
 * every field, applies the fonts and watches the price. checkData validates only price and
 * experience. submitData sends all fields with the caller's title, description, first user detail
 * entry and images through SubmitPostData. Because the widget fields are set in getView, it must
 * run before checkData or submitData.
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

public class ModelPortfolio implements CallBack {
    private View view;
    private Context context;
    private ScrollView scrollView;

    private UserDetailModel userDetailModel;

    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private TextView textView_required_details;

    private TextInputLayout input_layout_price, input_layout_exp;
    private EditText editText_price, editText_exp;

    /**
     * These optional fields are read into the request by submitData, but checkData neither
     * validates nor recolours them.
     */
    private TextInputLayout input_layout_age,
            input_layout_weight,
            input_layout_hair_color,
            input_layout_eye_color,
            input_layout_language;
    private EditText editText_age, editText_weight,
            editText_hair_color,
            editText_eye_color,
            editText_language;
    private TextView textView_optional_details;
    private ModelSelectSubcategory subcategory;
    private EventCallBack eventCallBack;
    private EditText title, desc;
    private ArrayList<String> imagesList;

    /**
     * Keeps the caller's objects. The widget fields are filled later, by getView.
     */
    public ModelPortfolio(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // The cast needs an Activity context. With a null parent, the inflated root is returned
        // without being attached.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_model_protfolio, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);


        input_layout_exp = (TextInputLayout) view.findViewById(R.id.input_layout_exp);
        editText_exp = (EditText) view.findViewById(R.id.editText_exp);

        // The fonts come from assets on each getView call. Headings get the semibold face, and
        // fields and layouts get the regular one.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_age = (TextInputLayout) view.findViewById(R.id.input_layout_age);
        editText_age = (EditText) view.findViewById(R.id.editText_age);

        input_layout_weight = (TextInputLayout) view.findViewById(R.id.input_layout_weight);
        editText_weight = (EditText) view.findViewById(R.id.editText_weight);


        input_layout_hair_color = (TextInputLayout) view.findViewById(R.id.input_layout_hair_color);
        editText_hair_color = (EditText) view.findViewById(R.id.editText_hair_color);

        // The eye colour and language widgets use the eyes_colour and languages ids in the layout.
        input_layout_eye_color = (TextInputLayout) view.findViewById(R.id.input_layout_eyes_colour);
        editText_eye_color = (EditText) view.findViewById(R.id.editText_eyes_colour);

        input_layout_language = (TextInputLayout) view.findViewById(R.id.input_layout_languages);
        editText_language = (EditText) view.findViewById(R.id.editText_languages);

        textView_required_details.setTypeface(typefaceSemiBold);

        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);

        input_layout_exp.setTypeface(typeface);
        editText_exp.setTypeface(typeface);

        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_age.setTypeface(typeface);
        editText_age.setTypeface(typeface);
        input_layout_weight.setTypeface(typeface);
        editText_weight.setTypeface(typeface);
        input_layout_hair_color.setTypeface(typeface);
        editText_hair_color.setTypeface(typeface);

        input_layout_eye_color.setTypeface(typeface);
        editText_eye_color.setTypeface(typeface);

        input_layout_language.setTypeface(typeface);
        editText_language.setTypeface(typeface);

        setEvent();
        return view;
    }


    @Override
    public boolean checkData(boolean isError) {
        // A price that is empty or only whitespace fails. The incoming isError tells whether an
        // earlier check already failed, and in that case the form is not scrolled again, so it
        // stays on the first bad field.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        // Same rule for experience. Example: isError false, price filled, experience blank:
        // experience turns red, the form scrolls there over 700, and true is returned. If the
        // price was also blank, the scroll already went to the price.
        if (editText_exp.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_exp);
            if (!isError)
                Util.smoothScroll(scrollView, editText_exp, 700);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_exp.getCurrentHintTextColor(), input_layout_exp);
        }
        // The optional fields play no part in this result. Only price, experience and the incoming
        // flag decide it.
        return isError;
    }


    @Override
    public void submitData() {
        try {
            // A new map is built for each submit, keyed by the names the request uses.
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("category_id", subcategory.getCategoryId());
            param.put("sub_cat_id", subcategory.getSubCategoryId());
            param.put("title", title.getText().toString());
            param.put("priceselect", "6");
            param.put("price", editText_price.getText().toString());

            // Experience goes under yer, and month is always empty.
            param.put("yer", editText_exp.getText().toString());
            param.put("month", "");
            // The optional values are sent exactly as typed, including empty strings. None of them
            // is trimmed or validated.
            param.put("age", editText_age.getText().toString());
            param.put("weight", editText_weight.getText().toString());
            param.put("hair", editText_hair_color.getText().toString());
            param.put("eyecolor", editText_eye_color.getText().toString());
            param.put("languagesknown", editText_language.getText().toString());
            param.put("desc", desc.getText().toString());
            // Reads the first entry of the user details; an empty list throws, and the catch block
            // below logs it and reports the failure to eventCallBack, so no request is made.
            param.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            param.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            param.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // Fixed strings, identical for every ad whatever the form holds.
            param.put("whatsapp", "1");
            param.put("state", "17");
            param.put("city", "441");
            param.put("landmark", "");
            param.put("cmdSubmit", "Submit");

            // The shared image list goes with the parameters, and execute starts the request.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, param, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            // Any exception is logged, and the callback gets empty strings, null and the images,
            // so the caller learns that no request went out.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Recolours the price layout as the user types, using checkData's empty test without
        // scrolling. Experience and the optional fields have no watcher.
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
