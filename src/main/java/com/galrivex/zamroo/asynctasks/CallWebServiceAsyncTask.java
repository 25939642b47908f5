package com.galrivex.zamroo.asynctasks;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.galrivex.zamroo.DeleteReasonActivity;
import com.galrivex.zamroo.HomePage;
import com.galrivex.zamroo.fragment.FollowFragment;
import com.galrivex.zamroo.fragment.FollowersFragment;
import com.galrivex.zamroo.fragment.ListingFragment;
import com.galrivex.zamroo.listeners.SetLikeCount;
import com.galrivex.zamroo.listeners.SetRanking;
import com.galrivex.zamroo.listeners.SetWishList;
import com.galrivex.zamroo.sell.fragment.SellFragment;
import com.galrivex.zamroo.sell.fragment.SellFragmentEdit;
import com.galrivex.zamroo.utils.AppConstant;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Calls one JSON web service path of AppConstant.url and hands the parsed reply to the screen
 * waiting for it.
 * A path ending in "/" expects ids: the parameter values are added to it as path segments, in the
 * order they were put, and the request is a GET. Any other path is a POST of the parameters as a
 * JSON body.
 * The reply is parsed with ParseAndSaveJsonData on the UI thread and routed by the listener given,
 * or else by the path. Paths nobody waits on (recently viewed, add/remove favourite, posting a
 * ranking) are sent and their reply is dropped.
 */
