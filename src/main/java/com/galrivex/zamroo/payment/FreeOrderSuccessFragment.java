/*
 * Success screen built from free_order_success_layout. It loads fonts from the app's assets,
 * applies them to each label and wires the done button. Pressing done opens HomePage in a new task
 * with the old task cleared, so none of the earlier screens stay on the back stack.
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
import android.widget.TextView;

import com.galrivex.zamroo.HomePage;
import com.galrivex.zamroo.R;

public class FreeOrderSuccessFragment extends Fragment implements View.OnClickListener{

    /**
     * Filled in onCreateView, which needs an attached activity because getActivity() supplies the
     * asset manager.
     */
    private Typeface typeface,typefaceBold,typefaceSemiBold,tyfaceItalian;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.free_order_success_layout, container, false);

        // createFromAsset throws if the named font file is not in assets, so each name must match
        // a file bundled with the app.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");
        // This script font is applied only to the congratulation label below.
        tyfaceItalian = Typeface.createFromAsset(getActivity().getAssets(), "ChopinScript.ttf");

        TextView title_text = ( TextView ) view.findViewById(R.id.text_title);
        title_text.setTypeface( typefaceBold );

        TextView done_text = ( TextView ) view.findViewById(R.id.done_btn);
        done_text.setTypeface( typeface );

        TextView congrats_text = ( TextView ) view.findViewById(R.id.congratulation_text);
        congrats_text.setTypeface( tyfaceItalian );

        TextView ad_submit_text_first = ( TextView ) view.findViewById(R.id.order_success_text_first);
        ad_submit_text_first.setTypeface( typeface );

        TextView ad_submit_text_second = ( TextView ) view.findViewById(R.id.order_success_text_second);
        ad_submit_text_second.setTypeface( typeface );

        TextView ad_submit_note_text_first = ( TextView ) view.findViewById(R.id.note_text_first);
        ad_submit_note_text_first.setTypeface( typeface );

        TextView ad_submit_note_text_second = ( TextView ) view.findViewById(R.id.note_text_second);
        ad_submit_note_text_second.setTypeface( typeface );

        TextView ad_submit_note_text_third = ( TextView ) view.findViewById(R.id.note_text_third);
        ad_submit_note_text_third.setTypeface( typeface );

        // The done button is the only view given this listener, so onClick needs to handle just
        // its id.
        done_text.setOnClickListener( this );
        return view;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.done_btn:
                Intent intent = new Intent(getActivity(), HomePage.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the current task
                // before HomePage starts, so Back from HomePage cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }
}
