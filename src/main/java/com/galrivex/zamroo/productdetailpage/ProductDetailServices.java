/*
 * Shows one classified ad from a services category, loading it by the product id in the launch
 * intent. onCreate wires the views, then starts three parallel background loads: the product
 * record, its attribute object and its image list. Each load writes activity fields on a worker
 * thread and fills views in onPostExecute; a shared counter hides the progress bar once all three
 * have finished. The product load also starts the map image and the seller avatar, then chains the
 * seller ranking and the wish-list check. Taps post JSON requests through CallWebServiceAsyncTask
 * for likes, wish list and ratings, or start call, share, report and seller-detail screens.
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
 * The activity is itself the click listener for the views that register it with
 * setOnClickListener(this); onClick dispatches on the view id. Other buttons get their own
 * anonymous listeners.
 */
public class ProductDetailServices extends AppCompatActivity implements
OnClickListener {
LinearLayout rltvSellerType,rltvSallaryOffered,rltvType;
TextView txtType,txtSellerType,txtSallaryOffered;
/**
 * Holds one container per service subcategory. Each stays as the layout sets it until its matching
 * method below makes it visible, and each ad picks at most one of them.
 */
LinearLayout layoutMaid,layoutHomeImprovementRepair,layoutPropertyShipping,layoutTelecomComputer,layoutHealthBeauty,layoutTechnicians,layoutMoversPackers,layoutCateringServices,layoutCarWashRepair,layoutCourierServices,layoutPersonalFinance,layoutOtherServices,layoutBabySitter;

TextView TypeMaid,SalaryMaid,AdvertiserMaid;
TextView TypeHomeImprovementRepair,AdvertiserHomeImprovementRepair;
TextView AdvertiserPropertyShipping;

TextView TypeTelecomComputer,AdvertiserTelecomComputer;
TextView TypeHealthBeauty,AdvertiserHealthBeauty;
TextView AdvertiserTechnicians;
TextView AdvertiserMoversPackers;
TextView AdvertiserCateringServices;
TextView AdvertiserCarWashRepair;
TextView AdvertiserCourierServices;
TextView TypePersonalFinance,AdvertiserPersonalFinance;
TextView TypeOtherServices,AdvertiserOtherServices;
TextView ExpectedPaymentBabySitter,AdvertiserBabySitter;

/**
 * These start as empty strings and ShowDetailAd's background step overwrites them. A key it fails
 * to read leaves its field empty. The atr fields are filled by ShowAdAttribute instead and hold
 * "Not mentioned" when the attribute is absent.
 */
String productAdCategoryName = "", productAdSubCategoryName = "", productAdHeading = "", productAdPrice = "",
        productAdCity = "", productAdPostTiming = "", productAdDescription = "",
        productAdId = "", productAdSellerName = "", productAdSellerMobileNumber = "",atrType = "",atrSallaryOffered = "",atrSellerType = "",productAdPriceSelect = "";
ImageView shareImage, imgFavourite;
/**
 * Attribute object set by ShowAdAttribute; ShowDetailAd declares a local of the same name, so only
 * the attribute object lands here. It stays null until that task has parsed its response, and it
 * is what the edit dialog receives.
 */
JSONObject c;
JSONArray images;
ImageView imgpre;
/**
 * Written only by getImage. ShowDetailAd and ShowAdAttribute declare their own json fields, which
 * shadow this one inside those classes.
 */
JSONObject json;
/**
 * Product array from ShowDetailAd. It is passed to the edit dialog together with c and stays null
 * until that task has parsed.
 */
JSONArray product_data;
RelativeLayout banner;
ProgressBar bar;
RelativeLayout rltvCall;
CustomPagerAdapter mCustomPagerAdapter;
ViewPager mViewPager;
RelativeLayout thumbs_up;
TextView sms,call,email;
RelativeLayout rltvEmail,rltvSafety,rltvSms;
Zamroodatabase database;
String deviceId = "", SellerEmail = "";
String pCategory = "", pSubcategory = "",category = "",subCategory = "";
String profile_image = "", user_name = "", sellerId = "";
String user_id = "", user_email = "", user_mobile = "";
TextView product_like_count, num_of_user_liked, rate_count,addWishListText;
CircleImageView user_image_view;
LinearLayout addToWishList;
RelativeLayout rate_seller;
/**
 * Mirrors the wish-list state. checkUserWishList sets it from the server, and each tap on the
 * wish-list button flips it locally.
 */
boolean isAddToWishList = false;
TextView txtsafetytips,txtsafetytips1,txtsafetytips2,txtsafetytips3,txtmoresafetytips,txtproductdscrptn;
TextView userName;
GoogleMap map;
ImageView mapImage,favoriteselect,fbshare,whatsappshare,twitershare,googleshare;
/**
 * Last star value picked in the rating dialog. As a field it keeps its value between openings of
 * the dialog and starts at 0.0 if no star has been touched.
 */
float ratingValue = 0.0f;
SimpleRatingBar ratingBar;
TextView productHeadlineValue,priceSlct,
locationValue,posttimeValue,priceValue,productseller,productsellerName, productdscrptnValue,sharelisting,adId,AdIdValue,reportAd;
RelativeLayout rltvActionBar,rltvBanner;
TextView textActionBar;
String subcatogory = "";
String productSubCat = "";
/**
 * Counts finished loads among ShowDetailAd, ShowAdAttribute and getImage. The load that brings it
 * to 3 hides the progress bar, whatever order they finish in. All three increments run in
 * onPostExecute on the main thread.
 */
private int counter = 0;
String Imageexist = "";
/**
 * getImage fills this on a worker thread with one full URL per image, and its onPostExecute hands
 * the list to the pager adapter.
 */
ArrayList<String> Arrayimgeurl = new ArrayList<>();
ScrollView scrl;
Tracker mTracker;
Typeface typeface ,typefaceSemibold,typefaceBold;
String productId = "";
/**
 * Order matters here: the fonts are loaded first because almost every view setup below applies
 * them. Views that the background tasks write into are looked up before those tasks start.
 */
@Override
@SuppressLint("NewApi")
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	typeface = Typeface.createFromAsset(getAssets(),
	"OpenSans-Regular.ttf");
	typefaceSemibold = Typeface.createFromAsset(getAssets(),
	"OpenSans-Semibold.ttf");
	typefaceBold = Typeface.createFromAsset(getAssets(),
	"OpenSans-Bold.ttf");
	setContentView(R.layout.product_detail_services);
	GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
	mTracker = application.getDefaultTracker();
	// setStatusBarColor exists only from API 21, so it runs behind this check; the NewApi lint
	// suppression on onCreate goes with it.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
	{
		Window window = getWindow();

		// let the window draw the status bar background
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

		// change the color
		window.setStatusBarColor(Color.parseColor("#cc003d"));
	}
	// Requests the banner ad before the views below are wired, so it loads in parallel with the
	// product data.
	AdsBanner();

	RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
	final TextView edit_tv = (TextView) findViewById(R.id.edit_tv);
	// Any non-null "from" extra shows the edit bar. A tap opens Util.showDialog with the attribute
	// object and the product array as they stand at that moment, which is null for either one
	// whose task has not parsed yet.
	String from=getIntent().getStringExtra("from");
	edit_tv.setTypeface(typefaceSemibold);
	if(from != null){
		edit_bottom_rl.setVisibility(View.VISIBLE);
		// The lambda reads the fields c and product_data at tap time, not when the listener is
		// set, so it sees whatever the background tasks have stored by then.
		edit_bottom_rl.setOnClickListener(v -> {
			Util.showDialog(ProductDetailServices.this, c, product_data);
		});
	}
	else {
		edit_bottom_rl.setVisibility(View.GONE);
	}

	mapImage=(ImageView)findViewById(R.id.map);
	product_like_count = (TextView) findViewById(R.id.likes_count);
	product_like_count.setOnClickListener(this);

	ratingBar = (SimpleRatingBar)findViewById(R.id.rating_bar);
	ratingBar.setStarBorderWidth(1f);
	// The star bar in the seller header only displays the score set by getUserRanking, so user
	// input on it is disabled.
	ratingBar.setEnabled(false);
	thumbs_up=(RelativeLayout)findViewById(R.id.thumbs_up_rltv);
	thumbs_up.setOnClickListener(this);

	num_of_user_liked = (TextView)findViewById(R.id.num_of_user_liked);

	rate_seller=(RelativeLayout)findViewById(R.id.rate_seller);
	rate_seller.setOnClickListener(this);
	user_image_view = (CircleImageView) findViewById(R.id.profile_image);
	user_image_view.setOnClickListener(this);
	userName = (TextView) findViewById(R.id.user_name_text);

	rate_count = (TextView) findViewById(R.id.rate_count);
	rate_count.setTypeface(typefaceSemibold);

	addToWishList=(LinearLayout)findViewById(R.id.add_to_wish_list);
	addToWishList.setOnClickListener(this);
	TextView rate_seller_txt=(TextView)findViewById(R.id.rate_seller_txt);
	rate_seller_txt.setTypeface(typeface);
	addWishListText=(TextView)findViewById(R.id.add_to_wish_list_txt);
	addWishListText.setTypeface(typeface);
	// pSubcategory and productSubCat both read the "productsubcat" extra. pCategory and
	// pSubcategory build image URLs in getImage, and productSubCat drives the fallback in
	// SubCatLayoutVisibility. subcatogory, from the "subCategory" extra, drives the main choice in
	// ShowAdAttribute.
	pCategory = getIntent().getStringExtra("productcat");
	pSubcategory = getIntent().getStringExtra("productsubcat");
	subcatogory = getIntent().getStringExtra("subCategory");
	productSubCat = getIntent().getStringExtra("productsubcat");
	database = new Zamroodatabase(ProductDetailServices.this);
	// ANDROID_ID is the key used to look up the logged-in user id in the local database. That
	// user_id is then sent with the recently-viewed, like, wish-list and rating requests.
	deviceId = Settings.Secure.getString(getContentResolver(),
	Settings.Secure.ANDROID_ID);
	productId = getIntent().getStringExtra("product_id");
	user_id=database.getuserLoginId(deviceId);
	// Records the view right away, using only the intent's product id and the local user id,
	// before any detail has loaded.
	Util.callAddRecentlyView(getApplicationContext(),productId,user_id);

	shareImage = (ImageView) findViewById(R.id.share_image_Services);
	shareImage.setOnClickListener(this);

	 fbshare=(ImageView)findViewById(R.id.share_fb);
	whatsappshare=(ImageView)findViewById(R.id.share_whatsapp);
	 twitershare=(ImageView)findViewById(R.id.share_twitter);
	googleshare=(ImageView)findViewById(R.id.share_google);


	bar = (ProgressBar) findViewById(R.id.progressBar_detalServices);
	// Shown until the loads complete; see counter and getImage.onPostExecute.
	bar.setVisibility(View.VISIBLE);
	productHeadlineValue = (TextView) findViewById(R.id.product_title_Services);
	productHeadlineValue.setTypeface(typefaceSemibold);
	priceSlct=(TextView)findViewById(R.id.priceselect_Services);
	priceSlct.setTypeface(typeface);
	makecall();
	// The "isexist" extra must be present, because equalsIgnoreCase is called on it directly. A
	// value of "false" in any letter case hides the image banner and enlarges the headline to
	// 20sp; any other value keeps the banner visible.
	Imageexist = getIntent().getStringExtra("isexist");
	banner = (RelativeLayout) findViewById(R.id.rltvbanner_services);
	if (Imageexist.equalsIgnoreCase("false")) {
		banner.setVisibility(View.GONE);
		productHeadlineValue.setTextSize(20);
	} else {
		banner.setVisibility(View.VISIBLE);
	}
	textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_Services);
	textActionBar.setTypeface(typeface);
	imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_Services);
	imgpre.setOnClickListener(this);

	imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_Services);
	imgFavourite.setOnClickListener(this);

	posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_Services);
	posttimeValue.setTypeface(typeface);
	priceValue = (TextView) findViewById(R.id.product_detail_price_Services);
	priceValue.setTypeface(typefaceBold);
	locationValue = (TextView) findViewById(R.id.product_detail_location_Services);
	locationValue.setTypeface(typeface);
	txtproductdscrptn=(TextView)findViewById(R.id.text_product_description_Services);
	txtproductdscrptn.setTypeface(typeface);
	productdscrptnValue = (TextView) findViewById(R.id.product_description_Services);
	productdscrptnValue.setTypeface(typeface);
	productseller=(TextView)findViewById(R.id.product_detail_seller_Services);
	productseller.setTypeface(typeface);
	productsellerName=(TextView)findViewById(R.id.product_detail_seller_name_Services);
	productsellerName.setTypeface(typeface);
	adId=(TextView)findViewById(R.id.product_detail_adId_Services);
	adId.setTypeface(typeface);
	AdIdValue=(TextView)findViewById(R.id.product_detail_adIdValue_Services);
	AdIdValue.setTypeface(typeface);
	txtsafetytips=(TextView)findViewById(R.id.txt_safetytips_Services);
	txtsafetytips.setTypeface(typefaceBold);
	txtsafetytips1=(TextView)findViewById(R.id.txt_safetytips1_Services);
	txtsafetytips1.setTypeface(typeface);
	txtsafetytips2=(TextView)findViewById(R.id.txt_safetytips2_Services);
	txtsafetytips2.setTypeface(typeface);
	txtsafetytips3=(TextView)findViewById(R.id.txt_safetytips3_Services);
	txtsafetytips3.setTypeface(typeface);
	txtmoresafetytips=(TextView)findViewById(R.id.txt_moresafetytips_Services);
	txtmoresafetytips.setTypeface(typeface);
	sharelisting=(TextView)findViewById(R.id.txt_shareListing_Services);
	sharelisting.setTypeface(typeface);
	rltvSafety=(RelativeLayout)findViewById(R.id.rltv_moreSafety_Services);
	// Opens the in-app web screen on the safety tips page, built from the shared base URL and its
	// path constant.
	rltvSafety.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			Intent i = new Intent(getApplicationContext(), Web.class);
			i.putExtra("url", AppConstant.url + AppConstant.safety_tips_url);
			i.putExtra("txtAction", "Safety Tips");
			startActivity(i);
		}
	});

	reportAd=(TextView)findViewById(R.id.productDetail_reportAd_Services);
	reportAd.setTypeface(typeface);
	// The report screen gets the intent's product id, not the id returned by the server.
	reportAd.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(getApplicationContext(),
			ReportAd.class);
			i.putExtra("pid", productId);
			startActivity(i);
		}
	});
	call = (TextView) findViewById(R.id.text_call);
	call.setTypeface(typeface);



	mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_Services);
	// The three loads run on THREAD_POOL_EXECUTOR, so they proceed in parallel instead of one
	// after another on AsyncTask's default serial executor. Each URL is the base URL, an endpoint
	// path, "/" and productId. Because they can finish in any order, counter decides when the
	// progress bar goes.
	new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/"
	+ productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/"
	+ productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	new getImage(AppConstant.url + AppConstant.get_image_url + "/"
	+ productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_Services);
	rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_Services);

	scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_Services);
	// Parallax for the image banner. On every scroll change the banner is shifted down by three
	// quarters of the scroll offset. Scrolling 200px moves the content up 200 and the banner down
	// 150, so the banner appears to rise only 50px, a quarter of the speed.
	scrl.getViewTreeObserver().addOnScrollChangedListener(
new ViewTreeObserver.OnScrollChangedListener() {
	@Override
	public void onScrollChanged() {
		int scrollY = scrl.getScrollY();
		rltvBanner.setTranslationY(scrollY * 0.75f);
	}
});
	// Called only after the four share icons have been looked up above, since it sets listeners on
	// them.
	sharelisting();


	Util.setConnectedSocialAccountImage(ProductDetailServices.this);

}
//Maid
public void Maid() {
	// Maid block: makes its container visible and writes all three attribute values into it. Then
	// rltvlIdmaid hides any row whose value is "Not mentioned". The methods that follow repeat
	// this pattern with only the fields their subcategory carries.
	layoutMaid = (LinearLayout) findViewById(R.id.layout_Maid);
	layoutMaid.setVisibility(View.VISIBLE);

	TypeMaid=(TextView)findViewById(R.id.Type_Maid);
	TypeMaid.setTypeface(typefaceSemibold);
	TypeMaid.setText(atrType);

	SalaryMaid = (TextView) findViewById(R.id.SalryOffered_Maid);
	SalaryMaid.setTypeface(typefaceSemibold);
	SalaryMaid.setText(atrSallaryOffered);
	
	AdvertiserMaid=(TextView)findViewById(R.id.Advertiser_Maid);
	AdvertiserMaid.setTypeface(typefaceSemibold);
	AdvertiserMaid.setText(atrSellerType);
	rltvlIdmaid();
}
/**
 * Type and seller-type rows only; rltvlIdhomeimprovementrpair hides whichever of the two holds the
 * sentinel.
 */
