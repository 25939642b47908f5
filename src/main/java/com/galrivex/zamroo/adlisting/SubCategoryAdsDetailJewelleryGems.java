/*
 * Shows a scrolling list of ads for one subcategory of the Jewellery & Gems category. The
 * subcategory comes from the "subCategoryName" intent extra, or a ready-made "urlFilter" URL
 * replaces it. onCreate picks a listing URL from the subcategory name and the user's stored city
 * id, and ShowListingAd fetches it in the background, turns each JSON "listing" entry into a
 * ModelSubCategryAdsDetail and replaces the list contents. Scrolling to the bottom runs
 * ShowListingAdMoreItem, which advances the shared offset field index by 10, rebuilds the URL
 * through getRespectiveUrlonScroll according to the mode held in detectCLick, and appends the next
 * page. The sort and with-photo buttons reset that state and reload the first page, and the filter
 * and footer buttons open other screens.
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
import com.galrivex.zamroo.productdetailpage.ProductDetailJewelleryGems;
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
 * Activity that is its own click listener: onClick routes the footer, sort, with-photo, filter,
 * location and back taps by view id, while the list's scroll and item listeners are anonymous
 * classes set up in onCreate.
 */
@SuppressWarnings("deprecation")
public class SubCategoryAdsDetailJewelleryGems extends Activity implements
		View.OnClickListener {
	TextView textSubCategory;
	RelativeLayout relative;
	RelativeLayout relative1;
	RelativeLayout rltvHome, rltvSearch, rltvPostAd, rltvMyAccount, rltvMore;
	View footerView;
	private View stickyViewSpacer;
	/**
	 * Guards pagination: set true when a next-page task starts and back to false in that task's
	 * onPostExecute, so reaching the bottom again while a page is loading starts no second
	 * request.
	 */
	boolean loadingMore = false;
	/**
	 * Offset of the last requested page. It starts at 0, each ShowListingAdMoreItem adds 10 before
	 * building its URL, and the sort and with-photo buttons set it back to 0 before reloading.
	 */
	int index = 0;
	TextView txt_home, txt_search, txt_post_add, txt_my_ac, txt_more,
			noAdtxt2, noadtxt1;
	RelativeLayout noAdRelative;
	LinearLayout layoutBotom;
	String deviceId;
	ImageView imageBanner, presubcategoryAddetail;
	RelativeLayout rltvBanner, rltvStick;
	/**
	 * Array parsed from the "listing" key of the last response, written by both the first-page
	 * task and the next-page task.
	 */
	JSONArray listing = null;
	Typeface typeface, typeBold;
	Zamroodatabase database;
	ProgressBar bar;
	ConnectionDetector cd = null;
	boolean isconnection = false;
	RelativeLayout rltvSort, rltvWithphoto, rltvFilter, rltvSort1,
			rltvWithphoto1, rltvFilter1;
	TextView textSort, textWithPhoto, textFilter, textSort1, textWithPhoto1,
			textFilter1;
	TextView textLocation;
	/**
	 * Scratch fields for one JSON entry; both tasks overwrite them for each entry before copying
	 * the values into a new model.
	 */
	String listCatgry, listSubCtgry, listCity, listtitle, listProduct_image,
			list_product_id, listprice, listTime;
	/**
	 * Listing mode read by getRespectiveUrlonScroll: "filter" when the screen was opened with a
	 * filter URL while online, "sortprice" or "sortphoto" after the matching button, otherwise
	 * null for the plain listing.
	 */
	String detectCLick, imageStr;
	ListView listview;
	/**
	 * urlFlter comes from the "urlFilter" extra and is used whole for the first page; the other
	 * three hold the selected location, subcategory name and category name extras.
	 */
	String urlFlter, userSelectedLocation, recieveSubCategory, ricieveCatogory;

	String listType = "";

	int Banner;
	
	int lastVisibleItem = 0;
	
	TextView txt_sell;
	

	/**
	 * Per-subcategory listing endpoints: the listing base plus a numeric subcategory id. Each use
	 * appends "/" and the user's city id, and sendDatatoFilter sends the same ids. A new
	 * subcategory therefore needs a field here, a branch in onCreate, getRespectiveUrlonScroll,
	 * shortwithPrice and shortwithPhoto, and an id in sendDatatoFilter.
	 */
	String urlJewellerys = AppConstant.url + AppConstant.get_listing_url
			+ "/75";

	String urlGemstone = AppConstant.url + AppConstant.get_listing_url + "/76";
	String urlRudraksha = AppConstant.url + AppConstant.get_listing_url + "/77";
	String urlAstroServices = AppConstant.url + AppConstant.get_listing_url
			+ "/78";
	String urlVastuServices = AppConstant.url + AppConstant.get_listing_url
			+ "/79";
	String urlNumerology = AppConstant.url + AppConstant.get_listing_url
			+ "/80";
	String urlYantra = AppConstant.url + AppConstant.get_listing_url + "/152";
	String urlFengsui = AppConstant.url + AppConstant.get_listing_url + "/153";
	String urlCrystal = AppConstant.url + AppConstant.get_listing_url + "/154";
	String urlParad = AppConstant.url + AppConstant.get_listing_url + "/155";

	String urlMalasArtificialJewellery = AppConstant.url
			+ AppConstant.get_listing_url + "/156";

	String urlEverythingelse = AppConstant.url + AppConstant.get_listing_url
			+ "/157";
	/**
	 * "View All Ads" uses the category listing endpoint with id 19 rather than a subcategory
	 * endpoint.
	 */
	String urlViewAllJwellery = AppConstant.url + AppConstant.get_cat_listing_url
			+ "/19";

	/**
	 * Builds the screen, picks the first page to load, then wires the list header, footer, scroll
	 * and item listeners. The fetch starts before the list gets its header and footer. This works
	 * because the task only touches the list in onPostExecute on the main thread, which cannot run
	 * until onCreate has returned.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category_ads_list);

		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typeBold = Typeface
				.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

		// Floating sell button; the scroll listener slides it together with the bottom bar, so it
		// is final for use inside that anonymous listener.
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

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			// let the window draw the status bar background:
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// finally change the color
			window.setStatusBarColor(Color.parseColor("#cc003d"));
		}

		// Non-null only when the screen is opened with a filter result URL; it decides between the
		// filter branch and the subcategory branches below.
		urlFlter = getIntent().getStringExtra("urlFilter");
		// Footer row shown under the ads. The scroll listener counts it when checking for the
		// bottom, and the item click listener ignores taps on it.
		footerView = ((LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.list_footer, null, false);
		userSelectedLocation = getIntent().getStringExtra("selectedLocation");
		recieveSubCategory = getIntent().getStringExtra("subCategoryName");
		ricieveCatogory = getIntent().getStringExtra("CategoryName");

		// Drawable id passed by the caller, 0 if the extra is absent.
		Banner = getIntent().getIntExtra("banner", 0);

		cd = new ConnectionDetector(getApplicationContext());

		bar = (ProgressBar) findViewById(R.id.progressBar);
		bar.setVisibility(View.VISIBLE);

		noAdRelative = (RelativeLayout) findViewById(R.id.rltv_noAds_listing);
		noadtxt1 = (TextView) findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);
		noAdtxt2 = (TextView) findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);

		// bottom bar
		layoutBotom = (LinearLayout) findViewById(R.id.layout_bottom_subcategory_ads_list);

		database = new Zamroodatabase(this);
		// Key for the Zamroodatabase lookups: city id, location text and login status are all read
		// per device id.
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

		txt_post_add = (TextView) findViewById(R.id.txt_sell);
		txt_post_add.setTypeface(typeface);

		txt_my_ac = (TextView) findViewById(R.id.txt_my_ac_subcategory_ads_list);
		txt_my_ac.setTypeface(typeface);

		txt_more = (TextView) findViewById(R.id.txt_more_subcategory_ads_list);
		txt_more.setTypeface(typeface);

		// header when scroll at top
		rltvBanner = (RelativeLayout) findViewById(R.id.banner_subcategory_ads_list);
		// Sort bar laid over the list; the scroll listener moves it with setY so it lines up with
		// the header placeholder.
		rltvStick = (RelativeLayout) findViewById(R.id.relativeSort_subcategory_ads_list);

		presubcategoryAddetail = (ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);

		imageBanner = (ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);

		imageBanner.setImageResource(Banner);

		// A filter URL takes priority. It is loaded as given, and detectCLick becomes "filter" so
		// later pages append "&offset=" to it. Without a connection nothing is fetched and the
		// progress bar stays visible.
		if (getIntent().getStringExtra("urlFilter")!= null) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFlter).execute();
				detectCLick = "filter";
				
			}
			imageBanner.setImageResource(R.drawable.jewellerygemsbanner);
		} else {
			imageBanner.setImageResource(R.drawable.jewellerygemsbanner);
			// The subcategory name is matched case-insensitively against fixed labels. A name that
			// matches none of them loads nothing and leaves the progress bar showing.
			if (recieveSubCategory.equalsIgnoreCase("Jewellery")) {
				if (cd.isConnectingToInternet()) {

					// The URL ends in "/" plus the stored city id, so the Jewellery base with city
					// id 12 becomes ".../75/12"; the first page carries no offset parameter.
					new ShowListingAd(urlJewellerys + "/"
							+ database.getuserCityId(deviceId)).execute();

				}
				
			} else if (recieveSubCategory.equalsIgnoreCase("Gemstones")) {
				if (cd.isConnectingToInternet()) {

					new ShowListingAd(urlGemstone + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			} else if (recieveSubCategory.equalsIgnoreCase("Rudraksha")) {
				if (cd.isConnectingToInternet()) {

					new ShowListingAd(urlRudraksha + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			} else if (recieveSubCategory
					.equalsIgnoreCase("Malas & Artificial Jewellery")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlMalasArtificialJewellery + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			} else if (recieveSubCategory.equalsIgnoreCase("Astro Services")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlAstroServices + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			} else if (recieveSubCategory.equalsIgnoreCase("Vastu Services")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlVastuServices + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			}else if (recieveSubCategory.equalsIgnoreCase("Numerology Services")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlNumerology + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			}else if (recieveSubCategory.equalsIgnoreCase("Yantra")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlYantra + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			}else if (recieveSubCategory.equalsIgnoreCase("Feng Shui")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlFengsui + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			}else if (recieveSubCategory.equalsIgnoreCase("Crystal")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlCrystal + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			}else if (recieveSubCategory.equalsIgnoreCase("Parad")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlParad + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			}else if (recieveSubCategory.equalsIgnoreCase("Everything else")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlEverythingelse + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			}else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
				// The category-wide listing, still narrowed by the user's city id.
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlViewAllJwellery + "/"
							+ database.getuserCityId(deviceId)).execute();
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

		// The database returns "NOT EXIST" when no location is stored for this device; in that
		// case the label keeps its layout text.
		if (!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")) {
			textLocation.setText(database.getuserLocation(deviceId));
		}

		textSubCategory = (TextView) findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);

		textSubCategory.setText(recieveSubCategory);

		listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);

		// The header row holds an invisible placeholder whose position the scroll listener follows
		// to place the real sort bar. It is added as not selectable, so it occupies adapter
		// position 0 and every ad sits one position later.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View listHeader = inflater.inflate(R.layout.list_header, null);
		stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);
		listview.addHeaderView(listHeader, null, false);

		// The footer is added here and is also removed and re-added after each load, so the list
		// keeps exactly one footer at its end.
		listview.addFooterView(footerView);

		// Handles three things: starting the next page when the list stops at the bottom, moving
		// the sticky sort bar and banner with the header, and hiding or showing the bottom bar by
		// scroll direction.
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int mLastFirstVisibleItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// getCount includes the header and footer, so with 10 ads the count is 12 and the
				// last position, 11, is the footer.
				final int lastItem = listview.getCount();

				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					// check if we reached the bottom of the list

					if (listview.getLastVisiblePosition() >= lastItem - 1) {
						// Loading only starts when the list has come to rest with the footer
						// visible; loadingMore blocks a second request while one is still running.
						boolean loadMore = loadingMore == false;

						if (loadMore == true) {
							loadingMore = true;
							new ShowListingAdMoreItem().execute();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// While the header is still on screen, the top of the first child gives how far it
				// has scrolled up (zero or negative).
				if (listview.getFirstVisiblePosition() == 0) {
					View firstChild = listview.getChildAt(0);
					int topY = 0;

					if (firstChild != null) {
						topY = firstChild.getTop();
					}

					int heroTopY = stickyViewSpacer.getTop();

					// The sort bar follows the placeholder until it reaches the top, then pins at
					// 0. With the placeholder at 250 and topY at -100 it sits at 150, and with
					// topY at -300 it clamps to 0. The banner moves at 0.8 of the scroll, so a
					// topY of -100 puts it at -80.
					rltvStick.setY(Math.max(0, heroTopY + topY));

					// set the hero image position to be 0.8x the speed of the
					// list, this gives the scrolling parallax effect
					rltvBanner.setY(topY * 0.8f);

				} else {
					// Once the header has scrolled off, the sort bar stays pinned at the top.
					rltvStick.setY(0);
				}

				// A larger first visible position means the user scrolled down. The bottom bar and
				// sell button then slide down by the button height plus half the bar height, for
				// example 120 + 100/2 = 170 px. Scrolling up brings both back to 0, and an
				// unchanged position leaves them where they are.
				if (mLastFirstVisibleItem < firstVisibleItem) {
					layoutBotom.animate().translationY(
							circlesell.getHeight() + layoutBotom.getHeight() / 2);
					circlesell.animate().translationY(
							circlesell.getHeight() + layoutBotom.getHeight() / 2);
				}
				if (mLastFirstVisibleItem > firstVisibleItem) {
					layoutBotom.animate().translationY(0);
					circlesell.animate().translationY(0);
				}
				// Stored so the next callback can tell the scroll direction.
				mLastFirstVisibleItem = firstVisibleItem;
			}
		});

		// Opens the product detail page for the tapped ad.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)

			{
				Intent i = null;

				// the footer row has no ad behind it
				if (position - 1 >= arraymodel.size()) {
					return;
				}

				// Adapter positions are shifted by the header row, so position 1 is arraymodel
				// index 0.
				i = new Intent(SubCategoryAdsDetailJewelleryGems.this,
						ProductDetailJewelleryGems.class);

				// The image flag is sent as the text "true" or "false", along with the category,
				// subcategory and product id the detail screen needs.
				i.putExtra("isexist",
						(String.valueOf(arraymodel.get(position - 1)
								.isImageExist())));

				i.putExtra("productsubcat", arraymodel.get(position - 1)
						.getProductsubcategory());

				i.putExtra("subCategory", recieveSubCategory);

				i.putExtra("productcat",
						arraymodel.get(position - 1).getCategory());

				i.putExtra("product_id",
						arraymodel.get(position - 1).getProduct_id());

				startActivity(i);

			}
		});

	}

	/**
	 * Hides the progress bar before closing the screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		bar.setVisibility(View.GONE);
		finish();
	}

	/**
	 * Rows shown by the list. ShowListingAd replaces it wholesale, ShowListingAdMoreItem appends
	 * to it, and the item click listener indexes into it.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();
	ModelSubCategryAdsDetail model;
	/**
	 * Last parsed response, shared by both tasks; each task reads it after its own fetch has set
	 * it.
	 */
	JSONObject json;

	/**
	 * The view id checks are separate ifs rather than an else chain. Only the with-photo check has
	 * an else, which restores that button's unselected background and black text on every click
	 * that is not on the with-photo button, including the footer buttons.
	 */
	@Override
	public void onClick(View v) {
		// Opens the location picker with the current category and subcategory, then closes this
		// screen.
		if (v.getId() == R.id.text_location__subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), Location.class);
			i.putExtra("changeLoc", "Jewellery");
			i.putExtra("subcat", recieveSubCategory);
			i.putExtra("CategoryName", ricieveCatogory);
			startActivity(i);
			finish();

		}

		if (v.getId() == R.id.img_pre_subCategory_ads_list) {

			finish();
		}
		// Price sort resets the offset, and the sorted first page replaces the current rows.
		if (v.getId() == R.id.relative_sort_subcategory_ads_list) {
			// Only one of the three buttons keeps a tag, marking which mode is active. The offset
			// goes back to 0 and the mode becomes "sortprice", so later pages keep the price
			// ordering.
			rltvSort.setTag("clicksort");
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);
			index = 0;
			detectCLick = "sortprice";

			shortwithPrice();

		}
		// Highlights the with-photo button, switches to "sortphoto" mode from offset 0, and
		// reloads the first page with only ads that have photos.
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
			rltvWithphoto
					.setBackgroundResource(R.drawable.selector_delete_ads);
			textWithPhoto.setTextColor(Color.BLACK);

		}
		// Opens the filter screen and leaves the listing here unchanged; detectCLick becomes
		// "filter" only when a screen is opened with a "urlFilter" extra.
		if (v.getId() == R.id.relative_filter_subcategory_ads_list) {

			rltvFilter.setTag("clickfilter");
			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);

			sendDatatoFilter();

		}

		// The footer buttons start their screens without finishing this one, so back returns here.
		if (v.getId() == R.id.relative_home_subcategory_ads_list) {

			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);
		}

		// Logged-in users, marked by the stored status "loginTrue", go to their account, and
		// everyone else goes to login or registration.
		if (v.getId() == R.id.relative_my_ac_subcategory_ads_list) {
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
	 * Loads a first page from the given URL and replaces the list contents with it. Parsing runs
	 * in doInBackground into the task's own list, and arraymodel changes only in onPostExecute on
	 * the main thread.
	 */
	public class ShowListingAd extends AsyncTask<String, String, String> {

		String jsonurl;
		/**
		 * Filled off the main thread, so the list the adapter is drawing is not changed while rows
		 * are shown.
		 */
		ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();

		public ShowListingAd(String url) {

			this.jsonurl = url;
		}

		@Override
		protected String doInBackground(String... args) {

			// Creating JSON Parser instance
			try {
				JSONParser jParser = new JSONParser();

				// getting JSON string from URL
				json = jParser.getJSONFromUrl(jsonurl);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A failed fetch or parse is printed and swallowed. loaded then keeps the entries
			// parsed before the failure, possibly none, and onPostExecute still replaces the list
			// with them.
			try {

				// Each entry must carry all nine string keys; a missing key throws and ends the
				// loop, and the earlier entries are kept.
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
					
					
					// Titles longer than 40 characters are cut to the first 40 plus "...", so a
					// 55-character title shows as 43 characters; a title of exactly 40 is kept
					// whole.
					model = new ModelSubCategryAdsDetail();

					// setting value to modal

					if (listtitle.length() > 40) {
						model.setHeading(listtitle.substring(0, 40) + "...");
					} else {
						model.setHeading(listtitle.toString());
					}

					// A JSON null image comes back from getString as the text "null". It is
					// matched without regard to case and marks the ad as having no image.
					if (listProduct_image.equalsIgnoreCase("null")) {
						model.setImageExist(false);
					} else {
						model.setImageExist(true);
					}

					model.setLocation(listCity.toString());
					model.setProduct_id(list_product_id);

					model.setCategory(listCatgry.toString());

					// The modification time is shown as a relative age such as "3 hour ago".
					model.setTime(DateConversion(listTime.toString()));

					model.setProductsubcategory(listSubCtgry);

					// The price text and the image URL are built by Util from the raw values.
					String pric = Util.priceConversion(listprice);
					model.setPrice(pric.toString());

					model.setList_type(listType);
					
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry,
							listProduct_image));

					// adding model in array
					loaded.add(model);

				} // end FOR loop

			

			} catch (Exception e) {

				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			// The spinner is hidden and the sort bar shown every time the task finishes, even when
			// nothing was loaded.
			bar.setVisibility(View.GONE);

			rltvStick.setVisibility(View.VISIBLE);

			// Replacing rather than appending is what makes sort and with-photo start the list
			// over.
			arraymodel.clear();
			arraymodel.addAll(loaded);

			// listview Adapter

			if (arraymodel.size() == 0) {
				// An empty result shows the no-ads panel in place of rows.
				noAdRelative.setVisibility(View.VISIBLE);
			} else {
				noAdRelative.setVisibility(View.GONE);
			}

			// Removing first keeps a single footer when a task runs again on the same list.
			listview.removeFooterView(footerView);

			listview.addFooterView(footerView);

			// A new adapter is set each time, which also returns the list to its top.
			listview.setAdapter(new ViewAllAdsAdapter(
					SubCategoryAdsDetailJewelleryGems.this, arraymodel,
					"OpenSans-Semibold.ttf"));

		}
	}

	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative age. It subtracts the timestamp from
	 * the current time in the same format and takes whole minutes, hours, days, 30-day months and
	 * 12-month years.
	 */
	public String DateConversion(String datetime) {
		String Present_Date = null;
		String timeduration = null;

		Calendar c = Calendar.getInstance();
		// The current time is formatted and parsed back with the same pattern, so both dates use
		// the default time zone and whole seconds.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Present_Date = df.format(c.getTime());

		Date date1 = null;
		try {
			date1 = df.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Date date2 = null;
		try {
			date2 = df.parse(Present_Date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		long diff = date2.getTime() - date1.getTime();

		// Integer division truncates each unit: 90 minutes gives diffMin 90, diffHour 1 and
		// diffDay 0, so the result is "1 hour ago".
		long diffMin = diff / (60 * 1000);

		long diffHour = diffMin / 60;
		long diffDay = diffHour / 24;
		long diffMonth = diffDay / 30;
		long diffYear = diffMonth / 12;

		// Later checks overwrite earlier ones, so the largest unit that applies wins. A timestamp
		// in the future gives a negative diffMin and stays "just now", because every other check
		// needs at least 1.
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
		// 400 days gives diffMonth 13 and diffYear 1, so "1 Year ago"; 350 days gives diffMonth 11
		// and "11 Month ago".
		if (diffYear >= 1) {
			timeduration = diffYear + " Year ago";
		}
		return timeduration;

	}

	public void fetchDataInterval(){
		new Handler().postDelayed(
		    new Runnable() {
		        public void run() {
		        	finish();
		        }
		    }, 
		5000); // Timer duration in mS.
		}

	
	//get respective url on scroll for sort and filter as well as normal
	public String getRespectiveUrlonScroll(){
		
		// Builds the next-page URL from the same base and city id as the first page, with
		// "?offset=" plus index and the parameters of the active mode. It returns null when the
		// subcategory matches no label.
		String jsonurl = null;
		// category for listing of Jewellery and gems
		if (recieveSubCategory.equalsIgnoreCase("Jewellery")) {

			// With index 20 on Jewellery, "sortprice" gives
			// ".../75/<city>?offset=20&order_by=asc&order_by1=p.price", "sortphoto" adds
			// "&withphoto=yes" instead, and no mode gives just the offset.
			if (detectCLick == "sortprice") {
				jsonurl = urlJewellerys
						+ "/"
						+ database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlJewellerys + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				// The filter URL already carries a query string, so the offset is joined with "&".
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlJewellerys + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;

			}

		} else if (recieveSubCategory.equalsIgnoreCase("Gemstones")) {

			
			if (detectCLick == "sortprice") {
				jsonurl = urlGemstone
						+ "/"
						+ database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlGemstone + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlGemstone + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;

			}
			
		} else if (recieveSubCategory.equalsIgnoreCase("Rudraksha")) {

			
			
			if (detectCLick == "sortprice") {
				jsonurl = urlRudraksha
						+ "/"
						+ database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlRudraksha + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlRudraksha + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;

			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Malas & Artificial Jewellery")) {


			if (detectCLick == "sortprice") {
				jsonurl = urlMalasArtificialJewellery
						+ "/"
						+ database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlMalasArtificialJewellery + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlMalasArtificialJewellery + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;

			}
		} else if (recieveSubCategory.equalsIgnoreCase("Astro Services")) {

			

			if (detectCLick == "sortprice") {
				jsonurl = urlAstroServices
						+ "/"
						+ database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlAstroServices + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlAstroServices + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;

			}
			
		}else if (recieveSubCategory.equalsIgnoreCase("Vastu Services")) {

			

			if (detectCLick == "sortprice") {
				jsonurl = urlVastuServices
						+ "/"
						+ database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlVastuServices + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlVastuServices + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;

			}
			
		}else if (recieveSubCategory.equalsIgnoreCase("Numerology Services")) {

			

			if (detectCLick == "sortprice") {
				jsonurl = urlNumerology
						+ "/"
						+ database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlNumerology + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlNumerology + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;

			}
			
		}else if (recieveSubCategory.equalsIgnoreCase("Yantra")) {

			

			if (detectCLick == "sortprice") {
				jsonurl = urlYantra
						+ "/"
						+ database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlYantra + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlYantra + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;

			}
			
		}
		else if (recieveSubCategory.equalsIgnoreCase("Feng Shui")) {


			if (detectCLick == "sortprice") {
				jsonurl = urlFengsui
						+ "/"
						+ database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlFengsui + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlFengsui + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;

			}
		}else if (recieveSubCategory.equalsIgnoreCase("Crystal")) {

			if (detectCLick == "sortprice") {
				jsonurl = urlCrystal
						+ "/"
						+ database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlCrystal + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlCrystal + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;

			}
			
		}else if (recieveSubCategory.equalsIgnoreCase("Parad")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlParad + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlParad + "/" + database.getuserCityId(deviceId) + "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlParad + "/" + database.getuserCityId(deviceId) + "?offset=" + index;
			}
		}

		else if (recieveSubCategory.equalsIgnoreCase("Everything else")) {


			if (detectCLick == "sortprice") {
				jsonurl = urlEverythingelse
						+ "/"
						+ database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlEverythingelse + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlEverythingelse + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;

			}
			
		}else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {


			if (detectCLick == "sortprice") {
				jsonurl = urlViewAllJwellery
						+ "/"
						+ database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlViewAllJwellery + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlViewAllJwellery + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;

			}
		}
		
		return jsonurl;
		
	}

	// pagination on scroll list
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {

		/**
		 * Advances index by 10 and fetches the next page for the current mode. The response is
		 * parsed in onPostExecute on the main thread and appended to arraymodel.
		 */
		@Override
		protected String doInBackground(String... args) {

			// The increment happens before the URL is built, so the first scroll asks for offset
			// 10 after the unoffset first page, then 20, 30 and so on.
			index = index + 10;

			try {
				JSONParser jParser = new JSONParser();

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

				// A missing "listing" array skips the whole append, and an entry with a missing
				// key stops it partway, keeping the rows already appended; loadingMore is reset
				// either way.
				listing = json.getJSONArray("listing");
				// Same footer reset as in ShowListingAd, keeping one footer at the end.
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

					// Same mapping as ShowListingAd, including the 40-character title cut and the
					// "null" image check.
					model = new ModelSubCategryAdsDetail();

					// setting value to modal

					if (listtitle.length() > 40) {
						model.setHeading(listtitle.substring(0, 40) + "...");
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

					String pric = Util.priceConversion(listprice);
					model.setPrice(pric.toString());

					model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry,
							listProduct_image));

					// adding model in array
					arraymodel.add(model);

				} // end FOR loop

				new ViewAllAdsAdapter(SubCategoryAdsDetailJewelleryGems.this,
						arraymodel, "OpenSans-Semibold.ttf")
						.notifyDataSetChanged();

			} catch (Exception e) {

				e.printStackTrace();
			}
			// Cleared after the page is handled, so the next time the bottom is reached another
			// page can load, even when this page failed or was empty.
			loadingMore = false;

			// Setting a fresh adapter jumps back to the top, so the first visible position is
			// saved first and restored one row further down. For example, 12 becomes 13 at the top
			// edge.
			int currentPosition = listview.getFirstVisiblePosition();

			listview.setAdapter(new ViewAllAdsAdapter(
					SubCategoryAdsDetailJewelleryGems.this, arraymodel,
					"OpenSans-Semibold.ttf"));

			listview.setSelectionFromTop(currentPosition + 1, 0);

		}
	}
	
	/**
	 * Opens the filter screen with the subcategory name, the fixed category "Jewellery & Gems",
	 * and the numeric id that matches the subcategory's listing URL.
	 */
	public void sendDatatoFilter() {

		Intent i = new Intent(getApplicationContext(), Filter.class);
		i.putExtra("subcat", recieveSubCategory);
		i.putExtra("Cat", "Jewellery & Gems");

		// These ids must stay equal to the suffixes of the URL fields; "Jewellery" is 75 in both,
		// for example. An unmatched name sends no SubcatId.
		if (recieveSubCategory.equalsIgnoreCase("Jewellery")) {
			i.putExtra("SubcatId", "75");
		} else if (recieveSubCategory.equalsIgnoreCase("Gemstones")) {
			i.putExtra("SubcatId", "76");
		} else if (recieveSubCategory.equalsIgnoreCase("Rudraksha")) {
			i.putExtra("SubcatId", "77");
		} else if (recieveSubCategory.equalsIgnoreCase("Malas & Artificial Jewellery")) {
			i.putExtra("SubcatId", "156");
		} else if (recieveSubCategory.equalsIgnoreCase("Astro Services")) {
			i.putExtra("SubcatId", "78");
		} else if (recieveSubCategory.equalsIgnoreCase("Vastu Services")) {
			i.putExtra("SubcatId", "79");
		} else if (recieveSubCategory.equalsIgnoreCase("Numerology Services")) {
			i.putExtra("SubcatId", "80");
		} else if (recieveSubCategory.equalsIgnoreCase("Yantra")) {
			i.putExtra("SubcatId", "152");
		} else if (recieveSubCategory.equalsIgnoreCase("Feng Shui")) {
			i.putExtra("SubcatId", "153");
		} else if (recieveSubCategory.equalsIgnoreCase("Crystal")) {
			i.putExtra("SubcatId", "154");
		} else if (recieveSubCategory.equalsIgnoreCase("Parad")) {
			i.putExtra("SubcatId", "155");
		} else if (recieveSubCategory.equalsIgnoreCase("Everything else")) {
			i.putExtra("SubcatId", "157");
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			i.putExtra("SubcatId", "19");
		}

		startActivity(i);

	}

	/**
	 * Reloads the first page of the current subcategory ordered by price ascending, through
	 * ShowListingAd so the list is replaced. It does nothing when offline or when the name matches
	 * no label.
	 */
	public void shortwithPrice() {
		// category for listing of Jewellery and gems
				if (recieveSubCategory.equalsIgnoreCase("Jewellery")) {

					if (cd.isConnectingToInternet()) {
						// The query starts "?&" and has no offset, so the first sorted page
						// matches offset 0; later pages come from getRespectiveUrlonScroll in
						// "sortprice" mode.
						new ShowListingAd(urlJewellerys + "/"
								+ database.getuserCityId(deviceId)
								+ "?&order_by=asc&order_by1=p.price")
								.execute();
					}

				} else if (recieveSubCategory.equalsIgnoreCase("Gemstones")) {

					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlGemstone + "/"
								+ database.getuserCityId(deviceId)
								+ "?&order_by=asc&order_by1=p.price")
								.execute();
					}
					
				} else if (recieveSubCategory.equalsIgnoreCase("Rudraksha")) {

					
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlRudraksha + "/"
								+ database.getuserCityId(deviceId)
								+ "?&order_by=asc&order_by1=p.price")
								.execute();
					}
					
				} else if (recieveSubCategory
						.equalsIgnoreCase("Malas & Artificial Jewellery")) {


					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlMalasArtificialJewellery + "/"
								+ database.getuserCityId(deviceId)
								+ "?&order_by=asc&order_by1=p.price")
								.execute();

					}

					
				} else if (recieveSubCategory.equalsIgnoreCase("Astro Services")) {

					
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlAstroServices + "/"
								+ database.getuserCityId(deviceId)
								+ "?&order_by=asc&order_by1=p.price")
								.execute();
					}

					
				}else if (recieveSubCategory.equalsIgnoreCase("Vastu Services")) {


					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlVastuServices + "/"
								+ database.getuserCityId(deviceId)
								+ "?&order_by=asc&order_by1=p.price")
								.execute();
					}

					
				}else if (recieveSubCategory.equalsIgnoreCase("Numerology Services")) {


					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlNumerology + "/"
								+ database.getuserCityId(deviceId)
								+ "?&order_by=asc&order_by1=p.price")
								.execute();
					}

					
				}else if (recieveSubCategory.equalsIgnoreCase("Yantra")) {



					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlYantra + "/"
								+ database.getuserCityId(deviceId)
								+ "?&order_by=asc&order_by1=p.price")
								.execute();
					}
					
				}
				else if (recieveSubCategory.equalsIgnoreCase("Feng Shui")) {


					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlFengsui + "/"
								+ database.getuserCityId(deviceId)
								+ "?&order_by=asc&order_by1=p.price")
								.execute();
					}

				}else if (recieveSubCategory.equalsIgnoreCase("Crystal")) {


					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlCrystal + "/"
								+ database.getuserCityId(deviceId)
								+ "?&order_by=asc&order_by1=p.price")
								.execute();
					}

				}else if (recieveSubCategory.equalsIgnoreCase("Parad")) {


					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlParad + "/"
								+ database.getuserCityId(deviceId)
								+ "?&order_by=asc&order_by1=p.price")
								.execute();
					}

				}else if (recieveSubCategory.equalsIgnoreCase("Everything else")) {

					
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlEverythingelse + "/"
								+ database.getuserCityId(deviceId)
								+ "?&order_by=asc&order_by1=p.price")
								.execute();
					}


				}else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {


					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlViewAllJwellery + "/"
								+ database.getuserCityId(deviceId)
								+ "?&order_by=asc&order_by1=p.price")
								.execute();
					}

				}
	}

	/**
	 * Reloads the first page with "?withphoto=yes" only, replacing the list. It does nothing
	 * offline or for an unmatched name, and later pages add "&withphoto=yes" through
	 * getRespectiveUrlonScroll.
	 */
	public void shortwithPhoto() {
		// category for listing of Jewellery and gems
			if (recieveSubCategory.equalsIgnoreCase("Jewellery")) {

					
					 if (cd.isConnectingToInternet()) {
							new ShowListingAd(urlJewellerys + "/" +
							database.getuserCityId(deviceId) +
							"?withphoto=yes").execute();
							
					}

				} else if (recieveSubCategory.equalsIgnoreCase("Gemstones")) {

					
					 if (cd.isConnectingToInternet()) {
							new ShowListingAd(urlGemstone + "/" +
							database.getuserCityId(deviceId) +
							"?withphoto=yes").execute();
							
					}

				} else if (recieveSubCategory.equalsIgnoreCase("Rudraksha")) {

					
					 if (cd.isConnectingToInternet()) {
							new ShowListingAd(urlRudraksha + "/" +
							database.getuserCityId(deviceId) +
							"?withphoto=yes").execute();
							
					}

				} else if (recieveSubCategory
						.equalsIgnoreCase("Malas & Artificial Jewellery")) {


					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlMalasArtificialJewellery + "/"
								+ database.getuserCityId(deviceId)
								+ "?withphoto=yes").execute();

					}

					
				} else if (recieveSubCategory.equalsIgnoreCase("Astro Services")) {

					

					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlAstroServices + "/" +
						database.getuserCityId(deviceId) +
						"?withphoto=yes").execute();
						
				}

					
				}else if (recieveSubCategory.equalsIgnoreCase("Vastu Services")) {

					
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlVastuServices + "/" +
						database.getuserCityId(deviceId) +
						"?withphoto=yes").execute();
						
				}

					
				}else if (recieveSubCategory.equalsIgnoreCase("Numerology Services")) {

					
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlNumerology + "/" +
						database.getuserCityId(deviceId) +
						"?withphoto=yes").execute();
						
				}

					
				}else if (recieveSubCategory.equalsIgnoreCase("Yantra")) {


					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlYantra + "/" +
						database.getuserCityId(deviceId) +
						"?withphoto=yes").execute();
						
				}

					
				}
				else if (recieveSubCategory.equalsIgnoreCase("Feng Shui")) {

					
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlFengsui + "/" +
						database.getuserCityId(deviceId) +
						"?withphoto=yes").execute();
						
				}

				}else if (recieveSubCategory.equalsIgnoreCase("Crystal")) {

					
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlCrystal + "/" +
						database.getuserCityId(deviceId) +
						"?withphoto=yes").execute();
						
				}

				}
				else if (recieveSubCategory.equalsIgnoreCase("Parad")) {

					
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlParad + "/" +
						database.getuserCityId(deviceId) +
						"?withphoto=yes").execute();
						
				}

					
				}else if (recieveSubCategory.equalsIgnoreCase("Everything else")) {

					
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlEverythingelse + "/" +
						database.getuserCityId(deviceId) +
						"?withphoto=yes").execute();
						
				}
					
				}else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {


					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlViewAllJwellery + "/" +
						database.getuserCityId(deviceId) +
						"?withphoto=yes").execute();
						
				}
					
				}
	}

}
