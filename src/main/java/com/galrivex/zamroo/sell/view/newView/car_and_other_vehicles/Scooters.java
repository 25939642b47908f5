/*
 * Builds the scooter section of the sell form. The section inflates a layout, sets fonts, checks
 * the required fields and submits every field plus the user's contact details through
 * SubmitPostData. The constructor starts a background load of makes for the subcategory. getView
 * must run before checkData or submitData, because those read the widgets it assigns. Owner,
 * insurance, registration and make are filled by picking from a full-screen list dialog, whose
 * item lists are shared fields rebuilt each time the dialog opens.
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

public class Scooters implements CallBack {

    /**
     * Set by getView. submitData looks up the checked seller-type button inside this view, so
     * submitting before getView has run fails.
     */
    private View view;

    //DECLARE TEXT VIEWS
    private TextView textView_required_details, textView_optional_details, textView_seller_type;

    //DECLARE EDIT TEXT
    private EditText editText_price, editText_registration, editText_insurence, editText_owner, editText_model, editText_km, editText_make;

    //DECLARE INPUT TEXT LAYOUTS
    private TextInputLayout input_layout_price, input_layout_registration, input_layout_insurence, input_layout_owner, input_layout_model, input_layout_Km, input_layout_make;

    //DECLARE RADIO BUTTONS
    private RadioButton radioButton_individual, radioButton_dealer;

    //DECLARE RADIO GROUP
    private RadioGroup radioGroup_seller_type;

    /**
     * Must be an Activity: getView, the dialog adapters and the list adapters all cast it to
     * Activity.
     */
    private Context context;

    private UserDetailModel userDetailModel;

    private EventCallBack eventCallBack;

    private Typeface typeface, typefaceSemiBold, typefaceBold;

    /**
     * Supplies the category and subcategory ids sent on submit, and the subcategory id that ends
     * the make-list URL.
     */
    private ModelSelectSubcategory subcategory;

    /**
     * Passed to SubmitPostData on submit, and handed back unchanged through eventCallBack when
     * building the request fails.
     */
    private ArrayList<String> imagesList;

    /**
     * Scrolled to bring the first empty required field into view during checkData.
     */
    private ScrollView scrollView;

    /**
     * Owned by the enclosing form. Only its text is read, when submitting.
     */
    private EditText title;

    private EditText desc;

    /**
     * Only stores its collaborators and starts the make load. No view exists yet, so every widget
     * field stays null until getView.
     */
    public Scooters(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        // The make list loads in the background from the moment the form is created. If the make
        // dialog opens before the load has finished, it shows nothing.
        new ShowMake(AppConstant.url + "/get-brand/" + subcategory.getSubCategoryId()).execute();
    }

    @Override
    public View getView() {

        // Inflated without a parent, so the caller must attach the returned view. Calling again
        // replaces every widget field and registers fresh listeners on the new widgets.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_bikes, null);

        //INITIALIZE TEXT VIEWS
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);

        //INITIALIZE INPUT TEXT LAYOUT
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        input_layout_make = (TextInputLayout) view.findViewById(R.id.input_layout_make);
        input_layout_model = (TextInputLayout) view.findViewById(R.id.input_layout_model);
        input_layout_Km = (TextInputLayout) view.findViewById(R.id.input_layout_Km);
        input_layout_owner = (TextInputLayout) view.findViewById(R.id.input_layout_owner);
        input_layout_registration = (TextInputLayout) view.findViewById(R.id.input_layout_registration);
        input_layout_insurence = (TextInputLayout) view.findViewById(R.id.input_layout_insurance);


        //INITIALIZE EDIT TEXT
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        editText_make = (EditText) view.findViewById(R.id.editText_make);
        editText_model = (EditText) view.findViewById(R.id.editText_model);
        editText_km = (EditText) view.findViewById(R.id.editText_km);
        editText_owner = (EditText) view.findViewById(R.id.editText_owner);
        editText_registration = (EditText) view.findViewById(R.id.editText_registration);
        editText_insurence = (EditText) view.findViewById(R.id.editText_insurance);

        //INITIALIZE TEXT VIEW
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);

        //INITIALIZE RADIO BUTTONS
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);

        //INITIALIZE RADIO GROUP
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);

        //INITIALIZE TEXT TYPE FACE
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        //SET TYPE FACE TO TEXT VIEWS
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
        input_layout_model.setTypeface(typeface);
        editText_model.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_owner.setTypeface(typeface);
        editText_owner.setTypeface(typeface);
        input_layout_registration.setTypeface(typeface);
        editText_registration.setTypeface(typeface);
        input_layout_insurence.setTypeface(typeface);
        editText_insurence.setTypeface(typeface);

        //SET EVENT TO VIEW
        setEvent();

        return view;
    }

    /**
     * isError carries the result of checks run earlier in the form, so only the first empty field
     * across the whole form scrolls into view. For example, with price filled, make and model
     * empty, and false passed in: make turns red and scrolls, isError becomes true, model turns
     * red without scrolling, and true is returned. Only price, make, model and km are checked.
     */
    @Override
    public boolean checkData(boolean isError) {

        //CHECK PRICE EDIT TEXT HAS DATA OR NOT
        if (editText_price.getText().toString().trim().equals("")) {

            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);

            if (!isError) {

                Util.smoothScroll(scrollView, editText_price, 500);
            }

            isError = true;

        } else {

            // Resets the layout to the field's current hint color, which undoes a red mark from an
            // earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

        }

        //CHECK MAKE EDIT TEXT HAS DATA OR NOT
        if (editText_make.getText().toString().trim().equals("")) {

            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_make);

            if (!isError) {

                // Scrolls only when no earlier field in this call or in a previous section has
                // failed.
                Util.smoothScroll(scrollView, editText_make, 700);
            }

            isError = true;

        } else {

            Util.setInputTextLayoutColor(editText_make.getCurrentHintTextColor(), input_layout_make);

        }

        //CHECK MODEL EDIT TEXT HAS DATA OR NOT
        if (editText_model.getText().toString().trim().equals("")) {

            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_model);

            if (!isError) {

                Util.smoothScroll(scrollView, editText_model, 900);
            }

            isError = true;

        } else {

            Util.setInputTextLayoutColor(editText_model.getCurrentHintTextColor(), input_layout_model);

        }

        //CHECK KM EDIT TEXT HAS DATA OR NOT
        if (editText_km.getText().toString().trim().equals("")) {

            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_Km);

            if (!isError) {

                Util.smoothScroll(scrollView, editText_km, 1100);
            }

            isError = true;

        } else {

            Util.setInputTextLayoutColor(editText_km.getCurrentHintTextColor(), input_layout_Km);

        }

        // Returns true if any field checked here or before this call was empty.
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // If no seller type is checked, the id is -1, findViewById returns null, and reading
            // its text throws. The catch below then logs it and reports the failure to
            // eventCallBack, and nothing is sent.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            // The keys are the form field names of the submit request. Every value is a string,
            // and blank optional fields are sent as empty strings.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Sent as a fixed value, whatever the user typed.
            hashMap.put("priceselect", "6");//Price Select
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("make", editText_make.getText().toString());
            // Always sent empty, because this section has no year field.
            hashMap.put("year", "");
            hashMap.put("kmd", editText_km.getText().toString());//KM Driven
            hashMap.put("owner", editText_owner.getText().toString());
            hashMap.put("model", editText_model.getText().toString());
            hashMap.put("insurance", editText_insurence.getText().toString());
            hashMap.put("reg", editText_registration.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact details come from the first user detail entry. An empty list throws here,
            // and the submit is dropped and reported to eventCallBack.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State and city are fixed values, not read from the form.
            hashMap.put("state", "17");//State
            hashMap.put("city", "441");//City
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            // The request is built and started here. Its outcome is handled by SubmitPostData,
            // which is given eventCallBack.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // A failure is reported with empty strings, a null third argument and the unchanged
            // image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Wires live validation for price and opens the picker dialog for the four selection fields.
     * getView calls it after finding the widgets.
     */
    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Re-checks price on every edit: clearing it turns the layout red at once, and typing
            // restores the hint color. It does not scroll, unlike checkData.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //CHECK EDIT TEXT PRICE HAS DATA OR NOT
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

        // Each key passed here must match a branch in openProductTypeDialog, or the dialog opens
        // with no list and no item handler effect.
        editText_owner.setOnClickListener(v -> {
            openProductTypeDialog("owner");
        });

        editText_insurence.setOnClickListener(v -> {
            openProductTypeDialog("insurance");
        });

        editText_registration.setOnClickListener(v -> {
            openProductTypeDialog("registration");
        });
        editText_make.setOnClickListener(v -> {
            openProductTypeDialog("make");
        });
    }

    //ARRAY LIST FOR BRAND
    ArrayList<ModelPostAdBrand> arraylistColor = new ArrayList<>();
    ArrayList<ModelPostAdBrand> arraylistFuelType = new ArrayList<>();
    /**
     * Rebuilt from ownerType each time the owner dialog opens. The item click handler reads it by
     * list position, so its order must match the adapter's.
     */
    ArrayList<ModelPostAdBrand> arraylistOwnerType = new ArrayList<>();
    ArrayList<ModelPostAdBrand> arraylistInsurance = new ArrayList<>();
    ArrayList<ModelPostAdBrand> arraylistRegistration = new ArrayList<>();
    /**
     * Filled only by ShowMake.onPostExecute and never cleared by openProductTypeDialog, so it
     * keeps every brand the background load added.
     */
    private ArrayList<ModelPostAdProductType> arraylistProductType = new ArrayList<>();
    /**
     * The picker's display order follows the array order, and the position picked indexes the list
     * built from it.
     */
    String ownerType[] = {"1st Owner", "2nd Owner", "3rd Owner", "4th Owner"};
    String insuranceType[] = {"Comprehensive", "Third Party", "Corporate", "Expired"};
    String registrationType[] = {"Registered", "Third Party", "Corporate", "Expired"};

    /**
     * Scratch field reused by each fill loop. Every iteration assigns a new object, so no item is
     * shared between lists.
     */
    ModelPostAdBrand modelBrand;
    String[] modelColor = {"Black", "BLue", "Brown", "Cream", "Golden", "Green", "Gray", "Maroon", "Multi-Coloured", "Red", "Silver", "White", "Yellow", "Others"};


    /**
     * Shows a full-screen dialog for the key from and writes the picked text into the matching
     * field. Because the dialog is not cancelable, back does not close it; only the close image or
     * picking an item does.
     */
    private void openProductTypeDialog(String from) {
        //CLEAR PREVIOUS LISTS
        arraylistColor.clear();
        arraylistFuelType.clear();
        arraylistOwnerType.clear();
        arraylistInsurance.clear();
        arraylistRegistration.clear();
        //OPEN DIALOG
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        // An unknown key leaves the title from the layout unchanged.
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
            txt_ActionBar_dialogBrand.setText("Make");
        }
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        if (from.equalsIgnoreCase("color")) {
            for (int i = 0; i < modelColor.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(modelColor[i]);

                arraylistColor.add(modelBrand);

            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistColor, "OpenSans-Regular.ttf"));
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
            // The adapter gets a copy, so brands that arrive after the dialog opens show only the
            // next time it opens. The click handler reads the live list, and since loading only
            // appends, a position in the copy points at the same entry.
            listviewBrand.setAdapter(new ProductTypeAdapter((Activity) context, new ArrayList<ModelPostAdProductType>(arraylistProductType), "OpenSans-Regular.ttf"));
        }
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissed before the field is written, so a pick always closes the dialog, even for
            // keys that match no branch below.
            dialog.dismiss();
            if (from.equalsIgnoreCase("owner")) {

                input_layout_owner.setHint("Owner");
                editText_owner.setText(arraylistOwnerType.get(position).getBrand().toString());
            } else if (from.equalsIgnoreCase("insurance")) {

                input_layout_insurence.setHint("Insurance");
                editText_insurence.setText(arraylistInsurance.get(position).getBrand().toString());
            } else if (from.equalsIgnoreCase("registration")) {

                input_layout_registration.setHint("Registration");
                editText_registration.setText(arraylistRegistration.get(position).getBrand().toString());
            } else if (from.equalsIgnoreCase("make")) {

                input_layout_make.setHint("Make");
                // Shows the brand name; the brand id stored alongside it is not sent on submit.
                editText_make.setText(arraylistProductType.get(position).getProductType().toString());
            }

        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing this way leaves the field unchanged.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());
        dialog.show();

    }

    /**
     * Loads brands for the subcategory into the make list, which is filled on the UI thread once
     * the load finishes. A failed fetch leaves json null; the second try block catches the
     * resulting exception, so the list stays empty.
     */
    class ShowMake extends AsyncTask<String, String, String> {
        /**
         * Full URL built by the constructor from the base URL and the subcategory id.
         */
        String jsonurl;
        JSONObject json;
        /**
         * Built on the background thread and handed to the shared list only in onPostExecute, so
         * arraylistProductType is changed only on the UI thread.
         */
        ArrayList<ModelPostAdProductType> loaded = new ArrayList<>();

        public ShowMake(String str) {
            jsonurl = str;
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                JSONParser jParser = new JSONParser();
                // Getting JSON from URL
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // Expects an object holding a "Brand" array whose items have "brand_id" and
                // "brand_name". An item missing either field ends the loop, keeping the items
                // parsed before it.
                JSONArray listing = json.getJSONArray("Brand");

                for (int i = 0; i < listing.length(); i++) {

                    JSONObject c = listing.getJSONObject(i);
                    String BrandId = c.getString("brand_id");
                    String BrandName = c.getString("brand_name");
                    ModelPostAdProductType modelproductType = new ModelPostAdProductType();
                    modelproductType.setProductType(BrandName);
                    modelproductType.setBrandId(BrandId);
                    loaded.add(modelproductType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result is unused; onPostExecute ignores it.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Appends rather than replaces. Because only the constructor starts a load, each
            // instance appends one batch.
            arraylistProductType.addAll(loaded);
        }

    }
}
