/*
 * Shows one home-and-garden product listing. onCreate binds the screen, then starts three parallel
 * background downloads, for the product record, its attribute map and its image list, each keyed
 * by the product_id intent extra. The record task fills shared string fields and then chains the
 * seller ranking lookup and the wishlist lookup. The attribute task fills and trims the layout for
 * the listing's subcategory, and the image task feeds a ViewPager. A shared counter tracks how
 * many of the three have posted results. Click handlers reuse those fields for liking,
 * wishlisting, rating the seller, calling and sharing a slug-style link, and a static map of the
 * city is fetched separately.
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
 * Implements View.OnClickListener so that onClick below handles every view registered with this:
 * back arrow, thumbs up, profile image, likes count, wishlist, share and rate seller. The call,
 * report, safety and per-app share views have their own anonymous listeners.
 */
public class ProductDetailHomeGarden extends AppCompatActivity implements View.OnClickListener {
    /**
     * Product record and attribute values. ShowDetailAd and ShowAdAttribute write them from worker
     * threads, and onPostExecute and the click handlers read them on the main thread. They start
     * as empty strings, so a tap before the loaders finish sees "" rather than null.
     */
    String productAdCategoryName ="",productAdSubCategoryName="",productAdHeading = "",productAdPrice ="",productAdCity = "",productAdPostTiming = "",productAdDescription="",productAdId ="",productAdSellerName ="",productAdSellerMobileNumber = "",atrBrand = "",atrType = "",atrStorage ="",atrCapacity = "",atrTon = "",atrSellerType = "",atrCondition= "",productAdPriceSelect = "",deviceId = "",SellerEmail = "";
    private GoogleMap map;
    CircleImageView user_image_view;
    ImageView mapImage;
    TextView userName,rate_count,email,adId,AdIdValue,sharelisting,sellertype,productseller,productsellerName,txtSellerType,SellerTypeWaterPurifiers,BrandWaterPurifiers,SellerTypeGeysers,BrandGeysers,capacityGeysers,txtBrand,BrandAirConditioner,TonAirConditioner,TypeAirConditioner,conditionAirConditioner,SellerTypeAirConditioner,SellerTypeRefrigerators,VolumeRefrigerators,capacityWashingMachines,TypeRefrigerators,conditionRefrigerators,BrandRefrigerators,BrandFans,SellerTypeFans,TypeFans,conditionFans,SellerTypeAircoolers,BrandAircoolers,TypeAircoolers,conditionAircoolers,SellerTypeWashingMachines,BrandWashingMachines,conditionWashingMachines,TypeWashingMachines,sms,conditionWaterPurifiers,call,conditionGeysers,txtsafetytips2,txtsafetytips3,txtsafetytips1,capacityMicrowaveToasterGrill,conditionMicrowaveToasterGrill,SellerTypeMicrowaveToasterGrill,txtsafetytips,conditionFurnitureHomeOffice,SellerTypeFurnitureHomeOffice,conditionOtherHouseholdGoods,SellerTypeOtherHouseholdGoods,conditionOutdoorGardenItem,SellerTypeOutdoorGardenItem,conditionHotelRestaurantSupply,SellerTypeHotelRestaurantSupply,txtCondition,txtCapacity,txtStorage,txtTon,txtType;
    TextView SellerTypeBathroomFittings,TypeBathroomFittings,conditionBathroomFittings,BrandMicrowaveToasterGrill,txtmoresafetytips,BrandVaccumCleaners,SellerTypeVaccumCleaners,conditionVaccumCleaners,TypeVaccumCleaners,TypeHomeDecoratives,conditionHomeDecoratives,SellerTypeHomeDecoratives,TypeOutdoorGardenItem,SellerTypeHomeKitchenAppliances,TypeHomeKitchenAppliances,conditionHomeKitchenAppliances,TypeHotelRestaurantSupply,txtproductdscrptn,TypeOtherHouseholdGoods,TypeFurnitureHomeOffice,productdscrptnValue, priceValue,priceSlct,productHeadlineValue,locationValue,posttimeValue,textActionBar;
    ImageView imgpre,shareImage,imgFavourite,favoriteselect;
    /**
     * c is set by ShowAdAttribute to the attribute object, and the edit button passes it on
     * together with product_data. json is written only by getImage, because the other two tasks
     * declare their own json field that hides this one.
     */
    JSONObject c,json;
    JSONArray images;
    Tracker mTracker;
    RelativeLayout rltvActionBar,rltvBanner;
    RelativeLayout rltvSafety,banner,rltvCall,rltvSms,rltvEmail;
    LinearLayout rltvCondition,rltvCapacity,rltvStorage,rltvTon,addToWishList,rltvType,rltvSellerType,rltvBrand;
    ImageView fbshare,whatsappshare,twitershare,googleshare;
    JSONArray product_data;
    ScrollView scrl;
    ProgressBar bar;
    String category = "",subCategory = "",pCategory = "",pSubcategory = ""; //for the images path
    Typeface typeface,typefaceSemibold,typefaceBold;
    LinearLayout layoutAirConditioner,layoutGeysers,layoutWaterPurifiers,layoutFans,layoutAircoolers,layoutWashingMachines,layoutRefrigerators;
    LinearLayout layoutMicrowaveToasterGrill,layoutBathroomFittings,layoutFurnitureHomeOffice,layoutHomeKitchenAppliances;
    LinearLayout layoutVaccumCleaners,layoutHomeDecoratives,layoutOtherHouseholdGoods,layoutOutdoorGardenItem,layoutHotelRestaurantSupply;
    TextView reportAd,num_of_user_liked,product_like_count;
    RelativeLayout thumbs_up,rate_seller;
    /**
     * Used once, to map this device's id to the stored login id.
     */
    Zamroodatabase database;
    /**
     * profile_image, user_name, sellerId, user_mobile and user_email are filled by ShowDetailAd
     * from the product record. user_id is the login id looked up for this device. subcatogory is
     * the subCategory extra that selects the attribute layout.
     */
    String profile_image = "",user_name = "",sellerId = "",user_id = "",user_email = "",user_mobile = "",subcatogory = "";
    TextView addWishListText;
    /**
     * Local wishlist state. It starts false, is set from the server by checkUserWishList, and is
     * flipped by each add_to_wish_list click.
     */
    boolean isAddToWishList = false;
    /**
     * Last star value chosen in the rating dialog. It persists across dialog openings and is sent
     * as the ranking score.
     */
    float ratingValue = 0.0f;
    SimpleRatingBar ratingBar;
    /**
     * Holds the isexist intent extra; the literal "false", in any case, hides the image banner.
     */
    String Imageexist="";
    /**
     * Image URLs collected by getImage in response order and handed to CustomPagerAdapter.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<String>();
    /**
     * Product id from the intent. It is used in the three loader URLs, recently-viewed tracking,
     * likes, reporting and share links, and it is available before any download finishes.
     */
    String productId ="";
    /**
     * productsubcat extra, consulted only when subcatogory is "View All Ads".
     */
    String productSubCat="";
    /**
     * Number of the three loading tasks whose onPostExecute has run; the progress bar is hidden
     * when it reaches 3. Every increment happens in onPostExecute, which runs on the main thread.
     */
    private int counter = 0;
     CustomPagerAdapter mCustomPagerAdapter;
     ViewPager mViewPager;

	/**
	 * Binds views, reads the intent extras and starts the loaders. Everything that shows product
	 * data happens later, in the tasks' onPostExecute callbacks and in the chained requests they
	 * start.
	 */
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
   
    super.onCreate(savedInstanceState);      
      // Fonts are loaded first because nearly every view bound below is styled with one of these
      // three typefaces.
      typeface = Typeface.createFromAsset(getAssets(),
              "OpenSans-Regular.ttf");
      typefaceSemibold = Typeface.createFromAsset(getAssets(),
              "OpenSans-Semibold.ttf");
      typefaceBold = Typeface.createFromAsset(getAssets(),
              "OpenSans-Bold.ttf");
        // The layout must be inflated before any findViewById below, and before AdsBanner, which
        // looks up the ad view.
        setContentView(R.layout.product_detail_homegarden);
        // Requires the Application object to be a GoogleAnalyticsApp; the tracker taken here is
        // used in onResume for screen hits.
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        mTracker = application.getDefaultTracker();

        // setStatusBarColor exists only from Lollipop on, and it takes effect only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }
       //ad
        AdsBanner();

        /**
         * Show product edit button.
         */
		RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
		TextView edit_tv = (TextView) findViewById(R.id.edit_tv);
		// Any non-null from extra turns on the edit bar; its value is never inspected.
		String from = getIntent().getStringExtra("from");
        edit_tv.setTypeface(typefaceSemibold);
		if (from != null) {
			edit_bottom_rl.setVisibility(View.VISIBLE);
			// The lambda reads c and product_data when tapped, not now. It passes whatever the
			// attribute and detail tasks have stored by then, which is null if they have not
			// finished.
			edit_bottom_rl.setOnClickListener(v -> Util.showDialog(this, c, product_data));
		} else edit_bottom_rl.setVisibility(View.GONE);

        mapImage = (ImageView) findViewById(R.id.map);
        product_like_count = (TextView) findViewById(R.id.likes_count);
        // Tapping the likes count sends a like (see addProductToLike); it is the thumbs-up area
        // that opens the list of users who liked.
        product_like_count.setOnClickListener(this);
        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
        ratingBar.setStarBorderWidth(1);
        // The header rating bar is display only. The seller is rated through the dialog opened
        // from rate_seller, and the stars here are filled by getUserRanking.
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

