/*
 * Adds the coaching-institute section to the ad form: it validates that a coaching type was picked
 * and posts the ad. getView must run before checkData or submitData, because it inflates the
 * layout, finds the field widgets and calls setEvent. setEvent makes a tap on the type field open
 * a full-screen list of fixed coaching types, and the picked entry is written back into that
 * field. checkData flags the type field when it is empty, and submitData sends a form map built
 * from the category ids, the caller's title and description, the chosen type and the first user
 * detail entry, together with the image list, to SubmitPostData.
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
 * The constructor only stores what the caller passes in, and no widgets exist until getView runs.
 * The title, desc and scrollView fields belong to the caller's form, so this section reads and
 * scrolls them without owning them.
 */
public class CoachingInstitutes implements CallBack {

    Context context;
    TextView textView_required_details;
    Typeface typeface, typefaceBold, typefaceSemiBold;
    View view;

    /**
     * The price pair is found and styled but hidden in getView, so only the product type pair
     * takes part in checking and submitting.
     */
    TextInputLayout input_layout_price, input_layout_product_type;
    EditText editText_price, editText_product_type;

    UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    ScrollView scrollView;
    EditText title, desc;

    public CoachingInstitutes(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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

        // Hiding the whole layout keeps the user from entering a price, and submitData sends no
        // price key for this category.
        input_layout_price.setVisibility(View.GONE); //gone whole price layout

        input_layout_product_type = (TextInputLayout) view.findViewById(R.id.input_layout_product_type);
        editText_product_type = (EditText) view.findViewById(R.id.editText_product_type);
        // This prompt stays until a choice is made in the dialog, which swaps it for the shorter
        // "Coaching Type".
        input_layout_product_type.setHint("Select Coaching Type");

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

        // setEvent uses the widgets found above, so it has to run after the lookups.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {

        if (editText_product_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_product_type);
            if (!isError) {
                isError = true;
                Util.smoothScroll(scrollView, editText_product_type, 600);
            }
        } else {
            // A filled field gets its colour back from its own hint colour, which clears any red
            // left by an earlier failed check.
            Util.setInputTextLayoutColor(editText_product_type.getCurrentHintTextColor(), input_layout_product_type);
        }

        return isError;
    }

    @Override
    public void submitData() {
        // Any failure while building the request, such as an empty user detail list at get(0), is
        // logged and reported to eventCallBack, and nothing is posted.
        try {
            HashMap<String, String> postPairs = new HashMap<>();
            // Every value is sent as text, and title and desc are read from the caller's shared
            // fields at the moment of submission.
            postPairs.put("category_id", subcategory.getCategoryId());
            postPairs.put("sub_cat_id", subcategory.getSubCategoryId());
            postPairs.put("title", title.getText().toString());
            postPairs.put("type", editText_product_type.getText().toString());
            postPairs.put("desc", desc.getText().toString());
            // Only the first user detail entry supplies the name, email and mobile number.
            postPairs.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            postPairs.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            postPairs.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // These location and landmark values are the same for every ad posted from this
            // section.
            postPairs.put("state", "17");
            postPairs.put("city", "441");
            postPairs.put("landmark", "");
            postPairs.put("cmdSubmit", "Submit");

            // SubmitPostData gets the same eventCallBack, so both a completed request and the
            // failure path in the catch block report back through it.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, postPairs, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    //coaching type list shown in the selection dialog
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    /**
     * One scratch reference, reassigned with a new object on each loop pass while the list is
     * built.
     */
    ModelPostAdBrand modelBrand;
    /**
     * The array order sets the list order, and the item click handler maps a position straight
     * back into the list built from it. The list has 25 entries.
     */
    String[] typeCoaching = {"Actings Schools", "CA Coaching", "CAD / CAM / CAE Coaching", "Call Center Training", "Cinematography", "Class 9th - 12th",
            "Competetive Exams", "Computer Software Training", "Crafts & Hobbies", "Dance & Music Institues", "Distance Education", "Engineering Entrance / IIT-JEE",
            "Engineering Subjects", "Fashion & Modeling Institutes", "GRE / GMAT / TOEFL / IELTS", "Interior Designing Institutes", "Job Training Institutes",
            "Law / Judiciary Coaching", "Martial Arts Institutes", "MBA / BBA",
            "Medical Entrance / AIPMT", "Spoken English", "Sports Institutes", "Yoga Training", "Other Institutes"};


    private void setEvent() {

        // This watcher recolours the price layout on every edit, even though that layout is hidden
        // in this section.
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

        // Each tap builds a fresh dialog, so the picker list is rebuilt every time it opens.
        editText_product_type.setOnClickListener(view -> opentypeCoachingDialog());

    }

    private void opentypeCoachingDialog() {
        //reset list
        arraylistBrand.clear();

        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // The back key and outside touches can't close the dialog, so it only closes through a
        // list pick or the cancel icon.
        dialog.setCancelable(false);

        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        // typefaceSemiBold is set in getView, and this dialog can only be opened by the listener
        // that getView installs.
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Coaching Type");

        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typeCoaching.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typeCoaching[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        // position indexes arraylistBrand, the same list given to the adapter, so position 1 gives
        // "CA Coaching".
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();

            input_layout_product_type.setHint("Coaching Type");
            // The text set here is what checkData tests, so a pick clears the empty-type error on
            // the next check.
            editText_product_type.setText(arraylistBrand.get(position).getBrand().toString());

        });

        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Cancelling leaves the field text and hint as they were.
        canceldialogBrand.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();

    }

}
