/*
 * Builds the heavy-equipment form for a business-and-industrial ad, checks its two required fields
 * and sends the finished listing to the server. The host calls getView first. It inflates the
 * layout, stores every widget in a field, applies fonts and wires listeners through setEvent.
 * checkData and submitData read those same fields, so they depend on getView having run. The
 * product type is picked from a fixed list in a full-screen dialog. submitData packs the form
 * values, the host's title and description, and the first user detail into a map, which goes with
 * the image list to SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.business_and_industrial;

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

public class HeavyEquipments implements CallBack
{
    /**
     * Must be an Activity at runtime, because getView and the picker adapter cast it to Activity.
     */
    Context context;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    View view;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    /**
     * The title and description widgets belong to the host screen; this class only reads their
     * text when submitting.
     */
    EditText title,desc;
    UserDetailModel userDetailModel;
    /**
     * Only stores references; no form views exist until getView is called.
     */
    public HeavyEquipments(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                           ArrayList<String> imagesList, ScrollView scrollView, EditText title,
                           EditText desc, UserDetailModel userDetailModel)
    {
        this.context=context;
        this.userDetailModel=userDetailModel;
        this.eventCallBack=eventCallBack;
        this.subcategory=subcategory;
        this.imagesList=imagesList;
        this.scrollView=scrollView;
        this.title=title;
        this.desc=desc;
    }

    /**
     * Widget references filled by getView; they stay null until then, so setEvent, checkData and
     * submitData must not run earlier.
     */
    TextView textView_required_details,textView_condition,textView_seller_type,textView_optional_details;
    TextInputLayout input_layout_price,input_layout_brand,input_layout_product_type;
    EditText editText_price,editText_brand,editText_product_type;
    RadioButton radioButton_used,radioButton_new,radioButton_individual,radioButton_dealer;
    RadioGroup radioGroup_condition,radioGroup_seller_type;
    Typeface typeface,typefaceSemiBold,typefaceBold;

    @Override
    public View getView()
    {
        // Inflated with no parent, so the caller attaches the returned view to its own container.
        view= ((Activity)context).getLayoutInflater().inflate(R.layout.view_bussiness_and_industrial,null);

        textView_required_details=(TextView)view.findViewById(R.id.textView_required_details);

        //price
        input_layout_price=(TextInputLayout)view.findViewById(R.id.input_layout_price);
        editText_price=(EditText)view.findViewById(R.id.editText_price);

        //condition
        textView_condition=(TextView)view.findViewById(R.id.textView_condition);
        radioGroup_condition=(RadioGroup)view.findViewById(R.id.radioGroup_condition);
        radioButton_used=(RadioButton)view.findViewById(R.id.radioButton_used);
        radioButton_new=(RadioButton)view.findViewById(R.id.radioButton_new);

        //seller type
        textView_seller_type=(TextView)view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type=(RadioGroup)view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual=(RadioButton)view.findViewById(R.id.radioButton_individual);
        radioButton_dealer=(RadioButton)view.findViewById(R.id.radioButton_dealer);

        //product type
        input_layout_product_type=(TextInputLayout)view.findViewById(R.id.input_layout_product_type);
        editText_product_type=(EditText)view.findViewById(R.id.editText_product_type);

        //optional details
        textView_optional_details=(TextView)view.findViewById(R.id.textView_optional_details);
        input_layout_brand=(TextInputLayout)view.findViewById(R.id.input_layout_brand);
        editText_brand=(EditText)view.findViewById(R.id.editText_brand);

        typeface= Typeface.createFromAsset(context.getAssets(),"OpenSans-Regular.ttf");
        typefaceSemiBold= Typeface.createFromAsset(context.getAssets(),"OpenSans-Semibold.ttf");
        typefaceBold= Typeface.createFromAsset(context.getAssets(),"OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);editText_price.setTypeface(typeface);
        textView_condition.setTypeface(typeface);radioButton_used.setTypeface(typeface);
        radioButton_new.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);input_layout_product_type.setTypeface(typeface);
        editText_product_type.setTypeface(typeface);textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_brand.setTypeface(typeface);editText_brand.setTypeface(typeface);

        setEvent();

        return view;
    }

    /**
     * Treats price and product type as missing when blank after trimming. The incoming flag
     * carries errors already found by earlier sections, so the view scrolls only to the first
     * problem on the page.
     */
    @Override
    public boolean checkData(boolean isError) {
        boolean isErr=isError;
        // Example: with isError false, a blank price and a filled product type, price turns red,
        // the view scrolls to price, product type gets its hint colour back, and the method
        // returns true.
        if(editText_price.getText().toString().trim().equals(""))
        {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
            // Scrolls only when no earlier error exists, so a caller passing true keeps the view
            // where the first failure was.
            if(!isErr)
            {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isErr = true;
        }
        else
        {
            // A filled field reverts to its hint colour, clearing any red left by an earlier
            // failed check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
        }

        if(editText_product_type.getText().toString().trim().equals(""))
        {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_product_type);
            // After a price error isErr is already true, so a second missing field is marked red
            // without a second scroll.
            if(!isErr)
            {
                Util.smoothScroll(scrollView, editText_product_type, 600);
            }
            isErr = true;
        }
        else
        {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(),input_layout_product_type);
        }

        // True when either this form or an earlier one found a problem; an incoming true is never
        // reset to false.
        return isErr;
    }

    /**
     * Any exception while building or sending is logged and reported to eventCallBack as an empty
     * response.
     */
    @Override
    public void submitData() {
        try
        {
            // getCheckedRadioButtonId gives -1 when nothing is checked; otherwise the button is
            // looked up in the inflated view so its label can be sent.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton =(RadioButton) view.findViewById(selectedId);
            int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
            RadioButton radioButtonCondition =(RadioButton) view.findViewById(selectedIdCondition);

            // This map becomes the request passed to SubmitPostData; its values are the raw widget
            // text, untrimmed.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Sent unchanged with every post, whatever the user entered.
            hashMap.put("priceselect","6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you",radioButton.getText().toString());
            hashMap.put("condition",radioButtonCondition.getText().toString());
            hashMap.put("product", editText_product_type.getText().toString());
            hashMap.put("brand_name", editText_brand.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Contact details come from the first entry of the user detail list; an empty list
            // throws and ends in the catch block.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State, city and landmark are constants here and are not read from any widget.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // The task gets the same callback and image list, so the host hears about completion
            // through eventCallBack.
            SubmitPostData submitPostData = new SubmitPostData(context,eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        }
        catch (Exception e)
        {
            Log.e("Exception",e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    //listner
    private void setEvent()
    {
        // Recolours the price layout as the user types, so the red mark goes away as soon as the
        // price is not blank.
        editText_price.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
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

        // Tapping the product type field opens the picker dialog.
        editText_product_type.setOnClickListener(v -> opentypeHeavyEquipmentsDialog());
    }

    /**
     * The backing list for the picker lives on the instance so the row click handler can map a
     * position back to its label.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
    ModelPostAdBrand modelBrand;
    /**
     * The ten product types offered in the picker, in the order the rows appear.
     */
    String typeHeavyEquipments[]={"Attachments","Backhoe Loader","Crawlers Dozers & Loaders",
            "EDM Machines","Excavators","Forklifts","Parts & Accessories","Scissor & Boom Lifts",
            "Skid Steer Loader","Other Equipments"};

    /**
     * Shows a full-screen list of product types that cannot be cancelled, and writes the chosen
     * one into editText_product_type.
     */
    private void opentypeHeavyEquipmentsDialog()
    {
        // Clearing first keeps the list at ten rows; without it, a second opening would append the
        // types again and show twenty.
        arraylistBrand.clear();

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // With cancel turned off, the back key does not close the dialog; in this code only a row
        // tap or the cancel icon does.
        dialog.setCancelable(false);


        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);

        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Product Type");


        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);


        for (int i = 0; i < typeHeavyEquipments.length; i++)
        {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeHeavyEquipments[i]);
            arraylistBrand.add(modelBrand);
        }

        // BrandAdapter shows plain text rows here; each ModelPostAdBrand carries one product type
        // in its brand field.
        listviewBrand.setAdapter(new BrandAdapter((Activity)context,arraylistBrand,"OpenSans-Regular.ttf"));

        // position indexes arraylistBrand directly, because the adapter was built from that list
        // in the same order.
        listviewBrand.setOnItemClickListener((parent, view1, position, id) -> {
            dialog.dismiss();
            // Sets the floating hint so the label stays above the chosen value.
            input_layout_product_type.setHint("Product Type");
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());
        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);

        // Closes without touching the field, so any earlier choice stays in place.
        canceldialogBrand.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}
