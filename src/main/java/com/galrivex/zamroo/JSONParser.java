package com.galrivex.zamroo;

import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Downloads one URL with a GET and reads the body as a JSON object. The URL must already hold
 * its path ids and query string. Callers run it off the UI thread.
 */
public class JSONParser {

    public JSONParser() {
    }

    /**
     * Returns the reply as a JSONObject, or null when the request fails or the body is not a JSON
     * object.
     */
    public JSONObject getJSONFromUrl(String url) {
        // Stays null when any step throws: no connection, an unreadable body, or a body that is a
        // JSON array or not JSON at all. The HTTP status code is not checked; only the body
        // decides.
        JSONObject json = null;
        try {
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(url);
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            String body = EntityUtils.toString(entity, "UTF-8");
            json = new JSONObject(body);
        } catch (Exception e) {
            Log.e("JSONParser", "getJSONFromUrl " + url + ": " + e.toString());
        }
        return json;
    }
}
