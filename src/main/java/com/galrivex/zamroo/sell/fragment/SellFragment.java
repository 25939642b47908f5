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
import android.os.StrictMode;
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
import android.widget.ExpandableListView;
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
import com.galrivex.zamroo.asynctasks.CallWebServiceAsyncTask;
import com.galrivex.zamroo.modle.ModelLocationTopCities;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.payment.PromoteMyAdActivity;
import com.galrivex.zamroo.postads.CustomPagerAdapterPostAd;
import com.galrivex.zamroo.postads.CustomPhotoGalleryActivity;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.postads.ModelSelectedCategory;
import com.galrivex.zamroo.sell.SolventRecyclerViewAdapter;
import com.galrivex.zamroo.sell.adapter.ExpandableListAdapter;
import com.galrivex.zamroo.sell.helper.OnStartDragListener;
import com.galrivex.zamroo.sell.helper.SimpleItemTouchHelperCallback;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.sell.view.newView.Jobs.Jobs;
import com.galrivex.zamroo.sell.view.newView.arts_and_collectibles.ArtCollectible;
import com.galrivex.zamroo.sell.view.newView.baby_and_kids.BabyAndChildSafety;
import com.galrivex.zamroo.sell.view.newView.baby_and_kids.BabyAndKidsFuniture;
import com.galrivex.zamroo.sell.view.newView.baby_and_kids.BabyBirthdayAndGifts;
import com.galrivex.zamroo.sell.view.newView.baby_and_kids.BabyCarriers;
import com.galrivex.zamroo.sell.view.newView.baby_and_kids.BabyClothing;
import com.galrivex.zamroo.sell.view.newView.baby_and_kids.BabyFootwear;
import com.galrivex.zamroo.sell.view.newView.baby_and_kids.BabyGearsAndToys;
import com.galrivex.zamroo.sell.view.newView.baby_and_kids.EverythingElse;
import com.galrivex.zamroo.sell.view.newView.baby_and_kids.FeedingAndNursing;
import com.galrivex.zamroo.sell.view.newView.baby_and_kids.FoodBathSkinAndHealthcare;
import com.galrivex.zamroo.sell.view.newView.baby_and_kids.PramsStrollersAndCarSeats;
import com.galrivex.zamroo.sell.view.newView.bollywood_and_entertainment.ActingSchool;
import com.galrivex.zamroo.sell.view.newView.bollywood_and_entertainment.ActorAndArtist;
import com.galrivex.zamroo.sell.view.newView.bollywood_and_entertainment.AuditionsAndCasting;
import com.galrivex.zamroo.sell.view.newView.bollywood_and_entertainment.CameramanAndStillPhotography;
import com.galrivex.zamroo.sell.view.newView.bollywood_and_entertainment.EquipmentsForSaleAndHire;
import com.galrivex.zamroo.sell.view.newView.bollywood_and_entertainment.FashionAndCostumeDesigning;
import com.galrivex.zamroo.sell.view.newView.bollywood_and_entertainment.ModelPortfolio;
import com.galrivex.zamroo.sell.view.newView.bollywood_and_entertainment.OtherBollywoodPositions;
import com.galrivex.zamroo.sell.view.newView.bollywood_and_entertainment.SoundEngineers;
import com.galrivex.zamroo.sell.view.newView.books.Books;
import com.galrivex.zamroo.sell.view.newView.books.CDsAndDVDs;
import com.galrivex.zamroo.sell.view.newView.books.Stationary;
import com.galrivex.zamroo.sell.view.newView.business_and_industrial.Agricultural;
import com.galrivex.zamroo.sell.view.newView.business_and_industrial.Automotive;
import com.galrivex.zamroo.sell.view.newView.business_and_industrial.BusinessesForSale;
import com.galrivex.zamroo.sell.view.newView.business_and_industrial.Construction;
import com.galrivex.zamroo.sell.view.newView.business_and_industrial.ElectricalAndTestEquipments;
import com.galrivex.zamroo.sell.view.newView.business_and_industrial.FuelAndEnergy;
import com.galrivex.zamroo.sell.view.newView.business_and_industrial.HealthcareAndLifeSciences;
import com.galrivex.zamroo.sell.view.newView.business_and_industrial.HeavyEquipments;
import com.galrivex.zamroo.sell.view.newView.business_and_industrial.MROAndIndustrialSupply;
import com.galrivex.zamroo.sell.view.newView.business_and_industrial.ManufacturingAndMetalworking;
import com.galrivex.zamroo.sell.view.newView.business_and_industrial.RestaurantAndCatering;
import com.galrivex.zamroo.sell.view.newView.car_and_other_vehicles.Bicycles;
import com.galrivex.zamroo.sell.view.newView.car_and_other_vehicles.Bikes;
import com.galrivex.zamroo.sell.view.newView.car_and_other_vehicles.Cars;
import com.galrivex.zamroo.sell.view.newView.car_and_other_vehicles.CommercialVehicles;
import com.galrivex.zamroo.sell.view.newView.car_and_other_vehicles.HeavyVehicles;
import com.galrivex.zamroo.sell.view.newView.car_and_other_vehicles.SUV;
import com.galrivex.zamroo.sell.view.newView.car_and_other_vehicles.Scooters;
import com.galrivex.zamroo.sell.view.newView.car_and_other_vehicles.SpareParts;
import com.galrivex.zamroo.sell.view.newView.car_and_other_vehicles.Tractors;
import com.galrivex.zamroo.sell.view.newView.clothing_accessories.Kids;
import com.galrivex.zamroo.sell.view.newView.clothing_accessories.Mens;
import com.galrivex.zamroo.sell.view.newView.clothing_accessories.Women;
import com.galrivex.zamroo.sell.view.newView.electronics_and_computers.AudioAndVideo;
import com.galrivex.zamroo.sell.view.newView.electronics_and_computers.Camera;
import com.galrivex.zamroo.sell.view.newView.electronics_and_computers.CameraAccessories;
import com.galrivex.zamroo.sell.view.newView.electronics_and_computers.ComputerPeripherals;
import com.galrivex.zamroo.sell.view.newView.electronics_and_computers.GamingAndConsoles;
import com.galrivex.zamroo.sell.view.newView.electronics_and_computers.LaptopAndComputers;
import com.galrivex.zamroo.sell.view.newView.electronics_and_computers.OfficeEquipmentAndSupplies;
import com.galrivex.zamroo.sell.view.newView.electronics_and_computers.OtherEquipments;
import com.galrivex.zamroo.sell.view.newView.electronics_and_computers.SecurityCameraAndAccessories;
import com.galrivex.zamroo.sell.view.newView.electronics_and_computers.TvAndAccessories;
import com.galrivex.zamroo.sell.view.newView.electronics_and_computers.UpsAndInverter;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.AirCoolers;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.Airconditioner;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.BathroomFittingsAndRepairs;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.Fans;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.FurnitureHomeAndOffice;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.Geysers;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.HomeAndKitchenAppliances;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.HomeDecoratives;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.HotelAndRestaurantSupplies;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.MicrowaveToaster;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.OtherHouseholdProducts;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.OutdoorGardenItems;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.Refrigirators;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.VaccumCleaners;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.WashingMachines;
import com.galrivex.zamroo.sell.view.newView.home_and_garden.WaterPurifier;
import com.galrivex.zamroo.sell.view.newView.hotel_and_tourism.Apartment;
import com.galrivex.zamroo.sell.view.newView.hotel_and_tourism.GuestHouse;
import com.galrivex.zamroo.sell.view.newView.hotel_and_tourism.HolidayHouse;
import com.galrivex.zamroo.sell.view.newView.hotel_and_tourism.HolidayPackage;
import com.galrivex.zamroo.sell.view.newView.hotel_and_tourism.Hostel;
import com.galrivex.zamroo.sell.view.newView.hotel_and_tourism.Hotel;
import com.galrivex.zamroo.sell.view.newView.hotel_and_tourism.Motel;
import com.galrivex.zamroo.sell.view.newView.hotel_and_tourism.Resort;
import com.galrivex.zamroo.sell.view.newView.hotel_and_tourism.TravelAgentsAndTourOperators;
import com.galrivex.zamroo.sell.view.newView.hotel_and_tourism.Vila;
import com.galrivex.zamroo.sell.view.newView.jewellery_and_gems.AstroServices;
import com.galrivex.zamroo.sell.view.newView.jewellery_and_gems.Crystal;
import com.galrivex.zamroo.sell.view.newView.jewellery_and_gems.FengShui;
import com.galrivex.zamroo.sell.view.newView.jewellery_and_gems.Gemstones;
import com.galrivex.zamroo.sell.view.newView.jewellery_and_gems.Jewellery;
import com.galrivex.zamroo.sell.view.newView.jewellery_and_gems.MalasAndArtificialJewellery;
import com.galrivex.zamroo.sell.view.newView.jewellery_and_gems.NumerologyServices;
import com.galrivex.zamroo.sell.view.newView.jewellery_and_gems.Parad;
import com.galrivex.zamroo.sell.view.newView.jewellery_and_gems.Rudraksha;
import com.galrivex.zamroo.sell.view.newView.jewellery_and_gems.VastuServices;
import com.galrivex.zamroo.sell.view.newView.jewellery_and_gems.Yantra;
import com.galrivex.zamroo.sell.view.newView.mobile_and_tablets.Accessories;
import com.galrivex.zamroo.sell.view.newView.mobile_and_tablets.MobileAndTablets;
import com.galrivex.zamroo.sell.view.newView.musical_instruments.MusicalInstruments;
import com.galrivex.zamroo.sell.view.newView.pets.Cretch;
import com.galrivex.zamroo.sell.view.newView.pets.EventsAndEventsManagement;
import com.galrivex.zamroo.sell.view.newView.pets.MissingLostAndFound;
import com.galrivex.zamroo.sell.view.newView.pets.NightlifeVenuesJobs;
import com.galrivex.zamroo.sell.view.newView.pets.PetCareAndServices;
import com.galrivex.zamroo.sell.view.newView.pets.PetsEquipmentsAndAccessories;
import com.galrivex.zamroo.sell.view.newView.pets.PetsForSale;
import com.galrivex.zamroo.sell.view.newView.pets.VaternityHospitals;
import com.galrivex.zamroo.sell.view.newView.real_estate.CommercialPropertyForRent;
import com.galrivex.zamroo.sell.view.newView.real_estate.CommercialPropertyForSale;
import com.galrivex.zamroo.sell.view.newView.real_estate.HousesApartmentsForRent;
import com.galrivex.zamroo.sell.view.newView.real_estate.HousesApartmentsForSale;
import com.galrivex.zamroo.sell.view.newView.real_estate.LandAndPlotsForSale;
import com.galrivex.zamroo.sell.view.newView.real_estate.PayingGuestAccommodation;
import com.galrivex.zamroo.sell.view.newView.real_estate.ServicedApartments;
import com.galrivex.zamroo.sell.view.newView.real_estate.VacationRentals;
import com.galrivex.zamroo.sell.view.newView.services.BabySitterNanny;
import com.galrivex.zamroo.sell.view.newView.services.CarWashAndRepair;
import com.galrivex.zamroo.sell.view.newView.services.CateringServices;
import com.galrivex.zamroo.sell.view.newView.services.CourierServices;
import com.galrivex.zamroo.sell.view.newView.services.HealthAndBeauty;
import com.galrivex.zamroo.sell.view.newView.services.HomeImprovementAndRepairs;
import com.galrivex.zamroo.sell.view.newView.services.MaidsAndDomesticHelp;
import com.galrivex.zamroo.sell.view.newView.services.MoversAndPackers;
import com.galrivex.zamroo.sell.view.newView.services.OtherServices;
import com.galrivex.zamroo.sell.view.newView.services.PersonalFinance;
import com.galrivex.zamroo.sell.view.newView.services.PropertyAndShipping;
import com.galrivex.zamroo.sell.view.newView.services.Technicians;
import com.galrivex.zamroo.sell.view.newView.services.TelecomAndComputers;
import com.galrivex.zamroo.sell.view.newView.sports_and_health.BeautyProducts;
import com.galrivex.zamroo.sell.view.newView.sports_and_health.ElderlyAndPatientCare;
import com.galrivex.zamroo.sell.view.newView.sports_and_health.GymEquipments;
import com.galrivex.zamroo.sell.view.newView.sports_and_health.HealthDevices;
import com.galrivex.zamroo.sell.view.newView.sports_and_health.HealthFood;
import com.galrivex.zamroo.sell.view.newView.sports_and_health.SexualWellness;
import com.galrivex.zamroo.sell.view.newView.sports_and_health.SportsEquipments;
import com.galrivex.zamroo.sell.view.newView.sports_and_health.VitaminAndSupplements;
import com.galrivex.zamroo.sell.view.newView.taxi_and_car_rentals.CarDrivers;
import com.galrivex.zamroo.sell.view.newView.taxi_and_car_rentals.CarPooling;
import com.galrivex.zamroo.sell.view.newView.taxi_and_car_rentals.CarRental;
import com.galrivex.zamroo.sell.view.newView.taxi_and_car_rentals.DrivingSchools;
import com.galrivex.zamroo.sell.view.newView.taxi_and_car_rentals.Taxi;
import com.galrivex.zamroo.sell.view.newView.tutor_and_coaching.CoachingInstitutes;
import com.galrivex.zamroo.sell.view.newView.tutor_and_coaching.HomeTutors;
import com.galrivex.zamroo.sell.view.newView.tutor_and_coaching.OnlineTutors;
import com.galrivex.zamroo.sell.view.newView.tutor_and_coaching.Preschools;
import com.galrivex.zamroo.sell.view.newView.tutor_and_coaching.Schools;
import com.galrivex.zamroo.sell.view.newView.tutor_and_coaching.UniversityOrColleges;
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
import org.json.JSONObject;

