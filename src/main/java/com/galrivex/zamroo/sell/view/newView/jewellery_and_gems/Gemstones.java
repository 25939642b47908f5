/*
 * Builds the sell-form section for gemstones: a price field, a required type chosen from a fixed
 * full-screen list, and a seller-type radio group, then validates and posts the ad. getView must
 * be called before checkData, submitData or the listeners, because it binds the widget fields they
 * read. Tapping the type field opens a dialog that fills a shared brand list from typeGemstones
 * and writes the picked entry back into the type field. checkData passes an accumulated error flag
 * through both required fields, and submitData sends the values with user details and images
 * through SubmitPostData.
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

public class Gemstones implements CallBack {
    View view;
    Context context;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    TextView textView_required_details, textView_seller_type;
    TextInputLayout input_layout_price, input_layout_type, input_layout_sub_type;
    EditText editText_price, editText_type, editText_sub_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual, radioButton_dealer;
    /**
     * This is shared scratch state for the type dialog. It is cleared and refilled on each open,
     * so the list positions always match typeGemstones indexes.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    ModelPostAdBrand modelMake;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    EditText title, desc;
    ScrollView scrollView;

    /**
     * There are eleven fixed choices, shown in this order in the type dialog. The chosen text is
     * sent as the type value.
     */
    String[] typeGemstones = {"Yellow Sapphire", "Blue Sapphire-Neetam", "Ruby-Manik",
            "Emerald-Panna", "Red Coral-Moonga", "White Sapphire", "Pink Sapphire",
            "Pearl-Moti", "Hessonite-Gomedh", "Blue Zircon", "Other Diamonds & Pearls"};

    public Gemstones(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                     ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc,
                     UserDetailModel userDetailModel) {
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
        // A null parent means root layout params are ignored and the caller attaches the returned
        // view. Calling getView again rebinds all fields to a fresh view.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_jewellery_and_gems, null);
        textView_required_details = view.findViewById(R.id.textView_required_details);
        input_layout_price = view.findViewById(R.id.input_layout_price);
        editText_price = view.findViewById(R.id.editText_price);
        textView_seller_type = view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = view.findViewById(R.id.radioButton_dealer);
        input_layout_type = view.findViewById(R.id.input_layout_type);
        editText_type = view.findViewById(R.id.editText_type);
        input_layout_sub_type = view.findViewById(R.id.input_layout_sub_type);
        editText_sub_type = view.findViewById(R.id.editText_sub_type);

        // The sub-type input is hidden at start, and nothing in this class shows it again.
        input_layout_sub_type.setVisibility(View.GONE);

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
        // Both the price watcher and the type click listener need the fields bound above.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Price is checked before type, so when both are missing, the price field wins the scroll.
        // Example: isError false, both empty: price turns red and is scrolled to, isError becomes
        // true, type turns red without a scroll, and true is returned.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        // The type field has no text watcher, so its red mark is cleared only by a later checkData
        // call after a type has been picked.
        if (editText_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_type);
            if (!isError)
                Util.smoothScroll(scrollView, editText_type, 600);
            isError = true;
        } else
            Util.setInputTextLayoutColor(editText_type.getCurrentHintTextColor(), input_layout_type);
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // If no seller type is checked, reading the button text throws and the whole submit is
            // logged and reported to eventCallBack as a failure.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            // The type value is the literal text chosen in the dialog, or whatever the field
            // holds.
            hashMap.put("type", editText_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // The state, city, landmark and priceselect entries are fixed and are not read from
            // the form.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Failures are reported with empty strings, a null third argument and the same images
            // list.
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
                // This recolors the price layout on each edit by the same emptiness rule as
                // checkData, without scrolling.
                if (editText_price.getText().toString().trim().equals(""))
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A tap on the type field opens the chooser dialog each time, and every open builds a new
        // Dialog.
        editText_type.setOnClickListener(v -> opentypeGemstonesDialog());
    }

    //    open type dialog
    private void opentypeGemstonesDialog() {
        // Without this clear, each open would append eleven more entries, and positions past the
        // first eleven would show repeats.
        arraylistBrand.clear();
        // The dialog fills the screen with no title bar. It is not cancelable, so the back key and
        // outside taps do not close it; only the cancel image or picking an item does.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Type");

        ListView listviewBrand;
        listviewBrand = dialog.findViewById(R.id.listview_dialog_brand);

        // One ModelPostAdBrand is built per gemstone name. modelMake ends up holding the last one.
        for (int i = 0; i < typeGemstones.length; i++) {
            modelMake = new ModelPostAdBrand();
            modelMake.setBrand(typeGemstones[i]);
            arraylistBrand.add(modelMake);
        }

        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        // Picking an item closes the dialog before filling the field. Position indexes
        // arraylistBrand, which mirrors typeGemstones, so position 2 puts "Ruby-Manik" into the
        // type field.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // The hint is reset each time an item is picked, whether or not it had changed.
            input_layout_type.setHint("Select Type");
            editText_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

}
