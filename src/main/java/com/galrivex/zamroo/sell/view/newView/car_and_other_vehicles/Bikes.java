/*
 * Builds and runs the bike listing form in the sell flow. getView inflates the layout, sets fonts
 * and attaches listeners; checkData marks empty required fields; submitData packs the field values
 * into a map for SubmitPostData. Creating the object starts a background brand fetch (ShowMake),
 * whose results are merged into arraylistProductType on the UI thread and read by the make picker.
 * Owner, insurance, registration and make are picked from a full-screen list dialog instead of
 * being typed. getView must run before checkData, submitData or any picker, because they use the
 * widgets and typefaces it assigns.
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

/**
 * One bike form per instance. The widget fields stay null until getView assigns them, and each
 * getView call replaces them with views from a fresh inflation.
 */
public class Bikes implements CallBack {

    TextInputLayout input_layout_make,
            input_layout_model, input_layout_Km, input_layout_price,
            input_layout_owner, input_layout_registration, input_layout_insurence;

    TextView textView_required_details, textView_seller_type, textView_optional_details;
    EditText editText_make, editText_model, editText_km,
            editText_price, editText_owner, editText_registration, editText_insurence;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual, radioButton_dealer;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    Context context;
    UserDetailModel userDetailModel;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;

    ScrollView scrollView;
    View view;
    EditText title, desc;

    /**
     * Brand list for the make picker. It stays empty until ShowMake finishes and then only grows,
     * because onPostExecute appends and nothing else here clears it.
     */
    public ArrayList<ModelPostAdProductType> arraylistProductType = new ArrayList<>();
    ModelPostAdBrand modelBrand;

    /**
     * Option lists rebuilt on every dialog open. openProductTypeDialog clears all five first, so
     * opening the same picker twice never shows duplicate rows.
     */
    ArrayList<ModelPostAdBrand> arraylistColor = new ArrayList<>();
    ArrayList<ModelPostAdBrand> arraylistFuelType = new ArrayList<>();
    ArrayList<ModelPostAdBrand> arraylistOwnerType = new ArrayList<>();
    ArrayList<ModelPostAdBrand> arraylistInsurance = new ArrayList<>();
    ArrayList<ModelPostAdBrand> arraylistRegistration = new ArrayList<>();

    /**
     * Fixed labels behind the owner, insurance, registration and color pickers. Each dialog row
     * and each picked text comes from these arrays in this order.
     */
    String ownerType[] = {"1st Owner", "2nd Owner", "3rd Owner", "4th Owner"};
    String insuranceType[] = {"Comprehensive", "Third Party", "Corporate", "Expired"};
    String registrationType[] = {"Registered", "Third Party", "Corporate", "Expired"};
    String modelColor[] = {"Black", "BLue", "Brown", "Cream", "Golden", "Green",
            "Gray", "Maroon", "Multi-Coloured", "Red", "Silver", "White", "Yellow", "Others"};

    /**
     * Passed through to SubmitPostData, and also called directly when submitData fails before a
     * request is made.
     */
    EventCallBack eventCallBack;

    /**
     * The brand request starts before the view exists, so it runs while the form is being built.
     * With a subcategory id of "12", the URL is AppConstant.url followed by "/get-brand/12".
     */
    public Bikes(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                 ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc,
                 UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;

        new ShowMake(AppConstant.url + "/get-brand/" + subcategory.getSubCategoryId()).execute();
    }

