/*
 * Builds the sell form for one subcategory: it fetches that subcategory's brands in the
 * background, inflates fields for price, condition, seller type, cooler type, brand and year,
 * marks empty required fields, and posts the filled form with the images. The constructor starts
 * the brand fetch and reads the year list. getView must run next, because it assigns every widget
 * and typeface that checkData, submitData and the listeners use. Brand and year are picked from a
 * full-screen list dialog, not typed. Brands come from arraylistProductType, which ShowMake fills
 * on the main thread once its fetch ends, and submitData hands the form to SubmitPostData, which
 * reports to eventCallBack.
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

public class AirCoolers implements CallBack {


    String[] typeAirCooler = {"Compact", "Tower", "Tall", "Elegant"};


    TextView textView_required_details, textView_condition, textView_type, textView_seller_type, textView_optional_details;
    TextInputLayout input_layout_price, input_layout_brand, input_layout_year;
    EditText editText_brand, editText_price;
    EditText editText_year;
    RadioButton radioButton_used, radioButton_new;
    RadioButton radioButton_individual, radioButton_dealer;
    RadioButton radioButton_compact, radioButton_tower, radioButton_tall, radioButton_elegant;
    RadioGroup radioGroup_seller_type, radioGroup_type, radioGroup_condition;

    View view;

    /**
     * Brands filled by ShowMake. The shown code only appends to it, so an index into an earlier
     * copy still points at the same brand.
     */
    ArrayList<ModelPostAdProductType> arraylistProductType = new ArrayList<>();
    /**
     * Year rows for the Year dialog. The list is cleared on every dialog opening and refilled only
     * when the Year dialog is built.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    Typeface typeface,typefaceBold,typefaceSemiBold;
    ModelPostAdBrand modelBrand;
    Context context;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    EditText title, desc;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    /**
     * Read once in the constructor from R.array.year. Each entry becomes one row of the Year
     * dialog.
     */
    String[] year;

    public AirCoolers(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;


        // The fetch starts here, before any view exists, so the Brand dialog can open while the
        // list is still empty.
        new ShowMake(AppConstant.url+"/get-brand/"+subcategory.getSubCategoryId()).execute();

        year = context.getResources().getStringArray(R.array.year);

    }

    @Override
    public View getView() {
        // Each call inflates a fresh view. Calling getView again rebinds every field to new
        // widgets and attaches new listeners to them.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_air_coolers, null);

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

        textView_type = (TextView) view.findViewById(R.id.textView_type);
        radioGroup_type = (RadioGroup) view.findViewById(R.id.radioGroup_type);
        radioButton_compact = (RadioButton) view.findViewById(R.id.radioButton_compact);
        radioButton_tower = (RadioButton) view.findViewById(R.id.radioButton_tower);
        radioButton_tall = (RadioButton) view.findViewById(R.id.radioButton_tall);
        radioButton_elegant = (RadioButton) view.findViewById(R.id.radioButton_elegant);


        input_layout_brand = (TextInputLayout) view.findViewById(R.id.input_layout_brand);
        editText_brand = (EditText) view.findViewById(R.id.editText_brand);

        input_layout_year = (TextInputLayout) view.findViewById(R.id.input_layout_year);
        editText_year = (EditText) view.findViewById(R.id.editText_year);

        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);

        // These are created on each getView call. openProductTypeDialog also uses
        // typefaceSemiBold, so the dialogs rely on getView having run first.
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

        textView_type.setTypeface(typeface);
        radioButton_compact.setTypeface(typeface);
        radioButton_tower.setTypeface(typeface);
        radioButton_tall.setTypeface(typeface);
        radioButton_elegant.setTypeface(typeface);


        input_layout_brand.setTypeface(typeface);
        editText_brand.setTypeface(typeface);

        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);

        setEvent();

        return view;
    }


    /**
     * Checks only price, brand and cooler type, in that order, and leaves condition, seller type
     * and year unchecked. A check that fails turns its field red, and one that passes restores its
     * colour. isError says whether an earlier check already failed. A field is scrolled to only if
     * it fails while isError is still false, so at most the first failure is scrolled to. Example:
     * isError false, price filled, brand empty and no type checked. Brand turns red and is
     * scrolled to, then type turns red without scrolling, and true is returned.
     */
    @Override
    public boolean checkData(boolean isError) {

        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;

        } else {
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
        // RadioGroup reports -1 when no button in the group is checked.
        if (radioGroup_type.getCheckedRadioButtonId() == -1) {
            textView_type.setTextColor(context.getResources().getColor(R.color.red));
            if (!isError) {
                Util.smoothScroll(scrollView, textView_type, 1100);
            }
            isError = true;
        } else {
            // The label's own hint colour serves as its normal colour when the red mark is
            // removed.
            textView_type.setTextColor(textView_type.getCurrentHintTextColor());
        }
        return isError;
    }

    /**
     * This reads the checked button of each radio group through its id. If a group has nothing
     * checked, the lookup with -1 gives null, and the NullPointerException that follows is caught
     * and logged. In that case no request is sent and eventCallBack gets an empty response.
     */
    @Override
    public void submitData() {
        try {

            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdType = radioGroup_type.getCheckedRadioButtonId();
            RadioButton radioButtonType = (RadioButton) view.findViewById(selectedIdType);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            // The keys and fixed values below are sent as they stand. Only the user's entries and
            // the subcategory ids vary.
            HashMap<String,String> hashMap=new HashMap<String, String>();
            hashMap.put("category_id",subcategory.getCategoryId());
            hashMap.put("sub_cat_id",subcategory.getSubCategoryId());
            hashMap.put("title",title.getText().toString());
            hashMap.put("priceselect","6");
            hashMap.put("price",editText_price.getText().toString());
            // The text of the checked seller-type button is sent under this key.
            hashMap.put("you",radioButton.getText().toString());
            hashMap.put("condition",radioButtonCondition.getText().toString());
            hashMap.put("type",radioButtonType.getText().toString());
            hashMap.put("brand_name",editText_brand.getText().toString());
            hashMap.put("year",editText_year.getText().toString());
            hashMap.put("desc",desc.getText().toString());
            // Uses only the first user-detail entry. If that list is empty, the exception is
            // caught below and the empty callback is sent.
            hashMap.put("first_name",userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email",userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no",userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state","17");
            hashMap.put("city","441");
            hashMap.put("landmark","");
            hashMap.put("cmdSubmit","Submit");

            SubmitPostData submitPostData=new SubmitPostData(context,eventCallBack,hashMap,imagesList);
            submitPostData.execute();


        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }


    private void setEvent() {

        // Re-colours the price layout on every change. The red mark from checkData clears as soon
        // as text is typed and comes back if the field is emptied again.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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


        // Brand and year are not typed in. A click opens the matching pick list, whose choice is
        // written into the field.
        editText_brand.setOnClickListener(v -> {
            openProductTypeDialog("Brand");
        });

        editText_year.setOnClickListener(v -> {
            openProductTypeDialog("Year");
        });


    }

    /**
     * Opens a full-screen, non-cancellable list for s, which is matched to "Brand" or "Year"
     * ignoring case. Any other value gives a dialog with no title text and no adapter. Picking a
     * row dismisses the dialog and writes the choice into the matching field, while the close icon
     * only dismisses.
     */
    private void openProductTypeDialog(String s) {
        // Without this clear, each opening of the Year dialog would append the whole year list
        // again and duplicate every row.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        if (s.equalsIgnoreCase("Brand")) {
            txt_ActionBar_dialogBrand.setText("Select Brand");
        } else if (s.equalsIgnoreCase("Year")) {
            txt_ActionBar_dialogBrand.setText("Year of Purchase");
        }

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        if (s.equalsIgnoreCase("Brand")) {
            // The adapter is given a copy of the list that ShowMake fills, so it shows only the
            // brands loaded so far. If the fetch failed, the list stays empty.
            listviewBrand.setAdapter(new ProductTypeAdapter((Activity) context, new ArrayList<>(arraylistProductType), "OpenSans-Regular.ttf"));
        } else if (s.equalsIgnoreCase("Year")) {
            // Wraps each year string in a brand model so that BrandAdapter can show it. Row
            // position equals the year's index in arraylistBrand.
            for (int i = 0; i < year.length; i++) {
                modelBrand = new ModelPostAdBrand();

                modelBrand.setBrand(year[i]);
                arraylistBrand.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));

        }


        // The lambda's view parameter is the clicked row, not the form's view field.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();

            if (s.equalsIgnoreCase("Brand")) {
                input_layout_brand.setHint("Brand");
                // Reads the shared list, not the adapter's copy. The positions agree because
                // brands are only appended after the copy was made.
                editText_brand.setText(arraylistProductType.get(position).getProductType().toString());
            } else if (s.equalsIgnoreCase("Year")) {
                input_layout_year.setHint("Year of Purchase");
                editText_year.setText(arraylistBrand.get(position).getBrand().toString());
            }
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener((View v) -> {
            dialog.dismiss();
        });

        dialog.show();
    }


    /**
     * This fetches the brands for the subcategory off the main thread into a new list, with each
     * name and id, and adds that list to arraylistProductType when the fetch ends.
     */
    class ShowMake extends AsyncTask<String, String, String> {
        JSONObject json;
        String jsonurl;
        /**
         * Filled only on the background thread and handed over in onPostExecute, so the shared
         * list is touched only on the main thread.
         */
        ArrayList<ModelPostAdProductType> loaded = new ArrayList<>();


        public ShowMake(String url) {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // Getting JSON from URL
                JSONParser jParser = new JSONParser();
                // If this throws, the error is printed and json stays null.
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // When json is null or has no "Brand" array, this throws and the catch below
                // prints it. loaded then keeps only the entries added before the failure, which
                // may be none.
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
            // The result carries nothing. onPostExecute reads loaded instead.
            return null;
        }

        /**
         * The loaded brands are added to the shared list when the fetch ends. An adapter picks up
         * the new data only when the dialog is next opened.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // AsyncTask runs this on the main thread. The shown code starts no other fetch, so
            // after a failed fetch the brand list stays as it is.
            arraylistProductType.addAll(loaded);

        }
    }

}
