/*
 * Builds the extra form section for a general services ad that asks for a price, a seller type and
 * a service type chosen from a fixed list, then checks and posts it. The host must call getView
 * first, since it inflates the layout, binds the widgets and wires the events that checkData and
 * submitData depend on. Typing in the price box recolours it at once, and tapping the type box
 * opens a full-screen picker that writes the chosen name back into that box. checkData marks each
 * empty required box in red and scrolls only to the first failure. submitData packs the form
 * values, the host's title and description and the first user detail record into a map for
 * SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.services;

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

public class OtherServices implements CallBack {
    private TextView textView_required_details;
    private TextInputLayout input_layout_price, input_layout_select_type;
    private EditText editText_price, editText_select_type;
    private TextView textView_sellerType;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual;
    private RadioButton radioButton_agency;
    private Context context;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    /**
     * Inflated root, set by getView; submitData searches it for the checked seller-type button.
     */
    View view;
    private Typeface typeface;
    private Typeface typefaceSemiBold;
    private Typeface typefaceBold;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    private EditText title, desc;
    /**
     * Rebuilt from typeOtherServices each time the picker opens, and read by the picker's click
     * handler to find the chosen name by list position.
     */
    ArrayList<ModelPostAdBrand> arraytypeOtherServices = new ArrayList<ModelPostAdBrand>();
    ModelPostAdBrand modelBrand;
    /**
     * Fixed choices shown in the type picker; their order gives the list positions.
     */
    String typeOtherServices[] = {"DJ", "Events & Party Planners", "Placement & Recruitment agences", "Printing Services", "Other Services"};

    public OtherServices(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // The cast requires the context to be an Activity; the view is inflated without a parent
        // for the host to attach.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_health_and_beauty, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_sellerType = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_agency = (RadioButton) view.findViewById(R.id.radioButton_agency);
        input_layout_select_type = (TextInputLayout) view.findViewById(R.id.input_layout_select_type);
        editText_select_type = (EditText) view.findViewById(R.id.editText_select_type);
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_sellerType.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_agency.setTypeface(typeface);
        // The type box gets the regular font like the other inputs; the semibold font is kept for
        // the picker's title.
        input_layout_select_type.setTypeface(typeface);
        editText_select_type.setTypeface(typeface);

        setEvent();
        return view;
    }

    /**
     * isError is the result of checks already run by the caller, and each failing box scrolls into
     * view only while no failure has been recorded. For example, with false passed in and both
     * boxes empty, only the price box (checked first) is scrolled to, and true is returned.
     */
    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

        }
        // The type box has no text watcher, so its colour changes only here, even after a choice
        // is made in the picker.
        if (editText_select_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_select_type);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_select_type, 600);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_select_type.getCurrentHintTextColor(), input_layout_select_type);

        }
        return isError;
    }

    @Override
    public void submitData() {
        try {
            //Hit Service
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            // With no button checked the id is -1, so the lookup yields null and the getText call
            // below throws into the catch.
            RadioButton radioButton_seller_type = (RadioButton) view.findViewById(selectedId);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state and city go out as fixed codes, not values read from the form.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton_seller_type.getText().toString());
            // Sends whatever text the picker put in the type box.
            hashMap.put("type", editText_select_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Needs at least one user detail record; an empty list throws and is handled by the
            // catch.
            hashMap.put("first_name",userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email",userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no",userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // On any exception the callback still fires, with empty strings and null, so the
            // caller learns that the submission ended.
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
                // Live version of the price check in checkData, without scrolling.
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
        // The type box is filled only by the picker opened on a tap.
        editText_select_type.setOnClickListener(view -> opentypeOtherServicesDialog());
    }

    private void opentypeOtherServicesDialog() {
        // Clearing first keeps the list from growing with duplicates each time the picker is
        // reopened.
        arraytypeOtherServices.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does not dismiss it; it closes only through a list
        // choice or the cancel icon.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        // Wraps each fixed name in a model object because the adapter expects brand models.
        for (int i = 0; i < typeOtherServices.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeOtherServices[i]);
            arraytypeOtherServices.add(modelBrand);

        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraytypeOtherServices, "OpenSans-Regular.ttf"));

        // The position indexes arraytypeOtherServices, which holds the same order as
        // typeOtherServices, so position 1 writes its second name into the box.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            input_layout_select_type.setHint("Select Type");
            editText_select_type.setText(arraytypeOtherServices.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancelling leaves the type box unchanged.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }
}
