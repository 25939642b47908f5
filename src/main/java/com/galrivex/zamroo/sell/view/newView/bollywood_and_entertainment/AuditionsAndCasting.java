/*
 * Builds and runs one sub-form of an ad posting, for auditions and casting: it inflates the form,
 * checks the required fields, and sends all values as a flat string map to SubmitPostData. getView
 * must run first, because it inflates the layout, looks up every widget and attaches listeners,
 * and checkData and submitData read those widget fields. The title, description, scroll view and
 * image list belong to the caller and are only read here. The type field is not typed into: a
 * full-screen picker dialog fills it from a fixed list of six choices.
 */
package com.galrivex.zamroo.sell.view.newView.bollywood_and_entertainment;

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

public class AuditionsAndCasting implements CallBack {

    /**
     * Set by getView; submitData looks up the checked radio buttons inside it by id, so it is null
     * until getView has run.
     */
    private View view;
    private Context context;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    /**
     * Supplies the category and sub-category ids that head every submitted map.
     */
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    /**
     * checkData scrolls this to the first field that fails.
     */
    private ScrollView scrollView;
    /**
     * Owned by the caller and read only at submit time; neither is checked in checkData.
     */
    private EditText title, desc;

    private TextView textView_required_details, textView_advertised_by, textView_gender, textView_optional_details;
    private RadioButton radioButton_individual, radioButton_agency, radioButton_male, radioButton_female, radioButton_both;
    private EditText editText_price, editText_type, editText_role, editText_postion, editText_age_group, editText_location;
    private TextInputLayout input_layout_price, input_layout_type, input_layout_role, input_layout_postion, input_layout_age_group, input_layout_location;
    private RadioGroup radioGroup_advertised_by, radioGroup_gender;

    private Typeface typeface, typefaceSemiBold, typefaceBold;

    /**
     * Scratch item and backing list for the type picker: the list is cleared and refilled each
     * time the dialog opens, and the item click reads the chosen entry from it by position.
     */
    ModelPostAdBrand modelBrand;
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();

    /**
     * The choices shown in the type picker, in display order; the clicked row's position indexes
     * back into this order through arraylistBrand.
     */
    String[] listTypeAuditionCasting = {"Audition for Modeling", "Audition for Movies", "Audition for Music", "Audition for Print Ad", "Audition for Short Films", "Audition for TV"};

