/*
 * Builds the arts-and-collectibles section of a sell form, where price is the only field checked
 * and the seller type is read from a radio group. getView inflates the layout, binds the widgets,
 * sets fonts and attaches a text watcher to the price field. checkData and submitData use those
 * bound fields, so getView must come first. submitData merges the price and the chosen seller type
 * with the shared title, description and the first user's contact details, then hands the map and
 * images to SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.arts_and_collectibles;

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

public class ArtCollectible implements CallBack
{
    private Context context;
    /**
     * Kept so submitData can find the checked seller-type button by its id.
     */
    private View view;


    //edit text
    private EditText editText_price;


    //textview
    private TextView textView_required_details;
    private TextView textView_seller_type;

    //radio button
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual;
    private RadioButton radioButton_dealer;

    //view
    private TextInputLayout input_layout_price;

    //interface object
    private EventCallBack eventCallBack;

    //Typeface
    private Typeface typeface;
    private Typeface typefaceSemiBold;
    private Typeface typefaceBold;


    //get bundle data
    private ModelSelectSubcategory subcategory;
    /**
     * Passed unchanged to SubmitPostData, or to the callback when building the request fails.
     */
    private ArrayList<String> imagesList;

    private ScrollView scrollView;

    private EditText title;
    private EditText desc;
    private UserDetailModel userDetailModel;


    //constructor
    public ArtCollectible(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc,UserDetailModel userDetailModel)
    {
        // Only stores references; widgets are bound later in getView.
        this.context=context;
        this.eventCallBack=eventCallBack;
        this.subcategory=subcategory;
        this.imagesList=imagesList;
        this.scrollView=scrollView;
        this.title=title;
        this.desc=desc;
        this.userDetailModel=userDetailModel;
    }

    //inflate the form view and return it
    @Override
    public View getView()
    {
        //initialize view
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_arts_and_collectibles, null);


        //initialize textview
        textView_required_details=(TextView)view.findViewById(R.id.textView_required_details);
        textView_seller_type=(TextView)view.findViewById(R.id.textView_seller_type);

        //initlize radio button
        radioGroup_seller_type=(RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual=(RadioButton)view.findViewById(R.id.radioButton_individual);
        radioButton_dealer=(RadioButton)view.findViewById(R.id.radioButton_dealer);

        //initialize edittext
        editText_price=(EditText)view.findViewById(R.id.editText_price);


        //initialize view
        input_layout_price=(TextInputLayout)view.findViewById(R.id.input_layout_price);

        //Load Fonts
        typeface = Typeface.createFromAsset(context.getAssets(),"OpenSans-Regular.ttf");
        typefaceSemiBold= Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold=Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        //set font to textview
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);

        // setEvent needs editText_price and input_layout_price, so it runs after both are bound.
        setEvent();

        return view;
    }

    //check data is set or not
    @Override
    public boolean checkData(boolean isError)
    {
        // isError is passed along from earlier sections, and scrolling happens only if no earlier
        // field failed, so the view moves to the first empty field of the whole form. Example: the
        // caller passes true and price is empty, so the field turns red, nothing scrolls and true
        // is returned. If the caller passes false and price is "12", the colour is reset and false
        // is returned.
        if(editText_price.getText().toString().trim().equals(""))
        {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
            if(!isError)
            {
                Util.smoothScroll(scrollView,editText_price,500);
            }
            isError=true;
        }

        else
        {
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
        }

        return isError;
    }

    //submit data
    @Override
    public void submitData()
    {
        // A failure is logged and reported to eventCallBack. No request is sent.
        try
        {
            // If neither button is checked the id is -1 and findViewById gives null. getText then
            // throws into the catch block, so no request is sent.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            HashMap<String,String> hashMap=new HashMap<>();
            hashMap.put("category_id",subcategory.getCategoryId());
            hashMap.put("sub_cat_id",subcategory.getSubCategoryId());
            hashMap.put("title",title.getText().toString());
            hashMap.put("priceselect","6");
            hashMap.put("price",editText_price.getText().toString());
            // The selected button's label text is what gets sent as the seller type, so its
            // wording in the layout is the value submitted.
            hashMap.put("you",radioButton.getText().toString());
            hashMap.put("desc",desc.getText().toString());
            hashMap.put("first_name",userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email",userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no",userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("whatsapp","1");
            hashMap.put("state","17");
            hashMap.put("city","441");
            hashMap.put("landmark","");
            hashMap.put("cmdSubmit","Submit");

            SubmitPostData submitPostData=new SubmitPostData(context,eventCallBack,hashMap,imagesList);
            submitPostData.execute();




        }
        catch(Exception e)
        {
            Log.e("Exception",e.toString());
            // The failure is reported with two empty strings, null and the untouched image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }

    //highlight the price field while it is empty
    private void setEvent()
    {
        editText_price.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Runs on every edit, so the red highlight set by checkData clears as soon as
                // non-blank text is typed and comes back if the field is emptied. Whitespace-only
                // text counts as empty here, the same as in checkData.
                if(editText_price.getText().toString().trim().equals(""))
                {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);

                }
                else
                {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }
}
