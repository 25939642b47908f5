/*
 * Shows one product listing from the sport and health category. It reads the product id and
 * category names from the launching intent, then fetches three things from the web service on
 * concurrent background tasks: the product record, its attributes and its image list. Each task
 * parses into activity fields on its worker thread and fills views in onPostExecute, and each also
 * bumps a shared counter that hides the progress bar on the third completion. The product record's
 * completion starts a chain: the seller's ranking, then the viewer's wishlist state, plus a static
 * map of the city. Click handlers for calling, sharing, wishlisting, liking and rating read these
 * fields at click time, so before the product record loads they work with empty strings.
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
 * Acts as the click listener for every view registered with setOnClickListener(this) in onCreate,
 * and onClick dispatches on the view id; the remaining buttons get anonymous listeners instead.
 */
public class ProductDetailSportHealth extends AppCompatActivity implements
		OnClickListener {

	ImageView imgpre, imgFavourite, shareImage, fbshare, whatsappshare,
			twitershare, googleshare;
	TextView textActionBar, productHeadlineValue, productdscrptnValue,
			posttimeValue, locationValue, productseller, adId,
			productsellerName, AdIdValue, txtproductdscrptn,
			txtsafetytips, txtsafetytips1, txtsafetytips2, txtsafetytips3,
			priceValue, sharelisting, priceSlct;
	Typeface typeface, typefaceBold, typefaceSemibold;
	TextView TypeSportEquipment, TypeFitnessGym;
	LinearLayout layoutSportEquipment, layoutFitnessGym,
			layoutVitaminSupplements, layoutHealthFoodDrink,
			layoutHealthDevices, layoutElderlyPatientCare, layoutBeautyProduct,
			layoutSexualWellness, addToWishList;
	TextView SellerTypeSportEquipment, SellerTypeFitnessGym,
			SellerTypeVitaminSupplements, SellerTypeHealthFoodDrink,
			SellerTypeHealthDevices, SellerTypeElderlyPatientCare,
			SellerTypeBeautyProduct, SellerTypeSexualWellness;
	TextView conditionSportEquipment, conditionFitnessGym,
			conditionVitaminSupplements, conditionHealthFoodDrink,
			conditionHealthDevices, conditionElderlyPatientCare,
			conditionBeautyProduct;
	TextView txtCondition, txtType, txtSellerType, txtmoresafetytips;
	TextView reportAd;
	ViewPager mViewPager;
	CustomPagerAdapter mCustomPagerAdapter;
	RelativeLayout rltvCall, rltvEmail, rltvSms, rltvActionBar, rltvBanner,
			rltvSafety;
	LinearLayout rltvType, rltvSellerType, rltvCondition;
	TextView userName, rate_count, call, email, sms, addWishListText,
			product_like_count, num_of_user_liked;
	ProgressBar bar;
	CircleImageView user_image_view;
	RelativeLayout rate_seller, banner, thumbs_up;
	ImageView mapImage;
	SimpleRatingBar ratingBar;
	/**
	 * These start as empty strings rather than null, so views and click handlers that read them
	 * before ShowDetailAd finishes get blank values; ShowDetailAd overwrites them from its worker
	 * thread.
	 */
	String productAdCategoryName = "", productAdSubCategoryName = "",
			productAdHeading = "", productAdPrice = "", productAdCity = "",
			productAdPostTiming = "", productAdDescription = "",
			productAdId = "", productAdSellerName = "",
			productAdSellerMobileNumber = "", atrSellerType = "",
			atrCondition = "", atrType = "", productAdPriceSelect = "",
			Imageexist = "", deviceId = "", SellerEmail = "";
	/**
	 * Raw product array from ShowDetailAd; the edit bar passes it to Util.showDialog together with
	 * c.
	 */
	JSONArray product_data;
	String pCategory = "", pSubcategory = "", category = "", subCategory = "";
	Zamroodatabase database;

	/**
	 * getImage fills json, while ShowDetailAd and ShowAdAttribute each declare their own. c holds
	 * the attribute object stored by ShowAdAttribute, not the product record, because ShowDetailAd
	 * parses into a local variable of the same name.
	 */
	JSONObject json, c;
	JSONArray images;
	/**
	 * Seller details come from the product record, and sellerId drives the ranking lookup and the
	 * profile screen; user_id is the viewer's login id, read from the local database in onCreate.
	 */
	String profile_image = "", user_name = "", sellerId = "", user_id = "",
			user_email = "", user_mobile = "";
	TextView viewMore;
	Tracker mTracker;
	/**
	 * Wishlist state as shown on screen; checkUserWishList sets it from the server and each tap on
	 * the wishlist row flips it.
	 */
	boolean isAddToWishList = false;
	/**
	 * Last star value picked in the rating dialog. Because it is a field, it survives between
	 * dialogs: reopening and submitting without touching the stars sends the previous value, or 0
	 * on first use.
	 */
	float ratingValue = 0;

	/**
	 * getImage appends image URLs here in response order; the pager adapter receives the list only
	 * after every URL has been added.
	 */
	ArrayList<String> Arrayimgeurl = new ArrayList<String>();
	/**
	 * subcatogory is the sub category filter the listing came from. When it is "View All Ads",
	 * productSubCat, the product's own sub category, decides which attribute block is shown.
	 */
	String subcatogory = "", productSubCat = "";
	GoogleMap map;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Fonts are loaded first because nearly every view set up below, and the share dialog
		// later, applies one of these three typefaces.
		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typefaceSemibold = Typeface.createFromAsset(getAssets(),"OpenSans-Semibold.ttf");
		typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
		
		setContentView(R.layout.product_detail_sport_health);
		// Obtain the shared Tracker instance.
		GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
		// The tracker is kept so that onResume can report a screen view.
		mTracker = application.getDefaultTracker();

		// setStatusBarColor exists only from API 21, so older devices keep the theme's status bar;
		// the flag is needed for the colour to be drawn.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();

			// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			window.setStatusBarColor(Color.parseColor("#cc003d"));
		}
		
		// Must follow setContentView, because AdsBanner looks up its view in this layout.
		AdsBanner();
		
		 RelativeLayout edit_bottom_rl =(RelativeLayout)findViewById(R.id.edit_bottom_rl);
	      TextView edit_tv = (TextView) findViewById(R.id.edit_tv);
	      // Any non-null "from" extra, whatever its value, shows the edit bar. Its click hands c
	      // and product_data to Util.showDialog; both stay null until ShowAdAttribute and
	      // ShowDetailAd have run.
	      String from = getIntent().getStringExtra("from");
	      edit_tv.setTypeface(typefaceSemibold);
	      if(from != null)
	      {
	    	  edit_bottom_rl.setVisibility(View.VISIBLE);
	    	  edit_bottom_rl.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Util.showDialog(ProductDetailSportHealth.this, c, product_data);
				}
			});
	      }
	      else
	      {
	    	  edit_bottom_rl.setVisibility(View.GONE);
	      }
		
		mapImage = (ImageView) findViewById(R.id.map);
		product_like_count = (TextView) findViewById(R.id.likes_count);
		product_like_count.setOnClickListener(this);
		// This bar only displays the seller's average, so it is disabled; new ratings are entered
		// through the separate dialog behind rate_seller.
		ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
		ratingBar.setStarBorderWidth(1);
		ratingBar.setEnabled(false);
		thumbs_up = (RelativeLayout) findViewById(R.id.thumbs_up_rltv);
		thumbs_up.setOnClickListener(this);
		num_of_user_liked = (TextView) findViewById(R.id.num_of_user_liked);
		rate_seller = (RelativeLayout) findViewById(R.id.rate_seller);
		rate_seller.setOnClickListener(this);
		user_image_view = (CircleImageView) findViewById(R.id.profile_image);
		user_image_view.setOnClickListener(this);
		userName = (TextView) findViewById(R.id.user_name_text);
		rate_count = (TextView) findViewById(R.id.rate_count);
		rate_count.setTypeface(typefaceSemibold);
		addToWishList = (LinearLayout)findViewById(R.id.add_to_wish_list);		
		addToWishList.setOnClickListener(this);
		TextView rateSeller= (TextView)findViewById(R.id.rate_seller_txt);
		rateSeller.setTypeface(typeface);
		addWishListText=(TextView)findViewById(R.id.add_to_wish_list_txt);
		addWishListText.setTypeface(typeface);
		

		Imageexist = getIntent().getStringExtra("isexist");
		banner = (RelativeLayout) findViewById(R.id.rltvbanner_sport);
		// pCategory and pSubcategory feed Util.imageUrl when getImage builds each image URL, so
		// they must be read before that task starts.
		pCategory = getIntent().getStringExtra("productcat");
		pSubcategory = getIntent().getStringExtra("productsubcat");
		subcatogory= getIntent().getStringExtra("subCategory");
		productSubCat=getIntent().getStringExtra("productsubcat");
		database = new Zamroodatabase(this);
		// ANDROID_ID is the key passed to the local database to find the logged-in user's id,
		// which the like, wishlist and rating requests send.
		deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		// productId must be set before the recently viewed call and the three loader URLs below
		// are built from it.
		productId = getIntent().getStringExtra("product_id");
		user_id = database.getuserLoginId(deviceId);
		Util.callAddRecentlyView(getApplicationContext(), productId,user_id);
		bar = (ProgressBar) findViewById(R.id.progressBar_detalSportHealth);
		// The bar stays visible until the loaders finish.
		bar.setVisibility(View.VISIBLE);
		shareImage = (ImageView) findViewById(R.id.share_image_SportHealth);
		shareImage.setOnClickListener(this);
		productHeadlineValue = (TextView) findViewById(R.id.product_title_SportHealth);
		productHeadlineValue.setTypeface(typefaceSemibold);
		textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_SportHealth);
		textActionBar.setTypeface(typeface);
		imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_SportHealth);
		imgpre.setOnClickListener(this);

		imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_SportHealth);
		imgFavourite.setOnClickListener(this);

		fbshare = (ImageView) findViewById(R.id.share_fb);
		whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
		twitershare = (ImageView) findViewById(R.id.share_twitter);
		googleshare = (ImageView) findViewById(R.id.share_google);

		posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_SportHealth);
		posttimeValue.setTypeface(typeface);

		priceValue = (TextView) findViewById(R.id.product_detail_price_SportHealth);
		priceValue.setTypeface(typefaceBold);

		locationValue = (TextView) findViewById(R.id.product_detail_location_SportHealth);
		locationValue.setTypeface(typeface);

		priceSlct = (TextView) findViewById(R.id.priceselect_SportHealth);
		priceSlct.setTypeface(typeface);
		// Registers the call button now; the dialog reads the seller's number only when tapped.
		makecall();

		
		
		Imageexist = getIntent().getStringExtra("isexist");
		banner = (RelativeLayout) findViewById(R.id.rltvbanner_sport);
		// Imageexist is compared case-insensitively with "false". Any other value keeps the image
		// banner; for "false" the banner is removed and the headline is enlarged to 20sp.
		if (Imageexist.equalsIgnoreCase("false")) {
			banner.setVisibility(View.GONE);
			productHeadlineValue.setTextSize(20);
		} else {
			banner.setVisibility(View.VISIBLE);

		}

		txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_SportHealth);
		txtproductdscrptn.setTypeface(typeface);
		productdscrptnValue = (TextView) findViewById(R.id.product_description_SportHealth);
		productdscrptnValue.setTypeface(typeface);
		productseller = (TextView) findViewById(R.id.product_detail_seller_SportHealth);
		productseller.setTypeface(typeface);
		productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_SportHealth);
		productsellerName.setTypeface(typeface);
		adId = (TextView) findViewById(R.id.product_detail_adId_SportHealth);
		adId.setTypeface(typeface);
		AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_SportHealth);
		AdIdValue.setTypeface(typeface);
		txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_SportHealth);
		txtsafetytips.setTypeface(typefaceBold);
		txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_SportHealth);
		txtsafetytips1.setTypeface(typeface);
		txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_SportHealth);
		txtsafetytips2.setTypeface(typeface);
		txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_SportHealth);
		txtsafetytips3.setTypeface(typeface);
		txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_SportHealth);
		txtmoresafetytips.setTypeface(typeface);
		sharelisting = (TextView) findViewById(R.id.txt_shareListing_SportHealth);
		sharelisting.setTypeface(typeface);

		rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_SportHealth);
		rltvSafety.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the in-app Web screen on the safety tips page, built from the service base
				// URL plus the safety tips path.
				Intent i = new Intent(getApplicationContext(), Web.class);
				i.putExtra("url", AppConstant.url+ AppConstant.safety_tips_url);
				i.putExtra("txtAction", "Safety Tips");
				startActivity(i);

			}
		});

		reportAd = (TextView) findViewById(R.id.productDetail_reportAd_SportHealth);
		reportAd.setTypeface(typeface);
		reportAd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The report screen receives the product id under the "pid" key.
				Intent i = new Intent(getApplicationContext(), ReportAd.class);
				i.putExtra("pid", productId);
				startActivity(i);
			}
		});

		call = (TextView) findViewById(R.id.text_call);
		call.setTypeface(typeface);
		mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_SportHealth);

		// The three loaders run on the thread pool executor so they fetch in parallel, where plain
		// execute() would run them one after another. They can finish in any order, which is why
		// each onPostExecute bumps counter.
		new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/"
				+ productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url
				+ "/" + productId)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		new getImage(AppConstant.url + AppConstant.get_image_url + "/"
				+ productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_SportHealth);
		rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_SportHealth);

		scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_SportHealth);

		// Moving the banner down by 0.75 of the scroll offset makes it trail the content. Scrolled
		// 200 px, the banner shifts 150 px, so on screen it appears to move only 50 px.
		scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
					@Override
					public void onScrollChanged() {

						int scrollY = scrl.getScrollY();

						// BACKDROP PARALLAX FACTOR
						final float factor = 0.75F;
						rltvBanner.setTranslationY(scrollY * factor);
					}
				});
		// sharelisting needs the four share icons looked up above, since it calls
		// setOnClickListener on those fields.
		sharelisting();
		Util.setConnectedSocialAccountImage(ProductDetailSportHealth.this);
	}
	ScrollView scrl;

	// setlayout according to attribute type of product of sports equipment
	public void SportEquipment() {
		// Reveals this sub category's hidden block and fills its condition, type and seller type
		// from the attribute fields. It must run only after ShowAdAttribute has parsed, which is
		// why that task's onPostExecute calls it.
		layoutSportEquipment = (LinearLayout) findViewById(R.id.layout_sportEquipment);
		layoutSportEquipment.setVisibility(View.VISIBLE);

		conditionSportEquipment = (TextView) findViewById(R.id.condition_sportEquipment);
		conditionSportEquipment.setTypeface(typefaceSemibold);
		conditionSportEquipment.setText(atrCondition);

		TypeSportEquipment = (TextView) findViewById(R.id.Type_sportEquipment);
		TypeSportEquipment.setTypeface(typefaceSemibold);
		TypeSportEquipment.setText(atrType);

		SellerTypeSportEquipment = (TextView) findViewById(R.id.SellerType_sportEquipment);
		SellerTypeSportEquipment.setTypeface(typefaceSemibold);
		SellerTypeSportEquipment.setText(atrSellerType);

		// Hides any row still holding the "Not mentioned" placeholder and styles the row labels.
		rltvlIdsportEquipment();

	}

	// setlayout according to attribute type of product of Fitness Gym
	public void FitnessGym() {
		// Same pattern as SportEquipment with the fitness layout ids; all three attribute rows
		// apply.
		layoutFitnessGym = (LinearLayout) findViewById(R.id.layout_FitnessGym);
		layoutFitnessGym.setVisibility(View.VISIBLE);

		conditionFitnessGym = (TextView) findViewById(R.id.condition_FitnessGym);
		conditionFitnessGym.setTypeface(typefaceSemibold);
		conditionFitnessGym.setText(atrCondition);

		TypeFitnessGym = (TextView) findViewById(R.id.Type_FitnessGym);
		TypeFitnessGym.setTypeface(typefaceSemibold);
		TypeFitnessGym.setText(atrType);

		SellerTypeFitnessGym = (TextView) findViewById(R.id.SellerType_FitnessGym);
		SellerTypeFitnessGym.setTypeface(typefaceSemibold);
		SellerTypeFitnessGym.setText(atrSellerType);

		rltvlIdFitness();
	}

	// setlayout according to attribute type of product of Vitamins, Supplements
	public void VitaminSupplements() {
		// This block has no type row, so atrType is parsed but not shown for this sub category.
		layoutVitaminSupplements = (LinearLayout) findViewById(R.id.layout_VitaminSupplements);
		layoutVitaminSupplements.setVisibility(View.VISIBLE);

		conditionVitaminSupplements = (TextView) findViewById(R.id.condition_VitaminSupplements);
		conditionVitaminSupplements.setTypeface(typefaceSemibold);
		conditionVitaminSupplements.setText(atrCondition);

		SellerTypeVitaminSupplements = (TextView) findViewById(R.id.SellerType_VitaminSupplements);
		SellerTypeVitaminSupplements.setTypeface(typefaceSemibold);
		SellerTypeVitaminSupplements.setText(atrSellerType);

		rltvlIdvitamin();
	}

	// setlayout according to attribute type of product of Health Food, Drinks
	public void HealthFoodDrink() {
		// Condition and seller type only, like the vitamins block.
		layoutHealthFoodDrink = (LinearLayout) findViewById(R.id.layout_HealthFoodDrink);
		layoutHealthFoodDrink.setVisibility(View.VISIBLE);

		conditionHealthFoodDrink = (TextView) findViewById(R.id.condition_HealthFoodDrink);
		conditionHealthFoodDrink.setTypeface(typefaceSemibold);
		conditionHealthFoodDrink.setText(atrCondition);

		SellerTypeHealthFoodDrink = (TextView) findViewById(R.id.SellerType_HealthFoodDrink);
		SellerTypeHealthFoodDrink.setTypeface(typefaceSemibold);
		SellerTypeHealthFoodDrink.setText(atrSellerType);

		rltvlIdhealthfood();
	}

	// setlayout according to attribute type of product of Health Devices
	public void HealthDevices() {
		// Condition and seller type only.
		layoutHealthDevices = (LinearLayout) findViewById(R.id.layout_HealthDevices);
		layoutHealthDevices.setVisibility(View.VISIBLE);

		conditionHealthDevices = (TextView) findViewById(R.id.condition_HealthDevices);
		conditionHealthDevices.setTypeface(typefaceSemibold);
		conditionHealthDevices.setText(atrCondition);

		SellerTypeHealthDevices = (TextView) findViewById(R.id.SellerType_HealthDevices);
		SellerTypeHealthDevices.setTypeface(typefaceSemibold);
		SellerTypeHealthDevices.setText(atrSellerType);

		rltvlIdhealthdevice();
	}

	// setlayout according to attribute type of product of Elderly, Patient Care
	public void ElderlyPatientCare() {
		// Condition and seller type only.
		layoutElderlyPatientCare = (LinearLayout) findViewById(R.id.layout_ElderlyPatientCare);
		layoutElderlyPatientCare.setVisibility(View.VISIBLE);

		conditionElderlyPatientCare = (TextView) findViewById(R.id.condition_ElderlyPatientCare);
		conditionElderlyPatientCare.setTypeface(typefaceSemibold);
		conditionElderlyPatientCare.setText(atrCondition);

		SellerTypeElderlyPatientCare = (TextView) findViewById(R.id.SellerType_ElderlyPatientCare);
		SellerTypeElderlyPatientCare.setTypeface(typefaceSemibold);
		SellerTypeElderlyPatientCare.setText(atrSellerType);

		rltvlIdelderlypatientcare();
	}

	// setlayout according to attribute type of product of Beauty Products
	public void BeautyProduct() {
		// Condition and seller type only.
		layoutBeautyProduct = (LinearLayout) findViewById(R.id.layout_BeautyProduct);
		layoutBeautyProduct.setVisibility(View.VISIBLE);

		conditionBeautyProduct = (TextView) findViewById(R.id.condition_BeautyProduct);
		conditionBeautyProduct.setTypeface(typefaceSemibold);
		conditionBeautyProduct.setText(atrCondition);

		SellerTypeBeautyProduct = (TextView) findViewById(R.id.SellerType_BeautyProduct);
		SellerTypeBeautyProduct.setTypeface(typefaceSemibold);
		SellerTypeBeautyProduct.setText(atrSellerType);

		rltvlIdbeautycare();
	}

	// setlayout according to attribute type of product of Sexual Wellness
	public void SexualWellness() {
		// Only the seller type row exists for this sub category.
		layoutSexualWellness = (LinearLayout) findViewById(R.id.layout_SexualWellness);
		layoutSexualWellness.setVisibility(View.VISIBLE);

		SellerTypeSexualWellness = (TextView) findViewById(R.id.SellerType_SexualWellness);
		SellerTypeSexualWellness.setTypeface(typefaceSemibold);
		SellerTypeSexualWellness.setText(atrSellerType);

		rltvlIdsexualwellness();

	}

	// loads the product image urls and fills the image pager
	public class getImage extends AsyncTask<String, String, String> {

		String jsonurl;

		public getImage(String jsonurl) {
			this.jsonurl = jsonurl;
		}

		@Override
		protected String doInBackground(String... params) {
			// Fetch failures are only logged. If json stays null, the second try fails on its
			// first line, Arrayimgeurl stays empty and the pager gets no pages.
			try {

				JSONParser jParser = new JSONParser();
				json = jParser.getJSONFromUrl(jsonurl);

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {

				images = json.getJSONArray("images");
				// Each entry's "image" name, or "" when optString finds no key, is turned into a
				// full URL by Util.imageUrl using the category pair read in onCreate.
				for (int i = 0; i < images.length(); i++) {
					JSONObject c = images.getJSONObject(i);

					String imageName = c.optString("image");
					String bindUrl = Util.imageUrl(pCategory, pSubcategory,
							imageName);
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

			// The progress bar is hidden as soon as the images arrive, whatever the counter check
			// below decides.
			bar.setVisibility(View.GONE);

			// The adapter is created once with the complete list; the indicator then draws one dot
			// per page with radius 7.
			mCustomPagerAdapter = new CustomPagerAdapter(
					ProductDetailSportHealth.this, Arrayimgeurl);
			mViewPager.setAdapter(mCustomPagerAdapter);

			CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
			mIndicator.setRadius(7);
			mIndicator.setFillColor(Color.parseColor("#223144"));
			mIndicator.setViewPager(mViewPager);
			
			// counter counts finished loaders across all three tasks; whichever task completes
			// third hides the progress bar.
			synchronized (this) {
				counter++;
				if (counter == 3) {
					bar.setVisibility(View.GONE);
				}

			}
		}
	}

	// loads the product details and seller data
	public class ShowDetailAd extends AsyncTask<String, String, String> {

		String jsonurl;
		JSONObject json;

		public ShowDetailAd(String jsonurl) {
			this.jsonurl = jsonurl;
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

				// Only the first element of product_data is read. optString returns "" for a
				// missing key, but getString throws, which jumps to the catch and leaves every
				// field assigned after it at its previous value.
				product_data = json.getJSONArray("product_data");
				// This local c shadows the activity field c, so the edit dialog's c remains the
				// attribute object.
				JSONObject c = product_data.getJSONObject(0);

				productAdHeading = c.optString("product_name");
				productAdDescription = c.optString("product_description");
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
				jsonObject.put(AppConstant.product_id, productAdId);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			userName.setText(user_name);
			userName.setTypeface(typefaceSemibold);
			// The city string is also the map centre; no map is requested when it is empty.
			showLocationNameOnMap(productAdCity, ProductDetailSportHealth.this);
			// The profile image URL is the base prefix plus the stored file name. The same
			// drawable serves as placeholder and error image, so a missing picture still shows the
			// default avatar.
			Picasso.with(ProductDetailSportHealth.this)
			.load(AppConstant.profile_images + profile_image) 
			.placeholder(getResources().getDrawable(R.drawable.profile_image)) 
			.error(getResources().getDrawable(R.drawable.profile_image)) 
			.into(user_image_view);
			
			
			// Starts the ranking request now that sellerId is known. Its callback in turn runs the
			// wishlist check, which needs productAdId, set before this point.
			getUserRanking();
			productHeadlineValue.setText(productAdHeading);
			
			// The description may contain HTML, and Html.fromHtml(...).toString() keeps only its
			// plain text. When the text wraps past one line, Util.makeTextViewResizable is applied
			// with 3 and a "Read more.." label.
			if (productAdDescription != null) {
				productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
				if(productdscrptnValue.getLineCount() > 1)
				{
				Util.makeTextViewResizable(productdscrptnValue, 3, "Read more..", true);
				}
			}
			
			locationValue.setText(productAdCity);
			productsellerName.setText(productAdSellerName);
			posttimeValue
					.setText(DateConversion(productAdPostTiming));
			priceValue.setText(priceConversion(productAdPrice));

			// price_cat codes: "6" shows "(fixed price)" and "2" shows "(Negotiable)". "3" hides
			// the label and replaces the formatted price with "Pls Call". Any other code leaves
			// priceSlct as the layout defines it.
			if (productAdPriceSelect.equalsIgnoreCase("6"))
				priceSlct.setText("(fixed price)");
			else if (productAdPriceSelect.equalsIgnoreCase("2"))
				priceSlct.setText("(Negotiable)");
			else if (productAdPriceSelect.equalsIgnoreCase("3")) {
				priceSlct.setVisibility(View.GONE);
				priceValue.setText("Pls Call");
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

	// loads the product attributes and shows the matching sub category layout
	public class ShowAdAttribute extends AsyncTask<String, String, String> {

		String jsonurl;
		JSONObject json;

		public ShowAdAttribute(String jsonurl) {
			this.jsonurl = jsonurl;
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

				// Missing keys become "Not mentioned", the placeholder the rltvlId methods test to
				// hide a row. If the fetch fails, the attribute fields keep their initial "" and
				// the rows are shown empty.
				c = json.getJSONObject("product_data_attributes");
				if (c.has("Type")) {
					atrType = c.optString("Type");
				} else {
					atrType = "Not mentioned";
				}
				if (c.has("Condition")) {
					atrCondition = c.optString("Condition");
				} else {
					atrCondition = "Not mentioned";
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

			// The intent's sub category picks which attribute block to reveal. Names must match
			// exactly apart from case, and an unmatched name reveals none. "View All Ads" defers
			// to the product's own sub category through SubCatLayoutVisibility.
			if (subcatogory
					.equalsIgnoreCase("Sports equipments")) {
				SportEquipment();
			} else if (subcatogory
					.equalsIgnoreCase("Fitness - Gym")) {
				FitnessGym();
			} else if (subcatogory
					.equalsIgnoreCase("Vitamins & Supplements")) {
				VitaminSupplements();
			} else if (subcatogory
					.equalsIgnoreCase("Health Food & Drinks")) {
				HealthFoodDrink();
			} else if (subcatogory
					.equalsIgnoreCase("Health Devices")) {
				HealthDevices();
			} else if (subcatogory
					.equalsIgnoreCase("Elderly & Patient Care")) {
				ElderlyPatientCare();
			} else if (subcatogory
					.equalsIgnoreCase("Beauty Products")) {
				BeautyProduct();
			} else if (subcatogory
					.equalsIgnoreCase("Sexual Wellness")) {
				SexualWellness();
			}
			else if (subcatogory
					.equalsIgnoreCase("View All Ads")) {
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgpre_productDetail_SportHealth:
			finish();
			break;
		// The label and heart icon change at once, then the add or remove request is sent with the
		// viewer's id and productAdId.
		case R.id.add_to_wish_list:
			
			if(!isAddToWishList)
			{	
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
		case R.id.share_image_SportHealth:
			// The chooser lets the user pick any app that accepts plain text; the text is the
			// listing link from imageUrlshare.
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			i.putExtra(Intent.EXTRA_SUBJECT, "share product link");

			i.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
			startActivity(Intent.createChooser(i, "Share link!"));
			break;
		case R.id.profile_image:
			// Opens the seller's profile with the id, name and image file name parsed by
			// ShowDetailAd.
			Intent intent = new Intent(ProductDetailSportHealth.this, UserDetailsActivity.class);
			intent.putExtra(AppConstant.userId, sellerId);
			intent.putExtra(AppConstant.name, user_name);
			intent.putExtra(AppConstant.seller_image_url, profile_image);
			startActivity(intent);
			break;
		case R.id.rate_seller:
			showRatingBarAlert();
			break;
		// Tapping the like count posts a like, while tapping the thumbs-up area opens the list of
		// users who liked the product.
		case R.id.likes_count:
			addProductToLike();
			break;
		case R.id.thumbs_up_rltv:
			Intent like_intent = new Intent(ProductDetailSportHealth.this, ProductLikesListActivity.class);
			like_intent.putExtra(AppConstant.product_id, productAdId);
			like_intent.putExtra(AppConstant.userId, sellerId);
			startActivity(like_intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Converts a "yyyy-MM-dd HH:mm:ss" timestamp into a relative age by subtracting it from the
	 * current time. Units come from integer division, with 30-day months and 12-month years. Each
	 * later check overwrites the earlier one, so the largest applicable unit wins. Example: posted
	 * 2 h 5 min ago gives diffMin 125, diffHour 2 and diffDay 0, so "2 hour ago". After 365 days,
	 * diffMonth is 12 and diffYear 1, so "1 Year ago". Returns null if either date fails to parse.
	 */
	public String DateConversion(String stringDate) {
		
		long diffMin = 0, diffHour, diffDay, diffMonth, diffYear;
		String finaldate = null;
		
		Calendar c = Calendar.getInstance();
		Date date1 = null, date2 = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Formatting now and parsing it back drops milliseconds, so both sides are whole seconds
		// read in the same default time zone.
		String df = sdf.format(c.getTime());
		
		
		if(stringDate != null)
		{
			try {
				date1 = sdf.parse(stringDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		try {
			date2 = sdf.parse(df);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if(date1 != null && date2 != null)
		{
			diffMin = (date2.getTime() - date1.getTime()) / (60 * 1000);
			diffHour = diffMin / 60;
			diffDay = diffHour / 24;
			diffMonth = diffDay / 30;
			diffYear = diffMonth / 12;
			
			// Any difference under ten minutes reads "just now", including a negative one from a
			// timestamp in the future.
			if (diffMin < 10) {
				finaldate = "just now";
			}
			// & is the non-short-circuit boolean and; with these plain comparisons it gives the
			// same result as &&.
			if (diffMin < 60 & diffMin >= 10) {
				finaldate = diffMin + " min ago";
			}
			if (diffHour < 24 & diffHour >= 1) {
				finaldate = diffHour + " hour ago";
			}
			if (diffDay < 30 & diffDay >= 1) {
				finaldate = diffDay + " day ago";
			}
			if (diffMonth < 12 & diffMonth >= 1) {
				finaldate = diffMonth + " Month ago";
			}
			if (diffYear >= 1) {
				finaldate = diffYear + " Year ago";
			}
		}
		
		return finaldate;
	}

	/**
	 * Formats a price string by its digit count after whitespace is removed. "1500" gives "₹
	 * 1,500" and "25000" gives "₹ 25,000". "250000" gives "₹ 2.5 Lacs" and "1250000" gives "₹ 12.5
	 * Lacs". "25000000" gives "₹ 2.5 Crore" and "125000000" gives "₹ 12.5 Crore". Lower digits are
	 * dropped, not rounded, so "259999" also reads "₹ 2.5 Lacs". A null price gives "".
	 */
	public String priceConversion(String price) {

		String finalprice = "";
		
		if (price != null) {

			String strcur = price;
			strcur = strcur.replaceAll("\\s", "");

			if (strcur.length() == 4) {
				String a = "" + strcur.charAt(0);
				String b = strcur.substring(1, 4);

				finalprice =  "\u20B9 " + a + ","
						+ b;
			}

			else if (strcur.length() == 5) {
				String a = strcur.substring(0, 2);
				String b = strcur.substring(2, 5);
				finalprice =  "\u20B9 " + a + "," + b;
			}

			else if (strcur.length() == 6) {
				String a = "" + strcur.charAt(0);
				String b = "" + strcur.charAt(1);
				finalprice =  "\u20B9 " + a + "." + b + " Lacs";
			}

			else if (strcur.length() == 7) {
				String a = "" + strcur.charAt(0);
				String b = "" + strcur.charAt(1);
				String c = "" + strcur.charAt(2);
				finalprice =  "\u20B9 " + a + b + "." + c
						+ " Lacs";
			}

			else if (strcur.length() == 8) {
				String a = "" + strcur.charAt(0);
				String b = "" + strcur.charAt(1);

				finalprice =  "\u20B9 " + a + "." + b
						+ " Crore";
			}

			else if (strcur.length() == 9) {
				String a = "" + strcur.charAt(0);
				String b = "" + strcur.charAt(1);
				String c = "" + strcur.charAt(2);
				finalprice =  "\u20B9 " + a + b + "." + c
						+ " Crore";
			} else {
				// Lengths outside 4 to 9, for example "500", are shown unchanged after the rupee
				// sign.
				finalprice = "\u20B9 " + strcur;

			}

		}
		return finalprice;

	}

	/**
	 * The same name-to-block mapping as ShowAdAttribute.onPostExecute, but keyed on productSubCat.
	 * A new sub category has to be added to both chains.
	 */
	public void SubCatLayoutVisibility() {
		if (productSubCat
				.equalsIgnoreCase("Sports equipments")) {
			SportEquipment();
		} else if (productSubCat
				.equalsIgnoreCase("Fitness - Gym")) {
			FitnessGym();
		} else if (productSubCat
				.equalsIgnoreCase("Vitamins & Supplements")) {
			VitaminSupplements();
		} else if (productSubCat
				.equalsIgnoreCase("Health Food & Drinks")) {
			HealthFoodDrink();
		} else if (productSubCat
				.equalsIgnoreCase("Health Devices")) {
			HealthDevices();
		} else if (productSubCat
				.equalsIgnoreCase("Elderly & Patient Care")) {
			ElderlyPatientCare();
		} else if (productSubCat
				.equalsIgnoreCase("Beauty Products")) {
			BeautyProduct();
		} else if (productSubCat
				.equalsIgnoreCase("Sexual Wellness")) {
			SexualWellness();
		}
	}

	public void makecall() {
		rltvCall = (RelativeLayout) findViewById(R.id.button_call);
		rltvCall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CallDialog();
			}
		});
	}

	/**
	 * Asks for confirmation before dialing. ACTION_DIAL only opens the dialer with the number
	 * filled in, so no call permission is involved.
	 */
	protected void CallDialog() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.call_confirmation);

		Typeface typefaceBold = Typeface.createFromAsset(getAssets(),
				"OpenSans-Bold.ttf");

		// set dialog background
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

		TextView Heading = (TextView) dialog.findViewById(R.id.mobile_Call);
		Heading.setTypeface(typefaceBold);
		// The number is read when the dialog opens, so it is empty until ShowDetailAd has
		// finished. "+91 " is added only to the displayed text, while the dial URI uses the stored
		// number as is.
		Heading.setText("+91 " + productAdSellerMobileNumber);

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
				Intent callIntent = new Intent(Intent.ACTION_DIAL);
				callIntent.setData(Uri.parse("tel:"
						+ productAdSellerMobileNumber));
				startActivity(callIntent);

			}
		});

		dialog.show();
	}

	/**
	 * Builds the public link for a listing from its headline and id. Whitespace becomes hyphens,
	 * the text is lowercased, remaining punctuation becomes hyphens, and runs of three hyphens
	 * collapse to one. "Yoga Mat & Ball" becomes "Yoga-Mat-&-Ball", then "yoga-mat-&-ball", then
	 * "yoga-mat---ball", then "yoga-mat-ball". The link is the base URL + "/yoga-mat-ball/z-" +
	 * Adid. While the heading is still "", the slug is empty.
	 */
	public String imageUrlshare(String str_headline, String Adid) {
		String strheadline = str_headline;
		strheadline = strheadline.replaceAll("\\s", "-");
		strheadline = strheadline.toLowerCase();
		// [^\\w\\s] matches anything other than letters, digits, underscore and whitespace;
		// whitespace was already turned into hyphens by the first replacement.
		strheadline = strheadline.replaceAll("[^\\w\\s]", "-");
		strheadline = strheadline.replaceAll("\\---", "-");
		strheadline = strheadline.replace("\\--", "-");

		return AppConstant.url + "/" + strheadline + "/" + "z" + "-" + Adid;

	}

	/**
	 * Set from the "product_id" extra in onCreate and used for every fetch URL, the report screen,
	 * likes and the share link; productAdId is the id the server returns.
	 */
	String productId = "";

	@Override
	protected void onResume() {
		super.onResume();
		// Reports a screen view each time the activity comes to the foreground, including on
		// return from the share, dialer or profile screens.
		mTracker.setScreenName("Zamroo_home");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

	}

	/**
	 * Gives all four share icons the same behaviour. If the target app's package is installed, the
	 * listing link goes straight to it as plain text; otherwise a dialog names the missing app.
	 * setPackage limits the send intent to that package, so no chooser appears.
	 */
	public void sharelisting() {

		fbshare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (isPackageInstalled("com.facebook.katana",
						getApplicationContext())) {

					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(
							Intent.EXTRA_TEXT,
							imageUrlshare(productAdHeading, productId));
					sendIntent.setType("text/plain");
					sendIntent.setPackage("com.facebook.katana");
					startActivity(sendIntent);

				} else {

					ShareAppInfo(R.drawable.share_fb, "Facebook");

				}
			}
		});

		twitershare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (isPackageInstalled("com.twitter.android",
						getApplicationContext())) {

					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(
							Intent.EXTRA_TEXT,
							imageUrlshare(productAdHeading, productId));
					sendIntent.setType("text/plain");
					sendIntent.setPackage("com.twitter.android");
					startActivity(sendIntent);

				} else {

					ShareAppInfo(R.drawable.share_twitter, "Twitter");

				}
			}
		});

		googleshare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (isPackageInstalled("com.google.android.apps.plus",
						getApplicationContext())) {

					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(
							Intent.EXTRA_TEXT,
							imageUrlshare(productAdHeading, productId));
					sendIntent.setType("text/plain");
					sendIntent.setPackage("com.google.android.apps.plus");
					startActivity(sendIntent);

				} else {

					ShareAppInfo(R.drawable.share_gogle, "Google+");

				}
			}
		});

		whatsappshare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (isPackageInstalled("com.whatsapp", getApplicationContext())) {

					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(
							Intent.EXTRA_TEXT,
							imageUrlshare(productAdHeading, productId));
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
	 * Returns true when getPackageInfo succeeds and false when it throws NameNotFoundException for
	 * a package that is not installed.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Shows a one-button dialog with the given icon and "<name> App Not Installed"; OK simply
	 * cancels it.
	 */
	protected void ShareAppInfo(int imgvalue, String strheading) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_shareappinfo);

		Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

		// set dialog background
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);
		ImageView img = (ImageView) dialog
				.findViewById(R.id.img_dialogShareAppInfo);
		img.setImageResource(imgvalue);

		TextView Heading = (TextView) dialog
				.findViewById(R.id.txt_msg_dialogShareAppInfo);
		Heading.setText(strheading + " App Not Installed");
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
	 * Loads a banner ad with a default request into the AdView from this layout.
	 */
	private void AdsBanner() {

	
		AdView mAdView = (AdView) findViewById(R.id.addetailView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	}

	/**
	 * Number of loaders that have finished, out of getImage, ShowDetailAd and ShowAdAttribute;
	 * reaching 3 hides the progress bar. Nothing in this class resets it.
	 */
	private int counter = 0;
	/**
	 * Hides each attribute row whose value is the "Not mentioned" placeholder, then applies the
	 * semibold font to the row labels. The other rltvlId methods repeat this with their own ids.
	 * They all share rltvCondition, rltvType, rltvSellerType and the txt fields, which end up
	 * pointing at the last block handled.
	 */
	public void rltvlIdsportEquipment() {
		rltvCondition = (LinearLayout) findViewById(R.id.rltvsportequipment_condition);
		rltvType = (LinearLayout) findViewById(R.id.rltvsportequipment_type);
		rltvSellerType = (LinearLayout) findViewById(R.id.rltvsportequipment_seller);

		if (atrCondition.equalsIgnoreCase("Not mentioned"))
			rltvCondition.setVisibility(View.GONE);
		if (atrType.equalsIgnoreCase("Not mentioned"))
			rltvType.setVisibility(View.GONE);
		if (atrSellerType.equalsIgnoreCase("Not mentioned"))
			rltvSellerType.setVisibility(View.GONE);

		txtCondition = (TextView) findViewById(R.id.text_condition_sportEquipment);
		txtCondition.setTypeface(typefaceSemibold);

		txtType = (TextView) findViewById(R.id.text_Type_sportEquipment);
		txtType.setTypeface(typefaceSemibold);

		txtSellerType = (TextView) findViewById(R.id.text_SellerType_sportEquipment);
		txtSellerType.setTypeface(typefaceSemibold);

	}

	public void rltvlIdFitness() {
		rltvCondition = (LinearLayout) findViewById(R.id.rltvfitness_condition);
		rltvType = (LinearLayout) findViewById(R.id.rltvfitness_type);
		rltvSellerType = (LinearLayout) findViewById(R.id.rltvfitness_seller);

		if (atrCondition.equalsIgnoreCase("Not mentioned"))
			rltvCondition.setVisibility(View.GONE);
		if (atrType.equalsIgnoreCase("Not mentioned"))
			rltvType.setVisibility(View.GONE);
		if (atrSellerType.equalsIgnoreCase("Not mentioned"))
			rltvSellerType.setVisibility(View.GONE);

		txtCondition = (TextView) findViewById(R.id.text_condition_FitnessGym);
		txtCondition.setTypeface(typefaceSemibold);

		txtType = (TextView) findViewById(R.id.text_Type_FitnessGym);
		txtType.setTypeface(typefaceSemibold);

		txtSellerType = (TextView) findViewById(R.id.text_SellerType_FitnessGym);
		txtSellerType.setTypeface(typefaceSemibold);

	}

	/**
	 * The vitamins block has no type row, so only condition and seller type are checked.
	 */
	public void rltvlIdvitamin() {
		rltvCondition = (LinearLayout) findViewById(R.id.rltvvitamin_condition);
		rltvSellerType = (LinearLayout) findViewById(R.id.rltvvitamin_seller);

		if (atrCondition.equalsIgnoreCase("Not mentioned"))
			rltvCondition.setVisibility(View.GONE);

		if (atrSellerType.equalsIgnoreCase("Not mentioned"))
			rltvSellerType.setVisibility(View.GONE);

		txtCondition = (TextView) findViewById(R.id.text_condition_VitaminSupplements);
		txtCondition.setTypeface(typefaceSemibold);

		txtSellerType = (TextView) findViewById(R.id.text_SellerType_VitaminSupplements);
		txtSellerType.setTypeface(typefaceSemibold);

	}

	public void rltvlIdhealthdevice() {
		rltvCondition = (LinearLayout) findViewById(R.id.rltvhealthdevice_condition);
		rltvSellerType = (LinearLayout) findViewById(R.id.rltvhealthdevice_seller);

		if (atrCondition.equalsIgnoreCase("Not mentioned"))
			rltvCondition.setVisibility(View.GONE);

		if (atrSellerType.equalsIgnoreCase("Not mentioned"))
			rltvSellerType.setVisibility(View.GONE);

		txtCondition = (TextView) findViewById(R.id.text_condition_HealthDevices);
		txtCondition.setTypeface(typefaceSemibold);

		txtSellerType = (TextView) findViewById(R.id.text_SellerType_HealthDevices);
		txtSellerType.setTypeface(typefaceSemibold);

	}

	public void rltvlIdhealthfood() {
		rltvCondition = (LinearLayout) findViewById(R.id.rltvhealthfood_condition);
		rltvSellerType = (LinearLayout) findViewById(R.id.rltvhealthfood_seller);

		if (atrCondition.equalsIgnoreCase("Not mentioned"))
			rltvCondition.setVisibility(View.GONE);

		if (atrSellerType.equalsIgnoreCase("Not mentioned"))
			rltvSellerType.setVisibility(View.GONE);

		txtCondition = (TextView) findViewById(R.id.text_condition_HealthFoodDrink);
		txtCondition.setTypeface(typefaceSemibold);

		txtSellerType = (TextView) findViewById(R.id.text_SellerType_HealthFoodDrink);
		txtSellerType.setTypeface(typefaceSemibold);

	}

	public void rltvlIdelderlypatientcare() {
		rltvCondition = (LinearLayout) findViewById(R.id.rltvelderlypatient_condition);
		rltvSellerType = (LinearLayout) findViewById(R.id.rltvelderlypatient_seller);

		if (atrCondition.equalsIgnoreCase("Not mentioned"))
			rltvCondition.setVisibility(View.GONE);

		if (atrSellerType.equalsIgnoreCase("Not mentioned"))
			rltvSellerType.setVisibility(View.GONE);

		txtCondition = (TextView) findViewById(R.id.text_ElderlyPatientCare);
		txtCondition.setTypeface(typefaceSemibold);

		txtSellerType = (TextView) findViewById(R.id.text_SellerType_ElderlyPatientCare);
		txtSellerType.setTypeface(typefaceSemibold);

	}

	public void rltvlIdbeautycare() {
		rltvCondition = (LinearLayout) findViewById(R.id.rltvbeautyproduct_condition);
		rltvSellerType = (LinearLayout) findViewById(R.id.rltvbeautyproduct_seller);

		if (atrCondition.equalsIgnoreCase("Not mentioned"))
			rltvCondition.setVisibility(View.GONE);

		if (atrSellerType.equalsIgnoreCase("Not mentioned"))
			rltvSellerType.setVisibility(View.GONE);

		txtCondition = (TextView) findViewById(R.id.text_BeautyProduct);
		txtCondition.setTypeface(typefaceSemibold);

		txtSellerType = (TextView) findViewById(R.id.text_SellerType_BeautyProduct);
		txtSellerType.setTypeface(typefaceSemibold);

	}

	/**
	 * Only the seller type row is checked for this sub category.
	 */
	public void rltvlIdsexualwellness() {
		rltvSellerType = (LinearLayout) findViewById(R.id.rltvsexualwellness_seller);

		if (atrSellerType.equalsIgnoreCase("Not mentioned"))
			rltvSellerType.setVisibility(View.GONE);

		txtSellerType = (TextView) findViewById(R.id.text_SellerType_BeautyProduct);
		txtSellerType.setTypeface(typefaceSemibold);

	}
	
	/**
	 * Posts the viewer's user id and the intent's productId to the like service. The SetLikeCount
	 * callback receives the new total as a string and updates both count views; for example, "4"
	 * shows "4 Likes". The thumbs-up icon is added unless the total is "0", and a null total
	 * leaves the views unchanged.
	 */
	private void addProductToLike()
	{
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(AppConstant.userId, user_id);
			jsonObject.put(AppConstant.product_id, productId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		new CallWebServiceAsyncTask(ProductDetailSportHealth.this, AppConstant.addToLike, jsonObject,
				new SetLikeCount() {
					
					@Override
					public void setNumberOfLikes(String likes) {
						if(likes != null)
						{
							product_like_count.setText(likes + " Likes");
							product_like_count.setTypeface(typeface);
							num_of_user_liked.setText(likes);
							num_of_user_liked.setTypeface(typeface);							
							if(!likes.equalsIgnoreCase("0"))
							{
								product_like_count.setCompoundDrawablesWithIntrinsicBounds(
										R.drawable.thumbs_up, 0, 0, 0);
							}
						}
					}
				}).execute();
	}
	
	/**
	 * Builds the rating dialog from add_product_rating. The star listener copies every change into
	 * ratingValue. Submit sends the stars, title and comments with user_id and the user_mobile,
	 * user_email and user_name fields filled from the product record, then dismisses the dialog.
	 * If building the JSON throws, the dialog stays open.
	 */
	private void showRatingBarAlert()
	{
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ProductDetailSportHealth.this);
		alertBuilder.setCancelable(true);
		LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View dialogView = layoutInflater.inflate(R.layout.add_product_rating, null);
		alertBuilder.setView(dialogView);
		
		TextView dialog_title = (TextView)dialogView.findViewById(R.id.dialog_title);
		dialog_title.setTypeface(typeface);
		
		final EditText title = (EditText)dialogView.findViewById(R.id.rating_title);
		final EditText comments = (EditText)dialogView.findViewById(R.id.comments);
		// This local bar is the dialog's input, separate from the ratingBar field that shows the
		// seller's average.
		SimpleRatingBar ratingBar = (SimpleRatingBar) dialogView.findViewById(R.id.product_rating);
		Button submitRatingBtn = (Button)dialogView.findViewById(R.id.rating_submit);
		
		final AlertDialog alertDialog = alertBuilder.create();
		
		ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating,
					boolean fromUser) {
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
					
					jsonObject.put(AppConstant.mobile_no, user_mobile);
					jsonObject.put(AppConstant.userId, user_id);
					jsonObject.put(AppConstant.ranking_score, ratingValue);
					jsonObject.put(AppConstant.title, titleValue);
					jsonObject.put(AppConstant.comments, commentsValue);
					jsonObject.put(AppConstant.email, user_email);
					jsonObject.put(AppConstant.name, user_name);
					
					new CallWebServiceAsyncTask(ProductDetailSportHealth.this, AppConstant.userRanking, jsonObject).execute();
					alertDialog.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	
		alertDialog.show();
	}
	
	/**
	 * Runs only once sellerId is non-empty, which happens after ShowDetailAd has parsed it. The
	 * callback reads the first entry of the returned score list: the user count goes in brackets,
	 * so 12 shows "(12)", and a non-null score string is parsed with Float.valueOf into the
	 * display bar. Only then is checkUserWishList called, so without a seller id the wishlist
	 * state is never fetched.
	 */
	private void getUserRanking()
	{
		if(sellerId != null && !sellerId.equals("")){
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(AppConstant.userId, sellerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		new CallWebServiceAsyncTask(ProductDetailSportHealth.this, AppConstant.getUserRanking,
				jsonObject, new SetRanking() {
					
					@Override
					public void setUserRankingValue(UserRanking userRanking) {
						rate_count.setText("(" + userRanking.getRankingScore().get(0).getUserCount() + ")");
						if(userRanking.getRankingScore().get(0).getRankingScore() != null)
							ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
						
						checkUserWishList();
					}
				}).execute();}
	}
	
	/**
	 * Sends user_id and productAdId to the given service method. The wishlist toggle passes
	 * AppConstant.addToFavourite or AppConstant.removeFromFavourite, and no callback is attached.
	 */
	private void manageFavourite(String method_name)
	{
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(AppConstant.userId, user_id);
			jsonObject.put(AppConstant.product_id, productAdId);
			
			new CallWebServiceAsyncTask(ProductDetailSportHealth.this, method_name,
					jsonObject).execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks whether this user has the product wishlisted and stores the answer in isAddToWishList,
	 * so the next tap toggles from the server's state. A true answer turns the heart red; a false
	 * one leaves the icon as it is.
	 */
	private void checkUserWishList()
	{
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(AppConstant.userId, user_id);
			jsonObject.put(AppConstant.product_id, productAdId);
			new CallWebServiceAsyncTask(ProductDetailSportHealth.this, AppConstant.checkUserWishListProduct,
					jsonObject, new SetWishList() {
						
						@Override
						public void setIsAddedToWishList(boolean isAddedToWishList) {
							isAddToWishList = isAddedToWishList;
							if(isAddedToWishList)
								imgFavourite.setImageResource(R.drawable.fav_red);
						}
					}).execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Fetches a static map image centred on the city name and shows it in mapImage. The width is
	 * half the display width and the height is 180, requested at scale 2; on a 1080 px wide
	 * display the size parameter is 540x180. Uri.encode escapes the city, so "New Delhi" is sent
	 * as "New%20Delhi".
	 */
	private void showLocationNameOnMap(String location_name, Context context) throws SecurityException {
		if (location_name != null && !location_name.isEmpty()
				 ) {
			Display display = getWindowManager()
					.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			final int width = display.getWidth() / 2;
			final int height = 180;
			final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center="+Uri.encode(location_name)+"&zoom=14&size="+width+"x"+height+"&scale=2&key="+context.getString(R.string.map_api_key);

			// A progress dialog stays up until the download finishes. It is dismissed whether or
			// not a bitmap arrived, and a failed download leaves mapImage unchanged.
			final ProgressDialog progressDialog = ProgressDialog.show(context,
					"", "Loading...", false);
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

						// The request runs on the worker thread. Network errors are logged and
						// leave bmp null, and decodeStream also returns null for data it cannot
						// decode.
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

			setImageFromUrl.execute();
		}
	}
	

}
