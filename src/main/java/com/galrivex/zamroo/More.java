/*
 * Shows the "More" menu screen: it applies fonts, displays the app version, and turns each row or
 * bottom-bar item into either a screen launch or a share, email or view intent. It also tracks
 * location for the share-location row. In onCreate it checks whether the GPS provider is on, may
 * show a settings prompt, requests fine-location permission and picks a provider. Each onResume
 * seeds the coordinates from the last known fix and registers for updates, and onPause removes
 * them. The login id and status come from the local database, keyed by the device's ANDROID_ID,
 * and decide the account and wishlist targets.
 */
package com.galrivex.zamroo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivex.zamroo.gpstracker.GPSTracker;
import com.galrivex.zamroo.modle.ModelMore;
import com.galrivex.zamroo.sell.SellActivity;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;

/**
 * The same instance handles clicks for every wired row and receives location fixes, so it is the
 * object registered with LocationManager and the one onPause must unregister.
 */
public class More extends Activity  implements View.OnClickListener, LocationListener {
    TextView customerfeedback;
    TextView myacntmore;
    TextView Safety;
    TextView aboutus;
    TextView actionBarText;
    TextView adslistingPolicy;
    TextView helpcontact;
    TextView rateus;
    TextView shareapp;
    TextView shareLocation;
    TextView privacypolicy;
    TextView country;
    TextView language;
    TextView englishLang;
    Typeface typface;
    Typeface typfaceSemiBold;
    TextView version;
    TextView copyright;
    TextView allrightReserved;
    /**
     * Store-details URI opened by the rate-us row through an ACTION_VIEW intent.
     */
    String zamroo = "market://details?id=com.galrivex.zamroo";
    RelativeLayout layoutprivacyPolicy;
    RelativeLayout layoutShareApp;
    RelativeLayout layoutRateUs;
    RelativeLayout layoutHelpContact;
    RelativeLayout rltvCustomerFeedback;
    RelativeLayout rltvMore;
    RelativeLayout rltvPostad;
    RelativeLayout rltvMyac;
    RelativeLayout rltvHome;
    RelativeLayout rltvSearch;
    RelativeLayout myProfile;
    RelativeLayout wishlist;
    RelativeLayout connectedAccounts;
    RelativeLayout inviteFriends;
    RelativeLayout clearCache;
    RelativeLayout share_location;
    TextView txt_home;
    TextView txt_search;
    TextView txt_my_ac;
    TextView txt_more;
    Intent intent1;
    ModelMore model;
    ArrayList<ModelMore> arryMore = new ArrayList<ModelMore>();
    Zamroodatabase database;
    String deviceId;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results carrying any
     * other code are ignored.
     */
    public static final int RequestPermissionCode = 1;
    /**
     * Set only by CheckGpsStatus, which runs only in onCreate, so getCurrentLocation reads this
     * cached value instead of querying the provider again.
     */
    boolean GpsStatus = false;
    GPSTracker gpsTracker;
    LocationManager locationManager;
    Criteria criteria;
    String provider;
    /**
     * Coordinates read by shareCurrentLocation; they are written from the last known fix in
     * getCurrentLocation and from each onLocationChanged call.
     */
    double latitude = 0.0D;
    double longitude = 0.0D;
    Location location;
    String login_user_id = "";
    RelativeLayout settings_rltv;


