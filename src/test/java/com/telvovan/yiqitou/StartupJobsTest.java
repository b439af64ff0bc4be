/*
 * Runs the startup jobs of SplashActivity and of the area picker, and checks their effects on disk
 * and in preferences. These are the web bundle in HtmlAssetUtil's www dir, the recorded app
 * version, the stored resource version and the copied area database. Each splash launch counts as
 * done once the activity it hands over to has started, which nextStarted waits up to 15 seconds
 * for.
 */
package com.telvovan.yiqitou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvovan.commlib.util.AppUtils;
import com.telvovan.yiqitou.activity.SettingActivity.SettingActivity;
import com.telvovan.yiqitou.activity.SplashActivity.SplashActivity;
import com.telvovan.yiqitou.util.Constants;
import com.telvovan.yiqitou.util.HtmlAssetUtil;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.view.address.ChooseAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StartupJobsTest extends AppHarness {

    /** The splash screen unpacks the web bundle and records the app version. */
    @Test
    public void splashUnpacksWebBundleAndRecordsAppVersion() throws IOException {
        // The stored resource version is preset to 2, the value a successful fetch leaves in the
        // tests below. This keeps this test on the bundled index, the one with location.hash.
        app.getSharedPreferences("com.telvovan.commupdate", 0).edit().putInt("resource_version_code", 2).commit();
        launch(SplashActivity.class, null);
        assertNotNull(nextStarted(15000));
        assertTrue(index().contains("location.hash"));
        assertEquals(AppUtils.getVersionName(app), PreferenceHelper.getInstance(app).getString(Constants.lastVersionKey));

        // With the recorded version unchanged, a second start leaves an edited index.html alone,
        // so the bundle is only unpacked when the version differs.
        Files.write(new File(HtmlAssetUtil.getWwwDir(), "index.html").toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        launch(SplashActivity.class, null);
        assertNotNull(nextStarted(15000));
        assertEquals("kept", index());

        // An older recorded version makes the next start unpack again and overwrite the edited
        // file.
        PreferenceHelper.getInstance(app).putString(Constants.lastVersionKey, "0.0.1");
        launch(SplashActivity.class, null);
        assertNotNull(nextStarted(15000));
        assertTrue(index().contains("location.hash"));
    }

    /** The splash check finds no app update, fetches the newer web resources; settings' manual check reports up to date. */
    @Test
    public void updateCheckFetchesNewResourcesAndSettingsReportsUpToDate() throws IOException {
        launch(SplashActivity.class, null);
        assertNotNull(nextStarted(15000));
        SharedPreferences sp = app.getSharedPreferences("com.telvovan.commupdate", 0);
        assertEquals(2, sp.getInt("resource_version_code", 0));
        assertEquals("2024-01-01 12:00:00", sp.getString("resource_update_time", null));
        // The fetched index carries this version text, which the bundled one does not.
        assertTrue(index().contains("易起投 1.5.13"));

        signedIn();
        SettingActivity settings = launch(SettingActivity.class, null);
        ((View) textView(settings.getWindow().getDecorView(), "检查更新").getParent()).performClick();
        assertTrue(waitFor(() -> "已更新到最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** Resources that fail to arrive leave the stored version alone, so the next start fetches them again. */
    @Test
    public void failedResourceDownloadIsFetchedAgain() throws IOException {
        // Recording the current version keeps the splash from unpacking. index.html then stays a
        // directory, and the downloaded file cannot be written there.
        PreferenceHelper.getInstance(app).putString(Constants.lastVersionKey, AppUtils.getVersionName(app));
        File index = new File(HtmlAssetUtil.getWwwDir(), "index.html");
        assertTrue(index.mkdirs());
        launch(SplashActivity.class, null);
        assertNotNull(nextStarted(15000));
        SharedPreferences sp = app.getSharedPreferences("com.telvovan.commupdate", 0);
        // The failed download leaves the version at 0. Once the directory is deleted, the next
        // start fetches again and stores 2.
        assertEquals(0, sp.getInt("resource_version_code", 0));

        assertTrue(index.delete());
        launch(SplashActivity.class, null);
        assertNotNull(nextStarted(15000));
        assertEquals(2, sp.getInt("resource_version_code", 0));
        assertTrue(index().contains("易起投 1.5.13"));
    }

    /** The area picker finds the local database empty, copies it in and lists the provinces. */
    @Test
    public void areaPickerCopiesDatabaseAndListsProvinces() {
        ChooseAddressActivity picker = launch(ChooseAddressActivity.class, null);
        RecyclerView provinces = picker.findViewById(R.id.recyc_province);
        // Polls until the adapter lists 32 provinces; by then the picker has stored 1.5.3 under
        // versionNameKey.
        assertTrue(waitFor(() -> provinces.getAdapter() != null && provinces.getAdapter().getItemCount() == 32, 10000));
        assertEquals("1.5.3", PreferenceHelper.getInstance(app).getString(Constants.versionNameKey));
    }

    private static String index() throws IOException {
        return new String(Files.readAllBytes(new File(HtmlAssetUtil.getWwwDir(), "index.html").toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Returns the first TextView in pre-order whose text equals the given one, or null.
     */
    private static TextView textView(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
