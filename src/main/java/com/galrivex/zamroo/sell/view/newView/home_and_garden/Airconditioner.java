/*
 * Builds the air conditioner part of a sell-ad form and turns it into a post request. The
 * constructor starts a background brand fetch for the subcategory. getView inflates the layout,
 * sets fonts and wires listeners. checkData marks empty required fields red, and submitData packs
 * field values into a map for SubmitPostData. getView must run before checkData, submitData or any
 * dialog, because those read widget fields that only getView assigns. Brand choices exist only
 * after the fetch's onPostExecute has appended them, and the type, brand and year fields are
 * filled by tapping an entry in a full-screen picker dialog.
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
 * The host drives this object through the CallBack methods: getView first, then checkData and
 * submitData.
 */
public class Airconditioner implements CallBack {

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
    TextInputLayout input_layout_product_type;
    EditText editText_product_type;
    TextInputLayout input_layout_brand;
    EditText editText_brand;
    TextView txt_Ton;
    RadioGroup radioGroup_Ton;
    RadioButton radiofrst_Ton;
    RadioButton radioScnd_Ton;
    RadioButton radioThrd_Ton;
    RadioButton radioFrth_Ton;
    TextInputLayout input_layout_year;
    EditText editText_year;
    TextView textView_optional_details;
    Typeface typeface;
    Typeface typefaceSemiBold;
    Typeface typefaceBold;
    ScrollView scrollView;
    EditText title;
    EditText desc;
    /**
     * Holds the rows of the Product or Year dialog, whichever was opened last. Each opening clears
     * and refills it, and the click handler reads from it by position.
     */
    ArrayList<ModelPostAdBrand> arraylistProductType = new ArrayList<>();
    /**
     * Filled only by ShowMake.onPostExecute, so it stays empty until the brand fetch finishes or
     * if that fetch fails.
     */
    ArrayList<ModelPostAdProductType> arraylistBrand = new ArrayList<>();
    ModelPostAdBrand modelBrand;
    /**
     * Fixed choices for the Product dialog, shown in this order.
     */
    String[] typeAc = {"Split AC", "Windows AC", "Cassette AC", "Ducted AC", "Floor Standing AC"};
    /**
     * Read once in the constructor from a resource array, and listed by the Year dialog in
     * resource order.
     */
    String year[];
    Context context;
    ModelSelectSubcategory subcategory;
    EventCallBack eventCallBack;
    ArrayList<String> imagesList;
    UserDetailModel userDetailModel;
    /**
     * Set by getView; submitData finds the checked radio buttons through it.
     */
    View view;

    public Airconditioner(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                          ArrayList<String> imagesList, ScrollView scrllView, EditText edt_title, EditText edt_desc,
                          UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrllView;
        this.title = edt_title;
        this.desc = edt_desc;
        year = context.getResources().getStringArray(R.array.year);
        // The URL ends with the subcategory id, so the brands listed match the current
        // subcategory. ShowMake fills arraylistBrand once loading has finished.
        new ShowMake(AppConstant.url+"/get-brand/"+subcategory.getSubCategoryId()).execute();
    }

    @Override
    public View getView() {
        // The cast means context must be an Activity, otherwise this throws ClassCastException.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_airconditioner, null);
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
        input_layout_product_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        editText_product_type = (EditText) view.findViewById(R.id.editText_product_type);
        input_layout_brand = (TextInputLayout) view.findViewById(R.id.input_layout_brand);
        editText_brand = (EditText) view.findViewById(R.id.editText_brand);
        txt_Ton = (TextView) view.findViewById(R.id.txt_Ton);
        radioGroup_Ton = (RadioGroup) view.findViewById(R.id.radioGroup_Ton);
        radiofrst_Ton = (RadioButton) view.findViewById(R.id.radiofrst_Ton);
        radioScnd_Ton = (RadioButton) view.findViewById(R.id.radioScnd_Ton);
        radioThrd_Ton = (RadioButton) view.findViewById(R.id.radioThrd_Ton);
        radioFrth_Ton = (RadioButton) view.findViewById(R.id.radioFrth_Ton);
        input_layout_year = (TextInputLayout) view.findViewById(R.id.input_layout_year);
        editText_year = (EditText) view.findViewById(R.id.editText_year);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);

