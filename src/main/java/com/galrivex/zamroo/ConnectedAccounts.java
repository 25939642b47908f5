/*
 * Fills five status rows from stored preference keys each time the screen is created. It only
 * reads those values and never changes them. The connected state therefore shows what was stored
 * when the screen opened, not a fresh server check.
 */
package com.galrivex.zamroo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;

/**
 * Shows which accounts the user has connected, from the isConnected* preferences ("Yes" means
 * connected): phone, email, Facebook, Google and Twitter. Reached from More.
 */
public class ConnectedAccounts extends Activity {
    Typeface typeface;
    TextView txtActionBar;
    ImageView imgBack;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connected_accounts);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }

        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        txtActionBar = (TextView) findViewById(R.id.txt_ActionBar_connected);
        txtActionBar.setTypeface(typeface);

        imgBack = (ImageView) findViewById(R.id.img_back_connected);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The phone, Facebook and email icons are coloured the same way as on My Account.
        Util.setConnectedSocialAccountImage(this);

        // Each call gets a label id, a status id and a preference key, so adding an account needs
        // only another call.
        showStatus(R.id.txt_phone_connected, R.id.txt_phone_status_connected, AppConstant.isConnectedPhone);
        showStatus(R.id.txt_email_connected, R.id.txt_email_status_connected, AppConstant.isConnectedEmail);
        showStatus(R.id.txt_fb_connected, R.id.txt_fb_status_connected, AppConstant.isConnectedFacebook);
        showStatus(R.id.txt_google_connected, R.id.txt_google_status_connected, AppConstant.isConnectedGoogle);
        showStatus(R.id.txt_twitter_connected, R.id.txt_twitter_status_connected, AppConstant.isConnectedTwitter);
    }

    /**
     * Sets the font on both text views and writes the state into the status view.
     */
    private void showStatus(int labelId, int statusId, String key) {
        TextView label = (TextView) findViewById(labelId);
        label.setTypeface(typeface);
        TextView status = (TextView) findViewById(statusId);
        status.setTypeface(typeface);
        // The comparison is exact and case-sensitive. "Yes" shows green "Connected", while "yes"
        // or any other stored value shows grey "Not connected".
        if (Util.getString(this, key).equals("Yes")) {
            status.setText("Connected");
            status.setTextColor(Color.parseColor("#2E7D32"));
        } else {
            status.setText("Not connected");
            status.setTextColor(Color.parseColor("#9E9E9E"));
        }
    }
}
