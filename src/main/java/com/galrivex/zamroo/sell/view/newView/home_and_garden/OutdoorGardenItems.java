/*
 * Collects, checks and posts the extra details of an outdoor-and-garden listing, using the same
 * form layout and flow as the household form. getView builds and styles the widgets and wires
 * their listeners through setEvent, and checkData and submitData then work on the widgets it
 * stored, so getView must come first. The product type and year boxes open openProductTypeDialog,
 * which lists typeOutdoorGarden or the year resource array and copies the tapped row into the box.
 * submitData builds a map of form values, the title and description boxes supplied by the caller
 * and the first user detail entry, and starts SubmitPostData with it and imagesList.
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

public class OutdoorGardenItems implements CallBack {
    /**
     * Cast to Activity in getView and in the picker's adapter, so it has to be one.
     */
    Context context;
    Typeface typefaceBold, typeface, typefaceSemiBold;
    TextView textView_required_details;
    TextInputLayout input_layout_price;
    EditText editText_price;
    TextView textView_condition;
    RadioGroup radioGroup_condition;
    RadioButton radioButton_used, radioButton_new;
    TextView textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual, radioButton_dealer;
    TextInputLayout input_layout_product_type;
    EditText editText_product_type;
    TextInputLayout input_layout_year;
    EditText editText_year;
    TextView textView_optional_details;
    View view;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ScrollView scrollView;
    EditText title, desc;
    /**
     * Year choices read from R.array.year when the object is built.
     */
    String[] year;
    /**
     * Temporary row object, created fresh for each entry while a picker is filled.
     */
    ModelPostAdBrand modelBrand;
    /**
     * The open picker's rows. The click handler reads arraylistBrand.get(i), so this list must
     * match what the adapter shows until the dialog closes.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    /**
     * The 14 product type choices. A selection goes into editText_product_type and is posted as
     * "type".
     */
    String[] typeOutdoorGarden = {"Gazebos / Canopies", "Swings", "Hammocks", "Barbeque", "Patio Furniture", "Gardening tools",
            "Plant Containers", "Watering Equipments", "Outdoor Chairs / Tables", "Plants", "Fertilizer & Soil", "Seeds", "Outdoor Lighting",
            "Everything else"};

    /**
     * Keeps the caller's objects for later use; the widgets are only created once getView is
     * called.
     */
    public OutdoorGardenItems(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // No parent is given, so the returned form is unattached until the caller inserts it.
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
        // Each getView call loads the asset fonts again.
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
        // Listeners are attached only after every widget field they touch has been bound.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        boolean isErr = isError;

        if (editText_price.getText().toString().trim().equals("")) {

            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_price, 500);
            isErr = true;
        } else {
            // The hint colour replaces any red set by an earlier check or by the price watcher.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_product_type.getText().toString().trim().equals("")) {

            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_product_type, 700);
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }
        return isErr;
    }

    @Override
    public void submitData() {
        // Any failure while building or sending the form is logged and reported to eventCallBack
        // as an empty response. For example, if no radio button is checked,
        // getCheckedRadioButtonId returns -1 and the getText call below throws.
        try {
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            HashMap<String, String> hashMap = new HashMap<>();

            // Field names expected by the post request. Title and desc come from boxes owned by
            // the caller.
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // A constant entry that does not depend on the form.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            // Uses the visible label of the checked seller-type button, so any change to that
            // label changes what is posted.
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("type", editText_product_type.getText().toString());
            // The year is optional and may be sent empty.
            hashMap.put("year", editText_year.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // This assumes the user details list has at least one entry. An empty list throws
            // here, and the catch below reports it to eventCallBack.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // Fixed location and landmark entries, identical in every post.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            // SubmitPostData is given eventCallBack to report its outcome. Control returns here
            // right after execute.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        }
        catch (Exception e) {
            Log.e("Exception", e.toString());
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
                // Runs on every change to the price, giving live red or normal colouring before
                // checkData is ever called.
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
        // One picker serves both boxes. The string passed in selects its title, its rows and its
        // target box.
        editText_product_type.setOnClickListener(v -> openProductTypeDialog("Product"));
        editText_year.setOnClickListener(v -> openProductTypeDialog("Year"));
    }

    private void openProductTypeDialog(final String s) {
        // Without clearing, a year list would be appended after the product rows left from an
        // earlier opening.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so only the cancel icon or a row tap closes the dialog.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        // Sets the title from the mode, ignoring case.
        if (s.equalsIgnoreCase("Product")) {
            txt_ActionBar_dialogBrand.setText("Select Product Type");
        } else if (s.equalsIgnoreCase("Brand")) {
            txt_ActionBar_dialogBrand.setText("Select Brand");
        } else if (s.equalsIgnoreCase("Year")) {
            txt_ActionBar_dialogBrand.setText("Select Year of Purchase");
        }
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        // Any mode other than Product or Year produces an empty list.
        if (s.equalsIgnoreCase("Product")) {
            for (int i = 0; i < typeOutdoorGarden.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(typeOutdoorGarden[i]);
                arraylistBrand.add(modelBrand);
            }
        } else if (s.equalsIgnoreCase("Year")) {
            for (int i = 0; i < year.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(year[i]);
                arraylistBrand.add(modelBrand);
            }
        }

        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        // Closes the dialog, then fills the box and sets its hint. Example: in Product mode the
        // fourth row puts "Barbeque" into the product type box.
        listviewBrand.setOnItemClickListener((adapterView, view, i, l) -> {
            dialog.dismiss();
            if (s.equalsIgnoreCase("Product")) {
                input_layout_product_type.setHint("Product Type");
                editText_product_type.setText(arraylistBrand.get(i).getBrand().toString());
            } else if (s.equalsIgnoreCase("Year")) {
                input_layout_year.setHint("Year of Purchase");
                editText_year.setText(arraylistBrand.get(i).getBrand().toString());
            }
        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Dismissing with the icon leaves whatever the box already held.
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }
}
