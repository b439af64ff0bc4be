/*
 * Exercises the main tab host and its home tab. It covers deep links that choose the tab, guest
 * redirection to login, the publish button, tab switches posted on RxBus, exit on a second back
 * press, and the home tab's collection counters and brand shortcut. Each test builds MainActivity
 * through main(), which keeps the controller so closeMain can pause, stop and destroy the activity
 * after the test.
 */
package com.telvovan.yiqitou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvovan.commlib.http.RxBus;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.LoginActivity.LoginActivity;
import com.telvovan.yiqitou.activity.MainActivity.MainActivity;
import com.telvovan.yiqitou.activity.MineCollectionActivity.MineCollectionActivity;
import com.telvovan.yiqitou.fragment.CarSourceFragment.CarSourceFragment;
import com.telvovan.yiqitou.fragment.HomeFragment.HomeFragment;
import com.telvovan.yiqitou.model.event.NativePageEvent;
import com.telvovan.yiqitou.util.UrlHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeJobsTest extends AppHarness {
    /**
     * Null when a test never opened main; closeMain checks this before tearing down.
     */
    private ActivityController<MainActivity> controller;

    /** The tab host opens the linked tab, keeps guests out of the shop tab and publishing, and exits on a second back. */
    @Test
    public void tabHostFollowsLinksSendsGuestsToLoginAndExitsOnSecondBack() {
        MainActivity main = main(new Intent(Intent.ACTION_VIEW, Uri.parse("native://tab/person")));
        ViewPager pager = main.findViewById(R.id.viewPage);
        assertEquals(3, pager.getCurrentItem());

        ((RadioButton) main.findViewById(R.id.rb_shop)).performClick();
        // As a guest, clicking the shop tab starts login, while the radio group and pager stay on
        // the person tab.
        assertEquals(LoginActivity.class.getName(), nextStarted(1000).getComponent().getClassName());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_my)).isChecked());
        assertEquals(3, pager.getCurrentItem());
        // Publishing also requires a login.
        main.findViewById(R.id.tv_publish).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(1000).getComponent().getClassName());

        signedIn();
        // With a login stored, the same button opens the web container on the car-source URL
        // instead.
        main.findViewById(R.id.tv_publish).performClick();
        Intent web = nextStarted(1000);
        assertEquals(ComCordovaWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(UrlHelper.carSourceUrl(), web.getStringExtra("url"));
        // A NativePageEvent with path /carSource switches the pager to index 1; waitFor lets the
        // main looper deliver it.
        RxBus.getDefault().post(new NativePageEvent("/carSource"));
        assertTrue(waitFor(() -> pager.getCurrentItem() == 1, 1000));

        // The first back press only shows the toast and leaves the activity open; the second press
        // finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** The signed-in home tab shows the collection counts, a brand shortcut filters the car-source tab, the shop counter opens the shop collection. */
    @Test
    public void homeShowsCountsAndBrandShortcutFiltersCarSource() {
        // Signed in, the home tab requests the collection counts, and the test expects both to be
        // 1.
        signedIn();
        MainActivity main = main(new Intent(app, MainActivity.class));
        View home = tab(main, HomeFragment.class).getView();
        TextView cars = home.findViewById(R.id.tv_collect_car), shops = home.findViewById(R.id.tv_collect_shop);
        assertTrue(waitFor(() -> "1".contentEquals(cars.getText()) && "1".contentEquals(shops.getText()), 10000));
        // texts joins visible TextView texts with " | " in tree order, so each label sits beside
        // its number.
        assertTrue(texts(home), texts(home).contains("收藏车源 | 1 | 收藏店铺 | 1"));

        // The brand shortcut switches to the car-source tab (index 1) and filters it: the brand's
        // car must show and the default first car must be gone.
        home.findViewById(R.id.ll_hitachi).performClick();
        ViewPager pager = main.findViewById(R.id.viewPage);
        View carSource = tab(main, CarSourceFragment.class).getView();
        assertTrue(texts(carSource), waitFor(() -> pager.getCurrentItem() == 1
                && texts(carSource).contains("日立ZX200-3挖掘机") && !texts(carSource).contains("卡特彼勒320D挖掘机"), 10000));
        // The brand header label now reads 日立, right after 排序.
        assertTrue(texts(carSource).contains("排序 | 日立 | "));

        home.findViewById(R.id.fl_shop_collect).performClick();
        Intent collection = nextStarted(1000);
        assertEquals(MineCollectionActivity.class.getName(), collection.getComponent().getClassName());
        assertEquals(1, collection.getIntExtra("type", 0));
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private MainActivity main(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Tears down the activity built by main() so it does not stay resumed after its test.
     */
    @After
    public void closeMain() {
        if (controller != null) controller.pause().stop().destroy();
    }
}
