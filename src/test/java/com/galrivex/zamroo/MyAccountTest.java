/*
 * Exercises My Account as a logged-in user, with the other users, ads, likes, follows and
 * favourites created through the stub server. Most checks read the current My Account tab with
 * `pageWith`, which waits until the tab's list shows a given text and then returns all of that
 * tab's text. Row actions use `tapInRow` or `host.tap` by title. The ad's server state is read
 * back with `product`. Each test starts from Splash through `openMyAccount` or `openHome`, so
 * server data posted before that is shown on first load; data posted later needs the tab reopened.
 */
package com.galrivex.zamroo;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galrivex.zamroo.payment.PromoteMyAdActivity;
import com.galrivex.zamroo.productdetailpage.ProductDetailCarsVehicles;
import com.galrivex.zamroo.productdetailpage.ProductDetailMobileTablets;
import com.galrivex.zamroo.productdetailpage.ProductDetailMusicInstrument;
import com.galrivex.zamroo.productdetailpage.ProductDetailPets;
import com.galrivex.zamroo.sell.SellActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My Account (its tabs), deleting, editing and promoting an ad from it, and the wishlist. */
public class MyAccountTest extends AppTest {

    @Test
    public void myAccountShowsMyAdsDeletedLikedAndFollowLists() throws Exception {
        // `me` is Ann's user id, which the like and follow calls below use.
        String me = loggedIn("ann@example.com");
        String bob = user("bob@example.com", "Bob");
        String carl = user("carl@example.com", "Carl");
        openMyAccount();
        // no ads yet: the empty panel's button goes to posting one
        pageWith("Nothing here yet.");
        // With no ads, the empty panel's button leads to the sell form.
        host.tap("btn_postfreeAd_myAds");
        assertTrue(host.activity() instanceof SellActivity);

        // The ads, likes and follows are created only now. Ann likes Bob's two ads, follows Bob
        // and Carl, and Carl follows Ann.
        postAd("ann@example.com", "1", "Blue phone", "12000", 0);
        postAd("ann@example.com", "52", "Grey kitten", "2500", 0);
        String car = postAd("bob@example.com", "4", "Red car", "350000", 0);
        String dog = postAd("bob@example.com", "52", "Brown puppy", "6000", 0);
        post("/ugmt/add-to-like", "user_id", me, "product_id", car);
        post("/ugmt/add-to-like", "user_id", me, "product_id", dog);
        post("/ugmt/seller-follow", "seller_id", bob, "user_id", me);
        post("/ugmt/seller-follow", "seller_id", carl, "user_id", me);
        post("/ugmt/seller-follow", "seller_id", me, "user_id", carl);
        host.back();
        // Going back and tapping the tab again makes My Account load the new data.
        host.tap("relative_my_ac_subcategory_ads_list");
        String active = pageWith("Grey kitten");
        // Each of Ann's active ads has a "DELETE AD" action.
        assertTrue(active, active.contains("Blue phone") && active.contains("DELETE AD"));

        host.tap("Blue phone");
        assertTrue(host.activity() instanceof ProductDetailMobileTablets);
        // The owner, coming from My Account, sees the edit bar.
        assertEquals(View.VISIBLE, host.find("edit_bottom_rl").getVisibility());
        host.back();

        tab("Deleted Ads");
        pageWith("Nothing here yet.");
        tab("Liked");
        String liked = pageWith("Red car");
        // Liked lists the ads Ann liked and none of her own.
        assertTrue(liked, liked.contains("Brown puppy") && !liked.contains("Blue phone"));
        host.tap("Brown puppy");
        assertTrue(host.activity() instanceof ProductDetailPets);
        // The row passes the ad's id to the detail page as the "product_id" extra.
        assertEquals(dog, host.activity().getIntent().getStringExtra("product_id"));
        host.back();

        tab("Follow");
        // In seller-follow, `user_id` follows `seller_id`, so Ann's Follow tab lists Bob and Carl
        // with Unfollow.
        assertEquals("Bob\nUnfollow\nCarl\nUnfollow\n", pageWith("Bob"));
        tab("Followers");
        // Only Carl follows Ann, and she hasn't followed back from this list, so his row offers
        // Follow.
        assertEquals("Carl\nFollow\n", pageWith("Carl"));

        // the My Ads screen lists the same ads and opens one
        host.start(new Intent(host.activity(), MyAds.class), -1);
        host.waitFor("my ads", () -> host.texts().contains("Grey kitten"));
        host.tap("Blue phone");
        assertTrue(host.activity() instanceof ProductDetailMobileTablets);
    }

