/*
 * Builds the car form of the sell flow, checks it, and posts it. The constructor starts ShowMake
 * at once, which fetches the brand list for the subcategory in the background and appends it to
 * arraylistProductType on the UI thread. getView inflates the layout, binds every widget field,
 * applies the fonts and calls setEvent, so the widget fields stay null until it runs. Tapping a
 * picker field opens openProductTypeDialog, which fills a full-screen list from a fixed string
 * array or from the fetched brands and writes the chosen row back into that field. checkData marks
 * blank required fields red and scrolls to the first one, and submitData copies the form into a
 * HashMap that goes to SubmitPostData with the image list.
 */
package com.galrivex.zamroo.sell.view.newView.car_and_other_vehicles;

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

/**
 * checkData, submitData and the click handlers all read widget fields that only getView assigns,
 * so getView has to run before any of them.
 */
public class Cars implements CallBack {
      /**
       * A scratch reference that each picker loop overwrites with a new object, so after a dialog
       * opens it holds only the last row built.
       */
      ModelPostAdBrand modelBrand;
      /**
       * Filled only by ShowMake.onPostExecute and read by the make picker. addAll appends and
       * nothing here clears the list, so it starts empty and grows once per completed fetch.
       */
      public ArrayList<ModelPostAdProductType> arraylistProductType = new ArrayList<>();
      /**
       * These picker lists are cleared and rebuilt on every openProductTypeDialog call, and the
       * row click handler indexes the same list, so a clicked position matches the row the adapter
       * showed.
       */
      ArrayList<ModelPostAdBrand> arraylistColor = new ArrayList<>();
      ArrayList<ModelPostAdBrand> arraylistFuelType = new ArrayList<>();
      ArrayList<ModelPostAdBrand> arraylistOwnerType = new ArrayList<>();
      ArrayList<ModelPostAdBrand> arraylistInsurance = new ArrayList<>();
      ArrayList<ModelPostAdBrand> arraylistRegistration = new ArrayList<>();
      /**
       * Each string is shown as a row and copied unchanged into the field, so the text here is
       * exactly what gets submitted.
       */
      String[] fuelType = {"Petrol",
              "Diesel",
              "CNG",
              "Electric",
              "LPG"};

      String[] ownerType = {"1st Owner",
              "2nd Owner",
              "3rd Owner",
              "4th Owner"};

      String[] insuranceType = {"Comprehensive",
              "Third Party",
              "Corporate",
              "Expired"};

      String[] registrationType = {"Registered",
              "Third Party",
              "Corporate",
              "Expired"};

      /**
       * Fourteen entries, written into editText_color and sent as the color value exactly as
       * spelled here.
       */
      String[] modelColor = {"Black",
              "BLue",
              "Brown",
              "Cream",
              "Golden",
              "Green",
              "Gray",
              "Maroon",
              "Multi-Coloured",
              "Red",
              "Silver",
              "White",
              "Yellow",
              "Others"};
      Context context;
      View view;
      TextView textView_required_details, textView_seller_type, textView_transmission, textView_optional_details;
      TextInputLayout input_layout_price, input_layout_make, input_layout_model, input_layout_Km, input_layout_color, input_layout_owner,
              input_layout_registration, input_layout_insurence, input_layout_fuel_type;
      EditText editText_price, editText_make, editText_model, editText_km, editText_color, editText_owner, editText_registration, editText_insurence, editText_fuel_type;
      RadioGroup radioGroup_seller_type, radioGroup_transmission;
      RadioButton radioButton_individual, radioButton_dealer, radioButton_manual, radioButton_automatic;
      /**
       * submitData reads first name, email and mobile number from entry 0 of getUserDetails().
       */
      UserDetailModel userDetailModel;
    EventCallBack eventCallBack;
      ModelSelectSubcategory subcategory;
      /**
       * Only passed along: to SubmitPostData on submit and back to eventCallBack when building the
       * request fails.
       */
      ArrayList<String> imagesList;
    /**
     * checkData scrolls this view so the first blank required field comes into sight.
     */
    ScrollView scrollView;
    /**
     * These belong to the host screen, and only submitData reads them, as the title and desc
     * values.
     */
    EditText title, desc;
    /**
     * Loaded in getView. typefaceSemiBold also styles the dialog title, and dialogs open only from
     * listeners set in getView, so it is loaded by then.
     */
    Typeface typeface, typefaceSemiBold, typefaceBold;
    /**
     * Stores the references and starts the brand fetch before any view exists, so subcategory must
     * be non-null here. For a subcategory id of "5" the request goes to AppConstant.url +
     * "/get-brand/5".
     */
    public Cars(Context context, EventCallBack eventCallBack,
    ModelSelectSubcategory subcategory,
    ArrayList<String> imagesList,
                ScrollView scrollView,
    EditText title,
    EditText desc,
    UserDetailModel userDetailModel) {
        this.context = context;
        this.userDetailModel = userDetailModel;
        this.eventCallBack = eventCallBack;
        this.subcategory = subcategory;
        this.imagesList = imagesList;
        this.scrollView = scrollView;
        this.title = title;
        this.desc = desc;
        // The fetch is asynchronous, so until its onPostExecute runs the make picker shows an
        // empty list.
        new ShowMake(AppConstant.url + "/get-brand/" + subcategory.getSubCategoryId()).execute();
    }

