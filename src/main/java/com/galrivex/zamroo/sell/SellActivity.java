package com.galrivex.zamroo.sell;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.sell.fragment.SellFragment;
import com.galrivex.zamroo.sell.fragment.SellFragmentEdit;

/**
 * Post-ad screen: hosts SellFragment in R.id.container, or SellFragmentEdit when started with the
 * edit extras "jsonObject" and "productData" (JSON text, see Util.showDialog).
 * The fragments start the gallery and the camera and ask for permissions through their own
 * startActivityForResult / requestPermissions, so FragmentActivity hands the results to them.
 */
public class SellActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell);

        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment;
            Intent intent = getIntent();
            // Only "jsonObject" decides the edit form. "productData" is passed on without a check
            // of its own and may be null.
            if (intent.hasExtra("jsonObject")) {
                fragment = SellFragmentEdit.getInstance();
            } else {
                fragment = SellFragment.getInstance();
            }

            // Both fragments are single shared instances. One still held by an earlier Post Ad
            // screen (left in the back stack when "post another ad" opens this one) is taken out
            // of it first, as a fragment can live in one activity only.
            if (fragment.isAdded() && fragment.getFragmentManager() != null) {
                // commitNow removes it at once, before the replace below adds it here.
                // AllowingStateLoss lets this run even after the earlier screen has saved its
                // state.
                fragment.getFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }

            if (intent.hasExtra("jsonObject")) {
                // Set after the removal above, while the fragment belongs to no activity.
                Bundle args = new Bundle();
                args.putString("jsonObject", intent.getStringExtra("jsonObject"));
                args.putString("productData", intent.getStringExtra("productData"));
                fragment.setArguments(args);
            }

            // replace clears anything already in the container before adding this fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }
}
