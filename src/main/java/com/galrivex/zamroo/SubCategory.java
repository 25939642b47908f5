/*
 * Shows the subcategories of one category passed in by intent, and opens the matching ad-listing
 * screen when a row is tapped. onCreate reads the category name, banner resource and location from
 * the launching intent, styles the bottom navigation bar, and gives the shared arraySubCategory
 * list to a SubCategoryAdapter. setListViewHeightBasedOnChildren then fills that list through
 * setSubCategoryToCategory and setModelSubCategory from one of the fixed string arrays, and sets
 * the ListView's height to the total height of its rows. A row tap first checks connectivity
 * through ConnectionDetector; an offline tap shows an error dialog instead of navigating.
 */
package com.galrivex.zamroo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivex.zamroo.adapter.SubCategoryAdapter;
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
import com.galrivex.zamroo.modle.ModelSubCategory;
import com.galrivex.zamroo.sell.SellActivity;
import com.galrivex.zamroo.utils.ConnectionDetector;

import java.util.ArrayList;

public class SubCategory extends Activity implements View.OnClickListener {
	RelativeLayout rltvHome, rltvSearch, rltvPostAd, rltvMyAccount, rltvMore;
	TextView txt_home, txt_search,txt_sell, txt_my_ac, txt_more,texBanner;
	ImageView preSubcategory,bannerImage;
	String userSelectedLocation;
	/**
	 * Created in onCreate and asked on every row tap whether the device is online.
	 */
	ConnectionDetector cd = null;
	/**
	 * deviceId is the key used to look up login status in onClick; Category is the trimmed
	 * category name, used both to pick the row list and to choose the detail screen.
	 */
	String deviceId, Category;
	private ImageView circlesell;
	private LinearLayout layoutBotom;
	/**
	 * Rows in display order; a ListView position indexes straight into this list. It is only
	 * appended to, never cleared.
	 */
	ArrayList<ModelSubCategory> arraySubCategory = new ArrayList<ModelSubCategory>();
	/**
	 * Drawable resource id from the "banner" extra, 0 when absent, shown here and passed on
	 * unchanged to every detail screen.
	 */
	private int Banner;
	/**
	 * Scratch reference, reassigned to a fresh model for each row in setModelSubCategory.
	 */
	ModelSubCategory Model;
	Typeface typeface, typBold;
	Zamroodatabase database;
	/**
	 * Each array is the full row list for one category, in on-screen order. Some (mobile_tablet,
	 * book_magzine, clothing, Taxi_rental) start at "View All Ads" with no "Popular" row.
	 */
	String[] realEstate_subCategory = { "Popular", "View All Ads",
			"Houses, Apartments for Rent", "Houses, Apartments for Sale",
			"Paying Guest Accommodation", "Commercial Property for Rent",
			"Others", "Land & Plots for Sale", "Commercial Property for Sale",
			"Serviced Apartments", "Vacation Rentals" };
	String[] mobile_tablet = { "View All Ads", "Mobile Phones", "Tablets",
			"Mobile Accessories" };
	String[] Car_vehicals = { "Popular", "View All Ads", "Cars", "Motorcycles",
			"Scooters", "SUVs & Vans", "Others", "Bicycles", "Tractors",
			"Heavy Vehicles", "Commercial - Transportation",
			"Spare Parts & Accessories" };
	String[] elctronics_computer = { "Popular", "View All Ads",
			"Laptops & Computers", "Computer Peripherals", "TV & Accessories",
			"Camera", "Office Equipments & Supplies","Others","Camera Accessories","UPS, Inverter & Generator","Gaming & Consoles","Audio & Video","Security Camera and Accessories","Others Equipments" };

	String[] home_garden = { "Popular", "View All Ads",
			"Home & Kitchen Appliances", "Furniture - Home & Office",
			"Air Conditioners", "Refrigerators", "Washing Machines", "Others",
			"Geysers", "Microwave, Toaster & Grills", "Home Decoratives",
			"Hotel and Restaurant supplies", "Outdoor - Garden items",
			"Water Purifiers", "Vaccum Cleaners", "Fans", "Air Coolers",
			"Bathroom Fittings & Repairs", "Other Household Goods" };

