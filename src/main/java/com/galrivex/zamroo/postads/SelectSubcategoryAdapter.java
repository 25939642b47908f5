/*
 * Binds ModelSelectSubcategory items to selectsubcategoryrow views, showing each subcategory name
 * in a typeface built from the font asset named in the constructor. getItem returns the model type
 * directly, and SelectSubCategory's click handler casts and reads it. Rows are inflated only when
 * no recycled view is offered, and the TextView is cached in a Holder tag.
 */
package com.galrivex.zamroo.postads;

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

public class SelectSubcategoryAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<ModelSelectSubcategory> arrayModel;
    Typeface typeface;
    Holder holder;
    View v;
    ModelSelectSubcategory modelselectsubcategory;
    String Font;

    public SelectSubcategoryAdapter(Activity activity, ArrayList<ModelSelectSubcategory> arraySubcategory, String Font) {
        this.activity = activity;
        this.arrayModel = arraySubcategory;
        // Font must name an existing asset, or the constructor fails.
        typeface = Typeface.createFromAsset(activity.getAssets(), Font);

    }

    @Override
    public int getCount() {
        return arrayModel.size();
    }

    @Override
    public ModelSelectSubcategory getItem(int i) {
        return arrayModel.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // v, holder and modelselectsubcategory are fields, so they carry over between calls, but
        // each is reassigned on every call before it is used.
        v = view;

        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = inflater.inflate(R.layout.selectsubcategoryrow, null);
            holder = new Holder();
            holder.selectsubcategory=(TextView)v.findViewById(R.id.txt_selectsubcategory);
            v.setTag(holder);

        } else {
            holder = (Holder) v.getTag();
        }

        modelselectsubcategory = arrayModel.get(i);
        holder.selectsubcategory.setText(modelselectsubcategory.getSelectsubcategory());

        holder.selectsubcategory.setTypeface(typeface);

        return v;
    }
    static class Holder {

        TextView selectsubcategory;
    }
}
