/*
 * Shows amenities as rows with a name and a checkbox, and keeps the checked ones in a separate
 * list that callers read through getSelectedAmenities. getView binds each recycled row from
 * amenitiesArrayList. It sets the checkbox from whether selectedList contains that amenity, using
 * Amenities equality. The checkbox listener then adds or removes that amenity as the user toggles
 * it. Because the selection lives in selectedList and not in the views, it survives row recycling.
 */
package com.galrivex.zamroo.sell.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.Amenities;

import java.util.ArrayList;
import java.util.List;

public class AmenityListAdapter extends BaseAdapter{

    private Context amContext;
    private ArrayList<Amenities> amenitiesArrayList;
    private List<Amenities> selectedList;
    Typeface typeface;

    public AmenityListAdapter(Context context, ArrayList<Amenities> amenities)
    {
        this.amContext = context;
        this.amenitiesArrayList = amenities;
        typeface = Typeface.createFromAsset(amContext.getAssets(), "OpenSans-Regular.ttf");
        // The list starts empty, so no amenity is checked until the user taps one.
        // getSelectedAmenities returns this same instance, so a caller holding it sees later
        // toggles.
        selectedList = new ArrayList<Amenities>();
    }

    @Override
    public int getCount() {
        return amenitiesArrayList.size();
    }

    @Override
    public Amenities getItem(int i) {
        return amenitiesArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final Holder holder;
        if(view == null)
        {
            LayoutInflater layoutInflater = (LayoutInflater)amContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = layoutInflater.inflate(R.layout.amenity_row_item, null);

            holder = new Holder();

            holder.amenityName = (TextView)view.findViewById(R.id.amenity_name);
            holder.checkBox = (CheckBox)view.findViewById(R.id.checkbox);

            view.setTag(holder);
        }
        else {
            holder = (Holder)view.getTag();
        }
        holder.amenityName.setText(amenitiesArrayList.get(position).getName());
        holder.amenityName.setTypeface(typeface);
        // The old listener is detached before setChecked. Otherwise, restoring the checked state
        // of a recycled row would fire the listener left from the row's previous position and add
        // or remove the wrong amenity.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedList.contains(amenitiesArrayList.get(position)));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v("amenity position", ""+position);
                if (isChecked) {
                    // The checkbox is rebound from selectedList, so an amenity is added only when
                    // it is not already selected; remove() drops the first equal entry.
                    selectedList.add(amenitiesArrayList.get(position));
                } else {
                    selectedList.remove(amenitiesArrayList.get(position));
                }
            }
        });
        return view;
    }

    public List<Amenities> getSelectedAmenities() {
        return selectedList;
    }

    public class Holder
    {
        TextView amenityName;
        CheckBox checkBox;
    }
}
