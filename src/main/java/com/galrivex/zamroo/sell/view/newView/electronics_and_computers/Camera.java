/*
 * Builds the camera section of a sell form, checks its required fields and sends the finished
 * listing. The host calls getView first, which inflates the layout, stores the widgets in fields,
 * applies fonts and attaches listeners; checkData and submitData depend on those fields. checkData
 * requires price, year, product type and make, and scrolls to the first blank one unless an
 * earlier error was already reported. Product type and make are both filled through one
 * full-screen picker dialog whose integer argument selects the list, title and target field.
 * submitData adds the optional mega-pixel value and the shared title, description, images and user
 * details to a map sent through SubmitPostData.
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
 * Holds the widgets found in getView plus the objects passed in by the host; the title,
 * description and scroll view belong to the enclosing form.
 */
public class Camera implements CallBack {

    EditText editText_mega_pixel, editText_price, editText_product_type, editText_year, make_et;
    TextInputLayout input_layout_mega_pixel, input_layout_price, input_layout_product_type, input_layout_year, input_layout_product_make;
    Context context;
    View view;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    ModelPostAdBrand modelBrand;
    /**
     * Shared by both pickers and cleared on each opening, so it holds whichever list the open
     * dialog shows; the click handler reads from it by position.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    /**
     * Choices shown when the make field is clicked; the chosen string is copied into make_et and
     * sent as "make".
     */
    String[] CameraMake = {"Canon", "Casio", "Fujifilm", "Kodak", "Nikon", "Olympus", "Panasonic", "Pentax", "Polaroid", "Samsung", "Sony", "Others"};
    /**
     * Choices shown when the product-type field is clicked; the chosen string is sent as "type".
     */
    String[] typeCameras = {"DIgital Camera", "Point & Shoot", "Video Camera", "Camcorder", "SLR", "Bionoculars & Optics", "Other Camera's"};
    TextView textView_required_details, textView_optional_details, textView_condition, textView_seller_type;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;

    ArrayList<String> imagesList;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    EditText title_et, desc_et;
    ScrollView scrollView;
    UserDetailModel userDetailModel;

    /**
     * Only stores references; every widget field stays null until getView runs.
     */
    public Camera(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title_et, EditText desc_et, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack=eventCallBack;
        this.subcategory=subcategory;
        this.imagesList=imagesList;
        this.scrollView=scrollView;
        this.title_et=title_et;
        this.desc_et=desc_et;

    }

    @Override
    public View getView() {
        // Inflated with a null parent, so attaching the returned view is left to the host; it is
        // kept because submitData finds the checked radio buttons through it.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_camera, null);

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
        input_layout_product_make = (TextInputLayout) view.findViewById(R.id.input_layout_product_make);
        make_et = (EditText) view.findViewById(R.id.editText_make);
        input_layout_year = (TextInputLayout) view.findViewById(R.id.input_layout_year);
        editText_year = (EditText) view.findViewById(R.id.editText_year);

        // The mega-pixel field sits under the optional heading; checkData never tests it.
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_mega_pixel = (TextInputLayout) view.findViewById(R.id.input_layout_mega_pixel);
        editText_mega_pixel = (EditText) view.findViewById(R.id.editText_mega_pixel);

        // Fonts are loaded from assets on every getView call; createFromAsset throws if a named
        // file is missing.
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
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);
        make_et.setTypeface(typeface);
        input_layout_product_make.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_mega_pixel.setTypeface(typeface);
        editText_mega_pixel.setTypeface(typeface);


