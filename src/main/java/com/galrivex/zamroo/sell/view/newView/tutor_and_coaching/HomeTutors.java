/*
 * Adds the home-tutor section to the ad form, made of a price field and a subject picker, and
 * posts the ad. getView must run first, because it inflates the layout, finds the widgets and
 * calls setEvent. setEvent gives live red or normal colouring to the price field and makes a tap
 * on the subject field open a full-screen list of fixed subjects, whose pick is written back into
 * that field. checkData tests the price and then the subject, and only the first empty one is
 * scrolled to. submitData sends the category ids, title, description, price, subject and the first
 * user detail entry, with the image list, to SubmitPostData.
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

/**
 * The constructor only stores the caller's widgets and data, and the fields of this section are
 * not assigned until getView runs.
 */
public class HomeTutors implements CallBack {

    Context context;
    TextView textView_required_details;
    Typeface typeface, typefaceBold, typefaceSemiBold;
    View view;

    TextInputLayout input_layout_price, input_layout_product_type;
    EditText editText_price, editText_product_type;

    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;

    public HomeTutors(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public View getView() {
        //inflate view
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_home_tutors, null);

        //initialize views
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        input_layout_product_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        editText_product_type = (EditText) view.findViewById(R.id.editText_product_type);
        // This prompt stays until a subject is picked, after which the hint becomes "Subjects".
        input_layout_product_type.setHint("Select Subjects");

        //create typefaces
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        //set typeface
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        input_layout_product_type.setTypeface(typeface);
        editText_product_type.setTypeface(typeface);

        // setEvent attaches listeners to the widgets found above, so it must come after them.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {

        // Price is checked before subject, so if both are empty and false came in, the scroll goes
        // to price and the second block only colours the subject red. The returned flag is true if
        // any check, here or earlier, failed.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_price, 500);
            }
        } else {
            // A filled field returns to its hint colour, which clears red left by an earlier
            // check.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_product_type, 600);
            }
        } else {
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }

        return isError;
    }

    @Override
    public void submitData() {
        try {
            HashMap<String, String> postPairs = new HashMap<>();
            postPairs.put("category_id", subcategory.getCategoryId());
            postPairs.put("sub_cat_id", subcategory.getSubCategoryId());
            postPairs.put("title", title.getText().toString());
            // A fixed priceselect value goes with every ad, and the price is sent exactly as
            // typed, without being parsed as a number.
            postPairs.put("priceselect", "6");
            postPairs.put("price", editText_price.getText().toString());
            postPairs.put("type", editText_product_type.getText().toString());
            postPairs.put("desc", desc.getText().toString());
            // Only the first user detail entry supplies the contact fields.
            postPairs.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            postPairs.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            postPairs.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // The state, city and landmark values are the same for every ad from this section.
            postPairs.put("state", "17");
            postPairs.put("city", "441");
            postPairs.put("landmark", "");
            postPairs.put("cmdSubmit", "Submit");

            // The request reports through the shared eventCallBack.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, postPairs, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            // If building the map fails, nothing is posted and the callback is told at once, with
            // empty strings and null in place of a response.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    //subject list shown in the selection dialog
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * One scratch reference, reassigned with a new object on each pass of the list-building loop.
     */
    ModelPostAdBrand modelBrand;
    /**
     * The array order is the list order that the click handler indexes into. The list has 11
     * entries.
     */
    String[] typeHomeTutors = {"Class Ist - 8th  ", "Class 9th - 12th", "Crafts & Hobbies", "Dance Classes",
            "Engineering Entrance / IIT-JEE", "Engineering Subjects",
            "Medical Entrance / AIPMT", "Music",
            "Spoken English", "Sports & Fitness", "Swimming"};


    private void setEvent() {

        // The watcher turns the price layout red as soon as the field goes blank while editing and
        // restores it once there is text, before checkData is ever run.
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

        // Each tap builds and shows a new dialog instance.
        editText_product_type.setOnClickListener(view -> opentypeHomeTutorsDialog());

    }

    private void opentypeHomeTutorsDialog() {
        //reset list
        arraylistBrand.clear();

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Only a list pick or the cancel icon can close the dialog.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        // typefaceSemiBold is set in getView, and the dialog is only reachable through the
        // listener that getView installs.
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Subjects");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typeHomeTutors.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeHomeTutors[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        // position indexes the same list the adapter shows, so position 7 gives "Music".
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();

            input_layout_product_type.setHint("Subjects");
            // This text is what checkData tests, so picking a subject clears the empty-subject
            // error on the next check.
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());

        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancelling keeps the previous subject and hint unchanged.
        canceldialogBrand.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();

    }

}
