/*
 * Shows a paged list of ads for one sports-and-health subcategory, picked by the "subCategoryName"
 * extra, or for a ready-made query passed in the "urlFilter" extra. onCreate builds the first
 * listing url from the subcategory's base url plus the city id stored for this device, then starts
 * ShowListingAd. That task parses the "listing" array off the UI thread and replaces arraymodel on
 * the UI thread. When a scroll stops on the last row, ShowListingAdMoreItem asks
 * getRespectiveUrlonScroll for the next offset and appends to the same arraymodel. The shared
 * fields index, detectCLick and loadingMore link these steps: sort and photo clicks set the mode
 * and reset the offset, so later pages repeat the same query.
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
import com.galrivex.zamroo.productdetailpage.ProductDetailSportHealth;
import com.galrivex.zamroo.sell.SellActivity;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.ConnectionDetector;
import com.galrivex.zamroo.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the bottom bar, the back arrow and the sort, photo
 * and filter buttons, and onClick dispatches on the id of the clicked view.
 */
public class SubCategoryAdsDetailSportHealth extends Activity implements View.OnClickListener {
    TextView txt_home, txt_search, txt_post_add, txt_my_ac, txt_more, textSubCategory, textLocation, txt_sell;
    RelativeLayout rltvHome, rltvSearch, rltvPostAd, rltvMyAccount, rltvMore, rltvSort, rltvWithphoto, rltvStick, rltvBanner, rltvFilter;
    /**
     * Holds the last response parsed by either task. ShowListingAd reads it in doInBackground, and
     * ShowListingAdMoreItem reads it in onPostExecute after its background fetch.
     */
    JSONObject json;
    Typeface typeface, typeBold;
    /**
     * The "listing" array of that response. Each element becomes one list row.
     */
    JSONArray listing;
    ListView listview;
    /**
     * Scratch row model. Both tasks assign a fresh instance for each JSON element before adding it
     * to a list, so earlier rows are not overwritten.
     */
    ModelSubCategryAdsDetail model;

    TextView noAdtxt2, textSort, textWithPhoto, textFilter, noadtxt1;
    RelativeLayout noAdRelative, relative, relative1;
    ImageView presubcategoryAddetail, imageBanner;

    ProgressBar bar;
    /**
     * Scratch values read from the current JSON element. They are overwritten for each row and
     * only matter while that row's model is being filled.
     */
    String listCatgry, listSubCtgry, listprice, userSelectedLocation, listCity, listtitle, listProduct_image, ricieveCatogory,
            list_product_id, listTime, recieveSubCategory;

    /**
     * Placeholder inside the list header. Its top edge tells the scroll listener where the sort
     * bar should sit while the header is still on screen.
     */
    private View stickyViewSpacer;
    /**
     * ANDROID_ID of the device, used as the key for the database lookups of city id, location text
     * and login status.
     */
    String deviceId;

    Zamroodatabase database;

    LinearLayout layoutBotom;

    /**
     * Inflated once in onCreate. Each load removes and re-adds it so the list ends with a single
     * footer row.
     */
    View footerView;

    String imageStr;
    /**
     * Drawable resource id from the "banner" extra, or 0 when the extra is absent. onCreate shows
     * it first, then replaces it with the sports-and-health banner in both branches.
     */
    int Banner;

    RelativeLayout rltvFilter1, rltvWithphoto1, rltvSort1;

    TextView textFilter1, textWithPhoto1, textSort1;

    /**
     * detectCLick holds "sortprice", "sortphoto", "filter" or null and picks the url shape for
     * later pages. urlFlter is the query received from the filter screen.
     */
    String detectCLick, urlFlter;

    /**
     * code for Load more in Listview* 
     */
    boolean loadingMore = false;
    /**
     * Offset of the most recently requested page. Scroll loads advance it by 10, and the sort and
     * photo buttons reset it to 0 so the new query pages from its start.
     */
    int index = 0;

    /**
     * Check Internet connection* 
     */
    ConnectionDetector cd = null;

    boolean isconnection = false;
    /*SubCategoryName: Sports Equipments   ID:95*/

    String urlSportEqupment = AppConstant.url + AppConstant.get_listing_url + "/95";

