/*
 * Shows a scrolling list of ads for the user's stored city, fetched as JSON from a listing
 * endpoint, and routes taps to category-specific detail screens. onCreate wires the views and
 * starts ShowListingAd, which parses rows off the UI thread and swaps them into the shared
 * arraymodel list when it finishes. When the screen was opened with from set to 1, scrolling to
 * the footer starts ShowListingAdMoreItem. That task advances the shared offset index by 10,
 * builds its URL through getRespectiveUrlonScroll from detectCLick, and appends the new rows. The
 * sort and with-photo buttons reset index, set detectCLick and reload, so later pages keep the
 * same query.
 */
package com.galrivex.zamroo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivex.zamroo.adapter.ViewAllAdsAdapter;
import com.galrivex.zamroo.modle.ModelSubCategryAdsDetail;
import com.galrivex.zamroo.productdetailpage.ProductDetailArtCollectibles;
import com.galrivex.zamroo.productdetailpage.ProductDetailBabyKids;
import com.galrivex.zamroo.productdetailpage.ProductDetailBollywood;
import com.galrivex.zamroo.productdetailpage.ProductDetailBooksMagazine;
import com.galrivex.zamroo.productdetailpage.ProductDetailBusinessIndustrial;
import com.galrivex.zamroo.productdetailpage.ProductDetailCarsVehicles;
import com.galrivex.zamroo.productdetailpage.ProductDetailClothingAccessories;
import com.galrivex.zamroo.productdetailpage.ProductDetailElectonicsComputers;
import com.galrivex.zamroo.productdetailpage.ProductDetailHomeGarden;
import com.galrivex.zamroo.productdetailpage.ProductDetailHotelTourism;
import com.galrivex.zamroo.productdetailpage.ProductDetailJewelleryGems;
import com.galrivex.zamroo.productdetailpage.ProductDetailJob;
import com.galrivex.zamroo.productdetailpage.ProductDetailMobileTablets;
import com.galrivex.zamroo.productdetailpage.ProductDetailMusicInstrument;
import com.galrivex.zamroo.productdetailpage.ProductDetailPets;
import com.galrivex.zamroo.productdetailpage.ProductDetailRealEstate;
import com.galrivex.zamroo.productdetailpage.ProductDetailServices;
import com.galrivex.zamroo.productdetailpage.ProductDetailSportHealth;
import com.galrivex.zamroo.productdetailpage.ProductDetailTaxiCarRental;
import com.galrivex.zamroo.productdetailpage.ProductDetailTutorCoaching;
import com.galrivex.zamroo.sell.SellActivity;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.ConnectionDetector;
import com.galrivex.zamroo.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One onClick serves the back button, location label, sort, filter and with-photo buttons and the
 * bottom tab bar, telling them apart by view id.
 */
public class ViewAllAds extends Activity implements View.OnClickListener{
	// Declaring Fields
	 Zamroodatabase database;
	 /**
	  * Android ID of the device, used as the key for every database lookup here: stored location,
	  * city id and login status.
	  */
	 String deviceId;
	 /**
	  * Reused by several onClick branches. Other branches declare a local Intent of the same name
	  * instead.
	  */
	 Intent i;
     ProgressBar bar;
	 ImageView imgButtonPre;
	 RelativeLayout changeLocation;
	 TextView textMyAc,textHome,textMore,textSearch,txt_sell;
	 RelativeLayout rltvMore,rltvMyAccount,rltvSearch,rltvHome,rltvPostAd;
	 /**
	  * Backing list for the adapter. ShowListingAd replaces its contents, ShowListingAdMoreItem
	  * appends to it, and the item click listener indexes into it by list position.
	  */
	 ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();
	 ModelSubCategryAdsDetail model;
	 RelativeLayout rltvSort,rltvWithphoto,rltvFilter;
	 TextView textWithPhoto,textFilter,textSort,textShowingAllAds;
	 ListView listview;
	 LinearLayout layoutBottom;
	 /**
	  * Shared by both tasks. ShowListingAdMoreItem writes it on the background thread and reads it
	  * back in onPostExecute.
	  */
	 JSONObject json;
	 JSONArray listing;
	 
