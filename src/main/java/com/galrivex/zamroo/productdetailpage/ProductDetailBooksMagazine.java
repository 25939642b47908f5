/*
 * Shows one listing's detail page, with attribute sections for Books, CD's & DVD's or Stationary.
 * onCreate binds the views and listeners, then starts three parallel background fetches for the
 * product record, its attributes and its images, each keyed by the "product_id" extra. Each fetch
 * parses JSON into activity fields on a worker thread and fills views in onPostExecute, bumping a
 * shared counter so the progress bar can hide once all three have reported. The product record
 * chains further calls: the static map image, the seller's ranking and, from the ranking callback,
 * the wish list check. The call, share, like, rate and wish list handlers read those fields at tap
 * time, so they act on whatever has loaded by then.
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
 * Views registered with setOnClickListener(this) are routed to onClick below, which dispatches on
 * view id; the remaining views get their own anonymous listeners.
 */
public class ProductDetailBooksMagazine extends AppCompatActivity implements View.OnClickListener {
    TextView sharelisting, call, sms, email, txtproductdscrptn, productdscrptnValue, productseller, productsellerName,userName,rate_count,product_like_count
            , adId, AdIdValue, reportAd, txtsafetytips,
            txtsafetytips1, txtsafetytips2, txtsafetytips3, txtmoresafetytips, posttimeValue, priceValue, locationValue;

    TextView productHeadlineValue, priceSlct, textActionBar, num_of_user_liked,addWishListText;

    TextView conditionBooks, TypeBooks, SellertypeBooks, sellertype;
    TextView conditionCdDvd,TypeCdDvd,SellertypeCdDvd;
    TextView TypeStationary,conditionStationary,SellertypeStationary;

    ImageView imgpre, favoriteselect, imgFavourite,googleshare,fbshare,shareImage,twitershare,whatsappshare;

    RelativeLayout rltvCall, rltvSafety, rltvBanner, rltvSms, rltvActionBar, rltvEmail,
            banner, thumbs_up,rate_seller;

    LinearLayout layoutBooks, layoutCdDvd, layoutStationary,rltvSellerType,rltvCondition,rltvType,addToWishList;

    CustomPagerAdapter mCustomPagerAdapter;
    ViewPager mViewPager;
    GoogleMap map;
    ImageView mapImage;

    /**
     * c holds the product_data_attributes object once ShowAdAttribute has run, and the edit
     * button's dialog reads it together with product_data. json is also the field getImage writes,
     * because that task declares no json of its own.
     */
    JSONObject json, c;
    /**
     * product_data is set by ShowDetailAd and images by getImage, both on worker threads; each
     * stays null until its task gets a response containing that key.
     */
    JSONArray product_data,images;

    /**
     * These start as empty strings and are overwritten by ShowDetailAd, so handlers tapped before
     * that task finishes (call, share, wish list) see empty values.
     */
    String productAdCategoryName = "", productAdSubCategoryName = "", productAdHeading = "",
            productAdPrice = "", productAdCity = "", productAdPostTiming = "", productAdDescription = ""
            , productAdId = "", productAdSellerName = "", productAdSellerMobileNumber = "";
    /**
     * Filled by ShowAdAttribute; a key absent from the response becomes the placeholder "Not
     * mentioned", which the rltvlId methods use to hide that row.
     */
    String atrSellerType = "", atrCondition = "", atrType = "";
    String productAdPriceSelect = "";
    String SellerEmail = "";
    /**
     * Image URLs appended by getImage in response order and handed to the pager adapter, one page
     * per entry.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<>();
    String productId = "";
    String deviceId="";
    ProgressBar bar;
    Typeface typeface, typefaceSemibold,typefaceBold;
    /**
     * subcatogory comes from the "subCategory" extra and picks the attribute layout; productSubCat
     * is the fallback consulted when that extra is "View All Ads".
     */
    String subcatogory = "", productSubCat = "";
    /**
     * Both are passed to Util.imageUrl for every image URL; pSubcategory reads the same
     * "productsubcat" extra as productSubCat.
     */
    String pCategory = "", pSubcategory = "";
    TextView txtCondition, txtType, txtSellerType;
    ScrollView scrl;

    /// database object
    Zamroodatabase database;

    String Imageexist="";
    CircleImageView user_image_view;
    SimpleRatingBar ratingBar;
    /**
     * Seller details read by ShowDetailAd: sellerId gates the ranking lookup and, with user_name
     * and profile_image, is passed on to the profile and likes screens.
     */
    String category="",subCategory = "",profile_image = "",user_name = "",sellerId = "";
    /**
     * user_id is the logged-in user looked up by device id in onCreate; user_email and user_mobile
     * are read from the product record and sent with a rating.
     */
    String user_id = "", user_email="", user_mobile="";
    /**
     * Whether the listing is on the user's wish list; checkUserWishList sets it from the server
     * and each wish list tap flips it.
     */
    boolean isAddToWishList = false;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fonts are loaded before any view setup because almost every view below gets one of
        // these three faces.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(),"OpenSans-Bold.ttf");
        setContentView(R.layout.product_detail_booksmagazine);

