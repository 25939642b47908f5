/*
 * Builds the bicycle section of a sell form, checks it, and sends the ad. getView inflates the
 * layout, binds the price, year and seller-type widgets, applies fonts and attaches listeners
 * through setEvent. It must run before checkData or submitData, which read those widgets.
 * checkData marks an empty price or year in red and scrolls only to the first missing field.
 * submitData packs these fields, the shared title, description and images, and the first user's
 * contact details into a map for SubmitPostData, whose result reaches eventCallBack. The year
 * field is filled only by picking from a full-screen list dialog built from a string array.
 */
package com.galrivex.zamroo.sell.view.newView.car_and_other_vehicles;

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

public class Bicycles implements CallBack {

    private Context context;
    private View view;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private UserDetailModel userDetailModel;
    private ArrayList<String> imagesList;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private TextView textView_required_details, textView_seller_type;
    private TextInputLayout input_layout_price, input_layout_year;
    private EditText editText_price, editText_year;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual, radioButton_dealer;
    private ScrollView scrollView;
    private EditText title, desc;
    /**
     * Year labels read once in the constructor; the dialog lists them in this array's order.
     */
    String[] year;

    public Bicycles(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList,
                    ScrollView scrollView, EditText title, EditText desc,UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        year = context.getResources().getStringArray(R.array.year);
    }

    @Override
    public View getView() {
        // Context is cast to Activity to reach its inflater, so any other Context throws
        // ClassCastException. Each call inflates a fresh view and rebinds every widget field, so
        // later checks and submits read only the newest view.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_bicycles, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        input_layout_year = (TextInputLayout) view.findViewById(R.id.input_layout_year);
        editText_year = (EditText) view.findViewById(R.id.editText_year);
        // Fonts are created from assets on every getView call, not cached across calls.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            // A non-empty field has its layout reset to the hint color, so a field fixed since the
            // last check loses its red.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        // If price was blank, isError is already true here, so a blank year turns red but does not
        // scroll.
        if (editText_year.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_year);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_year, 700);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_year.getCurrentHintTextColor(), input_layout_year);
        }

        return isError;
    }

    @Override
    public void submitData() {
        // Any failure while building the map is logged and reported to eventCallBack as an empty
        // response.
        try {
            // The checked button is looked up in the inflated view to send its visible label
            // rather than its id.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, whatsapp, state, city, landmark and cmdSubmit are fixed values sent the
            // same for every bicycle ad, whatever the user entered.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            // getCheckedRadioButtonId() returns -1 when nothing is checked, so findViewById yields
            // null here and the NullPointerException is caught below, leaving the ad unsent and
            // reporting the failure to eventCallBack.
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("year", editText_year.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact fields come from the first entry of getUserDetails(); an empty list throws
            // here and the catch reports it as a failed submit.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no",userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("whatsapp", "1");
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            // execute() starts the upload; its outcome arrives through eventCallBack, not as a
            // return value here.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Empty strings and a null third argument mark the failure, and the image list is
            // passed back so the caller keeps the selected images.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Gives live feedback with the same rule as checkData: red as soon as the price is blank
        // or only spaces, hint color once it holds text.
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

        // A click on the year field opens the picker dialog, so the year value comes from the year
        // array.
        editText_year.setOnClickListener(v -> openProductTypeDialog("Year"));

    }

    /**
     * Reused holder for each row built in openProductTypeDialog.
     */
    ModelPostAdBrand modelBrand;
    /**
     * Shared backing list for the dialog's adapter; item-click positions index into it.
     */
    ArrayList<ModelPostAdBrand> arraylistProductType = new ArrayList<>();

    private void openProductTypeDialog(final String productType) {
        // Cleared first so reopening the dialog does not append a second copy of every year.
        arraylistProductType.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does not close it; only picking an item or tapping the
        // cancel image dismisses it.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        // Only the "Year" type sets a title and fills the list; any other type shows an empty
        // list.
        if (productType.equalsIgnoreCase("Year")) {
            txt_ActionBar_dialogBrand.setText("Select Year");
        }
        ListView listviewBrand = (ListView) dialog
                .findViewById(R.id.listview_dialog_brand);

        if (productType.equalsIgnoreCase("Year")) {

            for (int i = 0; i < year.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(year[i].toString());
                arraylistProductType.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context,
                    arraylistProductType, "OpenSans-Regular.ttf"));
        }

        // position matches arraylistProductType because the adapter was built from that same list
        // in that order. The lambda's view parameter hides the field of the same name.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (productType.equalsIgnoreCase("Year")) {
                input_layout_year.setHint("Year");
                // Setting the text here is what checkData later sees as a filled year.
                editText_year.setText(arraylistProductType.get(position).getBrand().toString());
            }
        });

        ImageView canceldialogBrand = (ImageView) dialog
                .findViewById(R.id.cancel_dialogBrand);

        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        // show() returns at once; the choice is applied later in the item-click listener.
        dialog.show();
    }

}
