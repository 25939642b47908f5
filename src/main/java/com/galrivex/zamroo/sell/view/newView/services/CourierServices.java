/*
 * Builds and drives the price and seller-type section of a courier service ad form, then posts the
 * ad. The owner must call getView first, because it inflates the layout, binds every widget field
 * and attaches the live price check; checkData and submitData read those fields and fail without
 * them. checkData marks a blank price red and takes a running error flag, so several form sections
 * can be checked in turn. submitData merges the title, description, price, checked seller type,
 * first user profile and fixed location values into one map and passes it with the image list to
 * SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.services;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class CourierServices implements CallBack {

    /**
     * Root of the last inflated layout; submitData looks up the checked radio button inside it, so
     * it must be the view that getView returned.
     */
    View view;
    private EditText editText_price,title,desc;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual, radioButton_agency;
    private TextView textView_required_details, textView_sellerType;
    private TextInputLayout input_layout_price;
    private Typeface typeface,typefaceSemiBold,typefaceBold;
    private Context context;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private ScrollView scrollView;

    /**
     * The title and description widgets come from the caller's screen and are only read at submit
     * time; this class never writes to them.
     */
    public CourierServices(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText etTitle, EditText etDescription,UserDetailModel userDetailModel) {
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
        // Because of the cast, context must be an Activity or this throws ClassCastException. Each
        // call inflates a new layout and rebinds all fields, so checkData and submitData act on
        // the view returned last.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_technicians, null);

        textView_required_details = (TextView)view.findViewById(R.id.textView_required_details);
        input_layout_price=(TextInputLayout)view.findViewById(R.id.input_layout_price);
        editText_price=(EditText) view.findViewById(R.id.editText_price);
        textView_sellerType=(TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type=(RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual=(RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_agency=(RadioButton) view.findViewById(R.id.radioButton_agency);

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


        // Must run after the fields above are bound, since the watcher it adds reads
        // editText_price and input_layout_price.
        setEvent();

        return view;
    }


    /**
     * isError is the flag gathered by earlier checks: it comes back unchanged when the price is
     * filled, and as true when it is blank. Only the first error scrolls, so checkData(false) with
     * a blank price scrolls to the price and returns true, while checkData(true) with the same
     * blank price only colors it red.
     */
    @Override
    public boolean checkData(boolean isError) {
        boolean changflage=isError;


        // Trimming makes a price of only spaces count as empty.
        if(editText_price.getText().toString().trim().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
            if (!changflage) {
                Util.smoothScroll(scrollView,editText_price,500);
            }
            changflage=true;
        }else {
            // Resetting to the hint color clears any red left by an earlier failed check or
            // keystroke.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
        }

        return changflage;
    }

    /**
     * Builds the request from the widgets as they are now, with no validation of its own; a blank
     * price is sent as an empty string.
     */
    @Override
    public void submitData() {
        try {
            // With no seller type checked, the id is -1, findViewById returns null and rb.getText
            // throws below; the catch logs it and reports the failure to eventCallBack, so nothing
            // is sent.
            int id = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton rb = (RadioButton) view.findViewById(id);

            HashMap<String,String> post_detail_hash=new HashMap<>();

            //send post detail
            post_detail_hash.put("category_id", subcategory.getCategoryId());
            post_detail_hash.put("sub_cat_id", subcategory.getSubCategoryId());
            post_detail_hash.put("title", title.getText().toString());
            // Fixed literal sent with every courier post, whatever price is typed.
            post_detail_hash.put("priceselect", "6");
            post_detail_hash.put("price", editText_price.getText().toString());
            post_detail_hash.put("you", rb.getText().toString());
            post_detail_hash.put("desc", desc.getText().toString());


            //send user profile detail
            post_detail_hash.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            post_detail_hash.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            post_detail_hash.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State, city and landmark are constants rather than user input, so every post carries
            // the same location.
            post_detail_hash.put("state", "17");
            post_detail_hash.put("city", "441");
            post_detail_hash.put("landmark", "");
            post_detail_hash.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, post_detail_hash, imagesList);
            submitPostData.execute();

        }catch (Exception e){
            // Any exception while building the map ends here: the callback gets empty strings, a
            // null and the same image list, and SubmitPostData is never started.
            Log.e("Exception",e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    /**
     * Recolors the price field on each keystroke, so it turns red as soon as it is emptied and
     * returns to normal once a non-blank character is typed, without waiting for checkData.
     */
    private void setEvent(){
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(editText_price.getText().toString().trim().equals("")){
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
                }else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
