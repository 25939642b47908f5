/*
 * Shows the hotel and tourism ads for one subcategory as a paged list, with sort, with-photo and
 * filter controls and a bottom navigation bar. onCreate reads the subcategory name or a ready
 * filter URL from the intent, builds the first-page URL and starts ShowListingAd, which replaces
 * arraymodel and resets the adapter. Scrolling to the footer starts ShowListingAdMoreItem, which
 * adds 10 to index, asks getRespectiveUrlonScroll for the next URL and appends that page. The sort
 * and photo buttons set detectCLick and reset index, so later pages keep the chosen mode.
 * DateConversion turns each ad's modified time into relative text.
 */
package com.galrivex.zamroo.adlisting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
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
import com.galrivex.zamroo.productdetailpage.ProductDetailHotelTourism;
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
 * One activity handles its own clicks through onClick, and the anonymous listeners made in
 * onCreate handle scrolling, row taps and the round sell button.
 */
public class SubCategoryAdsDetailHotelTourism extends Activity implements
		View.OnClickListener {

	RelativeLayout noAdRelative,

	rltvSort, rltvWithphoto, rltvFilter, rltvHome, rltvSearch, rltvPostAd,
			rltvMyAccount, rltvMore, relative, relative1, rltvBanner,
			rltvStick;

	TextView noadtxt1, noAdtxt2, textSort, textWithPhoto, textFilter,
			textSubCategory, textLocation, textSort1, textWithPhoto1,
			textFilter1, txt_home, txt_search, txt_post_add, txt_my_ac,
			txt_more,txt_sell;

	/**
	 * detectCLick selects the paging mode in getRespectiveUrlonScroll. It is only ever assigned
	 * the literals "filter", "sortprice" and "sortphoto", so the == checks there match because
	 * identical string literals share one instance.
	 */
	String urlFlter, userSelectedLocation, recieveSubCategory, detectCLick,
			ricieveCatogory, listCatgry, listSubCtgry, listprice, listTime,
			listCity, listtitle, listProduct_image, deviceId, list_product_id,
            imageStr;



    Tracker mTracker;

	/**
	 * Guards against a second next-page request while one is in flight. The scroll listener sets
	 * it and ShowListingAdMoreItem.onPostExecute clears it.
	 */
	boolean loadingMore = false;

	/**
	 * index is the paging offset sent to the server and grows by 10 per extra page. Banner holds
	 * the drawable id passed in the "banner" extra.
	 */
	int index = 0, Banner;

	ImageView presubcategoryAddetail, imageBanner;

	Zamroodatabase database;

	JSONArray listing;
	ProgressBar bar;

	ConnectionDetector cd = null;

	boolean isconnection = false;

	JSONObject json;
	ListView listview;

	/**
	 * Each subcategory has its own listing path ending in a fixed id (56 to 65). Callers append
	 * "/" plus the user's city id, so Hotel becomes get_listing_url/56/<cityId>. The same ids are
	 * sent as "SubcatId" in sendDatatoFilter.
	 */
	String urlHotel = AppConstant.url + AppConstant.get_listing_url + "/" + 56;
	String urlResort = AppConstant.url + AppConstant.get_listing_url + "/" + 57;
	String urlApartment = AppConstant.url + AppConstant.get_listing_url + "/"
			+ 58;
	String urlHostel = AppConstant.url + AppConstant.get_listing_url + "/" + 59;
	String urlMotel = AppConstant.url + AppConstant.get_listing_url + "/" + 60;
	String urlHolidayHouse = AppConstant.url + AppConstant.get_listing_url
			+ "/" + 61;
	String urlVilla = AppConstant.url + AppConstant.get_listing_url + "/" + 62;
	String urlGuestHouse = AppConstant.url + AppConstant.get_listing_url + "/"
			+ 63;
	String urlTravelServiceTour = AppConstant.url + AppConstant.get_listing_url
			+ "/" + 64;
	String urlHolidayPackage = AppConstant.url + AppConstant.get_listing_url
			+ "/" + 65;
	/**
	 * View All Ads uses the category listing path with id 12 rather than a subcategory path, and
	 * 12 is also its SubcatId in sendDatatoFilter.
	 */
	String urlViewAllHotelTourism = AppConstant.url
			+ AppConstant.get_cat_listing_url + "/" + 12;
	String listType="";

	ModelSubCategryAdsDetail model;

	private View stickyViewSpacer;

	View footerView;

Typeface typeface,typeBold;
	LinearLayout layoutBotom;
    int lastVisibleItem = 0;

    /**
     * Rows shown by the adapter. The list has one header row in front of them, so ListView
     * position p maps to arraymodel index p - 1.
     */
    ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();

    /**
     * Sets up the views, picks the first URL from the intent extras, and attaches the scroll and
     * row-click listeners. The first fetch starts before the sort bar and list are wired, but its
     * result is applied on the UI thread after onCreate returns.
     */
    @SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category_ads_list);



        typeface = Typeface.createFromAsset(getAssets(),"OpenSans-Regular.ttf");


        typeBold = Typeface.createFromAsset(getAssets(),"OpenSans-Semibold.ttf");


        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        mTracker = application.getDefaultTracker();
        final ImageView circlesell = (ImageView) findViewById(R.id.round_sell);

        txt_sell = (TextView) findViewById(R.id.txt_sell);
        txt_sell.setTypeface(typeface);
        circlesell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),SellActivity.class);
                startActivity(i);
            }
        });

		// The status bar colour can only be set on API 21 and later, and only takes effect once
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#cc003d"));
        }

		// When this extra is present, the screen shows filtered results from that URL instead of
		// the subcategory's default listing.
		urlFlter = getIntent().getStringExtra("urlFilter");

		LayoutInflater pInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated once and reused. ShowListingAd and ShowListingAdMoreItem remove
		// it and add it again so the list keeps exactly one footer.
		footerView = pInflater.inflate(R.layout.list_footer, null, false);

		userSelectedLocation = getIntent().getStringExtra("selectedLocation");
		recieveSubCategory = getIntent().getStringExtra("subCategoryName");
		ricieveCatogory = getIntent().getStringExtra("CategoryName");

		// The drawable id from the intent is shown first but is then replaced by
		// hoteltourismbanner in both branches below.
		Banner = getIntent().getIntExtra("banner", 0);
		bar = (ProgressBar) findViewById(R.id.progressBar);

		bar.setVisibility(View.VISIBLE);

		cd = new ConnectionDetector(getApplicationContext());

		noAdRelative = (RelativeLayout) findViewById(R.id.rltv_noAds_listing);
		noadtxt1 = (TextView) findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);
		noAdtxt2 = (TextView) findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);
		layoutBotom = (LinearLayout) findViewById(R.id.layout_bottom_subcategory_ads_list);

		database = new Zamroodatabase(this);
		// ANDROID_ID is the key for the local database lookups of the user's city id, location
		// text and login status.
		deviceId = Settings.Secure.getString(getContentResolver(),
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
		txt_post_add = (TextView) findViewById(R.id.txt_sell);
		txt_post_add.setTypeface(typeface);
		txt_my_ac = (TextView) findViewById(R.id.txt_my_ac_subcategory_ads_list);
		txt_my_ac.setTypeface(typeface);
		txt_more = (TextView) findViewById(R.id.txt_more_subcategory_ads_list);
		txt_more.setTypeface(typeface);

		rltvBanner = (RelativeLayout) findViewById(R.id.banner_subcategory_ads_list);
		rltvStick = (RelativeLayout) findViewById(R.id.relativeSort_subcategory_ads_list);

		presubcategoryAddetail = (ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);
		imageBanner = (ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);

		imageBanner.setImageResource(Banner);

		// With no connection, neither branch starts a fetch, so the progress bar stays visible and
		// the list stays empty.
		if (getIntent().getStringExtra("urlFilter") != null) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFlter).execute();
				// Setting "filter" only after a fetch has started means later pages use urlFlter
				// only when the first filtered page was requested.
				detectCLick = "filter";
			}
			imageBanner.setImageResource(R.drawable.hoteltourismbanner);

		} else {
            imageBanner.setImageResource(R.drawable.hoteltourismbanner);
			// Subcategory names match case-insensitively. If no name matches, no request is made.
			// detectCLick stays null here, so paging uses the plain offset URL.
			if (recieveSubCategory.equalsIgnoreCase("Hotel")) {

				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlHotel + "/"
							+ database.getuserCityId(deviceId)).execute();

				}

			} else if (recieveSubCategory.equalsIgnoreCase("Resort")) {

				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlResort + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Apartment")) {

				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlApartment + "/"
							+ database.getuserCityId(deviceId)).execute();

				}
			} else if (recieveSubCategory.equalsIgnoreCase("Holiday Packages")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlHolidayPackage + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Guest House")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlGuestHouse + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Travel Agents & Tour Operators")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlTravelServiceTour + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Motel")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlMotel + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Hostel")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlHostel + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Holiday House")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlHolidayHouse + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Villa")) {

				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlVilla + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			}else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {

				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlViewAllHotelTourism + "/"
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
		// "NOT EXIST" is the database's answer when no location is stored. The label then keeps
		// its layout text.
		if (!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")) {
			textLocation.setText(database.getuserLocation(deviceId));
		}
		textSubCategory = (TextView) findViewById(R.id.text_subCategory);
        textSubCategory.setTypeface(typeBold);
		textSubCategory.setText(recieveSubCategory);

		listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View listHeader = inflater.inflate(R.layout.list_header, null);
		stickyViewSpacer = listHeader
				.findViewById(R.id.stickyViewPlaceholder);

		// The header is added as not selectable, and it is why every row lookup subtracts one from
		// the position.
		listview.addHeaderView(listHeader, null, false);
		listview.addFooterView(footerView);

		// The listener does two jobs. It loads the next page when scrolling stops at the end, and
		// it moves the sticky sort bar, banner and bottom bar while scrolling.
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int mLastFirstVisibleItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// count includes the header and footer rows. With 10 ads, count is 12, and the
				// request fires once the last visible position reaches 11, the footer.
				int threshold = 1;
				int count = listview.getCount();

				if (scrollState == SCROLL_STATE_IDLE) {
					// The check runs only when scrolling comes to rest, and loadingMore stops
					// repeated idle events from starting overlapping page loads.
					if (listview.getLastVisiblePosition() >= count
							- threshold && !loadingMore) {

						loadingMore = true;
						new ShowListingAdMoreItem().execute();

					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {



				{

					// keep the sort bar pinned below the header and move the banner with a parallax factor
					if (listview.getFirstVisiblePosition() == 0) {
						// While the header is on screen, the first child's top is its negative
						// scroll offset. With topY -100 and a spacer top of 200, the sort bar sits
						// at y 100. Past -200, the clamp holds it at 0.
						View firstChild = listview.getChildAt(0);
						int topY = 0;
						if (firstChild != null) {
							topY = firstChild.getTop();
						}

						int heroTopY = stickyViewSpacer.getTop();
						rltvStick
								.setY(Math.max(0, heroTopY + topY));

						// The banner moves at 0.8 of the scroll distance, so topY -100 puts it at
						// y -80 and it trails the list slightly.
						rltvBanner.setY(topY * 0.8f);

					} else {
						rltvStick
								.setY(0);
					}



                    // Scrolling down (first visible row increasing) slides the bottom bar and the
                    // sell button off screen by the button height plus half the bar height.
                    // Scrolling up brings both back to 0.
                    if (mLastFirstVisibleItem<firstVisibleItem)
                    {
                        layoutBotom.animate().translationY(circlesell.getHeight()+layoutBotom.getHeight()/2 );
                        circlesell.animate().translationY(circlesell.getHeight()+ layoutBotom.getHeight()/2);
                    }

                    if (mLastFirstVisibleItem > firstVisibleItem) {
                        // scrolled up
                        layoutBotom.animate().translationY(0);
                        circlesell.animate().translationY(0);
                    }
                    // The stored position is what the next onScroll call compares against to tell
                    // the scroll direction.
                    mLastFirstVisibleItem=firstVisibleItem;

				}

			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// Position 0 is the header. It is added as not selectable, so it does not reach
				// this listener in practice.
				// the footer row has no ad behind it
				if (position - 1 >= arraymodel.size()) {
					return;
				}

				Intent i = new Intent(SubCategoryAdsDetailHotelTourism.this,
						ProductDetailHotelTourism.class);
				// The list has a header view added in onCreate, so row positions start one after
				// the data. Position 1 maps to arraymodel index 0, and that is why every lookup
				// here uses position - 1.
				i.putExtra("isexist", String.valueOf(arraymodel.get(position - 1)
						.isImageExist()));

				i.putExtra("subCategory", recieveSubCategory);

				i.putExtra("productsubcat", arraymodel.get(position - 1)
						.getProductsubcategory());

				i.putExtra("productcat", arraymodel.get(position - 1)
						.getCategory());

				i.putExtra("product_id", arraymodel.get(position - 1).getProduct_id());

				startActivity(i);

			}
		});

	}

	/**
	 * Hides the progress bar as the screen closes, after the default back handling.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		bar.setVisibility(View.GONE);
		finish();

	};

	/**
	 * All the checks below are independent ifs on the clicked view's id, not else-if, so each
	 * click runs every check and can reach more than one branch.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.text_location__subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), Location.class);
			i.putExtra("changeLoc", "Hotel");
			i.putExtra("subcat", recieveSubCategory);
			i.putExtra("CategoryName", ricieveCatogory);
			startActivity(i);
			finish();

		}

		if (v.getId() == R.id.img_pre_subCategory_ads_list) {
			finish();
		}
		if (v.getId() == R.id.relative_sort_subcategory_ads_list) {

            // ShowListingAd replaces the rows, so the sorted rows do not follow the old ones.
			rltvSort.setTag("clicksort");
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);

			// Going back to offset 0 makes the next page after the sorted first page start at
			// offset 10, in price order.
			index = 0;
			detectCLick = "sortprice";
			shortwithPrice();
		}
		// The with-photo button is highlighted only on its own click. The else below restores its
		// normal look on every other click handled here, including navigation buttons.
		if (v.getId() == R.id.relative_withPhoto_subcategory_ads_list) {

			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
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
		// Filtering opens the Filter screen. The filtered results come back through a new launch
		// of this activity with a "urlFilter" extra, not through this instance.
		if (v.getId() == R.id.relative_filter_subcategory_ads_list) {
			rltvFilter.setTag("clickfilter");
			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);
			sendDatatoFilter();
		}
		if (v.getId() == R.id.relative_home_subcategory_ads_list) {

			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);

		}

		// "loginTrue" is the stored status of a logged-in device. Anything else sends the user to
		// login or registration.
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
	 * Returns how long ago datetime was, measured from now with both times parsed in the same
	 * "yyyy-MM-dd HH:mm:ss" local format. Each later check overwrites earlier ones, so the largest
	 * unit that applies wins. Months count as 30 days and years as 360 days. For example, 90
	 * minutes gives diffHour 1 and "1 hour ago". 400 days gives diffMonth 13 and diffYear 1, so
	 * the result is "1 Year ago".
	 */
	public String DateConversion(String datetime) {
		String timeduration = null;
		Calendar c = Calendar.getInstance();

		// The current time is formatted and parsed again with the same pattern, so both dates lose
		// their milliseconds and compare at second precision.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String formattedDate = df.format(c.getTime());

		Date d1 = null;
		try {
			d1 = df.parse(datetime);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		Date d = null;
		try {
			d = df.parse(formattedDate);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		long diff = d.getTime() - d1.getTime();

		long diffMin = diff / (60 * 1000);
		long diffHour = (diff / (60 * 60 * 1000));
		long diffDay = diff / (24 * 60 * 60 * 1000);
		long diffMonth = (diff / (24 * 60 * 60 * 1000)) / 30;
		long diffYear = ((diff / (24 * 60 * 60 * 1000)) / 30) / 12;
		// A time in the future gives a negative diffMin, which also falls below 10 and shows "just
		// now".
		if (diffMin < 10)
			timeduration = "just now";
		if (diffMin < 60 & diffMin >= 10) {
			timeduration = diffMin + " min ago";
		}
		if (diffHour < 24 & diffHour >= 1)
			timeduration = diffHour + " hour ago";
		if (diffDay < 30 & diffDay >= 1)
			timeduration = diffDay + " day ago";
		if (diffMonth < 12 & diffMonth >= 1)
			timeduration = diffMonth + " Month ago";
		if (diffYear >= 1)
			timeduration = diffYear + " Year ago";

		return timeduration;
	}

	/**
	 * Fetches the first page for the given URL on a worker thread, then replaces the rows in
	 * arraymodel with it on the UI thread.
	 */
	public class ShowListingAd extends AsyncTask<String, String, String> {
		/**
		 * The full request URL for this load, including city id and any sort, photo or offset
		 * query.
		 */
		String jsonurl;
		/**
		 * Rows are collected in this task's own list on the worker thread, and arraymodel is only
		 * changed later, in onPostExecute on the UI thread.
		 */
		ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();

		public ShowListingAd(String jsonurl) {
			this.jsonurl = jsonurl;

		}

		/**
		 * Fetches and parses the page. The shared json and listing fields are written here, and
		 * ShowListingAdMoreItem also uses them.
		 */
		protected String doInBackground(String... args) {

			JSONParser jParser;
			try {
				jParser = new JSONParser();
				json = jParser.getJSONFromUrl(jsonurl);

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			try {

				// If the fetch threw, json may be null or left over from an earlier request. The
				// catch below then stops adding rows.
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
					listType= c.getString("list_type");

					model = new ModelSubCategryAdsDetail();

					// Titles longer than 40 characters are cut to 40 and "..." is added, so a
					// 45-character title shows as 43 characters.
					if (listtitle.length()>40) {
						model.setHeading(listtitle.substring(0, 40) + "..."
								.toString());
					} else {
						model.setHeading(listtitle.toString());
					}

					// An image value of the text "null" marks an ad with no photo. org.json's
					// getString also returns "null" for a JSON null value.
					if (listProduct_image.equalsIgnoreCase("null")) {
						model.setImageExist(false);
					} else {
						model.setImageExist(true);
					}

					model.setLocation(listCity.toString());
					model.setProduct_id(list_product_id);
					model.setCategory(listCatgry.toString());
					model.setTime(DateConversion(listTime.toString()));
					model.setProductsubcategory(listSubCtgry);
					// The price string goes through Util.priceConversion and the image file name
					// through Util.imageUrl, which also takes the category and subcategory names,
					// before they are stored on the row model.
					model.setPrice(Util.priceConversion(listprice)
							.toString());

                    model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry,
							listProduct_image));

					loaded.add(model);

				}

			} catch (Exception ee) {
				ee.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Clearing first makes each first-page load, whether default, sorted, with-photo or
			// filtered, replace the rows rather than add to them.
			arraymodel.clear();
			arraymodel.addAll(loaded);

			bar.setVisibility(View.GONE);

			rltvStick.setVisibility(View.VISIBLE);

			// An empty result, including one from a failed fetch or parse, shows the no-ads panel.
			if (arraymodel.size() == 0) {
				noAdRelative.setVisibility(View.VISIBLE);

			} else {
				noAdRelative.setVisibility(View.GONE);
			}

			// Removing before adding keeps one footer, since this task can run again on the same
			// list after a sort or photo click.
			listview.removeFooterView(footerView);
			listview.addFooterView(footerView);

			// A new adapter is set each time, which also returns the list to its top.
			listview.setAdapter(new ViewAllAdsAdapter(
					SubCategoryAdsDetailHotelTourism.this,arraymodel,"OpenSans-Semibold.ttf"));

		}
	}



	/**
	 * Reloads the first page sorted by ascending price for the current subcategory. The query has
	 * no offset, so the server's first page comes back.
	 */
	public void shortwithPrice() {

		if (recieveSubCategory.equalsIgnoreCase("Hotel")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHotel + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();

			}

		} else if (recieveSubCategory.equalsIgnoreCase("Resort")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlResort + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Apartment")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlApartment + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();

			}
		} else if (recieveSubCategory.equalsIgnoreCase("Holiday Packages")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHolidayPackage + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Guest House")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlGuestHouse + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Travel Agents & Tour Operators")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlTravelServiceTour + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Motel")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlMotel + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Hostel")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHostel + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Holiday House")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHolidayHouse + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Villa")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlVilla + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllHotelTourism + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}

	}

	/**
	 * Reloads the first page with only ads that have photos, chosen by the withphoto=yes query.
	 * Like shortwithPrice, it does nothing when offline or when the subcategory name matches none
	 * of the cases.
	 */
	public void shortwithPhoto() {

		if (recieveSubCategory.equalsIgnoreCase("Hotel")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHotel + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();

			}

		} else if (recieveSubCategory.equalsIgnoreCase("Resort")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlResort + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Apartment")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlApartment + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();

			}
		} else if (recieveSubCategory.equalsIgnoreCase("Holiday Packages")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHolidayPackage + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Guest House")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlGuestHouse + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Travel Agents & Tour Operators")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlTravelServiceTour + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Motel")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlMotel + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Hostel")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHostel + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Holiday House")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHolidayHouse + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Villa")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlVilla + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		}else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllHotelTourism + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}
		}

	}

	/**
	 * Builds the URL for the next page from the subcategory, detectCLick and the current index.
	 * For example, Hotel with "sortprice", index 20 and city id 5 gives urlHotel +
	 * "/5?offset=20&order_by=asc&order_by1=p.price". Returns null if no subcategory name matches.
	 */
	public String getRespectiveUrlonScroll() {
		String jsonurl = null;

		if (recieveSubCategory.equalsIgnoreCase("Hotel")) {

			if (detectCLick == "sortprice") {
				jsonurl = urlHotel + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlHotel + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			}else if (detectCLick == "filter") {
				// In filter mode, the offset is joined with "&" onto the filter URL passed in the
				// intent, whatever its subcategory path.
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlHotel + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Resort")) {

			if (detectCLick == "sortprice") {
				jsonurl = urlResort + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlResort + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			}else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlResort + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Apartment")) {

			if (detectCLick == "sortprice") {
				jsonurl = urlApartment + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlApartment + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			}else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlApartment + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Holiday Packages")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlHolidayPackage + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlHolidayPackage + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";
			}else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlHolidayPackage + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Guest House")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlGuestHouse + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlGuestHouse + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";
			}else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlGuestHouse + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index;
			}

		} else if (recieveSubCategory
				.equalsIgnoreCase("Travel Agents & Tour Operators")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlTravelServiceTour + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlTravelServiceTour + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";
			}else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlTravelServiceTour + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Motel")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlMotel + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlMotel + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			}else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlMotel + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Hostel")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlHostel + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlHostel + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			}else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlHostel + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Holiday House")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlHolidayHouse + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlHolidayHouse + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";
			}else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlHolidayHouse + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Villa")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlVilla + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlVilla + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			}else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlVilla + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}

		}else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {

			if (detectCLick == "sortprice") {
				jsonurl = urlViewAllHotelTourism + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlViewAllHotelTourism + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			}else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlViewAllHotelTourism + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}
		}

		return jsonurl;

	}

	/**
	 * Loads the next page when the list is scrolled to its footer. Unlike ShowListingAd, it
	 * fetches on the worker thread but parses and appends on the UI thread.
	 */
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {

		String jsonurl;

		protected String doInBackground(String... args) {

			// The offset rises before the URL is built, so the first extra page asks for offset
			// 10, the next for 20, and so on.
			index = index + 10;
			try {

				JSONParser jParser = new JSONParser();
				json = jParser.getJSONFromUrl(getRespectiveUrlonScroll());

			} catch (Exception e1) {
				e1.printStackTrace();
			}

			return null;
		}

		/**
		 * Parses the next page on the UI thread and appends it to arraymodel.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {

				// Reads the page stored in the shared json field by doInBackground.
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
					listType= c.getString("list_type");

					model = new ModelSubCategryAdsDetail();


                    if (listtitle.length()>40) {
                        model.setHeading(listtitle.substring(0, 40) + "..."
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
					model.setTime(DateConversion(listTime.toString()));
					model.setProductsubcategory(listSubCtgry);
					model.setPrice(Util.priceConversion(listprice)
							.toString());
					model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry,
							listProduct_image));

					// Rows are appended after the existing ones, so arraymodel grows by up to one
					// page per load.
					arraymodel.add(model);

				}

				ViewAllAdsAdapter adapter = new ViewAllAdsAdapter(
						SubCategoryAdsDetailHotelTourism.this,arraymodel,"OpenSans-Semibold.ttf");

				adapter.notifyDataSetChanged();

			} catch (Exception ee) {
				ee.printStackTrace();
			}

			// Cleared outside the try, so a failed fetch or parse still lets the next scroll to
			// the end try again.
			loadingMore = false;

			// The position is read before the adapter is replaced, because setting a new adapter
			// scrolls the list back to the top.
			int currentPosition = listview
					.getFirstVisiblePosition();

			listview.setAdapter(new ViewAllAdsAdapter(
					SubCategoryAdsDetailHotelTourism.this,arraymodel,"OpenSans-Semibold.ttf"));

			// Restores the scroll roughly where it was, one row further down, with that row at the
			// top edge.
			listview.setSelectionFromTop(currentPosition + 1, 0);

		}
	}



	/**
	 * Opens the Filter screen with the category name, the subcategory name and the same numeric id
	 * used in this subcategory's listing URL. If the subcategory name matches no case, no SubcatId
	 * extra is added.
	 */
	public void sendDatatoFilter() {

		Intent i = new Intent(getApplicationContext(), Filter.class);
		i.putExtra("subcat", recieveSubCategory);
		i.putExtra("Cat", "Hotel & Tourism");

		if (recieveSubCategory.equalsIgnoreCase("Hotel")) {
			i.putExtra("SubcatId", "56");
		} else if (recieveSubCategory.equalsIgnoreCase("Resort")) {
			i.putExtra("SubcatId", "57");
		} else if (recieveSubCategory.equalsIgnoreCase("Apartment")) {
			i.putExtra("SubcatId", "58");
		} else if (recieveSubCategory.equalsIgnoreCase("Holiday Packages")) {
			i.putExtra("SubcatId", "65");
		} else if (recieveSubCategory.equalsIgnoreCase("Guest House")) {
			i.putExtra("SubcatId", "63");
		} else if (recieveSubCategory
				.equalsIgnoreCase("Travel Agents & Tour Operators")) {
			i.putExtra("SubcatId", "64");
		} else if (recieveSubCategory.equalsIgnoreCase("Motel")) {

			i.putExtra("SubcatId", "60");
		} else if (recieveSubCategory.equalsIgnoreCase("Hostel")) {
			i.putExtra("SubcatId", "59");
		} else if (recieveSubCategory.equalsIgnoreCase("Holiday House")) {
			i.putExtra("SubcatId", "61");
		} else if (recieveSubCategory.equalsIgnoreCase("Villa")) {
			i.putExtra("SubcatId", "62");
		}else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			i.putExtra("SubcatId", "12");
		}


		startActivity(i);

	}

    /**
     * Each time the screen comes to the front, the tracker's screen name is set and a screen-view
     * hit is sent.
     */
    @Override
    protected void onResume() {
        super.onResume();

        mTracker.setScreenName("Zamroo_home");
        mTracker.send(new HitBuilders.ScreenViewBuilder()

                .build());

    }

}
