/*
 * Shows one clothing or accessories listing and lets the viewer act on it. onCreate binds the
 * views, reads the product id, category names and flags from the launching intent, and starts
 * three parallel background fetches for product details, category attributes and image names. Each
 * fetch's onPostExecute fills its own part of the screen and increments a counter so the progress
 * bar can be hidden once all three are done. Finishing the details fetch then loads the seller's
 * ranking, which in turn loads the wish-list state, and also requests a static map image for the
 * city. Clicks on wish-list, likes, rating, call and share either send JSON to a web service
 * through CallWebServiceAsyncTask or start another activity or a share intent. These use the
 * string fields that the details fetch fills, so before it finishes they still hold their initial
 * empty strings.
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
 * One switch in onClick handles every view registered with `this` as its listener. Other views get
 * their own anonymous listeners. Nearly all state sits in package-private fields that the
 * background tasks write and the UI callbacks read.
 */
public class ProductDetailClothingAccessories extends AppCompatActivity implements View.OnClickListener {

    Typeface typeface, typefaceSemibold, typefaceBold;  TextView reportAd;
    TextView productHeadlineValue, textActionBar, priceSlct;
    TextView posttimeValue, priceValue, locationValue, productseller;
    TextView productsellerName, txtproductdscrptn, productdscrptnValue, adId, AdIdValue, txtsafetytips, txtsafetytips3;
   TextView txtsafetytips1, txtsafetytips2,  product_like_count;
    TextView num_of_user_liked, userName, sharelisting, call, sms, email, addWishListText, sellertype;
    TextView conditionMensClothing, TypeMensClothing, SellerTypeMensClothing, SellerTypeWomensClothing, SellerTypeKidsClothing,   SellerTypeAccessoriesClothing;
    TextView conditionWomensClothing, TypeWomensClothing, conditionKidsClothing, TypeKidsClothing, conditionAccessoriesClothing;
    TextView txtCondition, txtType, txtSellerType, txtmoresafetytips;
    TextView rate_count;
    LinearLayout layoutMensClothing, layoutWomensClothing, layoutKidsClothing, layoutAccessoriesClothing;
    LinearLayout rltvCondition, rltvType, rltvSellerType;
    LinearLayout addToWishList;
    RelativeLayout thumbs_up, rate_seller;
    ImageView shareImage, imgpre, favoriteselect, fbshare, whatsappshare, twitershare, googleshare;
    ImageView imgFavourite;
    ProgressBar bar;
    /**
     * c holds the "product_data_attributes" object written by ShowAdAttribute and passed to the
     * edit dialog. json is the response for the image list; the two other tasks declare their own
     * json fields, which hide this one.
     */
    JSONObject c, json;
    /**
     * product_data is the raw "product_data" array set by ShowDetailAd; it stays null until that
     * task succeeds. images is filled by getImage.
     */
    JSONArray images ,product_data;


    ScrollView scrl;
    RelativeLayout rltvActionBar, rltvBanner;
    RelativeLayout banner, rltvCall,
            rltvEmail, rltvSms, rltvSafety;
    /**
     * Every value starts as "" rather than null. Screens, share links and requests built before
     * ShowDetailAd and ShowAdAttribute complete therefore show or send blanks instead of throwing.
     */
    String productAdCategoryName = "", productAdSubCategoryName = "", productAdHeading = "", productAdPrice = "",
            productAdCity = "", productAdPostTiming = "", productAdDescription = "", productAdId = "",
            productAdSellerName = "", productAdSellerMobileNumber = "", atrSellerType = "", atrCondition = "", atrtype = "",
            productAdPriceSelect = "", deviceId = "", pCategory = "", pSubcategory = "", SellerEmail = "";
    GoogleMap map;  Zamroodatabase database;

    ViewPager mViewPager;String productId;
    /**
     * getImage appends one full image URL per product image to this list; the pager adapter is
     * then built from it. Nothing clears it, so it only holds the images of one load.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<String>();
    CustomPagerAdapter mCustomPagerAdapter;


    String Imageexist = "", category = "", subCategory= "";
    CircleImageView user_image_view;
    ImageView mapImage;
    /**
     * sellerId, user_name, profile_image, user_mobile and user_email are all read from the product
     * record in ShowDetailAd, so they describe the seller. user_id is the viewer's id, looked up
     * from the local database in onCreate.
     */
    String profile_image = "", user_name = "", sellerId = "",user_id= "",user_email = "",user_mobile = "";
    SimpleRatingBar ratingBar;
    /**
     * Tracks whether the product is in the viewer's wish list. It starts false; checkUserWishList
     * overwrites it from the server, and each wish-list click flips it.
     */
    boolean isAddToWishList = false;
    /**
     * Last star value chosen in the rating dialog. It changes only when the user moves that
     * dialog's stars.
     */
    float ratingValue = 0.0f;
    /**
     * subcatogory comes from the "subCategory" extra and picks the attribute layout. productSubCat
     * comes from "productsubcat" and is used only when subcatogory is "View All Ads".
     */
    String subcatogory = "", productSubCat = "";
    /**
     * Counts finished fetch tasks. Each of the three onPostExecute methods increments it on the UI
     * thread, and the one that brings it to 3 hides the progress bar.
     */
    private int counter = 0;


    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
typefaceBold=Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        setContentView(R.layout.product_detail_clothing);



