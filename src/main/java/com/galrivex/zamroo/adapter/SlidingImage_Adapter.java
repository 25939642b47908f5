/*
 * Builds image slider pages: each page loads one drawable resource from IMAGES with Glide into a
 * rounded image view and shows a banner line built from the first TextBanner entry. IMAGES sets
 * the page count. getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the pager
 * destroy and rebuild every page, which picks up changed banner text.
 */
package com.galrivex.zamroo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrivex.zamroo.R;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {


    private ArrayList<Integer> IMAGES;
    private ArrayList<String> TextBanner;
    private LayoutInflater inflater;
    Typeface typface;
    private Context context;


    public SlidingImage_Adapter(Context context, ArrayList<Integer> IMAGES, ArrayList<String> TextBanner, String Font) {
        this.context = context;
        this.IMAGES = IMAGES;
        this.TextBanner = TextBanner;
        inflater = LayoutInflater.from(context);
        typface = Typeface.createFromAsset(context.getAssets(), Font);

    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        try {
            assert imageLayout != null;

            SelectableRoundedImageView imageView = (SelectableRoundedImageView) imageLayout.findViewById(R.id.image);

            TextView txt = (TextView) imageLayout.findViewById(R.id.hm_banner_text_top);
            txt.setTypeface(typface);
            txt.setTextColor(context.getResources().getColor(R.color.white));
            // Every page uses TextBanner's first entry, not its position; with "5000" the text
            // reads "Browse 5000+ Listings". An empty list leaves the layout's own text.
            if (TextBanner.size() > 0)
                txt.setText("Browse " + TextBanner.get(0) + "+ Listings");

            TextView txt1 = (TextView) imageLayout.findViewById(R.id.hm_banner_text_bottom);
            // The bottom line only receives the typeface; its text comes from the layout.
            txt1.setTypeface(typface);

            // Glide shows chache_image if the resource fails to load, and centerCrop fills the
            // view while keeping the image's aspect ratio.
            Glide.with(context).load(IMAGES.get(position)).error(R.drawable.chache_image).centerCrop().into(imageView);


            view.addView(imageLayout);

        } catch (Exception ex) {
        }
        // Any exception inside the try is caught and ignored, and the inflated layout is returned
        // either way.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