    /**
     * Order matters here: the layout must be set before any findViewById, both fonts must load
     * before labels use them, and the device id must exist before the login lookup. The GPS check
     * and provider lookup must also finish before onResume reaches getCurrentLocation.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more);
        // The status bar color can only be set on API 21 and above; older devices keep the theme's
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#cc003d"));
        }
        // Both fonts are created once here and shared by every label below, instead of being
        // loaded per view.
        typface = Typeface.createFromAsset(this.getAssets(), "OpenSans-Regular.ttf");
        typfaceSemiBold = Typeface.createFromAsset(this.getAssets(), "OpenSans-Semibold.ttf");
        ImageView imageView = findViewById(R.id.img_more_subcategory_ads_list);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.more_r));

        // The round sell button opens the same SellActivity as the bottom-bar post-ad item.
        ImageView circlesell=findViewById(R.id.round_sell);
        circlesell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i=new Intent(getApplicationContext(), SellActivity.class);
                startActivity(i);
            }
        });

        database = new Zamroodatabase(getApplicationContext());
        // ANDROID_ID is the key for both database lookups on this screen: the login id here and
        // the login status in the account case of onClick.
        deviceId = Settings.Secure.getString(More.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Read when the screen is created, and read again when the wishlist is opened so the
        // intent carries the current value.
        login_user_id = database.getuserLoginId(deviceId);

        actionBarText = (TextView)findViewById(R.id.txt_ActionBar_more);
        actionBarText.setTypeface(typface);

        layoutprivacyPolicy = (RelativeLayout) findViewById(R.id.rltv_LegalPrivacyPolicy_more);
        layoutprivacyPolicy.setOnClickListener(this);

        layoutShareApp = (RelativeLayout) findViewById(R.id.rltv_shareApp_more);
        layoutShareApp.setOnClickListener(this);

        myProfile = (RelativeLayout) findViewById(R.id.my_profile_rltv);
        myProfile.setOnClickListener(this);

        layoutRateUs = (RelativeLayout) findViewById(R.id.rltv_Rateus_more);
        layoutRateUs.setOnClickListener(this);

        layoutHelpContact = (RelativeLayout) findViewById(R.id.help_center_rltv);
        layoutHelpContact.setOnClickListener(this);

        rltvCustomerFeedback = (RelativeLayout) findViewById(R.id.rltv_customerFeedback_more);
        rltvCustomerFeedback.setOnClickListener(this);

        txt_home = (TextView)findViewById(R.id.txt_home_subcategory_ads_list);
        txt_home.setTypeface(typface);

        txt_search = (TextView) findViewById(R.id.txt_search_subcategory_ads_list);
        txt_search.setTypeface(typface);

        TextView txt_post_add = (TextView) findViewById(R.id.txt_sell);
        txt_post_add.setTypeface(typface);

        txt_my_ac=(TextView)findViewById(R.id.txt_my_ac_subcategory_ads_list);
        txt_my_ac.setTypeface(typface);

        txt_more=(TextView)findViewById(R.id.txt_more_subcategory_ads_list);
        txt_more.setTypeface(typface);

        shareLocation=(TextView)findViewById(R.id.txt_ShareLocation_more);
        shareLocation.setTypeface(typface);

        helpcontact = (TextView) findViewById(R.id.txt_HelpContact);
        helpcontact.setTypeface(typface);

        rateus = (TextView) findViewById(R.id.txt_RateUs);
        rateus.setTypeface(typface);

        shareapp = (TextView) findViewById(R.id.txt_shareApp);
        shareapp.setTypeface(typface);

        customerfeedback = (TextView) findViewById(R.id.txt_CustomerFeedback);
        customerfeedback.setTypeface(typface);

        privacypolicy = (TextView) findViewById(R.id.txt_PrivacyPolicy);
        privacypolicy.setTypeface(typface);

        // Starts as null, so if the package lookup fails the version label shows the text "null",
        // because "" + null concatenates to that string.
        String versionName = null;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
             versionName = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        version = (TextView)findViewById(R.id.txt_version);
        version.setTypeface(typfaceSemiBold);
        version.setText(""+versionName);

        copyright = (TextView) findViewById(R.id.txt_copyright);
        copyright.setTypeface(typfaceSemiBold);

        allrightReserved = (TextView) findViewById(R.id.txt_allRightReserve);
        allrightReserved.setTypeface(typfaceSemiBold);

        rltvHome = (RelativeLayout) findViewById(R.id.relative_home_subcategory_ads_list);
        rltvHome.setOnClickListener(this);

        rltvSearch = (RelativeLayout) findViewById(R.id.relative_search_subcategory_ads_list);
        rltvSearch.setOnClickListener(this);

        rltvPostad = (RelativeLayout) findViewById(R.id.relative_postad_subcategory_ads_list);
        rltvPostad.setOnClickListener(this);

        rltvMyac = (RelativeLayout) findViewById(R.id.relative_my_ac_subcategory_ads_list);
        rltvMyac.setOnClickListener(this);

        rltvMore = (RelativeLayout) findViewById(R.id.relative_more_subcategory_ads_list);
        rltvMore.setOnClickListener(this);

        inviteFriends = (RelativeLayout) findViewById(R.id.invite_friend_rltv);
        inviteFriends.setOnClickListener(this);

        clearCache = (RelativeLayout) findViewById(R.id.clear_cache);
        clearCache.setOnClickListener(this);

        share_location = (RelativeLayout) findViewById(R.id.relative_ShareLocation_more);
        share_location.setOnClickListener(this);

        wishlist = (RelativeLayout) findViewById(R.id.wishlist_rltv);
        wishlist.setOnClickListener(this);

        connectedAccounts = (RelativeLayout) findViewById(R.id.connected_accnt_rltv);
        connectedAccounts.setOnClickListener(this);


        // GpsStatus must be set here before the settings prompt check below and before
        // getCurrentLocation in onResume.
        CheckGpsStatus();
        // The GPS settings alert appears only when the GPS provider is off; the permission request
        // below runs either way.
        if (GpsStatus == false) {
            new GPSTracker(this).showSettingsAlert();
        }
        // The permission request is asynchronous, and its outcome arrives later in
        // onRequestPermissionsResult, not before the next line.
        EnableRuntimePermission();

        // CheckGpsStatus has already fetched this same system service; it is assigned again before
        // the provider lookup uses it.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        criteria = new Criteria();
        // With an empty Criteria and enabledOnly set to false, getBestProvider may name a provider
        // that is currently disabled. It returns null when none matches, and getCurrentLocation
        // then does nothing.
        provider = locationManager.getBestProvider(criteria, false);

        settings_rltv = (RelativeLayout) findViewById(R.id.settings_rltv);
        settings_rltv.setOnClickListener(this);

        /*********Initializing Fonts*************/
        TextView myProfileTxt = findViewById(R.id.text_my_profile);
        myProfileTxt.setTypeface(typface);

