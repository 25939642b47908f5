/*
 * Binds the user's own ads into rows with image, price and heading, plus a delete action and a
 * promote action. The int from, fixed at construction, enables the delete label and its click only
 * when it equals 1. Promote starts ShowDetailAd, which fetches the ad's product record on a thread
 * pool and, when a record comes back, opens PromoteMyAdActivity with title, description, contact
 * fields, image and category. The fields mdl, json and product_data are shared by getView, both
 * click listeners and every ShowDetailAd task.
 */
package com.galrivex.zamroo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.zamroo.DeleteReasonActivity;
import com.galrivex.zamroo.JSONParser;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.ModelSubCategryAdsDetail;
import com.galrivex.zamroo.payment.PromoteMyAdActivity;
import com.galrivex.zamroo.utils.AppConstant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdsAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<ModelSubCategryAdsDetail> arrayModel;
    Typeface typface, typefaceSemiBold,typefaceBold;
    int from;

    public MyAdsAdapter(Activity activity, ArrayList<ModelSubCategryAdsDetail> arrayModel, String Font, int from) {
        this.activity = activity;
        this.arrayModel = arrayModel;
        this.from = from;
        // With a null activity the typefaces stay null; getView still calls activity, so binding
        // needs a non-null one.
        if (activity != null) {
            typface = Typeface.createFromAsset(activity.getAssets(), Font);
            typefaceSemiBold = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Semibold.ttf");
            typefaceBold = Typeface.createFromAsset(activity.getAssets(), "OpenSans-Bold.ttf");
        }
    }

    @Override
    public int getCount() {
        return arrayModel.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Holder holder;
        if (v == null) {
            LayoutInflater instance = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = instance.inflate(R.layout.my_ads_row, null);

            holder = new Holder();
            holder.adImage = (ImageView) v.findViewById(R.id.image_subcategory_ads_row_viewAllAd);
            holder.price = (TextView) v.findViewById(R.id.subcategory_ads_row_viewAllAd_text_price);
            holder.Heading = (TextView) v.findViewById(R.id.subcategory_ads_row_viewAllAd_heading);
            holder.Delete = (TextView) v.findViewById(R.id.myads_delete_txt);
            holder.Delete.setTypeface(typefaceSemiBold);
            // The label is set only when a row is inflated; that is enough because from never
            // changes for this adapter.
            if (from == 1) {
                holder.Delete.setText("DELETE AD");
            }else {
                holder.Delete.setText("");
            }
            holder.text_promote = (TextView) v.findViewById(R.id.text_promote);
            holder.text_promote.setTypeface(typefaceSemiBold);


            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();

        }

        // The shared mdl field ends up holding the last bound row, not necessarily this one, so
        // each click listener reloads the item from its own captured position.
        mdl = arrayModel.get(position);

        Picasso.with(activity).load(mdl.getImage())
                .placeholder(R.drawable.chache_image)
                .error(R.drawable.noimg)
                .into(holder.adImage);
        holder.price.setText(mdl.getPrice());
        holder.price.setTypeface(typface);
        holder.Heading.setText(mdl.getHeading());
        holder.Heading.setTypeface(typface);
        // A new listener is attached on each bind so a recycled row's button acts on its current
        // position.
        holder.Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When from is not 1 the label is empty and a click does nothing; otherwise the
                // selected ad is passed to DeleteReasonActivity under the key MyClass.
                if (from == 1) {
                    mdl = arrayModel.get(position);
                    Intent intent = new Intent(activity, DeleteReasonActivity.class);
                    intent.putExtra("MyClass", mdl);
                    activity.startActivity(intent);
                }
            }
        });

        holder.text_promote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ShowDetailAd keeps its own copy of mdl for title, image and category, so a later
                // getView before the request finishes does not change those values.
                mdl = arrayModel.get(position);
                new ShowDetailAd(AppConstant.url + AppConstant.get_product_url
                        + "/" + mdl.getProduct_id()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        });
        // length() counts the characters of the heading just set; one longer than 60 is cut to its
        // first 55 plus three dots, so an 80-character heading shows as 58 characters.
        if (holder.Heading.length() > 60) {
            holder.Heading.setText(mdl.getHeading().substring(0, 55) + "...");
        }
        return v;
    }

    ModelSubCategryAdsDetail mdl;

    public class Holder {
        ImageView adImage;
        TextView price, Heading,Delete,text_promote;

    }

    /**
     * Results of a detail request, written by doInBackground and read by onPostExecute; every
     * ShowDetailAd task uses these same two fields.
     */
    JSONObject json;
    JSONArray product_data;

    public class ShowDetailAd extends AsyncTask<String, String, String> {
        String jsonurl;
        ModelSubCategryAdsDetail mdl = MyAdsAdapter.this.mdl;

        public ShowDetailAd(String jsonUrl) {
            super();
            this.jsonurl = jsonUrl;
        }

        @Override

        protected String doInBackground(String... args) {
            // getting JSON string from URL
            json = null;
            product_data = null;
            try {
                // Creating JSON Parser instance
                JSONParser jParser = new JSONParser();
                // A failed fetch leaves json null, since it is cleared before each run.
                json = jParser.getJSONFromUrl(jsonurl);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            try {
                // If the fetch failed, json is null and this throws; the catch leaves product_data
                // null.
                product_data = json.getJSONArray("product_data");

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // A missing product_data array ends the task without opening the promote screen.
            if (product_data == null) {
                return;
            }
            JSONObject c = null;
            try {
                // Only the first record is used; an empty array throws here and leaves c null,
                // which also ends the task.
                c = product_data.getJSONObject(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (c == null) {
                return;
            }


            Intent intent = new Intent(activity, PromoteMyAdActivity.class);

            HashMap<String, String> stringHashMap = new HashMap<>();

            // Title, image and category come from the task's own copy of the ad, while description
            // and contact fields come from the server record; optString gives an empty string for
            // a missing key.
            stringHashMap.put("title", mdl.getHeading());
            stringHashMap.put("desc", c.optString("product_description"));
            stringHashMap.put("first_name", c.optString("first_name"));
            stringHashMap.put("mobile_no", c.optString(AppConstant.mobile_no));
            stringHashMap.put("email", c.optString(AppConstant.user_email));
            intent.putExtra("map", stringHashMap);
            intent.putExtra("from", "MyAds");

            // The image list travels in a separate bundle under BUNDLE, holding one path under
            // ARRAYLIST.
            Bundle args = new Bundle();

            ArrayList<String> getImagePath = new ArrayList<>();

            getImagePath.add(mdl.getImage());
            args.putSerializable("ARRAYLIST", getImagePath);

            intent.putExtra("Category_Id", mdl.getCategory_id());

            intent.putExtra("BUNDLE", args);

            activity.startActivity(intent);


        }

    }
}
