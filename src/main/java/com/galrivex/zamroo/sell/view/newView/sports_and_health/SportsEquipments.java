/*
 * Builds the extra form section for a sports equipment ad and turns it into an upload request.
 * getView inflates the sports layout, looks up and styles its widgets, and wires listeners.
 * checkData marks an empty price or product type in red. submitData copies the widget values, the
 * shared title and description, and the first user record into a form map handed to
 * SubmitPostData. The product type field gets its text only from a full-screen list dialog opened
 * by tapping it. getView must run first, because checkData and submitData read the widgets it
 * assigns.
 */
package com.galrivex.zamroo.sell.view.newView.sports_and_health;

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
 * Each instance holds the caller's context, the shared title and description fields and the image
 * list, and fills its widget fields only when getView runs.
 */
public class SportsEquipments implements CallBack {
    ModelSelectSubcategory subcategory;
    EditText title, desc;

    View view;
    TextView textView_required_details, textView_condition, textView_seller_type;
    TextInputLayout input_layout_price, input_layout_product_type;
    EditText editText_price, editText_product_type;

    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;


    ModelPostAdBrand modelBrand;
    ArrayList<String> imagesList;
    /**
     * Rebuilt from typeSportsEquipments each time the dialog opens; the dialog's adapter displays
     * this list and its click handler indexes into it.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * The fourteen product types offered in the dialog, in display order; the chosen string is the
     * value that gets sent.
     */
    String[] typeSportsEquipments = {"Adventure sports", "Basketball", "Chess", "Cricket", "Cycling", "Football", "Golf", "Hockey", "Skating", "Squash", "Swimming", "Table Tennis", "Volleyball", "Other sports"};

    Context context;
    EventCallBack eventCallBack;
    UserDetailModel userDetailModel;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    ScrollView scrollView;

    public SportsEquipments(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView,
                            EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // The context is cast to Activity to reach its inflater, so it must be an Activity; the
        // view is inflated without a parent and returned.
        view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.view_sports_health, null);

        textView_required_details = view.findViewById(R.id.textView_required_details);
        input_layout_price = view.findViewById(R.id.input_layout_price);
        editText_price = view.findViewById(R.id.editText_price);
        textView_condition = view.findViewById(R.id.textView_condition);
        radioGroup_condition = view.findViewById(R.id.radioGroup_condition);
        radioButton_used = view.findViewById(R.id.radioButton_used);
        radioButton_new = view.findViewById(R.id.radioButton_new);
        textView_seller_type = view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = view.findViewById(R.id.radioButton_dealer);
        input_layout_product_type = view.findViewById(R.id.input_layout_product_type);
        editText_product_type = view.findViewById(R.id.editText_product_type);

        // The regular font goes on the labels, fields and radio buttons; the semibold one goes
        // only on the section heading.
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
        // Listeners are attached only after every widget field is assigned, because they read the
        // price and product type widgets.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Whitespace-only input counts as empty because of trim.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
                isError = true;
            }
        } else {
            // Resets the box to the field's current hint color, which clears an earlier red mark.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_product_type, 600);
                isError = true;
            }
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }
        return isError;
    }

    @Override
    public void submitData() {
        // Any exception while building the map or starting the upload is caught below.
        try {
            // If no button is checked the id is -1, findViewById finds no button, and reading its
            // text throws into the catch.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = view.findViewById(selectedId);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = view.findViewById(selectedIdCondition);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, like state, city, landmark and cmdSubmit below, is a constant sent the
            // same way on every submission.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            // The product type picked in the dialog is sent under this key.
            hashMap.put("type", editText_product_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact details come from the first entry of the user's details list, so that list
            // must hold at least one entry.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The images list travels with the map, and the same event callback receives the
            // result of the upload.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Gives live feedback with the same test as checkData: the price box turns red when
        // emptied and returns to the hint color once text is entered.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field rather than charSequence; at this point both hold the new text.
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

        // The product type field is filled by tapping it, which opens the selection dialog.
        editText_product_type.setOnClickListener(v -> openProductType());
    }

    private void openProductType() {
        // Cleared first so that reopening the dialog does not append a second copy of the fourteen
        // types.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        // Takes the window's enter and exit animations from DialogTheme.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back presses do not close it; only choosing an item or tapping the cancel icon does.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");
        ListView listviewBrand = dialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typeSportsEquipments.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeSportsEquipments[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Sets the floating label text now that the field holds a value.
            input_layout_product_type.setHint("Product Type");
            // The position indexes arraylistBrand, which the adapter shows in the same order as
            // typeSportsEquipments.
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
        });
        // Cancel closes the dialog and leaves the field's text as it was.
        ImageView canceldialogBrand = dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

}
