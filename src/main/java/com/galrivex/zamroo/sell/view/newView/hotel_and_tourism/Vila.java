/*
 * Builds the hotel-and-tourism part of the ad form, with a required price field, a seller-type
 * radio group and a feature field that opens a full-screen multi-select dialog. The caller must
 * call getView first, because it inflates the layout and binds every widget field that the other
 * methods use. checkData then validates the price, and submitData gathers the form into a string
 * map that SubmitPostData sends along with imagesList. The outcome, or any failure, is reported
 * through eventCallBack. The feature items live in accessories_list, which keeps its selections
 * for as long as the instance lives.
 */
package com.galrivex.zamroo.sell.view.newView.hotel_and_tourism;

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
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.adapter.AccessoriesAdapter;
import com.galrivex.zamroo.sell.entity.Accessories;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class Vila implements CallBack {
    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private TextView textView_seller_type;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual;
    private RadioButton radioButton_dealer;
    /**
     * Fixed feature names; this order is the order in which the dialog lists them and the Done
     * button joins them.
     */
    String[] accessories = {"Airport Transfer", "Nightclub", "Restaurant", "Spa - Sauna",
            "Swimming Pool", "Internet"};
    /**
     * Filled on the first dialog opening and never cleared, so the same Accessories objects, with
     * their selected flags, are reused on every later opening.
     */
    ArrayList<Accessories> accessories_list = new ArrayList<>();
    private TextView textView_optional_details;
    private TextInputLayout input_layout_feature;
    private EditText editText_feature;

    private Context context;
    private EventCallBack eventCallBack;
    /**
     * Root of the inflated layout, null until getView runs; submitData looks up the checked radio
     * button inside it.
     */
    private View view;
    private ModelSelectSubcategory subcategory;
    private UserDetailModel userDetailModel;
    private ArrayList<String> imagesList;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private ScrollView scrollView;
    private EditText title, desc;


    /**
     * Only stores references, so every widget field stays null until getView is called.
     */
    public Vila(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                ArrayList<String> imagesList, ScrollView scrollView, EditText title,
                EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated with no parent, so the caller attaches it; each call inflates a fresh layout
        // and rebinds all fields, and the instance then works on the newest view only.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_hotel_and_tourism, null);
        textView_required_details = view.findViewById(R.id.textView_required_details);
        input_layout_price = view.findViewById(R.id.input_layout_price);
        editText_price = view.findViewById(R.id.editText_price);
        textView_seller_type = view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = view.findViewById(R.id.radioButton_dealer);
        textView_optional_details = view.findViewById(R.id.textView_optional_details);
        input_layout_feature = view.findViewById(R.id.input_layout_feature);
        editText_feature = view.findViewById(R.id.editText_feature);

        // Fonts are loaded from assets on every getView call; typefaceSemiBold is also used by the
        // dialog, which can only open after getView has set it.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_feature.setTypeface(typeface);
        editText_feature.setTypeface(typeface);

        // Listeners are attached only after the fields are bound, because they use editText_price
        // and editText_feature.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // Falls back to the hint text color, which removes any red set by an earlier failed
            // check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isError;
    }

    @Override
    public void submitData() {
        // Any exception here, such as no checked seller type (findViewById(-1) gives null) or an
        // empty user list, is logged and reported to eventCallBack, and no request is sent.
        try {

            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();

            RadioButton radioButton = view.findViewById(selectedId);

            // All values are strings; title and desc are read from the EditTexts the caller passed
            // in and shares with this view.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Fixed literal values, sent the same way whatever the user entered.
            hashMap.put("priceselect", "6");
            // The whole comma-joined text set by the dialog goes in as one value, or an empty
            // string if no feature was chosen.
            hashMap.put("feature[]", editText_feature.getText().toString());
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact details are taken from the first entry of the user details list.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("whatsapp", "1");
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");


            // execute starts the request and submitData returns without waiting; the result
            // arrives through eventCallBack.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // The failure report passes empty strings and null, plus imagesList so the caller
            // still has the chosen images.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same blank test as checkData, run on each edit: the red marking goes away as
                // soon as a non-blank character is typed and comes back if the field is emptied,
                // with no scrolling.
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
        // The feature field's text is set only by the dialog's Done handler.
        editText_feature.setOnClickListener(v -> {
            openAccessoriesDialog();
        });

    }

    private void openAccessoriesDialog() {
        // A new full-screen dialog is built on every click; with setCancelable(false) and the
        // close icon hidden below, the Done button is the only exit wired up here.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_accessories);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);

        TextView textView_title = dialog.findViewById(R.id.textView_title);
        textView_title.setText("Select feature");
        textView_title.setTypeface(typefaceSemiBold);
        // The size check fills the list only once, which keeps the six names from being added
        // again on each opening and keeps earlier selections.
        if (accessories_list.size() == 0) {
            for (int i = 0; i < accessories.length; i++) {
                Accessories accessories1 = new Accessories();
                accessories1.setName(accessories[i]);
                accessories_list.add(accessories1);
            }
        }

        ListView listView_accessories = dialog.findViewById(R.id.listView_accessories);

        // The adapter gets the same list whose isSelected flags the Done handler reads.
        listView_accessories.setAdapter(new AccessoriesAdapter((Activity) context, accessories_list, "OpenSans-Regular.ttf"));

        TextView textView_done = dialog.findViewById(R.id.textView_done);

        textView_title.setTypeface(typefaceSemiBold);
        textView_done.setTypeface(typefaceSemiBold);

        textView_done.setOnClickListener(v -> {
            // Selected names are joined with commas in list order; for example, selecting
            // Nightclub and Internet gives "Nightclub,Internet", and the empty-string check keeps
            // a comma from leading.
            String features = "";
            for (int i = 0; i < accessories_list.size(); i++) {
                if (accessories_list.get(i).isSelected()) {
                    if (features.equals("")) {
                        features = accessories_list.get(i).getName();
                    } else {
                        features += "," + accessories_list.get(i).getName();
                    }
                }
            }
            if (dialog.isShowing())
                dialog.dismiss();

            // With nothing selected the field is cleared, so a later submit sends an empty feature
            // value.
            if (features.equals("")) {
                editText_feature.setText(null);
            } else {
                editText_feature.setText(features);
            }

        });

        ImageView canceldialogBrand = dialog.findViewById(R.id.cancel_dialogBrand);
        // Hidden, so its dismiss listener cannot be reached while it stays gone.
        canceldialogBrand.setVisibility(View.GONE);
        canceldialogBrand.setOnClickListener(v -> {
            if (dialog.isShowing())
                dialog.dismiss();
        });

        dialog.show();
    }

}
