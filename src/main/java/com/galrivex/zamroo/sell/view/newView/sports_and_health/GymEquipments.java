/*
 * Builds the gym equipment ad form, checks it and posts it. getView inflates the layout, looks up
 * and styles the widgets, and attaches listeners through setEvent, so it must run before checkData
 * or submitData, which read those widget fields. checkData marks an empty price or product type
 * red and scrolls to the first failing field. submitData then packs the category, the form values
 * and the first user record into a key-value map and hands it, with the image list, to
 * SubmitPostData. The product type is picked from a fixed list in a full-screen dialog.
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

public class GymEquipments implements CallBack {

    /* Custom Fonts */
    Typeface typefaceSemiBold;
    Typeface typeface;
    Typeface typefaceBold;

    Context context;
    View view;

    TextInputLayout input_layout_product_type;
    EditText editText_product_type;
    /**
     * Scratch holder reused for each entry built in openProductTypeDialog.
     */
    ModelPostAdBrand modelBrand;
    /**
     * Backs the dialog's list adapter; it is cleared and refilled on every dialog open, so item
     * positions match the order of typeGymEquipments.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Fixed choices shown in the product type dialog, in this order; the picked string is written
     * into editText_product_type and later sent under the key type.
     */
    String[] typeGymEquipments = {"Gym Classes", "Gym equipments", "Gym essentials", "Weight Loss Equipments"};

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

    /* Access EventCallBack Object */
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;
    private UserDetailModel userDetailModel;

    /**
     * Only stores references; no widget fields are set until getView runs.
     */
    public GymEquipments(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                         ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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

        // Inflated without a parent and returned; HealthDevices inflates the same layout and hides
        // parts of it.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_sports_health, null);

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

        /* Product Type View */
        input_layout_product_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        editText_product_type = (EditText) view.findViewById(R.id.editText_product_type);

        // set OpenSans fonts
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

        // Listeners are attached only after every field above is looked up, because they read
        // editText_price, input_layout_price and editText_product_type.
        setEvent();

        return view;
    }

    /**
     * isError carries the result of checks run before this one, so only the first empty field
     * overall gets a scroll and later failures are just marked red. Example: called with false
     * while price and product type are both blank, it scrolls to price over 500, marks product
     * type red without scrolling and returns true; called with true, nothing scrolls. A true
     * passed in is never turned back to false.
     */
    @Override
    public boolean checkData(boolean isError) {

        /*
        * Check price is Empty or Not
        * */
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // A filled field gets the normal hint colour back, so a red mark from an earlier
            // failed check clears.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        /*
        * Check Product type is Empty or Not
        * */
        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isError)
                Util.smoothScroll(scrollView, editText_product_type, 600);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }

        return isError;
    }

    /**
     * Needs getView to have run, since it reads the inflated view and its widgets. If no radio
     * button is checked the id is -1, findViewById returns null, and the resulting exception lands
     * in the catch block; an empty user-detail list ends the same way. In both cases no post task
     * is created.
     */
    @Override
    public void submitData() {
        try {
            /* Get Id of Seller Type */
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            /* Access Radio Button */
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);


            /* Get Id of Condition */
            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            /* Access Radio Button */
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            /* Store Key & Value. */
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, and state and city below, are fixed strings, not read from the form or
            // the user record; HealthDevices sends the same ones.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            // Product type is sent as "type", holding the value picked in the dialog.
            hashMap.put("type", editText_product_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Name, email and mobile all come from the first entry of the user-detail list only.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            /* Create Submit Post Task */
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Reports failure to the caller with empty strings and null, passing back the
            // unchanged image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /* TextWatcher for editText_price applies red colour when empty; editText_product_type opens the product type dialog. */
    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recolours on every edit, so the red mark set by checkData clears as soon as a
                // non-blank character is typed and returns if the field is emptied again; because
                // of trim, spaces alone count as empty.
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


        // Tapping the field opens the selection dialog. The field has no text watcher, so its red
        // mark clears only on the next checkData.
        editText_product_type.setOnClickListener(v -> openProductTypeDialog());
    }


    private void openProductTypeDialog() {
        // Clearing first keeps a repeat open from listing the four choices again below the old
        // ones.
        arraylistBrand.clear();
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does nothing here; the dialog closes through an item
        // pick or the cancel image.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        for (int i = 0; i < typeGymEquipments.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeGymEquipments[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));

        // position indexes arraylistBrand directly, matching the adapter's order.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();

            // Hint and text are set only when a choice is made; the cancel image leaves the field
            // as it was.
            input_layout_product_type.setHint("Product Type");
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }
}
