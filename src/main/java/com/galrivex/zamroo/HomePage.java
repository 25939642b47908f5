/*
 * Builds the marketplace home screen: a category grid, an auto-advancing banner carousel, three ad
 * galleries (latest, trending and recently viewed) and a bottom navigation bar, each routing taps
 * to other activities. onCreate wires the views, writes a default location row to the local
 * database keyed by the device's ANDROID_ID when none exists, and, when online, starts four
 * web-service tasks. The public setters setFeaturedProduct, setTrandingProduct,
 * setRecentlyViewedProduct and setTotalAds accept the lists and total that fill the galleries and
 * carousel. The setters replace the lists that the gallery click handlers index with position
 * modulo list size, and the RespectiveDetail methods map an ad's category string to the matching
 * detail activity, passing the same five extras. init builds the carousel and owns a Timer that
 * posts page changes every eight seconds; onDestroy cancels it.
 */
package com.galrivex.zamroo;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivex.zamroo.adapter.SlidingImage_Adapter;
import com.galrivex.zamroo.asynctasks.CallWebServiceAsyncTask;
import com.galrivex.zamroo.modle.ModelGalleryLatestFeature;
import com.galrivex.zamroo.modle.ModelGallerySpotLight;
import com.galrivex.zamroo.modle.RecentlyViewedProduct;
import com.galrivex.zamroo.productdetailpage.ProductDetailArtCollectibles;
import com.galrivex.zamroo.productdetailpage.ProductDetailBabyKids;
import com.galrivex.zamroo.productdetailpage.ProductDetailBollywood;
import com.galrivex.zamroo.productdetailpage.ProductDetailBooksMagazine;
import com.galrivex.zamroo.productdetailpage.ProductDetailBusinessIndustrial;
import com.galrivex.zamroo.productdetailpage.ProductDetailCarsVehicles;
import com.galrivex.zamroo.productdetailpage.ProductDetailClothingAccessories;
import com.galrivex.zamroo.productdetailpage.ProductDetailElectonicsComputers;
import com.galrivex.zamroo.productdetailpage.ProductDetailHomeGarden;
import com.galrivex.zamroo.productdetailpage.ProductDetailHotelTourism;
import com.galrivex.zamroo.productdetailpage.ProductDetailJewelleryGems;
import com.galrivex.zamroo.productdetailpage.ProductDetailJob;
import com.galrivex.zamroo.productdetailpage.ProductDetailMobileTablets;
import com.galrivex.zamroo.productdetailpage.ProductDetailMusicInstrument;
import com.galrivex.zamroo.productdetailpage.ProductDetailPets;
import com.galrivex.zamroo.productdetailpage.ProductDetailRealEstate;
import com.galrivex.zamroo.productdetailpage.ProductDetailServices;
import com.galrivex.zamroo.productdetailpage.ProductDetailSportHealth;
import com.galrivex.zamroo.productdetailpage.ProductDetailTaxiCarRental;
import com.galrivex.zamroo.productdetailpage.ProductDetailTutorCoaching;
import com.galrivex.zamroo.sell.SellActivity;
import com.galrivex.zamroo.utils.AlertDialogManager;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Implements OnClickListener so the bottom bar, the see-all buttons, the search icon, the location
 * text and the post-ad button share one onClick dispatch by view id; the grid, the galleries, the
 * sell circle and the rating bar use separate listeners.
 */
public class HomePage extends Activity implements View.OnClickListener {

    RelativeLayout button_seeAllta;
    RelativeLayout button_seeAll_recently_viewed;
    RelativeLayout button_seeAll;
    ImageView circlesell;
    Zamroodatabase database;
    String deviceId;
   InfiniteGalleryLatestFeature galleryLatest;
    ExpandableHeightGridView gridview;
    ImageView image_see_all;
    ImageView img_home, img_more, img_my_ac, img_post_add, img_search;
    TextView text_recently_viewed, textLatestFeaturedAd;
    TextView text_image_logo;
    InfiniteGalleryRecentlyViewed infiniteGalleryRecentlyViewed;
    JSONObject json;
    InfiniteGallerySpotLight trending_ads;
    ModelGallerySpotLight modelSpot;
    Button post_add;
    String price;
    RecentlyViewedProduct recentlyViewedProduct;
    RelativeLayout rltv_home, rltv_more, rltv_my_ac, rltv_post_add, rltv_search;
    ScrollView scroll;
    TextView textAdsInSpotLight;
    TextView textLoc;
    TextView textSeeAll;

    TextView textSellUr;
    TextView text_seeAllta;
    TextView text_seeAll_recently_viewed;
    TextView txtLogo;
    TextView txt_home;
    TextView txt_more;
    TextView txt_my_ac;
    TextView txt_post_add;
    TextView txt_search;
    TextView txt_sell;
    TextView txthmbanner1;
    TextView txthmbanner2;
    Typeface typeface;
    Typeface typefaceAvenirMedium;
    Typeface typefaceSemiBold;
    Typeface typfaceStyle;
    String userSelectedLocation;
    /**
     * False while the grid shows the nine-cell layout; loadMoreItems sets it and nothing here
     * clears it, so it decides whether a tap on cell 8 expands the grid or opens a subcategory.
     */
    boolean isLoadMore = false;
    ConnectionDetector cd = null;
    /**
     * Latest-ad list indexed by the gallery click handler; it starts empty and is swapped by
     * setFeaturedProduct for the first non-empty list received.
     */
    ArrayList < ModelGalleryLatestFeature > arrayModelLatest = new ArrayList < ModelGalleryLatestFeature > ();
    /**
     * Trending-ad list; onCreate adds placeholder models so the click handler's modulo has a
     * nonzero divisor until setTrandingProduct replaces the list.
     */
    ArrayList < ModelGallerySpotLight > arrayModelSpot = new ArrayList < ModelGallerySpotLight > ();

