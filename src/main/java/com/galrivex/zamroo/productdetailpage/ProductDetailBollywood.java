/*
 * Shows one Bollywood listing in detail. onCreate binds the views and listeners, then starts three
 * AsyncTasks in parallel, each keyed by the product id from the launching intent: ShowDetailAd
 * fetches the listing and seller data, ShowAdAttribute fetches the attribute map, and getImage
 * fetches the image list. ShowAdAttribute stores each attribute in an atr* field, or "Not
 * mentioned" when the key is absent, and then reveals the block for the listing's subcategory.
 * That block's rltvlId* helper hides every row holding the sentinel. ShowDetailAd fills the seller
 * and price views and then starts the ranking request, whose callback starts the wish-list check.
 * A counter bumped in each task's onPostExecute hides the progress bar once all three have posted.
 */
package com.galrivex.zamroo.productdetailpage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrivex.zamroo.JSONParser;
import com.galrivex.zamroo.R;
import com.galrivex.zamroo.Web;
import com.galrivex.zamroo.Zamroodatabase;
import com.galrivex.zamroo.asynctasks.CallWebServiceAsyncTask;
import com.galrivex.zamroo.listeners.SetLikeCount;
import com.galrivex.zamroo.listeners.SetRanking;
import com.galrivex.zamroo.listeners.SetWishList;
import com.galrivex.zamroo.modle.UserRanking;
import com.galrivex.zamroo.productdetailpage.productlikelist.ProductLikesListActivity;
import com.galrivex.zamroo.productdetailpage.productlikelist.UserDetailsActivity;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.GoogleMap;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the views whose ids onClick switches on; every other clickable
 * view gets its own anonymous listener.
 */
public class ProductDetailBollywood extends AppCompatActivity implements View.OnClickListener
{
	ViewPager mViewPager;
	CustomPagerAdapter mCustomPagerAdapter;
	/**
	 * Local store used to look up the logged-in user id by device id and to save favourites keyed
	 * by device.
	 */
	Zamroodatabase database;
	/**
	 * Listing fields start as empty strings, so a view bound before ShowDetailAd finishes shows
	 * nothing rather than failing on null. ShowDetailAd writes them on its worker thread, and its
	 * onPostExecute reads them back on the UI thread.
	 */
	String productAdCategoryName="";
	String SellerEmail="";
	String productAdSubCategoryName="";
	String productAdHeading="";
	String productAdPrice="";
	String productAdPriceSelect="";
	String productAdCity="";
	String productAdPostTiming="";
	String productAdDescription="";
	String productAdId="";
	String productAdSellerName="";
	String productAdSellerMobileNumber="";
	/**
	 * Attribute values written by ShowAdAttribute. A key missing from the response becomes "Not
	 * mentioned", and the rltvlId* helpers compare against that exact text, ignoring case, to hide
	 * rows, so the two places must use the same string.
	 */
	String atrType="";
	String atrGender="";
	String atrRole="";
	/**
	 * Holds the response's "Age" key; atrAge below holds "Age Group".
	 */
	String atrAgeModel="";
	String atrAdvertiseBy="";
	String atrpositionCount="";
	String atrWeight="";
	String atrAge="";
	String atrLocation="";
	String atrExperience="";
	String atrHairColor="";
	String atrEyesColor="";
	String atrLanguagesKnown="";
	String deviceId="";
	/**
	 * Image URLs appended in getImage's background thread and handed to the pager adapter only in
	 * its onPostExecute, after the loop has finished.
	 */
	ArrayList<String> Arrayimgeurl=new ArrayList<String>();
	/**
	 * productId comes from the intent and keys every request URL. pCategory and pSubcategory feed
	 * Util.imageUrl. subcatogory chooses the attribute block, and productSubCat is the fallback
	 * used when subcatogory is "View All Ads".
	 */
	String productId="",pCategory="",pSubcategory="",subcatogory="",productSubCat="";
	/**
	 * Attribute object assigned by ShowAdAttribute. It is passed to the edit dialog together with
	 * product_data, so both are null until their tasks have run.
	 */
	JSONObject  c;
	TextView call;
	String category="",subCategory="";
	Typeface typeface,typefaceSemibold,typefaceBold;
	/**
	 * Response holder written by getImage; ShowDetailAd and ShowAdAttribute each keep their own
	 * json field instead.
	 */
	JSONObject json;
	JSONArray images;
	ProgressBar bar;
	/**
	 * Raw listing array from ShowDetailAd, also passed to the edit dialog.
	 */
	JSONArray product_data;

	TextView TypeAuditionCasting,RoleAuditionCasting,AdvertiserAuditionCasting,GenderAuditionCasting,PositionCountAuditionCasting,AgeGroupAuditionCasting,LocationAuditionCasting;
	TextView TypeActorArtist,RoleActorArtist,AdvertiserActorArtist,GenderActorArtist,PositionCountActorArtist,AgeGroupActorArtist,LocationActorArtist;
	TextView AgeModelPortfolio,WeightModelPortfolio,HairColourModelPortfolio,EyeColourModelPortfolio,LanguageKnownModelPortfolio,ExperienceModelPortfolio,LocationModelPortfolio;
	TextView AdvertiserFashionCostumeDesign,ExperienceFashionCostumeDesign,LocationFashionCostumeDesign,AdvertiserCameraMan,ExperienceCameraMan,LocationCameraMan;
	TextView AdvertiserSoundEngineer,ExperienceSoundEngineer,LocationSoundEngineer,AdvertiserOtherBollywoodPosition,TypeOtherBollywoodPosition,ExperienceOtherBollywoodPosition;
	TextView LocationOtherBollywoodPosition,LocationActingSchool,LocationNightLifeVenueJob,LocationEventAndEventsMgmt,LocationEquipmentSaleHire;
	LinearLayout layoutAuditionCasting,layoutActorArtist,layoutModelPortfolio,layoutFashionCostumeDesign,layoutCameraMan,layoutSoundEngineer;
	LinearLayout layoutOtherBollywoodPosition,layoutActingSchool,layoutNightLifeVenueJob,layoutEventAndEventsMgmt,layoutEquipmentSaleHire;
	RelativeLayout rltvActionBar,rltvBanner;
	LinearLayout rltvType,rltvRole,rltvAdvertiseBy,rltvGender,rltvpositionCount,rltvAge,rltvLocation,rltvWeight,rltvHairColor,rltvEyesColor,rltvLanguagesKnown,rltvExperience;
	LinearLayout rltvAgeModel;
	TextView txtType,txtRole,txtAdvertiseBy,txtGender,txtpositionCount,txtAge,txtLocation,txtWeight,txtHairColor,txtEyesColor,txtLanguagesKnown,txtExperience;
	ScrollView scrl;
	TextView productdscrptnValue,posttimeValue,priceValue,priceSlct,locationValue,productseller,productsellerName,adId,AdIdValue,sms,txtproductdscrptn,productHeadlineValue;
	TextView textActionBar,txtsafetytips,txtsafetytips1,txtsafetytips2,txtsafetytips3,txtmoresafetytips,sharelisting,reportAd;
	ImageView imgPreButton,favoriteselect;
	RelativeLayout rltvCall,rltvSms,rltvEmail,banner,rltvSafety;
	ImageView shareImage,imgFavourite;
	ImageView fbshare,twitershare,googleshare,whatsappshare,mapImage;
    /**
     * Seller details filled by ShowDetailAd. The exception is user_id, which is the local login
     * looked up by device id in onCreate and sent as the acting user in like, wish-list and rating
     * requests.
     */
    String user_mobile="",user_id="",user_email="",sellerId="",user_name="",profile_image="";
    /**
     * Tracks the wish-list state. checkUserWishList sets it from the server, and each tap on
     * add_to_wish_list flips it before the matching request is sent.
     */
    boolean isAddToWishList = false;
    TextView rate_count,userName;
    SimpleRatingBar ratingBar;
    LinearLayout addToWishList;
    RelativeLayout rate_seller,thumbs_up;
    /**
     * Last value reported by the rating dialog's bar. It is kept in a field so the submit listener
     * can read it, and it is never reset, so a later dialog submits the previous value until the
     * bar is moved again.
     */
    float ratingValue = 0;
    CircleImageView user_image_view;
    TextView num_of_user_liked,product_like_count,addWishListText;
    String Imageexist = "";
    GoogleMap map;
	/**
	 * Number of the three fetch tasks whose onPostExecute has run. Every increment happens on the
	 * UI thread, so the increments cannot interleave.
	 */
	private int counter = 0;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
   {
	    super.onCreate(savedInstanceState);
	    
	//Apply custom font
	    
	    typeface=Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
	    typefaceSemibold=Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
	    typefaceBold=Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
	    
	    // The layout must be set before any findViewById call below.
	    setContentView(R.layout.product_detai_bollywood);
	    
	    
	       // Colouring the status bar needs API 21 and the system-bar-background flag; older
	       // devices keep the default bar.
	       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	   	    Window window = ProductDetailBollywood.this.getWindow();

	   	    // let the window draw the system bar backgrounds
	   	    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

	   	    // color the status bar
	   	    window.setStatusBarColor(Color.parseColor("#cc003d"));
	   	    }
		// Submitting add request to Google AdMob using banner ad
	       AdsBanner();
	       
