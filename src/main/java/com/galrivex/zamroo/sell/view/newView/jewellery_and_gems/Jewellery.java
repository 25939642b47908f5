/*
 * Builds the jewellery part of a sell-ad form and sends it. getView inflates the layout, keeps its
 * widgets in fields, sets the OpenSans fonts and adds the listeners, so it must run before
 * checkData or submitData, which read those fields. checkData marks an empty price, type or sub
 * type in red and carries one error flag across the whole form. submitData puts these fields, the
 * caller's title and description, and the first user detail entry into a map, then hands it and
 * the image list to SubmitPostData. Type and sub type can be filled only through a full-screen
 * picker built from two fixed string arrays.
 */
package com.galrivex.zamroo.sell.view.newView.jewellery_and_gems;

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

public class Jewellery implements CallBack {
    /**
     * Root view inflated in getView; submitData looks up the checked seller-type button inside it.
     */
    View view;
    Context context;
    EventCallBack eventCallBack;
    ScrollView scrollView;
    EditText title;
    EditText desc;
    /**
     * Holder that is reassigned once for each entry while the picker list is built, so afterwards
     * it points at the last entry added.
     */
    ModelPostAdBrand modelMake;
    UserDetailModel userDetailModel;
    /**
     * Backs the picker list. It is cleared and refilled each time the dialog opens, so item
     * positions match the array being shown.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Offered when the type field is tapped; the chosen string is sent under "type".
     */
    String[] typeJewellery = {"Diamond Jewellery", "Gold Jewellery", "Solitaire Jewellery", "Gemstone Jewellery", "Platinum Jewellery","Silver Jewellery","Other Jewellery"};
    /**
     * Offered when the sub type field is tapped; the chosen string is sent under the key
     * "categories".
     */
    String[] subTypeJewellery = {"Rings", "Earrings", "Pendants", "Necklaces", "Bangles & Bracelets", "Chains & Necklaces", "Gold coins","Other jewellery"};

    //View Element
    TextView textView_required_details;
    TextInputLayout input_layout_price,input_layout_type,input_layout_sub_type;
    EditText editText_price,editText_type,editText_sub_type;
    TextView textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual, radioButton_dealer;

    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList = new ArrayList<>();
    Typeface typeface;
    Typeface typefaceSemiBold;
    Typeface typefaceBold;

    /**
     * Only stores references. No widget is looked up until getView runs, so checkData or
     * submitData called before it would hit null fields.
     */
    public Jewellery(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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

        // The cast needs context to be an Activity. The view is inflated with no parent, so the
        // caller attaches it.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_jewellery_and_gems, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        input_layout_type = (TextInputLayout) view.findViewById(R.id.input_layout_type);
        editText_type = (EditText) view.findViewById(R.id.editText_type);
        input_layout_sub_type = (TextInputLayout) view.findViewById(R.id.input_layout_sub_type);
        editText_sub_type = (EditText) view.findViewById(R.id.editText_sub_type);


        // The three fonts are loaded from assets again on every getView call.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_type.setTypeface(typeface);
        editText_type.setTypeface(typeface);
        input_layout_sub_type.setTypeface(typeface);
        editText_sub_type.setTypeface(typeface);

        // setEvent uses the widget fields assigned above, so it must come last.
        setEvent();
        return view;
    }

    /**
     * isError comes from the checks already run on the form. Example: called with false while
     * price and type are empty, price turns red and the scroll goes to price with 500; type turns
     * red but gets no scroll because the flag is now true.
     */
    @Override
    public boolean checkData(boolean isError) {
        //check price, type and sub type
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            // The scroll runs only when no earlier field has failed, so the form moves to the
            // first missing field and no later field overrides it.
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

        if (editText_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_type);
            if (!isError)
                Util.smoothScroll(scrollView, editText_type, 600);
            isError = true;
        } else
            Util.setInputTextLayoutColor(editText_type.getCurrentHintTextColor(), input_layout_type);

        if (editText_sub_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_sub_type);
            if (!isError)
                Util.smoothScroll(scrollView, editText_sub_type, 700);
            isError = true;
        } else
            Util.setInputTextLayoutColor(editText_sub_type.getCurrentHintTextColor(), input_layout_sub_type);


        // True if the incoming flag was true or any of the three fields here is empty.
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // If no radio button is checked, the id is -1 and findViewById returns null. The
            // getText() call then throws, and the catch block below logs it and reports the failure
            // to eventCallBack, so no request is sent.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            // The category and subcategory ids come from the subcategory passed to the
            // constructor, not from this view.
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Fixed values are sent here and for state, city and landmark, whatever the user
            // entered.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            // The key "you" carries the visible label of the checked radio button.
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("type", editText_type.getText().toString());
            hashMap.put("categories", editText_sub_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Only the first user detail entry is read. An empty list throws here, and the catch
            // block below handles it.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");


            hashMap.put("cmdSubmit", "Submit");
            // The map and the image list go to SubmitPostData, and execute starts the request.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // On any failure the caller gets empty strings, a null and the image list, so it still
            // hears back even though nothing was sent.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }

    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every keystroke, so red clears as soon as text is typed and comes back
                // if the field is emptied, without waiting for checkData.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Only price has a text watcher. Type and sub type are set through the picker, and their
        // red mark stays until checkData runs again.
        editText_type.setOnClickListener(view -> opentypeJewelleryDialog(1));
        editText_sub_type.setOnClickListener(view -> opentypeJewelleryDialog(2));
    }


    /**
     * from 1 fills the list with typeJewellery and writes to the type field. Any other value uses
     * subTypeJewellery and the sub type field.
     */
    private void opentypeJewelleryDialog(int from) {
        arraylistBrand.clear();

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;  //style id
        // Back does not close the dialog. It closes only when an item is picked or the cancel icon
        // is tapped.
        dialog.setCancelable(false);


        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(this.typefaceSemiBold);

        if (from == 1) {
            txt_ActionBar_dialogBrand.setText("Select Type");
        } else {
            txt_ActionBar_dialogBrand.setText("Select Sub Type");
        }

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        if (from == 1) {
            for (int i = 0; i < typeJewellery.length; i++) {

                modelMake = new ModelPostAdBrand();
                modelMake.setBrand(typeJewellery[i]);
                arraylistBrand.add(modelMake);
            }
        } else {
            for (int i = 0; i < subTypeJewellery.length; i++) {

                modelMake = new ModelPostAdBrand();
                modelMake.setBrand(subTypeJewellery[i]);
                arraylistBrand.add(modelMake);
            }
        }

        BrandAdapter adapterBrand = new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf");
        listviewBrand.setAdapter(adapterBrand);
        // i indexes arraylistBrand, which was filled in array order. Example: from 2 and position
        // 4 writes "Bangles & Bracelets" into editText_sub_type.
        listviewBrand.setOnItemClickListener((adapterView, view, i, l) -> {

            dialog.dismiss();
            if (from == 1) {
                input_layout_type.setHint("Select Type");
                editText_type.setText(arraylistBrand.get(i).getBrand().toString());
            } else {
                input_layout_sub_type.setHint("Select Sub Type");
                editText_sub_type.setText(arraylistBrand.get(i).getBrand().toString());
            }

        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing here leaves the field unchanged.
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());


        dialog.show();
    }
}
