/*
 * Supplies a form section that adds no fields of its own. getView inflates a layout with no
 * listeners, and checkData passes the earlier result through unchanged. submitData sends the
 * shared title, description, subcategory, user contact details and fixed location values with the
 * images through SubmitPostData, and any failure goes to eventCallBack instead of being thrown.
 */
package com.galrivex.zamroo.sell.view.newView.pets;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;

import java.util.ArrayList;
import java.util.HashMap;

public class VaternityHospitals implements CallBack {

    Context context;
    View view;
    ScrollView scrollView;
    private UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    EditText title, desc;

    public VaternityHospitals(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // Inflated with a null parent and with no listeners attached, so the caller must attach
        // the returned view.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_vaternity_hospital, null);
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // Nothing is checked here. The flag from earlier sections is returned unchanged, so false
        // in means false out.
        return isError;
    }

    @Override
    public void submitData() {
        try {
            // Any exception, such as an empty user details list, is logged and reported to
            // eventCallBack, and nothing is submitted.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // All three contact values are read from the first user details entry.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // state, city and landmark are fixed values sent with every post, not read from the
            // form.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Reports the failure with empty strings and a null result, and passes back the same
            // image list.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {

    }
}
