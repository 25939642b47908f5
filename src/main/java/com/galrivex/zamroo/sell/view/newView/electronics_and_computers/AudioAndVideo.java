/*
 * Builds the audio-and-video section of a sell form, checks its required fields and sends the
 * finished listing. The host calls getView first, which inflates the layout, stores the widgets in
 * fields, applies fonts and attaches listeners; checkData and submitData read those fields, so
 * they need getView to have run. checkData marks blank required inputs red and scrolls to the
 * first one. submitData puts the shared title, description, images and user details together with
 * this form's price, condition, seller type and product type into a map and hands it to
 * SubmitPostData. Product type is filled from a fixed list shown in a full-screen dialog when the
 * field is clicked.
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
 * Holds the widgets found in getView plus the objects passed in by the host; the title,
 * description and scroll view belong to the enclosing form and are only read or scrolled here.
 */
public class AudioAndVideo implements CallBack {

    EditText editText_price, editText_product_type;
    TextInputLayout input_layout_price, input_layout_product_type;
    Context context;
    View view;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    ModelPostAdBrand modelBrand;
    /**
     * Backing list for the product-type dialog, refilled on each opening; the item click handler
     * indexes into it by position, so it must match the adapter's data.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    /**
     * Fixed choices for the product-type dialog; the chosen string is copied into the field as is
     * and sent as "type".
     */
    String[] typeAudioVdo = {"Audio & Video Accessories", "Blue-Ray Player", "Cables & Accessories", "DJ & Karaoke", "FM Radio", "Headphones & Earphones", "Hi-Fi System", "Home Theatre", "iPods & Accessories", "MP3 & Media Players", "Portable Audio Players", "Stereos", "Stereos Components", "Video Players", "Video Recorders"};
    TextView textView_required_details, textView_condition, textView_seller_type;
    RadioGroup radioGroup_condition, radioGroup_seller_type;
    RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    EditText title_et,desc_et;
    ScrollView scrollView;
    UserDetailModel userDetailModel;

    /**
     * Only stores references; no view exists yet, so every widget field stays null until getView
     * runs.
     */
    public AudioAndVideo(Context context,EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title_et, EditText desc_et, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack=eventCallBack;
        this.subcategory=subcategory;
        this.imagesList=imagesList;
        this.scrollView=scrollView;
        this.title_et=title_et;
        this.desc_et=desc_et;
    }

    @Override
    public View getView() {
        // Inflated with a null parent, so attaching the returned view is left to the host; it is
        // kept in a field because submitData finds the checked radio buttons through it.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_audio_and_video, null);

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

        // Fonts are loaded from assets on every getView call; createFromAsset throws if a named
        // file is not in the assets folder.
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
        input_layout_product_type.setTypeface(typeface);
        editText_product_type.setTypeface(typeface);
        // Runs after the widget lookups because setEvent uses the price and product-type fields.
        setEvent();
        return view;

    }

    /**
     * isError carries the result of checks the host already ran; when it is true nothing here
     * scrolls, so only the first invalid field of the whole form is scrolled to. Example: isError
     * false and both fields blank: the price layout turns red and is scrolled to (500), the
     * product-type layout turns red without scrolling, and true is returned. A field that passes
     * has its layout reset to the edit text's current hint colour, clearing an earlier red mark.
     * The result is never reset to false once isError is true.
     */
    @Override
    public boolean checkData(boolean isError) {
        boolean isErr = isError;
        // trim() makes a whitespace-only value count as blank.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_price, 500);

            }
            // Set after the scroll test so the fields checked later in this method see the error
            // and skip scrolling.
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_product_type, 600);

            }
            isErr = true;
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }
        return isErr;
    }

    @Override
    public void submitData() {
        try {

            // getCheckedRadioButtonId returns -1 when nothing in the group is checked;
            // findViewById then returns null and the getText call below throws, which lands in the
            // catch.
            int selectedId_seller_type = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton_seller_type = (RadioButton) view.findViewById(selectedId_seller_type);

            int selectedId_condition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButton_condition = (RadioButton) view.findViewById(selectedId_condition);

            // Keys and fixed values are passed unchanged to SubmitPostData together with the image
            // list.
            HashMap<String, String> map = new HashMap<>();
            map.put("category_id", subcategory.getCategoryId());
            map.put("sub_cat_id", subcategory.getSubCategoryId());
            map.put("title", title_et.getText().toString());
            map.put("priceselect","6");
            map.put("price", editText_price.getText().toString());
            map.put("you", radioButton_seller_type.getText().toString());
            map.put("condition", radioButton_condition.getText().toString());
            map.put("type", editText_product_type.getText().toString());
            map.put("desc", desc_et.getText().toString());
            // Only the first entry of the user details list supplies name, email and mobile; an
            // empty list makes get(0) throw, which is also caught below.
            map.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            map.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            map.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            map.put("state", "17");
            map.put("city", "441");
            map.put("landmark", "");
            map.put("cmdSubmit","Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, map, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // On any failure the host is still told through eventCallBack, with empty strings, a
            // null third argument and the same image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }


    private void setEvent() {
        // Recolours the price layout on every keystroke, so a red mark set by checkData clears
        // once a non-blank price is typed and comes back when the field is emptied.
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


        // The product-type field has no text watcher, so after a pick its red mark stays until the
        // next checkData call.
        editText_product_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductTypeDialog();
            }
        });
    }

    private void openProductTypeDialog() {
        // The list is a field reused across openings; without clearing, each opening would append
        // another copy of every choice.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does not close it; it closes only through an item pick
        // or the cancel icon.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);


        // One ModelPostAdBrand per choice, in array order, gives BrandAdapter its rows.
        for (int i = 0; i < typeAudioVdo.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeAudioVdo[i]);
            arraylistBrand.add(modelBrand);
        }
        // The adapter gets the same list instance the click handler reads, so a row's position
        // maps straight to its entry.
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));

        listviewBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                input_layout_product_type.setHint("Product Type");
                // Picking a row overwrites any earlier product type.
                editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
            }
        });


        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling leaves the field's current text as it was.
                dialog.dismiss();
            }
        });
        dialog.show();

    }




}
