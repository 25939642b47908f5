/*
 * Shows a scrolling list of vehicle ads for one subcategory, fetched from the server for the
 * user's stored city, with sort-by-price, with-photo and filter modes and page-by-page loading on
 * scroll. onCreate reads the subcategory name or a ready filter URL from the Intent, picks the
 * matching base URL and starts ShowListingAd, which parses the JSON "listing" array off the UI
 * thread and then replaces arraymodel and resets the adapter. Scrolling to the end starts
 * ShowListingAdMoreItem, which moves index forward by 10, asks getRespectiveUrlonScroll for the
 * URL of the current mode and appends the new rows. The fields detectCLick, index, loadingMore,
 * json and listing are shared by these tasks and the click handlers, so the mode and offset set by
 * a click decide every later page.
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
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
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
import com.galrivex.zamroo.productdetailpage.ProductDetailCarsVehicles;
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

public class SubCategoryAdsDetailCarVehicles extends Activity implements
		View.OnClickListener {
	/**
	 * detectCLick holds the listing mode ("sortprice", "sortphoto", "filter", or null for the
	 * plain list) that getRespectiveUrlonScroll reads for each next page; ricieveCatogory is only
	 * passed on to the location screen.
	 */
	String  detectCLick,ricieveCatogory;
	TextView textSubCategory, txt_home, txt_search, txt_sell, txt_my_ac, txt_more,
			textWithPhoto,textSort,textFilter,noAdtxt2,noadtxt1,textWithPhoto1,textSort1,textFilter1,textLocation;
	Typeface typeface,typeBold;
	/**
	 * Set before a next-page task starts and cleared when it finishes, so the scroll listener
	 * never starts a second one while one is running.
	 */
	boolean loadingMore = false;
	RelativeLayout rltvHome, rltvSearch, rltvMyAccount, rltvMore, rltvBanner,rltvStick,
			rltvPostAd,rltvWithphoto,rltvFilter,rltvSort,noAdRelative;
	ModelSubCategryAdsDetail model;
	/**
	 * The list* strings and model are scratch values for one row of the parsing loops;
	 * ShowListingAd writes them from a background thread.
	 */
	String userSelectedLocation,recieveSubCategory,deviceId,listtitle,listprice,listCity,listTime,listProduct_image,
	listCatgry,listSubCtgry,list_product_id;
	ImageView presubcategoryAddetail,imageBanner;
	View footerView;
    int Banner;
	/**
	 * Last parsed response and its "listing" array, shared by both loader tasks; each task
	 * overwrites them.
	 */
	JSONObject json;
	JSONArray listing;
	Zamroodatabase database;
	/**
	 * Backing list handed to every ViewAllAdsAdapter; item clicks read it at position - 1.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel;
	ListView listview;
	LinearLayout layoutBotom;
	ProgressBar bar;
	ConnectionDetector cd;
	boolean isconnection = false;
	/**
	 * Offset of the last requested page; it grows by 10 per next-page load and is reset to 0 when
	 * sort or with-photo restarts the list.
	 */
	int index = 0;
	int lastVisibleItem = 0;
	Tracker mTracker;

	/**
	 * Base for the "View All Ads" choice; unlike the others it uses the category listing path, and
	 * urlFlter holds a full filter URL passed in the Intent.
	 */
	String urlViewAllCarVehicles = AppConstant.url + AppConstant.get_cat_listing_url
					+ "/5", urlFlter;

	/**
	 * Each subcategory URL ends with the same number that sendDatatoFilter sends as SubcatId for
	 * that name; the user's city id is appended later, e.g. city 7 gives AppConstant.url +
	 * get_listing_url + "/4/7".
	 */
	String urlCars = AppConstant.url + AppConstant.get_listing_url
			+ "/4";

	String urlMotorcycless = AppConstant.url + AppConstant.get_listing_url
			+ "/5";

	String urlScooters = AppConstant.url + AppConstant.get_listing_url
			+ "/6";

	String urlSuvvan = AppConstant.url + AppConstant.get_listing_url
			+ "/11";


	String urlBicycle = AppConstant.url + AppConstant.get_listing_url
			+ "/7";


	String urlTractor = AppConstant.url + AppConstant.get_listing_url
			+ "/10";

	String urlHeavyVehicles = AppConstant.url + AppConstant.get_listing_url
			+ "/8";

	String urlCommercialVehicle = AppConstant.url + AppConstant.get_listing_url
			+ "/12";

	String urlSparepart = AppConstant.url + AppConstant.get_listing_url
			+ "/13";


	/**
	 * Placeholder inside the list header whose position drives where the floating sort bar
	 * rltvStick is drawn.
	 */
	private View stickyViewSpacer;
	String listType="";

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category_ads_list);
		arraymodel = new ArrayList<ModelSubCategryAdsDetail>();
		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typeBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
		
		GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
		
		mTracker = application.getDefaultTracker();
		
		final ImageView circlesell = (ImageView) findViewById(R.id.round_sell);
		txt_sell = (TextView) findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);
		circlesell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						SellActivity.class);
				startActivity(i);
			}
		});
		
		// Colouring the status bar needs API 21, so older devices keep the default colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
		}
		// A non-null urlFilter puts the screen in filter mode; otherwise the subcategory name
		// chooses the URL.
		urlFlter = getIntent().getStringExtra("urlFilter");
		// Inflated once and removed and re-added after each load, so the list always ends with
		// exactly one footer row.
		footerView = ((LayoutInflater) getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_footer,
				null, false);
		userSelectedLocation = getIntent().getStringExtra("selectedLocation");
		recieveSubCategory = getIntent().getStringExtra("subCategoryName");
		ricieveCatogory = getIntent().getStringExtra("CategoryName");
		// Drawable id from the caller, 0 when absent; every path below sets its own banner
		// afterwards.
		Banner = getIntent().getIntExtra("banner", 0);
		cd = new ConnectionDetector(getApplicationContext());

		bar = (ProgressBar) findViewById(R.id.progressBar);
		bar.setVisibility(View.VISIBLE);
		
		noAdRelative = (RelativeLayout) findViewById(R.id.rltv_noAds_listing);
		noadtxt1 = (TextView) findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);
		
		noAdtxt2 = (TextView) findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);

		layoutBotom = (LinearLayout) findViewById(R.id.layout_bottom_subcategory_ads_list);

		database = new Zamroodatabase(this);

		// ANDROID_ID is the key for the per-device rows in the local database: city id, location
		// text and login status.
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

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
		
		presubcategoryAddetail = (ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);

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
		 imageBanner=(ImageView)findViewById(R.id.image_bannerOn_subCategoryAdList);
		imageBanner.setImageResource(Banner);

		// Filter mode loads the given URL as is and marks detectCLick so further pages append
		// "&offset=" to it. When offline no request starts, so the progress bar stays visible and
		// the list stays empty.
		if(getIntent().getStringExtra("urlFilter") != null)
		{
			if (cd.isConnectingToInternet())
			{
			new ShowListingAd(urlFlter).execute();
			detectCLick="filter";
			}
			respectiveBannerOnFilter();

		}
		else {


		// Names are matched ignoring case; each branch sets its banner and, when online, loads the
		// first page of that subcategory for the stored city. An unknown name gets the default
		// banner and starts no load.
		if (recieveSubCategory.equalsIgnoreCase("Cars")) 
		{
			imageBanner.setImageResource(R.drawable.carbnr);
			if (cd.isConnectingToInternet())
			{
				new ShowListingAd(urlCars + "/"+ database.getuserCityId(deviceId)).execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Motorcycles")) 
		{
			imageBanner.setImageResource(R.drawable.motorcyclebanner);
			if (cd.isConnectingToInternet())
			{
				new ShowListingAd(urlMotorcycless + "/"+ database.getuserCityId(deviceId)).execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Scooters")) 
		{
			imageBanner.setImageResource(R.drawable.scooterbanner);
			if (cd.isConnectingToInternet())
			{
				new ShowListingAd(urlScooters + "/"+ database.getuserCityId(deviceId)).execute();
			}
		}  
		 else if (recieveSubCategory.equalsIgnoreCase("SUVs & Vans")) 
		{
			imageBanner.setImageResource(R.drawable.suvvbanner);
			if (cd.isConnectingToInternet())
			{
				new ShowListingAd(urlSuvvan + "/"+ database.getuserCityId(deviceId)).execute();
			}
		}  
		 else if (recieveSubCategory.equalsIgnoreCase("Bicycles")) 
		{
			imageBanner.setImageResource(R.drawable.carbanner);
			if (cd.isConnectingToInternet())
			{
				new ShowListingAd(urlBicycle + "/"+ database.getuserCityId(deviceId)).execute();
			}
		}  
		 else if (recieveSubCategory.equalsIgnoreCase("Tractors")) 
		{
			imageBanner.setImageResource(R.drawable.carbanner);
			if (cd.isConnectingToInternet())
			{
				new ShowListingAd(urlTractor + "/"+ database.getuserCityId(deviceId)).execute();
			}
		}  
		 else if (recieveSubCategory.equalsIgnoreCase("Heavy Vehicles")) 
		{
			imageBanner.setImageResource(R.drawable.carbanner);
			if (cd.isConnectingToInternet())
			{
				new ShowListingAd(urlHeavyVehicles + "/"+ database.getuserCityId(deviceId)). execute();
			}
		}  
		 else if (recieveSubCategory.equalsIgnoreCase("Commercial - Transportation")) 
		{
			imageBanner.setImageResource(R.drawable.carbanner);
			if (cd.isConnectingToInternet())
			{
				new ShowListingAd(urlCommercialVehicle + "/"+ database.getuserCityId(deviceId)).execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Spare Parts & Accessories")) 
		{
			imageBanner.setImageResource(R.drawable.carbanner);
			if (cd.isConnectingToInternet())
			{
				new ShowListingAd(urlSparepart + "/"+ database.getuserCityId(deviceId)).execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) 
		{
			imageBanner.setImageResource(R.drawable.carbanner);
			if (cd.isConnectingToInternet())
			{
				new ShowListingAd(urlViewAllCarVehicles + "/"+ database.getuserCityId(deviceId)).execute();
			}
		} 
		else
		{
			imageBanner.setImageResource(R.drawable.carbanner);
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


		textLocation = (TextView) findViewById(R.id.text_location__subcategory_ads_list);
		textLocation.setTypeface(typeface);
		// "NOT EXIST" is what the database returns when no location is stored; the layout's own
		// text is kept then.
		if (!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")) {
			textLocation.setText(database.getuserLocation(deviceId));
		}

		textSubCategory = (TextView) findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);
		// The header shows the name exactly as received from the Intent.
		textSubCategory.setText(recieveSubCategory);


		listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The header carries only an empty placeholder; the real sort bar rltvStick sits over the
		// list and follows the placeholder in onScroll. Header and footer are added before any
		// adapter is set.
		final View listHeader = inflater.inflate(R.layout.list_header, null);
		stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);
		// Add the sticky header in the listview
		listview.addHeaderView(listHeader, null, false);
		listview.addFooterView(footerView);

		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int mLastFirstVisibleItem;

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// getCount includes the header and footer rows, so with threshold 1 the next page
				// is requested once the footer row is visible and scrolling stops.
				int threshold = 1;
				int count = listview.getCount();

				if (scrollState == SCROLL_STATE_IDLE) {
					if (listview.getLastVisiblePosition() >= count - threshold
							&& !loadingMore) {
						loadingMore = true;
						new ShowListingAdMoreItem().execute();
					}
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// While the header is on screen the sort bar tracks the placeholder and pins at 0
				// when it reaches the top; the banner moves at 0.8 of the scroll for a parallax
				// effect. Example: first child top -100 and placeholder top 250 put the bar at 150
				// and the banner at -80.
				if (listview.getFirstVisiblePosition() == 0) {
					View firstChild = listview.getChildAt(0);
					int topY = 0;
					if (firstChild != null) {
						topY = firstChild.getTop();
					}

					int heroTopY = stickyViewSpacer.getTop();
					rltvStick.setY(Math.max(0, heroTopY
							+ topY));
					rltvBanner.setY(topY * 0.8f);
				} else {
					rltvStick.setY(0);
				}
				// Comparing the first visible row with the last one seen gives the scroll
				// direction; moving down slides the bottom bar and the round sell button off
				// screen by the button height plus half the bar height.
				if (mLastFirstVisibleItem < firstVisibleItem) {
					// Scrolling down
					layoutBotom.animate()
							.translationY(
									circlesell.getHeight()
											+ layoutBotom.getHeight() / 2);
					circlesell.animate().translationY(
							circlesell.getHeight() + layoutBotom.getHeight()
									/ 2);
				}
				if (mLastFirstVisibleItem > firstVisibleItem) {
					// Scrolling up
					layoutBotom.animate().translationY(0);
					circlesell.animate().translationY(0);
				}
				mLastFirstVisibleItem = firstVisibleItem;

			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent i=new Intent(SubCategoryAdsDetailCarVehicles.this,ProductDetailCarsVehicles.class);
				// Position 0 is the list header added with addHeaderView, so each row maps to
				// arraymodel at position - 1. Any extra header view would shift this offset.
				// the footer row has no ad behind it
				if (position - 1 >= arraymodel.size()) {
					return;
				}
				// isexist is sent as the text "true" or "false", taken from whether the ad's image
				// field was the string "null".
				i.putExtra("isexist", String.valueOf(arraymodel.get(position - 1).isImageExist()));
				i.putExtra("subCategory", recieveSubCategory);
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
		bar.setVisibility(View.GONE);
		finish();
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.text_location__subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), Location.class);
			i.putExtra("changeLoc", "Car");
			i.putExtra("subcat", recieveSubCategory);
			i.putExtra("CategoryName", ricieveCatogory);
			startActivity(i);
			finish();
		}

		if (v.getId() == R.id.img_pre_subCategory_ads_list) {
			finish();
		}
		// ShowListingAd makes the sorted results replace the old list instead of being appended
		// to it.
		if (v.getId() == R.id.relative_sort_subcategory_ads_list) {
			rltvSort.setTag("clicksort");

			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);
			index=0;
			detectCLick="sortprice";

			shortwithPrice();	
		}

		// Any click other than with-photo, navigation clicks included, falls to the else branch
		// and puts the with-photo button back to its unselected look.
		if (v.getId() == R.id.relative_withPhoto_subcategory_ads_list) {
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
			textWithPhoto.setTextColor(Color.WHITE);

			rltvWithphoto.setTag("clickwithphoto");

			rltvFilter.setTag(null);
			rltvSort.setTag(null);
			index=0;
			detectCLick="sortphoto";

			shortwithPhoto();
		} else {
			rltvWithphoto
					.setBackgroundResource(R.drawable.selector_delete_ads);
			textWithPhoto.setTextColor(Color.BLACK);

		}

		// Filter only opens the Filter screen; it changes neither index nor detectCLick here.
		if (v.getId() == R.id.relative_filter_subcategory_ads_list) {
			rltvFilter.setTag("clickfilter");

			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);
			sendDatatoFilter();
		}

		// opening home page
		if (v.getId() == R.id.relative_home_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);

		}
		// accessing my account
		if (v.getId() == R.id.relative_my_ac_subcategory_ads_list) {
			// The database returns the login status as text; only "loginTrue" (any case) opens the
			// account screen, anything else opens login.
			if (database.getuserLoginStatus(deviceId).equalsIgnoreCase(
					"loginTrue")) {
				Intent i = new Intent(getApplicationContext(), MyAccount.class);
				startActivity(i);

			} else {
				Intent i = new Intent(getApplicationContext(),
						NewLoginRegistration.class);
				startActivity(i);

			}

		}

		// accessing more options
		if (v.getId() == R.id.relative_more_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), More.class);
			startActivity(i);

		}

		// accessing search zamroo
		if (v.getId() == R.id.relative_search_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), SearchZamroo.class);
			startActivity(i);

		}

		// accessing sell activity

		if (v.getId() == R.id.relative_postad_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), SellActivity.class);
			startActivity(i);

		}
	}

	/**
	 * Turns a server timestamp into a relative label by comparing it with the device clock, both
	 * read with the same pattern in the default time zone. Each later check overrides the earlier
	 * ones, so the largest unit that reaches 1 wins: 90 minutes gives diffHour 1 and "1 hour ago";
	 * 45 days gives diffMonth 1 and "1 Month ago".
	 */
	public String DateConversion(String datetime) {
		SimpleDateFormat sdf;
		String currentDate;
		String timeduration = null;
		Calendar c = Calendar.getInstance();
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Formatting now and parsing it back drops the milliseconds, so both dates are at
		// whole-second precision.
		currentDate = sdf.format(c.getTime());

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
		long diff = date2.getTime() - date1.getTime();
		// Months are counted as 30 days and years as 12 such months, so 365 days is 12 months and
		// gives "1 Year ago".
		long diffMin = (diff / (1000 * 60));
		long diffHour = (diffMin / 60);
		long diffDay = (diffHour / 24);
		long diffMonth = (diffDay / 30);
		long diffYear = (diffMonth / 12);

		// A timestamp in the future gives a negative difference, which only this check accepts, so
		// it shows "just now".
		if (diffMin < 10) {
			timeduration = "just now";
		}
		if (diffMin < 60 & diffMin >= 10) {
			timeduration = diffMin + " min ago";
		}
		if (diffHour < 24 & diffHour >= 1) {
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
		return timeduration;
	}

	/**
	 * Reloads the first page sorted by ascending price for the current subcategory and city;
	 * ShowListingAd replaces the list instead of appending. Unknown names or no connection start
	 * nothing.
	 */
	public void shortwithPrice() {
		if (recieveSubCategory.equalsIgnoreCase("Cars")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlCars + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Motorcycles"))
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlMotorcycless + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("Scooters"))
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlScooters + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("SUVs & Vans")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlSuvvan + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Bicycles")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlBicycle + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Tractors")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlTractor + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Heavy Vehicles")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlHeavyVehicles + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Commercial - Transportation")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlCommercialVehicle + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Spare Parts & Accessories")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlSparepart + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlViewAllCarVehicles + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}
		
		
	}

	/**
	 * Reloads the first page with only ads that have photos, using the "?withphoto=yes" query; as
	 * with the price sort, the list is replaced and unknown names or no connection start nothing.
	 */
	public void shortwithPhoto() {
		if (recieveSubCategory.equalsIgnoreCase("Cars")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlCars + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Motorcycles"))
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlMotorcycless + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("Scooters"))
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlScooters + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("SUVs & Vans")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlSuvvan + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Bicycles")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlBicycle + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Tractors")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlTractor + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Heavy Vehicles")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlHeavyVehicles + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("Commercial - Transportation")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlCommercialVehicle + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Spare Parts & Accessories")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlSparepart + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		}
		 else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) 
		{
			if (cd.isConnectingToInternet()) 
			{
				new ShowListingAd(urlViewAllCarVehicles + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		}
		
		        
}

	/**
	 * Loads one listing page from the given URL on a background thread and puts it in arraymodel
	 * on the UI thread, in place of the old rows. The shared
	 * json and listing fields are written here, so a second task running at the same time would
	 * overwrite them.
	 */
	public class ShowListingAd extends AsyncTask<String, String, String> {
		String jsonurl;

		/**
		 * Rows are collected in a private list off the UI thread and only moved into arraymodel in
		 * onPostExecute, so the adapter's list is changed only on the UI thread.
		 */
		ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();

		public ShowListingAd(String url) {
			jsonurl = url;
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				JSONParser jParser = new JSONParser();
				// getting JSON string from URL
				json = jParser.getJSONFromUrl(jsonurl);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// If the request failed, json is null and this throws. The catch below swallows
				// it, so the screen shows an empty list and the no-ads panel.
				listing = json.getJSONArray("listing");

				// looping through all posts according to the json object
				// returned
				for (int i = 0; i < listing.length(); i++) {
					JSONObject c = listing.getJSONObject(i);

					listCatgry = c.getString("category_name");
					listSubCtgry = c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle = c.getString("product_name");
					listProduct_image = c.getString("image");
					list_product_id  = c.getString("product_id");
					listTime  = c.getString("date_modified");
					listType = c.getString("list_type");

					model = new ModelSubCategryAdsDetail();
					// Titles over 40 characters are cut to 40 and given "...": a 55-character
					// title becomes 43 characters.
					if (listtitle.length() > 40) {
						model.setHeading(listtitle.substring(0, 40).toString() + "..."
								.toString());
					} else {
						model.setHeading(listtitle.toString());
					}
					// The server sends a missing image as the text "null", which is what this
					// compares against.
					if (listProduct_image.equalsIgnoreCase("null")) {
						model.setImageExist(false);
					} else {
						model.setImageExist(true);
					}
					model.setLocation(listCity.toString());
					model.setCategory(listCatgry.toString());
					model.setProductsubcategory(listSubCtgry);
					model.setTime(DateConversion(listTime.toString()));
					// Price and image URL are built by Util helpers; the image URL also needs the
					// category and subcategory names of the row.
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setProduct_id(list_product_id);
					model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));
					loaded.add(model);
				}
 
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Clearing first makes a sort, photo or filter reload replace the old rows, not add to
			// them.
			arraymodel.clear();
			arraymodel.addAll(loaded);
			bar.setVisibility(View.GONE);
			rltvStick.setVisibility(View.VISIBLE);

			// The no-ads panel also shows after a failed request, since loaded is then empty.
			if (arraymodel.size() == 0) {
				noAdRelative.setVisibility(View.VISIBLE);
			} else {
				noAdRelative.setVisibility(View.GONE);
			}
			
			listview.removeFooterView(footerView);
			listview.addFooterView(footerView);
			// A new adapter is set on each load, which also puts the list back at its top.
			listview.setAdapter(new ViewAllAdsAdapter(
					SubCategoryAdsDetailCarVehicles.this, arraymodel,"OpenSans-Semibold.ttf"));

		}

	}

	/**
	 * Loads the next page for the current mode and adds it to the end of arraymodel. Only the
	 * request runs in the background; parsing and list updates run on the UI thread in
	 * onPostExecute.
	 */
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {

		String jsonurl;

		@Override
		protected String doInBackground(String... params) {

			// The offset grows before the URL is built, so the first scroll load asks for offset
			// 10 after an initial page starting at 0. It is not rolled back if the request fails.
			index = index + 10;
			try {
				JSONParser jParser = new JSONParser();
				// getting JSON string from URL
				json = jParser.getJSONFromUrl(getRespectiveUrlonScroll());

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				// On a failed response this throws, and loadingMore is cleared after the catch.
				listing = json.getJSONArray("listing");
				listview.removeFooterView(footerView);
				listview.addFooterView(footerView);

				// looping through all posts according to the json object
				// returned
				for (int i = 0; i < listing.length(); i++) {
					JSONObject c = listing.getJSONObject(i);

					listCatgry = c.getString("category_name");
					listSubCtgry = c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle = c.getString("product_name");
					listProduct_image = c.getString("image");
					list_product_id  = c.getString("product_id");
					listTime  = c.getString("date_modified");
					listType = c.getString("list_type");

					model = new ModelSubCategryAdsDetail();
					if (listtitle.length() > 40) {
						model.setHeading(listtitle.substring(0, 40).toString() + "..."
								.toString());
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
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));
					
					arraymodel.add(model);
				}
				ViewAllAdsAdapter adapter = new ViewAllAdsAdapter(
						SubCategoryAdsDetailCarVehicles.this
						, arraymodel,"OpenSans-Semibold.ttf");
				adapter.notifyDataSetChanged();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared even after a failed load, so the next scroll to the end can try again.
			loadingMore = false;

			// Setting a new adapter jumps to the top, so the first visible position is read before
			// and restored after, one row further on.
			int currentPosition = listview.getFirstVisiblePosition();

			listview.setAdapter(new ViewAllAdsAdapter(
					SubCategoryAdsDetailCarVehicles.this
					, arraymodel, "OpenSans-Semibold.ttf"));

			listview.setSelectionFromTop(currentPosition + 1, 0);

		}

	}

	/**
	 * Builds the next-page URL from the subcategory name, detectCLick and index. Example: Cars,
	 * "sortprice", city 7, index 20 gives urlCars + "/7?offset=20&order_by=asc&order_by1=p.price".
	 * Returns null for a name that matches no branch.
	 */
	public String getRespectiveUrlonScroll() {
		String jsonurl = null;
		if (recieveSubCategory.equalsIgnoreCase("Cars")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlCars + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlCars + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				// The filter URL is extended with "&", so it must already carry a query part.
				jsonurl = urlFlter + "&offset="
						+ index ;
			}
			else {
				jsonurl = urlCars + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index;
			}
			
		}		
		else if (recieveSubCategory.equalsIgnoreCase("Motorcycles")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlMotorcycless + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlMotorcycless + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset="
						+ index ;
			}
			else {
				jsonurl = urlMotorcycless + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index;
			}
			
		}
		else if (recieveSubCategory.equalsIgnoreCase("Scooters")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlScooters + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlScooters + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset="
						+ index ;
			}
			else {
				jsonurl = urlScooters + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index;
			}
			
		}
		else if (recieveSubCategory.equalsIgnoreCase("SUVs & Vans")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlSuvvan + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlSuvvan + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset="
						+ index ;
			}
			else {
				jsonurl = urlSuvvan + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index;
			}
			
		}
		else if (recieveSubCategory.equalsIgnoreCase("Bicycles")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlBicycle + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlBicycle + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset="
						+ index ;
			}
			else {
				jsonurl = urlBicycle + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index;
			}
			
		}
		else if (recieveSubCategory.equalsIgnoreCase("Tractors")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlTractor + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlTractor + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset="
						+ index ;
			}
			else {
				jsonurl = urlTractor + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index;
			}
			
		}
		else if (recieveSubCategory.equalsIgnoreCase("Heavy Vehicles")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlHeavyVehicles + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlHeavyVehicles + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset="
						+ index ;
			}
			else {
				jsonurl = urlHeavyVehicles + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index;
			}
			
		}
		else if (recieveSubCategory.equalsIgnoreCase("Commercial - Transportation")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlCommercialVehicle + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlCommercialVehicle + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset="
						+ index ;
			}
			else {
				jsonurl = urlCommercialVehicle + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index;
			}
			
		}
		else if (recieveSubCategory.equalsIgnoreCase("Spare Parts & Accessories")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlSparepart + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlSparepart + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset="
						+ index ;
			}
			else {
				jsonurl = urlSparepart + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index;
			}
			
		}
		else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlViewAllCarVehicles + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlViewAllCarVehicles + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset="
						+ index ;
			}
			else {
				jsonurl = urlViewAllCarVehicles + "/"
						+ database.getuserCityId(deviceId) + "?" + "offset="
						+ index;
			}	
		}
		return jsonurl;
	}
	
	/**
	 * Opens the Filter screen with the subcategory name, a fixed category name and a SubcatId that
	 * matches the number in that subcategory's listing URL; a name matching no branch gets no
	 * SubcatId extra.
	 */
	public void sendDatatoFilter () {
		Intent i = new Intent(getApplicationContext(),
				Filter.class);
		i.putExtra("subcat", recieveSubCategory);
		i.putExtra("Cat", "Cars & Other Vehicles");
		
		if (recieveSubCategory.equalsIgnoreCase("Cars")) {
			i.putExtra("SubcatId", "4");
		}
		else if (recieveSubCategory.equalsIgnoreCase("Motorcycles")) {
			i.putExtra("SubcatId", "5");
		}
		else if (recieveSubCategory.equalsIgnoreCase("Scooters")) {
			i.putExtra("SubcatId", "6");
		}
		else if (recieveSubCategory.equalsIgnoreCase("SUVs & Vans")) {
			i.putExtra("SubcatId", "11");
		}
		else if (recieveSubCategory.equalsIgnoreCase("Bicycles")) {
			i.putExtra("SubcatId", "7");
		}
		else if (recieveSubCategory.equalsIgnoreCase("Tractors")) {
			i.putExtra("SubcatId", "10");
		}
		else if (recieveSubCategory.equalsIgnoreCase("Heavy Vehicles")) {
			i.putExtra("SubcatId", "8");
		}
		else if (recieveSubCategory.equalsIgnoreCase("Commercial - Transportation")) {
			i.putExtra("SubcatId", "12");
		}
		else if (recieveSubCategory.equalsIgnoreCase("Spare Parts & Accessories")) {
			i.putExtra("SubcatId", "13");
		}
		else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			i.putExtra("SubcatId", "5");
		}
		startActivity(i);
	}
	
	/**
	 * Used in filter mode, where no subcategory branch in onCreate sets the banner; only four
	 * names have their own image and the rest share the default one.
	 */
	public void respectiveBannerOnFilter () {
		if (recieveSubCategory.equalsIgnoreCase("Cars")) 
		{
			imageBanner.setImageResource(R.drawable.carbnr);
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Motorcycles")) 
		{
			imageBanner.setImageResource(R.drawable.motorcyclebanner);
		}
		 else if (recieveSubCategory.equalsIgnoreCase("Scooters")) 
		{
			imageBanner.setImageResource(R.drawable.scooterbanner);
		}  
		 else if (recieveSubCategory.equalsIgnoreCase("SUVs & Vans")) 
		{
			imageBanner.setImageResource(R.drawable.suvvbanner);
		} 
		else
		{
			imageBanner.setImageResource(R.drawable.carbanner);
		}	
	}

	
	/**
	 * Sends a screen-view hit named "Zamroo_home" each time this screen comes to the front,
	 * including on return from screens it opened.
	 */
	@Override
		protected void onResume() {
			super.onResume();
			mTracker.setScreenName("Zamroo_home");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}

}
