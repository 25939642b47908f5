/*
 * Builds the post request for an acting-school listing from form fields the caller supplies; this
 * class adds no inputs of its own. getView returns the view field as it stands, and nothing in
 * this class assigns it. checkData hands back the caller's error flag unchanged. submitData
 * gathers the category ids, the shared title and description, the first user-detail record and
 * fixed location values into a string map. It then passes that map and the image paths to
 * SubmitPostData.
 */
package com.galrivex.zamroo.sell.view.newView.bollywood_and_entertainment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;

import java.util.ArrayList;
import java.util.HashMap;

public class ActingSchool implements CallBack {

    Context context;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    View view;

    ArrayList<String> imagesList;

    ScrollView scrollView;
    EditText title, desc;


    private UserDetailModel userDetailModel;

    public ActingSchool(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        return view;
    }


    @Override
    public boolean checkData(boolean chkerr) {
        // There are no fields of its own to check, so the incoming flag is the result: true in
        // gives true out.
        return chkerr;
    }

    @Override
    public void submitData() {

        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("desc", desc.getText().toString());

            // Contact fields always come from index 0 of the user-detail list, so the model must
            // hold at least one entry before submitting.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());

            // State and city are sent as the fixed strings "17" and "441", and landmark as an
            // empty value, whatever the user entered elsewhere.
            hashMap.put("state", 17 + "");
            hashMap.put("city", 441 + "");
            hashMap.put("landmark", "");


            hashMap.put("cmdSubmit", "Submit");

            // eventCallBack is handed to SubmitPostData together with the map and images; execute
            // starts the task and this method returns without a result.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            // Any failure while building the map is logged and reported to eventCallBack as an
            // empty response.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }

    }
}