	/**
	 * A trailing comma in an array initializer adds no element, so pets holds nine entries; the
	 * same holds for the other arrays ending in a comma.
	 */
	String[] pets = { "Popular", "View All Ads", "Pets for Sale",
			"Pets Equipments & Accessories", "Pets Care & Services", "Others",
			"Vaternity Hospitals", "Cretch", "Missing , Lost & Found",

	};

	String[] Job = { "Popular", "View All Ads", "IT - Software Jobs",
			"IT - Hardware Jobs", "Finance, Banking & Insurance",
			"BPO / Call center", "Recruitment, HR & Training", "Others",
			"Secreterial, PA's & Admin", "Security & Warehouse",
			"Sales, Retail & Customer Service", "Healthcare Jobs",
			"Catering & Hospitality", "Agricultural, Construction & Engg.",
			"Media, Marketing & Arts", "All Other Jobs" };
	String[] book_magzine = { "View All Ads", "Books", "CD's & DVD's",
			"Stationary", };
	String[] sport_health = { "Popular", "View All Ads", "Sports Equipments",
			"Fitness - Gym", "Vitamins & Supplements", "Health Devices",
			"Others", "Health Food & Drinks", "Elderly & Patient Care",
			"Beauty Products", "Sexual Wellness" };
	String[] clothing = { "View All Ads", "Mens", "Womens", "Kids",
			"Accessories", };
	String[] hotel_tourism = { "Popular", "View All Ads", "Hotel", "Resort",
			"Apartment", "Holiday Packages", "Others", "Guest House",
			"Travel Agents & Tour Operators", "Motel", "Hostel",
			"Holiday House", "Villa", };
	String[] art_collectibles = { "Popular", "View All Ads", "Paintings",
			"Collectibles", "Antique Handicrafts", "Decor Furnishings",
			"Others", "Arts & Theatre", "Creative Writing", "Other Items" };
	String[] services = { "Popular", "View All Ads", "Maids & Domestic Help",
			"Home Improvement & Repairs", "Baby Sitter / Nanny",
			"Movers & Packers", "Others", "Property & Shipping",
			"Courier Services", "Telecom & Computers", "Catering Services",
			"Health & Beauty", "Technicians", "Personal Finance",
			"Car Wash & Repair", "Other Services" };
	String[] baby_kids = { "Popular", "View All Ads", "Baby Clothing",
			"Baby Footwear", "Baby Gears & Toys",
			"Prams, Strollers & Car Seats", "Baby & Child Safety",
			"Baby & Kids Furnitures", "Others", "Baby Carriers",
			"Food, Bath, Skin & Healthcare", "Baby Birthday & Gifts",
			"Feeding & Nursing", "Everything else", };
	String[] tutor = { "Popular", "View All Ads", "Home Tutors",
			"Coaching Institutes", "Universities / Colleges", "Others",
			"Online Tutors", "Pre Schools", "Schools", };
	String[] musical_instuments = { "Popular", "View All Ads",
			"Electronics Instruments", "Keyboard Instruments",
			"Percussion Instruments - Dholak", "Others",
			"String Instruments - Sitar", "Wind Instruments - Flutes",
			"Innovative Instruments", "Other Musical Instruments" };
	String[] jewellery = { "Popular", "View All Ads", "Jewellery", "Gemstones",
			"Rudraksha", "Malas & Artificial Jewellery", "Others",
			"Astro Services", "Vastu Services", "Numerology Services",
			"Yantra", "Feng Shui", "Crystal", "Parad", "Everything else" };
	String[] Taxi_rental = { "View All Ads", "Taxi", "Car Rental",
			"Car Pooling", "Car Drivers", "Driving Schools", };
	String[] bollywood = { "Popular", "View All Ads", "Audition & Casting",
			"Acting Schools", "Actor & Artist",
			"Equipments for Sale & Hire", "Others", "Model Portfolio",
			"Fashion & Costume Designing", "Cameraman & Still Photography",
			"Sound Engineers", "Events & Event Management Companies",
			"Nightlife venues, Jobs", "Other Bollywood Positions",

	};
	String[] business_industrial = { "Popular", "View All Ads",
			"Healthcare & Life Sciences", "Manufacturing & Metalworking",
			"MRO & Industrial Supply", "Heavy Equipments", "Others",
			"Electrical & Test Equipments", "Fuel & Energy", "Construction",
			"Automotive", "Agricultural", "Restaurant & Catering",
			"Business For Sale / Lease", "Everything else" };

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category);
		// setStatusBarColor exists only from API 21, and the window must also have
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, or the color is not drawn.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("#cc003d"));

		}
		layoutBotom=(LinearLayout)findViewById(R.id.layout_bottom_subcategory_ads_list);
		database = new Zamroodatabase(this);
		// ANDROID_ID is a per-device string; the same value is later passed to
		// database.getuserLoginStatus, so login state is kept per device.
		deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		cd = new ConnectionDetector(getApplicationContext());
		// Trimmed because setSubCategoryToCategory matches the name with an exact, case-sensitive
		// switch; surrounding spaces would match no case and leave the list empty.
		Category = getIntent().getStringExtra("categoryName").trim();
		userSelectedLocation = getIntent().getStringExtra("selectedLocation");
		// Defaults to 0 when the launching intent has no "banner" extra.
		Banner = getIntent().getIntExtra("banner", 0);
		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		typBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
		
		
		circlesell = (ImageView) findViewById(R.id.round_sell);
		txt_sell = (TextView) findViewById(R.id.txt_sell);

		txt_sell.setTypeface(typeface);
		
		
		// The round sell button and the post-ad tab at rltvPostAd both open SellActivity.
		circlesell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(),	SellActivity.class);
				startActivity(i);
				
			}
		});

		rltvHome = (RelativeLayout) findViewById(R.id.relative_home_subcategory_ads_list);
		rltvHome.setOnClickListener(this);

		rltvSearch = (RelativeLayout) findViewById(R.id.relative_search_subcategory_ads_list);
		rltvSearch.setOnClickListener(this);

		rltvPostAd = (RelativeLayout) findViewById(R.id.relative_postad_subcategory_ads_list);
		rltvPostAd.setOnClickListener(this);

		rltvMyAccount = (RelativeLayout) findViewById(R.id.relative_my_ac_subcategory_ads_list);
		rltvMyAccount.setOnClickListener(this);

		rltvMore = (RelativeLayout) findViewById(R.id.relative_more_subcategory_ads_list);
		rltvMore.setOnClickListener(this);

		txt_home = (TextView) findViewById(R.id.txt_home_subcategory_ads_list);
		txt_home.setTypeface(typeface);

		txt_search = (TextView) findViewById(R.id.txt_search_subcategory_ads_list);
		txt_search.setTypeface(typeface);

		txt_my_ac = (TextView) findViewById(R.id.txt_my_ac_subcategory_ads_list);
		txt_my_ac.setTypeface(typeface);

		txt_more = (TextView) findViewById(R.id.txt_more_subcategory_ads_list);
		txt_more.setTypeface(typeface);

		preSubcategory = (ImageView) findViewById(R.id.image_pre_subCategory);
		preSubcategory.setOnClickListener(this);

		texBanner = (TextView) findViewById(R.id.text_onBanner);
		texBanner.setTypeface(typBold);
		// The banner text is the category name exactly as received, after trimming.
		texBanner.setText(Category);

		ListView listview = (ListView) findViewById(R.id.listview_subCategoreis);

		bannerImage = (ImageView) findViewById(R.id.image_banner_subcategory);
		bannerImage.setImageResource(Banner);

		// The adapter gets arraySubCategory while it is still empty; the same list object is
		// filled by the call on the next line.
		listview.setAdapter(new SubCategoryAdapter(this, arraySubCategory,
				"OpenSans-Regular.ttf", Category));
		// Must run only once per screen: it appends rows without clearing, so a second call would
		// show every subcategory twice.
		setListViewHeightBasedOnChildren(listview, Category);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Connectivity is checked on each tap, not once at start, so a screen opened
				// online still blocks taps after the connection drops.
				if (cd.isConnectingToInternet()) {
					// position indexes arraySubCategory directly, because the adapter was built
					// over that list in the same order.
					String SubCategory = arraySubCategory.get(position)
							.getSubcategory();
					// "Popular" and "Others" rows are section headers
					if ((SubCategory.equalsIgnoreCase("Popular") | SubCategory
							.equalsIgnoreCase("Others")))
						;
					else

					{

						// Category is matched ignoring case here, unlike the exact switch that
						// built the rows. A category with no branch below starts nothing, so the
						// tap is silently ignored.
						if (Category
								.equalsIgnoreCase("Cars & Other Vehicles")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailCarVehicles.class);
							// Each branch sends the same three extras; note the key here is
							// "CategoryName" with a capital C, while this screen itself reads
							// "categoryName".
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Electronics & Computers")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailElectronicsComputer.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Home & Garden")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailHomeGarden.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Mobiles & Tablets")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailMobileTablet.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Books & Magazines")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailBooksMagazine.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Real Estate")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailRealEstate.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						}

						else if (Category.equalsIgnoreCase("Pets")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailPets.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Hotel & Tourism")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailHotelTourism.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Tutors & Coaching")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailTutorCoaching.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Taxi & Car Rentals")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailTaxiCarRental.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Clothing & Accessories")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailClothingAccessories.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Sports & Health")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailSportHealth.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Musical Instruments")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailMusicalInstrument.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category.equalsIgnoreCase("Jobs")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailJobs.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Baby & Kids")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailBabyKids.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Arts & Collectibles")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailArtCollectibles.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Services")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailServices.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Jewellery & Gems")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailJewelleryGems.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Bollywood & Entertainment")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailBollywood.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						} else if (Category
								.equalsIgnoreCase("Business & Industrial")) {
							Intent i = new Intent(SubCategory.this,
									SubCategoryAdsDetailBusinessIndustrial.class);
							i.putExtra("subCategoryName", SubCategory);
							i.putExtra("CategoryName", Category);
							i.putExtra("banner", Banner);
							startActivity(i);
						}

					}
				} else {
					// Offline taps never navigate; the dialog only informs, and the user must tap
					// the row again once connected.
					cheackConection();
				}

			}
		});

	}
	/**
	 * Fills the row list, then measures every row through a second adapter over the same list and
	 * sets the ListView height to their sum plus dividers. This gives the list its full content
	 * height, so it does not scroll on its own. For example, four rows of 60 px with a 2 px
	 * divider give 240 + 3 × 2 = 246 px.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView, String CategoryName) {

		// Must come first: the measuring loop below counts rows from arraySubCategory, which is
		// empty until this call.
		setSubCategoryToCategory(CategoryName);

		// A separate adapter instance is used only to inflate and measure rows; the ListView keeps
		// the adapter set in onCreate.
		SubCategoryAdapter listAdapter = new SubCategoryAdapter(this, arraySubCategory, "OpenSans-Regular.ttf", CategoryName);
		if (listAdapter != null) {
			// UNSPECIFIED mode ignores the size value, so each row is measured at its own natural
			// width rather than the list's width.
			int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
			int totalHeight = 0;
			View view = null;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				// Passes the previous row's view back as convertView, so the adapter may rebind
				// one view instead of inflating a new one per row.
				view = listAdapter.getView(i, view, listView);
				// Row 0 is given wrap-content params so that measuring it yields its natural
				// height.
				if (i == 0)
					view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
				view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
				// Sums each row's measured height; with no rows the loop does not run and the sum
				// stays 0.
				totalHeight += view.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Dividers sit only between rows, hence count - 1 of them: 15 rows need 14 dividers.
			params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(params);
			// Forces a new layout pass so the changed height takes effect.
			listView.requestLayout();
		}
	}
	/**
	 * Picks the row array for a category name and appends its entries to arraySubCategory. A
	 * String switch compares with equals, so matching is exact and case-sensitive.
	 */
	public void setSubCategoryToCategory(String Category) {

		switch (Category) {
		case "Real Estate":
			setModelSubCategory(realEstate_subCategory);
			break;

		case "Mobiles & Tablets":
			setModelSubCategory(mobile_tablet);
			break;

		case "Cars & Other Vehicles":
			setModelSubCategory(Car_vehicals);
			break;

		case "Electronics & Computers":
			setModelSubCategory(elctronics_computer);
			break;
		case "Home & Garden":
			setModelSubCategory(home_garden);
			break;

		case "Pets":
			setModelSubCategory(pets);
			break;
		case "Jobs":
			setModelSubCategory(Job);
			break;
		case "Books & Magazines":
			setModelSubCategory(book_magzine);
			break;
		case "Sports & Health":
			setModelSubCategory(sport_health);
			break;
		case "Clothing & Accessories":
			setModelSubCategory(clothing);
			break;
		case "Hotel & Tourism":
			setModelSubCategory(hotel_tourism);
			break;
		case "Arts & Collectibles":
			setModelSubCategory(art_collectibles);
			break;
		case "Services":
			setModelSubCategory(services);
			break;
		case "Baby & Kids":
			setModelSubCategory(baby_kids);
			break;
		case "Tutors & Coaching":
			setModelSubCategory(tutor);
			break;
		case "Musical Instruments":
			setModelSubCategory(musical_instuments);
			break;
		case "Jewellery & Gems":
			setModelSubCategory(jewellery);
			break;
		case "Taxi & Car Rentals":
			setModelSubCategory(Taxi_rental);
			break;
		case "Bollywood & Entertainment":
			setModelSubCategory(bollywood);
			break;
		case "Business & Industrial":
			setModelSubCategory(business_industrial);
			break;
		// An unknown name adds nothing, leaving an empty list and a tap handler with no rows to
		// act on.
		default:
			break;
		}

	}

	/**
	 * Appends one ModelSubCategory per string, keeping array order, so a row's position equals its
	 * index in the source array.
	 */
	public void setModelSubCategory(String[] arrayString) {
		for (int i = 0; i < arrayString.length; i++) {
			// A new model for each row keeps the list entries separate; reusing one object would
			// make every row show the last string.
			Model = new ModelSubCategory();
			Model.setSubcategory(arrayString[i]);
			arraySubCategory.add(Model);

		}
	}

	/**
	 * Each view id has its own if rather than else-if; the ids are distinct, so at most one branch
	 * runs per click.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.image_pre_subCategory) {
			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);
			// The back arrow also finishes this screen, while the home tab below leaves it on the
			// back stack.
			finish();
		}
		if (v.getId() == R.id.relative_home_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);
		}

		if (v.getId() == R.id.relative_my_ac_subcategory_ads_list) {

			// The stored status for this device must equal "loginTrue", ignoring case, to open
			// MyAccount; any other value sends the user to login or registration.
			if (database.getuserLoginStatus(deviceId).equalsIgnoreCase(
					"loginTrue")) {
				Intent i = new Intent(getApplicationContext(), MyAccount.class);
				startActivity(i);
			} else {
				Intent i = new Intent(getApplicationContext(),
						NewLoginRegistration.class);
				startActivity(i);
			}

		}

		if (v.getId() == R.id.relative_more_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), More.class);
			startActivity(i);

		}

		if (v.getId() == R.id.relative_search_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), SearchZamroo.class);
			startActivity(i);

		}

		if (v.getId() == R.id.relative_postad_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), SellActivity.class);
			startActivity(i);

		}
	}
	/**
	 * Builds and shows a new no-connection dialog on each call; nothing is cached between calls.
	 */
	protected void cheackConection() {
		// Show the no-connection dialog
		final Dialog dialog = new Dialog(this);
		// requestWindowFeature has to be called before setContentView, since Android rejects
		// window features once content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.internet_connection_error_dialog);
		Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
		Typeface typefaceSemiBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

		// Replaces the dialog window's default background with the selector_reset drawable.
		dialog.getWindow().setBackgroundDrawableResource(
				R.drawable.selector_reset);

		TextView txt_head = (TextView) dialog
				.findViewById(R.id.txt_heading_connection_error);
		txt_head.setTypeface(typefaceBold);

		TextView Content = (TextView) dialog.findViewById(R.id.txtContent_connection_error);
		Content.setTypeface(typefaceSemiBold);

		TextView NotReset = (TextView) dialog.findViewById(R.id.txt_No_connection_error);
		NotReset.setTypeface(typefaceBold);
		// The "no" text is the only control wired up; it just closes the dialog.
		NotReset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// cancel dismisses the dialog; no retry happens, and the screen stays as it was.
				dialog.cancel();

			}
		});

		dialog.show();

	}
}