    AlertDialogManager alert = new AlertDialogManager();

    /**
     * Collapsed grid: image1, name1 and secName1 are parallel nine-entry arrays, so index n gives
     * one cell's icon and both text lines; the last cell, index 8, is the More tile.
     */
    int[] image1 = {R.drawable.mobile, R.drawable.laptop, R.drawable.real, R.drawable.jobs, R.drawable.car,
        R.drawable.home_garden, R.drawable.pet, R.drawable.servises, R.drawable.more};

    String[] name1 = {"Mobiles &", "Electronics &", "Real Estate", "Jobs", "Cars & Other",
        "Home &", "Pets", "Services", "More"};

    String[] secName1 = {"Tablets", "Computers", "", "", "Vehicles",
        "Garden", "", "", ""};

    /**
     * Expanded grid: image, name and secName are parallel 21-entry arrays, and indices 0 to 7
     * repeat the collapsed grid's first eight cells, so those cells keep their positions when the
     * adapter is swapped.
     */
    int[] image = {
        R.drawable.mobile, R.drawable.laptop, R.drawable.real, R.drawable.jobs,
        R.drawable.car, R.drawable.home_garden, R.drawable.pet,
        R.drawable.servises, R.drawable.clothes, R.drawable.book,
        R.drawable.sport, R.drawable.hotel, R.drawable.handwriting,
        R.drawable.baby, R.drawable.movies, R.drawable.txxi,
        R.drawable.music, R.drawable.art, R.drawable.jewellery,
        R.drawable.business, R.drawable.view_more
    };

    //////// Below array is for adding text value below the image to display category ,This array need to change if changes required//////////////////////////
    String[] name = {
        "Mobiles &", "Electronics &", "Real Estate", "Jobs", "Cars & Other",
        "Home &", "Pets", "Services", "Clothing &", "Books &", "Sports &",
        "Hotel &", "Tutors &", "Baby & Kids", "Bollywood &", "Taxi & Car",
        "Musical", "Arts &", "Jewellery &", "Business &", "View All"
    };

    /**
     * Second text line per expanded cell; an empty entry still leaves a trailing space in the
     * category string the click handler builds, so index 3 yields "Jobs " rather than "Jobs".
     */
    String[] secName = {"Tablets", "Computers", "", "", "Vehicles",
        "Garden", "", "", "Accessories", "Magazines", "Health", "Tourism",
        "Coaching", "", "Entertainment", "Rentals", "Instruments",
        "Collectibles", "Gems", "Industrial", "Ads"
    };

    /**
     * Subcategory banner per expanded-grid index, 20 entries covering indices 0 to 19; index 20,
     * the View All cell, is routed to ViewAllAds before this array is read, and any added category
     * needs an entry here at the same index.
     */
    int[] BnrImage = {
        R.drawable.banner_mobile, R.drawable.laptopcomputerbanner,
        R.drawable.realestatebanner, R.drawable.jobsbanner,
        R.drawable.carbanner, R.drawable.homegardenbanner,
        R.drawable.petsbanner, R.drawable.servicesbanner,
        R.drawable.clothingbanner, R.drawable.bookmagazinebanner,
        R.drawable.sportshealthbanner, R.drawable.hoteltourismbanner,
        R.drawable.onlinetutorbanner, R.drawable.babykidsbanner,
        R.drawable.bollywoodbanner, R.drawable.taxibanner,
        R.drawable.musicinstrumentbanner,
        R.drawable.artscollectiblebanner, R.drawable.jewellerygemsbanner,
        R.drawable.industrialbanner
    };

    /**
     * Static, so the pager reference and the carousel counters below outlive one activity instance
     * and are shared by every instance.
     */
    private static ViewPager mPager;

   private RelativeLayout gallery_recently_viewed_rl;

   /**
    * Six carousel images; init copies them into ImagesArray and takes their count as NUM_PAGES.
    */
   private static final Integer[] IMAGES = { R.drawable.banner_1, R.drawable.banner_2,
           R.drawable.banner_3, R.drawable.banner_4,
           R.drawable.banner_5, R.drawable.banner_6};

    private static final String[] TEXTIMAGES={"Browse over 220,000+ Listings","Find Everything for your Living Room!","Are you looking for an Office space?",
                     "You can also buy Industrial goods here …","We have 1000’s of cars listed, have you found one?",
                     "1000’s of books available at fraction of the cost?","Hey, we have hundreds of Pets available too…","Looking for Guitar, Electronic Keyboard?"
                     ,"Looking for Science teacher for your child?"};

    /**
     * Image list handed to the carousel adapter; init clears and refills it on each run.
     */
    private ArrayList < Integer > ImagesArray = new ArrayList < Integer > ();
  /**
   * Carousel text list; setTotalAds appends one entry per call and nothing here clears it, so two
   * calls leave two entries.
   */
  private ArrayList < String > TextArray = new ArrayList < String > ();

    /**
     * Index of the next page the timer will show; it is reset to 0 on reaching NUM_PAGES and
     * overwritten from onPageSelected whenever the pager reports a selection.
     */
    private static int currentPage = 0;

    /**
     * Page count used for wrap-around, set from IMAGES.length (6) in init; zero until init first
     * runs.
     */
    private static int NUM_PAGES = 0;

    /**
     * Repeating carousel timer; init cancels the previous one before creating another, and
     * onDestroy cancels it.
     */
    private Timer swipeTimer;

