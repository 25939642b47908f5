/*
 * Builds the phone and tablet part of an ad-posting form and submits it. getView inflates the
 * layout, binds every widget, applies fonts and attaches listeners. checkData validates the two
 * required fields, and submitData packs the form values and the user's details into a map for
 * SubmitPostData. The brand, purchase-year and accessories picker dialogs write their choices into
 * edit fields that submitData later reads. getView must run before checkData, submitData or any
 * dialog, because every widget and typeface field stays null until it does.
 */
package com.galrivex.zamroo.sell.view.newView.mobile_and_tablets;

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
import com.galrivex.zamroo.sell.adapter.AccessoriesAdapter;
import com.galrivex.zamroo.sell.entity.Accessories;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements CallBack so a host screen can ask this section for its view, validate it and submit
 * it. The constructor only stores objects the host owns: title, description, scroll view, images
 * and user details.
 */
public class MobileAndTablets implements CallBack{
    Context context;
    EventCallBack eventCallBack;
    View view;
    /**
     * Supplies the category ids for submission; its selectsubcategory name picks the brand list,
     * either "Mobile" or "Tablets".
     */
    ModelSelectSubcategory subcategory;
    TextView textView_required_details,textView_condition,textView_seller_type,
            textView_optional_details,textView_invoice_available;
    TextInputLayout input_layout_price,input_layout_brand,input_layout_model_number,input_layout_year,input_layout_accessories;
    EditText editText_price,editText_brand,editText_model_number,editText_year,editText_accessories;
    RadioGroup radioGroup_condition,radioGroup_seller_type,radioGroup_invoice;
    RadioButton radioButton_used,radioButton_new,radioButton_individual,radioButton_dealer,radioButton_yes,radioButton_no;
    /**
     * Passed unchanged both to SubmitPostData and to the failure callback in submitData.
     */
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title,desc;
    UserDetailModel userDetailModel;
    /**
     * Filled once in the constructor from R.array.year and used as the rows of the year dialog.
     */
    String[] year;
    /**
     * Cleared and refilled each time the year dialog opens; the dialog's click handler indexes
     * into it by row position.
     */
    ArrayList<ModelPostAdBrand> arraylistYear = new ArrayList<>();
    /**
     * Seeded into accessories_list the first time the accessories dialog opens.
     */
    String[] accessories ={"Memory Card","Headphones","Charger","Datacable"};
    /**
     * Built once and kept for the object's lifetime, so selection flags survive between openings
     * of the accessories dialog, where the Done handler reads them.
     */
    ArrayList<Accessories> accessories_list = new ArrayList<>();

    /**
     * Cleared and refilled on every brand dialog opening; the click handler reads the entry at the
     * clicked position.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * Used when the subcategory name equals "Mobile", ignoring case.
     */
    String[] Mobilebrand = {"Acer","Alcatel","Apple iPhone","Blackberry","Dell","Gfive","Gionee","HTC","Huawei","iBall","Intex","Karbonn",
            "Lava","Lemon","Lenovo","LG","Micromax","Motorola","Nokia","Samsung","Sony","Spice","Videocon","Xiaomi","Xolo","Other Mobiles"};

    /**
     * Used when the subcategory name equals "Tablets", ignoring case.
     */
    String[] Tabletbrand = {"Dell","Gfive","Gionee","HTC","Huawei","iBall","Intex","Karbonn","Lava","Lemon","Other"};
    /**
     * Created in getView; the dialogs reuse typefaceSemiBold for their titles, so they depend on
     * getView having run.
     */
    Typeface typeface,typefaceBold,typefaceSemiBold;

    public MobileAndTablets(Context context,EventCallBack eventCallBack,ModelSelectSubcategory subcategory,
                            ArrayList<String> imagesList,ScrollView scrollView,EditText title,EditText desc,
                            UserDetailModel userDetailModel) {
        this.context=context;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title=title;
        this.desc = desc;
        this.userDetailModel=userDetailModel;
        // Loaded here once, so opening the year dialog does not read resources again.
        year = context.getResources().getStringArray(R.array.year);
    }

