/*
 * Shows the detail screen for one pet listing and lets the user act on it. onCreate reads the
 * product id and category names from the launching intent, wires up the views, and starts three
 * background loads at the same time: the core product data, the category attributes, and the image
 * names. Each load fills fields of the activity and applies them to the views in its
 * onPostExecute, and a shared counter counts the finished loads. Once the product data arrives,
 * the seller's ranking is requested, then the user's wishlist state, and a static map image of the
 * city is fetched. User actions either start other screens or intents, or send JSON requests
 * through CallWebServiceAsyncTask.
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
 * The activity is its own click listener, so one switch in onClick handles the wishlist, back,
 * like-count, profile, rate, share and like-list views. The call button, safety tips, report link
 * and the four social icons use their own anonymous listeners.
 */
public class ProductDetailPets extends AppCompatActivity implements OnClickListener {

    ImageView favoriteselect, imgpre,imgFavourite;
    RelativeLayout  rltvBanner, banner,rltvActionBar,rltvSafety;
    ImageView fbshare,whatsappshare,twitershare,googleshare;
    TextView textActionBar;
    CustomPagerAdapter mCustomPagerAdapter;
    Zamroodatabase database;
    ImageView shareImage;
    TextView TypePetsForSale,TypePetsCare,TypePetEquipment,TypeMissingLostFound,conditionPetEquipment;
    LinearLayout layoutPetsForSale,layoutPetsEquipmentAccessories,layoutPetsCare,layoutMissingLostFound;
    TextView productHeadlineValue,adId,AdIdValue,sharelisting;
    TextView sellertype;
    ProgressBar bar;
    /**
     * Counts finished loading tasks. Each of the three tasks adds one in its onPostExecute, and
     * the third to finish hides the progress bar.
     */
    private int counter = 0;
    RelativeLayout rltvCall, rltvSms, rltvEmail;
    LinearLayout rltvCondition,rltvType,rltvSellerType;
    TextView txtType,txtCondition,txtSellerType;
    TextView locationValue,priceValue,posttimeValue,priceSlct;
    ViewPager mViewPager;
    TextView productdscrptnValue;
    TextView call, sms, email, productseller, productsellerName, reportAd;
    ScrollView scrl;
    TextView txtproductdscrptn;
    TextView txtmoresafetytips,txtsafetytips,txtsafetytips1,txtsafetytips2,txtsafetytips3;
    GoogleMap map;

    /**
     * Listing fields are written by ShowDetailAd on its worker thread and read in its
     * onPostExecute. They start as empty strings, so if loading fails the share link, labels and
     * price formatting get "" rather than null.
     */
    String productAdCategoryName = "", productAdSubCategoryName = "", productAdHeading = "",
            productAdPrice = "", productAdCity = "",
            productAdPostTiming = "", productAdDescription = "",
            productAdId = "", productAdSellerName = "",
            productAdSellerMobileNumber = "",atrSellerType="",atrCondition="",atrType="";
    String productAdPriceSelect = "";
    /**
     * ANDROID_ID of the device. It is the key used to look up the logged-in user's id in the local
     * database.
     */
    String deviceId = "";
    String SellerEmail = "";
    Tracker mTracker;
    Typeface typeface,typefaceSemibold,typefaceBold;
    String pCategory="",pSubcategory="";
    /**
     * Full image URLs built by getImage from the category and subcategory extras plus each image
     * name. The pager adapter receives this list once that task ends.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<String>();
    /**
     * product_data is set by ShowDetailAd and passed, together with c, to the edit dialog. images
     * is set by getImage.
     */
    JSONArray product_data, images;
    /**
     * productId comes from the intent and is used for the request URLs, the share link, reporting
     * and likes. productAdId is the id returned inside the product data and is used for the
     * wishlist and like-list calls.
     */
    String productId = "";
    /**
     * These are seller values read from the product data. sellerId drives the ranking request and
     * the profile screen, and user_mobile, user_email and user_name go into the rating payload.
     * Only user_id is the logged-in user's id, taken from the local database.
     */
    String category = "", subCategory = "",profile_image = "",user_name = "",sellerId = "",
            user_id = "",user_email = "", user_mobile = "";
     ImageView mapImage;
    CircleImageView user_image_view;
    TextView product_like_count,num_of_user_liked,rate_count;
    SimpleRatingBar ratingBar;
    RelativeLayout thumbs_up,rate_seller;
    LinearLayout addToWishList;
    TextView userName,addWishListText;
    /**
     * Local wishlist state. It starts false, is replaced by checkUserWishList's answer, and is
     * flipped on every tap of the wishlist row.
     */
    boolean isAddToWishList = false;
    /**
     * Last star value picked in the rating dialog. It lives on the activity, so reopening the
     * dialog and submitting without touching the stars sends the earlier value, or 0 if none was
     * ever picked.
     */
    float ratingValue = 0;
    /**
     * Raw "isexist" extra from the intent. Only the value "false", in any case, hides the image
     * banner.
     */
    String Imageexist="";
    /**
     * Written from worker threads. c holds the attribute object and also goes to the edit dialog.
     */
    JSONObject c,json;
    /**
     * subcatogory comes from the "subCategory" extra and picks the attribute section directly.
     * productSubCat comes from "productsubcat" and is consulted only when subcatogory is "View All
     * Ads".
     */
    String subcatogory="";

