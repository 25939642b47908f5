/*
 * Builds the input form for a land or plot sale ad, checks it, and sends it with the ad's images.
 * getView must run first, because it inflates the layout, binds every view field, sets fonts and
 * wires the listeners that checkData and submitData depend on. The land type is not typed in. It
 * is picked from a full-screen dialog listing the entries of typeLands, which writes the choice
 * into editText_type. submitData gathers the form, the shared title and description fields and the
 * first user record into a string map and passes it, with imagesList and eventCallBack, to
 * SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.real_estate;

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

public class LandAndPlotsForSale implements CallBack {
    Context context;
    EditText editText_price;
    EditText editText_type;
    TextInputLayout input_layout_price;
    TextInputLayout input_layout_type;
    RadioGroup radioGroup_seller_type;
    TextView textView_seller_type;
    TextView textView_required_details;
    RadioButton radioButton_individual;
    RadioButton radioButton_dealer;
    ScrollView scrollView;
    View view;

    Typeface typeface;
    Typeface typefaceSemiBold;
    Typeface typefaceBold;

    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    EventCallBack eventCallBack;
    UserDetailModel userDetailModel;
    EditText title;
    EditText desc;

   /**
    * Models shown in the land type dialog. opentypeLandsDialog clears and refills this list on
    * each opening, so opening the dialog twice still shows three rows, not six.
    */
   ArrayList<ModelPostAdBrand> arraylistLandType = new ArrayList<>();
   ModelPostAdBrand modelMake;
   /**
    * Labels offered in the dialog, in display order. A tapped row's position indexes the list
    * built from these, so that row's text is what lands in editText_type.
    */
   String[] typeLands =
            {
            "Agricultural Land",
            "Residential Land",
            "Commercial Land"
    };

    /**
     * Only stores references. No view exists until getView runs, so calling checkData or
     * submitData before getView would hit null fields.
     */
    public LandAndPlotsForSale(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                               ArrayList<String> imagesList, ScrollView scrollView,EditText title,EditText desc,
                               UserDetailModel userDetailModel) {
        this.context = context;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.userDetailModel = userDetailModel;
        this.title = title;
        this.desc = desc;
    }
    @Override
    public View getView() {
      // Inflated with no parent and kept in the view field, because submitData later searches it
      // for the checked seller type button.
      view = ((Activity)context).getLayoutInflater().inflate(R.layout.view_land_and_plot_for_sale,null);

      textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
      input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
      editText_price = (EditText) view.findViewById(R.id.editText_price);
      textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
      radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
      radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
      radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);

      // Fonts are read from the app's assets on every getView call. The semibold one is also
      // reused for the dialog title.
      typeface = Typeface.createFromAsset(context.getAssets(),"OpenSans-Regular.ttf");
      typefaceSemiBold = Typeface.createFromAsset(context.getAssets(),"OpenSans-Semibold.ttf");
      typefaceBold = Typeface.createFromAsset(context.getAssets(),"OpenSans-Bold.ttf");

      input_layout_type = (TextInputLayout) view.findViewById(R.id.input_layout_type);
      editText_type = (EditText) view.findViewById(R.id.editText_type);

      textView_required_details.setTypeface(typefaceSemiBold);
      input_layout_price.setTypeface(typeface);
      editText_price.setTypeface(typeface);
      textView_seller_type.setTypeface(typeface);
      radioButton_individual.setTypeface(typeface);
      radioButton_dealer.setTypeface(typeface);
      input_layout_type.setTypeface(typeface);
      editText_type.setTypeface(typeface);
      setEvent();
      return view;
    }

    @Override
    public boolean checkData(boolean isError) {
            // isError carries the result of earlier checks, so only the first invalid field on the
            // screen is scrolled to. With isError false and both fields blank, the view scrolls to
            // the price, isErr becomes true, and the type field is only painted red.
            boolean isErr = isError;
            if(editText_price.getText().toString().trim().equals("")){
                Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
                if(!isErr){
                    Util.smoothScroll(scrollView,editText_price,500);
                }
                isErr = true;
            }else{
                // A filled field goes back to its hint colour, undoing any red left by a previous
                // failed check.
                Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
            }
            if(editText_type.getText().toString().trim().equals("")){
                Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_type);
                if(!isErr){
                    Util.smoothScroll(scrollView,editText_type,600);
                }
                isErr = true;
            }else{
            Util.setInputTextLayoutColor(editText_type.getCurrentHintTextColor(),input_layout_type);
            }
       // Returns true if the incoming flag was true or either field is blank. The caller's earlier
       // error is never cleared here.
       return isErr;
    }

    @Override
    public void submitData() {
           try{
              // The checked seller type button is looked up inside the inflated view, and its
              // label is sent as the value of "you".
              int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
              RadioButton radioButton = (RadioButton)view.findViewById(selectedId);

               HashMap<String, String> postData = new HashMap<>();

               postData.put("category_id",subcategory.getCategoryId());
               postData.put("sub_cat_id", subcategory.getSubCategoryId());
               // priceselect, state, city, cmdSubmit and landmark are sent as the same fixed
               // strings for every ad.
               postData.put("priceselect","6");
               postData.put("desc",desc.getText().toString());
               postData.put("title",title.getText().toString());
               postData.put("price", editText_price.getText().toString());
               postData.put("you", radioButton.getText().toString());
               postData.put("type",editText_type.getText().toString());

               // Contact fields come from the first entry of the user detail list.
               postData.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
               postData.put("email", userDetailModel.getUserDetails().get(0).getEmail());
               postData.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
               postData.put("state", "17");
               postData.put("city", "441");
               postData.put("cmdSubmit", "Submit");
               postData.put("landmark", "");

               // The map, images and eventCallBack are handed to SubmitPostData, and execute()
               // starts the send.
               SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, postData, imagesList);
               submitPostData.execute();

            }catch(Exception e){
               // Any exception while building the map, such as no seller type being checked or an
               // empty user list, is logged and reported to eventCallBack with empty strings and a
               // null, so the caller still gets a completion call.
               Log.e("Exception", e.toString());
               eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
            }
    }

    private void setEvent(){
     // Recolours the price field on each keystroke with the same blank rule as checkData, but
     // never scrolls. The type field has no watcher, so its colour only changes inside checkData.
     editText_price.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
              if(editText_price.getText().toString().trim().equals("")){
                  Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
              }else{
                  Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
              }
         }

         @Override
         public void afterTextChanged(Editable editable) {

         }
     });
        editText_type.setOnClickListener(v ->{
         opentypeLandsDialog();
        });
    }

    private void opentypeLandsDialog() {
        arraylistLandType.clear();
        final Dialog dialog = new Dialog(context,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // The dialog is not cancelable, so the back key does not close it. Only a row tap or the
        // cancel icon dismisses it.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Land Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typeLands.length; i++) {
            modelMake = new ModelPostAdBrand();
            modelMake.setBrand(typeLands[i]);
            arraylistLandType.add(modelMake);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistLandType, "OpenSans-Regular.ttf"));
        // The row position indexes arraylistLandType, which follows typeLands order. The dialog is
        // closed before the hint and text are set.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            input_layout_type.setHint("Select Land Type");
            editText_type.setText(arraylistLandType.get(position).getBrand().toString());

        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing with the cancel icon leaves editText_type as it was.
        canceldialogBrand.setOnClickListener(v ->dialog.dismiss());
        dialog.show();
    }
}
