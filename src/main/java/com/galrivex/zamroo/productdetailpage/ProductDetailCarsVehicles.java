/*
 * Shows one vehicle listing. onCreate binds the layout, reads the listing id and category extras,
 * and starts three downloads in parallel for the listing record, its attributes and its image
 * names. Each task parses JSON on a worker thread into fields of this activity, then on the main
 * thread fills views from them and adds one to counter. The attribute task picks one subcategory
 * panel, whose method fills its rows and hides rows holding the "Not mentioned" marker. User taps
 * reach a local database for favourites, web service tasks for likes, wishlist and rating, and
 * share intents.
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
import com.google.android.gms.maps.OnMapReadyCallback;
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
 * The activity is the click listener for the views registered with this in onCreate, and onClick
 * routes them by view id; other views get their own anonymous listeners. onMapReady is required by
 * OnMapReadyCallback and has an empty body.
 */
public class ProductDetailCarsVehicles extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback {
    /**
     * Listing and attribute values start as empty strings, so views filled before a download
     * finishes show nothing and the equalsIgnoreCase checks never meet null. The product* values
     * are written by ShowDetailAd and the atr* values by ShowAdAttribute, each on a worker thread
     * before that task's onPostExecute reads them.
     */
    String productAdCategoryName = "",productAdSubCategoryName = "", productAdHeading = "", productAdPrice = "", productAdCity = "", productAdPostTiming = "", productAdDescription = "", productAdId = "", productAdSellerName = "", productAdSellerMobileNumber = "", atrMake = "", atrModel = "", atrVariant = "", atrTransmission = "", atrYear = "", atrColor = "", atrFuelType = "", atrKmsDriven = "", atrHourDriven = "", atrSellerType = "", artOwnerName = "", atrInsurance = "", atrRegistration = "", atrCondition = "", atrOwner = "", atrRegistrationNumber = "", productAdPriceSelect = "";
    /**
     * deviceId is the Settings.Secure ANDROID_ID, used to look up the logged-in user and as the
     * owner key for local favourites. pCategory and pSubcategory come from the productcat and
     * productsubcat extras; pCategory is used to build image URLs.
     */
    String deviceId="" , SellerEmail = "", pCategory="", pSubcategory="";
    /**
     * Three OpenSans weights loaded from assets once in onCreate and shared by every view and
     * dialog styled here, except the two dialogs that load their own bold face.
     */
    Typeface typeface, typefaceSemibold, typefaceBold;
    ViewPager mViewPager;
    ScrollView scrl;
    ProgressBar bar;
    /**
     * Created in getImage.onPostExecute over Arrayimgeurl, after all image URLs have been added.
     */
    CustomPagerAdapter mCustomPagerAdapter;
    /**
     * Image URLs appended by getImage on its worker thread; the pager adapter is built over this
     * list only in onPostExecute, when the loop has ended.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<String>();
    Zamroodatabase database;
    ImageView imgpre;
    ImageView imgFavourite;
    /**
     * rltvBanner is the view moved by the scroll listener in onCreate, while banner is the one
     * hidden when the isexist extra is "false".
     */
    RelativeLayout rltvActionBar, rltvBanner, rltvEmail, rltvCall, rltvSms,banner;
    RelativeLayout rltvSafety;
    JSONArray images;
    /**
     * Array from the listing record, set by ShowDetailAd; kept so the edit bar can pass it to
     * Util.showDialog together with c.
     */
    JSONArray product_data;
    /**
     * Activity-level JSON written by getImage; ShowDetailAd and ShowAdAttribute each declare their
     * own json field that hides this one.
     */
    JSONObject json;
    /**
     * Attribute object set by ShowAdAttribute; the edit bar's click handler reads it at tap time,
     * so it is null until that download has parsed it.
     */
    private JSONObject c;
    ImageView favoriteselect,mapImage;
    ImageView shareImage,fbshare,googleshare, whatsappshare,twitershare;
    /**
     * Row containers for insurance and registration; like the other *layout fields they are
     * reassigned by whichever rltvId* method runs.
     */
    LinearLayout  Insurancelayout, Registrationlayout;

    LinearLayout registrationNumberlayout;
    TextView registrationNumbertext;

    /**
     * Subcategory panels; the chosen panel's method makes it visible, and the rest keep the
     * visibility the layout file gives them.
     */
    LinearLayout layoutCars, layoutSuvVans, layoutMotorCycle, layoutSpareParts, layoutScooters,
            layoutTractors, layoutCommercialTransportation, layoutHeavyVehicles, layoutBicycle;

    /**
     * Row containers reused by every rltvId* method, each pointing them at its own panel's rows.
     * This sharing works because exactly one panel method runs per screen.
     */
    LinearLayout Makelayout, Modellayout, Variantlayout, Transmissionlayout, Yearlayout, Colorlayout,
            FuelTypelayout, Kmslayout, SellerTypelayout, Ownerlayout, Postedbylayout, OwnerNamelayout,Conditionlayout;

    /**
     * Label text views, also reused across the rltvId* methods, which only set their typeface.
     */
    TextView Maketext, Modeltext, Varianttext, Transmissiontext, Yeartext, Colortext,
            FuelTypetext, Kmstext, SellerTypetext, Ownertext, Insurancetext, Registrationtext, postedbytext, Conditiontext, OwnerNametext;

    /**
     * Value of the isexist extra; the text "false" in any case hides the image banner area.
     */
    String Imageexist;

    TextView  reportAd, call;

    TextView txtproductdscrptn, txtmoresafetytips;
    TextView txtsafetytips,txtsafetytips2;
    TextView txtsafetytips3,txtsafetytips1,sharelisting,rate_count;

    TextView MakeCars, ModelCars, VariantCars, TransmissionCars, YearCars, ColourCars,
            FuelTypeCars, KmsCars, SellerTypeCars, OwnerCars, InsuranceCars, RegistrationCars;

    TextView ModelYearCommercialTransportation, FuelTypeCommercialTransportation,
            TransmissionCommercialTransportation, KmsDrivenCommercialTransportation, InsuranceCommercialTransportation,
            TypeCommercialTransportation,PostedByCommercialTransportation,OwnerCommercialTransportation,
            RegistrationNmbrCommercialTransportation;


    TextView MakeMotorCycle, YearMotorCycle, PostedByMotorCycle, OwnerMotorCycle, KmsDrivenMotorCycle,
            InsuranceMotorCycle, RegistrationNmbrMotorCycle;

    TextView MakeScooters, YearScooters, PostedByScooters, OwnerScooters, KmsDrivenScooters,
            InsuranceScooters, RegistrationNmbrScooters;

    TextView MakeTractors, YearTractors, HoursDrivenTractors, TransmissionTractors, FuelTypeTractors,
            OwnerTractors, PostedByTractors, InsuranceTractors, RegistrationNmbrTractors;

    TextView MakeSuvVans, ModelSuvVans, VariantSuvVans, TransmissionSuvVans, YearSuvVans, ColourSuvVans,
            FuelTypeSuvVans, KmsSuvVans, PostedBySuvVans, OwnerSuvVans, InsuranceSuvVans,
            RegistrationSuvVans;

    TextView ModelYearHeavyVehicles, OwnerHeavyVehicles, InsuranceHeavyVehicles, RegistrationNmbrHeavyVehicles, PostedByHeavyVehicles;

    TextView ModelYearBicycle, PostedByBicycle;

    TextView PostedBySpareParts;

    /**
     * priceSlct shows the price type label chosen from price_cat; AdIdValue shows the server's
     * product id.
     */
    TextView priceSlct, adId,AdIdValue;
    /**
     * Text of the like button; addProductToLike writes the returned count here with a " Likes"
     * suffix.
     */
    TextView product_like_count;
    TextView textActionBar ,email, sms;
    TextView priceValue, locationValue, posttimeValue,productHeadlineValue, sellertype,productseller, productsellerName;
    TextView productdscrptnValue;
    /**
     * Shows the bare like count next to the thumbs-up row.
     */
    TextView num_of_user_liked;
    /**
     * Analytics tracker taken from the application object in onCreate and used in onResume.
     */
    Tracker mTracker;
    TextView userName; // user name
    CircleImageView user_image_view; //user image view
    /**
     * rate_seller opens the rating dialog; thumbs_up opens the list of users who liked the
     * listing.
     */
    RelativeLayout rate_seller, thumbs_up;
    /**
     * The wishlist row; each tap flips isAddToWishList and sends the matching add or remove call.
     */
    LinearLayout addToWishList;
    TextView addWishListText;
    /**
     * Header stars showing the seller's average; disabled in onCreate so they only display.
     */
    SimpleRatingBar ratingBar;

    //intent values
    String productId = "";
    String category = "", subCategory = "";
    /**
     * Value of the subCategory extra, matched in ShowAdAttribute.onPostExecute to choose the
     * attribute panel.
     */
    String Sbctgry = "" ;
    /**
     * Value of the productsubcat extra; it chooses the panel when subCategory is "View All Ads"
     * and is passed to Util.imageUrl for image URLs.
     */
    String productSubCat = "";

    //web service value
    String profile_image = "", user_name = "", sellerId = "", user_id = "",user_email = "",user_mobile = "";
    /**
     * Wishlist state for the viewer: set from the server by checkUserWishList and flipped by each
     * tap on the wishlist row, which picks the add or remove call from it.
     */
    boolean isAddToWishList = false;
    /**
     * Last star value picked in the rating dialog. It is a field so the submit handler can read
     * it; it starts at 0 and keeps its value between dialog openings.
     */
    float ratingValue = 0;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The typefaces need only the asset manager, so they can be created before super.onCreate;
        // they must exist before any view below is styled.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        super.onCreate(savedInstanceState);
        // The layout must be set before AdsBanner and every findViewById below, which would
        // otherwise find nothing.
        setContentView(R.layout.product_detail_carsvehicles);

        // Obtain the shared Tracker instance.
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        mTracker = application.getDefaultTracker();


