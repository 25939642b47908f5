/*
 * Shows one job listing: onCreate reads the product id and flags from the launching Intent, wires
 * the views, then starts three parallel background fetches for the listing details, its job
 * attributes and its image names. Each fetch writes activity fields on a worker thread and then
 * fills views in onPostExecute on the main thread. A shared counter hides the progress bar once
 * all three have finished. The details fetch also starts a chain of calls: it loads the seller's
 * rating, and that callback then checks the wish list. Click handlers read the same fields to
 * like, rate, share, call, report or wish-list the listing, so before the details arrive they send
 * empty values.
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
 * Registered as the click listener for several views, so onClick below sends each click on by view
 * id; other views get their own anonymous listeners.
 */
public class ProductDetailJob extends AppCompatActivity implements View.OnClickListener {
    LinearLayout lnrJob;
    ImageView imgpre,whatsappshare,twitershare,googleshare;
    ImageView mapImage,shareImage;
    ImageView imgFavourite, fbshare;
    TextView productHeadlineValue, posttimeValue, txtsafetytips, txtsafetytips1, txtsafetytips2, txtsafetytips3, txtmoresafetytips, locationValue, num_of_user_liked, product_like_count;
    TextView priceValue, productdscrptnValue, productseller, txtproductdscrptn, textActionBar,sharelisting;
    TextView productsellerName, adId, AdIdValue, reportAd, call, sms, email, addWishListText, rate_count,priceSlct;
    Typeface typeface, typefaceSemibold,typefaceBold;
    RelativeLayout rltvCall, rltvEmail, rltvSms, rltvActionBar, rltvBanner, banner,rate_seller,thumbs_up;
    RelativeLayout rltvSafety;
    ScrollView scrl;
    LinearLayout addToWishList;
    CircleImageView user_image_view;
    SimpleRatingBar ratingBar;
    GoogleMap map;
    ProgressBar bar;
    TextView JobTypeJobs,JobLocationJobs,ExperienceJobs,SkillsJobs,AdvertiserJobs,TimmingJobs;
    TextView txtJobType,txtLocation,txtExperience,txtSkills,txtAdvertiser,txtTimming;
    LinearLayout rltvJobType,rltvExperience,rltvSkills,rltvAdvertiser,rltvTimming,rltvLocation;
    TextView productHighlights;
    TextView viewMore;
    TextView userName;

    ViewPager mViewPager;
    CustomPagerAdapter mCustomPagerAdapter;
    Zamroodatabase database;
    /**
     * json receives the raw image response from getImage. c holds the "product_data_attributes"
     * object set by ShowAdAttribute, and the edit bar hands it to Util.showDialog together with
     * product_data.
     */
    JSONObject json,c;
    /**
     * product_data is set by ShowDetailAd and images by getImage. Both stay null until their fetch
     * succeeds.
     */
    JSONArray product_data,images;
    /**
     * These start as empty strings so that views and request payloads get "" rather than null
     * before ShowDetailAd fills them in from its worker thread.
     */
    String productAdCategoryName = "", productAdSubCategoryName = "", productAdHeading = "", productAdPrice = "", productAdCity = "";
    String productAdPostTiming = "", productAdDescription = "", productAdId = "", productAdSellerName = "";
    String productAdSellerMobileNumber = "";

    //Attributes of job
    String atrJobType="" ,atrLocation="",atrExperience="",atrSkills="",atrAdvertiser="",atrTimming="";
    /**
     * Holds the server's price_cat code. ShowDetailAd compares it against "6", "2" and "3" to
     * choose the label next to the price.
     */
    String productAdPriceSelect = "";
    String SellerEmail = "";
    String pCategory = "",pSubcategory="";
    /**
     * Filled by getImage in the background and then handed whole to the pager adapter. Image URLs
     * are only appended, never cleared.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<String>();
    /**
     * productId comes from the launching Intent and is used for the fetch URLs, likes, reports and
     * share links. productAdId is the id echoed back by the server.
     */
    String productId = "", subcatogory = "";
    String productSubCat = "", category = "", subCategory = "";
    String profile_image = "", user_name = "", sellerId = "", user_email = "", user_mobile = "";
    String user_id = "";
    /**
     * Tracks whether the listing is wish-listed. The toggle click flips it, and the server check
     * in checkUserWishList overwrites it.
     */
    boolean isAddToWishList = false;
    /**
     * Last star value picked in the rating dialog. It stays 0 if the user submits without touching
     * the stars, and it carries over if the dialog is opened again.
     */
    float ratingValue = 0;

    /**
     * Each of the three fetch tasks adds one here in its onPostExecute; the completion that brings
     * it to 3 hides the progress bar. For example, details, then attributes, then images gives 1,
     * 2, 3, and only the image completion hides the bar.
     */
    private int counter = 0;
    /**
     * Copied from the "isexist" Intent extra; only the text "false" (in any case) hides the image
     * banner.
     */
    String Imageexist="";
    /**
     * Analytics tracker taken from the application object; onResume sends a screen view through
     * it.
     */
    Tracker mTracker;

