/*
 * Shows the detail screen for one musical-instrument listing. onCreate starts three web requests
 * at once: product details, product attributes and image names. Each request is an AsyncTask that
 * parses JSON into activity fields on a background thread and then fills views in onPostExecute,
 * and a shared counter hides the progress bar after the third one finishes. The details task goes
 * on to draw a static map of the city and to fetch the seller ranking, which in turn checks the
 * viewer's wish list. The click handlers reuse the loaded fields to share the link, dial the
 * seller, rate the seller, like the product and toggle the wish list, so what they send depends on
 * which tasks have already finished.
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
 * Acts as the click listener for every view registered with setOnClickListener(this) in onCreate,
 * and onClick dispatches on the view id; the remaining views get anonymous listeners.
 */
public class ProductDetailMusicInstrument extends AppCompatActivity implements View.OnClickListener {

    TextView userName, rate_count;
    private GoogleMap map;
    /**
     * Holds the response of the image request and is written only by getImage; ShowDetailAd and
     * ShowAdAttribute each keep their own json field of the same name.
     */
    JSONObject json;
    String Imageexist;
    /**
     * product_data is set by ShowDetailAd and images by getImage; both stay null until their
     * request parses, and the edit bar passes product_data to its dialog as it is at tap time.
     */
    JSONArray product_data, images;
    ImageView fbshare, twitershare, googleshare, shareImage;
    ImageView imgFavourite;
    ViewPager mViewPager;
    CustomPagerAdapter mCustomPagerAdapter;
    RelativeLayout banner;
    TextView sharelisting;
    ProgressBar bar;
    /**
     * Attribute object assigned by ShowAdAttribute; it stays null until that task parses it, and
     * the edit bar's dialog receives whatever it holds when tapped.
     */
    JSONObject c;
    ImageView imgpre;
    TextView txtproductdscrptn;
    RelativeLayout thumbs_up;
    ImageView whatsappshare, favoriteselect;
    Typeface typeface, typefaceSemibold, typefaceBold;
    TextView textActionBar, adId, productseller, productsellerName, productdscrptnValue, productHeadlineValue, addWishListText;
    TextView txtSellerType, PostedByElectonicsInstruments, PostedByKeyboardInstruments, PostedByPercussionInstuments, PostedByStringInstrumentsSitar, PostedByWindInstruments, PostedByInnovativeInstruments, PostedByOtherMusicalInstruments;
    LinearLayout rltvSellerType, layoutElectonicsInstruments, layoutKeyboardInstruments, layoutPercussionInstuments, layoutStringInstrumentsSitar, layoutWindInstruments, layoutInnovativeInstruments, layoutOtherMusicalInstruments, addToWishList;
    TextView txtsafetytips, txtsafetytips1, txtsafetytips2, txtsafetytips3, txtmoresafetytips, num_of_user_liked;
    RelativeLayout rltvBanner, rltvSafety, rltvActionBar, rltvEmail, rltvCall, rltvSms, rate_seller;
    ScrollView scrl;
    TextView priceValue, priceSlct, posttimeValue, locationValue, AdIdValue, email, call, reportAd, sms;
    TextView sellertype, viewMore;
    String category = "";
    String subCategory = "";

    String profile_image = "", user_name = "";
    /**
     * sellerId comes from the details response and names the listing's owner, while user_id is the
     * viewer, looked up from the local database by device id in onCreate.
     */
    String sellerId = "", user_id = "";

    String user_email = "";
    String user_mobile = "";
    /**
     * Tracks whether the product is in the viewer's wish list; checkUserWishList sets it from the
     * server and each tap on the wish-list row flips it locally.
     */
    boolean isAddToWishList = false;
    CircleImageView user_image_view;
    /**
     * Last star value picked in the rating dialog; it survives between dialogs, so a submit
     * without touching the stars sends the earlier value, or 0 the first time.
     */
    float ratingValue = 0;
    SimpleRatingBar ratingBar;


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
     * Seller type from the attribute request, or "Not mentioned" when the key is missing; the
     * sub-layout methods print it and hide their posted-by row for that placeholder.
     */
    String atrSellerType = "";
    /**
     * Price category code from the listing; ShowDetailAd.onPostExecute turns 6, 2 and 3 into
     * labels, and any other code leaves the price note as the layout defines it.
     */
    String productAdPriceSelect = "";
    String SellerEmail = "";


    String deviceId = "";

    String pCategory = "";
    String pSubcategory = "";
    /**
     * Full image URLs in response order, built by getImage and handed to the pager adapter once
     * the image request ends.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<String>();

    /**
     * Product id from the launching intent, used for request URLs, likes, sharing and reports;
     * productAdId holds the id echoed back by the details response and is used for the wish list
     * and the likes list.
     */
    String productId = "";
    Zamroodatabase database;
    /**
     * subcatogory picks the attribute block directly; productSubCat, from the productsubcat extra,
     * is consulted only when subcatogory is "View All Ads".
     */
    String subcatogory = "", productSubCat = "";
    Tracker mTracker;

