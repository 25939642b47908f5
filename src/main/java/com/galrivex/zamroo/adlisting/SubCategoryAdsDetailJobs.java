/*
 * Shows the job ads for one subcategory in a paged list that can be sorted by price, limited to
 * ads with photos, or filtered. onCreate matches the subcategory name from the intent to a listing
 * URL, appends the user's city id read from the local database by device id, and starts
 * ShowListingAd. That task replaces arraymodel with the first page. Scrolling to the bottom starts
 * ShowListingAdMoreItem, which raises index by 10 and asks getRespectiveUrlonScroll for the next
 * URL; detectCLick picks whether that URL keeps the sort, the photo limit or the filter query. The
 * loadingMore flag stops a second page request until the current one has finished.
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
import com.galrivex.zamroo.productdetailpage.ProductDetailJob;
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
 * Activity for one jobs subcategory; it is also the click listener for the tab bar, the back arrow
 * and the sort, photo and filter buttons.
 */
@SuppressLint("CommitPrefEdits")
public class SubCategoryAdsDetailJobs extends Activity implements View.OnClickListener {
	/**
	 * Shows a header row at position 0, then one row per entry of arraymodel, then footerView
	 * until the first page arrives.
	 */
	ListView listview;
	RelativeLayout rltvHome,rltvSearch,rltvPostAd,rltvMyAccount,rltvMore,noAdRelative,rltvBanner,rltvStick;
	Typeface typeface,typeBold;
	TextView txt_home,txt_search,txt_post_add,txt_my_ac,txt_more,textSort,textSort1,textWithPhoto,textWithPhoto1,textFilter,textFilter1;
	private View stickyViewSpacer;
	ImageView presubcategoryAddetail;
	ModelSubCategryAdsDetail model;
	TextView textSubCategory,noadtxt1,noAdtxt2,textLocation;
	/**
	 * Set when a next-page task starts and cleared in that task's onPostExecute, so a scroll to
	 * the bottom cannot start a second one meanwhile.
	 */
	boolean loadingMore = false;
	RelativeLayout rltvFilter,rltvFilter1;
	/**
	 * The last "listing" array read from a response; both tasks write it.
	 */
	JSONArray listing = null;
	/**
	 * Not read or written by any method in this class.
	 */
	JSONArray product_spotlight_ad;
	/**
	 * Offset of the last page requested. The next-page task adds 10 before each request (10, 20,
	 * 30 ...), and the sort and photo buttons reset it to 0.
	 */
	int index=0;
	int lastVisibleItem=0;
	RelativeLayout rltvSort,rltvSort1,rltvWithphoto,rltvWithphoto1;
	ConnectionDetector cd=null;
	boolean isconnection=false;
	String userSelectedLocation;
	ProgressBar bar;
	/**
	 * detectCLick holds "filter", "sortprice", "sortphoto" or null, and getRespectiveUrlonScroll
	 * uses it to pick the query for later pages; recieveSubCategory picks the base URL everywhere.
	 */
	String imageStr,list_product_id,recieveSubCategory,urlFlter,deviceId,detectCLick,ricieveCatogory;
	/**
	 * Scratch values for the ad being parsed; each row of a response overwrites them before they
	 * are copied into a new model.
	 */
	String listCatgry,listSubCtgry,listTime,listtitle,listprice,listCity,listProduct_image;
	
	ImageView imageBanner;
	RelativeLayout banner;
	LinearLayout layoutBotom;
	/**
	 * Drawable resource id from the "banner" extra, or 0 when the extra is absent.
	 */
	int Banner;
	/**
	 * The last parsed response; both tasks write it, and the next-page task reads it back in
	 * onPostExecute.
	 */
	JSONObject json;
	TextView txt_sell;
	