public void HomeImprovementRepair() {
	layoutHomeImprovementRepair = (LinearLayout) findViewById(R.id.layout_HomeImprovementRepair);
	layoutHomeImprovementRepair.setVisibility(View.VISIBLE);

	TypeHomeImprovementRepair=(TextView)findViewById(R.id.Type_HomeImprovementRepair);
	TypeHomeImprovementRepair.setTypeface(typefaceSemibold);
	TypeHomeImprovementRepair.setText(atrType);

	AdvertiserHomeImprovementRepair=(TextView)findViewById(R.id.Advertiser_HomeImprovementRepair);
	AdvertiserHomeImprovementRepair.setTypeface(typefaceSemibold);
	AdvertiserHomeImprovementRepair.setText(atrSellerType);

	rltvlIdhomeimprovementrpair();

}
/**
 * Seller type is the only attribute shown here. Technicians, MoversPackers, CateringServices,
 * CarWashRepair and CourierServices follow the same one-row shape with their own view ids.
 */
public void PropertyShipping() {
	layoutPropertyShipping = (LinearLayout) findViewById(R.id.layout_PropertyShipping);
	layoutPropertyShipping.setVisibility(View.VISIBLE);

	AdvertiserPropertyShipping=(TextView)findViewById(R.id.Advertiser_PropertyShipping);
	AdvertiserPropertyShipping.setTypeface(typefaceSemibold);
	AdvertiserPropertyShipping.setText(atrSellerType);
	rltvlIdpropertyshipping();
}
/**
 * Type and seller-type rows, trimmed by rltvlIdtelecomcomputer.
 */
