/*
 * Supplies the price, seller-type and product-type section of a sell form and submits it together
 * with shared post data. getView inflates the view, binds the widgets, sets fonts and calls
 * setEvent. checkData and submitData depend on those bound fields, so getView must be called
 * before either. Validation turns empty required fields red and scrolls once to the first one.
 * Submission builds a form map from these widgets, the passed-in title, description, subcategory,
 * images and first user entry, then runs SubmitPostData. Product type comes from a three-item
 * picker dialog.
 */
package com.galrivex.zamroo.sell.view.newView.baby_and_kids;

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
import android.widget.AdapterView;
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

public class PramsStrollersAndCarSeats implements CallBack {

    View view;
    TextView textView_required_details, textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual, radioButton_dealer;
    TextInputLayout input_layout_price, input_layout_product_type;
    EditText editText_price, editText_product_type;
    UserDetailModel userDetailModel ;
    Typeface typeface, typefaceSemiBold, typefaceBold;

    Context context;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ScrollView scrollView;
    ArrayList<String> imagesList;
    EditText title ;
    EditText desc ;
    /**
     * Reused list behind the picker. It is emptied each time the dialog opens, and item positions
     * refer to it.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Only the most recently created row model stays in this field.
     */
    ModelPostAdBrand modelBrand;
    /**
     * Picker labels in display order. The selected one is submitted as "type".
     */
    String[] typeBabyPrams = {"Car seats",
            "Prams",
            "Stroller"};

    public PramsStrollersAndCarSeats(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                                     ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel ;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public View getView() {
        // Throws ClassCastException if the context is not an Activity. The inflated view has no
        // parent until the caller adds it.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_baby_and_kids, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        input_layout_product_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        editText_product_type = (EditText) view.findViewById(R.id.editText_product_type);

        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        // typefaceSemiBold is applied here and again to the dialog title later.
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_product_type.setTypeface(typeface);
        editText_product_type.setTypeface(typeface);

        // Listeners are attached only after the widgets above have been found.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isErr) {

        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isErr = true;
        } else {
            // Valid fields go back to the hint color, so red from an earlier attempt is cleared.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_product_type, 600);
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
            // With nothing checked this id is -1, findViewById returns null, and the getText call
            // below throws into the catch.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Sent unchanged on every post.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("type", editText_product_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Requires a non-empty user details list. Otherwise the exception ends the submit, and
            // the catch reports the failure to eventCallBack.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State, city and landmark are constants here, not user input.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            // Everything for the request is captured in the map and images list before this call.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            // Errors are logged and reported to eventCallBack as an empty response.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Keeps the price highlight current while typing, using the same trimmed emptiness rule as
        // checkData.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Opens the product type picker on each tap of the field.
        editText_product_type.setOnClickListener(v -> opentypeBabyPramsDialog());
    }
    private void opentypeBabyPramsDialog() {
        // Clears the rows from any earlier opening so the three labels are not added twice.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the dialog closes only through a row tap or the cancel icon.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typeBabyPrams.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeBabyPrams[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        // The adapter was built from arraylistBrand, so postion selects the matching label. The
        // hint is set, then the label replaces the field's text.
        AdapterView.OnItemClickListener listener = (parent, view, postion, id) -> {
            dialog.dismiss();
            input_layout_product_type.setHint("Product Type");
            editText_product_type.setText(arraylistBrand.get(postion).getBrand().toString());
        };
        listviewBrand.setOnItemClickListener(listener);
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Dismissing here keeps any earlier product type selection.
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }
}
