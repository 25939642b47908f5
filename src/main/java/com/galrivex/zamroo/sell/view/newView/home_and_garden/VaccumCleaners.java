/*
 * Builds the vacuum-cleaner ad form, checks its required fields and posts the entered values to
 * the server. The constructor starts a background brand download and reads the year list. getView
 * must run before checkData or submitData, because it inflates the layout and binds every widget
 * those methods read. The Brand and Year fields open a full-screen list dialog, and picking an
 * entry writes its text into the field. submitData puts the form values and the first user-detail
 * contact into a map and passes it, with the image list, to SubmitPostData.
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
 * Serves the caller through CallBack: getView first, then checkData and submitData.
 */
public class VaccumCleaners implements CallBack {
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;

    Context context;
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

    TextView textView_type;
    RadioGroup radioGroup_type;
    RadioButton radioButton_compact;
    RadioButton radioButton_canister;
    RadioButton radioButton_handy;
    RadioButton radioButton_robotic;

    TextInputLayout input_layout_brand;
    EditText editText_brand;

    TextInputLayout input_layout_year;
    EditText editText_year;

    TextView textView_optional_details;

    Typeface typeface, typefaceSemiBold, typefaceBold;

    String[] year;

    ModelPostAdBrand modelBrand;
    /**
     * Brand entries downloaded by ShowMake. Each completed download appends to this list and
     * nothing clears it, so the Brand dialog and its click handler share it by position.
     */
    ArrayList<ModelPostAdProductType> arraylistProductType = new ArrayList<ModelPostAdProductType>();
    /**
     * Scratch list that the Product and Year dialogs rebuild on every open. The Year click handler
     * reads the chosen entry back from it by position.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    /**
     * Labels listed only when the dialog is opened with "Product".
     */
    String[] typeAc = {"Compact", "Canister", "Handy", "Robotic"};

    public VaccumCleaners(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {

        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;

        // Starts the brand download as soon as the object exists. ShowMake downloads on a
        // background thread and fills arraylistProductType on the UI thread when done, so the
        // Brand dialog lists only the entries present by the time it opens.
        new ShowMake(AppConstant.url + "/get-brand/" + subcategory.getSubCategoryId()).execute();
        // Year dialog entries, shown in the same order as this resource array.
        year = context.getResources().getStringArray(R.array.year);
    }

    @Override
    public View getView() {

        // Inflated with no parent. Every widget field below comes from this view, so checkData and
        // submitData fail until getView has run.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_vaccume_cleaner, null);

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
        radioButton_canister = (RadioButton) view.findViewById(R.id.radioButton_canister);
        radioButton_handy = (RadioButton) view.findViewById(R.id.radioButton_handy);
        radioButton_robotic = (RadioButton) view.findViewById(R.id.radioButton_robotic);
        input_layout_brand = (TextInputLayout) view.findViewById(R.id.input_layout_brand);
        editText_brand = (EditText) view.findViewById(R.id.editText_brand);
        input_layout_year = (TextInputLayout) view.findViewById(R.id.input_layout_year);
        editText_year = (EditText) view.findViewById(R.id.editText_year);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);

        // Fonts are loaded from assets again on each getView call and kept in fields for the
        // dialogs to use.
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
        radioButton_canister.setTypeface(typeface);
        radioButton_handy.setTypeface(typeface);
        radioButton_robotic.setTypeface(typeface);
        input_layout_brand.setTypeface(typeface);
        editText_brand.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);

