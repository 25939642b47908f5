/*
 * Feeds an endless gallery of latest featured ads. getCount reports Integer.MAX_VALUE and getView
 * wraps each position onto the real list with a modulo, so scrolling cycles through the same ads.
 * Each call inflates a fresh gallery_latest_item without using convertView. It then loads the
 * image through Picasso, sets the title and price in the semibold and bold fonts, and shows the
 * premium badge only for premium ads.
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
import com.galrivex.zamroo.modle.ModelGalleryLatestFeature;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class InfiniteGalleryLatestFeatureAdapter extends BaseAdapter {
    private Context mContext;
    ArrayList<ModelGalleryLatestFeature> arrayModel;
    Typeface typfaceBold, typfaceSemibold;

    public InfiniteGalleryLatestFeatureAdapter(Context c, ArrayList<ModelGalleryLatestFeature> armdl, String FontSemiBold, String FontBold) {
        mContext = c;
        arrayModel = armdl;
        typfaceSemibold = Typeface.createFromAsset(c.getAssets(), FontSemiBold);
        typfaceBold = Typeface.createFromAsset(c.getAssets(), FontBold);
    }


    public int getCount() {
        // This is not the list size; the real count, arrayModel.size(), is applied in getView.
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

        ImageView premium = (ImageView) v.findViewById(R.id.image_Feature);


        try {
            // Example: with 4 ads, position 10 becomes 10 % 4 = 2, the third ad. The list must
            // hold at least one ad, since a modulo by zero throws ArithmeticException, which the
            // catch below does not cover.
            position = position % arrayModel.size();
            ModelGalleryLatestFeature model = arrayModel.get(position);


            // GONE rather than INVISIBLE, so the badge takes no space on ads that are not premium.
            if (model.isPremium()) {
                premium.setVisibility(View.VISIBLE);
            } else {
                premium.setVisibility(View.GONE);
            }

            Picasso.with(mContext)
                    .load(model.getImage())
                    .placeholder(R.drawable.chache_image)
                    .error(R.drawable.noimg)
                    .into(imageview);
            title.setText(model.getTitle());
            title.setTypeface(typfaceSemibold);
            price.setText(model.getPrice());
            price.setTypeface(typfaceBold);
            ((BitmapDrawable) imageview.getDrawable()).setAntiAlias(true);

        } catch (OutOfMemoryError e) {

        }
        // An OutOfMemoryError thrown while binding is swallowed, and the view is returned with
        // whatever was set before it.
        return v;
    }

}
