/*
 * Builds the extra form for the laptop and desktop sell screen and turns what the user entered
 * into a post request. getView inflates the layout, binds every widget into fields, sets fonts and
 * attaches listeners through setEvent. checkData and submitData read those same fields, so getView
 * must run before either of them. checkData marks an empty price or brand in red and scrolls to
 * the first such field. submitData copies the form, the title and description passed in, the
 * subcategory ids and the first user detail entry into a map and hands it, with the image paths,
 * to SubmitPostData.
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
 * One of the CallBack implementations in this package; OfficeEquipmentAndSupplies has the same
 * getView, checkData and submitData shape with fewer fields.
 */
public class LaptopAndComputers implements CallBack {
    /**
     * Widget fields stay null until getView binds them from the inflated layout, and each getView
     * call rebinds them to a fresh view.
     */
    TextInputLayout input_layout_price, input_layout_brand, input_layout_year, input_layout_screen_size, input_layout_ram, input_layout_harddisk, input_layout_processor;
    EditText desc, title, editText_price, editText_brand, editText_year, editText_screen_size, editText_ram, editText_harddisk, editText_processor;
    TextView textView_required_details, textView_condition, textView_seller_type, textView_product_type, textView_optional_details;
    RadioGroup radioGroup_condition, radioGroup_seller_type, radioGroup_product_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer, radioButton_desktop, radioButton_laptop;
    /**
     * Cast to Activity both for the inflater and for the brand adapter, so it must be an Activity
     * or those casts throw.
     */
    Context context;
    Typeface typeface, typefaceBold, typefaceSemiBold;
    View view;

    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    UserDetailModel userDetailModel;
    /**
     * modelBrand is scratch space for the dialog loops. arraylistBrand holds the rows the dialog
     * shows, and item clicks read from it by position.
     */
    ModelPostAdBrand modelBrand;
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();

    /**
     * Brand choices for the dialog. The desktop list is the laptop list with "Assembled" added,
     * giving 18 entries against 17.
     */
    String[] BrandLaptop = {"Acer", "Apple", "Asus", "Benq", "Compaq", "Dell", "HCL", "Hitachi", "HP", "IBM", "Lenovo", "LG", "Samsung", "Sony", "Toshiba", "Wipro", "Others"};
    String[] BrandDesktop = {"Acer", "Apple", "Assembled", "Asus", "Benq", "Compaq", "Dell", "HCL", "Hitachi", "HP", "IBM", "Lenovo", "LG", "Samsung", "Sony", "Toshiba", "Wipro", "Others"};

    /**
     * Keeps references as given. title, desc and scrollView belong to the enclosing screen, not to
     * this layout, and are read again at check and submit time.
     */
    public LaptopAndComputers(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        this.userDetailModel = userDetailModel;
    }

