/*
 * Reads the ad id and the seller id from the intent and starts GetLikedUsers with a GET address
 * built from the ad id. GetLikedUsers reads the reply body as UTF-8 text on a background thread;
 * any exception is printed and leaves the result null. On the main thread it hides the progress
 * bar, parses the likers through ParseAndSaveJsonData, and either shows the no-likes text or fills
 * the list. The seller id is not part of the request; it is only handed to UserListAdapter.
 */
package com.galrivex.zamroo.productdetailpage.productlikelist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.adapter.UserListAdapter;
import com.galrivex.zamroo.asynctasks.ParseAndSaveJsonData;
import com.galrivex.zamroo.modle.User;
import com.galrivex.zamroo.utils.AppConstant;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Lists the users who liked an ad, each with a follow button. The detail page passes the ad's id
 * (AppConstant.product_id) and the seller's id (AppConstant.userId); both are "" until the ad has
 * loaded there.
 */
public class ProductLikesListActivity extends Activity {
    Typeface typeface;
    TextView txtActionBar, txtNoLikes;
    ImageView imgBack;
    ListView listView;
    ProgressBar bar;
    String productId, sellerId;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_likes_list);

        // Status bar coloring needs Lollipop or later, as on the other screens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }

        productId = getIntent().getStringExtra(AppConstant.product_id);
        // Only passed on to UserListAdapter below, never sent to the server.
        sellerId = getIntent().getStringExtra(AppConstant.userId);

        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        txtActionBar = (TextView) findViewById(R.id.txt_ActionBar_likes);
        txtActionBar.setTypeface(typeface);

        txtNoLikes = (TextView) findViewById(R.id.txt_noLikes_likes);
        txtNoLikes.setTypeface(typeface);

        imgBack = (ImageView) findViewById(R.id.img_back_likes);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (ListView) findViewById(R.id.listview_likes);
        // The bar is hidden in onPostExecute whatever the outcome, so it only covers the request.
        bar = (ProgressBar) findViewById(R.id.progress_likes);

        // The path ends in "/", so the ad's id is added after it.
        new GetLikedUsers(AppConstant.url + AppConstant.product_likes_count + productId).execute();
    }

    class GetLikedUsers extends AsyncTask<String, Void, String> {
        /**
         * The address is fixed at construction, so execute() is called with no arguments and
         * params goes unused.
         */
        String jsonurl;

        GetLikedUsers(String url) {
            jsonurl = url;
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            // Any failure, network or parsing of the body, is printed and leaves result null.
            try {
                HttpClient client = new DefaultHttpClient();
                HttpResponse response = client.execute(new HttpGet(jsonurl));
                // The body is decoded as UTF-8 regardless of what the response declares.
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden first so it also disappears when no list is shown.
            bar.setVisibility(View.GONE);
            // The reply is ProductLikeCount; its "user" list holds the likers, null when absent.
            List<User> users = new ParseAndSaveJsonData(ProductLikesListActivity.this, result).getFavUserList();
            // A null list and an empty one both show the no-likes text, and the list view is then
            // left without an adapter.
            if (users == null || users.size() == 0) {
                txtNoLikes.setVisibility(View.VISIBLE);
            } else {
                listView.setAdapter(new UserListAdapter(ProductLikesListActivity.this, users, sellerId));
            }
        }
    }
}
