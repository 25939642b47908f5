/*
 * Builds the form section for a hotel-and-tourism ad with a required price, a seller type and an
 * optional feature list, then checks the price and posts the whole ad. A host calls getView first:
 * it inflates the layout, binds the widgets into fields and wires the listeners, and checkData and
 * submitData read those fields afterwards. checkData marks the price box and passes an error flag
 * along from earlier checks. submitData merges this section's values with the shared title,
 * description, subcategory and first user detail into one form map. Features are picked in a
 * full-screen dialog whose options live in accessories_list.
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
import android.widget.CheckBox;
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

public class HolidayHouse implements CallBack {
    private Context context;
    private View view;
    private UserDetailModel userDetailModel;
    private EventCallBack eventCallBack;
    private ModelSelectSubcategory subcategory;
    private ArrayList<String> imagesList;
    private ScrollView scrollView;
    private EditText title, desc;
    private Typeface typeface, typefaceSemiBold, typefaceBold;
    private TextView textView_required_details, textView_seller_type, textView_optional_details;
    private TextInputLayout input_layout_price, input_layout_feature;
    private EditText editText_price, editText_feature;
    private RadioButton radioButton_individual, radioButton_dealer;
    private RadioGroup radioGroup_seller_type;
    private ArrayList<CheckBox> arraycheckHotle;

    /**
     * Feature names offered in the dialog, in display order; they seed accessories_list once.
     */
    String[] accessories = {"Airport Transfer", "Nightclub", "Restaurant", "Spa - Sauna", "Swimming Pool", "Internet"};
    /**
     * Filled on the first dialog opening and reused by every later one, so the same Accessories
     * objects, with whatever selection state they hold, carry over between openings.
     */
    ArrayList<Accessories> accessories_list = new ArrayList<>();

    /**
     * Only stores references. The widget fields stay null until getView runs, so getView must come
     * before checkData or submitData.
     */
    public HolidayHouse(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList,
                        ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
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
        // The layout must hold every id bound below; a missing id gives null, and the setTypeface
        // calls would then throw.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_hotel_and_tourism, null);

        textView_required_details = view.findViewById(R.id.textView_required_details);
        input_layout_price = view.findViewById(R.id.input_layout_price);
        editText_price = view.findViewById(R.id.editText_price);
        textView_seller_type = view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = view.findViewById(R.id.radioButton_dealer);
        textView_optional_details = view.findViewById(R.id.textView_optional_details);
        input_layout_feature = view.findViewById(R.id.input_layout_feature);
        editText_feature = view.findViewById(R.id.editText_feature);

        // The three fonts are loaded from assets again on each getView call; the semibold one is
        // also reused for the dialog's title and Done label.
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


        // Runs after binding because the listeners attach to editText_price and editText_feature.
        setEvent();
        return view;
    }
    /*
     * @return true if Error is Occurred else false
     */

    @Override
    public boolean checkData(boolean isError) {
        // Trimming means a price of only spaces counts as empty. With isError false and an empty
        // price, the box turns red, the form scrolls to it and true is returned. With isError
        // already true, the box turns red but no scroll happens.
        if (editText_price.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
            // The scroll happens only when no earlier field failed, so the view lands on the first
            // invalid field.
            if (!isError) {
                Util.smoothScroll(scrollView, editText_price, 500);
            }
            isError = true;
        } else {
            // A filled price gets its hint color back and leaves isError as passed, so an earlier
            // failure is kept.
            Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
        return isError;
    }


    @Override
    public void submitData() {
        try {
            // With no seller type checked, findViewById gets -1 and returns null, and reading its
            // text later throws into the catch below.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = view.findViewById(selectedId);
            HashMap<String, String> map = new HashMap<>();
            map.put("category_id", subcategory.getCategoryId());
            map.put("sub_cat_id", subcategory.getSubCategoryId());
            map.put("title", title.getText().toString());
            // Sent as a fixed value, as are whatsapp, state, city and the empty landmark below.
            map.put("priceselect", "6");

            // The comma-joined names from the dialog go out as one value under this key; an
            // untouched field sends an empty string.
            map.put("feature[]", editText_feature.getText().toString());

            map.put("price", editText_price.getText().toString());
            map.put("you", radioButton.getText().toString());
            map.put("desc", desc.getText().toString());
            // Takes the first user detail entry; an empty list throws, which the catch below logs
            // and reports to eventCallBack, with no request sent.
            map.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            map.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            map.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            map.put("whatsapp", "1");
            map.put("state", "17");
            map.put("city", "441");
            map.put("landmark", "");
            map.put("cmdSubmit", "Submit");
            // The map and image paths are handed to SubmitPostData together with eventCallBack.
            SubmitPostData postData = new SubmitPostData(context, eventCallBack, map, imagesList);
            postData.execute();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }

    private void setEvent() {

        // Recolors the price box on every edit, using the same test as checkData but without
        // scrolling.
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
        // Tapping the feature field opens the picker rather than relying on typing.
        editText_feature.setOnClickListener(v -> {
            openAccessoriesDialog();

        });
    }

    private void openAccessoriesDialog() {
        // A full-screen, untitled dialog holds the feature list.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_accessories);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        // With cancelling off and the close icon hidden below, the Done label is the only way out,
        // so the field is always rewritten on close.
        dialog.setCancelable(false);
        TextView textView_title = dialog.findViewById(R.id.textView_title);
        textView_title.setText("Select feature");
        textView_title.setTypeface(typefaceSemiBold);

        // The size check builds the list once; without it each opening would add a second copy of
        // all six names.
        if (accessories_list.size() == 0) {
            for (int i = 0; i < accessories.length; i++) {
                Accessories model = new Accessories();
                model.setName(accessories[i]);
                accessories_list.add(model);
            }
        }

        ListView listView_accessories = dialog.findViewById(R.id.listView_accessories);
        // The adapter works on the same list objects that the Done handler reads.
        listView_accessories.setAdapter(new AccessoriesAdapter((Activity) context, accessories_list, "OpenSans-Regular.ttf"));


        TextView textView_done = dialog.findViewById(R.id.textView_done);
        textView_title.setTypeface(typefaceSemiBold);
        textView_done.setTypeface(typefaceSemiBold);
        // Joins the selected names with commas in list order, for example "Nightclub,Spa - Sauna"
        // when those two are selected.
        textView_done.setOnClickListener(v -> {
            // This local string hides the field array of the same name inside the lambda.
            String accessories = "";
            for (int i = 0; i < accessories_list.size(); i++) {
                if (accessories_list.get(i).isSelected()) {
                    if (accessories.equals("")) {
                        accessories = accessories_list.get(i).getName();
                    } else {
                        accessories = accessories + "," + accessories_list.get(i).getName();
                    }
                }
            }
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // With nothing selected the field is cleared instead of given an empty join.
            if (accessories.equals("")) {
                editText_feature.setText(null);
            } else {
                editText_feature.setText(accessories);
            }
        });

        ImageView canceldialogBrand = dialog.findViewById(R.id.cancel_dialogBrand);
        // The icon is hidden, so its click handler cannot fire while it stays gone.
        canceldialogBrand.setVisibility(View.GONE);
        canceldialogBrand.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