        // Colouring the status bar needs API 21 and the FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag;
        // older devices keep the theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(Color.parseColor("#cc003d"));
        }
        // Placed right after setContentView because AdsBanner looks up the ad view by id.
        AdsBanner();
        //findViewById
        mapImage = (ImageView) findViewById(R.id.map);
        // The like count is clickable: a tap sends a like through addProductToLike.
        product_like_count = (TextView) findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);
        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
        ratingBar.setStarBorderWidth(1f);
        // Rating is done in the dialog from showRatingBarAlert; this bar only shows the value set
        // in getUserRanking's callback.
        ratingBar.setEnabled(false);

        thumbs_up = (RelativeLayout) findViewById(R.id.thumbs_up_rltv);
        thumbs_up.setOnClickListener(this);
        num_of_user_liked = (TextView) findViewById(R.id.no_of_user_who_liked);
        rate_seller = (RelativeLayout) findViewById(R.id.rate_seller);
        rate_seller.setOnClickListener(this);
        // A tap on the seller photo opens the seller detail screen with the id, name and image
        // read from the listing.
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

        // subCategory decides the attribute panel; productsubcat is read twice, into productSubCat
        // and pSubcategory.
        Sbctgry = getIntent().getStringExtra("subCategory");
        productSubCat = getIntent().getStringExtra("productsubcat");

        pCategory = getIntent().getStringExtra("productcat");
        pSubcategory = getIntent().getStringExtra("productsubcat");

        bar = (ProgressBar) findViewById(R.id.progressBar_detalCarsVehicles);
        // Shown until the downloads report; counter reaching 3 in their onPostExecute methods
        // hides it.
        bar.setVisibility(View.VISIBLE);

        database = new Zamroodatabase(this);

        // The device id keys both the logged-in user lookup and the local favourites table.
        deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        productId = getIntent().getStringExtra("product_id");

        // user_id is the viewer, unlike sellerId, which ShowDetailAd reads from the listing. Like,
        // wishlist and rating requests send user_id, while the ranking lookup sends sellerId.
        user_id =  database.getuserLoginId(deviceId);
        // Records the recent view before any listing data loads, since it needs only the two ids.
        Util.callAddRecentlyView(getApplicationContext(), productId, user_id);
        // Only wires the call button; the number in the dialog is read from
        // productAdSellerMobileNumber at tap time, so it is empty until ShowDetailAd has finished.
        makecall();
        RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
        TextView edit_tv = (TextView) findViewById(R.id.edit_tv);

        // Any non-null "from" extra turns on the edit bar below; its value is not otherwise read.
        String from = getIntent().getStringExtra("from");

        edit_tv.setTypeface(typefaceSemibold);

        //the edit bar is shown only when a "from" extra was passed
        if(from != null) {
            edit_bottom_rl.setVisibility(View.VISIBLE);
            // The lambda reads c and product_data when tapped, so the dialog gets whatever the
            // attribute and listing tasks have stored by then, or null before they finish.
            edit_bottom_rl.setOnClickListener(view -> Util.showDialog(ProductDetailCarsVehicles.this,c,product_data));
        } else {
            edit_bottom_rl.setVisibility(View.GONE);
        }

        shareImage = (ImageView)findViewById(R.id.share_image_CarsVehicles);
        shareImage.setOnClickListener(this);
        productHeadlineValue = (TextView)findViewById(R.id.product_title_CarsVehicles);
        productHeadlineValue.setTypeface(typefaceSemibold);

        //findViewById
        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_CarsVehicles);
        textActionBar.setTypeface(typeface);

        Imageexist = getIntent().getStringExtra("isexist");
        banner = (RelativeLayout) findViewById(R.id.rtlvbanner_carvehicle);

        // Without images the banner is removed and the heading text size is raised to 20 scaled
        // pixels.
        if (Imageexist.equalsIgnoreCase("false")) {
            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);
        }
        else
        {
            banner.setVisibility(View.VISIBLE);
        }

        posttimeValue = (TextView)findViewById(R.id.productDetail_post_time_CarsVehicles);
        posttimeValue.setTypeface(typeface);

        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
        twitershare = (ImageView) findViewById(R.id.share_twitter);
        googleshare = (ImageView) findViewById(R.id.share_google);

        // The filled favourite icon; onClick shows it when the outline icon is tapped and hides it
        // when it is tapped itself.
        favoriteselect = (ImageView) findViewById(R.id.favouriteSelect_product_detail_CarsVehicles);
        favoriteselect.setOnClickListener(this);

        priceValue = (TextView)findViewById(R.id.product_detail_price_CarsVehicles);
        priceValue.setTypeface(typefaceBold);
        locationValue = (TextView)findViewById(R.id.product_detail_location_CarsVehicles);
        locationValue.setTypeface(typeface);
        txtproductdscrptn = (TextView)findViewById(R.id.text_product_description_CarsVehicles);
        txtproductdscrptn.setTypeface(typeface);

        productdscrptnValue = (TextView)findViewById(R.id.product_description_CarsVehicles);
        productdscrptnValue.setTypeface(typeface);

        productseller = (TextView)findViewById(R.id.product_detail_seller_CarsVehicles);
        productseller.setTypeface(typeface);
        productsellerName = (TextView)findViewById(R.id.product_detail_seller_name_CarsVehicles);
        productsellerName.setTypeface(typeface);
        adId = (TextView)findViewById(R.id.product_detail_adId_CarsVehicles);
        adId.setTypeface(typeface);

        AdIdValue = (TextView)findViewById(R.id.product_detail_adIdValue_CarsVehicles);
        AdIdValue.setTypeface(typeface);


        txtsafetytips = (TextView)findViewById(R.id.txt_safetytips_CarsVehicles);
        txtsafetytips.setTypeface(typefaceBold);
        txtsafetytips1 = (TextView)findViewById(R.id.txt_safetytips1_CarsVehicles);
        txtsafetytips1.setTypeface(typeface);
        txtsafetytips2 = (TextView)findViewById(R.id.txt_safetytips2_CarsVehicles);
        txtsafetytips2.setTypeface(typeface);
        txtsafetytips3 = (TextView)findViewById(R.id.txt_safetytips3_CarsVehicles);
        txtsafetytips3.setTypeface(typeface);
        txtmoresafetytips = (TextView)findViewById(R.id.txt_moresafetytips_CarsVehicles);
        txtmoresafetytips.setTypeface(typeface);
        sharelisting = (TextView)findViewById(R.id.txt_shareListing_CarsVehicles);
        sharelisting.setTypeface(typeface);

        rltvSafety = (RelativeLayout)findViewById(R.id.rltv_moreSafety_CarsVehicles);
        // Opens the in-app Web screen with the safety tips address built from AppConstant and a
        // fixed title.
        rltvSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),Web.class);
                i.putExtra("url", AppConstant.url + AppConstant.safety_tips_url);
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);
            }
        });

        priceSlct = (TextView)findViewById(R.id.priceselect_CarsVehicles);
        priceSlct.setTypeface(typeface);

        imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_CarsVehicles);
        imgpre.setOnClickListener(this);
        imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_CarsVehicles);
        imgFavourite.setOnClickListener(this);

        reportAd = (TextView)  findViewById(R.id.productDetail_reportAd_CarsVehicles);
        reportAd.setTypeface(typeface);
        // Opens the report screen with the intent's product id under the pid extra.
        reportAd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ReportAd.class);
                i.putExtra("pid", productId);
                startActivity(i);
            }
        });

        call = (TextView) findViewById(R.id.text_call);
        call.setTypeface(typeface);

        // Stays without an adapter until getImage.onPostExecute sets one.
        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_car_vehical);
        // The three downloads run on THREAD_POOL_EXECUTOR so they proceed together rather than one
        // after another on AsyncTask's default serial executor. Each URL is the base, a path and
        // the product id from the intent.
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new getImage(AppConstant.url + AppConstant.get_image_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_CarsVehicles);
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_CarsVehicles);

        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_CarsVehicles);
        // Parallax: the banner moves down by three quarters of the scroll distance, so at scrollY
        // 200 it shifts 150 px and seems to move up only 50 px.
        scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                int scrollY = scrl.getScrollY();
                rltvBanner.setTranslationY(scrollY * 0.75f);
            }
        });

        // Must follow the lookups of the four share icons, whose listeners it sets.
        sharelisting();
        // Called last, once every view above has been looked up.
        Util.setConnectedSocialAccountImage(ProductDetailCarsVehicles.this);

    }

    /**
     * Called from ShowAdAttribute.onPostExecute, directly or through SubCatLayoutVisibility, after
     * the atr* fields are set. It shows the cars panel, fills its twelve values and then hides the
     * rows holding the marker through rltvIdCar.
     */
    public void Cars() {

        layoutCars = (LinearLayout) findViewById(R.id.layout_Cars);
        layoutCars.setVisibility(View.VISIBLE);

        MakeCars = (TextView) findViewById(R.id.Make_Cars);
        MakeCars.setTypeface(typefaceSemibold);
        // atrMake may be the "Not mentioned" marker; it is written anyway, and rltvIdCar then
        // hides the whole row.
        MakeCars.setText(atrMake);

        ModelCars = (TextView) findViewById(R.id.Model_Cars);
        ModelCars.setTypeface(typefaceSemibold);
        ModelCars.setText(atrModel);

        VariantCars = (TextView) findViewById(R.id.Variant_Cars);
        VariantCars.setTypeface(typefaceSemibold);
        VariantCars.setText(atrVariant);

        TransmissionCars = (TextView) findViewById(R.id.Transmission_Cars);
        TransmissionCars.setTypeface(typefaceSemibold);
        TransmissionCars.setText(atrTransmission);

        YearCars = (TextView) findViewById(R.id.Year_Cars);
        YearCars.setTypeface(typefaceSemibold);
        YearCars.setText(atrYear);

        ColourCars = (TextView) findViewById(R.id.Colour_Cars);
        ColourCars.setTypeface(typefaceSemibold);
        ColourCars.setText(atrColor);

        FuelTypeCars = (TextView) findViewById(R.id.FuelType_Cars);
        FuelTypeCars.setTypeface(typefaceSemibold);
        FuelTypeCars.setText(atrFuelType);

        KmsCars = (TextView) findViewById(R.id.KmsDriven_Cars);
        KmsCars.setTypeface(typefaceSemibold);
        KmsCars.setText(atrKmsDriven);

        SellerTypeCars = (TextView) findViewById(R.id.SellerType_Cars);
        SellerTypeCars.setTypeface(typefaceSemibold);
        // The seller type row shows atrSellerType, read from the "Seller Type" attribute key.
        SellerTypeCars.setText(atrSellerType);

        OwnerCars = (TextView) findViewById(R.id.Owner_Cars);
        OwnerCars.setTypeface(typefaceSemibold);
        OwnerCars.setText(atrOwner);

        InsuranceCars = (TextView) findViewById(R.id.Insurance_Cars);
        InsuranceCars.setTypeface(typefaceSemibold);
        InsuranceCars.setText(atrInsurance);

        RegistrationCars = (TextView) findViewById(R.id.Registration_Cars);
        RegistrationCars.setTypeface(typefaceSemibold);
        RegistrationCars.setText(atrRegistration);

        rltvIdCar();
    }

    /**
     * Fills the motorcycle panel's seven values from the atr* fields; the posted-by value is
     * atrSellerType and the registration number is atrRegistrationNumber. Hiding of marker rows
     * follows in rltvIdMotorcycle.
     */
    public void MotorCycle() {
        layoutMotorCycle = (LinearLayout) findViewById(R.id.layout_MotorCycle);
        layoutMotorCycle.setVisibility(View.VISIBLE);

        MakeMotorCycle = (TextView) findViewById(R.id.Make_MotorCycle);
        MakeMotorCycle.setTypeface(typefaceSemibold);
        MakeMotorCycle.setText(atrMake);

        YearMotorCycle = (TextView) findViewById(R.id.Year_MotorCycle);
        YearMotorCycle.setTypeface(typefaceSemibold);
        YearMotorCycle.setText(atrYear);

        PostedByMotorCycle = (TextView) findViewById(R.id.PostedBy_MotorCycle);
        PostedByMotorCycle.setTypeface(typefaceSemibold);
        PostedByMotorCycle.setText(atrSellerType);

        OwnerMotorCycle = (TextView) findViewById(R.id.Owner_MotorCycle);
        OwnerMotorCycle.setTypeface(typefaceSemibold);
        OwnerMotorCycle.setText(atrOwner);

        KmsDrivenMotorCycle = (TextView) findViewById(R.id.KmsDriven_MotorCycle);
        KmsDrivenMotorCycle.setTypeface(typefaceSemibold);
        KmsDrivenMotorCycle.setText(atrKmsDriven);

        InsuranceMotorCycle = (TextView) findViewById(R.id.Insurance_MotorCycle);
        InsuranceMotorCycle.setTypeface(typefaceSemibold);
        InsuranceMotorCycle.setText(atrInsurance);

        RegistrationNmbrMotorCycle = (TextView) findViewById(R.id.RegistrationNmbr_MotorCycle);
        RegistrationNmbrMotorCycle.setTypeface(typefaceSemibold);
        RegistrationNmbrMotorCycle.setText(atrRegistrationNumber);

        rltvIdMotorcycle();
    }


    /**
     * Fills the scooter panel with the same seven values as the motorcycle panel, using the
     * scooter ids, then calls rltvIdScooter.
     */
    public void Scooters() {

        layoutScooters = (LinearLayout) findViewById(R.id.layout_Scooters);
        layoutScooters.setVisibility(View.VISIBLE);

        MakeScooters = (TextView) findViewById(R.id.Make_Scooters);
        MakeScooters.setTypeface(typefaceSemibold);
        MakeScooters.setText(atrMake);

        YearScooters = (TextView) findViewById(R.id.Year_Scooters);
        YearScooters.setTypeface(typefaceSemibold);
        YearScooters.setText(atrYear);

        PostedByScooters = (TextView) findViewById(R.id.PostedBy_Scooters);
        PostedByScooters.setTypeface(typefaceSemibold);
        PostedByScooters.setText(atrSellerType);

        OwnerScooters = (TextView) findViewById(R.id.Owner_Scooters);
        OwnerScooters.setTypeface(typefaceSemibold);
        OwnerScooters.setText(atrOwner);

        KmsDrivenScooters = (TextView) findViewById(R.id.KmsDriven_Scooters);
        KmsDrivenScooters.setTypeface(typefaceSemibold);
        KmsDrivenScooters.setText(atrKmsDriven);

        InsuranceScooters = (TextView) findViewById(R.id.Insurance_Scooters);
        InsuranceScooters.setTypeface(typefaceSemibold);
        InsuranceScooters.setText(atrInsurance);

        RegistrationNmbrScooters = (TextView) findViewById(R.id.RegistrationNmbr_Scooters);
        RegistrationNmbrScooters.setTypeface(typefaceSemibold);
        RegistrationNmbrScooters.setText(atrRegistrationNumber);


        rltvIdScooter();
    }

    /**
     * Fills the tractor panel's nine values; hours driven from atrHourDriven takes the place of
     * kilometres, and rltvIdTractor then hides marker rows.
     */
    public void Tractors() {
        layoutTractors = (LinearLayout) findViewById(R.id.layout_Tractors);
        layoutTractors.setVisibility(View.VISIBLE);

        MakeTractors = (TextView) findViewById(R.id.Make_Tractors);
        MakeTractors.setTypeface(typefaceSemibold);
        MakeTractors.setText(atrMake);

        YearTractors = (TextView) findViewById(R.id.Year_Tractors);
        YearTractors.setTypeface(typefaceSemibold);
        YearTractors.setText(atrYear);

        HoursDrivenTractors = (TextView) findViewById(R.id.HoursDriven_Tractors);
        HoursDrivenTractors.setTypeface(typefaceSemibold);
        // atrHourDriven comes from the "Hours Driven" key and is the only attribute shown by this
        // panel alone.
        HoursDrivenTractors.setText(atrHourDriven);

        TransmissionTractors = (TextView) findViewById(R.id.Transmission_Tractors);
        TransmissionTractors.setTypeface(typefaceSemibold);
        TransmissionTractors.setText(atrTransmission);

        FuelTypeTractors = (TextView) findViewById(R.id.FuelType_Tractors);
        FuelTypeTractors.setTypeface(typefaceSemibold);
        FuelTypeTractors.setText(atrFuelType);

        OwnerTractors = (TextView) findViewById(R.id.Owner_Tractors);
        OwnerTractors.setTypeface(typefaceSemibold);
        OwnerTractors.setText(atrOwner);

        PostedByTractors = (TextView) findViewById(R.id.PostedBy_Tractors);
        PostedByTractors.setTypeface(typefaceSemibold);
        PostedByTractors.setText(atrSellerType);

        InsuranceTractors = (TextView) findViewById(R.id.Insurance_Tractors);
        InsuranceTractors.setTypeface(typefaceSemibold);
        InsuranceTractors.setText(atrInsurance);

        RegistrationNmbrTractors = (TextView) findViewById(R.id.RegistrationNmbr_Tractors);
        RegistrationNmbrTractors.setTypeface(typefaceSemibold);
        RegistrationNmbrTractors.setText(atrRegistrationNumber);
        rltvIdTractor();
    }

    /**
     * Fills the SUV and van panel with the same twelve values as the cars panel, labelled as
     * posted-by for the seller type, then calls rltvIdSUV.
     */
    public void SuvVans() {
        layoutSuvVans = (LinearLayout) findViewById(R.id.layout_SuvVans);
        layoutSuvVans.setVisibility(View.VISIBLE);

        MakeSuvVans = (TextView) findViewById(R.id.Make_SuvVans);
        MakeSuvVans.setTypeface(typefaceSemibold);
        MakeSuvVans.setText(atrMake);

        ModelSuvVans = (TextView) findViewById(R.id.Model_SuvVans);
        ModelSuvVans.setTypeface(typefaceSemibold);
        ModelSuvVans.setText(atrModel);

        VariantSuvVans = (TextView) findViewById(R.id.Variant_SuvVans);
        VariantSuvVans.setTypeface(typefaceSemibold);
        VariantSuvVans.setText(atrVariant);

        TransmissionSuvVans = (TextView) findViewById(R.id.Transmission_SuvVans);
        TransmissionSuvVans.setTypeface(typefaceSemibold);
        TransmissionSuvVans.setText(atrTransmission);

        YearSuvVans = (TextView) findViewById(R.id.Year_SuvVans);
        YearSuvVans.setTypeface(typefaceSemibold);
        YearSuvVans.setText(atrYear);
        ColourSuvVans = (TextView) findViewById(R.id.Colour_SuvVans);
        ColourSuvVans.setTypeface(typefaceSemibold);
        ColourSuvVans.setText(atrColor);

        FuelTypeSuvVans = (TextView) findViewById(R.id.FuelType_SuvVans);
        FuelTypeSuvVans.setTypeface(typefaceSemibold);
        FuelTypeSuvVans.setText(atrFuelType);

        KmsSuvVans = (TextView) findViewById(R.id.KmsDriven_SuvVans);
        KmsSuvVans.setTypeface(typefaceSemibold);
        KmsSuvVans.setText(atrKmsDriven);

        PostedBySuvVans = (TextView) findViewById(R.id.PostedBy_SuvVans);
        PostedBySuvVans.setTypeface(typefaceSemibold);
        PostedBySuvVans.setText(atrSellerType);

        OwnerSuvVans = (TextView) findViewById(R.id.Owner_SuvVans);
        OwnerSuvVans.setTypeface(typefaceSemibold);
        OwnerSuvVans.setText(atrOwner);

        InsuranceSuvVans = (TextView) findViewById(R.id.Insurance_SuvVans);
        InsuranceSuvVans.setTypeface(typefaceSemibold);
        InsuranceSuvVans.setText(atrInsurance);

        RegistrationSuvVans = (TextView) findViewById(R.id.Registration_SuvVans);
        RegistrationSuvVans.setTypeface(typefaceSemibold);
        RegistrationSuvVans.setText(atrRegistration);

        rltvIdSUV();

    }

    /**
     * Fills the commercial panel's nine values; its type value is atrMake, read from the "Make"
     * key. Marker rows are hidden by rltvIdCommercialtransportation.
     */
    public void CommercialTransportation() {
        layoutCommercialTransportation = (LinearLayout) findViewById(R.id.layout_CommercialTransportation);
        layoutCommercialTransportation.setVisibility(View.VISIBLE);

        TypeCommercialTransportation = (TextView) findViewById(R.id.Type_CommercialTransportation);
        TypeCommercialTransportation.setTypeface(typefaceSemibold);
        TypeCommercialTransportation.setText(atrMake);

        // The model-year field shows atrYear, and its row is hidden in
        // rltvIdCommercialtransportation by atrYear.
        ModelYearCommercialTransportation = (TextView) findViewById(R.id.ModelYear_CommercialTransportation);
        ModelYearCommercialTransportation.setTypeface(typefaceSemibold);
        ModelYearCommercialTransportation.setText(atrYear);

        FuelTypeCommercialTransportation = (TextView) findViewById(R.id.FuelType_CommercialTransportation);
        FuelTypeCommercialTransportation.setTypeface(typefaceSemibold);
        FuelTypeCommercialTransportation.setText(atrFuelType);

        TransmissionCommercialTransportation = (TextView) findViewById(R.id.Transmission_CommercialTransportation);
        TransmissionCommercialTransportation.setTypeface(typefaceSemibold);
        TransmissionCommercialTransportation.setText(atrTransmission);

        KmsDrivenCommercialTransportation = (TextView) findViewById(R.id.KmsDriven_CommercialTransportation);
        KmsDrivenCommercialTransportation.setTypeface(typefaceSemibold);
        KmsDrivenCommercialTransportation.setText(atrKmsDriven);

        InsuranceCommercialTransportation = (TextView) findViewById(R.id.Insurance_CommercialTransportation);
        InsuranceCommercialTransportation.setTypeface(typefaceSemibold);
        InsuranceCommercialTransportation.setText(atrInsurance);

        PostedByCommercialTransportation = (TextView) findViewById(R.id.PostedBy_CommercialTransportation);
        PostedByCommercialTransportation.setTypeface(typefaceSemibold);
        PostedByCommercialTransportation.setText(atrSellerType);

        OwnerCommercialTransportation = (TextView) findViewById(R.id.Owner_CommercialTransportation);
        OwnerCommercialTransportation.setTypeface(typefaceSemibold);
        OwnerCommercialTransportation.setText(atrOwner);

        RegistrationNmbrCommercialTransportation = (TextView) findViewById(R.id.RegistrationNmbr_CommercialTransportation);
        RegistrationNmbrCommercialTransportation.setTypeface(typefaceSemibold);
        RegistrationNmbrCommercialTransportation.setText(atrRegistrationNumber);
        rltvIdCommercialtransportation();

    }

    /**
     * Fills the heavy vehicle panel's five values, then calls rltvIdheavyVehicle to hide marker
     * rows.
     */
    public void HeavyVehicles() {

        layoutHeavyVehicles = (LinearLayout) findViewById(R.id.layout_HeavyVehicles);
        layoutHeavyVehicles.setVisibility(View.VISIBLE);

        ModelYearHeavyVehicles = (TextView) findViewById(R.id.ModelYear_HeavyVehicles);
        ModelYearHeavyVehicles.setTypeface(typefaceSemibold);
        ModelYearHeavyVehicles.setText(atrYear);

        OwnerHeavyVehicles = (TextView) findViewById(R.id.Owner_HeavyVehicles);
        OwnerHeavyVehicles.setTypeface(typefaceSemibold);
        OwnerHeavyVehicles.setText(atrOwner);

        InsuranceHeavyVehicles = (TextView) findViewById(R.id.Insurance_HeavyVehicles);
        InsuranceHeavyVehicles.setTypeface(typefaceSemibold);
        InsuranceHeavyVehicles.setText(atrInsurance);

        RegistrationNmbrHeavyVehicles = (TextView) findViewById(R.id.RegistrationNmbr_HeavyVehicles);
        RegistrationNmbrHeavyVehicles.setTypeface(typefaceSemibold);
        RegistrationNmbrHeavyVehicles.setText(atrRegistrationNumber);

        PostedByHeavyVehicles = (TextView) findViewById(R.id.PostedBy_HeavyVehicles);
        PostedByHeavyVehicles.setTypeface(typefaceSemibold);
        PostedByHeavyVehicles.setText(atrSellerType);
        rltvIdheavyVehicle();
    }

    /**
     * Fills the bicycle panel's model year and posted-by values, then calls rltvIdbycycle.
     */
    public void Bicycle() {
        layoutBicycle = (LinearLayout) findViewById(R.id.layout_Bicycle);
        layoutBicycle.setVisibility(View.VISIBLE);

        ModelYearBicycle = (TextView) findViewById(R.id.ModelYear_Bicycle);
        ModelYearBicycle.setTypeface(typefaceSemibold);
        ModelYearBicycle.setText(atrYear);

        PostedByBicycle = (TextView) findViewById(R.id.PostedBy_Bicycle);
        PostedByBicycle.setTypeface(typefaceSemibold);
        PostedByBicycle.setText(atrSellerType);
        rltvIdbycycle();
    }

    /**
     * The spare parts panel has one value, the seller type, and rltvIdSparepart hides it when it
     * is the marker.
     */
    public void SpareParts() {
        layoutSpareParts = (LinearLayout) findViewById(R.id.layout_SpareParts);
        layoutSpareParts.setVisibility(View.VISIBLE);

        PostedBySpareParts = (TextView) findViewById(R.id.PostedBy_SpareParts);
        PostedBySpareParts.setTypeface(typefaceSemibold);
        PostedBySpareParts.setText(atrSellerType);
        rltvIdSparepart();
    }


    @Override
    public void onClick(View v) {
        // Only views registered with this as listener in onCreate arrive here; unmatched ids fall
        // to the empty default.
        switch (v.getId()) {

            // Local favourite: hiding the filled icon and deleting the row removes it, and the
            // next case shows the icon and inserts the row with the device id as owner.
            case R.id.favouriteSelect_product_detail_CarsVehicles:
                favoriteselect.setVisibility(View.GONE);
                database.deleteSpecificFavorite(productId);
                break;

            case R.id.favourite_product_detail_CarsVehicles:
                favoriteselect.setVisibility(View.VISIBLE);
                database.insertFavourite(productId, deviceId);
                break;

            case R.id.imgpre_productDetail_CarsVehicles:
                finish();
                break;

            // The wishlist is held on the server: the label and header heart change at once, and
            // manageFavourite sends the add or remove call without checking the reply.
            // isAddToWishList reflects the server only after checkUserWishList has answered.
            case R.id.add_to_wish_list:
                if(!isAddToWishList) {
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

            case R.id.rate_seller:
                showRatingBarAlert();
                break;

            // Each tap sends one like; the count in the reply replaces the text.
            case R.id.likes_count:
                addProductToLike();

                break;

            // Uses the server's product id and the seller id, both filled by ShowDetailAd; before
            // it finishes they are empty strings.
            case R.id.thumbs_up_rltv:
                Intent like_intent = new Intent(this, ProductLikesListActivity.class);
                like_intent.putExtra(AppConstant.product_id, productAdId);
                like_intent.putExtra(AppConstant.userId, sellerId);
                startActivity(like_intent);
                break;

            // Passes the seller's id, first name and profile image file name read from the
            // listing.
            case R.id.profile_image:
                Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra(AppConstant.userId, sellerId);
                intent.putExtra(AppConstant.name, user_name);
                intent.putExtra(AppConstant.seller_image_url, profile_image);
                startActivity(intent);
                break;

            case R.id.share_image_CarsVehicles:

                    // The link comes from imageUrlshare with the heading and the intent's product
                    // id; the chooser lets the user pick any app that takes text/plain.
                    String shareBody =imageUrlshare(productAdHeading,productId);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    share.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(share, "Share link!"));
                break;

            default:
                break;
        }
    }


    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label, or returns null when the
     * input is null or cannot be parsed. The current time is formatted and parsed with the same
     * pattern, so both dates lose milliseconds and are read in the device time zone.
     */
    public String DateConversion(String datetime) {
        String timeduration = null;
        String currentDate;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        currentDate = sdf.format(c.getTime());

        Date date1 = null;
        if (datetime != null) {
            try {

                // A parse failure leaves date1 null, which skips every label below and returns
                // null.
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
            // Every unit comes by integer division from the one before, with a month counted as 30
            // days and a year as 12 of those months.
            long diff = date2.getTime() - date1.getTime();
            long diffMin = diff / (60 * 1000);
            long diffHour = diffMin / 60;
            long diffDay = diffHour / 24;
            long diffMonth = diffDay / 30;
            long diffYear = diffMonth / 12;
            // A timestamp in the future makes diff negative, so only this first test passes and
            // the label is "just now"; anything under 10 minutes old gets the same label.
            if (diffMin < 10) {
                timeduration = "just now";

            }
            // The checks run in order and a later match overwrites the label, so the largest unit
            // that reached 1 wins: 90 minutes gives diffHour 1 and "1 hour ago", 45 days gives
            // diffMonth 1 and "1 Month ago", and 360 days gives diffYear 1 and "1 Year ago".
            if (diffMin < 60 & diffMin >= 10) {
                timeduration = diffMin + " min ago";

            }
            if (diffHour < 24 & diffHour >= 1) {
                // Unit words are never made plural, so 5 hours gives "5 hour ago".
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
     * Formats a rupee amount by its character count after removing all whitespace, so "25 000" is
     * treated as "25000". Null gives an empty string; any length not handled below, including
     * empty, gets only the "₹ " prefix.
     */
    public String priceConversion(String price) {
        String finalprice = "";

        if (price != null) {

            String s = price.replaceAll("\\s", "");
            // Four and five characters get a thousands comma: "2500" becomes "₹ 2,500" and "25000"
            // becomes "₹ 25,000".
            if (s.length() == 4) {
                finalprice = "₹ " + s.charAt(0) + "," + s.substring(1, 4);
            } else if (s.length() == 5) {
                finalprice = "₹ " + s.substring(0, 2) + "," + s.substring(2, 5);
            } else if (s.length() == 6) {
                // Six and seven characters are shown in lakhs with one decimal digit cut off, not
                // rounded: "149999" becomes "₹ 1.4 Lacs" and "2500000" becomes "₹ 25.0 Lacs".
                finalprice = "₹ " + s.charAt(0) + "." + s.charAt(1) + " Lacs";
            } else if (s.length() == 7) {
                finalprice = "₹ " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Lacs";
            } else if (s.length() == 8) {
                // Eight and nine characters use crores the same way: "25000000" becomes "₹ 2.5
                // Crore" and "125000000" becomes "₹ 12.5 Crore".
                finalprice = "₹ " + s.charAt(0) + "." + s.charAt(1)  + " Crore";
            } else if (s.length() == 9) {
                finalprice = "₹ " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Crore";
            } else {
                finalprice = "₹ " + s;
            }
        }

        return finalprice;
    }


    /**
     * Downloads the listing record. doInBackground copies the first product_data entry into
     * activity fields, and onPostExecute fills the header, seller, price and description views,
     * loads the seller photo and map, and starts getUserRanking, which needs sellerId from this
     * step.
     */
    public class ShowDetailAd extends AsyncTask<String, String, String> {
        String jsonurl;
        JSONObject json;

        public ShowDetailAd(String url) {
            jsonurl = url;

        }
        @Override
        protected String doInBackground(String... arg0) {
            try {
                JSONParser jParser = new JSONParser();
                // If the download leaves json null, the next block throws on its first call and
                // the exception is caught, so every field keeps its earlier value and the views
                // get empty text.
                json = jParser.getJSONFromUrl(jsonurl);


            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                product_data = json.getJSONArray("product_data");
                // Only the first entry of product_data is read.
                JSONObject c = product_data.getJSONObject(0);
                    productAdHeading = c.optString("product_name");
                    productAdDescription = c.optString("product_description");
                    productAdPrice = c.optString("price");
                    productAdPriceSelect = c.optString("price_cat");
                    productAdPostTiming = c.optString("date_modified");
                    productAdCity = c.optString("city");
                    productAdId = c.optString("product_id");
                    // getString, unlike optString, throws on a missing key; a throw here ends the
                    // block, so this field and all later ones in it keep their previous values.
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


            }catch(Exception exception){
                exception.printStackTrace();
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

            // Runs on the main thread after doInBackground, so the fields set there can be read
            // directly.
            userName.setText(user_name);
            userName.setTypeface(typefaceSemibold);

            // Uses the city string; on a failed download it is empty and showLocationNameOnMap
            // does nothing.
            showLocationNameOnMap(productAdCity, ProductDetailCarsVehicles.this);

            // Picasso loads the photo off the main thread and shows the bundled profile_image
            // drawable while loading and on error; the address is the profile_images base followed
            // by the file name.
            Picasso.with(ProductDetailCarsVehicles.this)
                    .load(AppConstant.profile_images + profile_image)
                    .placeholder(getResources().getDrawable(R.drawable.profile_image))
                    .error(getResources().getDrawable(R.drawable.profile_image))
                    .into(user_image_view);

            productHeadlineValue.setText(productAdHeading);
            if(productAdDescription != null) {
                // Html.fromHtml turns the stored markup into plain text before it is shown.
                productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
                if (productdscrptnValue.getLineCount() > 1) {
                    Util.makeTextViewResizable(productdscrptnValue, 3, "Read more...", true);
                }
            }
                // Must run after sellerId is set above; its callback then starts
                // checkUserWishList, so the wishlist state is asked for only after the ranking
                // reply.
                getUserRanking();

            locationValue.setText(productAdCity);
            productsellerName.setText(productAdSellerName);
            // A null result from DateConversion leaves the post time view empty.
            posttimeValue.setText(DateConversion(productAdPostTiming));
                priceValue.setText(priceConversion(productAdPrice));


            // price_cat codes: "6" adds "(fixed price)", "2" adds "(Negotiable)", and "3" hides
            // the label and replaces the formatted price with "Pls Call"; any other code leaves
            // the label unchanged.
            if(productAdPriceSelect != null ) {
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

            // counter is shared by the three download tasks and only changed in their
            // onPostExecute methods, which run on the main thread; the bar is hidden once the
            // count reaches 3.
            synchronized(this) {
                counter = counter + 1;
                if (counter == 3) {
                    bar.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Used when the subCategory extra is "View All Ads": the panel is chosen from productsubcat
     * instead, over the same nine names, and an unmatched name shows no panel.
     */
    public void SubCatLayoutVisibility(){
        if(productSubCat.equalsIgnoreCase("Cars")){
            Cars();
        }else if(productSubCat.equalsIgnoreCase("Motorcycles")){
            MotorCycle();
        }
        else if(productSubCat.equalsIgnoreCase("Scooters")){
            Scooters();
        }
        else if(productSubCat.equalsIgnoreCase("Suvs & Vans")){
            SuvVans();
        }
        else if(productSubCat.equalsIgnoreCase("Bicycles")){
            Bicycle();
        }
        else if(productSubCat.equalsIgnoreCase("Heavy Vehicles")){
            HeavyVehicles();
        }
        else if(productSubCat.equalsIgnoreCase("Commercial - Transportation")){
            CommercialTransportation();
        }else if(productSubCat.equalsIgnoreCase("Spare Parts & Accessories")){
            SpareParts();
        }else if(productSubCat.equalsIgnoreCase("Tractors")){
            Tractors();
        }

    }

    /**
     * Only attaches the listener; the dialog and its number are built on each tap.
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
     * Confirmation dialog before dialling. The number is shown with a "+91 " prefix, while the
     * tel: URI carries it as stored; ACTION_DIAL only opens the dialer with the number filled in,
     * so no call permission is needed.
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
                // The No label only closes the dialog.
                dialog.cancel();
            }
        });

        YesReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the dialer opens so it is not left showing on
                // return.
                dialog.cancel();

                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + productAdSellerMobileNumber));
                startActivity(callIntent);
            }
        });
        dialog.show();

    }


    /**
     * Builds the share link from a heading and an ad id: whitespace becomes "-", the text is
     * lowercased, each character that is neither a word character nor whitespace becomes "-", and
     * each "---" becomes "-". "Honda City 2015" with id 42 gives the path "/honda-city-2015/z-42";
     * "Swift (VDI)" gives "swift--vdi-", as a double dash is left in place.
     */
    public String imageUrlshare(String str_headline,String Adid){
        String strheadline = str_headline.replaceAll("\\s","-").toLowerCase().replaceAll("[^\\w\\s]", "-").replaceAll("\\---" , "-").replace("\\--","-");
        return AppConstant.url + "/" + strheadline + "/" + "z" + "-" + Adid;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports a screen view under the name "Zamroo_home" on every resume, including each
        // return from the dialer, a share app or the likes list.
        mTracker.setScreenName("Zamroo_home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Wires the four share icons the same way: if the target app's package is installed, an
     * ACTION_SEND of text/plain limited to that package carries the imageUrlshare link; otherwise
     * ShareAppInfo shows that app's icon and name in a not-installed dialog.
     */
    public void sharelisting(){
        fbshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPackageInstalled("com.facebook.katana", getApplicationContext())) {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The heading and id are read at tap time, so a tap before ShowDetailAd
                    // finishes shares a link with an empty heading part.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));

                    sendIntent.setType("text/plain");
                    // setPackage sends the intent straight to that app instead of showing a
                    // chooser.
                    sendIntent.setPackage("com.facebook.katana");
                    startActivity(sendIntent);
                }
                else{
                    ShareAppInfo(R.drawable.share_fb,"Facebook");
                }
            }
        });

        twitershare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPackageInstalled("com.twitter.android", getApplicationContext())) {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));

                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.twitter.android");
                    startActivity(sendIntent);
                }
                else{
                    ShareAppInfo(R.drawable.share_twitter,"Twitter");
                }
            }
        });
        googleshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPackageInstalled("com.google.android.apps.plus", getApplicationContext())) {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));

                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.google.android.apps.plus");
                    startActivity(sendIntent);
                }
                else{
                    ShareAppInfo(R.drawable.share_gogle,"Google+");
                }
            }
        });
        whatsappshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPackageInstalled("com.whatsapp", getApplicationContext())) {

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));

                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                }
                else{
                    ShareAppInfo(R.drawable.share_whatsapp,"WhatsApp");
                }
            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not found, which is the
     * only path returning false.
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
     * Shows the given icon and the message name plus " App Not Installed", for example "WhatsApp
     * App Not Installed"; the OK label only closes the dialog.
     */
    protected void ShareAppInfo(int imgvalue,String strheading) {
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

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();

    }


    /**
     * Builds a default AdRequest and loads it into the banner with id addetailView.
     */
    private void AdsBanner() {
        AdView adView = (AdView) this.findViewById(R.id.addetailView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Points the shared row containers at the cars panel and hides each row whose value is the
     * "Not mentioned" marker that ShowAdAttribute sets for a missing key; a value left empty by a
     * failed download does not match, so that row stays visible. It then styles the panel's label
     * views.
     */
    public void rltvIdCar(){
        Makelayout = (LinearLayout)findViewById(R.id.rltvcar_make);
        Modellayout = (LinearLayout)findViewById(R.id.rtlvcar_model);
        Variantlayout = (LinearLayout)findViewById(R.id.rltvcar_variant);
        Transmissionlayout = (LinearLayout)findViewById(R.id.rltvcar_transmission);
        Yearlayout = (LinearLayout)findViewById(R.id.rltvcar_year);
        Colorlayout = (LinearLayout)findViewById(R.id.rltvcar_color);
        FuelTypelayout = (LinearLayout)findViewById(R.id.rltvcar_fueltype);
        Kmslayout = (LinearLayout)findViewById(R.id.rltvcar_KmsDriven);
        SellerTypelayout = (LinearLayout)findViewById(R.id.rltvcar_sellertype);
        Ownerlayout = (LinearLayout)findViewById(R.id.rltvcar_owner);
        Insurancelayout = (LinearLayout)findViewById(R.id.rltvcar_insurance);
        Registrationlayout = (LinearLayout)findViewById(R.id.rltvcar_registration);

        // Each check is separate, so any mix of rows can be hidden; a value that only differs in
        // case, such as "not mentioned", also matches.
        if(atrMake.equalsIgnoreCase("Not mentioned")){
            Makelayout.setVisibility(View.GONE);
        }
        if(atrModel.equalsIgnoreCase("Not mentioned")){
            Modellayout.setVisibility(View.GONE);
        }
        if(atrVariant.equalsIgnoreCase("Not mentioned")){
            Variantlayout.setVisibility(View.GONE);
        }
        if(atrTransmission.equalsIgnoreCase("Not mentioned")){
            Transmissionlayout.setVisibility(View.GONE);
        }
        if(atrYear.equalsIgnoreCase("Not mentioned")){
            Yearlayout.setVisibility(View.GONE);
        }
        if(atrColor.equalsIgnoreCase("Not mentioned")){
            Colorlayout.setVisibility(View.GONE);
        }
        if(atrFuelType.equalsIgnoreCase("Not mentioned")){
            FuelTypelayout.setVisibility(View.GONE);
        }
        if(atrKmsDriven.equalsIgnoreCase("Not mentioned")){
            Kmslayout.setVisibility(View.GONE);
        }
        if(atrSellerType.equalsIgnoreCase("Not mentioned")) {
            SellerTypelayout.setVisibility(View.GONE);
        }
        if(atrOwner.equalsIgnoreCase("Not mentioned")) {
            Ownerlayout.setVisibility(View.GONE);
        }
        if(atrInsurance.equalsIgnoreCase("Not mentioned")){
            Insurancelayout.setVisibility(View.GONE);
        }
        if(atrRegistration.equalsIgnoreCase("Not mentioned")){
            Registrationlayout.setVisibility(View.GONE);
        }

        Maketext = (TextView)findViewById(R.id.text_Make_Cars);
        Maketext.setTypeface(typefaceSemibold);
        Modeltext = (TextView)findViewById(R.id.text_Model_Cars);
        Modeltext.setTypeface(typefaceSemibold);
        Varianttext = (TextView)findViewById(R.id.text_Variant_Cars);
        Varianttext.setTypeface(typefaceSemibold);
        Transmissiontext = (TextView)findViewById(R.id.text_Transmission_Cars);
        Transmissiontext.setTypeface(typefaceSemibold);
        Yeartext = (TextView)findViewById(R.id.text_Year_Cars);
        Yeartext.setTypeface(typefaceSemibold);
        Colortext = (TextView)findViewById(R.id.text_Colour_Cars);
        Colortext.setTypeface(typefaceSemibold);
        FuelTypetext = (TextView)findViewById(R.id.text_FuelType_Cars);
        FuelTypetext.setTypeface(typefaceSemibold);
        Kmstext = (TextView)findViewById(R.id.text_KmsDriven_Cars);
        Kmstext.setTypeface(typefaceSemibold);
        SellerTypetext = (TextView)findViewById(R.id.text_SellerType_Cars);
        SellerTypetext.setTypeface(typefaceSemibold);
        Ownertext = (TextView)findViewById(R.id.text_Owner_Cars);
        Ownertext.setTypeface(typefaceSemibold);
        Insurancetext = (TextView)findViewById(R.id.text_Insurance_Cars);
        Insurancetext.setTypeface(typefaceSemibold);
        Registrationtext = (TextView)findViewById(R.id.text_Registration_Cars);
        Registrationtext.setTypeface(typefaceSemibold);

    }

    /**
     * Handles the motorcycle panel's seven rows; the posted-by row is held in Postedbylayout and
     * hidden when atrSellerType is the marker.
     */
    public void rltvIdMotorcycle(){
        Makelayout = (LinearLayout)findViewById(R.id.rltvmotorcycle_make);
        Yearlayout = (LinearLayout)findViewById(R.id.rltvmotorcycle_year);
        Kmslayout = (LinearLayout)findViewById(R.id.rltvmotorcycle_kmsdriven);
        Postedbylayout = (LinearLayout)findViewById(R.id.rltvmotorcycle_postedby);
        Ownerlayout = (LinearLayout)findViewById(R.id.rltvmotorcycle_owner);
        Insurancelayout = (LinearLayout)findViewById(R.id.rltvmotorcycle_insurance);
        Registrationlayout = (LinearLayout)findViewById(R.id.rltvmotorcycle_registrationnumber);

        if(atrMake.equalsIgnoreCase("Not mentioned")){
            Makelayout.setVisibility(View.GONE);
        }if(atrYear.equalsIgnoreCase("Not mentioned")){
            Yearlayout.setVisibility(View.GONE);
        }
        if(atrKmsDriven.equalsIgnoreCase("Not mentioned")){
            Kmslayout.setVisibility(View.GONE);
        }
        if(atrSellerType.equalsIgnoreCase("Not mentioned")){
            Postedbylayout.setVisibility(View.GONE);
        }
        if(atrOwner.equalsIgnoreCase("Not mentioned")){
            Ownerlayout.setVisibility(View.GONE);
        }
        if(atrInsurance.equalsIgnoreCase("Not mentioned")){
            Insurancelayout.setVisibility(View.GONE);
        }
        if(atrRegistration.equalsIgnoreCase("Not mentioned")){
            Registrationlayout.setVisibility(View.GONE);
        }

        Maketext = (TextView)findViewById(R.id.text_Make_MotorCycle);
        Maketext.setTypeface(typefaceSemibold);
        Yeartext = (TextView)findViewById(R.id.text_Year_MotorCycle);
        Yeartext.setTypeface(typefaceSemibold);
        Kmstext = (TextView)findViewById(R.id.text_KmsDriven_MotorCycle);
        Kmstext.setTypeface(typefaceSemibold);
        SellerTypetext = (TextView)findViewById(R.id.text_PostedBy_MotorCycle);
        SellerTypetext.setTypeface(typefaceSemibold);
        Ownertext = (TextView)findViewById(R.id.text_Owner_MotorCycle);
        Ownertext.setTypeface(typefaceSemibold);
        Insurancetext = (TextView)findViewById(R.id.text_Insurance_MotorCycle);
        Insurancetext.setTypeface(typefaceSemibold);
        Registrationtext = (TextView)findViewById(R.id.text_RegistrationNmbr_MotorCycle);
        Registrationtext.setTypeface(typefaceSemibold);
    }

    /**
     * Same twelve checks as rltvIdCar against the SUV and van ids; SellerTypelayout here holds the
     * posted-by row.
     */
    public void rltvIdSUV(){
        Makelayout = (LinearLayout)findViewById(R.id.rltvsuv_make);
        Modellayout = (LinearLayout)findViewById(R.id.rltvsuv_model);
        Variantlayout = (LinearLayout)findViewById(R.id.rltvsuv_variant);
        Transmissionlayout = (LinearLayout)findViewById(R.id.rltvsuv_transmission);
        Yearlayout = (LinearLayout)findViewById(R.id.rltvsuv_year);
        Colorlayout = (LinearLayout)findViewById(R.id.rltvsuv_color);
        FuelTypelayout = (LinearLayout)findViewById(R.id.rltvsuv_fueltype);
        Kmslayout = (LinearLayout)findViewById(R.id.rltvsuv_kmsdriven);
        SellerTypelayout = (LinearLayout)findViewById(R.id.rltvsuv_postedby);
        Ownerlayout = (LinearLayout)findViewById(R.id.rltvsuv_owner);
        Insurancelayout = (LinearLayout)findViewById(R.id.rltvsuv_insurance);
        Registrationlayout = (LinearLayout)findViewById(R.id.rltvsuv_registration);

        if(atrMake.equalsIgnoreCase("Not mentioned")){
            Makelayout.setVisibility(View.GONE);
        }
        if(atrModel.equalsIgnoreCase("Not mentioned")){
            Modellayout.setVisibility(View.GONE);
        }
        if(atrVariant.equalsIgnoreCase("Not mentioned")){
            Variantlayout.setVisibility(View.GONE);
        }
        if(atrTransmission.equalsIgnoreCase("Not mentioned")){
            Transmissionlayout.setVisibility(View.GONE);
        }
        if(atrYear.equalsIgnoreCase("Not mentioned")){
            Yearlayout.setVisibility(View.GONE);
        }
        if(atrColor.equalsIgnoreCase("Not mentioned")){
            Colorlayout.setVisibility(View.GONE);
        }
        if(atrFuelType.equalsIgnoreCase("Not mentioned")){
            FuelTypelayout.setVisibility(View.GONE);
        }
        if(atrKmsDriven.equalsIgnoreCase("Not mentioned")){
            Kmslayout.setVisibility(View.GONE);
        }
        if(atrSellerType.equalsIgnoreCase("Not mentioned")){
            SellerTypelayout.setVisibility(View.GONE);
        }
        if(atrOwner.equalsIgnoreCase("Not mentioned")){
            Ownerlayout.setVisibility(View.GONE);
        }
        if(atrInsurance.equalsIgnoreCase("Not mentioned")){
            Insurancelayout.setVisibility(View.GONE);
        }
        if(atrRegistration.equalsIgnoreCase("Not mentioned")){
            Registrationlayout.setVisibility(View.GONE);
        }

        Maketext = (TextView)findViewById(R.id.text_Make_SuvVans);
        Maketext.setTypeface(typefaceSemibold);
        Modeltext = (TextView)findViewById(R.id.text_Model_SuvVans);
        Modeltext.setTypeface(typefaceSemibold);
        Varianttext = (TextView)findViewById(R.id.text_Variant_SuvVans);
        Varianttext.setTypeface(typefaceSemibold);
        Transmissiontext = (TextView)findViewById(R.id.text_Transmission_SuvVans);
        Transmissiontext.setTypeface(typefaceSemibold);
        Yeartext = (TextView)findViewById(R.id.text_Year_SuvVans);
        Yeartext.setTypeface(typefaceSemibold);
        Colortext = (TextView)findViewById(R.id.text_Colour_SuvVans);
        Colortext.setTypeface(typefaceSemibold);
        FuelTypetext = (TextView)findViewById(R.id.text_FuelType_SuvVans);
        FuelTypetext.setTypeface(typefaceSemibold);
        Kmstext = (TextView)findViewById(R.id.text_KmsDriven_SuvVans);
        Kmstext.setTypeface(typefaceSemibold);
        SellerTypetext = (TextView)findViewById(R.id.text_PostedBy_SuvVans);
        SellerTypetext.setTypeface(typefaceSemibold);
        Ownertext = (TextView)findViewById(R.id.text_Owner_SuvVans);
        Ownertext.setTypeface(typefaceSemibold);
        Insurancetext = (TextView)findViewById(R.id.text_Insurance_SuvVans);
        Insurancetext.setTypeface(typefaceSemibold);
        Registrationtext = (TextView)findViewById(R.id.text_Registration_SuvVans);
        Registrationtext.setTypeface(typefaceSemibold);
    }

    /**
     * Same seven rows as the motorcycle panel, except that the posted-by row is held in
     * SellerTypelayout.
     */
    public void rltvIdScooter(){

        Makelayout = (LinearLayout)findViewById(R.id.rltvscooter_make);
        Yearlayout = (LinearLayout)findViewById(R.id.rltvscooter_year);
        Kmslayout = (LinearLayout)findViewById(R.id.rltvscooter_kmsdriven);
        SellerTypelayout = (LinearLayout)findViewById(R.id.rltvscooter_postedby);
        Ownerlayout = (LinearLayout)findViewById(R.id.rltvscooter_owner);
        Insurancelayout = (LinearLayout)findViewById(R.id.rltvscooter_insurance);
        Registrationlayout = (LinearLayout)findViewById(R.id.rltvscooter_registrationnumber);

        if(atrMake.equalsIgnoreCase("Not mentioned")){
            Makelayout.setVisibility(View.GONE);
        }if(atrYear.equalsIgnoreCase("Not mentioned")){
            Yearlayout.setVisibility(View.GONE);
        }
        if(atrKmsDriven.equalsIgnoreCase("Not mentioned")){
            Kmslayout.setVisibility(View.GONE);
        }
        if(atrSellerType.equalsIgnoreCase("Not mentioned")){
            SellerTypelayout.setVisibility(View.GONE);
        }
        if(atrOwner.equalsIgnoreCase("Not mentioned")){
            Ownerlayout.setVisibility(View.GONE);
        }
        if(atrInsurance.equalsIgnoreCase("Not mentioned")){
            Insurancelayout.setVisibility(View.GONE);
        }
        if(atrRegistration.equalsIgnoreCase("Not mentioned")){
            Registrationlayout.setVisibility(View.GONE);
        }

        Maketext = (TextView)findViewById(R.id.text_Make_Scooters);
        Maketext.setTypeface(typefaceSemibold);
        Yeartext = (TextView)findViewById(R.id.text_Year_Scooters);
        Yeartext.setTypeface(typefaceSemibold);
        Kmstext = (TextView)findViewById(R.id.text_KmsDriven_Scooters);
        Kmstext.setTypeface(typefaceSemibold);
        SellerTypetext = (TextView)findViewById(R.id.text_PostedBy_Scooters);
        SellerTypetext.setTypeface(typefaceSemibold);
        Ownertext = (TextView)findViewById(R.id.text_Owner_Scooters);
        Ownertext.setTypeface(typefaceSemibold);
        Insurancetext = (TextView)findViewById(R.id.text_Insurance_Scooters);
        Insurancetext.setTypeface(typefaceSemibold);
        Registrationtext = (TextView)findViewById(R.id.text_RegistrationNmbr_Scooters);
        Registrationtext.setTypeface(typefaceSemibold);

    }

    /**
     * The bicycle panel has two rows: model year from atrYear and posted-by from atrSellerType.
     */
    public void rltvIdbycycle(){

        Yearlayout = (LinearLayout)findViewById(R.id.rltvbicycle_ModelYear);
        Postedbylayout = (LinearLayout)findViewById(R.id.rltvbicycle_postedby);

        if(atrYear.equalsIgnoreCase("Not mentioned")){
            Yearlayout.setVisibility(View.GONE);
        }
        if(atrSellerType.equalsIgnoreCase("Not mentioned")){
            Postedbylayout.setVisibility(View.GONE);
        }

        Yeartext = (TextView)findViewById(R.id.text_ModelYear_Bicycle);
        Yeartext.setTypeface(typefaceSemibold);
        SellerTypetext = (TextView)findViewById(R.id.text_PostedBy_Bicycle);
        SellerTypetext.setTypeface(typefaceSemibold);
    }

    /**
     * The hours-driven row is held in Kmslayout and hidden by atrHourDriven, and the posted-by
     * label is styled through postedbytext rather than SellerTypetext.
     */
    public void rltvIdTractor(){
        Makelayout = (LinearLayout)findViewById(R.id.rltvtracter_make);
        Transmissionlayout = (LinearLayout)findViewById(R.id.rltvtracter_transmission);
        Yearlayout = (LinearLayout)findViewById(R.id.rltvtracter_year);
        FuelTypelayout = (LinearLayout)findViewById(R.id.rltvtracter_fueltype);
        Kmslayout = (LinearLayout)findViewById(R.id.rltvtracter_hourdriven);
        Postedbylayout = (LinearLayout)findViewById(R.id.rltvtracter_PostedBy);
        Ownerlayout = (LinearLayout)findViewById(R.id.rltvtracter_owner);
        Insurancelayout = (LinearLayout)findViewById(R.id.rltvtracter_insurance);
        Registrationlayout = (LinearLayout)findViewById(R.id.rltvtracter_registrationnumber);

        if(atrMake.equalsIgnoreCase("Not mentioned")){
            Makelayout.setVisibility(View.GONE);
        }
        if(atrSellerType.equalsIgnoreCase("Not mentioned")){
            Postedbylayout.setVisibility(View.GONE);
        }
        if(atrTransmission.equalsIgnoreCase("Not mentioned")){
            Transmissionlayout.setVisibility(View.GONE);
        }
        if(atrYear.equalsIgnoreCase("Not mentioned")){
            Yearlayout.setVisibility(View.GONE);
        }
        if(atrFuelType.equalsIgnoreCase("Not mentioned")){
            FuelTypelayout.setVisibility(View.GONE);
        }
        if(atrHourDriven.equalsIgnoreCase("Not mentioned")){
            Kmslayout.setVisibility(View.GONE);
        }
        if(atrOwner.equalsIgnoreCase("Not mentioned")){
            Ownerlayout.setVisibility(View.GONE);
        }
        if(atrInsurance.equalsIgnoreCase("Not mentioned")){
            Insurancelayout.setVisibility(View.GONE);
        }
        if(atrRegistration.equalsIgnoreCase("Not mentioned")){
            Registrationlayout.setVisibility(View.GONE);
        }

        Maketext = (TextView)findViewById(R.id.text_Make_Tractors);
        Maketext.setTypeface(typefaceSemibold);
        postedbytext  = (TextView)findViewById(R.id.text_PostedBy_Tractors);
        postedbytext.setTypeface(typefaceSemibold);
        Transmissiontext = (TextView)findViewById(R.id.text_Transmission_Tractors);
        Transmissiontext.setTypeface(typefaceSemibold);
        Yeartext = (TextView)findViewById(R.id.text_Year_Tractors);
        Yeartext.setTypeface(typefaceSemibold);
        FuelTypetext = (TextView)findViewById(R.id.text_FuelType_Tractors);
        FuelTypetext.setTypeface(typefaceSemibold);
        Kmstext = (TextView)findViewById(R.id.text_HoursDriven_Tractors);
        Kmstext.setTypeface(typefaceSemibold);
        Ownertext = (TextView)findViewById(R.id.text_Owner_Tractors);
        Ownertext.setTypeface(typefaceSemibold);
        Insurancetext = (TextView)findViewById(R.id.text_Insurance_Tractors);
        Insurancetext.setTypeface(typefaceSemibold);
        Registrationtext = (TextView)findViewById(R.id.text_RegistrationNmbr_Tractors);
        Registrationtext.setTypeface(typefaceSemibold);
    }

    /**
     * The type row sits in Makelayout and follows atrMake, matching the type value set from
     * atrMake; the registration number row uses registrationNumberlayout and
     * atrRegistrationNumber.
     */
    public void rltvIdCommercialtransportation(){
        Makelayout = (LinearLayout)findViewById(R.id.rltvcommercialtransportation_type);
        Transmissionlayout = (LinearLayout)findViewById(R.id.rltvcommercialtransportation_transmission);
        Yearlayout = (LinearLayout)findViewById(R.id.rltvcommercialtransportation_modelyear);
        FuelTypelayout = (LinearLayout)findViewById(R.id.rltvcommercialtransportation_fueltype);
        Kmslayout = (LinearLayout)findViewById(R.id.rltvcommercialtransportation_kmsdriven);
        Ownerlayout = (LinearLayout)findViewById(R.id.rltvcommercialtransportation_owner);
        Insurancelayout = (LinearLayout)findViewById(R.id.rltvcommercialtransportation_insurance);
        registrationNumberlayout = (LinearLayout)findViewById(R.id.rltvcommercialtransportation_resitrationnumber);

        if(atrMake.equalsIgnoreCase("Not mentioned")){
            Makelayout.setVisibility(View.GONE);
        }if(atrTransmission.equalsIgnoreCase("Not mentioned")){
            Transmissionlayout.setVisibility(View.GONE);
        }
        if(atrYear.equalsIgnoreCase("Not mentioned")){
            Yearlayout.setVisibility(View.GONE);
        }
        if(atrFuelType.equalsIgnoreCase("Not mentioned")){
            FuelTypelayout.setVisibility(View.GONE);
        }
        if(atrKmsDriven.equalsIgnoreCase("Not mentioned")){
            Kmslayout.setVisibility(View.GONE);
        }
        if(atrOwner.equalsIgnoreCase("Not mentioned")){
            Ownerlayout.setVisibility(View.GONE);
        }
        if(atrInsurance.equalsIgnoreCase("Not mentioned")){
            Insurancelayout.setVisibility(View.GONE);
        }
        if(atrRegistrationNumber.equalsIgnoreCase("Not mentioned")){
            registrationNumberlayout.setVisibility(View.GONE);
        }


        Maketext = (TextView)findViewById(R.id.text_Type_CommercialTransportation);
        Maketext.setTypeface(typefaceSemibold);
        Transmissiontext = (TextView)findViewById(R.id.text_Transmission_CommercialTransportation);
        Transmissiontext.setTypeface(typefaceSemibold);
        Yeartext = (TextView)findViewById(R.id.text_ModelYear_CommercialTransportation);
        Yeartext.setTypeface(typefaceSemibold);
        FuelTypetext = (TextView)findViewById(R.id.text_FuelType_CommercialTransportation);
        FuelTypetext.setTypeface(typefaceSemibold);
        Kmstext = (TextView)findViewById(R.id.text_KmsDriven_CommercialTransportation);
        Kmstext.setTypeface(typefaceSemibold);
        Ownertext = (TextView)findViewById(R.id.text_Owner_CommercialTransportation);
        Ownertext.setTypeface(typefaceSemibold);
        Insurancetext = (TextView)findViewById(R.id.text_Insurance_CommercialTransportation);
        Insurancetext.setTypeface(typefaceSemibold);
        registrationNumbertext = (TextView)findViewById(R.id.text_RegistrationNmbr_CommercialTransportation);
        registrationNumbertext.setTypeface(typefaceSemibold);
    }

    /**
     * Postedbylayout and SellerTypelayout are looked up from the same id, and the seller type
     * check hides that row through SellerTypelayout.
     */
    public void rltvIdheavyVehicle(){
        Postedbylayout = (LinearLayout)findViewById(R.id.rltvheavyvehicle_postedby);
        Yearlayout = (LinearLayout)findViewById(R.id.rltvheavyvehicle_ModelYear);
        Ownerlayout = (LinearLayout)findViewById(R.id.rltvheavyvehicle_owner);
        Insurancelayout = (LinearLayout)findViewById(R.id.rltvheavyvehicle_insurance);
        registrationNumberlayout = (LinearLayout)findViewById(R.id.rltvheavyvehicle_registartionnumber);
        SellerTypelayout = (LinearLayout)findViewById(R.id.rltvheavyvehicle_postedby);

        if(atrYear.equalsIgnoreCase("Not mentioned")){
            Yearlayout.setVisibility(View.GONE);
        }
        if(atrSellerType.equalsIgnoreCase("Not mentioned")){
            SellerTypelayout.setVisibility(View.GONE);
        }
        if(atrOwner.equalsIgnoreCase("Not mentioned")){
            Ownerlayout.setVisibility(View.GONE);
        }
        if(atrInsurance.equalsIgnoreCase("Not mentioned")){
            Insurancelayout.setVisibility(View.GONE);
        }
        if(atrRegistrationNumber.equalsIgnoreCase("Not mentioned")){
            registrationNumberlayout.setVisibility(View.GONE);
        }

        postedbytext  = (TextView)findViewById(R.id.text_PostedBy_HeavyVehicles);
        postedbytext.setTypeface(typefaceSemibold);
        Yeartext = (TextView)findViewById(R.id.text_ModelYear_HeavyVehicles);
        Yeartext.setTypeface(typefaceSemibold);
        Ownertext = (TextView)findViewById(R.id.text_Owner_HeavyVehicles);
        Ownertext.setTypeface(typefaceSemibold);
        Insurancetext = (TextView)findViewById(R.id.text_Insurance_HeavyVehicles);
        Insurancetext.setTypeface(typefaceSemibold);
        registrationNumbertext = (TextView)findViewById(R.id.text_RegistrationNmbr_HeavyVehicles);
        registrationNumbertext.setTypeface(typefaceSemibold);
    }

    /**
     * One row: the posted-by row, hidden when atrSellerType is the marker.
     */
    public void rltvIdSparepart(){
        Postedbylayout = (LinearLayout)findViewById(R.id.rltvsparepart_postedby);

        if(atrSellerType.equalsIgnoreCase("Not mentioned")){
            Postedbylayout.setVisibility(View.GONE);
        }

        postedbytext = (TextView)findViewById(R.id.text_PostedBy_SpareParts);
        postedbytext.setTypeface(typefaceSemibold);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    /**
     * Posts the viewer's user_id and the intent's product id to the addToLike method. The
     * SetLikeCount listener gets the count as a string and writes it to both like views, adding
     * the thumbs-up icon unless the count is "0"; a null count leaves the views as they were.
     */
    private void addProductToLike() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallWebServiceAsyncTask(ProductDetailCarsVehicles.this, AppConstant.addToLike, jsonObject, new SetLikeCount() {
            @Override
            public void setNumberOfLikes(String likes) {
                if (likes != null) {
                    product_like_count.setText(likes + " Likes");
                    product_like_count.setTypeface(typeface);
                    num_of_user_liked.setText(likes);
                    num_of_user_liked.setTypeface(typeface);
                    if(!likes.equalsIgnoreCase("0")) {
                        product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up, 0, 0, 0);
                    }
                }
            }
        }).execute();
    }

    /**
     * Builds a rating dialog from add_product_rating. The stars write into the ratingValue field,
     * and submit sends it with the typed title and comments through the userRanking method, then
     * dismisses the dialog.
     */
    private void showRatingBarAlert() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ProductDetailCarsVehicles.this);
        alertBuilder.setCancelable(true);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);
        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);
        final EditText title = (EditText) dialogView.findViewById(R.id.rating_title);
        final EditText comments = (EditText) dialogView.findViewById(R.id.comments);
        final SimpleRatingBar ratingBar = (SimpleRatingBar) dialogView.findViewById(R.id.product_rating);
        ratingBar.setStarBorderWidth(1f);
        final Button submitRatingBtn = (Button) dialogView.findViewById(R.id.rating_submit);

        final AlertDialog alertDialog = alertBuilder.create();

        // The listener stores each change, so submit sends the last value picked, or the value
        // from an earlier dialog if the stars were not touched.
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

                    new CallWebServiceAsyncTask(ProductDetailCarsVehicles.this, AppConstant.userRanking, jsonObject).execute();

                    // Reached only when every put succeeds, so a JSONException leaves the dialog
                    // open.
                    alertDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();
    }


    /**
     * Asks the getUserRanking method for the seller's score using sellerId, so it must run after
     * ShowDetailAd has parsed. The SetRanking callback reads the first ranking entry: its user
     * count goes into rate_count in brackets, such as "(12)", and a non-null score string is
     * parsed with Float.valueOf into the header stars; it then starts checkUserWishList.
     */
    private void getUserRanking() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, sellerId);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallWebServiceAsyncTask(ProductDetailCarsVehicles.this, AppConstant.getUserRanking, jsonObject, new SetRanking() {
            @Override
            public void setUserRankingValue(UserRanking userRanking) {

                rate_count.setText("(" + userRanking.getRankingScore().get(0).getUserCount() + ")");
                if(userRanking.getRankingScore().get(0).getRankingScore() != null) {
                    ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
                }
                checkUserWishList();
            }
        }).execute();
    }

    /**
     * Sends user_id and the server's product id to the method named by method_name, which onClick
     * sets to the add or remove constant; no reply is read, so the state set by the caller stands
     * whatever the server does.
     */
    private void manageFavourite(String method_name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(ProductDetailCarsVehicles.this, method_name, jsonObject).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether the viewer has this product in the wishlist and stores the answer in
     * isAddToWishList, which later wishlist taps read. A true answer turns the header heart red;
     * addWishListText is not changed here.
     */
    private void checkUserWishList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(ProductDetailCarsVehicles.this, AppConstant.checkUserWishListProduct, jsonObject, new SetWishList() {
                @Override
                public void setIsAddedToWishList(boolean isAddedToWishList) {
                    ProductDetailCarsVehicles.this.isAddToWishList = isAddedToWishList;
                    if(isAddedToWishList) {
                        imgFavourite.setImageResource(R.drawable.fav_red);
                    }
                }
            }).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a static map image centred on the city and shows it in mapImage; a null or empty
     * city skips the request. The width is half the display width and the height 180, with scale=2
     * asking for double-density pixels, so on a 1080-wide display the query has size=540x180.
     */
    private void showLocationNameOnMap(String city, Context context) throws SecurityException {

        if (city!=null && !city.isEmpty()) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = display.getWidth() / 2;
            int height = 180;

            // The city name is percent-encoded before it is inserted into the query string.
            final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(city) + "&zoom=14&size=" + width + "x" + height + "&scale=2&key=" + context.getString(R.string.map_api_key);

            // A modal progress dialog stays up until the download ends and is dismissed whether or
            // not a bitmap was decoded.
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Loading...", false);
            AsyncTask<Void, Void, Bitmap> setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }
                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap bmp = null;
                    HttpClient httpclient = null;
                    HttpGet request = null;
                    try {
                        httpclient = new DefaultHttpClient();
                        request = new HttpGet(mapUrl);
                        // Runs on the worker thread; any exception is caught and leads to a null
                        // bitmap, which leaves mapImage unchanged.
                        HttpResponse response = httpclient.execute(request);
                        InputStream in = response.getEntity().getContent();//get the image stream
                        bmp = BitmapFactory.decodeStream(in);//decode it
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
    /**
     * How many of the three download tasks have reached onPostExecute; the progress bar is hidden
     * when it reaches 3.
     */
    private int counter = 0;
    /**
     * Downloads the image list and turns each entry's image name into a full URL through
     * Util.imageUrl with the category and subcategory extras. onPostExecute builds the pager over
     * the collected list, so an empty or failed download gives an adapter over no URLs.
     */
    public class getImage extends AsyncTask<String, String, String> {
        String jsonurl;
        public getImage(String url) {
            jsonurl = url;

        }
        @Override
        protected String doInBackground(String... arg0) {
            try {
                JSONParser jParser = new JSONParser();
                // Writes the activity-level json field, which the other two tasks do not read,
                // since each has its own.
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                images = json.getJSONArray("images");
                for (int i = 0; i < images.length(); i++) {
                    // optString gives an empty name for an entry without an image key, and that
                    // still produces a URL.
                    String imageName = images.getJSONObject(i).optString("image");
                    String bindUrl =  Util.imageUrl(pCategory, productSubCat, imageName);
                    Arrayimgeurl.add(bindUrl);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            bar.setVisibility(View.GONE);

            // The list is complete here, since doInBackground has returned before onPostExecute
            // runs on the main thread.
            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailCarsVehicles.this, Arrayimgeurl);

            mViewPager.setAdapter(mCustomPagerAdapter);
            // The indicator is bound after the adapter is set, with radius 7 and the fill colour
            // given here.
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
     * Downloads the attribute object, stores it in c, and copies fifteen known keys into atr*
     * fields, using "Not mentioned" for each absent key. onPostExecute then picks the panel from
     * the subCategory extra.
     */
    public class ShowAdAttribute extends AsyncTask<String, String, String> {

        String jsonurl;
        JSONObject json;

        public ShowAdAttribute(String url) {
            jsonurl = url;
        }


        @Override
        protected String doInBackground(String... arg0) {

            try {
                JSONParser jParser = new JSONParser();
                json = jParser.getJSONFromUrl(jsonurl);

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                // If json is null or lacks a product_data_attributes object, the exception is
                // caught before any atr* field changes, so all stay empty and every row of the
                // chosen panel shows with empty text.
                c = json.getJSONObject("product_data_attributes");
                // has() decides presence; a key present with an empty value stores that empty
                // string, so its row stays visible.
                if (c.has("Make")) {
                    atrMake = c.optString("Make");
                } else {
                    atrMake = "Not mentioned";
                }
                if (c.has("Condition")) {
                    atrCondition = c.optString("Condition");
                } else {
                    atrCondition = "Not mentioned";
                }
                if (c.has("Model")) {
                    atrModel = c.optString("Model");
                } else {
                    atrModel = "Not mentioned";
                }
                if (c.has("Year")) {
                    atrYear = c.optString("Year");
                } else {
                    atrYear = "Not mentioned";
                }
                if (c.has("Kms Driven")) {
                    atrKmsDriven = c.optString("Kms Driven");
                } else {
                    atrKmsDriven = "Not mentioned";
                }
                if (c.has("Fuel Type")) {
                    atrFuelType = c.optString("Fuel Type");
                } else {
                    atrFuelType = "Not mentioned";
                }
                if (c.has("Color")) {
                    atrColor = c.optString("Color");
                } else {
                    atrColor = "Not mentioned";
                }
                if (c.has("Transmission")) {
                    atrTransmission = c.optString("Transmission");
                } else {
                    atrTransmission = "Not mentioned";
                }
                if (c.has("Seller Type")) {
                    // getString is used from here on; each read is guarded by has(), so a missing
                    // key takes the else branch instead of throwing.
                    atrSellerType = c.getString("Seller Type");
                } else {
                    atrSellerType = "Not mentioned";
                }
                if (c.has("Variant")) {
                    atrVariant = c.getString("Variant");
                } else {
                    atrVariant = "Not mentioned";
                }
                if (c.has("Registration")) {
                    atrRegistration = c.getString("Registration");
                } else {
                    atrRegistration = "Not mentioned";
                }
                if (c.has("Owner")) {
                    atrOwner = c.getString("Owner");
                } else {
                    atrOwner = "Not mentioned";
                }
                if (c.has("Insurance")) {
                    atrInsurance = c.getString("Insurance");
                } else {
                    atrInsurance = "Not mentioned";
                }
                if (c.has("Registration No")) {
                    atrRegistrationNumber = c.getString("Registration No");
                } else {
                    atrRegistrationNumber = "Not mentioned";
                }
                if (c.has("Hours Driven")) {
                    atrHourDriven = c.getString("Hours Driven");
                } else {
                    atrHourDriven = "Not mentioned";
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // Chooses one panel; its method reads the atr* fields, which doInBackground has
            // finished writing before onPostExecute runs. A value matching none of the names shows
            // no panel.
            if (Sbctgry.equalsIgnoreCase("Cars")) {
                Cars();
            } else if (Sbctgry.equalsIgnoreCase("Motorcycles")) {
                MotorCycle();
            } else if (Sbctgry.equalsIgnoreCase("Scooters")) {
                Scooters();
            } else if (Sbctgry.equalsIgnoreCase("Suvs & Vans")) {
                SuvVans();
            } else if (Sbctgry.equalsIgnoreCase("Bicycles")) {
                Bicycle();
            } else if (Sbctgry.equalsIgnoreCase("Heavy Vehicles")) {
                HeavyVehicles();
            } else if (Sbctgry.equalsIgnoreCase("Commercial - Transportation")) {
                CommercialTransportation();
            } else if (Sbctgry.equalsIgnoreCase("Spare Parts & Accessories")) {
                SpareParts();
            } else if (Sbctgry.equalsIgnoreCase("Tractors")) {
                Tractors();
            } else if (Sbctgry.equalsIgnoreCase("View All Ads")) {
                SubCatLayoutVisibility();
            }

            // This task's report toward counter; the bar is hidden only once the count reaches 3.
            synchronized (this) {
                counter++;
                if (counter == 3) {
                    bar.setVisibility(View.GONE);
                }

            }
        }
    }

}
