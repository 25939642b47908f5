/*
 * Shows saved ModelBlankList entries as rows, each with its value text and a cancel image. Tapping
 * the cancel image deletes the entry from Zamroodatabase by id, removes it from the backing list
 * and redraws. The adapter keeps the caller's ArrayList itself, so that list shrinks with each
 * deletion. Rows are recycled through a Holder stored in the view tag.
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
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.modle.ModelBlankList;

import java.util.ArrayList;

public class BlankListAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<ModelBlankList> arstr;
    Typeface typface;
    Zamroodatabase database;

    public class Holder {
        TextView searchedValue;
        ImageView imgCancel;
    }

    public BlankListAdapter(Activity act, ArrayList<ModelBlankList> arrayStr, String Font) {
        activity = act;
        arstr = arrayStr;
        typface = Typeface.createFromAsset(activity.getAssets(), Font);
    }

    public int getCount() {
        return arstr.size();
    }

    public Object getItem(int position) {
        return arstr.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final View v = convertView;
        // Only a freshly inflated row builds a Holder; a recycled convertView already carries one
        // in its tag.
        if (v == null) {
            LayoutInflater lnflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = lnflater.inflate(R.layout.blank_list_row, null);
            Holder holder = new Holder();

            holder.searchedValue = (TextView) convertView.findViewById(R.id.textBlankList_zamrooSearch);
            holder.imgCancel = (ImageView) convertView.findViewById(R.id.img_rowcancel);


            convertView.setTag(holder);
        }

        Holder holder = (Holder) convertView.getTag();

        // Recycled rows must carry the position they currently show
        holder.imgCancel.setTag(position);

        ModelBlankList mdl = arstr.get(position);

        holder.searchedValue.setText(mdl.getvalue());
        holder.searchedValue.setTypeface(typface);

        // A new listener is attached on every bind, replacing whatever a recycled row had.
        holder.imgCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                database = new Zamroodatabase(activity);
                // The database row is picked with the position captured when this row was bound,
                // while the list removal below uses the position read from the image tag.
                database.deleteSearchedItem(arstr.get(position).getId());


                Integer index = (Integer) v.getTag();


                // intValue() selects the remove(int index) overload; passing the Integer would
                // call remove(Object) and search for an equal element instead. For example, tag 2
                // removes the third entry and shifts later ones down by one before the redraw.
                arstr.remove(index.intValue());
                notifyDataSetChanged();
            }

        });

        return convertView;
    }


}