        // Coloring the status bar needs API 21 and the flag that lets the window draw system bar
        // backgrounds; older versions keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }
        AdsBanner();

        TextView edit_tv = (TextView) findViewById(R.id.edit_tv);
        edit_tv.setTypeface(typefaceSemibold);
        // The edit bar appears only when the caller passes a "from" extra; any non-null value
        // counts.
        String from = getIntent().getStringExtra("from");
        RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
        if(from != null){
            edit_bottom_rl.setVisibility(View.VISIBLE);
            // The lambda reads c and product_data when tapped, not when it is created, so it gets
            // whatever the attribute and detail tasks have stored by then, or null before they
            // finish.
            edit_bottom_rl.setOnClickListener(v -> {
                Util.showDialog(ProductDetailBooksMagazine.this,c,product_data);
            });
        }
        else{
            edit_bottom_rl.setVisibility(View.GONE);
        }

        mapImage =(ImageView) findViewById(R.id.map);
        product_like_count = (TextView)findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);
        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
        ratingBar.setStarBorderWidth(1f);
        ratingBar.setEnabled(false);
        thumbs_up = (RelativeLayout)findViewById(R.id.thumbs_up_rltv);
        thumbs_up.setOnClickListener(this);
        num_of_user_liked = (TextView)findViewById(R.id.no_of_user_who_liked);
        rate_seller = (RelativeLayout)findViewById(R.id.rate_seller);
        rate_seller.setOnClickListener(this);
        user_image_view = (CircleImageView)findViewById(R.id.profile_image);
        user_image_view.setOnClickListener(this);
        userName = (TextView)findViewById(R.id.user_name_text);
        rate_count = (TextView)findViewById(R.id.rate_count);
        addToWishList = (LinearLayout)findViewById(R.id.add_to_wish_list);
        addToWishList.setOnClickListener(this);
        TextView rateSeller = (TextView)findViewById(R.id.rate_seller_txt);
        rateSeller.setTypeface(typeface);
        addWishListText = (TextView)findViewById(R.id.add_to_wish_list_txt);
        addWishListText.setTypeface(typeface);

        subcatogory = getIntent().getStringExtra("subCategory");
        productSubCat = getIntent().getStringExtra("productsubcat");

        pCategory = getIntent().getStringExtra("productcat");
        pSubcategory = getIntent().getStringExtra("productsubcat");

        bar = (ProgressBar) findViewById(R.id.progressBar_detalBooksMagazines);
        // The bar stays visible until the loading tasks report back in their onPostExecute steps.
        bar.setVisibility(View.VISIBLE);

        database = new Zamroodatabase(this);
        // The ANDROID_ID is the key for the local database lookup of the logged-in user id, which
        // the like, rating and wish list requests all send.
        deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        productId = getIntent().getStringExtra("product_id");
        user_id = database.getuserLoginId(deviceId);

        // The listing is recorded as recently viewed as soon as the page opens, before and apart
        // from the detail fetch.
        Util.callAddRecentlyView(getApplicationContext(),productId,user_id);

        fbshare=(ImageView)findViewById(R.id.share_fb);
        whatsappshare=(ImageView)findViewById(R.id.share_whatsapp);
        twitershare = (ImageView)findViewById(R.id.share_twitter);
        googleshare = (ImageView)findViewById(R.id.share_google);

        productHeadlineValue = (TextView) findViewById(R.id.product_title_BooksMagazines);
        productHeadlineValue.setTypeface(typefaceSemibold);
        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_BooksMagazines);
        textActionBar.setTypeface(typeface);
        product_like_count = (TextView)findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);
        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
        ratingBar.setStarBorderWidth(1f);
        ratingBar.setEnabled(false);
        thumbs_up = (RelativeLayout)findViewById(R.id.thumbs_up_rltv);
        thumbs_up.setOnClickListener(this);
        num_of_user_liked = (TextView)findViewById(R.id.no_of_user_who_liked);
        rate_seller = (RelativeLayout)findViewById(R.id.rate_seller);
        rate_seller.setOnClickListener(this);
        user_image_view = (CircleImageView)findViewById(R.id.profile_image);
        user_image_view.setOnClickListener(this);
        userName = (TextView)findViewById(R.id.user_name_text);
        rate_count = (TextView)findViewById(R.id.rate_count);
        rate_count.setTypeface(typefaceSemibold);
        addToWishList = (LinearLayout)findViewById(R.id.add_to_wish_list);
        addToWishList.setOnClickListener(this);

        shareImage = (ImageView) findViewById(R.id.share_image_BooksMagzine);
        shareImage.setOnClickListener(this);

        // Only installs the call button listener; the phone number itself is read when the dialog
        // opens.
        makecall();

        Imageexist = getIntent().getStringExtra("isexist");
        banner=(RelativeLayout)findViewById(R.id.rltvbanner_books);
        // A "false" extra in any letter case hides the image banner and enlarges the headline to
        // 20 sp; any other value shows the banner.
        if(Imageexist.equalsIgnoreCase("false")){
            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);
        } else{
            banner.setVisibility(View.VISIBLE);
        }


        imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_BooksMagazines);
        imgpre.setOnClickListener(this);
        imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_BooksMagazines);
        imgFavourite.setOnClickListener(this);
        posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_BooksMagazines);
        posttimeValue.setTypeface(typeface);
        priceValue = (TextView) findViewById(R.id.product_detail_price_BooksMagazines);
        priceValue.setTypeface(typefaceBold);
        priceSlct = (TextView) findViewById(R.id.priceselect_BooksMagazines);
        priceSlct.setTypeface(typeface);
        locationValue = (TextView) findViewById(R.id.product_detail_location_BooksMagazines);
        locationValue.setTypeface(typeface);
        txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_BooksMagazines);
        txtproductdscrptn.setTypeface(typeface);
        productdscrptnValue = (TextView) findViewById(R.id.product_description_BooksMagazines);
        productdscrptnValue.setTypeface(typeface);
        productseller = (TextView) findViewById(R.id.product_detail_seller_BooksMagazines);
        productseller.setTypeface(typeface);
        productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_BooksMagazines);
        productsellerName.setTypeface(typeface);
        adId = (TextView) findViewById(R.id.product_detail_adId_BooksMagazines);
        adId.setTypeface(typeface);
        AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_BooksMagazines);
        AdIdValue.setTypeface(typeface);
        reportAd = (TextView) findViewById(R.id.productDetail_reportAd_BooksMagazines);
        reportAd.setTypeface(typeface);

        txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_BooksMagazines);
        txtsafetytips.setTypeface(typefaceBold);
        txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_BooksMagazines);
        txtsafetytips1.setTypeface(typeface);
        txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_BooksMagazines);
        txtsafetytips2.setTypeface(typeface);
        txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_BooksMagazines);
        txtsafetytips3.setTypeface(typeface);
        txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_BooksMagazines);
        txtmoresafetytips.setTypeface(typeface);
        sharelisting = (TextView) findViewById(R.id.txt_shareListing_BooksMagazines);
        sharelisting.setTypeface(typeface);

        rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_BooksMagazines);
        rltvSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the safety tips page in the in-app Web screen, built from the base URL
                // plus the tips path, with the title shown in its action bar.
                Intent i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url + AppConstant.safety_tips_url);
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);
            }
        });
        reportAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ReportAd receives the intent's product id under the key "pid".
                Intent i = new Intent(getApplicationContext(), ReportAd.class);
                i.putExtra("pid", productId);
                startActivity(i);

            }
        });


        call = (TextView) findViewById(R.id.text_call);
        call.setTypeface(typeface);
        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_BooksMagazines);

        // These three tasks run in parallel. They finish in any order, and the progress counter in
        // each onPostExecute is what tracks them.
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new getImage(AppConstant.url + AppConstant.get_image_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_BooksMagazines);
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_BooksMagazines);
        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_BooksMagazines);


        // parallax effect: banner moves slower than the scroll
        scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrl.getScrollY();
                // Example: at scrollY 400 the banner is pushed down 300 px, so on screen it rises
                // only 100 px, a quarter of the scroll distance.
                rltvBanner.setTranslationY((float) (scrollY * 0.75));
            }
        });

        // Wires the four social share icons; each builds its link from productAdHeading when
        // tapped.
        sharelisting();
        Util.setConnectedSocialAccountImage(this);

    }
    /**
     * Shows the Books section and fills its three value views from the atr fields, then lets
     * rltvlIdbooks hide rows left as "Not mentioned". It depends on ShowAdAttribute's background
     * step having set those fields, which is why it is only reached from that task's
     * onPostExecute.
     */
    public void Books() {

        layoutBooks = (LinearLayout) findViewById(R.id.layout_Books);
        layoutBooks.setVisibility(View.VISIBLE);


        conditionBooks = (TextView) findViewById(R.id.condition_Books);
        conditionBooks.setTypeface(typefaceSemibold);
        conditionBooks.setText(atrCondition);

        TypeBooks = (TextView) findViewById(R.id.Type_Books);
        TypeBooks.setTypeface(typefaceSemibold);
        TypeBooks.setText(atrType);

        SellertypeBooks = (TextView) findViewById(R.id.SellerType_Books);
        SellertypeBooks.setTypeface(typefaceSemibold);
        SellertypeBooks.setText(atrSellerType);

        rltvlIdbooks();
    }
    /**
     * Same steps as Books() against the CD and DVD views and their row helper.
     */
    public void CdDvd() {


        layoutCdDvd = (LinearLayout) findViewById(R.id.layout_CdDvd);
        layoutCdDvd.setVisibility(View.VISIBLE);


        conditionCdDvd = (TextView) findViewById(R.id.condition_CdDvd);
        conditionCdDvd.setTypeface(typefaceSemibold);
        conditionCdDvd.setText(atrCondition);

        TypeCdDvd = (TextView) findViewById(R.id.Type_CdDvd);
        TypeCdDvd.setTypeface(typefaceSemibold);
        TypeCdDvd.setText(atrType);

        SellertypeCdDvd = (TextView) findViewById(R.id.SellerType_CdDvd);
        SellertypeCdDvd.setTypeface(typefaceSemibold);
        SellertypeCdDvd.setText(atrSellerType);

        rltvlIdcddvd();
    }
    /**
     * Same steps as Books() against the Stationary views and their row helper.
     */
    public void Stationary() {

        layoutStationary = (LinearLayout) findViewById(R.id.layout_Stationary);
        layoutStationary.setVisibility(View.VISIBLE);


        conditionStationary = (TextView) findViewById(R.id.condition_Stationary);
        conditionStationary.setTypeface(typefaceSemibold);
        conditionStationary.setText(atrCondition);

        TypeStationary = (TextView) findViewById(R.id.Type_Stationary);
        TypeStationary.setTypeface(typefaceSemibold);
        TypeStationary.setText(atrType);

        SellertypeStationary = (TextView) findViewById(R.id.SellerType_Stationary);
        SellertypeStationary.setTypeface(typefaceSemibold);
        SellertypeStationary.setText(atrSellerType);



        rltvlIdStationary();
    }

    @Override
    public void onClick(View v) {
        // Views wired with setOnClickListener(this) arrive here; ids not listed fall to default
        // and do nothing.
        switch (v.getId()){
            case R.id.add_to_wish_list:
                // The flag, label and heart icon flip locally right away; manageFavourite passes
                // no callback, so the UI reflects the tap rather than the server's answer.
                if(!isAddToWishList){
                    isAddToWishList = true;
                    addWishListText.setText("Added");
                    manageFavourite(AppConstant.addToFavourite);
                    imgFavourite.setImageResource(R.drawable.fav_red);
                }
                else{
                    isAddToWishList = false;
                    addWishListText.setText("Add to Wishlist");
                    manageFavourite(AppConstant.removeFromFavourite);
                    imgFavourite.setImageResource(R.drawable.fav_white);
                }

            break;

            case  R.id.imgpre_productDetail_BooksMagazines:
                finish();
                break;

            case R.id.likes_count:
                // Tapping the count sends a like and shows the count the server returns.
                addProductToLike();
                break;

            case R.id.profile_image:
                // Opens the seller's profile with the id, name and image file read by
                // ShowDetailAd; before that task finishes these are empty strings.
                Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra(AppConstant.userId,sellerId);
                intent.putExtra(AppConstant.name,user_name);
                intent.putExtra(AppConstant.seller_image_url,profile_image);
                startActivity(intent);
                break;
            case R.id.rate_seller:
                showRatingBarAlert();
                break;

            case R.id.share_image_BooksMagzine:
                // Generic share sheet carrying the listing link from imageUrlshare;
                // FLAG_ACTIVITY_NEW_DOCUMENT lets the chosen target open as its own entry in
                // recents.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                share.putExtra(Intent.EXTRA_SUBJECT, "share product link");
                share.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                startActivity(Intent.createChooser(share, "Share link!"));
                break;

            case R.id.thumbs_up_rltv:
                // The likes list gets productAdId from the server response, while addProductToLike
                // sends the intent's productId.
                Intent like_intent = new Intent(this, ProductLikesListActivity.class);
                like_intent.putExtra(AppConstant.product_id,productAdId);
                like_intent.putExtra(AppConstant.userId,sellerId);
                startActivity(like_intent);
                break;

            default:
                break;
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative age against the device clock in the
     * default time zone. Months count as 30 days and years as 12 such months, so 360 days. Returns
     * null when the input is null or cannot be parsed.
     */
    public String DateConversion(String datetime) {
        Calendar c = Calendar.getInstance();
        String timeduration = null;

        // The current time goes through format and parse so both dates have second precision; the
        // milliseconds of now are dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = sdf.format(c.getTime());

        /*formatting the dates in same format*/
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
            long diffHour = diffMin / (60);
            long diffDay = diffHour / (24);
            long diffMonth = diffDay / (30);
            long diffYear = diffMonth / (12);

            // The checks run smallest unit first and each later match overwrites timeduration, so
            // the largest applicable unit wins. Example: 90 minutes gives diffHour 1, so "1 hour
            // ago"; 45 days gives diffMonth 1, so "1 Month ago"; 400 days gives diffYear 1, so "1
            // Year ago". A future timestamp gives a negative diffMin and lands on "just now".
            if (diffMin < 10) {
                timeduration = "just now";

            }
            // & on booleans evaluates both sides but yields the same result as &&.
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
     * Formats a price by digit count with lakh and crore units after removing all whitespace.
     * Examples: "1500" gives "₹ 1,500", "25000" gives "₹ 25,000", "150000" gives "₹ 1.5 Lacs",
     * "1250000" gives "₹ 12.5 Lacs", "12345678" gives "₹ 1.2 Crore". Lengths of 3 or less, or 10
     * and more, appear unchanged after the symbol; null returns an empty string.
     */
    public String priceConversion(String price) {
        String finalprice = "";

        if (price != null) {
            String s = price.replaceAll("\\s", "");

            if (s.length() == 4) {
                finalprice = "₹ " + s.charAt(0) + "," + s.substring(1, 4);
            } else if (s.length() == 5) {
                finalprice = "₹ " + s.substring(0, 2) + "," + s.substring(2, 5);
            } else if (s.length() == 6) {
                // Only the next digit after the point is kept, without rounding: "199999" shows as
                // "₹ 1.9 Lacs".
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
     * Fetches the listing's attribute map, copies Condition, Seller Type and Type into the atr
     * fields on the worker thread, then shows the matching section on the main thread.
     */
    public class ShowAdAttribute extends AsyncTask<String, String, String> {

        String jsonurl;
        JSONObject json;
        public ShowAdAttribute(String url) {
            jsonurl = url;
        }

        protected String doInBackground(String... args) {

            try {
                JSONParser jParser = new JSONParser();
                // A failed fetch only logs here; json stays null, so the first access in the next
                // block throws and the atr fields keep their previous values.
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {

                e.printStackTrace();
            }

            try {

                // This assigns the activity-level c, not a local, so the edit dialog set up in
                // onCreate sees this object.
                c = json.getJSONObject("product_data_attributes");
                if (c.has("Condition")) {
                    atrCondition = c.optString("Condition");
                } else {
                    atrCondition = "Not mentioned";
                }

                if (c.has("Seller Type")) {

                    atrSellerType = c.getString("Seller Type");
                } else {
                    atrSellerType = "Not mentioned";
                }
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

            // The section is chosen by an exact, case-insensitive match on the "subCategory"
            // extra; a value matching none of the four leaves every attribute section as laid out.
            if (subcatogory.equalsIgnoreCase("Books")) {

                Books();
            }

            else if (subcatogory.equalsIgnoreCase("CD's & DVD's")) {

                CdDvd();
            }

            else if (subcatogory.equalsIgnoreCase("Stationary")) {

                Stationary();
            }
            else if(subcatogory.equalsIgnoreCase("View All Ads")){
                // When the caller listed all ads, the product's own subcategory extra decides
                // instead.
                SubCatLayoutVisibility();
            }

            // onPostExecute runs on the main thread for all three tasks, so the increments happen
            // one at a time and the third to finish hides the progress bar.
            synchronized (this) {
                counter++;
                if (counter == 3) {

                    bar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same dispatch as ShowAdAttribute but on productSubCat, with its own spellings: the CD case
     * matches "CDs and  DVDs" with two spaces.
     */
    public void SubCatLayoutVisibility() {
        if (productSubCat.equalsIgnoreCase("Books")) {

            Books();
        } else if (productSubCat.equalsIgnoreCase("CDs and  DVDs")) {

            CdDvd();
        } else if (productSubCat.equalsIgnoreCase("Stationary")) {

            Stationary();
        }
    }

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
     * Confirms before dialing: the dialog shows the seller's number with a "+91 " prefix, and Yes
     * opens the dialer with the bare number through ACTION_DIAL, which needs no call permission
     * and leaves the user to press call.
     */
    protected void CallDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_confirmation);
        Typeface typefaceBold = Typeface.createFromAsset(this.getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);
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

                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + productAdSellerMobileNumber));
                startActivity(callIntent);

            }
        });
        dialog.show();
    }


    /**
     * Builds the public listing link from the headline and id. Whitespace and every non-word
     * character become "-", with lowercasing in between, then each run of three dashes collapses
     * to one. Example: "Old Books - Set!" becomes "old-books-set-", so the link ends in
     * "/old-books-set-/z-" plus the id. All callers pass productAdHeading, which starts as "" and
     * is only set through optString.
     */
    public String imageUrlshare(String str_headline, String Adid) {
        String strheadline = str_headline.replaceAll("\\s", "-").toLowerCase().replaceAll("[^\\w\\s]", "-")
                .replaceAll("\\---", "-").replace("\\--", "-");
        return AppConstant.url + "/" + strheadline + "/z-" + Adid;
    }


    /**
     * Each icon sends a plain-text ACTION_SEND straight to one app package; when that package is
     * missing, ShareAppInfo shows a notice instead of the chooser.
     */
    public void sharelisting() {
        fbshare.setOnClickListener(new View.OnClickListener() {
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
        twitershare.setOnClickListener(new View.OnClickListener() {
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

        googleshare.setOnClickListener(new View.OnClickListener() {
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


        whatsappshare.setOnClickListener(new View.OnClickListener() {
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
     * Asks PackageManager for the package, and a NameNotFoundException means it is not installed;
     * the returned info is discarded.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Modal notice with the service's icon and "<name> App Not Installed"; OK just cancels it.
     */
    protected void ShareAppInfo(int imgvalue, String strheading) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shareappinfo);
        Typeface typefaceBold = Typeface.createFromAsset(this.getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        ImageView img = (ImageView) dialog.findViewById(R.id.img_dialogShareAppInfo);
        img.setImageResource(imgvalue);
        TextView Heading = (TextView) dialog.findViewById(R.id.txt_msg_dialogShareAppInfo);
        Heading.setText(strheading + " App Not Installed");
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
     * Requests a banner ad with a default AdRequest; onCreate calls it right after setContentView,
     * once the view exists.
     */
    private void AdsBanner() {
        AdView adView = (AdView) findViewById(R.id.addetailView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Looks up the Books rows, hides each whose value stayed "Not mentioned", and gives the row
     * labels the semibold face.
     */
    public void rltvlIdbooks(){
        rltvCondition = (LinearLayout)findViewById(R.id.rltvbooks_condition);
        rltvType = (LinearLayout)findViewById(R.id.rltvbooks_type);
        rltvSellerType = (LinearLayout)findViewById(R.id.rltvbooks_seller);
        if(atrCondition.equalsIgnoreCase("Not mentioned")){
            rltvCondition.setVisibility(View.GONE);
        }
        if(atrType.equalsIgnoreCase("Not mentioned")){
            rltvType.setVisibility(View.GONE);
        }if(atrSellerType.equalsIgnoreCase("Not mentioned")){
            rltvSellerType.setVisibility(View.GONE);
        }

        txtCondition = (TextView)findViewById(R.id.text_condition_Books);
        txtCondition.setTypeface(typefaceSemibold);
        txtType = (TextView)findViewById(R.id.text_Type_Books);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView)findViewById(R.id.text_SellerType_Books);
        txtSellerType.setTypeface(typefaceSemibold);
    }
    /**
     * Same as rltvlIdbooks for the CD and DVD rows.
     */
    public void rltvlIdcddvd(){
        rltvCondition = (LinearLayout)findViewById(R.id.rltvcddvd_condition);
        rltvType = (LinearLayout)findViewById(R.id.rltvcddvd_type);
        rltvSellerType = (LinearLayout)findViewById(R.id.rltvcddvd_seller);
        if(atrCondition.equalsIgnoreCase("Not mentioned")){
            rltvCondition.setVisibility(View.GONE);
        }
        if(atrType.equalsIgnoreCase("Not mentioned")){
            rltvType.setVisibility(View.GONE);
        }if(atrSellerType.equalsIgnoreCase("Not mentioned")){
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView)findViewById(R.id.text_condition_CdDvd);
        txtCondition.setTypeface(typefaceSemibold);
        txtType = (TextView)findViewById(R.id.text_Type_CdDvd);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView)findViewById(R.id.text_SellerType_CdDvd);
        txtSellerType.setTypeface(typefaceSemibold);
    }
    /**
     * Same as rltvlIdbooks for the Stationary rows.
     */
    public void rltvlIdStationary(){
        rltvCondition = (LinearLayout)findViewById(R.id.rltvstationary_condition);
        rltvType = (LinearLayout)findViewById(R.id.rltvstationary_type);
        rltvSellerType = (LinearLayout)findViewById(R.id.rltvstationary_seller);
        if(atrCondition.equalsIgnoreCase("Not mentioned")){
            rltvCondition.setVisibility(View.GONE);
        }
        if(atrType.equalsIgnoreCase("Not mentioned")){
            rltvType.setVisibility(View.GONE);
        }if(atrSellerType.equalsIgnoreCase("Not mentioned")){
            rltvSellerType.setVisibility(View.GONE);
        }

        txtCondition = (TextView)findViewById(R.id.text_condition_Stationary);
        txtCondition.setTypeface(typefaceSemibold);
        txtType = (TextView)findViewById(R.id.text_Type_Stationary);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView)findViewById(R.id.text_SellerType_Stationary);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * method for show number of likes for the product
     */
    private void addProductToLike(){
        // The like request names the logged-in user and the intent's productId.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback writes the returned count to both count views, so "5" shows as "5 Likes"
        // and "5". The thumbs-up icon is added only for a non-zero count, and a null count leaves
        // both views as they were.
        new CallWebServiceAsyncTask(this, AppConstant.addToLike, jsonObject, new SetLikeCount() {
            @Override
            public void setNumberOfLikes(String productLikeCount) {
                if (productLikeCount != null) {
                    product_like_count.setText(productLikeCount+" Likes");
                    product_like_count.setTypeface(typeface);
                    num_of_user_liked.setText(productLikeCount);
                    num_of_user_liked.setTypeface(typeface);
                if(!(productLikeCount.equalsIgnoreCase("0"))) {
                    product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up, 0, 0, 0);
                }
                }
            }
        }).execute();
    }

    /**
     * Collects a star rating, a title and comments in a dialog and posts them to the user ranking
     * service.
     */
    private void showRatingBarAlert(){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater)  getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);

        TextView dialog_title = (TextView)dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);
        EditText title = (EditText)dialogView.findViewById(R.id.rating_title);
        EditText comments = (EditText)dialogView.findViewById(R.id.comments);
        com.iarcuschin.simpleratingbar.SimpleRatingBar ratingBar = (com.iarcuschin.simpleratingbar.SimpleRatingBar)
                dialogView.findViewById(R.id.product_rating);
        ratingBar.setStarBorderWidth(1f);
        Button submitRatingBtn = (Button)dialogView.findViewById(R.id.rating_submit);
        final android.support.v7.app.AlertDialog alertDialog = alertBuilder.create();

        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // ratingValue is an activity field starting at 0, so a dialog submitted without
                // touching the stars sends 0, or the value chosen in an earlier dialog.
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
                    // mobile, email and name are the values ShowDetailAd read from the listing;
                    // user_id is the logged-in user from onCreate.
                    jsonObject.put(AppConstant.mobile_no, user_mobile);
                    jsonObject.put(AppConstant.userId,user_id);
                    jsonObject.put(AppConstant.ranking_score,ratingValue);
                    jsonObject.put(AppConstant.title,titleValue);
                    jsonObject.put(AppConstant.comments,commentsValue);
                    jsonObject.put(AppConstant.email,user_email);
                    jsonObject.put(AppConstant.name,user_name);

                    new CallWebServiceAsyncTask(ProductDetailBooksMagazine.this,AppConstant.userRanking,jsonObject).execute();
                    // The dialog closes only after the request has started; a JSONException skips
                    // both steps and leaves it open.
                    alertDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        alertDialog.show();

    }

    /**
     * Runs only once ShowDetailAd has stored a seller id. The callback reads the first ranking
     * entry: its user count shows as, for example, "(12)", and a non-null score such as "3.5" sets
     * the read-only stars to 3.5.
     */
    private void getUserRanking(){
        if(sellerId != null && !sellerId.equals("")){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AppConstant.userId,sellerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new CallWebServiceAsyncTask(this, AppConstant.getUserRanking, jsonObject, new SetRanking() {
                @Override
                public void setUserRankingValue(UserRanking rankingValue) {
                    rate_count.setText("("+rankingValue.getRankingScore().get(0).getUserCount()+")");
                    if(rankingValue.getRankingScore().get(0).getRankingScore() != null){
                       ratingBar.setRating(Float.valueOf(rankingValue.getRankingScore().get(0).getRankingScore()));
                    }

                    // The wish list check is chained after the ranking result, so it runs only
                    // when the ranking call returns.
                    checkUserWishList();
                }
            }).execute();
        }
    }

    /**
     * Last star value picked in the rating dialog, read when the rating is submitted.
     */
    float ratingValue = 0;

    /**
     * method selects the add or remove endpoint; the body names the user and productAdId, which is
     * empty until ShowDetailAd has run.
     */
    private void manageFavourite(String method) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id,productAdId);

            CallWebServiceAsyncTask task = new CallWebServiceAsyncTask(this,method,jsonObject);
            task.execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether this user already saved the listing. A true answer sets the flag and the red
     * heart; false only clears the flag and leaves the icon and label unchanged.
     */
    private void checkUserWishList(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id,productAdId);

            CallWebServiceAsyncTask task = new CallWebServiceAsyncTask(this, AppConstant.checkUserWishListProduct,
                    jsonObject, new SetWishList() {
                @Override
                public void setIsAddedToWishList(boolean isAdded) {
                   isAddToWishList = isAdded;
                   if(isAdded){
                       imgFavourite.setImageResource(R.drawable.fav_red);
                   }
                }
            });
            task.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the main listing record into the activity fields on a worker thread, then fills the
     * header, price, seller and location views and starts the map and ranking calls.
     */
    public class ShowDetailAd extends AsyncTask<String, String, String> {

        String jsonurl;
        JSONObject json;
        public ShowDetailAd(String url) {
            jsonurl = url;
        }

        protected String doInBackground(String... args) {


            try {
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e) {

                e.printStackTrace();
            }
            try {

                // If json is null or lacks this key, the catch below leaves every field at its
                // previous value.
                product_data = json.getJSONArray("product_data");
                // Only the first element of product_data is read.
                JSONObject c = product_data.getJSONObject(0);

                productAdHeading = c.optString("product_name");
                productAdDescription = c.optString("product_description");
                productAdPrice = c.optString("price");
                productAdPriceSelect = c.optString("price_cat");
                productAdPostTiming = c.optString("date_modified");
                productAdCity = c.optString("city");
                productAdId = c.optString("product_id");
                // Unlike optString, getString throws when the key is absent, which jumps to the
                // catch and leaves every later field, including the seller name and phone, at its
                // earlier value.
                profile_image = c.getString("profile_image");
                user_name = c.getString("first_name");
                sellerId = c.getString(AppConstant.userId);
                user_mobile = c.getString(AppConstant.mobile_no);
                user_email = c.getString(AppConstant.user_email);
                /*****************Seller Detail****************************/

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
                jsonObject.put(AppConstant.product_id,productAdId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            userName.setText(user_name);
            userName.setTypeface(typefaceSemibold);
            // Starts the static map download for the city; an empty city skips it.
            showLocationNameOnMap(productAdCity,ProductDetailBooksMagazine.this);
            productHeadlineValue.setText(productAdHeading);
            if(productAdDescription != null) {
                // Html.fromHtml strips the markup so the description shows as plain text; when it
                // spans more than one line, Util.makeTextViewResizable applies a 3-line limit with
                // a "Read more..." label.
                productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
                if (productdscrptnValue.getLineCount() > 1) {
                    Util.makeTextViewResizable(productdscrptnValue, 3, "Read more...", true);
                }
            }
            // The profile image URL is the profile images base plus the file name; the default
            // avatar shows while loading and on error.
            Picasso.with(ProductDetailBooksMagazine.this)
                    .load(AppConstant.profile_images+profile_image)
                    .placeholder(getResources().getDrawable(R.drawable.profile_image))
                    .error(getResources().getDrawable(R.drawable.profile_image))
                    .into(user_image_view);

            // Needs sellerId, which doInBackground has just set, so it is called from here.
            getUserRanking();

            locationValue.setText(productAdCity);

            productsellerName.setText(productAdSellerName);

            posttimeValue.setText(DateConversion(productAdPostTiming));

            priceValue.setText(priceConversion(productAdPrice));
            // price_cat values: "6" labels the price fixed, "2" negotiable, and "3" hides the
            // label and replaces the formatted price with "Pls Call"; any other value leaves
            // priceSlct as laid out.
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
     * Fetches the listing's image names, turns each into a full URL through Util.imageUrl with the
     * category and subcategory extras, then binds them to the pager and its dot indicator.
     */
    public class getImage extends AsyncTask<String, String, String> {

        String jsonurl;
        public getImage(String url) {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... args) {

            try {

                JSONParser jParser = new JSONParser();
                // getImage declares no json field, so this stores into the activity's json field.
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {

                e.printStackTrace();
            }

            try {

                // A missing images array or a failed fetch ends this block early; URLs added
                // before the failure stay in the list.
                images = json.getJSONArray("images");

                for (int i = 0; i < images.length(); i++) {
                    JSONObject jsonObject = images.getJSONObject(i);
                    String imageName = jsonObject.optString("image");

                    String bindUrl = Util.imageUrl(pCategory,pSubcategory,imageName);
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
            bar.setVisibility(View.GONE);
            // The adapter is built on the main thread after the list is filled; with no URLs the
            // pager gets an empty adapter.
            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailBooksMagazine.this, Arrayimgeurl);
            mViewPager.setAdapter(mCustomPagerAdapter);
            CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
            mIndicator.setRadius(7.0f);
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

    /**
     * Counts finished loading tasks out of three; it is only touched from onPostExecute on the
     * main thread.
     */
    private int counter = 0;


   /**
    * Loads a static map image centered on the city name, using the key from a string resource.
    * Width is half the display width in pixels and height is 180 with scale 2, so on a 1080 px
    * wide screen it asks for 540x180 and receives 1080x360 pixels.
    */
   private void showLocationNameOnMap(String location,Context context) throws SecurityException{
       if(location != null && !location.isEmpty()){

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int width = display.getWidth() / 2;
            int height = 180;
           // Uri.encode escapes the city, so a name with spaces or commas stays a single query
           // value.
           String imageUrl = "https://maps.googleapis.com/maps/api/staticmap?center="+Uri.encode(location)+"&zoom=14&size="+width+"x"+height+"&scale=2&key="+context.getString(R.string.map_api_key);

           // A progress dialog covers the page until the download ends; onPostExecute dismisses it
           // whether or not a bitmap arrived.
           final ProgressDialog progressDialog = ProgressDialog.show(context,"","Loading...",false);
           AsyncTask<Void,Void,Bitmap> setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {
               @Override
               protected void onPreExecute() {
                   super.onPreExecute();
               }

               @Override
               protected Bitmap doInBackground(Void... voids) {
                   Bitmap bmp = null;
                   try {
                       HttpClient httpclient = new DefaultHttpClient();
                       HttpGet request = new HttpGet(imageUrl);
                       HttpResponse response = httpclient.execute(request);

                       InputStream in = response.getEntity().getContent();
                       // decodeStream returns null for data it cannot decode, and a network error
                       // also leaves bmp null; on null the map view keeps its layout image.
                       bmp = BitmapFactory.decodeStream(in);
                       in.close();
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   return bmp;
               }

               @Override
               protected void onPostExecute(Bitmap bitmap) {
                   progressDialog.dismiss();
                   if(bitmap != null){
                       mapImage.setImageBitmap(bitmap);
                   }
               }
           };
           setImageFromUrl.execute();
       }
   }
}
