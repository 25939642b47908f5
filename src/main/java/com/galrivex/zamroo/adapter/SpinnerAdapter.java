/*
 * Binds a list of strings to spinner rows, one text view per row, drawing every row in a single
 * typeface loaded once from the asset path passed to the constructor. getView inflates a row only
 * when no recycled view is offered, caches its text view in a Holder stored as the view tag, then
 * sets the text and typeface on each call.
 */
package com.galrivex.zamroo.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrivex.zamroo.R;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<String> arrayModel;
    Typeface typface;

    public SpinnerAdapter(Activity activity, ArrayList<String> arrayModel,String Font) {
        this.activity = activity;
        this.arrayModel = arrayModel;
        // The font string is an asset path; the typeface is built once here and reused for every
        // row.
        typface= Typeface.createFromAsset(activity.getAssets(), Font);

    }

    @Override
    public int getCount() {
        return arrayModel.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayModel.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        Holder holder;
        if (v == null) {

            LayoutInflater mInflater = (LayoutInflater) activity
                    .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            v = mInflater.inflate(R.layout.spnr_item, null);
            holder = new Holder();

            holder.spnr_text = (TextView) v.findViewById(R.id.spnr_text);
            v.setTag(holder);
        } else
            holder = (Holder) v.getTag();

        holder.spnr_text.setText(arrayModel.get(position));
        holder.spnr_text.setTypeface(typface);


        return v;


    }

    public class Holder {
        TextView spnr_text;

    }
}
