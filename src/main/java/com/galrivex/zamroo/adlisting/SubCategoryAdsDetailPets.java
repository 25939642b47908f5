/*
 * Shows a scrolling list of pet ads for one subcategory, loaded as JSON from the listing service
 * for the user's city. onCreate picks a start URL from the intent, either a ready filter URL or a
 * subcategory name mapped to a base URL, and runs ShowListingAd, which parses rows off the UI
 * thread and then replaces arraymodel. When the list is scrolled to its end, ShowListingAdMoreItem
 * raises index by 10, asks getRespectiveUrlonScroll for the URL that matches the mode held in
 * detectCLick, and appends the new rows. The sort, with-photo and filter buttons switch that mode,
 * the bottom bar opens other screens, and a tapped row opens its detail page.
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
import com.galrivex.zamroo.productdetailpage.ProductDetailPets;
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
 * Handles all of its own button clicks in onClick. The list, the sort bar and the banner are moved
 * together by the scroll listener that onCreate installs.
 */
public class SubCategoryAdsDetailPets extends Activity implements View.OnClickListener {
    Typeface typeBold,typeface;
    /**
     * urlFlter is the complete listing URL passed in the "urlFilter" extra. When it is present it
     * is used instead of the subcategory URLs, both for the first load and for paging.
     */
    String deviceId,urlFlter,ricieveCatogory;
    Zamroodatabase database;
    RelativeLayout relative,relative1,rltvFilter,rltvMyAccount,rltvPostAd,rltvSearch,rltvHome,rltvWithphoto,rltvBanner;
    RelativeLayout rltvSort,rltvStick,rltvFilter1,rltvMore,rltvWithphoto1,rltvSort1;
    /**
     * Drawable resource id from the "banner" extra, default 0. onCreate shows it and then replaces
     * it with petsbanner in both of its branches.
     */
    int Banner;
    ImageView imageBanner,presubcategoryAddetail;
    /**
     * Paging mode: null for the plain list, or "filter", "sortprice" or "sortphoto".
     * getRespectiveUrlonScroll reads it to pick the URL for the next page.
     */
    String detectCLick;
    /**
     * Scratch values for one JSON row. Both tasks overwrite them on every row, so they only hold
     * meaning inside a single loop pass.
     */
    String listSubCtgry,listCatgry,listTime, listprice, listCity,userSelectedLocation;
    String listtitle, listProduct_image, list_product_id, imageStr;
    TextView textSort,textSort1,textWithPhoto,textWithPhoto1,textFilter,textFilter1,textSubCategory,textLocation,txt_sell,txt_home,txt_search,txt_more,txt_post_add,txt_my_ac;
    /**
     * True while a scroll-triggered page load is running.
     */
    boolean loadingMore = false;
    /**
     * Base URLs without the city. Each use appends "/" plus the stored city id and then an
     * optional query, giving for example urlPetsforSale + "/" + cityId + "?withphoto=yes".
     */
    String urlPetsforSale = AppConstant.url + AppConstant.get_listing_url + "/52";
    String urlPetsEquipmentAccessories = AppConstant.url
            + AppConstant.get_listing_url + "/53";
    String urlMissingLostFound = AppConstant.url + AppConstant.get_listing_url
            + "/54";
    String urlPetsCareService = AppConstant.url + AppConstant.get_listing_url
            + "/55";
    String urlCretch = AppConstant.url + AppConstant.get_listing_url
            + "/169";
    String urlVaternityHospital = AppConstant.url + AppConstant.get_listing_url
            + "/170";
    /**
     * Unlike the six subcategory URLs, this one is built on get_cat_listing_url.
     */
    String urlViewAllPets=AppConstant.url+AppConstant.get_cat_listing_url+"/7";

