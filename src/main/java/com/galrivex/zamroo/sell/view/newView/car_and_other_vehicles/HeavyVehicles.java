/*
 * Builds the heavy-vehicle part of a sell-ad form and posts its values. The constructor starts a
 * background fetch of brands for the subcategory into arraylistProductType. getView inflates the
 * layout, sets fonts and attaches listeners, so it must run before checkData or submitData, which
 * read the widgets it assigns. Tapping the owner, insurance or registration field opens a
 * full-screen picker dialog filled from fixed string arrays, and the chosen entry is written back
 * into that field. submitData merges these fields with the shared title, description and first
 * user-detail record into a map and hands it, with the images, to SubmitPostData, which reports
 * back through eventCallBack.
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

public class HeavyVehicles implements CallBack {
    TextView textView_required_details, textView_seller_type, textView_optional_details;
    TextInputLayout input_layout_price, input_layout_owner, input_layout_registration, input_layout_insurence;
    EditText editText_price, editText_owner, editText_registration, editText_insurence;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_dealer, radioButton_individual;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    View view;
    /**
     * Filled by ShowMake on its worker thread, one entry per brand returned by the server; only
     * the "make" branch of the picker dialog reads it.
     */
    public ArrayList<ModelPostAdProductType> arraylistProductType = new ArrayList<ModelPostAdProductType>();
    /**
     * Rebuilt from the matching string array each time a picker dialog opens, so an item's list
     * position matches the row the user taps.
     */
    ArrayList<ModelPostAdBrand> arraylistColor = new ArrayList<>(), arraylistFuelType = new ArrayList<>(),
            arraylistOwnerType = new ArrayList<>(), arraylistInsurance = new ArrayList<>(),
            arraylistRegistration = new ArrayList<>();
    /**
     * Fixed option lists for the pickers; the order of each array is the order of the rows shown.
     */
    String fuelType[] = {"Petrol", "Diesel", "CNG", "Electric", "LPG"},
            ownerType[] = {"1st Owner", "2nd Owner", "3rd Owner", "4th Owner"},
            insuranceType[] = {"Comprehensive", "Third Party", "Corporate", "Expired"},
            registrationType[] = {"Registered", "Third Party", "Corporate", "Expired"},
            modelColor[] = {"Black", "BLue", "Brown", "Cream", "Golden", "Green", "Gray", "Maroon",
                    "Multi-Coloured", "Red", "Silver", "White", "Yellow", "Others"};
    Context context;
    /**
     * Scratch reference reused by every fill loop; each loop iteration assigns a fresh object
     * before adding it to a list.
     */
    ModelPostAdBrand modelBrand;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    UserDetailModel userDetailModel;
    EditText title, desc;

    public HeavyVehicles(Context context, EventCallBack eventCallBack,
                         ModelSelectSubcategory subcategory, ArrayList<String> imagesList,
                         ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        // The brand fetch starts here, before getView has built any widgets. For subcategory id
        // "12" the URL is AppConstant.url followed by "/get-brand/12".
        new ShowMake(AppConstant.url + "/get-brand/" + subcategory.getSubCategoryId()).execute();
    }

    @Override
    public View getView() {
        // The inflated root is kept in a field because submitData later looks up the checked
        // seller-type button through it.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_heavy_vehicles, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_owner = (TextInputLayout) view.findViewById(R.id.input_layout_owner);
        editText_owner = (EditText) view.findViewById(R.id.editText_owner);
        input_layout_registration = (TextInputLayout) view.findViewById(R.id.input_layout_registration);
        editText_registration = (EditText) view.findViewById(R.id.editText_registration);
        input_layout_insurence = (TextInputLayout) view.findViewById(R.id.input_layout_insurance);
        editText_insurence = (EditText) view.findViewById(R.id.editText_insurance);

        // The three fonts are loaded from assets on every getView call and applied to the labels,
        // inputs and radio buttons below.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_owner.setTypeface(typeface);
        editText_owner.setTypeface(typeface);
        input_layout_registration.setTypeface(typeface);
        editText_registration.setTypeface(typeface);
        input_layout_insurence.setTypeface(typeface);
        editText_insurence.setTypeface(typeface);
        // Listeners are attached only after all findViewById lookups, since setEvent dereferences
        // these fields.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_price, 500);
            }
        } else {
            // A filled price restores the layout to the field's current hint color, clearing any
            // earlier red mark.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isError;
    }

    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Gives live feedback on every keystroke with the same blank test as checkData,
                // but never scrolls and never reports an error.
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
        // These three fields take their value only from the picker, keyed by the string passed
        // here.
        editText_owner.setOnClickListener(view -> openProductTypeDialog("owner"));
        editText_insurence.setOnClickListener(view -> openProductTypeDialog("insurance"));
        editText_registration.setOnClickListener(view -> openProductTypeDialog("registration"));
    }

    private void openProductTypeDialog(final String from) {
        // All five lists are cleared, but only the one matching from is refilled below. Without
        // the clear, each reopening would append the same options again and shift the positions
        // used on selection.
        arraylistColor.clear();
        arraylistFuelType.clear();
        arraylistOwnerType.clear();
        arraylistInsurance.clear();
        arraylistRegistration.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // The dialog is not cancelable, so the back key does not close it; only the cancel icon or
        // picking a row dismisses it.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        // Keys are compared ignoring case; a key that matches none of these leaves both the title
        // and the list adapter unset.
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
        } else if (from.equalsIgnoreCase("fuel")) {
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
            // The make list is whatever ShowMake has added so far, so it may be empty or partial
            // if the fetch is still running or has failed.
            listviewBrand.setAdapter(new ProductTypeAdapter((Activity) context, arraylistProductType, "OpenSans-Regular.ttf"));
        }

        // position indexes the list refilled above for the same key. Picks from the color, fuel or
        // make lists only dismiss the dialog without writing to a field.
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
            }
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void submitData() {
        try {
            // If no seller-type button is checked, the id is -1, the lookup returns null and
            // getText throws, which sends control to the catch block.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // These values are sent unchanged on every submission, whatever the form holds; year,
            // reg_no and landmark always go as empty strings.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("year", "");
            hashMap.put("owner", editText_owner.getText().toString());
            hashMap.put("insurance", editText_insurence.getText().toString());
            hashMap.put("reg", editText_registration.getText().toString());
            hashMap.put("reg_no", "");
            hashMap.put("desc", desc.getText().toString());
            // Contact fields come from the first user-detail entry; an empty list throws here and
            // is handled by the catch block.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            // SubmitPostData runs the upload asynchronously and reports its result through
            // eventCallBack.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack,
                    hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Background task that fetches the brand list for the make picker; it reads its URL from the
     * constructor argument, not from the execute arguments.
     */
    class ShowMake extends AsyncTask<String, String, String> {
        JSONObject json;
        String jsonurl;

        public ShowMake(String jsonurl) {
            this.jsonurl = jsonurl;
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                JSONParser jParser = new JSONParser();
                // If the request throws, json stays null, the parse block below then fails at
                // once, and the brand list is left unchanged.
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // Expects a "Brand" array whose objects carry brand_id and brand_name. An error
                // part-way keeps the brands already added, so the list can be partial.
                JSONArray listing = json.getJSONArray("Brand");
                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    String BrandId = c.getString("brand_id");
                    String BrandName = c.getString("brand_name");
                    ModelPostAdProductType modelproductType = new ModelPostAdProductType();
                    modelproductType.setProductType(BrandName);
                    modelproductType.setBrandId(BrandId);
                    // Entries are appended from the worker thread into the list that the make
                    // dialog's adapter reads on the UI thread.
                    arraylistProductType.add(modelproductType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // No result is passed on, and onPostExecute only calls the superclass, so nothing on
            // screen is updated when the fetch finishes.
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
        }
    }
}
