/*
 * Builds a profile header from intent extras, then wires a three-tab TabLayout to a ViewPager.
 * ViewPagerAdapter receives the tab count and the shown user's id. Swipes on the pager move the
 * tab indicator through TabLayoutOnPageChangeListener, and taps on a tab move the pager through
 * onTabSelected, so the two stay in step in both directions.
 */
package com.galrivex.zamroo.productdetailpage.productlikelist;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.adapter.ViewPagerAdapter;
import com.galrivex.zamroo.utils.AppConstant;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A user's profile, opened from an ad's seller picture: picture and name on top, then the
 * Listing, Follow and Followers tabs for that user. Extras: AppConstant.userId (the user shown),
 * AppConstant.name (first name) and AppConstant.seller_image_url (picture file name).
 */
public class UserDetailsActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    Typeface typeface, typefaceSemiBold;
    ViewPager viewPager;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);

        // Clearing fullscreen keeps the status bar visible so the color set next is seen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.background_color));

        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

        // Null when the extra is absent; it is passed to the pager adapter as is.
        userId = getIntent().getStringExtra(AppConstant.userId);

        ImageView imgBack = (ImageView) findViewById(R.id.img_back_userDetails);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // ListingFragment looks this view up in the activity and shows or hides it as its list
        // scrolls.
        TextView name = (TextView) findViewById(R.id.user_name);
        name.setTypeface(typefaceSemiBold);
        name.setText(getIntent().getStringExtra(AppConstant.name));

        CircleImageView profileImage = (CircleImageView) findViewById(R.id.profile_image_userDetails);
        Picasso.with(this)
                .load(AppConstant.profile_images + getIntent().getStringExtra(AppConstant.seller_image_url))
                .placeholder(getResources().getDrawable(R.drawable.profile_image))
                .error(getResources().getDrawable(R.drawable.profile_image))
                .into(profileImage);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout_userDetails);
        tabLayout.addTab(tabLayout.newTab().setText("Listing"));
        tabLayout.addTab(tabLayout.newTab().setText("Follow"));
        tabLayout.addTab(tabLayout.newTab().setText("Followers"));
        // GRAVITY_FILL spreads the three tabs evenly across the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.viewpager_userDetails);
        // Tab order matches the adapter's pages: listing, follow, followers.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), userId));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // This replaces any earlier tab listener, so this activity is the only one moving the
        // pager on a tab tap.
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions 0 to 2 are used directly as page indexes.
        viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Nothing to undo when a tab loses selection.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Tapping the current tab again leaves the pager where it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