    /**
     * Offset of the most recently requested page. It starts at 0, grows by 10 on each scroll load,
     * and is set back to 0 by the sort and with-photo buttons.
     */
    int index = 0;
    ListView listview;
    ProgressBar bar;
    /**
     * json and listing are shared by both tasks and hold whatever response was parsed last.
     */
    JSONObject json;
    JSONArray listing;
    String listType="";
    int lastVisibleItem = 0;
    ModelSubCategryAdsDetail model;
    /**
     * Rows currently shown. Each adapter is built over this list, and the item click handler
     * indexes into it with position - 1.
     */
    ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();
    RelativeLayout noAdRelative;
    TextView noadtxt1, noAdtxt2;
    ConnectionDetector  cd=null;
    boolean isconnection = false;
    View footerView;
    LinearLayout layoutBotom;
    /**
     * Placeholder inside the list header that marks where the sort bar should sit while the header
     * is visible.
     */
    private View stickyViewSpacer;
    String recieveSubCategory;
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_category_ads_list);
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typeBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        ImageView circlesell= (ImageView)findViewById(R.id.round_sell);
        txt_sell=(TextView)findViewById(R.id.txt_sell);
        txt_sell.setTypeface(typeface);
        circlesell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),
                        SellActivity.class);
                startActivity(i);
            }
        });
        // setStatusBarColor exists only from Lollipop on, and it needs
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#cc003d"));
        }
        urlFlter=getIntent().getStringExtra("urlFilter");
        // The footer is inflated once and reused. Each task removes it and adds it again, so the
        // list keeps a single footer at its end.
        footerView = ((LayoutInflater) this
                .getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.list_footer, null, false);
        userSelectedLocation=getIntent().getStringExtra("selectedLocation");
        recieveSubCategory=getIntent().getStringExtra("subCategoryName");
        ricieveCatogory=getIntent().getStringExtra("CategoryName");
        Banner=getIntent().getIntExtra("banner",0);
        cd = new ConnectionDetector(getApplicationContext());
        bar = (ProgressBar) findViewById(R.id.progressBar);
        bar.setVisibility(View.VISIBLE);
        noAdRelative = (RelativeLayout) findViewById(R.id.rltv_noAds_listing);
        noadtxt1 = (TextView) findViewById(R.id.txtContent_one_myAds_listing);
        noadtxt1.setTypeface(typeface);
        noAdtxt2 = (TextView) findViewById(R.id.txtContent_two_myAds_listing);
        noAdtxt2.setTypeface(typeface);
        layoutBotom=(LinearLayout)findViewById(R.id.layout_bottom_subcategory_ads_list);
        database = new Zamroodatabase(this);
        // ANDROID_ID is the key for every database lookup here: city id, location text and login
        // status.
        deviceId = Settings.Secure.getString(getApplicationContext()
                        .getContentResolver(),
                Settings.Secure.ANDROID_ID);

        rltvHome=(RelativeLayout)findViewById(R.id.relative_home_subcategory_ads_list);
        rltvHome.setOnClickListener(this);
        rltvSearch=(RelativeLayout)findViewById(R.id.relative_search_subcategory_ads_list);
        rltvSearch.setOnClickListener(this);
        rltvPostAd=(RelativeLayout)findViewById(R.id.relative_postad_subcategory_ads_list);
        rltvPostAd.setOnClickListener(this);
        rltvMyAccount=(RelativeLayout)findViewById(R.id.relative_my_ac_subcategory_ads_list);
        rltvMyAccount.setOnClickListener(this);
        rltvMore=(RelativeLayout)findViewById(R.id.relative_more_subcategory_ads_list);
        rltvMore.setOnClickListener(this);

        txt_home=(TextView)findViewById(R.id.txt_home_subcategory_ads_list);
        txt_home.setTypeface(typeface);
        txt_search=(TextView)findViewById(R.id.txt_search_subcategory_ads_list);
        txt_search.setTypeface(typeface);
        txt_post_add=(TextView)findViewById(R.id.txt_sell);
        txt_post_add.setTypeface(typeface);
        txt_my_ac=(TextView)findViewById(R.id.txt_my_ac_subcategory_ads_list);
        txt_my_ac.setTypeface(typeface);
        txt_more=(TextView)findViewById(R.id.txt_more_subcategory_ads_list);
        txt_more.setTypeface(typeface);

        rltvBanner=(RelativeLayout)findViewById(R.id.banner_subcategory_ads_list);
        rltvStick=(RelativeLayout)findViewById(R.id.relativeSort_subcategory_ads_list);
        presubcategoryAddetail=(ImageView)findViewById(R.id.img_pre_subCategory_ads_list);
        presubcategoryAddetail.setOnClickListener(this);


        imageBanner=(ImageView)findViewById(R.id.image_bannerOn_subCategoryAdList);
        imageBanner.setImageResource(Banner);

        // Filter branch: the mode becomes "filter" only when a load is actually started, so paging
        // uses urlFlter only in that case.
        if(getIntent().getStringExtra("urlFilter")!=null){
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlFlter).execute();
                detectCLick="filter";
            }
            imageBanner.setImageResource(R.drawable.petsbanner);
        }else {
            imageBanner.setImageResource(R.drawable.petsbanner);
            if (recieveSubCategory.equalsIgnoreCase("Pets for Sale")) {
                if (cd.isConnectingToInternet()) {
                    // The city id comes from the database for this device, so the list always
                    // matches the location saved there.
                    new ShowListingAd(urlPetsforSale+"/"+database.getuserCityId(deviceId)).execute();
                }
            } else if (recieveSubCategory
                    .equalsIgnoreCase("Pets Equipments & Accessories")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlPetsEquipmentAccessories+"/"+database.getuserCityId(deviceId)).execute();
                }
            } else if (recieveSubCategory
                    .equalsIgnoreCase("Pets Care & Services")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlPetsCareService+"/"+database.getuserCityId(deviceId)).execute();
                }
            }else if (recieveSubCategory
                    .equalsIgnoreCase("Vaternity Hospitals")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlVaternityHospital+"/"+database.getuserCityId(deviceId)).execute();
                }
            }
            else if (recieveSubCategory
                    .equalsIgnoreCase("Cretch")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlCretch+"/"+database.getuserCityId(deviceId)).execute();
                }
            }
            else if (recieveSubCategory
                    .equalsIgnoreCase("Missing , Lost & Found")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlMissingLostFound+"/"+database.getuserCityId(deviceId)).execute();
                }
            }else if (recieveSubCategory
                    .equalsIgnoreCase("View All Ads")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlViewAllPets+"/"+database.getuserCityId(deviceId)).execute();
                }
            }

        }
        rltvSort=(RelativeLayout)findViewById(R.id.relative_sort_subcategory_ads_list);
        rltvSort.setOnClickListener(this);
        rltvWithphoto=(RelativeLayout)findViewById(R.id.relative_withPhoto_subcategory_ads_list);
        rltvWithphoto.setOnClickListener(this);
        rltvFilter=(RelativeLayout)findViewById(R.id.relative_filter_subcategory_ads_list);
        rltvFilter.setOnClickListener(this);
        textSort=(TextView)findViewById(R.id.txt_Sort_subcategory_ads_list);
        textSort.setTypeface(typeface);
        textWithPhoto=(TextView)findViewById(R.id.txt_withPhoto_subcategory_ads_list);
        textWithPhoto.setTypeface(typeface);
        textFilter=(TextView)findViewById(R.id.txt_filter_subcategory_ads_list);
        textFilter.setTypeface(typeface);

        textLocation=(TextView)findViewById(R.id.text_location__subcategory_ads_list);
        textLocation.setTypeface(typeface);
        // The database returns "NOT EXIST" when no location is stored. In that case the layout's
        // own text for the location view is kept.
        if(!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")){
            textLocation.setText(database.getuserLocation(deviceId));
        }
        textSubCategory=(TextView)findViewById(R.id.text_subCategory);
        textSubCategory.setTypeface(typeBold);
        textSubCategory.setText(recieveSubCategory);

        listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);//parent listview

        // The header is added as non-selectable. Every adapter position is therefore shifted by
        // one, and a tap on the header gives no row.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View listHeader = inflater.inflate(R.layout.list_header, null);
        stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);
        listview.addHeaderView(listHeader, null, false);
        listview.addFooterView(footerView);

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mLastFirstVisibleItem;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the header and the footer. With 10 rows the count is 12, so a
                // load starts once the list comes to rest with position 11, the footer, visible.
                int threshold = 1;
                int count = listview.getCount();
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (listview.getLastVisiblePosition() >= count
                            - threshold) {
                        if (loadingMore == false) {
                            loadingMore = true;
                            new ShowListingAdMoreItem().execute();
                        }
                    }
                    // loadingMore is set before a load starts and cleared when it finishes, so
                    // only one scroll load runs at a time.
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // While the header is on screen, pin the sort bar below it and move the banner slower than the list
                if (listview.getFirstVisiblePosition() == 0) {
                    // While the header is the first child, its top is zero or negative. It reads
                    // -100 when the list has been scrolled up by 100 px.
                    View firstChild = listview.getChildAt(0);
                    int topY = 0;
                    if (firstChild != null) {
                        topY = firstChild.getTop();
                    }
                    int heroTopY = stickyViewSpacer.getTop();
                    // If the placeholder sits 150 px into the header and the header top is -100,
                    // the sort bar goes to y = 50 and the banner to y = -80. Once the placeholder
                    // passes the top, max keeps the bar at 0.
                    rltvStick.setY(Math.max(0, heroTopY + topY));
                    rltvBanner.setY(topY * 0.8F);

                } else {
                    // When the header is off screen the sort bar stays pinned at the very top.
                    rltvStick.setY(0);

                }
                // Hide the bottom bar when scrolling down, show it again when scrolling up
                if (mLastFirstVisibleItem < firstVisibleItem) {
                    layoutBotom.animate().translationY(circlesell.getHeight()+layoutBotom.getHeight()/2);
                    circlesell.animate().translationY(circlesell.getHeight()+layoutBotom.getHeight()/2);

                }
                if (mLastFirstVisibleItem > firstVisibleItem) {
                    layoutBotom.animate().translationY(0);
                    circlesell.animate().translationY(0);

                }
                // Only a change in the first visible item moves the bar. Scrolling inside the same
                // first item leaves it where it is.
                mLastFirstVisibleItem = firstVisibleItem;

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long id) {
                Intent i = new Intent(
                        SubCategoryAdsDetailPets.this, ProductDetailPets.class);
                // The list has one header view, so adapter position 1 is arraymodel index 0;
                // position - 1 maps the tapped row back to its model. A tap on the footer would
                // give an index equal to arraymodel.size(), so it is ignored.
                if (position - 1 >= arraymodel.size()) {
                    return;
                }
                // isexist is sent as the text "true" or "false". The product id is what the detail
                // page receives to identify the ad.
                i.putExtra("isexist",String.valueOf(arraymodel.get(position - 1).isImageExist()));
                i.putExtra("subCategory",recieveSubCategory);
                i.putExtra("productsubcat",arraymodel.get(position-1).getProductsubcategory());
                i.putExtra("productcat",arraymodel.get(position-1).getCategory());
                i.putExtra("product_id", arraymodel.get(position - 1).getProduct_id());
                SubCategoryAdsDetailPets.this.startActivity(i);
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
        // Passes "Pets" and the current names to the location screen, then closes this one.
        if(v.getId()==R.id.text_location__subcategory_ads_list){
            Intent i = new Intent(getApplicationContext(), Location.class);
            i.putExtra("changeLoc", "Pets");
            i.putExtra("subcat", recieveSubCategory);
            i.putExtra("CategoryName", ricieveCatogory);
            startActivity(i);
            finish();
        }
        if(v.getId()==R.id.img_pre_subCategory_ads_list){
            finish();
        }
        if(v.getId()==R.id.relative_sort_subcategory_ads_list){
            // Sort and photo reset index before loading again, and the new rows replace the old
            // ones, so the new order is not mixed with older rows.
            rltvSort.setTag("clicksort");
            // The tags record which of sort, with-photo and filter was pressed last. The other two
            // are cleared each time.
            rltvFilter.setTag(null);
            rltvWithphoto.setTag(null);
            index=0;
            detectCLick="sortprice";
            shortwithPrice();
        }
        // The with-photo button is highlighted only while it is the button just pressed.
        if(v.getId()==R.id.relative_withPhoto_subcategory_ads_list){
            rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
            textWithPhoto.setTextColor(Color.WHITE);
            rltvWithphoto.setTag("clickwithphoto");
            rltvFilter.setTag(null);
            rltvSort.setTag(null);
            index=0;
            detectCLick="sortphoto";
            shortwithPhoto();

        }else{
            // Runs for every click except with-photo, including bottom bar taps, so any other
            // click turns the highlight off.
            rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
            textWithPhoto.setTextColor(Color.BLACK);
        }
        if(v.getId()==R.id.relative_filter_subcategory_ads_list){

            // Opens the Filter screen only. index, detectCLick and the current rows are left as
            // they are.
            rltvFilter.setTag("clickfilter");
            rltvSort.setTag(null);
            rltvWithphoto.setTag(null);
            sendDatatoFilter();
        }
        if(v.getId()==R.id.relative_home_subcategory_ads_list){

            Intent i = new Intent(getApplicationContext(), HomePage.class);
            startActivity(i);
        }
        if(v.getId()==R.id.relative_my_ac_subcategory_ads_list){
            // The stored status must equal "loginTrue", ignoring case, to open the account screen.
            // Anything else leads to login or registration.
            if (database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue")) {
                Intent i = new Intent(getApplicationContext(), MyAccount.class);
                startActivity(i);

            } else {
                Intent i = new Intent(getApplicationContext(),
                        NewLoginRegistration.class);
                startActivity(i);
            }
        }
        if(v.getId()==R.id.relative_more_subcategory_ads_list){

            Intent i = new Intent(getApplicationContext(), More.class);
            startActivity(i);
        }
        if(v.getId()==R.id.relative_search_subcategory_ads_list){
            Intent i = new Intent(getApplicationContext(), SearchZamroo.class);
            startActivity(i);
        }
        if(v.getId()==R.id.relative_postad_subcategory_ads_list){
            Intent i = new Intent(getApplicationContext(), SellActivity.class);
            startActivity(i);
        }

    }
    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" time into a rough age label by comparing it with the current
     * time. Each unit is derived from the one below: minutes, hours, days, then months of 30 days
     * and years of 12 months. If no range matches, the result stays null.
     */
    public String DateConversion(String datetime) {
        String timeduration=null;
        Calendar c = Calendar.getInstance();
        // Both times go through the same format in the default time zone, so the difference is in
        // whole seconds, with the current time cut to the second.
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
        // If the given time is later than now, diff is negative. minutes is then below 10 and the
        // label becomes "just now".
        long diff = date2.getTime() - date1.getTime();
        long minutes = (diff / (1000 * 60));
        long hours = minutes / 60;
        long days = hours / 24;
        // a month is counted as 30 days
        long months = days / 30;
        long year = months / 12;

        // The checks are separate ifs, and the last one that matches wins. 150 minutes gives hours
        // 2 and the label "2 hour ago". 360 days gives months 12 and year 1, so it reads "1 Year
        // ago" even though it is short of 365 days.
        if(minutes<10){
            timeduration="just now";
        }
        // & on booleans tests both sides without short-circuit and gives the same result as &&
        // here.
        if(minutes<60 & minutes>=10){
            timeduration=minutes+" min ago";
        }
        if(hours<24 & hours>=1){
            timeduration=hours+" hour ago";
        }
        if(days<30 & days>=1){
            timeduration=days+" day ago";
        }
        if(months<12 & months>=1){
            timeduration=months+" Month ago";
        }
        if(year>=1){
            timeduration=year+" Year ago";
        }
        return timeduration;
    }
    /**
     * Loads one full page from the URL given to the constructor and replaces every row in the list
     * with it. The execute parameters are ignored.
     */
    public class ShowListingAd extends AsyncTask<String, String, String> {

        String jsonurl;
        /**
         * Rows are built in a list that belongs to this task, so arraymodel is only changed on the
         * UI thread.
         */
        ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();
        public ShowListingAd(String url){
            this.jsonurl = url;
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
                // Rows are collected here and put into arraymodel in onPostExecute, in place of
                // the old rows.
                listing = json.getJSONArray("listing");
                // If json is null or has no "listing" array, nothing is added and the no-ads panel
                // appears. An error partway through stops the loop, but the rows already collected
                // are still shown.
                for (int i = 0; i < listing.length(); i++) {

                    JSONObject c = listing.getJSONObject(i);
                    listCatgry= c.getString("category_name");
                    listSubCtgry= c.getString("sub_cat_name");
                    listprice = c.getString("price");
                    listCity = c.getString("city");
                    listtitle = c.getString("product_name");
                    listProduct_image = c.getString("image");
                    list_product_id = c.getString("product_id");
                    listTime = c.getString("date_modified");
                    listType = c.getString("list_type");
                    model = new ModelSubCategryAdsDetail();
                    // Titles longer than 40 characters are cut to 40 and followed by "...". A
                    // 50-character title is shown as 43 characters.
                    if (listtitle.length() > 40) {
                        String head = listtitle.substring(0, 40)
                                + "...";
                        model.setHeading(head.toString());
                    } else {
                        model.setHeading(listtitle.toString());
                    }

                    // An image value that reads "null", in any case, marks the ad as having no
                    // photo.
                    if (listProduct_image.equalsIgnoreCase("null")) {
                        model.setImageExist(false);
                    } else {
                        model.setImageExist(true);
                    }

                    model.setLocation(listCity.toString());
                    model.setProduct_id(list_product_id);
                    model.setCategory(listCatgry.toString());
                    // The stored time becomes a relative label through DateConversion.
                    model.setTime(DateConversion(listTime.toString()));
                    model.setProductsubcategory(listSubCtgry);
                    model.setPrice(Util.priceConversion(listprice).toString());
                    model.setList_type(listType);
                    model.setImage(Util.imageUrl(listCatgry,
                            listSubCtgry, listProduct_image));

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
            // The rows are swapped on the UI thread, after the fetch has finished.
            arraymodel.clear();
            arraymodel.addAll(loaded);
            bar.setVisibility(View.GONE);
            rltvStick.setVisibility(View.VISIBLE);
            // The no-ads panel is shown only when the new page has no rows at all.
            if (arraymodel.size() == 0) {
                noAdRelative.setVisibility(View.VISIBLE);

            } else {
                noAdRelative.setVisibility(View.GONE);
            }
            listview.removeFooterView(footerView);
            listview.addFooterView(footerView);
            // A new adapter is set on every full load, which also puts the list back at its top.
            listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailPets.this,
                    arraymodel,"OpenSans-Semibold.ttf"));
        }

    }

    /**
     * Fetches the next page for the current mode and appends its rows to arraymodel. Unlike
     * ShowListingAd, it parses the rows in onPostExecute, on the UI thread.
     */
    public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {
        String jsonurl;

        @Override
        protected String doInBackground(String... params) {
            // The offset is raised before the URL is built. The first scroll load after a fresh
            // list or a sort therefore asks for offset=10.
            index = index + 10;
            try {
                JSONParser jParser = new JSONParser();
                // getRespectiveUrlonScroll builds the URL from the current subcategory,
                // detectCLick and the index just raised.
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
                // If the fetch failed and json is null, the catch below skips the parsing.
                // loadingMore is still cleared afterwards.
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
                    listType = c.getString("list_type");

                    model = new ModelSubCategryAdsDetail();
                    if (listtitle.length() > 40) {
                        String head = listtitle.substring(0, 40) + "...";
                        model.setHeading(head.toString());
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
                    model.setPrice(Util.priceConversion(listprice)
                            .toString());
                    model.setList_type(listType);
                    model.setImage(Util.imageUrl(listCatgry,
                            listSubCtgry, listProduct_image));
                    // New rows are added after the existing ones, so adapter positions of rows
                    // already on screen stay the same.
                    arraymodel.add(model);


                }
                new ViewAllAdsAdapter(
                        SubCategoryAdsDetailPets.this,
                        arraymodel,"OpenSans-Semibold.ttf").notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared whether or not parsing succeeded, so the next scroll to the end can start
            // another load.
            loadingMore = false;


            // setAdapter resets the scroll, so the list is moved back afterwards. If position 8
            // was first visible, position 9 is placed at the top.
            int currentPosition = listview.getFirstVisiblePosition();
            listview.setAdapter(new ViewAllAdsAdapter(
                    SubCategoryAdsDetailPets.this,
                    arraymodel,"OpenSans-Semibold.ttf"));
            listview.setSelectionFromTop(currentPosition + 1, 0);

        }
    }
    /**
     * Reloads the current subcategory sorted by ascending price. It uses the same name-to-URL
     * mapping as onCreate. With no match or no connection, nothing loads, but onClick has already
     * set index and detectCLick.
     */
    public void shortwithPrice(){
        if (recieveSubCategory.equalsIgnoreCase("Pets for Sale")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlPetsforSale+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        } else if (recieveSubCategory
                .equalsIgnoreCase("Pets Equipments & Accessories")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlPetsEquipmentAccessories+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        } else if (recieveSubCategory
                .equalsIgnoreCase("Pets Care & Services")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlPetsCareService+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        }else if (recieveSubCategory
                .equalsIgnoreCase("Vaternity Hospitals")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlVaternityHospital+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        }
        else if (recieveSubCategory
                .equalsIgnoreCase("Cretch")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlCretch+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        }
        else if (recieveSubCategory
                .equalsIgnoreCase("Missing , Lost & Found")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlMissingLostFound+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        }else if (recieveSubCategory
                .equalsIgnoreCase("View All Ads")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlViewAllPets+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        }
    }
    /**
     * Reloads the current subcategory showing only ads with a photo. It has the same mapping and
     * the same no-match and offline behaviour as shortwithPrice.
     */
    public void shortwithPhoto(){
        if (recieveSubCategory.equalsIgnoreCase("Pets for Sale")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlPetsforSale+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        } else if (recieveSubCategory
                .equalsIgnoreCase("Pets Equipments & Accessories")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlPetsEquipmentAccessories+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        } else if (recieveSubCategory
                .equalsIgnoreCase("Pets Care & Services")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlPetsCareService+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        }else if (recieveSubCategory
                .equalsIgnoreCase("Vaternity Hospitals")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlVaternityHospital+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        }
        else if (recieveSubCategory
                .equalsIgnoreCase("Cretch")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlCretch+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        }
        else if (recieveSubCategory
                .equalsIgnoreCase("Missing , Lost & Found")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlMissingLostFound+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        }else if (recieveSubCategory
                .equalsIgnoreCase("View All Ads")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlViewAllPets+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        }
    }
    /**
     * Builds the URL for the next page from the subcategory and the paging mode. For "Pets for
     * Sale" in sortprice mode with index 20, the URL is urlPetsforSale + "/" + cityId +
     * "?offset=20&order_by=asc&order_by1=p.price". It returns null when the subcategory matches
     * none of the seven names.
     */
    public String getRespectiveUrlonScroll(){
        String jsonurl = null;
        if (recieveSubCategory.equalsIgnoreCase("Pets for Sale")) {
            // == compares references. It matches because each value of detectCLick is assigned
            // from the same string literal it is compared with. A null mode falls through to the
            // plain offset URL.
            if(detectCLick=="sortprice")
            {
                jsonurl = urlPetsforSale+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl = urlPetsforSale+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                // The offset is appended with "&", so urlFlter must already carry a query string.
                jsonurl = urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlPetsforSale+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }
        } else if (recieveSubCategory
                .equalsIgnoreCase("Pets Equipments & Accessories")) {
            if(detectCLick=="sortprice")
            {
                jsonurl=urlPetsEquipmentAccessories+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlPetsEquipmentAccessories+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                jsonurl = urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlPetsEquipmentAccessories+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }
        } else if (recieveSubCategory
                .equalsIgnoreCase("Pets Care & Services")) {
            if(detectCLick=="sortprice")
            {
                jsonurl=urlPetsCareService+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlPetsCareService+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                jsonurl = urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlPetsCareService+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }

        }else if (recieveSubCategory
                .equalsIgnoreCase("Vaternity Hospitals")) {
            if(detectCLick=="sortprice")
            {
                jsonurl=urlVaternityHospital+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlVaternityHospital+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                jsonurl = urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlVaternityHospital+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }

        }
        else if (recieveSubCategory
                .equalsIgnoreCase("Cretch")) {
            if(detectCLick=="sortprice")
            {
                jsonurl=urlCretch+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlCretch+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                jsonurl = urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlCretch+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }

        }
        else if (recieveSubCategory
                .equalsIgnoreCase("Missing , Lost & Found")) {
            if(detectCLick=="sortprice")
            {
                jsonurl=urlMissingLostFound+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlMissingLostFound+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                jsonurl = urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlMissingLostFound+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }
        }else if (recieveSubCategory
                .equalsIgnoreCase("View All Ads")) {
            if(detectCLick=="sortprice")
            {
                jsonurl=urlViewAllPets+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlViewAllPets+"/"+database.getuserCityId(deviceId)+"?offset="+index+ "&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                jsonurl = urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlViewAllPets+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }
        }
        return jsonurl;
    }
    /**
     * Opens the Filter screen with the category "Pets", the subcategory name and its id. Each id
     * equals the number in the path of the matching listing URL, for example 55 for "Pets Care &
     * Services". If the name matches none of the seven, no SubcatId extra is sent.
     */
    public void sendDatatoFilter(){
        Intent i = new Intent(getApplicationContext(),
                Filter.class);
        i.putExtra("subcat", recieveSubCategory);
        i.putExtra("Cat", "Pets");
        if (recieveSubCategory.equalsIgnoreCase("Pets for Sale")) {
            i.putExtra("SubcatId", "52");
        } else if (recieveSubCategory
                .equalsIgnoreCase("Pets Equipments & Accessories")) {
            i.putExtra("SubcatId", "53");
        } else if (recieveSubCategory
                .equalsIgnoreCase("Pets Care & Services")) {
            i.putExtra("SubcatId", "55");
        }else if (recieveSubCategory
                .equalsIgnoreCase("Vaternity Hospitals")) {
            i.putExtra("SubcatId", "170");
        }
        else if (recieveSubCategory
                .equalsIgnoreCase("Cretch")) {
            i.putExtra("SubcatId", "169");
        }
        else if (recieveSubCategory
                .equalsIgnoreCase("Missing , Lost & Found")) {
            i.putExtra("SubcatId", "54");
        }else if (recieveSubCategory
                .equalsIgnoreCase("View All Ads")) {
            i.putExtra("SubcatId", "7");
        }
        startActivity(i);
    }
}
