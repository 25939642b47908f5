package com.galrivex.zamroo;

import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galrivex.zamroo.adlisting.SubCategoryAdsDetailSportHealth;
import com.galrivex.zamroo.modle.ModelSubCategryAdsDetail;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 15: choose the location, filter a list. */
public class LocationFilterTest extends AppTest {

    private static final String SELLER = "seller@example.com";

    /** Posts an ad through the stub server's post-free-ad, as SubmitPostData sends it. */
    private void ad(String subCatId, String title, String price, String stateId, String cityId, boolean photo) throws Exception {
        MultipartEntity form = new MultipartEntity();
        if (photo) {
            File f = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            form.addPart("uploadfile[]", new FileBody(f));
        }
        String[] fields = {"sub_cat_id", subCatId, "title", title, "desc", title + " for sale", "priceselect", "6",
                "price", price, "email", SELLER, "state", stateId, "city", cityId, "landmark", ""};
        for (int i = 0; i < fields.length; i += 2) form.addPart(fields[i], new StringBody(fields[i + 1]));
        HttpPost post = new HttpPost(server.baseUrl() + "/ugmt/post-free-ad");
        post.setEntity(form);
        assertEquals("Success", new JSONObject(EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity())).getString("status"));
    }

    /** From Splash to HomePage. */
    private void home() {
        host.launch();
        host.waitFor("home page", () -> host.activity() instanceof HomePage);
        host.settle();
    }

    /** From HomePage's grid to a subcategory's ad list of Sports & Health. */
    private void openSportsList(String subcategory) {
        host.tap("More");
        host.tap("Sports &");
        host.tap(subcategory);
        assertTrue(host.activity() instanceof SubCategoryAdsDetailSportHealth);
    }

    /** The ad titles in the open ad list, scrolled through or not. */
    private String listed() {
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
        ad("1", "Phone in Chennai", "7000", "31", "1145", true);
        ad("1", "Phone in Kochi", "6000", "18", "1801", true);
        ad("96", "Gym bench in Pune", "3000", "21", "745", true);
        ad("1", "Phone in Bangalore", "5000", "17", "441", false);
        home();
        assertEquals("All India", text("text_location"));

        // a top city, from the home page's label
        host.tap("text_location");
        host.tap("Chennai");
        assertTrue(host.activity() instanceof HomePage);
        assertEquals("Chennai", text("text_location"));
        assertEquals("1145", cityId());
        assertTrue(host.texts().contains("Phone in Chennai"));
        assertFalse(host.texts().contains("Phone in Kochi"));

        // a state, then one of its cities
        host.tap("text_location");
        host.tap("Kerala");
        assertTrue(host.activity() instanceof LocationStateClick);
        host.tap("Kochi");
        assertEquals("Kochi", text("text_location"));
        assertEquals("1801", cityId());
        assertTrue(host.texts().contains("Phone in Kochi"));
        assertFalse(host.texts().contains("Phone in Chennai"));

        // a category list's label; spaces alone search nothing, then a city is searched
        openSportsList("Fitness - Gym");
        assertTrue(host.texts().contains("No ads here yet"));
        host.tap("text_location__subcategory_ads_list");
        assertTrue(host.activity() instanceof Location);
        host.type("search_src_text", "  ");
        host.settle();
        assertTrue(host.texts().contains("Popular Cities"));
        host.type("search_src_text", "pun");
        host.settle();
        host.tap("Pune");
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
        assertTrue(host.texts().contains("Phone in Bangalore"));
        assertFalse(host.texts().contains("Gym bench in Pune"));
    }

    @Test
    public void filterList() throws Exception {
        loggedIn(SELLER);
        ad("96", "Gym bench in Pune", "3000", "21", "745", true);
        ad("96", "Treadmill in Pune", "25000", "21", "745", true);
        ad("96", "Dumbbells in Pune", "1500", "21", "745", false);
        ad("96", "Yoga mat in Chennai", "1200", "31", "1145", true);
        ad("95", "Cricket bat in Pune", "2000", "21", "745", true);
        home();
        openSportsList("Sports Equipments");
        host.tap("relative_filter_subcategory_ads_list");
        assertTrue(host.activity() instanceof Filter);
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

        // both prices left empty: the whole subcategory in Pune
        host.tap("txt_search_filter");
        assertTrue(host.activity() instanceof SubCategoryAdsDetailSportHealth);
        String all = listed();
        assertTrue(all.contains("Gym bench in Pune") && all.contains("Treadmill in Pune") && all.contains("Dumbbells in Pune"));
        assertFalse(all.contains("Cricket bat in Pune") || all.contains("Yoga mat in Chennai"));

        host.tap("relative_filter_subcategory_ads_list");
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
        ad("96", "Gym bench in Pune", "3000", "21", "745", true);
        home();
        openSportsList("Fitness - Gym");
        assertTrue(host.texts().contains("Gym bench in Pune"));

        host.tap("relative_filter_subcategory_ads_list");
        host.type("minPrice_filter", "5000").type("maxPrice_filter", "1000");
        host.tap("txt_search_filter");
        assertTrue(host.activity() instanceof SubCategoryAdsDetailSportHealth);
        assertTrue(host.texts().contains("No ads here yet"));
        assertFalse(host.texts().contains("Gym bench in Pune"));

        host.tap("relative_filter_subcategory_ads_list");
        host.type("minPrice_filter", "100");
        host.find("chk_photo").performClick();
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