    /**
     * Order matters here: fonts are created before any view uses them, setContentView comes before
     * every findViewById, and productId must be read before the fetch URLs are built from it.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        setContentView(R.layout.product_detail_job);

        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        mTracker = application.getDefaultTracker();

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ProductDetailJob.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#cc003d"));
        }

            // Loads the banner ad. It must run after setContentView, because it looks up the
            // AdView in the inflated layout.
            AdsBanner();
        RelativeLayout edit_bottom_rl=(RelativeLayout)findViewById(R.id.edit_bottom_rl);
        TextView edit_tv=(TextView)findViewById(R.id.edit_tv);
        // Any non-null "from" extra shows the edit bar; the value itself is never inspected.
        String from=getIntent().getStringExtra("from");
        edit_tv.setTypeface(typefaceSemibold);
        if(from!=null){
            edit_bottom_rl.setVisibility(View.VISIBLE);
            // The lambda reads c and product_data when it is clicked, not now, so it passes null
            // for whichever fetch has not completed yet.
            edit_bottom_rl.setOnClickListener(view -> Util.showDialog(ProductDetailJob.this,c,product_data));
        }
        else{
            edit_bottom_rl.setVisibility(View.GONE);
        }

        mapImage = (ImageView) findViewById(R.id.map);
        product_like_count = (TextView) findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);
        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
        ratingBar.setStarBorderWidth(1);
        // The rating bar on the page only displays the seller's score; user input goes through the
        // separate rating dialog.
        ratingBar.setEnabled(false);
        thumbs_up = (RelativeLayout) findViewById(R.id.thumbs_up_rltv);
        thumbs_up.setOnClickListener(this);
        num_of_user_liked = (TextView) findViewById(R.id.no_of_user_who_liked);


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

        // The local database maps the device's ANDROID_ID to the logged-in user id. The lookup
        // just below depends on deviceId being read first.
        database = new Zamroodatabase(this);
        //getting android id of device
        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The product id has to be in hand before the recently-viewed call below and the three
        // fetch URLs, which all embed it.
        productId = getIntent().getStringExtra("product_id");
        //getting user id from local data base
        user_id = database.getuserLoginId(deviceId);
        /*Call for the webservice*/
        Util.callAddRecentlyView(getApplicationContext(), productId, user_id);
        // pCategory and pSubcategory feed Util.imageUrl when getImage builds each image URL.
        subcatogory = getIntent().getStringExtra("subCategory");
        pCategory=getIntent().getStringExtra("productcat");
        pSubcategory=getIntent().getStringExtra("productsubcat");
        productSubCat = getIntent().getStringExtra("productsubcat");
        shareImage=(ImageView)findViewById(R.id.share_image_Job);
        shareImage.setOnClickListener(this);
        productHeadlineValue = (TextView) findViewById(R.id.product_title_job);
        productHeadlineValue.setTypeface(typefaceSemibold);
        bar=(ProgressBar)findViewById(R.id.progressBar_detaljob);
        // The bar starts visible and is hidden by the fetch completions: immediately by getImage,
        // or by whichever completion brings counter to 3.
        bar.setVisibility(View.VISIBLE);
        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_job);
        textActionBar.setTypeface(typeface);
        priceSlct=(TextView)findViewById(R.id.priceselect_job);
        priceSlct.setTypeface(typeface);
        // Attaches the call-button listener, which opens a confirmation dialog before dialling.
        makecall();
        Imageexist=getIntent().getStringExtra("isexist");
        banner = (RelativeLayout) findViewById(R.id.rltv_bannerjob);
        // The "isexist" extra has to be present, since equalsIgnoreCase is called on it. With no
        // banner, the title is enlarged to 20sp to fill the space.
        if(Imageexist.equalsIgnoreCase("false"))
        {
         banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);
        }
        else {
            banner.setVisibility(View.VISIBLE);
        }

        productHighlights = (TextView) findViewById(R.id.text_product_description_AdHighlight);
        productHighlights.setTypeface(typeface);

        posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_job);
        posttimeValue.setTypeface(typeface);

        priceValue = (TextView) findViewById(R.id.product_detail_price_job);
        priceValue.setTypeface(typefaceBold);
        locationValue = (TextView) findViewById(R.id.product_detail_location_job);
        locationValue.setTypeface(typeface);
        imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_job);
        imgpre.setOnClickListener(this);
        imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_job);
        imgFavourite.setOnClickListener(this);
        txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_job);
        txtproductdscrptn.setTypeface(typeface);
        productdscrptnValue = (TextView) findViewById(R.id.product_description_job);
        productdscrptnValue.setTypeface(typeface);
        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare=(ImageView)findViewById(R.id.share_whatsapp);
        twitershare=(ImageView)findViewById(R.id.share_twitter);
        googleshare=(ImageView)findViewById(R.id.share_google);
        productseller = (TextView) findViewById(R.id.product_detail_seller_job);
        productseller.setTypeface(typeface);
        productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_job);
        productsellerName.setTypeface(typeface);
        adId = (TextView) findViewById(R.id.product_detail_adId_job);
        adId.setTypeface(typeface);
        AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_job);
        AdIdValue.setTypeface(typeface);
        txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_Jobs);
        txtsafetytips.setTypeface(typefaceBold);
        txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_Jobs);
        txtsafetytips1.setTypeface(typeface);
        txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_Jobs);
        txtsafetytips2.setTypeface(typeface);
        txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_Jobs);
        txtsafetytips3.setTypeface(typeface);
        txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_Jobs);
        txtmoresafetytips.setTypeface(typeface);

        sharelisting=(TextView)findViewById(R.id.txt_shareListing_Jobs);
        sharelisting.setTypeface(typeface);

        rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_Jobs);
        // Opens the in-app Web screen on the safety tips page, built from the base URL plus its
        // path, with a fixed action-bar title.
        rltvSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url+AppConstant.safety_tips_url);
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);

            }
        });

        reportAd = (TextView) findViewById(R.id.productDetail_reportAd_job);
        reportAd.setTypeface(typeface);
        // Passes the Intent's product id to the report screen under the key "pid".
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
        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_job);


        // THREAD_POOL_EXECUTOR lets the details, attributes and image fetches run at the same time
        // instead of one after another. Their completion order is therefore unpredictable, and
        // each onPostExecute must cope with running first or last.
        new ProductDetailJob.ShowDetailAd(AppConstant.url+AppConstant.get_product_url + "/" + productId).executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR);
        new ProductDetailJob.ShowAdAttribute(AppConstant.url+AppConstant.get_product_att_url+ "/" + productId).executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR);
        new ProductDetailJob.getImage(AppConstant.url+AppConstant.get_image_url+ "/" + productId).executeOnExecutor
                (AsyncTask.THREAD_POOL_EXECUTOR);

        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_job);
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_job);
        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_job);
        // Gives the banner a parallax effect: it moves down by three quarters of the scroll
        // offset. For example, scrolling 200px shifts it by 150px, so it drifts up by only 50px on
        // screen.
        scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrl.getScrollY();
                rltvBanner.setTranslationY(scrollY * 0.75f);

            }
        });
        // Must come after the four share ImageViews have been found above, because it sets
        // listeners on them.
        sharelisting();
        Util.setConnectedSocialAccountImage(ProductDetailJob.this);


    }

    /**
     * Runs from ShowAdAttribute.onPostExecute, after the six atr* fields hold either server values
     * or "Not mentioned". It makes the job section visible, fills the values and then lets job()
     * hide the empty rows.
     */
    public void ItSoftware() {
        lnrJob = (LinearLayout) findViewById(R.id.layout_Jobs);
        lnrJob.setVisibility(View.VISIBLE);
        JobTypeJobs = (TextView) findViewById(R.id.JobType_Jobs);
        JobTypeJobs.setTypeface(typefaceSemibold);
        JobTypeJobs.setText(atrJobType);
        JobLocationJobs = (TextView) findViewById(R.id.JobLocation_Jobs);
        JobLocationJobs.setTypeface(typefaceSemibold);
        // Location text longer than 41 characters is cut to its first 40. A 41-character value is
        // shown whole, while a 45-character one shows characters 0 to 39.
        if(atrLocation.length()>41)
        {
            JobLocationJobs.setText(atrLocation.substring(0,40));
        }
        else{
            JobLocationJobs.setText(atrLocation);
        }
        ExperienceJobs = (TextView) findViewById(R.id.experience_Jobs);
        ExperienceJobs.setTypeface(typefaceSemibold);
        ExperienceJobs.setText(atrExperience);
        SkillsJobs = (TextView) findViewById(R.id.Skills_Jobs);
        SkillsJobs.setTypeface(typefaceSemibold);
        SkillsJobs.setText(atrSkills);
        AdvertiserJobs = (TextView) findViewById(R.id.Advertiser_Jobs);
        AdvertiserJobs.setTypeface(typefaceSemibold);
        AdvertiserJobs.setText(atrAdvertiser);
        TimmingJobs = (TextView) findViewById(R.id.timing_Jobs);
        TimmingJobs.setTypeface(typefaceSemibold);
        TimmingJobs.setText(atrTimming);
        // Called after the values are set; it hides each row whose value is the "Not mentioned"
        // placeholder.
        job();

    }

    /**
     * Handles clicks for every view registered with this activity as listener; views with their
     * own listeners never reach here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The label, icon and flag change at once, before the web service replies. The call
            // uses productAdId, so it carries "" if the details have not loaded yet.
            case R.id.add_to_wish_list:
                if (!isAddToWishList) {
                    isAddToWishList = true;
                    addWishListText.setText("Added");
                    //calling wishlist web service
                    manageFavourite(AppConstant.addToFavourite);
                    imgFavourite.setImageResource(R.drawable.fav_red);
                } else {
                    isAddToWishList = false;
                    addWishListText.setText("Add to Wishlist");
                    //calling wishlist web service
                    manageFavourite(AppConstant.removeFromFavourite);
                    imgFavourite.setImageResource(R.drawable.fav_white);
                }
                break;
            case R.id.imgpre_productDetail_job:
                finish();
                break;

            // Sends a like for this product; the server's returned count then updates both like
            // counters.
            case R.id.likes_count:
                addProductToLike();
                break;

            // Opens the seller's profile using sellerId, user_name and profile_image from the
            // details fetch; these are empty strings until that fetch completes.
            case R.id.profile_image:
                // for user detailed Ad page
                Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra(AppConstant.userId, sellerId);
                intent.putExtra(AppConstant.name,user_name);
                intent.putExtra(AppConstant.seller_image_url,profile_image);
                startActivity(intent);
                break;

            case R.id.rate_seller:
                showRatingBarAlert();
                break;
            // Shares the slug URL from imageUrlshare as plain text through the system chooser, so
            // the user picks the target app.
            case R.id.share_image_Job:
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareintent.putExtra(Intent.EXTRA_SUBJECT, "share product link");
                shareintent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                startActivity(Intent.createChooser(shareintent, "Share link!"));
                break;

            // Opens the list of users who liked the listing, keyed by the server-returned
            // productAdId and the seller's id.
            case R.id.thumbs_up_rltv:
                Intent like_intent = new Intent(this, ProductLikesListActivity.class);
                like_intent.putExtra(AppConstant.product_id, productAdId);
                like_intent.putExtra(AppConstant.userId, sellerId);
                startActivity(like_intent);
                break;

        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label. Returns null when the input
     * is null or fails to parse. Months count as 30 days and years as 12 such months (360 days).
     * The checks run in order and a later match overwrites an earlier one, so the coarsest
     * matching unit wins.
     */
    public String DateConversion(String datetime) {
        String strDate = datetime;
        String timeduration = null;
        Date date1 = null, date2 = null;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting the current time and parsing it back drops the milliseconds, so both dates
        // are compared at whole-second precision in the same time zone.
        String s2 = sdf.format(c.getTime());
        if (strDate != null)
            try {
                date1 = sdf.parse(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        try {
            date2 = sdf.parse(s2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 != null && date2 != null) {
            // Worked example: a difference of 90 minutes gives diffmin 90 and diffhr 1, so the
            // hour check overwrites "90 min ago" with "1 hour ago". Forty-five days gives diffday
            // 45 and diffmnth 1, which ends as "1 Month ago".
            long diff = date2.getTime() - date1.getTime();

            long diffmin = diff / (60 * 1000);
            long diffhr = diffmin / 60;
            long diffday = diffhr / 24;
            long diffmnth = diffday / 30;
            long diffyear = diffmnth / 12;
            // A timestamp in the future produces a negative difference, and that also lands here
            // as "just now".
            if (diffmin < 10) {
                timeduration = "just now";
            }
            if (diffmin < 60 & diffmin > 10) {
                timeduration = diffmin + " min ago";
            }
            if (diffhr < 24 & diffhr >= 1) {
                timeduration = diffhr + " hour ago";
            }
            if (diffday < 30 & diffday >= 1) {
                timeduration = diffday + " day ago";

            }
            if (diffmnth < 12 & diffmnth >= 1) {
                timeduration = diffmnth + " Month ago";
            }
            // 400 days gives diffmnth 13 and diffyear 1, so the result is "1 Year ago".
            if (diffyear >= 1) {
                timeduration = diffyear + " Year ago";
            }
        }
        return timeduration;


    }

    /**
     * Formats a whole-rupee amount by its digit count after whitespace is removed, prefixed with
     * the rupee sign. For example, "123456" gives "1.2 Lacs" and "12345678" gives "1.2 Crore".
     * Extra digits are dropped rather than rounded, so "129999" also gives "1.2 Lacs". Null input
     * returns an empty string.
     */
    public String priceConversion(String price) {
        String finalprice = "";
        if (price != null) {
            price = price.replaceAll("\\s", "");
            // A one-character price is treated as no price: the value shows as a blank and the
            // price-category label is hidden as a side effect.
            if (price.length() == 1) {
                finalprice = " ";
                priceSlct.setVisibility(View.GONE);
            } else if (price.length() == 4) {
                // Four digits get a thousands comma, e.g. "2500" becomes "2,500"; five digits
                // become "25,000".
                finalprice = "\u20B9" + " " + price.charAt(0) + "," + price.substring(1, 4);
            } else if (price.length() == 5) {
                finalprice = "\u20B9" + " " + price.substring(0, 2) + "," + price.substring(2, 5);
            } else if (price.length() == 6) {
                finalprice = "\u20B9" + " " + price.charAt(0) + "." + price.charAt(1) + " Lacs";
            } else if (price.length() == 7) {
                finalprice = "\u20B9" + " " + price.charAt(0) + price.charAt(1) + "." + price.charAt(2) + " Lacs";
            } else if (price.length() == 8) {
                finalprice = "\u20B9" + " " + price.charAt(0) + "." + price.charAt(1) + " Crore";
            } else if (price.length() == 9) {
                finalprice = "\u20B9" + " " + price.charAt(0) + price.charAt(1) + "." + price.charAt(2) + " Crore";
            } else {
                // Lengths 2, 3 and 10 or more fall through to the raw digits with only the symbol
                // added.
                finalprice = "\u20B9" + " " + price;
            }

        }

        return finalprice;
    }

    /**
     * Wires only the call button; the actual dial happens in CallDialog after the user confirms.
     */
    public void makecall() {


        rltvCall = (RelativeLayout) this.findViewById(R.id.button_call);
        rltvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallDialog();

            }
        });
    }
    /**
     * ANDROID_ID of the device, read in onCreate and used as the key for the local login-id
     * lookup.
     */
    String deviceId;

    /**
     * Shows the seller's number with a "+91 " prefix and asks for confirmation. "Yes" closes the
     * dialog and opens the dialler with the number pre-filled; ACTION_DIAL does not place the call
     * itself.
     */
    protected void CallDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_confirmation);
        // A local bold typeface is created here instead of reusing the field, so each dialog loads
        // the font asset again.
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);
        TextView Heading = (TextView) dialog.findViewById(R.id.mobile_Call);
        Heading.setTypeface(typefaceBold);
        Heading.setText("+91 " + productAdSellerMobileNumber);
        final TextView NotReset = (TextView) dialog.findViewById(R.id.txt_No_Call);
        NotReset.setTypeface(typefaceBold);
        final TextView YesReset = (TextView) dialog.findViewById(R.id.txt_Yes_Call);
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
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // Dials the bare stored number without the "+91 " shown in the heading. It is
                // empty until the details fetch has set it.
                callIntent.setData(Uri.parse("tel:" + productAdSellerMobileNumber));
                startActivity(callIntent);
            }
        });
        dialog.show();
    }
    /**
     * Builds a share URL from the headline. Whitespace becomes "-", the text is lowercased, other
     * non-word characters become "-", and runs of three hyphens collapse to one. For example,
     * "Blue Shirt & Co" becomes "blue-shirt---co" and then "blue-shirt-co", giving base +
     * "/blue-shirt-co/z-" + Adid.
     */
    public String imageUrlshare(String str_headline, String Adid) {
        str_headline = str_headline.replaceAll("\\s", "-").toLowerCase();
        str_headline = str_headline.replaceAll("[^\\w\\s]", "-");
        str_headline = str_headline.replaceAll("\\---", "-");
        String strheadline = str_headline.replace("\\--", "-");
        return AppConstant.url+ "/" + strheadline + "/z-" + Adid;
    }
    /**
     * Sends a screen-view hit every time the activity returns to the foreground, not just once on
     * creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Zamroo_home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Gives each share icon the same flow: if the target app's package is installed, it sends the
     * listing URL as text/plain straight to that package; otherwise it shows an info dialog with
     * the app's icon and name.
     */
    public void sharelisting() {


        fbshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the package first matters: setPackage on an Intent for an app that is
                // not installed would leave startActivity with nothing to resolve.
                boolean installed = isPackageInstalled("com.facebook.katana", getApplicationContext());
                if (installed) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.facebook.katana");
                    startActivity(sendIntent);
                }
                else {

                    ShareAppInfo(R.drawable.share_fb,"Facebook");

                }
            }
        });
        twitershare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean installed = isPackageInstalled("com.twitter.android", getApplicationContext());
                        if(installed){
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                            sendIntent.setType("text/plain");
                            sendIntent.setPackage("com.twitter.android");
                            startActivity(sendIntent);
                        }
                        else {

                    ShareAppInfo(R.drawable.share_twitter,"Twitter");

                        }
            }
        });

        googleshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean installed = isPackageInstalled("com.google.android.apps.plus", getApplicationContext());
                if(installed){
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.google.android.apps.plus");
                    startActivity(sendIntent);
                }
                else {
                    ShareAppInfo(R.drawable.share_gogle,"Google+");

                }
            }
        });

        whatsappshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean installed = isPackageInstalled("com.whatsapp", getApplicationContext());
                if (installed) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                } else {

                    ShareAppInfo(R.drawable.share_whatsapp,"WhatsApp");

                }


            }
        });
    }

    /**
     * Relies on getPackageInfo throwing NameNotFoundException for an unknown package, so
     * installation is reported through the exception rather than a return value.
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
     * Shows a simple OK dialog with the given icon and "<name> App Not Installed", using the
     * activity's shared typefaces.
     */
    protected void ShareAppInfo(int imgvalue,String strheading) {
        final Dialog dialog = new Dialog(ProductDetailJob.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shareappinfo);
        Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        ImageView img=(ImageView)dialog.findViewById(R.id.img_dialogShareAppInfo);
        img.setImageResource(imgvalue);
        TextView Heading = (TextView) dialog.findViewById(R.id.txt_msg_dialogShareAppInfo);
        Heading.setText(strheading+" App Not Installed");
        Heading.setTypeface(typeface);

        final TextView ok = (TextView) dialog.findViewById(R.id.txt_ShareAppInfo_OK);
        ok.setTypeface(typefaceSemibold);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    //Banner Ad Call

    private void AdsBanner(){

        // Builds a default ad request and loads it into the AdView declared in the layout.
        AdView adview=(AdView)findViewById(R.id.addetailView);
        AdRequest adrequest=new AdRequest.Builder().build();
        adview.loadAd(adrequest);
    }


    /**
     * Hides each attribute row whose value equals "Not mentioned" (ignoring case), the placeholder
     * ShowAdAttribute puts in place of missing keys. A server value that is literally that text is
     * hidden as well.
     */
    public void job() {

        rltvJobType=(LinearLayout)findViewById(R.id.rltvjob_type);
        rltvExperience=(LinearLayout)findViewById(R.id.rltvjob_experience);
        rltvSkills=(LinearLayout)findViewById(R.id.rltvjob_skills);
        rltvAdvertiser=(LinearLayout)findViewById(R.id.rltvjob_Advertiser);
        rltvTimming=(LinearLayout)findViewById(R.id.rltvjob_timming);
        rltvLocation=(LinearLayout)findViewById(R.id.rltvjob_location);

        if(atrJobType.equalsIgnoreCase("Not mentioned"))
        {
            rltvJobType.setVisibility(View.GONE);
        }
        if(atrExperience.equalsIgnoreCase("Not mentioned"))
        {
            rltvExperience.setVisibility(View.GONE);
        }
        if(atrSkills.equalsIgnoreCase("Not mentioned"))
        {
            rltvSkills.setVisibility(View.GONE);
        }
        if(atrAdvertiser.equalsIgnoreCase("Not mentioned"))
        {
            rltvAdvertiser.setVisibility(View.GONE);
        }
        if(atrTimming.equalsIgnoreCase("Not mentioned"))
        {
            rltvTimming.setVisibility(View.GONE);
        }
        if(atrLocation.equalsIgnoreCase("Not mentioned"))
        {
            rltvLocation.setVisibility(View.GONE);
        }

        // Label views get the semibold face only; their texts come from the layout.
        txtJobType=(TextView)findViewById(R.id.text_JobType_Jobs);
        txtJobType.setTypeface(typefaceSemibold);
        txtLocation=(TextView)findViewById(R.id.text_JobLocation_Jobs);
        txtLocation.setTypeface(typefaceSemibold);
        txtExperience=(TextView)findViewById(R.id.text_experience_Jobs);
        txtExperience.setTypeface(typefaceSemibold);
        txtSkills=(TextView)findViewById(R.id.text_Skills_Jobs);
        txtSkills.setTypeface(typefaceSemibold);
        txtTimming=(TextView)findViewById(R.id.text_timing_Jobs);
        txtTimming.setTypeface(typefaceSemibold);
        txtAdvertiser=(TextView)findViewById(R.id.text_Advertiser_Jobs);
        txtAdvertiser.setTypeface(typefaceSemibold);

    }

    //async task

    public class getImage extends AsyncTask<String, String, String> {
        /**
         * Full images endpoint for one product, passed in by onCreate; the execute() params are
         * ignored.
         */
        String jsonurl;

        public getImage(String url) {
            jsonurl = url;
        }

            /**
             * Runs on a worker thread and writes the activity's json and images fields. If the
             * fetch throws, json keeps its old value, and the second try swallows the resulting
             * failure, leaving Arrayimgeurl as it was.
             */
            @Override
            protected String doInBackground(String... params) {
                try {
                    JSONParser jParser = new JSONParser();
                    json = jParser.getJSONFromUrl(jsonurl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    images = json.getJSONArray("images");
                    for (int i = 0; i < images.length(); i++) {
                        String imageName = images.getJSONObject(i).optString("image");
                        // Each image name is combined with the category and subcategory from the
                        // launching Intent, not with the server's category names.
                        String bindUrl = Util.imageUrl(pCategory,pSubcategory,imageName);
                        Arrayimgeurl.add(bindUrl);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            // hide progress bar after operation completed.
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // This completion hides the bar straight away, before the shared-counter check
                // below.
                bar.setVisibility(View.GONE);
                // The adapter receives the shared list; an empty list gives an empty pager.
                mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailJob.this, Arrayimgeurl);
                mViewPager.setAdapter(mCustomPagerAdapter);
                CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

                // Indicator dots get a radius of 7 and a fixed fill colour, and are attached after
                // the adapter so they match its page count.
                float size = 7;
                mIndicator.setRadius(size);
                mIndicator.setFillColor(Color.parseColor("#223144"));
                mIndicator.setViewPager(mViewPager);

                synchronized (this) {
                    // All onPostExecute calls run on the main thread, so the three increments
                    // happen one at a time.
                    counter++;
                    if (counter == 3) {
                        bar.setVisibility(View.GONE);
                    }
                }
            }

    }

    public class ShowDetailAd extends AsyncTask<String, String, String> {
        String jsonurl;
        /**
         * This json field shadows the activity's json, so the details response does not overwrite
         * the image response held there.
         */
        JSONObject json;

        public ShowDetailAd(String url) {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                // Only the first product_data element is read. The local c shadows the activity's
                // field c, which keeps the attributes object.
                product_data = json.getJSONArray("product_data");
                JSONObject c = product_data.getJSONObject(0);
                productAdHeading = c.optString("product_name");
                productAdDescription = c.optString("product_description");
                productAdPrice = c.optString("price");
                productAdPriceSelect = c.optString("price_cat");
                productAdPostTiming = c.optString("date_modified");
                productAdCity = c.optString("city");
                productAdId = c.optString("product_id");
                // getString throws when a key is missing, unlike optString. A missing
                // "profile_image" therefore skips every assignment after it, and those fields keep
                // their previous values.
                profile_image = c.getString("profile_image");
                user_name = c.getString("first_name");
                sellerId = c.getString(AppConstant.userId);
                user_mobile = c.getString(AppConstant.mobile_no);
                user_email = c.getString(AppConstant.user_email);
                productAdSellerName = c.optString("first_name");
                productAdSellerMobileNumber = c.optString("mobile_no");
                productAdCategoryName = c.optString("category_name");
                SellerEmail=c.optString("user_email");
                productAdSubCategoryName = c.optString("sub_cat_name");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        // hide progress bar after operation completed.
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AppConstant.product_id, productAdId);
            }catch (JSONException e){
                e.printStackTrace();
            }

            // From here on the fields written in doInBackground are safe to read, because
            // onPostExecute runs after it on the main thread.
            userName.setText(user_name);
            userName.setTypeface(typefaceSemibold);
            // Starts the static map download for the city text; nothing is requested when the city
            // is empty.
            showLocationNameOnMap(productAdCity, ProductDetailJob.this);

            // Loads the seller's avatar by appending the file name to the profile-images base URL,
            // with the default profile drawable shown while loading and on error.
            Picasso.with(ProductDetailJob.this).load(AppConstant.profile_images + profile_image)
                    .placeholder(getResources().getDrawable(R.drawable.profile_image))
                    .error(getResources().getDrawable(R.drawable.profile_image))
                    .into(user_image_view);
            // Needs sellerId, which the details fetch has just set; its callback goes on to
            // checkUserWishList, so both calls wait for the details.
            getUserRanking();
            productHeadlineValue.setText(productAdHeading);
            if (productAdDescription != null) {
                // Html.fromHtml renders the stored markup, and toString keeps only the plain text.
                // Descriptions with more than one line are collapsed by Util.makeTextViewResizable
                // to 3 lines with a "Read more..." link.
                productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
                if (productdscrptnValue.getLineCount() > 1) {
                    Util.makeTextViewResizable(productdscrptnValue, 3, "Read more...", true);
                }
            }

            locationValue.setText(productAdCity);
            productsellerName.setText(productAdSellerName);
            posttimeValue.setText(DateConversion(productAdPostTiming));
            // The formatted price is written first so that code "3" below can overwrite it with
            // "Pls Call".
            priceValue.setText(priceConversion(productAdPrice));
            // price_cat codes: "6" means fixed, "2" negotiable and "3" means no price is shown.
            // Any other code leaves the label with whatever text it already has.
            if(productAdPriceSelect.equalsIgnoreCase("6"))
            {
                priceSlct.setText("(fixed price)");
            }
            else if(productAdPriceSelect.equalsIgnoreCase("2"))
            {priceSlct.setText("(Negotiable)");}
            else if(productAdPriceSelect.equalsIgnoreCase("3"))
            {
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

    /**
     * Fetches the job attributes and stores each one in an atr* field, then builds the job section
     * on the main thread.
     */
    public class ShowAdAttribute extends AsyncTask<String, String, String> {
        String jsonurl;
        /**
         * Shadows the activity's json field, as in ShowDetailAd, so the attributes response stays
         * local to this fetch.
         */
        JSONObject json;

        public ShowAdAttribute(String url) {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                // Sets the activity field c, which the edit dialog later receives. If the fetch
                // failed, json is null here, the catch below swallows the error, and all six atr*
                // fields stay "".
                c = json.getJSONObject("product_data_attributes");
                if(c.has("Type")){
                    // Each key present is copied as text, and each missing key becomes "Not
                    // mentioned" so that job() can hide its row.
                    atrJobType=c.optString("Type");
                }
                else{
                    atrJobType="Not mentioned";
                }
                if(c.has("Location")){
                    atrLocation=c.optString("Location");
                }
                else{
                    atrLocation="Not mentioned";
                }
                if(c.has("Experience")){
                    atrExperience=c.optString("Experience");
                }
                else{
                    atrExperience="Not mentioned";
                }
                if(c.has("Timings")){
                    atrTimming=c.optString("Timings");
                }
                else{
                    atrTimming="Not mentioned";
                }
                if(c.has("Skills")){
                    atrSkills=c.optString("Skills");
                }
                else{
                    atrSkills="Not mentioned";
                }
                if(c.has("Advertised by")){
                    atrAdvertiser=c.optString("Advertised by");
                }
                else{
                    atrAdvertiser="Not mentioned";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        // hide progress bar after operation completed.
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Fills and filters the job rows now that all six attribute values are set.
            ItSoftware();
            synchronized (this) {
                counter++;
                if (counter == 3) {
                    bar.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Method to like the product
     */
    private void addProductToLike() {
        // The like request sends the viewer's id from the local database and the Intent's product
        // id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallWebServiceAsyncTask(ProductDetailJob.this, AppConstant.addToLike, jsonObject, new SetLikeCount() {
            @Override
            public void setNumberOfLikes(String likeCount) {
                // A null count leaves the views unchanged. The thumbs-up icon is added only for a
                // count other than "0", and nothing here removes it once set.
                if (likeCount != null) {
                    product_like_count.setText(likeCount + " Likes");
                    product_like_count.setTypeface(typeface);

                    num_of_user_liked.setText(likeCount);
                    num_of_user_liked.setTypeface(typeface);
                    if (!likeCount.equalsIgnoreCase("0"))
                        product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up, 0, 0, 0);
                }

            }
        }).execute();
    }

    /**
     * Method to show rating dailog
     */
    private void showRatingBarAlert() {
        // Builds the rating dialog from its own layout. ratingValue is updated on every star
        // change, and the submit button reads it later.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ProductDetailJob.this);
        alertBuilder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);
        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);
        final EditText title = (EditText) dialogView.findViewById(R.id.rating_title);
        final EditText comments = (EditText) dialogView.findViewById(R.id.comments);
        // This local bar shadows the activity's read-only rating bar, so changes here do not touch
        // the seller's displayed score.
        final SimpleRatingBar ratingBar = (SimpleRatingBar) dialogView.findViewById(R.id.product_rating);
        ratingBar.setStarBorderWidth(1);
        Button submitRatingBtn = (Button) dialogView.findViewById(R.id.rating_submit);
        final AlertDialog alertDialog = alertBuilder.create();
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                ratingValue = rating;
            }
        });
        submitRatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload combines the viewer's id from the local database with the seller's
                // mobile number, email and name from the details response, plus the chosen stars,
                // title and comments.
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

                    new CallWebServiceAsyncTask(ProductDetailJob.this,
                            AppConstant.userRanking, jsonObject).execute();
                    // The dialog closes only after the request has been built and started; on a
                    // JSONException it stays open.
                    alertDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        alertDialog.show();
    }

    /**
     * to get user rating
     */
    private void getUserRanking() {
        // Requests the seller's rating. Its callback shows the rater count in parentheses, for
        // example "(12)", and sets the stars only when a score is present.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(AppConstant.userId, sellerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new CallWebServiceAsyncTask(ProductDetailJob.this,
                AppConstant.getUserRanking, jsonObject, new SetRanking() {
            @Override
            public void setUserRankingValue(UserRanking userRankingValue) {
                rate_count.setText("(" + userRankingValue.getRankingScore().get(0).getUserCount() + ")");
                if (userRankingValue.getRankingScore().get(0).getRankingScore() != null)
                    ratingBar.setRating(Float.valueOf(userRankingValue.getRankingScore().get(0).getRankingScore()));
                // The wish-list check runs only from inside this callback, so it waits for the
                // rating response.
                checkUserWishList();
            }
        }).execute();
    }

    /**
     * @param method_name method name for wishlist
     */
    private void manageFavourite(String method_name) {
        // method_name selects the add or remove endpoint; the payload is the viewer's id and the
        // server-returned product id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(ProductDetailJob.this, method_name, jsonObject).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * to check user wishlist for product
     */
    private void checkUserWishList() {
        // Asks the server whether this user has wish-listed the product and overwrites
        // isAddToWishList with the answer. Only a true answer changes the icon.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(ProductDetailJob.this,
                    AppConstant.checkUserWishListProduct, jsonObject, new SetWishList() {
                @Override
                public void setIsAddedToWishList(boolean isItemInWishList) {
                    isAddToWishList = isItemInWishList;
                    if (isItemInWishList)
                        imgFavourite.setImageResource(R.drawable.fav_red);
                }
            }).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //loads a static map image centred on the city name

    private void showLocationNameOnMap(String cityLocation, Context context) throws SecurityException {
        // Skips the map entirely for a null or empty city, so no progress dialog is shown in that
        // case.
        if (cityLocation != null && !cityLocation.isEmpty()) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The requested size is half the display width by 180, and scale=2 makes the Static
            // Maps API return twice the pixels. For example, a 1080px-wide display requests
            // 540x180 and receives a 1080x360 image.
            int screenWidth = display.getWidth() / 2;
            int screenHeight = 180;
            // Uri.encode escapes the city name so that spaces and commas stay inside the center
            // parameter.
            final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(cityLocation) + "&zoom=14&size=" + screenWidth + "x" + screenHeight + "&scale=2&key=" + context.getString(R.string.map_api_key);
            // The modal progress dialog stays up until the download finishes, whether or not it
            // succeeds.
            final ProgressDialog progress = ProgressDialog.show(context, "", "Loading...", false);
            AsyncTask<Void, Void, Bitmap>
                    setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {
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
                        // decodeStream returns null when the body is not a decodable image, and
                        // any exception also leaves bmp null.
                        bmp = BitmapFactory.decodeStream(in);
                        in.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return bmp;
                }

                @Override
                protected void onPostExecute(Bitmap bmp) {
                    // The progress dialog is dismissed first in every case; the map view changes
                    // only when a bitmap was decoded.
                    progress.dismiss();
                    if (bmp != null) {
                        mapImage.setImageBitmap(bmp);
                    }

                }
            };
            setImageFromUrl.execute();
        }
    }

}