    String productSubCat ="";


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The typefaces are loaded before the views are looked up because the setup below applies
        // them as each view is found.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        setContentView(R.layout.product_detail_pets);


        // The tracker is fetched once here and used in onResume to send a screen view.
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        mTracker = application.getDefaultTracker();

        // setStatusBarColor exists only from API 21, and it takes effect only when the window
        // draws the system bar backgrounds, hence the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }
        AdsBanner();
        RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
        TextView edit_tv = (TextView) findViewById(R.id.edit_tv);

        // The edit bar appears whenever the launching intent carries a "from" extra; its value is
        // not inspected.
        String from = getIntent().getStringExtra("from");

        edit_tv.setTypeface(typefaceSemibold);
        if(from!= null){
            edit_bottom_rl.setVisibility(View.VISIBLE);
            // c and product_data are read when the bar is tapped, not when the listener is set.
            // The dialog therefore gets whatever ShowAdAttribute and ShowDetailAd have stored by
            // then, or null if they have not finished.
            edit_bottom_rl.setOnClickListener(view -> Util.showDialog(this,c,product_data));
        }else
            edit_bottom_rl.setVisibility(View.GONE);
        mapImage = (ImageView) findViewById(R.id.map);
        product_like_count = (TextView) findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);
        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
        ratingBar.setStarBorderWidth(1f);
        // The header rating bar is display-only and is filled by getUserRanking. The user enters a
        // rating in the dialog built by showRatingBarAlert.
        ratingBar.setEnabled(false);
        thumbs_up = (RelativeLayout) findViewById(R.id.thumbs_up_rltv);
        thumbs_up.setOnClickListener(this);
        num_of_user_liked = (TextView) findViewById(R.id.num_of_user_liked);
        rate_seller = (RelativeLayout) findViewById(R.id.rate_seller);
        rate_seller.setOnClickListener(this);
        user_image_view = (CircleImageView)findViewById(R.id.profile_image);
        user_image_view.setOnClickListener(this);
        userName = (TextView)findViewById(R.id.user_name_text);
        rate_count = (TextView)findViewById(R.id.rate_count);
        rate_count.setTypeface(typefaceSemibold);
        addToWishList = (LinearLayout)findViewById(R.id.add_to_wish_list);
        addToWishList.setOnClickListener(this);
        TextView rateSeller = (TextView)findViewById(R.id.rate_seller_txt);
        rateSeller.setTypeface(typeface);
        addWishListText = (TextView)findViewById(R.id.add_to_wish_list_txt);
        addWishListText.setTypeface(typeface);


        Intent intent = getIntent();

        pCategory = intent.getStringExtra("productcat");
        pSubcategory = intent.getStringExtra("productsubcat");

        subcatogory = intent.getStringExtra("subCategory");
        productSubCat=intent.getStringExtra("productsubcat");

        database = new Zamroodatabase(this);

        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Intent productintent = getIntent();
        productId = productintent.getStringExtra("product_id");
        // user_id is looked up with the device id. The recently-viewed call then records the
        // intent's product id for that user, before any product data has loaded.
        user_id = database.getuserLoginId(deviceId);
        Util.callAddRecentlyView(getApplicationContext(),productId,user_id);
        bar = (ProgressBar) findViewById(R.id.progressBar_detalPets);
        // The progress bar stays visible while the loading tasks run.
        bar.setVisibility(View.VISIBLE);
        shareImage = (ImageView) findViewById(R.id.share_image_Pets);
        shareImage.setOnClickListener(this);
        productHeadlineValue = (TextView) findViewById(R.id.product_title_Pets);
        productHeadlineValue.setTypeface(typefaceSemibold);
        priceSlct=  (TextView)findViewById(R.id.priceselect_Pets);
        priceSlct.setTypeface(typeface);
        //make call
        makecall();

        // checking whether image are exist the not.
        Imageexist = getIntent().getStringExtra("isexist");
        banner = (RelativeLayout) findViewById(R.id.rltvbanner_pets);

        // The "isexist" extra must be present: without it Imageexist is null and this call throws
        // NullPointerException. When the value is "false" the banner is hidden and the title grows
        // to 20sp; any other value keeps the banner shown.
        if (Imageexist.equalsIgnoreCase("false")){
            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);
        }else {
            banner.setVisibility(View.VISIBLE);
        }

        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_Pets);
        textActionBar.setTypeface(typeface);

        imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_Pets);
        imgpre.setOnClickListener(this);

        imgFavourite = (ImageView)findViewById(R.id.favourite_product_detail_Pets);
        imgFavourite.setOnClickListener(this);

        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
        twitershare = (ImageView) findViewById(R.id.share_twitter);
        googleshare = (ImageView) findViewById(R.id.share_google);

        posttimeValue= (TextView)findViewById(R.id.productDetail_post_time_Pets);
        posttimeValue.setTypeface(typeface);

        priceValue = (TextView) findViewById(R.id.product_detail_price_Pets);
        priceValue.setTypeface(typefaceBold);

        locationValue= (TextView)findViewById(R.id.product_detail_location_Pets);
        locationValue.setTypeface(typeface);

        txtproductdscrptn= (TextView)findViewById(R.id.text_product_description_Pets);
        txtproductdscrptn.setTypeface(typeface);

        productdscrptnValue= (TextView)findViewById(R.id.product_description_Pets);
        productdscrptnValue.setTypeface(typeface);

        productseller= (TextView)findViewById(R.id.product_detail_seller_Pets);
        productseller.setTypeface(typeface);

        productsellerName= (TextView)findViewById(R.id.product_detail_seller_name_Pets);
        productsellerName.setTypeface(typeface);

        adId= (TextView)findViewById(R.id.product_detail_adId_Pets);
        adId.setTypeface(typeface);

        AdIdValue= (TextView)findViewById(R.id.product_detail_adIdValue_Pets);
        AdIdValue.setTypeface(typeface);

        txtsafetytips = (TextView)findViewById(R.id.txt_safetytips_pets);
        txtsafetytips.setTypeface(typefaceBold);


        txtsafetytips1 = (TextView)findViewById(R.id.txt_safetytips1_pets);
        txtsafetytips1.setTypeface(typeface);

        txtsafetytips2 = (TextView)findViewById(R.id.txt_safetytips2_pets);
        txtsafetytips2.setTypeface(typeface);

        txtsafetytips3 = (TextView)findViewById(R.id.txt_safetytips3_pets);
        txtsafetytips3.setTypeface(typeface);

        txtmoresafetytips = (TextView)findViewById(R.id.txt_moresafetytips_pets);
        txtmoresafetytips.setTypeface(typeface);


        sharelisting = (TextView) findViewById(R.id.txt_shareListing_pets);
        sharelisting.setTypeface(typeface);

        rltvSafety = (RelativeLayout)findViewById(R.id.rltv_moreSafety_pets);
        rltvSafety.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Web.class);
                // Safety tips open in the in-app Web screen, using the base URL plus a fixed path
                // and an action-bar title.
                i.putExtra("url", AppConstant.url + "/mobile/safety-tips.php");
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);
            }
        });

        reportAd= (TextView)findViewById(R.id.productDetail_reportAd_Pets);
        reportAd.setTypeface(typeface);
        reportAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ReportAd.class);
                // ReportAd receives the id from the intent under the "pid" key.
                i.putExtra("pid", productId);
                startActivity(i);
            }
        });

        call = (TextView) findViewById(R.id.text_call);
        call.setTypeface(typeface);

        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_Pets);

        // executeOnExecutor with THREAD_POOL_EXECUTOR lets the three loads run in parallel; plain
        // execute() would queue them on the serial executor one after another. Their onPostExecute
        // calls can therefore arrive in any order, which is why each one increments counter
        // instead of assuming it is last.
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/"+productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/"+ productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        new getImage(AppConstant.url + AppConstant.get_image_url + "/"+ productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        rltvActionBar = (RelativeLayout)findViewById(R.id.relative_view_ActionBar_productDetail_Pets);
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_Pets);


        scrl =  (ScrollView) findViewById(R.id.scrollTop_productDetail_Pets);
        scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrl.getScrollY();
                // This gives a parallax effect: the banner is shifted down by three quarters of
                // the scroll distance, so on screen it rises at a quarter of the content's speed.
                // At scrollY 200 it is translated by 150, a net move of 50 pixels up.
                rltvBanner.setTranslationY(scrollY * 0.75f);
            }
        });

        // sharelisting sets listeners on the four share icons, so it must run after they are found
        // above.
        sharelisting();
        Util.setConnectedSocialAccountImage(this);
    }


    /**
     * Each of the four section methods shows its layout, writes atrType (and, for equipment,
     * atrCondition) into it, then calls its helper to hide rows whose value is "Not mentioned".
     * They read values set by ShowAdAttribute, which is why they are called from that task's
     * onPostExecute.
     */
    public void PetsForSale(){

        layoutPetsForSale = (LinearLayout) findViewById(R.id.layout_PetsForSale);
        layoutPetsForSale.setVisibility(View.VISIBLE);

        TypePetsForSale = (TextView) findViewById(R.id.Type_PetsForSale);
        TypePetsForSale.setTypeface(typefaceSemibold);
        TypePetsForSale.setText(atrType);


        rltvlIdpetsForSale();
    }

    /**
     * The equipment section is the only one that shows both a type and a condition.
     */
    public void PetsEquipment(){
        layoutPetsEquipmentAccessories = (LinearLayout) findViewById(R.id.layout_PetsEquipmentAccessories);
        layoutPetsEquipmentAccessories.setVisibility(View.VISIBLE);

        TypePetEquipment = (TextView) findViewById(R.id.Type_PetsEquipmentAccessories);
        TypePetEquipment.setTypeface(typefaceSemibold);
        TypePetEquipment.setText(atrType);

        conditionPetEquipment = (TextView) findViewById(R.id.condition_PetsEquipmentAccessories);
        conditionPetEquipment.setTypeface(typefaceSemibold);
        conditionPetEquipment.setText(atrCondition);

        rltvlIdpetsEquipment();
    }

    public void MissingLostFound(){
        layoutMissingLostFound = (LinearLayout) findViewById(R.id.layout_MissingLostFound);
        layoutMissingLostFound.setVisibility(View.VISIBLE);

        TypeMissingLostFound = (TextView) findViewById(R.id.Type_MissingLostFound);
        TypeMissingLostFound.setTypeface(typefaceSemibold);
        TypeMissingLostFound.setText(atrType);

       rltvlIdMissingLostFound();
    }

    public void PetsCare(){
        layoutPetsCare = (LinearLayout) findViewById(R.id.layout_PetsCare);
        layoutPetsCare.setVisibility(View.VISIBLE);

        TypePetsCare = (TextView) findViewById(R.id.Type_PetsCare);
        TypePetsCare.setTypeface(typefaceSemibold);
        TypePetsCare.setText(atrType);

        rltvlIdpetscare();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The wishlist toggle updates the label and heart icon right away, then sends an add
            // or remove request with no callback, so the screen neither waits for nor reflects the
            // server's answer. A tap before checkUserWishList has answered treats the product as
            // not yet added.
            case R.id.add_to_wish_list:
                if(!isAddToWishList){
                    isAddToWishList = true;
                    addWishListText.setText("Added");
                    manageFavourite(AppConstant.addToFavourite);
                    imgFavourite.setImageResource(R.drawable.fav_red);

                }else{
                    isAddToWishList = false;
                    addWishListText.setText("Add to Wishlist");
                    manageFavourite(AppConstant.removeFromFavourite);
                    imgFavourite.setImageResource(R.drawable.fav_white);
                }
                break;
            case R.id.imgpre_productDetail_Pets:
                finish();
                break;
            // Tapping the like count sends a like request. The count text is rewritten from the
            // server's reply in addProductToLike.
            case R.id.likes_count:
                addProductToLike();
                break;
            case R.id.profile_image:
                // The seller's id, name and image file name come from ShowDetailAd. Before that
                // task finishes they are still empty strings.
                Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra(AppConstant.userId,sellerId);
                intent.putExtra(AppConstant.name,user_name);
                intent.putExtra(AppConstant.seller_image_url,profile_image);
                startActivity(intent);
                break;
            case R.id.rate_seller:
                showRatingBarAlert();
                 break;
            case R.id.share_image_Pets:
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET marks the share target to be cleared from
                // the task when the task is reset, for example when the app is relaunched from the
                // home screen.
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT, "share product link");
                share.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
                startActivity(Intent.createChooser(share, "Share link!"));
                break;
            case R.id.thumbs_up_rltv:
                Intent like_intent = new Intent(this, ProductLikesListActivity.class);
                // The like list is opened with the product id from the loaded data and the seller
                // id, both filled in by ShowDetailAd.
                like_intent.putExtra(AppConstant.product_id,productAdId);
                like_intent.putExtra(AppConstant.userId,sellerId);
                startActivity(like_intent);
                break;
        }

    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative age such as "3 day ago". A month
     * counts as 30 days and a year as 12 such months (360 days). The method returns null when the
     * input is null or does not parse.
     */
    public String DateConversion(String datetime) {

        String timeduration=null;
        Calendar c = Calendar.getInstance();
        // The current time is formatted and parsed again with the same pattern. This drops
        // milliseconds so both dates share the same precision and default time zone before they
        // are subtracted.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate=sdf.format(c.getTime());

        Date date1 = null;
        if (datetime!=null) {
            try {
                date1 = sdf.parse(datetime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Date date2 = null;
        if (currentDate!=null) {
            try {
                date2 = sdf.parse(currentDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        if (date1!=null&&date2!=null) {

            // Integer division truncates at each step. A post 90 minutes old gives diffMin 90 and
            // diffHour 1, so the result is "1 hour ago". A post 40 days old gives diffDay 40 and
            // diffMonth 1, so the result is "1 Month ago".
            long diff = date2.getTime() - date1.getTime();
            long diffMin = diff / (60 * 1000);
            long diffHour = diffMin / 60;
            long diffDay = diffHour / 24;
            long diffMonth = diffDay / 30;
            long diffYear = diffMonth / 12;

            // The checks are not exclusive: each larger unit that applies overwrites the earlier
            // text, so the largest non-zero unit wins. A timestamp in the future gives a negative
            // diffMin and falls into "just now". Unit words are never pluralised, so the output
            // reads like "5 hour ago".
            if (diffMin<10) {
                timeduration = "just now";
            }

            if (diffMin >= 10 && diffMin < 60) {
                timeduration = diffMin +" min ago";
            }
            if (diffHour < 24 && diffHour >= 1) {
                timeduration = diffHour +" hour ago";

            }
            if (diffDay < 30 && diffDay >= 1) {
                timeduration = diffDay +" day ago";

            }
            if (diffMonth < 12 && diffMonth >= 1) {
                timeduration = diffMonth+" Month ago";
            }
            if (diffYear >= 1) {
                timeduration = diffYear+" Year ago";
            }
        }
         return timeduration;
    }


    /**
     * Strips all whitespace, then formats by character count with a rupee sign. "15000" becomes "₹
     * 15,000", "250000" becomes "₹ 2.5 Lacs", "1299999" becomes "₹ 12.9 Lacs" and "12345678"
     * becomes "₹ 1.2 Crore". Digits are cut off, not rounded.
     */
    public String priceConversion(String price){

        // Null input returns an empty string with no currency sign. Lengths up to 3 or from 10 up
        // fall through to the raw text with the sign. The length counts every remaining character,
        // so the digit-based splits assume plain digits.
        String finalprice = "";
        if (price != null) {
            String s = price.replaceAll("\\s","");
            if (s.length() == 4) {
                finalprice = "\u20b9 "+s.charAt(0) + "," + s.substring(1, 4);
            } else if (s.length() == 5) {
                finalprice = "\u20b9 "+s.substring(0,2) + "," + s.substring(2, 5);
            } else if (s.length() == 6) {
                finalprice = "\u20b9 "+s.charAt(0) + "." + s.charAt(1)+" Lacs";
            } else if (s.length() == 7) {
                finalprice = "\u20b9 "+s.charAt(0) + s.charAt(1) + "." + s.charAt(2)+" Lacs";
            } else if (s.length() == 8) {
                finalprice = "\u20b9 "+s.charAt(0) + "." + s.charAt(1)+" Crore";
            } else if (s.length() == 9) {
                finalprice = "\u20b9 "+s.charAt(0) + s.charAt(1) + "." + s.charAt(2)+" Crore";
            } else {
                finalprice = "\u20b9 "+s;
            }

        }
        return finalprice;
    }


    /**
     * Used only when the intent's subCategory is "View All Ads". It matches productSubCat against
     * the four section names, ignoring case, and shows no section if none match.
     */
    public void SubCatLayoutVisibility(){

        if (productSubCat.equalsIgnoreCase("Pets for Sale")){
            PetsForSale();
        }else if(productSubCat.equalsIgnoreCase("Pets Equipments & Accessories")){

            PetsEquipment();

        }else if(productSubCat.equalsIgnoreCase("Pets Care & Services")){

            PetsCare();

        }else if(productSubCat.equalsIgnoreCase("Missing, Lost & Found")){
            MissingLostFound();
        }
    }



    /**
     * This only attaches the listener. CallDialog reads the seller number when the button is
     * tapped, so it shows the loaded value, or an empty one if the product data has not arrived
     * yet.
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

    protected void CallDialog() {
        final Dialog dialog = new Dialog(ProductDetailPets.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_confirmation);
        Typeface typefaceBold = Typeface.createFromAsset(
                getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);
        TextView Heading= (TextView)dialog.findViewById(R.id.mobile_Call);
        Heading.setTypeface(typefaceBold);
        // The heading shows the number with a "+91 " prefix, while the dial URI below uses the
        // number exactly as stored.
        Heading.setText("+91 "+productAdSellerMobileNumber);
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

        YesReset.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
                // ACTION_DIAL only opens the dialer pre-filled with the number and does not place
                // the call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:"
                        + productAdSellerMobileNumber));
                startActivity(callIntent);
            }
        });

        dialog.show();
    }


    /**
     * Builds the public listing URL from the headline and id. "Cat & Dog" becomes "cat-&-dog"
     * after the whitespace step, "cat---dog" after the symbol step, and "cat-dog" once the triple
     * hyphen is collapsed, giving base URL + "/cat-dog/z-" + id. replaceAll collapses
     * non-overlapping runs of exactly three hyphens, so four hyphens in a row leave two.
     */
    public String imageUrlshare(String str_headline,String Adid) {
        String strheadline = str_headline.replaceAll("\\s","-").toLowerCase();
        strheadline=strheadline.replaceAll("[^\\w\\s]","-");
        strheadline = strheadline.replaceAll("\\---","-");
        strheadline = strheadline.replace("\\--","-");

        return AppConstant.url+"/"+strheadline+"/"+"z-"+Adid;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A screen view is sent on every resume, including on return from the call, share or
        // profile screens, always under the same fixed screen name.
        mTracker.setScreenName("Zamroo_home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }


    /**
     * Each icon sends a plain-text share of the listing URL aimed at one app package through
     * setPackage, so no chooser appears. If that package is not installed, ShareAppInfo shows a
     * dialog with the app's icon and name instead.
     */
    public void sharelisting(){

        fbshare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each app is checked for first, and an info dialog is shown when the app is
                // missing.
                if (isPackageInstalled("com.facebook.katana", getApplicationContext()) ==true){
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.facebook.katana");
                    startActivity(sendIntent);
                }else {
                    ShareAppInfo(R.drawable.share_fb, "Facebook");
                }
            }
        });

        twitershare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPackageInstalled("com.twitter.android", getApplicationContext())==true) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.twitter.android");
                    startActivity(sendIntent);
                }else {
                    ShareAppInfo(R.drawable.share_twitter, "Twitter");
                }
            }
        });

        googleshare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPackageInstalled("com.google.android.apps.plus",getApplicationContext())==true){
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.google.android.apps.plus");
                    startActivity(sendIntent);
                }else {
                    ShareAppInfo(R.drawable.share_gogle, "Google+");
                }
            }
        });

        whatsappshare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPackageInstalled("com.whatsapp", getApplicationContext())==true) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT,imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                }else {
                    ShareAppInfo(R.drawable.share_whatsapp, "WhatsApp");
                }
            }
        });

    }

    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed. That
            // exception is the only path that returns false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Shows a dialog when the chosen social app is not installed.
    protected void ShareAppInfo(int imgvalue, String strheading ) {
        final Dialog dialog = new Dialog(ProductDetailPets.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shareappinfo);
        Typeface typefacebold = Typeface.createFromAsset(
                getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        ImageView img = (ImageView) dialog.findViewById(R.id.img_dialogShareAppInfo);
        img.setImageResource(imgvalue);

        TextView Heading= (TextView)dialog.findViewById(R.id.txt_msg_dialogShareAppInfo);
        // The message is the app name passed by the caller followed by " App Not Installed". The
        // OK button only cancels the dialog.
        Heading.setText(strheading+" App Not Installed");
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

    private void AdsBanner(){
        // The AdView is looked up here, so AdsBanner must run after setContentView. It loads a
        // default request with no extra targeting.
        AdView adView = (AdView) findViewById(R.id.addetailView);
        AdRequest adRequest = new AdRequest.Builder().build() ;
        adView.loadAd(adRequest);
    }



    // Parsing images
    public class getImage extends AsyncTask<String, String, String> {

        String jsonurl;
        public getImage(String url) {
            this.jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONParser jParser = new JSONParser();

                // Unlike the other two tasks, this one writes the activity's json field. If the
                // fetch throws, json stays null; getJSONArray then throws NullPointerException
                // inside the next try, which is caught, and the pager receives an empty list.
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try {

                images = json.getJSONArray("images");


                for (int i = 0; i < images.length(); i++) {

                    // optString returns "" when an entry has no "image" key. That entry is still
                    // turned into a URL and added.
                    String imageName = images.getJSONObject(i).optString("image");
                    String bindUrl = Util.imageUrl(pCategory,pSubcategory,imageName);

                    // The list is filled on the worker thread and read only in onPostExecute.
                    // AsyncTask guarantees that doInBackground's writes are visible there.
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
            // This task hides the progress bar as soon as images are ready, without waiting for
            // the others. It still increments counter below, so the third completion check stays
            // consistent.
            bar.setVisibility(View.GONE);
            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailPets.this,Arrayimgeurl);
            mViewPager.setAdapter(mCustomPagerAdapter);

            CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
            // The adapter is set before the indicator is bound, because setViewPager in this
            // indicator library requires the pager to already have an adapter.
            mIndicator.setRadius(7);
            mIndicator.setFillColor(Color.parseColor("#223144"));
            mIndicator.setViewPager(mViewPager);
            // All three onPostExecute methods run on the main thread, so the increments happen one
            // at a time. Each lock is held on its own task object.
            synchronized (this)
            {
                counter++;
                if(counter == 3)
                    bar.setVisibility(View.GONE);
            }
        }
    }




    // Parsing Product Detail Ad
    public class ShowDetailAd extends AsyncTask<String, String, String> {
        String jsonurl;
        /**
         * This task has its own json field, which hides the activity's field of the same name, so
         * the two never overwrite each other.
         */
        JSONObject json;

        public ShowDetailAd(String url) {
            this.jsonurl = url;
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

                // Only the first element of product_data is read. An empty array throws
                // JSONException, which is caught, and every listing field stays "".
                product_data = json.getJSONArray("product_data");

                JSONObject c = product_data.getJSONObject(0);
                productAdHeading = c.optString("product_name");
                productAdDescription = c.optString("product_description");
                productAdPrice = c.optString("price");
                productAdPriceSelect = c.optString("price_cat");
                productAdPostTiming = c.optString("date_modified");
                productAdCity = c.optString("city");
                // getString throws when a key is missing, which abandons the rest of this block.
                // Everything after the failing line, including productAdId, the seller number and
                // SellerEmail, then stays "". The optString calls instead return "" for missing
                // keys.
                profile_image = c.getString("profile_image");
                user_name = c.getString("first_name");
                sellerId = c.getString(AppConstant.userId);
                user_mobile = c.getString(AppConstant.mobile_no);
                user_email = c.getString(AppConstant.user_email);
                productAdId = c.optString("product_id");
                productAdSellerName = c.optString("first_name");
                productAdSellerMobileNumber=c.optString("mobile_no");
                productAdCategoryName =c.optString("category_name");
                productAdSubCategoryName=c.optString("sub_cat_name");
                SellerEmail=c.optString("user_email");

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

            // The city text is used for the map request. An empty city skips the map and its
            // loading dialog entirely.
            showLocationNameOnMap(productAdCity,ProductDetailPets.this);

            // The picture URL is the profile image base plus the returned file name. The same
            // default drawable serves as placeholder and error image, so a missing or failed
            // picture shows the default.
            Picasso.with(ProductDetailPets.this).load(AppConstant.profile_images+profile_image)
                    .placeholder(getResources().getDrawable(R.drawable.profile_image)).
                    error(getResources().getDrawable(R.drawable.profile_image)).into(user_image_view);
            // get User Ranking //
            getUserRanking();

            productHeadlineValue.setText(productAdHeading);
            if (productAdDescription != null) {
                // Html.fromHtml(...).toString() drops the markup and keeps only the plain text of
                // the description.
                productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
            }
            // Collapsing to three lines with a "Read more.." link is attempted only when the view
            // reports more than one line.
            if (productAdDescription != null && productdscrptnValue.getLineCount() > 1) {
                Util.makeTextViewResizable(productdscrptnValue, 3, "Read more..", true);
            }
            locationValue.setText(productAdCity);
            productsellerName.setText(productAdSellerName);
            posttimeValue.setText(DateConversion(productAdPostTiming));
            priceValue.setText(priceConversion(productAdPrice));

            // price_cat "6" shows "(fixed price)" and "2" shows "(Negotiable)". "3" hides the
            // label and replaces the formatted price with "Pls Call". Any other value leaves
            // priceSlct with whatever text the layout gave it.
            if (productAdPriceSelect.equalsIgnoreCase("6")) {
                priceSlct.setText("(fixed price)");
            } else if (productAdPriceSelect.equalsIgnoreCase("2")) {
                priceSlct.setText("(Negotiable)");
            }else if (productAdPriceSelect.equalsIgnoreCase("3")) {
                priceSlct.setVisibility(View.GONE);
                priceValue.setText("Pls Call");
            }
            AdIdValue.setText(productAdId);

            synchronized (this)
            {
                counter++;
                if(counter == 3)
                    bar.setVisibility(View.GONE);
            }

        }
    }


    // Parsing ShowAdAttribute
    public class ShowAdAttribute extends AsyncTask<String, String, String> {
        String jsonurl;
        JSONObject json;
               public ShowAdAttribute(String url) {
            this.jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONParser jParser = new JSONParser();

                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            try
            {
                // The attribute object is kept in the activity's c field. Missing attributes
                // become "Not mentioned", which the row helpers then hide. If json is null or has
                // no "product_data_attributes", the exception is caught and the attribute fields
                // stay "", so their rows stay visible with empty values.
                c = json.getJSONObject("product_data_attributes");

            if(c.has("Type"))
                atrType = c.optString("Type");
            else
                atrType = "Not mentioned";

            if(c.has("Condition"))
                atrCondition = c.optString("Condition");
            else
                atrCondition = "Not mentioned";

            if(c.has("Seller Type"))
                atrSellerType = c.getString("Seller Type");
            else
                atrSellerType = "Not mentioned";

        } catch (Exception e) {
            e.printStackTrace();
        }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The subCategory extra is compared ignoring case. "View All Ads" defers to
            // SubCatLayoutVisibility, which uses the productsubcat extra. If nothing matches, no
            // attribute section is shown.
            if (subcatogory.equalsIgnoreCase("Pets for sale")) {
                PetsForSale();
            }else if(subcatogory.equalsIgnoreCase("Pets Equipments & Accessories")){
               PetsEquipment();
            }else if(subcatogory.equalsIgnoreCase("Pets Care & Services")){
                PetsCare();
            }else if(subcatogory.equalsIgnoreCase("Missing , Lost & Found")){
                MissingLostFound();
            }
            else if(subcatogory.equalsIgnoreCase("View All Ads")){
                SubCatLayoutVisibility();
            }
            synchronized (this)
            {
                counter++;
                if(counter == 3)
                    bar.setVisibility(View.GONE);
            }

        }
    }


    /**
     * The type row is hidden only when atrType is "Not mentioned", meaning the attribute was
     * absent. An empty value from a failed load leaves the row visible.
     */
    public void rltvlIdpetsForSale(){


        rltvType = (LinearLayout) findViewById(R.id.rltvPetsforsale_type);
        if (atrType!= null) {
            if (atrType.equalsIgnoreCase("Not mentioned")) {
                rltvType.setVisibility(View.GONE);
            }
        }
        txtType = (TextView) findViewById(R.id.text_Type_PetsForSale);
        txtType.setTypeface(typefaceSemibold);
    }


    public void rltvlIdpetscare(){

        rltvType = (LinearLayout) findViewById(R.id.rltvPetcare_type);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }

        txtType = (TextView) findViewById(R.id.text_Type_PetsCare);
        txtType.setTypeface(typefaceSemibold);
    }


    public void rltvlIdMissingLostFound(){

        rltvType = (LinearLayout) findViewById(R.id.rltvPetsmissinglost_type);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }

        txtType = (TextView) findViewById(R.id.text_Type_MissingLostFound);
        txtType.setTypeface(typefaceSemibold);
    }

    /**
     * The type and condition rows are hidden independently, so an ad with a condition but no type
     * shows only the condition row.
     */
    public void rltvlIdpetsEquipment(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvPetsequipment_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvPetsequipment_type);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        txtCondition= (TextView) findViewById(R.id.text_condition_PetsEquipmentAccessories);
        txtCondition.setTypeface(typefaceSemibold);

        txtType= (TextView) findViewById(R.id.text_Type_PetsEquipmentAccessories);
        txtType.setTypeface(typefaceSemibold);
    }

    /**
     * Sends the logged-in user id and the intent's product id to the like endpoint. The callback
     * receives the new count as a string; a null count leaves the views unchanged.
     */
    private void addProductToLike(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId,user_id);
            jsonObject.put(AppConstant.product_id,productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallWebServiceAsyncTask(this, AppConstant.addToLike, jsonObject, new SetLikeCount() {
            @Override
            public void setNumberOfLikes(String likes) {
                if (likes != null) {
                    product_like_count.setText(likes + " Likes");
                    product_like_count.setTypeface(typeface);
                    num_of_user_liked.setText(likes);
                    num_of_user_liked.setTypeface(typeface);
                    // The thumbs-up icon is added only when the count is not "0". Nothing in this
                    // callback removes it.
                    if(!likes.equalsIgnoreCase("0")){

                        product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up,0,0,0);
                    }
                }
            }
        }).execute();
    }


    /**
     * Builds the rating dialog. The stars update ratingValue as the user picks them, and submit
     * sends the payload to the ranking endpoint and dismisses the dialog. Empty title or comment
     * text is sent as it is. A JSONException skips the request and leaves the dialog open.
     */
    private void showRatingBarAlert() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);

        TextView dialog_title = (TextView)dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);
        final EditText title = (EditText)dialogView.findViewById(R.id.rating_title);
        final EditText comments = (EditText)dialogView.findViewById(R.id.comments);
        SimpleRatingBar ratingBar = (SimpleRatingBar)dialogView.findViewById(R.id.product_rating);
        ratingBar.setStarBorderWidth(1f);

        Button submitRatingBtn = (Button)dialogView.findViewById(R.id.rating_submit);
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
                    String titleValue =  title.getText().toString();
                    String commentsValue = comments.getText().toString();

                    jsonObject.put(AppConstant.mobile_no, user_mobile);
                    jsonObject.put(AppConstant.userId, user_id);
                    // The score is the float from the star bar; it is 0 if the stars were never
                    // touched on this screen.
                    jsonObject.put(AppConstant.ranking_score, ratingValue);
                    jsonObject.put(AppConstant.title, titleValue);
                    jsonObject.put(AppConstant.comments, commentsValue);
                    jsonObject.put(AppConstant.email,user_email);
                    jsonObject.put(AppConstant.name,user_name);
                    new CallWebServiceAsyncTask(ProductDetailPets.this, AppConstant.userRanking, jsonObject).execute();
                    alertDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        alertDialog.show();
    }


    private void getUserRanking(){
        // This is skipped when sellerId is empty, which happens when the product data failed to
        // load or had no user id. In that case the wishlist check chained below never runs either.
        if(sellerId != null && !sellerId.equals("")){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AppConstant.userId,sellerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new CallWebServiceAsyncTask(this, AppConstant.getUserRanking, jsonObject, new SetRanking() {
                @Override
                public void setUserRankingValue(UserRanking userRanking) {
                    // Only the first ranking entry is read. The user count is shown in
                    // parentheses, for example "(12)", and the score string is parsed with
                    // Float.valueOf when it is not null.
                    rate_count.setText("("+userRanking.getRankingScore().get(0).getUserCount() +")");
                    if(userRanking.getRankingScore().get(0).getRankingScore() != null)
                        ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
                    // The wishlist state is fetched only after the ranking answer arrives, so the
                    // heart icon and isAddToWishList update after the rating does.
                    checkUserWishList();

                }
            }).execute();
        }

    }

    /**
     * The method name picks between the add and remove endpoints. The call has no callback, so the
     * result is not checked.
     */
    private void manageFavourite(String method_name){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(this, method_name, jsonObject).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void checkUserWishList(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId,user_id);
            jsonObject.put(AppConstant.product_id,productAdId);
            new CallWebServiceAsyncTask(this, AppConstant.checkUserWishListProduct, jsonObject, new SetWishList() {
                @Override
                public void setIsAddedToWishList(boolean isAddedToWishList) {
                    // A true answer turns the heart red. A false answer only resets the flag and
                    // leaves the icon as it is.
                    isAddToWishList = isAddedToWishList;
                    if(isAddedToWishList){
                        imgFavourite.setImageResource(R.drawable.fav_red);
                    }
                }
            }).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches a static map centred on the URL-encoded city name. Half the display width and a
     * fixed height of 180 with scale=2 means a 1080-pixel-wide display requests size=540x180 and
     * receives a 1080x360 image. Null or empty city does nothing.
     */
    private void showLocationNameOnMap(String city, Context context) throws SecurityException {

        if (city != null && !city.isEmpty()) {

            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = display.getWidth() / 2;
            int height = 180;

            final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(city) + "&zoom=14&size=" + width + "x" + height + "&scale=2&key="+context.getString(R.string.map_api_key);

            // The loading dialog is shown before the task starts and dismissed in onPostExecute
            // whether or not a bitmap was decoded.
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

                        // Any network or stream failure is caught and yields null. decodeStream
                        // also returns null when the response is not an image, and in both cases
                        // mapImage keeps its layout content.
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

                    if (bmp != null) {
                       mapImage.setImageBitmap(bmp);
                    }
                }

            };

            // Plain execute() runs this download on the default serial executor, unlike the three
            // loads started in onCreate.
            setImageFromUrl.execute();

        }
    }


}
