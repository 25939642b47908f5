package com.galrivex.zamroo;

import android.content.Context;
import android.provider.Settings;

import com.galrivex.zamroo.stubserver.StubServer;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** Base of the job tests: a stub server per test, the app's hosts pointed at it, a device host. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected Host host;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
        host = new Host();
    }

    @After
    public void stopServer() {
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
        Util.saveStringPreferences(app, AppConstant.isConnectedPhone, "Yes");
        Util.saveStringPreferences(app, "email", c.optString("user_email"));
        Util.saveStringPreferences(app, "name", c.optString("first_name"));
        Util.saveStringPreferences(app, "user_img_url", c.optString("profile_image"));
        new Zamroodatabase(app).insertLoginStatus("loginTrue", deviceId(), c.optString("apikey"), c.optString("user_id"));
        return c.optString("user_id");
    }

    /** POSTs a form (name, value, ...) to the stub server and returns the JSON reply. */
    protected JSONObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(form[i], "UTF-8")).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        return new JSONObject(in.hasNext() ? in.next() : "");
    }

    protected String deviceId() {
        return Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
