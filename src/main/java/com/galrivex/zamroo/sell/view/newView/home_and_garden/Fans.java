/*
 * Builds and runs the item form for listing a fan: it inflates the form, fills three pickers,
 * checks required fields and posts the listing. The constructor starts a background download of
 * brands for the subcategory, and that task appends its results on the UI thread to a list that
 * the Brand picker reads later. getView must run before any other method, because it binds every
 * widget field and then calls setEvent to wire the price watcher and the picker clicks. checkData
 * reports whether required fields are empty, and submitData packs form values, the first user
 * detail and the images into a map for SubmitPostData.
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
import android.widget.AdapterView;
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
 * Implements CallBack through getView, checkData and submitData. The title and description fields
 * are owned by the caller and only read here, while every other widget comes from the layout this
 * class inflates.
 */
public class Fans implements CallBack {
    EditText desc, title;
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
    TextInputLayout input_layout_year;
    EditText editText_year;
    /**
     * Despite its name, this holds the brands downloaded by ShowMake, each with a brand name and
     * id. Entries are only appended, so a position taken from a copy made earlier still indexes
     * the same entry here.
     */
    ArrayList<ModelPostAdProductType> arraylistProductType = new ArrayList<>();
    /**
     * Rows of whichever Product or Year picker is open. It is cleared and rebuilt each time a
     * picker opens, so it never keeps rows from an earlier dialog.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Scratch holder reused while building picker rows; each loop pass replaces it with a new
     * object before adding it to the list.
     */
    ModelPostAdBrand modelBrand;
    TextView textView_optional_details;
    Typeface typefaceSemiBold;
    Context context;
    Typeface typeface;
    Typeface typefaceBold;
    View view;
    UserDetailModel userDetailModel;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    EventCallBack eventCallBack;
    ScrollView scrollView;
    /**
     * year is filled from resources in the constructor, while typeFans is fixed here and feeds the
     * Product picker in this order.
     */
    String[] year, typeFans = {"Ceilling Fan", "Exhaust Fan", "Padestal Fan", "Table Fan", "Wall Fan", "Others"};

    public Fans(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> images, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = images;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        // Starts the brand download at once, before the form is shown, so by the time the user
        // opens the Brand picker some, all or none of the brands may have arrived.
        new ShowMake(AppConstant.url + "/get-brand/" + subcategory.getSubCategoryId()).execute();
        // Rows for the Year picker, read each time that picker opens.
        this.year = context.getResources().getStringArray(R.array.year);
    }

