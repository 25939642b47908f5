/*
 * Builds the accessory listing form: price, condition, seller type and an accessory type picked
 * from a fixed list in a full-screen dialog. It then checks both text fields and posts the listing
 * with the caller's title, description, images and first user-detail record. getView inflates the
 * layout, looks up the widgets and wires the events, so it must run before checkData, submitData
 * or the dialog can work. The price field is recoloured live as the user types, while both text
 * fields are recoloured on each checkData call. The dialog fills the accessory-type field, whose
 * text is sent under the incl key.
 */
package com.galrivex.zamroo.sell.view.newView.mobile_and_tablets;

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

public class Accessories implements CallBack {

    /**
     * Backing list for the dialog's adapter, cleared and refilled from AccessoryType on each
     * opening.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Choices shown in the picker, in display order; the picked string is copied into the field
     * and sent unchanged.
     */
    String[] AccessoryType = {"Case/Cover", "Charger", "Memory Card", "Screen Guard", "Battery", "Bluetooth Headset", "Power Bank", "Cable", "Speaker", "Other"};
    /**
     * Scratch reference reused for each entry built in openAccessoryTypeDialog; afterwards it
     * holds only the last one created.
     */
    ModelPostAdBrand modelBrand;
    EditText editText_price, editText_accessory_type;
    View view;
    Context context;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    TextView textView_required_details, textView_condition, textView_seller_type;
    TextInputLayout input_layout_price, input_layout_accessory_type;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;
    UserDetailModel userDetailModel;

    /**
     * Only stores references, so the widget fields stay null until getView runs. The title, desc
     * and scrollView belong to the caller, not to the layout inflated here.
     */
    public Accessories(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated with a null parent, so the returned view is not attached to any container here.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_accessories, null);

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
        input_layout_accessory_type = (TextInputLayout) view.findViewById(R.id.input_layout_accessory_type);
        // This field is filled by the picker dialog wired in setEvent, not by typing.
        editText_accessory_type = (EditText) view.findViewById(R.id.editText_accessory_type);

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
        input_layout_accessory_type.setTypeface(typeface);
        editText_accessory_type.setTypeface(typeface);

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
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_accessory_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_accessory_type);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_accessory_type, 600);
            }
            isError = true;
        } else {
            // Resetting to the hint colour clears any red mark from an earlier failed check.
            Util.setInputTextLayoutColor(editText_accessory_type.getCurrentHintTextColor(), input_layout_accessory_type);
        }

        return isError;
    }

    @Override
    public void submitData() {

        try {
            // If a group has no checked button, the id is -1, the lookup gives null, and reading
            // its text throws into the catch below. The same holds for the condition group.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            // The chosen accessory type is sent under the incl key.
            hashMap.put("incl", editText_accessory_type.getText().toString());
            // Sends the checked button's visible label, not its id.
            hashMap.put("condition", radioButtonCondition.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Uses the first user-detail entry; an empty list throws, which the catch below turns
            // into a failure callback.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // state and city are fixed values for every listing, and landmark is always empty.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Failure is reported through the normal completion callback with empty strings and a
            // null third argument.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }


    /**
     * Only the price field gets a text watcher. The accessory-type field's colour changes only on
     * the next checkData call, even after the dialog fills it.
     */
    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            public void afterTextChanged(Editable s) {

            }
        });

        // A tap opens the picker instead of editing the text directly.
        editText_accessory_type.setOnClickListener(v -> openAccessoryTypeDialog());

    }

    private void openAccessoryTypeDialog() {


        // Without this clear, each opening would append the ten types again, so the second opening
        // would show twenty rows.
        arraylistBrand.clear();

        // Full-screen and not cancelable, so the dialog closes only through a list pick or the
        // cancel image below.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Accessories");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        // Wraps each string in a ModelPostAdBrand so the existing BrandAdapter can display it.
        for (int i = 0; i < AccessoryType.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(AccessoryType[i]);
            arraylistBrand.add(modelBrand);
        }

        // The context is cast to Activity, which getView also requires.
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));

        // Inside this lambda, view is the tapped row and shadows the form's view field.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Sets the floating hint label before filling the text.
            input_layout_accessory_type.setHint("Accessory Type");
            editText_accessory_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancelling leaves any earlier choice in the field unchanged.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }
}
