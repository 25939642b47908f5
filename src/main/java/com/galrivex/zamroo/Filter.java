/*
 * Lets the user narrow an ad search by category, city, price range and a photos-only flag, then
 * opens the listing screen that matches the chosen category, passing it a ready-built request URL.
 * onCreate reads the current filter from the launching intent (Cat, subcat, SubcatId, Min, Max),
 * fills and styles the views, and reads the saved location for this device from Zamroodatabase,
 * keyed by the device's ANDROID_ID. Choosing a category opens SelectCategory while this screen
 * stays alive. The result comes back through the static categoryValue, which onResume splits into
 * SubCategory and subCatId and then clears. The search handler picks a target screen by
 * case-insensitive category name, puts the composed URL under the "urlFilter" extra, and finishes
 * this screen.
 */
package com.galrivex.zamroo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailArtCollectibles;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailBabyKids;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailBollywood;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailBooksMagazine;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailBusinessIndustrial;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailCarVehicles;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailClothingAccessories;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailElectronicsComputer;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailHomeGarden;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailHotelTourism;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailJewelleryGems;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailJobs;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailMobileTablet;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailMusicalInstrument;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailPets;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailRealEstate;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailServices;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailSportHealth;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailTaxiCarRental;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailTutorCoaching;
import com.galrivex.zamroo.postads.SelectCategory;
import com.galrivex.zamroo.utils.AppConstant;

/**
 * The class never calls setResult. It hands its outcome to the next screen through intent extras
 * and then finishes, or it simply closes on cancel.
 */
public class Filter extends Activity {
	/**
	 * Filter state taken from the launching intent. SubCategory and subCatId are replaced in
	 * onResume after a category pick, while Category keeps its intent value for the life of the
	 * screen. MinPrice and MaxPrice only prefill the price fields; every later step reads the
	 * EditText contents instead.
	 */
	String Category,SubCategory,CityId,MinPrice,MaxPrice,deviceId,subCatId;
	/**
	 * Both faces are loaded once in onCreate and shared by every view that is styled. The regular
	 * face goes to body text and inputs, the semibold face to headings and the labels that show a
	 * selected value.
	 */
	Typeface typeface,typefaceSemi;
	TextView searchTxt,selectedLocation,selectCatogoryTxt,selectLocationTxt,priceTxt,selectedSubcategory,txtwithphoto,refineTxt,refineOptionTxt,resetFilter;
	RelativeLayout rltvSelectCatogory,rltvSelectedLocation;
	ImageView cancel;
	CheckBox chkphoto;
	EditText editMinPrice,editMaxPrice;
	Zamroodatabase database;
/**
 * A static hand-off slot shared by every Filter instance. An empty string means no pick is
 * pending. onResume resets it to empty once it has used the value, so each pick is applied only
 * once.
 */
public static	String categoryValue="";
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any findViewById below, or those lookups would find no views.
		setContentView(R.layout.filter);
		View decorView = getWindow().getDecorView();
		View rootView = decorView.getRootView();
		// setStatusBarColor exists only from API 21, which is why the call is guarded by this
		// version check and the NewApi lint warning is suppressed. The window must also carry
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, or the colour is not drawn.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#cc003d"));
			
		}
		
		database= new Zamroodatabase(this);
		// ANDROID_ID is the key for the stored location and city id. Every database lookup in this
		// class passes it, so the filter follows the device, not a login.
		deviceId= Settings.Secure.getString(getContentResolver(),  
	             Settings.Secure.ANDROID_ID);
		// Any of these extras can be null. That happens, for example, when the reset button
		// restarts this screen with an empty intent.
		Category=getIntent().getStringExtra("Cat");
		SubCategory=getIntent().getStringExtra("subcat");
		subCatId=getIntent().getStringExtra("SubcatId");
		MinPrice=getIntent().getStringExtra("Min");
		MaxPrice=getIntent().getStringExtra("Max");
		// createFromAsset reads font files packaged in the app's assets folder. The two faces are
		// reused for every view below instead of being created once per view.
		typeface=Typeface.createFromAsset(this.getAssets(),"OpenSans-Regular.ttf");
		typefaceSemi=Typeface.createFromAsset(this.getAssets(),"OpenSans-Semibold.ttf");
		refineTxt=	(TextView) findViewById(R.id.txt_ActionBar_filter);
		
		refineTxt.setTypeface(typefaceSemi);
		
		chkphoto=(CheckBox) findViewById(R.id.chk_photo);
		
		chkphoto.setTypeface(typeface);

		
