/*
 * Builds the taxi and car rental part of a sell-ad form: a required price, a seller-type radio
 * group, and an optional make picked from a fixed list in a full-screen dialog. getView must run
 * first, because it inflates the layout, assigns the widget fields and attaches the price watcher
 * and the make click listener. Clicking the make field builds a picker from typeTaxiCarRentalList,
 * and the chosen entry is written into editText_make. checkData validates only the price;
 * submitData sends the price, seller type, make, shared title and description, and the first
 * user's contact details through SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.taxi_and_car_rentals;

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

public class CarRental implements CallBack
{
    Context context;


    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title;
    EditText desc;

    /**
     * Keeps references to the form's shared widgets and data; title, desc and imagesList are read
     * when submitData runs.
     */
    public CarRental(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel)
    {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
    }

    TextView textView_required_details;
    TextInputLayout input_layout_price;
    EditText editText_price;
    TextView textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual;
    RadioButton radioButton_dealer;
    TextView textView_optional_details;
    TextInputLayout input_layout_make;
    EditText editText_make;
    /**
     * Holds only the last model created while filling the picker. Rows are always read back from
     * arraylistBrand.
     */
    ModelPostAdBrand modelMake;

    Typeface typeface, typefaceSemiBold, typefaceBold;
    View view;
    /**
     * Backs the picker list. It is cleared and refilled each time the dialog opens.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * The fixed make choices, shown in this order; its index matches the list row position.
     */
    String typeTaxiCarRentalList[] = {"Chevrolet", "Fiat", "Ford", "Honda", "Hyundai", "Mahindra", "Maruti Suzuki", "Nissan", "Tata", "Other Cars", "Luxury Cars"};

    @Override
    public View getView()
    {
        // Inflated with a null parent, so the caller attaches it. Each call replaces all widget
        // fields and adds new listeners to the new fields.
        view =  ((Activity)context).getLayoutInflater().inflate(R.layout.view_taxi_and_car_rentels, null);
        // Taxi & Car Rental Ads:
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_make = (TextInputLayout) view.findViewById(R.id.input_layout_make);
        editText_make = (EditText) view.findViewById(R.id.editText_make);

        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        // Both section headings use the semibold face; inputs, layouts and radio labels use the
        // regular face.
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_make.setTypeface(typeface);
        editText_make.setTypeface(typeface);

        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError)
    {
        // Price field Mandatory:
        if (editText_price.getText().toString().trim().equals(""))
        {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            // Scrolling happens only for the first failing section. With a blank price,
            // checkData(false) scrolls and returns true, while checkData(true) only colors the
            // field. The make field is never checked.
            if (!isError)
            {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        }
        else
        {
            // A filled price leaves isError as it came in, so an earlier error still stands.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isError;
    }

    @Override
    public void submitData()
    {
        try
        {
            // If no seller type is checked, the id is -1 and the lookup returns null. getText then
            // throws and the catch path runs.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton_seller_type = (RadioButton) view.findViewById(selectedId);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton_seller_type.getText().toString());
            // The make is whatever text the field holds. checkData does not require it, so it may
            // be empty.
            hashMap.put("make", editText_make.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact details come from the first user detail entry; an empty list throws into the
            // catch block.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // Reached only when every read above succeeded.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        }
        catch (Exception e)
        {
            // Failures are logged, and the callback still receives empty strings, null and the
            // image list, so the caller is notified.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Needs the fields assigned in getView, because both listeners dereference them.
     */
    private void setEvent()
    {
        // Price TextChanged Listener:
        editText_price.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Recolors on each change using checkData's blank test, without scrolling or returning
            // anything. Clearing the text or leaving only spaces makes the field red; any visible
            // character restores the hint color.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (editText_price.getText().toString().trim().equals(""))
                {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else
                {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }
        });

        // Make EditText Listener:
        editText_make.setOnClickListener(view -> opentypeTaxiCarRentalListDialog());
    }

    /**
     * Builds and shows a new full-screen dialog each time it is called, listing every entry of
     * typeTaxiCarRentalList. The only effect outside the dialog is writing the picked make into
     * editText_make.
     */
    private void opentypeTaxiCarRentalListDialog() {

        // Clearing first keeps the list at exactly the 11 fixed entries, however many times the
        // dialog is opened.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;// Animation Style apply here,
        // Because the dialog is not cancelable, back and outside touches do not close it. It
        // closes only through a row tap or the cancel image.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Make");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        // Adds one model per string in array order, so row i corresponds to
        // typeTaxiCarRentalList[i].
        for (int i = 0; i < typeTaxiCarRentalList.length; i++) {
            modelMake = new ModelPostAdBrand();
            modelMake.setBrand(typeTaxiCarRentalList[i]);
            arraylistBrand.add(modelMake);
        }

        BrandAdapter adapter = new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf");

        listviewBrand.setAdapter(adapter);

        // Dismisses the dialog, then copies the tapped row's brand into the make field. For
        // example, position 2 writes the third entry in the array. The hint is reset to the same
        // text on every pick.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            input_layout_make.setHint("Select Make");
            editText_make.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancelling closes the dialog and leaves the current make text unchanged.
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }
}
