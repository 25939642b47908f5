/*
 * Lists the subcategories of the category named in the "Category" extra, and stores the user's
 * pick in Filter.categoryValue before closing. onCreate first has parseExcel read every row of the
 * bundled categories_mobile.xls into arraySubcategory. It then copies the rows whose category
 * matches, ignoring case, into arraysbctgry, which backs SelectSubcategoryAdapter. parseExcel must
 * run before the filtering loop, because the loop only sees what parseExcel loaded. Here a
 * non-null "filter" extra only changes the action bar color, and each resume sends one analytics
 * screen view.
 */
package com.galrivex.zamroo.postads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivex.zamroo.Filter;
import com.galrivex.zamroo.GoogleAnalyticsApp;
import com.galrivex.zamroo.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class SelectSubCategory extends Activity {
    /**
     * arraySubcategory holds every spreadsheet row that has a category; arraysbctgry holds only
     * the rows shown for the current category.
     */
    ArrayList<ModelSelectSubcategory> arraySubcategory, arraysbctgry;
    AssetManager assetManager;
    String categoryName, Ttl, Dscrpsn;
    RelativeLayout actionBar;
    ModelSelectSubcategory modelsubcategory;
    TextView txtActionbar, txtActionBarrelatedCategory;
    ImageView BtnPre;
    ListView listviewSubcategory;
    Typeface typefaceBold;
    ArrayList<String> getImagePath;
    Tracker mTracker;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        arraySubcategory = new ArrayList<>();
        arraysbctgry = new ArrayList<>();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectsubcategory);

// Obtain the shared Tracker instance.
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getApplication();
        mTracker = application.getDefaultTracker();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (getIntent().getStringExtra("filter") != null) {
                getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
            } else {
                getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
            }
        }
        actionBar = (RelativeLayout) findViewById(R.id.relative_actionBar_selectsubcategory);

        getImagePath = getIntent().getStringArrayListExtra("imgpath");

        typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

        categoryName = getIntent().getStringExtra("Category");
        Ttl = getIntent().getStringExtra("Title");
        Dscrpsn = getIntent().getStringExtra("Discription");
        txtActionbar = (TextView) findViewById(R.id.txt_ActionBar_selectsubcategory);
        txtActionbar.setTypeface(typefaceBold);
        if (getIntent().getStringExtra("filter") != null) {
            actionBar.setBackgroundColor(Color.parseColor("#334D57"));
        }
        txtActionBarrelatedCategory = (TextView) findViewById(R.id.txt_ActionBar_relatedCategory);
        txtActionBarrelatedCategory.setText(categoryName);
        txtActionBarrelatedCategory.setTypeface(typefaceBold);
        BtnPre = (ImageView) findViewById(R.id.btnpre_selectsubcategory);
        BtnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // If the asset cannot be read or parsed, parseExcel logs the exception and leaves
        // arraySubcategory partly filled or empty. The list then shows fewer rows or none.
        parseExcel();

        listviewSubcategory = (ListView) findViewById(R.id.listview_selectsubcategory);


        for (int i = 0; i < arraySubcategory.size(); i++) {

            // getCategory is never null here, because parseExcel keeps only rows with a non-empty
            // category. If categoryName is null, equalsIgnoreCase returns false for every row and
            // the list stays empty.
            if (arraySubcategory.get(i).getCategory().equalsIgnoreCase(categoryName)) {

                // Only the name and both ids are copied into a fresh model; the category is left
                // out because every kept row shares it.
                modelsubcategory = new ModelSelectSubcategory();
                modelsubcategory.setSelectsubcategory(arraySubcategory.get(i).getSelectsubcategory());
                modelsubcategory.setCategoryId(arraySubcategory.get(i).getCategoryId());
                modelsubcategory.setSubCategoryId(arraySubcategory.get(i).getSubCategoryId());
                arraysbctgry.add(modelsubcategory);

            }
        }

        SelectSubcategoryAdapter adapter = new SelectSubcategoryAdapter(SelectSubCategory.this, arraysbctgry, "OpenSans-Regular.ttf");
        listviewSubcategory.setAdapter(adapter);

        listviewSubcategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ModelSelectSubcategory item = (ModelSelectSubcategory) adapterView.getAdapter().getItem(i);

                // The stored value joins the subcategory name and its id with a hyphen. For
                // example, a row named Cars with id 12 gives "Cars-12". If either cell was absent,
                // the text "null" appears in its place.
                Filter.categoryValue =item.getSelectsubcategory()+"-"+item.getSubCategoryId();
                // No result intent is set, so the choice reaches the previous screen only through
                // that static field.
                finish();
            }
        });

    }

    /**
     * Reads the first sheet of the workbook row by row, building one ModelSelectSubcategory per
     * row. Columns 1 to 4 are taken as category, subcategory name, category id and subcategory id;
     * column 0 and any later columns are ignored.
     */
    private void parseExcel() {

        try {
            assetManager = getAssets();

            InputStream fis = assetManager.open("categories_mobile.xls");

            HSSFWorkbook wb = new HSSFWorkbook(fis);
            HSSFSheet mySheet = wb.getSheetAt(0);
            Iterator<Row> rowIter = mySheet.rowIterator();

            while (rowIter.hasNext()) {
                HSSFRow myRow = (HSSFRow) rowIter.next();
                modelsubcategory = new ModelSelectSubcategory();
                Iterator<Cell> cellIter = myRow.cellIterator();

                while (cellIter.hasNext()) {
                    HSSFCell myCell = (HSSFCell) cellIter.next();


                    // Text cells are used as they are and numeric cells go through the branch
                    // below. Other cell types, such as blank or formula cells, leave the field
                    // unset.
                    if (myCell.getCellType() == HSSFCell.CELL_TYPE_STRING) {

                        switch (myCell.getColumnIndex()) {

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

                        }

                    } else if (myCell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {

                        switch (myCell.getColumnIndex()) {

                            case 1:

                                // Numeric cells are truncated to int before becoming text, so both
                                // 12.0 and 12.7 become "12". Values beyond int range are clamped
                                // to Integer.MAX_VALUE or Integer.MIN_VALUE.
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

                        }

                    }

                }

                // Rows without a category, such as blank rows, are dropped. This lets the later
                // filtering call equalsIgnoreCase on getCategory without a null check.
                if(modelsubcategory.getCategory() !=null&& !modelsubcategory.getCategory().isEmpty()){
                    arraySubcategory.add(modelsubcategory);
                }

            }

        } catch (Exception e) {
            // A failure while opening or parsing stops the reading at that point and is only
            // logged. Rows already added stay in the list, and the screen still opens.
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set screen name.
        mTracker.setScreenName("Zamroo_home");
        // Send a screen view.
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
