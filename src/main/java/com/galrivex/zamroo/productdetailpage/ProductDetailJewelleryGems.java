/*
 * Shows the full detail page of one jewellery-and-gems listing, using the product id, category,
 * subcategory and image flag passed in the launching intent. onCreate binds the views and starts
 * three parallel downloads: details, attributes and images. Each download fills activity fields in
 * the background and renders them in its onPostExecute, and the shared counter hides the progress
 * bar after the third finishes. The attribute download chooses which subcategory panel to show,
 * and each panel method hides rows whose value is the "Not mentioned" placeholder. The details
 * download chains a seller-ranking request, which then triggers the wishlist check, and it also
 * fetches a static map image of the city. Click handlers cover the wishlist, likes, seller rating,
 * sharing, calling and reporting, reading whatever the downloads have loaded by then.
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
 * Buttons registered with "this" are routed through onClick below by view id, while several other
 * buttons get their own anonymous listeners.
 */
public class ProductDetailJewelleryGems extends AppCompatActivity implements View.OnClickListener ,OnMapReadyCallback{
	CustomPagerAdapter mCustomPagerAdapter;
	RelativeLayout banner;
	TextView PostedByAstroServices, PostedByNumerologyServices,
			rate_count,userName,priceSlct, CategoryJewellery, TypeJewellery, SellerTypeJewellery,
			TypeGemstones, SellerTypeGemstones, TypeRudraksha,
			SellerTypeRudraksha, PostedByMalaArtificialJewellery,
			PostedByVastuServices, PostedByYantra, PostedByFengShui,
			PostedByCrystal, PostedByParad, PostedByEveryThingElse,AdIdValue;
	LinearLayout addToWishList;
	TextView addWishListText,product_like_count,num_of_user_liked,imageCount,reportAd,adId;

	/**
	 * ShowDetailAd fills these from the first product_data entry. They start as empty strings, so
	 * a click handler that runs before that download finishes reads "".
	 */
	String productAdCategoryName = "", productAdSubCategoryName = "",
			productAdHeading = "", productAdPrice = "", productAdCity = "",
			productAdPostTiming = "", productAdDescription = "",
			productAdId = "", productAdSellerName = "",
			productAdSellerMobileNumber = "", atrType = "",
			atrSellerType = "", atrCategories = "", productAdPriceSelect = "",SellerEmail="";
	String pCategory ="";
	String pSubcategory ="";
	String deviceId="";
	ProgressBar bar;
	ImageView imgpre;
	RelativeLayout rltvSafety;
	Zamroodatabase database;

	ImageView shareImage, favoriteselect;
	TextView productsellerName,email,sms,call,priceValue,
			productHeadlineValue, locationValue, posttimeValue, textActionBar,
			txtCategories,txtType,txtSellerType,productdscrptnValue,productseller;
	LinearLayout rltvCategories,rltvSellerType,rltvType,layoutJewellery,
			layoutGemstones, layoutRudraksha,layoutMalaArtificialJewellery, layoutAstroServices,
			layoutVastuServices, layoutNumerologyServices, layoutYantra, layoutFengShui,
			layoutCrystal, layoutParad, layoutEveryThingElse;


	Typeface typeface, typefaceSemibold,typefaceBold;
	RelativeLayout rltvActionBar, rltvBanner, rltvSms, rltvCall,rltvEmail;
	ScrollView scrl;
	ArrayList<String> Arrayimgeurl = new ArrayList<>();

	ViewPager mViewPager;

		/**
		 * Only getImage writes this outer field; ShowAdAttribute and ShowDetailAd each declare
		 * their own json field, which shadows it.
		 */
		JSONObject json;
	TextView txtproductdscrptn,txtsafetytips, txtsafetytips1, txtsafetytips2, txtsafetytips3,
			txtmoresafetytips,sellertype,sharelisting;

	String category="";
	String subCategory="";

	CircleImageView user_image_view;
	String profile_image = "";

	String user_name = "";
	String sellerId = "";
	String user_id = "";
	/**
	 * Holds the product_data_attributes object assigned by ShowAdAttribute. The edit bar passes it
	 * to Util.showDialog, so it is still null if that is tapped before the attribute download
	 * completes.
	 */
	JSONObject c;
			String user_email = "";
	String user_mobile = "";
	/**
	 * True when the listing is in the user's wishlist. checkUserWishList sets it from the server,
	 * and the wishlist button flips it before sending the matching request.
	 */
	boolean isAddToWishList =false;
	/**
	 * Last star value picked in the rating dialog. It is a field, so it carries over to the next
	 * time the dialog opens, and it is sent as 0 if the user never touches the stars.
	 */
	float ratingValue = 0.0f;
	String productId ="";
	RelativeLayout thumbs_up;
	RelativeLayout rate_seller;
	JSONArray images;

	SimpleRatingBar ratingBar;

	/**
	 * Subcategory from the "subCategory" extra; ShowAdAttribute uses it to pick the attribute
	 * panel.
	 */
	String subcatogory = "";
	/**
	 * Subcategory from the "productsubcat" extra; it is consulted only when subcatogory is "View
	 * All Ads".
	 */
	String productSubCat = "";
	ImageView mapImage, whatsappshare,imgFavourite,fbshare,twitershare,googleshare;
	GoogleMap map;

	/**
	 * Set by ShowDetailAd and handed to the edit dialog together with c.
	 */
	JSONArray product_data;
	/**
	 * Value of the "isexist" extra; "false" hides the image banner.
	 */
	String Imageexist = "";
	// number of finished loading tasks; the progress bar hides once all three are done
	private int counter = 0;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The three fonts are created once here and reused by every view and dialog setup below.
		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typefaceSemibold = Typeface.createFromAsset(getAssets(),"OpenSans-Semibold.ttf");
		typefaceBold = Typeface.createFromAsset(getAssets(),"OpenSans-Bold.ttf");

		setContentView(R.layout.product_detail_jewellerygems);




