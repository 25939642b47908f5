/*
 * Adapts a list of state models to single-text ListView rows, showing each state's name in a
 * typeface loaded from the asset file the caller names. Rows are inflated only when no recycled
 * view is offered, and a Holder stored as the view's tag keeps the text views for reuse.
 */
package com.galrivex.zamroo;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrivex.zamroo.modle.ModelLocationState;

import java.util.ArrayList;

public class LocationStateAdapter extends BaseAdapter {
    View v;
    Holder holder;
    ModelLocationState modellocation;
    ArrayList<ModelLocationState> arrayState;
    Activity activity;
    String Font;
    Typeface typeface;

    public LocationStateAdapter(Activity activity, ArrayList<ModelLocationState> arrayState, String Font) {
        this.activity = activity;
        this.arrayState = arrayState;
        typeface = Typeface.createFromAsset(activity.getAssets(), Font);
    }

    @Override
    public int getCount() {
        return arrayState.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayState.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids; no id from the model is used.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        v = convertView;
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.location_state_row, null);
            holder = new Holder();
            holder.citystateselection = (TextView) v.findViewById(R.id.textLocationstate_rowtext);
            holder.citystateselectionId = (TextView) v.findViewById(R.id.textLocationstate_Id_rowtext);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }
        // Only the name view is filled here; the id view found above is not set by this adapter.
        modellocation = arrayState.get(position);
        holder.citystateselection.setText(modellocation.getState());
        holder.citystateselection.setTypeface(typeface);
        return v;
    }

    static class Holder {
        TextView citystateselection;
        TextView citystateselectionId;
    }

}