    @Test
    public void deleteAnAdWithAReason() throws Exception {
        loggedIn("ann@example.com");
        String phone = postAd("ann@example.com", "1", "Blue phone", "12000", 0);
        String kitten = postAd("ann@example.com", "52", "Grey kitten", "2500", 0);
        openMyAccount();
        pageWith("Grey kitten");
        host.tap("DELETE AD");
        assertTrue(host.activity() instanceof DeleteReasonActivity);
        // The delete screen is headed with the ad's title.
        assertEquals("Grey kitten", text("delete_heading"));

        // no reason picked: DELETE does nothing
        host.tap("delete_txt");
        assertTrue(host.activity() instanceof DeleteReasonActivity);
        // Without a reason nothing is sent, and the server keeps the ad's status at "1".
        assertEquals("1", product(kitten).getString("status"));

        ((View) host.find("Sold on other site").getParent()).findViewById(R.id.checkbox).performClick();
        // The reason is picked by clicking the checkbox in the row that holds its label; after
        // that, DELETE goes through.
        host.tap("delete_txt");
        assertTrue(host.find("Your ad has been removed") != null);
        host.tap("OK");
        assertTrue(host.activity() instanceof MyAccount);
        // The server marks a deleted ad with status "10".
        assertEquals("10", product(kitten).getString("status"));

        // the ad has left the public lists and Active Ads, and is under Deleted Ads
        host.tap("relative_home_subcategory_ads_list");
        // The home list must still show Ann's other ad and no longer show the deleted one.
        host.waitFor("latest ads", () -> host.texts().contains("Blue phone"));
        assertFalse(host.texts().contains("Grey kitten"));
        host.tap("relative_my_ac_subcategory_ads_list");
        assertFalse(pageWith("Blue phone").contains("Grey kitten"));
        tab("Deleted Ads");
        String deleted = pageWith("Grey kitten");
        // Deleted Ads shows only the deleted ad and offers no DELETE action.
        assertTrue(deleted, !deleted.contains("Blue phone") && !deleted.contains("DELETE AD"));
        // The other ad stays at status "1".
        assertEquals("1", product(phone).getString("status"));
    }

    @Test
    public void editAnAdFromItsDetailPage() throws Exception {
        loggedIn("ann@example.com");
        String phone = postAd("ann@example.com", "1", "Blue phone", "12000", 0);
        postAd("ann@example.com", "52", "Grey kitten", "2500", 0);
        // A blue photo is put in the device gallery so the form's photo step has one to pick.
        deviceGallery(photoOnDevice("DCIM/phone.jpg", Color.BLUE));
        openMyAccount();
        pageWith("Blue phone");
        host.tap("Blue phone");
        host.tap("edit_bottom_rl");
        assertTrue(host.activity() instanceof SellActivity);
        assertEquals("Blue phone", text("editText_title"));
        // The edit form is filled from the ad: title and price as posted.
        assertEquals("12000", text("editText_price"));

        // Next needs a photo: one from the gallery
        host.tap("linearTop_add_photo");
        host.tap("txt_pickFromGallery");
        host.tap("imgThumb");
        host.tap("btn_done_gallery");
        // The steps are: add photo, gallery, tap the thumbnail, done, then back to the form.
        host.tap("textView_back");

        // an empty title is not sent
        host.type("editText_title", "");
        host.type("editText_price", "11500");
        // With the title emptied, Next keeps the form open and sends nothing; the server title is
        // unchanged.
        host.tap("textView_next");
        assertTrue(host.activity() instanceof SellActivity);
        assertEquals("Blue phone", product(phone).getString("product_name"));

        host.type("editText_title", "Blue phone, like new");
        host.tap("textView_next");
        host.waitFor("promote screen", () -> host.activity() instanceof PromoteMyAdActivity);
        host.settle();
        assertEquals("Blue phone, like new", text("txt_ad_title_promote"));
        // For this sub_cat_id 1 ad, the Featured plan is priced Rs. 299.
        assertEquals("Featured Ad  -  Rs. 299", text("radio_featured"));

        // free plan, then home: the lists and the detail page show the change
        host.tap("btn_continue_promote");
        // Continuing without picking a paid plan, then Done, returns to the home page.
        host.tap("done_btn");
        assertTrue(host.activity() instanceof HomePage);
        host.tap("relative_my_ac_subcategory_ads_list");
        String active = pageWith("Blue phone, like new");
        assertTrue(active, active.contains("\u20b9 11,500"));
        host.tap("Blue phone, like new");
        String detail = host.texts();
        assertTrue(detail, detail.contains("Blue phone, like new") && detail.contains("\u20b9 11,500"));
        // The edited ad keeps its id.
        assertEquals(phone, host.activity().getIntent().getStringExtra("product_id"));
    }

