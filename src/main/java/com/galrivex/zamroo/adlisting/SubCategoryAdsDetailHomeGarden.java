/*
 * Shows a paged, scrollable list of classified ads for one Home & Garden subcategory, or for a
 * ready-made filter URL passed in the intent. onCreate matches the subcategory name to a listing
 * URL, appends the user's stored city id and starts ShowListingAd. ShowListingAd parses the JSON
 * "listing" array into ModelSubCategryAdsDetail rows, replaces the shared arraymodel and sets a
 * new adapter. Scrolling to the footer starts ShowListingAdMoreItem, which raises index by 10,
 * gets the next page's URL from getRespectiveUrlonScroll for the mode held in detectCLick, and
 * appends rows. The sort and with-photo buttons reset index and reload page one, while the filter
 * button opens Filter with the subcategory id.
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
import com.galrivex.zamroo.productdetailpage.ProductDetailHomeGarden;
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
 * Activity that is also the click listener for the bottom tabs, the toolbar buttons and the back
 * image. onClick tells them apart by view id.
 */
public class SubCategoryAdsDetailHomeGarden extends Activity implements
		View.OnClickListener {
	/**
	 * Bottom tabs and the three toolbar buttons. onClick tags the toolbar button pressed last
	 * ("clicksort", "clickwithphoto" or "clickfilter") and sets the other two tags to null.
	 */
	RelativeLayout  rltvHome, rltvSearch, rltvPostAd, rltvMyAccount,
			rltvMore, rltvWithphoto, rltvFilter, rltvSort;
	/**
	 * rltvStick is the sort/filter toolbar that onScroll pins under the list header, and
	 * rltvBanner is the banner image that moves at 0.8 of the scroll offset. The toolbar is made
	 * visible in ShowListingAd.onPostExecute once a load finishes.
	 */
	RelativeLayout  rltvStick, rltvBanner;
	 TextView txt_home, txt_sell, txt_search, txt_my_ac, txt_more,
			textSort, textWithPhoto, textFilter, textLocation, textSubCategory,
			 noadtxt1, noAdtxt2;;
	/**
	 * Progress bar shown from onCreate on. It is hidden only when a first-page load finishes or on
	 * back press, so it stays up if no load was started.
	 */
	ProgressBar bar;
	/**
	 * Names from the launching intent. recieveSubCategory picks the endpoint in every URL builder,
	 * so a name that matches no branch starts no load.
	 */
	String recieveSubCategory,ricieveCatogory;
	RelativeLayout relative,relative1;
	/**
	 * Shared by both loader tasks: each new response overwrites json and listing, so they always
	 * hold the latest request's result.
	 */
	JSONArray listing = null;
	/**
	 * Scratch fields overwritten for every parsed row. After a loop they hold only the last row's
	 * values.
	 */
	String listCatgry, list_product_id, listSubCtgry, listprice, listCity,
			listtitle, listProduct_image,listTime;
	String imageStr;
	/**
	 * List with one header and one footer, so adapter index i sits at list position i + 1.
	 */
	ListView listview;
	Typeface typeface, typeBold;
	ImageView presubcategoryAddetail,imageBanner;
	/**
	 * Paging mode read by getRespectiveUrlonScroll: "filter", "sortprice", "sortphoto", or null
	 * for the plain listing. This lets later pages keep the order or filter of page one.
	 */
	String detectCLick;
	/**
	 * Footer inflated once and re-added after each load, so the list ends with exactly one copy.
	 * Scrolling it into view triggers the next page.
	 */
	View footerView;
	/**
	 * True while a next-page request runs. The scroll listener sets it, and
	 * ShowListingAdMoreItem.onPostExecute clears it.
	 */
	boolean loadingMore = false;
	/**
	 * Offset of the next page. Each more-load adds 10 before building its URL, so offsets run 10,
	 * 20, 30. A sort or with-photo click sets it back to 0.
	 */
	int index = 0;
	ConnectionDetector cd = null;
	boolean isconnection = false;
	Zamroodatabase database;
	/**
	 * deviceId is the key for every Zamroodatabase lookup here (city id, location label, login
	 * status). listType keeps the last parsed row's "list_type".
	 */
	String deviceId,listType = "";
	JSONObject json;
	/**
	 * urlFlter comes from the "urlFilter" extra. Later pages in filter mode append "&offset=" and
	 * index to it.
	 */
	String urlFlter,userSelectedLocation;
	/**
	 * Panel shown in place of the list when a first-page load yields no rows.
	 */
	RelativeLayout noAdRelative;
	
	Tracker mTracker;
	/**
	 * Base listing URLs, one per subcategory, each ending in that subcategory's id. Callers append
	 * "/" and the user's city id, plus a query for sorting, photos or paging. sendDatatoFilter
	 * sends the same ids as "SubcatId", for example 25 with "Air Conditioners" and
	 * urlAirConditioners ending in "/25".
	 */
	String urlAirConditioners = AppConstant.url + AppConstant.get_listing_url
			+ "/25";
	String urlRefrigerator = AppConstant.url + AppConstant.get_listing_url
			+ "/26";
	String urlAirCoolers = AppConstant.url + AppConstant.get_listing_url + "/27";
	String urlFans = AppConstant.url + AppConstant.get_listing_url + "/28";
	String urlGeysers = AppConstant.url + AppConstant.get_listing_url + "/29";
	String urlWashingMachine = AppConstant.url + AppConstant.get_listing_url
			+ "/30";
	String urlWaterPurifier = AppConstant.url + AppConstant.get_listing_url
			+ "/31";
	String urlVaccumeCleaners = AppConstant.url + AppConstant.get_listing_url
			+ "/32";
	String urlFurnitureHomeOfc = AppConstant.url + AppConstant.get_listing_url
			+ "/33";
	String urlHomeKitchenAppliance = AppConstant.url
			+ AppConstant.get_listing_url + "/34";
	String urlHomeDecoratives = AppConstant.url + AppConstant.get_listing_url
			+ "/35";
	String urlMicrowaveToaster = AppConstant.url + AppConstant.get_listing_url
			+ "/36";
	String urlBathroomFittingRepare = AppConstant.url
			+ AppConstant.get_listing_url + "/37";
	String urlHotelRestrauntSupply = AppConstant.url
			+ AppConstant.get_listing_url + "/38";
	String urlOutDoorGarden = AppConstant.url + AppConstant.get_listing_url
			+ "/39";
	String urlOtherHouseholdGoods = AppConstant.url + AppConstant.get_listing_url
			+ "/40";
	/**
	 * "View All Ads" uses get_cat_listing_url with id 6, which is also the "SubcatId" that
	 * sendDatatoFilter sends for that name.
	 */
	String urlViewAllHomeGarden = AppConstant.url + AppConstant.get_cat_listing_url
			+ "/6";
	int lastVisibleItem = 0;
	/**
	 * Rows behind the adapter. A first-page load replaces all of them, a next-page load appends,
	 * and both run on the UI thread. The item click listener reads it at position - 1.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<>();
	ModelSubCategryAdsDetail model;
	/**
	 * Placeholder inside the list header. Its top tells onScroll where the sticky toolbar belongs
	 * while the header is on screen.
	 */
	private View stickyViewSpacer;
	/**
	 * Bottom tab bar that onScroll slides off and back together with the round sell button.
	 */
	LinearLayout layoutBotom;


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category_ads_list);
		// Fonts loaded once from assets and applied to the labels below. The adapter gets the
		// semibold face by file name instead.
		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typeBold = Typeface
				.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
		// The application object supplies the analytics tracker that onResume reports to.
		GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
		mTracker = application.getDefaultTracker();
		
		// Held in a final local so the scroll listener below can animate it along with the bottom
		// bar.
		final ImageView circlesell = (ImageView) findViewById(R.id.round_sell);
		txt_sell = (TextView)findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);
		circlesell.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), SellActivity.class);
				startActivity(i);

			}
		});
		// Setting the status bar color needs Lollipop or later. The flag lets the window draw the
		// bar background, so the color takes effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// finally change the color
			window.setStatusBarColor(Color.parseColor("#cc003d"));
		}
		// When this extra is present, onCreate loads it as is instead of matching the subcategory
		// name.
		urlFlter = getIntent().getStringExtra("urlFilter");
		// Inflated with a null parent, then added to the list as a footer view further down.
		footerView = ((LayoutInflater) this
				.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.list_footer, null, false);
		
		userSelectedLocation = getIntent().getStringExtra("selectedLocation");
		recieveSubCategory = getIntent().getStringExtra("subCategoryName");
		ricieveCatogory = getIntent().getStringExtra("CategoryName");
		Banner = getIntent().getIntExtra("banner", 0);
		// Every load below is skipped when cd reports no connection. The progress bar then stays
		// visible and the list stays empty.
		cd = new ConnectionDetector(getApplicationContext());
		bar = (ProgressBar) findViewById(R.id.progressBar);
		// Visible until ShowListingAd.onPostExecute hides it.
		bar.setVisibility(View.VISIBLE);

		noAdRelative = (RelativeLayout) findViewById(R.id.rltv_noAds_listing);
		noadtxt1 = (TextView) findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);
		noAdtxt2 = (TextView) findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);

		// Bottom tab bar container, moved as a whole by onScroll.
		layoutBotom = (LinearLayout) findViewById(R.id.layout_bottom_subcategory_ads_list);
		database = new Zamroodatabase(this);
		// ANDROID_ID is the device key that every Zamroodatabase call below uses.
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
		// Back image: its click only finishes this screen.
		presubcategoryAddetail = (ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);
		imageBanner = (ImageView)findViewById(R.id.image_bannerOn_subCategoryAdList);
		imageBanner.setImageResource(Banner);
		// /////////////////// Showing Ad List//////////////////
		if(getIntent().getStringExtra("urlFilter")!=null ){
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFlter).execute();
				detectCLick = "filter";
			}
			respectiveBannerOnFilter();
		}
		else{
			// Default banner first. Only the first three branches below swap in their own image,
			// and the rest keep this one.
			imageBanner.setImageResource(R.drawable.homegardenbanner);
			// Each branch matches the name ignoring case and loads its base URL plus "/" and the
			// city id, for example urlFans + "/" + <city id> for "Fans". detectCLick stays null,
			// so later pages use the plain offset URL.
			if (recieveSubCategory
					.equalsIgnoreCase("Home & Kitchen Appliances")) {
				imageBanner.setImageResource(R.drawable.kitchenappliancesbanner);
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlHomeKitchenAppliance + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Furniture - Home & Office")) {
				imageBanner.setImageResource(R.drawable.furniturebanner);
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlFurnitureHomeOfc + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Air Conditioners")) {
				imageBanner.setImageResource(R.drawable.acbanner);
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlAirConditioners + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Refrigerators")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlRefrigerator + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Washing Machines")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlWashingMachine + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Geysers")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlGeysers + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Microwave, Toaster & Grills")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlMicrowaveToaster + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Home Decoratives")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlHomeDecoratives + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Hotel and Restaurant supplies")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlHotelRestrauntSupply + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			}

			else if (recieveSubCategory
					.equalsIgnoreCase("Outdoor - Garden items")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlOutDoorGarden + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Water Purifiers")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlWaterPurifier + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Vaccum Cleaners")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlVaccumeCleaners + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Fans")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlFans + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Air Coolers")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlAirCoolers + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Bathroom Fittings & Repairs")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlBathroomFittingRepare + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Other Household Goods")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlOtherHouseholdGoods + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			}
			else if (recieveSubCategory
					.equalsIgnoreCase("View All Ads")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlViewAllHomeGarden + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			}
		}


		// Toolbar views are bound after a load may already have started. This works because
		// onPostExecute is posted to the UI thread and cannot run before onCreate returns.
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
		// The stored location replaces the layout's label text unless the database returns "NOT
		// EXIST", compared ignoring case.
		if(!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")){
			textLocation.setText(database.getuserLocation(deviceId));
		}
		textSubCategory = (TextView) findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);
		// Title shows the subcategory name exactly as received.
		textSubCategory.setText(recieveSubCategory);
		listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);
		// The header is added as not selectable, so taps on it don't reach the item listener. It
		// shifts every row's list position up by one.
		View listHeader = ((LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.list_header, null);
		stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);
		listview.addHeaderView(listHeader, null, false);
		// First footer copy. Each loader removes it and adds it again, so exactly one copy stays
		// at the end.
		listview.addFooterView(footerView);
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			private int mLastFirstVisibleItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// count includes the header and the footer, so count - threshold is the footer's
				// position. With a header, 10 rows and the footer, count is 12, and a load starts
				// once scrolling stops with position 11 visible.
				int threshold = 1;
				int count = listview.getCount();
				// load the next page once scrolling stops near the end of the list
				if (scrollState == SCROLL_STATE_IDLE) {
					if (listview.getLastVisiblePosition() >= count - threshold && !loadingMore) {
						// The flag is set before the page request starts and cleared when it
						// finishes, so a scroll that stops while a page is still loading starts
						// no other page request.
						loadingMore = true;
						// No connectivity check here: the task runs, and a failed fetch leaves the
						// list unchanged.
						new ShowListingAdMoreItem().execute();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {

				// While the header is the first visible child, the toolbar follows the
				// placeholder: its top is the spacer's top plus the first child's top, never above
				// 0. With the header scrolled up by 100 px and the spacer at 300 px, the toolbar
				// sits at 200 px and the banner at -80 px. Once the header scrolls away, the
				// toolbar is fixed at 0.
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
					rltvStick.setY(0);
				}

				// hide the bottom bar when scrolling down, show it again when scrolling up
				if (mLastFirstVisibleItem < firstVisibleItem) {
					layoutBotom.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight() / 2);
					circlesell.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight() / 2);


				}
				// Scrolling back up returns both views to their resting place.
				if (mLastFirstVisibleItem > firstVisibleItem) {
					layoutBotom.animate().translationY(0);
					circlesell.animate().translationY(0);
				}
				// Remembered for the next call's direction check.
				mLastFirstVisibleItem = firstVisibleItem;

			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position - 1 skips the list header
				Intent ik = new Intent(SubCategoryAdsDetailHomeGarden.this,
						ProductDetailHomeGarden.class);
				// Positions count the header view added with addHeaderView. The header is
				// registered as not selectable, so list index 0 maps to arraymodel index 0 through
				// position - 1. A tap on the footer points past the end of arraymodel and is ignored.
				if (position - 1 >= arraymodel.size()) {
					return;
				}
				// Extras read by ProductDetailHomeGarden. "isexist" is the text "true" or "false"
				// from the row's image flag.
				ik.putExtra("isexist", String.valueOf(arraymodel.get(position-1).isImageExist()));
				ik.putExtra("productsubcat",
						arraymodel.get(position-1).getProductsubcategory());
				// Passes this screen's own subcategory name, next to the row's own category and
				// subcategory.
				ik.putExtra("subCategory", recieveSubCategory);
				ik.putExtra("productcat", arraymodel.get(position-1).getCategory());
				ik.putExtra("product_id", arraymodel.get(position-1).getProduct_id());
				startActivity(ik);

			}

		});

	}
	int Banner;

	/**
	 * First-page loader. It fetches and parses on the background thread into its private list
	 * loaded, then swaps arraymodel's contents on the UI thread. onCreate, shortwithPrice and
	 * shortwithPhoto start it, each with a complete URL.
	 */
	public class ShowListingAd extends AsyncTask<String, String, String> {
		String jsonurl;
		/**
		 * Per-task list, so parsing in the background never touches arraymodel while the adapter
		 * reads it.
		 */
		ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();

		public ShowListingAd(String url) {
			jsonurl = url;
		}

		@Override
		protected String doInBackground(String... params) {

			// If the fetch throws, the error is only printed and json keeps whatever the previous
			// request stored. If json is null, the parse below throws and is caught, and the empty
			// loaded list ends with the no-ads panel.
			try {
				JSONParser jParser = new JSONParser();
				json = jParser.getJSONFromUrl(jsonurl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// A row missing any of these keys makes getString throw and ends the loop. Rows
				// parsed before it stay in loaded and are still shown.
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
					// Titles over 40 characters are cut to 40 and given "...", so a 45-character
					// title is shown as 43 characters.
					if (listtitle.length() > 40) {
						model.setHeading(listtitle.substring(0, 40)+ "...".toString());
					} else {
						model.setHeading(listtitle.toString());
					}
					// The image counts as missing only when the field is the text "null", ignoring
					// case. Any other value marks the row as having an image.
					if (listProduct_image.equalsIgnoreCase("null")) {
						model.setImageExist(false);
					} else {
						model.setImageExist(true);
					}

					model.setLocation(listCity.toString());
					model.setProduct_id(list_product_id);
					model.setCategory(listCatgry.toString());
					model.setProductsubcategory(listSubCtgry);
					// DateConversion turns the modified date into a relative label. Util formats
					// the price and builds the image URL from category, subcategory and file name.
					model.setTime(DateConversion(listTime.toString()));
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry,listProduct_image));
					// Rows are collected here and put into the shared arraymodel, in place of the
					// old rows, on the UI thread.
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

			// Clearing before addAll makes this a replacement, so a sort or with-photo reload
			// never mixes with rows from an earlier mode. It runs on the UI thread, where the
			// adapter also reads the list.
			arraymodel.clear();
			arraymodel.addAll(loaded);
			// The bar is hidden and the toolbar shown whether the load produced rows or not.
			bar.setVisibility(View.GONE);
			rltvStick.setVisibility(View.VISIBLE);

			// An empty result, including a failed fetch, shows the no-ads panel. Any rows hide it
			// again.
			if (arraymodel.size() == 0) {
				noAdRelative.setVisibility(View.VISIBLE);
			} else {
				noAdRelative.setVisibility(View.GONE);
			}

			// Removing before adding keeps a single footer at the end of the list.
			listview.removeFooterView(footerView);
			listview.addFooterView(footerView);

			// A new adapter on each first-page load shows the list from the top.
			listview.setAdapter(new ViewAllAdsAdapter(
					SubCategoryAdsDetailHomeGarden.this, arraymodel,
					"OpenSans-Semibold.ttf"));

		}
	}

	/**
	 * Next-page loader started by the scroll listener. Unlike ShowListingAd, it parses in
	 * onPostExecute on the UI thread, appends straight to arraymodel and keeps the scroll
	 * position.
	 */
	public class ShowListingAdMoreItem extends
			AsyncTask<String, String, String> {
		String jsonurl;

		@Override
		protected String doInBackground(String... params) {
			// index is raised before the URL is built, so the first next page asks for offset 10.
			// It is raised even when the request then fails, so the following scroll asks for
			// offset 20.
			index = index + 10;
			try {
				JSONParser jParser = new JSONParser();
				// The URL depends on detectCLick and the index just raised.
				json = jParser.getJSONFromUrl(getRespectiveUrlonScroll());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				// If json is null or has no "listing", the exception is caught and nothing is
				// appended. loadingMore is still cleared below, so a later scroll can start
				// another request.
				listing = json.getJSONArray("listing");

				listview.removeFooterView(footerView);
				listview.addFooterView(footerView);

				// Same row mapping as ShowListingAd: titles cut at 40 characters, "null" image
				// text, relative date, formatted price.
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
						model.setHeading(listtitle.substring(0, 40).toString()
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
					// Appended directly, since this runs on the UI thread.
					arraymodel.add(model);

				}
				ViewAllAdsAdapter adapter = new ViewAllAdsAdapter(
						SubCategoryAdsDetailHomeGarden.this, arraymodel,
						"OpenSans-Semibold.ttf");
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared after both success and a caught failure, which re-enables the scroll
			// trigger.
			loadingMore = false;
			// Setting a new adapter jumps back to the top, so the first visible position is read
			// first and restored after. If position 8 was first before, position 9 is placed at
			// the top edge.
			int currentPosition = listview.getFirstVisiblePosition();
			listview.setAdapter(new ViewAllAdsAdapter(
					SubCategoryAdsDetailHomeGarden.this, arraymodel,
					"OpenSans-Semibold.ttf"));
			listview.setSelectionFromTop(currentPosition + 1, 0);

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Hides the progress bar in case a load is still running as the screen closes.
		bar.setVisibility(View.GONE);
		
		finish();
	}

	/**
	 * The checks are separate ifs, not else-ifs. Each id matches one check, but the else of the
	 * with-photo check runs for every other view and resets that button's background and text
	 * color.
	 */
	@Override
	public void onClick(View v) {
		// Opens Location with "Home" as "changeLoc" plus both names, then finishes this screen.
		if (v.getId() == R.id.text_location__subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), Location.class);
			i.putExtra("changeLoc", "Home");
			i.putExtra("subcat", recieveSubCategory);
			i.putExtra("CategoryName",ricieveCatogory);
			startActivity(i);
			finish();
		}
		if (v.getId() == R.id.img_pre_subCategory_ads_list) {
    		finish();
		}
		// Sort by price sets the tags, resets index, switches the paging mode and reloads page one
		// in ascending price order.
		if (v.getId() == R.id.relative_sort_subcategory_ads_list) {
			// Sorting resets the paging offset, then reloads page one ordered by price ascending
			// in place of the current rows. The tags mark which toolbar option is active.
			rltvSort.setTag("clicksort");
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);
			index = 0;
			detectCLick = "sortprice";
			shortwithPrice();
		}
		// With-photo shows the button as selected, resets index, switches the paging mode to
		// "sortphoto" and reloads page one with only rows that have photos.
		if (v.getId() == R.id.relative_withPhoto_subcategory_ads_list) {
			rltvWithphoto
					.setBackgroundResource(R.drawable.selector_delete_ads_click);
			textWithPhoto.setTextColor(Color.WHITE);
			rltvWithphoto.setTag("clickwithphoto");
			rltvFilter.setTag(null);
			rltvSort.setTag(null);
			index = 0;
			detectCLick = "sortphoto";
			shortwithPhoto();

		} else {
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
			textWithPhoto.setTextColor(Color.BLACK);
		}
		// Filter marks its tag and opens Filter. index and detectCLick stay as they were.
		if (v.getId() == R.id.relative_filter_subcategory_ads_list) {
			rltvFilter.setTag("clickfilter");
			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);
			sendDatatoFilter();
		}
		// Tab buttons start their screen and leave this one on the back stack.
		if (v.getId() == R.id.relative_home_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);
		}
		if (v.getId() == R.id.relative_my_ac_subcategory_ads_list) {
			// A login status of "loginTrue" (any case) opens MyAccount. Any other value opens
			// NewLoginRegistration.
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
		if (v.getId() == R.id.relative_more_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), More.class);
			startActivity(i);
		}
		if (v.getId() == R.id.relative_search_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), SearchZamroo.class);
			startActivity(i);
		}
		if (v.getId() == R.id.relative_postad_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), SellActivity.class);
			startActivity(i);
		}
	}

	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label. The current time is formatted
	 * and parsed with the same pattern, so both dates drop milliseconds and use the default time
	 * zone. Each unit is truncated from the one below it: hours = minutes / 60, days = hours / 24,
	 * months = days / 30, years = months / 12.
	 */
	public String DateConversion(String datetime) {
		String timeduration=null;
		long minutes=0,hours=0,days=0,months=0,years=0;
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

		// Later checks overwrite earlier ones, so the largest unit that applies wins. 150 minutes
		// gives 2 hours and 0 days, so "2 hour ago". 30 days gives 1 month, so "1 Month ago". 400
		// days gives 13 months and 1 year, so "1 Year ago".
		minutes=(date2.getTime() - date1.getTime())/(60*1000);
		hours=minutes/60;
		days=hours/24;
		months=days/30;
		years=months/12;


		// A timestamp in the future gives negative minutes, which only this first check accepts,
		// so it shows as "just now".
		if ((minutes<10)) {
			timeduration="just now";
		}
		if ((minutes < 60) & (minutes >= 10))  {
			timeduration=minutes + " min ago";
		}
		if ((hours < 24) & (hours>=1))  {
			timeduration=hours + " hour ago";
		}
		if ((days < 30) & (days>=1))  {
			timeduration=days + " day ago";
		}
		if ((months < 12) & (months>=1))  {
			timeduration=months + " Month ago";
		}
		if (years>=1)  {
			timeduration=years + " Year ago";
		}

		return timeduration;
	}

	/**
	 * Reloads page one in ascending price order. It uses the same name-to-URL mapping as onCreate,
	 * with "?&order_by=asc&order_by1=p.price" after the city id. Because it goes through
	 * ShowListingAd, the current rows are replaced. Without a connection nothing is loaded and the
	 * current rows stay.
	 */
	public void shortwithPrice() {
		if (recieveSubCategory.equalsIgnoreCase("Home & Kitchen Appliances")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHomeKitchenAppliance
						+ "/" + database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Furniture - Home & Office")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFurnitureHomeOfc + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Air Conditioners")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlAirConditioners + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Refrigerators")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlRefrigerator + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Washing Machines")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlWashingMachine + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Geysers")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlGeysers + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Microwave, Toaster & Grills")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlMicrowaveToaster + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Home Decoratives")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHomeDecoratives
						+ "/" + database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Hotel and Restaurant supplies")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHotelRestrauntSupply
						+ "/" + database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}

		else if (recieveSubCategory
				.equalsIgnoreCase("Outdoor - Garden items")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlOutDoorGarden
						+ "/" + database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Water Purifiers")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlWaterPurifier + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Vaccum Cleaners")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlVaccumeCleaners + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Fans")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFans + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Air Coolers")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlAirCoolers + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Bathroom Fittings & Repairs")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBathroomFittingRepare
						+ "/" + database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Other Household Goods")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlOtherHouseholdGoods
						+ "/" + database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllHomeGarden
						+ "/" + database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}
	}
	/**
	 * Reloads page one with only ads that have photos. It uses the same name-to-URL mapping, with
	 * "?withphoto=yes" after the city id, and replaces the current rows through ShowListingAd.
	 */
	public void shortwithPhoto() {
		if (recieveSubCategory.equalsIgnoreCase("Home & Kitchen Appliances")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHomeKitchenAppliance
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Furniture - Home & Office")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFurnitureHomeOfc + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Air Conditioners")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlAirConditioners + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Refrigerators")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlRefrigerator + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Washing Machines")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlWashingMachine + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Geysers")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlGeysers + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Microwave, Toaster & Grills")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlMicrowaveToaster + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Home Decoratives")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHomeDecoratives + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Hotel and Restaurant supplies")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHotelRestrauntSupply + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		}

		else if (recieveSubCategory
				.equalsIgnoreCase("Outdoor - Garden items")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlOutDoorGarden + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Water Purifiers")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlWaterPurifier + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Vaccum Cleaners")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlVaccumeCleaners + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Fans")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFans + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Air Coolers")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlAirCoolers + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Bathroom Fittings & Repairs")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBathroomFittingRepare + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Other Household Goods")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlOtherHouseholdGoods + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllHomeGarden + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		}
	}
	/**
	 * Builds the next page's URL. The subcategory name picks the base and detectCLick picks the
	 * query, with the offset always as the first parameter. For "Fans" sorted by price at index
	 * 20, it gives urlFans + "/" + <city id> + "?offset=20&order_by=asc&order_by1=p.price". It
	 * returns null when no name matches.
	 */
	public String getRespectiveUrlonScroll() {
		String jsonurl = null;
		if (recieveSubCategory.equalsIgnoreCase("Home & Kitchen Appliances")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlHomeKitchenAppliance
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlHomeKitchenAppliance
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				// Filter mode ignores the subcategory base and adds "&offset=" to the filter URL,
				// joining whatever query that URL already carries. Every branch repeats the same
				// line.
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlHomeKitchenAppliance
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory
				.equalsIgnoreCase("Furniture - Home & Office")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlFurnitureHomeOfc
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlFurnitureHomeOfc
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlFurnitureHomeOfc
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Air Conditioners")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlAirConditioners
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlAirConditioners
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlAirConditioners
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Refrigerators")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlRefrigerator
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlRefrigerator
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlRefrigerator
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Washing Machines")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlWashingMachine
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlWashingMachine
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlWashingMachine
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Geysers")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlGeysers
						+ "/"
						+ database.getuserCityId(deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlGeysers
						+ "/"
						+ database.getuserCityId(deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlGeysers
						+ "/"
						+ database.getuserCityId(deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory
				.equalsIgnoreCase("Microwave, Toaster & Grills")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlMicrowaveToaster
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlMicrowaveToaster
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlMicrowaveToaster
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Home Decoratives")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlHomeDecoratives + "/"
						+ database.getuserCityId(deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlHomeDecoratives
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlHomeDecoratives
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory
				.equalsIgnoreCase("Hotel and Restaurant supplies")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlHotelRestrauntSupply
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlHotelRestrauntSupply
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlHotelRestrauntSupply
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory
				.equalsIgnoreCase("Outdoor - Garden items")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlOutDoorGarden
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlOutDoorGarden
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlOutDoorGarden
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Water Purifiers")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlWaterPurifier
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlWaterPurifier
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlWaterPurifier
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Vaccum Cleaners")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlVaccumeCleaners
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlVaccumeCleaners
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlVaccumeCleaners
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Fans")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlFans
						+ "/"
						+ database.getuserCityId(deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlFans
						+ "/"
						+ database.getuserCityId(deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlFans
						+ "/"
						+ database.getuserCityId(deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Air Coolers")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlAirCoolers
						+ "/"
						+ database.getuserCityId(deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlAirCoolers
						+ "/"
						+ database.getuserCityId(deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlAirCoolers
						+ "/"
						+ database.getuserCityId(deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory
				.equalsIgnoreCase("Bathroom Fittings & Repairs")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlBathroomFittingRepare
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlBathroomFittingRepare
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlBathroomFittingRepare
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory
				.equalsIgnoreCase("Other Household Goods")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlOtherHouseholdGoods
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlOtherHouseholdGoods
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlOtherHouseholdGoods
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlViewAllHomeGarden
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlViewAllHomeGarden
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlViewAllHomeGarden
						+ "/"
						+ database.getuserCityId(
						deviceId) + "?offset="
						+ index;
			}

		}

		// May be null, and ShowListingAdMoreItem passes it straight to the parser.
		return jsonurl;

	}
	/**
	 * Opens Filter with the subcategory name, the fixed category "Home & Garden", and "SubcatId"
	 * set to the id at the end of that subcategory's listing URL. A name matching no branch sends
	 * no "SubcatId".
	 */
	public void sendDatatoFilter() {
		Intent i = new Intent(getApplicationContext(), Filter.class);
		i.putExtra("subcat",recieveSubCategory);
		i.putExtra("Cat", "Home & Garden");
		if(recieveSubCategory.equalsIgnoreCase("Home & Kitchen Appliances")){
			i.putExtra("SubcatId","34");

		}
		else if (recieveSubCategory
				.equalsIgnoreCase("Furniture - Home & Office")) {
			i.putExtra("SubcatId","33");
		} else if (recieveSubCategory.equalsIgnoreCase("Air Conditioners")) {
			i.putExtra("SubcatId","25");
		} else if (recieveSubCategory.equalsIgnoreCase("Refrigerators")) {
			i.putExtra("SubcatId","26");
		} else if (recieveSubCategory.equalsIgnoreCase("Washing Machines")) {
			i.putExtra("SubcatId","30");
		} else if (recieveSubCategory.equalsIgnoreCase("Geysers")) {
			i.putExtra("SubcatId","29");
		} else if (recieveSubCategory
				.equalsIgnoreCase("Microwave, Toaster & Grills")) {
			i.putExtra("SubcatId","36");
		} else if (recieveSubCategory.equalsIgnoreCase("Home Decoratives")) {
			i.putExtra("SubcatId","35");
		} else if (recieveSubCategory
				.equalsIgnoreCase("Hotel and Restaurant supplies")) {
			i.putExtra("SubcatId","38");
		}

		else if (recieveSubCategory
				.equalsIgnoreCase("Outdoor - Garden items")) {
			i.putExtra("SubcatId","39");
		} else if (recieveSubCategory.equalsIgnoreCase("Water Purifiers")) {
			i.putExtra("SubcatId","31");
		} else if (recieveSubCategory.equalsIgnoreCase("Vaccum Cleaners")) {
			i.putExtra("SubcatId","32");
		} else if (recieveSubCategory.equalsIgnoreCase("Fans")) {
			i.putExtra("SubcatId","28");
		} else if (recieveSubCategory.equalsIgnoreCase("Air Coolers")) {
			i.putExtra("SubcatId","27");
		} else if (recieveSubCategory
				.equalsIgnoreCase("Bathroom Fittings & Repairs")) {
			i.putExtra("SubcatId","37");
		} else if (recieveSubCategory
				.equalsIgnoreCase("Other Household Goods")) {
			i.putExtra("SubcatId","40");
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			i.putExtra("SubcatId","6");
		}

		startActivity(i);
	}
	/**
	 * Banner for the filter path. Three subcategories have their own image, and every other name
	 * gets the Home & Garden one.
	 */
	public void respectiveBannerOnFilter() {
		if (recieveSubCategory.equalsIgnoreCase("Home & Kitchen Appliances")) {
			imageBanner.setImageResource(R.drawable.kitchenappliancesbanner);
		}

		else if (recieveSubCategory
				.equalsIgnoreCase("Furniture - Home & Office")) {
			imageBanner.setImageResource(R.drawable.furniturebanner);
		} else if (recieveSubCategory.equalsIgnoreCase("Air Conditioners")) {
			imageBanner.setImageResource(R.drawable.acbanner);
		}

		else {
			imageBanner.setImageResource(R.drawable.homegardenbanner);
		}

	}
	/**
	 * Sends a screen-view hit named "Zamroo_home" each time the screen resumes, including on
	 * return from a detail or filter screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		mTracker.setScreenName("Zamroo_home");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

	}
}
