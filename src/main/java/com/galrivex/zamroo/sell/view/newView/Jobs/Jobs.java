/*
 * Builds the job-listing section of a sell form, checks its required fields and sends them as a
 * post. getView inflates the layout, binds every widget into fields, applies fonts and hooks the
 * job type field to a full-screen picker dialog. checkData and submitData then read those same
 * fields, so getView has to run before either. checkData colours empty required fields red and
 * scrolls to the first one. submitData merges this section's values with the shared title,
 * description and user details into a form map for SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.Jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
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

public class Jobs implements CallBack
{
    /**
     * context is cast to Activity both for layout inflation and for the picker adapter, so it must
     * be an Activity.
     */
    private Context context;
    /**
     * Root of the inflated form, kept so submitData can look up the checked radio button by its
     * id.
     */
    private View view;

    //radio Group
    private RadioGroup radioGroup_advertised_by;

    //edit text
    private EditText editText_job_type;
    private EditText editText_timing;
    private EditText editText_exp;
    private EditText editText_skills;
    private EditText editText_price;
    private EditText editText_job_location;

    //textview
    private TextView textView_required_details;
    private TextView textView_advertised_by;
    private TextView textView_optional_details;

    //radio button
    private RadioButton radioButton_company;
    private RadioButton radioButton_agency;
    private RadioButton radioButton_candidate;

    //view
    private TextInputLayout input_layout_job_type;
    private TextInputLayout input_layout_timing;
    private TextInputLayout input_layout_exp;
    private TextInputLayout input_layout_skills;
    private TextInputLayout input_layout_price;
    private TextInputLayout input_layout_job_location;


    //Typeface
    private Typeface typeface;
    private Typeface typefaceSemiBold;
    private Typeface typefaceBold;

    //interface object
    private EventCallBack eventCallBack;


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

    //model
    ModelPostAdBrand modeljobType;

    //arraylist
    ArrayList<ModelPostAdBrand> arraylistBrand=new ArrayList<ModelPostAdBrand>();


    //constructor
    public Jobs(Context context,EventCallBack eventCallBack,ModelSelectSubcategory subcategory,ArrayList<String> imagesList,ScrollView scrollView,EditText title,EditText desc,UserDetailModel userDetailModel)
    {
        // Only stores references; no widget exists until getView is called.
        this.context=context;
        this.userDetailModel=userDetailModel;
        this.eventCallBack=eventCallBack;
        this.subcategory=subcategory;
        this.imagesList=imagesList;
        this.scrollView=scrollView;
        this.title=title;
        this.desc=desc;
    }

    //inflate the form view and return it
    @Override
    public View getView()
    {
        //initialize view
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_jobs, null);

        //initialize textview
        textView_required_details=(TextView)view.findViewById(R.id.textView_required_details);
        textView_advertised_by=(TextView)view.findViewById(R.id.textView_advertised_by);
        textView_optional_details=(TextView)view.findViewById(R.id.textView_optional_details);

        //initlaize radio group
        radioGroup_advertised_by=(RadioGroup) view.findViewById(R.id.radioGroup_advertised_by);

        //initlize radio button
        radioButton_company=(RadioButton)view.findViewById(R.id.radioButton_company);
        radioButton_agency=(RadioButton)view.findViewById(R.id.radioButton_agency);
        radioButton_candidate=(RadioButton)view.findViewById(R.id.radioButton_candidate);

        //initialize edittext
        editText_job_type=(EditText)view.findViewById(R.id.editText_job_type);
        editText_timing=(EditText)view.findViewById(R.id.editText_timing);
        editText_exp=(EditText)view.findViewById(R.id.editText_exp);
        editText_skills=(EditText)view.findViewById(R.id.editText_skills);
        editText_price=(EditText)view.findViewById(R.id.editText_price);
        editText_job_location=(EditText)view.findViewById(R.id.editText_job_location);


        //initialize view
        input_layout_job_type=(TextInputLayout)view.findViewById(R.id.input_layout_job_type);
        input_layout_timing=(TextInputLayout)view.findViewById(R.id.input_layout_timing);
        input_layout_exp=(TextInputLayout)view.findViewById(R.id.input_layout_exp);
        input_layout_skills=(TextInputLayout)view.findViewById(R.id.input_layout_skills);
        input_layout_price=(TextInputLayout)view.findViewById(R.id.input_layout_price);
        input_layout_job_location=(TextInputLayout)view.findViewById(R.id.input_layout_job_location);

        //Load Fonts
        typeface = Typeface.createFromAsset(context.getAssets(),"OpenSans-Regular.ttf");
        typefaceSemiBold= Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold=Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        //set font to textview
        textView_required_details.setTypeface(typefaceSemiBold);
        textView_advertised_by.setTypeface(typeface);
        radioButton_company.setTypeface(typeface);
        radioButton_agency.setTypeface(typeface);
        radioButton_candidate.setTypeface(typeface);

        input_layout_job_type.setTypeface(typeface);
        editText_job_type.setTypeface(typeface);

        input_layout_timing.setTypeface(typeface);
        editText_timing.setTypeface(typeface);


        input_layout_exp.setTypeface(typeface);
        editText_exp.setTypeface(typeface);

        input_layout_skills.setTypeface(typeface);
        editText_skills.setTypeface(typeface);

        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);

        textView_optional_details.setTypeface(typefaceSemiBold);

        input_layout_job_location.setTypeface(typeface);
        editText_job_location.setTypeface(typeface);

        //set listener on job type field
          setEvent();

        return view;
    }

    //check data is set or not
    @Override
    public boolean checkData(boolean isError)
    {

        // isError carries the result of earlier checks from the caller. A field is scrolled to
        // only while isError is still false, so only the first empty field across the whole form
        // is brought into view. Fields are tested in the order price, job type, timing,
        // experience, skills; location is not checked. Example: the caller passes false, price is
        // filled, and job type and timing are empty. Job type turns red and is scrolled to, timing
        // turns red without scrolling, and true is returned.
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
            // A filled field is reset to its hint colour, which clears red left from an earlier
            // failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
        }

        if(editText_job_type.getText().toString().trim().equals(""))
        {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_job_type);
            if(!isError)
            {
                Util.smoothScroll(scrollView,editText_job_type,600);
            }
            isError=true;
        }

        else
        {
            Util.setInputTextLayoutColor(editText_job_type.getCurrentHintTextColor(),input_layout_job_type);
        }

        if(editText_timing.getText().toString().trim().equals(""))
        {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_timing);
            if(!isError)
            {
                Util.smoothScroll(scrollView,editText_timing,700);
            }
            isError=true;
        }

        else
        {
            Util.setInputTextLayoutColor(editText_timing.getCurrentHintTextColor(),input_layout_timing);
        }

        if(editText_exp.getText().toString().trim().equals(""))
        {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_exp);
            if(!isError)
            {
                Util.smoothScroll(scrollView,editText_exp,800);
            }
            isError=true;
        }

        else
        {
            Util.setInputTextLayoutColor(editText_exp.getCurrentHintTextColor(),input_layout_exp);
        }

        if(editText_skills.getText().toString().trim().equals(""))
        {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_skills);
            if(!isError)
            {
                Util.smoothScroll(scrollView,editText_skills,900);
            }
            isError=true;
        }

        else
        {
            Util.setInputTextLayoutColor(editText_skills.getCurrentHintTextColor(),input_layout_skills);
        }



        // True if the caller already had an error or any field here was empty; a passed-in true is
        // never turned back to false.
        return isError;
    }

    //submit data
    @Override
    public void submitData()
    {
        // Any failure below is logged and reported to eventCallBack. No request is sent.
        try
        {
            // With no button checked the id is -1 and findViewById returns null. The getText call
            // on it below then throws, which ends in the catch block without sending anything.
            int selectedId = radioGroup_advertised_by.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            HashMap<String,String> hashMap=new HashMap<>();
            // Values are sent as typed, without trimming; the trim in checkData only decides
            // whether a field counts as empty.
            hashMap.put("category_id",subcategory.getCategoryId());
            hashMap.put("sub_cat_id",subcategory.getSubCategoryId());
            hashMap.put("title",title.getText().toString());

            hashMap.put("price",editText_price.getText().toString());
            hashMap.put("priceselect","6");
            hashMap.put("timings",editText_timing.getText().toString());
            hashMap.put("advertised",radioButton.getText().toString());
            hashMap.put("location",editText_job_location.getText().toString());

            hashMap.put("type",editText_job_type.getText().toString());
            hashMap.put("skill",editText_skills.getText().toString());
            hashMap.put("yer",editText_exp.getText().toString());
            hashMap.put("month","");

            hashMap.put("desc",desc.getText().toString());
            // Contact data comes from the first entry of the user details list; an empty list
            // makes get(0) throw into the catch block.
            hashMap.put("first_name",userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email",userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no",userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state","17");
            hashMap.put("city","441");
            hashMap.put("landmark","");
            hashMap.put("cmdSubmit","Submit");


            // SubmitPostData gets the same callback and image list that the catch branch below
            // uses.
            SubmitPostData submitPostData=new SubmitPostData(context,eventCallBack,hashMap,imagesList);
            submitPostData.execute();
        }
        catch(Exception e)
        {
            Log.e("Exception",e.toString());
            // The failure is reported with two empty strings, null and the original image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }


    //open the job type picker when the job type field is clicked
    private void setEvent()
    {
        // setEvent is called from getView after editText_job_type is bound; calling it earlier
        // would hit a null field.
        editText_job_type.setOnClickListener(v -> openJobTypeDialog());

    }

    /**
     * Six fixed job types shown in the picker; the chosen string itself is what gets sent under
     * the key "type".
     */
    String[] listTypeJob= {"Full Time Job","Part Time Job","Freelancer","Contract","Internship","Volunteer"};
    private void openJobTypeDialog()
    {
        // The list is a field, so without this clear each opening would append another six entries
        // to the picker.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations=R.style.DialogTheme;
        // Not cancelable, so the back key does not close it; only picking an item or tapping the
        // cancel icon dismisses it.
        dialog.setCancelable(false);


        TextView txt_ActionBar_dialogBrand=(TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Job Type");

        ListView listviewBrand=(ListView) dialog.findViewById(R.id.listview_dialog_brand);

        for(int i=0;i<listTypeJob.length;i++)
        {
            // Each type string is wrapped in a ModelPostAdBrand so that BrandAdapter and the brand
            // picker layout can show it.
            modeljobType=new ModelPostAdBrand();
            modeljobType.setBrand(listTypeJob[i]);
            arraylistBrand.add(modeljobType);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity)context, arraylistBrand,"OpenSans-Regular.ttf"));
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            input_layout_job_type.setHint("Type");
            // The chosen text goes into the field, where checkData and submitData read it.
            // position indexes arraylistBrand, which is the same list the adapter shows, in the
            // same order.
            editText_job_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand=(ImageView)dialog.findViewById(R.id.cancel_dialogBrand);
        canceldialogBrand.setOnClickListener(v -> dialog.dismiss());


        dialog.show();
    }










}
