/*
 * Shows one classified ad for a phone, tablet or accessory. Three background tasks run at the same
 * time and fetch, by product id, the product record, its attribute map and its image list. Each
 * task fills shared fields and views when it finishes. The attribute task picks the phone, tablet
 * or accessories section from the category extras and hides rows whose value is the Not mentioned
 * placeholder. When the product record arrives, it starts a chain of server calls: first the
 * seller's ranking, then, from the ranking callback, the viewer's wish-list state, since both need
 * the ids that record supplies. A shared counter hides the progress bar once all three loaders
 * have reported, and taps drive wish-list toggling, likes, seller rating, calling, sharing and
 * navigation to related screens.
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
 * Implements View.OnClickListener so one onClick switch handles every view registered with
 * setOnClickListener(this); the remaining views get their own anonymous listeners.
 */
public class ProductDetailMobileTablets extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Views are looked up once, in onCreate or in the per-category methods, and kept in fields so
	 * the background tasks' onPostExecute callbacks can fill them later on the main thread.
	 */
	TextView textActionBar,posttimeValue,priceValue,priceSlct,locationValue,productseller,
	sellerNameValue,adId,discrptnValue,AdIdValue,txtsafetytips,txtsafetytips1,txtsafetytips2,
	txtsafetytips3,sms,email,call,txtmoresafetytips,sharelisting,HeadlineValue,product_like_count,
	rate_count, userName, addWishListText,num_of_user_liked,txtproductdscrptn,reportAd;
	RelativeLayout banner,rltvSms,rltvEmail,rltvCall,rltvActionBar,relativeBanner,rltvSafety,rate_seller,thumbs_up;
	LinearLayout layoutMobilePhone,layoutTablet,layoutMobileAccessories,addToWishList;
	ScrollView scrl;
	ProgressBar bar;
	ImageView shareImage,imgpre,imgFavourite,favoriteselect,imageBanner,fbshare,whatsappshare,twitershare,googleshare,mapImage;

	/**
	 * The pager adapter is created only in getImage.onPostExecute, after every image URL has been
	 * collected.
	 */
	CustomPagerAdapter mCustomPagerAdapter;
	ViewPager mViewPager;
	/**
	 * c ends up holding the attribute object parsed by ShowAdAttribute, and json the response last
	 * read by getImage. ShowDetailAd and ShowAdAttribute declare their own json fields, so only
	 * getImage writes this one.
	 */
	JSONObject c,json;
	/**
	 * product_data is set by ShowDetailAd and, together with c, handed to the edit dialog; both
	 * stay null until their tasks have finished.
	 */
	JSONArray images,product_data;
	private GoogleMap map;

	TextView brandforMobile,sizeforMobile,simCountforMobile,osforMobile,
	cameraforMobile,connectivityforMobile,sellerTypeforMobile,conditionforMobile;
    TextView brandforTablet,sizeforTablet,simCountforTablet,osforTablet,
    		cameraforTablet,connectivityforTablet,sellerTypeforTablet,conditionforTablet;
    TextView brandforMobileAccessories,  accessoriesType, sellerTypeforMobileAccessories , conditionforMobileAccessories;
	CircleImageView user_image_view;
	//layout of mobile phone,tablet ,Accessories
	LinearLayout brndlayout,sizelayout,oslayout,simlayout,cmralayout,connectivitylayout,sellerlayout,condtnlayout;
	   
	/**
	 * Every field starts as an empty string, so views can be filled without null checks when a key
	 * is missing from a response. The atr values are replaced in ShowAdAttribute by the server
	 * text or by the Not mentioned placeholder.
	 */
	String atrBrand="",atrSize="",atrOperatingSystem="",atrSimCount="",atrCamera="",atrConnectivity="",atrSellerType="",atrCondition="",atrAccessories="",productAdCategoryName="",	productAdSubCategoryName="",productAdHeading="",productAdPrice="",productAdPriceSelect="",productAdCity="",productAdPostTiming="",productAdDescription="",productAdId="",productAdSellerName="",productAdSellerMobileNumber="",pCategory="",pSubcategory="",deviceId="",SellerEmail="",productId="",imageName="";  
	/**
	 * Filled on a background thread by getImage and read only in its onPostExecute, after the loop
	 * has finished.
	 */
	ArrayList<String> Arrayimgeurl = new ArrayList<String>();
	
	/**
	 * profile_image, user_name, sellerId, user_email and user_mobile come from the product record,
	 * while user_id is the viewer's login id looked up from the local database in onCreate.
	 */
	String catgry="",category="",subCategory="",profile_image="",user_name="",sellerId="",user_email="",user_mobile="",user_id="";

	/**
	 * Local copy of the wish-list state: false until setWishList reports otherwise, then flipped
	 * by each tap on the add-to-wish-list row.
	 */
	boolean isAddToWishList = false;
	/**
	 * Counts how many of the three loader tasks have reached onPostExecute; whichever arrives
	 * third hides the progress bar.
	 */
	private int counter=0;
    Zamroodatabase database;
	Typeface typeface,typefaceSemibold,typefaceBold;
	/**
	 * Last value picked in the rating dialog; it keeps its previous value, 0 at first, if the user
	 * submits without touching the stars.
	 */
	float ratingValue = 0;
	Tracker mTracker;
	String subcatogory = "",productSubCat="", Imageexist="";

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fonts are loaded once here and reused by every later method, so they must exist before
		// any of the view setup below.
		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typefaceSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
		typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
		setContentView(R.layout.product_detail_mobile_tablets);
		//Obtain the shared Tracker instance.
		GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
		mTracker = application.getDefaultTracker();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			// Let the window draw the status bar background so its colour can be set
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
		}
		// The ad banner request is issued right after the layout is set and does not depend on the
		// product data.
		AdsBanner();

		RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
		TextView edit_tv = (TextView) findViewById(R.id.edit_tv);
		// Any non-null from extra, whatever its value, shows the edit bar. The edit dialog
		// receives c and product_data as they are at tap time, so it only has data once
		// ShowAdAttribute and ShowDetailAd have finished.
		String from = getIntent().getStringExtra("from");
		edit_tv.setTypeface(typefaceSemibold);
		if(from!=null){
			edit_bottom_rl.setVisibility(View.VISIBLE);
			edit_bottom_rl.setOnClickListener(v -> {
				Util.showDialog(ProductDetailMobileTablets.this,c,product_data);
			});
		}else{
			edit_bottom_rl.setVisibility(View.GONE);
		}

		mapImage = (ImageView) findViewById(R.id.map);

		product_like_count = (TextView) findViewById(R.id.likes_count);
		product_like_count.setOnClickListener(this);

		// The header rating bar is display-only; setRanking writes the seller's score into it once
		// the ranking call returns.
		ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
		ratingBar.setEnabled(false);
		ratingBar.setActivated(false);
		ratingBar.setStarBorderWidth(1);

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

		
		// productsubcat is read into both pSubcategory, used to build image paths, and
		// productSubCat, used to choose the attribute section in the View All Ads case.
		productId = getIntent().getStringExtra("product_id");
		pCategory = getIntent().getStringExtra("productcat");
		pSubcategory = getIntent().getStringExtra("productsubcat");
		// subcatogory decides which attribute section ShowAdAttribute.onPostExecute shows.
		subcatogory = getIntent().getStringExtra("subCategory");
		catgry = getIntent().getStringExtra("Category");
		productSubCat = getIntent().getStringExtra("productsubcat");


		database = new Zamroodatabase(ProductDetailMobileTablets.this);
		// The login id is looked up by the device's ANDROID_ID, so recently-viewed entries, likes,
		// wish-list entries and ratings all belong to whatever user the local database holds for
		// this device.
		deviceId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
		user_id = database.getuserLoginId(deviceId);
		// Recorded with the product id from the intent, before any server data has loaded.
		Util.callAddRecentlyView(getApplicationContext(),productId,user_id);

		bar = (ProgressBar) findViewById(R.id.progressBar_detalMobileTablet);
		// Stays visible until the loaders report back; see counter.
		bar.setVisibility(View.VISIBLE);

		relativeBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_MobileTablet);
		rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_MobileTablet);
		HeadlineValue = (TextView) findViewById(R.id.product_title_MobileTablet);
		textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_MobileTablet);
		textActionBar.setTypeface(typeface);
		HeadlineValue.setTypeface(typefaceSemibold);
		shareImage = (ImageView) findViewById(R.id.share_image_MobileTablets);
		shareImage.setOnClickListener(this);

		// Registers the call button. The dialog reads the seller number at tap time, so it shows
		// an empty number if tapped before ShowDetailAd is done.
		makecall();

		// Only the text false, ignoring case, hides the image banner and enlarges the headline to
		// 20sp; any other value keeps the banner.
		Imageexist=getIntent().getStringExtra("isexist");
		
		banner = (RelativeLayout) findViewById(R.id.rltv_banner_mobiletablets);
		if(Imageexist.equalsIgnoreCase("false"))
		{
			banner.setVisibility(View.GONE);
			HeadlineValue.setTextSize(20);
		}
		else
		{
			banner.setVisibility(View.VISIBLE);
		}
		imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_MobileTablet);
		imgpre.setOnClickListener(this);
		
		imgFavourite=(ImageView)findViewById(R.id.favourite_product_detail_MobileTablet);  
		imgFavourite.setOnClickListener(this);
		
		fbshare=(ImageView)findViewById(R.id.share_fb);
		whatsappshare=(ImageView)findViewById(R.id.share_whatsapp);
		twitershare=(ImageView)findViewById(R.id.share_twitter);
		googleshare=(ImageView)findViewById(R.id.share_google);

		posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_MobileTablet);
		posttimeValue.setTypeface(typeface);
		priceValue = (TextView) findViewById(R.id.product_detail_price_MobileTablet);
		priceValue.setTypeface(typefaceBold);
		priceSlct = (TextView) findViewById(R.id.priceselect_MobileTablet);
		priceSlct.setTypeface(typeface);
		locationValue = (TextView) findViewById(R.id.product_detail_location_MobileTablet);
		locationValue.setTypeface(typeface);

		txtproductdscrptn= (TextView) findViewById(R.id.text_product_description_MobileTablet);
		txtproductdscrptn.setTypeface(typeface);
		discrptnValue = (TextView) findViewById(R.id.product_description_MobileTablet);
		discrptnValue.setTypeface(typeface);
		productseller = (TextView) findViewById(R.id.product_detail_seller_MobileTablet);
		productseller.setTypeface(typeface);
		sellerNameValue = (TextView) findViewById(R.id.product_detail_seller_name_MobileTablet);
		sellerNameValue.setTypeface(typeface);
		adId = (TextView) findViewById(R.id.product_detail_adId_MobileTablet);
		adId.setTypeface(typeface);

		reportAd=(TextView)findViewById(R.id.productDetail_reportAd_MobileTablet);
		reportAd.setTypeface(typeface);
		// Opens the report screen with the intent's product id, which is available at once, unlike
		// productAdId from the server.
		reportAd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), ReportAd.class);
				i.putExtra("pid", productId);
				startActivity(i);				
			}
		});

		AdIdValue = (TextView) findViewById(R.id.product_detail_adId_Value_MobileTablet);
		AdIdValue.setTypeface(typeface);

		txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_MobileTablet);
		txtsafetytips.setTypeface(typefaceBold);

		txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_MobileTablet);
		txtsafetytips1.setTypeface(typeface);
		txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_MobileTablet);
		txtsafetytips2.setTypeface(typeface);
		txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_MobileTablet);
		txtsafetytips3.setTypeface(typeface);
		txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_MobileTablet);
		txtmoresafetytips.setTypeface(typeface);
		sharelisting = (TextView) findViewById(R.id.txt_shareListing_MobileTablet);
		sharelisting.setTypeface(typeface);
		rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_MobileTablet);
		// Safety tips open in the in-app web screen, with the URL built from the base URL plus the
		// safety-tips path.
		rltvSafety.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Web.class);
				i.putExtra("url", AppConstant.url + AppConstant.safety_tips_url);
				i.putExtra("txtAction","Safety Tips");
				startActivity(i);
			}
		});
		call = (TextView) findViewById(R.id.text_call);
		call.setTypeface(typeface);
		mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_MobileTablet);
		
		// The three requests run on the thread pool executor, so they proceed in parallel instead
		// of one after another on AsyncTask's default serial executor. Their onPostExecute calls
		// all run on the main thread, but the order in which they finish is not fixed.
		new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new getImage(AppConstant.url + AppConstant.get_image_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		
		scrl=(ScrollView)findViewById(R.id.scrollTop_productDetail_MobileTablet);
		// parallax effect: move the banner at a fraction of the scroll speed
		scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			
			@Override
			public void onScrollChanged() {
				int scrollY = scrl.getScrollY();
				// Moving the banner down by three quarters of the scroll offset makes it travel at
				// a quarter of the content's speed: scrolling 400 px translates it by 300 px, so
				// on screen it rises only 100 px.
				relativeBanner.setTranslationY(scrollY*.75f);
			}
		});

		// Must run after the four share icons have been found above, since it sets listeners on
		// those fields.
		sharelisting();
		Util.setConnectedSocialAccountImage(ProductDetailMobileTablets.this);
	}
	
	/**
	 * Fills the phone attribute section from the atr fields, so it only shows real data when
	 * called from ShowAdAttribute.onPostExecute after parsing. It ends by hiding the rows whose
	 * value is the placeholder.
	 */
	public void mobilePhone()
	{
		layoutMobilePhone = (LinearLayout) findViewById(R.id.layout_MobilePhones);
		layoutMobilePhone.setVisibility(View.VISIBLE);
		
		brandforMobile=(TextView)findViewById(R.id.brandForMobile);
		brandforMobile.setTypeface(typefaceSemibold);
		brandforMobile.setText(atrBrand);
		
		sizeforMobile=(TextView)findViewById(R.id.Size_ForMobile);
		sizeforMobile.setTypeface(typefaceSemibold);
		sizeforMobile.setText(atrSize);
		
		simCountforMobile=(TextView)findViewById(R.id.simCount_ForMobile);
		simCountforMobile.setTypeface(typefaceSemibold);
		simCountforMobile.setText(atrSimCount);
		
		osforMobile=(TextView)findViewById(R.id.os_ForMobile);
		osforMobile.setTypeface(typefaceSemibold);
		osforMobile.setText(atrOperatingSystem);
		
		cameraforMobile=(TextView)findViewById(R.id.Camera_ForMobile);
		cameraforMobile.setTypeface(typefaceSemibold);
		cameraforMobile.setText(atrCamera);
		
		connectivityforMobile=(TextView)findViewById(R.id.conectivity_ForMobile);
		connectivityforMobile.setTypeface(typefaceSemibold);
		connectivityforMobile.setText(atrConnectivity);
		
		conditionforMobile=(TextView)findViewById(R.id.condition_ForMobile);
		conditionforMobile.setTypeface(typefaceSemibold);
		conditionforMobile.setText(atrCondition);
		
		sellerTypeforMobile=(TextView)findViewById(R.id.sellerType_ForMobile);
		sellerTypeforMobile.setTypeface(typefaceSemibold);
		sellerTypeforMobile.setText(atrSellerType);
		rltvIdMobilelayoutId();
	}
	/**
	 * Works like mobilePhone, but for the tablet section and its own view ids.
	 */
	public void Tablet()
	{
		layoutTablet = (LinearLayout) findViewById(R.id.layout_Tablet);
		layoutTablet.setVisibility(View.VISIBLE);
		
		brandforTablet=(TextView)findViewById(R.id.brandForTablet);
		brandforTablet.setTypeface(typefaceSemibold);
		brandforTablet.setText(atrBrand);
		
		sizeforTablet=(TextView)findViewById(R.id.Size_ForTablet);
		sizeforTablet.setTypeface(typefaceSemibold);
		sizeforTablet.setText(atrSize);
		
		simCountforTablet=(TextView)findViewById(R.id.simCount_ForTablet);
		simCountforTablet.setTypeface(typefaceSemibold);
		simCountforTablet.setText(atrSimCount);
		
		osforTablet=(TextView)findViewById(R.id.os_ForTablet);
		osforTablet.setTypeface(typefaceSemibold);
		osforTablet.setText(atrOperatingSystem);
		
		cameraforTablet=(TextView)findViewById(R.id.Camera_ForTablet);
		cameraforTablet.setTypeface(typefaceSemibold);
		cameraforTablet.setText(atrCamera);
		
		connectivityforTablet=(TextView)findViewById(R.id.conectivity_ForTablet);
		connectivityforTablet.setTypeface(typefaceSemibold);
		connectivityforTablet.setText(atrConnectivity);
		
		conditionforTablet=(TextView)findViewById(R.id.condition_ForTablet);
		conditionforTablet.setTypeface(typefaceSemibold);
		conditionforTablet.setText(atrCondition);
		
		sellerTypeforTablet=(TextView)findViewById(R.id.sellerType_ForTablet);
		sellerTypeforTablet.setTypeface(typefaceSemibold);
		sellerTypeforTablet.setText(atrSellerType);
		rltvIdTabletlayoutId();
	}
	/**
	 * The accessories section shows only brand, accessory type, condition and seller type;
	 * atrAccessories holds the Accessory key's value.
	 */
	public void MobileAccessories()
	{
		layoutMobileAccessories = (LinearLayout) findViewById(R.id.layout_MobileAccessories);
		layoutMobileAccessories.setVisibility(View.VISIBLE);
		
		brandforMobileAccessories = (TextView)findViewById(R.id.brandMobileAccessories);
		brandforMobileAccessories.setTypeface(typefaceSemibold);
		brandforMobileAccessories.setText(atrBrand);
		
		accessoriesType = (TextView)findViewById(R.id.AccessoriesType_MobileAccessories);
		accessoriesType.setTypeface(typefaceSemibold);
		accessoriesType.setText(atrAccessories);
		
		conditionforMobileAccessories = (TextView)findViewById(R.id.condition_MobileAccessories);
		conditionforMobileAccessories.setTypeface(typefaceSemibold);
		conditionforMobileAccessories.setText(atrCondition);
		
		sellerTypeforMobileAccessories = (TextView)findViewById(R.id.sellerType_MobileAccessories);
		sellerTypeforMobileAccessories.setTypeface(typefaceSemibold);
		sellerTypeforMobileAccessories.setText(atrSellerType);
		rltvIdMblAssessorielayoutId();
	}
	@Override
	public void onClick(View v) {
		// Dispatches taps from views registered with this listener; any other id does nothing.
		switch (v.getId()) {
			case R.id.add_to_wish_list:
				// The toggle changes the flag, the label and the heart icon at once, then sends
				// the add or remove request without a callback, so the server's reply is never
				// read back into the screen.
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
			case R.id.imgpre_productDetail_MobileTablet:
				finish();
				break;
			// Shares, through the system chooser, a text link built from the headline and the
			// intent's product id.
			case R.id.share_image_MobileTablets: //share
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				String shareSub = "share product link";
				share.putExtra(Intent.EXTRA_SUBJECT, shareSub);
				share.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
				startActivity(Intent.createChooser(share, "Share link!"));
				break;
			// Tapping the likes text sends a like for this product. The server's new count comes
			// back through setLikeCount, which is the only code in this class that writes that
			// text.
			case R.id.likes_count:
				addProductToLike();
				break;
			case R.id.thumbs_up_rltv:
				// Opens the list of users who liked the product, keyed by productAdId and sellerId
				// from the server record, so both are empty if tapped before ShowDetailAd
				// finishes.
				Intent like_intent = new Intent(this, ProductLikesListActivity.class);
				like_intent.putExtra(AppConstant.product_id, productAdId);
				like_intent.putExtra(AppConstant.userId, sellerId);
				startActivity(like_intent);
				break;
			case R.id.profile_image:
				Intent intent = new Intent(this, UserDetailsActivity.class);
				intent.putExtra(AppConstant.userId,sellerId);
				intent.putExtra(AppConstant.name, user_name);
				intent.putExtra(AppConstant.seller_image_url, profile_image);
				startActivity(intent);
				break;
			case R.id.rate_seller:
				showRatingBarAlert();
				break;
			default:
				break;
		}
	}
	
	/**
	 * Turns a yyyy-MM-dd HH:mm:ss timestamp into a coarse age label by comparing it with the
	 * current time, formatted and reparsed in the same pattern and default time zone. Null or
	 * unparsable input returns null.
	 */
	public String DateConversion(String datetime) {
		String timeduration = null;
		// This local Calendar named c hides the JSONObject field c inside this method.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentDate = sdf.format(c.getTime());
		
		Date date1 = null;
		if (datetime != null)
			try {
				date1 = sdf.parse(datetime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		Date date2 = null;
		try {
			date2 = sdf.parse(currentDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date1 != null && date2 != null) {
			// elapsed time since the given date
			long diff = date2.getTime() - date1.getTime();
			long Min = (diff / (60 * 1000));

			long Hour = Min / 60;
			long Day = Hour / 24;
			long Month = Day / 30;
			long Year = Month / 12;

			// Anything under ten minutes, including a negative difference when the timestamp is in
			// the future, is reported as just now.
			if (Min < 10) {
				timeduration = "just now";
			}
			if (Min < 60 & Min >= 10) {
				timeduration = Min + " min ago";
			}
			if (Hour < 24 & Hour >= 1) {
				timeduration = Hour + " hour ago";
			}
			if (Day < 30 & Day >= 1) {
				timeduration = Day + " day ago";
			}
			if (Month < 12 & Month >= 1) {
				timeduration = Month + " Month ago";
			}
			// Month counts 30-day blocks, so a year here is 360 days: 365 days gives Month 12,
			// Year 1 and 1 Year ago.
			if (Year >= 1) {
				timeduration = Year + " Year ago";
			}
		}
		return timeduration;
	}
	/**
	 * Formats a whole-number price string by its digit count, after removing whitespace, with the
	 * currency sign in front; a null price returns an empty string.
	 */
	public String priceConversion(String price) {
		String finalprice = "";
		String s;
		if (price != null) {
			s = price.replaceAll("\\s", "");
			// Four and five digits get a thousands comma: 9500 becomes 9,500 and 15000 becomes
			// 15,000.
			if (s.length() == 4) {
				finalprice = "\u20b9 " + s.charAt(0) + "," + s.substring(1, 4);
			} else if (s.length() == 5) {
				finalprice = "\u20b9 " + s.substring(0, 2) + "," + s.substring(2, 5);
			} else if (s.length() == 6) {
				// Six and seven digits are shown in lakhs with one truncated decimal: 250000 gives
				// 2.5 Lacs and 1234567 gives 12.3 Lacs.
				finalprice = "\u20b9 " + s.charAt(0) + "." + s.charAt(1) + " Lacs";
			} else if (s.length() == 7) {
				finalprice = "\u20b9 " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Lacs";
			} else if (s.length() == 8) {
				// Eight and nine digits are shown in crores the same way: 12345678 gives 1.2 Crore
				// and 123456789 gives 12.3 Crore.
				finalprice = "\u20b9 " + s.charAt(0) + "." + s.charAt(1) + " Crore";
			} else if (s.length() == 9) {
				finalprice = "\u20b9 " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Crore";
			} else {
				// Shorter or longer strings, such as 500, appear unchanged after the sign; the
				// characters are never checked to be digits.
				finalprice = "\u20b9 " + s;
			}
		}
		return finalprice;
	}
	/**
	 * Builds the medium-size image URL from slugs of the category and subcategory. Whitespace and
	 * other non-word characters become hyphens, the text is lowercased, and runs of three and then
	 * two hyphens collapse, so Mobiles & Tablets gives mobiles-tablets. A null argument throws,
	 * which inside getImage is caught by its handler.
	 */
	public String imageUrl(String Category,String SubCategory,String imageName)
	{
		Category = Category.replaceAll("\\s", "-").toLowerCase().replaceAll("[^\\w\\s]","-");  
		Category=Category.replaceAll("\\---", "-");
		Category=Category.replaceAll("\\--", "-");
		SubCategory = SubCategory.replaceAll("\\s", "-").toLowerCase().replaceAll("[^\\w\\s]","-");
		SubCategory=SubCategory.replaceAll("\\---", "-");
		SubCategory=SubCategory.replaceAll("\\--", "-");
		return AppConstant.url+"/images/product-images/"+ Category + "/" + SubCategory + "/medium/"+ imageName;
	}
	/**
	 * Used for the View All Ads listing, where the section is chosen from productsubcat instead:
	 * Mobile Phones, Tablets, or anything else falls through to accessories.
	 */
	public void SubCatLayoutVisibility() {
		if (productSubCat.equalsIgnoreCase("Mobile Phones")) {
			mobilePhone();
		} else if (productSubCat.equalsIgnoreCase("Tablets")) {
			Tablet();
		} else {
			MobileAccessories();
		}
	}
		
	/**
	 * Loads the main product record: doInBackground only parses into fields, and onPostExecute
	 * writes them to views on the main thread.
	 */
	public class ShowDetailAd extends AsyncTask<String, String, String> {
		
		String jsonurl;
		JSONObject json;

		public ShowDetailAd(String url) {
			this.jsonurl = url;
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Creating JSON Parser instance
			try {
				// If the fetch throws, json stays null and the first call in the next block throws
				// too, so the fields keep their empty defaults.
				JSONParser jParser = new JSONParser();
				// getting JSON string from URL
				json = jParser.getJSONFromUrl(jsonurl);
				
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try { 
				product_data = json.getJSONArray("product_data");
				// Only the first element of product_data is read, and this local c hides the field
				// of the same name. The optString calls fall back to an empty string when a key is
				// missing.
				JSONObject c = product_data.getJSONObject(0);
				productAdHeading = c.optString("product_name");
				productAdDescription = c.optString("product_description");
				productAdPrice = c.optString("price");
				productAdPriceSelect = c.optString("price_cat");
				productAdPostTiming = c.optString("date_modified");
				productAdCity = c.optString("city");
				productAdId = c.optString("product_id");
				// getString throws when its key is absent, which ends the block here and leaves
				// every later field, including productAdSellerMobileNumber and SellerEmail, at its
				// previous value.
				profile_image = c.getString("profile_image");
				user_name = c.getString("first_name");
				sellerId = c.getString(AppConstant.userId);
				user_mobile = c.getString(AppConstant.mobile_no);
				user_email = c.getString(AppConstant.user_email);
				productAdSellerName = c.optString("first_name");
				productAdSellerMobileNumber = c.optString("mobile_no");
				productAdCategoryName = c.optString("category_name");
				productAdSubCategoryName = c.optString("sub_cat_name");
				SellerEmail = c.optString("user_email");
			}  catch (Exception e) {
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
			userName.setTypeface(typefaceBold);
			// The static map is requested only now that productAdCity is known; an empty city
			// skips it.
			showLocationNameOnMap(productAdCity, ProductDetailMobileTablets.this);
			// The profile picture URL is the profile_images base plus the file name, with the
			// default profile drawable shown while loading and on error.
			Picasso.with(ProductDetailMobileTablets.this)
					.load(AppConstant.profile_images+ profile_image)
					.error(getResources().getDrawable(R.drawable.profile_image))
					.placeholder(getResources().getDrawable(R.drawable.profile_image))
					.into(user_image_view);
			//get the ranking value for the user from server
			getUserRanking();

			// Html.fromHtml followed by toString keeps only the text of any markup in the
			// description.
			HeadlineValue.setText(productAdHeading.toString());
			discrptnValue.setText(Html.fromHtml(productAdDescription).toString());
			if (productAdDescription != null) {
				// Descriptions longer than one line are handed to Util with a limit of three lines
				// and a Read more.. label.
				if (discrptnValue.getLineCount() > 1) {
					Util.makeTextViewResizable(discrptnValue, 3, "Read more..", true);
				}
			}

			locationValue.setText(productAdCity.toString());
			sellerNameValue.setText(productAdSellerName.toString());
			//show how long ago the product was posted
			posttimeValue.setText(DateConversion(productAdPostTiming));
			priceValue.setText(priceConversion(productAdPrice));
			// A price_cat of 6 shows the fixed-price label and 2 the negotiable label; 3 hides the
			// label and replaces the price with a call prompt. Any other value leaves priceSlct as
			// the layout defines it.
			if (productAdPriceSelect.equalsIgnoreCase("6")) {
				priceSlct.setText("(fixed price)");
			} else if (productAdPriceSelect.equalsIgnoreCase("2")) {
				priceSlct.setText("(Negotiable)");
			} else if (productAdPriceSelect.equalsIgnoreCase("3")) {
				priceSlct.setVisibility(View.GONE);
				priceValue.setText("Pls Call");
			}
			AdIdValue.setText(productAdId.toString());
			//Activity Counter
			synchronized(this){        
			    // All three loaders' onPostExecute run on the main thread, so whichever finishes
			    // third sees counter reach 3 and hides the bar.
			    counter++;
			    if(counter==3){
			    	bar.setVisibility(View.GONE);
			    }
			}
		}
	}
		
	/**
	 * Loads the attribute map and stores it in the activity's c field, which the edit dialog also
	 * reads.
	 */
	public class ShowAdAttribute extends AsyncTask<String, String, String> {
		
		String jsonurl;
		JSONObject json;

		public ShowAdAttribute(String url) {
			this.jsonurl = url;
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Creating JSON Parser instance
			try {
				JSONParser jParser = new JSONParser();
				// getting JSON string from URL
				json = jParser.getJSONFromUrl(jsonurl);
				
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			try {
				 c = json
						.getJSONObject("product_data_attributes");
				
				// A missing key becomes the Not mentioned placeholder, which the rltvId methods
				// later compare against to hide that row; a key that is present with an empty
				// value shows as a blank row instead.
				if (c.has("Brand")) {
					atrBrand = c.optString("Brand");
				} else {
					atrBrand = "Not mentioned";
				}
				if (c.has("Camera")) {
					atrCamera = c.optString("Camera");
				} else {
					atrCamera = "Not mentioned";
				}
				if (c.has("Condition")) {
					atrCondition = c.optString("Condition");
				} else {
					atrCondition = "Not mentioned";
				}
				if (c.has("Operating System")) {
					atrOperatingSystem = c.optString("Operating System");
				} else {
					atrOperatingSystem = "Not mentioned";
				}
				if (c.has("Seller Type")) {
					atrSellerType = c.optString("Seller Type");
				} else {
					atrSellerType = "Not mentioned";
				}
				if (c.has("Connectivity")) {
					atrConnectivity = c.optString("Connectivity");
				} else {
					atrConnectivity = "Not mentioned";
				}
				if (c.has("SIM Slot(s)")) {
					atrSimCount = c.optString("SIM Slot(s)");
				} else {
					atrSimCount = "Not mentioned";
				}
				if (c.has("Accessory")) {
					atrAccessories = c.optString("Accessory");
				} else {
					atrAccessories = "Not mentioned";
				}
				if (c.has("Size")) {
					atrSize = c.getString("Size");
				} else {
					atrSize = "Not mentioned";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Usually only one of these matches. A subcategory outside the four values shows no
			// attribute section, and View All Ads defers to productsubcat through
			// SubCatLayoutVisibility.
			if (subcatogory.equalsIgnoreCase("Mobile Phones")) {
				mobilePhone();
			}
			if (subcatogory.equalsIgnoreCase("Tablets")) {
				Tablet();
			}
			if (subcatogory.equalsIgnoreCase("Mobile Accessories")) {
				MobileAccessories();
			}
			if (subcatogory.equalsIgnoreCase("View All Ads")) {
				SubCatLayoutVisibility();
			}
			//Activity Indicator
			synchronized(this){        
			    counter++;
			    if(counter==3){
			    	bar.setVisibility(View.GONE);
			    }
			}
		}
	}

	/**
	 * Collects the product's image URLs. Unlike the other two loaders it has no json field of its
	 * own, so it writes the activity's json.
	 */
	public class getImage extends AsyncTask<String, String, String> {

		String jsonurl;

		public getImage(String url) {
			this.jsonurl = url;
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Creating JSON Parser instance
			try {
				JSONParser jParser = new JSONParser();

				// getting JSON string from URL
				json = jParser.getJSONFromUrl(jsonurl);

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
			try {
				images = json.getJSONArray("images");

				// Each entry's image name becomes a full URL built from the intent's category and
				// subcategory, and imageName ends up holding the last one. An exception partway
				// through keeps the URLs gathered so far.
				for (int i = 0; i < images.length(); i++) {
					JSONObject c = images.getJSONObject(i);

					// Storing each json item in variable
					imageName = c.optString("image");
					String bindUrl = imageUrl(pCategory,pSubcategory,imageName);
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
			
			// The bar is hidden here as soon as the images arrive, apart from the counter check
			// below.
			bar.setVisibility(View.GONE);
			// An empty list, when the fetch fails or the product has no images, gives an empty
			// pager.
			mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailMobileTablets.this, Arrayimgeurl);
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
	 * Only registers the listener; the dialog itself is built fresh on each tap.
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
	 * Confirmation dialog shown before dialling. It displays the number with a +91 prefix, while
	 * the tel: URI uses the number as stored. ACTION_DIAL opens the dialer with the number filled
	 * in and does not place the call itself.
	 */
	protected void CallDialog() {

		final Dialog dialog = new Dialog(ProductDetailMobileTablets.this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.call_confirmation);

		// A new typeface is created here instead of reusing the typefaceBold field.
		Typeface typefaceBold = Typeface.createFromAsset(getAssets(),
				"OpenSans-Bold.ttf");

		dialog.getWindow().setBackgroundDrawableResource(
				R.drawable.selector_reset);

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
	 * Builds the public listing link from a slug of the headline and the ad id: whitespace and
	 * punctuation become hyphens and the text is lowercased, so Used iPhone 7 with id 42 gives the
	 * base URL plus /used-iphone-7/z-42. Before ShowDetailAd finishes, the headline is empty and
	 * the link has an empty slug.
	 */
	public String imageUrlshare(String str_headline,String Adid) {
		String strheadline = str_headline.replaceAll("\\s", "-").toLowerCase().replaceAll("[^\\w\\s]", "-");  
		strheadline=strheadline.replaceAll("\\---", "-");
		strheadline=strheadline.replace("\\--", "-");
		return AppConstant.url+"/"+strheadline+"/z-"+Adid;
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    mTracker.setScreenName("Zamroo_home");
	    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	/**
	 * Each share icon targets one app by package name; if that package is not found, a dialog
	 * naming the app is shown instead of sending.
	 */
	public void sharelisting(){
		fbshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The app is targeted only when installed, because an intent restricted with
				// setPackage to a missing app has no activity to start.
				boolean packageInstalled = isPackageInstalled("com.facebook.katana", getApplicationContext());
				if(packageInstalled){
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
					sendIntent.setType("text/plain");
					sendIntent.setPackage("com.facebook.katana");
					startActivity(sendIntent);
				}else{
					ShareAppInfo(R.drawable.share_fb,"Facebook");
				}
			}
		});
		twitershare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean packageInstalled = isPackageInstalled("com.twitter.android", getApplicationContext());
				if(packageInstalled){
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
					sendIntent.setType("text/plain");
					sendIntent.setPackage("com.twitter.android");
					startActivity(sendIntent);
				}else{
					ShareAppInfo(R.drawable.share_twitter,"Twitter");
				}
			}
		});
		googleshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean packageInstalled = isPackageInstalled("com.google.android.apps.plus", getApplicationContext());
				if(packageInstalled){
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
					sendIntent.setType("text/plain");
					sendIntent.setPackage("com.google.android.apps.plus");
					startActivity(sendIntent);
				}else{
					ShareAppInfo(R.drawable.share_gogle,"Google+");
				}
			}
		});
		whatsappshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean packageInstalled = isPackageInstalled("com.whatsapp", getApplicationContext());
				if(packageInstalled){
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
					sendIntent.setType("text/plain");
					sendIntent.setPackage("com.whatsapp");
					startActivity(sendIntent);
				}else{
					ShareAppInfo(R.drawable.share_whatsapp,"WhatsApp");
				}
			}
		});
	}
	/**
	 * Asks the package manager for the app's info and treats NameNotFoundException as not
	 * installed; any other exception propagates to the caller.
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
	 * Not-installed dialog shared by all four share icons: imgvalue is the app's icon drawable and
	 * strheading its display name.
	 */
	protected void ShareAppInfo(int imgvalue,String strheading) {

		final Dialog dialog = new Dialog(ProductDetailMobileTablets.this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_shareappinfo);

		Typeface typefaceBold = Typeface.createFromAsset(getAssets(),
				"OpenSans-Bold.ttf");

		dialog.getWindow().setBackgroundDrawableResource(
				R.drawable.selector_reset);

		ImageView img=(ImageView) dialog.findViewById(R.id.img_dialogShareAppInfo);
		img.setImageResource(imgvalue);

		TextView Heading = (TextView) dialog.findViewById(R.id.txt_msg_dialogShareAppInfo);
		Heading.setText(strheading + " App Not Installed");
		
		Heading.setTypeface(typeface);

		TextView ok = (TextView) dialog.findViewById(R.id.txt_ShareAppInfo_OK);
		ok.setTypeface(typefaceSemibold);
		ok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.cancel();

			}
		});

		dialog.show();
	}

	/**
	 * Points the shared row fields at the phone section's rows and hides each row whose attribute
	 * equals the placeholder, ignoring case, so a server value of not mentioned hides that row
	 * too. The label fonts are applied afterwards.
	 */
	public void rltvIdMobilelayoutId()
	{
		brndlayout = (LinearLayout)findViewById(R.id.rltvmbl_brand);
		sizelayout = (LinearLayout)findViewById(R.id.rltvmbl_size);
		oslayout = (LinearLayout)findViewById(R.id.rltvmbl_os);
		simlayout = (LinearLayout)findViewById(R.id.rltvmbl_sim);
		cmralayout = (LinearLayout)findViewById(R.id.rltvmbl_camera);
		connectivitylayout =(LinearLayout)findViewById(R.id.rltvmbl_connectivity);
		sellerlayout =(LinearLayout)findViewById(R.id.rltvmbl_seller);
		condtnlayout =(LinearLayout)findViewById(R.id.rltvmbl_condition);		
		
		//hide mobile layout
		if(atrBrand.equalsIgnoreCase("Not mentioned"))
		{
			brndlayout.setVisibility(View.GONE);
		}
		if(atrSize.equalsIgnoreCase("Not mentioned"))
		{
			sizelayout.setVisibility(View.GONE);
		}
		if(atrOperatingSystem.equalsIgnoreCase("Not mentioned"))
		{
			oslayout.setVisibility(View.GONE);
		}
		if(atrSimCount.equalsIgnoreCase("Not mentioned"))
		{
			simlayout.setVisibility(View.GONE);
		}
		if(atrCamera.equalsIgnoreCase("Not mentioned"))
		{
			cmralayout.setVisibility(View.GONE);
		}
		if(atrConnectivity.equalsIgnoreCase("Not mentioned"))
		{
			connectivitylayout.setVisibility(View.GONE);
		}
		if(atrSellerType.equalsIgnoreCase("Not mentioned"))
		{
			sellerlayout.setVisibility(View.GONE);
		}
		if(atrCondition.equalsIgnoreCase("Not mentioned"))
		{
			condtnlayout.setVisibility(View.GONE);
		}
		
		
		 TextView  txtbrnd=(TextView)findViewById(R.id.text_brandForMobile); 
		 txtbrnd.setTypeface(typefaceSemibold);
		  TextView  txtsize=(TextView)findViewById(R.id.text_sizeForMobile);  
		   txtsize.setTypeface(typefaceSemibold);
		   TextView  txtos=(TextView)findViewById(R.id.text_os_ForMobile); 
		   txtos.setTypeface(typefaceSemibold);
		   TextView  txtsim=(TextView)findViewById(R.id.text_simCount_ForMobile);
		   txtsim.setTypeface(typefaceSemibold);
		   TextView   txtcamera=(TextView)findViewById(R.id.text_Camera_ForMobile);
		   txtcamera.setTypeface(typefaceSemibold);
		   TextView   txtconnectivity=(TextView)findViewById(R.id.text_conectivity_ForMobile); 
		   txtconnectivity.setTypeface(typefaceSemibold);
		   TextView   txtseller=(TextView)findViewById(R.id.text_sellerType_ForMobile);
		   txtseller.setTypeface(typefaceSemibold);
		   TextView   txtcondition=(TextView)findViewById(R.id.text_condition_ForMobile); 
		   txtcondition.setTypeface(typefaceSemibold);
		   		   
	}
	//tablet layout
	public void rltvIdTabletlayoutId()
	{
		// Reassigns the same row fields to the tablet section's ids, so the fields hold only the
		// rows of the section method that ran last.
		brndlayout = (LinearLayout)findViewById(R.id.rltvtblt_brand);
		sizelayout = (LinearLayout)findViewById(R.id.rltvtblt_size);
		oslayout = (LinearLayout)findViewById(R.id.rltvtblt_os);
		simlayout = (LinearLayout)findViewById(R.id.rltvtblt_sim);
		cmralayout = (LinearLayout)findViewById(R.id.rltvtblt_camera);
		connectivitylayout =(LinearLayout)findViewById(R.id.rltvtblt_connectivity);
		sellerlayout =(LinearLayout)findViewById(R.id.rltvtblt_seller);
		condtnlayout =(LinearLayout)findViewById(R.id.rltvtblt_condition);		
		
		//hide tablet layout
		if(atrBrand.equalsIgnoreCase("Not mentioned"))
		{
			brndlayout.setVisibility(View.GONE);
		}
		if(atrSize.equalsIgnoreCase("Not mentioned"))
		{
			sizelayout.setVisibility(View.GONE);
		}
		if(atrOperatingSystem.equalsIgnoreCase("Not mentioned"))
		{
			oslayout.setVisibility(View.GONE);
		}
		if(atrSimCount.equalsIgnoreCase("Not mentioned"))
		{
			simlayout.setVisibility(View.GONE);
		}
		if(atrCamera.equalsIgnoreCase("Not mentioned"))
		{
			cmralayout.setVisibility(View.GONE);
		}
		if(atrConnectivity.equalsIgnoreCase("Not mentioned"))
		{
			connectivitylayout.setVisibility(View.GONE);
		}
		if(atrSellerType.equalsIgnoreCase("Not mentioned"))
		{
			sellerlayout.setVisibility(View.GONE);
		}
		if(atrCondition.equalsIgnoreCase("Not mentioned"))
		{
			condtnlayout.setVisibility(View.GONE);
		}
		
		
		 TextView  txtbrnd=(TextView)findViewById(R.id.text_brandForTablet); 
		 txtbrnd.setTypeface(typefaceSemibold);
		  TextView  txtsize=(TextView)findViewById(R.id.text_sizeForTablet);  
		   txtsize.setTypeface(typefaceSemibold);
		   TextView  txtos=(TextView)findViewById(R.id.text_os_ForTablet); 
		   txtos.setTypeface(typefaceSemibold);
		   TextView  txtsim=(TextView)findViewById(R.id.text_simCount_ForTablet);
		   txtsim.setTypeface(typefaceSemibold);
		   TextView   txtcamera=(TextView)findViewById(R.id.text_Camera_ForTablet);
		   txtcamera.setTypeface(typefaceSemibold);
		   TextView   txtconnectivity=(TextView)findViewById(R.id.text_conectivity_ForTablet); 
		   txtconnectivity.setTypeface(typefaceSemibold);
		   TextView   txtseller=(TextView)findViewById(R.id.text_sellerType_ForTablet);
		   txtseller.setTypeface(typefaceSemibold);
		   TextView   txtcondition=(TextView)findViewById(R.id.text_condition_ForTablet); 
		   txtcondition.setTypeface(typefaceSemibold);
		   		   
	}
		//mobile assecorie layout
	public void rltvIdMblAssessorielayoutId()
	{
		// Accessories have four rows; the size, OS, SIM, camera and connectivity rows are not
		// looked up here.
		LinearLayout assessoryType;
			assessoryType=(LinearLayout)findViewById(R.id.rltvassesory_type);
			brndlayout   = (LinearLayout)findViewById(R.id.rltvassesory_brand);
			sellerlayout = (LinearLayout)findViewById(R.id.rltvassesory_seller);
			condtnlayout = (LinearLayout)findViewById(R.id.rltvassesory_condition);		
			
			//hide mobile assesorie layout
			if(atrBrand.equalsIgnoreCase("Not mentioned"))
			{
				brndlayout.setVisibility(View.GONE);
			}
			
			if(atrSellerType.equalsIgnoreCase("Not mentioned"))
			{
				sellerlayout.setVisibility(View.GONE);
			}
			if(atrCondition.equalsIgnoreCase("Not mentioned"))
			{
				condtnlayout.setVisibility(View.GONE);
			}
			if(atrAccessories.equalsIgnoreCase("Not mentioned"))
			{
				assessoryType.setVisibility(View.GONE);
			}	
			
			 TextView   txtseller=(TextView)findViewById(R.id.text_sellerType_MobileAccessories);
		     txtseller.setTypeface(typefaceSemibold);
			 TextView   txtcondition=(TextView)findViewById(R.id.text_condition_MobileAccessories); 
			 txtcondition.setTypeface(typefaceSemibold);
	}

	//ads banner
	private void AdsBanner() {
		// Loads a default ad request into the banner view; no listener is attached to its result.
		AdView adView = (AdView) findViewById(R.id.addetailView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Header rating bar, assigned in onCreate and updated by setRanking; showRatingBarAlert uses a
	 * separate local bar with the same name.
	 */
	SimpleRatingBar ratingBar;

	//rating alert dialog
	private void showRatingBarAlert()
	{
		// Builds the seller rating dialog from a custom layout. The dialog object is created
		// before the listeners are set so the submit handler can dismiss it.
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setCancelable(true);
		LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View dialogView = li.inflate(R.layout.add_product_rating, null);
		alertBuilder.setView(dialogView);

		TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
		dialog_title.setTypeface(typeface);

		final EditText title = (EditText)dialogView.findViewById(R.id.rating_title);
		final EditText comments = (EditText)dialogView.findViewById(R.id.comments);
		final  SimpleRatingBar ratingBar = (SimpleRatingBar)dialogView.findViewById(R.id.product_rating);
		Button submitRatingBtn = (Button)dialogView.findViewById(R.id.rating_submit);
		final AlertDialog alertDialog = alertBuilder.create();

		ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
				// Kept in a field instead of being read at submit time, so the score sent is the
				// last change the bar reported.
				ratingValue=rating;
			}
		});

		submitRatingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				JSONObject jsonObject = new JSONObject();

				try {
					String titleValue = title.getText().toString();
					String commentsValue = comments.getText().toString();

					// The mobile, email and name sent here are the values loaded from the product
					// record, while userId is the viewer's login id from onCreate.
					jsonObject.put(AppConstant.mobile_no,user_mobile);
					jsonObject.put(AppConstant.userId,user_id);
					jsonObject.put(AppConstant.ranking_score,ratingValue);
					jsonObject.put(AppConstant.title,titleValue);
					jsonObject.put(AppConstant.comments,commentsValue);
					jsonObject.put(AppConstant.email,user_email);
					jsonObject.put(AppConstant.name,user_name);

					//call the web service to submit the rating to the server
					new CallWebServiceAsyncTask(ProductDetailMobileTablets.this, AppConstant.userRanking, jsonObject).execute();
					alertDialog.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

		alertDialog.show();

	}

	//get the user ranking
	private void getUserRanking(){
		// Asks the server for the seller's ranking by sellerId. It is called from
		// ShowDetailAd.onPostExecute because sellerId is empty before then.
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put(AppConstant.userId,sellerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		new CallWebServiceAsyncTask(ProductDetailMobileTablets.this, AppConstant.getUserRanking,jsonObject,setRanking).execute();

	}

	/**
	 * Shows the user count in brackets, e.g. (12), and the score of the first ranking entry as
	 * stars, e.g. 3.5. It then starts the wish-list check, so that request always follows the
	 * ranking reply, even when the reply is null.
	 */
	SetRanking setRanking = new SetRanking() {
		@Override
		public void setUserRankingValue(UserRanking userRanking) {
			if(userRanking!=null){
				rate_count.setText("(" + userRanking.getRankingScore().get(0).getUserCount() + ")");
				if (userRanking.getRankingScore().get(0).getRankingScore() != null) {
					ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
				}
			}
			checkUserWishList();
		}
	};

	/**
	 * method_name picks the add or remove endpoint; no callback is passed, so the reply is not
	 * read.
	 */
	private void manageFavourite(String method_name){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(AppConstant.userId,user_id);
			jsonObject.put(AppConstant.product_id,productAdId);
			new CallWebServiceAsyncTask(ProductDetailMobileTablets.this,method_name,jsonObject).execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	/**
	 * Sends the like with the intent's productId, while the wish-list calls use productAdId from
	 * the server record.
	 */
	private void addProductToLike(){

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(AppConstant.userId,user_id);
			jsonObject.put(AppConstant.product_id,productId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new CallWebServiceAsyncTask(ProductDetailMobileTablets.this,AppConstant.addToLike,jsonObject,setLikeCount).execute();
	}


	/**
	 * Writes the returned count to both like labels, e.g. 12 Likes and 12, and adds the thumbs-up
	 * icon for any count other than 0; a null reply changes nothing.
	 */
	SetLikeCount setLikeCount = new SetLikeCount() {
		@Override
		public void setNumberOfLikes(String likes) {
			if(likes!=null){
				product_like_count.setText(likes+" Likes");
				product_like_count.setTypeface(typeface);

				num_of_user_liked.setText(likes);
				num_of_user_liked.setTypeface(typeface);
				if(!likes.equalsIgnoreCase("0")){
					product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up,0,0,0);
				}
			}
		}
	};

	/**
	 * Copies the server's answer into isAddToWishList so the next tap toggles from the right
	 * state. Only the heart icon is updated here; the wish-list text keeps its layout value.
	 */
	SetWishList setWishList = new SetWishList() {
		@Override
		public void setIsAddedToWishList(boolean isAdded) {
			isAddToWishList = isAdded;
			if(isAdded){
				imgFavourite.setImageResource(R.drawable.fav_red);
			}
		}
	};

	/**
	 * Needs user_id and productAdId, so it runs from setRanking, after the product record has
	 * loaded.
	 */
	private void checkUserWishList(){
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put(AppConstant.userId,user_id);
			jsonObject.put(AppConstant.product_id,productAdId);
			new CallWebServiceAsyncTask(ProductDetailMobileTablets.this, AppConstant.checkUserWishListProduct, jsonObject, setWishList).execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Downloads a static map image centred on the city name at zoom 14 and shows it in mapImage; a
	 * null or empty city does nothing.
	 */
	private void showLocationNameOnMap(String city,Context context) throws SecurityException {
		if (city == null || city.isEmpty()) {
			return;
		}
		final AsyncTask<Void, Void, Bitmap> setImageFromUrl;
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// The image is half the display width by 180 px, doubled by scale=2: a display 1080 px
		// wide requests 540x180 at scale 2.
		int width =display.getWidth()/2;
		int height = 180;
		// The city is URL-encoded so spaces and other characters survive the query string; the key
		// comes from a string resource.
		final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?"
				+ "center=" + Uri.encode(city) + "&zoom=14&size=" + width + "x" + height + "&scale=2"
				+ "&key="+context.getString(R.string.map_api_key);


		// A Loading... dialog stays up until the download ends and is dismissed whether or not a
		// bitmap arrived.
		final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Loading...", false);
		setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {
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

					HttpResponse response = httpclient.execute(request);
					InputStream in = response.getEntity().getContent();

					// Any failure leaves bmp null, and onPostExecute then keeps whatever image
					// mapImage already shows.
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

		setImageFromUrl.execute();
	}

}
