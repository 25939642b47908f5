/*
 * Lets the user pick a location: All India, one of eight fixed top cities, a state (which opens a
 * city screen), or a city found by live text search. Each choice is recorded through
 * Zamroodatabase, keyed by the device's ANDROID_ID. onCreate wires the views and handlers, builds
 * the top-city list from parallel arrays, and starts ShowListState, which fills the state list
 * from a JSON endpoint. Each text change starts a SearchCity task whose rows replace
 * arayCitySearch on the UI thread. After a pick, the launching intent decides what follows: a
 * "send" extra returns the city as an activity result, a "filter" extra reopens Filter, and
 * otherwise changeLocRespectiveCategory routes by the "changeLoc" extra.
 */
package com.galrivex.zamroo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.galrivex.zamroo.modle.ModelLocationState;
import com.galrivex.zamroo.modle.ModelLocationTopCities;
import com.galrivex.zamroo.utils.AppConstant;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the cancel image and as the OnViewReachTop callback for the
 * sticky states label. The extras read in onCreate decide how every pick on this screen ends.
 */
public class Location extends Activity implements View.OnClickListener,ObservableScrollView.OnViewReachTop{
    Typeface typeface, typefacesemiBold;
    TextView textState, texttopCity, textToppopularfix, textStatefix, textAllIndia;
    ImageView imgCancelPre;
    android.support.v7.widget.SearchView editSearchCity;
    ArrayList<String> arrayString = new ArrayList<String>();
    ListView listviewState,listviewTopcity,listview_searchCity;
    /**
     * Four parallel arrays read together by index in setListViewHeightBasedOnChildren. Entry i of
     * topcity belongs with topcityState[i], topcityId[i] and topcityStateId[i], so all four must
     * keep the same length and order. For example, index 7 pairs Pune with Maharashtra and with
     * the ids at that same index.
     */
    String[] topcity = {"Bangalore", "Chennai","Delhi","Gurgaon","Hyderabad","Kolkata","Mumbai","Pune" };
    String[] topcityState = {"Karnataka", "Tamil Nadu","Delhi","Haryana","Telangana","West Bengal","Maharashtra","Maharashtra"};
    String[] topcityId = {"441", "1145","1328","379","1435","1278","713","745"};
    String[] topcityStateId = {"17", "31","10","13","36","35","21","21"};
    /**
     * Holds the "send" extra. When it is non-null, picks are handed back to the caller with
     * setResult instead of navigating onward.
     */
    String key;
    ModelLocationTopCities modelTopCity;
    /**
     * Passed to the top-city adapter in onCreate and filled afterward by
     * setListViewHeightBasedOnChildren.
     */
    ArrayList<ModelLocationTopCities> arayTopCities = new ArrayList<ModelLocationTopCities>();
    /**
     * Holds the current search rows; click positions in listview_searchCity index into it. It is
     * changed only on the UI thread: the text watcher clears it and SearchCity.onPostExecute
     * refills it.
     */
    ArrayList<ModelLocationTopCities> arayCitySearch = new ArrayList<ModelLocationTopCities>();
    /**
     * Holds the state rows, appended by ShowListState off the UI thread. Click positions in
     * listviewState index into this list.
     */
    ArrayList<ModelLocationState> araystate = new ArrayList<ModelLocationState>();
    ModelLocationState modelstate;
    AssetManager assetManager;
    com.galrivex.zamroo.adapter.LocationTopCityAdapter adapter;
    RelativeLayout rltvMainLoc,rltvActionBar;
    ProgressBar bar;
    View v;
    /**
     * Shared by ShowListState and SearchCity. Each doInBackground sets json from its own URL and
     * then reads listing from it.
     */
    JSONArray listing;
    String recieveSubcat;
    JSONObject json;
    String deviceId;
    Zamroodatabase database;
    /**
     * changeLocation holds the "changeLoc" extra used for routing. The other four keep the stored
     * location as it was when the screen opened, and are forwarded as the old* extras.
     */
    String changeLocation,LocationBefore,cityIdbefore,Statebefore,StateIdbefore;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location);
        // From Lollipop on, the window draws the system bar background so that the status bar
        // color can be set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (getIntent().getStringExtra("send")!=null){
                getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
            }else{
                getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
            }
        }
        // Both extras are read once here and used later by changeLocRespectiveCategory and the
        // state click.
        changeLocation=getIntent().getStringExtra("changeLoc");
        recieveSubcat=getIntent().getStringExtra("subcat");
        // ANDROID_ID is the key for every location read and write made through Zamroodatabase on
        // this screen.
        deviceId = Settings.Secure.getString(Location.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        //set the font for view...
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefacesemiBold=Typeface.createFromAsset(getAssets(),"OpenSans-Semibold.ttf");
        // Stored once, because the click handlers test key rather than re-reading the intent.
        key=getIntent().getStringExtra("send");

        imgCancelPre=(ImageView)findViewById(R.id.img_cancel_location);
        imgCancelPre.setOnClickListener(this);
        rltvMainLoc=(RelativeLayout)findViewById(R.id.rltv_cityStateLocation);
        ObservableScrollView scrollView = (ObservableScrollView)findViewById(R.id.scrollobserve);
        // Registers this activity for top-reaching callbacks on the text_states view; those
        // callbacks arrive in onReachTop and onLeaveTop.
        scrollView.setViewTopTracking(R.id.text_states, this);
        database=new Zamroodatabase(Location.this);

        rltvActionBar=(RelativeLayout)findViewById(R.id.relative_actionBar_location);
        //initialize the textview...
        textToppopularfix = (TextView) findViewById(R.id.text_topcity1);
        textToppopularfix.setTypeface(typeface);
        textStatefix = (TextView) findViewById(R.id.text_states1);
        textStatefix.setTypeface(typeface);

        textState = (TextView) findViewById(R.id.text_states);
        textState.setTypeface(typeface);
        texttopCity = (TextView) findViewById(R.id.text_topcity);
        texttopCity.setTypeface(typeface);
        textAllIndia=(TextView)findViewById(R.id.allindia);
        textAllIndia.setTypeface(typeface);

        // Snapshot taken before any pick, because the pick handlers clear and rewrite the stored
        // location.
        LocationBefore=database.getuserLocation(deviceId);
        cityIdbefore=database.getuserCityId(deviceId);
        Statebefore=database.getuserState(deviceId);
        StateIdbefore=database.getuserStateId(deviceId);

        // Stores All India with single-space placeholders for state id, state and the fifth field,
        // and AppConstant.all_city_id as the city id. With a "filter" extra it reopens Filter
        // carrying subcat, Cat, SubcatId, Min and Max; otherwise it routes through
        // changeLocRespectiveCategory.
        textAllIndia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("filter")!=null){
                    // Every pick that stores a location on this screen clears the stored location
                    // before inserting the new one.
                    database.cleardataLocation();
                    database.insertLocation(textAllIndia.getText().toString(), deviceId, " ", " ", " ", AppConstant.all_city_id);

                    Intent i=new Intent(getApplicationContext(),Filter.class);
                    i.putExtra("subcat",getIntent().getStringExtra("subcat"));
                    i.putExtra("Cat", getIntent().getStringExtra("Cat"));
                    i.putExtra("SubcatId", getIntent().getStringExtra("SubcatId"));
                    i.putExtra("Min",getIntent().getStringExtra("Min"));
                    i.putExtra("Max",getIntent().getStringExtra("Max"));
                    startActivity(i);
                    finish();
                }else{
                    database.cleardataLocation();
                    database.insertLocation(textAllIndia.getText().toString(),deviceId," "," "," ", AppConstant.all_city_id);

                    changeLocRespectiveCategory();
                }

            }
        });
        // Keeps the search field always expanded. Its inner views are looked up by the support
        // library ids so they can be restyled.
        editSearchCity = (android.support.v7.widget.SearchView) findViewById(R.id.Editauto_location_search);
        editSearchCity.setIconifiedByDefault(false);
        EditText editText1 = (EditText) editSearchCity.findViewById(R.id.search_src_text);
        editText1.setTextColor(Color.WHITE);
        editText1.setHintTextColor(getResources().getColor(R.color.hint_color));
        ImageView searchIcon = (ImageView) editSearchCity.findViewById(R.id.search_mag_icon);
        // Setting a null drawable hides the magnifier icon.
        searchIcon.setImageDrawable(null);

        ImageView searchCloseIcon = (ImageView) editSearchCity.findViewById(R.id.search_close_btn);
        // An ARGB of 255 in all four channels tints the close button opaque white.
        searchCloseIcon.setColorFilter(Color.argb(255, 255, 255, 255));
        searchCloseIcon.setAlpha(255);

        View v = editSearchCity.findViewById(R.id.search_plate);
        v.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));

        // Returning false lets the SearchView still handle the touch after focus in touch mode is
        // enabled.
        editSearchCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                editSearchCity.setFocusableInTouchMode(true);
                return false;
            }
        });

        bar=(ProgressBar)findViewById(R.id.citySearch_progress1);
        listview_searchCity=(ListView) findViewById(R.id.listCity_searchh);
        // With "send" the screen acts as a picker for a result: the action bar is recolored, and
        // both search and All India are hidden. With "changeLoc" only All India is hidden.
        if (key!=null){
           rltvActionBar.setBackgroundColor(Color.parseColor("#02afb5"));
            editSearchCity.setVisibility(View.GONE);
            textAllIndia.setVisibility(View.GONE);
        }else if (getIntent().getStringExtra("changeLoc")!=null){
            textAllIndia.setVisibility(View.GONE);
        }else {
            textAllIndia.setVisibility(View.VISIBLE);
        }

        // Search row click. Its three branches match the top-city handler below, but take the row
        // from arayCitySearch.
        listview_searchCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(key!=null){
                    database.cleardataLocation();
                    // insertLocation receives the city name, device id, state id, state name, the
                    // literal "null" and the city id, in that order.
                    database.insertLocation(arayCitySearch.get(position).getTopCities().toString(), deviceId, arayCitySearch.get(position).getStateId().toString()
                            , arayCitySearch.get(position).getCityState().toString(), "null", arayCitySearch.get(position).getCityId().toString());
                    // The result extras use the getcityId, getStateId and getCity keys, which
                    // onActivityResult also uses when relaying a state pick. The caller therefore
                    // gets the same shape either way.
                    Intent intent = new Intent();
                    intent.putExtra("getcityId",arayCitySearch.get(position).getCityId());
                    intent.putExtra("getStateId",arayCitySearch.get(position).getStateId());
                    intent.putExtra("getCity",arayCitySearch.get(position).getTopCities().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else if (getIntent().getStringExtra("filter")!=null){
                    database.cleardataLocation();
                    database.insertLocation(arayCitySearch.get(position).getTopCities().toString(), deviceId, arayCitySearch.get(position).getStateId().toString()
                            , arayCitySearch.get(position).getCityState().toString(), "null", arayCitySearch.get(position).getCityId().toString());
                    // Forwards the filter context to Filter, which is opened fresh; this screen
                    // then finishes.
                    Intent i=new Intent(getApplicationContext(),Filter.class);
                    i.putExtra("subcat",getIntent().getStringExtra("subcat"));
                    i.putExtra("Cat", getIntent().getStringExtra("Cat"));
                    i.putExtra("SubcatId", getIntent().getStringExtra("SubcatId"));
                    i.putExtra("Min",getIntent().getStringExtra("Min"));
                    i.putExtra("Max",getIntent().getStringExtra("Max"));
                    startActivity(i);
                    finish();
                }else {
                    database.cleardataLocation();
                    database.insertLocation(arayCitySearch.get(position).getTopCities().toString(), deviceId, arayCitySearch.get(position).getStateId().toString()
                            , arayCitySearch.get(position).getCityState().toString(), "null", arayCitySearch.get(position).getCityId().toString());

                    changeLocRespectiveCategory();
                }
            }
        });


        listviewTopcity=(ListView)findViewById(R.id.listview_loc_popularCity);
        // The adapter is attached while arayTopCities is still empty.
        // setListViewHeightBasedOnChildren then fills that list and sizes the view.
        adapter = new com.galrivex.zamroo.adapter.LocationTopCityAdapter(Location.this, arayTopCities, "OpenSans-Regular.ttf");
        listviewTopcity.setAdapter(adapter);
        setListViewHeightBasedOnChildren(listviewTopcity);

        // Top-city click with three outcomes: return a result when key is set, reopen Filter when
        // a "filter" extra exists, or else route through changeLocRespectiveCategory.
        listviewTopcity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (key!=null){
                    database.cleardataLocation();
                    database.insertLocation(arayTopCities.get(position).getTopCities().toString(), deviceId, arayTopCities.get(position).getStateId().toString()
                            , arayTopCities.get(position).getCityState().toString(), "null", arayTopCities.get(position).getCityId().toString());
                    Intent intent = new Intent();
                    intent.putExtra("getcityId",arayTopCities.get(position).getCityId());
                    intent.putExtra("getStateId",arayTopCities.get(position).getStateId());
                    intent.putExtra("getCity",arayTopCities.get(position).getTopCities().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else if (getIntent().getStringExtra("filter")!=null){
                    database.cleardataLocation();
                    database.insertLocation(arayTopCities.get(position).getTopCities().toString(), deviceId, arayTopCities.get(position).getStateId().toString()
                            , arayTopCities.get(position).getCityState().toString(), "null", arayTopCities.get(position).getCityId().toString());
                    Intent i=new Intent(getApplicationContext(),Filter.class);
                    i.putExtra("subcat",getIntent().getStringExtra("subcat"));
                    i.putExtra("Cat", getIntent().getStringExtra("Cat"));
                    i.putExtra("SubcatId", getIntent().getStringExtra("SubcatId"));
                    i.putExtra("Min",getIntent().getStringExtra("Min"));
                    i.putExtra("Max",getIntent().getStringExtra("Max"));
                    startActivity(i);
                    finish();
                }else{
                    database.cleardataLocation();
                    database.insertLocation(arayTopCities.get(position).getTopCities().toString(), deviceId, arayTopCities.get(position).getStateId().toString()
                            , arayTopCities.get(position).getCityState().toString(), "null", arayTopCities.get(position).getCityId().toString());

                    changeLocRespectiveCategory();
                }

            }
        });
        listviewState = (ListView) findViewById(R.id.listview_loc_states);

        // The state list stays empty until this task finishes and sets its adapter.
        new ShowListState(AppConstant.url+AppConstant.get_state_url).execute();

       // A state pick stores nothing here. It opens LocationStateClick with request code 1 and
       // passes every context extra along so that screen can finish the flow; onActivityResult
       // relays its result.
       listviewState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               Intent i = new Intent(getApplicationContext(), LocationStateClick.class);
               i.putExtra("State", araystate.get(position).getState());
               i.putExtra("stateId", araystate.get(position).getStateId());
               i.putExtra("send",key);
               i.putExtra("subcat",recieveSubcat);
               i.putExtra("changeLoc", getIntent().getStringExtra("changeLoc"));
               if (getIntent().getStringExtra("filter")!=null){
                   // A non-null "filter" extra is forwarded as the fixed value "refine".
                   i.putExtra("filter","refine");
               }
               i.putExtra("subcat", getIntent().getStringExtra("subcat"));
               i.putExtra("Cat", getIntent().getStringExtra("Cat"));
               i.putExtra("SubcatId", getIntent().getStringExtra("SubcatId"));
               i.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));

               i.putExtra("Min",getIntent().getStringExtra("Min"));
               i.putExtra("Max",getIntent().getStringExtra("Max"));
               i.putExtra("pName",getIntent().getStringExtra("pName"));
               i.putExtra("pEmail",getIntent().getStringExtra("pEmail"));
               i.putExtra("pMobile",getIntent().getStringExtra("pMobile"));
               // pCity and pState are read from the database at click time, not from the incoming
               // intent.
               i.putExtra("pCity",database.getuserLocation(deviceId));
               i.putExtra("pState",database.getuserState(deviceId));
               i.putExtra("pLocalty",getIntent().getStringExtra("pLocalty"));
               i.putExtra("pPin", getIntent().getStringExtra("pPin"));

               // Forwards the location as it was before this screen opened.
               i.putExtra("oldLoc",LocationBefore);
               i.putExtra("oldcityId",cityIdbefore);
               i.putExtra("oldstate",Statebefore);
               i.putExtra("oldstateId",StateIdbefore);
               startActivityForResult(i, 1);
           }
       });


        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces are stripped before use, so "New Delhi" is sent as "NewDelhi". Input made
                // only of spaces counts as empty.
                String query=editText1.getText().toString().replace(" ", "");
                // Shows the progress bar and hides the main lists while a request is pending.
                if (query.length() != 0) {
                    bar.setVisibility(View.VISIBLE);
                    rltvMainLoc.setVisibility(View.GONE);
                    arayCitySearch.clear();
                    listview_searchCity.setAdapter(null);
                    // Every non-empty text change starts a new request. The list is cleared here,
                    // and the task refills it when it ends.
                    new SearchCity(AppConstant.url +"/get-city-search/" + query).execute();
                }
                // An empty query brings back the top-city and state lists and hides the search
                // results.
                if (query.length() == 0) {
                   rltvMainLoc.setVisibility(View.VISIBLE);
                    arayCitySearch.clear();
                    listview_searchCity.setVisibility(View.GONE);


                }


            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after onTextChanged for the same edit. It makes the result list visible for
                // non-empty text, and the empty case repeats the reset above.
                String str=editText1.getText().toString().replace(" ", "");
                if (str.length()>0){
                    bar.setVisibility(View.VISIBLE);
                    rltvMainLoc.setVisibility(View.GONE);
                    listview_searchCity.setVisibility(View.VISIBLE);

                }if (str.length() == 0) {
                    rltvMainLoc.setVisibility(View.VISIBLE);
                    arayCitySearch.clear();
                    listview_searchCity.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Binds the menu's search view to this activity's searchable configuration, obtained from
        // SearchManager.
        SearchView searchView =(SearchView)MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // Configure the search info
        SearchManager searchManager =(SearchManager)getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        return true;
    }
    /**
     * First appends one model per topcity entry to arayTopCities, eight per call, so a second call
     * adds eight more. It then measures each row from a fresh adapter over that list and sets the
     * list's height to fit every row.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        for (int i = 0; i < topcity.length; i++) {
            modelTopCity = new ModelLocationTopCities();
            modelTopCity.setTopCities(topcity[i]);
            modelTopCity.setCityState(topcityState[i]);
            modelTopCity.setCityId(topcityId[i]);
            modelTopCity.setStateId(topcityStateId[i]);
            arayTopCities.add(modelTopCity);

        }
       com.galrivex.zamroo.adapter.LocationTopCityAdapter listAdapter = new com.galrivex.zamroo.adapter.LocationTopCityAdapter(this, arayTopCities, "OpenSans-Regular.ttf");

        if (listAdapter != null) {
            // The width spec takes the list's current width in UNSPECIFIED mode, so rows are
            // measured without a width limit.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            int totalHeight = 0;
            View view = null;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // The previous row view is passed back as the convert view, so the adapter may
                // reuse it for each measurement.
                view = listAdapter.getView(i, view, listView);

                // Only the first row gets explicit layout params with WRAP_CONTENT height; a
                // reused view keeps them.
                if (i == 0) {
                    view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // The height is the sum of row heights plus one divider between each pair. For
            // example, eight rows of 48 px with a 2 px divider give 384 + 2 × 7 = 398.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }
    /**
     * Sizes the state list the same way from araystate. It is called from
     * ShowListState.onPostExecute once the rows exist.
     */
    public void setListViewHeightBasedOnChildren1(ListView listView) {


        com.galrivex.zamroo.adapter.LocationStateAdapter listAdapter = new com.galrivex.zamroo.adapter.LocationStateAdapter(this, araystate,"OpenSans-Regular.ttf");

        if (listAdapter != null) {
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            int totalHeight = 0;
            View view = null;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                view = listAdapter.getView(i, view, listView);

                if (i == 0) {
                    view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += view.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }


    /**
     * Handles the OnViewReachTop callbacks for the text_states view registered in onCreate. The
     * fixed states label is shown here and hidden again in onLeaveTop.
     */
    @Override
    public void onReachTop() {
        textStatefix.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLeaveTop() {
        textStatefix.setVisibility(View.GONE);
    }
    /**
     * Reads the first sheet of the locationdata.xls asset and appends each column-1 cell to
     * arrayString. Text is kept as is and numbers are cut to int, so 12.0 becomes "12". Other
     * columns and cell types are skipped. On an error the stack trace is printed and the values
     * gathered so far are returned; arrayString keeps growing across calls.
     */
    private ArrayList<String> parseExcel() {
        try {

            assetManager = getAssets();
            InputStream fis = assetManager.open("locationdata.xls");
            HSSFWorkbook myWorkBook = new HSSFWorkbook(fis);
            HSSFSheet mySheet = myWorkBook.getSheetAt(0);
            Iterator<org.apache.poi.ss.usermodel.Row> rowIter = mySheet.rowIterator();
            while (rowIter.hasNext()) {
                HSSFRow myRow = (HSSFRow) rowIter.next();
                Iterator<org.apache.poi.ss.usermodel.Cell> cellIter = myRow.cellIterator();
                while (cellIter.hasNext()) {
                    HSSFCell myCell = (HSSFCell) cellIter.next();
                    if (myCell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
                        switch (myCell.getColumnIndex()) {
                            case 1:
                                arrayString.add(myCell.getStringCellValue());
                                break;
                            default:
                                break;
                        }

                    } else if (myCell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
                        switch (myCell.getColumnIndex()) {

                            case 1:
                                arrayString.add(String.valueOf((int) myCell.getNumericCellValue()));
                                break;

                            default:
                                break;

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayString;
    }

    @Override
    public void onClick(View v) {
        // The cancel image is the only view registered with this listener.
        if (v.getId()==R.id.img_cancel_location){
            finish();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the state pick. Its cityId, StateId and CityName are renamed to the
        // getcityId, getStateId and getCity keys that direct picks return, and then this screen
        // closes as well.
        if(requestCode==1 && resultCode==(RESULT_OK)){
            Intent intent = new Intent();
            intent.putExtra("getcityId",data.getStringExtra("cityId"));
            intent.putExtra("getStateId",data.getStringExtra("StateId"));
            intent.putExtra("getCity",data.getStringExtra("CityName"));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

    }
    /**
     * Fetches the state list from the given URL off the UI thread and shows it when done.
     */
    public class ShowListState extends AsyncTask<String, String, String> {
        String jsonurl;

        public ShowListState(String url) {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONParser jParser = new JSONParser();
                // If the fetch throws, json keeps its earlier value. The next block then reads
                // that value, or throws and catches the error, leaving araystate unchanged.
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // Each "State" entry needs "state" and "state_id". A missing key throws and stops
                // the loop, keeping the rows already added.
                listing = json.getJSONArray("State");
                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    String listState = c.getString("state");
                    String listStateId= c.getString("state_id");

                    modelstate = new ModelLocationState();
                    modelstate.setState(listState);
                    modelstate.setStateId(listStateId);
                    araystate.add(modelstate);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The adapter and list height are set on the UI thread, after all rows have been
            // appended.
            listviewState.setAdapter(new com.galrivex.zamroo.adapter.LocationStateAdapter(Location.this, araystate, "OpenSans-Regular.ttf"));
            setListViewHeightBasedOnChildren1(listviewState);

        }
    }
    /**
     * Runs one city search request. Each text change creates its own instance, with its own found
     * list.
     */
    public class SearchCity extends AsyncTask<String, String, String> {
        String jsonurl;
        ArrayList<ModelLocationTopCities> found = new ArrayList<ModelLocationTopCities>();

        public SearchCity(String url) {
            jsonurl = url;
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
                // Rows are collected in this task's own list and handed to the screen's list
                // only in onPostExecute, on the UI thread.
                found.clear();
                // Each "city_search" entry needs city, city_id, state and state_id. A missing key
                // ends the loop, and the rows gathered so far stay in found.
                listing = json.getJSONArray("city_search");
                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    String listcity = c.getString("city");
                    String listCityId= c.getString("city_id");
                    String listState = c.getString("state");
                    String listStateId= c.getString("state_id");

                    // modelTopCity is the activity's field, reused here as a temporary for each
                    // row.
                    modelTopCity = new ModelLocationTopCities();
                    modelTopCity.setCityState(listState);
                    modelTopCity.setStateId(listStateId);
                    modelTopCity.setCityId(listCityId);
                    modelTopCity.setTopCities(listcity);
                    found.add(modelTopCity);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hides the progress bar and replaces arayCitySearch with this task's rows, so
            // whichever task finishes last decides what is shown.
            bar.setVisibility(View.GONE);
            arayCitySearch.clear();
            arayCitySearch.addAll(found);
            // With no results an empty adapter replaces the old one, so no stale rows remain.
            if (arayCitySearch.size()==0){
                arayCitySearch.clear();
                listview_searchCity.setAdapter(new com.galrivex.zamroo.adapter.LocationTopCityAdapter(Location.this, arayCitySearch, "OpenSans-Regular.ttf"));
            }else {
                listview_searchCity.setAdapter(new com.galrivex.zamroo.adapter.LocationTopCityAdapter(Location.this, arayCitySearch, "OpenSans-Regular.ttf"));
            }

        }

    }
    /**
     * Routes after a stored pick by the "changeLoc" extra, matched ignoring case: "car" or "CAR"
     * both open SubCategoryAdsDetailCarVehicles. Category matches pass subCategoryName and
     * CategoryName, and every branch finishes this screen.
     */
    public void changeLocRespectiveCategory(){
        if (changeLocation!=null) {
            if (changeLocation.equalsIgnoreCase("Art")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailArtCollectibles.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Baby")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailBabyKids.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Boly")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailBollywood.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("RealEstate")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailRealEstate.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Bussiness")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailBusinessIndustrial.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Book")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailBooksMagazine.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Car")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailCarVehicles.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Clothing")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailClothingAccessories.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Electronics")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailElectronicsComputer.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Home")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailHomeGarden.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Hotel")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailHotelTourism.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Jewellery")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailJewelleryGems.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Job")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailJobs.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Mobile")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailMobileTablet.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Music")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailMusicalInstrument.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Pets")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailPets.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Service")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailServices.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Sport")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailSportHealth.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Taxi")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailTaxiCarRental.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("Tutor")){
                Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailTutorCoaching.class);
                i.putExtra("subCategoryName",recieveSubcat);
                i.putExtra("CategoryName",getIntent().getStringExtra("CategoryName"));
                startActivity(i);
                finish();
            }else if(changeLocation.equalsIgnoreCase("viewAllAd")){
                // The all-ads route starts ViewAllAds with no extras.
                Intent i=new Intent(getApplicationContext(),ViewAllAds.class);
                startActivity(i);
                finish();
            }else if (changeLocation.equalsIgnoreCase("profile")) {
                // The profile route reads the city id, state id, state and location back from the
                // database right after the new insert, and adds the old* snapshot taken in
                // onCreate.
                Intent i = new Intent(getApplicationContext(), MyProfile.class);
                i.putExtra("changeLoc", "profile");
                i.putExtra("pName",getIntent().getStringExtra("pName"));
                i.putExtra("pEmail",getIntent().getStringExtra("pEmail"));
                i.putExtra("pMobile",getIntent().getStringExtra("pMobile"));
                i.putExtra("pCityid",database.getuserCityId(deviceId));
                i.putExtra("pStateid",database.getuserStateId(deviceId));
                i.putExtra("pState",database.getuserState(deviceId));
                i.putExtra("pLocalty",database.getuserLocation(deviceId));
                i.putExtra("pPin", getIntent().getStringExtra("pPin"));
                i.putExtra("oldLoc",LocationBefore);
                i.putExtra("oldcityId",cityIdbefore);
                i.putExtra("oldstate",Statebefore);
                i.putExtra("oldstateId",StateIdbefore);
                startActivity(i);
                finish();
            }else{
                // A value that matches no route just closes this screen.
                finish();
            }
        }else{
            // Without a "changeLoc" extra, the flow ends on HomePage.
            Intent i=new Intent(getApplicationContext(), HomePage.class);
            startActivity(i);
            finish();
        }
    }

}
