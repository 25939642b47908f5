/*
 * Shows one tutoring or coaching ad. onCreate binds the views, then starts three background
 * requests in parallel for the ad's details, its attributes and its image list, all keyed by the
 * product id from the launching intent. Each task writes shared activity fields on a worker thread
 * and fills views in onPostExecute on the main thread; a shared counter marks when all three have
 * finished. The detail task starts further calls: the seller's ranking, which then queries the
 * user's wish-list state, and a static map of the city. Click handlers like, rate, wish-list,
 * share, call or report the ad using whatever those tasks have stored so far, so taps made before
 * the data arrives send empty or unset values.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
 * Implements View.OnClickListener itself, so every view registered with setOnClickListener(this)
 * is routed through the switch in onClick by view id.
 */
public class ProductDetailTutorCoaching extends AppCompatActivity implements View.OnClickListener {
    ImageView imgpre, imgFavourite;

    TextView add_to_wish_list_txt;
    RelativeLayout rltvSafety, rltvActionBar, rltvBanner, banner;
    ProgressBar bar;
    /**
     * json receives the image-list response on the image task's worker thread. c receives the
     * attributes object, and the edit button also hands it to Util.showDialog, so until the
     * attribute task finishes the edit dialog gets null.
     */
    JSONObject json, c;
    /**
     * product_data is written by the detail task and images by the image task; each stays null if
     * its request or parse fails.
     */
    JSONArray product_data, images;
    TextView txtproductdscrptn, txtsafetytips, txtsafetytips1, txtsafetytips2, txtsafetytips3, txtmoresafetytips,
            sharelisting, email, sms, reportAd, priceSlct;
    ImageView mapImage;
    ScrollView scrl;

    TextView textActionBar, productHeadlineValue, locationValue, posttimeValue, priceValue, productdscrptnValue,
            productseller, productsellerName, adId, AdIdValue, txtType, TypeHomeTutor, TypeOnlineTutor, TypeCoachingInstitute, call;

    /**
     * productAdHeading and productAdPriceSelect start as empty strings. This lets the share link
     * builder and the price-label check in the detail task's onPostExecute run before, or without,
     * a successful response.
     */
    String productAdHeading = "", productAdDescription, productAdPrice, productAdPriceSelect = "", productAdPostTiming, productAdCity, productAdId;
    String productAdSellerName, productAdSellerMobileNumber, productAdCategoryName, productSubCat, SellerEmail, Imageexist,
            productAdSubCategoryName;
    /**
     * Holds the attribute's Type value. It becomes 'Not mentioned' when the key is absent and
     * stays empty if the attribute request fails.
     */
    String atrType = "";

    Tracker mTracker;
    LinearLayout layoutHomeTutor, layoutOnlineTutor, layoutCoachingInstitute, rltvType;

    Typeface typeface;
    Typeface typefaceSemibold;
    Typeface typefaceBold;

    ViewPager mViewPager;
    CustomPagerAdapter mCustomPagerAdapter;

    /**
     * Filled with one URL per image on the image task's worker thread and handed to the pager
     * adapter only afterwards, in onPostExecute.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<String>();

    ImageView shareImage;

    RelativeLayout rltvCall, rltvSms, rltvEmail;

    ImageView fbshare, whatsappshare, twitershare, googleshare;

    String pCategory, productId, pSubcategory, subcatogory;

    String category = "", subCategory = "";

    /**
     * profile_image, user_name, sellerId, user_mobile and user_email are copied from the detail
     * response. sellerId gates the ranking lookup, and the other three are what a rating
     * submission sends. user_id is different: it is the logged-in id looked up by device id in
     * onCreate.
     */
    String profile_image = "", user_name = "", sellerId = "", user_id = "", user_email = "", user_mobile = "";
    TextView userName, rate_count, product_like_count;
    CircleImageView user_image_view;

    String deviceId;
    Zamroodatabase database;

    RelativeLayout rate_seller;
    LinearLayout addToWishList;


    //likes work
    RelativeLayout thumbs_up;
    TextView num_of_user_liked;
    /**
     * Local wish-list state. A click flips it optimistically, and checkUserWishList overwrites it
     * with the server's answer.
     */
    boolean isAddToWishList = false;
    /**
     * Last value picked in the rating dialog. It persists across openings, so a submit without
     * touching the stars sends the previous value, or 0 the first time.
     */
    float ratingValue = 0;

    SimpleRatingBar ratingBar;
    /**
     * Counts finished loader tasks. Each of the three increments it in onPostExecute, and the one
     * that brings it to 3 hides the progress bar. onPostExecute runs on the main thread, so the
     * increments cannot interleave.
     */
    private int counter = 0;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three OpenSans faces are loaded once here and shared by the views and dialogs below;
        // each name must match a file in the app's assets.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        setContentView(R.layout.product_detail_tutorchoaching);
        // get tracker.
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        mTracker = application.getDefaultTracker();
        // setStatusBarColor exists only from Lollipop (API 21), and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }
        //Ads
        AdsBanner();

