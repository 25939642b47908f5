/*
 * Drives the app through its ad detail pages from a user's point of view, with ads and users set
 * up beforehand through the stub server's HTTP endpoints. Each test registers a seller with
 * `seller`, posts the ads it needs (usually every ADS row via `postAll`), then logs a viewer in
 * with `startAs` before any screen is opened. `open` always walks back to the home page and
 * reaches the ad by its category cell, "View All Ads" and its title, so tests can jump between ads
 * without tracking the current screen. Assertions read screen text through `host`, and they
 * cross-check state on the server or in the app's database.
 */
package com.galrivex.zamroo;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.zamroo.fragment.FollowFragment;
import com.galrivex.zamroo.fragment.FollowersFragment;
import com.galrivex.zamroo.productdetailpage.ReportAd;
import com.galrivex.zamroo.productdetailpage.productlikelist.ProductLikesListActivity;
import com.galrivex.zamroo.productdetailpage.productlikelist.UserDetailsActivity;
import com.galrivex.zamroo.sell.SellActivity;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs on an ad's detail page (productdetailpage.ProductDetail*), reached from a list row. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailPageTest extends AppTest {

    /**
     * Email of the seller who owns every ADS ad that `postAll` posts; tests also pass it to
     * `postAd` directly.
     */
    private static final String SAM = "sam@example.com";

    /**
     * One ad a category: the home grid's label, the page it opens, sub_cat_id, title, price, the
     * price as shown, then the form's attribute keys and values as that category's sell form
     * sends them.
     */
    private static final String[][] ADS = {
            {"Mobiles &", "ProductDetailMobileTablets", "1", "Nokia phone", "4500", "₹ 4,500", "you", "Individual", "brand_name", "Nokia", "os", "Android"},
            {"Electronics &", "ProductDetailElectonicsComputers", "14", "Dell laptop", "32000", "₹ 32,000", "you", "Dealer", "brand_name", "Dell", "ram", "8 GB"},
            {"Real Estate", "ProductDetailRealEstate", "44", "Two room flat", "15000", "₹ 15,000", "you", "Owner", "Furnished", "Semi-Furnished", "room", "2"},
            {"Jobs", "ProductDetailJob", "127", "Java developer", "60000", "₹ 60,000", "advertised", "Employer", "skill", "Java", "timings", "9 to 5"},
            {"Cars & Other", "ProductDetailCarsVehicles", "4", "Honda City car", "450000", "₹ 4.5 Lacs", "you", "Individual", "make", "Honda", "color", "White"},
            {"Home &", "ProductDetailHomeGarden", "25", "Split air conditioner", "22000", "₹ 22,000", "you", "Individual", "brand_name", "Voltas", "ton", "1.5"},
            {"Pets", "ProductDetailPets", "52", "Labrador puppy", "8000", "₹ 8,000", "type", "Dog"},
            {"Services", "ProductDetailServices", "115", "House maid", "9000", "₹ 9,000", "you", "Agency", "type", "Full time"},
            {"Clothing &", "ProductDetailClothingAccessories", "103", "Mens jacket", "1500", "₹ 1,500", "you", "Individual", "condition", "New"},
            {"Books &", "ProductDetailBooksMagazine", "41", "Cookery book", "300", "₹ 300", "you", "Individual", "condition", "Used"},
            {"Sports &", "ProductDetailSportHealth", "95", "Cricket bat", "2500", "₹ 2,500", "you", "Dealer", "type", "Cricket"},
            {"Hotel &", "ProductDetailHotelTourism", "56", "Sea view hotel", "3500", "₹ 3,500", "you", "Owner", "feature[]", "Wifi"},
            {"Tutors &", "ProductDetailTutorCoaching", "66", "Maths tutor", "5000", "₹ 5,000", "type", "Maths"},
            {"Baby & Kids", "ProductDetailBabyKids", "134", "Baby romper", "400", "₹ 400", "you", "Individual", "type", "Romper"},
            {"Bollywood &", "ProductDetailBollywood", "109", "Film audition", "5000", "₹ 5,000", "advertised", "Producer", "role", "Lead"},
            {"Taxi & Car", "ProductDetailTaxiCarRental", "70", "Airport taxi", "1200", "₹ 1,200", "you", "Owner", "make", "Toyota"},
            {"Musical", "ProductDetailMusicInstrument", "81", "Wooden dholak", "2200", "₹ 2,200", "you", "Individual"},
            {"Arts &", "ProductDetailArtCollectibles", "88", "Oil painting", "7000", "₹ 7,000", "you", "Individual"},
            {"Jewellery &", "ProductDetailJewelleryGems", "75", "Gold ring", "25000", "₹ 25,000", "you", "Dealer", "categories", "Gold"},
            {"Business &", "ProductDetailBusinessIndustrial", "108", "Cafe for lease", "90000", "₹ 90,000", "you", "Owner", "sale", "20 Lakh"},
    };

    // ---------------------------------------------------------------- jobs

    @Test
    public void everyCategoryPageShowsItsAdWithItsAttributes() throws Exception {
        // Sam is given a name and number so that "Sam" can be looked for on every detail page.
        seller(SAM, "Sam", "9876543210");
        // `ids[i]` is the server id of `ADS[i]`, so the same index gives the expected "Ad ID" line
        // below.
        String[] ids = postAll();
        String ann = startAs("ann@example.com", "Ann");
        for (int i = 0; i < ADS.length; i++) {
            String[] ad = ADS[i];
            // The ad's title is assumed to be unique, since `host.tap` picks the row by that text.
            open(ad[0], ad[3]);
            // Each grid label and sub_cat_id must lead to the detail class named in column 1; a
            // wrong category mapping shows up here.
            assertEquals(ad[1], host.activity().getClass().getSimpleName());
            String seen = host.texts();
            // Appending "\n" means each expected text must end a line of the screen text. For the
            // first row the expected lines are "Nokia phone", "Nokia phone in good shape", "₹
            // 4,500", "Sam" and "Ad ID" followed by its id.
            for (String want : new String[] {ad[3], ad[3] + " in good shape", ad[5], "Sam", "Ad ID\n" + ids[i]}) {
                assertTrue(ad[1] + " shows " + want + " in\n" + seen, seen.contains(want + "\n"));
            }
            // Attribute pairs start at index 6, so odd indices from 7 are their values. The Nokia
            // row checks "Individual", "Nokia" and "Android", while the Pets row checks only
            // "Dog". Keys are not looked for.
            for (int k = 7; k < ad.length; k += 2) assertTrue(ad[1] + " shows " + ad[k] + " in\n" + seen, seen.contains(ad[k] + "\n"));
        }
        // "Cafe for lease" is the last ADS row and so the last page opened; the test expects it to
        // be the first entry of Ann's recently viewed list.
        JSONObject recent = post("/ugmt/get-recently-view", "user_id", ann).getJSONArray("listing").getJSONObject(0);
        assertEquals("Cafe for lease", recent.getString("product_name"));
    }

    @Test
    public void viewAnAdWithPhotosDescriptionMapAndSafetyTips() throws Exception {
        seller(SAM, "Sam", "9876543210");
        String longText = "Ten inch screen, 64 GB, bought last year and kept in its case all the time. Comes with the box, "
                + "the charger and a cover. No scratches on the screen or the back. Battery lasts a whole day of use. "
                + "Selling because I got a laptop for work and do not need it any more.";
        // Two photos here are expected to fill a two-page pager. The long text, passed as a "desc"
        // pair, is expected to be cut on screen.
        postAd(SAM, "2", "Samsung tablet", "12500", 2, "desc", longText, "you", "Dealer");
        // No photos and a short description: the pager should stay hidden and no link should be
        // added.
        postAd(SAM, "2", "Lenovo tablet", "9000", 0, "desc", "Short and sweet", "you", "Individual");
        startAs("ann@example.com", "Ann");

        open("Mobiles &", "Samsung tablet");
        ViewPager pager = (ViewPager) host.find("pager_product_detail_MobileTablet");
        assertTrue(pager.isShown());
        assertEquals(2, pager.getAdapter().getCount());
        TextView description = (TextView) host.find("product_description_MobileTablet");
        // The cut description ends with a " Read more.." link, which is a ClickableSpan in the
        // Spanned text.
        assertTrue(description.getText().toString().endsWith(" Read more.."));
        ((Spanned) description.getText()).getSpans(0, description.length(), ClickableSpan.class)[0].onClick(description);
        // Clicking the first span swaps in the full text followed by " Read less".
        assertEquals(longText + " Read less", description.getText().toString());
        ImageView map = (ImageView) host.find("map");
        // The map view is compared by the drawable resource it was created from, and it is
        // expected to hold the chache_image drawable.
        assertEquals(R.drawable.chache_image, shadowOf(map.getDrawable()).getCreatedFromResId());
        host.tap("More safety tips");
        // The safety tips link opens the app's Web activity, and waitFor polls until its page
        // shows "Safety Tips".
        assertEquals("Web", host.activity().getClass().getSimpleName());
        host.waitFor("safety tips page", () -> host.texts().contains("Safety Tips"));
        host.back();

        open("Mobiles &", "Lenovo tablet");
        // With no photos the pager exists but is not shown.
        assertFalse(host.find("pager_product_detail_MobileTablet").isShown());
        assertEquals("Short and sweet", ((TextView) host.find("product_description_MobileTablet")).getText().toString());
    }

    @Test
    public void likeAnAdAndFollowOneOfItsLikers() throws Exception {
        seller(SAM, "Sam", "9876543210");
        String[] ids = postAll();
        String bob = seller("bob@example.com", "Bob", "9000000002");
        // Bob's like is stored on the server before Ann starts, so her tap below makes the count
        // two.
        post("/ugmt/add-to-like", "user_id", bob, "product_id", ids[0]);
        String ann = startAs("ann@example.com", "Ann");

        open("Mobiles &", "Nokia phone");
        // Tapping the count likes the ad as Ann, which takes "1 Likes" to "2 Likes".
        host.tap("likes_count");
        assertEquals("2 Likes", text("likes_count"));
        // The thumbs-up area opens the likers list, with Bob's row above Ann's.
        host.tap("thumbs_up_rltv");
        assertTrue(host.activity() instanceof ProductLikesListActivity);
        assertTrue(host.texts().contains("Bob\nFollow\nAnn\nFollow\n"));
        // A tap by text hits the first match, which is Bob's Follow button.
        host.tap("Follow");
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());
        assertTrue(host.texts().contains("Bob\nUnfollow\n"));
        // After following from Bob's row, the server lists Sam, the ad's seller, among the sellers
        // Bob follows. The row's user is what the app sends as the follower.
        assertEquals("Sam", post("/ugmt/user-seller-follow-list", "user_id", bob).getJSONArray("seller_details").getJSONObject(0).getString("first_name"));
        // With Bob's button now reading "Unfollow", the first "Follow" left is Ann's.
        host.tap("Follow");                   // Ann's row, while Bob's is followed
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());
        assertEquals("Sam", post("/ugmt/user-seller-follow-list", "user_id", ann).getJSONArray("seller_details").getJSONObject(0).getString("first_name"));
        host.back();

        open("Cars & Other", "Honda City car");
        host.tap("likes_count");
        // Only Ann likes this ad, and the label is not made singular for one like.
        assertEquals("1 Likes", text("likes_count"));
        host.tap("thumbs_up_rltv");
        // The whole screen text is compared, so the list holds its heading and one row only.
        assertEquals("Likes\nAnn\nFollow\n", host.texts());
    }

    @Test
    public void addToWishlistAndRemoveItShowsOnReopeningAndInTheWishlist() throws Exception {
        seller(SAM, "Sam", "9876543210");
        String[] ids = postAll();
        startAs("ann@example.com", "Ann");

        open("Mobiles &", "Nokia phone");
        // The wishlist button toggles; after the first tap its label reads "Added".
        host.tap("add_to_wish_list");
        assertEquals("Added", text("add_to_wish_list_txt"));
        open("Cars & Other", "Honda City car");
        host.tap("add_to_wish_list");
        open("Mobiles &", "Nokia phone");
        // Reopening the ad must show the saved state with a red heart.
        assertEquals(R.drawable.fav_red, heart("favourite_product_detail_MobileTablet"));
        // `wishlist` returns titles in screen order, and Honda, added later, is expected first.
        assertEquals(Arrays.asList("Honda City car", "Nokia phone"), wishlist());

        open("Cars & Other", "Honda City car");
        assertEquals(R.drawable.fav_red, heart("favourite_product_detail_CarsVehicles"));
        // A second tap removes the ad. The label, the heart and the server wishlist all go back.
        host.tap("add_to_wish_list");
        assertEquals("Add to Wishlist", text("add_to_wish_list_txt"));
        assertEquals(R.drawable.fav_white, heart("favourite_product_detail_CarsVehicles"));
        assertEquals(Arrays.asList("Nokia phone"), wishlist());

        // the hotel page keeps the device's own favourite in step with the wishlist
        open("Hotel &", "Sea view hotel");
        host.tap("add_to_wish_list");
        // Index 11 is the hotel row. The app's local database must hold this ad's id as the
        // device's favourite after adding it, and "NOT EXIST" after removing it.
        assertEquals(ids[11], new Zamroodatabase(host.activity()).getfavourite(deviceId()));
        host.tap("add_to_wish_list");
        assertEquals("NOT EXIST", new Zamroodatabase(host.activity()).getfavourite(deviceId()));
    }

    @Test
    public void rateTheSellerUpdatesTheSellersRating() throws Exception {
        seller(SAM, "Sam", "9876543210");
        postAll();
        seller("tom@example.com", "Tom", "9000000003");
        // Tom's bike uses sub_cat_id 5 and is still reached from the "Cars & Other" cell.
        postAd("tom@example.com", "5", "Royal Enfield bike", "90000", 0, "you", "Individual");
        startAs("ann@example.com", "Ann");

        open("Mobiles &", "Nokia phone");
        // Sam has no ratings yet, so the count reads "(0)".
        assertEquals("(0)", text("rate_count"));
        rate(4, "Good seller", "Phone as described");
        open("Cars & Other", "Royal Enfield bike");
        rate(2, "Late", "Came an hour late");

        // The Dell laptop is another of Sam's ads, so its one rating of four stars shows that
        // ratings belong to the seller, not to the ad.
        open("Electronics &", "Dell laptop");
        assertEquals("(1)", text("rate_count"));
        assertEquals(4f, ((SimpleRatingBar) host.find("rating_bar")).getRating(), 0f);
        open("Cars & Other", "Royal Enfield bike");
        assertEquals("(1)", text("rate_count"));
        // Tom's rating is kept apart from Sam's: one rating of two stars.
        assertEquals(2f, ((SimpleRatingBar) host.find("rating_bar")).getRating(), 0f);
    }

    @Test
    public void sellerProfileShowsTheSellerAndFollowingHimShowsInBothLists() throws Exception {
        seller(SAM, "Sam", "9876543210");
        postAll();
        startAs("ann@example.com", "Ann");

        open("Mobiles &", "Nokia phone");
        // The seller's photo opens UserDetailsActivity for Sam.
        host.tap("profile_image");
        assertTrue(host.activity() instanceof UserDetailsActivity);
        assertEquals("Sam", text("user_name"));
        // Tab 2 of the profile holds the followers page, which is empty before anyone follows.
        assertEquals("", page(FollowersFragment.class, 2));
        host.back();
        host.tap("likes_count");
        host.tap("thumbs_up_rltv");
        // Ann, the only liker, follows from her own row. As shown above, that makes her a follower
        // of Sam.
        host.tap("Follow");
        host.back();

        host.tap("profile_image");
        assertEquals("Sam", text("user_name"));
        // Sam's followers page now lists Ann.
        assertEquals("Ann\nFollow\n", page(FollowersFragment.class, 2));
        host.back();
        // The first back leaves the detail page for the ads list, and the second returns to the
        // home page.
        host.back();
        host.tap("My Account");
        // Tab 3 of My Account is the list of sellers Ann follows, where Sam shows with "Unfollow".
        assertEquals("Sam\nUnfollow\n", page(FollowFragment.class, 3));
    }

    @Test
    public void reportAnAdNeedsAReason() throws Exception {
        seller(SAM, "Sam", "9876543210");
        postAll();
        startAs("ann@example.com", "Ann");

        open("Mobiles &", "Nokia phone");
        host.tap("Report this ad");
        assertTrue(host.activity() instanceof ReportAd);
        // Submitting without a reason only raises a toast, and the report screen stays open.
        host.tap("Submit");
        assertEquals("please select a reason", ShadowToast.getTextOfLatestToast());
        assertTrue(host.activity() instanceof ReportAd);
        host.tap("Fraud or scam");
        host.type("edt_message_reportAd", "Asks for ₹5000 in advance");
        host.tap("Submit");
        assertEquals("Thank you, the ad has been reported", ShadowToast.getTextOfLatestToast());
        // Reports are read straight from the stub server's db field by reflection. The first entry
        // holds the typed message.
        List<?> reports = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "db"), "reports");
        assertEquals("Asks for ₹5000 in advance", ReflectionHelpers.getField(reports.get(0), "message"));
        // After a successful report the app returns to the ad's detail page.
        assertEquals("ProductDetailMobileTablets", host.activity().getClass().getSimpleName());

        open("Real Estate", "Two room flat");
        host.tap("Report this ad");
        // A reason without a message is enough for the Real Estate page.
        host.tap("Duplicate ad");
        host.tap("Submit");
        assertEquals("Thank you, the ad has been reported", ShadowToast.getTextOfLatestToast());
        assertEquals("ProductDetailRealEstate", host.activity().getClass().getSimpleName());
    }

    @Test
    public void callConfirmsAndDialsTheSellerAndShareOffersTheLink() throws Exception {
        seller(SAM, "Sam", "9876543210");
        String[] ids = postAll();
        seller("tom@example.com", "Tom", "9000000003");
        postAd("tom@example.com", "5", "Royal Enfield bike", "90000", 0, "you", "Individual");
        startAs("ann@example.com", "Ann");

        open("Mobiles &", "Nokia phone");
        host.tap("button_call");
        // The confirm dialog shows the seller's number with a "+91 " prefix.
        assertEquals("+91 9876543210", text("mobile_Call"));
        host.tap("txt_No_Call");
        // `host.outside` collects intents the app sends out of itself; "No" must send none.
        assertTrue(host.outside.isEmpty());
        host.tap("button_call");
        host.tap("txt_Yes_Call");
        assertEquals(Intent.ACTION_DIAL, last().getAction());
        // "Yes" dials the number without the prefix.
        assertEquals("tel:9876543210", last().getDataString());

        host.tap("share_image_MobileTablets");
        assertEquals(Intent.ACTION_CHOOSER, last().getAction());
        Intent send = last().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared link is the base URL, "/ugmt/", the title in lower case with hyphens for
        // spaces, then "/z-" and the ad id. For example, "Nokia phone" gives "nokia-phone".
        assertEquals(server.baseUrl() + "/ugmt/nokia-phone/z-" + ids[0], send.getStringExtra(Intent.EXTRA_TEXT));
        String[][] apps = {{"share_fb", "Facebook"}, {"share_twitter", "Twitter"}, {"share_google", "Google+"}, {"share_whatsapp", "WhatsApp"}};
        // None of these apps is installed under the test, so each button shows an "App Not
        // Installed" note. OK closes it before the next tap.
        for (String[] app : apps) {
            host.tap(app[0]);
            assertEquals(app[1] + " App Not Installed", text("txt_msg_dialogShareAppInfo"));
            host.tap("txt_ShareAppInfo_OK");
        }

        // the Pets page too: with no WhatsApp the same note, not a crash
        open("Pets", "Labrador puppy");
        host.tap("share_whatsapp");
        assertEquals("WhatsApp App Not Installed", text("txt_msg_dialogShareAppInfo"));
        host.tap("txt_ShareAppInfo_OK");

        open("Cars & Other", "Royal Enfield bike");
        host.tap("button_call");
        host.tap("txt_Yes_Call");
        // The number dialled comes from this ad's seller, Tom, not from the seller of the ad
        // opened before.
        assertEquals("tel:9000000003", last().getDataString());
    }

    @Test
    public void ownAdOpenedFromMyAdsShowsTheEditBarWhichOpensTheEditFlow() throws Exception {
        // Ann is the seller here, and her profile is set without an apiKey.
        String ann = loggedIn("ann@example.com");
        post("/ugmt/upload-profile-pics", "user_id", ann, "first_name", "Ann", "mobile_no", "9000000001");
        postAd("ann@example.com", "108", "Cafe for lease", "90000", 0, "you", "Owner", "sale", "20 Lakh");
        postAd("ann@example.com", "75", "Gold ring", "25000", 0, "you", "Dealer");
        openHome();

        open("Business &", "Cafe for lease");
        // Even for her own ad, the edit bar stays hidden when the ad is reached from the public
        // list.
        assertFalse(host.find("edit_bottom_rl").isShown());
        backToHome();
        host.tap("My Account");
        host.tap("Gold ring");
        assertEquals("ProductDetailJewelleryGems", host.activity().getClass().getSimpleName());
        // Opened from My Account, the same owner sees the edit bar.
        assertTrue(host.find("edit_bottom_rl").isShown());
        host.back();
        host.tap("Cafe for lease");
        assertTrue(host.find("edit_bottom_rl").isShown());
        host.tap("Edit Ad");
        assertTrue(host.activity() instanceof SellActivity);
        String form = host.texts();
        assertTrue(form, form.startsWith("Edit Your Ad\n"));
        // The edit form is expected to come filled with the title and the "sale" attribute value.
        assertTrue(form, form.contains("Cafe for lease\n") && form.contains("20 Lakh\n"));
    }

    // ---------------------------------------------------------------- faults

    /** These three pages never looked up the heart icon that the wishlist tap sets. */
    @Test
    public void wishlistWorksOnTheTaxiMusicAndJewelleryPages() throws Exception {
        seller(SAM, "Sam", "9876543210");
        postAll();
        startAs("ann@example.com", "Ann");
        String[][] pages = {{"Taxi & Car", "Airport taxi", "favourite_product_detail_TaxiCarRental"},
                {"Musical", "Wooden dholak", "favouriteSelect_product_detail_MusicInstrument"},
                {"Jewellery &", "Gold ring", "favouriteSelect_product_detail_jewelleryGems"}};
        for (String[] p : pages) {
            open(p[0], p[1]);
            host.tap("add_to_wish_list");
            assertEquals(p[1], "Added", text("add_to_wish_list_txt"));
            // The heart has a different id on each page, so it comes from the third column.
            assertEquals(p[1], R.drawable.fav_red, heart(p[2]));
        }
        // Newest first: the reverse of the order in which the three ads were added.
        assertEquals(Arrays.asList("Gold ring", "Wooden dholak", "Airport taxi"), wishlist());
    }

    /** These pages opened the profile of the viewer instead of the seller's. */
    @Test
    public void sellerPhotoOpensTheSellersProfileNotTheViewers() throws Exception {
        String sam = seller(SAM, "Sam", "9876543210");
        postAll();
        String ann = startAs("ann@example.com", "Ann");
        // Ann follows Sam through the server, so only Sam's followers page lists Ann, while Ann's
        // own followers page stays empty.
        post("/ugmt/seller-follow", "seller_id", sam, "user_id", ann);
        for (String[] ad : ADS) {
            // Only these eight detail classes are checked; the other ADS rows are skipped.
            if (!Arrays.asList("ProductDetailBabyKids", "ProductDetailBollywood", "ProductDetailBusinessIndustrial",
                    "ProductDetailClothingAccessories", "ProductDetailJewelleryGems", "ProductDetailMusicInstrument",
                    "ProductDetailSportHealth", "ProductDetailTutorCoaching").contains(ad[1])) continue;
            open(ad[0], ad[3]);
            host.tap("profile_image");
            assertEquals(ad[1], "Ann\nFollow\n", page(FollowersFragment.class, 2));
            host.back();
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Registers and verifies a user through the stub server, with a name and mobile number. */
    private String seller(String email, String name, String mobile) throws Exception {
        post("/ugmt/signup", "email", email, "password", "secret1", "password2", "secret1");
        // The stub server issues a one-time code per email, and verifying with it returns the
        // user's id and apikey.
        JSONObject c = post("/ugmt/verifyuser", "email", email, "otp", server.codeFor(email)).getJSONArray("login_detail").getJSONObject(0);
        // Name and mobile are what the detail pages show for the seller and what the call dialog
        // dials.
        post("/ugmt/upload-profile-pics", "user_id", c.getString("user_id"), "apiKey", c.getString("apikey"),
                "first_name", name, "mobile_no", mobile);
        return c.getString("user_id");
    }

    /** Logs this user in (as Login stores it), starts the app and waits for the home page. */
    private String startAs(String email, String name) throws Exception {
        String id = loggedIn(email);
        // Only the name is set for a viewer, without apiKey or mobile.
        post("/ugmt/upload-profile-pics", "user_id", id, "first_name", name);
        openHome();
        return id;
    }

    private String[] postAll() throws Exception {
        String[] ids = new String[ADS.length];
        for (int i = 0; i < ADS.length; i++) {
            // Columns 6 onward are passed as attribute pairs with no photos, so `ids` lines up
            // index by index with ADS.
            ids[i] = postAd(SAM, ADS[i][2], ADS[i][3], ADS[i][4], 0, Arrays.copyOfRange(ADS[i], 6, ADS[i].length));
        }
        return ids;
    }

    /** Back, screen by screen, to the home page. */
    private void backToHome() {
        while (!(host.activity() instanceof HomePage)) host.back();
    }

    /** From the home page: the category's cell, its "View All Ads" row, then the ad's row. */
    private void open(String grid, String title) {
        backToHome();
        // Labels not on the first part of the home grid are reached through "More".
        if (host.find(grid) == null) host.tap("More");
        host.tap(grid);
        host.tap("View All Ads");
        host.tap(title);
        // Gives the detail page time to load its data before the caller reads it.
        host.settle(2000);
    }

    private String text(String id) {
        View v = host.find(id);
        // A missing view fails with its id instead of a NullPointerException.
        assertNotNull("no " + id, v);
        return ((TextView) v).getText().toString();
    }

    private int heart(String id) {
        // The heart is identified by the resource id its drawable was created from.
        return shadowOf(((ImageView) host.find(id)).getDrawable()).getCreatedFromResId();
    }

    private Intent last() {
        // The most recent outgoing intent; this throws if nothing has been sent.
        return host.outside.get(host.outside.size() - 1);
    }

    /** Stars, title and comments in the detail page's rating dialog, then Submit. */
    private void rate(int stars, String title, String comments) {
        host.tap("rate_seller");
        View bar = host.find("product_rating");
        // This taps the middle of the wanted star on a five-star bar. For example, with a 500 px
        // bar and 4 stars, x = 500 × 3.5 / 5 = 350, inside the fourth star (300 to 400).
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up at the same point, at half the bar's height, counts as one tap.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
        }
        host.type("rating_title", title);
        host.type("comments", comments);
        host.tap("rating_submit");
        // After submitting, the rating dialog must be closed.
        assertNull(host.find("rating_submit"));
    }

    /** More → Wish List: the titles listed, then back. */
    private List<String> wishlist() {
        backToHome();
        host.tap("relative_more_subcategory_ads_list");
        host.tap("Wish List");
        List<String> titles = new ArrayList<>();
        // Only lines equal to an ADS title are kept, in screen order, so headings and prices are
        // dropped.
        for (String line : host.texts().split("\n")) for (String[] ad : ADS) if (line.equals(ad[3])) titles.add(line);
        host.back();
        return titles;
    }

    /** Selects the tab at this position and gives the texts of that tab's page (a fragment). */
    private String page(Class<? extends Fragment> type, int tab) {
        TabLayout tabs = (TabLayout) host.activity().findViewById(
                host.activity() instanceof UserDetailsActivity ? R.id.tab_layout_userDetails : R.id.tab_layout);
        tabs.getTabAt(tab).select();
        // Waiting lets the selected page's fragment create its view.
        host.settle();
        for (Fragment f : ((AppCompatActivity) host.activity()).getSupportFragmentManager().getFragments()) {
            // Other fragments in the manager are skipped, as is a matching fragment whose view
            // isn't created.
            if (type.isInstance(f) && f.getView() != null) return Host.texts(f.getView());
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }
}
