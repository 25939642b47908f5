/*
 * Builds the baby and kids furniture part of a sell form, checks that price and product type are
 * filled, and posts it as an ad. getView must run before the other methods, because it inflates
 * the layout, binds every widget field they read, sets fonts and wires listeners. Product type
 * comes from a full-screen list dialog built from typeBabyFurniture, and edits to price re-colour
 * their layout as they happen. submitData gathers the form values, the passed subcategory, title
 * and description, and the first stored user's details into one map handed to SubmitPostData,
 * which reports back through eventCallBack.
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

public class BabyAndKidsFuniture implements CallBack {
    View view;
    Typeface typeface,typefaceSemiBold,typefaceBold;

    // View
    TextView textView_required_details,textView_seller_type;
    TextInputLayout input_layout_price,input_layout_product_type;
    EditText editText_price, editText_product_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual,radioButton_dealer;

    //dialog
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Reused by the dialog loop, which assigns a new object on each pass before adding it, so
     * earlier list entries keep their own values.
     */
    ModelPostAdBrand modelBrand;
    /**
     * Options listed in the product type dialog, in this order; arraylistBrand is rebuilt from
     * them every time the dialog opens.
     */
    String[] typeBabyFurniture = {"Baby Furniture", "Blankets, Quilts & Wraps", "Kids Furniture", "Mosquito Nets"};

    // other
    Context context;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    /**
     * Passed as is to SubmitPostData, and returned to eventCallBack if building the request
     * throws.
     */
    ArrayList<String> imagesList;
    /**
     * Used by checkData to scroll the first blank required field into view.
     */
    ScrollView scrollView;
    /**
     * Title and description fields owned by the host form, read only at submit time.
     */
    EditText title, desc;

    /**
     * Stores references only; widget fields stay null until getView runs, and context has to be an
     * Activity because getView and the dialog cast it.
     */
    public BabyAndKidsFuniture(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Every call inflates a new tree and rebinds all widget fields, so checks and submits use
        // the tree from the latest call.
        this.view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.view_baby_and_kids, null);
        textView_required_details=view.findViewById(R.id.textView_required_details);
        input_layout_price=view.findViewById(R.id.input_layout_price);
        editText_price=view.findViewById(R.id.editText_price);
        textView_seller_type=view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type=view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual=view.findViewById(R.id.radioButton_individual);
        radioButton_dealer=view.findViewById(R.id.radioButton_dealer);
        input_layout_product_type=view.findViewById(R.id.input_layout_product_type);
        editText_product_type=view.findViewById(R.id.editText_product_type);

        // The three fonts are reloaded from assets on each getView call; createFromAsset throws if
        // a file is absent.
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
        // Called after binding because setEvent uses the widget fields directly.
        setEvent();
        return this.view;
    }

    /**
     * The result is the incoming isError ORed with a blank check on each required field after
     * trimming, letting the host chain several sections. A scroll happens only for the first
     * failure overall. For example, with isError true and price blank, price turns red but does
     * not scroll, since an earlier section already failed.
     */
    @Override
    public boolean checkData(boolean isError) {

        //======== check Price Details Empty or Not ==========
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            // A non-blank field goes back to its hint colour, which removes red set by a previous
            // failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        //======== check Product Type Details Empty or Not ==========
        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_product_type, 600);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }

        return isError;
    }

    /**
     * Any exception during build or send is logged and reported to eventCallBack as an empty
     * response. No request goes out.
     */
    @Override
    public void submitData() {
        try {
            // With no seller type checked this is -1, findViewById finds no view, and reading the
            // null button's text throws into the catch; checkData never checks this group.
            int selectedId=radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton=view.findViewById(selectedId);

            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("category_id", subcategory.getCategoryId());
            stringStringHashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            stringStringHashMap.put("title", title.getText().toString());
            // Price mode, state and city are fixed strings, sent the same for every ad regardless
            // of input.
            stringStringHashMap.put("priceselect", "6");
            // Form texts are sent untrimmed, exactly as the user typed them.
            stringStringHashMap.put("price", editText_price.getText().toString());
            stringStringHashMap.put("you", radioButton.getText().toString());
            stringStringHashMap.put("type", editText_product_type.getText().toString());
            stringStringHashMap.put("desc", desc.getText().toString());
            // Requires at least one entry in the user details list; the first entry supplies name,
            // email and mobile number, and an empty list throws into the catch.
            stringStringHashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            stringStringHashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            stringStringHashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            stringStringHashMap.put("state", "17");
            stringStringHashMap.put("city", "441");
            stringStringHashMap.put("landmark", "");
            stringStringHashMap.put("cmdSubmit", "Submit");
            // SubmitPostData carries the map and the images; its result goes to eventCallBack, not
            // back to this method.
            SubmitPostData submitPostData = new SubmitPostData(this.context, this.eventCallBack, stringStringHashMap, this.imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }

    /**
     * Adds the live price colour refresh and the tap handler that opens the product type dialog,
     * on the widgets just bound by getView.
     */
    private void setEvent() {

        //======= Refresh Price Input Layout Color ==========
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Looks at the full field text, not just the edited span, so clearing the field
                // makes it red at once.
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

        //========= Open Dialog to select Product Type ===========
        editText_product_type.setOnClickListener(v -> opentypeBabyFurnitureDialog());

    }

    /**
     * Creates and shows a new full-screen dialog on each tap; setCancelable(false) blocks back
     * press, so only a pick or the close icon closes it.
     */
    private void opentypeBabyFurnitureDialog() {
        // Without clearing, each opening would add the four options again.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");

        final ListView listviewBrand = dialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typeBabyFurniture.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeBabyFurniture[i]);
            arraylistBrand.add(modelBrand);
        }

        // Built from arraylistBrand in array order, so the click position selects the matching
        // element of that list.
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {

            // Closes the dialog, then fills product type with the chosen option so the next
            // checkData sees it filled. There is no watcher on this field, so its red stays until
            // the next check.
            dialog.dismiss();
            input_layout_product_type.setHint("Product Type");
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }

}
