/*
 * Renders a list of ModelLocationStateClick rows, each showing the city name with the state name
 * beneath it, both in a typeface loaded from the asset file named by the constructor argument. Row
 * views are recycled through a Holder stored in each view's tag.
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

import com.galrivex.zamroo.modle.ModelLocationStateClick;

import java.util.ArrayList;

public class LocationStateClickAdapter extends BaseAdapter{
	Activity activity;
	/**
	 * Overwritten on every getView call, so these hold only the most recently bound row.
	 */
	Holder holder;
	View v;
	ArrayList<ModelLocationStateClick> arrayTopCities;
	ModelLocationStateClick modellocation;
	Typeface typeface;
	String Font;
public LocationStateClickAdapter(Activity act,ArrayList<ModelLocationStateClick> arrayTopCities, String Font)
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
	// The id is just the position, not the city id from the model.
	return position;
}

@Override
public View getView(final int position, View convertView, ViewGroup parent)
{
	// A row is inflated only when there is no recycled view; a reused view takes its Holder from
	// the tag instead of looking up its child views again.
	v=convertView;
	if(v==null)
	{
		LayoutInflater li=(LayoutInflater)activity.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		v=li.inflate(R.layout.locationstate_click_row, null);
		holder=new Holder();
		holder.citystateselection=(TextView)v.findViewById(R.id.textCitystate_click);
		holder.cityId = (TextView)v.findViewById(R.id.textLocationCityId);
		holder.citystateselectionbelow=(TextView)v.findViewById(R.id.textLocationstate_clickbelow);
		holder.nextBtn = (ImageView)v.findViewById(R.id.next_button_locationstate_Click);
		v.setTag(holder);
	}
	else
	{
		holder=(Holder)v.getTag();
	}
	modellocation=arrayTopCities.get(position);
	holder.citystateselection.setText(modellocation.getStateCity());
	holder.citystateselection.setTypeface(typeface);
	holder.citystateselectionbelow.setText(modellocation.getState());
	holder.citystateselectionbelow.setTypeface(typeface);
	return v;
}
static class Holder
{
	TextView citystateselection;
	TextView citystateselectionbelow;
	TextView cityId;
	ImageView nextBtn;
}
}
