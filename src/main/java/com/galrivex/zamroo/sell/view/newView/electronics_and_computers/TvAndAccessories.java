/*
 * Builds and runs the extra form section for posting a TV or TV accessory ad. getView inflates the
 * section, binds its widgets, applies fonts and wires the listeners. checkData marks empty
 * required fields and scrolls to the first one, and submitData gathers the form into a request for
 * SubmitPostData. getView has to run before the other two methods, because every widget field
 * stays null until it does. The title and description fields, subcategory, user details and image
 * list come from the caller and are only read here. The product type and brand fields are filled
 * from full-screen pick-lists that share one backing list, arraylistBrand.
 */
package com.galrivex.zamroo.sell.view.newView.electronics_and_computers;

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

/**
 * Each getView call rebinds every widget field to a newly inflated view, so later checkData and
 * submitData calls act on the most recent one.
 */
public class TvAndAccessories implements CallBack {
    /**
     * Root of the inflated section; submitData looks up the checked radio buttons inside it by id.
     */
    View view;
    Context context;
    ScrollView scrollView;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    /**
     * Title and description inputs live outside this section; submitData reads their text as
     * typed, with no trimming or validation here.
     */
    EditText title,desc;
    //Form views
    TextView textView_required_details, textView_condition, textView_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;
    TextInputLayout input_layout_price, input_layout_brand, input_layout_year, input_layout_product_type, input_layout_screen_size;
    EditText editText_price, editText_brand, editText_year, editText_product_type, editText_screen_size;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    TextView textView_optional_details;
    /**
     * Backing list for whichever pick-list dialog was opened last; both dialogs clear and refill
     * it, and their item listeners read the chosen entry from it by position.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Scratch reference reused while filling arraylistBrand; each loop pass assigns a new model
     * before adding it.
     */
    ModelPostAdBrand modelBrand;
    /**
     * Nine product types, shown in this order in the product type dialog.
     */
    String typeTvAccessories[] = {"3D LED TV", "CRT TV", "HD TV", "LCD TV", "LED TV", "Plasma TV", "Portable TV", "Smart TV", "TV Accessories"};
    /**
     * Twenty-eight brand names, shown in this order in the brand dialog.
     */
    String BrandTvAccessories[] = {"Akai", "AOC", "Benq", "BPL", "Fujitsu", "Haier", "Hitachi", "Home Tech", "Hyundai", "Intex",
            "JVC", "LG", "Magnavox", "Mitsubisi", "Moser Baer", "Onida", "Panasonic", "Philips", "Pioneer", "Samsung", "Sansui", "Sanyo", "Sharp", "Sony", "TCL", "Toshiba", "Videocon", "Weston"};


