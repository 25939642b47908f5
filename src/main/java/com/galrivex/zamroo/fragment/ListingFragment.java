/*
 * Lists the products a given user has liked and hides or shows the activity's user-name header as
 * the list scrolls. onCreateView reads the user id from the arguments, sets the header text from
 * the activity's intent, attaches the scroll listener and posts the id to the liked-products
 * endpoint via CallWebServiceAsyncTask. The static updateListViewData binds a ProductListing using
 * the static context and listingView, which the latest instance sets.
 */
package com.galrivex.zamroo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.adapter.UserLikedProductListAdapter;
import com.galrivex.zamroo.asynctasks.CallWebServiceAsyncTask;
import com.galrivex.zamroo.modle.Listing;
import com.galrivex.zamroo.modle.ProductListing;
import com.galrivex.zamroo.utils.AppConstant;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListingFragment extends Fragment {
    /**
     * Direction flag shared by the scroll callbacks: true when the first visible row index last
     * decreased, false when it last increased.
     */
    private boolean isScrollingDown = false;
    private static Context context;
    private static ListView listingView;
    String user_id = "";
    public static ListingFragment newInstance(String userId) {
        ListingFragment listingFragment=new ListingFragment();
        Bundle args = new Bundle();
        args.putString(AppConstant.userId, userId);
        listingFragment.setArguments(args);
        return listingFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.listings_fragment_layout, container, false);
        listingView = (ListView) rootView.findViewById(R.id.listing_list_view);
        // Expects the bundle created by newInstance; the id is stored for getProductListing and
        // sent as-is.
        Bundle bundle = getArguments();
        user_id = bundle.getString(AppConstant.userId);

        // The header lives in the host activity's layout, not in this fragment's view, so that
        // activity must contain user_name.
        final TextView name = (TextView) getActivity().findViewById(R.id.user_name);
        name.setText(getActivity().getIntent().getStringExtra(AppConstant.name));
        listingView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Starts at 0, so a first callback while the list is still at the top leaves the flag
            // unchanged.
            private int mLastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // At rest or in a fling, the header follows the flag: it is shown after the first
                // visible index fell and hidden after it rose. While a finger drags, it can only
                // be hidden, never shown.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE: //At rest
                    case SCROLL_STATE_FLING: // User is in fling state
                        if (isScrollingDown) {
                            if (name.getVisibility() == View.GONE) {
                                name.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (name.getVisibility() == View.VISIBLE) {
                                name.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL: //Finger is touching
                        if (!isScrollingDown) {
                            if (name.getVisibility() == View.VISIBLE) {
                                name.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // Compares with the previous first visible index: moving from row 3 to row 5
                // clears the flag, so the next idle state hides the header; moving back from 5 to
                // 3 sets it, and idle shows the header again. Equal indices keep the flag.
                if (mLastFirstVisibleItem < firstVisibleItem) {
                    Log.i("SCROLLING UP", "TRUE");
                    isScrollingDown = false;
                }
                if (mLastFirstVisibleItem > firstVisibleItem) {
                    Log.i("SCROLLING DOWN", "TRUE");
                    isScrollingDown = true;
                }
                mLastFirstVisibleItem = firstVisibleItem;
            }
        });
        ViewCompat.setNestedScrollingEnabled(listingView,true);
        getProductListing();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("In on resume", "Listing Fragment");
    }

    /**
     * The key is AppConstant.userId, not the literal "user_id" used by the follow screens; a
     * JSONException stops the request and is only printed.
     */
    private void getProductListing() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            new CallWebServiceAsyncTask(getActivity(), AppConstant.getProductLikedByUser, jsonObject).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null input leaves the list as it is; otherwise the liked products are bound with a new
     * adapter on the shared static list view.
     */
    public static void updateListViewData(ProductListing productListing) {
        if (productListing != null) {
            List<Listing> list = productListing.getListing();
            UserLikedProductListAdapter userLikedProductListAdapter = new UserLikedProductListAdapter(context, list);
            listingView.setAdapter(userLikedProductListAdapter);
        }
    }
}
