/*
 * Shows a paged list of classified ads for one electronics subcategory. The subcategory comes from
 * the "subCategoryName" intent extra, and a ready-made "urlFilter" extra can replace the listing
 * URL. onCreate builds the listing URL from the subcategory and the user's stored city, then
 * starts ShowListingAd, which fetches JSON in the background and replaces arraymodel, the list
 * behind the ListView adapter. Scrolling to the footer starts ShowListingAdMoreItem, which raises
 * the shared index offset by 10 and appends the next page from the URL getRespectiveUrlonScroll
 * builds for the mode held in detectCLick. Sort and with-photo clicks reset index and reload page
 * one in their mode, and the filter click passes the subcategory id to the Filter screen.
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
import com.galrivex.zamroo.productdetailpage.ProductDetailElectonicsComputers;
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
 * Handles its own clicks through onClick, which is registered on the bottom menu, the back image
 * and the sort, filter and with-photo buttons.
 */
public class SubCategoryAdsDetailElectronicsComputer extends Activity implements
		View.OnClickListener {

	RelativeLayout rltvSort, rltvFilter, rltvFilter1, rltvSort1, rltvWithphoto,
			rltvWithphoto1, rltvHome, rltvSearch, rltvPostAd, rltvMyAccount, rltvMore,
			rltvBanner, rltvStick,noAdRelative,relative,relative1;
	TextView textSort, textWithPhoto, textFilter, textLocation, textSubCategory,
			textSort1, textFilter1, textWithPhoto1, txt_home, txt_search,
			txt_my_ac, txt_sell,txt_more,noadtxt1,noAdtxt2;
	/**
	 * detectCLick holds the paging mode read by getRespectiveUrlonScroll: "sortprice",
	 * "sortphoto", "filter", or anything else, null at start, for the plain listing.
	 */
	String recieveSubCategory, userSelectedLocation, urlFlter, detectCLick,ricieveCatogory;
	ListView listview;
	/**
	 * Guards against starting a second page request while one is running; cleared at the end of
	 * ShowListingAdMoreItem.onPostExecute.
	 */
	boolean loadingMore = false;
	/**
	 * json and listing are shared by both tasks; each task writes them and then reads them back
	 * for its own response.
	 */
	JSONObject json;
	JSONArray listing;
	/**
	 * index is the offset of the last requested page: 0 for the first page, raised by 10 before
	 * each further page is fetched.
	 */
	int index = 0,lastVisibleItem=0;
	/**
	 * Scratch values overwritten for every ad while a response is parsed; they hold nothing
	 * between parses.
	 */
	String listCatgry, listSubCtgry, listprice, listCity, listtitle,
			listProduct_image, list_product_id, listTime, imageStr,
			deviceId,listType="";
	ConnectionDetector cd = null;
	boolean isconnection = false;
	private View stickyViewSpacer;
	Zamroodatabase database;
	LinearLayout layoutBotom;
	View footerView;
	ProgressBar bar;
	int Banner;
	ImageView imageBanner,presubcategoryAddetail;
	 Typeface typeface,typeBold;
	    Tracker mTracker;
	/**
	 * Each subcategory has its own listing path ending in a fixed id, and the user's city id is
	 * appended at request time. "View All Ads" uses the category listing path instead.
	 */
	String urlLaptopcomputer = AppConstant.url + AppConstant.get_listing_url
			+ "/14", urlComputerperipheral = AppConstant.url
			+ AppConstant.get_listing_url + "/15", 
			urlTvAccessories = AppConstant.url + AppConstant.get_listing_url + "/16", 
			urlAudioVideo = AppConstant.url + AppConstant.get_listing_url + "/17", 
			urlCamera = AppConstant.url + AppConstant.get_listing_url + "/18",
			urlCameraAccessories = AppConstant.url+AppConstant.get_listing_url+"/19",
			urlGamingConsole = AppConstant.url + AppConstant.get_listing_url + "/20",
			urlOfficeEquipment = AppConstant.url + AppConstant.get_listing_url + "/21",
			urlSecurityCamera = AppConstant.url + AppConstant.get_listing_url + "/22",
			urlUpsInverter = AppConstant.url + AppConstant.get_listing_url + "/23",
			urlOtherEquipment = AppConstant.url + AppConstant.get_listing_url + "/24",
			urlViewAllElectronics =AppConstant.url + AppConstant.get_cat_listing_url+"/2";
	
	/**
	 * Backing list for the adapter, in display order. Row position p in the ListView maps to
	 * arraymodel index p - 1 because of the header view.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();
	ModelSubCategryAdsDetail model;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category_ads_list);
		
		// Both typefaces are loaded from assets once and reused for every text view on this
		// screen.
		typeface=Typeface.createFromAsset(getAssets(),"OpenSans-Regular.ttf");
		typeBold=Typeface.createFromAsset(getAssets(),"OpenSans-Semibold.ttf");
		
		   // The tracker is kept for onResume, which sends a screen view on every resume.
		   GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
		   mTracker = application.getDefaultTracker();
		   
		   
		final ImageView circlesell = (ImageView) findViewById(R.id.round_sell);
		
		txt_sell=(TextView)findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);
		// The floating round sell button opens SellActivity directly. The scroll listener also
		// moves it together with the bottom bar.
		circlesell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(getApplicationContext(),SellActivity.class);
				startActivity(i);
			}
		});

		// setStatusBarColor exists only from API 21, hence the version check and the NewApi
		// suppression on onCreate.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
	    }

		// When present, this is a complete listing URL, and it takes priority over the subcategory
		// URLs below.
		urlFlter = getIntent().getStringExtra("urlFilter");
		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated once and reused. Both tasks remove and re-add it so the list
		// never holds two footers.
		footerView = inflater.inflate(R.layout.list_footer, null, false);
		userSelectedLocation = getIntent().getStringExtra("selectedLocation");
		recieveSubCategory = getIntent().getStringExtra("subCategoryName");
		ricieveCatogory = getIntent().getStringExtra("CategoryName");
		Banner = getIntent().getIntExtra("banner", 0);
		cd = new ConnectionDetector(getApplicationContext());

		noAdRelative=(RelativeLayout)findViewById(R.id.rltv_noAds_listing);		
		noadtxt1=(TextView)findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);
		noAdtxt2=(TextView)findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);
		
		
		layoutBotom=(LinearLayout)findViewById(R.id.layout_bottom_subcategory_ads_list);
		database=new Zamroodatabase(this);
		// ANDROID_ID is the key for every Zamroodatabase lookup here: city id, location text and
		// login status.
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		
		bar = (ProgressBar) findViewById(R.id.progressBar);
		// The progress bar stays visible until a ShowListingAd finishes. With no connection, or a
		// subcategory name that matches no branch below, no request starts and the bar is not
		// hidden.
		bar.setVisibility(View.VISIBLE);

		// for bottom menus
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
		
		txt_more=(TextView)findViewById(R.id.txt_more_subcategory_ads_list);
		txt_more.setTypeface(typeface);
		
		rltvBanner = (RelativeLayout) findViewById(R.id.banner_subcategory_ads_list);
		rltvStick = (RelativeLayout) findViewById(R.id.relativeSort_subcategory_ads_list);

		presubcategoryAddetail=(ImageView)findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);
		
		
		imageBanner = (ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);
		imageBanner.setImageResource(Banner);

		// Filter mode is set only when the request actually starts, so later paging appends
		// offsets to urlFlter.
		if (getIntent().getStringExtra("urlFilter") != null) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFlter).execute();
				detectCLick = "filter";
			} 
				
			respectiveBannerOnFilter();
		} else {
			// Default banner. Only the laptop, TV and camera branches replace it, matching
			// respectiveBannerOnFilter.
			imageBanner.setImageResource(R.drawable.laptopcomputerbanner);
			// Each branch requests its subcategory path plus "/" and the stored city id, for
			// example urlLaptopcomputer + "/" + cityId. Names are compared ignoring case, and the
			// first match wins.
			if (recieveSubCategory.equalsIgnoreCase("Laptops & Computers")) {
				imageBanner.setImageResource(R.drawable.laptopbanner);
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlLaptopcomputer + "/"+ database.getuserCityId(deviceId)).execute();
				} 
						} else if (recieveSubCategory.equalsIgnoreCase("Computer Peripherals")) {
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlComputerperipheral + "/"+ database.getuserCityId(deviceId)).execute();
				} 
						} else if (recieveSubCategory.equalsIgnoreCase("TV & Accessories")) {
							imageBanner.setImageResource(R.drawable.tvaccessoriesbanner);
				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlTvAccessories + "/"+ database.getuserCityId(deviceId)).execute();
				} 
						} else if (recieveSubCategory.equalsIgnoreCase("Camera")) {
							imageBanner.setImageResource(R.drawable.camerabanner);
							if (cd.isConnectingToInternet()) {
								new ShowListingAd(urlCamera + "/"+ database.getuserCityId(deviceId)).execute();
							} 
						}
				else if (recieveSubCategory.equalsIgnoreCase("Office Equipments & Supplies")) {
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlOfficeEquipment + "/"+ database.getuserCityId(deviceId)).execute();
					} 
				} else if (recieveSubCategory.equalsIgnoreCase("Camera Accessories")) {
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlCameraAccessories + "/"+ database.getuserCityId(deviceId)).execute();
					} 
				} else if (recieveSubCategory.equalsIgnoreCase("UPS, Inverter & Generator")) {
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlUpsInverter + "/"+ database.getuserCityId(deviceId)).execute();
					} 
				} else if (recieveSubCategory.equalsIgnoreCase("Gaming & Consoles")) {
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlGamingConsole + "/"+ database.getuserCityId(deviceId)).execute();
					} 
				} else if (recieveSubCategory.equalsIgnoreCase("Audio & Video")) {
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlAudioVideo + "/"+ database.getuserCityId(deviceId)).execute();
					} 
				} else if (recieveSubCategory.equalsIgnoreCase("Security Camera and Accessories")) {
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlSecurityCamera + "/"+ database.getuserCityId(deviceId)).execute();
					} 
				} else if (recieveSubCategory.equalsIgnoreCase("Others Equipments")) {
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlOtherEquipment + "/"+ database.getuserCityId(deviceId)).execute();
					} 
				}else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
					if (cd.isConnectingToInternet()) {
						new ShowListingAd(urlViewAllElectronics + "/"+ database.getuserCityId(deviceId)).execute();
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
		
		// "NOT EXIST" is what the database returns when no location is stored. In that case the
		// text view keeps its layout default.
		if(!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST"))
			 {
			 textLocation.setText(database.getuserLocation(deviceId));
			 }
		textSubCategory = (TextView) findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);
		textSubCategory.setText(recieveSubCategory);
		listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);
		LayoutInflater inflaterheader = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The header holds a placeholder whose position the scroll listener tracks to place the
		// sticky sort bar. Because it is added as a non-selectable header, every ad row sits one
		// position lower than its arraymodel index.
		final View listHeader = inflaterheader.inflate(R.layout.list_header,null);
		stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);
		listview.addHeaderView(listHeader, null, false);
		// The footer is the last row, and seeing it triggers the next page load.
		listview.addFooterView(footerView);
	
		
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			private int mLastFirstVisibleItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				int threshold=1;
				// getCount includes the header and the footer. For example, with 10 ads count is
				// 12, so a load starts once scrolling stops with position 11, the footer, on
				// screen.
				int count = listview.getCount();
				if (scrollState == SCROLL_STATE_IDLE) {
					if (listview.getLastVisiblePosition() >= count- threshold) {
						// loadingMore is set here when a page request starts and stays set while
						// it is running. It is read here before a new request is started.
						if ((!loadingMore)) {
							loadingMore = true;
							new ShowListingAdMoreItem().execute();
						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// While the header is still on screen, the sticky bar follows the placeholder and
				// the banner moves at 80% of the scroll for a parallax effect. Once the header has
				// scrolled off, the bar is pinned at the top.
				if (listview.getFirstVisiblePosition() == 0) {
					View firstChild = listview.getChildAt(0);
					int topY = 0;
					if (firstChild != null) {
						topY = firstChild.getTop();
					}

					int heroTopY = stickyViewSpacer.getTop();
					// Example: placeholder top 300 and first child top -100 put the bar at 200. At
					// -400 the sum is negative, so the bar is clamped to 0.
					rltvStick.setY(Math.max(0, heroTopY + topY));
					rltvBanner.setY(topY * 0.8f);
				} else {
					rltvStick.setY(0);
				}
				
			
				
				if (mLastFirstVisibleItem < firstVisibleItem) {
			        // scrolling down: hide the bottom bar and sell button
					layoutBotom.animate().translationY(circlesell.getHeight()+layoutBotom.getHeight()/2);
					circlesell.animate().translationY(circlesell.getHeight()+layoutBotom.getHeight()/2);
				}
				if (mLastFirstVisibleItem > firstVisibleItem) {
				// scrolling up
					layoutBotom.animate().translationY(0);
					circlesell.animate().translationY(0);
				}			
				// Remembered so the next callback can tell the scroll direction.
				mLastFirstVisibleItem = firstVisibleItem;
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// the footer row has no ad behind it
				if (position - 1 >= arraymodel.size()) {
					return;
				}
				// Position 0 is the header, so position 1 opens arraymodel.get(0).
				Intent i = new Intent(
						SubCategoryAdsDetailElectronicsComputer.this,ProductDetailElectonicsComputers.class);
				// The detail screen receives the image flag as a string, "true" or "false".
				i.putExtra("isexist",String.valueOf(arraymodel.get(position-1).isImageExist()));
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
		super.onBackPressed();
		// Hides the progress bar in case a load is still pending when the screen closes.
		bar.setVisibility(View.GONE);
		finish();
	}

	@Override
	public void onClick(View v) {
		
		// Opens Location with this screen's category and subcategory so the listing can be shown
		// again for the new place, then closes this screen.
		if (v.getId() == R.id.text_location__subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(),Location.class);
			i.putExtra("changeLoc","Electronics");
			i.putExtra("subcat",recieveSubCategory);
			i.putExtra("CategoryName",ricieveCatogory);
			startActivity(i);
			finish();
		}
		
		if(v.getId()==R.id.img_pre_subCategory_ads_list)
		{
			finish();
		}

		// The checks below are separate ifs, not an else-if chain. That matters for the with-photo
		// else branch, which runs on every other click.
		if (v.getId() == R.id.relative_sort_subcategory_ads_list) {
			// ShowListingAd replaces the old rows with the sorted listing, so the two are not
			// mixed.
			// Only one of sort, filter and with-photo carries a tag at a time, which marks the
			// active option.
			rltvSort.setTag("clicksort");
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);
			index = 0;// reset paging offset when the sort changes
			detectCLick = "sortprice";// setting detectClick =sortprice when user click on ad with price
			// Requests page one sorted by price. Later pages use getRespectiveUrlonScroll with the
			// "sortprice" branch.
			shortwithPrice();
		}

		if (v.getId() == R.id.relative_withPhoto_subcategory_ads_list) {
			// Highlights the with-photo button with a white label. Any other click restores the
			// default look in the else branch below.
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
			textWithPhoto.setTextColor(Color.WHITE);
			rltvWithphoto.setTag("clickwithphoto");
			rltvFilter.setTag(null);
			rltvSort.setTag(null);
			index = 0;// reset paging offset when the sort changes
			detectCLick = "sortphoto";// setting detectClick =sortphoto when user click on ad with photo
			shortwithPhoto();
		} else {
			// Runs for every click except with-photo, including bottom menu taps, so the photo
			// highlight is cleared whenever another control is used.
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
			textWithPhoto.setTextColor(Color.BLACK);
		}
		
		if (v.getId() == R.id.relative_filter_subcategory_ads_list) {
			// Filtering happens on the Filter screen. This only marks the filter button as active
			// and does not reset index or reload the list.
			rltvFilter.setTag("clickfilter");
			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);
			sendDatatoFilter();
		}
		
		if(v.getId() == R.id.relative_home_subcategory_ads_list){			
			Intent i = new Intent(getApplicationContext(),HomePage .class);
			startActivity(i);
		
	}
		
		if(v.getId() == R.id.relative_my_ac_subcategory_ads_list){
			
			// The stored status "loginTrue" opens the account screen. Any other value sends the
			// user to login or registration.
			if(database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue"))
			     {
			     Intent i = new Intent(getApplicationContext(),MyAccount.class);
			     startActivity(i);
			     }
			else
			{
			     Intent i = new Intent(getApplicationContext(),NewLoginRegistration.class);
			     startActivity(i);
			}
			
		}
		
		if(v.getId() == R.id.relative_more_subcategory_ads_list){
			Intent i = new Intent(getApplicationContext(),More.class);
			startActivity(i);
			
		}
		
		if(v.getId() == R.id.relative_search_subcategory_ads_list){
			Intent i = new Intent(getApplicationContext(),SearchZamroo.class);
			startActivity(i);
			
		}
		
		if(v.getId() == R.id.relative_postad_subcategory_ads_list){
			Intent i = new Intent(getApplicationContext(),SellActivity.class);
			startActivity(i);
			
		}
		
		
	}
	// converting received time from server into "just now,min ago,day ago,month
	// ago,year ago"

	public String DateConversion(String datetime) {
		// Stays null only if no range below matches, but every difference falls into one of them.
		String timeduration = null;
		Calendar c = Calendar.getInstance();
		// Server timestamps must use this pattern. The device's current time and default time zone
		// are the reference.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The current time is formatted and parsed back so both dates have the same whole-second
		// precision.
		String formattedDate = df.format(c.getTime());
		// formattedDate have current date/time
		Date d1 = null;
		Date d2 = null;

		try {
			d1 = df.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			d2 = df.parse(formattedDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Integer division drops partial units. For example, 119 seconds gives 1 minute, and each
		// larger unit is derived from the truncated smaller one.
		long diffMinutes = (d2.getTime() - d1.getTime()) / 60000L;
		long diffHours = diffMinutes / 60L;
		long diffDays = diffHours / 24L;
		long diffMonth = diffDays / 30L;
		long diffyear = diffMonth / 12L;

		// A difference below 10 minutes, including a negative one from a timestamp ahead of the
		// device clock, reads "just now".
		if (diffMinutes < 10) {
			timeduration = "just now";
		}

		if (diffMinutes < 60 & diffMinutes >= 10) {
			timeduration = diffMinutes + " min ago";
		}

		// The checks run in order of increasing unit and later ones overwrite earlier ones. For
		// example, 90 minutes gives diffHours 1 and "1 hour ago", and 45 days gives diffMonth 1
		// and "1 Month ago".
		if (diffHours < 24 & diffHours >= 1) {
			timeduration = diffHours + " hour ago";
		}

		if (diffDays < 30 & diffDays >= 1) {
			timeduration = diffDays + " day ago";
		}

		// Months are counted as 30 days and years as 12 such months, so 360 days already reads "1
		// Year ago".
		if (diffMonth < 12 & diffMonth >= 1) {
			timeduration = diffMonth + " Month ago";
		}

		if (diffyear >= 1) {
			timeduration = diffyear + " Year ago";
		}

		return timeduration;

	}

	// Will be call when user wants to sort product with price
	public void shortwithPrice() {
		// Builds page one without an offset and sorted ascending by price. ShowListingAd then
		// replaces the current rows. If no subcategory matches, nothing is requested.
		if (recieveSubCategory.equalsIgnoreCase("Laptops & Computers")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlLaptopcomputer + "/"+ database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			} 
		} else if (recieveSubCategory.equalsIgnoreCase("Computer Peripherals")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlComputerperipheral + "/"+ database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			} 
		} else if (recieveSubCategory.equalsIgnoreCase("TV & Accessories")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlTvAccessories + "/"+ database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			} 
		} else if (recieveSubCategory.equalsIgnoreCase("Camera")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCamera + "/"+ database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			} 
		}
		else if (recieveSubCategory.equalsIgnoreCase("Office Equipments & Supplies")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlOfficeEquipment + "/"+ database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			} 
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Camera Accessories")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCameraAccessories + "/"+ database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			} 
		} 
		else if (recieveSubCategory.equalsIgnoreCase("UPS, Inverter & Generator")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlUpsInverter + "/"+ database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			} 
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Gaming & Consoles")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlGamingConsole + "/"+ database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			} 
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Audio & Video")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlAudioVideo + "/"+ database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			} 
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Security Camera and Accessories")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlSecurityCamera + "/"+ database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			} 
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Others Equipments")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlOtherEquipment + "/"+ database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			} 
		} 
		else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllElectronics + "/"+ database.getuserCityId(deviceId) + "?&order_by=asc&order_by1=p.price").execute();
			} 
		} 
	}

	// Will be call when user wants to sort product with photo
	public void shortwithPhoto() {
		// Same as shortwithPrice, but the query keeps only ads with photos.
		if (recieveSubCategory.equalsIgnoreCase("Laptops & Computers")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlLaptopcomputer + "/"+ database.getuserCityId(deviceId) + "?withphoto=yes").execute();

			}
		} else if (recieveSubCategory.equalsIgnoreCase("Computer Peripherals")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlComputerperipheral + "/"+database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("TV & Accessories")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlTvAccessories + "/"+database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Camera")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCamera + "/"+database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Office Equipments & Supplies")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlOfficeEquipment + "/"+database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Camera Accessories")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCameraAccessories + "/"+database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} 
		else if (recieveSubCategory.equalsIgnoreCase("UPS, Inverter & Generator")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlUpsInverter + "/"+database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Gaming & Consoles")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlGamingConsole + "/"+database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Audio & Video")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlAudioVideo + "/"+database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Security Camera and Accessories")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlSecurityCamera + "/"+database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Others Equipments")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlOtherEquipment + "/"+database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} 
		else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllElectronics + "/"+database.getuserCityId(deviceId) + "?withphoto=yes").execute();
			}
		} 

	}

	// return respective url for a ad subcategory on the basis of the current offset,
	// with the sort or filter parameters of the active mode

	public String getRespectiveUrlonScroll() {
		// Returns null when the subcategory matches no branch. Example: "Camera" in "sortprice"
		// mode with index 10 gives urlCamera + "/" + cityId +
		// "?offset=10&order_by=asc&order_by1=p.price".
		String jsonurl = null;
		if (recieveSubCategory.equalsIgnoreCase("Laptops & Computers")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlLaptopcomputer + "/" + database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlLaptopcomputer + "/" + database.getuserCityId(deviceId)+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				// The offset is joined with "&", so the filter URL already carries its own query
				// string.
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlLaptopcomputer + "/"+ database.getuserCityId(deviceId) + "?offset=" + index;
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Computer Peripherals")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlComputerperipheral + "/" + database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlComputerperipheral + "/"+ database.getuserCityId(deviceId) + "?offset=" + index+ "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlComputerperipheral + "/"+ database.getuserCityId(deviceId) + "?offset=" + index;
			}
		} else if (recieveSubCategory.equalsIgnoreCase("TV & Accessories")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlTvAccessories + "/" + database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlTvAccessories + "/" + database.getuserCityId(deviceId)+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlTvAccessories + "/" + database.getuserCityId(deviceId)+ "?offset=" + index;
			}
		} else if (recieveSubCategory.equalsIgnoreCase("Camera")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlCamera + "/" + database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlCamera + "/" + database.getuserCityId(deviceId)+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlCamera + "/" + database.getuserCityId(deviceId)+ "?offset=" + index;
			}
		}
		else if (recieveSubCategory.equalsIgnoreCase("Office Equipments & Supplies")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlOfficeEquipment + "/" + database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlOfficeEquipment + "/" + database.getuserCityId(deviceId)+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlOfficeEquipment + "/" + database.getuserCityId(deviceId)+ "?offset=" + index;
			}
		} 
		
		else if (recieveSubCategory.equalsIgnoreCase("Camera Accessories")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlCameraAccessories + "/" + database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlCameraAccessories + "/" + database.getuserCityId(deviceId)+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlCameraAccessories + "/" + database.getuserCityId(deviceId)+ "?offset=" + index;
			}
		} 
		
		else if (recieveSubCategory.equalsIgnoreCase("UPS, Inverter & Generator")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlUpsInverter + "/" + database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlUpsInverter + "/" + database.getuserCityId(deviceId)+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlUpsInverter + "/" + database.getuserCityId(deviceId)+ "?offset=" + index;
			}
		} 
		
		
		else if (recieveSubCategory.equalsIgnoreCase("Gaming & Consoles")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlGamingConsole + "/" + database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlGamingConsole + "/" + database.getuserCityId(deviceId)+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlGamingConsole + "/" + database.getuserCityId(deviceId)+ "?offset=" + index;
			}
		} 
		
		
		
		else if (recieveSubCategory.equalsIgnoreCase("Audio & Video")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlAudioVideo + "/" + database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlAudioVideo + "/" + database.getuserCityId(deviceId)+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlAudioVideo + "/" + database.getuserCityId(deviceId)+ "?offset=" + index;
			}
		} 
		
		
		else if (recieveSubCategory.equalsIgnoreCase("Security Camera and Accessories")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlSecurityCamera + "/" + database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlSecurityCamera + "/" + database.getuserCityId(deviceId)+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlSecurityCamera + "/" + database.getuserCityId(deviceId)+ "?offset=" + index;
			}
		} 
		
		
        
		else if (recieveSubCategory.equalsIgnoreCase("Others Equipments")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlOtherEquipment + "/" + database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlOtherEquipment + "/" + database.getuserCityId(deviceId)+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlOtherEquipment + "/" + database.getuserCityId(deviceId)+ "?offset=" + index;
			}
		} 
		else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			if (detectCLick == "sortprice") {
				jsonurl = urlViewAllElectronics + "/" + database.getuserCityId(deviceId) + "?offset=" + index+ "&order_by=asc&order_by1=p.price";
			} else if (detectCLick == "sortphoto") {
				jsonurl = urlViewAllElectronics + "/" + database.getuserCityId(deviceId)+ "?offset=" + index + "&withphoto=yes";
			} else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlViewAllElectronics + "/" + database.getuserCityId(deviceId)+ "?offset=" + index;
			}
		} 
		return jsonurl;

	}

	/**
	 * Fetches and parses one full listing in the background, then replaces everything shown. It is
	 * used for the first load, for sort and for with-photo.
	 */
	public class ShowListingAd extends AsyncTask<String, String, String> {
		String jsonurl;
		/**
		 * Ads are collected in this task-local list so arraymodel is changed only on the UI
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
				// A fetch failure is only logged. The parsing below then fails too, and the list
				// ends up empty.
				json = jParser.getJSONFromUrl(jsonurl);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// Each ad needs all nine keys. A missing key throws and stops the loop, but ads
			// already added to loaded are still shown.
			try {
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
					listType=c.getString("list_type");

					model = new ModelSubCategryAdsDetail();
					// Titles longer than 40 characters are cut. For example, a 55-character title
					// becomes its first 40 characters plus "...", 43 in total.
					if (listtitle.length() > 40) {
						model.setHeading(listtitle.substring(0, 40)
								+ "...".toString());
					} else {
						model.setHeading(listtitle.toString());
					}

					// Ads whose image field reads "null", in any case, are marked as having no
					// image.
					if (listProduct_image.equalsIgnoreCase("null")) {
						model.setImageExist(false);

					} else {
						model.setImageExist(true);

					}
					model.setLocation(listCity.toString());
					model.setProduct_id(list_product_id);
					model.setList_type(listType);
					model.setCategory(listCatgry.toString());
					model.setTime(DateConversion(listTime.toString()));
					model.setProductsubcategory(listSubCtgry);
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setImage(Util.imageUrl(listCatgry,listSubCtgry, listProduct_image));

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
			// Clearing first makes a sorted or filtered result replace the old rows instead of
			// joining them.
			arraymodel.clear();
			arraymodel.addAll(loaded);
			rltvStick.setVisibility(View.VISIBLE);
			// An empty result shows the no-ads panel in place of rows.
			if (arraymodel.size() == 0) {
				noAdRelative.setVisibility(View.VISIBLE);
			} else {
				noAdRelative.setVisibility(View.GONE);
			}
			listview.removeFooterView(footerView);
			listview.addFooterView(footerView);
			// A new adapter is set on every full load, which also scrolls the list back to the
			// top.
			listview.setAdapter(new ViewAllAdsAdapter(
					SubCategoryAdsDetailElectronicsComputer.this, arraymodel,"OpenSans-Semibold.ttf"));
		}
	}

	/**
	 * Loads the next page for the current mode and appends it. It is started only by the scroll
	 * listener, which sets loadingMore first.
	 */
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {
		String jsonurl;

		@Override
		protected String doInBackground(String... params) {

			// The offset is raised before the URL is built. From index 0 the first extra request
			// asks for offset 10, then 20, and so on.
			index = index + 10;
			
			try {
				JSONParser jParser = new JSONParser();
				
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
				
				// Unlike ShowListingAd, this task parses on the UI thread and appends directly to
				// arraymodel.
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
					listType=c.getString("list_type");

					model = new ModelSubCategryAdsDetail();
					if (listtitle.length() > 40) {
						model.setHeading(listtitle.substring(0, 40)+ "...".toString());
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
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry,listSubCtgry, listProduct_image));			

					// New ads are added after the existing ones, so list positions already on
					// screen stay the same.
					arraymodel.add(model);
				}
				new ViewAllAdsAdapter(SubCategoryAdsDetailElectronicsComputer.this, arraymodel,"OpenSans-Semibold.ttf").notifyDataSetChanged();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared whether or not parsing succeeded, so a later scroll to the footer can start
			// another request.
			loadingMore = false;
			// setAdapter resets the scroll position, so the first visible row is saved and
			// restored one row further down.
			int currentPosition = listview.getFirstVisiblePosition();
			listview.setAdapter(new ViewAllAdsAdapter( SubCategoryAdsDetailElectronicsComputer.this, arraymodel,"OpenSans-Semibold.ttf"));
			listview.setSelectionFromTop(currentPosition + 1, 0);

		}
	}

	// when user click on filter option then this method will send data to
	// filter page along with corresponding subcategory id
	
	public void sendDatatoFilter() {
		// The SubcatId values equal the id at the end of each subcategory's listing URL field, for
		// example "14" for "Laptops & Computers" and "2" for "View All Ads". An unmatched name
		// sends no SubcatId extra.
		Intent i = new Intent(getApplicationContext(), Filter.class);
		i.putExtra("subcat", recieveSubCategory);
		i.putExtra("Cat", "Electronics & Computers");

		if (recieveSubCategory.equalsIgnoreCase("Laptops & Computers")) {
			i.putExtra("SubcatId", "14");
		} else if (recieveSubCategory.equalsIgnoreCase("Computer Peripherals")) {
			i.putExtra("SubcatId", "15");
		} else if (recieveSubCategory.equalsIgnoreCase("TV & Accessories")) {
			i.putExtra("SubcatId", "16");
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Camera")) {
			i.putExtra("SubcatId", "18");
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Office Equipments & Supplies")) {
			i.putExtra("SubcatId", "21");
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Camera Accessories")) {
			i.putExtra("SubcatId", "19");
		} 
		else if (recieveSubCategory.equalsIgnoreCase("UPS, Inverter & Generator")) {
			i.putExtra("SubcatId", "23");
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Gaming & Consoles")) {
			i.putExtra("SubcatId", "20");
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Audio & Video")) {
			i.putExtra("SubcatId", "17");
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Security Camera and Accessories")) {
			i.putExtra("SubcatId", "22");
		} 
		else if (recieveSubCategory.equalsIgnoreCase("Others Equipments")) {
			i.putExtra("SubcatId", "24");
		} 
		else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
			i.putExtra("SubcatId", "2");
		} 

		startActivity(i);
	}

	// sets the top banner for the current subcategory when showing
	// filtered results
	public void respectiveBannerOnFilter() {
		// Only three subcategories have their own banner. Every other name, including "View All
		// Ads", gets the general banner.
		if (recieveSubCategory.equalsIgnoreCase("Laptops & Computers")) {
			imageBanner.setImageResource(R.drawable.laptopbanner);
		} else if (recieveSubCategory.equalsIgnoreCase("TV & Accessories")) {
			imageBanner.setImageResource(R.drawable.tvaccessoriesbanner);
		} else if (recieveSubCategory.equalsIgnoreCase("Camera")) {
			imageBanner.setImageResource(R.drawable.camerabanner);
		} else {
			imageBanner.setImageResource(R.drawable.laptopcomputerbanner);
		}

	}
	
	
	 @Override
	  protected void onResume() {
		  super.onResume();
		    // Sends a screen view hit with this fixed screen name each time the activity comes to
		    // the foreground.
		    mTracker.setScreenName("Zamroo_home");
		    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		    
		   }
		

}
