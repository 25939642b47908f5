/*
 * Success screen built from order_successful_screen, with two exits. Posting another ad opens
 * SellActivity, and close opens HomePage. Both exits finish the host activity, so Back does not
 * come back to this screen.
 */
package com.galrivex.zamroo.payment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galrivex.zamroo.HomePage;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.sell.SellActivity;

public class OrderSuccessFragment extends Fragment implements View.OnClickListener {

    private Typeface typeface;
    private Button postAnotherAdBtn;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_successful_screen, container, false);

        postAnotherAdBtn = view.findViewById(R.id.post_anthr_add);
        postAnotherAdBtn.setOnClickListener(this);
        Button closeBtn = view.findViewById( R.id.close_btn);
        closeBtn.setOnClickListener( this );
        // Only the regular font is loaded from assets. The heading uses the built-in
        // Typeface.DEFAULT_BOLD, so no bold asset is needed here.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        TextView congrts = (TextView) view.findViewById(R.id.congrts);
        congrts.setTypeface(Typeface.DEFAULT_BOLD);
        TextView order_receive = (TextView) view.findViewById(R.id.order_received);
        order_receive.setTypeface(typeface);
        TextView note_1 = (TextView) view.findViewById(R.id.note_1);
        note_1.setTypeface(typeface);
        TextView note_2 = (TextView) view.findViewById(R.id.note_2);
        note_2.setTypeface(typeface);
        TextView review_order = (TextView) view.findViewById(R.id.order_review);
        review_order.setTypeface(typeface);
        TextView connect_with_us = (TextView) view.findViewById(R.id.connect_with_us);
        connect_with_us.setTypeface(typeface);
        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.post_anthr_add:
                // Calling finish() before startActivity still works because finish() only
                // schedules the close, and getActivity() stays non-null for the rest of this call.
                getActivity().finish();
                Intent intentt = new Intent(getActivity(), SellActivity.class);
                startActivity(intentt);
                break;

            case  R.id.close_btn:
                // No task-clearing flags are set, unlike in FreeOrderSuccessFragment. Only this
                // host activity is removed, and any activities below it stay on the back stack
                // under HomePage.
                Intent intent = new Intent(getActivity(),HomePage.class);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    }
}
