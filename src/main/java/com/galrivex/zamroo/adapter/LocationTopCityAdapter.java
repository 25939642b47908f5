/*
 * Supplies rows for a city list, each showing a city name and a city-and-state line from
 * ModelLocationTopCities, both in one typeface loaded from an asset path. getView inflates or
 * reuses a row and leaves that row and its holder in the fields v and holder. modifyRowPosition
 * restyles exactly that stored row, so it has to be called right after getView for the same
 * position, before another row is bound.
 */
package com.galrivex.zamroo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.ModelLocationTopCities;

import java.util.ArrayList;

public class LocationTopCityAdapter extends BaseAdapter {
    ModelLocationTopCities modellocation;
    Activity activity;
    ArrayList<ModelLocationTopCities> arrayTopCities;
    Typeface typeface;
    String Font;
    Holder holder;
    View v;

    public LocationTopCityAdapter(Activity activity, ArrayList<ModelLocationTopCities> arrayTopCities, String Font) {
        this.activity = activity;
        this.arrayTopCities = arrayTopCities;
        // The font name is an asset path inside the app's assets; the typeface is built once here
        // and shared by every row.
        this.typeface = Typeface.createFromAsset(activity.getAssets(), Font);

    }

    @Override
    public int getCount() {
        return arrayTopCities.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayTopCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Assigning the field rather than a local keeps v pointing at this row for
        // modifyRowPosition.
        v = convertView;


        if (v == null) {
            LayoutInflater instance = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = instance.inflate(R.layout.location_topcities_row, null);

            holder = new Holder();
            holder.topcityselection = (TextView) v.findViewById(R.id.topcities);
            holder.citystateselection = (TextView) v.findViewById(R.id.cityState);

            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }

        modellocation = arrayTopCities.get(position);

        // Texts and typefaces are set on each bind, but size, colour, background and visibility
        // are not reset here, so a recycled row keeps whatever modifyRowPosition last applied
        // until it is called again.
        holder.topcityselection.setText(modellocation.getTopCities());
        holder.topcityselection.setTypeface(typeface);
        holder.citystateselection.setText(modellocation.getCityState());
        holder.citystateselection.setTypeface(typeface);

        return v;
    }

    static class Holder {
        TextView topcityselection;
        TextView citystateselection;
    }

    /**
     * Picks one of four looks from where Postion falls relative to the two header positions. With
     * popularRowPosition 0 and otherRowPosition 5, rows 0 and 5 get the 16sp header look, rows 1
     * to 4 show the city-and-state line at 14sp, and rows 6 onward keep 14sp but hide that line.
     * If both positions are equal, the first branch wins.
     */
    public void modifyRowPosition(int Postion, int popularRowPosition, int otherRowPosition) {


        if (Postion == popularRowPosition) {
            v.setBackgroundColor(Color.parseColor("#DBDBDB"));
            holder.citystateselection.setVisibility(View.INVISIBLE);
            holder.topcityselection.setTextSize(16);
            holder.topcityselection.setTextColor(Color.parseColor("#C2242D"));
        } else if (Postion == otherRowPosition) {
            v.setBackgroundColor(Color.parseColor("#E0E0E0"));
            holder.topcityselection.setTextSize(16);
            holder.citystateselection.setVisibility(View.INVISIBLE);
            holder.topcityselection.setTextColor(Color.parseColor("#C2242D"));
        } else if (Postion > popularRowPosition && Postion < otherRowPosition) {
            v.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            holder.topcityselection.setTextSize(14);
            holder.citystateselection.setVisibility(View.VISIBLE);
            holder.topcityselection.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.citystateselection.setVisibility(View.INVISIBLE);
            v.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
            holder.topcityselection.setTextSize(14);
            holder.topcityselection.setTextColor(Color.parseColor("#333333"));
        }
    }
}
