/*
 * Builds the price-and-seller-type section of a sell form for one subcategory, checks that a price
 * was entered, and sends the listing. getView inflates the shared sports-and-health layout, hides
 * the required-details header, the condition row and the product-type field, sets fonts, and
 * attaches a live price watcher. checkData and submitData both use widgets that getView looks up
 * and stores in fields, so getView must run first. submitData gathers the form, subcategory and
 * user values into a map and passes it, with the image list and eventCallBack, to SubmitPostData.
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

public class HealthFood implements CallBack {
    EditText editText_price;
    TextInputLayout input_layout_price, input_layout_product_type;
    TextView textView_condition, textView_seller_type, textView_required_details;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    /**
     * Must be an Activity, because getView casts it to get a layout inflater.
     */
    Context context;
    EventCallBack eventCallBack;
    /**
     * Passed unchanged to SubmitPostData, and also handed back through eventCallBack if building
     * the request fails.
     */
    ArrayList<String> imagesList;
    ModelSelectSubcategory subcategory;
    ScrollView scrollView;
    /**
     * Title and description fields belong to the caller's form; this class only reads their text
     * at submit time.
     */
    EditText title, desc;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;
    View view;
    /**
     * Only the first entry of its user-details list is read, for name, email and mobile number.
     */
    private UserDetailModel userDetailModel;
    private LinearLayout condition_ll;
    private RelativeLayout rl_required_details;

    /**
     * Only stores references; no views exist until getView is called.
     */
    public HealthFood(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                       ArrayList<String> imagesList, ScrollView scrollView, EditText title,
                       EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel=userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public View getView() {
        // Inflated with no parent, so the caller decides where the returned view is attached.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_sports_health, null);
        rl_required_details = (RelativeLayout) view.findViewById(R.id.rl_required_details);
        // These three sections are hidden rather than removed, so the lookups below still find
        // every widget in the layout.
        rl_required_details.setVisibility(View.GONE);
        condition_ll = (LinearLayout) view.findViewById(R.id.condition_ll);
        condition_ll.setVisibility(View.GONE);
        input_layout_product_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        input_layout_product_type.setVisibility(View.GONE);
        textView_required_details=(TextView) view.findViewById(R.id.textView_required_details);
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
        // Fonts are loaded from the app's assets on every getView call, not cached across
        // instances.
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
        // Must come after editText_price and input_layout_price are found, since the watcher uses
        // both.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {

        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // A filled price returns the layout to the field's current hint colour, which clears
            // any earlier red.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // If no seller-type button is checked, the id is -1 and no view is found, so reading
            // its text below throws and the catch branch runs.
            int checkedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton selectedRadioButton = (RadioButton) view.findViewById(checkedId);
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("category_id", subcategory.getCategoryId());
            postDataParams.put("sub_cat_id", subcategory.getSubCategoryId());
            postDataParams.put("title", title.getText().toString());
            // This is a fixed literal, sent whatever the user entered.
            postDataParams.put("priceselect", "6");
            postDataParams.put("price", editText_price.getText().toString());
            // Sends the visible label of the chosen button, not its id.
            postDataParams.put("you", selectedRadioButton.getText().toString());
            postDataParams.put("desc", desc.getText().toString());
            // get(0) throws if the user-details list is empty, which also ends in the catch
            // branch.
            postDataParams.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            postDataParams.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            postDataParams.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State and city are fixed literals, and landmark is always empty, whatever the user
            // entered.
            postDataParams.put("state", "17");
            postDataParams.put("city", "441");
            postDataParams.put("landmark", "");
            postDataParams.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, postDataParams, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // On any failure while building the request, the caller still gets a completion call,
            // with empty strings, null and the original image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Runs on every edit with the same colour rule as checkData, but it never scrolls and
            // sets no error flag.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }
        });
    }
}
