/*
 * Builds the form for posting a commercial property sale ad, checks its required fields, and sends
 * the filled values with the chosen images to the server. The caller first calls getView, which
 * inflates the layout, binds the widgets into fields, applies fonts and wires listeners through
 * setEvent. checkData and submitData then read those same fields, so both need getView to have run
 * first. checkData marks empty required fields red and scrolls to the first one, while submitData
 * gathers form, user and subcategory values into a map and hands it to SubmitPostData. The
 * property type field is filled from a full-screen pick list opened by openBrandDialog.
 */
package com.galrivex.zamroo.sell.view.newView.real_estate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.BrandAdapter;
import com.galrivex.zamroo.postads.ModelPostAdBrand;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class CommercialPropertyForSale implements CallBack {
    View view;
    Context context;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    TextView textView_required_details,textView_seller_type;
    EditText editText_price,editText_prperty_type,editText_area,editText_security_deposit;
    TextInputLayout input_layout_price,input_layout_property_type,input_layout_area,input_layout_security_deposit;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual,radioButton_dealer;
    ScrollView scrollView;
    Typeface typeface, typefaceBold, typefaceSemiBold;
    UserDetailModel userDetailModel;
    /**
     * Backing list for the pick-list rows, reused across dialogs; openBrandDialog clears it before
     * refilling so entries don't pile up on each open.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand=new ArrayList<>();
    /**
     * Holds only the row most recently built in openBrandDialog's loop.
     */
    ModelPostAdBrand modelBrand;
    EditText title,desc;

    /**
     * Stores references only; no views exist until getView runs, so checkData or submitData before
     * that would hit null widget fields. title and desc belong to the caller's screen and are read
     * at submit time.
     */
    public CommercialPropertyForSale(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.userDetailModel=userDetailModel;
        this.title=title;
        this.desc=desc;

    }

    @Override
    public View getView() {
        // Inflated with a null parent, so the caller attaches the returned view itself; context
        // must be an Activity or this cast throws.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_commercial_property_for_rent,null);

            textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);

            input_layout_price=(TextInputLayout) view.findViewById(R.id.input_layout_price);
            editText_price = (EditText) view.findViewById(R.id.editText_price);

            input_layout_property_type=(TextInputLayout) view.findViewById(R.id.input_layout_property_type);
            editText_prperty_type = (EditText) view.findViewById(R.id.editText_property_type);

            textView_seller_type= (TextView) view.findViewById(R.id.textView_seller_type);
            radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
            radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
            radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);

            input_layout_area=(TextInputLayout) view.findViewById(R.id.input_layout_area);
            editText_area = (EditText) view.findViewById(R.id.editText_area);

            input_layout_security_deposit=(TextInputLayout) view.findViewById(R.id.input_layout_security_deposit);
            editText_security_deposit = (EditText) view.findViewById(R.id.editText_security_deposit);
            // Hidden, so checkData skips it and submitData never sends it.
            input_layout_security_deposit.setVisibility(View.GONE);

            // Fonts are loaded from assets on every getView call.
            typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
            typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
            typefaceBold= Typeface.createFromAsset(context.getAssets(),"OpenSans-Bold.ttf");

            textView_required_details.setTypeface(typefaceSemiBold);
            input_layout_price.setTypeface(typeface);
            editText_price.setTypeface(typeface);
            textView_seller_type.setTypeface(typeface);
            radioButton_individual.setTypeface(typeface);
            radioButton_dealer.setTypeface(typeface);

            input_layout_area.setTypeface(typeface);
            editText_area.setTypeface(typeface);

            input_layout_security_deposit.setTypeface(typeface);
            editText_security_deposit.setTypeface(typeface);

            input_layout_property_type.setTypeface(typeface);
            editText_prperty_type.setTypeface(typeface);

            // Runs after the lookups because the listeners use editText_price and
            // editText_prperty_type.
            setEvent();

        return view;

    }

    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources()
                    .getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price,500);
            }
            isError = true;
        } else {
            // Restoring the hint color clears a red mark left by an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_prperty_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources()
                    .getColor(R.color.red), input_layout_property_type);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_prperty_type,600);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_prperty_type.getCurrentHintTextColor(), input_layout_property_type);
        }
        if (editText_area.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources()
                    .getColor(R.color.red), input_layout_area);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_area,700);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_area.getCurrentHintTextColor(), input_layout_area);
        }
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // If no seller type is checked, checkedId is -1, findViewById returns null, and
            // reading its text throws. The catch below then logs the error and reports it to
            // eventCallBack, and nothing is submitted.
            int checkedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton=(RadioButton) view.findViewById(checkedId);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id",subcategory.getCategoryId());
            hashMap.put("sub_cat_id",subcategory.getSubCategoryId());
            // Fixed value sent with every post, not taken from the form.
            hashMap.put("priceselect","6");
            hashMap.put("title",title.getText().toString());
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you",radioButton.getText().toString());
            hashMap.put("desc",desc.getText().toString());


            hashMap.put("area", editText_area.getText().toString());
            // Contact details come from the first entry of the user's detail list; an empty list
            // throws, which the catch turns into the failure callback.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State and city are fixed values sent with every post, not read from the form.
            hashMap.put("state","17");
            hashMap.put("city","441");
            hashMap.put("cmdSubmit","Submit");
            hashMap.put("type", editText_prperty_type.getText().toString());

            // eventCallBack and imagesList are handed to SubmitPostData along with the map, and
            // execute starts the request.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Empty strings and a null argument report the failure to the caller, with imagesList
            // passed back.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }

    /**
     * Only the price field gets live checking; property type and area are re-checked only when
     * checkData runs.
     */
    private void setEvent() {


        editText_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Turns red as soon as the price is cleared and returns to the hint color once
                // text is entered.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources()
                            .getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tapping the property type field opens the pick list instead of relying on typed input.
        editText_prperty_type.setOnClickListener(view -> {
            openBrandDialog();

        });


    }

    /**
     * Creates a new Dialog on every call, so nothing from a previous pick carries over except the
     * shared list, which is cleared first.
     */
    private void openBrandDialog() {
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back cannot dismiss it; only the close icon or picking an item closes the dialog.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
       ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        // Options come from the property_type string array, one row per entry in array order.
        String[] array = context.getResources().getStringArray(R.array.property_type);

        for (int i = 0; i < array.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(array[i]);
            arraylistBrand.add(modelBrand);
        }



         listviewBrand.setAdapter(new BrandAdapter((Activity) context,arraylistBrand,"OpenSans-Regular.ttf"));

         listviewBrand.setOnItemClickListener((adapterView, view, i, l) -> {
            // Reads the tapped row from the adapter and writes its text into the field; no watcher
            // is on this field, so a red mark set by checkData stays until checkData runs again.
            ModelPostAdBrand propertyType = (ModelPostAdBrand) adapterView.getAdapter().getItem(i);
            editText_prperty_type.setText(propertyType.getBrand());
            dialog.dismiss();
        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing here leaves the property type field unchanged.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }
}
