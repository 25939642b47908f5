/*
 * Shows one business-and-industrial product listing. onCreate reads the product id and category
 * extras from the launching intent, wires the buttons, and starts three parallel downloads: the
 * product record, its attribute map and its image names. Each download's onPostExecute writes into
 * shared fields and views on the main thread and bumps counter; the progress bar is hidden by the
 * image task and again when the third callback arrives. The attribute task picks one sub-category
 * panel to show and hides rows whose value is "Not mentioned". The record task fills the text
 * views, loads a city map image and chains the seller-ranking and wish-list lookups. Sharing,
 * calling, rating, liking and wish-list clicks read fields those downloads fill, so before they
 * finish they see empty strings or nulls.
 */
package com.galrivex.zamroo.productdetailpage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrivex.zamroo.GoogleAnalyticsApp;
import com.galrivex.zamroo.JSONParser;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.Web;
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.asynctasks.CallWebServiceAsyncTask;
import com.galrivex.zamroo.listeners.SetLikeCount;
import com.galrivex.zamroo.listeners.SetRanking;
import com.galrivex.zamroo.listeners.SetWishList;
import com.galrivex.zamroo.modle.UserRanking;
import com.galrivex.zamroo.productdetailpage.productlikelist.ProductLikesListActivity;
import com.galrivex.zamroo.productdetailpage.productlikelist.UserDetailsActivity;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so every view registered with setOnClickListener(this) in
 * onCreate is routed through the one onClick switch below. As OnMapReadyCallback it only keeps the
 * map it is handed. The panel, row and label fields are looked up lazily by the per-category
 * methods, so most of them stay null unless their category is shown.
 */
public class ProductDetailBusinessIndustrial extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback {

    /**
     * Analytics tracker taken from the application object in onCreate; onResume sends a screen
     * view through it each time the activity comes to the front.
     */
    Tracker mTracker;

    /**
     * The "product_data" array parsed by ShowDetailAd. It is null until that task has parsed it,
     * and it is passed together with c to Util.showDialog when the edit bar is tapped.
     */
    JSONArray product_data;
    /**
     * The "images" array that getImage reads while it builds Arrayimgeurl.
     */
    JSONArray images;
    /**
     * Only getImage writes json; ShowAdAttribute and ShowDetailAd each declare their own json
     * field that hides this one. c is the "product_data_attributes" object set by ShowAdAttribute,
     * and ShowDetailAd uses a local c of its own, so this field holds attributes rather than the
     * product record.
     */
    JSONObject json, c;

    /**
     * Loaded once from the app assets in onCreate. Every setTypeface call in the class reads
     * these, so they must be created before any view setup or category method runs.
     */
    Typeface typeface, typefaceSemibold, typefaceBold;
    /**
     * Headline, price, location, description, seller, ad id and safety-tip labels from the main
     * layout, mostly looked up once in onCreate and filled by ShowDetailAd.onPostExecute.
     */
    TextView productHeadlineValue, locationValue, posttimeValue, sellertype, priceValue, productdscrptnValue, AdIdValue, txtsafetytips, txtsafetytips1, txtsafetytips2, txtsafetytips3, txtmoresafetytips,
            productseller, textActionBar, reportAd, adId, priceSlct, productsellerName, txtproductdscrptn, sharelisting, call;
    /**
     * Seller avatar. Picasso loads it after the record arrives, and tapping it opens the seller's
     * details screen.
     */
    CircleImageView user_image_view;
    /**
     * mapImage receives the static map bitmap; imgFavourite switches between the red and white
     * heart drawables; imgpre closes the screen; the four share icons are wired in sharelisting.
     */
    ImageView googleshare, twitershare, whatsappshare, fbshare,mapImage,favoriteselect,imgpre, imgFavourite, shareImage;
    ProgressBar bar;
    /**
     * banner is hidden when the intent says the listing has no image; rltvCall opens the call
     * confirmation dialog; rltvBanner is moved by the scroll listener.
     */
    RelativeLayout rltvSafety, banner, rltvActionBar, rltvBanner, rltvCall,rltvSms,rltvEmail;
    /**
     * Page scroll view whose scroll offset drives the banner translation set up in onCreate.
     */
    ScrollView scrl;

    //Condition HealthcareLifeScience
    TextView ConditionHealthcareLifeScience, SellerTypeHealthcareLifeScience, ProductTypeHealthcareLifeScience, ProductSubTypeHealthcareLifeScience, BrandHealthcareLifeScience,

    //Condition ManufacturingMetalworking
    ConditionManufacturingMetalworking, SellerTypeManufacturingMetalworking, ProductTypeManufacturingMetalworking, ProductSubTypeManufacturingMetalworking, BrandManufacturingMetalworking,

    //Condition MROIndustrialSupply
    ConditionMROIndustrialSupply, SellerTypeMROIndustrialSupply, ProductTypeMROIndustrialSupply, ProductSubTypeMROIndustrialSupply, BrandMROIndustrialSupply,

    //Condition ElectricalTestEquipment
    ConditionElectricalTestEquipment, SellerTypeElectricalTestEquipment, ProductTypeElectricalTestEquipment, ProductSubTypeElectricalTestEquipment, BrandElectricalTestEquipment,

    //Condition FuelEnergy
    ConditionFuelEnergy, SellerTypeFuelEnergy, ProductTypeFuelEnergy, ProductSubTypeFuelEnergy, BrandFuelEnergy,

    //Condition Construction
    ConditionConstruction, SellerTypeConstruction, ProductTypeConstruction, ProductSubTypeConstruction, BrandConstruction,

    //Condition Agricultural
    ConditionAgricultural, SellerTypeAgricultural, ProductTypeAgricultural, ProductSubTypeAgricultural, BrandAgricultural,

    //Condition RestaurantCatering
    ConditionRestaurantCatering, SellerTypeRestaurantCatering, ProductTypeRestaurantCatering, ProductSubTypeRestaurantCatering, BrandRestaurantCatering,

    //Condition HeavyEquipment
    ConditionHeavyEquipment, SellerTypeHeavyEquipment, ProductTypeHeavyEquipment, ProductSubTypeHeavyEquipment, BrandHeavyEquipment,

    //Condition Automotive
    ConditionAutomotive, SellerTypeAutomotive, ProductTypeAutomotive, ProductSubTypeAutomotive, BrandAutomotive,

    //Condition BusinessForSaleLease
    AdvertiserBusinessForSaleLease, TypeOfBusinessBusinessForSaleLease, SalesRevenuesBusinessForSaleLease,

    //Condition Everything Else
    ConditionEverythingElse, SellerTypeEverythingElse, txtCondition, txtProductType, txtBrand, txtSalesRevenues, txtType, txtSellerType;

    /**
     * One layout per sub-category panel, each shown only by its own method. rltvCondition,
     * rltvBrand, rltvSellerType, rltvProductType, rltvType and rltvSalesRevenues are reassigned by
     * whichever rltvlId method ran last, so they point into the panel currently shown.
     */
    LinearLayout layoutHealthcareLifeScience, layoutManufacturingMetalworking, layoutMROIndustrialSupply, layoutElectricalTestEquipment,
            layoutFuelEnergy, layoutConstruction, layoutAgricultural, layoutRestaurantCatering, layoutHeavyEquipment, layoutAutomotive,
            layoutBusinessForSaleLease, layoutEverythingElse, rltvCondition, rltvBrand, rltvSellerType, rltvProductType, rltvType, rltvSalesRevenues,
            addToWishList;

    /**
     * Label beside the wish-list toggle that onClick switches between "Added" and "Add to
     * Wishlist".
     */
    TextView addWishListText;
    /**
     * Pager adapter built in getImage.onPostExecute from the collected image URLs.
     */
    CustomPagerAdapter mCustomPagerAdapter;
    ViewPager mViewPager;
    /**
     * Local database, used only to look up the logged-in user id for this device.
     */
    Zamroodatabase database;
    /**
     * Filled by ShowDetailAd.doInBackground. They start as empty strings so the views and share or
     * call actions still receive a non-null value when parsing fails or has not run yet.
     */
    String
            productAdCategoryName = "",
            productAdSubCategoryName = "",
            productAdHeading = "",
            productAdPrice = "",
            productAdCity = "",
            productAdPostTiming = "",
            productAdDescription = "",
            productAdId = "",
            productAdSellerName = "",
            productAdSellerMobileNumber = "";


    /**
     * Like counters, rating count and seller name. product_like_count doubles as the like button,
     * and num_of_user_liked mirrors the same count.
     */
    TextView product_like_count, rate_count, num_of_user_liked, userName, sms, email;
    /**
     * rate_seller opens the rating dialog; thumbs_up opens the list of users who liked the
     * product.
     */
    RelativeLayout rate_seller, thumbs_up;
    /**
     * Read-only star display of the seller's average score, filled by getUserRanking.
     */
    SimpleRatingBar ratingBar;

    /**
     * Attribute values from ShowAdAttribute. "Not mentioned" marks a missing key, and the rltvlId
     * methods hide the matching row on exactly that text; an empty string, left when parsing
     * fails, keeps the row visible and blank.
     */
    String atrProductType = "", atrType = "", atrBrand = "", atrSalesRevenues = "", atrCondition = "", atrSellerType = "";
    //variable
    String productAdPriceSelect = "",
            deviceId = "", SellerEmail = "", pCategory = "", pSubcategory = "";

    /**
     * Full image URLs built by getImage, in the order the server lists them. Nothing clears the
     * list, so it only grows during the life of one activity.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<String>();
    /**
     * productId comes from the intent; profile_image, user_name, sellerId, user_email and
     * user_mobile come from the downloaded product record; user_id is the logged-in user looked up
     * from the local database.
     */
    String productId = "", category = "", subCategory = "", profile_image = "",user_name="",sellerId="",
            user_id = "",user_email = "",user_mobile="";
    /**
     * Set only by onMapReady.
     */
    private GoogleMap map;
    /**
     * Local wish-list state. onClick flips it on each tap, and checkUserWishList overwrites it
     * with the server's answer.
     */
    boolean isAddToWishList = false;
    /**
     * Last star value chosen in the rating dialog. It is a field, so a later dialog submitted
     * without touching the stars sends the previous value, or 0 on first use.
     */
    float ratingValue = 0;
    /**
     * Trimmed "subCategory" extra, matched case-insensitively against sub-category names in
     * ShowAdAttribute.onPostExecute.
     */
    String Sbctgry = "";
    /**
     * The "productsubcat" extra, used to pick a panel only when Sbctgry is "View All Ads".
     */
    String productSubCat = "";
    /**
     * The "isexist" extra; the text "false" hides the image banner.
     */
    String Imageexist = "";

