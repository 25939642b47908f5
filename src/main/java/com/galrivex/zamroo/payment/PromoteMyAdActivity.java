package com.galrivex.zamroo.payment;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galrivex.zamroo.JSONParser;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.AdPackages;
import com.galrivex.zamroo.modle.Packge;
import com.galrivex.zamroo.utils.AppConstant;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Offers the promotion plans of the ad's category after posting, editing, or "Promote" in My Ads.
 * Extras: "map" (HashMap of the ad's fields, "title" among them), "BUNDLE" (a Bundle whose
 * "ARRAYLIST" is the ad's images: local paths, or one URL from My Ads), "Category_Id" and, from My
 * Ads only, "from"="MyAds". A paid plan opens OrderSummaryFragment, the free plan
 * FreeOrderSuccessFragment, both in R.id.container.
 */
public class PromoteMyAdActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Shown as the plan duration on the order summary; the packages reply has no duration.
     */
    private static final String PLAN_DURATION = "30 Days";

    /**
     * Font file names must match the assets folder exactly, or createFromAsset throws at start-up.
     */
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private LinearLayout promoteLayout;
    private RadioGroup radioGroupPlans;
    private RadioButton radioFree, radioFeatured, radioSpotlight, radioUrgent;
    private ProgressBar progressPackages;
    private HashMap<String, String> mMap;
    private ArrayList<String> arraylist;
    private String from, categoryId;
    /**
     * The category's package; null until it has loaded (then only the free plan can be chosen).
     */
    private Packge packge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote_my_ad);

        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");

        // Null when the caller passed no map; the title then keeps its layout text.
        mMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        Bundle args = getIntent().getBundleExtra("BUNDLE");
        // Without the bundle, arraylist stays null and the order summary receives a null list.
        if (args != null) {
            arraylist = (ArrayList<String>) args.getSerializable("ARRAYLIST");
        }
        // Null unless opened from My Ads. It is passed on unchanged to the order summary.
        from = getIntent().getStringExtra("from");
        categoryId = getIntent().getStringExtra("Category_Id");

        promoteLayout = (LinearLayout) findViewById(R.id.promote_layout);
        TextView txtTitle = (TextView) findViewById(R.id.txt_ActionBar_promote);
        txtTitle.setTypeface(typefaceBold);
        TextView txtAdTitle = (TextView) findViewById(R.id.txt_ad_title_promote);
        txtAdTitle.setTypeface(typefaceSemiBold);
        if (mMap != null) {
            txtAdTitle.setText(mMap.get("title"));
        }
        TextView txtInfo = (TextView) findViewById(R.id.txt_choose_plan);
        txtInfo.setTypeface(typeface);

        radioGroupPlans = (RadioGroup) findViewById(R.id.radioGroup_plans);
        radioFree = (RadioButton) findViewById(R.id.radio_free);
        radioFeatured = (RadioButton) findViewById(R.id.radio_featured);
        radioSpotlight = (RadioButton) findViewById(R.id.radio_spotlight);
        radioUrgent = (RadioButton) findViewById(R.id.radio_urgent);
        radioFree.setTypeface(typeface);
        radioFeatured.setTypeface(typeface);
        radioSpotlight.setTypeface(typeface);
        radioUrgent.setTypeface(typeface);
        progressPackages = (ProgressBar) findViewById(R.id.progress_packages);

        ImageView backBtn = (ImageView) findViewById(R.id.img_back_promote);
        backBtn.setOnClickListener(this);
        Button continueBtn = (Button) findViewById(R.id.btn_continue_promote);
        continueBtn.setTypeface(typefaceSemiBold);
        continueBtn.setOnClickListener(this);

        // The plan list shows again once the order summary is popped off the back stack.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Zero entries means the summary was popped. The free-plan confirmation is never
                // on the back stack, so it never brings the list back.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    promoteLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs on every creation, so a re-created activity loads the packages again.
        new GetPackages(AppConstant.url + AppConstant.get_packages + categoryId).execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_promote:
                finish();
                break;

            case R.id.btn_continue_promote:
                // getCheckedRadioButtonId returns -1 when nothing is checked, and -1 falls through
                // to the free plan.
                int checked = radioGroupPlans.getCheckedRadioButtonId();
                if (checked == R.id.radio_featured) {
                    showOrderSummary("Featured Ad", packge.getFeatured());
                } else if (checked == R.id.radio_spotlight) {
                    showOrderSummary("Spotlight Ad", packge.getSpotlight());
                } else if (checked == R.id.radio_urgent) {
                    showOrderSummary("Urgent Ad", packge.getUrgent());
                } else {
                    // The ad is already posted; the free plan only confirms it.
                    promoteLayout.setVisibility(View.GONE);
                    // No back stack entry here, so back from the confirmation leaves the activity.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, new FreeOrderSuccessFragment())
                            .commit();
                }
                break;
        }
    }

    /**
     * Opens the order summary of a paid plan on the back stack, so its back and close buttons
     * return to the plan list.
     */
    private void showOrderSummary(String plan, String price) {
        // These keys must match what OrderSummaryFragment reads, and "hashmap" and "arraylist" are
        // also what PaymentActivity reads later.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("arraylist", arraylist);
        bundle.putSerializable("hashmap", mMap);
        bundle.putString("from", from);
        // The raw package text, e.g. "499". showPlan has already checked that it parses above 0.
        bundle.putString("AdPrice", price);
        bundle.putString("AdPlan", plan);
        bundle.putString("plan_duration", PLAN_DURATION);
        OrderSummaryFragment fragment = new OrderSummaryFragment();
        fragment.setArguments(bundle);

        // Hidden before the commit so the plan list and the summary never show together. The back
        // stack listener shows the list again.
        promoteLayout.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Shows a paid plan with its price, or hides it when the package has no usable price.
     */
    private void showPlan(RadioButton radioButton, String name, String price) {
        try {
            // Null, empty or non-numeric text throws and lands in the catch; "0" or a negative
            // fails the test; both hide the plan. For example, "499" shows "Featured Ad  -  Rs.
            // 499".
            if (Double.parseDouble(price) > 0) {
                radioButton.setText(name + "  -  Rs. " + price);
                radioButton.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Exception e) {
        }
        radioButton.setVisibility(View.GONE);
    }

    /**
     * Loads the category's promotion package (get_packages + category id).
     */
    public class GetPackages extends AsyncTask<String, String, String> {
        String jsonurl;
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask makes the value visible
         * on the main thread.
         */
        AdPackages adPackages;

        public GetPackages(String jsonUrl) {
            super();
            this.jsonurl = jsonUrl;
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // A null reply makes toString throw, and the catch then leaves adPackages null.
                JSONObject json = new JSONParser().getJSONFromUrl(jsonurl);
                adPackages = new Gson().fromJson(json.toString(), AdPackages.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result string is unused; the package comes back through adPackages.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Hidden whether or not the load worked.
            progressPackages.setVisibility(View.GONE);
            // Without a package only the free plan stays on offer.
            if (adPackages == null || adPackages.getPackges() == null || adPackages.getPackges().isEmpty()) {
                return;
            }
            // Only the first package is read; any others are ignored.
            packge = adPackages.getPackges().get(0);
            showPlan(radioFeatured, "Featured Ad", packge.getFeatured());
            showPlan(radioSpotlight, "Spotlight Ad", packge.getSpotlight());
            showPlan(radioUrgent, "Urgent Ad", packge.getUrgent());
        }
    }
}