		   RelativeLayout edit_bottom_rl = (RelativeLayout)findViewById(R.id.edit_bottom_rl);
		   TextView edit_tv = (TextView)findViewById(R.id.edit_tv);
		    // The "from" extra only decides whether the edit bar is shown: any non-null value
		    // shows it.
		    String from = getIntent().getStringExtra("from");
		    edit_tv.setTypeface(typefaceSemibold);
		    if(from != null) {
		    edit_bottom_rl.setVisibility(View.VISIBLE);
		    edit_bottom_rl.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
		    	// c and product_data are read when the bar is tapped, not when the listener is
		    	// made, so a tap after the tasks finish sees the loaded data.
		    	Util.showDialog(ProductDetailBollywood.this, c, product_data);

		    }
		    });

		    }else {
		    edit_bottom_rl.setVisibility(View.GONE);

		    }


		    mapImage = (ImageView) findViewById(R.id.map);
		    product_like_count = (TextView)findViewById(R.id.likes_count);
		    product_like_count.setOnClickListener(this);
		    ratingBar = (SimpleRatingBar)findViewById(R.id.rating_bar);
		    ratingBar.setStarBorderWidth(1);
		    // The header bar is display-only and shows the seller's average from getUserRanking;
		    // ratings are entered through the separate bar in showRatingBarAlert.
		    ratingBar.setEnabled(false);
		    thumbs_up = (RelativeLayout)findViewById(R.id.thumbs_up_rltv);
		    thumbs_up.setOnClickListener(this);
		    num_of_user_liked = (TextView)findViewById(R.id.no_of_user_who_liked);
		    rate_seller = (RelativeLayout)findViewById(R.id.rate_seller);
		    rate_seller.setOnClickListener(this);
		    user_image_view = (CircleImageView)findViewById(R.id.profile_image);
		    user_image_view.setOnClickListener(this);
		    userName = (TextView)findViewById(R.id.user_name_text);
			rate_count = (TextView)findViewById(R.id.rate_count);
			rate_count.setTypeface(typefaceSemibold);
			addToWishList = (LinearLayout)findViewById(R.id.add_to_wish_list);
			addToWishList.setOnClickListener(this);
			TextView rateSeller = (TextView)findViewById(R.id.rate_seller_txt);
			rateSeller.setTypeface(typeface);
			addWishListText = (TextView)findViewById(R.id.add_to_wish_list_txt);
			addWishListText.setTypeface(typeface);
		    // Both productSubCat and pSubcategory are read from the same "productsubcat" extra,
		    // but they are used differently: one picks the layout, the other builds image URLs.
		    subcatogory=getIntent().getStringExtra("subCategory");
		    pCategory=getIntent().getStringExtra("productcat");
		    pSubcategory=getIntent().getStringExtra("productsubcat");
				productSubCat=getIntent().getStringExtra("productsubcat");
		    
		    bar=(ProgressBar)findViewById(R.id.progressBar_detalBollywood);
		    bar.setVisibility(View.VISIBLE);
		    
		    database=new Zamroodatabase(ProductDetailBollywood.this);
			// ANDROID_ID is the key for the local login lookup and for locally stored favourites.
			deviceId = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
		    
		    //getting product id
		    productId=getIntent().getStringExtra("product_id");
			// user_id must be resolved here, before callAddRecentlyView and before any like,
			// rating or wish-list request reads it.
			user_id = database.getuserLoginId(deviceId);


			// Runs at every creation of the screen, with the intent's product id and the locally
			// resolved user id.
			Util.callAddRecentlyView(getApplicationContext(),productId,user_id);
			
			fbshare = (ImageView)findViewById(R.id.share_fb);
			whatsappshare = (ImageView)findViewById(R.id.share_whatsapp);
			twitershare = (ImageView)findViewById(R.id.share_twitter);
			googleshare = (ImageView)findViewById(R.id.share_google);
			
			
			//product headline
			productHeadlineValue = (TextView) findViewById(R.id.product_title_Bollywood);
			productHeadlineValue.setTypeface(typefaceSemibold);
			
			textActionBar = (TextView) findViewById(R.id.text_productDetail_actionBar_Bollywood);
			textActionBar.setTypeface(typeface);
		    
		    //implementaion of call Button 

			makecall();

		    //getting Imageexist or not
			
			Imageexist=getIntent().getStringExtra("isexist");
			
			banner=(RelativeLayout) findViewById(R.id.rltvbanner_bollywood);
			
			// visible or gone Relative layout Banner
			
			if(Imageexist.equalsIgnoreCase("false"))
			{
					
				banner.setVisibility(View.GONE);	
				
				//set fontsize
				
				productHeadlineValue.setTextSize(20);
			}
			else
			{
				banner.setVisibility(View.VISIBLE);
			}
			
			//implementaion on pre Button
			imgPreButton=(ImageView) findViewById(R.id.imgpre_productDetail_Bollywood);
			imgPreButton.setOnClickListener(this);
			
			//implementaion on favourite Button
	        
			imgFavourite=(ImageView) findViewById(R.id.favourite_product_detail_Bollywood);

			// Saves the favourite only in the local database, keyed by the intent product id and
			// device id; server-side wish-list changes go through add_to_wish_list instead.
			imgFavourite.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (favoriteselect != null) {
						favoriteselect.setVisibility(View.VISIBLE);
					}
					database.insertFavourite(productId, deviceId);

				}
			});

	        // implementaion on posttime Textviews
			
			posttimeValue=(TextView) findViewById(R.id.productDetail_post_time_Bollywood);
			posttimeValue.setTypeface(typeface);
			
	        // implementaion on price Textviews
			
			priceValue=(TextView) findViewById(R.id.product_detail_price_Bollywood);
			priceValue.setTypeface(typefaceBold);
			
			priceSlct=(TextView) findViewById(R.id.priceselect_Bollywood);
			priceSlct.setTypeface(typeface);
			
			
			//implemention of LOcation

			locationValue=(TextView) findViewById(R.id.product_detail_location_Bollywood);
			locationValue.setTypeface(typeface);
			
			//implementaion on productdescription Text Views 
	        
			txtproductdscrptn=(TextView) findViewById(R.id.text_product_description_Bollywood);
			txtproductdscrptn.setTypeface(typeface);
			
			productdscrptnValue=(TextView) findViewById(R.id.product_description_Bollywood);
			productdscrptnValue.setTypeface(typeface);
			
			//implementaion on productSeller Text view 
	        
			productseller=(TextView) findViewById(R.id.product_detail_seller_Bollywood);
			productseller.setTypeface(typeface);
			
			productsellerName=(TextView) findViewById(R.id.product_detail_seller_name_Bollywood);
			productsellerName.setTypeface(typeface);
			
			 // implementaion on Text View adId
			
			 adId=(TextView) findViewById(R.id.product_detail_adId_Bollywood);
			 adId.setTypeface(typeface);
			 
			 AdIdValue=(TextView) findViewById(R.id.product_detail_adIdValue_Bollywood);
			 AdIdValue.setTypeface(typeface);
			 
			 //safety tips
			 
			 txtsafetytips=(TextView) findViewById(R.id.txt_safetytips_Bollywood);
			 txtsafetytips.setTypeface(typefaceBold);
			 
			 txtsafetytips1=(TextView) findViewById(R.id.txt_safetytips1_Bollywood);
			 txtsafetytips1.setTypeface(typeface);
			 
			 txtsafetytips2=(TextView) findViewById(R.id.txt_safetytips2_Bollywood);
			 txtsafetytips2.setTypeface(typeface);
			 
			 txtsafetytips3=(TextView) findViewById(R.id.txt_safetytips3_Bollywood);
			 txtsafetytips3.setTypeface(typeface);
			 
			 txtmoresafetytips=(TextView) findViewById(R.id.txt_moresafetytips_Bollywood);
			 txtmoresafetytips.setTypeface(typeface);
			
			 sharelisting=(TextView) findViewById(R.id.txt_shareListing_Bollywood);
			 sharelisting.setTypeface(typeface);
			
			 //implemention of MoreSafetytips
			 rltvSafety=(RelativeLayout) findViewById(R.id.rltv_moreSafety_Bollywood);
			 
			 rltvSafety.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens the in-app Web screen with the safety-tips page URL and a title for
					// its action bar.
					Intent i=new Intent(getApplicationContext(),Web.class);
					i.putExtra("url", AppConstant.url+AppConstant.safety_tips_url);
					i.putExtra("txtAction", "Safety Tips");
					startActivity(i);

				}
			});
			 
			 //implemention of reportAd
			 
			 reportAd=(TextView)findViewById(R.id.productDetail_reportAd_Bollywood);
			 reportAd.setTypeface(typeface);
			 reportAd.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i=new Intent(getApplicationContext(),ReportAd.class);
						// ReportAd receives the intent product id under "pid".
						i.putExtra("pid", productId);
						startActivity(i);
					}
				});
			
			 call = (TextView) findViewById(R.id.text_call);
			 call.setTypeface(typeface);
			 
			 //Implementation of Image View Share
			 shareImage=(ImageView)findViewById(R.id.share_image_Bollywood);
			 shareImage.setOnClickListener(this);
			 
			//view pager
			mViewPager = (ViewPager) findViewById(R.id.pager_product_detail_Bollywood);
            
  
			 
			// THREAD_POOL_EXECUTOR lets the three fetches run at once; plain execute() on newer
			// platforms would run them one after another on a single serial executor.
			new ShowDetailAd(AppConstant.url+AppConstant.get_product_url+"/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			
			new ShowAdAttribute(AppConstant.url+AppConstant.get_product_att_url+"/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			
			new getImage(AppConstant.url+AppConstant.get_image_url+"/" + productId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


			rltvActionBar=(RelativeLayout) findViewById(R.id.relative_view_ActionBar_productDetail_Bollywood);
			
		    rltvBanner=(RelativeLayout) findViewById(R.id.relative_banner_product_detail_Bollywood);
		    scrl=(ScrollView) findViewById(R.id.scrollTop_productDetail_Bollywood);
			    
			    
				// The listener is registered on the scroll view's tree observer, so it fires on
				// every scroll step.
				scrl.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

					  @Override
					  public void onScrollChanged() {
						// parallax effect on the banner
						int scrollY = scrl.getScrollY();
					    
					    // The banner moves down by 0.75 of the scroll, so it visibly moves at a
					    // quarter of the content speed. For example, a 200px scroll shifts it
					    // 150px down, a net 50px movement on screen.
					    rltvBanner.setTranslationY(scrollY * 0.75f);
					    
					    
					  }
					});

				 // Must run after the four share ImageViews are found above, because it sets their
				 // listeners.
				 sharelisting();
				Util.setConnectedSocialAccountImage(ProductDetailBollywood.this);

				}
	//Audition & Casting 
	public void AuditionCasting()
    {
    	// Shows the Audition & Casting block and copies seven attribute fields into it. It must
    	// run after ShowAdAttribute has set the atr* fields, which is why it is only called from
    	// that task's onPostExecute or from SubCatLayoutVisibility.
    	layoutAuditionCasting=(LinearLayout) findViewById(R.id.layout_AuditionCasting);
		layoutAuditionCasting.setVisibility(View.VISIBLE);
		
		//type value
		TypeAuditionCasting=(TextView) findViewById(R.id.Type_AuditionCasting);
		TypeAuditionCasting.setTypeface(typefaceSemibold);
		TypeAuditionCasting.setText(atrType);
		//role value
		RoleAuditionCasting=(TextView) findViewById(R.id.Role_AuditionCasting);
		RoleAuditionCasting.setTypeface(typefaceSemibold);
		RoleAuditionCasting.setText(atrRole);
		//Advertiser Value
		AdvertiserAuditionCasting=(TextView) findViewById(R.id.Advertiser_AuditionCasting);
		AdvertiserAuditionCasting.setTypeface(typefaceSemibold);
		AdvertiserAuditionCasting.setText(atrAdvertiseBy);
		//Gender Value
		GenderAuditionCasting=(TextView) findViewById(R.id.Gender_AuditionCasting);
		GenderAuditionCasting.setTypeface(typefaceSemibold);
		GenderAuditionCasting.setText(atrGender);
		//positionCount vlaue
		PositionCountAuditionCasting=(TextView) findViewById(R.id.PositionCount_AuditionCasting);
		PositionCountAuditionCasting.setTypeface(typefaceSemibold);
		PositionCountAuditionCasting.setText(atrpositionCount);
		//Age Group
		AgeGroupAuditionCasting=(TextView) findViewById(R.id.AgeGroup_AuditionCasting);
		AgeGroupAuditionCasting.setTypeface(typefaceSemibold);
		AgeGroupAuditionCasting.setText(atrAge);
		//Location
		LocationAuditionCasting=(TextView) findViewById(R.id.Location_AuditionCasting);
		LocationAuditionCasting.setTypeface(typefaceSemibold);
		// Long locations are cut to 27 characters plus "...", so the longest shown is 30. For
		// example, a 40-character location shows its first 27 characters and the ellipsis, while a
		// 32-character one is shown in full.
		if(atrLocation.length()>32)
		{
		 LocationAuditionCasting.setText(atrLocation.subSequence(0, 27)+"...");
		}
		else
		{
			LocationAuditionCasting.setText(atrLocation);	
		}
		//visible or gone linear layout object
		rltvlIdAuditionCasting();
    }
      //Actor & Artist
    public void ActorArtist()
     {
    	 // Same field mapping as AuditionCasting, written into the Actor & Artist view ids.
    	 layoutActorArtist=(LinearLayout) findViewById(R.id.layout_ActorArtist);
 		 layoutActorArtist.setVisibility(View.VISIBLE);
 		 
		//type value
		TypeActorArtist=(TextView) findViewById(R.id.Type_ActorArtist);
		TypeActorArtist.setTypeface(typefaceSemibold);
		TypeActorArtist.setText(atrType);
		//role value
		RoleActorArtist=(TextView) findViewById(R.id.Role_ActorArtist);
		RoleActorArtist.setTypeface(typefaceSemibold);
		RoleActorArtist.setText(atrRole);
		//Advertiser Value
		AdvertiserActorArtist=(TextView) findViewById(R.id.Advertiser_ActorArtist);
		AdvertiserActorArtist.setTypeface(typefaceSemibold);
		AdvertiserActorArtist.setText(atrAdvertiseBy);
		//Gender Value
		GenderActorArtist=(TextView) findViewById(R.id.Gender_ActorArtist);
		GenderActorArtist.setTypeface(typefaceSemibold);
		GenderActorArtist.setText(atrGender);
		//positionCount vlaue
		PositionCountActorArtist=(TextView) findViewById(R.id.PositionCount_ActorArtist);
		PositionCountActorArtist.setTypeface(typefaceSemibold);
		PositionCountActorArtist.setText(atrpositionCount);
		//Age Group
		AgeGroupActorArtist=(TextView) findViewById(R.id.AgeGroup_ActorArtist);
		AgeGroupActorArtist.setTypeface(typefaceSemibold);
		AgeGroupActorArtist.setText(atrAge);
		//Location
		LocationActorArtist=(TextView) findViewById(R.id.Location_ActorArtist);
		LocationActorArtist.setTypeface(typefaceSemibold);
		if(atrLocation.length()>32)
		{
		 LocationActorArtist.setText(atrLocation.subSequence(0, 27)+"...");
		}
		else
		{
			LocationActorArtist.setText(atrLocation);	
		}
		//visible or gone linear layout object
		rltvlIdActorArtist();
     }
    //Model Folio
    public void ModelPortfolio()
    {
    	// Portfolio block: age, weight, hair, eyes, languages, experience and location, with the
    	// length cut applied to both languages and location.
    	layoutModelPortfolio=(LinearLayout) findViewById(R.id.layout_ModelPortfolio);
 		layoutModelPortfolio.setVisibility(View.VISIBLE);
 		
 		//Age value
 		AgeModelPortfolio=(TextView) findViewById(R.id.Age_ModelPortfolio);
 		AgeModelPortfolio.setTypeface(typefaceSemibold);
 		AgeModelPortfolio.setText(atrAgeModel);
 		//Weight vlaue
 		WeightModelPortfolio=(TextView) findViewById(R.id.weight_ModelPortfolio);
 		WeightModelPortfolio.setTypeface(typefaceSemibold);
 		WeightModelPortfolio.setText(atrWeight);
 		//Hair colour
 		HairColourModelPortfolio=(TextView) findViewById(R.id.HairColour_ModelPortfolio);
 		HairColourModelPortfolio.setTypeface(typefaceSemibold);
 		HairColourModelPortfolio.setText(atrHairColor);
 		//eye colour value
 		EyeColourModelPortfolio=(TextView) findViewById(R.id.EyeColour_ModelPortfolio);
 		EyeColourModelPortfolio.setTypeface(typefaceSemibold);
 		EyeColourModelPortfolio.setText(atrEyesColor);
 		//Languagenown value
 		LanguageKnownModelPortfolio=(TextView) findViewById(R.id.LanguageKnown_ModelPortfolio);
 		LanguageKnownModelPortfolio.setTypeface(typefaceSemibold);
 		if(atrLanguagesKnown.length()>32)
 		{
 			// Uses the same 32-character test and 27-character cut as location, here through
 			// substring instead of subSequence.
 			LanguageKnownModelPortfolio.setText(atrLanguagesKnown.substring(0, 27)+"...");
 		}
 		else
 		{
 			LanguageKnownModelPortfolio.setText(atrLanguagesKnown);	
 		}
 		//Experience Value
 		ExperienceModelPortfolio=(TextView) findViewById(R.id.Experience_ModelPortfolio);
 		ExperienceModelPortfolio.setTypeface(typefaceSemibold);
 		ExperienceModelPortfolio.setText(atrExperience);
 		//Location value
 		LocationModelPortfolio=(TextView) findViewById(R.id.Location_ModelPortfolio);
 		LocationModelPortfolio.setTypeface(typefaceSemibold);
 		if(atrLocation.length()>32)
 		{
		 LocationModelPortfolio.setText(atrLocation.subSequence(0, 27)+"...");
 		}
 		else
 		{
			LocationModelPortfolio.setText(atrLocation);	
 		}
		//visible or gone linear layout object
		rltvlIdModelPortfolio();
    }
    
    //Fashion Costume
    public void FashionCostumeDesign()
    {
    	// The Fashion, CameraMan and SoundEngineer blocks each show only advertiser, experience
    	// and location.
    	layoutFashionCostumeDesign=(LinearLayout) findViewById(R.id.layout_FashionCostumeDesign);
 		layoutFashionCostumeDesign.setVisibility(View.VISIBLE);
 		
 		//Advertiser Value
 		AdvertiserFashionCostumeDesign=(TextView) findViewById(R.id.Advertiser_FashionCostumeDesign);
 		AdvertiserFashionCostumeDesign.setTypeface(typefaceSemibold);
 		AdvertiserFashionCostumeDesign.setText(atrAdvertiseBy);
 		//Experience vlaue
 		ExperienceFashionCostumeDesign=(TextView) findViewById(R.id.Experience_FashionCostumeDesign);
 		ExperienceFashionCostumeDesign.setTypeface(typefaceSemibold);
 		ExperienceFashionCostumeDesign.setText(atrExperience);
 		//Location
 		LocationFashionCostumeDesign=(TextView) findViewById(R.id.Location_FashionCostumeDesign);
 		LocationFashionCostumeDesign.setTypeface(typefaceSemibold);
 		if(atrLocation.length()>32)
 		{
		 LocationFashionCostumeDesign.setText(atrLocation.subSequence(0, 27)+"...");
 		}
 		else
 		{
			LocationFashionCostumeDesign.setText(atrLocation);	
 		}
		//visible or gone linear layout object
		rltvlIdFashionCostume();
    }
    
    //CAmera Man
    public void CameraMan()
    {
    	layoutCameraMan=(LinearLayout) findViewById(R.id.layout_CameraMan);
 		layoutCameraMan.setVisibility(View.VISIBLE);
 		
 		//Advertiser Value
 		AdvertiserCameraMan=(TextView) findViewById(R.id.Advertiser_CameraMan);
 		AdvertiserCameraMan.setTypeface(typefaceSemibold);
 		AdvertiserCameraMan.setText(atrAdvertiseBy);
 		//Experience vlaue
 		ExperienceCameraMan=(TextView) findViewById(R.id.Experience_CameraMan);
 		ExperienceCameraMan.setTypeface(typefaceSemibold);
 		ExperienceCameraMan.setText(atrExperience);
 		//Location
 		LocationCameraMan=(TextView) findViewById(R.id.Location_CameraMan);
 		LocationCameraMan.setTypeface(typefaceSemibold);
 		if(atrLocation.length()>32)
 		{
		 LocationCameraMan.setText(atrLocation.subSequence(0, 27)+"...");
 		}
 		else
 		{
			LocationCameraMan.setText(atrLocation);	
 		}
		//visible or gone linear layout object
		rltvlIdcameraman();
    }
    
    //Sound Engine
    public void SoundEngineer()
    {
    	layoutSoundEngineer=(LinearLayout) findViewById(R.id.layout_SoundEngineer);
 		layoutSoundEngineer.setVisibility(View.VISIBLE);
 		
 		//Advertiser Value
 		AdvertiserSoundEngineer=(TextView) findViewById(R.id.Advertiser_SoundEngineer);
 		AdvertiserSoundEngineer.setTypeface(typefaceSemibold);
 		AdvertiserSoundEngineer.setText(atrAdvertiseBy);
 		//Experience vlaue
 		ExperienceSoundEngineer=(TextView) findViewById(R.id.Experience_SoundEngineer);
 		ExperienceSoundEngineer.setTypeface(typefaceSemibold);
 		ExperienceSoundEngineer.setText(atrExperience);
 		//Location
 		LocationSoundEngineer=(TextView) findViewById(R.id.Location_SoundEngineer);
 		LocationSoundEngineer.setTypeface(typefaceSemibold);
 		if(atrLocation.length()>32)
 		{
		 LocationSoundEngineer.setText(atrLocation.subSequence(0, 27)+"...");
 		}
 		else
 		{
			LocationSoundEngineer.setText(atrLocation);	
 		}
		//visible or gone linear layout object
		rltvlIdsoundengineer();
    }
    //Other Bollywood Position
    public void OtherBollywoodPosition()
    {
    	// Adds the type row to the advertiser, experience and location rows of the three blocks
    	// above.
    	layoutOtherBollywoodPosition=(LinearLayout) findViewById(R.id.layout_OtherBollywoodPosition);
 		layoutOtherBollywoodPosition.setVisibility(View.VISIBLE);
 		
 		//Advertiser Value
 		AdvertiserOtherBollywoodPosition=(TextView) findViewById(R.id.Advertiser_OtherBollywoodPosition);
 		AdvertiserOtherBollywoodPosition.setTypeface(typefaceSemibold);
 		AdvertiserOtherBollywoodPosition.setText(atrAdvertiseBy);
 		//Type Value
 		TypeOtherBollywoodPosition=(TextView) findViewById(R.id.Type_OtherBollywoodPosition);
 		TypeOtherBollywoodPosition.setTypeface(typefaceSemibold);
 		TypeOtherBollywoodPosition.setText(atrType);
 		//Experience vlaue
 		ExperienceOtherBollywoodPosition=(TextView) findViewById(R.id.Experience_OtherBollywoodPosition);
 		ExperienceOtherBollywoodPosition.setTypeface(typefaceSemibold);
 		ExperienceOtherBollywoodPosition.setText(atrExperience);
 		//Location Value
 		LocationOtherBollywoodPosition=(TextView) findViewById(R.id.Location_OtherBollywoodPosition);
 		LocationOtherBollywoodPosition.setTypeface(typefaceSemibold);
 		if(atrLocation.length()>32)
 		{
		 LocationOtherBollywoodPosition.setText(atrLocation.subSequence(0, 27)+"...");
 		}
 		else
 		{
			LocationOtherBollywoodPosition.setText(atrLocation);	
 		}
		//visible or gone linear layout object

		rltvlIdotherposition();
    }
    
    //Acting School
    public void ActingSchool()
    {
    	// The Acting School, Nightlife, Events and Equipment blocks each show only the location.
    	layoutActingSchool=(LinearLayout) findViewById(R.id.layout_ActingSchool);
 		layoutActingSchool.setVisibility(View.VISIBLE);
 		
 		//Location Value
 		LocationActingSchool=(TextView) findViewById(R.id.Location_ActingSchool);
 		LocationActingSchool.setTypeface(typefaceSemibold);
 		if(atrLocation.length()>32)
 		{
		 LocationActingSchool.setText(atrLocation.subSequence(0, 27)+"...");
 		}
 		else
 		{
			LocationActingSchool.setText(atrLocation);	
 		}
		//visible or gone linear layout object

		rltvldActingSchool();
    }
    
    //Nightlife branch
    public void NightLifeVenueJob()
    {
    	layoutNightLifeVenueJob=(LinearLayout) findViewById(R.id.layout_NightLifeVenueJob);
 		layoutNightLifeVenueJob.setVisibility(View.VISIBLE);
 		
 		//Location Value
 		LocationNightLifeVenueJob=(TextView) findViewById(R.id.Location_NightLifeVenueJob);
 		LocationNightLifeVenueJob.setTypeface(typefaceSemibold);
 		if(atrLocation.length()>32)
 		{
		 LocationNightLifeVenueJob.setText(atrLocation.subSequence(0, 27)+"...");
 		}
 		else
 		{
			LocationNightLifeVenueJob.setText(atrLocation);	
 		}
		//visible or gone linear layout object

		rltvlINightvenuejob();
    }
    
    //Event & Event mangement
    public void EventAndEventsMgmt()
    {
    	layoutEventAndEventsMgmt=(LinearLayout) findViewById(R.id.layout_EventAndEventsMgmt);
 		layoutEventAndEventsMgmt.setVisibility(View.VISIBLE);
 		
 		//Location Value
 		LocationEventAndEventsMgmt=(TextView) findViewById(R.id.Location_EventAndEventsMgmt);
 		LocationEventAndEventsMgmt.setTypeface(typefaceSemibold);
 		if(atrLocation.length()>32)
 		{
		 LocationEventAndEventsMgmt.setText(atrLocation.subSequence(0, 27)+"...");
 		}
 		else
 		{
			LocationEventAndEventsMgmt.setText(atrLocation);	
 		}
		//visible or gone linear layout object

		rltvlIdeventandmngmnt();
    }
    
    //Equipment Sale Hire
    public void EquipmentSaleHire()
    {
    	layoutEquipmentSaleHire=(LinearLayout) findViewById(R.id.layout_EquipmentSaleHire);
 		layoutEquipmentSaleHire.setVisibility(View.VISIBLE);
 		
 		//Location Value
 		LocationEquipmentSaleHire=(TextView) findViewById(R.id.Location_EquipmentSaleHire);
 		LocationEquipmentSaleHire.setTypeface(typefaceSemibold);
 		if(atrLocation.length()>32)
 		{
		 LocationEquipmentSaleHire.setText(atrLocation.subSequence(0, 27)+"...");
 		}
 		else
 		{
			LocationEquipmentSaleHire.setText(atrLocation);	
 		}
		//visible or gone linear layout object

		rltvlIdequipmentSalehire();
    }


	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.likes_count:
				// Tapping the like count sends a like request and then redraws the count from the
				// server's reply.
				addProductToLike();
				break;
			case R.id.thumbs_up_rltv:
				// Opens the list of users who liked this listing, using the server product id and
				// the seller id from ShowDetailAd.
				Intent like_intent = new Intent(ProductDetailBollywood.this,ProductLikesListActivity.class);
				like_intent.putExtra(AppConstant.product_id,productAdId);
				like_intent.putExtra(AppConstant.userId,sellerId);
				startActivity(like_intent);
				break;
			case R.id.rate_seller:
				showRatingBarAlert();
				break;
			case R.id.add_to_wish_list:
				// The label and heart icon change at once, before the server replies, and the
				// request method is chosen from the flag's state before the tap.
				if(!isAddToWishList) {
					isAddToWishList = true;
					addWishListText.setText("Added");
					manageFavourite(AppConstant.addToFavourite);
					imgFavourite.setImageResource(R.drawable.fav_red);
				}else{
					isAddToWishList = false;
					addWishListText.setText("Add to Wishlist");
					manageFavourite(AppConstant.removeFromFavourite);
					imgFavourite.setImageResource(R.drawable.fav_white);
				}
				break;
			case R.id.profile_image:
				// Opens the seller's profile with the id, name and image file name loaded by
				// ShowDetailAd.
				Intent intent = new Intent(ProductDetailBollywood.this,UserDetailsActivity.class);
				intent.putExtra(AppConstant.userId, sellerId);
				intent.putExtra(AppConstant.name,user_name);
				intent.putExtra(AppConstant.seller_image_url,profile_image);
				startActivity(intent);
				break;
			//implementation of pre button
			case R.id.imgpre_productDetail_Bollywood:
			      // The back arrow in the custom action bar just finishes this activity.
			      finish();
			  break;
			case R.id.share_image_Bollywood:
			
				Intent share=new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				share.putExtra(Intent.EXTRA_SUBJECT, "share product link");
				// The shared text is the slug link built by imageUrlshare from the headline and
				// the intent product id.
				String s=imageUrlshare(productAdHeading,productId);
				share.putExtra(Intent.EXTRA_TEXT, s);
				startActivity(Intent.createChooser(share, "Share link!"));
			           
			   break;
			default:
				break;
		}
	}

