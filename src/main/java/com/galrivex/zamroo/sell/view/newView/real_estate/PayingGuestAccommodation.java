/*
 * Builds the input form for a paying guest accommodation ad, checks it, and sends it with the ad's
 * images. getView must run first, since it binds every view field and attaches the listeners the
 * other methods rely on. Meal choices flow from checked-change listeners into the breakfast, lunch
 * and dinner strings, which makeMealArray packs into mealArray at submit time. checkData requires
 * a price and a security deposit. submitData turns the checked seller type, gender and room
 * sharing buttons, the meals and the text fields into a string map for SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.real_estate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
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
import java.util.Arrays;
import java.util.HashMap;

public class PayingGuestAccommodation implements CallBack {
    Context context;
    EditText editText_price;
    EditText editText_security_deposit;
    TextInputLayout input_layout_price;
    TextInputLayout input_layout_security_deposit;
    ScrollView scrollView;
    View view;

    RadioGroup radioGroup_seller_type;
    TextView textView_seller_type;
    RadioButton radioButton_individual;
    RadioButton radioButton_dealer;

    RadioGroup radioGroup_gender;
    RadioGroup radioGroup_room_sharing;
    RadioButton radioBtn_male;
    RadioButton radioBtn_female;

    RadioGroup radioGroup_meals;
    RadioButton radioBtn_breakfast;
    RadioButton radioBtn_lunch;
    RadioButton radioBtn_dinner;

    RadioButton radioBtn_single;
    RadioButton radioBtn_double;
    RadioButton radioBtn_triple;
    /**
     * Each of these holds the label of its meal button once that button is checked. Only a check
     * writes it, so unchecking leaves the last label in place, and an empty string means the meal
     * was never chosen.
     */
    String breakfast = "";
    String lunch = "";
    String dinner = "";
    /**
     * Has a fixed three slots, one per meal, and is reused by every makeMealArray call rather than
     * recreated.
     */
    String[] mealArray = new String[3];
    /**
     * This is the next free slot in mealArray. It is a field and makeMealArray sets it back to 0
     * at the start of each call.
     */
    int i = 0;

    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    EventCallBack eventCallBack;
    UserDetailModel userDetailModel;
    EditText title;
    EditText desc;

    Typeface typeface;
    Typeface typefaceSemiBold;
    Typeface typefaceBold;

    TextView textView_required_details;
    /**
     * Only stores references. View fields stay null until getView runs.
     */
    public PayingGuestAccommodation(Context context, EventCallBack eventCallBack,
                                    ModelSelectSubcategory subcategory,
                                    ArrayList<String> imagesList, ScrollView scrollView,EditText title,
                                    EditText desc,UserDetailModel userDetailModel ) {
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
        // Inflated with no parent and kept in the view field, because submitData looks up the
        // checked buttons of three radio groups inside it.
        view = ((Activity)context).getLayoutInflater().inflate(R.layout.view_for_payimg_guest_accommodation,null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        input_layout_security_deposit = (TextInputLayout) view.findViewById(R.id.input_layout_security_deposit);
        editText_security_deposit = (EditText) view.findViewById(R.id.editText_security_deposit);

        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);

        radioGroup_gender = (RadioGroup)view.findViewById(R.id.radio_group_gender);
        radioGroup_room_sharing = (RadioGroup)view.findViewById(R.id.radio_group_room_sharing);
        radioBtn_male = (RadioButton) view.findViewById(R.id.radioButton_male);
        radioBtn_female = (RadioButton) view.findViewById(R.id.radioButton_female);


        // Meal choices are read through the listeners set in setEvent, not through a group's
        // checked id.
        radioBtn_breakfast = (RadioButton) view.findViewById(R.id.radioButton_breakfast);
        radioBtn_lunch = (RadioButton) view.findViewById(R.id.radioButton_lunch);
        radioBtn_dinner = (RadioButton) view.findViewById(R.id.radioBtn_dinner);

        radioBtn_single = (RadioButton) view.findViewById(R.id.radioButton_single);
        radioBtn_double = (RadioButton) view.findViewById(R.id.radioButton_double);
        radioBtn_triple = (RadioButton) view.findViewById(R.id.radioBtn_triple);

        // Fonts are read from the app's assets on each getView call.
        typeface = Typeface.createFromAsset(context.getAssets(),"OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(),"OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(),"OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);

        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);

        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        input_layout_security_deposit.setTypeface(typeface);
        editText_security_deposit.setTypeface(typeface);

        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);

        radioBtn_male.setTypeface(typeface);
        radioBtn_female.setTypeface(typeface);

        radioBtn_breakfast.setTypeface(typeface);
        radioBtn_lunch.setTypeface(typeface);
        radioBtn_dinner.setTypeface(typeface);

        radioBtn_single.setTypeface(typeface);
        radioBtn_double.setTypeface(typeface);
        radioBtn_triple.setTypeface(typeface);

         // setEvent comes after the views are bound, since it attaches listeners to editText_price
         // and the three meal buttons.
         setEvent();
      return view;
    }

    @Override
    public boolean checkData(boolean isError) {
     // isError carries earlier checks, so only the first invalid field is scrolled to. With
     // isError false, a filled price and a blank deposit, the price is reset to its hint colour,
     // the view scrolls to the deposit, and true is returned.
     boolean isErr = isError;
     if(editText_price.getText().toString().trim().equals("")){
       Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_price);
         if(!isErr){
             Util.smoothScroll(scrollView,editText_price,500);
         }
         isErr = true;
     }else{
         Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(),input_layout_price);
     }
        // Unlike the price, the deposit is not trimmed, so a value made only of spaces passes this
        // check.
        if(editText_security_deposit.getText().toString().equals("")){
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red),input_layout_security_deposit);
            if(!isErr){
                Util.smoothScroll(scrollView,editText_security_deposit,1000);
            }
            isErr = true;
        }
      // Returns true if the incoming flag was true or either field is blank.
      return isErr;
    }

    @Override
    public void submitData() {
        try{

            // Each radio group's checked id is resolved to its button inside the inflated view,
            // and that button's label becomes the posted value.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButtonSellerType = (RadioButton)view.findViewById(selectedId);

            RadioButton radioBtnGender = (RadioButton)view.findViewById(radioGroup_gender.getCheckedRadioButtonId());
            RadioButton radioBtnRoomSharing = (RadioButton)view.findViewById(radioGroup_room_sharing.getCheckedRadioButtonId());
            // Meals are packed at submit time from whatever the listeners have stored, then
            // formatted by Arrays.toString as a bracketed, comma-separated list.
            String daily_meal = Arrays.toString(makeMealArray());

            HashMap<String, String> postData = new HashMap<>();

            postData.put("category_id",subcategory.getCategoryId());
            postData.put("sub_cat_id", subcategory.getSubCategoryId());
            // priceselect, state, city, cmdSubmit and landmark carry the same fixed strings for
            // every ad.
            postData.put("priceselect","6");

            postData.put("title",title.getText().toString());
            postData.put("price", editText_price.getText().toString());
            postData.put("you", radioButtonSellerType.getText().toString());
            postData.put("desc",desc.getText().toString());

            postData.put("gender", radioBtnGender.getText().toString());
            // The room sharing label is sent under the key type.
            postData.put("type", radioBtnRoomSharing.getText().toString());
            postData.put("Meals", daily_meal+"");
            postData.put("security_deposit", editText_security_deposit.getText().toString());
            // Amenities and additional services have no inputs on this form and are posted as
            // empty strings.
            postData.put("room-amenities", "");
            postData.put("additional-services", "");

            // Contact fields come from the first entry of the user detail list.
            postData.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            postData.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            postData.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            postData.put("state", "17");
            postData.put("city", "441");
            postData.put("cmdSubmit", "Submit");
            postData.put("landmark", "");

            // The map, images and eventCallBack go to SubmitPostData, and execute() starts the
            // send.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, postData, imagesList);
            submitPostData.execute();

        }catch(Exception e){
            // Any exception while building the map, such as a radio group with nothing checked or
            // an empty user list, is logged and reported to eventCallBack with empty strings and a
            // null, so the caller still gets a completion call.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent(){
        // Recolours the price field on each keystroke with the same trimmed blank rule as
        // checkData, without scrolling. The deposit field has no watcher.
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

        // Each of the three meal listeners records a label only when its button becomes checked.
        // They fire both for user taps and for any checked state set in code.
        radioBtn_dinner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked == true) {
                    dinner = compoundButton.getText().toString();
                }
            }
        });

        radioBtn_lunch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked == true) {
                    lunch = compoundButton.getText().toString();
                }
            }
        });

        radioBtn_breakfast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked == true) {
                    breakfast = compoundButton.getText().toString();
                }
            }
        });


    }

    /**
     * Fills mealArray in breakfast, lunch, dinner order, starting at slot i. Dinner does not move
     * i forward because it is the last slot. All three meals fill slots 0 to 2. Each call resets
     * i, so every call starts from slot 0.
     */
    private String[] makeMealArray(){
        i = 0;

        // Example: with breakfast and dinner chosen and lunch empty, breakfast goes to slot 0 and
        // i becomes 1, lunch is skipped, and dinner is written to slot 1.
        if(!breakfast.equals("")){
            mealArray[i] = breakfast;
            i++;
        }
        if(!lunch.equals("")){
            mealArray[i] = lunch;
            i++;
        }
        if(!dinner.equals("")){
            mealArray[i] = dinner;
        }
        return mealArray;
    }

}
