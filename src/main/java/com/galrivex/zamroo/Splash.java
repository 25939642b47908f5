/*
 * Chooses the first screen from the login status stored for this device's ANDROID_ID: a logged-in
 * user sees the splash text for three seconds before HomePage opens, and any other user goes
 * straight to NewLoginRegistration while this activity finishes.
 */
package com.galrivex.zamroo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;

public class Splash extends Activity {


	TextView txtSplash;
	Typeface typeface;
	
	Zamroodatabase database;
	String deviceId;
	Thread thrd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		database= new Zamroodatabase(this);
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		
		// Only a logged-in user sees the splash layout; others go straight to login or
		// registration and this activity is finished.
		if(database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue"))
		{
		
		setContentView(R.layout.splash);
		txtSplash=(TextView)findViewById(R.id.txt_splash);


		typeface=Typeface.createFromAsset(this.getAssets(), "OpenSans-Regular.ttf");
		txtSplash.setTypeface(typeface);


		// The background thread sleeps 3000 ms, then starts HomePage and finishes this activity;
		// an interrupt during the sleep lands in the empty catch, so HomePage is not started.
		thrd = new Thread() {
			@Override
			public void run() {
				try {
					sleep(3000);

					Intent intent = new Intent(Splash.this, HomePage.class);
					startActivity(intent);

					finish();
				} catch (Exception ex) {
				}
			}
		};
		thrd.start();
		}
		
		else
		{
		
			Intent i = new Intent(getApplicationContext(), NewLoginRegistration.class);
			startActivity(i);
			finish();
		
		}
	}

	@Override
	protected void onDestroy() {
		// thrd is null when the not-logged-in branch ran; otherwise interrupting it stops a
		// pending HomePage launch once this activity is destroyed.
		if (thrd != null) {
			thrd.interrupt();
		}
		super.onDestroy();
	}

}