/**
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label measured from the device clock,
 * parsing both times with the same format. It returns null when the input does not parse.
 */
public String DateConversion(String datetime)
{
	String timeduration = null;
	
	Calendar c = Calendar.getInstance();
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	// Formatting "now" and parsing it back truncates it to whole seconds, matching the precision
	// of the input.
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
	// A ParseException only prints its trace, so a bad or empty timestamp reaches this check and
	// yields null.
	if (date1 == null || date2 == null) {
		return timeduration;
	}
	
	  // Each unit is a whole-number division of the one before. Months count as 30 days and years
	  // as 12 such months, so 365 days gives diffMonth 12 and diffYear 1.
	  long diffMin = (date2.getTime() - date1.getTime()) / (60 * 1000);
      long diffHour = diffMin / 60;
      long diffDay = diffHour / 24;
      long diffMonth = diffDay / 30;
      long diffYear = diffMonth / 12;
      // Every test below is checked, and a later match overwrites an earlier one, so the largest
      // unit that applies wins. For example, 1500 minutes gives diffHour 25 and diffDay 1, and the
      // result is "1 day ago". A negative difference, from a future timestamp, counts as "just
      // now".
      if(diffMin<10)
      {
    	  timeduration="just now";
      }
      // A single & evaluates both sides; with plain booleans the result is the same as &&.
      if (diffMin < 60 & diffMin >= 10) {
          timeduration = diffMin + " min ago";
      } 
      if(diffHour < 24 & diffHour >= 1)
      {
    	  timeduration = diffHour+" hour ago";
      }
      if(diffDay < 30 & diffDay >= 1)
      {
    	  timeduration = diffDay+" day ago";
      }
      if(diffMonth < 12 & diffMonth >= 1)
      {
    	  timeduration = diffMonth+" Month ago";
      }
      if(diffYear>=1)
      {
    	  timeduration = diffYear+" Year ago";
      }
	return timeduration;
}

