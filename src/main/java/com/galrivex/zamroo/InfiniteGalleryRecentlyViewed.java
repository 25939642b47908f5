/*
 * A Gallery of recently viewed products. Each constructor applies 10-pixel spacing and turns off
 * the horizontal fading edge, and setResourceImages installs InfiniteGalleryRecentlyViewedAdapter.
 */
package com.galrivex.zamroo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

import com.galrivex.zamroo.adapter.InfiniteGalleryRecentlyViewedAdapter;
import com.galrivex.zamroo.modle.RecentlyViewedProduct;

import java.util.ArrayList;

public class InfiniteGalleryRecentlyViewed extends Gallery {

    public InfiniteGalleryRecentlyViewed(Context context) {
        super(context);
        init();
    }

    public InfiniteGalleryRecentlyViewed(Context context, AttributeSet attrs) {
        // This constructor is the one used when the view comes from an XML layout.
        super(context, attrs);
        init();
    }

    public InfiniteGalleryRecentlyViewed(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setSpacing(10);
        setHorizontalFadingEdgeEnabled(false);
    }

    public void setResourceImages(ArrayList<RecentlyViewedProduct> arrayModel) {
        setAdapter(new InfiniteGalleryRecentlyViewedAdapter(getContext(), arrayModel, "OpenSans-Semibold.ttf", "OpenSans-Bold.ttf"));
        // getCount is read from the adapter just installed; integer division picks the middle, so
        // 9 items select index 4.
        setSelection(getCount() / 2);
    }
}
