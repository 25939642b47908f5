/*
 * Drives a motel ad form built on the shared view_hotel_and_tourism layout and plugged into a host
 * screen through the CallBack methods. getView must come first: it inflates and binds the widgets
 * that checkData and submitData read, and it attaches the listeners. checkData flags a blank price
 * and can chain with other validators through its boolean. submitData merges form input, the
 * host's title and description, and the first user detail entry into a form map handed to
 * SubmitPostData with the images. Features are chosen in a full-screen checklist dialog and
 * written back as comma-joined text.
 */
package com.galrivex.zamroo.sell.view.newView.hotel_and_tourism;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.adapter.AccessoriesAdapter;
import com.galrivex.zamroo.sell.entity.Accessories;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class Motel implements CallBack {
    private Context context;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ArrayList<String> imagesList;
    private ModelSelectSubcategory subcategory;
    private View view;
    // View
    private TextView textView_required_details;
    private TextInputLayout input_layout_price;
    private EditText editText_price;
    private TextView textView_seller_type;
    private RadioGroup radioGroup_seller_type;
    private RadioButton radioButton_individual;
    private RadioButton radioButton_dealer;
    private TextView textView_optional_details;
    private TextInputLayout input_layout_feature;
    private EditText editText_feature;
    // End View
    private Typeface typefaceSemiBold;
    private Typeface typefaceBold;
    private Typeface typeface;
    private ScrollView scrollView;
    private EditText title, desc;
    /**
     * Checklist labels; their order fixes both the list order in the dialog and the order of names
     * in the joined feature string.
     */
    String[] accessories = new String[]{"Airport Transfer", "Nightclub", "Restaurant", "Spa - Sauna", "Swimming Pool", "Internet"};
    /**
     * Built lazily on the first dialog opening and reused afterward, so the same Accessories
     * objects back every opening.
     */
    ArrayList<Accessories> accessories_list = new ArrayList<>();

    /**
     * Stores references only; widgets are bound later in getView, and userDetailModel is read only
     * when submitting.
     */
    public Motel(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public View getView() {
        // No parent is passed, so attaching the view is the caller's job; each call rebinds every
        // widget field to the new view.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_hotel_and_tourism, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        input_layout_feature = (TextInputLayout) view.findViewById(R.id.input_layout_feature);
        editText_feature = (EditText) view.findViewById(R.id.editText_feature);
        // Typeface
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");
        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        input_layout_feature.setTypeface(typeface);
        editText_feature.setTypeface(typeface);
        // Must follow the binding above, because setEvent uses editText_price and
        // editText_feature.
        setEvent();
        return view;
    }

    @Override
    public boolean checkData(boolean isError) {
        // A true isError from earlier checks is kept, and suppresses scrolling so the first
        // failing field stays in view. Example: isError=false and a blank price give red plus a
        // scroll and return true; isError=false and price "80" restore the hint color and return
        // false.
        boolean isErr = isError;
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            if (!isErr){
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isErr = true;

        } else {
            // Resets a red layout from a previous failed check back to the hint color.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isErr;
    }

    @Override
    public void submitData() {
        try {

            // -1 when nothing is checked, which leads to a null button and an exception that is
            // logged and reported to eventCallBack. The post is not sent in that case.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // These keys carry fixed values identical for every motel ad, independent of user
            // input.
            hashMap.put("priceselect", "6");
            // Holds the dialog's comma-joined selection as a single value, or an empty string when
            // nothing is chosen.
            hashMap.put("feature[]", editText_feature.getText().toString());
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("desc", desc.getText().toString());
            // Reads the first user detail entry three times; an empty list throws and sends
            // control to the catch block.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            hashMap.put("whatsapp", "1");
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // Starts the SubmitPostData task with the map, the image list and eventCallBack.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();
        } catch (Exception exception) {
            Log.e("Exception", exception.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {
        // Re-evaluates the blank-price rule on each change, without the scroll, so the field turns
        // red when emptied and recovers as soon as text is typed.
        editText_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // The field is set from the dialog; each tap builds a new dialog over the shared list.
        editText_feature.setOnClickListener(v ->openAccessoriesDialog());
    }
    private void openAccessoriesDialog() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_accessories);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // The back key cannot dismiss it, and the close icon is hidden below, leaving Done as the
        // exit.
        dialog.setCancelable(false);

        TextView textView_title = (TextView) dialog.findViewById(R.id.textView_title);
        textView_title.setText("Select feature");
        textView_title.setTypeface(typefaceSemiBold);
        // Runs once; the size check keeps later openings from adding duplicate entries.
        if (accessories_list.size()==0){
            for (int i=0; i<accessories.length; i++){
                Accessories accessories_object = new Accessories();
                accessories_object.setName(accessories[i]);
                accessories_list.add(accessories_object);
            }
        }
        ListView listView_accessories = (ListView) dialog.findViewById(R.id.listView_accessories);
        listView_accessories.setAdapter(new AccessoriesAdapter((Activity) context, accessories_list, "OpenSans-Regular.ttf"));
        TextView textView_done = (TextView) dialog.findViewById(R.id.textView_done);
        textView_title.setTypeface(typefaceSemiBold);
        textView_done.setTypeface(typefaceSemiBold);
        textView_done.setOnClickListener(v -> {
            // Builds a comma list of selected names in list order. Example: Nightclub, Spa - Sauna
            // and Internet selected give "Nightclub,Spa - Sauna,Internet"; no selection gives "".
            String accessoriesList ="";
            for (int i=0; i<accessories_list.size(); i++){
                if (accessories_list.get(i).isSelected()){
                    if (accessoriesList.equals("")){
                        accessoriesList = accessories_list.get(i).getName();
                    }else {
                        accessoriesList =accessoriesList+","+ accessories_list.get(i).getName();
                    }
                }
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // With nothing selected the field is cleared to null, so earlier feature text does not
            // linger into the submit.
            if (accessoriesList.equals("")){
                editText_feature.setText(null);
            }else {
                editText_feature.setText(accessoriesList);
            }

        });
        ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
        // Kept GONE, so the dismiss handler below is unreachable through the UI unless the icon is
        // shown.
        canceldialogBrand.setVisibility(View.GONE);
        canceldialogBrand.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
