/*
 * Supplies the rows of a list of product types. Each row shows the text of one
 * ModelPostAdProductType in the regular OpenSans font, loaded once per adapter. getView inflates
 * dialog_producttype_row only when no recycled view is offered, and keeps the found TextView in a
 * Viewholder tag so that reused rows skip the lookup.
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

public class ProductTypeAdapter extends BaseAdapter {
    Activity activity;
    Viewholder viewholder;
    Typeface typeface;
    ArrayList<ModelPostAdProductType> arrayProductType;

    /**
     * The caller's list itself is kept, not a copy, so getCount and getView always read its
     * current contents.
     */
    public ProductTypeAdapter(Activity activity, ArrayList<ModelPostAdProductType> arrayProductType, String fontName){
        this.activity=activity;
        this.arrayProductType=arrayProductType;
        typeface= Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.ttf");

    }
    @Override
    public int getCount() {
        return arrayProductType.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayProductType.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v=convertView;
        if(v==null){
            LayoutInflater layoutInflater= (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            v=layoutInflater.inflate(R.layout.dialog_producttype_row,null);
            viewholder=new Viewholder();
            viewholder.ProductTypeName= (TextView) v.findViewById(R.id.txt_dialog_productType);
            v.setTag(viewholder);
        }else{
            viewholder= (Viewholder) v.getTag();
        }
        // An out-of-range position throws from ArrayList.get. The list view only asks for
        // positions below getCount.
        ModelPostAdProductType model=arrayProductType.get(position);
        viewholder.ProductTypeName.setText(model.getProductType());
        viewholder.ProductTypeName.setTypeface(typeface);
        return v;
    }
    static class Viewholder{
        TextView ProductTypeName;
    }
}
