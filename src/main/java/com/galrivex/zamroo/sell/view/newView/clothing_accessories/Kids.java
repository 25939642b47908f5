/*
 * Builds the sell-form section for a kids listing. The seller enters a price and picks a product
 * type from a fixed list, and the section then checks the input and posts the ad. getView inflates
 * the clothing layout, stores its widgets, sets fonts, and wires the price watcher and the type
 * field's click handler, so it must run before checkData or submitData. Tapping the type field
 * opens a full-screen list dialog built from typeKidsClothing, and the chosen entry is written
 * back into that field. submitData sends the same form map as the accessories section plus the
 * chosen type.
 */
package com.galrivex.zamroo.sell.view.newView.clothing_accessories;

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

public class Kids implements CallBack {

    TextView textView_required_details, textView_condition, textView_seller_type;
    TextInputLayout input_layout_price, input_layout_accessory_type;
    EditText editText_price, editText_accessory_type;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;

    Context context;
    Typeface typefaceSemiBold, typeface, typefaceBold;
    View view;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;

    /**
     * Backing list for the dialog adapter. modelBrand is only a scratch holder used while filling
     * it.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    ModelPostAdBrand modelBrand;
    /**
     * The seven product types offered in the dialog. Their text, not an index, is what gets
     * posted.
     */
    String[] typeKidsClothing = {"Boys Clothing", "Girls Clothing", "Toys", "Shoes", "School Bags", "Accessories", "Everything else"};

    public Kids(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Uses the clothing layout rather than the accessories layout, so the type widgets are
        // looked up under product_type ids.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_clothing_accessories, null);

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
        // The accessory_type fields are bound to this layout's product_type widgets. Unlike in the
        // accessories section, the field stays visible, because checkData requires a type.
        input_layout_accessory_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        editText_accessory_type = (EditText) view.findViewById(R.id.editText_product_type);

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
        input_layout_accessory_type.setTypeface(typeface);
        editText_accessory_type.setTypeface(typeface);

        setEvent();
        return view;
    }

    /**
     * Checks price first, then product type, so a blank price takes the scroll before a blank
     * type. Example: with both blank and isError false, price turns red and the form scrolls to
     * it, isError becomes true, then type turns red with no second scroll, and true is returned.
     * The type layout has no text watcher, so its red colour only clears on the next checkData
     * call after a type is chosen.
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

        if (editText_accessory_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_accessory_type);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_accessory_type, 600);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_accessory_type.getCurrentHintTextColor(), input_layout_accessory_type);
        }

        return isError;
    }

    /**
     * Same payload as Accessories, plus the chosen product type, which is sent under "type".
     * Exceptions, such as an unchecked radio group making line 316 throw, are logged and reported
     * to eventCallBack.
     */
    @Override
    public void submitData() {
        try {
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedId_condition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButton_condition = (RadioButton) view.findViewById(selectedId_condition);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            // Sent as entered, untrimmed, although checkData tested the trimmed text.
            hashMap.put("type", editText_accessory_type.getText().toString());
            hashMap.put("condition", radioButton_condition.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }

    /**
     * The price watcher applies checkData's colouring live. A click on the type field opens the
     * selection dialog instead.
     */
    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        editText_accessory_type.setOnClickListener(v -> opentypeKidsClothingDialog());

    }

    /**
     * Clears arraylistBrand before refilling it, so opening the dialog again does not add the
     * seven types a second time. The dialog is not cancelable, so a back press leaves it open.
     * Only picking an item or tapping the cancel image dismisses it.
     */
    private void opentypeKidsClothingDialog() {

        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        // Sets the window animation from the DialogTheme style before the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        for (int i = 0; i < typeKidsClothing.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeKidsClothing[i]);
            arraylistBrand.add(modelBrand);
        }

        // BrandAdapter is reused here for plain type labels, each stored through setBrand.
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        // A pick closes the dialog, sets the floating hint and copies the chosen label into the
        // field. position indexes arraylistBrand, whose order matches typeKidsClothing.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            input_layout_accessory_type.setHint("Product Type");
            editText_accessory_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

}