public void TelecomComputer() {
	layoutTelecomComputer = (LinearLayout) findViewById(R.id.layout_TelecomComputer);
	layoutTelecomComputer.setVisibility(View.VISIBLE);
	
	TypeTelecomComputer=(TextView)findViewById(R.id.Type_TelecomComputer);
	TypeTelecomComputer.setTypeface(typefaceSemibold);
	TypeTelecomComputer.setText(atrType);
	
	AdvertiserTelecomComputer=(TextView)findViewById(R.id.Advertiser_TelecomComputer);
	AdvertiserTelecomComputer.setTypeface(typefaceSemibold);
	AdvertiserTelecomComputer.setText(atrSellerType);
	rltvlIdtelecomcomputer();
}
public void HealthBeauty() {
	layoutHealthBeauty = (LinearLayout) findViewById(R.id.layout_HealthBeauty);
	layoutHealthBeauty.setVisibility(View.VISIBLE);
	TypeHealthBeauty=(TextView)findViewById(R.id.Type_HealthBeauty);
	TypeHealthBeauty.setTypeface(typefaceSemibold);
	TypeHealthBeauty.setText(atrType);
	
	AdvertiserHealthBeauty=(TextView)findViewById(R.id.Advertiser_HealthBeauty);
	AdvertiserHealthBeauty.setTypeface(typefaceSemibold);
	AdvertiserHealthBeauty.setText(atrSellerType);
	
	rltvlIdheathbeauty();
}
public void Technicians() {
	layoutTechnicians = (LinearLayout) findViewById(R.id.layout_Technicians);
	layoutTechnicians.setVisibility(View.VISIBLE);
	
	AdvertiserTechnicians=(TextView)findViewById(R.id.Advertiser_Technicians);
	AdvertiserTechnicians.setTypeface(typefaceSemibold);
	AdvertiserTechnicians.setText(atrSellerType);
	rltvlIdtechnitian();
}
public void MoversPackers() {
	layoutMoversPackers  = (LinearLayout) findViewById(R.id.layout_MoversPackers);
	layoutMoversPackers.setVisibility(View.VISIBLE);
	
	AdvertiserMoversPackers=(TextView)findViewById(R.id.Advertiser_MoversPackers);
	AdvertiserMoversPackers.setTypeface(typefaceSemibold);
	AdvertiserMoversPackers.setText(atrSellerType);
	rltvlIdmoverspackers();
}
public void CateringServices() {
	layoutCateringServices = (LinearLayout) findViewById(R.id.layout_CateringServices);
	layoutCateringServices.setVisibility(View.VISIBLE);
	
	AdvertiserCateringServices=(TextView)findViewById(R.id.Advertiser_CateringServices);
	AdvertiserCateringServices.setTypeface(typefaceSemibold);
	AdvertiserCateringServices.setText(atrSellerType);
	
	rltvlIdcateringservices();
}
public void CarWashRepair() {
	layoutCarWashRepair = (LinearLayout) findViewById(R.id.layout_CarWashRepair);
	layoutCarWashRepair.setVisibility(View.VISIBLE);
	
	AdvertiserCarWashRepair=(TextView)findViewById(R.id.Advertiser_CarWashRepair);
	AdvertiserCarWashRepair.setTypeface(typefaceSemibold);
	AdvertiserCarWashRepair.setText(atrSellerType);
	rltvlIdcarwash();
}
public void CourierServices() {
	layoutCourierServices = (LinearLayout) findViewById(R.id.layout_CourierServices);
	layoutCourierServices.setVisibility(View.VISIBLE);
	
	AdvertiserCourierServices=(TextView)findViewById(R.id.Advertiser_CourierServices);
	AdvertiserCourierServices.setTypeface(typefaceSemibold);
	AdvertiserCourierServices.setText(atrSellerType);

	rltvlIdcourier();
}
/**
 * Type and seller-type rows, trimmed by rltvlIdpersonalfinance.
 */
public void PersonalFinance() {
	layoutPersonalFinance  = (LinearLayout) findViewById(R.id.layout_PersonalFinance);
	layoutPersonalFinance.setVisibility(View.VISIBLE);
	
	TypePersonalFinance=(TextView)findViewById(R.id.Type_PersonalFinance);
	TypePersonalFinance.setTypeface(typefaceSemibold);
	TypePersonalFinance.setText(atrType);

	AdvertiserPersonalFinance=(TextView)findViewById(R.id.Advertiser_PersonalFinance);
	AdvertiserPersonalFinance.setTypeface(typefaceSemibold);
	AdvertiserPersonalFinance.setText(atrSellerType);

	rltvlIdpersonalfinance();
}
public void OtherServices() {
	layoutOtherServices  = (LinearLayout) findViewById(R.id.layout_OtherServices);
	layoutOtherServices.setVisibility(View.VISIBLE);
	
	TypeOtherServices=(TextView)findViewById(R.id.Type_OtherServices);
	TypeOtherServices.setTypeface(typefaceSemibold);
	TypeOtherServices.setText(atrType);

	AdvertiserOtherServices=(TextView)findViewById(R.id.Advertiser_OtherServices);
	AdvertiserOtherServices.setTypeface(typefaceSemibold);
	AdvertiserOtherServices.setText(atrSellerType);

	rltvlIdotherservices();
}
/**
 * Reuses atrSallaryOffered, parsed from the "Salary Offered" key, as the expected payment value,
 * together with the seller type.
 */