/**
 * The fragment acts as the EventCallBack that category forms and network tasks report to, and as
 * the OnStartDragListener that the photo grid adapter calls when the user starts dragging a tile.
 * Because getInstance hands out one shared instance and onCreateView caches its root view, the
 * photos, the chosen category and the typed text all survive leaving the screen and coming back.
 */
public class SellFragment extends BaseFragment implements EventCallBack,OnStartDragListener {

    /**
     * rootView is inflated only on the first onCreateView and then reused. sharing_view is
     * inflated once in onCreate and is detached and re-added under linearLayout_category_view each
     * time a category is chosen.
     */
    private View rootView, sharing_view;
    private TextView txtactionbar, txt_addphoto_postad, txt_addphotoInfo_postad,txt_addphotoInfo_postad1;
    Typeface typeface, typefaceSemiBold, typefaceBold, typefacestyle;
    private LinearLayout linearTop_add_photo, linearLayout_category_view;
    private ImageView imageView_add_photo;
    ImageView deleteImage_postAd;
    private RelativeLayout rltv_viewpager_postad;
    private TextView textView_reset, textView_next, textView_share, textView_facebook, textView_twitter;
    TextView countfirstImage_postAd, countImage_postAd, textView_location_contact;
    private ImageView pager_postAd;
    TextView txt_basicInfo_postad;
    EditText editText_desc, editText_category;
    AppCompatEditText editText_title;
    EditText editText_model_number;
    /**
     * Stays null until a category view has been added and setSharingViewText has looked it up in
     * sharing_view; checkValidation and refreshView both test it for null before touching it.
     */
    EditText editText_location;
    private LocationTopCityAdapter adapter;
    TextInputLayout input_layout_title, input_layout_desc, input_layout_category;
    TextInputLayout input_layout_mobile, input_layout_location;

