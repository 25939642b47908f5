/*
 * Feeds a grid from three parallel arrays: an image resource, a name and a second label per cell.
 * getView inflates grid_item only when no view is recycled, caches the child views in a Holder
 * tag, and turns a cell with an empty name into a spacer.
 */
package com.galrivex.zamroo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class GridAdapter extends BaseAdapter {
	/**
	 * image.length sets the item count, so name and secName must have at least as many entries.
	 */
	int[] image;
	String[] name;
	String [] secName;
	Activity activty;
	Typeface typface;
	
	public GridAdapter(Activity activity, int[] image,String[] name,String[] secName,String Font) {
		activty = activity;
		this.image = image;
		this.name = name;
		this.secName=secName;
		// The font is loaded from assets once and applied in bold to both labels.
		typface=Typeface.createFromAsset(activity.getAssets(), Font);
	}
	@Override
	public int getCount() {

		return image.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than an array entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class Holder {
		ImageView imageview;
		TextView text;
		TextView textSec;
		View emptyView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		View v = convertView;
		// Only a fresh view is inflated and tagged. A recycled one reuses its Holder, so every
		// field must be set below on both paths.
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) activty.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(R.layout.grid_item, null);

			holder = new Holder();
			holder.imageview = (ImageView) v.findViewById(R.id.image_app);
			holder.text = (TextView) v.findViewById(R.id.text_app);
			holder.textSec = (TextView) v.findViewById(R.id.text_ap);
			holder.emptyView=v.findViewById(R.id.emptyview);
			v.setTag(holder);

		} else
			holder = (Holder) v.getTag();
		
		
		holder.imageview.setImageResource(image[position]);
		// An empty name marks a blank cell: the spacer view is shown and the text views are
		// hidden or cleared.
		if(name[position].equals(""))
		{
			holder.emptyView.setVisibility(View.VISIBLE);
			holder.text.setVisibility(View.GONE);
			holder.textSec.setText("");
		}
		else
		{
			holder.emptyView.setVisibility(View.GONE);
			
			
			if(name[position].toString().equals(""))
			{
				holder.text.setVisibility(View.GONE);
			}
			else
			{
				holder.text.setVisibility(View.VISIBLE);
				holder.text.setText(name[position]);
				holder.text.setTypeface(typface,Typeface.BOLD);
			}
			holder.textSec.setText(secName[position]);
			holder.textSec.setTypeface(typface,Typeface.BOLD);
		}
		return v;
	}

}
