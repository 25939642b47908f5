/*
 * Builds, checks and submits the pet-sale part of a post form. getView inflates the section, binds
 * its price and pet type fields, sets fonts and wires listeners. It must run before checkData,
 * submitData or the dialog, because it assigns the fields they read. checkData marks each empty
 * required field red and scrolls to the first one, and submitData puts those fields, the shared
 * title, description and subcategory, and the user's contact details into a map for
 * SubmitPostData. The pet type is picked from a full-screen list dialog filled from typePets
 * rather than typed.
 */
package com.galrivex.zamroo.sell.view.newView.pets;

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

public class PetsForSale implements CallBack {

    Context context;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    View view;

    TextView textView_required_details;
    TextInputLayout input_layout_price, input_layout_pet_type;
    EditText editText_price, editText_pet_type;
    /**
     * Rows for the pet type dialog. The list is cleared and refilled from typePets each time the
     * dialog opens, so opening it again does not add duplicate rows.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    ModelPostAdBrand modelBrand;
    /**
     * Options shown in the pet type dialog, one row each in this order. The chosen string is sent
     * as the type value.
     */
    String[] typePets = {"Dogs", "Cats", "Birds", "Fish", "Horses", "Rodents", "Exotics", "Other Pets"};
    ScrollView scrollView;
    private UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    EditText title, desc;

    public PetsForSale(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated with a null parent, so the caller must attach the returned view. Calling
        // getView again replaces every view field with new widgets.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_pet_care_and_services, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        input_layout_pet_type = (TextInputLayout) view.findViewById(R.id.input_layout_pet_type);
        editText_pet_type = (EditText) view.findViewById(R.id.editText_pet_type);

        // typefaceSemiBold is also used for the pet type dialog title, and that dialog can only
        // open after this has run.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        input_layout_pet_type.setTypeface(typeface);
        editText_pet_type.setTypeface(typeface);

        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // isError carries the result of earlier checks, and a field is scrolled to only when
        // nothing before it failed. Example: with false passed in and both fields blank, price
        // turns red and is scrolled to, then pet type turns red without scrolling, and true is
        // returned.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // A filled field is reset to its EditText's current hint colour, which undoes any red
            // from an earlier check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_pet_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_pet_type);
            if (!isError)
                Util.smoothScroll(scrollView, editText_pet_type, 600);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_pet_type.getCurrentHintTextColor(), input_layout_pet_type);
        }
        // True if either field is blank or if true was passed in. A true input is never turned
        // back to false.
        return isError;

    }

    @Override
    public void submitData() {
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect is a fixed value sent with every post.
            hashMap.put("priceselect", "6");
            // Price and type are sent untrimmed, even though checkData only tests their trimmed
            // text for emptiness.
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("type", editText_pet_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact details come from the first user details entry. An empty list throws here
            // and falls to the catch, so nothing is submitted.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // state, city and landmark are fixed values, not read from the form.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Reports the failure with empty strings and a null result, and hands back the same
            // image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Checks again on every keystroke, so the price field turns red as soon as it is
                // emptied and back again once text returns. Pet type has no watcher because it is
                // only set from the dialog.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }
        });

        // Clicking the pet type field opens the list dialog instead of taking typed input.
        editText_pet_type.setOnClickListener(view -> opentypePetsDialog());
    }

    private void opentypePetsDialog() {
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back does not close the dialog, so it ends only through a row click or the cancel image.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        txt_ActionBar_dialogBrand.setText("Select Pet Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        for (int i = 0; i < typePets.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typePets[i]);
            arraylistBrand.add(modelBrand);
        }

        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));

        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Once a value is chosen, the field's hint becomes Type.
            input_layout_pet_type.setHint("Type");
            // position indexes arraylistBrand, which follows typePets order, so row 0 sets Dogs.
            editText_pet_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        // close dialog
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing with the cancel image leaves the pet type text unchanged.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
