/*
 * Shows one baby-and-kids classified listing. onCreate reads the product id, category names and
 * display flags from the launching intent, binds the views and records the visit. It then starts
 * three background fetches in parallel, for the listing details, its attributes and its image
 * names. Each fetch fills shared activity fields on a worker thread and then updates views on the
 * UI thread: the attribute result picks which of eleven subcategory layouts to reveal, and the
 * detail result drives the map, the seller block and a chain of seller ranking followed by the
 * viewer's wish-list lookup. Click handlers for calling, sharing, liking, rating, the wish list
 * and related screens read whatever the fetches have stored so far, so values stay at their empty
 * defaults until the matching fetch completes.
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
 * The activity is itself the click listener for the like count, seller avatar, rate button, likes
 * list, wish-list toggle, back arrow and share icon, all routed through one switch on the view id;
 * the call button, report link, safety link and social icons get their own anonymous listeners.
 */
public class ProductDetailBabyKids extends AppCompatActivity implements OnClickListener {

    Typeface typeface, typefaceSemibold, typefaceBold;
    LinearLayout addToWishList, layoutBabyFootwear, layoutBabyGearsToy, layoutPramsCarSeat, layoutBabyChildSafety, layoutBabyKidsFurniture, layoutBabyCarriers,
            layoutFoodBathHealthCare, layoutBabyBithdayGift, layoutEverythingElse, layoutFeedingNursing, layoutBabyClothings;

    /**
     * Listing detail fields written by ShowDetailAd on a worker thread. They start as empty
     * strings, so comparisons and setText calls made before the fetch finishes see "" rather than
     * null, and optString keeps them non-null when a key is missing from the response.
     */
    String productAdCategoryName = "", productAdSubCategoryName = "", SellerEmail = "", productAdHeading = "" , productAdPrice = "", productAdCity = "";
	String productAdPostTiming = "", productAdDescription = "", productAdId = "" , productAdSellerName = "", productAdSellerMobileNumber = "";
    /**
     * atrType and atrSellerType are set by ShowAdAttribute and hold "Not mentioned" when the
     * response lacks the key; deviceId is the secure Android id used to look up the logged-in user
     * in the local database.
     */
    String atrType = "", atrSellerType = "", productAdPriceSelect="", deviceId = "";

    private GoogleMap map;
    /**
     * Full image URLs added in getImage's background loop and handed to the pager adapter once
     * that task completes.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<String>();

    JSONArray images;
    TextView textActionBar, locationValue, posttimeValue, priceSlct, sellertype, productseller, productsellerName, productdscrptnValue, priceValue, adId, AdIdValue, reportAd
            ,sharelisting, addWishListText, txtsafetytips, txtsafetytips1, txtsafetytips2, txtsafetytips3, txtmoresafetytips;

    /**
     * productId, pCategory, pSubcategory, subcatogory, productSubCat and Imageexist come from the
     * launching intent; profile_image, user_name, sellerId, user_mobile and user_email come from
     * the detail response. user_id is the viewer, while sellerId is the listing's owner.
     */
    String pCategory = "", pSubcategory = "", productId = "", subcatogory = "", productSubCat = "", Imageexist = ""
            , category = "", subCategory = "", profile_image = "", user_name = "", sellerId = "", user_id ="", user_email = ""
            ,user_mobile = ""  ;

    TextView txtproductdscrptn, txtType, txtSellerType, SellerTypeBabyClothings, TypeBabyClothings, SellerTypeBabyFootwear, TypeBabyFootwear, SellerTypeBabyGearsToy,
            TypeBabyGearsToy;
    TextView call, sms, SellerTypeBabyChildSafety, TypeBabyChildSafety, SellerTypeBabyKidsFurniture, TypeBabyKidsFurniture;
    TextView SellerTypeFoodBathHealthCare, TypeFoodBathHealthCare, SellerTypeBabyBithdayGift, TypeBabyBithdayGift;
    TextView SellerTypePramsCarSeat, TypePramsCarSeat, SellerTypeBabyCarriers, TypeBabyCarriers;
    TextView SellerTypeFeedingNursing, TypeFeedingNursing, SellerTypeEverythingElse;
    TextView productHeadlineValue, rate_count;
    /**
     * json is written by getImage, because the other two tasks declare their own json field. c
     * holds the attribute object from ShowAdAttribute; c and product_data are passed to the edit
     * dialog, so they stay null until their fetches complete.
     */
    JSONObject json, c;
    JSONArray product_data;
    RelativeLayout rltvCall, rltvSms, rltvSafety,rltvBanner, rltvActionBar, banner;
    /**
     * Reassigned by each rltvlId helper to the Type and Seller Type rows of the subcategory
     * currently being shown.
     */
    LinearLayout  rltvType, rltvSellerType;
    Zamroodatabase database;
    /**
     * Mirrors whether the listing is in the viewer's wish list. checkUserWishList sets it from the
     * server, and each wish-list click flips it locally before the server call is sent.
     */
    boolean isAddToWishList = false;
    /**
     * Last rating picked in the rating dialog. Because it is a field, a dialog submitted without
     * touching the stars sends the value left by an earlier dialog, or 0 the first time.
     */
    float ratingValue = 0;

    /**
     * mapImage receives the downloaded static map bitmap, and imgFavourite switches between the
     * red and white heart to match the wish-list state.
     */
    ImageView googleshare,fbshare,whatsappshare,twitershare,shareImage, mapImage, imgPre, imgFavourite;

    CustomPagerAdapter mCustomPagerAdapter;
    ViewPager mViewPager;
    ScrollView scrl;
    // incremented by each of the three loading tasks; the progress bar hides once all are done
    private int counter = 0;

