/*
 * Lists tutoring and coaching ads for one subcategory, loaded page by page as JSON into a ListView
 * that has a header, a footer, a pinned sort bar and a parallax banner. onCreate reads either a
 * ready filter URL or a subcategory name from the Intent and starts ShowListingAd, which replaces
 * arraymodel with the first page. Reaching the end of the list starts ShowListingAdMoreItem. It
 * raises index by 10, gets the next URL from getRespectiveUrlonScroll and appends the rows. The
 * sort and with-photo buttons set detectCLick, reset index and reload, so later pages keep the
 * same query.
 */
package com.galrivex.zamroo.adlisting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivex.zamroo.Filter;
import com.galrivex.zamroo.HomePage;
import com.galrivex.zamroo.JSONParser;
import com.galrivex.zamroo.Location;
import com.galrivex.zamroo.More;
import com.galrivex.zamroo.MyAccount;
import com.galrivex.zamroo.NewLoginRegistration;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.SearchZamroo;
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.adapter.ViewAllAdsAdapter;
import com.galrivex.zamroo.modle.ModelSubCategryAdsDetail;
import com.galrivex.zamroo.productdetailpage.ProductDetailTutorCoaching;
import com.galrivex.zamroo.sell.SellActivity;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.ConnectionDetector;
import com.galrivex.zamroo.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as click listener for the bottom bar, the sort bar buttons and the back arrow, which
 * onCreate registers with setOnClickListener(this).
 */