    public View getView() {
        // Each call inflates a new layout and rebinds every field to it, so checkData and
        // submitData act on the view returned most recently.
        this.view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.view_fans, null);
        this.textView_required_details = (TextView) this.view.findViewById(R.id.textView_required_details);
        this.input_layout_price = (TextInputLayout) this.view.findViewById(R.id.input_layout_price);
        this.editText_price = (EditText) this.view.findViewById(R.id.editText_price);
        this.textView_condition = (TextView) this.view.findViewById(R.id.textView_condition);
        this.radioGroup_condition = (RadioGroup) this.view.findViewById(R.id.radioGroup_condition);
        this.radioButton_used = (RadioButton) this.view.findViewById(R.id.radioButton_used);
        this.radioButton_new = (RadioButton) this.view.findViewById(R.id.radioButton_new);
        this.textView_seller_type = (TextView) this.view.findViewById(R.id.textView_seller_type);
        this.radioGroup_seller_type = (RadioGroup) this.view.findViewById(R.id.radioGroup_seller_type);
        this.radioButton_individual = (RadioButton) this.view.findViewById(R.id.radioButton_individual);
        this.radioButton_dealer = (RadioButton) this.view.findViewById(R.id.radioButton_dealer);
        this.input_layout_product_type = (TextInputLayout) this.view.findViewById(R.id.input_layout_product_type);
        this.editText_product_type = (EditText) this.view.findViewById(R.id.editText_product_type);
        this.input_layout_brand = (TextInputLayout) this.view.findViewById(R.id.input_layout_brand);
        this.editText_brand = (EditText) this.view.findViewById(R.id.editText_brand);
        this.input_layout_year = (TextInputLayout) this.view.findViewById(R.id.input_layout_year);
        this.editText_year = (EditText) this.view.findViewById(R.id.editText_year);
        this.textView_optional_details = (TextView) this.view.findViewById(R.id.textView_optional_details);
        // The three fonts are loaded from assets on every call; the bold face is created here but
        // not applied to any widget.
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "OpenSans-Regular.ttf");
        this.typefaceSemiBold = Typeface.createFromAsset(this.context.getAssets(), "OpenSans-Semibold.ttf");
        this.typefaceBold = Typeface.createFromAsset(this.context.getAssets(), "OpenSans-Bold.ttf");
        this.textView_required_details.setTypeface(this.typefaceSemiBold);
        this.input_layout_price.setTypeface(this.typeface);
        this.editText_price.setTypeface(this.typeface);
        this.textView_condition.setTypeface(this.typeface);
        this.radioButton_used.setTypeface(this.typeface);
        this.radioButton_new.setTypeface(this.typeface);
        this.textView_seller_type.setTypeface(this.typeface);
        this.radioButton_individual.setTypeface(this.typeface);
        this.radioButton_dealer.setTypeface(this.typeface);
        this.input_layout_product_type.setTypeface(this.typeface);
        this.editText_product_type.setTypeface(this.typeface);
        this.input_layout_brand.setTypeface(this.typeface);
        this.editText_brand.setTypeface(this.typeface);
        this.textView_optional_details.setTypeface(this.typefaceSemiBold);
        this.input_layout_year.setTypeface(this.typeface);
        this.editText_year.setTypeface(this.typeface);
        // Listeners are attached only after the fields above are bound, since setEvent
        // dereferences them.
        setEvent();
        return this.view;
    }

    /**
     * isErr carries in whether an earlier check already failed, so only the first empty field on
     * the page gets scrolled to. Fields are checked in the order price, brand, product type.
     * Example: with isErr false and both price and brand empty, both turn red, the scroll goes to
     * price only, and true is returned. Year is not checked.
     */
    public boolean checkData(boolean isErr) {
        // trim makes a value of only spaces count as empty.
        if (this.editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(this.context.getResources().getColor(R.color.red), this.input_layout_price);
            if (!isErr) {
                Util.smoothScroll(this.scrollView, this.editText_price, 500);
            }
            isErr = true;
        } else {
            // A filled field gets its hint colour back, which clears red left by an earlier failed
            // check.
            Util.setInputTextLayoutColor(this.editText_price.getCurrentHintTextColor(), this.input_layout_price);
        }
        if (this.editText_brand.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(this.context.getResources().getColor(R.color.red), this.input_layout_brand);
            if (!isErr) {
                Util.smoothScroll(this.scrollView, this.editText_brand, 900);
            }
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(this.editText_brand.getCurrentHintTextColor(), this.input_layout_brand);
        }
        if (this.editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(this.context.getResources().getColor(R.color.red), this.input_layout_product_type);
            if (!isErr) {
                Util.smoothScroll(this.scrollView, this.editText_product_type, 700);
            }
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(this.editText_product_type.getCurrentHintTextColor(), this.input_layout_product_type);
        }
        // Returns true if a failure came in or any of the three fields is empty; it never resets
        // an incoming true to false.
        return isErr;
    }

    /**
     * If a radio group has nothing checked, the lookup returns no button and the text read
     * throws. The exception is logged, no request is sent, and eventCallBack gets an empty
     * response. The first user detail must exist for the same reason.
     */
    public void submitData() {
        try {
            // The checked ids are looked up inside this.view, the form that getView inflated.
            int selectedId = this.radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButtonSellerType = (RadioButton) this.view.findViewById(selectedId);
            int selectedIdCondition = this.radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) this.view.findViewById(selectedIdCondition);
            HashMap<String, String> mData = new HashMap<>();
            mData.put("category_id", this.subcategory.getCategoryId());
            mData.put("sub_cat_id", this.subcategory.getSubCategoryId());
            mData.put("title", this.title.getText().toString());
            // Fixed value sent with every fan listing, not taken from the form.
            mData.put("priceselect", "6");
            mData.put("price", this.editText_price.getText().toString());
            mData.put("you", radioButtonSellerType.getText().toString());
            mData.put("condition", radioButtonCondition.getText().toString());
            mData.put("type", this.editText_product_type.getText().toString());
            mData.put("brand_name", this.editText_brand.getText().toString());
            mData.put("year", this.editText_year.getText().toString());
            mData.put("desc", this.desc.getText().toString());
            // Contact fields come from the first user detail entry, not from form input.
            mData.put("first_name", this.userDetailModel.getUserDetails().get(0).getFirstName());
            mData.put("email", this.userDetailModel.getUserDetails().get(0).getEmail());
            mData.put("mobile_no", this.userDetailModel.getUserDetails().get(0).getMobileNo());
            // State and city are fixed values sent with every listing; landmark is always sent
            // empty.
            mData.put("state", "17");
            mData.put("city", "441");
            mData.put("landmark", "");
            mData.put("cmdSubmit", "Submit");
            // The map and the image list go to SubmitPostData along with eventCallBack; nothing is
            // sent on this path if any earlier line threw.
            new SubmitPostData(this.context, this.eventCallBack, mData, this.imagesList).execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Only price gets a live watcher; brand and product type turn red or back only when checkData
     * runs.
     */
    private void setEvent() {
        this.editText_price.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Recolours the price layout on every edit, turning it red as soon as the text becomes
            // empty or spaces only.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (Fans.this.editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(Fans.this.context.getResources().getColor(R.color.red), Fans.this.input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(Fans.this.editText_price.getCurrentHintTextColor(), Fans.this.input_layout_price);
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // Product type, brand and year are chosen from a full-screen list dialog rather than
        // typed; each click opens a new dialog.
        this.editText_product_type.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Fans.this.openProductTypeDialog("Product");
            }
        });
        this.editText_brand.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Fans.this.openProductTypeDialog("Brand");
            }
        });
        this.editText_year.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Fans.this.openProductTypeDialog("Year");
            }
        });
    }

    /**
     * set picks one of three modes, matched without regard to case, that decide the title, the
     * list shown and which field a tap fills. A value other than those three leaves the list
     * without an adapter and the title as the layout set it.
     */
    private void openProductTypeDialog(final String set) {
        // Cleared for every mode, so in Brand mode arraylistBrand stays empty while the list shows
        // the downloaded brands.
        this.arraylistBrand.clear();
        final Dialog dialog = new Dialog(this.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back does not close the dialog; it closes only on an item tap or the cancel icon.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(this.typefaceSemiBold);
        if (set.equalsIgnoreCase("Product")) {
            txt_ActionBar_dialogBrand.setText("Select Fan Type");
        } else if (set.equalsIgnoreCase("Brand")) {
            txt_ActionBar_dialogBrand.setText("Select Brand");
        } else if (set.equalsIgnoreCase("Year")) {
            txt_ActionBar_dialogBrand.setText("Select Year of Purchase");
        }
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        // Product and Year wrap plain strings in brand models so both can reuse BrandAdapter;
        // Brand uses ProductTypeAdapter over the downloaded models.
        if (set.equalsIgnoreCase("Product")) {
            for (int i = 0; i < this.typeFans.length; i++) {
                this.modelBrand = new ModelPostAdBrand();
                this.modelBrand.setBrand(this.typeFans[i]);
                this.arraylistBrand.add(this.modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) this.context, this.arraylistBrand, "OpenSans-Regular.ttf"));
        } else if (set.equalsIgnoreCase("Brand")) {
            // Shows a copy of the brands downloaded so far. Brands that arrive later are appended
            // to the list, so they appear the next time the picker opens.
            listviewBrand.setAdapter(new ProductTypeAdapter((Activity) this.context, new ArrayList<>(this.arraylistProductType), "OpenSans-Regular.ttf"));
        } else if (set.equalsIgnoreCase("Year")) {
            // Example: if the year array has 20 strings, arraylistBrand ends with 20 rows in that
            // order, and a tap at position 3 writes the fourth string.
            for (int i = 0; i < this.year.length; i++) {
                this.modelBrand = new ModelPostAdBrand();
                this.modelBrand.setBrand(this.year[i]);
                this.arraylistBrand.add(this.modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) this.context, this.arraylistBrand, "OpenSans-Regular.ttf"));
        }
        listviewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position indexes the same list the adapter shows. For "Brand" that is
            // a copy of arraylistProductType, whose entries are only ever appended, and for the
            // other two it is arraylistBrand as just refilled.
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The dialog closes before the field is filled; the tapped value replaces any
                // earlier text in that field.
                dialog.dismiss();
                if (set.equalsIgnoreCase("Product")) {
                    // The floating hint is set on the layout before its text changes.
                    Fans.this.input_layout_product_type.setHint("Type");
                    Fans.this.editText_product_type.setText(Fans.this.arraylistBrand.get(position).getBrand().toString());
                } else if (set.equalsIgnoreCase("Brand")) {
                    Fans.this.input_layout_brand.setHint("Brand");
                    Fans.this.editText_brand.setText(Fans.this.arraylistProductType.get(position).getProductType().toString());
                } else if (set.equalsIgnoreCase("Year")) {
                    Fans.this.input_layout_year.setHint("Year of Purchase");
                    Fans.this.editText_year.setText(Fans.this.arraylistBrand.get(position).getBrand().toString());
                }
            }
        });
        ((ImageView) dialog.findViewById(R.id.cancel_dialogBrand)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Downloads the brand list for the subcategory off the UI thread, then hands it to the form on
     * the UI thread.
     */
    class ShowMake extends AsyncTask<String, String, String> {
        JSONObject json;
        String jsonurl;
        /**
         * Private to one task run, so the worker thread never writes to the list the UI reads.
         */
        ArrayList<ModelPostAdProductType> brands = new ArrayList<>();

        public ShowMake(String url) {
            this.jsonurl = url;
        }

        /**
         * The params array is not used; the URL comes from the constructor. The result is always
         * null.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                // If this call throws, json stays null, the next block throws and catches, and no
                // brands are added.
                this.json = new JSONParser().getJSONFromUrl(this.jsonurl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Expects an object with a Brand array whose entries carry brand_id and brand_name
                // as strings.
                JSONArray listing = this.json.getJSONArray("Brand");
                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    String BrandId = c.getString("brand_id");
                    String BrandName = c.getString("brand_name");
                    ModelPostAdProductType modelproductType = new ModelPostAdProductType();
                    modelproductType.setProductType(BrandName);
                    modelproductType.setBrandId(BrandId);
                    // Collected here and handed to the list the Brand picker reads on the UI
                    // thread.
                    this.brands.add(modelproductType);
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                // A malformed entry stops the loop but keeps what came before it: if the third
                // entry lacks brand_name, the first two are still appended in onPostExecute.
                return null;
            }
        }

        /**
         * Runs on the UI thread, so the append cannot overlap a picker reading the list.
         */
        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            Fans.this.arraylistProductType.addAll(this.brands);
        }
    }
}