	 /**
	  * Scratch values overwritten for each JSON row while a task builds its models.
	  */
	 String listCatgry, listSubCtgry, listprice, listCity,
	 listtitle, listProduct_image,  listTime,list_product_id;
	 
	 String userSelectedLocation;
	 /**
	  * Taken from the "from" intent extra, defaulting to 0. It picks the heading text, and only
	  * the value 1 turns on paging while scrolling.
	  */
	 int from;
	 /**
	  * True from the moment a page load is started until ShowListingAdMoreItem's onPostExecute
	  * ends, so repeated idle scroll events don't start overlapping loads.
	  */
	 boolean loadingMore = false;
	 /**
	  * Stays null until sort or with-photo is tapped. It then picks which query
	  * getRespectiveUrlonScroll adds to later pages.
	  */
	 String detectCLick;
	 /**
	  * Offset of the most recently requested page. Reloads reset it to 0, and each page load adds
	  * 10 before building its URL.
	  */
	 int index = 0;
	 /**
	  * Single footer row inflated once in onCreate. Both tasks detach and re-attach it around each
	  * load.
	  */
	 View footerView;
	 String imageStr;
	 ConnectionDetector cd = null;
	 boolean isconnection = false;
	 Typeface typBold,typefaceBold,typface;
	 TextView text_showingAllAds;
	 
