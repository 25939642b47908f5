/*
 * Shows the detail page for one classified ad in the taxi and car hire group, using three
 * background loads keyed by the "product_id" extra. onCreate binds views, fonts and click
 * handlers, then starts the loads for the ad's main data, its attributes and its image list. Each
 * load's onPostExecute fills its part of the screen and bumps a shared counter; the progress bar
 * is hidden when the image load ends and again when the counter reaches three. The main-data load
 * renders a static map of the ad's city and starts a seller-ranking lookup, and that lookup then
 * checks the wish list. Buttons dial the seller, share a link built from the headline, like the
 * ad, rate the seller and toggle a wish-list entry through web-service tasks.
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
 * Seven views use this class as their click listener and funnel into onClick: the back arrow,
 * likes count, thumbs-up row, seller avatar, rate-seller row, wish-list row and share icon. The
 * safety tips, report, call and social share views use their own anonymous listeners.
 */
public class ProductDetailTaxiCarRental extends AppCompatActivity implements View.OnClickListener {

    ScrollView scrl;
    RelativeLayout rltvBanner, rltvActionBar, banner;
    TextView textActionBar;
    ImageView imgpre;
    TextView productHeadlineValue;
    TextView posttimeValue;
    TextView priceValue;
    TextView locationValue;
    TextView txtproductdscrptn;
    TextView productdscrptnValue;
    TextView productseller;
    TextView productsellerName;
    TextView adId;
    TextView AdIdValue;
    TextView txtsafetytips;
    TextView txtsafetytips1;
    TextView txtsafetytips2;
    TextView txtsafetytips3;
    TextView txtmoresafetytips;
    TextView sharelisting;
    TextView reportAd;
    RelativeLayout rltvSafety;
    TextView call;
    TextView sms;
    TextView email;
    TextView viewMore;
    RelativeLayout rltvCall, rltvSms, rltvEmail;
    Zamroodatabase database;
    Typeface typeface, typefaceSemibold, typefaceBold;
    /**
     * Holds the "isexist" extra. Only "false", in any letter case, hides the image banner and
     * enlarges the headline; any other value shows the banner.
     */
    String Imageexist;
    String productAdCategoryName = "";
    String productAdSubCategoryName = "";
    String productAdHeading = "";
    String productAdPrice = "";
    String productAdCity = "";
    String productAdPostTiming = "";
    String productAdDescription = "";
    String productAdId = "";
    String productAdSellerName = "";
    String productAdSellerMobileNumber = "";
    /**
     * productId comes from the "product_id" extra and goes into the detail, attribute and image
     * URLs, the recently-viewed call, the report screen, share links and likes. atrMake and
     * atrSellerType start empty and are overwritten by ShowAdAttribute. productAdPriceSelect holds
     * the raw price_cat string that ShowDetailAd compares against fixed codes.
     */
    String productId, atrMake = "", atrSellerType = "", productAdPriceSelect = "";
    /**
     * ShowAdAttribute assigns c the product_data_attributes object, and the edit bar's click
     * handler reads it together with product_data. Only getImage writes json, because ShowDetailAd
     * and ShowAdAttribute declare fields of the same name that shadow it.
     */
    JSONObject c, json;
    JSONArray images;
    /**
     * Set by ShowDetailAd in the background; stays null until that load parses a product_data
     * array.
     */
    JSONArray product_data;
    CustomPagerAdapter mCustomPagerAdapter;
    ViewPager mViewPager;
    String deviceId = "";
    String pCategory = "";
    String pSubcategory = "";
    String SellerEmail = "";
    /**
     * getImage.doInBackground fills this with one URL per image and then hands it to the pager
     * adapter. It starts empty, so a failed load gives the pager no pages.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<String>();
    String category = "";
    String subCategory = "";
    TextView makeTaxi, AdvertiserTaxi;
    TextView makeCarRentals, AdvertiserCarRentals;
    TextView AdvertiserCarPolling;
    TextView AdvertiserCarDriver;
    TextView AdvertiserDrivingSchool;
    TextView txtMake, txtSellerType, addWishListText;
    LinearLayout rltvMake, rltvSellerType, layoutTaxi, layoutCarRentals, layoutCarPolling,
            layoutCarDriver, layoutDrivingSchool, addToWishList;
    ImageView fbshare, whatsappshare, twitershare, googleshare;
    ProgressBar bar;
    /**
     * subcatogory comes from the "subCategory" extra and picks the attribute block. productSubCat
     * reads the same "productsubcat" extra as pSubcategory and is only consulted when subcatogory
     * is "View All Ads".
     */
    String subcatogory, productSubCat;
    /**
     * Counts how many of the three loads started in onCreate have finished. Each onPostExecute
     * adds one, and the one that brings it to 3 hides the progress bar. onPostExecute always runs
     * on the main thread, so the increments never run at the same time.
     */
    private int counter = 0;
    GoogleMap map;
    ImageView mapImage, shareImage, imgFavourite, favoriteselect;
    TextView product_like_count;
    TextView priceSlct;
    Tracker mTracker;

   /* ---- Initialization for seller ranking ---- */
    String profile_image = "";
    String user_name = "";
    TextView userName;
    CircleImageView user_image_view;
    TextView num_of_user_liked;
    SimpleRatingBar ratingBar;
    TextView rate_count;
    RelativeLayout thumbs_up;
    RelativeLayout rate_seller;
    /**
     * sellerId is the ad owner's id from the product data, used for the ranking lookup, the seller
     * profile and the likes list. user_id is the signed-in id looked up by device id and sent as
     * the acting user for recently viewed, likes, wish list and ratings.
     */
    String sellerId = "";
    String user_id = "";
    String user_email = "";
    String user_mobile = "";
    /**
     * Tracks whether the ad is on the user's wish list. It is false at start, set from the server
     * reply in checkUserWishList, and flipped by each tap on the wish-list row.
     */
    boolean isAddToWishList = false;
    /**
     * Last star value chosen in the rating dialog. Being a field, it is not reset when the dialog
     * opens again, so submitting without touching the stars sends the previous value, or 0 the
     * first time.
     */
    float ratingValue = 0;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fonts are created before setContentView and before any view lookup because nearly
        // every view set up below, and the dialogs opened later, use one of these three typefaces.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");


