/*
 * Builds the seller form for a home and kitchen appliance ad and posts what the user enters.
 * getView inflates the layout, stores its widgets in fields, applies the OpenSans fonts and
 * attaches listeners through setEvent, so it must run before checkData or submitData, which read
 * those fields. checkData marks an empty price or product type in red and scrolls to the first
 * problem. submitData merges the form with the caller's title, description, subcategory and first
 * user detail entry into a string map, and passes that map and the image paths to SubmitPostData.
 * Product type and year are chosen from a full-screen list dialog built by openProductTypeDialog.
 */
package com.galrivex.zamroo.sell.view.newView.home_and_garden;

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

public class HomeAndKitchenAppliances implements CallBack {

    Context context;

    UserDetailModel userDetailModel;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    View view;
    TextView textView_required_details;
    TextInputLayout input_layout_price, input_layout_product_type, input_layout_year;
    EditText editText_price, editText_product_type, editText_year;
    TextView textView_condition;
    RadioGroup radioGroup_condition;
    RadioButton radioButton_used, radioButton_new;
    TextView textView_seller_type;
    RadioGroup radioGroup_seller_type;
    RadioButton radioButton_individual, radioButton_dealer;
    TextView textView_optional_details;

    ScrollView scrollView;

    EventCallBack eventCallBack;
    EditText title, desc;

    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;


    /**
     * Keeps references to the caller's title and description fields, scroll view and data. Widget
     * fields stay null until getView runs.
     */
    public HomeAndKitchenAppliances(Context context, EventCallBack eventCallBack,
                                    ModelSelectSubcategory subcategory, ArrayList<String> imagesList,
                                    ScrollView scrollView, EditText title, EditText desc,
                                    UserDetailModel userDetailModel) {

        super();
        this.context = context;

        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;

        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        // Loaded once here and reused by every year dialog this form opens.
        year = context.getResources().getStringArray(R.array.year);

    }
    @Override
    public View getView() {
        // Inflated with a null parent. Each call makes a fresh view and repoints every widget
        // field at it, so checkData and submitData act on the view returned most recently.
        view = ((Activity)context).getLayoutInflater().inflate(R.layout.view_furniture, null);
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

        input_layout_year = (TextInputLayout) view.findViewById(R.id.input_layout_year);
        editText_year = (EditText) view.findViewById(R.id.editText_year);

        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);



        // Font files are read from the assets folder on every getView call; a name missing from
        // the assets makes createFromAsset throw.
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
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);

        // Must follow the lookups above, because setEvent attaches listeners to the widgets just
        // stored in the fields.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Trimming makes a price of only spaces count as empty.
        if(editText_price.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if(!isError){
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        }
        else{
            // Resetting to the hint color clears any red left by an earlier failed check or by the
            // price watcher.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        if(editText_product_type.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if(!isError){
                Util.smoothScroll(scrollView, editText_product_type, 700);
            }
            isError = true;
        }
        else{
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }

        return isError;
    }

    @Override
    public void submitData() {
        // Any failure, such as no checked radio button (id -1, so findViewById gives null) or an
        // empty user details list, is logged and reported to eventCallBack, and nothing is posted.
        try {
            // The checked id is looked up inside this form's view, and the button's label text is
            // sent rather than its id.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);


            HashMap<String, String> hashMap = new HashMap<>();

            // Every value is sent as a string. priceselect, state, city, landmark and cmdSubmit
            // are fixed for every ad from this form.
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("condition", radioButtonCondition.getText().toString());

            hashMap.put("type", editText_product_type.getText().toString());
            // Year may be blank here, since checkData does not require it.
            hashMap.put("year", editText_year.getText().toString());

            hashMap.put("desc", desc.getText().toString());
            // Contact details always come from the first entry of the user's detail list; an empty
            // list throws and lands in the catch.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        }catch (Exception e){
            Log.e("Exception", e.toString());
            // Empty strings and a null stand in for a result, and the image list is handed back
            // with them.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Adds live validation to price and makes the product type and year fields open a picker when
     * tapped.
     */
    private void setEvent(){
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {



                // Runs on every edit, so the red marking appears as soon as the price is cleared
                // and goes away once a non-blank value is typed.
                if(editText_price.getText().toString().trim().equals("")){

                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                }
                else{
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText_product_type.setOnClickListener(v -> {

            // The string decides both the dialog title and which list is shown; it is matched
            // ignoring case.
            openProductTypeDialog("Product");


        });

        editText_year.setOnClickListener(v -> {

            openProductTypeDialog("Year");


        });

    }

    /**
     * Shared by every dialog this form opens. openProductTypeDialog clears it first, so it holds
     * only the rows of the newest dialog.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    ModelPostAdBrand modelBrand;
    /**
     * Choices for the Product dialog; the picked text becomes the "type" value in submitData.
     */
    String[] typeHomeKitchen = {
            "Chimney,Hoods & Hobs",
            "Cooking Range & Hobs",
            "Juicer,Mixer & Grinder",
            "Toaster & Sandwitch maker",
            "Roti maker & Snack maker",
            "Iron-Dry & Steam Iron",
            "Everything else"
    };
    String[] year;

    /**
     * Opens a full-screen picker for "Product" or "Year" and writes the picked row into the
     * matching field. Any other type leaves the default title and an empty list.
     */
    private void openProductTypeDialog(final String type){
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key and outside touches do nothing; the dialog closes
        // through a row tap or the cancel icon.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView)dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        if(type.equalsIgnoreCase("Product")){
            txt_ActionBar_dialogBrand.setText("Select Product Type");
        }
        else if(type.equalsIgnoreCase("Year")){
            txt_ActionBar_dialogBrand.setText("Select Year of Purchase");
        }

        ListView listviewBrand = (ListView)dialog.findViewById(R.id.listview_dialog_brand);

        if(type.equalsIgnoreCase("Product")) {

            for (int i = 0; i < typeHomeKitchen.length; i++) {
                // Each string is wrapped in a ModelPostAdBrand because BrandAdapter is built from
                // that model.
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(typeHomeKitchen[i]);
                arraylistBrand.add(modelBrand);
            }
        }
        else if(type.equalsIgnoreCase("Year")){
            for (int i = 0; i < year.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(year[i]);
                arraylistBrand.add(modelBrand);
            }
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity)context, arraylistBrand, "OpenSans-Regular.ttf"));


        // position indexes arraylistBrand in adapter order. Example: tapping the third row of the
        // Product dialog puts "Juicer,Mixer & Grinder" into the product type field.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if(type.equalsIgnoreCase("Product")){
                // Changes the field's floating label once a value has been picked.
                input_layout_product_type.setHint("Type");
                editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
            }
            else if(type.equalsIgnoreCase("Year")){
                input_layout_year.setHint("Year of Purchase");
                editText_year.setText(arraylistBrand.get(position).getBrand().toString());
            }

        });

        ImageView canceldialogBrand = (ImageView)dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing through the icon leaves both fields unchanged.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
