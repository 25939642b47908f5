/*
 * Shows a paged list of real-estate ads for one subcategory, downloaded as JSON and drawn through
 * ViewAllAdsAdapter. onCreate picks the first URL in one of two ways: a filter URL passed in the
 * intent, or the subcategory name plus the user's city id from Zamroodatabase. Either URL starts
 * ShowListingAd, which replaces the rows in arraymodel. Scrolling to the footer starts
 * ShowListingAdMoreItem, which raises index by 10 and asks getRespectiveUrlonScroll for the next
 * page, choosing the URL form from detectCLick. The sort and with-photo buttons reset index and
 * reload, the filter button opens Filter, and tapping a row opens ProductDetailRealEstate.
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
import com.galrivex.zamroo.productdetailpage.ProductDetailRealEstate;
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
 * The activity is itself the click listener for the bottom bar, the back arrow and the sort
 * header. Downloads run as inner AsyncTasks that write the shared json and listing fields and the
 * arraymodel list.
 */
public class SubCategoryAdsDetailRealEstate extends Activity implements View.OnClickListener {
	TextView txt_home, txt_search, txt_post_add, txt_my_ac, textSort, txt_more, txt_sell,
			noadtxt1, noAdtxt2;
	/**
	 * recieveSubCategory selects every URL, banner and filter id through case-insensitive matches
	 * against fixed subcategory names.
	 */
	String recieveSubCategory, ricieveCatogory,
			urlFlter;
	RelativeLayout rltvHome, rltvSearch, rltvPostAd, rltvMyAccount, rltvMore,
			rltvSort, rltvWithphoto, rltvFilter, noAdRelative;
	/**
	 * Last parsed response, shared by both tasks; each task overwrites it before reading listing
	 * from it.
	 */
	JSONObject json;
	JSONArray listing, product_spotlight_ad;
	ListView listview;
	/**
	 * Backing list of the adapter. ShowListingAd replaces it whole, ShowListingAdMoreItem appends
	 * to it, and the row click handler reads it with the header offset.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();
	ModelSubCategryAdsDetail model;
	/**
	 * Scratch fields for the row being parsed. Each task writes them per item, so afterwards they
	 * hold only the values of the last row parsed.
	 */
	String listCatgry, listSubCtgry, listprice, listCity, listtitle,
			listProduct_image, list_product_id, listTime, imageStr,userSelectedLocation;
	ProgressBar bar;
	View footerView;
	/**
	 * Set when the scroll listener starts a next-page task and cleared at the end of that task's
	 * onPostExecute, so only one next-page request runs at a time.
	 */
	boolean loadingMore = false;
	int Banner;
	ImageView imageBanner,presubcategoryAddetail;
	/**
	 * Offset of the last page requested. ShowListingAdMoreItem adds 10 before building its URL, so
	 * pages go 10, 20, 30; the sort and with-photo buttons set it back to 0.
	 */
	int index = 0;
	ConnectionDetector cd = null;
	boolean isconnection = false;
	private View stickyViewSpacer;
	/**
	 * Base listing URLs, each ending in a fixed id. Callers append "/" and the user's city id,
	 * then an optional query string.
	 */
	String urlHouseApartmentForRent = AppConstant.url
			+ AppConstant.get_listing_url + "/44";
	String urlHouseApartmentForSale = AppConstant.url
			+ AppConstant.get_listing_url + "/45";
	String urlLandPlotForSale = AppConstant.url+ AppConstant.get_listing_url + "/46";
	String urlPgAccommodationt = AppConstant.url
			+ AppConstant.get_listing_url + "/47";
	String urlCommercialPropertyFortRent = AppConstant.url
			+ AppConstant.get_listing_url + "/48";
	String urlCommercialPropertyFortSale = AppConstant.url
			+ AppConstant.get_listing_url + "/49";
	String urlServiceApartment = AppConstant.url+ AppConstant.get_listing_url + "/50";
	String urlVacationRental = AppConstant.url+ AppConstant.get_listing_url + "/51";
	/**
	 * Uses get_cat_listing_url rather than get_listing_url; this is the URL for the View All Ads
	 * entry.
	 */
	String urlViewAllRealestate = AppConstant.url
			+ AppConstant.get_cat_listing_url + "/3";
	/**
	 * detectCLick holds the URL form the scroll pager uses: "filter", "sortprice", "sortphoto", or
	 * anything else for the plain listing.
	 */
	String detectCLick,deviceId;
	RelativeLayout rltvSort1, rltvWithphoto1, rltvFilter1,rltvBanner,rltvStick;
	TextView textSort1,textSubCategory, textWithPhoto1, textFilter1, textLocation,
			textFilter, textWithPhoto;
	LinearLayout layoutBotom;
	Zamroodatabase database;
	String listType  = "";
	int lastVisibleItem = 0;
	Typeface typeface, typeBold;
	Tracker mTracker;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category_ads_list);
		// Both fonts are loaded once and set on each text view below; the adapter is given only
		// the semibold file name.
		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typeBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

		// Get tracker.
		GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
		mTracker = application.getDefaultTracker();

		// circlesell is final so the scroll listener below can move it together with the bottom
		// bar.
		final ImageView circlesell = (ImageView) findViewById(R.id.round_sell);
		txt_sell =(TextView)findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);
		circlesell.setOnClickListener(new View.OnClickListener() {
	           @Override
	           public void onClick(View v) {
        	   Intent i = new Intent(getApplicationContext(),SellActivity.class);
   			startActivity(i);
			}
		});
		 // Status bar colouring needs API 21, so it is skipped on older devices.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			   Window window = getWindow();
	           window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	           window.setStatusBarColor(Color.parseColor("#cc003d"));
		 }
		// A non-null urlFilter means the screen was opened with a ready URL. The scroll pager also
		// uses it when detectCLick is "filter".
		urlFlter = getIntent().getStringExtra("urlFilter");
		// The footer view is inflated once and kept, so the same instance can be removed and
		// re-added after each load.
		footerView = ((LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.list_footer, null, false);
		userSelectedLocation = getIntent().getStringExtra("selectedLocation");
		
		recieveSubCategory = getIntent().getStringExtra("subCategoryName");
		ricieveCatogory = getIntent().getStringExtra("CategoryName");
		// The banner extra is a drawable resource id, 0 when absent. Both load paths below
		// overwrite it.
		Banner = getIntent().getIntExtra("banner", 0);
		
		cd = new ConnectionDetector(getApplicationContext());
		noAdRelative = (RelativeLayout) findViewById(R.id.rltv_noAds_listing);
		noadtxt1 = (TextView) findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);
		noAdtxt2 = (TextView) findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);
		
		layoutBotom =(LinearLayout)findViewById(R.id.layout_bottom_subcategory_ads_list);
		
		database = new Zamroodatabase(this);
		// ANDROID_ID is the key for every Zamroodatabase lookup here: city id, location text and
		// login status.
		deviceId =  Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		
		bar = (ProgressBar) findViewById(R.id.progressBar);
		// The spinner stays visible until the first ShowListingAd finishes. With no connection no
		// task starts and it stays shown.
		bar.setVisibility(View.VISIBLE);

		// ////////bottom layout ///////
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
		presubcategoryAddetail=(ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);
		imageBanner = (ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);
		imageBanner.setImageResource(Banner);
		// Filter path: the filter URL is loaded as is, and detectCLick is set only when a download
		// was started. The banner then comes from respectiveBannerOnFilter.
		if (getIntent().getStringExtra("urlFilter") != null) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFlter).execute();
				detectCLick = "filter";
			}
			respectiveBannerOnFilter();
		}else {
			// The default banner is set first, and only four subcategories replace it below. This
			// path needs the subCategoryName extra to be present, and a name matching no branch
			// loads nothing.
			imageBanner.setImageResource(R.drawable.realestatebanner);
			if (recieveSubCategory.equalsIgnoreCase("Houses, Apartments for Rent")) {
				imageBanner.setImageResource(R.drawable.houseapartmentrentbanner);
				if (cd.isConnectingToInternet()) {
					// load the listings for the user's city stored in the db
					new ShowListingAd(urlHouseApartmentForRent + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Houses, Apartments for Sale")) {
				imageBanner.setImageResource(R.drawable.houseapartmentsalebanner);
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlHouseApartmentForSale + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Paying Guest Accommodation")) {
				imageBanner.setImageResource(R.drawable.pgbanner);
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlPgAccommodationt + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Commercial Property for Rent")) {
				imageBanner.setImageResource(R.drawable.commercialpropertyrentbanner);
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlCommercialPropertyFortRent + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Land & Plots for Sale")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlLandPlotForSale + "/"
							+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Commercial Property for Sale")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlCommercialPropertyFortSale+"/"+database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory
					.equalsIgnoreCase("Serviced Apartments")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlServiceApartment+"/"+database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Vacation Rentals")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlVacationRental+"/"+database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlViewAllRealestate+"/"+database.getuserCityId(deviceId)).execute();
				}
			}
		}
		

		// /////////// sub header /////////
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
		// The database returns "NOT EXIST" when no location is stored; in that case the layout's
		// own text is left in place.
		if (!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST") ) {
			textLocation.setText(database.getuserLocation(deviceId));
		}
		textSubCategory = (TextView) findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);
		textSubCategory.setText(recieveSubCategory);
		listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);

 LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 // inflate the header here
 View listHeader = inflater1.inflate(R.layout.list_header, null);

 // This placeholder inside the header marks where the sticky sort bar sits while the header is on
 // screen.
 stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);

 // add listHeader as the first view to the listView
 listview.addHeaderView(listHeader, null, false);

 // The footer is added before any adapter, so the list has a last row the scroll listener can
 // reach. Each load removes and re-adds it.
 listview.addFooterView(footerView);

 // The scroll listener drives three things: paging at the end of the list, the sticky sort bar and
 // banner while the header is visible, and hiding the bottom bar on a downward scroll.
 listview.setOnScrollListener(new AbsListView.OnScrollListener() {
 	private int mLastFirstVisibleItem;

     @Override
     public void onScrollStateChanged(AbsListView view, int scrollState) {
         // load the next page once scrolling stops at the end of the list
         int threshold = 1;
         // The count includes the header and footer rows, so with threshold 1 the check holds once
         // the footer is visible and the list is at rest. Example: 10 ads give count 12, and the
         // task starts when the last visible position is 11 or more.
         int count = listview.getCount();
         if (scrollState == SCROLL_STATE_IDLE) {
             if (listview.getLastVisiblePosition() >= count - threshold && !loadingMore) {
                 loadingMore = true;
                 new ShowListingAdMoreItem().execute();
             } 
             // loadingMore stays set until the started page task has finished.
         }                                                           
     }

     @Override
     public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

         /*
         if the first item of the visible list item is visible, the hero view will follow the scrolling
          */
         if (listview.getFirstVisiblePosition() == 0) {
             // While the header is the first visible row, its top turns negative as the list
             // scrolls up.
             View firstChild = listview.getChildAt(0);
             int topY = 0;
             if (firstChild != null) {
                 topY = firstChild.getTop();
             }

             // The sort bar follows the placeholder until it reaches the top, then pins at 0, and
             // the banner moves at 80% of the scroll. Example: placeholder top 300 and scroll 120
             // give topY -120, the bar at 180 and the banner at -96; at scroll 400 the bar stays
             // at 0.
             int heroTopY = stickyViewSpacer.getTop();
             rltvStick.setY(Math.max(0, heroTopY + topY));
             rltvBanner.setY(topY * 0.8f);

         } else {
        	 // Once the header has scrolled off, the sort bar stays pinned at the top.
        	 rltvStick.setY(0);

         }
         

        // hide the bottom bar when scrolling down, show it when scrolling up
        if (mLastFirstVisibleItem < firstVisibleItem) {
        	// Slides the bar and the sell button down by the button height plus half the bar
        	// height. With a 60 px button and a 100 px bar, both move 110 px.
        	layoutBotom.animate().translationY(circlesell.getHeight()+layoutBotom.getHeight()/2);
        	circlesell.animate().translationY(circlesell.getHeight()+layoutBotom.getHeight()/2);
          }
        if (mLastFirstVisibleItem > firstVisibleItem) {
        	layoutBotom.animate().translationY(0);
        	circlesell.animate().translationY(0);
        }
        // Stores the first visible row so the next callback can tell the scroll direction. An
        // unchanged value leaves the bar where it is.
        mLastFirstVisibleItem = firstVisibleItem;
     
     
     }
 });
 listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		  // position is shifted by one because of the list header
		  Intent i = new Intent(SubCategoryAdsDetailRealEstate.this,	
				  ProductDetailRealEstate.class);
		  // Positions given by the list include the header view added with addHeaderView, so
		  // adapter row 0 is list position 1. The header is added as not selectable, so position 0
		  // is never delivered here.
		  // the footer row has no ad behind it
		  if (position - 1 >= arraymodel.size()) {
			  return;
		  }
		  // The detail screen gets the image flag as a string plus the row's ids. subCategory is
		  // the one this screen was opened with, while productsubcat is the row's own.
		  i.putExtra("isexist", String.valueOf(arraymodel.get(position-1).isImageExist()));
		  i.putExtra("productsubcat",arraymodel.get(position-1).getProductsubcategory());
		  i.putExtra("subCategory",recieveSubCategory);
		  i.putExtra("productcat",arraymodel.get(position-1).getCategory());
		  i.putExtra("product_id",arraymodel.get(position-1).getProduct_id());
			startActivity(i);
	}
	
});
	
     
	}

	@Override
	public void onBackPressed() {
		// Hides the spinner and finishes after the default back handling.
		super.onBackPressed();
		bar.setVisibility(View.GONE);
		finish();
	}

	/**
	 * Loads a first page from a complete URL and replaces all shown rows. onCreate and the sort
	 * and with-photo reloads use it. Only the constructor URL is read; execute() parameters are
	 * ignored.
	 */
	public class ShowListingAd extends AsyncTask<String, String, String> {
		String jsonurl;
		/**
		 * Kept apart from arraymodel so the list bound to the adapter changes only on the main
		 * thread, in onPostExecute.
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
				// If the download failed, json keeps its value from the previous request, or it is
				// null on the first call. A null json throws here and the page is skipped with an
				// empty list. Rows parsed before a failing field are kept.
				listing = json.getJSONArray("listing");
			
				// Parsed rows are collected here and put into arraymodel in onPostExecute, in
				// place of the old rows.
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
					// Titles longer than 40 characters are cut to 40 plus "...". A 50-character
					// title shows as 43 characters.
					if (listtitle.length() > 40) {
						model.setHeading(listtitle.substring(0, 40)
								+ "...".toString());
					} else {
						model.setHeading(listtitle.toString());
					}
					// An image value equal to "null", in any case, marks the row as having no
					// image. imageUrl is still built from that value.
					if (listProduct_image.equalsIgnoreCase("null")) {
						model.setImageExist(false);
					} else {
						model.setImageExist(true);
					}
					model.setLocation(listCity.toString());
					model.setProduct_id(list_product_id);
					model.setCategory(listCatgry.toString());
					// Times become text such as "3 day ago" through DateConversion at parse time,
					// measured against the device clock.
					model.setTime(DateConversion(listTime.toString()));
					model.setProductsubcategory(listSubCtgry);
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry,listProduct_image));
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
			// Runs on the main thread: hides the spinner, shows the sort bar, then swaps in the
			// loaded rows.
			bar.setVisibility(View.GONE);
			rltvStick.setVisibility(View.VISIBLE);
			arraymodel.clear();
			arraymodel.addAll(loaded);
			 // The empty-state layout is shown when no rows were loaded and hidden otherwise.
			 if(arraymodel.size()==0){
				 noAdRelative.setVisibility(View.VISIBLE);
				 } else {
				 noAdRelative.setVisibility(View.GONE);
				 }
			// Removing before adding keeps exactly one footer at the end of the list across
			// reloads.
			listview.removeFooterView(footerView);
			listview.addFooterView(footerView);
			// A fresh adapter is set each time, which also returns the list to its top.
			listview.setAdapter(new ViewAllAdsAdapter(	
					SubCategoryAdsDetailRealEstate.this, arraymodel,
					"OpenSans-Semibold.ttf"));
			 
		}

	}

	@Override
	public void onClick(View v) {
		// Each if tests a different id, so one click runs at most one of them. The with-photo else
		// branch below also runs for every other view.
		if (v.getId() == R.id.text_location__subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), Location.class);
			// Location receives the category and subcategory it should return to, and this screen
			// finishes.
			i.putExtra("changeLoc", "RealEstate");
			i.putExtra("subcat", recieveSubCategory);
			i.putExtra("CategoryName", ricieveCatogory);
			startActivity(i);
			finish();
		}
		if (v.getId() == R.id.img_pre_subCategory_ads_list) {
			finish();
		}
		if (v.getId() == R.id.relative_sort_subcategory_ads_list) {
			// Sorting restarts paging from offset 0, so that the next task replaces the rows and
			// later scroll pages use the sort URL.
			rltvSort.setTag("clicksort");
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);
			index = 0;
			detectCLick = "sortprice";
			shortwithPrice();
		}
		if (v.getId() == R.id.relative_withPhoto_subcategory_ads_list) {
			// Selected look for the with-photo button. The else branch restores the plain look
			// whenever any other view is clicked.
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
		if (v.getId() == R.id.relative_filter_subcategory_ads_list) {
			// Filter only swaps the tags and opens Filter; index and detectCLick keep their
			// values.
			rltvFilter.setTag("clickfilter");
			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);
			sendDatatoFilter();
		}
		if (v.getId() == R.id.relative_home_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);
		}
		if (v.getId() == R.id.relative_my_ac_subcategory_ads_list) {
			// call is login
			if (database.getuserLoginStatus(deviceId).equalsIgnoreCase(
					"loginTrue")) {
				Intent i = new Intent(getApplicationContext(), MyAccount.class);
				startActivity(i);
			} else {
				// call register/login Page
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
	 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative age. The current time is formatted
	 * and parsed back through the same format, so both dates drop milliseconds and compare at
	 * second precision in the same time zone.
	 */
	public String DateConversion(String datetime) {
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

		// Minutes between now and the given time. Hours, days, 30-day months and 12-month years
		// each come from it by integer division.
		long diff = (date2.getTime() - date1.getTime()) / 60000;
		long diffHours = diff / 60;
		long diffDay = diffHours / 24;
		long diffMonth = diffDay / 30;
		long diffYear = diffMonth / 12;
		String timeduration = null;

		// The checks run in order and later ones overwrite earlier ones, so the largest unit of at
		// least 1 wins. Example: 90 minutes gives "1 hour ago", 45 days gives "1 Month ago", and
		// 400 days gives "1 Year ago". A future time gives a negative diff and "just now".
		if (diff < 10) {
			timeduration = "just now";
		}
		if (diff < 60 & diff >= 10) {
			timeduration = diff + " min ago";
		}
		if (diffHours < 24 & diffHours >= 1) {
			timeduration = diffHours + " hour ago";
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
	 * Reloads the first page sorted by ascending price for the current subcategory and city,
	 * replacing the rows. onClick sets index and detectCLick first, so scroll pages keep the same
	 * order. Without a connection nothing is requested.
	 */
	public void shortwithPrice() {
		if (recieveSubCategory.equalsIgnoreCase("Houses, Apartments for Rent")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHouseApartmentForRent + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Houses, Apartments for Sale")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHouseApartmentForSale + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Paying Guest Accommodation")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlPgAccommodationt + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Commercial Property for Rent")) {
			// Only this subcategory also resets its banner here.
			imageBanner.setImageResource(R.drawable.commercialpropertyrentbanner);
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCommercialPropertyFortRent + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Land & Plots for Sale")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlLandPlotForSale + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Commercial Property for Sale")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCommercialPropertyFortSale+"/"
						+ database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price")
						.execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Serviced Apartments")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlServiceApartment + "/"+ database.getuserCityId(deviceId) 
				+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Vacation Rentals")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlVacationRental + "/"+ database.getuserCityId(deviceId) 
				+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllRealestate + "/"+ database.getuserCityId(deviceId) 
				+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}
	}

	/**
	 * Same as shortwithPrice, but adds withphoto=yes to the first-page URL instead of the price
	 * order.
	 */
	public void shortwithPhoto() {
		if (recieveSubCategory.equalsIgnoreCase("Houses, Apartments for Rent")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHouseApartmentForRent + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Houses, Apartments for Sale")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHouseApartmentForSale + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Paying Guest Accommodation")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlPgAccommodationt + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory
				.equalsIgnoreCase("Commercial Property for Rent")) {
			imageBanner.setImageResource(R.drawable.commercialpropertyrentbanner);
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCommercialPropertyFortRent + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Land & Plots for Sale")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlLandPlotForSale + "/"
						+ database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Commercial Property for Sale")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCommercialPropertyFortSale+"/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Serviced Apartments")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlServiceApartment + "/"+ database.getuserCityId(deviceId) 
				+ "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Vacation Rentals")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlVacationRental + "/"+ database.getuserCityId(deviceId) 
				+ "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllRealestate + "/"+ database.getuserCityId(deviceId) 
				+ "?withphoto=yes").execute();
			}
		}
	}

	/**
	 * Builds the next-page URL from the subcategory name, detectCLick and the current index. The
	 * filter form appends "&offset=" to urlFlter, so that URL must already have a query part. An
	 * unmatched name returns null. Example: index 20, "sortprice", Houses, Apartments for Rent and
	 * city id 7 give the rent URL plus "/7?offset=20&order_by=asc&order_by1=p.price".
	 */
	public String getRespectiveUrlonScroll() {
		String jsonurl = null;
		if (recieveSubCategory.equalsIgnoreCase("Houses, Apartments for Rent")) {
			// detectCLick is assigned only these literals in this class. When it is null, the
			// plain offset URL is used.
			if (detectCLick == "sortprice") {
			
				jsonurl = urlHouseApartmentForRent + "/"+ database.getuserCityId(deviceId) + "?offset=" + index + "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
			
				jsonurl = urlHouseApartmentForRent + "/"+ database.getuserCityId(deviceId) + "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			}
			else {
				jsonurl = urlHouseApartmentForRent+ "/"+ database.getuserCityId(deviceId)	+ "?offset=" + index;
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Houses, Apartments for Sale")) {
			if (detectCLick == "sortprice") {
			
				jsonurl = urlHouseApartmentForSale + "/"	+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price"	;
			} else if (detectCLick == "sortphoto") {
			
				jsonurl = urlHouseApartmentForSale + "/"+ database.getuserCityId(deviceId) 
						+ "?offset=" + index+ "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlHouseApartmentForSale+ "/"	+ database.getuserCityId(deviceId) 	+ "?offset=" + index;
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Paying Guest Accommodation")) {
			if (detectCLick == "sortprice") {
			
				jsonurl = urlPgAccommodationt + "/"+ database.getuserCityId(deviceId)
						+ "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
			
				jsonurl = urlPgAccommodationt + "/"	+ database.getuserCityId(deviceId) + "?offset=" + index 
						+ "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlPgAccommodationt + "/"	+ database.getuserCityId(deviceId) 	+ "?offset=" + index;
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Commercial Property for Rent")) {
			if (detectCLick == "sortprice") {
			
				jsonurl = urlCommercialPropertyFortRent + "/"+ database.getuserCityId(deviceId) 
						+ "?offset=" + index	+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				
				jsonurl = urlCommercialPropertyFortRent + "/"+ database.getuserCityId(deviceId) 
						+ "?offset=" + index+ "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlCommercialPropertyFortRent + "/"+ database.getuserCityId(deviceId) 
						+ "?offset=" + index;
			}
		}else if (recieveSubCategory.equalsIgnoreCase("Land & Plots for Sale")) {
			if (detectCLick == "sortprice") {
			
				jsonurl = urlLandPlotForSale+ "/"+ database.getuserCityId(deviceId) 
						+ "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
			
				jsonurl = urlLandPlotForSale + "/"+ database.getuserCityId(deviceId) + "?offset=" + index+ "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlLandPlotForSale + "/"+ database.getuserCityId(deviceId) 
						+ "?offset=" + index;
			}
		}else if (recieveSubCategory.equalsIgnoreCase("Commercial Property for Sale")) {
			if (detectCLick == "sortprice") {
			
				jsonurl = urlCommercialPropertyFortSale + "/"	+ database.getuserCityId(deviceId) 
						+ "?offset=" + index	+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				
				jsonurl = urlCommercialPropertyFortSale + "/"+ database.getuserCityId(deviceId) + "?offset=" + index+ "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlCommercialPropertyFortSale + "/"+ database.getuserCityId(deviceId) 
						+ "?offset=" + index;
			}
		}else if (recieveSubCategory.equalsIgnoreCase("Serviced Apartments")) {
			if (detectCLick == "sortprice") {
			
				jsonurl = urlServiceApartment + "/"+ database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
			
				jsonurl = urlServiceApartment + "/"+ database.getuserCityId(deviceId)
						+ "?offset=" + index+ "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlServiceApartment + "/"+ database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}
		}else if (recieveSubCategory.equalsIgnoreCase("Vacation Rentals")) {
			if (detectCLick == "sortprice") {
			
				jsonurl = urlVacationRental + "/"+ database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
			
				jsonurl = urlVacationRental + "/"+ database.getuserCityId(deviceId)
						+ "?offset=" + index+ "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlVacationRental + "/"+ database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}
		}else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (detectCLick == "sortprice") {
			
				jsonurl = urlViewAllRealestate + "/"+ database.getuserCityId(deviceId)
						+ "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
			
				jsonurl = urlViewAllRealestate + "/"+ database.getuserCityId(deviceId)
						+ "?offset=" + index+ "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlViewAllRealestate + "/"+ database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}
		}
		return jsonurl;
	}

	/**
	 * Fetches the next page on scroll and appends it. doInBackground only downloads; parsing and
	 * appending happen in onPostExecute on the main thread.
	 */
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {
    String jsonurl;
		@Override
		protected String doInBackground(String... params) {
			// Raised before the URL is built and kept even if the download fails, so the next
			// scroll asks for the following offset.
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
					

					// If json has no listing array, the rest of this block is skipped and the list
					// below is rebuilt with the rows it already had.
					listing = json.getJSONArray("listing");
					listview.removeFooterView(footerView);
					listview.addFooterView(footerView);
					// Rows go into arraymodel one by one, so rows parsed before a failing field
					// stay in the list.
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

					ViewAllAdsAdapter adapter2 = new ViewAllAdsAdapter(
							SubCategoryAdsDetailRealEstate.this, arraymodel,
							"OpenSans-Semibold.ttf");
					adapter2.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			// Cleared whether or not parsing worked, so the next scroll can start another page.
			loadingMore = false;
			// Setting a new adapter resets the scroll. The first visible position is saved first,
			// and the list is moved to the row after it, at the top edge.
			int currentPosition = listview.getFirstVisiblePosition();
			listview.setAdapter(new ViewAllAdsAdapter(
					SubCategoryAdsDetailRealEstate.this, arraymodel,
					"OpenSans-Semibold.ttf"));
		    listview.setSelectionFromTop(currentPosition+1, 0);
			
		
		}

	}
	@Override
        protected void onResume() {
            super.onResume();
    // Every resume sends one screen view hit under the name "Zamroo_home".
    mTracker.setScreenName("Zamroo_home");
    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * Opens Filter with the subcategory name and a numeric id. Each id matches the one used in
	 * its listing URL. If no name matches, no SubcatId is sent.
	 */
	public void sendDatatoFilter() {
		// call Filter Activity
		Intent i = new Intent(getApplicationContext(), Filter.class);
		i.putExtra("subcat", recieveSubCategory);
		// Cat is fixed to "Real Estate" for every subcategory.
		i.putExtra("Cat", "Real Estate");

		if (recieveSubCategory.equalsIgnoreCase("Houses, Apartments for Rent")) {
			i.putExtra("SubcatId", "44");
		} else if (recieveSubCategory
				.equalsIgnoreCase("Houses, Apartments for Sale")) {
			i.putExtra("SubcatId", "45");
		} else if (recieveSubCategory
				.equalsIgnoreCase("Paying Guest Accommodation")) {
			i.putExtra("SubcatId", "47");
		} else if (recieveSubCategory
				.equalsIgnoreCase("Commercial Property for Rent")) {
			i.putExtra("SubcatId", "48");
		} else if (recieveSubCategory.equalsIgnoreCase("Land & Plots for Sale")) {
			i.putExtra("SubcatId", "46");
		} else if (recieveSubCategory.equalsIgnoreCase("Commercial Property for Sale")) {
			i.putExtra("SubcatId", "49");
		} else if (recieveSubCategory
				.equalsIgnoreCase("Serviced Apartments")) {
			i.putExtra("SubcatId", "50");
		} else if (recieveSubCategory
				.equalsIgnoreCase("Vacation Rentals")) {
			i.putExtra("SubcatId", "51");
		}else if (recieveSubCategory
				.equalsIgnoreCase("View All Ads")) {
			i.putExtra("SubcatId", "3");
		}
		startActivity(i);
	}

	/**
	 * Picks the banner for the filter path. Four subcategories have their own image; every other
	 * name gets the general real-estate banner.
	 */
	public void respectiveBannerOnFilter() {
		if (recieveSubCategory.equalsIgnoreCase("Houses, Apartments for Rent")) {
			imageBanner.setImageResource(R.drawable.houseapartmentrentbanner);
		} else if (recieveSubCategory
				.equalsIgnoreCase("Houses, Apartments for Sale")) {
			imageBanner.setImageResource(R.drawable.houseapartmentsalebanner);
		} else if (recieveSubCategory
				.equalsIgnoreCase("Paying Guest Accommodation")) {
			imageBanner.setImageResource(R.drawable.pgbanner);
		} else if (recieveSubCategory
				.equalsIgnoreCase("Commercial Property for Rent")) {
			imageBanner.setImageResource(R.drawable.commercialpropertyrentbanner);
		} else {
			imageBanner.setImageResource(R.drawable.realestatebanner);
		}
	}


}
