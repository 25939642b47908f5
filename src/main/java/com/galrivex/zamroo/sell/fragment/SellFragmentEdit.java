/*
 * Builds the screen for editing an existing ad: it loads the ad's title, description and category
 * from JSON passed in the fragment arguments, lets the user manage a list of photo file paths
 * through a gallery picker, the camera and a reorderable grid dialog, and validates the form
 * before submitting. The category-specific fields and the final submit come from an EditAD object
 * held as a CallBack; the fragment's own checks are combined with that object's checkData result.
 * The photo list is a single ArrayList handed by reference to EditAD and to the grid adapter, so
 * every change made here is seen by all of them. A network reply arriving through
 * onNetworkTaskCompletion either opens the promotion screen or shows an error toast. Category
 * names and their subcategories are rebuilt from a fixed list plus a spreadsheet asset each time
 * the view is first created.
 */
package com.galrivex.zamroo.sell.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galrivex.zamroo.GoogleAnalyticsApp;
import com.galrivex.zamroo.Location;
import com.galrivex.zamroo.adapter.LocationTopCityAdapter;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.modle.ModelLocationTopCities;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.payment.PromoteMyAdActivity;
import com.galrivex.zamroo.postads.CustomPagerAdapterPostAd;
import com.galrivex.zamroo.postads.CustomPhotoGalleryActivity;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.postads.ModelSelectedCategory;
import com.galrivex.zamroo.sell.SolventRecyclerViewEditAdapter;
import com.galrivex.zamroo.sell.helper.OnStartDragListener;
import com.galrivex.zamroo.sell.helper.SimpleItemTouchHelperCallback;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.sell.view.newView.EditAD;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that hosts the edit form and also acts as the network-result listener and the drag
 * starter for the photo grid.
 */
public class SellFragmentEdit extends BaseFragment implements EventCallBack, OnStartDragListener {

    /**
     * Instance cached by getInstance; it lives as long as the class stays loaded, so the same
     * fragment object is handed out on every call.
     */
    private static SellFragmentEdit dashboardFragment;
    private View rootView;
    private FragmentManager fragmentManager;
    private LocationTopCityAdapter adapter;
    private LinearLayout linearLayout_category_view;
    private ScrollView scrollView;
    private LinearLayout linearTop_add_photo;
    private ImageView imageView_add_photo;
    private RelativeLayout rltv_viewpager_postad;
    private ImageView pager_postAd;
    private TextView countfirstImage_postAd;
    private TextView countImage_postAd;
    private ImageView deleteImage_postAd;
    private TextView txtactionbar;
    private TextView textView_reset;
    private TextView textView_next;
    private TextView txt_addphoto_postad;
    private TextView txt_addphotoInfo_postad;
    private TextView txt_addphotoInfo_postad1;
    private TextView txt_basicInfo_postad;
    private View sharing_view;
    /**
     * Static user details set through userDetailResponse and passed to EditAD when the category
     * view is built, so it must be set before onCreateView runs to reach that object.
     */
    public static UserDetailModel userDetailModel;
    private TextView textView_facebook;
    private TextView textView_twitter;
    SolventRecyclerViewEditAdapter rcAdapter;
    /**
     * Reset to -1 in onCreate.
     */
    private int selectedRow;
    /**
     * Request code used to tell a gallery result apart from a camera result in onActivityResult.
     */
    private final int PICK_IMAGE_MULTIPLE = 1;
    /**
     * Request code for the camera capture intent; the captured file path is read from imageUri
     * when this code comes back.
     */
    private static final int REQUEST_CAMERA = 1888;
    /**
     * Permission request code whose result starts the camera capture once both camera and storage
     * permissions are held.
     */
    public static final int MY_PERMISSIONS_REQUEST_TAKE_PHOTO = 888;
    /**
     * Permission request code whose result opens the custom gallery screen when the first result
     * is granted.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_MEDIA = 123;


    /**
     * These four arrays are parallel: the entry at one index in each belongs together, so index 0
     * pairs "Bangalore" with "Karnataka", id "441" and state id "17", and all four must be edited
     * in step.
     */
    String[] topcity = {"Bangalore", "Chennai", "Delhi", "Gurgaon", "Hyderabad", "Kolkata", "Mumbai", "Pune"};
    String[] topcityState = {"Karnataka", "Tamil Nadu", "Delhi", "Haryana", "Telangana", "West Bengal", "Maharashtra", "Maharashtra"};
    String[] topcityId = {"441", "1145", "1328", "379", "1435", "1278", "713", "745"};
    String[] topcityStateId = {"17", "31", "10", "13", "36", "35", "21", "21"};


    /**
     * Top-level categories in display order, built by fillCategoryData with the recently used one
     * moved to the front.
     */
    ArrayList<ModelSelectedCategory> modelSelectedCategories = new ArrayList<>();
    /**
     * Maps a category name to the subcategory rows read from the spreadsheet for it; categories
     * with no rows get no entry.
     */
    HashMap<String, List<ModelSelectSubcategory>> _listDataChild = new HashMap<String, List<ModelSelectSubcategory>>();
    ModelSelectSubcategory selected_modelSelectSubcategory = null;

