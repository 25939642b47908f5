/*
 * Builds, checks and sends the extra form section for an automotive listing in the business and
 * industrial category. The constructor keeps the shared title and description fields, scroll view,
 * image list and user details from the enclosing form. getView inflates the section, stores its
 * widgets in fields and attaches the price watcher and the product-type picker, so it has to run
 * before checkData or submitData, which rely on those fields. checkData marks empty required
 * fields red and scrolls to the first one, and submitData turns all values into a key-value map
 * that SubmitPostData sends, reporting failures through eventCallBack.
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

public class Automotive implements CallBack{

    Context context;
    View view;
    Typeface typefaceSemiBold,typeface,typefaceBold;
    TextView textView_required_details,textView_condition,textView_seller_type,textView_optional_details;
    TextInputLayout input_layout_price,input_layout_product_type,input_layout_brand;
    EditText editText_price,editText_product_type,editText_brand;
    RadioGroup radioGroup_condition,radioGroup_seller_type;
    RadioButton radioButton_used,radioButton_new,radioButton_individual,radioButton_dealer;
    ModelPostAdBrand modelBrand;
    /**
     * Rows for the product-type dialog, rebuilt from typeAutomotive on every opening so repeated
     * openings never grow the list.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Fourteen product types offered by the dialog, shown in this order; the chosen string is put
     * into the field and later sent as the product value.
     */
    String[] typeAutomotive = {"Auto Brake Disk","Auto Break Pads","Auto Electical & Lighting System","Auto Shock Absorbers","Auto Suspension Spring","Brake System",
        "Car Bumpers","Casts & Forged","Engine & Engine Spare Parts","Fabrication Services","Gear, Gear Boxes & Parts","Machining Parts","Suspension System","Everything Else"};

    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    UserDetailModel userDetailModel;
    EditText title,desc;


    /**
     * Nothing is inflated here; the widgets exist only once getView runs. title and desc belong to
     * the enclosing form and are read only at submit time.
     */
    public Automotive(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView,
                      EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // No parent is given, so the caller that adds the returned view decides its layout params.
        // The lookups below require this layout to contain each id.
        view = ((Activity)context).getLayoutInflater().inflate(R.layout.view_bussiness_and_industrial, null);

        textView_required_details = (TextView)view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout)view.findViewById(R.id.input_layout_price);
        editText_price = (EditText)view.findViewById(R.id.editText_price);
        textView_condition = (TextView)view.findViewById(R.id.textView_condition);
        radioGroup_condition = (RadioGroup)view.findViewById(R.id.radioGroup_condition);
        radioButton_used = (RadioButton)view.findViewById(R.id.radioButton_used);
        radioButton_new = (RadioButton)view.findViewById(R.id.radioButton_new);
        textView_seller_type = (TextView)view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup)view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton)view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton)view.findViewById(R.id.radioButton_dealer);
        input_layout_product_type = (TextInputLayout)view.findViewById(R.id.input_layout_product_type);
        editText_product_type = (EditText)view.findViewById(R.id.editText_product_type);
        textView_optional_details = (TextView)view.findViewById(R.id.textView_optional_details);
        input_layout_brand = (TextInputLayout)view.findViewById(R.id.input_layout_brand);
        editText_brand = (EditText)view.findViewById(R.id.editText_brand);

        // The three fonts are reloaded from assets each time getView runs; createFromAsset throws
        // when an asset is not found.
        typeface = Typeface.createFromAsset(context.getAssets(),"OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(),"OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(),"OpenSans-Bold.ttf");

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


        // Must follow the field bindings above, because setEvent uses editText_price and
        // editText_product_type.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // The incoming flag holds errors found by checks run earlier, so scrolling happens only
        // for the first invalid field overall. Example: with false passed in, a filled price and
        // an empty product type, it scrolls to product type, marks it red and returns true; with
        // true passed in, it marks the field red but leaves the scroll position alone.
        boolean isErr = isError;

        // trim makes text made only of spaces count as missing.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
            if(!isErr){
                Util.smoothScroll(scrollView,editText_price,500);
            }
            isErr = true;
        } else {
            // Restoring the hint colour here removes a red mark left over from an earlier failed
            // check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_product_type);
            if(!isErr){
                // Reached only when neither an earlier section nor the price check reported an
                // error.
                Util.smoothScroll(scrollView,editText_product_type,600);
            }
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }

        return isErr;
    }

    @Override
    public void submitData() {

        try {
            // With no radio button checked the id is -1, findViewById returns null and the getText
            // calls below throw, sending control to the catch instead of posting.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            // Parameters handed to SubmitPostData. Widget text goes in untrimmed, and brand may be
            // empty since checkData never requires it.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("product", editText_product_type.getText().toString());
            hashMap.put("brand_name", editText_brand.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // This reads index 0 of the user details, so the list must hold at least one entry or
            // the catch reports the failure to eventCallBack instead of submitting.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData =
                    new SubmitPostData(context, eventCallBack, hashMap, imagesList);

            // The request runs asynchronously, and its result comes back through eventCallBack
            // rather than from this method.
            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Any failure above is reported with empty strings and a null payload, together with
            // the unchanged image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }

    private void setEvent() {
        // Only price gets live feedback: it turns red as soon as it is emptied and returns to the
        // hint colour once text is entered. Product type changes only via the dialog and is
        // recoloured only when checkData runs.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
                }else{
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Every tap on the product-type field creates and shows a fresh picker dialog.
        editText_product_type.setOnClickListener(view -> opentypeAutomotiveDialog());
    }



    private void opentypeAutomotiveDialog() {
        // Emptying the list before refilling keeps it equal to typeAutomotive, so list positions
        // match the array.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Because the dialog is not cancelable, the back key and outside touches are ignored; it
        // closes only on a list pick or the cancel icon.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        for (int i = 0; i < typeAutomotive.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeAutomotive[i]);
            arraylistBrand.add(modelBrand);
        }

        listviewBrand.setAdapter(new BrandAdapter((Activity) context,arraylistBrand,"OpenSans-Regular.ttf"));
        // position indexes arraylistBrand, the list backing the adapter, so tapping the last row,
        // position 13, fills the field with Everything Else.
        listviewBrand.setOnItemClickListener((adapterView, view, position, id) -> {
            dialog.dismiss();
            input_layout_product_type.setHint("Product Type");
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Dismissing through the icon keeps whatever product type was already in the field.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }


}
