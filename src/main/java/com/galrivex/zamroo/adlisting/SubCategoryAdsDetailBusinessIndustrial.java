/*
 * Shows a paged list of ads for one subcategory of the business and industrial area, chosen by the
 * subcategory name passed in the intent, with a sticky sort bar, a with-photo toggle, a filter
 * screen and a bottom navigation bar. onCreate builds a request URL from the matching url field
 * plus the user's city id from the local database, then starts ShowListingAd. That task fetches
 * and parses in the background, then replaces the rows in arraymodel and sets a fresh adapter.
 * When the list is scrolled to its footer, ShowListingAdMoreItem raises index by 10, asks
 * getRespectiveUrlonScroll for the URL that matches detectCLick, and appends the parsed rows. The
 * sort and with-photo buttons reset index, set detectCLick and reload, and tapping a row opens the
 * product detail screen for that ad.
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
import com.galrivex.zamroo.productdetailpage.ProductDetailBusinessIndustrial;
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
 * Acts as the click listener for the bottom navigation tabs, the back arrow and the sort,
 * with-photo and filter buttons, so all of those clicks arrive in onClick.
 */
public class SubCategoryAdsDetailBusinessIndustrial extends Activity implements View.OnClickListener{

	/**
	 * Loaded from assets in onCreate; typeface goes on the labels, and typeBold is applied only to
	 * the subcategory title.
	 */
	Typeface typeface,typeBold;
	RelativeLayout rltvHome,rltvSearch,rltvPostAd,rltvMyAccount,rltvMore,rltvStick,rltvWithphoto,rltvWithphoto1,rltvFilter1,relative1;
	RelativeLayout rltvSort,rltvSort1,rltvFilter,relative,rltvBanner,noAdRelative;
	TextView txt_my_ac,txt_more,txt_search,txt_home,textSubCategory,noAdtxt2,noadtxt1;
	TextView textSort,textSort1,textWithPhoto,textFilter,textLocation,textWithPhoto1,textFilter1;
	ImageView presubcategoryAddetail,imageBanner;
	ListView listview;
	/**
	 * Last parsed listing array; both load tasks write it, so it holds whichever response was
	 * parsed most recently.
	 */
	JSONArray listing;
	/**
	 * Scratch values for the JSON object being parsed; both tasks overwrite them for every row,
	 * and only the model built from them is kept.
	 */
	String listCatgry,listSubCtgry,listprice,listCity,listProduct_image,listtitle,listTime,
	userSelectedLocation,recieveSubCategory,ricieveCatogory,list_product_id;
	View footerView;
	Tracker mTracker;
	/**
	 * Set true by the scroll listener before it starts ShowListingAdMoreItem and set false at the
	 * end of that task's onPostExecute, so the listener starts no second page load while one is
	 * running.
	 */
	boolean loadingMore = false;
	/**
	 * Response of the latest request, written in doInBackground and then read by the parsing step.
	 */
	JSONObject json;
	/**
	 * Drawable id taken from the "banner" extra, 0 when the extra is absent.
	 */
	int Banner;
	ProgressBar bar;
	Zamroodatabase database;
	String deviceId;
    /**
     * Row under construction; a new instance is created for each JSON object before it is added to
     * a list.
     */
    ModelSubCategryAdsDetail model;
    /**
     * Paging offset sent to the server. Sort and photo clicks set it to 0, and
     * ShowListingAdMoreItem adds 10 before each next-page request, so the first scroll load asks
     * for offset 10 and the next for 20.
     */
    int index = 0;
    TextView txt_sell;
	LinearLayout layoutBotom;
	/**
	 * detectCLick tells paging which mode to continue: "filter", "sortprice", "sortphoto", or null
	 * for the plain listing. urlFlter is the ready-made filter URL from the intent.
	 */
	String imageStr,detectCLick,urlFlter;
	/**
	 * Placeholder inside the list header; its top offset tells the scroll listener where the sort
	 * bar belongs while the header is on screen.
	 */
	private View stickyViewSpacer;
	/**
	 * Checked before every request; when it reports no connection, no task is started.
	 */
	ConnectionDetector cd =null;
	boolean isconnection=false;
	/**
	 * Per-subcategory listing endpoints, each made of the base URL, the listing path and a number.
	 * Callers append "/" plus the city id and an optional query. sendDatatoFilter sends the same
	 * numbers as SubcatId.
	 */
	String urlBusinessforSellorLease= AppConstant.url+AppConstant.get_listing_url+"/108";
	String urlHealthCareLifeScience=AppConstant.url+AppConstant.get_listing_url+"/146";
	String urlManufacturingAndMetalWorking=AppConstant.url+AppConstant.get_listing_url+"/147";
	String urlMroIndustrialSupply=AppConstant.url+AppConstant.get_listing_url+"/148";
	String urlElectricalTestEquipment=AppConstant.url+AppConstant.get_listing_url+"/149";
	String urlFuelandEnergy=AppConstant.url+AppConstant.get_listing_url+"/173";
	String urlConstruction=AppConstant.url+AppConstant.get_listing_url+"/174";
	String urlAutomotive=AppConstant.url+AppConstant.get_listing_url+"/175";
	String urlHeavyEquipment=AppConstant.url+AppConstant.get_listing_url+"/176";
	String urlRestaurantCatering=AppConstant.url+AppConstant.get_listing_url+"/177";
	String urlAgricultural=AppConstant.url+AppConstant.get_listing_url+"/178";
	String urlEverythingElse=AppConstant.url+AppConstant.get_listing_url+"/179";
	/**
	 * The View All Ads case uses the category listing path rather than the per-subcategory listing
	 * path.
	 */
	String urlViewAllBusinessIndustrial=AppConstant.url+AppConstant.get_cat_listing_url+"/20";
	String listType="";
	int lastVisibleItem =0;
	
