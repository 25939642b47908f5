/*
 * Renders ad rows from detail models: picture, location, price, heading, time and, for two listing
 * types, a badge. getView inflates a row only when no recycled view is given, keeps its views in a
 * Holder stored as the tag, and rebinds the fields from the model at the given position, applying
 * the typeface loaded once in the constructor.
 */
package com.galrivex.zamroo.adapter;

import android.app.Activity;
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

public class ViewAllAdsAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<ModelSubCategryAdsDetail> arrayModel;
    private Typeface typface;

    public ViewAllAdsAdapter(Activity activity, ArrayList<ModelSubCategryAdsDetail> arrayModel, String Font) {
        this.activity = activity;
        this.arrayModel = arrayModel;
        typface = Typeface.createFromAsset(activity.getAssets(), Font);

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
        return position;

    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        Holder holder;
        if (v == null) {

            LayoutInflater mInflater = (LayoutInflater) activity
                    .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            v = mInflater.inflate(R.layout.view_all_add_row, null);
            holder = new Holder();
            holder.adtypeImage = (ImageView) v.findViewById(R.id.ad_type_img);
            holder.adtypeText = (TextView) v.findViewById(R.id.ad_type_txt);
            holder.adImage = (ImageView) v.findViewById(R.id.image_subcategory_ads_row_viewAllAd);
            holder.location = (TextView) v.findViewById(R.id.subcategory_ads_row_location_viewAllAd);
            holder.price = (TextView) v.findViewById(R.id.subcategory_ads_row_viewAllAd_text_price);
            holder.time = (TextView) v.findViewById(R.id.subcategory_ads_row_viewAllAd_text_Time);
            holder.Heading = (TextView) v.findViewById(R.id.subcategory_ads_row_viewAllAd_heading);
            v.setTag(holder);
        } else
            holder = (Holder) v.getTag();

        // Model for this position; every field bound below is read from it.
        ModelSubCategryAdsDetail mdl = arrayModel.get(position);

        // Picasso loads the ad picture asynchronously into the row's image view, showing the cache
        // drawable meanwhile and the noimg drawable if the load fails.
        Picasso.with(activity)
                .load(mdl.getImage())
                .placeholder(R.drawable.chache_image)
                .error(R.drawable.noimg)
                .into(holder.adImage);

        holder.location.setTypeface(typface);
        // The location text is set only when it is non-empty and not the literal text "null";
        // otherwise it is cleared, so a recycled row does not keep the location it showed before.
        if ( mdl.getLocation().toString() !=null && !mdl.getLocation().toString().isEmpty() && !mdl.getLocation().toString().equals("null"))
            holder.location.setText(mdl.getLocation());
        else
            holder.location.setText("");

        holder.price.setTypeface(typface);
        // Price, heading and time are set from the model as given on every bind, so a recycled row
        // shows the current item's values for these.
        holder.price.setText(mdl.getPrice());


        holder.Heading.setTypeface(typface);
        holder.Heading.setText(mdl.getHeading());

        holder.time.setTypeface(typface);
        holder.time.setText(mdl.getTime());

        // List type 1 shows the premium badge background and text, 3 shows the urgent one; null or
        // any other value leaves the badge views as they were from their last binding or the
        // layout defaults.
        if (mdl.getList_type()!=null)

        {
            if (mdl.getList_type().equals("1")) {
                holder.adtypeImage.setBackground(activity.getResources().getDrawable(R.drawable.premium_bg));
                holder.adtypeText.setText("PREMIUM");
            } else if (mdl.getList_type().equals("3")) {
                holder.adtypeImage.setBackground(activity.getResources().getDrawable(R.drawable.urgent_bg));
                holder.adtypeText.setText("URGENT");
            }

        }


        return v;


    }

    /**
     * Holder for the row's seven views, looked up once when the row is inflated.
     */
    public class Holder {
        ImageView adImage, adtypeImage;
        TextView location, price, time, Heading, adtypeText;

    }
}
