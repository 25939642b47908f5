/*
 * Supplies the restaurant-and-catering part of the ad form. getView inflates the shared
 * business-and-industrial layout, binds price, condition, seller-type, product-type and brand
 * widgets, sets fonts and attaches listeners. checkData and submitData read those fields, so
 * getView has to run first. Validation covers price and product type and feeds a running error
 * flag. Submission gathers field text, the host's title and description and the first user detail
 * into a map and passes it, with the images, to SubmitPostData. Product type comes from a fixed
 * list shown in a full-screen dialog.
 */
package com.galrivex.zamroo.sell.view.newView.business_and_industrial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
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

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.BrandAdapter;
import com.galrivex.zamroo.postads.ModelPostAdBrand;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each getView call reassigns all widget fields, so validation and submission always use the
 * latest inflated view.
 */
public class RestaurantAndCatering implements CallBack {
    TextView textView_required_details, textView_condition, textView_seller_type, textView_optional_details;
    TextInputLayout input_layout_price, input_layout_product_type, input_layout_brand;
    EditText editText_price, editText_brand, editText_product_type;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_dealer, radioButton_individual;


    Typeface typeface, typefaceSemiBold, typefaceBold;
    Context context;
    View view;
    ScrollView scrollView;
    EditText title, desc;

    /**
     * Holds the dialog's rows; refilled on every opening and indexed by click position.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    ModelPostAdBrand modelBrand;

    /**
     * Dialog options, listed in display order; the selected text is sent verbatim as "product".
     */
    String[] typeRestaurantCatering = {
            "Bar & Beverage Equipments",
            "Commercial Kitchen Equipments",
            "Furniture Signs & Decor",
            "Refrigeration & Ice Machine",
            "Tabletop & Serving",
            "Uniforms & Aprons",
            "Vending & Tabletop Concessions",
            "Others"
    };

    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;

    /**
     * Stores references only; views are created later in getView. The scroll view and the title
     * and description fields come from the host screen and are read, not managed, here.
     */
    public RestaurantAndCatering(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
    }


    @Override
    public View getView() {
        // A null parent means the host must attach the returned view; repeated calls inflate a new
        // one each time.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_bussiness_and_industrial, null);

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

        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);

        input_layout_brand = (TextInputLayout) view.findViewById(R.id.input_layout_brand);
        editText_brand = (EditText) view.findViewById(R.id.editText_brand);


        // Typefaces are created from asset files on each getView call.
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

        textView_optional_details.setTypeface(typefaceSemiBold);

        input_layout_brand.setTypeface(typeface);
        editText_brand.setTypeface(typeface);


        // Must follow the bindings above, because setEvent uses the price and product-type fields.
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
            // A non-blank price gets the hint color back, undoing red from a previous check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        // Evaluated regardless of the price result so both fields are marked together; the brand
        // field is not validated.
        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_product_type, 600);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }

        return isError;
    }

    @Override
    public void submitData() {
        try {
            // An unchecked group yields -1, then a null button, and a NullPointerException at
            // getText. That exception is logged and reported to eventCallBack, so the ad is not
            // posted.
            int selectedId_seller = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton_sell_type = (RadioButton) view.findViewById(selectedId_seller);

            int selectedId_condition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButton_condition = (RadioButton) view.findViewById(selectedId_condition);

            HashMap<String, String> postParam = new HashMap<>();
            postParam.put("category_id", subcategory.getCategoryId());
            postParam.put("sub_cat_id", subcategory.getSubCategoryId());
            postParam.put("title", title.getText().toString());
            // Constant sent on every submission from this form.
            postParam.put("priceselect", "6");
            postParam.put("price", editText_price.getText().toString());
            postParam.put("you", radioButton_sell_type.getText().toString());
            postParam.put("condition", radioButton_condition.getText().toString());
            postParam.put("product", editText_product_type.getText().toString());
            // Optional field; may be posted as an empty string.
            postParam.put("brand_name", editText_brand.getText().toString());
            postParam.put("desc", desc.getText().toString());

            // Reads the first user detail entry; an empty list throws and the catch reports the
            // failure to eventCallBack instead of submitting.
            postParam.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            postParam.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            postParam.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // Location values are constant literals, and landmark is always empty.
            postParam.put("state", "17");
            postParam.put("city", "441");
            postParam.put("landmark", "");

            postParam.put("cmdSubmit", "Submit");

            // eventCallBack, the map and the images are handed to SubmitPostData; this method does
            // nothing further after execute.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, postParam, imagesList);

            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Failure is passed on as two empty strings and null, together with the unchanged
            // image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }


    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit: blank or spaces-only text turns the price layout red
                // at once, any real character restores it. Unlike checkData, it never scrolls.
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

        // Each click builds and shows a new selection dialog; the field is filled only from there.
        editText_product_type.setOnClickListener(v -> {
            opentypeRestaurantCateringDialog();
        });

    }

    private void opentypeRestaurantCateringDialog() {
        // Without this clear, every reopening would add all eight options again.
        arraylistBrand.clear();

        // Non-cancelable, so only a selection or the cancel icon closes it.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);


        for (int i = 0; i < typeRestaurantCatering.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeRestaurantCatering[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));

        // Here view names the clicked row, not the field. position matches arraylistBrand's order,
        // so position 1 gives "Commercial Kitchen Equipments".
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {

            dialog.dismiss();
            // After dismissal the hint label is set and the chosen option's text is written into
            // the field.
            input_layout_product_type.setHint("Product Type");
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());

        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing this way keeps whatever product type was chosen earlier.
        canceldialogBrand.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}
