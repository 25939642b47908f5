/*
 * Builds the taxi and car-rental ad form: a required price, a seller type and an optional make
 * picked from a fixed list shown in a full-screen dialog. getView binds the widgets, sets fonts,
 * and wires the price watcher and the make field's click handler, so it must run before checkData,
 * submitData or the dialog. checkData validates only the price and chains with earlier sections
 * through isError. submitData packs the fields, fixed literals and the first user's contact
 * details into a map for SubmitPostData. The dialog fills arraylistBrand from
 * typeTaxiCarRentalList and writes the chosen name back into editText_make.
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

public class Taxi implements CallBack {

    Context context;
    TextView textView_required_details, textView_seller_type, textView_optional_details;
    TextInputLayout input_layout_price, input_layout_make;
    EditText editText_price, editText_make;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual, radioButton_dealer;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    View view;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;
    /**
     * Rebuilt from typeTaxiCarRentalList each time the dialog opens; the item listener reads it by
     * position, so it must stay in step with the list given to the adapter.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    ModelPostAdBrand modelMake;
    /**
     * Order here is the order shown in the dialog, and a tapped row's position maps back to this
     * order.
     */
    String typeTaxiCarRentalList[] = {"Chevrolet", "Fiat", "Ford", "Honda", "Hyundai", "Mahindra", "Maruti Suzuki", "Nissan",
            "Tata", "Other Cars", "Luxury Cars"};

    public Taxi(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated with a null parent, so the caller must attach the returned view; each call
        // replaces view and all widget fields.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_taxi_and_car_rentels, null);

        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);

        // The optional section holds only the make field, which checkData never inspects.
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_make = (TextInputLayout) view.findViewById(R.id.input_layout_make);
        editText_make = (EditText) view.findViewById(R.id.editText_make);

        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_make.setTypeface(typeface);
        editText_make.setTypeface(typeface);
        // Runs after binding because both listeners use the widget fields.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // With isError false and a blank price, the field turns red, the screen scrolls to it and
        // true is returned; with isError true, it turns red without scrolling, so focus stays on
        // the first failing field.
        boolean isErr = isError;
        // Trimming makes a whitespace-only price count as missing.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isErr = true;
        } else {
            // Restoring the hint color clears red left by an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        // A valid price never clears an incoming true.
        return isErr;
    }

    @Override
    public void submitData() {
        // Failures such as no seller type checked, which makes radioButton null, or missing user
        // details are logged and reported to eventCallBack, and no request is sent.
        try {
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            // Only the checked button's label text is sent below, not its id.
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            // Make is not validated, so it is sent as an empty string if nothing was picked.
            hashMap.put("make", editText_make.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Only the first entry of getUserDetails supplies the name, email and mobile number.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // priceselect, state, city and landmark are fixed literals, the same for every ad.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Reports failure with empty strings, null and the unchanged image list.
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
                // Recolors on every text change, so red clears once a non-blank price is typed and
                // returns if it is emptied.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Tapping the make field opens the picker, and a pick fills the field.
        editText_make.setOnClickListener(view -> opentypeTaxiCarRentalListDialog());
    }

    private void opentypeTaxiCarRentalListDialog() {
        // Cleared first so that reopening the dialog does not append a second copy of the 11
        // names.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so Back does not close it; only the cancel icon or picking a row
        // dismisses it.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Make");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typeTaxiCarRentalList.length; i++) {
            // Each name gets its own ModelPostAdBrand; modelMake ends up pointing at the last one,
            // "Luxury Cars".
            modelMake = new ModelPostAdBrand();
            modelMake.setBrand(typeTaxiCarRentalList[i]);
            arraylistBrand.add(modelMake);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));

        // position indexes arraylistBrand directly: position 3 gives "Honda".
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Sets the make field's hint to "Select Make" whenever a name is picked.
            input_layout_make.setHint("Select Make");
            editText_make.setText(arraylistBrand.get(position).getBrand().toString());
        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancelling leaves editText_make unchanged, including any earlier pick.
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }
}
