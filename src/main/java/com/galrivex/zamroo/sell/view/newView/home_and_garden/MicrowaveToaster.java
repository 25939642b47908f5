/*
 * Builds and runs the item-specific part of a sell form for one subcategory: price, condition,
 * seller type, brand, capacity and year of purchase. Construction starts a background download of
 * that subcategory's brands, which ShowMake appends to arraylistProductType on the UI thread.
 * getView inflates the layout, fills the widget fields and wires their listeners, so it must run
 * before checkData or submitData, which read those fields. checkData marks empty required inputs.
 * submitData gathers the answers, the shared title and description, and the first user's contact
 * details into a map that SubmitPostData sends with the images.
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
 * Implements CallBack so the hosting screen can ask for the view, validate it and submit it. The
 * title, description, scroll view and image list are shared with that screen.
 */
public class MicrowaveToaster implements CallBack {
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
    TextInputLayout input_layout_brand;
    EditText editText_brand;

    TextView textView_optional_details;
    TextInputLayout input_layout_year;
    EditText editText_year;

    TextView textView_capacity;
    RadioGroup radioGroup_capacity;
    RadioButton radioButton_below_20;
    RadioButton radioButton_20_30;
    RadioButton radioButton_above_30;

    /**
     * Scratch reference reused while the year rows are built. Each loop pass assigns a fresh
     * instance, so rows already in arraylistBrand are not overwritten.
     */
    ModelPostAdBrand modelBrand;

    UserDetailModel userDetailModel;

    //ArrayLIst
    ArrayList<ModelPostAdProductType> arraylistProductType = new ArrayList<>();
    /**
     * Holds the year rows shown by the Year dialog, as ModelPostAdBrand items carrying the year
     * text. It is cleared on every dialog open and refilled only for Year.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();

    //Interface
    EventCallBack eventCallBack;

    //Typeface
    Typeface typeface, typefaceSemiBold, typefaceBold;

    //Model
    ModelSelectSubcategory subcategory;

    //String
    String year[];

    //Image
    ArrayList<String> imagesList;

    //ScrollView
    ScrollView scrollView;

    //EditText
    EditText title, desc;

    /**
     * Only stores references and starts the brand download. No views exist yet, so nothing here
     * touches the layout.
     */
    public MicrowaveToaster(Context c, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = c;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        // Started at once, so brands may still be loading when the user first taps the brand
        // field. The URL ends with the subcategory id; for example, subcategory 12 gives the base
        // url plus /get-brand/12.
        new ShowMake(AppConstant.url + "/get-brand/" + subcategory.getSubCategoryId()).execute();
        // Year choices come from a resource array, so the Year dialog does not depend on the
        // download.
        year = c.getResources().getStringArray(R.array.year);
    }

    @Override
    public View getView() {
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_microwave_toaster, null);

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
        radioButton_below_20 = (RadioButton) view.findViewById(R.id.radioButton_below_20);
        radioButton_20_30 = (RadioButton) view.findViewById(R.id.radioButton_20_30);
        radioButton_above_30 = (RadioButton) view.findViewById(R.id.radioButton_above_30);

        // Fonts are loaded from assets on every getView call. typefaceSemiBold is also used for
        // the dialog title, which is safe because dialogs can only open through listeners attached
        // after this point.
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

