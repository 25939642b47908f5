package com.galrivex.zamroo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galrivex.zamroo.stubserver.StubServer;
import com.galrivex.zamroo.utils.AppConstant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the app under Robolectric, as a device would: it gives the device an
 * ANDROID_ID, points the app's hosts at the stub server, starts the activities the app starts
 * (the launcher one from the manifest first), keeps them in a back stack, hands results back and
 * delivers a user's taps, typing and Back. Used by the start command (StartApp) and the tests.
 */
public class Host {

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();

    public Host() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
    }

    /** Points every host the app calls at the stub server's base address. */
    public static void point(String base) {
        AppConstant.url = base + "/ugmt";
        AppConstant.image_url = base + "/images";
        AppConstant.profile_images = base + "/images/profile-images/";
        AppConstant.web_link = base;
        AppConstant.search_url = base + "/api";
    }

    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start(Integer.getInteger("zamroo.port", 0));
        point(server.baseUrl());
        return server;
    }

    /** Starts the manifest's launcher activity. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent, -1);
    }

    public Activity start(Intent intent, int requestCode) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) current().controller.pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(new Screen(controller, requestCode));
            controller.setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Screen current() {
        return stack.peek();
    }

    public Activity activity() {
        return stack.isEmpty() ? null : current().controller.get();
    }

    /**
     * Runs the main looper until the app is quiet for a while or maxMillis pass, following the
     * activities it starts and closing those that finish. Returns the activity on top.
     */
    public Activity settle(long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 15) {
            shadowOf(Looper.getMainLooper()).idle();
            if (follow()) quiet = 0; else quiet++;
            sleep(40);
        }
        return activity();
    }

    public Activity settle() {
        return settle(6000);
    }

    /** Waits until the condition holds, running the main looper; fails after ten seconds. */
    public void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            sleep(30);
        }
    }

    private boolean follow() {
        boolean moved = false;
        while (!stack.isEmpty() && activity().isFinishing()) {
            Screen done = stack.pop();
            ShadowActivity shadow = shadowOf(done.controller.get());
            done.controller.pause().stop().destroy();
            if (!stack.isEmpty()) {
                if (done.requestCode >= 0) {
                    shadowOf(activity()).receiveResult(done.controller.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                }
                current().controller.restart().start().resume();
            }
            moved = true;
        }
        ShadowActivity.IntentForResult next = stack.isEmpty() ? null : shadowOf(activity()).getNextStartedActivityForResult();
        Intent plain = next != null ? next.intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (plain != null && plain.getComponent() != null) {
            start(plain, next != null ? next.requestCode : -1);
            moved = true;
        }
        return moved;
    }

    /** The view with this id name, or the visible text view whose text is this. */
    public View find(String idOrText) {
        Activity a = activity();
        int id = a.getResources().getIdentifier(idOrText, "id", a.getPackageName());
        View v = id == 0 ? null : a.findViewById(id);
        return v != null ? v : findText(a.getWindow().getDecorView(), idOrText);
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View need(String idOrText) {
        View v = find(idOrText);
        if (v == null) throw new AssertionError("no view '" + idOrText + "' on " + activity().getClass().getSimpleName());
        return v;
    }

    public Activity tap(String idOrText) {
        View v = need(idOrText);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        return settle();
    }

    public Host type(String id, String text) {
        ((EditText) need(id)).setText(text);
        return this;
    }

    public Activity back() {
        activity().onBackPressed();
        return settle();
    }

    /** The texts a user sees on the screen, one a line. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        collect(activity().getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t instanceof EditText && t.getText().length() == 0 ? t.getHint() : t.getText();
            if (s != null && s.toString().trim().length() > 0) out.append(s.toString().trim()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the screen into a PNG file. */
    public void snap(File file) throws IOException {
        View root = activity().getWindow().getDecorView();
        int w = 480, h = 854;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
