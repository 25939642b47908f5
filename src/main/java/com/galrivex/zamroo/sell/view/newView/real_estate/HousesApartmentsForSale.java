/*
 * Builds one section of a post-ad form for a property listing, validates its required fields and
 * sends the listing with its images. getView must run first: it inflates the layout and binds
 * every field that checkData, submitData and the listeners use. checkData marks empty required
 * fields red and scrolls to the first one. submitData gathers the field values, the host's title
 * and description and the user's contact details into a string map and hands it to SubmitPostData.
 * Click listeners open full-screen pick lists whose choices fill the text fields and the amenity
 * strings that submitData sends.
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
 * The host calls getView, then checkData, then submitData. Most fields are bound in getView, so
 * they are null until it has run.
 */
public class HousesApartmentsForSale implements CallBack {

    View view;
    TextView textView_required_details, textView_seller_type, textView_optional_details;
    RadioGroup radioGroup_seller_type, radioGroup_carparking;
    RadioButton radioButton_individual, radioButton_dealer, radioButton_covered, radioButton_open;
    EditText editText_price, editText_area, editText_furnushed_type, editText_property_type, editText_number_of_rooms, editText_society_amenities;
    EditText editText_flat_amenities, editText_security_deposit;
    TextInputLayout input_layout_price, input_layout_area, input_layout_furnished_type, input_layout_property_type, input_layout_no_of_rooms;
    TextInputLayout input_layout_society_amenities, input_layout_flat_ameneties, input_layout_security_deposit;

    /**
     * Holds only the last item created by the loop in openAlertDialog. Nothing reads it
     * afterwards.
     */
    ModelPostAdBrand modelBrand;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    Context context;

    /**
     * Comma-joined names of the chosen amenities. The Done button in openAmenitiesDialog writes
     * them and submitData sends them. They stay empty when nothing is chosen.
     */
    String flat_amenities = "", society_amenities = "";
    /**
     * Each list is filled on the first opening of its dialog and kept afterwards, so the same
     * Accessories objects, and any selection state they hold, are shown again on later openings.
     */
    ArrayList<Accessories> society_amenities_list = new ArrayList<>(), flat_amenities_list = new ArrayList<>();
    /**
     * One list is shared by both picker dialogs. openAlertDialog clears it before refilling it.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    EventCallBack eventCallBack;
    /**
     * Passed unchanged to SubmitPostData, and back to eventCallBack when submitData fails.
     */
    ArrayList<String> imagesList;
    ModelSelectSubcategory subcategory;
    /**
     * Used by checkData to scroll the first empty required field into view.
     */
    ScrollView scrollView;
    UserDetailModel userDetailModel;
    /**
     * Owned by the host form. This class only reads their text, in submitData.
     */
    EditText title, desc;

    /**
     * Stores references only. No view is created until getView is called.
     */
    public HousesApartmentsForSale(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // The context must be an Activity, or this cast throws ClassCastException. Each call
        // inflates a fresh layout and rebinds every field, so listeners and state from an earlier
        // call stay on the old views.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_houses_apartment_for_sale, null);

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
        // The security deposit field is hidden, and its text is not put into the submitted map.
        input_layout_security_deposit.setVisibility(View.GONE);


        // The fonts are loaded from assets again on every getView call. They are also used by both
        // dialogs, which is why getView must run before them.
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

        // Must come after the lookups above, because setEvent attaches listeners to the bound
        // fields.
        setEvent();
        return view;
    }


