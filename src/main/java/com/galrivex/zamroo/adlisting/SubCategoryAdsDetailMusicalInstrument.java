/*
 * Shows a paged list of classified ads for one musical-instrument subcategory, with sorting by
 * price, a with-photo filter, a link to the filter screen and a bottom navigation bar. onCreate
 * reads the subcategory name or a ready filter URL from the launching intent and starts
 * ShowListingAd, which downloads and parses the first page and replaces the list contents.
 * Scrolling to the end starts ShowListingAdMoreItem, which asks getRespectiveUrlonScroll for the
 * next page's URL and appends those rows. The fields index, detectCLick and loadingMore are shared
 * by these steps: index is the paging offset, detectCLick selects the URL variant, and loadingMore
 * stops a second page request from starting while one is running.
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
import com.galrivex.zamroo.More;
import com.galrivex.zamroo.MyAccount;
import com.galrivex.zamroo.NewLoginRegistration;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.SearchZamroo;
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.adapter.ViewAllAdsAdapter;
import com.galrivex.zamroo.modle.ModelSubCategryAdsDetail;
import com.galrivex.zamroo.productdetailpage.ProductDetailMusicInstrument;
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
 * Acts as the click listener for the back arrow, the sort, photo and filter options, and the
 * bottom navigation items; onClick tells them apart by view id.
 */
public class SubCategoryAdsDetailMusicalInstrument extends Activity implements View.OnClickListener {
    LinearLayout layoutBotom;
    ModelSubCategryAdsDetail model;
    ImageView imageBanner;
    /**
     * detectCLick holds the current listing mode ("filter", "sortprice" or "sortphoto", or null
     * for the plain listing), and getRespectiveUrlonScroll reads it to build the URL for each
     * later page.
     */
    String deviceId,urlFlter,detectCLick,recieveSubCategory,userSelectedLocation,listType="";
    Typeface typeface,typeBold;
    int Banner,lastVisibleItem=0;
     ProgressBar bar;
    RelativeLayout rltvSort, rltvWithphoto, rltvFilter,rltvSort1, rltvWithphoto1, rltvFilter1,
            relative,relative1, rltvStick,noAdRelative,rltvBanner;
    RelativeLayout rltvHome, rltvSearch, rltvPostAd, rltvMyAccount, rltvMore;
    TextView textSort,textSort1, textWithPhoto,textWithPhoto1, textFilter,textFilter1,txt_home, txt_search, txt_post_add, txt_my_ac, txt_more,textLocation,textSubCategory,noAdtxt2,noadtxt1;

    ListView listview;
    View footerView;
    ImageView presubcategoryAddetail;
    // listing
    JSONObject json;
    /**
     * Scratch fields that both tasks overwrite for every JSON row before copying the values into a
     * new model; they carry no state from one row to the next.
     */
    String ricieveCatogory,listCity, listtitle, listprice, listCatgry, listSubCtgry, listProduct_image, list_product_id,listTime,imageStr;
    JSONArray listing;
    /**
     * Set true when a next-page task starts and set back to false in that task's onPostExecute, so
     * repeated idle scroll events at the bottom start only one request at a time.
     */
    boolean loadingMore = false;
    /**
     * Paging offset sent to the server; the more-items task adds 10 to it before each request, and
     * a sort or photo click sets it back to 0.
     */
    int index = 0;
    ConnectionDetector cd=null;
    Zamroodatabase database;
    boolean isconnection=false;
    /**
     * Subcategory endpoints end in ids 81 to 87, and the view-all endpoint uses the category
     * listing with id 17; the user's city id is added at request time. sendDatatoFilter passes the
     * same ids, so the two places must stay in step.
     */
    String urlDholak=AppConstant.url+AppConstant.get_listing_url+"/81";
    String urlSitar=AppConstant.url+AppConstant.get_listing_url+"/82";
    String urlFluits=AppConstant.url+AppConstant.get_listing_url+"/83";
    String urlElectronicsInstuments=AppConstant.url+AppConstant.get_listing_url+"/84";
    String urlKeyboardInstruments=AppConstant.url+AppConstant.get_listing_url+"/85";
    String urlInnovativeInstument=AppConstant.url+AppConstant.get_listing_url+"/86";
    String urlOtherMusicalInstruments=AppConstant.url+AppConstant.get_listing_url+"/87";
    String urlViewAllMusicInstruments=AppConstant.url+AppConstant.get_cat_listing_url+"/17";



