/*
 * Builds the extra form section for a personal-finance service ad, validates it and sends the
 * finished ad. getView inflates the layout, stores its widgets in fields, applies the bundled
 * fonts and wires listeners, so it has to run before checkData or submitData, which read those
 * fields. checkData marks the price and type fields red when blank and scrolls to the first gap.
 * submitData gathers those fields, the shared title and description boxes, the checked seller-type
 * button and the first user record into a string map and hands it to SubmitPostData with the image
 * paths. The type field is filled from a full-screen picker dialog that lists two fixed choices.
 */
package com.galrivex.zamroo.sell.view.newView.services;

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

public class PersonalFinance implements CallBack {

    private UserDetailModel userDetailModel;
    private Context context;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private TextView textView_required_details, textView_sellerType;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual, radioButton_agency;
    private TextInputLayout input_layout_price, input_layout_select_type;
    private EditText  editText_price , editText_select_type;
    private ScrollView scrollView;
    private EditText title,desc;
    View view;
    /**
     * Rebuilt from typePersonalFinance each time the picker opens, so list positions match the
     * array order and a tapped position maps straight to its label.
     */
    ArrayList<ModelPostAdBrand> arraytypePersonalFinance = new ArrayList<>();
    ModelPostAdBrand modelBrand;
    String[] typePersonalFinance = {"Insurance Agents", "Loan Agents & Companies"};


    /**
     * Only stores references; none of the widget fields exist until getView is called.
     */
    public PersonalFinance(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                            ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc
            , UserDetailModel userDetailModel) {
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
        // The inflated view is kept in a field because submitData later looks up the checked radio
        // button inside it.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_health_and_beauty, null);

        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_sellerType = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_agency = (RadioButton) view.findViewById(R.id.radioButton_agency);


        input_layout_select_type = (TextInputLayout) view.findViewById(R.id.input_layout_select_type);
        editText_select_type = (EditText) view.findViewById(R.id.editText_select_type);

        // Fonts are read from the app assets on every getView call rather than kept between calls.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_sellerType.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_agency.setTypeface(typeface);

        input_layout_select_type.setTypeface(typeface);
        editText_select_type.setTypeface(typeface);

        // Listeners are attached only after the widget fields are set, because setEvent reads
        // editText_price and editText_select_type.
        setEvent();
        return view;
    }

    /**
     * isError carries the result of earlier checks so several sections can be chained, and only
     * the first blank field in the whole chain is scrolled to. Example: called with false while
     * both fields are blank, the price layout turns red and is scrolled to, isError becomes true,
     * the type layout then turns red with no second scroll, and true is returned.
     */
    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError)
                Util.smoothScroll(scrollView, editText_price, 500);
            isError = true;
        } else {
            // Resetting to the field's own hint colour undoes an earlier red mark once text is
            // present.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_select_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_select_type);
            if (!isError)
                Util.smoothScroll(scrollView, editText_select_type, 600);
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_select_type.getCurrentHintTextColor(), input_layout_select_type);
        }
        return isError;
    }

    /**
     * Any exception while building the map or starting the task is logged and reported through
     * onNetworkTaskCompletion with empty strings and a null, so the caller still gets a completion
     * call.
     */
    @Override
    public void submitData() {
        try {


            // If no seller-type button is checked, the id is -1 and the lookup finds no view, so
            // the getText call below throws and control ends in the catch block.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            HashMap<String, String> dataMaps = new HashMap<String, String>();
            dataMaps.put("category_id", subcategory.getCategoryId());
            dataMaps.put("sub_cat_id", subcategory.getSubCategoryId());
            dataMaps.put("title", title.getText().toString());
            // priceselect, state and city are the same fixed strings on every post from this form,
            // and landmark is always empty.
            dataMaps.put("priceselect", "6");
            dataMaps.put("price", editText_price.getText().toString());
            dataMaps.put("you", radioButton.getText().toString());
            dataMaps.put("type", editText_select_type.getText().toString());

            dataMaps.put("desc", desc.getText().toString());
            // Contact details come from the first user record; an empty list throws here and is
            // handled by the catch block.
            dataMaps.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            dataMaps.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            dataMaps.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            dataMaps.put("state", "17");
            dataMaps.put("city", "441");
            dataMaps.put("landmark", "");
            dataMaps.put("cmdSubmit", "Submit");

            // SubmitPostData gets eventCallBack along with the map and the image paths, and
            // execute starts it.
            SubmitPostData post = new SubmitPostData(context, eventCallBack, dataMaps, imagesList);
            post.execute();

        } catch (Exception ex) {
            Log.e("Exception", ex.toString());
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
                // Reads the field rather than charSequence, so the colour follows the current text
                // on every edit: clearing it turns the layout red, typing restores the hint
                // colour. The type field has no watcher and is recoloured only by checkData.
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

        // The type value comes only from the picker, opened when the field is tapped.
        editText_select_type.setOnClickListener(v -> opentypePersonalFinanceDialog());
    }
    private void opentypePersonalFinanceDialog() {
        // Clearing first keeps repeated openings from stacking copies; without it a second opening
        // would list four rows instead of two.
        arraytypePersonalFinance.clear();
        final Dialog alertDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_brand);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does not close it; only a row tap or the cancel icon
        // dismisses it.
        alertDialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) alertDialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Type");

        ListView listviewBrand = (ListView) alertDialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typePersonalFinance.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typePersonalFinance[i]);
            arraytypePersonalFinance.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraytypePersonalFinance, "OpenSans-Regular.ttf"));
        // The dialog closes first, then the chosen label is written into the type field, which is
        // the text checkData tests and submitData sends as type.
        listviewBrand.setOnItemClickListener((adapterView, view, position, id) -> {
            alertDialog.dismiss();
            input_layout_select_type.setHint("Select Type");
            editText_select_type.setText(arraytypePersonalFinance.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) alertDialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(v -> alertDialog.dismiss());

        alertDialog.show();
    }
}
