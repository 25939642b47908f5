/*
 * Builds, checks and submits a form with a price and a product type picked from a fixed list in a
 * full-screen dialog. getView must run first, because it inflates the layout and assigns the
 * widget fields that checkData, submitData and the listeners use. It also hides the seller-type
 * row, and submitData sends no seller type. checkData flags an empty price or product type and
 * returns the error flag accumulated with earlier views. submitData packs the fields, category ids
 * and first user's contact data into a map for SubmitPostData. Tapping the product type field
 * opens the dialog, and the chosen label is written back into that field.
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
import android.widget.LinearLayout;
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

public class FeedingAndNursing implements CallBack {
Context context;
EventCallBack eventCallBack;
View view;
Typeface typeface,typefaceSemiBold,typefaceBold;
TextView textView_required_details,textView_seller_type;
TextInputLayout input_layout_price,input_layout_product_type;
EditText editText_price,editText_product_type;
RadioGroup radioGroup_seller_type;
RadioButton radioButton_individual,radioButton_dealer;
LinearLayout sellerType_ll;
/**
 * Reused each time the dialog opens and cleared at the start of each opening; modelBrand only
 * holds the entry most recently added.
 */
ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
ModelPostAdBrand modelBrand;
    /**
     * These labels fill the dialog list in this order, and the chosen one is later sent unchanged
     * as "type".
     */
    String[] typeBabyFeedingNursing = { "Baby & Kids Utensils", "Bottles", "Breast Pump",
            "Sterlizers & Warmers", "Others" };
    ModelSelectSubcategory subcategory;
    UserDetailModel userDetailModel;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title,desc;

    /**
     * Only stores references; the widgets are looked up later in getView.
     */
    public FeedingAndNursing(Context context, EventCallBack eventCallBack, ModelSelectSubcategory modelSelectSubcategory, ArrayList<String> list, ScrollView scrollView, EditText title, EditText desc,UserDetailModel userDetailModel) {
        this.context=context;
        this.userDetailModel=userDetailModel;
        this.eventCallBack=eventCallBack;
        this.subcategory=modelSelectSubcategory;
        this.imagesList=list;
        this.scrollView = scrollView;
        this.title=title;
        this.desc=desc;
    }

    @Override
    public View getView() {
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_baby_and_kids, null);
        textView_required_details= (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price= (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price= (EditText) view.findViewById(R.id.editText_price);
        sellerType_ll= (LinearLayout) view.findViewById(R.id.sellerType_ll);
        // The row is hidden, but its radio widgets are still looked up and styled below.
        sellerType_ll.setVisibility(View.GONE);
        textView_seller_type= (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type= (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual= (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer= (RadioButton) view.findViewById(R.id.radioButton_dealer);
        input_layout_product_type= (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        editText_product_type= (EditText) view.findViewById(R.id.editText_product_type);
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_product_type.setTypeface(typeface);
        editText_product_type.setTypeface(typeface);

        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if(!isError)
            {
                Util.smoothScroll(scrollView,editText_price,500);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

        }
        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if(!isError)
            {
                // Runs only when price passed and no earlier view failed, so product type is the
                // first bad field.
                Util.smoothScroll(scrollView,editText_product_type,600);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);

        }

        return isError;
    }


    @Override
    public void submitData() {
        try {
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("category_id", subcategory.getCategoryId());
            dataMap.put("sub_cat_id", subcategory.getSubCategoryId());
            dataMap.put("title", title.getText().toString());
            dataMap.put("priceselect", "6");
            dataMap.put("price", editText_price.getText().toString());
            // Sends the label text picked in the dialog, such as "Bottles", not its list position.
            dataMap.put("type", editText_product_type.getText().toString());
            dataMap.put("desc", desc.getText().toString());
            // Contact fields come from the first user detail entry. An empty list throws and is
            // logged and reported to eventCallBack, so nothing is posted.
            dataMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            dataMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            dataMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State, city and landmark are fixed values that do not come from the form.
            dataMap.put("state", "17");
            dataMap.put("city", "441");
            dataMap.put("landmark", "");
            dataMap.put("cmdSubmit", "Submit");
            SubmitPostData postData = new SubmitPostData(context, eventCallBack, dataMap, imagesList);
            postData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Failure is reported with empty strings and null, so the caller hears back although
            // nothing was posted.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Only the price field has a watcher, so a red product type mark clears only on the next
        // checkData call.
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

        // The product type is chosen through the dialog, which opens on a tap on the field.
        editText_product_type.setOnClickListener(v -> {
            opentypeBabyFeedingNursingDialog();
        });
    }


    private void opentypeBabyFeedingNursingDialog() {
        // Without this clear, each reopening would add another five entries after the previous
        // ones.
        arraylistBrand.clear();
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back and outside taps do not close the dialog; it closes only when an item or the cancel
        // icon is tapped.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        // One model per label, in array order, so a list position maps straight to the label at
        // that index.
        for (int i = 0; i < typeBabyFeedingNursing.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeBabyFeedingNursing[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));

        // Inside this listener, view is the tapped row and hides the form field of that name;
        // position indexes arraylistBrand.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // After a choice the hint is set to the "Product Type" text, and the field shows the
            // picked label.
            input_layout_product_type.setHint("Product Type");
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancelling leaves the product type field as it was.
        canceldialogBrand.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}
