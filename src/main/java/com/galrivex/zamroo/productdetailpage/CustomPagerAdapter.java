/*
 * Feeds a ViewPager with product photos: instantiateItem inflates a page, has loadImage fill it
 * through Picasso, adds it to the container and returns the page view itself as the page's key.
 * isViewFromObject and destroyItem rely on that key being the view. The image list is kept by
 * reference, not copied, so the pager reads whatever the caller's list holds.
 */
package com.galrivex.zamroo.productdetailpage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrivex.zamroo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Photo pager of the product detail pages: one page per image address. An empty list gives a
 * pager with no pages.
 */
public class CustomPagerAdapter extends PagerAdapter {

    protected Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<String> mImages;

    public CustomPagerAdapter(Context context, ArrayList<String> images) {
        mContext = context;
        mImages = images;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly two lines
        // down.
        View itemView = mLayoutInflater.inflate(R.layout.pager_item_product_image, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView_pager_item);
        loadImage(imageView, mImages.get(position));
        container.addView(itemView);
        return itemView;
    }

    /**
     * Loads one image address into a page.
     */
    protected void loadImage(ImageView imageView, String image) {
        // Shows chache_image while loading and noimg when the address fails to load; subclasses
        // can override this to load images another way.
        Picasso.with(mContext)
                .load(image)
                .placeholder(R.drawable.chache_image)
                .error(R.drawable.noimg)
                .into(imageView);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }
}
