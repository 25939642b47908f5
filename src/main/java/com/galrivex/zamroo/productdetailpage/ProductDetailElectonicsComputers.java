/*
 * Shows one electronics or computer listing. onCreate wires the views and starts three background
 * loads at once: product details, attributes and images, each from a URL built from the product_id
 * extra. Each load parses JSON into activity fields off the main thread and fills views in
 * onPostExecute. A shared counter hides the progress bar once the third load reports. The
 * attribute load reveals one per-subcategory block, whose helper then hides rows holding the "Not
 * mentioned" placeholder. The detail load also fetches a static map image and chains two server
 * calls: seller ranking first, then the wishlist check.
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

public class ProductDetailElectonicsComputers extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback, RatingBar.OnRatingBarChangeListener {
    String productAdCategoryName = "";

    String productAdSubCategoryName = "";
    /**
     * these variables are containing the value of a product
     */
    String productAdHeading = "";
    /**
     * Listing fields filled by ShowDetailAd's doInBackground and read by its onPostExecute, the
     * share link builder and the call dialog; each stays an empty string until that task has
     * parsed them.
     */
    String productAdPrice = "";
    String productAdCity = "";
    String productAdPostTiming = "";
    String productAdDescription = "";
    String productAdId = "";
    String productAdSellerName = "";
    /**
     * The seller's number from the detail response's mobile_no; CallDialog reads it at tap time,
     * so a tap before the details arrive shows only the prefix and dials an empty number.
     */
    String productAdSellerMobileNumber = "";
    /**
     * variables containing the attribute values of product
     */
    String atrProductType = "";
    /**
     * Every atr field is set by ShowAdAttribute, either to the server value or to the literal "Not
     * mentioned" when the key is absent. The row-hiding helpers compare against that exact string,
     * so renaming the placeholder means changing every comparison too.
     */
    String atrType = "";
    String atrBrand = "";
    String atrRAM = "";
    String atrSize = "";
    String atrHardDisk = "";
    String atrSellerType = "";
    String atrCondition = "";
    String atrProcessor = "";
    String atrMake = "";
    String atrMegapixel = "";
    /**
     * Copied from the isexist extra in onCreate; only the value "false", in any case, hides the
     * image banner, and any other value shows it.
     */
    String Imageexist = "";
    /**
     * price_cat from the detail response; ShowDetailAd's onPostExecute turns "6", "2" and "3" into
     * a price label or hides the label.
     */
    String productAdPriceSelect = "";
    /**
     * ANDROID_ID of the device, used only as the key for looking up the logged-in viewer's id in
     * the local database.
     */
    String deviceId = "";
    String SellerEmail = "";
    /**
     * Row containers shared by all the row-hiding helpers. Each helper reassigns the ones it
     * needs, so after a call they point into that subcategory's block only.
     */
    LinearLayout typelayout;
    LinearLayout sellerlayout;
    LinearLayout conditionlayout;
    LinearLayout makelayout;
    LinearLayout megapixellayout;
    LinearLayout productTypelayout;
    LinearLayout brandlayout;
    LinearLayout screenlayout;
    LinearLayout sizelayout;
    LinearLayout processorlayout;
    LinearLayout ramlayout;
    LinearLayout harddisklayout;
    /**
     * Label views for the attribute rows; the helpers only set their typeface, never their text.
     */
    TextView txtsize;
    TextView txtproductType;
    TextView txtbrand;
    TextView txtram;
    TextView txtprocessor;
    TextView txtharddisk;
    TextView txtscreen;
    TextView txtseller;
    TextView txtcondition;
    TextView txtmake;
    TextView txttype;
    TextView txtmegapixel;


    TextView txtproductdscrptn;
    TextView productdscrptnValue;
    TextView posttimeValue;
    TextView locationValue;
    TextView priceValue;
    TextView priceSlct;
    TextView adId;
    TextView AdIdValue;
    /**
     * Like count label, also the click target that sends a like; updated from the like service's
     * reply.
     */
    TextView product_like_count;
    TextView num_of_user_liked;
    TextView userName;
    /**
     * Holds the "(n)" count of users who rated the seller, set from the ranking reply.
     */
    TextView rate_count;
    TextView addWishListText;
    TextView call;
    GoogleMap map;
    ImageView mapImage;
    RelativeLayout banner;
    TextView productHeadlineValue;
    TextView textActionBar;
    TextView productseller;
    TextView productsellerName;
    TextView sms;
    TextView email;
    /**
     * Local database, consulted once in onCreate to map the device id to the viewer's login id.
     */
    Zamroodatabase database;
    ViewPager mViewPager;
    /**
     * Built in getImage's onPostExecute from the collected image URLs and attached to mViewPager.
     */
    CustomPagerAdapter mCustomPagerAdapter;
    ScrollView scrl;

    /**
     * set the tracker variable for google analytics
     */
    Tracker mTracker;


    /**
     * Three weights of one bundled font, loaded from assets at the top of onCreate; views and
     * dialogs reuse them rather than loading their own, except the two dialogs that reload the
     * bold face.
     */
    Typeface typeface;
    Typeface typefaceSemibold;
    Typeface typefaceBold;
    ProgressBar bar;
    ImageView imgpre;
    ImageView shareImage;
    /**
     * One container per electronics subcategory. At most one is revealed per product, because
     * ShowAdAttribute's onPostExecute runs once and takes a single branch of its if-else chain.
     */
    LinearLayout layoutLaptopComputers;
    LinearLayout layoutComputerPeripheral;
    LinearLayout layouttvAccessories;
    LinearLayout layoutAudioVideo;
    LinearLayout layoutCameraAccessories;
    LinearLayout layoutCamera;
    LinearLayout layoutOfficeEquipment;
    LinearLayout layoutUpsInverter;
    LinearLayout layoutSecurityCamera;
    LinearLayout layoutOtherEquipmentElectronics;
    LinearLayout layoutGammingConsole;

    TextView productTypeLaptopComputers;
    TextView brandLaptopComputers;
    TextView screensizeLaptopComputers;
    TextView ramLaptopComputers;
    TextView processorLaptopComputers;
    TextView harddiskLaptopComputers;
    TextView sellertypeLaptopComputers;
    TextView conditionLaptopComputers;
    //comuter pripheral
    TextView TypeComputerPeripheral;
    TextView conditionComputerPeripheral;
    TextView sellerTypeComputerPeripheral;
    //Tv accessories
    TextView TypeTvAccessories;
    TextView brandTvAccessories;
    TextView screensizeTvAccessories;
    TextView conditionTvAccessories;
    TextView sellerTypeTvAccessories;
    //Audio And video
    TextView TypeAudioVideo;
    TextView conditionAudioVideo;
    TextView sellerTypeAudioVideo;
    //camera acessores
    TextView TypeCameraAccessories;
    TextView conditionCameraAccessories;
    TextView sellerTypeCameraAccessories;
    //Camera
    TextView MakeCamera;
    TextView TypeCamera;
    TextView megaPixelCamera;
    TextView conditionCamera;
    TextView sellerTypeCamera;
    //office Equipment
    TextView conditionOfficeEquipment;
    TextView sellerTypeOfficeEquipment;
    //UPS,Inverter and Generator
    TextView conditionUpsInverter;
    TextView sellerTypeUpsInverter;
    //Security Camera/Accessories
    TextView conditionSecurityCamera;
    TextView sellerTypeSecurityCamera;
    //Other Equipment
    TextView conditionOtherEquipmentElectronics;
    TextView sellerTypeOtherEquipmentElectronics;
    //Gamming And Console
    TextView ProductTypeGammingConsole;
    TextView TypeGammingConsole;
    TextView conditionGammingConsole;
    TextView sellerTypeGammingConsole;

    /**
     * Wishlist toggle; its click flips isAddToWishList and calls the add or remove service.
     */
    LinearLayout addToWishList;

    /// JSON
    JSONObject json;
    /**
     * Attributes object stored by ShowAdAttribute; the edit bar hands it to Util.showDialog
     * together with product_data. ShowDetailAd uses a local of the same name, so it never writes
     * this field.
     */
    JSONObject c;
    /**
     * Array from the detail response, assigned by ShowDetailAd; only its first element is read.
     */
    JSONArray product_data;
    /**
     * Image list from getImage's response; each element's image value becomes one pager URL.
     */
    JSONArray images;

    SimpleRatingBar ratingBar;

    TextView reportAd;
    TextView sharelisting;
    TextView txtsafetytips;
    TextView txtsafetytips1;
    TextView txtsafetytips2;
    TextView txtsafetytips3;
    TextView txtmoresafetytips;
    ImageView fbshare, twitershare, googleshare, whatsappshare;
    RelativeLayout thumbs_up;
    RelativeLayout rate_seller;
    CircleImageView user_image_view;

    /**
     * Full image URLs, appended by getImage in response order. The pager adapter receives this
     * list, so an empty list gives an empty pager.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<String>();
    String category = "";
    String subCategory = "";
    String profile_image = "";
    String user_name = "";
    /**
     * sellerId, user_email, user_mobile and user_name describe the listing's seller, from
     * ShowDetailAd. user_id is the viewer, from the local database. A non-empty sellerId gates the
     * ranking request.
     */
    String sellerId = "", user_id = "", user_email = "", user_mobile = "";

    /**
     * check whether the product is added to wishlist or not
     */
    boolean isAddToWishList = false;
    /**
     * contains the value that how much ranking user have given
     */
    float ratingValue = 0;

    /**
     * product_id extra. It is used in the three load URLs, the like request, the report screen and
     * the share link.
     */
    String productId = "";
    /**
     * subCategory extra. ShowAdAttribute matches it against names written with "&" to pick an
     * attribute block, and "View All Ads" defers to productSubCat.
     */
    String Sbctgry = "";
    /**
     * The productcat and productsubcat extras, passed to Util.imageUrl to build each image URL.
     */
    String pCategory = "";
    String pSubcategory = "";
    ImageView imgFavourite;
    RelativeLayout rltvActionBar;
    RelativeLayout rltvBanner;
    RelativeLayout rltvSafety;
    RelativeLayout rltvCall, rltvSms, rltvEmail;
    /**
     * The same productsubcat extra, matched by SubCatLayoutVisibility against names written with
     * "and".
     */
    String productSubCat = "";
    /**
     * Counts finished page loads. Each of the three load tasks increments it in onPostExecute, and
     * the one that brings it to 3 hides the progress bar.
     */
    private int counter = 0;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Fonts are created before any view lookup, because the setTypeface calls below and in the
        // dialogs read these fields.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        setContentView(R.layout.productdetail_electronics_computers);
        // Obtain the shared Tracker instance.
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        // Tracker kept for onResume, which sends a screen view each time the page comes to the
        // front.
        mTracker = application.getDefaultTracker();

        // setStatusBarColor exists only from Lollipop, so older devices keep the theme's status
        // bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#cc003d"));
        }
        // Ad banner is requested first, independently of the product loads.
        AdsBanner();

        RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
        TextView edit_tv = (TextView) findViewById(R.id.edit_tv);
        String from = getIntent().getStringExtra("from");
        edit_tv.setTypeface(typefaceSemibold);

        // The edit bar appears only when the launching intent carries a from extra; otherwise it
        // takes no space.
        if (from != null) {
            edit_bottom_rl.setVisibility(View.VISIBLE);
            // The click passes c and product_data as they are at tap time. Both are filled by the
            // background loads, so they hold whatever those tasks have parsed when the tap
            // happens.
            edit_bottom_rl.setOnClickListener(view -> Util.showDialog(ProductDetailElectonicsComputers.this, c, product_data));
        } else
            edit_bottom_rl.setVisibility(View.GONE);

        mapImage = (ImageView) findViewById(R.id.map);
        product_like_count = (TextView) findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);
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
        TextView rateSeller = (TextView) findViewById(R.id.rate_seller_txt);
        rateSeller.setTypeface(typeface);
        addWishListText = (TextView) findViewById(R.id.add_to_wish_list_txt);
        addWishListText.setTypeface(typeface);

        // Extras identifying the product and how the page was reached; every load URL below
        // depends on product_id.
        productId = getIntent().getStringExtra("product_id");
        Sbctgry = getIntent().getStringExtra("subCategory");
        pCategory = getIntent().getStringExtra("productcat");
        pSubcategory = getIntent().getStringExtra("productsubcat");
        productSubCat = getIntent().getStringExtra("productsubcat");
        database = new Zamroodatabase(this);
        // The device's ANDROID_ID keys the local login lookup. The resulting user_id is the
        // viewer, and it is what the like, wishlist and rating calls send.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        user_id = database.getuserLoginId(deviceId);

        // Records this product as recently viewed by the viewer, before any detail has loaded.
        Util.callAddRecentlyView(getApplicationContext(), productId, user_id);

        bar = (ProgressBar) findViewById(R.id.progressBar_detalelectronics);
        // The spinner stays up until getImage finishes or the load counter reaches 3.
        bar.setVisibility(View.VISIBLE);
        shareImage = (ImageView) findViewById(R.id.share_image_ElectronicsComputer);
        shareImage.setOnClickListener(this);

        productHeadlineValue = (TextView) findViewById(R.id.product_title_electronics);
        productHeadlineValue.setTypeface(typefaceSemibold);

        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_electronics);
        textActionBar.setTypeface(typeface);

        imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_electronics);
        imgpre.setOnClickListener(this);
        imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_electronics);
        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
        twitershare = (ImageView) findViewById(R.id.share_twitter);
        googleshare = (ImageView) findViewById(R.id.share_google);
        posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_electronics);
        posttimeValue.setTypeface(typeface);

        priceValue = (TextView) findViewById(R.id.product_detail_price_electronics);
        priceValue.setTypeface(typefaceBold);

        locationValue = (TextView) findViewById(R.id.product_detail_location_electronics);
        locationValue.setTypeface(typeface);

        priceSlct = (TextView) findViewById(R.id.priceselect_electronics);
        priceSlct.setTypeface(typeface);
        // Only hooks the call button; the dialog reads the seller's number at tap time.
        makecall();

        Intent intent = getIntent();
        Imageexist = intent.getStringExtra("isexist");
        banner = (RelativeLayout) findViewById(R.id.rltvbanner_electronics);

        // Listings without images hide the pager banner and enlarge the title to 20sp to fill the
        // space.
        if (Imageexist.equalsIgnoreCase("false")) {

            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);

        } else {
            banner.setVisibility(View.VISIBLE);
        }

        txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_electronics);
        txtproductdscrptn.setTypeface(typeface);

        productdscrptnValue = (TextView) findViewById(R.id.product_description_electronics);
        productdscrptnValue.setTypeface(typeface);

        productseller = (TextView) findViewById(R.id.product_detail_seller_electronics);
        productseller.setTypeface(typeface);

        productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_electronics);
        productsellerName.setTypeface(typeface);
        adId = (TextView) findViewById(R.id.product_detail_adId_electronics);
        adId.setTypeface(typeface);

        AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_electronics);
        AdIdValue.setTypeface(typeface);


        txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_electronics);
        txtsafetytips.setTypeface(typefaceBold);


        txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_electronics);
        txtsafetytips1.setTypeface(typeface);


        txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_electronics);
        txtsafetytips2.setTypeface(typeface);
        txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_electronics);
        txtsafetytips3.setTypeface(typeface);


        txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_electronics);
        txtmoresafetytips.setTypeface(typeface);
        sharelisting = (TextView) findViewById(R.id.txt_shareListing_electronics);
        sharelisting.setTypeface(typeface);
        //call layout Safety Tips
        rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_electronics);
        // Opens the in-app web screen on the safety tips page, built from the base URL and the
        // tips path, with its own action-bar title.
        rltvSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url
                        + AppConstant.safety_tips_url);
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);

            }
        });
        reportAd = (TextView) findViewById(R.id.productDetail_reportAd_electronics);
        reportAd.setTypeface(typeface);
        // The report screen receives only the product id from the intent, not the parsed ad id.
        reportAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(getApplicationContext(), ReportAd.class);
                i.putExtra("pid", productId);
                startActivity(i);
            }
        });
        call = (TextView) findViewById(R.id.text_call);
        call.setTypeface(typeface);

        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_electronics);

        // The three loads use the thread-pool executor, so they run in parallel instead of queuing
        // on the default serial executor. Their onPostExecute calls can arrive in any order, which
        // is why completion is tracked by counting.
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/"
                + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/" + productId).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
        new getImage(AppConstant.url + AppConstant.get_image_url + "/" + productId).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);

		/*
         * for animation
		 */
        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_electronics);
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_electronics);
        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_electronics);
        // Parallax for the image banner: on each scroll the banner is moved down by three quarters
        // of the scroll offset, e.g. scrollY 200 gives translationY 150.
        scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrl.getScrollY();
                rltvBanner.setTranslationY(scrollY * 0.75F);
            }
        });

        // Attaches the four social share buttons; the link is built at tap time from
        // productAdHeading, so it uses the loaded title.
        sharelisting();
        // Updates the connected-account indicators through the shared helper, passing this
        // activity.
        Util.setConnectedSocialAccountImage(this);

    }

    /**
     * shows the attribute layout matching the product's sub category
     **/

    public void SubCatLayoutVisibility() {
        // Fallback used only when ShowAdAttribute sees "View All Ads". Here the sub category comes
        // from the productsubcat extra, whose names use "and" (e.g. "Laptops and Computers") where
        // the subCategory list uses "&". A name that matches no branch reveals no attribute block.
        if (productSubCat.equalsIgnoreCase("Laptops and Computers")) {
            LaptopComputers();
        } else if (productSubCat.equalsIgnoreCase("Computer Peripherals")) {
            ComputerPeripheral();
        } else if (productSubCat.equalsIgnoreCase("TV and Accessories")) {
            TvAccessories();
        } else if (productSubCat.equalsIgnoreCase("Audio and Video")) {
            AudioVideo();
        } else if (productSubCat.equalsIgnoreCase("Cameras Accessories")) {
            CameraAccessories();
        } else if (productSubCat.equalsIgnoreCase("Cameras")) {
            Camera();
        } else if (productSubCat.equalsIgnoreCase("Office Equipments & Supplies")) {
            OfficeEquipment();
        } else if (productSubCat.equalsIgnoreCase("Security Camera and Accessories")) {
            SecurityCamera();
        } else if (productSubCat.equalsIgnoreCase("UPS, Inverter and Generator")) {
            UpsInverter();
        } else if (productSubCat.equalsIgnoreCase("Others Equipments")) {
            OtherEquipmentElectronics();
        } else if (productSubCat.equalsIgnoreCase("Gaming and Consoles")) {
            GammingConsole();
        }
    }


    /**
     * Only registers the click; the dialog itself is built fresh on every tap.
     */
    public void makecall() {

        rltvCall = (RelativeLayout) findViewById(R.id.button_call);
        rltvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallDialog();
            }
        });
    }

    /**
     * Confirmation before dialing: No cancels the dialog, and Yes cancels it and hands the number
     * to the dialer.
     */
    protected void CallDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_confirmation);

        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        TextView Heading = (TextView) dialog.findViewById(R.id.mobile_Call);
        Heading.setTypeface(typefaceBold);
        // The heading shows the number after a fixed +91 prefix, while the dial URI below uses the
        // stored number alone, e.g. "12345" shows "+91 12345" and dials tel:12345.
        Heading.setText("+91 " + productAdSellerMobileNumber);

        TextView NotReset = (TextView) dialog.findViewById(R.id.txt_No_Call);
        NotReset.setTypeface(typefaceBold);

        TextView YesReset = (TextView) dialog.findViewById(R.id.txt_Yes_Call);
        YesReset.setTypeface(typefaceBold);

        NotReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });

        YesReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.cancel();
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still presses call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + productAdSellerMobileNumber));
                startActivity(callIntent);

            }
        });

        dialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A screen-view hit is sent on every resume, so returning from another screen counts
        // again.
        mTracker.setScreenName("Zamroo_home");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Each button tries a direct ACTION_SEND to one app package, carrying the product link as
     * plain text, and shows the not-installed dialog when that package is absent.
     */
    public void sharelisting() {
        fbshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checked on every tap, so an app installed while this page is open is picked up
                // without reopening it.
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
            /**
             * product link share on twitter
             */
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
            /**
             * product link share on google plus
             */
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
            /**
             * product link share on whatsapp
             */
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
                    ShareAppInfo(R.drawable.share_twitter, "Twitter");

                }
            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, so the exception path is
     * the "not installed" answer.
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
     * dialog if app not install
     **/
    protected void ShareAppInfo(int imgvalue, String strheading) {
        // Same styling as the call dialog: no title bar and the same background drawable, with the
        // tapped network's icon.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shareappinfo);

        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        ImageView img = (ImageView) dialog.findViewById(R.id.img_dialogShareAppInfo);
        img.setImageResource(imgvalue);

        TextView Heading = (TextView) dialog.findViewById(R.id.txt_msg_dialogShareAppInfo);
        // For strheading "Facebook" the message reads "Facebook App Not Installed".
        Heading.setText(strheading + " App Not Installed");
        Heading.setTypeface(typeface);

        TextView ok = (TextView) dialog.findViewById(R.id.txt_ShareAppInfo_OK);
        ok.setTypeface(typefaceSemibold);

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Loads one default ad request into the page's AdView; called once, from onCreate.
     */
    private void AdsBanner() {
        AdView adView = (AdView) findViewById(R.id.addetailView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * builds the shareable product page url from the headline and ad id
     **/
    public String imageUrlshare(String str_headline, String Adid) {
        // Slug steps: whitespace becomes hyphens, then lower case, then each non-word character
        // becomes a hyphen, then each run of three hyphens becomes one. "HP Laptop & Bag" goes to
        // "HP-Laptop-&-Bag", then "hp-laptop-&-bag", then "hp-laptop---bag", then "hp-laptop-bag";
        // with Adid 42 the link ends "/hp-laptop-bag/z-42".
        String strheadline = str_headline.replaceAll("\\s", "-").toLowerCase().replaceAll("[^\\w\\s]", "-").replaceAll("\\---", "-").replace("\\--", "-");
        return AppConstant.url + "/" + strheadline + "/z-" + Adid;
    }


    /**
     * Loads the product's image list and turns it into pager URLs. It stores the response in the
     * activity-level json field, while the other two loads keep their own response objects.
     */
    public class getImage extends AsyncTask<String, String, String> {
        String jsonurl;

        public getImage(String url) {
            this.jsonurl = url;
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // Getting JSON from URL

                JSONParser jParser = new JSONParser();
                // A failed fetch is only logged. This task is the only writer of the activity json
                // field, so the field stays null and the lookup below throws, is caught, and
                // leaves the URL list empty.
                json = jParser.getJSONFromUrl(this.jsonurl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                // Getting Array of all Images
                images = json.getJSONArray("images");
                // One URL per image, built from the listing's category, its sub category and the
                // file name. If an element fails midway, the URLs added before it are kept.
                for (int i = 0; i < images.length(); i++) {
                    String imageName = (images.getJSONObject(i)).optString("image");
                    String bindUrl = Util.imageUrl(pCategory, pSubcategory, imageName);
                    Arrayimgeurl.add(bindUrl);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value is unused; onPostExecute works from the list filled above.
            return null;

        }

        @Override
        protected void onPostExecute(String args) {
            super.onPostExecute(args);
            bar.setVisibility(View.GONE);
            // Runs on the main thread after doInBackground has returned, so the adapter sees every
            // URL collected.
            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailElectonicsComputers.this, Arrayimgeurl);

            mViewPager.setAdapter(mCustomPagerAdapter);
            CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
            mIndicator.setRadius(7);
            mIndicator.setFillColor(Color.parseColor("#223144"));
            // The circle indicator follows the pager's pages, one dot per image.
            mIndicator.setViewPager(mViewPager);

            // All three onPostExecute methods run on the main thread, so the increments happen one
            // at a time and whichever load finishes third sees counter 3.
            synchronized (this) {
                counter++;

                if (counter == 3) {
                    bar.setVisibility(View.GONE);
                }
            }
        }
    }

    // For product detail

    public class ShowDetailAd extends AsyncTask<String, String, String> {
        String jsonurl;
        /**
         * Local response object that shadows the activity's json field, so this task does not
         * touch getImage's parse.
         */
        JSONObject json;

        public ShowDetailAd(String url) {
            this.jsonurl = url;
        }

        @Override
        protected String doInBackground(String... arg0) {
            try {
                // Getting JSON from URL
                JSONParser jParser = new JSONParser();
                // A failed fetch is only logged; the parse below then throws, is caught, and
                // leaves every product field at its empty-string default.
                json = jParser.getJSONFromUrl(this.jsonurl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                product_data = json.getJSONArray("product_data");

                // Only the first product row is read; an empty array throws here and no field is
                // set.
                JSONObject c = product_data.getJSONObject(0);

                productAdHeading = (c.optString("product_name"));
                productAdDescription = (c.optString("product_description"));
                productAdPrice = (c.optString("price"));
                productAdPriceSelect = (c.optString("price_cat"));
                productAdPostTiming = (c.optString("date_modified"));
                productAdCity = (c.optString("city"));
                productAdId = (c.optString("product_id"));
                // These getString calls throw on a missing key, and the catch then skips every
                // assignment after the one that threw. So a row without profile_image also leaves
                // the seller name, mobile, category, email and sub category empty, while the
                // optString lines above default to an empty string.
                profile_image = c.getString("profile_image");
                user_name = c.getString("first_name");
                sellerId = c.getString(AppConstant.userId);
                user_mobile = c.getString(AppConstant.mobile_no);
                user_email = c.getString(AppConstant.user_email);

                // Seller name and number are read again with optString for the display and call
                // fields, separately from user_name and user_mobile.
                productAdSellerName = (c.optString("first_name"));
                productAdSellerMobileNumber = (c.optString("mobile_no"));
                productAdCategoryName = (c.optString("category_name"));
                SellerEmail = (c.optString("user_email"));
                productAdSubCategoryName = (c.optString("sub_cat_name"));

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String args) {
            super.onPostExecute(args);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AppConstant.product_id, productAdId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Seller name appears under the profile picture; it is empty if the parse failed.
            userName.setText(user_name);
            userName.setTypeface(typefaceSemibold);

            // Starts the static map fetch for the city; an empty city, as after a failed parse,
            // skips it.
            showLocationNameOnMap(productAdCity, ProductDetailElectonicsComputers.this);


            // Profile picture is loaded from the profile image base URL plus the stored file name.
            // The default profile drawable shows while loading and on failure.
            Picasso.with(ProductDetailElectonicsComputers.this).
                    load(AppConstant.profile_images + profile_image).
                    placeholder(getResources().getDrawable(R.drawable.profile_image)).
                    error(getResources().getDrawable(R.drawable.profile_image)).into(user_image_view);
            // Starts the chained server calls: the seller's ranking first, then, from its
            // callback, the viewer's wishlist check.
            getUserRanking();

            productHeadlineValue.setText(productAdHeading);
            // Html.fromHtml turns stored markup into plain text. A description over one line gets
            // the "Read more..." collapse after 3 lines.
            if (productAdDescription != null) {
                productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
                if (productdscrptnValue.getLineCount() > 1) {
                    Util.makeTextViewResizable(productdscrptnValue, 3, "Read more...", true);
                }
            }
            locationValue.setText(productAdCity);
            productsellerName.setText(productAdSellerName);
            // Post time is shown as a relative age from DateConversion, which returns null for an
            // unparseable date.
            posttimeValue.setText(DateConversion(productAdPostTiming));
            // Price is formatted by priceConversion, e.g. "45000" shows as "₹ 45,000".
            priceValue.setText(priceConversion(productAdPrice));
            // price_cat picks the label: "6" gives "(fixed price)", "2" gives "(Negotiable)", and
            // "3" hides the label and replaces the formatted price with "Pls Call". Any other
            // value leaves the label as laid out.
            if (productAdPriceSelect.equalsIgnoreCase("6")) {

                priceSlct.setText("(fixed price)");
            } else if (productAdPriceSelect.equalsIgnoreCase("2")) {
                priceSlct.setText("(Negotiable)");
            } else if (productAdPriceSelect.equalsIgnoreCase("3")) {
                priceSlct.setVisibility(View.GONE);
                priceValue.setText("Pls Call");
            }
            AdIdValue.setText(productAdId);
            // Counts this load toward the three needed to hide the spinner.
            synchronized (this) {
                counter++;

                if (counter == 3) {
                    bar.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * loads a static map image centred on the product's city
     *
     * @param city
     * @param context
     * @throws SecurityException
     */

    private void showLocationNameOnMap(String city, Context context) throws SecurityException {
        // A null or empty city skips both the request and the progress dialog.
        if (city != null && !city.isEmpty()) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // The request asks for half the display width by 180 at scale 2, so a 1080-pixel-wide
            // display asks for 540x180 and receives a 1080x360 bitmap.
            int width = display.getWidth() / 2;
            int height = 180;
            // The city is URI-encoded, e.g. "New Delhi" becomes "New%20Delhi", and the map is
            // centred on it at zoom 14, with the key read from resources.
            String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(city) + "&zoom=14&size=" + width + "x" + height + "&scale=2&key=" + context.getString(R.string.map_api_key);

            // A Loading dialog covers the page until the bitmap task's onPostExecute dismisses it,
            // whether or not the fetch worked.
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
                        // Plain HTTP GET of the image bytes, decoded straight from the response
                        // stream; any failure leaves bmp null.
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
                    // A null bitmap keeps whatever the map ImageView already showed.
                    if (bmp != null) {
                        mapImage.setImageBitmap(bmp);
                    }
                }
            };
            // execute uses the serial executor, unlike the three page loads.
            setImageFromUrl.execute();
        }
    }

    // for Attribute
	public class ShowAdAttribute extends AsyncTask<String, String, String> {
		String jsonurl;
		/**
		 * Own response object, separate from the activity's json field.
		 */
		JSONObject json;

		public ShowAdAttribute(String url) {
			this.jsonurl = url;
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				// Getting JSON from URL
				JSONParser jParser = new JSONParser();
				json = jParser.getJSONFromUrl(this.jsonurl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// Stores the attributes object in the activity field c, which the edit bar later
				// passes on. If the fetch failed, this line throws and every atr field keeps its
				// empty default rather than "Not mentioned", so the helpers hide no row.
				c = json.getJSONObject("product_data_attributes");
				// Each known key copies its value, or sets the placeholder "Not mentioned" when
				// the key is absent. A key present with an empty value gives an empty but visible
				// row.
				if (c.has("Condition")) {
					atrCondition = (c.optString("Condition"));
				} else {
					atrCondition = "Not mentioned";
				}
				if (c.has("Brand")) {
					atrBrand = (c.optString("Brand"));
				} else {
					atrBrand = "Not mentioned";
				}
				if (c.has("Type")) {
					atrType = (c.optString("Type"));
				} else {
					atrType = "Not mentioned";
				}
				if (c.has("Product Type")) {
					atrProductType = (c.optString("Product Type"));
				} else {
					atrProductType = "Not mentioned";
				}

				if (c.has("Size")) {
					atrSize = (c.optString("Size"));
				} else {
					atrSize = "Not mentioned";
				}
				if (c.has("RAM")) {
					atrRAM = (c.optString("RAM"));
				} else {
					atrRAM = "Not mentioned";
				}

				if (c.has("Hard Disk")) {
					atrHardDisk = (c.optString("Hard Disk"));
				} else {
					atrHardDisk = "Not mentioned";
				}
				// getString is safe from a missing key here because has() was checked first; it
				// turns non-string values into text.
				if (c.has("Processor")) {
					atrProcessor = (c.getString("Processor"));
				} else {
					atrProcessor = "Not mentioned";
				}
				if (c.has("Make")) {
					atrMake = (c.getString("Make"));
				} else {
					atrMake = "Not mentioned";
				}

				if (c.has("Mega Pixel")) {
					atrMegapixel = (c.getString("Mega Pixel"));
				} else {
					atrMegapixel = "Not mentioned";
				}

				if (c.has("Seller Type")) {
					atrSellerType = (c.getString("Seller Type"));
				} else {
					atrSellerType = "Not mentioned";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}

        @Override
        protected void onPostExecute(String args) {
            super.onPostExecute(args);
            // Runs after the attributes are parsed, so the block methods read final atr values.
            // The names here use "&", as the subCategory extra does. "View All Ads" falls back to
            // the productsubcat extra, and an unmatched name shows no attribute block.
            if (Sbctgry.equalsIgnoreCase("Laptops & Computers")) {
                LaptopComputers();
            } else if (Sbctgry.equalsIgnoreCase("Computer Peripherals")) {
                ComputerPeripheral();
            } else if (Sbctgry.equalsIgnoreCase("Tv & Accessories")) {
                TvAccessories();
            } else if (Sbctgry.equalsIgnoreCase("Audio & Video")) {
                AudioVideo();
            } else if (Sbctgry.equalsIgnoreCase("Camera Accessories")) {
                CameraAccessories();
            } else if (Sbctgry.equalsIgnoreCase("Camera")) {
                Camera();
            } else if (Sbctgry.equalsIgnoreCase("Office Equipments & Supplies")) {
                OfficeEquipment();
            } else if (Sbctgry.equalsIgnoreCase("Security Camera and Accessories")) {
                SecurityCamera();
            } else if (Sbctgry.equalsIgnoreCase("UPS, Inverter & Generator")) {
                UpsInverter();
            } else if (Sbctgry.equalsIgnoreCase("Others Equipments")) {
                OtherEquipmentElectronics();
            } else if (Sbctgry.equalsIgnoreCase("Gaming & Consoles")) {
                GammingConsole();
            } else if (Sbctgry.equalsIgnoreCase("View All Ads")) {
                SubCatLayoutVisibility();
            }

            // Counts this load toward the three needed to hide the spinner, whichever order the
            // loads finish in.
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
        // Single dispatcher for the views that onCreate registered with this activity as their
        // click listener.
        switch (v.getId()) {
            case R.id.add_to_wish_list:
                // The label and heart icon flip at once, and the add or remove request is sent
                // without waiting for a reply; the local flag drives the next tap.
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
            case R.id.imgpre_productDetail_electronics:
                // The back arrow simply finishes the activity; no state is saved.
                finish();
                break;

            // Tapping the like count sends a like request, and the new count comes back from the
            // server.
            case R.id.likes_count:
                addProductToLike();
                break;

            // Opens the seller's profile with the id, name and image file name taken from the
            // detail response.
            case R.id.profile_image:
                Intent intent = new Intent(ProductDetailElectonicsComputers.this, UserDetailsActivity.class);
                intent.putExtra(AppConstant.userId, sellerId);
                intent.putExtra(AppConstant.name, user_name);
                intent.putExtra(AppConstant.seller_image_url,profile_image);
                startActivity(intent);
                break;
            case R.id.rate_seller:
                showRatingBarAlert();
                break;

            // System share sheet carrying the same slug link that the social buttons send.
            case R.id.share_image_ElectronicsComputer:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                i.putExtra(Intent.EXTRA_SUBJECT, "share product link");
                String sAux = imageUrlshare(productAdHeading, productId);
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "Share link!"));
                break;
            // Opens the likes list with productAdId, the id echoed by the detail response, and the
            // seller id.
            case R.id.thumbs_up_rltv:
                Intent like_intent = new Intent(this, ProductLikesListActivity.class);
                like_intent.putExtra(AppConstant.product_id, productAdId);
                like_intent.putExtra(AppConstant.userId, sellerId);
                startActivity(like_intent);
                break;
            default:
                break;
        }

    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative age. Both the timestamp and the
     * current time are read in the device's default time zone, and the current time is formatted
     * and reparsed so neither has milliseconds.
     */
    public String DateConversion(String datetime) {
        String timeduration = null;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = sdf.format(c.getTime());
        Date date1 = null, date2 = null;
        // A null or unparseable timestamp leaves date1 null, and the method returns null.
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
            long diff = date2.getTime() - date1.getTime();

            // Units are truncated step by step, with a month as 30 days and a year as 12 such
            // months, i.e. 360 days.
            long diffMin = diff / (60 * 1000);
            long diffHour = diffMin / 60;
            long diffDay = diffHour / 24;
            long diffMonth = diffDay / 30;
            long diffYear = diffMonth / 12;


            // Checks run from the smallest unit to the largest, and a later match overwrites an
            // earlier one. For 185 minutes: diffMin 185 fails the first two checks, diffHour 3
            // gives "3 hour ago", and diffDay 0 matches nothing more. 45 days gives diffMonth 1,
            // so "1 Month ago". A future timestamp gives a negative diff and "just now".
            if (diffMin < 10) {
                timeduration = "just now";
            }
            if ((diffMin < 60) & (diffMin >= 10)) {
                timeduration = diffMin + " min ago";
            }
            if ((diffHour < 24) & (diffHour >= 1)) {
                timeduration = diffHour + " hour ago";
            }
            if ((diffDay < 30) & (diffDay >= 1)) {
                timeduration = diffDay + " day ago";
            }
            if ((diffMonth < 12) & (diffMonth >= 1)) {
                timeduration = diffMonth + " Month ago";

            }
            // The year check comes last, so 400 days (diffMonth 13, diffYear 1) shows "1 Year
            // ago".
            if ((diffYear >= 1)) {
                timeduration = diffYear + " Year ago";
            }


        }
        return timeduration;
    }

    /**
     * Formats a whole-number price with the rupee sign by digit count; a null price gives an empty
     * string.
     */
    public String priceConversion(final String price) {
        String finalprice = "", s = "";
        if (price != null) {
            // Whitespace is removed first, so "45 000" counts as five digits.
            s = price.replaceAll("\\s", "");

            // 4 and 5 digits get a thousands comma: "4500" gives "₹ 4,500", and "45000" gives "₹
            // 45,000".
            if (s.length() == 4) {
                finalprice = "\u20B9 " + s.charAt(0) + "," + s.substring(1, 4);
            } else if (s.length() == 5) {
                finalprice = "\u20B9 " + s.substring(0, 2) + "," + s.substring(2, 5);
            } else if (s.length() == 6) {
                // 6 and 7 digits become lakhs with one truncated decimal: "450000" gives "₹ 4.5
                // Lacs", and "4599999" gives "₹ 45.9 Lacs".
                finalprice = "\u20B9 " + s.charAt(0) + "." + s.charAt(1) + " Lacs";
            } else if (s.length() == 7) {
                finalprice = "\u20B9 " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Lacs";
            } else if (s.length() == 8) {
                // 8 and 9 digits become crores the same way: "45000000" gives "₹ 4.5 Crore", and
                // "125000000" gives "₹ 12.5 Crore".
                finalprice = "\u20B9 " + s.charAt(0) + "." + s.charAt(1) + " Crore";
            } else if (s.length() == 9) {
                finalprice = "\u20B9 " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Crore";
            } else {
                // Any other length, including 1 to 3 digits and 10 or more, is shown unchanged
                // after the symbol, e.g. "999" gives "₹ 999".
                finalprice = "\u20B9 " + s;
            }
        }
        return finalprice;
    }

    //Call Condition for Laptop & Computers
    public void LaptopComputers() {
        // Each block method reveals its container, fills the value views from the atr fields in
        // the semibold face, then calls its row-hiding helper. They are reached only from
        // ShowAdAttribute's onPostExecute, directly or through SubCatLayoutVisibility, so the
        // values are final.
        layoutLaptopComputers = (LinearLayout) findViewById(R.id.layout_laptopComputers);
        layoutLaptopComputers.setVisibility(View.VISIBLE);

        productTypeLaptopComputers = (TextView) findViewById(R.id.productType_LaptopComputers);
        productTypeLaptopComputers.setTypeface(typefaceSemibold);
        productTypeLaptopComputers.setText(atrType);

        brandLaptopComputers = (TextView) findViewById(R.id.brand_LaptopComputers);
        brandLaptopComputers.setTypeface(typefaceSemibold);
        brandLaptopComputers.setText(atrBrand);

        screensizeLaptopComputers = (TextView) findViewById(R.id.screensize_LaptopComputers);
        screensizeLaptopComputers.setTypeface(typefaceSemibold);
        screensizeLaptopComputers.setText(atrSize);

        ramLaptopComputers = (TextView) findViewById(R.id.ram_LaptopComputers);
        ramLaptopComputers.setTypeface(typefaceSemibold);
        ramLaptopComputers.setText(atrRAM);

        processorLaptopComputers = (TextView) findViewById(R.id.processor_LaptopComputers);
        processorLaptopComputers.setTypeface(typefaceSemibold);
        processorLaptopComputers.setText(atrProcessor);

        harddiskLaptopComputers = (TextView) findViewById(R.id.hardDisk_LaptopComputers);
        harddiskLaptopComputers.setTypeface(typefaceSemibold);
        harddiskLaptopComputers.setText(atrHardDisk);

        sellertypeLaptopComputers = (TextView) findViewById(R.id.sellerType_LaptopComputers);
        sellertypeLaptopComputers.setTypeface(typefaceSemibold);
        sellertypeLaptopComputers.setText(atrSellerType);

        conditionLaptopComputers = (TextView) findViewById(R.id.condition_LaptopComputers);
        conditionLaptopComputers.setTypeface(typefaceSemibold);
        conditionLaptopComputers.setText(atrCondition);

        // Hiding runs after the values are set, and only tests the atr fields, not the views.
        rltvlaptopcomputerId();
    }

    //Computer Peripheral
    public void ComputerPeripheral() {
        // The peripheral block shows only type, condition and seller type.
        layoutComputerPeripheral = (LinearLayout) findViewById(R.id.layout_computerPeripheral);
        layoutComputerPeripheral.setVisibility(View.VISIBLE);

        TypeComputerPeripheral = (TextView) findViewById(R.id.Type_computerPeripheral);
        TypeComputerPeripheral.setTypeface(typefaceSemibold);
        TypeComputerPeripheral.setText(atrType);

        conditionComputerPeripheral = (TextView) findViewById(R.id.condition_computerPeripheral);
        conditionComputerPeripheral.setTypeface(typefaceSemibold);
        conditionComputerPeripheral.setText(atrCondition);

        sellerTypeComputerPeripheral = (TextView) findViewById(R.id.sellerType_computerPeripheral);
        sellerTypeComputerPeripheral.setTypeface(typefaceSemibold);
        sellerTypeComputerPeripheral.setText(atrSellerType);

        rltvlaptopcomputerperipheralId();
    }

    //Tv Accessories
    public void TvAccessories() {
        // The TV block adds brand and screen size, the latter from the Size attribute, to type,
        // condition and seller type.
        layouttvAccessories = (LinearLayout) findViewById(R.id.layout_TvAccessories);
        layouttvAccessories.setVisibility(View.VISIBLE);

        TypeTvAccessories = (TextView) findViewById(R.id.Type_TvAccessories);
        TypeTvAccessories.setTypeface(typefaceSemibold);
        TypeTvAccessories.setText(atrType);

        brandTvAccessories = (TextView) findViewById(R.id.brand_TvAccessories);
        brandTvAccessories.setTypeface(typefaceSemibold);
        brandTvAccessories.setText(atrBrand);

        screensizeTvAccessories = (TextView) findViewById(R.id.screensize_TvAccessories);
        screensizeTvAccessories.setTypeface(typefaceSemibold);
        screensizeTvAccessories.setText(atrSize);

        conditionTvAccessories = (TextView) findViewById(R.id.condition_TvAccessories);
        conditionTvAccessories.setTypeface(typefaceSemibold);
        conditionTvAccessories.setText(atrCondition);

        sellerTypeTvAccessories = (TextView) findViewById(R.id.sellerType_TvAccessories);
        sellerTypeTvAccessories.setTypeface(typefaceSemibold);
        sellerTypeTvAccessories.setText(atrSellerType);

        rltvtvAssessoriesId();
    }

    //AudioVideo
    public void AudioVideo() {
        // The audio-video block shows type, condition and seller type.
        layoutAudioVideo = (LinearLayout) findViewById(R.id.layout_AudioVideo);
        layoutAudioVideo.setVisibility(View.VISIBLE);

        TypeAudioVideo = (TextView) findViewById(R.id.Type_AudioVideo);
        TypeAudioVideo.setTypeface(typefaceSemibold);
        TypeAudioVideo.setText(atrType);

        conditionAudioVideo = (TextView) findViewById(R.id.condition_AudioVideo);
        conditionAudioVideo.setTypeface(typefaceSemibold);
        conditionAudioVideo.setText(atrCondition);

        sellerTypeAudioVideo = (TextView) findViewById(R.id.sellerType_AudioVideo);
        sellerTypeAudioVideo.setTypeface(typefaceSemibold);
        sellerTypeAudioVideo.setText(atrSellerType);

        rltvAudioVideoId();
    }

    //Camera Accessories
    public void CameraAccessories() {

        // The camera accessories block shows type, condition and seller type.
        layoutCameraAccessories = (LinearLayout) findViewById(R.id.layout_CameraAccessories);
        layoutCameraAccessories.setVisibility(View.VISIBLE);

        TypeCameraAccessories = (TextView) findViewById(R.id.Type_CameraAccessories);
        TypeCameraAccessories.setTypeface(typefaceSemibold);
        TypeCameraAccessories.setText(atrType);

        conditionCameraAccessories = (TextView) findViewById(R.id.condition_CameraAccessories);
        conditionCameraAccessories.setTypeface(typefaceSemibold);
        conditionCameraAccessories.setText(atrCondition);

        sellerTypeCameraAccessories = (TextView) findViewById(R.id.sellerType_CameraAccessories);
        sellerTypeCameraAccessories.setTypeface(typefaceSemibold);
        sellerTypeCameraAccessories.setText(atrSellerType);

        rltvcameraassessoreisId();
    }

    //Camera
    public void Camera() {

        // The camera block is the only one that shows make and megapixel.
        layoutCamera = (LinearLayout) findViewById(R.id.layout_Camera);
        layoutCamera.setVisibility(View.VISIBLE);

        MakeCamera = (TextView) findViewById(R.id.Make_Camera);
        MakeCamera.setTypeface(typefaceSemibold);
        MakeCamera.setText(atrMake);

        TypeCamera = (TextView) findViewById(R.id.Type_Camera);
        TypeCamera.setTypeface(typefaceSemibold);
        TypeCamera.setText(atrType);

        megaPixelCamera = (TextView) findViewById(R.id.MegaPixel_Camera);
        megaPixelCamera.setTypeface(typefaceSemibold);
        megaPixelCamera.setText(atrMegapixel);

        conditionCamera = (TextView) findViewById(R.id.condition_Camera);
        conditionCamera.setTypeface(typefaceSemibold);
        conditionCamera.setText(atrCondition);

        sellerTypeCamera = (TextView) findViewById(R.id.sellerType_Camera);
        sellerTypeCamera.setTypeface(typefaceSemibold);
        sellerTypeCamera.setText(atrSellerType);

        rltvcameraId();
    }

    //Office Equipment
    public void OfficeEquipment() {
        // The office equipment block shows only condition and seller type, as do the UPS, security
        // camera and other equipment blocks below.
        layoutOfficeEquipment = (LinearLayout) findViewById(R.id.layout_OfficeEquipment);
        layoutOfficeEquipment.setVisibility(View.VISIBLE);

        conditionOfficeEquipment = (TextView) findViewById(R.id.conditionOfficeEquipment);
        conditionOfficeEquipment.setTypeface(typefaceSemibold);
        conditionOfficeEquipment.setText(atrCondition);

        sellerTypeOfficeEquipment = (TextView) findViewById(R.id.sellerTypeOfficeEquipment);
        sellerTypeOfficeEquipment.setTypeface(typefaceSemibold);
        sellerTypeOfficeEquipment.setText(atrSellerType);

        rltvofficeeqpmentId();
    }

    //SecurityCamera
    public void SecurityCamera() {
        layoutSecurityCamera = (LinearLayout) findViewById(R.id.layout_securityCamera);
        layoutSecurityCamera.setVisibility(View.VISIBLE);

        conditionSecurityCamera = (TextView) findViewById(R.id.condition_securityCamera);
        conditionSecurityCamera.setTypeface(typefaceSemibold);
        conditionSecurityCamera.setText(atrCondition);

        sellerTypeSecurityCamera = (TextView) findViewById(R.id.sellerType_securityCamera);
        sellerTypeSecurityCamera.setTypeface(typefaceSemibold);
        sellerTypeSecurityCamera.setText(atrSellerType);

        rltvSecurityCameraId();
    }

    //Ups Inverter
    public void UpsInverter() {
        layoutUpsInverter = (LinearLayout) findViewById(R.id.layout_UpsInverter);
        layoutUpsInverter.setVisibility(View.VISIBLE);

        conditionUpsInverter = (TextView) findViewById(R.id.condition_UpsInverter);
        conditionUpsInverter.setTypeface(typefaceSemibold);
        conditionUpsInverter.setText(atrCondition);

        sellerTypeUpsInverter = (TextView) findViewById(R.id.sellerType_UpsInverter);
        sellerTypeUpsInverter.setTypeface(typefaceSemibold);
        sellerTypeUpsInverter.setText(atrSellerType);

        rltvupsinverterId();
    }

    //Other Equipment
    public void OtherEquipmentElectronics() {
        layoutOtherEquipmentElectronics = (LinearLayout) findViewById(R.id.layout_OtherEquipment_Electronics);
        layoutOtherEquipmentElectronics.setVisibility(View.VISIBLE);

        conditionOtherEquipmentElectronics = (TextView) findViewById(R.id.condition_OtherEquipment_Electronics);
        conditionOtherEquipmentElectronics.setTypeface(typefaceSemibold);
        conditionOtherEquipmentElectronics.setText(atrCondition);

        sellerTypeOtherEquipmentElectronics = (TextView) findViewById(R.id.sellerType_OtherEquipment_Electronics);
        sellerTypeOtherEquipmentElectronics.setTypeface(typefaceSemibold);
        sellerTypeOtherEquipmentElectronics.setText(atrSellerType);

        rltvotherEquipmentId();
    }

    //Gamming And Console
    public void GammingConsole() {
        // The gaming block shows both the Type and the Product Type attributes in separate rows.
        layoutGammingConsole = (LinearLayout) findViewById(R.id.layout_GammingConsole);
        layoutGammingConsole.setVisibility(View.VISIBLE);

        TypeGammingConsole = (TextView) findViewById(R.id.Type_GammingConsole);
        TypeGammingConsole.setTypeface(typefaceSemibold);
        TypeGammingConsole.setText(atrType);

        conditionGammingConsole = (TextView) findViewById(R.id.condition_GammingConsole);
        conditionGammingConsole.setTypeface(typefaceSemibold);
        conditionGammingConsole.setText(atrCondition);

        ProductTypeGammingConsole = (TextView) findViewById(R.id.ProductType_GammingConsole);
        ProductTypeGammingConsole.setTypeface(typefaceSemibold);
        ProductTypeGammingConsole.setText(atrProductType);

        sellerTypeGammingConsole = (TextView) findViewById(R.id.sellerType_GammingConsole);
        sellerTypeGammingConsole.setTypeface(typefaceSemibold);
        sellerTypeGammingConsole.setText(atrSellerType);

        rltvgamminConsoleId();
    }

    /**
     * check the visibility of attribute
     */
    public void rltvlaptopcomputerperipheralId() {
        // Hides each peripheral row whose value equals the placeholder, ignoring case. Nothing
        // here sets VISIBLE, so rows with a real value keep their laid-out visibility.
        typelayout = (LinearLayout) findViewById(R.id.rltvcomputerPeripheral_type);
        sellerlayout = (LinearLayout) findViewById(R.id.rltvcomputerPeripheral_seller);
        conditionlayout = (LinearLayout) findViewById(R.id.rltvcomputerPeripheral_condition);

        if (atrType.equalsIgnoreCase("Not mentioned")) {
            typelayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellerlayout.setVisibility(View.GONE);
        }
        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            conditionlayout.setVisibility(View.GONE);
        }
        txttype = (TextView) findViewById(R.id.text_TypecomputerPeripheral);
        txttype.setTypeface(typefaceSemibold);

        txtseller = (TextView) findViewById(R.id.text_sellerTypecomputerPeripheral);
        txtseller.setTypeface(typefaceSemibold);

        txtcondition = (TextView) findViewById(R.id.text_conditioncomputerPeripheral);
        txtcondition.setTypeface(typefaceSemibold);


    }

    /**
     * Laptop rows for brand, screen size, product type, processor, RAM, hard disk, seller type and
     * condition are each hidden when their attribute is the placeholder; label fonts are set
     * afterwards.
     */
    public void rltvlaptopcomputerId() {

        productTypelayout = (LinearLayout) findViewById(R.id.rltvlaptopComputers_productType);
        brandlayout = (LinearLayout) findViewById(R.id.rltvlaptopComputers_brand);
        screenlayout = (LinearLayout) findViewById(R.id.rltvlaptopComputers_screensize);
        processorlayout = (LinearLayout) findViewById(R.id.rltvlaptopComputers_processor);
        ramlayout = (LinearLayout) findViewById(R.id.rltvlaptopComputers_ram);
        harddisklayout = (LinearLayout) findViewById(R.id.rltvlaptopComputers_harddisk);
        sellerlayout = (LinearLayout) findViewById(R.id.rltvlaptopComputers_seller);
        conditionlayout = (LinearLayout) findViewById(R.id.rltvlaptopComputers_condition);


        if (atrBrand.equalsIgnoreCase("Not mentioned")) {
            brandlayout.setVisibility(View.GONE);
        }
        if (atrSize.equalsIgnoreCase("Not mentioned")) {
            screenlayout.setVisibility(View.GONE);
        }
        if (atrProductType.equalsIgnoreCase("Not mentioned")) {
            productTypelayout.setVisibility(View.GONE);
        }
        if (atrProcessor.equalsIgnoreCase("Not mentioned")) {
            processorlayout.setVisibility(View.GONE);
        }
        if (atrRAM.equalsIgnoreCase("Not mentioned")) {
            ramlayout.setVisibility(View.GONE);
        }
        if (atrHardDisk.equalsIgnoreCase("Not mentioned")) {
            harddisklayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellerlayout.setVisibility(View.GONE);
        }
        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            conditionlayout.setVisibility(View.GONE);
        }

        txtsize = (TextView) findViewById(R.id.text_screensize_LaptopComputers);
        txtsize.setTypeface(typefaceSemibold);

        txtproductType = (TextView) findViewById(R.id.text_productType_LaptopComputers);
        txtproductType.setTypeface(typefaceSemibold);

        txtbrand = (TextView) findViewById(R.id.text_brand_LaptopComputers);
        txtbrand.setTypeface(typefaceSemibold);

        txtram = (TextView) findViewById(R.id.text_ram_LaptopComputers);
        txtram.setTypeface(typefaceSemibold);

        txtprocessor = (TextView) findViewById(R.id.text_processor_LaptopComputers);
        txtprocessor.setTypeface(typefaceSemibold);

        txtharddisk = (TextView) findViewById(R.id.text_hardDisk_LaptopComputers);
        txtharddisk.setTypeface(typefaceSemibold);

        txtseller = (TextView) findViewById(R.id.text_sellerType_LaptopComputers);
        txtseller.setTypeface(typefaceSemibold);

        txtcondition = (TextView) findViewById(R.id.Text_condition_LaptopComputers);
        txtcondition.setTypeface(typefaceSemibold);

    }

    /**
     * here do the analysis that attribute is not mentiones set layout to gone
     */
    public void rltvtvAssessoriesId() {

        // Same placeholder test for the five TV rows, followed by the label fonts.
        typelayout = (LinearLayout) findViewById(R.id.rltvTvAccessories_type);
        brandlayout = (LinearLayout) findViewById(R.id.rltvTvAccessories_brand);
        screenlayout = (LinearLayout) findViewById(R.id.rltvTvAccessories_screen);
        sellerlayout = (LinearLayout) findViewById(R.id.rltvTvAccessories_seller);
        conditionlayout = (LinearLayout) findViewById(R.id.rltvTvAccessories_condition);

        if (atrSize.equalsIgnoreCase("Not mentioned")) {
            screenlayout.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            typelayout.setVisibility(View.GONE);
        }
        if (atrBrand.equalsIgnoreCase("Not mentioned")) {
            brandlayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellerlayout.setVisibility(View.GONE);
        }

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            conditionlayout.setVisibility(View.GONE);
        }


        txtsize = (TextView) findViewById(R.id.text_screensize_TvAccessories);
        txtsize.setTypeface(typefaceSemibold);

        txttype = (TextView) findViewById(R.id.text_TypeTvAccessories);
        txttype.setTypeface(typefaceSemibold);

        txtbrand = (TextView) findViewById(R.id.text_brandTvAccessories);
        txtbrand.setTypeface(typefaceSemibold);


        txtseller = (TextView) findViewById(R.id.text_sellerType_TvAccessories);
        txtseller.setTypeface(typefaceSemibold);

        txtcondition = (TextView) findViewById(R.id.text_condition_TvAccessories);
        txtcondition.setTypeface(typefaceSemibold);

    }

    /**
     * here do the analysis that attribute is not mentiones set layout to gone
     */
    public void rltvcameraId() {
        // Camera rows, including make and megapixel, hidden by the same placeholder test.
        typelayout = (LinearLayout) findViewById(R.id.rltvCameras_type);
        makelayout = (LinearLayout) findViewById(R.id.rltvCameras_make);
        megapixellayout = (LinearLayout) findViewById(R.id.rltvCameras_megapixel);
        sellerlayout = (LinearLayout) findViewById(R.id.rltvCameras_seller);
        conditionlayout = (LinearLayout) findViewById(R.id.rltvCameras_condition);

        if (atrMake.equalsIgnoreCase("Not mentioned")) {
            makelayout.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            typelayout.setVisibility(View.GONE);
        }
        if (atrMegapixel.equalsIgnoreCase("Not mentioned")) {
            megapixellayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellerlayout.setVisibility(View.GONE);
        }
        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            conditionlayout.setVisibility(View.GONE);
        }

        txtmake = (TextView) findViewById(R.id.text_Make_Camera);
        txtmake.setTypeface(typefaceSemibold);

        txttype = (TextView) findViewById(R.id.text_Type_Camera);
        txttype.setTypeface(typefaceSemibold);

        txtmegapixel = (TextView) findViewById(R.id.text_MegaPixel_Camera);
        txtmegapixel.setTypeface(typefaceSemibold);

        txtseller = (TextView) findViewById(R.id.text_sellerType_Camera);
        txtseller.setTypeface(typefaceSemibold);

        txtcondition = (TextView) findViewById(R.id.text_condition_Camera);
        txtcondition.setTypeface(typefaceSemibold);

    }

    /**
     * here do the analysis that attribute is not mentiones set layout to gone
     */
    public void rltvofficeeqpmentId() {

        // Only the seller and condition rows can be hidden in this block.
        sellerlayout = (LinearLayout) findViewById(R.id.rltvOfficeEquipment_seller);
        conditionlayout = (LinearLayout) findViewById(R.id.rltvOfficeEquipment_condition);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellerlayout.setVisibility(View.GONE);
        }
        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            conditionlayout.setVisibility(View.GONE);
        }
        txtseller = (TextView) findViewById(R.id.text_sellerTypeOfficeEquipment);
        txtseller.setTypeface(typefaceSemibold);

        txtcondition = (TextView) findViewById(R.id.conditionOfficeEquipment);
        txtcondition.setTypeface(typefaceSemibold);

    }

    /**
     * here do the analysis that attribute is not mentiones set layout to gone
     */
    public void rltvcameraassessoreisId() {

        // Camera accessory rows for type, seller and condition, hidden by the same placeholder
        // test.
        sellerlayout = (LinearLayout) findViewById(R.id.rltvCameraAccessories_seller);
        conditionlayout = (LinearLayout) findViewById(R.id.rltvCameraAccessories_condition);
        typelayout = (LinearLayout) findViewById(R.id.rltvCameraAccessories_type);

        if (atrType.equalsIgnoreCase("Not mentioned")) {
            typelayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellerlayout.setVisibility(View.GONE);
        }
        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            conditionlayout.setVisibility(View.GONE);
        }

        txttype = (TextView) findViewById(R.id.text_Type_CameraAccessories);
        txttype.setTypeface(typefaceSemibold);

        txtseller = (TextView) findViewById(R.id.text_sellerType_CameraAccessories);
        txtseller.setTypeface(typefaceSemibold);

        txtcondition = (TextView) findViewById(R.id.text_condition_CameraAccessories);
        txtcondition.setTypeface(typefaceSemibold);


    }

    /**
     * here do the analysis that attribute is not mentiones set layout to gone
     */
    public void rltvupsinverterId() {
        // The UPS block can hide only its seller and condition rows.
        sellerlayout = (LinearLayout) findViewById(R.id.rltvUpsInverter_seller);
        conditionlayout = (LinearLayout) findViewById(R.id.rltvUpsInverter_condition);

        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellerlayout.setVisibility(View.GONE);
        }
        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            conditionlayout.setVisibility(View.GONE);
        }

        txtseller = (TextView) findViewById(R.id.text_sellerType_UpsInverter);
        txtseller.setTypeface(typefaceSemibold);

        txtcondition = (TextView) findViewById(R.id.text_condition_UpsInverter);
        txtcondition.setTypeface(typefaceSemibold);


    }

    /**
     * here do the analysis that attribute is not mentiones set layout to gone
     */
    public void rltvgamminConsoleId() {
        // The two type rows are tested separately, so a listing may show one without the other.
        sellerlayout = (LinearLayout) findViewById(R.id.rltvGammingConsole_seller);
        conditionlayout = (LinearLayout) findViewById(R.id.rltvGammingConsole_condition);
        typelayout = (LinearLayout) findViewById(R.id.rltvGammingConsole_type);

        productTypelayout = (LinearLayout) findViewById(R.id.rltvGammingConsole_producttype);
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            typelayout.setVisibility(View.GONE);
        }

        if (atrProductType.equalsIgnoreCase("Not mentioned")) {
            productTypelayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellerlayout.setVisibility(View.GONE);
        }
        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            conditionlayout.setVisibility(View.GONE);
        }

        txtproductType = (TextView) findViewById(R.id.text_ProductType_GammingConsole);
        txtproductType.setTypeface(typefaceSemibold);

        txttype = (TextView) findViewById(R.id.text_Type_GammingConsole);
        txttype.setTypeface(typefaceSemibold);

        txtseller = (TextView) findViewById(R.id.text_sellerType_GammingConsole);
        txtseller.setTypeface(typefaceSemibold);

        txtcondition = (TextView) findViewById(R.id.text_condition_GammingConsole);
        txtcondition.setTypeface(typefaceSemibold);

    }

    /**
     * here do the analysis that attribute is not mentiones set layout to gone
     */
    public void rltvAudioVideoId() {

        // Audio-video rows for type, seller and condition, hidden by the same placeholder test.
        sellerlayout = (LinearLayout) findViewById(R.id.rltvAudioVideo_seller);
        conditionlayout = (LinearLayout) findViewById(R.id.rltvAudioVideo_condition);
        typelayout = (LinearLayout) findViewById(R.id.rltvAudioVideo_type);


        if (atrType.equalsIgnoreCase("Not mentioned")) {
            typelayout.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellerlayout.setVisibility(View.GONE);
        }
        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            conditionlayout.setVisibility(View.GONE);
        }

        txttype = (TextView) findViewById(R.id.text_Type_AudioVideo);
        txttype.setTypeface(typefaceSemibold);

        txtseller = (TextView) findViewById(R.id.text_sellerType_AudioVideo);
        txtseller.setTypeface(typefaceSemibold);

        txtcondition = (TextView) findViewById(R.id.text_condition_AudioVideo);
        txtcondition.setTypeface(typefaceSemibold);

    }

    /**
     * here do the analysis that attribute is not mentiones set layout to gone
     */
    public void rltvSecurityCameraId() {
        // The security camera block can hide only its seller and condition rows.
        sellerlayout = (LinearLayout) findViewById(R.id.rltvsecurityCamera_seller);
        conditionlayout = (LinearLayout) findViewById(R.id.rltvsecurityCamera_condition);

        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellerlayout.setVisibility(View.GONE);
        }
        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            conditionlayout.setVisibility(View.GONE);
        }

        txtseller = (TextView) findViewById(R.id.text_sellerType_securityCamera);
        txtseller.setTypeface(typefaceSemibold);

        txtcondition = (TextView) findViewById(R.id.text_condition_securityCamera);
        txtcondition.setTypeface(typefaceSemibold);


    }

    /**
     * here do the analysis that attribute is not mentiones set layout to gone
     */
    public void rltvotherEquipmentId() {
        // The other equipment block can hide only its seller and condition rows.
        sellerlayout = (LinearLayout) findViewById(R.id.rltvOtherEquipment_seller);
        conditionlayout = (LinearLayout) findViewById(R.id.rltvOtherEquipment_condition);

        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            sellerlayout.setVisibility(View.GONE);
        }
        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            conditionlayout.setVisibility(View.GONE);
        }

        txtseller = (TextView) findViewById(R.id.text_sellerType_securityCamera);
        txtseller.setTypeface(typefaceSemibold);

        txtcondition = (TextView) findViewById(R.id.text_condition_securityCamera);
        txtcondition.setTypeface(typefaceSemibold);


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the map instance handed over by the maps callback; the map shown on the page is
        // the static image from showLocationNameOnMap.
        map = googleMap;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {


    }

    /**
     * Sends the viewer's id and the intent's product id to the like service; the callback receives
     * the updated count as text.
     */
    private void addProductToLike() {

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
                // A null count leaves the views as they were. "0" keeps the label without the
                // thumbs-up icon, and any other count adds the icon at the left.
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
     * Builds the rating dialog from a fresh layout on every tap. The dialog's own star bar is
     * separate from the read-only one on the page.
     */
    private void showRatingBarAlert() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);
        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);
        final EditText title = (EditText) dialogView.findViewById(R.id.rating_title);
        final EditText comments = (EditText) dialogView.findViewById(R.id.comments);
        SimpleRatingBar ratingBar = (SimpleRatingBar) dialogView.findViewById(R.id.product_rating);
        ratingBar.setStarBorderWidth(1.0f);
        Button submitRatingBtn = (Button) dialogView.findViewById(R.id.rating_submit);

        final AlertDialog alertDialog = alertBuilder.create();
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Only this listener updates ratingValue, an activity field, so submitting without
                // touching the stars sends the last stored score, 0 at first.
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
                    // Mobile, email and name are the seller's values from the detail response,
                    // while userId is the viewer. The score, title and comments come from this
                    // dialog.
                    jsonObject.put(AppConstant.mobile_no, user_mobile);
                    jsonObject.put(AppConstant.userId, user_id);
                    jsonObject.put(AppConstant.ranking_score, ratingValue);
                    jsonObject.put(AppConstant.title, titleValue);
                    jsonObject.put(AppConstant.comments, commentsValue);
                    jsonObject.put(AppConstant.email, user_email);
                    jsonObject.put(AppConstant.name, user_name);

                    // The request is sent without a callback, and the dialog closes as soon as it
                    // is queued; it stays open only if building the JSON threw.
                    new CallWebServiceAsyncTask(ProductDetailElectonicsComputers.this, AppConstant.userRanking, jsonObject).execute();
                    alertDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
        alertDialog.show();
    }

    /**
     * Fetches the seller's rating summary and starts the wishlist check only from its callback, so
     * the wishlist state loads only when a seller id is present.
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
                    // Reads the first ranking entry: its user count fills the "(n)" label, and its
                    // score, when not null, is parsed as a float for the page's read-only star
                    // bar.
                    rate_count.setText("(" + userRanking.getRankingScore().get(0).getUserCount() + ")");
                    if (userRanking.getRankingScore().get(0).getRankingScore() != null)
                        ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
                    // Chained here so the wishlist check starts after the detail load, whose
                    // productAdId it sends.
                    checkUserWishList();
                }
            }).execute();
        }
    }

    /**
     * Posts the viewer id and product id to the add or remove service named by method_name; the
     * reply is not read.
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

    /**
     * Asks whether the viewer already has this product in the wishlist and syncs the local flag,
     * so the next toggle tap goes the right way.
     */
    private void checkUserWishList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(this, AppConstant.checkUserWishListProduct, jsonObject, new SetWishList() {
                @Override
                public void setIsAddedToWishList(boolean isAddedToWishList) {
                    isAddToWishList = isAddedToWishList;
                    // Only a positive answer changes the heart to red; a negative one leaves the
                    // icon as it is.
                    if (isAddedToWishList) {
                        imgFavourite.setImageResource(R.drawable.fav_red);
                    }
                }
            }).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
