/*
 * Builds and checks the refrigerator section of a sell-an-item form, then sends the completed ad.
 * The constructor starts a background download of the brand list for the chosen subcategory and
 * loads the year list from resources. getView inflates the layout, binds every field, applies
 * fonts and wires listeners. checkData marks an empty price or brand in red, and submitData packs
 * the field values and radio choices into a map for SubmitPostData. Brand, year and volume are
 * picked from a full-screen list dialog. getView must run before checkData or submitData, because
 * those read widgets that only getView assigns.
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

/**
 * Holds both the widgets of one form section and the lists its picker dialogs show. Calling
 * checkData before getView throws a NullPointerException, because editText_price is still null.
 */
public class Refrigirators implements CallBack {
    /**
     * Widget references: all stay null until getView binds them from the inflated layout.
     */
    TextView textView_required_details, textView_condition, textView_seller_type, textView_no_doors, textView_optional_details;
    TextInputLayout input_layout_price, input_layout_brand, input_layout_year, input_layout_storage_volume;
    EditText editText_price, editText_brand, editText_year, editText_storage_volume;
    RadioGroup radioGroup_condition, radioGroup_seller_type, radioGroup_no_doors;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer, radioButton_single, radioButton_double, radioButton_triple, radioButton_side_by_side;

    Typeface typeface, typefaceSemiBold, typefaceBold;

    View view;
    Context context;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;
    UserDetailModel userDetailModel;


    /**
     * Brand rows for the Brand dialog. They are added only by ShowMake.onPostExecute and never
     * cleared, so the list is empty until the download finishes.
     */
    ArrayList<ModelPostAdProductType> arraylistProductType = new ArrayList<ModelPostAdProductType>();
    ModelPostAdBrand modelBrand;
    /**
     * Shared by the Year and Volume dialogs and cleared each time a dialog opens, so only one
     * mode's rows are held at a time.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    String year[];
    /**
     * Volume labels appear in the dialog in exactly this order, so "Below 199 Ltr" is fifth and is
     * not sorted by size.
     */
    String VolumeRefrigerator[] = {"200 - 299 Ltr", "300 - 399 Ltr", "400 - 499 Ltr",
            "500 - 599 Ltr", "Below 199 Ltr", "600 Ltr and above"};

    /**
     * Needs a Context that is an Activity, because getView and the dialogs cast it to one.
     */
    public Refrigirators(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        // The URL ends in the subcategory id; for an id of "12" it ends in "/get-brand/12". The
        // task runs asynchronously, so the constructor returns before any brands arrive.
        new ShowMake(AppConstant.url + "/get-brand/" + subcategory.getSubCategoryId()).
                execute();

        year = context.getResources().getStringArray(R.array.year);

    }

    @Override
    public View getView() {
        // Inflates with no parent, so the caller must attach the returned view itself. The cast
        // throws ClassCastException if the context is not an Activity.
        view = ((Activity) context).
                getLayoutInflater().inflate(R.layout.view_refrigirators, null);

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
        textView_no_doors = (TextView) view.findViewById(R.id.textView_no_doors);
        radioGroup_no_doors = (RadioGroup) view.findViewById(R.id.radioGroup_no_doors);
        radioButton_single = (RadioButton) view.findViewById(R.id.radioButton_single);
        radioButton_double = (RadioButton) view.findViewById(R.id.radioButton_double);
        radioButton_triple = (RadioButton) view.findViewById(R.id.radioButton_triple);
        radioButton_side_by_side = (RadioButton) view.findViewById(R.id.radioButton_side_by_side);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_year = (TextInputLayout) view.findViewById(R.id.input_layout_year);
        editText_year = (EditText) view.findViewById(R.id.editText_year);
        input_layout_storage_volume = (TextInputLayout) view.findViewById(R.id.input_layout_storage_volume);
        editText_storage_volume = (EditText) view.findViewById(R.id.editText_storage_volume);

        // Fonts are read from the app's assets on every getView call, so these three font files
        // must be present there.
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
        input_layout_storage_volume.setTypeface(typeface);
        editText_storage_volume.setTypeface(typeface);
        textView_no_doors.setTypeface(typeface);
        radioButton_single.setTypeface(typeface);
        radioButton_double.setTypeface(typeface);
        radioButton_triple.setTypeface(typeface);
        radioButton_side_by_side.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);


        // Runs after every findViewById, because the listeners refer to the bound fields.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            // A filled field gets its hint colour back, which clears red from an earlier failed
            // check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if (editText_brand.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_brand);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_brand, 900);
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

            // If no button in a group is checked, the id is -1 and findViewById returns null. The
            // getText call below then throws, and the catch block handles it.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            int selectedIdDoors = radioGroup_no_doors.getCheckedRadioButtonId();
            RadioButton radioButtonDoors = (RadioButton) view.findViewById(selectedIdDoors);

