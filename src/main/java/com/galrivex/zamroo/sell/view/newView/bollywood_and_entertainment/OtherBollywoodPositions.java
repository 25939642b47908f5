/*
 * Builds one section of a sell-ad form. It shows required price, experience and type fields plus
 * an individual/agency radio group, checks them, and posts them with the shared title,
 * description, images and the signed-in user's contact details. The caller must call getView
 * first, because that is where every widget field is looked up. After that, checkData marks empty
 * fields and submitData hands a key/value map to SubmitPostData. The type field cannot be typed
 * into freely: a click opens a full-screen list dialog whose chosen label is written into it.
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

public class OtherBollywoodPositions implements CallBack {
    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private TextView textView_advertised_by;
    private RadioGroup radioGroup_advertised_by;
    private RadioButton radioButton_individual;
    private RadioButton radioButton_agency;
    private TextInputLayout input_layout_exp;
    private EditText editText_exp;
    private TextInputLayout input_layout_type;
    private EditText editText_type;

    private Context context;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    private View view;
    private EditText title, desc;

    /**
     * Backing list for the type dialog, refilled from listTypeOtherBollywoodPosition each time the
     * dialog opens, so adapter positions map one-to-one onto these entries.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList();
    ModelPostAdBrand modelBrand;
    /**
     * Twenty-five labels shown in the type dialog in this order; the chosen string is copied
     * verbatim into editText_type and then sent as the "type" value.
     */
    String[] listTypeOtherBollywoodPosition = {"Action Director","Advertising Agency","Art Director","Assistant Editor","Casting Director","Choreographer","Cinematographer","Dialouge Writer","Dubbing Artist","Fiction Director","Graphic Designer","Hair Stylist","Light - Man","Lighting Manager","Lighting Technician","Location Manager","Lyricist","Makeup - Artist","Production Assistant","Screenplay Writer","Script Writer","Set Designers","Spot Boys","Technitians","Other Jobs"};

    /**
     * Only stores references; no widgets exist until getView runs, so checkData or submitData
     * before getView would hit null fields.
     */
    public OtherBollywoodPositions(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Each call inflates a fresh tree and overwrites every widget reference, so later checks
        // and submits act on the most recently returned view.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_other_bollywood_positions, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_advertised_by = (TextView) view.findViewById(R.id.textView_advertised_by);
        radioGroup_advertised_by = (RadioGroup) view.findViewById(R.id.radioGroup_advertised_by);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_agency = (RadioButton) view.findViewById(R.id.radioButton_agency);
        input_layout_exp = (TextInputLayout) view.findViewById(R.id.input_layout_exp);
        editText_exp = (EditText) view.findViewById(R.id.editText_exp);
        input_layout_type = (TextInputLayout) view.findViewById(R.id.input_layout_type);
        editText_type = (EditText) view.findViewById(R.id.editText_type);
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_advertised_by.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_agency.setTypeface(typeface);
        input_layout_exp.setTypeface(typeface);
        editText_exp.setTypeface(typeface);
        input_layout_type.setTypeface(typeface);
        editText_type.setTypeface(typeface);
        // Runs after the lookups because the listeners it installs read editText_price,
        // input_layout_price and editText_type.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Every field is checked and marked; only the first error is scrolled to
        boolean isErr = isError;
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_price, 500);
            isErr = true;
        } else {
            // A filled field is reset by painting the layout with the edit text's current hint
            // colour rather than a fixed colour.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if (editText_exp.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_exp);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_exp, 700);
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_exp.getCurrentHintTextColor(), input_layout_exp);
        }

        if (editText_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_type);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_type, 900);
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_type.getCurrentHintTextColor(), input_layout_type);
        }

        return isErr;
    }

    @Override
    public void submitData() {
        try {
            // With no button checked this id is -1, findViewById returns null, and the getText
            // call below throws into the catch block.
            int selectedId = radioGroup_advertised_by.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Fixed values such as "6", "1", "17" and "441" are sent as-is for every ad built
            // here; only the listed keys come from the form or the user.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("advertised", radioButton.getText().toString());
            hashMap.put("yer", editText_exp.getText().toString());
            hashMap.put("month", "");
            hashMap.put("type", editText_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact details come from the first entry of the user detail list; an empty list
            // throws and is handled by the catch below.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("whatsapp", "1");
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            // The request runs through SubmitPostData; the outcome reaches the caller through
            // eventCallBack, not through a return value.
            submitPostData.execute();
        } catch (Exception e) {
            // Any failure while building the map is logged and reported as a completion with empty
            // strings and null, so the caller still receives a completion callback.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Only the price field is recoloured while typing; experience and type are re-marked only
        // when checkData runs.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-reads the field instead of using s; both hold the same text at this point.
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

        // The type value is normally filled by picking from the dialog, which this click opens.
        editText_type.setOnClickListener((v) -> openlistTypeOtherBollywoodPositionDialog());
    }

    private void openlistTypeOtherBollywoodPositionDialog() {
        // Without clearing, every reopening would append another 25 entries and duplicate the
        // list.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back does not close the dialog; only the cancel icon or picking an item dismisses it.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Type");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        for (int i = 0; i < listTypeOtherBollywoodPosition.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(listTypeOtherBollywoodPosition[i]);
            arraylistBrand.add(modelBrand);
        }

        BrandAdapter brandAdapter = new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf");
        listviewBrand.setAdapter(brandAdapter);
        // The lambda's view parameter shadows the field of that name; only position is used.
        // Example: position 0 writes "Action Director" into editText_type, which also fires no
        // price watcher.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Resets the floating hint to "Type" whenever a value is picked.
            input_layout_type.setHint("Type");
            editText_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView cancel_dialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing via the icon leaves editText_type unchanged.
        cancel_dialogBrand.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        dialog.show();

    }
}
