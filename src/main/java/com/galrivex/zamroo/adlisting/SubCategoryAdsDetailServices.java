/*
 * Shows a scrolling, paged list of service ads for one subcategory, with sort-by-price, with-photo
 * and filter controls and a bottom navigation bar. onCreate reads the intent extras and picks a
 * listing URL: either the filter URL it was given, or a per-subcategory URL with the user's city
 * id from the local database appended. It then starts ShowListingAd, which parses the JSON
 * "listing" array off the UI thread and replaces arraymodel on the UI thread. Scrolling to the
 * footer starts ShowListingAdMoreItem, which advances the shared offset index by 10, builds the
 * next URL through getRespectiveUrlonScroll from the mode in detectCLick, and appends the results.
 * The sort and photo buttons reset index to 0 and change detectCLick, so the mode they set steers
 * every later page request.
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.galrivex.zamroo.productdetailpage.ProductDetailServices;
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
 * The activity is its own click listener, so the single onClick below handles the bottom bar, the
 * back image and the sort, photo and filter controls registered with `this`.
 */
public class SubCategoryAdsDetailServices extends Activity implements OnClickListener{
	TextView txt_home,txt_search,txt_post_add,txt_more,txt_sell,txt_my_ac,textSort,textWithPhoto,textFilter,textSubCategory,textLocation,textSort1,textWithPhoto1,textFilter1;
	RelativeLayout rltvHome,rltvSearch,rltvPostAd,rltvMyAccount,rltvMore,rltvSort,rltvWithphoto,rltvFilter,noAdRelative;
	ImageView presubcategoryAddetail,imageBanner;
	ListView listview;
	JSONObject json;  
	JSONArray listing = null;  
	RelativeLayout rltvSort1,rltvWithphoto1,rltvFilter1,rltvStick,rltvBanner,relative,relative1;
	LinearLayout layoutBotom;
	/**
	 * The list* fields are scratch values that both tasks overwrite for each JSON item.
	 * detectCLick holds the current listing mode ("filter", "sortprice", "sortphoto", or null for
	 * the plain listing), which getRespectiveUrlonScroll reads. urlFlter is the filter URL taken
	 * from the intent.
	 */
	String listtitle,listCity,listTime,list_product_id,listCatgry,listprice,listProduct_image,userSelectedLocation,deviceId,listSubCtgry,recieveSubCategory,imageStr,detectCLick,urlFlter,ricieveCatogory;
	ModelSubCategryAdsDetail model;
	/**
	 * The data behind the list adapter. List position p maps to arraymodel index p-1 because of
	 * the header view added in onCreate.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();
	Zamroodatabase database;
	Typeface typeface,typeBold;
	TextView noadtxt1,noAdtxt2;
	ProgressBar bar;
	ConnectionDetector cd = null;
	/**
	 * loadingMore is raised by the scroll listener when a page request starts and lowered at the
	 * end of ShowListingAdMoreItem.onPostExecute, so only one page request runs at a time.
	 */
	boolean isconnection = false,loadingMore = false;
	/**
	 * index is the offset sent with page requests. It rises by 10 per page and drops back to 0
	 * when sort-by-price or with-photo is chosen.
	 */
	int index = 0,lastVisibleItem = 0;
	View footerView;
	/**
	 * A placeholder inside the list header; its top gives the position the floating sort bar
	 * follows while the header is on screen.
	 */
	private View stickyViewSpacer;
	/**
	 * Drawable resource id read from the "banner" extra, 0 when the extra is absent.
	 */
	int Banner;
	Tracker mTracker;
	/**
	 * Each listing URL is the base URL, the listing path and a numeric subcategory id. The user's
	 * city id is appended at request time: with a city id of 5, the plain Technicians request is
	 * urlTechnitians + "/5".
	 */
	String urlMaidDomesticHelp = AppConstant.url+AppConstant.get_listing_url+"/115";
	String urlHomeImprovementRepair = AppConstant.url+AppConstant.get_listing_url+"/116";
	String urlPropertyShipping = AppConstant.url+AppConstant.get_listing_url+"/117";
	String urlTelecomComputers = AppConstant.url+AppConstant.get_listing_url+"/118";
	String urlHealthBeauty = AppConstant.url+AppConstant.get_listing_url+"/119";
	String urlTechnitians = AppConstant.url+AppConstant.get_listing_url+"/120";
	String urlMoversPackers = AppConstant.url+AppConstant.get_listing_url+"/121";
	String urlCateringService = AppConstant.url+AppConstant.get_listing_url+"/122";
	String urlCarWashRepair = AppConstant.url+AppConstant.get_listing_url+"/123";
	String urlCourierService = AppConstant.url+AppConstant.get_listing_url+"/124";
	String urlPersonalFinanace = AppConstant.url+AppConstant.get_listing_url+"/125";
	String urlBabySitterNany = AppConstant.url+AppConstant.get_listing_url+"/171";
	String  urlOtherServices = AppConstant.url+AppConstant.get_listing_url+"/145";
	/**
	 * "View All Ads" uses the category listing path instead of the subcategory one.
	 */
	String  urlViewAllService = AppConstant.url+AppConstant.get_cat_listing_url+"/8";
	/**
	 * Written by both tasks for each parsed item and copied into the model with setList_type.
	 */
	String listType="";

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category_ads_list);

		// Both typefaces are loaded by file name from the app's assets, so those file names must
		// exist there.
		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typeBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

		//lisener
        final ImageView circlesell = (ImageView) findViewById(R.id.round_sell);
		txt_sell = (TextView) findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);
        circlesell.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), SellActivity.class);
                startActivity(i);
            }
        });
		// The cast requires the manifest's application class to be GoogleAnalyticsApp; any other
		// class throws ClassCastException here.
		GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
		mTracker = application.getDefaultTracker();
		//color of status bar
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
		}
		//receive urlfilter
		urlFlter= getIntent().getStringExtra("urlFilter");
		//define footer View
		LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated once and reused; each listing load removes it and adds it back, so the list
		// holds a single footer.
		footerView =  layoutInflater.inflate(R.layout.list_footer, null,false);
		//receive userSelectedLocation
		userSelectedLocation = getIntent().getStringExtra("selectedLocation");
		//receive subcategory
		recieveSubCategory = getIntent().getStringExtra("subCategoryName");
		ricieveCatogory = getIntent().getStringExtra("CategoryName");
		//Banner
		Banner = getIntent().getIntExtra("banner",0);
		//initialize the variables
		cd = new ConnectionDetector(getApplicationContext());
		//no ad image
		noAdRelative = (RelativeLayout)findViewById(R.id.rltv_noAds_listing);
		noadtxt1 = (TextView) findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);
		noAdtxt2 = (TextView) findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);
		layoutBotom = (LinearLayout)findViewById(R.id.layout_bottom_subcategory_ads_list);
		database = new Zamroodatabase(this);
		// ANDROID_ID is the key for every database lookup here: city id, saved location and login
		// status.
		deviceId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID); 
		//products ad 
		bar =(ProgressBar)findViewById(R.id.progressBar);
		// Stays visible until ShowListingAd.onPostExecute hides it. If no request starts (no
		// connection, or a name that matches no branch), it keeps spinning.
		bar.setVisibility(View.VISIBLE);
		
		//buttom layout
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

		//Sticky
		rltvBanner = (RelativeLayout)findViewById(R.id.banner_subcategory_ads_list);
		rltvStick=(RelativeLayout)findViewById(R.id.relativeSort_subcategory_ads_list);
		
		//ImageView
		presubcategoryAddetail=(ImageView)findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);
		
		//Banner Image
		imageBanner=(ImageView)findViewById(R.id.image_bannerOn_subCategoryAdList);
		imageBanner.setImageResource(Banner);
		
		// Filter mode: the given URL is fetched as it is, and detectCLick becomes "filter", so
		// later pages append "&offset=" to it. This relies on the filter URL already having a
		// query part.
		if(getIntent().getStringExtra("urlFilter")!=null){
			if(cd.isConnectingToInternet()){

				new ShowListingAd(urlFlter).execute();
				// Setting the mode after execute() is enough, because detectCLick is read only
				// when a later page is requested from the scroll listener.
				detectCLick="filter";
			}
			imageBanner.setImageResource(R.drawable.servicesbanner);
		}else{
			imageBanner.setImageResource(R.drawable.servicesbanner);
			// Plain mode: the subcategory name, compared case-insensitively, chooses the URL.
			// "health & beauty" matches the Health & Beauty branch and requests urlHealthBeauty +
			// "/" + cityId. recieveSubCategory must not be null on this path, or equalsIgnoreCase
			// throws, and a name matching no branch starts no request.
			if(recieveSubCategory.equalsIgnoreCase("Maids & Domestic Help")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlMaidDomesticHelp+"/"+database.getuserCityId(deviceId)).execute();
			}
		}else if(recieveSubCategory.equalsIgnoreCase("Home Improvement & Repairs")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlHomeImprovementRepair+"/"+database.getuserCityId(deviceId)).execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Sitter / Nanny")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlBabySitterNany+"/"+database.getuserCityId(deviceId)).execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Property & Shipping")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlPropertyShipping+"/"+database.getuserCityId(deviceId)).execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Courier Services")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlCourierService+"/"+database.getuserCityId(deviceId)).execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Telecom & Computers")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlTelecomComputers+"/"+database.getuserCityId(deviceId)).execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Catering Services")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlCateringService+"/"+database.getuserCityId(deviceId)).execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Health & Beauty")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlHealthBeauty+"/"+database.getuserCityId(deviceId)).execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Technicians")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlTechnitians+"/"+database.getuserCityId(deviceId)).execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Personal Finance")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlPersonalFinanace+"/"+database.getuserCityId(deviceId)).execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Movers & Packers")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlMoversPackers+"/"+database.getuserCityId(deviceId)).execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Car Wash & Repair")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlCarWashRepair+"/"+database.getuserCityId(deviceId)).execute();
			}
		}else if(recieveSubCategory.equalsIgnoreCase("Other Services")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlOtherServices+"/"+database.getuserCityId(deviceId)).execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlViewAllService+"/"+database.getuserCityId(deviceId)).execute();
			}
		}
		}

		//sort with price
		rltvSort=(RelativeLayout)findViewById(R.id.relative_sort_subcategory_ads_list);
		rltvSort.setOnClickListener(this);
		//sort with photo
		rltvWithphoto=(RelativeLayout)findViewById(R.id.relative_withPhoto_subcategory_ads_list);
		rltvWithphoto.setOnClickListener(this);
		//sort with filter
		rltvFilter=(RelativeLayout)findViewById(R.id.relative_filter_subcategory_ads_list);
		rltvFilter.setOnClickListener(this);
		//textView where sort is written
		textSort=(TextView)findViewById(R.id.txt_Sort_subcategory_ads_list);
		textSort.setTypeface(typeface);
		//textView where with phots is written
		textWithPhoto=(TextView)findViewById(R.id.txt_withPhoto_subcategory_ads_list);
		textWithPhoto.setTypeface(typeface);
		//textView where filter is written
		textFilter=(TextView)findViewById(R.id.txt_filter_subcategory_ads_list);
		textFilter.setTypeface(typeface);
		//textView where location is written
		textLocation=(TextView)findViewById(R.id.text_location__subcategory_ads_list);
		textLocation.setTypeface(typeface);
		//textView location
		if(!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")){
		textLocation.setText(database.getuserLocation(deviceId));	}
		//textView where Subcategory is written
		textSubCategory=(TextView)findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);
		textSubCategory.setText(recieveSubCategory); 
		//products ad 
		listview = (ListView)findViewById(R.id.listview_subCategory_ads_list); 
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // The header holds the sticky placeholder. It is added with isSelectable false, and it
	    // shifts every adapter position by one.
	    View headerView = mInflater.inflate(R.layout.list_header, null);
	    stickyViewSpacer = headerView.findViewById(R.id.stickyViewPlaceholder);
		listview.addHeaderView(headerView, null, false);
		// Header and footer are added before setAdapter, which ListView requires on releases
		// before KitKat.
		listview.addFooterView(footerView);
		listview.setOnScrollListener(new OnScrollListener() {
			private int mLastFirstVisibleItem;
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// With a threshold of 1, the next page loads when the last visible position
				// reaches count-1, which is the footer. count includes header and footer: header,
				// 10 ads and footer give 12, so loading starts once position 11 is visible and the
				// list has stopped scrolling.
				int threshold = 1;
				int count = listview.getCount();
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					if (listview.getLastVisiblePosition() >= count - threshold && !loadingMore) {
						loadingMore = true;
						new ShowListingAdMoreItem().execute();
					}
					// The flag stays raised until the page task finishes, so a later idle stop
					// cannot start another page while one is still running.
				}
			
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// While the header is the first visible row, the sort bar follows the spacer. Its
				// y is max(0, spacer top + header top), and the banner moves at 0.8 of the header
				// offset for a parallax effect. With the header top at -100 and the spacer top at
				// 300, the bar sits at 200 and the banner at -80. Once the header has scrolled
				// away, the bar is pinned at 0.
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
				// hide the bottom bar while scrolling down, show it again while scrolling up
				  if (mLastFirstVisibleItem < firstVisibleItem) {
					  // The slide distance is the sell button's height plus half the bar's height:
					  // a 120 px button and an 80 px bar give 160 px. Because first visible
					  // positions are compared, the bar moves only when a whole row crosses the
					  // top edge.
					  layoutBotom.animate().translationY(circlesell.getHeight()+layoutBotom.getHeight()/2);
                      circlesell.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight() / 2);
                  }
                 
                  if (mLastFirstVisibleItem > firstVisibleItem) {
                	  layoutBotom.animate().translationY(0);
                      circlesell.animate().translationY(0);
                  }
                 
                  // Kept per listener instance so the next onScroll can tell the scroll direction.
                  mLastFirstVisibleItem = firstVisibleItem;
			}   
			
		});
		//open the product detail
		listview.setOnItemClickListener(new OnItemClickListener() { 
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// the header and the footer have no ad behind them
				if (position < 1 || position > arraymodel.size()) {
					return;
				}
				Intent i= new Intent(SubCategoryAdsDetailServices.this, ProductDetailServices.class);
				//isExist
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
		bar.setVisibility(View.GONE);
		finish();
	}
	
	/**
	 * Loads one full page and replaces the whole list. A new instance is made for every request:
	 * first load, sort by price and with photo.
	 */
	public class ShowListingAd extends AsyncTask<String, String, String>
	{
		String jsonurl;
		/**
		 * Items collect here on the background thread. arraymodel, which the adapter reads, is
		 * touched only in onPostExecute on the UI thread.
		 */
		ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();
		public ShowListingAd(String url)
		{
			this.jsonurl = url;
		}

		@Override 
		protected String doInBackground(String... args) 
		{
			try {
				JSONParser jParser = new JSONParser();
				//URL
				json = jParser.getJSONFromUrl(jsonurl);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			try { 
				// Ads are collected here and put into arraymodel, in place of the old ads, on the
				// UI thread.
				listing = json.getJSONArray("listing");
				// Each field is read with getString, so an item missing any key throws. The catch
				// below then ends the loop, and loaded keeps the items parsed before it.
				for(int i = 0; i < listing.length(); i++){
					JSONObject c = listing.getJSONObject(i);
					listCatgry = c.getString("category_name");
					listSubCtgry = c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle = c.getString("product_name");
					listProduct_image = c.getString("image");
					list_product_id=c.getString("product_id");
					listTime= c.getString("date_modified");
					listType= c.getString("list_type");
					model=new ModelSubCategryAdsDetail();
					// Titles longer than 40 characters are cut to 40 plus "...", so a 55-character
					// title becomes 43 characters.
					if (listtitle.length()>40) {
						model.setHeading(listtitle.substring(0, 40)+"...".toString());
					}else{
						model.setHeading(listtitle.toString());
					}
					// getString returns the text "null" for a JSON null, and that text marks an ad
					// without an image.
					if (listProduct_image.equalsIgnoreCase("null")) {
						model.setImageExist(false);
					}else{
						model.setImageExist(true);
					}
					model.setLocation(listCity.toString());
					model.setProduct_id(list_product_id);
					model.setCategory(listCatgry.toString());
					model.setProductsubcategory(listSubCtgry);
					// The server's "date_modified" timestamp is turned into relative text such as
					// "3 day ago" by DateConversion.
					model.setTime(DateConversion(listTime.toString()));
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));
					loaded.add(model);
				}	
			} catch (Exception e) {
				e.printStackTrace();   
			}return null;
		}
		@Override
		protected void onPostExecute(String result) 
		{ 
			super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			rltvStick.setVisibility(View.VISIBLE);
			// Clear first, then add, so a sort or photo reload replaces the old ads instead of
			// appending to them.
			arraymodel.clear();
			arraymodel.addAll(loaded);
			// A request that yields no items, including one that failed or threw while parsing,
			// shows the no-ads panel.
			if(arraymodel.size()==0){
				noAdRelative.setVisibility(View.VISIBLE);
			}else{
				noAdRelative.setVisibility(View.GONE);
			}
			// Removing before adding keeps exactly one footer, however many times a page is
			// reloaded.
			listview.removeFooterView(footerView);
			listview.addFooterView(footerView);
			// A fresh adapter puts the list back at the top, which suits a new first page.
			listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailServices.this,arraymodel,"OpenSans-Semibold.ttf"));
		}
	}
	
	@Override
	public void onClick(View v) {
		// Opens the location picker with this subcategory and category, then closes this screen.
		if (v.getId()==R.id.text_location__subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), Location.class);
			i.putExtra("changeLoc", "Service");
			i.putExtra("subcat",recieveSubCategory);
			i.putExtra("CategoryName", ricieveCatogory);
			startActivity(i);
				finish();
		}
		if (v.getId()==R.id.img_pre_subCategory_ads_list) {
			finish();
		}
		if (v.getId()==R.id.relative_sort_subcategory_ads_list) {
			// Sorting starts over from the first page, so the offset is set back to 0 before the
			// sorted request, whose ads replace the current ones.
			//set tag
			rltvSort.setTag("clicksort");
			// The tags record which of the three controls was used last; choosing one clears the
			// other two.
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);
			//value Of index
			index = 0;
			detectCLick="sortprice";
			shortwithPrice();
		}
		if (v.getId()==R.id.relative_withPhoto_subcategory_ads_list) {
			// Same reset as sorting: the offset starts again from zero.
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
			textWithPhoto.setTextColor(Color.WHITE);
			rltvWithphoto.setTag("clickwithphoto");
			rltvFilter.setTag(null);
			rltvSort.setTag(null);
			//value Of index 
			index = 0;
			detectCLick="sortphoto";
			shortwithPhoto();
		}else{
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
			textWithPhoto.setTextColor(Color.BLACK);
		}
		if (v.getId()==R.id.relative_filter_subcategory_ads_list) {
				rltvFilter.setTag("clickfilter");
				rltvSort.setTag(null);
				rltvWithphoto.setTag(null);
				// The filter is chosen on the Filter screen; this activity stays open underneath
				// it.
				sendDatatoFilter();
		}
		if (v.getId()==R.id.relative_home_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), HomePage.class); 
			startActivity(i); 
		}
		if (v.getId()==R.id.relative_my_ac_subcategory_ads_list) {
			// The stored status "loginTrue" opens the account screen; any other value opens login
			// and registration.
			if(database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue")){ 
				Intent i = new Intent(getApplicationContext(), MyAccount.class); 
				startActivity(i);  
			}else{
				Intent i = new Intent(getApplicationContext(), NewLoginRegistration.class); 
				startActivity(i); 
			} 
		}
		if (v.getId()==R.id.relative_more_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), More.class); 
			startActivity(i); 
		}
		if (v.getId()==R.id.relative_search_subcategory_ads_list) { 
			Intent i = new Intent(getApplicationContext(), SearchZamroo.class); 
			startActivity(i); 
		}
		if (v.getId()==R.id.relative_postad_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), com.galrivex.zamroo.sell.SellActivity.class); 
			startActivity(i); 
		}
	}
	/**
	 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into relative text. "Now" is formatted and parsed
	 * with the same pattern, so both dates are cut to whole seconds in the default time zone. The
	 * ifs below run in order from finest to coarsest, and each later match overwrites the earlier
	 * one, so the coarsest true bucket wins.
	 */
	public String DateConversion(String datetime){
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String formattedDate = sdf.format(c.getTime());
		Date d1 = null;
		try {
			d1 = sdf.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date d2 = null;
		try {
			d2 = sdf.parse(formattedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		//in minutes
		long diffMinutes = (d2.getTime() - d1.getTime()) / 60000L;
		//on hours
		long diffHours = diffMinutes / 60L;
		// on days
		long diffDays = diffHours / 24L;
		// on Month
		long diffMonth = diffDays / 30L;
		// on years
		long diffYear = diffMonth / 12L;
		
		String time = null;
		// A timestamp in the future gives a negative difference, and this is the only bucket that
		// accepts it, so it reads "just now".
		if (diffMinutes<10) {
			time ="just now";
		}
		if (diffMinutes<60&diffMinutes>=10) {
			time = diffMinutes+" min ago";
		}
		// 90 minutes gives diffHours 1, and this overwrites "90 min ago" with "1 hour ago".
		if (diffHours<24&&diffHours>=1) {
			time = diffHours+" hour ago";
		}
		if (diffDays<30&&diffDays>=1) {
			time = diffDays+" day ago";
		}
		if (diffMonth<12&&diffMonth>=1) {
			time = diffMonth+" Month ago";
		}
		// 400 days gives 13 months and diffYear 1, so the result is "1 Year ago".
		if (diffYear>=1) {
			time = diffYear+" Year ago";
		}
		return time;
	}
	
	/*Finishes this screen after five seconds*/
	public void fetchDataInterval(){
		// The Handler is tied to the calling thread's Looper, so this must be called on a thread
		// that has one, such as the UI thread.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				finish();

			}
		}, 5000);
	}

	
	/**
	 * Uses the same name-to-URL mapping as onCreate, adding "?&order_by=asc&order_by1=p.price" and
	 * no offset, so it fetches the first page sorted by price. It goes through ShowListingAd, so
	 * the sorted ads replace the list. For Technicians with city 5: urlTechnitians +
	 * "/5?&order_by=asc&order_by1=p.price".
	 */
	public void shortwithPrice(){
		if(recieveSubCategory.equalsIgnoreCase("Maids & Domestic Help")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlMaidDomesticHelp+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Home Improvement & Repairs")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlHomeImprovementRepair+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Sitter / Nanny")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlBabySitterNany+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Property & Shipping")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlPropertyShipping+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Courier Services")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlCourierService+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Telecom & Computers")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlTelecomComputers+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Catering Services")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlCateringService+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Health & Beauty")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlHealthBeauty+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Technicians")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlTechnitians+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Personal Finance")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlPersonalFinanace+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Movers & Packers")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlMoversPackers+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Car Wash & Repair")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlCarWashRepair+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Other Services")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlOtherServices+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlViewAllService+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
			}
		}
	}
	/**
	 * Same mapping, adding "?withphoto=yes" to fetch the first page of ads with photos;
	 * ShowListingAd replaces the list with them.
	 */
	public void shortwithPhoto(){
		if(recieveSubCategory.equalsIgnoreCase("Maids & Domestic Help")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlMaidDomesticHelp+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Home Improvement & Repairs")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlHomeImprovementRepair+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Sitter / Nanny")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlBabySitterNany+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Property & Shipping")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlPropertyShipping+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Courier Services")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlCourierService+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Telecom & Computers")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlTelecomComputers+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Catering Services")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlCateringService+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Health & Beauty")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlHealthBeauty+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Technicians")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlTechnitians+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Personal Finance")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlPersonalFinanace+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Movers & Packers")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlMoversPackers+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Car Wash & Repair")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlCarWashRepair+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Other Services")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlOtherServices+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			if(cd.isConnectingToInternet()){
				new ShowListingAd(urlViewAllService+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();				
			}
		}
	}
	/**
	 * Loads the next page and appends it. The network call runs in the background, while parsing
	 * and the append run in onPostExecute on the UI thread.
	 */
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String>
	{
		String jsonurl;
		@Override
		protected String doInBackground(String... args) 
		{
			// index rises before the URL is built, so the first page was offset 0 and the first
			// scroll asks for offset 10, then 20, and so on.
			index = index+10;
			try {
				JSONParser jParser = new JSONParser();
				// getRespectiveUrlonScroll reads index, detectCLick and the subcategory at this
				// moment, so a mode change made before this runs applies to this page.
				json = jParser.getJSONFromUrl(getRespectiveUrlonScroll());
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result); 
			try { 
				// If the fetch failed, json is null; any
				// exception here is caught and the list is redrawn with whatever arraymodel
				// already holds.
				listing = json.getJSONArray("listing");
				// The footer is re-added only when a "listing" array was found, keeping a single
				// footer.
				listview.removeFooterView(footerView);
				listview.addFooterView(footerView);

				for(int i = 0; i < listing.length(); i++){
					JSONObject c = listing.getJSONObject(i);
					listCatgry = c.getString("category_name");
					listSubCtgry = c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle = c.getString("product_name");
					listProduct_image = c.getString("image");
					list_product_id=c.getString("product_id");
					listTime= c.getString("date_modified");
					listType= c.getString("list_type");
					model=new ModelSubCategryAdsDetail();
					if (listtitle.length()>40) {
						model.setHeading(listtitle.substring(0, 40)+"...".toString());
					}else{
						model.setHeading(listtitle.toString());
					}
					if (listProduct_image.equalsIgnoreCase("null")) {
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
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));
					// Appended after the ads already shown, unlike ShowListingAd, which replaces
					// them.
					arraymodel.add(model);
				}
				new ViewAllAdsAdapter(SubCategoryAdsDetailServices.this,arraymodel,"OpenSans-Semibold.ttf").notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();  
			}
			// Lowered whether parsing succeeded or not, so the next stop at the bottom can ask
			// again.
			loadingMore = false;
			// setAdapter jumps back to the top, so the first visible position is saved first and
			// restored afterwards with one row added. If position 8 was first visible, position 9
			// is put at the top edge.
			int currentPosition = listview.getFirstVisiblePosition();
			listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailServices.this,arraymodel,"OpenSans-Semibold.ttf"));
			listview.setSelectionFromTop(currentPosition+1, 0);
		} 
	}
	/**
	 * Builds the URL for the next page from the subcategory and the mode in detectCLick.
	 * "sortprice" adds offset and price order, "sortphoto" adds offset and withphoto, "filter"
	 * adds "&offset=" to the filter URL, and anything else adds only the offset. Technicians in
	 * "sortprice" at index 20 with city 5 gives urlTechnitians +
	 * "/5?offset=20&order_by=asc&order_by1=p.price". A name matching no branch returns null.
	 */
	public String getRespectiveUrlonScroll(){
		String jsonurl=null;
		if(recieveSubCategory.equalsIgnoreCase("Maids & Domestic Help")){
			
			if(detectCLick=="sortprice"){
				jsonurl = urlMaidDomesticHelp+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlMaidDomesticHelp+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}
			else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
				
			}

			else{			
				jsonurl = urlMaidDomesticHelp+"/"+database.getuserCityId(deviceId)  +"?offset="+index;
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Home Improvement & Repairs")){
			
			if(detectCLick=="sortprice"){
				jsonurl = urlHomeImprovementRepair+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlHomeImprovementRepair+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}
			else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
				
			}
			else{
				jsonurl = urlHomeImprovementRepair+"/"+database.getuserCityId(deviceId)  +"?offset="+index;
			}	
		}
		else if(recieveSubCategory.equalsIgnoreCase("Baby Sitter / Nanny")){
			
			if(detectCLick=="sortprice"){
				jsonurl = urlBabySitterNany+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlBabySitterNany+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}
			else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
				
			}
			else{
				jsonurl = urlBabySitterNany+"/"+database.getuserCityId(deviceId)  +"?offset="+index;
			}	
		}
		else if(recieveSubCategory.equalsIgnoreCase("Property & Shipping")){
			
			if(detectCLick=="sortprice"){
				jsonurl = urlPropertyShipping+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlPropertyShipping+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}
			else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
				
			}
			else{
				jsonurl = urlPropertyShipping+"/"+database.getuserCityId(deviceId)  +"?offset="+index;
			}	
		}
		else if(recieveSubCategory.equalsIgnoreCase("Courier Services")){			
			if(detectCLick=="sortprice"){
				jsonurl = urlCourierService+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlCourierService+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}
			else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
				
			}
			else{			
				jsonurl = urlCourierService+"/"+database.getuserCityId(deviceId)  +"?offset="+index;
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Telecom & Computers")){			
			if(detectCLick=="sortprice"){
				jsonurl = urlTelecomComputers+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlTelecomComputers+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}
			else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
				
			}
			else{			
				jsonurl = urlTelecomComputers+"/"+database.getuserCityId(deviceId)  +"?offset="+index;
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Catering Services")){			
			if(detectCLick=="sortprice"){
				jsonurl = urlCateringService+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlCateringService+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
				
			}
			else{			
				jsonurl = urlCateringService+"/"+database.getuserCityId(deviceId) +"?offset="+index;
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Health & Beauty")){			
			if(detectCLick=="sortprice"){
				jsonurl = urlHealthBeauty+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlHealthBeauty+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
				
			}
			else{			
				jsonurl = urlHealthBeauty+"/"+database.getuserCityId(deviceId) +"?offset="+index;
			}	
		}
		else if(recieveSubCategory.equalsIgnoreCase("Technicians")){			
			if(detectCLick=="sortprice"){
				jsonurl = urlTechnitians+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlTechnitians+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
				
			}
			else{			
				jsonurl = urlTechnitians+"/"+database.getuserCityId(deviceId) +"?offset="+index;
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("Personal Finance")){			
			if(detectCLick=="sortprice"){
				jsonurl = urlPersonalFinanace+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlPersonalFinanace+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
				
			}
			else{			
				jsonurl = urlPersonalFinanace+"/"+database.getuserCityId(deviceId)  +"?offset="+index;
			}	
		}
		else if(recieveSubCategory.equalsIgnoreCase("Movers & Packers")){			
			if(detectCLick=="sortprice"){
				jsonurl = urlMoversPackers+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlMoversPackers+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
				
			}
			else{			
				jsonurl = urlMoversPackers+"/"+database.getuserCityId(deviceId) +"?offset="+index;
			}	
		}
		else if(recieveSubCategory.equalsIgnoreCase("Car Wash & Repair")){			
			if(detectCLick=="sortprice"){
				jsonurl = urlCarWashRepair+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlCarWashRepair+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
			}
			else{			
				jsonurl = urlCarWashRepair+"/"+database.getuserCityId(deviceId)  +"?offset="+index;
			}
		}else if(recieveSubCategory.equalsIgnoreCase("Other Services")){			
			if(detectCLick=="sortprice"){
				jsonurl = urlOtherServices+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlOtherServices+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
				
			}
			else{			
				jsonurl = urlOtherServices+"/"+database.getuserCityId(deviceId)  +"?offset="+index;
			}
		}
		else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			if(detectCLick=="sortprice"){
				jsonurl = urlViewAllService+"/"+database.getuserCityId(deviceId)+ "?offset="+index+"&order_by=asc&order_by1=p.price";		
			}
			else if(detectCLick=="sortphoto"){
				jsonurl = urlViewAllService+"/"+database.getuserCityId(deviceId) +"?offset="+index+"&withphoto=yes";
			}else if(detectCLick=="filter"){
				jsonurl = urlFlter+"&offset="+index;
				
			}
			else{			
				jsonurl = urlViewAllService+"/"+database.getuserCityId(deviceId) +"?offset="+index;
			}	
		}
		return jsonurl;
	}
	/**
	 * Opens the filter screen with the subcategory name, the fixed category "Services" and the
	 * numeric id that appears in that subcategory's listing URL ("Technicians" sends "120", like
	 * urlTechnitians). A name matching no branch sends no SubcatId.
	 */
	public void sendDatatoFilter(){
		Intent i = new Intent(getApplicationContext(), Filter.class);
		i.putExtra("subcat", recieveSubCategory);
		i.putExtra("Cat","Services");
		if(recieveSubCategory.equalsIgnoreCase("Maids & Domestic Help")){
			i.putExtra("SubcatId", "115");
		}else if(recieveSubCategory.equalsIgnoreCase("Home Improvement & Repairs")){
			i.putExtra("SubcatId", "116");
		}else if(recieveSubCategory.equalsIgnoreCase("Baby Sitter / Nanny")){
			i.putExtra("SubcatId", "171");
		}else if(recieveSubCategory.equalsIgnoreCase("Property & Shipping")){
			i.putExtra("SubcatId", "117");
		}else if(recieveSubCategory.equalsIgnoreCase("Courier Services")){
			i.putExtra("SubcatId", "124");
		}else if(recieveSubCategory.equalsIgnoreCase("Telecom & Computers")){
			i.putExtra("SubcatId", "118");
		}else if(recieveSubCategory.equalsIgnoreCase("Catering Services")){
			i.putExtra("SubcatId", "122");
		}else if(recieveSubCategory.equalsIgnoreCase("Health & Beauty")){
			i.putExtra("SubcatId", "119");
		}else if(recieveSubCategory.equalsIgnoreCase("Technicians")){
			i.putExtra("SubcatId", "120");
		}else if(recieveSubCategory.equalsIgnoreCase("Personal Finance")){
			i.putExtra("SubcatId", "125");
		}else if(recieveSubCategory.equalsIgnoreCase("Movers & Packers")){
			i.putExtra("SubcatId", "121");
		}else if(recieveSubCategory.equalsIgnoreCase("Car Wash & Repair")){
			i.putExtra("SubcatId", "123");
		}
		else if(recieveSubCategory.equalsIgnoreCase("Other Services")){
			i.putExtra("SubcatId", "145");
		}
		else if(recieveSubCategory.equalsIgnoreCase("View All Ads")){
			i.putExtra("SubcatId", "8");
		}
		startActivity(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mTracker.setScreenName("Zamroo_home");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
