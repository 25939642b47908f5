/*
 * Builds the resort section of the sell form and posts it as an ad. getView inflates the
 * hotel-and-tourism layout, sets fonts and attaches listeners. checkData checks that a price was
 * entered, and submitData packs the form into a key/value map for SubmitPostData. getView must run
 * first, because checkData, submitData and the listeners use the view fields it assigns. The
 * feature field opens a full-screen checklist dialog, and the chosen names are written back into
 * that field as one comma-separated string, which is later sent as "feature[]".
 */
package com.galrivex.zamroo.sell.view.newView.hotel_and_tourism;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.adapter.AccessoriesAdapter;
import com.galrivex.zamroo.sell.entity.Accessories;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class Resort implements CallBack {

    private View view;
    private Context context;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    private EditText title, desc;

    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private TextView textView_seller_type;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual, radioButton_dealer;
    private TextView textView_optional_details;
    private TextInputLayout input_layout_feature;
    private EditText editText_feature;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private ArrayList<CheckBox> arraycheckHotle;

    /**
     * Feature names offered in the dialog; their order here sets both the list order and the order
     * of names in the joined string.
     */
    String[] accessories =
            {
                    "Airport Transfer",
                    "Nightclub",
                    "Restaurant",
                    "Spa - Sauna",
                    "Swimming Pool",
                    "Internet",
            };
    /**
     * Filled from accessories on the first dialog opening and kept for the life of this object, so
     * the same Accessories objects, and whatever selected flags they hold, are reused each time
     * the dialog opens.
     */
    ArrayList<Accessories> accessories_list = new ArrayList<>();

    /**
     * Only stores references; no views exist until getView is called, and title, desc and
     * scrollView belong to the caller's shared form.
     */
    public Resort(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel=userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
    }


    @Override
    public View getView() {

        // Inflated with a null parent, so the caller attaches the returned view itself; each call
        // replaces the earlier view and its child fields.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_hotel_and_tourism, null);

        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_feature = (TextInputLayout) view.findViewById(R.id.input_layout_feature);
        editText_feature = (EditText) view.findViewById(R.id.editText_feature);


        // Fonts are loaded from assets on every getView call; the two text-input layouts take the
        // regular face and the section headers the semibold one.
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
        input_layout_feature.setTypeface(typeface);
        editText_feature.setTypeface(typeface);
        // Must follow the findViewById calls, since the listeners read editText_price,
        // input_layout_price and editText_feature.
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
            // Puts the hint colour back, so a field marked red earlier returns to normal once it
            // is filled.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // If no seller type is checked, the id is -1 and findViewById returns null. The
            // getText call below then throws, the catch block logs it and reports the failure to
            // eventCallBack, and nothing is submitted.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            // Keys are the form field names the post request carries; values are read from the
            // views at submit time, not when they were typed.
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("category_id", subcategory.getCategoryId());
            postData.put("sub_cat_id", subcategory.getSubCategoryId());
            postData.put("title", title.getText().toString());
            // Fixed value, sent the same on every post from this section, as are whatsapp, state
            // and city below.
            postData.put("priceselect", "6");
            // Holds the comma-joined dialog selection, e.g. "Nightclub,Spa - Sauna", or an empty
            // string if nothing was chosen.
            postData.put("feature[]", editText_feature.getText().toString());
            postData.put("price", editText_price.getText().toString());
            postData.put("you", radioButton.getText().toString());

            postData.put("desc", desc.getText().toString());
            // Contact details come from the first user entry; an empty list makes get(0) throw,
            // which the catch block handles like any other failure.
            postData.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            postData.put("email",  userDetailModel.getUserDetails().get(0).getEmail());
            postData.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            postData.put("whatsapp", "1");
            postData.put("state", "17");
            postData.put("city", "441");

            postData.put("landmark", "");
            postData.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, postData, imagesList);
            // The map and imagesList are handed to the task along with eventCallBack; nothing else
            // happens here after execute.
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception",e.toString());
            // Signals failure through the same callback a submit would use, with empty strings and
            // a null in place of a result.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {

        // Checks the field on every edit, so it turns red as soon as it becomes blank and back to
        // the hint colour once text is typed; only onTextChanged does work.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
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

        // The feature field is filled through the dialog, not by typing, and each click builds a
        // new dialog.
        editText_feature.setOnClickListener(v -> openAccessoriesDialog());
    }


    private void openAccessoriesDialog() {

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_accessories);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        // Back presses do not close the dialog; with the cancel icon hidden below, Done is the
        // visible way out.
        dialog.setCancelable(false);
        TextView textView_title = (TextView) dialog.findViewById(R.id.textView_title);
        textView_title.setText("Select feature");
        textView_title.setTypeface(typefaceSemiBold);

        // Filled only while empty, so later openings do not add duplicate entries and keep the
        // existing objects.
        if (accessories_list.size() == 0) {
            for (int i = 0; i < accessories.length; i++) {
                Accessories accessories_obj = new Accessories();
                accessories_obj.setName(accessories[i]);
                accessories_list.add(accessories_obj);
            }
        }
        ListView listView_accessories = (ListView) dialog.findViewById(R.id.listView_accessories);
        // A fresh adapter is created on each opening, but over the same accessories_list.
        AccessoriesAdapter accessoriesAdapter = new AccessoriesAdapter((Activity) context, accessories_list, "OpenSans-Regular.ttf");
        listView_accessories.setAdapter(accessoriesAdapter);

        TextView textView_done = (TextView) dialog.findViewById(R.id.textView_done);
        textView_title.setTypeface(typefaceSemiBold);
        textView_done.setTypeface(typefaceSemiBold);
        textView_done.setOnClickListener(v -> {
            // This local string shadows the accessories array field. With Nightclub and Internet
            // selected, the loop gives "Nightclub" and then "Nightclub,Internet".
            String accessories = "";
            for (int i = 0; i < accessories_list.size(); i++) {

                if (accessories_list.get(i).isSelected()) {

                    if (accessories.equals("")) {
                        accessories = accessories_list.get(i).getName();
                    } else {
                        accessories += ("," + accessories_list.get(i).getName());
                    }
                }
            }

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // No selection clears the field, so any earlier choice is removed rather than kept.
            if (accessories.equals("")) {
                editText_feature.setText(null);
            } else {
                editText_feature.setText(accessories);
            }


        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // The icon is hidden, so its click listener never fires while it stays GONE.
        canceldialogBrand.setVisibility(View.GONE);
        canceldialogBrand.setOnClickListener(v -> {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


}
