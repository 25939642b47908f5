/*
 * Shows one hotel-and-tourism listing. onCreate binds the views, reads the product id and category
 * extras, and starts three parallel loaders for the ad details, its attributes and its image list.
 * Their results meet in activity fields, and a counter that each loader increments hides the
 * progress bar after the third one finishes. The details loader fills the text views and then
 * chains a seller-ranking request, whose callback runs a wishlist check. The attributes loader
 * picks one subcategory panel by name and fills its seller-type and feature rows. Click handlers
 * share the listing link, toggle the wishlist on the server and in the local database, record
 * likes, open the seller's profile and send seller ratings.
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
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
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
 * Views wired with setOnClickListener(this) all go through onClick, which dispatches on view id.
 * The RatingBar listener method opens the rating dialog only for changes made by the user.
 */
public class ProductDetailHotelTourism extends AppCompatActivity implements View.OnClickListener, RatingBar.OnRatingBarChangeListener
{

    TextView num_of_user_liked;
    TextView product_like_count;
    String productAdCategoryName = "", productAdSubCategoryName = "";
    TextView locationValue;
    String productAdHeading = "";
    TextView productHeadlineValue;
    TextView textActionBar;
    String productAdPrice = "";
    TextView priceValue;
    String productAdCity = "";
    String productAdPostTiming = "";
    RelativeLayout thumbs_up;
    TextView txtproductdscrptn;
    String productAdDescription = "";
    TextView productdscrptnValue;
    String productAdId = "";
    ScrollView scrl;
    TextView sms;
    /**
     * json holds the image-list response written by getImage; ShowDetailAd and ShowAdAttribute
     * declare their own json fields, so only getImage writes this one. c holds the
     * product_data_attributes object written by ShowAdAttribute, which the edit bar later passes
     * to Util.showDialog.
     */
    JSONObject json, c;
    TextView priceSlct;
    TextView posttimeValue;
    ProgressBar bar;
    ViewPager mViewPager;
    TextView productseller;
    TextView productsellerName;
    TextView sellertype;
    TextView adId;
    TextView AdIdValue;
    TextView reportAd;
    TextView sharelisting;
    /**
     * product_data is the detail array set by ShowDetailAd and also handed to the edit dialog;
     * images is the raw image array set by getImage. Both stay null until their loader succeeds.
     */
    JSONArray product_data, images;
    String productAdSellerName = "";
    String productAdSellerMobileNumber = "";
    TextView email;
    LinearLayout rltvFeature;
    LinearLayout rltvSellerType;
    LinearLayout layoutHotel;
    TextView FeaturesHotel;
    TextView PostedByHotel;
    LinearLayout layoutResort;
    TextView call;
    LinearLayout addToWishList;

    TextView FeaturesResort;
    TextView PostedByResort;
    LinearLayout layoutApartment;
    TextView FeaturesApartment;
    TextView PostedByApartment;
    LinearLayout layoutHostel;
    TextView PostedByHostel;
    LinearLayout layoutMotel;
    TextView FeaturesMotel;
    TextView PostedByMotel;
    LinearLayout layoutHolidayHouse;
    TextView FeaturesHolidayHouse;
    TextView PostedByHolidayHouse;
    LinearLayout layoutVilla;
    TextView FeaturesVilla;
    TextView PostedByVilla;
    TextView txtFeature;
    TextView txtSellerType;
    LinearLayout layoutGuestHouse;
    LinearLayout layoutHolidayPackage;
    LinearLayout layoutTravelServicesTour;
    TextView FeaturesGuestHouse;
    TextView PostedByGuestHouse;
    TextView PostedByHolidayPackage;
    TextView PostedByTravelServicesTour;
    CirclePageIndicator mIndicator;
    RelativeLayout rltvSafety;
    TextView txtsafetytips;
    TextView txtsafetytips1;
    TextView txtsafetytips2;
    TextView txtsafetytips3;
    TextView txtmoresafetytips;
    /**
     * Set by ShowAdAttribute to the Feature attribute, or to the placeholder "Not mentioned" when
     * the key is absent. The panel methods truncate it for display, and the rltvlId methods hide
     * the row when it equals that placeholder; atrSellerType below follows the same rule for
     * Seller Type.
     */
    String atrFeature = "";
    String atrSellerType = "";
    /**
     * Price category code taken from price_cat; ShowDetailAd's onPostExecute maps the codes "6",
     * "2" and "3" to labels.
     */
    String productAdPriceSelect = "";
    RelativeLayout rltvCall;
    RelativeLayout rltvEmail;
    RelativeLayout rltvSms;
    /**
     * The device's ANDROID_ID. It is used to look up the logged-in user id and as the owner key
     * for rows in the local favourites table.
     */
    String deviceId = "";

    Tracker mTracker;
    /**
     * These category extras go to Util.imageUrl for every image URL; pSubcategory and
     * productSubCat are both read from the productsubcat extra.
     */
    String pCategory = "", pSubcategory = "";
    String SellerEmail = "";
    RelativeLayout rltvActionBar;
    RelativeLayout rltvBanner;

    ArrayList<String> Arrayimgeurl = new ArrayList<String>();  //ArrayList of productImages
    /**
     * productId comes from the product_id extra and keys every loader URL, the recently-viewed
     * call, likes, sharing and the local favourite. productAdId is the id echoed back by the
     * detail response.
     */
    String productId = "";
    /**
     * subcatogory, the subCategory extra, selects the panel in ShowAdAttribute; productSubCat is
     * consulted only when that value is "View All Ads".
     */
    String subcatogory = "";
    String productSubCat = "";
    String category = "";
    String subCategory = "";

    ImageView favoriteselect;
    ImageView imgpre;

    Typeface typeface;
    Typeface typefaceSemibold, typefaceBold;
    ImageView imgFavourite;
    Zamroodatabase database;

    RelativeLayout banner;
    /**
     * Holds the isexist extra; "false" hides the image banner.
     */
    String Imageexist = "";

    // socialMediaShare
    ImageView shareImage, fbshare, whatsappshare, twitershare, googleshare;


    GoogleMap map;
    TextView userName;
    CircleImageView user_image_view;
    String profile_image = "";
    /**
     * user_name, user_mobile and user_email hold the seller's fields from the detail response, and
     * sellerId is the seller's id from the same record. user_id is the viewer's id looked up in
     * the local database.
     */
    String user_name = "";
    String sellerId = "";
    String user_id = "";
    String user_email = "";
    String user_mobile = "";
    CustomPagerAdapter mCustomPagerAdapter;
    ImageView mapImage;
    TextView addWishListText;

    RelativeLayout rate_seller;
    SimpleRatingBar ratingBar;
    TextView rate_count;


