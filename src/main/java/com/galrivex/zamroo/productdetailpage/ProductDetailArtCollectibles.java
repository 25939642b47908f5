/*
 * Shows the detail screen for one art-and-collectibles listing. onCreate binds views and fonts,
 * then starts three parallel background fetches: the product record, its attributes and its image
 * list. Each fetch's onPostExecute fills its part of the screen and bumps a shared counter. The
 * product fetch also starts the seller-ranking request, and that request's callback then checks
 * whether the product is on the user's wish list. Click handlers cover liking, wish-listing,
 * rating the seller, calling, reporting, sharing the listing link, and opening the seller profile
 * or likers list; helpers format the post age, the price and a static map of the city.
 */
package com.galrivex.zamroo.productdetailpage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrivex.zamroo.JSONParser;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.Web;
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.asynctasks.CallWebServiceAsyncTask;
import com.galrivex.zamroo.listeners.SetLikeCount;
import com.galrivex.zamroo.listeners.SetRanking;
import com.galrivex.zamroo.listeners.SetWishList;
import com.galrivex.zamroo.modle.UserRanking;
import com.galrivex.zamroo.productdetailpage.productlikelist.ProductLikesListActivity;
import com.galrivex.zamroo.productdetailpage.productlikelist.UserDetailsActivity;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the click listener for every view that onCreate registers with
 * setOnClickListener(this), and onClick picks the action by view id.
 */
public class ProductDetailArtCollectibles extends AppCompatActivity implements View.OnClickListener{

    Typeface typeface, typefaceSemibold, typefaceBold;
    String productAdCategoryName = "";
    String productAdSubCategoryName = "";
    String productAdHeading = "";
    String productAdPrice = "";
    String productAdPriceSelect = "";
    String productAdCity = "";
    String productAdPostTiming = "";
    String productAdDescription = "";
    String productAdId = "";
    String productAdSellerName = "";
    /**
     * Seller contact values come from the product record; the mobile number is used both for the
     * call dialog's label and for the dial URI.
     */
    String productAdSellerMobileNumber = "", SellerEmail = "";
    String atrSellerType = "";
    TextView textActionBar, productHeadlineValue, productdscrptnValue, locationValue, priceValue, priceSlct, posttimeValue, AdIdValue, productseller, productsellerName, adId;
    TextView call, sms, email, txtproductdscrptn, sharelisting;

    ImageView shareImage, mapImage;
    CustomPagerAdapter mCustomPagerAdapter;
    Zamroodatabase database;
    ImageView imgButtonPre, imgFavourite;

    RelativeLayout rltvCall, rltvSms, rltvEmail, rltvActionBar, banner;

    RelativeLayout rltvBanner;
    RelativeLayout rltvSafety;
    TextView txtsafetytips, txtsafetytips1, txtsafetytips2, txtsafetytips3, txtmoresafetytips;
    ScrollView scrl;
    TextView reportAd;
    LinearLayout rltvSellerType, layoutArtCollectibles;
    TextView postedByArtCollectibles, txtSellerType, userName, rate_count;
    ImageView favoriteselect, fbshare, twitershare, googleshare, whatsappshare;
    /**
     * user_id is the logged-in user from the local database. sellerId, user_name, profile_image,
     * user_mobile and user_email all come from the product record, and an empty sellerId makes
     * getUserRanking skip its request.
     */
    String category = "", subCategory = "", profile_image = "", user_name = "", sellerId = "", user_id = "", user_email = "", user_mobile = "";
    RelativeLayout rate_seller;
    TextView num_of_user_liked, product_like_count, addWishListText;
    /**
     * Starts false and is set from the server by checkUserWishList; onClick flips it each time the
     * wish-list button is pressed.
     */
    boolean isAddToWishList = false;
    LinearLayout addToWishList;
    CircleImageView user_image_view;
    SimpleRatingBar ratingBar;
    /**
     * Holds the last star value picked in the rating dialog; it is a field, so a later dialog
     * submits the previous value until the stars are touched again.
     */
    float ratingValue = 0;
    RelativeLayout thumbs_up;