	/**
	 * Rows behind the list adapter. ShowListingAd replaces them and ShowListingAdMoreItem appends
	 * to them, both from onPostExecute on the main thread.
	 */
	ArrayList<ModelSubCategryAdsDetail>arraymodel = new ArrayList<ModelSubCategryAdsDetail>();
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category_ads_list);
		ImageView circlesell = (ImageView) findViewById(R.id.round_sell);
		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typeBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");



		GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
		mTracker = application.getDefaultTracker();

		txt_sell=(TextView)findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);
		// The floating sell circle opens SellActivity, the same screen as the post-ad tab.
		circlesell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), SellActivity.class);
				startActivity(i);
			}
		});

		// setStatusBarColor needs API 21. The added flag lets the window draw the system bar
		// background, so the colour takes effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#cc003d"));
		}

		// A non-null urlFilter extra means this screen was opened with a ready-made filter URL,
		// and that URL replaces the subcategory lookup below.
		urlFlter=getIntent().getStringExtra("urlFilter");
		// Inflated without a parent; it is added to the list below and removed and re-added after
		// each load.
		footerView = ((LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_footer, null, false);
		userSelectedLocation=getIntent().getStringExtra("selectedLocation");
		recieveSubCategory = getIntent().getStringExtra("subCategoryName");
		ricieveCatogory = getIntent().getStringExtra("CategoryName");
		// Both branches below overwrite this banner with the industrial banner, so the extra only
		// shows until then.
		Banner = getIntent().getIntExtra("banner", 0);

		cd=new ConnectionDetector(getApplicationContext());

		bar = (ProgressBar) findViewById(R.id.progressBar);
		// Hidden by ShowListingAd.onPostExecute or by back press; if no request starts (offline or
		// no matching name), it stays visible.
		bar.setVisibility(View.VISIBLE);
		noAdRelative=(RelativeLayout)findViewById(R.id.rltv_noAds_listing);
		noadtxt1=(TextView)findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);
		noAdtxt2=(TextView)findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);
		layoutBotom=(LinearLayout)findViewById(R.id.layout_bottom_subcategory_ads_list);
		database = new Zamroodatabase(SubCategoryAdsDetailBusinessIndustrial.this);
		// Key for every database lookup on this screen: city id, saved location and login status.
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		rltvHome = (RelativeLayout) findViewById(R.id.relative_home_subcategory_ads_list);
		rltvHome.setOnClickListener(this);
		rltvSearch = (RelativeLayout)findViewById(R.id.relative_search_subcategory_ads_list);
		rltvSearch.setOnClickListener(this);
		rltvPostAd = (RelativeLayout)findViewById(R.id.relative_postad_subcategory_ads_list);
		rltvPostAd.setOnClickListener(this);
		rltvMyAccount = (RelativeLayout)findViewById(R.id.relative_my_ac_subcategory_ads_list);
		rltvMyAccount.setOnClickListener(this);
		rltvMore = (RelativeLayout) findViewById(R.id.relative_more_subcategory_ads_list);
		rltvMore.setOnClickListener(this);
		txt_home=(TextView)findViewById(R.id.txt_home_subcategory_ads_list);
		txt_home.setTypeface(typeface);
		txt_search=(TextView)findViewById(R.id.txt_search_subcategory_ads_list);
		txt_search.setTypeface(typeface);
		txt_my_ac=(TextView)findViewById(R.id.txt_my_ac_subcategory_ads_list);
		txt_my_ac.setTypeface(typeface);
		txt_more=(TextView)findViewById(R.id.txt_more_subcategory_ads_list);
		txt_more.setTypeface(typeface);

		rltvBanner = (RelativeLayout)findViewById(R.id.banner_subcategory_ads_list);
		rltvStick= (RelativeLayout)findViewById(R.id.relativeSort_subcategory_ads_list);

		presubcategoryAddetail= (ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);

		imageBanner=(ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);
		imageBanner.setImageResource(Banner);
		// Filter path: loads the given URL and puts paging in filter mode. When offline, nothing
		// loads and detectCLick stays null.
		if(getIntent().getStringExtra("urlFilter")!= null){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlFlter).execute();
				detectCLick="filter";
			}
			imageBanner.setImageResource(R.drawable.industrialbanner);
		}else
		{

			imageBanner.setImageResource(R.drawable.industrialbanner);
			// Matches the subcategory name case-insensitively against one url field and appends
			// the user's city id; for example "construction" loads urlConstruction + "/" + city
			// id. A name that matches no branch starts no request.
			if(recieveSubCategory.equalsIgnoreCase("Healthcare & Life Sciences")){
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlHealthCareLifeScience+"/"+database.getuserCityId(deviceId)).execute();
				}
			}else
				if(recieveSubCategory.equalsIgnoreCase("Manufacturing & Metalworking")){
					if(cd.isConnectingToInternet()){
						new ShowListingAd(urlManufacturingAndMetalWorking+"/"+database.getuserCityId(deviceId)).execute();
					}
				}else
					if(recieveSubCategory.equalsIgnoreCase("MRO & Industrial Supply")){
						if(cd.isConnectingToInternet()){
							new ShowListingAd(urlMroIndustrialSupply+"/"+database.getuserCityId(deviceId)).execute();
						}
					}else
						if(recieveSubCategory.equalsIgnoreCase("Heavy Equipments")){
							if(cd.isConnectingToInternet()){
								new ShowListingAd(urlHeavyEquipment+"/"+database.getuserCityId(deviceId)).execute();
							}
						}else
							if(recieveSubCategory.equalsIgnoreCase("Electrical & Test Equipments")){
								if(cd.isConnectingToInternet()){
									new ShowListingAd(urlElectricalTestEquipment+"/"+database.getuserCityId(deviceId)).execute();
								}
							}else
								if(recieveSubCategory.equalsIgnoreCase("Fuel & Energy")){
									if(cd.isConnectingToInternet()){
										new ShowListingAd(urlFuelandEnergy+"/"+database.getuserCityId(deviceId)).execute();
									}
								}else	
									if(recieveSubCategory.equalsIgnoreCase("Construction")){
										if(cd.isConnectingToInternet()){
											new ShowListingAd(urlConstruction+"/"+database.getuserCityId(deviceId)).execute();
										}
									}else	
										if(recieveSubCategory.equalsIgnoreCase("Automotive")){
											if(cd.isConnectingToInternet()){
												new ShowListingAd(urlAutomotive+"/"+database.getuserCityId(deviceId)).execute();
											}
										}else	
											if(recieveSubCategory.equalsIgnoreCase("Agricultural")){
												if(cd.isConnectingToInternet()){
													new ShowListingAd(urlAgricultural+"/"+database.getuserCityId(deviceId)).execute();
												}
											}else	
												if(recieveSubCategory.equalsIgnoreCase("Restaurant & Catering")){
													if(cd.isConnectingToInternet()){
														new ShowListingAd(urlRestaurantCatering+"/"+database.getuserCityId(deviceId)).execute();
													}
												}else	
													if(recieveSubCategory.equalsIgnoreCase("Business For Sale / Lease")){
														if(cd.isConnectingToInternet()){
															new ShowListingAd(urlBusinessforSellorLease+"/"+database.getuserCityId(deviceId)).execute();
														}
													}else	
														if(recieveSubCategory.equalsIgnoreCase("Everything else")){
															if(cd.isConnectingToInternet()){
																new ShowListingAd(urlEverythingElse+"/"+database.getuserCityId(deviceId)).execute();
															}
														}else
															if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
																if(cd.isConnectingToInternet()){
																	new ShowListingAd(urlViewAllBusinessIndustrial+"/"+database.getuserCityId(deviceId)).execute();
																}
															}
		}
		
		rltvSort = (RelativeLayout)findViewById(R.id.relative_sort_subcategory_ads_list);
		rltvSort.setOnClickListener(this);
		rltvWithphoto = (RelativeLayout)findViewById(R.id.relative_withPhoto_subcategory_ads_list);
		rltvWithphoto.setOnClickListener(this);
		rltvFilter= (RelativeLayout)findViewById(R.id.relative_filter_subcategory_ads_list);
		rltvFilter.setOnClickListener(this);
		
		
		textSort=(TextView)findViewById(R.id.txt_Sort_subcategory_ads_list);
		textSort.setTypeface(typeface);
		textWithPhoto=(TextView)findViewById(R.id.txt_withPhoto_subcategory_ads_list);
		textWithPhoto.setTypeface(typeface);
		
		textFilter=(TextView)findViewById(R.id.txt_filter_subcategory_ads_list);
		textFilter.setTypeface(typeface);
		textLocation=(TextView)findViewById(R.id.text_location__subcategory_ads_list);
		textLocation.setTypeface(typeface);
		// The database returns "NOT EXIST" when no location is saved; in that case the label keeps
		// its layout text.
		if(!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")){
			textLocation.setText(database.getuserLocation(deviceId));
		}
		
		textSubCategory=(TextView)findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);
		textSubCategory.setText(recieveSubCategory);
		
		listview = (ListView)findViewById(R.id.listview_subCategory_ads_list);
		// Inflate the header view
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and added as a non-selectable row, so list position 0 is always
		// this header.
		View headerView = inflater.inflate(R.layout.list_header, null);
		// Placeholder in the header that the sticky sort bar follows while the header is visible
		stickyViewSpacer = headerView.findViewById(R.id.stickyViewPlaceholder);
		// Add the header view to the ListView as a non-selectable item
		listview.addHeaderView(headerView, null, false);
        // Added once here; each later load removes and re-adds it, so it stays the last row.
        listview.addFooterView(footerView);
		
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int mLastFirstVisibleItem;
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// count includes the header and footer rows. With 10 ads it is 12, so a load
				// starts once position 11, the footer, is visible and scrolling has stopped.
				int threshold = 1;
				int count = listview.getCount();

				if (scrollState == SCROLL_STATE_IDLE) {
					if (listview.getLastVisiblePosition() >= count
							- threshold && !loadingMore) {
						// Cleared when the running load finishes, so later idle events do not
						// start another page meanwhile.
						loadingMore = true;
						new ShowListingAdMoreItem().execute();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// While the header is still the first visible row, the sort bar follows the
				// placeholder inside it and the banner moves more slowly than the list.
				if (listview.getFirstVisiblePosition() == 0)
				{
					// While the first visible position is 0, child 0 is the header row, and its
					// top goes negative as it scrolls up.
					View headerView = listview.getChildAt(0);
					int headerTop = 0;
					if (headerView != null) {
						headerTop = headerView.getTop();
					}
					//Make the sticky top bar stick to the top of the screen after the header reaches the top of the screen.
					int stickyTop = stickyViewSpacer.getTop();
					// Example: a header top of -50 with the placeholder at 200 gives 150, so the
					// bar sits 150 px down. A header top of -250 gives -50, which the max below
					// turns into 0.
					int delta = headerTop + stickyTop;
					// Take the maximum between 0 (pinned to the top of the screen) and the delta we calculated above
					rltvStick.setY(Math.max(0, delta));
					// Moving the banner by 0.8 of the header offset gives a parallax effect: a
					// header top of -100 puts the banner at -80.
					rltvBanner.setY(headerTop*0.8f);
				}
				else
				{
					// Pin the sticky view to the top
					rltvStick.setY(0);
				}
				// When the first visible row increases (scrolling down), the bottom bar and sell
				// circle slide down by the circle height plus half the bar height, for example 56
				// + 48/2 = 80 px. Scrolling up brings both back to 0.
				if (mLastFirstVisibleItem < firstVisibleItem) {
					layoutBotom.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight()/2);
					circlesell.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight()/2);
				}
				if (mLastFirstVisibleItem > firstVisibleItem) {
					layoutBotom.animate().translationY(0);
					circlesell.animate().translationY(0);
				}
				// Remembered so the next callback can compare and tell the scroll direction.
				mLastFirstVisibleItem = firstVisibleItem;
			}
		});

		// Click event for single list row
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				    // Opens the detail screen with the tapped ad's image flag, subcategory,
				    // category and product id.
				    Intent i = new Intent(SubCategoryAdsDetailBusinessIndustrial.this, ProductDetailBusinessIndustrial.class);	
				    // Position 0 is the non-selectable header view, so list position n maps to
				    // arraymodel entry n-1. The footer row after the last entry opens nothing.
				    if(position-1 >= arraymodel.size()){
				    	return;
				    }
				    i.putExtra("isexist", String.valueOf(arraymodel.get(position-1).isImageExist()));
				    i.putExtra("subCategory",  recieveSubCategory);
					i.putExtra("productsubcat",  arraymodel.get(position-1).getProductsubcategory());
					i.putExtra("productcat",  arraymodel.get(position-1).getCategory());
					i.putExtra("product_id",  arraymodel.get(position-1).getProduct_id());			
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
		// Opens the location picker with the subcategory and category names, then closes this
		// screen.
		if(v.getId()==R.id.text_location__subcategory_ads_list){
			Intent i = new Intent(getApplicationContext(), Location.class);
			i.putExtra("changeLoc", "Bussiness");
			i.putExtra("subcat", recieveSubCategory);
			i.putExtra("CategoryName", ricieveCatogory);
			startActivity(i);
			finish();

		}
		if(v.getId()==R.id.img_pre_subCategory_ads_list){
			finish();
		}
		// Sorting resets the offset first; ShowListingAd replaces the rows in arraymodel. The
		// tags record which of sort, photo or filter is active.
		if(v.getId()==R.id.relative_sort_subcategory_ads_list){
			rltvSort.setTag("clicksort");
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);
			index=0;
			detectCLick="sortprice";
			shortwithPrice();
		}
		// Highlights the toggle, resets the offset and reloads with photos only; later pages keep
		// this mode through detectCLick.
		if(v.getId()==R.id.relative_withPhoto_subcategory_ads_list){
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
			textWithPhoto.setTextColor(Color.WHITE);
			rltvWithphoto.setTag("clickwithphoto");
			rltvFilter.setTag(null);
			rltvSort.setTag(null);
			index=0;
			detectCLick="sortphoto";
			shortwithPhoto();
		}else
		{
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
			textWithPhoto.setTextColor(Color.BLACK);
		}
		// Records the tag and opens Filter; index and detectCLick are left unchanged.
		if(v.getId()==R.id.relative_filter_subcategory_ads_list){
			rltvFilter.setTag("clickfilter");
			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);
			sendDatatoFilter();
		}
	
		if(v.getId()==R.id.relative_home_subcategory_ads_list){
			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);
		}
		// Reads the login status by device id. Only "loginTrue", in any letter case, opens the
		// account screen; any other value opens login and registration.
		if (v.getId() == R.id.relative_my_ac_subcategory_ads_list ) {
			if(database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue")){
				Intent i = new Intent(getApplicationContext(), MyAccount.class);
				startActivity(i);
			}else
			{
				Intent i = new Intent(getApplicationContext(), NewLoginRegistration.class);
				startActivity(i);
			}
		}
		if (v.getId() == R.id.relative_more_subcategory_ads_list ) {
			Intent i = new Intent(getApplicationContext(), More.class);
			startActivity(i);
		}
		if (v.getId() == R.id.relative_search_subcategory_ads_list ) {
			Intent i = new Intent(getApplicationContext(), SearchZamroo.class);
			startActivity(i);
		}
		if (v.getId() == R.id.relative_postad_subcategory_ads_list ) {
			Intent i = new Intent(getApplicationContext(), SellActivity.class);
			startActivity(i);
		}

	}
	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label. It takes the minute
	 * difference to now and divides it down at 60 minutes an hour, 24 hours a day, 30 days a month
	 * and 12 months a year.
	 */
	public String DateConversion(String datetime){

		String timeduration = null;
		Calendar c = Calendar.getInstance();		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Formatting now and parsing it back through the same pattern drops the milliseconds, so
		// both dates have whole-second precision.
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
		long diffMin =0;
		long diffHour ;
		long diffDay;
		long diffMonth ;
		long diffYear;
		// Integer division truncates at every unit, so 119 minutes counts as 1 hour.
		diffMin = (date2.getTime() - date1.getTime())/(60*1000); 
		diffHour = diffMin/60 ;
		diffDay = diffHour/24 ;
		diffMonth = diffDay/30 ;
		diffYear = diffMonth/12 ;

		// The checks are independent, so the last true one sets the label. For example, 125
		// minutes gives diffHour 2 and "2 hour ago", and 45 days gives diffMonth 1 and "1 Month
		// ago". A timestamp later than now gives a negative difference and stays "just now".
		if(diffMin<10 ){
			timeduration="just now";
		}
		// On booleans, & evaluates both sides and gives the same result as &&.
		if(diffMin<60 & diffMin>=10){
			timeduration=diffMin+" min ago";
		}
		if(diffHour<24 & diffHour>=1){
			timeduration=diffHour+" hour ago";
		}
		if(diffDay<30 & diffDay>=1){
			timeduration=diffDay+" day ago";
		}
		if(diffMonth<12 & diffMonth>=1){
			timeduration=diffMonth+" Month ago";
		}
		if(diffYear>=1){
			timeduration=diffYear+" Year ago";
		}
		return timeduration;

	}
	/**
	 * Schedules finish() 5000 ms later through a Handler bound to the calling thread's looper;
	 * calling it from a thread without a looper throws.
	 */
	public void fetchDataInterval(){
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, 5000);
	}
	/**
	 * Reloads the current subcategory sorted by price ascending, using the same name-to-URL
	 * mapping as onCreate. No offset parameter is sent, and the result replaces all rows.
	 */
	public void shortwithPrice(){
		if(recieveSubCategory.equalsIgnoreCase("Healthcare & Life Sciences")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlHealthCareLifeScience+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}else
			if(recieveSubCategory.equalsIgnoreCase("Manufacturing & Metalworking")){
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlManufacturingAndMetalWorking+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
				}
			}else
				if(recieveSubCategory.equalsIgnoreCase("MRO & Industrial Supply")){
					if(cd.isConnectingToInternet()){
						new ShowListingAd(urlMroIndustrialSupply+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
					}
				}else
					if(recieveSubCategory.equalsIgnoreCase("Heavy Equipments")){
						if(cd.isConnectingToInternet()){
							new ShowListingAd(urlHeavyEquipment+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
						}
					}else
						if(recieveSubCategory.equalsIgnoreCase("Electrical & Test Equipments")){
							if(cd.isConnectingToInternet()){
								new ShowListingAd(urlElectricalTestEquipment+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
							}
						}else
							if(recieveSubCategory.equalsIgnoreCase("Fuel & Energy")){
								if(cd.isConnectingToInternet()){
									new ShowListingAd(urlFuelandEnergy+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
								}
							}else	
								if(recieveSubCategory.equalsIgnoreCase("Construction")){
									if(cd.isConnectingToInternet()){
										new ShowListingAd(urlConstruction+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
									}
								}else	
									if(recieveSubCategory.equalsIgnoreCase("Automotive")){
										if(cd.isConnectingToInternet()){
											new ShowListingAd(urlAutomotive+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
										}
									}else	
										if(recieveSubCategory.equalsIgnoreCase("Agricultural")){
											if(cd.isConnectingToInternet()){
												new ShowListingAd(urlAgricultural+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
											}
										}else	
											if(recieveSubCategory.equalsIgnoreCase("Restaurant & Catering")){
												if(cd.isConnectingToInternet()){
													new ShowListingAd(urlRestaurantCatering+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
												}
											}else	
												if(recieveSubCategory.equalsIgnoreCase("Business For Sale / Lease")){
													if(cd.isConnectingToInternet()){
														new ShowListingAd(urlBusinessforSellorLease+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
													}
												}else	
													if(recieveSubCategory.equalsIgnoreCase("Everything else")){
														if(cd.isConnectingToInternet()){
															new ShowListingAd(urlEverythingElse+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
														}
													}else
														if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
															if(cd.isConnectingToInternet()){
																new ShowListingAd(urlViewAllBusinessIndustrial+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
															}
														}
	}

	/**
	 * Reloads the current subcategory restricted to ads with photos, with no offset parameter,
	 * replacing all rows.
	 */
	public void shortwithPhoto(){
		if(recieveSubCategory.equalsIgnoreCase("Healthcare & Life Sciences")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlHealthCareLifeScience+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			}
		}else
			if(recieveSubCategory.equalsIgnoreCase("Manufacturing & Metalworking")){
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlManufacturingAndMetalWorking+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				}
			}else
				if(recieveSubCategory.equalsIgnoreCase("MRO & Industrial Supply")){
					if(cd.isConnectingToInternet()){
						new ShowListingAd(urlMroIndustrialSupply+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
					}
				}else
					if(recieveSubCategory.equalsIgnoreCase("Heavy Equipments")){
						if(cd.isConnectingToInternet()){
							new ShowListingAd(urlHeavyEquipment+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
						}
					}else
						if(recieveSubCategory.equalsIgnoreCase("Electrical & Test Equipments")){
							if(cd.isConnectingToInternet()){
								new ShowListingAd(urlElectricalTestEquipment+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
							}
						}else
							if(recieveSubCategory.equalsIgnoreCase("Fuel & Energy")){
								if(cd.isConnectingToInternet()){
									new ShowListingAd(urlFuelandEnergy+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
								}
							}else	
								if(recieveSubCategory.equalsIgnoreCase("Construction")){
									if(cd.isConnectingToInternet()){
										new ShowListingAd(urlConstruction+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
									}
								}else	
									if(recieveSubCategory.equalsIgnoreCase("Automotive")){
										if(cd.isConnectingToInternet()){
											new ShowListingAd(urlAutomotive+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
										}
									}else	
										if(recieveSubCategory.equalsIgnoreCase("Agricultural")){
											if(cd.isConnectingToInternet()){
												new ShowListingAd(urlAgricultural+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
											}
										}else	
											if(recieveSubCategory.equalsIgnoreCase("Restaurant & Catering")){
												if(cd.isConnectingToInternet()){
													new ShowListingAd(urlRestaurantCatering+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
												}
											}else	
												if(recieveSubCategory.equalsIgnoreCase("Business For Sale / Lease")){
													if(cd.isConnectingToInternet()){
														new ShowListingAd(urlBusinessforSellorLease+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
													}
												}else	
													if(recieveSubCategory.equalsIgnoreCase("Everything else")){
														if(cd.isConnectingToInternet()){
															new ShowListingAd(urlEverythingElse+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
														}
													}else
														if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
															if(cd.isConnectingToInternet()){
																new ShowListingAd(urlViewAllBusinessIndustrial+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
															}
														}
	}

	/**
	 * Builds the next-page URL for the current subcategory and mode from the index already raised
	 * by ShowListingAdMoreItem. For example, Construction in sortprice mode at index 20 gives
	 * urlConstruction + "/" + city id + "?offset=20&order_by=asc&order_by1=p.price". Returns null
	 * when no name matches.
	 */
	public String getRespectiveUrlonScroll(){
		String jsonurl = null;
		if(recieveSubCategory.equalsIgnoreCase("Healthcare & Life Sciences")){
			// Price and photo modes put the offset first and add their own parameter, while the
			// default sends the offset alone. Filter mode appends "&offset=" to urlFlter, so it
			// relies on that URL already having a query part.
			if(detectCLick=="sortprice"){
			jsonurl=urlHealthCareLifeScience+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
			}else
			if(detectCLick=="sortphoto"){
			 jsonurl=urlHealthCareLifeScience+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			
			}else
			if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else
			{
				jsonurl=urlHealthCareLifeScience+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}else 
		{
			if(recieveSubCategory.equalsIgnoreCase("Manufacturing & Metalworking")){
				if(detectCLick=="sortprice"){
					jsonurl=urlManufacturingAndMetalWorking+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
				}else
				if(detectCLick=="sortphoto"){
				 jsonurl=urlManufacturingAndMetalWorking+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
				
				}else
				if(detectCLick=="filter"){
					jsonurl=urlFlter+"&offset="+index;
				}else
				{
					jsonurl=urlManufacturingAndMetalWorking+"/"+database.getuserCityId(deviceId)+"?offset="+index;
				}
			}else 
			{
				if(recieveSubCategory.equalsIgnoreCase("MRO & Industrial Supply")){
					if(detectCLick=="sortprice"){
						jsonurl=urlMroIndustrialSupply+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
					}else
					if(detectCLick=="sortphoto"){
					 jsonurl=urlMroIndustrialSupply+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
					
					}else
					if(detectCLick=="filter"){
						jsonurl=urlFlter+"&offset="+index;
					}else
					{
						jsonurl=urlMroIndustrialSupply+"/"+database.getuserCityId(deviceId)+"?offset="+index;
					}
				}else 
				{
					if(recieveSubCategory.equalsIgnoreCase("Heavy Equipments")){
						if(detectCLick=="sortprice"){
							jsonurl=urlHeavyEquipment+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
						}else
						if(detectCLick=="sortphoto"){
						 jsonurl=urlHeavyEquipment+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
						
						}else
						if(detectCLick=="filter"){
							jsonurl=urlFlter+"&offset="+index;
						}else
						{
							jsonurl=urlHeavyEquipment+"/"+database.getuserCityId(deviceId)+"?offset="+index;
						}
					}else 
					{
						if(recieveSubCategory.equalsIgnoreCase("Electrical & Test Equipments")){
							if(detectCLick=="sortprice"){
								jsonurl=urlElectricalTestEquipment+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
							}else
							if(detectCLick=="sortphoto"){
							 jsonurl=urlElectricalTestEquipment+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
							
							}else
							if(detectCLick=="filter"){
								jsonurl=urlFlter+"&offset="+index;
							}else
							{
								jsonurl=urlElectricalTestEquipment+"/"+database.getuserCityId(deviceId)+"?offset="+index;
							}
						}else 
						{
							if(recieveSubCategory.equalsIgnoreCase("Fuel & Energy")){
								if(detectCLick=="sortprice"){
									jsonurl=urlFuelandEnergy+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
								}else
								if(detectCLick=="sortphoto"){
								 jsonurl=urlFuelandEnergy+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
								
								}else
								if(detectCLick=="filter"){
									jsonurl=urlFlter+"&offset="+index;
								}else
								{
									jsonurl=urlFuelandEnergy+"/"+database.getuserCityId(deviceId)+"?offset="+index;
								}
							}else 
							{
								if(recieveSubCategory.equalsIgnoreCase("Construction")){
									if(detectCLick=="sortprice"){
										jsonurl=urlConstruction+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
									}else
									if(detectCLick=="sortphoto"){
									 jsonurl=urlConstruction+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
									
									}else
									if(detectCLick=="filter"){
										jsonurl=urlFlter+"&offset="+index;
									}else
									{
										jsonurl=urlConstruction+"/"+database.getuserCityId(deviceId)+"?offset="+index;
									}
								}else 
								{
									if(recieveSubCategory.equalsIgnoreCase("Automotive")){
										if(detectCLick=="sortprice"){
											jsonurl=urlAutomotive+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
										}else
										if(detectCLick=="sortphoto"){
										 jsonurl=urlAutomotive+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
										
										}else
										if(detectCLick=="filter"){
											jsonurl=urlFlter+"&offset="+index;
										}else
										{
											jsonurl=urlAutomotive+"/"+database.getuserCityId(deviceId)+"?offset="+index;
										}
									}else 
									{
										if(recieveSubCategory.equalsIgnoreCase("Agricultural")){
											if(detectCLick=="sortprice"){
												jsonurl=urlAgricultural+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
											}else
											if(detectCLick=="sortphoto"){
											 jsonurl=urlAgricultural+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
											
											}else
											if(detectCLick=="filter"){
												jsonurl=urlFlter+"&offset="+index;
											}else
											{
												jsonurl=urlAgricultural+"/"+database.getuserCityId(deviceId)+"?offset="+index;
											}
										}else 
										{
											if(recieveSubCategory.equalsIgnoreCase("Restaurant & Catering")){
												if(detectCLick=="sortprice"){
													jsonurl=urlRestaurantCatering+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
												}else
												if(detectCLick=="sortphoto"){
												 jsonurl=urlRestaurantCatering+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
												
												}else
												if(detectCLick=="filter"){
													jsonurl=urlFlter+"&offset="+index;
												}else
												{
													jsonurl=urlRestaurantCatering+"/"+database.getuserCityId(deviceId)+"?offset="+index;
												}
											}else 
											{
												if(recieveSubCategory.equalsIgnoreCase("Business For Sale / Lease")){
													if(detectCLick=="sortprice"){
														jsonurl=urlBusinessforSellorLease+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
													}else
													if(detectCLick=="sortphoto"){
													 jsonurl=urlBusinessforSellorLease+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
													
													}else
													if(detectCLick=="filter"){
														jsonurl=urlFlter+"&offset="+index;
													}else
													{
														jsonurl=urlBusinessforSellorLease+"/"+database.getuserCityId(deviceId)+"?offset="+index;
													}
												}else 
												{
													if(recieveSubCategory.equalsIgnoreCase("Everything else")){
														if(detectCLick=="sortprice"){
															jsonurl=urlEverythingElse+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
														}else
														if(detectCLick=="sortphoto"){
														 jsonurl=urlEverythingElse+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
														
														}else
														if(detectCLick=="filter"){
															jsonurl=urlFlter+"&offset="+index;
														}else
														{
															jsonurl=urlEverythingElse+"/"+database.getuserCityId(deviceId)+"?offset="+index;
														}
													}else 
													if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
														if(detectCLick=="sortprice"){
															jsonurl=urlViewAllBusinessIndustrial+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
														}else
														if(detectCLick=="sortphoto"){
														 jsonurl=urlViewAllBusinessIndustrial+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
														
														}else
														if(detectCLick=="filter"){
															jsonurl=urlFlter+"&offset="+index;
														}else
														{
															jsonurl=urlViewAllBusinessIndustrial+"/"+database.getuserCityId(deviceId)+"?offset="+index;
														}							
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return jsonurl;
	}
	/**
	 * Opens Filter with the subcategory name, the fixed category label and SubcatId. SubcatId is
	 * the number that ends the matching url field, for example "20" for View All Ads, as in
	 * urlViewAllBusinessIndustrial. An unmatched name sends no SubcatId.
	 */
	public void sendDatatoFilter(){
		Intent i = new Intent(getApplicationContext(), Filter.class);
		i.putExtra("subcat", recieveSubCategory);
		i.putExtra("Cat", "Business & Industrial");
		if(recieveSubCategory.equalsIgnoreCase("Healthcare & Life Sciences")){
			i.putExtra("SubcatId", "146");
		}else
			if(recieveSubCategory.equalsIgnoreCase("Manufacturing & Metalworking")){
				i.putExtra("SubcatId", "147");
			}
			else
				if(recieveSubCategory.equalsIgnoreCase("MRO & Industrial Supply")){
					i.putExtra("SubcatId", "148");
				}else
					if(recieveSubCategory.equalsIgnoreCase("Heavy Equipments")){
						i.putExtra("SubcatId", "176");
					}else
						if(recieveSubCategory.equalsIgnoreCase("Electrical & Test Equipments")){
							i.putExtra("SubcatId", "149");
						}else
							if(recieveSubCategory.equalsIgnoreCase("Fuel & Energy")){
								i.putExtra("SubcatId", "173");
							}else	
								if(recieveSubCategory.equalsIgnoreCase("Construction")){
									i.putExtra("SubcatId", "174");
								}else	
									if(recieveSubCategory.equalsIgnoreCase("Automotive")){
										i.putExtra("SubcatId", "175");
									}else	
										if(recieveSubCategory.equalsIgnoreCase("Agricultural")){
											i.putExtra("SubcatId", "178");
										}else	
											if(recieveSubCategory.equalsIgnoreCase("Restaurant & Catering")){
												i.putExtra("SubcatId", "177");
											}else	
												if(recieveSubCategory.equalsIgnoreCase("Business For Sale / Lease")){
													i.putExtra("SubcatId", "108");
												}else	
													if(recieveSubCategory.equalsIgnoreCase("Everything else")){
														i.putExtra("SubcatId", "179");
													}else
														if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
															i.putExtra("SubcatId", "20");
														}
		// Started without finishing this screen, so back from Filter returns here.
		startActivity(i);
	}

	
	 @Override
		protected void onResume() {
			super.onResume();

			mTracker.setScreenName("Zamroo_home");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	
	/**
	 * Fetches the next page in the background and appends its rows in onPostExecute on the main
	 * thread. Only the scroll listener starts it, and it sets loadingMore first.
	 */
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {

		
		 String jsonurl;
		
		
		protected String doInBackground(String... params) {
			// The offset rises before the fetch, so the page after the first is requested at 10.
			// It stays raised even if the request then fails.
			index=index+10;

			try {
				JSONParser jParser = new JSONParser();
				// Getting JSON from URL
				
				json = jParser.getJSONFromUrl(getRespectiveUrlonScroll());
				
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return null;
		}

		
		protected void onPostExecute(String result) {
	        super.onPostExecute(result);
	        try {
				// Getting listing array
				listing = json.getJSONArray("listing");
                // Removing and then adding the footer keeps exactly one footer at the end of the
                // list.
                listview.removeFooterView(footerView);
                listview.addFooterView(footerView);
				// looping through All listing
				for (int i = 0; i < listing.length(); i++) {
					JSONObject c = listing.getJSONObject(i);

					// Storing each json item variable
					listCatgry = c.getString("category_name");
					listSubCtgry = c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle = c.getString("product_name");
					listProduct_image = c.getString("image");
					list_product_id =  c.getString("product_id");
					listTime = c.getString("date_modified");
					listType= c.getString("list_type");

					model= new ModelSubCategryAdsDetail();
					// Titles over 40 characters are cut to their first 40 plus "...", so a
					// 55-character title becomes 43 characters.
					if(listtitle.length()>40){
						model.setHeading(listtitle.substring(0, 40)+ "...".toString());
					}else
					{
						model.setHeading(listtitle.toString());
					}
					// The image field holds the text "null" when an ad has no picture, and it is
					// compared case-insensitively.
					if(listProduct_image.equalsIgnoreCase("null")){

						model.setImageExist(false);

					}else
					{
						model.setImageExist(true);
					}
					
					model.setLocation(listCity.toString());
					model.setProduct_id(list_product_id);
					model.setCategory(listCatgry.toString());
					model.setProductsubcategory(listSubCtgry);
					model.setTime(DateConversion(listTime.toString()));
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setList_type(listType);
					// Util builds the image address from the category, subcategory and image
					// field.
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));
					arraymodel.add(model);
				}
				ViewAllAdsAdapter adapter= new ViewAllAdsAdapter(SubCategoryAdsDetailBusinessIndustrial.this, arraymodel,"OpenSans-Semibold.ttf");
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared outside the try, so a failed page does not block later scroll loads.
			loadingMore = false;
	     	// setAdapter resets the scroll position, so the first visible position is saved before
	     	// it and restored after it, one row further on: a saved 8 puts row 9 at the top.
	     	int currentPosition = listview.getFirstVisiblePosition();
			listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailBusinessIndustrial.this, arraymodel,"OpenSans-Semibold.ttf"));
		    listview.setSelectionFromTop(currentPosition+1, 0);
	    }
	}

	/**
	 * Loads one listing request, such as the first page, a sort or the with-photo view, and shows
	 * the result. The rows replace those in arraymodel.
	 */
	public class ShowListingAd extends AsyncTask<String, String, String> {

		
		 String jsonurl;
		 /**
		  * Rows for this request only, filled in the background, so arraymodel itself is changed
		  * only on the main thread.
		  */
		 ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();
		 /**
		  * Takes the full request URL; doInBackground ignores its varargs.
		  */
		 public ShowListingAd(String jsonurl){
			this.jsonurl=jsonurl;
		 }
		
		protected String doInBackground(String... params) {

			try {
				JSONParser jParser = new JSONParser();
				// Getting JSON from URL
				json = jParser.getJSONFromUrl(jsonurl);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// Parsing happens here in the background into loaded. onPostExecute puts them into
			// arraymodel in place of the old rows.
			try {

				// Getting listing array
				listing = json.getJSONArray("listing");

				// looping through All listing
				for (int i = 0; i < listing.length(); i++) {
					JSONObject c = listing.getJSONObject(i);

					// Storing each json item variable
					listCatgry = c.getString("category_name");
					listSubCtgry = c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle = c.getString("product_name");
					listProduct_image = c.getString("image");
					list_product_id =  c.getString("product_id");
					listTime = c.getString("date_modified");
					listType= c.getString("list_type");

					model= new ModelSubCategryAdsDetail();
					if(listtitle.length()>40){
						model.setHeading(listtitle.substring(0, 40)+ "...".toString());
					}else
					{
						model.setHeading(listtitle.toString());
					}
                       if(listProduct_image.equalsIgnoreCase("null")){
						
						model.setImageExist(false);
							
					}else
					{
						model.setImageExist(true);
					}
					model.setLocation(listCity.toString());
					model.setCategory(listCatgry.toString());
					model.setProduct_id(list_product_id);
					model.setTime(DateConversion(listTime.toString()));
					model.setProductsubcategory(listSubCtgry);
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));
					loaded.add(model);
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task hide the progress bar and show the listing
		 **/
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The progress bar is hidden and the sort bar shown even when nothing was loaded.
			bar.setVisibility(View.GONE);
			rltvStick.setVisibility(View.VISIBLE);
			// Clearing and refilling keeps the same list instance, which the click listener and
			// the new adapter both read.
			arraymodel.clear();
			arraymodel.addAll(loaded);
			// An empty result shows the no-ads panel; any rows hide it.
			if(arraymodel.size()==0){
				noAdRelative.setVisibility(View.VISIBLE);
				}else{
				noAdRelative.setVisibility(View.GONE);
				}
			listview.removeFooterView(footerView);
			listview.addFooterView(footerView);
			ViewAllAdsAdapter adapter= new ViewAllAdsAdapter(SubCategoryAdsDetailBusinessIndustrial.this, arraymodel,"OpenSans-Semibold.ttf");
			listview.setAdapter(adapter);

		}
	}
	
}
