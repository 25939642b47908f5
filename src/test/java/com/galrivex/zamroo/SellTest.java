/*
 * Robolectric tests that post ads through the app's screens and then read them back from the test
 * server over HTTP. Before each test, two coloured photos are placed in the device gallery, and
 * the post-ad fragments held in statics are cleared, which is done again after the test. The
 * private helpers drive the UI through `host`: they open the post-ad screen, choose photos, choose
 * a category and fill form fields, with list rows found by rendering each adapter row and matching
 * its text. `next()` submits and reports the toast, and `get`, `bytes` and `listed` then check
 * what the server stored. A test must log in before it opens the post-ad screen, and it must
 * choose a category before that category's form steps.
 */
package com.galrivex.zamroo;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galrivex.zamroo.payment.PaymentActivity;
import com.galrivex.zamroo.payment.PromoteMyAdActivity;
import com.galrivex.zamroo.sell.SellActivity;
import com.galrivex.zamroo.sell.fragment.SellFragment;
import com.galrivex.zamroo.sell.fragment.SellFragmentEdit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Post ad: photos, category form, location, submit, and promote. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellTest extends AppTest {

    /**
     * The two gallery photos; the first test compares their file bytes with the images the server
     * serves, so the order of choosing decides which photo is the cover.
     */
    private File red, blue;

    @Before
    public void device() throws Exception {
        // Clearing the statics first as well makes each test start fresh even if an earlier run
        // left fragments behind.
        resetSellScreens();
        red = photoOnDevice("DCIM/red.jpg", Color.RED);
        blue = photoOnDevice("DCIM/blue.jpg", Color.BLUE);
        deviceGallery(red, blue);
    }

    /** The post-ad fragments are shared instances kept in statics: a test starts with none. */
    @After
    public void resetSellScreens() throws Exception {
        // Each class keeps its fragment in a private static `dashboardFragment`, so reflection is
        // needed, and `set(null, null)` writes the static field; if the field is renamed,
        // `getDeclaredField` throws and every test fails in setup.
        for (Class<?> c : new Class<?>[]{SellFragment.class, SellFragmentEdit.class}) {
            Field f = c.getDeclaredField("dashboardFragment");
            f.setAccessible(true);
            f.set(null, null);
        }
        // The user details are static too, and a stale value would carry one test's seller into
        // the next.
        SellFragment.userDetailModel = null;
    }

    // ---------------------------------------------------------------- the user's steps

    /** From the home page's Post ad button to the post-ad screen with the photos chosen (gallery rows, in order). */
    private void openPostAdWithPhotos(int... galleryRows) {
        // The Post ad button is tapped from the home page, so the caller must already be logged
        // in; the gallery rows are picked in the order given, and that order becomes the ad's
        // photo order.
        openHome();
        host.tap("button_postAd");
        assertTrue(host.activity() instanceof SellActivity);
        host.tap("linearTop_add_photo");
        host.tap("Gallery");
        for (int row : galleryRows) pick("grdImages", row);
        host.tap("Done");                 // the gallery's
        host.tap("textView_back");        // the photo grid's Done
        assertTrue(host.activity() instanceof SellActivity);
    }

    /** A complete Books ad with one photo, up to its Next: a cookery book for 300 in Pune. */
    private void bookAdInPune() {
        // Stops before submitting, so each caller taps Next itself and checks the outcome.
        openPostAdWithPhotos(0);
        host.type("editText_title", "Cookery book").type("editText_desc", "Two hundred recipes");
        category("Books & Magazines", "Books");
        step("editText_price=300");
        host.tap("editText_location");
        host.tap("Pune");
    }

    /** Taps a row of the list (of the top dialog or the screen), scrolled to as a user would. */
    private void pick(String listId, int position) {
        // A fresh row view is built with `getView(position, null, list)`, so a row that is not
        // laid out on screen can still be clicked; `settle` then lets the click's posted work
        // finish before the next step.
        AdapterView<?> list = (AdapterView<?>) host.find(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        host.settle();
    }

    /** Taps the row showing this text, from position `from` on. Returns its position. */
    private int pick(String listId, String text, int from) {
        // Searches row by row from `from` and taps the first match only; if no row shows the text,
        // it fails with an `AssertionError` naming the text and the list.
        AdapterView<?> list = (AdapterView<?>) host.find(listId);
        for (int i = from; i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                pick(listId, i);
                return i;
            }
        }
        throw new AssertionError("no row '" + text + "' in " + listId);
    }

    /**
     * A depth-first search through the row's views for a `TextView` whose text matches exactly,
     * case included, so a label anywhere inside the row counts.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The category dialog: the category, then its subcategory. */
    private void category(String name, String sub) {
        // Flat adapter positions mix group and child rows; `getExpandableListPosition` unpacks
        // each flat index so that only group rows are compared with the category name.
        host.tap("editText_category");
        ExpandableListView list = (ExpandableListView) host.find("expandableListView_category");
        int at = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            long packed = list.getExpandableListPosition(i);
            if (ExpandableListView.getPackedPositionType(packed) == ExpandableListView.PACKED_POSITION_TYPE_GROUP
                    && shows(list.getAdapter().getView(i, null, list), name)) {
                at = i;
                // Tapping a group that is already open would close it, so the tap happens only
                // when the group is collapsed; after it opens, its children follow it directly in
                // the flat list.
                if (!list.isGroupExpanded(ExpandableListView.getPackedPositionGroup(packed))) pick("expandableListView_category", i);
                break;
            }
        }
        assertTrue("category " + name, at >= 0);
        // The search for the subcategory starts just after the group, at `at + 1`, so an identical
        // name under an earlier group cannot match; with the group at flat row 4, the search
        // begins at row 5.
        pick("expandableListView_category", sub, at + 1);
    }

    /** A form step: "id=text" types, "id>row" picks the row in the field's list, "id+a,b" ticks rows and Done, "id" taps. */
    private void step(String s) {
        // The separators are tested in this order: `=`, then `>`, then `+`. So
        // "editText_price=7500" types text even if the value contains `>` or `+`, and a separator
        // at index 0 makes the whole string a plain tap.
        int eq = s.indexOf('='), gt = s.indexOf('>'), plus = s.indexOf('+');
        if (eq > 0) {
            host.type(s.substring(0, eq), s.substring(eq + 1));
        } else if (gt > 0) {
            host.tap(s.substring(0, gt));
            // For "editText_brand>Samsung", the field is tapped and "Samsung" is searched for from
            // row 0 of the shared dialog list.
            pick("listview_dialog_brand", s.substring(gt + 1), 0);
        } else if (plus > 0) {
            host.tap(s.substring(0, plus));
            // "editText_flat_amenities+Wardrobe,Geyser" ticks "Wardrobe" and then "Geyser" by
            // their text before tapping Done.
            for (String row : s.substring(plus + 1).split(",")) host.tap(row);
            host.tap("textView_done");
        } else {
            host.tap(s);
        }
    }

    private String next() {
        // Without the reset, a toast from an earlier submit could be read as this one's result; if
        // no toast appears, the method returns null.
        ShadowToast.reset();
        host.tap("textView_next");
        host.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    private JSONObject get(String path) throws Exception {
        // The `\A` delimiter makes the whole response body one token; an empty body makes `next()`
        // throw instead of giving empty JSON.
        try (Scanner in = new Scanner(new URL(server.baseUrl() + path).openStream(), "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(in.next());
        }
    }

    private byte[] bytes(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads until `read` returns -1 at end of stream; the buffer is never empty, so 0
            // cannot end the loop early.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** The ad with this title in the subcategory's Bangalore list, or null. */
    private JSONObject listed(String subId, String title) throws Exception {
        // Returns the first row whose `product_name` equals the title exactly; the tests keep
        // titles unique, so that row is the ad just posted.
        JSONArray list = get("/ugmt/get-sub-category-listing/" + subId + "/441").getJSONArray("listing");
        for (int i = 0; i < list.length(); i++) {
            if (title.equals(list.getJSONObject(i).getString("product_name"))) return list.getJSONObject(i);
        }
        return null;
    }

    // ---------------------------------------------------------------- tests

    @Test
    public void postsAnAdWithPhotosAndReadsItBack() throws Exception {
        // The id returned for the logged-in seller is later checked against the ad's `user_id`.
        String seller = loggedIn("seller@example.com");
        // Row 1 then row 0 gives the image order that the last two asserts check: blue at index 0,
        // red at index 1.
        openPostAdWithPhotos(1, 0);       // blue first: the cover
        host.type("editText_title", "Red phone for sale").type("editText_desc", "Barely used, with its box");
        category("Mobile & Tablets", "Mobile");
        step("editText_price=7500");
        // Brand and location are still empty here, so the submit must be refused and leave the
        // form in place.
        assertEquals("Can't submit data", next());    // no brand (nor location) yet
        step("editText_brand>Samsung");
        step("radioButton_new");
        host.tap("editText_location");
        host.tap("Bangalore");
        assertEquals("Bangalore", ((TextView) host.find("editText_location")).getText().toString());

        // The promote screen opens after the upload completes, so the test waits for it instead of
        // asserting straight away.
        assertEquals("Can submit data", next());
        host.waitFor("promote screen", () -> host.activity() instanceof PromoteMyAdActivity);
        assertTrue(host.texts().contains("Red phone for sale"));

        // the category list, the search and the detail page read the same ad
        JSONObject row = listed("1", "Red phone for sale");
        // The listing row's `product_id` ties the search result, detail, attributes and images to
        // this single ad.
        String id = row.getString("product_id");
        assertEquals("7500", row.getString("price"));
        assertEquals("Bangalore", row.getString("city"));
        JSONArray found = get("/api/s/phone/scid-1000?city_id=441").getJSONArray("search_result");
        // Exactly one result proves that the search finds this ad and nothing else for "phone" in
        // that city.
        assertEquals(1, found.length());
        assertEquals(id, found.getJSONObject(0).getString("product_id"));
        JSONObject detail = get("/ugmt/get-product/" + id).getJSONArray("product_data").getJSONObject(0);
        assertEquals("Barely used, with its box", detail.getString("product_description"));
        assertEquals(seller, detail.getString("user_id"));
        JSONObject attrs = get("/ugmt/get-product-att/" + id).getJSONObject("product_data_attributes");
        assertEquals("Samsung", attrs.getString("Brand"));
        assertEquals("New", attrs.getString("Condition"));
        // No step sets a seller type, so "Individual" is the value stored when nothing is chosen.
        assertEquals("Individual", attrs.getString("Seller Type"));
        JSONArray images = get("/ugmt/get-images/" + id).getJSONArray("images");
        assertEquals(2, images.length());
        // The listing shows the first image as its picture, so the cover must equal image 0.
        assertEquals(row.getString("image"), images.getJSONObject(0).getString("image"));
        // Byte equality shows the served medium image is the uploaded file itself, unchanged, and
        // that the order blue then red was kept.
        assertArrayEquals(Files.readAllBytes(blue.toPath()), bytes("/images/product-images/mobiles-tablets/mobile-phones/medium/" + images.getJSONObject(0).getString("image")));
        assertArrayEquals(Files.readAllBytes(red.toPath()), bytes("/images/product-images/mobiles-tablets/mobile-phones/medium/" + images.getJSONObject(1).getString("image")));
    }

    /**
     * One form of every category: {category, subcategory, sub_cat_id, steps...}; a step starting
     * with "!" is done before the incomplete try, "Label:value" is an attribute the ad must have.
     */
    private static final String[][] FORMS = {
            {"Mobile & Tablets", "Mobile", "1", "editText_price=7500", "editText_brand>Nokia", "editText_model_number=Lumia 520",
                    "editText_year>2016", "editText_accessories+Charger", "Brand:Nokia", "Model:Lumia 520", "Year:2016", "Accessory:Charger"},
            {"Electronics & Computers", "Laptops & Computers", "14", "editText_price=32000", "editText_brand>Dell", "Brand:Dell", "Type:Desktop"},
            {"Real Estate", "Houses, Apartments for Sale", "45", "editText_price=2500000", "editText_property_type>Villa",
                    "editText_no_bedroom=3", "editText_area=1800", "editText_furnished_type>Semi-Furnished",
                    "editText_flat_amenities+Wardrobe,Geyser", "Property Type:Villa", "No. of Rooms:3", "Furnished:Semi-Furnished",
                    "Eminities:Wardrobe,Geyser"},
            {"Jobs", "IT - Software Jobs", "127", "editText_price=60000", "editText_job_type>Part Time Job", "editText_timing=9 to 5",
                    "editText_exp=4", "editText_skills=Java", "Type:Part Time Job", "Skills:Java", "Timings:9 to 5"},
            {"Cars & Other Vehicles", "Cars", "4", "editText_price=450000", "editText_make>Honda", "editText_color>White",
                    "editText_model=City", "editText_km=30000", "Make:Honda", "Color:White", "Model:City", "Kms Driven:30000"},
            {"Home & Garden", "Air Conditioners", "25", "editText_price=22000", "editText_product_type>Split AC", "editText_brand>Voltas",
                    "radioScnd_Ton", "Brand:Voltas", "Ton:1.5 Ton"},
            {"Home & Garden", "Refrigerators", "26", "editText_price=15000", "editText_brand>LG", "radioButton_double",
                    "Brand:LG", "Type:Double Door"},
            {"Pets", "Pets for Adoption", "52", "editText_price=8000", "editText_pet_type>Dogs", "Type:Dogs"},
            {"Services", "Maids & Domestic Help", "115", "editText_price=9000", "editText_select_type>Cooks", "Type:Cooks"},
            {"Clothing & Accessories", "Mens", "103", "editText_price=1500", "editText_product_type>Watches", "Type:Watches"},
            {"Books & Magazines", "Books", "41", "editText_price=300", "Condition:Used"},
            {"Sports & Health", "Sports equipments", "95", "editText_price=2500", "editText_product_type>Cricket", "Condition:Used", "Type:Cricket"},
            {"Hotel & Tourism", "Hotel", "56", "editText_price=3500", "Seller Type:Individual"},
            {"Tutor & Coaching", "Schools", "150", "!editText_title=", "editText_title=Schools ad"},
            {"Baby & Kids", "Baby Clothing", "134", "editText_price=400", "editText_product_type>Girls (2-6 years)", "Type:Girls (2-6 years)"},
            {"Bollywood & Entertainment", "Actor & Artist", "110", "editText_price=5000", "editText_role=Lead", "editText_type>Dancer",
                    "radioButton_female", "Role:Lead", "Gender:Female"},
            {"Taxi & Car Rentals", "Taxi", "70", "editText_price=1200", "Seller Type:Individual"},
            {"Musical Instruments", "Electronics Instruments", "84", "editText_price=2200", "Seller Type:Individual"},
            {"Arts & Collectibles", "Paintings", "88", "editText_price=7000", "Seller Type:Individual"},
            {"Jewellery & Gems", "Jewellery", "75", "editText_price=25000", "editText_type>Gold Jewellery", "editText_sub_type>Rings",
                    "Type:Gold Jewellery"},
            {"Mobile & Tablets", "Accessories", "3", "editText_price=500", "editText_accessory_type>Charger", "Accessory:Charger"},
            {"Cars & Other Vehicles", "Bicycles", "7", "editText_price=6000", "editText_year>2016", "Year:2016"},
            {"Cars & Other Vehicles", "Commercial - Transportation", "12", "editText_price=600000", "editText_make>Tata",
                    "editText_model=Ace", "editText_km=40000", "Make:Tata", "Model:Ace"},
            {"Clothing & Accessories", "Womens", "104", "editText_price=1200", "editText_product_type>Watches", "Type:Watches"},
            {"Clothing & Accessories", "Kids", "105", "editText_price=600", "editText_product_type>Toys", "Type:Toys"},
            {"Baby & Kids", "Prams, Strollers & Car Seats", "137", "editText_price=3000", "editText_product_type>Stroller", "Type:Stroller"},
            {"Baby & Kids", "Food, Bath, Skin & Healthcare", "140", "editText_price=250", "editText_product_type>Baby Food", "Type:Baby Food"},
            {"Business & Industrial", "Businesses for Sale / Lease", "108", "editText_price=900000", "editText_type_business=Cafe",
                    "editText_sales_revenues=2000000", "Sales Revenues:2000000"},
    };

    @Test
    public void everyCategoryFormStopsAnIncompleteAdAndPostsACompleteOne() throws Exception {
        // One post-ad screen serves all forms: the photo and description are set once here, and
        // each pass changes only the category, title and form fields.
        loggedIn("seller@example.com");
        openPostAdWithPhotos(0);
        host.type("editText_desc", "In good shape");
        for (String[] form : FORMS) {
            // The title is the subcategory plus " ad", for example "Cars ad", which also makes
            // `listed` find exactly this form's ad.
            String what = form[0] + " / " + form[1], title = form[1] + " ad";
            category(form[0], form[1]);
            // The comparison is by identity, so only the first array matches; the location chosen
            // here stays for every later form.
            if (form == FORMS[0]) {           // the location field comes with the first form, and stays
                host.tap("editText_location");
                host.tap("Bangalore");
            }
            host.type("editText_title", title);
            // Entries starting with "!" run with the "!" removed; for Tutor & Coaching,
            // "!editText_title=" types an empty title, so that form is incomplete before its first
            // try.
            for (int i = 3; i < form.length; i++) if (form[i].startsWith("!")) step(form[i].substring(1));

            assertEquals(what, "Can't submit data", next());
            assertTrue(what, host.activity() instanceof SellActivity);
            // A refused submit must not have created anything on the server under this title.
            assertEquals(what, null, listed(form[2], title));

            // Entries with a colon are treated as expected attributes, and "!" entries have
            // already run, so every other entry is a form step; a step's text therefore cannot
            // contain a colon.
            for (int i = 3; i < form.length; i++) if (!form[i].startsWith("!") && !form[i].contains(":")) step(form[i]);
            assertEquals(what, "Can submit data", next());
            host.waitFor(what + ": promote screen", () -> host.activity() instanceof PromoteMyAdActivity);
            JSONObject row = listed(form[2], title);
            assertTrue(what + " is listed", row != null);
            JSONObject attrs = get("/ugmt/get-product-att/" + row.getString("product_id")).getJSONObject("product_data_attributes");
            for (int i = 3; i < form.length; i++) {
                if (!form[i].contains(":")) continue;
                // The label ends at the first colon, so "Eminities:Wardrobe,Geyser" expects
                // "Wardrobe,Geyser"; `optString` gives "" for a missing label, so the assert fails
                // and names the label.
                String label = form[i].substring(0, form[i].indexOf(':'));
                assertEquals(what + ": " + label, form[i].substring(label.length() + 1), attrs.optString(label));
            }
            // Back from the promote screen must land on the same post-ad screen, so the next form
            // continues where this one left off.
            host.back();
            assertTrue(what, host.activity() instanceof SellActivity);
        }

        // the next run of the app (a new post-ad screen) offers the last used category first
        resetSellScreens();
        host.start(new Intent(host.activity(), SellActivity.class), -1);
        host.tap("editText_category");
        ExpandableListView list = (ExpandableListView) host.find("expandableListView_category");
        assertTrue(shows(list.getAdapter().getView(0, null, list), "Business & Industrial"));
    }

    @Test
    public void anAdSubmittedWithNoConnectionSaysItFailed() throws Exception {
        loggedIn("seller@example.com");
        // Every request goes to an address where nothing answers, so the upload fails before
        // reaching the server.
        Host.point("http://127.0.0.1:1");    // the phone has no connection
        bookAdInPune();
        // The toast must match the app's failure text exactly, including its spelling, and the
        // form must stay open for another try.
        assertEquals("Somthing went wrong, Please try after some time.", next());
        assertTrue(host.activity() instanceof SellActivity);
    }

    @Test
    public void promoteUnpaidFailsAndTheFreePlanGoesHome() throws Exception {
        loggedIn("seller@example.com");
        bookAdInPune();
        next();
        host.waitFor("promote screen", () -> host.activity() instanceof PromoteMyAdActivity);
        // The packages load after the screen opens; waiting for the Books price keeps the radio
        // tap from running before the plans exist.
        host.waitFor("the packages of Books", () -> host.texts().contains("Featured Ad  -  Rs. 199"));

        host.tap("radio_featured");
        host.tap("Continue");
        String summary = host.texts();
        assertTrue(summary, summary.contains("Cookery book") && summary.contains("Featured Ad"));
        // The summary shows the price, an amount of 35.82, which is 18% of 199, and their sum: 199
        // + 35.82 = 234.82.
        assertTrue(summary, summary.contains("Rs. 199.0") && summary.contains("Rs. 35.82") && summary.contains("Rs. 234.82"));
        host.tap("proceed_to_pay");
        // No payment can succeed in the test, so the payment screen must report failure and offer
        // to post another ad.
        assertTrue(host.activity() instanceof PaymentActivity);
        assertTrue(host.texts().contains("Payment Failed"));
        host.tap("Post Another Ad");
        assertTrue(host.activity() instanceof SellActivity);

        host.back();                      // to the order summary, closed to the plans
        assertTrue(host.activity() instanceof PromoteMyAdActivity);
        // Closing the summary returns to the plan choice, and the free plan then ends the flow on
        // the home page with no payment.
        host.tap("Close");
        host.tap("radio_free");
        host.tap("Continue");
        assertTrue(host.texts().contains("Your ad has been submitted."));
        host.tap("Done");
        assertTrue(host.activity() instanceof HomePage);
    }
}
