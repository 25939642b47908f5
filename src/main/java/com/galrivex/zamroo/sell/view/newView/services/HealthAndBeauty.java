/*
 * Builds and drives the price, seller-type and service-type section of a health and beauty ad
 * form, then posts the ad. getView inflates the layout, binds the widgets and wires two events: a
 * live recolor of the price field, and a click on the type field that opens a full-screen picker
 * built from typeHealthBeauty. The picked entry is written into the type field, which checkData
 * then requires along with the price. submitData reads all fields, adds the first user profile and
 * fixed location values, and passes the map and image list to SubmitPostData; if any exception
 * occurs, it reports failure through eventCallBack instead.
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

public class HealthAndBeauty implements CallBack {

    /**
     * Root of the last inflated layout; submitData finds the checked seller radio button inside
     * it.
     */
    View view;
    /**
     * Rows shown in the picker. They are rebuilt from typeHealthBeauty each time the dialog opens,
     * and the clicked position indexes into this list to get the chosen text.
     */
    ArrayList<ModelPostAdBrand> arrayHealthBeautyType = new ArrayList<>();
    /**
     * Fixed choices for the type field, shown in the picker in this order.
     */
    String[] typeHealthBeauty = {"Beauticians", "Parlours & Saloons", "Photographer"};

    private EditText editText_price,title,desc,editText_select_type;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual, radioButton_agency;
    private TextView textView_required_details, textView_sellerType;
    private TextInputLayout input_layout_price,input_layout_select_type;
    private Typeface typeface,typefaceSemiBold,typefaceBold;
    private Context context;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    /**
     * Holder reused while filling arrayHealthBeautyType; each loop pass assigns a new object, so
     * the rows never share one instance.
     */
    ModelPostAdBrand modelBrand;

    /**
     * Title and description come from the caller's screen and are only read in submitData.
     */
    public HealthAndBeauty(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText etTitle, EditText etDescription, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel=userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = etTitle;
        this.desc = etDescription;
    }

    @Override
    public View getView() {
        // Context must be an Activity because of the cast; each call inflates a new layout and
        // rebinds all fields.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_health_and_beauty, null);

        textView_required_details = (TextView)view.findViewById(R.id.textView_required_details);
        input_layout_price=(TextInputLayout)view.findViewById(R.id.input_layout_price);
        editText_price=(EditText) view.findViewById(R.id.editText_price);
        textView_sellerType=(TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type=(RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual=(RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_agency=(RadioButton) view.findViewById(R.id.radioButton_agency);
        input_layout_select_type=(TextInputLayout)view.findViewById(R.id.input_layout_select_type);
        editText_select_type=(EditText) view.findViewById(R.id.editText_select_type);


        typeface= Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold= Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold= Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        //set fonts
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_sellerType.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_agency.setTypeface(typeface);
        input_layout_select_type.setTypeface(typeface);
        editText_select_type.setTypeface(typeface);


        // Runs after binding because both listeners use the bound price and type widgets.
        setEvent();
        return view;
    }

    /**
     * isError carries the result of earlier checks, and each blank field is colored red. Only the
     * first blank field in the whole chain is scrolled to. With isError false, a filled price and
     * a blank type, the price color is reset, the type field turns red and is scrolled to with
     * 600, and true is returned. With isError already true, both fields are only recolored.
     */
    @Override
    public boolean checkData(boolean isError) {
        boolean changflage = isError;

        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            // changflage still holds the incoming value here, so a blank price scrolls only when
            // no earlier section failed.
            if (!changflage) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            changflage = true;
        } else {
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_select_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_select_type);
            // changflage is also true by now if the price was blank, so the type field never
            // scrolls when the price field already did.
            if (!changflage) {
                Util.smoothScroll(scrollView, editText_select_type, 600);
            }
            changflage = true;
        } else {
            Util.setInputTextLayoutColor(editText_select_type.getCurrentHintTextColor(), input_layout_select_type);
        }


        return changflage;
    }

    /**
     * Reads every field at call time without validating; the type value is whatever text the
     * picker last placed in editText_select_type.
     */
    @Override
    public void submitData() {
        try{

            int id = radioGroup_seller_type.getCheckedRadioButtonId();
            // rb is null when no seller type is checked, so rb.getText below throws and the catch
            // reports failure instead of posting.
            RadioButton rb = (RadioButton) view.findViewById(id);

            HashMap<String,String> post_detail_hash=new HashMap<>();

            //send post detail
            post_detail_hash.put("category_id", subcategory.getCategoryId());
            post_detail_hash.put("sub_cat_id", subcategory.getSubCategoryId());
            post_detail_hash.put("title",  title.getText().toString());
            // Fixed literal sent with every post, not derived from the typed price.
            post_detail_hash.put("priceselect", "6");
            post_detail_hash.put("price", editText_price.getText().toString());
            post_detail_hash.put("you", rb.getText().toString());
            // The picked service type is sent under its own key, next to the seller type.
            post_detail_hash.put("type", editText_select_type.getText().toString());
            post_detail_hash.put("desc", desc.getText().toString());

            //send user profile detail
            post_detail_hash.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            post_detail_hash.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            post_detail_hash.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // Location values are constants, so the state, city and landmark of the post never
            // depend on input.
            post_detail_hash.put("state", "17");
            post_detail_hash.put("city", "441");
            post_detail_hash.put("landmark", "");
            post_detail_hash.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, post_detail_hash, imagesList);
            submitPostData.execute();
        }catch (Exception e){
            // Failure path: the callback receives empty strings, a null and the same image list,
            // and SubmitPostData is never started.
            Log.e("Exception",e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Attaches both listeners: the price watcher recolors the price on every keystroke, and a
     * click on the type field opens the picker.
     */
    private void setEvent(){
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

        // Each tap builds and shows a new dialog rather than reusing one.
        editText_select_type.setOnClickListener(v -> opentypeHealthBeautyDialog());
    }

    private void opentypeHealthBeautyDialog() {
        // Clearing first keeps the list at three rows; without it, each opening would append three
        // more copies.
        arrayHealthBeautyType.clear();
        // A new full-screen dialog without a title bar; because of setCancelable(false) below,
        // back and outside taps do not close it, so only a row pick or the cancel image does.
        Dialog dialogSelectHealthBeautyType = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogSelectHealthBeautyType.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSelectHealthBeautyType.setContentView(R.layout.dialog_brand);
        dialogSelectHealthBeautyType.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialogSelectHealthBeautyType.setCancelable(false);


        TextView txt_ActionBar_dialogBrand = (TextView) dialogSelectHealthBeautyType.findViewById(R.id.txt_ActionBar_dialogBrand);
        // typefaceSemiBold is set in getView, which has always run before this click can happen,
        // because the listener is attached from there.
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Type");

        ListView listviewBrand = (ListView) dialogSelectHealthBeautyType.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typeHealthBeauty.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeHealthBeauty[i]);
            arrayHealthBeautyType.add(modelBrand);
        }
        // BrandAdapter shows plain strings here by wrapping each choice in a ModelPostAdBrand.
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arrayHealthBeautyType, "OpenSans-Regular.ttf"));
        // The lambda's view is the clicked row, not the view field. position maps directly into
        // arrayHealthBeautyType, so the second row writes Parlours & Saloons into the type field
        // after the dialog is dismissed.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialogSelectHealthBeautyType.dismiss();
            input_layout_select_type.setHint("Select Type");
            editText_select_type.setText(arrayHealthBeautyType.get(position).getBrand().toString());
        });

        // Cancelling closes the dialog without touching the field, so an earlier choice, or a
        // blank, stays as it was.
        ImageView canceldialogBrand = (ImageView) dialogSelectHealthBeautyType.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(v -> dialogSelectHealthBeautyType.dismiss());

        dialogSelectHealthBeautyType.show();

    }
}
