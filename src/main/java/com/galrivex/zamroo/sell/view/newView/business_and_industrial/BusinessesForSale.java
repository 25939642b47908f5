/*
 * Builds the form section for posting a business-for-sale listing, checks its required fields, and
 * sends the filled-in listing for submission. getView inflates the layout, binds the widgets into
 * fields and attaches the price watcher, so it must run before checkData or submitData, which read
 * those fields. checkData marks each empty required field in red and scrolls to the first one.
 * submitData gathers the widget values, the shared title and description fields and the first user
 * details entry into a key/value map, which it hands to SubmitPostData along with the image list.
 */
package com.galrivex.zamroo.sell.view.newView.business_and_industrial;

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

/**
 * Implements the CallBack contract of getView, checkData and submitData; all widget fields stay
 * null until getView has run.
 */
public class BusinessesForSale implements CallBack {

    TextView textView_required_details, textView_condition, textView_seller_type;
    TextInputLayout input_layout_price, input_layout_type_business, input_layout_sales_revenues;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;
    EditText editText_price, editText_type_business, editText_sales_revenues;
    View view;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    Context context;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    /**
     * Supplied by the caller through the constructor: the subcategory gives the category ids, the
     * scroll view is the target for error scrolling, and title and desc are edit fields owned
     * outside this layout.
     */
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;

    /**
     * Only stores the references; no view is built until getView is called.
     */
    public BusinessesForSale(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated with no parent, so the caller must attach the returned view to show it; each
        // call replaces view and every bound widget field.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_business_for_sale, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_condition = (TextView) view.findViewById(R.id.textView_condition);
        radioGroup_condition = (RadioGroup) view.findViewById(R.id.radioGroup_condition);
        radioButton_used = (RadioButton) view.findViewById(R.id.radioButton_used);
        radioButton_new = (RadioButton) view.findViewById(R.id.radioButton_new);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        input_layout_type_business = (TextInputLayout) view.findViewById(R.id.input_layout_type_business);
        editText_type_business = (EditText) view.findViewById(R.id.editText_type_business);
        input_layout_sales_revenues = (TextInputLayout) view.findViewById(R.id.input_layout_sales_revenues);
        editText_sales_revenues = (EditText) view.findViewById(R.id.editText_sales_revenues);

        // The three fonts are loaded from assets again on every getView call; the semibold face
        // goes to the heading and the regular face to all other widgets.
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
        input_layout_type_business.setTypeface(typeface);
        editText_type_business.setTypeface(typeface);
        input_layout_sales_revenues.setTypeface(typeface);
        editText_sales_revenues.setTypeface(typeface);

        // Runs after binding, since the watcher reads editText_price and input_layout_price.
        setEvent();
        return view;
    }

    /**
     * Takes the error state of earlier checks and returns it updated, so only the first empty
     * field across all checks scrolls into view. Example: with isError false, price filled and
     * both other fields blank, price is reset to its hint colour, business type turns red and is
     * scrolled to, sales revenue turns red without scrolling, and true is returned.
     */
    @Override
    public boolean checkData(boolean isError) {
        // A field holding only spaces counts as empty because the text is trimmed first.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_price, 500);
            }
        } else {
            // Filled fields are reset to the field's current hint colour, clearing red left by an
            // earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_type_business.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_type_business);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_type_business, 600);
            }
        } else {
            Util.setInputTextLayoutColor(editText_type_business.getCurrentHintTextColor(), input_layout_type_business);
        }
        if (editText_sales_revenues.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_sales_revenues);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_sales_revenues, 700);
            }
        } else {
            Util.setInputTextLayoutColor(editText_sales_revenues.getCurrentHintTextColor(), input_layout_sales_revenues);
        }

        return isError;
    }

    @Override
    public void submitData() {
        try {

            // With no button checked the group returns -1, findViewById yields null, and the
            // getText call below throws into the catch.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Sent as a fixed value with every listing from this form, independent of user input.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("type", editText_type_business.getText().toString());
            hashMap.put("sale", editText_sales_revenues.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Uses the first entry of the user details list. An empty list throws here, and the
            // catch reports the failure to eventCallBack.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State, city and landmark are fixed values, not taken from any widget.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The map, eventCallBack and the shared image list are passed to SubmitPostData, which
            // is then executed.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception ex) {
            // Any failure while building the map, such as a missing checked button or user entry,
            // is logged and reported to eventCallBack with empty strings and a null argument, so
            // the caller still gets a completion call.
            Log.e("Exception", ex.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);

        }
    }

    /**
     * Only the price field gets live recolouring; the other required fields change colour only
     * when checkData runs.
     */
    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field text rather than s, so the colour follows the trimmed current
                // content on each keystroke.
                if (editText_price.getText().toString().trim().equals(""))
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
