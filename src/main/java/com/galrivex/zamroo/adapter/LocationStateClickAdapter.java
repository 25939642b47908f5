/*
 * Lists cities for a chosen state. Each row shows the combined state-city text on top and the
 * state name below, both in the given font. The current view, holder and model are kept in fields
 * that each getView call overwrites, so they are meaningful only during that call. A recycled
 * row's Holder is taken back from its tag instead of looking the views up again.
 */
package com.galrivex.zamroo.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.ModelLocationStateClick;

import java.util.ArrayList;

public class LocationStateClickAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<ModelLocationStateClick> arrayTopCities;
    ModelLocationStateClick modellocation;
    View v;
    Holder holder;
    Typeface typeface;
    String Font;

    static class Holder {
        TextView citystateselection, citystateselectionbelow, cityId;
        ImageView nextBtn;

    }

    public LocationStateClickAdapter(Activity activity, ArrayList<ModelLocationStateClick> arrayTopCities, String Font) {
        this.activity = activity;
        this.arrayTopCities = arrayTopCities;
        typeface = Typeface.createFromAsset(activity.getAssets(), Font);
    }

    public int getCount() {
        return arrayTopCities.size();
    }

    public Object getItem(int position) {
        return arrayTopCities.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is built in the field v, so the returned view is whichever one this call
        // assigned there.
        v = convertView;
        if (v == null) {
            LayoutInflater lnflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            v = lnflater.inflate(R.layout.locationstate_click_row, null);
            holder = new Holder();

            holder.citystateselection = (TextView) v.findViewById(R.id.textCitystate_click);
            // cityId and nextBtn are found but not bound; rows fill only the two text lines.
            holder.cityId = (TextView) v.findViewById(R.id.textLocationCityId);
            holder.citystateselectionbelow = (TextView) v.findViewById(R.id.textLocationstate_clickbelow);
            holder.nextBtn = (ImageView) v.findViewById(R.id.next_button_locationstate_Click);

            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }
        modellocation = arrayTopCities.get(position);
        // getStateCity goes on the upper line and getState on the lower one. Both are set on every
        // bind, so a recycled row never shows the previous city.
        holder.citystateselection.setText(modellocation.getStateCity());
        holder.citystateselection.setTypeface(typeface);
        holder.citystateselectionbelow.setText(modellocation.getState());
        holder.citystateselectionbelow.setTypeface(typeface);

        return v;
    }
}