        //For Edit
        RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
        TextView edit_tv = (TextView) findViewById(R.id.edit_tv);

        // Any non-null 'from' extra, whatever its value, shows the edit bar. Its click passes c
        // and product_data as they are at click time, so both are null until the attribute and
        // detail tasks have finished.
        String from = getIntent().getStringExtra("from");
        edit_tv.setTypeface(typefaceSemibold);
        if (from != null) {
            edit_bottom_rl.setVisibility(View.VISIBLE);
            edit_bottom_rl.setOnClickListener(view -> Util.showDialog(ProductDetailTutorCoaching.this, c, product_data));
        } else edit_bottom_rl.setVisibility(View.GONE);


        mapImage = (ImageView) findViewById(R.id.map);

        product_like_count = (TextView) findViewById(R.id.likes_count);
        // Tapping the like count sends a like, while the thumbs-up block below opens the list of
        // likers.
        product_like_count.setOnClickListener(this);

        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
        ratingBar.setStarBorderWidth(1);
        // The rating bar here is display-only; it shows the seller's score from getUserRanking,
        // and new ratings are entered in the dialog built by showRatingBarAlert.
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


        TextView rate_seller_txt = (TextView) findViewById(R.id.rate_seller_txt);
        rate_seller_txt.setTypeface(typeface);

        add_to_wish_list_txt = (TextView) findViewById(R.id.add_to_wish_list_txt);
        add_to_wish_list_txt.setTypeface(typeface);

        // These extras steer the layout. pCategory and pSubcategory build the image URLs.
        // subcatogory picks which tutor block the attribute task reveals, and productSubCat is
        // used instead when subcatogory is 'View All Ads'.
        pCategory = getIntent().getStringExtra("productcat");
        pSubcategory = getIntent().getStringExtra("productsubcat");
        subcatogory = getIntent().getStringExtra("subCategory");
        productSubCat = getIntent().getStringExtra("productsubcat");

        database = new Zamroodatabase(this);

        //getting unique device id
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        //get intent
        productId = getIntent().getStringExtra("product_id");

        // The logged-in user id is looked up by this device's ANDROID_ID. It is the id sent with
        // likes, wish-list calls and ratings.
        user_id = database.getuserLoginId(deviceId);
        Util.callAddRecentlyView(getApplicationContext(), productId, user_id);

        bar = (ProgressBar) findViewById(R.id.progressBar_detalTutorCoaching);
        // The spinner stays visible until the image task hides it or the three-task counter
        // reaches 3.
        bar.setVisibility(View.VISIBLE);

        priceSlct = (TextView) findViewById(R.id.priceselect_TutorCoaching);
        priceSlct.setTypeface(typeface);

        productHeadlineValue = (TextView) findViewById(R.id.product_title_TutorCoaching);
        productHeadlineValue.setTypeface(typefaceSemibold);

        makecall();


        Imageexist = getIntent().getStringExtra("isexist");

