/*
 * Feeds an endless gallery of recently viewed products. getCount reports Integer.MAX_VALUE and
 * getView maps each position back onto the list by modulo, so the items repeat as the user
 * scrolls. Every call inflates a new gallery_latest_item row and ignores convertView. It loads the
 * image with Picasso and sets the title in the semibold font and the price in the bold font.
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
import com.galrivex.zamroo.modle.RecentlyViewedProduct;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class InfiniteGalleryRecentlyViewedAdapter extends BaseAdapter {
    private Context mContext;
    ArrayList<RecentlyViewedProduct> arrayModel;
    Typeface typfaceBold, typfaceSemiBold;


    public InfiniteGalleryRecentlyViewedAdapter(Context c, ArrayList<RecentlyViewedProduct> armdl,
                                                String FontSemiBold, String FontBold) {
        mContext = c;
        arrayModel = armdl;
        typfaceSemiBold = Typeface.createFromAsset(c.getAssets(), FontSemiBold);
        typfaceBold = Typeface.createFromAsset(c.getAssets(), FontBold);
    }


    @Override
    public int getCount() {
        // A very large count gives the endless effect; the true list size is used only in getView.
        return Integer.MAX_VALUE;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View v = inflater.inflate(R.layout.gallery_latest_item, null);

        ImageView imageview = (ImageView) v
                .findViewById(R.id.image_latestFeature);

        TextView title = (TextView) v.findViewById(R.id.text_title_latestfeatureAd);
        TextView price = (TextView) v.findViewById(R.id.text_price_latestfeatureAd);


        try {
            // Example: with 3 products, position 7 gives 7 % 3 = 1, the second product. An empty
            // list makes the modulo throw ArithmeticException, which is not an OutOfMemoryError
            // and so escapes the catch.
            position = position % arrayModel.size();
            RecentlyViewedProduct model = arrayModel.get(position);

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
        // When binding hits an OutOfMemoryError, the error is dropped and the row is still
        // returned, possibly missing its image or text.
        return v;
    }

}
