/*
 * Builds the commercial-vehicle section of a sell-ad form, checks its required fields and posts
 * the ad. The constructor starts ShowMake, which loads the vehicle makes for the subcategory in
 * the background and adds them to arraylistProductType on the UI thread. getView inflates the
 * layout, binds and styles the fields and wires their listeners through setEvent, so it must run
 * before checkData or submitData, which read those fields. Tapping a pick field opens
 * openProductTypeDialog, a full-screen list of fixed choices or loaded makes, whose selection is
 * written back into that field. submitData gathers the field values with the title, description,
 * images and user details and hands them to SubmitPostData, which reports back through
 * eventCallBack.
 */
package com.galrivex.zamroo.sell.view.newView.car_and_other_vehicles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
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

import com.galrivex.zamroo.JSONParser;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.BrandAdapter;
import com.galrivex.zamroo.postads.ModelPostAdBrand;
import com.galrivex.zamroo.postads.ModelPostAdProductType;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.postads.ProductTypeAdapter;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommercialVehicles implements CallBack {

    /**
     * Inflated layout set in getView; submitData looks up the checked radio buttons in it, so it
     * is null until getView has run.
     */
    View view;
    Context context;
    /**
     * Receives the result of the post; submitData also calls it directly with empty strings when
     * building the request fails.
     */
    EventCallBack eventCallBack;
    /**
     * Supplies the category and subcategory ids sent with the ad, and the subcategory id in the
     * make request URL.
     */
    ModelSelectSubcategory subcategory;
    /**
     * Image paths passed unchanged to SubmitPostData, and back through the failure callback.
     */
    ArrayList<String> imagesList;
    /**
     * Scroll container of the form; checkData scrolls it to the first empty required field.
     */
    ScrollView scrollView;
    /**
     * Title and description fields from the enclosing form, read only when submitting.
     */
    EditText title;
    EditText desc;
    /**
     * Its first user details entry supplies the name, email and mobile number; an empty list makes
     * submitData fail into its catch block.
     */
    UserDetailModel userDetailModel;
    /**
     * Filled by ShowMake on the UI thread once loading ends and shown by the "make" dialog. It starts empty
     * and only grows, one entry per item in the "Brand" array of the response.
     */
    public ArrayList<ModelPostAdProductType> arraylistProductType = new ArrayList<ModelPostAdProductType>();

    TextView textView_required_details, textView_optional_details, textView_seller_type, textView_transmission;
    TextInputLayout input_layout_make, input_layout_price, input_layout_model, input_layout_Km,
            input_layout_fuel_type, input_layout_owner, input_layout_registration, input_layout_insurence;
    EditText editText_price, editText_make, editText_model, editText_km;
    EditText editText_fuel_type, editText_owner, editText_registration, editText_insurence;
    RadioGroup radioGroup_seller_type, radioGroup_transmission;
    RadioButton radioButton_individual, radioButton_dealer, radioButton_automatic, radioButton_manual;

    Typeface typeface, typefaceSemiBold, typefaceBold;
    /**
     * Scratch object reused while building the choice lists; each loop pass assigns a new instance
     * before adding it, so list entries are distinct objects.
     */
    ModelPostAdBrand modelBrand;
    /**
     * Per-dialog item lists; the click handler in openProductTypeDialog reads the tapped item back
     * from the same list by position, so each list must match what its adapter shows.
     */
    ArrayList<ModelPostAdBrand> arraylistColor = new ArrayList<ModelPostAdBrand>();
    ArrayList<ModelPostAdBrand> arraylistFuelType = new ArrayList<ModelPostAdBrand>();
    ArrayList<ModelPostAdBrand> arraylistOwnerType = new ArrayList<ModelPostAdBrand>();
    ArrayList<ModelPostAdBrand> arraylistInsurance = new ArrayList<ModelPostAdBrand>();
    ArrayList<ModelPostAdBrand> arraylistRegistration = new ArrayList<ModelPostAdBrand>();

    /**
     * Fixed choices behind the fuel, owner, insurance and registration dialogs; the text of the
     * chosen entry is what gets submitted.
     */
    String fuelType[] = {"Petrol", "Diesel", "CNG", "Electric", "LPG"};
    String ownerType[] = {"1st Owner", "2nd Owner", "3rd Owner", "4th Owner"};
    String insuranceType[] = {"Comprehensive", "Third Party", "Corporate", "Expired"};
    String registrationType[] = {"Registered", "Third Party", "Corporate", "Expired"};


    /**
     * context must be an Activity, since getView and the dialogs cast it to one.
     */
    public CommercialVehicles(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        // The request starts as soon as the object exists, so the make list may still be empty
        // when the user first opens the "make" dialog.
        new ShowMake(AppConstant.url + "/get-brand/" + subcategory.getSubCategoryId()).execute();
    }

    @Override
    public View getView() {
        // Inflated with no parent, so the returned view is not attached to anything until the
        // caller adds it.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_comercial_vehicle, null);

        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        input_layout_make = (TextInputLayout) view.findViewById(R.id.input_layout_make);
        editText_make = (EditText) view.findViewById(R.id.editText_make);
        input_layout_model = (TextInputLayout) view.findViewById(R.id.input_layout_model);
        editText_model = (EditText) view.findViewById(R.id.editText_model);
        input_layout_Km = (TextInputLayout) view.findViewById(R.id.input_layout_Km);
        editText_km = (EditText) view.findViewById(R.id.editText_km);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        textView_transmission = (TextView) view.findViewById(R.id.textView_transmission);
        radioGroup_transmission = (RadioGroup) view.findViewById(R.id.radioGroup_transmission);
        radioButton_manual = (RadioButton) view.findViewById(R.id.radioButton_manual);
        radioButton_automatic = (RadioButton) view.findViewById(R.id.radioButton_automatic);
        input_layout_fuel_type = (TextInputLayout) view.findViewById(R.id.input_layout_fuel_type);
        editText_fuel_type = (EditText) view.findViewById(R.id.editText_fuel_type);
        input_layout_owner = (TextInputLayout) view.findViewById(R.id.input_layout_owner);
        editText_owner = (EditText) view.findViewById(R.id.editText_owner);
        input_layout_registration = (TextInputLayout) view.findViewById(R.id.input_layout_registration);
        editText_registration = (EditText) view.findViewById(R.id.editText_registration);
        input_layout_insurence = (TextInputLayout) view.findViewById(R.id.input_layout_insurance);
        editText_insurence = (EditText) view.findViewById(R.id.editText_insurance);
        // Fonts are loaded from assets on each getView call: regular for fields and buttons,
        // semibold for the two section headers.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_make.setTypeface(typeface);
        editText_make.setTypeface(typeface);
        input_layout_Km.setTypeface(typeface);
        editText_km.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        textView_transmission.setTypeface(typeface);
        radioButton_manual.setTypeface(typeface);
        radioButton_automatic.setTypeface(typeface);
        input_layout_fuel_type.setTypeface(typeface);
        editText_fuel_type.setTypeface(typeface);
        input_layout_owner.setTypeface(typeface);
        editText_owner.setTypeface(typeface);
        input_layout_registration.setTypeface(typeface);
        editText_registration.setTypeface(typeface);
        input_layout_insurence.setTypeface(typeface);
        editText_insurence.setTypeface(typeface);

        // Listeners are attached only after every field is bound, because they refer to those
        // fields.
        setEvent();
        return view;
    }

    /**
     * Marks each empty required field red and restores the hint colour on filled ones, so a rerun
     * clears old errors. isError carries errors from earlier checks: the form scrolls only to the
     * first empty field, and only if no error came in. For example, with price filled, make and
     * model empty and isError false, make and model turn red, the view scrolls to make only, and
     * true is returned.
     */
    @Override
    public boolean checkData(boolean isError) {
        // trim means a value of only spaces counts as empty.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price,500);
            }
            isError = true;

        } else {
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if (editText_make.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_make);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_make,700);
            }
            isError = true;

        } else {
            Util.setInputTextLayoutColor(editText_make.getCurrentHintTextColor(), input_layout_make);
        }
        if (editText_model.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_model);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_model,900);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_model.getCurrentHintTextColor(), input_layout_model);
        }
        if (editText_km.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_Km);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_km,1000);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_km.getCurrentHintTextColor(), input_layout_Km);
        }
        return isError;
    }

    /**
     * Maps the form to request fields and starts SubmitPostData; any exception while building the
     * map is logged and reported through eventCallBack with empty strings and a null third
     * argument.
     */
    @Override
    public void submitData() {
        try {
            // When no button in a group is checked, getCheckedRadioButtonId returns -1 and
            // findViewById then returns null, so the getText call below throws and control goes to
            // the catch block.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = view.findViewById(selectedId);
            int selectedIdTransmission = radioGroup_transmission.getCheckedRadioButtonId();
            RadioButton radioButtonTransmission = view.findViewById(selectedIdTransmission);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // This entry and the year, reg_no, state, city, landmark and cmdSubmit entries carry
            // fixed values rather than form input.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            // The label text of the checked buttons is sent, not their ids.
            hashMap.put("you", radioButton.getText().toString());
            // The chosen make is sent under the type key, as the brand name rather than its brand
            // id.
            hashMap.put("type", editText_make.getText().toString());
            hashMap.put("model", editText_model.getText().toString());
            hashMap.put("trans", radioButtonTransmission.getText().toString());
            hashMap.put("fualtype", editText_fuel_type.getText().toString());
            hashMap.put("year", "");
            hashMap.put("owner", editText_owner.getText().toString());
            hashMap.put("insurance", editText_insurence.getText().toString());
            hashMap.put("reg", editText_registration.getText().toString());
            hashMap.put("reg_no", "");
            hashMap.put("kmd", editText_km.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Only the first entry of the user details list is used.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Only the price field gets live validation; the make and optional pick fields open a choice
     * dialog on click, keyed by the string openProductTypeDialog matches on.
     */
    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recolours on every change, so clearing the field turns it red at once and typing
                // restores the hint colour without waiting for checkData.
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

        editText_fuel_type.setOnClickListener(v -> openProductTypeDialog("fuel"));

        editText_owner.setOnClickListener(v -> openProductTypeDialog("owner"));

        editText_insurence.setOnClickListener(v -> openProductTypeDialog("insurance"));

        editText_registration.setOnClickListener(v -> openProductTypeDialog("registration"));

        editText_make.setOnClickListener(v -> openProductTypeDialog("make"));

    }


    /**
     * from selects the dialog title, the list contents and the field the choice is written to;
     * every match ignores case.
     */
    private void openProductTypeDialog(String from) {
        // Clearing first keeps one copy of the fixed choices per list, so the fuel dialog always
        // shows five entries however often it is opened.
        arraylistColor.clear();
        arraylistFuelType.clear();
        arraylistOwnerType.clear();
        arraylistInsurance.clear();
        arraylistRegistration.clear();
        final Dialog dialog = new Dialog(context,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back presses do not close the dialog; only the close icon or picking an item does.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        if (from.equalsIgnoreCase("color")) {
            txt_ActionBar_dialogBrand.setText("Color");

        } else if (from.equalsIgnoreCase("fuel")) {
            txt_ActionBar_dialogBrand.setText("Fuel Type");

        } else if (from.equalsIgnoreCase("owner")) {
            txt_ActionBar_dialogBrand.setText("Owner");

        } else if (from.equalsIgnoreCase("insurance")) {
            txt_ActionBar_dialogBrand.setText("Insurance");

        } else if (from.equalsIgnoreCase("registration")) {
            txt_ActionBar_dialogBrand.setText("Registration");

        } else if (from.equalsIgnoreCase("make")) {
            txt_ActionBar_dialogBrand.setText("Select Vehicle Type");
        }


        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        if (from.equalsIgnoreCase("fuel")) {
            for (int i = 0; i < fuelType.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(fuelType[i]);
                arraylistFuelType.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistFuelType, "OpenSans-Regular.ttf"));

        } else if (from.equalsIgnoreCase("owner")) {
            for (int i = 0; i < ownerType.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(ownerType[i]);
                arraylistOwnerType.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistOwnerType, "OpenSans-Regular.ttf"));

        } else if (from.equalsIgnoreCase("insurance")) {
            for (int i = 0; i < insuranceType.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(insuranceType[i]);
                arraylistInsurance.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistInsurance, "OpenSans-Regular.ttf"));

        } else if (from.equalsIgnoreCase("registration")) {
            for (int i = 0; i < registrationType.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(registrationType[i]);
                arraylistRegistration.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistRegistration, "OpenSans-Regular.ttf"));

        } else if (from.equalsIgnoreCase("make")) {
            // Because arraylistProductType only grows at its end, a position in this snapshot
            // still names the same entry in arraylistProductType, which the click handler reads.
            listviewBrand.setAdapter(new ProductTypeAdapter((Activity) context, new ArrayList<ModelPostAdProductType>(arraylistProductType), "OpenSans-Regular.ttf"));
        }

        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed before the field is filled, so the form is visible again
            // when the text changes.
            dialog.dismiss();
            if (from.equalsIgnoreCase("fuel")) {
                input_layout_fuel_type.setHint("Fuel Type");
                // The chosen fixed string is written as the field text and is what submitData
                // later reads from it.
                editText_fuel_type.setText(arraylistFuelType.get(position).getBrand().toString());

            } else if (from.equalsIgnoreCase("owner")) {
                input_layout_owner.setHint("Owner");
                editText_owner.setText(arraylistOwnerType.get(position).getBrand().toString());

            } else if (from.equalsIgnoreCase("insurance")) {
                input_layout_insurence.setHint("Insurance");
                editText_insurence.setText(arraylistInsurance.get(position).getBrand().toString());

            } else if (from.equalsIgnoreCase("registration")) {
                input_layout_registration.setHint("Registration");
                editText_registration.setText(arraylistRegistration.get(position).getBrand().toString());

            } else if (from.equalsIgnoreCase("make")) {
                // After a make is chosen the field hint becomes Vehicle Type, and its text is the
                // brand name taken by position from the full list.
                input_layout_make.setHint("Vehicle Type");
                editText_make.setText(arraylistProductType.get(position).getProductType().toString());

            }
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing this way leaves every field unchanged.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Downloads the make list on a background thread into its own list and hands it over only in
     * onPostExecute, so arraylistProductType is changed only on the UI thread.
     */
    class ShowMake extends AsyncTask<String, String, String> {

        JSONObject json;
        String jsonurl;
        ArrayList<ModelPostAdProductType> loaded = new ArrayList<ModelPostAdProductType>();

        public ShowMake(String url) {
            this.jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONParser jParser = new JSONParser();
                // If this throws, json stays null and the next block fails at its first use,
                // leaving loaded empty.
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // The response must hold a Brand array whose items have brand_id and brand_name; a
                // missing key throws, ending the loop with the items read so far kept and the rest
                // skipped.
                JSONArray listing = json.getJSONArray("Brand");
                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);

                    // Storing JSON item in a Variable
                    String BrandId = c.getString("brand_id");
                    String BrandName = c.getString("brand_name");

                    // Set JSON Data in ArrayList
                    ModelPostAdProductType modelproductType = new ModelPostAdProductType();
                    modelproductType.setProductType(BrandName);
                    modelproductType.setBrandId(BrandId);

                    // Set Extracted Data of Particular Object in Arraylist
                    loaded.add(modelproductType);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is unused; the data travels through loaded.
            return null;
        }

        /**
         * The loaded items are added here, but an open "make" dialog shows a copy and does not
         * update when loading ends.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // On any failure loaded is empty or partial, and whatever it holds is added without
            // any error being signalled.
            arraylistProductType.addAll(loaded);

        }
    }
}
