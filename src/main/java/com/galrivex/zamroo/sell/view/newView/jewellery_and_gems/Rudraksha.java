/*
 * Builds the Rudraksha sub-form of the sell screen, with a price field, an individual/dealer
 * seller choice and a read-only-style type field filled from a full-screen picker dialog. getView
 * inflates the layout, hides the sub-type input and wires two handlers: a live price check and a
 * click on the type field that opens the picker. checkData requires both price and type, and
 * submitData sends them with the user's contact details through SubmitPostData. getView has to run
 * first, since every other method reads the widget fields it sets.
 */
package com.galrivex.zamroo.sell.view.newView.jewellery_and_gems;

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

public class Rudraksha implements CallBack {

    TextView textView_required_details;
    TextInputLayout input_layout_price;
    EditText editText_price;

    TextView textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual;
    RadioButton radioButton_dealer;
    Context context;
    View view;
    Typeface typeface;
    Typeface typefaceSemiBold;
    Typeface typefaceBold;

    TextInputLayout input_layout_type;
    EditText editText_type;
    TextInputLayout input_layout_sub_type;
    EditText editText_sub_type;

    /**
     * Scratch holder reused while filling the picker list; each loop pass points it at a new
     * entry.
     */
    ModelPostAdBrand modelMake;
    /**
     * Backing list for the picker adapter; item clicks look up the chosen text here by list
     * position.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    UserDetailModel userDetailModel;
    ModelSelectSubcategory subcategory;
    /**
     * The 18 picker choices, in display order; a row's position in the dialog equals its index
     * here.
     */
    String[] typeRudraksha={"1 Mukhi","2 Mukhi","3 Mukhi","4 Mukhi","5 Mukhi","6 Mukhi","7 Mukhi","8 Mukhi","9 Mukhi","10 Mukhi","11 Mukhi","12 Mukhi","13 Mukhi"
    ,"14 Mukhi","15 Mukhi","16 Mukhi","17 Mukhi","Other Combinations"
    };
    EventCallBack eventCallBack;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;

    public Rudraksha(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList,
                     ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated with no parent; the caller attaches the returned view, and a second call swaps
        // every widget field for a new set.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_jewellery_and_gems, null);

        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        input_layout_type = (TextInputLayout) view.findViewById(R.id.input_layout_type);
        editText_type = (EditText) view.findViewById(R.id.editText_type);
        input_layout_sub_type = (TextInputLayout) view.findViewById(R.id.input_layout_sub_type);
        editText_sub_type = (EditText) view.findViewById(R.id.editText_sub_type);

        // The layout also has a sub-type input, which this form hides and never reads or checks.
        input_layout_sub_type.setVisibility(View.GONE);

        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_type.setTypeface(typeface);
        editText_type.setTypeface(typeface);

        // Called last because both handlers need editText_price and editText_type, which are only
        // set by the lookups above.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Example: called with false when both fields are empty, the price check scrolls and sets
        // the flag, so the type field turns red without a second scroll, and true comes back.
        boolean isErr = isError;
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr) Util.smoothScroll(scrollView, editText_price, 500);
            isErr = true;
        } else
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

        if (editText_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_type);
            // Uses a 600 scroll argument where the price check uses 500; both go to
            // Util.smoothScroll.
            if (!isErr) Util.smoothScroll(scrollView, editText_type, 600);
            isErr = true;
        } else
            Util.setInputTextLayoutColor(editText_type.getCurrentHintTextColor(), input_layout_type);

        return isErr;

    }

    @Override
    public void submitData() {
        try {
            // With no seller button checked, the id is -1, findViewById returns null, and reading
            // its text throws into the catch below, so no post is made.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton selectedRadioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", selectedRadioButton.getText().toString());
            // The picker text is sent under the type key; the other keys match the Parad and
            // VastuServices forms except that no whatsapp entry is added here.
            hashMap.put("type", editText_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact values come from the first user detail; an empty list throws and ends in the
            // failure callback.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData;
            submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Failure goes to the same callback method a finished upload uses, with empty strings
            // and null.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Runs on each text change, so the red marking follows the price as it is typed or
                // cleared.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

            }
        });


        // The type is chosen by tapping the field, which opens the picker; the typed text is only
        // changed there or by typing.
        editText_type.setOnClickListener(v -> opentypeRudrakshaDialog());
    }

    private void opentypeRudrakshaDialog() {
        // Cleared first because the list is a field; without this, each reopening would append
        // another 18 rows.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does not close it; only a list tap or the cancel image
        // does.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        // The header text is set in code, which overrides whatever the shared brand dialog layout
        // holds.
        txt_ActionBar_dialogBrand.setText("Select Type");


        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        for (int i = 0; i < typeRudraksha.length; i++) {
            modelMake = new ModelPostAdBrand();
            modelMake.setBrand(typeRudraksha[i]);
            arraylistBrand.add(modelMake);
        }
        // The dialog reuses the brand adapter and model, storing each type string as a brand.
        BrandAdapter adapterBrand = new BrandAdapter((Activity) context,
                arraylistBrand, "OpenSans-Regular.ttf");
        listviewBrand.setAdapter(adapterBrand);

        listviewBrand.setOnItemClickListener((arg0, arg1, position, arg3) -> {

            // close the dialog and fill in the chosen type

            dialog.dismiss();
            // Sets the type field's hint to match the picker title, then writes the chosen text,
            // which the type check in checkData reads.
            input_layout_type.setHint("Select Type");
            editText_type.setText(arraylistBrand.get(position).getBrand().toString());

        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing this way leaves the type field unchanged.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
