/*
 * Shows the signed-in user's own ads in a list and opens the matching detail screen when one is
 * tapped. onCreate sets up the views and starts PostData. PostData fetches the account listing
 * over HTTP, using an API key looked up by the device's Android ID. Its result goes to GetListing,
 * which parses the JSON into arraymodel on a background thread. Then, on the UI thread, GetListing
 * binds that list to the ListView and shows either the list layout or the no-ads layout. The item
 * click handler reads the same arraymodel by position, and onClick switches the look of three tab
 * headers and handles the post-ad and close controls.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivex.zamroo.adapter.MyAdsAdapter;
import com.galrivex.zamroo.modle.ModelMyAds;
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
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All screen state lives in fields shared by onCreate, the click handlers and the two inner task
 * classes. deviceId, database and the views used by the tasks must be assigned in onCreate before
 * those tasks read them.
 */
public class MyAds extends Activity implements View.OnClickListener {
    Typeface typeface;
    Typeface typSemiBold;
    TextView textActionBar, active, delete, expired, txtcontentfirst,
            txtcontentSecond, txtcontentThird;
    RelativeLayout rltvActive, rltvDelete, rltvExpired;
    Button postAdButton;
    ListView listview;
    LinearLayout layoutMyAds;
    RelativeLayout layoutnNoAd;
    ProgressBar bar;
    /**
     * Android ID of this device, read once in onCreate. PostData passes it to the database to look
     * up the stored API key, so it must be set before PostData runs.
     */
    String deviceId;
    /**
     * Local database helper created in onCreate; in this class it is only used to fetch the login
     * API key for deviceId.
     */
    Zamroodatabase database;
    /**
     * Body of the last response read by PostData. It stays null if the request fails before any
     * body is read, and PostData then returns that null.
     */
    String response_str;
    ImageView cancel;
    JSONObject json;
    JSONArray listing;
    HttpEntity resEntity;
    /**
     * Parsed ads, filled by GetListing on its background thread and read afterward on the UI
     * thread by the adapter and by the item click handler, which indexes it with the tapped
     * position. It is declared with ModelSubCategryAdsDetail but receives ModelMyAds objects,
     * which compiles only because ModelMyAds is assignable to that type. Nothing clears it, so it
     * holds the entries from the one load started in onCreate.
     */
    ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();
    /**
     * Reference to the entry built in the current parse step. A new object is created on each
     * step, so earlier list entries are not overwritten.
     */
    ModelMyAds model;

