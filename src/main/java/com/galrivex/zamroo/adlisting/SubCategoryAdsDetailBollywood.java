/*
 * Shows a scrolling list of ads for one sub-category and loads them from the server as JSON on
 * background tasks. onCreate reads the intent extras and picks a base URL, either the ready
 * "urlFilter" extra or one matched from the "subCategoryName" extra. It then starts ShowListingAd,
 * whose result replaces the rows in arraymodel and installs a fresh adapter. When scrolling stops
 * on the last row, ShowListingAdMoreItem adds 10 to the shared offset in index, asks
 * getRespectiveUrlonScroll for a URL in the mode stored in detectCLick, and appends the new rows.
 * The sort and photo buttons reset index and set detectCLick before fetching again, so later pages
 * keep the same query; the activity also handles bottom-bar navigation, a sticky sort bar with a
 * parallax banner, and an analytics screen hit.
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
import com.galrivex.zamroo.productdetailpage.ProductDetailBollywood;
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
 * The activity is its own click listener, so a single onClick serves the bottom bar, the back
 * arrow and the sort, photo and filter controls; each handler there tests the id of the clicked
 * view.
 */
public class SubCategoryAdsDetailBollywood extends Activity implements View.OnClickListener {

	// for List
	JSONObject json;
	/**
	 * Holds the "listing" array from the latest response. Both tasks write json and listing, and
	 * these fields are shared between background work and UI callbacks.
	 */
	JSONArray listing = null;

	ListView listview;
	TextView textSubCategory, txt_home, txt_search, txt_sell, txt_more, txt_my_ac;
	/**
	 * Scratch fields that each parsed row overwrites in both tasks, so after a parse they hold
	 * only the last row read; the model objects keep the real per-row values.
	 */
	String listCatgry, listSubCtgry, listprice, listCity, listtitle, listProduct_image, list_product_id, listTime;

	// models
	ModelSubCategryAdsDetail model;

	/**
	 * Rows currently bound to the list. ShowListingAd replaces its contents and
	 * ShowListingAdMoreItem appends to it. List position p maps to index p - 1 here because a
	 * header view sits at position 0.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel;

	// for our Relative layout
	RelativeLayout rltvSort, rltvWithphoto, rltvFilter, rltvPostAd, rltvHome, rltvSearch, rltvMyAccount, rltvMore,
	        rltvSort1, rltvWithphoto1, rltvFilter1;
	/**
	 * rltvBanner is shifted for the parallax effect and rltvStick is the sort bar that sticks to
	 * the top; both are moved in onScroll.
	 */
	RelativeLayout rltvBanner, rltvStick;
	ImageView imageBanner;

	// for back button
	ImageView presubcategoryAddetail;

	/**
	 * Guards against starting a second page request while one is running. onScrollStateChanged
	 * sets it to true, and it is cleared at the end of ShowListingAdMoreItem.onPostExecute, even
	 * when parsing failed.
	 */
	boolean loadingMore = false;

	// for sort,photo,filter
	TextView textSort, textWithPhoto, textFilter;
	/**
	 * Second set of sort, photo and filter labels, declared next to textSort and friends.
	 */
	TextView textSort1, textWithPhoto1, textFilter1;
	

	/**
	 * Query mode of the last request: "filter", "sortprice", "sortphoto", or null for the plain
	 * listing. getRespectiveUrlonScroll reads it so that the next page uses the same query as the
	 * rows already shown.
	 */
	String detectCLick;

	// for banner
	int Banner;

	// progressbar
	ProgressBar bar;

	// for detecting location and storing user location and id
	Zamroodatabase database;
	/**
	 * Secure.ANDROID_ID of this device, used as the key for every Zamroodatabase lookup here: city
	 * id, location text and login status.
	 */
	String deviceId;

	/**
	 * Shows the stored location name, filled only when the database has one.
	 */
	TextView textLocation;

	// font;
	Typeface typeface, typeBold;

	/**
	 * Placeholder inside the list header. Its top edge, added to the header's scroll offset, gives
	 * the height at which the sort bar is drawn.
	 */
	private View stickyViewSpacer;
	/**
	 * Offset of the next page. ShowListingAdMoreItem adds 10 before building its URL, so after a
	 * fresh sort the first scroll asks for offset=10, then 20, and so on. Only the sort and photo
	 * clicks reset it to 0.
	 */
	int index = 0;

	// for no add
	RelativeLayout noAdRelative;
	/**
	 * Texts of the panel shown when a fetch yields no rows.
	 */
	TextView noadtxt1, noAdtxt2;

	/**
	 * Analytics tracker from the application object, used in onResume.
	 */
	Tracker mTracker;

	// for connection detection
	ConnectionDetector cd = null;
	/**
	 * Connection helper; every fetch below is started only when isConnectingToInternet reports a
	 * connection.
	 */
	boolean isconnection = false;

	/**
	 * Values taken from intent extras. recieveSubCategory is matched case-insensitively against
	 * fixed names in onCreate, shortwithPrice, shortwithPhoto, getRespectiveUrlonScroll and
	 * sendDatatoFilter. A name that matches none of them starts no request and sends no SubcatId.
	 */
	String recieveSubCategory, userSelectedLocation, ricieveCatogory;

