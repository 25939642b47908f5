package com.galrivex.zamroo;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.galrivex.zamroo.modle.ModelBlankList;
import com.galrivex.zamroo.productdetailpage.ProductDetailMobileTablets;
import com.galrivex.zamroo.productdetailpage.ProductDetailMusicInstrument;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search (issue 16): suggestions, history and results, from HomePage's search icon / Search tab. */
public class SearchTest extends AppTest {

    private static final String EMAIL = "seller@example.com";
    private static final String BANGALORE = "441", DELHI = "1328";

    /** Posts an ad to the stub server's post-free-ad, as SubmitPostData sends it (multipart). */
    private void postAd(String subCatId, String title, int price, String cityId, boolean photo) throws Exception {
        MultipartEntity form = new MultipartEntity();
        if (photo) {
            File f = File.createTempFile("photo", ".jpg");
            Files.write(f.toPath(), new byte[] {1, 2, 3});
            form.addPart("uploadfile[]", new FileBody(f));
        }
        String[] fields = {"sub_cat_id", subCatId, "title", title, "desc", title, "priceselect", "6",
                "price", String.valueOf(price), "email", EMAIL, "state", "17", "city", cityId, "landmark", ""};
        for (int i = 0; i < fields.length; i += 2) form.addPart(fields[i], new StringBody(fields[i + 1]));
        HttpPost post = new HttpPost(server.baseUrl() + "/ugmt/post-free-ad");
        post.setEntity(form);
        String reply = EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity());
        assertEquals("Success", new JSONObject(reply).getString("status"));
    }

    /** Logged in (Splash only lets a logged-in user on to HomePage), then HomePage's search icon. */
    private void openSearch() throws Exception {
        host.launch();
        host.waitFor("HomePage", () -> host.activity() instanceof HomePage);
        host.settle();
        host.tap("image_Search_homePage");
        assertTrue(host.activity() instanceof SearchZamroo);
    }

    /** Types the text and presses the keyboard's search action. */
    private void search(String text) {
        host.type("search_src_text", text);
        ((TextView) host.find("search_src_text")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
    }

    /** A finger drag up the results list to its end; the list loads the next page when it stops. */
    private void dragToEnd() {
        ListView list = (ListView) host.find("list_searchResultZamroo");
        float x = list.getWidth() / 2f, y = list.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 20; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 50, MotionEvent.ACTION_MOVE, x, y - k * 100, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y - 2000, 0));
        host.settle();
    }

    private boolean shows(String line) {
        return List.of(host.texts().split("\n")).contains(line);
    }

    private int rows() {
        return ((SearchResutlList) host.activity()).arraymodel.size();
    }

    private List<String> history() {
        List<String> out = new ArrayList<>();
        for (ModelBlankList m : new Zamroodatabase(RuntimeEnvironment.getApplication()).getallSearchedItem(deviceId())) {
            out.add(m.getvalue());
        }
        return out;
    }

    @Test
    public void typingShowsSuggestionsFromTheAdsAndPickingOneOpensItsResults() throws Exception {
        loggedIn(EMAIL);
        postAd("1", "Red phone Nokia", 4500, BANGALORE, false);
        postAd("1", "Blue phone Samsung", 12000, BANGALORE, false);
        postAd("4", "Honda car", 350000, BANGALORE, false);
        openSearch();

        host.type("search_src_text", "phone");
        host.waitFor("suggestions", () -> host.texts().contains("Red phone Nokia"));
        String shown = host.texts();
        assertTrue(shown, shown.contains("phone in Mobile Phones") && shown.contains("Blue phone Samsung"));
        assertFalse(shown, shown.contains("Honda car"));

        host.tap("Red phone Nokia");
        assertTrue(host.activity() instanceof SearchResutlList);
        assertEquals(1, rows());
        assertTrue(shows("Red phone Nokia"));
        assertEquals(List.of("Red phone Nokia"), history());
    }

    @Test
    public void keyboardSearchShowsTheCitysAdsWithPagingSortPhotoAndOpensAnAd() throws Exception {
        loggedIn(EMAIL);
        for (int k = 1; k <= 11; k++) postAd("1", "Phone " + k, 1000 * k, BANGALORE, k % 3 == 0);
        postAd("1", "Phone far away", 500, DELHI, true);
        host.launch();
        host.waitFor("HomePage", () -> host.activity() instanceof HomePage);
        host.tap("text_location");
        host.tap("Bangalore");
        host.tap("relative_search_subcategory_ads_list");

        search("  ");
        assertTrue(host.activity() instanceof SearchZamroo);
        assertTrue(history().isEmpty());

        search("phone");
        assertTrue(host.activity() instanceof SearchResutlList);
        assertEquals("Bangalore", ((TextView) host.find("location_searchResultZamroo")).getText().toString());
        assertEquals(10, rows());
        dragToEnd();
        assertEquals(11, rows());
        assertFalse(host.texts().contains("Phone far away"));
        assertEquals(List.of("phone"), history());

        host.tap("relative_sort_searchResultZamroo");
        assertEquals("Phone 1", ((SearchResutlList) host.activity()).arraymodel.get(0).getHeading());
        host.tap("relative_withPhoto_searchResultZamroo");
        assertEquals(3, rows());

        host.tap("Phone 6");
        assertTrue(host.activity() instanceof ProductDetailMobileTablets);
        host.waitFor("the ad", () -> host.texts().contains("Phone 6"));
    }

    @Test
    public void historyRowsReopenTheirSearchAndCanBeDeletedAndCancelCloses() throws Exception {
        loggedIn(EMAIL);
        postAd("1", "Red phone Nokia", 4500, BANGALORE, false);
        postAd("4", "Honda car", 350000, BANGALORE, false);
        openSearch();
        search("phone");
        host.tap("image_button_pre_searchResultZamroo");
        search("car");
        host.tap("image_button_pre_searchResultZamroo");
        host.tap("img_cancel_location");
        assertTrue(host.activity() instanceof HomePage);

        host.tap("relative_search_subcategory_ads_list");
        assertEquals(List.of("car", "phone"), history());
        host.tap("phone");
        assertTrue(host.activity() instanceof SearchResutlList);
        assertTrue(host.texts().contains("Red phone Nokia"));
        assertFalse(host.texts().contains("Honda car"));

        host.back();
        host.tap("img_rowcancel");
        assertFalse(shows("car"));
        assertTrue(shows("phone"));
        assertEquals(List.of("phone"), history());
    }

    /** SearchResutlList tested the misspelt "Musical Instuments", so such a result opened nothing. */
    @Test
    public void aMusicalInstrumentResultOpensItsDetailPage() throws Exception {
        loggedIn(EMAIL);
        postAd("81", "Wooden dholak", 800, BANGALORE, false);
        openSearch();
        search("dholak");
        host.tap("Wooden dholak");
        assertTrue(host.activity() instanceof ProductDetailMusicInstrument);
    }
}
