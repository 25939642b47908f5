/*
 * Supplies the sell-form section for this subcategory: a price field and a seller-type radio
 * group, with validation of the price and posting of the finished ad. getView must run before the
 * other methods, since it inflates the layout and fills the widget fields they use. checkData
 * chains an error flag across sections so that only the first missing field is scrolled to.
 * submitData gathers the widget values, the host's title and description, the first user detail
 * entry and the image paths into a map sent through SubmitPostData.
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

public class FengShui implements CallBack {

    private Context context;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private View view;
    private TextView textView_required_details, textView_seller_type;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual, radioButton_dealer;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private EditText title, desc;
    private ScrollView scrollView;

    /**
     * Keeps the references it is given and creates no views. The text of title and desc is read
     * later, in submitData.
     */
    public FengShui(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                    ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc,
                    UserDetailModel userDetailModel) {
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
        // The layout is inflated with a null parent, so root layout params are dropped and the
        // caller adds the view to its container. Each call replaces all bound widget fields with
        // new ones.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_arts_and_collectibles, null);
        textView_required_details = view.findViewById(R.id.textView_required_details);
        input_layout_price = view.findViewById(R.id.input_layout_price);
        editText_price = view.findViewById(R.id.editText_price);
        textView_seller_type = view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = view.findViewById(R.id.radioButton_dealer);

        // The three faces are loaded from assets again on every getView call.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        // setEvent depends on editText_price being set just above, otherwise adding the watcher
        // would throw.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Trimming makes a price of only blanks fail. Example: isError false with an empty price
        // gives red, a scroll to the price field and a return of true. The same input with isError
        // true gives red, no scroll and true, so the first failing section keeps the scroll.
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
            // This returns -1 when neither radio button is checked. The lookup then gives null,
            // and the getText call below throws and is caught.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // The priceselect, whatsapp, state, city and landmark entries are constants, not user
            // input.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // The contact fields come from the first user detail entry. An empty list throws,
            // which is caught, logged and reported to eventCallBack.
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
            Log.e("Exception", e.toString());
            // On any exception, the host is called back with empty strings, a null third argument
            // and the images list unchanged.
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
                // The check uses the field's current text, which matches s here. The layout is
                // recolored live on each edit, with the same rule as checkData but without
                // scrolling.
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
