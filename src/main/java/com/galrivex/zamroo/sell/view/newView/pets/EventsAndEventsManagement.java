/*
 * Handles an ad type that adds no fields of its own beyond the caller's title and description.
 * checkData passes the caller's error flag through, so submitData is where the work happens. It
 * builds the form map from the subcategory ids, the title, the description, the first stored user
 * detail and literal location values. It then hands the map and the image list to SubmitPostData,
 * or reports failure to eventCallBack if building the map throws.
 */
package com.galrivex.zamroo.sell.view.newView.pets;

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

public class EventsAndEventsManagement implements CallBack {

    Context context;
    private UserDetailModel userDetailModel;
    View view;
    EventCallBack eventCallBack;
    EditText title, desc;
    ScrollView scrollView;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;

    /**
     * Only stores the shared widgets and data. This class creates none of its own.
     */
    public EventsAndEventsManagement(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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

    /**
     * There is nothing of its own to validate, so the result is whatever the earlier checks
     * produced.
     */
    @Override
    public boolean checkData(boolean isError) {
        return isError;
    }

    @Override
    public void submitData() {
        try {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            // Unlike the priced sections, no price or priceselect key is put in this map.
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // An empty user detail list throws here, and the catch logs it and reports the failure
            // to eventCallBack, so no post is made.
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
            // Any exception is logged, and the caller still receives a completion call with empty
            // strings, a null value and the unchanged image list.
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }
}