public class SubCategoryAdsDetailTutorCoaching extends Activity implements
		OnClickListener {

	RelativeLayout noAdRelative;

	TextView noadtxt1, noAdtxt2, txt_home, txt_search, txt_sell, txt_my_ac,
			txt_more, txt_post_add;

	String imageStr;

	/**
	 * Holds the last response fetched by either task; both write here, so each load overwrites
	 * what the previous one left.
	 */
	JSONObject json;

	/**
	 * The listing array of the most recently parsed response, also shared by both tasks.
	 */
	JSONArray listing;
	LinearLayout layoutBotom;

	/**
	 * Set before a next-page load starts and cleared when it finishes, so the scroll listener does
	 * not start a second load while one is running.
	 */
	boolean loadingMore = false;
	/**
	 * Offset for the next page: 0 after the first load or a sort/photo click, raised by 10 at the
	 * start of each ShowListingAdMoreItem, so the second page asks for offset=10 and the third for
	 * offset=20.
	 */
	int index = 0;

	/**
	 * Scratch fields overwritten for each JSON row while parsing; after a load they hold the last
	 * row's values.
	 */
	String listCatgry, listSubCtgry, listprice, listtitle, list_product_id,
			listProduct_image, listTime, listCity;

	String listType = "";

	ImageView imageBanner;

	View footerView;

	/**
	 * Drawable resource id from the Intent's banner extra, 0 when the extra is absent.
	 */
	int Banner;

	/**
	 * Paging mode read by getRespectiveUrlonScroll: sortprice, sortphoto, filter, or null for the
	 * plain listing. It is only assigned from string literals, and Java interns literals, so the
	 * == checks there match them.
	 */
	String detectCLick;

	ImageView presubcategoryAddetail;

	Zamroodatabase database;

	Typeface typeface;
	ConnectionDetector cd = null;

	String deviceId;

	Typeface typeBold;

	TextView textSort, textFilter, textWithPhoto, textSort1, textFilter1,
			textWithPhoto1, textLocation, textSubCategory;

	boolean isconnection = false;

	String recieveSubCategory, ricieveCatogory;

	ListView listview;
	RelativeLayout rltvPostAd, rltvHome, rltvSearch, rltvMyAccount, rltvMore,
			rltvSort, rltvWithphoto, rltvFilter, rltvSort1, rltvWithphoto1,
			rltvFilter1, rltvStick, rltvBanner;

	RelativeLayout relative, relative1;

	/**
	 * Row being filled while parsing; a new instance is created per row, so every list entry keeps
	 * its own object.
	 */
	ModelSubCategryAdsDetail model;

	String userSelectedLocation, urlFlter;

	/**
	 * Per-subcategory listing endpoints; before each request the city id from the local database
	 * is appended as a further path segment.
	 */
	String urlHomeTutors = AppConstant.url + AppConstant.get_listing_url
			+ "/66";

	String urlOnlineTutors = AppConstant.url + AppConstant.get_listing_url
			+ "/67";

	String urlCoachingInstitues = AppConstant.url + AppConstant.get_listing_url
			+ "/68";

	String urlPreSchools = AppConstant.url + AppConstant.get_listing_url
			+ "/69";

	String urlSchools = AppConstant.url + AppConstant.get_listing_url + "/150";

	String urlUniversityCollage = AppConstant.url + AppConstant.get_listing_url
			+ "/151";

	/**
	 * Whole-category endpoint for View All Ads; it is built on get_cat_listing_url instead of
	 * get_listing_url.
	 */
	String urlViewAllTutorCoaching = AppConstant.url
			+ AppConstant.get_cat_listing_url + "/13";

	int lastVisibleItem = 0;

	ProgressBar bar;

	/**
	 * Ads behind the list adapter: ShowListingAd replaces its contents, ShowListingAdMoreItem
	 * appends to it, and the item click handler reads it at pos - 1.
	 */
	ArrayList<ModelSubCategryAdsDetail> arraymodel = new ArrayList<ModelSubCategryAdsDetail>();

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category_ads_list);

		// Both typefaces are loaded from assets once here and reused for every text view on the
		// screen.
		typeface = Typeface.createFromAsset(getAssets(),
				"OpenSans-Regular.ttf");

		typeBold = Typeface.createFromAsset(getAssets(),
				"OpenSans-Semibold.ttf");

		ImageView circlesell = (ImageView) findViewById(R.id.round_sell);
		txt_sell = (TextView) findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);

		circlesell.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getApplicationContext(),
						SellActivity.class);

				startActivity(i);

			}
		});

		// Coloring the status bar needs API 21 (Lollipop), so older devices skip this block.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#cc003d"));
		}

		urlFlter = getIntent().getStringExtra("urlFilter");

		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated once and kept in a field so both tasks can remove and re-add this same view.
		footerView = inflater.inflate(R.layout.list_footer, null, false);

		userSelectedLocation = getIntent().getStringExtra("selectedLocation");

		recieveSubCategory = getIntent().getStringExtra("subCategoryName");

		ricieveCatogory = getIntent().getStringExtra("CategoryName");

		Banner = getIntent().getIntExtra("banner", 0);

		cd = new ConnectionDetector(getApplicationContext());

		bar = (ProgressBar) findViewById(R.id.progressBar);
		bar.setVisibility(View.VISIBLE);

		noAdRelative = (RelativeLayout) findViewById(R.id.rltv_noAds_listing);

		noadtxt1 = (TextView) findViewById(R.id.txtContent_one_myAds_listing);
		noadtxt1.setTypeface(typeface);

		noAdtxt2 = (TextView) findViewById(R.id.txtContent_two_myAds_listing);
		noAdtxt2.setTypeface(typeface);

		layoutBotom = (LinearLayout) findViewById(R.id.layout_bottom_subcategory_ads_list);

		// Local database queried with the device's ANDROID_ID for the city id, city name and login
		// status.
		database = new Zamroodatabase(this);

		deviceId = Secure.getString(getContentResolver(),
				Secure.ANDROID_ID);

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

		txt_post_add = (TextView) findViewById(R.id.txt_sell);
		txt_post_add.setTypeface(typeface);

		txt_my_ac = (TextView) findViewById(R.id.txt_my_ac_subcategory_ads_list);
		txt_my_ac.setTypeface(typeface);

		txt_more = (TextView) findViewById(R.id.txt_more_subcategory_ads_list);
		txt_more.setTypeface(typeface);

		rltvBanner = (RelativeLayout) findViewById(R.id.banner_subcategory_ads_list);

		rltvStick = (RelativeLayout) findViewById(R.id.relativeSort_subcategory_ads_list);

		presubcategoryAddetail = (ImageView) findViewById(R.id.img_pre_subCategory_ads_list);
		presubcategoryAddetail.setOnClickListener(this);

		imageBanner = (ImageView) findViewById(R.id.image_bannerOn_subCategoryAdList);

		imageBanner.setImageResource(Banner);

		// A filter URL from the Intent takes precedence over the subcategory name. detectCLick
		// becomes filter only when the request actually starts, and from then on later pages use
		// urlFlter with an offset.
		if (getIntent().getStringExtra("urlFilter") != null) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlFlter).execute();
				detectCLick = "filter";
			}

			imageBanner.setImageResource(R.drawable.onlinetutorbanner);
		}

		else {

			imageBanner.setImageResource(R.drawable.onlinetutorbanner);

			// The subcategory name selects the endpoint. A name that matches none of these, or no
			// connection, starts no request, and the progress bar stays visible.
			if (recieveSubCategory.equalsIgnoreCase("Home Tutors")) {

				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlHomeTutors + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			} else if (recieveSubCategory.equalsIgnoreCase("Coaching Institutes")) {

				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlCoachingInstitues + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			} else if (recieveSubCategory.equalsIgnoreCase("Universities / Colleges")) {

				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlUniversityCollage + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			} else if (recieveSubCategory.equalsIgnoreCase("Online Tutors")) {

				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlOnlineTutors + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			}

			else if (recieveSubCategory.equalsIgnoreCase("Pre Schools")) {

				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlPreSchools + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			}

			else if (recieveSubCategory.equalsIgnoreCase("Schools")) {

				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlSchools + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			}

			else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {

				if (cd.isConnectingToInternet()) {
					new ShowListingAd(urlViewAllTutorCoaching + "/"
							+ database.getuserCityId(deviceId)).execute();
				}

			}
		}

		rltvSort = (RelativeLayout) findViewById(R.id.relative_sort_subcategory_ads_list);
		rltvSort.setOnClickListener(this);

		rltvWithphoto = (RelativeLayout) findViewById(R.id.relative_withPhoto_subcategory_ads_list);
		rltvWithphoto.setOnClickListener(this);

		rltvFilter = (RelativeLayout) findViewById(R.id.relative_filter_subcategory_ads_list);
		rltvFilter.setOnClickListener(this);

		textSort = (TextView) findViewById(R.id.txt_Sort_subcategory_ads_list);
		textSort.setTypeface(typeface);

		textWithPhoto = (TextView) findViewById(R.id.txt_withPhoto_subcategory_ads_list);
		textWithPhoto.setTypeface(typeface);

		textFilter = (TextView) findViewById(R.id.txt_filter_subcategory_ads_list);
		textFilter.setTypeface(typeface);

		textLocation = (TextView) findViewById(R.id.text_location__subcategory_ads_list);
		textLocation.setTypeface(typeface);

		// NOT EXIST is the database's marker for no stored location; in that case the label keeps
		// the text from the layout.
		if (!database.getuserLocation(deviceId).equalsIgnoreCase("NOT EXIST")) {
			textLocation.setText(database.getuserLocation(deviceId));
		}

		textSubCategory = (TextView) findViewById(R.id.text_subCategory);
		textSubCategory.setTypeface(typeBold);

		textSubCategory.setText(recieveSubCategory);

		listview = (ListView) findViewById(R.id.listview_subCategory_ads_list);

		LayoutInflater inflate = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View listHeader = inflate.inflate(R.layout.list_header, null);

		// This placeholder in the header gives the position the sticky sort bar follows while the
		// list is at its top.
		stickyViewSpacer = listHeader.findViewById(R.id.stickyViewPlaceholder);

		// The header is not selectable and takes position 0, so every ad row sits at its
		// arraymodel index + 1.
		listview.addHeaderView(listHeader, null, false);

		listview.addFooterView(footerView);

		listview.setOnScrollListener(new OnScrollListener() {

			private int mLastFirstVisibleItem;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// count includes the header and footer rows. With 10 ads, count is 12, and a last
				// visible position of 11 (the footer) triggers the load.
				int threshold = 1;
				int count = listview.getCount();

				// load the next page once scrolling stops at the end of the list
				if (scrollState == SCROLL_STATE_IDLE) {
					if (listview.getLastVisiblePosition() >= count - threshold
							&& !loadingMore) {
						loadingMore = true;
						new ShowListingAdMoreItem().execute();

					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// keep the sort bar pinned and move the banner with a parallax offset
				if (listview.getFirstVisiblePosition() == 0) {
					View firstChild = listview.getChildAt(0);
					int topY = 0;
					if (firstChild != null) {
						topY = firstChild.getTop();
					}

					// topY goes negative as the first row scrolls up. With the spacer at 300 and
					// topY at -120, the sort bar sits at 180 and the banner at -96, so the banner
					// moves at 80% of the scroll. Math.max stops the bar at 0 instead of letting
					// it leave the screen.
					int heroTopY = stickyViewSpacer.getTop();
					rltvStick.setY(Math.max(0, heroTopY + topY));

					rltvBanner.setY((float) (topY * 0.80));
				}

				else

				{
					// Once the header has scrolled away, the bar stays pinned at the top.
					rltvStick.setY(0);

				}

				// hide the bottom bar when scrolling down, show it when scrolling up
				if (mLastFirstVisibleItem < firstVisibleItem) {
					// Division binds before addition, so the offset is the sell button's full
					// height plus half the bar's height. With heights of 120 and 100, both views
					// slide down by 170.
					layoutBotom.animate().translationY(
							circlesell.getHeight() + layoutBotom.getHeight()
									/ 2);
					circlesell.animate().translationY(
							circlesell.getHeight() + layoutBotom.getHeight()
									/ 2);

				}
				if (mLastFirstVisibleItem > firstVisibleItem) {
					layoutBotom.animate().translationY(0);
					circlesell.animate().translationY(0);
				}
				// Kept for the next callback so the scroll direction can be told from the change
				// in firstVisibleItem.
				mLastFirstVisibleItem = firstVisibleItem;

			}

		});

		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// the footer row has no ad behind it
				if (pos - 1 >= arraymodel.size()) {
					return;
				}
				Intent i = new Intent(SubCategoryAdsDetailTutorCoaching.this,
						ProductDetailTutorCoaching.class);

				// position 0 is the list header
				i.putExtra(
						"isexist",
						String.valueOf(arraymodel.get(pos - 1).isImageExist()));

				i.putExtra("productsubcat", (arraymodel.get(pos - 1))
						.getProductsubcategory());

				i.putExtra("subCategory", recieveSubCategory);

				i.putExtra("productcat",
						(arraymodel.get(pos - 1)).getCategory());

				i.putExtra("product_id",
						(arraymodel.get(pos - 1)).getProduct_id());

				startActivity(i);

			}
		});

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		bar.setVisibility(View.GONE);

		finish();

	}

	@Override
	public void onClick(View v) {

		// These are separate ifs rather than else-ifs, so every click passes through all of them
		// and only the matching id acts.
		if (v.getId() == R.id.text_location__subcategory_ads_list) {

			Intent i = new Intent(getApplicationContext(), Location.class);

			i.putExtra("changeLoc", "Tutor");

			i.putExtra("subcat", recieveSubCategory);

			i.putExtra("CategoryName", ricieveCatogory);
			startActivity(i);

			finish();
		}

		if (v.getId() == R.id.img_pre_subCategory_ads_list) {

			finish();
		}

		if (v.getId() == R.id.relative_sort_subcategory_ads_list) {

			// ShowListingAd makes the new sorted or photo-only results replace the old rows
			// instead of being added after them.

			rltvSort.setTag("clicksort");
			rltvFilter.setTag(null);
			rltvWithphoto.setTag(null);
			// Resetting the offset makes scroll paging of the sorted list start again at
			// offset=10.
			index = 0;
			detectCLick = "sortprice";
			shortwithPrice();

		}

		// Highlights the photo button when it is clicked. The else branch runs for any other
		// click, so clicking anything else returns the button to its normal look.
		if (v.getId() == R.id.relative_withPhoto_subcategory_ads_list)

		{

			rltvWithphoto
					.setBackgroundResource(R.drawable.selector_delete_ads_click);
			textWithPhoto.setTextColor(Color.WHITE);

			rltvWithphoto.setTag("clickwithphoto");
			rltvFilter.setTag(null);
			rltvSort.setTag(null);
			index = 0;
			detectCLick = "sortphoto";
			shortwithPhoto();

		} else

		{
			rltvWithphoto.setBackgroundResource(R.drawable.selector_delete_ads);
			textWithPhoto.setTextColor(Color.BLACK);
		}

		// Opens the Filter screen. index and detectCLick are left unchanged here.
		if (v.getId() == R.id.relative_filter_subcategory_ads_list) {

			rltvFilter.setTag("clickfilter");
			rltvSort.setTag(null);
			rltvWithphoto.setTag(null);

			sendDatatoFilter();

		}

		if (v.getId() == R.id.relative_home_subcategory_ads_list) {
			Intent i = new Intent(getApplicationContext(), HomePage.class);

			startActivity(i);
		}

		if (v.getId() == R.id.relative_my_ac_subcategory_ads_list) {

			// loginTrue is the stored status of a logged-in device; any other value leads to the
			// login/registration screen.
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

	private View stickyViewSpacer;

	/**
	 * Loads the first page from jsonurl, then on the UI thread replaces arraymodel and installs a
	 * new adapter. It serves the initial load and every sort or photo reload.
	 */
	public class ShowListingAd extends AsyncTask<String, String, String> {

		String jsonurl;

		/**
		 * Rows are collected here on the background thread and copied into arraymodel only in
		 * onPostExecute, so the adapter's list is not changed off the main thread.
		 */
		ArrayList<ModelSubCategryAdsDetail> loaded = new ArrayList<ModelSubCategryAdsDetail>();

		public ShowListingAd(String url) {

			jsonurl = url;

		}

		@Override
		protected String doInBackground(String... params) {

			// A failed fetch is only logged; the parse below then runs on whatever json currently
			// holds.
			try {
				JSONParser jParser = new JSONParser();

				json = jParser.getJSONFromUrl(jsonurl);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// A missing key or a bad row ends the loop through the catch, leaving loaded with the
			// rows parsed up to that point.
			try {

				listing = json.getJSONArray("listing");

				for (int i = 0; i < listing.length(); i++) {

					JSONObject c = listing.getJSONObject(i);
					listCatgry = c.getString("category_name");
					listSubCtgry = c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle = c.getString("product_name");
					listProduct_image = c.getString("image");
					list_product_id = c.getString("product_id");
					listTime = c.getString("date_modified");
					listType = c.getString("list_type");
					model = new ModelSubCategryAdsDetail();

					// Headings longer than 40 characters are cut to 40 plus three dots, so a
					// 55-character title shows as 43 characters.
					if (listtitle.length() > 40) {
						model.setHeading((listtitle.substring(0, 40) + "...")
								.toString());
					}

					else {
						model.setHeading((listtitle).toString());
					}

					// An image value equal to the text null, in any case, marks an ad without a
					// photo. The flag is later passed to the detail screen as isexist.
					if (listProduct_image.equalsIgnoreCase("null")) {

						model.setImageExist(false);
					} else {

						model.setImageExist(true);
					}

					model.setLocation((listCity).toString());
					model.setProduct_id((list_product_id));
					model.setCategory((listCatgry).toString());
					model.setProductsubcategory((listSubCtgry));
					// Converts the modification timestamp into a relative label such as 3 day ago
					// through DateConversion.
					model.setTime(DateConversion((listTime).toString()));
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setList_type((listType));
					// The image URL is built from the category, subcategory and file name of the
					// row.
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry,
							listProduct_image));

					loaded.add(model);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			rltvStick.setVisibility(View.VISIBLE);

			arraymodel.clear();
			arraymodel.addAll(loaded);

			// An empty result, including a failed request, shows the no-ads panel instead of an
			// empty list.
			if (arraymodel.size() == 0) {
				noAdRelative.setVisibility(View.VISIBLE);
			} else {
				noAdRelative.setVisibility(View.GONE);
			}

			// Removing before adding keeps a single copy of the footer however many times the
			// results are reloaded.
			listview.removeFooterView(footerView);

			listview.addFooterView(footerView);

			// A fresh adapter also returns the list to its top, which suits a reload with a new
			// order or filter.
			listview.setAdapter(new ViewAllAdsAdapter(
					SubCategoryAdsDetailTutorCoaching.this, arraymodel,
					"OpenSans-Semibold.ttf"));

		}
	}

	/**
	 * Fetches the next page on a background thread, then parses it and appends to arraymodel on
	 * the UI thread; it takes its URL from getRespectiveUrlonScroll.
	 */
	public class ShowListingAdMoreItem extends AsyncTask<String, String, String> {
		String jsonurl;

		@Override
		protected String doInBackground(String... params) {

			// index is raised before the URL is built, so the first scroll load requests
			// offset=10.
			index = index + 10;

			try {

				JSONParser jParser = new JSONParser();

				json = jParser.getJSONFromUrl(getRespectiveUrlonScroll());

			} catch (Exception e) {
				e.printStackTrace();

			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			try {
				// Parsing runs here on the UI thread and appends straight to arraymodel; if json
				// has no listing, the catch skips the whole append.
				listing = json.getJSONArray("listing");

				listview.removeFooterView(footerView);

				listview.addFooterView(footerView);

				for (int i = 0; i < listing.length(); i++) {

					JSONObject c = listing.getJSONObject(i);
					listCatgry = c.getString("category_name");
					listSubCtgry = c.getString("sub_cat_name");
					listprice = c.getString("price");
					listCity = c.getString("city");
					listtitle = c.getString("product_name");
					listProduct_image = c.getString("image");
					list_product_id = c.getString("product_id");
					listTime = c.getString("date_modified");
					listType = c.getString("list_type");
					model = new ModelSubCategryAdsDetail();

					if (listtitle.length() > 40) {
						model.setHeading((listtitle.substring(0, 40) + "...")
								.toString());
					}

					else {
						model.setHeading((listtitle).toString());
					}

					if (listProduct_image.equalsIgnoreCase("null")) {

						model.setImageExist(false);
					} else {

						model.setImageExist(true);
					}

					model.setLocation((listCity).toString());
					model.setProduct_id((list_product_id));
					model.setCategory((listCatgry).toString());
					model.setProductsubcategory((listSubCtgry));
					model.setTime(DateConversion((listTime).toString()));
					model.setPrice(Util.priceConversion(listprice).toString());
					model.setList_type(listType);
					model.setImage(Util.imageUrl(listCatgry, listSubCtgry,
							listProduct_image));

					arraymodel.add(model);

				}

				new ViewAllAdsAdapter(SubCategoryAdsDetailTutorCoaching.this,
						arraymodel, "OpenSans-Semibold.ttf")
						.notifyDataSetChanged();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared even when the page failed, so the next idle scroll at the end of the list
			// tries again.
			loadingMore = false;

			// Replacing the adapter resets the scroll. The list is then moved so the row one past
			// the previously first visible one sits at the top.
			int currentPosition = listview.getFirstVisiblePosition();

			listview.setAdapter(new ViewAllAdsAdapter(
					SubCategoryAdsDetailTutorCoaching.this, arraymodel,
					"OpenSans-Semibold.ttf"));

			listview.setSelectionFromTop(currentPosition + 1, 0);

		}

	}

	/**
	 * Turns a yyyy-MM-dd HH:mm:ss timestamp into a relative label by subtracting it from the
	 * current time. Both times are read in the device's default time zone.
	 */
	public String DateConversion(String datetime) {

		String timeduration = null;

		Calendar c = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// The current time is formatted and parsed again with the same pattern, so both dates have
		// whole-second precision.
		String currentDate = sdf.format(c.getTime());

		Date date1 = null;
		try {
			date1 = sdf.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date date2 = null;
		try {
			date2 = sdf.parse(currentDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// If datetime did not parse, date1 is null here and this line throws; in both tasks the
		// surrounding catch then ends the row loop.
		long diff = date2.getTime() - date1.getTime();
		long diffMin = (diff / (60 * 1000));

		long diffHour = diffMin / 60;

		long diffDay = diffHour / 24;

		// A month is counted as 30 days and a year as 12 such months, which is 360 days.
		long diffMonth = diffDay / 30;
		long diffYear = diffMonth / 12;

		// The checks run in order and a later match overwrites an earlier one, so the coarsest
		// matching unit wins. For example, 3 days 5 hours is 4620 min, 77 h and 3 days, giving 3
		// day ago. A timestamp in the future gives a negative diff and reads just now.
		if (diffMin < 10) {
			timeduration = "just now";
		}
		if ((diffMin < 60) & (diffMin >= 10)) {
			timeduration = diffMin + " min ago";
		}
		if ((diffHour < 24) & (diffHour >= 1)) {
			timeduration = diffHour + " hour ago";
		}
		if ((diffDay < 30) & (diffDay >= 1)) {
			timeduration = diffDay + " day ago";
		}
		if ((diffMonth < 12) & (diffMonth >= 1)) {

			timeduration = diffMonth + " Month ago";
		}

		if (diffYear >= 1) {

			timeduration = diffYear + " Year ago";
		}

		return timeduration;

	}

	/**
	 * Reloads the first page sorted by price in ascending order for the current subcategory.
	 * Nothing is requested when offline or when the name matches no subcategory.
	 */
	public void shortwithPrice() {

		if (recieveSubCategory.equalsIgnoreCase("Home Tutors")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHomeTutors + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Coaching Institutes")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCoachingInstitues + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Universities / Colleges")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlUniversityCollage + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Online Tutors")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlOnlineTutors + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}

		}

		else if (recieveSubCategory.equalsIgnoreCase("Pre Schools")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlPreSchools + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}

		}

		else if (recieveSubCategory.equalsIgnoreCase("Schools")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlSchools + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}

		}

		else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllTutorCoaching + "/"
						+ database.getuserCityId(deviceId)
						+ "?&order_by=asc&order_by1=p.price").execute();
			}

		}

	}

	/**
	 * Reloads the first page with only ads that have photos for the current subcategory; like the
	 * price sort, it starts no request offline or for an unknown name.
	 */
	public void shortwithPhoto() {

		if (recieveSubCategory.equalsIgnoreCase("Home Tutors")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlHomeTutors + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Coaching Institutes")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlCoachingInstitues + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Universities / Colleges")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlUniversityCollage + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Online Tutors")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlOnlineTutors + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}

		}

		else if (recieveSubCategory.equalsIgnoreCase("Pre Schools")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlPreSchools + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}

		}

		else if (recieveSubCategory.equalsIgnoreCase("Schools")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlSchools + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}

		}

		else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {

			if (cd.isConnectingToInternet()) {
				new ShowListingAd(urlViewAllTutorCoaching + "/"
						+ database.getuserCityId(deviceId) + "?withphoto=yes")
						.execute();
			}

		}

	}

	/**
	 * Builds the next-page URL from the subcategory, detectCLick and index, repeating the first
	 * page's query so later pages keep its order or filter. For example, Home Tutors with
	 * sortprice, city id 5 and index 20 gives
	 * urlHomeTutors/5?offset=20&order_by=asc&order_by1=p.price. Returns null when the subcategory
	 * matches none of the names.
	 */
	public String getRespectiveUrlonScroll() {
		String jsonurl = null;

		if (recieveSubCategory.equalsIgnoreCase("Home Tutors")) {

			if (detectCLick == "sortprice") {
				jsonurl = urlHomeTutors + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";
			}

			else if (detectCLick == "sortphoto") {
				jsonurl = urlHomeTutors + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";
			}

			else if (detectCLick == "filter") {
				// The offset is joined with &, so it becomes a separate query parameter only when
				// urlFlter already contains a query part.
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlHomeTutors + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Coaching Institutes")) {

			if (detectCLick == "sortprice") {
				jsonurl = urlCoachingInstitues + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";
			}

			else if (detectCLick == "sortphoto") {
				jsonurl = urlCoachingInstitues + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";
			}

			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlCoachingInstitues + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Universities / Colleges")) {

			if (detectCLick == "sortprice") {
				jsonurl = urlUniversityCollage + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";
			}

			else if (detectCLick == "sortphoto") {
				jsonurl = urlUniversityCollage + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";
			}

			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlUniversityCollage + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index;
			}

		} else if (recieveSubCategory.equalsIgnoreCase("Online Tutors")) {

			if (detectCLick == "sortprice") {
				jsonurl = urlOnlineTutors + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";
			}

			else if (detectCLick == "sortphoto") {
				jsonurl = urlOnlineTutors + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";
			}

			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlOnlineTutors + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index;
			}

		}

		else if (recieveSubCategory.equalsIgnoreCase("Pre Schools")) {

			if (detectCLick == "sortprice") {
				jsonurl = urlPreSchools + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			}

			else if (detectCLick == "sortphoto") {
				jsonurl = urlPreSchools + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			}

			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlPreSchools + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}

		}

		else if (recieveSubCategory.equalsIgnoreCase("Schools")) {

			if (detectCLick == "sortprice") {
				jsonurl = urlSchools + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&order_by=asc&order_by1=p.price";
			}

			else if (detectCLick == "sortphoto") {
				jsonurl = urlSchools + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index + "&withphoto=yes";
			}

			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlSchools + "/" + database.getuserCityId(deviceId)
						+ "?offset=" + index;
			}

		}

		else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {

			if (detectCLick == "sortprice") {
				jsonurl = urlViewAllTutorCoaching + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&order_by=asc&order_by1=p.price";
			}

			else if (detectCLick == "sortphoto") {
				jsonurl = urlViewAllTutorCoaching + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index
						+ "&withphoto=yes";
			}

			else if (detectCLick == "filter") {
				jsonurl = urlFlter + "&offset=" + index;
			} else {
				jsonurl = urlViewAllTutorCoaching + "/"
						+ database.getuserCityId(deviceId) + "?offset=" + index;
			}

		}
		return jsonurl;

	}

	/**
	 * Opens the Filter screen with the category name, the subcategory name and its numeric id;
	 * View All Ads sends 13, the number used in the whole-category URL.
	 */
	public void sendDatatoFilter() {

		Intent i = new Intent(getApplicationContext(), Filter.class);

		i.putExtra("subcat", recieveSubCategory);

		// These SubcatId values match the numbers in the listing URLs above.
		i.putExtra("Cat", "Tutors & Coaching");

		if (recieveSubCategory.equalsIgnoreCase("Home Tutors")) {
			i.putExtra("SubcatId", "66");

		} else if (recieveSubCategory.equalsIgnoreCase("Coaching Institutes")) {

			i.putExtra("SubcatId", "68");

		} else if (recieveSubCategory.equalsIgnoreCase("Universities / Colleges")) {

			i.putExtra("SubcatId", "151");

		} else if (recieveSubCategory.equalsIgnoreCase("Online Tutors")) {

			i.putExtra("SubcatId", "67");

		}

		else if (recieveSubCategory.equalsIgnoreCase("Pre Schools")) {

			i.putExtra("SubcatId", "69");

		}

		else if (recieveSubCategory.equalsIgnoreCase("Schools")) {

			i.putExtra("SubcatId", "150");

		}

		else if (recieveSubCategory.equalsIgnoreCase("View All Ads")) {

			i.putExtra("SubcatId", "13");

		}

		startActivity(i);

	}

}
