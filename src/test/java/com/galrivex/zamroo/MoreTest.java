/*
 * Tests the More screen's rows and the screens they lead to, reaching More through a logged-in
 * launch and HomePage. Rows that hand off to another app are checked by the intent they start,
 * taken from the application's shadow and not followed. In-app screens are checked by the current
 * activity and the latest toast or dialog. Legal pages are fetched over HTTP from the URL the
 * WebView last loaded. The location tests drive the shadow LocationManager and the main looper's
 * clock, and the last test checks that the two push services are declared and can start.
 */
package com.galrivex.zamroo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrivex.zamroo.services.MyFirebaseInstanceIDService;
import com.galrivex.zamroo.services.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More screen's jobs, from Splash through the app's screens and intents, against the stub server. */
public class MoreTest extends AppTest {

    /**
     * The application under test; its shadow records the activities started and the permissions
     * granted.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A logged-in user opens the More tab from the home page. */
    private void openMore() throws Exception {
        loggedIn("ann@mail.example");
        host.launch();
        // waitFor blocks until HomePage is current, because launch first passes through Splash.
        host.waitFor("home page", () -> host.activity() instanceof HomePage);
        host.tap("relative_more_subcategory_ads_list");
        assertTrue(host.activity() instanceof More);
    }

    /** Taps a row and returns the intent it starts (an intent for another app, which the host does not follow). */
    private Intent sentBy(String row) {
        View v = host.find(row);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Reads the next recorded started activity, so an earlier intent that was never read would
        // come back first.
        return shadowOf(app).getNextStartedActivity();
    }