    /**
     * Holds only the photo source chooser built by uploadPhoto, so its button listeners can cancel
     * it. Each call replaces the previous instance, and the other dialogs in this class are local
     * variables.
     */
    Dialog dialog;
    /**
     * Filesystem path of the last camera photo, derived from imageUri in onActivityResult and then
     * appended to imagesPathList.
     */
    String strpath;

    // this id is used for which permission you want to track while requesting for permission (like Request Code)
    public static final int MY_PERMISSIONS_REQUEST_READ_MEDIA = 123;
    /**
     * Request code for the combined camera and storage permission prompt raised by
     * checkAndRequestPermissionscamera. onRequestPermissionsResult uses it to relaunch the camera
     * once both permissions are held.
     */
    public static final int MY_PERMISSIONS_REQUEST_TAKE_PHOTO = 888;

    /**
     * Request code for the camera capture result. It must differ from PICK_IMAGE_MULTIPLE (1) so
     * that onActivityResult can tell a camera photo from a gallery selection.
     */
    private static final int REQUEST_CAMERA = 1888;

    /**
     * Local store read with deviceId as the key, both for the login API key and user id sent in
     * onCreate and for the user location shown by refreshView.
     */
    Zamroodatabase database;
    /**
     * File URI the camera app is told to write to. It is set just before each capture starts and
     * read back in onActivityResult, so it must not be replaced between launch and result.
     */
    Uri imageUri;
    /**
     * Four arrays of eight entries each, aligned by index, so entry i of the name, state, id and
     * state id arrays all describe the same city.
     */
    String[] topcity = {"Bangalore", "Chennai", "Delhi", "Gurgaon", "Hyderabad", "Kolkata", "Mumbai", "Pune"};
    String[] topcityState = {"Karnataka", "Tamil Nadu", "Delhi", "Haryana", "Telangana", "West Bengal", "Maharashtra", "Maharashtra"};
    String[] topcityId = {"441", "1145", "1328", "379", "1435", "1278", "713", "745"};
    String[] topcityStateId = {"17", "31", "10", "13", "36", "35", "21", "21"};

    /**
     * Declared but never assigned by this class, so it stays null unless other code sets it.
     */
    CustomPagerAdapterPostAd mCustomPagerAdapter;


    /**
     * Category groups in the order the category dialog shows them. The list is rebuilt by
     * fillCategoryData, and its indexes are the group positions that the child click handler and
     * selectedRow refer to.
     */
    ArrayList<ModelSelectedCategory> modelSelectedCategories = new ArrayList<>();
    /**
     * Maps a category name to its subcategories in spreadsheet row order. A category with no
     * matching spreadsheet rows gets no key at all, not an empty list.
     */
    HashMap<String, List<ModelSelectSubcategory>> _listDataChild = new HashMap<>();
    /**
     * The subcategory the user picked. It is null before any pick and again after resetData, and
     * checkValidation treats null as a missing category.
     */
    ModelSelectSubcategory selected_modelSelectSubcategory = null;
    /**
     * Flat list of every spreadsheet row that had a category value; fillCategoryData later splits
     * it into per-category lists.
     */
    ArrayList<ModelSelectSubcategory> arraySubcategory = new ArrayList<>();
    ArrayList<ModelLocationTopCities> arayTopCities = new ArrayList<>();

    /**
     * Static, so userDetailResponse can store it without an instance. Each CallBack constructor
     * receives whatever value this field holds at the moment the subcategory is chosen, so a later
     * update does not reach a form that is already open.
     */
    public static UserDetailModel userDetailModel;
    /**
     * The form object for the chosen subcategory. It supplies the extra view, validates through
     * checkData and submits through submitData; it is null before a choice and after resetData.
     */
    CallBack callBack;

    /**
     * Request code for the multi-photo gallery activity; onActivityResult expects that activity to
     * return its paths joined by a vertical bar.
     */
    private final int PICK_IMAGE_MULTIPLE = 1;
    SolventRecyclerViewAdapter rcAdapter;
    /**
     * Ordered photo paths. Index 0 is shown as the preview, and the size decides whether Next is
     * enabled and whether the photo dialog opens the source chooser straight away. The same list
     * reference is passed to the grid adapter and to each category form.
     */
    ArrayList<String> imagesPathList = new ArrayList<>();
    ItemTouchHelper mItemTouchHelper;
    String deviceId;
    /**
     * Group index of the last chosen subcategory's category, or -1 when nothing has been chosen,
     * so openCategoryDialog can reopen that group expanded.
     */
    private int selectedRow;
    /**
     * Category id copied from the chosen subcategory at click time and forwarded to the promotion
     * screen in onNetworkTaskCompletion; it stays empty if no subcategory has been picked.
     */
    private String cate_id = "";
    private FragmentManager fragmentManager;

    /**
     * The one instance handed out by getInstance; being static, it outlives any single screen.
     */
    private static SellFragment dashboardFragment;

    /**
     * Creates the fragment on first use and returns that same object on every later call, so the
     * form state carried in its fields is shared by all callers.
     */
    public static SellFragment getInstance() {
        if (dashboardFragment == null) {
            dashboardFragment = new SellFragment();
        }
        return dashboardFragment;
    }

    private ScrollView scrollView;
    Tracker mTracker;