    ImageView mapImage;
    TextView product_like_count;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fonts are created before the layout is set up because the views configured below take
        // one of these three typefaces.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        setContentView(R.layout.product_detail_musicinstrument);



        // The application object must be a GoogleAnalyticsApp; onResume uses the tracker fetched
        // here to report screen views.
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        mTracker = application.getDefaultTracker();
        // setStatusBarColor exists only from Lollipop on, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#cc003d"));
        }

        // AdsBanner runs after setContentView because it looks up the ad view in this layout.
        AdsBanner();

        RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);

        TextView edit_tv = (TextView) findViewById(R.id.edit_tv);

        // Any non-null "from" extra shows the edit bar. Its handler reads c and product_data at
        // tap time, so they are null until ShowAdAttribute and ShowDetailAd have stored them.
        String from = getIntent().getStringExtra("from");

        edit_tv.setTypeface(typefaceSemibold);

        if (from != null) {
            edit_bottom_rl.setVisibility(View.VISIBLE);
            edit_bottom_rl.setOnClickListener((v) -> Util.showDialog(ProductDetailMusicInstrument.this, c, product_data));
        } else {
            edit_bottom_rl.setVisibility(View.GONE);
        }

        mapImage = (ImageView) findViewById(R.id.map);

        product_like_count = (TextView) findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);

        // The seller rating bar only displays data: it is disabled and filled by getUserRanking.
        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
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

        // pCategory and pSubcategory are passed to Util.imageUrl in getImage to build each image
        // URL.
        pCategory = getIntent().getStringExtra("productcat");
        pSubcategory = getIntent().getStringExtra("productsubcat");
        subcatogory = getIntent().getStringExtra("subCategory");
        productSubCat = getIntent().getStringExtra("productsubcat");
        database = new Zamroodatabase(this);
        // The device's ANDROID_ID is the key for the database lookup of the logged-in user id on
        // the next line.
        deviceId = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        productId = getIntent().getStringExtra("product_id");
        user_id = database.getuserLoginId(deviceId);

        // Records this product as recently viewed, using the intent's product id and the viewer's
        // id.
        Util.callAddRecentlyView(getApplicationContext(), productId, user_id);


        bar = (ProgressBar) findViewById(R.id.progressBar_detalMusicInstrument);
        // The bar stays visible until getImage finishes or the third loading task increments
        // counter.
        bar.setVisibility(View.VISIBLE);

        shareImage = (ImageView) findViewById(R.id.share_image_MusicInstruments);
        shareImage.setOnClickListener(this);

        favoriteselect = (ImageView) findViewById(R.id.favouriteSelect_product_detail_MusicInstrument);
        favoriteselect.setOnClickListener(this);
        // imgFavourite points at the same view as favoriteselect; the wish-list code changes its
        // image between the red and white hearts.
        imgFavourite = (ImageView) findViewById(R.id.favouriteSelect_product_detail_MusicInstrument);

        productHeadlineValue = (TextView) findViewById(R.id.product_title_MusicInstrument);
        productHeadlineValue.setTypeface(typefaceSemibold);

        makecall();


        // The isexist extra is expected here. "false" (any case) hides the image banner and sets
        // the headline to 20sp; any other value keeps the banner.
        Imageexist = getIntent().getStringExtra("isexist");
        banner = (RelativeLayout) findViewById(R.id.rltvbanner_music);
        if (Imageexist.equalsIgnoreCase("false")) {
            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);
        } else {
            banner.setVisibility(View.VISIBLE);
        }


        priceSlct = (TextView) findViewById(R.id.priceselect_MusicInstrument);
        priceSlct.setTypeface(typeface);

        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_MusicInstrument);
        textActionBar.setTypeface(typeface);

        imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_MusicInstrument);
        imgpre.setOnClickListener(this);

        posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_MusicInstrument);
        posttimeValue.setTypeface(typeface);

        priceValue = (TextView) findViewById(R.id.product_detail_price_MusicInstrument);
        priceValue.setTypeface(typefaceBold);

        locationValue = (TextView) findViewById(R.id.product_detail_location_MusicInstrument);
        locationValue.setTypeface(typeface);

        txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_MusicInstrument);
        txtproductdscrptn.setTypeface(typeface);

        productdscrptnValue = (TextView) findViewById(R.id.product_description_MusicInstrument);
        productdscrptnValue.setTypeface(typeface);

        productseller = (TextView) findViewById(R.id.product_detail_seller_MusicInstrument);
        productseller.setTypeface(typeface);

        productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_MusicInstrument);
        productsellerName.setTypeface(typeface);

        adId = (TextView) findViewById(R.id.product_detail_adId_MusicInstrument);
        adId.setTypeface(typeface);

        AdIdValue = (TextView) findViewById(R.id.product_detail_adIdVale_MusicInstrument);
        AdIdValue.setTypeface(typeface);

        txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_MusicInstrument);
        txtsafetytips.setTypeface(typeface);

        txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_MusicInstrument);
        txtsafetytips1.setTypeface(typeface);

        txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_MusicInstrument);
        txtsafetytips2.setTypeface(typeface);

        txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_MusicInstrument);
        txtsafetytips3.setTypeface(typeface);

        txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_MusicInstrument);
        txtmoresafetytips.setTypeface(typeface);

        sharelisting = (TextView) findViewById(R.id.txt_shareListing_MusicInstrument);
        sharelisting.setTypeface(typeface);

        rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_MusicInstrument);
        rltvSafety.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url + AppConstant.safety_tips_url);
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);


            }
        });

        reportAd = (TextView) findViewById(R.id.productDetail_reportAd_MusicInstrument);
        reportAd.setTypeface(typeface);
        reportAd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The report screen receives the intent's product id under the key "pid".
                Intent i = new Intent(getApplicationContext(), ReportAd.class);
                i.putExtra("pid", productId);
                startActivity(i);
            }
        });

        call = (TextView) findViewById(R.id.text_call);
        call.setTypeface(typeface);

        // These four share icons must be found before sharelisting attaches their listeners.
        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
        twitershare = (ImageView) findViewById(R.id.share_twitter);
        googleshare = (ImageView) findViewById(R.id.share_google);

        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_MusicInstrument);


        // The three requests use the thread-pool executor instead of the default serial one, so
        // they run in parallel and may finish in any order; each onPostExecute increments counter.
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        new getImage(AppConstant.url + AppConstant.get_image_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_MusicInstrument);
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_MusicInstrument);
        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_MusicInstrument);
        // Called on every scroll change, so the banner offset follows the scroll position
        // continuously.
        scrl.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    public void onScrollChanged() {
                        int scrollY = scrl.getScrollY(); //for verticalScrollView
                        // Offsets the banner by three quarters of the scroll distance; a scroll of
                        // 100 px translates it by 75 px, and scrolling back to the top restores 0.
                        rltvBanner.setTranslationY(0.75f * scrollY);

                    }
                });
        // Must run after the share icons are assigned above, or setting their listeners would
        // dereference null.
        sharelisting();
        Util.setConnectedSocialAccountImage(this);
    }

    /**
     * Shows the electronics attribute block and writes the seller type into it. It reads
     * atrSellerType, so it must run after ShowAdAttribute has parsed the attributes; the six
     * sibling methods below follow the same steps for their own blocks.
     */
    public void ElectonicsInstruments() {
        layoutElectonicsInstruments = (LinearLayout) findViewById(R.id.layout_ElectonicsInstruments);
        layoutElectonicsInstruments.setVisibility(View.VISIBLE);

        PostedByElectonicsInstruments = (TextView) findViewById(R.id.PostedBy_ElectonicsInstruments);
        PostedByElectonicsInstruments.setTypeface(typefaceSemibold);
        PostedByElectonicsInstruments.setText(atrSellerType);
        rltvldelecrtonicInstrument();
    }


    /**
     * Same steps as ElectonicsInstruments, applied to the keyboard block and its posted-by row.
     */
    public void KeyboardInstruments() {
        layoutKeyboardInstruments = (LinearLayout) findViewById(R.id.layout_KeyboardInstruments);
        layoutKeyboardInstruments.setVisibility(View.VISIBLE);

        PostedByKeyboardInstruments = (TextView) findViewById(R.id.PostedBy_KeyboardInstruments);
        PostedByKeyboardInstruments.setTypeface(typefaceSemibold);
        PostedByKeyboardInstruments.setText(atrSellerType);
        rltvldkeyboardInstrument();
    }


    /**
     * Same steps for the percussion block; reached when the subcategory is "Percussion Instruments
     * - Dholak".
     */
    public void PercussionInstuments() {
        layoutPercussionInstuments = (LinearLayout) findViewById(R.id.layout_PercussionInstuments);
        layoutPercussionInstuments.setVisibility(View.VISIBLE);

        PostedByPercussionInstuments = (TextView) findViewById(R.id.PostedBy_PercussionInstuments);
        PostedByPercussionInstuments.setTypeface(typefaceSemibold);
        PostedByPercussionInstuments.setText(atrSellerType);
        rltvldpercussionInstrument();
    }


    /**
     * Same steps for the string-instrument block and its posted-by row.
     */
    public void StringInstrumentsSitar() {
        layoutStringInstrumentsSitar = (LinearLayout) findViewById(R.id.layout_StringInstrumentsSitar);
        layoutStringInstrumentsSitar.setVisibility(View.VISIBLE);

        PostedByStringInstrumentsSitar = (TextView) findViewById(R.id.PostedBy_StringInstrumentsSitar);
        PostedByStringInstrumentsSitar.setTypeface(typefaceSemibold);
        PostedByStringInstrumentsSitar.setText(atrSellerType);
        rltvldstringInstrument();
    }


    /**
     * Same steps for the wind-instrument block and its posted-by row.
     */
    public void WindInstruments() {
        layoutWindInstruments = (LinearLayout) findViewById(R.id.layout_WindInstruments);
        layoutWindInstruments.setVisibility(View.VISIBLE);

        PostedByWindInstruments = (TextView) findViewById(R.id.PostedBy_WindInstruments);
        PostedByWindInstruments.setTypeface(typefaceSemibold);
        PostedByWindInstruments.setText(atrSellerType);
        rltvldwindInstrument();
    }


    /**
     * Same steps for the innovative-instrument block and its posted-by row.
     */
    public void InnovativeInstruments() {
        layoutInnovativeInstruments = (LinearLayout) findViewById(R.id.layout_InnovativeInstruments);
        layoutInnovativeInstruments.setVisibility(View.VISIBLE);

        PostedByInnovativeInstruments = (TextView) findViewById(R.id.PostedBy_InnovativeInstruments);
        PostedByInnovativeInstruments.setTypeface(typefaceSemibold);
        PostedByInnovativeInstruments.setText(atrSellerType);
        rltvldinnovativeInstrument();

    }


    /**
     * Same steps for the block used when the subcategory is "Other Musical Instruments".
     */
    public void OtherMusicalInstruments() {
        layoutOtherMusicalInstruments = (LinearLayout) findViewById(R.id.layout_OtherMusicalInstruments);
        layoutOtherMusicalInstruments.setVisibility(View.VISIBLE);

        PostedByOtherMusicalInstruments = (TextView) findViewById(R.id.PostedBy_OtherMusicalInstruments);
        PostedByOtherMusicalInstruments.setTypeface(typefaceSemibold);
        PostedByOtherMusicalInstruments.setText(atrSellerType);
        rltvldotherInstrument();

    }

    @Override
    public void onClick(View v) {
        Intent like_intent;
        switch (v.getId()) {
            case R.id.add_to_wish_list:
                // The change shows before the server replies: flag, label and heart switch at
                // once, and manageFavourite sends the add or remove method name with no result
                // callback.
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
            case R.id.imgpre_productDetail_MusicInstrument:
                // The back arrow in the custom action bar closes the screen.
                finish();
                break;
            case R.id.likes_count:
                // Tapping the likes count sends a like; the count the server returns replaces the
                // label in addProductToLike's callback.
                addProductToLike();
                break;
            case R.id.profile_image:
                // Opens the seller profile with sellerId, name and image file from the details
                // response; before that response they are empty strings.
                Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra(AppConstant.userId, sellerId);
                intent.putExtra(AppConstant.name, user_name);
                intent.putExtra(AppConstant.seller_image_url, profile_image);
                startActivity(intent);
                break;
            case R.id.rate_seller:
                showRatingBarAlert();
                break;
            case R.id.share_image_MusicInstruments:
                // Shares the product link as plain text through the system chooser.
                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET keeps the picked app's screen from staying
                // in this task after a task reset.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT, "share product link");
                share.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                startActivity(Intent.createChooser(share, "Share link!"));
                break;
            case R.id.thumbs_up_rltv:
                // The likes list is keyed by productAdId from the details response, not the
                // intent's productId, together with the seller id.
                like_intent = new Intent(this, ProductLikesListActivity.class);
                like_intent.putExtra(AppConstant.product_id, productAdId);
                like_intent.putExtra(AppConstant.userId, sellerId);
                startActivity(like_intent);
                break;
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label such as "3 hour ago". It
     * returns null when the input is null or fails to parse.
     */
    public String DateConversion(String datetime) {
        String timeduration = null;
        Calendar c = Calendar.getInstance();
        // One pattern both formats the current time and parses the input, so both dates are read
        // in the device's default time zone; formatting and reparsing now also drops its
        // milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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
            // Months are counted as 30 days and years as 12 such months, so 360 days gives
            // diffMonths 12 and diffYears 1.
            long diff = date2.getTime() - date1.getTime();
            long diffMinutes = diff / (60 * 1000);
            long diffHours = diffMinutes / 60;
            long diffDays = diffHours / 24;
            long diffMonths = diffDays / 30;
            long diffYears = diffMonths / 12;

            // The checks run in order and a later match overwrites an earlier one, so the largest
            // fitting unit wins. For example, 200 minutes gives diffHours 3 and diffDays 0, so "3
            // hour ago", and 45 days gives diffMonths 1, so "1 Month ago". A timestamp in the
            // future gives a negative diff, which falls under "just now".
            if (diffMinutes < 10)
                timeduration = "just now";
            if (diffMinutes < 60 & diffMinutes > 10)
                timeduration = diffMinutes + " min ago";
            if (diffHours < 24 & diffHours >= 1)
                timeduration = diffHours + " hour ago";
            if (diffDays < 30 & diffDays >= 1)
                timeduration = diffDays + " day ago";
            if (diffMonths < 12 & diffMonths >= 1)
                timeduration = diffMonths + " Month ago";
            if (diffYears >= 1)
                timeduration = diffYears + " Year ago";

        }
        return timeduration;
    }


    /**
     * Formats a plain digit string as a rupee amount using Indian grouping. Null gives an empty
     * string.
     */
    public String priceConversion(String price) {
        String finalprice = "";
        if (price != null) {
            // Removes all whitespace first, so "12 345" is treated as the five-character "12345".
            String s = price.replaceAll("\\s", "");
            // Four and five digits get a thousands comma: "2500" becomes "₹ 2,500" and "12345"
            // becomes "₹ 12,345".
            if (s.length() == 4) {
                finalprice = "\u20B9 " + s.charAt(0) + "," + s.substring(1, 4);
            } else if (s.length() == 5) {
                finalprice = "\u20B9 " + s.substring(0, 2) + "," + s.substring(2, 5);
            } else if (s.length() == 6) {
                // Six and seven digits become lakhs with one decimal digit that is cut off, not
                // rounded: "250000" gives "₹ 2.5 Lacs" and "199999" gives "₹ 1.9 Lacs".
                finalprice = "\u20B9 " + s.charAt(0) + "." + s.charAt(1) + " Lacs";
            } else if (s.length() == 7) {
                finalprice = "\u20B9 " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Lacs";
            } else if (s.length() == 8) {
                // Eight and nine digits become crores in the same way: "12500000" gives "₹ 1.2
                // Crore".
                finalprice = "\u20B9 " + s.charAt(0) + "." + s.charAt(1) + " Crore";
            } else if (s.length() == 9) {
                finalprice = "\u20B9 " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Crore";
            } else {
                // Any other length, such as "500" or ten digits, is shown unformatted after the
                // symbol.
                finalprice = "\u20B9 " + s;
            }

        }
        return finalprice;
    }


    /**
     * Reached only from ShowAdAttribute when the subcategory is "View All Ads". It matches the
     * productsubcat extra case-insensitively against the block names, and a name that matches none
     * shows no attribute block.
     */
    public void SubCatLayoutVisibility() {
        if (productSubCat.equalsIgnoreCase("Electronics Instruments")) {
            ElectonicsInstruments();

        } else if (productSubCat.equalsIgnoreCase("Keyboard Instruments")) {
            KeyboardInstruments();

        } else if (productSubCat.equalsIgnoreCase("Percussion Instruments - Dholak")) {
            PercussionInstuments();

        } else if (productSubCat.equalsIgnoreCase("Strings Instruments - Sitar")) {
            StringInstrumentsSitar();

        } else if (productSubCat.equalsIgnoreCase("Wind Instruments - Flutes")) {
            WindInstruments();

        } else if (productSubCat.equalsIgnoreCase("Innovative Instruments")) {
            InnovativeInstruments();

        } else if (productSubCat.equalsIgnoreCase("Other Musical Instruments")) {
            OtherMusicalInstruments();
        }
    }

    /**
     * Wires the call button to the confirmation dialog; the number is read only when the dialog
     * opens.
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
     * Asks before dialing. The heading shows the number with a "+91 " prefix, but the dial URI
     * uses the bare number, and before the details load that number is empty.
     */
    protected void CallDialog() {
        final Dialog dialog = new Dialog(ProductDetailMusicInstrument.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_confirmation);
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        TextView Heading = (TextView) dialog.findViewById(R.id.mobile_Call);
        Heading.setTypeface(typefaceBold);
        String mobileno = "+91 " + productAdSellerMobileNumber;
        Heading.setText(mobileno);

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
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed and no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + productAdSellerMobileNumber));
                startActivity(callIntent);

            }
        });
        dialog.show();
    }


    /**
     * Builds the public listing URL from the headline and id. For example, "A - B" becomes
     * "A---B", then "a---b", and the three-dash rule makes it "a-b", giving url + "/a-b/z-" + id.
     * The headline must not be null; an empty headline gives url + "//z-" + id.
     */
    public String imageUrlshare(String str_headline, String Adid) {
        String strheadline = str_headline.replaceAll("\\s", "-").toLowerCase().replaceAll("[^\\w\\s]", "-").replaceAll("\\---", "-").replace("\\--", "-");
        return AppConstant.url + "/" + strheadline + "/z-" + Adid;


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume sends another screen-view hit under the screen name set here.
        mTracker.setScreenName("Zamroo_home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    /**
     * Gives the four share icons the same handler: if the target app's package is installed, a
     * plain-text ACTION_SEND limited to that package carries the link; if not, ShareAppInfo
     * explains that the app is missing. The link is built at tap time, so it uses whatever
     * headline has loaded so far.
     */
    public void sharelisting() {


        fbshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Boolean isinstall = isPackageInstalled("com.facebook.katana", getApplicationContext());
                if (isinstall) {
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

        twitershare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Boolean isinstall = isPackageInstalled("com.twitter.android", getApplicationContext());

                if (isinstall) {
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

        googleshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Boolean isinstall = isPackageInstalled("com.google.android.apps.plus", getApplicationContext());
                if (isinstall) {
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

        whatsappshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Boolean isinstall = isPackageInstalled("com.whatsapp", getApplicationContext());
                if (isinstall) {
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
     * Detects an installed package by asking for its info; NameNotFoundException means it is
     * absent and yields false.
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
     * Shows a one-button dialog with the given icon and "<name> App Not Installed"; OK only
     * cancels it.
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
        String text = strheading + " App Not Installed";
        Heading.setText(text);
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


    /**
     * Requests an ad for the detail ad view with a default request.
     */
    private void AdsBanner() {
        AdView adView = (AdView) this.findViewById(R.id.addetailView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Hides the posted-by row when the seller type is the "Not mentioned" placeholder; visibility
     * is only ever set to GONE here, never back to VISIBLE. The six methods below repeat this for
     * their own row ids.
     */
    public void rltvldelecrtonicInstrument() {
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvelectronicsInstument_postedby);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_ElectonicsInstruments);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvldkeyboardInstrument() {
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvkeyboardInstument_postedby);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_KeyboardInstruments);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvldpercussionInstrument() {
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvpercussionInstument_postedby);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_PercussionInstuments);
        txtSellerType.setTypeface(typefaceSemibold);

    }

    public void rltvldstringInstrument() {
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvstringInstument_postedby);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_StringInstrumentsSitar);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvldwindInstrument() {
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvwindInstument_postedby);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_WindInstruments);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvldinnovativeInstrument() {
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvinnovativeInstument_postedby);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_InnovativeInstruments);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvldotherInstrument() {
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvotherInstument_postedby);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_OtherMusicalInstruments);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * Sends a like for the viewer and the intent's product id; the callback receives the server's
     * like count as a string.
     */
    private void addProductToLike() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallWebServiceAsyncTask(ProductDetailMusicInstrument.this, AppConstant.addToLike, jsonObject, new SetLikeCount() {
            @Override
            public void setNumberOfLikes(String likes) {
                // A null count leaves both labels as they were. Any count other than "0" adds the
                // thumbs-up icon, which is never removed here.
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

    /**
     * Builds the rate-seller dialog. The star listener stores its value in ratingValue, and Submit
     * sends the typed title and comments with that value.
     */
    private void showRatingBarAlert() {
        android.support.v7.app.AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);

        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);
        final EditText title = (EditText) dialogView.findViewById(R.id.rating_title);
        final EditText comments = (EditText) dialogView.findViewById(R.id.comments);
        SimpleRatingBar ratingBar = (SimpleRatingBar) dialogView.findViewById(R.id.product_rating);
        Button submitRatingBtn = (Button) dialogView.findViewById(R.id.rating_submit);
        final android.support.v7.app.AlertDialog alertDialog = alertBuilder.create();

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
                    // Mobile, email and name come from the seller fields parsed by ShowDetailAd,
                    // while the user id is the viewer's.
                    jsonObject.put(AppConstant.mobile_no, user_mobile);
                    jsonObject.put(AppConstant.userId, user_id);
                    jsonObject.put(AppConstant.ranking_score, ratingValue);
                    jsonObject.put(AppConstant.title, titleValue);
                    jsonObject.put(AppConstant.comments, commentsValue);
                    jsonObject.put(AppConstant.email, user_email);
                    jsonObject.put(AppConstant.name, user_name);
                    new CallWebServiceAsyncTask(ProductDetailMusicInstrument.this,
                            AppConstant.userRanking, jsonObject).execute();
                    // The dialog closes only after the request has started; a JSONException skips
                    // the dismiss and leaves it open.
                    alertDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Runs only once ShowDetailAd has filled a non-empty sellerId. The reply sets the count and
     * stars, for example a count of 12 and a score of "3.5" show "(12)" and 3.5 stars, and then
     * triggers checkUserWishList. The callback expects at least one entry in the ranking list.
     */
    private void getUserRanking() {

        if (sellerId != null && !sellerId.equals("")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AppConstant.userId, sellerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new CallWebServiceAsyncTask(ProductDetailMusicInstrument.this,
                    AppConstant.getUserRanking, jsonObject, new SetRanking() {
                @Override
                public void setUserRankingValue(UserRanking userRanking) {
                    rate_count.setText("(" + userRanking.getRankingScore().get(0).getUserCount() + ")");
                    if (userRanking.getRankingScore().get(0).getRankingScore() != null) {
                        ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
                    }
                    checkUserWishList();
                }
            }).execute();
        }
    }


    /**
     * Sends the viewer id and productAdId under the given method name; there is no callback, so
     * the local toggle in onClick is never corrected from the reply.
     */
    private void manageFavourite(String method_name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(ProductDetailMusicInstrument.this, method_name, jsonObject).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server whether the viewer has wish-listed productAdId. A true reply sets the flag
     * and turns the heart red; only the heart changes, and the label keeps its text.
     */
    private void checkUserWishList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(ProductDetailMusicInstrument.this,
                    AppConstant.checkUserWishListProduct, jsonObject, new SetWishList() {
                @Override
                public void setIsAddedToWishList(boolean isAddedToWishList) {
                    isAddToWishList = isAddedToWishList;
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
     * Fetches the image list for the product and builds one URL per entry with Util.imageUrl from
     * the category extras.
     */
    public class getImage extends AsyncTask<String, String, String> {
        String jsonurl;


        public getImage(String url) {
            super();
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                JSONParser jParser = new JSONParser();
                // If the fetch fails, json stays null, the next block throws and is caught, and
                // the pager later gets an empty list.
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {

                images = json.getJSONArray("images");
                for (int i = 0; i < images.length(); i++) {
                    JSONObject c = images.getJSONObject(i);
                    // optString yields an empty name when an entry has no "image" key, and that
                    // empty name is still turned into a URL.
                    String imageName = c.optString("image");
                    String bindUrl = Util.imageUrl(pCategory, pSubcategory, imageName);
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
            // Hides the progress bar as soon as the images are in, whatever the counter says.
            bar.setVisibility(View.GONE);
            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailMusicInstrument.this, Arrayimgeurl);
            mViewPager.setAdapter(mCustomPagerAdapter);

            CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
            // The indicator tracks the pager's pages, with radius 7 and a dark fill for the
            // current page.
            mIndicator.setRadius(7);
            mIndicator.setFillColor(Color.parseColor("#223144"));
            mIndicator.setViewPager(mViewPager);

            // Counts this task as finished; the third completion among the three loaders hides the
            // bar.
            synchronized (this) {
                counter++;
                if (counter == 3) {
                    bar.setVisibility(View.GONE);

                }
            }
        }
    }

    /**
     * Number of finished loading tasks. Only the loaders' onPostExecute methods touch it, and
     * those run on the main thread; a value of 3 means all three requests have ended.
     */
    private int counter = 0;

    /**
     * Loads the product details into activity fields, then fills the headline, description, price,
     * seller and location views and starts the ranking and map calls.
     */
    public class ShowDetailAd extends AsyncTask<String, String, String> {
        String jsonurl;
        JSONObject json;

        public ShowDetailAd(String url) {
            super();
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {

                // Only the first element of product_data is read.
                product_data = json.getJSONArray("product_data");
                JSONObject c = product_data.getJSONObject(0);
                // optString gives "" for missing keys and lets parsing continue, whereas the
                // getString calls below throw on a missing key.
                productAdHeading = c.optString("product_name");
                productAdDescription = c.optString("product_description");
                productAdPrice = c.optString("price");
                productAdPriceSelect = c.optString("price_cat");
                productAdPostTiming = c.optString("date_modified");
                productAdCity = c.optString("city");
                productAdId = c.optString("product_id");

                // A missing key here throws, the catch takes over, and every later assignment in
                // this block, including seller name, mobile number and email, keeps its previous
                // value.
                profile_image = c.getString("profile_image");
                user_name = c.getString("first_name");
                sellerId = c.getString(AppConstant.userId);
                user_mobile = c.getString(AppConstant.mobile_no);
                user_email = c.getString(AppConstant.user_email);


                productAdSellerName = c.optString("first_name");
                productAdSellerMobileNumber = c.optString("mobile_no");


                productAdCategoryName = c.optString("category_name");
                productAdSubCategoryName = c.optString("sub_cat_name");

                SellerEmail = c.optString("user_email");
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
            // Starts the map fetch, which shows a blocking progress dialog unless the city is
            // empty.
            showLocationNameOnMap(productAdCity, ProductDetailMusicInstrument.this);
            // Loads the seller photo from the profile-image base URL, with the default avatar both
            // while loading and on error.
            Picasso.with(ProductDetailMusicInstrument.this)
                    .load(AppConstant.profile_images + profile_image)
                    .placeholder(getResources().getDrawable(R.drawable.profile_image))
                    .error(getResources().getDrawable(R.drawable.profile_image))
                    .into(user_image_view);
            getUserRanking();
            productHeadlineValue.setText(productAdHeading);
            if (productAdDescription != null) {
                // Html.fromHtml removes the markup. When the text spans more than one line, it is
                // collapsed to three lines with a "Read more.." toggle.
                productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
                if (productdscrptnValue.getLineCount() > 1) {
                    Util.makeTextViewResizable(productdscrptnValue, 3, "Read more..", true);
                }
            }
            locationValue.setText(productAdCity);
            productsellerName.setText(productAdSellerName);
            // An unparseable or missing date makes DateConversion return null, which leaves the
            // time label empty.
            posttimeValue.setText(DateConversion(productAdPostTiming));
            priceValue.setText(priceConversion(productAdPrice));
            // Code 6 adds "(fixed price)", 2 adds "(Negotiable)", and 3 hides the note and
            // replaces the price with "Pls Call".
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

    /**
     * Reads the product attributes to get the seller type, then shows the attribute block that
     * matches the subcategory extra.
     */
    public class ShowAdAttribute extends AsyncTask<String, String, String> {
        String jsonurl;
        JSONObject json;

        public ShowAdAttribute(String url) {
            super();
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {

                // Assigns the activity's c, which the edit bar later passes to its dialog.
                c = json.getJSONObject("product_data_attributes");
                // A missing "Seller Type" key stores the placeholder that makes the posted-by rows
                // hide. If parsing fails earlier, atrSellerType stays "" and the row stays visible
                // with no text.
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


            // The subCategory extra picks the block case-insensitively; "View All Ads" defers to
            // the product's own subcategory through SubCatLayoutVisibility.
            if (subcatogory.equalsIgnoreCase("Electronics Instruments")) {
                ElectonicsInstruments();
            } else if (subcatogory.equalsIgnoreCase("Keyboard Instruments")) {
                KeyboardInstruments();
            } else if (subcatogory.equalsIgnoreCase("Percussion Instruments - Dholak")) {
                PercussionInstuments();
            } else if (subcatogory.equalsIgnoreCase("String Instruments - Sitar")) {
                StringInstrumentsSitar();
            } else if (subcatogory.equalsIgnoreCase("Wind Instruments - Flutes")) {
                WindInstruments();
            } else if (subcatogory.equalsIgnoreCase("Innovative Instruments")) {
                InnovativeInstruments();
            } else if (subcatogory.equalsIgnoreCase("Other Musical Instruments")) {
                OtherMusicalInstruments();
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
     * Loads a static map image centered on the city into mapImage. A null or empty city returns
     * before any dialog or request.
     */
    private void showLocationNameOnMap(String city, Context context) throws SecurityException {
        if (city == null || city.isEmpty()) {
            return;
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The width is half the display width and the height is fixed at 180. For example, a 1080
        // px wide display requests size=540x180 with scale=2, so the service returns an image at
        // twice those pixel dimensions.
        int width = display.getWidth() / 2;
        int height = 180;

        // city is encoded so names with spaces or symbols still form a valid URL
        final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(city) + "&zoom=14&size=" + width + "x" + height + "&scale=2&key=" + context.getString(R.string.map_api_key);

        // The progress dialog is shown before the fetch starts and is dismissed in onPostExecute
        // whether or not a bitmap arrived.
        ProgressDialog progressDialog = ProgressDialog.show(context, "", "Loading...", false);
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

                    // Performs a blocking GET on the background thread. BitmapFactory.decodeStream
                    // returns null for a body it cannot decode, such as an error page.
                    HttpResponse response = httpclient.execute(request);
                    InputStream in = response.getEntity().getContent();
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
                // A null bitmap, from a failed request or an undecodable body, leaves the map view
                // unchanged.
                if (bmp != null) {
                    mapImage.setImageBitmap(bmp);
                }
            }
        };
        // execute() queues this on AsyncTask's serial executor, unlike the three loaders, which
        // use the thread pool.
        setImageFromUrl.execute();
    }
}
