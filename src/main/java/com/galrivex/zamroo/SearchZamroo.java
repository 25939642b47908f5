/*
 * Runs the search screen: a search field whose every non-empty edit fetches auto-search
 * suggestions from the server on a background task, a suggestion list, and a second list that
 * shows this device's stored search history while the field is empty. Picking a suggestion or a
 * history row, or pressing the keyboard's search action, opens SearchResutlList with a result URL
 * and the query text. Suggestions picked and queries submitted are written to the local database,
 * keyed by the device's ANDROID_ID. ShowListingSearch parses each response into its own list and,
 * on the UI thread, replaces arraymodel and the suggestion adapter, which the list's taps then
 * index. A bottom bar opens the home, sell, account (or login) and more screens.
 */
package com.galrivex.zamroo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrivex.zamroo.adapter.BlankListAdapter;
import com.galrivex.zamroo.adapter.SearchZamrooAdapter;
import com.galrivex.zamroo.modle.ModelAutoSearch;
import com.galrivex.zamroo.modle.ModelBlankList;
import com.galrivex.zamroo.sell.SellActivity;
import com.galrivex.zamroo.utils.AppConstant;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchZamroo extends Activity implements View.OnClickListener{






	/**
	 * NewApi lint is suppressed because setStatusBarColor is API 21+; the call is guarded by the
	 * SDK check below.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_zamroo);

		AdView mAdView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()
		.build();

		mAdView.loadAd(adRequest);

		// One typeface loaded from assets is shared by every bar label and the search field.
		typeface=Typeface.createFromAsset(this.getAssets(), "OpenSans-Regular.ttf");



		ImageView imgSearch=(ImageView)findViewById(R.id.img_search_subcategory_ads_list);
		imgSearch.setImageDrawable(getResources().getDrawable(R.drawable.search_r));

		ImageView circlesell=(ImageView)findViewById(R.id.round_sell);

		imgCancelPre =(ImageView) findViewById(R.id.img_cancel_location);
		imgCancelPre.setOnClickListener(this);





		txt_sell = (TextView) findViewById(R.id.txt_sell);
		txt_sell.setTypeface(typeface);
		circlesell.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), SellActivity.class);
				startActivity(i);

			}
		});

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#cc003d"));
		}

		database= new Zamroodatabase(getApplicationContext());
		// ANDROID_ID is the key for both the search history reads and writes and the login status
		// check in onClick.
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


		listView = (ListView)findViewById(R.id.mListView_zamrooSearch);

		rltvHome = (RelativeLayout)findViewById(R.id.relative_home_subcategory_ads_list);
		rltvHome.setOnClickListener(this);

		rltvSearch = (RelativeLayout)findViewById(R.id.relative_search_subcategory_ads_list);
		rltvSearch.setOnClickListener(this);

		rltvsearchZamroo = (RelativeLayout)findViewById(R.id.relative_postad_subcategory_ads_list);
		rltvsearchZamroo.setOnClickListener(this);

		rltvMyAccount = (RelativeLayout)findViewById(R.id.relative_my_ac_subcategory_ads_list);
		rltvMyAccount.setOnClickListener(this);

		rltvMore = (RelativeLayout)findViewById(R.id.relative_more_subcategory_ads_list);
		rltvMore.setOnClickListener(this);

		txthome =(TextView) findViewById(R.id.txt_home_subcategory_ads_list);
		txthome.setTypeface(typeface);

		txtmore =(TextView) findViewById(R.id.txt_more_subcategory_ads_list);
		txtmore.setTypeface(typeface);

		txtmyaccount =(TextView) findViewById(R.id.txt_my_ac_subcategory_ads_list);
		txtmyaccount.setTypeface(typeface);

		txtsearch =(TextView) findViewById(R.id.txt_search_subcategory_ads_list);
		txtsearch.setTypeface(typeface);

		listview_blank = (ListView)findViewById(R.id.blank_listview);


		// With no history for this device the blank list is filled with ten single-space rows;
		// arraySearched stays empty then, so a tap on a row is ignored.
		if(database.getallSearchedItem(deviceId).size()==0)
		{
			for(int i=0;i<10;i++)
			{
				arrayBlankStr.add(" ");
			}

			listview_blank.setAdapter(new ArrayAdapter<String>(SearchZamroo.this, android.R.layout.simple_list_item_1,  
					android.R.id.text1,arrayBlankStr));
		}
		else
		{
			// With history present the blank list shows the stored rows through BlankListAdapter,
			// and the suggestion list stays hidden until text is typed.
			listview_blank.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);


			arraySearched.clear();
			// The database result replaces the list outright, so it is what the blank list's item
			// taps index.
			arraySearched=database.getallSearchedItem(deviceId);

			listview_blank.setAdapter(new BlankListAdapter(SearchZamroo.this,arraySearched,"OpenSans-Semibold.ttf"));
		}


		listview_blank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(
					AdapterView<?> parent,
					View view,
					int position,
					long id) {

				if (position >= arraySearched.size()) {
					return;
				}
				Intent i = new Intent(getApplicationContext(), SearchResutlList.class);
				// Both extras come from the tapped history row, giving SearchResutlList the same
				// two extras the other two entry paths send.
				i.putExtra("urlSearchResutl", arraySearched.get(position).getId().toString());
				i.putExtra("SearchResutlValue", arraySearched.get(position).getvalue().toString());
				startActivity(i);


			}
		});

		SearchView searchView=(SearchView)findViewById(R.id.Editauto_location_search);
		searchView.setIconifiedByDefault(false);

		// The support SearchView's inner EditText is reached by its own id so its colours,
		// typeface and listeners can be set directly.
		editTxtSearch = (EditText) searchView.findViewById(R.id.search_src_text);

		editTxtSearch.setTextColor(Color.WHITE);
		editTxtSearch.setHintTextColor(getResources().getColor(R.color.hint_color));

		ImageView searchMagIcon = (ImageView) searchView.findViewById(R.id.search_mag_icon);
		// Clearing the drawable hides the magnifier icon inside the field.
		searchMagIcon.setImageDrawable(null);

		ImageView  searchCloseIcon = (ImageView) searchView.findViewById(R.id.search_close_btn);
		searchCloseIcon.setColorFilter(Color.argb(255, 255, 255, 255));
		searchCloseIcon.setAlpha(255);


		View v = searchView.findViewById(R.id.search_plate);

		v.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));







		editTxtSearch.setTypeface(typeface);

		editTxtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2,
					int arg3) {


				// Spaces are stripped before use, so typing "Red Car" requests search_url +
				// "/get-auto-search/redcar"; every keystroke that leaves non-empty text starts a
				// new task.
				String query=editTxtSearch.getText().toString().replace(" ", "");

				if(query.length()!=0)
				{
					new ShowListingSearch(AppConstant.search_url+"/get-auto-search/"+query.toLowerCase()).execute(); 

				}


				// Emptying the field clears the old suggestions and brings back the history list.
				if(query.length()==0)
				{
					listview_blank.setVisibility(View.VISIBLE);
					arraymodel.clear();
					listView.setVisibility(View.GONE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

				String str=editTxtSearch.getText().toString().replace(" ", "");

				// afterTextChanged repeats the visibility switch, showing the suggestion list
				// whenever the stripped text is non-empty.
				if(str.length()>0)
				{
					listView.setVisibility(View.VISIBLE);
					listview_blank.setVisibility(View.GONE);
				}

				if(str.length()==0)
				{
					listview_blank.setVisibility(View.VISIBLE);
					arraymodel.clear();
					listView.setVisibility(View.GONE);
				}

			}
		});

		editTxtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {      

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					String query=editTxtSearch.getText().toString().replace(" ", "");



					if(query.length()>0)
					{
						// Only non-empty queries are stored in history and searched.
						database.insertSearchitem(query, deviceId, AppConstant.search_url+"/s/"+query+"/scid-1000");



					Intent i = new Intent(getApplicationContext(), SearchResutlList.class);
					// The submitted URL uses the stripped but not lowercased text, e.g. "Red Car"
					// gives search_url + "/s/RedCar/scid-1000", the same string stored in history
					// just above.
					i.putExtra("urlSearchResutl", AppConstant.search_url+"/s/"+query+"/scid-1000");
					i.putExtra("SearchResutlValue", query);
					startActivity(i);
					}

					// A search action is consumed even when the text is empty and nothing opens;
					// any other editor action returns false so the default handling runs.
					return true;
				}
				return false;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(
					AdapterView<?> parent,
					View view,
					int position,
					long id) {
				// The suggestion's value and id are saved as a history entry before the results
				// open; the id is passed as the result URL.
				database.insertSearchitem(arraymodel.get(position).getValue(),deviceId, arraymodel.get(position).getId());


				Intent i = new Intent(getApplicationContext(), SearchResutlList.class);
				i.putExtra("urlSearchResutl", arraymodel.get(position).getId().toString());
				i.putExtra("SearchResutlValue", arraymodel.get(position).getValue().toString());
				startActivity(i);


			}
		});






	}

	@Override
	public void onClick(View arg0) {

		// Each id is checked in turn; a view id that matches no branch does nothing.
		if(arg0.getId()==R.id.img_cancel_location)
		{
			finish();
		}

		if(arg0.getId()==R.id.relative_home_subcategory_ads_list)
		{
			Intent i = new Intent(getApplicationContext(), HomePage.class);
			startActivity(i);

		}


		if(arg0.getId()==R.id.relative_postad_subcategory_ads_list)
		{
			Intent i = new Intent(getApplicationContext(), SellActivity.class);
			startActivity(i);
		}

		if(arg0.getId()==R.id.relative_my_ac_subcategory_ads_list)
		{



			// Only the stored status "loginTrue", compared case-insensitively, opens MyAccount;
			// any other value opens login and registration.
			if(database.getuserLoginStatus(deviceId).equalsIgnoreCase("loginTrue")){
				Intent i = new Intent(getApplicationContext(), MyAccount.class);
				startActivity(i);
			}


			else
			{
				Intent i = new Intent(getApplicationContext(), NewLoginRegistration.class);
				startActivity(i);
			}

		}


		if(arg0.getId()==R.id.relative_more_subcategory_ads_list)
		{

			Intent i = new Intent(getApplicationContext(), More.class);
			startActivity(i);

		}
	}




	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}





	/**
	 * Background Async Task that loads the auto-search suggestions for the typed text
	 * */
	public class ShowListingSearch extends AsyncTask<String, String, String> {
		String jsonurl;
		ArrayList<ModelAutoSearch> results = new ArrayList<ModelAutoSearch>();
		/**
		 * The full request URL comes through the constructor; the arguments given to execute() are
		 * not read.
		 */
		public ShowListingSearch(String jsonStringUrl) {
			jsonurl=jsonStringUrl;

		}

		/**
		 * getting the suggestions from url
		 * */
		protected String doInBackground(String... args) {




			// If the fetch throws, the trace is printed and json keeps its earlier value (null
			// before any fetch); the next block then parses that value or fails and is caught.
			try {
				JSONParser jParser = new JSONParser();

				// getting JSON string from URL
				json = jParser.getJSONFromUrl(jsonurl);


			} catch (Exception e) {
				e.printStackTrace();
			}


			try {
				// Results are gathered in this task's own list and handed over on the UI
				// thread; fields such as listId are reused across tasks.
				results.clear();

				// The response must carry an "auto_search" array; a missing key or bad entry stops
				// the loop, keeping the suggestions added so far.
				listing = json.getJSONArray("auto_search");

				// looping through all suggestions
				for (int i = 0; i < listing.length(); i++) {
					JSONObject c = listing.getJSONObject(i);

					listId = c.getString("id");
					// Highlight markup is stripped, e.g. "<span class='drpHightlight'>red</span>
					// car" becomes "red car".
					listLable= c.getString("label").replace("<span class='drpHightlight'>", "").replace("</span>", "");


					SpannableStringBuilder sb = new SpannableStringBuilder(listLable);
					ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);
					StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
					// highlight the typed text inside the suggestion, when it occurs there
					if (listLable.indexOf(editTxtSearch.getText().toString().replace(" ", "")) >= 0) {
						// The match uses the field's current text, case-sensitively and without
						// spaces: label "red cars" with typed "car" finds index 4, so characters 4
						// to 7 become bold black; typed "red car" (searched as "redcar") finds
						// nothing and leaves the label plain.
						sb.setSpan(fcs, listLable.indexOf(editTxtSearch.getText().toString().replace(" ", "")), listLable.indexOf(editTxtSearch.getText().toString().replace(" ", ""))+editTxtSearch.getText().toString().replace(" ", "").length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						sb.setSpan(bss, listLable.indexOf(editTxtSearch.getText().toString().replace(" ", "")), listLable.indexOf(editTxtSearch.getText().toString().replace(" ", ""))+editTxtSearch.getText().toString().replace(" ", "").length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					}


					// The plain "value" string is what is stored in history and sent as the query
					// text.
					listValue= c.getString("value");


					model=new ModelAutoSearch();
					model.setId(listId);
					model.setLabel(sb);
					model.setValue(listValue);
					results.add(model);

				}
			} catch (Exception e) {

				e.printStackTrace();
			}


			// The result string is unused; the suggestions travel in the results list.
			return null;




		}

		/**
		 * After completing background task show the suggestions
		 * **/
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			// A new adapter is built on each result on the UI thread, so the list shows the
			// results of this task when it ends.
			arraymodel = results;
			mAdapter = new SearchZamrooAdapter(SearchZamroo.this, "OpenSans-Semibold.ttf", arraymodel);
			mAdapter.notifyDataSetChanged();
			// updating listview
			listView.setAdapter(mAdapter);







		}

	}





	/**
	 * Views and shared state set up in onCreate and read by the listeners and the background task.
	 */
	Typeface typeface;
	ImageView imgCancelPre;
	RelativeLayout rltvHome,rltvSearch,rltvsearchZamroo,rltvMyAccount,rltvMore;
	TextView txthome,txtsearch,txtsearchZamroo,txtmyaccount,txtmore,txt_sell;
	ListView listView,listview_blank;
	/**
	 * History rows for this device; empty when no history exists, which makes blank-list taps do
	 * nothing.
	 */
	ArrayList<ModelBlankList> arraySearched = new ArrayList<ModelBlankList>();
	ArrayList<String> arrayBlankStr=new ArrayList<String>();
	Zamroodatabase database;
	String deviceId;
	SearchZamrooAdapter mAdapter;
	EditText editTxtSearch;

	/**
	 * Current suggestions: replaced by each finished task, cleared when the field empties, and
	 * indexed by the suggestion list's taps.
	 */
	ArrayList<ModelAutoSearch> arraymodel = new ArrayList<ModelAutoSearch>();


	/**
	 * Parse state shared by all ShowListingSearch tasks; each task overwrites these while parsing.
	 */
	JSONObject json;
	JSONArray listing;
	String listId,listLable,listValue;
	ModelAutoSearch model;
}