        // setStatusBarColor exists only from API 21. The flag must be set first, or the window
        // does not draw the status bar background in the given colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }

        // Starts the banner ad request before the rest of the views are bound, so it loads while
        // the product data is being fetched.
        AdsBanner();

        RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
        TextView edit_tv = (TextView) findViewById(R.id.edit_tv);
        // A non-null "from" extra, whatever its value, shows the bottom edit bar; without it the
        // bar is hidden.
        final String from = getIntent().getStringExtra("from");
        edit_tv.setTypeface(typefaceSemibold);
        if(from != null){

            edit_bottom_rl.setVisibility(View.VISIBLE);
            // c and product_data are read when the bar is clicked, not when the listener is set. A
            // click before ShowAdAttribute and ShowDetailAd finish hands null values to
            // Util.showDialog.
            edit_bottom_rl.setOnClickListener(view -> Util.showDialog(ProductDetailClothingAccessories.this, c,product_data));
        }else {
            edit_bottom_rl.setVisibility(View.GONE);
        }
        mapImage = (ImageView) findViewById(R.id.map);
        product_like_count = (TextView) findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);
        ratingBar=(SimpleRatingBar)findViewById(R.id.rating_bar);
        ratingBar.setStarBorderWidth(1.0f);
        ratingBar.setEnabled(false);
        thumbs_up = (RelativeLayout) findViewById(R.id.thumbs_up_rltv);
        thumbs_up.setOnClickListener(this);
        num_of_user_liked = (TextView) findViewById(R.id.no_of_user_who_liked);
        rate_seller=(RelativeLayout)findViewById(R.id.rate_seller);
        rate_seller.setOnClickListener(this);
        user_image_view=(CircleImageView)findViewById(R.id.profile_image);
        user_image_view.setOnClickListener(this);
        userName=(TextView)findViewById(R.id.user_name_text);
        rate_count=(TextView)findViewById(R.id.rate_count);
        rate_count.setTypeface(typefaceSemibold);
        addToWishList=(LinearLayout) findViewById(R.id.add_to_wish_list);
        addToWishList.setOnClickListener(this);
        TextView rateSeller = (TextView) findViewById(R.id.rate_seller_txt);
        rateSeller.setTypeface(typeface);
        addWishListText = (TextView) findViewById(R.id.add_to_wish_list_txt);
        addWishListText.setTypeface(typeface);
        // productSubCat and pSubcategory both read the "productsubcat" extra. The first picks a
        // layout in SubCatLayoutVisibility; the second builds image URLs together with pCategory.
        subcatogory = getIntent().getStringExtra("subCategory");
        productSubCat = getIntent().getStringExtra("productsubcat");
        pCategory = getIntent().getStringExtra("productcat");
        pSubcategory = getIntent().getStringExtra("productsubcat");
        bar = (ProgressBar) findViewById(R.id.progressBar_detalClothing);
        bar.setVisibility(View.VISIBLE);
        database = new Zamroodatabase(this);
        // The viewer's user id is looked up in the local database by the device's ANDROID_ID. It
        // is sent later with like, wish-list and rating requests.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        productId = getIntent().getStringExtra("product_id");
        user_id = database.getuserLoginId(deviceId);


        // Runs with only the id from the intent and the viewer's id, before any product data has
        // been fetched.
        Util.callAddRecentlyView(getApplicationContext(),productId,user_id);

        shareImage = (ImageView) findViewById(R.id.share_image_Clothing);
        shareImage.setOnClickListener(this);
        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
        twitershare = (ImageView) findViewById(R.id.share_twitter);
        googleshare = (ImageView) findViewById(R.id.share_google);
        productHeadlineValue = (TextView) findViewById(R.id.product_title_Clothing);
        productHeadlineValue.setTypeface(typefaceSemibold);
        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_Clothing);
        textActionBar.setTypeface(typeface);
        imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_Clothing);
        imgpre.setOnClickListener(this);
        priceSlct = (TextView) findViewById(R.id.priceselect_Clothing);
        priceSlct.setTypeface(typeface);
        imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_Clothing);
        imgFavourite.setOnClickListener(this);

        // Only attaches the click listener. The number that gets dialled is read when the dialog's
        // Yes button is pressed, by which time ShowDetailAd may have filled it.
        makecall();

        // The caller must pass "isexist". The string "false", in any case, hides the image banner
        // and enlarges the headline; any other value keeps the banner.
        Imageexist = getIntent().getStringExtra("isexist");

        banner = (RelativeLayout) findViewById(R.id.rltvbanner_clothing);

        //Hide the banner and enlarge the headline when the product has no image
        if (Imageexist.equalsIgnoreCase("false")) {

            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);

        } else {

            banner.setVisibility(View.VISIBLE);

        }
        posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_Clothing);
        posttimeValue.setTypeface(typeface);
         priceValue = (TextView) findViewById(R.id.product_detail_price_Clothing);
        priceValue.setTypeface(typefaceBold);
         locationValue = (TextView) findViewById(R.id.product_detail_location_Clothing);
        locationValue.setTypeface(typeface);
        txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_Clothing);
        txtproductdscrptn.setTypeface(typeface);
        productdscrptnValue = (TextView) findViewById(R.id.product_description_Clothing);
        productdscrptnValue.setTypeface(typeface);
        productseller = (TextView) findViewById(R.id.product_detail_seller_Clothing);
        productseller.setTypeface(typeface);
        productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_Clothing);
        productsellerName.setTypeface(typeface);
        adId = (TextView) findViewById(R.id.product_detail_adId_Clothing);
        adId.setTypeface(typeface);
        reportAd=(TextView) findViewById(R.id.productDetail_reportAd_Clothing);
        reportAd.setTypeface(typeface);
        // The report screen gets only the intent's product id, so it works even before the details
        // fetch completes.
        reportAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ReportAd.class);
                i.putExtra("pid", productId);
                startActivity(i);
            }
        });
        AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_Clothing);
        AdIdValue.setTypeface(typeface);
        txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_Clothing);
        txtsafetytips.setTypeface(typefaceBold);
        txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_Clothing);
        txtsafetytips1.setTypeface(typeface);
        txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_Clothing);
        txtsafetytips2.setTypeface(typeface);
        txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_Clothing);
        txtsafetytips3.setTypeface(typeface);
        txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_Clothing);
        txtmoresafetytips.setTypeface(typeface);
        sharelisting = (TextView) findViewById(R.id.txt_shareListing_Clothing);
        sharelisting.setTypeface(typeface);
        rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_Clothing);
        // Opens the in-app web view on the safety tips page, built from AppConstant.url plus the
        // tips path, with "Safety Tips" as its action bar text.
        rltvSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url+AppConstant.safety_tips_url);
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);
            }
        });

        call = (TextView) findViewById(R.id.text_call);
        call.setTypeface(typeface);
          mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_Clothing);

        // All three requests use THREAD_POOL_EXECUTOR so they run in parallel rather than one
        // after another on AsyncTask's default serial executor. Their completion order is
        // therefore not fixed, which is why each one counts itself in counter.
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url +"/"+productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/" +productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);




        // Image URLs are built from pCategory and pSubcategory, so those extras must already be
        // read above this line.
        new getImage(AppConstant.url + AppConstant.get_image_url + "/" +productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_Clothing);
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_Clothing);
        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_Clothing);
        // On every scroll the banner is shifted down by three quarters of the scroll offset. For
        // example, scrollY 200 gives a translation of 150 px, so the banner moves more slowly than
        // the content around it.
        scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrl.getScrollY();
                rltvBanner.setTranslationY(scrollY * 0.75f);

            }
        });
        // fbshare and the other share icons are bound above; sharelisting only attaches listeners,
        // and each one builds the link at click time from productAdHeading.
        sharelisting();
        // Passes this activity so Util can update the connected social account image on this
        // screen.
        Util.setConnectedSocialAccountImage(this);
    }

    /**
     * Shows the men's attribute block and fills it from atrCondition, atrtype and atrSellerType.
     * It has to run after ShowAdAttribute.doInBackground has set those fields, which is why it is
     * only called from that task's onPostExecute. rltvlIdMen then hides rows whose value is "Not
     * mentioned".
     */
    public void MensClothing() {

        layoutMensClothing = (LinearLayout) findViewById(R.id.layout_MensClothing);
        layoutMensClothing.setVisibility(View.VISIBLE);
        conditionMensClothing = (TextView) findViewById(R.id.condition_MensClothing);
        conditionMensClothing.setTypeface(typefaceSemibold);
        conditionMensClothing.setText(atrCondition);
        TypeMensClothing = (TextView) findViewById(R.id.Type_MensClothing);
        TypeMensClothing.setTypeface(typefaceSemibold);
        TypeMensClothing.setText(atrtype);
        SellerTypeMensClothing = (TextView) findViewById(R.id.SellerType_MensClothing);
        SellerTypeMensClothing.setTypeface(typefaceSemibold);
        SellerTypeMensClothing.setText(atrSellerType);
        rltvlIdMen();

    }

    /**
     * Same steps as MensClothing, applied to the women's layout ids.
     */
    public void WomensClothing() {

        layoutWomensClothing = (LinearLayout) findViewById(R.id.layout_WomensClothing);
        layoutWomensClothing.setVisibility(View.VISIBLE);
        conditionWomensClothing = (TextView) findViewById(R.id.condition_WomensClothing);
        conditionWomensClothing.setTypeface(typefaceSemibold);
        conditionWomensClothing.setText(atrCondition);
        TypeWomensClothing = (TextView) findViewById(R.id.Type_WomensClothing);
        TypeWomensClothing.setTypeface(typefaceSemibold);
        TypeWomensClothing.setText(atrtype);
        SellerTypeWomensClothing = (TextView) findViewById(R.id.SellerType_WomensClothing);
        SellerTypeWomensClothing.setTypeface(typefaceSemibold);
        SellerTypeWomensClothing.setText(atrSellerType);
        rltvlIdwomenn();
    }

    /**
     * Same steps as MensClothing, applied to the kids' layout ids.
     */
    public void KidsClothing() {

        layoutKidsClothing = (LinearLayout) findViewById(R.id.layout_KidsClothing);
        layoutKidsClothing.setVisibility(View.VISIBLE);
        conditionKidsClothing = (TextView) findViewById(R.id.condition_KidsClothing);
        conditionKidsClothing.setTypeface(typefaceSemibold);
        conditionKidsClothing.setText(atrCondition);
        TypeKidsClothing = (TextView) findViewById(R.id.Type_KidsClothing);
        TypeKidsClothing.setTypeface(typefaceSemibold);
        TypeKidsClothing.setText(atrtype);
        SellerTypeKidsClothing = (TextView) findViewById(R.id.SellerType_KidsClothing);
        SellerTypeKidsClothing.setTypeface(typefaceSemibold);
        SellerTypeKidsClothing.setText(atrSellerType);
        rltvlIdkids();
    }

    /**
     * The accessories block has no Type row, so only condition and seller type are filled and
     * atrtype is ignored.
     */
    public void AccessoriesClothing() {
        layoutAccessoriesClothing = (LinearLayout) findViewById(R.id.layout_AccessoriesClothing);
        layoutAccessoriesClothing.setVisibility(View.VISIBLE);
        conditionAccessoriesClothing = (TextView) findViewById(R.id.condition_AccessoriesClothing);
        conditionAccessoriesClothing.setTypeface(typefaceSemibold);
        conditionAccessoriesClothing.setText(atrCondition);
        SellerTypeAccessoriesClothing = (TextView) findViewById(R.id.SellerType_AccessoriesClothing);
        SellerTypeAccessoriesClothing.setTypeface(typefaceSemibold);
        SellerTypeAccessoriesClothing.setText(atrSellerType);
        rltvlIdAssesories();
    }

    /**
     * One handler for every view registered with `this`. Wish-list, like and rating requests go
     * through web service calls; the profile, likes list and share cases start other activities.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_to_wish_list:
                // The UI is switched before the request is sent. If the request fails, the icon
                // and text still show the new state and isAddToWishList has already flipped.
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
            // The back image closes this screen.
            case R.id.imgpre_productDetail_Clothing:
                finish();
                break;
            // Tapping the like count sends a like request; the count and icons are updated only
            // when the service calls back.
            case R.id.likes_count:
                addProductToLike();
                break;
            // Opens the seller's profile using sellerId, user_name and profile_image. These come
            // from ShowDetailAd and are empty strings before it finishes.
            case R.id.profile_image:
               Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra(AppConstant.userId, sellerId);
                intent.putExtra(AppConstant.name,user_name);
                intent.putExtra(AppConstant.seller_image_url,profile_image);
                startActivity(intent);
                break;
            case R.id.rate_seller:
                showRatingBarAlert();
                break;
            // Shares the same slug link that the per-app share buttons use, through the system
            // chooser, so any app that accepts plain text can receive it.
            case R.id.share_image_Clothing:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT, "share product link");
                share.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                startActivity(Intent.createChooser(share, "Share link!"));
                break;

            // The likes list is keyed by productAdId from the server response, while the like
            // request above uses productId from the intent.
            case R.id.thumbs_up_rltv:
                Intent like_intent=new Intent(this, ProductLikesListActivity.class);
                like_intent.putExtra(AppConstant.product_id,productAdId);
                like_intent.putExtra(AppConstant.userId,sellerId);
                startActivity(like_intent);
                break;

        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative age by comparing it with the current
     * time. Months count as 30 days and years as 12 such months. The result is null when the input
     * is null, fails to parse, or the current time fails to parse.
     */
    public String DateConversion(String datetime) {
        String timeduration = null;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The current time is formatted and then parsed back, so both dates are cut to whole
        // seconds in the same default time zone before they are subtracted.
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
        long diff;
        long diffMin;
        if (date1 != null) {
            if (date2 != null) {
                diff = date2.getTime() - date1.getTime();
                // The difference is cut down, not rounded, at each step. For example, 150 minutes
                // gives diffHour 2 and diffDay 0, so the result is "2 hour ago".
                diffMin = (diff / (60 * 1000));
                long diffHour = diffMin / 60;
                long diffDay = diffHour / 24;
                long diffMonth = diffDay / 30;
                long diffYear = diffMonth / 12;
                // These are separate ifs, not else-if, so the last matching one wins. A timestamp
                // in the future gives a negative diffMin and so "just now".
                if (diffMin < 10) {
                    timeduration = "just now";
                }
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
                // From 360 days on (12 times 30), the year label takes over. For example, 400 days
                // gives diffMonth 13 and diffYear 1, so the result is "1 Year ago".
                if (diffYear >= 1) {
                    timeduration = diffYear + " Year ago";
                }
            }
        }
        return timeduration;
    }

    /**
     * Formats a digit string by its length after whitespace is removed, with the rupee sign in
     * front. Lengths 4 and 5 get a thousands comma, 6 and 7 become lakhs with one decimal, and 8
     * and 9 become crores with one decimal. Decimals are cut off, not rounded. Any other length,
     * including empty, is shown as is after the sign; null gives "".
     */
    public String priceConversion(String price) {
        String finalprice = "";
        if (price != null) {
            String s = price.replaceAll("\\s", "");
            if (s.length() == 4) {
                // For example, "12 500" becomes "12500", which has length 5 and so gives "₹
                // 12,500". "7500" has length 4 and gives "₹ 7,500".
                finalprice = "\u20B9 " + s.charAt(0) + "," + s.substring(1, 4);
            } else if (s.length() == 5) {
                finalprice = "\u20B9 " + s.substring(0, 2) + "," + s.substring(2, 5);
            } else if (s.length() == 6) {
                // For example, "250000" gives "₹ 2.5 Lacs" and the 7-digit "1299999" gives "₹ 12.9
                // Lacs"; the digits after the first decimal are dropped.
                finalprice = "\u20B9 " + s.charAt(0) + "." + s.charAt(1) + " Lacs";
            } else if (s.length() == 7) {
                finalprice = "\u20B9 " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Lacs";
            } else if (s.length() == 8) {
                // For example, "15000000" gives "₹ 1.5 Crore".
                finalprice = "\u20B9 " + s.charAt(0) + "." + s.charAt(1) + " Crore";
            } else if (s.length() == 9) {
                finalprice = "\u20B9 " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Crore";
            } else {
                // Covers short prices such as "999" → "₹ 999", longer ones, and the empty string,
                // which gives "₹ " with nothing after it.
                finalprice = "\u20B9 " + s;
            }

        }
        return finalprice;

    }

    /**
     * Used only when the listing was opened from "View All Ads". It chooses the attribute layout
     * from the product's own subcategory extra; an unmatched value shows no attribute block at
     * all.
     */
    public void SubCatLayoutVisibility() {
        if (productSubCat.equalsIgnoreCase("Mens")) {
            MensClothing();
        } else if (productSubCat.equalsIgnoreCase("Womens")) {

            WomensClothing();
        } else if (productSubCat.equalsIgnoreCase("Kids")) {
            KidsClothing();
        } else if (productSubCat.equalsIgnoreCase("Accessories")) {
            AccessoriesClothing();

        }
    }

    /**
     * Binds the call button to the confirmation dialog.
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
     * Builds a confirmation dialog from the call_confirmation layout that shows the seller's
     * number. No closes it; Yes closes it and opens the dialler.
     */
    protected void CallDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_confirmation);
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);
        TextView Heading = (TextView) dialog.findViewById(R.id.mobile_Call);
        Heading.setTypeface(typefaceBold);
        // "+91 " is added only to the displayed text. The dial intent below uses the number
        // exactly as the server returned it.
        Heading.setText("+91 "+ productAdSellerMobileNumber);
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
                // ACTION_DIAL only opens the dialler with the number filled in, so the user still
                // has to press call and no phone permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + productAdSellerMobileNumber));
                startActivity(callIntent);
            }
        });
        dialog.show();
    }

    /**
     * Builds a shareable URL of the form AppConstant.url + "/" + slug + "/z-" + id from the
     * headline. Before ShowDetailAd fills productAdHeading the slug is empty. A null headline
     * would throw on the first replaceAll.
     */
    public String imageUrlshare(String str_headline, String Adid) {
        // Whitespace becomes "-", then the text is lowercased, then every non-word character
        // becomes "-", and then each "---" becomes "-". For example, "Shirt - New" goes to
        // "Shirt---New", then "shirt---new", then "shirt-new". "Blue Jacket!" becomes
        // "blue-jacket-".
        String strheadline = str_headline.replaceAll("\\s", "-");
        strheadline = strheadline.toLowerCase();
        strheadline = strheadline.replaceAll("[^\\w\\s]", "-");
        strheadline = strheadline.replaceAll("\\---", "-");
        strheadline = strheadline.replace("\\--", "-");
        return AppConstant.url+ "/" + strheadline + "/z-" + Adid;

    }
    /**
     * All four share buttons follow the same pattern. If the target app's package is installed, a
     * plain-text send intent is aimed at that package directly; otherwise a dialog says that the
     * app is missing.
     */
    public void sharelisting() {
        fbshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the package sends the intent straight to that app without a chooser. The
                // installed check comes first because startActivity would throw if no activity
                // could handle the intent.
                if (isPackageInstalled("com.facebook.katana", getApplicationContext())) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.facebook.katana");
                    startActivity(sendIntent);
                } else {
                    // Each missing-app case passes its own icon and display name to the same
                    // ShareAppInfo dialog.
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
     * Reports whether the package is installed by asking PackageManager for its info.
     * NameNotFoundException means it is not installed; any other exception propagates.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Shows a small dialog with the given icon and "<name> App Not Installed", and an OK button
     * that closes it.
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
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    // Loads the product image URLs and shows them in the pager

    public class getImage extends AsyncTask<String, String, String> {
        String jsonurl;
        /**
         * Takes the full image-list endpoint URL for the current product id.
         */
        public getImage(String url) {
            this.jsonurl = url;
        }
        /**
         * Fetches the image list and turns each entry's "image" name into a full URL through
         * Util.imageUrl, using the category and subcategory extras. If the fetch fails, json stays
         * null and the loop's try throws at once. The caught exception leaves Arrayimgeurl empty,
         * so the pager shows no pages.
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
                    // optString gives "" for an entry without an "image" key, and that empty name
                    // is still turned into a URL and added.
                    String imageName = images.getJSONObject(i).optString("image");

                    String bindUrl = Util.imageUrl(pCategory ,pSubcategory , imageName);
                    // The list is filled on the worker thread and read only in onPostExecute.
                    // AsyncTask makes these writes visible to the UI thread.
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
            //setting the progresbar invisible
            bar.setVisibility(View.GONE);
            // The adapter is created only after all URLs have been collected, so the pager is set
            // just once per load.
            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailClothingAccessories.this, Arrayimgeurl);
            mViewPager.setAdapter(mCustomPagerAdapter);
            CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
            // The indicator is attached after the adapter so it can read the page count from the
            // pager.
            mIndicator.setRadius(7);
            mIndicator.setFillColor(Color.parseColor("#223144"));
            mIndicator.setViewPager(mViewPager);

            // This task hides the progress bar as soon as its images arrive, and it also counts
            // itself toward the shared total of three.
            synchronized (this) {

                counter++;
                if (counter == 3) {
                    bar.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Loads the category attributes for the product and then shows the matching attribute block.
     * Keys missing from the response are stored as "Not mentioned", which the rltvlId* methods
     * later use to hide those rows.
     */
    public class ShowAdAttribute extends AsyncTask<String, String, String> {
        String jsonurl;
        /**
         * Hides the activity's json field, so this response never touches the one getImage uses.
         */
        JSONObject json;

        public ShowAdAttribute(String url) {
            this.jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            // If the fetch or parsing fails, the attribute strings keep their "" defaults. The
            // rows then stay visible with empty values, because only "Not mentioned" hides a row.
            try {
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // c is the activity field, so the edit dialog in onCreate later gets this same
                // attributes object.
                c = json.getJSONObject("product_data_attributes");

                if (c.has("Condition")) {
                    atrCondition = c.optString("Condition");
                } else {
                    atrCondition = "Not mentioned";
                }
                if (c.has("Type")) {
                    atrtype = c.optString("Type");
                } else {
                    atrtype = "Not mentioned";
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

            if (subcatogory.equalsIgnoreCase("Mens")) {
                MensClothing();
            } else if (subcatogory.equalsIgnoreCase("Womens")) {

                WomensClothing();
            } else if (subcatogory.equalsIgnoreCase("Kids")) {
                KidsClothing();
            } else if (subcatogory.equalsIgnoreCase("Accessories")) {
                AccessoriesClothing();

            } else if (subcatogory.equalsIgnoreCase("View All Ads") ) {
                SubCatLayoutVisibility();
            }


            // The second of the three completions that count toward hiding the progress bar; the
            // order among the three varies.
            synchronized (this) {
                counter++;
                if (counter == 3) {
                    bar.setVisibility(View.GONE);
                }
            }


        }
    }

    /**
     * Requests a default ad for the banner view; nothing here handles load failures or refreshes.
     */
    private void AdsBanner() {

        AdView adView = (AdView) findViewById(R.id.addetailView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


    }

    /**
     * Points the shared row fields at the men's layout and hides each row whose value is the "Not
     * mentioned" placeholder. The last rltvlId* method called owns rltvCondition, rltvType and
     * rltvSellerType.
     */
    public void rltvlIdMen() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltvMesclothing_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvMesclothing_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvMesclothing_seller);

        // The comparison ignores case, so a server value of "not mentioned" also hides its row.
        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrtype.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }

        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_MensClothing);
        txtCondition.setTypeface(typefaceSemibold);
        txtType = (TextView) findViewById(R.id.text_Type_MensClothing);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_MensClothing);
        txtSellerType.setTypeface(typefaceSemibold);

    }

    /**
     * Same steps as rltvlIdMen, applied to the women's row ids.
     */
    public void rltvlIdwomenn() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltvWomensclothing_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvWomensclothing_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvWomensclothing_seller);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrtype.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }

        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_WomensClothing);
        txtCondition.setTypeface(typefaceSemibold);
        txtType = (TextView) findViewById(R.id.text_Type_WomensClothing);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_WomensClothing);
        txtSellerType.setTypeface(typefaceSemibold);

    }

    /**
     * Same steps as rltvlIdMen, applied to the kids' row ids.
     */
    public void rltvlIdkids() {

        rltvCondition = (LinearLayout) findViewById(R.id.rltvKidsclothing_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvKidsclothing_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvKidsclothing_seller);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrtype.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }

        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_KidsClothing);
        txtCondition.setTypeface(typefaceSemibold);
        txtType = (TextView) findViewById(R.id.text_Type_KidsClothing);
        txtType.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_KidsClothing);
        txtSellerType.setTypeface(typefaceSemibold);

    }

    /**
     * The accessories layout has no type row, so rltvType keeps whatever it pointed to before and
     * atrtype is not checked.
     */
    public void rltvlIdAssesories() {
        rltvCondition = (LinearLayout) findViewById(R.id.rltvAssesoriesclothing_condition);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvAssesoriesclothing_seller);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }

        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_AccessoriesClothing);
        txtCondition.setTypeface(typefaceSemibold);
        txtSellerType = (TextView) findViewById(R.id.text_SellerType_AccessoriesClothing);
        txtSellerType.setTypeface(typefaceSemibold);

    }

    /**
     * Loads the product record and fills the heading, price, location, seller and id fields. Its
     * onPostExecute shows them and starts the ranking and map requests that depend on the seller
     * id and the city.
     */
    public class ShowDetailAd extends AsyncTask<String, String, String> {

        String jsonurl;
        /**
         * Hides the activity's json field, like in ShowAdAttribute.
         */
        JSONObject json;

        public ShowDetailAd(String url) {
            this.jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            // Fetch the product details on the background thread
            try {
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                product_data = json.getJSONArray("product_data");
                // Only the first element of "product_data" is read. An empty array throws here,
                // and all fields keep their "" defaults.
                JSONObject c = product_data.getJSONObject(0);
                productAdHeading = c.optString("product_name");
                productAdDescription = c.optString("product_description");
                productAdPrice = c.optString("price");
                productAdPriceSelect = c.optString("price_cat");
                productAdPostTiming = c.optString("date_modified");
                productAdCity = c.optString("city");
                productAdId = c.optString("product_id");
                // Unlike optString, getString throws when the key is missing. All assignments
                // after the failing one are then skipped and keep their previous values, so the
                // optString fields below depend on these keys being present.
                profile_image = c.getString("profile_image");
                user_name     = c.getString("first_name");
                sellerId = c.getString(AppConstant.userId);
                user_mobile = c.getString(AppConstant.mobile_no);
                user_email = c.getString(AppConstant.user_email);
                // productAdSellerName repeats user_name from the same "first_name" key but is read
                // with optString. productAdSellerMobileNumber is what the call dialog dials.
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
            // Returns at once for an empty city. Otherwise it shows a loading dialog while the map
            // image is downloaded.
            showLocationNameOnMap(productAdCity,ProductDetailClothingAccessories.this);
            // Picasso shows the bundled profile drawable while the seller photo loads and also if
            // it fails. With an empty profile_image the URL is just the profile images base path.
            Picasso.with(ProductDetailClothingAccessories.this)
                    .load(AppConstant.profile_images+profile_image)
                    .placeholder(getResources().getDrawable(R.drawable.profile_image))
                    .error(getResources().getDrawable(R.drawable.profile_image))
                    .into(user_image_view);
            // Starts the chain ranking → wish-list check. The viewer's wish-list state is
            // therefore only loaded after the ranking response arrives.
            getUserRanking();
            productHeadlineValue.setText(productAdHeading);
            if (productAdDescription!=null) {
                // Html.fromHtml turns the HTML description into styled text, and toString drops
                // the styling, so only plain text is shown.
                productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
                if (productdscrptnValue.getLineCount() > 1) {
                    Util.makeTextViewResizable(productdscrptnValue, 3, "Read more...", true);
                }
            }
            locationValue.setText(productAdCity);
            productsellerName.setText(productAdSellerName);
            // A null result from DateConversion, for example for an unparseable date, leaves the
            // post time text empty.
            posttimeValue.setText(DateConversion(productAdPostTiming));
            priceValue.setText(priceConversion(productAdPrice));
            // price_cat "6" adds "(fixed price)" and "2" adds "(Negotiable)". "3" hides the
            // qualifier and replaces the formatted price with "Pls Call". Any other value leaves
            // priceSlct with its layout text.
            if (productAdPriceSelect.equalsIgnoreCase("6")) {
                priceSlct.setText("(fixed price)");
            } else if (productAdPriceSelect.equalsIgnoreCase("2")) {
                priceSlct.setText("(Negotiable)");
            } else if (productAdPriceSelect.equalsIgnoreCase("3")) {
                priceSlct.setVisibility(View.GONE);
                priceValue.setText("Pls Call");
            }
            AdIdValue.setText(productAdId);

            // The last of the three completions that count toward hiding the progress bar.
            synchronized (this) {
                counter++;
                if (counter == 3) {
                    bar.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Sends the viewer's id and the intent's product id to the like service. Both like counters
     * are updated only through the callback.
     */
    private void addProductToLike(){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId,user_id);
            jsonObject.put(AppConstant.product_id,productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallWebServiceAsyncTask(ProductDetailClothingAccessories.this, AppConstant.addToLike, jsonObject,new SetLikeCount() {
            @Override
            public void setNumberOfLikes(String total_likes) {
                // A null count leaves both views unchanged. Any non-null count, including "0",
                // replaces the texts.
                if(total_likes != null){
                    product_like_count.setText(total_likes+" Likes");
                    product_like_count.setTypeface(typeface);
                    num_of_user_liked.setText(total_likes);
                    num_of_user_liked.setTypeface(typeface);
                    // The thumbs-up icon is added only for a count other than "0"; a later "0"
                    // does not remove it.
                    if(!total_likes.equalsIgnoreCase("0")){
                        product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up, 0, 0, 0);
                    }

                }

            }
        }).execute();
    }

    /**
     * Shows a dialog for rating the seller with a title, comments and stars. Submitting sends one
     * ranking request and closes the dialog.
     */
    private void showRatingBarAlert() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ProductDetailClothingAccessories.this);
        alertBuilder.setCancelable(true);


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);
        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);
        final EditText title = (EditText)dialogView.findViewById(R.id.rating_title);
        final EditText comments = (EditText)dialogView.findViewById(R.id.comments);
        // This local bar hides the read-only ratingBar field that shows the seller's average
        // score.
        final SimpleRatingBar ratingBar = (SimpleRatingBar)  dialogView.findViewById(R.id.product_rating);
        ratingBar.setStarBorderWidth(1.0f);
        Button submitRatingBtn  = (Button) dialogView.findViewById(R.id.rating_submit);

        final AlertDialog alertDialog = alertBuilder.create();


        // Only changes made through the stars update ratingValue. Submitting without touching them
        // sends the value stored last, which is 0.0 until the user picks one.
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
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
                    // mobile, email and name are the seller's values from ShowDetailAd, while
                    // userId is the viewer's id from the local database.
                    jsonObject.put(AppConstant.mobile_no,user_mobile);
                    jsonObject.put(AppConstant.userId,user_id);
                    jsonObject.put(AppConstant.ranking_score,ratingValue);
                    jsonObject.put(AppConstant.title,titleValue);
                    jsonObject.put(AppConstant.comments,commentsValue);
                    jsonObject.put(AppConstant.email,user_email);
                    jsonObject.put(AppConstant.name,user_name);
                    // The dialog is closed right after the request starts, without waiting for a
                    // response. If building the JSON throws, it stays open.
                    new CallWebServiceAsyncTask(ProductDetailClothingAccessories.this, AppConstant.userRanking, jsonObject).execute();
                    alertDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();

    }

    /**
     * Asks the ranking service for the seller's score. The call is skipped when sellerId is empty,
     * for example because the details fetch failed; in that case the wish-list check never runs
     * either.
     */
    private void getUserRanking() {
        if(sellerId != null && ! sellerId.equals("")){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AppConstant.userId,sellerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new CallWebServiceAsyncTask(ProductDetailClothingAccessories.this, AppConstant.getUserRanking, jsonObject,new SetRanking() {
                @Override
                public void setUserRankingValue(UserRanking userRanking) {
                    // Reads only the first ranking entry. The count is shown in brackets, for
                    // example "(12)", and a non-null score is parsed as a float for the read-only
                    // stars.
                    rate_count.setText("("+userRanking.getRankingScore().get(0).getUserCount()+")");
                    if(userRanking.getRankingScore().get(0).getRankingScore()!= null){
                        ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
                    }
                   // The wish-list check is chained here, so it always follows a ranking response
                   // rather than running on its own.
                   checkUserWishList();
                }
            }).execute();
        }
    }

    /**
     * Sends the viewer id and the server's product id to the given add or remove service method.
     * No callback is given, so the UI change made in onClick is not confirmed.
     */
    private void manageFavourite(String method_name){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId,user_id);
            jsonObject.put(AppConstant.product_id,productAdId);
            new CallWebServiceAsyncTask(ProductDetailClothingAccessories.this, method_name, jsonObject).execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the service whether this product is in the viewer's wish list and copies the answer
     * into the activity's flag. Only a true answer changes the icon, to red. The "Add to Wishlist"
     * text is left as it is.
     */
    private void checkUserWishList(){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId,user_id);
            jsonObject.put(AppConstant.product_id,productAdId);
            new CallWebServiceAsyncTask(ProductDetailClothingAccessories.this, AppConstant.checkUserWishListProduct, jsonObject,new SetWishList(){
                @Override
                public void setIsAddedToWishList(boolean isAddToWishList) {
                    // The parameter has the same name as the field, so the field must be qualified
                    // with the activity's this to be updated.
                    ProductDetailClothingAccessories.this.isAddToWishList =isAddToWishList;
                    if(isAddToWishList){
                        imgFavourite.setImageResource(R.drawable.fav_red);
                    }
                }
            }).execute();
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads a Static Maps image centred on the city name and shows it in mapImage. A loading
     * dialog stays up until the download finishes or fails.
     */
    private void showLocationNameOnMap(String city, Context context) throws SecurityException {

        if (city == null || city.isEmpty()) return;
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The requested width is half the screen width in pixels and the height is fixed at 180.
        // With scale=2 the service returns twice those pixels. For example, a 1080 px wide screen
        // requests 540x180 and gets a 1080x360 image.
        int width = display.getWidth();

        width = width/2;
        int height = 180;
        // Uri.encode escapes the city name so spaces and commas do not break the query string.
        final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center="+ Uri.encode(city) +"&zoom=14&size=" + width + "x" + height +"&scale=2&key="+context.getString(R.string.map_api_key);

        // Shown before the task starts; onPostExecute dismisses it whether or not a bitmap was
        // decoded.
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
                    // Any network or decoding error is caught and gives a null bitmap, so the map
                    // view keeps its current image.
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpGet request = new HttpGet(mapUrl);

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
                // A null bitmap, from a failed request or an undecodable response, leaves mapImage
                // unchanged.
                if (bmp != null) {
                    mapImage.setImageBitmap(bmp);
                }
            }
        };

        setImageFromUrl.execute();
    }

}