public void BabySitter() {
	layoutBabySitter   = (LinearLayout) findViewById(R.id.layout_BabySitter);
	layoutBabySitter.setVisibility(View.VISIBLE);
	
	ExpectedPaymentBabySitter=(TextView)findViewById(R.id.ExpectedPayment_BabySitter);
	ExpectedPaymentBabySitter.setTypeface(typefaceSemibold);
	ExpectedPaymentBabySitter.setText(atrSallaryOffered);

	AdvertiserBabySitter=(TextView)findViewById(R.id.Advertiser_BabySitter);
	AdvertiserBabySitter.setTypeface(typefaceSemibold);
	AdvertiserBabySitter.setText(atrSellerType);
	
	rltvlIdbabysitter();
}
@Override
public void onClick(View v) {
	// Only ids registered with this listener in onCreate reach here; others fall to default and do
	// nothing.
	switch (v.getId()) {
		case R.id.add_to_wish_list:
			// The label, heart icon and flag change at once, without waiting for manageFavourite's
			// request to return. The next tap reads the flag to choose between the add and remove
			// endpoints.
			if(!isAddToWishList) {
				isAddToWishList=true;
				addWishListText.setText("Added");
				manageFavourite(AppConstant.addToFavourite);
				imgFavourite.setImageResource(R.drawable.fav_red);
			}else{
				isAddToWishList =false;
				addWishListText.setText("Add to Wishlist");
				manageFavourite(AppConstant.removeFromFavourite);
				imgFavourite.setImageResource(R.drawable.fav_white);
			}
			break;

		case R.id.imgpre_productDetail_Services:
			finish();
			break;
		// A tap on the count posts a like; the callback in addProductToLike then replaces the
		// count text.
		case R.id.likes_count:
			addProductToLike();
			break;

		// Passes the seller id, name and avatar path loaded by ShowDetailAd; before that load
		// finishes they are still empty strings.
		case R.id.profile_image:
			Intent intent = new Intent(this, UserDetailsActivity.class);
			intent.putExtra(AppConstant.userId, sellerId);
			intent.putExtra(AppConstant.name, user_name);
			intent.putExtra(AppConstant.seller_image_url, profile_image);

			startActivity(intent);
			break;
		case R.id.rate_seller:
			showRatingBarAlert();

			break;
		// The shared text is the slug URL from imageUrlshare, built from the loaded headline and
		// the intent's product id. A chooser appears on each tap.
		case R.id.share_image_Services:
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			share.putExtra(Intent.EXTRA_SUBJECT, "share product link");
			share.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
			startActivity(Intent.createChooser(share, "Share link!"));
			break;
		// The likers list gets productAdId from the server record together with the seller id.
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
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label. "Now" is also formatted and
 * re-parsed through the same pattern, which drops milliseconds, so both dates have whole-second
 * precision. Returns null when the input is null or either parse fails.
 */
public String DateConversion(String datetime) {
	String timeduration = null;
	long diffDay, diffHour, diffMin, diffMonth, diffYear;
	Calendar c = Calendar.getInstance();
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
	// The units cascade by integer division, with a month taken as 30 days and a year as 12
	// months, that is 360 days.
	if (date1 != null && date2 != null) {
long difference = date2.getTime() - date1.getTime();
diffMin = (difference / (1000 * 60));
diffHour = diffMin / 60;
diffDay = diffHour / 24;
diffMonth = diffDay / 30;
diffYear = diffMonth / 12;
// These are separate ifs, not else-ifs, so each later band that matches overwrites the label. At
// 90 minutes: diffMin is 90, which fails both minute bands, and diffHour is 1, giving "1 hour
// ago". A timestamp in the future gives a negative diffMin, which also yields "just now".
if (diffMin < 10) {
	timeduration = ("just now");
}

if (diffMin < 60 & diffMin >= 10) {
	timeduration = (diffMin + " min ago");
}

if (diffHour < 24 & diffHour >= 1) {
	timeduration = (diffHour + " hour ago");

}
// At 45 days this check fails because the value is not below 30, and the month band below produces
// "1 Month ago". At 29 days the result is "29 day ago".
if (diffDay < 30 & diffDay >= 1) {
	timeduration = (diffDay + " day ago");
}
if (diffMonth < 12 & diffMonth >= 1) {
	timeduration = (diffMonth + " Month ago");
}
// 365 days is 12 months, so diffYear is 1 and the label becomes "1 Year ago", overriding the month
// band above, which no longer matches.
if (diffYear >= 1) {
	timeduration = (diffYear + " Year ago");
}

	}

	return timeduration;
}
/**
 * Formats a price by its digit count after all whitespace is removed. Digits past the shown ones
 * are dropped, not rounded. A null price returns an empty string.
 */
public String priceConversion(String price) {
String finalprice = "";
if (price != null) {
	String s = price.replaceAll("\\s", "");

	// Four digits: "1500" becomes "₹ 1,500". Five digits: "25000" becomes "₹ 25,000".
	if (s.length() == 4) {
		String finalStr = s.charAt(0) + "," + s.substring(1, 4);
		finalprice = "₹ " + finalStr;

	} else if (s.length() == 5) {
		String finalStr = s.substring(0, 2) + "," + s.substring(2, 5);
		finalprice = "₹ " + finalStr;
	} else if (s.length() == 6) {
		// Six digits keep only the first two: "250000" and "259999" both become "₹ 2.5 Lacs".
		String finalStr = s.charAt(0) + "." + s.charAt(1) + " Lacs";

		finalprice = "₹ " + finalStr;
	} else if (s.length() == 7) {
		// Seven digits: "1250000" becomes "₹ 12.5 Lacs". The empty string in the middle forces
		// string concatenation, because adding two chars would add their numeric codes.
		String finalStr = s.charAt(0) + "" + s.charAt(1) + "." + s.charAt(2)
		+ " Lacs";

		finalprice = "₹ " + finalStr;
	} else if (s.length() == 8) {
		// Eight digits: "12000000" becomes "₹ 1.2 Crore". Nine digits: "123000000" becomes "₹ 12.3
		// Crore".
		String finalStr = s.charAt(0) + "." + s.charAt(1) + " Crore";
		finalprice = "₹ " + finalStr;
	} else if (s.length() == 9) {
		String finalStr = s.charAt(0) + "" + s.charAt(1) + "." + s.charAt(2)
		+ " Crore";
		finalprice = "₹ " + finalStr;
	} else {
		// Any other length, such as "500" or a ten-digit value, gets the prefix with no grouping.
		finalprice = "₹ " + s;
	}
}


return finalprice;
	}
/**
 * Fallback selection by the "productsubcat" extra, used when the "subCategory" extra is "View All
 * Ads". Matching is exact but ignores case, and a subcategory matching none of these shows no
 * attribute block.
 */
public void SubCatLayoutVisibility() {
	if (productSubCat.equalsIgnoreCase("Maids & Domestic Help")) {
		Maid();
}
	else if (productSubCat.equalsIgnoreCase("Home Improvement & Repairs")) {
		HomeImprovementRepair();
			
	}
	else if (productSubCat.equalsIgnoreCase("Property & Shipping")) {
		PropertyShipping();
			
		}
	else if (productSubCat.equalsIgnoreCase("Telecom & Computers")) {
		TelecomComputer();
				
}
	else if (productSubCat.equalsIgnoreCase("Health & Beauty")) {
		HealthBeauty();
				
}
	else if (productSubCat.equalsIgnoreCase("Technicians")) {
		Technicians();
			
	}
	else if (productSubCat.equalsIgnoreCase("Movers & Packers")) {
		MoversPackers();
				
	}
	else if (productSubCat.equalsIgnoreCase("Catering Services")) {
		CateringServices();
				
	}
	else if (productSubCat.equalsIgnoreCase("Car wash & repair")) {
		CarWashRepair();
				
	}
	else if (productSubCat.equalsIgnoreCase("Courier services")) {
		CourierServices();
				
	}
	else if (productSubCat.equalsIgnoreCase("Personal Finance")) {
		PersonalFinance();
				
}
	else if (productSubCat.equalsIgnoreCase("Other Services")) {
		OtherServices();
		
	}
	else if (productSubCat.equalsIgnoreCase("Baby Sitter / Nanny")) {
		BabySitter();
			
}

	};
/**
 * The number is read when the dialog opens, so it reflects whatever ShowDetailAd has loaded by the
 * time of the tap.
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
 * Custom confirmation dialog: the heading shows the seller number with a "+91 " prefix, while the
 * dial intent uses the number as stored.
 */
protected void CallDialog() {

	// custom dialog
	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.call_confirmation);
	Typeface typefaceBold = Typeface.createFromAsset(getAssets(),
	"OpenSans-Bold.ttf");
	dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

	TextView Heading = (TextView) dialog
	.findViewById(R.id.mobile_Call);
	Heading.setTypeface(typefaceBold);
	Heading.setText("+91 " + productAdSellerMobileNumber);

	TextView NotReset = (TextView) dialog.findViewById(R.id.txt_No_Call);
	NotReset.setTypeface(typefaceBold);

	TextView YesReset = (TextView) dialog
	.findViewById(R.id.txt_Yes_Call);
	YesReset.setTypeface(typefaceBold);
	NotReset.setOnClickListener(new OnClickListener() {

public void onClick(View v) {
	dialog.cancel();
}
	});
	YesReset.setOnClickListener(new OnClickListener() {

	@Override
	public void onClick(View v) {
		dialog.cancel();
		// ACTION_DIAL only opens the dialer with the number filled in and places no call, so it
		// needs no call permission.
		Intent callIntent = new Intent(Intent.ACTION_DIAL);
		callIntent.setData(Uri.parse("tel:"
	+ productAdSellerMobileNumber));
		startActivity(callIntent);

 }

	});
	dialog.show();
	}
/**
 * Builds a share URL from the headline. Whitespace becomes "-", letters are lowercased, any other
 * non-word character becomes "-", and runs of three dashes collapse to one. Example: "Home
 * Cleaning & More" becomes "home-cleaning---more" and then "home-cleaning-more". With id 42 the
 * result is the base URL plus "/home-cleaning-more/z-42".
 */
public String imageUrlshare(String str_headline, String Adid) {
	String strheadline = str_headline.replaceAll("\\s", "-").toLowerCase()
	.replaceAll("[^\\w\\s]", "-").replaceAll("\\---", "-")
	.replace("\\--", "-");

	return AppConstant.url+"/"+strheadline+ "/z-" + Adid;
 }
/**
 * Sends a screen-view hit under a fixed screen name on every resume, including each return from a
 * screen opened from here.
 */
@Override
protected void onResume() {
	super.onResume();
	mTracker.setScreenName("Zamroo_home");
	mTracker.send(new HitBuilders.ScreenViewBuilder().build());
}
/**
 * All four buttons follow one pattern. If the target app's package is installed, a plain-text
 * ACTION_SEND is pinned to that package with setPackage; otherwise ShareAppInfo shows that app's
 * icon and name. The check runs at tap time, so an install made while this screen is open is seen.
 */
public void  sharelisting() {
	 fbshare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(isPackageInstalled("com.facebook.katana",getApplicationContext())) {
					Intent sendIntent = new Intent();
sendIntent.setAction(Intent.ACTION_SEND);
sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
sendIntent.setType("text/plain");
sendIntent.setPackage("com.facebook.katana");
startActivity(sendIntent);
				}
				else {
ShareAppInfo(R.drawable.share_fb,"Facebook");
				}

		}
});
	 twitershare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(isPackageInstalled("com.twitter.android",getApplicationContext())) {
					Intent sendIntent = new Intent();
sendIntent.setAction(Intent.ACTION_SEND);
sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
sendIntent.setType("text/plain");
sendIntent.setPackage("com.twitter.android");
startActivity(sendIntent);
				}
				else {
ShareAppInfo(R.drawable.share_twitter,"Twitter");
				}

		}
});
	 googleshare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(isPackageInstalled("com.google.android.apps.plus",getApplicationContext())) {
					Intent sendIntent = new Intent();
sendIntent.setAction(Intent.ACTION_SEND);
sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
sendIntent.setType("text/plain");
sendIntent.setPackage("com.google.android.apps.plus");
startActivity(sendIntent);
				}
				else {
ShareAppInfo(R.drawable.share_gogle,"Google+");
				}

		}
});
	 whatsappshare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(isPackageInstalled("com.whatsapp",getApplicationContext())) {
					Intent sendIntent = new Intent();
sendIntent.setAction(Intent.ACTION_SEND);
sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
sendIntent.setType("text/plain");
sendIntent.setPackage("com.whatsapp");
startActivity(sendIntent);
				}
				else {
ShareAppInfo(R.drawable.share_whatsapp,"WhatsApp");
				}

		}
});
}
	/**
	 * getPackageInfo throws NameNotFoundException for an absent package, which becomes false.
	 * GET_ACTIVITIES only changes how much detail comes back, not the result.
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
 * Shows the given icon and "<name> App Not Installed"; OK only cancels the dialog.
 */
