/*
 * Shows the sellers a user follows. onCreateView resolves a user id and sends it as {"user_id":
 * ...} to the seller-follow endpoint through CallWebServiceAsyncTask. The static apiResponse binds
 * a SellerDetail list to the list view. apiResponse uses the static context and listView, which
 * each new instance overwrites in onCreate and onCreateView, so the list is bound to the most
 * recently created view.
 */
package com.galrivex.zamroo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.adapter.FollowListAdapter;
import com.galrivex.zamroo.asynctasks.CallWebServiceAsyncTask;
import com.galrivex.zamroo.modle.SellerDetail;
import com.galrivex.zamroo.utils.AppConstant;

import java.util.List;

import org.json.JSONObject;

public class FollowFragment extends Fragment {

    static Context context;
    private boolean isScrollingDown = false;
    private String deviceId;
    private Zamroodatabase database;
    static ListView listView;
    private RelativeLayout rltv_noAds_myAds;

    /**
     * Stores the target user id in the arguments, where onCreateView gives it priority over the
     * logged-in user.
     */
    public static FollowFragment newInstance(String userId){
        FollowFragment followFragment=new FollowFragment();
        Bundle args = new Bundle();
        args.putString(AppConstant.userId, userId);
        followFragment.setArguments(args);
        return followFragment;
    }
    /**
     * A null list leaves the current adapter in place; otherwise a new adapter tagged
     * "FollowFragment" replaces it.
     */
    public static void apiResponse(List<SellerDetail> followModel) {
        if (followModel!= null) {
            FollowListAdapter adapter = new FollowListAdapter(context, followModel, "OpenSans-Semibold.ttf","FollowFragment");
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getContext();
    }

    @SuppressLint("HardwareIds")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState){
        final View rootView = inflater.inflate(R.layout.my_ads_fragment_layout, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview_my_ads_my_account);
        rltv_noAds_myAds = (RelativeLayout) rootView.findViewById(R.id.rltv_noAds_myAds);
        deviceId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
        database = new Zamroodatabase(context);
        ViewCompat.setNestedScrollingEnabled(listView,true);
        Typeface.createFromAsset(context.getAssets(),"OpenSans-Semibold.ttf");
        try {
            Bundle bundle = getArguments();
            String user_id;
            // Without arguments the fragment falls back to the login id stored for this device.
            if (bundle != null) {
                user_id = bundle.getString(AppConstant.userId);
            }  else {
                user_id = database.getuserLoginId(deviceId);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", user_id);
            // Any exception while building or starting the request is swallowed, so the view is
            // still returned, with an empty list.
            new CallWebServiceAsyncTask(context, AppConstant.user_seller_follow_url,jsonObject).execute();
        } catch (Exception e) {
        }
        return rootView;
    }
}
