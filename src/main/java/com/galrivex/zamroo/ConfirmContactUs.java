/*
 * Shows a thank-you message whose close icon and OK button both just end the screen.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Thank-you screen shown after the contact form is sent. ContactUs finishes itself when it opens
 * this screen, so closing it returns to the screen before the form.
 */
public class ConfirmContactUs extends Activity implements View.OnClickListener {
    Typeface typeface, typefaceSemiBold;
    TextView actionbarTxt, txtThanks, txtMessage;
    ImageView imgCancel;
    Button btnOk;

    /**
     * NewApi is suppressed for the status-bar calls, which are guarded by the version check below.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_contact_us);

        // setStatusBarColor needs API 21, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }

        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

        actionbarTxt = (TextView) findViewById(R.id.text_actionBar_confirmContactus);
        actionbarTxt.setTypeface(typeface);

        txtThanks = (TextView) findViewById(R.id.txt_thanks_confirmContactus);
        txtThanks.setTypeface(typefaceSemiBold);

        txtMessage = (TextView) findViewById(R.id.txt_message_confirmContactus);
        txtMessage.setTypeface(typeface);

        imgCancel = (ImageView) findViewById(R.id.imgcancel_confirmContactus);
        imgCancel.setOnClickListener(this);

        btnOk = (Button) findViewById(R.id.button_ok_confirmContactus);
        btnOk.setTypeface(typefaceSemiBold);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent or stored here; closing only removes this screen from the back stack.
        if (v.getId() == R.id.imgcancel_confirmContactus || v.getId() == R.id.button_ok_confirmContactus) {
            finish();
        }
    }
}
