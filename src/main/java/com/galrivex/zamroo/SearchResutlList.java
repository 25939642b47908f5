/*
 * Shows ads found by a search, fetched as JSON pages from a URL passed in the launching intent,
 * with the user's stored city id added to it. onCreate builds the screen and, when online, runs
 * ShowListingAd, which parses the first page and swaps it into arraymodel before setting a new
 * adapter. Scrolling to the last row runs ShowListingAdMoreItem, which raises index by 10, asks
 * getRespectiveUrlonScroll for a URL that keeps the last sort or photo choice held in detectCLick,
 * and appends the rows. The tasks share json, listing, arraymodel, index and loadingMore with the
 * activity, and tapping a row opens a detail screen picked by its category name.
 */
package com.galrivex.zamroo;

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

import com.galrivex.zamroo.adapter.SearchResultListAdapter;
import com.galrivex.zamroo.modle.ModelSubCategryAdsDetail;
import com.galrivex.zamroo.productdetailpage.ProductDetailArtCollectibles;
import com.galrivex.zamroo.productdetailpage.ProductDetailBabyKids;
import com.galrivex.zamroo.productdetailpage.ProductDetailBollywood;
import com.galrivex.zamroo.productdetailpage.ProductDetailBooksMagazine;
import com.galrivex.zamroo.productdetailpage.ProductDetailBusinessIndustrial;
import com.galrivex.zamroo.productdetailpage.ProductDetailCarsVehicles;
import com.galrivex.zamroo.productdetailpage.ProductDetailClothingAccessories;
import com.galrivex.zamroo.productdetailpage.ProductDetailElectonicsComputers;
import com.galrivex.zamroo.productdetailpage.ProductDetailHomeGarden;
import com.galrivex.zamroo.productdetailpage.ProductDetailHotelTourism;
import com.galrivex.zamroo.productdetailpage.ProductDetailJewelleryGems;
import com.galrivex.zamroo.productdetailpage.ProductDetailJob;
import com.galrivex.zamroo.productdetailpage.ProductDetailMobileTablets;
import com.galrivex.zamroo.productdetailpage.ProductDetailMusicInstrument;
import com.galrivex.zamroo.productdetailpage.ProductDetailPets;
import com.galrivex.zamroo.productdetailpage.ProductDetailRealEstate;
import com.galrivex.zamroo.productdetailpage.ProductDetailServices;
import com.galrivex.zamroo.productdetailpage.ProductDetailSportHealth;
import com.galrivex.zamroo.productdetailpage.ProductDetailTaxiCarRental;
import com.galrivex.zamroo.productdetailpage.ProductDetailTutorCoaching;
import com.galrivex.zamroo.sell.SellActivity;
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
 * The activity is also the click listener for the back button, the sort, photo and filter
 * controls, and the bottom navigation bar; onClick tells them apart by view id.
 */
public class SearchResutlList extends Activity implements View.OnClickListener {
	
	/**
	 * Holds the last response from either loading task and is overwritten by each fetch, so only
	 * the most recent page is read from it.
	 */
	JSONObject json;
    JSONArray listing ;
    /**
     * Scratch values for the row being parsed, reused by both tasks and rewritten for every JSON
     * object.
     */
    String listTime,listCatgry,listSubCtgry,listprice,listCity,listtitle,listProduct_image,list_product_id,imageStr;
    /**
     * True from the moment a load-more task starts until its onPostExecute ends, which stops the
     * scroll listener from starting a second page at the same time.
     */
    boolean loadingMore = false;
    RelativeLayout rltvSort,rltvFilter,noadRelative,rltvWithphoto,rltvHome,rltvSearch,rltvPostAd,rltvMyAccount,rltvMore,changeLocation;
    ListView listview ;
    /**
     * serchlistUrl already carries "?city_id=", so every extra parameter is joined with "&";
     * detectCLick records the last sort or photo choice so later pages use the same query.
     */
    String serchlistUrl,deviceId,detectCLick,userSelectedLocation;
    TextView textFilter,textSort,textWithPhoto,textLocation,textShowingAllAds,noAdtxt2,noadtxt1,txt_sell,textHome,textSearch,textMyAc,textMore;
    ImageView imgButtonPre;
    ProgressBar bar;
    Zamroodatabase database;
    /**
     * Offset of the page last asked for; reset to 0 by sort and photo clicks and raised by 10
     * before each extra page.
     */
    int index = 0;
    LinearLayout layoutBottom;
    /**
     * Footer row shown under the list while more pages may exist; it is removed once a page comes
     * back with fewer than 9 ads.
     */
    View footerView;
    Typeface typface,typBold;
    Intent i;
    
