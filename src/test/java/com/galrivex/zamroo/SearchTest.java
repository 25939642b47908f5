/*
 * Checks search from start to finish: suggestions while typing, keyboard search into the results
 * list with paging, sort and photo filter, stored search history, and opening an ad's detail page
 * from a result. The helpers read state three ways: visible text lines from the host, the results
 * activity's arraymodel for row counts and order, and the database's searched-item list for this
 * device. Ads are posted before the app opens, and the location chosen on HomePage decides which
 * of them the results include.
 */
package com.galrivex.zamroo;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.galrivex.zamroo.modle.ModelBlankList;
import com.galrivex.zamroo.productdetailpage.ProductDetailMobileTablets;
import com.galrivex.zamroo.productdetailpage.ProductDetailMusicInstrument;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search: suggestions, history and results, from HomePage's search icon / Search tab. */
public class SearchTest extends AppTest {

    private static final String EMAIL = "seller@example.com";
    /**
     * Passed as the city for one ad, so that ad falls outside the Bangalore results.
     */
    private static final String DELHI = "1328";

    /** Logged in (Splash only lets a logged-in user on to HomePage), then HomePage's search icon. */
    private void openSearch() throws Exception {
        openHome();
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
        // The drag starts 10 px above the list's bottom and moves up 100 px every 50 ms for 20
        // steps, 2000 px in all. It then lifts at the same spot, so the list scrolls and comes to
        // rest at its end.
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
        // Compares whole lines, so "phone" does not match "Red phone Nokia".
        return List.of(host.texts().split("\n")).contains(line);
    }

    private int rows() {
        // Counts the rows loaded into the activity's own list, including rows off screen; it works
        // only while SearchResutlList is current.
        return ((SearchResutlList) host.activity()).arraymodel.size();
    }

    private List<String> history() {
        List<String> out = new ArrayList<>();
        // The order comes from the database; the history test expects the most recent search
        // first.
        for (ModelBlankList m : new Zamroodatabase(RuntimeEnvironment.getApplication()).getallSearchedItem(deviceId())) {
            out.add(m.getvalue());
        }
        return out;
    }

    @Test
    public void typingShowsSuggestionsFromTheAdsAndPickingOneOpensItsResults() throws Exception {
        loggedIn(EMAIL);
        postAd(EMAIL, "1", "Red phone Nokia", "4500", 0);
        postAd(EMAIL, "1", "Blue phone Samsung", "12000", 0);
        postAd(EMAIL, "4", "Honda car", "350000", 0);
        openSearch();

        host.type("search_src_text", "phone");
        // Suggestions load in the background, so the test waits for one ad title before reading
        // the rest.
        host.waitFor("suggestions", () -> host.texts().contains("Red phone Nokia"));
        String shown = host.texts();
        // Besides matching titles, a category suggestion is listed, and the car ad must not show
        // for "phone".
        assertTrue(shown, shown.contains("phone in Mobile Phones") && shown.contains("Blue phone Samsung"));
        assertFalse(shown, shown.contains("Honda car"));

        host.tap("Red phone Nokia");
        assertTrue(host.activity() instanceof SearchResutlList);
        assertEquals(1, rows());
        assertTrue(shows("Red phone Nokia"));
        // Picking a suggestion stores that title in history.
        assertEquals(List.of("Red phone Nokia"), history());
    }

    @Test
    public void keyboardSearchShowsTheCitysAdsWithPagingSortPhotoAndOpensAnAd() throws Exception {
        loggedIn(EMAIL);
        // eleven phones in Bangalore (postAd's city), every third with a photo, and one in Delhi
        for (int k = 1; k <= 11; k++) postAd(EMAIL, "1", "Phone " + k, String.valueOf(1000 * k), k % 3 == 0 ? 1 : 0);
        postAd(EMAIL, "1", "Phone far away", "500", 1, "city", DELHI);
        host.launch();
        host.waitFor("HomePage", () -> host.activity() instanceof HomePage);
        host.tap("text_location");
        host.tap("Bangalore");
        host.tap("relative_search_subcategory_ads_list");

        // A query of only spaces keeps the search screen and stores nothing in history.
        search("  ");
        assertTrue(host.activity() instanceof SearchZamroo);
        assertTrue(history().isEmpty());
        // with no history the list holds blank rows; a tap on one does nothing
        ListView blank = (ListView) host.find("blank_listview");
        blank.performItemClick(blank.getChildAt(0), 0, 0);
        assertTrue(host.settle() instanceof SearchZamroo);

        search("phone");
        assertTrue(host.activity() instanceof SearchResutlList);
        assertEquals("Bangalore", ((TextView) host.find("location_searchResultZamroo")).getText().toString());
        // The first page holds 10 rows, and dragging to the end loads the eleventh. The Delhi ad
        // never appears because the chosen city is Bangalore.
        assertEquals(10, rows());
        dragToEnd();
        assertEquals(11, rows());
        assertFalse(host.texts().contains("Phone far away"));
        assertEquals(List.of("phone"), history());

        host.tap("relative_sort_searchResultZamroo");
        // Sort puts Phone 1, at 1000, first.
        assertEquals("Phone 1", ((SearchResutlList) host.activity()).arraymodel.get(0).getHeading());
        host.tap("relative_withPhoto_searchResultZamroo");
        // With photo keeps only Phone 3, 6 and 9.
        assertEquals(3, rows());

        // Phone 6 has a photo, so it is still listed after the filter.
        host.tap("Phone 6");
        assertTrue(host.activity() instanceof ProductDetailMobileTablets);
        host.waitFor("the ad", () -> host.texts().contains("Phone 6"));
    }

    @Test
    public void historyRowsReopenTheirSearchAndCanBeDeletedAndCancelCloses() throws Exception {
        loggedIn(EMAIL);
        postAd(EMAIL, "1", "Red phone Nokia", "4500", 0);
        postAd(EMAIL, "4", "Honda car", "350000", 0);
        openSearch();
        search("phone");
        // Going back from each result list returns to search; the cancel icon then closes search
        // and HomePage is current.
        host.tap("image_button_pre_searchResultZamroo");
        search("car");
        host.tap("image_button_pre_searchResultZamroo");
        host.tap("img_cancel_location");
        assertTrue(host.activity() instanceof HomePage);

        host.tap("relative_search_subcategory_ads_list");
        // Newest first: car was searched last.
        assertEquals(List.of("car", "phone"), history());
        host.tap("phone");
        assertTrue(host.activity() instanceof SearchResutlList);
        assertTrue(host.texts().contains("Red phone Nokia"));
        assertFalse(host.texts().contains("Honda car"));

        host.back();
        // As the checks below show, the delete icon tapped is on the car row, and removing it also
        // removes the stored entry.
        host.tap("img_rowcancel");
        assertFalse(shows("car"));
        assertTrue(shows("phone"));
        assertEquals(List.of("phone"), history());
    }

    /** SearchResutlList tested the misspelt "Musical Instuments", so such a result opened nothing. */
    @Test
    public void aMusicalInstrumentResultOpensItsDetailPage() throws Exception {
        loggedIn(EMAIL);
        postAd(EMAIL, "81", "Wooden dholak", "800", 0);
        openSearch();
        search("dholak");
        host.tap("Wooden dholak");
        // Tapping the result must open the instrument detail page.
        assertTrue(host.activity() instanceof ProductDetailMusicInstrument);
    }
}
