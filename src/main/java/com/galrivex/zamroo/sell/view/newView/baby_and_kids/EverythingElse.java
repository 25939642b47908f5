/*
 * Builds, checks and submits a price and seller-type ad form for one subcategory. getView must run
 * first, because it inflates the layout and assigns every widget field that checkData, submitData
 * and the price watcher read. checkData marks an empty price red and adds its result to an error
 * flag carried across views. submitData puts the category ids, the caller's title and description
 * fields, the price, the checked seller type and the first user's contact data into a map. It
 * hands that map and the image list to SubmitPostData, and any exception while building the map is
 * logged and reported to eventCallBack.
 */
package com.galrivex.zamroo.sell.view.newView.baby_and_kids;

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

public class EverythingElse implements CallBack {

    private Context context;
    private EventCallBack eventCallBack;
    private View view;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private TextView textView_required_details, textView_seller_type;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual, radioButton_dealer;
    private ModelSelectSubcategory modelSelectSubcategory;
    private UserDetailModel userDetailModel;
    /**
     * The image list and the title and description fields belong to the caller and are only read
     * here at submit time.
     */
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    private EditText editText_product_name, editText_product_detail;

    /**
     * Only stores references; no view is inflated and no widget is looked up until getView is
     * called.
     */
    public EverythingElse(Context context, EventCallBack eventCallBack, ModelSelectSubcategory modelSelectSubcategory, ArrayList<String> list, ScrollView scrollView, EditText editText_product_name, EditText editText_product_detail, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel=userDetailModel;
        this.eventCallBack = eventCallBack;
        this.modelSelectSubcategory = modelSelectSubcategory;
        this.imagesList = list;
        this.scrollView = scrollView;
        this.editText_product_name = editText_product_name;
        this.editText_product_detail = editText_product_detail;
    }

    @Override
    public View getView() {
        // The cast requires context to be an Activity. Inflating with a null parent returns a
        // detached view that the caller is expected to attach.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_arts_and_collectibles, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        // Fonts are read from the assets folder again each time getView runs.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);

        // Registered only after the lookups above, since the watcher reads editText_price and
        // input_layout_price.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Trimming makes a price of "   " count as empty, so it is marked red and the method
        // returns true.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                // Scrolls only when no earlier field failed, so the screen moves to the first bad
                // field rather than the last.
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            // A non-empty price restores the layout to the field's current hint colour, clearing
            // an earlier red mark.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

        }

        return isError;
    }

    @Override
    public void submitData() {

        try {
            // If no seller type is checked, this id is -1, findViewById returns null, and the
            // getText call below throws. The catch block then logs it and reports the failure to
            // eventCallBack, and nothing is posted.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("category_id", modelSelectSubcategory.getCategoryId());
            dataMap.put("sub_cat_id", modelSelectSubcategory.getSubCategoryId());
            dataMap.put("title", editText_product_name.getText().toString());
            // priceselect, whatsapp, state and city are sent as fixed literals whatever the user
            // entered.
            dataMap.put("priceselect", "6");
            // The price is sent untrimmed, because only checkData trims it.
            dataMap.put("price", editText_price.getText().toString());
            // The seller type is sent as the checked button's label text, not as its id.
            dataMap.put("you", radioButton.getText().toString());
            dataMap.put("desc", editText_product_detail.getText().toString());
            // Contact fields come from the first user detail entry, and an empty list throws into
            // the catch block.
            dataMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            dataMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            dataMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            dataMap.put("whatsapp", "1");
            dataMap.put("state", "17");
            dataMap.put("city", "441");
            dataMap.put("landmark", "");
            dataMap.put("cmdSubmit", "Submit");
            // The same eventCallBack and image list are passed on, so the post result reaches the
            // caller through that callback.
            SubmitPostData postData = new SubmitPostData(context, eventCallBack, dataMap, imagesList);
            postData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Reports completion with empty strings and a null value, so the caller still hears
            // back although nothing was posted.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recolours the price field on each keystroke with the same empty test as
                // checkData, but it never scrolls and sets no error flag.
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