    /**
     * The fetch callbacks run on the main thread only after onCreate returns, so views bound after
     * the fetches are started, such as the scroll view and action bar, are ready when those
     * callbacks use them.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three typefaces are loaded from assets once here and reused for every view on the
        // screen; the call and share dialogs load their own bold copy each time they open.
        typeface = Typeface.createFromAsset(getAssets(),
                "OpenSans-Regular.ttf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(),
                "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(),
                "OpenSans-Bold.ttf");
        setContentView(R.layout.product_detail_babykids);

        // Colouring the status bar needs the draws-system-bar-backgrounds flag and is only
        // available from Lollipop, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }

        AdsBanner();

        final RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
        TextView edit_tv = (TextView) findViewById(R.id.edit_tv);
		// Any non-null "from" extra, whatever its value, shows the edit bar. Its click hands c and
		// product_data to Util.showDialog, and both stay null until the attribute and detail
		// fetches finish.
		final String from = getIntent().getStringExtra("from");
		edit_tv.setTypeface(typefaceSemibold);
		if (from != null) {
			edit_bottom_rl.setVisibility(View.VISIBLE);
			 edit_bottom_rl.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     Util.showDialog(ProductDetailBabyKids.this,c,product_data);
                 }
             });

		} else {
			edit_bottom_rl.setVisibility(View.GONE);
		}

        mapImage = (ImageView) findViewById(R.id.map);

        product_like_count = (TextView) findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);
        // The stars beside the seller show the seller's average ranking and are disabled so taps
        // cannot change them; ratings are entered through the separate dialog instead.
        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
        ratingBar.setStarBorderWidth(1f);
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

        final TextView rateSeller = (TextView) findViewById(R.id.rate_seller_txt);
        rateSeller.setTypeface(typeface);

        addWishListText = (TextView) findViewById(R.id.add_to_wish_list_txt);
        addWishListText.setTypeface(typeface);

        // subCategory picks the attribute layout in ShowAdAttribute. productcat and productsubcat
        // feed the image URL builder, and productsubcat is read twice, into pSubcategory and
        // productSubCat.
        subcatogory = getIntent().getStringExtra("subCategory");
        pCategory = getIntent().getStringExtra("productcat");
		pSubcategory = getIntent().getStringExtra("productsubcat");
        // The bar starts visible and the fetch tasks hide it as they complete.
        bar = (ProgressBar) findViewById(R.id.progressBar_detalBabyKids);
        bar.setVisibility(View.VISIBLE);

        productSubCat = getIntent().getStringExtra("productsubcat");

        database = new Zamroodatabase(this);
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        productId = getIntent().getStringExtra("product_id");

        // The viewer id is looked up by device id in the local database and identifies the viewer
        // in like, wish-list and rating requests.
        user_id = database.getuserLoginId(deviceId);

        // Records the listing as recently viewed as soon as the screen opens, before the detail
        // fetch has even started.
        Util.callAddRecentlyView(getApplicationContext(), productId, user_id);

        shareImage = (ImageView)findViewById(R.id.share_image_BabyKids);
        shareImage.setOnClickListener(this);
        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
        twitershare = (ImageView) findViewById(R.id.share_twitter);
        googleshare = (ImageView) findViewById(R.id.share_google);

        productHeadlineValue = (TextView) findViewById(R.id.product_title_BabyKids);
        productHeadlineValue.setTypeface(typefaceSemibold);
        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_BabyKids);
        textActionBar.setTypeface(typeface);

        imgPre = (ImageView) findViewById(R.id.imgpre_productDetail_BabyKids);
        imgPre.setOnClickListener(this);
        imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_BabyKids);
        imgFavourite.setOnClickListener(this);

        posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_BabyKids);
        posttimeValue.setTypeface(typeface);
        priceValue = (TextView) findViewById(R.id.product_detail_price_BabyKids);
        priceValue.setTypeface(typefaceBold);
        priceSlct = (TextView) findViewById(R.id.priceselect_BabyKids);
        priceSlct.setTypeface(typeface);

       makecall ();

        Imageexist = getIntent().getStringExtra("isexist");
        banner = (RelativeLayout) findViewById(R.id.rltvbanner_babykid);

        // The isexist extra is dereferenced without a null check, so callers have to supply it.
        // "false" in any letter case hides the image banner and enlarges the headline to 20sp; any
        // other value shows the banner.
        if (Imageexist.equalsIgnoreCase("false")) {

            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);

        } else {
            banner.setVisibility(View.VISIBLE);
        }

        locationValue = (TextView) findViewById(R.id.product_detail_location_BabyKids);
        locationValue.setTypeface(typeface);

        txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_BabyKids);
        txtproductdscrptn.setTypeface(typeface);

        productdscrptnValue = (TextView) findViewById(R.id.product_description_BabyKids);
        productdscrptnValue.setTypeface(typeface);

        productseller = (TextView) findViewById(R.id.product_detail_seller_BabyKids);
        productseller.setTypeface(typeface);
        productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_BabyKids);
        productsellerName.setTypeface(typeface);
        adId = (TextView) findViewById(R.id.product_detail_adId_BabyKids);
        adId.setTypeface(typeface);
        AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_BabyKids);
        AdIdValue.setTypeface(typeface);

        txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_BabyKids);
        txtsafetytips.setTypeface(typefaceBold);

        txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_BabyKids);
        txtsafetytips1.setTypeface(typeface);

        txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_BabyKids);
        txtsafetytips2.setTypeface(typeface);

        txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_BabyKids);
        txtsafetytips3.setTypeface(typeface);

        txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_BabyKids);
        txtmoresafetytips.setTypeface(typeface);

        sharelisting = (TextView) findViewById(R.id.txt_shareListing_BabyKids);
        sharelisting.setTypeface(typeface);

        rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_BabyKids);
        rltvSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Web.class);
                // The safety tips page opens in the app's Web screen, which receives the full URL
                // and an action bar title as extras.
                i.putExtra("url", AppConstant.url + AppConstant.safety_tips_url);
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);
            }
        });

        reportAd = (TextView) findViewById(R.id.productDetail_reportAd_BabyKids);
        reportAd.setTypeface(typeface);
        reportAd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The report screen receives only the product id from the intent.
                Intent i = new Intent(getApplicationContext(), ReportAd.class);
                i.putExtra("pid", productId);
               startActivity(i);
            }
        });

        call = (TextView)findViewById(R.id.text_call);
        call.setTypeface(typeface);

        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_BabyKids);

        // executeOnExecutor with the thread pool makes the three fetches run concurrently instead
        // of one after another on the default serial executor, so their completion order is not
        // fixed and each onPostExecute must cope with the others not having finished.
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/" + productId)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/" + productId)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Image URLs depend on pCategory and pSubcategory from the intent as well as on the image
        // names returned by this request.
        new getImage(AppConstant.url + AppConstant.get_image_url+ "/" + productId)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_BabyKids);
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_BabyKids);

        // animation on scrollView with banner image

        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_BabyKids);
        // Parallax effect: the banner is pushed down by three quarters of the scroll offset.
        // Scrolling 400px moves it down 300px, so it appears to rise only 100px while the content
        // rises 400px.
        scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                int scrollY = scrl.getScrollY();
                rltvBanner.setTranslationY(scrollY * 0.75f);
            }
        });

       makecall ();
       // Each social icon builds the same link through imageUrlshare from productAdHeading, which
       // stays empty until ShowDetailAd completes.
       sharelisting ();

        Util.setConnectedSocialAccountImage(this);
    }
// functions showing the attribute layout of each Baby subcategory.
    //1
    public void BabyClothing(){
        // Reveals the clothing block and fills both attribute values. Like the other ten
        // subcategory methods, it must run after ShowAdAttribute has set atrType and
        // atrSellerType, because the rltvlId helper it calls hides rows that hold the "Not
        // mentioned" sentinel.
        layoutBabyClothings = (LinearLayout) findViewById(R.id.layout_BabyClothings);
        layoutBabyClothings.setVisibility(View.VISIBLE);

        TypeBabyClothings = (TextView) findViewById(R.id.Type_BabyClothings);
        TypeBabyClothings.setTypeface(typefaceSemibold);
        TypeBabyClothings.setText(atrType);

        SellerTypeBabyClothings = (TextView) findViewById(R.id.SellerType_BabyClothings);
        SellerTypeBabyClothings.setTypeface(typefaceSemibold);
        SellerTypeBabyClothings.setText(atrSellerType);
        rltvlIdbabyclothing ();
    }

    // 2
    public void BabyFootwear (){
        // Same steps as BabyClothing, using the footwear views and the footwear row helper.
        layoutBabyFootwear = (LinearLayout) findViewById(R.id.layout_BabyFootwear);
        layoutBabyFootwear.setVisibility(View.VISIBLE);

        TypeBabyFootwear = (TextView) findViewById(R.id.Type_BabyFootwear);
        TypeBabyFootwear.setTypeface(typefaceSemibold);
        TypeBabyFootwear.setText(atrType);

        SellerTypeBabyFootwear = (TextView) findViewById(R.id.SellerType_BabyFootwear);
        SellerTypeBabyFootwear.setTypeface(typefaceSemibold);
        SellerTypeBabyFootwear.setText(atrSellerType);
       rltvlIdbabyfootwear ();
    }

    // 3
    public  void BabyGearsToy(){
        layoutBabyGearsToy = (LinearLayout) findViewById(R.id.layout_BabyGearsToy);
        layoutBabyGearsToy.setVisibility(View.VISIBLE);

        TypeBabyGearsToy = (TextView) findViewById(R.id.Type_BabyGearsToy);
        TypeBabyGearsToy.setTypeface(typefaceSemibold);
        TypeBabyGearsToy.setText(atrType);

        SellerTypeBabyGearsToy = (TextView) findViewById(R.id.SellerType_BabyGearsToy);
        SellerTypeBabyGearsToy.setTypeface(typefaceSemibold);
        SellerTypeBabyGearsToy.setText(atrSellerType);
        rltvlIdbabygeartoy ();
 }

    // 4
    public void PramsCarSeat(){
        layoutPramsCarSeat = (LinearLayout) findViewById(R.id.layout_PramsCarSeat);
        layoutPramsCarSeat.setVisibility(View.VISIBLE);

        TypePramsCarSeat = (TextView) findViewById(R.id.Type_PramsCarSeat);
        TypePramsCarSeat.setTypeface(typefaceSemibold);
        TypePramsCarSeat.setText(atrType);

        SellerTypePramsCarSeat = (TextView) findViewById(R.id.SellerType_PramsCarSeat);
        SellerTypePramsCarSeat.setTypeface(typefaceSemibold);
        SellerTypePramsCarSeat.setText(atrSellerType);
        rltvlIdbabyprams ();
    }

    // 5
    public void BabyChildSafety(){
        layoutBabyChildSafety = (LinearLayout) findViewById(R.id.layout_BabyChildSafety);
        layoutBabyChildSafety.setVisibility(View.VISIBLE);

        TypeBabyChildSafety = (TextView) findViewById(R.id.Type_BabyChildSafety);
        TypeBabyChildSafety.setTypeface(typefaceSemibold);
        TypeBabyChildSafety.setText(atrType);

        SellerTypeBabyChildSafety = (TextView) findViewById(R.id.SellerType_BabyChildSafety);
        SellerTypeBabyChildSafety.setTypeface(typefaceSemibold);
        SellerTypeBabyChildSafety.setText(atrSellerType);
        rltvlIdbabychildsafety ();
    }

    // 6
    public void BabyKidsFurniture(){
        layoutBabyKidsFurniture = (LinearLayout) findViewById(R.id.layout_BabyKidsFurniture);
        layoutBabyKidsFurniture.setVisibility(View.VISIBLE);

        TypeBabyKidsFurniture = (TextView) findViewById(R.id.Type_BabyKidsFurniture);
        TypeBabyKidsFurniture.setTypeface(typefaceSemibold);
        TypeBabyKidsFurniture.setText(atrType);

        SellerTypeBabyKidsFurniture = (TextView) findViewById(R.id.SellerType_BabyKidsFurniture);
        SellerTypeBabyKidsFurniture.setTypeface(typefaceSemibold);
        SellerTypeBabyKidsFurniture.setText(atrSellerType);
        rltvlIdbabyfurniture ();
    }

    // 7
    public void BabyCarriers(){
        layoutBabyCarriers = (LinearLayout) findViewById(R.id.layout_BabyCarriers);
        layoutBabyCarriers.setVisibility(View.VISIBLE);

        TypeBabyCarriers = (TextView) findViewById(R.id.Type_BabyCarriers);
        TypeBabyCarriers.setTypeface(typefaceSemibold);
        TypeBabyCarriers.setText(atrType);

        SellerTypeBabyCarriers = (TextView) findViewById(R.id.SellerType_BabyCarriers);
        SellerTypeBabyCarriers.setTypeface(typefaceSemibold);
        SellerTypeBabyCarriers.setText(atrSellerType);
       rltvlIdbabycarrier ();
    }

    // 8
    public void FoodBathHealthCare(){
        layoutFoodBathHealthCare = (LinearLayout) findViewById(R.id.layout_FoodBathHealthCare);
        layoutFoodBathHealthCare.setVisibility(View.VISIBLE);

        TypeFoodBathHealthCare = (TextView) findViewById(R.id.Type_FoodBathHealthCare);
        TypeFoodBathHealthCare.setTypeface(typefaceSemibold);
        TypeFoodBathHealthCare.setText(atrType);

        SellerTypeFoodBathHealthCare = (TextView) findViewById(R.id.SellerType_FoodBathHealthCare);
        SellerTypeFoodBathHealthCare.setTypeface(typefaceSemibold);
        SellerTypeFoodBathHealthCare.setText(atrSellerType);
        rltvlIdbabyfoodbath ();
    }

    // 9
    public void BabyBithdayGift(){
        layoutBabyBithdayGift = (LinearLayout) findViewById(R.id.layout_BabyBithdayGift);
        layoutBabyBithdayGift.setVisibility(View.VISIBLE);

        TypeBabyBithdayGift = (TextView) findViewById(R.id.Type_BabyBithdayGift);
        TypeBabyBithdayGift.setTypeface(typefaceSemibold);
        TypeBabyBithdayGift.setText(atrType);

        SellerTypeBabyBithdayGift = (TextView) findViewById(R.id.SellerType_BabyBithdayGift);
        SellerTypeBabyBithdayGift.setTypeface(typefaceSemibold);
        SellerTypeBabyBithdayGift.setText(atrSellerType);
        rltvlIdbabybirthday ();
    }

    // 10
    public void FeedingNursing(){
        layoutFeedingNursing = (LinearLayout) findViewById(R.id.layout_FeedingNursing);
        layoutFeedingNursing.setVisibility(View.VISIBLE);

        TypeFeedingNursing = (TextView) findViewById(R.id.Type_FeedingNursing);
        TypeFeedingNursing.setTypeface(typefaceSemibold);
        TypeFeedingNursing.setText(atrType);

        SellerTypeFeedingNursing = (TextView) findViewById(R.id.SellerType_FeedingNursing);
        SellerTypeFeedingNursing.setTypeface(typefaceSemibold);
        SellerTypeFeedingNursing.setText(atrSellerType);
        rltvlIdbabyfeeding ();
    }

    // 11
    public void EverythingElse(){
        // This subcategory has no Type view, so only the seller type is filled and checked.
        layoutEverythingElse = (LinearLayout) findViewById(R.id.layout_EverythingElse);
        layoutEverythingElse.setVisibility(View.VISIBLE);

        SellerTypeEverythingElse = (TextView) findViewById(R.id.SellerType_EverythingElse);
        SellerTypeEverythingElse.setTypeface(typefaceSemibold);
        SellerTypeEverythingElse.setText(atrSellerType);
        rltvlIdbabyeverythingelse ();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the like count sends a like for this viewer and product; the reply updates
            // both like counters.
            case R.id.likes_count:
				addProductToLike();
				break;
            case R.id.profile_image:
                // Opens the seller's profile with the id, name and image that came from the product
                // data.
                Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra(AppConstant.userId, sellerId);
                intent.putExtra(AppConstant.name, user_name);
                intent.putExtra(AppConstant.seller_image_url, profile_image);
                startActivity(intent);
                break;
            case R.id.rate_seller:
                showRatingBarAlert();
                break;

            case R.id.thumbs_up_rltv:
                // The likes list uses productAdId from the detail response, not the intent's
                // productId, so it receives an empty id if tapped before ShowDetailAd finishes.
                Intent like_intent = new Intent(this, ProductLikesListActivity.class);
				like_intent.putExtra(AppConstant.product_id, productAdId);
                like_intent.putExtra(AppConstant.userId, sellerId);
                startActivity(like_intent);
                break;
            case R.id.add_to_wish_list:
                // The label, heart icon and flag change at once, before the server call returns.
                // manageFavourite passes no callback, so the screen keeps the new state whatever
                // the request's outcome.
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
            case R.id.imgpre_productDetail_BabyKids:
                finish();
                break;
            case R.id.share_image_BabyKids:
                // Sends the slug link from imageUrlshare through the system chooser as plain text,
                // with a fixed subject line.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                i.putExtra(Intent.EXTRA_SUBJECT,
                        "share product link");
                i.putExtra(Intent.EXTRA_TEXT,
                        imageUrlshare(productAdHeading,productId));
                startActivity(Intent.createChooser(i, "Share link!"));
                break;

            default:
                break;
        }

    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative age. The current time is formatted
     * and reparsed with the same pattern, which drops milliseconds so both sides are compared at
     * second precision. Returns null when the input is null or does not parse.
     */
    public String DateConversion (String datetime) {
        String timeduration = null;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = sdf.format(c.getTime());

        Date date1 = null;
        if(datetime != null) {
            try {
                date1 = sdf.parse(datetime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } Date date2 = null;
        try {
            date2 = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        } if(date1 != null && date2 != null) {
            // A timestamp later than now gives a negative difference, which falls into the "just
            // now" branch.
            long diff = date2.getTime() - date1.getTime();
            // Dividing milliseconds by 60000 gives whole minutes. The larger units are derived
            // from it: 30-day months and 12-month years.
            long minutes = diff / 60000;
            long hours = minutes / 60;
            long days = hours / 24;
            long month = days / 30;
            long years = month / 12;

            // The checks are not exclusive, and each later unit overwrites the earlier text, so
            // the largest unit reached wins. For example, 90 minutes gives hours 1 and "1 hour
            // ago", 45 days gives month 1 and "1 Month ago", and 365 days gives month 12, years 1
            // and "1 Year ago".
            if (minutes < 10)
                timeduration =  "just now";
            if (minutes < 60 & minutes >= 10)
                timeduration =  minutes + " min ago";
            if (hours < 24 & hours >= 1)
                timeduration =  hours + " hour ago";
            if (days < 30 & days >= 1)
                timeduration =  days+ " day ago";
            if (month < 12 & month >= 1)
                timeduration =  month+ " Month ago";
            if (years >= 1)
                timeduration = years+" Year ago";
        } return timeduration;
    }

    /**
     * Formats a price by its character count after removing whitespace, not by its numeric value.
     * Four and five characters get a thousands comma, six and seven become Lacs, and eight and
     * nine become Crore, each keeping one truncated decimal digit. For example, "2500" gives the
     * rupee sign and "2,500", "45 000" gives "45,000", and "12500000" gives "1.2 Crore". Null
     * returns an empty string.
     */
    public String priceConversion (String price) {
        String finalprice = "";

        if (price != null) {
            String s = price.replaceAll("\\s","");

            if (s.length() == 4) {
                finalprice = "\u20B9" + " " + s.charAt(0) + ","
                        + s.substring(1, 4);
            } else if (s.length() == 5) {
                finalprice = "\u20B9" + " " + s.substring(0, 2) + ","
                        + s.substring(2, 5);
            } else if (s.length() == 6) {
                // The first digit plus the next one as a tenth, so "259999" becomes "2.5 Lacs";
                // the remaining digits are dropped, not rounded.
                finalprice = "\u20B9" + " " + s.charAt(0) + "."
                        + s.charAt(1) + " Lacs";
            } else if (s.length() == 7) {
                finalprice = "\u20B9" + " " + s.charAt(0)
                        + s.charAt(1) + "." + s.charAt(2) + " Lacs";
            } else if (s.length() == 8) {
                finalprice = "\u20B9" + " " + s.charAt(0) + "."
                        + s.charAt(1) + " Crore";
            } else if (s.length() == 9) {
                finalprice = "\u20B9" + " " + s.charAt(0)
                        + s.charAt(1) + "." + s.charAt(2) + " Crore";
            } else {
                // Empty strings, up to three characters, or ten or more are shown unchanged after
                // the rupee sign and a space, so "950" gives the rupee sign and "950".
                finalprice = "\u20B9" + " " + s;
            }
        } return finalprice;

    }

    /**
     * Picks the attribute layout from productSubCat, the intent's productsubcat extra, and is
     * called only when the subCategory extra is "View All Ads". Names are compared
     * case-insensitively, and a name matching none of the eleven shows no attribute block.
     */
    public void SubCatLayoutVisibility() {

        if (productSubCat.equalsIgnoreCase("Baby Clothing")){

            BabyClothing ();

        } else if (productSubCat.equalsIgnoreCase("Baby Footwear")){

            BabyFootwear();

        } else if (productSubCat.equalsIgnoreCase("Baby Gears & Toys")) {

            BabyGearsToy();

        } else if (productSubCat.equalsIgnoreCase("Prams, Strollers & Car Seats")) {

            PramsCarSeat();

        } else if (productSubCat.equalsIgnoreCase("Baby & Child Safety")) {

            BabyChildSafety();

        } else if (productSubCat.equalsIgnoreCase("Baby & Kids Furniture")) {

           BabyKidsFurniture();

        } else if (productSubCat.equalsIgnoreCase("Baby Carriers")) {

            BabyCarriers();

        } else if (productSubCat.equalsIgnoreCase("Food, Bath & Healthcare")) {

            FoodBathHealthCare();

        } else if (productSubCat.equalsIgnoreCase("Baby Birthday & Gifts")) {

            BabyBithdayGift();

        } else if (productSubCat.equalsIgnoreCase("Feeding & Nursing")) {

            FeedingNursing();

        } else if (productSubCat.equalsIgnoreCase("Everything else")) {

          EverythingElse();

        }

    }

    /**
     * Binds the call button. The number is read when the dialog opens, so a tap before
     * ShowDetailAd finishes shows only the prefix.
     */
    public void makecall () {
        rltvCall = (RelativeLayout) findViewById(R.id.button_call);
        rltvCall.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                CallDialog();
            }
        });
    }

    /**
     * Asks for confirmation before dialling. The heading shows the number with a "+91 " prefix,
     * while the tel: URI uses the bare number.
     */
    protected void CallDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_confirmation);

        Typeface typefaceBold = Typeface.createFromAsset(getAssets(),
                "OpenSans-Bold.ttf");

        dialog.getWindow().setBackgroundDrawableResource(
                R.drawable.selector_reset);

        TextView Heading = (TextView) dialog.findViewById(R.id.mobile_Call);
        Heading.setTypeface(typefaceBold);
        Heading.setText("+91 "+productAdSellerMobileNumber);

        TextView NotReset = (TextView) dialog.findViewById(R.id.txt_No_Call);
        NotReset.setTypeface(typefaceBold);

        TextView YesReset = (TextView) dialog.findViewById(R.id.txt_Yes_Call);
        YesReset.setTypeface(typefaceBold);

        NotReset.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.cancel();

            }
        });

        YesReset.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.cancel();
                // ACTION_DIAL only opens the dialer with the number filled in and needs no call
                // permission; the user still places the call.
                Intent callIntent = new Intent(
                        Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:"
                        + productAdSellerMobileNumber));
               startActivity(callIntent);
            }
        });

        dialog.show();
    }

     /**
      * Builds the shareable link from a slug of the headline plus the id. Whitespace becomes "-",
      * the text is lowercased, every other non-word character becomes "-", and each run of three
      * hyphens collapses to one. For example, "Baby Pram (New)" becomes "baby-pram--new-", giving
      * AppConstant.url + "/baby-pram--new-/z-" + Adid.
      */
     public String imageUrlshare(String str_headline , String Adid){
         String strheadline = str_headline.replaceAll("\\s","-").toLowerCase().replaceAll("[^\\w\\s]","-").replaceAll("\\---","-").replace("\\--","-");
        return AppConstant.url+"/"+strheadline+"/z-"+Adid;
    }

    /**
     * Each of the four share icons targets one app package. If that app is installed, a plain-text
     * ACTION_SEND restricted to the package carries the listing link; otherwise a dialog with the
     * app's icon reports that it is missing.
     */
    public void sharelisting () {

        fbshare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPackageInstalled("com.facebook.katana",getApplicationContext()))  {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT,imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.facebook.katana");
                    startActivity(sendIntent);
                } else {

                    ShareAppInfo (R.drawable.share_fb, "Facebook");
                }
            }
        });

        twitershare.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isPackageInstalled("com.twitter.android",getApplicationContext()))  {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT,imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.twitter.android");
                    startActivity(sendIntent);
                } else {
                    ShareAppInfo (R.drawable.share_twitter, "Twitter");
                }
            }
        });


        googleshare.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isPackageInstalled("com.google.android.apps.plus",getApplicationContext()))  {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT,imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.google.android.apps.plus");
                    startActivity(sendIntent);
                } else {
                    ShareAppInfo (R.drawable.share_gogle, "Google+");
                }
            }
        });

        whatsappshare.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isPackageInstalled("com.whatsapp",getApplicationContext()))  {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT,imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                } else {
                    ShareAppInfo (R.drawable.share_whatsapp, "WhatsApp");
                }
            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is turned into false.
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
     * Shows the given icon with "<name> App Not Installed" and an OK button that only closes the
     * dialog.
     */
    protected void ShareAppInfo (int imgvalue, String strheading) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shareappinfo);

        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        ImageView img = (ImageView) dialog.findViewById(R.id.img_dialogShareAppInfo);
        img.setImageResource(imgvalue);

        TextView Heading = (TextView) dialog.findViewById(R.id.txt_msg_dialogShareAppInfo);
        Heading.setText(strheading+" App Not Installed");
        Heading.setTypeface(typeface);

        TextView ok = (TextView) dialog.findViewById(R.id.txt_ShareAppInfo_OK);
        ok.setTypeface(typefaceSemibold);
        ok.setOnClickListener(new OnClickListener() {

            public void onClick(View arg0) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Fetches the product's image list, turns each image name into a full URL with Util.imageUrl,
     * and then fills the pager. It has no json field of its own, so it writes the activity's
     * shared json field.
     */
    @SuppressLint("NewApi")
    public class getImage extends AsyncTask<String, String, String> {

        String jsonurl;
        public getImage(String url) {
            this.jsonurl =url;
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                JSONParser jParser = new JSONParser();

                // A failed fetch leaves json unchanged, null on the first run, so the dereference
                // in the next block throws into its catch and the pager receives whatever the list
                // already holds.
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                images = json.getJSONArray("images");

                // An entry without an "image" key gives an empty name through optString, and a URL
                // is still built and added for it.
                for (int i = 0; i < images.length(); i++) {

                    JSONObject c = images.getJSONObject(i);

                    final String imageName = c.optString("image");

                    String bindUrl = Util.imageUrl(pCategory,pSubcategory,imageName);

                    Arrayimgeurl.add(bindUrl);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;

        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // This task hides the bar as soon as the images arrive, before it checks the shared
            // counter below.
            bar.setVisibility(View.GONE);

            // A new adapter is created on each completion and bound to the circle indicator, which
            // uses a fixed radius and fill colour.
            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailBabyKids.this, Arrayimgeurl);
            mViewPager.setAdapter(mCustomPagerAdapter);

            CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
            mIndicator.setRadius(7);
            mIndicator.setFillColor(Color.parseColor("#223144"));
            mIndicator.setViewPager(mViewPager);

            // Every onPostExecute runs on the UI thread, so the three increments happen one at a
            // time, and whichever task brings the count to 3 hides the bar.
            synchronized (this) {
                counter++;
                if (counter == 3)
                    bar.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Fetches the listing details and copies the first entry of "product_data" into the activity's
     * string fields. onPostExecute then fills the header, price, seller, map and description and
     * starts the seller ranking request.
     */
    public class ShowDetailAd extends AsyncTask<String, String, String> {

        String jsonurl;
        JSONObject json;

        public ShowDetailAd(String url) {
            this.jsonurl =url;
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
                // Only index 0 is read; the whole array is kept in product_data for the edit
                // dialog.
                product_data = json.getJSONArray("product_data");
                JSONObject c = product_data.getJSONObject(0);

                productAdHeading = c.optString("product_name");
                productAdDescription = c.optString("product_description");
                productAdPrice = c.optString("price");
				productAdPriceSelect = c.optString("price_cat");
				productAdPostTiming = c.optString("date_modified");
                productAdCity = c.optString("city");
                productAdId = c.optString("product_id");

                // Unlike the optString reads, getString throws when a key is missing. That throw
                // skips every assignment after it, so the seller name, mobile number, category
                // names and email keep their previous values.
                profile_image =c.getString("profile_image");
                user_name =c.getString("first_name");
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

        @SuppressLint("NewApi")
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

            // The city name, not coordinates, is the map centre, so the image shows wherever the
            // map service resolves that name.
            showLocationNameOnMap(productAdCity, ProductDetailBabyKids.this);

            Picasso.with(ProductDetailBabyKids.this).load(AppConstant
                    .profile_images + profile_image)
                    .placeholder(getResources().getDrawable(R.drawable.profile_image))
                    .error(getResources().getDrawable(R.drawable.profile_image))
                    .into(user_image_view);

            // Started only after sellerId has been set from this response; its callback in turn
            // starts the wish-list lookup.
            getUserRanking();

            productHeadlineValue.setText(productAdHeading);

            // A description of more than one line is collapsed to three lines with a "Read more..."
            // link.
            if (productAdDescription != null) {
                // Html.fromHtml followed by toString keeps only the text, so any markup in the
                // description is dropped.
                productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
				if (productdscrptnValue.getLineCount() > 1) {
					Util.makeTextViewResizable(productdscrptnValue, 3, "Read more...", true);
				}
			}

            locationValue.setText(productAdCity);
            productsellerName.setText(productAdSellerName);
            // DateConversion returns null for a missing or unparseable date, which leaves the post
            // time view empty.
            posttimeValue.setText(DateConversion(productAdPostTiming));
            priceValue.setText(priceConversion(productAdPrice));

            // The price_cat codes map to labels: "6" shows fixed price, "2" shows negotiable, and
            // "3" hides the label and replaces the formatted price with a call prompt. Any other
            // code leaves the label as the layout defines it.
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
                if (counter == 3)
                    bar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the "product_data_attributes" object, stores it in the shared c field for the edit
     * dialog, and extracts Type and Seller Type. On completion it reveals the subcategory layout
     * chosen by the subCategory extra.
     */
    public class ShowAdAttribute extends AsyncTask<String, String, String> {

        String jsonurl;
        JSONObject json;

        public ShowAdAttribute(String url) {
            this.jsonurl =url;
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

                c = json.getJSONObject("product_data_attributes");

                // "Not mentioned" stands in for an absent key and is the sentinel the rltvlId
                // helpers test before hiding a row. If the fetch fails before this point, both
                // values keep their empty defaults and the rows are shown with blank text.
                if (c.has("Type")){
                    atrType = c.optString("Type");
                } else {
                    atrType = "Not mentioned";
                } if (c.has("Seller Type")){
                    atrSellerType = c.getString("Seller Type");
                } else {
                    atrSellerType = "Not mentioned";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;

        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The comparison is case-insensitive and needs the subCategory extra to be non-null; a
            // name matching none of these branches shows no attribute block.
            if (subcatogory.equalsIgnoreCase("Baby Clothing")) {

                BabyClothing();

            } else if (subcatogory.equalsIgnoreCase("Baby Footwear")) {

                BabyFootwear ();

            } else if (subcatogory.equalsIgnoreCase("Baby Gears & Toys")) {

                BabyGearsToy ();

            } else if (subcatogory.equalsIgnoreCase("Prams, Strollers & Car Seats")) {

                PramsCarSeat ();

            } else if (subcatogory.equalsIgnoreCase("Baby & Child Safety")) {

                BabyChildSafety();

            } else if (subcatogory.equalsIgnoreCase("Baby & Kids Furnitures")) {

               BabyKidsFurniture();

            } else if (subcatogory.equalsIgnoreCase("Baby Carriers")) {

                BabyCarriers ();

            } else if (subcatogory.equalsIgnoreCase("Food, Bath, Skin & Healthcare")) {

                FoodBathHealthCare ();

            }  else if (subcatogory.equalsIgnoreCase("Baby Birthday & Gifts")) {

                BabyBithdayGift ();

            }  else if (subcatogory.equalsIgnoreCase("Feeding & Nursing")) {

                FeedingNursing ();

            } else if (subcatogory.equalsIgnoreCase("Everything else")) {

                EverythingElse ();
            } else if (subcatogory.equalsIgnoreCase("View All Ads")) {

                // For "View All Ads", the layout is chosen from the productsubcat extra instead,
                // through SubCatLayoutVisibility.
                SubCatLayoutVisibility ();
            }

            synchronized (this) {
                counter++;
                if (counter == 3)
                    bar.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Loads a default ad request into the banner view; onCreate calls it before any other view
     * setup.
     */
    private void AdsBanner () {
        AdView adView = (AdView) findViewById(R.id.addetailView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Hides each of the Type and Seller Type rows whose value is the "Not mentioned" sentinel,
     * then styles the row labels. The helpers only ever set rows to GONE and never back to
     * VISIBLE; the other row helpers below follow the same steps with their own ids.
     */
    public void rltvlIdbabyclothing() {
        rltvType = (LinearLayout) findViewById(R.id.rltvBabyclothing_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvBabyclothing_seller);

        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        } if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtType = (TextView) findViewById(R.id.text_Type_BabyClothings);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_BabyClothings);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvlIdbabyfootwear() {
        rltvType = (LinearLayout) findViewById(R.id.rltvfootwear_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvfootwear_seller);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        } if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtType = (TextView) findViewById(R.id.text_Type_BabyFootwear);
        txtType.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_SellerType_BabyFootwear);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvlIdbabygeartoy() {
        rltvType = (LinearLayout) findViewById(R.id.rltvBabygear_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvBabygear_seller);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        } if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtType = (TextView) findViewById(R.id.text_Type_BabyGearsToy);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_BabyGearsToy);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvlIdbabyprams() {
        rltvType = (LinearLayout) findViewById(R.id.rltvPramsCarseat_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvPramsCarseat_seller);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        } if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtType = (TextView) findViewById(R.id.text_Type_PramsCarSeat);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_PramsCarSeat);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvlIdbabychildsafety () {
        rltvType = (LinearLayout) findViewById(R.id.rltvBabychildsafety_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvBabychildsafety_seller);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        } if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtType = (TextView) findViewById(R.id.text_Type_BabyChildSafety);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_BabyChildSafety);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvlIdbabyfurniture () {
        rltvType = (LinearLayout) findViewById(R.id.rltvBabykidsfurniture_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvBabykidsfurniture_seller);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        } if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtType = (TextView) findViewById(R.id.text_Type_BabyKidsFurniture);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_BabyKidsFurniture);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvlIdbabycarrier () {
        rltvType = (LinearLayout) findViewById(R.id.rltvBabycarriers_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvBabycarriers_seller);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        } if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtType = (TextView) findViewById(R.id.text_Type_BabyCarriers);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_BabyCarriers);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvlIdbabyfoodbath() {
        rltvType = (LinearLayout) findViewById(R.id.rltvBabyfoodbath_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvBabyfoodbath_seller);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        } if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtType = (TextView) findViewById(R.id.text_Type_FoodBathHealthCare);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_FoodBathHealthCare);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvlIdbabybirthday() {
        rltvType = (LinearLayout) findViewById(R.id.rltvBabybirthdaygift_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvBabybirthdaygift_seller);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        } if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtType = (TextView) findViewById(R.id.text_Type_BabyBithdayGift);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_BabyBithdayGift);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    public void rltvlIdbabyfeeding() {
        rltvType = (LinearLayout) findViewById(R.id.rltvBabyfeed_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvBabyfeed_seller);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        } if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtType = (TextView) findViewById(R.id.text_Type_FeedingNursing);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_FeedingNursing);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * There is no Type row for this subcategory, so only the seller row is checked.
     */
    public void rltvlIdbabyeverythingelse(){
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvBabyeverythingelse_seller);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }

        txtSellerType = (TextView) findViewById(R.id.text_SellerType_FeedingNursing);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * Sends the viewer id and the intent's product id to the like service; the callback receives
     * the new like count as a string and writes it to both counters.
     */
    private void addProductToLike() {

		final JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put(AppConstant.userId, user_id);
			jsonObject.put(AppConstant.product_id, productId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

        new CallWebServiceAsyncTask(ProductDetailBabyKids.this,
                AppConstant.addToLike, jsonObject, new SetLikeCount() {
            @Override
            public void setNumberOfLikes(String likes) {
                // A null count leaves both counters unchanged.
                if (likes != null) {
                    product_like_count.setText(likes + " Likes");
                    product_like_count.setTypeface(typeface);
                    num_of_user_liked.setText(likes);
                    num_of_user_liked.setTypeface(typeface);
                    // The thumbs-up icon is added only for a non-zero count and is never removed
                    // here, so a later reply of "0" keeps an icon that was already set.
                    if (!likes.equalsIgnoreCase("0")) {
                        product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up, 0, 0, 0);
                    }
                }
            }
        }).execute();
    }

	/**
	 * Views bound in onCreate and used by the click handlers and callbacks; Java allows fields to
	 * be declared after the code that uses them.
	 */
	TextView product_like_count;
    SimpleRatingBar ratingBar;
    RelativeLayout thumbs_up, rate_seller;
    ProgressBar bar;
    TextView num_of_user_liked;
    TextView userName;
    CircleImageView user_image_view;

    /**
     * Builds the rating dialog from a layout. Its star bar is a local variable that shadows the
     * ratingBar field, which shows the seller's average and stays disabled.
     */
    private void showRatingBarAlert() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);
        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);
        final EditText title = (EditText) dialogView.findViewById(R.id.rating_title);
        final EditText comments = (EditText) dialogView.findViewById(R.id.comments);
        SimpleRatingBar ratingBar = (SimpleRatingBar) dialogView.findViewById(R.id.product_rating);
        ratingBar.setStarBorderWidth(1f);
        Button submitRatingBtn = (Button) dialogView.findViewById(R.id.rating_submit);
        final AlertDialog alertDialog = alertBuilder.create();
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Only the last value is kept; nothing is sent until the submit button is pressed.
                ratingValue = rating;
            }
        });
        submitRatingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload pairs the viewer's user_id with the seller's mobile number, email
                // and name from the detail response, plus the chosen score and the typed title and
                // comments; empty text fields are sent as empty strings.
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
                    // Fired without a callback, and the dialog closes straight away whatever the
                    // request's outcome.
                    new CallWebServiceAsyncTask(ProductDetailBabyKids.this,
                            AppConstant.userRanking, jsonObject).execute();
                    alertDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();
    }

    private void getUserRanking() {
		// Does nothing while sellerId is empty, for example when the detail fetch failed, and this
		// also skips the wish-list check chained in the callback.
		if (sellerId != null && !sellerId.equals("")) {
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
                    // Only the first ranking entry is used: its user count appears in brackets
                    // next to the stars, for example "(12)", and its score string is parsed to a
                    // float for the read-only bar.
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
     * The method name chooses between adding and removing. The payload uses productAdId, which is
     * empty until ShowDetailAd has completed.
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

    private void checkUserWishList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(this, AppConstant.checkUserWishListProduct, jsonObject, new SetWishList() {
                @Override
                public void setIsAddedToWishList(boolean isAddedToWishList) {
                    // The server answer overwrites the local flag, but only the true case changes
                    // the heart icon; a false answer leaves the icon as it is, and the wish-list
                    // label is not updated here.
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
     * Downloads a static map image centred on the city name and shows it in mapImage, with a
     * non-cancelable progress dialog while it loads; a null or empty name does nothing.
     */
    private void showLocationNameOnMap(String location_name, Context context)
            throws SecurityException {

        if (location_name != null && !location_name.isEmpty()) {

            final Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int width = display.getWidth();  // deprecated

            // The request asks for half the screen width by 180. With scale=2 the service returns
            // twice those pixels, so a 1080-pixel-wide screen asks for 540x180 and receives about
            // 1080x360.
            width = width/2;
            int height = 180;

            // Uri.encode escapes spaces and commas in the city name so it stays a single query
            // parameter; the API key is read from string resources.
            final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(location_name) + "&zoom=14&size="+width+"x"+height+"&scale=2&key="+context.getString(R.string.map_api_key);

            // Shown before the task starts and dismissed in onPostExecute whether or not a bitmap
            // was decoded.
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Loading...", false);

            AsyncTask<Void,Void,Bitmap> setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap bmp = null;
                    try{
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpGet request = new HttpGet(mapUrl);
                        HttpResponse response = httpclient.execute(request);
                        InputStream in = response.getEntity().getContent();
                        // decodeStream returns null for data that is not an image, such as an
                        // error body. Any exception is caught and also leaves the bitmap null, and
                        // in both cases the map view keeps its current image.
                        bmp = BitmapFactory.decodeStream(in);
                        in.close();
                    }catch (Exception e){
                        e.printStackTrace();

                    }
                    return bmp;
                }

                @Override
                protected void onPostExecute(Bitmap bmp) {
                    progressDialog.dismiss();
                    if(bmp!=null){
                        mapImage.setImageBitmap(bmp);
                    }
                }
            };

            setImageFromUrl.execute();

        }
    }
}
