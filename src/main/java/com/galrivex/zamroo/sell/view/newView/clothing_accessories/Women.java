/*
 * Supplies the product details part of a listing form for a clothing and accessories subcategory,
 * covering price, condition, seller type and an accessory type picked from a fixed list. getView
 * inflates the shared layout, binds the widgets into fields, applies fonts and wires listeners;
 * checkData and submitData both depend on those fields, so getView must be called first. checkData
 * highlights empty price or type fields and scrolls to the first failure on the form. submitData
 * builds a string map from the widgets, the given title and description and the first stored user
 * record, then starts SubmitPostData with the image paths and reports back through eventCallBack.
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
 * Fields bound in getView remain null until it runs, and every later call reads them.
 */
public class Women implements CallBack {
    Context context;
    Typeface typeface,typefaceSemiBold,typefaceBold;
    View view;
    TextView textView_required_details;
    /**
     * The accessory type fields are bound to the product type ids of the layout, so the layout
     * needs no ids of its own for them.
     */
    TextInputLayout input_layout_price,input_layout_accessory_type;
    EditText editText_price,editText_accessory_type;
    TextView textView_condition;
    RadioGroup radioGroup_condition;
    RadioButton radioButton_used,radioButton_new;
    TextView textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual,radioButton_dealer;

    ModelPostAdBrand modelBrand;
    /**
     * Rows for the picker; cleared on each opening so the list does not grow with repeated taps.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
   /**
    * Fixed picker entries in display order; the selected text goes straight into the type field
    * and is sent as "type".
    */
   String typeWoMensClothing[]={
           "Clothing",
           "Watches",
           "Bags",
           "Sunglasses",
           "Fregrances",
           "Footwear",
           "Accessories"
   };

    /**
     * Read only at submit time, from the first element of its user details list.
     */
    UserDetailModel userDetailModel;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    EventCallBack eventCallBack;
    /**
     * Owned by the enclosing form; scrolled by checkData, while title and desc are read only when
     * submitting.
     */
    ScrollView scrollView;
    EditText title, desc;

    /**
     * Stores the collaborators; inflation and binding wait for getView.
     */
    public Women(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory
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

        // The context is cast to Activity to get its inflater, so passing any other kind of
        // context throws ClassCastException; no parent is given.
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
        input_layout_accessory_type=(TextInputLayout)view.findViewById(R.id.input_layout_product_type);
        editText_accessory_type=(EditText)view.findViewById(R.id.editText_product_type);


        // Assets are reloaded on each getView call and the names must match files in the assets
        // folder.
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
        input_layout_accessory_type.setTypeface(typeface);
        editText_accessory_type.setTypeface(typeface);


        // Listeners go on after binding since they refer to the bound fields and the context.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {

        // Whitespace is trimmed first, so blank input fails the check.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError){
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            // A non-empty field returns to its hint color, undoing red from a previous check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_accessory_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_accessory_type);
            if (!isError){
                // Scrolls only when neither the incoming flag nor the price check has already
                // flagged an error.
                Util.smoothScroll(scrollView, editText_accessory_type, 600);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_accessory_type.getCurrentHintTextColor(), input_layout_accessory_type);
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

            // Every value goes in as a string, numeric ones included, under the form field names
            // of the submission.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());

            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // "priceselect", "state", "city", "landmark" and "cmdSubmit" always carry the same
            // fixed values, independent of the user's input.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("type", editText_accessory_type.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("desc",desc.getText().toString());
            // Takes the first user record only; with an empty list get(0) throws and the catch
            // reports the failure.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state","17");
            hashMap.put("city","441");
            hashMap.put("landmark","");
            hashMap.put("cmdSubmit","Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap,
                    imagesList);
            // Starts the asynchronous submission; results come back through eventCallBack.
            submitPostData.execute();


        } catch (Exception e) {
            // Any exception while collecting values is logged and turned into a completion
            // callback with empty strings and null, so the caller is never left waiting.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }


    }

    private void setEvent() {

        // Recolors the price field while typing; the accessory type field has no watcher and
        // changes color only through checkData.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the field's current text instead of s; both hold the same content during
                // this callback.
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
        editText_accessory_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The type value is set only through the picker dialog.
                opentypeWoMensClothingDialog();
            }
        });


    }

    // show product type dialog
    private void opentypeWoMensClothingDialog() {
        arraylistBrand.clear();
        // A new full-screen dialog is built on each tap; only arraylistBrand is shared between
        // openings.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back presses do not close it; only selecting a row or tapping the close icon does.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        // One ModelPostAdBrand per string, so BrandAdapter shows seven rows.
        for (int i = 0; i < typeWoMensClothing.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeWoMensClothing[i]);
            arraylistBrand.add(modelBrand);
        }

        // The font file name passed here styles the adapter's rows.
        listviewBrand.setAdapter(new BrandAdapter( ((Activity)context), arraylistBrand,"OpenSans-Regular.ttf"));
        listviewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // The dialog closes before the chosen text is written to the field.
                dialog.dismiss();

                input_layout_accessory_type.setHint("Product Type");
                // position maps straight into arraylistBrand in array order; position 0 writes
                // "Clothing".
                editText_accessory_type.setText(arraylistBrand.get(position).getBrand().toString());

            }
        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaves the field unchanged, keeping any earlier choice.
                dialog.dismiss();

            }
        });
        dialog.show();

    }

}