    /**
     * Only stores references; no views exist until getView is called.
     */
    public AuditionsAndCasting(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // The context is cast to Activity to reach its layout inflater, so passing any other kind
        // of Context throws ClassCastException here. The layout is inflated without a parent.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_actor_and_artist, null);


        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_advertised_by = (TextView) view.findViewById(R.id.textView_advertised_by);
        radioGroup_advertised_by = (RadioGroup) view.findViewById(R.id.radioGroup_advertised_by);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_agency = (RadioButton) view.findViewById(R.id.radioButton_agency);
        input_layout_role = (TextInputLayout) view.findViewById(R.id.input_layout_role);
        editText_role = (EditText) view.findViewById(R.id.editText_role);
        input_layout_type = (TextInputLayout) view.findViewById(R.id.input_layout_type);
        editText_type = (EditText) view.findViewById(R.id.editText_type);
        textView_gender = (TextView) view.findViewById(R.id.textView_gender);
        radioGroup_gender = (RadioGroup) view.findViewById(R.id.radioGroup_gender);
        radioButton_male = (RadioButton) view.findViewById(R.id.radioButton_male);
        radioButton_female = (RadioButton) view.findViewById(R.id.radioButton_female);
        radioButton_both = (RadioButton) view.findViewById(R.id.radioButton_both);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_postion = (TextInputLayout) view.findViewById(R.id.input_layout_postion);
        editText_postion = (EditText) view.findViewById(R.id.editText_postion);
        input_layout_age_group = (TextInputLayout) view.findViewById(R.id.input_layout_age_group);
        editText_age_group = (EditText) view.findViewById(R.id.editText_age_group);
        input_layout_location = (TextInputLayout) view.findViewById(R.id.input_layout_location);
        editText_location = (EditText) view.findViewById(R.id.editText_location);
        // The fonts are loaded from the app's assets on every getView call.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        // Section headings use the semibold face and every other label and field uses the regular
        // one.
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_advertised_by.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_agency.setTypeface(typeface);
        input_layout_role.setTypeface(typeface);
        editText_role.setTypeface(typeface);
        input_layout_type.setTypeface(typeface);
        editText_type.setTypeface(typeface);
        textView_gender.setTypeface(typeface);
        radioButton_male.setTypeface(typeface);
        radioButton_female.setTypeface(typeface);
        radioButton_both.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_postion.setTypeface(typeface);
        editText_postion.setTypeface(typeface);
        input_layout_age_group.setTypeface(typeface);
        editText_age_group.setTypeface(typeface);
        input_layout_location.setTypeface(typeface);
        editText_location.setTypeface(typeface);


        // Has to follow the lookups above, since it attaches listeners to the price and type
        // fields.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {

        // Trimming makes a field holding only spaces count as empty.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
                isError = true;
            }
        } else {
            // Resetting to the hint color clears red left by an earlier failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_type);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_type, 900);
                isError = true;
            }
        } else {
            Util.setInputTextLayoutColor(editText_type.getCurrentHintTextColor(), input_layout_type);
        }

        // RadioGroup returns -1 when no button in it is checked.
        if (radioGroup_gender.getCheckedRadioButtonId() == -1) {
            textView_gender.setTextColor(context.getResources().getColor(R.color.red));
            if (!isError) {
                Util.smoothScroll(scrollView, textView_gender, 1100);
                isError = true;
            }
        } else {
            textView_gender.setTextColor(context.getResources().getColor(R.color.textHintColor));
        }

        // Position, age group and location are optional and are not checked.
        if (editText_role.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_role);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_role, 1300);
                isError = true;
            }
        } else {
            Util.setInputTextLayoutColor(editText_role.getCurrentHintTextColor(), input_layout_role);
        }

        return isError;
    }

    /**
     * Builds the post fields and starts the upload. Any exception, such as no advertiser button
     * checked or an empty user list, is logged and reported to the callback as an empty response,
     * and nothing is sent.
     */
    @Override
    public void submitData() {
        try {
            // The checked ids are turned back into buttons so that their visible labels, not their
            // ids, are sent.
            int selectedId = radioGroup_advertised_by.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdGender = radioGroup_gender.getCheckedRadioButtonId();
            RadioButton radioButtonGender = (RadioButton) view.findViewById(selectedIdGender);

            HashMap<String, String> hashMap = new HashMap<>();

            // Every value is a string read at submit time; the keys are the field names handed to
            // SubmitPostData.
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, whatsapp, state and city are fixed values, the same on every post from
            // this form, and not taken from any input.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("advertised", radioButton.getText().toString());
            hashMap.put("type", editText_type.getText().toString());
            hashMap.put("role", editText_role.getText().toString());
            hashMap.put("gender", radioButtonGender.getText().toString());
            hashMap.put("nopostion", editText_postion.getText().toString());
            hashMap.put("agegroup", editText_age_group.getText().toString());
            hashMap.put("location", editText_location.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Name, email and mobile number all come from the first entry of the user's details.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("whatsapp", "1");
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The image list travels with the map so the upload carries both, and eventCallBack
            // goes along with them.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();


        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Attaches the form's listeners: live error coloring on price, and the picker on the type
     * field.
     */
    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Gives the same rule as checkData while typing: the layout turns red as soon as
                // the field is blank and returns to the hint color once any non-blank text is
                // entered.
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


        // A tap on the type field opens the picker instead of taking a typed value.
        editText_type.setOnClickListener(v -> openlistTypeAuditionCastingDialog());

    }

    /**
     * The dialog is full screen and not cancelable, so the back key does not close it; only the
     * cancel icon or a picked row does.
     */
    private void openlistTypeAuditionCastingDialog() {
        // Clearing first keeps a reopened dialog from showing each choice twice.
        arraylistBrand.clear();
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        // Each choice string is wrapped in a ModelPostAdBrand, the item type BrandAdapter
        // displays.
        for (int i = 0; i < listTypeAuditionCasting.length; i++) {
            modelBrand = new ModelPostAdBrand();

            modelBrand.setBrand(listTypeAuditionCasting[i]);
            arraylistBrand.add(modelBrand);
        }

        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));


        // Inside this lambda, view is the clicked row and not the form's view field. Picking
        // closes the dialog and writes the choice into the type field, so the next checkData finds
        // it filled. Only price has a text watcher, so red left on the type layout stays until
        // checkData runs again.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            input_layout_type.setHint("Type");
            editText_type.setText(arraylistBrand.get(position).getBrand().toString());


        });

        // Closes the dialog and leaves the type field unchanged.
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

}
