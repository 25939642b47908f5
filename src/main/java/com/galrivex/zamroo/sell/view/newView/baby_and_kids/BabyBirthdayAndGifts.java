/*
 * Adds a price field and a seller-type radio group to the sell form for this subcategory, and
 * posts them together with the host form's title, description and user details. The host must call
 * getView first: it inflates the layout, binds every widget field, applies fonts and attaches the
 * price watcher. checkData and submitData both read those fields. checkData marks a blank price
 * red and folds it into the error flag it is given. submitData builds a string map and passes it,
 * with the image list, to SubmitPostData; any exception is reported back through eventCallBack
 * instead.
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

public class BabyBirthdayAndGifts implements CallBack {

    /**
     * Has to be an Activity, because getView casts it to reach the layout inflater; it also
     * supplies the assets, the colours and the SubmitPostData context.
     */
    private Context context;
    /**
     * Root of the inflated section, assigned in getView; submitData looks up the checked
     * seller-type button inside it by id.
     */
    private View view;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    /**
     * The host form's scroll container, which checkData moves to bring a blank price into view.
     */
    private ScrollView scrollView;
    /**
     * Title and description fields owned by the host form; only their current text is read, and
     * only at submit time.
     */
    private EditText title, desc;
    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private TextView textView_seller_type;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual;
    private RadioButton radioButton_dealer;

    public BabyBirthdayAndGifts(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                                ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel){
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
        // Inflated with a null parent, so the caller attaches the returned view itself; each call
        // creates fresh widgets and rebinds every field below.
        view = ((Activity)context).getLayoutInflater().inflate(R.layout.view_arts_and_collectibles,null);

        textView_required_details = (TextView)view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout)view.findViewById(R.id.input_layout_price);
        editText_price = (EditText)view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView)view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup)view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton)view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton)view.findViewById(R.id.radioButton_dealer);

        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold= Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);

        // Called only after the widgets are bound, since the watcher reads editText_price and
        // input_layout_price.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isErr) {
        // Because of trim, a price made only of spaces counts as blank.
        if (editText_price.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_price, 500);
            isErr = true;
        }else {
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isErr;
    }

    @Override
    public void submitData() {
        try {
            // The label of this button, not its id, is what gets sent under "you".
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            HashMap<String, String> map = new HashMap<String, String>();
            // The keys are the form field names handed to SubmitPostData; the fixed values are
            // sent exactly as written.
            map.put("category_id", subcategory.getCategoryId());
            map.put("sub_cat_id", subcategory.getSubCategoryId());
            map.put("title", title.getText().toString());
            map.put("priceselect", "6");
            map.put("price", editText_price.getText().toString());
            map.put("you", radioButton.getText().toString());
            map.put("desc", desc.getText().toString());
            // Assumes getUserDetails holds at least one entry; an empty list throws and the catch
            // reports the failure to eventCallBack.
            map.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            map.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            map.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            map.put("whatsapp", "1");
            map.put("state", "17");
            map.put("city", "441");
            map.put("landmark", "");
            map.put("cmdSubmit", "Submit");

            // Reached only when every map entry was built without throwing, so a failure above
            // never starts the upload.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, map, imagesList);
            submitPostData.execute();
        }catch (Exception ex){
            Log.e("Exception", ex.toString());
            // Empty strings and a null argument report the failure, and the same image list is
            // passed back.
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

                // Runs on every edit, so the red state clears as soon as a non-blank price is
                // typed and returns once the field is emptied; unlike checkData it never scrolls.
                if (editText_price.getText().toString().trim().equals("")){
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);

                }else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
}