            // Collects every value posted with the ad as plain strings. Empty optional fields such
            // as year and storage volume are sent as empty strings.
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect is sent as a fixed value; SubmitPostData replaces the fixed state and
            // city with the device's stored location.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            // Condition and door count are sent as the checked button's visible label, not as an
            // id.
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("type", radioButtonDoors.getText().toString());
            hashMap.put("brand_name", editText_brand.getText().toString());
            hashMap.put("stv", editText_storage_volume.getText().toString());
            hashMap.put("year", editText_year.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // The user details list must hold at least one entry. An empty list throws here, and
            // the catch reports the failure to eventCallBack instead of posting.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The image list goes to the upload task together with the form map. Results come back
            // through eventCallBack.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            // Any failure in building the map, such as an unchecked radio group or missing user
            // details, lands here. It posts nothing.
            Log.e("Exception", e.toString());
            // Reports completion with empty strings and a null value so the caller can stop
            // waiting. The image list is still passed back.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Only price gets live validation. Brand, year and volume are filled by tapping them, which
     * opens a picker dialog.
     */
    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Re-colours on every keystroke, using the same red and hint-colour rule as
                // checkData but without scrolling.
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


        editText_brand.setOnClickListener(v -> {

            openProductTypeDialog("Brand");
        });

        editText_year.setOnClickListener(v -> {
            openProductTypeDialog("Year");
        });

        editText_storage_volume.setOnClickListener(v -> {
            openProductTypeDialog("Volume");
        });
    }

    /**
     * The parameter s picks one of three modes, "Brand", "Year" or "Volume", which sets the dialog
     * title, its rows and what a tap writes back.
     */
    private void openProductTypeDialog(String s) {
        // Without this clear, opening Year twice would list every year twice, because the loops
        // below append to the same list.
        arraylistBrand.clear();
        // The dialog is full screen and not cancelable, so the back key does not close it. Only a
        // row tap or the cancel icon does.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);

        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        // The mode is matched ignoring case. Any other string leaves the title and list empty.
        if (s.equalsIgnoreCase("Brand")) {
            txt_ActionBar_dialogBrand.setText("Select Brand");

        } else if (s.equalsIgnoreCase("Year")) {
            txt_ActionBar_dialogBrand.setText("Select Year of Purchase");

        } else if (s.equalsIgnoreCase("Volume")) {
            txt_ActionBar_dialogBrand.setText("Select Volume");

        }

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        if (s.equalsIgnoreCase("Brand")) {
            // Brand uses a copy of the downloaded product-type list, not arraylistBrand. The click
            // handler below must index a list whose rows line up with the one the adapter shows.
            listviewBrand.setAdapter(new ProductTypeAdapter((Activity) context, new ArrayList<ModelPostAdProductType>(arraylistProductType), "OpenSans-Regular.ttf"));

        } else if (s.equalsIgnoreCase("Year")) {
            // Each year string is wrapped in a ModelPostAdBrand so that BrandAdapter can show it.
            for (int i = 0; i < this.year.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(this.year[i]);
                arraylistBrand.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        } else if (s.equalsIgnoreCase("Volume")) {

            for (int i = 0; i < this.VolumeRefrigerator.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(this.VolumeRefrigerator[i]);
                arraylistBrand.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));

        }

        // Dismisses first, then writes the chosen row's text into the field and restores the
        // field's hint. Position is an index into the list that matches the current mode.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();

            if (s.equalsIgnoreCase("Brand")) {
                input_layout_brand.setHint("Brand");
                editText_brand.setText(arraylistProductType.get(position).getProductType().toString());

            } else if (s.equalsIgnoreCase("Year")) {
                input_layout_year.setHint("Year of Purchase");
                editText_year.setText(arraylistBrand.get(position).getBrand().toString());


            } else if (s.equalsIgnoreCase("Volume")) {
                input_layout_storage_volume.setHint("Volume");
                editText_storage_volume.setText(arraylistBrand.get(position).getBrand().toString());

            }
        });

        // The cancel icon only closes the dialog and leaves the field's current text as it was.
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(v -> {

            dialog.dismiss();

        });

        // Shown with whatever brands have loaded so far. An empty brand list gives an empty
        // dialog.
        dialog.show();
    }

    /**
     * Downloads the brand list for this subcategory, expecting a "Brand" array of objects that
     * each hold brand_id and brand_name. Results are appended to arraylistProductType when the
     * task finishes.
     */
    class ShowMake extends AsyncTask<String, String, String> {
        /**
         * Stays null if the download throws. getJSONArray then throws a NullPointerException in
         * the second try, and no brands are loaded.
         */
        JSONObject json;
        String jsonurl;
        /**
         * A per-task buffer written only on the background thread. It is handed to the shared list
         * once, in onPostExecute.
         */
        ArrayList<ModelPostAdProductType> loaded = new ArrayList<ModelPostAdProductType>();

        public ShowMake(String jsonurl) {
            this.jsonurl = jsonurl;

        }

        @Override
        protected String doInBackground(String... params) {
            try {

                JSONParser jParser = new JSONParser();
                json = jParser.
                        getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {

                JSONArray listing = json.getJSONArray("Brand");
                // Each element must have both brand_id and brand_name. A missing key throws and
                // ends the loop, but rows already added to loaded are kept.
                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    String BrandId = c.getString("brand_id");
                    String BrandName = c.getString("brand_name");
                    ModelPostAdProductType modelproductType = new ModelPostAdProductType();
                    modelproductType.setProductType(BrandName);
                    modelproductType.setBrandId(BrandId);
                    // Collected here and added to arraylistProductType on the UI thread. A dialog
                    // opened mid-load shows whatever entries exist at that moment.
                    loaded.add(modelproductType);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result value is unused; only the loaded list matters.
            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so the shared list only ever changes there and not while
            // doInBackground is running.
            arraylistProductType.addAll(loaded);

        }
    }
}
