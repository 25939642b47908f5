/*
 * Shows a menu of legal and informational pages and opens each one in the Web activity. onCreate
 * inflates the layout, tints the status bar on newer platforms, applies the regular OpenSans face
 * to the labels and registers this activity as click listener for the close icon and the seven
 * rows. onClick then dispatches on the clicked view's id. Four rows build their address from
 * AppConstant.url and three from AppConstant.web_link, each followed by a page-specific path, and
 * every row passes that address and a heading text as the "url" and "txtAction" extras.
 */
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

import com.galrivex.zamroo.utils.AppConstant;

/**
 * Implementing the click listener here lets a single onClick serve the close icon and every row;
 * each view registered in onCreate needs a matching case there or its taps do nothing.
 */
public class Legal extends Activity implements View.OnClickListener {
    RelativeLayout rltvInfringement, rltvPriviacypolicy, rltvDisclaimers, rltvTearmsUse, rltv_AdlistingPolicy_more, rltv_safety_more,
            rltv_aboutus_more;
    Typeface typeface, typefacebold;
    TextView txtActionBar, txtTearmsUse, txtPriviacypolicy, txtInfringement, txtDisclaimers, txt_about_us, txt_AdlistingPolicy, txt_Safety_Tips;
    Intent i;
    ImageView cancel;

    /**
     * The NewApi lint warning is suppressed because the only newer calls, the status bar ones, sit
     * behind the runtime version check below.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legal);

        // Status bar colouring exists only from Lollipop on, and the window must also be flagged
        // to draw system bar backgrounds, otherwise setStatusBarColor has no visible effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }

        // Both faces are read from the app's assets by file name, so renaming or removing those
        // files makes createFromAsset fail at start-up; only the regular face is applied to the
        // labels below.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefacebold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

        cancel = (ImageView) findViewById(R.id.cancle_legal);
        cancel.setOnClickListener(this);

        txtActionBar = (TextView) findViewById(R.id.txt_ActionBar_legal);
        txtActionBar.setTypeface(typeface);

        txtTearmsUse = (TextView) findViewById(R.id.txt_termsofuse_legal);
        txtTearmsUse.setTypeface(typeface);

        txtPriviacypolicy = (TextView) findViewById(R.id.txt_privacypolicy_legal);
        txtPriviacypolicy.setTypeface(typeface);

        txtInfringement = (TextView) findViewById(R.id.txt_Infringementpolicy_legal);
        txtInfringement.setTypeface(typeface);

        txtDisclaimers = (TextView) findViewById(R.id.txt_disclaimers_legal);
        txtDisclaimers.setTypeface(typeface);

        txt_about_us = (TextView) findViewById(R.id.txt_about_us);
        txt_about_us.setTypeface(typeface);

        // The three rows below open pages built on AppConstant.web_link, unlike the four policy
        // rows further down, which use AppConstant.url.
        rltv_aboutus_more = (RelativeLayout) findViewById(R.id.rltv_aboutus_more);
        rltv_aboutus_more.setOnClickListener(this);

        rltv_AdlistingPolicy_more = (RelativeLayout) findViewById(R.id.rltv_AdlistingPolicy_more);
        rltv_AdlistingPolicy_more.setOnClickListener(this);

        rltv_safety_more = (RelativeLayout) findViewById(R.id.rltv_safety_more);
        rltv_safety_more.setOnClickListener(this);

        txt_AdlistingPolicy = (TextView) findViewById(R.id.txt_AdlistingPolicy);
        txt_AdlistingPolicy.setTypeface(typeface);

        txt_Safety_Tips = (TextView) findViewById(R.id.txt_Safety_Tips);
        txt_Safety_Tips.setTypeface(typeface);

        rltvTearmsUse = (RelativeLayout) findViewById(R.id.termsofuse_legal);
        rltvTearmsUse.setOnClickListener(this);

        rltvPriviacypolicy = (RelativeLayout) findViewById(R.id.privacypolicy_legal);
        rltvPriviacypolicy.setOnClickListener(this);

        rltvInfringement = (RelativeLayout) findViewById(R.id.Infringementpolicy_legal);
        rltvInfringement.setOnClickListener(this);

        rltvDisclaimers = (RelativeLayout) findViewById(R.id.disclaimers_legal);
        rltvDisclaimers.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Ids not listed here, such as the labels, fall through with no action; only the close
        // icon finishes this screen, while each row starts Web on top of it so Back returns here.
        switch (v.getId()) {
            case R.id.cancle_legal:
                finish();
                break;
            case R.id.Infringementpolicy_legal:
                i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url + AppConstant.copyright_url);
                i.putExtra("txtAction", "Infringement Policy");
                startActivity(i);
                break;
            case R.id.termsofuse_legal:
                i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url + AppConstant.terms_and_condition_url);
                i.putExtra("txtAction", "Terms Of Use");
                startActivity(i);
                break;
            case R.id.disclaimers_legal:
                i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url + AppConstant.disclaimer_url);
                i.putExtra("txtAction", "Disclaimers");
                startActivity(i);
                break;
            case R.id.privacypolicy_legal:
                i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url + AppConstant.privacy_policy_url);
                i.putExtra("txtAction", "Privacy Policy");
                startActivity(i);
                break;
            case R.id.rltv_aboutus_more:
                // These three cases use local intents instead of the shared field i; the effect is
                // the same because each intent is started at once.
                Intent about_us_intent = new Intent(getApplicationContext(), Web.class);
                about_us_intent.putExtra("url", AppConstant.web_link+AppConstant.about_us_url);
                about_us_intent.putExtra("txtAction", "About Us");
                startActivity(about_us_intent);
                break;
            case R.id.rltv_AdlistingPolicy_more:
                Intent intent = new Intent(getApplicationContext(), Web.class);
                intent.putExtra("url", AppConstant.web_link+AppConstant.prohibited_goods_url);
                intent.putExtra("txtAction", "Ads Listing Policy");
                startActivity(intent);
                break;
            case R.id.rltv_safety_more:
                Intent safety_intent = new Intent(getApplicationContext(), Web.class);
                safety_intent.putExtra("url", AppConstant.web_link+AppConstant.safety_tips_url);
                safety_intent.putExtra("txtAction", "Safety Tips");
                startActivity(safety_intent);
                break;
        }

    }

}