	// for innernet all api related to Bollywood
	String urlAuditionCasting = AppConstant.url + AppConstant.get_listing_url + "/109";
	/**
	 * Each sub-category base URL ends in a numeric id. Callers add "/" plus the user's city id
	 * and, for sorting or photo mode, a query string. getRespectiveUrlonScroll repeats the same
	 * ids inline, and sendDatatoFilter sends them as SubcatId, so a changed id must be changed in
	 * all three places.
	 */
	String urlActorArtist = AppConstant.url + AppConstant.get_listing_url + "/110";
	String urlModelPortfolio = AppConstant.url + AppConstant.get_listing_url + "/111";
	String urlFashionCostumeDesign = AppConstant.url + AppConstant.get_listing_url + "/112";
	String urlCameramanStillphotography = AppConstant.url + AppConstant.get_listing_url + "/113";
	String urlSoundEngineer = AppConstant.url + AppConstant.get_listing_url + "/114";
	String urlActingSchool = AppConstant.url + AppConstant.get_listing_url + "/165";

	String urlNightlifeVenueJob = AppConstant.url + AppConstant.get_listing_url + "/166";
	String urlEventandManagement = AppConstant.url + AppConstant.get_listing_url + "/167";
	String urlEquipmentFOrSaleHire = AppConstant.url + AppConstant.get_listing_url + "/168";
	String urlOtherBollywoodPosition = AppConstant.url + AppConstant.get_listing_url + "/164";
	/**
	 * View All Ads builds on get_cat_listing_url with id 15 instead of get_listing_url. The paging
	 * URL and the SubcatId sent to Filter use 15 as well.
	 */
	String urlViewAllBollywood = AppConstant.url + AppConstant.get_cat_listing_url + "/15";

	/**
	 * Complete URL passed in the "urlFilter" extra. In filter mode the next-page URL is this
	 * string with "&offset=" and index added to the end.
	 */
	String urlFlter;
	/**
	 * listType starts empty and is overwritten from each parsed row's "list_type".
	 */
	String listType = "", imageStr;

	//Count Method(Scroll)
	int lastVisibleItem = 0;

	// bottom bar
	LinearLayout layoutBotom;

	// footer
	View footerView;

