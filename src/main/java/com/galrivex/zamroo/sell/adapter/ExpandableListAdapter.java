/*
 * Feeds a two-level list of categories and their subcategories. Each group is a
 * ModelSelectedCategory whose getCategory string is the key into _listDataChild, and the list
 * mapped to that key supplies the group's children. Group order follows the header list, while
 * child order follows each mapped list. Group rows show the category name, its icon and an up
 * arrow only while expanded. Child rows show the subcategory text in bold.
 */
package com.galrivex.zamroo.sell.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.postads.ModelSelectedCategory;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<ModelSelectedCategory> modelSelectedCategories; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<ModelSelectSubcategory>> _listDataChild;
    Typeface typeface, typefaceSemiBold, typefaceBold;

    public ExpandableListAdapter(Context context, List<ModelSelectedCategory> listDataHeader,
                                 HashMap<String, List<ModelSelectSubcategory>> listChildData) {
        this._context = context;

        this.modelSelectedCategories = listDataHeader;
        this._listDataChild = listChildData;

        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
    }

    @Override
    public int getGroupCount() {
        return this.modelSelectedCategories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this.modelSelectedCategories.get(groupPosition).getCategory()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.modelSelectedCategories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this.modelSelectedCategories.get(groupPosition).getCategory())
                .get(childPosititon);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change whenever the data changes; returning false tells
        // the list not to rely on them.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The model is read before inflating, and selectcategoryrow is inflated only when there is
        // no recycled view. Its child views are looked up with findViewById on every bind because
        // no holder is kept.
        ModelSelectedCategory modelSelectedCategory = (ModelSelectedCategory) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.selectcategoryrow, null);
        }
        TextView category = (TextView) convertView.findViewById(R.id.txt_selectcategory_row);
        ImageView imageCategory = (ImageView) convertView.findViewById(R.id.image_selectcategory_row);
        category.setText(modelSelectedCategory.getCategory());
        imageCategory.setImageResource(modelSelectedCategory.getImage());
        category.setTypeface(typefaceSemiBold);
        ImageView next_image = (ImageView) convertView.findViewById(R.id.next_image);
        // Collapsed groups get resource 0, which clears the image, so a recycled row that was
        // expanded does not keep showing the up arrow.
        if (isExpanded) {
            next_image.setImageResource(R.drawable.up);
        } else {
            next_image.setImageResource(0);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ModelSelectSubcategory modelSelectSubcategory = (ModelSelectSubcategory) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.selectsubcategoryrow, null);
        }

        TextView selectsubcategory = (TextView) convertView.findViewById(R.id.txt_selectsubcategory);

        selectsubcategory.setText(modelSelectSubcategory.getSelectsubcategory());
        selectsubcategory.setTypeface(typefaceBold);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks to its listener.
        return true;
    }
}
