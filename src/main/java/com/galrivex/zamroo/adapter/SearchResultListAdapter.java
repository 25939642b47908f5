/*
 * Binds search-result ads into rows showing an image, location, price, heading and posting time,
 * all text in one typeface loaded from an asset path. getView inflates the view_all_add_row layout
 * only when no row is recycled, caches its views in a Holder tag, and rebinds every field from
 * ModelSubCategryAdsDetail on each call.
 */
package com.galrivex.zamroo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.ModelSubCategryAdsDetail;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SearchResultListAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<ModelSubCategryAdsDetail> arrayModel;
    Typeface typface;

    public SearchResultListAdapter(Activity activity, ArrayList<ModelSubCategryAdsDetail> arrayModel, String Font) {
        this.activity = activity;
        this.arrayModel = arrayModel;
        this.typface = Typeface.createFromAsset(activity.getAssets(),Font);

    }

    @Override
    public int getCount() {
        return arrayModel.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when entries before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v=convertView;
        Holder holder;
        // A null convertView means there is no row to recycle; the holder tag lets later calls
        // skip findViewById.
        if(v==null){
            LayoutInflater instance= (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v= instance.inflate(R.layout.view_all_add_row,null);

            holder=new Holder();
            holder.adImage=(ImageView)v.findViewById(R.id.image_subcategory_ads_row_viewAllAd);
            holder.location=(TextView)v.findViewById(R.id.subcategory_ads_row_location_viewAllAd);
            holder.price=(TextView)v.findViewById(R.id.subcategory_ads_row_viewAllAd_text_price);
            holder.time=(TextView)v.findViewById(R.id.subcategory_ads_row_viewAllAd_text_Time);
            holder.Heading=(TextView)v.findViewById(R.id.subcategory_ads_row_viewAllAd_heading);


            v.setTag(holder);}
        else {
            holder= (Holder) v.getTag();

        }

        ModelSubCategryAdsDetail mdl=arrayModel.get(position);

        // Picasso shows the placeholder while loading and the error drawable on failure; loading
        // into the same ImageView again replaces the earlier request, so a recycled row does not
        // keep a previous item's image.
        Picasso.with(activity).load(mdl.getImage())
                .placeholder(R.drawable.chache_image)
                .error(R.drawable.noimg)
                .into(holder.adImage);
        // Every text and typeface is rewritten on each bind because a recycled row still shows the
        // previous item's values.
        holder.location.setTypeface(typface);
        holder.location.setText(mdl.getLocation());
        holder.price.setTypeface(typface);
        holder.price.setText(mdl.getPrice());
        holder.Heading.setTypeface(typface);
        holder.Heading.setText(mdl.getHeading());
        holder.time.setTypeface(typface);
        holder.time.setText(mdl.getTime());

        return v;
    }

    public class Holder {
        ImageView adImage;
        TextView price,Heading,time,location;

    }
}