    @Override
    public View getView() {
        // Inflated with a null root. Each call builds a new tree and rebinds every field, so only
        // the view returned most recently is wired to the fields and listeners.
        view = ((Activity) context).getLayoutInflater().inflate(R.layout.view_car, null);
        textView_required_details = (TextView) view.findViewById(R.id.textView_required_details);
        input_layout_price = (TextInputLayout) view.findViewById(R.id.input_layout_price);
        editText_price = (EditText) view.findViewById(R.id.editText_price);
        textView_seller_type = (TextView) view.findViewById(R.id.textView_seller_type);
        radioGroup_seller_type = (RadioGroup) view.findViewById(R.id.radioGroup_seller_type);
        radioButton_individual = (RadioButton) view.findViewById(R.id.radioButton_individual);
        radioButton_dealer = (RadioButton) view.findViewById(R.id.radioButton_dealer);
        input_layout_make = (TextInputLayout) view.findViewById(R.id.input_layout_make);
        editText_make = (EditText) view.findViewById(R.id.editText_make);
        input_layout_color = (TextInputLayout) view.findViewById(R.id.input_layout_color);
        editText_color = (EditText) view.findViewById(R.id.editText_color);
        input_layout_model = (TextInputLayout) view.findViewById(R.id.input_layout_model);
        editText_model = (EditText) view.findViewById(R.id.editText_model);
        input_layout_Km = (TextInputLayout) view.findViewById(R.id.input_layout_Km);
        editText_km = (EditText) view.findViewById(R.id.editText_km);
        textView_optional_details = (TextView) view.findViewById(R.id.textView_optional_details);
        textView_transmission = (TextView) view.findViewById(R.id.textView_transmission);
        radioGroup_transmission = (RadioGroup) view.findViewById(R.id.radioGroup_transmission);
        radioButton_manual = (RadioButton) view.findViewById(R.id.radioButton_manual);
        radioButton_automatic = (RadioButton) view.findViewById(R.id.radioButton_automatic);
        input_layout_fuel_type = (TextInputLayout) view.findViewById(R.id.input_layout_fuel_type);
        editText_fuel_type = (EditText) view.findViewById(R.id.editText_fuel_type);
        input_layout_owner = (TextInputLayout) view.findViewById(R.id.input_layout_owner);
        editText_owner = (EditText) view.findViewById(R.id.editText_owner);
        input_layout_registration = (TextInputLayout) view.findViewById(R.id.input_layout_registration);
        editText_registration = (EditText) view.findViewById(R.id.editText_registration);
        input_layout_insurence = (TextInputLayout) view.findViewById(R.id.input_layout_insurance);
        editText_insurence = (EditText) view.findViewById(R.id.editText_insurance);

        // The three fonts are read from assets again on every getView call.
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        textView_required_details.setTypeface(typefaceSemiBold);
        input_layout_price.setTypeface(typeface);
        editText_price.setTypeface(typeface);
        textView_seller_type.setTypeface(typeface);
        radioButton_individual.setTypeface(typeface);
        radioButton_dealer.setTypeface(typeface);
        input_layout_make.setTypeface(typeface);
        editText_make.setTypeface(typeface);
        input_layout_color.setTypeface(typeface);
        editText_color.setTypeface(typeface);
        input_layout_Km.setTypeface(typeface);
        editText_km.setTypeface(typeface);
        input_layout_model.setTypeface(typeface);
        editText_model.setTypeface(typeface);
        textView_optional_details.setTypeface(typefaceSemiBold);
        textView_transmission.setTypeface(typeface);
        radioButton_manual.setTypeface(typeface);
        radioButton_automatic.setTypeface(typeface);
        input_layout_fuel_type.setTypeface(typeface);
        editText_fuel_type.setTypeface(typeface);
        input_layout_owner.setTypeface(typeface);
        editText_owner.setTypeface(typeface);
        input_layout_registration.setTypeface(typeface);
        editText_registration.setTypeface(typeface);
        input_layout_insurence.setTypeface(typeface);
        editText_insurence.setTypeface(typeface);

        // Called after binding so the listeners attach to the widgets of this view and not an
        // earlier one.
        setEvent();

        return view;
    }

