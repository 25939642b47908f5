/*
 * Builds a listing form section with a required price and a seller type, checks the price and
 * posts the ad. getView must run first, because it inflates the layout and fills the widget fields
 * that checkData and submitData read. checkData turns the price box red and scrolls to it only
 * when no earlier field failed, returning the combined error flag. submitData adds the shared
 * title, description, subcategory and first user detail to a form map and hands it to
 * SubmitPostData; any exception while building the map is logged and reported through
 * eventCallBack instead.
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

public class HolidayPackage implements CallBack {
    private Context context;
    private View view;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    private EditText title, desc;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private TextView textView_required_details, textView_seller_type;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private RadioButton radioButton_individual, radioButton_dealer;
    private RadioGroup radioGroup_seller_type;

    /**
     * Stores the shared widgets and data only; the fields bound in getView stay null until it
     * runs.
     */
    public HolidayPackage(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList,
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
        // Every id bound below must exist in this layout; a missing one gives null, and the
        // setTypeface calls would throw.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_arts_and_collectibles, null);

        textView_required_details = view.findViewById(R.id.textView_required_details);
        input_layout_price = view.findViewById(R.id.input_layout_price);
        editText_price = view.findViewById(R.id.editText_price);
        textView_seller_type = view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = view.findViewById(R.id.radioButton_dealer);

        // Fonts are read from assets again on each getView call.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);


        // Wired after binding, since the watcher uses editText_price and input_layout_price.
        setEvent();
        return view;
    }
    /*
     * @return true if Error is Occurred else false
     */

    @Override
    public boolean checkData(boolean isError) {
        // A price of only spaces counts as empty after trimming. For example, an empty price with
        // isError false turns red, scrolls into view and returns true.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            // Scrolling only when no earlier field failed keeps the view on the first invalid
            // field.
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            // A filled price gets its hint color back and returns isError unchanged, so an earlier
            // failure is kept.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isError;
    }


    @Override
    public void submitData() {
        try {
            // With no seller type checked, the id is -1 and the button is null, so reading its
            // text throws and the catch below drops the submit, logs it and reports the failure to
            // eventCallBack.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = view.findViewById(selectedId);
            HashMap<String, String> map = new HashMap<>();
            map.put("category_id", subcategory.getCategoryId());
            map.put("sub_cat_id", subcategory.getSubCategoryId());
            map.put("title", title.getText().toString());
            // Sent as a fixed value, as are whatsapp, state, city and the empty landmark below.
            map.put("priceselect", "6");
            map.put("price", editText_price.getText().toString());
            map.put("you", radioButton.getText().toString());
            map.put("desc", desc.getText().toString());
            // Reads the first user detail entry; an empty list makes get(0) throw, which is also
            // caught, logged and reported to eventCallBack.
            map.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            map.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            map.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            map.put("whatsapp", "1");
            map.put("state", "17");
            map.put("city", "441");
            map.put("landmark", "");
            map.put("cmdSubmit", "Submit");
            // The finished map and image paths go to SubmitPostData along with eventCallBack.
            SubmitPostData postData = new SubmitPostData(context, eventCallBack, map, imagesList);
            postData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {

        // Recolors the price box on each edit with the same test as checkData, without scrolling.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so typing only spaces still shows the box as red.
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
