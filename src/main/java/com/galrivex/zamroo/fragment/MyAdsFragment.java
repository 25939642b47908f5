/*
 * Shows the signed-in user's own ads in a list and opens a category-specific detail screen when a
 * row is tapped. onCreateView builds the view, fills the header name, wires the row click handler
 * and starts PostData. PostData fetches the listing over HTTP GET and hands the body to
 * GetListing. GetListing parses the body into ModelSubCategryAdsDetail rows in the shared
 * arraymodel field, then on the UI thread binds them to the list and shows a "no ads" panel when
 * there are none. The click handler reads arraymodel by row position, so it relies on the adapter
 * having been built from that same list.
 */
package com.galrivex.zamroo.fragment;

import android.app.ProgressDialog;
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.adapter.MyAdsAdapter;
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
 * Many fields are per-request scratch state shared by the two nested tasks: listCatgry through
 * listTime are overwritten for each JSON element in GetListing's loop, and json, listing and
 * response_str keep whatever the last request left.
 */
public class MyAdsFragment extends Fragment {
    private String listCatgry;
    private String listSubCtgry;
    private String listprice;
    private JSONObject json;
    private ProgressDialog progressDialog;
    private JSONArray listing;
    private ListView listView;

    /**
     * Rebuilt from scratch on each GetListing run; the adapter is built from this list, so a row
     * position in the list view is also an index into it.
     */
    private ArrayList<ModelSubCategryAdsDetail> arraymodel;
    private ModelSubCategryAdsDetail model;
    /**
     * The device's ANDROID_ID, used only as the lookup key for the stored API key sent with the
     * request.
     */
    private String deviceId;
    private HttpEntity resEntity;
    private String response_str;
    private Zamroodatabase database;

    private String listTime;
    private String listCity;
    private String listtitle;
    private String listProduct_image;
    private String list_product_id;
    /**
     * Base context of the host activity, captured in onCreate; onCreateView and both tasks use it
     * for the database, fonts, the progress dialog and the detail-screen intents.
     */
    private Context context;

    private Button btn_postfreeAd_myAds;
    private RelativeLayout rltv_noAds_myAds;