    //parameterize constructor
    public TvAndAccessories(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList,
                            ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated without a parent; the returned view only appears once the caller adds it to its
        // own layout.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_tv_and_accessories, null);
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
        input_layout_brand = (TextInputLayout) view.findViewById(R.id.input_layout_brand);
        editText_brand = (EditText) view.findViewById(R.id.editText_brand);
        input_layout_year = (TextInputLayout) view.findViewById(R.id.input_layout_year);
        editText_year = (EditText) view.findViewById(R.id.editText_year);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_screen_size = (TextInputLayout) view.findViewById(R.id.input_layout_screen_size);
        editText_screen_size = (EditText) view.findViewById(R.id.editText_screen_size);

        // The fonts are read from the app assets again on each getView call.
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
        input_layout_brand.setTypeface(typeface);
        editText_brand.setTypeface(typeface);
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_screen_size.setTypeface(typeface);
        editText_screen_size.setTypeface(typeface);

        // Listeners are attached only after the fields above are bound, since setEvent
        // dereferences editText_price, editText_product_type and editText_brand.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // isError carries the result of checks made before this one, so an earlier error
        // suppresses this method's scrolling but is still returned.
        boolean isErr = isError;

        // Whitespace-only input counts as empty because of trim; an empty field's layout turns
        // red, and a filled one is reset to the field's current hint color.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr) {
                // Scrolls only to the first empty field. Example: with isError false, price filled
                // and year and brand empty, the scroll goes to year (600 ms), brand is only
                // colored red, and the method returns true.
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if (editText_year.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_year);
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_year, 600);
            }
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_year.getCurrentHintTextColor(), input_layout_year);
        }
        // Brand is checked last, so it gets the scroll only when price and year are both filled
        // and no earlier error was passed in.
        if (editText_brand.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_brand);
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_brand, 600);
            }
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_brand.getCurrentHintTextColor(), input_layout_brand);
        }
        // True when any of price, year or brand is empty, or when isError was already true;
        // product type and screen size are not required.
        return isErr;
    }

    @Override
    public void submitData() {
        // Widget lookups and map building all run inside the try, so any exception ends in the
        // catch below and nothing is handed to SubmitPostData.
        try {
            //Get selected RadioButton from RadioGroup
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            // find the radiobutton by returned id
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            // A group with no checked button returns -1 here; the lookup then finds no view, and
            // the getText call below throws into the catch.
            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);
            // put hashMap
            HashMap<String, String> hashMap = new HashMap<>();
            // The keys name the request fields handed to SubmitPostData; values are raw text, so
            // price and year go out exactly as typed.
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state, city and cmdSubmit carry the same fixed values on every submit,
            // independent of anything entered in the form.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            // Seller type and condition are sent as the visible label text of the checked buttons,
            // not as ids.
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("type", editText_product_type.getText().toString());
            hashMap.put("brand", editText_brand.getText().toString());
            hashMap.put("screen", editText_screen_size.getText().toString());
            hashMap.put("year", editText_year.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact fields come from the first user detail entry; an empty list throws and falls
            // into the catch.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            /*send hashMap with the list of images to SubmitPostData*/
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            // submitData returns right after execute and gives no result of its own; eventCallBack
            // is handed to SubmitPostData along with the map and the image list.
            submitPostData.execute();
        } catch (Exception e) {
            // Any failure while building the request is logged and reported to eventCallBack as an
            // empty response, so the caller learns that nothing was submitted.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Only price gets live feedback: its layout turns red as soon as the text becomes blank
        // and goes back to the hint color once anything non-blank is typed. Year and brand are
        // recolored only by checkData.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // Tapping the product type or brand field opens a pick-list dialog, and the chosen entry
        // is written into that field.
        editText_product_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductTypeDialog();
            }
        });
        editText_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrandDialog();
            }
        });

    }

    private void openProductTypeDialog() {

        // Clearing first keeps the list at exactly nine entries. Without it, a second opening
        // would append another nine and show each type twice, and opening after the brand dialog
        // would leave 28 brand rows ahead of the types.
        arraylistBrand.clear();
        // Full-screen dialog with no title bar; its own layout supplies the heading and the close
        // icon.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does not close it; it closes only on an item pick or the
        // close icon.
        dialog.setCancelable(false);

        //Set Font family for title dialogBrand
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        // The dialog layout is shared with the brand picker, so its heading text is replaced here.
        txt_ActionBar_dialogBrand.setText("Select Product Type");
        //Product type list set
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typeTvAccessories.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeTvAccessories[i]);
            arraylistBrand.add(modelBrand);
        }

        BrandAdapter adapter = new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf");
        listviewBrand.setAdapter(adapter);
        listviewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the field is filled; the chosen name replaces any
                // earlier choice.
                dialog.dismiss();
                input_layout_product_type.setHint("Product Type");
                // position indexes arraylistBrand, which was filled in the same order as the rows
                // given to the adapter.
                editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());

            }
        });
        //close icon on Dialog
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // The close icon only dismisses; the field keeps whatever value it had.
        canceldialogBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void openBrandDialog() {

        // Same clear-and-refill as the product type dialog, here leaving exactly 28 brand rows.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);

        //Set Font family for title dialogBrand
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        // Unlike the product type dialog, no heading text is set here, so the layout's own title
        // text is shown.
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        //Brand List set
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < BrandTvAccessories.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(BrandTvAccessories[i]);
            arraylistBrand.add(modelBrand);
        }

        BrandAdapter adapter = new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf");
        listviewBrand.setAdapter(adapter);
        listviewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                input_layout_brand.setHint("Brand");
                // Brand has no text watcher, so a red error color from an earlier checkData stays
                // until checkData runs again.
                editText_brand.setText(arraylistBrand.get(position).getBrand().toString());

            }
        });
        //close icon on Dialog
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
