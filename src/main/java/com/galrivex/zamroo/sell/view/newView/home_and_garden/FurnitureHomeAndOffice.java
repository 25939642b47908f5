/*
 * Builds the form section for posting a furniture ad. getView inflates the layout, sets fonts and
 * attaches listeners, and it must run before checkData or submitData, because both read the views
 * that getView stores in fields. Price and product type are required: checkData marks empty ones
 * red and scrolls to the first of them. Tapping product type or year opens a full-screen list
 * dialog, and the chosen item is written back into that field. submitData puts the form values,
 * the title and description fields passed in, and the first user detail into a string map, then
 * hands it with the image list to SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.home_and_garden;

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

/**
 * Fills the CallBack contract. getView has to be called first, since checkData, submitData and the
 * dialogs all use the views and typefaces it sets up.
 */
public class FurnitureHomeAndOffice implements CallBack {

    Context context;
    ScrollView scrollView;
    EventCallBack eventCallBack;
    View view;
    EditText title, desc;
    TextView textView_seller_type, textView_required_details, textView_optional_details, textView_condition;

    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;

    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    EditText editText_price, editText_product_type, editText_year;
    TextInputLayout input_layout_price, input_layout_product_type, input_layout_year;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    /**
     * One backing list shared by both dialogs. It is cleared and refilled on each open, and the
     * item click handler reads it by position, so it must match what the adapter shows.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    ModelPostAdBrand modelBrand;

    RadioGroup radioGroup_condition, radioGroup_seller_type;

    UserDetailModel userDetailModel;
    /**
     * Choices for the product type dialog. "Kitchen,Dining & Bar" is a single entry despite its
     * comma.
     */
    String[] typeFurniture = {"Bedroom Furniture","Chair","Living Room Furniture"
            ,"Kitchen,Dining & Bar","Office Furniture","Tables","Storage Cabinets","Garden Furniture"
            ,"Bathroom Furniture","Other Furniture"};
    /**
     * Filled from the year string array resource in the constructor and listed by the year dialog.
     */
    String[] year;

    /**
     * Only stores references and reads the year array. The title, description and scroll view
     * belong to the enclosing screen, so this class edits and reads them but does not create them.
     */
    public FurnitureHomeAndOffice(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        year = context.getResources().getStringArray(R.array.year);
    }

    @Override
    public View getView() {
        // Inflated with a null parent, so the caller must add the returned view itself. The cast
        // throws unless context is an Activity.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_furniture, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_condition = (TextView) view.findViewById(R.id.textView_condition);
        radioGroup_condition = (RadioGroup) view.findViewById(R.id.radioGroup_condition);
        radioButton_used = (RadioButton) view.findViewById(R.id.radioButton_used);
        radioButton_new = (RadioButton) view.findViewById(R.id.radioButton_new);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);

        input_layout_product_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        editText_product_type = (EditText) view.findViewById(R.id.editText_product_type);

        input_layout_year = (TextInputLayout) view.findViewById(R.id.input_layout_year);
        editText_year = (EditText) view.findViewById(R.id.editText_year);

        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);


        // The fonts are loaded from assets on each getView call. The dialog title later reuses
        // typefaceSemiBold from here.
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
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);
        // Listeners are attached only after every field is found, because they reference the price
        // layout and both edit texts.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {

        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError){
                isError=true;
                // Only the first failing field gets the scroll, so the user lands on the topmost
                // problem.
                Util.smoothScroll(scrollView, editText_price, 500);

            }
        } else {
            // Resetting to the hint color clears any red left by an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        // Checked even when price already failed, so every empty required field is marked, while
        // the scroll stays on the first one.
        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isError) {
                isError=true;
                Util.smoothScroll(scrollView, editText_product_type, 700);
            }
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }
        // Year is optional and never checked. The result is true if the caller passed true or if
        // any required field is blank.
        return isError;
    }

    @Override
    public void submitData() {


        try {
            // If a group has nothing checked, the id is -1 and no button is found, so the getText
            // calls below throw and the catch reports the failure.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);


            // Keys such as priceselect, state, city, landmark and cmdSubmit are sent with the same
            // fixed values on every post. Only the form and user fields vary.
            HashMap<String, String> hashMap=new HashMap<>();
            hashMap.put("category_id",subcategory.getCategoryId());
            hashMap.put("sub_cat_id",subcategory.getSubCategoryId());
            hashMap.put("title",title.getText().toString());
            hashMap.put("priceselect","6");
            hashMap.put("price",editText_price.getText().toString());
            hashMap.put("you",radioButton.getText().toString());
            hashMap.put("condition",radioButtonCondition.getText().toString());
            hashMap.put("type",editText_product_type.getText().toString());
            // Year may be empty here, since checkData does not require it.
            hashMap.put("year",editText_year.getText().toString());
            hashMap.put("desc",desc.getText().toString());

            // Name, email and mobile number come from the first entry of the user's details. An
            // empty details list makes get(0) throw, which the catch also turns into a log line
            // and a failure report to eventCallBack, with no submission.
            hashMap.put("first_name",userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email",userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no",userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state","17");
            hashMap.put("city","441");
            hashMap.put("landmark","");
            hashMap.put("cmdSubmit","Submit");


            // Built with the same eventCallBack and image list that the failure path below reports
            // to.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap,  imagesList);
            submitPostData.execute();

        }catch (Exception e){
            // Any failure while building the request is logged and reported to eventCallBack as an
            // empty response, so the caller gets a result.
            Log.e("Exception",e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);

        }
    }

    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every keystroke. The red mark clears as soon as the price has a
                // non-blank character and returns when the field is blanked again, without waiting
                // for checkData.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Both fields open the same dialog, and the string picks its title, its list and the field
        // the choice goes into.
        editText_product_type.setOnClickListener(v -> openProductTypeDialog("Product"));
        editText_year.setOnClickListener(v -> openProductTypeDialog("Year"));
    }
    /**
     * Matching ignores case. Any string other than Product or Year leaves the title as the layout
     * set it, the list empty and item clicks with no effect.
     */
    private void openProductTypeDialog(String string) {
        // Cleared first so that a second open does not append to the entries of the previous one.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key cannot close it. Only a pick or the cancel icon
        // dismisses it.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        if (string.equalsIgnoreCase("Product")){
            txt_ActionBar_dialogBrand.setText("Select Furniture Type");
        }else if (string.equalsIgnoreCase("Year")){
            txt_ActionBar_dialogBrand.setText("Select Year of Purchase");
        }

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        if (string.equalsIgnoreCase("Product")){
            for (int i=0; i<typeFurniture.length; i++){
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(typeFurniture[i]);
                arraylistBrand.add(modelBrand);
            }
        }else if (string.equalsIgnoreCase("Year")){
            for (int i=0; i<year.length; i++){
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(year[i]);
                arraylistBrand.add(modelBrand);
            }
        }

        // The adapter and the click handler share arraylistBrand, so a clicked position maps
        // straight to the entry shown.
        BrandAdapter brandAdapter = new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf");
        listviewBrand.setAdapter(brandAdapter);
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (string.equalsIgnoreCase("Product")){
                // The hint is set together with the text. For example, picking Tables sets the
                // hint to Type and the field to Tables.
                input_layout_product_type.setHint("Type");
                editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
            }else if (string.equalsIgnoreCase("Year")){
                input_layout_year.setHint("Year of Purchase");
                editText_year.setText(arraylistBrand.get(position).getBrand().toString());
            }
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancelling leaves the field as it was.
        canceldialogBrand.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }
}
