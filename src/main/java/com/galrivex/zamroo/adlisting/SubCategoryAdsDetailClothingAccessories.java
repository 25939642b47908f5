/*
 * Shows a scrolling list of ads for one clothing and accessories subcategory, or for a ready-made
 * filter URL passed in the intent, with a sticky sort bar, a parallax banner and a bottom bar that
 * hides on scroll. onCreate builds a listing URL from a fixed base plus the user's city id from
 * the local database and starts ShowListingAd, which fetches and parses JSON off the UI thread and
 * then replaces arraymodel and sets a new adapter. Scrolling to the end starts
 * ShowListingAdMoreItem, which advances index by 10, asks getRespectiveUrlonScroll for the next
 * page in the current mode held in detectCLick, and appends the results. The sort and with-photo
 * buttons reset index, set detectCLick and reload the first page, so later pages keep the same
 * query.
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
import com.galrivex.zamroo.productdetailpage.ProductDetailClothingAccessories;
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
 * SubCategoryAdsDetailClothingAccessories
 * 
 * Clothing & Accessories ad listing screen.
 * On item click, it will display a detailed view of the selected ad.
 * 
 * @category Adlisting
 * @package com.galrivex.zamroo.adlisting
 */
public class SubCategoryAdsDetailClothingAccessories extends Activity implements View.OnClickListener {

	ImageView presubcategoryAddetail, imageBanner;
	TextView textSort, textWithPhoto, textFilter, textLocation, textSubCategory, txt_sell, noadtxt1, noAdtxt2;
	TextView textSort1, textWithPhoto1, textFilter1, txt_home, txt_search, txt_my_ac, txt_more;
	ListView listview;
	RelativeLayout rltvSort, rltvWithphoto, rltvFilter, rltvBanner, rltvStick, noAdRelative;
	RelativeLayout rltvSort1, rltvWithphoto1, rltvFilter1, rltvHome, rltvSearch, rltvPostAd, rltvMyAccount, rltvMore;

	/**
	 * Scratch model reused by both loading tasks; each parsed row gets a fresh instance before it
	 * is stored in a list.
	 */
	ModelSubCategryAdsDetail model;
	Typeface typeface, typeBold;
	/**
	 * Written by the background loaders, so the latest response is shared by both tasks rather
	 * than held per request.
	 */
	JSONObject json;
	JSONArray listing;
	/**
	 * detectCLick is set to "filter", "sortprice" or "sortphoto", or left null, and picks the URL
	 * form used for later pages in getRespectiveUrlonScroll.
	 */
	String recieveSubCategory, ricieveCatogory, userSelectedLocation, listtitle, listprice, listCity, listProduct_image, listTime, listCatgry, listSubCtgry, urlFlter, detectCLick, list_product_id;
	LinearLayout layoutBotom;
	/**
	 * Set by the scroll listener before a page load starts and cleared when that load finishes, so
	 * at most one next-page task runs at a time.
	 */
	boolean loadingMore = false;
	/**
	 * index is the paging offset sent to the server and grows by 10 per extra page; Banner is a
	 * drawable resource id from the intent, 0 when absent.
	 */
	int index = 0, Banner;

	ConnectionDetector cd = null;
	boolean isconnection = false;
	ProgressBar bar;
	/**
	 * Inflated once and removed and re-added after each load so the list always holds exactly one
	 * footer row.
	 */
	View footerView;

	Zamroodatabase database;
	/**
	 * The device's ANDROID_ID, used as the key for every local database lookup here: city id,
	 * location name and login status.
	 */
	String deviceId;

	/**
	 * Each base URL ends in a fixed numeric path segment; the same numbers are sent as SubcatId to
	 * the filter screen, and the city id is appended when a request is built.
	 */
	String urlMens = AppConstant.url + AppConstant.get_listing_url + "/" + "103";
	String urlWomens = AppConstant.url + AppConstant.get_listing_url + "/" + "104";
	String urlKids = AppConstant.url + AppConstant.get_listing_url + "/" + "105";
	String urlAccessories = AppConstant.url + AppConstant.get_listing_url + "/" + "172";
	String urlViewAllClothingAccessories = AppConstant.url + AppConstant.get_cat_listing_url + "/" + "9";
	String listType = "", imageStr;
	/**
	 * Placeholder view inside the list header; its top edge is where the sticky sort bar sits
	 * while the header is on screen.
	 */
	private View stickyViewSpacer;

	int lastVisibleItem = 0;

	Tracker mTracker;

