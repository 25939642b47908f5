/*
 * Builds and runs the washing-machine section of a sell-an-item form. The constructor starts a
 * background brand download for the subcategory. getView inflates and styles the form and wires
 * its listeners, checkData marks empty required fields, and submitData packs the form into a field
 * map for SubmitPostData. getView must run before checkData or submitData, because every widget
 * field stays null until then. The brand and year fields are filled only through a full-screen
 * pick-list dialog: brands come from arraylistProductType, which ShowMake fills on the main thread
 * once its download ends, and years come from a string-array resource.
 */
package com.galrivex.zamroo.sell.view.newView.home_and_garden;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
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

import com.galrivex.zamroo.JSONParser;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.BrandAdapter;
import com.galrivex.zamroo.postads.ModelPostAdBrand;
import com.galrivex.zamroo.postads.ModelPostAdProductType;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.postads.ProductTypeAdapter;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements CallBack's getView, checkData and submitData; the state they share is the widget
 * fields that getView assigns.
 */
public class WashingMachines implements CallBack {
    /**
     * Root of the inflated layout, set by getView; submitData looks up the checked radio buttons
     * through it.
     */
    View view;
    Context context;
    UserDetailModel userDetailModel;
    Typeface typeface,typefaceSemiBold,typefaceBold;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    /**
     * Title and description widgets supplied by the caller, read only in submitData.
     */
    EditText title,desc;
    //declaration section
    TextView textView_required_details,textView_condition,textView_seller_type,textView_type,textView_optional_details,textView_capacity;
    EditText editText_brand,editText_year,editText_price;
    TextInputLayout input_layout_brand,input_layout_year,input_layout_price;
    RadioGroup radioGroup_condition,radioGroup_seller_type,radioGroup_type,radioGroup_capacity;
    RadioButton radioButton_used,radioButton_new,radioButton_individual,radioButton_dealer,radioButton_fully_automatic,radioButton_semi_automatic,radioButton_1_5,radioButton_16_25,radioButton_25_35,radioButton_above_35;
    //declared for brand listview
    ArrayList<ModelPostAdProductType> arraylistProductType=new ArrayList<>();
    /**
     * Entries for the Year dialog, rebuilt each time that dialog opens.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand=new ArrayList<>();
    /**
     * Scratch reference reused while building year entries; each loop pass puts a new object in
     * it.
     */
    ModelPostAdBrand modelBrand;
    ScrollView scrollView;
    /**
     * Image paths passed on to SubmitPostData, and to eventCallBack on failure.
     */
    ArrayList<String> imagesList;
    /**
     * Year labels from R.array.year, shown in order as the Year dialog's choices.
     */
    String[] year;

    public WashingMachines(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel=userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList=imagesList;
        this.scrollView=scrollView;
        this.title=title;
        this.desc=desc;
        // The download starts before any view exists, and its brands reach arraylistProductType
        // only when it finishes, so a Brand dialog opened earlier lists fewer brands or none.
        ShowMake s = new ShowMake(AppConstant.url + "/get-brand/" + subcategory.getSubCategoryId());
        s.execute();
        year=context.getResources().getStringArray(R.array.year);
    }

