/*
 * Adds a required pet type field to the ad form, filled by picking from a fixed list in a
 * full-screen dialog. getView inflates the field and wires a click on it to open the picker.
 * checkData marks the field red when it is blank, and submitData sends its text under the type key
 * together with the caller's title, description and first user detail. getView must run first,
 * because the picker, checkData and submitData all use widgets and fonts that only getView
 * assigns.
 */
package com.galrivex.zamroo.sell.view.newView.pets;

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

public class MissingLostAndFound implements CallBack {

    Context context;
    UserDetailModel userDetailModel;
    View view;
    EventCallBack eventCallBack;
    EditText title, desc, editText_pet_type;
    ScrollView scrollView;
    ModelSelectSubcategory subcategory;
    TextInputLayout input_layout_pet_type;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    /**
     * Backing list for the picker. It is shared across openings and cleared at the start of each
     * one.
     */
    ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<>();
    ModelPostAdBrand modelBrand;
    /**
     * Entries shown in the picker, in this order. The picked label is copied verbatim into the
     * field.
     */
    String typePets[] = {"Dogs", "Cats", "Birds", "Fish", "Horses", "Rodents", "Exotics", "Other Pets"};
    ArrayList<String> imagesList;

    public MissingLostAndFound(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated without a parent, so the caller attaches the returned view. Each call rebinds
        // the field references to the new view.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_missing_lost_found, null);
        input_layout_pet_type = (TextInputLayout) view.findViewById(R.id.input_layout_pet_type);
        editText_pet_type = (EditText) view.findViewById(R.id.editText_pet_type);
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        input_layout_pet_type.setTypeface(typeface);
        editText_pet_type.setTypeface(typeface);
        setEvent();
        return view;
    }

    /**
     * isError carries earlier results. A blank pet type turns red and returns true, and it scrolls
     * only when isError came in false. For example, passing false with an empty field scrolls and
     * returns true, while passing true skips the scroll. A filled field resets the hint color and
     * passes isError through unchanged.
     */
    @Override
    public boolean checkData(boolean isError) {
        if (editText_pet_type.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_pet_type);
            if (!isError)
                Util.smoothScroll(scrollView, editText_pet_type, 600);
            isError = true;
        } else
            Util.setInputTextLayoutColor(editText_pet_type.getCurrentHintTextColor(), input_layout_pet_type);
        return isError;
    }

    @Override
    public void submitData() {
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // Sent as the field's current text, untrimmed.
            hashMap.put("type", editText_pet_type.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            // Failures such as an empty user detail list are logged, and the caller still gets a
            // completion call with empty strings, a null value and the image list.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // The field works as a picker: each click opens the pet type dialog.
        editText_pet_type.setOnClickListener((View v) -> {
            opentypePetsDialog();
        });
    }

    private void opentypePetsDialog() {
        // Cleared first, because the loop below adds every pet type again; without this, each
        // reopening would show the list repeated.
        arraylistBrand.clear();
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_brand);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // Not cancelable, so the back key does not close it. Only a selection or the cancel image
        // dismisses it.
        dialog.setCancelable(false);
        TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
        // Uses typefaceSemiBold, which getView assigns, so the picker relies on getView having
        // run.
        txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
        txt_ActionBar_dialogBrand.setText("Select Pet Type");
        ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);
        for (int i = 0; i < typePets.length; i++) {
            modelBrand = new ModelPostAdBrand();
            modelBrand.setBrand(typePets[i]);
            arraylistBrand.add(modelBrand);
        }
        listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistBrand, "OpenSans-Regular.ttf"));
        // position indexes arraylistBrand, the same list the adapter was built on, so the chosen
        // entry matches the tapped row. No text watcher is attached to this field, so a red marker
        // left by an earlier checkData stays until checkData runs again.
        listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            input_layout_pet_type.setHint("Pet Type");
            editText_pet_type.setText(arraylistBrand.get(position).getBrand().toString());
        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Closing through the cancel image leaves the field's current text unchanged.
        canceldialogBrand.setOnClickListener((View v) -> {
            dialog.dismiss();
        });
        dialog.show();
    }

}
