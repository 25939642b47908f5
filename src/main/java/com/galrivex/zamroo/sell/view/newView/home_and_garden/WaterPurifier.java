/*
 * Builds, checks and submits the water purifier listing form for one subcategory. The constructor
 * starts a background brand fetch and loads the year array. getView inflates the layout, binds the
 * fields, sets fonts and wires listeners through setEvent, so it must run before checkData or
 * submitData, which read those fields. checkData marks an empty price or brand input red and
 * scrolls to the first one. submitData puts the radio labels, text fields and first user detail
 * into a map and hands it, with imagesList, to SubmitPostData, whose result reaches eventCallBack.
 */
package com.galrivex.zamroo.sell.view.newView.home_and_garden;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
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

import com.galrivex.zamroo.JSONParser;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.BrandAdapter;
import com.galrivex.zamroo.postads.ModelPostAdBrand;
import com.galrivex.zamroo.postads.ModelPostAdProductType;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.postads.ProductTypeAdapter;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaterPurifier implements CallBack {

  TextView textView_required_details, textView_condition, textView_seller_type, textView_optional_details;
  TextInputLayout input_layout_price, input_layout_brand, input_layout_year;

  EditText editText_price, editText_brand, editText_year, title, desc;

  RadioGroup radioGroup_condition, radioGroup_seller_type;

  RadioButton radioButton_used, radioButton_new, radioButton_individual, radioButton_dealer;

  Typeface typeface, typefaceSemiBold, typefaceBold;

  View view;
  Context context;
  EventCallBack eventCallBack;
  ModelSelectSubcategory subcategory;
  ArrayList<String> imagesList;
  ScrollView scrollView;

  /**
   * Shared between ShowMake.onPostExecute, which appends to it, and the brand dialog's click
   * handler, which indexes it by the tapped position.
   */
  ArrayList<ModelPostAdProductType> arraylistBrand = new ArrayList<>();
  /**
   * Cleared and rebuilt from year each time a dialog opens, so it holds the year models of the
   * last dialog shown.
   */
  ArrayList<ModelPostAdBrand> arraylistYear = new ArrayList<>();

  ModelPostAdBrand modelBrand;
  UserDetailModel userDetailModel;
  String[] year;

  public WaterPurifier(Context context, EventCallBack eventCallBack, ModelSelectSubcategory subcategory, ArrayList<String> imagesList, ScrollView scrollView, EditText title, EditText desc, UserDetailModel userDetailModel) {
    this.context = context;
    this.userDetailModel = userDetailModel;
    this.eventCallBack = eventCallBack;
    this.subcategory = subcategory;
    this.imagesList = imagesList;
    this.scrollView = scrollView;
    this.title = title;
    this.desc = desc;

    // The brand fetch starts before any view exists and fills arraylistBrand when it finishes.
    // A brand dialog opened before the fetch finishes shows an empty list.
    new ShowMake(AppConstant.url + "/get-brand/" + subcategory.getSubCategoryId()).execute();
    // Read once here and reused for every year dialog.
    year = context.getResources().getStringArray(R.array.year);
  }

  @Override
  public View getView() {
    // Each call inflates a new layout and rebinds every field, so checkData and submitData act on
    // the view returned by the last call.
    view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_water_purifier, null);

    textView_required_details = view.findViewById(R.id.textView_required_details);
    input_layout_price = view.findViewById(R.id.input_layout_price);
    editText_price = view.findViewById(R.id.editText_price);

    textView_condition = view.findViewById(R.id.textView_condition);
    radioGroup_condition = view.findViewById(R.id.radioGroup_condition);
    radioButton_used = view.findViewById(R.id.radioButton_used);
    radioButton_new = view.findViewById(R.id.radioButton_new);

    textView_seller_type = view.findViewById(R.id.textView_seller_type);
    radioGroup_seller_type = view.findViewById(R.id.radioGroup_seller_type);
    radioButton_individual = view.findViewById(R.id.radioButton_individual);
    radioButton_dealer = view.findViewById(R.id.radioButton_dealer);

    input_layout_brand = view.findViewById(R.id.input_layout_brand);
    editText_brand = view.findViewById(R.id.editText_brand);
    input_layout_year = view.findViewById(R.id.input_layout_year);
    editText_year = view.findViewById(R.id.editText_year);

    textView_optional_details = view.findViewById(R.id.textView_optional_details);

    typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
    typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
    typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

    textView_required_details.setTypeface(typefaceSemiBold);
    input_layout_price.setTypeface(typeface);
    editText_price.setTypeface(typeface);
    textView_condition.setTypeface(typeface);
    radioButton_used.setTypeface(typeface);
    radioButton_new.setTypeface(typeface);
    textView_seller_type.setTypeface(typeface);
    radioButton_individual.setTypeface(typeface);
    radioButton_dealer.setTypeface(typeface);
    input_layout_brand.setTypeface(typeface);
    editText_brand.setTypeface(typeface);
    textView_optional_details.setTypeface(typefaceSemiBold);
    input_layout_year.setTypeface(typeface);
    editText_year.setTypeface(typeface);

    // Runs after binding because the listeners refer to the fields found above.
    setEvent();
    return view;
  }

  @Override
  public boolean checkData(boolean isError) {

    // Trimming makes a price of only spaces count as empty.
    if (editText_price.getText().toString().trim().equals("")) {
      Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
      if (!isError)
        Util.smoothScroll(scrollView, editText_price, 500);
      isError = true;
    } else {
      // A filled field goes back to its hint colour, clearing red left by an earlier check.
      Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
    }


    if (editText_brand.getText().toString().trim().equals("")) {
      Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_brand);
      if (!isError)
        Util.smoothScroll(scrollView, editText_brand, 700);
      isError = true;
    } else {
      Util.setInputTextLayoutColor(editText_brand.getCurrentHintTextColor(), input_layout_brand);
    }

    return isError;
  }

  @Override
  public void submitData() {

    try {

      // getCheckedRadioButtonId() returns -1 when nothing in the group is checked. In that case
      // findViewById gives no button and getText() throws, which the catch below logs and
      // reports to eventCallBack, so nothing is submitted.
      int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
      RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

      int selectedIdCondition = radioGroup_condition.getCheckedRadioButtonId();
      RadioButton radioButtonCondition = (RadioButton) view.findViewById(selectedIdCondition);

      // The map keys are the form fields of the post request. priceselect, state, city and
      // landmark carry the same fixed values for every listing.
      HashMap<String, String> hashMap = new HashMap<>();
      hashMap.put("category_id", subcategory.getCategoryId());
      hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
      hashMap.put("title", title.getText().toString());

      hashMap.put("priceselect", "6");
      hashMap.put("price", editText_price.getText().toString());

      // The visible label of each checked radio button is sent, not its view id.
      hashMap.put("you", radioButton.getText().toString());
      hashMap.put("condition", radioButtonCondition.getText().toString());
      hashMap.put("brand_name", editText_brand.getText().toString());
      // Year may be empty here, since checkData does not require it.
      hashMap.put("year", editText_year.getText().toString());
      hashMap.put("desc", desc.getText().toString());

      // The contact fields take the first entry of getUserDetails(). An empty list throws here,
      // which the catch below reports to eventCallBack, so nothing is submitted.
      hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
      hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
      hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());

      hashMap.put("state", "17");
      hashMap.put("city", "441");
      hashMap.put("landmark", "");

      hashMap.put("cmdSubmit", "Submit");
      // submitData returns once the task is started; success or failure reaches the caller only
      // through eventCallBack.
      SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
      submitPostData.execute();
    } catch (Exception e) {
      // Every failure in building the request ends here with a log line and an empty response to
      // eventCallBack, so the caller gets an error back.
      Log.e("Exception", e + "");
      eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
    }

  }

  private void setEvent() {

    // Re-colours the price field as the user types, so the red mark clears as soon as text appears
    // and returns if the field is emptied.
    editText_price.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        if (editText_price.getText().toString().trim().equals("")) {
          Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
        } else {
          Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });


    // Both pickers share one dialog method; the string passed decides the title, the list shown
    // and which field the pick fills.
    editText_brand.setOnClickListener(view -> {
      openProductTypeDialog("Brand");
    });

    editText_year.setOnClickListener(view -> {
      openProductTypeDialog("Year");
    });
  }

  // Full-screen picker for brand or year of purchase
  private void openProductTypeDialog(String s) {
    Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    // Clearing first keeps repeated year dialogs from stacking duplicates: with N years in the
    // array, every opening shows exactly N rows.
    arraylistYear.clear();
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_brand);
    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
    // With cancel turned off, the back key does not close the dialog; only the close icon or a
    // pick from the list does.
    dialog.setCancelable(false);

    TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
    txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
    if (s.equalsIgnoreCase("Brand")) {
      txt_ActionBar_dialogBrand.setText("Select Brand");
    } else if (s.equalsIgnoreCase("Year")) {
      txt_ActionBar_dialogBrand.setText("Select Year of Purchase");
    }

    ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

    // The brand list is a copy of the shared arraylistBrand filled by ShowMake. It is never
    // cleared, so it only grows if ShowMake runs again.
    if (s.equalsIgnoreCase("Brand")) {
      listviewBrand.setAdapter(new ProductTypeAdapter((Activity) context, new ArrayList<>(arraylistBrand), "OpenSans-Regular.ttf"));
    } else if (s.equalsIgnoreCase("Year")) {

      for (int i = 0; i < year.length; i++) {
        modelBrand = new ModelPostAdBrand();
        modelBrand.setBrand(year[i]);
        arraylistYear.add(modelBrand);
      }

      listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistYear, "OpenSans-Regular.ttf"));
    }

    // The brand branch reads the tapped position from arraylistBrand itself, not the adapter's
    // copy. Because ShowMake only appends, the copy matches the start of the shared list, so
    // positions line up.
    listviewBrand.setOnItemClickListener((adapterView, view, position, l) -> {
      dialog.dismiss();
      if (s.equalsIgnoreCase("Brand")) {
        // The hint text is set only once a value has been picked.
        input_layout_brand.setHint("Brand Type");
        editText_brand.setText(arraylistBrand.get(position).getProductType().toString());
      } else if (s.equalsIgnoreCase("Year")) {
        input_layout_year.setHint("Year of Purchase");
        editText_year.setText(arraylistYear.get(position).getBrand().toString());
      }
    });

    // Closing with the icon leaves the brand and year fields as they were.
    ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
    canceldialogBrand.setOnClickListener(view -> {
      dialog.dismiss();
    });
    dialog.show();
  }

  /**
   * Loads brands from the get-brand endpoint into arraylistBrand, taking brand_name as the product
   * type and brand_id as the id. onPostExecute adds them on the UI thread, and an adapter built
   * earlier keeps its own copy.
   */
  class ShowMake extends AsyncTask<String, String, String> {
    /**
     * Stays null if the fetch throws; the parse step then fails at once, is caught, and no brands
     * are added.
     */
    JSONObject json;
    String jsonurl;
    /**
     * Filled on the background thread and merged in onPostExecute, so arraylistBrand is only
     * changed on the UI thread.
     */
    ArrayList<ModelPostAdProductType> loaded = new ArrayList<>();

    public ShowMake(String jsonurl) {
      this.jsonurl = jsonurl;
    }

    protected String doInBackground(String... args) {
      try {
        JSONParser jParser = new JSONParser();
        json = jParser.getJSONFromUrl(jsonurl);
      } catch (Exception e) {
        e.printStackTrace();
      }

      try {
        JSONArray listing = json.getJSONArray("Brand");
        // A malformed entry throws and ends the loop; entries parsed before it stay in loaded and
        // are still added.
        for (int i = 0; i < listing.length(); i++) {
          JSONObject c = listing.getJSONObject(i);
          String BrandId = c.getString("brand_id");
          String BrandName = c.getString("brand_name");
          ModelPostAdProductType modelproductType = new ModelPostAdProductType();
          modelproductType.setProductType(BrandName);
          modelproductType.setBrandId(BrandId);
          loaded.add(modelproductType);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // The result is not used; the brands are passed on through loaded instead.
      return null;
    }

    @Override
    protected void onPostExecute(String result) {
      super.onPostExecute(result);
      // Brands appear in a brand dialog only when it is opened after this runs.
      arraylistBrand.addAll(loaded);
    }
  }
}
