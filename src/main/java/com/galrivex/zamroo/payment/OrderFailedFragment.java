/*
 * Failure screen built from order_failure_layout. It applies the regular font to its four message
 * labels and offers one button that closes the host activity and opens SellActivity. The fonts are
 * read from assets again each time the view is created.
 */
package com.galrivex.zamroo.payment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.sell.SellActivity;

public class OrderFailedFragment extends Fragment implements View.OnClickListener{

    private Typeface typeface,typefaceBold,typefaceSemiBold;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_failure_layout,container,false);

        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");

        // findViewById returns null for an id that is not in this layout, and the setTypeface call
        // after it would then throw NullPointerException.
        TextView order_failed_text_first = view.findViewById(R.id.order_failed_text_one);
        order_failed_text_first.setTypeface( typeface );

        TextView order_failed_text_second = view.findViewById(R.id.order_failed_text_two);
        order_failed_text_second.setTypeface( typeface );

        TextView order_failed_text_third = view.findViewById(R.id.order_failed_text_three);
        order_failed_text_third.setTypeface( typeface );

        TextView order_failed_text_fourth = view.findViewById(R.id.order_failed_text_four);
        order_failed_text_fourth.setTypeface( typeface );

        // Clicks go to onClick below, which matches on this same id.
        Button postAnotherAdBtn = view.findViewById( R.id.post_anthr_add);
        postAnotherAdBtn.setOnClickListener( this );

        return view;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.post_anthr_add:
                // finish() only schedules the host activity to close after this handler returns,
                // so getActivity() still supplies the context for the Intent. SellActivity then
                // replaces the host instead of stacking above it.
                getActivity().finish();
                Intent intent = new Intent(getActivity(), SellActivity.class);
                startActivity(intent);
                break;
        }
    }
}