    @Override
    public View getView() {
        // The cast requires context to be an Activity. Inflating with a null parent returns the
        // layout root itself, which is also kept in view for submitData's lookups.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_washing_machine, null);

        textView_required_details=(TextView)view.findViewById(R.id.textView_required_details);
        input_layout_price=(TextInputLayout)view.findViewById(R.id.input_layout_price);
        editText_price=(EditText)view.findViewById(R.id.editText_price);
        textView_condition=(TextView)view.findViewById(R.id.textView_condition);
        radioGroup_condition=(RadioGroup)view.findViewById(R.id.radioGroup_condition);
        radioButton_used=(RadioButton)view.findViewById(R.id.radioButton_used);
        radioButton_new=(RadioButton)view.findViewById(R.id.radioButton_new);
        textView_seller_type=(TextView)view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type=(RadioGroup)view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual=(RadioButton)view.findViewById(R.id.radioButton_individual);
        radioButton_dealer=(RadioButton)view.findViewById(R.id.radioButton_dealer);
        input_layout_brand=(TextInputLayout)view.findViewById(R.id.input_layout_brand);
        editText_brand=(EditText)view.findViewById(R.id.editText_brand);
        textView_type=(TextView)view.findViewById(R.id.textView_type);
        radioGroup_type=(RadioGroup)view.findViewById(R.id.radioGroup_type);
        radioButton_fully_automatic=(RadioButton)view.findViewById(R.id.radioButton_fully_automatic);
        radioButton_semi_automatic=(RadioButton)view.findViewById(R.id.radioButton_semi_automatic);
        textView_optional_details=(TextView)view.findViewById(R.id.textView_optional_details);
        input_layout_year=(TextInputLayout)view.findViewById(R.id.input_layout_year);
        editText_year=(EditText)view.findViewById(R.id.editText_year);
        textView_capacity=(TextView)view.findViewById(R.id.textView_capacity);
        radioGroup_capacity=(RadioGroup)view.findViewById(R.id.radioGroup_capacity);
        radioButton_1_5=(RadioButton)view.findViewById(R.id.radioButton_1_5);
        radioButton_16_25=(RadioButton)view.findViewById(R.id.radioButton_16_25);
        radioButton_25_35=(RadioButton)view.findViewById(R.id.radioButton_25_35);
        radioButton_above_35=(RadioButton)view.findViewById(R.id.radioButton_above_35);

        //apply typeface
        typeface=Typeface.createFromAsset(context.getAssets(),"OpenSans-Regular.ttf");
        typefaceSemiBold=Typeface.createFromAsset(context.getAssets(),"OpenSans-Semibold.ttf");
        typefaceBold=Typeface.createFromAsset(context.getAssets(),"OpenSans-Bold.ttf");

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
        textView_type.setTypeface(typeface);
        radioButton_fully_automatic.setTypeface(typeface);
        radioButton_semi_automatic.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_year.setTypeface(typeface);
        editText_year.setTypeface(typeface);
        textView_capacity.setTypeface(typeface);
        radioButton_1_5.setTypeface(typeface);
        radioButton_16_25.setTypeface(typeface);
        radioButton_25_35.setTypeface(typeface);
        radioButton_above_35.setTypeface(typeface);

        // Listeners are attached last because they reference the widgets found above.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        }else {
            // A valid field gets its layout color reset to the field's current hint color, which
            // clears any red left by an earlier check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
        }
        if (editText_brand.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_brand);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_brand, 900);
            }
            isError = true;
        }else {
            Util.setInputTextLayoutColor(editText_brand.getCurrentHintTextColor(),input_layout_brand);
        }
        // getCheckedRadioButtonId returns -1 when no button in the group is checked.
        if (radioGroup_type.getCheckedRadioButtonId() == -1) {
            textView_type.setTextColor(context.getResources().getColor(R.color.red));
            if (!isError) {
                Util.smoothScroll(scrollView,textView_type,700);
            }
            isError = true;
        }
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // Each group's checked id is turned back into its RadioButton so that the button's
            // label text is what gets sent.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            RadioButton radioButtonCapacity = null;
            // Capacity is optional: when the lookup finds no button, radioButtonCapacity stays
            // null and the capacity entry is left out below.
            int selectedIdCapacity=radioGroup_capacity.getCheckedRadioButtonId();
            if (selectedIdCapacity!=0){
                radioButtonCapacity = (RadioButton) view.findViewById(selectedIdCapacity);
            }
            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);
            int selectedIdType= radioGroup_type.getCheckedRadioButtonId();
            RadioButton radioButtonType = (RadioButton) view.findViewById(selectedIdType);

            // The user's name, email and mobile number come from the first entry of the user
            // details list.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you",radioButton.getText().toString());
            hashMap.put("condition",radioButtonCondition.getText().toString());
            hashMap.put("brand_name",editText_brand.getText().toString());
            hashMap.put("type ",radioButtonType.getText().toString());
            if (radioButtonCapacity!=null) {
                hashMap.put("capacity ", radioButtonCapacity.getText().toString());
            }
            hashMap.put("year",editText_year.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The map and image list go to SubmitPostData together with eventCallBack.
            SubmitPostData s = new SubmitPostData(context, eventCallBack,hashMap,imagesList);
            s.execute();

        } catch (Exception e) {
            // Any exception above is logged here and reported to eventCallBack with two empty
            // strings and a null third argument, so eventCallBack is still called. Examples are
            // getText on a null button from a group with nothing checked, or an empty user details
            // list.
            Log.e("Exception",e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Recolors the price layout on every change, so clearing the field turns it red at once
        // and typing removes the red without waiting for checkData.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
                }else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Brand and year are picked from lists rather than typed; a click opens the matching
        // pick-list dialog.
        editText_brand.setOnClickListener(v -> {
            openProductTypeDialog("Brand");
        });
        editText_year.setOnClickListener(v -> {
            openProductTypeDialog("Year");
        });
    }

    /**
     * brandtype chooses the dialog title, the list source and which field a tap fills, and it is
     * matched without regard to case.
     */
    private void openProductTypeDialog(String brandtype) {
        // Clearing first keeps the year list from growing each time the dialog reopens; with a
        // 10-entry year array, a second opening would otherwise list 20 rows.
        arraylistBrand.clear();

        //opening Brand dialog here
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);//creating custom dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);//layout for dialog
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;//theme for dialog
        dialog.setCancelable(false);//back button does not close the dialog

        TextView txt_ActionBar_dialogBrand=(TextView)dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        if (brandtype.equalsIgnoreCase("volume")){
            txt_ActionBar_dialogBrand.setText("Select Capacity");
        }else if(brandtype.equalsIgnoreCase("Brand")){
            txt_ActionBar_dialogBrand.setText("Select Brand");
        }else if(brandtype.equalsIgnoreCase("Year")){
            txt_ActionBar_dialogBrand.setText("Select Year of Purchase");
        }


        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);//listview for brands to select one of them

        if (brandtype.equalsIgnoreCase("Brand")) {
            // The adapter gets a copy of the brand list, so it shows whatever ShowMake has
            // added so far.
            listviewBrand.setAdapter(new ProductTypeAdapter((Activity) context, new ArrayList<>(arraylistProductType), "OpenSans-Regular.ttf"));//setting adapter for listview
        }else if (brandtype.equalsIgnoreCase("Year")){
            // One entry per year label in resource order, so list position i maps back to year[i].
            for (int i=0;i<year.length;i++){
                modelBrand=new ModelPostAdBrand();
                modelBrand.setBrand(year[i]);
                arraylistBrand.add(modelBrand);
            }
            listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));//setting adapter for listview

        }

        //listview click event
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();//dialog disappears on any selection
            if (brandtype.equalsIgnoreCase("Brand")) {
                input_layout_brand.setHint("Brand");
                // The tap reads the live arraylistProductType, not the adapter's copy. The two
                // line up because ShowMake only appends, so the copy is always a prefix of the
                // live list and position p names the same brand in both.
                String brand=arraylistProductType.get(position).getProductType().toString();//position for selecting specific item
                editText_brand.setText(brand);//adding selected brand name into the edittext for which this dialog appeared
            }else if(brandtype.equalsIgnoreCase("Year")){
                input_layout_year.setHint("Year of Purchase");
                // Reads the same arraylistBrand the adapter was given, so the position maps
                // straight to the year label.
                String brand=arraylistBrand.get(position).getBrand().toString();//position for selecting specific item
                editText_year.setText(brand);//adding selected year into the edittext for which this dialog appeared
            }
        });

        //cancel dialog on click
        ImageView canceldialogBrand=(ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Since the dialog is not cancelable, this image and a list tap are the only ways to close
        // it.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());

        dialog.show();//show dialog

    }

    //loads the brands of the subcategory
    class ShowMake extends AsyncTask<String, String, String> {
        /**
         * Stays null if the download throws; the parse below then fails on it, that failure is
         * caught, and loaded stays empty.
         */
        JSONObject json;
        String jsonurl;
        /**
         * Filled on the background thread and merged into arraylistProductType only in
         * onPostExecute, which AsyncTask runs on the main thread, so the shared list is not
         * touched from the worker thread.
         */
        ArrayList<ModelPostAdProductType> loaded = new ArrayList<>();
        /**
         * The URL is fixed here; any arguments passed to execute are ignored.
         */
        public ShowMake(String jsonurl) {
            this.jsonurl = jsonurl;
        }

        /**
         * Expects an object with a Brand array whose items hold brand_id and brand_name as
         * strings. A bad item ends the loop but keeps the brands parsed before it. Always returns
         * null, and the result is not used.
         */
        protected String doInBackground(String... args) {

            try {
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            try {

                JSONArray listing = json.getJSONArray("Brand");
                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);

                    //storing information into respective models
                    String BrandId = c.getString("brand_id");
                    String BrandName = c.getString("brand_name");

                    ModelPostAdProductType modelproductType=new ModelPostAdProductType();
                    modelproductType.setProductType(BrandName);
                    modelproductType.setBrandId(BrandId);

                    loaded.add(modelproductType);

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Appends the whole batch in one step; a failed download adds nothing, and the Brand
         * dialog then stays empty.
         */
        protected void onPostExecute(String result) {

            arraylistProductType.addAll(loaded);
            super.onPostExecute(result);

        }
    }
}
