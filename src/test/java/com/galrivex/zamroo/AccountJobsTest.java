/*
 * Drives the app's account screens through the Robolectric host, with a fresh stub server for
 * every test. Each test seeds accounts straight through the server's endpoints with post, not
 * through the screens. It then taps and types by view-id name and waits for the expected screen or
 * toast. Results are checked in three places: the server's replies, the login row that
 * Zamroodatabase keeps under the device id, and the preferences read with Util.getString. Whether
 * a profile has a name decides where login lands: HomePage when it has one, MyProfile when it does
 * not.
 */
package com.galrivex.zamroo;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivex.zamroo.utils.Util;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Register, verify, log in, forgot password, edit profile and log out, from Splash
 * through the app's screens against the stub server.
 */
public class AccountJobsTest extends AppTest {

    /**
     * Login rows are keyed by deviceId(), so every lookup below passes it.
     */
    private final Zamroodatabase db = new Zamroodatabase(RuntimeEnvironment.getApplication());

    /** The latest toast's text: Login's own toast view, or a plain toast's text. */
    private String toast() {
        // Null before any toast, so a waitFor on a toast's text stays false until one appears.
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // Login shows its toasts in a custom view with a toast_text TextView, which ShadowToast's
        // plain text does not hold.
        TextView custom = t.getView() == null ? null : (TextView) t.getView().findViewById(R.id.toast_text);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Taps, then waits for the toast the tap brings. */
    private void tapForToast(String view, final String expected) {
        // Without this reset, an earlier toast with the same text would satisfy the wait before
        // the tap had any effect.
        ShadowToast.reset();
        host.tap(view);
        host.waitFor("toast '" + expected + "'", () -> expected.equals(toast()));
    }

    private void tapTo(String view, final Class<?> screen) {
        host.tap(view);
        // isInstance also accepts a subclass of the expected screen.
        host.waitFor(screen.getSimpleName(), () -> screen.isInstance(host.activity()));
    }

    private boolean shown(String id) {
        return host.find(id).isShown();
    }

    /** A verified account made through the server's endpoints; a name when name is not null. */
    private void account(String email, String password, String name) throws Exception {
        // password2 matches password, so the stub accepts the signup and issues the code that
        // server.codeFor returns.
        post("/ugmt/signup", "email", email, "password", password, "password2", password);
        // The verify reply's first login_detail entry holds the user_id and apikey that the
        // profile upload needs.
        JSONObject c = post("/ugmt/verifyuser", "email", email, "otp", server.codeFor(email))
                .getJSONArray("login_detail").getJSONObject(0);
        // A null name leaves the profile without a first name, so logging in then opens MyProfile
        // instead of HomePage.
        if (name != null) {
            post("/ugmt/upload-profile-pics", "user_id", c.getString("user_id"), "apiKey", c.getString("apikey"), "first_name", name);
        }
    }

    /**
     * With no stored login, Splash lands on NewLoginRegistration.
     */
    private void openLogin() {
        host.launch();
        host.waitFor("NewLoginRegistration", () -> host.activity() instanceof NewLoginRegistration);
        tapTo("btn_login_new_login", Login.class);
    }

    private void logIn(String email, String password, Class<?> next) {
        host.type("edt_emailloginscrn", email).type("edt_password_loginscrn", password);
        tapTo("login", next);
    }

    @Test
    public void registerAndVerifyTwoAccounts() throws Exception {
        host.launch();
        host.waitFor("NewLoginRegistration", () -> host.activity() instanceof NewLoginRegistration);
        tapTo("btn_register_new_login", Login.class);
        // The second pass checks that registering works again after the first flow returned to
        // Login.
        for (String email : new String[]{"ann@example.com", "bob@example.com"}) {
            host.tap("txt_registration_loginscrn");
            host.type("edt_email_Registerscrn", email).type("edt_passwordRegisterscrn", "pass12")
                    .type("edt_conpassword_Registercrn", "pass12");
            tapTo("register", OtpVerify.class);
            assertTrue(host.texts().contains("Enter the verification code sent to " + email));
            // An empty code gives a toast and keeps the screen on OtpVerify.
            tapForToast("btn_verify_otp", "please enter verification code");

            host.type("edt_otp", server.codeFor(email));
            tapTo("btn_verify_otp", Login.class);
            assertEquals("Your email id is verified", toast());
            assertTrue(shown("edt_emailloginscrn"));
            // Confirms on the server that the verified account now accepts these credentials.
            assertEquals("Success", post("/ugmt/login", "email", email, "password", "pass12").getString("status"));
        }
    }

    @Test
    public void logInThenSplashGoesHome() throws Exception {
        account("ann@example.com", "pass12", "Ann");
        openLogin();
        tapForToast("login", "please enter email Id");

        logIn("ann@example.com", "pass12", HomePage.class);
        JSONObject user = post("/ugmt/login", "email", "ann@example.com", "password", "pass12")
                .getJSONArray("login_detail").getJSONObject(0);
        // On success Login stores loginTrue with the same apikey and user_id as the server's login
        // reply.
        assertEquals("loginTrue", db.getuserLoginStatus(deviceId()));
        assertEquals(user.getString("apikey"), db.getuserLoginApiKey(deviceId()));
        assertEquals(user.getString("user_id"), db.getuserLoginId(deviceId()));
        assertEquals("Ann", Util.getString(RuntimeEnvironment.getApplication(), "name"));
        assertEquals("ann@example.com", Util.getString(RuntimeEnvironment.getApplication(), "email"));

        // On a second launch Splash finds the stored login and skips the login screens.
        host.launch();
        host.waitFor("Splash to HomePage", () -> host.activity() instanceof HomePage);
    }

    @Test
    public void forgotPasswordThenLogInWithTheNewOne() throws Exception {
        account("ann@example.com", "old111", "Ann");
        openLogin();
        tapTo("txt_forgot_pass", ChangePassword.class);
        tapForToast("btn_send_changePassword", "please enter email Id");

        host.type("edt_email_changePassword", "ann@example.com");
        tapForToast("btn_send_changePassword", "A password reset code has been sent to ann@example.com");
        host.type("edt_otp_changePassword", server.codeFor("ann@example.com"))
                .type("edt_password_changePassword", "neü222").type("edt_conpassword_changePassword", "neü222");
        tapTo("btn_change_changePassword", Login.class);

        host.type("edt_emailloginscrn", "ann@example.com").type("edt_password_loginscrn", "old111");
        // After the reset the old password is refused.
        tapForToast("login", "Invalid email id or password");
        logIn("ann@example.com", "neü222", HomePage.class);
    }

    @Test
    public void editProfileFromLoginAndAgainFromMore() throws Exception {
        account("ann@example.com", "pass12", null);
        openLogin();
        logIn("ann@example.com", "pass12", MyProfile.class);
        // The email field comes prefilled from the login.
        assertEquals("ann@example.com", ((TextView) host.find("edt_email_myProfile")).getText().toString());
        tapForToast("btn_save_myProfile", "please enter name");

        host.type("edt_name_myProfile", "Ann").type("edt_mobile_myProfile", "9876543210").type("edt_pin_myProfile", "411001");
        tapTo("txt_location_myProfile", Location.class);
        // Picking Pune returns to MyProfile, and the name typed before the detour must still be
        // there.
        tapTo("Pune", MyProfile.class);
        assertEquals("Ann", ((TextView) host.find("edt_name_myProfile")).getText().toString());
        tapTo("btn_save_myProfile", HomePage.class);

        host.tap("relative_more_subcategory_ads_list");
        tapTo("my_profile_rltv", MyProfile.class);
        // The regex strips the leading "My Profile" title line and the trailing "Save" line, which
        // leaves only the field values in screen order.
        assertEquals("Ann\nann@example.com\n9876543210\nPune\n411001",
                host.texts().replaceAll("(?s)^My Profile\n|\nSave\n$", ""));
        host.type("edt_name_myProfile", "Ann Lee").type("edt_mobile_myProfile", "9000000001");
        // Saving from More stays on MyProfile with a toast, unlike the first save, which went on
        // to HomePage.
        tapForToast("btn_save_myProfile", "Your profile has been updated");

        // Reopening the screen shows whether the edited values were kept.
        tapTo("my_profile_rltv", MyProfile.class);
        assertEquals("Ann Lee", ((TextView) host.find("edt_name_myProfile")).getText().toString());
        assertEquals("9000000001", ((TextView) host.find("edt_mobile_myProfile")).getText().toString());
        assertEquals("Pune", ((TextView) host.find("txt_location_myProfile")).getText().toString());
        // a name with a letter outside ASCII reaches the server as typed
        host.type("edt_name_myProfile", "Zoë Lee");
        tapForToast("btn_save_myProfile", "Your profile has been updated");
        assertEquals("Zoë Lee", post("/ugmt/user", "user_id", db.getuserLoginId(deviceId()))
                .getJSONArray("user_details").getJSONObject(0).getString("first_name"));
    }

    @Test
    public void logOutThenSplashAsksToLogIn() throws Exception {
        // Seeds the login directly, so the test begins at HomePage without going through Login.
        loggedIn("ann@example.com");
        host.launch();
        host.waitFor("HomePage", () -> host.activity() instanceof HomePage);
        host.tap("relative_more_subcategory_ads_list");
        tapTo("settings_rltv", SettingsActivity.class);
        tapTo("rltv_logout_settings", NewLoginRegistration.class);
        // After logout the device's row no longer reads loginTrue, so the next launch cannot go
        // home.
        assertEquals("NOT EXIST", db.getuserLoginStatus(deviceId()));

        host.launch();
        host.waitFor("NewLoginRegistration", () -> host.activity() instanceof NewLoginRegistration);
    }

    @Test
    public void logInErrorsShowTheirMessages() throws Exception {
        account("ann@example.com", "pass12", "Ann");
        // Bob signs up but never verifies, which the final login below relies on.
        post("/ugmt/signup", "email", "bob@example.com", "password", "pass12", "password2", "pass12");
        openLogin();
        host.type("edt_emailloginscrn", "ann@example.com");
        tapForToast("login", "please enter password");
        host.type("edt_password_loginscrn", "wrong1");
        tapForToast("login", "Invalid email id or password");
        // A malformed address gets the same message as a wrong password.
        host.type("edt_emailloginscrn", "ann.example.com").type("edt_password_loginscrn", "pass12");
        tapForToast("login", "Invalid email id or password");

        // Not verified yet: the code screen for the typed address.
        logIn("bob@example.com", "pass12", OtpVerify.class);
        assertTrue(host.texts().contains("Enter the verification code sent to bob@example.com"));
    }

    @Test
    public void registerErrorsShowTheirMessages() throws Exception {
        host.launch();
        host.waitFor("NewLoginRegistration", () -> host.activity() instanceof NewLoginRegistration);
        tapTo("btn_register_new_login", Login.class);
        tapForToast("register", "Please enter a valid email id");
        host.type("edt_email_Registerscrn", "ann.example.com").type("edt_passwordRegisterscrn", "pass12")
                .type("edt_conpassword_Registercrn", "pass12");
        tapForToast("register", "Please enter a valid email id");

        // The confirmation is the second field, not the password again.
        host.type("edt_email_Registerscrn", "ann@example.com").type("edt_conpassword_Registercrn", "pass13");
        tapForToast("register", "Passwords do not match");
        // No code was issued for the address, so none of the failed attempts created a signup on
        // the server.
        assertEquals(null, server.codeFor("ann@example.com"));
    }
}
