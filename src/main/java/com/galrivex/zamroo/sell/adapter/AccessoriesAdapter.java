/*
 * Backs a list of accessories where each row shows the accessory name in Open Sans and a tick that
 * reflects the model's selected flag. getView inflates dialog_accessories_row only for new rows
 * and caches its views in a Viewholder tag. It then rebinds the text and tick from the model on
 * every call. Tapping a row flips the model's selected flag and calls notifyDataSetChanged, so the
 * models hold the selection state and the visible rows are redrawn from them.
 */
package com.galrivex.zamroo.sell.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.sell.entity.Accessories;

import java.util.ArrayList;

public class AccessoriesAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<Accessories> accessories;
    Viewholder viewholder;
    Typeface typeface;

    public AccessoriesAdapter(Activity activity, ArrayList<Accessories> accessories, String font) {
        this.activity = activity;
        this.accessories = accessories;
        // The typeface is loaded from assets once here, so getView can reuse it for every row
        // instead of creating it on each bind.
        typeface = Typeface.createFromAsset(this.activity.getAssets(), "OpenSans-Regular.ttf");
    }

    public int getCount() {
        return accessories.size();
    }

    public Object getItem(int position) {
        return accessories.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // Only a new row is inflated and has its views looked up; a recycled row carries its
        // Viewholder in the tag, which avoids findViewById while scrolling.
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.dialog_accessories_row, null);
            viewholder = new Viewholder();
            viewholder.textView_accessories = (TextView) rowView.findViewById(R.id.textView_accessories);
            viewholder.imageView_tick =  (ImageView) rowView.findViewById(R.id.imageView_tick);
            viewholder.rl =  (RelativeLayout) rowView.findViewById(R.id.rl);
            rowView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) rowView.getTag();
        }
        Accessories model = accessories.get(position);

        viewholder.textView_accessories.setText(model.getName());
        viewholder.textView_accessories.setTypeface(typeface);

        // Both branches are needed because rows are recycled: a row reused from a selected item
        // must have its tick hidden again.
        if(accessories.get(position).isSelected()) {
        	viewholder.imageView_tick.setVisibility(View.VISIBLE);
        }else {
        	viewholder.imageView_tick.setVisibility(View.GONE);
        }
        
        
        viewholder.rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 if(accessories.get(position).isSelected()) {
					 viewholder.imageView_tick.setVisibility(View.GONE);	
					 accessories.get(position).setSelected(false);
				}else {
					viewholder.imageView_tick.setVisibility(View.VISIBLE);
					accessories.get(position).setSelected(true);
				}
				// Redrawing rebinds every visible row from the models, so each tick ends up
				// matching its item's selected flag.
				notifyDataSetChanged();
			}
		});
       
        return rowView;
    }

    static class Viewholder {
        TextView textView_accessories;
        ImageView imageView_tick;
        RelativeLayout rl;
    }
}