    //controling internetconnection
  	ConnectionDetector cd = null;
  	boolean isconnection = false;

    
    ModelSubCategryAdsDetail model ;
    /**
     * Backs the list adapter and is also read by the item click listener, so row positions map
     * straight to indexes in this list.
     */
    ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>() ;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads the search URL, the search text and the selected location from the intent extras,
		// then wires up every view before starting the first load.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		
		typface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

		final ImageView circlesell=(ImageView)findViewById(R.id.round_sell);

		txt_sell=(TextView)findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typface);

		circlesell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i=new Intent(getApplicationContext(),SellActivity.class);
				startActivity(i);
			}
		});

		// this code work on sdk = lolipop and higher
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
		}


		//controling internetconnection
	    cd = new ConnectionDetector(getApplicationContext());
	    
	    LayoutInflater inflater = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.list_footer, null, false);
        
        userSelectedLocation = getIntent().getStringExtra("selectedLocation");
        database = new Zamroodatabase (this);
        // The device's ANDROID_ID is the key under which the local database stores the user's city
        // id and location name.
        deviceId = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
       
        serchlistUrl = getIntent().getStringExtra("urlSearchResutl");
		// With a stored city id of 7, the URL becomes the extra's value followed by "?city_id=7";
		// every later parameter is added after it.
		serchlistUrl += "?city_id="+database.getuserCityId(deviceId);
		String SearchResutlValue = getIntent().getStringExtra("SearchResutlValue");

		bar=(ProgressBar)findViewById(R.id.progressBar_searchResultZamroo);
		bar.setVisibility(View.VISIBLE);
		
		ImageView imageView = (ImageView)findViewById(R.id.img_search_subcategory_ads_list);
		imageView.setImageDrawable(getResources().getDrawable(R.drawable.search_r));
		
		
		noadRelative = (RelativeLayout)findViewById(R.id.rltv_noAds_searchResult);
		noadtxt1 = (TextView)findViewById(R.id.txtContent_one_search_result);
		noadtxt1.setTypeface(typface);
		noAdtxt2 = (TextView)findViewById(R.id.txtContent_two_search_result);
		noAdtxt2.setTypeface(typface);

		
		imgButtonPre=(ImageView)findViewById(R.id.image_button_pre_searchResultZamroo);
		imgButtonPre.setOnClickListener(this);
		
		layoutBottom =(LinearLayout)findViewById(R.id.layoutBottom_ll);
		
		textLocation=(TextView)findViewById(R.id.location_searchResultZamroo);
    	textLocation.setTypeface(typface);
		textFilter=(TextView)findViewById(R.id.txt_filter_searchResultZamroo);
    	textFilter.setTypeface(typface);
		textSort=(TextView)findViewById(R.id.txt_Sort_searchResultZamroo);	   
    	textSort.setTypeface(typface);
		textWithPhoto=(TextView)findViewById(R.id.txt_withPhoto_searchResultZamroo);
    	textWithPhoto.setTypeface(typface);
		textShowingAllAds=(TextView)findViewById(R.id.text_actbar_searchResultZamroo);
    	textShowingAllAds.setTypeface(typBold);

    	// uppercasing the first letter
		SearchResutlValue = SearchResutlValue.substring(0,1).toUpperCase() + SearchResutlValue.substring(1);
		textShowingAllAds.setText(SearchResutlValue);
    	
    	// "NOT EXIST" is the value the database returns when no location is stored; in that case
    	// the layout's default text stays.
    	if (!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")){
    		textLocation.setText(database.getuserLocation(deviceId));
    	}
		rltvSort=(RelativeLayout)findViewById(R.id.relative_sort_searchResultZamroo);
    	rltvSort.setOnClickListener(this);

		rltvWithphoto=(RelativeLayout)findViewById(R.id.relative_withPhoto_searchResultZamroo);
    	rltvWithphoto.setOnClickListener(this);

		rltvFilter=(RelativeLayout)findViewById(R.id.relative_filter_searchResultZamroo);
    	rltvFilter.setOnClickListener(this);
    	
    	rltvHome=(RelativeLayout)findViewById(R.id.relative_home_subcategory_ads_list);
    	rltvHome.setOnClickListener(this);
    	
    	rltvSearch=(RelativeLayout)findViewById(R.id.relative_search_subcategory_ads_list);
    	rltvSearch.setOnClickListener(this);
    	
    	rltvPostAd=(RelativeLayout)findViewById(R.id.relative_postad_subcategory_ads_list);
    	rltvPostAd.setOnClickListener(this);

    	rltvMyAccount =(RelativeLayout)findViewById(R.id.relative_my_ac_subcategory_ads_list);
    	rltvMyAccount.setOnClickListener(this);

    	rltvMore=(RelativeLayout)findViewById(R.id.relative_more_subcategory_ads_list);
    	rltvMore.setOnClickListener(this);

    	
    	textHome = (TextView)findViewById(R.id.txt_home_subcategory_ads_list);
    	textHome.setTypeface(typface);
    	textSearch = (TextView)findViewById(R.id.txt_search_subcategory_ads_list);
    	textSearch.setTypeface(typface);
    	textMyAc = (TextView)findViewById(R.id.txt_my_ac_subcategory_ads_list);
    	textMyAc.setTypeface(typface);
    	textMore = (TextView)findViewById(R.id.txt_more_subcategory_ads_list);
    	textMore.setTypeface(typface);
    	
    	  
       
    	
		listview=(ListView)findViewById(R.id.list_searchResultZamroo);
		// The footer is added before any adapter is set, because older Android versions reject
		// addFooterView once an adapter is attached.
		listview.addFooterView(footerView);
		
		//if internet is on then run the network work
		if (cd.isConnectingToInternet()){
			new ShowListingAd(serchlistUrl).execute();
		}
		
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapeter, View v,	int position, long id) {
				// Tapping the footer row gives a position equal to arraymodel.size(), for example
				// 10 with ten ads loaded, so that position and any past it are ignored.
				if (position >= arraymodel.size()) return;
				
				// Each category is checked in its own if, case-insensitive, so a category not in
				// this chain opens no screen. Every branch passes the same extras: whether the ad
				// has an image as "true" or "false", the fixed sub-category "View All Ads", the
				// category, the product id and the sub-category.
				if(arraymodel.get(position).getCategory().equalsIgnoreCase("Mobiles & Tablets")){
				Intent	i=new Intent(SearchResutlList.this,ProductDetailMobileTablets.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Electronics & Computers")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailElectonicsComputers.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Real Estate")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailRealEstate.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Jobs")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailJob.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Cars & Other Vehicles")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailCarsVehicles.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Home & Garden")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailHomeGarden.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Pets")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailPets.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
					
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Services")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailServices.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
					
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Clothing & Accessories")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailClothingAccessories.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Books & Magazines")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailBooksMagazine.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Sports & Health")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailSportHealth.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Hotel & Tourism")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailHotelTourism.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Tutors & Coaching")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailTutorCoaching.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Baby & Kids")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailBabyKids.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Bollywood & Entertainment")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailBollywood.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Taxi & Car Rentals")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailTaxiCarRental.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Musical Instruments")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailMusicInstrument.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Arts & Collectibles")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailArtCollectibles.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				
				// Matched case-insensitively, so the lower-case "jewellery" still matches
				// "Jewellery & Gems" from the server.
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("jewellery & Gems")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailJewelleryGems.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				if (arraymodel.get(position).getCategory().equalsIgnoreCase("Business & Industrial")){
					Intent i=new Intent(SearchResutlList.this,ProductDetailBusinessIndustrial.class);
					i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
					i.putExtra("subCategory", "View All Ads");
					i.putExtra("productcat", arraymodel.get(position).getCategory());
					i.putExtra("product_id", arraymodel.get(position).getProduct_id());
					i.putExtra("productsubcat",arraymodel.get(position).getProductsubcategory());
					startActivity(i);
				
				}
				
			
			}
		});
		
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int mLastFirstVisibleItem;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the footer, so with ten ads and the footer the count is 11,
                // and a load starts once the last visible position is at least 10, which means the
                // footer row is in view.
                int threshold=1;
                int count = listview.getCount();
                if(scrollState == SCROLL_STATE_IDLE) {
                    if(listview.getLastVisiblePosition() >= count - threshold && !loadingMore) {
                        // Marks a load in progress so the scroll listener does not start another
                        // page while this one runs; the task clears it when it ends.
                        loadingMore = true;
                        new ShowListingAdMoreItem().execute(); 
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                // When the first visible row moves down the list the bottom bar and the sell
                // button slide down by the button's height plus half the bar's height, taking them
                // off screen; scrolling back up slides them to 0.
                if(mLastFirstVisibleItem<firstVisibleItem)
        		{
        			layoutBottom.animate().translationY( circlesell.getHeight() + (layoutBottom.getHeight()/2));
        			circlesell.animate().translationY( circlesell.getHeight() + (layoutBottom.getHeight()	/2));
        		}
                if(mLastFirstVisibleItem>firstVisibleItem)
        		{
        			layoutBottom.animate().translationY(0);
        			circlesell.animate().translationY(0);
        		}
        		 // Stored after both checks so the next callback compares against this scroll
        		 // position; equal values move nothing.
        		 mLastFirstVisibleItem=firstVisibleItem;
				
            }
        });

		
	}

	@Override
	public void onClick(View v) {
		
		// The checks are separate ifs on the clicked view's id, so exactly the branches whose id
		// matches run, plus the with-photo else branch for every other id.
		if (v.getId() == R.id.relative_home_subcategory_ads_list){
    		i = new Intent(getApplicationContext(),HomePage.class);
    		startActivity(i);
    	}
    	if(v.getId() == R.id.relative_postad_subcategory_ads_list){
    		i = new Intent(getApplicationContext(),SellActivity.class);
    		startActivity(i);
    	}
    	if (v.getId() == R.id.image_button_pre_searchResultZamroo){
    		finish();
    	}
    	if (v.getId() == R.id.relative_my_ac_subcategory_ads_list){
    		i = new Intent(getApplicationContext(),MyAccount.class);
    		startActivity(i);
    	}
    	if (v.getId() == R.id.relative_more_subcategory_ads_list){
    		i = new Intent(getApplicationContext(),More.class);
    		startActivity(i);
    	}
    	// Sorting by ascending price reloads the rows and resets paging. Its tag marks sort
    	// as the active control, and the other two tags are cleared.
    	if (v.getId() == R.id.relative_sort_searchResultZamroo){
    		rltvSort.setTag("clicksort");
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);
    		index=0;
    		detectCLick ="sortprice";
    		// Starts a fresh first-page load with offset 0 implied, and sets detectCLick so later
    		// pages keep the same price order.
    		new ShowListingAd(serchlistUrl+"&order_by=asc&order_by1=p.price").execute();
    	}
    	// The highlighted background and white text apply only while with-photo is the last
    	// control clicked; any other click in this handler, including sort, filter or navigation,
    	// sets them back to the normal look.
    	if (v.getId() == R.id.relative_withPhoto_searchResultZamroo){
    		rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
    		textWithPhoto.setTextColor(Color.WHITE);
    		rltvWithphoto.setTag("clickwithphoto");
			rltvFilter.setTag(null);
			rltvSort.setTag(null);
    		index=0;
    		detectCLick="sortphoto";
    		new ShowListingAd(serchlistUrl+"&withphoto=yes").execute();

    	}else {
    		rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
    		textWithPhoto.setTextColor(Color.BLACK);
    		
		}
    	// Filter only marks its tag and opens the Filter screen; it reloads nothing here, and
    	// detectCLick and index keep their values.
    	if (v.getId() == R.id.relative_filter_searchResultZamroo){
    		rltvFilter.setTag("clickfilter");
			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);
			Intent i = new Intent(getApplicationContext(),Filter.class);
    		startActivity(i);
    	}
	}

	/**
	 * Returns how long ago a "yyyy-MM-dd HH:mm:ss" timestamp was, measured against the device's
	 * current local time.
	 */
	public String DateConversion(String datetime){
		
		 String timeduration = null;
		 
		 Calendar c = Calendar.getInstance();

		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 // Formatting now and parsing it back drops the milliseconds, so both dates are compared
		 // to the second.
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

		 // Each unit is cut down by integer division: a month counts as 30 days and a year as 12
		 // such months, which is 360 days.
		 long diff = date2.getTime() - date1.getTime();

		
		 long seconds = diff / 1000;
		 long minutes = seconds / 60;
		 long hours = minutes / 60;
		 long days = hours / 24;
		 long months = days/30;
		 long years = months/12;
		 
		 // Later checks overwrite earlier ones, so the largest unit that is at least 1 wins. A gap
		 // of 200 minutes gives hours 3 and "3 hour ago"; 45 days gives months 1 and "1 Month
		 // ago"; a timestamp in the future gives negative minutes and "just now".
		 if(minutes < 10){
			 timeduration = "just now";
		 }
		 if((minutes < 60) & (minutes >= 10)){
			 timeduration = ""+minutes+" min ago";}
		 
		 if((hours < 24) & (hours >=1)){
			 timeduration = ""+hours+" hour ago";}
		 
		 if((days < 30) & (days >=1)){
			 timeduration = ""+days+" day ago";}
		 
		 if((months < 12) & (months >=1)){
			 timeduration = ""+months+" Month ago";}
		 
		 if((years >= 1)){
			 timeduration = ""+years+" Year ago";}
		
		 
		 return timeduration;
		 
	}
	
	

	 
	    /**
	     * Loads the first page from a complete URL, used at startup and after the sort and photo
	     * clicks; rows is local to each run, so a run replaces the list instead of adding to it.
	     */
	    public class ShowListingAd extends AsyncTask<String, String, String>
	    {
	    	
	    	String jsonurl;
	    	
	    	ArrayList<ModelSubCategryAdsDetail> rows = new ArrayList<ModelSubCategryAdsDetail>();
	    	
	    	public ShowListingAd (String url){
	    		this.jsonurl = url;
	    	}
	    
	        @Override
	        protected String doInBackground(String... params)
	        {
	        	
	        	
	        	 // Exceptions from the fetch are printed and not rethrown, so the task still
	        	 // reaches onPostExecute.
	        	 try
		            {
	                    JSONParser jParser = new JSONParser();
	                    json = jParser.getJSONFromUrl(jsonurl);
	                    
		            }
		            catch (Exception e)
		            {
		                e.printStackTrace();
		            }
		            try
		            {
		            
		            	// Rows are gathered here and replace the shared list's rows in
		            	// onPostExecute. Any failure inside this loop keeps the rows parsed
		            	// before it and skips the rest.
		            	listing = json.getJSONArray("search_result");
		            	for (int i = 0; i < listing.length(); i++)
		                {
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
		            		
		            		//check the length of the title
		            		if(listtitle.length() > 40){
			            		model.setHeading(listtitle.substring(0,40)+"...".toString());
		            		}else {
			            		model.setHeading(listtitle.toString());

							}
		            		// An image value of "null", in any letter case, marks an ad without a
		            		// photo; any other value, empty ones included, counts as having one.
		            		if (listProduct_image.equalsIgnoreCase("null")){
		            			model.setImageExist(false);
		            		}
		            		else {
		            			model.setImageExist(true);
							}
		            		model.setLocation(listCity.toString());
		            		model.setProduct_id(list_product_id);
		            		model.setCategory(listCatgry);
		            		model.setProductsubcategory(listSubCtgry);
		            		// The relative time is worked out while parsing, so it stays fixed
		            		// until the list is loaded again.
		            		model.setTime(DateConversion(listTime.toString()));
		            	
		            		model.setPrice(Util.priceConversion(listprice).toString());
		            		model.setImage(Util.imageUrl(listCatgry,listSubCtgry,listProduct_image));
		            		rows.add(model);
		            	}
		            }
		            catch (Exception e)
		            {
		            e.printStackTrace();
		            }
	             return null;
	        }
	        @Override
	        protected void onPostExecute(String result)
	        {
	                super.onPostExecute(result);
	                // Runs on the UI thread, which is why the shared list and the views are only
	                // changed here and not in doInBackground.
	                bar.setVisibility(View.GONE);
	                // The same list object is cleared and refilled, so the item click listener and
	                // getRespectiveUrlonScroll keep working with it.
	                arraymodel.clear();
	                arraymodel.addAll(rows);
	                
	                // Shows the no-ads panel when a load brings back nothing; this method never
	                // hides it again.
	                if(arraymodel.size()==0){
	                	noadRelative.setVisibility(View.VISIBLE);
	               
	                }
	                // A page shorter than 9 ads is taken as the last one, so the footer is
	                // removed; 7 ads, for example, leaves no footer row.
	                if(arraymodel.size() < 9){
	                	listview.removeFooterView(footerView);
	                }
	                // A new adapter is set on every load, which also moves the list back to its
	                // top.
	                listview.setAdapter( new SearchResultListAdapter(SearchResutlList.this,arraymodel,"OpenSans-Semibold.ttf"));
	        }
    }
	    /**
	     * Builds the URL for the next page from the base URL, the current offset and the last
	     * choice in detectCLick; with index 20 after a photo click it gives the base URL followed
	     * by "&offset=20&withphoto=yes". With detectCLick null only the offset is added.
	     */
	    public String getRespectiveUrlonScroll(){
    		String jsonurl;
    		// The comparison is by reference; it matches because detectCLick is only ever given
    		// these same string literals, which Java interns as one object each.
    		if(detectCLick=="sortprice"){		
	    		jsonurl = serchlistUrl +"&offset="+index+"&order_by=asc&order_by1=p.price";
	    	}else if( detectCLick=="sortphoto"){
	    		jsonurl = serchlistUrl+"&offset="+index+"&withphoto=yes";
	    	}else {
	    		jsonurl = serchlistUrl +"&offset="+index;	
	    	}
    		
			return jsonurl;
			
    	}
	    
	    /**
	     * Appends the next page to the list; the fetch runs in the background, while parsing and
	     * list changes run in onPostExecute on the UI thread.
	     */
	    public class ShowListingAdMoreItem extends AsyncTask<String, String, String>
			    {
			    	String jsonurl;
			    	
			        @Override
			        protected String doInBackground(String... params)
			        {
			        // The offset goes up before the URL is built, so the first extra page asks for
			        // offset 10, the next one 20, and so on.
			        index+=10;
			    	
			        	 try
				            {
			                    JSONParser jParser = new JSONParser();
                                // The URL is built at this moment, so it uses whatever sort or
                                // photo choice detectCLick holds when the task runs.
                                json = jParser.getJSONFromUrl(getRespectiveUrlonScroll());
                               
				            }
				            catch (Exception e)
				            {
				                e.printStackTrace();
				            }
			             return null;
			        }
			        @Override
			        protected void onPostExecute(String result)
			        {
			        	super.onPostExecute(result);
			        	 try
				            {
				            
				            	listing = json.getJSONArray("search_result");
                                 
				            	// As in ShowListingAd, a page of fewer than 9 ads is taken as the
				            	// last one and the footer goes away, so fewer rows are left to
				            	// reach at the bottom.
				            	if(listing.length() < 9){
				                 	listview.removeFooterView(footerView);
				                 }
				                
				            	for (int i = 0; i < listing.length(); i++)
				                {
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
				            		
				            		//check the length of the title
				            		if(listtitle.length() > 40){
					            		model.setHeading(listtitle.substring(0,40)+"...".toString());
				            		}else {
					            		model.setHeading(listtitle.toString());

									}
				            		if (listProduct_image.equalsIgnoreCase("null")){
				            			model.setImageExist(false);
				            		}
				            		else {
				            			model.setImageExist(true);
									}
				            		model.setLocation(listCity.toString());
				            		model.setProduct_id(list_product_id);
				            		model.setProductsubcategory(listSubCtgry);
				            		model.setCategory(listCatgry.toString());
				            		model.setTime(DateConversion(listTime.toString()));
				            		model.setPrice(Util.priceConversion(listprice).toString());
				            		model.setImage(Util.imageUrl(listCatgry,listSubCtgry,listProduct_image));
				            		// New rows go onto the end of the shared list, so positions
				            		// already on screen keep the same ad.
				            		arraymodel.add(model);
				            	}
				            	new SearchResultListAdapter(SearchResutlList.this,arraymodel,"OpenSans-Semibold.ttf").notifyDataSetChanged();
				            }
				            catch (Exception e)
				            {
				            e.printStackTrace();
				            }
				            // Cleared whether parsing worked or threw, so a failed page does not
				            // block later scroll loads.
				            loadingMore = false;
			                
                            // A new adapter sends the list to its top, so the first visible
                            // position is saved first and restored after; if row 15 was first, the
                            // list now starts at row 16 with no offset.
                            int currentPosition = listview.getFirstVisiblePosition();
                            
                            listview.setAdapter( new SearchResultListAdapter(SearchResutlList.this,arraymodel,"OpenSans-Semibold.ttf"));
                            
                            listview.setSelectionFromTop(currentPosition + 1, 0);
			        }
		  }
	    
	    
	    @Override
	    public void onBackPressed() {
	    	super.onBackPressed();
	    	// Hides the progress bar in case a load is still showing it when the screen is left.
	    	bar.setVisibility(View.GONE);
	    	finish();
	    }

	    
}
