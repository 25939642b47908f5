package com.galrivex.zamroo.adapter;

import android.app.Activity;
import android.content.Context;

import com.galrivex.zamroo.modle.Listing;

import java.util.List;

/**
 * The products a user liked, on the seller profile. The rows are the same as on the "Liked" tab,
 * so this reuses LikedFragmentAdapter with the font that tab uses.
 */
public class UserLikedProductListAdapter extends LikedFragmentAdapter {

    /**
     * The context must be an Activity: the rows need its assets and its layout inflater.
     */
    public UserLikedProductListAdapter(Context context, List<Listing> listings) {
        // Any context that is not an Activity fails here with a ClassCastException before the
        // adapter is built.
        super((Activity) context, listings, "OpenSans-Semibold.ttf");
    }
}
