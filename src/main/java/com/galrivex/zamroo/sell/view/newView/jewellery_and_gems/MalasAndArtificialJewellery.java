/*
 * Supplies the price and seller-type part of the sell form for this subcategory, and sends the ad.
 * getView inflates view_arts_and_collectibles, keeps its widgets, sets fonts and adds the price
 * watcher, so it must run before checkData or submitData, which use those widgets. checkData
 * checks only the price and carries the form-wide error flag. submitData builds a map from the
 * price, the seller label, the caller's title, description and first user detail entry, and fixed
 * values, then passes it with the images to SubmitPostData.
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

public class MalasAndArtificialJewellery implements CallBack {
    /**
     * Inflated root; submitData finds the checked seller-type button inside it.
     */
    private View view;
    private Context context;
    private EventCallBack eventCallBack;
    private ScrollView scrollView;
    private EditText title;
    private EditText desc;
    private UserDetailModel userDetailModel;

    //View Element
    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private TextView textView_seller_type;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual, radioButton_dealer;

    private ModelSelectSubcategory subcategory;
    /**
     * Replaced by the caller's list in the constructor; it goes to SubmitPostData and to the
     * failure callback.
     */
    private ArrayList<String> imagesList = new ArrayList<>();
    private Typeface typeface;
    private Typeface typefaceSemiBold;
    private Typeface typefaceBold;

    /**
     * Only keeps references. All widget lookups wait until getView.
     */
    public MalasAndArtificialJewellery(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView,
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

        // context must be an Activity for this cast. The view has no parent, so the caller must
        // attach it.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_arts_and_collectibles, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);


        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);

        // Runs after the widget fields are set, because the watcher reads them.
        setEvent();
        return view;
    }

    /**
     * isError is the flag from checks run earlier on the form. An empty price turns red, and the
     * view scrolls only when nothing failed before, so focus lands on the first problem. The
     * method returns the updated flag.
     */
    @Override
    public boolean checkData(boolean isError) {
        //check price
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // With no button checked, findViewById returns null, so getText below throws and the
            // catch path reports the failure.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            // The ids come from the subcategory passed in, not from any widget here.
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // "priceselect", "whatsapp", "state", "city" and "landmark" are fixed and do not
            // depend on user input.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Reads only the first user detail entry. An empty list throws and falls into the
            // catch block.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("whatsapp", "1");
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");


            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            // Starts the request built from the map and the images.
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Any exception in building or starting the request ends here. The caller gets empty
            // strings, a null and the images back.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }

    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checks the field again on each edit, so the red mark follows the text before
                // checkData runs again.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