protected void ShareAppInfo(int imgvalue,String strheading) {
 // custom dialog
 final Dialog dialog = new Dialog(this);
 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 dialog.setContentView(R.layout.dialog_shareappinfo);
 Typeface typefaceBold = Typeface.createFromAsset(getAssets(),
 "OpenSans-Bold.ttf");
 dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);
 ImageView img=(ImageView)dialog.findViewById(R.id.img_dialogShareAppInfo);
 img.setImageResource(imgvalue);
 TextView Heading = (TextView) dialog
 .findViewById(R.id.txt_msg_dialogShareAppInfo);
 Heading.setText(strheading + " App Not Installed");
 Heading.setTypeface(typeface);
 TextView ok = (TextView) dialog
 .findViewById(R.id.txt_ShareAppInfo_OK);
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
 * Loads the banner ad view from the activity layout with a default request.
 */
private void AdsBanner() {
	AdView mAdView = (AdView) findViewById(R.id.addetailView);
	AdRequest adRequest = new AdRequest.Builder().build();
	mAdView.loadAd(adRequest);

}
//Maid
public void rltvlIdmaid(){
// Looks up the three row containers and hides each one whose value is the "Not mentioned" sentinel
// from ShowAdAttribute; rows with real values keep the layout's visibility. The shared row and
// label fields are reassigned by each rltvlId method, so they always point into the last block set
// up.
rltvType=(LinearLayout)findViewById(R.id.rltvmaid_type);
rltvSellerType=(LinearLayout)findViewById(R.id.rltvmaid_advertiser);
rltvSallaryOffered=(LinearLayout)findViewById(R.id.rltvmaid_salleryofferd);

if(atrType.equalsIgnoreCase("Not mentioned"))
{
	rltvType.setVisibility(View.GONE);
}
if(atrSellerType.equalsIgnoreCase("Not mentioned"))
{
	rltvSellerType.setVisibility(View.GONE);
}
if(atrSallaryOffered.equalsIgnoreCase("Not mentioned"))
{
	rltvSallaryOffered.setVisibility(View.GONE);
}

txtType=(TextView)findViewById(R.id.text_Type_Maid);
txtType.setTypeface(typefaceSemibold);

txtSellerType=(TextView)findViewById(R.id.text_Advertiser_Maid);
txtSellerType.setTypeface(typefaceSemibold);

txtSallaryOffered=(TextView)findViewById(R.id.text_SalryOffered_Maid);
txtSallaryOffered.setTypeface(typefaceSemibold);

	}
