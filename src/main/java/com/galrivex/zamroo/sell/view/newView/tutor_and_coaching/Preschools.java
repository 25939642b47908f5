/*
 * Posts a preschool ad that needs no fields beyond the shared title and description, so getView
 * hands back null and checkData passes the incoming error flag through unchanged. submitData
 * builds the post from the subcategory ids, the title and description text, the first user-details
 * entry and a few fixed strings. It then starts SubmitPostData with the image list.
 */
package com.galrivex.zamroo.sell.view.newView.tutor_and_coaching;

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

public class Preschools implements CallBack {
    private Context context;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private EditText title,desc;
    private UserDetailModel userDetailModel;
    /**
     * The scrollView argument is not stored, since this view has no field of its own to scroll to.
     */
    public Preschools(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                      ArrayList<String> imagesList, ScrollView scrollView,
                      EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context=context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack=eventCallBack;
        this.subcategory=subcategory;
        this.imagesList=imagesList;
        this.title=title;
        this.desc=desc;
    }

    @Override
    public View getView() {
        // No layout is inflated here, so there are no widgets for checkData to inspect.
        return null;
    }

    @Override
    public boolean checkData(boolean isError) {
        // With nothing to validate, the result is whatever earlier views reported: false stays
        // false and true stays true.
        return isError;
    }

    @Override
    public void submitData() {
        // Any failure, including empty user details at get(0), is logged and reported to
        // eventCallBack, and nothing is posted.
        try{
            // Compared with the online tutors post, this map has no price, priceselect or type
            // keys and adds whatsapp.
            HashMap<String,String> hashMap=new HashMap<>();
            hashMap.put("category_id",subcategory.getCategoryId());
            hashMap.put("sub_cat_id",subcategory.getSubCategoryId());
            // Title and description are sent as typed, with no trimming or emptiness check in this
            // class.
            hashMap.put("title",title.getText().toString());
            hashMap.put("desc",desc.getText().toString());
            hashMap.put("first_name",userDetailModel.getUserDetails().get(0).getFirstName()); // from login
            hashMap.put("email",userDetailModel.getUserDetails().get(0).getEmail()); // from login
            hashMap.put("mobile_no",userDetailModel.getUserDetails().get(0).getMobileNo()); // from login
            // whatsapp, state, city and landmark are the same fixed strings for every post from
            // this class.
            hashMap.put("whatsapp","1");
            hashMap.put("state","17");
            hashMap.put("city","441");
            hashMap.put("landmark","");
            hashMap.put("cmdSubmit","Submit");
            SubmitPostData submitPostData=new SubmitPostData(context,eventCallBack,hashMap,imagesList);
            // Returns as soon as the task is started; this method tells the caller nothing about
            // whether the post succeeded.
            submitPostData.execute();
        }catch(Exception ex){
            Log.e("Exception",ex.toString());
            // The failure report carries two empty strings and null, and hands the image list
            // back.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }
}
