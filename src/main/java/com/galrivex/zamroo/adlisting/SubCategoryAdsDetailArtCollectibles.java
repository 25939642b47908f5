/*
 * Shows a paged, scrollable list of ads for one subcategory of the art and collectibles category,
 * fetched as JSON from the server and shown through ViewAllAdsAdapter. onCreate picks the first
 * request from intent extras: either a ready filter URL, or a subcategory URL plus the user's city
 * id, which is read from the local database by device id. ShowListingAd replaces the list for each
 * new query (first load, price sort, with-photo), and ShowListingAdMoreItem appends the next page
 * when the list is scrolled to its end. The fields index and detectCLick carry the paging offset
 * and the current query mode between these tasks. arraymodel is the list that both tasks fill and
 * that the item-click handler reads.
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
import com.galrivex.zamroo.productdetailpage.ProductDetailArtCollectibles;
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
 * The activity is its own click listener for the bottom bar, the back arrow and the sort,
 * with-photo and filter buttons, so onClick tells them apart by view id.
 */
public class SubCategoryAdsDetailArtCollectibles  extends Activity implements View.OnClickListener{
   /**
    * Placeholder view inside the list header; its top position is where the sticky sort bar is
    * drawn while the header is still on screen.
    */
   private  View stickyViewSpacer;
	
	RelativeLayout	rltvHome,rltvSearch,rltvPostAd,rltvMyAccount,rltvMore,rltvSort,rltvWithphoto,rltvFilter,
	rltvSort1,rltvWithphoto1,rltvFilter1,rltvBanner,rltvStick;
	RelativeLayout relative,relative1;
	
	ImageView presubcategoryAddetail,imageBanner;
	TextView  txt_home,txt_search,txt_my_ac,txt_more,textSort,textWithPhoto,textFilter,textLocation,
	textSort1,textWithPhoto1,textFilter1,textSubCategory,txt_sell;
	ListView listview;
	JSONObject json;
	/**
	 * Backing list for every adapter set on the list view; position 0 of the list is the header,
	 * so list position p maps to arraymodel index p - 1.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();
	Typeface typeface,typeBold;
	/**
	 * recieveSubCategory must be non-null whenever the filter extra is absent or a sort, photo or
	 * scroll request is made, because equalsIgnoreCase is called on it directly.
	 */
	String recieveSubCategory,ricieveCatogory,userSelectedLocation,deviceId;
	ConnectionDetector cd = null;
	
	/**
	 * Scratch fields for one JSON row at a time; both loading tasks write them, so they only hold
	 * the last row parsed by whichever task ran last.
	 */
	String listCatgry=null, listSubCtgry=null,listprice=null,listCity=null,listtitle=null,listProduct_image=null,list_product_id=null;
	String listTime=null;
	
	RelativeLayout noAdRelative;
	TextView noadtxt1,noAdtxt2;
	int Banner;
	 View footerView  ;
	 /**
	  * Paging offset sent to the server; sort and with-photo clicks reset it to 0, and each scroll
	  * load adds 10 before building its URL.
	  */
	 int index = 0;
	 int lastVisibleItem = 0;
	 ProgressBar bar;
	 /**
	  * Guards against starting a second scroll load while one is running; set by the scroll
	  * listener and cleared in ShowListingAdMoreItem.onPostExecute.
	  */
	 boolean loadingMore = false;
	 /**
	  * detectCLick holds the current query mode ("sortprice", "sortphoto", "filter" or null) so
	  * getRespectiveUrlonScroll asks for the next page of the same query; urlFlter is the filter
	  * URL from the intent.
	  */
	 String detectCLick,imageStr,urlFlter;
	 LinearLayout layoutBotom;
	 
