/*
 * Builds the price, seller-type and product-type part of a sell form for one subcategory, checks
 * it, and sends the finished post. getView has to run first: it inflates the layout, binds every
 * widget field, applies fonts and attaches listeners, and checkData, submitData and the dialog all
 * read those fields afterwards, so calling them earlier throws on null widgets. checkData marks
 * empty required fields and scrolls to the first one. submitData combines these fields with the
 * caller's title, description, subcategory, first user detail and images into a form map for
 * SubmitPostData. The product type is picked from a fixed list in a full-screen dialog that writes
 * the chosen label into its text field.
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

public class FoodBathSkinAndHealthcare implements CallBack {

    View view;
    TextView textView_required_details, textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual, radioButton_dealer;
    TextInputLayout input_layout_price, input_layout_product_type;
    EditText editText_price, editText_product_type;
    UserDetailModel userDetailModel;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    /**
     * Shared by every opening of the picker dialog. It is cleared at each opening, and item clicks
     * index into it by list position.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Labels shown in the picker, in this order. The chosen label is what submitData later sends
     * as "type".
     */
    String[] typeBabyFoodBath = {"Baby Bath & Accessories",
            "Baby Food",
            "Baby Skin Products",
            "Healthcare - Vitamins & Supplements"};

    Context context;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ScrollView scrollView;
    ArrayList<String> imagesList;
    EditText title;
    EditText desc;
    /**
     * Holds only the last model built by the dialog loop. Each row keeps its own instance inside
     * arraylistBrand.
     */
    ModelPostAdBrand modelBrand;

    public FoodBathSkinAndHealthcare(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                                     ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // The cast requires the context to be an Activity, otherwise a ClassCastException is
        // thrown. The view is inflated with no parent, and the caller attaches the returned view.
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

        // The fonts are loaded again on every getView call. typefaceSemiBold is also reused for
        // the dialog title.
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

        // Must come after the findViewById calls, because the listeners use the bound widgets.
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
            // Restores the hint color, which clears red left by an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isErr) {
                // This scroll runs only when price was valid and no earlier error was passed in.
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
            // If no radio button is checked, the id is -1 and findViewById returns null. The
            // getText call below then throws, and the catch handles it.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Fixed value sent with every post, whatever the user entered.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("type", editText_product_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Expects at least one user detail entry. An empty list throws, and the catch below
            // reports the failure to eventCallBack instead of submitting.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // Fixed location values. They are sent as they are and do not come from the user.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            // The map holds the strings read at this moment, so later edits to the fields do not
            // change this request.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            // Any failure while building the request is logged and reported to eventCallBack as
            // an empty response.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Re-colors the price layout on each edit, using the same empty test as checkData but
        // without scrolling.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field itself rather than charSequence, and trims so that
                // whitespace-only input counts as empty.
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

        // Tapping the product type field opens the picker.
        editText_product_type.setOnClickListener(v -> opentypeBabyFoodBathDialog());
    }
    private void opentypeBabyFoodBathDialog() {
        // Without this clear, each reopening would append the four labels again and the list would
        // fill with duplicates.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back or an outside tap does not close the dialog. Only picking a row or the cancel icon
        // dismisses it.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typeBabyFoodBath.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeBabyFoodBath[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        // postion matches the index in arraylistBrand because the adapter is built from that same
        // list. The chosen label replaces the field text, which checkData then finds non-empty.
        AdapterView.OnItemClickListener listener = (parent, view, postion, id) -> {
            dialog.dismiss();
            input_layout_product_type.setHint("Product Type");
            editText_product_type.setText(arraylistBrand.get(postion).getBrand().toString());
        };
        listviewBrand.setOnItemClickListener(listener);
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancel leaves the current product type unchanged.
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }
}
