/*
 * Builds the sell-form section for electrical and test equipment, checks its required fields and
 * posts the ad. getView() inflates the layout, binds every widget to a field, applies fonts and
 * attaches listeners, so it must run before checkData() or submitData(). Those two methods read
 * the same widget fields. checkData() marks an empty price or product type in red and scrolls to
 * the first problem. The product type is picked from a full-screen list dialog. submitData()
 * gathers the form, the title and description supplied from outside, and the first user detail
 * entry into a key/value map, then hands it to SubmitPostData with the image list.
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

public class ElectricalAndTestEquipments implements CallBack {
    Context context;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title;
    EditText desc;
    View view;
    TextView textView_required_details;
    TextInputLayout input_layout_price;
    EditText editText_price;
    TextView textView_condition;
    RadioGroup radioGroup_condition;
    RadioButton radioButton_used;
    RadioButton radioButton_new;
    TextView textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual;
    RadioButton radioButton_dealer;
    TextInputLayout input_layout_product_type;
    EditText editText_product_type;
    TextView textView_optional_details;
    TextInputLayout input_layout_brand;
    EditText editText_brand;
    Typeface typeface;
    Typeface typefaceSemiBold;
    Typeface typefaceBold;
    /**
     * Backing list for the picker dialog, reused on every opening; it is cleared first so the
     * eight labels are not added again each time.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Only holds the entry most recently built by the dialog loop; each pass replaces it.
     */
    ModelPostAdBrand modelBrand;
    /**
     * Picker labels in display order; a tapped list position indexes straight into the entries
     * built from this array.
     */
    String[] typeElectrical = {"Connectors, Switches & Wire", "Electrical Componants", "Electrical Equipments & Tool", "Industrial Automation & Control", "Motor & Transmissions", "Switch, Gears & Transformers",
            "Test Equipments", "Other Equipments & Supplies"};

    /**
     * Only stores references; no view exists until getView() runs, so the widget fields stay null
     * until then.
     */
    public ElectricalAndTestEquipments(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // The cast requires the context to be an Activity; inflating with a null parent leaves the
        // caller to attach the returned view.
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

        // The three fonts are loaded from assets again on every getView() call.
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

        // Listeners are attached only after the widget fields are bound, because both listeners
        // use those fields.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Seeded from the caller's flag so that only the first invalid field on the whole form
        // scrolls into view. Example: false in, both fields empty → scroll to price, mark product
        // type red without scrolling, return true.
        boolean isErr = isError;
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isErr = true;
        } else {
            // A filled field is reset to the field's current hint colour, clearing any earlier
            // red.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        // Product type has no text watcher, so its red mark is cleared only by the next
        // checkData() call.
        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_product_type, 600);
            }
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }
        return isErr;
    }

    @Override
    public void submitData() {
        // If a radio group has nothing checked, its id is -1, findViewById returns null and the
        // getText() call below throws, which ends in the catch.
        try {
            // get selected radio button from radioGroup
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            // find the radioButton by returned id
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            // find the radioButton by returned id
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Price selector, state and city are sent as fixed values, not read from the form;
            // landmark is always empty.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            // Sends the visible label of the checked radio buttons, not their ids.
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("product", editText_product_type.getText().toString());
            hashMap.put("brand_name", editText_brand.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Assumes at least one user detail entry; with an empty list, get(0) throws and the
            // catch reports the failure to eventCallBack instead of submitting.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The map and the shared image list are passed together; execute() starts the
            // submission.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Empty strings and a null stand for a failed attempt, and the image list is returned
            // unchanged.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Re-checks only the price on each keystroke, turning it red while blank and back to the
        // hint colour once text is present.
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
        // A click on the product type field opens the picker.
        editText_product_type.setOnClickListener(v -> opentypeElectricalDialog());
    }

    private void opentypeElectricalDialog() {
        arraylistBrand.clear();
        // Full-screen dialog with no title; the layout supplies its own header text and cancel
        // icon.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back and outside touches are ignored, so the dialog closes only on a list pick or the
        // cancel icon.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");
        for (int i = 0; i < (typeElectrical.length); i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeElectrical[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        // The lambda's view parameter hides the view field here.
        listviewBrand.setOnItemClickListener((parent, view, position,
                                              id) -> {
            dialog.dismiss();
            // Picking an entry closes the dialog and writes its label into the field, so the next
            // checkData() passes for product type.
            input_layout_product_type.setHint("Product Type");
            editText_product_type.setText(arraylistBrand.get(position)
                    .getBrand().toString());
        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancelling leaves the current product type unchanged.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
