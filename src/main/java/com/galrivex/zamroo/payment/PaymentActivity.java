package com.galrivex.zamroo.payment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.galrivex.zamroo.R;
import com.paymentgateway.PaymentGateway;

import java.util.HashMap;

/**
 * Charges the order total through the payment gateway and shows the outcome in R.id.container:
 * OrderSuccessFragment when paid, OrderFailedFragment otherwise.
 * Extras (from OrderSummaryFragment): "hashmap" (the ad's fields), "Total" (double, tax included),
 * "arraylist" (the ad's images, not needed for the charge).
 */
public class PaymentActivity extends AppCompatActivity {

    private HashMap<String, String> mMap;
    private double total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        // Unchecked cast: the extra must be a HashMap<String, String>, and it is null if absent.
        mMap = (HashMap<String, String>) getIntent().getSerializableExtra("hashmap");
        // A missing extra yields 0, and that 0 is passed to the gateway unchanged.
        total = getIntent().getDoubleExtra("Total", 0);

        // After a re-creation the fragment manager restores the outcome already shown.
        if (savedInstanceState == null) {
            Fragment fragment;
            // Only the boolean that pay returns decides which outcome is shown.
            if (PaymentGateway.pay(total, mMap)) {
                fragment = new OrderSuccessFragment();
            } else {
                fragment = new OrderFailedFragment();
            }
            // Uses replace, not add, so only one outcome fragment sits in the container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        }
    }
}
