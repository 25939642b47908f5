/*
 * Summary screen that reads the chosen ad plan from its arguments and shows the plan, price, an 18
 * percent tax on the price, the total and a preview image. When opened with from set to "MyAds",
 * the image is entry 0 of the list passed to Picasso as a string; otherwise that entry is a local
 * file path. Proceed passes the map, the total and the list on to PaymentActivity, while back and
 * close pop the fragment back stack. The user's stored location, looked up by the device's
 * ANDROID_ID, is shown when the database returns one.
 */
package com.galrivex.zamroo.payment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.Zamroodatabase;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class OrderSummaryFragment extends Fragment implements View.OnClickListener {

    private Typeface typeface, typefaceBold, typefaceSemiBold;
    private TextView adPlan, planPrice, planDuration, total_amount, total_tv, tax_amount;
    private Button proceedToPayBtn, close_btn;
    private ImageView backBtn;
    /**
     * Holds the extras from the "hashmap" argument. It starts as an empty map, so
     * mMap.get("title") still works when that argument is absent.
     */
    private HashMap<String, String> mMap;
    private ArrayList<String> arraylist;
    /**
     * Both are computed once in onCreateView from AdPrice; proceed passes totalPrice on as the
     * "Total" extra.
     */
    private double taxValue = 0, totalPrice = 0;
    private String deviceId,from;
    private Zamroodatabase database;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_summary, container, false);

        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");
        // Built on each view creation with the fragment's context; in this class it serves only
        // the location lookup at the end of onCreateView.
        database = new Zamroodatabase(getContext());


        TextView text_showingAllAds = (TextView)view.findViewById(R.id.text_showingAllAds);
        text_showingAllAds.setTypeface(typefaceBold);

        // ANDROID_ID is the key for the stored user location read at the end of this method.
        deviceId = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        mMap = new HashMap<>();

        // The arguments must be non-null here; a fragment created without arguments throws on the
        // next line.
        Bundle b = getArguments();

        // The list must hold at least one entry, because index 0 is read as the image source
        // below.
        arraylist = b.getStringArrayList("arraylist");
        // When getSerializable returns null, the empty map created above is kept.
        if (b.getSerializable("hashmap") != null) {
            mMap = (HashMap<String, String>) b.getSerializable("hashmap");
        }

        // from may be null, so the check below tests for null before calling equalsIgnoreCase.
        from=b.getString("from");
        proceedToPayBtn = (Button) view.findViewById(R.id.proceed_to_pay);
        proceedToPayBtn.setTypeface(typefaceSemiBold);

        backBtn = (ImageView) view.findViewById(R.id.back_btn);
        proceedToPayBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        ImageView imageView = (ImageView) view.findViewById(R.id.image_orderSummary);
        // The match ignores case. In either branch, a failed load shows chache_image instead.
        if (from != null && from.equalsIgnoreCase("MyAds")) {
            Picasso.with(getContext())
                    .load(arraylist.get(0).toString())
                    .error(R.drawable.chache_image)
                    .into(imageView);
        }else{
            // load the image from its local file path in "arraylist"
            File f = new File(arraylist.get(0).toString());
            if (f != null) {
                Picasso.with(getContext())
                        .load(f)
                        .error(R.drawable.chache_image)
                        .into(imageView);
            }
        }



        TextView orderSummary_heading = (TextView) view.findViewById(R.id.orderSummary_heading);
        // With no "title" entry, HashMap.get returns null and TextView.setText(null) shows an
        // empty label.
        orderSummary_heading.setText(mMap.get("title"));
        orderSummary_heading.setTypeface(typefaceSemiBold);

        adPlan = (TextView) view.findViewById(R.id.ad_plan);
        planPrice = (TextView) view.findViewById(R.id.amnt);
        planDuration = (TextView) view.findViewById(R.id.duration);
        total_amount = (TextView) view.findViewById(R.id.total_amnt);
        total_tv = (TextView) view.findViewById(R.id.total_tv);
        total_tv.setTypeface(typefaceBold);

        close_btn = (Button) view.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(this);
        TextView gstTax = (TextView) view.findViewById(R.id.gst_tax);
        gstTax.setTypeface(typeface);
        tax_amount = (TextView) view.findViewById(R.id.tax_amnt);
        // AdPrice must be a numeric string: null throws NullPointerException and non-numeric text
        // throws NumberFormatException. For example, "100" gives taxValue 18.0 and totalPrice
        // 118.0, shown as "Rs. 18.0" and "Rs. 118.0". Doubles are printed without rounding, so
        // "99" shows a tax of "Rs. 17.82".
        taxValue = (Double.parseDouble(b.getString("AdPrice")) * 18) / 100;
        totalPrice = Double.parseDouble(b.getString("AdPrice")) + taxValue;
        tax_amount.setText("Rs. " + taxValue);
        tax_amount.setTypeface(typeface);
        adPlan.setText(b.getString("AdPlan"));
        adPlan.setTypeface(typefaceBold);
        // The price is parsed again and printed as a double, so "100" appears as "Rs. 100.0".
        planPrice.setText("Rs. " + Double.parseDouble(b.getString("AdPrice")));
        planPrice.setTypeface(typefaceBold);
        planDuration.setText(b.getString("plan_duration"));
        planDuration.setTypeface(typeface);
        total_amount.setText("Rs. " + totalPrice);
        total_amount.setTypeface(typefaceBold);

        TextView location_orderSummary = (TextView)view.findViewById(R.id.location_orderSummary);
        location_orderSummary.setTypeface(typeface);
        // The lookup result is compared case-insensitively with "NOT EXIST". Any other value is
        // shown; otherwise the label keeps its layout text. The lookup runs a second time to fetch
        // the text it displays.
        if (!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")){
            location_orderSummary.setText(database.getuserLocation(deviceId)); }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.proceed_to_pay:

                // Passes on the same map and list received as arguments, plus the computed total
                // as a double extra under "Total".
                Intent intent = new Intent(getActivity(), PaymentActivity.class);
                intent.putExtra("hashmap", mMap);
                intent.putExtra("Total", totalPrice);
                intent.putExtra("arraylist", arraylist);
                startActivity(intent);
                break;

            case R.id.back_btn:
                // popBackStackImmediate pops the top back stack entry at once and returns false
                // when the stack is empty, in which case nothing changes. Close below does the
                // same.
                getFragmentManager().popBackStackImmediate();
                break;

            case R.id.close_btn:
                getFragmentManager().popBackStackImmediate();
                break;
        }
    }

    /**
     * Puts the given fragment into R.id.container of the host activity with a plain commit,
     * without adding the transaction to the back stack.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container,
                fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
