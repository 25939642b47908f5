/*
 * Builds, validates and submits the extra form section for an actor-and-artist listing. getView
 * inflates the layout, looks up each widget, applies the Open Sans fonts and wires listeners
 * through setEvent, so it must run before checkData or submitData, which read those widgets.
 * checkData turns each empty required field red and scrolls to the first problem. submitData reads
 * the same widgets, plus the caller's title and description, into a string map and passes it with
 * the image paths to SubmitPostData. Tapping the type field opens a full-screen list built from
 * listTypeActorArtist and writes the chosen entry back into that field.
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

public class ActorAndArtist implements CallBack {

    private Context context;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    /**
     * Image paths are passed unchanged to SubmitPostData, and to the failure callback if building
     * the map throws.
     */
    private ArrayList<String> imagesList;
    /**
     * Scroll container for the whole form; checkData scrolls it to the first field that fails.
     */
    private ScrollView scrollView;
    /**
     * Title and description belong to the shared form, not to this layout, but are still sent by
     * submitData.
     */
    private EditText title, desc;


    private View view;
    private Typeface typeface, typefaceBold, typefaceSemiBold;


    private TextView textView_required_details, textView_advertised_by, textView_gender, textView_optional_details;
    private RadioGroup radioGroup_advertised_by, radioGroup_gender;
    private TextInputLayout input_layout_price, input_layout_type, input_layout_role, input_layout_postion, input_layout_age_group, input_layout_location;
    private EditText editText_price, editText_role, editText_type, editText_postion, editText_age_group, editText_location;
    private RadioButton radioButton_individual, radioButton_agency, radioButton_female, radioButton_male, radioButton_both;



    /**
     * Backing list for the type dialog; it is cleared and refilled each time the dialog opens, so
     * entries never pile up.
     */
    private ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    /**
     * Fixed choices for the type field, shown in this order; the tapped text is copied verbatim
     * into editText_type.
     */
    String[] listTypeActorArtist = {"Anchor", "Child Artist", "Comedian", "Dancer", "Lead Artist", "Model", "Singer", "Stuntman", "Supporting Artist", "Villain", "Voice Over Artist", "Other roles"};
    /**
     * Holder for the item being built in the dialog loop; each pass assigns a new instance before
     * adding it.
     */
    ModelPostAdBrand modelBrand;

    public ActorAndArtist(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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

        // The layout is inflated with no parent and kept in view, because submitData later looks
        // up the checked radio buttons through it.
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


        // Fonts are loaded from assets on every getView call; createFromAsset throws if a font
        // file is missing from assets.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        // Section headings get the semi-bold face, and the other labels, inputs and radio buttons
        // get the regular one.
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

        // Listeners are attached only after every widget field has been assigned, since the
        // listeners read those fields.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean chkerr) {

        // err starts from the caller's flag, so when an earlier section has already failed,
        // nothing here scrolls. Only the first failing field overall is scrolled to. For example,
        // with chkerr false, price filled and type and role empty, the form scrolls to type with
        // 900, and role only turns red.
        boolean err = chkerr;
        // Whitespace-only input counts as empty because of trim.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            // Each field passes its own third argument to Util.smoothScroll (500, 900, 1100,
            // 1300), in the same order the fields are checked.
            if (!err)
                Util.smoothScroll(scrollView, editText_price, 500);
            err = true;
        } else {
            // A filled field gets the EditText's current hint colour back, which clears a red mark
            // left by an earlier check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_type);
            if (!err)
                Util.smoothScroll(scrollView, editText_type, 900);
            err = true;
        } else {
            Util.setInputTextLayoutColor(editText_type.getCurrentHintTextColor(), input_layout_type);
        }

        // RadioGroup reports -1 when no button in the group is checked.
        if (radioGroup_gender.getCheckedRadioButtonId() == -1) {
            textView_gender.setTextColor(context.getResources().getColor(R.color.red));
            if (!err)
                Util.smoothScroll(scrollView, textView_gender, 1100);
            err = true;
        } else {
            textView_gender.setTextColor(context.getResources().getColor(R.color.textHintColor));
        }

        if (editText_role.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_role);
            if (!err)
                Util.smoothScroll(scrollView, editText_role, 1300);
            err = true;
        } else {
            Util.setInputTextLayoutColor(editText_role.getCurrentHintTextColor(), input_layout_role);
        }

        // Only price, type, gender and role are checked; advertised-by, position, age group and
        // location never affect the result.
        return err;
    }

    @Override
    public void submitData() {

        try {
            // get selected radio button from radioGroup
            int selectedId = radioGroup_advertised_by.getCheckedRadioButtonId();

            // find the radiobutton by returned id
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            // get selected radio button from radioGroup
            int selectedIdGender = radioGroup_gender.getCheckedRadioButtonId();
            // find the radiobutton by returned id
            RadioButton radioButtonGender = (RadioButton) view.findViewById(selectedIdGender);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());


            // priceselect is always sent as the fixed string "6" next to the free-text price.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("advertised", radioButton.getText().toString());
            hashMap.put("type", editText_type.getText().toString());
            hashMap.put("role", editText_role.getText().toString());
            hashMap.put("gender", radioButtonGender.getText().toString());
            // Position, age group and location are sent exactly as typed, including empty strings.
            hashMap.put("nopostion", editText_postion.getText().toString());
            hashMap.put("agegroup", editText_age_group.getText().toString());
            hashMap.put("location", editText_location.getText().toString());


            hashMap.put("desc", desc.getText().toString());

            // Contact fields come from index 0 of the user-detail list, so the model must hold at
            // least one entry.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());

            // whatsapp is always sent as "1"; this section has no control for it.
            hashMap.put("whatsapp", "1");

            // State and city are fixed strings and landmark is empty, regardless of the location
            // field above.
            hashMap.put("state", 17 + "");
            hashMap.put("city", 441 + "");
            hashMap.put("landmark", "");

            hashMap.put("cmdSubmit", "Submit");
            // The map, the images and eventCallBack go to SubmitPostData, and execute starts it;
            // this method returns nothing.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            // A failure is logged and reported to eventCallBack as an empty response.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }


    private void setEvent() {

        // Only the price field is re-coloured live while typing; type, gender and role update
        // their colour only when checkData runs again.
        editText_price.addTextChangedListener(new TextWatcher() {

            // The colour is recomputed from the field's whole text rather than the change
            // arguments, so deleting the last character turns the field red at once.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });

        // The type field is filled by tapping rather than typing, and each tap builds and shows a
        // new dialog.
        editText_type.setOnClickListener(v -> openlistTypeActorArtistDialog());
    }

    private void openlistTypeActorArtistDialog() {
        // Clearing first keeps the list at exactly 12 entries, however many times the dialog has
        // been opened.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // The dialog is not cancelable, so the back key does not close it; only picking an item or
        // tapping the cancel icon dismisses it.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Type");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        // Each type string is wrapped in a ModelPostAdBrand so the brand-list adapter can display
        // it.
        for (int i = 0; i < listTypeActorArtist.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(listTypeActorArtist[i]);
            arraylistBrand.add(modelBrand);
        }
        BrandAdapter adapter = new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf");
        listviewBrand.setAdapter(adapter);

        // Position i indexes straight into arraylistBrand, because the adapter was given that same
        // list. For example, tapping the third row writes "Comedian".
        listviewBrand.setOnItemClickListener((adapterView, view, i, l) -> {
            dialog.dismiss();
            // The hint is set to "Type" before the chosen text is written into the field.
            input_layout_type.setHint("Type");
            editText_type.setText(arraylistBrand.get(i).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancel only closes the dialog and leaves the type field's text as it was.
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

}