        // Same lookup and listener as a few lines above; setting the listener again just replaces
        // it with the same one.
        addToWishList = (LinearLayout) findViewById(R.id.add_to_wish_list);
        addToWishList.setOnClickListener(this);
        

        // subCategory and productsubcat choose the attribute layout in ShowAdAttribute. productcat
        // and productsubcat are also the path parts passed to Util.imageUrl, so productSubCat and
        // pSubcategory hold the same extra.
        subcatogory = getIntent().getStringExtra("subCategory");
        productSubCat = getIntent().getStringExtra("productsubcat");
        pCategory = getIntent().getStringExtra("productcat");
        pSubcategory = getIntent().getStringExtra("productsubcat");

        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
        twitershare = (ImageView) findViewById(R.id.share_twitter);
        googleshare = (ImageView) findViewById(R.id.share_google);

        database = new Zamroodatabase(this);
        // The Android ID keys the local login lookup, so user_id is whatever the database stored
        // for this device.
        deviceId = Settings.Secure.getString(ProductDetailHomeGarden.this.getContentResolver(),
            Settings.Secure.ANDROID_ID);


        productId = getIntent().getStringExtra("product_id");
        user_id = database.getuserLoginId(deviceId);
        // Records the view as soon as the screen opens, using the intent's product id, before any
        // product data has loaded.
        Util.callAddRecentlyView(getApplicationContext(),productId,user_id);
        shareImage = (ImageView) findViewById(R.id.share_image_HomeGarden);
        shareImage.setOnClickListener(this);