	/**
	 * Each listing URL is the listing endpoint plus a subcategory id; the user's city id, and any
	 * query, are appended where the URL is used.
	 */
	String urlFInanceBanking=AppConstant.url+AppConstant.get_listing_url+"/126";
	String urlItSoftaware=AppConstant.url+AppConstant.get_listing_url+"/127";
	String urlItHardware=AppConstant.url+AppConstant.get_listing_url+"/128";
	String urlBpoCallCenter=AppConstant.url+ AppConstant.get_listing_url+"/129";
	String urlHealthCare=AppConstant.url+ AppConstant.get_listing_url+"/130";
	String urlMediaMarketing=AppConstant.url+ AppConstant.get_listing_url+"/131";
	String urlRecruitmentHr=AppConstant.url+ AppConstant.get_listing_url+"/132";
	String urlSaleRetailCustomerCare=AppConstant.url+AppConstant.get_listing_url+"/133";
	String urlSecreterialPAAdmin=AppConstant.url+AppConstant.get_listing_url+"/158";
	String urlLeiserTravel=AppConstant.url+ AppConstant.get_listing_url+"/159";
	String urlAgriculturalConstructionEng=AppConstant.url+ AppConstant.get_listing_url+"/160";
	String urlCateringHospitality=AppConstant.url+ AppConstant.get_listing_url+"/161";
	String urlSecurityWarehouse=AppConstant.url+AppConstant.get_listing_url+"/162";
	String urlAllOtherJob=AppConstant.url+ AppConstant.get_listing_url+"/163";
	/**
	 * Uses the category listing endpoint with id 4 rather than a subcategory endpoint, so it lists
	 * every ad in the category.
	 */
	String urlViewAllJob=AppConstant.url+ AppConstant.get_cat_listing_url+"/4";
	Zamroodatabase database;
	View footerView;
	/**
	 * Holds the list_type of the last parsed row; it starts empty so it is never null before the
	 * first response.
	 */
	String listType="";
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category_ads_list);
		
		typeface =Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typeBold =Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
		
		final ImageView circlesell=(ImageView)findViewById(R.id.round_sell);
		txt_sell=(TextView)findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);
		circlesell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(getApplicationContext(),SellActivity.class);
				startActivity(i);				
			}
		});
		
		banner=(RelativeLayout) findViewById(R.id.rltv_bannerjob);
		// Status bar colouring needs API 21 or later, so older devices keep the default bar.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
		    Window window = getWindow();
		    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		    window.setStatusBarColor(Color.parseColor("#cc003d"));
		}
		// A non-null urlFilter means the screen was started with a filter query; it is loaded as
		// is and later pages add an offset to it.
		urlFlter=getIntent().getStringExtra("urlFilter");
		// The footer is inflated without a parent so it can be added to and removed from the list
		// as needed.
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.list_footer, null, false);
		userSelectedLocation=getIntent().getStringExtra("selectedLocation");
		recieveSubCategory=getIntent().getStringExtra("subCategoryName");
		ricieveCatogory=getIntent().getStringExtra("CategoryName");
		Banner=getIntent().getIntExtra("banner", 0);
		cd= new ConnectionDetector(this.getApplicationContext());
		
		bar=(ProgressBar) findViewById(R.id.progressBar);
		// Stays visible until the first-page task finishes and hides it.
		bar.setVisibility(View.VISIBLE);
		
		noAdRelative=(RelativeLayout) findViewById(R.id.rltv_noAds_listing);
		noadtxt1=(TextView) findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);
		noAdtxt2=(TextView) findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);
		layoutBotom=(LinearLayout) findViewById(R.id.layout_bottom_subcategory_ads_list);
		database=new Zamroodatabase(this);
		
		// The device id is the key for every database lookup here: city id, location text and
		// login status.
		deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
		rltvHome=(RelativeLayout) findViewById(R.id.relative_home_subcategory_ads_list);
		rltvHome.setOnClickListener(this);
		rltvSearch=(RelativeLayout) findViewById(R.id.relative_search_subcategory_ads_list);
		rltvSearch.setOnClickListener(this);
		rltvPostAd=(RelativeLayout) findViewById(R.id.relative_postad_subcategory_ads_list);
		rltvPostAd.setOnClickListener(this);
		rltvMyAccount=(RelativeLayout) findViewById(R.id.relative_my_ac_subcategory_ads_list);
		rltvMyAccount.setOnClickListener(this);
		rltvMore=(RelativeLayout) findViewById(R.id.relative_more_subcategory_ads_list);
		rltvMore.setOnClickListener(this);
		
		
		txt_home=(TextView) findViewById(R.id.txt_home_subcategory_ads_list);
		txt_home.setTypeface(typeface);
		txt_search=(TextView) findViewById(R.id.txt_search_subcategory_ads_list);
		txt_search.setTypeface(typeface);
		txt_post_add=(TextView) findViewById(R.id.txt_sell);
		txt_post_add.setTypeface(typeface);
		txt_my_ac=(TextView) findViewById(R.id.txt_my_ac_subcategory_ads_list);
		txt_my_ac.setTypeface(typeface);
		txt_more=(TextView) findViewById(R.id.txt_more_subcategory_ads_list);
		txt_more.setTypeface(typeface);
		
		presubcategoryAddetail=(ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);
		
		rltvBanner=(RelativeLayout) findViewById(R.id.banner_subcategory_ads_list);
		
		rltvStick=(RelativeLayout) findViewById(R.id.relativeSort_subcategory_ads_list);
		imageBanner=(ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);
		
		// Replaced by the jobs banner just below in both branches, so the passed banner id shows
		// only for that moment.
		imageBanner.setImageResource(Banner);
		// Only the filter path sets detectCLick before loading, and only when a connection is
		// present, so later pages keep the filter query.
		if(getIntent().getStringExtra("urlFilter")!=null){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlFlter).execute();
				// Set after execute, but the task's results and next-page requests run later on
				// this thread or after this method returns, so they see the value.
				detectCLick="filter";
			}
			imageBanner.setImageResource(R.drawable.jobsbanner);
		}else{
			imageBanner.setImageResource(R.drawable.jobsbanner);
			// Each recognised subcategory name, compared ignoring case, starts the first-page load
			// from its URL plus the city id. A name not listed here, or no connection, loads
			// nothing and the progress bar keeps showing.
			if(recieveSubCategory.equalsIgnoreCase("IT - Software Jobs")){
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlItSoftaware+"/"+database.getuserCityId(deviceId)).execute();
				}
				
			}else if(recieveSubCategory.equalsIgnoreCase("IT - Hardware Jobs")){
	            
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlItHardware+"/"+database.getuserCityId(deviceId)).execute();
				}
				
			}else if(recieveSubCategory.equalsIgnoreCase("Finance, Banking & Insurance")){
				
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlFInanceBanking+"/"+database.getuserCityId(deviceId)).execute();
				}
				
			}else if(recieveSubCategory.equalsIgnoreCase("BPO / Call center")){
				
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlBpoCallCenter+"/"+database.getuserCityId(deviceId)).execute();
				}
				
			}else if(recieveSubCategory.equalsIgnoreCase("Recruitment, HR & Training")){
				
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlRecruitmentHr+"/"+database.getuserCityId(deviceId)).execute();
				}
				
			}else if(recieveSubCategory.equalsIgnoreCase("Secreterial, PA's & Admin")){
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlSecreterialPAAdmin+"/"+database.getuserCityId(deviceId)).execute();
				}
			}else if(recieveSubCategory.equalsIgnoreCase("Security & Warehouse")){
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlSecurityWarehouse+"/"+database.getuserCityId(deviceId)).execute();
				}
			}else if(recieveSubCategory.equalsIgnoreCase("Sales, Retail & Customer Service")){
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlSaleRetailCustomerCare+"/"+database.getuserCityId(deviceId)).execute();
				}
			}else if(recieveSubCategory.equalsIgnoreCase("Healthcare Jobs")){
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlHealthCare+"/"+database.getuserCityId(deviceId)).execute();
				}
			}else if(recieveSubCategory.equalsIgnoreCase("Catering & Hospitality")){
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlCateringHospitality+"/"+database.getuserCityId(deviceId)).execute();
				}
			}else if(recieveSubCategory.equalsIgnoreCase("Agricultural, Construction & Engg.")){
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlAgriculturalConstructionEng+"/"+database.getuserCityId(deviceId)).execute();
				}
			}else if(recieveSubCategory.equalsIgnoreCase("Media, Marketing & Arts")){
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlMediaMarketing+"/"+database.getuserCityId(deviceId)).execute();
				}
			}else if(recieveSubCategory.equalsIgnoreCase("All Other Jobs")){
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlAllOtherJob+"/"+database.getuserCityId(deviceId)).execute();
				}
			}else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
				if(cd.isConnectingToInternet()){
					new ShowListingAd(urlViewAllJob+"/"+database.getuserCityId(deviceId)).execute();
				}
			}
		}
		
		rltvSort=(RelativeLayout) findViewById(R.id.relative_sort_subcategory_ads_list);
		rltvSort.setOnClickListener(this);
		rltvWithphoto=(RelativeLayout) findViewById(R.id.relative_withPhoto_subcategory_ads_list);
		rltvWithphoto.setOnClickListener(this);
		rltvFilter=(RelativeLayout) findViewById(R.id.relative_filter_subcategory_ads_list);
		rltvFilter.setOnClickListener(this);
		
		
		textSort=(TextView) findViewById(R.id.txt_Sort_subcategory_ads_list);
		textSort.setTypeface(typeface);
		
		textWithPhoto=(TextView) findViewById(R.id.txt_withPhoto_subcategory_ads_list);
		textWithPhoto.setTypeface(typeface);
		
		textFilter=(TextView) findViewById(R.id.txt_filter_subcategory_ads_list);
		textFilter.setTypeface(typeface);
		
		textLocation=(TextView) findViewById(R.id.text_location__subcategory_ads_list);
		textLocation.setTypeface(typeface);
		// The database returns "NOT EXIST" when no location is stored, and then the label keeps
		// its layout text.
		if(!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")){
			textLocation.setText(database.getuserLocation(deviceId));
		}
		
		textSubCategory=(TextView) findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);
		textSubCategory.setText(recieveSubCategory);
		
		listview=(ListView) findViewById(R.id.listview_subCategory_ads_list);
		// The header holds a placeholder view whose top marks where the sort bar rests while the
		// header is on screen.
		View listHeader = ((LayoutInflater) SubCategoryAdsDetailJobs.this.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.list_header, null);
        stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);
        // Added as not selectable, so taps on it are ignored and ad rows begin at position 1.
        listview.addHeaderView(listHeader, null, false);
		// Added after the first-page task starts, but that task removes the footer in
		// onPostExecute, which runs on this thread only after onCreate returns, so the removal
		// always comes after the add.
		listview.addFooterView(footerView);
		listview.setOnScrollListener(new AbsListView.OnScrollListener(){
			
			// First visible position from the previous scroll callback, compared with the new one
			// to tell which way the user is scrolling.
			private int mLastFirstVisibleItem;
			 @Override
	            public void onScrollStateChanged(AbsListView view,
	                    int scrollState) {
	                // Count includes the header and any footer. With a header and 10 ads the count
	                // is 11, so a page load starts once position 10, the last ad, is visible and
	                // scrolling has stopped.
	                int threshold = 1;
	                int count = listview.getCount();
	 
	                if (scrollState == SCROLL_STATE_IDLE) {
	                    if (listview.getLastVisiblePosition() >= count
	                            - threshold && !loadingMore) {
	                        // Load the next page of ads
	                        loadingMore = true;
	                        new ShowListingAdMoreItem().execute();
	                    }
	                    // The flag is cleared when the page task finishes, so it blocks a repeat
	                    // load until then.
	                }
	 
	            }
	        @Override
	        public void onScroll(AbsListView view, int firstVisibleItem,
	        		int visibleItemCount, int totalItemCount) {
	        	// The sort bar follows the header only while row 0 is still attached; past it the
	        	// bar is pinned at the top.
	        	if (listview.getFirstVisiblePosition() == 0) {
	                // While the header is visible, keep the sort bar below it
	                // and move the banner with a parallax offset.
	                View firstChild = listview.getChildAt(0);
	                // Stays 0 when the list has no child views yet.
	                int topY = 0;
	                if (firstChild != null) {
	                topY = firstChild.getTop();
	                }
	                
	                // Example: header scrolled up by 100 px (topY -100) with the placeholder at
	                // 300 puts the sort bar at 200; past 300 px the max pins it at 0.
	                int heroTopY = stickyViewSpacer.getTop();
	                rltvStick.setY(Math.max(0, heroTopY + topY));
	                // The banner moves at 0.8 of the scroll, so after 100 px it sits at -80 and
	                // trails the list for a parallax effect.
	                rltvBanner.setY(topY * .8f);
	            } else {
	  
	                rltvStick.setY(0);
	            } 
	        	
	        	// Scrolling down hides the bottom bar and sell button by sliding both down by the
	        	// button height plus half the bar height, for example 120 + 100/2 = 170 px.
	        	if (mLastFirstVisibleItem < firstVisibleItem) 
	        	{ 
	        		//GO DOWN     
	        		layoutBotom.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight()/2);
	        		circlesell.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight()/2);
	        	} 
	        	// Scrolling up slides both back into place; an unchanged first position moves
	        	// neither.
	        	if (mLastFirstVisibleItem > firstVisibleItem) 
	        	{ 
	        		//GO UP    
	        		layoutBotom.animate().translationY(0);
	        		circlesell.animate().translationY(0);
	        	} mLastFirstVisibleItem = firstVisibleItem;
		}});
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the footer row has no ad behind it
				if (position - 1 >= arraymodel.size()) {
					return;
				}
				// The header takes position 0, so the ad for a row is at position - 1 in
				// arraymodel.
				Intent i=new Intent(SubCategoryAdsDetailJobs.this,ProductDetailJob.class);
				// Passed as the text "true" or "false", not as a boolean extra.
				i.putExtra("isexist", String.valueOf(arraymodel.get(position-1).isImageExist()));
				i.putExtra("productsubcat", arraymodel.get(position-1).getProductsubcategory());
				i.putExtra("subCategory", recieveSubCategory);
				i.putExtra("productcat", arraymodel.get(position-1).getCategory());
				i.putExtra("product_id", arraymodel.get(position-1).getProduct_id());
				
				startActivity(i);
			}
		});
		
	}
	
	
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// Runs after super.onBackPressed, which already finishes the activity, so it hides the bar
		// on a closing screen.
		bar.setVisibility(View.GONE);
		finish();
		
	}

	
	@Override
	public void onClick(View v) {
		// Several checks below are independent ifs, not else-ifs, because the photo check must
		// also run its else branch for every other click.
		if(v.getId()==R.id.text_location__subcategory_ads_list){
		Intent i=new Intent(getApplicationContext(),Location.class);
		// Tells the Location screen that it was opened from the jobs list and passes the
		// subcategory and category, then this screen closes.
		i.putExtra("changeLoc", "Job");
		i.putExtra("subcat", recieveSubCategory);
		i.putExtra("CategoryName", ricieveCatogory);
		startActivity(i);
		finish();
		}
		if(v.getId()==R.id.img_pre_subCategory_ads_list){
			finish();
		}
		if(v.getId()==R.id.relative_sort_subcategory_ads_list){
			// Resetting the offset to 0 makes paging start over in the new sort order; the rows
			// are replaced when the sorted page arrives.
			rltvSort.setTag("clicksort");
			rltvFilter.setTag(null);
			
			rltvWithphoto.setTag(null);
			index=0;
			detectCLick="sortprice";
			shortwithPrice();
		}
		// The photo button is highlighted only by its own click; any other click in this listener,
		// tab bar clicks included, runs the else branch and returns it to the plain style.
		if(v.getId()==R.id.relative_withPhoto_subcategory_ads_list){
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
			textWithPhoto.setTextColor(Color.WHITE);
			// Tags record which of the three list controls was used last; setting one clears the
			// other two.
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
		// Unlike sort and photo, this leaves index and detectCLick as they are and only opens the
		// Filter screen.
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
			// The database stores the login state as text, and only "loginTrue", compared ignoring
			// case, counts as logged in.
			if(database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue")){
				Intent i=new Intent(getApplicationContext(),MyAccount.class);
				startActivity(i);
			}else{
				
				Intent i=new Intent(getApplicationContext(),NewLoginRegistration.class);
				startActivity(i);
			}
			
		}
		if(v.getId()==R.id.relative_more_subcategory_ads_list){
			Intent i=new Intent(getApplicationContext(),More.class);
			startActivity(i);
		}
		if(v.getId()==R.id.relative_search_subcategory_ads_list){
			Intent i=new Intent(getApplicationContext(),SearchZamroo.class);
			startActivity(i);
		}
		if(v.getId()==R.id.relative_postad_subcategory_ads_list){
			Intent i=new Intent(getApplicationContext(),SellActivity.class);
			startActivity(i);		}
	}
	/**
	 * Shared by the first-page and next-page tasks. Each first-page load replaces its rows, so
	 * it always holds the rows of the current listing mode only.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel=new ArrayList<ModelSubCategryAdsDetail>();
	/**
	 * Loads the first page of ads from the given URL on a background thread, then puts them in
	 * arraymodel in place of the old rows and shows them with a new adapter.
	 */
	public class ShowListingAd extends AsyncTask<String,String,String>{
		/**
		 * Full URL of the first page, fixed when the task is built.
		 */
		String jsonurl;
		/**
		 * Rows parsed by this task are collected here and moved into arraymodel only in
		 * onPostExecute, on the UI thread.
		 */
		ArrayList<ModelSubCategryAdsDetail> loaded=new ArrayList<ModelSubCategryAdsDetail>();
		public ShowListingAd(String url){
			this.jsonurl=url;
		}
		@Override
		protected String doInBackground(String... params) {
			try{
				JSONParser jParser = new JSONParser();
				// A failed fetch is only logged; the parse below then fails and is caught, which
				// leaves loaded empty and shows the no-ads view.
				json=jParser.getJSONFromUrl(jsonurl);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			try {
				
				// Any exception while parsing stops the loop but keeps the rows parsed so far,
				// which still replace the list.
				listing = json.getJSONArray("listing");
				for(int i=0; i<listing.length(); i++){
					 JSONObject c = listing.getJSONObject(i);
				 // Storing each json item in variable
					listCatgry = c.getString("category_name");
					listSubCtgry=c.getString("sub_cat_name");
					listprice=c.getString("price");
					listCity=c.getString("city");
					listtitle=c.getString("product_name");
					listProduct_image=c.getString("image");
					list_product_id=c.getString("product_id");
					listTime=c.getString("date_modified");
					listType=c.getString("list_type");
					model=new ModelSubCategryAdsDetail();
					// Titles longer than 40 characters are cut to 40 and given "...": a
					// 50-character title shows as 43 characters.
					if(listtitle.length()>40){
						model.setHeading(listtitle.substring(0,40)+"...".toString());
						
					}else{
						model.setHeading(listtitle.toString());
					}
					// The server sends the text "null" for an ad without a picture; any other
					// value, in any case, counts as an image.
					if(listProduct_image.equalsIgnoreCase("null")){
						model.setImageExist(false);
					}else{
						model.setImageExist(true);
					}
					
					model.setLocation(listCity.toString());
					model.setProduct_id(list_product_id);
					
					model.setCategory(listCatgry.toString());
					model.setProductsubcategory(listSubCtgry);
					// A date_modified value that does not parse makes DateConversion throw, which
					// ends the loop at that row.
					model.setTime(DateConversion(listTime.toString()));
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
		protected void onPostExecute(String result){
			super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			rltvStick.setVisibility(View.VISIBLE);
			// Clearing before adding drops the rows of the previous mode, so sort or photo results
			// never mix with the old list.
			arraymodel.clear();
			arraymodel.addAll(loaded);
			// Reads the size after the copy, so an empty or failed response shows the no-ads view
			// and a later page with rows hides it.
			if(arraymodel.size()==0){
				noAdRelative.setVisibility(View.VISIBLE);
			}else{
				noAdRelative.setVisibility(View.GONE);
			}
			// The footer is only a loading row for the first page; after that the list shows only
			// the header and ad rows.
			listview.removeFooterView(footerView);
			// A new adapter resets the list to its top, which suits a new first page.
			listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailJobs.this,arraymodel,"OpenSans-Semibold.ttf"));
		}
	}
	/**
	 * Loads the next page for the current mode and appends it to arraymodel; the scroll listener
	 * starts it only when loadingMore is false.
	 */
	public class ShowListingAdMoreItem extends AsyncTask<String,String,String>{
		String jsonurl;
		@Override
		protected String doInBackground(String... params) {
			// Raised before the URL is built, so the first scroll asks for offset 10 after a first
			// page at offset 0.
			index=index+10;
			try{
				
				// May return null when the subcategory name matches no branch; the fetch then
				// fails and is only logged.
				jsonurl=getRespectiveUrlonScroll();
				JSONParser jParser = new JSONParser();
				json=jParser.getJSONFromUrl(jsonurl);
			}catch(Exception e){
				e.printStackTrace();
			}
			
			
			return null;
		}
		@SuppressLint("LongLogTag")
		@Override
		protected void onPostExecute(String result){
			super.onPostExecute(result);
			
			try {
				
				// json still holds the previous response if this fetch failed without replacing
				// it, so that page's rows can be appended again.
				listing = json.getJSONArray("listing");
				// Removing a footer that is no longer attached changes nothing, so this is
				// harmless after the first page.
				listview.removeFooterView(footerView);
				for(int i=0; i<listing.length(); i++){
					 JSONObject c = listing.getJSONObject(i);
				 // Storing each json item in variable
					listCatgry = c.getString("category_name");
					listSubCtgry=c.getString("sub_cat_name");
					listprice=c.getString("price");
					listCity=c.getString("city");
					listtitle=c.getString("product_name");
					listProduct_image=c.getString("image");
					list_product_id=c.getString("product_id");
					listTime=c.getString("date_modified");
					listType=c.getString("list_type");
					model=new ModelSubCategryAdsDetail();
					if(listtitle.length()>40){
						model.setHeading(listtitle.substring(0,40)+"...".toString());
						
					}else{
						model.setHeading(listtitle.toString());
					}
					if(listProduct_image.equalsIgnoreCase("null")){
						model.setImageExist(false);
					}else{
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
					// Appends, unlike the first-page task, so earlier pages stay above the new
					// rows.
					arraymodel.add(model);
				}
				new ViewAllAdsAdapter(SubCategoryAdsDetailJobs.this, arraymodel,"OpenSans-Semibold.ttf").notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reset outside the try, so a failed or empty page still lets the next scroll to the
			// bottom try again.
			loadingMore=false;
			// Read before setAdapter, which moves the list back to the top.
			int currentPosition = listview.getFirstVisiblePosition();
			listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailJobs.this,arraymodel,"OpenSans-Semibold.ttf"));
            // Scrolls back to the row after the one that was first on screen before the adapter
            // was replaced, aligned with the top edge.
            listview.setSelectionFromTop(currentPosition + 1, 0);
		}
		
		
	}
	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" time into a relative label. Each later check overrides an
	 * earlier one, so the largest unit that is at least 1 wins: 90 minutes gives "1 hour ago" and
	 * 45 days gives "1 Month ago". A month counts as 30 days and a year as 12 of those, 360 days,
	 * so 400 days gives "1 Year ago". A time in the future gives a negative difference and ends as
	 * "just now". A string that fails to parse leaves date1 null, and the subtraction then throws
	 * to the caller.
	 */
	@SuppressLint("SimpleDateFormat")
	public String DateConversion(String datetime)
	  {
	    Calendar c = Calendar.getInstance();
	    
	    // The current time is formatted and parsed back with the same pattern, so both sides drop
	    // milliseconds and use the device's default time zone.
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

	    long diff = date2.getTime() - date1.getTime();

	    // Integer division rounds each unit down: 9 min 59 s is 9 minutes and still "just now".
	    long diffMin=diff/(60 * 1000);
	    long diffHour = diffMin / 60;
	    long diffDay = diffHour / 24;
	    long diffMonth=diffDay/30;
	    long diffYear=diffMonth/12;
	    String timeduration = null;
	    // Single & is used, but with booleans it still gives a plain logical and.
	    if(diffMin<10){
	    	timeduration="just now";
	    }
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
	 * Closes this screen 5 seconds after the call; the Handler posts to the looper of the thread
	 * that calls it.
	 */
	public void fetchDataInterval(){
		Handler handler=new Handler();

		handler.postDelayed(new Runnable() {
		    
		    public void run () {
		      finish();
		    }
		  }, 5000);
	}
	/**
	 * Reloads the first page of the current subcategory in ascending price order, without an
	 * offset, and the task replaces the rows. With no connection or an unlisted name nothing
	 * loads, yet onClick has already set index to 0 and detectCLick to "sortprice", so later pages
	 * still use the price order.
	 */
	public void shortwithPrice(){
		if(recieveSubCategory.equalsIgnoreCase("Finance, Banking & Insurance")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlFInanceBanking+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("IT - Software Jobs")){
            
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlItSoftaware+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("IT - Hardware Jobs")){
            
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlItHardware+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("BPO / Call center")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlBpoCallCenter+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Healthcare Jobs")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlHealthCare+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
			}	
			
		}else if(recieveSubCategory.equalsIgnoreCase("Media, Marketing & Arts")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlMediaMarketing+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Recruitment, HR & Training")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlRecruitmentHr+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Sales, Retail & Customer Service")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlSaleRetailCustomerCare+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
				}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Secreterial, PA's & Admin")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlSecreterialPAAdmin+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Leisure & Travel")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlLeiserTravel+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
				}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Agricultural, Construction & Engg.")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlAgriculturalConstructionEng+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
				}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Catering & Hospitality")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlCateringHospitality+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
				}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Security & Warehouse")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlSecurityWarehouse+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
				}
			
		}else if(recieveSubCategory.equalsIgnoreCase("All Other Jobs")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlAllOtherJob+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlViewAllJob+"/"+database.getuserCityId(deviceId)+"?&order_by="+"asc"+"&order_by1=p.price").execute();
			}
			
		}
	}
	/**
	 * Same as shortwithPrice, but adds withphoto=yes so that only ads with photos are asked for,
	 * and later pages keep that query through detectCLick "sortphoto".
	 */
	public void shortwithPhoto(){
		if(recieveSubCategory.equalsIgnoreCase("Finance, Banking & Insurance")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlFInanceBanking+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("IT - Software Jobs")){
            
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlItSoftaware+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("IT - Hardware Jobs")){
            
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlItHardware+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("BPO / Call center")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlBpoCallCenter+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Healthcare Jobs")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlHealthCare+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Media, Marketing & Arts")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlMediaMarketing+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Recruitment, HR & Training")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlRecruitmentHr+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Sales, Retail & Customer Service")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlSaleRetailCustomerCare+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Secreterial, PA's & Admin")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlSecreterialPAAdmin+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Leisure & Travel")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlLeiserTravel+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Agricultural, Construction & Engg.")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlAgriculturalConstructionEng+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Catering & Hospitality")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlCateringHospitality+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				}
			
		}else if(recieveSubCategory.equalsIgnoreCase("Security & Warehouse")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlSecurityWarehouse+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
				}
			
		}else if(recieveSubCategory.equalsIgnoreCase("All Other Jobs")){
			
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlAllOtherJob+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlViewAllJob+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
			}
			
		}
	}
	
	/**
	 * Builds the next-page URL from the subcategory, the current index and detectCLick. Example:
	 * IT - Software Jobs, "sortphoto" and index 20 give the software URL, "/", the city id, then
	 * "?offset=20&withphoto=yes". A null or unknown detectCLick gives the plain offset query, and
	 * an unmatched subcategory returns null.
	 */
	public String getRespectiveUrlonScroll(){
		String jsonurl = null;
		if(recieveSubCategory.equalsIgnoreCase("Finance, Banking & Insurance")){
			// detectCLick only ever holds these literals or null, so the comparisons match the
			// values set in onCreate and onClick.
			if(detectCLick=="sortprice"){
				jsonurl=urlFInanceBanking+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlFInanceBanking+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				// The filter URL already carries a query string, so the offset is joined with "&"
				// and not "?".
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlFInanceBanking+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
			
		}else if(recieveSubCategory.equalsIgnoreCase("IT - Software Jobs")){
			if(detectCLick=="sortprice"){
				jsonurl=urlItSoftaware+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlItSoftaware+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlItSoftaware+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}else if(recieveSubCategory.equalsIgnoreCase("IT - Hardware Jobs")){
			if(detectCLick=="sortprice"){
				jsonurl=urlItHardware+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlItHardware+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlItHardware+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}	
		}else if(recieveSubCategory.equalsIgnoreCase("BPO / Call center")){
			if(detectCLick=="sortprice"){
				jsonurl=urlBpoCallCenter+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlBpoCallCenter+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlBpoCallCenter+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}else if(recieveSubCategory.equalsIgnoreCase("Healthcare Jobs")){
			if(detectCLick=="sortprice"){
				jsonurl=urlHealthCare+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlHealthCare+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlHealthCare+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}else if(recieveSubCategory.equalsIgnoreCase("Media, Marketing & Arts")){
			if(detectCLick=="sortprice"){
				jsonurl=urlMediaMarketing+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlMediaMarketing+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlMediaMarketing+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}	
		}else if(recieveSubCategory.equalsIgnoreCase("Recruitment, HR & Training")){
			if(detectCLick=="sortprice"){
				jsonurl=urlRecruitmentHr+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlRecruitmentHr+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlRecruitmentHr+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}else if(recieveSubCategory.equalsIgnoreCase("Sales, Retail & Customer Service")){
			if(detectCLick=="sortprice"){
				jsonurl=urlSaleRetailCustomerCare+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlSaleRetailCustomerCare+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlSaleRetailCustomerCare+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}else if(recieveSubCategory.equalsIgnoreCase("Secreterial, PA's & Admin")){
			if(detectCLick=="sortprice"){
				jsonurl=urlSecreterialPAAdmin+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlSecreterialPAAdmin+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlSecreterialPAAdmin+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}else if(recieveSubCategory.equalsIgnoreCase("Leisure & Travel")){
			if(detectCLick=="sortprice"){
				jsonurl=urlLeiserTravel+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlLeiserTravel+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlLeiserTravel+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}else if(recieveSubCategory.equalsIgnoreCase("Agricultural, Construction & Engg.")){
			if(detectCLick=="sortprice"){
				jsonurl=urlAgriculturalConstructionEng+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlAgriculturalConstructionEng+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlAgriculturalConstructionEng+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}else if(recieveSubCategory.equalsIgnoreCase("Catering & Hospitality")){
			if(detectCLick=="sortprice"){
				jsonurl=urlCateringHospitality+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlCateringHospitality+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlCateringHospitality+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}else if(recieveSubCategory.equalsIgnoreCase("Security & Warehouse")){
			if(detectCLick=="sortprice"){
				jsonurl=urlSecurityWarehouse+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlSecurityWarehouse+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlSecurityWarehouse+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}else if(recieveSubCategory.equalsIgnoreCase("All Other Jobs")){
			if(detectCLick=="sortprice"){
				jsonurl=urlAllOtherJob+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlAllOtherJob+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlAllOtherJob+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			if(detectCLick=="sortprice"){
				jsonurl=urlViewAllJob+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by="+"asc"+"&order_by1=p.price";
			}else if(detectCLick=="sortphoto"){
				jsonurl=urlViewAllJob+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl=urlFlter+"&offset="+index;
			}else{
				jsonurl=urlViewAllJob+"/"+database.getuserCityId(deviceId)+"?offset="+index;
			}
		}
		return jsonurl;
		
	}

	/**
	 * Opens the Filter screen with the subcategory name, the fixed category "Jobs", and the
	 * subcategory id as text. Each id is the same number used in that subcategory's listing URL
	 * field, and "View All Ads" sends the category id 4 used by urlViewAllJob. An unlisted name
	 * sends no SubcatId.
	 */
	public void sendDatatoFilter(){
		
		Intent i=new Intent(getApplicationContext(),Filter.class);
		i.putExtra("subcat", recieveSubCategory);
		i.putExtra("Cat", "Jobs");
		if(recieveSubCategory.equalsIgnoreCase("IT - Software Jobs")){
			i.putExtra("SubcatId", "127");
		}else if(recieveSubCategory.equalsIgnoreCase("IT - Hardware Jobs")){
			i.putExtra("SubcatId", "128");
		}else if(recieveSubCategory.equalsIgnoreCase("Finance, Banking & Insurance")){
			i.putExtra("SubcatId", "126");
		}else if(recieveSubCategory.equalsIgnoreCase("BPO / Call center")){
			i.putExtra("SubcatId", "129");
		}else if(recieveSubCategory.equalsIgnoreCase("Recruitment, HR & Training")){
			i.putExtra("SubcatId", "132");
		}else if(recieveSubCategory.equalsIgnoreCase("Secreterial, PA's & Admin")){
			i.putExtra("SubcatId", "158");
		}else if(recieveSubCategory.equalsIgnoreCase("Security & Warehouse")){
			i.putExtra("SubcatId", "162");
		}else if(recieveSubCategory.equalsIgnoreCase("Sales, Retail & Customer Service")){
			i.putExtra("SubcatId", "133");
		}else if(recieveSubCategory.equalsIgnoreCase("Healthcare Jobs")){
			i.putExtra("SubcatId", "130");
		}else if(recieveSubCategory.equalsIgnoreCase("Catering & Hospitality")){
			i.putExtra("SubcatId", "161");
		}else if(recieveSubCategory.equalsIgnoreCase("Agricultural, Construction & Engg.")){
			i.putExtra("SubcatId", "160");
		}else if(recieveSubCategory.equalsIgnoreCase("Media, Marketing & Arts")){
			i.putExtra("SubcatId", "131");
		}else if(recieveSubCategory.equalsIgnoreCase("All Other Jobs")){
			i.putExtra("SubcatId", "163");
		}else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			i.putExtra("SubcatId", "4");
		}
			// Unlike the location click, this keeps the current screen open beneath the Filter
			// screen.
			startActivity(i);
		
	
	}
}