	/**
	 * Backing list for the adapter; because the list has one header row, list position p maps to
	 * arraymodel index p - 1.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category_ads_list);
		// create typeface using font
		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typeBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

		// create GA Tracking object
		GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
		// The tracker is kept for the screen-view hit sent in onResume.
		mTracker = application.getDefaultTracker();

		ImageView circlesell = (ImageView) findViewById(R.id.round_sell);
		txt_sell = (TextView) findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);

		// The round sell button opens the sell screen; it is also slid away with the bottom bar
		// while scrolling.
		circlesell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), SellActivity.class);
				startActivity(i);
			}
		});

		// setStatusBarColor exists only from API 21, so the status bar is tinted only on those
		// versions, which is why the method carries the NewApi suppression.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
		}

		// Get url from previous activity if filter is done

		urlFlter = getIntent().getStringExtra("urlFilter");
		Context context = getApplicationContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent so the view can be added to the list as a footer later.
		footerView = inflater.inflate(R.layout.list_footer, null, false);

		userSelectedLocation = getIntent().getStringExtra("selectedLocation");
		recieveSubCategory = getIntent().getStringExtra("subCategoryName");
		ricieveCatogory = getIntent().getStringExtra("CategoryName");
		Banner = getIntent().getIntExtra("banner", 0);
		cd = new ConnectionDetector(getApplicationContext());

		noAdRelative = (RelativeLayout) findViewById(R.id.rltv_noAds_listing);
		noadtxt1 = (TextView) findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);
		noAdtxt2 = (TextView) findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);

		layoutBotom = (LinearLayout) findViewById(R.id.layout_bottom_subcategory_ads_list);

		database = new Zamroodatabase(this);

		deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Home button on bottom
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

		bar = (ProgressBar) findViewById(R.id.progressBar);
		bar.setVisibility(View.VISIBLE);

		presubcategoryAddetail = (ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);

		// Shows relavent banner according to sub category

		imageBanner = (ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);
		imageBanner.setImageResource(Banner);

		// A filter URL from the previous screen is used as-is, with no city id, and detectCLick is
		// set to "filter" so paging appends an offset to it; without one the subcategory name
		// chooses the base URL and the city id is appended. When offline, or when the name matches
		// none of the five, no load starts and the progress bar stays visible.
		if (getIntent().getStringExtra("urlFilter") != null) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFlter).execute();
				detectCLick = "filter";
			}
			imageBanner.setImageResource(R.drawable.clothingbanner);
		} else {
			imageBanner.setImageResource(R.drawable.clothingbanner);
			if (recieveSubCategory.equalsIgnoreCase("Mens")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlMens + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Womens")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlWomens + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Kids")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlKids + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Accessories")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlAccessories + "/" + database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlViewAllClothingAccessories + "/" + database.getuserCityId(deviceId)).execute();
				}
			}
		}

		// Short with price button
		rltvSort = (RelativeLayout) findViewById(R.id.relative_sort_subcategory_ads_list);
		rltvSort.setOnClickListener(this);

		// With Photo Button
		rltvWithphoto = (RelativeLayout) findViewById(R.id.relative_withPhoto_subcategory_ads_list);
		rltvWithphoto.setOnClickListener(this);

		// Filter Button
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

		// The database returns the sentinel "NOT EXIST" when no location is stored; only a real
		// value replaces the label text.
		if (!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")) {
			textLocation.setText(database.getuserLocation(deviceId));
		}

		textSubCategory = (TextView) findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);
		textSubCategory.setText(recieveSubCategory);

		listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);
		LayoutInflater inflaterHeaderfooter = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Add empty view as header
		View listHeader = inflaterHeaderfooter.inflate(R.layout.list_header, null);
		// get sticky view spacer
		stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);
		// The empty header is added as not selectable and shifts every ad row down by one
		// position, which the item click handler corrects with position - 1.
		listview.addHeaderView(listHeader, null, false);
		// Add footer view
		listview.addFooterView(footerView);

		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int mLastFirstVisibleItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// getCount includes the header and footer, so the last index is the footer row;
				// reaching it while scrolling is idle triggers the next page.
				final int lastItem = listview.getCount() - 1;
				if (scrollState == SCROLL_STATE_IDLE) {
					if (listview.getLastVisiblePosition() >= lastItem) {
						if (!loadingMore) {
							// Cleared in onPostExecute once this load has finished.
							loadingMore = true;
							new ShowListingAdMoreItem().execute();
						}
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
			                     int visibleItemCount, int totalItemCount) {

				// While the header is the first visible row, the sticky bar follows the spacer:
				// with a spacer top of 250 and a header top of -100 it sits at 150, never above 0,
				// and the banner moves to -80, which is 0.8 of the scroll, for a parallax effect.
				// Once the header leaves the screen the bar is pinned at 0.
				if (listview.getFirstVisiblePosition() == 0) {

					//sticky view animation
					View view1 = listview.getChildAt(0);
					int top = (view1 == null) ? 0 : view1.getTop();
					int stickyViewTopOffset = stickyViewSpacer.getTop();
					rltvStick.setY(Math.max(0, stickyViewTopOffset + top));
					rltvBanner.setY(top * 0.8f);

				} else {
					rltvStick.setY(0);
				}

				// A larger first visible row means the user is scrolling down, so the bottom bar
				// and sell button slide down by the button's height plus half the bar's height;
				// scrolling up brings both back to 0.
				if (mLastFirstVisibleItem < firstVisibleItem) {
					layoutBotom.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight() / 2);
					circlesell.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight() / 2);
				}
				if (mLastFirstVisibleItem > firstVisibleItem) {
					layoutBotom.animate().translationY(0);
					circlesell.animate().translationY(0);
				}
				mLastFirstVisibleItem = firstVisibleItem;

			}
		});

		// position counts the header, so the ad is at position - 1; the guard drops taps on the
		// footer row, whose position - 1 equals the list size.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			                        int position, long id) {
				// the footer row has no ad behind it
				if (position - 1 >= arraymodel.size()) {
					return;
				}
				// The detail screen receives the image flag as a string plus the category,
				// subcategory and product id of the tapped ad.
				Intent i = new Intent(SubCategoryAdsDetailClothingAccessories.this, ProductDetailClothingAccessories.class);
				i.putExtra("isexist", String.valueOf(arraymodel.get(position - 1).isImageExist()));
				i.putExtra("productsubcat", arraymodel.get(position - 1).getProductsubcategory());
				i.putExtra("subCategory", recieveSubCategory);
				i.putExtra("productcat", arraymodel.get(position - 1).getCategory());
				i.putExtra("product_id", arraymodel.get(position - 1).getProduct_id());
				startActivity(i);

			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Each branch tests the clicked view's id on its own; only one id can match, apart from the
	 * with-photo else branch, which runs for every other click.
	 */
	@Override
	public void onClick(View v) {
		// on select location
		if (v.getId() == R.id.text_location__subcategory_ads_list) {
			// Opens the location picker with this category and subcategory, then closes this
			// screen.
			Intent i = new Intent(getApplicationContext(), Location.class);
			i.putExtra("changeLoc", "Clothing");
			i.putExtra("subcat", recieveSubCategory);
			i.putExtra("CategoryName", ricieveCatogory);
			startActivity(i);
			finish();
		}

		// pressed back button
		if (v.getId() == R.id.img_pre_subCategory_ads_list) {
			finish();
		}

		// short with price
		if (v.getId() == R.id.relative_sort_subcategory_ads_list) {
			// The list is replaced when the sorted results arrive, so they are not appended to
			// the old ones. Resetting index restarts paging from the first
			// page.
			rltvSort.setTag("clicksort");
			// Tags record which of the three toolbar buttons was pressed last; at most one of them
			// holds a value.
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);

			// Must be reset before the sorted first page loads, or the next scroll would request
			// an offset from the old mode.
			index = 0;
			detectCLick = "sortprice";

			shortwithPrice();
		}

