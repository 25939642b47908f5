/*
 * Builds the seller form for a home decoratives ad and posts the entered data. getView inflates
 * the layout, stores its widgets in fields, sets fonts and calls setEvent; checkData and
 * submitData depend on those fields and must come after it. checkData requires a price and a
 * product type, colors a blank field red and scrolls to the first blank one. submitData combines
 * the form, the caller's title and description, the subcategory ids and the first user detail
 * entry into a string map, and hands that map and the image list to SubmitPostData. Product type
 * and year are picked from a full-screen list dialog.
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

public class HomeDecoratives implements CallBack {

    Context context;

    UserDetailModel userDetailModel;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    View view;
    TextView textView_required_details;
    TextInputLayout input_layout_price, input_layout_product_type, input_layout_year;
    EditText editText_price, editText_product_type, editText_year;
    TextView textView_condition;
    RadioGroup radioGroup_condition;
    RadioButton radioButton_used, radioButton_new;
    TextView textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual, radioButton_dealer;
    TextView textView_optional_details;

    ScrollView scrollView;

    EventCallBack eventCallBack;
    EditText title, desc;
    /**
     * Years offered in the year dialog, read from resources in the constructor.
     */
    String[] year;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;


    /**
     * Stores the caller's widgets and data. Form widgets are looked up later, in getView.
     */
    public HomeDecoratives(Context context, EventCallBack eventCallBack,
                           ModelSelectSubcategory subcategory, ArrayList<String> imagesList,
                           ScrollView scrollView, EditText title, EditText desc,
                           UserDetailModel userDetailModel) {

        super();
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
        // No parent is given at inflation. Every call creates a new view and repoints the widget
        // fields, so later checks use the newest view.
        view = ((Activity)context).getLayoutInflater().inflate(R.layout.view_furniture, null);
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



        // Fonts come from the assets folder and are reloaded on each getView call.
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

        // Needs the widget fields assigned above, since it attaches listeners to them.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Whitespace-only input counts as empty because of trim.
        if(editText_price.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if(!isError){
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        }
        else{
            // Restores the normal color so an earlier red mark does not stay after the price is
            // fixed.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if(editText_product_type.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if(!isError){
                Util.smoothScroll(scrollView, editText_product_type, 700);
            }
            isError = true;
        }
        else{
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }

        return isError;
    }

    @Override
    public void submitData() {
        // A missing radio selection or user detail entry throws inside this block; the catch logs
        // it and reports an empty completion instead of posting.
        try {
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            // The button is found by id in this form's view, and its visible label is what gets
            // sent.
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            HashMap<String, String> hashMap = new HashMap<>();

            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // These values are fixed for every ad from this form, whatever the user enters.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());

            hashMap.put("type", editText_product_type.getText().toString());
            // Sent even when blank, as year is optional in checkData.
            hashMap.put("year", editText_year.getText().toString());

            hashMap.put("desc", desc.getText().toString());
            // Name, email and mobile number are read from the first user detail entry.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        }catch (Exception e){
            Log.e("Exception", e.toString());
            // The callback gets empty strings and a null with the original image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Adds live red marking to price and turns taps on product type and year into picker dialogs.
     */
    private void setEvent(){
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {



                // Checked on each change, so clearing the price marks it at once and typing a
                // value removes the mark.
                if(editText_price.getText().toString().trim().equals("")){

                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                }
                else{
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Taps open the picker; the string is matched ignoring case to pick the title and the
        // rows.
        editText_product_type.setOnClickListener(v -> {

            openProductTypeDialog("Product");


        });
        editText_year.setOnClickListener(v -> {

            openProductTypeDialog("Year");


        });

    }

    /**
     * Reused across dialogs and cleared each time one opens, so row positions always match the
     * current dialog.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    ModelPostAdBrand modelBrand;
    /**
     * Fifteen choices for the Product dialog; the chosen text is sent as "type".
     */
    String[] typeHomeDecoratives = {
            "Wall Clocks",
            "Indoor Lighting",
            "Rugs",
            "Decorative candles",
            "Photo Frames",
            "Artificial Plants",
            "Decorative Boxes",
            "Ashtrays",
            "Door Signs",
            "Paintings",
            "Decorative Stickers",
            "Door Mats",
            "Vases",
            "Seasonal Decorations",
            "Other Decorative items"
    };

    /**
     * Fills a full-screen list from typeHomeDecoratives or year depending on type and writes the
     * tapped row into the matching field. A "Brand" type sets only the title; no rows are added
     * for it.
     */
    private void openProductTypeDialog(final String type){
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back and outside touches are ignored; only a row tap or the cancel icon closes it.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView)dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        if(type.equalsIgnoreCase("Product")){
            txt_ActionBar_dialogBrand.setText("Select Product Type");
        }
        else if(type.equalsIgnoreCase("Brand")){
            txt_ActionBar_dialogBrand.setText("Select Brand");
        }
        else if(type.equalsIgnoreCase("Year")){
            txt_ActionBar_dialogBrand.setText("Select Year of Purchase");
        }

        ListView listviewBrand = (ListView)dialog.findViewById(R.id.listview_dialog_brand);

        if(type.equalsIgnoreCase("Product")) {

            for (int i = 0; i < typeHomeDecoratives.length; i++) {
                // BrandAdapter takes ModelPostAdBrand items, so each string is wrapped before it
                // is added.
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(typeHomeDecoratives[i]);
                arraylistBrand.add(modelBrand);
            }
        }
        else if(type.equalsIgnoreCase("Year")){
            for (int i = 0; i < year.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(year[i]);
                arraylistBrand.add(modelBrand);
            }
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity)context, arraylistBrand, "OpenSans-Regular.ttf"));


        // position maps straight into arraylistBrand. Example: the fifth row of the Product dialog
        // sets the field to "Photo Frames".
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if(type.equalsIgnoreCase("Product")){
                // The label changes to "Product Type" after a choice is made.
                input_layout_product_type.setHint("Product Type");
                editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
            }
            else if(type.equalsIgnoreCase("Year")){
                input_layout_year.setHint("Year of Purchase");
                editText_year.setText(arraylistBrand.get(position).getBrand().toString());
            }

        });

        ImageView canceldialogBrand = (ImageView)dialog.findViewById(R.id.cancel_dialogBrand);
        // Dismisses without touching the form fields.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
