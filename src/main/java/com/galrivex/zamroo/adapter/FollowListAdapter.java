/*
 * Shows sellers as rows, each with a first name, a profile picture loaded by Picasso and an action
 * label. The label depends only on the from string given to the constructor: "Follow" for the
 * followers screen and "Unfollow" for anything else. Rows are recycled through a Holder kept in
 * the view tag. The adapter holds a reference to the SellerDetail list it was handed.
 */
package com.galrivex.zamroo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.SellerDetail;
import com.galrivex.zamroo.utils.AppConstant;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FollowListAdapter extends BaseAdapter {

    private Context activity;
    private List<SellerDetail> sellers;
    private Typeface typface;
    /**
     * Names the calling screen. It is compared ignoring case, and it must not be null because
     * equalsIgnoreCase is called on it.
     */
    private String from;


    public class Holder {
        TextView sellerName, txt_ad_id;
        ImageView profileImage;
    }

    public FollowListAdapter(Context act, List<SellerDetail> sellerDetails, String Font, String from) {
        activity = act;
        sellers = sellerDetails;
        typface = Typeface.createFromAsset(activity.getAssets(), Font);
        this.from = from;
    }

    public int getCount() {
        return sellers.size();
    }

    public Object getItem(int position) {
        return sellers.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final View v = convertView;
        if (v == null) {
            LayoutInflater lnflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = lnflater.inflate(R.layout.likes_adpater_row, null);

            Holder holder = new Holder();

            holder.sellerName = (TextView) convertView.findViewById(R.id.myads_heading);

            holder.profileImage = (ImageView) convertView.findViewById(R.id.image_MyAds);

            holder.txt_ad_id = (TextView) convertView.findViewById(R.id.txt_ad_id);


            convertView.setTag(holder);
        }

        Holder holder = (Holder) convertView.getTag();

        SellerDetail mdl = sellers.get(position);


        holder.sellerName.setText(mdl.getFirstName());
        holder.sellerName.setTypeface(typface);


        // The URL is AppConstant.profile_images followed by the seller's image name. Picasso shows
        // chache_image while loading and noimg on failure, and a new request on a recycled
        // ImageView replaces the earlier one.
        Picasso.with(activity)
                .load(AppConstant.profile_images + mdl.getProfileImage())
                .placeholder(R.drawable.chache_image)
                .error(R.drawable.noimg)
                .into(holder.profileImage);


        holder.txt_ad_id.setTypeface(typface);
        // Any other value, including "" or a different screen name, falls through to Unfollow.
        if (from.equalsIgnoreCase("FollowersFragment")) {
            holder.txt_ad_id.setText("Follow");
        } else {
            holder.txt_ad_id.setText("Unfollow");
        }


        return convertView;
    }


}
