/*
 * Adapts the list of landmark models to ListView rows, one row per entry in the same order,
 * showing the landmark name above its city name in a typeface loaded from the asset file the
 * caller names. Rows are inflated only when no recycled view is offered, and a Holder stored as
 * the view's tag keeps the text views so reuse skips the lookups.
 */
package com.galrivex.zamroo;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrivex.zamroo.modle.ModelLocationLandmark;

import java.util.ArrayList;

public class LocationLandmarkAdapter extends BaseAdapter {
    View v;
    ModelLocationLandmark modellocation;
    ArrayList<ModelLocationLandmark> arrayLandmarks;
    Typeface typeface;
    Activity activity;
    String Font;

    public LocationLandmarkAdapter(Activity activity,
                                   ArrayList<ModelLocationLandmark> arrayLandmarks, String Font) {
        this.activity = activity;
        this.arrayLandmarks = arrayLandmarks;
        // The font is loaded once per adapter from the given asset path rather than once per row.
        typeface = Typeface.createFromAsset(activity.getAssets(), Font);
    }

    @Override
    public int getCount() {
        return arrayLandmarks.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayLandmarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change if the list is reordered.
        return position;
    }

    Holder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        v = convertView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.location_landmark_row, null);
            holder = new Holder();
            holder.Lanmark = (TextView) v.findViewById(R.id.location_landmark_row);
            holder.cityLandmark = (TextView) v.findViewById(R.id.location_Citylandmark_row);
            holder.LocationId = (TextView) v.findViewById(R.id.locationid_landmark_row);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }
        // Every call rebinds both texts, since a reused row still shows the item it held before.
        modellocation = arrayLandmarks.get(position);
        holder.Lanmark.setText(modellocation.getCityLandmark());
        holder.Lanmark.setTypeface(typeface);
        holder.cityLandmark.setText(modellocation.getCityResp());
        holder.cityLandmark.setTypeface(typeface);
        return v;
    }

    static class Holder {
        TextView Lanmark, cityLandmark, LocationId;
    }

}
