/*
 * Builds the baby and child safety part of a sell form, checks its required fields and posts it as
 * an ad. The host calls getView first: it inflates the layout, binds every widget field, sets
 * fonts and attaches listeners, and checkData and submitData both read those fields, so they need
 * getView to have run. Product type is chosen from a full-screen list dialog filled from
 * typeBabyChildSafety, while the price layout re-colours itself as the user types. submitData
 * merges the form values with the passed subcategory, title, description and the first stored
 * user's details into one map for SubmitPostData, whose outcome reaches eventCallBack.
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

public class BabyAndChildSafety implements CallBack {
    View view;
    Typeface typeface, typefaceSemiBold,typefaceBold;

    // View
    TextView textView_required_details,textView_seller_type;
    TextInputLayout input_layout_price,input_layout_product_type;
    EditText editText_price, editText_product_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual,radioButton_dealer;

    //dialog
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Scratch holder reused by the dialog loop; each pass assigns a new object before adding it,
     * so entries already in the list are not overwritten.
     */
    ModelPostAdBrand modelBrand;
    /**
     * Options shown in the product type dialog, in this order; arraylistBrand is rebuilt from this
     * array every time the dialog opens.
     */
    String[] typeBabyChildSafety = {"Baby Gates", "Bed Rails & Gaurds", "Gates & Gaurds", "Others safety products"};

    // other
    Context context;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    /**
     * Handed unchanged to SubmitPostData, and back to eventCallBack when building the request
     * fails.
     */
    ArrayList<String> imagesList;
    /**
     * Scrolled by checkData to bring the first blank required field into view.
     */
    ScrollView scrollView;
    /**
     * Title and description fields belong to the host form; their text is read only when
     * submitData runs.
     */
    EditText title, desc;

    /**
     * Only stores references and builds no views, so every widget field stays null until getView
     * runs; context must be an Activity because getView and the dialog cast it.
     */
    public BabyAndChildSafety(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel=userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public View getView() {
        // Each call inflates a new tree and rebinds every widget field to it, so later checks and
        // submits act on the tree from the most recent call.
        this.view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.view_baby_and_kids, null);
        textView_required_details=view.findViewById(R.id.textView_required_details);
        input_layout_price=view.findViewById(R.id.input_layout_price);
        editText_price=view.findViewById(R.id.editText_price);
        textView_seller_type=view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type=view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual=view.findViewById(R.id.radioButton_individual);
        radioButton_dealer=view.findViewById(R.id.radioButton_dealer);
        input_layout_product_type=view.findViewById(R.id.input_layout_product_type);
        editText_product_type=view.findViewById(R.id.editText_product_type);

        // Fonts load from the app's assets on every getView call; createFromAsset throws if the
        // named file is not there.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_product_type.setTypeface(typeface);
        editText_product_type.setTypeface(typeface);
        // Listeners are attached only after the widgets are bound, because setEvent dereferences
        // those fields.
        setEvent();
        return this.view;
    }

    /**
     * Returns true if the incoming isError was already true or either required field is blank
     * after trimming, so the host can chain the checks of several sections. Only the first failure
     * overall scrolls. For example, with isError false and both fields blank, price turns red and
     * scrolls with 500, isError becomes true, then product type turns red without scrolling, and
     * true is returned.
     */
    @Override
    public boolean checkData(boolean isError) {

        //======== check Price Details Empty or Not ==========
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            // A filled field gets its own hint colour back, which clears any red left by an
            // earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        //======== check Product Type Details Empty or Not ==========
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

    /**
     * Any exception while building or sending the request is logged and reported to eventCallBack
     * as an empty response. Nothing is submitted.
     */
    @Override
    public void submitData() {
        try {
            // If no seller type is checked, this id is -1, no view matches it, and the getText
            // call on the null button throws into the catch below; checkData does not test this
            // group.
            int selectedId=radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton=view.findViewById(selectedId);

            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("category_id", subcategory.getCategoryId());
            stringStringHashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            stringStringHashMap.put("title", title.getText().toString());
            // Price mode, state and city go out as the same fixed strings for every ad, whatever
            // the user entered.
            stringStringHashMap.put("priceselect", "6");
            // Price and the other form texts are sent as typed, without the trim that checkData
            // applies.
            stringStringHashMap.put("price", editText_price.getText().toString());
            stringStringHashMap.put("you", radioButton.getText().toString());
            stringStringHashMap.put("type", editText_product_type.getText().toString());
            stringStringHashMap.put("desc", desc.getText().toString());
            // Needs the user model to hold at least one detail entry; the first supplies name,
            // email and mobile number, and an empty list throws into the catch.
            stringStringHashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            stringStringHashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            stringStringHashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            stringStringHashMap.put("state", "17");
            stringStringHashMap.put("city", "441");
            stringStringHashMap.put("landmark", "");
            stringStringHashMap.put("cmdSubmit", "Submit");
            // The request runs through SubmitPostData together with the images, and its result is
            // reported to eventCallBack rather than returned here.
            SubmitPostData submitPostData = new SubmitPostData(this.context, this.eventCallBack, stringStringHashMap, this.imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }
    /**
     * Attaches the live colour refresh to price and the dialog opener to product type, on the
     * widgets that getView has just bound.
     */
    private void setEvent() {

        //======= Refresh Price Input Layout Color ==========
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tests the whole field rather than the changed span, so deleting the last
                // non-blank character turns the layout red straight away.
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

        //========= Open Dialog to select Product Type ===========
        editText_product_type.setOnClickListener(v -> opentypeBabyChildSafetyDialog());

    }

    /**
     * Builds and shows a new full-screen dialog on every tap; because it is not cancelable, back
     * press does nothing and only a pick or the close icon dismisses it.
     */
    private void opentypeBabyChildSafetyDialog() {
        // Clearing first stops repeated openings from appending the four options again.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");

        final ListView listviewBrand = dialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typeBabyChildSafety.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeBabyChildSafety[i]);
            arraylistBrand.add(modelBrand);
        }

        // The adapter is built from arraylistBrand in array order, so the position passed on click
        // reads the matching element of that list.
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {

            // Dismisses first, then writes the chosen option into product type, which checkData
            // then treats as filled. This field has no text watcher, so any red it shows stays
            // until the next check.
            dialog.dismiss();
            input_layout_product_type.setHint("Product Type");
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }

}