    /**
     * Counts finished onPostExecute callbacks of the three downloads; the third one hides the
     * progress bar.
     */
    private int counter = 0;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fonts are created before anything else because the view setup below and every
        // category method call setTypeface with these fields.
        this.typeface = Typeface.createFromAsset(this.getAssets(), "OpenSans-Regular.ttf");
        this.typefaceSemibold = Typeface.createFromAsset(this.getAssets(), "OpenSans-Semibold.ttf");
        this.typefaceBold = Typeface.createFromAsset(this.getAssets(), "OpenSans-Bold.ttf");
        // Must come before any findViewById, including the one inside AdsBanner and the lookups in
        // makecall and sharelisting.
        setContentView(R.layout.product_detail_businessindustrial);


        // The cast requires the app's application class to be GoogleAnalyticsApp; any other class
        // throws ClassCastException here.
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();

        // Get tracker
        mTracker = application.getDefaultTracker();


        // Draw the status bar background in the app color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds, and both calls exist only from Lollipop, hence the version guard.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }

        // Loads the banner ad into the AdView from the layout just inflated.
        AdsBanner();

        RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
        TextView edit_tv = (TextView) findViewById(R.id.edit_tv);
        // A non-null "from" extra shows the bottom edit bar; without it the bar is removed from
        // the layout.
        final String from = getIntent().getStringExtra("from");
        edit_tv.setTypeface(typefaceSemibold);

