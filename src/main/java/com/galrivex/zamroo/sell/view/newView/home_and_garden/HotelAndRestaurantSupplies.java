/*
 * Builds, validates and submits the extra ad-form section for hotel and restaurant supplies.
 * getView inflates the fields, sets their fonts and calls setEvent to attach listeners. checkData
 * marks an empty price or product type red and scrolls to the first such field, and submitData
 * packs these fields with the shared title, description and user details into a map for
 * SubmitPostData. The views set in getView are used by every other method, so getView must run
 * before checkData, submitData or any picker dialog. Product type and year are chosen from a
 * full-screen list dialog rather than typed.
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
 * One CallBack section of the sell form: its owner gets the view from getView, asks checkData
 * whether anything is missing, and then calls submitData.
 */
public class HotelAndRestaurantSupplies implements CallBack {

    Context context;
    UserDetailModel userDetailModel;
    EditText title, desc;
    ScrollView scrollView;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    View view;
    TextInputLayout input_layout_price, input_layout_product_type, input_layout_year;
    TextView textView_condition, textView_required_details, textView_optional_details, textView_seller_type;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;
    EditText editText_price, editText_product_type, editText_year;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    ModelPostAdBrand modelBrand;
    /**
     * Fixed choices for the product type picker, shown in this order, with "Everything else" as
     * the last entry.
     */
    String[] typeHotelRestaurantSupply = {"Tea Coffee counter", "Four Door Refrigerator", "Tilting Bulk Cooker", "Salamender", "Trolleys & Racks",
            "Display Counters", "Refrigeration Equipments", "Cooking equipments", "Table & Sinks", "Exhaust equipments", "Dish Washing Equipments",
            "Bar Equipments", "Water Coolers", "Pop Corn machine", "Restaurant Furniture", "Hotel Furniture", "Everything else"};
    /**
     * Backing list shared by every picker dialog; openProductTypeDialog clears it first so entries
     * from an earlier dialog do not pile up.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Year choices, read from a string-array resource once in the constructor.
     */
    String[] year;

    /**
     * Title, description and scroll view belong to the enclosing form and are only read or
     * scrolled here; context must be an Activity, since getView, submitData's dialog adapter and
     * inflation cast it.
     */
    public HotelAndRestaurantSupplies(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // The cast throws ClassCastException if context is not an Activity; the layout is inflated
        // without a parent, and the owner attaches the returned view.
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
        // Typefaces are loaded from assets on each getView call: regular for fields and radio
        // buttons, semibold for the two section headings.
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
        // Listeners are attached only after every field above is found, because they read those
        // fields.
        setEvent();
        return view;
    }


    /**
     * isError carries the result of earlier checks, so only the first missing field in the whole
     * form is scrolled to. For example, with isError false and both fields empty: price turns red
     * and is scrolled to with 500, isError becomes true, product type turns red with no scroll,
     * and true is returned.
     */
    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_price, 500);
            }
        } else {
            // Resetting to the hint color clears red left over from an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_product_type, 700);
            }
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // With no button checked this id is -1, findViewById returns null, and the getText
            // call below throws; the catch turns that into a failure callback.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state, city, landmark and cmdSubmit are sent as constants, not read
            // from any input.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            // Seller type and condition are sent as the visible text of the checked radio buttons.
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("type", editText_product_type.getText().toString());
            // Year is optional and may be sent as an empty string.
            hashMap.put("year", editText_year.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact fields come from the first user-detail entry; an empty list throws here and
            // ends in the catch.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            // The map and image paths are handed to SubmitPostData, which is built and executed
            // once per submitData call.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            // Any exception while building the request is logged and reported through
            // onNetworkTaskCompletion with empty strings and null, so the caller still receives a
            // completion call.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Gives live feedback while typing, using the same red and hint colors as checkData but
        // without scrolling.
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
        // Both fields are filled only through the picker; the label passed in picks the dialog
        // title and list source.
        editText_product_type.setOnClickListener(v -> openProductTypeDialog("Product"));
        editText_year.setOnClickListener(v -> openProductTypeDialog("Year"));
    }

    /**
     * s picks the dialog: "Product" and "Year" set a title and fill the list, "Brand" sets only a
     * title and leaves the list empty, and any other string shows an empty untitled list.
     */
    private void openProductTypeDialog(String s) {
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back presses cannot close the dialog; it closes only from the cancel icon or when an
        // item is chosen.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        if (s.equalsIgnoreCase("Product")) {
            txt_ActionBar_dialogBrand.setText("Select Product Type");
        } else if (s.equalsIgnoreCase("Brand")) {
            txt_ActionBar_dialogBrand.setText("Select Brand");
        } else if (s.equalsIgnoreCase("Year")) {
            txt_ActionBar_dialogBrand.setText("Select Year of Purchase");
        }
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        if (s.equalsIgnoreCase("Product")) {
            for (int i = 0; i < typeHotelRestaurantSupply.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(typeHotelRestaurantSupply[i]);
                arraylistBrand.add(modelBrand);
            }
        } else if (s.equalsIgnoreCase("Year")) {
            for (int i = 0; i < year.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(year[i]);
                arraylistBrand.add(modelBrand);
            }
        }
        // The adapter shows the shared arraylistBrand, so the list must not change while the
        // dialog is open.
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        // position indexes arraylistBrand, which matches the order the list was filled in;
        // choosing the third row of the Year picker writes year[2] into editText_year.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (s.equalsIgnoreCase("Product")) {
                // The hint is set again on each pick, which keeps the field label shown once the
                // field holds text.
                input_layout_product_type.setHint("Product Type");
                editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
            } else if (s.equalsIgnoreCase("Year")) {
                input_layout_year.setHint("Year of Purchase");
                editText_year.setText(arraylistBrand.get(position).getBrand().toString());
            }
        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