    /**
     * Filled on a worker thread by getImage.doInBackground and read on the main thread in its
     * onPostExecute, after the whole list has been built.
     */
    ArrayList<String> Arrayimgeurl = new ArrayList<>();
    /**
     * productId comes from the launching intent, while productAdId is read back from the server
     * record; likes and reports use the first, and wish-list and likers-list calls use the second.
     */
    String productId = "", pCategory = "", pSubcategory = "";
    String subcatogory = "", productSubCat = "";
    ViewPager mViewPager;
    /**
     * json is written by getImage, and c holds the attribute object from ShowAdAttribute; c is
     * also handed to the edit dialog.
     */
    JSONObject json, c;
    ProgressBar bar;
    /**
     * Set by ShowDetailAd and passed with c to Util.showDialog when the edit bar is tapped.
     */
    JSONArray images, product_data;
    /**
     * Imageexist is the intent's "isexist" flag that decides whether the image banner is shown;
     * deviceId is the key used to look up the logged-in user.
     */
    String Imageexist = "", deviceId;
    // Number of finished requests; the progress bar is hidden once all three are done
    private int counter = 0;
    Bitmap bmp = null;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before AdsBanner and the findViewById calls below, because they
        // look up views inside it.
        setContentView(R.layout.product_detail_artcollectibles);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#cc003d"));
        }

        AdsBanner();

        database = new Zamroodatabase(this);

        // The secure device id is used as the key into the local database to find which user is
        // signed in on this device.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        RelativeLayout edit_bottom_rl = (RelativeLayout) findViewById(R.id.edit_bottom_rl);
        TextView edit_tv = (TextView) findViewById(R.id.edit_tv);
        String from = getIntent().getStringExtra("from");
        edit_tv.setTypeface(typefaceSemibold);

        // Any "from" extra shows the bottom edit bar; a launch without that extra hides it.
        if(from != null) {
            edit_bottom_rl.setVisibility(View.VISIBLE);
            // The lambda reads the c and product_data fields when the bar is tapped, not when it
            // is created, so the dialog gets whatever the attribute and product fetches have
            // loaded by then.
            edit_bottom_rl.setOnClickListener(view -> Util.showDialog(this, c, product_data));
        } else {
            edit_bottom_rl.setVisibility(View.GONE);
        }

        productId = getIntent().getStringExtra("product_id");

        user_id = database.getuserLoginId(deviceId);
        // Records this product as recently viewed for the current user before any product data has
        // arrived.
        Util.callAddRecentlyView(getApplicationContext(), productId, user_id);

        bar = (ProgressBar) findViewById(R.id.progressBar_detalArtCollectibles);
        // The bar stays visible while the three fetches started below are running.
        bar.setVisibility(View.VISIBLE);

        // The product category and subcategory extras are later passed to Util.imageUrl to build
        // each image's address.
        subcatogory = getIntent().getStringExtra("subCategory");
        pCategory = getIntent().getStringExtra("productcat");
        pSubcategory = getIntent().getStringExtra("productsubcat");

        fbshare = (ImageView) findViewById(R.id.share_fb);
        whatsappshare = (ImageView) findViewById(R.id.share_whatsapp);
        twitershare = (ImageView) findViewById(R.id.share_twitter);
        googleshare = (ImageView) findViewById(R.id.share_google);

        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemibold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        productHeadlineValue = (TextView) findViewById(R.id.product_title_ArtCollectibles);
        productHeadlineValue.setTypeface(typefaceSemibold);
        makecall();

        Imageexist = getIntent().getStringExtra("isexist");
        banner = (RelativeLayout) findViewById(R.id.rltvbanner_artcollectibles);
        // When the intent says there are no images, the banner is removed and the title is
        // enlarged to fill the space.
        if (Imageexist.equalsIgnoreCase("false")) {
            banner.setVisibility(View.GONE);
            productHeadlineValue.setTextSize(20);
        } else {
            banner.setVisibility(View.VISIBLE);
        }

        mapImage = (ImageView) findViewById(R.id.map);

        //  likes,ratings and wishlist
        product_like_count = (TextView) findViewById(R.id.likes_count);
        product_like_count.setOnClickListener(this);
        ratingBar = (SimpleRatingBar) findViewById(R.id.rating_bar);
        // The on-page rating bar only displays the seller's score; rating happens through the
        // separate dialog opened from rate_seller.
        ratingBar.setStarBorderWidth(1);
        ratingBar.setEnabled(false);
        thumbs_up = (RelativeLayout) findViewById(R.id.thumbs_up_rltv);
        thumbs_up.setOnClickListener(this);
        num_of_user_liked = (TextView) findViewById(R.id.num_of_user_liked);
        rate_seller = (RelativeLayout) findViewById(R.id.rate_seller);
        rate_seller.setOnClickListener(this);
        user_image_view = (CircleImageView) findViewById(R.id.profile_image);
        user_image_view.setOnClickListener(this);
        userName = (TextView) findViewById(R.id.user_name_text);

        rate_count = (TextView) findViewById(R.id.rate_count);
        rate_count.setTypeface(typefaceSemibold);

        addToWishList = (LinearLayout) findViewById(R.id.add_to_wish_list);
        addToWishList.setOnClickListener(this);
        addWishListText = (TextView) findViewById(R.id.add_to_wish_list_txt);
        addWishListText.setTypeface(typeface);
        TextView rateSeller = (TextView) findViewById(R.id.rate_seller_txt);
        rateSeller.setTypeface(typeface);

        txtsafetytips = (TextView) findViewById(R.id.txt_safetytips_ArtCollectibles);
        txtsafetytips.setTypeface(typefaceBold);
        txtsafetytips1 = (TextView) findViewById(R.id.txt_safetytips1_ArtCollectibles);
        txtsafetytips1.setTypeface(typeface);
        txtsafetytips2 = (TextView) findViewById(R.id.txt_safetytips2_ArtCollectibles);
        txtsafetytips2.setTypeface(typeface);
        txtsafetytips3 = (TextView) findViewById(R.id.txt_safetytips3_ArtCollectibles);
        txtsafetytips3.setTypeface(typeface);
        txtmoresafetytips = (TextView) findViewById(R.id.txt_moresafetytips_ArtCollectibles);
        txtmoresafetytips.setTypeface(typeface);
        sharelisting = (TextView) findViewById(R.id.txt_shareListing_ArtCollectibles);
        sharelisting.setTypeface(typeface);
        rltvSafety = (RelativeLayout) findViewById(R.id.rltv_moreSafety_ArtCollectibles);
        // Opens the in-app web screen on the safety-tips page, which is built from the base URL
        // plus a constant path.
        rltvSafety.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url + AppConstant.safety_tips_url);
                i.putExtra("txtAction", "Safety Tips");
                startActivity(i);
            }
        });
        textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_ArtCollectibles);
        textActionBar.setTypeface(typeface);
        imgButtonPre = (ImageView) findViewById(R.id.imgpre_productDetail_ArtCollectibles);
        imgButtonPre.setOnClickListener(this);

        imgFavourite = (ImageView) findViewById(R.id.favourite_product_detail_ArtCollectibles);
        imgFavourite.setOnClickListener(this);

        shareImage = (ImageView) findViewById(R.id.share_image_ArtCollectibles);
        shareImage.setOnClickListener(this);

        posttimeValue = (TextView) findViewById(R.id.productDetail_post_time_ArtCollectibles);
        posttimeValue.setTypeface(typeface);
        priceValue = (TextView) findViewById(R.id.product_detail_price_ArtCollectibles);
        priceValue.setTypeface(typefaceBold);
        priceSlct = (TextView) findViewById(R.id.priceselect_ArtCollectibles);
        priceSlct.setTypeface(typeface);
        locationValue = (TextView) findViewById(R.id.product_detail_location_ArtCollectibles);
        locationValue.setTypeface(typeface);

        txtproductdscrptn = (TextView) findViewById(R.id.text_product_description_ArtCollectibles);
        txtproductdscrptn.setTypeface(typeface);
        productdscrptnValue = (TextView) findViewById(R.id.product_description_ArtCollectibles);
        productdscrptnValue.setTypeface(typeface);
        productseller = (TextView) findViewById(R.id.product_detail_seller_ArtCollectibles);
        productseller.setTypeface(typeface);
        productsellerName = (TextView) findViewById(R.id.product_detail_seller_name_ArtCollectibles);
        productsellerName.setTypeface(typeface);
        adId = (TextView) findViewById(R.id.product_detail_adId_ArtCollectibles);
        adId.setTypeface(typeface);
        AdIdValue = (TextView) findViewById(R.id.product_detail_adIdValue_ArtCollectibles);
        AdIdValue.setTypeface(typeface);
        reportAd = (TextView) findViewById(R.id.productDetail_reportAd_ArtCollectibles);
        reportAd.setTypeface(typeface);

        reportAd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ReportAd.class);
                i.putExtra("pid", productId);
                startActivity(i);
            }
        });


        call = (TextView) findViewById(R.id.text_call);
        call.setTypeface(typeface);

        mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_ArtCollectibles);
        // executeOnExecutor with the thread pool lets the three requests run at the same time
        // instead of one after another on AsyncTask's serial executor; all three append productId
        // to their endpoint.
        new ShowDetailAd(AppConstant.url + AppConstant.get_product_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new ShowAdAttribute(AppConstant.url + AppConstant.get_product_att_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new getImage(AppConstant.url + AppConstant.get_image_url + "/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Collapseble Effect
        rltvActionBar = (RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_ArtCollectibles);
        rltvBanner = (RelativeLayout) findViewById(R.id.relative_banner_product_detail_ArtCollectibles);
        scrl = (ScrollView) findViewById(R.id.scrollTop_productDetail_ArtCollectibles);
        // Gives a parallax effect: the banner moves down by three quarters of the scroll offset,
        // so it appears to scroll at a quarter of the content's speed. For example, scrollY 200
        // gives a translation of 150.
        scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrl.getScrollY();
                rltvBanner.setTranslationY(scrollY * 0.75F);
            }
        });

        // Wires the four share icons; the share text is built at click time, so it uses the
        // heading once it has loaded.
        sharelisting();

        Util.setConnectedSocialAccountImage(this);

    }

    /**
     * Runs from ShowAdAttribute.onPostExecute after atrSellerType is set, showing the collectibles
     * block and its "posted by" value.
     */
    public void ArtCollectibles() {
        layoutArtCollectibles = (LinearLayout) findViewById(R.id.layout_Detail_ArtCollectibles);
        layoutArtCollectibles.setVisibility(View.VISIBLE);

        postedByArtCollectibles = (TextView) findViewById(R.id.PostedBy_ArtCollectibles);
        postedByArtCollectibles.setTypeface(typefaceSemibold);
        postedByArtCollectibles.setText(atrSellerType);

        rltvlIdArtcollectibles();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_to_wish_list:
                // The label, icon and flag change straight away, before any server reply; the
                // request sent is add or remove depending on the state before the tap.
                if (!isAddToWishList) {
                    isAddToWishList = true;
                    addWishListText.setText("Added");
                    manageFavourite(AppConstant.addToFavourite);
                    imgFavourite.setImageResource(R.drawable.fav_red);
                } else {
                    isAddToWishList = false;
                    addWishListText.setText("Add to Wishlist");
                    manageFavourite(AppConstant.removeFromFavourite);
                    imgFavourite.setImageResource(R.drawable.fav_white);
                }
                break;

            case R.id.imgpre_productDetail_ArtCollectibles:
                ProductDetailArtCollectibles.this.finish();
                break;

            // Tapping the like count sends a like request, and the reply's count updates both like
            // labels.
            case R.id.likes_count:
                addProductToLike();
                break;

            // Opens the seller's profile with the id, name and image file name taken from the
            // product record.
            case R.id.profile_image:
                Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra(AppConstant.userId, sellerId);
                intent.putExtra(AppConstant.name, user_name);
                intent.putExtra(AppConstant.seller_image_url, profile_image);
                startActivity(intent);
                break;

            case R.id.rate_seller:
                showRatingBarAlert();
                break;

            // Shares the listing's web link built by imageUrlshare through the system chooser, so
            // the user can pick any app that accepts plain text.
            case R.id.share_image_ArtCollectibles:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                share.putExtra(Intent.EXTRA_SUBJECT, "share product link");
                share.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading, productId));
                startActivity(Intent.createChooser(share, "Share link!"));
                break;

            // Opens the list of users who liked this product, keyed by the server's product id and
            // the seller id.
            case R.id.thumbs_up_rltv:
                Intent like_intent = new Intent(this, ProductLikesListActivity.class);
                like_intent.putExtra(AppConstant.product_id, productAdId);
                like_intent.putExtra(AppConstant.userId, sellerId);
                startActivity(like_intent);
                break;
        }
    }

    /**
     * Downloads the image list for the product, turns each image name into a full URL, then fills
     * the swipeable pager and its dot indicator.
     */
    public class getImage extends AsyncTask<String, String, String> {
        String jsonurl;

        public getImage(String url) {

            jsonurl = url;
        }

        protected String doInBackground(String... params) {
            try {
                JSONParser jParser = new JSONParser();

                // This writes the activity-level json field rather than a local, so it shares that
                // field with the rest of the activity.
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // If the fetch failed and json is null, the exception is caught here and the list
            // stays empty, so the pager is given no pages.
            try {
                images = json.getJSONArray("images");

                for (int i = 0; i < images.length(); i++) {
                    String imageName = images.getJSONObject(i).optString("image");

                    // Each URL depends on the category and subcategory extras from the intent, as
                    // well as on the image name.
                    String bindUrl = Util.imageUrl(pCategory, pSubcategory, imageName);
                    Arrayimgeurl.add(bindUrl);
                }


            } catch (Exception e) {
                e.printStackTrace();

            }


            return null;

        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            bar.setVisibility(View.GONE);
            // The adapter is created only after doInBackground has finished adding every URL, so
            // the list is not modified while the pager reads it.
            mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailArtCollectibles.this, Arrayimgeurl);

            mViewPager.setAdapter(mCustomPagerAdapter);
            CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
            // The indicator is attached after the adapter is set, so its dot count matches the
            // number of images.
            mIndicator.setRadius(7);
            mIndicator.setFillColor(Color.parseColor("#223144"));
            mIndicator.setViewPager(mViewPager);
            // Each of the three tasks adds one here when it finishes; the third to finish hides
            // the bar, whatever the order.
            synchronized (this) {
                counter++;
                if (counter == 3)
                    bar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fetches the main product record, copies its fields into the activity, then fills the title,
     * description, location, seller, age, price and id on screen and starts the seller-ranking
     * lookup.
     */
    public class ShowDetailAd extends AsyncTask<String, String, String> {
        String jsonurl;
        /**
         * This json field hides the activity's field of the same name, so this task's response
         * stays separate from getImage's.
         */
        JSONObject json;

        public ShowDetailAd(String url) {

            jsonurl = url;
        }

        protected String doInBackground(String... params) {
            try {
                JSONParser jParser = new JSONParser();

                json = jParser.getJSONFromUrl(jsonurl);


            } catch (Exception e2) {
                e2.printStackTrace();

            }


            try {
                // Only the first entry of product_data is read; the local c here also hides the
                // activity's c field.
                product_data = json.getJSONArray("product_data");
                JSONObject c = product_data.getJSONObject(0);
                productAdHeading = c.optString("product_name");
                productAdDescription = c.optString("product_description");
                productAdPrice = c.optString("price");
                productAdPriceSelect = c.optString("price_cat");
                productAdPostTiming = c.optString("date_modified");

                productAdCity = c.optString("city");

                // getString throws when a key is missing, and that jumps to the catch. Every later
                // field then keeps its previous value, which is "" on first load; the optString
                // calls fall back to "" on their own.
                profile_image = c.getString("profile_image");

                user_name = c.getString("first_name");
                sellerId = c.getString(AppConstant.userId);
                user_mobile = c.getString(AppConstant.mobile_no);
                user_email = c.getString(AppConstant.user_email);

                productAdId = c.optString("product_id");
                productAdSellerName = c.optString("first_name");
                productAdSellerMobileNumber = c.optString("mobile_no");

                productAdCategoryName = c.optString("category_name");
                SellerEmail = c.optString("user_email");
                productAdSubCategoryName = c.optString("sub_cat_name");
            } catch (Exception e) {
                e.printStackTrace();

            }

            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(AppConstant.product_id, productAdId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Everything below runs on the main thread, so touching views is allowed here.
            userName.setText(user_name);
            userName.setTypeface(typefaceSemibold);

            // Starts the static map download for the city; an empty city skips it.
            showLocationNameOnMap(productAdCity, ProductDetailArtCollectibles.this);
            // The profile image URL is the profile image base plus the file name; the default
            // avatar is shown while loading and if loading fails.
            Picasso.with(ProductDetailArtCollectibles.this)
                    .load(AppConstant.profile_images + profile_image)
                    .placeholder(getResources().getDrawable(R.drawable.profile_image))
                    .error(getResources().getDrawable(R.drawable.profile_image))
                    .into(user_image_view);
            // This waits until the product record is parsed, because the ranking request needs
            // sellerId, and its callback's wish-list check needs productAdId.
            getUserRanking();

            productHeadlineValue.setText(productAdHeading);

            if (productAdDescription != null) {
                // Html.fromHtml turns the stored markup into plain text before display.
                productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
                int numLine = productdscrptnValue.getLineCount();

                if (numLine > 1) {
                    // Longer descriptions are handed to Util.makeTextViewResizable with a
                    // three-line limit and a "Read more..." label.
                    Util.makeTextViewResizable(productdscrptnValue, 3, "Read more...", true);
                }
            }
            locationValue.setText(productAdCity);

            productsellerName.setText(productAdSellerName);

            // The server's modified timestamp is shown as a relative age such as "3 day ago".
            posttimeValue.setText(DateConversion(productAdPostTiming));
            priceValue.setText(priceConversion(productAdPrice));
            // The price category code picks the label: "6" gives fixed, "2" gives negotiable, and
            // "3" hides the label and replaces the price with a call prompt. Any other code leaves
            // the label as it is in the layout.
            if (productAdPriceSelect.equalsIgnoreCase("6")) {
                priceSlct.setText("(fixed price)");
            } else if (productAdPriceSelect.equalsIgnoreCase("2")) {
                priceSlct.setText("(Negotiable)");
            } else if (productAdPriceSelect.equalsIgnoreCase("3")) {
                priceSlct.setVisibility(View.GONE);
                priceValue.setText("Pls Call");
            }

            AdIdValue.setText(productAdId);

            synchronized (this) {
                counter++;
                if (counter == 3)
                    bar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fetches the product's attribute map and reads the seller type from it, then shows it in the
     * collectibles block.
     */
    public class ShowAdAttribute extends AsyncTask<String, String, String> {
        String jsonurl;
        JSONObject json;

        public ShowAdAttribute(String url) {

            jsonurl = url;
        }

        protected String doInBackground(String... params) {
            try {
                JSONParser jParser = new JSONParser();

                json = jParser.getJSONFromUrl(jsonurl);


            } catch (Exception e2) {
                e2.printStackTrace();

            }


            try {
                // Stored in the activity-level c field, which the edit dialog reads later.
                c = json.getJSONObject("product_data_attributes");

                // A missing key becomes the "Not mentioned" placeholder, and
                // rltvlIdArtcollectibles hides the seller-type row when it sees that value.
                if (c.has("Seller Type")) {
                    atrSellerType = c.getString("Seller Type");

                } else {
                    atrSellerType = "Not mentioned";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // If the request failed, atrSellerType keeps its initial "", so the block shows an
            // empty value and the row stays visible.
            ArtCollectibles();

            synchronized (this) {
                counter++;
                if (counter == 3)
                    bar.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a coarse relative age measured from now. It
     * returns "" when the input cannot be parsed.
     */
    public String DateConversion(String datetime) {

        String timeduration = null;

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting now and parsing it back drops the milliseconds, so both dates are compared at
        // whole-second precision in the same time zone.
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
        // An unparseable or empty timestamp ends here with an empty string, so the age label is
        // left blank.
        if (date1 == null || date2 == null) {
            return "";
        }
        long diff = date2.getTime() - date1.getTime();

        // Each unit is whole-number division of the previous one, with a month counted as 30 days
        // and a year as 12 such months, or 360 days.
        long diffMin = (diff) / (60 * 1000);
        long diffHour = diffMin / 60;
        long diffDay = diffHour / 24;
        long diffMonth = diffDay / 30;
        long diffYear = diffMonth / 12;

        // The checks run in order from small to large units, and a later match overwrites an
        // earlier one. For 90 minutes, diffMin is 90 and diffHour is 1, so "1 hour ago" replaces
        // nothing and is returned. A timestamp in the future gives a negative diffMin and shows
        // "just now".
        if (diffMin < 10) {
            timeduration = "just now";
        }
        if (diffMin < 60 & diffMin >= 10) {
            timeduration = diffMin + " min" + " ago";
        }
        if (diffHour < 24 & diffHour >= 1) {
            timeduration = diffHour + " hour" + " ago";
        }
        if (diffDay < 30 & diffDay >= 1) {
            timeduration = diffDay + " day" + " ago";
        }
        if (diffMonth < 12 & diffMonth >= 1) {
            timeduration = diffMonth + " Month" + " ago";
        }
        // Any age of 360 days or more reports whole years, for example 400 days gives diffMonth 13
        // and "1 Year ago".
        if (diffYear >= 1) {
            timeduration = diffYear + " Year" + " ago";
        }

        return timeduration;

    }


    /**
     * Formats a digit string as a rupee amount by its length after removing whitespace. Four or
     * five digits get a thousands comma, for example "12500" becomes "₹ 12,500". Six or seven
     * digits become lakhs, and eight or nine become crores, each with one truncated decimal. Any
     * other length is shown as is after the symbol. The price must be non-null.
     */
    public String priceConversion(String price) {
        String s1 = price.replaceAll("\\s", "");
        String finalprice;
        if (s1.length() == 4) {
            finalprice = "₹ " + s1.charAt(0) + "," + s1.substring(1, 4);
        } else if (s1.length() == 5) {
            finalprice = "₹ " + s1.substring(0, 2) + "," + s1.substring(2, 5);
        } else if (s1.length() == 6) {
            // Six digits are lakhs with one digit kept after the point, for example "250000" gives
            // "₹ 2.5 Lacs"; the remaining digits are dropped, not rounded.
            finalprice = "₹ " + s1.charAt(0) + "." + s1.charAt(1) + " Lacs";
        } else if (s1.length() == 7) {
            finalprice = "₹ " + s1.charAt(0) + s1.charAt(1) + "." + s1.charAt(2) + " Lacs";
        } else if (s1.length() == 8) {
            // Eight digits are crores, for example "12345678" gives "₹ 1.2 Crore"; nine digits
            // keep two whole digits before the point.
            finalprice = "₹ " + s1.charAt(0) + "." + s1.charAt(1) + " Crore";
        } else if (s1.length() == 9) {
            finalprice = "₹ " + s1.charAt(0) + s1.charAt(1) + "." + s1.charAt(2) + " Crore";
        } else
            finalprice = "₹ " + s1;

        // An empty price, such as when the record failed to load, falls to the last branch and
        // shows the symbol alone.
        return finalprice;
    }

    /**
     * Only attaches the listener, so it can run before the product loads; the dialog reads the
     * seller number at click time.
     */
    public void makecall() {
        rltvCall = (RelativeLayout) findViewById(R.id.button_call);
        rltvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallDialog();
            }
        });
    }

    /**
     * Asks for confirmation before dialing; the number shown gets a "+91 " prefix, but the dial
     * URI uses the stored number as it is.
     */
    protected void CallDialog() {
        final Dialog dialog = new Dialog(ProductDetailArtCollectibles.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.call_confirmation);
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        TextView Heading = (TextView) dialog.findViewById(R.id.mobile_Call);
        Heading.setTypeface(typefaceBold);
        Heading.setText("+91 " + productAdSellerMobileNumber);

        TextView NotReset = (TextView) dialog.findViewById(R.id.txt_No_Call);
        NotReset.setTypeface(typefaceBold);

        TextView YesReset = (TextView) dialog.findViewById(R.id.txt_Yes_Call);
        YesReset.setTypeface(typefaceBold);

        NotReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                dialog.cancel();
            }
        });
        YesReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.cancel();
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // places the call and no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + productAdSellerMobileNumber));
                startActivity(callIntent);

            }
        });
        dialog.show();
    }

    /**
     * Builds the public listing URL from a slug of the heading and the ad id. For example "Old Oil
     * Painting!" becomes "old-oil-painting!", then "old-oil-painting-", giving base +
     * "/old-oil-painting-/z-" + id. The "---" pattern folds runs of three hyphens into one.
     */
    public String imageUrlshare(String str_headline, String Adid) {
        String strheadline = str_headline.replaceAll("\\s", "-").toLowerCase().replaceAll("[^\\w\\s]","-").replaceAll("\\---", "-").replace("\\--", "-");
        return AppConstant.url + "/" + strheadline + "/z-" + Adid;
    }

    /**
     * Each of the four share icons first checks whether its target app's package is installed. If
     * it is, the icon sends the listing link straight to that app; if not, it shows the
     * not-installed dialog with that app's icon and name.
     */
    public void sharelisting() {
        fbshare.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // setPackage limits the send to this one app, which is why the install check has
                // to come first.
                if (isPackageInstalled("com.facebook.katana", getApplicationContext())) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);

                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.facebook.katana");
                    startActivity(sendIntent);
                } else {
                    ShareAppInfo(R.drawable.share_fb, "Facebook");
                }
            }
        });


        twitershare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isPackageInstalled("com.twitter.android", getApplicationContext())) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.twitter.android");
                    startActivity(sendIntent);
                } else {
                    ShareAppInfo(R.drawable.share_twitter, "Twitter");
                }
            }
        });

        googleshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isPackageInstalled("com.google.android.apps.plus", getApplicationContext())) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.google.android.apps.plus");
                    startActivity(sendIntent);
                } else {
                    ShareAppInfo(R.drawable.share_gogle, "Google+");
                }
            }
        });

        whatsappshare.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (isPackageInstalled("com.whatsapp", getApplicationContext())) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                } else {
                    ShareAppInfo(R.drawable.share_whatsapp, "WhatsApp");
                }
            }
        });


    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is the only thing that turns the result false.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        boolean found = true;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;

    }

    /**
     * Shows a dialog with the given app icon and name plus "App Not Installed", closed by its OK
     * button.
     */
    protected void ShareAppInfo(int imgvalue, String strheading) {
        final Dialog dialog = new Dialog(ProductDetailArtCollectibles.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shareappinfo);
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);

        ImageView img = (ImageView) dialog.findViewById(R.id.img_dialogShareAppInfo);
        img.setImageResource(imgvalue);

        TextView Heading = (TextView) dialog.findViewById(R.id.txt_msg_dialogShareAppInfo);
        Heading.setText(strheading + " App Not Installed");
        Heading.setTypeface(typeface);


        TextView ok = (TextView) dialog.findViewById(R.id.txt_ShareAppInfo_OK);
        ok.setTypeface(typefaceSemibold);

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.cancel();
            }
        });
        dialog.show();
    }


    /**
     * Loads one ad into the banner view in the layout using a default request.
     */
    private void AdsBanner() {
        AdView adView = (AdView) findViewById(R.id.addetailView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Hides the seller-type row only when the attribute was missing, which is when ShowAdAttribute
     * stored "Not mentioned".
     */
    public void rltvlIdArtcollectibles() {
        rltvSellerType = (LinearLayout) findViewById(R.id.rltvartcollectible_postedby);
        if (atrSellerType.equalsIgnoreCase("Not mentioned")) {
            rltvSellerType.setVisibility(View.GONE);
        }
        txtSellerType = (TextView) findViewById(R.id.text_PostedBy_ArtCollectibles);
        txtSellerType.setTypeface(typefaceSemibold);
    }

    /**
     * Sends the current user and product to the like endpoint; the shared web-service task calls
     * back with the new like count.
     */
    private void addProductToLike() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        new CallWebServiceAsyncTask(this, AppConstant.addToLike, jsonObject, new SetLikeCount() {
            @Override
            public void setNumberOfLikes(String count) {
                // A null count leaves both labels unchanged; the thumbs-up icon is added only when
                // the count is not "0".
                if (count != null) {
                    product_like_count.setText(count + " " + "Likes");
                    product_like_count.setTypeface(typeface);
                    num_of_user_liked.setText(count);
                    num_of_user_liked.setTypeface(typeface);
                    if (!count.equalsIgnoreCase("0"))
                        product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up, 0, 0, 0);
                }
            }
        }).execute();
    }

    /**
     * Builds a dialog where the user picks stars and enters a title and comments, then submits
     * them to the ranking endpoint.
     */
    private void showRatingBarAlert() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.add_product_rating, null);
        alertBuilder.setView(dialogView);

        TextView dialog_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        dialog_title.setTypeface(typeface);
        final EditText title = (EditText) dialogView.findViewById(R.id.rating_title);
        final EditText comments = (EditText) dialogView.findViewById(R.id.comments);
        // This local bar hides the ratingBar field, so picking stars here does not change the
        // on-page display.
        SimpleRatingBar ratingBar = (SimpleRatingBar) dialogView.findViewById(R.id.product_rating);
        ratingBar.setStarBorderWidth(1);
        Button submitRatingBtn = (Button) dialogView.findViewById(R.id.rating_submit);

        final AlertDialog alertDialog = alertBuilder.create();
        // The listener stores each change in the ratingValue field, which the submit handler
        // reads.
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {

                ratingValue = rating;
            }
        });

        submitRatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObject = new JSONObject();

                try {
                    String titleValue = title.getText().toString();
                    String commentsValue = comments.getText().toString();
                    // The payload sends the seller's mobile, email and name from the product
                    // record, together with the logged-in user_id and the chosen score.
                    jsonObject.put(AppConstant.mobile_no, user_mobile);
                    jsonObject.put(AppConstant.userId, user_id);
                    jsonObject.put(AppConstant.ranking_score, ratingValue);
                    jsonObject.put(AppConstant.title, titleValue);
                    jsonObject.put(AppConstant.comments, commentsValue);
                    jsonObject.put(AppConstant.email, user_email);
                    jsonObject.put(AppConstant.name, user_name);

                    new CallWebServiceAsyncTask(ProductDetailArtCollectibles.this, AppConstant.userRanking, jsonObject).execute();
                    // The dialog closes only if every put succeeds; a JSONException leaves it open
                    // and sends nothing.
                    alertDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Fetches the seller's score and rater count, shows them, then starts the wish-list check.
     */
    private void getUserRanking() {
        // A missing seller id, which happens when the product record failed to load, skips both
        // the ranking request and the wish-list check that chains from it.
        if (sellerId == null || sellerId.equals("")) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, sellerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new CallWebServiceAsyncTask(this, AppConstant.getUserRanking, jsonObject, new SetRanking() {
            @Override
            public void setUserRankingValue(UserRanking userRankingValue) {
                // Only the first entry of the returned ranking list is used; the count is shown in
                // brackets, such as "(12)".
                rate_count.setText("(" + userRankingValue.getRankingScore().get(0).getUserCount() + ")");

                // A null score leaves the stars at their default; otherwise the string is parsed
                // into a float for the bar.
                if (userRankingValue.getRankingScore().get(0).getRankingScore() != null)
                    ratingBar.setRating(Float.valueOf(userRankingValue.getRankingScore().get(0).getRankingScore()));
                checkUserWishList();
            }
        }).execute();
    }

    /**
     * Sends an add or remove request for this product, with the endpoint chosen by the caller; the
     * reply is not checked.
     */
    private void manageFavourite(String method_name) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);

            new CallWebServiceAsyncTask(this, method_name, jsonObject).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server whether this product is on the user's wish list and stores the answer in
     * isAddToWishList.
     */
    private void checkUserWishList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppConstant.userId, user_id);
            jsonObject.put(AppConstant.product_id, productAdId);
            new CallWebServiceAsyncTask(this, AppConstant.checkUserWishListProduct, jsonObject, new SetWishList() {
                @Override
                public void setIsAddedToWishList(boolean isAddedToWishList) {
                    isAddToWishList = isAddedToWishList;
                    // Only a positive answer changes the icon; a negative answer updates the flag
                    // but leaves the icon as the layout set it.
                    if (isAddToWishList)
                        imgFavourite.setImageResource(R.drawable.fav_red);
                }
            }).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads a static map image centred on the place name and shows it in mapImage, with a
     * blocking progress dialog while it loads.
     */
    private void showLocationNameOnMap(String place, Context context) throws SecurityException {

        // An empty or missing city returns before any dialog is shown, so no spinner is left
        // waiting.
        if (place == null || place.isEmpty()) {
            return;
        }

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The map is half the screen width and 180 pixels tall. scale=2 asks the map service for
        // double-density pixels, so a 540-pixel width returns a 1080-pixel-wide image.
        int width = display.getWidth() / 2;
        int height = 180;
        // Uri.encode escapes spaces and punctuation in the city name so it can be used as the
        // centre parameter.
        final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + Uri.encode(place) +
                "&zoom=14&size=" + width + "x" + height + "&scale=2&key=" + context.getString(R.string.map_api_key);
        // The dialog cannot be cancelled by the user and is dismissed only in onPostExecute.
        final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Loading...", false);
        final AsyncTask<Void, Void, Bitmap> setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Bitmap doInBackground(final Void... params) {
                Bitmap bmp = null;
                try {
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpGet request = new HttpGet(mapUrl);
                    HttpResponse response = httpclient.execute(request);
                    InputStream in = response.getEntity().getContent();
                    // decodeStream returns null if the response is not a decodable image, and that
                    // null falls through to the check below.
                    bmp = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                return bmp;
            }

            @Override
            protected void onPostExecute(Bitmap bmp) {
                // The dialog is closed whether or not the download worked; a failed download
                // leaves the map view as it was.
                progressDialog.dismiss();
                if (bmp != null) {
                    mapImage.setImageBitmap(bmp);
                }
            }
        };
        setImageFromUrl.execute();
    }

}