        // The three fonts are read from the app's assets each time getView runs. typefaceSemiBold
        // is also used for the dialog title, which is one more reason dialogs can only open after
        // this method.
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
        input_layout_product_type.setTypeface(typeface);
        editText_product_type.setTypeface(typeface);
        input_layout_brand.setTypeface(typeface);
        editText_brand.setTypeface(typeface);
        radiofrst_Ton.setTypeface(typeface);
        radioScnd_Ton.setTypeface(typeface);
        radioThrd_Ton.setTypeface(typeface);
        radioFrth_Ton.setTypeface(typeface);
        txt_Ton.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);

        // Runs after every findViewById above, because the listeners use those fields.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {

        if(editText_price.getText().toString().trim().equals(""))
        {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            // The third smoothScroll argument differs for each field.
            if(!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        }
        else {
            // Restores the normal colour, so a field that was red from an earlier check clears
            // once it is filled.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }


        if(editText_brand.getText().toString().trim().equals(""))
        {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_brand);
            if(!isError)
                Util.smoothScroll(scrollView, editText_brand, 900);
            isError = true;
        }
        else {
            Util.setInputTextLayoutColor(editText_brand.getCurrentHintTextColor(), input_layout_brand);
        }


        if(editText_product_type.getText().toString().trim().equals(""))
        {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if(!isError)
                Util.smoothScroll(scrollView, editText_product_type, 700);
            isError = true;
        }
        else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }

        // RadioGroup returns -1 when no button is checked.
        if (radioGroup_Ton.getCheckedRadioButtonId() == -1) {
            txt_Ton.setTextColor(context.getResources().getColor(R.color.red));
            if(!isError)
                Util.smoothScroll(scrollView, txt_Ton, 1100);
            isError = true;
        }
        else {
            // The Ton label is a plain TextView, so it is reset to its own hint text colour rather
            // than through Util.
            txt_Ton.setTextColor(txt_Ton.getCurrentHintTextColor());
        }

        return isError;
    }

    @Override
    public void submitData() {
        try{
            // The text of each checked button is sent as its value. If a group has nothing
            // checked, its id is -1, findViewById returns null and getText throws, which the catch
            // below handles.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdTon = radioGroup_Ton.getCheckedRadioButtonId();
            RadioButton radioButtonTon = (RadioButton) view.findViewById(selectedIdTon);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            // Title and description come from the EditTexts the host passed into the constructor,
            // not from this layout.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Sent as a fixed string rather than read from the form.
            hashMap.put("priceselect", "6" );
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString() );
            hashMap.put("type", editText_product_type.getText().toString() );
            hashMap.put("brand_name", editText_brand.getText().toString() );
            hashMap.put("ton", radioButtonTon.getText().toString() );
            hashMap.put("year", editText_year.getText().toString());
            hashMap.put("desc", desc.getText().toString() );
            // Contact details come from the first entry of getUserDetails. An empty list throws
            // here and ends in the catch.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail() );
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State and city are sent as fixed strings, and landmark as empty.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "" );
            hashMap.put("cmdSubmit", "Submit");

            // SubmitPostData receives the image path list together with the map and reports back
            // through eventCallBack.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        }
        catch (Exception e){
            // Any failure while building the request still gives eventCallBack a completion call,
            // with empty strings and a null third argument.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }

    /**
     * Only price is validated as the user types. Type, brand and year open a picker when tapped.
     */
    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText itself rather than s, which holds the same text.
                if(editText_price.getText().toString().trim().equals(""))
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The string passed here chooses the title, the rows and the target field of the dialog.
        editText_product_type.setOnClickListener(v -> openProductTypeDialog("Product"));

        editText_brand.setOnClickListener(v -> openProductTypeDialog("Brand"));

        editText_year.setOnClickListener(v -> openProductTypeDialog("Year"));
    }

    /**
     * s is compared without regard to case against "Product", "Brand" and "Year". Any other value
     * opens a dialog with no title text and no adapter. The list is cleared first so rows do not
     * pile up: without it, opening Year twice would list every year twice.
     */
    private void openProductTypeDialog(final String s) {
        arraylistProductType.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // The back button does not close the dialog; only picking a row or the cancel icon does.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        if (s.equalsIgnoreCase("Product"))
            txt_ActionBar_dialogBrand.setText("Select Type");
        else if (s.equalsIgnoreCase("Brand"))
            txt_ActionBar_dialogBrand.setText("Select Brand");
        else if (s.equalsIgnoreCase("Year"))
            txt_ActionBar_dialogBrand.setText("Select Year of Purchase");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        if (s.equalsIgnoreCase("Product")) {
            for (int i = 0; i < typeAc.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(typeAc[i]);
                arraylistProductType.add(modelBrand);
            }

            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistProductType, "OpenSans-Regular.ttf"));
        } else if (s.equalsIgnoreCase("Brand")) {
            // Clicks read arraylistBrand directly. addAll only appends, so a position in this copy
            // points to the same entry in arraylistBrand.
            listviewBrand.setAdapter(new ProductTypeAdapter((Activity) context, new ArrayList<>(arraylistBrand), "OpenSans-Regular.ttf"));
        } else if (s.equalsIgnoreCase("Year")) {
            for (int i = 0; i < year.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(year[i].toString());
                arraylistProductType.add(modelBrand);
            }

            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistProductType, "OpenSans-Regular.ttf"));
        }
        // Inside the lambda, view is the tapped row and hides the field of the same name. The row
        // is read by position from the list that fed the adapter, and picking a row also sets the
        // field's hint label.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();

            if (s.equalsIgnoreCase("Product")) {
                input_layout_product_type.setHint("Type");
                // BrandAdapter rows keep their text in the brand property, even for product types.
                editText_product_type.setText(arraylistProductType.get(position).getBrand().toString());

            } else if (s.equalsIgnoreCase("Brand")) {
                input_layout_brand.setHint("Brand");
                // Brand rows keep the brand name in the productType property, as set in ShowMake.
                editText_brand.setText(arraylistBrand.get(position).getProductType().toString());

            } else if (s.equalsIgnoreCase("Year")) {
                input_layout_year.setHint("Year of Purchase");
                // Year rows are built into arraylistProductType as well, so the year is read from
                // there.
                editText_year.setText(arraylistProductType.get(position).getBrand().toString());

            }

        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing with the icon leaves the field unchanged.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }
    /**
     * Fetches the brand list for the URL given to its constructor. The arguments of execute are
     * not used.
     */
    class ShowMake extends AsyncTask<String, String, String> {
        JSONObject json;
        String jsonurl;
        ArrayList<ModelPostAdProductType> loadedBrands = new ArrayList<>();

        public ShowMake(String jsonurl) {
            this.jsonurl = jsonurl;
        }

        @Override
        protected String doInBackground(String... args) {

            try {
                JSONParser jParser = new JSONParser();
                // If the fetch throws, json stays null. The next block then throws on
                // getJSONArray, that exception is caught, and loadedBrands stays empty.
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // Expects a "Brand" array whose elements each have brand_id and brand_name.
                // getString throws on a missing key, which ends the loop but keeps the entries
                // already added: if the third entry lacks brand_name, the first two are still
                // kept.
                JSONArray listing = json.getJSONArray("Brand");
                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);

                    String BrandId = c.getString("brand_id");
                    String BrandName = c.getString("brand_name");

                    ModelPostAdProductType modelproductType = new ModelPostAdProductType();
                    modelproductType.setProductType(BrandName);
                    modelproductType.setBrandId(BrandId);

                    // Collects into this task's own list, which is added to arraylistBrand on the
                    // UI thread when loading ends.
                    loadedBrands.add(modelproductType);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The result is not used; onPostExecute works only from loadedBrands.
            return null;
        }


        /**
         * Adds the loaded brands to arraylistBrand. An open Brand dialog shows a copy, so it does
         * not refresh when the brands arrive.
         */
        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so arraylistBrand changes on the same thread that reads it in
            // the dialogs.
            super.onPostExecute(result);
            arraylistBrand.addAll(loadedBrands);
        }

    }
}
