/*
 * Supplies the subcategory-specific part of a sell-ad form: a required price and a seller-type
 * choice. getView inflates the layout and assigns the widget fields, and it must be called before
 * checkData, submitData or the price watcher, which all depend on those fields. checkData colors a
 * blank price red and scrolls to it only when no earlier section failed. submitData builds a map
 * from the price, the checked seller type, the shared title and description, and the first user's
 * contact details, then starts SubmitPostData with that map and the image list.
 */
package com.galrivex.zamroo.sell.view.newView.taxi_and_car_rentals;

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

public class CarPooling implements CallBack
{
    private Context context;

    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    private EditText title;
    private EditText desc;

    /**
     * Stores references only. The title and description fields are read at submit time, so their
     * latest text is what gets sent.
     */
    public CarPooling(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel)
    {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
    }

    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private TextView textView_seller_type;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual;
    private RadioButton radioButton_dealer;

    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private View view;

    @Override
    public View getView()
    {
        // The view is inflated without a parent, so attaching it is the caller's job. Calling
        // getView again replaces every widget field and registers another watcher on the new price
        // field.
        view =  ((Activity)context).getLayoutInflater().inflate(R.layout.view_arts_and_collectibles, null);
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

        // The heading gets the semibold face; the input, its layout and both radio buttons get the
        // regular face.
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);

        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError)
    {
        // Price field Mandatory:
        if (editText_price.getText().toString().trim().equals(""))
        {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            // The isError flag carries errors from earlier sections, so only the first failing
            // field is scrolled to. Blank price with false: scroll, return true. Blank price with
            // true: color only, return true.
            if (!isError)
            {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        }
        else
        {
            // A non-blank price resets the color and passes isError through unchanged, keeping any
            // earlier failure.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isError;
    }

    @Override
    public void submitData()
    {
        try
        {
            // With nothing checked, the id is -1, findViewById gives null, and the getText call
            // below throws into the catch block.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton_seller_type = (RadioButton) view.findViewById(selectedId);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            // The raw text is sent, including any surrounding spaces; only emptiness after
            // trimming was checked.
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton_seller_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Reads entry 0 of the user details each time; an empty list throws and the failure
            // callback runs.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("whatsapp", "1");
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // Runs only after every value was read without an exception.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        }
        catch (Exception e)
        {
            // Any exception is logged, and the callback receives empty strings, null and the image
            // list, so the caller still hears back.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Depends on getView having set editText_price and input_layout_price first.
     */
    private void setEvent()
    {
        // Price TextChanged Listener:
        editText_price.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s)
            {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
            }

            // Recolors on each change using the same blank test as checkData, but never scrolls or
            // returns an error. Typing a visible character clears the red; deleting everything or
            // leaving only spaces brings it back.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count)
            {
                if (editText_price.getText().toString().trim().equals(""))
                {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                }
                else
                {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }
        });
    }
}
