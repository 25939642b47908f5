package com.galrivex.zamroo;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import com.galrivex.zamroo.stubserver.StubServer;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: a stub server per test, the app's hosts pointed at it, a device host. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected Host host;

    @Before
    public void startServer() throws Exception {
        // Each test gets a fresh server and host, so accounts and codes never carry over between
        // tests.
        server = Host.startServer();
        host = new Host();
    }

    @After
    public void stopServer() {
        // Runs even when the test fails, so the next test starts its own server cleanly.
        server.stop();
    }

    /**
     * A logged-in user for jobs that are not login: registers and verifies the address through the
     * stub server's endpoints, logs in, and stores the login as Login does on success. Returns the
     * user id.
     */
    protected String loggedIn(String email) throws Exception {
        post("/ugmt/signup", "email", email, "password", "secret1", "password2", "secret1");
        post("/ugmt/verifyuser", "email", email, "otp", server.codeFor(email));
        JSONObject c = post("/ugmt/login", "email", email, "password", "secret1").getJSONArray("login_detail").getJSONObject(0);
        Context app = RuntimeEnvironment.getApplication();
        // Marks the phone as connected, so the account icons show the pink phone.
        Util.saveStringPreferences(app, AppConstant.isConnectedPhone, "Yes");
        Util.saveStringPreferences(app, "email", c.optString("user_email"));
        Util.saveStringPreferences(app, "name", c.optString("first_name"));
        Util.saveStringPreferences(app, "user_img_url", c.optString("profile_image"));
        // Keyed by deviceId(), the same key the tests read the login back with.
        new Zamroodatabase(app).insertLoginStatus("loginTrue", deviceId(), c.optString("apikey"), c.optString("user_id"));
        return c.optString("user_id");
    }

    /** POSTs a form (name, value, ...) to the stub server and returns the JSON reply. */
    protected JSONObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // form must hold name/value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < form.length; i += 2) {
            if (body.length() > 0) body.append('&');
            // Encoding as UTF-8 keeps letters such as ü intact on the way to the server.
            body.append(URLEncoder.encode(form[i], "UTF-8")).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // "\\A" makes the whole reply one token. An empty reply gives "" and a JSONException.
        // getInputStream throws IOException for a status of 400 or above.
        Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return new JSONObject(in.hasNext() ? in.next() : "");
    }

    /** From Splash (logged in) to the home page, with its replies in. */
    protected void openHome() {
        host.launch();
        host.waitFor("home page", () -> host.activity() instanceof HomePage);
        host.settle();
    }

    /**
     * Posts an ad to post-free-ad as sell/network/SubmitPostData sends it: this many photos (PNGs
     * of different colours) as uploadfile[] parts, then the form as text parts. The form is sub_cat_id,
     * title, desc (the title + " in good shape"), priceselect 6, price, email, state 17 and city 441
     * (Bangalore), an empty landmark and cmdSubmit; the pairs (name, value, ...) in {@code fields}
     * replace the defaults of the same name and add the rest (a category's attributes, say).
     * Returns the new ad's id.
     */
    protected String postAd(String email, String subCatId, String title, String price, int photos, String... fields) throws Exception {
        MultipartEntity form = new MultipartEntity();
        // Colours repeat in turn: with four photos, the fourth has the first one's colour.
        for (int i = 0; i < photos; i++) form.addPart("uploadfile[]", new ByteArrayBody(png(PHOTO_COLOURS[i % PHOTO_COLOURS.length]), "photo" + i + ".png"));
        String[] defaults = {"sub_cat_id", subCatId, "title", title, "desc", title + " in good shape", "priceselect", "6",
                "price", price, "email", email, "state", "17", "city", "441", "landmark", "", "cmdSubmit", "Submit"};
        List<String> given = new ArrayList<>();
        // A name given in fields skips the default of that name, so each name is sent once. The
        // given fields follow the defaults, in their given order.
        for (int i = 0; i < fields.length; i += 2) given.add(fields[i]);
        for (int i = 0; i < defaults.length; i += 2) {
            if (!given.contains(defaults[i])) form.addPart(defaults[i], new StringBody(defaults[i + 1]));
        }
        for (int i = 0; i < fields.length; i += 2) form.addPart(fields[i], new StringBody(fields[i + 1]));
        HttpPost post = new HttpPost(server.baseUrl() + "/ugmt/post-free-ad");
        post.setEntity(form);
        JSONObject reply = new JSONObject(EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity()));
        // Fails the test at once if the server refuses the ad.
        assertEquals("Success", reply.getString("status"));
        return reply.getString("product_id");
    }

    private static final int[] PHOTO_COLOURS = {0xffcc0000, 0xff0000cc, 0xff00aa00};

    /** A small PNG picture of one colour. */
    private static byte[] png(int colour) {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The device's media store, which the gallery screen reads: the pictures in {@link #photos}. */
    public static class DeviceMediaStore extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; deviceGallery fills the
         * list.
         */
        static final List<String> photos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            // _ID starts at 1 and follows the list order.
            for (int i = 0; i < photos.size(); i++) c.addRow(new Object[]{photos.get(i), i + 1});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A JPEG picture of one colour on the device's storage, at this path in it (e.g. "DCIM/red.jpg"). */
    protected static File photoOnDevice(String name, int colour) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        // Creates the folders the path names, such as DCIM.
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** The device's gallery holds these pictures, in this order, and storage access is granted (what the user allows when the gallery asks). */
    protected static void deviceGallery(File... pictures) {
        // Cleared first because the static list outlives each test.
        DeviceMediaStore.photos.clear();
        for (File f : pictures) DeviceMediaStore.photos.add(f.getAbsolutePath());
        // "media" is the MediaStore authority, so the app's MediaStore queries reach this
        // provider.
        Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected String deviceId() {
        // The login database rows are keyed by this value.
        return Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
