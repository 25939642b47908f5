/*
 * Shows the fixed list of post-ad categories, each with an icon, and passes the user's choice on
 * to SelectSubCategory. onCreate pairs the image and name arrays by index into
 * ModelSelectedCategory items and binds them through SelectCategoryAdapter. On a tap it forwards
 * the chosen name together with the extras it received (image paths, title, description, filter,
 * Min and Max), then finishes. A non-null "filter" extra changes the action bar color and shows a
 * cancel button that closes the screen. Each resume sends one analytics screen view.
 */
package com.galrivex.zamroo.postads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivex.zamroo.GoogleAnalyticsApp;
import com.galrivex.zamroo.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class SelectCategory extends Activity {
    ArrayList<ModelSelectedCategory> arraylist;
    ListView listview;
    RelativeLayout actionBar;
    TextView txtActionBar;
    Typeface typefaceBold;
    ModelSelectedCategory modelsubcategory;
    String checkfilter, title, discrpsn;
    ArrayList<String> getImagePath;
    ImageView cancel;
    Tracker mTracker;
    /**
     * Icons in display order. Entry i belongs to name[i], so the two arrays must keep the same
     * order.
     */
    int[] image = {R.drawable.mobile, R.drawable.laptop, R.drawable.real, R.drawable.jobs, R.drawable.car, R.drawable.home_garden, R.drawable.pet, R.drawable.servises,
            R.drawable.clothes, R.drawable.book, R.drawable.sport, R.drawable.hotel,
            R.drawable.handwriting, R.drawable.baby, R.drawable.movies, R.drawable.txxi,
            R.drawable.music, R.drawable.art, R.drawable.jewellery, R.drawable.business};

    /**
     * These labels are also the keys sent to SelectSubCategory. There they are compared, ignoring
     * case, with the category column (index 1) of the spreadsheet, so a label renamed here must
     * also match there.
     */
    String[] name = {"Mobile & Tablets", "Electronics & Computers", "Real Estate", "Jobs",
            "Cars & Other Vehicles", "Home & Garden", "Pets", "Services", "Clothing & Accessories",
            "Books & Magazines", "Sports & Health", "Hotel & Tourism", "Tutor & Coaching", "Baby & Kids",
            "Bollywood & Entertainment", "Taxi & Car Rentals", "Musical Instruments",
            "Arts & Collectibles", "Jewellery & Gems", "Business & Industrial"};

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        arraylist = new ArrayList<>();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectcategory);

// Obtain the shared Tracker instance.
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        mTracker = application.getDefaultTracker();
        // Coloring the status bar needs API 21 (Lollipop), which is why this version check and the
        // NewApi suppression are needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (getIntent().getStringExtra("filter") != null) {
                getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
            } else {
                getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
            }
        }


        actionBar = (RelativeLayout) findViewById(R.id.relative_actionBar_selectcategory);
        // The filter extra is read once here and later passed on unchanged, even when it is null.
        checkfilter = getIntent().getStringExtra("filter");
        cancel = (ImageView) findViewById(R.id.img_cancel_selectCategory);
        if (checkfilter != null) {
            actionBar.setBackgroundColor(Color.parseColor("#334D57"));
            cancel.setVisibility(View.VISIBLE);
        }
        // This may be null if the caller sent no image paths; the list is only forwarded.
        getImagePath = this.getIntent().getStringArrayListExtra("imgpath");
        typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        title = getIntent().getStringExtra("title");
        discrpsn = getIntent().getStringExtra("discription");
        txtActionBar = (TextView) findViewById(R.id.txt_ActionBar_selectcategory);
        txtActionBar.setTypeface(typefaceBold);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listview = (ListView) findViewById(R.id.listview_selectcategory);
        // The loop bound is image.length, so name must have at least as many entries or name[i]
        // throws.
        for (int i = 0; i < image.length; i++) {
            modelsubcategory = new ModelSelectedCategory();
            modelsubcategory.setCategory(name[i]);
            modelsubcategory.setImage(image[i]);
            arraylist.add(modelsubcategory);
        }


        SelectCategoryAdapter adapter = new SelectCategoryAdapter(SelectCategory.this, arraylist, "OpenSans-Regular.ttf");

        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes arraylist directly. This matches the row order because the
                // adapter reads the same list.
                String category = arraylist.get(position).getCategory();

                Intent i = new Intent(SelectCategory.this, SelectSubCategory.class);
                i.putExtra("Category", category);
                i.putStringArrayListExtra("imgpath", getImagePath);
                i.putExtra("Title", title);
                i.putExtra("Discription", discrpsn);
                i.putExtra("filter", checkfilter);
                // Min and Max are forwarded straight from this activity's own intent without being
                // stored.
                i.putExtra("Min", getIntent().getStringExtra("Min"));
                i.putExtra("Max", getIntent().getStringExtra("Max"));
                startActivity(i);
                // Calling finish after starting the next screen removes this one from the back
                // stack, so going back from the subcategory list does not return here.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                finish();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set screen name.
        mTracker.setScreenName("Zamroo_home");
        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
