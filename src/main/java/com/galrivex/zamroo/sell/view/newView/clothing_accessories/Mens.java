/*
 * Builds and drives the product details form for one clothing and accessories listing: price, item
 * condition, seller type and a product type chosen from a fixed picker. getView inflates the
 * layout, binds and styles its widgets and attaches listeners, so it must run before checkData or
 * submitData, which read those bound fields. checkData marks empty required fields in red and
 * scrolls to the first one. submitData packs the entries, the passed-in title, description and
 * first user record into a string map and hands it with the image paths to SubmitPostData, whose
 * result arrives through eventCallBack.
 */
package com.galrivex.zamroo.sell.view.newView.clothing_accessories;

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
import android.widget.AdapterView;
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

/**
 * Widget fields stay null until getView runs, and every other method reads them, so callers must
 * show the view before validating or submitting.
 */
public class Mens implements CallBack {
    Context context;
    Typeface typeface,typefaceSemiBold,typefaceBold;
    View view;
    TextView textView_required_details;
    TextInputLayout input_layout_price,input_layout_product_type;
    EditText editText_price,editText_product_type;
    TextView textView_condition;
    RadioGroup radioGroup_condition;
    RadioButton radioButton_used,radioButton_new;
    TextView textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual,radioButton_dealer;

    ModelPostAdBrand modelBrand;
    /**
     * Backing list for the picker; opentypeMensClothingDialog clears and refills it on each
     * opening, so reopening the dialog does not pile up duplicate rows.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
   /**
    * Picker choices in display order; the tapped string is copied verbatim into the product type
    * field and later sent as the "type" value.
    */
   String typeMensClothing[]={
           "Clothing",
           "Watches",
           "Bags",
           "Sunglasses",
           "Fregrances",
           "Footwear",
           "Accessories"
   };

    /**
     * Kept only for submitData, which reads the name, email and mobile number from the first entry
     * of its user details list.
     */
    UserDetailModel userDetailModel;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    EventCallBack eventCallBack;
    /**
     * Shared with the enclosing form; checkData scrolls it to the first empty required field,
     * while title and desc are read only when submitting.
     */
    ScrollView scrollView;
    EditText title, desc;

    /**
     * Only stores references; no views exist until getView inflates the layout.
     */
    public Mens(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory
            , ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc,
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

        // Inflated without a parent, and the context is cast to Activity to reach its inflater, so
        // a non-Activity context throws ClassCastException here.
        view = ((Activity)context).getLayoutInflater().inflate(R.layout.view_clothing_accessories, null);

        textView_required_details=(TextView)view.findViewById(R.id.textView_required_details);
        input_layout_price=(TextInputLayout)view.findViewById(R.id.input_layout_price);
        editText_price=(EditText)view.findViewById(R.id.editText_price);


        textView_condition=(TextView)view.findViewById(R.id.textView_condition);
        radioGroup_condition=(RadioGroup)view.findViewById(R.id.radioGroup_condition);
        radioButton_used=(RadioButton)view.findViewById(R.id.radioButton_used);
        radioButton_new=(RadioButton)view.findViewById(R.id.radioButton_new);
        textView_seller_type=(TextView)view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type=(RadioGroup)view.findViewById(R.id.radioGroup_seller_type);

        radioButton_individual=(RadioButton)view.findViewById(R.id.radioButton_individual);
        radioButton_dealer=(RadioButton)view.findViewById(R.id.radioButton_dealer);
        //layout and edittext product type
        input_layout_product_type=(TextInputLayout)view.findViewById(R.id.input_layout_product_type);
        editText_product_type=(EditText)view.findViewById(R.id.editText_product_type);


        // Fonts are read from the app assets on every getView call; the file names must match the
        // files in the assets folder or createFromAsset fails.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_condition.setTypeface(typeface);
        radioButton_used.setTypeface(typeface);
        radioButton_new.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_product_type.setTypeface(typeface);
        editText_product_type.setTypeface(typeface);


        // Listeners are attached last because their callbacks use fields bound above.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {

        // Trimmed before comparing, so input of spaces alone counts as empty.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError){
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            // Resetting to the hint color clears red left by an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isError){
                // Scroll duration differs from the price field's 500 but is reached only when no
                // earlier error has already scrolled.
                Util.smoothScroll(scrollView, editText_product_type, 600);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }


        return isError;
    }

    @Override
    public void submitData() {

        try {
            // get selected radio button from radioGroup
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            // find the radiobutton by returned id
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            // find the radiobutton by returned id
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            // Keys are the form field names the submission sends; every value is a string,
            // including numbers.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());

            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // "priceselect", "state", "city", "landmark" and "cmdSubmit" are fixed values sent
            // unchanged on every submission, whatever the user entered.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("type", editText_product_type.getText().toString());
            hashMap.put("desc",desc.getText().toString());
            // Uses only the first user record; an empty list throws IndexOutOfBoundsException,
            // which lands in the catch.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state","17");
            hashMap.put("city","441");
            hashMap.put("landmark","");
            hashMap.put("cmdSubmit","Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap,
                    imagesList);
            // The request runs asynchronously; its outcome is reported through eventCallBack, not
            // returned here.
            submitPostData.execute();


        } catch (Exception e) {
            // Any failure while building the map still ends the flow by reporting completion with
            // empty strings and a null value, passing back the images list.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }


    }

    private void setEvent() {

        // Gives live feedback on the price only; the product type field is recolored solely by
        // checkData.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field instead of s, which holds the same text at this point.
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

        //open product type picker
        editText_product_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Product type comes from the picker rather than free input.
                opentypeMensClothingDialog();
            }
        });


    }

    // show product type dialog
    private void opentypeMensClothingDialog() {
        arraylistBrand.clear();
        // Full-screen dialog rebuilt on every tap, so no state survives between openings except
        // the shared list.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable: the back key cannot close it, leaving only a row tap or the close icon.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        // Wraps each string in a ModelPostAdBrand so the shared BrandAdapter can display it; seven
        // rows result.
        for (int i = 0; i < typeMensClothing.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeMensClothing[i]);
            arraylistBrand.add(modelBrand);
        }

        // The adapter receives the font file name, so its rows use the regular face.
        listviewBrand.setAdapter(new BrandAdapter( ((Activity)context), arraylistBrand,"OpenSans-Regular.ttf"));
        listviewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // Dismissed first, then the field is filled with the chosen value.
                dialog.dismiss();

                input_layout_product_type.setHint("Product Type");
                // position indexes arraylistBrand directly, matching the array order; tapping
                // position 2 writes "Bags".
                editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());

            }
        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes without touching the field, so a previous choice remains.
                dialog.dismiss();

            }
        });
        dialog.show();

    }

}
