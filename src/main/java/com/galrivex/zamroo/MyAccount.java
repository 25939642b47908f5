/*
 * Shows the user's profile screen. onCreate sets the connection icons from stored "Yes" flags,
 * hides the name row when the app bar fully collapses, loads the profile picture with Glide, and
 * builds five tabs whose pages come from a fragment pager adapter. Tab taps and pager swipes are
 * kept in step through onTabSelected and a page-change listener. onClick sends the bottom
 * navigation bar to other screens. The typefaces are fields because changeTabsFont reads
 * typefaceBold, so they must be created before it runs.
 */
package com.galrivex.zamroo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrivex.zamroo.adapter.SimpleFragmentPagerAdapter;
import com.galrivex.zamroo.sell.SellActivity;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;

/**
 * Serves as its own tab listener and as the click listener for the bottom bar entries registered
 * in onCreate.
 */
public class MyAccount extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    private ViewPager viewPager;
    private Context context;
    private TextView txthome, txtsearch, txt_sell, txtmyaccount, txtmore, txtsearchZamroo;
    private Typeface typeface;
    private Zamroodatabase database;
    private String deviceId;
    private Typeface typefaceSemiBold, typefaceBold;
    private RelativeLayout rltvHome, rltvSearch, rltvMyAccount, rltvMore, rltvsearchZamroo;

    private Animation animShow, animHide;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Fullscreen is cleared first so the status bar is shown and the colour set on the next
        // line can be seen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.background_color));

        ImageView phone = (ImageView) findViewById(R.id.image_phone);
        ImageView facebook = (ImageView) findViewById(R.id.image_fb);
        ImageView email = (ImageView) findViewById(R.id.image_email);

        // Each flag is read as a string and compared with "Yes"; any other value selects the grey
        // icon.
        if (Util.getString(this, AppConstant.isConnectedGoogle).equals("Yes")) {
            email.setImageResource(R.drawable.emailyellow);
        } else {
            email.setImageResource(R.drawable.emailgrey);
        }

        if (Util.getString(this, AppConstant.isConnectedFacebook).equals("Yes")) {
            facebook.setImageResource(R.drawable.fbblue);
        } else {
            facebook.setImageResource(R.drawable.fbgrey);
        }
        if (Util.getString(this, AppConstant.isConnectedTwitter).equals("Yes")) {

        } else {

        }

        if (Util.getString(this, AppConstant.isConnectedPhone).equals("Yes")) {
            phone.setImageResource(R.drawable.phonepink);
        } else {
            phone.setImageResource(R.drawable.phonegrey);
        }

        // This check runs after the Google one and sets the same email image, so this flag decides
        // the email icon that is finally shown.
        if (Util.getString(this, AppConstant.isConnectedEmail).equals("Yes")) {
            email.setImageResource(R.drawable.emailyellow);
        } else {
            email.setImageResource(R.drawable.emailgrey);
        }

        TextView name = (TextView) findViewById(R.id.user_name);

        animShow = AnimationUtils.loadAnimation( this, R.anim.slide_in_up );
        animHide = AnimationUtils.loadAnimation( this, R.anim.slide_out_up );

        final LinearLayout name_ll = (LinearLayout) findViewById(R.id.name_ll);

        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.main_appbar_profile);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero when fully expanded and becomes negative while
                // collapsing, so its absolute value equals getTotalScrollRange only at full
                // collapse. For example, with a range of 300, an offset of -300 hides the row.
                // Offsets in between match neither branch, so the row keeps its last state.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    // Collapsed
                    if (name_ll.getVisibility() == View.VISIBLE) {
                        name_ll.setVisibility(View.GONE);
                    }
                } else if (verticalOffset == 0) {
                    // Expanded
                    if (name_ll.getVisibility() == View.GONE) {
                        name_ll.setVisibility(View.VISIBLE);
                    }
                }

            }
        });


        // Code above this point passes this directly, because the context field is only assigned
        // here.
        context = this;
        database = new Zamroodatabase(context);
        // Reads the platform's ANDROID_ID string for this device into deviceId.
        deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);


        // The three weights are loaded once from assets: the regular face goes to the bottom bar
        // labels, semibold to the user name, and bold to the tab titles.
        typeface = Typeface.createFromAsset(this.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        name.setTypeface(typefaceSemiBold);

        rltvHome = (RelativeLayout) findViewById(R.id.relative_home_subcategory_ads_list);
        rltvHome.setOnClickListener(this);
        rltvSearch = (RelativeLayout) findViewById(R.id.relative_search_subcategory_ads_list);
        rltvSearch.setOnClickListener(this);
        rltvsearchZamroo = (RelativeLayout) findViewById(R.id.relative_postad_subcategory_ads_list);
        rltvsearchZamroo.setOnClickListener(this);
        rltvMyAccount = (RelativeLayout) findViewById(R.id.relative_my_ac_subcategory_ads_list);
        rltvMyAccount.setOnClickListener(this);
        rltvMore = (RelativeLayout) findViewById(R.id.relative_more_subcategory_ads_list);
        rltvMore.setOnClickListener(this);


        txthome = (TextView) findViewById(R.id.txt_home_subcategory_ads_list);
        txthome.setTypeface(typeface);

        txtmore = (TextView) findViewById(R.id.txt_more_subcategory_ads_list);
        txtmore.setTypeface(typeface);

        txtmyaccount = (TextView) findViewById(R.id.txt_my_ac_subcategory_ads_list);
        txtmyaccount.setTypeface(typeface);

        txtsearch = (TextView) findViewById(R.id.txt_search_subcategory_ads_list);
        txtsearch.setTypeface(typeface);

        txt_sell = (TextView) findViewById(R.id.txt_sell);
        txt_sell.setTypeface(typeface);

        ImageView img_my_acnt_subcategory_ads_list = (ImageView) findViewById(R.id.img_my_acnt_subcategory_ads_list);
        img_my_acnt_subcategory_ads_list.setImageDrawable(getResources().getDrawable(R.drawable.myact_r));

        ImageView fab = (ImageView) findViewById(R.id.fab);

        // The stored file name is joined to the profile image base with a slash. If loading fails,
        // Glide shows the error drawable instead, centre-cropped into the fab view.
        String img_name = Util.getStringPreferences(MyAccount.this, "user_img_url", "");
        String url = AppConstant.profile_images + "/" + img_name;
        Glide
                .with(context)
                .load(url)
                .error(R.drawable.chache_image)
                .centerCrop()
                .into(fab);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        // Five tabs are added in a fixed order, and the tab count is passed to the adapter below.
        // Tab positions 0 to 4 are used directly as page indexes, so these labels and the
        // adapter's pages must share order and count.
        tabLayout.addTab(tabLayout.newTab().setText("Active Ads"));
        tabLayout.addTab(tabLayout.newTab().setText("Deleted Ads"));
        tabLayout.addTab(tabLayout.newTab().setText("Liked"));
        tabLayout.addTab(tabLayout.newTab().setText("Follow"));
        tabLayout.addTab(tabLayout.newTab().setText("Followers"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Must run after the tabs are added, since it walks the tab views that addTab creates;
        // tabs added later would keep the default font.
        changeTabsFont(tabLayout);

        viewPager = (ViewPager) findViewById(R.id.htab_viewpager);
        final SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Tabs and pager are synced both ways: selecting a tab moves the pager, and swiping the
        // pager moves the selected tab through the page-change listener below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Sends tab taps to onTabSelected, which moves the pager to the same index.
        tabLayout.setOnTabSelectedListener(this);

        // The name comes from preferences, with an empty default when none is stored.
        name.setText(Util.getStringPreferences(context, "name", ""));


    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Maps the tab position straight to a page index, with no offset or lookup.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Slides the view up by its own height over 500 ms, and fillAfter keeps the end position.
     * getHeight is zero before layout, so a call before the view is measured gives no movement.
     * The view is set GONE right after the animation starts, not when it ends.
     */
    public void slideToTop(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Separate if checks test the clicked view's id, and each match starts its screen with a
        // new intent built from the application context. The my-account entry matches none of
        // them, so a click there starts nothing.
        if (v.getId() == R.id.relative_home_subcategory_ads_list) {
            Intent i = new Intent(getApplicationContext(), HomePage.class);
            startActivity(i);
        }

        if (v.getId() == R.id.relative_postad_subcategory_ads_list) {
            Intent i = new Intent(getApplicationContext(), SellActivity.class);
            startActivity(i);
        }
        if (v.getId() == R.id.relative_search_subcategory_ads_list) {
            Intent i = new Intent(getApplicationContext(), SearchZamroo.class);
            startActivity(i);
        }
        if (v.getId() == R.id.relative_more_subcategory_ads_list) {
            Intent i = new Intent(getApplicationContext(), More.class);
            startActivity(i);
        }
    }



    /**
     * Treats the tab layout's first child as the strip holding one ViewGroup per tab. It sets the
     * bold typeface on each TextView found directly inside a tab view and does not search deeper
     * children.
     */
    private void changeTabsFont(TabLayout tabLayout) {

        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typefaceBold);
                }
            }
        }
    }


}