//HomeImprovementRepair
public void rltvlIdhomeimprovementrpair(){
	// Same sentinel check for the type and seller-type rows of this block.
	rltvType=(LinearLayout)findViewById(R.id.rltvhomeimprovementrepair_type);
	rltvSellerType=(LinearLayout)findViewById(R.id.rltvhomeimprovementrepair_advertiser);
	
	if(atrType.equalsIgnoreCase("Not mentioned"))
	{
		rltvType.setVisibility(View.GONE);
	}
	if(atrSellerType.equalsIgnoreCase("Not mentioned"))
	{
		rltvSellerType.setVisibility(View.GONE);
	}
	
	txtType=(TextView)findViewById(R.id.text_Type_HomeImprovementRepair);
	txtType.setTypeface(typefaceSemibold);
	
	txtSellerType=(TextView)findViewById(R.id.text_Advertiser_HomeImprovementRepair);
	txtSellerType.setTypeface(typefaceSemibold);

		}
//PropertyShipping
public void rltvlIdpropertyshipping(){
	// Only the seller-type row exists here, so only that one can be hidden.
	rltvSellerType=(LinearLayout)findViewById(R.id.rltvpropertyshipping_advertiser);
	
	if(atrSellerType.equalsIgnoreCase("Not mentioned"))
	{
		rltvSellerType.setVisibility(View.GONE);
	}
	
	txtSellerType=(TextView)findViewById(R.id.text_Advertiser_PropertyShipping);
	txtSellerType.setTypeface(typefaceSemibold);

		}
//HealthBeauty
public void rltvlIdheathbeauty(){
	rltvType=(LinearLayout)findViewById(R.id.rltvheathbeauty_type);
	rltvSellerType=(LinearLayout)findViewById(R.id.rltvheathbeauty_advertiser);
	
	if(atrType.equalsIgnoreCase("Not mentioned"))
	{
		rltvType.setVisibility(View.GONE);
	}
	if(atrSellerType.equalsIgnoreCase("Not mentioned"))
	{
		rltvSellerType.setVisibility(View.GONE);
	}
	
	txtType=(TextView)findViewById(R.id.text_Type_HealthBeauty);
	txtType.setTypeface(typefaceSemibold);
	
	txtSellerType=(TextView)findViewById(R.id.text_Advertiser_HealthBeauty);
	txtSellerType.setTypeface(typefaceSemibold);

		}
//Technitian
public void rltvlIdtechnitian(){
	rltvSellerType=(LinearLayout)findViewById(R.id.rltvtechnitian_advertiser);
	
	if(atrSellerType.equalsIgnoreCase("Not mentioned"))
	{
		rltvSellerType.setVisibility(View.GONE);
	}
	
	txtSellerType=(TextView)findViewById(R.id.text_Advertiser_Technicians);
	txtSellerType.setTypeface(typefaceSemibold);

		}
//moverpackers
public void rltvlIdmoverspackers(){
	rltvSellerType=(LinearLayout)findViewById(R.id.rltvmoverpacker_advertiser);
	
	if(atrSellerType.equalsIgnoreCase("Not mentioned"))
	{
		rltvSellerType.setVisibility(View.GONE);
	}
	
	txtSellerType=(TextView)findViewById(R.id.text_Advertiser_MoversPackers);
	txtSellerType.setTypeface(typefaceSemibold);

		}
//cateringservices
public void rltvlIdcateringservices(){
	rltvSellerType=(LinearLayout)findViewById(R.id.rltvcateringservices_advertiser);
	
	if(atrSellerType.equalsIgnoreCase("Not mentioned"))
	{
		rltvSellerType.setVisibility(View.GONE);
	}
	
	txtSellerType=(TextView)findViewById(R.id.text_Advertiser_CateringServices);
	txtSellerType.setTypeface(typefaceSemibold);

		}
//carwash
public void rltvlIdcarwash(){
	rltvSellerType=(LinearLayout)findViewById(R.id.rltvcarwash_advertiser);
	
	if(atrSellerType.equalsIgnoreCase("Not mentioned"))
	{
		rltvSellerType.setVisibility(View.GONE);
	}
	
	txtSellerType=(TextView)findViewById(R.id.text_Advertiser_CarWashRepair);
	txtSellerType.setTypeface(typefaceSemibold);

		}
//courier
public void rltvlIdcourier(){
	rltvSellerType=(LinearLayout)findViewById(R.id.rltvcourierservices_advertiser);
	
	if(atrSellerType.equalsIgnoreCase("Not mentioned"))
	{
		rltvSellerType.setVisibility(View.GONE);
	}
	
	txtSellerType=(TextView)findViewById(R.id.text_Advertiser_CourierServices);
	txtSellerType.setTypeface(typefaceSemibold);

		}
//personalfinance
public void rltvlIdpersonalfinance(){
	rltvType=(LinearLayout)findViewById(R.id.rltvpersonalfinance_type);
	rltvSellerType=(LinearLayout)findViewById(R.id.rltvpersonelfinance_advertiser);
	
	if(atrType.equalsIgnoreCase("Not mentioned"))
	{
		rltvType.setVisibility(View.GONE);
	}
	if(atrSellerType.equalsIgnoreCase("Not mentioned"))
	{
		rltvSellerType.setVisibility(View.GONE);
	}
	
	txtType=(TextView)findViewById(R.id.text_Type_PersonalFinance);
	txtType.setTypeface(typefaceSemibold);
	
	txtSellerType=(TextView)findViewById(R.id.text_Advertiser_PersonalFinance);
	txtSellerType.setTypeface(typefaceSemibold);

		}
//otherservices
public void rltvlIdotherservices(){
	rltvType=(LinearLayout)findViewById(R.id.rltvotherservices_type);
	rltvSellerType=(LinearLayout)findViewById(R.id.rltvotherservices_advertiser);
	
	if(atrType.equalsIgnoreCase("Not mentioned"))
	{
		rltvType.setVisibility(View.GONE);
	}
	if(atrSellerType.equalsIgnoreCase("Not mentioned"))
	{
		rltvSellerType.setVisibility(View.GONE);
	}
	
	txtType=(TextView)findViewById(R.id.text_Type_OtherServices);
	txtType.setTypeface(typefaceSemibold);
	
	txtSellerType=(TextView)findViewById(R.id.text_Advertiser_OtherServices);
	txtSellerType.setTypeface(typefaceSemibold);

		}
//telecomecomputer
public void rltvlIdtelecomcomputer(){
	rltvType=(LinearLayout)findViewById(R.id.rltvtelecomecomputer_type);
	rltvSellerType=(LinearLayout)findViewById(R.id.rltvtelecomecomputer_advertiser);
	
	if(atrType.equalsIgnoreCase("Not mentioned"))
	{
		rltvType.setVisibility(View.GONE);
	}
	if(atrSellerType.equalsIgnoreCase("Not mentioned"))
	{
		rltvSellerType.setVisibility(View.GONE);
	}
	
	txtType=(TextView)findViewById(R.id.text_Type_TelecomComputer);
	txtType.setTypeface(typefaceSemibold);
	
	txtSellerType=(TextView)findViewById(R.id.text_Advertiser_TelecomComputer);
	txtSellerType.setTypeface(typefaceSemibold);

		}
//babysitter
public void rltvlIdbabysitter(){
	// The "Not mentioned" check on atrSallaryOffered hides the expected-payment row, since
	// BabySitter shows the salary value there.
	rltvSallaryOffered=(LinearLayout)findViewById(R.id.rltvbabysitter_expectedpayment);
	rltvSellerType=(LinearLayout)findViewById(R.id.rltvbabysitter_advertiser);

	if(atrSallaryOffered.equalsIgnoreCase("Not mentioned"))
	{
		rltvSallaryOffered.setVisibility(View.GONE);
	}
	if(atrSellerType.equalsIgnoreCase("Not mentioned"))
	{
		rltvSellerType.setVisibility(View.GONE);
	}

	txtSallaryOffered=(TextView)findViewById(R.id.text_ExpectedPayment_BabySitter);
	txtSallaryOffered.setTypeface(typefaceSemibold);

	txtSellerType=(TextView)findViewById(R.id.text_Advertiser_BabySitter);
	txtSellerType.setTypeface(typefaceSemibold);

		}
