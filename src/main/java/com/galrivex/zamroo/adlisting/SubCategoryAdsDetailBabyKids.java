/*
 * Shows a scrolling list of classified ads for one subcategory of the "Baby & Kids" category, or
 * for a filter URL passed in the intent, with sort-by-price, with-photo and filter controls, a
 * parallax banner and a bottom navigation bar. onCreate builds the first-page URL from the
 * subcategoryName extra and the city id stored for this device, and ShowListingAd downloads and
 * parses that page off the UI thread, then replaces the contents of arraymodel. An idle scroll
 * that reaches the footer starts ShowListingAdMoreItem, which advances index by 10 and asks
 * getRespectiveUrlonScroll for a URL in the mode held in detectCLick, then appends the new rows.
 * Both tasks write the activity's shared json, listing and per-row parse fields, and loadingMore
 * lets the scroll listener run only one more-items fetch at a time. Tapping a row opens the
 * product detail screen with that ad's ids.
 */
package com.galrivex.zamroo.adlisting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import com.galrivex.zamroo.Filter;
import com.galrivex.zamroo.GoogleAnalyticsApp;
import com.galrivex.zamroo.HomePage;
import com.galrivex.zamroo.JSONParser;
import com.galrivex.zamroo.Location;
import com.galrivex.zamroo.More;
import com.galrivex.zamroo.MyAccount;
import com.galrivex.zamroo.NewLoginRegistration;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.SearchZamroo;
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.adapter.ViewAllAdsAdapter;
import com.galrivex.zamroo.modle.ModelSubCategryAdsDetail;
import com.galrivex.zamroo.productdetailpage.ProductDetailBabyKids;
import com.galrivex.zamroo.sell.SellActivity;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.ConnectionDetector;
import com.galrivex.zamroo.utils.Util;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the navigation, sort, with-photo, filter and back
 * views registered in onCreate, and onClick dispatches on the view id.
 */
public class SubCategoryAdsDetailBabyKids extends Activity implements View.OnClickListener {
	ListView listview;
	RelativeLayout rltvHome, rltvSearch, rltvPostAd, rltvMyAccount, rltvMore,
			rltvSort, rltvWithphoto, rltvFilter, rltvStick, rltvBanner;
	TextView txt_home, txt_search, txt_sell, txt_my_ac, txt_more, noAdtxt2,
			noadtxt1,textSubCategory;
	LinearLayout layoutBotom;
	Typeface typeface,typeBold;
	RelativeLayout  relative;
	Zamroodatabase database;
	String deviceId;
	ImageView imageBanner;
	/**
	 * Drawable id from the banner extra, or 0 when the extra is absent; onCreate shows it, then
	 * both of its branches replace it with babykidsbanner.
	 */
	int Banner;
	/**
	 * The list* fields are scratch values that both loading tasks write for each listing entry, so
	 * they hold only the row parsed last; recieveSubCategory holds the subCategoryName extra,
	 * which selects every listing URL and the filter id.
	 */
	String listCatgry, listSubCtgry, listprice, listCity, listtitle,
			listProduct_image, list_product_id, listTime,recieveSubCategory;
	ModelSubCategryAdsDetail model;

	
	/**
	 * listType starts empty and is overwritten from list_type for each parsed row.
	 */
	String ricieveCatogory , listType = "";
	/**
	 * Rows behind the list, in adapter order; the list view's positions are one higher than these
	 * indexes because of the header row.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel;
	/**
	 * The last response and its listing array are shared by both tasks, and each new fetch
	 * overwrites them.
	 */
	JSONArray listing;
	JSONObject json;
	/**
	 * Placeholder inside the list header; the sort bar follows its on-screen top while the header
	 * is visible.
	 */
	private View stickyViewSpacer;
	ProgressBar bar;
	/**
	 * detectCLick names the paging mode: sortprice, sortphoto, filter, or null for the plain
	 * listing. urlFlter is the filter URL from the intent, which later pages extend with &offset=.
	 */
	String imageStr,urlFlter,detectCLick,userSelectedLocation;
	ImageView presubcategoryAddetail;
	RelativeLayout noAdRelative;
	View footerView;
	/**
	 * Offset for the next page. ShowListingAdMoreItem adds 10 before each fetch, and the sort and
	 * with-photo buttons set it back to 0.
	 */
	int index=0;
	/**
	 * Set when the scroll listener starts a more-items fetch and cleared when that fetch finishes,
	 * so only one runs at a time.
	 */
	boolean loadingMore = false;
	ConnectionDetector cd = null;
	boolean isconnection=false;
	RelativeLayout relative1,rltvWithphoto1,rltvSort1,rltvFilter1;
	TextView textLocation,textSort,textWithPhoto,textFilter,textSort1,textWithPhoto1,textFilter1;
	
	Tracker mTracker;

