/*
 * Builds and runs the SUV part of a sell form. The constructor starts a background fetch of makes
 * for the chosen subcategory. getView inflates the car layout, sets fonts and attaches listeners;
 * checkData marks empty required fields; submitData packs every field into a map for
 * SubmitPostData. Colour, fuel type, owner, insurance, registration and make are chosen from a
 * shared full-screen list dialog that writes the pick back into its field. The view fields are set
 * only in getView, so it must run before checkData, submitData or any dialog.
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

public class SUV implements CallBack{
    Context context;
    View view;

    /**
     * Set in getView and null until then; typefaceSemiBold also styles the picker dialog's title.
     */
    Typeface typefaceSemiBold,typeface,typefaceBold;
    TextView textView_required_details, textView_optional_details,
            textView_seller_type, textView_transmission;
    TextInputLayout input_layout_price, input_layout_make,
            input_layout_color, input_layout_model, input_layout_Km,
            input_layout_fuel_type, input_layout_owner,
            input_layout_registration, input_layout_insurence;
    EditText editText_price, editText_make, editText_model,
            editText_color, editText_km, editText_fuel_type, editText_owner,
            editText_registration, editText_insurence;
    RadioGroup radioGroup_seller_type, radioGroup_transmission;
    UserDetailModel userDetailModel;
    ScrollView scrollView;
    RadioButton radioButton_individual, radioButton_dealer,
            radioButton_manual, radioButton_automatic;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    /**
     * Passed on unchanged to SubmitPostData and to the failure callback; this class never reads or
     * changes it.
     */
    ArrayList<String> imagesList;
    /**
     * Fields of the host screen, read only when submitData builds the map.
     */
    EditText title,desc;
    /**
     * Makes loaded by ShowMake. It only grows, through addAll on the UI thread, and clicks in the
     * make dialog index into it directly.
     */
    public ArrayList<ModelPostAdProductType> arraylistProductType = new ArrayList<ModelPostAdProductType>();
    /**
     * Scratch holder reused while building picker rows; each loop step replaces it with a new
     * object, so every row is its own instance.
     */
    ModelPostAdBrand modelBrand;
    /**
     * One backing list per local picker; openProductTypeDialog clears all five and refills only
     * the one it shows, so at most one holds rows at a time.
     */
    ArrayList<ModelPostAdBrand> arraylistColor=new ArrayList<ModelPostAdBrand>();
    ArrayList<ModelPostAdBrand> arraylistFuelType=new ArrayList<ModelPostAdBrand>();
    ArrayList<ModelPostAdBrand> arraylistOwnerType=new ArrayList<ModelPostAdBrand>();
    ArrayList<ModelPostAdBrand> arraylistInsurance=new ArrayList<ModelPostAdBrand>();
    ArrayList<ModelPostAdBrand> arraylistRegistration=new ArrayList<ModelPostAdBrand>();

    /**
     * Fixed choices for the local pickers; the chosen string is copied as is into its EditText and
     * from there into the submitted map, so changing a label changes what is sent.
     */
    String[] fuelType={"Petrol","Diesel","CNG","Electric","LPG"};
    String[] ownerType={"1st Owner","2nd Owner","3rd Owner","4th Owner"};
    String[] insuranceType={"Comprehensive","Third Party","Corporate","Expired"};
    String[] registrationType={"Registered","Third Party","Corporate","Expired"};
    String[] modelColor={"Black","BLue","Brown","Cream","Golden","Green","Gray","Maroon","Multi-Coloured","Red","Silver","White","Yellow","Others"};

    /**
     * Arguments are kept by reference; apart from the subcategory id used for the fetch, nothing
     * is read from them until getView, checkData or submitData.
     */
    public SUV(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        // The fetch starts at construction, before getView, so makes can arrive while the form is
        // being built; the subcategory id is appended to the request path.
        ShowMake showMake = new ShowMake(AppConstant.url + "/get-brand/" +subcategory.getSubCategoryId());
        showMake.execute();

    }

    /**
     * Each call inflates a new layout and rebinds every view field to it, so after a second call
     * checkData and submitData work on the newest views only.
     */
    @Override
    public View getView() {
        // Inflated with a null parent, so the caller must attach the returned view itself.
        view = ((Activity)context).getLayoutInflater().inflate(R.layout.view_car, null);

        textView_required_details = (TextView) view
                .findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view
                .findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view
                .findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view
                .findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view
                .findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view
                .findViewById(R.id.radioButton_dealer);
        input_layout_make = (TextInputLayout) view
                .findViewById(R.id.input_layout_make);
        editText_make = (EditText) view.findViewById(R.id.editText_make);
        input_layout_color = (TextInputLayout) view
                .findViewById(R.id.input_layout_color);
        editText_color = (EditText) view.findViewById(R.id.editText_color);
        input_layout_model = (TextInputLayout) view
                .findViewById(R.id.input_layout_model);
        editText_model = (EditText) view.findViewById(R.id.editText_model);
        input_layout_Km = (TextInputLayout) view
                .findViewById(R.id.input_layout_Km);
        editText_km = (EditText) view.findViewById(R.id.editText_km);
        textView_optional_details = (TextView) view
                .findViewById(R.id.textView_optional_details);
        textView_transmission = (TextView) view
                .findViewById(R.id.textView_transmission);
        radioGroup_transmission = (RadioGroup) view
                .findViewById(R.id.radioGroup_transmission);
        radioButton_manual = (RadioButton) view
                .findViewById(R.id.radioButton_manual);
        radioButton_automatic = (RadioButton) view
                .findViewById(R.id.radioButton_automatic);
        input_layout_fuel_type = (TextInputLayout) view
                .findViewById(R.id.input_layout_fuel_type);
        editText_fuel_type = (EditText) view
                .findViewById(R.id.editText_fuel_type);
        input_layout_owner = (TextInputLayout) view
                .findViewById(R.id.input_layout_owner);
        editText_owner = (EditText) view.findViewById(R.id.editText_owner);
        input_layout_registration = (TextInputLayout) view
                .findViewById(R.id.input_layout_registration);
        editText_registration = (EditText) view
                .findViewById(R.id.editText_registration);
        input_layout_insurence = (TextInputLayout) view.findViewById(R.id.input_layout_insurance);
        editText_insurence = (EditText) view.findViewById(R.id.editText_insurance);

        // setType face
        typeface = Typeface.createFromAsset(context.getAssets(),
                "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(),
                "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(),
                "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_make.setTypeface(typeface);
        editText_make.setTypeface(typeface);
        input_layout_color.setTypeface(typeface);
        editText_color.setTypeface(typeface);
        input_layout_Km.setTypeface(typeface);
        editText_km.setTypeface(typeface);
        input_layout_model.setTypeface(typeface);
        editText_model.setTypeface(typeface);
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


        // Listeners are attached only after every view is found, since they refer to the fields
        // looked up above.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // isError says whether an earlier section already failed. While it is false, the first
        // empty field here is scrolled into view; later empty fields are only turned red. Example:
        // isError false, price filled, make and color empty gives a scroll to make, a red color
        // label, and a result of true.
        boolean isErr = isError;
        if (editText_price.getText().toString().trim().equals("")) {

            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_price, 500);
            isErr = true;

        } else {

            // A filled field gets its label reset to the EditText's current hint colour, which
            // clears red left by an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

        }


        if (editText_make.getText().toString().trim().equals("")) {

            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_make);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_make, 700);
            isErr = true;

        } else {

            Util.setInputTextLayoutColor(editText_make.getCurrentHintTextColor(), input_layout_make);

        }

        if (editText_color.getText().toString().trim().equals("")) {

            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_color);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_color, 800);
            isErr = true;

        } else {

            Util.setInputTextLayoutColor(editText_color.getCurrentHintTextColor(), input_layout_color);

        }

        if (editText_model.getText().toString().trim().equals("")) {

            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_model);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_model, 900);
            isErr = true;

        } else {

            Util.setInputTextLayoutColor(editText_model.getCurrentHintTextColor(), input_layout_model);

        }

        if (editText_km.getText().toString().trim().equals("")) {

            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_Km);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_km, 1000);
            isErr = true;

        } else {

            Util.setInputTextLayoutColor(editText_km.getCurrentHintTextColor(), input_layout_Km);

        }

        // Only price, make, color, model and km are checked; the radio groups and the fuel, owner,
        // registration and insurance fields can be left as they are.
        return isErr;
    }

    @Override
    public void submitData() {
        try{

            // getCheckedRadioButtonId gives -1 when no button is checked; the lookup then finds no
            // view, reading its text throws, and the catch below handles it.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton =
                    (RadioButton) view.findViewById(selectedId);
            int selectedIdTransmission = radioGroup_transmission.getCheckedRadioButtonId();
            RadioButton radioButtonTransmission =
                    (RadioButton) view.findViewById(selectedIdTransmission);

            // Keys name the posted form fields. modelInput, year, variant, reg_no and landmark are
            // always sent empty, and priceselect, state, city and cmdSubmit always carry the fixed
            // strings written here.
            HashMap<String,String> hashMap=new HashMap<String,String>();
            hashMap.put("category_id",subcategory.getCategoryId());
            hashMap.put("sub_cat_id",subcategory.getSubCategoryId());
            hashMap.put("title",title.getText().toString());
            hashMap.put("priceselect","6");
            hashMap.put("price",editText_price.getText().toString());
            hashMap.put("you",radioButton.getText().toString());
            hashMap.put("make",editText_make.getText().toString());
            hashMap.put("model",editText_model.getText().toString());
            hashMap.put("modelInput","");
            hashMap.put("year","");
            hashMap.put("variant","");
            hashMap.put("color",editText_color.getText().toString());
            hashMap.put("owner",editText_owner.getText().toString());
            hashMap.put("trans",radioButtonTransmission.getText().toString());
            hashMap.put("fualtype",editText_fuel_type.getText().toString());
            hashMap.put("kmd",editText_km.getText().toString());
            hashMap.put("insurance",editText_insurence.getText().toString());
            hashMap.put("reg",editText_registration.getText().toString());
            hashMap.put("reg_no","");
            hashMap.put("desc",desc.getText().toString());
            // Contact details are read from the first entry of the user's detail list.
            hashMap.put("first_name",userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email",userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no",userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state","17");
            hashMap.put("city","441");
            hashMap.put("landmark","");
            hashMap.put("cmdSubmit","Submit");

            // Only reached when every read above succeeded; any exception earlier skips the
            // network call entirely.
            SubmitPostData submitPostData=new SubmitPostData(context,eventCallBack,hashMap,imagesList);
            submitPostData.execute();
        }catch (Exception e){
            Log.e("Exception",e.toString());
            // Failure goes through the same callback with empty strings and a null third argument,
            // so the caller still gets a completion call when nothing was sent.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Only price is recoloured live while typing; the other required fields change colour only
        // when checkData runs.
        editText_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same empty test as checkData, so the live colour and the checked colour always
                // agree for price.
                if (editText_price.getText().toString().trim().equals("")) {

                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {

                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each picker field opens the shared dialog with a key string; openProductTypeDialog
        // compares these keys ignoring case, so the strings here and there must match.
        editText_color.setOnClickListener(view -> openProductTypeDialog("color"));
        editText_fuel_type.setOnClickListener(view -> openProductTypeDialog("fuel"));

        editText_owner.setOnClickListener(view -> openProductTypeDialog("owner"));
        editText_insurence.setOnClickListener(view -> openProductTypeDialog("insurance"));
        editText_registration.setOnClickListener(view -> openProductTypeDialog("registration"));
        editText_make.setOnClickListener(view -> openProductTypeDialog("make"));
    }


    private void openProductTypeDialog(final String from) {
        // Clearing first keeps a reopened picker from doubling: without it, opening Color twice
        // would list the fourteen colours twice, 28 rows.
        arraylistColor.clear();
        arraylistFuelType.clear();
        arraylistOwnerType.clear();
        arraylistInsurance.clear();
        arraylistRegistration.clear();

        // Full-screen and not cancelable, so the back key does not close it; only picking a row or
        // tapping the cancel image dismisses it.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        // A key that matches none of these leaves the title as the layout sets it and attaches no
        // adapter, so the list shows nothing.
        if (from.equalsIgnoreCase("color")) {
            txt_ActionBar_dialogBrand.setText("Color");

        } else if (from.equalsIgnoreCase("fuel")) {
            txt_ActionBar_dialogBrand.setText("Fuel Type");

        }else if (from.equalsIgnoreCase("owner")) {
            txt_ActionBar_dialogBrand.setText("Owner");

        }else if (from.equalsIgnoreCase("insurance")) {
            txt_ActionBar_dialogBrand.setText("Insurance");

        }else if (from.equalsIgnoreCase("registration")) {
            txt_ActionBar_dialogBrand.setText("Registration");

        }else if (from.equalsIgnoreCase("make")) {
            txt_ActionBar_dialogBrand.setText("Make");

        }


        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        if (from.equalsIgnoreCase("color")) {

            // Rows are rebuilt from the array on every open, in array order, so row position
            // equals array index.
            for(int i=0;i<modelColor.length;i++){
                modelBrand=new ModelPostAdBrand();
               modelBrand.setBrand(modelColor[i]);
               arraylistColor.add(modelBrand);

            }
           listviewBrand.setAdapter(new BrandAdapter((Activity)context,arraylistColor,"OpenSans-Regular.ttf"));

        } else if (from.equalsIgnoreCase("fuel")) {
            for(int i=0;i<fuelType.length;i++){
                modelBrand=new ModelPostAdBrand();
                modelBrand.setBrand(fuelType[i]);
                arraylistFuelType.add(modelBrand);

            }
            listviewBrand.setAdapter(new BrandAdapter((Activity)context,arraylistFuelType,"OpenSans-Regular.ttf"));

        }else if (from.equalsIgnoreCase("owner")) {
            for(int i=0;i<ownerType.length;i++){
                modelBrand=new ModelPostAdBrand();
                modelBrand.setBrand(ownerType[i]);
                arraylistOwnerType.add(modelBrand);

            }
            listviewBrand.setAdapter(new BrandAdapter((Activity)context,arraylistOwnerType,"OpenSans-Regular.ttf"));

        }else if (from.equalsIgnoreCase("insurance")) {
            for(int i=0;i<insuranceType.length;i++){
                modelBrand=new ModelPostAdBrand();
                modelBrand.setBrand(insuranceType[i]);
                arraylistInsurance.add(modelBrand);

            }
            listviewBrand.setAdapter(new BrandAdapter((Activity)context,arraylistInsurance,"OpenSans-Regular.ttf"));

        }else if (from.equalsIgnoreCase("registration")) {
            for(int i=0;i<registrationType.length;i++){
                modelBrand=new ModelPostAdBrand();
                modelBrand.setBrand(registrationType[i]);
                arraylistRegistration.add(modelBrand);

            }
            listviewBrand.setAdapter(new BrandAdapter((Activity)context,arraylistRegistration,"OpenSans-Regular.ttf"));

        }else if (from.equalsIgnoreCase("make")) {

            // The adapter gets a copy of the make list as it is now, so makes arriving after the
            // dialog opens are not shown, and before ShowMake finishes the list may be empty.
            listviewBrand.setAdapter(new ProductTypeAdapter((Activity)context,new ArrayList<>(arraylistProductType),"OpenSans-Regular.ttf"));

        }

        // The dialog is dismissed first; then the field that opened it gets its hint set and the
        // picked row's text, looked up by position in the list that filled the adapter.
        listviewBrand.setOnItemClickListener((parent, itemView, position, id) -> {
            dialog.dismiss();
            if (from.equalsIgnoreCase("color")) {
                input_layout_color.setHint("Color");
                editText_color.setText(arraylistColor.get(position).getBrand().toString());
            } else if (from.equalsIgnoreCase("fuel")) {
                input_layout_fuel_type.setHint("Fuel Type");
                editText_fuel_type.setText(arraylistFuelType.get(position).getBrand().toString());
            }else if (from.equalsIgnoreCase("owner")) {
                input_layout_owner.setHint("Owner");
              editText_owner.setText(arraylistOwnerType.get(position).getBrand().toString());
            }else if (from.equalsIgnoreCase("insurance")) {
                input_layout_insurence.setHint("Insurance");
                editText_insurence.setText(arraylistInsurance.get(position).getBrand().toString());
            }else if (from.equalsIgnoreCase("registration")) {
                input_layout_registration.setHint("Registration");
                editText_registration.setText(arraylistRegistration.get(position).getBrand().toString());
            }else if (from.equalsIgnoreCase("make")) {
                input_layout_make.setHint("Make");
                // Reads the live list, not the adapter's copy; positions still agree because
                // ShowMake only ever appends rows.
                editText_make.setText(arraylistProductType.get(position).getProductType().toString());
            }

        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing through the cancel image leaves the field's text unchanged.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());


        dialog.show();

    }

    /**
     * Background loader for the "Make" picker. It fills arraylistProductType with one entry per
     * element of the "Brand" array in the response, reading "brand_id" and "brand_name" from each.
     * The rows are added to the list on the UI thread once the request ends, so the make dialog
     * shows whatever has arrived by the time it opens.
     */
    class ShowMake extends AsyncTask<String, String, String> {
        String jsonurl;
        ArrayList<ModelPostAdProductType> loaded = new ArrayList<ModelPostAdProductType>();

        /**
         * Only the URL is stored; the task ignores the execute parameters.
         */
        public ShowMake(String jsonurl) {
            this.jsonurl = jsonurl;
        }

        JSONObject json;

        @Override
        protected String doInBackground(String... params) {

            try {
                // If the request throws, json stays null, the next block fails on it at once, and
                // loaded stays empty.
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Elements are parsed in order; a missing key or bad element ends the loop there,
                // and the rows parsed before it are kept.
                JSONArray listing = json.getJSONArray("Brand");


                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    String BrandId = c.getString("brand_id");
                    String BrandName = c.getString("brand_name");

                    ModelPostAdProductType modelproductType = new ModelPostAdProductType();
                    modelproductType.setProductType(BrandName);
                    modelproductType.setBrandId(BrandId);
                    // Rows gather in a local list on the worker thread, so arraylistProductType is
                    // touched only in onPostExecute.
                    loaded.add(modelproductType);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result string is unused; the rows reach the outer class through loaded.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Appends rather than replaces. The constructor starts one ShowMake per SUV, so in
            // that path the list is filled once, possibly after the form is already shown.
            arraylistProductType.addAll(loaded);
        }
    }

}
