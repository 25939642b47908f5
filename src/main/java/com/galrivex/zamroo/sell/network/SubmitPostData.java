/*
 * Uploads an ad as a multipart HTTP POST on a background thread while a non-cancelable progress
 * dialog covers the screen. The constructor stores the form fields and image paths. onPreExecute
 * shows the dialog, and doInBackground adds one file part per image and one text part per field,
 * then posts them. onPostExecute hands the response, an empty tag, the same fields and the same
 * paths to the EventCallBack, then closes the dialog. As an AsyncTask, each instance can be
 * executed only once.
 */
package com.galrivex.zamroo.sell.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.utils.AppConstant;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class SubmitPostData extends AsyncTask<String, Void, String> {
     /**
      * Entity of the server reply, read into a string in doInBackground.
      */
     private HttpEntity resEntity;

    private Context context;
    private EventCallBack eventCallBack;
    /**
     * Form fields to send; the same map is handed back to the callback along with the response.
     */
    private HashMap<String,String> params;
    /**
     * File paths uploaded in list order, each as one uploadfile[] part.
     */
    ArrayList<String> getImagePath;
    ProgressDialog progressDialog;

    String deviceId;
    Zamroodatabase database;
    public SubmitPostData(Context context, EventCallBack eventCallBack, HashMap<String,String> params,
                          ArrayList<String> getImagePath)
    {

        this.context= context;
        this.eventCallBack = eventCallBack;
        this.params =params;
        this.getImagePath =getImagePath;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Built on the UI thread from the given context, which must be able to host a dialog; it
        // cannot be cancelled, so the user waits until onPostExecute closes it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Publishing Ad, please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();


    }

    @Override
    protected String  doInBackground(String... params) {

        String response_str = "";
        try {

            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(AppConstant.url+"/post-free-ad");
            MultipartEntity reqEntity = new MultipartEntity();
            // An empty path list sends the request with text parts only.
            for (int i = 0; i < getImagePath.size(); i++) {
                File file = new File(getImagePath.get(i));
                FileBody bin = new FileBody(file);
                reqEntity.addPart("uploadfile[]", bin);

            }

            Set<String> key = this.params.keySet();
            // One text part is added per key; the stored state and city for this device, looked up
            // by its ANDROID_ID, are fetched on each pass of the loop.
            for (Iterator i = key.iterator(); i.hasNext();) {
                String keyString = (String) i.next();
                database = new Zamroodatabase(context);
                deviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                String UserStateId = database.getuserStateId(deviceId);
                String UserCityId = database.getuserCityId(deviceId);
                // state and city are always taken from the stored user data for this device
                if (keyString.equalsIgnoreCase("state")) {
                    reqEntity.addPart(keyString, new StringBody(UserStateId));
                } else if (keyString.equalsIgnoreCase("city")) {
                    reqEntity.addPart(keyString, new StringBody(UserCityId));
                } else {
                    // These values are encoded as UTF-8, while the state and city parts above use
                    // StringBody's default charset.
                    reqEntity.addPart(keyString, new StringBody(this.params.get(keyString), Charset.forName("UTF-8")));
                }
            }

            post.setEntity(reqEntity);

            // Blocks this background thread until the server replies.
            HttpResponse response = client.execute(post);
             resEntity = response.getEntity();
             response_str = EntityUtils.toString(resEntity);


        } catch (ClientProtocolException e) {
            // Errors are only logged; response_str stays empty and that empty string goes to
            // onPostExecute.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }



        return response_str;
    }

    @Override
    protected void onPostExecute(String result) {

        if (result != null) {
            Log.e("result", result);


        }

        // The callback runs before the dialog is closed and receives the same params map that was
        // given to the constructor.
        eventCallBack.onNetworkTaskCompletion(result,"",params,getImagePath);
        if (progressDialog.isShowing())
            progressDialog.cancel();


    }

}
