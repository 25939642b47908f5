package com.galrivex.zamroo;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.galrivex.zamroo.stubserver.StubServer;
import com.galrivex.zamroo.utils.AppConstant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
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

    /** Intents the app started that go outside it (market, dialer, share, home), oldest first. */
    public final List<Intent> outside = new ArrayList<>();

    public Host() {
        // A fixed ANDROID_ID gives every run the same device id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        // Unregistering first keeps LAY_OUT in the application's callback list only once, so a
        // second Host in the same run does not lay each new screen out twice. Removing a callback
        // that was never added does nothing.
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(LAY_OUT);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(LAY_OUT);
    }

    /** Points every host the app calls at the stub server's base address. */
    public static void point(String base) {
        // These fields are static, so they must be set before any screen reads them.
        AppConstant.url = base + "/ugmt";
        AppConstant.image_url = base + "/images";
        AppConstant.profile_images = base + "/images/profile-images/";
        AppConstant.web_link = base;
        AppConstant.search_url = base + "/api";
    }

    public static StubServer startServer() throws IOException {
        // When the property is unset or not a number, this gives 0.
        StubServer server = StubServer.start(Integer.getInteger("zamroo.port", 0));
        point(server.baseUrl());
        return server;
    }

    /** Starts the manifest's launcher activity. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // -1 marks a plain start, so the launcher never receives a result.
        return start(intent, -1);
    }

    public Activity start(Intent intent, int requestCode) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The screen below is paused and stopped before the new one is created, in the order a
            // device uses.
            if (!stack.isEmpty()) current().controller.pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // The screen is pushed before setup, so activity() already returns it while it is
            // created, started and resumed.
            stack.push(new Screen(controller, requestCode));
            controller.setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lays a new screen out at the display's size as soon as its onCreate is done, before the
     * looper runs what the app posted (a download's onPostExecute, say): on a device the window
     * is measured before such replies come back, and code reading a view's size or line count
     * then expects it.
     */
    private static final Application.ActivityLifecycleCallbacks LAY_OUT = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityPostCreated(Activity a, Bundle state) { layOut(a); }
        @Override public void onActivityCreated(Activity a, Bundle state) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
        @Override public void onActivityDestroyed(Activity a) { }
    };

    private static void layOut(Activity a) {
        View root = a.getWindow().getDecorView();
        android.util.DisplayMetrics m = a.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, m.widthPixels, m.heightPixels);
        // the first pass once the window is attached measures all again, as on a device (a
        // ViewPager fills its pages only when attached)
        forceLayout(root);
    }

    private static void forceLayout(View v) {
        // forceLayout marks only the view it is called on, so each child is marked too; otherwise
        // children whose sizes did not change would keep their old layout.
        v.forceLayout();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) forceLayout(((ViewGroup) v).getChildAt(i));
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
        // Returning needs 15 quiet rounds in a row, each at least 40 ms, so at least 600 ms with
        // nothing moving. When maxMillis runs out first, whatever is on top is returned without
        // failing.
        while (System.currentTimeMillis() < end && quiet < 15) {
            shadowOf(Looper.getMainLooper()).idle();
            // a download still running in an AsyncTask will post its reply: not quiet yet
            boolean busy = ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
            // Any screen change or running task starts the quiet count over.
            if (follow() || busy) quiet = 0; else quiet++;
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
        // This is the top screen before any are popped. Its shadow still reads the start list
        // after it finishes. When the stack was empty, no starts are read.
        Activity seen = activity();
        // Every finishing screen on top is popped in one call, so a chain of finished screens
        // closes together.
        while (!stack.isEmpty() && activity().isFinishing()) {
            Screen done = stack.pop();
            ShadowActivity shadow = shadowOf(done.controller.get());
            done.controller.pause().stop().destroy();
            if (!stack.isEmpty()) {
                // Only screens started with a code of 0 or more return a result. This matches
                // startActivityForResult, where a negative code asks for none.
                if (done.requestCode >= 0) {
                    // Robolectric looks up the caller's request code from the intent the finished
                    // screen was started with.
                    shadowOf(activity()).receiveResult(done.controller.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                }
                // The screen underneath returns through restart, start and resume, as a stopped
                // screen does on a device. The result is handed over before this, so
                // onActivityResult runs before onResume.
                current().controller.restart().start().resume();
            }
            moved = true;
        }
        // Robolectric records every start, from any context, in one list; plain starts have code -1.
        // (any activity's shadow reads that list, so a finished one does when the stack is empty)
        ShadowActivity.IntentForResult next = seen == null ? null : shadowOf(seen).getNextStartedActivityForResult();
        // Each call takes one recorded start; later ones wait for the next round of settle or
        // waitFor. An intent without a component never becomes a screen and is only kept in
        // outside.
        if (next != null && next.intent.getComponent() != null) {
            start(next.intent, next.requestCode);
            moved = true;
        } else if (next != null) {
            outside.add(next.intent);
        }
        return moved;
    }

    /** The view with this id name, or the visible text view whose text is this. */
    public View find(String idOrText) {
        Activity a = activity();
        // This is 0 when no id has this name; then only the text is matched.
        int id = a.getResources().getIdentifier(idOrText, "id", a.getPackageName());
        // a dialog the screen shows is on top of it: looked in first, newest first
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (!d.isShowing() || !shownBy(d, a)) continue;
            View v = id == 0 ? null : d.findViewById(id);
            if (v == null) v = findText(d.getWindow().getDecorView(), idOrText);
            if (v != null) return v;
        }
        View v = id == 0 ? null : a.findViewById(id);
        return v != null ? v : findText(a.getWindow().getDecorView(), idOrText);
    }

    static boolean shownBy(Dialog d, Activity a) {
        Context c = d.getContext();
        while (c instanceof ContextWrapper && c != a) c = ((ContextWrapper) c).getBaseContext();
        return c == a;
    }

    private static View findText(View v, String text) {
        // A view that is hidden, or has a hidden ancestor, is skipped along with everything under
        // it.
        if (!v.isShown()) return null;
        // The whole text must match exactly; a part of it does not.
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
        // This climbs to the nearest ancestor that handles a click. A CompoundButton counts even
        // without a listener, since performClick toggles it. At the root, which has no View
        // parent, the root is clicked as it stands.
        while (!v.hasOnClickListeners() && !(v instanceof CompoundButton) && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                // a list row: the list's item click, as a touch on the row gives
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                // For a ListView this position counts header rows.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return settle();
            }
            v = (View) v.getParent();
        }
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

    /** The texts a user sees in this part of the screen (a tab's page, say), one a line. */
    public static String texts(View part) {
        StringBuilder out = new StringBuilder();
        collect(part, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty EditText shows its hint instead.
            CharSequence s = t instanceof EditText && t.getText().length() == 0 ? t.getHint() : t.getText();
            // Text that is only blanks adds no line.
            if (s != null && s.toString().trim().length() > 0) out.append(s.toString().trim()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /**
     * Scrolls the list with this id name to its last row as a user's drag that stops there: the
     * screen is laid out at the snap size and the list reports a drag, then idle, to its listener.
     */
    public Activity scrollToEnd(String listId) {
        AbsListView list = (AbsListView) need(listId);
        View root = activity().getWindow().getDecorView();
        // The first pass lays rows out so setSelection has a list to move. The second lays them
        // out again at the new selection.
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(854, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 854);
            list.setSelection(list.getCount() - 1);
        }
        // The listener hears a drag and then idle, as when a user's drag stops; code waiting for
        // the idle state at the last row then runs.
        for (int state : new int[] {AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL, AbsListView.OnScrollListener.SCROLL_STATE_IDLE}) {
            ReflectionHelpers.callInstanceMethod(AbsListView.class, list, "reportScrollStateChange",
                    ReflectionHelpers.ClassParameter.from(int.class, state));
        }
        return settle();
    }

    /** Draws the screen into a PNG file. */
    public void snap(File file) throws IOException {
        View root = activity().getWindow().getDecorView();
        // A fixed size, whatever the display, gives every snap the same dimensions.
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
            // The interrupt status is kept for the caller rather than dropped.
            Thread.currentThread().interrupt();
        }
    }
}