    @Override
    public View getView() {
        // Inflated with no parent, and the host attaches the returned view. Each call builds a new
        // tree and rebinds all fields, so older widgets are no longer referenced by this object.
        view = ((Activity)context).getLayoutInflater().inflate(R.layout.view_mobile_and_tablet,null);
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
        input_layout_brand = (TextInputLayout) view.findViewById(R.id.input_layout_brand);
        editText_brand = (EditText) view.findViewById(R.id.editText_brand);
        input_layout_model_number = (TextInputLayout) view.findViewById(R.id.input_layout_model_number);
        editText_model_number = (EditText) view.findViewById(R.id.editText_model_number);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_year = (TextInputLayout) view.findViewById(R.id.input_layout_year);
        editText_year = (EditText) view.findViewById(R.id.editText_year);
        input_layout_accessories = (TextInputLayout) view.findViewById(R.id.input_layout_accessories);
        editText_accessories = (EditText) view.findViewById(R.id.editText_accessories);
        textView_invoice_available = (TextView) view.findViewById(R.id.textView_invoice_available);
        radioGroup_invoice = (RadioGroup) view.findViewById(R.id.radioGroup_invoice);
        radioButton_yes = (RadioButton) view.findViewById(R.id.radioButton_yes);
        radioButton_no = (RadioButton) view.findViewById(R.id.radioButton_no);
        // The three fonts are loaded from the app's assets again on every getView call.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(),"OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(),"OpenSans-Bold.ttf");
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_condition.setTypeface(typeface);
        radioButton_used.setTypeface(typeface);
        radioButton_new.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_brand.setTypeface(typeface);
        editText_brand.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_model_number.setTypeface(typeface);
        editText_model_number.setTypeface(typeface);
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);
        input_layout_accessories.setTypeface(typeface);
        editText_accessories.setTypeface(typeface);
        textView_invoice_available.setTypeface(typeface);
        radioButton_yes.setTypeface(typeface);
        radioButton_no.setTypeface(typeface);
        // Listeners are attached only after binding, because the watcher and the click lambdas
        // read these fields.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // isError says whether an earlier section already failed. It only decides whether to
        // scroll; the result is true if either that flag or a check here fails.
        boolean isErr = isError;
        // Trimming makes whitespace-only input count as empty. A non-empty field gets its hint
        // color back, which clears any earlier red mark.
        if(editText_price.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
            // Only the first failing field in the whole form is scrolled to. Example: with isError
            // false and both price and brand blank, both turn red, but the scroll goes to price
            // only because isErr is already true at the brand check.
            if(!isErr)
                Util.smoothScroll(scrollView,editText_price,500);
            isErr = true;
        }else
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);

        // Brand is filled only through the brand dialog and has no text watcher, so its red mark
        // clears only on the next checkData.
        if(editText_brand.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_brand);
            if(!isErr)
                Util.smoothScroll(scrollView,editText_brand,600);
            isErr = true;
        }else
            Util.setInputTextLayoutColor(editText_brand.getCurrentHintTextColor(),input_layout_brand);


        // Model number, year, accessories and invoice are never validated here.
        return isErr;
    }

    @Override
    public void submitData() {
        try {

            //get checked radio button
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            // The group returns only an id, so the button itself is found in view to read its
            // label.
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            // If no condition button is checked this is also null; the text read below then throws
            // and is handled by the catch.
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

            // The invoice answer the user gave is not put into this map.
            HashMap<String, String> hashMap = new HashMap();
            hashMap.put("category_id",subcategory.getCategoryId());
            hashMap.put("sub_cat_id",subcategory.getSubCategoryId());

            hashMap.put("title",title.getText().toString());
            // The fields from priceselect through cmdSubmit are fixed values or blanks sent with
            // every post. Only the keys above and price, you, condition, brand_name, model, year,
            // incl and desc come from the form.
            hashMap.put("priceselect", "6");
            // Sent as raw text, neither trimmed nor parsed; checkData only ensures it is not
            // blank.
            hashMap.put("price", editText_price.getText().toString());
            // radioButton is null when no seller-type button is checked (getCheckedRadioButtonId()
            // returns -1). The NullPointerException is caught below, so nothing is submitted and
            // the failure is reported to eventCallBack.
            hashMap.put("you",radioButton.getText().toString());
            hashMap.put("condition",radioButtonCondition.getText().toString());
            hashMap.put("brand_name",editText_brand.getText().toString());
            hashMap.put("model",editText_model_number.getText().toString());
            hashMap.put("year",editText_year.getText().toString());
            hashMap.put("os","");
            hashMap.put("sim","");
            hashMap.put("size","");
            hashMap.put("camera","");
            hashMap.put("iandc","");
            // Holds the comma-joined accessory names written by the accessories dialog, or an
            // empty string when none were chosen.
            hashMap.put("incl",editText_accessories.getText().toString());
            hashMap.put("desc",desc.getText().toString());
            // Reads the first entry of the user-details list. An empty list throws, and the catch
            // turns that into the failure callback.
            hashMap.put("first_name",userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email",userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no",userDetailModel.getUserDetails().get(0).getMobileNo());
            // SubmitPostData replaces these fixed state and city ids with the device's stored
            // location.
            hashMap.put("state","17");
            hashMap.put("city","441");
            hashMap.put("landmark","");
            hashMap.put("cmdSubmit","Submit");

            // The map and images go to SubmitPostData, which reports the outcome to eventCallBack.
            SubmitPostData submitPostData = new SubmitPostData(context,eventCallBack,hashMap,imagesList);
            // execute starts the request, and submitData returns without waiting for it.
            submitPostData.execute();
        }catch (Exception e){
            Log.e("Exception",e.toString());
            // Empty strings and a null result, with the unchanged image list, tell the host that
            // the submission never started.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Runs once per getView, after all widgets are bound.
     */
    private void setEvent() {
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the red mark clears as soon as a non-blank price
                // appears and returns if the field is emptied again.
                if(editText_price.getText().toString().trim().equals("")){
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);

                }else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Open Brand Dailog
        editText_brand.setOnClickListener((v) -> openBrandDialog());
        //Open Year dailog
        editText_year.setOnClickListener((v) -> openProductTypeDialog("Year"));
        //Open Accessories Dialog
        editText_accessories.setOnClickListener((v) -> openAccessoriesDialog());
    }

    /**
     * Full-screen multi-select dialog. It cannot be cancelled by back press and its close icon is
     * hidden, so Done is the only way to leave it.
     */
    private void openAccessoriesDialog() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_accessories);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);
        //Set DataModel
        if(accessories_list.size()==0) {
            // Seeding runs only while the list is empty, so later openings reuse the same
            // Accessories objects with their selected state.
            for (int i = 0; i < accessories.length; i++) {
                Accessories accessories_data = new Accessories();
                accessories_data.setName(accessories[i]);
                accessories_list.add(accessories_data);
            }
        }
        //Set Data to Dialog adapter
        ListView listView_accessories = (ListView) dialog.findViewById(R.id.listView_accessories);
        listView_accessories.setAdapter(new AccessoriesAdapter((Activity)context,accessories_list,"OpenSans-Regular.ttf"));


        TextView textView_title = (TextView) dialog.findViewById(R.id.textView_title);
        TextView textView_done = (TextView) dialog.findViewById(R.id.textView_done);
        textView_title.setTypeface(typefaceSemiBold);
        textView_done.setTypeface(typefaceSemiBold);

        // Joins the selected names in list order with commas. For example, Headphones and Charger
        // selected gives "Headphones,Charger". When nothing is selected, setText(null) clears the
        // field.
        textView_done.setOnClickListener((v)->{
            String selectedNames = "";
            for(int i=0;i<accessories_list.size();i++){
                if(accessories_list.get(i).isSelected()){
                    if(selectedNames.equals(""))
                        selectedNames = accessories_list.get(i).getName();
                    else
                        selectedNames += ","+accessories_list.get(i).getName();
                }

            }
            // Dismisses only if still showing, then writes the result into the field.
            if(dialog.isShowing())
                dialog.dismiss();
            if(selectedNames.equals(""))
                editText_accessories.setText(null);
            else
                editText_accessories.setText(selectedNames);

        });


        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // With the icon gone, the click listener below is never triggered while this visibility
        // stands.
        canceldialogBrand.setVisibility(View.GONE);
        canceldialogBrand.setOnClickListener((v) -> {
            if(dialog.isShowing())
                dialog.dismiss();

        });

        dialog.show();
    }

    //    <----------------------Brand Dialog-------------------------->
    ModelPostAdBrand modelBrand;

    /**
     * Full-screen brand picker whose rows depend on the subcategory name.
     */
    private void openBrandDialog() {
        // Clearing first keeps repeated openings from stacking duplicate brands.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);


        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        // The two checks are independent. A name matching neither leaves the list empty and sets
        // no adapter.
        if(subcategory.getSelectsubcategory().equalsIgnoreCase("Mobile")) {
            for (int i = 0; i < Mobilebrand.length; i++) {
                // modelBrand is a shared field used as scratch, but a new object is created on
                // each iteration, so every list entry is distinct.
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(Mobilebrand[i]);
                arraylistBrand.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity)context,arraylistBrand,"OpenSans-Regular.ttf"));
        }
        if(subcategory.getSelectsubcategory().equalsIgnoreCase("Tablets")) {
            for (int i = 0; i < Tabletbrand.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(Tabletbrand[i]);
                arraylistBrand.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity)context, arraylistBrand, "OpenSans-Regular.ttf"));
        }

        // position indexes arraylistBrand, which is the same list the adapter was given, so rows
        // and entries line up.
        listviewBrand.setOnItemClickListener((parent, view,position, id)-> {
            dialog.dismiss();
            // Once a brand is chosen, the hint is set to "Brand" in code.
            input_layout_brand.setHint("Brand");
            editText_brand.setText(arraylistBrand.get(position).getBrand().toString());
        });


        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancel closes without touching the current brand value.
        canceldialogBrand.setOnClickListener((v) -> dialog.dismiss());
        dialog.show();
    }

    //******************************openProductTypeDialog***********************************
    private void openProductTypeDialog(String productType) {
        // Year picker reusing the brand dialog layout, shown with the default dialog theme rather
        // than full-screen. Only productType "Year" fills the list or handles clicks; any other
        // value gives an empty list under the layout's own title.
        arraylistYear.clear();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

        // Replaces the layout's title text for the year case.
        if(productType.equalsIgnoreCase("Year"))
            txt_ActionBar_dialogBrand.setText("Year of Purchase");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        if(productType.equalsIgnoreCase("Year")) {
            for (int i = 0; i < year.length; i++) {
                modelBrand = new ModelPostAdBrand();
                modelBrand.setBrand(year[i]);
                arraylistYear.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistYear, "OpenSans-Regular.ttf"));
        }

        // Any row click dismisses the dialog, but only the Year branch writes a value back.
        listviewBrand.setOnItemClickListener((parent, view,position, id)-> {
                dialog.dismiss();

                if(productType.equalsIgnoreCase("Year")) {
                    input_layout_year.setHint("Year of Purchase");
                    // The chosen row text becomes the year field, which submitData sends as
                    // "year".
                    editText_year.setText(arraylistYear.get(position).getBrand().toString());
                }
        });


        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closes without changing the current year value.
        canceldialogBrand.setOnClickListener((view) -> dialog.dismiss());
        dialog.show();
    }
}