/**
 * Formats a plain number string with the rupee sign, choosing the format by digit count after all
 * whitespace is removed.
 */
public String priceConversion(String price)
{
	
	String s=price.replaceAll("\\s", "");
	String finalprice;
	if(s.length()==4)
	{
	   // Four digits get a thousands comma, so "4500" becomes "₹ 4,500". Five digits split 2+3, so
	   // "12345" becomes "₹ 12,345".
	   finalprice="\u20B9"+ " "+s.charAt(0)+","+s.substring(1, 4);
	}
	else if(s.length()==5)
	{
	   finalprice="\u20B9"+" "+s.substring(0, 2)+","+s.substring(2, 5);
	}
	else if(s.length()==6)
	{
		
	   // Six and seven digits become lakhs with one decimal digit taken straight from the string,
	   // with no rounding. For example, "250000" becomes "₹ 2.5 Lacs" and "1590000" becomes "₹
	   // 15.9 Lacs".
	   finalprice="\u20B9"+ " "+s.charAt(0)+"."+s.charAt(1)+" "+"Lacs";		
	
	}
	else if(s.length()==7)
	{
		
	   finalprice="\u20B9"+" "+s.charAt(0)+s.charAt(1)+"."+s.charAt(2)+" "+"Lacs";		
		
	}
	else if(s.length()==8)
	{
	   // Eight and nine digits become crores the same way, so "25000000" becomes "₹ 2.5 Crore".
	   finalprice="\u20B9"+" "+s.charAt(0)+"."+s.charAt(1)+" "+"Crore";		
	
	}
	else if(s.length()==9)
	{
		
	   finalprice="\u20B9"+" "+s.charAt(0)+s.charAt(1)+"."+s.charAt(2)+" "+"Crore";		
		
	}
	else
	{
		// Three or fewer digits, or ten or more, are shown unformatted after the sign.
		finalprice="\u20B9"+" "+s;
	}
	return finalprice;
}

/**
 * Fallback used only when the intent's subcategory is "View All Ads". It matches on productSubCat,
 * and no block is shown when the name matches none of the labels.
 */
public void SubCatLayoutVisibility()
{
	if(productSubCat.equalsIgnoreCase("Audition & Casting"))
	{
		AuditionCasting();
	}
	else if(productSubCat.equalsIgnoreCase("Actor & Artist"))
	{
		ActorArtist();
	}
	else if(productSubCat.equalsIgnoreCase("Acting Schools"))
	{
		ActingSchool();
	}
	else if(productSubCat.equalsIgnoreCase("Equipments for Sale & Hire"))
	{
		EquipmentSaleHire();
	}
	else if(productSubCat.equalsIgnoreCase("Model Portfolio"))
	{
		ModelPortfolio();
	}
	else if(productSubCat.equalsIgnoreCase("Fashion & Costume Designing"))
	{
		FashionCostumeDesign();
	}
	else if(productSubCat.equalsIgnoreCase("Cameraman & Still Photography"))
	{
		CameraMan();
	}
	else if(productSubCat.equalsIgnoreCase("Sound Engineers"))
	{
		SoundEngineer();
	}
	else if(productSubCat.equalsIgnoreCase("Events & Event Mgmt"))
	{
		// This branch matches the short label "Events & Event Mgmt"; the direct dispatch in
		// ShowAdAttribute matches "Events & Event Management Companies" instead.
		EventAndEventsMgmt();
	}
	else if(productSubCat.equalsIgnoreCase("Nightlife venues, Job"))
	{
		NightLifeVenueJob();
	}
	else if(productSubCat.equalsIgnoreCase("Other Bollywood Positions"))
	{
		OtherBollywoodPosition();
	}
}

