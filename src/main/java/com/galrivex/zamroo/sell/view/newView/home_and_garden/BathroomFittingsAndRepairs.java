/*
 * Builds and submits the sell form for a bathroom fittings ad. getView inflates the layout, caches
 * every widget in fields, applies fonts and calls setEvent to attach listeners. checkData and
 * submitData read those cached widgets, so they only work after getView has run. Product type and
 * year are not typed freely: clicking either field opens a full-screen list dialog, and both
 * dialogs share arraylistProductType. submitData copies the form, the title and description fields
 * passed in, and the first user detail record into a string map, then hands it with the images to
 * SubmitPostData.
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

public class BathroomFittingsAndRepairs implements CallBack {

    View view;
    Context context;
    TextView textView_required_details,textView_condition,textView_seller_type,textView_optional_details;
    TextInputLayout input_layout_price,input_layout_product_type,input_layout_year;
    EditText editText_price,editText_product_type,editText_year;
    RadioGroup radioGroup_condition,radioGroup_seller_type;
    RadioButton radioButton_used,radioButton_new,radioButton_individual,radioButton_dealer;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    UserDetailModel userDetailModel;
    EditText title,desc;

    /**
     * Shared by both dialogs; openProductTypeDialog clears and refills it each time, and the item
     * click reads it by position, so it always holds the rows of the dialog currently showing.
     */
    ArrayList<ModelPostAdBrand> arraylistProductType = new ArrayList<ModelPostAdBrand>();
    /**
     * Scratch reference; each loop pass assigns a new object, so entries already added are not
     * changed.
     */
    ModelPostAdBrand modelBrand;
    /**
     * Fixed choices for the product type dialog, in display order.
     */
    String[] TypeBathroomFitting;
    String[] year;
    /**
     * Only stores references and loads the year choices; no widgets exist until getView is called.
     */
    public BathroomFittingsAndRepairs(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scroll,
                                      EditText title, EditText desc,UserDetailModel userDetailModel){
        TypeBathroomFitting = new String[]{"Taps & Faucets", "Showers & accessories", "Sanitoryware", "Bathroom Fittings & Sinks", "Other Bathroom Fittings"};
        this.context=context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack=eventCallBack;
        this.subcategory=subcategory;
        this.imagesList=imagesList;
        this.scrollView=scroll;
        this.title=title;
        this.desc=desc;
        // Read once here from the R.array.year resource and reused by every year dialog.
        year=context.getResources().getStringArray(R.array.year);
    }

    @Override
    public View getView() {
        // The cast needs context to be an Activity, otherwise a ClassCastException is thrown;
        // inflating with a null parent gives a detached view for the caller to add.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_bathroom_and_fittings, null);

        textView_required_details =(TextView)view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout)view.findViewById(R.id.input_layout_price);
        editText_price =(EditText)view.findViewById(R.id.editText_price);
        textView_condition=(TextView)view.findViewById(R.id.textView_condition);
        radioGroup_condition=(RadioGroup)view.findViewById(R.id.radioGroup_condition);
        radioButton_used=(RadioButton)view.findViewById(R.id.radioButton_used);
        radioButton_new=(RadioButton)view.findViewById(R.id.radioButton_new);
        textView_seller_type=(TextView)view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type=(RadioGroup)view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual =(RadioButton)view.findViewById(R.id.radioButton_individual);
        radioButton_dealer=(RadioButton)view.findViewById(R.id.radioButton_dealer);
        input_layout_product_type=(TextInputLayout)view.findViewById(R.id.input_layout_product_type);
        editText_product_type=(EditText)view.findViewById(R.id.editText_product_type);
        input_layout_year=(TextInputLayout)view.findViewById(R.id.input_layout_year);
        editText_year=(EditText)view.findViewById(R.id.editText_year);
        textView_optional_details =(TextView)view.findViewById(R.id.textView_optional_details);

        // Fonts are loaded from assets on every getView call, and missing files make
        // createFromAsset fail here.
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

            // Must follow the findViewById calls, because setEvent attaches listeners to the
            // fields set above.
            setEvent();
        return   view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Trimming makes text that is only spaces count as empty.
        if (editText_price.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
            if (!isError){
                Util.smoothScroll(scrollView,editText_price,500);
            }
            isError=true;
        }else{
            // A filled field goes back to its normal hint color, clearing red left by an earlier
            // failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
        }
        if (editText_product_type.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_product_type);
            if (!isError){
                Util.smoothScroll(scrollView,editText_product_type,700);
            }
            isError=true;
        }else{
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(),input_layout_product_type);
        }


        return isError;
    }

    /**
     * Any exception, for example no radio button checked, is logged and reported to eventCallBack,
     * so the ad is not submitted and the caller is told.
     */
    @Override
    public void submitData() {
        try {
            // getCheckedRadioButtonId gives -1 when nothing is checked, which leads to the
            // exception path below.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton)view.findViewById(selectedId);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton)view.findViewById(selectedIdCondition);

            // Each entry is sent as a string; unfilled text fields go as empty strings, not as
            // missing keys.
            HashMap<String,String>hashMap=new HashMap<>();
            hashMap.put("category_id",subcategory.getCategoryId());
            hashMap.put("sub_cat_id",subcategory.getSubCategoryId());
            hashMap.put("title",title.getText().toString());
            // Constant value, not taken from any widget; the state and city entries below are
            // fixed in the same way.
            hashMap.put("priceselect","6");
            hashMap.put("price",editText_price.getText().toString());
            hashMap.put("you",radioButton.getText().toString());
            hashMap.put("condition",radioButtonCondition.getText().toString());
            hashMap.put("type",editText_product_type.getText().toString());
            hashMap.put("year",editText_year.getText().toString());
            hashMap.put("desc",desc.getText().toString());
            // Uses the first user detail record only; an empty list throws here and ends in the
            // catch block.
            hashMap.put("first_name",userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email",userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no",userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state","17");
            hashMap.put("city","441");
            hashMap.put("landmark","");
            hashMap.put("cmdSubmit","Submit");

            // A new task is built for each submit, so calling submitData twice sends the ad twice.
            SubmitPostData submitPostData=new SubmitPostData(context,eventCallBack,hashMap,imagesList);
            submitPostData.execute();
        }catch (Exception e){
            Log.e("Exception", e.toString());
            // Reports failure with empty strings and a null result, passing back the same image
            // list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }

    private void setEvent(){
        // Recolors the price box while the user types, so the red from checkData clears as soon as
        // text appears.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the widget's current text rather than s; both give the same text inside
                // onTextChanged.
                if (editText_price.getText().toString().trim().equals("")){
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
                }else{
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Both fields take their value from a list dialog; the string argument picks which list
        // and which field gets the result.
        editText_product_type.setOnClickListener(view1 -> {
            openProductTypeDialog("Product");
        });
        editText_year.setOnClickListener(view1 -> {
            openProductTypeDialog("Year");
        });


    }
    /**
     * s chooses the mode, matched ignoring case: "Product" fills the list from TypeBathroomFitting
     * and "Year" from the year array. Any other value gives a dialog with no title and an empty
     * list.
     */
    private void openProductTypeDialog(String s) {
        // Clearing first stops rows from the last dialog, such as years, from staying under the
        // product types.
        arraylistProductType.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // The back button does not close the dialog; only picking a row or tapping the cancel
        // image dismisses it.
        dialog.setCancelable(false);
        final TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        if (s.equalsIgnoreCase("Product")) {
            txt_ActionBar_dialogBrand.setText("Select Product Type");
        } else if (s.equalsIgnoreCase("Year")) {
            txt_ActionBar_dialogBrand.setText("Select Year of Purchase");
        }

        final ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        if (s.equalsIgnoreCase("Product")) {

            // Wraps each string in a ModelPostAdBrand because BrandAdapter takes a list of those.
            for (int i = 0; i < TypeBathroomFitting.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(TypeBathroomFitting[i]);
                arraylistProductType.add(modelBrand);
            }

            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistProductType, "OpenSans-Regular.ttf"));
        }else if (s.equalsIgnoreCase("Year")) {

            for (int i = 0; i < year.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(year[i]);
                arraylistProductType.add(modelBrand);
            }

            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistProductType, "OpenSans-Regular.ttf"));
        }

        // The view parameter here hides the class field view; only position is used.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();

            // position indexes the shared list, which still holds this dialog's rows. Example: in
            // Product mode, tapping row 2 writes "Sanitoryware" into the product type field.
            if (s.equalsIgnoreCase("Product")){
                // Sets the floating hint label once a value is chosen.
                input_layout_product_type.setHint("Type");
                editText_product_type.setText(arraylistProductType.get(position).getBrand().toString());
            }else if (s.equalsIgnoreCase("Year")){
                input_layout_year.setHint("Year of Purchase");
                editText_year.setText(arraylistProductType.get(position).getBrand().toString());
            }

        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);

        // Closes without a choice and leaves the field's text as it was.
        canceldialogBrand.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}