    /**
     * Backing list for every adapter set on the list view. The first-page task replaces its
     * contents and the more-items task appends to it, and item clicks read from it by list
     * position.
     */
    ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();
    /**
     * Placeholder inside the list header; its top offset tells onScroll where the sticky sort bar
     * should sit while the header is still visible.
     */
    private View stickyViewSpacer;
    TextView txt_sell;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sub_category_ads_list);
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typeBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        final ImageView circlesell = (ImageView) findViewById(R.id.round_sell);
        txt_sell=(TextView)findViewById(R.id.txt_sell);
        txt_sell.setTypeface(typeface);
        circlesell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getApplicationContext(),SellActivity.class);
                startActivity(i);
            }
        });
        // setStatusBarColor only exists from Lollipop on, and the window must draw system bar
        // backgrounds for the colour to appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#cc003d"));
        }
        // If the launching intent carries a prepared filter URL, that URL is used in place of the
        // subcategory endpoint, both for the first page and for paging.
        urlFlter=getIntent().getStringExtra("urlFilter");
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The loading footer is inflated once and kept in a field, so the tasks can remove and
        // re-add this same view and the list always ends with a single footer.
        footerView = inflater.inflate(R.layout.list_footer, null, false);
        userSelectedLocation = getIntent().getStringExtra("selectedLocation");
        recieveSubCategory = getIntent().getStringExtra("subCategoryName");
        ricieveCatogory= getIntent().getStringExtra("CategoryName");
        // Banner falls back to 0 when the extra is missing; both branches below replace the image
        // with the fixed banner drawable anyway.
        Banner=getIntent().getIntExtra("banner", 0);
        //initialization connection
        cd = new ConnectionDetector(getApplicationContext());
        bar = (ProgressBar) findViewById(R.id.progressBar);
        // The progress bar stays up until ShowListingAd.onPostExecute hides it. If no request is
        // started (offline, or a subcategory name that matches no branch), it stays visible.
        bar.setVisibility(View.VISIBLE);
        noAdRelative=(RelativeLayout)findViewById(R.id.rltv_noAds_listing);
        noadtxt1=(TextView)findViewById(R.id.txtContent_one_myAds_listing);
        noadtxt1.setTypeface(typeface);
        noAdtxt2=(TextView)findViewById(R.id.txtContent_two_myAds_listing);
        noAdtxt2.setTypeface(typeface);
        layoutBotom=(LinearLayout)findViewById(R.id.layout_bottom_subcategory_ads_list);
        // code for sqllite
        database = new Zamroodatabase(this);
        // The device id is the key for every database lookup in this class: city id, location name
        // and login status.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // code for bottom code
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
        rltvBanner=(RelativeLayout)findViewById(R.id.banner_subcategory_ads_list);
        rltvStick =(RelativeLayout) findViewById(R.id.relativeSort_subcategory_ads_list);
        // initialization on onclick
        presubcategoryAddetail = (ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
        presubcategoryAddetail.setOnClickListener(this);
        imageBanner = (ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);
        imageBanner.setImageResource(Banner);
        // Filter mode fetches urlFlter as is and sets detectCLick to "filter", so later pages
        // reuse that URL with an offset. The mode is set only when a request is actually started.
        if (getIntent().getStringExtra("urlFilter") != null) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlFlter).execute();
                detectCLick="filter";
            }
            imageBanner.setImageResource(R.drawable.musicinstrumentbanner);
        } else {
            imageBanner.setImageResource(R.drawable.musicinstrumentbanner);
            // Matches the displayed subcategory name case-insensitively against a fixed set of
            // names to pick the endpoint, then adds "/" and the stored city id. For example, "wind
            // instruments - flutes" uses the id-83 URL. A name outside the set starts no request.
            if (recieveSubCategory.equalsIgnoreCase("Electronics Instruments")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlElectronicsInstuments+"/"+database.getuserCityId(deviceId)).execute();
                }

            }
            else if (recieveSubCategory.equalsIgnoreCase("Keyboard Instruments")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlKeyboardInstruments+"/"+database.getuserCityId(deviceId)).execute();
                }
            }
            else if (recieveSubCategory.equalsIgnoreCase("Percussion Instruments - Dholak")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlDholak+"/"+database.getuserCityId(deviceId)).execute();
                }
            }
            else if (recieveSubCategory.equalsIgnoreCase("String Instruments - Sitar")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlSitar+"/"+database.getuserCityId(deviceId)).execute();
                }
            }
            else if (recieveSubCategory.equalsIgnoreCase("Wind Instruments - Flutes")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlFluits+"/"+database.getuserCityId(deviceId)).execute();
                }
            }
            else if (recieveSubCategory.equalsIgnoreCase("Innovative Instruments")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlInnovativeInstument+"/"+database.getuserCityId(deviceId)).execute();
                }
            }
            else if (recieveSubCategory.equalsIgnoreCase("Other Musical Instruments")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlOtherMusicalInstruments+"/"+database.getuserCityId(deviceId)).execute();
                }
            }
            else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
                if (cd.isConnectingToInternet()) {
                    new ShowListingAd(urlViewAllMusicInstruments+"/"+database.getuserCityId(deviceId)).execute();
                }
            }
        }

        rltvSort = (RelativeLayout) findViewById(R.id.relative_sort_subcategory_ads_list);
        rltvSort.setOnClickListener(this);
        rltvWithphoto = (RelativeLayout) findViewById(R.id.relative_withPhoto_subcategory_ads_list);
        rltvWithphoto.setOnClickListener(this);
        rltvFilter = (RelativeLayout) findViewById(R.id.relative_filter_subcategory_ads_list);
        rltvFilter.setOnClickListener(this);
        // initialization bottom sort
        textSort = (TextView) findViewById(R.id.txt_Sort_subcategory_ads_list);
        textSort.setTypeface(typeface);
        textWithPhoto = (TextView) findViewById(R.id.txt_withPhoto_subcategory_ads_list);
        textWithPhoto.setTypeface(typeface);
        textFilter = (TextView) findViewById(R.id.txt_filter_subcategory_ads_list);
        textFilter.setTypeface(typeface);
        // chagne location
        textLocation = (TextView) findViewById(R.id.text_location__subcategory_ads_list);
        textLocation.setTypeface(typeface);
        // The location label is set only when the database returns a name; the value "NOT EXIST"
        // leaves the label as the layout defines it.
        if(!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")){
            textLocation.setText(database.getuserLocation(deviceId));
        }
        // initialization subcategory
        textSubCategory = (TextView) findViewById(R.id.text_subCategory);
        textSubCategory.setTypeface(typeBold);
        textSubCategory.setText(recieveSubCategory);
        listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);

        LayoutInflater inflaterA = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View listHeader = inflaterA.inflate(R.layout.list_header, null);
        stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);
        // The header is added as not selectable, so ads start at adapter position 1 and every
        // click handler subtracts 1 to index arraymodel.
        listview.addHeaderView(listHeader, null, false);
        // The footer is added before any adapter is set; the tasks later remove and re-add it each
        // time they reload.
        listview.addFooterView(footerView);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int mLastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                // The count includes the header and footer rows. With a threshold of 1, a load
                // starts once the last visible position reaches count - 1, which is the footer
                // row. For example, with 10 ads the count is 12, so position 11 triggers it.
                int threshold = 1;
                int count =listview.getCount();
                // Only idle scroll states are checked, so a fling counts once it has come to rest.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (listview.getLastVisiblePosition() >= count
                            - threshold) {
                        if (!loadingMore) {
                            loadingMore = true;
                            new ShowListingAdMoreItem().execute();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // While the header is still the first visible row, the sticky bar follows the
                // header's placeholder and the banner scrolls with a parallax effect; after that
                // the bar is pinned at the top.
                if (listview.getFirstVisiblePosition() == 0) {
                    View headerView = listview.getChildAt(0);
                    int headerViewY = 0;
                    if(headerView!=null)
                    {
                        headerViewY = headerView.getTop();
                    }
                    int stickyY = stickyViewSpacer.getTop();
                    // The header top goes negative as it scrolls up. For example, a header top of
                    // -120 and a placeholder top of 200 put the bar at 80. The max with 0 keeps it
                    // from rising above the list.
                    rltvStick.setY(Math.max(0, stickyY + headerViewY));
                    // The banner moves at 0.8 of the header's offset, so a header top of -120 puts
                    // the banner at -96, slower than the content.
                    rltvBanner.setY(headerViewY* 0.8f);
                } else {
                    rltvStick.setY(0);
                }
               /* animation on bottom bar*/
                if (mLastFirstVisibleItem < firstVisibleItem) {
                    layoutBotom.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight()/2);
                    circlesell.animate().translationY(circlesell.getHeight() + layoutBotom.getHeight()/2);
                } if (mLastFirstVisibleItem > firstVisibleItem) {
                    layoutBotom.animate().translationY(0);
                    circlesell.animate().translationY(0);
                }
                // The last first-visible position is kept per listener instance, so the direction
                // is found by comparing it with the next scroll callback.
                mLastFirstVisibleItem = firstVisibleItem;
               /* animation on bottom bar*/
            }
        });
        listview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // the footer row has no ad behind it
                if (position - 1 >= arraymodel.size()) {
                    return;
                }
                // position - 1 maps the row to arraymodel because of the header. For example, with
                // 5 ads, positions 1 to 5 open ads and position 6 (the footer) is caught by the
                // check above.
                Intent i = new Intent(SubCategoryAdsDetailMusicalInstrument.this, ProductDetailMusicInstrument.class);
                // The detail screen receives the image flag as the text "true" or "false", along
                // with the row's subcategory, category and product id.
                i.putExtra("isexist", String.valueOf(arraymodel.get(position - 1).isImageExist()));
                i.putExtra("subCategory", recieveSubCategory);
                i.putExtra("productsubcat", arraymodel.get(position - 1).getProductsubcategory());
                i.putExtra("productcat", arraymodel.get(position - 1).getCategory());
                i.putExtra("product_id", arraymodel.get(position - 1).getProduct_id());
                startActivity(i);
            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The progress bar is hidden before finishing, in case a first-page request is still in
        // flight.
        bar.setVisibility(View.GONE);
        finish();
    }
    @Override
    public void onClick(View v) {
        // Opens the location picker with the category context so it can come back to this listing,
        // then finishes this screen so the next listing is rebuilt with the new city.
        if (v.getId() == R.id.text_location__subcategory_ads_list) {
            Intent i=new Intent(getApplicationContext(),com.galrivex.zamroo.Location.class);
            i.putExtra("changeLoc", "Music");
            i.putExtra("subcat", recieveSubCategory);
            i.putExtra("CategoryName", ricieveCatogory);
            startActivity(i);
            finish();
        }
        if (v.getId() == R.id.img_pre_subCategory_ads_list) {
            finish();
        }
        // Sorting resets the offset before refetching; the new rows replace the current ones.
        // Only one of the three option tags is set at a time.
        if (v.getId() == R.id.relative_sort_subcategory_ads_list) {
            rltvSort.setTag("clicksort");
            rltvFilter.setTag(null);
            rltvWithphoto.setTag(null);
            index = 0;
            // The mode must be set before the request, so pages loaded by scrolling use the
            // price-sorted URL with the new offset.
            detectCLick="sortprice";
            shortwithPrice();

        }
        if (v.getId() == R.id.relative_withPhoto_subcategory_ads_list) {
            // Only the with-photo option gets a highlighted background. Any other click, including
            // sort, filter and navigation, runs the else branch and turns it back to normal.
            rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads_click);
            textWithPhoto.setTextColor(Color.WHITE);
            rltvWithphoto.setTag("clickwithphoto");
            rltvFilter.setTag(null);
            rltvSort.setTag(null);
            index = 0;
            detectCLick="sortphoto";
            shortwithPhoto();
        } else {
            rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
            textWithPhoto.setTextColor(Color.BLACK);
        }
        // Opens the filter screen only. The current listing, index and detectCLick are not changed
        // here.
        if (v.getId() == R.id.relative_filter_subcategory_ads_list) {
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
            // The stored login status must equal "loginTrue" (in any letter case) to open the
            // account screen; any other value opens login/registration.
            if (database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue")) {
                Intent i = new Intent(getApplicationContext(), MyAccount.class);
                startActivity(i);
            } else {
                Intent i = new Intent(getApplicationContext(), NewLoginRegistration.class);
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
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative age label by comparing it with the
     * current time formatted and parsed through the same pattern, so seconds and time zone are
     * treated the same on both sides.
     */
    public String DateConversion(String datetime) {

        String timeduration=null;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = sdf.format(c.getTime());

        Date date1 = null;
        try {
            date1 = sdf.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date2 = null;
        try {
            date2 = sdf.parse(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //in milliseconds
        long diff = date2.getTime() - date1.getTime();
        long diffMin= diff / (60 * 1000);
        long diffHour =diffMin/60;
        long diffDay=diffHour/24;
        long diffMonth=diffDay/30;
        long diffYear=diffMonth/12;
        // The checks are independent ifs, so the last one that matches decides the label. 90
        // minutes gives "1 hour ago"; 45 days gives "1 Month ago". A time up to 9 minutes old, or
        // a time in the future (negative minutes), gives "just now".
        if (diffMin< 10)  timeduration="just now";
        if (diffMin<60&diffMin>= 10)  timeduration=diffMin+" min ago";
        if (diffHour<24&diffHour>=1) timeduration=diffHour+" hour ago";
        if(diffDay<30&diffDay>=1) timeduration=diffDay+" day ago";
        if(diffMonth<12&diffMonth>=1) timeduration=diffMonth+" Month ago";
        if(diffYear>=1) timeduration=diffYear+" Year ago";
        return timeduration;
    }
    /**
     * Schedules finish() 5 seconds later on the looper of the calling thread; nothing here cancels
     * it once posted.
     */
    public void fetchDataInterval() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();

            }
        }, 5000);

    }

    // sort with price
    public void shortwithPrice(){
        // Refetches the first page of the current subcategory sorted by ascending price and
        // replaces the list. It is called from onClick after index is reset and detectCLick is set
        // to "sortprice".
        if (recieveSubCategory.equalsIgnoreCase("Electronics Instruments")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlElectronicsInstuments+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }

        }
        else if (recieveSubCategory.equalsIgnoreCase("Keyboard Instruments")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlKeyboardInstruments+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("Percussion Instruments - Dholak")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlDholak+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("String Instruments - Sitar")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlSitar+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("Wind Instruments - Flutes")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlFluits+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("Innovative Instruments")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlInnovativeInstument+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("Other Musical Instruments")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlOtherMusicalInstruments+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlViewAllMusicInstruments+"/"+database.getuserCityId(deviceId)+"?&order_by=asc&order_by1=p.price").execute();
            }
        }
    }
    // sort with photo
    public void shortwithPhoto(){
        // Same as shortwithPrice, but requests only ads with photos (withphoto=yes);
        // getRespectiveUrlonScroll keeps that parameter on later pages.
        if (recieveSubCategory.equalsIgnoreCase("Electronics Instruments")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlElectronicsInstuments+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }

        }
        else if (recieveSubCategory.equalsIgnoreCase("Keyboard Instruments")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlKeyboardInstruments+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("Percussion Instruments - Dholak")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlDholak+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("String Instruments - Sitar")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlSitar+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("Wind Instruments - Flutes")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlFluits+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("Innovative Instruments")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlInnovativeInstument+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("Other Musical Instruments")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlOtherMusicalInstruments+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
            if (cd.isConnectingToInternet()) {
                new ShowListingAd(urlViewAllMusicInstruments+"/"+database.getuserCityId(deviceId)+"?withphoto=yes").execute();
            }
        }
    }
    // listing sub category class
    public class ShowListingAd extends AsyncTask<String, String, String> {

        String jsonurl;
        /**
         * Rows collect here and reach arraymodel only in onPostExecute; if parsing stops partway,
         * only the rows parsed before the failure are shown.
         */
        ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();
        public ShowListingAd(String url) {
            this.jsonurl = url;
        }
        @Override
        protected String doInBackground(String... args) {
            try {
                // Getting JSON from URL
                JSONParser jParser = new JSONParser();
                // If the download throws, json keeps whatever value the last request left in it.
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {

                // A null json or a missing "listing" array throws here, is caught below, and
                // leaves loaded empty, which shows the no-ads panel.
                listing = json.getJSONArray("listing");
                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    listCatgry = c.getString("category_name");
                    listSubCtgry = c.getString("sub_cat_name");
                    listprice = c.getString("price");
                    listCity=c.getString("city");
                    listtitle = c.getString("product_name");
                    listProduct_image = c.getString("image");
                    list_product_id = c.getString("product_id");
                    listTime= c.getString("date_modified");
                    listType=c.getString("list_type");
                    model = new ModelSubCategryAdsDetail();
                    // Titles longer than 40 characters are cut to the first 40 followed by "...".
                    // A 50-character title becomes 43 characters.
                    if(listtitle.length()>40)
                        model.setHeading(listtitle.substring(0, 40) + "...".toString());
                    else
                        model.setHeading(listtitle.toString());

                    // The server's image field is compared with the text "null" in any letter
                    // case; only that value marks the ad as having no image.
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
                    // Price, image URL and age label are all derived here, once per row, before
                    // the row is added.
                    model.setPrice(Util.priceConversion(listprice).toString());
                    model.setList_type(listType);
                    model.setImage(Util.imageUrl(listCatgry,listSubCtgry,listProduct_image));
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
            // Runs on the UI thread after every first-page fetch, including a failed one, so the
            // spinner always goes away and the sort bar appears.
            bar.setVisibility(View.GONE);
            rltvStick.setVisibility(View.VISIBLE);
            // Replacing rather than appending is what makes a sort or photo click show a fresh
            // first page.
            arraymodel.clear();
            arraymodel.addAll(loaded);
            // An empty result shows the no-ads panel; any result hides it again, which matters
            // when a sort follows an empty listing.
            if(arraymodel.size()==0)
            {
                noAdRelative.setVisibility(View.VISIBLE);
            }
            else
            {
                noAdRelative.setVisibility(View.GONE);
            }
            // Removing before adding keeps exactly one footer, because addFooterView would
            // otherwise add a second copy of the same view.
            listview.removeFooterView(footerView);
            listview.addFooterView(footerView);
            listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailMusicalInstrument.this,
                    arraymodel, "OpenSans-Semibold.ttf"));

        }

    }

    /**
     * Loads the next page for the current mode and appends it to arraymodel. The download runs in
     * the background, while parsing and list updates run in onPostExecute on the UI thread.
     */
    public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {

        String jsonurl;


        @Override
        protected String doInBackground(String... args) {
            // The offset is raised before the URL is built, so the first scroll-triggered request
            // asks for offset=10 and the next one for offset=20.
            index = index + 10;
            try {
                // Getting JSON from URL
                JSONParser jParser = new JSONParser();
                // getRespectiveUrlonScroll reads index, detectCLick and the subcategory name at
                // this moment, so the page requested always matches the current mode.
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

                // A failed download or a page without "listing" throws into the catch below;
                // nothing is appended, but loadingMore is still cleared after it.
                listing = json.getJSONArray("listing");
                listview.removeFooterView(footerView);
                listview.addFooterView(footerView);
                for (int i = 0; i < listing.length(); i++) {

                    JSONObject c = listing.getJSONObject(i);

                    listCatgry = c.getString("category_name");
                    listSubCtgry = c.getString("sub_cat_name");
                    listprice = c.getString("price");
                    listCity=c.getString("city");
                    listtitle = c.getString("product_name");
                    listProduct_image = c.getString("image");
                    list_product_id = c.getString("product_id");
                    listTime= c.getString("date_modified");
                    listType=c.getString("list_type");
                    model = new ModelSubCategryAdsDetail();
                    if(listtitle.length()>40)
                        model.setHeading(listtitle.substring(0, 40) + "...".toString());
                    else
                        model.setHeading(listtitle.toString());
                    if (listProduct_image.equalsIgnoreCase("null")) {
                        model.setImageExist(false);
                    } else {
                        model.setImageExist(true);
                    }
                    model.setLocation(listCity.toString());
                    model.setProduct_id(list_product_id);
                    model.setProductsubcategory(listSubCtgry);
                    model.setCategory(listCatgry.toString());
                    model.setTime(DateConversion(listTime.toString()));
                    model.setPrice(Util.priceConversion(listprice).toString());
                    model.setList_type(listType);
                    model.setImage(Util.imageUrl(listCatgry,listSubCtgry,listProduct_image));
                    // Rows go straight into the shared arraymodel, after the rows already shown.
                    arraymodel.add(model);

                }
                ViewAllAdsAdapter adapter=new ViewAllAdsAdapter(SubCategoryAdsDetailMusicalInstrument.this,
                        arraymodel, "OpenSans-Semibold.ttf");
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();

            }
            // Clearing the flag outside the try means a failed page does not block later scroll
            // loads.
            loadingMore = false;
            // Setting a new adapter moves the list back to the top, so the first visible position
            // is saved first and restored one row further down below.
            int currentPosition = listview.getFirstVisiblePosition();
            listview.setAdapter(new ViewAllAdsAdapter(SubCategoryAdsDetailMusicalInstrument.this,
                    arraymodel, "OpenSans-Semibold.ttf"));
            // Scrolls to one row past the row that was first visible before the reload, with that
            // row aligned to the top edge.
            listview.setSelectionFromTop(currentPosition + 1, 0);
        }

    }
    /**
     * Builds the next-page URL from three inputs: the subcategory name picks the endpoint,
     * detectCLick picks the query, and index gives the offset. Returns null if the name matches
     * none of the listed subcategories.
     */
    public String getRespectiveUrlonScroll(){
        String jsonurl=null;
        // check for subcategory
        if (recieveSubCategory.equalsIgnoreCase("Electronics Instruments")) {
            // == compares references. It matches because detectCLick is only ever assigned these
            // same string literals, and Java interns literals.
            if(detectCLick=="sortprice"){
                // For example, if the city id is 5 and index is 20, this gives
                // urlElectronicsInstuments + "/5?offset=20&order_by=asc&order_by1=p.price".
                jsonurl=urlElectronicsInstuments+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlElectronicsInstuments+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                // In filter mode the offset is added with "&" to the URL received from the filter
                // screen, and the subcategory endpoint is not used.
                jsonurl=urlFlter+"&offset="+index;
            }
            else{
                // With no sort or photo mode set, only the offset is added, giving the plain
                // listing's next page.
                jsonurl=urlElectronicsInstuments+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("Keyboard Instruments")) {
            if(detectCLick=="sortprice"){
                jsonurl=urlKeyboardInstruments+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlKeyboardInstruments+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                jsonurl=urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlKeyboardInstruments+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("Percussion Instruments - Dholak")) {
            if(detectCLick=="sortprice"){
                jsonurl=urlDholak+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlDholak+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                jsonurl=urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlDholak+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("String Instruments - Sitar")) {
            if(detectCLick=="sortprice"){
                jsonurl=urlSitar+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlSitar+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                jsonurl=urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlSitar+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("Wind Instruments - Flutes")) {
            if(detectCLick=="sortprice"){
                jsonurl=urlFluits+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlFluits+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                jsonurl=urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlFluits+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("Innovative Instruments")) {
            if(detectCLick=="sortprice"){
                jsonurl=urlInnovativeInstument+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlInnovativeInstument+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                jsonurl=urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlInnovativeInstument+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }
        }
        else if (recieveSubCategory.equalsIgnoreCase("Other Musical Instruments")) {
            if(detectCLick=="sortprice"){
                jsonurl=urlOtherMusicalInstruments+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlOtherMusicalInstruments+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                jsonurl=urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlOtherMusicalInstruments+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }
        }

        else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
            if(detectCLick=="sortprice"){
                jsonurl=urlViewAllMusicInstruments+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&order_by=asc&order_by1=p.price";
            }
            else if(detectCLick=="sortphoto"){
                jsonurl=urlViewAllMusicInstruments+"/"+database.getuserCityId(deviceId)+"?offset="+index+"&withphoto=yes";
            }
            else if(detectCLick=="filter"){
                jsonurl=urlFlter+"&offset="+index;
            }
            else{
                jsonurl=urlViewAllMusicInstruments+"/"+database.getuserCityId(deviceId)+"?offset="+index;
            }
        }
        return jsonurl;
    }
    // send datato filter page for specific sub category

    public void sendDatatoFilter() {

        Intent i = new Intent(getApplicationContext(), Filter.class);
        i.putExtra("subcat", recieveSubCategory);
        i.putExtra("Cat", "Musical Instruments");
        // The SubcatId values repeat the numeric ids at the end of the endpoint fields above;
        // "View All Ads" sends the category id 17. A name outside this set sends no SubcatId.
        if (recieveSubCategory.equalsIgnoreCase("Electronics Instruments")) {
            i.putExtra("SubcatId", "84");
        }
        else if (recieveSubCategory.equalsIgnoreCase("Keyboard Instruments")) {
            i.putExtra("SubcatId", "85");
        }
        else if (recieveSubCategory.equalsIgnoreCase("Percussion Instruments - Dholak")) {
            i.putExtra("SubcatId", "81");
        }
        else if (recieveSubCategory.equalsIgnoreCase("String Instruments - Sitar")) {
            i.putExtra("SubcatId", "82");
        }
        else if (recieveSubCategory.equalsIgnoreCase("Wind Instruments - Flutes")) {
            i.putExtra("SubcatId", "83");
        }
        else if (recieveSubCategory.equalsIgnoreCase("Innovative Instruments")) {
            i.putExtra("SubcatId", "86");
        }
        else if (recieveSubCategory.equalsIgnoreCase("Other Musical Instruments")) {
            i.putExtra("SubcatId", "87");
        }
        else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {
            i.putExtra("SubcatId", "17");
        }
        startActivity(i);
    }

}
