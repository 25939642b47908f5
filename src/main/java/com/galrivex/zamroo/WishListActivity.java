/*
 * Loads the logged-in user's saved ads with one GET whose address ends in the user's id, and lists
 * them with the shared ads adapter. onCreate sets up the views and click handling, then starts
 * GetWishList once. Its onPostExecute runs on the UI thread: it hides the bar, parses the reply,
 * fills arraymodel, and then either attaches the adapter or shows the no-ads text. The click
 * listener and the adapter read the same arraymodel, so a tapped position maps straight to its ad.
 * detailPageFor picks which detail screen receives that ad's extras.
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
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrivex.zamroo.adapter.ViewAllAdsAdapter;
import com.galrivex.zamroo.asynctasks.ParseAndSaveJsonData;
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
import com.galrivex.zamroo.utils.AppConstant;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The user's wishlist: the ads added with "Add to Wishlist", from get-fev-product with the user's
 * id (extra AppConstant.userId, from More). A row opens the ad's detail page for its category, as
 * the other ad lists do.
 */
public class WishListActivity extends Activity {
    Typeface typeface;
    TextView txtActionBar, txtNoAds;
    ImageView imgBack;
    ListView listView;
    ProgressBar bar;
    /**
     * Put into the request address as it is, with no encoding.
     */
    String userId;
    /**
     * Filled only by GetWishList.onPostExecute and read by position in the click listener; the
     * adapter is given this same list, so rows and entries stay in step.
     */
    ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_list);

        // The status bar colour call exists only from Lollipop on, and the bar background flag is
        // needed for that colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }

        // The login id, or "NOT EXIST" when nobody is logged in.
        userId = getIntent().getStringExtra(AppConstant.userId);

        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        txtActionBar = (TextView) findViewById(R.id.txt_ActionBar_wishList);
        txtActionBar.setTypeface(typeface);

        txtNoAds = (TextView) findViewById(R.id.txt_noAds_wishList);
        txtNoAds.setTypeface(typeface);

        imgBack = (ImageView) findViewById(R.id.img_back_wishList);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bar = (ProgressBar) findViewById(R.id.progress_wishList);

        listView = (ListView) findViewById(R.id.listview_wishList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after the adapter is set from this list, so the position indexes
                // an entry that is present.
                ModelSubCategryAdsDetail mdl = arraymodel.get(position);
                Class<?> detailPage = detailPageFor(mdl.getCategory());
                // A category not listed in detailPageFor opens nothing, as in the other lists.
                if (detailPage != null) {
                    Intent i = new Intent(WishListActivity.this, detailPage);
                    // The flag goes as the text "true" or "false", not as a boolean extra, so the
                    // detail page must read it as a string.
                    i.putExtra("isexist", String.valueOf(mdl.isImageExist()));
                    i.putExtra("productcat", mdl.getCategory());
                    // A fixed label, the same for every ad opened from here whatever its real
                    // subcategory; the real one goes in productsubcat.
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", mdl.getProduct_id());
                    i.putExtra("productsubcat", mdl.getProductsubcategory());
                    startActivity(i);
                }
            }
        });

        // The path ends in "/", so the user's id is added after it.
        new GetWishList(AppConstant.url + AppConstant.get_fev_product_url + userId).execute();
    }

    /**
     * The detail screen for a category name, compared ignoring case; null for an unknown name.
     */
    private Class<?> detailPageFor(String category) {
        // Twenty names are tried in order and the first match wins; for example "real estate"
        // matches "Real Estate" and gives ProductDetailRealEstate, while "Vehicles" matches none
        // and gives null.
        if (category.equalsIgnoreCase("Mobiles & Tablets")) {
            return ProductDetailMobileTablets.class;
        } else if (category.equalsIgnoreCase("Electronics & Computers")) {
            return ProductDetailElectonicsComputers.class;
        } else if (category.equalsIgnoreCase("Real Estate")) {
            return ProductDetailRealEstate.class;
        } else if (category.equalsIgnoreCase("Jobs")) {
            return ProductDetailJob.class;
        } else if (category.equalsIgnoreCase("Cars & Other Vehicles")) {
            return ProductDetailCarsVehicles.class;
        } else if (category.equalsIgnoreCase("Home & Garden")) {
            return ProductDetailHomeGarden.class;
        } else if (category.equalsIgnoreCase("Pets")) {
            return ProductDetailPets.class;
        } else if (category.equalsIgnoreCase("Services")) {
            return ProductDetailServices.class;
        } else if (category.equalsIgnoreCase("Clothing & Accessories")) {
            return ProductDetailClothingAccessories.class;
        } else if (category.equalsIgnoreCase("Books & Magazines")) {
            return ProductDetailBooksMagazine.class;
        } else if (category.equalsIgnoreCase("Sports & Health")) {
            return ProductDetailSportHealth.class;
        } else if (category.equalsIgnoreCase("Hotel & Tourism")) {
            return ProductDetailHotelTourism.class;
        } else if (category.equalsIgnoreCase("Tutors & Coaching")) {
            return ProductDetailTutorCoaching.class;
        } else if (category.equalsIgnoreCase("Baby & Kids")) {
            return ProductDetailBabyKids.class;
        } else if (category.equalsIgnoreCase("Bollywood & Entertainment")) {
            return ProductDetailBollywood.class;
        } else if (category.equalsIgnoreCase("Taxi & Car Rentals")) {
            return ProductDetailTaxiCarRental.class;
        } else if (category.equalsIgnoreCase("Musical Instruments")) {
            return ProductDetailMusicInstrument.class;
        } else if (category.equalsIgnoreCase("Arts & Collectibles")) {
            return ProductDetailArtCollectibles.class;
        } else if (category.equalsIgnoreCase("Jewellery & Gems")) {
            return ProductDetailJewelleryGems.class;
        } else if (category.equalsIgnoreCase("Business & Industrial")) {
            return ProductDetailBusinessIndustrial.class;
        }
        // Reached for any name outside the twenty above, including an empty one.
        return null;
    }

    /**
     * Fetches the wishlist in the background and fills the screen when done; the address comes in
     * through the constructor, so execute is called with no arguments.
     */
    class GetWishList extends AsyncTask<String, Void, String> {
        String jsonurl;

        /**
         * Stores the full address, built in onCreate from the base, the path and the user id.
         */
        GetWishList(String url) {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays null when the request or the body read throws, and null is then handed to the
            // parser as the reply.
            String result = null;
            try {
                HttpClient client = new DefaultHttpClient();
                HttpResponse response = client.execute(new HttpGet(jsonurl));
                // The body is read as UTF-8 text whatever the HTTP status code.
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden first, so the bar goes away whether the reply holds ads, none or an error.
            bar.setVisibility(View.GONE);
            // The reply is a "listing" array; the parser returns "SUCCESS" first and then the ads,
            // or ends with an error message.
            ArrayList<Object> parsed = new ParseAndSaveJsonData(WishListActivity.this, result).parseMyAdsList();
            // The size check keeps get(0) from failing on an empty result; the entries from index
            // 1 on are the ads.
            if (parsed.size() > 0 && "SUCCESS".equals(parsed.get(0))) {
                for (int i = 1; i < parsed.size(); i++) {
                    ModelSubCategryAdsDetail mdl = (ModelSubCategryAdsDetail) parsed.get(i);
                    // The parser leaves the image flag unset; an ad without a picture has an image
                    // address ending in "null".
                    mdl.setImageExist(!mdl.getImage().endsWith("null"));
                    arraymodel.add(mdl);
                }
            }
            // Also reached when the request failed or the parse did not start with "SUCCESS"; no
            // adapter is set then, so the list stays empty under the message.
            if (arraymodel.size() == 0) {
                txtNoAds.setVisibility(View.VISIBLE);
            } else {
                // Built from arraymodel itself, the list the click listener reads.
                listView.setAdapter(new ViewAllAdsAdapter(WishListActivity.this, arraymodel, "OpenSans-Regular.ttf"));
            }
        }
    }
}