	/**
	 * The NewApi lint warning is suppressed for the status-bar call below, which runs only behind
	 * an SDK check.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The first fetch starts before the sort views, the list header and the listeners are set
		// up. That order works because the task's onPostExecute is posted to the main thread and
		// so runs only after onCreate has returned.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category_ads_list);

		// font
		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		// Both fonts are loaded from assets once here and then shared by every label; the bold one
		// is used for the sub-category title.
		typeBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
		// for GoogleAnalytics
		GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
		// The tracker is taken here so that onResume can report a screen view each time the
		// activity comes to the front.
		mTracker = application.getDefaultTracker();

		ImageView circlesell = (ImageView) findViewById(R.id.round_sell);
		txt_sell = (TextView) findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);

		// Setting click listner for circular image
		circlesell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Starting sell activity here
				Intent i = new Intent(getApplicationContext(), SellActivity.class);
				startActivity(i);
			}

		});

		// setStatusBarColor exists only from API 21, so older devices keep the theme's default
		// status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#cc003d"));
		}

		// A non-null value switches onCreate into filter mode below.
		urlFlter = getIntent().getStringExtra("urlFilter");
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
		        Context.LAYOUT_INFLATER_SERVICE);
		// Inflated once and reused. Both tasks remove and re-add this same view so that the list
		// keeps exactly one footer.
		footerView = inflater.inflate(R.layout.list_footer, null, false);
		// initialed the array lust of modle
		arraymodel = new ArrayList<ModelSubCategryAdsDetail>();

		// userSelectedLocation is read here, but the URLs below take the city from the database by
		// deviceId instead.
		userSelectedLocation = getIntent().getStringExtra("selectedLocation");

		recieveSubCategory = getIntent().getStringExtra("subCategoryName");
		ricieveCatogory = getIntent().getStringExtra("CategoryName");
		// Banner is a drawable resource id, 0 when the extra is missing. Both branches below
		// replace it with the fixed bollywoodbanner drawable.
		Banner = getIntent().getIntExtra("banner", 0);
		// initializing internet connection
		cd = new ConnectionDetector(getApplicationContext());

		// initializing our progrss bar
		bar = (ProgressBar) findViewById(R.id.progressBar);
		// Stays visible until a ShowListingAd finishes. When no task starts, because the device is
		// offline or the name matches nothing, nothing hides it.
		bar.setVisibility(View.VISIBLE);

		// no ads
		noAdRelative = (RelativeLayout) findViewById(R.id.rltv_noAds_listing);
		noadtxt1 = (TextView) findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);
		noAdtxt2 = (TextView) findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);
		
		// layoutBotom is slid down and back up by onScroll as the user scrolls.
		layoutBotom = (LinearLayout) findViewById(R.id.layout_bottom_subcategory_ads_list);

		// initialize the database
		database = new Zamroodatabase(this);
		// for deviceId
		deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

		// for bottom bar
		rltvHome = (RelativeLayout) findViewById(R.id.relative_home_subcategory_ads_list);
		// All bottom-bar tabs route to this activity's onClick.
		rltvHome.setOnClickListener(this);

		rltvSearch = (RelativeLayout) findViewById(R.id.relative_search_subcategory_ads_list);
		rltvSearch.setOnClickListener(this);

		rltvPostAd = (RelativeLayout) findViewById(R.id.relative_postad_subcategory_ads_list);
		rltvPostAd.setOnClickListener(this);

		rltvMyAccount = (RelativeLayout) findViewById(R.id.relative_my_ac_subcategory_ads_list);
		rltvMyAccount.setOnClickListener(this);

		rltvMore = (RelativeLayout) findViewById(R.id.relative_more_subcategory_ads_list);
		rltvMore.setOnClickListener(this);

		// for bottom text
		txt_home = (TextView) findViewById(R.id.txt_home_subcategory_ads_list);
		txt_home.setTypeface(typeface);

		txt_search = (TextView) findViewById(R.id.txt_search_subcategory_ads_list);
		txt_search.setTypeface(typeface);

		txt_my_ac = (TextView) findViewById(R.id.txt_my_ac_subcategory_ads_list);
		txt_my_ac.setTypeface(typeface);

		txt_more = (TextView) findViewById(R.id.txt_more_subcategory_ads_list);
		txt_more.setTypeface(typeface);

		// set effect of parallax
		rltvBanner = (RelativeLayout) findViewById(R.id.banner_subcategory_ads_list);
		rltvStick = (RelativeLayout) findViewById(R.id.relativeSort_subcategory_ads_list);

		// for back button
		presubcategoryAddetail = (ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
		// Back arrow; onClick finishes the activity.
		presubcategoryAddetail.setOnClickListener(this);

		// for imageBanner
		imageBanner = (ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);
		// This resource is replaced straight away in both branches below.
		imageBanner.setImageResource(Banner);

		// for listView
		if (getIntent().getStringExtra("urlFilter") != null) {
			// Filter mode: the passed URL is used as it is. detectCLick becomes "filter" only when
			// the request actually starts, and only then does paging append an offset to urlFlter.
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlFlter).execute();
				
				detectCLick = "filter";
			}
			imageBanner.setImageResource(R.drawable.bollywoodbanner);
		} else {
			imageBanner.setImageResource(R.drawable.bollywoodbanner);
			// Plain mode: each branch adds "/" and this device's stored city id to its base URL.
			// For example, Sound Engineers with city id 5 requests the base URL ending "/114/5".
			// detectCLick stays null, so later pages use the plain "?offset=" URL.
			if (recieveSubCategory.equalsIgnoreCase("Audition & Casting")) {
				if (cd.isConnectingToInternet()) {
					// Execute Async Class of Show List Add
					new ShowListingAd(urlAuditionCasting + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Acting Schools")) {
				if (cd.isConnectingToInternet()) {
					// Execute Async Class of Show List Add
					new ShowListingAd(urlActingSchool + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Actor & Artist")) {
				if (cd.isConnectingToInternet()) {
					// Execute Async Class of Show List Add
					new ShowListingAd(urlActorArtist + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Equipments for Sale & Hire")) {
				if (cd.isConnectingToInternet()) {
					// Execute Async Class of Show List Add
					new ShowListingAd(urlEquipmentFOrSaleHire + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Model Portfolio")) {
				if (cd.isConnectingToInternet()) {
					// Execute Async Class of Show List Add
					new ShowListingAd(urlModelPortfolio + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Fashion & Costume Designing")) {
				if (cd.isConnectingToInternet()) {
					// Execute Async Class of Show List Add
					new ShowListingAd(urlFashionCostumeDesign + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Cameraman & Still Photography")) {
				if (cd.isConnectingToInternet()) {
					// Execute Async Class of Show List Add
					new ShowListingAd(urlCameramanStillphotography + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Sound Engineers")) {
				if (cd.isConnectingToInternet()) {
					// Execute Async Class of Show List Add
					new ShowListingAd(urlSoundEngineer + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Events & Event Management Companies")) {
				if (cd.isConnectingToInternet()) {
					// Execute Async Class of Show List Add
					new ShowListingAd(urlEventandManagement + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Nightlife venues, Jobs")) {
				if (cd.isConnectingToInternet()) {
					// Execute Async Class of Show List Add
					new ShowListingAd(urlNightlifeVenueJob + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Other Bollywood Positions")) {
				if (cd.isConnectingToInternet()) {
					// Execute Async Class of Show List Add
					new ShowListingAd(urlOtherBollywoodPosition + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {

				if (cd.isConnectingToInternet()) {
					// Execute Async Class of Show List Add
					new ShowListingAd(urlViewAllBollywood + "/" + database.getuserCityId(deviceId)).execute();
				}
			}
		}

		// for sort,photo,filter

		rltvSort = (RelativeLayout) findViewById(R.id.relative_sort_subcategory_ads_list);
		// Sort, photo and filter controls are wired after the first fetch started, which is fine
		// because their results arrive only after onCreate ends.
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

		// for location;
		textLocation = (TextView) findViewById(R.id.text_location__subcategory_ads_list);
		textLocation.setTypeface(typeface);

		// The location label keeps its layout text unless the database returns something other
		// than the sentinel "NOT EXIST". The lookup runs twice, once for the test and once for the
		// text.
		if (!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")) {
			textLocation.setText(database.getuserLocation(deviceId));
		}
		// for sub Category in banner
		textSubCategory = (TextView) findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);
		// The banner title shows the raw sub-category name from the intent.
		textSubCategory.setText(recieveSubCategory);

		// for list view
		listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);

		LayoutInflater inflatera = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The header fills the banner area so the first ad row starts below the banner and the
		// sort bar.
		View headers = inflatera.inflate(R.layout.list_header, null);
		stickyViewSpacer = headers.findViewById(R.id.stickyViewPlaceholder);
		// The header is added as not selectable, so it cannot be tapped, but it still takes
		// position 0. That is why the item click handler subtracts 1.
		listview.addHeaderView(headers, null, false);

		// Added before any adapter is set. The tasks later remove and re-add the footer so that
		// only one copy stays in the list.
		listview.addFooterView(footerView);

		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			private int mLastFirstVisibleItem;

			// implement scroller
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// count includes the header and the footer. With 10 ads count is 12, so a new page
				// is requested once scrolling stops with position 11, the footer, in view.
				int threshold = 1;
				int count = listview.getCount();

				if (scrollState == SCROLL_STATE_IDLE) {
					// Fires only when scrolling settles, not during a fling. loadingMore blocks a
					// second request until the running one has finished.
					if (listview.getLastVisiblePosition() >= count - threshold && loadingMore == false) {
						loadingMore = true;
						new ShowListingAdMoreItem().execute();
					}
				}
			}

			// Below Container Effect
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// While the header is on screen, topY is its top edge, which is 0 or negative once
				// scrolled. The sort bar sits at the spacer's top plus topY, never above 0, and
				// the banner moves at 0.8 of the scroll. For example, with the spacer at 300 and
				// the header scrolled up by 100, the bar sits at 200 and the banner at -80.
				if (listview.getFirstVisiblePosition() == 0) {

					View firstChild = listview.getChildAt(0);
					int topY = 0;
					if (firstChild != null) {
						topY = firstChild.getTop();
					}

					int heroTopY = stickyViewSpacer.getTop();
					rltvStick.setY(Math.max(0, heroTopY + topY));

					rltvBanner.setY(topY * 0.8f);
				} else {
					// Once the header has scrolled off, the sort bar stays pinned at the top.
					rltvStick.setY(0);
					
				}

				// scrolling down: hide the bottom bar and sell button
				if (mLastFirstVisibleItem < firstVisibleItem) {
					// Slides both views down by the sell button's height plus half the bottom
					// bar's height, using integer division. A 120 px button and a 100 px bar give
					// 170.
					layoutBotom.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight() / 2);
					circlesell.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight() / 2);
				}

				// scrolling up: show them again
				if (mLastFirstVisibleItem > firstVisibleItem) {
					layoutBotom.animate().translationY(0f);
					circlesell.animate().translationY(0f);
				}

				// Comparing the first visible item with its value from the previous callback gives
				// the scroll direction; a call with no change in that item moves nothing.
				mLastFirstVisibleItem = firstVisibleItem;
			}
		});

		// implement ListView On Item Click
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// the footer row has no ad behind it
				if (position - 1 >= arraymodel.size()) {
					return;
				}
				Intent i = new Intent(SubCategoryAdsDetailBollywood.this, ProductDetailBollywood.class);
				// The flag is passed as the text "true" or "false", followed by the ad's
				// sub-category, category and product id from the same model.
				i.putExtra("isexist", String.valueOf(arraymodel.get((position - 1)).isImageExist()));
				i.putExtra("subCategory", recieveSubCategory);
				i.putExtra("productsubcat", arraymodel.get((position - 1)).getProductsubcategory());
				i.putExtra("productcat", arraymodel.get((position - 1)).getCategory());
				i.putExtra("product_id", arraymodel.get((position - 1)).getProduct_id());
				startActivity(i);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed already finishes the activity; the progress bar is hidden first.
		bar.setVisibility(View.GONE);

		finish();
	}

	// for click event
	@Override
	public void onClick(View v) {

		// Opens the location picker with markers for this screen and closes this list.
		if (v.getId() == R.id.text_location__subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), Location.class);
			i.putExtra("changeLoc", "Boly");
			i.putExtra("subcat", recieveSubCategory);
			i.putExtra("CategoryName", ricieveCatogory);
			startActivity(i);

			finish();
		}

		// Back arrow closes the screen without any other cleanup.
		if (v.getId() == R.id.img_pre_subCategory_ads_list) {
			finish();
		}

		//////// for Sort/////////////////
		if (v.getId() == R.id.relative_sort_subcategory_ads_list) {
			// The old rows are replaced when the sorted results arrive, so the new results are not
			// appended after the previous ordering.

			rltvSort.setTag("clicksort");
			// Only the clicked control keeps a non-null tag, which records which of the three was
			// used last.
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);
			// Resetting the offset makes the first scroll after sorting ask for offset 10 of the
			// new order rather than continuing the old count.
			index = 0;
			// Set before the request so that paging keeps the price order.
			detectCLick = "sortprice";

			shortwithPrice();
			
		}

		//////// for PhotoS/////////////////
		if (v.getId() == R.id.relative_withPhoto_subcategory_ads_list) {

			// Highlights the photo control. Any other click that reaches this method, even a
			// bottom-bar tab, falls into the else branch and removes the highlight.
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
			textWithPhoto.setTextColor(Color.WHITE);
			rltvWithphoto.setTag("clickwithphoto");
			rltvFilter.setTag(null);
			rltvSort.setTag(null);
			index = 0;
			// Photo mode for paging; the request appends "withphoto=yes".
			detectCLick = "sortphoto";

			shortwithPhoto();
			
		} else {
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
			textWithPhoto.setTextColor(Color.BLACK);
		}

		//////// for Filter/////////////////
		if (v.getId() == R.id.relative_filter_subcategory_ads_list) {
			// No request is made here. The Filter screen is opened with the sub-category name and
			// id, and the tags are updated to mark the filter as last used.
			rltvFilter.setTag("clickfilter");
			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);
			sendDatatoFilter();
		}

		// for Home
		if (v.getId() == R.id.relative_home_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);
		}

		// for MyAccount
			if (v.getId() == R.id.relative_my_ac_subcategory_ads_list) {

				// Only the exact text "loginTrue", compared case-insensitively, counts as logged
				// in; any other value opens the login and registration screen.
				if (database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue")) {
					Intent i = new Intent(getApplicationContext(), MyAccount.class);
					startActivity(i);

				} else {

					Intent i = new Intent(getApplicationContext(), NewLoginRegistration.class);
					startActivity(i);


				}
			}

		// for More
		if (v.getId() == R.id.relative_more_subcategory_ads_list) {
			// More, Search and Post Ad open their screens without finishing this list, so Back
			// returns here.
			Intent i = new Intent(getApplicationContext(), More.class);
			startActivity(i);
		}

		// for Search
		if (v.getId() == R.id.relative_search_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), SearchZamroo.class);
			startActivity(i);
		}

		// for PostAdd
		if (v.getId() == R.id.relative_postad_subcategory_ads_list) {

				Intent i = new Intent(getApplicationContext(), SellActivity.class);
				startActivity(i);
		}
	}

	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label. The current time is formatted
	 * and reparsed with the same pattern, so both sides are whole-second local times. Each unit
	 * comes from integer division of the one below it, with months as 30 days and years as 12
	 * months. The later if statements overwrite the earlier ones, so the largest matching unit
	 * wins. For example, 90 minutes gives 1 hour, so "1 hour ago", and 3000 minutes gives 50
	 * hours, 2 days, so "2 day ago".
	 */
	public String DateConversion(String datetime) {
		String timeduration = null;
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentDate = sdf.format(c.getTime());

		Date date1 = null, date2 = null;
		try {
			date1 = sdf.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			date2 = sdf.parse(currentDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// 60000 ms per minute. The divisions below cascade from this value, so 400 days gives 13
		// months and 1 year, and the label is "1 Year ago".
		long diffMin = (date2.getTime() - date1.getTime()) / 60000L;
		long diffHour = diffMin / 60L;
		long diffDay = diffHour / 24L;
		long diffMonth = diffDay / 30L;
		long diffYear = diffMonth / 12L;

		// A timestamp later than now gives a negative difference, which lands in this "just now"
		// case.
		if (diffMin < 10) {
			timeduration = "just now";
		}

		if ((diffMin < 60) & (diffMin > 10)) {
			timeduration = diffMin + " min ago";
		}
		if ((diffHour < 24) & (diffHour >= 1)) {
			timeduration = diffHour + " hour ago";
		}
		if ((diffDay < 30) & (diffDay >= 1)) {
			timeduration = diffDay + " day ago";
		}
		if ((diffMonth < 12) & (diffMonth >= 1)) {
			timeduration = diffMonth + " Month ago";
		}
		if (diffYear >= 1) {
			timeduration = diffYear + " Year ago";
		}
		return timeduration;

	}
	
	// for async task
	public class ShowListingAd extends AsyncTask<String, String, String> {
		/**
		 * URL for this one request, fixed when the task is created.
		 */
		String jsonurl;

		/**
		 * Rows are collected off the UI thread into this private list. arraymodel is changed only
		 * in onPostExecute on the main thread, so the adapter never sees a half-filled list.
		 */
		ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();

		// constructor
		public ShowListingAd(String url) {

			jsonurl = url;

		}

		/**
		 * Fetches and parses the whole page in the background. If json is null or has no "listing"
		 * array, the second catch stops parsing, loaded stays empty and the no-ads panel is shown.
		 */
		@Override
		protected String doInBackground(String... params) {

			try {
				JSONParser jParser = new JSONParser();
				// Getting JSON2 from URL
				json = jParser.getJSONFromUrl(jsonurl);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A failure while reading any row ends the loop, but the rows read before it are still
			// added to arraymodel and shown.
			try {
				// getting json array
				listing = json.getJSONArray("listing");
				for (int i = 0; i < listing.length(); i++) {
					JSONObject c = listing.getJSONObject(i);

					// Storing json data to their respective list
					listCatgry = c.getString("category_name");
					listSubCtgry = c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle = c.getString("product_name");
					listProduct_image = c.getString("image");
					list_product_id = c.getString("product_id");
					listTime = c.getString("date_modified");
					listType = c.getString("list_type");
					
					// initializing Model resp.
					model = new ModelSubCategryAdsDetail();

					// Titles longer than 40 characters are cut to 40 and given "..."; a
					// 55-character title becomes 43 characters.
					if (listtitle.length() > 40) {

						model.setHeading((listtitle.substring(0, 40) + "...").toString());
					} else {
						model.setHeading(listtitle.toString());
					}

					// A JSON null image comes back from getString as the text "null", which is
					// compared case-insensitively and marks the ad as having no photo.
					if (listProduct_image.equalsIgnoreCase("null")) {

						model.setImageExist(false);

					} else {

						model.setImageExist(true);
					}

					model.setLocation(listCity.toString());
					model.setCategory(listCatgry.toString());
					model.setProduct_id(list_product_id);
					model.setProductsubcategory(listSubCtgry);
					// The time label comes from DateConversion, which expects the server's
					// date_modified in the "yyyy-MM-dd HH:mm:ss" pattern.
					model.setTime(DateConversion(listTime.toString()));
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setList_type(listType);
					// The image URL is built by Util from the category, the sub-category and the
					// file name given in the row.
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));

					// adding to array list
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

			// progressbar
			bar.setVisibility(View.GONE);

			// for sticky effect
			rltvStick.setVisibility(View.VISIBLE);

			// Clearing before adding makes sort and photo results replace the rows on screen
			// instead of being appended after the old order.
			arraymodel.clear();
			arraymodel.addAll(loaded);

			// noAdd
			if (arraymodel.size() == 0) {
				// The no-ads panel depends only on this page's result, so an empty sorted or
				// photo-only page shows it too.
				noAdRelative.setVisibility(View.VISIBLE);
			} else {
				noAdRelative.setVisibility(View.GONE);
			}

			// Removing before adding keeps a single footer even though this task can run several
			// times on the same list.
			listview.removeFooterView(footerView);
			listview.addFooterView(footerView);
			// A new adapter on every load also scrolls the list back to the top.
			listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailBollywood.this, arraymodel,
			        "OpenSans-Semibold.ttf"));

		}
	}

	/**
	 * Same name-to-URL mapping as onCreate, with an ascending price order query added.
	 * ShowListingAd then replaces the rows shown.
	 */
	public void shortwithPrice() {
		if (recieveSubCategory.equalsIgnoreCase("Audition & Casting")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlAuditionCasting + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Acting Schools")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlActingSchool + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Actor & Artist")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlActorArtist + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Equipments for Sale & Hire")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlEquipmentFOrSaleHire + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Model Portfolio")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlModelPortfolio + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Fashion & Costume Designing")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlFashionCostumeDesign + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Cameraman & Still Photography")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlCameramanStillphotography + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price") .execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Sound Engineers")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlSoundEngineer + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Events & Event Management Companies")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlEventandManagement + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Nightlife venues, Jobs")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlNightlifeVenueJob + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Other Bollywood Positions")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlOtherBollywoodPosition + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price")
						.execute();
			}
		}else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {

			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlViewAllBollywood + "/" + database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			}
		}
	}

	/**
	 * Same mapping as shortwithPrice, but asks only for ads with photos by adding
	 * "?withphoto=yes".
	 */
	public void shortwithPhoto() {
		if (recieveSubCategory.equalsIgnoreCase("Audition & Casting")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlAuditionCasting + "/" + database.getuserCityId(deviceId) + "?withphoto=yes") .execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Acting Schools")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlActingSchool + "/" + database.getuserCityId(deviceId) + "?withphoto=yes") .execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Actor & Artist")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlActorArtist + "/" + database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Equipments for Sale & Hire")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlEquipmentFOrSaleHire + "/" + database.getuserCityId(deviceId) + "?withphoto=yes") .execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Model Portfolio")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlModelPortfolio + "/" + database.getuserCityId(deviceId) + "?withphoto=yes") .execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Fashion & Costume Designing")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlFashionCostumeDesign + "/" + database.getuserCityId(deviceId) + "?withphoto=yes") .execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Cameraman & Still Photography")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlCameramanStillphotography + "/" + database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Sound Engineers")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlSoundEngineer + "/" + database.getuserCityId(deviceId) + "?withphoto=yes") .execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Events & Event Management Companies")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlEventandManagement + "/" + database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Nightlife venues, Jobs")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlNightlifeVenueJob + "/" + database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Other Bollywood Positions")) {
			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlOtherBollywoodPosition + "/" + database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {

			if (cd.isConnectingToInternet()) {
				// Execute Async Class of Show List Add
				new ShowListingAd(urlViewAllBollywood + "/" + database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		}
	}

	/**
	 * Loads the next page. Unlike ShowListingAd, it parses in onPostExecute on the main thread and
	 * appends straight into arraymodel.
	 */
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {
		String jsonurl;

		@Override
		protected String doInBackground(String... params) {
			// index is raised before the URL is built, so each scroll asks for 10 more than the
			// last request; starting from 0, the first scroll uses offset 10 and the next 20.
			index = index + 10;

			try {
				JSONParser jParser = new JSONParser();
				// Getting JSON2 from URL
				json = jParser.getJSONFromUrl(getRespectiveUrlonScroll());

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Call Back Method to populate the List View Dynamically

			try {

				// If the response is missing or cannot be parsed, the catch below leaves
				// arraymodel as it was. loadingMore is still cleared, so a later scroll can try
				// again.
				listing = json.getJSONArray("listing");

				listview.removeFooterView(footerView);
				listview.addFooterView(footerView);

				for (int i = 0; i < listing.length(); i++) {
					JSONObject c = listing.getJSONObject(i);
					// Storing each json item in variable
					listCatgry = c.getString("category_name");
					listSubCtgry = c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle = c.getString("product_name");
					listProduct_image = c.getString("image");
					list_product_id = c.getString("product_id");
					listTime = c.getString("date_modified");
					listType = c.getString("list_type");

					// initializing Model resp.
					model = new ModelSubCategryAdsDetail();

					if (listtitle.length() > 40) {

						model.setHeading((listtitle.substring(0, 40) + "...").toString());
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

					// adding to array list
					arraymodel.add(model);

				}

				new ViewAllAdsAdapter(SubCategoryAdsDetailBollywood.this, arraymodel, "OpenSans-Semibold.ttf")
						.notifyDataSetChanged();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared on both the success and failure paths so that paging never stays locked.
			loadingMore = false;

			// setAdapter below scrolls to the top, so the first visible position is saved first
			// and restored one row further. If row 8 was at the top, row 9 is placed at the top
			// afterwards.
			final int currentPosition = listview.getFirstVisiblePosition();
			listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailBollywood.this, arraymodel,
			        "OpenSans-Semibold.ttf"));
			listview.setSelectionFromTop(currentPosition + 1, 0);
		}
	}

	// for passing index on scroll
	public String getRespectiveUrlonScroll() {

		// Stays null when the sub-category matches no name below.
		String jsonurl = null;

		// Each sub-category branch uses the same id as its base URL field, with offset as the
		// first query parameter. For example, Sound Engineers in "sortprice" mode with city id 5
		// and index 20 gives the listing URL plus
		// "/114/5?offset=20&order_by=asc&order_by1=p.price".
		if (recieveSubCategory.equalsIgnoreCase("Audition & Casting")) {

			if (detectCLick == "sortprice") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/109/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";

			} else if (detectCLick == "sortphoto") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/109/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";

			} else if (detectCLick == "filter") {

				// Filter mode ignores the sub-category base URL and adds the offset to urlFlter,
				// for example urlFlter + "&offset=10". The same rule holds in every branch.
				jsonurl = urlFlter + "&offset=" + index;

			} else {

				// Plain mode, used while detectCLick is null: just the offset, with no sort or
				// photo parameter.
				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/109/" + database.getuserCityId(deviceId) + "?offset="
						+ index;

			}

		} else if (recieveSubCategory.equalsIgnoreCase("Acting Schools")) {

			if (detectCLick == "sortprice") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/165/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";

			} else if (detectCLick == "sortphoto") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/165/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";

			} else if (detectCLick == "filter") {

				jsonurl = urlFlter + "&offset=" + index;

			} else {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/165/" + database.getuserCityId(deviceId) + "?offset="
						+ index;

			}

		} else if (recieveSubCategory.equalsIgnoreCase("Actor & Artist")) {

			if (detectCLick == "sortprice") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/110/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";

			} else if (detectCLick == "sortphoto") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/110/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";

			} else if (detectCLick == "filter") {

				jsonurl = urlFlter + "&offset=" + index;

			} else {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/110/" + database.getuserCityId(deviceId) + "?offset="
						+ index;

			}

		} else if (recieveSubCategory.equalsIgnoreCase("Equipments for Sale & Hire")) {

			if (detectCLick == "sortprice") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/168/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";

			} else if (detectCLick == "sortphoto") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/168/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";

			} else if (detectCLick == "filter") {

				jsonurl = urlFlter + "&offset=" + index;

			} else {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/168/" + database.getuserCityId(deviceId) + "?offset="
						+ index;

			}

		} else if (recieveSubCategory.equalsIgnoreCase("Model Portfolio")) {

			if (detectCLick == "sortprice") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/111/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";

			} else if (detectCLick == "sortphoto") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/111/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";

			} else if (detectCLick == "filter") {

				jsonurl = urlFlter + "&offset=" + index;

			} else {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/111/" + database.getuserCityId(deviceId) + "?offset="
						+ index;

			}

		} else if (recieveSubCategory.equalsIgnoreCase("Fashion & Costume Designing")) {

			if (detectCLick == "sortprice") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/112/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";

			} else if (detectCLick == "sortphoto") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/112/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";

			} else if (detectCLick == "filter") {

				jsonurl = urlFlter + "&offset=" + index;

			} else {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/112/" + database.getuserCityId(deviceId) + "?offset="
						+ index;

			}

		} else if (recieveSubCategory.equalsIgnoreCase("Cameraman & Still Photography")) {

			if (detectCLick == "sortprice") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/113/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";

			} else if (detectCLick == "sortphoto") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/113/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";

			} else if (detectCLick == "filter") {

				jsonurl = urlFlter + "&offset=" + index;

			} else {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/113/" + database.getuserCityId(deviceId) + "?offset="
						+ index;

			}

		} else if (recieveSubCategory.equalsIgnoreCase("Sound Engineers")) {

			if (detectCLick == "sortprice") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/114/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";

			} else if (detectCLick == "sortphoto") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/114/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";

			} else if (detectCLick == "filter") {

				jsonurl = urlFlter + "&offset=" + index;

			} else {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/114/" + database.getuserCityId(deviceId) + "?offset="
						+ index;

			}

		} else if (recieveSubCategory.equalsIgnoreCase("Events & Event Management Companies")) {

			if (detectCLick == "sortprice") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/167/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";

			} else if (detectCLick == "sortphoto") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/167/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";

			} else if (detectCLick == "filter") {

				jsonurl = urlFlter + "&offset=" + index;

			} else {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/167/" + database.getuserCityId(deviceId) + "?offset="
						+ index;

			}

		} else if (recieveSubCategory.equalsIgnoreCase("Nightlife venues, Jobs")) {

			if (detectCLick == "sortprice") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/166/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";

			} else if (detectCLick == "sortphoto") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/166/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";

			} else if (detectCLick == "filter") {

				jsonurl = urlFlter + "&offset=" + index;

			} else {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/166/" + database.getuserCityId(deviceId) + "?offset="
						+ index;

			}

		} else if (recieveSubCategory.equalsIgnoreCase("Other Bollywood Positions")) {

			if (detectCLick == "sortprice") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/164/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";

			} else if (detectCLick == "sortphoto") {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/164/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";

			} else if (detectCLick == "filter") {

				jsonurl = urlFlter + "&offset=" + index;

			} else {

				jsonurl = AppConstant.url + AppConstant.get_listing_url + "/164/" + database.getuserCityId(deviceId) + "?offset="
						+ index;

			}

		}
		else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			
			// View All Ads pages through get_cat_listing_url with id 15, matching
			// urlViewAllBollywood.
			if (detectCLick == "sortprice") {

				jsonurl = AppConstant.url + AppConstant.get_cat_listing_url + "/15/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";

			} else if (detectCLick == "sortphoto") {

				jsonurl = AppConstant.url + AppConstant.get_cat_listing_url + "/15/" + database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";

			} else if (detectCLick == "filter") {

				jsonurl = urlFlter + "&offset=" + index;

			} else {

				jsonurl = AppConstant.url + AppConstant.get_cat_listing_url + "/15/" + database.getuserCityId(deviceId) + "?offset="
						+ index;

			}
		
		}

		// May return null when no name matched; that value is then passed straight to JSONParser.
		return jsonurl;
	}

	// send Data to filter Activity containing filter json
	public void sendDatatoFilter() {

		// The category text is fixed, and SubcatId repeats the ids in the base URLs. When no name
		// matches, no SubcatId extra is added.
		Intent i = new Intent(getApplicationContext(), Filter.class);
		i.putExtra("subcat", recieveSubCategory);
		i.putExtra("Cat", "Bollywood & Entertainment");
		if (recieveSubCategory.equalsIgnoreCase("Audition & Casting")) {
			i.putExtra("SubcatId", "109");
		} else if (recieveSubCategory.equalsIgnoreCase("Acting Schools")) {
			i.putExtra("SubcatId", "165");
		} else if (recieveSubCategory.equalsIgnoreCase("Actor & Artist")) {
			i.putExtra("SubcatId", "110");
		} else if (recieveSubCategory.equalsIgnoreCase("Equipments for Sale & Hire")) {
			i.putExtra("SubcatId", "168");
		} else if (recieveSubCategory.equalsIgnoreCase("Model Portfolio")) {
			i.putExtra("SubcatId", "111");
		} else if (recieveSubCategory.equalsIgnoreCase("Fashion & Costume Designing")) {
			i.putExtra("SubcatId", "112");
		} else if (recieveSubCategory.equalsIgnoreCase("Cameraman & Still Photography")) {
			i.putExtra("SubcatId", "113");
		} else if (recieveSubCategory.equalsIgnoreCase("Sound Engineers")) {
			i.putExtra("SubcatId", "114");
		} else if (recieveSubCategory.equalsIgnoreCase("Events & Event Management Companies")) {
			i.putExtra("SubcatId", "167");
		} else if (recieveSubCategory.equalsIgnoreCase("Nightlife venues, Jobs")) {
			i.putExtra("SubcatId", "166");
		} else if (recieveSubCategory.equalsIgnoreCase("Other Bollywood Positions")) {
			i.putExtra("SubcatId", "164");
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			i.putExtra("SubcatId", "15");
		}
		// The Filter screen is started without finishing this list, so Back from it returns here
		// with the current rows.
		startActivity(i);
	}

	// for analytics
	@Override
	protected void onResume() {
		// Reports a screen view each time the activity comes to the front, including the return
		// from an ad's detail page, always under the fixed name "Zamroo_home".
		super.onResume();
		mTracker.setScreenName("Zamroo_home");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

}
