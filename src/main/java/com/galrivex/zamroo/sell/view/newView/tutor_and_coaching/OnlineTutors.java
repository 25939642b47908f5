/*
 * Builds the online-tutoring part of an ad form: a price field and a subject field, a check that
 * both are filled, and the upload of the whole ad through SubmitPostData. The caller must call
 * getView first. It inflates the layout and sets the widget and font fields that checkData,
 * submitData and the subject dialog all read. The price field re-colours itself as the user types.
 * Tapping the subject field opens a full-screen list dialog, and the chosen label is written back
 * into that field. Title, description, images and subcategory come from the caller, and the first
 * user-details entry fills the contact fields of the post.
 */
package com.galrivex.zamroo.sell.view.newView.tutor_and_coaching;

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

public class OnlineTutors implements CallBack{
    Context context;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    View view;
    ScrollView scrollView;
    EditText title,desc;
    UserDetailModel userDetailModel;
    TextView textView_required_details;
    TextInputLayout input_layout_price,input_layout_product_type;
    EditText editText_price,editText_product_type;
    Typeface typeface,typefaceSemiBold,typefaceBold;
    /**
     * Stores the parts shared with the rest of the form; scrollView is kept so checkData can
     * scroll to an empty field. None of this view's own widgets exist until getView runs.
     */
    public OnlineTutors(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                        ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context=context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack=eventCallBack;
        this.subcategory=subcategory;
        this.imagesList=imagesList;
        this.scrollView=scrollView;
        this.title=title;
        this.desc=desc;
    }
    @Override
    public View getView() {
        // Inflating with a null parent gives the unattached root of view_home_tutors, which is
        // returned below for the caller to place.
        view= ((Activity)context).getLayoutInflater().inflate(
                R.layout.view_home_tutors,null);
        textView_required_details =(TextView)view.findViewById(R.id.textView_required_details);
        input_layout_price =(TextInputLayout)view.findViewById(R.id.input_layout_price);
        editText_price=(EditText)view.findViewById(R.id.editText_price);
        input_layout_product_type =(TextInputLayout)view.findViewById(R.id.input_layout_product_type);
        editText_product_type=(EditText)view.findViewById(R.id.editText_product_type);
        // The subject field starts with the hint "Select Subjects"; the dialog changes it to
        // "Type" once a subject is picked.
        input_layout_product_type.setHint("Select Subjects");

        //create Typeface
        typeface=Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold=Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold=Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        //set Typeface
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        input_layout_product_type.setTypeface(typeface);
        editText_product_type.setTypeface(typeface);
        // Listeners are attached only after the lookups above, because setEvent uses
        // editText_price, input_layout_price and editText_product_type directly.
        setEvent();
        return view;
    }

    /**
     * Takes the error state of the fields checked before this view and returns it combined with
     * this view's result, so only the first empty field in the whole form is scrolled to. Example:
     * isError false and both fields empty gives a red price field with a scroll to it, then a red
     * subject field with no scroll, and true returned.
     */
    @Override
    public boolean checkData(boolean isError) {
        boolean isErr = isError;
        //check required field price is empty
        if(editText_price.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),
                    input_layout_price);
            // Scrolls only when no earlier field failed, so the form lands on the topmost problem
            // instead of jumping past it.
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isErr = true;
        } else
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),
                    input_layout_price);
        //check required field product type is empty
        if(editText_product_type.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),
                    input_layout_product_type);
            // Same rule here: this scroll happens only if neither an earlier view nor the price
            // check failed.
            if (!isErr) {
                Util.smoothScroll(scrollView, editText_product_type, 600);
            }
            isErr = true;
        } else
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(),
                    input_layout_product_type);
        return isErr;
    }

    /**
     * Does no checking itself, since validation lives in checkData. It sends each field's raw text
     * without trimming, so a price of " 5" goes out with its space. Any exception while building
     * the map or starting the task is logged and reported back through eventCallBack instead of
     * being thrown.
     */
    @Override
    public void submitData() {
        try{
            HashMap<String,String> hashMap=new HashMap<>();
            hashMap.put("category_id",subcategory.getCategoryId());
            hashMap.put("sub_cat_id",subcategory.getSubCategoryId());
            hashMap.put("title",title.getText().toString());
            // priceselect, state, city and landmark are fixed strings, the same for every post
            // from this view.
            hashMap.put("priceselect","6");
            hashMap.put("price",editText_price.getText().toString());
            hashMap.put("type",editText_product_type.getText().toString());
            hashMap.put("desc",desc.getText().toString());
            // Each contact field reads the first entry of the user-details list; an empty list
            // throws here and ends up in the catch below.
            hashMap.put("first_name",userDetailModel.getUserDetails().get(0).getFirstName()); // from login
            hashMap.put("email",userDetailModel.getUserDetails().get(0).getEmail()); // from login
            hashMap.put("mobile_no",userDetailModel.getUserDetails().get(0).getMobileNo()); // from login
            hashMap.put("state","17");
            hashMap.put("city","441");
            hashMap.put("landmark","");
            hashMap.put("cmdSubmit","Submit");
            SubmitPostData submitPostData=new SubmitPostData(context,eventCallBack,hashMap,imagesList);
            // Returns right after execute(), so the caller gets no result from this method about
            // whether the post went through.
            submitPostData.execute();
        }catch(Exception ex){
            Log.e("Exception",ex.toString());
            // Reports the failure with two empty strings and null, handing the same image list
            // back to the caller.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }
    //set Event when view is create
    private void setEvent(){
        // Only the price field gets live feedback; the subject field is re-coloured only by
        // checkData.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Uses the same trimmed-empty rule as checkData, so the colour while typing
                // matches what validation would show.
                if(editText_price.getText().toString().trim().equals("")){
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),
                            input_layout_price);
                } else
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),
                            input_layout_price);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Each tap builds and shows a new dialog.
        editText_product_type.setOnClickListener((View v) -> opentypeOnlineTutorsDialog());
    }
    /**
     * Backing list for the dialog's adapter, kept as a field so the item-click lambda can look up
     * the picked entry by position; modelBrand is only a scratch variable for filling it.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    ModelPostAdBrand modelBrand;
    /**
     * Subject labels shown in the dialog in this order; the picked label is copied as-is into the
     * subject field and sent as "type".
     */
    String[] typeOnlineTutors = {"Class 9th - 12th","Competetive Exams","Computer Software Training","Distance Education",
            "Engineering Entrance / IIT-JEE","Engineering Subjects","GRE / GMAT / TOEFL / IELTS","Job Training",
            "Law / Judiciary Coaching","MBA / BBA","Medical Entrance / AIPMT","Spoken English","Sports & Fitness","Other Online Training Institutes"};
    //select subject type dialog
    private void opentypeOnlineTutorsDialog(){
        // Cleared first because the list outlives each dialog; without this, every reopen would
        // append all the labels again.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does not close it; it closes only on an item pick or the
        // cancel image.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        // Relies on typefaceSemiBold from getView, another reason getView must run before the
        // field can be tapped.
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Subject Type");

        //Listview
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

        for (int i = 0; i < typeOnlineTutors.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeOnlineTutors[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand,"OpenSans-Regular.ttf"));
        // The lambda's view parameter shadows the field of the same name. position indexes
        // arraylistBrand, which matches the rows because the adapter was built from that same
        // list.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Picking again later just overwrites the text; the hint stays "Type".
            input_layout_product_type.setHint("Type");
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancel closes the dialog and leaves the subject field as it was.
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
