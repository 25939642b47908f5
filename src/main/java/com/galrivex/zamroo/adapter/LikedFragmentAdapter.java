/*
 * Lists liked ads in the view_all_add_row layout. Each row shows an image, city, price and product
 * name, all in the single font passed in. Util.imageUrl builds the image URL from the category
 * name, subcategory name and image name. Rows are recycled through a Holder in the view tag, so
 * the city is cleared explicitly when missing; otherwise a reused row would keep the previous ad's
 * city.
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
import com.galrivex.zamroo.modle.Listing;
import com.galrivex.zamroo.utils.Util;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LikedFragmentAdapter extends BaseAdapter {

    private Activity activity;
    private List<Listing> arrayModel;
    private Typeface typface;

    public class Holder {
        ImageView adImage;
        TextView price, time, Heading;
        TextView location;

    }

    public LikedFragmentAdapter(Activity activity, List<Listing> arrayModel, String Font) {
        this.activity = activity;
        this.arrayModel = arrayModel;
        typface = Typeface.createFromAsset(activity.getAssets(), Font);
    }

    public int getCount() {
        return arrayModel.size();
    }

    public Object getItem(int position) {
        return arrayModel.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // v only tests whether a view was passed in; the row actually returned is convertView,
        // which is reassigned when a new row is inflated.
        View v = convertView;
        if (v == null) {
            LayoutInflater lnflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = lnflater.inflate(R.layout.view_all_add_row, null);

            Holder holder = new Holder();
            holder.adImage = (ImageView) convertView.findViewById(R.id.image_subcategory_ads_row_viewAllAd);
            holder.location = (TextView) convertView.findViewById(R.id.subcategory_ads_row_location_viewAllAd);
            holder.price = (TextView) convertView.findViewById(R.id.subcategory_ads_row_viewAllAd_text_price);
            holder.time = (TextView) convertView.findViewById(R.id.subcategory_ads_row_viewAllAd_text_Time);
            holder.Heading = (TextView) convertView.findViewById(R.id.subcategory_ads_row_viewAllAd_heading);

            convertView.setTag(holder);

        }

        Holder holder = (Holder) convertView.getTag();
        Listing mdl = arrayModel.get(position);
        // Picasso shows chache_image while loading and noimg if the URL fails. A new request on a
        // recycled ImageView replaces its earlier one, so a late image from the previous ad does
        // not land here.
        Picasso.with(activity)
                .load(Util.imageUrl(mdl.getCategoryName(), mdl.getSubCatName(), mdl.getImage()))
                .placeholder(R.drawable.chache_image)
                .error(R.drawable.noimg)
                .into(holder.adImage);
        holder.location.setTypeface(typface);

        // getCity() is checked for null before it is dereferenced, so a null city is
        // skipped. The literal text "null" is treated as no city.
        if (mdl.getCity() != null && !mdl.getCity().toString().isEmpty() && !mdl.getCity().toString().equals("null")) {
            // When no city is set, the location text of a reused row is cleared below.
            holder.location.setText(mdl.getCity());
        } else {
            holder.location.setText("");
        }


        holder.price.setTypeface(typface);
        holder.price.setText(mdl.getPrice());
        holder.Heading.setTypeface(typface);

        holder.Heading.setText(mdl.getProductName());
        // Only the typeface is applied to time. Its text is not set here, so the row keeps what it
        // already shows.
        holder.time.setTypeface(typface);


        return convertView;
    }
}
