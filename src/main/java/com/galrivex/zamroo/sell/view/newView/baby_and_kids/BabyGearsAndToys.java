/*
 * Builds and drives the extra form section for posting a baby gear or toy ad: a price field, an
 * individual-or-dealer seller choice and a product-type field filled from a picker dialog. The
 * host passes in the shared title, description, scroll view, image list and user details, then
 * calls getView to inflate the shared baby-and-kids layout and bind its widgets. checkData and
 * submitData read those bound fields, so getView must come first. checkData flags empty fields and
 * scrolls to the first one, and submitData sends all values as a string map, with the images,
 * through SubmitPostData.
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

public class BabyGearsAndToys implements CallBack {
    Context context;
    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    /**
     * Handed unchanged to SubmitPostData and to the failure callback in submitData.
     */
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;


    TextView textView_required_details;
    TextInputLayout input_layout_price;
    EditText editText_price;
    TextView textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual;
    RadioButton radioButton_dealer;
    TextInputLayout input_layout_product_type;
    EditText editText_product_type;
    /**
     * Root of the inflated layout; submitData finds the checked seller radio button inside it.
     */
    View view;
    Typeface typeface, typefaceSemiBold, typefaceBold;

    /**
     * Backing list for the dialog's adapter; a row tap reads its entry by position from here.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    ModelPostAdBrand modelBrand;
    /**
     * Product types listed in the dialog, in this order.
     */
    String[] typeBabyToys = {"Baby Cycles", "Baby Toys (0-3 years)", "Baby Walkers",
            "Cribes & Cradles", "High Chairs & Boosters", "Kids Toys (3-12 years)", "Rockers & bouncers"};

    /**
     * Only keeps references; views are created later in getView.
     */
    public BabyGearsAndToys(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // No parent is given, so the caller must attach the returned view.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_baby_and_kids, null);


        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        input_layout_product_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        editText_product_type = (EditText) view.findViewById(R.id.editText_product_type);


        // Loaded on every getView call; the dialog title also uses typefaceSemiBold, which ties
        // opening the dialog to a prior getView.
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

        // Listeners are attached only after the widgets above are bound.
        setEvent();

        return view;
    }


    @Override
    public boolean checkData(boolean isError) {
        // Trimming means a field holding only spaces fails the check.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError){
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isError)
                Util.smoothScroll(scrollView, editText_product_type, 600);
            isError = true;
        } else
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);

        return isError;
    }


    @Override
    public void submitData() {

        try {

            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            // If no radio button is checked the id is -1, the lookup gives null, and the getText
            // call below throws into the catch.
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            // All values are sent as text; only title, price, seller type, product type and
            // description come from the form.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // priceselect, state and city are constant strings, independent of user input.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("type", editText_product_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact details are taken from the first user-detail entry; an empty list throws
            // into the catch.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The task is given eventCallBack together with the map and images.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Any failure before the task starts still produces a completion call, with empty
            // strings, null and the image list.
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

                // Runs on each edit, so the price field turns red when emptied and loses the red
                // once text is typed.
                if (editText_price.getText().toString().trim().equals(""))
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Product type is chosen from the dialog on click, not typed.
        editText_product_type.setOnClickListener(v -> opentypeBabyToysDialog());


    }

    private void opentypeBabyToysDialog() {
        // Emptied first so repeated openings do not stack seven more entries each time.
        arraylistBrand.clear();

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Back press does not close the dialog; only a row tap or the cancel icon does.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");


        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        // Entries are added in array order, keeping list positions aligned with array indexes.
        for (int i = 0; i < typeBabyToys.length; i++) {

            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeBabyToys[i]);
            arraylistBrand.add(modelBrand);
        }

        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));

        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // The product-type hint is set only after a choice is made.
            input_layout_product_type.setHint("Product Type");
            // For example, tapping position 0 fills the field with "Baby Cycles".
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());

        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

}