    /*SubCategoryName: Fitness - Gym   ID:96*/
    String urlFitnessZym = AppConstant.url + AppConstant.get_listing_url + "/96";

    /*SubCategoryName: Vitamins & Supplements   ID:97*/
    String urlVitaminSuplement = AppConstant.url + AppConstant.get_listing_url + "/97";

    /*SubCategoryName: Health Food & Drinks   ID:98*/
    String urlHealthFoodDrink = AppConstant.url + AppConstant.get_listing_url + "/98";

    /*SubCategoryName: Health Devices   ID:99*/
    String urlHealthDevice = AppConstant.url + AppConstant.get_listing_url + "/99";

    /*SubCategoryName: Elderly & Patient Care   ID:100*/
    String urlElderlyPatientCare = AppConstant.url + AppConstant.get_listing_url + "/100";

    /*SubCategoryName: Sexual Wellness   ID:101*/
    String urlSexualWellness = AppConstant.url + AppConstant.get_listing_url + "/101";

    /*SubCategoryName: Beauty Products   ID:102*/
    String urlBeautyProduct = AppConstant.url + AppConstant.get_listing_url + "/102";

    /*SubCategoryName: View All Ads   ID:11*/
    String urlViewAllSportHealth = AppConstant.url + AppConstant.get_cat_listing_url + "/11";

    //List type of the last loaded ad
    String listType = "";

    int lastVisibleItem = 0;

    /**
     * Rows backing the list adapter. Because of the header row, list position p shows
     * arraymodel.get(p - 1).
     */
    ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because every findViewById below resolves against it.
        setContentView(R.layout.sub_category_ads_list);
        // Fonts are loaded from the app's assets. The regular face goes to most labels and the
        // semibold face to the subcategory title.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typeBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