    @Test
    public void promoteAnAdFromMyAds() throws Exception {
        loggedIn("ann@example.com");
        postAd("ann@example.com", "45", "Two room flat", "2500000", 0);
        postAd("ann@example.com", "1", "Blue phone", "12000", 0);
        openMyAccount();
        pageWith("Two room flat");
        tapInRow("Two room flat", "text_promote");
        host.waitFor("promote screen", () -> host.activity() instanceof PromoteMyAdActivity);
        // Plans load after the screen opens, so the test waits for a price in the Featured label.
        host.waitFor("plans", () -> text("radio_featured").contains("Rs."));
        assertEquals("Two room flat", text("txt_ad_title_promote"));
        // The flat (sub_cat_id 45) has a Featured price of Rs. 499, against Rs. 299 for the phone
        // below.
        assertEquals("Featured Ad  -  Rs. 499", text("radio_featured"));
        host.tap("img_back_promote");

        tapInRow("Blue phone", "text_promote");
        host.waitFor("promote screen", () -> host.activity() instanceof PromoteMyAdActivity);
        host.waitFor("plans", () -> text("radio_featured").contains("Rs."));
        assertEquals("Blue phone", text("txt_ad_title_promote"));
        assertEquals("Featured Ad  -  Rs. 299", text("radio_featured"));
        // The Spotlight plan is chosen by its full label text.
        host.tap("Spotlight Ad  -  Rs. 149");
        host.tap("btn_continue_promote");
        String summary = host.texts();
        // The order summary shows the chosen plan's price as a decimal, "Rs. 149.0".
        assertTrue(summary, summary.contains("Order Summary") && summary.contains("Blue phone") && summary.contains("Rs. 149.0"));
    }

    @Test
    public void wishlistListsTheSavedAds() throws Exception {
        String me = loggedIn("ann@example.com");
        user("bob@example.com", "Bob");
        String car = postAd("bob@example.com", "4", "Red car", "350000", 0);
        String dog = postAd("bob@example.com", "52", "Brown puppy", "6000", 0);
        postAd("bob@example.com", "1", "Blue phone", "12000", 0);
        openHome();
        host.tap("relative_more_subcategory_ads_list");
        host.tap("wishlist_rltv");
        assertTrue(host.activity() instanceof WishListActivity);
        // An empty wishlist shows its "no ads" text.
        host.waitFor("empty wishlist", () -> host.find("txt_noAds_wishList").isShown());
        host.back();

        // Favourites are added on the server while the wishlist is closed, and reopening loads
        // them.
        post("/ugmt/add-to-favourite", "user_id", me, "product_id", car);
        post("/ugmt/add-to-favourite", "user_id", me, "product_id", dog);
        host.tap("wishlist_rltv");
        host.waitFor("wishlist", () -> Host.texts(host.find("listview_wishList")).contains("Red car"));
        String list = Host.texts(host.find("listview_wishList"));
        assertTrue(list, list.contains("Brown puppy") && !list.contains("Blue phone"));
        assertFalse(host.find("txt_noAds_wishList").isShown());
        host.tap("Red car");
        assertTrue(host.activity() instanceof ProductDetailCarsVehicles);
        assertEquals(car, host.activity().getIntent().getStringExtra("product_id"));
    }