        setContentView(R.layout.product_detail_taxicarrental);

          /* add code for set google analytics */
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        // The tracker is kept for onResume, which sends a screen view each time the activity comes
        // to the front.
        mTracker = application.getDefaultTracker();


        // Coloring the status bar needs API 21; older versions keep the theme's color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#cc003d"));
        }


        // Ads Banner
        AdsBanner();

        final RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
        final TextView edit_tv = (TextView) findViewById(R.id.edit_tv);

        // Any non-null "from" extra, whatever its value, shows the bottom edit bar; without the
        // extra the bar is hidden.
        String from = getIntent().getStringExtra("from");

        edit_tv.setTypeface(typefaceSemibold);
        if (from != null) {
            edit_bottom_rl.setVisibility(View.VISIBLE);

            // c and product_data are read when the bar is tapped, not when the listener is set.
            // The dialog therefore gets whatever the attribute and detail loads have stored by
            // then, and null for any load that has not yet finished.
            edit_bottom_rl.setOnClickListener(view -> Util.showDialog(ProductDetailTaxiCarRental.this, c, product_data));

        } else {
            edit_bottom_rl.setVisibility(View.GONE);
        }

        /* image showing the location on a map */
        mapImage = (ImageView) findViewById(R.id.map);
        product_like_count = (TextView) findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);


        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
        ratingBar.setStarBorderWidth(1);
        // The header bar only displays the seller's average from getUserRanking; user ratings go
        // through the separate bar in showRatingBarAlert.
        ratingBar.setEnabled(false);

        /* go to like list */
        thumbs_up = (RelativeLayout) findViewById(R.id.thumbs_up_rltv);
        thumbs_up.setOnClickListener(this);

        num_of_user_liked = (TextView) findViewById(R.id.num_of_user_liked);

      /* add click event on rating bar for seller rating bar */
        rate_seller = (RelativeLayout) findViewById(R.id.rate_seller);
        rate_seller.setOnClickListener(this);


      /* for click to profile image for show seller detail */
        user_image_view = (CircleImageView) findViewById(R.id.profile_image);
        user_image_view.setOnClickListener(this);

        userName = (TextView) findViewById(R.id.user_name_text);

        rate_count = (TextView) findViewById(R.id.rate_count);

        rate_count.setTypeface(typefaceSemibold);

        /* add click event on add to wish list */
        addToWishList = (LinearLayout) findViewById(R.id.add_to_wish_list);
        addToWishList.setOnClickListener(this);

        TextView rateSeller = (TextView) findViewById(R.id.rate_seller_txt);
        rateSeller.setTypeface(typeface);

        addWishListText = (TextView) findViewById(R.id.add_to_wish_list_txt);
        addWishListText.setTypeface(typeface);

        // getImage passes pCategory and pSubcategory to Util.imageUrl to build each image URL.
        pCategory = getIntent().getStringExtra("productcat");
        pSubcategory = getIntent().getStringExtra("productsubcat");
        subcatogory = getIntent().getStringExtra("subCategory");
        productSubCat = getIntent().getStringExtra("productsubcat");
        database = new Zamroodatabase(this);
        // The local database uses the secure Android id as the key for looking up the signed-in
        // user's id on the next lines.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        // Get prodcut id from listpage
        productId = getIntent().getStringExtra("product_id");
        // Looked up once per screen; the same value is then sent unchanged in the recently-viewed,
        // like, wish-list and rating calls.
        user_id = database.getuserLoginId(deviceId);
        /*Call recently View Api*/
        Util.callAddRecentlyView(getApplicationContext(), productId, user_id);

        // ProgresssBar
        bar = (ProgressBar) findViewById(R.id.progressBar_detalTaxiCarRental);
        // The bar stays visible until the image load ends or the third load reports.
        bar.setVisibility(View.VISIBLE);

        // Social Sharing
        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
        twitershare = (ImageView) findViewById(R.id.share_twitter);
        googleshare = (ImageView) findViewById(R.id.share_google);

        // Product head line

        productHeadlineValue = (TextView) findViewById(R.id.product_title_TaxiCarRental);
        productHeadlineValue.setTypeface(typefaceSemibold);
        priceSlct = (TextView) findViewById(R.id.priceselect_TaxiCarRental);
        priceSlct.setTypeface(typeface);

        // This only registers the call button's listener. The seller's number is read when the
        // dialog opens, so the listener can be set before the data arrives.
        makecall();

        Imageexist = getIntent().getStringExtra("isexist");
        banner = (RelativeLayout) findViewById(R.id.rltvbanner_taxi);
        // equalsIgnoreCase is called directly on the extra, so the launching intent must supply
        // "isexist". A banner-less page raises the headline to 20 sp to fill the space.
        if (Imageexist.equalsIgnoreCase("false")) {
            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);
        } else {
            banner.setVisibility(View.VISIBLE);
        }

        // ActionBar
        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_TaxiCarRental);
        textActionBar.setTypeface(typeface);

        imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_TaxiCarRental);
        imgpre.setOnClickListener(this);
        // Add Post time
        posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_TaxiCarRental);
        posttimeValue.setTypeface(typeface);

        // Add price
        priceValue = (TextView) findViewById(R.id.product_detail_price_TaxiCarRental);
        priceValue.setTypeface(typefaceBold);

        // Add location

        locationValue = (TextView) findViewById(R.id.product_detail_location_TaxiCarRental);
        locationValue.setTypeface(typeface);

        // Add Product Description

        txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_TaxiCarRental);
        txtproductdscrptn.setTypeface(typeface);

        productdscrptnValue = (TextView) findViewById(R.id.product_description_TaxiCarRental);
        productdscrptnValue.setTypeface(typeface);

        // Add Seller name

        productseller = (TextView) findViewById(R.id.product_detail_seller_TaxiCarRental);
        productseller.setTypeface(typeface);

        productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_TaxiCarRental);
        productsellerName.setTypeface(typeface);

        // Add Ad id

        adId = (TextView) findViewById(R.id.product_detail_adId_TaxiCarRental);
        adId.setTypeface(typeface);

        AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_TaxiCarRental);
        AdIdValue.setTypeface(typeface);

        // Add Safety Tips

        txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_TaxiCarRental);
        txtsafetytips.setTypeface(typefaceBold);

        txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_TaxiCarRental);
        txtsafetytips1.setTypeface(typeface);

        txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_TaxiCarRental);
        txtsafetytips2.setTypeface(typeface);

        txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_TaxiCarRental);
        txtsafetytips3.setTypeface(typeface);

        txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_TaxiCarRental);
        txtmoresafetytips.setTypeface(typeface);

        sharelisting = (TextView) findViewById(R.id.txt_shareListing_TaxiCarRental);
        sharelisting.setTypeface(typeface);

        rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_TaxiCarRental);
        rltvSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(getApplicationContext(), Web.class);
                // Safety tips open in the in-app Web screen, using the site base URL plus the
                // safety path and a "txtAction" extra of "Safety Tips".
                i.putExtra("url", AppConstant.url + AppConstant.safety_tips_url);
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);
            }
        });

        shareImage = (ImageView) findViewById(R.id.share_image_TaxiCarRental);
        shareImage.setOnClickListener(this);
        imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_TaxiCarRental);
        // Add Report Option

        reportAd = (TextView) findViewById(R.id.productDetail_reportAd_TaxiCarRental);
        reportAd.setTypeface(typeface);

        reportAd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent i = new Intent(getApplicationContext(), ReportAd.class);
                // The report screen receives the intent's product id under the key "pid".
                i.putExtra("pid", productId);
                startActivity(i);

            }
        });

        call = (TextView) findViewById(R.id.text_call);
        call.setTypeface(typeface);

        // The pager has to be found before the loads start because getImage.onPostExecute sets its
        // adapter. The three tasks below run at the same time on the thread pool executor and can
        // finish in any order. Each one fills its own views from the fields its doInBackground
        // wrote.
        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_TaxiCarRental);

        // Call the AsyncTask for get product
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/" + productId).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);

        new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/"
                + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Call the AsyncTask for getAddds Image
        new getImage(AppConstant.url + AppConstant.get_image_url + "/" + productId).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);

        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_TaxiCarRental);
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_TaxiCarRental);

        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_TaxiCarRental);
        // Parallax effect: the banner is shifted down by three quarters of the scroll distance, so
        // it rises at a quarter of the content's speed. At scrollY 200 it is translated 150 px, so
        // it has risen 50 px on screen.
        scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                int scrollY = scrl.getScrollY();
                rltvBanner.setTranslationY(scrollY * 0.75f);
            }
        });
        // Registers the four social share listeners. The link text is built from productAdHeading
        // and productId at the moment an icon is tapped.
        sharelisting();

        Util.setConnectedSocialAccountImage(this);
    }

    // Category #Taxi
    public void Taxi() {

        // Reveals the taxi block and writes the make and seller type strings. It reads atrMake and
        // atrSellerType, which is why it is only called after ShowAdAttribute.doInBackground has
        // set them. rltvlIdtaxi then hides any row whose value is "Not mentioned".
        layoutTaxi = (LinearLayout) findViewById(R.id.layout_Taxi);
        layoutTaxi.setVisibility(View.VISIBLE);

        makeTaxi = (TextView) findViewById(R.id.Make_Taxi);
        makeTaxi.setTypeface(typefaceSemibold);
        makeTaxi.setText(atrMake);

        AdvertiserTaxi = (TextView) findViewById(R.id.Advertiser_Taxi);
        AdvertiserTaxi.setTypeface(typefaceSemibold);
        AdvertiserTaxi.setText(atrSellerType);

        rltvlIdtaxi();
    }

    // Category #CarRentals
    public void CarRentals() {

        // Same pattern as Taxi for the car rental block, which has both a make row and a seller
        // type row.
        layoutCarRentals = (LinearLayout) findViewById(R.id.layout_CarRentals);
        layoutCarRentals.setVisibility(View.VISIBLE);

        makeCarRentals = (TextView) findViewById(R.id.Make_CarRentals);
        makeCarRentals.setTypeface(typefaceSemibold);
        makeCarRentals.setText(atrMake);

        AdvertiserCarRentals = (TextView) findViewById(R.id.Advertiser_CarRentals);
        AdvertiserCarRentals.setTypeface(typefaceSemibold);
        AdvertiserCarRentals.setText(atrSellerType);

        rltvlIdCarrental();

    }

    // Category #CarPolling
    public void CarPooling() {

        // The car pooling block has no make row, so only the seller type is written and checked.
        layoutCarPolling = (LinearLayout) findViewById(R.id.layout_CarPooling);
        layoutCarPolling.setVisibility(View.VISIBLE);

        AdvertiserCarPolling = (TextView) findViewById(R.id.Advertiser_CarPooling);
        AdvertiserCarPolling.setTypeface(typefaceSemibold);
        AdvertiserCarPolling.setText(atrSellerType);

        rltvlIdcarpooling();

    }

    // Category #CarDriver
    public void CarDriver() {

        // Car driver block: seller type only, as in CarPooling.
        layoutCarDriver = (LinearLayout) findViewById(R.id.layout_CarDriver);
        layoutCarDriver.setVisibility(View.VISIBLE);

        AdvertiserCarDriver = (TextView) findViewById(R.id.Advertiser_CarDriver);
        AdvertiserCarDriver.setTypeface(typefaceSemibold);
        AdvertiserCarDriver.setText(atrSellerType);

        rltvlIdcardriver();
    }

    // Category #DrivingSchool
    public void DrivingSchool() {

        // Driving school block: seller type only. Each of these five block methods is reached from
        // ShowAdAttribute.onPostExecute, either directly or through SubCatLayoutVisibility.
        layoutDrivingSchool = (LinearLayout) findViewById(R.id.layout_DrivingSchool);
        layoutDrivingSchool.setVisibility(View.VISIBLE);

        AdvertiserDrivingSchool = (TextView) findViewById(R.id.Advertiser_DrivingSchool);
        AdvertiserDrivingSchool.setTypeface(typefaceSemibold);
        AdvertiserDrivingSchool.setText(atrSellerType);

        rltvlIdDrivingSchool();

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id for the seven views registered with this listener; any other id
        // does nothing.
        switch (v.getId()) {

            case R.id.imgpre_productDetail_TaxiCarRental:
                finish();
                break;
  /*For save Ads in favourite*/
            case R.id.add_to_wish_list:
                // The label and heart icon flip before the request is sent, and nothing here
                // updates them from the reply. manageFavourite sends productAdId, which is empty
                // until ShowDetailAd has finished.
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

            case R.id.likes_count:
                addProductToLike();
                break;

            case R.id.profile_image:
                Intent intent = new Intent(ProductDetailTaxiCarRental.this, UserDetailsActivity.class);
                // The seller's id, first name and profile file name all come from ShowDetailAd.
                // The image extra is the bare file name, without the AppConstant.profile_images
                // prefix this screen adds when loading the avatar.
                intent.putExtra(AppConstant.userId, sellerId);
                intent.putExtra(AppConstant.name, user_name);
                intent.putExtra(AppConstant.seller_image_url, profile_image);
                startActivity(intent);
                break;
            case R.id.rate_seller:
                showRatingBarAlert();
                break;

            /*Call share Image dialg */
            case R.id.share_image_TaxiCarRental:
                // The generic share sheet sends the same link text as the per-app icons. The
                // chooser offers every app that handles plain text.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT, "share product link");
                share.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                startActivity(Intent.createChooser(share, "Share link!"));

                break;

            case R.id.thumbs_up_rltv:
                Intent like_intent = new Intent(ProductDetailTaxiCarRental.this, ProductLikesListActivity.class);
                // The likes list is keyed by productAdId from the server response, while
                // addProductToLike sends productId from the intent.
                like_intent.putExtra(AppConstant.product_id, productAdId);
                like_intent.putExtra(AppConstant.userId, sellerId);
                startActivity(like_intent);
                break;
        }
    }

    // Method for set Ads post date in a proper form
    public String DateConversion(String datetime) {
        // Returns null when datetime is null or when either date fails to parse; setText then
        // shows an empty view.
        String timeduration = null;

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting the current time and parsing it back drops the milliseconds. Both dates are
        // therefore whole seconds in the device's default time zone, and the server's time string
        // is read in that same zone.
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
            // Each unit is floored from the one before it: minutes, hours, days, 30-day months and
            // 12-month years. For a post 90 minutes old, diffMinutes is 90, diffHours is 1 and
            // diffDays is 0, so only the hour check matches and the text is "1 hour ago".
            long diff = date2.getTime() - date1.getTime();
            long diffMinutes = diff / (60 * 1000);
            long diffHours = diffMinutes / 60;
            long diffDays = diffHours / 24;
            long diffMonths = diffDays / 30;
            long diffYears = diffMonths / 12;

            // All six checks run in order, and a later match would overwrite an earlier one. The
            // ranges are disjoint, so exactly one matches for any difference. A negative
            // difference, from a post time ahead of the device clock, lands in "just now".
            if (diffMinutes < 10)
                timeduration = "just now";
            if (diffMinutes < 60 & diffMinutes >= 10)
                timeduration = diffMinutes + " min ago";
            if (diffHours < 24 & diffHours >= 1)
                timeduration = diffHours + " hour ago";
            if (diffDays < 30 & diffDays >= 1)
                timeduration = diffDays + " day ago";
            // At 45 days, diffMonths is 1, so the text is "1 Month ago". Days 360 to 364 give
            // diffMonths 12, so they skip this check and become "1 Year ago".
            if (diffMonths < 12 & diffMonths >= 1)
                timeduration = diffMonths + " Month ago";
            // At 400 days, diffMonths is 13 and diffYears is 1, so only this check matches.
            if (diffYears >= 1)
                timeduration = diffYears + " Year ago";
        }
        return timeduration;
    }

    /**
     * Formats a digit string by its length, not its value. Four or five digits get a thousands
     * comma; six or seven become "Lacs" and eight or nine become "Crore", each with one truncated
     * decimal. Any other length, including one to three digits, is shown unchanged after the
     * currency sign. A null price returns an empty string.
     */
    public String priceConversion(String price) {
        String finalprice = "";
        if (price != null) {
            // All whitespace is removed first, so "25 000" counts as five digits. Other
            // characters, such as commas or dots, are kept and add to the length.
            String s1 = price.replaceAll("\\s", "");

            if (s1.length() == 4) {
                // 1500 becomes the sign, a space and "1,500"; 25000 becomes "25,000".
                finalprice = "\u20b9" + " " + s1.charAt(0) + ","
                        + s1.substring(1, 4);

            } else if (s1.length() == 5) {
                finalprice = "\u20b9" + " " + s1.substring(0, 2) + ","
                        + s1.substring(2, 5);

            } else if (s1.length() == 6) {
                // Digits past the first decimal are dropped, not rounded. 350000 gives "3.5 Lacs",
                // 399999 gives "3.9 Lacs", and the seven-digit 1250000 gives "12.5 Lacs".
                finalprice = "\u20b9" + " " + s1.charAt(0) + "." + s1.charAt(1) + " " + "Lacs";
            } else if (s1.length() == 7) {
                finalprice = "\u20b9" + " " + s1.charAt(0) + s1.charAt(1) + "." + s1.charAt(2)
                        + " " + "Lacs";

            } else if (s1.length() == 8) {
                // 45000000 gives "4.5 Crore" and 125000000 gives "12.5 Crore". Ten or more digits
                // fall through to the raw form.
                finalprice = "\u20b9" + " " + s1.charAt(0) + "." + s1.charAt(1)
                        + " " + "Crore";

            } else if (s1.length() == 9) {
                finalprice = "\u20b9" + " " + s1.charAt(0) + s1.charAt(1) + "."
                        + s1.charAt(2) + " " + "Crore";

            } else {
                // An empty string also ends up here and yields just the sign and a space.
                finalprice = "\u20b9" + " " + s1;
            }
        }
        return finalprice;
    }

    /* Shows the layout for the product's sub category */
    public void SubCatLayoutVisibility() {

        // Fallback used when subcatogory is "View All Ads": the ad's own sub category, from the
        // "productsubcat" extra, picks the block. productSubCat must not be null, and a name
        // matching none of the five leaves every block hidden.
        if (productSubCat.equalsIgnoreCase("Taxi")) {
            Taxi();
        } else if (productSubCat.equalsIgnoreCase("Car Rental")) {
            CarRentals();
        } else if (productSubCat.equalsIgnoreCase("Car Pooling")) {
            CarPooling();
        } else if (productSubCat.equalsIgnoreCase("Car Drivers")) {
            CarDriver();
        } else if (productSubCat.equalsIgnoreCase("Driving Schools")) {
            DrivingSchool();
        }
    }

    // Call Button Click
    public void makecall() {

        rltvCall = (RelativeLayout) findViewById(R.id.button_call);
        rltvCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                CallDialog();

            }
        });
    }

    // Call Dialog
    protected void CallDialog() {

        // Confirmation dialog shown before dialing. No cancels; Yes cancels and then hands the
        // number to the dialer.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_confirmation);

        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        TextView Heading = (TextView) dialog.findViewById(R.id.mobile_Call);
        Heading.setTypeface(typefaceBold);
        // The displayed number gets a "+91 " prefix, while the tel: URI below uses the stored
        // number without it.
        Heading.setText("+91 " + productAdSellerMobileNumber);

        TextView NotReset = (TextView) dialog.findViewById(R.id.txt_No_Call);
        NotReset.setTypeface(typefaceBold);

        TextView YesReset = (TextView) dialog.findViewById(R.id.txt_Yes_Call);
        YesReset.setTypeface(typefaceBold);

        NotReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.cancel();
            }
        });

        YesReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.cancel();

                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is required.
                callIntent.setData(Uri.parse("tel:" + productAdSellerMobileNumber));
                startActivity(callIntent);
            }
        });

        dialog.show();
    }

    public String imageUrlshare(String str_headline, String Adid) {

        // Whitespace becomes hyphens, the text is lowercased, every remaining non-word character
        // becomes a hyphen, and each run of three hyphens collapses to one. For "Airport Cab &
        // Tour" the steps give "airport-cab-&-tour", then "airport-cab---tour", then
        // "airport-cab-tour". The result is AppConstant.url followed by "/airport-cab-tour/z-" and
        // the id. An empty headline leaves nothing between the two slashes.
        String strheadline = str_headline.replaceAll("\\s", "-");
        strheadline = strheadline.toLowerCase();
        strheadline = strheadline.replaceAll("[^\\w\\s]", "-");
        strheadline = strheadline.replaceAll("\\---", "-");
        strheadline = strheadline.replace("\\--", "-");
        return AppConstant.url + "/" + strheadline + "/z-" + Adid;
    }
    /* add code for set track screen for google anaitics */


    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including the first start, so each return to the screen
        // counts as another view under the fixed screen name.
        mTracker.setScreenName("Zamroo_home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    public void sharelisting() {

        // FaceBook Click Listner
        fbshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // All four icons follow the same pattern. If the target package is installed, a
                // plain-text ACTION_SEND restricted to that package carries the ad link. Otherwise
                // ShareAppInfo shows that button's icon with a not-installed message.
                if (isPackageInstalled("com.facebook.katana", getApplicationContext())) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            imageUrlshare(productAdHeading,
                                    productId));
                    sendIntent.setType("text/plain");
                    // setPackage limits the intent to this one app, so no chooser appears; if the
                    // app cannot take the intent, startActivity throws.
                    sendIntent.setPackage("com.facebook.katana");

                    startActivity(sendIntent);
                } else {
                    ShareAppInfo(R.drawable.share_fb, "Facebook");
                }
            }
        });

        // Twitter Click Listner
        twitershare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (isPackageInstalled("com.twitter.android", getApplicationContext())) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            imageUrlshare(productAdHeading,
                                    productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.twitter.android");

                    startActivity(sendIntent);
                } else {
                    ShareAppInfo(R.drawable.share_twitter, "Twitter");
                }
            }
        });

        // Google+ Click Listner
        googleshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (isPackageInstalled("com.google.android.apps.plus", getApplicationContext())) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            imageUrlshare(productAdHeading,
                                    productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.google.android.apps.plus");

                    startActivity(sendIntent);
                } else {
                    ShareAppInfo(R.drawable.share_gogle, "Google+");
                }
            }
        });

        // WhatsApp Click Listner
        whatsappshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (isPackageInstalled("com.whatsapp", getApplicationContext())) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            imageUrlshare(productAdHeading,
                                    productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");

                    startActivity(sendIntent);
                } else {
                    ShareAppInfo(R.drawable.share_whatsapp, "WhatsApp");
                }
            }
        });
    }

    // Method for Check Is app is installed or not
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only the NameNotFoundException matters, and it means the package is absent.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }

    // Dialog for Social Account notin Device
    protected void ShareAppInfo(int imgvalue, String strheading) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shareappinfo);

        Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        ImageView img = (ImageView) dialog.findViewById(R.id.img_dialogShareAppInfo);
        img.setImageResource(imgvalue);

        TextView Heading = (TextView) dialog.findViewById(R.id.txt_msg_dialogShareAppInfo);
        // The message is the label passed in by the caller followed by " App Not Installed", and
        // the icon is the same drawable as the tapped share button.
        Heading.setText(strheading + " App Not Installed");
        Heading.setTypeface(typeface);

        TextView ok = (TextView) dialog.findViewById(R.id.txt_ShareAppInfo_OK);
        ok.setTypeface(typefaceSemibold);

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.cancel();
            }
        });

        dialog.show();
    }

    /* AD banner method */

    private void AdsBanner() {

        // Loads a banner into the layout's ad view using a default request. It is called early in
        // onCreate, right after the layout and status bar are set.
        AdView adView = (AdView) this.findViewById(R.id.addetailView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }



    /* set typface for taxi show hide layout */

    public void rltvlIdtaxi() {
        rltvMake = (LinearLayout) findViewById(R.id.rltvTaxi_make);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvTaxi_advertiser);

        // Rows are only ever hidden here, never shown, so each starts in the state the layout
        // gives it. "Not mentioned", in any letter case, is the only value that removes a row. An
        // empty value, as left by a failed attribute load, keeps the row visible.
        if (atrMake.equalsIgnoreCase("Not mentioned")) {
            rltvMake.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtMake = (TextView) findViewById(R.id.text_Make_Taxi);
        txtMake.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_Advertiser_Taxi);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvlIdDrivingSchool() {

        // The driving school block has only a seller type row to check.
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvDrivingschool_advertiser);

        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtSellerType = (TextView) findViewById(R.id.text_Advertiser_DrivingSchool);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvlIdcardriver() {

        // The car driver block checks only its seller type row.
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvCardriver_advertiser);

        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtSellerType = (TextView) findViewById(R.id.text_Advertiser_CarDriver);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvlIdCarrental() {
        // The car rental block checks both the make and seller type rows, as the taxi block does.
        rltvMake = (LinearLayout) findViewById(R.id.rltvCarrental_make);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvCarrental_advertiser);

        if (atrMake.equalsIgnoreCase("Not mentioned")) {
            rltvMake.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtMake = (TextView) findViewById(R.id.text_Make_CarRentals);
        txtMake.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_Advertiser_CarRentals);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvlIdcarpooling() {

        // The car pooling block checks only its seller type row.
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvCarpooling_advertiser);

        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtSellerType = (TextView) findViewById(R.id.text_Advertiser_CarPooling);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    private void addProductToLike() {
        // The like call sends the signed-in user's id and the intent's product id; the callback
        // receives the new total as a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new CallWebServiceAsyncTask(ProductDetailTaxiCarRental.this, AppConstant.addToLike, jsonObject, new SetLikeCount() {
            @Override
            public void setNumberOfLikes(String numberOfLikes) {
                // A null count leaves both labels unchanged. Otherwise the same number goes to the
                // likes label, with " Likes" appended, and to the thumbs-up counter.
                if (numberOfLikes != null) {
                    product_like_count.setText(numberOfLikes + " Likes");
                    product_like_count.setTypeface(typeface);

                    num_of_user_liked.setText(numberOfLikes);
                    num_of_user_liked.setTypeface(typeface);
                    // The thumbs-up icon is added only for counts other than "0", and nothing in
                    // this class removes it.
                    if (!numberOfLikes.equalsIgnoreCase("0")) {
                        product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up, 0, 0, 0);
                    }
                }
            }
        }).execute();
    }

    /*For add Seller Ranking in alert dialog */
    private void showRatingBarAlert() {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ProductDetailTaxiCarRental.this);
        alertBuilder.setCancelable(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);

        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);

        final EditText title = (EditText) dialogView.findViewById(R.id.rating_title);
        final EditText comments = (EditText) dialogView.findViewById(R.id.comments);

        // This bar belongs to the dialog and shadows the header field ratingBar, which stays
        // disabled.
        SimpleRatingBar ratingBar = (SimpleRatingBar) dialogView.findViewById(R.id.product_rating);

        ratingBar.setStarBorderWidth(1);
        Button submitRatingBtn = (Button) dialogView.findViewById(R.id.rating_submit);

        // The dialog is created before the listeners are attached so the submit handler can
        // dismiss it through this final reference.
        final AlertDialog alertDialog = alertBuilder.create();

        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Stores every change, including ones not made by the user, into the shared field
                // that the submit handler reads.
                ratingValue = rating;
            }
        });
        submitRatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObject = new JSONObject();
                try {
                    String titleValue = title.getText().toString();
                    String commentsValue = comments.getText().toString();
                    // user_mobile, user_email and user_name are the values ShowDetailAd read from
                    // the product data; user_id is the id looked up from the device. The title and
                    // comments are sent as typed, so they may be empty.
                    jsonObject.put(AppConstant.mobile_no, user_mobile);
                    jsonObject.put(AppConstant.userId, user_id);
                    jsonObject.put(AppConstant.ranking_score, ratingValue);
                    jsonObject.put(AppConstant.title, titleValue);
                    jsonObject.put(AppConstant.comments, commentsValue);
                    jsonObject.put(AppConstant.email, user_email);
                    jsonObject.put(AppConstant.name, user_name);

                    // The request runs without a callback, and the dialog closes at once; the
                    // header rating is not refreshed here. If building the payload throws, the
                    // dialog stays open.
                    new CallWebServiceAsyncTask(ProductDetailTaxiCarRental.this, AppConstant.userRanking, jsonObject).execute();

                    alertDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();
    }

    /*Geet user ranking method*/
    private void getUserRanking() {

        // Without a seller id nothing is requested. checkUserWishList is called only from this
        // callback, so it does not run either, and the wish-list flag keeps its default.
        if (sellerId == null || sellerId.equals(""))
            return;


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, sellerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallWebServiceAsyncTask(this, AppConstant.getUserRanking, jsonObject, new SetRanking() {
            @Override
            public void setUserRankingValue(UserRanking userRanking) {
                // Only the first entry of getRankingScore is read. The user count is shown in
                // parentheses, for example "(12)". The stars are set only when the score is
                // present, and the score is parsed with Float.valueOf.
                rate_count.setText("(" + userRanking.getRankingScore().get(0).getUserCount() + ")");
                if (userRanking.getRankingScore().get(0).getRankingScore() != null)
                    ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
                // The wish-list check is chained after the ranking reply, so it runs only when a
                // seller id was available.
                checkUserWishList();
            }
        }).execute();

    }


    /*For add listing in favourite list*/
    private void manageFavourite(String method_name) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            // Adding and removing send the same payload; the method name passed by the caller
            // decides which service call is made.
            jsonObject.put(AppConstant.product_id, productAdId);

            new CallWebServiceAsyncTask(ProductDetailTaxiCarRental.this, method_name, jsonObject).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*For check ads in wishList or not*/
    private void checkUserWishList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(ProductDetailTaxiCarRental.this, AppConstant.checkUserWishListProduct, jsonObject, new SetWishList() {
                @Override
                public void setIsAddedToWishList(boolean isAdded) {
                    // A false reply updates the flag but leaves the icon at its layout drawable; a
                    // true reply turns the icon red. The wish-list label text is not changed here.
                    isAddToWishList = isAdded;
                    if (isAdded) {
                        imgFavourite.setImageResource(R.drawable.fav_red);
                    }
                }
            }).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*Show the ad's city on a static map*/
    private void
    showLocationNameOnMap(final String placeName, final Context context) throws SecurityException {

        // A null or empty city skips both the request and the progress dialog.
        if (placeName != null && !placeName.isEmpty()) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The map is half the display width and 180 px high. scale=2 doubles the returned
            // pixels; for example, a 1080 px wide screen requests 540x180 and receives 1080x360.
            // The place name is URL-encoded before it is appended to the query.
            int width = display.getWidth() / 2;

            final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(placeName) + "&zoom=14&size=" +
                    width + "x" + 180 + "&scale=2&key=" + context.getString(R.string.map_api_key);

            // The modal progress dialog is shown on the main thread before the task starts and
            // dismissed in onPostExecute whether or not an image came back.
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Loading...", false);

            AsyncTask<Void, Void, Bitmap> setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Bitmap doInBackground(Void... params) {
                    // bmp stays null on any caught exception, and also when the reply cannot be
                    // decoded, because decodeStream returns null for data it cannot read.
                    Bitmap bmp = null;
                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpGet request = new HttpGet(mapUrl);
                        // Get the response
                        HttpResponse response = httpclient.execute(request);
                        // InputStream
                        InputStream in = response.getEntity().getContent();
                        // Display it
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
                    // With no bitmap, the map view keeps its layout image.
                    if (bmp != null) {
                        mapImage.setImageBitmap(bmp);
                    }
                }
            };

            // Started with execute, unlike the three page loads, which use the thread pool
            // executor.
            setImageFromUrl.execute();
        }
    }

  /* Loads the ad's images into the pager */

    public class getImage extends AsyncTask<String, String, String> {

        // URL to get JSON
        String jsonurl;

        /**
         * Takes the full images endpoint URL for this product.
         */
        public getImage(String url) {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {

                // Getting JSON from URL
                JSONParser jParser = new JSONParser();
                // If the fetch throws, json keeps its previous value, which is null on first use.
                // The next block's call then fails inside its own catch.
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Util.imageUrl turns each entry's "image" file name into a full URL, using the
            // category and subcategory extras; a missing name becomes an empty string. If an
            // exception occurs partway through, the URLs already added are kept.
            try {
                // Getting Array of Detail
                images = json.getJSONArray("images");

                for (int i1 = 0; i1 < images.length(); i1++) {

                    JSONObject imageObject = images.getJSONObject(i1);
                    // Storing each json item in variable

                    String img = imageObject.optString("image");
                    String bindUrl = Util.imageUrl(pCategory, pSubcategory, img);
                    Arrayimgeurl.add(bindUrl);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The progress bar is hidden as soon as the images arrive, whatever state the other
            // two loads are in. The counter step below hides it again if this is the third load to
            // finish.
            bar.setVisibility(View.GONE);

            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailTaxiCarRental.this, Arrayimgeurl);

            mViewPager.setAdapter(mCustomPagerAdapter);

            // The indicator is bound to the pager after the pager's adapter is set, using a fixed
            // radius of 7 and a fixed fill color.
            CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
            mIndicator.setRadius(7);
            mIndicator.setFillColor(Color.parseColor("#223144"));
            mIndicator.setViewPager(mViewPager);

            synchronized (this) {
                counter++;
                if (counter == 3) {

                    bar.setVisibility(View.GONE);
                }
            }

        }
    }

    /*Add class for browse detail Ads  */

    public class ShowDetailAd extends AsyncTask<String, String, String> {

        // URL to get JSON
        String jsonurl;
        /**
         * This json shadows the activity's field, so the detail response is never stored in the
         * activity.
         */
        JSONObject json;

        public ShowDetailAd(String url) {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {

                // Getting JSON from URL
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Getting Array of Detail
                product_data = json.getJSONArray("product_data");

                // Only the first product_data element is read. This local c shadows the activity's
                // c, which keeps the attribute object.
                JSONObject c = product_data.getJSONObject(0);

                // Storing each json item in variable
                productAdHeading = c.optString("product_name");
                productAdDescription = c.optString("product_description");
                productAdPrice = c.optString("price");
                productAdPriceSelect = c.optString("price_cat");
                productAdPostTiming = c.optString("date_modified");
                productAdCity = c.optString("city");
                // The reads up to here use optString and do not throw. The getString calls that
                // follow throw when a key is missing, which jumps to the catch. Every later field,
                // including seller name, mobile number, category and email, then keeps its
                // previous value.
                productAdId = c.optString("product_id");

                /*add for show Seller information in UI*/
                profile_image = c.getString("profile_image");
                user_name = c.getString("first_name");
                sellerId = c.getString(AppConstant.userId);
                user_mobile = c.getString(AppConstant.mobile_no);
                user_email = c.getString(AppConstant.user_email);
                productAdSellerName = c.optString("first_name");
                productAdSellerMobileNumber = c.optString("mobile_no");
                productAdCategoryName = c.optString("category_name");
                SellerEmail = c.optString("user_email");
                productAdSubCategoryName = c.optString("sub_cat_name");

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AppConstant.product_id, productAdId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The seller name, map and avatar are set first. getUserRanking then starts the
            // ranking and wish-list chain, and the ad text is filled after that.
            userName.setText(user_name);
            userName.setTypeface(typefaceSemibold);

            // Shows a blocking progress dialog while the map image for the city loads.
            showLocationNameOnMap(productAdCity, ProductDetailTaxiCarRental.this);

            // The avatar URL is AppConstant.profile_images plus the file name. The default profile
            // drawable shows while loading and on error.
            Picasso.with(ProductDetailTaxiCarRental.this)
                    .load(AppConstant.profile_images + profile_image)
                    .placeholder(getResources().getDrawable(R.drawable.profile_image))
                    .error(getResources().getDrawable(R.drawable.profile_image))
                    .into(user_image_view);
            getUserRanking();

            productHeadlineValue.setText(productAdHeading);

            // Add Description
            if (productAdDescription != null) {
                // Html.fromHtml removes the markup, so the description is shown as plain text.
                String productdescriptionResult = Html.fromHtml(productAdDescription).toString();

                productdscrptnValue.setText(productdescriptionResult);

                // Only descriptions measured at more than one line get Util.makeTextViewResizable,
                // called with 3 and a "Read more.." label.
                if (productdscrptnValue.getLineCount() > 1) {
                    Util.makeTextViewResizable(productdscrptnValue, 3, "Read more..", true);
                }
            }

            // Add Location
            locationValue.setText(productAdCity);

            productsellerName.setText(productAdSellerName);

            // If DateConversion returns null, the post-time view is left empty.
            posttimeValue.setText(DateConversion(productAdPostTiming));

            // The price is formatted first so the price_cat checks below can override it: code "3"
            // replaces it with "Pls Call" and hides the label. Codes other than "6", "2" and "3"
            // leave the label with its layout text.
            priceValue.setText(priceConversion(productAdPrice));

            // ads price set
            if (productAdPriceSelect.equalsIgnoreCase("6")) {
                priceSlct.setText("(fixed price)");
            } else if (productAdPriceSelect.equalsIgnoreCase("2")) {
                priceSlct.setText("(Negotiable)");
            } else if (productAdPriceSelect.equalsIgnoreCase("3")) {
                priceSlct.setVisibility(View.GONE);
                priceValue.setText("Pls Call");
            }

            // Ad Id
            AdIdValue.setText(productAdId);
            // Marks this load as done; whichever of the three finishes last hides the bar.
            synchronized (this) {
                counter++;
                if (counter == 3) {

                    bar.setVisibility(View.GONE);
                }
            }

        }
    }

    /* Loads the ad's attributes and shows the matching sub category layout */

    public class ShowAdAttribute extends AsyncTask<String, String, String> {

        // URL to get JSON
        String jsonurl;
        /**
         * Shadows the activity's json, as in ShowDetailAd.
         */
        JSONObject json;

        public ShowAdAttribute(String url) {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {

                // Getting JSON from URL
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Unlike the local c in ShowDetailAd, this writes the activity's c field, which
                // the edit bar passes to Util.showDialog.
                c = json.getJSONObject("product_data_attributes");

                // A missing key becomes "Not mentioned", and the rltvlId methods hide that row; a
                // present but empty value is kept and its row shows. If the request or the object
                // lookup fails, both attributes stay at their empty defaults.
                if (c.has("Make")) {
                    atrMake = c.optString("Make");
                } else {
                    atrMake = "Not mentioned";
                }
                if (c.has("Seller Type")) {
                    atrSellerType = c.getString("Seller Type");
                } else {
                    atrSellerType = "Not mentioned";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The block is chosen from the "subCategory" extra, not from the response, so
            // subcatogory must not be null. "View All Ads" defers to SubCatLayoutVisibility, and
            // any other unmatched value shows no sub category block.
            if (subcatogory.equalsIgnoreCase("Taxi")) {

                Taxi();

            } else if (subcatogory.equalsIgnoreCase("Car Rental")) {

                CarRentals();
            } else if (subcatogory.equalsIgnoreCase("Car Pooling")) {

                CarPooling();
            } else if (subcatogory.equalsIgnoreCase("Car Drivers")) {

                CarDriver();
            } else if (subcatogory.equalsIgnoreCase("Driving Schools")) {

                DrivingSchool();
            } else if (subcatogory.equalsIgnoreCase("View All Ads")) {
                SubCatLayoutVisibility();
            }

            // Marks this load as done; the third completion hides the progress bar.
            synchronized (this) {
                counter++;
                if (counter == 3) {

                    bar.setVisibility(View.GONE);
                }
            }
        }
    }

}
