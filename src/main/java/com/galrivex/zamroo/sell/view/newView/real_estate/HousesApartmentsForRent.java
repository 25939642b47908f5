/*
 * Builds and runs one form for posting a property ad, covering price, rooms, area, furnishing,
 * amenities, parking and security deposit, through the CallBack methods getView, checkData and
 * submitData. getView must run first: it inflates the layout, stores every widget in a field,
 * applies the fonts and wires the listeners, and the other methods read those fields. checkData
 * marks each empty required field red and scrolls to the first one. submitData collects field
 * text, radio choices, the amenity strings and the user's details into a map and hands it, with
 * the image paths, to SubmitPostData. Property type and furnished type are picked from
 * single-choice list dialogs, while amenities come from a multi-select dialog whose choices are
 * kept in field lists between openings.
 */
package com.galrivex.zamroo.sell.view.newView.real_estate;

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
import com.galrivex.zamroo.sell.adapter.AccessoriesAdapter;
import com.galrivex.zamroo.sell.entity.Accessories;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps all form state in instance fields, so one instance serves a single form view; the context
 * is cast to Activity in several places and must be one.
 */
public class HousesApartmentsForRent implements CallBack {

    Context context;
    EventCallBack eventCallBack;
    ScrollView scrollView;
    ModelSelectSubcategory subcategory;
    View view;
    /**
     * Image paths passed through unchanged to SubmitPostData, and to eventCallBack when submission
     * fails.
     */
    ArrayList<String> imagesList;
    EditText editText_price, editText_property_type, editText_number_of_rooms, editText_area, editText_furnushed_type, editText_flat_amenities, editText_society_amenities, editText_security_deposit;
    TextInputLayout input_layout_price, input_layout_property_type, input_layout_no_of_rooms, input_layout_area, input_layout_furnished_type, input_layout_flat_ameneties, input_layout_society_amenities, input_layout_security_deposit;
    RadioGroup radioGroup_carparking, radioGroup_seller_type;
    RadioButton radioButton_covered, radioButton_open, radioButton_individual, radioButton_dealer;
    TextView textView_required_details, textView_optional_details, textView_seller_type;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    /**
     * Built lazily on the first opening of the matching amenities dialog and then reused, so the
     * same Accessories objects and their selected flags back every later opening.
     */
    ArrayList<Accessories> society_amenities_list = new ArrayList<>();
    ArrayList<Accessories> flat_amenities_list = new ArrayList<>();

    /**
     * Comma-joined amenity names written by the dialog's Done button; submitData sends these, not
     * the EditText text, and they stay empty if Done is never pressed.
     */
    String flat_amenities = "", society_amenities = "";
    /*alert dialog*/
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Scratch reference reused for each entry built in openAlertDialog.
     */
    ModelPostAdBrand modelBrand;
    UserDetailModel userDetailModel;
    /**
     * Title and description inputs belong to the caller; this class reads them only in submitData.
     */
    EditText title, desc;

    /**
     * Only stores references; no view work happens until getView is called.
     */
    public HousesApartmentsForRent(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList
            , ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.userDetailModel = userDetailModel;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public View getView() {
        // Inflated with a null parent, so the caller is expected to attach the returned view
        // itself.
        view = ((Activity)context).getLayoutInflater().inflate(R.layout.view_houses_apartment_for_sale, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        input_layout_area = (TextInputLayout) view.findViewById(R.id.input_layout_area);
        editText_area = (EditText) view.findViewById(R.id.editText_area);
        input_layout_furnished_type = (TextInputLayout) view.findViewById(R.id.input_layout_furnished_type);
        editText_furnushed_type = (EditText) view.findViewById(R.id.editText_furnished_type);
        input_layout_no_of_rooms = (TextInputLayout) view.findViewById(R.id.input_layout_no_bedroom);
        editText_number_of_rooms = (EditText) view.findViewById(R.id.editText_no_bedroom);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        input_layout_property_type = (TextInputLayout) view.findViewById(R.id.input_layout_property_type);
        editText_property_type = (EditText) view.findViewById(R.id.editText_property_type);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_flat_ameneties = (TextInputLayout) view.findViewById(R.id.input_layout_flat_amenities);
        editText_flat_amenities = (EditText) view.findViewById(R.id.editText_flat_amenities);
        input_layout_society_amenities = (TextInputLayout) view.findViewById(R.id.input_layout_society_amenities);
        editText_society_amenities = (EditText) view.findViewById(R.id.editText_society_amenities);
        radioGroup_carparking = (RadioGroup) view.findViewById(R.id.radioGroup_carparking);
        radioButton_covered = (RadioButton) view.findViewById(R.id.radioButton_covered);
        radioButton_open = (RadioButton) view.findViewById(R.id.radioButton_open);
        input_layout_security_deposit = (TextInputLayout) view.findViewById(R.id.input_layout_security_deposit);
        editText_security_deposit = (EditText) view.findViewById(R.id.editText_security_deposit);
        // Fonts are loaded from assets on every getView call and shared by the dialogs, which is
        // why the dialogs also depend on getView having run.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_property_type.setTypeface(typeface);
        editText_property_type.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_property_type.setTypeface(typeface);
        editText_property_type.setTypeface(typeface);
        radioButton_covered.setTypeface(typeface);
        radioButton_open.setTypeface(typeface);

        // Must follow the findViewById calls above, because setEvent attaches listeners to the
        // fields they assign.
        setEvent();


        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Blank means empty after trimming, so input of only spaces counts as missing.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), this.input_layout_price);
            // Scrolls only for the first blank field found, since isError is still false at that
            // point. Example: price filled, property type blank: that field turns red and scrolls
            // with 600, then a blank rooms field turns red but does not scroll.
            if(!isError) Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // A filled field goes back to its hint colour, which clears red left by an earlier
            // failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), this.input_layout_price);
        }

