/*
 * Builds one sub-form of a sell-an-item screen, made up of a price field and an individual/dealer
 * seller-type choice, and turns it into a form post. getView inflates the layout, looks up the
 * widgets into fields, sets fonts and attaches a live price check; it must run before checkData or
 * submitData, since both read the widgets it assigns. checkData marks an empty price in red and
 * reports the error, and submitData packs the fields and the stored user details into a key/value
 * map. That map goes to SubmitPostData along with the image list.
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

public class Parad implements CallBack {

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
     * Image paths from the caller; the list is passed on to SubmitPostData as is, and also to the
     * callback when submitting fails.
     */
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    /**
     * Title and description inputs that belong to the enclosing screen; only their text is read,
     * and only inside submitData.
     */
    private EditText title, desc;

    public Parad(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList,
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
        // Inflated with no parent, so the caller must attach the returned view; calling again
        // replaces view and every widget field with a new set.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_arts_and_collectibles, null);

        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);

        // The three fonts are read from the assets folder on each getView call; only the regular
        // and semibold ones are applied below.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);


        // Runs after the lookups because the listener is attached to editText_price, which is null
        // until then.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // The incoming flag chains checks from several forms: called with false and an empty
        // price, this scrolls to the price and returns true; called with true, it only turns the
        // field red and still returns true.
        boolean isErr = isError;
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            // Scrolls only when no earlier check failed, so the screen moves to the first bad
            // field rather than the last.
            if (!isErr) Util.smoothScroll(scrollView, editText_price, 500);
            isErr = true;
        } else
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        return isErr;
    }

    /**
     * No checked radio button gives an id of -1, and findViewById then returns null. The resulting
     * exception is caught and logged, so nothing is sent, and the caller is told through
     * eventCallBack.
     */
    @Override
    public void submitData() {
        try {
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton selectedRadioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            // Category ids come from the chosen subcategory and the title from the shared title
            // field; price is sent as typed, without the trim that checkData applies.
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Fixed values, together with whatsapp, state, city, landmark and cmdSubmit below, are
            // sent unchanged on every post.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            // The seller type is sent as the visible label of the checked button, not as its id.
            hashMap.put("you", selectedRadioButton.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact fields come from the first user detail entry; an empty list throws here, and
            // the catch below handles that case.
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
            // Starts the upload; its result goes back through eventCallBack, which SubmitPostData
            // receives.
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Reports failure through the same callback as a completed upload, with empty strings
            // and a null third argument, so the caller can tell the two apart.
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
                // Recolours on every keystroke: clearing the field or typing only spaces turns it
                // red, and the first non-space character restores the hint colour.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

            }
        });
    }


}