        // Runs after the lookups because the listeners use the price, make and product-type
        // fields.
        setEvent();
        return view;

    }

    /**
     * Checks price, year, product type and make in that order, and only blankness is tested. When
     * isError is false, the first blank field is scrolled to and later ones are only coloured.
     * Example: isError false, price and product type filled, year and make blank: year turns red
     * and is scrolled to (600), make turns red without scrolling, price and product type go back
     * to the hint colour, and true is returned. Once isError is true the result stays true.
     */
    @Override
    public boolean checkData(boolean isError) {
        boolean isErr = isError;
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_price, 500);

            }
            // Set after the scroll test so later checks see the error and skip scrolling.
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

        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_product_type, 600);

            }
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }

        if (make_et.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_make);
            if (!isErr) {
                Util.smoothScroll(scrollView, make_et, 600);

            }
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(make_et.getCurrentHintTextColor(), input_layout_product_make);
        }

        return isErr;
    }

    @Override
    public void submitData() {

        try {

            // getCheckedRadioButtonId returns -1 when nothing is checked; findViewById then
            // returns null and the getText call below throws into the catch.
            int selectedId_seller_type = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton_seller_type = (RadioButton) view.findViewById(selectedId_seller_type);

            int selectedId_condition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButton_condition = (RadioButton) view.findViewById(selectedId_condition);

            // Keys and fixed values are passed unchanged to SubmitPostData together with the image
            // list.
            HashMap<String, String> map = new HashMap<>();
            map.put("category_id", subcategory.getCategoryId());
            map.put("sub_cat_id", subcategory.getSubCategoryId());
            map.put("title", title_et.getText().toString());
            map.put("priceselect","6");
            map.put("price", editText_price.getText().toString());
            map.put("you", radioButton_seller_type.getText().toString());
            map.put("make", make_et.getText().toString());
            // The optional mega-pixel value is sent even when blank, as an empty string.
            map.put("mp", editText_mega_pixel.getText().toString());
            map.put("year", editText_year.getText().toString());
            map.put("condition", radioButton_condition.getText().toString());
            map.put("type", editText_product_type.getText().toString());
            map.put("desc", desc_et.getText().toString());
            // Only the first entry of the user details list supplies name, email and mobile; an
            // empty list makes get(0) throw, which the catch handles.
            map.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            map.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            map.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            map.put("state", "17");
            map.put("city", "441");
            map.put("landmark", "");
            map.put("cmdSubmit","Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, map, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // On any failure the host is still told through eventCallBack, with empty strings, a
            // null third argument and the same image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Recolours the price layout on every keystroke, so a red mark set by checkData clears
        // once a non-blank price is typed.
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


        // Make and product type share one dialog builder; the argument decides which list is shown
        // and which field receives the pick.
        make_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openProductTypeDialog(2);
            }
        });

        editText_product_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductTypeDialog(1);
            }
        });
    }

    // type_value 1 picks the product type, anything else picks the make
    private void openProductTypeDialog(final int type_value) {
        // Cleared because both pickers share the list; without it a make list opened after a type
        // list would show both sets, and positions would point at the wrong entries.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does not close it; only an item pick or the cancel icon
        // does.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        // The title test and the list test below use the same condition, keeping title and
        // contents in step.
        if (type_value == 1) {
            txt_ActionBar_dialogBrand.setText("Select Product Type");
        } else {
            txt_ActionBar_dialogBrand.setText("Select Make");
        }

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        if (type_value == 1) {
            // One ModelPostAdBrand per choice, in array order, gives BrandAdapter its rows.
            for (int i = 0; i < typeCameras.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(typeCameras[i]);
                arraylistBrand.add(modelBrand);
            }
        } else {
            for (int i = 0; i < CameraMake.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(CameraMake[i]);
                arraylistBrand.add(modelBrand);
            }
        }
        // The adapter gets the same list instance the click handler reads, so a row's position
        // maps straight to its entry.
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));

        // type_value is captured by the handler, so each dialog writes to the field that opened
        // it.
        listviewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Example: opened with 2, tapping row 0 sets the make hint to "Make" and make_et
                // to "Canon", the first entry of CameraMake.
                if (type_value == 1) {
                    input_layout_product_type.setHint("Product Type");
                    editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
                } else {
                    input_layout_product_make.setHint("Make");
                    make_et.setText(arraylistBrand.get(position).getBrand().toString());
                }
            }
        });


        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves both fields' current text as it was.
                dialog.dismiss();
            }
        });


        dialog.show();

    }


}
