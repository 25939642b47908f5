/*
 * Shows a scrolling list of classified ads for one mobile or tablet subcategory in the user's
 * city, fetched as JSON from the listing service. onCreate picks a start URL from the "urlFilter"
 * extra or the subcategory name and runs ShowListingAd, which replaces the rows in arraymodel.
 * Scrolling to the footer runs ShowListingAdMoreItem, which raises the shared offset index by 10
 * and appends the next page. The URL for that page comes from getRespectiveUrlonScroll, which
 * follows the mode in detectCLick. The sort and with-photo buttons reset index to 0 and reload.
 * Both tasks write the shared json, listing and list* fields.
 */
package com.galrivex.zamroo.adlisting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivex.zamroo.Filter;
import com.galrivex.zamroo.GoogleAnalyticsApp;
import com.galrivex.zamroo.HomePage;
import com.galrivex.zamroo.JSONParser;
import com.galrivex.zamroo.Location;
import com.galrivex.zamroo.More;
import com.galrivex.zamroo.MyAccount;
import com.galrivex.zamroo.NewLoginRegistration;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.SearchZamroo;
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.adapter.ViewAllAdsAdapter;
import com.galrivex.zamroo.modle.ModelSubCategryAdsDetail;
import com.galrivex.zamroo.productdetailpage.ProductDetailMobileTablets;
import com.galrivex.zamroo.sell.SellActivity;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.ConnectionDetector;
import com.galrivex.zamroo.utils.Util;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubCategoryAdsDetailMobileTablet extends Activity implements View.OnClickListener {
    /**
     * Last JSON response, shared by both loading tasks; its "listing" array holds the ads.
     */
    JSONObject json;
    JSONArray listing;
    /**
     * Scratch fields for one ad row while it is parsed; each loop iteration overwrites them before
     * it builds a model.
     */
    String listCatgry, listSubCtgry, listCity, listtitle, listProduct_image, list_product_id
            , listTime;
    String listprice;
    ProgressBar bar;
    ListView listview;
    RelativeLayout rltvHome, rltvSearch, rltvPostAd, rltvMyAccount, rltvMore, rltvStick, rltvBanner
            , rltvSort, rltvWithphoto, rltvFilter, rltvSort1, rltvWithphoto1, rltvFilter1;
    TextView txt_home, txt_search, txt_post_add, txt_my_ac, txt_more, textFilter, textSort,
            textLocation, textSubCategory, textWithPhoto, textFilter1, textSort1, textWithPhoto1,
            noadtxt1, noAdtxt2;

    Typeface typeface, typeBold;
    Zamroodatabase database;
    String deviceId;
    ImageView presubcategoryAddetail;
    String recieveSubCategory, ricieveCatogory;
    ImageView imageBanner;
    int Banner;
    String imageStr;
    LinearLayout layoutBotom;
    ModelSubCategryAdsDetail model;
    RelativeLayout noAdRelative;
    /**
     * Set false when scrolling stops; nothing in this class reads it afterwards.
     */
    boolean isfooterExist = true;
    /**
     * Guards paging: set true when a next-page load starts and cleared in
     * ShowListingAdMoreItem.onPostExecute, so scroll events cannot start a second load while one
     * is running.
     */
    boolean loadingMore = false;
    /**
     * Offset of the next page. ShowListingAdMoreItem raises it by 10 before it builds the URL, so
     * the first extra page asks for offset 10, the next for 20, and so on.
     */
    int index = 0;
    String userSelectedLocation, urlFlter;
    ConnectionDetector cd = null;
    boolean isconnection = false;
    /**
     * Listing endpoints for subcategory ids 1 to 3; callers append "/" plus the user's city id
     * from the database, and may add a query string.
     */
    String urlMobilephone = AppConstant.url + AppConstant.get_listing_url + "/1";
    String urlTablets = AppConstant.url + AppConstant.get_listing_url + "/2";
    String urlMobileAccessories =
            AppConstant.url + AppConstant.get_listing_url + "/3";
    /**
     * Category-wide endpoint used for "View All Ads", also completed with "/" plus the city id.
     */
    String urlViewAllMobileTablets = AppConstant.url + AppConstant.get_cat_listing_url + "/1";
    /**
     * Current list mode: "filter", "sortprice", "sortphoto", or null for the plain list.
     * getRespectiveUrlonScroll reads it to build the next-page URL with the same mode.
     */
    String detectCLick;
    /**
     * Footer row added after the ads; reaching it while scrolling is what triggers the next page.
     */
    View footerView;
    String listType = "";
    int lastVisibleItem = 0;
    /**
     * Rows behind the list adapter. Because a header sits at list position 0, ad n is at list
     * position n + 1.
     */
    ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();

    /**
     * Placeholder view inside the list header; its top gives the point where the sticky sort bar
     * should sit while the header is visible.
     */
    private View stickyViewSpacer;
    ArrayList<String> imageArrayStr = new ArrayList<String>();
    Tracker mTracker;
    TextView txt_sell;

    /**
     * Sets up fonts, analytics, the bottom bar and sort buttons, then starts the first load and
     * installs the scroll and item-click listeners. If the device is offline, or the subcategory
     * name matches none of the four known names, no task starts and the progress bar stays
     * visible.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_category_ads_list);
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typeBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        // ----- google analytics
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        mTracker = application.getDefaultTracker();

        final ImageView circlesell = (ImageView) findViewById(R.id.round_sell);
        txt_sell = (TextView) findViewById(R.id.txt_sell);
        txt_sell.setTypeface(typeface);
        circlesell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), SellActivity.class);
                startActivity(i);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }
        // A filtered URL from the filter screen takes priority over the subcategory URLs below.
        // getRespectiveUrlonScroll appends "&offset=" to it, so it must already carry a query
        // string.
        urlFlter = getIntent().getStringExtra("urlFilter");
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated once and reused; both tasks remove and re-add this same view.
        footerView = inflater.inflate(R.layout.list_footer, null, false);
        userSelectedLocation = getIntent().getStringExtra("selectedLocation");
        recieveSubCategory = getIntent().getStringExtra("subCategoryName");
        ricieveCatogory = getIntent().getStringExtra("CategoryName");
        // Banner resource id from the caller; 0 when absent. For the known subcategories and for
        // filtered lists it is replaced by a fixed banner further down.
        Banner = getIntent().getIntExtra("banner", 0);
        cd = new ConnectionDetector(getApplicationContext());

        noAdRelative = (RelativeLayout) findViewById(R.id.rltv_noAds_listing);
        noadtxt1 = (TextView) findViewById(R.id.txtContent_one_myAds_listing);
        noadtxt1.setTypeface(typeface);
        noAdtxt2 = (TextView) findViewById(R.id.txtContent_two_myAds_listing);
        noAdtxt2.setTypeface(typeface);
        layoutBotom = (LinearLayout) findViewById(R.id.layout_bottom_subcategory_ads_list);

        database = new Zamroodatabase(SubCategoryAdsDetailMobileTablet.this);
        // Device id is the key for every per-user lookup in the local database: city id, location
        // and login status.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        bar = (ProgressBar) findViewById(R.id.progressBar);
        bar.setVisibility(View.VISIBLE);
        presubcategoryAddetail = (ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
        presubcategoryAddetail.setOnClickListener(this);
        layoutBotom = (LinearLayout) findViewById(R.id.layout_bottom_subcategory_ads_list);

        rltvHome = (RelativeLayout) findViewById(R.id.relative_home_subcategory_ads_list);
        rltvHome.setOnClickListener(this);
        rltvSearch = (RelativeLayout) findViewById(R.id.relative_search_subcategory_ads_list);
        rltvSearch.setOnClickListener(this);
        rltvPostAd = (RelativeLayout) findViewById(R.id.relative_postad_subcategory_ads_list);
        rltvPostAd.setOnClickListener(this);
        rltvMyAccount = (RelativeLayout) findViewById(R.id.relative_my_ac_subcategory_ads_list);
        rltvMyAccount.setOnClickListener(this);
        rltvMore = (RelativeLayout) findViewById(R.id.relative_more_subcategory_ads_list);
        rltvMore.setOnClickListener(this);

        txt_home = (TextView) findViewById(R.id.txt_home_subcategory_ads_list);
        txt_home.setTypeface(typeface);
        txt_search = (TextView) findViewById(R.id.txt_search_subcategory_ads_list);
        txt_search.setTypeface(typeface);
        txt_post_add = (TextView) findViewById(R.id.txt_sell);
        txt_post_add.setTypeface(typeface);
        txt_my_ac = (TextView) findViewById(R.id.txt_my_ac_subcategory_ads_list);
        txt_my_ac.setTypeface(typeface);
        txt_more = (TextView) findViewById(R.id.txt_more_subcategory_ads_list);
        txt_more.setTypeface(typeface);

        rltvBanner = (RelativeLayout) findViewById(R.id.banner_subcategory_ads_list);
        rltvStick = (RelativeLayout) findViewById(R.id.relativeSort_subcategory_ads_list);
        imageBanner = (ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);
        imageBanner.setImageResource(Banner);

        if (getIntent().getStringExtra("urlFilter") != null) {
            if (cd.isConnectingToInternet()) {
                // Marking the mode as "filter" makes later pages reuse urlFlter with a new offset,
                // not the subcategory URL.
                new ShowListingAd(urlFlter).execute();
                detectCLick = "filter";
            }
            respectiveBannerOnFilter();
        } else if (recieveSubCategory.equalsIgnoreCase("Mobile Phones")) {
            imageBanner.setImageResource(R.drawable.mobilebanner);
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(
                        urlMobilephone + "/" + database.getuserCityId(deviceId)).execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Tablets")) {
            imageBanner.setImageResource(R.drawable.tabletbanner);
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlTablets + "/" + database.getuserCityId(deviceId)).execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Mobile Accessories")) {
            imageBanner.setImageResource(R.drawable.mobileaccessories);
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(
                        urlMobileAccessories + "/" + database.getuserCityId(deviceId)).execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
            imageBanner.setImageResource(R.drawable.banner_mobile);
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(
                        urlViewAllMobileTablets + "/" + database.getuserCityId(deviceId)).execute();
            }
        }
        rltvSort = (RelativeLayout) findViewById(R.id.relative_sort_subcategory_ads_list);
        rltvSort.setOnClickListener(this);
        rltvWithphoto = (RelativeLayout) findViewById(R.id.relative_withPhoto_subcategory_ads_list);
        rltvWithphoto.setOnClickListener(this);
        rltvFilter = (RelativeLayout) findViewById(R.id.relative_filter_subcategory_ads_list);
        rltvFilter.setOnClickListener(this);

        textSort = (TextView) findViewById(R.id.txt_Sort_subcategory_ads_list);
        textSort.setTypeface(typeface);
        textWithPhoto = (TextView) findViewById(R.id.txt_withPhoto_subcategory_ads_list);
        textWithPhoto.setTypeface(typeface);
        textFilter = (TextView) findViewById(R.id.txt_filter_subcategory_ads_list);
        textFilter.setTypeface(typeface);
        textLocation = (TextView) findViewById(R.id.text_location__subcategory_ads_list);
        // "NOT EXIST" is what the database returns when no location is stored; in that case the
        // label keeps its layout text.
        if (!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")) {
            textLocation.setText(database.getuserLocation(deviceId));
        }
        textSubCategory = (TextView) findViewById(R.id.text_subCategory);
        textSubCategory.setTypeface(typeBold);
        textSubCategory.setText(recieveSubCategory);

        listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);
        final View listHeader = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.list_header, null);

        stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);
        // The header is not selectable, and it shifts every ad row down by one; onItemClick
        // therefore subtracts 1.
        listview.addHeaderView(listHeader, null, false);
        listview.addFooterView(footerView);

        // Drives paging, the sticky sort bar, the banner parallax, and hiding or showing the
        // bottom bar.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // count includes the header and footer rows, so with threshold 1 a load starts
                // once the last row, the footer, is visible. Example: 10 ads give count 12; the
                // last visible position must reach 11.
                int threshold = 1;

                int count = listview.getCount();

                if (scrollState == SCROLL_STATE_IDLE) {

                    // Checked only when scrolling stops, and only when no page is loading, so one
                    // fling starts at most one load.
                    if (listview.getLastVisiblePosition() >= count - threshold && (!loadingMore)) {
                        loadingMore = true;
                        new ShowListingAdMoreItem().execute();
                    }
                    isfooterExist = false;
                }
            }

            private int mLastFirstVisibleItem;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // While the header row is still on screen, the sticky bar tracks the placeholder;
                // after it scrolls away, the bar is pinned at y 0.
                if (listview.getFirstVisiblePosition() == 0) {
                    View firstChild = listview.getChildAt(0);
                    int topY = 0;
                    if (firstChild != null) {
                        topY = firstChild.getTop();
                    }

                    int heroTopY = stickyViewSpacer.getTop();
                    // The header's top goes negative as it scrolls up. Example: placeholder top
                    // 300 and header top -120 give y 180; with header top -400, max(0, -100) pins
                    // the bar at 0.
                    rltvStick.setY(Math.max(0, heroTopY + topY));

                    // The banner moves at 80% of the scroll speed: a header top of -100 puts the
                    // banner at -80.
                    rltvBanner.setY(topY * 0.8f); // Parallax
                } else {
                    rltvStick.setY(0);
                }

                // Hide the bottom bar while scrolling down, show it again when scrolling up
                if (mLastFirstVisibleItem < firstVisibleItem) {

                    // Slides the bar and the round sell button down by the button height plus half
                    // the bar height. Example: button 120 px and bar 100 px give 170 px. Scrolling
                    // back up returns them to 0.
                    layoutBotom.animate()
                            .translationY(circlesell.getHeight() + (layoutBotom.getHeight() / 2));
                    circlesell.animate()
                            .translationY(circlesell.getHeight() + (layoutBotom.getHeight() / 2));
                }
                if (mLastFirstVisibleItem > firstVisibleItem) {
                    layoutBotom.animate().translationY(0);
                    circlesell.animate().translationY(0);
                }
                mLastFirstVisibleItem = firstVisibleItem;

            }
        });

        // Opens the detail screen for the tapped ad; position - 1 maps the list row to its
        // arraymodel index because of the header.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the footer row has no ad behind it
                if (position - 1 >= arraymodel.size()) {
                    return;
                }
                Intent i = new Intent(SubCategoryAdsDetailMobileTablet.this,
                        ProductDetailMobileTablets.class);
                // The image flag is passed as the text "true" or "false", not as a boolean extra.
                i.putExtra("isexist",
                        String.valueOf(arraymodel.get(position - 1).isImageExist()));
                i.putExtra("subCategory", recieveSubCategory);
                i.putExtra("product_id", arraymodel.get(position - 1).getProduct_id());
                i.putExtra("productcat", arraymodel.get(position - 1).getCategory());
                i.putExtra("productsubcat", arraymodel.get(position - 1).getProductsubcategory());

                startActivity(i);
            }
        });
    }

    // onback Pressed
    @Override
    public void onBackPressed() {
        // Hides the progress bar before the activity closes, in case a load is still showing it.
        super.onBackPressed();
        bar.setVisibility(View.GONE);
        finish();
    }

    // OnClick Event

    @Override
    public void onClick(View v) {

        // Every check below is a separate if, so one click is tested against each id. The
        // with-photo else branch therefore restores that button's normal style on any other click.
        if (v.getId() == R.id.text_location__subcategory_ads_list) {
            Intent i = new Intent(getApplicationContext(), Location.class);
            // The location screen gets the current subcategory and category, and this list is
            // closed.
            i.putExtra("changeLoc", "Mobile");
            i.putExtra("subcat", recieveSubCategory);
            i.putExtra("CategoryName", ricieveCatogory);
            i.putExtra("CategoryName", ricieveCatogory);
            startActivity(i);
            finish();
        }
        if (v.getId() == R.id.img_pre_subCategory_ads_list) {

            finish();

        }
        if (v.getId() == R.id.relative_sort_subcategory_ads_list) {
            // ShowListingAd replaces the rows in arraymodel, so the sorted results are not added
            // after the old ones.
            rltvSort.setTag("clicksort");
            rltvFilter.setTag(null);
            rltvWithphoto.setTag(null);
            index = 0;
            detectCLick = "sortprice";
            shortwithPrice();
        }
        if (v.getId() == R.id.relative_withPhoto_subcategory_ads_list) {
            // Highlights the with-photo button; the else branch below clears the highlight when
            // any other view is clicked.
            rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
            textWithPhoto.setTextColor(Color.WHITE);
            rltvWithphoto.setTag("clickwithphoto");
            rltvFilter.setTag(null);
            rltvSort.setTag(null);
            // Resetting index and detectCLick makes later pages keep the photo-only query and
            // start over from offset 0.
            index = 0;
            detectCLick = "sortphoto";
            shortwithPhoto();
        } else {
            rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
            textWithPhoto.setTextColor(Color.BLACK);
        }
        // Opens the filter screen with the subcategory id matching the endpoint numbers above.
        // "View All Ads" and any other name send the category name and id "1".
        if (v.getId() == R.id.relative_filter_subcategory_ads_list) {
            rltvFilter.setTag("clickfilter");
            rltvSort.setTag(null);
            rltvWithphoto.setTag(null);
            Intent i = new Intent(getApplicationContext(), Filter.class);
            if (recieveSubCategory.equalsIgnoreCase("Mobile Phones")) {
                i.putExtra("subcat", recieveSubCategory);
                i.putExtra("Cat", "Mobiles & Tablets");
                i.putExtra("SubcatId", "1");
            } else if (recieveSubCategory.equalsIgnoreCase("Tablets")) {
                i.putExtra("subcat", recieveSubCategory);
                i.putExtra("Cat", "Mobiles & Tablets");
                i.putExtra("SubcatId", "2");
            } else if (recieveSubCategory.equalsIgnoreCase("Mobile Accessories")) {
                i.putExtra("subcat", recieveSubCategory);
                i.putExtra("Cat", "Mobiles & Tablets");
                i.putExtra("SubcatId", "3");
            } else {
                i.putExtra("subcat", "Mobiles & Tablets");
                i.putExtra("Cat", "Mobiles & Tablets");
                i.putExtra("SubcatId", "1");
            }
            startActivity(i);

        }

        if (v.getId() == R.id.relative_home_subcategory_ads_list) {
            Intent i = new Intent(getApplicationContext(), HomePage.class);
            startActivity(i);
        }
        if (v.getId() == R.id.relative_my_ac_subcategory_ads_list) {
            if (database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue")) {
                Intent i = new Intent(getApplicationContext(), MyAccount.class);
                startActivity(i);
            } else {
                Intent i = new Intent(getApplicationContext(), NewLoginRegistration.class);
                startActivity(i);
            }

        }
        if (v.getId() == R.id.relative_more_subcategory_ads_list) {
            Intent i = new Intent(getApplicationContext(), More.class);
            startActivity(i);
        }

        if (v.getId() == R.id.relative_search_subcategory_ads_list) {
            Intent i = new Intent(getApplicationContext(), SearchZamroo.class);
            startActivity(i);
        }
        if (v.getId() == R.id.relative_postad_subcategory_ads_list) {
            Intent i = new Intent(getApplicationContext(), SellActivity.class);
            startActivity(i);
        }

    }

    // Date and time function

    public String DateConversion(String datetime) {
        // Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label such as "3 day ago". Each
        // later check that matches overwrites the label, so the largest unit wins. Example: 90
        // minutes gives diffmin 90 and diffhour 1, so the result is "1 hour ago". 45 days gives
        // diffday 45 and diffmonth 1, so "1 Month ago". Months count as 30 days and years as 12
        // such months. A time up to 9 minutes old, or one in the future, gives "just now".
        String timeduration = null;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The current time is formatted and parsed with the same pattern, so both dates lose their
        // milliseconds alike before they are subtracted.
        String currentDate = df.format(c.getTime());
        Date date1 = null;
        try {
            date1 = df.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date2 = null;
        try {
            date2 = df.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff = date2.getTime() - date1.getTime();

        long diffmin = diff / (60 * 1000);
        long diffhour = diffmin / 60;
        long diffday = diffhour / 24;
        long diffmonth = diffday / 30;
        long diffyear = diffmonth / 12;
        if (diffmin < 10) {
            timeduration = "just now";
        }
        if (diffmin < 60 & diffmin >= 10) {
            timeduration = diffmin + " min ago";
        }
        if (diffhour < 24 & diffhour >= 1) {
            timeduration = diffhour + " hour ago";
        }
        if (diffday < 30 & diffday >= 1) {
            timeduration = diffday + " day ago";
        }
        if (diffmonth < 12 & diffmonth >= 1) {
            timeduration = diffmonth + " Month ago";
        }

        if (diffyear >= 1) {
            timeduration = diffyear + " Year ago";
        }
        return timeduration;
    }

    /**
     * Reloads page one of the current subcategory ordered by ascending price; ShowListingAd
     * replaces the shown rows. Nothing starts when offline or when the name matches none of the
     * four subcategories.
     */
    public void shortwithPrice() {
        if (recieveSubCategory.equalsIgnoreCase("Mobile Phones")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlMobilephone + "/" + database.getuserCityId(
                        deviceId) + "?&order_by=asc&order_by1=p.price").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Tablets")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlTablets + "/" + database.getuserCityId(
                        deviceId) + "?&order_by=asc&order_by1=p.price").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Mobile Accessories")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(
                        urlMobileAccessories + "/" + database.getuserCityId(
                                deviceId) + "?&order_by=asc&order_by1=p.price").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(
                        urlViewAllMobileTablets + "/" + database.getuserCityId(
                                deviceId) + "?&order_by=asc&order_by1=p.price").execute();
            }
        }
    }

    /**
     * Reloads page one of the current subcategory limited to ads with photos, using the same
     * subcategory-to-endpoint mapping as shortwithPrice.
     */
    public void shortwithPhoto() {
        if (recieveSubCategory.equalsIgnoreCase("Mobile Phones")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlMobilephone + "/" + database.getuserCityId(
                        deviceId) + "?withphoto=yes").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Tablets")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(
                        urlTablets + "/" + database.getuserCityId(deviceId) + "?withphoto=yes")
                        .execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Mobile Accessories")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(
                        urlMobileAccessories + "/" + database.getuserCityId(
                                deviceId) + "?withphoto=yes").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(
                        urlViewAllMobileTablets + "/" + database.getuserCityId(
                                deviceId) + "?withphoto=yes").execute();
            }
        }
    }

    /**
     * Fetches the next page at the offset in index and appends it to arraymodel, keeping the rows
     * already shown.
     */
    public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {
        String jsonurl;

        @Override
        protected String doInBackground(String... params) {
            // The offset is raised before the URL is built, and even when the fetch fails, so each
            // attempt asks for the next 10 rows.
            index = index + 10;

            try {
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(getRespectiveUrlonScroll());
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                // If the fetch failed, json may still hold an older response or be null. Any
                // exception skips the append but still runs the code after the catch.
                listing = json.getJSONArray("listing");

                // Removing and re-adding keeps exactly one footer at the end of the list.
                listview.removeFooterView(footerView);
                listview.addFooterView(footerView);

                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    listCatgry = c.getString("category_name");
                    listSubCtgry = c.getString("sub_cat_name");
                    listprice = c.getString("price");
                    listCity = c.getString("city");
                    listtitle = c.getString("product_name");
                    listProduct_image = c.getString("image");
                    list_product_id = c.getString("product_id");
                    listTime = c.getString("date_modified");
                    listType = c.getString("list_type");

                    model = new ModelSubCategryAdsDetail();
                    // Titles longer than 40 characters are cut to 40 and get "..." appended, so a
                    // heading is at most 43 characters.
                    if (listtitle.length() > 40) {
                        model.setHeading(listtitle.substring(0, 40) + "...".toString());
                    } else {
                        model.setHeading(listtitle.toString());
                    }

                    // The service sends the text "null" for ads without a photo; this flag later
                    // goes to the detail screen as "isexist".
                    if (listProduct_image.equalsIgnoreCase("null")) {
                        model.setImageExist(false);
                    } else {
                        model.setImageExist(true);
                    }

                    model.setLocation(listCity.toString());
                    model.setProduct_id(list_product_id);
                    model.setCategory(listCatgry.toString());
                    model.setProductsubcategory(listSubCtgry);
                    model.setTime(DateConversion(listTime.toString()));
                    model.setPrice(Util.priceConversion(listprice).toString());

                    model.setList_type(listType);
                    model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));
                    arraymodel.add(model);
                }
                ViewAllAdsAdapter adapter = new ViewAllAdsAdapter(
                        SubCategoryAdsDetailMobileTablet.this, arraymodel,
                        "OpenSans-Semibold.ttf");

                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared whether or not the page loaded, so the next scroll to the footer can try
            // again.
            loadingMore = false;

            // setAdapter resets the scroll position, so the first visible row is saved first and
            // restored after the new adapter is set.
            int currentPosition = listview.getFirstVisiblePosition();
            listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailMobileTablet.this,
                    arraymodel, "OpenSans-Semibold.ttf"));
            // Reselects one row below the saved position, moving the view forward by a row after
            // each appended page.
            listview.setSelectionFromTop(currentPosition + 1, 0);
        }
    }

    /**
     * Loads one complete list for a given URL and replaces the rows in arraymodel; used for page
     * one, sorting, the photo filter and filtered URLs.
     */
    public class ShowListingAd extends AsyncTask<String, String, String> {
        String jsonurl;

        /**
         * The URL is fixed when the task is built; execute() is called without parameters.
         */
        public ShowListingAd(String url) {
            jsonurl = url;
        }

        /**
         * Per-task buffer, so a task that finishes late replaces the rows only with its own
         * results.
         */
        ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();

        @Override
        protected String doInBackground(String... params) {

            try {
                // Creating JSON Parser object
                JSONParser jParser = new JSONParser();
                // Getting JSON from URL
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {
                // Parsing runs on the background thread into a local list that onPostExecute
                // puts in arraymodel. Only onPostExecute touches the views and arraymodel.
                // Any failure while fetching or parsing leaves
                // the rows added so far and is printed, not rethrown.
                listing = json.getJSONArray("listing");

                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    listCatgry = c.getString("category_name");
                    listSubCtgry = c.getString("sub_cat_name");
                    listprice = c.getString("price");
                    listCity = c.getString("city");
                    listtitle = c.getString("product_name");
                    listProduct_image = c.getString("image");
                    list_product_id = c.getString("product_id");
                    listTime = c.getString("date_modified");
                    listType = c.getString("list_type");

                    model = new ModelSubCategryAdsDetail();
                    if (listtitle.length() > 40) {
                        model.setHeading(listtitle.substring(0, 40) + "...".toString());
                    } else {
                        model.setHeading(listtitle.toString());
                    }

                    if (listProduct_image.equalsIgnoreCase("null")) {
                        model.setImageExist(false);
                    } else {
                        model.setImageExist(true);
                    }

                    model.setLocation(listCity.toString());
                    model.setProduct_id(list_product_id);
                    model.setCategory(listCatgry.toString());
                    model.setProductsubcategory(listSubCtgry.toString());
                    model.setTime(DateConversion(listTime.toString()));
                    model.setPrice(Util.priceConversion(listprice).toString());
                    model.setList_type(listType);
                    model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));
                    loaded.add(model);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hides the first-load spinner and shows the sort bar, which stays hidden until the
            // first list has loaded.
            bar.setVisibility(View.GONE);
            rltvStick.setVisibility(View.VISIBLE);
            // Replacing, not appending, is what makes a sort or filter reload show only its own
            // results.
            arraymodel.clear();
            arraymodel.addAll(loaded);
            // An empty or failed load shows the "no ads" panel over the empty list.
            if (arraymodel.size() == 0) {
                noAdRelative.setVisibility(View.VISIBLE);
            } else {
                noAdRelative.setVisibility(View.GONE);
            }
            listview.removeFooterView(footerView);
            listview.addFooterView(footerView);
            ViewAllAdsAdapter adapter = new ViewAllAdsAdapter(
                    SubCategoryAdsDetailMobileTablet.this, arraymodel,
                    "OpenSans-Semibold.ttf");

            // A new adapter starts the list at the top, which suits a fresh result set.
            listview.setAdapter(adapter);
        }
    }

    /**
     * Builds the next-page URL for the current subcategory and mode, adding the offset from index.
     * Example: "Tablets" in "sortphoto" mode with index 20 gives urlTablets + "/" + city id +
     * "?offset=20&withphoto=yes". Returns null when the subcategory name matches none of the four.
     */
    public String getRespectiveUrlonScroll() {
        String jsonurl = null;
        if (recieveSubCategory.equalsIgnoreCase("Mobile Phones")) {
            // These == checks compare references. They match because onCreate and onClick assign
            // these same string literals, which Java interns; a mode string built at runtime would
            // never match and would fall through to the plain list.
            if (detectCLick == "sortprice") {
                jsonurl = urlMobilephone + "/" + database.getuserCityId(
                        deviceId) + "?offset=" + index + "&order_by=asc&order_by1=p.price";
            } else if (detectCLick == "sortphoto") {
                jsonurl = urlMobilephone + "/" + database.getuserCityId(
                        deviceId) + "?offset=" + index + "&withphoto=yes";
            } else if (detectCLick == "filter") {
                // The filtered URL already carries its own query, so the offset is appended with
                // "&" instead of "?".
                jsonurl = urlFlter + "&offset=" + index;
            } else {
                jsonurl = urlMobilephone + "/" + database.getuserCityId(
                        deviceId) + "?offset=" + index;
            }

        } else if (recieveSubCategory.equalsIgnoreCase("Tablets")) {
            if (detectCLick == "sortprice") {
                jsonurl = urlTablets + "/" + database.getuserCityId(
                        deviceId) + "?offset=" + index + "&order_by=asc&order_by1=p.price";
            } else if (detectCLick == "sortphoto") {
                jsonurl = urlTablets + "/" + database.getuserCityId(
                        deviceId) + "?offset=" + index + "&withphoto=yes";
            } else if (detectCLick == "filter") {
                jsonurl = urlFlter + "&offset=" + index;
            } else {
                jsonurl = urlTablets + "/" + database.getuserCityId(
                        deviceId) + "?offset=" + index;
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Mobile Accessories")) {
            if (detectCLick == "sortprice") {
                jsonurl = urlMobileAccessories
                        + "/" + database.getuserCityId(deviceId) + "?offset=" + index
                        + "&order_by=asc&order_by1=p.price";
            } else if (detectCLick == "sortphoto") {
                jsonurl = urlMobileAccessories
                        + "/" + database.getuserCityId(deviceId) + "?offset=" + index
                        + "&withphoto=yes";
            } else if (detectCLick == "filter") {
                jsonurl = urlFlter + "&offset=" + index;
            } else {
                jsonurl = urlMobileAccessories
                        + "/" + database.getuserCityId(deviceId) + "?offset=" + index;
            }
        } else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
            if (detectCLick == "sortprice") {
                jsonurl = urlViewAllMobileTablets
                        + "/" + database.getuserCityId(deviceId) + "?offset=" + index
                        + "&order_by=asc&order_by1=p.price";
            } else if (detectCLick == "sortphoto") {
                jsonurl = urlViewAllMobileTablets
                        + "/" + database.getuserCityId(deviceId) + "?offset=" + index
                        + "&withphoto=yes";
            } else if (detectCLick == "filter") {
                jsonurl = urlFlter + "&offset=" + index;
            } else {
                jsonurl = urlViewAllMobileTablets
                        + "/" + database.getuserCityId(deviceId) + "?offset=" + index;
            }
        }
        return jsonurl;
    }

    /**
     * For filtered lists, replaces the "banner" extra with the fixed banner of the current
     * subcategory, the same mapping onCreate uses for unfiltered lists.
     */
    public void respectiveBannerOnFilter() {
        if (recieveSubCategory.equalsIgnoreCase("Mobile Phones")) {
            imageBanner.setImageResource(R.drawable.mobilebanner);

        } else if (recieveSubCategory.equalsIgnoreCase("Tablets")) {
            imageBanner.setImageResource(R.drawable.tabletbanner);

        } else if (recieveSubCategory.equalsIgnoreCase("Mobile Accessories")) {
            imageBanner.setImageResource(R.drawable.mobileaccessories);

        } else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
            imageBanner.setImageResource(R.drawable.banner_mobile);
        }
    }

    /**
     * Sends a screen-view hit to the analytics tracker each time the activity comes to the front,
     * including when the user returns from a detail or filter screen.
     */
    @Override
	protected void onResume() {
		super.onResume();
		mTracker.setScreenName("Zamroo_home");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

}
