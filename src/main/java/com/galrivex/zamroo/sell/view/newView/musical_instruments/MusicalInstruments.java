/*
 * Supplies the extra ad-form section for musical instruments: a required price field and a seller
 * type choice, added beneath a title and description that the caller owns. getView inflates the
 * section, applies fonts and attaches a live validator to the price. It must run before checkData
 * or submitData, because both read widgets that only getView looks up. checkData takes and returns
 * a running error flag so several sections can be checked in turn. submitData packs the caller's
 * title and description, the first stored user detail and this section's values into a form map
 * and hands it to SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.musical_instruments;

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

public class MusicalInstruments implements CallBack {

    private Context context;
    private UserDetailModel userDetailModel;
    private View view;
    private EventCallBack eventCallBack;
    private EditText title, desc, editText_price;
    private ScrollView scrollView;
    private ModelSelectSubcategory subcategory;
    private TextInputLayout input_layout_price;
    private TextView textView_required_details, textView_seller_type;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual, radioButton_dealer;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private ArrayList<String> imagesList;

    /**
     * Only stores references. No section view exists yet, so the price and seller type widget
     * fields stay null until getView runs.
     */
    public MusicalInstruments(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated with a null parent, so the caller must attach the returned view itself. Each
        // call builds a fresh view and rebinds every widget field to it.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_musical_instruments, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        // The three fonts are loaded from the app's assets again on each getView call.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        // The listener needs editText_price, so setEvent has to come after the lookups above.
        setEvent();
        return view;
    }

    /**
     * isError is the flag carried over from earlier checks. A blank price, after trimming, turns
     * the field red and yields true, but the scroll only happens when no earlier error exists, so
     * the screen lands on the first bad field. For example, passing false with price "  " scrolls
     * and returns true, while passing true with the same price only colors it and returns true. A
     * filled price restores the hint color and returns isError unchanged.
     */
    @Override
    public boolean checkData(boolean isError) {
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
            // If no seller type is checked this id is -1, findViewById returns null, and the
            // getText call below throws into the catch.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, whatsapp, state, city, landmark and cmdSubmit are literal values that
            // are not read from any widget.
            hashMap.put("priceselect", "6");
            // The price is sent exactly as typed, without the trim that checkData applies.
            hashMap.put("price", editText_price.getText().toString());
            // The seller type is sent as the checked button's visible label, not as its id.
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("whatsapp", "1");
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            // Any exception while building the map, such as an empty user detail list or no
            // checked seller type, is logged. The caller then still gets a completion call with
            // empty strings, a null value and the unchanged image list.
            Log.e("Exception", e.toString());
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
                // Runs on every keystroke, so the red marker set by checkData clears as soon as a
                // non-blank price is typed and comes back if the price is erased.
                if (editText_price.getText().toString().trim().equals(""))
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
            }
        });
    }
}