searchTxt=(TextView) findViewById(R.id.txt_search_filter);
		
		searchTxt.setTypeface(typeface);
		txtwithphoto=(TextView) findViewById(R.id.txt_withphoto_filter);
		
		txtwithphoto.setTypeface(typefaceSemi);
		// The close icon; its listener is attached near the end of onCreate.
		cancel=(ImageView) findViewById(R.id.cancel_Filter);
		refineOptionTxt=(TextView) findViewById(R.id.txt_refineoption);
		refineOptionTxt.setTypeface(typefaceSemi);
		
		selectCatogoryTxt=(TextView) findViewById(R.id.selectcatogory_filter);
		
		selectCatogoryTxt.setTypeface(typeface);
		
		selectLocationTxt=(TextView) findViewById(R.id.selectLocation_filter);
		
		selectLocationTxt.setTypeface(typeface);
		
		priceTxt=(TextView) findViewById(R.id.txt_price_filter);
		
		priceTxt.setTypeface(typefaceSemi);
		
		editMinPrice=(EditText) findViewById(R.id.minPrice_filter);
		editMinPrice.setTypeface(typeface);
		
		// Reset is a TextView with a click listener, not a Button. Its handler restarts this
		// screen from scratch.
		resetFilter=(TextView) findViewById(R.id.reset_filter);
		
		resetFilter.setTypeface(typeface);
		
		editMaxPrice=(EditText) findViewById(R.id.maxPrice_filter);
		editMaxPrice.setTypeface(typeface);
		
		
		selectedSubcategory=(TextView) findViewById(R.id.selected_subcatogory_filter);
		
		selectedSubcategory.setTypeface(typefaceSemi);
		
		// The fields are prefilled only when the extra was sent. An empty string, such as the one
		// sent back when the field was empty before leaving, also leaves the field blank.
		if (MinPrice != null) {
			editMinPrice.setText(MinPrice);
		}
		if (MaxPrice != null) {
			editMaxPrice.setText(MaxPrice);
		}
		// When the subcategory is the "View All Ads" pseudo-entry, the label shows the category
		// name instead. For example, Cat "Pets" with subcat "View All Ads" shows "Pets", while
		// subcat "Tablets" shows "Tablets". The comparison ignores case.
		if(getIntent().getStringExtra("subcat")!=null)
		{
			
			if(getIntent().getStringExtra("subcat").equalsIgnoreCase("View All Ads"))
		selectedSubcategory.setText(getIntent().getStringExtra("Cat"));
			else
			selectedSubcategory.setText(getIntent().getStringExtra("subcat"));	
			
		}
		
		rltvSelectCatogory=(RelativeLayout) findViewById(R.id.rltv_SelectCategory_filter);
		
		// The picker is started without finishing this screen. On return, onResume runs on this
		// same instance, so whatever the user typed into the price fields is still there.
		rltvSelectCatogory.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Only the "filter" flag and the current price text are sent; no category extras
				// go to the picker.
				Intent i=new Intent(Filter.this,SelectCategory.class);
				i.putExtra("filter", "refine");
				i.putExtra("Min", editMinPrice.getText().toString());
				i.putExtra("Max", editMaxPrice.getText().toString());
				
				startActivity(i);

			}

			
		});
		rltvSelectedLocation=(RelativeLayout) findViewById(R.id.rltv_SelectLocation);
		// Unlike the category picker, this finishes the screen. All current filter state,
		// including the current Cat, subcat and SubcatId values, is passed along so the next
		// Filter can be rebuilt from it.
		rltvSelectedLocation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Filter.this,Location.class);
				intent.putExtra("filter", "refine");
				intent.putExtra("Min", editMinPrice.getText().toString());
				intent.putExtra("Max", editMaxPrice.getText().toString());
				// SubCategory and subCatId are sent as currently held. After a category pick,
				// these are the values set in onResume, not the original extras. Cat, by contrast,
				// is re-read from the original intent.
				intent.putExtra("subcat", SubCategory);
				intent.putExtra("Cat", getIntent().getStringExtra("Cat"));
				intent.putExtra("SubcatId", subCatId);
				startActivity(intent);
				finish();
				
			}
		});
		// The label keeps its layout text unless a location is stored for this device.
		selectedLocation=(TextView) findViewById(R.id.selected_location_filter);
		selectedLocation.setTypeface(typefaceSemi);
		// getuserLocation returns the literal "NOT EXIST" when nothing is stored for the device,
		// and the case-insensitive comparison checks for exactly that. When a location exists, the
		// lookup runs a second time to fill the label.
		if (!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")) {
			selectedLocation.setText(database.getuserLocation(deviceId));

		} 
		
		
		
			// Search does nothing unless a Category came in with the intent. When one did, the
			// first case-insensitive name match in the chain below picks the listing screen. A
			// name that matches no branch leaves the user on this screen with no feedback.
			searchTxt.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					if(Category!=null)
					{
						
						// The single | evaluates both comparisons, so either spelling of the
						// category name selects this branch.
						if (Category.equalsIgnoreCase("Mobiles & Tablets")| Category.equalsIgnoreCase("Mobile & Tablets")) {
							
							
							// Unlike the other branches, this one rewrites subCategoryName to a
							// fixed label per subcategory. It also treats a subcategory equal to
							// the category name, not "View All Ads", as the whole-category case.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailMobileTablet.class);
							
							// Each subcategory accepts two names, so "Mobile" is labelled "Mobile
							// Phones" just as the full name is.
							if(SubCategory.equalsIgnoreCase("Mobile Phones")| SubCategory.equalsIgnoreCase("Mobile"))
							{ i.putExtra("CategoryName", Category);
							i.putExtra("subCategoryName", "Mobile Phones");
							// With the box ticked, "&withphoto=yes" is appended. Unticked, the
							// parameter is left out entirely rather than sent with another value.
							if (chkphoto.isChecked()) {

								// For a specific subcategory the URL is the base, the listing
								// path, "/" + subCatId, "/" + the stored city id, then
								// "?price_filter=" followed by min and max joined by "-". With
								// subCatId "42", city "7", min "100", max "500" and the box
								// ticked, it ends "/42/7?price_filter=100-500&withphoto=yes".
								// Empty price fields give "price_filter=-".
								i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
										+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
										+ "&withphoto=yes");
							} else {
								i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
										+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
							}
							}
							else if(SubCategory.equalsIgnoreCase("Mobile Accessories")| SubCategory.equalsIgnoreCase("Accessories"))
							{
								i.putExtra("CategoryName", Category);
								i.putExtra("subCategoryName", "Mobile Accessories");

								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
								
							}
							else if(SubCategory.equalsIgnoreCase("Mobiles & Tablets"))
							{
								i.putExtra("CategoryName", Category);
								i.putExtra("subCategoryName", "View All Ads");

								if (chkphoto.isChecked()) {
									// The city id is read from the database at click time, not
									// cached in onCreate, so the URL uses whatever city is stored
									// when search is pressed.
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/1" + "/" + database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+ "&withphoto=yes");
									
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/1" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter="+editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else if(SubCategory.equalsIgnoreCase("Tablets"))
							{
								i.putExtra("CategoryName", Category);
								i.putExtra("subCategoryName", "Tablets");

								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
								
							}
							// If SubCategory matched none of the four names above, the listing
							// screen is still started. In that case CategoryName, subCategoryName
							// and urlFilter are all absent from the intent.
							startActivity(i);
							// finish removes this screen from the back stack, so pressing back
							// from the listing does not return here.
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Arts & Collectibles")) {
							// From here on, each branch passes SubCategory and Category through
							// unchanged, and only the path differs. "View All Ads" uses
							// get_cat_listing_url with a fixed segment for the category (18 here);
							// any other subcategory uses get_listing_url with subCatId.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailArtCollectibles.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							// "View All Ads" is compared ignoring case, so "view all ads" also
							// takes the whole-category path.
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/18" + "/" + database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/18" + "/" + database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								// Any subcategory other than "View All Ads" goes to the
								// per-subcategory listing and relies on subCatId having been set.
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Baby & Kids")) {
							// This branch follows the same pattern, targeting
							// SubCategoryAdsDetailBabyKids with the fixed segment 14.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailBabyKids.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/14" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/14" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Cars & Other Vehicles")) {
							
							// Shows the subcategory name in a short toast before the listing
							// opens. Among the category branches, only this one does so.
							Toast.makeText(getApplicationContext(), SubCategory , Toast.LENGTH_SHORT).show();
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailCarVehicles.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							// The whole-category request for this branch uses the fixed segment 5.
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/5" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/5" + "/" + database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							
							
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Real Estate")) {
							// This branch targets SubCategoryAdsDetailRealEstate; its
							// whole-category segment is 3.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailRealEstate.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/3" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											 "&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/3" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							startActivity(i);
							finish();
							
						
						}
						else if (Category.equalsIgnoreCase("Pets")) {
							// This branch targets SubCategoryAdsDetailPets with the fixed segment
							// 7. The price filter is appended here as in every other category.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailPets.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/7" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											  "&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/7" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Clothing & Accessories")) {
							// This branch targets SubCategoryAdsDetailClothingAccessories with the
							// fixed segment 9.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailClothingAccessories.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/9" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											"&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/9" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Books & Magazines")) {
							// This branch targets SubCategoryAdsDetailBooksMagazine with the fixed
							// segment 10.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailBooksMagazine.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/10" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											"&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/10" + "/" + database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Taxi & Car Rentals")) {
							// This branch targets SubCategoryAdsDetailTaxiCarRental with the fixed
							// segment 16.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailTaxiCarRental.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/16" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											"&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/16" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Sports & Health")) {
							// This branch targets SubCategoryAdsDetailSportHealth with the fixed
							// segment 11.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailSportHealth.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/11" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											"&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/11" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Tutors & Coaching") |Category.equalsIgnoreCase("Tutor & Coaching") ) {
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailTutorCoaching.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
								
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/13" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											"&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/13" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Services")) {
							// This branch targets SubCategoryAdsDetailServices with the fixed
							// segment 8.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailServices.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/8" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											"&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/8" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Home & Garden")) {
							// This branch targets SubCategoryAdsDetailHomeGarden with the fixed
							// segment 6.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailHomeGarden.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/6" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											"&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/6" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Electronics & Computers")) {
							// This branch targets SubCategoryAdsDetailElectronicsComputer with the
							// fixed segment 2.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailElectronicsComputer.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/2" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											 "&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/2" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Jobs")) {
							// This branch targets SubCategoryAdsDetailJobs with the fixed segment
							// 4. It sends the same price_filter parameter as the other categories.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailJobs.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/4" + "/" + database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											 "&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/4" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Hotel & Tourism")) {
							// This branch targets SubCategoryAdsDetailHotelTourism with the fixed
							// segment 12.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailHotelTourism.class);

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/12" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											 "&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/12" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Bollywood & Entertainment")) {
							// This branch targets SubCategoryAdsDetailBollywood with the fixed
							// segment 15.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailBollywood.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/15" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											 "&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/15" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Jewellery & Gems")) {
							// This branch targets SubCategoryAdsDetailJewelleryGems with the fixed
							// segment 19.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailJewelleryGems.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							
							
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/19" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											 "&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/19" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Business & Industrial")) {
							// This branch targets SubCategoryAdsDetailBusinessIndustrial with the
							// fixed segment 20.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailBusinessIndustrial.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/20" + "/" + database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											"&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/20" + "/" + database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							
							
							startActivity(i);
							finish();
							
						}
						else if (Category.equalsIgnoreCase("Musical Instruments")) {
							// This is the last name tested. A Category matching none of the
							// branches falls past this one, and the click has no effect.
							Intent i=new Intent(getApplicationContext(),SubCategoryAdsDetailMusicalInstrument.class);
							

							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							
							if(SubCategory.equalsIgnoreCase("View All Ads"))
							{
								if (chkphoto.isChecked()) {
									
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/17" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()+
											"&withphoto=yes");
								} else {
									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_cat_listing_url + "/17" + "/" +  database.getuserCityId(deviceId)
											+ "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							else
							{
								if (chkphoto.isChecked()) {

									i.putExtra("urlFilter",AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" + database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString()
											+ "&withphoto=yes");
								} else {
									i.putExtra("urlFilter", AppConstant.url + AppConstant.get_listing_url + "/" + subCatId
											+ "/" +  database.getuserCityId(deviceId) + "?price_filter=" +editMinPrice.getText().toString()+"-"+ editMaxPrice.getText().toString());
								}
							}
							
							
							
							startActivity(i);
							finish();
							
						}
						
						
						
						
					}
					

				}
			});
			
			// Closes without starting anything, so the previous screen on the back stack shows
			// again. categoryValue is left as it is.
			cancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
					
				}
			});
			// Restarts the screen with an empty intent. Cat, subcat, SubcatId, Min and Max then
			// all arrive null, so the price fields and category label start blank. The location
			// label still comes from the database. Since onResume never sets Category, search has
			// no effect in the new instance.
			resetFilter.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					finish();
					Intent i =new Intent(getApplicationContext(),Filter.class);
					startActivity(i);
					
				}
			});
			
			
			
	}
	/**
	 * This runs after onCreate and again each time the screen returns from the category picker,
	 * which is where a pick reaches this instance.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// categoryValue holds "subcategoryName-subcategoryId" set by the category picker
		if(!categoryValue.equals(""))
		{
		// The id follows the last "-", as some names hold one ("Fitness - Gym").
		String[] parts=categoryValue.split("-(?=[^-]*$)");
		// For example, "Mobile Phones-4" splits into "Mobile Phones" and "4". A value containing
		// no "-" yields a single part, and parts[1] then throws ArrayIndexOutOfBoundsException.
		SubCategory=parts[0];
		selectedSubcategory.setText(SubCategory);
		// Category is not updated here. Search therefore still routes by the category from the
		// intent, combined with this new SubCategory and subCatId.
		subCatId=parts[1];
		// Clearing the slot consumes the pick. A later resume, or a new Filter instance reading
		// the same static field, will not reapply it.
		categoryValue="";
		}
		
	}

}