        productHeadlineValue = (TextView) findViewById(R.id.product_title_HomeGarden);
        productHeadlineValue.setTypeface(typefaceSemibold);

        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_HomeGarden);
        textActionBar.setTypeface(typeface);

        imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_HomeGarden);
        imgpre.setOnClickListener(this);

        imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_HomeGarden);

        posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_HomeGarden);
        posttimeValue.setTypeface(typeface);

        priceValue = (TextView) findViewById(R.id.product_detail_price_HomeGarden);
        priceValue.setTypeface(typefaceBold);

        locationValue = (TextView) findViewById(R.id.product_detail_location_HomeGarden);
        locationValue.setTypeface(typeface);

        priceSlct = (TextView) findViewById(R.id.priceselect_HomeGarden);
        priceSlct.setTypeface(typeface);

        // Only wires the call button. The number shown in the dialog is read when the dialog
        // opens, after ShowDetailAd has usually stored it.
        makecall();

        // The caller must pass isexist, because equalsIgnoreCase is called on it directly below.
        Imageexist = getIntent().getStringExtra("isexist");

        banner = (RelativeLayout) findViewById(R.id.rltvbanner_homegarden);

        // Without images, the banner is removed and the headline grows to 20sp to take its place
        // in the header.
        if(Imageexist.equalsIgnoreCase("false"))
        {
            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);
        }
        else
        {
            banner.setVisibility(View.VISIBLE);
        }

        txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_HomeGarden);
        txtproductdscrptn.setTypeface(typeface);

        productdscrptnValue = (TextView) findViewById(R.id.product_description_HomeGarden);
        productdscrptnValue.setTypeface(typeface);

        productseller = (TextView) findViewById(R.id.product_detail_seller_HomeGarden);
        productseller.setTypeface(typeface);

        productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_HomeGarden);
        productsellerName.setTypeface(typeface);

        adId = (TextView) findViewById(R.id.product_detail_adId_HomeGarden);
        adId.setTypeface(typeface);

        AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_HomeGarden);
        AdIdValue.setTypeface(typeface);

        txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_HomeGarden);
        txtsafetytips.setTypeface(typefaceBold);

        txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_HomeGarden);
        txtsafetytips1.setTypeface(typeface);

        txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_HomeGarden);
        txtsafetytips2.setTypeface(typeface);

        txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_HomeGarden);
        txtsafetytips3.setTypeface(typeface);

        txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_HomeGarden);
        txtmoresafetytips.setTypeface(typeface);

        sharelisting = (TextView) findViewById(R.id.txt_shareListing_HomeGarden);
        sharelisting.setTypeface(typeface);

        rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_HomeGarden);
        // Opens the in-app Web screen on the safety tips path under AppConstant.url, with the
        // title text passed as txtAction.
        rltvSafety.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Web.class);
				i.putExtra("url", AppConstant.url + AppConstant.safety_tips_url);
				i.putExtra("txtAction", "Safety Tips");
				startActivity(i);
			}
		});




        bar = (ProgressBar) findViewById(R.id.progressBar_detalHomeGarden);
        // Shown until the loaders finish; see counter and getImage.onPostExecute.
        bar.setVisibility(View.VISIBLE);

        reportAd = (TextView) findViewById(R.id.productDetail_reportAd_HomeGarden);
        reportAd.setTypeface(typeface);
        // The report screen receives only the product id from the intent, so it can open before
        // any product data has loaded.
        reportAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),ReportAd.class);
				i.putExtra("pid",productId);
				startActivity(i);

			}
		});

        call = (TextView) findViewById(R.id.text_call);
        call.setTypeface(typeface);

        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_HomeGarden);

        // The three requests run in parallel on the shared pool instead of the default serial
        // executor, so they can complete in any order, and each onPostExecute bumps counter. They
        // start before the remaining views are bound, but onPostExecute is posted to the main
        // thread and cannot run until onCreate has returned.
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new ShowAdAttribute(AppConstant.url+AppConstant.get_product_att_url+"/"+ productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new getImage(AppConstant.url +AppConstant.get_image_url+"/"+ productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_HomeGarden);
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_HomeGarden);
        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_HomeGarden);
        // Parallax: each scroll moves the banner down by three quarters of the scroll offset. For
        // example, scrollY 200 gives a translation of 150.
        scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrl.getScrollY();
                rltvBanner.setTranslationY(scrollY * 0.75f);
            }
        });




        // Attaches the four app-specific share buttons.
        sharelisting();
	    /**
	     * Show the image of the connected social account.
	     */
	    Util.setConnectedSocialAccountImage(this);
    }
    /**
     * Each category method follows the same steps. It shows its layout, styles and fills the value
     * fields from the atr* strings stored by ShowAdAttribute, then calls its rltvlId* partner to
     * hide empty rows and style the labels. It must run after ShowAdAttribute.doInBackground, or
     * every field shows the initial empty string.
     */
    public void AirConditioner()
    {
        layoutAirConditioner= (LinearLayout) findViewById(R.id.layout_AirConditioner);
        layoutAirConditioner.setVisibility(View.VISIBLE);

        conditionAirConditioner = (TextView) findViewById(R.id.condition_AirConditioner);
        conditionAirConditioner.setTypeface(typefaceSemibold);
        conditionAirConditioner.setText(atrCondition);

        TypeAirConditioner = (TextView) findViewById(R.id.Type_AirConditioner);
        TypeAirConditioner.setTypeface(typefaceSemibold);
        TypeAirConditioner.setText(atrType);

        TonAirConditioner = (TextView) findViewById(R.id.Ton_AirConditioner);
        TonAirConditioner.setTypeface(typefaceSemibold);
        // Air conditioners are the only layout that shows atrTon.
        TonAirConditioner.setText(atrTon);

        BrandAirConditioner = (TextView) findViewById(R.id.brand_AirConditioner);
        BrandAirConditioner.setTypeface(typefaceSemibold);
        BrandAirConditioner.setText(atrBrand);

        SellerTypeAirConditioner= (TextView) findViewById(R.id.sellerType_AirConditioner);
        SellerTypeAirConditioner.setTypeface(typefaceSemibold);
        SellerTypeAirConditioner.setText(atrSellerType);
        rltvlIdAirConditioner();
    }
    /**
     * Refrigerators show atrStorage, read from the "Storage Volume" key, in the volume field,
     * besides condition, type, brand and seller type.
     */
    public void Refrigerator() {
        layoutRefrigerators= (LinearLayout) findViewById(R.id.layout_Refrigerators);
        layoutRefrigerators.setVisibility(View.VISIBLE);


        conditionRefrigerators= (TextView) findViewById(R.id.condition_Refrigerators);
        conditionRefrigerators.setTypeface(typefaceSemibold);
        conditionRefrigerators.setText(atrCondition);

        TypeRefrigerators= (TextView) findViewById(R.id.Type_Refrigerators);
        TypeRefrigerators.setTypeface(typefaceSemibold);
        TypeRefrigerators.setText(atrType);

        VolumeRefrigerators= (TextView) findViewById(R.id.Volume_Refrigerators);
        VolumeRefrigerators.setTypeface(typefaceSemibold);
        VolumeRefrigerators.setText(atrStorage);

        BrandRefrigerators= (TextView) findViewById(R.id.brand_Refrigerators);
        BrandRefrigerators.setTypeface(typefaceSemibold);
        BrandRefrigerators.setText(atrBrand);

        SellerTypeRefrigerators= (TextView) findViewById(R.id.sellerType_Refrigerators);
        SellerTypeRefrigerators.setTypeface(typefaceSemibold);
        SellerTypeRefrigerators.setText(atrSellerType);
        rltvlIdRefrigerator();
    }
    /**
     * Same pattern with no size field: condition, type, brand and seller type.
     */
    public void Aircoolers(){
        layoutAircoolers= (LinearLayout) findViewById(R.id.layout_Aircoolers);
        layoutAircoolers.setVisibility(View.VISIBLE);

        conditionAircoolers= (TextView) findViewById(R.id.condition_Aircoolers);
        conditionAircoolers.setTypeface(typefaceSemibold);
        conditionAircoolers.setText(atrCondition);

        TypeAircoolers= (TextView) findViewById(R.id.Type_Aircoolers);
        TypeAircoolers.setTypeface(typefaceSemibold);
        TypeAircoolers.setText(atrType);

        BrandAircoolers= (TextView) findViewById(R.id.brand_Aircoolers);
        BrandAircoolers.setTypeface(typefaceSemibold);
        BrandAircoolers.setText(atrBrand);

        SellerTypeAircoolers= (TextView) findViewById(R.id.sellerType_Aircoolers);
        SellerTypeAircoolers.setTypeface(typefaceSemibold);
        SellerTypeAircoolers.setText(atrSellerType);
        rltvlIdAircooler();
    }
    /**
     * Fans use the same four fields as air coolers.
     */
    public void Fans(){
        layoutFans= (LinearLayout) findViewById(R.id.layout_Fans);
        layoutFans.setVisibility(View.VISIBLE);

        conditionFans= (TextView) findViewById(R.id.condition_Fans);
        conditionFans.setTypeface(typefaceSemibold);
        conditionFans.setText(atrCondition);

        TypeFans= (TextView) findViewById(R.id.Type_Fans);
        TypeFans.setTypeface(typefaceSemibold);
        TypeFans.setText(atrType);

        BrandFans= (TextView) findViewById(R.id.brand_Fans);
        BrandFans.setTypeface(typefaceSemibold);
        BrandFans.setText(atrBrand);

        SellerTypeFans= (TextView) findViewById(R.id.sellerType_Fans);
        SellerTypeFans.setTypeface(typefaceSemibold);
        SellerTypeFans.setText(atrSellerType);
        rltvlIdFan();
    }
    /**
     * Washing machines add atrCapacity to the four common fields.
     */
    public void WashingMachine(){
        layoutWashingMachines = (LinearLayout) findViewById(R.id.layout_WashingMachines);
        layoutWashingMachines.setVisibility(View.VISIBLE);

        conditionWashingMachines= (TextView) findViewById(R.id.condition_WashingMachines);
        conditionWashingMachines.setTypeface(typefaceSemibold);
        conditionWashingMachines.setText(atrCondition);

        TypeWashingMachines= (TextView) findViewById(R.id.Type_WashingMachines);
        TypeWashingMachines.setTypeface(typefaceSemibold);
        TypeWashingMachines.setText(atrType);

        capacityWashingMachines= (TextView) findViewById(R.id.Capacity_WashingMachines);
        capacityWashingMachines.setTypeface(typefaceSemibold);
        capacityWashingMachines.setText(atrCapacity);

        BrandWashingMachines= (TextView) findViewById(R.id.brand_WashingMachines);
        BrandWashingMachines.setTypeface(typefaceSemibold);
        BrandWashingMachines.setText(atrBrand);

        SellerTypeWashingMachines= (TextView) findViewById(R.id.sellerType_WashingMachines);
        SellerTypeWashingMachines.setTypeface(typefaceSemibold);
        SellerTypeWashingMachines.setText(atrSellerType);
        rltvlIdwashingmachine();
    }
    /**
     * Geysers have no type field; they show capacity, condition, brand and seller type.
     */
    public void Geysers(){
        layoutGeysers = (LinearLayout) findViewById(R.id.layout_Geysers);
        layoutGeysers.setVisibility(View.VISIBLE);

        conditionGeysers= (TextView) findViewById(R.id.condition_Geysers);
        conditionGeysers.setTypeface(typefaceSemibold);
        conditionGeysers.setText(atrCondition);

        capacityGeysers= (TextView) findViewById(R.id.Capacity_Geysers);
        capacityGeysers.setTypeface(typefaceSemibold);
        capacityGeysers.setText(atrCapacity);

        BrandGeysers= (TextView) findViewById(R.id.brand_Geysers);
        BrandGeysers.setTypeface(typefaceSemibold);
        BrandGeysers.setText(atrBrand);

        SellerTypeGeysers= (TextView) findViewById(R.id.sellerType_Geysers);
        SellerTypeGeysers.setTypeface(typefaceSemibold);
        SellerTypeGeysers.setText(atrSellerType);
        rltvlIdgyser();
    }

    /**
     * Only condition, brand and seller type are shown for water purifiers.
     */
    public void WaterPurifiers(){
        layoutWaterPurifiers= (LinearLayout) findViewById(R.id.layout_WaterPurifiers);
        layoutWaterPurifiers.setVisibility(View.VISIBLE);

        conditionWaterPurifiers= (TextView) findViewById(R.id.condition_WaterPurifiers);
        conditionWaterPurifiers.setTypeface(typefaceSemibold);
        conditionWaterPurifiers.setText(atrCondition);

        BrandWaterPurifiers= (TextView) findViewById(R.id.brand_WaterPurifiers);
        BrandWaterPurifiers.setTypeface(typefaceSemibold);
        BrandWaterPurifiers.setText(atrBrand);

        SellerTypeWaterPurifiers= (TextView) findViewById(R.id.sellerType_WaterPurifiers);
        SellerTypeWaterPurifiers.setTypeface(typefaceSemibold);
        SellerTypeWaterPurifiers.setText(atrSellerType);
        rltvlIdwaterpurifier();
    }
    /**
     * Vacuum cleaners show condition, type, brand and seller type.
     */
    public void VaccumCleaners(){
        layoutVaccumCleaners= (LinearLayout) findViewById(R.id.layout_VaccumCleaners);
        layoutVaccumCleaners.setVisibility(View.VISIBLE);

        conditionVaccumCleaners= (TextView) findViewById(R.id.condition_VaccumCleaners);
        conditionVaccumCleaners.setTypeface(typefaceSemibold);
        conditionVaccumCleaners.setText(atrCondition);

        TypeVaccumCleaners= (TextView) findViewById(R.id.Type_VaccumCleaners);
        TypeVaccumCleaners.setTypeface(typefaceSemibold);
        TypeVaccumCleaners.setText(atrType);

        BrandVaccumCleaners= (TextView) findViewById(R.id.brand_VaccumCleaners);
        BrandVaccumCleaners.setTypeface(typefaceSemibold);
        BrandVaccumCleaners.setText(atrBrand);

        SellerTypeVaccumCleaners= (TextView) findViewById(R.id.sellerType_VaccumCleaners);
        SellerTypeVaccumCleaners.setTypeface(typefaceSemibold);
        SellerTypeVaccumCleaners.setText(atrSellerType);
        rltvlIdVoccumecleaner();
    }
    /**
     * The furniture layout has no brand field, so atrBrand is loaded but not shown here; it shows
     * condition, type and seller type.
     */
    public void FurnitureHomeOffice(){
        layoutFurnitureHomeOffice= (LinearLayout) findViewById(R.id.layout_FurnitureHomeOffice);
        layoutFurnitureHomeOffice.setVisibility(View.VISIBLE);

        conditionFurnitureHomeOffice= (TextView) findViewById(R.id.condition_FurnitureHomeOffice);
        conditionFurnitureHomeOffice.setTypeface(typefaceSemibold);
        conditionFurnitureHomeOffice.setText(atrCondition);

        TypeFurnitureHomeOffice= (TextView) findViewById(R.id.Type_FurnitureHomeOffice);
        TypeFurnitureHomeOffice.setTypeface(typefaceSemibold);
        TypeFurnitureHomeOffice.setText(atrType);

        SellerTypeFurnitureHomeOffice= (TextView) findViewById(R.id.sellerType_FurnitureHomeOffice);
        SellerTypeFurnitureHomeOffice.setTypeface(typefaceSemibold);
        SellerTypeFurnitureHomeOffice.setText(atrSellerType);
        rltvlIdHomefurniture();
    }
    /**
     * Condition, type and seller type only, like furniture.
     */
    public void HomeKitchenAppliances(){
        layoutHomeKitchenAppliances= (LinearLayout) findViewById(R.id.layout_HomeKitchenAppliances);
        layoutHomeKitchenAppliances.setVisibility(View.VISIBLE);

        conditionHomeKitchenAppliances= (TextView) findViewById(R.id.condition_HomeKitchenAppliances);
        conditionHomeKitchenAppliances.setTypeface(typefaceSemibold);
        conditionHomeKitchenAppliances.setText(atrCondition);

        TypeHomeKitchenAppliances= (TextView) findViewById(R.id.Type_HomeKitchenAppliances);
        TypeHomeKitchenAppliances.setTypeface(typefaceSemibold);
        TypeHomeKitchenAppliances.setText(atrType);

        SellerTypeHomeKitchenAppliances= (TextView) findViewById(R.id.sellerType_HomeKitchenAppliances);
        SellerTypeHomeKitchenAppliances.setTypeface(typefaceSemibold);
        SellerTypeHomeKitchenAppliances.setText(atrSellerType);
        rltvlIdHomeApplience();
    }
    /**
     * Condition, type and seller type only.
     */
    public void HomeDecoratives(){
        layoutHomeDecoratives= (LinearLayout) findViewById(R.id.layout_HomeDecoratives);
        layoutHomeDecoratives.setVisibility(View.VISIBLE);

        conditionHomeDecoratives= (TextView) findViewById(R.id.condition_HomeDecoratives);
        conditionHomeDecoratives.setTypeface(typefaceSemibold);
        conditionHomeDecoratives.setText(atrCondition);

        TypeHomeDecoratives= (TextView) findViewById(R.id.Type_HomeDecoratives);
        TypeHomeDecoratives.setTypeface(typefaceSemibold);
        TypeHomeDecoratives.setText(atrType);

        SellerTypeHomeDecoratives= (TextView) findViewById(R.id.sellerType_HomeDecoratives);
        SellerTypeHomeDecoratives.setTypeface(typefaceSemibold);
        SellerTypeHomeDecoratives.setText(atrSellerType);
        rltvlIdHomedecorative();
    }
    /**
     * Microwaves show capacity in place of type, plus condition, brand and seller type.
     */
    public void MicrowaveToasterGrill(){
        layoutMicrowaveToasterGrill= (LinearLayout) findViewById(R.id.layout_MicrowaveToasterGrill);
        layoutMicrowaveToasterGrill.setVisibility(View.VISIBLE);

        conditionMicrowaveToasterGrill= (TextView) findViewById(R.id.condition_MicrowaveToasterGrill);
        conditionMicrowaveToasterGrill.setTypeface(typefaceSemibold);
        conditionMicrowaveToasterGrill.setText(atrCondition);

        capacityMicrowaveToasterGrill= (TextView) findViewById(R.id.Capacity_MicrowaveToasterGrill);
        capacityMicrowaveToasterGrill.setTypeface(typefaceSemibold);
        capacityMicrowaveToasterGrill.setText(atrCapacity);

        BrandMicrowaveToasterGrill= (TextView) findViewById(R.id.brand_MicrowaveToasterGrill);
        BrandMicrowaveToasterGrill.setTypeface(typefaceSemibold);
        BrandMicrowaveToasterGrill.setText(atrBrand);

        SellerTypeMicrowaveToasterGrill= (TextView) findViewById(R.id.sellerType_MicrowaveToasterGrill);
        SellerTypeMicrowaveToasterGrill.setTypeface(typefaceSemibold);
        SellerTypeMicrowaveToasterGrill.setText(atrSellerType);
        rltvlIdMicrowavetoaster();
    }
    /**
     * Condition, type and seller type only.
     */
    public void BathroomFittings(){
        layoutBathroomFittings= (LinearLayout) findViewById(R.id.layout_BathroomFittings);
        layoutBathroomFittings.setVisibility(View.VISIBLE);

        conditionBathroomFittings= (TextView) findViewById(R.id.condition_BathroomFittings);
        conditionBathroomFittings.setTypeface(typefaceSemibold);
        conditionBathroomFittings.setText(atrCondition);

        TypeBathroomFittings= (TextView) findViewById(R.id.Type_BathroomFittings);
        TypeBathroomFittings.setTypeface(typefaceSemibold);
        TypeBathroomFittings.setText(atrType);

        SellerTypeBathroomFittings= (TextView) findViewById(R.id.sellerType_BathroomFittings);
        SellerTypeBathroomFittings.setTypeface(typefaceSemibold);
        SellerTypeBathroomFittings.setText(atrSellerType);
        rltvlIdbathroomfitting();
    }

    /**
     * Condition, type and seller type only.
     */
    public void HotelRestaurantSupply(){
        layoutHotelRestaurantSupply= (LinearLayout) findViewById(R.id.layout_HotelRestaurantSupply);
        layoutHotelRestaurantSupply.setVisibility(View.VISIBLE);

        conditionHotelRestaurantSupply= (TextView) findViewById(R.id.condition_HotelRestaurantSupply);
        conditionHotelRestaurantSupply.setTypeface(typefaceSemibold);
        conditionHotelRestaurantSupply.setText(atrCondition);

        TypeHotelRestaurantSupply= (TextView) findViewById(R.id.Type_HotelRestaurantSupply);
        TypeHotelRestaurantSupply.setTypeface(typefaceSemibold);
        TypeHotelRestaurantSupply.setText(atrType);

        SellerTypeHotelRestaurantSupply= (TextView) findViewById(R.id.sellerType_HotelRestaurantSupply);
        SellerTypeHotelRestaurantSupply.setTypeface(typefaceSemibold);
        SellerTypeHotelRestaurantSupply.setText(atrSellerType);
        rltvlIdHotelrestaurantSupply();
    }
    /**
     * Condition, type and seller type only.
     */
    public void OutdoorGardenItem(){
        layoutOutdoorGardenItem= (LinearLayout) findViewById(R.id.layout_OutdoorGardenItem);
        layoutOutdoorGardenItem.setVisibility(View.VISIBLE);

        conditionOutdoorGardenItem= (TextView) findViewById(R.id.condition_OutdoorGardenItem);
        conditionOutdoorGardenItem.setTypeface(typefaceSemibold);
        conditionOutdoorGardenItem.setText(atrCondition);

        TypeOutdoorGardenItem= (TextView) findViewById(R.id.Type_OutdoorGardenItem);
        TypeOutdoorGardenItem.setTypeface(typefaceSemibold);
        TypeOutdoorGardenItem.setText(atrType);

        SellerTypeOutdoorGardenItem= (TextView) findViewById(R.id.sellerType_OutdoorGardenItem);
        SellerTypeOutdoorGardenItem.setTypeface(typefaceSemibold);
        SellerTypeOutdoorGardenItem.setText(atrSellerType);
        rltvlIdoutdoorgardenItem();
    }
    /**
     * Condition, type and seller type only.
     */
    public void OtherHouseholdGoods(){
        layoutOtherHouseholdGoods= (LinearLayout) findViewById(R.id.layout_OtherHouseholdGoods);
        layoutOtherHouseholdGoods.setVisibility(View.VISIBLE);

        conditionOtherHouseholdGoods= (TextView) findViewById(R.id.condition_OtherHouseholdGoods);
        conditionOtherHouseholdGoods.setTypeface(typefaceSemibold);
        conditionOtherHouseholdGoods.setText(atrCondition);

        TypeOtherHouseholdGoods= (TextView) findViewById(R.id.Type_OtherHouseholdGoods);
        TypeOtherHouseholdGoods.setTypeface(typefaceSemibold);
        TypeOtherHouseholdGoods.setText(atrType);

        SellerTypeOtherHouseholdGoods= (TextView) findViewById(R.id.sellerType_OtherHouseholdGoods);
        SellerTypeOtherHouseholdGoods.setTypeface(typefaceSemibold);
        SellerTypeOtherHouseholdGoods.setText(atrSellerType);
        rltvlIdotherhouseHold();
    }



	/**
	 * Dispatches on view id with separate ifs. Each registered view matches exactly one branch, so
	 * the order of the checks does not matter.
	 */
	@Override
    public void onClick(View v) {

        if (v.getId() == R.id.imgpre_productDetail_HomeGarden) {
            // The back arrow just closes this screen.
            finish();
        }

        if(v.getId() == R.id.thumbs_up_rltv){

            Intent like_intent = new Intent(ProductDetailHomeGarden.this,ProductLikesListActivity.class);
            // Passes the server's product_id and the seller id, both empty until ShowDetailAd has
            // finished.
            like_intent.putExtra(AppConstant.product_id,productAdId);
            like_intent.putExtra(AppConstant.userId,sellerId);
            startActivity(like_intent);
        }

        if(v.getId() == R.id.profile_image){
            Intent intent = new Intent(ProductDetailHomeGarden.this,UserDetailsActivity.class);
            // Opens the seller's profile with the id, name and image file name stored by
            // ShowDetailAd.
            intent.putExtra(AppConstant.userId,sellerId);
            intent.putExtra(AppConstant.name,user_name);
            intent.putExtra(AppConstant.seller_image_url,profile_image);
            startActivity(intent);
        }

        if(v.getId() == R.id.likes_count){
            addProductToLike();

        }

        if(v.getId() == R.id.add_to_wish_list){
            // The flag, label and heart icon change before the request is started, without waiting
            // for its result. The starting value of the flag comes from checkUserWishList.
            if(!isAddToWishList) {
                isAddToWishList = true;
                addWishListText.setText("Added");
                // manageFavourite sends productAdId, the id from the server record, not the
                // intent's productId.
                manageFavourite(AppConstant.addToFavourite);
                imgFavourite.setImageResource(R.drawable.fav_red);
            }else{
                isAddToWishList = false;
                addWishListText.setText("Add to Wishlist");
                manageFavourite(AppConstant.removeFromFavourite);
                imgFavourite.setImageResource(R.drawable.fav_white);

            }
        }
        
        if (v.getId() == R.id.share_image_HomeGarden) {
            	// Generic chooser share. The text is the slug link from imageUrlshare, built from
            	// the current headline and the intent's product id.
            	Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            share.putExtra(android.content.Intent.EXTRA_SUBJECT,"share product link");
            share.putExtra(android.content.Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
            startActivity(Intent.createChooser(share, "Share link!"));
        }

        if(v.getId() == R.id.rate_seller){
            showRatingBarAlert();

        }
    }
    /**
     * Turns a yyyy-MM-dd HH:mm:ss timestamp into a coarse age label measured against now. The
     * current time is formatted and parsed back, which drops milliseconds, so both dates have
     * whole-second precision. Returns null when the input is null or cannot be parsed.
     */
    public String DateConversion(String datetime){
        String timeduration = null;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = sdf.format(c.getTime());

        Date date1 = null;
        if(datetime!=null){
            try {
                date1 = sdf.parse(datetime);
            } catch (ParseException e) {
                e.printStackTrace();
            }        }
        Date date2 = null;

        try {
            date2 = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(date1!=null && date2!=null) {

            // Each unit truncates. A month counts as 30 days and a year as 12 such months (360
            // days). For example, a post 125 minutes old gives hr 2 and days 0, so the label is "2
            // hour ago".
            long diff = date2.getTime() - date1.getTime();
            long minutes = diff / (60 * 1000);
            long hr = minutes / 60;
            long days = hr / 24;
            long months = days / 30;
            long years = months / 12;

            // The checks run in ascending order and later matches overwrite earlier ones, so the
            // largest fitting unit wins. For example, 45 days gives days 45 and months 1; only the
            // months check matches, so the label is "1 Month ago". A timestamp in the future gives
            // a negative diff and lands in "just now".
            if (minutes < 10) {
                timeduration = "just now";
            }
            if ((minutes < 60) & (minutes > 10)) {
                timeduration = "" + minutes + " min ago";
            }
            if ((hr < 24) & (hr >= 1)) {
                timeduration = "" + hr + " hour ago";
            }
            if ((days < 30) & (days >= 1)) {
                timeduration = "" + days + " day ago";
            }
            if ((months < 12) & (months >= 1)) {
                timeduration = "" + months + " Month ago";
            }
            // For example, 400 days gives months 13 and years 1; the months check fails on 13 <
            // 12, and the label is "1 Year ago".
            if (years >= 1) {
                timeduration = "" + years + " Year ago";
            }
        }
        return timeduration;
    }

    /**
     * Formats a rupee amount by its digit count after removing all whitespace, using Indian units;
     * digits are cut off, not rounded. Null input gives an empty string, and the text is not
     * checked for being numeric.
     */
    public String priceConversion(String price) {

        String finalprice = "";
        if (price != null) {

            String s = price.replaceAll("\\s", "");
            // Four digits: "4500" becomes "₹ 4,500". Five digits: "45000" becomes "₹ 45,000", and
            // "12 000" is first squeezed to "12000", giving "₹ 12,000".
            if (s.length() == 4) {
                finalprice = "₹ " + s.charAt(0) + "," + s.substring(1, 4);
            } else if (s.length() == 5) {
                finalprice = "₹ " + s.substring(0, 2) + "," + s.substring(2, 5);
            } else if (s.length() == 6) {
                // Six digits are lakhs with one decimal: "259999" becomes "₹ 2.5 Lacs". Seven
                // digits: "1250000" becomes "₹ 12.5 Lacs".
                finalprice = "₹ " + s.charAt(0) + "." + s.charAt(1) + " Lacs";
            } else if (s.length() == 7) {

                finalprice = "₹ " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Lacs";
            } else if (s.length() == 8) {
                // Eight and nine digits are crores in the same way: "15000000" becomes "₹ 1.5
                // Crore", and "125000000" becomes "₹ 12.5 Crore".
                finalprice = "₹ " + s.charAt(0) + "." + s.charAt(1) + " Crore";
            } else if (s.length() == 9) {
                finalprice = "₹ " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Crore";
            } else {
                // Any other length, such as "500" or an empty string, is shown unformatted after
                // the symbol, e.g. "₹ 500".
                finalprice = "₹ " + s;
            }


        }
        return finalprice;
    }

    /**
     * Downloads the product's image list and builds a full URL for each entry from its image name
     * and the category path taken from the intent.
     */
    public class getImage extends AsyncTask<String, String, String> {
    	String jsonurl;
        
    	public getImage(String url) {
    		this.jsonurl=url;
    	}
    	@Override
    	protected String doInBackground(String... params) {
            try {
                JSONParser jParser = new JSONParser();
        		// Writes the activity-level json field. If the fetch throws, json keeps its
        		// earlier value (null on a first load), so the block below throws, is caught, and
        		// leaves the list empty.
        		json = jParser.getJSONFromUrl(jsonurl);
        	} catch (Exception e1) {
        		e1.printStackTrace();
        	}
        		try { 
        			
        			images = json.getJSONArray("images");
                     
                    for(int i=0;i<images.length();i++)
                    {
                    	JSONObject t = images.getJSONObject(i);
                    	String imageName = t.optString("image");
                    	// Util.imageUrl joins each entry's image name to pCategory and
                    	// pSubcategory; a missing image key gives an empty name through optString.
                    	String bindUrl = Util.imageUrl(pCategory, pSubcategory, imageName);
                    	// Appended on the worker thread; the list is read on the main thread only
                    	// after doInBackground has returned.
                    	Arrayimgeurl.add(bindUrl);
                     }                       		
							
					}
        			
        		catch(Exception e)
        	{         
        		e.printStackTrace();
        	}

		return null;
    	}
    	@Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
    		
    		// Hides the bar as soon as the images arrive, regardless of counter.
    		bar.setVisibility(View.GONE);
            
            // The pager is built once from whatever URLs were collected, possibly none.
            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailHomeGarden.this, Arrayimgeurl);
            
            mViewPager.setAdapter(mCustomPagerAdapter);
            final CirclePageIndicator mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
            // Indicator dots use radius 7 and the fixed fill colour; binding to the pager makes
            // them follow page changes.
            mIndicator.setRadius(7);
    		mIndicator.setFillColor(Color.parseColor("#223144"));
            mIndicator.setViewPager(mViewPager);
            
            // Counts this loader as done; whichever of the three finishes last brings counter to
            // 3.
            synchronized (this) {
				
				counter++;
				if(counter==3){
					bar.setVisibility(View.GONE);
				}
			}
    		}
    }
    
    /**
     * Fetches the product record and copies the first product_data entry into the activity's
     * string fields. It then fills the header, price, seller and description views and starts the
     * seller ranking lookup.
     */
    public class ShowDetailAd extends AsyncTask<String, String, String> {
    	String jsonurl;
    	/**
    	 * Its own json field, separate from the activity's json that getImage uses.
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
    			// Also stored in the activity field product_data, which the edit button passes to
    			// Util.showDialog.
    			product_data = json.getJSONArray("product_data");
                // Only the first element is read. This local c is separate from the activity field
                // c, which holds attributes.
                JSONObject c = product_data.getJSONObject(0);

				// optString yields "" for absent keys, but the getString calls below throw on a
				// missing key. That abandons the rest of the block, so every field after the
				// failing key keeps its earlier value.
				productAdHeading = c.optString("product_name");
                productAdDescription= c.optString("product_description");
				productAdPrice = c.optString("price");
                productAdPriceSelect = c.optString("price_cat");
				productAdPostTiming = c.optString("date_modified");
				productAdCity = c.optString("city");
				productAdId = c.optString("product_id");
                profile_image = c.getString("profile_image");
                user_name = c.getString("first_name");
                sellerId = c.getString(AppConstant.userId);
                user_mobile = c.getString(AppConstant.mobile_no);
				user_email = c.getString(AppConstant.user_email);
                productAdId = c.optString("product_id");
                productAdSellerName = c.optString("first_name");
                productAdSellerMobileNumber = c.optString("mobile_no");
                productAdCategoryName = c.optString("category_name");
                SellerEmail = c.optString("user_email");
                productAdSubCategoryName=c.optString("sub_cat_name");
    		}
			catch (Exception e) {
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
                    // Runs on the main thread after doInBackground, so the fields written there
                    // are ready to show.
                    userName.setText(user_name);
                    userName.setTypeface(typefaceSemibold);
                    // Fetches the static map; showLocationNameOnMap does nothing when the city is
                    // empty.
                    showLocationNameOnMap(productAdCity,ProductDetailHomeGarden.this);
                    // The profile image is a file name appended to AppConstant.profile_images; the
                    // default drawable covers both loading and failure.
                    Picasso.with(ProductDetailHomeGarden.this).load(AppConstant.profile_images + profile_image)
                            .placeholder(getResources().getDrawable(R.drawable.profile_image))
                            .error(getResources().getDrawable(R.drawable.profile_image)).into(user_image_view);
                    // Starts the chain of ranking and then wishlist check. It needs sellerId,
                    // which was set just before in doInBackground.
                    getUserRanking();

                    productHeadlineValue.setText(productAdHeading);

                    if(productAdDescription != null) {
                        // Html.fromHtml(...).toString() keeps the text and drops the markup.
                        // Descriptions longer than one line are passed to
                        // Util.makeTextViewResizable with a 3-line limit and the "Read more..."
                        // label.
                        productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
                        if (productdscrptnValue.getLineCount() > 1) {
                            Util.makeTextViewResizable(productdscrptnValue, 3, "Read more...", true);
                        }
                    }

                    locationValue.setText(productAdCity);
                    productsellerName.setText(productAdSellerName);
                    // The age label can be null, which leaves the view with no text.
                    posttimeValue.setText(DateConversion(productAdPostTiming));
                    // The price is set before price_cat is examined so that value "3" can replace
                    // it.
                    priceValue.setText(priceConversion(productAdPrice));

                    if(productAdPriceSelect!=null) {


                        // price_cat "6" shows "(fixed price)" and "2" shows "(Negotiable)". "3"
                        // hides the label and replaces the price with "Pls Call". Any other value
                        // leaves priceSlct as the layout defines it.
                        if(productAdPriceSelect.equalsIgnoreCase("6")) {
                            priceSlct.setText("(fixed price)");
                        } else if(productAdPriceSelect.equalsIgnoreCase("2")) {
                            priceSlct.setText("(Negotiable)");
                        }
                        else if(productAdPriceSelect.equalsIgnoreCase("3")) {
                            priceSlct.setVisibility(View.GONE);
                            priceValue.setText("Pls Call");
                        }
                    }


                    // Shows the server's product_id, which can differ in form from the intent's
                    // productId used elsewhere.
                    AdIdValue.setText(productAdId);
				
				
				// Counts this loader as done toward the total of three.
				synchronized (this) {
					
					counter++;
					if(counter==3){
						bar.setVisibility(View.GONE);
					}
				}

			}
}
    
    /**
     * Fetches the attribute map and normalises seven attributes into atr* fields, using "Not
     * mentioned" for absent keys. It then fills the layout for the product's subcategory.
     */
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
    		try {
    			// Stored in the activity field c, which the edit button passes on. If this throws,
    			// every atr* keeps its initial empty string, so the rows stay visible and blank
    			// instead of hidden.
    			c = json.getJSONObject("product_data_attributes");
    			// "Not mentioned" is the sentinel the rltvlId* methods compare against to hide a
    			// row, so both places must use the same text. The keys are the server's display
    			// labels, e.g. "Storage Volume" and "Seller Type".
    			if(c.has("Type")){
    				atrType = c.optString("Type");
    			}else
    				atrType = "Not mentioned";

				if(c.has("Brand")){
					atrBrand = c.optString("Brand");
				}else
					atrBrand = "Not mentioned";

                if(c.has("Condition")){
                    atrCondition = c.optString("Condition");
                }else
                    atrCondition = "Not mentioned";

                if(c.has("Storage Volume")){
                    atrStorage = c.optString("Storage Volume");
                }else
                    atrStorage = "Not mentioned";

                if(c.has("Ton")){
                    atrTon = c.optString("Ton");
                }else
                    atrTon = "Not mentioned";

                if(c.has("Seller Type")){
                    atrSellerType = c.getString("Seller Type");
                }else
                    atrSellerType = "Not mentioned";

                if(c.has("Capacity")){
                    atrCapacity = c.getString("Capacity");
                }else
                    atrCapacity = "Not mentioned";

                }
			catch (Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}
	    @Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
            // subCategory names select a layout, and an unmatched name shows no attribute section.
            // "View All Ads" defers to productSubCat, whose table uses different spellings ("Water
            // purifier", "and" instead of "&"), so each table must match the strings its own extra
            // carries.
            if(subcatogory.equalsIgnoreCase("Air Conditioners")) {
                AirConditioner();
            } else if(subcatogory.equalsIgnoreCase("Refrigerators")) {
                Refrigerator();
            }else if(subcatogory.equalsIgnoreCase("Air Coolers")) {
                Aircoolers();
            }else if(subcatogory.equalsIgnoreCase("Fans")) {
                Fans();
            } else if(subcatogory.equalsIgnoreCase("Washing Machines")) {
                WashingMachine();
            }else if(subcatogory.equalsIgnoreCase("Geysers")) {
                Geysers();
            }else if(subcatogory.equalsIgnoreCase("Water purifiers")) {
                WaterPurifiers();
            } else if(subcatogory.equalsIgnoreCase("Vaccum cleaners")) {
                VaccumCleaners();
            }else if(subcatogory.equalsIgnoreCase("Furniture - Home & Office")) {
                FurnitureHomeOffice();
            }else if(subcatogory.equalsIgnoreCase("Home & Kitchen Appliances")) {
                HomeKitchenAppliances();
            }else if(subcatogory.equalsIgnoreCase("Home Decoratives")) {
                HomeDecoratives();
            }else if(subcatogory.equalsIgnoreCase("Microwave, Toaster & Grills")) {
                MicrowaveToasterGrill();
            }else if(subcatogory.equalsIgnoreCase("Bathroom Fittings & Repairs")) {
                BathroomFittings();
            } else if(subcatogory.equalsIgnoreCase("Hotel and Restaurant supplies")) {
                HotelRestaurantSupply();
            }else if(subcatogory.equalsIgnoreCase("Outdoor - Garden items")){
                OutdoorGardenItem();
            } else if(subcatogory.equalsIgnoreCase("Other Household Goods")) {
                OtherHouseholdGoods();
            }else if(subcatogory.equalsIgnoreCase("View All Ads")) {
                SubCatLayoutVisibility();
            }

			
			// Counts this loader as done toward the total of three.
			synchronized (this) {
				
				counter++;
				if(counter==3){
					bar.setVisibility(View.GONE);
				}
			}
		}
}
    
    /**
     * Same dispatch, keyed on the product's own subcategory name, for listings opened from the
     * all-ads list. Labels must match the productsubcat extra exactly, ignoring case, or no
     * attribute section appears.
     */
    public void SubCatLayoutVisibility(){
        if(productSubCat.equalsIgnoreCase("Air Conditioners")) {
            AirConditioner();
        } else if(productSubCat.equalsIgnoreCase("Refrigerators")) {
            Refrigerator();
        }else if(productSubCat.equalsIgnoreCase("Air Coolers")) {
            Aircoolers();
        }else if(productSubCat.equalsIgnoreCase("Fans")) {
            Fans();
        } else if(productSubCat.equalsIgnoreCase("Washing Machines")) {
            WashingMachine();
        }else if(productSubCat.equalsIgnoreCase("Geysers")) {
            Geysers();
        }else if(productSubCat.equalsIgnoreCase("Water purifier")) {
            WaterPurifiers();
        } else if(productSubCat.equalsIgnoreCase("Vaccum cleaners")) {
            VaccumCleaners();
        }else if(productSubCat.equalsIgnoreCase("Furniture - Home and Office")) {
            FurnitureHomeOffice();
        }else if(productSubCat.equalsIgnoreCase("Home and Kitchen Appliances")) {
            HomeKitchenAppliances();
        }else if(productSubCat.equalsIgnoreCase("Home Decoratives")) {
            HomeDecoratives();
        }else if(productSubCat.equalsIgnoreCase("Microwave, Toaster and Grills")) {
            MicrowaveToasterGrill();
        }else if(productSubCat.equalsIgnoreCase("Bathroom Fittings and Repairs")) {
            BathroomFittings();
        } else if(productSubCat.equalsIgnoreCase("Hotel and Restaurant supplies")) {
            HotelRestaurantSupply();
        }else if(productSubCat.equalsIgnoreCase("Outdoor - Garden items")){
            OutdoorGardenItem();
        } else if(productSubCat.equalsIgnoreCase("Other Household Goods")) {
            OtherHouseholdGoods();
        }
    }

    /**
     * Only registers the click. The dialog reads productAdSellerMobileNumber when it opens, so it
     * shows the value current at that moment.
     */
    public void makecall(){
        rltvCall = (RelativeLayout) findViewById(R.id.button_call);
        rltvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallDialog();
            }
        });
    }

    /**
     * Confirmation dialog that shows the seller's number and dials it on Yes; No just cancels.
     */
    protected void CallDialog() {

        final Dialog dialog = new Dialog(ProductDetailHomeGarden.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_confirmation);

        Typeface typefaceBold = Typeface.createFromAsset(getAssets(),
                "OpenSans-Bold.ttf");

        dialog.getWindow()
                .setBackgroundDrawableResource(
                        R.drawable.selector_reset);

        TextView Heading = dialog.findViewById(R.id.mobile_Call);
        Heading.setTypeface(typefaceBold);
        // The +91 prefix is only in the displayed text; the dial URI below uses the stored number
        // unchanged.
        Heading.setText("+91 "+productAdSellerMobileNumber);


        TextView NotReset = dialog.findViewById(R.id.txt_No_Call);
        NotReset.setTypeface(typefaceBold);
        TextView YesReset = dialog.findViewById(R.id.txt_Yes_Call);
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
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + productAdSellerMobileNumber));
                startActivity(callIntent);
            }
        });

        dialog.show();
    }

    /**
     * Builds the public listing URL from a lowercase slug of the headline, then "/z-" and the id.
     * For example, "Sofa & Chair" becomes "sofa-&-chair", then "sofa---chair", then "sofa-chair",
     * giving AppConstant.url + "/sofa-chair/z-" + id.
     */
    public String imageUrlshare(String str_headline,String Adid) {

        // An empty headline, as before ShowDetailAd finishes, yields an empty slug:
        // AppConstant.url + "//z-" + id.
        String strheadline = str_headline.replaceAll("\\s", "-").toLowerCase();
        // Hyphens are themselves non-word characters, so they are replaced by hyphens and survive.
        // Dots and symbols become hyphens, e.g. "1.5" becomes "1-5".
        String Adheadline = strheadline.replaceAll("[^\\w\\s]", "-");
        // The regex matches exactly three hyphens in a row, collapsing the "-&-" pattern. Longer
        // runs shrink three at a time, so four hyphens become two.
        String arrHeadline = Adheadline.replaceAll("\\---", "-");
        String slug = arrHeadline.replace("\\--", "-");

        return AppConstant.url+"/"+slug+"/z-"+Adid;
    }
    /**
     * Sends a screen view hit each time the screen comes to the foreground, including the first
     * start.
     */
    @Override
    protected void onResume() {
    super.onResume();
    // [START screen_view_hit]
    mTracker.setScreenName("Zamroo_home");
    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    // [END screen_view_hit]
    }

    /**
     * Each of the four buttons shares the same slug link. When that app's package is installed it
     * goes straight to that app, since setPackage bypasses the chooser; otherwise ShareAppInfo
     * names the missing app.
     */
    public void sharelisting(){

        fbshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPackageInstalled("com.facebook.katana", ProductDetailHomeGarden.this.getApplicationContext())) {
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
                if (isPackageInstalled("com.twitter.android", ProductDetailHomeGarden.this.getApplicationContext())) {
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
                if (isPackageInstalled("com.google.android.apps.plus", ProductDetailHomeGarden.this.getApplicationContext())) {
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
                if (isPackageInstalled("com.whatsapp", ProductDetailHomeGarden.this.getApplicationContext())) {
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
     * Presence test: getPackageInfo throws NameNotFoundException for any package the package
     * manager cannot see.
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
     * Notice dialog showing the app's icon and "<name> App Not Installed"; OK just cancels it.
     */
    protected void ShareAppInfo(int imgvalue, String strheading) {

        final Dialog dialog = new Dialog(ProductDetailHomeGarden.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shareappinfo);

        Typeface typefaceBold = Typeface.createFromAsset(getAssets(),
                "OpenSans-Bold.ttf");

        dialog.getWindow().setBackgroundDrawableResource(
                R.drawable.selector_reset);

        ImageView img = dialog.findViewById(R.id.img_dialogShareAppInfo);
        img.setImageResource(imgvalue);

        TextView Heading = dialog
                .findViewById(R.id.txt_msg_dialogShareAppInfo);
        Heading.setText(strheading+" App Not Installed");
        Heading.setTypeface(typeface);

        TextView ok = dialog.findViewById(R.id.txt_ShareAppInfo_OK);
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
     * Requests a default banner ad for addetailView; the ad loads asynchronously.
     */
    private void AdsBanner()
    {
        AdView adView =(AdView)findViewById(R.id.addetailView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Each rltvlId* method binds its category's row containers into the shared rltv* fields, hides
     * every row whose atr* value is the "Not mentioned" sentinel, and sets the semibold font on
     * the row labels. The shared fields end up pointing at the last category shown.
     */
    public void rltvlIdAirConditioner(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvAircndition_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvAircndition_type);
        rltvTon = (LinearLayout) findViewById(R.id.rltvAircndition_ton);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvAircoller_brand);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvAircoller_sellertype);

        // An empty string, left by a failed attribute load, does not match the sentinel, so that
        // row stays visible.
        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrBrand.equalsIgnoreCase("Not mentioned")) {
            rltvBrand.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        // The ton row exists only in this category's layout.
        if (atrTon.equalsIgnoreCase("Not mentioned")) {
            rltvTon.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_AirConditioner);
        txtCondition.setTypeface(typefaceSemibold);

        txtType = (TextView) findViewById(R.id.text_Type_AirConditioner);
        txtType.setTypeface(typefaceSemibold);

        txtTon = (TextView) findViewById(R.id.text_Ton_AirConditioner);
        txtTon.setTypeface(typefaceSemibold);

        txtBrand = (TextView) findViewById(R.id.text_brand_AirConditioner);
        txtBrand.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_AirConditioner);
        txtSellerType.setTypeface(typefaceSemibold);

    }






    /**
     * Also hides the volume row through atrStorage, in addition to the common rows.
     */
    public void rltvlIdRefrigerator(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvrefrigerator_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvrefrigerator_typr);
        rltvStorage = (LinearLayout) findViewById(R.id.rltvrefrigerator_volume);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvrefrigerator_brand);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvrefrigerator_sellerType);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrBrand.equalsIgnoreCase("Not mentioned")) {
            rltvBrand.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        // atrStorage is filled only from the "Storage Volume" key.
        if (atrStorage.equalsIgnoreCase("Not mentioned")) {
            rltvStorage.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_Refrigerators);
        txtCondition.setTypeface(typefaceSemibold);

        txtType = (TextView) findViewById(R.id.text_Type_Refrigerators);
        txtType.setTypeface(typefaceSemibold);

        txtTon = (TextView) findViewById(R.id.text_Volume_Refrigerators);
        txtTon.setTypeface(typefaceSemibold);

        txtBrand = (TextView) findViewById(R.id.text_brand_Refrigerators);
        txtBrand.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_Refrigerators);
        txtSellerType.setTypeface(typefaceSemibold);

    }


    /**
     * Four rows: condition, type, brand and seller type.
     */
    public void rltvlIdAircooler(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvAircoller_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvAircoller_type);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvAircoller_brand);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvAircoller_sellertype);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrBrand.equalsIgnoreCase("Not mentioned")) {
            rltvBrand.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_Aircoolers);
        txtCondition.setTypeface(typefaceSemibold);

        txtType = (TextView) findViewById(R.id.text_Type_Aircoolers);
        txtType.setTypeface(typefaceSemibold);

        txtBrand = (TextView) findViewById(R.id.text_brand_Aircoolers);
        txtBrand.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_Aircoolers);
        txtSellerType.setTypeface(typefaceSemibold);

    }


    /**
     * Four rows: condition, type, brand and seller type.
     */
    public void rltvlIdFan(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvFans_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvFans_type);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvFans_brand);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvFans_sellertype);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrBrand.equalsIgnoreCase("Not mentioned")) {
            rltvBrand.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_Fans);
        txtCondition.setTypeface(typefaceSemibold);

        txtType = (TextView) findViewById(R.id.text_Type_Fans);
        txtType.setTypeface(typefaceSemibold);

        txtBrand = (TextView) findViewById(R.id.text_brand_Fans);
        txtBrand.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_Fans);
        txtSellerType.setTypeface(typefaceSemibold);

    }


    /**
     * Four rows are trimmed here. The capacity value shown by WashingMachine has no row hidden for
     * it.
     */
    public void rltvlIdwashingmachine(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvwashingmachine_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvwashingmachine_type);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvwashingmachine_brand);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvwashingmachine_sellertype);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrBrand.equalsIgnoreCase("Not mentioned")) {
            rltvBrand.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_WashingMachines);
        txtCondition.setTypeface(typefaceSemibold);

        txtType = (TextView) findViewById(R.id.text_Type_WashingMachines);
        txtType.setTypeface(typefaceSemibold);

        txtBrand = (TextView) findViewById(R.id.text_brand_WashingMachines);
        txtBrand.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_WashingMachines);
        txtSellerType.setTypeface(typefaceSemibold);

    }


    /**
     * The capacity row takes the place of the type row here.
     */
    public void rltvlIdgyser(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvgyser_condition);
        rltvCapacity = (LinearLayout) findViewById(R.id.rltvgyser_capacity);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvgyser_brand);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvgyser_sellertype);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrBrand.equalsIgnoreCase("Not mentioned")) {
            rltvBrand.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        // atrCapacity comes from the "Capacity" key.
        if (atrCapacity.equalsIgnoreCase("Not mentioned")) {
            rltvCapacity.setVisibility(View.GONE);
        }

        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_Geysers);
        txtCondition.setTypeface(typefaceSemibold);

        txtCapacity = (TextView) findViewById(R.id.text_Capacity_Geysers);
        txtCapacity.setTypeface(typefaceSemibold);

        txtBrand = (TextView) findViewById(R.id.text_brand_Geysers);
        txtBrand.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_Geysers);
        txtSellerType.setTypeface(typefaceSemibold);

    }


    /**
     * Only three rows: condition, brand and seller type.
     */
    public void rltvlIdwaterpurifier(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvwaterpurifier_condition);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvwaterpurifier_brand);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvwaterpurifier_type);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrBrand.equalsIgnoreCase("Not mentioned")) {
            rltvBrand.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_WaterPurifiers);
        txtCondition.setTypeface(typefaceSemibold);

        txtBrand = (TextView) findViewById(R.id.text_brand_WaterPurifiers);
        txtBrand.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_WaterPurifiers);
        txtSellerType.setTypeface(typefaceSemibold);

    }


    /**
     * Four rows: condition, type, brand and seller type.
     */
    public void rltvlIdVoccumecleaner(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvVaccumecleaner_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvVaccumecleaner_type);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvVaccumecleaner_brand);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvVaccumecleaner_sellertype);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrBrand.equalsIgnoreCase("Not mentioned")) {
            rltvBrand.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_VaccumCleaners);
        txtCondition.setTypeface(typefaceSemibold);

        txtType = (TextView) findViewById(R.id.text_Type_VaccumCleaners);
        txtType.setTypeface(typefaceSemibold);

        txtBrand = (TextView) findViewById(R.id.text_brand_VaccumCleaners);
        txtBrand.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_VaccumCleaners);
        txtSellerType.setTypeface(typefaceSemibold);

    }
    /**
     * No brand row; condition, type and seller type only.
     */
    public void rltvlIdHomefurniture(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvfurnitureHomeofc_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvfurnitureHomeofc_Type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvfurnitureHomeofc_sellertype);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_FurnitureHomeOffice);
        txtCondition.setTypeface(typefaceSemibold);

        txtType = (TextView) findViewById(R.id.text_Type_FurnitureHomeOffice);
        txtType.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_FurnitureHomeOffice);
        txtSellerType.setTypeface(typefaceSemibold);
    }
    /**
     * No brand row; condition, type and seller type only.
     */
    public void rltvlIdHomeApplience(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvHomekitchenApliance_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvHomekitchenApliance_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvHomekitchenApliance_sellertype);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_HomeKitchenAppliances);
        txtCondition.setTypeface(typefaceSemibold);

        txtType = (TextView) findViewById(R.id.text_Type_HomeKitchenAppliances);
        txtType.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_HomeKitchenAppliances);
        txtSellerType.setTypeface(typefaceSemibold);
    }
    /**
     * No brand row; condition, type and seller type only.
     */
    public void rltvlIdHomedecorative(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvfurnitureHomedecorative_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvfurnitureHomedecorative_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvfurnitureHomedecorative_sellertype);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_HomeDecoratives);
        txtCondition.setTypeface(typefaceSemibold);

        txtType = (TextView) findViewById(R.id.text_Type_HomeDecoratives);
        txtType.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_HomeDecoratives);
        txtSellerType.setTypeface(typefaceSemibold);
    }
    /**
     * Capacity replaces type, as in the geyser layout.
     */
    public void rltvlIdMicrowavetoaster(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvfurnituremicrowave_condition);
        rltvCapacity = (LinearLayout) findViewById(R.id.rltvfurnituremicrowave_capacity);
        rltvBrand = (LinearLayout) findViewById(R.id.rltvfurnituremicrowave_brand);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvfurnituremicrowave_sellertype);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrBrand.equalsIgnoreCase("Not mentioned")) {
            rltvBrand.setVisibility(View.GONE);
        }
        if (atrCapacity.equalsIgnoreCase("Not mentioned")) {
            rltvCapacity.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_MicrowaveToasterGrill);
        txtCondition.setTypeface(typefaceSemibold);

        txtCapacity = (TextView) findViewById(R.id.text_Capacity_MicrowaveToasterGrill);
        txtCapacity.setTypeface(typefaceSemibold);

        txtBrand = (TextView) findViewById(R.id.text_brand_MicrowaveToasterGrill);
        txtBrand.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_MicrowaveToasterGrill);
        txtSellerType.setTypeface(typefaceSemibold);
    }
    /**
     * Condition, type and seller type only.
     */
    public void rltvlIdbathroomfitting(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvBathroomFittings_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvBathroomFittings_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvBathroomFittings_sellertype);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_BathroomFittings);
        txtCondition.setTypeface(typefaceSemibold);

        txtType = (TextView) findViewById(R.id.text_Type_BathroomFittings);
        txtType.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_BathroomFittings);
        txtSellerType.setTypeface(typefaceSemibold);
    }
    /**
     * Condition, type and seller type only.
     */
    public void rltvlIdHotelrestaurantSupply(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvHotelRestaurantSupply_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvHotelRestaurantSupply_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvHotelRestaurantSupply_sellertype);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_HotelRestaurantSupply);
        txtCondition.setTypeface(typefaceSemibold);

        txtType = (TextView) findViewById(R.id.text_Type_HotelRestaurantSupply);
        txtType.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_HotelRestaurantSupply);
        txtSellerType.setTypeface(typefaceSemibold);
    }
    /**
     * Condition, type and seller type only.
     */
    public void rltvlIdoutdoorgardenItem(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvOutdoorGardenItem_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvOutdoorGardenItem_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvOutdoorGardenItem_sellertype);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_OutdoorGardenItem);
        txtCondition.setTypeface(typefaceSemibold);

        txtType = (TextView) findViewById(R.id.text_Type_OutdoorGardenItem);
        txtType.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_OutdoorGardenItem);
        txtSellerType.setTypeface(typefaceSemibold);
    }
    /**
     * Condition, type and seller type only.
     */
    public void rltvlIdotherhouseHold(){
        rltvCondition = (LinearLayout) findViewById(R.id.rltvOtherHouseholdgoods_condition);
        rltvType = (LinearLayout) findViewById(R.id.rltvOtherHouseholdgoods_type);
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvOtherHouseholdgoods_sellertype);

        if (atrCondition.equalsIgnoreCase("Not mentioned")) {
            rltvCondition.setVisibility(View.GONE);
        }
        if (atrType.equalsIgnoreCase("Not mentioned")) {
            rltvType.setVisibility(View.GONE);
        }
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtCondition = (TextView) findViewById(R.id.text_condition_OtherHouseholdGoods);
        txtCondition.setTypeface(typefaceSemibold);

        txtType = (TextView) findViewById(R.id.text_Type_OtherHouseholdGoods);
        txtType.setTypeface(typefaceSemibold);

        txtSellerType = (TextView) findViewById(R.id.text_sellerType_OtherHouseholdGoods);
        txtSellerType.setTypeface(typefaceSemibold);
    }
    /**
     * Posts the user id and the server's product id to the endpoint the caller names (add or
     * remove); the result is not read here.
     */
    private void manageFavourite(String method_name){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId,user_id);
            jsonObject.put(AppConstant.product_id,productAdId);
            new CallWebServiceAsyncTask(this, method_name,jsonObject).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a like from the current user for the intent's product id, so it does not wait for
     * ShowDetailAd. The callback receives the new count as text.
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
                // A null count leaves the views unchanged. Any count other than "0" also adds the
                // thumbs-up icon; for example, "12" shows "12 Likes" with the icon.
                if (likes != null) {
                    product_like_count.setText(likes + " Likes");
                    product_like_count.setTypeface(typeface);

                    num_of_user_liked.setText(likes);
                    num_of_user_liked.setTypeface(typeface);

                    if(likes.equalsIgnoreCase("0")){
                    }else{
                        product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up,0,0,0);
                    }
                }
            }
        }).execute();
    }
    /**
     * Runs only when ShowDetailAd produced a seller id. The callback fills the review count and
     * stars from the first ranking entry, then starts the wishlist check. So the wishlist state is
     * not fetched for a listing without a seller id, and isAddToWishList stays false.
     */
    private void getUserRanking() {
        if(sellerId!=null && !sellerId.equals("")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AppConstant.userId, sellerId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new CallWebServiceAsyncTask(this, AppConstant.getUserRanking, jsonObject, new SetRanking() {
                @Override
                public void setUserRankingValue(UserRanking userRanking) {
                    // The count is shown in parentheses, e.g. a user count of 7 displays "(7)".
                    rate_count.setText("(" + userRanking.getRankingScore().get(0).getUserCount() + ")");
                    if(userRanking.getRankingScore().get(0).getRankingScore() != null) {
                        // Float.valueOf parses the score string; for example, "3.5" fills three
                        // and a half stars.
                        ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
                    }
                    checkUserWishList();
                }
            }).execute();
        }
    }
    /**
     * Asks whether this user has wishlisted the product and stores the answer in isAddToWishList,
     * so the next wishlist tap toggles from the server's state. Only the heart icon is updated,
     * and only when the answer is true.
     */
    private void checkUserWishList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(this, AppConstant.checkUserWishListProduct, jsonObject, new SetWishList() {
                @Override
                public void setIsAddedToWishList(final boolean isAddedToWishList) {
                    ProductDetailHomeGarden.this.isAddToWishList = isAddedToWishList;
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
     * Builds the custom seller-rating dialog. The stars update ratingValue as they change, and
     * submit sends the rating with its title and comments.
     */
    private void showRatingBarAlert(){
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);
        TextView dialog_title = dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);
        final EditText title = dialogView.findViewById(R.id.rating_title);
        final EditText comments = dialogView.findViewById(R.id.comments);
        // This is the dialog's own bar, hiding the header field of the same name, which stays
        // untouched.
        SimpleRatingBar ratingBar = dialogView.findViewById(R.id.product_rating);
        ratingBar.setStarBorderWidth(1);
        Button submitRatingBtn = dialogView.findViewById(R.id.rating_submit);

        final AlertDialog alertDialog = alertBuilder.create();
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Stored in the activity field, so reopening the dialog and submitting without
                // touching the stars sends the previous value, or 0.0 the first time.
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
                    // Mobile, email and name are the values ShowDetailAd read from the product
                    // record, while userId is the login id found for this device.
                    jsonObject.put(AppConstant.mobile_no, user_mobile);
                    jsonObject.put(AppConstant.userId, user_id);
                    jsonObject.put(AppConstant.ranking_score, ratingValue);
                    jsonObject.put(AppConstant.title, titleValue);
                    jsonObject.put(AppConstant.comments, commentsValue);
                    jsonObject.put(AppConstant.email, user_email);
                    jsonObject.put(AppConstant.name, user_name);
                    new CallWebServiceAsyncTask(ProductDetailHomeGarden.this, AppConstant.userRanking, jsonObject).execute();
                    // Dismissed only after the request has started; if building the payload
                    // throws, the dialog stays open.
                    alertDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Downloads a Google Static Maps image centred on the city name and shows it in mapImage. A
     * progress dialog stays up until the download ends. An empty or null city does nothing.
     */
    private void showLocationNameOnMap(final String city, final Context context) throws SecurityException {
        if(city != null && !city.isEmpty()) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
	        display.getSize(size);
            // The requested width is half the display width and the height is fixed at 180,
            // doubled by scale=2. For example, a 1080-pixel-wide display asks for size=540x180 and
            // gets an image of 1080x360 pixels.
            int width = display.getWidth() / 2;
            int height = 180;
            // Uri.encode escapes spaces and punctuation in the city so it fits in the center
            // parameter; the key comes from string resources.
            final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center="+Uri.encode(city)+"&zoom=14&size=" + width + "x" + height + "&scale=2&key=" + context.getString(R.string.map_api_key);
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Loading...",
                    false);
            AsyncTask<Void,Void,Bitmap> setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {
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
                        // Blocking HTTP GET on the worker thread. Any exception, or a response
                        // that does not decode as an image, leaves bmp null.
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
                    // The progress dialog is dismissed whether or not an image arrived; on failure
                    // the map view keeps whatever it showed before.
                    progressDialog.dismiss();
                    if (bmp != null)
                        mapImage.setImageBitmap(bmp);
                }
            };
            // Runs on AsyncTask's default serial executor, unlike the three loaders started in
            // onCreate.
            setImageFromUrl.execute();
        }
    }
}
