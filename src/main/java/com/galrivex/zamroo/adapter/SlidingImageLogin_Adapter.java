/*
 * Builds the pages of an image slider: each page shows a drawable from IMAGES and up to three
 * lines of text taken from string resource ids in the three banner lists. IMAGES sets the page
 * count, and each banner list is indexed by the same position. Pages are inflated when the
 * ViewPager asks for them and removed in destroyItem, and no page state is saved or restored.
 */
package com.galrivex.zamroo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.zamroo.R;

import java.util.ArrayList;

public class SlidingImageLogin_Adapter extends PagerAdapter {


    private ArrayList<Integer> IMAGES, BannerArray_1, BannerArray_2, BannerArray_3;

    private LayoutInflater inflater;

    Typeface typface;
    private Context context;


    public SlidingImageLogin_Adapter(Context context, ArrayList<Integer> IMAGES, ArrayList<Integer> BannerArray_1, ArrayList<Integer> BannerArray_2, ArrayList<Integer> BannerArray_3, String Font) {
        this.context = context;
        this.IMAGES = IMAGES;
        this.BannerArray_1 = BannerArray_1;
        this.BannerArray_2 = BannerArray_2;
        this.BannerArray_3 = BannerArray_3;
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
        View imageLayout = inflater.inflate(R.layout.slidingimageslogin_layout, view, false);

        assert imageLayout != null;
        ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.image);

        TextView txt = (TextView) imageLayout.findViewById(R.id.banner_1_txt);
        txt.setTypeface(typface, Typeface.BOLD);
        // An empty banner list leaves this line with the layout's own text; a non-empty one needs
        // at least as many entries as IMAGES, since it is read with get(position).
        if (BannerArray_1.size() > 0)
            txt.setText(context.getResources().getString(BannerArray_1.get(position)));

        TextView txt1 = (TextView) imageLayout.findViewById(R.id.banner_2_txt);
        txt1.setTypeface(typface);
        if (BannerArray_2.size() > 0)
            txt1.setText(context.getResources().getString(BannerArray_2.get(position)));

        TextView txt2 = (TextView) imageLayout.findViewById(R.id.banner_3_txt);
        txt2.setTypeface(typface);
        if (BannerArray_3.size() > 0)
            txt2.setText(context.getResources().getString(BannerArray_3.get(position)));

        imageView.setImageResource(IMAGES.get(position));


        view.addView(imageLayout, 0);


        // The page view itself is the key object returned to the pager, which is why
        // isViewFromObject compares view and object directly and destroyItem can cast it back to a
        // View.
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * An empty restore and a null save mean the adapter keeps no state of its own across
     * recreation.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