        if (from != null) {
            edit_bottom_rl.setVisibility(View.VISIBLE);
            // The lambda reads the fields c and product_data at click time, not at setup time, so
            // a tap before ShowAdAttribute and ShowDetailAd have parsed passes nulls to
            // Util.showDialog.
            edit_bottom_rl.setOnClickListener(view -> Util.showDialog(ProductDetailBusinessIndustrial.this, c, product_data));
        } else {
            edit_bottom_rl.setVisibility(View.GONE);
        }
        mapImage = (ImageView) findViewById(R.id.map);
        product_like_count = (TextView) findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);
        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
        // The bar on the page only displays the seller's average; users rate through the dialog
        // opened by rate_seller, so this one is disabled.
        ratingBar.setStarBorderWidth(1);
        ratingBar.setEnabled(false);
        thumbs_up = (RelativeLayout) findViewById(R.id.thumbs_up_rltv);
        thumbs_up.setOnClickListener(this);
        num_of_user_liked = (TextView) findViewById(R.id.num_of_user_liked);
        rate_seller = (RelativeLayout) findViewById(R.id.rate_seller);
        rate_seller.setOnClickListener(this);
        user_image_view = (CircleImageView) findViewById(R.id.profile_image);
        user_image_view.setOnClickListener(this);
        userName = (TextView) findViewById(R.id.user_name_text);
        rate_count = (TextView) findViewById(R.id.rate_count);
        rate_count.setTypeface(typefaceSemibold);
        addToWishList = (LinearLayout) findViewById(R.id.add_to_wish_list);
        addToWishList.setOnClickListener(this);
        TextView rateSeller = (TextView) findViewById(R.id.rate_seller_txt);
        rateSeller.setTypeface(typeface);
        addWishListText = (TextView) findViewById(R.id.add_to_wish_list_txt);
        addWishListText.setTypeface(typeface);

        // The intent must carry "subCategory", otherwise trim throws NullPointerException.
        // Trimming keeps a trailing space from defeating the equalsIgnoreCase matches in
        // ShowAdAttribute.onPostExecute.
        Sbctgry = getIntent().getStringExtra("subCategory").trim();
        // productSubCat and pSubcategory both hold the same "productsubcat" extra: one picks the
        // panel for "View All Ads", the other goes into the image URLs.
        productSubCat = getIntent().getStringExtra("productsubcat");

        // pCategory and pSubcategory must be set before getImage starts, because its background
        // thread passes them to Util.imageUrl for every image name.
        pCategory = getIntent().getStringExtra("productcat");
        pSubcategory = getIntent().getStringExtra("productsubcat");

        bar = (ProgressBar) findViewById(R.id.progressBar_detalBusinessIndustrial);
        bar.setVisibility(View.VISIBLE);
        productHeadlineValue = (TextView) findViewById(R.id.product_title_BusinessIndustrial);
        productHeadlineValue.setTypeface(typefaceSemibold);
        database = new Zamroodatabase(this);
        // ANDROID_ID identifies the device; the local database maps it to the logged-in user's id.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        // productId has to be read before the recently-viewed call and before the three download
        // URLs are built from it.
        productId = getIntent().getStringExtra("product_id");

        // user_id is sent with like, wish-list and rating requests; its value when nobody is
        // logged in depends on Zamroodatabase.
        user_id = database.getuserLoginId(deviceId);

        // Records this product as recently viewed for the user as soon as the screen opens, before
        // any detail has loaded.
        Util.callAddRecentlyView(getApplicationContext(), productId, user_id);

        //For Making call
        makecall();


        // The intent must carry "isexist"; a null value makes the equalsIgnoreCase call below
        // throw.
        Imageexist = getIntent().getStringExtra("isexist");

        //Relative Layout for hiding banner in case if does not have any image.
        banner = (RelativeLayout) findViewById(R.id.rltvbanner_business);

        // Only the exact text "false", in any case, hides the banner; any other value keeps it.
        // Without a banner the headline is enlarged to 20, which TextView takes as scaled pixels.
        if (Imageexist.equalsIgnoreCase("false")) {
            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);
        } else {
            banner.setVisibility(View.VISIBLE);
        }

        // The share icons must be looked up here, before sharelisting() runs at the end of
        // onCreate, since that method calls setOnClickListener on each of them.
        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
        twitershare = (ImageView) findViewById(R.id.share_twitter);
        googleshare = (ImageView) findViewById(R.id.share_google);

        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_BusinessIndustrial);
        textActionBar.setTypeface(typeface);

        // Back arrow in the custom action bar; onClick finishes the activity.
        imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_BusinessIndustrial);
        imgpre.setOnClickListener(this);

        // The heart icon's image is driven by the wish-list toggle and by checkUserWishList.
        imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_BusinessIndustrial);
        imgFavourite.setOnClickListener(this);

        posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_BusinessIndustrial);
        posttimeValue.setTypeface(typeface);

        priceValue = (TextView) findViewById(R.id.product_detail_price_BusinessIndustrial);
        priceValue.setTypeface(typefaceBold);

        locationValue = (TextView) findViewById(R.id.product_detail_location_BusinessIndustrial);
        locationValue.setTypeface(typeface);

        txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_BusinessIndustrial);
        txtproductdscrptn.setTypeface(typeface);

        productdscrptnValue = (TextView) findViewById(R.id.product_description_BusinessIndustrial);
        productdscrptnValue.setTypeface(typeface);

        productseller = (TextView) findViewById(R.id.product_detail_seller_BusinessIndustrial);
        productseller.setTypeface(typeface);

        productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_BusinessIndustrial);
        productsellerName.setTypeface(typeface);

        adId = (TextView) findViewById(R.id.product_detail_adId_BusinessIndustrial);
        adId.setTypeface(typeface);

        AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_BusinessIndustrial);
        AdIdValue.setTypeface(typeface);

        // Price qualifier label, set or hidden from the price category code in
        // ShowDetailAd.onPostExecute.
        priceSlct = (TextView)findViewById(R.id.priceselect_BusinessIndustrial);
        priceSlct.setTypeface(typeface);

        txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_BusinessIndustrial);
        txtsafetytips.setTypeface(typefaceBold);

        txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_BusinessIndustrial);
        txtsafetytips1.setTypeface(typeface);

        txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_BusinessIndustrial);
        txtsafetytips2.setTypeface(typeface);

        txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_BusinessIndustrial);
        txtsafetytips3.setTypeface(typeface);

        txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_BusinessIndustrial);
        txtmoresafetytips.setTypeface(typeface);

        sharelisting = (TextView) findViewById(R.id.txt_shareListing_BusinessIndustrial);
        sharelisting.setTypeface(typeface);

        rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_BusinessIndustrial);
        // Opens the in-app web screen on the safety-tips page; "txtAction" carries the title that
        // screen shows.
        rltvSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url + AppConstant.safety_tips_url);
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);
            }
        });
        // Report link; its click passes productId from the intent, not the id from the server
        // record, under the key "pid".
        reportAd = (TextView) findViewById(R.id.productDetail_reportAd_BusinessIndustrial);
        reportAd.setTypeface(typeface);


        reportAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), ReportAd.class);
                i.putExtra("pid", productId);
                startActivity(i);
            }
        });

        call = (TextView) findViewById(R.id.text_call);
        call.setTypeface(typeface);

        shareImage = (ImageView) findViewById(R.id.share_image_BussinessIndustrial);
        shareImage.setOnClickListener(this);

        // Found before the downloads start so getImage.onPostExecute can attach its adapter to it.
        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_BusinessIndustrial);

        // THREAD_POOL_EXECUTOR lets the record, attribute and image downloads run at the same
        // time; plain execute() would run them one after another. Their onPostExecute callbacks
        // can finish in any order, which is why counter is used instead of assuming which one is
        // last.
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new getImage(AppConstant.url + AppConstant.get_image_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_BusinessIndustrial);
        // rltvBanner is the view the scroll listener below shifts.
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_BusinessIndustrial);

        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_BusinessIndustrial);
        // Parallax effect: the banner is pushed down by three quarters of the scroll distance.
        // Scrolling 200 px moves the content up 200 and the banner down 150, so the banner appears
        // to move up only 50.
        scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrl.getScrollY();
                rltvBanner.setTranslationY(scrollY * 0.75f);
            }
        });
        // Runs after the share ImageViews have been found; earlier it would call
        // setOnClickListener on null fields.
        sharelisting();

        Util.setConnectedSocialAccountImage(this);

    }


    /**
     * Shows the Healthcare & Life Sciences panel and copies the parsed attributes into its text
     * views. It is meant to run after ShowAdAttribute has parsed, since it only reads the atr
     * fields, which are still empty before that.
     */
    public void HealthcareLifeScience() {
        layoutHealthcareLifeScience = (LinearLayout) findViewById(R.id.layout_HealthcareLifeScience);
        layoutHealthcareLifeScience.setVisibility(View.VISIBLE);
        ConditionHealthcareLifeScience = (TextView) findViewById(R.id.Condition_HealthcareLifeScience);
        ConditionHealthcareLifeScience.setTypeface(typefaceSemibold);
        ConditionHealthcareLifeScience.setText(atrCondition);

        SellerTypeHealthcareLifeScience = (TextView) findViewById(R.id.SellerType_HealthcareLifeScience);
        SellerTypeHealthcareLifeScience.setTypeface(typefaceSemibold);
        SellerTypeHealthcareLifeScience.setText(atrSellerType);

        ProductTypeHealthcareLifeScience = (TextView) findViewById(R.id.ProductType_HealthcareLifeScience);
        ProductTypeHealthcareLifeScience.setTypeface(typefaceSemibold);
        ProductTypeHealthcareLifeScience.setText(atrProductType);

        ProductSubTypeHealthcareLifeScience = (TextView) findViewById(R.id.ProductSubtype_HealthcareLifeScience);
        ProductSubTypeHealthcareLifeScience.setTypeface(typefaceSemibold);
        ProductSubTypeHealthcareLifeScience.setText(atrProductType);

        BrandHealthcareLifeScience = (TextView) findViewById(R.id.Brand_HealthcareLifeScience);
        BrandHealthcareLifeScience.setTypeface(typefaceSemibold);
        BrandHealthcareLifeScience.setText(atrBrand);
        // Hides the rows whose attribute is "Not mentioned" and styles the row labels; it has to
        // run after the panel lookups so the rltv fields point into this panel.
        rltvlIdHealthLifeScience();
    }

    /**
     * Same pattern for Manufacturing & Metalworking: make the panel visible, fill condition,
     * seller type, product type and brand from the atr fields, then hide absent rows.
     */
    public void ManufacturingMetalworking() {
        layoutManufacturingMetalworking = (LinearLayout) findViewById(R.id.layout_ManufacturingMetalworking);
        layoutManufacturingMetalworking.setVisibility(View.VISIBLE);
        ConditionManufacturingMetalworking = (TextView) findViewById(R.id.Condition_ManufacturingMetalworking);
        ConditionManufacturingMetalworking.setTypeface(typefaceSemibold);
        ConditionManufacturingMetalworking.setText(atrCondition);

        SellerTypeManufacturingMetalworking = (TextView) findViewById(R.id.SellerType_ManufacturingMetalworking);
        SellerTypeManufacturingMetalworking.setTypeface(typefaceSemibold);
        SellerTypeManufacturingMetalworking.setText(atrSellerType);

        ProductTypeManufacturingMetalworking = (TextView) findViewById(R.id.ProductType_ManufacturingMetalworking);
        ProductTypeManufacturingMetalworking.setTypeface(typefaceSemibold);
        ProductTypeManufacturingMetalworking.setText(atrProductType);

        ProductSubTypeManufacturingMetalworking = (TextView) findViewById(R.id.ProductSubtype_ManufacturingMetalworking);
        ProductSubTypeManufacturingMetalworking.setTypeface(typefaceSemibold);
        ProductSubTypeManufacturingMetalworking.setText(atrProductType);

        BrandManufacturingMetalworking = (TextView) findViewById(R.id.Brand_ManufacturingMetalworking);
        BrandManufacturingMetalworking.setTypeface(typefaceSemibold);
        BrandManufacturingMetalworking.setText(atrBrand);
        // Resolves this panel's rows into the shared rltv fields before testing each value against
        // "Not mentioned".
        rltvlIdManufacturingMetalworking();
    }


    /**
     * MRO & Industrial Supply panel; reads the same six atr fields ShowAdAttribute filled, with
     * its own view ids.
     */
    public void MROIndustrialSupply() {
        layoutMROIndustrialSupply = (LinearLayout) findViewById(R.id.layout_MROIndustrialSupply);
        layoutMROIndustrialSupply.setVisibility(View.VISIBLE);
        ConditionMROIndustrialSupply = (TextView) findViewById(R.id.Condition_MROIndustrialSupply);
        ConditionMROIndustrialSupply.setTypeface(typefaceSemibold);
        ConditionMROIndustrialSupply.setText(atrCondition);

        SellerTypeMROIndustrialSupply = (TextView) findViewById(R.id.SellerType_MROIndustrialSupply);
        SellerTypeMROIndustrialSupply.setTypeface(typefaceSemibold);
        SellerTypeMROIndustrialSupply.setText(atrSellerType);

        ProductTypeMROIndustrialSupply = (TextView) findViewById(R.id.ProductType_MROIndustrialSupply);
        ProductTypeMROIndustrialSupply.setTypeface(typefaceSemibold);
        ProductTypeMROIndustrialSupply.setText(atrProductType);

        ProductSubTypeMROIndustrialSupply = (TextView) findViewById(R.id.ProductSubtype_MROIndustrialSupply);
        ProductSubTypeMROIndustrialSupply.setTypeface(typefaceSemibold);
        ProductSubTypeMROIndustrialSupply.setText(atrProductType);

        BrandMROIndustrialSupply = (TextView) findViewById(R.id.Brand_MROIndustrialSupply);
        BrandMROIndustrialSupply.setTypeface(typefaceSemibold);
        BrandMROIndustrialSupply.setText(atrBrand);
        // Row hiding for the MRO panel; a value left empty by a failed parse keeps its row visible
        // but blank.
        rltvlIdMro();
    }

    /**
     * Electrical & Test Equipment panel. Only the panel picked by the sub-category dispatch is
     * made visible; the others keep their layout default.
     */
    public void ElectricalTestEquipment() {
        layoutElectricalTestEquipment = (LinearLayout) findViewById(R.id.layout_ElectricalTestEquipment);
        layoutElectricalTestEquipment.setVisibility(View.VISIBLE);
        ConditionElectricalTestEquipment = (TextView) findViewById(R.id.Condition_ElectricalTestEquipment);
        ConditionElectricalTestEquipment.setTypeface(typefaceSemibold);
        ConditionElectricalTestEquipment.setText(atrCondition);

        SellerTypeElectricalTestEquipment = (TextView) findViewById(R.id.SellerType_ElectricalTestEquipment);
        SellerTypeElectricalTestEquipment.setTypeface(typefaceSemibold);
        SellerTypeElectricalTestEquipment.setText(atrSellerType);

        ProductTypeElectricalTestEquipment = (TextView) findViewById(R.id.ProductType_ElectricalTestEquipment);
        ProductTypeElectricalTestEquipment.setTypeface(typefaceSemibold);
        ProductTypeElectricalTestEquipment.setText(atrProductType);

        ProductSubTypeElectricalTestEquipment = (TextView) findViewById(R.id.ProductSubtype_ElectricalTestEquipment);
        ProductSubTypeElectricalTestEquipment.setTypeface(typefaceSemibold);
        ProductSubTypeElectricalTestEquipment.setText(atrProductType);

        BrandElectricalTestEquipment = (TextView) findViewById(R.id.Brand_ElectricalTestEquipment);
        BrandElectricalTestEquipment.setTypeface(typefaceSemibold);
        BrandElectricalTestEquipment.setText(atrBrand);
        // Hides the absent rows of the electrical panel and applies the semibold font to its
        // labels.
        rltvlIdElectricalTest();
    }

    /**
     * Fuel & Energy panel, filled from the atr fields in the same order as the other equipment
     * panels.
     */
    public void FuelEnergy() {
        layoutFuelEnergy = (LinearLayout) findViewById(R.id.layout_FuelEnergy);
        layoutFuelEnergy.setVisibility(View.VISIBLE);
        ConditionFuelEnergy = (TextView) findViewById(R.id.Condition_FuelEnergy);
        ConditionFuelEnergy.setTypeface(typefaceSemibold);
        ConditionFuelEnergy.setText(atrCondition);

        SellerTypeFuelEnergy = (TextView) findViewById(R.id.SellerType_FuelEnergy);
        SellerTypeFuelEnergy.setTypeface(typefaceSemibold);
        SellerTypeFuelEnergy.setText(atrSellerType);

        ProductTypeFuelEnergy = (TextView) findViewById(R.id.ProductType_FuelEnergy);
        ProductTypeFuelEnergy.setTypeface(typefaceSemibold);
        ProductTypeFuelEnergy.setText(atrProductType);

        ProductSubTypeFuelEnergy = (TextView) findViewById(R.id.ProductSubtype_FuelEnergy);
        ProductSubTypeFuelEnergy.setTypeface(typefaceSemibold);
        ProductSubTypeFuelEnergy.setText(atrProductType);

        BrandFuelEnergy = (TextView) findViewById(R.id.Brand_FuelEnergy);
        BrandFuelEnergy.setTypeface(typefaceSemibold);
        BrandFuelEnergy.setText(atrBrand);
        // Row hiding for the fuel panel.
        rltvlIdFuelenergy();
    }

    /**
     * Construction panel; brand and condition come straight from atrBrand and atrCondition, with
     * the brand already cut to at most 31 characters by ShowAdAttribute.
     */
    public void Construction() {
        layoutConstruction = (LinearLayout) findViewById(R.id.layout_Construction);
        layoutConstruction.setVisibility(View.VISIBLE);
        ConditionConstruction = (TextView) findViewById(R.id.Condition_Construction);
        ConditionConstruction.setTypeface(typefaceSemibold);
        ConditionConstruction.setText(atrCondition);

        SellerTypeConstruction = (TextView) findViewById(R.id.SellerType_Construction);
        SellerTypeConstruction.setTypeface(typefaceSemibold);
        SellerTypeConstruction.setText(atrSellerType);

        ProductTypeConstruction = (TextView) findViewById(R.id.ProductType_Construction);
        ProductTypeConstruction.setTypeface(typefaceSemibold);
        ProductTypeConstruction.setText(atrProductType);

        ProductSubTypeConstruction = (TextView) findViewById(R.id.ProductSubtype_Construction);
        ProductSubTypeConstruction.setTypeface(typefaceSemibold);
        ProductSubTypeConstruction.setText(atrProductType);

        BrandConstruction = (TextView) findViewById(R.id.Brand_Construction);
        BrandConstruction.setTypeface(typefaceSemibold);
        BrandConstruction.setText(atrBrand);
        // Row hiding for the construction panel, whose seller row uses a differently spelled view
        // id.
        rltvlIdconstruction();
    }

    /**
     * Agricultural panel, same five value views as the other equipment panels.
     */
    public void Agricultural() {
        layoutAgricultural = (LinearLayout) findViewById(R.id.layout_Agricultural);
        layoutAgricultural.setVisibility(View.VISIBLE);
        ConditionAgricultural = (TextView) findViewById(R.id.Condition_Agricultural);
        ConditionAgricultural.setTypeface(typefaceSemibold);
        ConditionAgricultural.setText(atrCondition);

        SellerTypeAgricultural = (TextView) findViewById(R.id.SellerType_Agricultural);
        SellerTypeAgricultural.setTypeface(typefaceSemibold);
        SellerTypeAgricultural.setText(atrSellerType);

        ProductTypeAgricultural = (TextView) findViewById(R.id.ProductType_Agricultural);
        ProductTypeAgricultural.setTypeface(typefaceSemibold);
        ProductTypeAgricultural.setText(atrProductType);

        ProductSubTypeAgricultural = (TextView) findViewById(R.id.ProductSubtype_Agricultural);
        ProductSubTypeAgricultural.setTypeface(typefaceSemibold);
        ProductSubTypeAgricultural.setText(atrProductType);

        BrandAgricultural = (TextView) findViewById(R.id.Brand_Agricultural);
        BrandAgricultural.setTypeface(typefaceSemibold);
        BrandAgricultural.setText(atrBrand);
        // Row hiding for the agricultural panel.
        rltvlIdAgriculture();
    }

    /**
     * Restaurant & Catering panel.
     */
    public void RestaurantCatering() {
        layoutRestaurantCatering = (LinearLayout) findViewById(R.id.layout_RestaurantCatering);
        layoutRestaurantCatering.setVisibility(View.VISIBLE);
        ConditionRestaurantCatering = (TextView) findViewById(R.id.Condition_RestaurantCatering);
        ConditionRestaurantCatering.setTypeface(typefaceSemibold);
        ConditionRestaurantCatering.setText(atrCondition);

        SellerTypeRestaurantCatering = (TextView) findViewById(R.id.SellerType_RestaurantCatering);
        SellerTypeRestaurantCatering.setTypeface(typefaceSemibold);
        SellerTypeRestaurantCatering.setText(atrSellerType);

        ProductTypeRestaurantCatering = (TextView) findViewById(R.id.ProductType_RestaurantCatering);
        ProductTypeRestaurantCatering.setTypeface(typefaceSemibold);
        ProductTypeRestaurantCatering.setText(atrProductType);

        ProductSubTypeRestaurantCatering = (TextView) findViewById(R.id.ProductSubtype_RestaurantCatering);
        ProductSubTypeRestaurantCatering.setTypeface(typefaceSemibold);
        ProductSubTypeRestaurantCatering.setText(atrProductType);

        BrandRestaurantCatering = (TextView) findViewById(R.id.Brand_RestaurantCatering);
        BrandRestaurantCatering.setTypeface(typefaceSemibold);
        BrandRestaurantCatering.setText(atrBrand);
        // Row hiding for the restaurant panel.
        rltvlIdRestaurantCatering();
    }

    /**
     * Heavy Equipment panel.
     */
    public void HeavyEquipment() {
        layoutHeavyEquipment = (LinearLayout) findViewById(R.id.layout_HeavyEquipment);
        layoutHeavyEquipment.setVisibility(View.VISIBLE);
        ConditionHeavyEquipment = (TextView) findViewById(R.id.Condition_HeavyEquipment);
        ConditionHeavyEquipment.setTypeface(typefaceSemibold);
        ConditionHeavyEquipment.setText(atrCondition);

        SellerTypeHeavyEquipment = (TextView) findViewById(R.id.SellerType_HeavyEquipment);
        SellerTypeHeavyEquipment.setTypeface(typefaceSemibold);
        SellerTypeHeavyEquipment.setText(atrSellerType);

        ProductTypeHeavyEquipment = (TextView) findViewById(R.id.ProductType_HeavyEquipment);
        ProductTypeHeavyEquipment.setTypeface(typefaceSemibold);
        ProductTypeHeavyEquipment.setText(atrProductType);

        ProductSubTypeHeavyEquipment = (TextView) findViewById(R.id.ProductSubtype_HeavyEquipment);
        ProductSubTypeHeavyEquipment.setTypeface(typefaceSemibold);
        ProductSubTypeHeavyEquipment.setText(atrProductType);

        BrandHeavyEquipment = (TextView) findViewById(R.id.Brand_HeavyEquipment);
        BrandHeavyEquipment.setTypeface(typefaceSemibold);
        BrandHeavyEquipment.setText(atrBrand);
        // Row hiding for the heavy equipment panel.
        rltvlIdHeavyequipment();
    }

    /**
     * Automotive panel.
     */
    public void Automotive() {
        layoutAutomotive = (LinearLayout) findViewById(R.id.layout_Automotive);
        layoutAutomotive.setVisibility(View.VISIBLE);
        ConditionAutomotive = (TextView) findViewById(R.id.Condition_Automotive);
        ConditionAutomotive.setTypeface(typefaceSemibold);
        ConditionAutomotive.setText(atrCondition);

        SellerTypeAutomotive = (TextView) findViewById(R.id.SellerType_Automotive);
        SellerTypeAutomotive.setTypeface(typefaceSemibold);
        SellerTypeAutomotive.setText(atrSellerType);

        ProductTypeAutomotive = (TextView) findViewById(R.id.ProductType_Automotive);
        ProductTypeAutomotive.setTypeface(typefaceSemibold);
        ProductTypeAutomotive.setText(atrProductType);

        ProductSubTypeAutomotive = (TextView) findViewById(R.id.ProductSubtype_Automotive);
        ProductSubTypeAutomotive.setTypeface(typefaceSemibold);
        ProductSubTypeAutomotive.setText(atrProductType);

        BrandAutomotive = (TextView) findViewById(R.id.Brand_Automotive);
        BrandAutomotive.setTypeface(typefaceSemibold);
        BrandAutomotive.setText(atrBrand);
        // Row hiding for the automotive panel.
        rltvlIdAutomotive();
    }

    /**
     * The business-for-sale panel has its own three rows: advertiser shows atrSellerType, type of
     * business shows atrType and sales revenue shows atrSalesRevenues. Condition, brand and
     * product type are not shown here.
     */
    public void BusinessForSaleLease() {
        layoutBusinessForSaleLease = (LinearLayout) findViewById(R.id.layout_BusinessForSaleLease);
        layoutBusinessForSaleLease.setVisibility(View.VISIBLE);
        AdvertiserBusinessForSaleLease = (TextView) findViewById(R.id.Advertiser_BusinessForSaleLease);
        AdvertiserBusinessForSaleLease.setTypeface(typefaceSemibold);
        AdvertiserBusinessForSaleLease.setText(atrSellerType);

        TypeOfBusinessBusinessForSaleLease = (TextView) findViewById(R.id.TypeOfBusiness_BusinessForSaleLease);
        TypeOfBusinessBusinessForSaleLease.setTypeface(typefaceSemibold);
        TypeOfBusinessBusinessForSaleLease.setText(atrType);

        SalesRevenuesBusinessForSaleLease = (TextView) findViewById(R.id.SalesRevenues_BusinessForSaleLease);
        SalesRevenuesBusinessForSaleLease.setTypeface(typefaceSemibold);
        SalesRevenuesBusinessForSaleLease.setText(atrSalesRevenues);
        // Hides the revenue, type and advertiser rows when their values are "Not mentioned".
        rltvlIdBusinessforlease();
    }

    /**
     * Fallback panel with only two rows, condition and seller type.
     */
    public void EverythingElse() {
        layoutEverythingElse = (LinearLayout) findViewById(R.id.layout_EverythingElseBusinessIndustrial);
        layoutEverythingElse.setVisibility(View.VISIBLE);
        ConditionEverythingElse = (TextView) findViewById(R.id.Condition_EverythingElseBusinessIndustrial);
        ConditionEverythingElse.setTypeface(typefaceSemibold);
        ConditionEverythingElse.setText(atrCondition);

        SellerTypeEverythingElse = (TextView) findViewById(R.id.SellerType_EverythingElseBusinessIndustrial);
        SellerTypeEverythingElse.setTypeface(typefaceSemibold);
        SellerTypeEverythingElse.setText(atrSellerType);
        // Hides the absent condition or seller rows in the fallback panel.
        rltvlIdeverythingelsebusiness();
    }

    @Override
    public void onClick(View v) {
        // The case labels work because R.id values in the app module are compile-time constants.
        // Views registered with this listener but not listed here do nothing on click.
        switch (v.getId()) {
            case R.id.add_to_wish_list:
                // The local flag, label and heart image are flipped at once and the matching
                // server call is sent without waiting for a result. Before ShowDetailAd has
                // finished, productAdId is still empty, so the request carries an empty product
                // id.
                if (!isAddToWishList) {
                    isAddToWishList = true;
                    addWishListText.setText("Added");
                    manageFavourite(AppConstant.addToFavourite);
                    imgFavourite.setImageResource(R.drawable.fav_red);
                } else {
                    isAddToWishList = false;
                    addWishListText.setText("Add to Wishlist");
                    manageFavourite(AppConstant.removeFromFavourite);
                    imgFavourite.setImageResource(R.drawable.fav_white);
                }
                break;
            case R.id.imgpre_productDetail_BusinessIndustrial:
                finish();
                break;
            case R.id.likes_count:
                // Tapping the like count sends a like and then shows the count the server returns.
                addProductToLike();
                break;
            case R.id.profile_image:
                // Opens the seller's profile with the id, first name and image file name taken
                // from the product record; all three are empty strings until ShowDetailAd has
                // parsed.
                Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra(AppConstant.userId, sellerId);
                intent.putExtra(AppConstant.name, user_name);
                intent.putExtra(AppConstant.seller_image_url, profile_image);
                startActivity(intent);
                break;
            case R.id.rate_seller:
                showRatingBarAlert();
                break;
            case R.id.share_image_BussinessIndustrial:
                // Plain-text share sheet with the listing's web link.
                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET keeps the chosen sharing app from staying in
                // this app's task when the task is reset.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                // Add data to the intent, the receiving app will decide
                // what to do with it.
                share.putExtra(Intent.EXTRA_SUBJECT, "share product link");
                // The link uses productId from the intent together with the downloaded headline.
                share.putExtra(Intent.EXTRA_TEXT,imageUrlshare(productAdHeading,productId));
                startActivity(Intent.createChooser(share, "Share link!"));

                break;
            case R.id.thumbs_up_rltv:
                // Opens the list of users who liked the product, keyed by the server's product id
                // and the seller id.
                Intent like_intent = new Intent(this, ProductLikesListActivity.class);
                like_intent.putExtra(AppConstant.product_id, productAdId);
                like_intent.putExtra(AppConstant.userId, sellerId);
                startActivity(like_intent);
                break;
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" time into a rough age label. Returns null when the input is
     * null or cannot be parsed. For example, a time 90 minutes ago gives diffMin 90, diffHour 1,
     * diffDay 0, so the result is "1 hour ago".
     */
    public String DateConversion(String datetime) {
        String timeduration = null;

        Calendar c = Calendar.getInstance();

        // Both the listing time and "now" are read in the device's default time zone with this one
        // pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Formatting the current time and parsing it back drops the milliseconds, so both dates
        // carry whole seconds.
        String currentDate = sdf.format(c.getTime());

        Date date1 = null;
        if (datetime != null) {
            try {
                date1 = sdf.parse(datetime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Date date2 = null;

        try {
            date2 = sdf.parse(currentDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 != null && date2 != null) {
            // Each unit is integer-divided from the one before, so parts are truncated. Months are
            // counted as 30 days and years as 12 such months (360 days).
            long diffMin = ((date2.getTime() - date1.getTime()) / (1000 * 60));
            long diffHour = (diffMin / 60);
            long diffDay = (diffHour / 24);
            long diffMonth = (diffDay / 30);
            long diffYear = (diffMonth / 12);


            // Every if is tested in turn, so a later band overwrites an earlier one. For 45 days:
            // diffMin 64800, diffHour 1080, diffDay 45, diffMonth 1, so only the month test
            // matches and the result is "1 Month ago". A time in the future gives a negative
            // diffMin and lands on "just now".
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
        }

        return timeduration;
    }

    public String priceConversion(String price) {
        String finalprice = "";
        if (price != null) {
            // Strips every whitespace character first, so "1 50 000" is treated as the six-digit
            // "150000".
            String s = price.replaceAll("\\s", "");

            if (s.length() == 4) {
                finalprice = "\u20B9" + " " + s.charAt(0) + "," + s.substring(1, 4);
            } else if (s.length() == 5) {
                finalprice = "\u20B9" + " " + s.substring(0, 2) + "," + s.substring(2, 5);
            } else if (s.length() == 6) {

                finalprice = "\u20B9" + " " + s.charAt(0) + "." + s.charAt(1) + " Lacs";
            } else if (s.length() == 7) {
                finalprice = "\u20B9" + " " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Lacs";
            } else if (s.length() == 8) {
                finalprice = "\u20B9" + " " + s.charAt(0) + "." + s.charAt(1) + " Crore";
            } else if (s.length() == 9) {
                finalprice = "\u20B9" + " " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Crore";
            } else {
                // Lengths 1 to 3, 10 or more, and empty input fall through to this branch; an
                // empty price shows just the sign and a space.
                finalprice = "\u20B9" + " " + s;
            }

        }

        return finalprice;
    }

    /**
     * Second dispatch used when the list screen passed "View All Ads". It matches the
     * "productsubcat" extra case-insensitively, and when nothing matches no panel is shown.
     * productSubCat must be non-null here or equalsIgnoreCase throws.
     */
    public void SubCatLayoutVisibility() {
        if (productSubCat.equalsIgnoreCase("Healthcare & Life Sciences")) {
            HealthcareLifeScience();
        } else if (productSubCat.equalsIgnoreCase("Manufacturing & Metalworking")) {
            ManufacturingMetalworking();
        } else if (productSubCat.equalsIgnoreCase("MRO & Industrial Supply")) {
            MROIndustrialSupply();
        } else if (productSubCat.equalsIgnoreCase("Heavy Equipments")) {
            HeavyEquipment();
        } else if (productSubCat.equalsIgnoreCase("Electrical & Test Equipments")) {
            ElectricalTestEquipment();
        } else if (productSubCat.equalsIgnoreCase("Fuel & Energy")) {
            FuelEnergy();
        } else if (productSubCat.equalsIgnoreCase("Construction")) {
            Construction();
        } else if (productSubCat.equalsIgnoreCase("Agricultural")) {
            Agricultural();
        } else if (productSubCat.equalsIgnoreCase("Restaurant & Catering")) {
            RestaurantCatering();
        } else if (productSubCat.equalsIgnoreCase("Businesses For Sale / Lease")) {
            BusinessForSaleLease();
        } else if (productSubCat.equalsIgnoreCase("Everything Else")) {
            EverythingElse();
        } else if (productSubCat.equalsIgnoreCase("Automotive")) {
            Automotive();
        }


    }

    /**
     * Only wires the call button; the number is read when the dialog opens, so a tap before
     * ShowDetailAd finishes shows an empty number.
     */
    public void makecall() {
        rltvCall = (RelativeLayout) findViewById(R.id.button_call);
        rltvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallDialog();
            }
        });
    }

    /**
     * Confirmation dialog that shows the seller's number with a "+91 " prefix. Yes dials and No
     * just closes the dialog.
     */
    protected void CallDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_confirmation);

        // This local bold font is loaded again from the assets and hides the field of the same
        // name.
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(),
                "OpenSans-Bold.ttf");

        dialog.getWindow().setBackgroundDrawableResource(
                R.drawable.selector_reset);
        TextView Heading = (TextView) dialog.findViewById(R.id.mobile_Call);

        Heading.setTypeface(typefaceBold);
        Heading.setText("+91 " + productAdSellerMobileNumber);
        TextView NotReset = (TextView) dialog.findViewById(R.id.txt_No_Call);
        NotReset.setTypeface(typefaceBold);
        TextView YesReset = (TextView) dialog.findViewById(R.id.txt_Yes_Call);

        YesReset.setTypeface(typefaceBold);
        NotReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        YesReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so it needs no phone permission. The "tel:" URI carries the number without the
                // prefix shown in the dialog.
                Intent callIntent = new Intent(
                        Intent.ACTION_DIAL);
                callIntent.setData(Uri
                        .parse("tel:"
                                + productAdSellerMobileNumber));
                startActivity(callIntent);
            }
        });
        dialog.show();
    }

    /**
     * Builds a web slug from the headline: whitespace becomes "-", the text is lowercased, every
     * non-word character becomes "-", and each run of three hyphens collapses to one. "Drill &
     * Press" becomes "drill-&-press", then "drill---press", then "drill-press", giving
     * AppConstant.url + "/drill-press/z-" + Adid. The headline must be non-null.
     */
    public String imageUrlshare(String str_headline,String Adid){
        String strheadline = str_headline.replaceAll("\\s", "-")
                .toLowerCase()
                .replaceAll("[^\\w\\s]", "-").replaceAll("\\---", "-")
                .replace("\\--", "-");

        return AppConstant.url + "/" + strheadline + "/z-" + Adid;

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Sends a screen view on every resume, not only on first creation.
        mTracker.setScreenName("Zamroo_home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Wires the four share icons. Each checks whether its app package is installed and, if so,
     * sends the listing link as plain text straight to that app; otherwise it shows a dialog
     * saying the app is missing.
     */
    public void sharelisting() {
        fbshare.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // setPackage sends the intent only to the named app, skipping the chooser. The
                // installed check first avoids ActivityNotFoundException when that package is
                // absent.
                boolean isPackageInstalled = isPackageInstalled("com.facebook.katana", getApplicationContext());
                if(isPackageInstalled){
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.facebook.katana");
                    startActivity(sendIntent);
                }else{
                    ShareAppInfo(R.drawable.share_fb,"Facebook");
                }

            }
        });

        twitershare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same direct share, aimed at the Twitter package.
                boolean isPackageInstalled = isPackageInstalled("com.twitter.android", getApplicationContext());
                if(isPackageInstalled){
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.twitter.android");
                    startActivity(sendIntent);
                } else {
                    ShareAppInfo(R.drawable.share_twitter,"Twitter");
                }
            }
        });

        googleshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same direct share, aimed at the Google+ package; the missing-app dialog uses the
                // share_gogle drawable.
                boolean isPackageInstalled = isPackageInstalled("com.google.android.apps.plus", getApplicationContext());
                if(isPackageInstalled){
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.google.android.apps.plus");
                    startActivity(sendIntent);
                }  else {
                    ShareAppInfo(R.drawable.share_gogle,"Google+");
                }
            }
        });

        whatsappshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same direct share, aimed at the WhatsApp package.
                boolean isPackageInstalled = isPackageInstalled("com.whatsapp", getApplicationContext());
                if(isPackageInstalled){
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                }else{
                    ShareAppInfo(R.drawable.share_whatsapp,"WhatsApp");
                }
            }
        });

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is the false branch. GET_ACTIVITIES only widens the returned info, which is thrown
     * away.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Info dialog showing the share icon and "<name> App Not Installed"; OK only closes it. The
     * local bold font is created but the labels use the field fonts.
     */
    protected void ShareAppInfo(final int imgvalue,String strheading) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shareappinfo);

        Typeface typefaceBold = Typeface.createFromAsset(getAssets(),"OpenSans-Bold.ttf");

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        ImageView img = (ImageView)dialog.findViewById(R.id.img_dialogShareAppInfo);
        img.setImageResource(imgvalue);

        TextView Heading = (TextView) dialog.findViewById(R.id.txt_msg_dialogShareAppInfo);

        Heading.setText(strheading + " App Not Installed" );
        Heading.setTypeface(typeface);

        TextView ok = (TextView) dialog.findViewById(R.id.txt_ShareAppInfo_OK);
        ok.setTypeface(typefaceSemibold);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * Requests an ad with default settings into the banner AdView; it must run after
     * setContentView so the AdView exists.
     */
    private void AdsBanner() {

        AdView adView = (AdView) this.findViewById(R.id.addetailView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Points the shared row fields at the Healthcare & Life Sciences rows. A row is hidden only
     * when its value is exactly "Not mentioned", ignoring case; the row labels are then set to
     * semibold.
     */
    public void rltvlIdHealthLifeScience() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltvHCLS_condotion);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvHCLS_brand);
        rltvProductType = (LinearLayout) findViewById(R.id.rltvHCLS_producttype);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvHCLS_seller);

        // Each test only ever sets GONE and never restores VISIBLE, so a row stays as the layout
        // declares it unless the attribute was absent.
        if (atrBrand.equalsIgnoreCase("Not mentioned")) rltvBrand.setVisibility(View.GONE);
        if (atrCondition.equalsIgnoreCase("Not mentioned")) rltvCondition.setVisibility(View.GONE);
        if (atrProductType.equalsIgnoreCase("Not mentioned"))
            rltvProductType.setVisibility(View.GONE);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) rltvSellerType.setVisibility(View.GONE);

        txtCondition = (TextView) findViewById(R.id.text_Condition_HealthcareLifeScience);
        txtCondition.setTypeface(typefaceSemibold);
        txtProductType = (TextView) findViewById(R.id.text_ProductType_HealthcareLifeScience);
        txtProductType.setTypeface(typefaceSemibold);
        txtBrand = (TextView) findViewById(R.id.text_Brand_HealthcareLifeScience);
        txtBrand.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_HealthcareLifeScience);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * Rows and labels of the Manufacturing & Metalworking panel, with the same hide-on-"Not
     * mentioned" rule.
     */
    public void rltvlIdManufacturingMetalworking() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltvMMetalworking_condition);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvMMetalworking_brand);
        rltvProductType = (LinearLayout) findViewById(R.id.rltvMMetalworking_producttype);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvMMetalworking_seller);

        // Absent attributes hide their rows; a value that was present, even if empty, keeps its
        // row.
        if (atrBrand.equalsIgnoreCase("Not mentioned")) rltvBrand.setVisibility(View.GONE);
        if (atrCondition.equalsIgnoreCase("Not mentioned")) rltvCondition.setVisibility(View.GONE);
        if (atrProductType.equalsIgnoreCase("Not mentioned"))
            rltvProductType.setVisibility(View.GONE);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) rltvSellerType.setVisibility(View.GONE);

        txtCondition = (TextView) findViewById(R.id.text_Condition_ManufacturingMetalworking);
        txtCondition.setTypeface(typefaceSemibold);
        txtProductType = (TextView) findViewById(R.id.text_ProductType_ManufacturingMetalworking);
        txtProductType.setTypeface(typefaceSemibold);
        txtBrand = (TextView) findViewById(R.id.text_Brand_ManufacturingMetalworking);
        txtBrand.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_ManufacturingMetalworking);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * Rows and labels of the MRO panel.
     */
    public void rltvlIdMro() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltvMro_condition);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvMro_brand);
        rltvProductType = (LinearLayout) findViewById(R.id.rltvMro_producttype);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvMro_seller);

        // Same four tests as in the other equipment panels, on the MRO row ids.
        if (atrBrand.equalsIgnoreCase("Not mentioned")) rltvBrand.setVisibility(View.GONE);
        if (atrCondition.equalsIgnoreCase("Not mentioned")) rltvCondition.setVisibility(View.GONE);
        if (atrProductType.equalsIgnoreCase("Not mentioned"))
            rltvProductType.setVisibility(View.GONE);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) rltvSellerType.setVisibility(View.GONE);


        txtCondition = (TextView) findViewById(R.id.text_Condition_MROIndustrialSupply);
        txtCondition.setTypeface(typefaceSemibold);
        txtProductType = (TextView) findViewById(R.id.text_ProductType_MROIndustrialSupply);
        txtProductType.setTypeface(typefaceSemibold);
        txtBrand = (TextView) findViewById(R.id.text_Brand_MROIndustrialSupply);
        txtBrand.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_MROIndustrialSupply);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * Rows and labels of the Heavy Equipment panel.
     */
    public void rltvlIdHeavyequipment() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltvHeavyequipment_condition);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvHeavyequipment_brand);
        rltvProductType = (LinearLayout) findViewById(R.id.rltvHeavyequipment_producttype);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvHeavyequipment_seller);

        // Hides absent brand, condition, product type and seller rows.
        if (atrBrand.equalsIgnoreCase("Not mentioned")) rltvBrand.setVisibility(View.GONE);
        if (atrCondition.equalsIgnoreCase("Not mentioned")) rltvCondition.setVisibility(View.GONE);
        if (atrProductType.equalsIgnoreCase("Not mentioned"))
            rltvProductType.setVisibility(View.GONE);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) rltvSellerType.setVisibility(View.GONE);

        txtCondition = (TextView) findViewById(R.id.text_Condition_HeavyEquipment);
        txtCondition.setTypeface(typefaceSemibold);
        txtProductType = (TextView) findViewById(R.id.text_ProductType_HeavyEquipment);
        txtProductType.setTypeface(typefaceSemibold);
        txtBrand = (TextView) findViewById(R.id.text_Brand_HeavyEquipment);
        txtBrand.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_HeavyEquipment);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * Rows and labels of the Electrical & Test Equipment panel.
     */
    public void rltvlIdElectricalTest() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltvElectricalttestEquipmnet_condition);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvElectricalttestEquipmnet_brand);
        rltvProductType = (LinearLayout) findViewById(R.id.rltvElectricalttestEquipmnet_producttype);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvElectricalttestEquipmnet_seller);

        // Same hiding rule on the electrical row ids.
        if (atrBrand.equalsIgnoreCase("Not mentioned")) rltvBrand.setVisibility(View.GONE);
        if (atrCondition.equalsIgnoreCase("Not mentioned")) rltvCondition.setVisibility(View.GONE);
        if (atrProductType.equalsIgnoreCase("Not mentioned"))
            rltvProductType.setVisibility(View.GONE);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) rltvSellerType.setVisibility(View.GONE);


        txtCondition = (TextView) findViewById(R.id.text_Condition_ElectricalTestEquipment);
        txtCondition.setTypeface(typefaceSemibold);
        txtProductType = (TextView) findViewById(R.id.text_ProductType_ElectricalTestEquipment);
        txtProductType.setTypeface(typefaceSemibold);
        txtBrand = (TextView) findViewById(R.id.text_Brand_ElectricalTestEquipment);
        txtBrand.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_ElectricalTestEquipment);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * Rows and labels of the Fuel & Energy panel.
     */
    public void rltvlIdFuelenergy() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltvfuelenercy_condition);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvfuelenercy_brand);
        rltvProductType = (LinearLayout) findViewById(R.id.rltvfuelenercy_producttype);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvfuelenercy_seller);

        // Same hiding rule on the fuel row ids.
        if (atrBrand.equalsIgnoreCase("Not mentioned")) rltvBrand.setVisibility(View.GONE);
        if (atrCondition.equalsIgnoreCase("Not mentioned")) rltvCondition.setVisibility(View.GONE);
        if (atrProductType.equalsIgnoreCase("Not mentioned"))
            rltvProductType.setVisibility(View.GONE);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) rltvSellerType.setVisibility(View.GONE);


        txtCondition = (TextView) findViewById(R.id.text_Condition_FuelEnergy);
        txtCondition.setTypeface(typefaceSemibold);
        txtProductType = (TextView) findViewById(R.id.text_ProductType_FuelEnergy);
        txtProductType.setTypeface(typefaceSemibold);
        txtBrand = (TextView) findViewById(R.id.text_Brand_FuelEnergy);
        txtBrand.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_FuelEnergy);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * Rows and labels of the Construction panel.
     */
    public void rltvlIdconstruction() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltvconstruction_condition);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvconstruction_brand);
        rltvProductType = (LinearLayout) findViewById(R.id.rltvconstruction_producttype);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvconstruction_sellerttype);

        // Same hiding rule on the construction row ids.
        if (atrBrand.equalsIgnoreCase("Not mentioned")) rltvBrand.setVisibility(View.GONE);
        if (atrCondition.equalsIgnoreCase("Not mentioned")) rltvCondition.setVisibility(View.GONE);
        if (atrProductType.equalsIgnoreCase("Not mentioned"))
            rltvProductType.setVisibility(View.GONE);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) rltvSellerType.setVisibility(View.GONE);


        txtCondition = (TextView) findViewById(R.id.text_Condition_Construction);
        txtCondition.setTypeface(typefaceSemibold);
        txtProductType = (TextView) findViewById(R.id.text_ProductType_Construction);
        txtProductType.setTypeface(typefaceSemibold);
        txtBrand = (TextView) findViewById(R.id.text_Brand_Construction);
        txtBrand.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_Construction);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * Rows and labels of the Automotive panel.
     */
    public void rltvlIdAutomotive() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltvAutomotive_condition);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvAutomotive_brand);
        rltvProductType = (LinearLayout) findViewById(R.id.rltvAutomotive_producttype);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvAutomotive_seller);

        // Same hiding rule on the automotive row ids.
        if (atrBrand.equalsIgnoreCase("Not mentioned")) rltvBrand.setVisibility(View.GONE);
        if (atrCondition.equalsIgnoreCase("Not mentioned")) rltvCondition.setVisibility(View.GONE);
        if (atrProductType.equalsIgnoreCase("Not mentioned"))
            rltvProductType.setVisibility(View.GONE);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) rltvSellerType.setVisibility(View.GONE);


        txtCondition = (TextView) findViewById(R.id.text_Condition_Automotive);
        txtCondition.setTypeface(typefaceSemibold);
        txtProductType = (TextView) findViewById(R.id.text_ProductType_Automotive);
        txtProductType.setTypeface(typefaceSemibold);
        txtBrand = (TextView) findViewById(R.id.text_Brand_Automotive);
        txtBrand.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_Automotive);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * Rows and labels of the Restaurant & Catering panel.
     */
    public void rltvlIdRestaurantCatering() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltvRestaurantCatering_condition);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvRestaurantCatering_brand);
        rltvProductType = (LinearLayout) findViewById(R.id.rltvRestaurantCatering_producttype);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvRestaurantCatering_seller);

        // Same hiding rule on the restaurant row ids.
        if (atrBrand.equalsIgnoreCase("Not mentioned")) rltvBrand.setVisibility(View.GONE);
        if (atrCondition.equalsIgnoreCase("Not mentioned")) rltvCondition.setVisibility(View.GONE);
        if (atrProductType.equalsIgnoreCase("Not mentioned"))
            rltvProductType.setVisibility(View.GONE);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) rltvSellerType.setVisibility(View.GONE);


        txtCondition = (TextView) findViewById(R.id.text_Condition_RestaurantCatering);
        txtCondition.setTypeface(typefaceSemibold);
        txtProductType = (TextView) findViewById(R.id.text_ProductType_RestaurantCatering);
        txtProductType.setTypeface(typefaceSemibold);
        txtBrand = (TextView) findViewById(R.id.text_Brand_RestaurantCatering);
        txtBrand.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_RestaurantCatering);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * The business-for-sale panel uses the type, revenue and advertiser rows instead of brand,
     * condition and product type, and checks atrType and atrSalesRevenues as well as
     * atrSellerType.
     */
    public void rltvlIdBusinessforlease() {
        rltvSalesRevenues = (LinearLayout) findViewById(R.id.rltvBusinessforsalelease_Salesrevenue);
        rltvType = (LinearLayout) findViewById(R.id.rltvBusinessforsalelease_typeofbusiness);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvBusinessforsalelease_advertiser);

        // Revenue text comes from the "Sales Revenues" key; when that key is absent it reads "Not
        // mentioned" and the row is hidden.
        if (atrSalesRevenues.equalsIgnoreCase("Not mentioned"))
            rltvSalesRevenues.setVisibility(View.GONE);
        if (atrType.equalsIgnoreCase("Not mentioned")) rltvType.setVisibility(View.GONE);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) rltvSellerType.setVisibility(View.GONE);

        txtType = (TextView) findViewById(R.id.text_TypeOfBusiness_BusinessForSaleLease);
        txtType.setTypeface(typefaceSemibold);
        txtSalesRevenues = (TextView) findViewById(R.id.text_SalesRevenues_BusinessForSaleLease);
        txtSalesRevenues.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_Advertiser_BusinessForSaleLease);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * The fallback panel has only a condition row and a seller row to hide. Its label styling
     * looks up the business-for-sale label ids.
     */
    public void rltvlIdeverythingelsebusiness() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltveverythingelseBusiness_condition);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltveverythingelseBusiness_seller);

        // Only condition and seller type are tested here; brand, product type, type and revenue do
        // not apply to this panel.
        if (atrCondition.equalsIgnoreCase("Not mentioned")) rltvCondition.setVisibility(View.GONE);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) rltvSellerType.setVisibility(View.GONE);

        txtType = (TextView) findViewById(R.id.text_TypeOfBusiness_BusinessForSaleLease);
        txtType.setTypeface(typefaceSemibold);
        txtSalesRevenues = (TextView) findViewById(R.id.text_SalesRevenues_BusinessForSaleLease);
        txtSalesRevenues.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_Advertiser_BusinessForSaleLease);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * Rows and labels of the Agricultural panel; its row ids use the rltvcAgriculture prefix.
     */
    public void rltvlIdAgriculture() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltvcAgriculture_condition);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvcAgriculture_brand);
        rltvProductType = (LinearLayout) findViewById(R.id.rltvcAgriculture_producttype);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvcAgriculture_seller);

        // Same hiding rule on the agricultural row ids.
        if (atrBrand.equalsIgnoreCase("Not mentioned")) rltvBrand.setVisibility(View.GONE);
        if (atrCondition.equalsIgnoreCase("Not mentioned")) rltvCondition.setVisibility(View.GONE);
        if (atrProductType.equalsIgnoreCase("Not mentioned"))
            rltvProductType.setVisibility(View.GONE);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) rltvSellerType.setVisibility(View.GONE);


        txtCondition = (TextView) findViewById(R.id.text_Condition_Agricultural);
        txtCondition.setTypeface(typefaceSemibold);
        txtProductType = (TextView) findViewById(R.id.text_ProductType_Agricultural);
        txtProductType.setTypeface(typefaceSemibold);
        txtBrand = (TextView) findViewById(R.id.text_Brand_Agricultural);
        txtBrand.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_Agricultural);
        txtSellerType.setTypeface(typefaceSemibold);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the map object handed over once the map is ready.
        map = googleMap;
    }

    /**
     * Sends the logged-in user id and the intent's product id to the addToLike web method and
     * shows the like count that comes back. A JSON put failure is only logged, and the request is
     * still sent.
     */
    private void addProductToLike() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // SetLikeCount receives the server's count; a null count leaves both views unchanged.
        new CallWebServiceAsyncTask(this, AppConstant.addToLike, jsonObject, new SetLikeCount() {
            @Override
            public void setNumberOfLikes(String likes) {
                if (likes != null) {
                    // The same count goes to both views, e.g. "5" shows "5 Likes" on the button
                    // and "5" beside the thumbs-up.
                    product_like_count.setText(likes + " Likes");
                    product_like_count.setTypeface(typeface);
                    num_of_user_liked.setText(likes);
                    num_of_user_liked.setTypeface(typeface);
                    // A count of "0" keeps whatever drawable the button had; any other count adds
                    // the thumbs-up icon on the left.
                    if (!likes.equalsIgnoreCase("0")) {
                        product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up, 0, 0, 0);
                    }
                }
            }
        }).execute();
    }

    /**
     * Builds the rating dialog from add_product_rating. The stars write into the ratingValue field
     * as they change, and submit sends the star value with the typed title and comment.
     */
    private void showRatingBarAlert() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);

        View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);
        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);
        final EditText title = (EditText) dialogView.findViewById(R.id.rating_title);
        final EditText comments = (EditText) dialogView.findViewById(R.id.comments);
        // This local rating bar belongs to the dialog and hides the read-only ratingBar field on
        // the page.
        final SimpleRatingBar ratingBar = (SimpleRatingBar) dialogView.findViewById(R.id.product_rating);
        ratingBar.setStarBorderWidth(1);
        Button submitRatingBtn = (Button) dialogView.findViewById(R.id.rating_submit);
        final AlertDialog alertDialog = alertBuilder.create();
        // Only changes reported through this listener update ratingValue, so submitting with
        // untouched stars sends the previous value, or 0.
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                ratingValue = rating;
            }
        });
        // Submit reads the texts at click time, sends them to the userRanking web method and
        // closes the dialog. If building the JSON fails, the dialog stays open and nothing is
        // sent.
        submitRatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    String titleValue = title.getText().toString();
                    String commentsValue = comments.getText().toString();

                    // user_mobile, user_email and user_name are the values ShowDetailAd read from
                    // the product record; user_id is the logged-in user from the local database.
                    jsonObject.put(AppConstant.mobile_no, user_mobile);
                    jsonObject.put(AppConstant.userId, user_id);
                    jsonObject.put(AppConstant.ranking_score, ratingValue);
                    jsonObject.put(AppConstant.title, titleValue);
                    jsonObject.put(AppConstant.comments, commentsValue);
                    jsonObject.put(AppConstant.email, user_email);
                    jsonObject.put(AppConstant.name, user_name);
                    new CallWebServiceAsyncTask(ProductDetailBusinessIndustrial.this, AppConstant.userRanking, jsonObject).execute();
                    alertDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Asks the getUserRanking web method for the seller's score, then starts the wish-list check
     * from its callback. When sellerId is still empty, because the record has not been parsed or
     * getString failed before it, neither request is made.
     */
    private void getUserRanking() {
        if (sellerId != null && !sellerId.equals("")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AppConstant.userId, sellerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new CallWebServiceAsyncTask(this, AppConstant.getUserRanking, jsonObject, new SetRanking() {
                @Override
                public void setUserRankingValue(UserRanking userRanking) {
                    // Uses only the first ranking entry. A count of 4 shows as "(4)".
                    rate_count.setText("(" + userRanking.getRankingScore().get(0).getUserCount() + ")");
                    if (userRanking.getRankingScore().get(0).getRankingScore() != null) {
                        // The score string must parse as a float, e.g. "3.5" fills three and a
                        // half stars; a null score leaves the bar unchanged.
                        ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
                    }
                    // The wish-list check runs only after the ranking reply, so the heart reflects
                    // the server only after two round trips.
                    checkUserWishList();
                }
            }).execute();
        }
    }

    /**
     * Fire-and-forget request; method_name selects the server method, add or remove. The reply is
     * not read, so a failed request leaves the local toggle out of step with the server.
     */
    private void manageFavourite(String method_name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(this, method_name, jsonObject).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether the user has this product in the wish list and copies the answer into
     * isAddToWishList, so the next tap on the toggle flips from the server state.
     */
    private void checkUserWishList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(this, AppConstant.checkUserWishListProduct, jsonObject, new SetWishList() {
                @Override
                public void setIsAddedToWishList(boolean isAddedToWishList) {
                    ProductDetailBusinessIndustrial.this.isAddToWishList = isAddedToWishList;
                    // Only a positive answer changes the heart to red; the "Added" label text is
                    // not touched here.
                    if (isAddedToWishList) {
                        imgFavourite.setImageResource(R.drawable.fav_red);
                    }
                }
            }).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a Google Static Maps image of the city into mapImage. A null or empty city returns at
     * once, with no dialog and no request.
     */
    private void showLocationNameOnMap(final String city, final Context mContext) throws SecurityException {
        if (city == null || city.isEmpty()) return;

        // Load a static map image of the city into mapImage
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The image is requested at half the screen width and 180 px high with scale=2, so a 1080
        // px wide screen asks for size 540x180 and gets a bitmap twice that size.
        final int width = display.getWidth()/2;
        final int height = 180;
        // Uri.encode escapes spaces and other reserved characters in the city name so it fits in
        // the query string.
        final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" +
                Uri.encode(city) + "&zoom=14&size="+ width +"x" + height + "&scale=2&key=" + mContext.getString(R.string.map_api_key);
        // The loading dialog opens before the download starts and is dismissed in onPostExecute
        // whether or not a bitmap arrived.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "Loading...", false);


        AsyncTask<Void, Void, Bitmap> setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected Bitmap doInBackground(Void... params) { Bitmap bmp = null;
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpGet request = new HttpGet(mapUrl);

                    HttpResponse response = httpclient.execute(request);
                    InputStream in = response.getEntity().getContent();
                    // decodeStream returns null for data it cannot decode, which ends in the same
                    // null path.
                    bmp = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bmp;
            }

            @Override
            protected void onPostExecute(Bitmap bmp) {
                progressDialog.dismiss();
                // On null the map view keeps whatever image it already had.
                if (bmp != null) {
                    mapImage.setImageBitmap(bmp);
                }
            }
        };
        setImageFromUrl.execute();

    }

    /**
     * Downloads the product's image list, turns each image name into a full URL with
     * Util.imageUrl, and fills the view pager and circle indicator when done.
     */
    public class getImage extends AsyncTask<String, String, String> {

        String jsonurl;

        public getImage(String url) {
            this.jsonurl = url;
        }


        @Override
        protected String doInBackground(String... args) {
            try {
                // Retrieving json data from URL
                JSONParser jParser = new JSONParser();

                // Getting JSON from URL
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // If the download failed, json is null and this throws; the catch leaves
                // Arrayimgeurl as it was, so the pager is given whatever the list already holds.
                images = json.getJSONArray("images");

                for (int i = 0; i < images.length(); i++) {
                    JSONObject c1 = images.getJSONObject(i);

                    // optString gives an empty name when "image" is missing, and that empty name
                    // still produces a URL.
                    String imageName = c1.optString("image");
                    // pCategory and pSubcategory come from the intent extras read in onCreate
                    // before this task started.
                    String bindUrl = Util.imageUrl(pCategory, pSubcategory, imageName);
                    Arrayimgeurl.add(bindUrl);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);

            // The image task hides the progress bar as soon as it finishes, without waiting for
            // the other two downloads.
            bar.setVisibility(View.GONE);
            // The adapter is created only here, after the list is complete, because the background
            // thread was still adding to it.
            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailBusinessIndustrial.this, Arrayimgeurl);
            mViewPager.setAdapter(mCustomPagerAdapter);

            // Indicator dots get a radius of 7 and a fixed fill colour, and are bound to the pager
            // after the adapter is set.
            final CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
            mIndicator.setRadius(7);
            mIndicator.setFillColor(Color.parseColor("#223144"));

            mIndicator.setViewPager(mViewPager);

            // All three onPostExecute methods run on the main thread one after another, so counter
            // reaches 3 only in the last of the three callbacks.
            synchronized (this) {
                counter++;

                if (counter == 3) {
                    bar.setVisibility(View.GONE);
                }
            }


        }
    }

    /**
     * Downloads the product's attribute map, stores each known attribute or "Not mentioned" into
     * the atr fields, and on completion shows the panel for the sub-category named by the intent.
     */
    public class ShowAdAttribute extends AsyncTask<String, String, String> {
        String jsonurl;
        /**
         * Own json field, hiding the activity's json so this task's result does not overwrite the
         * one used by getImage.
         */
        JSONObject json;

        public ShowAdAttribute(String url) {
            this.jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Retrieving json data from URL
                JSONParser jParser = new JSONParser();

                // Getting JSON from URL
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                // The fields below are filled in order. An exception part way through leaves the
                // later attributes at their previous values, which start out empty.
                c = json.getJSONObject("product_data_attributes");

                if (c.has("Brand")) {
                    // Brands longer than 30 characters are cut to 28 plus "...": a 35-character
                    // brand becomes 31 characters. A 30-character brand is kept whole.
                    if (c.optString("Brand").length() > 30) {
                        atrBrand = c.optString("Brand").substring(0, 28) + "...";
                    } else {
                        atrBrand = c.optString("Brand");
                    }

                } else {
                    atrBrand = "Not mentioned";
                }

                if (c.has("Condition")) {
                    atrCondition = c.optString("Condition");
                } else {
                    atrCondition = "Not mentioned";
                }
                if (c.has("Type")) {
                    atrType = c.optString("Type");
                } else {
                    atrType = "Not mentioned";
                }
                if (c.has("Sales Revenues")) {
                    atrSalesRevenues = c.optString("Sales Revenues");
                } else {
                    atrSalesRevenues = "Not mentioned";
                }
                // getString and optString both return the value as text when the key exists,
                // because has() was checked first.
                if (c.has("Seller Type")) {
                    atrSellerType = c.getString("Seller Type");
                } else {
                    atrSellerType = "Not mentioned";
                }
                if (c.has("Product Type")) {
                    atrProductType = c.getString("Product Type");
                } else {
                    atrProductType = "Not mentioned";
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);

            // Picks the panel from the trimmed subCategory extra, case-insensitively; at most one
            // panel is shown. Any name not listed here shows no panel at all.
            if (Sbctgry.equalsIgnoreCase(("Healthcare & Life Sciences"))) {
                HealthcareLifeScience();
            } else if (Sbctgry.equalsIgnoreCase(("Manufacturing & Metalworking"))) {
                ManufacturingMetalworking();
            } else if (Sbctgry.equalsIgnoreCase("MRO & Industrial Supply")) {
                MROIndustrialSupply();
            } else if (Sbctgry.equalsIgnoreCase(("Heavy Equipments"))) {
                HeavyEquipment();
            } else if (Sbctgry.equalsIgnoreCase(("Electrical & Test Equipments"))) {
                ElectricalTestEquipment();
            } else if (Sbctgry.equalsIgnoreCase(("Fuel & Energy"))) {
                FuelEnergy();
            } else if (Sbctgry.equalsIgnoreCase(("Construction"))) {
                Construction();
            } else if (Sbctgry.equalsIgnoreCase(("Agricultural"))) {
                Agricultural();
            } else if (Sbctgry.equalsIgnoreCase(("Restaurant & Catering"))) {
                RestaurantCatering();
            } else if (Sbctgry.equalsIgnoreCase(("Business For Sale / Lease"))) {
                BusinessForSaleLease();
            } else if (Sbctgry.equalsIgnoreCase(("Everything else"))) {
                EverythingElse();
            } else if (Sbctgry.equalsIgnoreCase(("Automotive"))) {
                Automotive();
            } else if(Sbctgry.equalsIgnoreCase(("View All Ads"))){
                SubCatLayoutVisibility();
            }

            // Same completion count as in the other two tasks; the third callback hides the bar.
            synchronized (this) {
                counter++;

                if (counter == 3) {
                    bar.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Downloads the product record, copies its fields into the activity, then fills the page and
     * starts the seller ranking lookup and the city map.
     */
    public class ShowDetailAd extends AsyncTask<String, String, String> {
        String jsonurl;
        /**
         * Own json field, hiding the activity's json field of the same name.
         */
        JSONObject json;

        public ShowDetailAd(String url) {
            this.jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Retrieving json data from URL
                JSONParser jParser = new JSONParser();

                // Getting JSON from URL
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Only the first element of "product_data" is read; an empty array throws and all
                // fields keep their previous values.
                product_data = json.getJSONArray("product_data");

                JSONObject c = product_data.getJSONObject(0);
                // Fields are assigned in order. getString throws when a key is missing, which
                // skips every assignment after it: a record without "profile_image" leaves the
                // seller name, ids, contact, category fields and the rest empty.
                productAdHeading = c.optString("product_name");
                productAdDescription = c.optString("product_description");
                productAdPrice = c.optString("price");
                productAdPriceSelect = c.optString("price_cat");
                productAdPostTiming = c.optString("date_modified");
                productAdCity = c.optString("city");
                productAdId = c.optString("product_id");
                profile_image = c.getString("profile_image");
                user_name = c.getString("first_name");
                // These keys come from AppConstant, so they follow whatever names that class
                // defines, while the neighbouring optString calls use literal keys.
                sellerId = c.getString(AppConstant.userId);
                user_mobile = c.getString(AppConstant.mobile_no);
                user_email = c.getString(AppConstant.user_email);
                productAdSellerName = c.optString("first_name");
                productAdSellerMobileNumber = c.optString("mobile_no");
                productAdCategoryName = c.optString("category_name");
                SellerEmail =c.optString("user_email");
                productAdSubCategoryName = c.optString("sub_cat_name");


            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AppConstant.product_id, productAdId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Everything below runs on the main thread after the background parse, whether or not
            // it succeeded.
            userName.setText(user_name);
            userName.setTypeface(typefaceSemibold);
            // Starts the map download for the listing's city; an empty city skips it.
            showLocationNameOnMap(productAdCity, ProductDetailBusinessIndustrial.this);

            // Loads the avatar from the profile image base URL plus the file name, showing the
            // default profile drawable while loading and on error.
            Picasso.with(ProductDetailBusinessIndustrial.this).load(AppConstant.profile_images + profile_image)
                    .placeholder(getResources().getDrawable(R.drawable.profile_image))
                    .error(getResources().getDrawable(R.drawable.profile_image))
                    .into(user_image_view);
            // Starts the ranking lookup, which in turn starts the wish-list check, once sellerId
            // has been parsed.
            getUserRanking();


            productHeadlineValue.setText(productAdHeading);
            // The description is converted from HTML to plain text. When it spans more than one
            // line, Util.makeTextViewResizable is applied with 3 and "Read more...".
            if (productAdDescription != null && !productAdDescription.equals("")) {
                productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
                if (productdscrptnValue.getLineCount() > 1) {
                    Util.makeTextViewResizable(productdscrptnValue, 3, "Read more...", true);
                }
            }
            locationValue.setText(productAdCity);
            productsellerName.setText(productAdSellerName);
            // Post time becomes a relative label such as "3 day ago", or null when the date is
            // missing or unreadable.
            posttimeValue.setText(DateConversion(productAdPostTiming));
            // The raw price goes through priceConversion before display.
            priceValue.setText(priceConversion(productAdPrice));

            // Price category codes: "6" labels the price fixed, "2" labels it negotiable, and "3"
            // hides the label and replaces the price with "Pls Call". Any other code leaves the
            // label as the layout set it.
            if (productAdPriceSelect.equalsIgnoreCase("6")) {
                priceSlct.setText("(fixed price)");
            } else if (productAdPriceSelect.equalsIgnoreCase("2")) {
                priceSlct.setText("(Negotiable)");
            } else if (productAdPriceSelect.equalsIgnoreCase("3")) {
                priceSlct.setVisibility(View.GONE);
                priceValue.setText("Pls Call");
            }
            // Shows the server's product id, which is the id sent by wish-list and likes-list
            // actions.
            AdIdValue.setText(productAdId);

            // Third possible completion; whichever download finishes last hides the progress bar.
            synchronized (this) {
                counter++;

                if (counter == 3) {
                    bar.setVisibility(View.GONE);
                }
            }

        }
    }
}
