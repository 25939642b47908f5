/*
 * Feeds an endless spotlight gallery with the same scheme as the other infinite galleries. The
 * count is Integer.MAX_VALUE, and getView folds each position onto the ModelGallerySpotLight list
 * with a modulo, so the items loop. Each call inflates gallery_latest_item anew without reusing
 * convertView. It then fills the image through Picasso and sets title and price in the semibold
 * and bold fonts.
 */
package com.galrivex.zamroo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.ModelGallerySpotLight;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class InfiniteGallerySpotLightAdapter extends BaseAdapter {
    private Context mContext;
    ArrayList<ModelGallerySpotLight> arrayModel;
    Typeface typfaceBold, typfaceSemiBold;

    public InfiniteGallerySpotLightAdapter(Context c, ArrayList<ModelGallerySpotLight> armdl, String FontSemiBold, String FontBold) {
        mContext = c;
        arrayModel = armdl;
        typfaceSemiBold = Typeface.createFromAsset(c.getAssets(), FontSemiBold);
        typfaceBold = Typeface.createFromAsset(c.getAssets(), FontBold);
    }


    public int getCount() {
        // Reported as Integer.MAX_VALUE so the gallery never reaches an end; the list size matters
        // only in getView.
        return Integer.MAX_VALUE;
    }

    public Object getItem(int position) {
        return arrayModel.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View v = inflater.inflate(R.layout.gallery_latest_item, null);

        ImageView imageview = (ImageView) v
                .findViewById(R.id.image_latestFeature);

        TextView title = (TextView) v.findViewById(R.id.text_title_latestfeatureAd);
        TextView price = (TextView) v.findViewById(R.id.text_price_latestfeatureAd);


        try {
            // Example: with 5 items, position 13 gives 13 % 5 = 3, the fourth item. At least one
            // item is required, because a modulo by zero throws ArithmeticException outside the
            // catch.
            position = position % arrayModel.size();
            ModelGallerySpotLight model = arrayModel.get(position);
            Picasso.with(mContext)
                    .load(model.getImage())
                    .placeholder(R.drawable.chache_image)
                    .error(R.drawable.noimg)
                    .into(imageview);
            title.setText(model.getTitle());
            title.setTypeface(typfaceSemiBold);
            price.setText(model.getPrice());
            price.setTypeface(typfaceBold);
            ((BitmapDrawable) imageview.getDrawable()).setAntiAlias(true);

        } catch (OutOfMemoryError e) {

        }
        // If an OutOfMemoryError occurs during binding, it is ignored and the partly filled view
        // is still returned.
        return v;
    }

}