      @Override
      public boolean checkData(boolean isError) {
          if (editText_price.getText().toString().trim().equals("")) {
              Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
              // Only the first failing field scrolls, because isError is set right after.
              if (!isError)
                  Util.smoothScroll(scrollView, editText_price, 500);
              isError = true;
          } else
              Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);

          if (editText_make.getText().toString().trim().equals("")) {
              Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_make);
              if (!isError)
                  Util.smoothScroll(scrollView, editText_make, 700);
              isError = true;
          } else
              Util.setInputTextLayoutColor(editText_make.getCurrentHintTextColor(), input_layout_make);

          if (editText_color.getText().toString().trim().equals("")) {
              Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_color);
              if (!isError)
                  Util.smoothScroll(scrollView, editText_color, 800);
              isError = true;
          } else
              Util.setInputTextLayoutColor(editText_color.getCurrentHintTextColor(), input_layout_color);

          if (editText_model.getText().toString().trim().equals("")) {
              Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_model);
              if (!isError)
                  Util.smoothScroll(scrollView, editText_model, 900);
              isError = true;
          } else
              Util.setInputTextLayoutColor(editText_model.getCurrentHintTextColor(), input_layout_model);

          if (editText_km.getText().toString().trim().equals("")) {
              Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_Km);
              if (!isError)
                  Util.smoothScroll(scrollView, editText_km, 1000);
              isError = true;
          } else
              Util.setInputTextLayoutColor(editText_km.getCurrentHintTextColor(), input_layout_Km);

          // Only price, make, color, model and km are required. Seller type, transmission, fuel,
          // owner, insurance and registration are not checked, so submitData can meet them unset.
          return isError;
      }

    @Override
    public void submitData() {
        // Any failure while building the request, such as no checked radio button or an empty
        // user-detail list, is logged and reported to eventCallBack, and the post is not sent.
        try {

            // getCheckedRadioButtonId returns -1 when nothing is checked, findViewById(-1) yields
            // null, and the getText call below then throws into the catch.
            int selectedId = radioGroup_seller_type.getCheckedRadioButtonId();
            RadioButton radioButton = (RadioButton) view.findViewById(selectedId);

            int selectedIdTransmission = radioGroup_transmission.getCheckedRadioButtonId();
            RadioButton radioButtonTransmission = (RadioButton) view.findViewById(selectedIdTransmission);

            // Keys such as you, fualtype and kmd are sent exactly as written, so renaming a key
            // changes which request field carries the value.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("category_id", subcategory.getCategoryId());
            hashMap.put("sub_cat_id", subcategory.getSubCategoryId());
            hashMap.put("title", title.getText().toString());
            // A fixed value sent unchanged for every car post, not taken from the form.
            hashMap.put("priceselect", "6");
            hashMap.put("price", editText_price.getText().toString());
            hashMap.put("you", radioButton.getText().toString());
            hashMap.put("make", editText_make.getText().toString());
            hashMap.put("model", editText_model.getText().toString());
            // The form has no inputs for these, so they go out as empty strings.
            hashMap.put("modelInput", "");
            hashMap.put("year", "");
            hashMap.put("variant", "");
            hashMap.put("color", editText_color.getText().toString());
            hashMap.put("owner", editText_owner.getText().toString());
            hashMap.put("trans", radioButtonTransmission.getText().toString());
            hashMap.put("fualtype", editText_fuel_type.getText().toString());
            hashMap.put("kmd", editText_km.getText().toString());
            hashMap.put("insurance", editText_insurence.getText().toString());
            hashMap.put("reg", editText_registration.getText().toString());
            hashMap.put("reg_no", "");
            hashMap.put("desc", desc.getText().toString());
            // All three lookups use index 0, so an empty user-detail list throws
            // IndexOutOfBoundsException here and no request is sent.
            hashMap.put("first_name", userDetailModel.getUserDetails().get(0).getFirstName());
            hashMap.put("email", userDetailModel.getUserDetails().get(0).getEmail());
            hashMap.put("mobile_no", userDetailModel.getUserDetails().get(0).getMobileNo());
            // State and city are fixed values, not read from the form.
            hashMap.put("state", "17");
            hashMap.put("city", "441");
            hashMap.put("landmark", "");
            hashMap.put("cmdSubmit", "Submit");

            // Sending the request and reporting its outcome are left to SubmitPostData, which gets
            // the same callback and image list.
            SubmitPostData submitPostData = new SubmitPostData(context, eventCallBack, hashMap, imagesList);
            submitPostData.execute();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
            // Empty strings and a null third argument report the failed attempt, and the image
            // list goes back unchanged.
            eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
        }
    }


      /**
       * Wires live validation for the price field and a picker dialog to each selectable field.
       */
      private void setEvent() {
          editText_price.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

              }

              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {
                  // Only price gets instant red or normal feedback while typing. The other
                  // required fields change colour only when checkData runs.
                  if (editText_price.getText().toString().trim().equals("")) {
                      Util.setInputTextLayoutColor(context.getResources().getColor(R.color.red), input_layout_price);
                  } else
                      Util.setInputTextLayoutColor(editText_price.getCurrentHintTextColor(), input_layout_price);
              }

              @Override
              public void afterTextChanged(Editable s) {

              }
          });

          // Each key must match one of the branches in openProductTypeDialog, which compare it
          // case-insensitively. A different key opens a dialog with no title text and no list.
          editText_color.setOnClickListener(v -> openProductTypeDialog("color"));
          editText_fuel_type.setOnClickListener(v -> openProductTypeDialog("fuel"));
          editText_owner.setOnClickListener(v -> openProductTypeDialog("owner"));
          editText_insurence.setOnClickListener(v -> openProductTypeDialog("insurance"));
          editText_make.setOnClickListener(v -> openProductTypeDialog("make"));

      }

      /**
       * The from key picks the dialog title, the rows shown and the field that receives the
       * choice.
       */
      private void openProductTypeDialog(final String from) {
          // Clearing every list before refilling stops rows from piling up across openings.
          // Without it, opening the color picker twice would show 28 rows instead of 14.
          arraylistColor.clear();
          arraylistFuelType.clear();
          arraylistOwnerType.clear();
          arraylistInsurance.clear();
          arraylistRegistration.clear();

          // A full-screen dialog that cannot be cancelled, so the back key does not close it. Only
          // a row tap or the cancel icon dismisses it.
          final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.setContentView(R.layout.dialog_brand);
          dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
          dialog.setCancelable(false);

          TextView txt_ActionBar_dialogBrand = (TextView) dialog.findViewById(R.id.txt_ActionBar_dialogBrand);
          txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);

          if (from.equalsIgnoreCase("color")) {
              txt_ActionBar_dialogBrand.setText("Color");
          } else if (from.equalsIgnoreCase("fuel")) {
              txt_ActionBar_dialogBrand.setText("Fuel Type");
          } else if (from.equalsIgnoreCase("owner")) {
              txt_ActionBar_dialogBrand.setText("Owner");
          } else if (from.equalsIgnoreCase("insurance")) {
              txt_ActionBar_dialogBrand.setText("Insurance");
          } else if (from.equalsIgnoreCase("registration")) {
              txt_ActionBar_dialogBrand.setText("Registration");
          } else if (from.equalsIgnoreCase("make")) {
              txt_ActionBar_dialogBrand.setText("Make");
          }

          final ListView listviewBrand = (ListView) dialog.findViewById(R.id.listview_dialog_brand);

          if (from.equalsIgnoreCase("color")) {
              for (int i = 0; i < modelColor.length; i++) {
                  modelBrand = new ModelPostAdBrand();
                  modelBrand.setBrand(modelColor[i]);
                  arraylistColor.add(modelBrand);
              }
              listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistColor, "OpenSans-Regular.ttf"));
          } else if (from.equalsIgnoreCase("fuel")) {
              for (int i = 0; i < fuelType.length; i++) {
                  modelBrand = new ModelPostAdBrand();
                  modelBrand.setBrand(fuelType[i]);
                  arraylistFuelType.add(modelBrand);
              }
              listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistFuelType, "OpenSans-Regular.ttf"));
          } else if (from.equalsIgnoreCase("owner")) {
              for (int i = 0; i < ownerType.length; i++) {
                  modelBrand = new ModelPostAdBrand();
                  modelBrand.setBrand(ownerType[i]);
                  arraylistOwnerType.add(modelBrand);
              }
              listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistOwnerType, "OpenSans-Regular.ttf"));
          } else if (from.equalsIgnoreCase("insurance")) {
              for (int i = 0; i < insuranceType.length; i++) {
                  modelBrand = new ModelPostAdBrand();
                  modelBrand.setBrand(insuranceType[i]);
                  arraylistInsurance.add(modelBrand);
              }
              listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistInsurance, "OpenSans-Regular.ttf"));
          } else if (from.equalsIgnoreCase("registration")) {
              for (int i = 0; i < registrationType.length; i++) {
                  modelBrand = new ModelPostAdBrand();
                  modelBrand.setBrand(registrationType[i]);
                  arraylistRegistration.add(modelBrand);
              }
              listviewBrand.setAdapter(new BrandAdapter((Activity) context, arraylistRegistration, "OpenSans-Regular.ttf"));
          } else if (from.equalsIgnoreCase("make")) {
              // The adapter gets a copy of the fetched brands as they are when the dialog opens.
              // The click handler reads arraylistProductType at the same position, so rows line up
              // while that list stays as it was.
              listviewBrand.setAdapter(new ProductTypeAdapter((Activity) context, new ArrayList<ModelPostAdProductType>(arraylistProductType), "OpenSans-Regular.ttf"));
          }
          // Inside this handler the view parameter is the tapped row and hides the form's view
          // field.
          listviewBrand.setOnItemClickListener((parent, view, position, id) -> {
              dialog.dismiss();
              if (from.equalsIgnoreCase("color")) {
                  // Setting the hint again keeps the field's label in place once it shows the
                  // chosen text.
                  input_layout_color.setHint("Color");
                  editText_color.setText(arraylistColor.get(position).getBrand().toString());
              } else if (from.equalsIgnoreCase("fuel")) {
                  input_layout_fuel_type.setHint("Fuel Type");
                  editText_fuel_type.setText(arraylistFuelType.get(position).getBrand().toString());
              } else if (from.equalsIgnoreCase("owner")) {
                  input_layout_owner.setHint("Owner");
                  editText_owner.setText(arraylistOwnerType.get(position).getBrand().toString());
              } else if (from.equalsIgnoreCase("insurance")) {
                  input_layout_insurence.setHint("Insurance");
                  editText_insurence.setText(arraylistInsurance.get(position).getBrand().toString());
              } else if (from.equalsIgnoreCase("registration")) {
                  input_layout_registration.setHint("Registration");
                  editText_registration.setText(arraylistRegistration.get(position).getBrand().toString());
              } else if (from.equalsIgnoreCase("make")) {
                  input_layout_make.setHint("Make");
                  // Only the brand name goes into the field. The brandId stored on the model is
                  // not written anywhere here.
                  editText_make.setText(arraylistProductType.get(position).getProductType().toString());
              }
          });

          // Closing with the cancel icon leaves the field's current text as it was.
          ImageView canceldialogBrand = (ImageView) dialog.findViewById(R.id.cancel_dialogBrand);
          canceldialogBrand.setOnClickListener(v -> {
              dialog.dismiss();
          });
          dialog.show();
      }

      // Loads the brand list for the subcategory into arraylistProductType.
      class ShowMake extends AsyncTask<String, String, String> {

          /**
           * The full URL built by the constructor. execute() is called with no arguments, so
           * doInBackground ignores params.
           */
          String jsonurl;
          JSONObject json;
          /**
           * Filled on the worker thread and handed over only in onPostExecute, so the shared list
           * is never touched off the UI thread here.
           */
          ArrayList<ModelPostAdProductType> loaded = new ArrayList<>();

          public ShowMake(String url) {
              jsonurl = url;
          }

          @Override
          protected String doInBackground(String... params) {
              try {
                  JSONParser jParser = new JSONParser();
                  // If the fetch throws, json stays null, the next block then fails on
                  // getJSONArray and its catch leaves loaded empty.
                  json = jParser.getJSONFromUrl(jsonurl);

              } catch (Exception e1) {
                  e1.printStackTrace();
              }

              try {
                  // The response must hold a Brand array of objects with brand_id and brand_name
                  // strings. A missing key throws and ends the loop, but rows already added stay:
                  // if the third entry lacks brand_name, loaded keeps the first two.
                  JSONArray listing = json.getJSONArray("Brand");
                  for (int i = 0; i < listing.length(); i++) {
                      JSONObject c = listing.getJSONObject(i);

                      String BrandId = c.getString("brand_id");
                      String BrandName = c.getString("brand_name");

                      ModelPostAdProductType modelproductType = new ModelPostAdProductType();
                      modelproductType.setProductType(BrandName);
                      modelproductType.setBrandId(BrandId);
                      // Collected here and handed to arraylistProductType on the UI thread.
                      loaded.add(modelproductType);
                  }
              } catch (Exception e) {
                  e.printStackTrace();
              }
              // The result string is not used, so null is returned.
              return null;

          }

          @Override
          protected void onPostExecute(String result) {
              super.onPostExecute(result);
              arraylistProductType.addAll(loaded);


          }
      }
  }
