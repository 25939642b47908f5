/*
 * Shows the ads the logged-in user has liked, fetched from a web service and listed with an item
 * click that opens the matching detail screen. onCreateView looks up the user id, wires the click
 * listener and starts PostData, which downloads the response on a background thread. PostData
 * hands the body to GetListing, which parses the same JSON twice: once with Gson into
 * productLikeCount for the adapter, and once by hand into arraymodel, which the click listener
 * reads. The tasks, the listener and the UI share these fields, and user_id must be set before
 * PostData runs because the request URL is built from it.
 */
package com.galrivex.zamroo.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.adapter.LikedFragmentAdapter;
import com.galrivex.zamroo.modle.GetLikeProductModel;
import com.galrivex.zamroo.modle.Listing;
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
import com.galrivex.zamroo.utils.Util;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class LikedFragment extends Fragment {


    /**
     * Static, so it is shared by every instance of the fragment; each onCreateView overwrites it,
     * and GetListing sets its adapter on whichever list was assigned last.
     */
    static ListView listView;

    /**
     * Raw response body from the last fetch, written on PostData's background thread; it is null
     * when the fetch failed.
     */
    String response_str;
    HttpEntity resEntity;
    /**
     * Click-side copy of the liked ads, rebuilt from scratch on each GetListing run; row positions
     * index into it.
     */
    private ArrayList<ModelSubCategryAdsDetail> arraymodel;
    /**
     * Rows shown by LikedFragmentAdapter; null until a parse succeeds.
     */
    List<Listing> productLikeCount;
    private JSONArray listing;
    /**
     * Scratch fields reused for each JSON entry in GetListing's loop; each holds only the latest
     * ad's value.
     */
    private String listCatgry;
    private String listSubCtgry;
    private String listprice;
    private String listCity;
    private String listTime;
    private String listtitle;
    private String list_product_id;
    private String listProduct_image;
    private RelativeLayout rltv_noAds_myAds;
    /**
     * Static context captured in onCreate and used later for the database, the content resolver,
     * assets and intents, so onCreate must run before onCreateView.
     */
    static Context context;
    private Zamroodatabase database;
    private String deviceId;
    private String user_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_ads_fragment_layout, container, false);

        listView = rootView.findViewById(R.id.listview_my_ads_my_account);
        // Lets the list take part in nested scrolling with a parent that supports it.
        ViewCompat.setNestedScrollingEnabled(listView, true);

        rltv_noAds_myAds = rootView.findViewById(R.id.rltv_noAds_myAds);

        // The login id is stored locally against this device's ANDROID_ID, so the same device id
        // is the lookup key.
        database = new Zamroodatabase(context);
        deviceId = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Whatever this returns is appended to the request URL as text; a null would be
        // concatenated as "null".
        user_id = database.getuserLoginId(deviceId);

        Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");


        /* setting item listeners on list_view_items*/
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The category name picks the detail screen; matching ignores case but needs the
                // exact spelling the service sends. A category not listed here falls
                // through every branch and the tap does nothing. The position indexes arraymodel
                // while the rows on screen come from productLikeCount, so both lists have to keep
                // the same order and length for a tap to open the right ad.
                if (arraymodel.get(position).getCategory().equalsIgnoreCase("Mobiles & Tablets")) {

                    // Every branch sends the same five extras: the category, "isexist" as the text
                    // "true" or "false", a fixed "subCategory", the product id and the
                    // subcategory. Only the target activity differs.
                    Intent i = new Intent(context, ProductDetailMobileTablets.class);
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    // "subCategory" is always the fixed label "View All Ads"; the ad's real
                    // subcategory goes under "productsubcat".
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Electronics & Computers")) {

                    Intent i = new Intent(context, ProductDetailElectonicsComputers.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Real Estate")) {

                    Intent i = new Intent(context, ProductDetailRealEstate.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Jobs")) {

                    Intent i = new Intent(context, ProductDetailJob.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Cars & Other Vehicles")) {

                    Intent i = new Intent(context, ProductDetailCarsVehicles.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Home & Garden")) {

                    Intent i = new Intent(context, ProductDetailHomeGarden.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Pets")) {

                    Intent i = new Intent(context, ProductDetailPets.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Services")) {

                    Intent i = new Intent(context, ProductDetailServices.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Clothing & Accessories")) {

                    Intent i = new Intent(context, ProductDetailClothingAccessories.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Books & Magazines")) {

                    Intent i = new Intent(context, ProductDetailBooksMagazine.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Sports & Health")) {

                    Intent i = new Intent(context, ProductDetailSportHealth.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Hotel & Tourism")) {

                    Intent i = new Intent(context, ProductDetailHotelTourism.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Tutors & Coaching")) {

                    Intent i = new Intent(context, ProductDetailTutorCoaching.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Baby & Kids")) {

                    Intent i = new Intent(context, ProductDetailBabyKids.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Bollywood & Entertainment")) {

                    Intent i = new Intent(context, ProductDetailBollywood.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Taxi & Car Rentals")) {

                    Intent i = new Intent(context, ProductDetailTaxiCarRental.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Musical Instruments")) {

                    Intent i = new Intent(context, ProductDetailMusicInstrument.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Arts & Collectibles")) {

                    Intent i = new Intent(context, ProductDetailArtCollectibles.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("jewellery & Gems")) {

                    // The lowercase "j" still matches "Jewellery & Gems" because the comparison
                    // ignores case.
                    Intent i = new Intent(context, ProductDetailJewelleryGems.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                } else if (arraymodel.get(position).getCategory().equalsIgnoreCase("Business & Industrial")) {

                    Intent i = new Intent(context, ProductDetailBusinessIndustrial.class);
                    i.putExtra("productcat", arraymodel.get(position).getCategory());
                    i.putExtra("isexist", String.valueOf(arraymodel.get(position).isImageExist()));
                    i.putExtra("subCategory", "View All Ads");
                    i.putExtra("product_id", arraymodel.get(position).getProduct_id());
                    i.putExtra("productsubcat", arraymodel.get(position).getProductsubcategory());
                    startActivity(i);
                }
            }
        });

        // Each time the view is created, the liked list is fetched again, so going back to this
        // fragment refreshes it.
        new PostData().execute();

        return rootView;
    }

    /**
     * Turns the raw response into the two lists the fragment uses. It runs as its own AsyncTask so
     * that parsing also stays off the UI thread.
     */
    public class GetListing extends AsyncTask<String, String, String> {

        String rspnString;

        /**
         * The response may be null when the download failed; both parses below then throw and
         * catch their exceptions.
         */
        GetListing(String responce) {
            rspnString = responce;
        }

        /**
         * The two try blocks are separate so that a failure in the Gson parse does not stop
         * arraymodel from being built, and the reverse.
         */
        @Override
        protected String doInBackground(String... params) {

            /** parsing the response into the liked product listing for the adapter **/
            try {
                Gson gson = new Gson();
                // Gson fills the list the adapter shows. If parsing fails, productLikeCount stays
                // null, as it is cleared first, and onPostExecute then sets no adapter, so the
                // list stays empty.
                productLikeCount = null;
                productLikeCount = gson.fromJson(rspnString, GetLikeProductModel.class).getListing();

            } catch (Exception e) {
                e.printStackTrace();
            }


            /** parsing the response into arraymodel used for item clicks **/
            try {

                // A fresh list is made before parsing. If an exception stops the loop partway, the
                // list keeps only the ads parsed before it.
                arraymodel = new ArrayList<ModelSubCategryAdsDetail>();
                JSONObject json = new JSONObject(rspnString);
                // Throws when "listing" is missing, leaving arraymodel empty.
                listing = json.getJSONArray("listing");

                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    // getString throws on any missing key and ends the whole loop. It returns a
                    // JSON null as the text "null", which is why the image check below compares
                    // against that word.
                    listCatgry = c.getString("category_name");
                    listSubCtgry = c.getString("sub_cat_name");
                    listprice = c.getString("price");
                    listCity = c.getString("city");
                    listtitle = c.getString("product_name");
                    listProduct_image = c.getString("image");
                    list_product_id = c.getString("product_id");
                    listTime = c.getString("date_modified");

                    ModelSubCategryAdsDetail model = new ModelSubCategryAdsDetail();

                    // Titles longer than 40 characters are cut and given "...". For example, a
                    // 50-character title becomes its first 40 characters plus "...", 43 in all,
                    // while a title of exactly 40 characters is kept whole.
                    if (listtitle.length() > 40) {
                        model.setHeading(listtitle.substring(0, 40) + "...".toString());
                    } else {
                        model.setHeading(listtitle.toString());
                    }

                    // An image value of "null", in any case, marks the ad as having no image; the
                    // flag later travels to the detail screen as "isexist".
                    if (listProduct_image.equalsIgnoreCase("null")) {
                        model.setImageExist(false);
                    } else {
                        model.setImageExist(true);
                    }

                    model.setLocation(listCity.toString());
                    model.setProduct_id(list_product_id);
                    model.setProductsubcategory(listSubCtgry);
                    model.setCategory(listCatgry.toString());
                    // Date and price are reformatted by Util before display; the raw strings from
                    // the service are not kept.
                    model.setTime(Util.DateConversion(listTime.toString()));
                    model.setPrice(Util.priceConversion(listprice).toString());
                    // The image URL is built from the category, the subcategory and the file name,
                    // so all three must be read before this line.
                    model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));
                    // The ids are read straight from the entry; a missing "category_id" or
                    // "sub_cat_id" also ends the loop, after the fields above were read but before
                    // this ad is added.
                    model.setCategory_id(c.getString("category_id"));
                    model.setSub_cat_id(c.getString("sub_cat_id"));
                    arraymodel.add(model);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // When parsing failed the adapter is left untouched, so a list that already had an
            // adapter keeps its old rows.
            if (productLikeCount != null) {
                // The adapter gets the font's asset name and not a Typeface, so it is left to load
                // the font itself.
                listView.setAdapter(new LikedFragmentAdapter(getActivity(), productLikeCount, "OpenSans-Semibold.ttf"));
            }
        }
    }

    /**
     * inner Class for getting response
     */
    class PostData extends AsyncTask<String, Void, String> {

        /**
         * fetches the liked products of the user from the web service
         */
        @Override
        protected String doInBackground(String... params) {
            // Cleared first so a failed request can never hand on a body from an earlier fetch.
            response_str = null;
            try {
                // A new client is created for every fetch; nothing is kept between requests.
                HttpClient httpClient = new DefaultHttpClient();
                // The URL is the base address, then the liked-products path, a slash and the user
                // id. For a user id of 42 it ends in "/42".
                HttpGet httpGet = new HttpGet(AppConstant.url + AppConstant.get_like_product_url + "/" + user_id);
                HttpResponse response = httpClient.execute(httpGet);
                // The entity is kept in a field, but only the string read from it below is passed
                // on.
                resEntity = response.getEntity();
                // response_str is cleared before each fetch, so on any failure null is passed on
                // to GetListing.
                response_str = EntityUtils.toString(resEntity);
            } catch (
                    ClientProtocolException e) {
                e.printStackTrace();
            } catch (
                    UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (
                    IOException e) {
                e.printStackTrace();
            }
            // Returns the body, or null after any of the caught exceptions.
            return response_str;
        }

        /**
         * call to side class for setting response on model class & assign to Data_Adapter
         */
        @Override
        protected void onPostExecute(String result) {

            // Parsing is chained here, after the download has ended, so GetListing always receives
            // the finished body, or null, and never a partial one.
            GetListing getListing = new GetListing(result);
            getListing.execute();
        }
    }
}
