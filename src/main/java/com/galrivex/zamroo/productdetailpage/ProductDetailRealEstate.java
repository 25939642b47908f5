/*
 * Shows one real-estate listing. onCreate binds the views and reads the product id, category
 * strings and flags from the launching intent, then starts three background fetches at once: the
 * listing details, its attribute map and its image list. Each fetch fills shared activity fields
 * off the main thread and updates the UI in its onPostExecute. The attribute fetch picks one of
 * eight subcategory sections by name, fills it, and hides rows whose value is the "Not mentioned"
 * sentinel. A shared counter hides the progress bar after the third task reports back, and the
 * details response also drives the map snapshot, the seller's avatar, the seller ranking lookup
 * and, chained after that, the wishlist check.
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

// the product detail class for real Estate
public class ProductDetailRealEstate extends AppCompatActivity implements View.OnClickListener {
    /**
     * One container per real-estate subcategory. Only the section chosen by ShowAdAttribute or
     * SubCatLayoutVisibility is looked up and made visible; the others keep whatever visibility
     * the layout gives them.
     */
    LinearLayout houseApartmentForRent, houseApartmentForSale, landPlotForSale, pgAccommodation, commercialPropertyForRent, commercialPropertyForSale, vacationRental, servicedApartment;
    ImageView shareImage, imgFavourite, imgpre, fbshare, whatsappshare, twitershare, mapImage, googleshare;
    /**
     * product_data is the array from the details response, read at index 0 and also handed to the
     * edit dialog. images is the array from the image-list response.
     */
    JSONArray product_data, images;
    /**
     * json is written by getImage, since the other two tasks keep their own json field. c is the
     * attribute object stored by ShowAdAttribute and passed to the edit dialog, so it is null
     * until that task has parsed a response.
     */
    JSONObject json, c;
    /**
     * Label and value views. The forRent, PgAcmdsn, Commercial, Vacation and ServicedApartment
     * suffixes mark which subcategory section a view belongs to, and most of them are only bound
     * when that section is shown.
     */
    TextView textActionBar, posttimeValue, priceValue, productHeadlineValue, locationValue, productdscrptnValue,
            productsellerName, AdIdValue, reportAd, AdvertiserforRent, secirityDepositforRent, furnishingforRent,
            apartment, bhk, balcny, floor, area, bathroom, ownership, apartmentforRent, bhkforRent, balcnyforRent, floorforRent, areaforRent,
            Landtype, sellerTypeLandsPlot, roomSharingPgAcmdsn, MealsPgAcmdsn, SecurityDepositPgAcmdsn, AdditionalServicePgAcmdsn,
            SellertypePgAcmdsn, propertyTypeCommercialForRent, areaCommercialForRent, securityDepositCommercialForRent, sellerTypeCommercialForRent,
            propertyTypeCommercialForSale, areaCommercialForSale, sellerTypeCommercialForSale, sellerTypeForVacationt, roomForVaction, roomForServicedApartment,
            RoomememnitiesPgAcmdsn, sellertype,
            sellerTypeForServicedApartment, areaForServicedApartment, bathroomForServicedApartment,
            flatEminitiesForServicedApartment, SocietyEminitiesForServicedApartment, txtaccomodationfor, txtadvertiser,
            acoomodationForPgAcmdsn, txtproductdscrptn, productseller,
            txtpropertytype, txtroomcount, txtsellertype, txtarea, txtbalcony, txtbathroom, txtownership, txttype, txtfurnishing,
            txtflour, txtsecuruty, txtmeal, txtroomsharing, txtsafetytips, txtsafetytips1, txtsafetytips2, txtsafetytips3, txtmoresafetytips, sharelisting, adId, priceSlct, viewMore, call, sms, email;
    RelativeLayout  rltvActionBar, rltvBanner, banner, rltvSafety, rltvCall, rltvSms, rltvEmail;
    /**
     * Row containers shared by every rltvId method. Each call reassigns them to the rows of its
     * own section before hiding the empty ones, so they only ever refer to the section shown last.
     */
    LinearLayout propertytypelayout, sellertypelayout, roomcountlayout, securutylayout, arealayout, advertiserlayout, furnishinglayout,
            balconylayout, flourlayout, ownershiplayout, typelaout, addToWishList, bathroomlayout, accomodationforlayout, meallayout, roomsharinglayout;
    Zamroodatabase database;
    /**
     * Listing fields start as empty strings, so views and share links built before the details
     * task finishes receive "" rather than null. Each atr field later holds either the server
     * value or the "Not mentioned" sentinel written by ShowAdAttribute.
     */
    String productAdCategoryName = "", productAdSubCategoryName = "", productAdHeading = "",
            productAdPrice = "", productAdCity = "", productAdPostTiming = "", productAdDescription = "",
            productAdId = "", productAdSellerName = "", productAdSellerMobileNumber = "",
            atrPropertyType = "", atrRoomCount = "", atrSecurityDeposite = "", atrArea = "", atrFloor = "",
            atrFurnishing = "", atrRoomSharing = "", atrType = "", atrAdditionalService = "", atrMeals = "", atrEminities = "", atrGender = "", atrParking = "", atrAdvertisedBY = "",
            atrBalcony = "", atrSellerType = "", atrBathroom = "", atrOwnership = "", productAdPriceSelect = "";
    RelativeLayout thumbs_up, rate_seller;
    CircleImageView user_image_view;
    TextView product_like_count, num_of_user_liked, userName, rate_count, addWishListText;
    SimpleRatingBar ratingBar;
    private GoogleMap map;
    String Imageexist;
    ScrollView scrl;

    ProgressBar bar;
    ViewPager mViewPager;
    CustomPagerAdapter mCustomPagerAdapter;
    ImageView favoriteselect;

    /**
     * Full image URLs, appended in server order by getImage in the background and then handed to
     * the pager adapter on the main thread.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<String>();
    String deviceId = "", pCategory = "", pSubcategory = "", SellerEmail = "";
    /**
     * productId comes from the intent. profile_image, user_name and sellerId come from the details
     * response. user_id is the logged-in user found in the local database by device id.
     */
    String productId = "", category = "", subCategory = "", profile_image = "", user_name = "", sellerId = "", user_id = "";
    /**
     * Despite the field names, user_email and user_mobile are filled from the product record in
     * ShowDetailAd and are sent with a seller rating.
     */
    String user_email = "";
    String user_mobile = "";
    /**
     * Tracks the wishlist state. checkUserWishList sets it from the server, and the wishlist click
     * flips it locally before the add or remove call is sent.
     */
    boolean isAddToWishList = false;
    /**
     * Last value reported by the rating dialog's bar. Because it is a field, it starts at 0,
     * carries over between dialogs, and is submitted unchanged if the user never touches the
     * stars.
     */
    float ratingValue = 0;
    Tracker mTracker;
    /**
     * Sbctgry is the trimmed subCategory extra that selects the section. productSubCat is the
     * productsubcat extra, used for the View All Ads case and for the PG room-sharing check.
     */
    String Sbctgry = "", productSubCat = "";
    Typeface typeface, typefaceSemibold, typefaceBold;
    /**
     * Counts finished background tasks. All three onPostExecute methods run on the main thread, so
     * the increments happen one at a time, and whichever reaches 3 hides the progress bar.
     */
    private int counter = 0;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fonts are loaded once here and shared by every method that sets a typeface; CallDialog
        // and ShareAppInfo load the bold face again locally.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        setContentView(R.layout.product_detail_realestate);

        // The tracker is kept for onResume, which sends a screen view every time the page returns
        // to the foreground.
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        mTracker = application.getDefaultTracker();

        // this function is using because of statusbar color changes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.parseColor("#cc003d"));
        }


        // Loads the banner ad into a view from the content view, so this call must stay after
        // setContentView.
        AdsBanner();
        RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
        TextView edit_tv = (TextView) findViewById(R.id.edit_tv);
        // Any non-null from extra shows the edit bar. Its click passes c and product_data, which
        // remain null until the attribute and detail tasks have stored them.
        String from = getIntent().getStringExtra("from");
        edit_tv.setTypeface(typefaceSemibold);
        if (from != null) {
            edit_bottom_rl.setVisibility(View.VISIBLE);
            edit_bottom_rl.setOnClickListener(view -> Util.showDialog(ProductDetailRealEstate.this,c,product_data));
        } else {
            edit_bottom_rl.setVisibility(View.GONE);
        }
        mapImage = (ImageView) findViewById(R.id.map);
        product_like_count = (TextView) findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);

        // This bar is display-only (disabled). It is filled from the seller ranking response,
        // while user ratings go through the dialog's own bar.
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



        // Category and subcategory are combined with each image name in getImage to build the full
        // image URL.
        pCategory = getIntent().getStringExtra("productcat");
        pSubcategory = getIntent().getStringExtra("productsubcat");

        // favoriteselect and imgFavourite are bound to the same view id, so they refer to one
        // ImageView, and the second setOnClickListener replaces the first with the same listener.
        favoriteselect = (ImageView) findViewById(R.id.favouriteSelect_product_detail_RealEstate);
        favoriteselect.setOnClickListener(this);

        // The subCategory extra must be present, because trim is called on it directly. Removing
        // surrounding spaces keeps the exact-name comparisons in ShowAdAttribute matching.
        Sbctgry = getIntent().getStringExtra("subCategory").trim();


        productSubCat = getIntent().getStringExtra("productsubcat");
        database = new Zamroodatabase(this);
        // ANDROID_ID is the key for the local login record. The user id it maps to is sent with
        // likes, wishlist changes and ratings.
        deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        productId = getIntent().getStringExtra("product_id");
        user_id = database.getuserLoginId(deviceId);

        // Records the product as recently viewed as soon as the page opens, before any product
        // data is loaded.
        Util.callAddRecentlyView(getApplicationContext(), productId, user_id);


        shareImage = (ImageView) findViewById(R.id.share_image_RealEstate);
        shareImage.setOnClickListener(this);
        productHeadlineValue = (TextView) findViewById(R.id.product_title_RealEstate);
        productHeadlineValue.setTypeface(typefaceSemibold);
        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_RealEstate);
        textActionBar.setTypeface(typeface);

        imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_RealEstate);
        imgpre.setOnClickListener(this);
        imgFavourite = (ImageView) findViewById(R.id.favouriteSelect_product_detail_RealEstate);
        imgFavourite.setOnClickListener(this);
        priceSlct = (TextView) findViewById(R.id.priceselect_RealEstate);
        priceSlct.setTypeface(typeface);

        // Only wires the call button. The number is read when the dialog opens, so it is whatever
        // the details task has stored by then.
        makecall();

        // The isexist extra is required. Only the text false (any case) hides the image banner and
        // enlarges the headline to 20sp; any other value keeps the banner.
        Imageexist = getIntent().getStringExtra("isexist");
        banner = (RelativeLayout) findViewById(R.id.rltvbanner_realestate);
        if (Imageexist.equalsIgnoreCase("false")) {
            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);
        } else {
            banner.setVisibility(View.VISIBLE);
        }

        // Spinner shown while the fetches run. getImage hides it when the images arrive, and the
        // shared counter hides it after the third task.
        bar = (ProgressBar) findViewById(R.id.progressBar_detalRealEstate);
        bar.setVisibility(View.VISIBLE);


        posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_RealEstate);
        posttimeValue.setTypeface(typeface);

        priceValue = (TextView) findViewById(R.id.product_detail_price_RealEstate);
        priceValue.setTypeface(typefaceBold);
        locationValue = (TextView) findViewById(R.id.product_detail_location_RealEstate);
        locationValue.setTypeface(typeface);
        txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_RealEstate);
        txtproductdscrptn.setTypeface(typeface);
        productdscrptnValue = (TextView) findViewById(R.id.product_description_RealEstate);
        productdscrptnValue.setTypeface(typeface);
        productseller = (TextView) findViewById(R.id.product_detail_seller_RealEstate);
        productseller.setTypeface(typeface);
        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
        twitershare = (ImageView) findViewById(R.id.share_twitter);
        googleshare=(ImageView) findViewById(R.id.share_google);
        productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_RealEstate);
        productsellerName.setTypeface(typeface);
        adId = (TextView) findViewById(R.id.product_detail_adId_RealEstate);
        adId.setTypeface(typeface);
        AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_RealEstate);
        AdIdValue.setTypeface(typeface);
        txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_RealEstate);
        txtsafetytips.setTypeface(typefaceBold);
        txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_RealEstate);
        txtsafetytips1.setTypeface(typeface);
        txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_RealEstate);
        txtsafetytips2.setTypeface(typeface);
        txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_RealEstate);
        txtsafetytips3.setTypeface(typeface);
        txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_RealEstate);
        txtmoresafetytips.setTypeface(typeface);

        sharelisting = (TextView) findViewById(R.id.txt_shareListing_RealEstate);
        sharelisting.setTypeface(typeface);
        rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_RealEstate);
        // Opens the in-app web page for the safety tips path appended to the app's base URL, with
        // its own action-bar title.
        rltvSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url + AppConstant.safety_tips_url);
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);
            }
        });

        reportAd = (TextView) findViewById(R.id.productDetail_reportAd_RealEstate);
        reportAd.setTypeface(typeface);
        reportAd.setOnClickListener(this);
        call = (TextView) findViewById(R.id.text_call);
        call.setTypeface(typeface);
        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_RealEstate);
        // executeOnExecutor with the thread pool runs the three fetches in parallel, instead of
        // one after another on AsyncTask's default serial executor. Each URL is the base, the
        // endpoint path, a slash and the product id, so product 42 gives base + get_product_url +
        // /42.
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new getImage(AppConstant.url + AppConstant.get_image_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);



        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_RealEstate);
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_RealEstate);
        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_RealEstate);

        // Parallax effect: the banner is shifted down by three quarters of the scroll offset. At
        // scrollY 200 it moves 150 px, so it appears to scroll at a quarter of the content's
        // speed.
        scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                int scrollY = scrl.getScrollY(); // For ScrollView

                rltvBanner.setTranslationY(scrollY * .75f);
            }
        });
        // Attaches the four share icon listeners. The link is built at click time, so it uses
        // whatever headline has loaded by then.
        sharelisting();
        Util.setConnectedSocialAccountImage(this);
    }



    //code for real Estate Sale


    public void houseApartmentForSale() {
        // Shows the for-sale house section, writes the parsed attributes into its value views,
        // then lets rltvIdHAFS hide the empty rows. The atr fields must already be filled, which
        // is why this runs only from ShowAdAttribute.onPostExecute or SubCatLayoutVisibility.
        houseApartmentForSale = (LinearLayout) findViewById(R.id.layout_houseApartment_forSale);
        houseApartmentForSale.setVisibility(View.VISIBLE);
        apartment = (TextView) findViewById(R.id.product_detail_apartment_forSale);
        apartment.setTypeface(typefaceSemibold);
        apartment.setText(atrPropertyType);
        bhk = (TextView) findViewById(R.id.bhk_forSale);
        bhk.setTypeface(typefaceSemibold);
        bhk.setText(atrRoomCount);
        sellertype = (TextView) findViewById(R.id.sellertype_forSale);
        sellertype.setTypeface(typefaceSemibold);
        sellertype.setText(atrSellerType);
        balcny = (TextView) findViewById(R.id.balcony_forSale);
        balcny.setTypeface(typefaceSemibold);
        balcny.setText(atrBalcony);
        floor = (TextView) findViewById(R.id.flour_forSale);
        floor.setTypeface(typefaceSemibold);
        floor.setText(atrFloor);
        area = (TextView) findViewById(R.id.area_forSale);
        area.setTypeface(typefaceSemibold);
        area.setText(atrArea);
        bathroom = (TextView) findViewById(R.id.bathroom_forSale);
        bathroom.setTypeface(typefaceSemibold);
        bathroom.setText(atrBathroom);
        ownership = (TextView) findViewById(R.id.ownership_forSale);
        ownership.setTypeface(typefaceSemibold);
        ownership.setText(atrOwnership);

        // Row hiding runs after the values are set and relies on each atr field holding either a
        // real value or exactly the Not mentioned sentinel.
        rltvIdHAFS();
    }

    public void houseApartmentForRent() {
        // Rent counterpart of the sale section. It adds security deposit and furnishing rows,
        // drops ownership and bathroom, and shows the seller type in its advertiser row.
        houseApartmentForRent = (LinearLayout) findViewById(R.id.layout_houseApartment_forRent);
        houseApartmentForRent.setVisibility(View.VISIBLE);
        apartmentforRent = (TextView) findViewById(R.id.product_detail_apartment_forRent);
        apartmentforRent.setTypeface(typefaceSemibold);
        apartmentforRent.setText(atrPropertyType);
        bhkforRent = (TextView) findViewById(R.id.bhk_forRent);
        bhkforRent.setTypeface(typefaceSemibold);
        bhkforRent.setText(atrRoomCount);
        balcnyforRent = (TextView) findViewById(R.id.Balcony_forRent);
        balcnyforRent.setTypeface(typefaceSemibold);
        balcnyforRent.setText(atrBalcony);
        floorforRent = (TextView) findViewById(R.id.flour_forRent);
        floorforRent.setTypeface(typefaceSemibold);
        floorforRent.setText(atrFloor);
        areaforRent = (TextView) findViewById(R.id.area_forRent);
        areaforRent.setTypeface(typefaceSemibold);
        areaforRent.setText(atrArea);
        secirityDepositforRent = (TextView) findViewById(R.id.secirityDeposite_forRent);
        secirityDepositforRent.setTypeface(typefaceSemibold);
        secirityDepositforRent.setText(atrSecurityDeposite);
        AdvertiserforRent = (TextView) findViewById(R.id.advertiser_forRent);
        AdvertiserforRent.setTypeface(typefaceSemibold);
        AdvertiserforRent.setText(atrSellerType);
        furnishingforRent = (TextView) findViewById(R.id.furnishing_forRent);
        furnishingforRent.setTypeface(typefaceSemibold);
        furnishingforRent.setText(atrFurnishing);
        rltvIdHAFR();
    }

    public void landsPlotForSale() {
        // The land section has only two rows: the Type attribute and the seller type.
        landPlotForSale = (LinearLayout) findViewById(R.id.layout_landAndPlot_forSale);
        landPlotForSale.setVisibility(View.VISIBLE);
        sellerTypeLandsPlot = (TextView) findViewById(R.id.sellerTypeforlandPlot);
        sellerTypeLandsPlot.setTypeface(typefaceSemibold);
        sellerTypeLandsPlot.setText(atrSellerType);
        Landtype = (TextView) findViewById(R.id.landType);
        Landtype.setTypeface(typefaceSemibold);
        Landtype.setText(atrType);
        rltvLandplotforsale();
    }

    public void PgAccommodation() {
        // In the PG section, Gender feeds the accommodation-for row. Room sharing comes from the
        // Type attribute, which ShowAdAttribute copies into atrRoomSharing only when the listing
        // is matched as PG.
        pgAccommodation = (LinearLayout) findViewById(R.id.layout_pgAcmdsn);
        pgAccommodation.setVisibility(View.VISIBLE);
        acoomodationForPgAcmdsn = (TextView) findViewById(R.id.AccommodationFor_pgAcmdsn);
        acoomodationForPgAcmdsn.setTypeface(typefaceSemibold);
        acoomodationForPgAcmdsn.setText(atrGender);
        roomSharingPgAcmdsn = (TextView) findViewById(R.id.roomSahring_pgAcmdsn);
        roomSharingPgAcmdsn.setTypeface(typefaceSemibold);
        roomSharingPgAcmdsn.setText(atrRoomSharing);
        MealsPgAcmdsn = (TextView) findViewById(R.id.meals_pgAcmdsn);
        MealsPgAcmdsn.setTypeface(typefaceSemibold);
        MealsPgAcmdsn.setText(atrMeals);
        SecurityDepositPgAcmdsn = (TextView) findViewById(R.id.security_pgAcmdsn);
        SecurityDepositPgAcmdsn.setTypeface(typefaceSemibold);
        SecurityDepositPgAcmdsn.setText(atrSecurityDeposite);
        RoomememnitiesPgAcmdsn = (TextView) findViewById(R.id.roomAmenities_pgAcmdsn);
        RoomememnitiesPgAcmdsn.setTypeface(typefaceSemibold);
        RoomememnitiesPgAcmdsn.setText(atrEminities);
        AdditionalServicePgAcmdsn = (TextView) findViewById(R.id.additionalService_pgAcmdsn);
        AdditionalServicePgAcmdsn.setTypeface(typefaceSemibold);
        AdditionalServicePgAcmdsn.setText(atrAdditionalService);
        SellertypePgAcmdsn = (TextView) findViewById(R.id.sellertype_pgAcmdsn);
        SellertypePgAcmdsn.setTypeface(typefaceSemibold);
        SellertypePgAcmdsn.setText(atrSellerType);

        // rltvIdpgAcmdsn checks five of the seven rows for the sentinel; the amenities and
        // additional services rows are not among them.
        rltvIdpgAcmdsn();
    }


    public void commercialPropertyForRent() {
        // The commercial rent section shows property type, area, security deposit and seller type.
        commercialPropertyForRent = (LinearLayout) findViewById(R.id.layout_CommercialPropertyForRent);
        commercialPropertyForRent.setVisibility(View.VISIBLE);
        propertyTypeCommercialForRent = (TextView) findViewById(R.id.propertype_CommercialPropertyForRent);
        propertyTypeCommercialForRent.setTypeface(typefaceSemibold);
        propertyTypeCommercialForRent.setText(atrPropertyType);
        areaCommercialForRent = (TextView) findViewById(R.id.area_CommercialPropertyForRent);
        areaCommercialForRent.setTypeface(typefaceSemibold);
        areaCommercialForRent.setText(atrArea);
        securityDepositCommercialForRent = (TextView) findViewById(R.id.securityDeposite_CommercialPropertyForRent);
        securityDepositCommercialForRent.setTypeface(typefaceSemibold);
        securityDepositCommercialForRent.setText(atrSecurityDeposite);
        sellerTypeCommercialForRent = (TextView) findViewById(R.id.sellerType_CommercialPropertyForRent);
        sellerTypeCommercialForRent.setTypeface(typefaceSemibold);
        sellerTypeCommercialForRent.setText(atrSellerType);

        rltvIdCPFR();
    }

    public void commercialPropertyForSale() {
        // The commercial sale section's property-type row displays atrType, the Type attribute,
        // alongside area and seller type.
        commercialPropertyForSale = (LinearLayout) findViewById(R.id.layout_CommercialPropertyForSale);
        commercialPropertyForSale.setVisibility(View.VISIBLE);
        propertyTypeCommercialForSale = (TextView) findViewById(R.id.propertype_CommercialPropertyForSale);
        propertyTypeCommercialForSale.setTypeface(typefaceSemibold);
        propertyTypeCommercialForSale.setText(atrType);
        areaCommercialForSale = (TextView) findViewById(R.id.area_CommercialPropertyForSale);
        areaCommercialForSale.setTypeface(typefaceSemibold);
        areaCommercialForSale.setText(atrArea);
        sellerTypeCommercialForSale = (TextView) findViewById(R.id.sellerType_CommercialPropertyForSale);
        sellerTypeCommercialForSale.setTypeface(typefaceSemibold);
        sellerTypeCommercialForSale.setText(atrSellerType);

        rltvIdCPFS();
    }

    public void VacationRental() {
        // The vacation rental section shows only the seller type and the room count.
        vacationRental = (LinearLayout) findViewById(R.id.layout_VacationRental);
        vacationRental.setVisibility(View.VISIBLE);
        sellerTypeForVacationt = (TextView) findViewById(R.id.sellerTypeforVacation);
        sellerTypeForVacationt.setTypeface(typefaceSemibold);
        sellerTypeForVacationt.setText(atrSellerType);
        roomForVaction = (TextView) findViewById(R.id.roomVacation);
        roomForVaction.setTypeface(typefaceSemibold);
        roomForVaction.setText(atrRoomCount);

        rltvIdVacationaRental();
    }

    public void servicedApartment() {
        // Both amenity rows of the serviced apartment section are filled from atrEminities, the
        // single Eminities key of the attributes.
        servicedApartment = (LinearLayout) findViewById(R.id.layout_ServicedApartment);
        servicedApartment.setVisibility(View.VISIBLE);
        roomForServicedApartment = (TextView) findViewById(R.id.roomsServicedApartment);
        roomForServicedApartment.setTypeface(typefaceSemibold);
        roomForServicedApartment.setText(atrRoomCount);
        sellerTypeForServicedApartment = (TextView) findViewById(R.id.sellerTypeServicedApartment);
        sellerTypeForServicedApartment.setTypeface(typefaceSemibold);
        sellerTypeForServicedApartment.setText(atrSellerType);
        areaForServicedApartment = (TextView) findViewById(R.id.AreaServicedApartment);
        areaForServicedApartment.setTypeface(typefaceSemibold);
        areaForServicedApartment.setText(atrArea);
        bathroomForServicedApartment = (TextView) findViewById(R.id.bathroomServicedApartment);
        bathroomForServicedApartment.setTypeface(typefaceSemibold);
        bathroomForServicedApartment.setText(atrBathroom);
        flatEminitiesForServicedApartment = (TextView) findViewById(R.id.flatAmenitiesServicedApartment);
        flatEminitiesForServicedApartment.setTypeface(typefaceSemibold);
        flatEminitiesForServicedApartment.setText(atrEminities);
        SocietyEminitiesForServicedApartment = (TextView) findViewById(R.id.SocietyAmenitiesServicedApartment);
        SocietyEminitiesForServicedApartment.setTypeface(typefaceSemibold);
        SocietyEminitiesForServicedApartment.setText(atrEminities);

        rltvIdServicedApartment();
    }



    @Override
    public void onClick(View v)  {
        // One listener serves every view registered with this in onCreate, dispatched by view id.
        // The safety, call and share views have their own listeners.
        switch (v.getId()) {
            case R.id.imgpre_productDetail_RealEstate:
                finish();
                break;

            case R.id.add_to_wish_list:
                // Updates the label and heart icon at once, then sends the add or remove call
                // without waiting for the result. isAddToWishList starts false and is only set
                // from the server by checkUserWishList.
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

            case R.id.share_image_RealEstate:
                // Generic share sheet carrying the same ad link that the per-app share icons send.
                // The clear-when-task-reset flag drops the chosen app's screen from this task if
                // the task is later reset from the launcher.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT, "share product link");
                share.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                startActivity(Intent.createChooser(share, "Share link!"));
                break;

            case R.id.productDetail_reportAd_RealEstate:
                // The report screen gets the intent's product id under the pid key.
                Intent i = new Intent(getApplicationContext(), ReportAd.class);
                i.putExtra("pid", productId);
                startActivity(i);
                break;

            case R.id.thumbs_up_rltv:
                // Uses productAdId, the id from the details response, so it is empty if tapped
                // before that task finishes.
                Intent like_intent = new Intent(this, ProductLikesListActivity.class);
                like_intent.putExtra(AppConstant.product_id, productAdId);
                like_intent.putExtra(AppConstant.userId, sellerId);
                startActivity(like_intent);
                break;

            case R.id.rate_seller:
                showRatingBarAlert();
                break;

            case R.id.likes_count:
                // A tap on the like count sends a like; the thumbs_up row above only opens the
                // list of users who liked the product.
                addProductToLike();
                break;

            case R.id.profile_image:
                Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra(AppConstant.userId, sellerId);
                intent.putExtra(AppConstant.name, user_name);
                intent.putExtra(AppConstant.seller_image_url, profile_image);
                startActivity(intent);
                break;
        }
    }

    public class getImage extends AsyncTask<String, String, String> {
        /**
         * URL of the image-list endpoint for this product, passed in by the constructor.
         */
        String jsonurl;

        public getImage(String url) {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // If the fetch throws, json keeps its previous value, null on the first run. The
                // second try then fails on it and is caught, leaving the URL list empty.
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // Each entry's image name is turned into a full URL from the category and
                // subcategory extras. An entry without an image key yields an empty name through
                // optString.
                images = json.getJSONArray("images");
                for (int i = 0; i < images.length(); i++) {
                    JSONObject j = images.getJSONObject(i);
                    String imageName = j.optString("image");
                    String bindUrl = Util.imageUrl(pCategory, pSubcategory, imageName);
                    Arrayimgeurl.add(bindUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // Hidden here as soon as the images arrive, independent of the counter check further
            // down.
            bar.setVisibility(View.GONE);
            // The adapter is built only after the list is complete; with no images the pager
            // simply has no pages.
            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailRealEstate.this, Arrayimgeurl);
            mViewPager.setAdapter(mCustomPagerAdapter);
            // The indicator is linked to the pager, so its dots follow the page count and the
            // current page.
            CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
            mIndicator.setRadius(7);
            mIndicator.setFillColor(Color.parseColor("#223144"));
            mIndicator.setViewPager(mViewPager);

            // Counts this task toward the three; whichever task finishes third also hides the bar.
            synchronized (this) {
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
         * Separate from the activity's json, which getImage writes.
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

            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // Only the first element is read. The array is also stored on the activity for the
                // edit dialog.
                product_data = json.getJSONArray("product_data");
                // This local c shadows the activity field, so the attribute object used by the
                // edit dialog is not touched here.
                JSONObject c = product_data.getJSONObject(0);
                productAdHeading = c.optString("product_name");
                productAdDescription = c.optString("product_description");
                productAdPrice = c.optString("price");
                productAdPriceSelect = c.optString("price_cat");
                productAdPostTiming = c.optString("date_modified");
                productAdCity = c.optString("city");
                // getString throws on a missing key. That jumps to the catch and leaves this and
                // every later field at its previous value, including the id, seller name, mobile
                // and email read with optString below.
                profile_image = c.getString("profile_image");
                user_name = c.getString("first_name");
                sellerId = c.getString(AppConstant.userId);
                user_mobile = c.getString(AppConstant.mobile_no);
                user_email = c.getString(AppConstant.user_email);

                productAdId = c.optString("product_id");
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
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AppConstant.product_id, productAdId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // All these views read fields that keep their "" defaults if parsing failed, so a
            // failed load shows blanks rather than crashing here.
            userName.setText(user_name);
            userName.setTypeface(typefaceSemibold);
            // Starts the static map download for the city; that method does nothing when the city
            // is empty.
            showLocationNameOnMap(productAdCity, ProductDetailRealEstate.this);
            // set image
            Picasso.with(ProductDetailRealEstate.this).load(AppConstant.profile_images + profile_image)
                    .placeholder(getResources().getDrawable(R.drawable.profile_image))
                    .error(getResources().getDrawable(R.drawable.profile_image))
                    .into(user_image_view);
            // Needs the sellerId from this response. Its callback then chains checkUserWishList,
            // so the wishlist state loads only after a ranking reply.
            getUserRanking();
            productHeadlineValue.setText(productAdHeading);
            if (productAdDescription != null) {
                // Html.fromHtml interprets markup, and toString drops the spans, so only plain
                // text is shown.
                productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
            }
            // A description that wraps past one line is collapsed by Util.makeTextViewResizable to
            // three lines with a Read more.. toggle.
            if (productAdDescription != null && productdscrptnValue.getLineCount() > 1) {
                Util.makeTextViewResizable(productdscrptnValue, 3, "Read more..", true);
            }
            locationValue.setText(productAdCity);
            productsellerName.setText(productAdSellerName);
            // DateConversion returns null when a date cannot be parsed, and setText then shows
            // nothing.
            posttimeValue.setText(DateConversion(productAdPostTiming));
            priceValue.setText(priceConversion(productAdPrice));
            // price_cat codes: 6 adds (fixed price), 2 adds (Negotiable), and 3 hides the tag and
            // replaces the price with Pls Call. Any other code leaves the tag view as laid out.
            if (productAdPriceSelect != null) {
                if (productAdPriceSelect.equalsIgnoreCase("6")) {
                    priceSlct.setText("(fixed price)");
                } else if (productAdPriceSelect.equalsIgnoreCase("2")) {
                    priceSlct.setText("(Negotiable)");
                } else if (productAdPriceSelect.equalsIgnoreCase("3")) {
                    priceSlct.setVisibility(View.GONE);
                    priceValue.setText("Pls Call");
                }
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

    public class ShowAdAttribute extends AsyncTask<String, String, String> {
        String jsonurl;
        JSONObject json;

        public ShowAdAttribute(String url) {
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
                // Each known key is copied when present and otherwise set to the Not mentioned
                // sentinel that the rltvId methods test to hide rows. If the fetch or the object
                // is missing, the catch leaves every atr field at its previous value, initially
                // "", so those rows stay visible with blank values.
                c = json.getJSONObject("product_data_attributes");
                if (c.has("Property Type")) {
                    atrPropertyType = c.optString("Property Type");
                } else {
                    atrPropertyType = "Not mentioned";
                }

                if (c.has("No. of Rooms")) {
                    atrRoomCount = c.optString("No. of Rooms");
                } else {
                    atrRoomCount = "Not mentioned";
                }

                if (c.has("Security Deposit")) {
                    atrSecurityDeposite = c.optString("Security Deposit");
                } else {
                    atrSecurityDeposite = "Not mentioned";
                }

                if (c.has("Area")) {
                    atrArea = c.optString("Area");
                } else {
                    atrArea = "Not mentioned";
                }

                if (c.has("Floor Number")) {
                    atrFloor = c.optString("Floor Number");
                } else {
                    atrFloor = "Not mentioned";
                }

                if (c.has("Furnished")) {
                    atrFurnishing = c.optString("Furnished");
                } else {
                    atrFurnishing = "Not mentioned";
                }

                if (Sbctgry.equalsIgnoreCase("Houses, Apartments for Rent")) {
                    if (c.has("Furnished")) {
                        atrFurnishing = c.optString("Furnished");
                    } else {
                        atrFurnishing = "Not mentioned";
                    }
                }

                if (c.has("Seller Type")) {
                    atrSellerType = c.optString("Seller Type");
                } else {
                    atrSellerType = "Not mentioned";
                }

                if (c.has("Bathrooms")) {
                    atrBathroom = c.getString("Bathrooms");
                } else {
                    atrBathroom = "Not mentioned";
                }

                if (c.has("Property Ownership")) {
                    atrOwnership = c.getString("Property Ownership");
                } else {
                    atrOwnership = "Not mentioned";
                }

                // Type goes into atrRoomSharing only for a PG listing, matched either by the
                // chosen subcategory or by the product's own subcategory. The same key is read
                // again into atrType below for every listing.
                if (Sbctgry.equalsIgnoreCase("Paying Guest Accommodation")
                        || "PG Accommodation".equalsIgnoreCase(productSubCat)) {
                    if (c.has("Type")) {
                        atrRoomSharing = c.getString("Type");

                    } else {
                        atrRoomSharing = "Not mentioned";
                    }
                }

                if (c.has("Advertised by")) {
                    atrAdvertisedBY = c.getString("Advertised by");
                } else {
                    atrAdvertisedBY = "Not mentioned";
                }
                if (c.has("Car Parking")) {
                    atrParking = c.getString("Car Parking");
                } else {
                    atrParking = "Not mentioned";
                }
                if (c.has("Gender")) {
                    atrGender = c.getString("Gender");
                } else {
                    atrGender = "Not mentioned";
                }
                if (c.has("Meals")) {
                    atrMeals = c.getString("Meals");
                } else {
                    atrMeals = "Not mentioned";
                }
                if (c.has("Eminities")) {
                    atrEminities = c.getString("Eminities");
                } else {
                    atrEminities = "Not mentioned";
                }

                if (c.has("Additional Services")) {
                    atrAdditionalService = c.getString("Additional Services");
                } else {
                    atrAdditionalService = "Not mentioned";
                }

                if (c.has("Balconies")) {
                    atrBalcony = c.getString("Balconies");
                } else {
                    atrBalcony = "Not mentioned";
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
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // Names are compared ignoring case and pick exactly one section. A name outside this
            // list shows no section, and View All Ads hands the choice to the product's own
            // subcategory.
            if (Sbctgry.equalsIgnoreCase("Houses, Apartments for Rent")) {
                houseApartmentForRent();
            } else if (Sbctgry.equalsIgnoreCase("Houses, Apartments for Sale")) {
                houseApartmentForSale();
            } else if (Sbctgry.equalsIgnoreCase("Land & Plots for Sale")) {
                landsPlotForSale();
            } else if (Sbctgry.equalsIgnoreCase("Paying Guest Accommodation")) {
                PgAccommodation();
            } else if (Sbctgry.equalsIgnoreCase("Commercial Property for rent")) {
                commercialPropertyForRent();
            } else if (Sbctgry.equalsIgnoreCase("Commercial Property for sale")) {
                commercialPropertyForSale();
            } else if (Sbctgry.equalsIgnoreCase("Vacation Rentals")) {
                VacationRental();
            } else if (Sbctgry.equalsIgnoreCase("Serviced Apartments")) {
                servicedApartment();
            }
            else if (Sbctgry.equalsIgnoreCase("View All Ads")) {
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

    // function to change the format of date
    public String DateConversion(String datetime) {
        // Relative age of a yyyy-MM-dd HH:mm:ss timestamp against now. The checks run from minutes
        // up to years and each match overwrites the previous one, so the largest unit that applies
        // wins. For 4620 minutes, diffHour is 77 and fails the under-24 check, while diffDay is 3,
        // so the result is 3 day ago.
        String timeduration = null;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Now is formatted and parsed back, so both dates share second-level precision and the
        // default time zone.
        String currentDate = sdf.format(c.getTime());
        Date date1 = null, date2 = null;
        if (datetime != null) {
            try {
                date1 = sdf.parse(datetime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        try {
            date2 = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date1 != null && date2 != null) {
            // Integer division truncates at each step. A month counts as 30 days and a year as 12
            // such months, so 360 days.
            long diffMin = (date2.getTime() - date1.getTime()) / (60 * 1000);
            long diffHour = diffMin / 60;
            long diffDay = diffHour / 24;
            long diffMonth = diffDay / 30;
            long diffYear = diffMonth / 12;

            // A timestamp in the future gives a negative difference and also lands here as just
            // now.
            if ((diffMin < 10)) {
                timeduration = "just now";
            }

            if (((diffMin < 60) & (diffMin >= 10))) {
                timeduration = diffMin + " min ago";
            }

            if (((diffHour < 24) & (diffHour >= 1))) {
                timeduration = diffHour + " hour ago";
            }

            if (((diffDay < 30) & (diffDay >= 1))) {
                timeduration = diffDay + " day ago";
            }

            if ((diffMonth < 12) & (diffMonth >= 1)) {
                timeduration = diffMonth + " Month ago";
            }

            if ((diffYear >= 1)) {
                timeduration = diffYear + " Year ago";
            }
        }
        // Every non-negative difference matches at least one branch, so null comes back only when
        // a date could not be parsed or datetime was null.
        return timeduration;
    }

    // formats the price with a comma for thousands, or in Lacs / Crore for larger amounts
    public String priceConversion(String price) {
        // Chooses a format by digit count after removing whitespace. Four or five digits get a
        // thousands comma; six or seven become Lacs and eight or nine become Crore, each with one
        // decimal. For example, 25000 gives ₹ 25,000 and 1250000 (seven digits) gives ₹ 12.5 Lacs.
        String finalprice = "";
        if (price != null) {
            String s = price.replaceAll("\\s", "");
            if (s.length() == 4) {
                finalprice = "₹ " + s.charAt(0) + "," + s.substring(1, 4);
            } else if (s.length() == 5) {
                finalprice = "₹ " + s.substring(0, 2) + "," + s.substring(2, 5);
            } else if (s.length() == 6) {
                // The decimal is simply the next digit, truncated rather than rounded: 199999
                // shows as ₹ 1.9 Lacs.
                finalprice = "₹ " + s.charAt(0) + "." + s.charAt(1) + " Lacs";
            } else if (s.length() == 7) {
                finalprice = "₹ " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Lacs";
            } else if (s.length() == 8) {
                finalprice = "₹ " + s.charAt(0) + "." + s.charAt(1) + " Crore";
            } else if (s.length() == 9) {
                finalprice = "₹ " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Crore";
            } else {
                // Any other length, including one to three digits, ten or more, and an empty
                // string, is shown as it is after the rupee sign; a null price returns "".
                finalprice = "₹ " + s;
                }
        }


        return finalprice;
    }

    public void SubCatLayoutVisibility() {
        // Used for the View All Ads entry, where the section comes from the product's own
        // subcategory. Its PG name is PG Accommodation, and the commercial names differ from
        // ShowAdAttribute's only in case, which equalsIgnoreCase ignores.
        if (productSubCat.equalsIgnoreCase("Houses, Apartments for Rent")) {
            houseApartmentForRent();
        } else if (productSubCat.equalsIgnoreCase("Houses, Apartments for Sale")) {
            houseApartmentForSale();
        } else if (productSubCat.equalsIgnoreCase("Land & Plots for Sale")) {
            landsPlotForSale();
        } else if (productSubCat.equalsIgnoreCase("PG Accommodation")) {
            PgAccommodation();
        } else if (productSubCat.equalsIgnoreCase("Commercial Property for Rent")) {
            commercialPropertyForRent();
        } else if (productSubCat.equalsIgnoreCase("Commercial Property for Sale")) {
            commercialPropertyForSale();
        } else if (productSubCat.equalsIgnoreCase("Vacation Rentals")) {
            VacationRental();
        } else if (productSubCat.equalsIgnoreCase("Serviced Apartments")) {
            servicedApartment();
        }

    }

    public void makecall() {
        // Only opens the confirmation dialog; dialling happens from its Yes button.
        rltvCall = (RelativeLayout) findViewById(R.id.button_call);
        rltvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallDialog();
            }
        });
    }

    protected void CallDialog() {
        // The confirmation dialog shows the seller's number with a +91 prefix for display only;
        // the dial intent uses the bare number. ACTION_DIAL opens the dialer with the number
        // filled in and needs no call permission.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_confirmation);
        Typeface typefaceBold =Typeface.createFromAsset(getAssets(),"OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);
        TextView Heading=(TextView)dialog.findViewById(R.id.mobile_Call);
        Heading.setTypeface(typefaceBold);
        Heading.setText("+91 "+productAdSellerMobileNumber);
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
                // The dialog is closed before the dialer starts, so it is not still showing when
                // the user returns.
                dialog.cancel();
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + productAdSellerMobileNumber));
                startActivity(callIntent);
            }
        });
        dialog.show();
    }

    // builds the shareable ad link from the headline and the ad id

    public String imageUrlshare(String str_headline, String Adid) {
        // Builds the slug: spaces become hyphens, the text is lowercased, other non-word
        // characters become hyphens, and runs of three hyphens shrink to one. For example, "2 BHK
        // - Flat" becomes 2-bhk---flat and then 2-bhk-flat, giving base/2-bhk-flat/z-42 for ad 42.
        String strheadline = str_headline.replaceAll("\\s", "-");
        strheadline = strheadline.toLowerCase();
        strheadline = strheadline.replaceAll("[^\\w\\s]", "-");
        strheadline = strheadline.replaceAll("\\---", "-");
        strheadline = strheadline.replace("\\--", "-");
        // Before the details load, the headline is "", so the link has an empty slug between the
        // slashes.
        return AppConstant.url + "/" + strheadline + "/z-" + Adid;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen view is sent on every resume, including a return from another app, under the
        // fixed screen name set on the tracker.
        mTracker.setScreenName("Zamroo_home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void sharelisting() {

        // Each of the four icons targets one app by package name. If that app is installed, a
        // plain-text send intent restricted to it carries the ad link; otherwise ShareAppInfo
        // shows the app's icon with a not-installed message.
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

    private boolean isPackageInstalled(String packagename, Context context) {
        // getPackageInfo throws NameNotFoundException for an unknown package, and that exception
        // is the only not-installed signal used here.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // this is function for custom dialog when Social Site not available on user.
    protected void ShareAppInfo(int imgvalue, String strheading) {
        // Dialog showing the given icon and the app name followed by App Not Installed; its OK
        // button only closes it.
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

    private void AdsBanner() {
        // The ad view must be in the current content view. The request is built with no extra
        // targeting options, and the ad loads asynchronously.
        AdView adView = (AdView) this
                .findViewById(R.id.addetailView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    //Houses, Apartments for Sale
    public void rltvIdHAFS() {
        // Points the shared row fields at the sale section's rows and hides each row whose
        // attribute is the Not mentioned sentinel, compared ignoring case.
        propertytypelayout = (LinearLayout) findViewById(R.id.rltvHAFS_prpertyType);
        roomcountlayout = (LinearLayout) findViewById(R.id.rltvHAFS_roomcount);
        sellertypelayout = (LinearLayout) findViewById(R.id.rltvHAFS_sellertype);
        arealayout = (LinearLayout) findViewById(R.id.rltvHAFS_area);
        balconylayout = (LinearLayout) findViewById(R.id.rltvHAFS_balcony);
        flourlayout = (LinearLayout) findViewById(R.id.rltvHAFS_flour);
        ownershiplayout = (LinearLayout) findViewById(R.id.rltvHAFS_ownership);
        bathroomlayout = (LinearLayout) findViewById(R.id.rltvHAFS_bathroom);

        if (atrPropertyType.equalsIgnoreCase("Not mentioned")) {
            propertytypelayout.setVisibility(View.GONE);
        }
        if (atrRoomCount.equalsIgnoreCase("Not mentioned")) {
            roomcountlayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellertypelayout.setVisibility(View.GONE);
        }
        if (atrArea.equalsIgnoreCase("Not mentioned")) {
            arealayout.setVisibility(View.GONE);
        }
        if (atrBalcony.equalsIgnoreCase("Not mentioned")) {
            balconylayout.setVisibility(View.GONE);
        }
        if (atrFloor.equalsIgnoreCase("Not mentioned")) {
            flourlayout.setVisibility(View.GONE);
        }
        if (atrOwnership.equalsIgnoreCase("Not mentioned")) {
            ownershiplayout.setVisibility(View.GONE);
        }
        if (atrBathroom.equalsIgnoreCase("Not mentioned")) {
            bathroomlayout.setVisibility(View.GONE);
        }

        // Label fonts are set whether or not their rows were hidden above.
        txtpropertytype = (TextView) findViewById(R.id.text_propertyType_forSale);
        txtpropertytype.setTypeface(typefaceSemibold);

        txtroomcount = (TextView) findViewById(R.id.text_bhk_forSale);
        txtroomcount.setTypeface(typefaceSemibold);

        txtsellertype = (TextView) findViewById(R.id.text_sellertype_forSale);
        txtsellertype.setTypeface(typefaceSemibold);

        txtarea = (TextView) findViewById(R.id.text_area_forSale);
        txtarea.setTypeface(typefaceSemibold);

        txtbalcony = (TextView) findViewById(R.id.text_balcony_forSale);
        txtbalcony.setTypeface(typefaceSemibold);

        txtbathroom = (TextView) findViewById(R.id.text_Bathrooms_forSale);
        txtbathroom.setTypeface(typefaceSemibold);

        txtownership = (TextView) findViewById(R.id.text_ownership_forSale);
        txtownership.setTypeface(typefaceSemibold);

        txtflour = (TextView) findViewById(R.id.text_flour_forSale);
        txtflour.setTypeface(typefaceSemibold);


    }

    //Houses, Apartments for Rent

    public void rltvIdHAFR() {
        // The rent section's advertiser row is hidden according to atrSellerType, because that is
        // the value houseApartmentForRent writes into it.
        propertytypelayout = (LinearLayout) findViewById(R.id.rltvHAFR_prpertyType);
        roomcountlayout = (LinearLayout) findViewById(R.id.rltvHAFR_roomcount);
        securutylayout = (LinearLayout) findViewById(R.id.rltvHAFR_securitydeposit);
        arealayout = (LinearLayout) findViewById(R.id.rltvHAFR_area);
        advertiserlayout = (LinearLayout) findViewById(R.id.rltvHAFR_advertiser);
        balconylayout = (LinearLayout) findViewById(R.id.rltvHAFR_balcony);
        flourlayout = (LinearLayout) findViewById(R.id.rltvHAFR_flour);
        furnishinglayout = (LinearLayout) findViewById(R.id.rltvHAFR_furnishing);


        if (atrPropertyType.equalsIgnoreCase("Not mentioned")) {
            propertytypelayout.setVisibility(View.GONE);
        }
        if (atrSecurityDeposite.equalsIgnoreCase("Not mentioned")) {
            securutylayout.setVisibility(View.GONE);
        }
        if (atrRoomCount.equalsIgnoreCase("Not mentioned")) {
            roomcountlayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            advertiserlayout.setVisibility(View.GONE);
        }
        if (atrArea.equalsIgnoreCase("Not mentioned")) {
            arealayout.setVisibility(View.GONE);
        }
        if (atrBalcony.equalsIgnoreCase("Not mentioned")) {
            balconylayout.setVisibility(View.GONE);
        }
        if (atrFloor.equalsIgnoreCase("Not mentioned")) {
            flourlayout.setVisibility(View.GONE);
        }
        if (atrFurnishing.equalsIgnoreCase("Not mentioned")) {
            furnishinglayout.setVisibility(View.GONE);
        }

        txtpropertytype = (TextView) findViewById(R.id.text_propertyType_forRent);
        txtpropertytype.setTypeface(typefaceSemibold);

        txtroomcount = (TextView) findViewById(R.id.text_bhk_forRent);
        txtroomcount.setTypeface(typefaceSemibold);

        txtadvertiser = (TextView) findViewById(R.id.text_advertiser_forRent);
        txtadvertiser.setTypeface(typefaceSemibold);

        txtarea = (TextView) findViewById(R.id.text_area_forRent);
        txtarea.setTypeface(typefaceSemibold);

        txtbalcony = (TextView) findViewById(R.id.text_Balcony_forRent);
        txtbalcony.setTypeface(typefaceSemibold);

        txtfurnishing = (TextView) findViewById(R.id.text_furnishing_forRent);
        txtfurnishing.setTypeface(typefaceSemibold);

        txtsecuruty = (TextView) findViewById(R.id.text_secirityDeposite_forRent);
        txtsecuruty.setTypeface(typefaceSemibold);

        txtflour = (TextView) findViewById(R.id.text_flour_forRent);
        txtflour.setTypeface(typefaceSemibold);


    }

    //PG Accommodation

    public void rltvIdpgAcmdsn() {
        // PG rows: Gender controls the accommodation-for row and atrRoomSharing controls room
        // sharing. Both were stored under the PG rules in ShowAdAttribute.
        accomodationforlayout = (LinearLayout) findViewById(R.id.rltvpgAcmdsn_accomodationfor);
        sellertypelayout = (LinearLayout) findViewById(R.id.rltvpgAcmdsn_sellertype);
        securutylayout = (LinearLayout) findViewById(R.id.rltvpgAcmdsn_securitydeposite);
        meallayout = (LinearLayout) findViewById(R.id.rltvpgAcmdsn_meals);
        roomsharinglayout = (LinearLayout) findViewById(R.id.rltvpgAcmdsn_roomshare);

        if (atrGender.equalsIgnoreCase("Not mentioned")) {
            accomodationforlayout.setVisibility(View.GONE);
        }
        if (atrRoomSharing.equalsIgnoreCase("Not mentioned")) {
            roomsharinglayout.setVisibility(View.GONE);
        }
        if (atrMeals.equalsIgnoreCase("Not mentioned")) {
            meallayout.setVisibility(View.GONE);
        }
        if (atrSecurityDeposite.equalsIgnoreCase("Not mentioned")) {
            securutylayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellertypelayout.setVisibility(View.GONE);
        }
        txtaccomodationfor = (TextView) findViewById(R.id.text_AccommodationFor);
        txtaccomodationfor.setTypeface(typefaceSemibold);

        txtroomsharing = (TextView) findViewById(R.id.text_roomSahre);
        txtroomsharing.setTypeface(typefaceSemibold);

        txtmeal = (TextView) findViewById(R.id.text_meals);
        txtmeal.setTypeface(typefaceSemibold);

        txtsellertype = (TextView) findViewById(R.id.text_sellertype);
        txtsellertype.setTypeface(typefaceSemibold);

        txtsecuruty = (TextView) findViewById(R.id.text_securityDepositpg);
        txtsecuruty.setTypeface(typefaceSemibold);
    }

    //Commercial Property for Rent

    public void rltvIdCPFR() {
        // Commercial rent rows; each is hidden when its attribute holds the sentinel.
        propertytypelayout = (LinearLayout) findViewById(R.id.rltCPFR_propertytype);
        securutylayout = (LinearLayout) findViewById(R.id.rltCPFR_securitydeposit);
        arealayout = (LinearLayout) findViewById(R.id.rltCPFR_area);
        sellertypelayout = (LinearLayout) findViewById(R.id.rltCPFR_sellertype);


        if (atrPropertyType.equalsIgnoreCase("Not mentioned")) {
            propertytypelayout.setVisibility(View.GONE);
        }
        if (atrSecurityDeposite.equalsIgnoreCase("Not mentioned")) {
            securutylayout.setVisibility(View.GONE);
        }
        if (atrArea.equalsIgnoreCase("Not mentioned")) {
            arealayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellertypelayout.setVisibility(View.GONE);
        }
        txtpropertytype = (TextView) findViewById(R.id.text_propertyType);
        txtpropertytype.setTypeface(typefaceSemibold);

        txtsellertype = (TextView) findViewById(R.id.text_sellerTypeCmrcl);
        txtsellertype.setTypeface(typefaceSemibold);

        txtarea = (TextView) findViewById(R.id.text_area);
        txtarea.setTypeface(typefaceSemibold);

        txtsecuruty = (TextView) findViewById(R.id.text_securityDeposite);
        txtsecuruty.setTypeface(typefaceSemibold);
    }

    //Land & Plots for Sale

    public void rltvLandplotforsale() {
        // Land rows use atrType for the type row and atrSellerType for the seller row.
        typelaout = (LinearLayout) findViewById(R.id.rltvlantplotforsale_type);
        sellertypelayout = (LinearLayout) findViewById(R.id.rltvlantplotforsale_sellertype);

        if (atrType.equalsIgnoreCase("Not mentioned")) {
            typelaout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellertypelayout.setVisibility(View.GONE);
        }
        txttype = (TextView) findViewById(R.id.text_landType);
        txttype.setTypeface(typefaceSemibold);

        txtsellertype = (TextView) findViewById(R.id.text_sellerType);
        txtsellertype.setTypeface(typefaceSemibold);

    }

    //Commercial Property for Sale

    public void rltvIdCPFS() {
        // Commercial sale rows; visibility of the property-type row is tested against
        // atrPropertyType.
        propertytypelayout = (LinearLayout) findViewById(R.id.rltCPFS_propertytype);
        arealayout = (LinearLayout) findViewById(R.id.rltCPFS_area);
        sellertypelayout = (LinearLayout) findViewById(R.id.rltCPFS_sellertype);


        if (atrPropertyType.equalsIgnoreCase("Not mentioned")) {
            propertytypelayout.setVisibility(View.GONE);
        }

        if (atrArea.equalsIgnoreCase("Not mentioned"))

        {
            arealayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellertypelayout.setVisibility(View.GONE);
        }
        txtpropertytype = (TextView) findViewById(R.id.text_propertyTypeCmrclSale);
        txtpropertytype.setTypeface(typefaceSemibold);

        txtsellertype = (TextView) findViewById(R.id.text_sellerTypeCmrclSale);
        txtsellertype.setTypeface(typefaceSemibold);

        txtarea = (TextView) findViewById(R.id.text_areaCmrclSale);
        txtarea.setTypeface(typefaceSemibold);

    }

    //Serviced Apartment

    public void rltvIdServicedApartment() {
        // Serviced apartment rows checked for the sentinel: room count, area, seller type and
        // bathrooms. The two amenity rows are not checked.
        roomcountlayout = (LinearLayout) findViewById(R.id.rltservicedApartment_roomcount);
        sellertypelayout = (LinearLayout) findViewById(R.id.rltservicedApartment_sellertype);
        arealayout = (LinearLayout) findViewById(R.id.rltservicedApartment_area);
        bathroomlayout = (LinearLayout) findViewById(R.id.rltservicedApartment_bathrooms);

        if (atrRoomCount.equalsIgnoreCase("Not mentioned")) {
            roomcountlayout.setVisibility(View.GONE);
        }
        if (atrArea.equalsIgnoreCase("Not mentioned")) {
            arealayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellertypelayout.setVisibility(View.GONE);
        }
        if (atrBathroom.equalsIgnoreCase("Not mentioned")) {
            bathroomlayout.setVisibility(View.GONE);
        }

        txtroomcount = (TextView) findViewById(R.id.text_roomsServicedApartment);
        txtroomcount.setTypeface(typefaceSemibold);

        txtsellertype = (TextView) findViewById(R.id.text_sellerTypeServicedApartment);
        txtsellertype.setTypeface(typefaceSemibold);

        txtarea = (TextView) findViewById(R.id.text_AreaServicedApartment);
        txtarea.setTypeface(typefaceSemibold);

        txtbathroom = (TextView) findViewById(R.id.text_bathroomServicedApartment);
        txtbathroom.setTypeface(typefaceSemibold);


    }

    //Vacation Rental

    public void rltvIdVacationaRental() {
        // Vacation rental rows: room count and seller type.
        roomcountlayout = (LinearLayout) findViewById(R.id.rltvacationrental_roomcount);
        sellertypelayout = (LinearLayout) findViewById(R.id.rltvacationrental_sellertype);

        if (atrRoomCount.equalsIgnoreCase("Not mentioned")) {
            roomcountlayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellertypelayout.setVisibility(View.GONE);
        }

        txtroomcount = (TextView) findViewById(R.id.text_roomVacation);
        txtroomcount.setTypeface(typefaceSemibold);

        txtsellertype = (TextView) findViewById(R.id.text_sellerTypeVacation);
        txtsellertype.setTypeface(typefaceSemibold);

    }

    //add like to product
    private void addProductToLike() {
        // Sends the current user id and the intent's product id to the like endpoint. The callback
        // receives the resulting count as text.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallWebServiceAsyncTask(this, AppConstant.addToLike, jsonObject, new SetLikeCount() {
            @Override
            public void setNumberOfLikes(String likes) {
                // A null count leaves the views unchanged. Any count other than 0 also adds the
                // thumbs-up icon, which nothing here removes again.
                if (likes != null) {
                    product_like_count.setText(likes + " Likes");
                    product_like_count.setTypeface(typeface);
                    num_of_user_liked.setText(likes);
                    num_of_user_liked.setTypeface(typeface);
                    if (!likes.equalsIgnoreCase("0")) {
                        product_like_count.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.thumbs_up, 0, 0, 0);
                    }
                }
            }
        }).execute();
    }



    // function called for rating the seller
    private void showRatingBarAlert() {
        // Rating dialog with its own star bar, title and comment fields. Each change of the bar is
        // stored in ratingValue through the listener below.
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
                // The payload mixes the logged-in user_id with the mobile, email and name read
                // from the product record, plus the entered title, comments and rating. The dialog
                // closes as soon as the request starts, without waiting for a result.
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
                    new CallWebServiceAsyncTask(ProductDetailRealEstate.this, AppConstant.userRanking, jsonObject).execute();
                    alertDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();

    }

    private void getUserRanking() {
        // Skipped when sellerId is null or empty, for example when the details parse failed before
        // reaching it. In that case checkUserWishList is never triggered either.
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
                    // Only the first ranking entry is read. Its user count is shown in brackets,
                    // such as (12), and its score, when present, is parsed as a float into the
                    // read-only bar.
                    rate_count.setText("("+userRanking.getRankingScore().get(0).getUserCount()+")");
                    if (userRanking.getRankingScore().get(0).getRankingScore() != null) {
                        ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
                    }
                    // The wishlist check is chained here, so it runs only after the ranking reply
                    // has arrived.
                    checkUserWishList();
                }
            }).execute();
        }
    }

    // function for favourite support
    private void manageFavourite(String method_name) {
        // method_name selects add or remove. The body holds the current user and the product id
        // from the details response.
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
        // The callback adopts the server's answer. Only a true answer changes the icon, to the red
        // heart; the Add to Wishlist label is not updated here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(ProductDetailRealEstate.this,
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

    //show a static map image of the location name
    private void showLocationNameOnMap(String city, final Context context) throws SecurityException {
        // Requests a static map image centred on the encoded city name at zoom 14. It is half the
        // display width by 180 px with scale 2, so a 1080 px wide screen asks for 540x180 and
        // receives twice that in pixels. The API key comes from a string resource.
        if (city != null && !city.isEmpty()) {
            Display display = getWindowManager().getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);
            int width = display.getWidth() / 2;
            int height = 180;
            final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(city) +
                    "&zoom=14&size=" + width + "x" + height + "&scale=2&key=" + context.getString(R.string.map_api_key);
            // A non-cancelable progress dialog stays up until onPostExecute, which dismisses it
            // whether or not a bitmap arrived.
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Loading...", false);
            AsyncTask<Void, Void, Bitmap> setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected Bitmap doInBackground(Void... params) {
                    // Any network or decode failure leaves bmp null, and the map view then keeps
                    // its current image.
                    Bitmap bmp = null;
                    try {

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
                    if (bmp != null) {
                        mapImage.setImageBitmap(bmp);
                    }
                }
            };

            // Runs on AsyncTask's default serial executor, unlike the three fetches started in
            // onCreate.
            setImageFromUrl.execute();
        }
    }
}