//AsyncTask Class

public class ShowAdAttribute extends AsyncTask<String, String, String> {
	
	/**
	 * URL is fixed at construction, and the execute arguments are ignored.
	 */
	String jsonurl;
	JSONObject json;
	
	
	    //contructor for sending an url
	    public ShowAdAttribute(String jsonurll)
	    {
	    	jsonurl=jsonurll;
	    }
		
		 /**
		  * Fetches the attribute object and fills every atr* field. A failed fetch leaves json
		  * null, and the second try catches the resulting exception, so the fields keep their
		  * empty defaults instead of the sentinel.
		  */
		 @Override
		 protected String doInBackground(String... args) {
			
			   try
			   {
				   JSONParser jParser = new JSONParser();
				   json=jParser.getJSONFromUrl(jsonurl);
			   }
			   catch (Exception e1)
			   {
				   e1.printStackTrace();
			   }
			   
				   try
				   {
					  
					   // This writes the activity's c field, not a local one, which is what later
					   // hands the attributes to the edit dialog.
					   c = json.getJSONObject("product_data_attributes"); 
					   
						// Each key is tested with has() rather than relying on optString alone, so
						// an absent key becomes "Not mentioned" and its row is later hidden. A
						// present key with an empty value stays empty and keeps its row.
						if(c.has("Type"))
					   {
						 atrType=c.optString("Type");
					   }
					    else
				 	   {
				 		   atrType="Not mentioned";
				 	   }
					  	   
						if(c.has("Gender"))
					   {
						 	atrGender=c.optString("Gender");
					   }
					    else
				 	   {
				 		   atrGender="Not mentioned";
				 	   }
					    
						if(c.has("Advertised by"))
					   {
							atrAdvertiseBy=c.optString("Advertised by");
					   }
					    else
				 	   {
				 		   atrAdvertiseBy="Not mentioned";
				 	   }
					    
						if(c.has("Role"))
					   {
					 		atrRole=c.optString("Role");
					   }
					    else
				 	   {
				 		   atrRole="Not mentioned";
				 	   }
						if(c.has("No. of Positions"))
					   {
					 		atrpositionCount=c.optString("No. of Positions");
					   }
					    else
				 	   {
				 		   atrpositionCount="Not mentioned";
				 	   }
						
						if(c.has("Experience"))
					   {
					 		atrExperience=c.optString("Experience");
					   }
					    else
				 	   {
				 		   atrExperience="Not mentioned";
				 	   }
						if(c.has("Location"))
					   {
					 		atrLocation=c.optString("Location");
					   }
					    else
				 	   {
				 		   atrLocation="Not mentioned";
				 	   }
						if(c.has("Weight"))
					   {
					 		atrWeight=c.optString("Weight");
					   }
					    else
				 	   {
				 		   atrWeight="Not mentioned";
				 	   }
						if(c.has("Hair Color"))
					   {
					 		atrHairColor=c.optString("Hair Color");
					   }
					    else
				 	   {
				 		   atrHairColor="Not mentioned";
				 	   }
						if(c.has("Eyes Color"))
					   {
					 		atrEyesColor=c.optString("Eyes Color");
					   }
					    else
				 	   {
				 		   atrEyesColor="Not mentioned";
				 	   }
						if(c.has("Languages Known"))
					   {
					 		atrLanguagesKnown=c.optString("Languages Known");
					   }
					    else
				 	   {
				 		   atrLanguagesKnown="Not mentioned";
				 	   }
						if(c.has("Age"))
					   {
					 		atrAgeModel=c.optString("Age");
					   }
					    else
				 	   {
				 		   atrAgeModel="Not mentioned";
				 	   }
					    
						if(c.has("Age Group"))
					   {
					 		atrAge=c.optString("Age Group");
					   }
						else
				 	   {
				 		   atrAge="Not mentioned";
				 	   }
						
				   }
				   catch (Exception e) 
				   {
				     e.printStackTrace();
				   }
			
			   return null;		

		}
	
		/**
		 * Runs on the UI thread after the fields are set, so the block methods can read them and
		 * touch views.
		 */
		@Override
		protected void onPostExecute(String args)
		{
			super.onPostExecute(args);
			
			// Dispatches on the intent's subcatogory, comparing case-insensitively. Only the first
			// matching branch runs, so at most one block is made visible.
			if(subcatogory.equalsIgnoreCase("Audition & Casting"))
			{
			  AuditionCasting();
		    }
			else if(subcatogory.equalsIgnoreCase("Actor & Artist"))
			{
			  ActorArtist();
		    }
			else if(subcatogory.equalsIgnoreCase("Acting Schools"))
			{
			  ActingSchool();
		    }
			else if(subcatogory.equalsIgnoreCase("Equipments for Sale & Hire"))
			{
			  EquipmentSaleHire();
		    }
			else if(subcatogory.equalsIgnoreCase("Model Portfolio"))
			{
			  ModelPortfolio();
		    }
			else if(subcatogory.equalsIgnoreCase("Fashion & Costume Designing"))
			{
			  FashionCostumeDesign();
		    }
			else if(subcatogory.equalsIgnoreCase("Cameraman & Still Photography"))
			{
			  CameraMan();
		    }
			else if(subcatogory.equalsIgnoreCase("Sound Engineers"))
			{
			  SoundEngineer();
		    }
			else if(subcatogory.equalsIgnoreCase("Events & Event Management Companies"))
			{
			  EventAndEventsMgmt();
		    }
			else if(subcatogory.equalsIgnoreCase("Nightlife venues, Job"))
			{
			  NightLifeVenueJob();
		    }
			else if(subcatogory.equalsIgnoreCase("Other Bollywood Positions"))
			{
			  OtherBollywoodPosition();
		    }
			else if(subcatogory.equalsIgnoreCase("View All Ads"))
			{
				SubCatLayoutVisibility();
			}


			// The three tasks each increment the counter once, and only the third one hides the
			// bar. The lock is on this task instance, but every increment already runs on the UI
			// thread.
			synchronized (this) {
				counter++;
				// Check if counter is 3.
				if (counter == 3) {
					// it means all the 3 asynctasks are finished
					bar.setVisibility(View.GONE);
				}
			}
		}
}
/**
 * Only attaches the listener; the number is read when the dialog opens, so a tap before
 * ShowDetailAd finishes shows an empty number.
 */
public void makecall() {

	rltvCall=(RelativeLayout) findViewById(R.id.button_call);

	rltvCall.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CallDialog();

				}
			});



}

/**
 * Builds a custom confirmation dialog from call_confirmation with a transparent title area.
 */
protected void CallDialog() {
	final Dialog dialog = new Dialog(this);

	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	dialog.setContentView(R.layout.call_confirmation);

	Typeface typefaceBold = Typeface.createFromAsset(getAssets(),
			"OpenSans-Bold.ttf");

	// set values for custom dialog components - text, image and button

	dialog.getWindow().setBackgroundDrawableResource(
			R.drawable.selector_reset);

	TextView Heading = (TextView) dialog.findViewById(R.id.mobile_Call);
	Heading.setTypeface(typefaceBold);
	// The "+91 " prefix is only shown in the heading; the dial intent uses the bare number.
	Heading.setText("+91 "+productAdSellerMobileNumber);

	TextView NotReset = (TextView) dialog.findViewById(R.id.txt_No_Call);
	NotReset.setTypeface(typefaceBold);

	TextView YesReset = (TextView) dialog.findViewById(R.id.txt_Yes_Call);
	YesReset.setTypeface(typefaceBold);

	NotReset.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			dialog.cancel();
		

		}
	});

	YesReset.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			dialog.cancel();
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call,
			// so no call permission is needed.
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri.parse("tel:"+ productAdSellerMobileNumber));
			startActivity(callIntent);
		}
	});

	dialog.show(); // for show dialog
}

//Imageurl Converstion for share

public String imageUrlshare(String str_headline,String Adid)
{
	// Builds a URL slug from the headline. For example, "Sound & Light" becomes "Sound-&-Light",
	// then "sound-&-light", then "sound---light" once non-word characters become hyphens, and
	// finally "sound-light" once runs of three hyphens collapse.
	String strheadline = str_headline.replaceAll("\\s", "-");

	strheadline = strheadline.toLowerCase();

	strheadline = strheadline.replaceAll("[^\\w\\s]", "-");

	// As a regex, "\\---" is three literal hyphens, so only runs of exactly three are merged per
	// match. Longer runs keep their extra hyphens.
	strheadline = strheadline.replaceAll("\\---", "-");

	strheadline = strheadline.replace("\\--", "-");
	
	
	// With the example headline and id 42, the result is the base URL followed by
	// "/sound-light/z-42".
	return AppConstant.url+"/"+strheadline + "/z-" +Adid;
	
}

/**
 * Gives each of the four share icons a send intent bound to one app package. When that package is
 * missing, it shows ShareAppInfo with the icon and app name instead.
 */
public void sharelisting() 
 {

	fbshare.setOnClickListener(new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		public void onClick(View v) {

			// setPackage sends the text straight to that app without a chooser, so the install
			// check comes first to avoid starting an intent that no activity can handle.
			if (isPackageInstalled("com.facebook.katana",
					getApplicationContext())) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent
						.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
				sendIntent.setType("text/plain");
				sendIntent.setPackage("com.facebook.katana");
				startActivity(sendIntent);
			} else {
				ShareAppInfo(R.drawable.share_fb, "Facebook");
			}

		}

	});
		twitershare.setOnClickListener(new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		public void onClick(View v) {

			if (isPackageInstalled("com.twitter.android",
					getApplicationContext())) {

				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent
						.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
				sendIntent.setType("text/plain");
				sendIntent.setPackage("com.twitter.android");
				startActivity(sendIntent);
			} else {
				ShareAppInfo(R.drawable.share_twitter, "Twitter");
			}

		}
	});

	googleshare.setOnClickListener(new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		public void onClick(View v) {

			if (isPackageInstalled("com.google.android.apps.plus",
					getApplicationContext())) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent
						.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
				sendIntent.setType("text/plain");
				sendIntent.setPackage("com.google.android.apps.plus");
				startActivity(sendIntent);
			} else {
				ShareAppInfo(R.drawable.share_gogle, "Google+");
			}

		}
	});

	whatsappshare.setOnClickListener(new View.OnClickListener() {

		@SuppressWarnings("deprecation")
		public void onClick(View v) {

			if (isPackageInstalled("com.whatsapp",
					getApplicationContext())) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent
						.putExtra(Intent.EXTRA_TEXT, imageUrlshare(productAdHeading,productId));
				sendIntent.setType("text/plain");
				sendIntent.setPackage("com.whatsapp");
				startActivity(sendIntent);
			} else {
				ShareAppInfo(R.drawable.share_whatsapp, "WhatsApp");
			}

		}
	});
}
/**
 * PackageManager throws NameNotFoundException for an unknown package, which is mapped to false;
 * any other exception propagates.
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

/**
 * Shows a one-button dialog with the given icon and "<name> App Not Installed", dismissed with OK.
 */