    /** "Musical Instuments" was matched in My Ads and Liked, so those ads' rows opened nothing. */
    @Test
    public void musicalInstrumentAdsOpenFromMyAdsAndLiked() throws Exception {
        String me = loggedIn("ann@example.com");
        user("bob@example.com", "Bob");
        String dholak = postAd("ann@example.com", "81", "Old dholak", "2500", 0);
        // Sub_cat_ids 81 and 82 must both open the Musical Instruments detail page.
        String sitar = postAd("bob@example.com", "82", "Teak sitar", "9000", 0);
        post("/ugmt/add-to-like", "user_id", me, "product_id", sitar);
        openMyAccount();
        pageWith("Old dholak");
        host.tap("Old dholak");
        assertTrue(host.activity() instanceof ProductDetailMusicInstrument);
        assertEquals(dholak, host.activity().getIntent().getStringExtra("product_id"));
        host.back();
        tab("Liked");
        pageWith("Teak sitar");
        host.tap("Teak sitar");
        assertTrue(host.activity() instanceof ProductDetailMusicInstrument);
        assertEquals(sitar, host.activity().getIntent().getStringExtra("product_id"));
    }

    // ------------------------------------------------------------------ helpers

    /** From Splash (logged in) to the home page, then its My Account tab. */
    private void openMyAccount() {
        openHome();
        host.tap("relative_my_ac_subcategory_ads_list");
        // Tapping the My Account tab on the home page starts the MyAccount activity.
        assertTrue(host.activity() instanceof MyAccount);
    }

    private String text(String id) {
        // `host.find` gives null for a missing id, which ends here in a NullPointerException.
        return ((TextView) host.find(id)).getText().toString();
    }

    /** Taps the view with this id in the list row that shows this text. */
    private void tapInRow(String text, String id) {
        // This climbs from the text's view until it reaches the direct child of the list, which is
        // the row.
        View row = host.find(text);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        // The id is looked up by name at runtime, so it matches the view inside this row and not
        // in any other row.
        row.findViewById(host.activity().getResources().getIdentifier(id, "id", host.activity().getPackageName())).performClick();
        host.settle();
    }

    /** Taps a My Account tab. */
    private void tab(String name) {
        ((View) host.find(name).getParent()).performClick();
        // The click goes to the tab label's parent, the tab view itself.
        host.settle();
    }

    /** The texts of the My Account tab on screen, once they show this text (its list has loaded). */
    private String pageWith(String text) {
        host.waitFor(text, () -> page().contains(text));
        // The text is read again after the wait, so the result holds the list as loaded.
        return page();
    }

    private String page() {
        int pager = R.id.htab_viewpager;
        int item = ((ViewPager) host.find("htab_viewpager")).getCurrentItem();
        Fragment f = ((AppCompatActivity) host.activity()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager + ":" + item);
        return Host.texts(f.getView());
    }

    /** Another registered user with a name; returns the user id. */
    private String user(String email, String name) throws Exception {
        post("/ugmt/signup", "email", email, "password", "secret2", "password2", "secret2");
        // After verifying, this user logs in to get the user_id and apikey for setting the name.
        post("/ugmt/verifyuser", "email", email, "otp", server.codeFor(email));
        JSONObject c = post("/ugmt/login", "email", email, "password", "secret2").getJSONArray("login_detail").getJSONObject(0);
        post("/ugmt/upload-profile-pics", "user_id", c.getString("user_id"), "apiKey", c.getString("apikey"), "first_name", name);
        return c.getString("user_id");
    }

    /** The ad as the server holds it (get-product). */
    private JSONObject product(String id) throws Exception {
        // The "\\A" delimiter makes `next()` return the whole response body; an empty body would
        // throw.
        Scanner in = new Scanner(new URL(server.baseUrl() + "/ugmt/get-product/" + id).openStream(), "UTF-8").useDelimiter("\\A");
        // The ad is the first entry of "product_data".
        return new JSONObject(in.next()).getJSONArray("product_data").getJSONObject(0);
    }
}
