/*
 * Drives the app's browsing screens under Robolectric through Host. Each test seeds ads with
 * postAd, keeps the ids it returns and opens the home page. postAd takes a category id, heading,
 * price, 1 for a photo or 0 for none, then optional key/value fields such as list_type. The tests
 * then tap labels or id names as a user would; tap, back and scrollToEnd each return only after
 * Host.settle has run the looper and followed any activity the app started. The helpers read
 * results off the screen: headings from a list's adapter, a row's badge and the top activity's
 * launch intent.
 */
package com.galrivex.zamroo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailCarVehicles;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailJewelleryGems;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailJobs;
import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailMobileTablet;
import com.galrivex.zamroo.modle.ModelSubCategryAdsDetail;
import com.galrivex.zamroo.productdetailpage.ProductDetailArtCollectibles;
import com.galrivex.zamroo.productdetailpage.ProductDetailBabyKids;
import com.galrivex.zamroo.productdetailpage.ProductDetailBollywood;
import com.galrivex.zamroo.productdetailpage.ProductDetailBooksMagazine;
import com.galrivex.zamroo.productdetailpage.ProductDetailBusinessIndustrial;
import com.galrivex.zamroo.productdetailpage.ProductDetailCarsVehicles;
import com.galrivex.zamroo.productdetailpage.ProductDetailClothingAccessories;
import com.galrivex.zamroo.productdetailpage.ProductDetailElectonicsComputers;
import com.galrivex.zamroo.productdetailpage.ProductDetailHomeGarden;
import com.galrivex.zamroo.productdetailpage.ProductDetailHotelTourism;
import com.galrivex.zamroo.productdetailpage.ProductDetailJewelleryGems;
import com.galrivex.zamroo.productdetailpage.ProductDetailJob;
import com.galrivex.zamroo.productdetailpage.ProductDetailMobileTablets;
import com.galrivex.zamroo.productdetailpage.ProductDetailMusicInstrument;
import com.galrivex.zamroo.productdetailpage.ProductDetailPets;
import com.galrivex.zamroo.productdetailpage.ProductDetailRealEstate;
import com.galrivex.zamroo.productdetailpage.ProductDetailServices;
import com.galrivex.zamroo.productdetailpage.ProductDetailSportHealth;
import com.galrivex.zamroo.productdetailpage.ProductDetailTaxiCarRental;
import com.galrivex.zamroo.productdetailpage.ProductDetailTutorCoaching;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The home page, category → subcategory → ad list for every category, and view all. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeBrowseTest extends AppTest {

    private static final String EMAIL = "hana@example.com";
    /**
     * Id name of the ad list on every subcategory listing screen used here (cars, jobs, jewellery,
     * tablets), so one constant serves them all.
     */
    private static final String LIST = "listview_subCategory_ads_list";

    /** post-free-ad's list_type: a plain, premium or urgent ad (left out, it is plain). */
    private static final String PLAIN = "0", PREMIUM = "1", URGENT = "3";

    /** The headings of the ads the list on screen holds, in order. */
    private List<String> rows(String listId) {
        // Reads the adapter rather than the child views, so ads scrolled out of the laid-out
        // window still count.
        ListView list = (ListView) host.find(listId);
        List<String> out = new ArrayList<>();
        // The count can include rows that are not ads, such as the loading row at the end of a
        // page; the instanceof check below skips them.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ModelSubCategryAdsDetail) out.add(((ModelSubCategryAdsDetail) item).getHeading());
        }
        return out;
    }

    /** The badge word on the list row of this ad ("" for none). */
    private String badge(String title) {
        // The heading's text view sits two levels below the row's root view; the badge text is
        // looked up from that root, so a change in the row layout's nesting breaks this.
        View row = (View) host.find(title).getParent().getParent();
        return ((TextView) row.findViewById(R.id.ad_type_txt)).getText().toString();
    }

    /**
     * Depth-first search for a text view with exactly this text. Unlike Host.find, it does not
     * require the view to be shown, so tiles inside a gallery can be reached whether or not they
     * are on screen. Returns null when nothing matches.
     */
    private static View findIn(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findIn(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reads a string extra from the intent that started the top activity, which is how the tests
     * check which ad a detail page was opened for.
     */
    private String extra(String name) {
        return host.activity().getIntent().getStringExtra(name);
    }

    @Test
    public void homePageShowsTotalsGridGalleriesAndLeads() throws Exception {
        loggedIn(EMAIL);
        // Only this ad is premium, so only its tile in the latest gallery should show the feature
        // image.
        postAd(EMAIL, "1", "Red phone Nokia", "4500", 1, "list_type", PREMIUM);
        String car = postAd(EMAIL, "4", "Honda City", "350000", 1);
        postAd(EMAIL, "2", "Tablet Lenovo", "9000", 0);
        openHome();

        // Three ads were posted, so the total reads 3+.
        assertTrue(host.texts().contains("Browse 3+ Listings"));
        // nothing viewed yet: the empty reply leaves the recently viewed section hidden
        assertNull(host.find("Recently Viewed"));
        View latest = host.find("gallery_latestFeatured");
        // The tile is the parent of the heading's text view; image_Feature is looked up from
        // there.
        View premiumTile = (View) findIn(latest, "Red phone Nokia").getParent();
        assertEquals(View.VISIBLE, premiumTile.findViewById(R.id.image_Feature).getVisibility());
        assertEquals(View.GONE, ((View) findIn(latest, "Honda City").getParent()).findViewById(R.id.image_Feature).getVisibility());
        assertNotNull(findIn(host.find("trending_ads"), "Tablet Lenovo"));

        // "More" expands the grid in place to all 20 categories and "View All"
        assertNull(host.find("Jewellery &"));
        // The grid grows on the same HomePage instance; no new screen is started.
        host.tap("More");
        assertTrue(host.activity() instanceof HomePage);
        assertNotNull(host.find("Jewellery &"));
        assertNotNull(host.find("View All"));

        host.tap("Honda City");
        assertTrue(host.activity() instanceof ProductDetailCarsVehicles);
        // The detail page is started with the id that postAd returned for this ad.
        assertEquals(car, extra("product_id"));
        host.back();
        assertTrue(host.activity() instanceof HomePage);

        // Going to View All sets up the next step: the bottom bar's Home button is only reached
        // from this screen.
        host.tap("button_seeAll");
        assertTrue(host.activity() instanceof ViewAllAds);
        assertEquals("Latest Featured Ads", ((TextView) host.find("text_showingAllAds")).getText().toString());
        // the bottom bar's Home opens a fresh home page, which now lists the ad just viewed
        host.tap("relative_home_subcategory_ads_list");
        assertTrue(host.activity() instanceof HomePage);
        assertNotNull(findIn(host.find("gallery_recently_viewed"), "Honda City"));

        ((RatingBar) host.find("ratingBar")).setRating(4f);
        // Settling lets the rating's handler start its intent; it has no component, so Host files
        // it under outside rather than starting it.
        host.settle();
        assertEquals("market://details?id=com.galrivex.zamroo", host.outside.get(0).getDataString());

        // Back on the home page sends the user to the launcher and ends the process
        SecurityManager before = System.getSecurityManager();
        // Turns System.exit into a SecurityException carrying the status, so the test process
        // survives the exit and can read the code. checkPermission is left empty so that other
        // checks, including restoring the old manager, still pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            host.activity().onBackPressed();
            fail("the app did not exit");
        } catch (SecurityException e) {
            // A status of 0 is expected; the launcher intent was started before the exit and is
            // read after settling.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        host.settle();
        // The home intent is the newest one that went outside the app, so it is read from the end
        // of the list.
        Intent home = host.outside.get(host.outside.size() - 1);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void browseCategoryToSubcategoryListSortPhotoPagingAndDetail() throws Exception {
        loggedIn(EMAIL);
        List<String> ids = new ArrayList<>();
        // twelve cars, every third with a photo; one premium, one urgent; a scooter that must not show
        for (int k = 1; k <= 12; k++) {
            // Prices come from 100000 + (k*7919) % 90000: k=1 gives 107919, k=2 gives 115838, k=12
            // gives 95028 % 90000 = 5028, so 105028, the cheapest. Cars 3, 6, 9 and 12 get a
            // photo. Car 12 is premium and Car 11 urgent.
            ids.add(postAd(EMAIL, "4", "Car " + k, String.valueOf(100000 + (k * 7919) % 90000), k % 3 == 0 ? 1 : 0,
                    "list_type", k == 12 ? PREMIUM : k == 11 ? URGENT : PLAIN));
        }
        // Category 6 is not the cars subcategory, so the scooter must not appear in any list
        // below.
        postAd(EMAIL, "6", "Scooter Activa", "40000", 1);
        openHome();

        host.tap("Cars & Other");
        assertTrue(host.activity() instanceof SubCategory);
        host.tap("Popular");
        // Tapping the section header must leave the subcategory screen in place.
        assertTrue("a header row opens nothing", host.activity() instanceof SubCategory);
        host.tap("Cars");
        assertTrue(host.activity() instanceof SubCategoryAdsDetailCarVehicles);
        // The first page holds ten ads, newest first, so Car 1 and Car 2 wait for the next page.
        assertEquals(Arrays.asList("Car 12", "Car 11", "Car 10", "Car 9", "Car 8", "Car 7", "Car 6", "Car 5", "Car 4", "Car 3"), rows(LIST));
        assertEquals("PREMIUM", badge("Car 12"));
        assertEquals("URGENT", badge("Car 11"));
        ListView list = (ListView) host.find(LIST);
        // The last position is the loading row, which rows skips; clicking it must not start
        // anything.
        list.performItemClick(null, list.getCount() - 1, 0);
        assertTrue("the loading row opens nothing", host.settle() instanceof SubCategoryAdsDetailCarVehicles);

        host.scrollToEnd(LIST);
        // A drag to the end loads the second page of two, and the oldest car lands last at index
        // 11.
        assertEquals(12, rows(LIST).size());
        assertEquals("Car 1", rows(LIST).get(11));

        host.tap("Sort by price");
        List<String> sorted = rows(LIST);
        // Choosing a sort reloads from the first page, so there are ten rows again.
        assertEquals(10, sorted.size());
        assertEquals(Arrays.asList("Car 12", "Car 1", "Car 2"), sorted.subList(0, 3)); // 105028, 107919, 115838
        host.scrollToEnd(LIST);
        assertEquals(12, rows(LIST).size());

        host.tap("With photo");
        // This order is newest first, not by price: Car 9 at 171271 comes before Car 6 at 147514.
        // Only the four cars with a photo remain.
        assertEquals(Arrays.asList("Car 12", "Car 9", "Car 6", "Car 3"), rows(LIST));

        host.tap("Car 9");
        assertTrue(host.activity() instanceof ProductDetailCarsVehicles);
        // ids is 0-based, so index 8 is Car 9.
        assertEquals(ids.get(8), extra("product_id"));
        host.back();
        host.tap("relative_home_subcategory_ads_list");
        assertTrue(host.activity() instanceof HomePage);
    }

    @Test
    public void everyCategoryListShowsItsSubcategoryAdsAndOpensTheirDetail() throws Exception {
        // grid label, subcategory row, its id on the server, the detail screen
        Object[][] categories = {
                {"Mobiles &", "Tablets", "2", ProductDetailMobileTablets.class},
                {"Electronics &", "Camera", "18", ProductDetailElectonicsComputers.class},
                {"Real Estate", "Paying Guest Accommodation", "47", ProductDetailRealEstate.class},
                {"Jobs", "IT - Hardware Jobs", "128", ProductDetailJob.class},
                {"Cars & Other", "SUVs & Vans", "11", ProductDetailCarsVehicles.class},
                {"Home &", "Fans", "28", ProductDetailHomeGarden.class},
                {"Pets", "Cretch", "169", ProductDetailPets.class},
                {"Services", "Baby Sitter / Nanny", "171", ProductDetailServices.class},
                {"Clothing &", "Accessories", "172", ProductDetailClothingAccessories.class},
                {"Books &", "CD's & DVD's", "42", ProductDetailBooksMagazine.class},
                {"Sports &", "Fitness - Gym", "96", ProductDetailSportHealth.class},
                {"Hotel &", "Travel Agents & Tour Operators", "64", ProductDetailHotelTourism.class},
                {"Tutors &", "Schools", "150", ProductDetailTutorCoaching.class},
                {"Baby & Kids", "Baby Carriers", "138", ProductDetailBabyKids.class},
                {"Bollywood &", "Acting Schools", "165", ProductDetailBollywood.class},
                {"Taxi & Car", "Driving Schools", "74", ProductDetailTaxiCarRental.class},
                {"Musical", "String Instruments - Sitar", "82", ProductDetailMusicInstrument.class},
                {"Arts &", "Paintings", "88", ProductDetailArtCollectibles.class},
                {"Jewellery &", "Parad", "155", ProductDetailJewelleryGems.class},
                {"Business &", "Business For Sale / Lease", "108", ProductDetailBusinessIndustrial.class},
        };
        loggedIn(EMAIL);
        String[] ids = new String[categories.length];
        for (int c = 0; c < categories.length; c++) {
            // Ads alternate between having a photo and not; every one is premium, so each list
            // should show its PREMIUM badge.
            ids[c] = postAd(EMAIL, (String) categories[c][2], "Premium ad " + c, "5000", c % 2 == 0 ? 1 : 0, "list_type", PREMIUM);
        }
        openHome();
        // More is tapped once only; the loop relies on the home page keeping the expanded grid
        // when Back returns to it, since labels such as "Jewellery &" only show after More.
        host.tap("More");
        for (int c = 0; c < categories.length; c++) {
            // Used as the assertion message, so a failure names the category and subcategory.
            String where = categories[c][0] + " / " + categories[c][1];
            host.tap((String) categories[c][0]);
            host.tap((String) categories[c][1]);
            assertEquals(where, Arrays.asList("Premium ad " + c), rows(LIST));
            assertEquals(where, "PREMIUM", badge("Premium ad " + c));
            host.tap("Premium ad " + c);
            assertEquals(where, categories[c][3], host.activity().getClass());
            assertEquals(where, ids[c], extra("product_id"));
            // Three backs unwind detail, ad list and subcategory screen to reach home again.
            host.back();
            host.back();
            host.back();
            assertTrue(where, host.activity() instanceof HomePage);
        }
    }

    @Test
    public void sortPhotoAndPagingStayInTheChosenSubcategory() throws Exception {
        loggedIn(EMAIL);
        // Both ads are in subcategory 129, which the BPO / Call center row lists; only the day
        // shift has a photo.
        postAd(EMAIL, "129", "Call center night shift", "18000", 0);
        postAd(EMAIL, "129", "Call center day shift", "15000", 1);
        // Eleven Parad ads with no photo, priced 1001 to 1011, fill one page plus one ad.
        for (int k = 1; k <= 11; k++) postAd(EMAIL, "155", "Parad shivling " + k, String.valueOf(1000 + k), 0);
        openHome();

        host.tap("Jobs");
        host.tap("BPO / Call center");
        assertTrue(host.activity() instanceof SubCategoryAdsDetailJobs);
        host.tap("Sort by price");
        // Sorted by price the cheaper day shift (15000) comes before the night shift (18000).
        assertEquals(Arrays.asList("Call center day shift", "Call center night shift"), rows(LIST));
        host.tap("With photo");
        assertEquals(Arrays.asList("Call center day shift"), rows(LIST));
        // Two backs leave the jobs list and its subcategory screen for home.
        host.back();
        host.back();

        host.tap("More");
        host.tap("Jewellery &");
        host.tap("Parad");
        assertTrue(host.activity() instanceof SubCategoryAdsDetailJewelleryGems);
        assertEquals(10, rows(LIST).size());
        host.scrollToEnd(LIST);
        assertEquals(11, rows(LIST).size());
        assertEquals("Parad shivling 1", rows(LIST).get(10));
        host.tap("With photo");
        // None of the Parad ads has a photo, so the filter leaves the list empty and the no-ads
        // panel shows.
        assertEquals(View.VISIBLE, host.find("rltv_noAds_listing").getVisibility());
        host.tap("Sort by price");
        // Sorting reloads the first page of ten, and the panel must hide again.
        assertEquals(10, rows(LIST).size());
        assertEquals("the no-ads panel goes when ads come", View.GONE, host.find("rltv_noAds_listing").getVisibility());
    }

    @Test
    public void premiumAndUrgentAdsOnTheSecondPageShowTheirBadges() throws Exception {
        loggedIn(EMAIL);
        // the two oldest of twelve tablets, premium and urgent, land on the page loaded by scrolling
        for (int k = 1; k <= 12; k++) postAd(EMAIL, "2", "Tablet " + k, "9000", 0, "list_type", k == 1 ? PREMIUM : k == 2 ? URGENT : PLAIN);
        openHome();

        host.tap("Mobiles &");
        host.tap("Tablets");
        assertTrue(host.activity() instanceof SubCategoryAdsDetailMobileTablet);
        assertEquals(10, rows(LIST).size());
        host.scrollToEnd(LIST);
        assertEquals(Arrays.asList("Tablet 2", "Tablet 1"), rows(LIST).subList(10, 12));
        ListView list = (ListView) host.find(LIST);
        // Host.find only finds rows that are shown, so the end of the list is brought into the
        // laid-out window before badge looks up these two headings.
        list.setSelection(list.getCount() - 3); // the user drags on to the last two ads
        host.settle();
        assertEquals("URGENT", badge("Tablet 2"));
        assertEquals("PREMIUM", badge("Tablet 1"));
    }

    @Test
    public void viewAllFromEachEntrySortsFiltersPhotosAndPages() throws Exception {
        loggedIn(EMAIL);
        List<String> ids = new ArrayList<>();
        // Prices are 3000 + (k*37) % 100: k=11 gives 407 % 100 = 7, so 3007, the cheapest phone.
        // Only Phone 2 has a photo.
        for (int k = 1; k <= 11; k++) ids.add(postAd(EMAIL, "1", "Phone " + k, String.valueOf(3000 + (k * 37) % 100), k == 2 ? 1 : 0));
        // The violin is posted last, so it heads the newest-first list, and at 2500 it also heads
        // the price sort.
        String violin = postAd(EMAIL, "84", "Electric violin", "2500", 1);
        openHome();

        // "see all" on the latest gallery: every ad, ten at a time
        host.tap("button_seeAll");
        assertEquals("Latest Featured Ads", ((TextView) host.find("text_showingAllAds")).getText().toString());
        assertEquals(10, rows("list_view_all_ads").size());
        assertEquals("Electric violin", rows("list_view_all_ads").get(0));
        host.scrollToEnd("list_view_all_ads");
        assertEquals(12, rows("list_view_all_ads").size());
        host.tap("Sort by price");
        assertEquals("Electric violin", rows("list_view_all_ads").get(0));
        assertEquals("Phone 11", rows("list_view_all_ads").get(1)); // 3007
        host.tap("With photo");
        assertEquals(Arrays.asList("Electric violin", "Phone 2"), rows("list_view_all_ads"));
        // a Musical Instruments row opens its detail page
        host.tap("Electric violin");
        assertTrue(host.activity() instanceof ProductDetailMusicInstrument);
        assertEquals(violin, extra("product_id"));
        host.back();
        // Two backs unwind the detail page and View All to reach home.
        host.back();

        host.tap("button_seeAllta");
        assertEquals("Trending Ads", ((TextView) host.find("text_showingAllAds")).getText().toString());
        assertEquals(10, rows("list_view_all_ads").size());
        host.back();

        // a fresh home page (bottom bar Home) shows the viewed violin and its "see all"
        host.tap("relative_home_subcategory_ads_list");
        // The violin was viewed above, so a fresh home page has a recently viewed gallery and its
        // see-all button.
        host.tap("button_seeAll_recently_viewed");
        assertEquals("Recently Viewed Ads", ((TextView) host.find("text_showingAllAds")).getText().toString());
        host.back();

        host.tap("More");
        host.tap("View All");
        assertTrue(host.activity() instanceof ViewAllAds);
        // The grid's View All opens the same screen as the gallery buttons, with the heading set
        // to All Ads.
        assertEquals("All Ads", ((TextView) host.find("text_showingAllAds")).getText().toString());
        assertEquals(10, rows("list_view_all_ads").size());
        host.tap("Phone 11");
        assertTrue(host.activity() instanceof ProductDetailMobileTablets);
        // Phone 11 was the eleventh ad posted, so its id is at index 10.
        assertEquals(ids.get(10), extra("product_id"));
    }
}