    /**
     * Every subcategory row parsed from the spreadsheet asset, before it is grouped by category.
     */
    ArrayList<ModelSelectSubcategory> arraySubcategory = new ArrayList<ModelSelectSubcategory>();
    ArrayList<ModelLocationTopCities> arayTopCities = new ArrayList<>();
    /**
     * Photo file paths in display order; the first path is the cover shown on the main form. The
     * list is never reassigned, so EditAD and the grid adapter keep working on this same instance.
     */
    ArrayList<String> imagesPathList = new ArrayList<>();


    /**
     * Target file for the current camera capture, kept so onActivityResult can turn it into a path
     * after the camera returns.
     */
    Uri imageUri;
    CustomPagerAdapterPostAd mCustomPagerAdapter;
    Typeface typeface, typefaceSemiBold, typefaceBold, typefacestyle;
    Tracker mTracker;
    AppCompatEditText editText_title;
    EditText editText_desc;
    EditText editText_category;
    TextInputLayout input_layout_title;
    TextInputLayout input_layout_desc;
    TextInputLayout input_layout_category;
    TextInputLayout input_layout_mobile;
    EditText editText_location;
    EditText editText_model_number;
    TextInputLayout input_layout_location;
    TextView textView_location_contact;
    String deviceId;
    Zamroodatabase database;
    private TextView textView_share;

    /**
     * Bottom chooser dialog built by uploadPhoto; its buttons close it before starting the next
     * step.
     */
    Dialog dialog;
    String strpath;
    /**
     * Category-specific form part built in addCategoryView; it supplies extra validation and the
     * submit action.
     */
    CallBack callBack;
    /**
     * Category id read from the first product entry when a network result arrives and forwarded to
     * the promotion screen.
     */
    private String cate_id = "";
    /**
     * Ad data parsed from the "jsonObject" argument; stays null when the argument is absent or
     * fails to parse.
     */
    private JSONObject jsonObj = null;
    ItemTouchHelper mItemTouchHelper;
    /**
     * Product entries parsed from the "productData" argument; only the first entry is read by this
     * class.
     */
    private JSONArray productData = null;

    /**
     * Returns the cached instance, creating it on the first call only; arguments set on it by a
     * caller persist across calls.
     */
    public static SellFragmentEdit getInstance() {
        if (dashboardFragment == null) {
            dashboardFragment = new SellFragmentEdit();


        }
        return dashboardFragment;
    }

    /**
     * Stores the details in the shared static field so the next EditAD built by addCategoryView
     * receives them.
     */
    public static void userDetailResponse(UserDetailModel userDetail) {
        userDetailModel = userDetail;

    }


