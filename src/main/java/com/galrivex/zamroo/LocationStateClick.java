/*
 * Shows the cities of one state, fetched as JSON from a server address built from the state id
 * passed in the launching intent, and stores the city the user taps as the device's location.
 * ShowListCity parses the "city" array on a background thread into arrayLocModel; its
 * onPostExecute then binds the list adapter and the autocomplete adapter to that list. A tap
 * clears the stored location in Zamroodatabase, inserts the chosen city under this device's id,
 * and then takes one of three routes set by intent extras. With "send" set it returns the city to
 * the caller; with "filter" set it opens Filter; otherwise changeLocRespectiveCategory picks the
 * next screen from the "changeLoc" extra. The stored location read in onCreate, before any tap
 * rewrites it, is passed on only in the profile route.
 */
package com.galrivex.zamroo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailArtCollectibles;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailBabyKids;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailBollywood;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailBooksMagazine;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailBusinessIndustrial;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailCarVehicles;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailClothingAccessories;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailElectronicsComputer;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailHomeGarden;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailHotelTourism;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailJewelleryGems;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailJobs;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailMobileTablet;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailMusicalInstrument;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailPets;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailRealEstate;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailServices;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailSportHealth;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailTaxiCarRental;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailTutorCoaching;
import com.galrivex.zamroo.modle.ModelLocationStateClick;
import com.galrivex.zamroo.utils.AppConstant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationStateClick extends Activity{
	ModelLocationStateClick modelLoc;
	/**
	 * Filled by ShowListCity in fetch order and read by both adapters and by the click handler, so
	 * a list row's position is directly its index here.
	 */
	ArrayList<ModelLocationStateClick> arrayLocModel = new ArrayList<ModelLocationStateClick>();
	/**
	 * Written only by doInBackground; json keeps whatever the last successful fetch returned, and
	 * is null before any.
	 */
	JSONArray listing = null;
	JSONObject json;
	ListView listvw;
	Zamroodatabase database;
	String deviceId;
	ImageView imgpre;
	RelativeLayout actionBar;
	/**
	 * Copied from the intent extras "subcat", "changeLoc", "State" and "stateId"; stateId picks
	 * which state's cities are fetched, and state is the label stored in every row.
	 */
	String recieveSubcat,changeLocation,state,stateId;
	Typeface typface;
	/**
	 * The "send" extra; when it is non-null the screen runs in pick-and-return mode (different
	 * action bar color, no search box, result returned on tap).
	 */
	String keyvalue; 
	TextView actionBarText;
	/**
	 * Snapshot of the stored location taken in onCreate, before any tap overwrites it; the profile
	 * route sends these as the old* extras.
	 */
	String LocationBefore,cityIdbefore,Statebefore,StateIdbefore;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locationstate_click_screen);
		// The status bar color can only be set on API 21 and above, so older devices keep the
		// theme's default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = getWindow(); 
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); 
			if(getIntent().getStringExtra("send")!=null){
				window.setStatusBarColor(Color.parseColor("#cc003d"));
			}
			else{
				window.setStatusBarColor(Color.parseColor("#cc003d"));
			}
		}
		recieveSubcat=getIntent().getStringExtra("subcat");
		changeLocation=getIntent().getStringExtra("changeLoc");
		typface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		keyvalue = getIntent().getStringExtra("send");
		state = getIntent().getStringExtra("State");
		stateId = getIntent().getStringExtra("stateId");
		actionBarText = (TextView)findViewById(R.id.textLoc_actionBar_locationSataeClick);
		actionBarText.setTypeface(typface);
		actionBar = (RelativeLayout)findViewById(R.id.relative_actionBar_staeCity);
		imgpre = (ImageView)findViewById(R.id.pre_location_locationSataeClick);
		imgpre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		// ANDROID_ID is the key for every location read and write in this activity, so all of them
		// refer to the same stored entry.
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		database=new Zamroodatabase(this);
		listvw=(ListView)findViewById(R.id.listview_locstate_click);
		// The address is AppConstant.url + AppConstant.get_city_url + "/" + stateId, so a stateId
		// of "7" makes the path end in "/7"; a null stateId is concatenated as the text "null".
		new ShowListCity(AppConstant.url + AppConstant.get_city_url + "/" + stateId).execute();
		// The adapter is built from arrayLocModel before ShowListCity has filled it, so it starts
		// empty; onPostExecute replaces it with one built from the loaded cities.
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,android.R.layout.select_dialog_item,cityForAutosearch());
		AutoCompleteTextView actv = (AutoCompleteTextView)findViewById(R.id.location_search_auto1);
		// A threshold of 1 makes suggestions appear after the first typed character.
		actv.setThreshold(1);
		actv.setAdapter(adapter1);
		actv.setTypeface(typface);
		if(keyvalue!=null){
			actionBar.setBackgroundColor(Color.parseColor("#02afb5"));
			actv.setVisibility(View.GONE);
		}
		// Read before the click listener is set up, so these hold the location as it was when the
		// screen opened, not the city picked here.
		LocationBefore=database.getuserLocation(deviceId);
		cityIdbefore=database.getuserCityId(deviceId);
		Statebefore=database.getuserState(deviceId);
		StateIdbefore=database.getuserStateId(deviceId);
		listvw.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// Every branch runs cleardataLocation before insertLocation. The arguments are the
				// row's city name, the device id, the state id from the intent (not from the row),
				// the row's state label, the literal text "null" and the row's city id.
				if(keyvalue!=null){
					database.cleardataLocation();
					database.insertLocation(arrayLocModel.get(position).getStateCity().toString(),deviceId,stateId,arrayLocModel.get(position).getState().toString(),"null",arrayLocModel.get(position).getStateCityId());
					// The keys cityId, StateId and CityName are the same ones onActivityResult
					// forwards, so a caller gets one result shape on either path.
					Intent intent = new Intent();
				    intent.putExtra("cityId",arrayLocModel.get(position).getStateCityId());
				    intent.putExtra("StateId",stateId);
				    intent.putExtra("CityName",arrayLocModel.get(position).getStateCity());
				    setResult(Activity.RESULT_OK, intent);
				    finish();
				}
				else if(getIntent().getStringExtra("filter")!=null)
				{
					database.cleardataLocation();
					database.insertLocation(arrayLocModel.get(position).getStateCity().toString(),deviceId,stateId,arrayLocModel.get(position).getState().toString(),"null",arrayLocModel.get(position).getStateCityId());
					Intent i = new Intent(getApplicationContext(),Filter.class);
					i.putExtra("subcat",getIntent().getStringExtra("subcat"));
					i.putExtra("Cat",getIntent().getStringExtra("Cat"));
					i.putExtra("SubcatId",getIntent().getStringExtra("SubcatId"));
					i.putExtra("Min", getIntent().getStringExtra("Min"));
					i.putExtra("Max",getIntent().getStringExtra("Max"));
					startActivity(i);
					finish();
				}
				else{
					database.cleardataLocation();
					database.insertLocation(arrayLocModel.get(position).getStateCity().toString(),deviceId,stateId,arrayLocModel.get(position).getState().toString(),"null",arrayLocModel.get(position).getStateCityId());
					// The new location is already stored at this point, so a screen opened by
					// changeLocRespectiveCategory can read it from the database.
					changeLocRespectiveCategory();
				}
				
			}
		});
	}
	/**
	 * Copies the city names of arrayLocModel in list order, so the suggestions match the list rows
	 * one for one; before ShowListCity finishes it returns an empty list.
	 */
	public ArrayList<String> cityForAutosearch()
	{
		ArrayList<String> cityNames=new ArrayList<String>();
		// This assigns a reference, not a copy: arraytestModel and arrayLocModel name the same
		// list after this line.
		arraytestModel=arrayLocModel;
		String cityName;
		for(int i=0;i<arraytestModel.size();i++)
		{
			cityName=arraytestModel.get(i).getStateCity();
			cityNames.add(cityName);
		}
		return cityNames;
	}
	ArrayList<ModelLocationStateClick> arraytestModel=new ArrayList<ModelLocationStateClick>();
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	  super.onActivityResult(requestCode, resultCode, data);
	    if (requestCode == 1) 
	    {
	    	if(resultCode == RESULT_OK){ 
	    		Intent intent = new Intent();
	    	    intent.putExtra("cityId", data.getStringExtra("cityId"));
	    	    intent.putExtra("StateId",data.getStringExtra("StateId"));
	    	    intent.putExtra("CityName",data.getStringExtra("CityName"));
	    	    setResult(Activity.RESULT_OK, intent);
	    	    finish();
	        }
	    }
	}
	/**
	 * Runs the network fetch and JSON parsing off the main thread; the views are touched only in
	 * onPostExecute, which runs on the main thread.
	 */
	public class ShowListCity extends AsyncTask<String, String, String>
	{
		String jsonurl;
		public ShowListCity(String url) {
			this.jsonurl = url;
		}
		@Override
		protected String doInBackground(String... params) 
		{
			try 
			{
				JSONParser jParser = new JSONParser();
				// If the fetch throws, the exception is only printed and json keeps its earlier
				// value (null on first use).
				json = jParser.getJSONFromUrl(jsonurl);
			} 
			catch (Exception e1) 
			{
				e1.printStackTrace();
			}
			try 
			{
				// A null json throws here, and that is caught below, leaving the list empty. Each
				// element must carry string fields city, city_id and location_id. The first
				// element missing one throws and ends the loop, but rows added before it stay:
				// with five entries where the third lacks city_id, two rows are kept.
				listing=json.getJSONArray("city");
				for(int i=0;i<listing.length();i++)
				{
					JSONObject c = listing.getJSONObject(i);
					String listCity=c.getString("city");
					String listCityId=c.getString("city_id");
					String listLocationId=c.getString("location_id");
					
					modelLoc=new ModelLocationStateClick();
					// The state label comes from the intent, not the JSON, so every row shows the
					// same state.
					modelLoc.setState(state);
					modelLoc.setStateCity(listCity);
					modelLoc.setStateCityId(listCityId);
					modelLoc.setLocationId(listLocationId);
					arrayLocModel.add(modelLoc);
				}
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// The result is unused; onPostExecute reads arrayLocModel directly.
			return null;
		}
		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			// New adapters are built over the filled list, replacing the empty autocomplete
			// adapter created in onCreate.
			listvw.setAdapter(new com.galrivex.zamroo.adapter.LocationStateClickAdapter(LocationStateClick.this, arrayLocModel, "OpenSans-Regular.ttf"));
			AutoCompleteTextView actv = (AutoCompleteTextView)findViewById(R.id.location_search_auto1);
			actv.setAdapter(new ArrayAdapter<String>(LocationStateClick.this,android.R.layout.select_dialog_item,cityForAutosearch()));
		}
	}
	/**
	 * Picks the next screen after a city is stored, matching the "changeLoc" extra
	 * case-insensitively (so "art" matches "Art"). Category keys open the matching listing screen
	 * with subCategoryName and CategoryName. "viewAllAd" opens ViewAllAds with no extras, and
	 * "profile" opens MyProfile. Any other non-null value just closes this screen, and null opens
	 * HomePage. Every branch calls finish, so this screen never stays on the back stack.
	 */
	public void changeLocRespectiveCategory(){
		if(changeLocation!=null){
			if(changeLocation.equalsIgnoreCase("Art")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailArtCollectibles.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Baby")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailBabyKids.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Boly")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailBollywood.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Bussiness")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailBusinessIndustrial.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Car")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailCarVehicles.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Clothing")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailClothingAccessories.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Electronics")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailElectronicsComputer.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Home")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailHomeGarden.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Hotel")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailHotelTourism.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Jewellery")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailJewelleryGems.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Job")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailJobs.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Mobile")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailMobileTablet.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Music")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailMusicalInstrument.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Pets")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailPets.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Book")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailBooksMagazine.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Service")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailServices.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Sport")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailSportHealth.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Taxi")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailTaxiCarRental.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("Tutor")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailTutorCoaching.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("RealEstate")){
				Intent i = new Intent(getApplicationContext(),SubCategoryAdsDetailRealEstate.class);
				i.putExtra("subCategoryName", recieveSubcat);
				i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("viewAllAd")){
				Intent i = new Intent(getApplicationContext(),ViewAllAds.class);
				startActivity(i);
				finish();
			}else if(changeLocation.equalsIgnoreCase("profile")){
				Intent i = new Intent(getApplicationContext(),MyProfile.class);
				i.putExtra("changeLoc","profile");
				i.putExtra("pName",getIntent().getStringExtra("pName"));
				i.putExtra("pEmail",getIntent().getStringExtra("pEmail"));
				i.putExtra("pMobile",getIntent().getStringExtra("pMobile"));
				i.putExtra("pCityid",database.getuserCityId(deviceId));
				i.putExtra("pStateid",database.getuserStateId(deviceId));
				i.putExtra("pState",database.getuserState(deviceId));
				i.putExtra("pLocalty",database.getuserLocation(deviceId));
				i.putExtra("pPin",getIntent().getStringExtra("pPin"));
				i.putExtra("oldLoc",LocationBefore);
				i.putExtra("oldcityId",cityIdbefore);
				i.putExtra("oldstate",Statebefore);
				i.putExtra("oldstateId",StateIdbefore);
				startActivity(i);
				finish();
			}
			else{
				finish();
			}
		}else if(changeLocation==null){
			Intent i = new Intent(getApplicationContext(),HomePage.class);
			startActivity(i);
			finish();
		}
	}
}