	 /**
	  * The city id is appended at request time, giving for example urlViewAllAdsZamroo + "/" +
	  * cityId + "?offset=10".
	  */
	 String urlViewAllAdsZamroo = AppConstant.url + AppConstant.get_cat_listing_url + "/100";
	/**
	 * Called when the activity is first created.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set first, because every findViewById below reads from it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_all_ads);
		// set fonts
		typface = Typeface.createFromAsset(getAssets(),
				"OpenSans-Regular.ttf");
		typBold = Typeface.createFromAsset(getAssets(),
				"OpenSans-Semibold.ttf");
		typefaceBold = Typeface.createFromAsset(getAssets(),
				"OpenSans-Bold.ttf");
		
		// Declaring Required variables :
		ImageView circlesell = (ImageView) findViewById(R.id.round_sell);
		txt_sell = (TextView)findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typface);

		circlesell.setOnClickListener(new View.OnClickListener(

		) {

			@Override
			public void onClick(View v) {//post add

				Intent i = new Intent(getApplicationContext(),
						SellActivity.class);
				 // Starting Activity its
				startActivity(i);

			}
		});

		// setStatusBarColor exists only from API 21, so older devices keep their default status
		// bar.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(Color.parseColor("#cc003d"));
        }
		cd = new ConnectionDetector(getApplicationContext());
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent so the list itself can lay it out once it is added as a
		// footer.
		footerView =  inflater.inflate(R.layout.list_footer, null, false);
		userSelectedLocation = getIntent().getStringExtra("selectedLocation");//location selected by user on click of location
		from = getIntent().getIntExtra("from", 0);
		
		// new object of SQlite
		database = new Zamroodatabase(this);
		// assign a unique id of device..................
		deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		
		// referance of progress bar for loader....................
		bar = (ProgressBar) findViewById(R.id.progressBar_viewAllads);
		// Stays visible until ShowListingAd's onPostExecute hides it.
		bar.setVisibility(View.VISIBLE);
		// referance of Textview........................
		text_showingAllAds = (TextView) findViewById(R.id.text_showingAllAds);
		text_showingAllAds.setTypeface(typefaceBold);
		// setting text acccording to which category selected...........
		switch (from) {
		case 1:// if from HomePage
			text_showingAllAds.setText(getString(R.string.home_page_ads));
			break;
		case 2:
			text_showingAllAds.setText(getString(R.string.trending_ads));
			break;
		case 3:
			text_showingAllAds.setText(getString(R.string.Recently_viewed_ads));
			break;
		
		}
		// referance of Button Which will back to prevoius page...............
		imgButtonPre = (ImageView) findViewById(R.id.image_button_pre_view_all_categories);
		imgButtonPre.setOnClickListener(this);
		// reference of textView for selected city.................
		layoutBottom = (LinearLayout) findViewById(R.id.layoutBottom_ll);
		
		textLocation = (TextView) findViewById(R.id.location_view_all_add);// location
		textLocation.setTypeface(typface);
		textLocation.setOnClickListener(this);
		// filter
		textFilter = (TextView) findViewById(R.id.txt_filter_view_allAd);
		textFilter.setTypeface(typface);
		// sort
		textSort = (TextView) findViewById(R.id.txt_Sort_view_allAd);
		textSort.setTypeface(typface);
		// with photo
		textWithPhoto = (TextView) findViewById(R.id.txt_withPhoto_view_allAd);
		textWithPhoto.setTypeface(typface);
		// referance of text showing ALL ADS......................
		textShowingAllAds = (TextView) findViewById(R.id.text_showingAllAds);
		textShowingAllAds.setTypeface(typefaceBold);
		
		// The database returns the string "NOT EXIST" when no location is stored. In that case the
		// label keeps its layout text.
		if (!(database.getuserLocation(deviceId)
				.equalsIgnoreCase("NOT EXIST"))) {// checking location in db

			textLocation.setText(database.getuserLocation(deviceId));// setting
																		// that
																		// loction
		}

		// relative layout for sorting...........................
		rltvSort = (RelativeLayout) findViewById(R.id.relative_sort_view_allAd);
		rltvSort.setOnClickListener(this);
		// relative layout for with photo.............................
		rltvWithphoto = (RelativeLayout) findViewById(R.id.relative_withPhoto_view_allAd);
		rltvWithphoto.setOnClickListener(this);
		// relative layout for filter......................
		rltvFilter = (RelativeLayout) findViewById(R.id.relative_filter_view_allAd);
		rltvFilter.setOnClickListener(this);
		// referance of relative layout of home.................
		rltvHome = (RelativeLayout) findViewById(R.id.relative_home_subcategory_ads_list);
		rltvHome.setOnClickListener(this);
		// referance of relative layout of search....................
		rltvSearch = (RelativeLayout) findViewById(R.id.relative_search_subcategory_ads_list);
		rltvSearch.setOnClickListener(this);
		// referance of relative layout of post ad...................
		rltvPostAd = (RelativeLayout) findViewById(R.id.relative_postad_subcategory_ads_list);
		rltvPostAd.setOnClickListener(this);
		// referance of relative layout of my accountt........................
		rltvMyAccount = (RelativeLayout) findViewById(R.id.relative_my_ac_subcategory_ads_list);
		rltvMyAccount.setOnClickListener(this);
		// referance of relative layout of more......................
		rltvMore = (RelativeLayout) findViewById(R.id.relative_more_subcategory_ads_list);
		rltvMore.setOnClickListener(this);
		// referance of text of home......................
		textHome = (TextView) findViewById(R.id.txt_home_subcategory_ads_list);
		textHome.setTypeface(typface);
		// referance of text of search................
		textSearch = (TextView) findViewById(R.id.txt_search_subcategory_ads_list);
		textSearch.setTypeface(typface);
		// referance of text of my account..............
		textMyAc = (TextView) findViewById(R.id.txt_my_ac_subcategory_ads_list);
		textMyAc.setTypeface(typface);
		// referance of text of more....................
		textMyAc = (TextView) findViewById(R.id.txt_more_subcategory_ads_list);
		textMyAc.setTypeface(typface);
		// referance of list view where the ads are shown
		listview = (ListView) findViewById(R.id.list_view_all_ads);
		
		// The footer is added before any adapter is set, so getCount includes it and the paging
		// check below can detect when it scrolls into view.
		listview.addFooterView(footerView);
		

		// Without a connection no request is made, and the list stays empty until a button
		// triggers a reload.
		if (cd.isConnectingToInternet()) {

			// The first page has no offset or query, matching the last branch of
			// getRespectiveUrlonScroll with index 0.
			new ShowListingAd(urlViewAllAdsZamroo+"/"+database.getuserCityId(deviceId)).execute();
		}

		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			// First visible position from the previous onScroll call, compared against the new one
			// to tell the scroll direction.
			private int mLastFirstVisibleItem;
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				// The count includes the footer. For example, 10 ads plus the footer gives a count
				// of 11, so a last visible position of 10 means the footer is on screen.
				int threshold = 1;
				int count = listview.getCount();
				// load the next page when scrolling stops at the end of the list
				if (scrollState == SCROLL_STATE_IDLE) {
					// Only lists opened with from equal to 1 load further pages. Other lists show
					// just the first response.
					if (from ==1) {
						if (listview.getLastVisiblePosition() >= count - threshold && !loadingMore) {
							// set before the load starts and cleared when it ends, so only one
							// page loads at a time
							loadingMore = true;
							new ShowListingAdMoreItem().execute();
						}
					}

				}
			
			}
			
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
					
					// Moving toward later rows slides the bottom bar and sell button down by the
					// button height plus half the bar height. Moving back returns both to 0, and
					// an unchanged position leaves them where they are.
					if(mLastFirstVisibleItem<firstVisibleItem){
					layoutBottom.animate().translationY(+ circlesell.getHeight() + layoutBottom.getHeight() / 2);
					circlesell.animate().translationY(+ circlesell.getHeight() + layoutBottom.getHeight() / 2);
				    }
				    if(mLastFirstVisibleItem>firstVisibleItem){
				    	layoutBottom.animate().translationY(0);
				    	circlesell.animate().translationY(0);
				    }
				    mLastFirstVisibleItem=firstVisibleItem;
					
				}
			});
		
		// Item Click listener to detail page
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The footer row sits at position arraymodel.size(), so tapping it opens nothing.
				if (position >= arraymodel.size()) return;
				
				// Categories are matched case-insensitively, one detail screen per name, and each
				// branch passes the same five extras. A category matching none of the names does
				// nothing.
				if(arraymodel.get(position).getCategory().equalsIgnoreCase("Mobiles & Tablets")){
					/*Mobiles & Tablets Product Detail Page*/
					
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailMobileTablets.class);
					// Sent as the string "true" or "false" rather than as a boolean extra.
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					// A fixed label here, not a real subcategory. The real one goes in
					// "productsubcat".
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				}else if(arraymodel.get(position).getCategory().equalsIgnoreCase("Electronics & Computers")){
					Intent i = new Intent(ViewAllAds.this, ProductDetailElectonicsComputers.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if(arraymodel.get(position).getCategory().equalsIgnoreCase("Real Estate")){
					Intent i = new Intent(ViewAllAds.this, ProductDetailRealEstate.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if(arraymodel.get(position).getCategory().equalsIgnoreCase("Jobs")){
					Intent i = new Intent(ViewAllAds.this, ProductDetailJob.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if(arraymodel.get(position).getCategory().equalsIgnoreCase("Cars & Other Vehicles")){
					Intent i = new Intent(ViewAllAds.this, ProductDetailCarsVehicles.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Home & Garden")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailHomeGarden.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Pets")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailPets.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Services")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailServices.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Clothing & Accessories")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailClothingAccessories.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Books & Magazines")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailBooksMagazine.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Sports & Health")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailSportHealth.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Hotel & Tourism")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailHotelTourism.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Tutors & Coaching")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailTutorCoaching.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Baby & Kids")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailBabyKids.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Bollywood & Entertainment")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailBollywood.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Taxi & Car Rentals")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailTaxiCarRental.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Musical Instruments")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailMusicInstrument.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Arts & Collectibles")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailArtCollectibles.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("jewellery & Gems")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailJewelleryGems.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Business & Industrial")) {
					
					Intent i = new Intent(ViewAllAds.this, ProductDetailBusinessIndustrial.class);
					 i.putExtra("productcat", arraymodel.get(position).getCategory());
					 i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					 i.putExtra("subCategory", "View All Ads");
					 i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					 i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
					 startActivity(i);
				}
			};
		});
	
	
		
	}
	
	
	/**
	 * Assigned in onCreate and also used as the click target that opens the Location screen.
	 */
	TextView textLocation;
	@Override
	public void onClick(View v) {

		// These are separate ifs, not else-ifs. Every click runs through all of them, so the else
		// branch of the with-photo check runs for every other button.
		if (v.getId() == R.id.location_view_all_add) {

			i = new Intent(getApplicationContext(),
					Location.class);
			// The Location screen is told where the change started, and this screen finishes
			// instead of staying on the back stack.
			i.putExtra("changeLoc", "viewAllAd");
			startActivity(i);
			finish();
		}
		if (v.getId() == R.id.relative_home_subcategory_ads_list) {

			i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);
		}
		if (v.getId() == R.id.relative_postad_subcategory_ads_list) {

			i = new Intent(getApplicationContext(), SellActivity.class);
			startActivity(i);
		}
		
		
		if (v.getId() == R.id.image_button_pre_view_all_categories) {

			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);
			finish();
		}

		if (v.getId() == R.id.relative_search_subcategory_ads_list) {

			i = new Intent(getApplicationContext(),
					SearchZamroo.class);
			startActivity(i);
		}
		if (v.getId() == R.id.relative_my_ac_subcategory_ads_list) {

			// The database stores the string "loginTrue" for a signed-in device. Anything else
			// sends the user to login or registration.
			if (database.getuserLoginStatus(deviceId).equalsIgnoreCase(
					"loginTrue")) {
				Intent i = new Intent(ViewAllAds.this,
						MyAccount.class);
				startActivity(i);
			} else {
				Intent i = new Intent(ViewAllAds.this,
						NewLoginRegistration.class);
				startActivity(i);
			}

		}
		if (v.getId() == R.id.relative_more_subcategory_ads_list) {

			i = new Intent(getApplicationContext(),
					More.class);
			startActivity(i);
		}

		if (v.getId() == R.id.relative_sort_view_allAd) {
			// The list is cleared before the request, and the tags mark which of the three buttons
			// is active. index returns to 0 so paging starts again under the price-ascending
			// query.
			arraymodel.clear();
			rltvSort.setTag("clicksort");
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);
			index = 0;
			detectCLick = "sortprice";
			new ShowListingAd(urlViewAllAdsZamroo + "/" + database.getuserCityId(deviceId)+ "?&order_by=asc&order_by1=p.price").execute();

		}

		if (v.getId() == R.id.relative_withPhoto_view_allAd) {
			arraymodel.clear();
			// Highlights the with-photo button. The else branch restores the plain look after any
			// other button is tapped, sort included.
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
			textWithPhoto.setTextColor(Color.WHITE);
			rltvWithphoto.setTag("clickwithphoto");
			rltvFilter.setTag(null);
			rltvSort.setTag(null);
			index = 0;
			detectCLick = "sortphoto";
			new ShowListingAd(urlViewAllAdsZamroo + "/" + database.getuserCityId(deviceId) + "?withphoto=yes").execute();

		} else {
			
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
			textWithPhoto.setTextColor(Color.BLACK);
		}

		// Filtering happens on a separate screen, and this activity finishes instead of reloading
		// here.
		if (v.getId() == R.id.relative_filter_view_allAd) {
			rltvFilter.setTag("clickfilter");
			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);
			Intent i = new Intent(getApplicationContext(),
					Filter.class);
			startActivity(i);
			finish();

		}
	}
	
	/*
	 * Price convertion
	 */
	public String priceConversion(String price) {

		// Formats a price by the digit count after stripping whitespace, which calls for a
		// non-null argument. Examples: "1500" becomes "₹ 1,500" and "25000" becomes "₹ 25,000".
		String pr = null,replacewhitespacePrice = price.replaceAll("\\s","");

		// A single character yields an empty label, so a price such as "0" shows nothing.
		if(replacewhitespacePrice.length() == 1){
			
			pr = "";
		}else if(replacewhitespacePrice.length() == 4){
			
			pr ="\u20b9 "+replacewhitespacePrice.charAt(0)+","+replacewhitespacePrice.substring(1,4);
		}else if(replacewhitespacePrice.length() == 5){
			
			pr ="\u20b9 "+replacewhitespacePrice.substring(0,2)+","+replacewhitespacePrice.substring(2,5);
		}
		else if(replacewhitespacePrice.length() == 6){
			
			// Shows six digits in lakhs and seven in ten-lakhs by taking leading digits without
			// rounding. For example, "259999" gives "₹ 2.5 Lacs" and "1250000" gives "₹ 12.5
			// Lacs".
			pr ="\u20b9 "+replacewhitespacePrice.charAt(0)+"."+replacewhitespacePrice.charAt(1)+" Lacs";
		}
		else if(replacewhitespacePrice.length() == 7){
			
			pr ="\u20b9 "+replacewhitespacePrice.charAt(0)+replacewhitespacePrice.charAt(1)+"."+replacewhitespacePrice.charAt(2)+" Lacs";
		}
		else if(replacewhitespacePrice.length() == 8){
			
			// Shows eight or nine digits in crores the same way. For example, "12000000" gives "₹
			// 1.2 Crore" and "150000000" gives "₹ 15.0 Crore".
			pr ="\u20b9 "+replacewhitespacePrice.charAt(0)+"."+replacewhitespacePrice.charAt(1)+" Crore";
		}
		else if(replacewhitespacePrice.length() == 9){
			
			pr ="\u20b9 "+replacewhitespacePrice.charAt(0)+replacewhitespacePrice.charAt(1)+"."+replacewhitespacePrice.charAt(2)+" Crore";
		}
		else{
			
			// Lengths 2, 3 and 10 or more, and an empty string, are prefixed without grouping. For
			// example, "750" gives "₹ 750".
			pr ="\u20b9 "+replacewhitespacePrice;
		}
         return pr;
	}

	/*
	 * Date Conversion
	 */
	public String DateConversion(String datetime) {

		// Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label measured against the
		// device clock in its default time zone.
		Calendar c = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// The current time is formatted and parsed back, which drops milliseconds so both dates
		// are compared at second precision.
		String formattedDate = sdf.format(c.getTime());

		// convert both date time in date object to find out time difference
		// between them and display in terms oof hour,minut,days and months..
		Date d1 = null;
		try {
			// A timestamp in another format leaves d1 null. The subtraction below then throws,
			// which ends the calling task's row loop in its catch.
			d1 = sdf.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date d2 = null;
		try {
			d2 = sdf.parse(formattedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// in milliseconds
		long diff = d2.getTime() - d1.getTime();

		long diffMinutes = diff / (60 * 1000);

		long diffHours = diffMinutes / 60;

		long diffDays = diffHours / 24;

		// Months are 30-day blocks and years are 12 of those, that is 360 days.
		long diffMonths = diffDays / 30;

		long diffYears = diffMonths / 12;

		String timeduration = null;

		// set logic conditon.........................
		if (diffMinutes < 10) {

			timeduration = "just now";
		}
		int CHeckTime = (diffMinutes < 60 & diffMinutes >= 10) ? 1 : 0;
		if (CHeckTime == 1) {
			timeduration = diffMinutes + " min ago";
		}
		int CHeckHour = (diffHours < 24 & diffHours >= 1) ? 1 : 0;
		if (CHeckHour == 1) {
			timeduration = diffHours + " hour ago";
		}
		int CHeckDays = (diffDays < 30 & diffDays >= 1) ? 1 : 0;
		if (CHeckDays == 1) {
			timeduration = diffDays + " day ago";
		}
		int CHeckMonthes = (diffMonths < 12 & diffMonths >= 1) ? 1 : 0;
		if (CHeckMonthes == 1) {
			timeduration = diffMonths + " Month ago";

		}
		// For example, 359 days gives diffMonths 11 and "11 Month ago", while 360 days gives
		// diffYears 1 and "1 Year ago".
		if (diffYears >= 1) {
			timeduration = diffYears + " Year ago";

		}

		return timeduration;

	}

	// Show Listing Ad class
	public class ShowListingAd extends AsyncTask<String, String, String> {
		 /**
		  * Full request URL, including the city id and any query, fixed at construction.
		  */
		 String jsonurl;
		 /**
		  * Rows parsed by this run, kept apart from arraymodel until the UI thread takes them
		  * over.
		  */
		 ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();
		public ShowListingAd( String url) {
			this.jsonurl = url;
		}
		// Async Task class that loads the first page of ads from the given url
		

		@Override
		protected String doInBackground(String... arg0) {

			try {
				JSONParser jParser = new JSONParser();
				// If the fetch throws, json keeps whatever the previous task stored, or null on
				// the first run.
				json = jParser.getJSONFromUrl(jsonurl);

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {
				// The rows are collected apart here and replace the list's contents in onPostExecute,
				// because the first load on create does not pass through onClick.
				loaded.clear();
				// A null json or a missing "listing" key throws here. The catch below keeps
				// whatever rows were already parsed into loaded.
				listing = json.getJSONArray("listing");

				for (int i = 0; i < listing.length(); i++) {
					JSONObject c = listing.getJSONObject(i);

					listCatgry = c.getString("category_name");
					listSubCtgry = c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle = c.getString("product_name");
					listProduct_image = c.getString("image");
					list_product_id = c.getString("product_id");
					listTime = c.getString("date_modified");

					model = new ModelSubCategryAdsDetail();
					// Titles longer than 40 characters are cut. For example, a 45-character title
					// shows its first 40 characters followed by "...".
					if (listtitle.length() > 40) {
						model.setHeading((listtitle.substring(0, 40) + "...")
								.toString());
					} else {
						model.setHeading(listtitle.toString());
					}
					// An image value spelled "null" in any case marks the ad as having no photo.
					if(listProduct_image.equalsIgnoreCase("null")){
						model.setImageExist(false);
					}else{
						model.setImageExist(true);
					}
					model.setLocation(listCity.toString());
					model.setProduct_id(list_product_id);
					model.setCategory(listCatgry);
					model.setProductsubcategory(listSubCtgry);
					// Stored already formatted, so the adapter shows relative time and price
					// labels as given.
					model.setTime(DateConversion(listTime.toString()));
					model.setPrice(priceConversion(listprice).toString());
					// The image URL is built from the category, subcategory and file name
					// together.
					model.setImage(Util.imageUrl(listCatgry,listSubCtgry, listProduct_image));

					loaded.add(model);

				}

			} catch (Exception e) {

				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs on the UI thread, so views and the shared list are touched only here.
			bar.setVisibility(View.GONE);
			// arraylist has all values setting adapter to list...................
			listview.removeFooterView(footerView);
			listview.addFooterView(footerView);
			// Replacing instead of appending means the first load, a sort and a with-photo reload
			// all show only this response.
			arraymodel.clear();
			arraymodel.addAll(loaded);
			// A new adapter is set on each load rather than notifying the old one.
			listview.setAdapter(new ViewAllAdsAdapter(ViewAllAds.this,
					arraymodel,"OpenSans-Semibold.ttf"));

		}
	}
	@Override
    public void onBackPressed() {
	
	super.onBackPressed();
    bar.setVisibility(View.GONE);
    finish();
    
	}
	
	// Loads the next page of ads while scrolling
		public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {
			 String jsonurl;

			@Override
			protected String doInBackground(String... arg0) {
				// index advances before the URL is built. After a reload, the first
				// scroll-triggered request therefore asks for offset 10.
				index = index + 10;
				

				try {
					JSONParser jParser = new JSONParser();
					
					// The URL depends on detectCLick, so pages keep the sort or photo filter
					// chosen last.
					json = jParser.getJSONFromUrl(getRespectiveUrlonScroll());

				} catch (Exception e1) {
					e1.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					// Unlike ShowListingAd, rows here are parsed on the UI thread, after the
					// background fetch has stored json.
					listing = json.getJSONArray("listing");
					listview.removeFooterView(footerView);
					listview.addFooterView(footerView);
					
					// Each row gets the same truncation, image flag and formatting as in
					// ShowListingAd.
					for (int i = 0; i < listing.length(); i++) {
						JSONObject c = listing.getJSONObject(i);

						listCatgry = c.getString("category_name");
						listSubCtgry = c.getString("sub_cat_name");
						listprice = c.getString("price");
						listCity = c.getString("city");
						listtitle = c.getString("product_name");
						listProduct_image = c.getString("image");
						list_product_id = c.getString("product_id");
						listTime = c.getString("date_modified");
						
						model = new ModelSubCategryAdsDetail();
						if (listtitle.length() > 40) {
							model.setHeading((listtitle.substring(0, 40) + "...")
									.toString());
						} else {
							model.setHeading(listtitle.toString());
						}
						if(listProduct_image.equalsIgnoreCase("null")){
							model.setImageExist(false);
						}else{
							model.setImageExist(true);
						}
						model.setLocation(listCity.toString());
						model.setProduct_id(list_product_id);
						model.setProductsubcategory(listSubCtgry);
						model.setCategory(listCatgry.toString());
						model.setTime(DateConversion(listTime.toString()));
						model.setPrice(priceConversion(listprice).toString());
						model.setImage(Util.imageUrl(listCatgry,listSubCtgry, listProduct_image));
						// Rows are appended, so earlier pages stay above the new ones.
						arraymodel.add(model);
						

					}
					new ViewAllAdsAdapter(ViewAllAds.this, arraymodel,"OpenSans-Semibold.ttf").notifyDataSetChanged();

				} catch (Exception e) {

					e.printStackTrace();
				}
				// Cleared after the try block, so a failed page still lets the next idle scroll
				// start another load.
				loadingMore = false;
				

				// Setting a new adapter resets the scroll, so the first visible position is saved
				// and the list is restored one row further down.
				int currentPosition = listview.getFirstVisiblePosition();
				listview.setAdapter(new ViewAllAdsAdapter(ViewAllAds.this, arraymodel,"OpenSans-Semibold.ttf"));
				listview.setSelectionFromTop(currentPosition + 1, 0);

			}
		}



		/**
		 * Compares detectCLick by reference. This matches because onClick assigns the same string
		 * literals, which Java interns. With detectCLick still null and index 20, the result is
		 * urlViewAllAdsZamroo + "/" + cityId + "?offset=20".
		 */
		public String getRespectiveUrlonScroll() {
			String jsonurl;
			if (detectCLick == "sortprice") {
				// Uses the same price-ascending parameters as the sort button's first request,
				// with the offset added in front.
				jsonurl = urlViewAllAdsZamroo + "/" + database.getuserCityId(deviceId) + "?offset="+ index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlViewAllAdsZamroo + "/" + database.getuserCityId(deviceId) + "?offset="+ index + "&withphoto=yes";
			} else {
				jsonurl = urlViewAllAdsZamroo + "/" +database.getuserCityId(deviceId) + "?offset="+index;
			}
			return jsonurl;
		}
	
	
}