    /**
     * Mirrors whether the product is in the viewer's wishlist. It starts false, is overwritten by
     * checkUserWishList's callback, and flips on each tap of the wishlist button.
     */
    boolean isAddToWishList = false;
    TextView viewMore;
    /**
     * Last star value picked in the rating dialog. It is not reset when a new dialog opens, so a
     * submit without touching the stars sends the previous pick, or 0 the first time.
     */
    float ratingValue = 0;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // The three font weights are loaded once here and reused by every view setup below and by
        // the panel methods, so they must exist before any setTypeface call.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");


        setContentView(R.layout.product_detail_hoteltourism);
        // The application object must be a GoogleAnalyticsApp; onResume uses the tracker taken
        // from it to send screen views.
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        mTracker = application.getDefaultTracker();


        // Colouring the status bar needs Lollipop's setStatusBarColor, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for that colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#cc003d"));

        }


        AdsBanner();


        RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
        TextView edit_tv = (TextView) findViewById(R.id.edit_tv);


        String from = getIntent().getStringExtra("from");

        edit_tv.setTypeface(typefaceSemibold);
        // Any non-null from extra shows the edit bar. Its click passes c and product_data as they
        // stand at tap time, and both are null until the attribute and detail loaders have stored
        // them.
        if (from != null) {
            edit_bottom_rl.setVisibility(View.VISIBLE);
            edit_bottom_rl.setOnClickListener(view -> Util.showDialog(ProductDetailHotelTourism.this, c, product_data));
        } else {
            edit_bottom_rl.setVisibility(View.GONE);
        }

        mapImage = (ImageView) findViewById(R.id.map);
        product_like_count = (TextView) findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);


        // The header rating bar only displays the seller's average set by getUserRanking, so it is
        // disabled here to stop the user changing it.
        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
        ratingBar.setStarBorderWidth(1);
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

        // These extras are read without null checks. subcatogory and productSubCat must be
        // present, because the attribute loader and SubCatLayoutVisibility call equalsIgnoreCase
        // on them.
        pCategory = getIntent().getStringExtra("productcat");
        pSubcategory = getIntent().getStringExtra("productsubcat");
        subcatogory = getIntent().getStringExtra("subCategory");
        productSubCat = getIntent().getStringExtra("productsubcat");


        database = new Zamroodatabase(this);
        // The viewer is identified through the local database by ANDROID_ID. Whatever
        // getuserLoginId returns becomes user_id, which is sent with the like, wishlist and rating
        // calls.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        productId = getIntent().getStringExtra("product_id");
        user_id = database.getuserLoginId(deviceId);

        // call the api Recently viewed ads

        Util.callAddRecentlyView(getApplicationContext(), productId, user_id);

        shareImage = (ImageView) findViewById(R.id.share_image_HotelTourism);
        shareImage.setOnClickListener(this);
        productHeadlineValue = (TextView) findViewById(R.id.product_title_HotelTourism);
        productHeadlineValue.setTypeface(typefaceSemibold);


        // makecall only attaches the call button listener. The seller's number is read when the
        // dialog opens, so it reflects whatever ShowDetailAd has loaded by then.
        makecall();


        // The caller must supply the isexist extra, because it is compared without a null check.
        // "false" in any case hides the image banner and enlarges the headline to 20sp; any other
        // value shows the banner.
        Imageexist = getIntent().getStringExtra("isexist");
        banner = (RelativeLayout) findViewById(R.id.rltvbanner_hotel);
        if (Imageexist.equalsIgnoreCase("false"))
        {
            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);
        } else
        {
            banner.setVisibility(View.VISIBLE);
        }


        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_HotelTourism);
        textActionBar.setTypeface(typeface);
        imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_HotelTourism);
        imgpre.setOnClickListener(this);


        imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_HotelTourism);
        imgFavourite.setOnClickListener(this);


        priceSlct = (TextView) findViewById(R.id.priceselect_HotelTourism);
        priceSlct.setTypeface(typeface);


        posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_HotelTourism);
        posttimeValue.setTypeface(typeface);

        priceValue = (TextView) findViewById(R.id.product_detail_price_HotelTourism);
        priceValue.setTypeface(typefaceBold);


        locationValue = (TextView) findViewById(R.id.product_detail_location_HotelTourism);
        locationValue.setTypeface(typeface);


        txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_HotelTourism);
        txtproductdscrptn.setTypeface(typeface);
        productdscrptnValue = (TextView) findViewById(R.id.product_description_HotelTourism);
        productdscrptnValue.setTypeface(typeface);
        bar = (ProgressBar) findViewById(R.id.progressBar_detalHotelTourism);
        // The bar stays visible until the loaders report back; see counter and getImage's
        // onPostExecute.
        bar.setVisibility(View.VISIBLE);


        productseller = (TextView) findViewById(R.id.product_detail_seller_HotelTourism);
        productseller.setTypeface(typeface);

        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
        twitershare = (ImageView) findViewById(R.id.share_twitter);
        googleshare = (ImageView) findViewById(R.id.share_google);


        productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_HotelTourism);
        productsellerName.setTypeface(typeface);


        adId = (TextView) findViewById(R.id.product_detail_adId_HotelTourism);
        adId.setTypeface(typeface);


        reportAd = (TextView) findViewById(R.id.productDetail_reportAd_HotelTourism);
        reportAd.setTypeface(typeface);
        reportAd.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // ReportAd receives the intent's product id under the pid key.
                Intent i = new Intent(getApplicationContext(), ReportAd.class);
                i.putExtra("pid", productId);
                startActivity(i);

            }
        });
        AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_HotelTourism);
        AdIdValue.setTypeface(typeface);


        txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_HotelTourism);
        txtsafetytips.setTypeface(typefaceBold);


        txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_HotelTourism);
        txtsafetytips1.setTypeface(typeface);

        txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_HotelTourism);
        txtsafetytips2.setTypeface(typeface);

        txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_HotelTourism);
        txtsafetytips3.setTypeface(typeface);

        txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_HotelTourism);
        txtmoresafetytips.setTypeface(typeface);


        sharelisting = (TextView) findViewById(R.id.txt_shareListing_HotelTourism);
        sharelisting.setTypeface(typeface);

        rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_HotelTourism);

        rltvSafety.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The safety page URL is the base URL plus the safety-tips path, and Web receives
                // it together with the title it should show.
                Intent i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url + AppConstant.safety_tips_url);
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);
            }
        });


        call = (TextView) findViewById(R.id.text_call);
        call.setTypeface(typeface);


        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_HotelTourism);

        // The three loaders go on the thread pool executor so their requests run in parallel;
        // plain execute() would queue them one after another. Their onPostExecute callbacks run on
        // the main thread in whatever order the responses arrive.
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        new getImage(AppConstant.url + AppConstant.get_image_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_HotelTourism);
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_HotelTourism);

        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_HotelTourism);
        scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
        {

            @Override
            public void onScrollChanged()
            {
                int scrollY = scrl.getScrollY();

                // Parallax: the banner is shifted down by three quarters of the scroll offset, so
                // it appears to move at a quarter of the scroll speed. At scrollY 200 the
                // translation is 150 px.
                rltvBanner.setTranslationY(scrollY * 0.75f);

            }
        });

        // Attaches the four app-specific share buttons. They read productAdHeading at tap time, so
        // a tap before the details arrive shares a link built from the empty initial heading.
        sharelisting();

        Util.setConnectedSocialAccountImage(ProductDetailHotelTourism.this);


    }

    /**
     * Shows the Hotel panel and fills its posted-by row with atrSellerType. The feature row shows
     * atrFeature, cut to 34 characters plus "..." when the text is longer than 35: a 40-character
     * feature becomes 34 characters and an ellipsis, while one of exactly 35 is shown whole. It
     * depends on both strings having been set, so it is called from the attribute loader's
     * onPostExecute.
     */
    public void Hotel()
    {
        layoutHotel = (LinearLayout) findViewById(R.id.layout_Hotel);
        layoutHotel.setVisibility(View.VISIBLE);
        PostedByHotel = (TextView) findViewById(R.id.PostedBy_Hotel);
        PostedByHotel.setTypeface(typefaceSemibold);

        PostedByHotel.setText(atrSellerType);

        FeaturesHotel = (TextView) findViewById(R.id.Features_Hotel);
        FeaturesHotel.setTypeface(typefaceSemibold);

        if (atrFeature.length() > 35)
        {
            FeaturesHotel.setText(atrFeature.substring(0, 34) + "...");
        } else
        {
            FeaturesHotel.setText(atrFeature);
        }

        rltvlIdhotel();

    }

    /**
     * Same steps as Hotel for the Resort panel: seller type, truncated feature, then rltvlIdresort
     * hides the rows that hold the placeholder.
     */
    public void Resort()
    {
        layoutResort = (LinearLayout) findViewById(R.id.layout_Resort);
        layoutResort.setVisibility(View.VISIBLE);
        PostedByResort = (TextView) findViewById(R.id.PostedBy_Resort);
        PostedByResort.setTypeface(typefaceSemibold);
        PostedByResort.setText(atrSellerType);
        FeaturesResort = (TextView) findViewById(R.id.Features_Resort);
        FeaturesResort.setTypeface(typefaceSemibold);

        if (atrFeature.length() > 35)
        {
            FeaturesResort.setText(atrFeature.substring(0, 34) + "...");
        } else
        {
            FeaturesResort.setText(atrFeature);
        }


        rltvlIdresort();
    }

    /**
     * Same steps as Hotel, applied to the Apartment panel's views and rows.
     */
    public void Apartment()
    {
        layoutApartment = (LinearLayout) findViewById(R.id.layout_Apartment);
        layoutApartment.setVisibility(View.VISIBLE);
        PostedByApartment = (TextView) findViewById(R.id.PostedBy_Apartment);
        PostedByApartment.setTypeface(typefaceSemibold);
        PostedByApartment.setText(atrSellerType);
        FeaturesApartment = (TextView) findViewById(R.id.Features_Apartment);
        FeaturesApartment.setTypeface(typefaceSemibold);


        if (atrFeature.length() > 35)
        {
            FeaturesApartment.setText(atrFeature.substring(0, 34) + "...");
        } else
        {
            FeaturesApartment.setText(atrFeature);
        }

        rltvlIdApartment();

    }

    /**
     * The Hostel panel has only a posted-by row, so no feature text is set here.
     */
    public void Hostel()
    {
        layoutHostel = (LinearLayout) findViewById(R.id.layout_Hostel);
        layoutHostel.setVisibility(View.VISIBLE);
        PostedByHostel = (TextView) findViewById(R.id.PostedBy_Hostel);
        PostedByHostel.setTypeface(typefaceSemibold);
        PostedByHostel.setText(atrSellerType);
        rltvlIdhostel();
    }

    /**
     * Same steps as Hotel for the Motel panel, ending with rltvlIdMotel.
     */
    public void Motel()
    {
        layoutMotel = (LinearLayout) findViewById(R.id.layout_Motel);
        layoutMotel.setVisibility(View.VISIBLE);
        PostedByMotel = (TextView) findViewById(R.id.PostedBy_Motel);
        PostedByMotel.setTypeface(typefaceSemibold);
        PostedByMotel.setText(atrSellerType);
        FeaturesMotel = (TextView) findViewById(R.id.Features_Motel);

        FeaturesMotel.setTypeface(typefaceSemibold);


        if (atrFeature.length() > 35)
        {
            FeaturesMotel.setText(atrFeature.substring(0, 34) + "...");
        } else
        {
            FeaturesMotel.setText(atrFeature);
        }

        rltvlIdMotel();


    }


    /**
     * Same steps as Hotel for the Holiday House panel, ending with rltvlIdHolidayhouse.
     */
    public void HolidayHouse()
    {
        layoutHolidayHouse = (LinearLayout) findViewById(R.id.layout_HolidayHouse);
        layoutHolidayHouse.setVisibility(View.VISIBLE);
        PostedByHolidayHouse = (TextView) findViewById(R.id.PostedBy_HolidayHouse);

        PostedByHolidayHouse.setTypeface(typefaceSemibold);
        PostedByHolidayHouse.setText(atrSellerType);
        FeaturesHolidayHouse = (TextView) findViewById(R.id.Features_HolidayHouse);

        FeaturesHolidayHouse.setTypeface(typefaceSemibold);


        if (atrFeature.length() > 35)
        {
            FeaturesHolidayHouse.setText(atrFeature.substring(0, 34) + "...");
        } else
        {
            FeaturesHolidayHouse.setText(atrFeature);
        }


        rltvlIdHolidayhouse();

    }

    /**
     * Same steps as Hotel for the Villa panel, ending with rltvlIdVilla.
     */
    public void Villa()
    {
        layoutVilla = (LinearLayout) findViewById(R.id.layout_Villa);
        layoutVilla.setVisibility(View.VISIBLE);
        PostedByVilla = (TextView) findViewById(R.id.PostedBy_Villa);
        PostedByVilla.setTypeface(typefaceSemibold);
        PostedByVilla.setText(atrSellerType);
        FeaturesVilla = (TextView) findViewById(R.id.Features_Villa);


        FeaturesVilla.setTypeface(typefaceSemibold);

        if (atrFeature.length() > 35)
        {
            FeaturesVilla.setText(atrFeature.substring(0, 34) + "...");
        } else
        {
            FeaturesVilla.setText(atrFeature);
        }
        rltvlIdVilla();
    }


    public void GuestHouse()
    {


        // Same steps as Hotel for the Guest House panel, ending with rltvlIdGuesthouse.
        layoutGuestHouse = (LinearLayout) findViewById(R.id.layout_GuestHouse);
        layoutGuestHouse.setVisibility(View.VISIBLE);
        PostedByGuestHouse = (TextView) findViewById(R.id.PostedBy_GuestHouse);


        PostedByGuestHouse.setTypeface(typefaceSemibold);
        PostedByGuestHouse.setText(atrSellerType);
        FeaturesGuestHouse = (TextView) findViewById(R.id.Features_GuestHouse);
        FeaturesGuestHouse.setTypeface(typefaceSemibold);


        if (atrFeature.length() > 35)
        {
            FeaturesGuestHouse.setText(atrFeature.substring(0, 34) + "...");
        } else
        {
            FeaturesGuestHouse.setText(atrFeature);
        }

        rltvlIdGuesthouse();


    }

