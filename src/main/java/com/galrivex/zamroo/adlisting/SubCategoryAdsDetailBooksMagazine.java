/*
 * Shows a scrolling, paged list of ads for one sub-category of Books & Magazines, plus the bottom
 * tab bar and the sort, with-photo and filter buttons. onCreate reads the intent extras and starts
 * ShowListingAd, either with a ready filter URL or with a sub-category URL ending in the user's
 * city id. That task fetches JSON off the UI thread and replaces the rows in arraymodel. When the
 * list reaches the footer, ShowListingAdMoreItem raises index, asks getRespectiveUrlonScroll for
 * the matching URL and appends rows. The sort and with-photo buttons set detectCLick and reset
 * index, so later pages keep the same ordering or photo condition.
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
import com.galrivex.zamroo.productdetailpage.ProductDetailBooksMagazine;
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
 * this page is used to show the 2nd level of the child like e.g book in books
 * main category.
 */

public class SubCategoryAdsDetailBooksMagazine extends Activity implements
		View.OnClickListener {

	/**
	 * Bottom tab bar, banner and sticky sort bar; rltvSort, rltvWithphoto and rltvFilter also
	 * carry a tag naming which of the three was tapped last.
	 */
	RelativeLayout rltvPostAd, rltvHome, rltvSearch, rltvMore, rltvMyAccount,
			rltvSort, rltvWithphoto, rltvFilter, rltvBanner, rltvStick,
			rltvSort1, rltvWithphoto1, rltvFilter1, noAdRelative;
	/**
	 * Holds the "listing" array of whichever fetch parsed most recently; both task classes
	 * overwrite it.
	 */
	JSONArray listing;
	ProgressBar bar;
	/**
	 * True while a next-page task is running; the scroll listener sets it and
	 * ShowListingAdMoreItem.onPostExecute clears it.
	 */
	boolean loadingMore = false;
	/**
	 * Offset sent with next-page requests; sort and with-photo reset it to 0, and each next-page
	 * task adds 10 before fetching, so the first extra page asks for offset 10, then 20.
	 */
	int index = 0;
	ConnectionDetector cd = null;
	boolean isconnection = false;
	/**
	 * Response of the latest fetch, written on a background thread by both task classes.
	 */
	JSONObject json;
	ImageView presubcategoryAddetail,imageBanner;
	Zamroodatabase database;
	String deviceId;
	ListView listview;
	private View stickyViewSpacer;
	ModelSubCategryAdsDetail model;
	String recieveSubCategory;
	TextView textSubCategory;
	/**
	 * Listing endpoints with the sub-category id in the path; before use the user's city id is
	 * added as another segment, e.g. urlBooks + "/" + cityId.
	 */
	String urlBooks=AppConstant.url+AppConstant.get_listing_url+"/41";
	String urlCdDvd=AppConstant.url+AppConstant.get_listing_url+"/42";
	String urlStationary=AppConstant.url+AppConstant.get_listing_url+"/43";
	/**
	 * Uses the category listing endpoint with id 10, the same id sendDatatoFilter sends as
	 * SubcatId for "View All Ads".
	 */
	String urlViewAllBooksMagazine=AppConstant.url+AppConstant.get_cat_listing_url+"/10";
	/**
	 * Full URL from the "urlFilter" extra, or null; next pages add "&offset=" + index to it.
	 */
	String urlFlter;
		
	Tracker mTracker;
	Typeface typeface,typeBold;
	TextView txt_sell,textLocation,txt_more,txt_home,txt_search,txt_my_ac;
	TextView textSort,textWithPhoto,textFilter,textSort1,textWithPhoto1,textFilter1,noadtxt1,noAdtxt2;
	View footerView;
	/**
	 * Drawable id from the "banner" extra, 0 if absent; onCreate later overwrites the image with
	 * bookmagazinebanner in both branches.
	 */
	int Banner;
	/**
	 * detectCLick picks the URL form in getRespectiveUrlonScroll: "sortprice", "sortphoto",
	 * "filter", or anything else (null included) for the plain listing.
	 */
	String userSelectedLocation,detectCLick,ricieveCatogory;
	
	
	//variable for list
	String listCatgry,listSubCtgry,listprice,listCity,listtitle,listProduct_image,list_product_id,listTime,imageStr,listType="";
	int lastVisibleItem=0;
	LinearLayout layoutBotom;
	/**
	 * Rows behind the list: ShowListingAd replaces its contents, ShowListingAdMoreItem appends,
	 * and item clicks read index position-1 because of the header row.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel=new ArrayList<ModelSubCategryAdsDetail>();

	/**
	 * Builds the views, starts the first fetch and installs the scroll and item listeners. The
	 * fetch can start before listview is found, because onPostExecute runs on the UI thread only
	 * after onCreate has returned.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sub_category_ads_list);
			
		typeface = Typeface.createFromAsset(getAssets(),"OpenSans-Regular.ttf");
		typeBold = Typeface.createFromAsset(getAssets(),"OpenSans-Semibold.ttf");
		GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
		mTracker = application.getDefaultTracker();
		
		//code used to go to sell page.
		final ImageView circlesell = (ImageView)findViewById(R.id.round_sell);
		txt_sell = (TextView)findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);
		// The round sell button opens SellActivity, like the post-ad tab in onClick.
		circlesell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i=new Intent(getApplicationContext(), SellActivity.class);
				startActivity(i);

			}
		});
		
		// The status-bar colour is set only on Lollipop and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// set status background
			getWindow()
					.setStatusBarColor(
							Color.parseColor("#cc003d"));

		}
		
		//filter url and data
		 urlFlter=getIntent().getStringExtra("urlFilter");
		 
		 //list spinner and progress bar
		 footerView=((LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_footer, null, false);
		 
		userSelectedLocation=getIntent().getStringExtra("selectedLocation");
		
		// get catogory name throgh previous intent
		recieveSubCategory=getIntent().getStringExtra("subCategoryName");
		
		//Spinners used for displayed spinner on scrooling 
		bar=(ProgressBar)findViewById(R.id.progressBar);
		bar.setVisibility(View.VISIBLE);
			
		//category name recieve from previous class
		ricieveCatogory=getIntent().getStringExtra("CategoryName");
		//image banner of the page
		Banner =getIntent().getIntExtra("banner", 0);
		// Every fetch below first checks cd; with no connection nothing is requested.
		cd = new ConnectionDetector(getApplicationContext());


		// relative on no ad found.
		noAdRelative=(RelativeLayout)findViewById(R.id.rltv_noAds_listing);
		noadtxt1=(TextView)findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);
		noAdtxt2=(TextView)findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);

		//layout at bottom
		layoutBotom=(LinearLayout)findViewById(R.id.layout_bottom_subcategory_ads_list);
		
		//Database
		database=new Zamroodatabase(this);
		// ANDROID_ID is the key for all Zamroodatabase lookups here: city id, stored location and
		// login status.
		deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID); 
		
		
		//Relative for home
		
		rltvHome=(RelativeLayout)findViewById(R.id.relative_home_subcategory_ads_list);
		rltvHome.setOnClickListener(this);
		
		
		//Relative for search
		rltvSearch=(RelativeLayout)findViewById(R.id.relative_search_subcategory_ads_list);
		rltvSearch.setOnClickListener(this);
		
		//Relative for Post Ad
		
		rltvPostAd=(RelativeLayout)findViewById(R.id.relative_postad_subcategory_ads_list);
		rltvPostAd.setOnClickListener(this);
		
		//Relative for my account
		
		rltvMyAccount=(RelativeLayout)findViewById(R.id.relative_my_ac_subcategory_ads_list);
		rltvMyAccount.setOnClickListener(this);
		
		//Relative for more
		
		rltvMore=(RelativeLayout)findViewById(R.id.relative_more_subcategory_ads_list);
		rltvMore.setOnClickListener(this);
		
		//for type face text layout
		txt_home=(TextView)findViewById(R.id.txt_home_subcategory_ads_list);
		txt_home.setTypeface(typeface);
		
		txt_search=(TextView)findViewById(R.id.txt_search_subcategory_ads_list);
		txt_search.setTypeface(typeface);
		
		txt_my_ac=(TextView)findViewById(R.id.txt_my_ac_subcategory_ads_list);
		txt_my_ac.setTypeface(typeface);
		
		txt_more=(TextView)findViewById(R.id.txt_more_subcategory_ads_list);
		txt_more.setTypeface(typeface);
				
		//relative for banner
		rltvBanner=(RelativeLayout)findViewById(R.id.banner_subcategory_ads_list);
		
		
		//relative for stick header part
		rltvStick=(RelativeLayout)findViewById(R.id.relativeSort_subcategory_ads_list);
		

		//relative for going to previous page
		presubcategoryAddetail=(ImageView)findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);
		
		
				
		//image banner on the page.
		
		imageBanner=(ImageView)findViewById(R.id.image_bannerOn_subCategoryAdList);
		imageBanner.setImageResource(Banner);
		
		// A filter URL wins over the sub-category. detectCLick becomes "filter" only when the
		// fetch starts, so without a connection later pages use the plain URL.
		if (getIntent().getStringExtra("urlFilter")!=null) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFlter).execute();
				detectCLick = "filter";

			}
			imageBanner.setImageResource(R.drawable.bookmagazinebanner);
		} else {
			imageBanner.setImageResource(R.drawable.bookmagazinebanner);
			// recieveSubCategory must be in the intent, since equalsIgnoreCase is called on it; a
			// name outside these four starts no fetch.
			if (recieveSubCategory.equalsIgnoreCase("Books")) {
				if (cd.isConnectingToInternet()) {
					// For example, a city id of 5 gives AppConstant.url + get_listing_url +
					// "/41/5".
					new ShowListingAd(urlBooks+"/"+database.getuserCityId(deviceId)).execute();

				}
			} else if (recieveSubCategory.equalsIgnoreCase("CD's & DVD's")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlCdDvd+"/"+ database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("Stationary")) {
				
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlStationary+"/"+database.getuserCityId(deviceId)).execute();
				}
			} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlViewAllBooksMagazine+"/"+database.getuserCityId(deviceId)).execute();
				}
			}
		}
		
		
		//Relative for Sorted item
		
		rltvSort=(RelativeLayout)findViewById(R.id.relative_sort_subcategory_ads_list);
		rltvSort.setOnClickListener(this);
		//Relative for with photo
		
		rltvWithphoto=(RelativeLayout)findViewById(R.id.relative_withPhoto_subcategory_ads_list);
		rltvWithphoto.setOnClickListener(this);

		//Relative for filter item 
		
		rltvFilter=(RelativeLayout)findViewById(R.id.relative_filter_subcategory_ads_list);
		rltvFilter.setOnClickListener(this);
		
		//for sort  item text
		textSort=(TextView)findViewById(R.id.txt_Sort_subcategory_ads_list);
		textSort.setTypeface(typeface);
		
		//for withPhoto item text
		textWithPhoto=(TextView)findViewById(R.id.txt_withPhoto_subcategory_ads_list);
		textWithPhoto.setTypeface(typeface);
		
		//for filter item text
		textFilter=(TextView)findViewById(R.id.txt_filter_subcategory_ads_list);
		textFilter.setTypeface(typeface);
		
		//Location text view
		
		textLocation=(TextView)findViewById(R.id.text_location__subcategory_ads_list);
		textLocation.setTypeface(typeface);
		// The location label is replaced only when the database returns something other than "NOT
		// EXIST".
		if(!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")){
			textLocation.setText(database.getuserLocation(deviceId));
		}
		
		//catogory text view
		textSubCategory=(TextView)findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);
		textSubCategory.setText(recieveSubCategory);
		
		//listView
		listview=(ListView)findViewById(R.id.listview_subCategory_ads_list);
	   
	    // The header holds an empty placeholder that the sticky sort bar lines up with. It is
	    // added as non-selectable, so adapter positions start at 1 for the first ad.
	    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View listHeader = inflater.inflate(R.layout.list_header, null);
	    stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);
	    listview.addHeaderView(listHeader,null,false);
	    listview.addFooterView(footerView);
	   
	    // One listener does paging, the sticky bar, the banner parallax and hiding the bottom bar.
	    listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			
	        private int mLastFirstVisibleItem;
			@Override
			public void onScrollStateChanged(AbsListView view,
					int scrollState) {
				// The count includes the header and footer, so with 10 ads the count is 12. A page
				// is requested when the scroll stops with position 11, the footer, in view.
				int threshold = 1;
	            int count = listview.getCount();

	            if (scrollState == SCROLL_STATE_IDLE) {
	                if (listview.getLastVisiblePosition() >= count
	                        - threshold) {
	                    // loadingMore is set to true before the page task starts and cleared when it
	                    // finishes, so it guards against a second page request while one is in flight.
	                    if (!loadingMore) {
	                        loadingMore = true;
	                        // load the next page of ads
	                        new ShowListingAdMoreItem().execute();
	                    }
	                }
	            }
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			    // While the first row is on screen the sticky bar follows the placeholder, clamped
			    // at 0. For example, placeholder top 300 and header top -120 give Y 180; a header
			    // top of -400 gives max(0, -100) = 0, pinning it.
			    if (listview.getFirstVisiblePosition() == 0) {
			        View firstChild = listview.getChildAt(0);
			        int topY = 0;
			        if (firstChild != null) {
			            topY = firstChild.getTop();
			        }
			        int heroTopY = stickyViewSpacer.getTop();
			        rltvStick.setY(Math.max(0, heroTopY + topY));
			        // The banner moves at 0.8 of the header's offset, so it scrolls slower than
			        // the list.
			        rltvBanner.setY(topY * 0.8f); // this is for parallax
			    } else {
			    	rltvStick.setY(0);
			    }
			    
			    
			    // Only the first visible position is compared, so the bars move only when a new
			    // row becomes first. Moving down pushes them off by the button height plus half
			    // the bar height; moving up restores them.
			    if (mLastFirstVisibleItem < firstVisibleItem) {
			        layoutBotom.animate().translationY(circlesell.getHeight()
							+ layoutBotom.getHeight() / 2);
					circlesell.animate().translationY(
							circlesell.getHeight()
									+ layoutBotom.getHeight() / 2);
			    }
			    if (mLastFirstVisibleItem > firstVisibleItem) {
			    	layoutBotom.animate().translationY(0);
					circlesell.animate().translationY(0);
			    }
			    mLastFirstVisibleItem = firstVisibleItem;
			}	
		});
	// Opens the detail page for the tapped ad.
	listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
						
			// the footer row has no ad behind it
			if (position - 1 >= arraymodel.size()) {
				return;
			}
			Intent i=new Intent(SubCategoryAdsDetailBooksMagazine.this, ProductDetailBooksMagazine.class);
			
			// The image flag is passed as the string "true" or "false".
			i.putExtra("isexist",String.valueOf(arraymodel.get(position-1).isImageExist()));
			i.putExtra("subCategory",recieveSubCategory);
			i.putExtra("productcat",arraymodel.get(position-1).getCategory());
			i.putExtra("productsubcat",arraymodel.get(position-1).getProductsubcategory());
			i.putExtra("product_id",arraymodel.get(position-1).getProduct_id());
			startActivity(i);
	    
		}
	});

}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Hides the spinner and finishes the activity after the default back handling.
		bar.setVisibility(View.GONE);
		finish();
	}



	/**
	 * The checks are separate ifs, not an else chain. Only the with-photo check has an else, so
	 * any other click resets the with-photo button's look.
	 */
	@Override
	public void onClick(View v) {

		if(v.getId()==R.id.text_location__subcategory_ads_list){

			Intent i=new Intent(getApplicationContext(), Location.class);
			i.putExtra("changeLoc", "Book");
			i.putExtra("subcat", recieveSubCategory);
			i.putExtra("CategoryName",ricieveCatogory);
		
			
			startActivity(i);
			finish();
		}
		
		if(v.getId()==R.id.img_pre_subCategory_ads_list){
			
			finish();
		
		}
		// Sort marks itself active and clears the other tags. It resets index so paging of the
		// price-ordered list starts again from offset 10.
		if(v.getId()==R.id.relative_sort_subcategory_ads_list){
			
			// The rows are replaced when the sorted page arrives.
			rltvSort.setTag("clicksort");
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);
			index=0;
			detectCLick="sortprice";
			shortwithPrice();
			
		}
		
	    if(v.getId()==R.id.relative_withPhoto_subcategory_ads_list){
			
	    	// Highlights the with-photo button; the else below restores the default look for every
	    	// other click, sort and filter included.
	    	rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
			textWithPhoto.setTextColor(Color.WHITE);
			rltvWithphoto.setTag("clickwithphoto");
			rltvFilter.setTag(null);
			rltvSort.setTag(null);
			index=0;
			detectCLick="sortphoto";
			shortwithPhoto();
		   }
		
		else{
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
			textWithPhoto.setTextColor(Color.BLACK);
			}
		
        // Filter does not reload here; it marks the tag and opens the Filter screen with this
        // sub-category's id.
        if(v.getId()==R.id.relative_filter_subcategory_ads_list){
				
			
        	rltvFilter.setTag("clickfilter");
        	rltvSort.setTag(null);
			rltvWithphoto.setTag(null);
        	sendDatatoFilter();
		}
        
        if(v.getId()==R.id.relative_home_subcategory_ads_list){
			
			Intent i=new Intent(getApplicationContext(),HomePage.class);
			startActivity(i);
		
		}
      
        if(v.getId()==R.id.relative_my_ac_subcategory_ads_list){
    		
    		// MyAccount opens only when the stored status is "loginTrue"; otherwise the login
    		// screen opens.
    		if(database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue")){
    			
    			Intent i=new Intent(getApplicationContext(), MyAccount.class);
    			startActivity(i);
    			
    		}else{
    			
    			Intent i=new Intent(getApplicationContext(),NewLoginRegistration.class);
    			startActivity(i);
    		
    		}
    	}
      
        if(v.getId()==R.id.relative_more_subcategory_ads_list){
    		
    		Intent i=new Intent(getApplicationContext(), More.class);
    		startActivity(i);
    	}
        
        if(v.getId()==R.id.relative_search_subcategory_ads_list){
    		
    		Intent i=new Intent(getApplicationContext(), SearchZamroo.class);
    		startActivity(i);
    	}
        
        if(v.getId()==R.id.relative_postad_subcategory_ads_list){
			
			Intent i=new Intent(getApplicationContext(), SellActivity.class);
			startActivity(i);
		
		}
			
	}
	

	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" time into a relative label. The ifs run in order and a later
	 * match overwrites an earlier one, so the largest unit wins. If datetime does not parse, date1
	 * stays null and getTime throws; the caller's catch then stops the row loop.
	 */
	public String DateConversion(String datetime) {

		String timeduration = null;

		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// Formatting now and parsing it back drops milliseconds, so both sides have whole-second
		// precision in the default time zone.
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

		// Whole minutes, truncated; a future time gives a negative value, which falls under "just
		// now".
		long diffMin = (date2.getTime() - date1.getTime()) / (60 * 1000);
		long diffHour = diffMin / 60;
		long diffDay = diffHour / 24;
		long diffMonth = (diffDay / 30);
		long diffYear = (diffMonth / 12);

		// Months are 30 days and years 12 months. For example, 45 days gives diffMonth 1 and "1
		// Month ago"; 400 days gives diffMonth 13, diffYear 1 and "1 Year ago".
		if (diffMin < 10)
			timeduration = "just now";

		if ((diffMin < 60) & (diffMin >= 10))
			timeduration = diffMin + " min ago";

		if ((diffHour < 24) & (diffHour >= 1))
			timeduration = diffHour + " hour ago";

		if ((diffDay < 30) & (diffDay >= 1))

			timeduration = diffDay + " day ago";

		if ((diffMonth < 12) & (diffMonth >= 1))

			timeduration = diffMonth + " Month ago";

		if (diffYear >= 1)
			timeduration = diffYear + " Year ago";

		return timeduration;

	}
	
	/**
	 * Refetches the first page ordered by price ascending; ShowListingAd replaces the rows.
	 * Nothing happens offline or for an unknown sub-category.
	 */
	public void shortwithPrice() {

		if (recieveSubCategory.equalsIgnoreCase("Books")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBooks+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();

			}
		} else if (recieveSubCategory.equalsIgnoreCase("CD's & DVD's")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCdDvd+"/"+ database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Stationary")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlStationary+"/"+database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllBooksMagazine+"/"+database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}
		}
    }
	
	/**
	 * Refetches the first page with "withphoto=yes", replacing the rows; offline or an unknown
	 * name does nothing.
	 */
	public void shortwithPhoto() {

		if (recieveSubCategory.equalsIgnoreCase("Books")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlBooks+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();

			}
		} else if (recieveSubCategory.equalsIgnoreCase("CD's & DVD's")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCdDvd+"/"+ database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Stationary")) {
            
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlStationary+"/"+database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllBooksMagazine+"/"+database.getuserCityId(deviceId)
						+ "?withphoto=yes").execute();
			}
		}
		
    }
	
	/**
	 * Fetches one page of listings from the given URL and replaces the rows in arraymodel with it.
	 * It then rebinds the list with a new adapter.
	 */
	public class ShowListingAd  extends AsyncTask<String, String, String>{
		
		
		/**
		 * URL fixed at construction; the execute() params are ignored.
		 */
		String jsonurl;
		/**
		 * Rows collect here off the UI thread, so arraymodel is touched only on the UI thread in
		 * onPostExecute.
		 */
		ArrayList<ModelSubCategryAdsDetail> loaded=new ArrayList<ModelSubCategryAdsDetail>();
		public ShowListingAd(String url) {
			jsonurl=url;
		}


		@Override
		protected String doInBackground(String... params) {
			
				try {
				JSONParser jParser = new JSONParser();
				 json = jParser.getJSONFromUrl(jsonurl);
				

			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try {

				listing = json.getJSONArray("listing");

				// Each element needs all nine keys. A missing key throws, the catch sits outside
				// the loop, so the remaining rows are skipped and rows already added are kept.
				for (int i = 0; i < listing.length(); i++) {

					JSONObject c = listing.getJSONObject(i);

					// Storing each json item in variable
					listCatgry = c.getString("category_name");
					listSubCtgry=c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle=c.getString("product_name");
					listProduct_image=c.getString("image");
					list_product_id=c.getString("product_id");		
					listTime=c.getString("date_modified");	
					listType=c.getString("list_type");

					model=new ModelSubCategryAdsDetail();
				
					
					// for title like Book: Fundamentals of Psychology.	
					
					if(listtitle.length()>40){
						model.setHeading(listtitle.substring(0, 40)+"...".toString());
						    
						
					}else{
						model.setHeading(listtitle.toString());
					}
					
					
					//load image or not
					if (listProduct_image.equalsIgnoreCase("null")) {
						
						model.setImageExist(false);
					
					
					} else {
                         model.setImageExist(true);
					}
					
					//City
					model.setLocation(listCity.toString());
					
					//PRODUCT ID
					model.setProduct_id(list_product_id);
					//CATEGORY
					model.setCategory(listCatgry.toString());
					//time calculation 
					model.setTime(DateConversion(listTime.toString()));
					//category for only view all adds.
					model.setProductsubcategory(listSubCtgry);
					//price calcualtion 
					model.setPrice(Util.priceConversion(listprice).toString());
					
					//for getting the list whether it pro or simple
					model.setList_type(listType);
										
					
					//imageUrl calculation and category name calculation
			
					
					model.setImage(Util.imageUrl(listCatgry,listSubCtgry,listProduct_image));
							
					
					// Rows are collected here and put into arraymodel in onPostExecute.
					loaded.add(model);
					
				    
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			                
											
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Hides the spinner, shows the sort bar and swaps in the new rows. The no-ads panel
			// shows only for an empty page. The new adapter starts the list at the top.
			bar.setVisibility(View.GONE);
			rltvStick.setVisibility(View.VISIBLE);
			arraymodel.clear();
			arraymodel.addAll(loaded);
				
			if(arraymodel.size()==0){
				
				noAdRelative.setVisibility(View.VISIBLE);
			} else {
				noAdRelative.setVisibility(View.GONE);
			}
			listview.removeFooterView(footerView);
			listview.addFooterView(footerView);
			listview.setAdapter(
					new  ViewAllAdsAdapter(SubCategoryAdsDetailBooksMagazine.this,arraymodel,"OpenSans-Semibold.ttf")
					);	
			
			
		}	
	}
	
	/**
	 * Loads the next page for the current mode and appends it. Unlike ShowListingAd it parses in
	 * onPostExecute, on the UI thread.
	 */
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String>{
		
		String jsonurl;
		
		@Override
		protected String doInBackground(String... params) {
			
			// The offset rises before the fetch and is kept even if the fetch fails.
			index= index + 10;
			
				try {
				JSONParser jParser = new JSONParser();
				 // The URL is built now from detectCLick, index and the sub-category.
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

				// A null or malformed response throws here and is caught; loadingMore is still
				// cleared after the catch, so the next scroll can try again.
				listing = json.getJSONArray("listing");
				listview.removeFooterView(footerView);
				listview.addFooterView(footerView);

				for (int i = 0; i < listing.length(); i++) {

					JSONObject c = listing.getJSONObject(i);

					// Storing each json item in variable
					listCatgry = c.getString("category_name");
					listSubCtgry=c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle=c.getString("product_name");
					listProduct_image=c.getString("image");
					list_product_id=c.getString("product_id");		
					listTime=c.getString("date_modified");	
					listType=c.getString("list_type");
						
					
					model=new ModelSubCategryAdsDetail();
				
					// for title like Book: Fundamentals of Psychology.	
					
					if(listtitle.length()>40){
						model.setHeading(listtitle.substring(0, 40)+"...".toString());
					}else{
						model.setHeading(listtitle.toString());
					}
					
					
					//image tag set
					if (listProduct_image.equalsIgnoreCase("null")) {
						
					    model.setImageExist(false);
					
					} else {
						
						model.setImageExist(true);
					}
					
					//City
					model.setLocation(listCity.toString());
					
					//PRODUCT ID
					model.setProduct_id(list_product_id);
					//CATEGORY
					model.setCategory(listCatgry.toString());
					//set catgry of only view all ads.
					model.setProductsubcategory(listSubCtgry);
					//time calculation 
					model.setTime(DateConversion(listTime.toString()));
					//price calcualtion 
					model.setPrice(Util.priceConversion(listprice).toString());
					
					
					
					//imageUrl calculation and category name calculation
					model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry,listSubCtgry,listProduct_image));
							
					
					// New rows are appended straight to arraymodel after the existing ones.
					arraymodel.add(model);					
				}	
				new  ViewAllAdsAdapter(SubCategoryAdsDetailBooksMagazine.this,arraymodel,"OpenSans-Semibold.ttf").notifyDataSetChanged();
			}catch (Exception e) {
				e.printStackTrace();
			}
			// Clearing the flag lets the scroll listener request another page.
			loadingMore=false;
		
			// Setting a new adapter jumps to the top, so the first visible position is saved and
			// restored one row further. For example, 8 becomes selection 9 at offset 0.
			int currentPosition = listview.getFirstVisiblePosition();
			listview.setAdapter(
					new  ViewAllAdsAdapter(SubCategoryAdsDetailBooksMagazine.this,arraymodel,"OpenSans-Semibold.ttf")
					);
			listview.setSelectionFromTop(currentPosition + 1, 0); 	
			
		}
	}
	
	/**
	 * Builds the next-page URL for the sub-category and detectCLick. == compares references, and
	 * it matches because detectCLick only ever holds string literals from this class, which are
	 * interned. For example, Books, "sortprice" and index 20 give urlBooks + "/" + cityId +
	 * "?offset=20&order_by=asc&order_by1=p.price". An unknown sub-category returns null.
	 */
	public String getRespectiveUrlonScroll() {

		String jsonurl = null;

		if (recieveSubCategory.equalsIgnoreCase("Books")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlBooks+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
				
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlBooks+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
				
				
			} else if (detectCLick == "filter") {
				// The filter URL carries its own query, so only the offset is appended.
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlBooks+"/"+database.getuserCityId(deviceId)+"?offset="+index;
				
				
			}
		}

		else if (recieveSubCategory.equalsIgnoreCase("CD's & DVD's")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlCdDvd+"/"+ database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlCdDvd+"/"+ database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlCdDvd+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}

		else if (recieveSubCategory.equalsIgnoreCase("Stationary")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlStationary+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlStationary+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlStationary+"/"+database.getuserCityId(deviceId)+"?offset="+index;
				
			}
		}

		else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlViewAllBooksMagazine+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl =urlViewAllBooksMagazine+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlViewAllBooksMagazine+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}

		return jsonurl;

	}
	 
	
     /**
      * Opens Filter with the category name and the sub-category id used in the listing URLs above
      * (41, 42, 43 or 10). An unknown name sends no SubcatId.
      */
     public void sendDatatoFilter(){
		
    	
    	Intent i=new Intent(getApplicationContext(),Filter.class);
		i.putExtra("subcat",recieveSubCategory);
		i.putExtra("Cat", "Books & Magazines");
	    if (recieveSubCategory.equalsIgnoreCase("Books")) {
			i.putExtra("SubcatId", "41");
         } else
		if (recieveSubCategory.equalsIgnoreCase("CD's & DVD's")) {
			i.putExtra("SubcatId", "42");
		} else if (recieveSubCategory.equalsIgnoreCase("Stationary")) {
			i.putExtra("SubcatId", "43");
		} else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			i.putExtra("SubcatId", "10");
		}

		startActivity(i);
		
	}
   
    /**
     * Sends a screen-view hit named "Zamroo_home" each time the activity resumes, not only on
     * first creation.
     */
    @Override
	protected void onResume() {
		super.onResume();
		mTracker.setScreenName("Zamroo_home");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