        textView_capacity.setTypeface(typeface);
        radioButton_below_20.setTypeface(typeface);
        radioButton_20_30.setTypeface(typeface);
        radioButton_above_30.setTypeface(typeface);

        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);


        // Listeners are attached last, after every widget field has been looked up, because their
        // handlers read those fields.
        setEvent();
        return view;
    }

    /**
     * isError carries the result of earlier checks, so only the first invalid field scrolls into
     * view. For example, with isError false and both price and brand empty, the view scrolls to
     * price and isError becomes true; brand is then only colored red. An incoming true is never
     * reset to false.
     */
    @Override
    public boolean checkData(boolean isError) {
        // trim makes whitespace-only input count as empty. A valid entry restores the layout color
        // from the field's current hint color.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

        if (editText_brand.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_brand);
            if (!isError)
                Util.smoothScroll(scrollView, editText_brand, 700);
            isError = true;
        } else
            Util.setInputTextLayoutColor(editText_brand.getCurrentHintTextColor(), input_layout_brand);
        // Only price and brand are required. Condition, seller type, capacity and year are not
        // checked here.
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // getCheckedRadioButtonId returns -1 when nothing in the group is checked.
            // findViewById then gives null, and reading its text throws, which ends in the catch
            // below.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);


            int selectedIdCapacity = radioGroup_capacity.getCheckedRadioButtonId();
            RadioButton radioButtonCapacity = (RadioButton) view.findViewById(selectedIdCapacity);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);


            // Each radio group is sent as the label text of its checked button, not as an index or
            // id.
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state, city, landmark and cmdSubmit are fixed values sent with every
            // post, whatever the form holds.
            hashMap.put("priceselect", "6");


            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("brand_name", editText_brand.getText().toString());
            hashMap.put("capacity ", radioButtonCapacity.getText().toString());
            hashMap.put("year", editText_year.getText().toString());
            hashMap.put("desc", desc.getText().toString());


            // Contact details always come from the first entry of the user details list. An empty
            // list throws and goes to the catch.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The request is only started here; this method does not wait for its outcome.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Any failure while building the map reports back at once with empty strings and a
            // null third argument. The callback is therefore still called even when no request was
            // started.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Only price gets live validation. Brand and year are filled from picker dialogs opened on
     * click.
     */
    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recolors on every keystroke, so the red mark from checkData clears as soon as
                // the price becomes non-blank and returns if the price is erased.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText_brand.setOnClickListener(view -> {
            openProductTypeDialog("Brand");

        });


        // Both pickers share one dialog method. Its string argument selects the title, the list
        // and the field a tap writes to.
        editText_year.setOnClickListener(view -> openProductTypeDialog("Year"));
    }


    /**
     * Builds a fresh full-screen picker on each call. string is matched against Brand or Year
     * without regard to case. Any other value leaves the title at its layout default, the list
     * without an adapter, and a tap with no effect.
     */
    private void openProductTypeDialog(String string) {
        // Cleared first so that reopening the Year picker does not append a second copy of every
        // year. For Brand the list stays empty.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does not close it. Only a row tap or the cancel icon
        // dismisses it.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        if (string.equalsIgnoreCase("Brand"))
            txt_ActionBar_dialogBrand.setText("Select Brand");
        else if (string.equalsIgnoreCase("Year"))
            txt_ActionBar_dialogBrand.setText("Select Year of Purchase");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        // "Brand" shows the downloaded arraylistProductType. "Year" shows arraylistBrand, rebuilt
        // from the year string array. The item click handler below must read a list whose rows
        // line up with the one bound here, or the position will point to the wrong row.
        if (string.equalsIgnoreCase("Brand"))
            listviewBrand.setAdapter(new ProductTypeAdapter((Activity) context, new ArrayList<ModelPostAdProductType>(arraylistProductType), "OpenSans-Regular.ttf"));
        else if (string.equalsIgnoreCase("Year")) {
            // Adds one row per entry of the year array, in resource order, so row position i maps
            // to year[i].
            for (int i = 0; i < year.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(year[i]);
                arraylistBrand.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        }
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (string.equalsIgnoreCase("Brand")) {
                input_layout_brand.setHint("Brand");
                // Writes only the brand name. The brand id stored on the same item is not copied
                // into the form or the submitted map.
                editText_brand.setText(arraylistProductType.get(position).getProductType().toString());
            } else if (string.equalsIgnoreCase("Year")) {
                input_layout_year.setHint("Year of Purchase");
                // Copies the year text of the tapped row, and the year is submitted as that text.
                editText_year.setText(arraylistBrand.get(position).getBrand().toString());
            }
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }


    // Loads the brand list for the selected subcategory
    class ShowMake extends AsyncTask<String, String, String> {
        JSONObject json;
        String jsonurl = "";
        ArrayList<ModelPostAdProductType> loadedBrands = new ArrayList<>();

        /**
         * Takes the full URL up front; the params passed to execute are ignored.
         */
        public ShowMake(String jsonurl) {
            this.jsonurl = jsonurl;
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                JSONParser jParser = new JSONParser();
                // If the download throws, the error is only printed and json stays null. The next
                // block then fails on json and leaves loadedBrands empty.
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                JSONArray listing;
                listing = json.getJSONArray("Brand");

                // Each element needs brand_id and brand_name. A missing key stops the loop, and
                // only the rows read before it are kept.
                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    String BrandId = c.getString("brand_id");
                    String BrandName = c.getString("brand_name");

                    ModelPostAdProductType modelproductType = new ModelPostAdProductType();
                    modelproductType.setProductType(BrandName);
                    modelproductType.setBrandId(BrandId);
                    // Collected here and handed to arraylistProductType on the UI thread. Only a
                    // dialog opened after the task finishes is sure to show every brand.
                    loadedBrands.add(modelproductType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the UI thread, so arraylistProductType is only changed there. The list is
            // appended to, not replaced.
            arraylistProductType.addAll(loadedBrands);
        }
    }
}