//      TravelsServiceTour


    public void TravelServicesTour()
    {

        // The travel services panel carries only a posted-by row, so no feature text is set.
        layoutTravelServicesTour = (LinearLayout) findViewById(R.id.layout_TravelServicesTour);
        layoutTravelServicesTour.setVisibility(View.VISIBLE);
        PostedByTravelServicesTour = (TextView) findViewById(R.id.PostedBy_TravelServicesTour);

        PostedByTravelServicesTour.setTypeface(typefaceSemibold);
        PostedByTravelServicesTour.setText(atrSellerType);

        rltvlIdtravelagent();


    }


    public void HolidayPackage()
    {

        // The holiday package panel also has only a posted-by row.
        layoutHolidayPackage = (LinearLayout) findViewById(R.id.layout_HolidayPackage);
        layoutHolidayPackage.setVisibility(View.VISIBLE);
        PostedByHolidayPackage = (TextView) findViewById(R.id.PostedBy_HolidayPackage);

        PostedByHolidayPackage.setTypeface(typefaceSemibold);
        PostedByHolidayPackage.setText(atrSellerType);
        rltvlIdHolidaypackage();

    }

    @Override
    public void onClick(View v)
    {
        // The checks below are independent ifs, but the view ids are distinct, so each click runs
        // one branch.
        if (v.getId() == R.id.imgpre_productDetail_HotelTourism)
        {
            finish();
        }


        // The share link is built from the current heading and the intent's product id.
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET clears the chosen target from this task if the task
        // is later reset from the launcher.
        if (v.getId() == R.id.share_image_HotelTourism)
        {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            // Add data to the intent, the receiving app will decide
            // what to do with it.
            share.putExtra(Intent.EXTRA_SUBJECT, "share product link");
            share.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
            startActivity(Intent.createChooser(share, "Share link!"));
        }
        // Tapping the like count registers a like for the viewer, and the server's reply updates
        // both counters.
        if (v.getId() == R.id.likes_count) {
            addProductToLike();
        }
        if (v.getId() == R.id.thumbs_up_rltv) {

            // The likes list is keyed by productAdId from the detail response rather than the
            // intent's productId, so it needs ShowDetailAd to have finished.
            Intent like_intent = new Intent(ProductDetailHotelTourism.this, ProductLikesListActivity.class);
            like_intent.putExtra(AppConstant.product_id, productAdId);
            like_intent.putExtra(AppConstant.userId, sellerId);
            startActivity(like_intent);
        }
        if (v.getId() == R.id.profile_image) {
            Intent intent = new Intent(ProductDetailHotelTourism.this, UserDetailsActivity.class);
            intent.putExtra(AppConstant.userId, sellerId);
            intent.putExtra(AppConstant.name, user_name);
            intent.putExtra(AppConstant.seller_image_url, profile_image);
            startActivity(intent);
        }
        // The toggle updates the label and the heart icon at once, then sends the server call and
        // mirrors the change in the local favourites table. The UI is changed before the server
        // call returns.
        if (v.getId() == R.id.add_to_wish_list) {

            if (!isAddToWishList) {

                isAddToWishList = true;
                addWishListText.setText("Added");
                manageFavourite(AppConstant.addToFavourite);
                imgFavourite.setImageResource(R.drawable.fav_red);

                // Local favourite rows store productId with the device id as owner; removal
                // deletes by productId alone.
                database.insertFavourite(productId, deviceId);

            } else {

                isAddToWishList = false;
                addWishListText.setText("Add to Wishlist");
                manageFavourite(AppConstant.removeFromFavourite);
                imgFavourite.setImageResource(R.drawable.fav_white);
                database.deleteSpecificFavorite(productId);
            }
        }
        if (v.getId() == R.id.rate_seller) {
            showRatingBarAlert();
        }
    }

    /**
     * Turns a yyyy-MM-dd HH:mm:ss timestamp into a relative age string measured against the
     * current time. The current time goes through the same formatter, so both sides use whole
     * seconds in the default time zone. It returns null when the input is null or can't be parsed.
     */
    public String DateConversion(String datetime)
    {
        String timeduration = null;

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = sdf.format(c.getTime());

        Date date1 = null;
        if (datetime != null)
        {
            try
            {
                date1 = sdf.parse(datetime);
            } catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
        Date date2 = null;
        try
        {
            date2 = sdf.parse(currentDate);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        if (date2 != null && date1 != null)
        {
            // Months are counted as 30 days and years as 12 such months, so a year is 360 days.
            // Each unit is the integer division of the previous one, so every value is truncated.
            long diffMin = (date2.getTime() - date1.getTime()) / (60 * 1000);
            long diffHour = diffMin / 60;
            long diffDay = diffHour / 24;
            long diffMonth = diffDay / 30;
            long diffYear = diffMonth / 12;

            // The checks are independent ifs, so the last one that matches wins. 90 minutes gives
            // diffHour 1 and "1 hour ago"; 400 days gives diffMonth 13, diffYear 1 and "1 Year
            // ago". A timestamp in the future gives a negative diffMin and "just now".
            if (diffMin < 10)
            {
                timeduration = "just now";
            }
            if (diffMin < 60 & diffMin >= 10)
            {
                timeduration = diffMin + " min ago";
            }
            if (diffHour < 24 & diffHour >= 1)
            {
                timeduration = diffHour + " hour ago";
            }
            if (diffDay < 30 & diffDay >= 1)
            {
                timeduration = diffDay + " day ago";
            }
            if (diffMonth < 12 & diffMonth >= 1)
            {
                timeduration = diffMonth + " Month ago";
            }
            if (diffYear >= 1)
            {
                timeduration = diffYear + " Year ago";
            }
        }
        return timeduration;
    }

    /**
     * Formats a rupee amount by its character count after removing whitespace, truncating rather
     * than rounding. "1500" gives "₹ 1,500", "25000" gives "₹ 25,000", "259999" gives "₹ 2.5
     * Lacs", "1250000" gives "₹ 12.5 Lacs", "10000000" gives "₹ 1.0 Crore" and "125000000" gives
     * "₹ 12.5 Crore". Any other length is shown as is after the symbol, and null gives an empty
     * string.
     */
    public String priceConversion(String price)
    {
        String finalprice = "";
        if (price != null)
        {
            // Only the length is checked afterwards, so non-digit text of those lengths is sliced
            // the same way as digits.
            String s = price.replaceAll("\\s", "");

            if (s.length() == 4)
            {
                finalprice = "₹ " + s.charAt(0) + "," + s.substring(1, 4);
            } else if (s.length() == 5)
            {
                finalprice = "₹ " + s.substring(0, 2) + "," + s.substring(2, 5);
            } else if (s.length() == 6)
            {
                finalprice = "₹ " + s.charAt(0) + "." + s.charAt(1) + " Lacs";
            } else if (s.length() == 7)
            {
                finalprice = "₹ " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Lacs";
            } else if (s.length() == 8)
            {
                finalprice = "₹ " + s.charAt(0) + "." + s.charAt(1) + " Crore";
            } else if (s.length() == 9)
            {
                finalprice = "₹ " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Crore";
            } else
            {
                finalprice = "₹ " + s;
            }
        }
        return finalprice;
    }

    /**
     * Dispatcher used when the subCategory extra is "View All Ads". It picks the panel from the
     * productsubcat extra, ignoring case, and calls nothing when no label matches. Here the travel
     * panel is matched on "Travel Services & Tour Agents", a different label from the one the
     * attribute loader checks.
     */
    public void SubCatLayoutVisibility()
    {
        if (productSubCat.equalsIgnoreCase("Hotel"))
        {
            Hotel();

        } else if (productSubCat.equalsIgnoreCase("Resort"))
        {

            Resort();
        } else if (productSubCat.equalsIgnoreCase("Apartment"))
        {

            Apartment();
        } else if (productSubCat.equalsIgnoreCase("Holiday Packages"))
        {
            HolidayPackage();
        } else if (productSubCat.equalsIgnoreCase("Guest House"))
        {
            GuestHouse();

        } else if (productSubCat.equalsIgnoreCase("Travel Services & Tour Agents"))
        {
            TravelServicesTour();

        } else if (productSubCat.equalsIgnoreCase("Motel"))
        {
            Motel();

        } else if (productSubCat.equalsIgnoreCase("Hostel"))
        {
            Hostel();

        } else if (productSubCat.equalsIgnoreCase("Holiday House"))
        {
            HolidayHouse();

        } else if (productSubCat.equalsIgnoreCase("Villa"))
        {

            Villa();
        }

    }


    /**
     * Wires the call button to the confirmation dialog; nothing is dialled until the user
     * confirms.
     */
    public void makecall()
    {

        rltvCall = (RelativeLayout) findViewById(R.id.button_call);
        rltvCall.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {

                CallDialog();

            }
        });

    }

    /**
     * Confirmation dialog that shows the seller's number with a +91 prefix. Yes opens the dialer
     * through ACTION_DIAL with the bare number, which leaves the user to place the call and needs
     * no call permission; No only cancels.
     */
    protected void CallDialog()
    {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_confirmation);
        // A fresh bold typeface is loaded here instead of reusing the field of the same name.
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);
        TextView Heading = (TextView) dialog.findViewById(R.id.mobile_Call);
        Heading.setTypeface(typefaceBold);
        Heading.setText("+91 " + productAdSellerMobileNumber);

        TextView NotReset = (TextView) dialog.findViewById(R.id.txt_No_Call);
        NotReset.setTypeface(typefaceBold);

        TextView YesReset = (TextView) dialog.findViewById(R.id.txt_Yes_Call);

        YesReset.setTypeface(typefaceBold);

        NotReset.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.cancel();
            }
        });
        YesReset.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.cancel();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + productAdSellerMobileNumber));
                startActivity(callIntent);
            }
        });
        dialog.show();
    }

    /**
     * Builds the public listing URL as base + "/" + slug + "/z-" + id. Whitespace becomes hyphens
     * and the text is lowercased. Then every character that is neither a word character nor
     * whitespace, hyphens included, becomes a hyphen, and runs of three hyphens collapse to one.
     * "Hotel & Spa" becomes "hotel-&-spa", then "hotel---spa", then "hotel-spa". A null heading
     * throws at the first step.
     */
    public String imageUrlshare(String str_headline, String Adid)
    {

        str_headline = str_headline.replaceAll("\\s", "-");
        str_headline = str_headline.toLowerCase();
        str_headline = str_headline.replaceAll("[^\\w\\s]", "-");
        str_headline = str_headline.replaceAll("\\---", "-");
        str_headline = str_headline.replace("\\--", "-");

        return AppConstant.url + "/" + str_headline + "/" + "z-" + Adid;

    }


    /**
     * Sends a screen-view hit each time the activity returns to the foreground, including after
     * the dialer, a share target or another activity opened from here.
     */
    @Override
    protected void onResume()
    {

        super.onResume();
        mTracker.setScreenName("Zamroo_home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


    }

    /**
     * Each of the four share buttons follows the same flow. If the target app is installed, the
     * listing link is sent to that app alone through setPackage; otherwise ShareAppInfo is shown
     * with that app's icon and name.
     */
    public void sharelisting()
    {

        fbshare.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isPackageInstalled("com.facebook.katana", getApplicationContext()))
                {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            imageUrlshare(productAdHeading, productId));

                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.facebook.katana");
                    startActivity(sendIntent);

                } else
                {
                    ShareAppInfo(R.drawable.share_fb, "Facebook");
                }
            }
        });

        twitershare.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isPackageInstalled("com.twitter.android", getApplicationContext()))
                {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            imageUrlshare(productAdHeading, productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.twitter.android");

                    startActivity(sendIntent);

                } else
                {
                    ShareAppInfo(R.drawable.share_twitter, "Twitter");
                }

            }
        });
        googleshare.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isPackageInstalled("com.google.android.apps.plus", getApplicationContext()))
                {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            imageUrlshare(productAdHeading, productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.google.android.apps.plus");
                    startActivity(sendIntent);
                } else
                {
                    ShareAppInfo(R.drawable.share_gogle, "Google+");
                }


            }
        });
        whatsappshare.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (isPackageInstalled("com.whatsapp", getApplicationContext()))
                {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            imageUrlshare(productAdHeading, productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");

                    startActivity(sendIntent);
                } else
                {
                    ShareAppInfo(R.drawable.share_whatsapp, "WhatsApp");
                }

            }
        });


    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, and that is turned into
     * false. GET_ACTIVITIES only widens what is fetched and does not change the result.
     */
    private boolean isPackageInstalled(String packagename, Context context)
    {
        PackageManager pm = context.getPackageManager();
        try
        {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Shows a dismissable notice with the given icon and the text "<name> App Not Installed"; the
     * OK button only cancels it.
     */
    protected void ShareAppInfo(int imgvalue, String strheading)
    {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shareappinfo);
        Typeface type_Bold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        ImageView img = (ImageView) dialog.findViewById(R.id.img_dialogShareAppInfo);
        img.setImageResource(imgvalue);
        TextView Heading = (TextView) dialog.findViewById(R.id.txt_msg_dialogShareAppInfo);
        Heading.setText(strheading + " App Not Installed");
        Heading.setTypeface(this.typeface);
        TextView ok = (TextView) dialog.findViewById(R.id.txt_ShareAppInfo_OK);

        ok.setTypeface(this.typefaceSemibold);

        ok.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.cancel();


            }
        });
        dialog.show();

    }


    /**
     * Loads the product's image names, turns each into a full URL with Util.imageUrl, and then
     * feeds the list to the pager. doInBackground returns null, and its results reach
     * onPostExecute through Arrayimgeurl.
     */
    public class getImage extends AsyncTask<String, String, String>
    {
        String jsonurl;

        public getImage(String url)
        {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... arg0)
        {
            JSONParser jParser;
            try
            {
                jParser = new JSONParser();
                // Writes the activity's json field. If the parser throws, json keeps its previous
                // value, which is null on the first run; the NullPointerException in the next
                // block is then caught and the list stays empty.
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1)
            {
                e1.printStackTrace();
            }
            try
            {
                images = json.getJSONArray("images");
                for (int i = 0; i < images.length(); i++)
                {
                    // optString gives an empty name when the image key is missing, and the URL is
                    // still built and added.
                    String imageName = images.getJSONObject(i).optString("image");
                    String bindUrl = Util.imageUrl(pCategory, pSubcategory, imageName);
                    Arrayimgeurl.add(bindUrl);
                }

            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);


            // Hides the bar as soon as the images arrive, regardless of the three-loader counter
            // below.
            bar.setVisibility(View.GONE);
            // The adapter receives the same list instance, which doInBackground has filled
            // completely before this runs.
            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailHotelTourism.this, Arrayimgeurl);
            mViewPager.setAdapter(mCustomPagerAdapter);
            mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

            mIndicator.setRadius(7);
            mIndicator.setFillColor(Color.parseColor("#223144"));
            // The indicator is attached only after the adapter is set, so it sees the final page
            // count.
            mIndicator.setViewPager(mViewPager);
            // Like the other two loaders' onPostExecute, this runs on the main thread, so the
            // increments happen one at a time. Whichever loader finishes third hides the bar.
            synchronized (this)
            {
                counter++;
                if (counter == 3)
                    bar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the product detail record and copies its first element into activity fields.
     * onPostExecute then fills the detail views and starts the ranking and wishlist chain.
     */
    public class ShowDetailAd extends AsyncTask<String, String, String>
    {
        String jsonurl;
        JSONObject json;

        public ShowDetailAd(String url)
        {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... arg0)
        {
            JSONParser jParser;
            try
            {
                jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1)
            {
                e1.printStackTrace();
            }
            try
            {

                product_data = json.getJSONArray("product_data");
                // Only the first element is read. An empty array throws here and leaves every
                // field unchanged.
                JSONObject c = product_data.getJSONObject(0);

                productAdHeading = c.optString("product_name");
                productAdDescription = c.optString("product_description");
                productAdPrice = c.optString("price");
                productAdPriceSelect = c.optString("price_cat");
                productAdPostTiming = c.optString("date_modified");
                productAdCity = c.optString("city");
                productAdId = c.optString("product_id");
                // These five lookups use getString, which throws when the key is missing. The
                // throw ends the block, so every field after it keeps its old value, while the
                // optString fields above are already set.
                profile_image = c.getString("profile_image");
                user_name = c.getString("first_name");
                sellerId = c.getString(AppConstant.userId);
                user_mobile = c.getString(AppConstant.mobile_no);
                user_email = c.getString(AppConstant.user_email);
                productAdSellerName = c.optString("first_name");
                // This is the number CallDialog shows and dials.
                productAdSellerMobileNumber = c.optString("mobile_no");
                productAdCategoryName = c.optString("category_name");
                SellerEmail = c.optString("user_email");
                productAdSubCategoryName = c.optString("sub_cat_name");
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String result)
        {

            super.onPostExecute(result);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AppConstant.product_id, productAdId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            userName.setText(user_name);
            userName.setTypeface(typefaceSemibold);
            // Requests the static map for the city; a null or empty city skips the map entirely.
            showLocationNameOnMap(productAdCity, ProductDetailHotelTourism.this);
            // The profile image is loaded from the profile base path, with the default avatar used
            // both as placeholder and on error.
            Picasso.with(ProductDetailHotelTourism.this).load(AppConstant.profile_images + profile_image)
                    .placeholder(getResources().getDrawable(R.drawable.profile_image))
                    .error(getResources().getDrawable(R.drawable.profile_image))
                    .into(user_image_view);

            // Starts the ranking request, whose callback then calls checkUserWishList. Both use
            // ids filled by doInBackground, so this must run after it.
            getUserRanking();
            productHeadlineValue.setText(productAdHeading);


            if (productAdDescription != null)
            {
                // Html.fromHtml strips the markup so only plain text is shown. When the text wraps
                // past one line, Util.makeTextViewResizable collapses it to three lines with a
                // "Read more..." link.
                productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
                if (productdscrptnValue.getLineCount() > 1) {
                    Util.makeTextViewResizable(productdscrptnValue, 3, "Read more...", true);
                }
            }


            locationValue.setText(productAdCity);
            productsellerName.setText(productAdSellerName);
            posttimeValue.setText(DateConversion(productAdPostTiming));

            priceValue.setText(priceConversion(productAdPrice));


            // Price category codes: "6" labels the price fixed and "2" negotiable. "3" hides the
            // label and replaces the price text; any other code leaves the label's layout text in
            // place.
            if (productAdPriceSelect.equalsIgnoreCase("6"))
            {

                priceSlct.setText("(fixed price)");

            } else if (productAdPriceSelect.equalsIgnoreCase("2"))
            {

                priceSlct.setText("(Negotiable)");

            } else if (productAdPriceSelect.equalsIgnoreCase("3"))
            {

                priceSlct.setVisibility(View.GONE);
                priceValue.setText("Pls Call");

            }

            // Shows the id from the detail response, not the intent's id.
            AdIdValue.setText(productAdId);
            synchronized (this)
            {
                counter++;
                if (counter == 3)
                    bar.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Fetches the attribute map and stores it in c, keeping only Seller Type and Feature and
     * substituting "Not mentioned" for an absent key. onPostExecute then picks the matching
     * subcategory panel.
     */
    public class ShowAdAttribute extends AsyncTask<String, String, String>
    {
        String jsonurl;
        JSONObject json;

        public ShowAdAttribute(String url)
        {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... arg0)
        {
            JSONParser jParser;
            try
            {
                jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1)
            {
                e1.printStackTrace();
            }
            try
            {
                // If the response or this object is missing, the exception skips both assignments.
                // atrFeature and atrSellerType then stay empty rather than "Not mentioned", so
                // their rows are not hidden and show blank text.
                c = json.getJSONObject("product_data_attributes");

                if (c.has("Seller Type"))
                {
                    atrSellerType = c.getString("Seller Type");
                } else
                {
                    atrSellerType = "Not mentioned";
                }
                if (c.has("Feature"))
                {
                    atrFeature = c.getString("Feature");
                } else
                {
                    atrFeature = "Not mentioned";
                }

            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            // Matches the subCategory extra, ignoring case. The travel label must match "Travel
            // Agents & Tour Operators " including its trailing space. "View All Ads" defers to
            // SubCatLayoutVisibility, and any other value calls no panel method.
            if (subcatogory.equalsIgnoreCase("Hotel"))
            {
                Hotel();

            } else if (subcatogory.equalsIgnoreCase("Resort"))
            {
                Resort();
            } else if (subcatogory.equalsIgnoreCase("Apartment"))
            {
                Apartment();
            } else if (subcatogory.equalsIgnoreCase("Holiday Packages"))
            {
                HolidayPackage();
            } else if (subcatogory.equalsIgnoreCase("Guest House"))
            {
                GuestHouse();
            } else if (subcatogory.equalsIgnoreCase("Travel Agents & Tour Operators "))
            {
                TravelServicesTour();
            } else if (subcatogory.equalsIgnoreCase("Motel"))
            {
                Motel();
            } else if (subcatogory.equalsIgnoreCase("Hostel"))
            {
                Hostel();
            } else if (subcatogory.equalsIgnoreCase("Holiday House"))
            {
                HolidayHouse();
            } else if (subcatogory.equalsIgnoreCase("Villa"))
            {
                Villa();
            } else if (subcatogory.equalsIgnoreCase("View All Ads"))
            {
                SubCatLayoutVisibility();
            }
            synchronized (this)
            {
                counter++;
                if (counter == 3)
                    bar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Number of loaders whose onPostExecute has run; reaching 3 hides the progress bar. It is
     * never reset, so it counts once per activity instance.
     */
    private int counter = 0;

    /**
     * Downloads a static map image centred on the city from the Google Static Maps API and puts it
     * in mapImage. The width is half the display width and the height 180, and scale=2 doubles the
     * pixels: on a 1080-pixel-wide display it asks for 540x180 and gets a 1080x360 image.
     */
    private void showLocationNameOnMap(String city, Context context)
    {
        if (city != null && !city.isEmpty())
        {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = (display.getWidth() / 2);
            int height = 180;
            // The city is URL-encoded so that spaces and commas survive in the query string. The
            // API key is read from a string resource.
            final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(city) + "&zoom=14&size=" + width + "x" + height + "&scale=2&key=" + context.getString(R.string.map_api_key);
            // The Loading dialog stays up until the download returns, whether or not a bitmap was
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
                        HttpResponse response;

                        response = httpclient.execute(request);
                        InputStream in = response.getEntity().getContent();
                        // decodeStream returns null for data that is not an image, such as an
                        // error body. Any network exception also leaves bmp null.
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
                    // On failure mapImage keeps the image it already had.
                    if (bmp != null) {
                        mapImage.setImageBitmap(bmp);
                    }
                }
            };
            setImageFromUrl.execute();
        }
    }

    /**
     * Callback for a platform RatingBar. It ignores changes made by code and opens the rating
     * dialog only when fromUser is true.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser)
            showRatingBarAlert();
    }

    /**
     * Builds a cancelable dialog for rating the seller, with a title, comments and a star bar. On
     * submit it posts the rating through CallWebServiceAsyncTask.
     */
    private void showRatingBarAlert() {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);
        TextView dialog_title = (TextView)dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);
        final EditText title = (EditText) dialogView.findViewById(R.id.rating_title);
        final EditText comments = (EditText) dialogView.findViewById(R.id.comments);
        // This local star bar shadows the header rating bar field, and its changes go to
        // ratingValue.
        final SimpleRatingBar ratingBar = (SimpleRatingBar) dialogView.findViewById(R.id.product_rating);
        ratingBar.setStarBorderWidth(1);
        final Button submitRatingBtn = (Button) dialogView.findViewById(R.id.rating_submit);

        final AlertDialog alertDialog = alertBuilder.create();

        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                ratingValue = rating;
            }
        });

        submitRatingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    String titleValue = title.getText().toString();
                    String commentsValue = comments.getText().toString();
                    // The payload combines the seller's mobile, email and name from the detail
                    // response with the viewer's user_id and the chosen score. An empty title or
                    // comment is sent as an empty string.
                    jsonObject.put(AppConstant.mobile_no, user_mobile);
                    jsonObject.put(AppConstant.userId, user_id);
                    jsonObject.put(AppConstant.ranking_score, ratingValue);
                    jsonObject.put(AppConstant.title, titleValue);
                    jsonObject.put(AppConstant.comments, commentsValue);
                    jsonObject.put(AppConstant.email, user_email);
                    jsonObject.put(AppConstant.name, user_name);
                    new CallWebServiceAsyncTask(ProductDetailHotelTourism.this, AppConstant.userRanking,
                            jsonObject).execute();
                    // The dialog closes as soon as the request starts, without waiting for a
                    // reply.
                    alertDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Requests the seller's ranking by sellerId, and only the first ranking entry is read. The
     * callback shows the rater count in parentheses, so a count of 12 becomes "(12)", and sets the
     * header stars from the score string when one is present. It then starts checkUserWishList.
     */
    private void getUserRanking() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, sellerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallWebServiceAsyncTask(this, AppConstant.getUserRanking,
                jsonObject, new SetRanking() {
            @Override
            public void setUserRankingValue(UserRanking userRanking) {
                rate_count.setText("(" + userRanking.getRankingScore().get(0).getUserCount() + ")");
                if (userRanking.getRankingScore().get(0).getRankingScore() != null) {
                    // Float.valueOf parses the score string, and non-numeric text throws.
                    ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
                }
                checkUserWishList();
            }
        }).execute();
    }

    /**
     * Posts the add or remove method name with the viewer's id and productAdId. There is no
     * callback, so the server's answer does not change the UI.
     */
    private void manageFavourite(String method_name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(this, method_name,
                    jsonObject).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a like by the viewer for the intent's productId. The callback writes the returned
     * count to both like counters, so "5" gives "5 Likes", and adds the thumbs-up icon for any
     * count other than "0". A null count leaves the views untouched.
     */
    private void addProductToLike() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallWebServiceAsyncTask(this, AppConstant.addToLike,
                jsonObject, new SetLikeCount() {
            @Override
            public void setNumberOfLikes(String getruserslikes) {
                {
                    if (getruserslikes != null) {
                        product_like_count.setText(getruserslikes + " Likes");
                        product_like_count.setTypeface(typeface);
                        num_of_user_liked.setText(getruserslikes);
                        num_of_user_liked.setTypeface(typeface);
                        if (!getruserslikes.equalsIgnoreCase("0")) {
                            product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up, 0, 0, 0);
                        }

                    }
                }

            }

        }).execute();
    }


    /**
     * Asks whether the viewer has already wishlisted productAdId and stores the answer in
     * isAddToWishList, so the next tap toggles the right way. A true answer turns the heart red;
     * false leaves the icon and the button label as they are.
     */
    private void checkUserWishList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(this, AppConstant.checkUserWishListProduct,
                    jsonObject, new SetWishList() {
                @Override
                public void setIsAddedToWishList(boolean addedToWishList) {
                    isAddToWishList = addedToWishList;
                    if (addedToWishList) {

                        imgFavourite.setImageResource(R.drawable.fav_red);

                    }

                }
            }).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a banner ad with a default request into the ad view from the layout, so it is called
     * right after setContentView in onCreate.
     */
    private void AdsBanner() {
        // Locate the Banner Ad
        AdView adView = (AdView) findViewById(R.id.addetailView);

        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Load ads into Banner Ads
        adView.loadAd(adRequest);
    }


//////////////////////////////////////////////cases////////////////////////////////////////////////////////

    public void rltvlIdresort()
    {

        // Each rltvlId method looks up its panel's feature and posted-by rows, hides any row whose
        // value is the "Not mentioned" placeholder, and applies the semibold font to the labels.
        // They only hide rows, and rltvFeature and rltvSellerType end up pointing at the rows of
        // whichever panel ran last.
        rltvFeature = (LinearLayout) findViewById(R.id.rltvresort_feature);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvresort_postedby);
        if (atrFeature.equalsIgnoreCase("Not mentioned"))
        {
            rltvFeature.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned"))
        {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtFeature = (TextView) findViewById(R.id.text_Features_Resort);
        txtFeature.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_Resort);
        txtSellerType.setTypeface(typefaceSemibold);

    }

    public void rltvlIdhotel()
    {

        // Applies the same row-hiding steps to the Hotel panel.
        rltvFeature = (LinearLayout) findViewById(R.id.rltvHOTEL_feature);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvhotel_postedby);
        if (atrFeature.equalsIgnoreCase("Not mentioned"))
        {
            rltvFeature.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned"))
        {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtFeature = (TextView) findViewById(R.id.text_Features_Hotel);
        txtFeature.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_Hotel);
        txtSellerType.setTypeface(typefaceSemibold);

    }

    public void rltvlIdApartment()
    {

        // Applies the same row-hiding steps to the Apartment panel.
        rltvFeature = (LinearLayout) findViewById(R.id.rltvApartment_feature);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvApartment_postedby);
        if (atrFeature.equalsIgnoreCase("Not mentioned"))
        {
            rltvFeature.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned"))
        {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtFeature = (TextView) findViewById(R.id.text_Features_Apartment);
        txtFeature.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_Apartment);
        txtSellerType.setTypeface(typefaceSemibold);

    }

    public void rltvlIdHolidayhouse()
    {

        // Applies the same row-hiding steps to the Holiday House panel.
        rltvFeature = (LinearLayout) findViewById(R.id.rltvholidayhouse_feature);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvholidayhouse_postedby);
        if (atrFeature.equalsIgnoreCase("Not mentioned"))
        {
            rltvFeature.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned"))
        {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtFeature = (TextView) findViewById(R.id.text_Features_HolidayHouse);
        txtFeature.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_HolidayHouse);
        txtSellerType.setTypeface(typefaceSemibold);

    }

    public void rltvlIdHolidaypackage()
    {
        // Holiday packages have no feature row, so only the posted-by row is checked.
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvholidaypackage_postedby);
        if (atrSellerType.equalsIgnoreCase("Not mentioned"))
        {
            rltvSellerType.setVisibility(View.GONE);
        }


        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_HolidayPackage);
        txtSellerType.setTypeface(typefaceSemibold);

    }

    public void rltvlIdGuesthouse()
    {

        // Applies the same row-hiding steps to the Guest House panel.
        rltvFeature = (LinearLayout) findViewById(R.id.rltvguiesthouse_feature);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvguiesthouse_postedby);
        if (atrFeature.equalsIgnoreCase("Not mentioned"))
        {
            rltvFeature.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned"))
        {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtFeature = (TextView) findViewById(R.id.text_Features_GuestHouse);
        txtFeature.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_GuestHouse);
        txtSellerType.setTypeface(typefaceSemibold);

    }

    public void rltvlIdtravelagent()
    {

        // The travel panel checks only its posted-by row.
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvtravelservice_postedby);
        if (atrSellerType.equalsIgnoreCase("Not mentioned"))
        {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_GuestHouse);
        txtSellerType.setTypeface(typefaceSemibold);

    }

    public void rltvlIdMotel()
    {

        // Applies the same row-hiding steps to the Motel panel.
        rltvFeature = (LinearLayout) findViewById(R.id.rltvmotel_feature);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvMotel_postedby);
        if (atrFeature.equalsIgnoreCase("Not mentioned"))
        {
            rltvFeature.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned"))
        {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtFeature = (TextView) findViewById(R.id.text_Features_Motel);
        txtFeature.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_Motel);
        txtSellerType.setTypeface(typefaceSemibold);

    }

    public void rltvlIdhostel()
    {

        // The Hostel panel checks only its posted-by row.
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvhostel_postedby);
        if (atrSellerType.equalsIgnoreCase("Not mentioned"))
        {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_Hostel);
        txtSellerType.setTypeface(typefaceSemibold);

    }


    public void rltvlIdVilla()
    {

        // Applies the same row-hiding steps to the Villa panel.
        rltvFeature = (LinearLayout) findViewById(R.id.rltvvilla_feature);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvvillal_postedby);
        if (atrFeature.equalsIgnoreCase("Not mentioned"))
        {
            rltvFeature.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned"))
        {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtFeature = (TextView) findViewById(R.id.text_Features_Villa);
        txtFeature.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_Villa);
        txtSellerType.setTypeface(typefaceSemibold);

    }
}