    @Override
    public View getView() {
        // Inflated without a parent, so the root's layout attributes are not applied until the
        // caller adds the view to a container.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_laptop_and_computers, null);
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
        textView_product_type = (TextView) view.findViewById(R.id.textView_product_type);
        radioGroup_product_type = (RadioGroup) view.findViewById(R.id.radioGroup_product_type);
        radioButton_desktop = (RadioButton) view.findViewById(R.id.radioButton_desktop);
        radioButton_laptop = (RadioButton) view.findViewById(R.id.radioButton_laptop);
        input_layout_brand = (TextInputLayout) view.findViewById(R.id.input_layout_brand);
        editText_brand = (EditText) view.findViewById(R.id.editText_brand);
        input_layout_year = (TextInputLayout) view.findViewById(R.id.input_layout_year);
        editText_year = (EditText) view.findViewById(R.id.editText_year);
        textView_optional_details=(TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_screen_size = (TextInputLayout) view.findViewById(R.id.input_layout_screen_size);
        editText_screen_size = (EditText) view.findViewById(R.id.editText_screen_size);
        input_layout_ram = (TextInputLayout) view.findViewById(R.id.input_layout_ram);
        editText_ram = (EditText) view.findViewById(R.id.editText_ram);
        input_layout_harddisk = (TextInputLayout) view.findViewById(R.id.input_layout_harddisk);
        editText_harddisk = (EditText) view.findViewById(R.id.editText_harddisk);
        input_layout_processor = (TextInputLayout) view.findViewById(R.id.input_layout_processor);
        editText_processor = (EditText) view.findViewById(R.id.editText_processor);

        //type face
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");


        // Section headings get the semi-bold face; labels, inputs and radio buttons get the
        // regular one.
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_condition.setTypeface(typeface);
        radioButton_used.setTypeface(typeface);
        radioButton_new.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        textView_product_type.setTypeface(typeface);
        radioButton_desktop.setTypeface(typeface);
        radioButton_laptop.setTypeface(typeface);
        input_layout_brand.setTypeface(typeface);
        editText_brand.setTypeface(typeface);
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_screen_size.setTypeface(typeface);
        editText_screen_size.setTypeface(typeface);
        input_layout_ram.setTypeface(typeface);
        editText_ram.setTypeface(typeface);
        input_layout_harddisk.setTypeface(typeface);
        editText_harddisk.setTypeface(typeface);
        input_layout_processor.setTypeface(typeface);
        editText_processor.setTypeface(typeface);

        // Listeners are attached only after every field is bound, because they read
        // editText_price, the brand widgets and the product type buttons.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // isError carries the result of earlier checks. Fields are still coloured when it is
        // already true, but the view only scrolls to the first empty field across all checks.
        // Example: with price and brand both empty and isError false, the view scrolls to price,
        // isErr becomes true, brand turns red without scrolling, and the method returns true.
        boolean isErr = isError;

        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);

            if (!isErr) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isErr = true;
        } else {
            // Resets the layout to the hint colour, so a field that was filled in since the last
            // check loses its red.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }


        // The brand check works like the price check but scrolls over 600 ms instead of 500.
        if (editText_brand.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_brand);

            if (!isErr) {
                Util.smoothScroll(scrollView, editText_brand, 600);
            }
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_brand.getCurrentHintTextColor(), input_layout_brand);
        }


        // Year, screen size, RAM, hard disk and processor are never checked, so they may be sent
        // empty.
        return isErr;
    }

    @Override
    public void submitData() {

        // Any exception in building or sending the post is logged and reported to eventCallBack
        // as an empty response, so the caller learns that nothing was sent.
        try {
            // If no seller type is checked, the id is -1, findViewById returns null and getText
            // throws. The catch block then reports it to eventCallBack.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            // The condition button is looked up the same way as the seller type button; if none is
            // checked, its getText also ends in the catch block.
            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);


            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            // Values are sent as typed and untrimmed. A price of " 500 " passes checkData and is
            // sent with its spaces.
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            // This sends the text of the checked desktop or laptop button.
            hashMap.put("type", ((RadioButton) view.findViewById(radioGroup_product_type.getCheckedRadioButtonId())).getText().toString());
            hashMap.put("brand_name", editText_brand.getText().toString());
            hashMap.put("screen", editText_screen_size.getText().toString());
            hashMap.put("ram", editText_ram.getText().toString());
            hashMap.put("hard",editText_harddisk.getText().toString());
            hashMap.put("processor",editText_processor.getText().toString());
            hashMap.put("year",editText_year.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact fields come from the first user detail entry. An empty list makes get(0)
            // throw, which ends in the catch block.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State and city are fixed here rather than read from the form or the user details.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The same eventCallBack used by the catch block goes to SubmitPostData along with the
            // map and image paths.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception exception) {
            Log.e("Exception", exception.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }


    /**
     * Price gets live colouring while typing, matching the check in checkData. Brand has no text
     * watcher and instead opens the brand dialog when clicked.
     */
    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The text is trimmed, so a price made only of spaces stays red.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources()
                            .getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price
                            .getCurrentHintTextColor(), input_layout_price);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Clicking the brand field only opens the dialog. The field changes only when the user
        // picks an item from the list.
        editText_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrandDialog();

            }
        });


    }

    private void openBrandDialog(){

        // Cleared first so that reopening the dialog does not append a second copy of the brands.
        arraylistBrand.clear();

        // Full screen and not cancelable, so the back key does not close it. Only picking an item
        // or tapping the cancel image dismisses it.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        // The list follows the product type checked at the moment the dialog opens. If neither
        // desktop nor laptop is checked, no adapter is set and the dialog shows an empty list.
        if (radioButton_desktop.isChecked()) {

            for (int i = 0; i < BrandDesktop.length; i++) {

                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(BrandDesktop[i]);
                arraylistBrand.add(modelBrand);

            }

            // The adapter gets the same list the click handler reads, so a row's position maps
            // straight to its brand.
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        }


        if (radioButton_laptop.isChecked()) {

            for (int i = 0; i < BrandLaptop.length; i++) {

                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(BrandLaptop[i]);
                arraylistBrand.add(modelBrand);

            }

            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        }


        listviewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The red mark checkData may have set on the brand layout is not cleared here. It
                // changes on the next checkData run.
                input_layout_brand.setHint("Brand");
                editText_brand.setText(arraylistBrand.get(position).getBrand().toString());
            }
        });

        // Cancelling leaves the brand field unchanged.
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


}