        TextView wishListTxt = findViewById(R.id.txt_add_to_wish_list);
        wishListTxt.setTypeface(typface);

        TextView settingsTxt = findViewById(R.id.txt_settings);
        settingsTxt.setTypeface(typface);

        TextView connectedAccountTxt = findViewById(R.id.txt_cnnctd_accnt);
        connectedAccountTxt.setTypeface(typface);

        TextView helpCenter = findViewById(R.id.txt_help_center);
        helpCenter.setTypeface(typface);

        TextView inviteFrnd = findViewById(R.id.txt_invt_frnd);
        inviteFrnd.setTypeface(typface);

        // This local shadows the clearCache field only inside onCreate; the field still holds the
        // row layout wired earlier.
        TextView clearCache = findViewById(R.id.txt_clear_cache);
        clearCache.setTypeface(typface);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume (onPause stops the updates), and again from
        // onRequestPermissionsResult when the permission is granted while this screen is open.
        getCurrentLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This stops the updates registered in getCurrentLocation, so no fixes reach
        // onLocationChanged while the screen is paused; onResume registers them again.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onClick(View v) {

        // Every view wired with this listener in onCreate maps to one case below; a click on any
        // other id matches no case and does nothing.
        switch (v.getId()) {

            case R.id.rltv_LegalPrivacyPolicy_more:
                Intent i = new Intent(getApplicationContext(),Legal.class);
                startActivity(i);
                break;

            case R.id.rltv_shareApp_more:
                // A plain-text ACTION_SEND inside a chooser lets the user pick any app that
                // accepts text to share the store link.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                // Add data to the intent, the receiving app will decide what to do with it.
                share.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");
                share.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.galrivex.zamroo");

                startActivity(Intent.createChooser(share, "Share link!"));
                break;

            case R.id.rltv_Rateus_more:
                Intent rate_us = new Intent(Intent.ACTION_VIEW);
                rate_us.setData(Uri.parse(zamroo));
                startActivity(rate_us);
                break;

            case R.id.rltv_customerFeedback_more:
                // The version is read again here, not taken from the label, and the body ends with
                // it. For example, versionName 1.2 gives the body "Sent from Android.", a blank
                // line, then "Version : 1.2".
                PackageInfo packageinfo = null;
                try {
                    packageinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();

                }
                String email = "feedback@app.example";

                String subject = "Feedback of Zamroo Android App";

                String version = "Version : "+packageinfo.versionName.toString();
                String body = "Sent from Android.\n\n"
                        + version;

                // ACTION_SENDTO with a mailto URI limits the handlers to email apps and pre-fills
                // the recipient; the subject and body travel as extras.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:"+email));

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

                emailIntent.putExtra(Intent.EXTRA_TEXT, body);

                startActivity(emailIntent);
                break;

            case R.id.help_center_rltv:
                Intent contact_us = new Intent(getApplicationContext(),ContactUs.class);
                startActivity(contact_us);
                break;

            case R.id.relative_home_subcategory_ads_list:
                Intent home_page = new Intent(getApplicationContext(),HomePage.class);
                startActivity(home_page);
                break;

            case R.id.relative_search_subcategory_ads_list:
                Intent search_intent = new Intent(getApplicationContext(), SearchZamroo.class);
                startActivity(search_intent);
                break;

            case R.id.relative_postad_subcategory_ads_list:
                Intent post_ad = new Intent(getApplicationContext(), SellActivity.class);
                startActivity(post_ad);
                break;

            case R.id.relative_my_ac_subcategory_ads_list:
                // The status is read fresh on each tap and compared case-insensitively with
                // "loginTrue"; any other value sends the user to the login and registration
                // screen.
                String loginStatus = database.getuserLoginStatus(deviceId);
                if (loginStatus.equalsIgnoreCase("loginTrue")){
                    Intent my_acnt = new Intent(getApplicationContext(),MyAccount.class);
                    startActivity(my_acnt);
                }
                else {
                    Intent login = new Intent(getApplicationContext(),NewLoginRegistration.class);
                    startActivity(login);
                }
                break;

            case R.id.my_profile_rltv:
                Intent myProfile_intent = new Intent(this, MyProfile.class);
                startActivity(myProfile_intent);
                break;

            case R.id.wishlist_rltv:
                login_user_id = database.getuserLoginId(deviceId);
                Intent wish_list_intent = new Intent(this,WishListActivity.class);
                wish_list_intent.putExtra(AppConstant.userId,login_user_id);
                startActivity(wish_list_intent);
                break;

            case R.id.connected_accnt_rltv:
                Intent connect_acnt = new Intent(this,ConnectedAccounts.class);
                startActivity(connect_acnt);
                break;

            case R.id.invite_friend_rltv:
                // Unlike the share-app row, this ACTION_SEND is started directly rather than
                // through a chooser.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                intent.setType("text/plain");
                startActivity(intent);
                break;

            case R.id.clear_cache:
                // The cache is cleared through Util.deleteCache with this activity as context, and
                // nothing is shown to the user afterwards.
                Util.deleteCache(this);
                break;

            case R.id.relative_ShareLocation_more:
                shareCurrentLocation();
                break;

            // This is the last case, so leaving out break causes no fall-through.
            case R.id.settings_rltv:
                Intent settings_intent = new Intent(this, SettingsActivity.class);
                startActivity(settings_intent);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // Each fix overwrites both coordinates. The fixes are throttled by the 12000 ms and 7 m
        // limits passed to requestLocationUpdates.
        latitude = location.getLatitude();
        longitude=location.getLongitude();
    }

