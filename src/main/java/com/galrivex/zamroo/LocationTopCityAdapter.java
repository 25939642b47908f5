/*
 * Renders a list of ModelLocationTopCities rows, each showing a city and its state label in a
 * typeface loaded from the named asset, with rows recycled through a Holder kept in each view's
 * tag. getView only sets text and typeface. modifyRowPosition then styles the row most recently
 * built, using the v and holder fields left by that getView call. It must therefore be called
 * right after getView for the same position, or it restyles a different row.
 */
package com.galrivex.zamroo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrivex.zamroo.modle.ModelLocationTopCities;

import java.util.ArrayList;

public class LocationTopCityAdapter extends BaseAdapter{
	Activity activity;
	Holder holder;
	/**
	 * Set by each getView call; modifyRowPosition reads these, so they tie the two methods to the
	 * last row built.
	 */
	View v;
	ArrayList<ModelLocationTopCities> arrayTopCities;
	ModelLocationTopCities modellocation;
	Typeface typeface;
	String Font;
public LocationTopCityAdapter(Activity act,ArrayList<ModelLocationTopCities> arrayTopCities, String Font)
{
	this.activity=act;
	this.arrayTopCities=arrayTopCities;
   typeface = Typeface.createFromAsset(activity.getAssets(), Font);
}
@Override
public int getCount() 
{
	return arrayTopCities.size();
}

@Override
public Object getItem(int position)
{
	return arrayTopCities.get(position);
}

@Override
public long getItemId(int position)
{
	return position;
}

@Override
public View getView(final int position, View convertView, ViewGroup parent)
{
	// Reuses the recycled view when one is passed in, inflating and building a Holder only on
	// first use.
	v=convertView;
	if(v==null)
	{
		LayoutInflater li=(LayoutInflater)activity.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		v=li.inflate(R.layout.location_topcities_row, null);
		holder=new Holder();
		holder.topcityselection=(TextView)v.findViewById(R.id.topcities);
		holder.citystateselection=(TextView)v.findViewById(R.id.cityState);
		v.setTag(holder);
	}
	else
	{
		holder=(Holder)v.getTag();
	}
	modellocation=arrayTopCities.get(position);
	holder.topcityselection.setText(modellocation.getTopCities());
	holder.topcityselection.setTypeface(typeface);
	holder.citystateselection.setText(modellocation.getCityState());
	holder.citystateselection.setTypeface(typeface);
	return v;
}
static class Holder
{
	TextView topcityselection;
	TextView citystateselection;
}
/**
 * Styles the last built row by where Postion falls against the two header positions. Every branch
 * sets background, text size, color and state label visibility, so a recycled header view does not
 * keep header styling as a plain row. With popularRowPosition 0 and otherRowPosition 6, rows 0 and
 * 6 become headers (size 16, label hidden, each its own background), rows 1 to 5 show their state
 * label at size 14, and rows 7 and later are size 14 with the label hidden.
 */
public void modifyRowPosition(int Postion,int popularRowPosition,int otherRowPosition)
{
	if(Postion==popularRowPosition){
		v.setBackgroundColor(Color.parseColor("#DBDBDB"));
		holder.citystateselection.setVisibility(View.INVISIBLE);
		holder.topcityselection.setTextSize(16);
		holder.topcityselection.setTextColor(Color.parseColor("#C2242D"));
	}else
		if(Postion==otherRowPosition){
			v.setBackgroundColor(Color.parseColor("#E0E0E0"));
			holder.topcityselection.setTextSize(16);
			holder.citystateselection.setVisibility(View.INVISIBLE);
			holder.topcityselection.setTextColor(Color.parseColor("#C2242D"));
		}
		else
			if(Postion>popularRowPosition&&Postion<otherRowPosition){
				v.setBackgroundColor(Color.WHITE);
				holder.topcityselection.setTextSize(14);
				holder.citystateselection.setVisibility(View.VISIBLE);
				holder.topcityselection.setTextColor(Color.parseColor("#333333"));
			}else{
				holder.citystateselection.setVisibility(View.INVISIBLE);
				v.setBackgroundColor(Color.WHITE);
				holder.topcityselection.setTextSize(14);
				holder.topcityselection.setTextColor(Color.parseColor("#333333"));
			}
}
}
