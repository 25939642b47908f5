/*
 * Adds a price field, a seller-type radio group and an age-group field to the sell form for this
 * subcategory, and posts them with the host form's title, description and user details. getView
 * inflates the layout, binds the widgets, applies fonts and calls setEvent. setEvent attaches the
 * price watcher and makes a tap on the age-group field open a full-screen picker. The picker fills
 * arraylistBrand from typeBabyClothing and writes the chosen label into the field. checkData
 * requires both price and age group, and submitData sends everything, including the age group,
 * through SubmitPostData or reports a failure to eventCallBack.
 */
package com.galrivex.zamroo.sell.view.newView.baby_and_kids;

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

public class BabyClothing implements CallBack {

    /**
     * Must be an Activity: getView and the picker dialog both cast it, and it also provides
     * assets, colours and the dialog context.
     */
    Context context;
    /**
     * Set in getView and later used by submitData to find the checked seller-type button.
     */
    View view;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;

    TextView textView_required_details;
    TextInputLayout input_layout_price;
    EditText editText_price;
    TextView textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual;
    RadioButton radioButton_dealer;
    /**
     * Holds the age group; its text is only set from the picker dialog and is sent as "type".
     */
    TextInputLayout input_layout_product_type;
    EditText editText_product_type;

    Typeface typeface,typefaceSemiBold,typefaceBold;
    ScrollView scrollView;
    EditText title,desc;
    /**
     * Scratch reference reassigned on each loop pass in the picker; arraylistBrand keeps every new
     * instance.
     */
    ModelPostAdBrand modelBrand;
    /**
     * Backing list for the picker adapter, cleared and refilled from typeBabyClothing each time
     * the dialog opens.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand= new ArrayList<>();

    /**
     * Age-group labels in display order; the list row at a given position holds the label at the
     * same index, and that label is the value submitted.
     */
    String[] typeBabyClothing={"Boys (2-6 years)","Boys (6-12 years)", "Girls (2-6 years)", "Girls (6-12 years)", "Infants (0-2 years)"};


    public BabyClothing(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                        ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel){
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
        // Inflated without a parent, so the caller attaches the returned view; each call creates a
        // fresh set of widgets.
        view = ((Activity)context).getLayoutInflater().inflate(R.layout.view_baby_and_kids, null);

        textView_required_details = (TextView)view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout)view.findViewById(R.id.input_layout_price);
        editText_price = (EditText)view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView)view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup)view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton)view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton)view.findViewById(R.id.radioButton_dealer);
        input_layout_product_type = (TextInputLayout)view.findViewById(R.id.input_layout_product_type);
        editText_product_type = (EditText)view.findViewById(R.id.editText_product_type);

        // Replaces the layout's hint so the generic product-type field reads as an age-group
        // field.
        input_layout_product_type.setHint("Age group");

        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold= Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_product_type.setTypeface(typeface);
        editText_product_type.setTypeface(typeface);

        // Runs last because both listeners it sets up use widget fields bound above.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isErr) {
        if (editText_price.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_price, 500);
            isErr = true;
        }else {
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        // No text watcher is attached to this field, so a red state set here stays until checkData
        // runs again.
        if (editText_product_type.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isErr)
                Util.smoothScroll(scrollView, editText_product_type, 600);
            isErr = true;
        }else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }
        return isErr;
    }

    @Override
    public void submitData() {
        try {
            // A checked radio button is required; with none the id is -1, the lookup returns null
            // and the exception is logged and reported to eventCallBack.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            // The label of this button is sent under "you".
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            // Keys are the form field names handed to SubmitPostData; the fixed values are sent
            // exactly as written.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("category_id", subcategory.getCategoryId());
            map.put("sub_cat_id", subcategory.getSubCategoryId());
            map.put("title", title.getText().toString());
            map.put("priceselect", "6");
            map.put("price", editText_price.getText().toString());
            map.put("you", radioButton.getText().toString());
            // Sends the age-group label text as picked, such as "Infants (0-2 years)".
            map.put("type", editText_product_type.getText().toString());
            map.put("desc", desc.getText().toString());
            // All three contact values come from the first entry of getUserDetails.
            map.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            map.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            map.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            map.put("state", "17");
            map.put("city", "441");
            map.put("landmark", "");
            map.put("cmdSubmit", "Submit");

            // Only reached when every map entry was built without throwing, so a failed map never
            // starts an upload.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, map, imagesList);
            submitPostData.execute();
        }catch (Exception ex){
            Log.e("Exception", ex.toString());
            // Empty strings and null signal failure, and the image list is passed back along with
            // them.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Called on each edit, so the error colour clears once a non-blank price is typed
                // and returns if the field is emptied; it never scrolls.
                if (editText_price.getText().toString().trim().equals("")){
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);

                }else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price );
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Tapping the field is the only path shown that fills it, by opening the picker.
        editText_product_type.setOnClickListener(view -> opentypeBabyClothingDialog());

    }

    /**
     * Builds a new full-screen dialog on every tap, lists the labels from typeBabyClothing, and on
     * selection closes the dialog and copies the chosen label into editText_product_type.
     */
    private void opentypeBabyClothingDialog() {
        // Without this clear, every opening would append the five labels again and the list would
        // grow with duplicates.
        arraylistBrand.clear();
        Dialog dialog = new Dialog(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so back press or an outside touch does not close it; only a row tap or
        // the cancel image dismisses it.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand=(TextView)dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Age Group");

        ListView listviewBrand=(ListView)dialog.findViewById(R.id.listview_dialog_brand);

        // Wraps each label in a ModelPostAdBrand because BrandAdapter takes that type; order is
        // kept, so the positions match typeBabyClothing.
        for (int i = 0 ; i < typeBabyClothing.length; i++){
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeBabyClothing[i]);
            arraylistBrand.add(modelBrand);
        }

        listviewBrand.setAdapter(new BrandAdapter((Activity)context, arraylistBrand, "OpenSans-Regular.ttf"));

        // position1 indexes arraylistBrand directly, giving the label shown in the tapped row.
        listviewBrand.setOnItemClickListener((parent, mview, position1, id) -> {

            dialog.dismiss();

            // Resets the hint to a capitalised "Age Group", which differs from the "Age group" set
            // in getView.
            input_layout_product_type.setHint("Age Group");
            editText_product_type.setText(arraylistBrand.get(position1).getBrand().toString());

        });

        ImageView canceldialogBrand =(ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closes the dialog and leaves the current age-group text unchanged.
        canceldialogBrand.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }


}
