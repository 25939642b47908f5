/*
 * Lists the landmarks of one city fetched from the server and saves the tapped one as the stored
 * location for this device. onCreate reads the city, state and mode extras, starts
 * ShowListlandmark for the city, and hooks the list click. The background task parses the
 * "landmark" array into arrayLocModel, onPostExecute attaches the adapter, and the click handler
 * later indexes that same list by position. A non-null "send" extra turns the screen into a picker
 * that returns the city to its caller; otherwise a tap opens HomePage.
 */
package com.galrivex.zamroo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivex.zamroo.modle.ModelLocationLandmark;
import com.galrivex.zamroo.utils.AppConstant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationLandmark extends Activity {
    TextView actionBarText;
    RelativeLayout actionBar;
    ImageView imgpre;
    ListView lstvw;
    Typeface typface;
    AssetManager assetManager;
    JSONArray listing;
    ModelLocationLandmark modelLoc;
    ArrayList<ModelLocationLandmark> arrayLocModel = new ArrayList<ModelLocationLandmark>();
    JSONObject json;
    String keyvalue, cityid, stateid, cityResp, deviceId;
    Zamroodatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationlandmark);
        typface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        keyvalue = getIntent().getStringExtra("send");
        cityid = getIntent().getStringExtra("cityId");
        stateid = getIntent().getStringExtra("stateId");
        cityResp = getIntent().getStringExtra("city");

        actionBarText = (TextView) findViewById(R.id.textLoc_landmark);
        actionBarText.setTypeface(typface);
        actionBar = (RelativeLayout) findViewById(R.id.relative_actionBar_Landmark);

        imgpre = (ImageView) findViewById(R.id.pre_location_landmark);
        imgpre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The ANDROID_ID setting identifies the device in the stored location row.
        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        database = new Zamroodatabase(LocationLandmark.this);

        lstvw = (ListView) findViewById(R.id.listview_locstate_landmark);
        // The request URL is the base URL, the location endpoint, a slash and cityid; a missing
        // cityId extra makes the string end in the literal text null.
        new ShowListlandmark(AppConstant.url+AppConstant.get_location_url + "/" + cityid).execute();

        AutoCompleteTextView Search_actv_landmark = (AutoCompleteTextView) findViewById(R.id.locationlandmark_search_auto);
        // keyvalue only matters as null or not: in picker mode the bar is recoloured and the
        // search box hidden.
        if (keyvalue != null) {
            actionBar.setBackgroundColor(Color.parseColor("#02afb5"));
            Search_actv_landmark.setVisibility(View.GONE);
        }

        lstvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both branches clear the stored location before inserting one row, so the new
                // landmark replaces the earlier choice; the tapped name comes from arrayLocModel,
                // whose order matches the rows because the adapter holds this same list.
                if (keyvalue != null) {
                    database.cleardataLocation();
                    database.insertLocation(cityResp, deviceId, stateid, " ",
                            arrayLocModel.get(position).getCityLandmark().toString(), cityid);
                    // The result carries the city and state ids and the city name, under keys
                    // StateId and CityName cased differently from the incoming extras; the
                    // landmark itself reaches the caller only through the database.
                    Intent intent = new Intent();
                    intent.putExtra("cityId", cityid);
                    intent.putExtra("StateId", stateid);
                    intent.putExtra("CityName", cityResp);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else {
                    database.cleardataLocation();
                    database.insertLocation(cityResp, deviceId, stateid, " ",
                            arrayLocModel.get(position).getCityLandmark().toString(), cityid);
                    // Outside picker mode this screen is not finished, so it stays beneath
                    // HomePage on the back stack.
                    Intent i = new Intent(getApplicationContext(), HomePage.class);
                    startActivity(i);

                }
            }

        });
    }


    /**
     * Fetches and parses on a worker thread, then binds on the main thread once doInBackground
     * returns.
     */
    public class ShowListlandmark extends AsyncTask<String, String, String> {
        String jsonurl;

        public ShowListlandmark(String url) {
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
            // If the fetch failed or the reply lacks the "landmark" key, reading it throws and
            // this catch keeps whatever rows were added before the failure, possibly none, so the
            // list shows empty rather than an error.
            try {
                listing = json.getJSONArray("landmark");
                for (int i = 0; i < listing.length(); i++) {
                    JSONObject c = listing.getJSONObject(i);
                    String landmarkName = c.getString("location_name");
                    String landmarkId = c.getString("location_id");
                    modelLoc = new ModelLocationLandmark();
                    modelLoc.setCityLandmark(landmarkName);
                    modelLoc.setLandmarkId(landmarkId);
                    modelLoc.setCityResp(cityResp);
                    arrayLocModel.add(modelLoc);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            lstvw.setAdapter(new LocationLandmarkAdapter(LocationLandmark.this, arrayLocModel, "OpenSans-Regular.ttf"));
        }
    }

}
