package com.telvovan.yiqitou;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovan.backend.StubServer;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.PreferenceHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @Before
    public void startHost() throws Exception {
        base = StubServer.start(port);
        port = Integer.parseInt(base.replaceAll(".*:(\\d+)/$", "$1"));
        System.setProperty("yiqitou.api.url", base + "api/");
        System.setProperty("yiqitou.update.url", base);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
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
}