    private String toastText() {
        // Reads the text view inside the app's custom toast layout, so this works only for toasts
        // built with that layout.
        return String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText());
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The URL is the assertion message, so a failing page names itself.
        assertEquals(url, 200, c.getResponseCode());
        // The \A delimiter makes Scanner return the whole body as one token; an empty body gives
        // an empty string.
        Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return in.hasNext() ? in.next() : "";
    }

    private void fill(String name, String email, String mobile, String message) {
        host.type("edit_name_ContactUs", name).type("edit_email_ContactUs", email)
                .type("edit_mobile_ContactUs", mobile).type("edit_message_ContactUs", message);
    }

    @Test
    public void contactUsSendsTheQueryAndThanks() throws Exception {
        openMore();
        String[][] queries = {{"Ann Lee", "2"}, {"Ben Roy", "3"}}; // departments Press, Support Team
        // Two rounds show the form can be sent again after returning to More.
        for (String[] q : queries) {
            host.tap("Help Center");
            ((Spinner) host.find("spinner_ContactUs")).setSelection(Integer.parseInt(q[1]));
            fill(q[0], "ann@mail.test", "9876543210", "Too short");
            host.tap("button_submit_contactUs");
            // A message under 20 characters is refused with a toast before anything is sent, and
            // the form stays open.
            assertEquals("please enter min 20 character of message", toastText());
            assertTrue(host.activity() instanceof ContactUs);

            host.type("edit_message_ContactUs", "My ad has not shown up in the listing yet.");
            host.tap("button_submit_contactUs");
            assertTrue(host.activity() instanceof ConfirmContactUs);
            // The thanks toast comes with the server's reply, so the test waits for it, matched by
            // the name typed in this round.
            host.waitFor("the server's reply", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Thank you " + q[0]));
            host.tap("button_ok_confirmContactus");
            assertTrue(host.activity() instanceof More);
        }
    }

    @Test
    public void contactUsChecksStopABadForm() throws Exception {
        openMore();
        host.tap("Help Center");
        // The last row has every field valid, but the spinner was never moved in this test, so
        // only the department check can fail.
        String[][] cases = {
                {"Ann", "ann@mail", "9876543210", "please enter valid email Id"},
                {"", "ann@mail.test", "9876543210", "please enter name"},
                {"Ann", "ann@mail.test", "98765", "please enter valid mobile no."},
                {"Ann", "ann@mail.test", "9876543210", "please select department"},
        };
        for (String[] c : cases) {
            fill(c[0], c[1], c[2], "My ad has not shown up in the listing yet.");
            host.tap("button_submit_contactUs");
            assertEquals(c[3], toastText());
            assertTrue(host.activity() instanceof ContactUs);
        }
        // offline: the no-connection dialog, and the form stays
        shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fill("Ann", "ann@mail.test", "9876543210", "My ad has not shown up in the listing yet.");
        ((Spinner) host.find("spinner_ContactUs")).setSelection(1);
        host.tap("button_submit_contactUs");
        assertTrue(host.activity() instanceof ContactUs);
        TextView heading = (TextView) ShadowAlertDialog.getLatestDialog().findViewById(R.id.txt_heading_connection_error);
        assertEquals("No Internet Connection", heading.getText().toString());
    }

    @Test
    public void legalPagesOpenInWebFromTheServer() throws Exception {
        // Login's terms and privacy links (before logging in)
        host.launch();
        host.settle();
        host.tap("Login");
        // Each pair is the link text and the page title expected for it.
        String[][] loginLinks = {{"Terms & Conditions", "Terms Of Use"}, {"Privacy Policy", "Privacy Policy"}};
        for (String[] l : loginLinks) {
            host.tap(l[0]);
            assertPage(l[1]);
            // back must return to Login, which shows each link opens Web on top of it.
            host.back();
            assertTrue(host.activity() instanceof Login);
        }

        openMore();
        host.tap("Legal & Privacy Policy");
        String[] titles = {"About Us", "Terms Of Use", "Privacy Policy", "Infringement Policy", "Disclaimers",
                "Ads Listing Policy", "Safety Tips"};
        for (String title : titles) {
            host.tap(title);
            assertPage(title);
            host.back();
            assertTrue(host.activity() instanceof Legal);
        }
    }

    private void assertPage(String title) throws Exception {
        assertTrue(host.activity() instanceof Web);
        assertEquals(title, ((TextView) host.find("txt_ActionBar_web")).getText().toString());
        String url = shadowOf((WebView) host.find("webview_web")).getLastLoadedUrl();
        // The page served at the loaded URL must carry the header's title in an h2, which ties the
        // title to the content.
        assertTrue(url, get(url).contains("<h2>" + title + "</h2>"));
    }

    @Test
    public void shareRateFeedbackAndInviteSendTheirIntents() throws Exception {
        openMore();
        // The version label must match the version that the feedback body ends with below.
        assertEquals("1.0", ((TextView) host.find("txt_version")).getText().toString());

        Intent chooser = sentBy("Share App");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share is wrapped in a chooser; the real send intent is its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.galrivex.zamroo", share.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = sentBy("Rate Us");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.galrivex.zamroo", rate.getDataString());

        Intent feedback = sentBy("Customer Feedback");
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:feedback@app.example", feedback.getDataString());
        assertEquals("Feedback of Zamroo Android App", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).endsWith("Version : 1.0"));

        Intent invite = sentBy("Invite Friends");
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertEquals("text/plain", invite.getType());
        // Invite is sent with an empty text body.
        assertEquals("", invite.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(host.activity() instanceof More);
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        openMore();
        // Files go both into a subfolder and into the top of the cache, so clearing must also
        // remove nested content.
        File thumbs = new File(app.getCacheDir(), "thumbs");
        thumbs.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) new FileOutputStream(new File(thumbs, name)).close();
        new FileOutputStream(new File(app.getCacheDir(), "page.json")).close();

        host.tap("Clear Cache");
        assertTrue(host.activity() instanceof More);
        String[] left = app.getCacheDir().list();
        // list returns null if the folder itself is gone; either that or an empty folder counts as
        // cleared.
        assertEquals(0, left == null ? 0 : left.length);
    }

    @Test
    public void shareLocationSharesTheLatestFixOnceAllowed() throws Exception {
        openMore();
        // the user allows the location the screen asks for
        ShadowActivity.PermissionsRequest asked = shadowOf(host.activity()).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        host.activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The fix uses the best provider for empty criteria as its provider name.
        String provider = lm.getBestProvider(new Criteria(), false);
        double[][] fixes = {{12.9716, 77.5946}, {19.076, 72.8777}};
        for (double[] fix : fixes) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13)); // updates come at most every 12 s
            Location l = new Location(provider);
            l.setLatitude(fix[0]);
            l.setLongitude(fix[1]);
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(l);
            // Idling runs the queued location callback before the share row is tapped.
            shadowOf(Looper.getMainLooper()).idle();
            Intent chooser = sentBy("Share Location");
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            // The shared text carries the latest fix, so the second round shows the screen follows
            // updates and does not keep the first location.
            assertEquals("http://maps.google.com/maps?saddr=" + fix[0] + "," + fix[1], share.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void gpsOffShowsTheSettingsPrompt() throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off before More opens, because the prompt is checked right after opening.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        openMore();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        assertEquals("GPS settings", shadowOf(prompt).getTitle().toString());
        // Drains the intents already recorded, so the next one read is the one the prompt's button
        // starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the permission request, started after the prompt
        }
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void pushServicesAreDeclaredAndStart() {
        String[][] declared = {
                {"com.google.firebase.MESSAGING_EVENT", MyFirebaseMessagingService.class.getName()},
                {"com.google.firebase.INSTANCE_ID_EVENT", MyFirebaseInstanceIDService.class.getName()},
        };
        for (String[] d : declared) {
            // Finds services in this package that answer each action. Exactly one must match, and
            // it must be the named class.
            List<ResolveInfo> found = app.getPackageManager().queryIntentServices(new Intent(d[0]).setPackage(app.getPackageName()), 0);
            assertEquals(1, found.size());
            assertEquals(d[1], found.get(0).serviceInfo.name);
        }
        // Each service is created and called directly: onBind returns null, and a null message and
        // a token refresh both complete without throwing.
        MyFirebaseMessagingService messaging = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        assertNull(messaging.onBind(new Intent()));
        messaging.onMessageReceived(null);
        MyFirebaseInstanceIDService instanceId = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        instanceId.onTokenRefresh();
        assertNull(instanceId.onBind(new Intent()));
    }
}
