/*
 * Builds the form section for a construction products listing, checks its required fields and
 * sends the filled-in listing for submission. getView inflates the layout, binds widgets into
 * fields and wires the events, and must run before checkData, submitData or the product type
 * picker, all of which use those fields. Tapping the product type field opens a full-screen list
 * dialog built from the fixed typeConstruction names, and the chosen name is written into that
 * field. submitData collects the widget values, the shared title and description, and the first
 * user details entry into a map passed to SubmitPostData with the image list.
 */
package com.galrivex.zamroo.sell.view.newView.business_and_industrial;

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
 * Construction view
 */
public class Construction implements CallBack {

    /**
     * Widget references filled by getView; brand sits under the optional details heading and is
     * never checked by checkData.
     */
    TextView textView_required_details, textView_condition, textView_seller_type, textView_optional_details;
    TextInputLayout input_layout_price, input_layout_product_type, input_layout_brand;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;
    EditText editText_price, editText_product_type, editText_brand;
    View view;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    Context context;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;

    /**
     * Backing list for the picker dialog, refilled from typeConstruction each time the dialog
     * opens.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    /**
     * Scratch reference reused while building the picker list; each loop iteration assigns a new
     * object.
     */
    ModelPostAdBrand modelBrand;
    /**
     * Choices shown in the product type picker, in this order; the picked string is later sent as
     * the product value.
     */
    String[] typeConstruction = {"Building Material & Supplies", "Construction Equipments", "levels & Surveying Equipments", "Mining Equipments", "Modular & Prefabricated", "Protective Gear", "Others"};

    /**
     * Stores the references only; views are created later by getView.
     */
    public Construction(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated with no parent, so the caller attaches the returned view; a repeat call
        // replaces view and all bound widget fields.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_bussiness_and_industrial, null);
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
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_brand = (TextInputLayout) view.findViewById(R.id.input_layout_brand);
        editText_brand = (EditText) view.findViewById(R.id.editText_brand);

        // Fonts are loaded from assets on each call; both section headings use semibold and the
        // rest regular.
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
        input_layout_brand.setTypeface(typeface);
        editText_brand.setTypeface(typeface);

        // Must follow the binding above, since the listeners refer to editText_price,
        // input_layout_price and editText_product_type.
        setEvent();
        return view;
    }

    /**
     * Receives the error state of earlier checks and returns it updated, so only the first empty
     * field scrolls into view. Example: isError false with price and product type both blank gives
     * two red fields, a scroll to price only, and true returned; with isError already true,
     * neither field scrolls.
     */
    @Override
    public boolean checkData(boolean isError) {
        // Trimmed, so a value of only spaces is treated as empty.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_price, 500);
            }
        } else {
            // Resets a filled field to its current hint colour, clearing red from an earlier
            // failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        // Product type is normally filled from the picker dialog, but an empty value still fails
        // here.
        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_product_type, 600);
            }
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }

        return isError;
    }

    @Override
    public void submitData() {
        try {

            // If a group has no checked button, getCheckedRadioButtonId returns -1, findViewById
            // gives null and the getText call below throws into the catch.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("product", editText_product_type.getText().toString());
            // Brand is optional, so an empty string may be sent.
            hashMap.put("brand_name", editText_brand.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Reads the first user details entry. An empty list throws, and the catch logs it and
            // reports the failure to eventCallBack.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State, city and landmark are fixed values, not read from any widget.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // Hands the map, eventCallBack and the shared image list to SubmitPostData and
            // executes it.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception ex) {
            // A failure while building the map is logged and reported to eventCallBack with empty
            // strings and a null argument, so the caller still receives a completion call.
            Log.e("Exception", ex.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);

        }
    }

    /**
     * Price gets live recolouring on each text change; product type gets a click handler that
     * opens the picker instead.
     */
    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText_price.getText().toString().trim().equals(""))
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText_product_type.setOnClickListener(v -> opentypeConstructionDialog());
    }

    /**
     * Builds and shows a full-screen dialog listing typeConstruction through BrandAdapter; picking
     * a row closes the dialog and writes that name into the product type field.
     */
    private void opentypeConstructionDialog() {
        // Cleared first so reopening the dialog does not append a second copy of the seven names.
        arraylistBrand.clear();
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancellable, so the back key does not close it; a row tap or the cancel icon closes
        // it.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        for (int i = 0; i < typeConstruction.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeConstruction[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        // Inside this lambda, view is the tapped row, not the view field; position indexes
        // arraylistBrand, which is in the same order as typeConstruction.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // No watcher is attached to the product type field, so setting its text here does not
            // recolour it; a red mark from a failed check stays until checkData runs again.
            input_layout_product_type.setHint("Product Type");
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Dismisses without changing the field, leaving any earlier choice in place.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }
}
