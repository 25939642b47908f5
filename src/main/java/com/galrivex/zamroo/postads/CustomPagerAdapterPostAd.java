package com.galrivex.zamroo.postads;

import android.content.Context;
import android.widget.ImageView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.productdetailpage.CustomPagerAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Photo pager of the post-ad screen: the detail pages' pager, showing the chosen photos from
 * their local file paths instead of image addresses.
 */
public class CustomPagerAdapterPostAd extends CustomPagerAdapter {

    public CustomPagerAdapterPostAd(Context context, ArrayList<String> imagesPath) {
        super(context, imagesPath);
    }

    @Override
    protected void loadImage(ImageView imageView, String imagePath) {
        // A missing or unreadable file shows chache_image instead of failing. No placeholder is
        // set, so the page is blank while loading.
        Picasso.with(mContext)
                .load(new File(imagePath))
                .error(R.drawable.chache_image)
                .into(imageView);
    }
}
