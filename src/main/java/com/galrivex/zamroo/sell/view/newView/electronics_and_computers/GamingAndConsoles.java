/*
 * Builds the gaming-and-consoles part of a sell-ad form, checks its required fields and posts the
 * ad. getView inflates the layout, keeps its widgets in fields, applies fonts and attaches
 * listeners through setEvent. checkData and submitData read those same fields, so getView must run
 * before either of them. checkData marks an empty price or product type in red and scrolls only to
 * the first problem. submitData gathers the field text, the checked radio labels and the user
 * details into a map and passes it to SubmitPostData; the product type itself is picked in a
 * dialog whose list depends on the checked product radio button.
 */
package com.galrivex.zamroo.sell.view.newView.electronics_and_computers;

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
import android.widget.AdapterView;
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

public class GamingAndConsoles implements CallBack {
    /**
     * Holds the inflated layout; submitData and openProductTypeDialog find the checked radio
     * buttons through it, so it stays null until getView has run.
     */
    View view;
    Context context;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;

    TextView textView_required_details;

    TextInputLayout input_layout_price;
    EditText editText_price;

    TextView textView_condition;
    RadioGroup radioGroup_condition;

    /**
     * The checked button's label picks which list the product type dialog shows: "Games",
     * "Consoles", or the accessories list for any other label.
     */
    RadioGroup radioGroup_Product_postad_GammingConsol;
    RadioButton radioButton_used;

    RadioButton radioButton_new;

    TextView textView_seller_type;

    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual;
    RadioButton radioButton_dealer;

    TextInputLayout input_layout_product_type;
    EditText editText_product_type;

    Typeface typeface, typefaceSemiBold, typefaceBold;

    /**
     * Reused each time the dialog opens; openProductTypeDialog clears it first so entries from an
     * earlier opening are not added twice.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();

    /**
     * These three arrays are the fixed choices for the product type dialog, one per product radio
     * button.
     */
    String[] typeGammesGamingConsole = {"Action", "Adventure", "Compilations", "First-Person Shooters", "Parlor Games", "PC Games", "Racing", "Role Playing", "Simulation", "Soccer", "Tactical Shooters", "Tennis", "Virtual Life"};
    String[] typeConsolesGamingConsole = {"Arcade", "Dreamcast", "Game Boy", "Game Boy Advance", "Gamecube", "Nintendo Wii", "Playstation 1", "Playstation 2", "Playstation 3", "PSP", "Sega", "Super Nintendo", "Xbox", "Xbox 360"};
    String[] typeAccessoriesGamingConsole = {"Adapters", "Cables", "Cases", "Chargers", "Controllers", "Converters", "Guns", "Headsets", "Kinect", "Memory Cards", "Network Adapters", "Playstation Move", "Power Supply", "Wii Fit"};


    /**
     * Scratch reference that is reassigned for each list entry the dialog builds.
     */
    ModelPostAdBrand modelBrand;

    /**
     * Only stores references; no widget is touched until getView inflates the layout.
     */
    public GamingAndConsoles(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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

        // Casts context to Activity to reach its inflater, so a non-Activity context throws
        // ClassCastException here; the null parent means the caller attaches the returned view
        // itself.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_gaming_and_consoles, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);

        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);

        textView_condition = (TextView) view.findViewById(R.id.textView_condition);
        radioGroup_condition = (RadioGroup) view.findViewById(R.id.radioGroup_condition);

        radioGroup_Product_postad_GammingConsol = (RadioGroup) view.findViewById(R.id.radioGroup_Product_postad_GammingConsol);
        radioButton_used = (RadioButton) view.findViewById(R.id.radioButton_used);

        radioButton_new = (RadioButton) view.findViewById(R.id.radioButton_new);

        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);

        input_layout_product_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        editText_product_type = (EditText) view.findViewById(R.id.editText_product_type);

        // The font files are loaded from assets again on every getView call.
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


        // Must come after the lookups above, because the listeners are attached to the fields just
        // assigned.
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
            // A filled field gets its hint color back, which clears any red left by an earlier
            // failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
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

    @Override
    public void submitData() {

        try {
            // If a group has no checked button, getCheckedRadioButtonId returns -1 and
            // findViewById yields null. The getText call below then throws, and the catch reports
            // it to eventCallBack.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedId_product = radioGroup_Product_postad_GammingConsol.getCheckedRadioButtonId();
            RadioButton radioButton_product = (RadioButton) view.findViewById(selectedId_product);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            // Keys name the fields of the submitted form; every value is a string.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());

            hashMap.put("title", title.getText().toString());
            // Sent with the same value whatever the user entered, like state, city, landmark and
            // cmdSubmit below.
            hashMap.put("priceselect", "6");

            hashMap.put("price", editText_price.getText().toString());
            // The seller type goes under the key "you" as the checked button's visible label, not
            // its id.
            hashMap.put("you", radioButton.getText().toString());

            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("type", radioButton_product.getText().toString());
            hashMap.put("product", editText_product_type.getText().toString());

            hashMap.put("desc", desc.getText().toString());
            // Name, email and mobile come from the first entry of the user details list only.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The map, the image list and eventCallBack are handed over together, and execute
            // starts the submission.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Any failure while building the map is reported with empty strings and a null in
            // place of a result, so the caller is notified even though nothing was sent.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }

    private void setEvent() {
        // Only the price is re-colored as the user types; product type is filled from the dialog
        // and is re-colored only when checkData runs.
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

        // Product type is chosen by tapping the field, which opens the list dialog; the chosen
        // entry is written back with setText.
        editText_product_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductTypeDialog();

            }
        });
    }

    /**
     * Builds a new full-screen dialog on each call, fills arraylistBrand from the array that
     * matches the checked product radio button, and writes the tapped entry into the product type
     * field.
     */
    private void openProductTypeDialog() {

        arraylistBrand.clear();

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back button and outside taps do not close it; only a list tap or
        // the cancel image dismisses it.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);


        int selectedId = radioGroup_Product_postad_GammingConsol.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
        // Labels are compared without regard to case, so "games" also matches; every other label
        // reaches the accessories branch.
        if (radioButton.getText().toString().equalsIgnoreCase("Games")) {

            for (int i = 0; i < typeGammesGamingConsole.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(typeGammesGamingConsole[i]);
                arraylistBrand.add(modelBrand);
            }

        } else if (radioButton.getText().toString().equalsIgnoreCase("Consoles")) {

            for (int i = 0; i < typeConsolesGamingConsole.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(typeConsolesGamingConsole[i]);
                arraylistBrand.add(modelBrand);
            }

        } else {
            for (int i = 0; i < typeAccessoriesGamingConsole.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(typeAccessoriesGamingConsole[i]);
                arraylistBrand.add(modelBrand);
            }

        }

        // The adapter and the click handler share arraylistBrand, so a click position indexes the
        // same entry that was shown at that row.
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        listviewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Resets the hint to "Product Type" before the chosen text is written into the
                // field.
                input_layout_product_type.setHint("Product Type");
                editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());

            }
        });

        // Closes the dialog without changing the product type field, so any earlier choice stays.
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
