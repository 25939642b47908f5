/*
 * Lists key and value strings in pairs, one row per key, with each key shown above or beside its
 * value. The two lists are matched by index, and getCount follows keyArray alone, so valueArray
 * must hold at least as many entries as keyArray. For example, three keys with two values would
 * fail when the third row is bound. Rows are inflated once and then recycled through a Viewholder
 * tag.
 */
package com.galrivex.zamroo.sell.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrivex.zamroo.R;

import java.util.ArrayList;

public class EditAdAdapter extends BaseAdapter {
	ArrayList<String> keyArray = new ArrayList<String>();
	ArrayList<String> valueArray = new ArrayList<String>();

	Activity activity;
	Viewholder viewholder;
	Typeface typeface, typefaceSemiBold, typefaceBold;

	public EditAdAdapter(Activity activity, ArrayList<String> keyArray, ArrayList<String> valueArray, String font) {
		this.activity = activity;
		this.keyArray = keyArray;
		this.valueArray = valueArray;
		// All three weights are loaded once per adapter so getView can reuse them across rows;
		// both row texts are set in the semibold one.
		typeface = Typeface.createFromAsset(this.activity.getAssets(), "OpenSans-Regular.ttf");
		typefaceSemiBold = Typeface.createFromAsset(this.activity.getAssets(), "OpenSans-Semibold.ttf");
		typefaceBold = Typeface.createFromAsset(this.activity.getAssets(), "OpenSans-Bold.ttf");
	}

	public int getCount() {
		return keyArray.size();
	}

	public Object getItem(int position) {
		return keyArray.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// Only a new row is inflated and has its two TextViews looked up; a recycled row gets them
		// back from its tag.
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.view_edit_ad_row, null);
			viewholder = new Viewholder();

			viewholder.text_head = (TextView) rowView.findViewById(R.id.text_head);
			viewholder.text_value = (TextView) rowView.findViewById(R.id.text_value);

			rowView.setTag(viewholder);
		} else {
			viewholder = (Viewholder) rowView.getTag();
		}

		String keyModel = keyArray.get(position);
		String valueModel = valueArray.get(position);
		// set key and value text
		viewholder.text_head.setText(keyModel);
		viewholder.text_head.setTypeface(typefaceSemiBold);
		viewholder.text_value.setText(valueModel);
		viewholder.text_value.setTypeface(typefaceSemiBold);

		return rowView;
	}

	static class Viewholder {
		TextView text_head;
		TextView text_value;
	}
}
