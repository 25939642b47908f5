/*
 * Shows a report form with a reason radio group and a free-text message. On submit, the click
 * handler checks that a reason is picked and that the device is online, then looks up the
 * logged-in user's id in the local database by device id and starts ReportAsync. ReportAsync posts
 * the product id, user id, reason and message as a form to report_ad_url behind a progress dialog
 * that cannot be cancelled. It then passes the reply to Util.showReply and closes the screen only
 * when that returns "Success".
 */
package com.galrivex.zamroo.productdetailpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;
import com.galrivex.zamroo.utils.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Reports an ad: the user picks a reason, may add a comment, and the report is posted with the
 * ad's id (extra "pid") and the user's id.
 */
public class ReportAd extends Activity implements View.OnClickListener {
    Typeface typeface, typefaceSemiBold;
    TextView txtActionBar, txtReason;
    RadioGroup radioReason;
    EditText edtMessage;
    Button btnSubmit;
    ImageView imgBack;
    ProgressDialog progressDialog;
    ConnectionDetector cd = null;
    Zamroodatabase database;
    String productId, deviceId;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_ad);

        // setStatusBarColor exists only from Lollipop on, and the bar background flag is needed
        // for the color to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }

        // Null when the extra is absent; it is sent as the product id unchanged.
        productId = getIntent().getStringExtra("pid");

        cd = new ConnectionDetector(getApplicationContext());
        database = new Zamroodatabase(getApplicationContext());
        // The device id is the key that getuserLoginId uses to find the logged-in user.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

        txtActionBar = (TextView) findViewById(R.id.txt_ActionBar_reportAd);
        txtActionBar.setTypeface(typeface);

        txtReason = (TextView) findViewById(R.id.txt_reason_reportAd);
        txtReason.setTypeface(typefaceSemiBold);

        radioReason = (RadioGroup) findViewById(R.id.radioGroup_reason_reportAd);

        edtMessage = (EditText) findViewById(R.id.edt_message_reportAd);
        edtMessage.setTypeface(typeface);

        imgBack = (ImageView) findViewById(R.id.img_back_reportAd);
        imgBack.setOnClickListener(this);

        btnSubmit = (Button) findViewById(R.id.btn_submit_reportAd);
        btnSubmit.setTypeface(typefaceSemiBold);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_reportAd) {
            finish();
        } else if (v.getId() == R.id.btn_submit_reportAd) {
            int checkedId = radioReason.getCheckedRadioButtonId();
            // getCheckedRadioButtonId returns -1 when no button in the group is checked.
            if (checkedId == -1) {
                Toast.makeText(getApplicationContext(), "please select a reason", Toast.LENGTH_SHORT).show();
            } else if (cd.isConnectingToInternet()) {
                // The reason sent is the checked button's visible label, not its id, so changing a
                // label changes what the server receives.
                String reason = ((RadioButton) findViewById(checkedId)).getText().toString();
                // "NOT EXIST" when nobody is logged in, as on the detail pages.
                String userId = database.getuserLoginId(deviceId);
                // The argument order must match the params indices read in doInBackground: 0
                // product, 1 user, 2 reason, 3 message.
                new ReportAsync().execute(productId, userId, reason, edtMessage.getText().toString());
            } else {
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class ReportAsync extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in the activity field so onPostExecute can dismiss it; not cancelable, so Back
            // cannot hide it while the post runs.
            progressDialog = new ProgressDialog(ReportAd.this);
            progressDialog.setMessage("Loading.. Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair(AppConstant.product_id, params[0]));
            nameValuePairs.add(new BasicNameValuePair(AppConstant.userId, params[1]));
            nameValuePairs.add(new BasicNameValuePair("reason", params[2]));
            nameValuePairs.add(new BasicNameValuePair("message", params[3]));

            // Runs on the background thread, since network calls are not allowed on the main
            // thread.
            return Util.postForm(AppConstant.report_ad_url, nameValuePairs);
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                // Any exception from dismiss is swallowed, for example when the activity's window
                // is already gone.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
            // The status is compared ignoring case; on anything other than Success the screen
            // stays open so the user can send again.
            String status = Util.showReply(getApplicationContext(), result);
            if (status.equalsIgnoreCase("Success")) {
                finish();
            }
        }
    }
}