    /**
     * Static entry point for delivering loaded user details. It only replaces the stored model;
     * forms created before the call keep the value they were given.
     */
    static public void userDetailResponse(UserDetailModel userDetail) {
        userDetailModel = userDetail;
    }
    /**
     * Loads the shared fonts, the analytics tracker, the local database and the device id,
     * inflates the sharing block and fires the user detail request. This all happens before any
     * view exists, so only sharing_view and the non-view fields are ready at this point.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 means no group has been chosen, so the first category dialog opens fully collapsed.
        selectedRow = -1;
        // The four typefaces are created once from app assets here and reused by every view and
        // dialog in this class instead of being reloaded each time.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(getContext().getAssets(), "OpenSans-Bold.ttf");
        typefacestyle = Typeface.createFromAsset(getContext().getAssets(), "odstemplik.otf");
        fragmentManager = getActivity().getSupportFragmentManager();
        GoogleAnalyticsApp application = (GoogleAnalyticsApp) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        database = new Zamroodatabase(getContext());
        // The secure ANDROID_ID string is the key for every login and location lookup in the
        // database.
        deviceId = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Inflated with no parent so it can later be added under linearLayout_category_view. Since
        // there is only one instance, addCategoryView must detach it before adding it again.
        sharing_view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.view_contact_soical_sharing, null);
        ToggleButton toggleButton_facebook;

        toggleButton_facebook = (ToggleButton) sharing_view.findViewById(R.id.toggleButton_facebook);
        // The toggle is read straight after inflation, so its checked state here is whatever the
        // layout declares. Only a checked toggle leads to a share attempt.
        if (toggleButton_facebook.isChecked()) {
            // When the target app is installed, a plain-text ACTION_SEND intent carrying the ad
            // link is sent only to that package. Otherwise ShareAppInfo shows a dialog with the
            // matching icon saying the app is missing.
            boolean app_installed = isPackageInstalled("com.facebook.katana", getContext());
            if (app_installed) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        imageUrlshare(editText_title.getText().toString(), "123"));
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.facebook.katana");
                startActivity(sendIntent);
            } else {
                ShareAppInfo(R.drawable.share_fb, "Facebook");
            }
        }

        // Same flow as the first toggle, with its own package name, icon and heading.
        ToggleButton toggleButton_twitter = (ToggleButton) sharing_view.findViewById(R.id.toggleButton_twitter);
        if (toggleButton_twitter.isChecked()) {
            boolean app_installed = isPackageInstalled("com.twitter.android", getContext());
            if (app_installed) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        imageUrlshare(editText_title.getText().toString(), "123"));
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.twitter.android");
                startActivity(sendIntent);
            } else {
                ShareAppInfo(R.drawable.share_twitter, "Twitter");
            }
        }
        // Sends a JSON body with apiKey and user_id, both looked up by device id, to the user
        // detail endpoint. Any exception while building or starting the request is ignored, so the
        // screen still opens without the request.
        try {
            String api_key = database.getuserLoginApiKey(deviceId);
            String user_id = database.getuserLoginId(deviceId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("apiKey", api_key);
            jsonObject.put("user_id", user_id);
            new CallWebServiceAsyncTask(getContext(), AppConstant.user_url, jsonObject, true).execute();
        } catch (Exception e) {

        }
    }

    /**
     * Inflates the layout, binds the views, applies fonts, wires listeners and loads categories
     * only on the first call. Later calls return the cached view, so typed text, the chosen
     * category view and the photo preview remain, while the Next button state is recomputed every
     * time.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sell, container, false);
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
            input_layout_desc = (TextInputLayout) rootView.findViewById(R.id.input_layout_desc);
            editText_desc = (EditText) rootView.findViewById(R.id.editText_desc);
            input_layout_category = (TextInputLayout) rootView.findViewById(R.id.input_layout_category);
            editText_category = (EditText) rootView.findViewById(R.id.editText_category);
            scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
            linearLayout_category_view = (LinearLayout) rootView.findViewById(R.id.linearLayout_category_view);
            txtactionbar.setTypeface(typeface);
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
            // Reset stays hidden until a photo is added or a category is chosen, because there is
            // nothing to clear yet.
            textView_reset.setVisibility(View.GONE);
            // Listeners need the views found above, so setEvent must come after every findViewById
            // call.
            setEvent();
            // Runs only on first inflation, so the recent-category ordering is applied once per
            // fragment instance rather than on every return to the screen.
            fillCategoryData();
        }
        // Sits outside the cached block so that a photo added or removed while the view was
        // detached is reflected in the Next button.
        setNextButtonVisibility();
        return rootView;
    }

    /**
     * Next is enabled only when at least one photo path is held. For example, an empty list greys
     * it out with the hint colour and one photo enables it in white. The Jobs and Services
     * branches of addCategoryView enable it on their own.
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
     * Builds the category groups and the per-category subcategory map that openCategoryDialog
     * shows. Both collections are cleared first, so a repeat call replaces them instead of
     * appending duplicates.
     */
    private void fillCategoryData() {
        modelSelectedCategories.clear();
        _listDataChild.clear();

        // The icon and name arrays are parallel, with 20 entries each; entry i of one belongs to
        // entry i of the other, and the loop runs over the icon array's length.
        int image[] = {
                R.drawable.mobile, R.drawable.laptop, R.drawable.real, R.drawable.jobs,
                R.drawable.car, R.drawable.home_garden, R.drawable.pet, R.drawable.servises,
                R.drawable.clothes, R.drawable.book, R.drawable.sport, R.drawable.hotel,
                R.drawable.handwriting, R.drawable.baby, R.drawable.movies, R.drawable.txxi, R.drawable.music,
                R.drawable.art, R.drawable.jewellery, R.drawable.business
        };

        String name[] = {"Mobile & Tablets", "Electronics & Computers", "Real Estate", "Jobs", "Cars & Other Vehicles",
                "Home & Garden", "Pets", "Services", "Clothing & Accessories",
                "Books & Magazines", "Sports & Health", "Hotel & Tourism", "Tutor & Coaching", "Baby & Kids", "Bollywood & Entertainment",
                "Taxi & Car Rentals", "Musical Instruments", "Arts & Collectibles", "Jewellery & Gems", "Business & Industrial"};

        for (int i = 0; i < image.length; i++) {
            ModelSelectedCategory modelsubcategory = new ModelSelectedCategory();
            modelsubcategory.setCategory(name[i]);
            modelsubcategory.setImage(image[i]);

            // The saved recent category is moved to the front by inserting it at index 0 once the
            // list already holds entries. For example, if the saved name is "Jobs", the order
            // becomes Jobs, Mobile & Tablets, Electronics & Computers, Real Estate, and so on. A
            // saved name that is already first, or an empty preference, leaves the order
            // unchanged.
            if (!Util.getStringPreferences(getContext(), "PREF_RECENT_SELECTED_CATEGORY", "").equals("")) {
                if(Util.getStringPreferences(getContext(), "PREF_RECENT_SELECTED_CATEGORY", "").equals(name[i])){
                    if(modelSelectedCategories.size()>0) {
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
        // Subcategory rows are read only after the groups exist, because the grouping loop below
        // needs both lists.
        parseExcel();
        // For each group, every spreadsheet row whose category matches the group name ignoring
        // case is collected in row order. The cost grows with the number of groups times the
        // number of rows.
        for (int i = 0; i < modelSelectedCategories.size(); i++) {
            ArrayList<ModelSelectSubcategory> modelSelectSubcategories = new ArrayList<>();
            for (int j = 0; j < arraySubcategory.size(); j++) {
                if (modelSelectedCategories.get(i).getCategory().equalsIgnoreCase(arraySubcategory.get(j).getCategory())) {
                    modelSelectSubcategories.add(arraySubcategory.get(j));
                }
            }
            // Groups with no matching rows get no map entry, so the dialog adapter receives no
            // child list for them.
            if (modelSelectSubcategories.size() != 0) {
                _listDataChild.put(modelSelectedCategories.get(i).getCategory(), modelSelectSubcategories);
            }
        }
    }

    /**
     * Reads the first sheet of the bundled workbook and turns each row into a
     * ModelSelectSubcategory. Column 1 is the category, column 2 the subcategory name, column 3
     * the category id and column 4 the subcategory id; column 0 and any column past 4 are ignored.
     */
    private void parseExcel() {
        arraySubcategory.clear();
        try {
            InputStream fis = getContext().getAssets().open("categories_mobile.xls");
            HSSFWorkbook myWorkBook = new HSSFWorkbook(fis);

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            Iterator<Row> rowIter = mySheet.rowIterator();

            // A fresh model is made for every row, and each cell overwrites only the field for its
            // own column.
            while (rowIter.hasNext()) {
                HSSFRow myRow = (HSSFRow) rowIter.next();
                ModelSelectSubcategory modelsubcategory = new ModelSelectSubcategory();
                Iterator<Cell> cellIter = myRow.cellIterator();

                while (cellIter.hasNext()) {
                    HSSFCell myCell = (HSSFCell) cellIter.next();
                    // Text cells are stored as-is; cells of any type other than text or number are
                    // skipped, leaving that field unset.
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
                // Rows whose column 1 cell is missing or of another type leave the category null
                // and are dropped.
                if (modelsubcategory.getCategory() != null && modelsubcategory.getCategory() != "") {
                    arraySubcategory.add(modelsubcategory);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Wires the click, text and Next listeners onto views found in onCreateView, so it must run
     * after those lookups.
     */
    private void setEvent() {
        // The filled preview and the empty placeholder both open the same photo dialog;
        // refreshProfileView decides which of the two is visible.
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

        // The category field opens the picker dialog when tapped rather than taking typed input.
        editText_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCategoryDialog();
            }
        });
        // Reset clears the form through resetData; the button is shown only once there is
        // something to clear.
        textView_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
            }
        });
        // Gives live feedback: the title layout turns red whenever the trimmed text is empty and
        // goes back to the hint colour once it is not.
        editText_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check uses trim, so a title of only spaces such as "   " still counts as
                // empty and turns red.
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

        // Same live empty check for the description layout.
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

        // Next runs the full validation; the button itself is only enabled when
        // setNextButtonVisibility or the Jobs and Services branches allow it.
        textView_next.setOnClickListener(v -> checkValidation());
    }

    /**
     * Checks title, description, location (once that field exists) and category in that order.
     * Every failing field is tinted red, but only the first failure is scrolled to, because each
     * scroll is guarded by isError still being false. The result is then passed to the category
     * form, whose checkData returns the final verdict.
     */
    private void checkValidation() {
        boolean isError = false;
        // For example, with an empty title and an empty description, the view scrolls to the
        // title, and both layouts turn red.
        if (editText_title.getText().toString().trim().equals("")) {
            Util.setInputTextLayoutColor(getResources().getColor(R.color.red), input_layout_title);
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
        // the location field exists only once a category view has been added
        if (editText_location != null) {
            if (editText_location.getText().toString().trim().equals("")) {
                if (!isError) {
                    Util.smoothScroll(scrollView, editText_location, scrollView.getHeight());
                }
                isError = true;
                Util.setInputTextLayoutColor(getResources().getColor(R.color.red), input_layout_location);
            } else {
                Util.setInputTextLayoutColor(editText_location.getCurrentHintTextColor(), input_layout_location);
            }
        }

        // A missing subcategory only scrolls to the category field when all three text fields
        // passed.
        if (selected_modelSelectSubcategory == null) {
            if (!isError) {
                Util.smoothScroll(scrollView, editText_category, 0);
            }
            isError = true;
            Util.setInputTextLayoutColor(getResources().getColor(R.color.red), input_layout_category);
        } else {
            Util.setInputTextLayoutColor(editText_category.getCurrentHintTextColor(), input_layout_category);
        }
        // The category form receives the verdict so far and its return value replaces it, so the
        // form can add failures of its own. Without a form only the four checks above apply.
        if (callBack != null) {
            isError = callBack.checkData(isError);
        }
        // On success a toast is shown and the form's submitData is called.
        if (isError == true) {
            Toast.makeText(getContext(), "Can't submit data", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), "Can submit data", Toast.LENGTH_SHORT).show();
            callBack.submitData();
        }
    }

    /**
     * Returns the form to its starting state: it clears the text, the chosen subcategory and its
     * form, the category view with the sharing block under it, and all photos. It then refreshes
     * the preview and Next button and scrolls back to the photo area.
     */
    private void resetData() {
        editText_title.setText(null);
        editText_desc.setText(null);
        editText_category.setText(null);
        selected_modelSelectSubcategory = null;
        // Dropping the form means checkValidation stops calling the old category's checks.
        callBack = null;
        input_layout_category.setHint("Select Category");
        // This also detaches sharing_view, so it can be added again on the next category choice.
        linearLayout_category_view.removeAllViews();
        imagesPathList.clear();
        // With the list now empty, refreshProfileView shows the placeholder again and hides the
        // reset button.
        refreshProfileView();
        setNextButtonVisibility();
        Util.smoothScroll(scrollView, imageView_add_photo, 0);
    }


    /**
     * Builds a new full-screen picker each time it opens, over the current groups and subcategory
     * map. Because setCancelable(false) is set, only the cancel icon or a subcategory tap closes
     * it.
     */
    private void openCategoryDialog() {
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_category);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);
        TextView txt_ActionBar_selectcategory = (TextView) dialog.findViewById(R.id.txt_ActionBar_selectcategory);
        ImageView img_cancel_selectCategory = (ImageView) dialog.findViewById(R.id.img_cancel_selectCategory);
        txt_ActionBar_selectcategory.setTypeface(typefaceBold);

        ExpandableListView expandableListView_category = (ExpandableListView) dialog.findViewById(R.id.expandableListView_category);
        // The adapter receives the same list and map that the click handler reads from, so group
        // and child positions line up.
        ExpandableListAdapter expandableListAdapter = new ExpandableListAdapter(getContext(), modelSelectedCategories, _listDataChild);
        expandableListView_category.setAdapter(expandableListAdapter);

        // Reopens the group of the previous choice, expanded and scrolled into view.
        if (selectedRow != -1) {
            expandableListView_category.expandGroup(selectedRow);
            expandableListView_category.setSelection(selectedRow);
        }
        img_cancel_selectCategory.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        });

