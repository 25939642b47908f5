/*
 * Drives the app through its location pickers and the ad filter screen, checking what each list
 * shows afterwards. Each test logs a seller in, posts ads with given state and city values and
 * opens the home page. A location choice is checked three ways: the label on screen, the city id
 * the database keeps for this device (read back by cityId), and which ads the list shows. The
 * filter tests go from a Sports & Health subcategory list into Filter and back, so each step
 * relies on the screen the previous tap left open.
 */
package com.galrivex.zamroo;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailSportHealth;
import com.galrivex.zamroo.modle.ModelSubCategryAdsDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Choose the location, filter a list. */
public class LocationFilterTest extends AppTest {

    /**
     * One account logs in and posts every ad, so the lists below hold only ads this test created.
     */
    private static final String SELLER = "seller@example.com";

    /** From HomePage's grid to a subcategory's ad list of Sports & Health. */
    private void openSportsList(String subcategory) {
        // These taps must come in this order because each label is on screen only after the
        // previous tap. The final check confirms the subcategory list opened and not another
        // screen.
        host.tap("More");
        host.tap("Sports &");
        host.tap(subcategory);
        assertTrue(host.activity() instanceof SubCategoryAdsDetailSportHealth);
    }

    /** The ad titles in the open ad list, scrolled through or not. */
    private String listed() {
        // The loop reads the adapter, not the visible children, so rows scrolled out of view still
        // count. Rows of any other model type are skipped.
        ListView list = (ListView) host.find("listview_subCategory_ads_list");
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof ModelSubCategryAdsDetail) titles.append(((ModelSubCategryAdsDetail) row).getHeading()).append('\n');
        }
        return titles.toString();
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private String cityId() {
        // A new database helper reads the stored city for this device. Closing it in finally
        // releases it even when the lookup throws.
        Zamroodatabase db = new Zamroodatabase(RuntimeEnvironment.getApplication());
        try {
            return db.getuserCityId(deviceId());
        } finally {
            db.close();
        }
    }

    @Test
    public void chooseLocation() throws Exception {
        loggedIn(SELLER);
        // Four ads in four cities. The Bangalore ad has 0 in the fifth argument where the others
        // have 1, and it is still expected in the Bangalore list later.
        postAd(SELLER, "1", "Phone in Chennai", "7000", 1, "state", "31", "city", "1145");
        postAd(SELLER, "1", "Phone in Kochi", "6000", 1, "state", "18", "city", "1801");
        postAd(SELLER, "96", "Gym bench in Pune", "3000", 1, "state", "21", "city", "745");
        postAd(SELLER, "1", "Phone in Bangalore", "5000", 0, "state", "17", "city", "441");
        openHome();
        // Before any choice the label reads All India, the starting point for every later switch.
        assertEquals("All India", text("text_location"));

        // a top city, from the home page's label
        host.tap("text_location");
        // Choosing a city goes straight back to HomePage, where the label, the stored id and the
        // listing must all change together. The missing Kochi ad shows the list is narrowed, not
        // just extended.
        host.tap("Chennai");
        assertTrue(host.activity() instanceof HomePage);
        assertEquals("Chennai", text("text_location"));
        assertEquals("1145", cityId());
        assertTrue(host.texts().contains("Phone in Chennai"));
        assertFalse(host.texts().contains("Phone in Kochi"));

        // a state, then one of its cities
        host.tap("text_location");
        // Picking a state opens its city list instead of returning, so the Kochi tap happens on
        // LocationStateClick.
        host.tap("Kerala");
        assertTrue(host.activity() instanceof LocationStateClick);
        host.tap("Kochi");
        assertEquals("Kochi", text("text_location"));
        assertEquals("1801", cityId());
        assertTrue(host.texts().contains("Phone in Kochi"));
        assertFalse(host.texts().contains("Phone in Chennai"));

        // a category list's label; spaces alone search nothing, then a city is searched
        openSportsList("Fitness - Gym");
        // The Gym list is empty here because the stored city is still Kochi, and the only Gym ad
        // was posted in Pune.
        assertTrue(host.texts().contains("No ads here yet"));
        host.tap("text_location__subcategory_ads_list");
        assertTrue(host.activity() instanceof Location);
        // A query of only spaces must leave the default view with its Popular Cities heading, so
        // blank input is not treated as a search.
        host.type("search_src_text", "  ");
        host.settle();
        assertTrue(host.texts().contains("Popular Cities"));
        host.type("search_src_text", "pun");
        // settle lets the filtered city list refresh before the Pune row is tapped.
        host.settle();
        host.tap("Pune");
        // Choosing from a list's own label returns to that same list screen, not to HomePage, and
        // the Pune Gym ad now appears.
        assertTrue(host.activity() instanceof SubCategoryAdsDetailSportHealth);
        assertEquals("Pune", text("text_location__subcategory_ads_list"));
        assertEquals("745", cityId());
        assertTrue(host.texts().contains("Gym bench in Pune"));

        // the all-ads list's label
        host.tap("relative_home_subcategory_ads_list");
        host.tap("See all");
        assertTrue(host.activity() instanceof ViewAllAds);
        host.tap("location_view_all_add");
        host.tap("Bangalore");
        assertTrue(host.activity() instanceof ViewAllAds);
        assertEquals("441", cityId());
        // After Bangalore is chosen, the Pune ad is gone and the Bangalore ad appears, so this
        // list also follows the stored city.
        assertTrue(host.texts().contains("Phone in Bangalore"));
        assertFalse(host.texts().contains("Gym bench in Pune"));
    }

    @Test
    public void filterList() throws Exception {
        loggedIn(SELLER);
        // Three ads that the Gym list shows, all in Pune, priced 3000, 25000 and 1500. There is
        // also one in Chennai and one in another category, so the result can be checked against
        // price, photo, city and category at once.
        postAd(SELLER, "96", "Gym bench in Pune", "3000", 1, "state", "21", "city", "745");
        postAd(SELLER, "96", "Treadmill in Pune", "25000", 1, "state", "21", "city", "745");
        postAd(SELLER, "96", "Dumbbells in Pune", "1500", 0, "state", "21", "city", "745");
        postAd(SELLER, "96", "Yoga mat in Chennai", "1200", 1, "state", "31", "city", "1145");
        postAd(SELLER, "95", "Cricket bat in Pune", "2000", 1, "state", "21", "city", "745");
        openHome();
        openSportsList("Sports Equipments");
        host.tap("relative_filter_subcategory_ads_list");
        assertTrue(host.activity() instanceof Filter);
        // Filter starts with the subcategory of the list it was opened from.
        assertEquals("Sports Equipments", text("selected_subcatogory_filter"));

        host.tap("rltv_SelectLocation");
        host.tap("Pune");
        assertTrue(host.activity() instanceof Filter);
        assertEquals("Pune", text("selected_location_filter"));

        host.tap("rltv_SelectCategory_filter");
        ((ListView) host.find("listview_selectcategory")).setSelection(10);
        host.settle();
        host.tap("Sports & Health");
        host.tap("Fitness - Gym");
        assertTrue(host.activity() instanceof Filter);
        assertEquals("Fitness - Gym", text("selected_subcatogory_filter"));
        // a location picked after the subcategory keeps it
        host.tap("rltv_SelectLocation");
        host.tap("Pune");
        assertEquals("Fitness - Gym", text("selected_subcatogory_filter"));

        // both prices left empty: the whole subcategory in Pune
        host.tap("txt_search_filter");
        assertTrue(host.activity() instanceof SubCategoryAdsDetailSportHealth);
        String all = listed();
        assertTrue(all.contains("Gym bench in Pune") && all.contains("Treadmill in Pune") && all.contains("Dumbbells in Pune"));
        assertFalse(all.contains("Cricket bat in Pune") || all.contains("Yoga mat in Chennai"));

        host.tap("relative_filter_subcategory_ads_list");
        // Range 1000 to 5000 with the photo box ticked. The bench at 3000 passes. The treadmill
        // fails on price at 25000. The dumbbells at 1500 are in range but were posted with 0 where
        // the bench has 1, so only the photo box can exclude them.
        host.type("minPrice_filter", "1000").type("maxPrice_filter", "5000");
        host.find("chk_photo").performClick();
        host.tap("txt_search_filter");
        String some = listed();
        assertTrue(some.contains("Gym bench in Pune"));
        assertFalse(some.contains("Treadmill in Pune") || some.contains("Dumbbells in Pune"));
    }

    @Test
    public void reversedPriceRangeFindsNothingAndResetClearsTheChoices() throws Exception {
        loggedIn(SELLER);
        postAd(SELLER, "96", "Gym bench in Pune", "3000", 1, "state", "21", "city", "745");
        openHome();
        openSportsList("Fitness - Gym");
        assertTrue(host.texts().contains("Gym bench in Pune"));

        host.tap("relative_filter_subcategory_ads_list");
        // Min above max: 3000 cannot be both at least 5000 and at most 1000, so the list comes
        // back empty and the bounds are not swapped.
        host.type("minPrice_filter", "5000").type("maxPrice_filter", "1000");
        host.tap("txt_search_filter");
        assertTrue(host.activity() instanceof SubCategoryAdsDetailSportHealth);
        assertTrue(host.texts().contains("No ads here yet"));
        assertFalse(host.texts().contains("Gym bench in Pune"));

        host.tap("relative_filter_subcategory_ads_list");
        host.type("minPrice_filter", "100");
        host.find("chk_photo").performClick();
        // Reset keeps Filter open and clears the typed price, the photo box and the chosen
        // subcategory.
        host.tap("reset_filter");
        assertTrue(host.activity() instanceof Filter);
        assertEquals("", text("minPrice_filter"));
        assertFalse(((CheckBox) host.find("chk_photo")).isChecked());
        assertFalse(text("selected_subcatogory_filter").equals("Fitness - Gym"));
        // with no category left, Search stays on the screen
        host.tap("txt_search_filter");
        assertTrue(host.activity() instanceof Filter);
    }
}
