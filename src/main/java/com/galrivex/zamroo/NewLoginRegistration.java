package com.galrivex.zamroo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.galrivex.zamroo.adapter.SlidingImageLogin_Adapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * Start screen for a user who is not logged in: a carousel of slides and the Login and Register
 * buttons. Both open Login, which needs the "status" extra ("Login" or "Register") to pick the
 * panel it shows first.
 */
public class NewLoginRegistration extends Activity implements View.OnClickListener {
    ViewPager pager;
    CirclePageIndicator indicator;
    Button btLogin, btRegister;
    Typeface typeNormal;
    /**
     * Slide pictures. The banner text lists stay empty, so each slide keeps the texts its layout
     * gives it.
     */
    ArrayList<Integer> images = new ArrayList<Integer>();
    ArrayList<Integer> banner1 = new ArrayList<Integer>();
    ArrayList<Integer> banner2 = new ArrayList<Integer>();
    ArrayList<Integer> banner3 = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is hidden on this screen; the flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_login_registration);

        typeNormal = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

        images.add(R.drawable.banner_1);
        images.add(R.drawable.banner_2);
        images.add(R.drawable.banner_3);

        pager = (ViewPager) findViewById(R.id.pager_new_login);
        // The three pictures are added to images before the adapter is made, so the pager has all
        // three slides from the start. The banner lists are passed still empty.
        pager.setAdapter(new SlidingImageLogin_Adapter(NewLoginRegistration.this, images, banner1, banner2, banner3, "OpenSans-Regular.ttf"));

        indicator = (CirclePageIndicator) findViewById(R.id.indicator_new_login);
        // CirclePageIndicator needs a pager that already has an adapter, so this line must stay
        // after setAdapter.
        indicator.setViewPager(pager);
        indicator.setFillColor(Color.WHITE);

        btLogin = (Button) findViewById(R.id.btn_login_new_login);
        btLogin.setTypeface(typeNormal);
        btLogin.setOnClickListener(this);

        btRegister = (Button) findViewById(R.id.btn_register_new_login);
        btRegister.setTypeface(typeNormal);
        btRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons open the same Login screen and differ only in the "status" extra. Any other
        // view id does nothing.
        if (v.getId() == R.id.btn_login_new_login) {
            Intent i = new Intent(getApplicationContext(), Login.class);
            i.putExtra("status", "Login");
            startActivity(i);
        } else if (v.getId() == R.id.btn_register_new_login) {
            Intent i = new Intent(getApplicationContext(), Login.class);
            i.putExtra("status", "Register");
            startActivity(i);
        }
    }
}