/**
 * The request body holds the local user id and the intent's product id. The callback gets the new
 * count as a string, or null, in which case the views keep their text.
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
		public void setNumberOfLikes(String str) {
			if (str != null) {
				product_like_count.setText(str + " Likes");
				product_like_count.setTypeface(typeface);
				num_of_user_liked.setText(str);
				num_of_user_liked.setTypeface(typeface);
				// With "5" the text becomes "5 Likes" and the thumbs-up drawable is set on its
				// left. A count of "0" updates the text but leaves the drawable as it was.
				if (!str.equalsIgnoreCase("0")) {
					product_like_count.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.thumbs_up, 0, 0, 0);
				}

			}
		}
	}).execute();
}
/**
 * Builds the rating dialog from its own layout. The views are captured as finals so the submit
 * listener can read them after the builder has created the dialog.
 */
private void showRatingBarAlert() {
	AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
			this);
	alertBuilder.setCancelable(true);
	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	View dialogView = inflater.inflate(R.layout.add_product_rating, null);
	alertBuilder.setView(dialogView);

	TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
	dialog_title.setTypeface(typeface);
	final EditText title = (EditText) dialogView.findViewById(R.id.rating_title);
	final EditText comments = (EditText) dialogView.findViewById(R.id.comments);
	final SimpleRatingBar ratingBar  = (SimpleRatingBar) dialogView.findViewById(R.id.product_rating);

	Button submitRatingBtn = (Button) dialogView.findViewById(R.id.rating_submit);

	final AlertDialog alertDialog = alertBuilder.create();

	// Each star change is stored in the ratingValue field, and submit reads it from there.
	ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
		@Override
		public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
			ratingValue = rating;
		}
	});

	// Builds the body and fires the request before dismissing. If any put throws, the request is
	// not sent and the dialog stays open.
	submitRatingBtn.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
	JSONObject jsonObject = new JSONObject();
	try {
		String titleValue = title.getText().toString();
		String commentsValue = comments.getText().toString();
		// The mobile number, email and name sent here are those ShowDetailAd copied from the
		// product record, not values from the local database.
		jsonObject.put(AppConstant.mobile_no, user_mobile);
		jsonObject.put(AppConstant.userId, user_id);
		jsonObject.put(AppConstant.ranking_score, ratingValue);
		jsonObject.put(AppConstant.title, titleValue);
		jsonObject.put(AppConstant.comments, commentsValue);
		jsonObject.put(AppConstant.email, user_email);
		jsonObject.put(AppConstant.name, user_name);
		new CallWebServiceAsyncTask(ProductDetailServices.this,
				AppConstant.userRanking, jsonObject).execute();
		alertDialog.dismiss();
	} catch (JSONException e) {
		e.printStackTrace();
	}
}
	});

	alertDialog.show();
}
/**
 * Requests the seller's ranking by sellerId, so it is only called from ShowDetailAd.onPostExecute.
 * Its callback chains checkUserWishList, so the wish-list check always runs after the ranking
 * reply.
 */
private void getUserRanking() {
	JSONObject jsonObject = new JSONObject();
	try {
		jsonObject.put(AppConstant.userId, sellerId);
	} catch (JSONException e) {
		e.printStackTrace();
	}

	new CallWebServiceAsyncTask(this, AppConstant.getUserRanking, jsonObject, new SetRanking() {
@Override
public void setUserRankingValue(UserRanking userRanking) {
	// Uses the first ranking entry: the user count is shown in parentheses, such as "(12)", and a
	// score string like "3.5" is parsed with Float.valueOf to fill three and a half stars.
	rate_count.setText("(" + userRanking.getRankingScore().get(0).getUserCount() + ")");

	if (userRanking.getRankingScore().get(0).getRankingScore() != null) {
		ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
	}
	checkUserWishList();
}
	}).execute();
}
/**
 * method_name selects the add or remove endpoint constant; the body carries the local user id and
 * the server's productAdId.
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
 * Only a true reply changes the icon, to the red heart. A false reply sets the flag but leaves the
 * icon and the wish-list label unchanged.
 */
private void checkUserWishList() {
	JSONObject jsonObject = new JSONObject();
	try {
		jsonObject.put(AppConstant.userId, user_id);
		jsonObject.put(AppConstant.product_id, productAdId);
		new CallWebServiceAsyncTask(this, AppConstant.checkUserWishListProduct, jsonObject, new SetWishList() {
			@Override
			public void setIsAddedToWishList(boolean isWishListAdded) {
				isAddToWishList = isWishListAdded;
				if(isAddToWishList){
					imgFavourite.setImageResource(R.drawable.fav_red);
				}
			}
		}).execute();
	} catch (JSONException e) {
		e.printStackTrace();
	}
}
/**
 * Fetches a static map image centred on the city into mapImage. A null or empty city returns
 * before any dialog or request.
 */