    /**
     * Per-row values overwritten on every parse step; after the loop they hold only the last row's
     * data.
     */
    String listCatgry, listSubCtgry, listprice, listCity, listtitle,
            listProduct_image, list_product_id, listTime;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_ads);
        // The status bar colour call exists only from Lollipop on, so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = MyAds.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#cc003d"));
        }

        bar = (ProgressBar) findViewById(R.id.progressBar_myAds);
        // The spinner is shown at once and stays up until GetListing's onPostExecute hides it.
        bar.setVisibility(View.VISIBLE);
        database = new Zamroodatabase(MyAds.this);
        // This is read before PostData is started below, because the background request uses it to
        // choose the API key.
        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        cancel = (ImageView) findViewById(R.id.img_cancel_myAd);
        cancel.setOnClickListener(this);

        // Both fonts are loaded from the app's assets; createFromAsset throws if a named file is
        // not there, which would end onCreate.
        typeface = Typeface
                .createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        typSemiBold = Typeface.createFromAsset(getAssets(),
                "OpenSans-Semibold.ttf");

        // These two are the result views; GetListing makes one of them visible depending on
        // whether any ads were parsed.
        layoutMyAds = (LinearLayout) findViewById(R.id.rltvMain_MyAds);
        layoutnNoAd = (RelativeLayout) findViewById(R.id.rltv_noAds_myAds);
        txtcontentfirst = (TextView) findViewById(R.id.txtContent_one_myAds);
        txtcontentfirst.setTypeface(typSemiBold);
        txtcontentSecond = (TextView) findViewById(R.id.txtContent_two_myAds);
        txtcontentSecond.setTypeface(typSemiBold);
        txtcontentThird = (TextView) findViewById(R.id.txtContent_three_myAds);
        txtcontentThird.setTypeface(typSemiBold);
        postAdButton = (Button) findViewById(R.id.btn_postfreeAd_myAds);
        postAdButton.setTypeface(typeface);
        postAdButton.setOnClickListener(this);

        // The list view, spinner and both result layouts are assigned before the tasks start,
        // since GetListing's onPostExecute uses all four.
        listview = (ListView) findViewById(R.id.listview_myAds);
        // Starts the two-step load: PostData downloads, then chains GetListing to parse and bind.
        // Each task's onPostExecute runs on the UI thread, which is still busy in onCreate. So the
        // listener and views set up after this call are in place before any result is handled.
        new PostData().execute();
        // Chooses the detail screen by comparing the tapped ad's category, ignoring case, with a
        // fixed set of names. Each test is a separate if rather than else-if, but the names all
        // differ, so at most one branch matches. A category matching none of them opens nothing.
        // For example, a row whose category is "real estate" matches the Real Estate test and
        // starts ProductDetailRealEstate.
        listview.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The ad is fetched from arraymodel again for each test; position indexes the same
                // list the adapter was built from.
                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "Mobiles & Tablets")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailMobileTablets.class);
                    // Every branch passes the same five extras. "View All Ads" is a fixed
                    // subCategory value, while the real subcategory travels in "productsubcat".
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    // isImageExist is a boolean, so the extra is sent as the text true or false
                    // rather than as a boolean extra. The receiving screen has to read it as a
                    // string.
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "Electronics & Computers")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailElectonicsComputers.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel.get(position).getCategory()
                        .equalsIgnoreCase("Real Estate")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailRealEstate.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel.get(position).getCategory()
                        .equalsIgnoreCase("Jobs")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailJob.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "Cars & Other Vehicles")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailCarsVehicles.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel.get(position).getCategory()
                        .equalsIgnoreCase("Home & Garden")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailHomeGarden.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel.get(position).getCategory()
                        .equalsIgnoreCase("Pets")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailPets.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel.get(position).getCategory()
                        .equalsIgnoreCase("Services")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailServices.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "Clothing & Accessories")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailClothingAccessories.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "Books & Magazines")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailBooksMagazine.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "Sports & Health")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailSportHealth.class);
                    i.putExtra("subCategory", "View All Ads");
                    // Here product_id is put before productcat. The order of putExtra calls has no
                    // effect, since extras are looked up by key.
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "Hotel & Tourism")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailHotelTourism.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "Tutors & Coaching")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailTutorCoaching.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase("Baby & Kids")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailBabyKids.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "Bollywood & Entertainment")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailBollywood.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "Taxi & Car Rentals")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailTaxiCarRental.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                // The category text is matched only as written here, apart from case, so a server
                // value spelled any other way opens no screen.
                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "Musical Instuments")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailMusicInstrument.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "Arts & Collectibles")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailArtCollectibles.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "jewellery & Gems")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailJewelleryGems.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

                if (arraymodel
                        .get(position)
                        .getCategory()
                        .equalsIgnoreCase(
                                "Business & Industrial")) {
                    Intent i = new Intent(MyAds.this,
                            ProductDetailBusinessIndustrial.class);
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("productcat", arraymodel.get(
                            position).getCategory());
                    i.putExtra("product_id", arraymodel.get(
                            position).getProduct_id());
                    i.putExtra("productsubcat",
                            arraymodel.get(position)
                                    .getProductsubcategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    startActivity(i);
                }

            }
        });

        // The action bar title and tab labels get their fonts here. The three tab containers
        // become click targets handled by onClick.
        textActionBar = (TextView) findViewById(R.id.txt_ActionBar_myads);
        textActionBar.setTypeface(typSemiBold);

        active = (TextView) findViewById(R.id.activeAds);
        active.setTypeface(typeface);

        delete = (TextView) findViewById(R.id.deletedAds);
        delete.setTypeface(typeface);

        expired = (TextView) findViewById(R.id.ExpiredAds);
        expired.setTypeface(typeface);

        rltvActive = (RelativeLayout) findViewById(R.id.relative_activeAds);
        rltvActive.setOnClickListener(this);
        rltvDelete = (RelativeLayout) findViewById(R.id.relative_deleteAds);
        rltvDelete.setOnClickListener(this);
        rltvExpired = (RelativeLayout) findViewById(R.id.relative_expiredAds);
        rltvExpired.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each of the three tabs is checked on its own: the clicked one gets its pressed
        // background and white text, and the other two are reset to their normal background and
        // black text. For example, tapping the deleted tab turns deleted white and leaves active
        // and expired black. Only the look changes here; no list data is reloaded.
        if (v.getId() == R.id.relative_activeAds) {
            rltvActive
                    .setBackgroundResource(R.drawable.selector_active_ads_click);
            active.setTextColor(Color.WHITE);
        } else {
            // This else branch also runs for clicks on the post-ad button and the close icon, so
            // those clicks reset all three tabs to their normal look too.
            rltvActive.setBackgroundResource(R.drawable.selector_active_ads);
            active.setTextColor(Color.BLACK);
        }

        if (v.getId() == R.id.relative_deleteAds) {
            rltvDelete
                    .setBackgroundResource(R.drawable.selector_delete_ads_click);
            delete.setTextColor(Color.WHITE);
        } else {
            rltvDelete.setBackgroundResource(R.drawable.selector_delete_ads);
            delete.setTextColor(Color.BLACK);
        }

        if (v.getId() == R.id.relative_expiredAds) {
            rltvExpired
                    .setBackgroundResource(R.drawable.selector_expired_ads_click);
            expired.setTextColor(Color.WHITE);
        } else {
            rltvExpired.setBackgroundResource(R.drawable.selector_expired_ads);
            expired.setTextColor(Color.BLACK);
        }

        // Opens the sell screen on top of this one; this activity is not finished, so back returns
        // here.
        if (v.getId() == R.id.btn_postfreeAd_myAds) {
            Intent i = new Intent(getApplicationContext(), SellActivity.class);
            startActivity(i);
        }
        // Closing through the cancel icon ends the activity directly, without going through
        // onBackPressed.
        if (v.getId() == R.id.img_cancel_myAd) {
            finish();
        }
    }

    /**
     * Downloads the account listing on a background thread and returns the response body as text.
     * Checked exceptions from the request are printed and caught. A failed request still reaches
     * onPostExecute, carrying the current value of response_str, which is null if no body was ever
     * read.
     */
    class PostData extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {

                // A new client is created for this request. The URL is the base from AppConstant
                // followed by the account path.
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(AppConstant.url
                        + AppConstant.my_account_url);
                // The request carries the login API key stored for this device in an apiKey
                // header.
                get.addHeader("apiKey",
                        database.getuserLoginApiKey(deviceId));
                HttpResponse response = client.execute(get);
                resEntity = response.getEntity();
                // EntityUtils reads the whole entity and decodes it with the charset the response
                // declares, falling back to ISO-8859-1 when none is given.
                response_str = EntityUtils.toString(resEntity);


            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The field is returned rather than a local, so after a failure this returns whatever
            // response_str already held.
            return response_str;
        }

        @Override
        protected void onPostExecute(String result) {
            // Parsing is handed to a second task. This runs on the UI thread after the download
            // finished, so GetListing always starts with the complete body or null.
            new GetListing(result).execute();
        }
    }

    /**
     * Parses the downloaded JSON into arraymodel off the UI thread, then binds the list and picks
     * which layout to show. The response text comes in through the constructor rather than the
     * execute parameters, and the task's result value is not used.
     */
    public class GetListing extends AsyncTask<String, String, String> {
        String rspnString;

        GetListing(String responce) {
            this.rspnString = responce;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // A null or non-JSON response throws here. The catch below takes it, arraymodel
                // stays empty, and the no-ads layout is shown.
                json = new JSONObject(this.rspnString);

                // Each element of the listing array becomes one entry. A missing listing key
                // throws before any entry is added.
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
                    // getString throws when a key is missing, so one incomplete row ends the loop.
                    // For example, if the third row has no price, the first two rows are kept and
                    // every row after the second is dropped.
                    listTime = c.getString("date_modified");

                    model = new ModelMyAds();

                    // Titles longer than 40 characters are cut to their first 40 and given a
                    // trailing "...". A 50-character title is shown as 43 characters, while a
                    // title of exactly 40 is kept whole.
                    if (listtitle.length() > 40) {
                        model.setHeading(listtitle.substring(0, 40).toString()
                                + "...".toString());
                    } else {
                        model.setHeading(listtitle.toString());
                    }
                    model.setLocation(listCity.toString());
                    model.setProductsubcategory(listSubCtgry);
                    model.setCategory(listCatgry);
                    // Time, price and image URL all come from Util helpers. The image URL is built
                    // from the category, subcategory and raw image value together.
                    model.setTime(Util.DateConversion(listTime.toString()));
                    model.setPrice(Util.priceConversion(listprice).toString());
                    model.setProduct_id(list_product_id);
                    model.setImage(Util.imageUrl(listCatgry, listSubCtgry,
                            listProduct_image));
                    // An ad counts as having an image unless its image value is the text null,
                    // compared ignoring case. When a row is tapped, this flag is sent as the
                    // isexist extra.
                    model.setImageExist(!listProduct_image.equalsIgnoreCase("null"));
                    // Entries are appended in the server's order, which is the order the ListView
                    // shows and the click handler indexes.
                    arraymodel.add(model);

                }
            } catch (Exception e) {
                // Any parse error is only printed. Entries added before it stay in arraymodel and
                // are still shown.
                e.printStackTrace();
            }

            // Nothing is returned; onPostExecute reads arraymodel directly instead of the result.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // This runs on the UI thread once parsing ends, even after a caught parse error, so
            // the spinner is removed whatever the outcome.
            bar.setVisibility(View.GONE);
            // The adapter gets the same list the click handler indexes, so row positions match
            // between what is shown and what a tap opens.
            listview.setAdapter(new MyAdsAdapter(MyAds.this, arraymodel, "OpenSans-Semibold.ttf", 1));
            // The size is compared as text. "0" matches only an empty list, so one or more entries
            // show the list layout instead of the no-ads layout.
            if (String.valueOf(arraymodel.size()).equalsIgnoreCase("0")) {
                layoutnNoAd.setVisibility(View.VISIBLE);
            } else {
                // Only one layout is made visible here and neither is hidden, so the other keeps
                // the visibility it has in the my_ads layout.
                layoutMyAds.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling ends the activity. After that, the spinner is hidden and
        // finish is called, which changes nothing further once the activity is already finishing.
        super.onBackPressed();
        bar.setVisibility(View.GONE);
        finish();
    }
}