    @Override
    public View getView() {
        // Inflates with a null parent, so the caller decides where the returned view is attached.
        // Calling this again rebinds every widget field to the new view.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_bikes, null);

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

        input_layout_owner = (TextInputLayout) view.findViewById(R.id.input_layout_owner);
        editText_owner = (EditText) view.findViewById(R.id.editText_owner);

        input_layout_registration = (TextInputLayout) view.findViewById(R.id.input_layout_registration);
        editText_registration = (EditText) view.findViewById(R.id.editText_registration);

        input_layout_insurence = (TextInputLayout) view.findViewById(R.id.input_layout_insurance);
        editText_insurence = (EditText) view.findViewById(R.id.editText_insurance);

        //FONTS
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        // The three typefaces are loaded here and kept in fields, so openProductTypeDialog can use
        // typefaceSemiBold for its title. The dialogs are opened only by clicks on this view,
        // which ensures the fonts are already loaded.
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        //SET FONTS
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

        // Listeners go on the widgets just found; doing this earlier would hit null fields.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        boolean error = isError;

        // Trimming means a field containing only spaces counts as empty.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!error) {
                // The third argument grows by 200 for each later field: 500, 700, 900, 1100.
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            error = true;
        } else {
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_make.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_make);
            if (!error) {
                Util.smoothScroll(scrollView, editText_make, 700);
            }
            error = true;
        } else {
            Util.setInputTextLayoutColor(editText_make.getCurrentHintTextColor(), input_layout_make);
        }

        if (editText_model.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_model);
            if (!error) {
                Util.smoothScroll(scrollView, editText_model, 900);
            }
            error = true;
        } else {
            Util.setInputTextLayoutColor(editText_model.getCurrentHintTextColor(), input_layout_model);
        }

        if (editText_km.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_Km);
            if (!error) {
                Util.smoothScroll(scrollView, editText_km, 1100);
            }
            error = true;
        } else {
            Util.setInputTextLayoutColor(editText_km.getCurrentHintTextColor(), input_layout_Km);
        }

        return error;
    }

    /**
     * Collects the form into the post fields and hands them to SubmitPostData with the images. Any
     * exception is logged and reported to eventCallBack, so a failure here sends nothing.
     */
    @Override
    public void submitData() {
        try {
            // When no seller type is checked, the id is -1 and no view is found. The getText call
            // below then throws, so control goes to the catch and nothing is posted.
            int selectedId = radioGroup_seller_type
                    .getCheckedRadioButtonId();

            // find the radiobutton by returned id
            RadioButton radioButton = (RadioButton) view
                    .findViewById(selectedId);

            // Keys are sent as-is. year and landmark are always empty, and priceselect, state and
            // city are the same fixed strings for every bike post. The optional owner, insurance
            // and registration fields go in even when empty.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you",radioButton.getText().toString());
            hashMap.put("make",editText_make.getText().toString());
            hashMap.put("year","");
            hashMap.put("kmd",editText_km.getText().toString());
            hashMap.put("owner",editText_owner.getText().toString());
            hashMap.put("model",editText_model.getText().toString());
            hashMap.put("insurance", editText_insurence.getText().toString());
            hashMap.put("reg", editText_registration.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Uses the first user-detail entry for name, email and mobile. If that list is empty,
            // get(0) throws and the catch reports the failure.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit","Submit");

            // Only this path sends the request. The callback hears back from SubmitPostData once
            // it completes.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // The same callback SubmitPostData uses is called here with empty strings and a null,
            // alongside the unchanged image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // The price field is recolored on every keystroke, so its red mark clears as soon as text
        // appears and returns if the text is deleted. The other required fields are only recolored
        // by checkData.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // These four fields are filled through pickers; each click opens a new dialog keyed by the
        // string passed in.
        editText_owner.setOnClickListener((View v) -> {
            openProductTypeDialog("owner");
        });
        editText_insurence.setOnClickListener((View v) -> {
            openProductTypeDialog("insurance");
        });
        editText_registration.setOnClickListener((View v) -> {
            openProductTypeDialog("registration");
        });
        editText_make.setOnClickListener((View v) -> {
            openProductTypeDialog("make");
        });
    }

    /**
     * Builds a new full-screen list dialog for one field. The from key picks the title, the rows
     * and which field a tap writes to. Matching ignores case, and a key with no branch leaves the
     * title and list unset.
     */
    private void openProductTypeDialog(String from) {
        arraylistColor.clear();
        arraylistFuelType.clear();
        arraylistOwnerType.clear();
        arraylistInsurance.clear();
        arraylistRegistration.clear();

        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does not close it. It closes only when a row is tapped
        // or the cancel image is clicked.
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
            txt_ActionBar_dialogBrand.setText("Make");
        }


        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        // Copies the brand list as it is when the dialog opens. The adapter and the click handler
        // both index this copy, so a position always maps to the row that was shown, even if more
        // brands are appended later.
        ArrayList<ModelPostAdProductType> makeList = new ArrayList<>(arraylistProductType);

        // Each option label is wrapped in a new ModelPostAdBrand so BrandAdapter can show it. The
        // shared modelBrand field is overwritten on each pass and is not read again after the
        // loop.
        if (from.equalsIgnoreCase("color")) {
            for (int i = 0; i < modelColor.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(modelColor[i]);
                arraylistColor.add(modelBrand);
            }
            listviewBrand
                    .setAdapter(new BrandAdapter((Activity) context, arraylistColor, "OpenSans-Regular.ttf"));
        } else if (from.equalsIgnoreCase("owner")) {
            for (int i = 0; i < ownerType.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(ownerType[i]);
                arraylistOwnerType.add(modelBrand);
            }
            listviewBrand
                    .setAdapter(new BrandAdapter((Activity) context, arraylistOwnerType, "OpenSans-Regular.ttf"));
        } else if (from.equalsIgnoreCase("insurance")) {
            for (int i = 0; i < insuranceType.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(insuranceType[i]);
                arraylistInsurance.add(modelBrand);
            }
            listviewBrand
                    .setAdapter(new BrandAdapter((Activity) context, arraylistInsurance, "OpenSans-Regular.ttf"));
        } else if (from.equalsIgnoreCase("registration")) {
            for (int i = 0; i < registrationType.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(registrationType[i]);
                arraylistRegistration.add(modelBrand);
            }
            listviewBrand
                    .setAdapter(new BrandAdapter((Activity) context, arraylistRegistration, "OpenSans-Regular.ttf"));
        } else if (from.equalsIgnoreCase("make")) {
            listviewBrand
                    .setAdapter(new ProductTypeAdapter((Activity) context, makeList, "OpenSans-Regular.ttf"));
        }
        // The tapped position indexes the same list that was given to that branch's adapter. The
        // field's hint is set and its text is replaced with the chosen label. For make, the brand
        // name is taken from getProductType, and the brand id is not written anywhere here.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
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
                editText_make.setText(makeList.get(position).getProductType().toString());
            }
        });

        // Closes the dialog without changing any field.
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);

        canceldialogBrand.setOnClickListener((View v) -> {
            dialog.dismiss();
        });


        dialog.show();
    }

    /**
     * Fetches brands for the subcategory off the UI thread. Entries are collected in loaded, and
     * arraylistProductType is only touched in onPostExecute, on the UI thread.
     */
    class ShowMake extends AsyncTask<String, String, String> {

        JSONObject json;
        String jsonurl;
        /**
         * Holds the parsed brands until onPostExecute merges them.
         */
        ArrayList<ModelPostAdProductType> loaded = new ArrayList<>();

        public ShowMake(String url) {
            this.jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            // If the fetch throws, json stays null. The next block then fails on its first call
            // and ends in its catch, leaving loaded empty.
            try {
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // Expects a "Brand" array whose objects each carry brand_id and brand_name
                // strings. A missing key throws, which stops the loop but keeps the entries
                // already added.
                JSONArray listing = json.getJSONArray("Brand");

                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    String BrandId = c.getString("brand_id");
                    String BrandName = c.getString("brand_name");
                    ModelPostAdProductType modelproductType = new ModelPostAdProductType();
                    // PUT ALL DETAILS INTO MODEL
                    modelproductType.setProductType(BrandName);
                    modelproductType.setBrandId(BrandId);
                    // ADD ALL MODEL OBJECTS IN ARRAY LIST
                    loaded.add(modelproductType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result is unused; onPostExecute reads the parsed brands from loaded, not from
            // this return value.
            return null;
        }

        /**
         * The brands are added to the list on completion, but an already open "make" dialog is
         * not refreshed when the brands arrive.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Appends rather than replaces, so any brands already in the list are kept ahead of
            // these.
            arraylistProductType.addAll(loaded);
        }
    }
}