    @Override
    public boolean checkData(boolean isError) {
        boolean isErr = isError;

        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            // The third argument grows from 500 to 900 in the order the fields are checked: price,
            // property type, rooms, area, furnished type.
            if (!isErr) Util.smoothScroll(scrollView, editText_price, 500);
            isErr = true;
        } else {
            // Setting the layout back to the hint colour clears red left by an earlier failed
            // check once the field is filled.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if (editText_property_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_property_type);
            if (!isErr) Util.smoothScroll(scrollView, editText_property_type, 600);
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_property_type.getCurrentHintTextColor(), input_layout_property_type);
        }

        if (editText_number_of_rooms.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_no_of_rooms);
            if (!isErr) Util.smoothScroll(scrollView, editText_number_of_rooms, 700);
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_number_of_rooms.getCurrentHintTextColor(), input_layout_no_of_rooms);
        }

        if (editText_area.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_area);
            if (!isErr) Util.smoothScroll(scrollView, editText_area, 800);
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_area.getCurrentHintTextColor(), input_layout_area);
        }

        if (editText_furnushed_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_furnished_type);
            if (!isErr) Util.smoothScroll(scrollView, editText_furnushed_type, 900);
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_furnushed_type.getCurrentHintTextColor(), input_layout_furnished_type);
        }

        return isErr;
    }

    @Override
    public void submitData() {
        try {
            // getCheckedRadioButtonId returns -1 when no button is checked. findViewById(-1) then
            // gives null, the getText call below throws, and the catch logs it and reports the
            // failure to eventCallBack, so nothing is posted.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            // An unchecked car parking group fails the same way as the seller type:
            // findViewById(-1) gives null and radioButtonCar.getText below throws into the catch.
            int selectedIdCar = radioGroup_carparking.getCheckedRadioButtonId();
            RadioButton radioButtonCar = (RadioButton) view.findViewById(selectedIdCar);

            HashMap<String, String> hashMap = new HashMap<>();
            // Every value is sent as text. The keys, including those with spaces, are sent exactly
            // as written.
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("priceselect", "6");
            hashMap.put("title", title.getText().toString());
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("Property_Type", editText_property_type.getText().toString());
            hashMap.put("area", editText_area.getText().toString());
            hashMap.put("room", editText_number_of_rooms.getText().toString());
            // An empty string is sent when no amenity was chosen, because the field starts as "".
            hashMap.put("Flat Amenities", flat_amenities);
            hashMap.put("Society Amenities", society_amenities);
            hashMap.put("Furnished", editText_furnushed_type.getText().toString());
            hashMap.put("car", radioButtonCar.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact details are taken from the first user detail entry. An empty list throws
            // here, and the catch below logs it and reports the failure to eventCallBack.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("cmdSubmit", "Submit");
            // The map, the images and the callback are handed over, and execute starts the
            // submission.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // On failure the callback gets empty strings, a null and the images list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Only the price field recolours as the user types. The other required fields are recoloured
     * only by checkData or, for the pick fields, never directly by their dialogs.
     */
    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the same rule as checkData: a text that trims to empty turns red, and any
                // other text restores the hint colour.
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

        // The string passed picks both the dialog's title and which list it shows.
        editText_flat_amenities.setOnClickListener(view -> openAmenitiesDialog("Flat Amenities"));
        editText_society_amenities.setOnClickListener(view -> openAmenitiesDialog("Society Amenities"));
        editText_furnushed_type.setOnClickListener(view -> openAlertDialog("Select Furnished Type"));
        editText_property_type.setOnClickListener(view -> openAlertDialog("Select Property Type"));

    }

    /**
     * Any viewName other than "Flat Amenities" is treated as society amenities. The title shown is
     * "Select " followed by viewName.
     */
    private void openAmenitiesDialog(String viewName) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_accessories);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // The dialog cannot be cancelled with back. With the cancel icon hidden below, Done is the
        // only visible way to close it.
        dialog.setCancelable(false);

        TextView textView_title = (TextView) dialog.findViewById(R.id.textView_title);
        textView_title.setText("Select " + viewName);
        textView_title.setTypeface(typefaceSemiBold);

        if (viewName.equals("Flat Amenities")) {
            String[] accessories = context.getResources().getStringArray(R.array.flatamenities);
            // The list is built only when it is empty, so on later openings the string array is
            // read but unused.
            if (flat_amenities_list.size() == 0) {
                for (int i = 0; i < accessories.length; i++) {
                    Accessories accessory = new Accessories();
                    accessory.setName(accessories[i]);
                    flat_amenities_list.add(accessory);
                }
            }
            ListView listView_accessories = (ListView) dialog.findViewById(R.id.listView_accessories);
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
        // Joins the names of the selected entries in list order, with commas and no spaces. For
        // example, entries A, B and C with A and C selected give "A,C". The result replaces both
        // the stored string and the field text.
        textView_done.setOnClickListener(v -> {
            String s = "";
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (viewName.equals("Flat Amenities")) {
                for (int i = 0; i < flat_amenities_list.size(); i++) {
                    if (flat_amenities_list.get(i).isSelected()) {
                        if (s.equals("")) {
                            s = flat_amenities_list.get(i).getName();
                        } else {
                            s = s + "," + flat_amenities_list.get(i).getName();
                        }
                    }
                }
                flat_amenities = s;
                // With nothing selected, the field is cleared with null and the stored string
                // stays "", keeping the two in step.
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
                society_amenities = s;
                if (s.equals("")) {
                    editText_society_amenities.setText(null);
                } else {
                    editText_society_amenities.setText(s);
                }
            }
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // The icon is hidden, so its dismiss listener is not reachable by the user.
        canceldialogBrand.setVisibility(View.GONE);
        canceldialogBrand.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The title string is both the header text and the selector. "Select Property Type" loads the
     * flat_type array, and any other title loads furnished_array.
     */
    private void openAlertDialog(String title) {
        // Clearing first keeps items from an earlier opening from piling up in the shared list.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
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
        // Wraps each array string in a ModelPostAdBrand, because that is the item type
        // BrandAdapter is given.
        for (int i = 0; i < array.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(array[i]);
            arraylistBrand.add(modelBrand);
        }
        listViewFurnished.setAdapter(new BrandAdapter((Activity) context, arraylistBrand,
                "OpenSans-Regular.ttf"));
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing with the icon leaves the target field unchanged.
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());
        // Picking an item writes its text into the matching field and closes the dialog. The
        // field's red or normal colour is left as it was until checkData runs again.
        listViewFurnished.setOnItemClickListener((adapterView, view, i, l) -> {
            // The item is read back from the adapter at the tapped position, which is the shared
            // list built above.
            ModelPostAdBrand value = (ModelPostAdBrand) adapterView.getAdapter().getItem(i);
            if (title.equals("Select Property Type")) {
                editText_property_type.setText(value.getBrand());
            } else {
                editText_furnushed_type.setText(value.getBrand());
            }
            dialog.dismiss();
        });
        dialog.show();
    }
}