protected void ShareAppInfo(int imgvalue,String strheading) {
	final Dialog dialog = new Dialog(this);

	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

	dialog.setContentView(R.layout.dialog_shareappinfo);

	Typeface typefaceBold = Typeface.createFromAsset(getAssets(),
			"OpenSans-Bold.ttf");

	// set values for custom dialog components - text, image and button

	dialog.getWindow().setBackgroundDrawableResource(
			R.drawable.selector_reset);

	ImageView img = (ImageView) dialog.findViewById(R.id.img_dialogShareAppInfo);
	img.setImageResource(imgvalue);

	TextView Heading = (TextView) dialog.findViewById(R.id.txt_msg_dialogShareAppInfo);
	Heading.setText(strheading+" App Not Installed");
	Heading.setTypeface(typeface);

	TextView ok = (TextView) dialog.findViewById(R.id.txt_ShareAppInfo_OK);
	ok.setTypeface(typefaceSemibold);
	

	ok.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			dialog.cancel();

		}
	});

	dialog.show(); // for show dialog
}






//AsyncTask Class
public class ShowDetailAd extends AsyncTask<String, String, String> {
	
	/**
	 * URL is fixed at construction, and the execute arguments are ignored.
	 */
	String jsonurl;
	JSONObject json;
	
	//contructor for sending an url
    public ShowDetailAd(String jsonurl)
    {
    	this.jsonurl=jsonurl;
    }
	
	 /**
	  * Reads the first listing object into the activity's fields, on the worker thread.
	  */
	 @Override
  
	protected String doInBackground(String... args) {
		
	   try
	   {
		   JSONParser jParser = new JSONParser();
		   json=jParser.getJSONFromUrl(jsonurl);
	   }
	   catch (Exception e1)
	   {
		   e1.printStackTrace();
	   }
	   
		   try
		   {
			   // Assigns the activity's product_data field, so the edit dialog sees the same
			   // array.
			   product_data = json.getJSONArray("product_data");
			   
			   // Only element 0 is read. This local c hides the activity field of the same name,
			   // so the attribute object stays untouched.
			   JSONObject c = product_data.getJSONObject(0);
			   productAdHeading=c.optString("product_name");
			    
			   productAdDescription=c.optString("product_description");
			   
			   productAdPrice=c.optString("price");
			    
			   productAdPriceSelect=c.optString("price_cat");
			    
			   productAdPostTiming=c.optString("date_modified");
			   
			   productAdCity=c.optString("city");
			   // getString throws when a key is missing, and that skips every assignment after it
			   // in this block. The optString calls fall back to an empty string instead.
			   profile_image = c.getString("profile_image");
			   user_name = c.getString("first_name");
			   sellerId = c.getString(AppConstant.userId);
			   user_mobile = c.getString(AppConstant.mobile_no);
			   user_email = c.getString(AppConstant.user_email);

			   productAdId=c.optString("product_id");
			  
			   productAdSellerName=c.optString("first_name");
		       
			   productAdSellerMobileNumber=c.optString("mobile_no");
		       
			   productAdCategoryName=c.optString("category_name");
		       
			   SellerEmail=c.optString("user_email");
			    
			   productAdSubCategoryName=c.optString("sub_cat_name");
		   }
		   catch (Exception e) 
		   {
		     e.printStackTrace();
		   }
	
	   return null;		

	}

/**
 * Binds the loaded fields to the views and starts the follow-up requests that need the seller id.
 */
@Override
protected void onPostExecute(String args)
{
	super.onPostExecute(args);
	JSONObject jsonObject = new JSONObject();
	try {
		jsonObject.put(AppConstant.product_id,productAdId);
	} catch (JSONException e) {
		e.printStackTrace();
	}
	userName.setText(user_name);
	userName.setTypeface(typefaceSemibold);
	// Requests a static map for the city; a null or empty city skips the request.
	showLocationNameOnMap(productAdCity, ProductDetailBollywood.this);
	// Picasso loads the seller photo from the profile-images base plus the file name, using the
	// default drawable while loading and on error.
	Picasso.with(ProductDetailBollywood.this)
			.load(AppConstant.profile_images + profile_image)
			.placeholder(
					getResources().getDrawable(
							R.drawable.profile_image))
			.error(getResources().getDrawable(
					R.drawable.profile_image))
			.into(user_image_view);
	// Must run here, after sellerId is set. Its callback then runs checkUserWishList, which needs
	// productAdId from this same task.
	getUserRanking();

	productHeadlineValue.setText(productAdHeading);
	// fromHtml turns the description's markup into plain text. The resize helper then limits the
	// view to three lines with a "Read more..." toggle.
	productdscrptnValue.setText(Html.fromHtml(productAdDescription).toString());
	if(productAdDescription!= null) {
		Util.makeTextViewResizable(productdscrptnValue, 3, "Read more...", true);
	}

	locationValue.setText( productAdCity);

	productsellerName.setText(productAdSellerName);

	// A timestamp that fails to parse gives null, which leaves the post-time view blank.
	posttimeValue.setText(DateConversion(productAdPostTiming));

	// A price of "0" shows "Pls Call" instead of a formatted amount.
	if(productAdPrice.equalsIgnoreCase("0"))
	{
		priceValue.setText("Pls Call");
	}
	else
	{
		priceValue.setText(priceConversion(productAdPrice));
	}
	// The price_cat code picks the label: "6" shows the fixed-price label and "2" the negotiable
	// one. "3" hides the label and replaces any price with "Pls Call". Any other code leaves the
	// label as the layout defines it.
	if(productAdPriceSelect.equalsIgnoreCase("6"))
	{
		priceSlct.setText("(fixed price)");
	}
	else if(productAdPriceSelect.equalsIgnoreCase("2"))
	{
		priceSlct.setText("(Negotiable)");
	}
	else if(productAdPriceSelect.equalsIgnoreCase("3"))
	{
		priceSlct.setVisibility(View.GONE);
		priceValue.setText("Pls Call");
	}

	AdIdValue.setText(productAdId);

	// Second of the three counter increments; see ShowAdAttribute for the rule.
	synchronized (this) {
		counter++;
		// Check if counter is 3.
		if (counter == 3) {
			// it means all the 3 asynctasks are finished
             bar.setVisibility(View.GONE);
		}
	}
	
	 
}
}
//AsyncTask Class
public class getImage extends AsyncTask<String, String, String> 
{
	
	/**
	 * URL is fixed at construction, and the execute arguments are ignored.
	 */
	String jsonurl;
	
	//contructor for sending an url
    public getImage(String jsonurl)
    {
    	this.jsonurl=jsonurl;
    }	
	 /**
	  * Turns each entry's "image" file name into a full URL with the intent's category and
	  * subcategory. A parse failure partway through keeps the URLs already added.
	  */
	 @Override
  
