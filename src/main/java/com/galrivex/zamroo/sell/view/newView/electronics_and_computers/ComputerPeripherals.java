/*
 * Builds and runs the computer-peripherals section of a sell form. getView inflates the layout,
 * binds the widgets, sets fonts and attaches listeners, and it must come before checkData or
 * submitData, since both use the bound fields. checkData marks a blank price or product type in
 * red and scrolls only to the first blank field, continuing an error flag supplied by the caller.
 * The product type is chosen in a full-screen list dialog that fills its field. submitData puts
 * the form values, the host's title and description, and the first user detail record into a
 * string map, then passes it with the image list to SubmitPostData.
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
 * Implements CallBack so the host screen can ask this form for its view, validate it and submit it
 * in that order.
 */
public class ComputerPeripherals implements CallBack {

    TextView textView_required_details, textView_condition, textView_seller_type;
    TextInputLayout input_layout_price, input_layout_product_type;
    EditText editText_price, editText_product_type;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;
    Context context;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    /**
     * Backing rows for the product-type dialog. The list is emptied and rebuilt on every opening,
     * so row positions line up with the adapter.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    ModelPostAdBrand modelBrand;
    Typeface typeface, typefaceBold, typefaceSemiBold;
    /**
     * Entries shown in the product-type dialog, in order. The chosen string becomes the submitted
     * type value.
     */
    String[] typeComputerPeripheral = {"Battery", "Blank Media", "CPU", "Data Card", "Ethernet Cable",
            "External DVD Writer", "External Harddisk", "Graphics Card",
            "Headphones", "Headset", "Keyboard", "Monitor", "Mouse", "Network Card",
            "Pen Drive", "Print Ink/Toner", "Printer", "RAM", "Router", "Router",
            "Scanner", "Switch", "Webcam", "Wireless USB Adapter", "Motherboard",
            "Other Peripherals"};
    /**
     * Inflated root view. submitData resolves the checked radio buttons through it, so it is null
     * until getView has run.
     */
    View view;
    /**
     * Image paths handed to SubmitPostData, or back to the callback if submission fails.
     */
    ArrayList<String> imagesList;
    ScrollView scrollView;
    UserDetailModel userDetailModel;
    /**
     * Title and description fields belong to the host screen. Their text is read only when
     * submitting.
     */
    EditText title, desc;

    /**
     * Just keeps references. This form's own widgets are created later, in getView.
     */
    public ComputerPeripherals(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // No parent is given, so the host attaches the view. Calling getView again replaces the
        // view and every bound widget field.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_computer_peripherals, null);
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

        // Fonts are loaded from app assets on each getView call.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        //set font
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

        // setEvent must follow the binding above, because its listeners use editText_price and
        // editText_product_type.
        setEvent();
        return view;
    }

    /**
     * Starts from the caller's error flag and returns true if that flag was set or if either field
     * here is blank. Scrolling happens only for the first blank field in the whole chain. If
     * isError is true on entry and price is blank, price turns red but nothing scrolls. If isError
     * is false and only product type is blank, it turns red and is scrolled to with 600.
     */
    @Override
    public boolean checkData(boolean isError) {
        boolean isErr = isError;
        // trim makes a whitespace-only value fail. A filled field gets its hint colour back, which
        // removes red left by an earlier check.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_price, 500);
            isErr = true;
        } else
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_product_type, 600);
            isErr = true;
        } else
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        return isErr;
    }

    /**
     * Sends the listing through SubmitPostData. Both radio groups need a checked button: an
     * unchecked group yields -1, findViewById returns null, and getText throws, which the catch
     * below handles.
     */
    @Override
    public void submitData() {
        try {
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            HashMap<String, String> hashMap = new HashMap<>();
            //Product information
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            // The submitted seller type and condition are the labels of the checked buttons, so
            // they change if the layout text changes.
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("type", editText_product_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());

            //user detail information
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            // Like first_name above, these fields read only the first user detail entry. If that
            // list is empty, the call throws and the catch block runs.
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // Fixed values included with every post from this form, independent of user input.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            // Any exception while building the map or starting the task is logged. The callback is
            // then called with empty strings and null, so the host is always told the attempt
            // ended.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Wires live validation for the price and the tap that opens the product-type picker.
     */
    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on each keystroke, so the red state follows the field as the user types
                // or clears a price.
                if (editText_price.getText().toString().trim().equals(""))
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The product-type field has no text watcher. Its red colour only changes on the next
        // checkData call.
        editText_product_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openProductType();
            }
        });
    }

    /**
     * Opens a full-screen picker listing typeComputerPeripheral. arraylistBrand is cleared first
     * so repeated openings do not duplicate the rows.
     */
    private void openProductType() {
        //Reseting the listview before set data
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancellable with the back key. Only a row pick or the cancel icon dismisses the
        // dialog.
        dialog.setCancelable(false);

        //Actionbar
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        //model list
        for (int i = 0; i < typeComputerPeripheral.length; i++) {
            // A fresh model is made for each entry. The modelBrand field only keeps the most
            // recent one.
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeComputerPeripheral[i]);
            arraylistBrand.add(modelBrand);
        }

        //Putting the data in listview
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        // position is used directly on arraylistBrand, which is the list the adapter shows, so the
        // picked row and the stored text agree.
        listviewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Sets the hint to Product Type, then writes the selected name into the field.
                input_layout_product_type.setHint("Product Type");
                editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
            }
        });

        //Event Cancel Button Action bar
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here keeps whatever product type the field already had.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
