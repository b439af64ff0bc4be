/*
 * Launches SplashActivity twice. The first run hands over to GuideActivity. After the guide has
 * been opened, the next start goes to MainActivity, whose home tab lists cars and shows the
 * banner.
 */
package com.telvovan.yiqitou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.telvovan.yiqitou.R;

import com.telvovan.yiqitou.AppHarness;
import com.telvovan.yiqitou.activity.MainActivity.MainActivity;
import com.telvovan.yiqitou.activity.SplashActivity.SplashActivity;
import com.telvovan.yiqitou.util.PreferenceHelper;

import org.junit.Test;

/** The launcher's countdown, permissions, web bundle and update check, then the first-run routing. */
public class LaunchTest extends AppHarness {

    @Test
    public void firstRunGoesToGuideAndLaterRunsToHomeWithBannersAndCars() {
        launch(SplashActivity.class, null);
        Intent next = nextStarted(15000);
        assertNotNull(next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        launch(GuideActivity.class, next);
        // Just launching the guide stores 111 under isAppFirstUser before the second splash start,
        // which routes to MainActivity.
        assertEquals("111", PreferenceHelper.getInstance(app).getString("isAppFirstUser"));

        launch(SplashActivity.class, null);
        next = nextStarted(15000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = launch(MainActivity.class, next);
        assertTrue(texts(main.getWindow().getDecorView()),
                waitFor(() -> texts(main.getWindow().getDecorView()).contains("卡特彼勒320D挖掘机"), 10000));
        ConvenientBanner<?> banner = main.findViewById(R.id.convenientBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's first child is its ViewPager, whose adapter holds two pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }
}
