/*
 * Builds the travel-agent and tour-operator section of the sell form and posts it as an ad, using
 * only the price and seller-type fields. getView inflates the layout, sets fonts and attaches the
 * price listener. checkData flags a blank price, and submitData fills a key/value map with form
 * and user values and starts SubmitPostData. getView must be called before the other two methods,
 * because they use the view fields it assigns.
 */
package com.galrivex.zamroo.sell.view.newView.hotel_and_tourism;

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

public class TravelAgentsAndTourOperators implements CallBack {

    private View view;
    private Context context;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    private EditText title, desc;

    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private TextView textView_seller_type;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual, radioButton_dealer;

    private Typeface typeface, typefaceSemiBold, typefaceBold;

    /**
     * Stores the shared form pieces; the view fields stay null until getView runs.
     */
    public TravelAgentsAndTourOperators(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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

        // Uses the arts-and-collectibles layout and only the price and seller-type views inside
        // it; the null parent leaves attaching to the caller.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_arts_and_collectibles, null);

        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);

        // Fonts are reloaded from assets on every getView call; headers get semibold, the other
        // views regular.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");


        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        // Called after the lookups, since the listener reads editText_price and
        // input_layout_price.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {

        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // If no radio button is checked, the id is -1, findViewById returns null, and the
            // getText call below throws. The exception is logged and reported to eventCallBack, and
            // no post is sent.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            // Unlike the resort section there is no feature key; the other keys and fixed values
            // match that section.
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("category_id", subcategory.getCategoryId());
            postData.put("sub_cat_id", subcategory.getSubCategoryId());
            postData.put("title", title.getText().toString());
            // Fixed value sent on every post from this section, like whatsapp, state and city
            // below.
            postData.put("priceselect", "6");

            postData.put("price", editText_price.getText().toString());
            postData.put("you", radioButton.getText().toString());
            postData.put("desc", desc.getText().toString());
            // Contact values come from the first user entry; an empty list throws here and ends in
            // the catch block.
            postData.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            postData.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            postData.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            postData.put("whatsapp", "1");
            postData.put("state", "17");
            postData.put("city", "441");

            postData.put("landmark", "");
            postData.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, postData, imagesList);
            // The task gets eventCallBack and imagesList directly; this method returns right after
            // starting it.
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception",e.toString());
            // Failure goes to the same callback, with empty strings and a null in place of a
            // result.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {

        // Updates the colour on every edit: red when the text trims to empty, the hint colour
        // otherwise.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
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
