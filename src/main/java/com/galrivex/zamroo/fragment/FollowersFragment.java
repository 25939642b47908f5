/*
 * Shows a user's followers, mirroring the follow screen but calling the seller-user-follow
 * endpoint. onCreateView picks the user id from the arguments or, failing that, from the device's
 * stored login and posts it as {"user_id": ...} via CallWebServiceAsyncTask. The static
 * apiResponse binds a SellerDetail list using the static context and listView, which the latest
 * instance overwrites, so the list is bound to the newest view.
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

public class FollowersFragment extends Fragment {

    static Context context;
    private boolean isScrollingDown = false;
    private String deviceId;
    static ListView listView;
    private RelativeLayout rltv_noAds_myAds;
    private Zamroodatabase database;
    /**
     * Puts the user id into the arguments; when arguments are present, onCreateView uses that id
     * rather than the logged-in user.
     */
    public static FollowersFragment newInstance(String userId) {
        FollowersFragment followersFragment = new FollowersFragment();
        Bundle args = new Bundle();
        args.putString(AppConstant.userId, userId);
        followersFragment.setArguments(args);
        return followersFragment;
    }

    /**
     * A null list leaves the list untouched; otherwise a new adapter tagged "FollowersFragment"
     * replaces the previous one.
     */
    public static void apiResponse(List<SellerDetail> followModel) {
        if (followModel!= null) {
            FollowListAdapter adapter = new FollowListAdapter(context, followModel, "OpenSans-Semibold.ttf","FollowersFragment");
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @SuppressLint("HardwareIds")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState){
        final View rootView = inflater.inflate(R.layout.my_ads_fragment_layout, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview_my_ads_my_account);
        rltv_noAds_myAds = (RelativeLayout) rootView.findViewById(R.id.rltv_noAds_myAds);
        database = new Zamroodatabase(context);
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        ViewCompat.setNestedScrollingEnabled(listView,true);
        Typeface.createFromAsset(context.getAssets(),"OpenSans-Semibold.ttf");
        try {
            Bundle bundle = getArguments();
            String user_id;
            // With no arguments, the id of the user logged in on this device is looked up by its
            // ANDROID_ID.
            if (bundle != null) {
                user_id = bundle.getString(AppConstant.userId);
            }  else {
                user_id = database.getuserLoginId(deviceId);
                }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", user_id);
            // Exceptions from building or starting the request are swallowed, so the view is
            // returned with no rows.
            new CallWebServiceAsyncTask(context, AppConstant.seller_user_follow_url,jsonObject).execute();
        } catch (Exception e) {
        }
        return rootView;
    }
}