		// setStatusBarColor only exists from Lollipop on, and it needs
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to take effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
		}

		AdsBanner();
		RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
		TextView edit_tv =(TextView) findViewById(R.id.edit_tv);
		String from = getIntent().getStringExtra("from");
		edit_tv.setTypeface(typefaceSemibold);
		// Any non-null "from" extra turns on the edit bar; its value is not examined.
		if(from != null){
			edit_bottom_rl.setVisibility(View.VISIBLE);
			// The lambda reads c and product_data when it is tapped, not now, so it sees whatever
			// the downloads have stored by then.
			edit_bottom_rl.setOnClickListener(view -> Util.showDialog(this,c,product_data));
		}else{
			edit_bottom_rl.setVisibility(View.GONE);
		}

		mapImage =(ImageView) findViewById(R.id.map);
		product_like_count = (TextView)findViewById(R.id.likes_count);
		product_like_count.setOnClickListener(this);

		ratingBar = (SimpleRatingBar)findViewById(R.id.rating_bar);
		ratingBar.setStarBorderWidth(1.0f);
		// The seller's rating stars are display only; ratings are entered through the separate
		// dialog opened by rate_seller.
		ratingBar.setEnabled(false);


		thumbs_up =(RelativeLayout)findViewById(R.id.thumbs_up_rltv);
		thumbs_up.setOnClickListener(this);

		num_of_user_liked = (TextView)findViewById(R.id.num_of_user_liked);

		rate_seller = (RelativeLayout)findViewById(R.id.rate_seller);
		rate_seller.setOnClickListener(this);

		user_image_view = (CircleImageView)findViewById(R.id.profile_image);
		user_image_view.setOnClickListener(this);

		userName = (TextView)findViewById(R.id.user_name_text);
		rate_count = (TextView)findViewById(R.id.rate_count);
		rate_count.setTypeface(typefaceSemibold);

		addToWishList =(LinearLayout)findViewById(R.id.add_to_wish_list);
		addToWishList.setOnClickListener(this);

		TextView rateSeller = (TextView) findViewById(R.id.rate_seller_txt);
		rateSeller.setTypeface(typeface);

		addWishListText = (TextView)findViewById(R.id.add_to_wish_list_txt);
		addWishListText.setTypeface(typeface);

		Intent categoryIntent = getIntent();
		subcatogory=categoryIntent.getStringExtra("subCategory");

		Intent intent = getIntent();
		productSubCat=intent.getStringExtra("productsubcat");

		pCategory= intent.getStringExtra("productcat");
		// pSubcategory and productSubCat come from the same "productsubcat" extra. pCategory and
		// pSubcategory are used to build the image URLs in getImage.
		pSubcategory= intent.getStringExtra("productsubcat");
		database = new Zamroodatabase(this);
		// The ANDROID_ID is the key for looking up the logged-in user's id in the local database.
		// That id is then sent with likes, ratings and wishlist calls.
		deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		Intent i = getIntent();
		productId = i.getStringExtra("product_id");

		user_id= database.getuserLoginId(deviceId);
		// Reports this product as viewed, using the intent's product id and the device user's id.
		Util.callAddRecentlyView(getApplicationContext(),productId,user_id);

		shareImage = (ImageView) findViewById(R.id.share_image_JewelleryGems);
		shareImage.setOnClickListener(this);

		favoriteselect = (ImageView) findViewById(R.id.favouriteSelect_product_detail_jewelleryGems);
		favoriteselect.setOnClickListener(this);
		// Same view as favoriteselect; imgFavourite is the reference whose icon the wishlist code
		// switches between red and white.
		imgFavourite = (ImageView) findViewById(R.id.favouriteSelect_product_detail_jewelleryGems);

		productHeadlineValue = (TextView) findViewById(R.id.product_title_jewelleryGems);
		productHeadlineValue.setTypeface(typefaceSemibold);
		// Only wires the click listener. The dialog reads the seller's number at click time, so
		// wiring it before the details load is fine.
		makecall();
		Intent imageIntent = getIntent();
		Imageexist = imageIntent.getStringExtra("isexist");
		banner = (RelativeLayout) findViewById(R.id.rltvbanner_jewellery);
		// The launching intent must supply "isexist". Any value other than "false" (ignoring case)
		// keeps the banner, and without the banner the headline is enlarged to 20sp so it leads
		// the page.
		if (Imageexist.equalsIgnoreCase("false")) {
			banner.setVisibility(View.GONE);
			productHeadlineValue.setTextSize(20.0f);

		} else {
			banner.setVisibility(View.VISIBLE);
		}
		textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_jewelleryGems);
		textActionBar.setTypeface(typeface);
		imgpre = (ImageView) findViewById(R.id.imgpre_productDetail_jewelleryGems);
		imgpre.setOnClickListener(this);

		priceSlct = (TextView) findViewById(R.id.priceselect_jewelleryGems);
		priceSlct.setTypeface(typeface);

		bar = (ProgressBar) findViewById(R.id.progressBar_detaljewelleryGems);
		// Stays visible while the three downloads run; the shared counter in their onPostExecute
		// methods hides it.
		bar.setVisibility(View.VISIBLE);

		posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_jewelleryGems);
		posttimeValue.setTypeface(typeface);
		priceValue = (TextView) findViewById(R.id.product_detail_price_jewelleryGems);
		priceValue.setTypeface(typefaceBold);
		locationValue = (TextView) findViewById(R.id.product_detail_location_jewelleryGems);
		locationValue.setTypeface(typeface);
		fbshare = (ImageView) findViewById(R.id.share_fb);
		whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
		twitershare= (ImageView) findViewById(R.id.share_twitter);
		googleshare=(ImageView) findViewById(R.id.share_google);

		txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_jewelleryGems);
		txtproductdscrptn.setTypeface(typeface);

		productdscrptnValue = (TextView) findViewById(R.id.product_description_jewelleryGems);
		productdscrptnValue.setTypeface(typeface);

		productseller = (TextView) findViewById(R.id.product_detail_seller_jewelleryGems);
		productseller.setTypeface(typeface);

		productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_jewelleryGems);
		productsellerName.setTypeface(typeface);

		adId = (TextView) findViewById(R.id.product_detail_adId_jewelleryGems);
		adId.setTypeface(typeface);
		AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_jewelleryGems);
		AdIdValue.setTypeface(typeface);


		txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_jewelleryGems);
		txtsafetytips.setTypeface(typefaceBold);
		txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_jewelleryGems);
		txtsafetytips1.setTypeface(typeface);
		txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_jewelleryGems);
		txtsafetytips2.setTypeface(typeface);
		txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_jewelleryGems);
		txtsafetytips3.setTypeface(typeface);
		txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_jewelleryGems);
		txtmoresafetytips.setTypeface(typeface);
		sharelisting = (TextView) findViewById(R.id.txt_shareListing_jewelleryGems);
		sharelisting.setTypeface(typeface);


		rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_jewelleryGems);
		rltvSafety.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Web.class);
				i.putExtra("url", AppConstant.url +AppConstant.safety_tips_url);
				i.putExtra("txtAction", "Safety Tips");
				startActivity(i);
			}
		});

		reportAd = (TextView) findViewById(R.id.productDetail_reportAd_jewelleryGems);
		reportAd.setTypeface(typeface);
		reportAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(getApplicationContext(),
						ReportAd.class);
				// The report screen receives the intent's product id, not the id parsed from the
				// details response.
				i.putExtra("pid",productId);
				startActivity(i);
			}
		});

		call = (TextView) findViewById(R.id.text_call);
		call.setTypeface(typeface);

		mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_jewelleryGems);

		// executeOnExecutor with THREAD_POOL_EXECUTOR lets the three downloads run at once,
		// instead of queueing one after another as plain execute() does. They can finish in any
		// order, which is why completion is counted rather than assumed.
		new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		new getImage(AppConstant.url + AppConstant.get_image_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


		rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_jewelleryGems);


		rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_jewelleryGems);
		scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_jewelleryGems);
		// Parallax: the banner is shifted down by three quarters of the scroll offset. At a scroll
		// of 200px it is translated 150px, so on screen it moves up only 50px while the content
		// moves 200px.
		scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				int scrollY = scrl.getScrollY();
				rltvBanner.setTranslationY(scrollY * 0.75f);
			}
		});


		// Must run after fbshare, whatsappshare, twitershare and googleshare are found above,
		// since it sets listeners on them.
		sharelisting();
		Util.setConnectedSocialAccountImage(this);

	}

	/**
	 * Shows the jewellery panel with its three attribute rows (type, categories, seller type)
	 * filled from the attribute download. It then hides the rows holding "Not mentioned". It is
	 * called only after ShowAdAttribute has set the atr fields.
	 */
	public void Jewellery() {
		layoutJewellery = (LinearLayout) findViewById(R.id.layout_Jewellery);
		layoutJewellery.setVisibility(View.VISIBLE);

		TypeJewellery = (TextView) findViewById(R.id.Type_Jewellery);
		TypeJewellery.setTypeface(typefaceSemibold);

		TypeJewellery.setText(atrType);

		CategoryJewellery = (TextView) findViewById(R.id.Category_Jewellery);
		CategoryJewellery.setTypeface(typefaceSemibold);

		CategoryJewellery.setText(atrCategories);

		SellerTypeJewellery = (TextView) findViewById(R.id.SellerType_Jewellery);
		SellerTypeJewellery.setTypeface(typefaceSemibold);

		SellerTypeJewellery.setText(atrSellerType);

		rltvlIdJewellery();
	}

	/**
	 * Like Jewellery but with two rows, type and seller type, because this panel has no categories
	 * row.
	 */
	public void Gemstones() {
		layoutGemstones = (LinearLayout) findViewById(R.id.layout_Gemstones);
		layoutGemstones.setVisibility(View.VISIBLE);

		TypeGemstones = (TextView) findViewById(R.id.Type_Gemstones);
		TypeGemstones.setTypeface(typefaceSemibold);

		TypeGemstones.setText(atrType);

		SellerTypeGemstones = (TextView) findViewById(R.id.SellerType_Gemstones);
		SellerTypeGemstones.setTypeface(typefaceSemibold);

		SellerTypeGemstones.setText(atrSellerType);
		rltvlIdGemstone();
	}

	/**
	 * Two-row panel (type and seller type). The paired rltvlIdRudraksha hides either row when its
	 * value is "Not mentioned".
	 */
	public void Rudraksha() {
		layoutRudraksha = (LinearLayout) findViewById(R.id.layout_Rudraksha);
		layoutRudraksha.setVisibility(View.VISIBLE);

		TypeRudraksha = (TextView) findViewById(R.id.Type_Rudraksha);
		TypeRudraksha.setTypeface(typefaceSemibold);

		TypeRudraksha.setText(atrType);

		SellerTypeRudraksha = (TextView) findViewById(R.id.SellerType_Rudraksha);
		SellerTypeRudraksha.setTypeface(typefaceSemibold);

		SellerTypeRudraksha.setText(atrSellerType);
		rltvlIdRudraksha();
	}

	/**
	 * The remaining panels from here on show a single "posted by" row, filled with the seller type
	 * attribute.
	 */
	public void MalaArtificialJewellery() {
		layoutMalaArtificialJewellery = (LinearLayout) findViewById(R.id.layout_MalaArtificialJewellery);
		layoutMalaArtificialJewellery.setVisibility(View.VISIBLE);

		PostedByMalaArtificialJewellery = (TextView) findViewById(R.id.PostedBy_MalaArtificialJewellery);
		PostedByMalaArtificialJewellery.setTypeface(typefaceSemibold);

		PostedByMalaArtificialJewellery.setText(atrSellerType);

		rltvlIdMala();

	}

	public void AstroServices() {
		layoutAstroServices = (LinearLayout) findViewById(R.id.layout_AstroServices);
		layoutAstroServices.setVisibility(View.VISIBLE);

		PostedByAstroServices = (TextView) findViewById(R.id.PostedBy_AstroServices);
		PostedByAstroServices.setTypeface(typefaceSemibold);

		PostedByAstroServices.setText(atrSellerType);
		rltvlIdAstro();
	}

	public void VastuServices() {
		layoutVastuServices = (LinearLayout) findViewById(R.id.layout_VastuServices);
		layoutVastuServices.setVisibility(View.VISIBLE);

		PostedByVastuServices = (TextView) findViewById(R.id.PostedBy_VastuServices);
		PostedByVastuServices.setTypeface(typefaceSemibold);

		PostedByVastuServices.setText(atrSellerType);
		rltvlIdVastu();
	}

	public void NumerologyServices() {
		layoutNumerologyServices = (LinearLayout) findViewById(R.id.layout_NumerologyServices);
		layoutNumerologyServices.setVisibility(View.VISIBLE);

		PostedByNumerologyServices = (TextView) findViewById(R.id.PostedBy_NumerologyServices);
		PostedByNumerologyServices.setTypeface(typefaceSemibold);

		PostedByNumerologyServices.setText(atrSellerType);
		rltvlIdNumerology();
	}

	public void Yantra() {
		layoutYantra = (LinearLayout) findViewById(R.id.layout_Yantra);
		layoutYantra.setVisibility(View.VISIBLE);

		PostedByYantra = (TextView) findViewById(R.id.PostedBy_Yantra);
		PostedByYantra.setTypeface(typefaceSemibold);

		PostedByYantra.setText(atrSellerType);
		rltvlIdYantra();
	}

	public void FengShui() {
		layoutFengShui = (LinearLayout) findViewById(R.id.layout_FengShui);
		layoutFengShui.setVisibility(View.VISIBLE);

		PostedByFengShui = (TextView) findViewById(R.id.PostedBy_FengShui);
		PostedByFengShui.setTypeface(typefaceSemibold);

		PostedByFengShui.setText(atrSellerType);
		rltvlIdFengsui();
	}

	public void Crystal() {
		layoutCrystal = (LinearLayout) findViewById(R.id.layout_Crystal);
		layoutCrystal.setVisibility(View.VISIBLE);

		PostedByCrystal = (TextView) findViewById(R.id.PostedBy_Crystal);

		PostedByCrystal.setTypeface(typefaceSemibold);

		PostedByCrystal.setText(atrSellerType);
		rltvlIdcrystal();
	}

	public void Parad() {
		layoutParad = (LinearLayout) findViewById(R.id.layout_Parad);
		layoutParad.setVisibility(View.VISIBLE);

		PostedByParad = (TextView) findViewById(R.id.PostedBy_Parad);
		PostedByParad.setTypeface(typefaceSemibold);

		PostedByParad.setText(atrSellerType);
		rltvlIdparad();
	}

	public void EveryThingElse() {
		layoutEveryThingElse = (LinearLayout) findViewById(R.id.layout_EveryThingElse);
		layoutEveryThingElse.setVisibility(View.VISIBLE);

		PostedByEveryThingElse = (TextView) findViewById(R.id.PostedBy_EveryThingElse);
		PostedByEveryThingElse.setTypeface(typefaceSemibold);

		PostedByEveryThingElse.setText(atrSellerType);
		rltvlIdeverythingelse();
	}
	@Override
	public void onClick(View v) {
		// Dispatches clicks for the views registered with "this" in onCreate; views wired with
		// their own listeners never reach this switch.
		switch (v.getId()){
		case R.id.imgpre_productDetail_jewelleryGems:
			finish();
				break;
		case R.id.add_to_wish_list:
			// The text and icon change immediately, without waiting for the add or remove request
			// sent by manageFavourite to succeed.
			if(!isAddToWishList){
				isAddToWishList = true;
				addWishListText.setText("Added");
				manageFavourite(AppConstant.addToFavourite);
				imgFavourite.setImageResource(R.drawable.fav_red);
			}else {
				isAddToWishList = false;
				addWishListText.setText("Add to Wishlist");
				manageFavourite(AppConstant.removeFromFavourite);
				imgFavourite.setImageResource(R.drawable.fav_white);
			}
			break;

			case R.id.thumbs_up_rltv:
				// The likes list receives productAdId and sellerId, which are parsed from the
				// details response, so both are empty until ShowDetailAd has finished.
				Intent like_intent = new Intent(this , ProductLikesListActivity.class);
				like_intent.putExtra(AppConstant.product_id , productAdId);
				like_intent.putExtra(AppConstant.userId , sellerId);
				startActivity(like_intent);
				break;

			case  R.id.profile_image:
				Intent intent = new Intent(this, UserDetailsActivity.class);
				intent.putExtra(AppConstant.userId, sellerId);
				intent.putExtra(AppConstant.name, user_name);
				intent.putExtra(AppConstant.seller_image_url, profile_image);
				startActivity(intent);
				break;
			// Tapping the likes count posts a like for the intent's product id, and the count
			// shown is refreshed from the reply.
			case R.id.likes_count:
				addProductToLike();
				break;

			case R.id.rate_seller:
				showRatingBarAlert();
				break;

			case R.id.share_image_JewelleryGems:
				// Shares the same slug link as the per-app share buttons, but through the system
				// chooser so the user picks the target app.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				share.putExtra(Intent.EXTRA_SUBJECT, "share product link");
				share.putExtra(Intent.EXTRA_TEXT,
						imageUrlshare(productAdHeading, productId));
				startActivity(Intent.createChooser(share, "Share link!"));
				break;

		}
	}
	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative age. It returns null when the input
	 * is null or cannot be parsed.
	 */
	public String DateConversion(String datetime){
		String timeduration = null;
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The current time is formatted and parsed again in the same pattern, so both dates carry
		// whole seconds only and are directly comparable.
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

		if (date1 != null && date2 != null)
		{

			// Units are nested by integer division: a month is taken as 30 days and a year as 12
			// such months, so 360 days.
			long diffMin  = (date2.getTime() - date1.getTime())/(60*1000);
			long diffHour = diffMin/60;
			long diffDay  = diffHour/24;
			long diffMonth = diffDay/30;
			long diffYear = diffMonth/12;

			// Each later check overwrites the earlier ones, so the largest matching unit wins. For
			// 90 minutes, diffHour is 1 and the result is "1 hour ago"; for 45 days, diffMonth is
			// 1 and the result is "1 Month ago".
			if( diffMin < 10) {
				timeduration =  "just now";
			}
			// Negative differences, such as a post time in the future, also fall under the "just
			// now" check above, because diffMin is then below 10.
			if( (diffMin < 60) & (diffMin >= 10)){
				timeduration = diffMin + " min ago";
			}
			if ((diffHour < 24) & (diffHour >= 1)){
				timeduration = diffHour + " hour ago";
			}
			if ((diffDay < 30) & (diffDay >= 1)){
				timeduration = diffDay + " day ago";
			}
			if ((diffMonth < 12) & (diffMonth >= 1)) {
				timeduration = diffMonth + " Month ago";
			}
			if (diffYear >= 1){
				timeduration = diffYear + " Year ago";
			}
		}
		return timeduration;
	}
	/**
	 * Formats a digit string as rupees by its length after whitespace is removed. Null gives an
	 * empty string.
	 */
	public String priceConversion(String price){
		String finalprice = "";
		if ((price != null)) {
			String s = price.replaceAll("\\s", "");
			// 4 and 5 digits get a thousands comma: "2500" becomes "₹ 2,500" and "25000" becomes
			// "₹ 25,000".
			if (s.length() == 4) {
				finalprice = "\u20B9 " + s.charAt(0) + "," + s.substring(1, 4);
			} else if (s.length() == 5) {
				finalprice = "\u20B9 " + s.substring(0, 2) + "," + s.substring(2, 5);
			} else if (s.length() == 6) {
				// Lengths 6 to 9 keep a single digit after the point and truncate it. "275000"
				// becomes "₹ 2.7 Lacs", "2500000" becomes "₹ 25.0 Lacs" and "25000000" becomes "₹
				// 2.5 Crore".
				finalprice = "\u20B9 " + s.charAt(0) + "." + s.charAt(1) + " Lacs";
			} else if (s.length() == 7) {
				finalprice = "\u20B9 " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Lacs";
			} else if (s.length() == 8) {
				finalprice = "\u20B9 " + s.charAt(0) + "." + s.charAt(1) + " Crore";
			} else if (s.length() == 9) {
				finalprice = "\u20B9 " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Crore";
			} else {
				finalprice = "\u20B9 " + s;
			}
		}
		return finalprice;
	}

	/**
	 * Used when the listing was opened from "View All Ads". The panel is then chosen from the
	 * product's own subcategory extra, with the same names the attribute callback checks; an
	 * unmatched name shows no panel.
	 */
	public void SubCatLayoutVisibility(){
		if (productSubCat.equalsIgnoreCase("Jewellery")) {
			Jewellery();
		} else if (productSubCat.equalsIgnoreCase("Gemstones")) {
			Gemstones();
		} else if (productSubCat.equalsIgnoreCase("Rudraksha")) {
			Rudraksha();

		} else if (productSubCat.equalsIgnoreCase("Malas & Artificial Jewellery")) {
			MalaArtificialJewellery();
		} else if (productSubCat.equalsIgnoreCase("Astro Services")) {
			AstroServices();
		} else if (productSubCat.equalsIgnoreCase("Vastu Services")) {
			VastuServices();
		} else if (productSubCat.equalsIgnoreCase("Numerology Services")) {
			NumerologyServices();
		} else if (productSubCat.equalsIgnoreCase("Yantra")) {
			Yantra();
			} else if (productSubCat.equalsIgnoreCase("Feng Shui")) {
			FengShui();
		} else if (productSubCat.equalsIgnoreCase("Crystal")) {
			Crystal();
		} else if (productSubCat.equalsIgnoreCase("Parad")) {
			Parad();
		} else if (productSubCat.equalsIgnoreCase("Everything else")) {
			EveryThingElse();
		}
	}

	/**
	 * Downloads the listing's image names, turns each into a full URL with the intent's category
	 * and subcategory, and binds the list to the image pager.
	 */
	public class getImage extends AsyncTask<String, String, String> {
		String jsonurl;

		public  getImage(String jsonurl){
			this.jsonurl = jsonurl;
		}
		@Override
		protected String doInBackground(String... args) {
			try {
				JSONParser jParser = new JSONParser();
				// If the request throws, json keeps whatever it held, and the next block's
				// exception handler leaves the URL list as it was.
				json = jParser.getJSONFromUrl(jsonurl);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				images = json.getJSONArray("images");
				for (int i = 0; i < images.length(); i++) {
					String imageName = images.getJSONObject(i).optString("image");
					// Util.imageUrl builds each entry from the category, subcategory and the
					// "image" name; a missing name comes through optString as "".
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
			bar.setVisibility(View.GONE);
			// The adapter is created even for an empty list, so the pager and indicator are always
			// bound.
			mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailJewelleryGems.this, Arrayimgeurl);
			mViewPager.setAdapter(mCustomPagerAdapter);
			CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
			mIndicator.setRadius(7.0f);
			mIndicator.setFillColor(Color.parseColor("#223144"));
			mIndicator.setViewPager(mViewPager);

			// onPostExecute runs on the main thread, so the increments from the three downloads
			// happen one at a time. The third to finish sees counter equal to 3.
			synchronized (this) {
				counter++;
				if (counter == 3) {
					bar.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Attaches the call confirmation dialog to the call button.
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
	 * Asks before dialling. The heading shows the number with a "+91 " prefix, but the dial URI
	 * uses the number as parsed.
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


		TextView NotReset = (TextView) dialog
				.findViewById(R.id.txt_No_Call);
		NotReset.setTypeface(typefaceBold);

		TextView YesReset= (TextView) dialog.findViewById(R.id.txt_Yes_Call);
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
				callIntent.setData(Uri.parse("tel:"+productAdSellerMobileNumber));
				startActivity(callIntent);
			}
		});

		dialog.show();
	}

	/**
	 * Builds the public link from the headline slug and the ad id.
	 */
	public String imageUrlshare(String str_headline, String Adid) {

		// Whitespace and non-word characters become hyphens after lowercasing, and runs of three
		// hyphens collapse to one. "Gold & Silver" becomes "gold-&-silver", then "gold---silver",
		// then "gold-silver".
		String strheadline = str_headline.replaceAll("\\s", "-").toLowerCase()
				.replaceAll("[^\\w\\s]", "-").replaceAll("\\---", "-")
				.replace("\\--", "-");

		// With the example above and id 42, the link is AppConstant.url + "/gold-silver/z-42".
		return AppConstant.url +"/"+strheadline+ "/z-" + Adid;
	}
	/**
	 * Wires the four social share buttons. Each sends the listing link straight to its app's
	 * package when installed, or otherwise shows a "not installed" dialog with that app's icon.
	 */
	public void sharelisting()
	{
		fbshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(isPackageInstalled("com.facebook.katana", getApplicationContext()))
				{
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,
							productId));
					sendIntent.setType("text/plain");
					// setPackage sends the intent to that one app without a chooser. That is why
					// the installed check comes first: without the app, no activity would match.
					sendIntent.setPackage("com.facebook.katana");
					startActivity(sendIntent);
				}
				else{
					ShareAppInfo(R.drawable.share_fb, "Facebook");
				}
			}
		});

		twitershare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(isPackageInstalled("com.twitter.android", getApplicationContext()))
				{
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,
							productId));
					sendIntent.setType("text/plain");
					sendIntent.setPackage("com.twitter.android");
					startActivity(sendIntent);
				}
				else{
					ShareAppInfo(R.drawable.share_twitter, "Twitter");
				}
			}
		});
		googleshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(isPackageInstalled("com.google.android.apps.plus", getApplicationContext()))
				{
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,
							productId));
					sendIntent.setType("text/plain");
					sendIntent.setPackage("com.google.android.apps.plus");
					startActivity(sendIntent);
				}
				else{
					ShareAppInfo(R.drawable.share_gogle, "Google+");
				}
			}
		});
		whatsappshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(isPackageInstalled("com.whatsapp", getApplicationContext()))
				{
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,
							productId));
					sendIntent.setType("text/plain");
					sendIntent.setPackage("com.whatsapp");
					startActivity(sendIntent);
				}
				else{
					ShareAppInfo(R.drawable.share_whatsapp, "WhatsApp");
				}

			}
		});

	}


	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which is
	 * turned into false.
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
	 * Shows the given icon with "<name> App Not Installed" and an OK button that closes the
	 * dialog.
	 */
	protected void ShareAppInfo(int imgvalue, String strheading) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_shareappinfo);

		Typeface fontBold = Typeface.createFromAsset(getAssets(),
				"OpenSans-Bold.ttf");
		dialog.getWindow().setBackgroundDrawableResource(
				R.drawable.selector_reset);

		ImageView img = (ImageView) dialog
				.findViewById(R.id.img_dialogShareAppInfo);
		img.setImageResource(imgvalue);


		TextView Heading = (TextView) dialog
				.findViewById(R.id.txt_msg_dialogShareAppInfo);

		Heading.setText(strheading + " App Not Installed");
		Heading.setTypeface(typeface);

		TextView ok = (TextView) dialog
				.findViewById(R.id.txt_ShareAppInfo_OK);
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
	 * Requests an ad with a default AdRequest for the banner view in this layout.
	 */
	private void AdsBanner() {
		AdView mAdView = (AdView) findViewById(R.id.addetailView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	/**
	 * Caches the jewellery rows and hides each one whose attribute is "Not mentioned", the
	 * placeholder ShowAdAttribute stores for keys missing from the response. An empty attribute
	 * from a failed download keeps its row visible.
	 */
	public void rltvlIdJewellery() {
		rltvCategories=(LinearLayout)findViewById(R.id.rtlvrJewellery_Category);
		rltvType=(LinearLayout)findViewById(R.id.rtlvrJewellery_type);
		rltvSellerType=(LinearLayout)findViewById(R.id.rtlvrJewellery_seller);
		if(atrType.equalsIgnoreCase("Not mentioned")){
			rltvType.setVisibility(View.GONE);
		}
		if(atrCategories.equalsIgnoreCase("Not mentioned")){
			rltvCategories.setVisibility(View.GONE);
		}if(atrSellerType.equalsIgnoreCase("Not mentioned")){
			rltvSellerType.setVisibility(View.GONE);
		}
		txtCategories = (TextView) findViewById(R.id.text_Category_Jewellery);
		txtCategories.setTypeface(typefaceSemibold);
		txtType = (TextView) findViewById(R.id.text_Type_Jewellery);
		txtType.setTypeface(typefaceSemibold);
		txtSellerType = (TextView) findViewById(R.id.text_SellerType_Jewellery);
		txtSellerType.setTypeface(typefaceSemibold);
	}
	/**
	 * Same rule for the gemstone type and seller rows.
	 */
	public void rltvlIdGemstone() {

		rltvType=(LinearLayout)findViewById(R.id.rtlvrgemstone_type);
		rltvSellerType=(LinearLayout)findViewById(R.id.rtlvrgemstone_seller);
		if(atrType.equalsIgnoreCase("Not mentioned")){
			rltvType.setVisibility(View.GONE);
		}if(atrSellerType.equalsIgnoreCase("Not mentioned")){
			rltvSellerType.setVisibility(View.GONE);
		}
		txtType = (TextView) findViewById(R.id.text_Type_Gemstones);
		txtType.setTypeface(typefaceSemibold);
		txtSellerType = (TextView) findViewById(R.id.text_SellerType_Gemstones);
		txtSellerType.setTypeface(typefaceSemibold);
	}

	/**
	 * The single-row helpers from here on each hide their panel's "posted by" row when the seller
	 * type is "Not mentioned".
	 */
	public void rltvlIdMala() {
		rltvSellerType=(LinearLayout)findViewById(R.id.rtlvmalas_postedby);
		if(atrSellerType.equalsIgnoreCase("Not mentioned")){
			rltvSellerType.setVisibility(View.GONE);
		}
		txtSellerType = (TextView) findViewById(R.id.text_PostedBy_MalaArtificialJewellery);
		txtSellerType.setTypeface(typefaceSemibold);
	}

	public void rltvlIdRudraksha() {
		rltvType=(LinearLayout)findViewById(R.id.rtlvrrudraksha_type);
		rltvSellerType=(LinearLayout)findViewById(R.id.rtlvrrudraksha_seller);
		if(atrSellerType.equalsIgnoreCase("Not mentioned")){
			rltvSellerType.setVisibility(View.GONE);
		}if(atrType.equalsIgnoreCase("Not mentioned")){
			rltvType.setVisibility(View.GONE);
		}
		txtSellerType = (TextView) findViewById(R.id.text_SellerType_Rudraksha);
		txtSellerType.setTypeface(typefaceSemibold);
		txtType = (TextView) findViewById(R.id.text_Type_Rudraksha);
		txtType.setTypeface(typefaceSemibold);
	}

	public void rltvlIdAstro() {
		rltvSellerType=(LinearLayout)findViewById(R.id.rtlvAstroservices_postedby);
		if(atrSellerType.equalsIgnoreCase("Not mentioned")){
			rltvSellerType.setVisibility(View.GONE);
		}
		txtSellerType = (TextView) findViewById(R.id.text_PostedBy_AstroServices);
		txtSellerType.setTypeface(typefaceSemibold);
	}

	public void rltvlIdVastu() {
		rltvSellerType=(LinearLayout)findViewById(R.id.rtlvVastu_postedby);
		if(atrSellerType.equalsIgnoreCase("Not mentioned")){
			rltvSellerType.setVisibility(View.GONE);
		}
		txtSellerType = (TextView) findViewById(R.id.text_PostedBy_VastuServices);
		txtSellerType.setTypeface(typefaceSemibold);
	}

	public void rltvlIdNumerology() {
		rltvSellerType=(LinearLayout)findViewById(R.id.rtlvNumerology_postedby);
		if(atrSellerType.equalsIgnoreCase("Not mentioned")){
			rltvSellerType.setVisibility(View.GONE);
		}
		txtSellerType = (TextView) findViewById(R.id.text_PostedBy_NumerologyServices);
		txtSellerType.setTypeface(typefaceSemibold);
	}

	public void rltvlIdYantra() {
		rltvSellerType=(LinearLayout)findViewById(R.id.rtlvyantra_postedby);
		if(atrSellerType.equalsIgnoreCase("Not mentioned")){
			rltvSellerType.setVisibility(View.GONE);
		}
		txtSellerType = (TextView) findViewById(R.id.text_PostedBy_Yantra);
		txtSellerType.setTypeface(typefaceSemibold);
	}

	public void rltvlIdFengsui() {
		rltvSellerType=(LinearLayout)findViewById(R.id.rtlvfengsui_postedby);
		if(atrSellerType.equalsIgnoreCase("Not mentioned")){
			rltvSellerType.setVisibility(View.GONE);
		}
		txtSellerType = (TextView) findViewById(R.id.text_PostedBy_FengShui);
		txtSellerType.setTypeface(typefaceSemibold);
	}

	public void rltvlIdcrystal() {
		rltvSellerType=(LinearLayout)findViewById(R.id.rtlvcrystal_postedby);
		if(atrSellerType.equalsIgnoreCase("Not mentioned")){
			rltvSellerType.setVisibility(View.GONE);
		}
		txtSellerType = (TextView) findViewById(R.id.text_PostedBy_Crystal);
		txtSellerType.setTypeface(typefaceSemibold);
	}
	public void rltvlIdparad() {
		rltvSellerType=(LinearLayout)findViewById(R.id.rtlvparad_postedby);
		if(atrSellerType.equalsIgnoreCase("Not mentioned")){
			rltvSellerType.setVisibility(View.GONE);
		}
		txtSellerType = (TextView) findViewById(R.id.text_PostedBy_Parad);
		txtSellerType.setTypeface(typefaceSemibold);
	}
	public void rltvlIdeverythingelse() {
		rltvSellerType=(LinearLayout)findViewById(R.id.rtlveverythingElseJwelery_postedby);
		if(atrSellerType.equalsIgnoreCase("Not mentioned")){
			rltvSellerType.setVisibility(View.GONE);
		}
		txtSellerType = (TextView) findViewById(R.id.text_PostedBy_EveryThingElse);
		txtSellerType.setTypeface(typefaceSemibold);
	}


	/**
	 * Stores the map handed over by the map fragment callback; the city is shown as a static image
	 * from showLocationNameOnMap.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
			map = googleMap;
	}
	/**
	 * Fetches the listing's attributes and then shows the subcategory panel that matches the
	 * intent's subCategory extra.
	 */
	public class ShowAdAttribute extends AsyncTask<String, String, String> {
		String jsonurl;
		/**
		 * Shadows the activity's json field, so this task's response stays separate from
		 * getImage's.
		 */
		JSONObject json;

		public ShowAdAttribute(String jsonurl){
			this.jsonurl =jsonurl;
		}
		@Override
		protected String doInBackground(String... args) {

			try {

				JSONParser jParser = new JSONParser();
				json = jParser.getJSONFromUrl(jsonurl);

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				// Assigns the activity field c, not a local, which is what lets the edit bar pass
				// the attribute object to Util.showDialog.
				c = json.getJSONObject("product_data_attributes");
				// Each missing key gets the "Not mentioned" placeholder, which the rltvlId helpers
				// use to hide the row. For example, a response without "Categories" hides the
				// jewellery categories row.
				if(c.has("Type")) {
					atrType = c.optString("Type");
				}else {
					atrType ="Not mentioned";

				}
				if(c.has("Seller Type")) {
					atrSellerType = c.getString("Seller Type");
				}
				else {
					atrSellerType ="Not mentioned";

				}
				if(c.has("Categories")) {
					atrCategories = c.getString("Categories");
				}else {
					atrCategories ="Not mentioned";

				}

			} catch (Exception e) {
				e.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The atr fields are read by the panel methods here, on the main thread, after
			// doInBackground has finished writing them.
			if(subcatogory.equalsIgnoreCase("Jewellery")){
				Jewellery();
			}else if (subcatogory.equalsIgnoreCase("Gemstones")){
				Gemstones();
			}else if (subcatogory.equalsIgnoreCase("Rudraksha")){
				Rudraksha();
			}else if (subcatogory.equalsIgnoreCase("Malas & Artificial Jewellery")) {
				MalaArtificialJewellery();
			}else if(subcatogory.equalsIgnoreCase("Astro Services")){
				AstroServices();

			}else if(subcatogory.equalsIgnoreCase("Vastu Services")){
				VastuServices();

			}else if(subcatogory.equalsIgnoreCase("Numerology Services")){
				NumerologyServices();

			}else if(subcatogory.equalsIgnoreCase("Yantra")){
				Yantra();
			}else if(subcatogory.equalsIgnoreCase("Feng Shui")){
				FengShui();

			}else if(subcatogory.equalsIgnoreCase("Crystal")){
				Crystal();

			}else if(subcatogory.equalsIgnoreCase("Parad")){
				Parad();

			}else if(subcatogory.equalsIgnoreCase("Everything else")){
				EveryThingElse();

			}else if(subcatogory.equalsIgnoreCase("View All Ads")){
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

	/**
	 * Fetches the listing's main fields and seller data, fills the page, and starts the ranking,
	 * wishlist and map requests that depend on them.
	 */
	public class ShowDetailAd extends AsyncTask<String, String, String> {
		String jsonurl;
		JSONObject json;

		public ShowDetailAd(String jsonurl){
			this.jsonurl =jsonurl;
		}
		@Override
		protected String doInBackground(String... args) {

			try {

				JSONParser jParser = new JSONParser();
				json = jParser.getJSONFromUrl(jsonurl);

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {
				product_data = json.getJSONArray("product_data");
				// Only the first entry of product_data is used.
				JSONObject c = product_data.getJSONObject(0);

					productAdHeading = c.optString("product_name");
					productAdDescription = c.optString("product_description");
					productAdPrice = c.optString("price");
					productAdPriceSelect = c.optString("price_cat");
					productAdPostTiming = c.optString("date_modified");
					productAdCity = c.optString("city");
					productAdId = c.optString("product_id");
					// These getString calls throw when a key is missing. That jumps to the catch
					// and skips every assignment below it, leaving those fields at their previous
					// values.
					profile_image = c.getString("profile_image");
					user_name = c.getString("first_name");
					sellerId = c.getString(AppConstant.userId);
					user_mobile = c.getString(AppConstant.mobile_no);
					user_email = c.getString(AppConstant.user_email);

					// Seller name, number and email are read a second time here with optString,
					// into the fields the call dialog and seller text use.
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
			// Starts the map download for the city; it returns at once for an empty city.
			showLocationNameOnMap(productAdCity , ProductDetailJewelleryGems.this);
			Picasso.with(ProductDetailJewelleryGems.this).load(AppConstant.profile_images + profile_image).placeholder(getResources().getDrawable(R.drawable.profile_image)).error(getResources()
					.getDrawable(R.drawable.profile_image)).into(user_image_view);

			// Must run after sellerId is set above; it returns without a request when sellerId is
			// empty.
			getUserRanking();

			productHeadlineValue.setText(productAdHeading);
			if(productAdDescription != null) {
				// Html.fromHtml(...).toString() strips any markup so the description shows as
				// plain text.
				productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
				// A description longer than one line is clipped to three lines with a "Read
				// more..." toggle.
				if(productdscrptnValue.getLineCount()>1){
					Util.makeTextViewResizable(productdscrptnValue,3,"Read more...",true);
				}
						}
			locationValue.setText(productAdCity);

			productsellerName.setText(productAdSellerName);

			posttimeValue.setText(DateConversion(productAdPostTiming));
			priceValue.setText(priceConversion(productAdPrice));

			// price_cat codes "6" and "2" add a label next to the price. "3" hides the label and
			// replaces the price with "Pls Call", and any other code leaves the label as it was.
			if (productAdPriceSelect.equalsIgnoreCase("6")) {
				priceSlct.setText("(fixed price)");
			} else if (productAdPriceSelect.equalsIgnoreCase("2")) {
				priceSlct.setText("(Negotiable)");
			} else if (productAdPriceSelect.equalsIgnoreCase("3")) {
				priceSlct.setVisibility(View.GONE);
				priceValue.setText("Pls Call");
			}

			AdIdValue.setText(productAdId);

			// Locks this task object, but the increment itself is kept in order by running on the
			// main thread.
			synchronized (this) {
				counter++;
				if (counter == 3) {
					bar.setVisibility(View.GONE);
				}
			}

		}

	}

	/**
	 * Posts a like for the current user and the intent's product id, then shows the returned
	 * count.
	 */
	private void addProductToLike(){
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put(AppConstant.userId, user_id);
				jsonObject.put(AppConstant.product_id, productId);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			new CallWebServiceAsyncTask(this, AppConstant.addToLike, jsonObject,
					new SetLikeCount() {
						@Override
						public void setNumberOfLikes(String likes) {
							if (likes != null) {

								product_like_count.setText(likes+ " Likes");
								product_like_count.setTypeface(typeface);
								num_of_user_liked.setText(likes);
								num_of_user_liked.setTypeface(typeface);

								// The thumbs-up icon is added only for a count other than "0"; a
								// "0" reply leaves the icon as it was.
								if(!likes.equalsIgnoreCase("0")){
									product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up,0,0,0);
								}
							}

						}
					}).execute();
		}

	/**
	 * Opens a dialog for rating the seller with stars, a title and comments, and posts it on
	 * submit.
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

		// Every star change is copied to the ratingValue field, because the submit handler reads
		// that field and not the bar.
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

					// Mobile, email and name are the fields parsed from the listing's details
					// response, while the user id is the device user's id from the local database.
					jsonObject.put(AppConstant.mobile_no, user_mobile);
					jsonObject.put(AppConstant.userId, user_id);
					jsonObject.put(AppConstant.ranking_score, ratingValue);
					jsonObject.put(AppConstant.title, titleValue);
					jsonObject.put(AppConstant.comments, commentsValue);
					jsonObject.put(AppConstant.email, user_email);
					jsonObject.put(AppConstant.name, user_name);

					// The dialog is dismissed right after the request starts, without waiting for
					// the reply.
					new CallWebServiceAsyncTask(ProductDetailJewelleryGems.this,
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
	 * Loads the seller's rating count and score into the header, then starts the wishlist check.
	 */
	private void getUserRanking() {
		// sellerId is empty until ShowDetailAd has parsed it, and also when that parse failed, so
		// no request is sent then.
		if (sellerId == null || sellerId.equals("")) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(AppConstant.userId, sellerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new CallWebServiceAsyncTask(this, AppConstant.getUserRanking, jsonObject,
				new SetRanking() {
					@Override
					public void setUserRankingValue(UserRanking userRanking) {
						// Reads the first ranking entry only. The count is shown in parentheses,
						// such as "(12)", and the stars are set only when a score is present.
						rate_count.setText("(" + userRanking.getRankingScore().get(0).getUserCount() + ")");
						if (userRanking.getRankingScore().get(0).getRankingScore() != null) {
							ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0).getRankingScore()));
						}
						// Chaining the check here makes the wishlist request wait for the ranking
						// reply, by which time productAdId is loaded.
						checkUserWishList();
					}
				}).execute();
	}

	/**
	 * Sends the user id and loaded product id to the add or remove favourite method whose name is
	 * passed in.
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
	 * Asks the server whether this product is in the user's wishlist and stores the answer in
	 * isAddToWishList.
	 */
	private void checkUserWishList() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(AppConstant.userId, user_id);
			jsonObject.put(AppConstant.product_id, productAdId);
			new CallWebServiceAsyncTask(this, AppConstant.checkUserWishListProduct,
					jsonObject, new SetWishList() {
				@Override
				public void setIsAddedToWishList(boolean isAddedToWishList) {
					isAddToWishList = isAddedToWishList;
					// Only a true answer changes the icon; a false answer keeps the current icon.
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
	 * Downloads a static map image centred on the city name and puts it in mapImage, showing a
	 * blocking "Loading..." dialog meanwhile.
	 */
	private void showLocationNameOnMap(String city, Context context) throws SecurityException {
		// An empty or null city skips the download and shows no dialog.
		if (city == null || city.isEmpty()) {
			return;
		}
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// The requested width is half the display width and the height is fixed at 180. On a
		// display 1080px wide this gives size=540x180, and scale=2 makes the service return twice
		// those pixel dimensions.
		int width = (display.getWidth()) / 2;
		int height = 180;
		// The city is URL-encoded so spaces and punctuation in the name stay inside the center
		// parameter.
		String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center="+ Uri.encode(city) + "&zoom=14&size=" + width + "x" + height +"&scale=2&key=" +context.getString(R.string.map_api_key);
		// The dialog is created on the main thread before the task starts and is dismissed in
		// onPostExecute, whether or not the download worked.
		ProgressDialog progressDialog = ProgressDialog.show(context, "", "Loading...", false);
		AsyncTask<Void, Void, Bitmap> setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Bitmap doInBackground(Void... params) {
				HttpClient httpclient = null;
				HttpGet request = null;
				HttpResponse response = null;
				InputStream in = null;
				Bitmap bmp = null;
				try {
					httpclient = new DefaultHttpClient();
					request = new HttpGet(mapUrl);
					response = httpclient.execute(request);
					in = response.getEntity().getContent();
					bmp = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return bmp;
			}

			@Override
			protected void onPostExecute(Bitmap bmp) {
				// A null bitmap leaves the map view's current image in place.
				progressDialog.dismiss();
				if (bmp != null) {
					mapImage.setImageBitmap(bmp);
				}
			}
		};
		setImageFromUrl.execute();
	}
}
