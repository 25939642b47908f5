/*
 * Builds the price section of a sell form for one subcategory, checks it, and posts the whole ad.
 * getView inflates the layout, caches the price field and its layout, sets the fonts and attaches
 * a watcher. checkData and submitData read those cached views, so getView must run first. The
 * title, description, scroll view, user details and image list come from the caller and are read
 * only at submit time. At that point they are packed, together with fixed values, into a parameter
 * map that is handed to SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.bollywood_and_entertainment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

public class EquipmentsForSaleAndHire implements CallBack {
    private View view;
    private Context context;
    private ScrollView scrollView;

    private UserDetailModel userDetailModel;

    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private TextView textView_required_details;

    private TextInputLayout input_layout_price;
    private EditText editText_price;

    private ModelSelectSubcategory subcategory;
    private EventCallBack eventCallBack;
    private EditText title, desc;
    private ArrayList<String> imagesList;

    /**
     * Only stores references. No views exist until getView runs, so the price fields stay null
     * before that call.
     */
    public EquipmentsForSaleAndHire(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // The cast requires the context to be an Activity, or it throws ClassCastException.
        // Passing null as the parent means the inflated root comes back unattached.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_equipment_for_sale, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);

        // The fonts are loaded from the app's assets each time getView runs, and the views found
        // above receive them below.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");


        textView_required_details.setTypeface(typefaceSemiBold);

        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        setEvent();
        return view;
    }


    @Override
    public boolean checkData(boolean isError) {
        // A price that is empty or only whitespace counts as missing. The isError argument carries
        // the result of checks run earlier, and the form scrolls here only if none of them failed,
        // so it lands on the first bad field. Example: called with false and price "  ", the
        // layout turns red, the form scrolls to the price over 500 and true is returned. Called
        // with true, the layout only turns red.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // Resets the layout to the field's current hint colour, which undoes an earlier red
            // mark.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        // The result is the incoming flag OR'd with this field's failure, so a valid price never
        // clears an earlier error.
        return isError;
    }


    @Override
    public void submitData() {
        try {
            // A new map is built on each call, keyed by the form field names the request carries.
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("category_id", subcategory.getCategoryId());
            param.put("sub_cat_id", subcategory.getSubCategoryId());
            param.put("title", title.getText().toString());
            // priceselect, whatsapp, state and city are fixed strings, sent the same for every ad
            // whatever the user entered. landmark is always empty.
            param.put("priceselect", "6");
            param.put("price", editText_price.getText().toString());
            param.put("desc", desc.getText().toString());
            // Only the first user detail entry is used. An empty list throws, and the catch block
            // handles it.
            param.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            param.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            param.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            param.put("whatsapp", "1");
            param.put("state", "17");
            param.put("city", "441");
            param.put("landmark", "");
            param.put("cmdSubmit", "Submit");

            // The parameters, the callback and the shared image list are passed together, and
            // execute starts the request.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, param, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            // Any exception while the request is built or started is logged. The callback then
            // gets empty strings, null and the image list, so the caller is called back even when
            // no request was sent.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Recolours the price layout on every text change with the same empty test as checkData,
        // but never scrolls. The before and after callbacks do nothing.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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
