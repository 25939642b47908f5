/*
 * Builds the serviced-apartment form for posting an ad and submits what the user entered. getView
 * inflates the layout, binds the widgets, applies fonts and attaches listeners, so it must run
 * before checkData or submitData, which read those widgets. checkData marks an empty price or room
 * count in red and scrolls to the first such field. submitData packs the field values, category
 * ids, title, description and the first user's contact details into a string map and hands it,
 * with the image list, to SubmitPostData. Both amenity fields open a full-screen picker whose
 * choices persist in two lists and come back as comma-joined text.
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
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.adapter.AccessoriesAdapter;
import com.galrivex.zamroo.sell.entity.Accessories;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class ServicedApartments implements CallBack {

    /**
     * Root of the inflated layout, set in getView; submitData finds the checked seller-type button
     * through it.
     */
    View view;
    Typeface typefaceBold, typeface, typefaceSemiBold;
    Context context;
    EventCallBack eventCallBack;
    /**
     * Choices for the "Additional Services" picker, filled on its first opening and reused
     * afterwards so each item's selected flag survives closing and reopening the dialog.
     */
    ArrayList<Accessories> society_amenities_list = new ArrayList<>();
    /**
     * Choices for the "Room Amenities" picker, kept across openings in the same way as the society
     * list.
     */
    ArrayList<Accessories> flat_amenities_list = new ArrayList<>();
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    UserDetailModel userDetailModel;
    EditText title, desc;
    //    Required Details
    TextView textView_required_details, textView_seller_type;
    TextInputLayout input_layout_price, input_layout_no_of_rooms;
    EditText editText_price, editText_no_of_rooms;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual, radioButton_dealer;
    TextView textView_optional_details;
    //    Optional Details
    TextInputLayout input_layout_flat_amenities, input_layout_society_amenities;
    EditText editText_flat_amenities, editText_society_amenities;

    /**
     * Only stores references; no widget exists until getView is called.
     */
    public ServicedApartments(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // The cast needs an Activity context; any other Context type throws ClassCastException
        // here.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_serviced_apartments, null);

//        Required Details
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        editText_price = (EditText) view.findViewById(R.id.editText_price);

        // The room count is bound to the bedroom ids of this layout.
        input_layout_no_of_rooms = (TextInputLayout) view.findViewById(R.id.input_layout_no_bedroom);
        editText_no_of_rooms = (EditText) view.findViewById(R.id.editText_no_bedroom);

//        Optional Details
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);


        input_layout_flat_amenities = (TextInputLayout) view.findViewById(R.id.input_layout_flat_amenities);
        editText_flat_amenities = (EditText) view.findViewById(R.id.editText_flat_amenities);

        input_layout_society_amenities = (TextInputLayout) view.findViewById(R.id.input_layout_society_amenities);
        editText_society_amenities = (EditText) view.findViewById(R.id.editText_society_amenities);

//        Typeface
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