	/**
	 * Per-subcategory listing endpoints ending in the subcategory id; the device's city id is
	 * later added as another path segment, and the offset, sort or photo options as a query
	 * string.
	 */
	String urlBabyClothing = AppConstant.url+AppConstant.get_listing_url+"/134";
	String urlBabyFootwear = AppConstant.url+AppConstant.get_listing_url+"/135";
	String urlBabyGearsToy = AppConstant.url+AppConstant.get_listing_url+"/136";
	String urlPramsStrollerCar = AppConstant.url+AppConstant.get_listing_url+"/137";
	String urlBabyCarier = AppConstant.url+AppConstant.get_listing_url+"/138";
	String urlBabyKidsFurniture = AppConstant.url+AppConstant.get_listing_url+"/139";
	String urlFoodBathHealthCare = AppConstant.url+AppConstant.get_listing_url+"/140";
	String urlBabyChildSafety = AppConstant.url+AppConstant.get_listing_url+"/141";
	String urlBabyBithdayGift = AppConstant.url+AppConstant.get_listing_url+"/142";
	String urlFeedingNursing = AppConstant.url+AppConstant.get_listing_url+"/143";
	String urlEveryThingElse = AppConstant.url+AppConstant.get_listing_url+"/144";
	/**
	 * The view-all endpoint uses the category listing path with the category id instead of a
	 * subcategory id.
	 */
	String urlViewAllBabyKids = AppConstant.url+AppConstant.get_cat_listing_url+"/14";
	int lastVisibleItem = 0;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout has to be set before any findViewById call below.
		super.onCreate(savedInstanceState);setContentView(R.layout.sub_category_ads_list);
		// The list exists before any task or the item click listener can touch it.
		arraymodel = new ArrayList<ModelSubCategryAdsDetail>();
		// Both typefaces are loaded from the app assets once and reused for every label on this
		// screen.
		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typeBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
		ImageView circlesell=(ImageView)findViewById(R.id.round_sell);
		txt_sell=(TextView)findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);
		// The round sell button opens the sell screen directly, apart from the onClick dispatch.
		circlesell.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), SellActivity.class);
				startActivity(i);
			}
		});
		// The tracker is kept so that onResume can send a screen view each time the screen
		// returns.
		GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
	    mTracker = application.getDefaultTracker();
		// setStatusBarColor exists only from API 21, so older devices keep the default status bar.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			 Window window = getWindow();
		        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		        window.setStatusBarColor(Color.parseColor("#cc003d"));
		}
		// Null when the screen was opened without a filter; the check further down branches on the
		// same extra.
		urlFlter = getIntent().getStringExtra("urlFilter");
		// The footer is inflated once and reused; each task removes it and adds it back before
		// rebinding the list.
		footerView = ((LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_footer, null, false);
		userSelectedLocation = getIntent().getStringExtra("selectedLocation");
		recieveSubCategory = getIntent().getStringExtra("subCategoryName");
		ricieveCatogory = getIntent().getStringExtra("CategoryName");
		bar = (ProgressBar) findViewById(R.id.progressBar);
		// The bar stays visible until a first-page task finishes; with no connection, or a
		// subcategory that matches no branch, no task runs and the bar stays shown.
		bar.setVisibility(ProgressBar.VISIBLE);
		Banner = getIntent().getIntExtra("banner", 0);
		cd = new ConnectionDetector(getApplicationContext());
		 noAdRelative = (RelativeLayout)findViewById(R.id.rltv_noAds_listing);
		 noadtxt1=(TextView)findViewById(R.id.txtContent_one_myAds_listing);
		 noadtxt1.setTypeface(typeface);
		 noAdtxt2=(TextView)findViewById(R.id.txtContent_two_myAds_listing);
		 noAdtxt2.setTypeface(typeface);
		 layoutBotom=(LinearLayout)findViewById(R.id.layout_bottom_subcategory_ads_list);

		database = new Zamroodatabase(this);
		// ANDROID_ID is the key for this device's rows in Zamroodatabase: city id, location and
		// login status.
		deviceId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
		rltvHome = (RelativeLayout) findViewById(R.id.relative_home_subcategory_ads_list);
		rltvHome.setOnClickListener(this);
		rltvSearch = (RelativeLayout) findViewById(R.id.relative_search_subcategory_ads_list);
		rltvSearch.setOnClickListener(this);
		rltvPostAd = (RelativeLayout) findViewById(R.id.relative_postad_subcategory_ads_list);
		rltvPostAd.setOnClickListener(this);
		rltvMyAccount = (RelativeLayout) findViewById(R.id.relative_my_ac_subcategory_ads_list);
		rltvMyAccount.setOnClickListener(this);
		rltvMore = (RelativeLayout) findViewById(R.id.relative_more_subcategory_ads_list);
		rltvMore.setOnClickListener(this);
		txt_home = (TextView) findViewById(R.id.txt_home_subcategory_ads_list);
		txt_home.setTypeface(typeface);
		txt_search = (TextView) findViewById(R.id.txt_search_subcategory_ads_list);
		txt_search.setTypeface(typeface);
		txt_my_ac = (TextView) findViewById(R.id.txt_my_ac_subcategory_ads_list);
		txt_my_ac.setTypeface(typeface);
		txt_more = (TextView) findViewById(R.id.txt_more_subcategory_ads_list);
		txt_more.setTypeface(typeface);
		rltvBanner = (RelativeLayout) findViewById(R.id.banner_subcategory_ads_list);
		rltvStick = (RelativeLayout) findViewById(R.id.relativeSort_subcategory_ads_list);
	
		presubcategoryAddetail=(ImageView)findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);
		imageBanner = (ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);
		// Shows the banner from the extra; both branches below then replace it with
		// babykidsbanner.
		imageBanner.setImageResource(Banner);

		// A filter URL takes precedence over the subcategory. Filter paging is used only if a
		// connection was found here, because detectCLick is set only inside that check.
		if(getIntent().getStringExtra("urlFilter")!=null){
			
			if (cd.isConnectingToInternet()) {
			new ShowListingAd(urlFlter).execute();
			detectCLick = "filter";
		
			}
			imageBanner.setImageResource(R.drawable.babykidsbanner);
		}else{
			imageBanner.setImageResource(R.drawable.babykidsbanner);
			// Each branch loads page one for the matching subcategory in the device's stored city.
			// Example: Baby Clothing with a stored city id of 7 loads urlBabyClothing + "/7".
			// Names are compared without regard to case, and a name that matches no branch loads
			// nothing.
			if(recieveSubCategory.equalsIgnoreCase("Baby Clothing")){
				
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlBabyClothing+"/"+database.getuserCityId(deviceId)).execute();
				}
			}
			else if(recieveSubCategory.equalsIgnoreCase("Baby Footwear")){
				
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlBabyFootwear+"/"+database.getuserCityId(deviceId)).execute();
				}
				
			}else if(recieveSubCategory.equalsIgnoreCase("Baby Gears & Toys")){
				
				
				 if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlBabyGearsToy+"/"+database.getuserCityId(deviceId)).execute();
					
				}
				
			}
			else if(recieveSubCategory.equalsIgnoreCase("Prams, Strollers & Car Seats")){
				
				 if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlPramsStrollerCar+"/"+database.getuserCityId(deviceId)).execute();
					
				}
			}
			else if(recieveSubCategory.equalsIgnoreCase("Baby & Child Safety")){
				
				 if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlBabyChildSafety+"/"+database.getuserCityId(deviceId)).execute();
					
				}
			}
			else if(recieveSubCategory.equalsIgnoreCase("Baby & Kids Furnitures")){
				
				 if (cd.isConnectingToInternet()) {
					
					 new ShowListingAd(urlBabyKidsFurniture+"/"+database.getuserCityId(deviceId)).execute();
				}
			}
			else if(recieveSubCategory.equalsIgnoreCase("Baby Carriers")){
				
				 if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlBabyCarier+"/"+database.getuserCityId(deviceId)).execute();
					
				}
			}
			
			else if(recieveSubCategory.equalsIgnoreCase("Food, Bath, Skin & Healthcare")){
				

				 if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlFoodBathHealthCare+"/"+database.getuserCityId(deviceId)).execute();
				}
			}
			else if(recieveSubCategory.equalsIgnoreCase("Baby Birthday & Gifts")){
				

				 if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlBabyBithdayGift+"/"+database.getuserCityId(deviceId)).execute();
				
				}
			}
			else if(recieveSubCategory.equalsIgnoreCase("Feeding & Nursing")){
				
				 if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlFeedingNursing+"/"+database.getuserCityId(deviceId)).execute();
					
				}
			}
			else if(recieveSubCategory.equalsIgnoreCase("Everything else")){
				
				 if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlEveryThingElse+"/"+database.getuserCityId(deviceId)).execute();
					
				}
			}
			else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
				
				 if (cd.isConnectingToInternet()) {
				// View All Ads covers the whole category through the category endpoint instead of
				// a single subcategory.
				new ShowListingAd(urlViewAllBabyKids+"/"+database.getuserCityId(deviceId)).execute();
				
				}
			}
		
		}
		
		rltvSort = (RelativeLayout) findViewById(R.id.relative_sort_subcategory_ads_list);
		rltvSort.setOnClickListener(this);
		rltvWithphoto = (RelativeLayout) findViewById(R.id.relative_withPhoto_subcategory_ads_list);
		rltvWithphoto.setOnClickListener(this);
		rltvFilter = (RelativeLayout) findViewById(R.id.relative_filter_subcategory_ads_list);
		rltvFilter.setOnClickListener(this);
		textSort = (TextView) findViewById(R.id.txt_Sort_subcategory_ads_list);
		textSort.setTypeface(typeface);
		textWithPhoto = (TextView) findViewById(R.id.txt_withPhoto_subcategory_ads_list);
		textWithPhoto.setTypeface(typeface);
		textFilter = (TextView) findViewById(R.id.txt_filter_subcategory_ads_list);
		textFilter.setTypeface(typeface);
		textLocation=(TextView)findViewById(R.id.text_location__subcategory_ads_list);
		textLocation.setTypeface(typeface);
		// The stored location replaces the label only when the database returns something other
		// than NOT EXIST.
		if(!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")){
			textLocation.setText(database.getuserLocation(deviceId));
		}
		textSubCategory=(TextView)findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);
		// The heading shows the subcategory name exactly as it arrived in the intent.
		textSubCategory.setText(recieveSubCategory);
		
		listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View listHeader = inflater.inflate(R.layout.list_header, null);
		stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);
		// The header is added as not selectable, so it takes list position 0 and moves every ad
		// down by one; the click handler subtracts 1 for that reason.
		listview.addHeaderView(listHeader, null, false);
		// The footer is added once here so it is present before the first adapter; the tasks later
		// remove and re-add it, which keeps a single copy.
		listview.addFooterView(footerView);
		
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int mLastFirstVisibleItem;

	        @Override
	        public void onScrollStateChanged(AbsListView view, int scrollState) {
	             // With a threshold of 1, a fetch starts only when the last visible position
	             // reaches the final row, which is the footer. Example: 10 ads plus header and
	             // footer give a count of 12, so position 11 visible on an idle scroll starts a
	             // fetch.
	             int threshold = 1;
	             int count = listview.getCount();

	             if (scrollState == SCROLL_STATE_IDLE) {
	            	 
	                // loadingMore stays true until ShowListingAdMoreItem.onPostExecute clears it,
	                // so further idle scrolls at the bottom start nothing while a page loads.
	                if (listview.getLastVisiblePosition() >= count - threshold && !loadingMore) {
	                	loadingMore=true;
	                	new ShowListingAdMoreItem().execute();
	                }
	             }
	        }

	        @Override
	        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	        	// While the header is on screen, the sort bar follows the spacer and is held at 0
	        	// once it would pass above the top. Example: a spacer top of 200 with a first
	        	// child top of -120 puts the bar at 80 and the banner at -60.
	        	if(listview.getFirstVisiblePosition() == 0) {
	        		
	        		// Without a first child, topY stays 0 and the bar sits at the spacer's own
	        		// top.
	        		View firstChild = listview.getChildAt(0);
	        		int topY = 0;
	        		if(firstChild != null) {
	        			topY = firstChild.getTop();
	        		}
	        		int heroTopY = stickyViewSpacer.getTop();
	        		rltvStick.setY(Math.max(0, heroTopY + topY));
	                rltvBanner.setY(topY * 0.5f); // parallax effect
	        	} else {
	        		// Once the header has scrolled off, the bar is pinned to the top of the
	        		// screen.
	        		rltvStick.setY(0);
	        	}
	        	// hide the bottom bar and sell button while scrolling down, show them again when scrolling up
	        	if (mLastFirstVisibleItem < firstVisibleItem)
                {
                   // Both views slide down by the sell button's height plus half the bar's height.
                   // The distance is worked out on every scroll, so it follows the views' current
                   // sizes.
                   layoutBotom.animate().translationY(circlesell.getHeight()+layoutBotom.getHeight()/2);
                   circlesell.animate().translationY(circlesell.getHeight()+layoutBotom.getHeight()/2);
                   
                }
                if (mLastFirstVisibleItem > firstVisibleItem)
                {
                	layoutBotom.animate().translationY(0);
                	circlesell.animate().translationY(0);
                }
                // Recorded for the next callback; an unchanged first position leaves the bars
                // where they are.
                mLastFirstVisibleItem = firstVisibleItem;

	         
	        }
	    });

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the footer row has no ad behind it
				if (position - 1 >= arraymodel.size()) {
					return;
				}
				Intent i = new Intent(SubCategoryAdsDetailBabyKids.this, ProductDetailBabyKids.class);
				// The extras come from the ad behind the tapped row. isexist is sent as the text
				// true or false.
				i.putExtra("isexist", String.valueOf((arraymodel.get(position - 1).isImageExist())));
				i.putExtra("subCategory",recieveSubCategory);
				i.putExtra("productsubcat", arraymodel.get(position - 1).getProductsubcategory());
				i.putExtra("productcat", arraymodel.get(position - 1).getCategory());
				i.putExtra("product_id", arraymodel.get(position - 1).getProduct_id());
			
				
				startActivity(i);
			}
		});

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed, and finish is called again for the same screen.
		bar.setVisibility(ProgressBar.GONE);
		finish();
	}

	@Override
	public void onClick(View v) {
		// The checks are separate ifs, not else-ifs, so one click can run more than one block;
		// this matters for the with-photo else branch below.
		if(v.getId() == R.id.img_pre_subCategory_ads_list){
			finish();
		}
		if(v.getId() == R.id.text_location__subcategory_ads_list){
			// Opens the location picker with the current category and subcategory, then closes
			// this screen.
			Intent i = new Intent(getApplicationContext(), Location.class);
			i.putExtra("changeLoc", "Baby");
			i.putExtra("subcat", recieveSubCategory);
			i.putExtra("CategoryName", ricieveCatogory);
			startActivity(i);
			finish();
		}
		// Sorting resets the offset, then marks the mode as "sortprice" so that later pages keep
		// the price order. The rows are replaced when the sorted page arrives.
		if (v.getId() == R.id.relative_sort_subcategory_ads_list) {
		
				// The tags record which of sort, with-photo and filter was chosen last; each of
				// these branches clears the other two.
				rltvSort.setTag("clicksort");
				rltvFilter.setTag(null);
				rltvWithphoto.setTag(null);
				index=0;
				detectCLick = "sortprice";
				shortwithPrice();
			

		}
		// Only the with-photo button gets a selected look. Any other click handled here, including
		// navigation, returns it to the normal background and black text.
		if (v.getId() == R.id.relative_withPhoto_subcategory_ads_list) {
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
			textWithPhoto.setTextColor(Color.WHITE);
			rltvWithphoto.setTag("clickwithphoto");
			rltvFilter.setTag(null);
			rltvSort.setTag(null);
			// With index back at 0, the first extra page after the photo-only reload is requested
			// at offset 10.
			index=0;
			detectCLick = "sortphoto";
			shortwithPhoto();
		} else {
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
			textWithPhoto.setTextColor(Color.BLACK);
		}
		if (v.getId() == R.id.relative_filter_subcategory_ads_list) {
			rltvFilter.setTag("clickfilter");
			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);
			// Filter leaves index and detectCLick as they are and only hands the subcategory and
			// its id to the Filter screen.
			sendDatatoFilter();

		}
		if (v.getId() == R.id.relative_home_subcategory_ads_list) {
			Intent i=new Intent(getApplicationContext(),HomePage.class);
			startActivity(i);
			
		}
		if(v.getId() == R.id.relative_my_ac_subcategory_ads_list){
			// The account screen opens only when the stored login status is loginTrue; any other
			// value leads to login or registration.
			if (database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue")) {
				Intent i = new Intent(getApplicationContext(), MyAccount.class);
				startActivity(i);
			}
			else{
				Intent i  = new Intent(getApplicationContext(), NewLoginRegistration.class);
				 startActivity(i);
		
			}
		
		}	
		if(v.getId() == R.id.relative_more_subcategory_ads_list){
			Intent i = new Intent(getApplicationContext(), More.class);
			startActivity(i);	
		}
		if(v.getId() == R.id.relative_search_subcategory_ads_list){
			Intent i=new Intent(getApplicationContext(),SearchZamroo.class);
			startActivity(i);	
		}
		
		if(v.getId() == R.id.relative_postad_subcategory_ads_list){
			Intent i=new Intent(getApplicationContext(),SellActivity.class);
			startActivity(i);	
		}
	
	}
	
	/**
	 * Turns a yyyy-MM-dd HH:mm:ss timestamp into a relative age. The current time is formatted and
	 * parsed with the same pattern, so both dates lose their milliseconds and use the same time
	 * zone. A month counts as 30 days and a year as 12 such months.
	 */
	public String DateConversion(String datetime){
		
		String timeduration = null ;
		Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = sdf.format(c.getTime());

        Date date1 = null;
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
        // A timestamp in the future gives a negative difference, which falls into the just now
        // case.
        long difference = date2.getTime() - date1.getTime();

        // Each unit comes from integer division, so it is truncated. Example: 90 minutes gives
        // minute 90, hour 1 and day 0, so the result is 1 hour ago.
        long minute = difference / (1000*60);
        long hour = minute / 60;
        long day = hour / 24;
        long month = day / 30;
        long year = month /12;

        // The checks run in order and a later match overwrites an earlier one, so the largest unit
        // that applies wins. Example: 45 days gives day 45 and month 1; the day check fails
        // because day is 30 or more, and the month check yields 1 Month ago.
        if(minute<10)
        	timeduration= "just now";
        if (minute < 60 & minute >= 10)
            timeduration =minute +" min ago";

        if (hour < 24 & hour >= 1)
            timeduration =hour +" hour ago" ;

        if (day < 30 & day >= 1)
        	timeduration = day +" day ago";

        if (month < 12 & month >= 1)
            timeduration =month +" Month ago";

        // Example: 365 days gives month 12 and year 1, so the result is 1 Year ago.
        if (year >= 1)
            timeduration=year +" Year ago";

        return timeduration;

		
	}
	/**
	 * Schedules finish() five seconds after the call, on the looper of the thread that calls this
	 * method.
	 */
	public void fetchDataInterval(){
		
		Handler handler = new Handler();
		  handler.postDelayed(new Runnable() {
			   public void run() {
				   finish();
				  
			   }
			  }, 5000);
		 }
	
	/**
	 * Reloads page one for the current subcategory and city with the ascending price order
	 * parameters, and ShowListingAd then replaces every row. The URL has no offset parameter, and
	 * paging goes on from offset 10. Without a connection, or for a name that matches no branch,
	 * nothing is fetched and the current rows stay.
	 */
	public void shortwithPrice(){
		if(recieveSubCategory.equalsIgnoreCase("Baby Clothing")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyClothing+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Footwear")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyFootwear+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Gears & Toys")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyGearsToy+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Prams, Strollers & Car Seats")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlPramsStrollerCar+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby & Child Safety")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyChildSafety+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby & Kids Furnitures")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyKidsFurniture+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();	
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Carriers")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyCarier+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
				
			}
		}
		
		else if(recieveSubCategory.equalsIgnoreCase("Food, Bath, Skin & Healthcare")){
			

			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFoodBathHealthCare+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Birthday & Gifts")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyBithdayGift+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Feeding & Nursing")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFeedingNursing+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Everything else")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlEveryThingElse+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
				
			}
		}else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllBabyKids+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
				
			}
		}
		
	}
	
	/**
	 * Reloads page one with withphoto=yes for the current subcategory and city, replacing the rows
	 * in the same way as the price sort; it makes the same connection and name checks.
	 */
	public void shortwithPhoto(){
		if(recieveSubCategory.equalsIgnoreCase("Baby Clothing")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyClothing+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Footwear")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyFootwear+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Gears & Toys")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyGearsToy+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Prams, Strollers & Car Seats")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlPramsStrollerCar+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby & Child Safety")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyChildSafety+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby & Kids Furnitures")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyKidsFurniture+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();	
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Carriers")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyCarier+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				
			}
		}
		
		else if(recieveSubCategory.equalsIgnoreCase("Food, Bath, Skin & Healthcare")){
			

			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFoodBathHealthCare+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Birthday & Gifts")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBabyBithdayGift+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Feeding & Nursing")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFeedingNursing+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Everything else")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlEveryThingElse+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				
			}
		}else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			
			 if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllBabyKids+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				
			}
		}
		
	}
	/**
	 * Builds the next-page URL from the subcategory, the mode in detectCLick and the current
	 * index. Example: Baby Footwear in sortphoto mode with index 20 and city id 7 gives
	 * urlBabyFootwear + "/7?offset=20&withphoto=yes". A subcategory that matches no branch returns
	 * null.
	 */
	public String getRespectiveUrlonScroll() {
		String  jsonurl = null;
		if (recieveSubCategory.equalsIgnoreCase("Baby Clothing")) {
			if (detectCLick == "sortprice") {
				jsonurl =urlBabyClothing + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&order_by=asc&order_by1=p.price";
			} 
			else if (detectCLick == "sortphoto") {
				jsonurl =urlBabyClothing + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&withphoto=yes";
				}
			else if (detectCLick == "filter") {
				// Filter mode ignores the subcategory's own endpoint and appends &offset= to
				// urlFlter as it was received.
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				// With no mode set, the plain listing is paged with the offset alone.
				jsonurl = urlBabyClothing+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Baby Footwear")) {
											if (detectCLick == "sortprice") {
				jsonurl =urlBabyFootwear + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&order_by=asc&order_by1=p.price";
			} 
			else if (detectCLick == "sortphoto") {
				jsonurl =urlBabyFootwear + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&withphoto=yes";
				}
			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlBabyFootwear+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		
		} else if (recieveSubCategory.equalsIgnoreCase("Baby Gears & Toys")) {
			if (detectCLick == "sortprice") {
				jsonurl =urlBabyGearsToy + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&order_by=asc&order_by1=p.price";
			} 
			else if (detectCLick == "sortphoto") {
				jsonurl =urlBabyGearsToy + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&withphoto=yes";
				}
			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlBabyGearsToy+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
			}
		else if (recieveSubCategory.equalsIgnoreCase("Prams, Strollers & Car Seats")) {
			if (detectCLick == "sortprice") {
				jsonurl =urlPramsStrollerCar + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&order_by=asc&order_by1=p.price";
			} 
			else if (detectCLick == "sortphoto") {
				jsonurl =urlPramsStrollerCar + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&withphoto=yes";
				}
			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlPramsStrollerCar+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
			}
		else if (recieveSubCategory.equalsIgnoreCase("Baby & Child Safety")) {
			if (detectCLick == "sortprice") {
				jsonurl =urlBabyChildSafety + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&order_by=asc&order_by1=p.price";
			} 
			else if (detectCLick == "sortphoto") {
				jsonurl =urlBabyChildSafety + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&withphoto=yes";
				}
			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlBabyChildSafety+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
					}
			else if (recieveSubCategory.equalsIgnoreCase("Baby & Kids Furnitures")) {
				if (detectCLick == "sortprice") {
					jsonurl =urlBabyKidsFurniture + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&order_by=asc&order_by1=p.price";
				} 
				else if (detectCLick == "sortphoto") {
					jsonurl =urlBabyKidsFurniture + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&withphoto=yes";
					}
				else if (detectCLick == "filter") {
					jsonurl = urlFlter + "&offset=" + index;
				} else {
					jsonurl = urlBabyKidsFurniture+"/"+database.getuserCityId(deviceId)+"?offset="+index;
				}
					}
		else if (recieveSubCategory.equalsIgnoreCase("Baby Carriers")) {
			if (detectCLick == "sortprice") {
				jsonurl =urlBabyCarier + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&order_by=asc&order_by1=p.price";
			} 
			else if (detectCLick == "sortphoto") {
				jsonurl =urlBabyCarier+ "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&withphoto=yes";
				}
			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlBabyCarier+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
					}
		else if (recieveSubCategory.equalsIgnoreCase("Food, Bath, Skin & Healthcare")) {
			if (detectCLick == "sortprice") {
				jsonurl =urlFoodBathHealthCare + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&order_by=asc&order_by1=p.price";
			} 
			else if (detectCLick == "sortphoto") {
				jsonurl =urlFoodBathHealthCare + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&withphoto=yes";
				}
			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlFoodBathHealthCare+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
					}
		else if (recieveSubCategory.equalsIgnoreCase("Baby Birthday & Gifts")) {
			if (detectCLick == "sortprice") {
				jsonurl =urlBabyBithdayGift + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&order_by=asc&order_by1=p.price";
			} 
			else if (detectCLick == "sortphoto") {
				jsonurl =urlBabyBithdayGift + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&withphoto=yes";
				}
			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlBabyBithdayGift+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
					}
		else if (recieveSubCategory.equalsIgnoreCase("Feeding & Nursing")) {
			if (detectCLick == "sortprice") {
				jsonurl =urlFeedingNursing + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&order_by=asc&order_by1=p.price";
			} 
			else if (detectCLick == "sortphoto") {
				jsonurl =urlFeedingNursing+ "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&withphoto=yes";
				}
			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlFeedingNursing+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
					}
		else if (recieveSubCategory.equalsIgnoreCase("Everything else")) {
			if (detectCLick == "sortprice") {
				jsonurl =urlEveryThingElse + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&order_by=asc&order_by1=p.price";
			} 
			else if (detectCLick == "sortphoto") {
				jsonurl =urlEveryThingElse+ "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&withphoto=yes";
				}
			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlEveryThingElse+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
					}
		else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (detectCLick == "sortprice") {
				jsonurl =urlViewAllBabyKids + "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&order_by=asc&order_by1=p.price";
			} 
			else if (detectCLick == "sortphoto") {
				jsonurl =urlViewAllBabyKids+ "/" + database.getuserCityId(deviceId) + "?offset=" + index +"&withphoto=yes";
				}
			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlViewAllBabyKids+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
					}
		
		// The city id is read from the database again on every call, so a change stored while this
		// screen is open affects later pages.
		return jsonurl;
	}
	
	/**
	 * Opens Filter with the subcategory name, the category label and a SubcatId equal to the id at
	 * the end of that subcategory's listing URL. Example: Baby Carriers sends 138, the id in
	 * urlBabyCarier; View All Ads sends the category id 14. A name that matches no branch sends no
	 * SubcatId.
	 */
	public void sendDatatoFilter(){
		Intent i=new Intent(getApplicationContext(),Filter.class);
		i.putExtra("subcat", recieveSubCategory);
		i.putExtra("Cat","Baby & Kids");
		if(recieveSubCategory.equalsIgnoreCase("Baby Clothing")){
			i.putExtra("SubcatId","134");
		
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Footwear")){
		
			i.putExtra("SubcatId","135");
			
		}else if(recieveSubCategory.equalsIgnoreCase("Baby Gears & Toys")){
			
			i.putExtra("SubcatId","136");
			
		}
		else if(recieveSubCategory.equalsIgnoreCase("Prams, Strollers & Car Seats")){
		
			i.putExtra("SubcatId","137");
			
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby & Child Safety")){
		
			i.putExtra("SubcatId","141");
			
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby & Kids Furnitures")){
		
			i.putExtra("SubcatId","139");
			
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Carriers")){
		
			i.putExtra("SubcatId","138");
			
		}
		
		else if(recieveSubCategory.equalsIgnoreCase("Food, Bath, Skin & Healthcare")){
	
			i.putExtra("SubcatId","140");
			
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Birthday & Gifts")){
		
			i.putExtra("SubcatId","142");
			
		}
		else if(recieveSubCategory.equalsIgnoreCase("Feeding & Nursing")){
			i.putExtra("SubcatId","143");
			
		}
		else if(recieveSubCategory.equalsIgnoreCase("Everything else")){
			
			i.putExtra("SubcatId","144");
			
		}else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			
			i.putExtra("SubcatId","14");
		}

		startActivity(i);
	}
	@Override
	protected void onResume() {
		super.onResume();
		 	// Each resume sends one screen view hit under the name Zamroo_home.
		 	mTracker.setScreenName("Zamroo_home");
		    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	/**
	 * Loads the first page from the given URL and, once a response arrives, replaces the rows in
	 * arraymodel with it on the UI thread.
	 */
	public class ShowListingAd extends AsyncTask<String, String, String> {

		String jsonurl;
		
		/**
		 * Rows are collected in this task's own list and moved into arraymodel only in
		 * onPostExecute on the UI thread, so the adapter's data does not change during the
		 * background parse.
		 */
		ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();

		public ShowListingAd(String url){
			jsonurl = url;
		}
		@Override
		protected String doInBackground(String... params) {
			

			JSONParser jParser = null;
			try {
				jParser = new JSONParser();
				// If this call throws, json keeps whatever an earlier task left in it.
				json = jParser.getJSONFromUrl(jsonurl);
				

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {

				// If the download failed and json is null, the exception is caught below and no
				// rows are loaded.
				listing = json.getJSONArray("listing");

				// Storing each json item in variable

				for (int i = 0; i < listing.length(); i++) {
					// A missing key throws JSONException and ends the loop, and the rows parsed
					// before it are still shown.
					JSONObject c = listing.getJSONObject(i);

					listCatgry = c.getString("category_name");
					listSubCtgry = c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle = c.getString("product_name");
					listProduct_image = c.getString("image");
					list_product_id = c.getString("product_id");
					listTime = c.getString("date_modified");
					listType = c.getString("list_type");
					
					
					model = new ModelSubCategryAdsDetail();
					// Titles longer than 40 characters are cut to their first 40 plus "...".
					// Example: a 55-character title becomes 43 characters.
					if(listtitle.length()>40){
							
					model.setHeading(listtitle.substring(0,40)+"...".toString());
					
					}
					else
					{
						model.setHeading(listtitle.toString());
					}
					// An image field of null is read by getString as the text null and marks the
					// ad as having no image.
					if(listProduct_image.equalsIgnoreCase("null")){
					
						model.setImageExist(false);
						
					}
					else
					{
						model.setImageExist(true);
						
					}
					model.setLocation(listCity.toString());
					model.setProduct_id(list_product_id);
					model.setCategory(listCatgry.toString());
				    model.setProductsubcategory(listSubCtgry);
					// The modification time is stored as a relative age such as 3 day ago, not as
					// the raw timestamp.
					model.setTime(DateConversion(listTime.toString()));
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setList_type(listType);
				
					// The image address is built from the category, the subcategory and the image
					// name through Util.imageUrl.
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry,listProduct_image));
					loaded.add(model);
					
				}
		
					
		} catch (Exception e) {
		e.printStackTrace();
				}
		
			// The result is not used; onPostExecute reads only the loaded list.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			bar.setVisibility(ProgressBar.GONE);
			// The sort bar is shown once the first page has been handled, whether or not it held
			// any rows.
			rltvStick.setVisibility(View.VISIBLE);
			// Clearing before adding makes a sort, with-photo or filter reload replace the rows
			// instead of appending to them.
			arraymodel.clear();
			arraymodel.addAll(loaded);
			
			// An empty result, or a fetch that failed, shows the no-ads panel.
			if((arraymodel).size()==0){
				noAdRelative.setVisibility(View.VISIBLE);
				
			} else {
				noAdRelative.setVisibility(View.GONE);
			}
			
			// Removing the footer before adding it back keeps exactly one footer on the list.
			listview.removeFooterView(footerView );
			listview.addFooterView(footerView );
			// A fresh adapter over arraymodel is set after each first-page load.
			listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailBabyKids.this,arraymodel,"OpenSans-Semibold.ttf"));
			
		}
	}
	/**
	 * Fetches the next page in the current mode and appends it to arraymodel. Only the scroll
	 * listener starts it, after setting loadingMore.
	 */
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {

		String jsonurl;
		
		@Override
		protected String doInBackground(String... params) {
			// index advances before the URL is built, so the first extra page uses offset 10 and
			// the next one 20. A failed or empty page still advances it, so every later attempt
			// asks for the following offset.
			index = index + 10;
			JSONParser jParser = null;
			try {
				jParser = new JSONParser();
				// Only the download runs in the background here; parsing happens in onPostExecute
				// on the UI thread, unlike ShowListingAd.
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
				// If json is null or has no listing array, the exception is caught below; nothing
				// is appended, and loadingMore is still cleared.
				listing = json.getJSONArray("listing");

				listview.removeFooterView(footerView );
				listview.addFooterView(footerView );
				// Rows are appended straight to arraymodel, and a missing key stops the loop with
				// the earlier rows kept.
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
					listType = c.getString("list_type");
					model = new ModelSubCategryAdsDetail();
					// Titles are cut at 40 characters with "..." added, as on the first page.
					if (listtitle.length() > 40) {

						model.setHeading(listtitle.substring(0, 40)
								+ "...".toString());

					} else {
						model.setHeading(listtitle.toString());
					}
					if (listProduct_image.equalsIgnoreCase("null")) {
						model.setImageExist(false);
					} else {
						model.setImageExist(true);
					}
					model.setLocation(listCity.toString());
					model.setProduct_id(list_product_id);
					model.setCategory(listCatgry.toString());
					model.setProductsubcategory(listSubCtgry);
					model.setTime(DateConversion(listTime.toString()));
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry,listProduct_image));
					arraymodel.add(model);

				}
				ViewAllAdsAdapter adapter = new ViewAllAdsAdapter(SubCategoryAdsDetailBabyKids.this, arraymodel,"OpenSans-Semibold.ttf");

				adapter.notifyDataSetChanged();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Clears the flag set by the scroll listener so that the next idle scroll at the
			// bottom can fetch another page.
			loadingMore=false;
			 // The first visible position is read before the new adapter is set and is used
			 // afterwards to put the list back near the same place. Example: with position 25
			 // first visible, row 26 is placed at the top.
			 int currentPosition = listview.getFirstVisiblePosition();
			 listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailBabyKids.this, arraymodel,"OpenSans-Semibold.ttf"));
			 listview.setSelectionFromTop(currentPosition + 1, 0);
		

		}
	}
}
