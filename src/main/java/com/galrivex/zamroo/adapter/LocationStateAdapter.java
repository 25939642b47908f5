/*
 * Lists states by name for choosing a location, one text line per row in the given font. The
 * current view, holder and model are fields rather than locals, so each getView call overwrites
 * them, and they describe only the row most recently bound. Recycled rows get their Holder back
 * from the view tag.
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
import com.galrivex.zamroo.modle.ModelLocationState;

import java.util.ArrayList;

public class LocationStateAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<ModelLocationState> arrayState;
    ModelLocationState modellocation;
    View v;
    /**
     * Shared across calls; it holds whichever row's Holder getView handled last.
     */
    Holder holder;
    Typeface typeface;
    String Font;

    static class Holder {
        TextView citystateselection, citystateselectionId;
    }

    public LocationStateAdapter(Activity activity, ArrayList<ModelLocationState> arrayState, String Font) {
        this.activity = activity;
        this.arrayState = arrayState;
        typeface = Typeface.createFromAsset(activity.getAssets(), Font);
    }

    public int getCount() {
        return arrayState.size();
    }

    public Object getItem(int position) {
        return arrayState.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        v = convertView;
        if (v == null) {
            LayoutInflater lnflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            v = lnflater.inflate(R.layout.location_state_row, null);
            holder = new Holder();

            holder.citystateselection = (TextView) v.findViewById(R.id.textLocationstate_rowtext);
            // This id view is looked up but is never given text; only the state name is bound
            // below.
            holder.citystateselectionId = (TextView) v.findViewById(R.id.textLocationstate_Id_rowtext);

            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();

        }
        // Indexed directly by position, so position must lie within 0 to getCount() - 1, which the
        // list view guarantees.
        modellocation = arrayState.get(position);
        holder.citystateselection.setText(modellocation.getState());
        holder.citystateselection.setTypeface(typeface);


        return v;
    }
}