//        Required Details
        textView_required_details.setTypeface(typefaceSemiBold);
        // Only the widgets listed here get the loaded fonts; the room count and society amenity
        // widgets keep the fonts set in the layout.
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_flat_amenities.setTypeface(typeface);
        editText_flat_amenities.setTypeface(typeface);

        // Listeners go on only after every widget above is bound, because setEvent dereferences
        // them.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Price is trimmed, so a value of only spaces counts as empty.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_price, 500);
            }
        } else {
            // Setting the hint colour clears any red left from an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        // Unlike price, the room count is not trimmed, so a value of only spaces passes this
        // check.
        if (editText_no_of_rooms.getText().toString().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_no_of_rooms);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_no_of_rooms, 700);
            }
        } else {
            Util.setInputTextLayoutColor(editText_no_of_rooms.getCurrentHintTextColor(), input_layout_no_of_rooms);
        }
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // When no radio button is checked, the id is -1 and findViewById returns null. The
            // getText call below then throws, and the catch logs it and reports the failure to
            // eventCallBack, so nothing is posted.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();//Get Id of selected radio Button
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            // Every value is a string; fields that are left empty are still sent as empty strings.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("priceselect", "6");
            hashMap.put("title", title.getText().toString());
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("room", editText_no_of_rooms.getText().toString());
            // This form has no area or bathroom inputs, so both keys are sent empty.
            hashMap.put("area", "");
            hashMap.put("bathroom", "");
            // Each amenity field holds the comma-joined names chosen in its picker, or is empty
            // when nothing was chosen.
            hashMap.put("flat-amenities", editText_flat_amenities.getText().toString());
            hashMap.put("society-amenities", editText_society_amenities.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Needs at least one entry in the user details list, or get(0) throws. That exception
            // is caught below, logged and reported to eventCallBack.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("cmdSubmit", "Submit");
            hashMap.put("landmark", "");

            // The request is started inside the try, so anything thrown while the map is being
            // built skips it and goes to the catch.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // The failure is reported with two empty strings and a null, along with the same image
            // list that would have been sent.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Re-colours the price layout on every edit, so the red clears as soon as non-blank text
        // is typed and returns when the field is emptied. The room count has no watcher, so its
        // red stays until checkData runs again.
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
        // The label passed here also chooses the list inside openAmenitiesDialog, so it must stay
        // exactly "Room Amenities".
        editText_flat_amenities.setOnClickListener(view -> {
            openAmenitiesDialog("Room Amenities");
        });
        editText_society_amenities.setOnClickListener(view -> {
            openAmenitiesDialog("Additional Services");
        });
    }

    /**
     * viewName sets the title and chooses the list: "Room Amenities" uses the flat list, and any
     * other name uses the society list.
     */
    private void openAmenitiesDialog(String viewName) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_accessories);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does not close it; with the cancel icon hidden below,
        // Done is the only shown control that closes it.
        dialog.setCancelable(false);

        TextView textView_title = (TextView) dialog.findViewById(R.id.textView_title);
        textView_title.setText("Select " + viewName);
        textView_title.setTypeface(typefaceSemiBold);

        if (viewName.equals("Room Amenities")) {
            String[] accessories = context.getResources().getStringArray(R.array.flatamenities);
            // The string array is read on every call, but the list is filled only while empty, so
            // earlier selections are not reset.
            if (flat_amenities_list.size() == 0) {
                for (int i = 0; i < accessories.length; i++) {
                    Accessories accessory = new Accessories();
                    accessory.setName(accessories[i]);
                    flat_amenities_list.add(accessory);
                }
            }
            final ListView listView_accessories = (ListView) dialog.findViewById(R.id.listView_accessories);
            // The adapter receives the shared list itself, and the Done handler later reads
            // isSelected from that same list.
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
            final ListView listView_accessories = (ListView) dialog.findViewById(R.id.listView_accessories);
            listView_accessories.setAdapter(new AccessoriesAdapter((Activity) context, society_amenities_list, "OpenSans-Regular.ttf"));
        }
        TextView textView_done = (TextView) dialog.findViewById(R.id.textView_done);

        textView_title.setTypeface(typefaceSemiBold);
        textView_done.setTypeface(typefaceSemiBold);

        // Dismisses first, then joins the selected names in list order with commas and no spaces.
        // For example, with A, B and C listed and A and C selected, the field gets "A,C"; with
        // none selected, the field is cleared with null.
        textView_done.setOnClickListener(v -> {
            String s = "";
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (viewName.equals("Room Amenities")) {
                for (int i = 0; i < flat_amenities_list.size(); i++) {
                    if (flat_amenities_list.get(i).isSelected()) {
                        if (s.equals("")) {
                            s = flat_amenities_list.get(i).getName();
                        } else {
                            s = s + "," + flat_amenities_list.get(i).getName();
                        }
                    }
                }
                if (s.equals("")) {
                    editText_flat_amenities.setText(null);
                } else {
                    editText_flat_amenities.setText(s);
                }
            } else {
                for (int i = 0; i < society_amenities_list.size(); i++) {
                    if (society_amenities_list.get(i).isSelected()) {
                        if (s.equals("")) {
                            s = society_amenities_list.get(i).getName();
                        } else {
                            s = s + "," + society_amenities_list.get(i).getName();
                        }
                    }
                }
                if (s.equals("")) {
                    editText_society_amenities.setText(null);
                } else {
                    editText_society_amenities.setText(s);
                }
            }
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Hidden, so its dismiss listener has no visible control to trigger it.
        canceldialogBrand.setVisibility(View.GONE);
        canceldialogBrand.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        // Shown only after the adapter and listeners are in place.
        dialog.show();
    }
}