	protected String doInBackground(String... args) {
		
	   try
	   {
		   JSONParser jParser = new JSONParser();
		   json=jParser.getJSONFromUrl(jsonurl);
	   }
	   catch (Exception e1)
	   {
		   e1.printStackTrace();
	   }
	   
		   try
		   {
			  images = json.getJSONArray("images");
			   
			   for(int i = 0; i < images.length(); i++)
			   {
				   JSONObject c = images.getJSONObject(i);

			       String imageName=c.optString("image");
			       String bindUrl=Util.imageUrl(pCategory, pSubcategory, imageName);
			       
			       
				   
				  Arrayimgeurl.add(bindUrl);
				   
			   }
		   }
		   catch (Exception e) 
		   {
		     e.printStackTrace();
		   }
	
	   return null;		

	}

@Override
protected void onPostExecute(String args)
{
	super.onPostExecute(args);
// The bar is hidden as soon as the images arrive, whatever the counter says.
bar.setVisibility(View.GONE);
	   
	
	

	//Imageview

	mCustomPagerAdapter = new CustomPagerAdapter(ProductDetailBollywood.this,Arrayimgeurl);

	// The adapter gets the filled list; an empty list gives an empty pager.
	mViewPager.setAdapter(mCustomPagerAdapter);
	CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
	// The indicator is attached after the adapter is set, so it can read the page count.
	mIndicator.setRadius(7);
	mIndicator.setFillColor(Color.parseColor("#223144"));
	mIndicator.setViewPager(mViewPager);

	synchronized (this) {
		counter++;
		// Check if counter is 3.
		if (counter == 3) {
			// it means all the 3 asynctasks are finished
			bar.setVisibility(View.GONE);
		}
	}

}
}
	/**
	 * Loads a standard AdMob banner into the detail layout's ad view with a default request.
	 */
	private void AdsBanner(){
		AdView mAdView = (AdView) findViewById(R.id.addetailViewbl);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);
	}
	//layout visible or gone..

	//AuditionCasting
	
	public void rltvlIdAuditionCasting()
	{
		// Points the shared rltv* and txt* fields at the Audition & Casting views. Each block's
		// helper re-points the same fields at its own ids, so they always hold the last block
		// shown.
		rltvType=(LinearLayout) findViewById(R.id.rltvAuditionCasting_type);
		rltvRole=(LinearLayout) findViewById(R.id.rltvAuditionCasting_role);
		rltvAdvertiseBy=(LinearLayout) findViewById(R.id.rltvAuditionCasting_advertiser);
		rltvGender=(LinearLayout) findViewById(R.id.rltvAuditionCasting_gender);
		rltvpositionCount=(LinearLayout) findViewById(R.id.rltvAuditionCasting_noofposition);
		rltvAge=(LinearLayout) findViewById(R.id.rltvAuditionCasting_agegroup);
		rltvLocation=(LinearLayout) findViewById(R.id.rltvAuditionCasting_location);
		
		
		//Visibilty 
		
		if(atrType.equalsIgnoreCase("Not mentioned"))
		{
			// Rows are only ever hidden here, never shown, so a row whose value is present keeps
			// the visibility it has in the layout.
			rltvType.setVisibility(View.GONE);
		}
		if(atrRole.equalsIgnoreCase("Not mentioned"))
		{
			rltvRole.setVisibility(View.GONE);
		}
		if(atrAdvertiseBy.equalsIgnoreCase("Not mentioned"))
		{
			rltvAdvertiseBy.setVisibility(View.GONE);
		}
		if(atrGender.equalsIgnoreCase("Not mentioned"))
		{
			rltvGender.setVisibility(View.GONE);
		}
		if(atrpositionCount.equalsIgnoreCase("Not mentioned"))
		{
			rltvpositionCount.setVisibility(View.GONE);
		}
		if(atrAge.equalsIgnoreCase("Not mentioned"))
		{
			rltvAge.setVisibility(View.GONE);
		}
		if(atrLocation.equalsIgnoreCase("Not mentioned"))
		{
			rltvLocation.setVisibility(View.GONE);
		}

		
		 // Applies the semibold face to the static row labels, separate from the value views
		 // styled in AuditionCasting.
		 txtType=(TextView) findViewById(R.id.text_Type_AuditionCasting);
		 txtType.setTypeface(typefaceSemibold);
		 txtAdvertiseBy=(TextView) findViewById(R.id.text_Advertiser_AuditionCasting);
		 txtAdvertiseBy.setTypeface(typefaceSemibold);
		 txtpositionCount=(TextView) findViewById(R.id.text_PositionCount_AuditionCasting);
		 txtpositionCount.setTypeface(typefaceSemibold);
		 txtRole=(TextView) findViewById(R.id.text_Role_AuditionCasting);
		 txtRole.setTypeface(typefaceSemibold);
		 txtGender=(TextView) findViewById(R.id.text_Gender_AuditionCasting);
		 txtGender.setTypeface(typefaceSemibold);
		 txtAge=(TextView) findViewById(R.id.text_AgeGroup_AuditionCasting);
		 txtAge.setTypeface(typefaceSemibold);
		 txtLocation=(TextView) findViewById(R.id.text_Location_AuditionCasting);
		 txtLocation.setTypeface(typefaceSemibold);
	}
	
	//ModelPortfolio visible or not
	
	public void rltvlIdModelPortfolio()
	{
		// Portfolio rows are hidden by the same sentinel test; the age row is tested against
		// atrAge.
		rltvWeight=(LinearLayout) findViewById(R.id.rltvModelportfolio_weight);
		rltvAge=(LinearLayout) findViewById(R.id.rltvModelportfolio_age);
		rltvHairColor=(LinearLayout) findViewById(R.id.rltvModelportfolio_haircolor);
		rltvEyesColor=(LinearLayout) findViewById(R.id.rltvModelportfolio_eyecolor);
		rltvLanguagesKnown=(LinearLayout) findViewById(R.id.rltvModelportfolio_languageknow);
		rltvExperience=(LinearLayout) findViewById(R.id.rltvModelportfolio_experience);
		rltvLocation=(LinearLayout) findViewById(R.id.rltvModelportfolio_location);
		
		
		//Visibilty 
		
		if(atrWeight.equalsIgnoreCase("Not mentioned"))
		{
			rltvWeight.setVisibility(View.GONE);
		}
		if(atrAge.equalsIgnoreCase("Not mentioned"))
		{
			rltvAge.setVisibility(View.GONE);
		}
		if(atrHairColor.equalsIgnoreCase("Not mentioned"))
		{
			rltvHairColor.setVisibility(View.GONE);
		}
		if(atrEyesColor.equalsIgnoreCase("Not mentioned"))
		{
			rltvEyesColor.setVisibility(View.GONE);
		}
		if(atrLanguagesKnown.equalsIgnoreCase("Not mentioned"))
		{
			rltvLanguagesKnown.setVisibility(View.GONE);
		}
		if(atrExperience.equalsIgnoreCase("Not mentioned"))
		{
			rltvExperience.setVisibility(View.GONE);
		}
		if(atrLocation.equalsIgnoreCase("Not mentioned"))
		{
			rltvLocation.setVisibility(View.GONE);
		}

		 txtWeight=(TextView) findViewById(R.id.text_weight_ModelPortfolio);
		 txtWeight.setTypeface(typefaceSemibold);
		 txtAge=(TextView) findViewById(R.id.text_Age_ModelPortfolio);
		 txtAge.setTypeface(typefaceSemibold);
		 txtHairColor=(TextView) findViewById(R.id.text_HairColour_ModelPortfolio);
		 txtHairColor.setTypeface(typefaceSemibold);
		 txtEyesColor=(TextView) findViewById(R.id.text_EyeColour_ModelPortfolio);
		 txtEyesColor.setTypeface(typefaceSemibold);
		 txtLanguagesKnown=(TextView) findViewById(R.id.text_LanguageKnown_ModelPortfolio);
		 txtLanguagesKnown.setTypeface(typefaceSemibold);
		 txtExperience=(TextView) findViewById(R.id.text_Experience_ModelPortfolio);
		 txtExperience.setTypeface(typefaceSemibold);
		 txtLocation=(TextView) findViewById(R.id.text_Location_ModelPortfolio);
		 txtLocation.setTypeface(typefaceSemibold);
	}
	
	//ActorArtist visible or not
	
	public void rltvlIdActorArtist()
	{
		// Same seven rows and tests as the Audition & Casting helper, using the Actor & Artist
		// ids.
		rltvType=(LinearLayout) findViewById(R.id.rltvActorartist_type);
		rltvRole=(LinearLayout) findViewById(R.id.rltvActorartist_role);
		rltvAdvertiseBy=(LinearLayout) findViewById(R.id.rltvActorartist_advertiser);
		rltvGender=(LinearLayout) findViewById(R.id.rltvActorartist_gender);
		rltvpositionCount=(LinearLayout) findViewById(R.id.rltvActorartist_noofposition);
		rltvAge=(LinearLayout) findViewById(R.id.rltvActorartist_agegroup);
		rltvLocation=(LinearLayout) findViewById(R.id.rltvActorartist_location);
		
		
		//Visibilty 
		
		if(atrType.equalsIgnoreCase("Not mentioned"))
		{
			rltvType.setVisibility(View.GONE);
		}
		if(atrRole.equalsIgnoreCase("Not mentioned"))
		{
			rltvRole.setVisibility(View.GONE);
		}
		if(atrAdvertiseBy.equalsIgnoreCase("Not mentioned"))
		{
			rltvAdvertiseBy.setVisibility(View.GONE);
		}
		if(atrGender.equalsIgnoreCase("Not mentioned"))
		{
			rltvGender.setVisibility(View.GONE);
		}
		if(atrpositionCount.equalsIgnoreCase("Not mentioned"))
		{
			rltvpositionCount.setVisibility(View.GONE);
		}
		if(atrAge.equalsIgnoreCase("Not mentioned"))
		{
			rltvAge.setVisibility(View.GONE);
		}
		if(atrLocation.equalsIgnoreCase("Not mentioned"))
		{
			rltvLocation.setVisibility(View.GONE);
		}

		
		 txtType=(TextView) findViewById(R.id.text_Type_ActorArtist);
		 txtType.setTypeface(typefaceSemibold);
		 txtAdvertiseBy=(TextView) findViewById(R.id.text_Advertiser_ActorArtist);
		 txtAdvertiseBy.setTypeface(typefaceSemibold);
		 txtpositionCount=(TextView) findViewById(R.id.text_PositionCount_ActorArtist);
		 txtpositionCount.setTypeface(typefaceSemibold);
		 txtRole=(TextView) findViewById(R.id.text_Role_ActorArtist);
		 txtRole.setTypeface(typefaceSemibold);
		 txtGender=(TextView) findViewById(R.id.text_Gender_ActorArtist);
		 txtGender.setTypeface(typefaceSemibold);
		 txtAge=(TextView) findViewById(R.id.text_AgeGroup_ActorArtist);
		 txtAge.setTypeface(typefaceSemibold);
		 txtLocation=(TextView) findViewById(R.id.text_Location_ActorArtist);
		 txtLocation.setTypeface(typefaceSemibold);
	}
	
	//FashionCostume Visibe or not
	
	public void rltvlIdFashionCostume()
	{
		// Fashion, camera and sound helpers share the three-row pattern: advertiser, experience,
		// location.
		rltvAdvertiseBy=(LinearLayout) findViewById(R.id.rltvfashioncostume_advertiser);
		rltvExperience=(LinearLayout) findViewById(R.id.rltvfashioncostume_experience);
		rltvLocation=(LinearLayout) findViewById(R.id.rltvfashioncostume_location);
		
		
		//Visibilty 
		
		if(atrAdvertiseBy.equalsIgnoreCase("Not mentioned"))
		{
			rltvAdvertiseBy.setVisibility(View.GONE);
		}
		if(atrExperience.equalsIgnoreCase("Not mentioned"))
		{
			rltvExperience.setVisibility(View.GONE);
		}
		if(atrLocation.equalsIgnoreCase("Not mentioned"))
		{
			rltvLocation.setVisibility(View.GONE);
		}

		
		 txtAdvertiseBy=(TextView) findViewById(R.id.text_Advertiser_FashionCostumeDesign);
		 txtAdvertiseBy.setTypeface(typefaceSemibold);
		 txtLocation=(TextView) findViewById(R.id.text_Location_FashionCostumeDesign);
		 txtLocation.setTypeface(typefaceSemibold);
		 txtExperience=(TextView) findViewById(R.id.text_Experience_FashionCostumeDesign);
		 txtExperience.setTypeface(typefaceSemibold);
		
	}
	
	//cameraman visibel or not
	
	public void rltvlIdcameraman()
	{
		rltvAdvertiseBy=(LinearLayout) findViewById(R.id.rltvcameraman_advertiser);
		rltvExperience=(LinearLayout) findViewById(R.id.rltvcameraman_experience);
		rltvLocation=(LinearLayout) findViewById(R.id.rltvcameraman_location);
		
		
		//Visibilty 
		
		if(atrAdvertiseBy.equalsIgnoreCase("Not mentioned"))
		{
			rltvAdvertiseBy.setVisibility(View.GONE);
		}
		if(atrExperience.equalsIgnoreCase("Not mentioned"))
		{
			rltvExperience.setVisibility(View.GONE);
		}
		if(atrLocation.equalsIgnoreCase("Not mentioned"))
		{
			rltvLocation.setVisibility(View.GONE);
		}

		
		 txtAdvertiseBy=(TextView) findViewById(R.id.text_Advertiser_CameraMan);
		 txtAdvertiseBy.setTypeface(typefaceSemibold);
		 txtLocation=(TextView) findViewById(R.id.text_Location_CameraMan);
		 txtLocation.setTypeface(typefaceSemibold);
		 txtExperience=(TextView) findViewById(R.id.text_Experience_CameraMan);
		 txtExperience.setTypeface(typefaceSemibold);
		
	}

	//soundengineer  visible or not
	
	public void rltvlIdsoundengineer()
	{
		rltvAdvertiseBy=(LinearLayout) findViewById(R.id.rltvsoundengineer_advertiser);
		rltvExperience=(LinearLayout) findViewById(R.id.rltvsoundengineer_experience);
		rltvLocation=(LinearLayout) findViewById(R.id.rltvsoundengineer_location);
		
		
		//Visibilty 
		
		if(atrAdvertiseBy.equalsIgnoreCase("Not mentioned"))
		{
			rltvAdvertiseBy.setVisibility(View.GONE);
		}
		if(atrExperience.equalsIgnoreCase("Not mentioned"))
		{
			rltvExperience.setVisibility(View.GONE);
		}
		if(atrLocation.equalsIgnoreCase("Not mentioned"))
		{
			rltvLocation.setVisibility(View.GONE);
		}

		
		txtAdvertiseBy=(TextView) findViewById(R.id.text_Advertiser_SoundEngineer);
		 txtAdvertiseBy.setTypeface(typefaceSemibold);
		 txtLocation=(TextView) findViewById(R.id.text_Location_SoundEngineer);
		 txtLocation.setTypeface(typefaceSemibold);
		 txtExperience=(TextView) findViewById(R.id.text_Experience_SoundEngineer);
		 txtExperience.setTypeface(typefaceSemibold);
		
	}
	
	//otherposition visible or not
	
	
	public void rltvlIdotherposition()
	{
		// Adds a type row to the three-row pattern.
		rltvType=(LinearLayout) findViewById(R.id.rltvotherbollywoodposition_type);
		rltvAdvertiseBy=(LinearLayout) findViewById(R.id.rltvotherbollywoodposition_advertiser);
		rltvExperience=(LinearLayout) findViewById(R.id.rltvotherbollywoodposition_experience);
		rltvLocation=(LinearLayout) findViewById(R.id.rltvotherbollywoodposition_location);
		
		
		//Visibilty 
		
		if(atrType.equalsIgnoreCase("Not mentioned"))
		{
			rltvType.setVisibility(View.GONE);
		}
		if(atrAdvertiseBy.equalsIgnoreCase("Not mentioned"))
		{
			rltvAdvertiseBy.setVisibility(View.GONE);
		}
		if(atrExperience.equalsIgnoreCase("Not mentioned"))
		{
			rltvExperience.setVisibility(View.GONE);
		}
		if(atrLocation.equalsIgnoreCase("Not mentioned"))
		{
			rltvLocation.setVisibility(View.GONE);
		}

		
		 txtType=(TextView) findViewById(R.id.text_Type_OtherBollywoodPosition);
		 txtType.setTypeface(typefaceSemibold);
		 txtAdvertiseBy=(TextView) findViewById(R.id.text_Advertiser_OtherBollywoodPosition);
		 txtAdvertiseBy.setTypeface(typefaceSemibold);
		 txtLocation=(TextView) findViewById(R.id.text_Location_OtherBollywoodPosition);
		 txtLocation.setTypeface(typefaceSemibold);
		 txtExperience=(TextView) findViewById(R.id.text_Experience_OtherBollywoodPosition);
		 txtExperience.setTypeface(typefaceSemibold);
		
	}
	
	//actingschool visibility
	
	public void rltvldActingSchool()
	{
		// The four single-row helpers only test location.
		rltvLocation=(LinearLayout) findViewById(R.id.rltvactingschool_location);
		
		
		//Visibilty 
		
		
		if(atrLocation.equalsIgnoreCase("Not mentioned"))
		{
			rltvLocation.setVisibility(View.GONE);
		}

		
		 txtLocation=(TextView) findViewById(R.id.text_Location_ActingSchool);
		 txtLocation.setTypeface(typefaceSemibold);
		
	}
	
	//rltvlINightvenuejob
	
	public void rltvlINightvenuejob()
	{
		rltvLocation=(LinearLayout) findViewById(R.id.rltvnightvenuejob_location);
		
		
		//Visibilty 
		
		
		if(atrLocation.equalsIgnoreCase("Not mentioned"))
		{
			rltvLocation.setVisibility(View.GONE);
		}

		
		 txtLocation=(TextView) findViewById(R.id.text_Location_NightLifeVenueJob);
		 txtLocation.setTypeface(typefaceSemibold);
		
	}
	
	//rltvlIdeventandmngmnt()
	
	public void rltvlIdeventandmngmnt()
	{
		rltvLocation=(LinearLayout) findViewById(R.id.rltveventandevntmanagement_location);
		
		
		//Visibilty 
		
		
		if(atrLocation.equalsIgnoreCase("Not mentioned"))
		{
			rltvLocation.setVisibility(View.GONE);
		}

		
		 txtLocation=(TextView) findViewById(R.id.text_Location_EventAndEventsMgmt);
		 txtLocation.setTypeface(typefaceSemibold);
		
	}
	
	//rltvlIdequipmentSalehire
	
