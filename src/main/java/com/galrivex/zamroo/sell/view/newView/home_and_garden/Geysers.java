/*
 * Builds and runs the geyser listing form in the sell flow through the CallBack methods: getView
 * inflates the form, checkData validates it and submitData sends it. Building the object starts a
 * background download of the brands for the subcategory. The brand and year fields are filled only
 * by picking from a full-screen list dialog. getView must run before the other methods, because it
 * binds the widget fields that checkData, submitData and the dialogs read. submitData packs form
 * values, fixed values and the first user record into a string map and hands it, with the image
 * list and eventCallBack, to SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.home_and_garden;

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

public class Geysers implements CallBack {

    /**
     * Root of the inflated layout, null until getView runs; submitData looks up the checked radio
     * buttons inside it.
     */
    View view;
    TextView textView_required_details;
    TextInputLayout input_layout_price;
    EditText editText_price;
    TextView textView_condition;
    RadioGroup radioGroup_condition;
    RadioButton radioButton_used;
    RadioButton radioButton_new;
    TextView textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual;
    RadioButton radioButton_dealer;
    TextInputLayout input_layout_brand;
    EditText editText_brand;
    TextView textView_optional_details;
    TextInputLayout input_layout_year;
    EditText editText_year;
    TextView textView_capacity;
    RadioGroup radioGroup_capacity;
    RadioButton radioButton_1_5;
    RadioButton radioButton_16_25;
    RadioButton radioButton_25_35;
    RadioButton radioButton_above_35;
    Typeface typeface, typefaceBold, typefaceSemiBold;
    /**
     * Labels from the R.array.year resource, loaded in the constructor and listed by the Year
     * dialog.
     */
    String[] year;
    /*Utils Variables*/
    Context context;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;
    /**
     * Brands appended by ShowMake.onPostExecute; it starts empty and is only ever appended to,
     * never cleared or reordered.
     */
    ArrayList<ModelPostAdProductType> arraylistProductType = new ArrayList<ModelPostAdProductType>();
    /**
     * Despite its type name, this holds the Year dialog entries; openProductTypeDialog clears it
     * and refills it from year on each open.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    /**
     * Scratch reference reused while building each year entry.
     */
    ModelPostAdBrand modelBrand;

    public Geysers(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                   ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        // The brand list is fetched as soon as the object is built, before getView runs. It is
        // fetched on a background thread and added to arraylistProductType on the UI thread, so
        // the Brand dialog shows only the brands that have arrived by the time it opens.
        new ShowMake(AppConstant.url + "/get-brand/" + subcategory.getSubCategoryId()).execute();
        year = context.getResources().getStringArray(R.array.year);
    }

    @Override
    public View getView() {
        // The cast requires the context to be an Activity, otherwise it throws ClassCastException;
        // the layout is inflated with no parent.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_geysers, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_condition = (TextView) view.findViewById(R.id.textView_condition);
        radioGroup_condition = (RadioGroup) view.findViewById(R.id.radioGroup_condition);
        radioButton_used = (RadioButton) view.findViewById(R.id.radioButton_used);
        radioButton_new = (RadioButton) view.findViewById(R.id.radioButton_new);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        input_layout_brand = (TextInputLayout) view.findViewById(R.id.input_layout_brand);
        editText_brand = (EditText) view.findViewById(R.id.editText_brand);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_year = (TextInputLayout) view.findViewById(R.id.input_layout_year);
        editText_year = (EditText) view.findViewById(R.id.editText_year);
        textView_capacity = (TextView) view.findViewById(R.id.textView_capacity);
        radioGroup_capacity = (RadioGroup) view.findViewById(R.id.radioGroup_capacity);
        radioButton_1_5 = (RadioButton) view.findViewById(R.id.radioButton_1_5);
        radioButton_16_25 = (RadioButton) view.findViewById(R.id.radioButton_16_25);
        radioButton_25_35 = (RadioButton) view.findViewById(R.id.radioButton_25_35);
        radioButton_above_35 = (RadioButton) view.findViewById(R.id.radioButton_above_35);
        // The three fonts are read from assets again on every getView call.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_condition.setTypeface(typeface);
        radioButton_used.setTypeface(typeface);
        radioButton_new.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_brand.setTypeface(typeface);
        editText_brand.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);
        textView_capacity.setTypeface(typeface);
        radioButton_1_5.setTypeface(typeface);
        radioButton_16_25.setTypeface(typeface);
        radioButton_25_35.setTypeface(typeface);
        radioButton_above_35.setTypeface(typeface);
        // Listeners are attached only after the fields above are bound, because the listeners read
        // those fields.
        setEvent();
        return view;
    }

    /**
     * The incoming isError carries the caller's earlier result: the return value is true if it was
     * already true or if price or brand is blank. Both fields are recolored on every call,
     * whatever isError is.
     */
    @Override
    public boolean checkData(boolean isError) {
        /*Price*/
        if ((editText_price.getText().toString().trim()).equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            // The scroll happens only for the first failure. For example, with isError false and
            // both fields blank, the view scrolls to price over 500 ms, brand turns red without
            // scrolling, and true is returned.
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            // A filled field gets its hint color back, which clears any red left from an earlier
            // check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        /*Brand*/
        if ((editText_brand.getText().toString().trim()).equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_brand);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_brand, 700);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_brand.getCurrentHintTextColor(), input_layout_brand);
        }
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // With no button checked, getCheckedRadioButtonId gives -1 and the lookup finds no
            // view. The getText call below then throws, and the catch block handles it.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedId_Capacity = radioGroup_capacity.getCheckedRadioButtonId();
            RadioButton radioButton_Capacity = (RadioButton) view.findViewById(selectedId_Capacity);

            /*RadioGroup Condition Start*/
            int selectedId_Condition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButton_Condition = (RadioButton) view.findViewById(selectedId_Condition);
            /*RadioGroup Condition End*/

            HashMap<String, String> hashMap = new HashMap<>();
            // Title and description come from the shared EditTexts passed in the constructor; all
            // other values come from this form or are constants.
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Fixed value sent as is, not taken from the form.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButton_Condition.getText().toString());
            hashMap.put("brand_name", editText_brand.getText().toString());
            hashMap.put("capacity ", radioButton_Capacity.getText().toString());
            // Year may be empty, since it sits under the optional details and checkData does not
            // test it.
            hashMap.put("year", editText_year.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact details come from the first user record; an empty record list throws here
            // and ends in the catch block.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State and city are fixed values, not chosen by the user.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The map and the image list go to SubmitPostData together with eventCallBack.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            // On any failure, eventCallBack is still notified, with empty strings and a null, so
            // the caller learns that the submission ended.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Only price turns red or back as the user types; brand changes color only when checkData
        // runs.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ((editText_price.getText().toString().trim()).equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Brand and year are filled by clicking, which opens the picker, rather than by typing.
        editText_brand.setOnClickListener((v) -> openProductTypeDialog("Brand"));
        editText_year.setOnClickListener((v) -> openProductTypeDialog("Year"));
    }

    /**
     * Shows a full-screen picker whose title, list and click result depend on s. Only "Brand" and
     * "Year" fill a list and handle picks.
     */
    private void openProductTypeDialog(final String s) {
        // Clearing first stops repeated opens of the Year dialog from piling up duplicate year
        // entries.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // With cancelable set to false the back key does not close the dialog; only the cancel
        // image or picking a row does.
        dialog.setCancelable(false);
        final TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        if (s.equalsIgnoreCase("volume")) {
            txt_ActionBar_dialogBrand.setText("Select Capacity");
        } else if (s.equalsIgnoreCase("Brand")) {
            txt_ActionBar_dialogBrand.setText("Select Brand");
        } else if (s.equalsIgnoreCase("Year")) {
            txt_ActionBar_dialogBrand.setText("Select Year of Purchase");
        }
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        if (s.equalsIgnoreCase("Brand")) {
            // The adapter gets a copy taken now, so brands that arrive while the dialog is open do
            // not appear in it.
            ProductTypeAdapter adapter = new ProductTypeAdapter((Activity) context, new ArrayList<ModelPostAdProductType>(arraylistProductType), "OpenSans-Regular.ttf");
            listviewBrand.setAdapter(adapter);
        } else if (s.equalsIgnoreCase("Year")) {
            // One entry per year label; this adapter, unlike the brand one, shares arraylistBrand
            // itself.
            for (int i = 0; i < year.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(year[i]);
                arraylistBrand.add(modelBrand);
            }
            BrandAdapter adapter = new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf");
            listviewBrand.setAdapter(adapter);
        }

        // The dialog closes first, then the picked value is written into the matching field, which
        // sets the field's hint.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (s.equalsIgnoreCase("Brand")) {
                input_layout_brand.setHint("Brand");
                // The live list is indexed by the row position from the copy. The positions match
                // because ShowMake only appends to arraylistProductType.
                editText_brand.setText(arraylistProductType.get(position).getProductType().toString());
            } else if (s.equalsIgnoreCase("Year")) {
                input_layout_year.setHint("Year of Purchase");
                editText_year.setText(arraylistBrand.get(position).getBrand().toString());
            }
        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing through this image leaves the field unchanged.
        canceldialogBrand.setOnClickListener((v) -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Loads the brands for the subcategory from the get-brand endpoint. onPostExecute adds them
     * to arraylistProductType, and the results are visible only through that list.
     */
    class ShowMake extends AsyncTask<String, String, String> {
        /**
         * Full get-brand URL, built in the constructor from AppConstant.url and the subcategory
         * id.
         */
        String jsonurl;
        JSONObject json;
        /**
         * Results collect here on the background thread, so arraylistProductType is changed only
         * in onPostExecute.
         */
        ArrayList<ModelPostAdProductType> fetched = new ArrayList<ModelPostAdProductType>();

        public ShowMake(String url) {
            this.jsonurl = url;
        }

        /**
         * If the download throws, json stays null and the next block fails at once, so fetched
         * stays empty. The result string is unused and always null.
         */
        protected String doInBackground(String... params) {
            try {
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // Each element of the Brand array becomes one entry with name and id. If an
                // element lacks a key, getString throws, the loop stops, and the entries already
                // parsed are kept.
                JSONArray listing = json.getJSONArray("Brand");
                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    String BrandId = c.getString("brand_id");
                    String BrandName = c.getString("brand_name");

                    ModelPostAdProductType modelproductType = new ModelPostAdProductType();
                    modelproductType.setProductType(BrandName);
                    modelproductType.setBrandId(BrandId);
                    fetched.add(modelproductType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        /**
         * Runs on the UI thread after doInBackground. Entries are appended after any existing
         * ones, so earlier positions stay valid.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            arraylistProductType.addAll(fetched);
        }
    }
}