        // A subcategory tap records the group, builds the matching form, closes the dialog, shows
        // reset, keeps the category id and saves the category name as the recent one.
        expandableListView_category.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            selectedRow = groupPosition;
            // The child is found by the group's category name and then the child index. That
            // matches the adapter's data only while the list and map are unchanged since the
            // dialog opened.
            selected_modelSelectSubcategory = _listDataChild.get(modelSelectedCategories.get(groupPosition).getCategory()).get(childPosition);
            addCategoryView(selected_modelSelectSubcategory);
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            textView_reset.setVisibility(View.VISIBLE);
            cate_id = selected_modelSelectSubcategory.getCategoryId();
            // The saved name feeds fillCategoryData's move-to-front rule, which only runs again
            // when a new root view is inflated.
            Util.saveStringPreferences(getContext(), AppConstant.PREF_RECENT_SELECTED_CATEGORY, selected_modelSelectSubcategory.getCategory());
            // Returning false leaves the click unmarked as handled.
            return false;
        });
        dialog.show();
    }

    /**
     * Replaces whatever was under the category field with the form for the chosen subcategory,
     * then the shared sharing block, and scrolls to the category field. The category and
     * subcategory strings must match the literals below exactly, including case, spaces and
     * punctuation.
     */
    private void addCategoryView(ModelSelectSubcategory selected_modelSelectSubcategory) {
        // Clears any red error tint on the category layout, since a choice now exists.
        Util.setInputTextLayoutColor(editText_title.getCurrentHintTextColor(), input_layout_category);

        // Removing both old children first is required: sharing_view is a single instance, and
        // adding a view that still has a parent throws IllegalStateException.
        linearLayout_category_view.removeAllViews();
        input_layout_category.setHint("Category");
        editText_category.setText(selected_modelSelectSubcategory.getSelectsubcategory());
        View view = null;
        // A category string with no matching case leaves view null, so nothing is added and no
        // scroll happens.
        switch (selected_modelSelectSubcategory.getCategory()) {

            // Mobile and Tablets share one form class, while Accessories here is the class
            // imported from the mobile package.
            case "Mobile & Tablets":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Mobile") || selected_modelSelectSubcategory.getSelectsubcategory().equals("Tablets")) {
                    callBack = new MobileAndTablets(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Accessories")) {
                    callBack = new Accessories(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            // Each branch passes the same arguments: context, this fragment as the event callback,
            // the chosen subcategory, the shared photo list, the scroll view, the title and
            // description fields, and the stored user details.
            case "Electronics & Computers":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Laptops & Computers")) {
                    callBack = new LaptopAndComputers(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Computer Peripherals")) {
                    callBack = new ComputerPeripherals(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("TV & Accessories")) {
                    callBack = new TvAndAccessories(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Audio & Video")) {
                    callBack = new AudioAndVideo(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Camera")) {
                    callBack = new Camera(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Camera Accessories")) {
                    callBack = new CameraAccessories(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Gaming & Consoles")) {
                    callBack = new GamingAndConsoles(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Office Equipments & Supplies")) {
                    callBack = new OfficeEquipmentAndSupplies(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Security Camera & Accessories")) {
                    callBack = new SecurityCameraAndAccessories(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("UPS, Inverter & Generator")) {
                    callBack = new UpsAndInverter(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Other Equipments")) {
                    callBack = new OtherEquipments(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            case "Real Estate":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Houses, Apartments for Sale")) {
                    callBack = new HousesApartmentsForSale(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Houses, Apartments for Rent")) {
                    callBack = new HousesApartmentsForRent(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Land & Plots for Sale")) {
                    callBack = new LandAndPlotsForSale(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Paying Guest Accommodation")) {
                    callBack = new PayingGuestAccommodation(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Commercial Property for Rent")) {
                    callBack = new CommercialPropertyForRent(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Commercial Property for Sale")) {
                    callBack = new CommercialPropertyForSale(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Serviced Apartments")) {
                    callBack = new ServicedApartments(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Vacation Rentals")) {
                    callBack = new VacationRentals(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            // Jobs has a single form for all its subcategories and enables Next straight away, so
            // a job ad does not require a photo.
            case "Jobs":
                textView_next.setEnabled(true);
                textView_next.setTextColor(getResources().getColor(R.color.white));
                callBack = new Jobs(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                view = callBack.getView();
                break;
            // The subcategory text "Motorcycles" selects the Bikes form, and "SUVs & Vans" selects
            // the SUV form.
            case "Cars & Other Vehicles":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Cars")) {
                    callBack = new Cars(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Motorcycles")) {
                    callBack = new Bikes(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Scooters")) {
                    callBack = new Scooters(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Bicycles")) {
                    callBack = new Bicycles(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Heavy Vehicles")) {
                    callBack = new HeavyVehicles(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Tractors")) {
                    callBack = new Tractors(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("SUVs & Vans")) {
                    callBack = new SUV(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Commercial - Transportation")) {
                    callBack = new CommercialVehicles(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Spare Parts & Accessories")) {
                    callBack = new SpareParts(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            case "Home & Garden":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Air Conditioners")) {
                    callBack = new Airconditioner(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Refrigerators")) {
                    callBack = new Refrigirators(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Air Coolers")) {
                    callBack = new AirCoolers(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Fans")) {
                    callBack = new Fans(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Geysers")) {
                    callBack = new Geysers(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Washing Machines")) {
                    callBack = new WashingMachines(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Water Purifier")) {
                    callBack = new WaterPurifier(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Vaccum Cleaners")) {
                    callBack = new VaccumCleaners(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Furniture - Home & Office")) {
                    callBack = new FurnitureHomeAndOffice(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Home & Kitchen Appliances")) {
                    callBack = new HomeAndKitchenAppliances(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Home Decoratives")) {
                    callBack = new HomeDecoratives(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Microwave, Toaster & Grills")) {
                    callBack = new MicrowaveToaster(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Bathroom Fittings & Repairs")) {
                    callBack = new BathroomFittingsAndRepairs(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Hotel and Restaurant supplies")) {
                    callBack = new HotelAndRestaurantSupplies(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Outdoor - Garden items")) {
                    callBack = new OutdoorGardenItems(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Other Household Goods")) {
                    callBack = new OtherHouseholdProducts(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            // The subcategory text "Pets for Adoption" selects the PetsForSale form.
            case "Pets":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Cretch")) {
                    callBack = new Cretch(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Missing, Lost & Found")) {
                    callBack = new MissingLostAndFound(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Pets Care & Services")) {
                    callBack = new PetCareAndServices(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Pets Equipments & Accessories")) {
                    callBack = new PetsEquipmentsAndAccessories(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Pets for Adoption")) {
                    callBack = new PetsForSale(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Vaternity Hospital")) {
                    callBack = new VaternityHospitals(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            // Services also enables Next before choosing a form, so a service ad does not require
            // a photo.
            case "Services":
                textView_next.setEnabled(true);
                textView_next.setTextColor(getResources().getColor(R.color.white));
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Maids & Domestic Help")) {
                    callBack = new MaidsAndDomesticHelp(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Baby Sitter / Nanny")) {
                    callBack = new BabySitterNanny(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Home Improvement & Repairs")) {
                    callBack = new HomeImprovementAndRepairs(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Property & Shipping")) {
                    callBack = new PropertyAndShipping(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Telecom & computers")) {
                    callBack = new TelecomAndComputers(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Health & Beauty")) {
                    callBack = new HealthAndBeauty(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Technicians")) {
                    callBack = new Technicians(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Movers & Packers")) {
                    callBack = new MoversAndPackers(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Catering Services")) {
                    callBack = new CateringServices(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Car wash & repair")) {
                    callBack = new CarWashAndRepair(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Courier services")) {
                    callBack = new CourierServices(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Personal Finance")) {
                    callBack = new PersonalFinance(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Other services")) {
                    callBack = new OtherServices(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            case "Clothing & Accessories":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Mens")) {
                    callBack = new Mens(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Womens")) {
                    callBack = new Women(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Kids")) {
                    callBack = new Kids(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Accessories")) {
                    // The fully qualified name is needed because the plain Accessories import
                    // refers to the mobile package class.
                    callBack = new com.galrivex.zamroo.sell.view.newView.clothing_accessories.Accessories(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            case "Books & Magazines":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Books")) {
                    callBack = new Books(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("CD's & DVD's")) {
                    callBack = new CDsAndDVDs(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Stationary")) {
                    callBack = new Stationary(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            case "Sports & Health":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Sports equipments")) {
                    callBack = new SportsEquipments(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Fitness - Gym")) {
                    callBack = new GymEquipments(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Vitamins & Supplements")) {
                    callBack = new VitaminAndSupplements(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Health Food & Drinks")) {
                    callBack = new HealthFood(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Health Devices")) {
                    callBack = new HealthDevices(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Elderly & Patient Care")) {
                    callBack = new ElderlyAndPatientCare(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Sexual Wellness")) {
                    callBack = new SexualWellness(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Beauty Products")) {
                    callBack = new BeautyProducts(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;

            // This case uses two separate if chains. No subcategory name appears in both, so at
            // most one assignment happens, the same as a single chain.
            case "Hotel & Tourism":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Hotel")) {
                    callBack = new Hotel(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Resort")) {
                    callBack = new Resort(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Apartment")) {
                    callBack = new Apartment(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Hostel")) {
                    callBack = new Hostel(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Motel")) {
                    callBack = new Motel(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Holiday House")) {
                    callBack = new HolidayHouse(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Villa")) {
                    callBack = new Vila(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Guest House")) {
                    callBack = new GuestHouse(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Travel Agents & Tour Operators")) {
                    callBack = new TravelAgentsAndTourOperators(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Holiday Packages")) {
                    callBack = new HolidayPackage(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            case "Tutor & Coaching":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Home Tutors")) {
                    callBack = new HomeTutors(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Online Tutors")) {
                    callBack = new OnlineTutors(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Coaching Institutes")) {
                    callBack = new CoachingInstitutes(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Universities / Colleges")) {
                    callBack = new UniversityOrColleges(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Pre Schools")) {
                    callBack = new Preschools(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Schools")) {
                    callBack = new Schools(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            case "Baby & Kids":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Baby Clothing")) {
                    callBack = new BabyClothing(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Baby Footwear")) {
                    callBack = new BabyFootwear(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Baby Gears & Toys")) {
                    callBack = new BabyGearsAndToys(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Prams, Strollers & Car Seats")) {
                    callBack = new PramsStrollersAndCarSeats(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Baby Carriers")) {
                    callBack = new BabyCarriers(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Baby & Kids Funiture")) {
                    callBack = new BabyAndKidsFuniture(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Food, Bath, Skin & Healthcare")) {
                    callBack = new FoodBathSkinAndHealthcare(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Baby & Child Safety")) {
                    callBack = new BabyAndChildSafety(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Baby Birthday & Gifts")) {
                    callBack = new BabyBirthdayAndGifts(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Feeding & Nursing")) {
                    callBack = new FeedingAndNursing(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Everything else")) {
                    callBack = new EverythingElse(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            // This case also uses two separate if chains with no shared names, so at most one
            // branch assigns the form.
            case "Bollywood & Entertainment":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Audition & Casting")) {
                    callBack = new AuditionsAndCasting(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Actor & Artist")) {
                    callBack = new ActorAndArtist(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Model Portfolio")) {
                    callBack = new ModelPortfolio(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Fashion & Costume Designing")) {
                    callBack = new FashionAndCostumeDesigning(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Cameraman & Still Photography")) {
                    callBack = new CameramanAndStillPhotography(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Sound Engineers")) {
                    callBack = new SoundEngineers(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Other Bollywood Positions")) {
                    callBack = new OtherBollywoodPositions(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Acting Schools")) {
                    callBack = new ActingSchool(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Nightlife Venues, Jobs")) {
                    callBack = new NightlifeVenuesJobs(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Events & Event Management Companies")) {
                    callBack = new EventsAndEventsManagement(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Equipments for Sale & Hire")) {
                    callBack = new EquipmentsForSaleAndHire(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            // This case also uses two separate if chains with no shared names, so at most one
            // branch assigns the form.
            case "Taxi & Car Rentals":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Taxi")) {
                    callBack = new Taxi(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Car Rental")) {
                    callBack = new CarRental(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Car Pooling")) {
                    callBack = new CarPooling(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Car Drivers")) {
                    callBack = new CarDrivers(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Driving Schools")) {
                    callBack = new DrivingSchools(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            // A single form covers every subcategory of this category.
            case "Musical Instruments":
                callBack = new MusicalInstruments(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                view = callBack.getView();
                break;

            // A single form covers every subcategory of this category.
            case "Arts & Collectibles":
                callBack = new ArtCollectible(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                view = callBack.getView();
                break;
            // This case also uses two separate if chains with no shared names; the fully qualified
            // EverythingElse below is this package's class, not the baby one imported above.
            case "Jewellery & Gems":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Jewellery")) {
                    callBack = new Jewellery(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Gemstones")) {
                    callBack = new Gemstones(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Rudraksha")) {
                    callBack = new Rudraksha(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Astro Services")) {
                    callBack = new AstroServices(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Vastu services")) {
                    callBack = new VastuServices(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Numerology Services")) {
                    callBack = new NumerologyServices(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Yantra")) {
                    callBack = new Yantra(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Feng Shui")) {
                    callBack = new FengShui(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Crystal")) {
                    callBack = new Crystal(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Parad")) {
                    callBack = new Parad(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Malas & Artificial Jewellery")) {
                    callBack = new MalasAndArtificialJewellery(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Everything else")) {
                    callBack = new com.galrivex.zamroo.sell.view.newView.jewellery_and_gems.EverythingElse(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
            // This case also uses two separate if chains with no shared names; the fully qualified
            // EverythingElse is the business package's class.
            case "Business & Industrial":
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Agricultural")) {
                    callBack = new Agricultural(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Automotive")) {
                    callBack = new Automotive(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Construction")) {
                    callBack = new Construction(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Electrical & Test Equipments")) {
                    callBack = new ElectricalAndTestEquipments(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Fuel & Energy")) {
                    callBack = new FuelAndEnergy(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Healthcare & Life Sciences")) {
                    callBack = new HealthcareAndLifeSciences(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Heavy Equipments")) {
                    callBack = new HeavyEquipments(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("MRO & Industrial Supply")) {
                    callBack = new MROAndIndustrialSupply(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Manufacturing & Metalworking")) {
                    callBack = new ManufacturingAndMetalworking(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Restaurant & Catering")) {
                    callBack = new RestaurantAndCatering(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Businesses for Sale / Lease")) {
                    callBack = new BusinessesForSale(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                } else if (selected_modelSelectSubcategory.getSelectsubcategory().equals("Everything else")) {
                    callBack = new com.galrivex.zamroo.sell.view.newView.business_and_industrial.EverythingElse(getContext(), this, selected_modelSelectSubcategory, imagesPathList, scrollView, editText_title, editText_desc, userDetailModel);
                }
                view = callBack.getView();
                break;
        }
        // The sharing block always goes below the category form, its fields are looked up again,
        // and the view scrolls to the category field.
        if (view != null) {
            linearLayout_category_view.addView(view);
            linearLayout_category_view.addView(sharing_view);
            setSharingViewText();
            Util.smoothScroll(scrollView, editText_category, 400);
        }
    }

    /**
     * Looks up the contact, location and share views inside sharing_view and applies fonts to
     * them. Because sharing_view never changes, repeat calls find the same views. After this runs,
     * editText_location is non-null, which brings the location check in checkValidation into play.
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

        // Tapping location opens the Location screen, tagging the request with this fragment's
        // name. When the user comes back, onResume calls refreshView, which copies the stored user
        // location into this field.
        editText_location.setOnClickListener(view -> {
            Intent i = new Intent(getContext(), Location.class);
            i.putExtra("changeLoc", "SellFragment");
            startActivity(i);
        });
    }

    /**
     * Shows the full-screen photo manager: a three-column grid of the current photos that supports
     * dragging. Closing it through either back control refreshes the preview and the Next button,
     * which is the only place deletions and reorders made here become visible on the main form.
     */
    private void openAddPhotoDialog() {
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_photo);
        TextView textView_back = (TextView) dialog.findViewById(R.id.textView_back);
        TextView txt_ActionBar_postad = (TextView) dialog.findViewById(R.id.txt_ActionBar_postad);
        TextView txt_addphoto_postad = (TextView) dialog.findViewById(R.id.txt_addphoto_postad);
        TextView txt_addphotoInfo_postad = (TextView) dialog.findViewById(R.id.txt_addphotoInfo_postad);
        TextView txt_addphotoInfo_postad1 = (TextView) dialog.findViewById(R.id.txt_addphotoInfo_postad1);
        TextView txt_tap = (TextView) dialog.findViewById(R.id.txt_tap);
        TextView txt_tap2 = (TextView) dialog.findViewById(R.id.txt_tap2);
        ImageView back = (ImageView) dialog.findViewById(R.id.back);
        textView_back.setTypeface(typefaceSemiBold);
        txt_ActionBar_postad.setTypeface(typeface);
        txt_addphoto_postad.setTypeface(typeface);
        txt_addphotoInfo_postad.setTypeface(typeface);
        txt_addphotoInfo_postad1.setTypeface(typeface);
        txt_tap.setTypeface(typeface);
        txt_tap2.setTypeface(typeface);

        // A new adapter is made on each open and kept in rcAdapter. It is given this fragment's
        // own list reference, and onActivityResult and the delete handler later notify it.
        rcAdapter = new SolventRecyclerViewAdapter(getContext(), this, imagesPathList);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(rcAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);

        // SimpleItemTouchHelperCallback wraps the adapter, and onStartDrag forwards the adapter's
        // drag requests to this helper.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(rcAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        back.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            refreshProfileView();
            setNextButtonVisibility();
        });
        textView_back.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            refreshProfileView();
            setNextButtonVisibility();
        });

        dialog.show();
        // With no photos yet, the source chooser opens right away on top of the empty grid.
        if (imagesPathList.size() == 0) {
            uploadPhoto();
        }
    }

    /**
     * With at least one photo, it swaps the placeholder for the preview, decodes the first path as
     * a downsampled image and shows reset. With none, it restores the placeholder, clears the
     * image and hides reset.
     */
    private void refreshProfileView() {
        if (imagesPathList.size() > 0) {
            linearTop_add_photo.setVisibility(View.GONE);
            rltv_viewpager_postad.setVisibility(View.VISIBLE);
            // decodeFile returns null for a missing file, which simply leaves the preview blank.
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
     * Opens a bottom-anchored chooser with gallery, camera and cancel options. Each option first
     * cancels the chooser, so it is gone before any permission prompt or activity appears.
     */
    public void uploadPhoto() {
        dialog = new Dialog(getContext(), R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_uploadimage);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView txtselectImage = (TextView) dialog.findViewById(R.id.txt_selectImage_postAd);
        txtselectImage.setTypeface(typefaceSemiBold);

        final TextView txtGallery = (TextView) dialog.findViewById(R.id.txt_pickFromGallery);
        txtGallery.setTypeface(typefaceSemiBold);
        TextView txtCamra = (TextView) dialog.findViewById(R.id.txt_pickFromCamera);
        txtCamra.setTypeface(typefaceSemiBold);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txt_CancelphotouploadDialog);
        txtCancel.setTypeface(typefaceBold);

        txtGallery.setOnClickListener(v -> {
            dialog.cancel();
            // If the storage permission is missing, isgallery asks for it and returns false.
            // onRequestPermissionsResult then opens the gallery when the permission is granted.
            if (isgallery()) {
                Intent intent = new Intent(getContext(), CustomPhotoGalleryActivity.class);
                // The gallery activity receives how many photos are already held under
                // "glryImageCount".
                intent.putExtra("glryImageCount", imagesPathList.size());
                startActivityForResult(intent, PICK_IMAGE_MULTIPLE);
            }
        });

        txtCamra.setOnClickListener(v -> {
            dialog.cancel();
            // If either permission is missing, the prompt is shown and onRequestPermissionsResult
            // starts the capture once both permissions are held.
            if (checkAndRequestPermissionscamera(getActivity())) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
                // The photo file sits at the external storage root, named "fname_" plus the
                // current time in milliseconds, which gives a new name for each capture.
                imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "fname_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        });

        txtCancel.setOnClickListener(v -> {
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Positions inside the list open the view and delete dialog for that photo; any position at or
     * past the end opens the source chooser instead.
     */
    public void viewImageDialog(int position) {
        if (position < imagesPathList.size()) {
            openEditDeleteDialog(position);
        } else {
            uploadPhoto();
        }
    }

    /**
     * Shows one photo full screen with back and delete buttons; the position is captured when the
     * dialog opens.
     */
    public void openEditDeleteDialog(int position) {
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_image_edit_delete);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.setCancelable(false);

        TextView txt_ActionBar_posta = (TextView) dialog.findViewById(R.id.txt_ActionBar_posta);
        TextView textView_back = (TextView) dialog.findViewById(R.id.textView_back);
        TextView textView_delete = (TextView) dialog.findViewById(R.id.textView_delete);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView);

        txt_ActionBar_posta.setTypeface(typefaceSemiBold);
        textView_back.setTypeface(typefaceSemiBold);
        textView_delete.setTypeface(typefaceSemiBold);
        // The stored value is a plain path, parsed as a URI for the image view.
        imageView.setImageURI(Uri.parse(imagesPathList.get(position)));

        textView_back.setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        });
        // Delete removes the entry at the captured position and notifies the grid. The main
        // preview and Next button only catch up when the photo dialog is closed.
        textView_delete.setOnClickListener(v -> {
            imagesPathList.remove(position);
            rcAdapter.notifyDataSetChanged();
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * On success, it appends gallery paths or the camera file path to imagesPathList. Any result,
     * including a cancel, then refreshes the preview and the grid, so rcAdapter must already exist
     * from openAddPhotoDialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_IMAGE_MULTIPLE) {
                // The paths arrive as one string joined by vertical bars. The bar is escaped
                // because split takes a regex and a bare bar would split between every character.
                // For example, "/a.jpg|/b.jpg" appends two entries.
                String[] imagesPath = data.getStringExtra("data").split("\\|");
                for (int i = 0; i < imagesPath.length; i++) {
                    imagesPathList.add(imagesPath[i]);
                }
            } else if (requestCode == REQUEST_CAMERA) {
                strpath = imageUri.toString().replace("file:///", "/");
                imagesPathList.add(strpath);
            }
        }
        refreshProfileView();
        rcAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the image bounds first, then picks a power-of-two sample size and decodes a reduced
     * bitmap, so a large photo does not need full-size memory just for the preview.
     */
    private Bitmap decodeFile(String path) {
        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, which
            // is why the file is opened twice.
            o.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(path);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            // Halve the size while both sides stay at least 80 pixels
            int width_tmp = o.outWidth;
            int height_tmp = o.outHeight;
            int scale = 1;
            // For example, a 1000 by 600 image halves to 500 by 300 (scale 2) and then 250 by 150
            // (scale 4); halving again would give 75 pixels of height, so the loop stops at scale
            // 4.
            while (width_tmp / 2 >= 80 && height_tmp / 2 >= 80) {
                width_tmp /= 2;
                height_tmp /= 2;
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // inSampleSize 4 decodes about one pixel in four along each side, so the 1000 by 600
            // example loads at roughly 250 by 150.
            o2.inSampleSize = scale;
            fis = new FileInputStream(path);
            Bitmap b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
            return b;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing file is ignored silently and other read errors are printed; in both cases null
        // is returned, which the preview shows as an empty image.
        return null;
    }

    /**
     * On Android 6.0 and above it returns true only if the write storage permission is already
     * held; otherwise it starts the prompt and returns false, and the gallery opens from
     * onRequestPermissionsResult. Older versions grant at install time, so it returns true.
     */
    public boolean isgallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_MEDIA);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Builds a list of only the permissions not yet held and asks for them all in one prompt. It
     * returns true only when nothing needs asking, so the caller starts the camera only in that
     * case.
     */
    public boolean checkAndRequestPermissionscamera(Activity context) {
        int ExtstorePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (ExtstorePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MY_PERMISSIONS_REQUEST_TAKE_PHOTO);
            return false;
        }
        return true;
    }

    /**
     * Resumes the gallery or camera launch that was waiting on a permission prompt, using the
     * request code to tell them apart. If the permission is refused, nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_MEDIA:
                // Only one permission was requested for the gallery, so the first result is the
                // one that matters; an empty array, which happens when the prompt is interrupted,
                // counts as refused.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getContext(), CustomPhotoGalleryActivity.class);
                    intent.putExtra("glryImageCount", imagesPathList.size());
                    startActivityForResult(intent, PICK_IMAGE_MULTIPLE);

                }
                break;
            case MY_PERMISSIONS_REQUEST_TAKE_PHOTO:
                // The camera case checks the current permission state directly instead of reading
                // grantResults, so it needs both permissions to be held whichever of them were
                // asked for.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "fname_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, REQUEST_CAMERA);
                }
                break;
        }
    }

    /**
     * Runs each time the screen returns, including after the Location activity. It refreshes the
     * location field and clears the activity title.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshView();
        getActivity().setTitle("");
    }

    /**
     * The stored location is copied in unless it is "All India", compared ignoring case, so that
     * value leaves the field as it was. Before a category is chosen the field does not exist and
     * nothing happens.
     */
    private void refreshView() {
        if (editText_location != null && !database.getuserLocation(deviceId).equalsIgnoreCase("All India")) {
            editText_location.setText(database.getuserLocation(deviceId));
        }
    }

    @Override
    public void refreshAppData() {

    }

    /**
     * A non-null, non-empty response opens the promotion screen with the posted field map, the
     * photo paths wrapped in a bundle under "ARRAYLIST", and the category id kept at selection. A
     * null or empty response is logged and shows a retry toast.
     */
    @Override
    public void onNetworkTaskCompletion(String response, String method, HashMap<String, String> map, ArrayList<String> imagePaths) {

        if (response != null && !response.equals("")) {
            Log.e("response", response);
            Intent intent = new Intent(getActivity(), PromoteMyAdActivity.class);
            intent.putExtra("map", map);
            Bundle args = new Bundle();
            args.putSerializable("ARRAYLIST", imagePaths);
            intent.putExtra("Category_Id", cate_id);
            intent.putExtra("BUNDLE", args);
            getContext().startActivity(intent);
        } else {
            Log.e("response", "null");
            Toast.makeText(getContext(), "Somthing went wrong, Please try after some time.", Toast
                    .LENGTH_LONG).show();
        }

    }

    /**
     * Called by the grid adapter to begin a drag on the given tile through the ItemTouchHelper
     * created in openAddPhotoDialog.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Builds the shareable ad link from the base URL, a slug made from the headline, and "z-" plus
     * the ad id. For example, "A & B" becomes "A-&-B", then "a-&-b", then "a---b" once the
     * ampersand is replaced, and finally "a-b" after three hyphens collapse to one.
     */
    public String imageUrlshare(String str_headline, String adId) {
        String strheadline = str_headline.replaceAll("\\s", "-").toLowerCase().replaceAll("[^\\w\\s]", "-").replaceAll("\\---", "-").replace("\\--", "-");
        return AppConstant.url + "/" + strheadline + "/z-" + adId;
    }

    /**
     * Shows a small dialog with the given icon and a heading made of the passed name followed by "
     * App Not Installed"; the OK button only closes it.
     */
    protected void ShareAppInfo(int imgvalue, final String strheading) {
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
        final TextView ok = (TextView) dialog.findViewById(R.id.txt_ShareAppInfo_OK);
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
     * The package lookup throws NameNotFoundException when nothing with that name is installed,
     * and that exception is the only thing turned into false.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
