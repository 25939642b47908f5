/*
 * Shows a scrolling list of ads for one subcategory of the taxi and car rental category, fetched
 * as JSON from the listing service for the user's city. The first page comes from a filter URL
 * passed in the intent, or else from a URL chosen by matching the subcategory name. The sort,
 * with-photo and filter buttons reload the list from a different URL. Scrolling to the footer
 * loads the next page by offset. The two AsyncTask classes share the json, listing, index and
 * arraymodel fields with the activity. A sticky sort bar, a parallax banner and a hiding bottom
 * bar follow the list's scroll position.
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
import com.galrivex.zamroo.productdetailpage.ProductDetailTaxiCarRental;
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

public class SubCategoryAdsDetailTaxiCarRental extends Activity  implements View.OnClickListener {

	/**
	 * Last parsed response and its "listing" array; both loader tasks write these, so each task
	 * reads them only after its own fetch.
	 */
	JSONObject json;
	JSONArray listing;
	ModelSubCategryAdsDetail model;
	ListView listview;
	/**
	 * Set when a next-page request starts and cleared in that task's onPostExecute, so scrolling
	 * starts at most one page load at a time.
	 */
	boolean loadingMore = false;
	/**
	 * Loading row kept as the list's last row; reaching it is what triggers the next page.
	 */
	View footerView;
	/**
	 * Offset of the next page request. Each page load adds 10 before fetching, and each sort or
	 * with-photo click resets it to 0.
	 */
	int index = 0;

	Typeface typeface,typeBold;
	TextView txt_home, txt_search, txt_sell, txt_my_ac, txt_more,txt_post_add;
	TextView textSort,textWithPhoto,textFilter,textLocation,textSubCategory,noAdtxt2,noadtxt1;

	RelativeLayout rltvHome,rltvSearch,rltvMore,rltvPostAd,rltvMyAccount,rltvFilter,rltvSort,rltvWithphoto,noAdRelative,relative,relative1,rltvSort1,rltvFilter1,rltvWithphoto1;

	ImageView presubcategoryAddetail,imageBanner;

	/**
	 * Drawable resource id taken from the "banner" extra; 0 when the extra is absent.
	 */
	int Banner;

	String recieveSubCategory,ricieveCatogory;

	Zamroodatabase database;
	String deviceId;

	ConnectionDetector cd = null;
	boolean isconnection = false;

	ProgressBar bar;

	/**
	 * Scratch fields that hold one row's values while a task parses it; they are overwritten for
	 * every row.
	 */
	String listCatgry,listSubCtgry,listprice,listCity,listtitle,listProduct_image,list_product_id,imageStr,listTime;

	/**
	 * Base listing URLs for the five subcategories; the user's city id is appended as another path
	 * segment before each request.
	 */
	String urlTaxi = AppConstant.url+AppConstant.get_listing_url+"/"+"70";
	String urlCarRental = AppConstant.url+AppConstant.get_listing_url+"/"+"71";
	String urlCarPooling = AppConstant.url+AppConstant.get_listing_url+"/"+"72";
	String urlCarDriver = AppConstant.url+AppConstant.get_listing_url+"/"+"73";
	String urlDrivingSchool = AppConstant.url+AppConstant.get_listing_url+"/"+"74";

	/**
	 * Listing URL for the whole category, used when the subcategory is "View All Ads".
	 */
	String urlViewAllTaxiCarRentals = AppConstant.url+AppConstant.get_cat_listing_url+"/"+"16";

	/**
	 * Filter URL handed over in the intent; when it is set, the first page and all later pages
	 * come from it.
	 */
	String urlFlter;
	String userSelectedLocation;
	/**
	 * Current list mode, one of the literals "filter", "sortprice" or "sortphoto", or null for the
	 * plain listing; getRespectiveUrlonScroll compares it with == and so only matches while every
	 * assignment uses these same literals.
	 */
	String detectCLick;

	Tracker mTracker;

	LinearLayout layoutBotom;

	RelativeLayout rltvBanner,rltvStick;
	/**
	 * Placeholder view inside the list header; its top is the resting place of the sticky sort
	 * bar.
	 */
	private View stickyViewSpacer;

	String listType = "";

	int lastVisibleItem = 0;


	/**
	 * Rows shown by the adapter. List position p maps to arraymodel index p - 1 because the header
	 * takes position 0.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();



	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sub_category_ads_list);

		typeface = Typeface.createFromAsset(getAssets(),
				"OpenSans-Regular.ttf");
		typeBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

		final ImageView circlesell=(ImageView) findViewById(R.id.round_sell);
		txt_sell = (TextView) findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);

		// The round sell button opens SellActivity, as does the post-ad tab in onClick.
		circlesell.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {



				Intent i = new Intent(
						getApplicationContext(),
						SellActivity.class);
				startActivity(i);




			}
		});

		// Get tracker.
		GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
		mTracker = application.getDefaultTracker();

		// Colouring the status bar needs API 21, so older devices keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#cc003d"));
		}



		urlFlter = getIntent().getStringExtra("urlFilter");

		LayoutInflater inflater = (LayoutInflater) this.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated once and reused; each loader removes and re-adds it so the list never holds it
		// twice.
		footerView = inflater.inflate(R.layout.list_footer, null, false);


		userSelectedLocation = getIntent().getStringExtra("selectedLocation");


		recieveSubCategory = getIntent().getStringExtra("subCategoryName");
		ricieveCatogory = getIntent().getStringExtra("CategoryName");
		Banner = getIntent().getIntExtra("banner", 0);


		cd = new ConnectionDetector(getApplicationContext());
		bar = (ProgressBar) findViewById(R.id.progressBar);
		// Stays visible until ShowListingAd finishes. If no request starts, because there is no
		// connection or the subcategory is not matched, it is never hidden.
		bar.setVisibility(ProgressBar.VISIBLE);

		noAdRelative=(RelativeLayout)this.findViewById(R.id.rltv_noAds_listing);

		noadtxt1 = (TextView) this.findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);

		noAdtxt2 = (TextView) this.findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);

		layoutBotom = (LinearLayout)this.findViewById(R.id.layout_bottom_subcategory_ads_list);


		database = new Zamroodatabase(
				SubCategoryAdsDetailTaxiCarRental.this);
		// The Android ID is the key for every city, location and login lookup in Zamroodatabase
		// below.
		deviceId = Settings.Secure.getString(
				getContentResolver(),
				Settings.Secure.ANDROID_ID);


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

		txt_post_add=(TextView) findViewById(R.id.txt_sell);
		txt_post_add.setTypeface(typeface);

		txt_my_ac = (TextView) findViewById(R.id.txt_my_ac_subcategory_ads_list);
		txt_my_ac.setTypeface(typeface);

		txt_more = (TextView) findViewById(R.id.txt_more_subcategory_ads_list);
		txt_more.setTypeface(typeface);



		rltvBanner=(RelativeLayout)findViewById(R.id.banner_subcategory_ads_list);
		rltvStick=(RelativeLayout)findViewById(R.id.relativeSort_subcategory_ads_list);


		presubcategoryAddetail=(ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);


		imageBanner=(ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);
		imageBanner.setImageResource(Banner);


		// With a filter URL the list opens in filter mode. Without a connection nothing is fetched
		// and detectCLick stays null.
		if(getIntent().getStringExtra("urlFilter")!=null){

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFlter).execute();

				// Filter mode makes getRespectiveUrlonScroll page through the filter URL instead
				// of the subcategory URL.
				detectCLick = "filter";
			}

			imageBanner.setImageResource(R.drawable.taxibanner);


		}


		else{

			imageBanner.setImageResource(R.drawable.taxibanner);




			// Picks the base URL by subcategory name, ignoring case. A name that matches none of
			// the six branches starts no request.
			if (recieveSubCategory.equalsIgnoreCase("Taxi")) {

				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlTaxi+"/"+database.getuserCityId(deviceId)).execute();

				}
			}

			else if (recieveSubCategory.equalsIgnoreCase("Car Rental"))
			{
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlCarRental+"/"+database.getuserCityId(deviceId)).execute();

				}
			}

			else if (recieveSubCategory.equalsIgnoreCase("Car Pooling"))
			{
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlCarPooling+"/"+database.getuserCityId(deviceId)).execute();

				}
			}
			else if (recieveSubCategory.equalsIgnoreCase("Car Drivers"))
			{
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlCarDriver+"/"+database.getuserCityId(deviceId)).execute();

				}
			}
			else if (recieveSubCategory.equalsIgnoreCase("Driving Schools"))
			{
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlDrivingSchool+"/"+database.getuserCityId(deviceId)).execute();

				}
			}
			else if (recieveSubCategory.equalsIgnoreCase("View All Ads"))
			{
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlViewAllTaxiCarRentals+"/"+database.getuserCityId(deviceId)).execute();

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

		textLocation = (TextView) findViewById(R.id.text_location__subcategory_ads_list);
		textLocation.setTypeface(typeface);

		// The database returns "NOT EXIST" when no location is stored; the label then keeps its
		// layout text.
		if(!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")) {
			textLocation.setText(database.getuserLocation(deviceId));
		}

		textSubCategory = (TextView) findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);
		textSubCategory.setText(recieveSubCategory);




		listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);
		LayoutInflater inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View listHeader = inflater2.inflate(R.layout.list_header, null);
		stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);
		// The header is not selectable and shifts every ad row down by one position.
		listview.addHeaderView(listHeader, null, false);


		listview.addFooterView(footerView);

		listview.setOnScrollListener(new ListView.OnScrollListener() {
			private int mLastFirstVisibleItem;



			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {


				// With threshold 1 the trigger fires only when the last row, which is the footer,
				// is visible.
				int threshold = 1;
				// The count includes the header and footer rows as well as the ads.
				int count = listview.getCount();


				if (scrollState == SCROLL_STATE_IDLE) {
					// Only checked once scrolling stops (SCROLL_STATE_IDLE), so a fling past the
					// end starts just one load.
					if (listview.getLastVisiblePosition() >= count - threshold) {
						if (!loadingMore) {
							loadingMore = true;
							// Load the next page of ads
							new ShowListingAdMoreItem().execute();
						}

					}

					// The flag is cleared when the page request finishes, so only one page
					// request runs at a time.
				}



			}

			@Override
			public void onScroll(final AbsListView view,
					final int firstVisibleItem, final int visibleItemCount,
					final int totalItemCount) {


				// While the header is still the first visible row, its scroll offset drives both
				// the sticky bar and the banner; after it scrolls off, the bar is pinned to the
				// top.
				if (listview.getFirstVisiblePosition() == 0) {
					View firstChild = listview.getChildAt(0);
					int topY = 0;
					if (firstChild != null) {
						topY = firstChild.getTop();
					}

					int heroTopY = stickyViewSpacer.getTop();
					// topY turns negative as the list scrolls up. For example, a spacer top of 300
					// and a scroll of 120 put the bar at 180; once the scroll passes 300 the bar
					// stays at 0.
					rltvStick.setY(Math.max(0, heroTopY + topY));
					// With the same 120 pixels of scroll the banner moves only 96 up.
					rltvBanner.setY(topY * 0.8f); //parallax banner at 80% scroll speed
				} else {
					rltvStick.setY(0);
				}

				// The first visible row grew, so the user scrolled down: the bottom bar and the
				// sell button slide down by the button's height plus half the bar's height, out of
				// view.
				if (mLastFirstVisibleItem < firstVisibleItem) {
					layoutBotom.animate()
					.translationY(circlesell.getHeight() + (layoutBotom.getHeight() / 2));

					circlesell.animate()
					.translationY(circlesell.getHeight() + (layoutBotom.getHeight() / 2));
				}

				// Scrolling back up slides both back to their resting place.
				if (mLastFirstVisibleItem > firstVisibleItem) {
					layoutBotom.animate().translationY(0);
					circlesell.animate()
					.translationY(0);
				}
				// Saved so the next callback can tell the direction of scroll.
				mLastFirstVisibleItem = firstVisibleItem;

			}


		});



		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// the footer row has no ad behind it
				if (position - 1 >= arraymodel.size()) {
					return;
				}




				Intent i = new Intent(SubCategoryAdsDetailTaxiCarRental.this,
						ProductDetailTaxiCarRental.class);

				// position - 1 skips the header row; the check above has already excluded the
				// footer.
				i.putExtra("isexist",String.valueOf(arraymodel.get(position-1).isImageExist()));
				i.putExtra("productsubcat",
						arraymodel.get(position-1).getProductsubcategory());
				i.putExtra("subCategory",
						recieveSubCategory);

				i.putExtra("productcat", arraymodel.get(position-1).getCategory());

				i.putExtra("product_id", arraymodel.get(position-1).getProduct_id());
				startActivity(i);

			}
		});




	}




	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Hides the loading indicator in case a request is still running when the screen closes.
		bar.setVisibility(ProgressBar.GONE);
		finish();
	}

	@Override
	public void onClick(View v) {

		// The branches are separate if statements, not an else-if chain; each compares the clicked
		// view's id, so only the matching branch acts, except the with-photo else branch below.
		if (v.getId() == R.id.text_location__subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), Location.class);
			i.putExtra("changeLoc", "Taxi");
			i.putExtra("subcat", recieveSubCategory);
			i.putExtra("CategoryName", ricieveCatogory);
			startActivity(i);

			finish();
		}

		if (v.getId() == R.id.img_pre_subCategory_ads_list) {
			finish();

		}

		if(v.getId() == R.id.relative_sort_subcategory_ads_list)
		{

			// The offset is reset before re-querying; ShowListingAd replaces the rows in
			// arraymodel.

			rltvSort.setTag("clicksort");
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);


			// A new sort starts paging again from the first page.
			index = 0;

			// Later page loads then keep the price order.
			detectCLick = "sortprice";


			shortwithPrice();




		}

		if(v.getId() == R.id.relative_withPhoto_subcategory_ads_list)
		{


			// Highlights the with-photo button while that mode is active.
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
			textWithPhoto.setTextColor(Color.WHITE);


			rltvWithphoto.setTag("clickwithphoto");
			rltvFilter.setTag(null);
			rltvSort.setTag(null);


			index = 0;

			detectCLick = "sortphoto";


			shortwithPhoto();



		}

		else
		{
			// Runs for every click that is not the with-photo button, so any other button or tab
			// turns the highlight off.
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
			textWithPhoto.setTextColor(Color.BLACK);
		}

		if(v.getId() == R.id.relative_filter_subcategory_ads_list)
		{
			rltvFilter.setTag("clickfilter");
			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);
			// Filter does not reload here; the Filter screen it opens is given the subcategory and
			// its id.
			sendDatatoFilter();

		}

		if(v.getId() == R.id.relative_home_subcategory_ads_list)
		{
			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);
		}

		if(v.getId() == R.id.relative_my_ac_subcategory_ads_list)
		{
			// The login state is kept per device as the string "loginTrue".
			if (database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue")) {
				Intent i = new Intent(getApplicationContext(), MyAccount.class);
				startActivity(i);
			} else {
				Intent i = new Intent(getApplicationContext(),
						NewLoginRegistration.class);
				startActivity(i);
			}

		}

		if(v.getId() == R.id.relative_more_subcategory_ads_list)
		{
			Intent i = new Intent(getApplicationContext(), More.class);
			startActivity(i);
		}

		if(v.getId() == R.id.relative_search_subcategory_ads_list)
		{

			Intent i = new Intent(getApplicationContext(), SearchZamroo.class);
			startActivity(i);
		}

		if(v.getId() == R.id.relative_postad_subcategory_ads_list)
		{
			Intent i = new Intent(getApplicationContext(), SellActivity.class);
			startActivity(i);
		}

	}



	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative age such as "3 day ago". Months
	 * count as 30 days and years as 12 such months.
	 */
	public String DateConversion(String datetime) {
		String timeduration = null;
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The current time is formatted and parsed again with the same pattern, so both dates drop
		// milliseconds before they are subtracted.
		String presentDate = df.format(c.getTime());// users current date &
		// time

		// Custom date format
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d1 = null;
		try {
			d1 = sdf.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date d2 = null;
		try {
			d2 = sdf.parse(presentDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Calucalates time difference in milliseconds
		long diff = d2.getTime() - d1.getTime();

		// Time difference in minutes
		long diffMinutes = diff / (60 * 1000);
		// Time difference in hours
		long diffHours = diffMinutes / 60;
		// Time difference in days
		long diffDays = diffHours / 24;
		// Time difference in month
		long diffMons = diffDays / 30;
		// Time difference in Year
		long diffYears = diffMons / 12;

		// The checks run from the smallest unit to the largest, so the last one that matches wins.
		// For 90 minutes: diffHours is 1, which gives "1 hour ago". For 45 days: diffMons is 1,
		// which gives "1 Month ago". A timestamp in the future gives a negative diff and so "just
		// now".
		if (diffMinutes < 10)
			timeduration = "just now";
		if (diffMinutes < 60 & diffMinutes >= 10)
			timeduration = diffMinutes + " min ago";
		if (diffHours < 24 & diffHours >= 1)
			timeduration = diffHours + " hour ago";
		if (diffDays < 30 & diffDays >= 1)
			timeduration = diffDays + " day ago";
		if (diffMons < 12 & diffMons >= 1)
			timeduration = diffMons + " Month ago";
		if (diffYears >= 1)
			timeduration = diffYears + " Year ago";

		return timeduration;
	}

	/**
	 * Reloads the first page sorted by price, ascending, for the current subcategory. The list is
	 * replaced, not appended to.
	 */
	public void shortwithPrice(){
		if (recieveSubCategory.equalsIgnoreCase("Taxi")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlTaxi+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();

			}
		}

		else if (recieveSubCategory.equalsIgnoreCase("Car Rental"))
		{
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCarRental+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();

			}
		}

		else if (recieveSubCategory.equalsIgnoreCase("Car Pooling"))
		{
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCarPooling+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();

			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("Car Drivers"))
		{
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCarDriver+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();

			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("Driving Schools"))
		{
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlDrivingSchool+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();

			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("View All Ads"))
		{
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllTaxiCarRentals+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();

			}
		}	
	}

	/**
	 * Reloads the first page with only ads that have photos, using withphoto=yes in the query.
	 */
	public void shortwithPhoto(){
		if (recieveSubCategory.equalsIgnoreCase("Taxi")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlTaxi+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();

			}
		}

		else if (recieveSubCategory.equalsIgnoreCase("Car Rental"))
		{
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCarRental+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();

			}
		}

		else if (recieveSubCategory.equalsIgnoreCase("Car Pooling"))
		{
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCarPooling+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();

			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("Car Drivers"))
		{
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCarDriver+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();

			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("Driving Schools"))
		{
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlDrivingSchool+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();

			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("View All Ads"))
		{
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllTaxiCarRentals+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();

			}
		}	
	} 

	/**
	 * Fetches the next page for the current mode and appends its rows to arraymodel. It is started
	 * only by the scroll listener.
	 */
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {
		String jsonurl;



		@Override
		protected String doInBackground(String... params) {
			// The offset advances before the fetch. It stays advanced even if the request fails,
			// so the next scroll asks for the page after it; for example, the first two loads use
			// offset 10 and 20.
			index = index + 10;


			try {

				JSONParser jParser = new JSONParser();
				// Builds the URL from index, the subcategory and detectCLick at the moment the
				// task runs.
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


				// Unlike ShowListingAd, parsing happens here on the UI thread. A missing or
				// malformed response throws, and the catch below then leaves arraymodel as it was.
				listing = json.getJSONArray("listing");

				listview.removeFooterView(footerView);
				// Re-adds the footer so it stays last and the next scroll to the end can trigger
				// again.
				listview.addFooterView(footerView);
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
					// Titles over 40 characters are cut and marked; a 55-character title becomes
					// its first 40 characters plus "...", 43 in total.
					if (listtitle.length() > 40) {
						model.setHeading(listtitle
								.substring(0, 40).toString() + "...");
					} else {
						model.setHeading(listtitle.toString());
					}

					// The service returns the text "null" for an ad without an image; that marks
					// the row as having no image.
					if (listProduct_image
							.equalsIgnoreCase("null")) {// image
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
					model.setImage(Util.imageUrl(listCatgry,listSubCtgry,listProduct_image));
					// Rows are appended in response order; rows parsed before any failure stay in
					// the list.
					arraymodel.add(model);
					
				}
				ViewAllAdsAdapter adapter1 = new ViewAllAdsAdapter(SubCategoryAdsDetailTaxiCarRental.this,
						arraymodel,"OpenSans-Semibold.ttf");
				adapter1.notifyDataSetChanged();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared even when parsing failed, so a later scroll can request again.
			loadingMore = false;


			// The adapter is replaced below, which resets the scroll. The old first visible
			// position is saved first and restored afterwards.
			int currentPosition = listview
					.getFirstVisiblePosition();


			listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailTaxiCarRental.this,
					arraymodel,"OpenSans-Semibold.ttf"));
			// Puts the row one past the old first visible position at the top, so the list does
			// not jump back to the start.
			listview.setSelectionFromTop(currentPosition + 1, 0);
		}

	}



	/**
	 * Fetches one page from the given URL and replaces the whole list with it. It is used for the
	 * first load and for the sort and with-photo reloads.
	 */
	public class ShowListingAd extends AsyncTask<String, String, String> {
		String jsonurl;
		/**
		 * Rows collect here on the background thread, so the adapter's list is touched only on the
		 * UI thread.
		 */
		ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();

		public ShowListingAd(String url) {
			jsonurl = url;
		}

		@Override
		protected String doInBackground(String... params) {

			try {

				JSONParser jParser = new JSONParser();
				// Fetching and parsing both happen off the UI thread here. The results replace the
				// shared list in onPostExecute.
				json = jParser.getJSONFromUrl(jsonurl);




			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {


				// Parsing also runs in the background. If the fetch or parse fails, loaded stays
				// empty or partly filled, and that is what gets shown.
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
					listType = c.getString("list_type");



					model = new ModelSubCategryAdsDetail();
					if (listtitle.length() > 40) {
						model.setHeading(listtitle
								.substring(0, 40).toString() + "...");
					} else {
						model.setHeading(listtitle.toString());
					}

					if (listProduct_image
							.equalsIgnoreCase("null")) {// image
						model.setImageExist(false);
					} else {
						model.setImageExist(true);
					}
					model.setLocation(listCity.toString());
					model.setProduct_id(list_product_id);
					model.setProductsubcategory(listSubCtgry);
					model.setCategory(listCatgry.toString());
					model.setTime(DateConversion(listTime.toString()));
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry,listSubCtgry,listProduct_image));
					// Each row is built the same way as in ShowListingAdMoreItem, including the
					// 40-character title cut and the "null" image check.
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
			// Clearing first means a reload never keeps rows from the previous mode.
			arraymodel.clear();
			arraymodel.addAll(loaded);
			bar.setVisibility(ProgressBar.GONE);
			// The sort bar is shown only once the first response arrives.
			rltvStick.setVisibility(View.VISIBLE);
			// An empty or failed response shows the no-ads message in place of the list.
			if(arraymodel.size() ==  0){
				noAdRelative.setVisibility(View.VISIBLE);
			} else {
				noAdRelative.setVisibility(View.GONE);
			}

			// Removing before adding keeps exactly one footer, however many times the list is
			// reloaded.
			listview.removeFooterView(footerView);
			listview.addFooterView(footerView);


			listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailTaxiCarRental.this,
					arraymodel,"OpenSans-Semibold.ttf"));


		}

	}

	/**
	 * Opens the Filter screen for this subcategory. The SubcatId it sends is the same number as
	 * the last path segment of the matching base URL above.
	 */
	public void sendDatatoFilter() {
		Intent i = new Intent(getApplicationContext(), Filter.class);
		i.putExtra("subcat", recieveSubCategory);
		i.putExtra("Cat", "Taxi & Car Rentals");



		// For a subcategory name outside these six, no SubcatId extra is sent.
		if (recieveSubCategory.equalsIgnoreCase("Taxi")) {
			i.putExtra("SubcatId", "70");
		}
		else if(recieveSubCategory.equalsIgnoreCase("Car Rental")){
			i.putExtra("SubcatId", "71");
		}
		else if(recieveSubCategory.equalsIgnoreCase("Car Pooling")){
			i.putExtra("SubcatId", "72");
		}
		else if(recieveSubCategory.equalsIgnoreCase("Car Drivers")){
			i.putExtra("SubcatId", "73");
		}
		else if(recieveSubCategory.equalsIgnoreCase("Driving Schools")){
			i.putExtra("SubcatId", "74");
		}
		else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			i.putExtra("SubcatId", "16");
		}

		startActivity(i);
	}

	/**
	 * Builds the next-page URL from the subcategory, the mode in detectCLick and the offset in
	 * index. Returns null when the subcategory matches none of the six names.
	 */
	public String getRespectiveUrlonScroll(){
		String jsonurl = null;
		if (recieveSubCategory.equalsIgnoreCase("Taxi")) {

			// For example, Taxi with "sortprice" and index 20 gives the Taxi URL, then "/", the
			// city id and "?offset=20&order_by=asc&order_by1=p.price".
			if(detectCLick == "sortprice")
			{
				jsonurl = urlTaxi+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
			}else if (detectCLick == "sortphoto") {
				jsonurl = urlTaxi+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick == "filter"){
				// The offset is joined with "&", so it is added as one more parameter to the
				// filter URL as it was given.
				jsonurl = urlFlter+"&offset="+index;
			}else{
				jsonurl = urlTaxi+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}

		}

		else if (recieveSubCategory.equalsIgnoreCase("Car Rental"))
		{
			if(detectCLick == "sortprice")
			{
				jsonurl = urlCarRental+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
			}else if (detectCLick == "sortphoto") {
				jsonurl = urlCarRental+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick == "filter"){
				jsonurl = urlFlter+"&offset="+index;
			}else{
				jsonurl = urlCarRental+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}

		else if (recieveSubCategory.equalsIgnoreCase("Car Pooling"))
		{
			if(detectCLick == "sortprice")
			{
				jsonurl = urlCarPooling+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
			}else if (detectCLick == "sortphoto") {
				jsonurl = urlCarPooling+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick == "filter"){
				jsonurl = urlFlter+"&offset="+index;
			}else{
				jsonurl = urlCarPooling+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("Car Drivers"))
		{
			if(detectCLick == "sortprice")
			{
				jsonurl = urlCarDriver+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
			}else if (detectCLick == "sortphoto") {
				jsonurl = urlCarDriver+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick == "filter"){
				jsonurl = urlFlter+"&offset="+index;
			}else{
				jsonurl = urlCarDriver+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("Driving Schools"))
		{
			if(detectCLick == "sortprice")
			{
				jsonurl = urlDrivingSchool+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
			}else if (detectCLick == "sortphoto") {
				jsonurl = urlDrivingSchool+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick == "filter"){
				jsonurl = urlFlter+"&offset="+index;
			}else{
				jsonurl = urlDrivingSchool+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("View All Ads"))
		{
			if(detectCLick == "sortprice")
			{
				jsonurl = urlViewAllTaxiCarRentals+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
			}else if (detectCLick == "sortphoto") {
				jsonurl = urlViewAllTaxiCarRentals+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick == "filter"){
				jsonurl = urlFlter+"&offset="+index;
			}else{
				jsonurl = urlViewAllTaxiCarRentals+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}
		return jsonurl;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Sends a screen-view hit under this name each time the activity comes back to the
		// foreground.
		mTracker.setScreenName("Zamroo_home");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}





}