    public MyAdsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView in the fragment lifecycle, so context is already set
        // by the time the view and tasks need it.
        context = getActivity().getBaseContext();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.my_ads_fragment_layout, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview_my_ads_my_account);
        rltv_noAds_myAds = (RelativeLayout) rootView.findViewById(R.id.rltv_noAds_myAds);
        // The local database is opened here because doInBackground later reads the login API key
        // from it.
        database = new Zamroodatabase(context);
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        btn_postfreeAd_myAds = (Button) rootView.findViewById(R.id.btn_postfreeAd_myAds);
        // The same font file name is passed to MyAdsAdapter in GetListing, so a rename must change
        // both places.
        Typeface typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        // user_name lives in the host activity's layout, not in rootView, so it is looked up
        // through getActivity(); the name comes from the "name" preference, with an empty string
        // when unset.
        TextView userName = (TextView) getActivity().findViewById(R.id.user_name);
        userName.setText(Util.getStringPreferences(context, "name", ""));
        userName.setTypeface(typefaceSemiBold);

        Util.setConnectedSocialAccountImage(getActivity());
        // Lets the list take part in nested scrolling, so it scrolls together with a
        // nested-scrolling parent in the host layout.
        ViewCompat.setNestedScrollingEnabled(listView, true);

        // Picks the detail activity by matching the row's category name case-insensitively against
        // fixed names; every branch sends the same six extras and differs only in the target
        // class. A category that matches none of the names starts nothing. For example, a row with
        // category "REAL ESTATE" takes the "Real Estate" branch and opens ProductDetailRealEstate
        // with product_id and productsubcat from that row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (arraymodel.get(i).getCategory().equalsIgnoreCase("Mobiles & Tablets")) {
                    Intent intent = new Intent(context, ProductDetailMobileTablets.class);
                    // isexist is sent as the text "true" or "false", not as a boolean extra; this
                    // branch puts it before productcat, which makes no difference because extras
                    // are keyed by name.
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                } else if (arraymodel.get(i).getCategory().equalsIgnoreCase("Electronics & Computers")) {
                    Intent intent = new Intent(context, ProductDetailElectonicsComputers.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }

                else if (arraymodel.get(i).getCategory().equalsIgnoreCase("Real Estate")) {
                    Intent intent = new Intent(context, ProductDetailRealEstate.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Jobs")){
                        Intent intent = new Intent(context, ProductDetailJob.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());

                    startActivity(intent);
                }else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Cars & Other Vehicles")){
                        Intent intent = new Intent(context, ProductDetailCarsVehicles.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Home & Garden")){
                    Intent intent = new Intent(context, ProductDetailHomeGarden.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Pets")){
                    Intent intent = new Intent(context, ProductDetailPets.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Services")){
                    Intent intent = new Intent(context, ProductDetailServices.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Clothing & Accessories")){
                    Intent intent = new Intent(context, ProductDetailClothingAccessories.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Books & Magazines")){
                    Intent intent = new Intent(context, ProductDetailBooksMagazine.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Sports & Health")){
                    Intent intent = new Intent(context, ProductDetailSportHealth.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Hotel & Tourism")){
                    Intent intent = new Intent(context, ProductDetailHotelTourism.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Tutors & Coaching")){
                    Intent intent = new Intent(context, ProductDetailTutorCoaching.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Baby & Kids")){
                    Intent intent = new Intent(context, ProductDetailBabyKids.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Bollywood & Entertainment")){
                    Intent intent = new Intent(context, ProductDetailBollywood.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Taxi & Car Rentals")){
                    Intent intent = new Intent(context, ProductDetailTaxiCarRental.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Musical Instruments")){
                    Intent intent = new Intent(context, ProductDetailMusicInstrument.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Arts & Collectibles")){
                    Intent intent = new Intent(context, ProductDetailArtCollectibles.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("jewellery & Gems")){
                    Intent intent = new Intent(context, ProductDetailJewelleryGems.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
                else if(arraymodel.get(i).getCategory().equalsIgnoreCase("Business & Industrial")){
                    Intent intent = new Intent(context, ProductDetailBusinessIndustrial.class);
                    intent.putExtra("productcat", arraymodel.get(i).getCategory());
                    intent.putExtra("isexist", String.valueOf(arraymodel.get(i).isImageExist()));
                    intent.putExtra("from", "MyAdsFragment");
                    intent.putExtra("subCategory", "View All Ads");
                    intent.putExtra("product_id", arraymodel.get(i).getProduct_id());
                    intent.putExtra("productsubcat", arraymodel.get(i).getProductsubcategory());
                    startActivity(intent);
                }
            }
        });

        // A fresh load starts each time the view is created; the list stays empty until GetListing
        // finishes and sets the adapter.
        new PostData().execute();
        return rootView;
    }

    /**
     * First half of the load: runs the network request off the UI thread and passes the raw body
     * to GetListing.
     */
    class PostData extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Any exception while creating or showing the dialog is swallowed, so the load
                // goes on without a dialog rather than failing.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Loading.. Please Wait...");
                // Back cannot dismiss the dialog; only GetListing.onPostExecute closes it, after
                // the list is bound.
                progressDialog.setCancelable(false);
                progressDialog.show();

            } catch (Exception e) {
            }
        }

        @Override
        protected String doInBackground(String... params) {
            response_str = null;
            try {
                HttpClient client = new DefaultHttpClient();
                // The request URL is the base URL and the account path from AppConstant joined
                // with no separator added here.
                HttpGet get = new HttpGet(AppConstant.url + AppConstant.my_account_url);
                // The apiKey header is the key stored in the local database for this device's
                // ANDROID_ID.
                get.addHeader("apiKey", database.getuserLoginApiKey(deviceId));

                HttpResponse response = client.execute(get);
                // The entity is kept in a field, though only this method reads it.
                resEntity = response.getEntity();
                // response_str is a field. It is cleared before each request, so if the request
                // throws, null is what gets passed on.
                response_str = EntityUtils.toString(resEntity);

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // IOException is caught last because both earlier exceptions extend it; Java
                // rejects a catch of a subclass placed after its superclass.
                e.printStackTrace();
            }

            // Either the full response body or null when the request threw.
            return response_str;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so the parse task is started from here; the body goes in
            // through the constructor rather than execute arguments, and the progress dialog is
            // still showing.
            new GetListing(result).execute();
        }
    }

    /**
     * Second half of the load: parses the body into arraymodel in the background, then binds the
     * list and toggles the empty-state panel on the UI thread.
     */
    public class GetListing extends AsyncTask<String, String, String> {
        String rspnString;

        GetListing(String responce) {
            // May be null when PostData's request failed.
            rspnString = responce;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The new list replaces the old one before parsing starts, so a failed parse still
                // leaves a list, empty or partly filled, for onPostExecute to bind.
                arraymodel = new ArrayList<>();
                try {

                    // A null or malformed body makes this throw; the inner catch logs it and the
                    // list stays empty, which then shows the "no ads" panel.
                    json = new JSONObject(rspnString);
                    // Throws when "listing" is absent or not an array, with the same empty-list
                    // outcome.
                    listing = json.getJSONArray("listing");
                    for (int i = 0; i < listing.length(); i++) {
                        JSONObject c = listing.getJSONObject(i);
                        // Each getString throws if its key is missing; that stops the whole loop,
                        // so with a bad third element only the first two rows are kept.
                        listCatgry = c.getString("category_name");
                        listSubCtgry = c.getString("sub_cat_name");
                        listprice = c.getString("price");
                        listCity = c.getString("city");
                        listtitle = c.getString("product_name");
                        listProduct_image = c.getString("image");
                        list_product_id = c.getString("product_id");
                        listTime = c.getString("date_modified");

                        model = new ModelSubCategryAdsDetail();

                        // Titles longer than 40 characters are cut to 40 and given "...": a
                        // 45-character title becomes 43 characters, while a title of exactly 40
                        // stays whole.
                        if (listtitle.length() > 40) {
                            model.setHeading(listtitle.substring(0, 40) + "...".toString());
                        } else {
                            model.setHeading(listtitle.toString());
                        }

                        // Only the literal text "null", in any case, counts as no image; an empty
                        // string is treated as an image.
                        if (listProduct_image.equalsIgnoreCase("null")) {
                            model.setImageExist(false);
                        } else {
                            model.setImageExist(true);
                        }

                        model.setLocation(listCity.toString());
                        model.setProduct_id(list_product_id);
                        model.setProductsubcategory(listSubCtgry);

                        model.setCategory(listCatgry.toString());
                        // Date, price and image URL are all derived through Util; the image URL is
                        // built from the category, subcategory and image value of this element.
                        model.setTime(Util.DateConversion(listTime.toString()));
                        model.setPrice(Util.priceConversion(listprice).toString());
                        model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));

                        // These two keys are read after the model is filled but before it is
                        // added, so if either is missing that element is dropped and the loop
                        // stops.
                        model.setCategory_id(c.getString("category_id"));
                        model.setSub_cat_id(c.getString("sub_cat_id"));

                        arraymodel.add(model);

                    }
                }catch (Exception s){
                    s.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result travels through the arraymodel field, not through this return value, so
            // onPostExecute ignores its argument.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is null or not showing when onPreExecute failed to show it; any exception
            // from dismiss is swallowed.
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
            // The adapter receives the shared list itself, so row positions in the click handler
            // line up with arraymodel.
            MyAdsAdapter adapter = new MyAdsAdapter(getActivity(), arraymodel, "OpenSans-Semibold.ttf",1);
            listView.setAdapter(adapter);
            // Comparing the size's text with "0" is the same as checking for an empty list; a size
            // of 3 gives "3" and hides the panel.
            if (String.valueOf(arraymodel.size()).equalsIgnoreCase("0")){
                rltv_noAds_myAds.setVisibility(View.VISIBLE);
               // The post-ad button gets its listener only when the list is empty, so it does
               // nothing while ads are shown.
               btn_postfreeAd_myAds.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // finish() does not detach the fragment at once, so getActivity() on the
                       // next line still returns the activity used to start SellActivity.
                       getActivity().finish();
                       Intent intent = new Intent(getActivity(),SellActivity.class);
                       startActivity(intent);
                   }
               });
            }else {
                // Hides the panel again when ads exist, since it may have been made visible
                // before.
                rltv_noAds_myAds.setVisibility(View.GONE);
            }
        }
    }
}
