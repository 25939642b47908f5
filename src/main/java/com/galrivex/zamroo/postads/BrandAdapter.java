/*
 * Supplies the rows of a list of brand names. Each row shows the brand text of one
 * ModelPostAdBrand in a font that is loaded once, in the constructor. A row view is inflated only
 * when the list has none to recycle, and a Viewholder tag on each row keeps its TextView so the
 * lookup is not repeated.
 */
package com.galrivex.zamroo.postads;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrivex.zamroo.R;

import java.util.ArrayList;

public class BrandAdapter extends BaseAdapter {
    Activity activity;
    Viewholder viewholder;
    Typeface typeface;
    ArrayList<ModelPostAdBrand> arrayBrand;

    /**
     * The caller's list is kept by reference, so a caller that changes it must then notify the
     * adapter. The typeface always comes from the OpenSans-Regular asset.
     */
    public BrandAdapter(Activity activity, ArrayList<ModelPostAdBrand> arrayBrand, String fontName){
        this.activity=activity;
        this.arrayBrand=arrayBrand;
        typeface= Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.ttf");
    }
    @Override
    public int getCount() {
        return arrayBrand.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayBrand.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v=convertView;
        // A null convertView means there is nothing to recycle. In that case the row is inflated
        // and its TextView is cached in a tag; otherwise the cached holder is reused.
        if(v==null){
            LayoutInflater layoutInflater= (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            v=layoutInflater.inflate(R.layout.dialog_brand_row,null);
            viewholder=new Viewholder();
            viewholder.BrandName= (TextView) v.findViewById(R.id.txt_dialog_brand);
            v.setTag(viewholder);
        }else{
            viewholder= (Viewholder) v.getTag();
        }
        ModelPostAdBrand model=arrayBrand.get(position);
        viewholder.BrandName.setText(model.getBrand());
        viewholder.BrandName.setTypeface(typeface);
        return v;
    }
    static class Viewholder{
        TextView BrandName;
    }
}