        // Declared final because the scroll listener below slides this button together with the
        // bottom bar.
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

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }
        //Get Url from Filter  
        urlFlter = getIntent().getStringExtra("urlFilter");
        // The footer is inflated here, before the list exists, so the same view object can be
        // added and removed on every later load.
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.list_footer, null, false);

        //Receive selected location and categories
        userSelectedLocation = getIntent().getStringExtra("selectedLocation");
        // In the non-filter path this extra must be present. It is compared with equalsIgnoreCase
        // on every load and also becomes the screen title.
        recieveSubCategory = getIntent().getStringExtra("subCategoryName");
        ricieveCatogory = getIntent().getStringExtra("CategoryName");

        // Reads with a default of 0, so a missing extra gives 0 rather than an exception.
        Banner = getIntent().getIntExtra("banner", 0);
        cd = new ConnectionDetector(getApplicationContext());
        noAdRelative = (RelativeLayout) findViewById(R.id.rltv_noAds_listing);
        noadtxt1 = (TextView) findViewById(R.id.txtContent_one_myAds_listing);
        noadtxt1.setTypeface(typeface);
        noAdtxt2 = (TextView) findViewById(R.id.txtContent_two_myAds_listing);
        noAdtxt2.setTypeface(typeface);
        layoutBotom = (LinearLayout) findViewById(R.id.layout_bottom_subcategory_ads_list);
        database = new Zamroodatabase(this);
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        bar = (ProgressBar) findViewById(R.id.progressBar);
        // The spinner stays visible until the first ShowListingAd finishes. If nothing is started,
        // because the device is offline or the name matches no branch, it stays on.
        bar.setVisibility(View.VISIBLE);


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

        presubcategoryAddetail = (ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
        presubcategoryAddetail.setOnClickListener(this);

        imageBanner = (ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);
        // Shown briefly. Both branches below replace it with the fixed sports-and-health banner.
        imageBanner.setImageResource(Banner);

        //Check Url from Filter  
        if (getIntent().getStringExtra("urlFilter") != null) {
            // A filter url is loaded only while online. detectCLick becomes "filter" only in that
            // case, so scroll pages append "&offset=" + index to the filter url, which must
            // already carry a query string.
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlFlter).execute();
                detectCLick = "filter";
            }
            imageBanner.setImageResource(R.drawable.sportshealthbanner);
        }
        //Normal call without Filter  
        else {
            imageBanner.setImageResource(R.drawable.sportshealthbanner);
            // Each subcategory name maps to its base url, and the city id is added as one more
            // path segment. For example, "Fitness - Gym" with city id 7 requests urlFitnessZym +
            // "/7". The name must match one of these strings, ignoring case, or nothing loads.
            if (recieveSubCategory.equalsIgnoreCase("Sports Equipments")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlSportEqupment + "/" + database.getuserCityId(deviceId)).execute();
                }
            } else if (recieveSubCategory.equalsIgnoreCase("Fitness - Gym")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlFitnessZym + "/" + database.getuserCityId(deviceId)).execute();
                }
            } else if (recieveSubCategory.equalsIgnoreCase("Vitamins & Supplements")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlVitaminSuplement + "/" + database.getuserCityId(deviceId)).execute();
                }
            } else if (recieveSubCategory.equalsIgnoreCase("Health Devices")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlHealthDevice + "/" + database.getuserCityId(deviceId)).execute();
                }
            } else if (recieveSubCategory.equalsIgnoreCase("Health Food & Drinks")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlHealthFoodDrink + "/" + database.getuserCityId(deviceId)).execute();
                }
            } else if (recieveSubCategory.equalsIgnoreCase("Elderly & Patient Care")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlElderlyPatientCare + "/" + database.getuserCityId(deviceId)).execute();
                }
            } else if (recieveSubCategory.equalsIgnoreCase("Beauty Products")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlBeautyProduct + "/" + database.getuserCityId(deviceId)).execute();
                }
            } else if (recieveSubCategory.equalsIgnoreCase("Sexual Wellness")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlSexualWellness + "/" + database.getuserCityId(deviceId)).execute();
                }
            } else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlViewAllSportHealth + "/" + database.getuserCityId(deviceId)).execute();
                }
            }
        }

        // The sort, photo and filter buttons are wired after the first load starts. That load
        // completes later on the UI thread, so these views are ready by then.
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
        textLocation.setTypeface(typeface);
        // The stored location is shown only when the database returns something other than the
        // "NOT EXIST" marker. Otherwise the layout's own text stays.
        if (!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")) {
            textLocation.setText(database.getuserLocation(deviceId));
        }

        textSubCategory = (TextView) this.findViewById(R.id.text_subCategory);
        textSubCategory.setTypeface(typeBold);
        textSubCategory.setText(recieveSubCategory);

        listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);

        LayoutInflater inflater1 = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated from the activity's inflater so the header picks up the activity theme. It
        // holds the placeholder that positions the floating sort bar.
        View header = inflater1.inflate(R.layout.list_header, null);

        stickyViewSpacer = header.findViewById(R.id.stickyViewPlaceholder);

        // Passing false for isSelectable keeps the header from being clicked. It still occupies
        // position 0, which is why row clicks subtract one.
        listview.addHeaderView(header, null, false);

        // The footer is added before any adapter is set, because older ListView versions reject
        // footers added after setAdapter.
        listview.addFooterView(footerView);

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // A load triggers only when scrolling stops with the last position visible. For
                // example, with 10 rows plus header and footer the count is 12, so the load starts
                // once position 11, the footer, is on screen.
                int threshold = 1;
                int count = listview.getCount();

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                    if (listview.getLastVisiblePosition() >= count - threshold) {
                        // loadingMore blocks a second load while one is running.
                        // ShowListingAdMoreItem clears it in onPostExecute, even when parsing
                        // fails.
                        if (!loadingMore) {
                            loadingMore = true;
                            new ShowListingAdMoreItem().execute();
                        }
                    }
                }
            }

            // First visible position from the previous onScroll call. Comparing against it tells
            // whether the user is scrolling down or up.
            private int mLastFirstVisibleItem;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // While the header is on screen, the sort bar follows the header placeholder,
                // clamped at 0 so it sticks at the top. The banner moves at 0.8 of the scroll for
                // a parallax effect. For example, a first-child top of -100 and a placeholder top
                // of 300 put the sort bar at 200 and the banner at -80.
                if (listview.getFirstVisiblePosition() == 0) {
                    View firstChild = listview.getChildAt(0);
                    int topY = 0;
                    if (firstChild != null) {
                        topY = firstChild.getTop();
                    }

                    int heroTopY = stickyViewSpacer.getTop();
                    rltvStick.setY(Math.max(0, heroTopY + topY));
                    rltvBanner.setY(topY * 0.8f);

                } else {
                    // Once the header has scrolled away, the sort bar stays pinned at the top
                    // edge.
                    rltvStick.setY(0);
                }
                // When the first visible row moves down the list, the bottom bar and the sell
                // circle slide down by the circle's height plus half the bar's height. Scrolling
                // back up returns both to 0.
                if (mLastFirstVisibleItem < firstVisibleItem) {
                    layoutBotom.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight() / 2);
                    circlesell.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight() / 2);
                }
                if (mLastFirstVisibleItem > firstVisibleItem) {
                    layoutBotom.animate().translationY(0f);
                    circlesell.animate().translationY(0f);

                }
                mLastFirstVisibleItem = firstVisibleItem;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position - 1 skips the list header
                // the footer row has no ad behind it
                if (position - 1 >= arraymodel.size()) {
                    return;
                }
                // The detail screen gets the row's image flag as a string, its subcategory and
                // category, the product id, and this screen's subcategory name.
                Intent i = new Intent(SubCategoryAdsDetailSportHealth.this, ProductDetailSportHealth.class);
                i.putExtra("isexist", String.valueOf(arraymodel.get(position - 1).isImageExist()));
                i.putExtra("productsubcat", arraymodel.get(position - 1).getProductsubcategory());
                i.putExtra("subCategory", recieveSubCategory);
                i.putExtra("productcat", arraymodel.get(position - 1).getCategory());
                i.putExtra("product_id", arraymodel.get(position - 1).getProduct_id());
                startActivity(i);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. Hiding the spinner and calling finish
        // again only matter if that default is overridden.
        super.onBackPressed();
        bar.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_location__subcategory_ads_list) {
            Intent i = new Intent(getApplicationContext(), Location.class);
            i.putExtra("changeLoc", "Sport");
            i.putExtra("subcat", recieveSubCategory);
            i.putExtra("CategoryName", ricieveCatogory);
            startActivity(i);
            finish();
        }
        // The back arrow closes this screen without starting another one.
        if (v.getId() == R.id.img_pre_subCategory_ads_list) {
            finish();
        }

        // The sort, photo and filter buttons are exclusive. Each one sets its own tag and clears
        // the tags of the other two. Sort and photo both start again from offset 0, and their
        // first page replaces the list.
        if (v.getId() == R.id.relative_sort_subcategory_ads_list) {
            rltvSort.setTag("clicksort");
            rltvFilter.setTag(null);
            rltvWithphoto.setTag(null);
            index = 0;
            detectCLick = "sortprice";
            shortwithPrice();
        }
        // Only this button gets the highlighted background and white text. Every other click,
        // including the bottom bar and sort, falls into the else branch and restores the
        // unselected look.
        if (v.getId() == R.id.relative_withPhoto_subcategory_ads_list) {
            rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
            textWithPhoto.setTextColor(Color.WHITE);
            rltvWithphoto.setTag("clickwithphoto");
            rltvFilter.setTag(null);
            rltvSort.setTag(null);
            index = 0;
            detectCLick = "sortphoto";
            shortwithPhoto();
        } else {
            rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
            textWithPhoto.setTextColor(Color.BLACK);
        }

        // Filter only opens the filter screen and clears the other two tags. It leaves index and
        // detectCLick as they are.
        if (v.getId() == R.id.relative_filter_subcategory_ads_list) {
            rltvFilter.setTag("clickfilter");
            rltvSort.setTag(null);
            rltvWithphoto.setTag(null);
            sendDatatoFilter();
        }
        if (v.getId() == R.id.relative_home_subcategory_ads_list) {
            Intent i = new Intent(getApplicationContext(), HomePage.class);
            startActivity(i);
        }
        if (v.getId() == R.id.relative_my_ac_subcategory_ads_list) {
            // The stored login status decides the target. Exactly "loginTrue", ignoring case,
            // opens the account screen, and any other value opens login and registration.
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


    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label. The input must match that
     * pattern, because a parse failure is only printed and both dates are needed for the
     * subtraction.
     */
    public String DateConversion(String datetime) {
        String timeduration = null;

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The current time is formatted and parsed back with the same pattern, so both dates are
        // cut to whole seconds and read in the same default time zone.
        String currentDate = sdf.format(c.getTime());

        Date date1 = null;
        try {
            date1 = sdf.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date2 = null;
        try {
            date2 = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff = date2.getTime() - date1.getTime();

        // Each unit is an integer division of the previous one. A month counts as 30 days and a
        // year as 12 such months, so 359 days gives "11 Month ago".
        long diffMin = (diff / (60 * 1000));

        long diffHour = diffMin / 60;

        long diffDay = diffHour / 24;

        long diffMonth = diffDay / 30;

        long diffYear = diffMonth / 12;

        // The checks run from smallest unit to largest, and each later match overwrites the label,
        // so the largest unit wins. For example, 2 days 5 hours is 3180 minutes, 53 hours and 2
        // days, which gives "2 day ago". A timestamp in the future gives a negative minute count
        // and yields "just now".
        if (diffMin < 10) {
            timeduration = "just now";
        }
        if ((diffMin < 60) & (diffMin >= 10)) {
            timeduration = diffMin + " min ago";

        }
        if ((diffHour < 24) & (diffHour >= 1)) {

            timeduration = diffHour + " hour ago";

        }
        if ((diffDay < 30) & (diffDay >= 1)) {

            timeduration = diffDay + " day ago";

        }
        if ((diffMonth < 12) & (diffMonth >= 1)) {

            timeduration = diffMonth + " Month ago";

        }
        if (diffYear >= 1) {

            timeduration = diffYear + " Year ago";

        }
        return timeduration;
    }

    /**
     * Call This method to short with price*
     */
    public void shortwithPrice() {
        // Reloads the first page ordered by ascending price, and ShowListingAd replaces the list.
        // The name-to-url branches here must stay in step with onCreate, shortwithPhoto and
        // getRespectiveUrlonScroll.
        if (recieveSubCategory.equalsIgnoreCase("Sports Equipments")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlSportEqupment + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Fitness - Gym")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlFitnessZym + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Vitamins & Supplements")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlVitaminSuplement + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Health Devices")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlHealthDevice + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Health Food & Drinks")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlHealthFoodDrink + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Elderly & Patient Care")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlElderlyPatientCare + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Beauty Products")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlBeautyProduct + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Sexual Wellness")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlSexualWellness + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlViewAllSportHealth + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
            }
        }
    }

    // Call this method to short with photo*
    public void shortwithPhoto() {
        // Reloads the first page with "withphoto=yes" added, and ShowListingAd replaces the
        // current rows rather than appending.
        if (recieveSubCategory.equalsIgnoreCase("Sports Equipments")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlSportEqupment + "/" + database.getuserCityId(deviceId) + "?withphoto=yes").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Fitness - Gym")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlFitnessZym + "/" + database.getuserCityId(deviceId) + "?withphoto=yes").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Vitamins & Supplements")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlVitaminSuplement + "/" + database.getuserCityId(deviceId) + "?withphoto=yes").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Health Devices")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlHealthDevice + "/" + database.getuserCityId(deviceId) + "?withphoto=yes").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Health Food & Drinks")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlHealthFoodDrink + "/" + database.getuserCityId(deviceId) + "?withphoto=yes").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Elderly & Patient Care")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlElderlyPatientCare + "/" + database.getuserCityId(deviceId) + "?withphoto=yes").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Beauty Products")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlBeautyProduct + "/" + database.getuserCityId(deviceId) + "?withphoto=yes").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("Sexual Wellness")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlSexualWellness + "/" + database.getuserCityId(deviceId) + "?withphoto=yes").execute();
            }
        } else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlViewAllSportHealth + "/" + database.getuserCityId(deviceId) + "?withphoto=yes").execute();
            }
        }
    }

