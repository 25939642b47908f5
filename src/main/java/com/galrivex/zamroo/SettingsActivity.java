package com.galrivex.zamroo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Settings, reached from More. Holds the log out: the login row is removed from the local
 * database, and the app starts again from the login and registration screen with nothing behind
 * it.
 */
public class SettingsActivity extends Activity implements View.OnClickListener {
    Typeface typeface;
    TextView txtActionBar, txtLogout;
    ImageView imgBack;
    RelativeLayout rltvLogout;
    Zamroodatabase database;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Status bar colours exist only from Lollipop on. Older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }

        database = new Zamroodatabase(getApplicationContext());
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        txtActionBar = (TextView) findViewById(R.id.txt_ActionBar_settings);
        txtActionBar.setTypeface(typeface);

        imgBack = (ImageView) findViewById(R.id.img_back_settings);
        imgBack.setOnClickListener(this);

        txtLogout = (TextView) findViewById(R.id.txt_logout_settings);
        txtLogout.setTypeface(typeface);

        rltvLogout = (RelativeLayout) findViewById(R.id.rltv_logout_settings);
        rltvLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_settings) {
            finish();
        } else if (v.getId() == R.id.rltv_logout_settings) {
            // Every screen decides "logged in" from this row, so removing it logs the user out.
            // The saved profile (table 5) is kept per device, not per user, so it goes too.
            database.cleardataLoginStatus();
            database.cleardataStrJson();
            Toast.makeText(getApplicationContext(), "Logged out", Toast.LENGTH_SHORT).show();

            Intent i = new Intent(getApplicationContext(), NewLoginRegistration.class);
            // NEW_TASK with CLEAR_TASK empties the task, so Back from the start screen cannot
            // reach a screen of the user who just logged out.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
    }
}