        // Runs after the widgets are bound, because the listeners use the fields directly.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {

        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);

            if (!isError) Util.smoothScroll(scrollView, editText_price, 500);

            isError = true;
        } else {
            // Resetting to the hint colour clears a red mark left by an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_brand.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_brand);

            if (!isError) Util.smoothScroll(scrollView, editText_brand, 900);

            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_brand.getCurrentHintTextColor(), input_layout_brand);
        }

        // RadioGroup returns -1 when no button in the group is checked.
        if (radioGroup_type.getCheckedRadioButtonId() == -1) {
            textView_type.setTextColor(context.getResources().getColor(R.color.red));

            if (!isError) Util.smoothScroll(scrollView, textView_type, 1100);

            isError = true;
        } else {
            textView_type.setTextColor(textView_type.getCurrentHintTextColor());
        }

        return isError;
    }

    @Override
    public void submitData() {
        try {
            // Sends each group's checked button text. With no selection the id is -1, findViewById
            // gives null and the getText call below throws. The catch then handles it.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            int selectedIdType = radioGroup_type.getCheckedRadioButtonId();
            RadioButton radioButtonType = (RadioButton) view.findViewById(selectedIdType);
            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);


            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state, city, landmark and cmdSubmit are sent as the same fixed values
            // on every submit, whatever the form holds.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("type", radioButtonType.getText().toString());
            hashMap.put("brand_name", editText_brand.getText().toString());
            hashMap.put("year", editText_year.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact fields come from the first user-detail entry. An empty list throws, and the
            // catch below reports it to eventCallBack.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The task runs on its own, and submitData returns without waiting for the upload.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            // Any failure while building the map is logged. eventCallBack then gets empty strings,
            // a null third argument and the unchanged image list.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }

    private void setEvent() {
        // Only onTextChanged does work. It recolours the price layout on every edit, so the red
        // mark from checkData clears as soon as text is entered.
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

        // A click on the Brand or Year field opens the list dialog, and the dialog fills in the
        // field.
        editText_brand.setOnClickListener((view) -> openProductTypeDialog("Brand"));

        editText_year.setOnClickListener((view) -> openProductTypeDialog("Year"));
    }

    /**
     * s chooses the title, the list source and how a click is handled. Every comparison ignores
     * case, so "brand" and "Brand" act the same.
     */
    private void openProductTypeDialog(final String s) {

        // Clearing first keeps entries from piling up across opens. This keeps Year positions in
        // line with the year array, for example position 0 is year[0].
        arraylistBrand.clear();

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the dialog closes only through an item click or the cancel image.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        if (s.equalsIgnoreCase("Product")) {
            txt_ActionBar_dialogBrand.setText("Select Type");
        } else if (s.equalsIgnoreCase("Brand")) {
            txt_ActionBar_dialogBrand.setText("Select Brand");
        } else if (s.equalsIgnoreCase("Year")) {
            txt_ActionBar_dialogBrand.setText("Select Year of Purchase");
        }

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        // The Product branch fills the list from typeAc. The click handler has no Product case, so
        // a pick there only dismisses the dialog.
        if (s.equalsIgnoreCase("Product")) {
            for (int i = 0; i < typeAc.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(typeAc[i]);
                arraylistBrand.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        } else if (s.equalsIgnoreCase("Brand")) {
            // The adapter gets a copy, so a download finishing while the dialog is open does not
            // change the rows shown. The click handler reads the live list by the same position.
            // This still matches, because onPostExecute only appends after the existing entries.
            listviewBrand.setAdapter(new ProductTypeAdapter((Activity) context, new ArrayList<ModelPostAdProductType>(arraylistProductType), "OpenSans-Regular.ttf"));
        } else if (s.equalsIgnoreCase("Year")) {
            for (int i = 0; i < year.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(year[i]);
                arraylistBrand.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        }

        // Dismisses first, then writes the picked text and sets the field's hint.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {

            dialog.dismiss();

            if (s.equalsIgnoreCase("Brand")) {
                input_layout_brand.setHint("Brand");
                // Position is an index into arraylistProductType, the list the Brand adapter was
                // copied from.
                editText_brand.setText(arraylistProductType.get(position).getProductType().toString());
            } else if (s.equalsIgnoreCase("Year")) {
                input_layout_year.setHint("Year of Purchase");
                // Position is an index into arraylistBrand, the list the Year branch filled above.
                editText_year.setText(arraylistBrand.get(position).getBrand().toString());
            }
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener((views) -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    // Loads the brand list for the subcategory into arraylistProductType.
    class ShowMake extends AsyncTask<String, String, String> {
        String jsonurl;
        JSONObject json;
        /**
         * Entries are gathered here on the background thread. They reach the shared list only in
         * onPostExecute on the UI thread, so a dialog never reads arraylistProductType in the
         * middle of an update.
         */
        ArrayList<ModelPostAdProductType> loaded = new ArrayList<ModelPostAdProductType>();

        public ShowMake(String url) {
            jsonurl = url;
        }

        /**
         * Two separate try blocks. If the fetch throws, json stays null, and getJSONArray in the
         * second block throws and is caught, leaving loaded empty.
         */
        @Override
        protected String doInBackground(String... arg0) {

            try {

                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                // Each entry needs both brand_id and brand_name. A missing key throws and ends the
                // loop, but entries parsed before it are kept. Example: three entries where the
                // second lacks brand_name gives one loaded brand.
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

            // The result string is unused. onPostExecute reads the loaded field instead.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Appends rather than replaces, so if more than one ShowMake runs, its brands are
            // added after those already present.
            arraylistProductType.addAll(loaded);
        }
    }
}