		// with photo
		if (v.getId() == R.id.relative_withPhoto_subcategory_ads_list) {
			// The list is replaced for the same reason, and index is reset so paging starts over
			// with the photo filter.
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
			textWithPhoto.setTextColor(Color.WHITE);
			rltvWithphoto.setTag("clickwithphoto");
			rltvFilter.setTag(null);
			rltvSort.setTag(null);
			index = 0;
			detectCLick = "sortphoto";
			shortwithPhoto();
		} else {
			// Any click other than with-photo, including bottom bar buttons, returns that button
			// to its unselected look.
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
			textWithPhoto.setTextColor(Color.BLACK);
		}

		// filter layout button
		if (v.getId() == R.id.relative_filter_subcategory_ads_list) {
			// Opening the filter screen leaves index and detectCLick unchanged; a filtered list
			// arrives as a new instance of this screen through the urlFilter extra.
			rltvFilter.setTag("clickfilter");
			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);
			sendDatatoFilter();
		}

		// pressed home button of bottom view
		if (v.getId() == R.id.relative_home_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);
		}

		// pressed my account button of bottom view
		if (v.getId() == R.id.relative_my_ac_subcategory_ads_list) {
			// The stored status string "loginTrue" decides between the account screen and the
			// login screen.
			if (database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue")) {
				Intent i = new Intent(getApplicationContext(), MyAccount.class);
				startActivity(i);
			} else {
				Intent i = new Intent(getApplicationContext(), NewLoginRegistration.class);
				startActivity(i);
			}
		}

		// pressed More button of bottom view
		if (v.getId() == R.id.relative_more_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), More.class);
			startActivity(i);
		}

		// pressed search button of bottom view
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
	 * Give time duration
	 *
	 * @param datetime post date
	 * @return time duration since the post date
	 */
	public String DateConversion(String datetime) {
		// The current time is formatted and parsed with the same pattern as the post date, so both
		// values are cut to whole seconds and read in the same time zone.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentDate = sdf.format(c.getTime());

		Date date1 = null;
		try {
			date1 = sdf.parse(datetime);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		Date date2 = null;
		try {
			date2 = sdf.parse(currentDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String timeduration = null;
		// If either parse fails its date stays null and this subtraction throws; inside the
		// loading tasks that exception ends the parse loop in their catch block.
		long diffmin = (date2.getTime() - date1.getTime()) / 60000L;
		long diffhour = diffmin / 60L;
		long diffday = diffhour / 24L;
		// Months are counted as 30 days and years as 12 such months, so a year here is 360 days.
		long diffmonth = diffday / 30L;
		long diffyear = diffmonth / 12L;

		// later checks override earlier ones, so the largest unit wins
		if (diffmin < 10 ) {
			timeduration = "just now";
		}
		if (diffmin < 60 & diffmin >= 10) {
			timeduration = diffmin + " min ago";
		}
		if (diffhour < 24 & diffhour >= 1) {
			timeduration = diffhour + " hour ago";
		}
		if (diffday < 30 & diffday >= 1) {
			timeduration = diffday + " day ago";
		}
		if (diffmonth < 12 & diffmonth >= 1) {
			timeduration = diffmonth + " Month ago";
		}
		if (diffyear >= 1) {
			timeduration = diffyear + " Year ago";
		}

		return timeduration;
	}

	/**
	 * shortwithPrice() : Sort ads by price, ascending
	 */

	public void shortwithPrice() {
		// Reloads the first page in ascending price order for the current subcategory; the caller
		// has already set detectCLick so later pages keep this order.
		if (recieveSubCategory.equalsIgnoreCase("Mens")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlMens + "/" + database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Womens")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlWomens + "/" + database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Kids")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlKids + "/" + database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Accessories")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlAccessories + "/" + database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllClothingAccessories + "/" + database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}
	}

	/**
	 * shortwithPhoto() : Show only ads with photo
	 */

	public void shortwithPhoto() {
		// Reloads the first page with only ads that have a photo; as with price sorting, the
		// caller has reset index and set detectCLick.
		if (recieveSubCategory.equalsIgnoreCase("Mens")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlMens + "/" + database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Womens")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlWomens + "/" + database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Kids")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlKids + "/" + database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Accessories")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlAccessories + "/" + database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllClothingAccessories + "/" + database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		}
	}

	// A class to load the listing JSON
	public class ShowListingAd extends AsyncTask<String, String, String> {
		/**
		 * URL of the first page to fetch, fixed when the task is created.
		 */
		String jsonurl;
		/**
		 * Rows are collected in a list owned by this task, so the background thread never touches
		 * arraymodel; they replace it on the UI thread in onPostExecute.
		 */
		ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();

		public ShowListingAd(String url) {
			jsonurl = url;
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				JSONParser jParser = new JSONParser();
				json = jParser.getJSONFromUrl(jsonurl);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// Getting listing array
				listing = json.getJSONArray("listing");

				// looping through all listings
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

					// Titles longer than 40 characters are cut to 40 and given "...", so a
					// 50-character title becomes 43 characters.
					if (listtitle.length() > 40) {
						model.setHeading(listtitle.substring(0, 40) + "...".toString());
					} else {
						model.setHeading(listtitle.toString());
					}

					// A JSON null read through getString arrives as the text "null", which marks
					// an ad with no image.
					if (listProduct_image.equalsIgnoreCase("null")) {
						model.setImageExist(false);
					} else {
						model.setImageExist(true);
					}

					model.setProduct_id(list_product_id);
					model.setLocation(listCity.toString());
					model.setCategory(listCatgry.toString());
					model.setProductsubcategory(listSubCtgry);
					// The relative time text is computed once at parse time and does not update
					// while the list stays open.
					model.setTime(DateConversion(listTime.toString()));
					model.setPrice((Util.priceConversion(listprice)).toString());
					model.setList_type(listType);
					// The image URL is built by Util from the category, subcategory and file name.
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));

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
			bar.setVisibility(View.GONE);
			rltvStick.setVisibility(View.VISIBLE);
			// The list is replaced rather than appended to, which sort and with-photo rely on to
			// show a fresh first page.
			arraymodel.clear();
			arraymodel.addAll(loaded);
			// An empty result shows the no-ads panel instead of an empty list.
			if (arraymodel.size() == 0) {
				noAdRelative.setVisibility(View.VISIBLE);
			} else {
				noAdRelative.setVisibility(View.GONE);
			}
			listview.removeFooterView(footerView);
			listview.addFooterView(footerView);
			// Setting a new adapter redraws the list from the top.
			listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailClothingAccessories.this,
					arraymodel, "OpenSans-Semibold.ttf"));
		}
	}

	// A class to load more JSON on scrolling listview
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {
		String jsonurl;

		@Override
		protected String doInBackground(String... params) {
			// index advances before the URL is built, so the first extra page asks for offset 10;
			// it advances even if the request later fails or returns nothing.
			index = index + 10;
			try {
				JSONParser jParser = new JSONParser();
				// The URL depends on the subcategory and on the mode in detectCLick at the moment
				// the task runs.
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

				// Unlike ShowListingAd, parsing here runs on the UI thread and adds rows straight
				// to arraymodel.
				listing = json.getJSONArray("listing");
				listview.removeFooterView(footerView);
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

					if (listtitle.length() > 40) {
						model.setHeading(listtitle.substring(0, 40) + "...".toString());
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
					model.setPrice((Util.priceConversion(listprice)).toString());
					model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));

					arraymodel.add(model);
				}
				ViewAllAdsAdapter adapter = new ViewAllAdsAdapter(
						SubCategoryAdsDetailClothingAccessories.this, arraymodel,
						"OpenSans-Semibold.ttf");
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared even after a failed load, so the next scroll to the end can try the
			// following offset.
			loadingMore = false;

			// Setting a new adapter jumps to the top, so the first visible row is saved and the
			// list returns to it, one row further down, with that row at the top edge.
			int currentPosition = listview.getFirstVisiblePosition();
			listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailClothingAccessories.this,
					arraymodel, "OpenSans-Semibold.ttf"));
			listview.setSelectionFromTop(currentPosition + 1, 0);
		}
	}

	/**
	 * Returns a particular Url depending on the situation
	 *
	 * @return url of the next page to load
	 */
	public String getRespectiveUrlonScroll() {
		// detectCLick is compared by reference; this matches because every assignment in this
		// class uses the same string literals, which Java interns. Example: "Mens" in price mode
		// with index 20 gives the Mens base, "/", the city id, then
		// "?offset=20&order_by=asc&order_by1=p.price". A subcategory matching none of the five
		// returns null.
		String jsonurl = null;
		if (recieveSubCategory.equalsIgnoreCase("Mens")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlMens + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlMens + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				// The filter URL gets the offset joined with "&", unlike the other modes, which
				// start their query with "?".
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlMens + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Womens")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlWomens + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlWomens + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlWomens + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Kids")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlKids + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlKids + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlKids + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Accessories")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlAccessories + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlAccessories + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlAccessories + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlViewAllClothingAccessories + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlViewAllClothingAccessories + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlViewAllClothingAccessories + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}
		}
		return jsonurl;
	}


	/**
	 * sendDatatoFilter(): send data to Filer Class
	 */

	public void sendDatatoFilter() {
		// The category name and a SubcatId matching the numeric segment of this screen's listing
		// URLs are sent; a subcategory outside the five sends no SubcatId.
		Intent i = new Intent(getApplicationContext(), Filter.class);
		i.putExtra("subcat", recieveSubCategory);
		i.putExtra("Cat", "Clothing & Accessories");
		if (recieveSubCategory.equalsIgnoreCase("Mens")) {
			i.putExtra("SubcatId", "103");
		} else if (recieveSubCategory.equalsIgnoreCase("Womens")) {
			i.putExtra("SubcatId", "104");
		} else if (recieveSubCategory.equalsIgnoreCase("Kids")) {
			i.putExtra("SubcatId", "105");
		} else if (recieveSubCategory.equalsIgnoreCase("Accessories")) {
			i.putExtra("SubcatId", "172");
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			i.putExtra("SubcatId", "9");
		}
		startActivity(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Send a screen view hit to the GA tracker
		mTracker.setScreenName("Zamroo_home");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