        banner = (RelativeLayout) findViewById(R.id.rltvbanner_tutor);
        // The 'isexist' extra must be present. A value of 'false', compared case-insensitively,
        // hides the image banner and enlarges the headline to 20 sp to fill the space; any other
        // value keeps the banner.
        if (Imageexist.equalsIgnoreCase("false")) {
            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);
        } else {
            banner.setVisibility(View.VISIBLE);
        }
        shareImage = (ImageView) findViewById(R.id.share_image_TutorCoachinng);
        shareImage.setOnClickListener(this);


        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_TutorCoaching);
        textActionBar.setTypeface(typeface);


        imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_TutorCoaching);
        imgpre.setOnClickListener(this);
        imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_TutorCoaching);
        imgFavourite.setOnClickListener(this);

        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
        twitershare = (ImageView) findViewById(R.id.share_twitter);
        googleshare = (ImageView) findViewById(R.id.share_google);


        posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_TutorCoaching);
        posttimeValue.setTypeface(typeface);

        priceValue = (TextView) findViewById(R.id.product_detail_price_TutorCoaching);
        priceValue.setTypeface(typefaceBold);

        locationValue = (TextView) findViewById(R.id.product_detail_location_TutorCoaching);
        locationValue.setTypeface(typeface);

        txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_TutorCoaching);
        txtproductdscrptn.setTypeface(typeface);

        productdscrptnValue = (TextView) findViewById(R.id.product_description_TutorCoaching);
        productdscrptnValue.setTypeface(typeface);

        productseller = (TextView) findViewById(R.id.product_detail_seller_TutorCoaching);
        productseller.setTypeface(typeface);

        productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_TutorCoaching);
        productsellerName.setTypeface(typeface);

        adId = (TextView) findViewById(R.id.product_detail_adId_TutorCoaching);
        adId.setTypeface(typeface);

        AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_TutorCoaching);
        AdIdValue.setTypeface(typeface);

        txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_TutorCoaching);
        txtsafetytips.setTypeface(typefaceBold);

        txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_TutorCoaching);
        txtsafetytips1.setTypeface(typeface);

        txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_TutorCoaching);
        txtsafetytips2.setTypeface(typeface);


        txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_TutorCoaching);
        txtsafetytips3.setTypeface(typeface);


        txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_TutorCoaching);
        txtmoresafetytips.setTypeface(typeface);

        sharelisting = (TextView) findViewById(R.id.txt_shareListing_TutorCoaching);
        sharelisting.setTypeface(typeface);


        rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_TutorCoaching);
        rltvSafety.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), Web.class);
                // Opens the in-app Web screen on the safety-tips page and passes the action bar
                // title with it.
                i.putExtra("url", AppConstant.url + AppConstant.safety_tips_url);
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);
            }
        });


        reportAd = (TextView) findViewById(R.id.productDetail_reportAd_TutorCoaching);
        reportAd.setTypeface(typeface);
        reportAd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // ReportAd receives the intent's product id under the 'pid' key.
                Intent i = new Intent(getApplicationContext(), ReportAd.class);
                i.putExtra("pid", productId);
                startActivity(i);
            }
        });

        call = (TextView) findViewById(R.id.text_call);
        call.setTypeface(typeface);


        // calling async task here

        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_TutorCoaching);
        // mViewPager is looked up before the requests start because the image task's onPostExecute
        // sets its adapter. The views bound further down are also ready in time, because
        // onPostExecute is posted to the main thread and cannot run before onCreate returns. The
        // three requests use THREAD_POOL_EXECUTOR, so they run in parallel instead of one after
        // another on the default serial executor.
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/" + productId)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/" + productId)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        new getImage(AppConstant.url + AppConstant.get_image_url + "/" + productId)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_TutorCoaching);

        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_TutorCoaching);

        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_TutorCoaching);
        scrl.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {

                    @Override
                    public void onScrollChanged() {
                        int scrollY = scrl.getScrollY();
                        // Parallax: the banner shifts down by three quarters of the scroll offset.
                        // At scrollY 400 it moves down 300 px, so on screen it rises only 100 px
                        // while the content rises 400.
                        rltvBanner.setTranslationY((float) (scrollY * 0.75));
                    }
                });

        // Binds the four app-specific share buttons. The links they build read productAdHeading at
        // click time, not now.
        sharelisting();

        // getting connectedSocialAccounts Images
        Util.setConnectedSocialAccountImage(ProductDetailTutorCoaching.this);

    }


    /**
     * Shows the home tutor block with the listing's type. atrType starts out empty and is set by
     * the attribute task.
     */
    public void HomeTutor() {
        layoutHomeTutor = (LinearLayout) findViewById(R.id.layout_HomeTutor);
        layoutHomeTutor.setVisibility(View.VISIBLE);

        TypeHomeTutor = (TextView) findViewById(R.id.Type_HomeTutor);
        TypeHomeTutor.setTypeface(typefaceSemibold);
        TypeHomeTutor.setText(atrType);

        rltvlIdHomeTutor();
    }

    /**
     * Same pattern as HomeTutor for the coaching-institute block: it reveals the block, shows
     * atrType, and hides the Type row when the value is 'Not mentioned'.
     */
    public void CoachingInstitute() {
        layoutCoachingInstitute = (LinearLayout) findViewById(R.id.layout_CoachingInstitute);
        layoutCoachingInstitute.setVisibility(View.VISIBLE);

        TypeCoachingInstitute = (TextView) findViewById(R.id.Type_CoachingInstitute);
        TypeCoachingInstitute.setTypeface(typefaceSemibold);
        TypeCoachingInstitute.setText(atrType);

        rltvlIdcoaching();
    }

    /**
     * Same pattern as HomeTutor for the online-tutor block.
     */
    public void OnlineTutor() {
        layoutOnlineTutor = (LinearLayout) findViewById(R.id.layout_OnlineTutor);
        layoutOnlineTutor.setVisibility(View.VISIBLE);

        TypeOnlineTutor = (TextView) findViewById(R.id.Type_OnlineTutor);
        TypeOnlineTutor.setTypeface(typefaceSemibold);
        TypeOnlineTutor.setText(atrType);

        rltvlIdonlinetutor();
    }


    /**
     * Loads the image list for the pager. The worker thread stores the response in the shared json
     * field and appends one URL per entry to Arrayimgeurl; onPostExecute then builds the adapter
     * from that list.
     */
    public class getImage extends AsyncTask<String, String, String> {

        String jsonurl;

        public getImage(String jsonurl) {

            this.jsonurl = jsonurl;
        }

        @Override
        protected String doInBackground(String... params) {


            // Creating JSON Parser instance
            try {
                JSONParser jParser = new JSONParser();

                // getting JSON string from URL
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Getting array of images
            try {
                // If the request failed, json is null and this line throws. The catch below leaves
                // Arrayimgeurl empty, so the pager gets an adapter with no pages.
                images = json.getJSONArray("images");

                for (int i = 0; i < images.length(); i++) {
                    JSONObject c = images.getJSONObject(i);
                    String imageName = c.optString("image");

                    String bindUrl = null;
                    // Util.imageUrl composes each URL from the intent's category and subcategory
                    // plus the entry's image name.
                    bindUrl = Util.imageUrl(pCategory, pSubcategory, imageName);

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

            // The spinner is hidden as soon as the images arrive, even if the other two tasks are
            // still running.
            bar.setVisibility(View.GONE);


            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailTutorCoaching.this, Arrayimgeurl);

            mViewPager.setAdapter(mCustomPagerAdapter);


            CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

            // The indicator dots (radius 7) are bound after the adapter is set, so they reflect
            // its page count.
            mIndicator.setRadius(7);
            mIndicator.setFillColor(Color.parseColor("#223144"));
            mIndicator.setViewPager(mViewPager);


            // Counts this task as one of the three completions, so that whichever task finishes
            // last brings the counter to 3.
            synchronized (this) {
                counter++;
                if (counter == 3) {

                    bar.setVisibility(View.GONE);

                }
            }


        }

    }


    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id; clicks on ids without a case do nothing.
        switch (v.getId()) {
            case R.id.imgpre_productDetail_TutorCoaching:
                finish();
                break;
            case R.id.thumbs_up_rltv:
                Intent like_intent = new Intent(this, ProductLikesListActivity.class);
                // The likers list is identified by the product id from the detail response, not
                // the intent's id, together with the seller id.
                like_intent.putExtra(AppConstant.product_id, productAdId);
                like_intent.putExtra(AppConstant.userId, sellerId);
                startActivity(like_intent);
                break;
            case R.id.share_image_TutorCoachinng:

                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // With this flag, the share target is cleared from the task if the task is later
                // reset from the launcher.
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                // Add data to the intent, the receiving app will decide
                // what to do with it.
                share.putExtra(Intent.EXTRA_SUBJECT, "share product link");
                // The shared text is the public link from imageUrlshare, built from the current
                // headline and the intent's product id.
                share.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));

                startActivity(Intent.createChooser(share, "Share link!"));

                break;
            case R.id.likes_count:
                addProductToLike();
                break;
            case R.id.rate_seller:
                showRatingBarAlert();
                break;
            case R.id.add_to_wish_list:
                // The label and heart flip before the server call returns, and manageFavourite
                // passes no callback, so the request's outcome never changes this state.
                if (!isAddToWishList) {//add to wishList
                    isAddToWishList = true;
                    add_to_wish_list_txt.setText("Added");
                    manageFavourite(AppConstant.addToFavourite);
                    imgFavourite.setImageResource(R.drawable.fav_red);
                } else {//remove from wish list
                    isAddToWishList = false;
                    add_to_wish_list_txt.setText("Add to Wishlist");
                    manageFavourite(AppConstant.removeFromFavourite);
                    imgFavourite.setImageResource(R.drawable.fav_white);
                }
                break;
            case R.id.profile_image:
                // Opens the seller's profile with the seller id, name and image path taken from
                // the detail response.
                Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra(AppConstant.userId, sellerId);
                intent.putExtra(AppConstant.name, user_name);
                intent.putExtra(AppConstant.seller_image_url, profile_image);
                startActivity(intent);
                break;

        }


    }

    /**
     * Turns a 'yyyy-MM-dd HH:mm:ss' timestamp into a relative age. Each later check overrides the
     * earlier ones, so the coarsest matching unit wins. For example, 90 minutes gives diffHour 1
     * and '1 hour ago'; 45 days gives diffMonth 1 and '1 Month ago'; 400 days gives diffMonth 13,
     * diffYear 1 and '1 Year ago'. Months count as 30 days and years as 12 such months. Null or
     * unparsable input returns null.
     */
    public String DateConversion(String datetime) {

        String timeduration = null;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The current time is formatted and parsed back with the same pattern and default time
        // zone. This drops milliseconds, so both dates are compared at second precision.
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

            long diff = date2.getTime() - date1.getTime();

            long diffMin = diff / (60 * 1000);
            long diffHour = diffMin / 60;
            long diffDay = diffHour / 24;
            long diffMonth = diffDay / 30;
            long diffYear = diffMonth / 12;

            // Any difference under 10 minutes reads 'just now', including a negative one from a
            // timestamp ahead of the device clock; no later check matches a negative value.
            if (diffMin < 10) {
                timeduration = "just now";
            }
            // & here is the non-short-circuit boolean AND. On two simple comparisons it gives the
            // same result as &&.
            if (diffMin < 60 & diffMin >= 10) {
                timeduration = diffMin + " min ago";
            }
            if (diffHour < 24 & diffHour >= 1) {
                timeduration = diffHour + " hour ago";
            }
            if (diffDay < 30 & diffDay >= 1) {
                timeduration = diffDay + " day ago";
            }
            if (diffMonth < 12 & diffMonth >= 1) {
                timeduration = diffMonth + " Month ago";
            }
            if (diffYear >= 1) {
                timeduration = diffYear + " Year ago";
            }
        }
        return timeduration;
    }


    /**
     * Formats a rupee amount by its digit count after stripping whitespace, truncating rather than
     * rounding. For example, '15000' gives '₹ 15,000', '250000' gives '₹ 2.5 Lacs', '1290000'
     * gives '₹ 12.9 Lacs' and '12000000' gives '₹ 1.2 Crore'. Other lengths, such as '500' or ten
     * digits, are only prefixed with the symbol. Null gives an empty string.
     */
    public String priceConversion(String p) {
        String finalprice = "";
        if (p != null) {
            String s = p.replaceAll("\\s", "");

            if (s.length() == 4) {
                finalprice = "₹ " + s.charAt(0) + "," + s.substring(1, 4);
            } else if (s.length() == 5) {
                finalprice = "₹ " + s.substring(0, 2) + "," + s.substring(2, 5);
            } else if (s.length() == 6) {
                finalprice = "₹ " + s.charAt(0) + "." + s.charAt(1) + " Lacs";
            } else if (s.length() == 7) {
                finalprice = "₹ " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Lacs";
            } else if (s.length() == 8) {
                finalprice = "₹ " + s.charAt(0) + "." + s.charAt(1) + " Crore";
            } else if (s.length() == 9) {
                finalprice = "₹ " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Crore";
            } else {
                finalprice = "₹ " + s;
            }
        }
        return finalprice;

    }


    /**
     * Fallback used when the list subcategory is 'View All Ads'. It picks the block from the ad's
     * own 'productsubcat' extra; any name other than the three below reveals no block.
     */
    public void SubCatLayoutVisibility() {
        if (productSubCat.equalsIgnoreCase("Home Tutors")) {
            HomeTutor();
        } else if (productSubCat.equalsIgnoreCase("Coaching Institutes")) {
            CoachingInstitute();
        } else if (productSubCat.equalsIgnoreCase("Online Tutors")) {

            OnlineTutor();
        }
    }

    /**
     * Only wires up the call button. The number is read when the dialog opens, so a tap before the
     * detail task finishes shows an unset number.
     */
    public void makecall() {
        rltvCall = (RelativeLayout) findViewById(R.id.button_call);
        rltvCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                CallDialog();
            }
        });

    }


    /**
     * Asks for confirmation before dialing. The number is shown with a +91 prefix, but the tel:
     * URI carries it without the prefix. ACTION_DIAL opens the dialer with the number filled in
     * and does not place the call itself, so no call permission is needed.
     */
    protected void CallDialog() {
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.call_confirmation);
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);


        TextView Heading = (TextView) dialog.findViewById(R.id.mobile_Call);
        Heading.setTypeface(typefaceBold);
        Heading.setText("+91 " + productAdSellerMobileNumber);


        TextView NotReset = (TextView) dialog.findViewById(R.id.txt_No_Call);
        NotReset.setTypeface(typefaceBold);
        TextView YesReset = (TextView) dialog.findViewById(R.id.txt_Yes_Call);
        YesReset.setTypeface(typefaceBold);

        NotReset.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // Listener for dialing the seller
        YesReset.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.cancel();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + productAdSellerMobileNumber));
                startActivity(callIntent);
            }
        });


        dialog.show();

    }


    /**
     * Builds the public share link from the headline and the ad id. For example, "Maths Tutor!"
     * becomes "maths-tutor-", giving url + "/maths-tutor-/z-" + id. productAdHeading starts out
     * empty, so a share click before the detail task has filled it gives url + "//z-" + id.
     */
    public String imageUrlshare(String str_headline, String Adid) {

        // The steps run in order: whitespace becomes '-', the text is lowercased, each remaining
        // non-word character becomes '-', and each '---' sequence collapses to a single '-'. For
        // example, 'Art & Craft' becomes 'art-&-craft', then 'art---craft', then 'art-craft'.
        String strheadline = str_headline.replaceAll("\\s", "-").toLowerCase().replaceAll("[^\\w\\s]", "-")
                .replaceAll("\\---", "-").replace("\\--", "-");


        return AppConstant.url + "/" + strheadline + "/z-" + Adid;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen-view hit on every resume, including returns from the dialer, a share
        // target or a child screen.
        mTracker.setScreenName("Zamroo_home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Each of the four buttons first checks that its target package is installed. If it is, the
     * button sends the share link as plain text, restricted to that package with setPackage.
     * Otherwise it opens ShareAppInfo with that app's icon and name.
     */
    public void sharelisting() {
        fbshare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isPackageInstalled("com.facebook.katana", getApplicationContext())) {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.facebook.katana");
                    startActivity(sendIntent);

                } else {
                    ShareAppInfo(R.drawable.share_fb, "Facebook");
                }
            }
        });

        twitershare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isPackageInstalled("com.twitter.android", getApplicationContext())) {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.twitter.android");
                    startActivity(sendIntent);

                } else {
                    ShareAppInfo(R.drawable.share_twitter, "Twitter");
                }
            }
        });

        googleshare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isPackageInstalled("com.google.android.apps.plus", getApplicationContext())) {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.google.android.apps.plus");
                    startActivity(sendIntent);


                } else {
                    ShareAppInfo(R.drawable.share_gogle, "Google+");
                }
            }
        });

        whatsappshare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isPackageInstalled("com.whatsapp", getApplicationContext())) {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);


                } else {
                    ShareAppInfo(R.drawable.share_whatsapp, "WhatsApp");
                }
            }
        });
    }

    /**
     * NameNotFoundException is how PackageManager reports that a package is absent.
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
     * Info dialog for a missing share app; its OK button only closes it.
     */
    protected void ShareAppInfo(int imgvalue, String strheading) {
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_shareappinfo);
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);


        ImageView img = (ImageView) dialog.findViewById(R.id.img_dialogShareAppInfo);
        img.setImageResource(imgvalue);

        TextView Heading = (TextView) dialog.findViewById(R.id.txt_msg_dialogShareAppInfo);
        Heading.setText(strheading + " App Not Installed");
        Heading.setTypeface(typeface);

        TextView ok = (TextView) dialog.findViewById(R.id.txt_ShareAppInfo_OK);
        ok.setTypeface(typefaceSemibold);
        ok.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();


    }

    /**
     * Loads a default ad request into the AdView from the inflated layout, so it must run after
     * setContentView, as it does in onCreate.
     */
    private void AdsBanner() {
        AdView adView = (AdView) this.findViewById(R.id.addetailView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }


    /**
     * Hides the Type row when the attribute was absent ('Not mentioned'). An empty atrType from a
     * failed request keeps the row visible with blank text.
     */
    public void rltvlIdHomeTutor() {

        rltvType = (LinearLayout) findViewById(R.id.rltvhometuter_type);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }

        txtType = (TextView) findViewById(R.id.text_Type_HomeTutor);
        txtType.setTypeface(typefaceSemibold);

    }


    /**
     * Online-tutor counterpart of rltvlIdHomeTutor, with the same 'Not mentioned' rule.
     */
    public void rltvlIdonlinetutor() {

        rltvType = (LinearLayout) findViewById(R.id.rltvOnlineTutor_type);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        txtType = (TextView) findViewById(R.id.text_Type_OnlineTutor);
        txtType.setTypeface(typefaceSemibold);

    }

    /**
     * Coaching-institute counterpart of rltvlIdHomeTutor, with the same 'Not mentioned' rule.
     */
    public void rltvlIdcoaching() {
        rltvType = (LinearLayout) findViewById(R.id.rltvCoachingInstitute_type);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }

        txtType = (TextView) findViewById(R.id.text_Type_CoachingInstitute);
        txtType.setTypeface(typefaceSemibold);

    }


    /**
     * Loads the ad's main record. doInBackground copies fields of the first product_data entry
     * into activity fields. onPostExecute fills the views and starts the ranking and map requests.
     * It keeps its own json field, separate from the activity's.
     */
    public class ShowDetailAd extends AsyncTask<String, String, String> {

        String jsonurl;
        JSONObject json;

        public ShowDetailAd(String jsonurl) {

            this.jsonurl = jsonurl;
        }

        @Override
        protected String doInBackground(String... params) {


            // Creating JSON Parser instance
            try {
                JSONParser jParser = new JSONParser();

                // getting JSON string from URL
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Getting the product data
            try {
                // A failed request leaves json null and this line throws. The catch then leaves
                // the fields below at their initial values: empty strings for those initialised
                // that way, null for the rest.
                product_data = json.getJSONArray("product_data");

                JSONObject c = product_data.getJSONObject(0);

                productAdHeading = c.optString("product_name");
                productAdDescription = c.optString("product_description");
                productAdPrice = c.optString("price");
                productAdPriceSelect = c.optString("price_cat");
                productAdPostTiming = c.optString("date_modified");
                productAdCity = c.optString("city");
                productAdId = c.optString("product_id");
                // Unlike optString, getString throws when a key is missing, and the catch then
                // skips every later assignment. For example, a response without 'profile_image'
                // also leaves the name, mobile number, category and email fields assigned below
                // unset.
                profile_image = c.getString("profile_image");
                user_name = c.getString("first_name");
                sellerId = c.getString(AppConstant.userId);
                user_mobile = c.getString(AppConstant.mobile_no);
                user_email=c.getString(AppConstant.user_email);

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
            userName.setText(user_name);
            userName.setTypeface(typefaceSemibold);
            // The map and the seller image load asynchronously; the image shows the placeholder
            // drawable while loading and on failure.
            showLocationNameOnMap(productAdCity, ProductDetailTutorCoaching.this);
            Picasso.with(ProductDetailTutorCoaching.this).load(AppConstant.profile_images + profile_image)
                    .placeholder(getResources().getDrawable(R.drawable.profile_image))
                    .error(getResources().getDrawable(R.drawable.profile_image))
                    .into(user_image_view);
            // Starts the ranking request, whose callback in turn queries the wish-list state. So
            // the wish-list state is fetched only when the ranking lookup actually runs.
            getUserRanking();
            productHeadlineValue.setText(productAdHeading);
            if (productAdDescription != null) {
                productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
                // Descriptions longer than one line get a 'Read more..' toggle from
                // Util.makeTextViewResizable, which is given 3 as its line limit.
                if (productdscrptnValue.getLineCount() > 1) {
                    Util.makeTextViewResizable(productdscrptnValue, 3, "Read more..", true);
                }

            }

            locationValue.setText(productAdCity);
            productsellerName.setText(productAdSellerName);
            posttimeValue.setText(DateConversion(productAdPostTiming));
            priceValue.setText(priceConversion(productAdPrice));

            // price_cat codes: '6' labels the price as fixed and '2' as negotiable. '3' hides the
            // label and replaces the price with 'Pls Call'. Any other code, including the empty
            // default, leaves the label as laid out.
            if (productAdPriceSelect.equalsIgnoreCase("6")) {
                priceSlct.setText("(fixed price)");
            } else if (productAdPriceSelect.equalsIgnoreCase("2")) {
                priceSlct.setText("(Negotiable)");
            } else if (productAdPriceSelect.equalsIgnoreCase("3")) {
                priceSlct.setVisibility(View.GONE);
                priceValue.setText("Pls Call");
            }


            AdIdValue.setText(productAdId);

            synchronized (this) {
                counter++;
                if (counter == 3) {

                    bar.setVisibility(View.GONE);

                }
            }


        }

    }

    // Sending a like for this product to the server and showing the new count
    private void addProductToLike() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the intent's product id with the logged-in user id. The callback writes the
        // returned count into both like views and ignores null; it adds the thumbs-up icon for any
        // count other than '0'.
        new CallWebServiceAsyncTask(this, AppConstant.addToLike, jsonObject, new SetLikeCount() {
            @Override
            public void setNumberOfLikes(String likes) {
                if (likes != null) {
                    product_like_count.setText(likes + " Likes");
                    product_like_count.setTypeface(typeface);
                    num_of_user_liked.setText(likes);
                    num_of_user_liked.setTypeface(typeface);
                    if (!likes.equalsIgnoreCase("0")) {
                        product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up, 0, 0, 0);
                    }
                }
            }
        }).execute();
    }

    // Showing the rating dialog and sending the ranking to server on submit

    private void showRatingBarAlert() {
        // Builds the rating dialog from add_product_rating. Changing the stars updates
        // ratingValue. Submit sends ratingValue, the title and comment texts, the logged-in user
        // id, and the mobile, email and name read from the detail response, then closes the
        // dialog.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);
        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);
        EditText title = (EditText) dialogView.findViewById(R.id.rating_title);
        EditText comments = (EditText) dialogView.findViewById(R.id.comments);
        SimpleRatingBar ratingBar = (SimpleRatingBar) dialogView.findViewById(R.id.product_rating);
        ratingBar.setStarBorderWidth(1);
        Button submitRatingBtn = (Button) dialogView.findViewById(R.id.rating_submit);
        // The dialog is created before the listeners are set so the submit handler can capture it.
        // The handler dismisses it only if every put succeeds.
        AlertDialog alertDialog = alertBuilder.create();
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                ratingValue = rating;
            }
        });

        submitRatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    String titleValue = title.getText().toString();
                    String commentsValue = comments.getText().toString();
                    jsonObject.put(AppConstant.mobile_no, user_mobile);
                    jsonObject.put(AppConstant.userId, user_id);
                    jsonObject.put(AppConstant.ranking_score, ratingValue);
                    jsonObject.put(AppConstant.title, titleValue);
                    jsonObject.put(AppConstant.comments, commentsValue);
                    jsonObject.put(AppConstant.email, user_email);
                    jsonObject.put(AppConstant.name, user_name);
                    new CallWebServiceAsyncTask(ProductDetailTutorCoaching.this, AppConstant.userRanking, jsonObject).execute();
                    alertDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Skipped when sellerId is null or empty, which is the case if the detail request failed
     * before setting it. The callback reads the first ranking entry: its user count goes into
     * rate_count as '(n)', and its score, when present, is parsed as a float into the read-only
     * rating bar.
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
                    rate_count.setText("(" + userRanking.getRankingScore().get(0).getUserCount() + ")");
                    if (userRanking.getRankingScore().get(0).getRankingScore() != null) {
                        ratingBar.setRating(Float.valueOf((userRanking.getRankingScore().get(0).getRankingScore())));
                    }
                    checkUserWishList();
                }
            }).execute();
        }
    }

    /**
     * method_name chooses between the add and remove server calls. The product id sent is the one
     * from the detail response, so it is unset if the detail task has not filled it yet.
     */
    private void manageFavourite(String method_name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(ProductDetailTutorCoaching.this, method_name, jsonObject).execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets isAddToWishList from the server's answer. A true answer turns the heart red but leaves
     * the wish-list label unchanged; a false answer changes no view.
     */
    private void checkUserWishList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(this, AppConstant.checkUserWishListProduct, jsonObject, new SetWishList() {
                @Override
                public void setIsAddedToWishList(boolean isAdded) {
                    isAddToWishList = isAdded;
                    if (isAddToWishList) {
                        imgFavourite.setImageResource(R.drawable.fav_red);
                    }
                }
            }).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Loads the ad's attribute object into the activity's c field and derives atrType from its
     * 'Type' key. onPostExecute then reveals the block that matches the subcategory extra.
     */
    public class ShowAdAttribute extends AsyncTask<String, String, String> {
        String jsonurl;
        JSONObject json;

        public ShowAdAttribute(String jsonurl) {

            this.jsonurl = jsonurl;
        }

        @Override
        protected String doInBackground(String... params) {


            // Creating JSON Parser instance
            try {
                JSONParser jParser = new JSONParser();

                // getting JSON string from URL
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Getting the product attributes
            try {
                // Throws when json is null or has no such object. In that case atrType stays empty
                // and c stays null.
                c = json.getJSONObject("product_data_attributes");

                // The has check avoids the exception getString would throw on a missing key. The
                // 'Not mentioned' fallback later hides the Type row.
                if (c.has("Type")) {
                    atrType = c.getString("Type");
                } else {
                    atrType = "Not mentioned";
                }


            } catch (Exception e) {

                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Matches case-insensitively against the intent's 'subCategory' extra. 'View All Ads'
            // defers to the ad's own subcategory through SubCatLayoutVisibility, and any other
            // value shows no block.
            if (subcatogory.equalsIgnoreCase("Home Tutors")) {
               HomeTutor();
            } else if (subcatogory.equalsIgnoreCase("Coaching Institutes")) {
                CoachingInstitute();
            } else if (subcatogory.equalsIgnoreCase("Online Tutors")) {
                OnlineTutor();
            } else if (subcatogory.equalsIgnoreCase("View All Ads")) {
                SubCatLayoutVisibility();
            }


            synchronized (this) {
                counter++;
                if (counter == 3) {

                    bar.setVisibility(View.GONE);

                }
            }

        }

    }


    /**
     * Fetches a static map centred on the city and shows it in mapImage. A null or empty location
     * skips both the request and the progress dialog. The image is requested at half the display
     * width by 180, with scale 2; a 1080-px-wide display, for example, gives size 540x180.
     */
    private void showLocationNameOnMap(final String location, Context context) throws SecurityException {
        if (location != null && !location.isEmpty()) {
            final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" +
                    Uri.encode(location) + "&zoom=14&size=" + (getWindowManager().getDefaultDisplay().getWidth() / 2) + "x" + "180&scale=2" + "&key=" + context.getString(R.string.map_api_key);
            // The progress dialog is dismissed in onPostExecute whether or not a bitmap was
            // decoded.
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Loading...", false);
            AsyncTask<Void, Void, Bitmap> setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap bmp = null;
                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpGet request = new HttpGet(mapUrl);
                        HttpResponse response = httpclient.execute(request);
                        InputStream in = response.getEntity().getContent();
                        // decodeStream returns null for a body that is not an image, such as an
                        // error response; onPostExecute then leaves mapImage unchanged.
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
                    if (bmp != null) {
                        mapImage.setImageBitmap(bmp);
                    }
                }
            };
            setImageFromUrl.execute();
        }

    }


}
