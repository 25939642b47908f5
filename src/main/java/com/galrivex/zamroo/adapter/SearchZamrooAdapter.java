/*
 * Shows autocomplete suggestions from ModelAutoSearch, one label per row in a single asset
 * typeface. When a label contains a space followed by in, the text from that point to the end is
 * drawn in a separate colour through a span; other labels are shown as plain text.
 */
package com.galrivex.zamroo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.ModelAutoSearch;

import java.util.ArrayList;

public class SearchZamrooAdapter extends BaseAdapter {

    /**
     * The empty list is replaced by the constructor argument, so getCount works on the caller's
     * own list object.
     */
    private ArrayList<ModelAutoSearch> mData = new ArrayList<>();
    Activity activity;
    Typeface typeface;

    public SearchZamrooAdapter(Activity activity, String font,ArrayList<ModelAutoSearch> mData) {
        this.activity = activity;
        typeface = Typeface.createFromAsset(activity.getAssets(), font);
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public String settxt(String str) {
        return str;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_one, null);

            holder.textView = (TextView) convertView.findViewById(R.id.text_zamrooSearch);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        ModelAutoSearch model = mData.get(position);
        model.getLabel().toString().replace("<span class='drpHightlight'>", "").replace("</span>", "");

        // contains and indexOf match the first space followed by in, which also catches words such
        // as inside. For "Bikes in Town" indexOf gives 5, so " in Town", from index 5 to the end,
        // is coloured.
        if (model.getLabel().toString().contains(" in")) {
            SpannableString ss = new SpannableString(model.getLabel());
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#8B2252")), model.getLabel().toString().indexOf(" in"), model.getLabel().length(), 0);
            holder.textView.setText(ss);
        } else {
            holder.textView.setText(model.getLabel());
        }
        // The typeface is set on every bind and is the same object for all rows.
        holder.textView.setTypeface(typeface);

        return convertView;
    }

    public class ViewHolder {
        public TextView textView;

    }
}
