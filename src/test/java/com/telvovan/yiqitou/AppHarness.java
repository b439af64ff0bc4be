package com.telvovan.yiqitou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.telvovan.backend.StubServer;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.util.ActivityStack;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.UrlHelper;
import com.telvovan.yiqitou.view.address.db.CarAreaDao;
import com.telvovan.yiqitou.view.address.utils.LocationHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as its host would: the backend stand-in on a loopback port (a fresh store for each
 * test, on the same port, since the app keeps its Retrofit client), storage permissions granted,
 * and helpers that let the main looper and the app's worker threads run until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    private static int port;
    protected static String base;
    protected Application app;
    private int calls;

    @Before
    public void startHost() throws Exception {
        freshProcess();
        base = StubServer.start(port);
        port = Integer.parseInt(base.replaceAll(".*:(\\d+)/$", "$1"));
        System.setProperty("yiqitou.api.url", base + "api/");
        System.setProperty("yiqitou.update.url", base);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Each test starts as a new process would: the app's own singletons (the area database and the
     * location helper, the activity stack) begin anew instead of holding the previous test's activity
     * and database.
     */
    private static void freshProcess() throws ReflectiveOperationException {
        reset(CarAreaDao.class, "instance", null);
        reset(LocationHelper.class, "instance", null);
        reset(ActivityStack.class, "instance", null);
    }

    private static void reset(Class<?> type, String field, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Lets the main looper run, with real time passing for worker threads, until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Waits for the next activity that the app starts, or null. */
    protected Intent nextStarted(long timeoutMs) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity's tab fragment of the given type. */
    protected static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Stores the login of the seed's documented account as the login screen does. */
    protected void signedIn() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        prefs.putString(Constants.userIdKey, "10001");
        prefs.putString(Constants.phoneKey, "13800000000");
    }

    /** The texts of the visible TextViews, in tree order, separated by " | ". */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The first visible TextView showing exactly this text, skipping hidden branches, or null. */
    protected static View findShown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findShown(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first view of this type in the tree, or null. */
    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The list row (child of a ListView/GridView or RecyclerView) that holds this view. */
    protected static View row(View v) {
        while (!(v.getParent() instanceof AbsListView || v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Waits for the text to show under root, clicks its nearest ancestor with a click listener and lets the looper run. */
    protected static void tap(View root, String text) {
        View[] t = new View[1];
        assertTrue(text + " in " + texts(root), waitFor(() -> (t[0] = findShown(root, text)) != null, 10000));
        View c = t[0];
        while (!c.hasOnClickListeners()) c = (View) c.getParent();
        c.performClick();
        waitFor(() -> true, 0);
    }

    /** Scrolls the RecyclerView until the text shows, then taps it. */
    protected static void tapRow(RecyclerView rv, String text) {
        for (int i = 0; findShown(rv, text) == null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            waitFor(() -> true, 0);
        }
        tap(rv, text);
    }

    /** Opens the hybrid web screen on a car detail page. */
    protected ComCordovaWebActivity web() {
        return launch(ComCordovaWebActivity.class,
                new Intent(app, ComCordovaWebActivity.class).putExtra("url", UrlHelper.carDetailUrl("1")));
    }

    /** Calls a plugin action as the page does, under a fresh callback id, and returns the id. */
    protected String exec(ComCordovaWebActivity web, String service, String action, String args) {
        String id = service + (calls++);
        web.appView.getPluginManager().exec(service, action, id, args);
        return id;
    }

    /** The page's answer to the callback id: its JSON arguments, prefixed "error:" on failure; null if none came. */
    protected static String answer(ComCordovaWebActivity web, String id) {
        String head = "cordova.callbackFromNative(" + JSONObject.quote(id) + ",";
        waitFor(() -> String.valueOf(shadowOf(web.appView.getView()).getLastEvaluatedJavascript()).startsWith(head), 5000);
        String js = String.valueOf(shadowOf(web.appView.getView()).getLastEvaluatedJavascript());
        if (!js.startsWith(head)) return null;
        String rest = js.substring(head.length(), js.length() - ",false);".length());
        return (rest.startsWith("true,") ? "" : "error:") + rest.substring(rest.indexOf('[') + 1, rest.length() - 1);
    }

    /** A plugin callback that keeps the last result sent to it. */
    protected static class Rec extends CallbackContext {
        public PluginResult result;

        public Rec() {
            super("t", null);
        }

        @Override
        public void sendPluginResult(PluginResult r) {
            result = r;
        }
    }
}