	 /**
	  * Each subcategory has its own listing endpoint ending in its id; the user's city id is
	  * appended as a further path segment when a request is made.
	  */
	 String urlPaintings =  AppConstant.url + AppConstant.get_listing_url + "/88";
	 String urlAntiqueHandicrafts =  AppConstant.url + AppConstant.get_listing_url + "/89";
	 String urlCollectibles =  AppConstant.url + AppConstant.get_listing_url + "/90";
	 String urlDecorFurnishing =  AppConstant.url + AppConstant.get_listing_url + "/91";
	 String urlArtsTheatre =  AppConstant.url + AppConstant.get_listing_url + "/92";
	 String urlCreativeWriting =  AppConstant.url + AppConstant.get_listing_url + "/93";
	 String urlOtherItems =  AppConstant.url + AppConstant.get_listing_url + "/94";
	 /**
	  * The view-all entry uses the category listing endpoint instead of a subcategory one.
	  */
	 String urlViewAllArtCollectibles =  AppConstant.url + AppConstant.get_cat_listing_url + "/18";
	 
	
	 ModelSubCategryAdsDetail model;
	
	
	 boolean isconnection = false;
	 /**
	  * Google Analytics tracker taken from the application object; it is used in onResume.
	  */
	 Tracker mTracker;
		
		
		/**
		 * Written by both loading tasks as they read the response's listing array.
		 */
		JSONArray listing;
		 /**
		  * Local database queried by device id for the city id, the saved location text and the
		  * login status.
		  */
		 Zamroodatabase database;
	/**
	 * All layout and listeners are set up here, and the first request is started before the list
	 * view gets its header, footer and listeners.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category_ads_list);
		
		typeface = Typeface.createFromAsset(getAssets(),"OpenSans-Regular.ttf");
		typeBold = Typeface.createFromAsset(getAssets(),"OpenSans-Semibold.ttf");
		GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        // Get tracker.
        mTracker = application.getDefaultTracker();
        ImageView circlesell= (ImageView)findViewById(R.id.round_sell);
        txt_sell= (TextView)findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);
        circlesell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent i = new Intent(getApplicationContext(),

						SellActivity.class);
				startActivity(i);
			}
		});
		
		// Colouring the status bar needs the system-bar-background flag, and both calls exist only
		// from Lollipop on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

           getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

           getWindow().setStatusBarColor(Color.parseColor("#cc003d"));

      }

		// A non-null urlFilter extra means this screen was opened with a ready filter query, which
		// takes priority over the subcategory name below.
		urlFlter = getIntent().getStringExtra("urlFilter");
		
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Footer row inflated once and reused; it is removed and re-added after each load so the
		// list holds it only once.
		footerView =  inflater.inflate(R.layout.list_footer, null, false);
		bar=(ProgressBar)findViewById(R.id.progressBar);
		// The progress bar stays visible until a ShowListingAd finishes; when offline, or when the
		// subcategory name matches none of the branches below, no request starts and it is not
		// hidden here.
		bar.setVisibility(View.VISIBLE);
		 userSelectedLocation = getIntent().getStringExtra("selectedLocation");
		 recieveSubCategory = getIntent().getStringExtra("subCategoryName");
		 ricieveCatogory = getIntent().getStringExtra("CategoryName");
		 // Banner drawable resource id from the intent, 0 if absent; both branches below then set
		 // the category banner in its place.
		 Banner = getIntent().getIntExtra("banner", 0);
		 
		
		
			    cd = new ConnectionDetector(getApplicationContext());
			
			layoutBotom = (LinearLayout) findViewById(R.id.layout_bottom_subcategory_ads_list);
			database = new Zamroodatabase(SubCategoryAdsDetailArtCollectibles.this);
	 // ANDROID_ID is the key for every per-user lookup in the local database in this class.
	 deviceId = Settings.Secure.getString(
	            getContentResolver(),
	            Settings.Secure.ANDROID_ID);
			
			noAdRelative= (RelativeLayout)findViewById(R.id.rltv_noAds_listing);
			noadtxt1=(TextView)findViewById(R.id.txtContent_one_myAds_listing);
			noadtxt1.setTypeface(typeface);
			
			noAdtxt2=(TextView)findViewById(R.id.txtContent_two_myAds_listing);
			noAdtxt2.setTypeface(typeface);
			
			
			
			rltvHome = (RelativeLayout)findViewById(R.id.relative_home_subcategory_ads_list);	
			rltvHome.setOnClickListener(this);
			
			rltvSearch = (RelativeLayout)findViewById(R.id.relative_search_subcategory_ads_list);	
			rltvSearch.setOnClickListener(this);
			
			rltvPostAd = (RelativeLayout)findViewById(R.id.relative_postad_subcategory_ads_list);	
			rltvPostAd.setOnClickListener(this);
			
			rltvMyAccount = (RelativeLayout)findViewById(R.id.relative_my_ac_subcategory_ads_list);	
			rltvMyAccount.setOnClickListener(this);
	
			rltvMore = (RelativeLayout)findViewById(R.id.relative_more_subcategory_ads_list);	
			rltvMore.setOnClickListener(this);
	
	    
			
			txt_home = (TextView)findViewById(R.id.txt_home_subcategory_ads_list);
			txt_home.setTypeface(typeface);
			
			txt_search = (TextView)findViewById(R.id.txt_search_subcategory_ads_list);
			txt_search.setTypeface(typeface);
			
			txt_my_ac = (TextView)findViewById(R.id.txt_my_ac_subcategory_ads_list);
			txt_my_ac.setTypeface(typeface);
		    
			txt_more = (TextView)findViewById(R.id.txt_more_subcategory_ads_list);
			txt_more.setTypeface(typeface);
			
			rltvBanner= (RelativeLayout)findViewById(R.id.banner_subcategory_ads_list);
			
			rltvStick=(RelativeLayout)findViewById(R.id.relativeSort_subcategory_ads_list);
			
	     	presubcategoryAddetail = (ImageView)findViewById(R.id.img_pre_subCategory_ads_list);
	     	presubcategoryAddetail.setOnClickListener(this);
			
			imageBanner=(ImageView)findViewById(R.id.image_bannerOn_subCategoryAdList);
			imageBanner.setImageResource(Banner);
			
			// In filter mode the mode is recorded only when the request is actually started, so
			// with no connection later scroll loads fall back to the plain subcategory URL.
			if(getIntent().getStringExtra("urlFilter")!=null)
			{
				if (cd.isConnectingToInternet())
				 {
				
				new ShowListingAd(urlFlter).execute();
					detectCLick = "filter";
				 }
				 
				imageBanner.setImageResource(R.drawable.artscollectiblebanner);
				}
			else
			{
			
			imageBanner.setImageResource(R.drawable.artscollectiblebanner);
			
			// Subcategory names are matched case-insensitively; each branch adds "/" and the city
			// id to its endpoint, for example urlPaintings + "/" + cityId for Paintings.
			if(recieveSubCategory.equalsIgnoreCase("Paintings"))
			{
				
				 if (cd.isConnectingToInternet())
				 {
				 new ShowListingAd( urlPaintings+"/"+database.getuserCityId(deviceId)).execute();
				 }
				 
			}
			else if(recieveSubCategory.equalsIgnoreCase("Collectibles"))
			{
				
				 if (cd.isConnectingToInternet())
				 {
				 new ShowListingAd( urlCollectibles+"/"+database.getuserCityId(deviceId)).execute();
				 }
				
			}	
			 else if(recieveSubCategory.equalsIgnoreCase("Antique Handicrafts"))
			{
				
				 if (cd.isConnectingToInternet())
				 {
				 new ShowListingAd( urlAntiqueHandicrafts+"/"+database.getuserCityId(deviceId)).execute();
				 }
				
			}
			 else if(recieveSubCategory.equalsIgnoreCase("Decor Furnishings"))
			{
				
				 if (cd.isConnectingToInternet())
				 {
				 new ShowListingAd(  urlDecorFurnishing+"/"+database.getuserCityId(deviceId)).execute();
				 }
				
			}
			 else if(recieveSubCategory.equalsIgnoreCase("Arts & Theatre"))
			{
				
				 if (cd.isConnectingToInternet())
				 {
				 new ShowListingAd( urlArtsTheatre+"/"+database.getuserCityId(deviceId)).execute();
				 }
				
			}
			 else if(recieveSubCategory.equalsIgnoreCase("Creative Writing"))
			{
				
				 if (cd.isConnectingToInternet())
				 {
				 new ShowListingAd( urlCreativeWriting+"/"+database.getuserCityId(deviceId)).execute();
				 }
				
			}
			 else if(recieveSubCategory.equalsIgnoreCase("Other Items"))
			{
				
				 if (cd.isConnectingToInternet())
				 {
				 new ShowListingAd( urlOtherItems+"/"+database.getuserCityId(deviceId)).execute();
				 }
				
			}
			 else if(recieveSubCategory.equalsIgnoreCase("View All Ads"))
			{
				
				 if (cd.isConnectingToInternet())
				 {
				 new ShowListingAd(  urlViewAllArtCollectibles+"/"+database.getuserCityId(deviceId)).execute();
				 }
				
			}
			}
			
			
			// The sort, with-photo and filter buttons route through onClick, which starts fresh
			// queries via shortwithPrice and shortwithPhoto or opens the filter screen.
			rltvSort = (RelativeLayout)findViewById(R.id.relative_sort_subcategory_ads_list);
			rltvSort.setOnClickListener(this);
			
			rltvWithphoto= (RelativeLayout)findViewById(R.id.relative_withPhoto_subcategory_ads_list);
			rltvWithphoto.setOnClickListener(this);
			
			rltvFilter= (RelativeLayout)findViewById(R.id.relative_filter_subcategory_ads_list);
			rltvFilter.setOnClickListener(this);
			
			
			
			textSort = (TextView)findViewById(R.id.txt_Sort_subcategory_ads_list);
			textSort.setTypeface(typeface);
			
			textWithPhoto = (TextView)findViewById(R.id.txt_withPhoto_subcategory_ads_list);
			textWithPhoto.setTypeface(typeface);
			
			textFilter = (TextView)findViewById(R.id.txt_filter_subcategory_ads_list);
			textFilter.setTypeface(typeface);
			
			textLocation = (TextView)findViewById(R.id.text_location__subcategory_ads_list);
			textLocation.setTypeface(typeface);
			// getuserLocation returns the text NOT EXIST when no location is stored; in that case
			// the label keeps its layout text.
			if(!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST"))
				textLocation.setText(database.getuserLocation(deviceId));
			
	
			
			
			textSubCategory = (TextView)findViewById(R.id.text_subCategory);
			textSubCategory.setTypeface(typeBold);
			
			textSubCategory.setText(recieveSubCategory);
			
		
		listview=(ListView) findViewById(R.id.listview_subCategory_ads_list);
		 LayoutInflater inflter = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	   // Header inflated with a null parent; it carries the placeholder that positions the sticky
	   // sort bar.
	   View rootView = inflter.inflate(R.layout.list_header, null);
    stickyViewSpacer = rootView.findViewById(R.id.stickyViewPlaceholder);

   // Added as not selectable, so taps on it are not delivered as item clicks.
   listview.addHeaderView(rootView,null, false);
		
		listview.addFooterView(footerView);
		// One listener drives three things: loading the next page at the end of the list, pinning
		// the sort bar with a parallax banner, and hiding the bottom bar while scrolling down.
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			// Last first-visible position seen; it starts at 0 and is compared with the new value
			// to tell scroll direction.
			int mLastFirstVisibleItem;
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// getCount includes the header and footer rows, so with 10 ads count is 12 and a
				// load starts once position 11, the footer, is visible and scrolling has stopped.
				int threshold = 1;
				int count = listview.getCount();
					if (scrollState == SCROLL_STATE_IDLE) {
					// loadingMore is set before the task starts, so idle events during the request
					// cannot start a second page load.
					if (listview.getLastVisiblePosition() >= count - threshold && !loadingMore) {
						loadingMore = true;
						new ShowListingAdMoreItem().execute();
					}
				}
			}
			
			@Override
				public void onScroll( AbsListView view, int firstVisibleItem,
					 int visibleItemCount, int totalItemCount) {
				 // While the header row is first on screen, the sort bar tracks the placeholder;
				 // once the header has scrolled off, the bar is pinned at y 0.
				 if (listview.getFirstVisiblePosition() == 0) {
				         View firstChild = listview.getChildAt(0);
				         int topY = 0;
				         if (firstChild != null) {
				             topY = firstChild.getTop();
				         }

				         // Example: header top -100 and placeholder top 250 give the sort bar y
				         // 150; as the header scrolls up the sum falls, and max keeps the bar at 0
				         // instead of going above the screen.
				         int heroTopY = stickyViewSpacer.getTop();
				         rltvStick.setY(Math.max(0, heroTopY + topY));


				        
				         // The banner moves at 0.8 of the header's offset, so with topY -100 it
				         // sits at -80 and scrolls slower than the list.
				         rltvBanner.setY(topY * 0.8f); //parallax effect 
				    }
				
				 else {
			        rltvStick.setY(0);
			    }
				 // A larger first-visible position means scrolling down, so the bottom bar and
				 // sell button slide down by the button height plus half the bar height, which
				 // moves them off the bottom edge.
				 if (mLastFirstVisibleItem < firstVisibleItem) {
						
						layoutBotom.animate()
						.translationY(circlesell.getHeight() + layoutBotom.getHeight() / 2);
						circlesell.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight() / 2);
					}
					// Scrolling back up returns both views to their resting position.
					if (mLastFirstVisibleItem > firstVisibleItem) {
						layoutBotom.animate().translationY(0);
					    circlesell.animate().translationY(0);
					    
					}
					mLastFirstVisibleItem = firstVisibleItem;
				
			}
		});
		
		// Positions count the header at 0, so ads occupy positions 1 to arraymodel.size(); the
		// guard also drops taps on position 0.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// the footer row has no ad behind it
				if (position < 1 || position > arraymodel.size()) {
					return;
				}
				// Only identifiers and flags are passed; the detail screen gets the product id,
				// category names and whether an image exists.
				Intent i = new Intent(SubCategoryAdsDetailArtCollectibles.this, ProductDetailArtCollectibles.class);
				i.putExtra("isexist", String.valueOf(arraymodel.get(position - 1).isImageExist()));
				i.putExtra("subCategory", recieveSubCategory);
				i.putExtra("productcat", arraymodel.get(position - 1).getCategory());
				i.putExtra("productsubcat", arraymodel.get(position - 1).getProductsubcategory());
				i.putExtra("product_id", arraymodel.get(position - 1).getProduct_id());
				startActivity(i);
			}
		});

	}
	
	
	/**
	 * Hides the progress bar as the activity closes.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		bar.setVisibility(View.GONE);
		 finish();
	}
	
	
	
	/**
	 * The checks are separate ifs rather than an else-if chain, so the with-photo else branch runs
	 * for every click that is not on the with-photo button.
	 */
	@Override
	public void onClick(View v) {
	
	// The back arrow in the title bar closes this screen.
	if(v.getId()==R.id.img_pre_subCategory_ads_list)
	{
		finish();
	}
	
	// Tags mark which of the three option buttons was pressed last; each handler sets its own tag
	// and clears the other two.
	if(v.getId()==R.id.relative_sort_subcategory_ads_list)
	{
		
		rltvSort.setTag("clicksort");
		rltvFilter.setTag(null);
		rltvWithphoto.setTag(null);
		
		// Resetting the offset makes the next scroll load ask for offset 10, the second page of
		// the new sorted query.
		index = 0;
		detectCLick = "sortprice";
		shortwithPrice();
	}
	
	
	
// The with-photo button is drawn as selected only while it was the last button clicked; any other
// click resets it to the unselected look below.
if(v.getId()==R.id.relative_withPhoto_subcategory_ads_list)
	{
	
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
	// Runs on every non-with-photo click, including bottom-bar ones, and restores the default
	// background and black text.
	rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
	textWithPhoto.setTextColor(Color.BLACK);
}
	
// Filter does not reload here; it opens the filter screen with the subcategory id, and index is
// not reset.
if(v.getId()==R.id.relative_filter_subcategory_ads_list)
{
	
	rltvFilter.setTag("clickfilter");
	rltvSort.setTag(null);
	rltvWithphoto.setTag(null);
	
	
	sendDatatoFilter();
}
	
	
	
		if(v.getId()==R.id.relative_home_subcategory_ads_list)
		{
			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);
		}
	
		
		if(v.getId()==R.id.relative_my_ac_subcategory_ads_list)
		{
			// The database stores login state as text; only a case-insensitive match of loginTrue
			// opens the account screen, anything else opens login or registration.
			if(database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue"))
			{
				Intent i = new Intent(getApplicationContext(), MyAccount.class);
				startActivity(i);
			}
			else
			{
			Intent i = new Intent(getApplicationContext(), NewLoginRegistration.class);
			startActivity(i);
			}
		}
		
		
		if(v.getId()==R.id.relative_more_subcategory_ads_list)
		{
			Intent i = new Intent(getApplicationContext(), More.class);
			startActivity(i);
		}
	
		
		
		if(v.getId()==R.id.relative_search_subcategory_ads_list)
		{
			Intent i = new Intent(getApplicationContext(), SearchZamroo.class);
			startActivity(i);
		}
		
		
		if(v.getId()==R.id.relative_postad_subcategory_ads_list)
		{
			Intent i = new Intent(getApplicationContext(), SellActivity.class);
			startActivity(i);
		}
		
		// The location screen gets the category marker Art and the current names; this activity
		// finishes so it is not left behind that screen.
		if(v.getId()==R.id.text_location__subcategory_ads_list)
		{
			Intent i = new Intent(getApplicationContext(), Location.class);
			i.putExtra("changeLoc", "Art");
			i.putExtra("subcat", recieveSubCategory);
			i.putExtra("CategoryName", ricieveCatogory);
			startActivity(i);
			
			finish();
		}
	}
	
	
	/**
	 * Loads the next page of the current query and appends it to arraymodel; the scroll listener
	 * starts it and its onPostExecute clears loadingMore.
	 */
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {
		String jsonurl ; 
		@Override
		protected String doInBackground(String... params) {
			
			// The offset is raised before the URL is built, so the first scroll load asks for
			// offset 10 and the next for 20.
			index = index + 10;
			
			
			
		try {
				
				// The response is stored in the shared json field; on failure the field keeps
				// whatever an earlier request left there.
				JSONParser  jParser = new JSONParser();

				// Getting JSON from URL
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
				
				// A missing or unparsable response throws here; the catch below skips the append,
				// but loadingMore is still cleared and the adapter is reset.
				listing = json.getJSONArray("listing"); 

				 // Removing before adding keeps only one footer entry in the list.
				 listview.removeFooterView(footerView);
				 listview.addFooterView(footerView);
				
				// Rows are built the same way as in ShowListingAd but added straight to
				// arraymodel, so the new page follows the rows already shown.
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

					model = new ModelSubCategryAdsDetail();

					// Titles longer than 40 characters are cut to 40 and given an ellipsis; a
					// 55-character title becomes 43 characters.
					if(listtitle.length() > 40){
						model.setHeading(listtitle.substring(0, 40)+"...".toString());
					}else
					{
						model.setHeading(listtitle.toString());
					}	
					
					
					// getString gives the text null for a JSON null image, so that marks an ad
					// without a photo.
					if(listProduct_image.equalsIgnoreCase("null"))
					{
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
					// date_modified is turned into relative text such as 2 hour ago by
					// DateConversion.
					model.setTime(DateConversion(listTime.toString()));
					
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry,listProduct_image));
					model.setList_type(c.getString("list_type"));
					
					
					arraymodel.add(model);
					
				}
				
				ViewAllAdsAdapter adapter = new ViewAllAdsAdapter(
						SubCategoryAdsDetailArtCollectibles.this, arraymodel,"OpenSans-Semibold.ttf");
				adapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared after parsing whether or not it succeeded, so the next scroll to the end can
			// try again.
			loadingMore = false;

			// Setting a new adapter resets the scroll position, so the first visible position is
			// captured first and restored one row further down.
			int currentPosition = listview.getFirstVisiblePosition();
			listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailArtCollectibles.this ,
					arraymodel,"OpenSans-Semibold.ttf"));
			listview.setSelectionFromTop(currentPosition + 1, 0);
			
		}
		
	}
	
	
	
	/**
	 * Turns a yyyy-MM-dd HH:mm:ss time into text relative to now; each later check overwrites the
	 * earlier ones, so the coarsest unit that applies wins.
	 */
	public String DateConversion(String datetime){

		long diffDay = 0;
		long diffHour = 0;
		long diffMin = 0;
		long diffMonth = 0;
		long diffYear = 0;
		String timeduration = null;

		// Date from the database with correct formatted

		String published = datetime;
		Calendar c = Calendar.getInstance();

		// Both times are read with this one format and the default time zone, so the stored time
		// is taken as local time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// Get current time as per above format

		String currtime = sdf.format(c.getTime());
		// Create Date objects

		Date d1 = null;
		
		// A value that does not parse leaves d1 null, and the subtraction below then throws a
		// NullPointerException to the caller.
		try {
			d1 = sdf.parse(published);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		Date d2 = null;
		try {
			// The current time is formatted and parsed back, which drops milliseconds so both
			// dates have whole-second precision.
			d2 = sdf.parse(currtime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A time in the future gives a negative difference and falls into the just-now case.
		long diff = d2.getTime() - d1.getTime();
		
		//finding the minutes, hours, days, months and years
		diffMin = (diff / (60 * 1000));
		// Units are truncated in steps: 7,500,000 ms is 125 minutes, 2 hours, 0 days, giving 2
		// hour ago.
		diffHour = diffMin / 60;
		diffDay = diffHour / 24;
		// A month counts as 30 days and a year as 12 such months, so 45 days gives 1 Month ago and
		// 400 days gives 1 Year ago.
		diffMonth = diffDay / 30;
		diffYear = diffMonth / 12;
        
		// Under 10 minutes, including negative differences, reads as just now.
		if(diffMin <10){
			timeduration = "just now"; 
		}
		if((diffMin < 60) &(diffMin > 10)){
			timeduration =diffMin +" min ago";
		}

		if((diffHour < 24) &(diffHour >= 1)){
			timeduration = diffHour +" hour ago";
		}
		if((diffDay < 30) &(diffDay >= 1)){
			timeduration = diffDay +" day ago";
		}
		if((diffMonth < 12) &(diffMonth >= 1)){
			timeduration= diffMonth +" Month ago";
		}
		// Checked last so it overrides the month text; 360 days or more reads in years.
		if(diffYear >= 1){
			timeduration = diffYear +" Year ago";
		}


		return timeduration;
	}
	
	/**
	 * Posts a finish of this activity 5000 ms later on a Handler tied to the calling thread's
	 * looper.
	 */
	public void fetchDataInterval()
	{
		final Handler handler = new Handler();
	    handler.postDelayed(new Runnable() {
	      @Override
	      public void run() {
	    	 finish();
	      }
	    }, 5000);
	}
	
	
	/**
	 * Starts a fresh price-sorted query for the current subcategory; onClick resets index and sets
	 * detectCLick to sortprice before calling this.
	 */
	public void shortwithPrice()
	{
		// Same name-to-endpoint choice as in onCreate; the query string asks for ascending order
		// on p.price.
		if(recieveSubCategory.equalsIgnoreCase("Paintings"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 // ShowListingAd replaces arraymodel with the result, so the sorted list is not mixed
			 // with earlier rows.
			 new ShowListingAd( urlPaintings+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			
			 } 
		}
		else if(recieveSubCategory.equalsIgnoreCase("Collectibles"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd( urlCollectibles+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			 }
			 
		}	
		 else if(recieveSubCategory.equalsIgnoreCase("Antique Handicrafts"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd( urlAntiqueHandicrafts+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			 }
			
		}
		 else if(recieveSubCategory.equalsIgnoreCase("Decor Furnishings"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd(  urlDecorFurnishing+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			 }
			
		}
		 else if(recieveSubCategory.equalsIgnoreCase("Arts & Theatre"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd( urlArtsTheatre+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			 }
			
		}
		 else if(recieveSubCategory.equalsIgnoreCase("Creative Writing"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd( urlCreativeWriting+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			 }
			
		}
		 else if(recieveSubCategory.equalsIgnoreCase("Other Items"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd( urlOtherItems+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			 }
			
		}
		 else if(recieveSubCategory.equalsIgnoreCase("View All Ads"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd(  urlViewAllArtCollectibles+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			 }
			
		}
	}
	
	/**
	 * Starts a fresh query limited to ads with photos, asked for with withphoto=yes; onClick sets
	 * the sortphoto mode and resets index first.
	 */
	public void shortwithPhoto()
	{
		if(recieveSubCategory.equalsIgnoreCase("Paintings"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd( urlPaintings+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			 }
			 
		}
		else if(recieveSubCategory.equalsIgnoreCase("Collectibles"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd( urlCollectibles+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			 }
			
		}	
		 else if(recieveSubCategory.equalsIgnoreCase("Antique Handicrafts"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd( urlAntiqueHandicrafts+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			 }
			
		}
		 else if(recieveSubCategory.equalsIgnoreCase("Decor Furnishings"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd(  urlDecorFurnishing+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			 }
			
		}
		 else if(recieveSubCategory.equalsIgnoreCase("Arts & Theatre"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd( urlArtsTheatre+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			 }
			
		}
		 else if(recieveSubCategory.equalsIgnoreCase("Creative Writing"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd( urlCreativeWriting+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			 }
			
		}
		 else if(recieveSubCategory.equalsIgnoreCase("Other Items"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd( urlOtherItems+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			 }
			
		}
		 else if(recieveSubCategory.equalsIgnoreCase("View All Ads"))
		{
			
			 if (cd.isConnectingToInternet())
			 {
			 new ShowListingAd(  urlViewAllArtCollectibles+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			 }
			
		}
	}
	
	
	
	
	/**
	 * Builds the next-page URL for the mode stored in detectCLick, so paging stays on the same
	 * query that filled the list.
	 */
	public String getRespectiveUrlonScroll()
	{
		String jsonurl = null;
		
		// Returns null when the subcategory name matches none of the branches, including in filter
		// mode, because the filter case sits inside each subcategory branch.
		if(recieveSubCategory.equalsIgnoreCase("Paintings"))
		{
			// The mode is compared with ==, which matches because detectCLick is only ever
			// assigned these same string literals.
			if(detectCLick == "sortprice")
			{
			jsonurl = urlPaintings+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price" ;
			}
			else if(detectCLick == "sortphoto")
			{
			jsonurl = urlPaintings+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}
			else if(detectCLick == "filter")
			{
			// The filter URL is used as received and the offset is appended with &, so it must
			// already contain a query string.
			jsonurl = urlFlter+"&offset="+index;
			}
			else{
				// Default mode, for example city id 5 and index 10, gives urlPaintings +
				// "/5?offset=10".
				jsonurl = urlPaintings+"/"+database.getuserCityId(deviceId)+"?offset="+index ;
				}
			
			
		}
		else if(recieveSubCategory.equalsIgnoreCase("Collectibles"))
		{
			if(detectCLick == "sortprice")
			{
			jsonurl = urlCollectibles+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price" ;
			}
			else if(detectCLick == "sortphoto")
			{
			jsonurl = urlCollectibles+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}
			
			else if(detectCLick == "filter")
			{
			jsonurl = urlFlter+"&offset="+index;
			}
			else{
				jsonurl = urlCollectibles+"/"+database.getuserCityId(deviceId)+"?offset="+index ;
				}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Antique Handicrafts"))
		{
			if(detectCLick == "sortprice")
			{
			jsonurl = urlAntiqueHandicrafts+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price" ;
			}
			else if(detectCLick == "sortphoto")
			{
			jsonurl = urlAntiqueHandicrafts+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}
			
			else if(detectCLick == "filter")
			{
			jsonurl = urlFlter+"&offset="+index;
			}
			else{
				jsonurl = urlAntiqueHandicrafts+"/"+database.getuserCityId(deviceId)+"?offset="+index ;
				}
		}
		
		else if(recieveSubCategory.equalsIgnoreCase("Decor Furnishings"))
		{
			if(detectCLick == "sortprice")
			{
			jsonurl = urlDecorFurnishing+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price" ;
			}
			else if(detectCLick == "sortphoto")
			{
			jsonurl = urlDecorFurnishing+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}
			
			else if(detectCLick == "filter")
			{
			jsonurl = urlFlter+"&offset="+index;
			}
			else{
				jsonurl = urlDecorFurnishing+"/"+database.getuserCityId(deviceId)+"?offset="+index ;
				}
		}
		
		else if(recieveSubCategory.equalsIgnoreCase("Arts & Theatre"))
		{
			if(detectCLick == "sortprice")
			{
			jsonurl = urlArtsTheatre+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price" ;
			}
			else if(detectCLick == "sortphoto")
			{
			jsonurl = urlArtsTheatre+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}
			
			else if(detectCLick == "filter")
			{
			jsonurl = urlFlter+"&offset="+index;
			}
			else{
				jsonurl = urlArtsTheatre+"/"+database.getuserCityId(deviceId)+"?offset="+index ;
				}
		}
		
		else if(recieveSubCategory.equalsIgnoreCase("Creative Writing"))
		{
			if(detectCLick == "sortprice")
			{
			jsonurl = urlCreativeWriting+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price" ;
			}
			else if(detectCLick == "sortphoto")
			{
			jsonurl = urlCreativeWriting+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}
			
			else if(detectCLick == "filter")
			{
			jsonurl = urlFlter+"&offset="+index;
			}
			else{
				jsonurl = urlCreativeWriting+"/"+database.getuserCityId(deviceId)+"?offset="+index ;
				}
		}
		
		else if(recieveSubCategory.equalsIgnoreCase("Other Items"))
		{
			if(detectCLick == "sortprice")
			{
			jsonurl = urlOtherItems+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price" ;
			}
			else if(detectCLick == "sortphoto")
			{
			jsonurl = urlOtherItems+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}
			
			else if(detectCLick == "filter")
			{
			jsonurl = urlFlter+"&offset="+index;
			}
			else{
				jsonurl = urlOtherItems+"/"+database.getuserCityId(deviceId)+"?offset="+index ;
				}
		}
		else if(recieveSubCategory.equalsIgnoreCase("View All Ads"))
		{
			if(detectCLick == "sortprice")
			{
			jsonurl = urlViewAllArtCollectibles+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price" ;
			}
			else if(detectCLick == "sortphoto")
			{
			jsonurl = urlViewAllArtCollectibles+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}
			
			else if(detectCLick == "filter")
			{
			jsonurl = urlFlter+"&offset="+index;
			}
			else{
				jsonurl = urlViewAllArtCollectibles+"/"+database.getuserCityId(deviceId)+"?offset="+index ;
				}
		}
		
		
		return jsonurl;
	}
	
	
	/**
	 * Opens the filter screen with the subcategory name, the fixed category name and the
	 * subcategory id.
	 */
	public void sendDatatoFilter()
	{
		Intent i = new Intent(getApplicationContext() , Filter.class);
		i.putExtra("subcat" , recieveSubCategory);
		i.putExtra("Cat" , "Arts & Collectibles");
		// The ids sent here are the same ones that end the matching listing URLs above, with 18
		// for view-all as in urlViewAllArtCollectibles.
		if(recieveSubCategory.equalsIgnoreCase("Paintings"))
		{
		i.putExtra("SubcatId" , "88");
		}
		else if(recieveSubCategory.equalsIgnoreCase("Collectibles"))
		{
		i.putExtra("SubcatId" , "90");
		}
		else if(recieveSubCategory.equalsIgnoreCase("Antique Handicrafts"))
		{
		i.putExtra("SubcatId" , "89");
		}
		else if(recieveSubCategory.equalsIgnoreCase("Decor Furnishings"))
		{
		i.putExtra("SubcatId" , "91");
		}
		else if(recieveSubCategory.equalsIgnoreCase("Arts & Theatre"))
		{
		i.putExtra("SubcatId" , "92");
		}
		else if(recieveSubCategory.equalsIgnoreCase("Creative Writing"))
		{
		i.putExtra("SubcatId" , "93");
		}
		else if(recieveSubCategory.equalsIgnoreCase("Other Items"))
		{
		i.putExtra("SubcatId" , "94");
		}
		
		else if(recieveSubCategory.equalsIgnoreCase("View All Ads"))
		{
		i.putExtra("SubcatId" , "18");
		}
		// With an unmatched subcategory name, no SubcatId extra is set, but the filter screen
		// still opens.
		startActivity(i);
	}
	@Override
	protected void onResume() {
		super.onResume();
		 // A screen view hit is sent each time the activity resumes, including returns from the
		 // detail or filter screens.
		 mTracker.setScreenName("Zamroo_home");
	        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	

	/**
	 * Fetches one full query and replaces the list contents with it; used for the first load and
	 * for the sort and with-photo queries.
	 */
	public class ShowListingAd extends AsyncTask<String, String, String> {
		String jsonurl ; 
		/**
		 * Rows for this request only, built on the background thread and moved into arraymodel in
		 * onPostExecute.
		 */
		ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();
		/**
		 * Takes the complete request URL, including the city id and any query string.
		 */
		public ShowListingAd(String urllist) {
			jsonurl = urllist;
		}
		 @Override
		    protected String doInBackground(String... params) {

		try {
					  
		 // A failed fetch is caught here, and parsing still runs in the next block against
		 // whatever json holds.
		 JSONParser	jParser = new JSONParser();

				// Getting JSON from URL
				json = jParser.getJSONFromUrl(jsonurl);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		try {
			// Each new query replaces the list instead of adding to it. Rows are collected here
			// and swapped into arraymodel on the main thread.
			// A failed request leaves json null, or stale from an earlier request. The exception
			// is caught here, and an empty list then shows the no-ads view.
			listing = json.getJSONArray("listing"); 

			
		
			// Each row needs every key read below; a missing key throws, and the rows parsed
			// before it are kept in loaded.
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
				

				
				// The model is also held in the shared model field, but only the loaded list is
				// read later.
				model = new ModelSubCategryAdsDetail();

				
				if(listtitle.length() > 40){
					model.setHeading(listtitle.substring(0, 40)+"...".toString());
					}else{
						model.setHeading(listtitle.toString());
					}

				if(listProduct_image.equalsIgnoreCase("null"))
				{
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
				model.setTime(DateConversion(listTime.toString()));
				
				model.setPrice(Util.priceConversion(listprice).toString());
				model.setImage(Util.imageUrl(listCatgry, listSubCtgry,listProduct_image));
				model.setList_type(c.getString("list_type"));
				
					loaded.add(model);
			}
		
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The task returns no result; all output goes through the loaded list.
		return null;
		 }
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The progress bar is hidden and the sort bar shown after the first finished query,
			// even when that query found nothing.
			bar.setVisibility(View.GONE);
			rltvStick.setVisibility(View.VISIBLE);
			// Clearing and refilling on the main thread means the adapter's list is never changed
			// from the background thread.
			arraymodel.clear();
			arraymodel.addAll(loaded);
			// An empty result shows the no-ads panel, and any later non-empty result hides it
			// again.
			if(arraymodel.size() == 0){
				noAdRelative.setVisibility(View.VISIBLE);
			} else {
				noAdRelative.setVisibility(View.GONE);
			}
			// The footer is re-added so the list holds it once after each query.
			listview.removeFooterView(footerView);
			 listview.addFooterView(footerView);
			 // A new adapter over the refilled list puts the view back at the top, the right place
			 // for a new query.
			 listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailArtCollectibles.this , arraymodel,"OpenSans-Semibold.ttf"));
		}
	}

}