private void showLocationNameOnMap(final String city, final Context context)
throws SecurityException {
	if (city == null || city.isEmpty())
	return;

	Display display = getWindowManager().getDefaultDisplay();

	Point size = new Point();

	display.getSize(size);

	// The requested size is half the display width by a fixed 180, and scale=2 asks for double the
	// pixels. A display 1080 wide requests size=540x180 and gets an image of about 1080x360.
	int width = display.getWidth()/2;

	int height = 180;
	// The city name is encoded before it is put into the query, so spaces and other reserved
	// characters are escaped.
	final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center="
	+ Uri.encode(city)
	+ "&zoom=14&size="
	+ width
	+ "x"
	+ height
	+ "&scale=2&key="
	+ context.getString(R.string.map_api_key);

	// The modal progress dialog opens before the request and is dismissed in onPostExecute whether
	// or not a bitmap arrived.
	final ProgressDialog progressDialog = ProgressDialog.show(context, "",
	"Loading...", false);

	AsyncTask<Void, Void, Bitmap> setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {
		@Override
		protected void onPreExecute() {
	super.onPreExecute();

		}

		@Override
		protected Bitmap doInBackground(Void... arg0) {
		Bitmap bmp = null;
		try {
	HttpClient httpclient = new DefaultHttpClient();
	HttpGet request = new HttpGet(mapUrl);
	HttpResponse response = httpclient.execute(request);
	InputStream in = response.getEntity().getContent();
	bmp = BitmapFactory.decodeStream(in);
	in.close();

	}catch (Exception e) {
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
/**
 * Loads the image list. Each entry's "image" name becomes a full URL through Util.imageUrl, using
 * the category and subcategory from the intent. A failed fetch or missing "images" key is caught,
 * so the adapter is still built from whatever URLs were added, possibly none.
 */
public class getImage extends AsyncTask<String, String, String> {

	String jsonurl;

	public getImage(String url) {
		jsonurl = url;
	}

	protected String doInBackground(String... params) {
		try {
			JSONParser jParser = new JSONParser();
			// Getting JSON from URL
			json = jParser.getJSONFromUrl(jsonurl);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		try {
			// If the fetch failed, json is null and this throws; the catch below turns that into
			// an empty image list.
			images = json.getJSONArray("images");


			for (int i = 0; i < images.length(); i++) {
				String imageName = images.getJSONObject(i).optString("image");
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
		// This task hides the bar as soon as the image list is ready, separately from the counter
		// check further down.
		bar.setVisibility(View.GONE);
		mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailServices.this,Arrayimgeurl);

		mViewPager.setAdapter(mCustomPagerAdapter);

		// Ties the dot indicator to the pager after the adapter is set, so it counts the pages
		// just loaded.
		CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setRadius(7);
		mIndicator.setFillColor(Color.parseColor("#223144"));
		mIndicator.setViewPager(mViewPager);
		synchronized (this) {
			counter++;
			if(counter==3){
				bar.setVisibility(View.GONE);
			}
		}

	}
}
/**
 * Loads the product record and copies the first element of product_data into the activity fields
 * on the worker thread; onPostExecute then fills the views on the main thread.
 */
public class ShowDetailAd extends AsyncTask<String, String, String> {

String jsonurl;
JSONObject json;

public ShowDetailAd(String url) {
	jsonurl = url;
}

protected String doInBackground(String... params) {
	try {
	JSONParser jParser = new JSONParser();
	// Getting JSON from URL
	json = jParser.getJSONFromUrl(jsonurl);

	} catch (Exception e1) {
	e1.printStackTrace();
	}

	try {
		product_data = json.getJSONArray("product_data");

		// Only the first product is used. This local c shadows the activity field, so the
		// attribute object stored there by ShowAdAttribute is untouched.
		JSONObject c = product_data.getJSONObject(0);


		productAdHeading = c.optString("product_name");
		productAdDescription = c.optString("product_description");
		productAdPrice = c.optString("price");
		productAdPriceSelect = c.optString("price_cat");
		productAdPostTiming = c.optString("date_modified");
		productAdCity = c.optString("city");
		productAdId = c.optString("product_id");
		// Unlike optString, getString throws for a missing key. That aborts the rest of this
		// block, so the seller name, mobile, category and email read after it stay empty.
		profile_image = c.getString("profile_image");
		user_name = c.getString("first_name");
		sellerId = c.getString(AppConstant.userId);
		user_mobile = c.getString(AppConstant.mobile_no);
		user_email = c.getString(AppConstant.user_email);


		productAdSellerName = c.optString("first_name");
		productAdSellerMobileNumber = c.optString("mobile_no");

		productAdCategoryName = c.optString("category_name");
		productAdSubCategoryName = c.optString("sub_cat_name");
		SellerEmail=c.optString("user_email");


	} catch (Exception e) {
	e.printStackTrace();
	}
	return null;
}

/**
 * Fills the seller header, starts the map and avatar loads and chains the ranking request, then
 * fills the ad texts, price and ad id.
 */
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




	// Runs only after this load, since it needs productAdCity.
	showLocationNameOnMap(productAdCity,ProductDetailServices.this);
	
	// Picasso loads the avatar from the profile image base plus the returned path, showing the
	// default profile drawable while loading and on error.
	Picasso.with(ProductDetailServices.this)
	.load(AppConstant.profile_images + profile_image)
	.placeholder(getResources().getDrawable(R.drawable.profile_image))
	.error(getResources().getDrawable(R.drawable.profile_image))
	.into(user_image_view);

	// Needs sellerId, which is only known now.
	getUserRanking();
	
	// caption given by the user
	productHeadlineValue.setText(productAdHeading);
	// The description is treated as HTML and reduced to plain text. If it spans more than one
	// line, Util.makeTextViewResizable collapses it to 3 lines with a "Read more.." link.
	if (productAdDescription != null) {
	productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
	if (productdscrptnValue.getLineCount() > 1) {
		Util.makeTextViewResizable(productdscrptnValue, 3, "Read more..", true);
	}

	}
	// location of the product
	locationValue.setText(productAdCity);
	productsellerName.setText(productAdSellerName);

	// Time of the post
	posttimeValue.setText(DateConversion(productAdPostTiming));

	// Price Of the product
	priceValue.setText(priceConversion(productAdPrice));
	// Price category of the product
	if(productAdPriceSelect.equalsIgnoreCase("6"))
	{
	// Maps the price_cat code: "6" shows "(fixed price)" and "2" shows "(Negotiable)". "3" hides
	// the label and replaces the formatted price with "Pls Call". Any other code leaves the label
	// as the layout set it.
	priceSlct.setText("(fixed price)");
	}
	else if(productAdPriceSelect.equalsIgnoreCase("2"))
	{
	priceSlct.setText("(Negotiable)");
	}
	else if(productAdPriceSelect.equalsIgnoreCase("3"))
	{
	priceSlct.setVisibility(View.GONE);
		priceValue.setText("Pls Call");
	}
	// Ad id
	AdIdValue.setText(productAdId);
	
	// Second of the three counter increments.
	synchronized (this) {
		counter++;
		if(counter==3){
			bar.setVisibility(View.GONE);
		}
	}


	}
}
/**
 * Reads the product_data_attributes object into the activity field c. Each of the three keys,
 * spaces included, is stored as its value or, when absent, as the "Not mentioned" sentinel that
 * the rltvlId methods use to hide rows.
 */
public class ShowAdAttribute extends AsyncTask<String, String, String> {

String jsonurl;
JSONObject json;

public ShowAdAttribute(String url) {
	jsonurl = url;
}

protected String doInBackground(String... params) {
	try {
	JSONParser jParser = new JSONParser();
	// Getting JSON from URL
	json = jParser.getJSONFromUrl(jsonurl);

	} catch (Exception e1) {
	e1.printStackTrace();
	}

	try {
		// If the fetch failed this throws, and the atr fields keep their initial empty strings,
		// which the blocks show but the sentinel check does not hide.
		c = json.getJSONObject("product_data_attributes");

		if(c.has("Type"))
		{
			atrType = c.optString("Type");
		}
		
		else
		{
			atrType = "Not mentioned";
		}
		
		if(c.has("Salary Offered"))
		{
			atrSallaryOffered = c.optString("Salary Offered");

		}
		
		else
		{
			atrSallaryOffered = "Not mentioned";
		}
		
		if(c.has("Seller Type"))
		{
			atrSellerType = c.getString("Seller Type");


		}
		
		else
		{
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

	// Picks the attribute block by the "subCategory" extra, ignoring case, so "Car Wash & Repair"
	// here and "Car wash & repair" in the fallback match the same text.
	if (subcatogory.equalsIgnoreCase("Maids & Domestic Help")) {
Maid();
		
	}
	else if (subcatogory.equalsIgnoreCase("Home Improvement & Repairs")) {
		HomeImprovementRepair();
	}
	else if (subcatogory.equalsIgnoreCase("Property & Shipping")) {
		PropertyShipping();
	}
	else if (subcatogory.equalsIgnoreCase("Telecom & Computers")) {
	TelecomComputer();	
			
	}
	else if (subcatogory.equalsIgnoreCase("Health & Beauty")) {
		HealthBeauty();
			
}
	else if (subcatogory.equalsIgnoreCase("Technicians")) {
		Technicians();
			
	}
	else if (subcatogory.equalsIgnoreCase("Movers & Packers")) {
		MoversPackers();
			
	}
	else if (subcatogory.equalsIgnoreCase("Catering Services")) {
		CateringServices();
			
	}
	else if (subcatogory.equalsIgnoreCase("Car Wash & Repair")) {
		CarWashRepair();
			
	}
	else if (subcatogory.equalsIgnoreCase("Courier Services")) {
		CourierServices();
			
	}
	else if (subcatogory.equalsIgnoreCase("Personal Finance")) {
		PersonalFinance();
			
}
	else if (subcatogory.equalsIgnoreCase("Other Services")) {
		OtherServices();
			
	}
	else if (subcatogory.equalsIgnoreCase("Baby Sitter / Nanny")) {
		BabySitter();
			
}


	else if (subcatogory.equalsIgnoreCase("View All Ads")) {
// "View All Ads" means the list screen had no single subcategory, so the choice falls back to the
// product's own subcategory from "productsubcat".
SubCatLayoutVisibility();
		
	}
	// Third counter increment; whichever task gets here last with the count at 3 hides the bar.
	synchronized (this) {
		counter++;
		if(counter==3){
			bar.setVisibility(View.GONE);
		}
	}

	}
}
}
