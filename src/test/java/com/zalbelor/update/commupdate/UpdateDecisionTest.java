/*
 * Runs UpdateManager's version check three times with current version codes 153, 120 and 50. 153
 * shows no dialog and calls back at once. 120 shows an optional dialog whose negative button calls
 * back. 50 shows a forced dialog that cannot be cancelled, has no visible negative button and does
 * not call back. Runs must go in this order because done counts callbacks across them.
 */
package com.zalbelor.update.commupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.telvovan.yiqitou.AppHarness;
import com.zalbelor.update.commupdate.manager.UpdateManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/** The version decision (none, optional, forced) that the splash screen's path rests on. */
public class UpdateDecisionTest extends AppHarness {

    @Test
    public void serverVersionDecidesBetweenNoOptionalAndForcedUpdate() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger done = new AtomicInteger();

        check(screen, 153, done);
        assertTrue(waitFor(() -> done.get() == 1, 10000));
        assertNull(ShadowDialog.getLatestDialog());

        check(screen, 120, done);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
        AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复若干问题\n优化体验\n", shadowOf(optional).getMessage().toString());
        assertEquals(View.VISIBLE, optional.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        optional.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(() -> done.get() == 2, 10000));

        check(screen, 50, done);
        // getLatestDialog keeps returning the optional dialog until a new one shows, so the wait
        // is for a different instance.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != optional, 10000));
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("立即更新", forced.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        assertFalse(shadowOf(forced).isCancelable());
        // The forced path never calls back, so the count stays at 2 from the first two runs.
        assertEquals(2, done.get());
    }

    /**
     * Sets UpdateManager's static fields, which each call overwrites, then checks against the
     * harness base URL; done is incremented when the check finishes without a blocking update.
     */
    private void check(Activity screen, int curVersion, AtomicInteger done) {
        UpdateManager.htmlBaseUrl = base;
        UpdateManager.curVersion = curVersion;
        UpdateManager.mAppId = "YOUR_APP_ID";
        UpdateManager.minVersion = "1.5.3";
        UpdateManager.getInit(screen).checkVersion(base + "mmp/checkVersion", "YOUR_APP_ID", "2", "guanfang", done::incrementAndGet);
    }
}