    /**
     * Parses the two JSON arguments, loads the fonts and shared services used by later view setup,
     * and inflates the sharing panel once so it can be appended under the category form later.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any parse failure is swallowed, leaving jsonObj and productData null; onCreateView then
        // skips filling the fields because its own read is also wrapped in a try.
        try {
            if (getArguments() != null) {
                jsonObj = new JSONObject(getArguments().getString("jsonObject"));
                productData = new JSONArray(getArguments().getString("productData"));

            }
        } catch (Exception e) {
        }

        selectedRow = -1;
        // The four typefaces are loaded here because onCreateView, the dialogs and
        // setSharingViewText all apply them and assume they are already set.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Bold.ttf");
        typefacestyle = Typeface.createFromAsset(getContext().getAssets(), "odstemplik.otf");
        fragmentManager = getActivity().getSupportFragmentManager();
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        database = new Zamroodatabase(getContext());
        // The device id is the key used to look up the saved location in the local database for
        // the location field.
        deviceId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Inflated without a parent so addCategoryView can add it to the category container
        // itself.
        sharing_view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.view_contact_soical_sharing, null);
        ToggleButton toggleButton_facebook = (ToggleButton) sharing_view.findViewById(R.id.toggleButton_facebook);

        //fb intent
        if (toggleButton_facebook.isChecked()) {
            if (isPackageInstalled("com.facebook.katana", getContext())) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The link is built from the current title with a fixed ad id of "123" through
                // imageUrlshare.
                sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(editText_title.getText().toString(), "123"));
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.facebook.katana");
                startActivity(sendIntent);
            } else {
                ShareAppInfo(R.drawable.share_fb, "Facebook");
            }
        }

        //twitter intent
        ToggleButton toggleButton_twitter = (ToggleButton) sharing_view.findViewById(R.id.toggleButton_twitter);
        // Same flow as the Facebook branch, aimed at the Twitter app package.
        if (toggleButton_twitter.isChecked()) {
            if (isPackageInstalled("com.twitter.android", getContext())) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, imageUrlshare(editText_title.getText().toString(), "123"));

                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.twitter.android");
                startActivity(sendIntent);

            } else {
                ShareAppInfo(R.drawable.share_twitter, "Twitter");
            }
        }

    }

    /**
     * Inflates the form only once and reuses the cached rootView afterwards, so field bindings,
     * prefilled values and listeners are set up a single time per fragment instance.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // On a later call the existing view is returned as is; only the Next button state is
        // recomputed below.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_sell_edit, container, false);
            linearTop_add_photo = (LinearLayout) rootView.findViewById(R.id.linearTop_add_photo);
            imageView_add_photo = (ImageView) rootView.findViewById(R.id.imageView_add_photo);
            rltv_viewpager_postad = (RelativeLayout) rootView.findViewById(R.id.rltv_viewpager_postad);
            pager_postAd = (ImageView) rootView.findViewById(R.id.pager_postAd);
            countfirstImage_postAd = (TextView) rootView.findViewById(R.id.countfirstImage_postAd);
            countImage_postAd = (TextView) rootView.findViewById(R.id.countImage_postAd);
            deleteImage_postAd = (ImageView) rootView.findViewById(R.id.deleteImage_postAd);
            txtactionbar = (TextView) rootView.findViewById(R.id.txt_ActionBar_postad);

            textView_reset = (TextView) rootView.findViewById(R.id.textView_reset);
            textView_next = (TextView) rootView.findViewById(R.id.textView_next);
            txt_addphoto_postad = (TextView) rootView.findViewById(R.id.txt_addphoto_postad);
            txt_addphotoInfo_postad = (TextView) rootView.findViewById(R.id.txt_addphotoInfo_postad);
            txt_addphotoInfo_postad1 = (TextView) rootView.findViewById(R.id.txt_addphotoInfo_postad1);
            txt_basicInfo_postad = (TextView) rootView.findViewById(R.id.txt_basicInfo_postad);
            input_layout_title = (TextInputLayout) rootView.findViewById(R.id.input_layout_title);
            editText_title = (AppCompatEditText) rootView.findViewById(R.id.editText_title);
            // Moves the cursor to the end of whatever text the field holds at this point.
            editText_title.setSelection(editText_title.getText().length());
            input_layout_desc = (TextInputLayout) rootView.findViewById(R.id.input_layout_desc);
            editText_desc = (EditText) rootView.findViewById(R.id.editText_desc);

            editText_desc.setSelection(editText_desc.getText().length());
            input_layout_category = (TextInputLayout) rootView.findViewById(R.id.input_layout_category);
            editText_category = (EditText) rootView.findViewById(R.id.editText_category);

            // Fills title, description and category from the first product entry; a null
            // productData or an empty array throws and is ignored, leaving the fields as inflated.
            try {
                JSONObject c = productData.getJSONObject(0);


                String productAdHeading = c.optString("product_name");
                String productAdDescription = c.optString("product_description");

                editText_title.setText(productAdHeading);
                editText_desc.setText(productAdDescription);
                String sub_cat_name = c.optString("category_name");
                editText_category.setText(sub_cat_name);

            } catch (Exception e) {
            }
            scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
            linearLayout_category_view = (LinearLayout) rootView.findViewById(R.id.linearLayout_category_view);

            txtactionbar.setTypeface(typefaceBold);
            textView_reset.setTypeface(typefaceSemiBold);
            textView_next.setTypeface(typefaceSemiBold);
            txt_addphoto_postad.setTypeface(typeface);
            txt_addphotoInfo_postad.setTypeface(typeface);
            txt_addphotoInfo_postad1.setTypeface(typeface);
            txt_basicInfo_postad.setTypeface(typefaceSemiBold);
            editText_title.setTypeface(typeface);
            input_layout_title.setTypeface(typeface);
            editText_desc.setTypeface(typeface);
            input_layout_desc.setTypeface(typeface);
            input_layout_category.setTypeface(typeface);
            editText_category.setTypeface(typeface);
            // Reset is hidden until at least one photo exists; refreshProfileView toggles it with
            // the photo list.
            textView_reset.setVisibility(View.GONE);


            // setEvent must run after all fields above are bound, since it attaches listeners to
            // them and builds the category view.
            setEvent();
            // Rebuilds the category lists from scratch each time the view is first created.
            fillCategoryData();
        }
        // Runs on every call so a reused view still reflects the current photo count.
        setNextButtonVisibility();
        return rootView;
    }


    /**
     * Next stays disabled and greyed until at least one photo path is in the list; for example,
     * one path enables it with white text.
     */
    private void setNextButtonVisibility() {
        if (imagesPathList.size() == 0) {
            textView_next.setEnabled(false);
            textView_next.setTextColor(getResources().getColor(R.color.textHintColor));
        } else {
            textView_next.setEnabled(true);
            textView_next.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Builds the category list from two parallel arrays of icons and names, moving the recently
     * selected category to the front, then groups the spreadsheet subcategories under each
     * category name.
     */
    private void fillCategoryData() {

        modelSelectedCategories.clear();
        _listDataChild.clear();
        // The icon array and name array are matched by index and must stay the same length, since
        // the loop runs over the icon count and reads names at the same index.
        int[] image = {R.drawable.mobile, R.drawable.laptop, R.drawable.real, R.drawable.jobs, R.drawable.car,
                R.drawable.home_garden, R.drawable.pet, R.drawable.servises, R.drawable.clothes, R.drawable.book,
                R.drawable.sport, R.drawable.hotel, R.drawable.handwriting, R.drawable.baby, R.drawable.movies,
                R.drawable.txxi, R.drawable.music, R.drawable.art, R.drawable.jewellery, R.drawable.business};
        String[] name = {"Mobile & Tablets", "Electronics & Computers", "Real Estate", "Jobs", "Cars & Other Vehicles",
                "Home & Garden", "Pets", "Services", "Clothing & Accessories", "Books & Magazines", "Sports & Health",
                "Hotel & Tourism", "Tutor & Coaching", "Baby & Kids", "Bollywood & Entertainment", "Taxi & Car Rentals",
                "Musical Instruments", "Arts & Collectibles", "Jewellery & Gems", "Business & Industrial"};
        for (int i = 0; i < image.length; i++) {
            ModelSelectedCategory modelsubcategory = new ModelSelectedCategory();
            modelsubcategory.setCategory(name[i]);
            modelsubcategory.setImage(image[i]);
            // The saved recent category is read from preferences on each pass; an empty value
            // means no reordering.
            if (!Util.getStringPreferences(getContext(), "PREF_RECENT_SELECTED_CATEGORY", "").equals("")) {
                // A match is inserted at index 0, so with a saved value of "Pets" the list starts
                // with Pets and the others follow in array order.
                if (Util.getStringPreferences(getContext(), "PREF_RECENT_SELECTED_CATEGORY", "").equals(name[i])) {
                    if (modelSelectedCategories.size() > 0) {
                        modelSelectedCategories.add(0, modelsubcategory);
                    } else {
                        modelSelectedCategories.add(modelsubcategory);
                    }
                } else {
                    modelSelectedCategories.add(modelsubcategory);
                }
            } else {
                modelSelectedCategories.add(modelsubcategory);
            }
        }
        // The subcategory rows must be parsed before grouping, since the loop below reads
        // arraySubcategory.
        parseExcel();
        for (int i = 0; i < modelSelectedCategories.size(); i++) {
            ArrayList<ModelSelectSubcategory> modelPostAdSubcategories = new ArrayList<ModelSelectSubcategory>();
            for (int j = 0; j < arraySubcategory.size(); j++) {
                // Rows are matched to a category by a case-insensitive name compare, so "pets" in
                // the sheet groups under "Pets".
                if (modelSelectedCategories.get(i).getCategory().equalsIgnoreCase(arraySubcategory.get(j).getCategory())) {
                    modelPostAdSubcategories.add(arraySubcategory.get(j));
                }
            }
            // Categories with no matching rows get no map entry, so lookups for them return null
            // rather than an empty list.
            if (modelPostAdSubcategories.size() != 0) {
                _listDataChild.put(modelSelectedCategories.get(i).getCategory(), modelPostAdSubcategories);

            }
        }


    }

    /**
     * Reads the first sheet of the bundled spreadsheet and turns each row into a subcategory model
     * from columns 1 to 4: category name, subcategory name, category id and subcategory id; other
     * columns are ignored.
     */
    private void parseExcel() {
        // Cleared first so repeated calls do not stack duplicates; if reading fails partway, the
        // rows read so far remain.
        arraySubcategory.clear();
        try {
            InputStream fis = getContext().getAssets().open("categories_mobile.xls");

            HSSFWorkbook wb = new HSSFWorkbook(fis);
            HSSFSheet mySheet = wb.getSheetAt(0);
            Iterator<Row> rowIter = mySheet.rowIterator();
            //get the row pointer
            HSSFRow myRow = null;
            //get the cell pointer
            HSSFCell myCell;
            while (rowIter.hasNext()) {
                myRow = (HSSFRow) rowIter.next();
                ModelSelectSubcategory modelsubcategory = new ModelSelectSubcategory();
                Iterator<Cell> cellIter = myRow.cellIterator();
                while (cellIter.hasNext()) {
                    myCell = (HSSFCell) cellIter.next();
                    //check if cell type is string
                    if (myCell.getCellType() == myCell.CELL_TYPE_STRING) {
                        int colIdx = myCell.getColumnIndex();
                        switch (colIdx) {

                            case 1:
                                modelsubcategory.setCategory(myCell.getStringCellValue());
                                break;
                            case 2:
                                modelsubcategory.setSelectsubcategory(myCell.getStringCellValue());
                                break;
                            case 3:
                                modelsubcategory.setCategoryId(myCell.getStringCellValue());
                                break;

                            case 4:
                                modelsubcategory.setSubCategoryId(myCell.getStringCellValue());
                                break;
                            default:
                                break;

                        }
                    }
                    // Numeric cells are cast to int before being turned into text, so 17.0 becomes
                    // "17" and 17.9 also becomes "17".
                    if (myCell.getCellType() == myCell.CELL_TYPE_NUMERIC) {
                        int colIdx = myCell.getColumnIndex();
                        switch (colIdx) {

                            case 1:
                                modelsubcategory.setCategory(String.valueOf((int) myCell.getNumericCellValue()));
                                break;
                            case 2:
                                modelsubcategory.setSelectsubcategory(String.valueOf((int) myCell.getNumericCellValue()));
                                break;
                            case 3:
                                modelsubcategory.setCategoryId(String.valueOf((int) myCell.getNumericCellValue()));
                                break;
                            case 4:
                                modelsubcategory.setSubCategoryId(String.valueOf((int) myCell.getNumericCellValue()));
                                break;
                            default:
                                break;

                        }
                    }
                }
                // A row is added only when this check on its category passes, which leaves out
                // rows where getCategory() returns null.
                if (modelsubcategory.getCategory() != null && modelsubcategory.getCategory() != "") {
                    arraySubcategory.add(modelsubcategory);
                }
            }

        } catch (Exception e) {
            // Any read or parse error is only logged; callers then see whatever rows were added
            // before the failure.
            e.printStackTrace();
        }
    }


    /**
     * Wires the photo areas, reset, the live field checks and Next, and builds the
     * category-specific form in between.
     */
    private void setEvent() {
        // Both the cover preview and the empty add-photo area open the same photo management
        // dialog.
        rltv_viewpager_postad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddPhotoDialog();
            }
        });
        linearTop_add_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddPhotoDialog();
            }
        });
        // Builds callBack; Next relies on it for extra checks and submission.
        addCategoryView();

        textView_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetData();

            }
        });
        // Turns the title layout red as soon as the title is blank or only spaces, and restores
        // the hint colour once text is present.
        editText_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText_title.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(getResources().getColor(R.color.red), input_layout_title);

                } else {
                    Util.setInputTextLayoutColor(editText_title.getCurrentHintTextColor(), input_layout_title);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same live check for the description field.
        editText_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText_desc.getText().toString().trim().equals("")) {
                    Util.setInputTextLayoutColor(getResources().getColor(R.color.red), input_layout_desc);

                } else {
                    Util.setInputTextLayoutColor(editText_title.getCurrentHintTextColor(), input_layout_desc);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        textView_next.setOnClickListener(v -> {
            checkValidation();
        });
    }

    /**
     * Checks title, description and category in that order, marks each blank one red, and scrolls
     * only to the first blank field; the isError flag is what stops later fields from scrolling.
     */
    private void checkValidation() {
        boolean isError = false;

        if (editText_title.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(getResources().getColor(R.color.red), input_layout_title);
            // Because isError is still false only for the first failing field, the view scrolls
            // there and not to later ones.
            if (!isError) {
                Util.smoothScroll(scrollView, editText_title, 0);
            }
            isError = true;
        } else {
            Util.setInputTextLayoutColor(editText_title.getCurrentHintTextColor(), input_layout_title);
        }
        if (editText_desc.getText().toString().trim().equals("")) {
            if (!isError) {
                Util.smoothScroll(scrollView, editText_desc, 0);
            }
            isError = true;
            Util.setInputTextLayoutColor(getResources().getColor(R.color.red), input_layout_desc);
        } else {
            Util.setInputTextLayoutColor(editText_desc.getCurrentHintTextColor(), input_layout_desc);
        }
        if (editText_category.getText().toString().trim().equals("")) {
            if (!isError) {
                Util.smoothScroll(scrollView, editText_category, 0);
            }
            isError = true;
            Util.setInputTextLayoutColor(getResources().getColor(R.color.red), input_layout_category);
        } else {
            Util.setInputTextLayoutColor(editText_category.getCurrentHintTextColor(), input_layout_category);
        }
        // The category form gets the result so far and returns the combined verdict, so it can
        // turn a pass into a failure with its own checks.
        if (callBack != null) {
            isError = callBack.checkData(isError);
        }
        if (isError) {
            Toast.makeText(getContext(), "Cant submit data", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "Can submit data", Toast.LENGTH_SHORT).show();
            // Submission is delegated to the category form, which owns the data to send.
            callBack.submitData();

        }
    }

    /**
     * Clears the text fields, the category form and every photo path, then brings the form back to
     * its empty look and scrolls to the add-photo area.
     */
    private void resetData() {
        editText_title.setText(null);
        editText_desc.setText(null);
        editText_category.setText(null);
        input_layout_category.setHint("Select Category");
        // Removes both the EditAD view and the sharing panel from the container.
        linearLayout_category_view.removeAllViews();
        // Clearing the shared list in place empties it for EditAD and the grid adapter too.
        imagesPathList.clear();
        refreshProfileView();
        setNextButtonVisibility();
        Util.smoothScroll(scrollView, imageView_add_photo, 0);
    }

    /**
     * Replaces the category container's content with a fresh EditAD view followed by the sharing
     * panel, and stores the EditAD as callBack.
     */
    private void addCategoryView() {
        Util.setInputTextLayoutColor(editText_title.getCurrentHintTextColor(), input_layout_category);
        linearLayout_category_view.removeAllViews();
        input_layout_category.setHint("Category");

        // EditAD receives the shared photo list, the scroll view and the title and description
        // fields, so it works on the same state as this fragment.
        callBack = new EditAD(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel, jsonObj, productData);
        View view = callBack.getView();
        // When EditAD gives no view, nothing is added and the sharing panel stays unbound.
        if (view != null) {
            linearLayout_category_view.addView(view);
            linearLayout_category_view.addView(sharing_view);
            setSharingViewText();
            Util.smoothScroll(scrollView, editText_category, 400);
        }

    }

    /**
     * Binds and styles the sharing panel's fields and fills the location from the database by
     * device id.
     */
    private void setSharingViewText() {
        textView_location_contact = (TextView) sharing_view.findViewById(R.id.textView_location_contact);
        input_layout_mobile = (TextInputLayout) sharing_view.findViewById(R.id.input_layout_mobile);
        editText_model_number = (EditText) sharing_view.findViewById(R.id.editText_model_number);

        input_layout_location = (TextInputLayout) sharing_view.findViewById(R.id.input_layout_location);
        editText_location = (EditText) sharing_view.findViewById(R.id.editText_location);
        textView_share = (TextView) sharing_view.findViewById(R.id.textView_share);
        textView_facebook = (TextView) sharing_view.findViewById(R.id.textView_facebook);
        textView_twitter = (TextView) sharing_view.findViewById(R.id.textView_twitter);
        textView_location_contact.setTypeface(typefaceSemiBold);
        input_layout_mobile.setTypeface(typeface);
        editText_model_number.setTypeface(typeface);
        input_layout_location.setTypeface(typeface);
        editText_location.setTypeface(typeface);
        textView_share.setTypeface(typefaceSemiBold);
        textView_facebook.setTypeface(typefaceSemiBold);
        textView_twitter.setTypeface(typefaceSemiBold);
        editText_location.setText(database.getuserLocation(deviceId));
        // Opening the Location screen leaves this fragment; onResume re-reads the stored location
        // through refreshView when the user comes back.
        editText_location.setOnClickListener(view -> {
            Intent i = new Intent(getContext(), Location.class);
            i.putExtra("changeLoc", "SellFragment");
            startActivity(i);

        });


    }

    /**
     * Shows a full-screen, non-cancelable dialog with a three-column photo grid that supports
     * dragging; leaving through Back refreshes the cover and the Next button.
     */
    private void openAddPhotoDialog() {
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_photo);
        RecyclerView recyclerView;

        TextView textView_back = (TextView) dialog.findViewById(R.id.textView_back);
        TextView txt_ActionBar_postad = (TextView) dialog.findViewById(R.id.txt_ActionBar_postad);
        TextView txt_addphoto_postad = (TextView) dialog.findViewById(R.id.txt_addphoto_postad);
        TextView txt_addphotoInfo_postad = (TextView) dialog.findViewById(R.id.txt_addphotoInfo_postad);
        TextView txt_addphotoInfo_postad1 = (TextView) dialog.findViewById(R.id.txt_addphotoInfo_postad1);
        TextView txt_tap = (TextView) dialog.findViewById(R.id.txt_tap);
        TextView txt_tap2 = (TextView) dialog.findViewById(R.id.txt_tap2);

        textView_back.setTypeface(typefaceSemiBold);
        txt_ActionBar_postad.setTypeface(typefaceBold);
        txt_addphoto_postad.setTypeface(typeface);
        txt_addphotoInfo_postad.setTypeface(typeface);
        txt_addphotoInfo_postad1.setTypeface(typeface);
        txt_tap.setTypeface(typeface);
        txt_tap2.setTypeface(typeface);
        // The adapter gets this fragment and the shared list, so grid taps and drags act on the
        // same paths the main form shows.
        rcAdapter = new SolventRecyclerViewEditAdapter(getContext(), SellFragmentEdit.this, imagesPathList);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(rcAdapter);
        GridLayoutManager layoutManager
                = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        ItemTouchHelper.Callback callback =
                new SimpleItemTouchHelperCallback(rcAdapter);
        // Kept in a field because onStartDrag, called from the grid, starts drags through it.
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        // Closing here is the point where the main form catches up with changes made in the grid,
        // including deletions.
        textView_back.setOnClickListener(v -> {
            if (dialog.isShowing()) dialog.cancel();
            refreshProfileView();
            setNextButtonVisibility();
        });
        dialog.show();
        // With no photos yet, the source chooser opens at once over the grid.
        if (imagesPathList.size() == 0) {
            uploadPhoto();
        }
    }


    /**
     * With photos, hides the empty add area, shows the first path decoded as a small bitmap and
     * shows Reset; with none, restores the empty layout.
     */
    private void refreshProfileView() {
        if (imagesPathList.size() > 0) {
            linearTop_add_photo.setVisibility(View.GONE);
            rltv_viewpager_postad.setVisibility(View.VISIBLE);
            pager_postAd.setImageBitmap(decodeFile(imagesPathList.get(0)));
            textView_reset.setVisibility(View.VISIBLE);
        } else {
            linearTop_add_photo.setVisibility(View.VISIBLE);
            rltv_viewpager_postad.setVisibility(View.GONE);
            pager_postAd.setImageBitmap(null);
            textView_reset.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a bottom chooser with gallery, camera and cancel; each action closes the chooser
     * before going on.
     */
    public void uploadPhoto() {

        dialog = new Dialog(getContext(), R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_uploadimage);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView txtselectImage = (TextView) dialog.findViewById(R.id.txt_selectImage_postAd);
        txtselectImage.setTypeface(typefaceSemiBold);
        TextView txtGallery = (TextView) dialog.findViewById(R.id.txt_pickFromGallery);
        txtGallery.setTypeface(typefaceSemiBold);
        TextView txtCamra = (TextView) dialog.findViewById(R.id.txt_pickFromCamera);
        txtCamra.setTypeface(typefaceSemiBold);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txt_CancelphotouploadDialog);
        txtCancel.setTypeface(typefaceBold);
        txtGallery.setOnClickListener(v -> {

            dialog.cancel();
            // If storage permission is missing, isgallery requests it and the gallery opens later
            // from onRequestPermissionsResult instead of here.
            if (isgallery()) {
                Intent intent = new Intent(getContext(), CustomPhotoGalleryActivity.class);
                // The current photo count is passed so the gallery screen knows how many are
                // already chosen.
                intent.putExtra("glryImageCount", imagesPathList.size());
                startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
            }

        });
        txtCamra.setOnClickListener(v -> {

            dialog.cancel();
            // When permissions are missing the request is sent and the capture starts from
            // onRequestPermissionsResult instead.
            if (checkAndRequestPermissionscamera(getActivity())) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Each capture writes to a new file named with the current time in milliseconds,
                // so captures do not overwrite each other.
                imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "fname_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        });
        txtCancel.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }


    /**
     * Grid positions past the last photo open the chooser; with 3 photos, position 3 adds a photo
     * while 0 to 2 open the view and delete dialog.
     */
    public void viewImageDialog(int position) {
        if (position < imagesPathList.size()) {
            openEditDeleteDialog(position);
        } else {
            uploadPhoto();
        }
    }

    /**
     * Shows one photo full screen with Back and Delete; Delete removes the path at the position
     * given when the dialog opened.
     */
    public void openEditDeleteDialog(int position) {
        final Dialog dialog1 = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.dialog_image_edit_delete);
        dialog1.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog1.setCancelable(false);

        TextView txt_ActionBar_posta = (TextView) dialog1.findViewById(R.id.txt_ActionBar_posta);
        TextView textView_back = (TextView) dialog1.findViewById(R.id.textView_back);
        TextView textView_delete = (TextView) dialog1.findViewById(R.id.textView_delete);
        ImageView imageView = (ImageView) dialog1.findViewById(R.id.imageView);
        txt_ActionBar_posta.setTypeface(typefaceSemiBold);
        textView_back.setTypeface(typefaceSemiBold);
        textView_delete.setTypeface(typefaceSemiBold);
        imageView.setImageURI(Uri.parse(imagesPathList.get(position)));
        textView_back.setOnClickListener(v -> {
            if (dialog1.isShowing()) dialog1.cancel();

        });
        textView_delete.setOnClickListener(v -> {
            // Removing from the shared list then notifying the adapter keeps the grid in step; the
            // main cover updates when the grid dialog closes.
            imagesPathList.remove(position);
            rcAdapter.notifyDataSetChanged();
            if (dialog1.isShowing()) dialog1.cancel();
        });
        dialog1.show();

    }


    /**
     * Appends returned photo paths to the shared list, then refreshes the cover and the grid even
     * when the result was not OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_IMAGE_MULTIPLE) {
                // The gallery returns all chosen paths in one string split on "|", so
                // "/a.jpg|/b.jpg" adds two entries in that order.
                String split[] = data.getStringExtra("data").split("\\|");
                for (int i = 0; i < split.length; i++)
                    imagesPathList.add(split[i]);
            }

            if (requestCode == REQUEST_CAMERA) {
                strpath = imageUri.toString().replace("file:///", "/");
                imagesPathList.add(strpath);
            }
        }
        refreshProfileView();
        rcAdapter.notifyDataSetChanged();
    }


    /**
     * Decodes a file at reduced size for the cover preview: a bounds-only pass reads the size,
     * then the scale doubles while both halved sides stay at least 80. For 1000x800 the sides go
     * 500x400, 250x200, 125x100 and stop, giving a scale of 8. Returns null if the file cannot be
     * read.
     */
    private Bitmap decodeFile(String f) {
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Only width and height are read here, so no pixel memory is used for the first pass.
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;
            int REQUIRED_SIZE = 80;

            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            while (true) {
                if (width_tmp / 2 < REQUIRED_SIZE
                        || height_tmp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // The stream is opened again because the first pass has already read through the first
            // one.
            fis = new FileInputStream(f);
            Bitmap b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();

            return b;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On Android 6.0 and later, returns false and starts a runtime request when storage permission
     * is missing; on older versions it always returns true.
     */
    public boolean isgallery() {
        boolean ischeck = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int storagePermission = getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_READ_MEDIA);
                ischeck = false;
            }

        }
        return ischeck;
    }

    /**
     * Collects the missing camera and storage permissions into one request; returns true only when
     * the list is empty, so the caller may start the capture at once.
     */
    public boolean checkAndRequestPermissionscamera(Activity context) {
        boolean ischeck = true;
        int ExtstorePermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (ExtstorePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    MY_PERMISSIONS_REQUEST_TAKE_PHOTO);
            ischeck = false;
        }
        return ischeck;
    }


    /**
     * Finishes the action that was waiting on a permission request, choosing it by the request
     * code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_MEDIA:
                // Opens the gallery only when the first result is granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getContext(), CustomPhotoGalleryActivity.class);
                    intent.putExtra("glryImageCount", imagesPathList.size());
                    startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
                }
                break;

            case MY_PERMISSIONS_REQUEST_TAKE_PHOTO: {
                // Rechecks both permissions directly instead of reading grantResults, so the
                // capture starts only if both are held now, whichever ones this request covered.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "fname_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, REQUEST_CAMERA);
                }


            }
            default:
                break;
        }
    }

    /**
     * Refreshes the location field each time the fragment comes back, such as after returning from
     * the Location screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshView();
        getActivity().setTitle("");
    }

    /**
     * The null check covers the case where the sharing panel was never bound because EditAD gave
     * no view.
     */
    private void refreshView() {

        if (editText_location != null) {
            editText_location.setText(database.getuserLocation(deviceId));
        }
    }

    @Override
    public void refreshAppData() {

    }

    /**
     * Handles the reply of the submit request: a non-empty response opens the promotion screen
     * with the sent parameters, the category id and the image paths; null or empty shows an error
     * toast.
     */
    @Override
    public void onNetworkTaskCompletion(String response, String method, final HashMap<String, String> params, ArrayList<String> getImagePath) {
        try {
            // The category id comes from the first product entry; if it cannot be read, cate_id
            // keeps its earlier value, which starts as empty text.
            JSONObject c = productData.getJSONObject(0);
            cate_id = c.optString("category_id");
        } catch (Exception e) {


        }


        if (response != null && !response.equals("")) {
            Log.e("response", response);
            Intent intent = new Intent(getActivity(), PromoteMyAdActivity.class);
            // The params map and the path list are passed as Serializable extras, with the list
            // wrapped in a bundle under "ARRAYLIST".
            intent.putExtra("map", params);
            Bundle args = new Bundle();
            args.putSerializable("ARRAYLIST", getImagePath);
            intent.putExtra("Category_Id", cate_id);
            intent.putExtra("BUNDLE", args);
            getContext().startActivity(intent);
        } else {
            Log.e("response", "null");
            Toast.makeText(getContext(), "Something went wrong, Please try after some time.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Starts a drag through the helper set up in openAddPhotoDialog, so it depends on that dialog
     * having been opened first.
     */
    @Override

    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Builds a share link from a headline: whitespace and non-word characters become hyphens,
     * letters are lowercased and each run of three hyphens is collapsed. For "Red - Bike" and id
     * "123" it returns the base URL followed by "/red-bike/z-123".
     */
    public String imageUrlshare(String str_headline, String Adid) {
        String strheadline = str_headline.replaceAll("\\s", "-").toLowerCase().replaceAll("[^\\w\\s]", "-").replaceAll("\\---", "-").replace("\\--", "-");
        return AppConstant.url + "/" + strheadline + "/z-" + Adid;
    }

    /**
     * Shows a small dialog with the given icon and "<name> App Not Installed", closed by OK.
     */
    protected void ShareAppInfo(int imgvalue, String strheading) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_shareappinfo);
        Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);
        ImageView img = (ImageView) dialog.findViewById(R.id.img_dialogShareAppInfo);
        img.setImageResource(imgvalue);
        TextView Heading = (TextView) dialog.findViewById(R.id.txt_msg_dialogShareAppInfo);
        Heading.setText(strheading + " App Not Installed");
        Heading.setTypeface(this.typeface);
        TextView ok = (TextView) dialog.findViewById(R.id.txt_ShareAppInfo_OK);
        ok.setTypeface(typefaceSemiBold);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Reports whether a package is installed by asking the package manager for its info; a
     * NameNotFoundException means it is not.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