        if (editText_property_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), this.input_layout_property_type);
            if(!isError) Util.smoothScroll(scrollView, editText_property_type, 600);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_property_type.getCurrentHintTextColor(), this.input_layout_property_type);
        }

        if (editText_number_of_rooms.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), this.input_layout_no_of_rooms);
            if(!isError) Util.smoothScroll(scrollView, editText_number_of_rooms, 700);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_number_of_rooms.getCurrentHintTextColor(), this.input_layout_no_of_rooms);
        }

        if (editText_area.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), this.input_layout_area);
            if(!isError) Util.smoothScroll(scrollView, editText_area, 800);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_area.getCurrentHintTextColor(), this.input_layout_area);
        }

        if (editText_furnushed_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), this.input_layout_furnished_type);
            if(!isError) Util.smoothScroll(scrollView, editText_furnushed_type, 900);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_furnushed_type.getCurrentHintTextColor(), this.input_layout_furnished_type);
        }

        return isError;
    }

    @Override
    public void submitData() {
        try {
            // If no button in a group is checked, getCheckedRadioButtonId returns -1. findViewById
            // then yields null, and the getText call below throws. The catch at the end logs that
            // and reports the failure to eventCallBack, so nothing is submitted.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            int selectedIdCar = radioGroup_carparking.getCheckedRadioButtonId();
            RadioButton radioButtonCar = (RadioButton) view.findViewById(selectedIdCar);

            HashMap<String, String> hashMap = new HashMap<>();

            // Category and subcategory ids come from the subcategory chosen before this form was
            // built.
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("priceselect", "6");
            hashMap.put("title", title.getText().toString());
            hashMap.put("price", editText_price.getText().toString());
            // Sends the visible label of the checked seller-type button, not its id.
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("Property_Type", editText_property_type.getText().toString());
            hashMap.put("area", editText_area.getText().toString());
            hashMap.put("room", editText_number_of_rooms.getText().toString());
            // These two keys contain spaces and must match exactly what the receiving side
            // expects.
            hashMap.put("Flat Amenities", flat_amenities);
            hashMap.put("Society Amenities", society_amenities);
            hashMap.put("security_deposit", editText_security_deposit.getText().toString());
            hashMap.put("Furnished", editText_furnushed_type.getText().toString());
            hashMap.put("car", radioButtonCar.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Name, email and mobile are all read from the first entry of the user details list;
            // an empty list throws and falls into the catch.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("cmdSubmit", "Submit");

            // The map and image list are handed over as they are; submission result reporting is
            // left to SubmitPostData and eventCallBack.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Reports failure through the same callback as a finished network task, using empty
            // strings and a null result.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Only the price field gets live colouring; the other required fields update their colour only
     * on the next checkData call.
     */
    private void setEvent() {
        this.editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recolours on every keystroke without scrolling, so clearing the price turns it
                // red at once and typing restores the hint colour.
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

        // The amenity and type fields open dialogs on click; the strings passed must match the
        // exact values the dialog methods compare against.
        this.editText_flat_amenities.setOnClickListener(view -> openAmenitiesDialog("Flat Amenities"));

        this.editText_society_amenities.setOnClickListener(view -> openAmenitiesDialog("Society Amenities"));

        this.editText_furnushed_type.setOnClickListener(view -> openAlertDialog("Select Furnished Type"));

        this.editText_property_type.setOnClickListener(view -> openAlertDialog("Select Property Type"));
    }

    /**
     * Runs in two modes chosen by viewName: exactly "Flat Amenities" uses the flat list, any other
     * value uses the society list.
     */
    private void openAmenitiesDialog(String viewName) {

        // Full-screen and not cancelable, so back presses and outside taps do not close it; with
        // the cancel icon hidden below, Done is the only way out.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_accessories);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);
        TextView textView_title = (TextView) dialog.findViewById(R.id.textView_title);
        // For example "Flat Amenities" gives the heading "Select Flat Amenities".
        textView_title.setText("Select " + viewName);
        textView_title.setTypeface(typefaceSemiBold);

        if (viewName.equals("Flat Amenities")) {

            String[] accessories = context.getResources().getStringArray(R.array.flatamenities);
            // Filled only while the list is empty, so reopening keeps the existing objects and
            // does not add duplicates.
            if (flat_amenities_list.size() == 0) {
                for (int i = 0; i < accessories.length; i++) {
                    Accessories accessory = new Accessories();
                    accessory.setName(accessories[i]);
                    flat_amenities_list.add(accessory);
                }
            }

            ListView listView_accessories = (ListView) dialog.findViewById(R.id.listView_accessories);
            // The adapter receives the field list itself, so selections made in the list are
            // stored on the objects that Done reads later.
            listView_accessories.setAdapter(new AccessoriesAdapter((Activity) context, flat_amenities_list, "OpenSans-Regular.ttf"));
        } else {
            String[] accessories = context.getResources().getStringArray(R.array.society_amenities);
            if (society_amenities_list.size() == 0) {
                for (int i = 0; i < accessories.length; i++) {
                    Accessories accessory = new Accessories();
                    accessory.setName(accessories[i]);
                    society_amenities_list.add(accessory);
                }
            }
            ListView listView_accessories = (ListView) dialog.findViewById(R.id.listView_accessories);
            listView_accessories.setAdapter(new AccessoriesAdapter((Activity) context, society_amenities_list, "OpenSans-Regular.ttf"));
        }

        TextView textView_done = (TextView) dialog.findViewById(R.id.textView_done);
        textView_title.setTypeface(typefaceSemiBold);
        textView_done.setTypeface(typefaceSemiBold);
        textView_done.setOnClickListener(v -> {
            // Joins the names of selected items in list order with a bare comma; for example, with
            // items A, B and C where A and C are selected, the result is "A,C".
            String s = "";
            // Dismissing first is harmless because the selections live in the field lists, not in
            // the dialog.
            if (dialog.isShowing()) dialog.dismiss();
            if (viewName.equals("Flat Amenities")) {
                for (int j = 0; j < flat_amenities_list.size(); j++) {
                    if (flat_amenities_list.get(j).isSelected()) {
                        if (s.equals("")) {
                            s = flat_amenities_list.get(j).getName();
                        } else {
                            s = s + "," + flat_amenities_list.get(j).getName();
                        }
                    }
                }
                // Stored even when empty, so deselecting everything also clears what submitData
                // will send.
                flat_amenities = s;

                if (s.equals("")) {
                    // With nothing selected the field is cleared instead of being set to an empty
                    // joined string.
                    editText_flat_amenities.setText(null);
                } else {
                    editText_flat_amenities.setText(s);
                }

            } else {
                for (int j = 0; j < society_amenities_list.size(); j++) {
                    if (society_amenities_list.get(j).isSelected()) {
                        if (s.equals("")) {
                            s = society_amenities_list.get(j).getName();
                        } else {
                            s = s + "," + society_amenities_list.get(j).getName();
                        }
                    }
                }
                society_amenities = s;
                if (s.equals("")) {
                    editText_society_amenities.setText(null);
                } else {
                    editText_society_amenities.setText(s);
                }
            }
        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Hidden in this dialog, so its click listener never runs here.
        canceldialogBrand.setVisibility(View.GONE);
        canceldialogBrand.setOnClickListener(v -> {
            if (dialog.isShowing()) dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The title is both the dialog heading and the mode switch: exactly "Select Property Type"
     * loads the flat type array, and any other title loads the furnished array.
     */
    private void openAlertDialog(String title) {
        // The list is a shared field, so clearing it first stops each opening from appending a
        // second copy of the entries.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the dialog closes only through the cancel icon or by picking an item.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setText(title);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        ListView listViewFurnished = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        String[] array;
        if (title.equals("Select Property Type")) {
            array = context.getResources().getStringArray(R.array.flat_type);
        } else {
            array = context.getResources().getStringArray(R.array.furnished_array);
        }

        for (int i = 0; i < array.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(array[i]);
            arraylistBrand.add(modelBrand);
        }
        // The adapter is given the field list freshly filled above.
        listViewFurnished.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));


        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing with the cancel icon leaves the target field unchanged.
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());
        listViewFurnished.setOnItemClickListener((adapterView, view, position, id) -> {
            // Reads the tapped entry from the adapter, then writes its text into the EditText that
            // checkData validates and submitData sends.
            ModelPostAdBrand value = (ModelPostAdBrand) adapterView.getAdapter().getItem(position);
            if (title.equals("Select Property Type")) {
                editText_property_type.setText(value.getBrand());
            } else {
                editText_furnushed_type.setText(value.getBrand());
            }
            // Closes as soon as an item is picked, so each opening allows a single choice.
            dialog.dismiss();
        });

        dialog.show();
    }
}