// Call this method to get respective Category Url on Scroll*
    public String getRespectiveUrlonScroll() {
        // Builds the url for the next page from the current subcategory, the mode in detectCLick
        // and the offset in index. It returns null when the name matches no branch. For example,
        // "Sports Equipments" in "sortprice" mode with city id 3 and index 20 gives
        // urlSportEqupment + "/3?offset=20&order_by=asc&order_by1=p.price".
        String jsonurl = null;
        if (recieveSubCategory.equalsIgnoreCase("Sports Equipments")) {
            // These == checks compare references. They match because detectCLick is only ever
            // assigned these same string literals, which Java interns, so any new assignment must
            // also use a literal.
            if (detectCLick == "sortprice") {
                jsonurl = urlSportEqupment + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&order_by=asc&order_by1=p.price";
            } else if (detectCLick == "sortphoto") {
                jsonurl = urlSportEqupment + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&withphoto=yes";
            } else if (detectCLick == "filter") {
                // In filter mode the subcategory base url is ignored and only the offset is added
                // to the filter query. This line is the same in every branch.
                jsonurl = urlFlter + "&offset=" + index;
            } else {
                jsonurl = urlSportEqupment + "/" + database.getuserCityId(deviceId) + "?offset=" + index;
            }
        }
        /*Fitness - Gym*/
        else if (recieveSubCategory.equalsIgnoreCase("Fitness - Gym")) {
            if (detectCLick == "sortprice") {
                jsonurl = urlFitnessZym + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&order_by=asc&order_by1=p.price";
            } else if (detectCLick == "sortphoto") {
                jsonurl = urlFitnessZym + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&withphoto=yes";
            } else if (detectCLick == "filter") {
                jsonurl = urlFlter + "&offset=" + index;
            } else {
                jsonurl = urlFitnessZym + "/" + database.getuserCityId(deviceId) + "?offset=" + index;
            }
        }
        /*Vitamins & Supplements*/
        else if (recieveSubCategory.equalsIgnoreCase("Vitamins & Supplements")) {
            if (detectCLick == "sortprice") {
                jsonurl = urlVitaminSuplement + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&order_by=asc&order_by1=p.price";
            } else if (detectCLick == "sortphoto") {
                jsonurl = urlVitaminSuplement + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&withphoto=yes";
            } else if (detectCLick == "filter") {
                jsonurl = urlFlter + "&offset=" + index;
            } else {
                jsonurl = urlVitaminSuplement + "/" + database.getuserCityId(deviceId) + "?offset=" + index;
            }
        }
        /*Health Devices*/
        else if (recieveSubCategory.equalsIgnoreCase("Health Devices")) {
            if (detectCLick == "sortprice") {
                jsonurl = urlHealthDevice + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&order_by=asc&order_by1=p.price";
            } else if (detectCLick == "sortphoto") {
                jsonurl = urlHealthDevice + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&withphoto=yes";
            } else if (detectCLick == "filter") {
                jsonurl = urlFlter + "&offset=" + index;
            } else {
                jsonurl = urlHealthDevice + "/" + database.getuserCityId(deviceId) + "?offset=" + index;
            }
        }
        /*Health Food & Drinks*/
        else if (recieveSubCategory.equalsIgnoreCase("Health Food & Drinks")) {
            if (detectCLick == "sortprice") {
                jsonurl = urlHealthFoodDrink + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&order_by=asc&order_by1=p.price";
            } else if (detectCLick == "sortphoto") {
                jsonurl = urlHealthFoodDrink + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&withphoto=yes";
            } else if (detectCLick == "filter") {
                jsonurl = urlFlter + "&offset=" + index;
            } else {
                jsonurl = urlHealthFoodDrink + "/" + database.getuserCityId(deviceId) + "?offset=" + index;
            }
        }
        /*Elderly & Patient Care*/
        else if (recieveSubCategory.equalsIgnoreCase("Elderly & Patient Care")) {
            if (detectCLick == "sortprice") {
                jsonurl = urlElderlyPatientCare + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&order_by=asc&order_by1=p.price";
            } else if (detectCLick == "sortphoto") {
                jsonurl = urlElderlyPatientCare + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&withphoto=yes";
            } else if (detectCLick == "filter") {
                jsonurl = urlFlter + "&offset=" + index;
            } else {
                jsonurl = urlElderlyPatientCare + "/" + database.getuserCityId(deviceId) + "?offset=" + index;
            }
        }
        /*Beauty Products*/
        else if (recieveSubCategory.equalsIgnoreCase("Beauty Products")) {
            if (detectCLick == "sortprice") {
                jsonurl = urlBeautyProduct + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&order_by=asc&order_by1=p.price";
            } else if (detectCLick == "sortphoto") {
                jsonurl = urlBeautyProduct + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&withphoto=yes";
            } else if (detectCLick == "filter") {
                jsonurl = urlFlter + "&offset=" + index;
            } else {
                jsonurl = urlBeautyProduct + "/" + database.getuserCityId(deviceId) + "?offset=" + index;
            }
        }
        /*Sexual Wellness*/
        else if (recieveSubCategory.equalsIgnoreCase("Sexual Wellness")) {
            if (detectCLick == "sortprice") {
                jsonurl = urlSexualWellness + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&order_by=asc&order_by1=p.price";
            } else if (detectCLick == "sortphoto") {
                jsonurl = urlSexualWellness + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&withphoto=yes";
            } else if (detectCLick == "filter") {
                jsonurl = urlFlter + "&offset=" + index;
            } else {
                jsonurl = urlSexualWellness + "/" + database.getuserCityId(deviceId) + "?offset=" + index;
            }
        }
        /*View All Ads*/
        else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
            if (detectCLick == "sortprice") {
                jsonurl = urlViewAllSportHealth + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&order_by=asc&order_by1=p.price";
            } else if (detectCLick == "sortphoto") {
                jsonurl = urlViewAllSportHealth + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&withphoto=yes";
            } else if (detectCLick == "filter") {
                jsonurl = urlFlter + "&offset=" + index;
            } else {
                jsonurl = urlViewAllSportHealth + "/" + database.getuserCityId(deviceId) + "?offset=" + index;
            }
        }
        return jsonurl;
    }

    /*send respective Categories data to filter*/
    public void sendDatatoFilter() {
        // Passes the subcategory name, the fixed category label and the subcategory id to the
        // filter screen. Each id matches the path suffix of the listing url for that name, and no
        // id is sent for an unmatched name.
        Intent i = new Intent(getApplicationContext(), Filter.class);
        i.putExtra("subcat", recieveSubCategory);
        i.putExtra("Cat", "Sports & Health");
        if (recieveSubCategory.equalsIgnoreCase("Sports Equipments")) {
            i.putExtra("SubcatId", "95");
        } else if (recieveSubCategory.equalsIgnoreCase("Fitness - Gym")) {
            i.putExtra("SubcatId", "96");
        } else if (recieveSubCategory.equalsIgnoreCase("Vitamins & Supplements")) {
            i.putExtra("SubcatId", "97");
        } else if (recieveSubCategory.equalsIgnoreCase("Health Devices")) {
            i.putExtra("SubcatId", "99");
        } else if (recieveSubCategory.equalsIgnoreCase("Health Food & Drinks")) {
            i.putExtra("SubcatId", "98");
        } else if (recieveSubCategory.equalsIgnoreCase("Elderly & Patient Care")) {
            i.putExtra("SubcatId", "100");
        } else if (recieveSubCategory.equalsIgnoreCase("Beauty Products")) {
            i.putExtra("SubcatId", "102");
        } else if (recieveSubCategory.equalsIgnoreCase("Sexual Wellness")) {
            i.putExtra("SubcatId", "101");
        } else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
            i.putExtra("SubcatId", "11");
        }
        startActivity(i);
    }

    // Loads the ads of the given url and shows them in the list*
    public class ShowListingAd extends AsyncTask<String, String, String> {
        String jsonurl;
        /**
         * Rows are collected here during the background parse and only copied into arraymodel on
         * the UI thread, so the adapter's list is not changed while it may be drawn.
         */
        ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();

        public ShowListingAd(String url) {
            jsonurl = url;
        }


        @Override
        protected String doInBackground(String... params) {
            try {
                JSONParser jParser = new JSONParser();

                // The fetch result goes into the shared json field that the parsing below reads.
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A missing "listing" key, a missing field in any element or a null response ends
                // parsing through the catch. Rows added before that point stay in loaded and are
                // still shown.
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

                    // Titles longer than 40 characters are cut to 40 and get "..." appended. A
                    // 45-character title becomes 43 characters.
                    if (listtitle.length() > 40) {
                        model.setHeading(listtitle.substring(0, 40) + "...".toString());
                    } else {
                        model.setHeading(listtitle.toString());
                    }

                    // org.json's getString returns the text "null" for a JSON null, so that string
                    // marks an ad without an image.
                    if (listProduct_image.equalsIgnoreCase("null")) {
                        model.setImageExist(false);
                    } else {
                        model.setImageExist(true);
                    }
                    model.setLocation(listCity.toString());
                    model.setProduct_id(list_product_id);
                    model.setCategory(listCatgry.toString());
                    model.setProductsubcategory(listSubCtgry);
                    // The row shows a relative age such as "3 hour ago" rather than the raw
                    // modification timestamp.
                    model.setTime(DateConversion(listTime.toString()));
                    model.setPrice(Util.priceConversion(listprice).toString());
                    model.setList_type(listType);

                    // The full image address is built by Util from the category, subcategory and
                    // file name. It is set even when the image flag is false.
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

            bar.setVisibility(View.GONE);
            rltvStick.setVisibility(View.VISIBLE);
            // Clearing before adding makes this a replacement, so a sort or photo reload never
            // mixes with earlier rows. An empty result leaves the list empty.
            arraymodel.clear();
            arraymodel.addAll(loaded);
            // An empty result shows the no-ads view.
            if (arraymodel.size() == 0) {
                noAdRelative.setVisibility(View.VISIBLE);
            } else {
                noAdRelative.setVisibility(View.GONE);
            }

            // Removing before adding keeps exactly one footer, and both happen before setAdapter
            // as older ListView versions require.
            listview.removeFooterView(footerView);
            listview.addFooterView(footerView);
            // A new adapter over arraymodel resets the list to its first row, which suits a fresh
            // query.
            listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailSportHealth.this, arraymodel, "OpenSans-Semibold.ttf"));

        }

    }

    /**
     * Show More items Asyntask*
     */
    public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {

        String jsonurl;

        /**
         * Each call advances index by 10 before building the url, so the first scroll load asks
         * for offset 10 and the next for offset 20. The first page comes from ShowListingAd with
         * no offset, so pages are assumed to hold 10 ads.
         */
        @Override
        protected String doInBackground(String... params) {
            index = index + 10;
            try {
                JSONParser jParser = new JSONParser();

                // Only the fetch runs in the background. The rows are parsed in onPostExecute on
                // the UI thread and appended straight to arraymodel.
                json = jParser.getJSONFromUrl(getRespectiveUrlonScroll());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // If the response lacks "listing" or a field is missing, the catch skips the
                // remaining rows, and the code after it still clears loadingMore and rebinds the
                // list.
                listing = json.getJSONArray("listing");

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

                    if (listtitle.length() > 40) {
                        // Same 40-character cut as in ShowListingAd, so first-page and later-page
                        // rows look alike.
                        model.setHeading(listtitle.substring(0, 40) + "...".toString());
                    } else {
                        model.setHeading(listtitle.toString());
                    }

                    // The literal "null" string from getString marks a row without an image, as in
                    // the first-page parse.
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
                    // New rows go to the end of the existing list, so positions of rows already
                    // shown do not change.
                    arraymodel.add(model);
                }
                new ViewAllAdsAdapter(SubCategoryAdsDetailSportHealth.this, arraymodel, "OpenSans-Semibold.ttf").notifyDataSetChanged();
            } catch (Exception e) {

                e.printStackTrace();
            }
            // Cleared after the rows are added, so the next scroll to the footer can start another
            // page.
            loadingMore = false;
            // Setting a new adapter jumps back to the top, so the first visible position is saved
            // first. The list is then moved to the row after it, so 8 becomes 9.
            int currentPosition = listview.getFirstVisiblePosition();
            listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailSportHealth.this, arraymodel, "OpenSans-Semibold.ttf"));
            listview.setSelectionFromTop(currentPosition + 1, 0);
        }
    }
}
