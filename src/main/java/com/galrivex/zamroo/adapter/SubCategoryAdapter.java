/*
 * Shows a list of sub-category models as rows, where two row positions per known category are
 * drawn as section headers and all other rows in a plain style. getView inflates or recycles a
 * row, stores the row view and its holder in the fields v and holder, and sets the sub-category
 * text. It then picks the header position pair from the category name and calls modifyRowPosition,
 * which styles that same row through those fields. A category name not in the switch gets no
 * styling call.
 */
package com.galrivex.zamroo.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.ModelSubCategory;

import java.util.ArrayList;

public class SubCategoryAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<ModelSubCategory> arraySubCategory;
    /**
     * Holder and view of the row currently being bound; getView sets both before modifyRowPosition
     * reads them, so modifyRowPosition only acts on the right row when called from getView after
     * binding.
     */
    Holder holder;
    View v;
    Typeface typface;
    /**
     * Category name matched exactly against the switch labels in getView to choose the header
     * rows.
     */
    String Category;
    public SubCategoryAdapter(Activity activity, ArrayList<ModelSubCategory> arraySubCategory, String Font,String Category) {
        this.activity = activity;
        this.arraySubCategory = arraySubCategory;
        this.Category=Category;
        typface= Typeface.createFromAsset(activity.getAssets(), Font);

    }

    @Override
    public int getCount() {
        return arraySubCategory.size();
    }

    @Override
    public Object getItem(int position) {
        return arraySubCategory.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        v = convertView;
        if (v == null) {
            LayoutInflater inf = (LayoutInflater) activity
                    .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            v = inf.inflate(R.layout.listview_subcategory_row, null);

            holder = new Holder();
            holder.subCategory = (TextView) v
                    .findViewById(R.id.text_subcategory);
            holder.image=(ImageView)v.findViewById(R.id.next_button_subCategory);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }
        ModelSubCategory model = arraySubCategory.get(position);

        holder.subCategory.setText(model.getSubcategory());
        holder.subCategory.setTypeface(typface);
        // Each case passes 0 plus a second header index; for example with Pets, positions 0 and 5
        // get the header style while positions 1 to 4 and 6 onward get the plain style.
        switch (Category) {
            case "Real Estate":

                modifyRowPosition(position,0,6);

                break;
            case "Cars & Other Vehicles":

                modifyRowPosition(position,0,6);
                break;
            case "Electronics & Computers":

                modifyRowPosition(position,0,7);
                break;
            case "Home & Garden":

                modifyRowPosition(position,0,7);
                break;
            case "Pets":

                modifyRowPosition(position,0,5);
                break;
            case "Jobs":

                modifyRowPosition(position,0,7);
                break;
            case "Sports & Health":

                modifyRowPosition(position,0,6);
                break;
            case "Hotel & Tourism":

                modifyRowPosition(position,0,6);
                break;
            case "Arts & Collectibles":

                modifyRowPosition(position,0,6);
                break;
            case "Services":

                modifyRowPosition(position,0,6);
                break;
            case "Baby & Kids":

                modifyRowPosition(position,0,8);
                break;
            case "Tutors & Coaching":
                modifyRowPosition(position,0,5);
                break;
            case "Musical Instruments":
                modifyRowPosition(position,0,5);
                break;
            case "Jewellery & Gems":
                modifyRowPosition(position,0,6);
                break;
            case "Bollywood & Entertainment":
                modifyRowPosition(position,0,6);
                break;
            case "Business & Industrial":
                modifyRowPosition(position,0,6);
                break;

            // A category not listed here leaves the row with the styling the recycled view already
            // had, or the layout defaults for a newly inflated one.
            default:
                break;
        }
        return v;

    }
    // Styles the row at either given position as a section header
    public void modifyRowPosition(int Postion, int popularRowPosition, int otherRowPosition)
    {
        // The matching rows are restyled as headers; every other row gets the plain style back,
        // so a recycled header row does not keep the header look.
        if(Postion==popularRowPosition)
        {
            // Header style: tinted background, larger bold text in the header colour, and the
            // row's image removed from the layout with GONE.
            v .setBackgroundColor(Color.parseColor("#f2f2f2"));
            holder.subCategory.setTextSize(18.0F);
            holder.subCategory.setTypeface(typface, Typeface.BOLD);
            holder.image.setVisibility(v.GONE);
            holder.subCategory.setTextColor(Color.parseColor("#C2242D"));
        }
        else if(Postion==otherRowPosition)
        {
            v .setBackgroundColor(Color.parseColor("#f2f2f2"));
            holder.subCategory.setTextSize(18.0F);
            holder.subCategory.setTypeface(typface, Typeface.BOLD);
            holder.subCategory.setTextColor(Color.parseColor("#C2242D"));
            holder.image.setVisibility(v.GONE);
        }
        else
        {
            // The plain style sets each property the header branches change, background, size,
            // weight, colour and image visibility, so every call leaves the row fully styled one
            // way or the other.
            v .setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.subCategory.setTextSize(15.0F);
            holder.subCategory.setTypeface(typface, Typeface.NORMAL);
            holder.subCategory.setTextColor(Color.parseColor("#333333"));
            holder.image.setVisibility(v.VISIBLE);
        }
    }
    /**
     * Caches the row's text and image views so findViewById runs only when a row is inflated.
     */
    static class Holder {
        TextView subCategory;
        ImageView image;
    }

}