public void rltvlIdequipmentSalehire()
{
	rltvLocation=(LinearLayout) findViewById(R.id.rltvequipmentsalehire_location);
	
	
	//Visibilty 
	
	
	if(atrLocation.equalsIgnoreCase("Not mentioned"))
	{
		rltvLocation.setVisibility(View.GONE);
	}

	
	 txtLocation=(TextView) findViewById(R.id.text_Location_EquipmentSaleHire);
	 txtLocation.setTypeface(typefaceSemibold);
	
}

    /**
     * Call the service to add the product to Like List
     */
    private void addProductToLike(){
		// Sends the logged-in user id and the intent product id. A JSONException only prints its
		// trace, and the request is still sent with whatever was put.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(AppConstant.userId,user_id);
			jsonObject.put(AppConstant.product_id,productId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new CallWebServiceAsyncTask(ProductDetailBollywood.this,AppConstant.addToLike,jsonObject
				,new SetLikeCount() {
					@Override
					public void setNumberOfLikes(String count) {
						// A null count leaves the views unchanged. For example, a count of "5"
						// shows "5 Likes" on the button and "5" beside the thumbs-up.
						if(count != null){
							product_like_count.setText(count+" Likes");
							product_like_count.setTypeface(typeface);
							num_of_user_liked.setText(count);
							num_of_user_liked.setTypeface(typeface);
							// The thumbs-up icon is added when the count is not "0" and is never
							// removed here.
							if(!count.equalsIgnoreCase("0")) {
								product_like_count.setCompoundDrawablesWithIntrinsicBounds(R.drawable.thumbs_up,0,0,0);
							}
						}
					}
				}).execute();
	}

	/**
	 * Call the alert to get the rating from the user and send it to the
	 * server
	 */

	private void showRatingBarAlert(){
		// Builds a cancellable dialog with a title, comments and its own star bar. Submitting
		// sends the rating and closes the dialog.
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
				ProductDetailBollywood.this);
		alertBuilder.setCancelable(true);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.add_product_rating,
				null);
		alertBuilder.setView(dialogView);
		TextView dialog_title = (TextView)dialogView.findViewById(R.id.dialog_title);
		dialog_title.setTypeface(typeface);
		final EditText title = (EditText)dialogView.findViewById(R.id.rating_title);
		final EditText comments = (EditText)dialogView.findViewById(R.id.comments);
		final SimpleRatingBar ratingBar = (SimpleRatingBar)dialogView.findViewById(R.id.product_rating);
		ratingBar.setStarBorderWidth(1);
		Button submitRatingBtn = (Button)dialogView.findViewById(R.id.rating_submit);
		// The dialog is created before the submit listener so the listener can dismiss it.
		final AlertDialog alertDialog = alertBuilder.create();
		ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(SimpleRatingBar simpleRatingBar, float v, boolean b) {
				// Stores every change in the field, so the submit listener reads the most recent
				// value.
				ratingValue = v;
			}
		});
		submitRatingBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject jsonObject = new JSONObject();
				try {
					String _title = title.getText().toString();
					String _comments = comments.getText().toString();
					// Mobile, email and name come from the seller fields filled by ShowDetailAd,
					// and user id comes from the local login.
					jsonObject.put(AppConstant.mobile_no,user_mobile);
					jsonObject.put(AppConstant.userId,user_id);
					jsonObject.put(AppConstant.ranking_score,ratingValue);
					jsonObject.put(AppConstant.title,_title);
					jsonObject.put(AppConstant.comments,_comments);
					jsonObject.put(AppConstant.email,user_email);
					jsonObject.put(AppConstant.name,user_name);
					new CallWebServiceAsyncTask(ProductDetailBollywood.this,
							AppConstant.userRanking,jsonObject)
							.execute();
					// The dialog closes right after the request starts and does not wait for the
					// server's reply; if building the JSON throws, it stays open.
					alertDialog.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		alertDialog.show();
	}
	/**
	 * Method to get the user prev. ranking
	 */
	private void getUserRanking(){
		// Skips the request when no seller id was loaded, and then the wish-list check is skipped
		// too, because it only starts from this callback.
		if(sellerId != null && !sellerId.equals("")){
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put(AppConstant.userId,sellerId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			new CallWebServiceAsyncTask(ProductDetailBollywood.this, AppConstant.getUserRanking,jsonObject
					,new SetRanking() {
						@Override
						public void setUserRankingValue(UserRanking userRanking) {
							// Reads only the first ranking entry: the count goes in brackets and
							// the score fills the display bar when present. For example, count 12
							// shows "(12)".
							rate_count.setText("("+userRanking.getRankingScore().get(0).getUserCount()+")");
							if(userRanking.getRankingScore().get(0).getRankingScore() != null){
								ratingBar.setRating(Float.valueOf(userRanking.getRankingScore().get(0)
										.getRankingScore()));
							}

							// Runs only after the ranking reply, so the wish-list state is never
							// loaded when the ranking request fails.
							checkUserWishList();
						}
					}).execute();
		}
	}


	/**
	 * Method to handle the Add to Favourite/ remove from favourite
	 * @param method_name service method to call
	 */
	private void manageFavourite(String method_name){
		// The method name decides add or remove; the payload is the logged-in user and the server
		// product id.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(AppConstant.userId,user_id);
			jsonObject.put(AppConstant.product_id,productAdId);
			new CallWebServiceAsyncTask(ProductDetailBollywood.this,method_name
					,jsonObject).execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Check if user has added this product to wishlist
	 */

	private void checkUserWishList(){
		// The callback sets the flag either way but only ever turns the heart red. A false result
		// leaves the icon as it is.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(AppConstant.userId,user_id);
			jsonObject.put(AppConstant.product_id,productAdId);
			new CallWebServiceAsyncTask(ProductDetailBollywood.this,
					AppConstant.checkUserWishListProduct,jsonObject
					,new SetWishList() {
				@Override
				public void setIsAddedToWishList(boolean isAdded) {
					isAddToWishList = isAdded;
					if(isAdded){
						imgFavourite.setImageResource(R.drawable.fav_red);
					}
				}
			})
					.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches a static map image for a place name and shows it in the map view, with a blocking
	 * progress dialog while it loads.
	 */
	private void showLocationNameOnMap(final String locationName,final Context context) throws SecurityException {
		if(locationName!=null&&!locationName.isEmpty()){
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			// The width is half the display width. With scale=2, a 1080px-wide screen requests
			// size=540x180 and gets a 1080x360 image back.
			int width = display.getWidth()/2;
			int height = 180 ; //height is fixed
			// Uri.encode escapes the place name, so spaces and commas are safe inside the query.
			final String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?center="+Uri.encode(locationName)+"&zoom=14&size="+width+"x"+height+"&scale=2&key="+context.getString(R.string.map_api_key);
			final ProgressDialog progressDialog = ProgressDialog.show(context,"","Loading...",false);
			AsyncTask<Void, Void, Bitmap> setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
				}

				@Override
				protected Bitmap doInBackground(Void... params) {
					Bitmap bmp = null;
					try {
						HttpClient httpclient = new DefaultHttpClient();
						HttpGet request = new HttpGet(mapUrl);
						HttpResponse response = httpclient.execute(request);
						InputStream in = response.getEntity().getContent();
						// decodeStream returns null for a body that is not an image, and any
						// exception also leaves bmp null.
						bmp = BitmapFactory.decodeStream(in);
						in.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return bmp;
				}

				@Override
				protected void onPostExecute(Bitmap bmp) {
					// The dialog is dismissed whatever the outcome. A null bitmap leaves the map
					// view unchanged.
					progressDialog.dismiss();
					if (bmp != null) {
						mapImage.setImageBitmap(bmp);
					}
				}
			};
			setImageFromUrl.execute();
		}
	}
	
}
