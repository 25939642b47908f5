/*
 * Loads the current user's ads from the my-account endpoint and shows them in a list, with a
 * no-ads panel when none come back. onCreateView reads the device's ANDROID_ID, which keys the
 * stored login API key, and starts PostData. PostData's onPostExecute hands the raw body to
 * GetListing, which parses it into ModelSubCategryAdsDetail items on a background thread and binds
 * them on the UI thread. Both tasks share the fragment's fields (the parsed list, the progress
 * dialog and the views), so database and deviceId must be set before PostData runs.
 */
package com.galrivex.zamroo.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.adapter.MyAdsAdapter;
import com.galrivex.zamroo.modle.ModelSubCategryAdsDetail;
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

public class DeleteFragment extends Fragment{
    private HttpEntity resEntity;
    /**
     * Scratch holders for one listing entry's fields, overwritten on every pass of the parsing
     * loop; only the values copied into each model outlive it.
     */
    private String listCatgry,listSubCtgry,listprice,listCity,listtitle,list_product_id,listTime,listProduct_image,response_str;
    private JSONArray listing;
    private JSONObject json;
    /**
     * Built by GetListing.doInBackground and read by its onPostExecute; each run replaces it with
     * a new list rather than clearing the old one.
     */
    private ArrayList<ModelSubCategryAdsDetail> arraymodel;
    private ModelSubCategryAdsDetail model;
    private ListView listView;
    private Context context;
    private ProgressDialog progressDialog;
    private Zamroodatabase database;
    private String deviceId;
    private RelativeLayout rltv_noAds_myAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Base context of the host activity, used for the database, the content resolver and the
        // progress dialog.
        context = getActivity().getBaseContext();

    }

    @SuppressLint("HardwareIds")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_ads_fragment_layout, container, false);
        listView = (ListView)rootView.findViewById(R.id.listview_my_ads_my_account);
        ViewCompat.setNestedScrollingEnabled(listView,true);
        rltv_noAds_myAds = (RelativeLayout)rootView.findViewById(R.id.rltv_noAds_myAds);
        //========Getting device Id===========================================//
        database = new Zamroodatabase(context);
        // ANDROID_ID is the key under which the login API key is looked up in PostData, so it must
        // be read before the task is started.
        deviceId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
        new PostData().execute();
        return rootView;
    }
    /**
     * Fetches the raw JSON of all the user's ads; it ignores its parameters and passes the body
     * string on.
     */
    class PostData extends AsyncTask<String,Void, String>{

        @Override
        protected String doInBackground(String... params) {
            response_str = null;
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(AppConstant.url+AppConstant.my_account_url+ "?action=all");
                // The request is authorised by the apiKey header, whose value comes from the local
                // database entry for this device.
                httpGet.addHeader("apiKey",database.getuserLoginApiKey(deviceId));
                HttpResponse response = httpClient.execute(httpGet);
                resEntity = response.getEntity();
                response_str = EntityUtils.toString(resEntity);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // On any network error this returns null, as response_str is cleared before each run;
            // GetListing then fails to parse and the list shows empty.
            return response_str;

        }

        @Override
        protected void onPostExecute(String s) {
            // Chains parsing after download; this runs on the UI thread, so GetListing's
            // onPreExecute can show the dialog there.
            new GetListing(s).execute();
        }
    }

    /**
     * Turns the response string into the list model and binds it; the string arrives through the
     * constructor, not through execute().
     */
    public class GetListing extends AsyncTask<String, String, String> {
        String rspnString;
        GetListing(String s) {
            rspnString = s;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Any failure to create or show the dialog is swallowed, so parsing and binding still
            // go ahead.
            try {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Loading.. Please Wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }catch (Exception e){
            }
        }


        @Override
        protected String doInBackground(String... strings) {
            try {
                // Created before parsing, so a null or malformed response still yields an empty
                // list; if one entry fails midway, the entries added before it stay in the list.
                arraymodel = new ArrayList<>();
                json = new JSONObject(rspnString);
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
                    model = new ModelSubCategryAdsDetail();
                    // Titles over 40 characters are cut to 40 plus an ellipsis: a 45-character
                    // title becomes 43 characters, while one of exactly 40 is kept whole.
                    if (listtitle.length()>40)model.setHeading(listtitle.substring(0,40)+"...".toString());
                    else model.setHeading(listtitle.toString());
                    model.setLocation(listCity.toString());
                    model.setProductsubcategory(listSubCtgry);
                    model.setCategory(listCatgry);
                    // Date, price and image URL are derived by Util helpers; the image URL is
                    // built from the category and subcategory names plus the image field.
                    model.setTime(Util.DateConversion(listTime.toString()));
                    model.setPrice(Util.priceConversion(listprice).toString());
                    model.setProduct_id(list_product_id);
                    model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));
                    model.setCategory_id(c.getString("category_id"));
                    model.setSub_cat_id(c.getString("sub_cat_id"));
                    model.setProduct_description("product_description");
                    arraymodel.add(model);

                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // The result is unused; the parsed data reaches onPostExecute through arraymodel.
            return null ;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissal is guarded because the dialog may never have been created or shown.
            if(progressDialog != null && progressDialog.isShowing()){
                try {
                   progressDialog.dismiss();
                }catch (Exception e){
                }

            }

            // A fresh adapter is bound on every load; the font name and the value 2 are passed to
            // MyAdsAdapter as given.
            listView.setAdapter(new MyAdsAdapter(getActivity(), arraymodel, "OpenSans-Semibold.ttf",2));
            // This is the same as testing for a size of zero: three ads give "3" and hide the
            // panel, while none give "0" and show it.
            if(String.valueOf(arraymodel.size()).equalsIgnoreCase("0")){
                rltv_noAds_myAds.setVisibility(View.VISIBLE);
            }
            else {  rltv_noAds_myAds.setVisibility(View.GONE);}
        }
    }
}