public class CallWebServiceAsyncTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private String path;
    /**
     * Read on the worker thread. For a GET, the order of its keys decides the order of the path
     * segments.
     */
    private JSONObject params;
    /**
     * When true, the "apiKey" parameter is also sent as the apiKey header, as the my-account
     * requests do.
     */
    private boolean sendApiKeyHeader;
    private SetLikeCount setLikeCount;
    private SetRanking setRanking;
    /**
     * Each constructor sets at most one of these listeners. onPostExecute checks them before the
     * path, so a request that has a listener is never routed by its path.
     */
    private SetWishList setWishList;

    public CallWebServiceAsyncTask(Context context, String path, JSONObject params) {
        this.context = context;
        this.path = path;
        this.params = params;
    }

    public CallWebServiceAsyncTask(Context context, String path, JSONObject params, boolean sendApiKeyHeader) {
        this(context, path, params);
        this.sendApiKeyHeader = sendApiKeyHeader;
    }

    public CallWebServiceAsyncTask(Context context, String path, JSONObject params, SetLikeCount setLikeCount) {
        this(context, path, params);
        this.setLikeCount = setLikeCount;
    }

    public CallWebServiceAsyncTask(Context context, String path, JSONObject params, SetRanking setRanking) {
        this(context, path, params);
        this.setRanking = setRanking;
    }

    public CallWebServiceAsyncTask(Context context, String path, JSONObject params, SetWishList setWishList) {
        this(context, path, params);
        this.setWishList = setWishList;
    }

    /**
     * Returns the reply body, or null when the request fails.
     */
    @Override
    protected String doInBackground(Void... voids) {
        String result = null;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpRequestBase request;
            if (path.endsWith("/")) {
                // e.g. "/ranking/" with {"user_id":"12"} gives "/ranking/12"
                StringBuilder url = new StringBuilder(AppConstant.url + path);
                // An empty object gives the path itself, trailing slash included.
                Iterator<String> keys = params.keys();
                boolean first = true;
                while (keys.hasNext()) {
                    // Segments are joined with "/", with none after the last one. For example,
                    // "/p/" with {"a":"1","b":"x y"} gives "/p/1/x%20y".
                    if (!first) {
                        url.append("/");
                    }
                    // Uri.encode escapes "/" too, so each value stays a single segment.
                    url.append(Uri.encode(params.getString(keys.next())));
                    first = false;
                }
                request = new HttpGet(url.toString());
            } else {
                HttpPost post = new HttpPost(AppConstant.url + path);
                // The body is the whole object, including apiKey when it was put.
                post.setEntity(new StringEntity(params.toString(), "UTF-8"));
                post.setHeader("Content-Type", "application/json");
                request = post;
            }
            if (sendApiKeyHeader) {
                request.addHeader("apiKey", params.optString("apiKey"));
            }
            HttpResponse response = client.execute(request);
            // The body is read whatever the HTTP status, so an error page is parsed like a reply.
            result = EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e) {
            // Any failure, including a missing key or a bad address, leaves result null for
            // onPostExecute.
            Log.e("CallWebServiceAsyncTask", path + ": " + e.toString());
        }
        return result;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        // The parser is made even when response is null.
        ParseAndSaveJsonData parser = new ParseAndSaveJsonData(context, response);

        if (setLikeCount != null) {
            // "" means the count could not be read; the screens keep their text on null.
            String likes = parser.parseProductLikes();
            setLikeCount.setNumberOfLikes(likes.equals("") ? null : likes);
        } else if (setRanking != null) {
            // Called even with null: the detail screens start the wish list check from it.
            setRanking.setUserRankingValue(parser.parseUserRanking());
        } else if (setWishList != null) {
            setWishList.setIsAddedToWishList(parser.parseFavorite().equalsIgnoreCase("true"));
        } else if (path.equals(AppConstant.url_latest_ad)) {
            ((HomePage) context).setFeaturedProduct(models(parser.parseLatest_Ads()));
        } else if (path.equals(AppConstant.url_trending_ad)) {
            ((HomePage) context).setTrandingProduct(models(parser.parseTreandingAdsList()));
        } else if (path.equals(AppConstant.recently_viewed_url)) {
            ((HomePage) context).setRecentlyViewedProduct(models(parser.parseRectenlyViewedList()));
        } else if (path.equals(AppConstant.get_total_ads)) {
            // A null reply, or one without "total_ads", is only logged, and setTotalAds is not
            // called.
            try {
                ((HomePage) context).setTotalAds(new JSONObject(response).getString("total_ads"));
            } catch (Exception e) {
                Log.e("CallWebServiceAsyncTask", path + ": " + e.toString());
            }
        } else if (path.equals(AppConstant.user_seller_follow_url)) {
            // The handler is static, so the reply goes to the fragment class rather than to this
            // context.
            FollowFragment.apiResponse(parser.parseUserFollow());
        } else if (path.equals(AppConstant.seller_user_follow_url)) {
            FollowersFragment.apiResponse(parser.parseUserFollow());
        } else if (path.equals(AppConstant.getProductLikedByUser)) {
            ListingFragment.updateListViewData(parser.parseProductListing());
        } else if (path.equals(AppConstant.user_url)) {
            // Both the new-ad and the edit-ad forms fill the user's contact details from it.
            SellFragment.userDetailResponse(parser.parseUserDetails());
            // parseUserDetails runs twice, once for each form.
            SellFragmentEdit.userDetailResponse(parser.parseUserDetails());
        } else if (path.equals(AppConstant.remove_ad_url)) {
            // A null reply, or one without "msg", is only logged, and the activity is not called.
            try {
                ((DeleteReasonActivity) context).apiResponse(new JSONObject(response).getString("msg"));
            } catch (Exception e) {
                Log.e("CallWebServiceAsyncTask", path + ": " + e.toString());
            }
        }
    }

    /**
     * Takes the models out of a list parser's result: after "SUCCESS" at index 0 on success, none
     * on failure.
     */
    @SuppressWarnings("unchecked")
    private static <T> ArrayList<T> models(ArrayList<Object> parsed) {
        // The cast is unchecked. A wrong element type shows up only when the caller reads that
        // element.
        ArrayList<T> models = new ArrayList<T>();
        // For example, ["SUCCESS", a, b] gives [a, b], while ["ERROR", "msg"] or [] gives [].
        if (!parsed.isEmpty() && "SUCCESS".equals(parsed.get(0))) {
            for (int i = 1; i < parsed.size(); i++) {
                models.add((T) parsed.get(i));
            }
        }
        return models;
    }
}
