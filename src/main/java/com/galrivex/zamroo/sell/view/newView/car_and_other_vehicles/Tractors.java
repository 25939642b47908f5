/*
 * Builds the tractor section of a sell form and sends its values. getView inflates the layout,
 * sets fonts and wires listeners. checkData marks empty required fields. submitData packs the
 * fields, the caller's title and description, and the user's details into a map, which
 * SubmitPostData sends. Make names come from a brand request that the constructor starts in the
 * inner ShowMake task, which adds them to arraylistProductType on the main thread. getView must
 * run before checkData, submitData or any pick dialog, since they all use the views it looks up.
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
 * Implements CallBack, so the caller can get the view, validate and submit through one interface.
 * The view fields stay null until getView has run.
 */
public class Tractors implements CallBack {

    /**
     * Only ShowMake's onPostExecute adds to this list. It stays empty until the brand request
     * finishes, and stays empty if that request fails.
     */
    public ArrayList<ModelPostAdProductType> arraylistProductType = new ArrayList<>();
    ArrayList<ModelPostAdBrand> arraylistColor = new ArrayList<>();
    /**
     * These lists are rebuilt from the fixed arrays each time a dialog opens. The item click reads
     * the same list by position, so list order must match adapter order.
     */
    ArrayList<ModelPostAdBrand> arraylistFuelType = new ArrayList<>();
    ArrayList<ModelPostAdBrand> arraylistOwnerType = new ArrayList<>();
    ArrayList<ModelPostAdBrand> arraylistInsurance = new ArrayList<>();
    ArrayList<ModelPostAdBrand> arraylistRegistration = new ArrayList<>();
    TextView textView_required_details, textView_seller_type, textView_optional_details;
    TextInputLayout input_layout_make, input_layout_Km, input_layout_price, input_layout_fuel_type,
            input_layout_owner, input_layout_registration, input_layout_insurence;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual, radioButton_dealer;
    EditText editText_make, editText_km, editText_price, editText_fuel_type,
            editText_owner, editText_registration, editText_insurence;
    ModelPostAdBrand modelBrand;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    /**
     * Fixed option labels. Each array is copied into a list when its dialog opens, and the picked
     * label is the text that gets submitted.
     */
    String fuelType[] = {"Petrol", "Diesel", "CNG", "Electric", "LPG"};
    String ownerType[] = {"1st Owner", "2nd Owner", "3rd Owner", "4th Owner"};
    String insuranceType[] = {"Comprehensive", "Third Party", "Corporate", "Expired"};
    String registrationType[] = {"Registered", "Third Party", "Corporate", "Expired"};
    Context context;
    View view;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;
    UserDetailModel userDetailModel;

    /**
     * Keeps references to the caller's title and description fields, scroll view and image list.
     * Their contents are read at submit time, not here.
     */
    public Tractors(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        // Starts the brand fetch as soon as the object is built, so the make list can begin
        // filling before getView is called. The makes are fetched on a background thread and added
        // to the list on the main thread; a make dialog opened before then shows none of them.
        new Tractors.ShowMake(AppConstant.url + "/get-brand/" + subcategory.getSubCategoryId()).execute();
    }

    /**
     * Creates the form view, binds every field, applies fonts and attaches listeners. The returned
     * view must be shown before checkData or submitData is called, since both read these fields.
     */
    @Override
    public View getView() {
        // Inflates with a null parent, so the caller must attach the returned view itself. Each
        // call replaces view and every field reference, so later listeners and submitData act on
        // the latest layout.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_tractors, null);
        textView_required_details = view.findViewById(R.id.textView_required_details);
        input_layout_price = view.findViewById(R.id.input_layout_price);
        editText_price = view.findViewById(R.id.editText_price);
        textView_seller_type = view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = view.findViewById(R.id.radioButton_dealer);
        input_layout_make = view.findViewById(R.id.input_layout_make);
        editText_make = view.findViewById(R.id.editText_make);
        input_layout_Km = view.findViewById(R.id.input_layout_Km);
        editText_km = view.findViewById(R.id.editText_km);
        textView_optional_details = view.findViewById(R.id.textView_optional_details);
        input_layout_fuel_type = view.findViewById(R.id.input_layout_fuel_type);
        editText_fuel_type = view.findViewById(R.id.editText_fuel_type);
        input_layout_owner = view.findViewById(R.id.input_layout_owner);
        editText_owner = view.findViewById(R.id.editText_owner);
        input_layout_registration = view.findViewById(R.id.input_layout_registration);
        editText_registration = view.findViewById(R.id.editText_registration);
        input_layout_insurence = view.findViewById(R.id.input_layout_insurance);
        editText_insurence = view.findViewById(R.id.editText_insurance);
        // The fonts are loaded again on every getView call. typefaceSemiBold is kept as a field
        // because openProductTypeDialog reuses it for the dialog title.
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
        input_layout_Km.setTypeface(typeface);
        editText_km.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_fuel_type.setTypeface(typeface);
        editText_fuel_type.setTypeface(typeface);
        input_layout_owner.setTypeface(typeface);
        editText_owner.setTypeface(typeface);
        input_layout_registration.setTypeface(typeface);
        editText_registration.setTypeface(typeface);
        input_layout_insurence.setTypeface(typeface);
        editText_insurence.setTypeface(typeface);
        // Listeners are attached only after all fields are found, because setEvent uses them.
        setEvent();
        return view;
    }

