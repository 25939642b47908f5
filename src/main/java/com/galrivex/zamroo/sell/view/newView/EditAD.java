/*
 * Builds the edit screen for an existing ad and submits the edited ad. The constructor keeps the
 * caller's title and description fields and turns a JSON object into a key-value map. getView
 * inflates the layout, fills in the price from the first element of the JSON array, lists the
 * map's pairs in a ListView sized to show every row, and attaches a price watcher. checkData flags
 * a blank price, and submitData gathers fields from the first array element and the form, then
 * starts a SubmitPostData upload. getView must run before checkData or submitData, because both
 * use the views it creates.
 */
package com.galrivex.zamroo.sell.view.newView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.ModelPostAdBrand;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.adapter.EditAdAdapter;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditAD implements CallBack {
    Context context;
    Typeface typeface, typefaceSemiBold, typefaceBold;
    EventCallBack eventCallBack;
    ModelSelectSubcategory subcategory;
    ArrayList<String> imagesList;
    TextView textView_required_details, textView_uneditable_details;
    ScrollView scrollView;
    TextInputLayout input_layout_price;
    ListView list_view;
    EditText editText_price;
    String[] year;
    ArrayList<ModelPostAdBrand> arraylistYear;
    View view;
    UserDetailModel userDetailModel;
    EditText title, desc;
    JSONArray jsonArray;
    /**
     * Pairs shown in list_view; null if the JSON conversion in the constructor throws.
     */
    Map<String, String> stringHashMap;

    public EditAD(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
                  ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc,
                  UserDetailModel userDetailModel, JSONObject jsonObject, JSONArray jsonArray) {
        arraylistYear = new ArrayList<>();
        this.context = context;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        this.userDetailModel = userDetailModel;
        year = context.getResources().getStringArray(R.array.year);
        this.jsonArray = jsonArray;

        // A conversion error is swallowed, so the map stays null.
        try {
            this.stringHashMap = Util.jsonToMap(jsonObject);
        }catch (Exception e){}


    }

    /**
     * Sets the list's height to the sum of its rows' measured heights plus the dividers between
     * them, so every row fits. Example: three rows of 100 px with a 2 px divider give 300 + 2 × 2
     * = 304 px.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        // The list is measured before it is laid out, so an AT_MOST screen width makes each row
        // wrap as it will on screen before its height is taken.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the recycled view, so the adapter may reuse
            // one view while measuring every row.
            listItem = listAdapter.getView(i, listItem, listView);
            if(i == 0){
                // Only the first row gets explicit layout params; a view reused by the adapter
                // keeps them for later rows.
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A list of count rows has count - 1 dividers between them.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public View getView() {
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_edit_ad, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        // Places the cursor at the end of the text present at inflation, before the price is
        // filled in below.
        editText_price.setSelection(editText_price.getText()
                .length());
        textView_uneditable_details = (TextView) view.findViewById(R.id.textView_uneditable_details);
        list_view = (ListView) view.findViewById(R.id.list_view);

        try {
            // If the array is empty or missing, the exception is swallowed and the price field
            // keeps its inflated text.
            String price = jsonArray.getJSONObject(0).optString("price");
            editText_price.setText(price);

        }catch (Exception e){}


        ArrayList<String> keysArray = new ArrayList<>();
        ArrayList<String> valueArray = new ArrayList<>();
        // Keys and values go into two lists in the map's iteration order, so index i of each list
        // forms one pair for the adapter.
        for (Map.Entry<String, String> entry : stringHashMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            keysArray.add(key);
            valueArray.add(value);

        }

        EditAdAdapter adapter = new
                 EditAdAdapter((Activity) context, keysArray, valueArray, "OpenSans-Regular.ttf");
        list_view.setAdapter(adapter);

        // Runs after setAdapter, so the rows it measures come from this adapter.
        setListViewHeightBasedOnChildren(list_view);
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        textView_required_details.setTypeface(typefaceSemiBold);
        textView_uneditable_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);

        // Attached last, so setting the price text above does not trigger the watcher.
        setEvent();

        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            // Restores the normal colour by using the field's current hint colour.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }

        return isError;
    }


    @Override
    public void submitData() {
        try {
            JSONObject c = jsonArray.getJSONObject(0);
            HashMap<String, String> hashMap = new HashMap<>();
            // getString throws if the user id key is missing, which lands in the catch below; the
            // other fields use optString, so missing keys become empty strings.
            hashMap.put("user_id", c.getString(AppConstant.userId));
            hashMap.put("product_id", c.optString("product_id"));
            hashMap.put("category_id", c.optString("category_id"));
            hashMap.put("sub_cat_id", c.optString("sub_cat_id"));
            hashMap.put("title", title.getText().toString());
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            hashMap.put("first_name", c.optString("first_name"));
            hashMap.put("email", c.optString("user_email"));
            hashMap.put("mobile_no", c.optString("mobile_no"));
            // These fixed values are replaced inside SubmitPostData by the state and city stored
            // for this device.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);

            // No arguments are passed, because the task reads the map and paths given to its
            // constructor.
            submitPostData.execute();



        } catch (Exception e) {
            Log.e("Exception",e.toString());
            // On any failure here the callback gets an empty response and null params, and no
            // dialog is shown.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);

        }

    }

    private void setEvent() {

        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same blank-price rule as checkData, applied on every edit but without scrolling.
                if (editText_price.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                } else {
                    Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
