/*
 * Binds ModelSelectedCategory items to selectcategoryrow views. For each row it sets the label
 * text, the regular OpenSans typeface and the item's drawable resource as the icon. New rows are
 * inflated only when the list offers no recycled view, and the label and image views are cached in
 * a ViewHodler tag so recycled rows reuse them.
 */
package com.galrivex.zamroo.postads;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.zamroo.R;

import java.util.ArrayList;

public class SelectCategoryAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<ModelSelectedCategory> arryModel;
    Typeface typeface;


    /**
     * The typeface is created once here from the regular OpenSans asset and is shared by every
     * row.
     */
    public SelectCategoryAdapter(Activity activity, ArrayList<ModelSelectedCategory> arryModel, String Font) {
        this.activity = activity;
        this.arryModel = arryModel;
        typeface= Typeface.createFromAsset(activity.getAssets(), "OpenSans-Regular.ttf");

    }

    @Override
    public int getCount() {
        return arryModel.size();
    }

    @Override
    public Object getItem(int position) {
        return arryModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       View v=convertView;
        ViewHodler holder;
        // Recycling is decided by testing convertView itself. Because v starts as the same
        // reference, this test and a test on v give the same answer.
        if(convertView==null){
            LayoutInflater inflater= (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            v=inflater.inflate(R.layout.selectcategoryrow, null);


        holder=new ViewHodler();
            holder.category= (TextView) v.findViewById(R.id.txt_selectcategory_row);
            holder.imageCategory= (ImageView) v.findViewById(R.id.image_selectcategory_row);

            v.setTag(holder);
    }else{
            holder = (ViewHodler) v.getTag();
        }

        ModelSelectedCategory model=arryModel.get(position);
        holder.category.setText(model.getCategory());
        holder.category.setTypeface(typeface);
        // getImage holds a drawable resource id, such as R.drawable.mobile set by SelectCategory.
        holder.imageCategory.setImageResource(model.getImage());

        return v;
    }

    static class ViewHodler{

        TextView category;
        ImageView imageCategory;
    }
}