    /**
     * Checks the three required fields, price, make and km, in screen order. Each empty field
     * turns red, and whitespace alone counts as empty; the others get their hint color back. The
     * incoming isError lets the caller chain checks: only the first empty field found while
     * isError is still false is scrolled to. Example: isError false, price and km empty gives
     * price red and scrolled to, km red without a scroll, and a return of true. Owner, fuel,
     * insurance and registration are not checked.
     */
    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_price, 500);
            }
        } else {
            // Resetting to the hint color clears a red mark left by an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_make.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_make);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_make, 700);
            }
        } else {
            Util.setInputTextLayoutColor(editText_make.getCurrentHintTextColor(), input_layout_make);
        }
        if (editText_km.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_Km);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_km, 1000);
            }
        } else {
            Util.setInputTextLayoutColor(editText_km.getCurrentHintTextColor(), input_layout_Km);
        }


        return isError;
    }

    /**
     * Builds the form map from the current view fields and hands it to SubmitPostData, which
     * reports back through eventCallBack. It does not call checkData itself, so a caller that
     * wants validation must run checkData first.
     */
    @Override
    public void submitData() {

        try {
            // If no seller type is checked, the id is -1, findViewById returns null, and the
            // getText call below throws. The catch logs it and reports the failure to
            // eventCallBack, so nothing is submitted.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            HashMap<String, String> hashMap = new HashMap<>();
            // Key spellings such as fualtype and noh are sent as they stand. The km field goes
            // under noh.
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state and city are fixed codes here and are not read from any field.
            // year, reg_no and landmark are sent as empty strings.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            // The seller type is sent as the label text of the checked button, not as an id.
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("make", editText_make.getText().toString());
            hashMap.put("year", "");
            hashMap.put("owner", editText_owner.getText().toString());
            hashMap.put("fualtype", editText_fuel_type.getText().toString());
            hashMap.put("noh", editText_km.getText().toString());
            hashMap.put("insurance", editText_insurence.getText().toString());
            hashMap.put("reg", editText_registration.getText().toString());
            hashMap.put("reg_no", "");
            hashMap.put("desc", desc.getText().toString());
            // Reads the first entry of getUserDetails. An empty list throws here and lands in the
            // catch, the same way a missing seller type does.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
            // Reports with empty strings and a null in place of a result, passing back the same
            // image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Wires live feedback on the price field and the dialog openers. Each picker field passes a
     * key that openProductTypeDialog matches case-insensitively.
     */
    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only price is revalidated while typing. Make and km stay red after being filled
                // until the next checkData call.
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
        // Each click opens a new dialog. The key chosen here selects both the dialog's title and
        // its list.
        editText_fuel_type.setOnClickListener(v -> {
            openProductTypeDialog("fuel");
        });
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


    /**
     * Opens a full-screen list dialog for one field. The from key sets the title and picks the
     * list: it fills the matching list from its fixed array, or for make shows a copy of the
     * loaded brands. On an item click it writes the chosen label into that field and closes. An
     * unknown key sets no title text and no adapter.
     */
    private void openProductTypeDialog(String from) {
        // Lists are cleared first so that reopening a dialog does not append a second copy. For
        // example, opening fuel twice still shows five entries, not ten.
        arraylistColor.clear();
        arraylistFuelType.clear();
        arraylistOwnerType.clear();
        arraylistInsurance.clear();
        arraylistRegistration.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back presses do not close the dialog. Picking an item or tapping the cancel image are
        // the ways out.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        if (from.equalsIgnoreCase("fuel")) {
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

            // The adapter gets a snapshot copy, so brands that arrive while this dialog is open do
            // not appear in it. The click handler still reads arraylistProductType by position,
            // which lines up because ShowMake only appends.
            listviewBrand.setAdapter(new ProductTypeAdapter((Activity) context, new ArrayList<ModelPostAdProductType>(arraylistProductType), "OpenSans-Regular.ttf"));
        }

        // The lambda's view parameter shadows the view field. The dialog is dismissed first, then
        // the position indexes the same list that fed the adapter.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (from.equalsIgnoreCase("fuel")) {
                input_layout_fuel_type.setHint("Fuel Type");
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

                input_layout_make.setHint("Make");
                // Only the brand name goes into the field. The brand id stored beside it is not
                // put into the submitted map.
                editText_make.setText(arraylistProductType.get(position).getProductType().toString());
            }

        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Fetches the brand list off the main thread into its own loaded list, then copies that list
     * into arraylistProductType in onPostExecute on the main thread. The shared list is therefore
     * changed only on the main thread.
     */
    class ShowMake extends AsyncTask<String, String, String> {

        JSONObject json;
        String jsonurl;
        ArrayList<ModelPostAdProductType> loaded = new ArrayList<>();

        public ShowMake(String jsonurl) {
            this.jsonurl = jsonurl;
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                JSONParser jParser = new JSONParser();
                // A failed fetch leaves json null. The next block then throws on getJSONArray, its
                // catch leaves loaded empty, and no makes are added.
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {

                // Requires a "Brand" array whose items each carry "brand_id" and "brand_name". A
                // missing key throws, and the items after it are skipped. Items before it are still
                // added to arraylistProductType.
                JSONArray listing = json.getJSONArray("Brand");
                // Each item becomes a ModelPostAdProductType whose product type is the brand name,
                // which is what the make dialog shows and what gets written into the make field.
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

            // The result is unused. The only output is what onPostExecute adds to arraylistProductType.
            return null;


        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Appends rather than replaces. The constructor starts one task per object, so this
            // runs once.
            arraylistProductType.addAll(loaded);


        }
    }
}
