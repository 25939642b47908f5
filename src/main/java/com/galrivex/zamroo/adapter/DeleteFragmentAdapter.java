/*
 * Lists delete reasons as text rows with a checkbox and keeps at most one checked, like a radio
 * group. The choice lives in the static selected_position, where -1 means nothing is picked.
 * Checking a box stores its position and calls notifyDataSetChanged. The rebind then checks only
 * the row whose position matches.
 */
package com.galrivex.zamroo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.Zamroodatabase;

import java.util.ArrayList;

public class DeleteFragmentAdapter extends BaseAdapter {

    Context activity;
    ArrayList<String> arstr;
    Typeface typface;
    Zamroodatabase database;
    /**
     * Static, so every instance shares it, and the constructor does not reset it; the value stays
     * until a checkbox assigns it.
     */
    public static int selected_position=-1;

    public class Holder {
        TextView reason;
        CheckBox checkBox;
    }

    public DeleteFragmentAdapter(Context act, ArrayList<String> arrayStr, String Font) {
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
        if (v == null) {
            LayoutInflater lnflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = lnflater.inflate(R.layout.delete_fragment_row, null);
            Holder holder = new Holder();

            holder.reason = (TextView) convertView.findViewById(R.id.reason_delete_tv);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);

            holder.checkBox.setTag(position);


            convertView.setTag(holder);
        }

        Holder holder = (Holder) convertView.getTag();

        String mdl = arstr.get(position);

         holder.reason.setText(mdl);
        holder.reason.setTypeface(typface);
        // Detaches the recycled row's old listener, then sets the checked state before the new
        // listener is attached.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(position == selected_position);

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking leaves selected_position as it is, so the rebind below checks the
                // same box again. The choice can move to another row but cannot be cleared from
                // here.
                if(isChecked) {
                    selected_position = position;
                }
                notifyDataSetChanged();
            }
        });

        // Repeats the state set before the listener was attached. Because the value matches the
        // current state, setChecked changes nothing and the new listener does not fire.
        if (selected_position == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }


}
