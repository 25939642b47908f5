package com.galrivex.zamroo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows one web page (legal pages, safety tips) inside the app. Callers pass the full page address
 * as the "url" extra and the title of the top bar as the "txtAction" extra.
 */
public class Web extends Activity {
    WebView webView;
    TextView txtAction;
    ImageView imgBack;
    ProgressBar bar;
    Typeface typeface;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // Status bar colours exist only from Lollipop on. Older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }

        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        txtAction = (TextView) findViewById(R.id.txt_ActionBar_web);
        txtAction.setTypeface(typeface);
        // With no "txtAction" extra, the title is left empty.
        txtAction.setText(getIntent().getStringExtra("txtAction"));

        imgBack = (ImageView) findViewById(R.id.img_back_web);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bar = (ProgressBar) findViewById(R.id.progress_web);

        webView = (WebView) findViewById(R.id.webview_web);
        // Links inside the page open in this view, not in the browser; the bar shows while a page
        // loads.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar shows again for every page opened from a link, not only the first page.
                bar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar hides when any page finishes, including pages reached by going back.
                bar.setVisibility(View.GONE);
            }
        });
        // The address is loaded exactly as given, so callers must pass a complete address.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first walks back through the pages opened inside the view.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