    /**
     * This callback and the two below are required by LocationListener; provider state changes are
     * not acted on, and GpsStatus stays as onCreate set it.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Fine location is requested only when the system reports that no rationale needs showing;
     * when it does report one, this method does nothing.
     */
    public void EnableRuntimePermission()
    {
        if (ActivityCompat.shouldShowRequestPermissionRationale(More.this, Manifest.permission.ACCESS_FINE_LOCATION)) {

        }

        else {
            ActivityCompat.requestPermissions(More.this, new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, RequestPermissionCode);
        }
    }
    @Override
    public void onRequestPermissionsResult(int RC, String per[], int[] PResult) {

        // Only one permission is requested, so PResult[0] is its result; an empty array, as after
        // an interrupted request, is treated as not granted.
        switch (RC) {

            case RequestPermissionCode:
                // A grant starts the location updates that getCurrentLocation skipped in onResume.
                if (PResult.length > 0 && PResult[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation();
                }

                break;
        }
    }

    /**
     * Only the GPS provider is checked, so a disabled GPS with network location on still counts as
     * off.
     */
    public void CheckGpsStatus() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void getCurrentLocation() {

        // Depends on CheckGpsStatus and the provider lookup having already run in onCreate, which
        // comes before onResume calls this method.
        if (GpsStatus == true) {
            // A null provider from getBestProvider skips both the last-known read and the update
            // registration.
            if (provider != null) {
                // Either fine or coarse permission is enough to proceed, even though only fine is
                // requested by EnableRuntimePermission.
                if (ActivityCompat.checkSelfPermission(More.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(More.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    // The last known fix, when there is one, seeds the coordinates used for
                    // sharing. Later updates arrive through onLocationChanged.
                    location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                    }
                    // Updates are registered with this activity as listener and a minimum of 12000
                    // ms or 7 m between fixes. Repeated onResume calls re-register the same
                    // listener after onPause removed it.
                    locationManager.requestLocationUpdates(provider, 12000, 7, More.this);

                }
            }

        }

    }

    /**
     * The location is sent as a maps link through a plain-text chooser, so the coordinates travel
     * as text, not as a geo intent.
     */
    private void shareCurrentLocation() {

        // latitude and longitude start at 0.0 and change from the last known fix or in
        // onLocationChanged, so until either is available the shared link carries 0.0,0.0.
        String uri = "http://maps.google.com/maps?saddr=" +latitude+","+longitude;


        Intent sharingIntent = new Intent(
                android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String ShareSub = "Here is my location";
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ShareSub);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, uri);
        // The chooser is titled "Share via", and the subject extra carries "Here is my location"
        // for apps that use a subject.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