    /**
     * Static list shared by every instance; the recently-viewed click handler indexes it with
     * position modulo its size, so it has to stay non-empty while that gallery can be tapped.
     */
    public static ArrayList < RecentlyViewedProduct > recentlyViewedProducts = new ArrayList < RecentlyViewedProduct > ();
    /**
     * Analytics tracker taken from the application in onCreate and used in onResume, which always
     * runs after onCreate.
     */
    Tracker mTracker;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // status bar colour
        Window window = this.getWindow();
        // setStatusBarColor needs API level 21, which is what the NewApi lint suppression on this
        // method covers.
        window.setStatusBarColor(ContextCompat.getColor(HomePage.this,R.color.background_color));
        // Every findViewById below, including those inside addListenerOnRatingBar and init,
        // depends on this layout being set first.
        setContentView(R.layout.activity_home);
        // Runs before the typefaces below are loaded, which is why it loads the semibold font on
        // its own.
        addListenerOnRatingBar();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Builds the carousel while the text list is still empty; setTotalAds calls init again
        // once a total arrives.
        init();

        // Obtain GoogleAnalyticsApp and default Tracker
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) this.getApplication();
        ImageView imageView = (ImageView) findViewById(R.id.img_home_subcategory_ads_list);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.home_r));
        // The application cast above only succeeds when the running Application object is a
        // GoogleAnalyticsApp; its default tracker is kept for the screen hits sent from onResume.
        mTracker = application.getDefaultTracker();

        // createFromAsset throws when no asset has the given name, so each file name here has to
        // match a font bundled in the assets folder.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typfaceStyle = Typeface.createFromAsset(getAssets(), "AlexBrush-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        typefaceAvenirMedium = Typeface.createFromAsset(getAssets(), "AvenirNextLTPro-Demi.otf");

        text_image_logo = (TextView) findViewById(R.id.Text_Image_logo);
        text_image_logo.setTypeface(typefaceAvenirMedium);
        gallery_recently_viewed_rl = (RelativeLayout) findViewById(R.id.gallery_recently_viewed_rl);

        scroll = (ScrollView) findViewById(R.id.scrollHome);
        // Connectivity helper checked before each network action on this screen: the initial web
        // calls, the View All grid cell and the three see-all buttons.
        cd = new ConnectionDetector(getApplicationContext());

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ViewTreeObserver vto = scroll.getViewTreeObserver(); 
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 

                @Override
                public void onGlobalLayout() {
                    // The listener is registered once and never removed, so this runs on every
                    // layout pass of the scroll view, each time requesting a zero-distance smooth
                    // scroll from the current position.
                    scroll.smoothScrollBy(0, 0); 

                } 
        }); 

        // Local store keyed by deviceId; the city, location and login lookups below all go through
        // it.
        database = new Zamroodatabase(this);
        post_add = (Button) findViewById(R.id.button_postAd);
        post_add.setOnClickListener(this);
        // ANDROID_ID is the key for this device's rows in the database; it has to be read before
        // the location check below uses it.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        
        /////code for incomplete ad
        circlesell = (ImageView) findViewById(R.id.round_sell);
        TextView incomplete_add_msg = (TextView) findViewById(R.id.incomplete_add_msg);
        incomplete_add_msg.setTypeface(typeface, Typeface.BOLD);
        TextView seek_bar_value = (TextView) findViewById(R.id.seek_bar_value);
        seek_bar_value.setTypeface(typeface, Typeface.BOLD);
        TextView in_com_ad_name = (TextView) findViewById(R.id.in_com_ad_name);
        in_com_ad_name.setTypeface(typeface, Typeface.BOLD);
        TextView incomplete_heading = (TextView) findViewById(R.id.incomplete_heading);
        incomplete_heading.setTypeface(typeface, Typeface.BOLD);

        Button delete_btn = (Button) findViewById(R.id.delete_btn);
        delete_btn.setTypeface(typeface);
        Button resume_post_ad = (Button) findViewById(R.id.resume_post_ad);
        resume_post_ad.setTypeface(typeface);
        txtLogo = (TextView) findViewById(R.id.Text_Image_logo);
        txtLogo.setTypeface(typeface);

        rltv_home = (RelativeLayout) findViewById(R.id.relative_home_subcategory_ads_list);
        rltv_search = (RelativeLayout) findViewById(R.id.relative_search_subcategory_ads_list);
        rltv_post_add = (RelativeLayout) findViewById(R.id.relative_postad_subcategory_ads_list);
        rltv_my_ac = (RelativeLayout) findViewById(R.id.relative_my_ac_subcategory_ads_list);
        rltv_more = (RelativeLayout) findViewById(R.id.relative_more_subcategory_ads_list);

        txt_sell = (TextView) findViewById(R.id.txt_sell);
        txt_sell.setTypeface(typeface);

        // These five bottom-bar containers dispatch into onClick; the home container is registered
        // but onClick has no branch for its id, so tapping it has no effect.
        rltv_home.setOnClickListener(this);
        rltv_search.setOnClickListener(this);
        rltv_post_add.setOnClickListener(this);
        rltv_my_ac.setOnClickListener(this);
        rltv_more.setOnClickListener(this);

        // The database answers with the string NOT EXIST when no row is stored for this device; in
        // that case a default All India row with the all-cities id is written, so the city lookup
        // before the web calls finds a stored id.
        if (database.getuserCityId(deviceId).equalsIgnoreCase("NOT EXIST")) {
            database.insertLocation("All India", deviceId, " ", " ", " ", AppConstant.all_city_id);

        }
        img_home = (ImageView) findViewById(R.id.home);
        img_post_add = (ImageView) findViewById(R.id.post_add);
        img_search = (ImageView) findViewById(R.id.image_Search_homePage);
        img_search.setOnClickListener(this);
        img_my_ac = (ImageView) findViewById(R.id.my_acnt);
        img_more = (ImageView) findViewById(R.id.more);

        // The three see-all containers all go to ViewAllAds through onClick, differing only in the
        // from code they pass.
        button_seeAll = (RelativeLayout) findViewById(R.id.button_seeAll);
        button_seeAll.setOnClickListener(this);

        button_seeAllta = (RelativeLayout) findViewById(R.id.button_seeAllta);
        button_seeAllta.setOnClickListener(this);

        button_seeAll_recently_viewed = (RelativeLayout) findViewById(R.id.button_seeAll_recently_viewed);
        button_seeAll_recently_viewed.setOnClickListener(this);

        txt_home = (TextView) findViewById(R.id.txt_home_subcategory_ads_list);
        txt_home.setTypeface(typeface);
        txt_search = (TextView) findViewById(R.id.txt_search_subcategory_ads_list);
        txt_search.setTypeface(typeface);
        txt_post_add = (TextView) findViewById(R.id.txt_search_subcategory_ads_list);
        txt_post_add.setTypeface(typeface);
        txt_my_ac = (TextView) findViewById(R.id.txt_my_ac_subcategory_ads_list);
        txt_my_ac.setTypeface(typeface);
        txt_more = (TextView) findViewById(R.id.txt_more_subcategory_ads_list);
        txt_more.setTypeface(typeface);

        txthmbanner1 = (TextView) findViewById(R.id.txt_hmbnr1);
        txthmbanner1.setTypeface(typefaceSemiBold);
        txthmbanner2 = (TextView) findViewById(R.id.txt_hmbnr2);
        txthmbanner2.setTypeface(typeface);
        textLatestFeaturedAd = (TextView) findViewById(R.id.text_gallery_latestFeatured);
        textLatestFeaturedAd.setTypeface(typefaceSemiBold);

        textAdsInSpotLight = (TextView) findViewById(R.id.text_latestFeatured);
        textAdsInSpotLight.setTypeface(typefaceSemiBold);
        text_recently_viewed = (TextView) findViewById(R.id.text_recently_viewed);
        text_recently_viewed.setTypeface(typefaceSemiBold);
        // Tapping the location text opens the Location screen; its current text is also what every
        // navigation from this screen sends as selectedLocation.
        textLoc = (TextView) findViewById(R.id.text_location);
        textLoc.setOnClickListener(this);
        textLoc.setTypeface(typeface);
        textSellUr = (TextView) findViewById(R.id.text_sellyourNew);
        textSellUr.setText(" Buying & Selling made easy.");
        textSellUr.setTypeface(typeface);
        text_seeAllta = (TextView) findViewById(R.id.text_seeAllta);
        text_seeAllta.setTypeface(typeface);
        text_seeAll_recently_viewed = (TextView) findViewById(R.id.text_seeAll_recently_viewed);
        text_seeAll_recently_viewed.setTypeface(typeface);
        textSeeAll = (TextView) findViewById(R.id.text_seeAll);
        textSeeAll.setTypeface(typeface);

        userSelectedLocation = getIntent().getStringExtra("location");

        ///// Get user selected location from database and set In the gallery layout
        if (!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")) {
            textLoc.setText(database.getuserLocation(deviceId));
        }

        gridview = new ExpandableHeightGridView(getApplicationContext());

        gridview = (ExpandableHeightGridView) findViewById(R.id.grid_apps);
        // The grid starts with the nine-cell adapter; loadMoreItems later swaps in the 21-cell
        // one.
        gridview.setAdapter(new GridAdapter(HomePage.this, image1, name1, secName1, "OpenSans-Regular.ttf"));
        gridview.setExpanded(true);
        gridview.setOnItemClickListener((parent, v, position, id) -> {
            // Position 20 exists only in the expanded 21-cell grid, since the collapsed grid has
            // positions 0 to 8; it opens ViewAllAds when online and the no-connection dialog
            // otherwise.
            if (position == 20) {
                if (cd.isConnectingToInternet()) {
                    Intent intent = new Intent(HomePage.this, ViewAllAds.class);
                    intent.putExtra("selectedLocation", textLoc.getText().toString());
                    startActivity(intent);


                } else {
                    cheackConection();
                }
            } else if (position == 8) {
                // In the collapsed grid position 8 is the More tile and expands the grid; once
                // isLoadMore is true, position 8 is Clothing & Accessories and takes the normal
                // subcategory path.
                if (!isLoadMore) {
                    loadMoreItems();
                } else {
                    // Example: after expansion, position 8 gives "Clothing & Accessories" with
                    // BnrImage[8], the clothing banner.
                    String Category = name[position] + " " + secName[position];
                    Intent intent = new Intent(HomePage.this, SubCategory.class);
                    intent.putExtra("categoryName", Category);
                    intent.putExtra("selectedLocation",textLoc.getText().toString());
                    intent.putExtra("banner", BnrImage[position]);
                    startActivity(intent);
                }

            } else {
                // The category key is the cell's two text lines joined by one space, for example
                // position 4 gives "Cars & Other Vehicles"; the banner id comes from BnrImage at
                // the same index.
                String Category = name[position] + " " + secName[position];
                Intent intent = new Intent(HomePage.this, SubCategory.class);
                intent.putExtra("categoryName", Category);
                intent.putExtra("selectedLocation",textLoc.getText().toString());
                intent.putExtra("banner", BnrImage[position]);
                startActivity(intent);
            }
        });

        galleryLatest = (InfiniteGalleryLatestFeature) findViewById(R.id.gallery_latestFeatured);

        recentlyViewedProduct = new RecentlyViewedProduct();
        // A blank product is appended to the shared static list on each onCreate, so the
        // recently-viewed modulo never divides by zero before setRecentlyViewedProduct supplies
        // real data.
        recentlyViewedProducts.add(recentlyViewedProduct);

        trending_ads = (InfiniteGallerySpotLight) findViewById(R.id.trending_ads);
       modelSpot=new ModelGallerySpotLight();
       // Placeholder spotlight model, added so the trending click handler's modulo also has a
       // nonzero size before real data arrives.
       arrayModelSpot.add(modelSpot);
        infiniteGalleryRecentlyViewed = (InfiniteGalleryRecentlyViewed) findViewById(R.id.gallery_recently_viewed);
        recentlyViewedProduct = new RecentlyViewedProduct();
        arrayModelSpot.add(modelSpot);

        // When offline no request is sent, and the galleries and carousel keep their placeholder
        // or empty data.
        if (cd.isConnectingToInternet()) {
        // user_id and city_id both come from this device's database row; a city id is present at
        // least as the default written above.
        String user_id = database.getuserLoginId(deviceId);
        String city_id = database.getuserCityId(deviceId);
        
        
            // JSONObject.put declares the checked JSONException; any exception here stops the
            // requests after the failing line from being sent.
            try {
                JSONObject latest_ads = new JSONObject();
                
                latest_ads.put("city_id", city_id);
                // The same city_id payload goes to both the latest-ad and the trending-ad
                // endpoints.
                new CallWebServiceAsyncTask(HomePage.this, AppConstant.url_latest_ad, latest_ads).execute();
                new CallWebServiceAsyncTask(HomePage.this, AppConstant.url_trending_ad, latest_ads).execute();
                
                JSONObject recently_viewed_ = new JSONObject();
                recently_viewed_.put("user_id", user_id);
                // Recently viewed ads are requested per logged-in user rather than per city.
                new CallWebServiceAsyncTask(HomePage.this, AppConstant.recently_viewed_url, recently_viewed_).execute();
               
                
                JSONObject jObj = new JSONObject();
                // The total-ads request carries an empty JSON body.
                new CallWebServiceAsyncTask(HomePage.this, AppConstant.get_total_ads, jObj).execute();
                
                
            } catch (Exception e) {
            }
        }

        
        
        galleryLatest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView < ? > parent, View view,
                int position, long id) {
                // The position is reduced modulo the list size so a gallery position past the end
                // wraps: with 5 ads, position 12 maps to index 2. This needs arrayModelLatest to
                // be non-empty, which only setFeaturedProduct provides.
                int itemPos = position % arrayModelLatest.size();
                RespectiveDetailLatest(itemPos);
            }
        });

        
       
        
        trending_ads.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView < ? > parent, View view,
                int position, long id) {
            	// Same wrap as the latest gallery, against the trending list, which holds
            	// placeholders until setTrandingProduct replaces it.
            	int itemPoss = position % arrayModelSpot.size();
                RespectiveDetailSpot(itemPoss);
            }
        });
        
        infiniteGalleryRecentlyViewed.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView < ? > parent, View view,
                int position, long id) {
            	// Wraps against the shared static list that setRecentlyViewedProduct also gives to
            	// the gallery, so the index refers to the list being drawn.
            	int itemPoss = position % recentlyViewedProducts.size();
                RespectiveDetailRecentlyViewed(itemPoss);
            }
        });
        
        
        
        
        // Clearing the transformation method shows the button text as written instead of the
        // default all-caps form.
        post_add.setTransformationMethod(null);
        post_add.setTypeface(typeface);

        // circle click listener
        circlesell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The sell circle starts SellActivity, the same target as the post-ad button and
                // the bottom-bar post-ad entry.
                Intent i = new Intent(getApplicationContext(), SellActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Sets up the rate-me row; onCreate calls it right after setContentView and before the shared
     * fonts are loaded, so it creates the semibold font itself and onCreate's later load replaces
     * that instance.
     */
    public void addListenerOnRatingBar() {
        TextView ratingBarTv = (TextView) findViewById(R.id.lblRateMe);
        RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        typefaceSemiBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        ratingBarTv.setTypeface(typefaceSemiBold);
        // any rating change opens the app's page in the market app

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // The listener ignores fromUser, so a rating change made from code fires it as
                // well as a touch. When no installed app handles the market: URI, startActivity
                // throws ActivityNotFoundException, which becomes a toast instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(HomePage.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each branch is a separate if on the view id, and the ids are distinct, so at most one
        // branch runs per click; an id with no branch falls through with no effect.
        if (v.getId() == R.id.relative_postad_subcategory_ads_list) {
            Intent i = new Intent(HomePage.this, SellActivity.class);
            startActivity(i);
        }
        if (v.getId() == R.id.relative_search_subcategory_ads_list) {
            Intent i = new Intent(HomePage.this, SearchZamroo.class);
            startActivity(i);
        }
        if (v.getId() == R.id.relative_my_ac_subcategory_ads_list) {
            Intent i = new Intent(HomePage.this, MyAccount.class);
            startActivity(i);
        }
        if (v.getId() == R.id.relative_more_subcategory_ads_list) {
            Intent i = new Intent(HomePage.this, More.class);
            startActivity(i);
        }
        if (v.getId() == R.id.button_seeAll) {
            // All three see-all branches check connectivity first and show the no-connection
            // dialog instead of navigating when offline.
            if (cd.isConnectingToInternet()) {
                Intent i = new Intent(getApplicationContext(), ViewAllAds.class);
                i.putExtra("selectedLocation", textLoc.getText().toString());
                
                //from 1 indicate latest ad
                i.putExtra("from", 1);
                startActivity(i);
            } else {
                cheackConection();
            }
        }
        if (v.getId() == R.id.button_seeAllta) {
            if (cd.isConnectingToInternet()) {
                Intent i = new Intent(getApplicationContext(), ViewAllAds.class);
                i.putExtra("selectedLocation", textLoc.getText().toString());
                
                //from 2 indicate trending ad
                i.putExtra("from", 2);
                startActivity(i);
            } else {
                cheackConection();

            }

        }

        if (v.getId() == R.id.button_seeAll_recently_viewed) {
            if (cd.isConnectingToInternet()) {
                Intent i = new Intent(getApplicationContext(), ViewAllAds.class);
                i.putExtra("selectedLocation", textLoc.getText().toString());
                
                //from 3 indicate recently viewed
                i.putExtra("from", 3);
                startActivity(i);
            } else {
                cheackConection();
            }
        }
        // The search icon opens the same SearchZamroo screen as the bottom-bar search entry.
        if (v.getId() == R.id.image_Search_homePage) {
            Intent i = new Intent(HomePage.this, SearchZamroo.class);
            startActivity(i);
        }
        if (v.getId() == R.id.text_location) {
            Intent i = new Intent(HomePage.this, Location.class);
            startActivity(i);
        }

        if (v.getId() == R.id.button_postAd) {

            Intent i = new Intent(HomePage.this, SellActivity.class);
            startActivity(i);
        }
    }

    /**
     * Accepts the recently-viewed list. An empty list changes nothing, leaving the section at its
     * layout visibility and the click handler on the old list; a non-empty one reveals the section
     * and becomes the shared static list that the click handler indexes.
     */
    public void setRecentlyViewedProduct(ArrayList<RecentlyViewedProduct> recentlyViewedProduct) 
    {
        if (recentlyViewedProduct.size()!=0) {
            gallery_recently_viewed_rl.setVisibility(View.VISIBLE);
            recentlyViewedProducts = recentlyViewedProduct;
            infiniteGalleryRecentlyViewed.setResourceImages(recentlyViewedProduct);
        }
    }

    /**
     * An empty list is ignored, so the earlier list stays; otherwise the field and the gallery get
     * the same list reference, keeping click indices aligned with what is drawn.
     */
    public void setFeaturedProduct(ArrayList<ModelGalleryLatestFeature> arrayImages) 
    {
        if (arrayImages.size() != 0) {
            arrayModelLatest = arrayImages;
            galleryLatest.setResourceImages(arrayImages);
        }
    }
    /**
     * Same rule as setFeaturedProduct for the trending gallery: an empty list keeps the
     * placeholders, a non-empty one goes to both the field and the gallery.
     */
    public void setTrandingProduct(ArrayList<ModelGallerySpotLight> arrayImages) 
    {
        if (arrayImages.size() != 0) {
            arrayModelSpot = arrayImages;
            trending_ads.setResourceImages(arrayImages);
        }
    }

    ///// Back sends the user to the home screen and exits the app //////////////////////////////////////
    @Override
    public void onBackPressed() {
        // Brings up the home screen, finishes this activity, then System.exit(0) ends the whole
        // process, so other activities of the app and the carousel timer end with it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        System.exit(0);
    }

    /**
     * Builds and shows a new no-connection dialog on each call; its No text only cancels it and
     * nothing is retried. It relies on typefaceSemiBold having been loaded in onCreate.
     */
    protected void cheackConection() {
        // custom dialog
        final Dialog dialog = new Dialog(HomePage.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_connection_error_dialog);
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        // set the custom dialog components - text, image and button
        TextView txt_head = (TextView) dialog.findViewById(R.id.txt_heading_connection_error);
        txt_head.setTypeface(typefaceBold);
        TextView Content = (TextView) dialog.findViewById(R.id.txtContent_connection_error);
        Content.setTypeface(typefaceSemiBold);
        TextView NotReset = (TextView) dialog.findViewById(R.id.txt_No_connection_error);
        NotReset.setTypeface(typefaceBold);
        NotReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();

    }
    /**
     * Opens the detail screen for the latest ad at position, which must be a valid index. Each
     * category string is tested in its own if with equalsIgnoreCase; the strings differ, so at
     * most one branch starts an activity, and a category matching none opens nothing. Each branch
     * sends the same extras: subCategory fixed to View All Ads, the image flag as a string, the
     * category, the ad id and the subcategory.
     */
    public void RespectiveDetailLatest(int position){
    	
    
		
    	if (arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Mobiles & Tablets")) 
        {
			Intent i = new Intent(HomePage.this,ProductDetailMobileTablets.class);
			// This branch puts the same extras in a different order; order does not matter because
			// extras are looked up by key.
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
        if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Electronics & Computers"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailElectonicsComputers.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Real Estate"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailRealEstate.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Jobs"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailJob.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Cars & Other Vehicles"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailCarsVehicles.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Home & Garden"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailHomeGarden.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Pets"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailPets.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Services"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailServices.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Clothing & Accessories"))
        { 
			Intent i = new Intent(HomePage.this,ProductDetailClothingAccessories.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Books & Magazines"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailBooksMagazine.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Sports & Health"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailSportHealth.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Hotel & Tourism"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailHotelTourism.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Tutors & Coaching"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailTutorCoaching.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Baby & Kids"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailBabyKids.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Bollywood & Entertainment"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailBollywood.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Taxi & Car Rentals"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailTaxiCarRental.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Musical Instruments"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailMusicInstrument.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Arts & Collectibles"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailArtCollectibles.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		// The lowercase j still matches a server value spelled with a capital J because the
		// comparison ignores case.
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("jewellery & Gems"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailJewelleryGems.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
		}
		if(arrayModelLatest.get(position).getCategory().equalsIgnoreCase("Business & Industrial"))
        {
			Intent i = new Intent(HomePage.this,ProductDetailBusinessIndustrial.class);
			i.putExtra("isexist", String.valueOf(arrayModelLatest.get(position).isImageExist()));
			i.putExtra("subCategory", "View All Ads");
			i.putExtra("productcat", arrayModelLatest.get(position).getCategory());
			i.putExtra("product_id", arrayModelLatest.get(position).getAdId());
			i.putExtra("productsubcat", arrayModelLatest.get(position).getSubCategory());
			startActivity(i);
    	}
    }
    /**
     * Same category-to-activity mapping as RespectiveDetailLatest, but the if chain only picks the
     * target class and the five extras are attached once afterwards, reading from the shared
     * static recently-viewed list.
     */
    public void RespectiveDetailRecentlyViewed(int position){
    	Intent i = null;
    
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Mobiles & Tablets"))
        {
			i = new Intent(HomePage.this,ProductDetailMobileTablets.class);
		}
    	if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Electronics & Computers"))
        {
			i = new Intent(HomePage.this,ProductDetailElectonicsComputers.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Real Estate"))
        {
			i = new Intent(HomePage.this,ProductDetailRealEstate.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Jobs"))
        {
			i = new Intent(HomePage.this,ProductDetailJob.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Cars & Other Vehicles"))
        {
			i = new Intent(HomePage.this,ProductDetailCarsVehicles.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Home & Garden"))
        {
			i = new Intent(HomePage.this,ProductDetailHomeGarden.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Pets"))
        {
			i = new Intent(HomePage.this,ProductDetailPets.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Services"))
        {
			i = new Intent(HomePage.this,ProductDetailServices.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Clothing & Accessories"))
        { 
			i = new Intent(HomePage.this,ProductDetailClothingAccessories.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Books & Magazines"))
        {
			i = new Intent(HomePage.this,ProductDetailBooksMagazine.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Sports & Health"))
        {
			i = new Intent(HomePage.this,ProductDetailSportHealth.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Hotel & Tourism"))
        {
			i = new Intent(HomePage.this,ProductDetailHotelTourism.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Tutors & Coaching"))
        {
			i = new Intent(HomePage.this,ProductDetailTutorCoaching.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Baby & Kids"))
        {
			i = new Intent(HomePage.this,ProductDetailBabyKids.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Bollywood & Entertainment"))
        {
			i = new Intent(HomePage.this,ProductDetailBollywood.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Taxi & Car Rentals"))
        {
			i = new Intent(HomePage.this,ProductDetailTaxiCarRental.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Musical Instruments"))
        {
			i = new Intent(HomePage.this,ProductDetailMusicInstrument.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Arts & Collectibles"))
        {
			i = new Intent(HomePage.this,ProductDetailArtCollectibles.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("jewellery & Gems"))
        {
			i = new Intent(HomePage.this,ProductDetailJewelleryGems.class);
		}
		if(recentlyViewedProducts.get(position).getCategory().equalsIgnoreCase("Business & Industrial"))
        {
			i = new Intent(HomePage.this,ProductDetailBusinessIndustrial.class);
    	}
		// unknown category: nothing to open
		if (i == null) {
			return;
		}
		// isexist is put as the string form of the image flag, so the receiving screen gets a
		// String extra, not a boolean one.
		i.putExtra("isexist", String.valueOf(recentlyViewedProducts.get(position).isImageExist()));
		i.putExtra("subCategory", "View All Ads");
		i.putExtra("productcat", recentlyViewedProducts.get(position).getCategory());
		i.putExtra("product_id", recentlyViewedProducts.get(position).getAdId());
		i.putExtra("productsubcat", recentlyViewedProducts.get(position).getSubCategory());
		startActivity(i);
    }
    /**
     * Trending counterpart of RespectiveDetailRecentlyViewed, reading arrayModelSpot; an unmatched
     * category returns without starting anything.
     */
    public void RespectiveDetailSpot(int position){
    	Intent i = null;
    
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Mobiles & Tablets"))
        {
			 i = new Intent(HomePage.this,ProductDetailMobileTablets.class);
		}
    	if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Electronics & Computers"))
        {
			 i = new Intent(HomePage.this,ProductDetailElectonicsComputers.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Real Estate"))
        {
			 i = new Intent(HomePage.this,ProductDetailRealEstate.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Jobs"))
        {
			 i = new Intent(HomePage.this,ProductDetailJob.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Cars & Other Vehicles"))
        {
			 i = new Intent(HomePage.this,ProductDetailCarsVehicles.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Home & Garden"))
        {
			 i = new Intent(HomePage.this,ProductDetailHomeGarden.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Pets"))
        {
			 i = new Intent(HomePage.this,ProductDetailPets.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Services"))
        {
			 i = new Intent(HomePage.this,ProductDetailServices.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Clothing & Accessories"))
        { 
			 i = new Intent(HomePage.this,ProductDetailClothingAccessories.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Books & Magazines"))
        {
			 i = new Intent(HomePage.this,ProductDetailBooksMagazine.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Sports & Health"))
        {
			 i = new Intent(HomePage.this,ProductDetailSportHealth.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Hotel & Tourism"))
        {
			 i = new Intent(HomePage.this,ProductDetailHotelTourism.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Tutors & Coaching"))
        {
			 i = new Intent(HomePage.this,ProductDetailTutorCoaching.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Baby & Kids"))
        {
			 i = new Intent(HomePage.this,ProductDetailBabyKids.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Bollywood & Entertainment"))
        {
			 i = new Intent(HomePage.this,ProductDetailBollywood.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Taxi & Car Rentals"))
        {
			 i = new Intent(HomePage.this,ProductDetailTaxiCarRental.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Musical Instruments"))
        {
			 i = new Intent(HomePage.this,ProductDetailMusicInstrument.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Arts & Collectibles"))
        {
			 i = new Intent(HomePage.this,ProductDetailArtCollectibles.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("jewellery & Gems"))
        {
			 i = new Intent(HomePage.this,ProductDetailJewelleryGems.class);
		}
		if(arrayModelSpot.get(position).getCategory().equalsIgnoreCase("Business & Industrial"))
        {
			 i = new Intent(HomePage.this,ProductDetailBusinessIndustrial.class);
    	}
		
		// unknown category: nothing to open
		if (i == null) {
			return;
		}
		i.putExtra("isexist", String.valueOf(arrayModelSpot.get(position).isImageExist()));
		i.putExtra("subCategory", "View All Ads");
		i.putExtra("productcat", arrayModelSpot.get(position).getCategory());
		i.putExtra("product_id", arrayModelSpot.get(position).getAdId());
		i.putExtra("productsubcat", arrayModelSpot.get(position).getSubCategory());
		startActivity(i);
    }

@Override
protected void onResume() 
{
super.onResume();
     // Sends a screen-view hit each time the screen comes back to the foreground, since onResume
     // runs after every pause and not only after creation.
     mTracker.setScreenName("Zamroo_home"); 
     mTracker.send(new HitBuilders.ScreenViewBuilder().build());
}

@Override
protected void onDestroy() {
    // Stops the repeating task so it no longer posts page changes once the activity is gone; the
    // null check covers a destroy before init ever created a timer.
    if (swipeTimer != null) {
        swipeTimer.cancel();
        swipeTimer = null;
    }
    super.onDestroy();
}

/**
 * Adds the received total to the carousel's text list and rebuilds the carousel so a new adapter
 * sees it; the rebuild also restarts the eight-second timer from its initial delay.
 */
public void setTotalAds(String total_ads) 
{
    TextArray.add(total_ads);
    init();
}

/**
 * Builds the carousel. It runs from onCreate and again on each setTotalAds(), and each run
 * replaces the previous repeating timer with a new one.
 */
private void init() {
	
	// Cleared first because init runs more than once; without it each run would append the six
	// images again, giving 12 after the second run.
	ImagesArray.clear();
	int i=0;
	for(i=0;i<IMAGES.length;i++)
    	ImagesArray.add(IMAGES[i]);
	
	mPager = (ViewPager) findViewById(R.id.pager);
	// A new adapter on each run binds the current ImagesArray and TextArray; the pager gets its
	// adapter before the indicator attaches to it below.
	mPager.setAdapter(new SlidingImage_Adapter(HomePage.this, ImagesArray,TextArray,"OpenSans-Regular.ttf"));

final CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);

	indicator.setRadius(7.0f);
	indicator.setFillColor(getResources().getColor( R.color.background_color));
	indicator.setStrokeColor(Color.parseColor("#C7C7C7"));
	indicator.setViewPager(mPager);
	final float density = getResources().getDisplayMetrics().density;

	NUM_PAGES = IMAGES.length;

	// Auto start of viewpager 
	final Handler handler = new Handler();
	// A Handler made with no arguments binds to the looper of the thread calling init; the Timer
	// thread only posts this Runnable to it, so the pager change runs on that looper's thread.
	final Runnable Update = new Runnable() {
		public void run() {
			// The wrap check runs before the move: with NUM_PAGES 6, a counter of 6 is reset to 0
			// before use, and setCurrentItem receives the value before the increment.
			if (currentPage == NUM_PAGES) {
				currentPage = 0;
			}
			mPager.setCurrentItem(currentPage++, true);
		}
	};
	// Cancels the timer from an earlier init run so that only one timer drives the pager.
	if (swipeTimer != null) {
		swipeTimer.cancel();
	}
	swipeTimer = new Timer();
	// First post after 8000 ms, then one every 8000 ms until the timer is cancelled.
	swipeTimer.schedule(new TimerTask() {
		@Override
		public void run() {
			handler.post(Update);
		}
	}, 8000, 8000);

	// Pager listener over indicator
	indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Writes the selected page back into currentPage, so after a manual swipe the timer
			// continues from the page the user swiped to.
			currentPage = position;

		}

		@Override
		public void onPageScrolled(int pos, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int pos) {
		}
	});

}

// Expands the category grid to show every category
    public void loadMoreItems() {
        // Set before the adapter swap so the next tap on position 8 opens a category instead of
        // expanding again.
        isLoadMore = true;
        // Animates the scroll view's scrollY property to an absolute offset of 870 pixels over
        // 1000 ms, not a distance from the current position.
        ObjectAnimator.ofInt(scroll, "scrollY", 870).setDuration(1000).start();
        // The 21-cell adapter replaces the nine-cell one; positions 0 to 7 keep their categories,
        // and position 8 changes from More to Clothing & Accessories.
        gridview.setAdapter(new GridAdapter(HomePage.this, image, name, secName, "OpenSans-Regular.ttf"));

    }
    }
