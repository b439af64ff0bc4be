/*
 * Drives MainActivity's shop and mine tabs and checks what a signed-in user sees and which screen
 * each tap opens. openTab keeps the activity controller in main, and closeMain tears it down after
 * every test. The helpers search the view tree by text. await polls until a text appears.
 * clickText climbs from a matched text to the nearest ancestor with a click listener, clicks it
 * and returns the intent of the activity that click started.
 */
package com.telvovan.yiqitou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.DeviceManagerActivity.DeviceManagerActivity;
import com.telvovan.yiqitou.activity.MainActivity.MainActivity;
import com.telvovan.yiqitou.activity.MineCollectionActivity.MineCollectionActivity;
import com.telvovan.yiqitou.activity.SettingActivity.SettingActivity;
import com.telvovan.yiqitou.databinding.FragmentMineBinding;
import com.telvovan.yiqitou.databinding.FragmentMyShopBinding;
import com.telvovan.yiqitou.databinding.ShopHeadBinding;
import com.telvovan.yiqitou.fragment.MineFragment.MineFragment;
import com.telvovan.yiqitou.fragment.ShopFragment.ShopFragment;
import com.telvovan.yiqitou.model.ShareBean;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.util.UrlHelper;
import com.telvovan.yiqitou.wxapi.ShareDialogActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * ListView only creates the rows that fit on screen, so a 2000dp tall screen keeps every row these
 * tests look up by text laid out.
 */
@Config(qualifiers = "h2000dp")
public class ShopAndMineJobsTest extends AppHarness {

    /**
     * Null until a test calls openTab; closeMain skips teardown in that case.
     */
    private ActivityController<MainActivity> main;

    /**
     * setup() takes the activity through create, start and resume first, so the tab button exists
     * when it is clicked.
     */
    private MainActivity openTab(int tab) {
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        main.get().findViewById(tab).performClick();
        return main.get();
    }

    @After
    public void closeMain() {
        // Runs the lifecycle to its end so one test's activity is gone before the next test builds
        // its own.
        if (main != null) main.pause().stop().destroy();
    }

    private static void await(View v, String text) {
        // On a 10 second timeout the failure message is every text in v, which shows what was on
        // screen instead.
        boolean shown = waitFor(() -> texts(v).contains(text), 10000);
        assertTrue(texts(v), shown);
    }

    private Intent clickText(View root, String text) {
        View v = find(root, text);
        assertTrue(text, v.isShown());
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        return nextStarted(5000);
    }

    /**
     * Searches in pre-order by child index, so among duplicate texts the first in layout order
     * wins; null when nothing matches. contentEquals also matches styled text.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** My shop header, self and agency tabs, row, header and share actions. */
    @Test
    public void showsMyShopWithBothTabs() {
        signedIn();
        View shop = tab(openTab(R.id.rb_shop), ShopFragment.class).getView();
        FragmentMyShopBinding binding = DataBindingUtil.findBinding(shop.findViewById(R.id.lv_shop));
        ShopHeadBinding head = DataBindingUtil.findBinding(shop.findViewById(R.id.vpi_shop));
        ListView lv = binding.lvShop;
        // The first indicator tab shows the header and its own cars, and none of the second tab's
        // cars.
        await(lv, "卡特彼勒320D挖掘机");
        String all = texts(lv);
        assertTrue(all, all.contains("鲁工机械") && all.contains("已认证") && all.contains("地址: 山东省济南市历城区工业北路88号")
                && all.contains("自营在售") && all.contains("柳工CLG856装载机") && !all.contains("三一搅拌运输车") && !all.contains("临工"));

        // Switches to the second tab and straight back. Once the latest dialog has closed, the
        // list must hold the first tab's rows only.
        head.shopIndicator.getChildAt(1).performClick();
        head.shopIndicator.getChildAt(0).performClick();
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertTrue(texts(lv), texts(lv).contains("卡特彼勒320D挖掘机") && !texts(lv).contains("三一搅拌运输车"));
        head.shopIndicator.getChildAt(1).performClick();
        await(lv, "三一搅拌运输车");
        assertFalse(texts(lv).contains("卡特彼勒"));
        // A row of the second tab opens a web page whose url is built from car id 11 and uid
        // 10001.
        assertEquals(UrlHelper.carDetailUrlWithUid("11", "10001"), clickText(lv, "三一搅拌运输车").getStringExtra("url"));
        head.shopIndicator.getChildAt(0).performClick();
        await(lv, "卡特彼勒320D挖掘机");

        assertEquals(UrlHelper.homePageUrl(), clickText(lv, "店铺介绍").getStringExtra("url"));
        // The ShareBean holds the shop name in the title and name plus phone on two lines as its
        // description. The poster url carries sid 10001.
        binding.ivShare.performClick();
        Intent share = nextStarted(5000);
        assertEquals(ShareDialogActivity.class.getName(), share.getComponent().getClassName());
        ShareBean bean = (ShareBean) share.getSerializableExtra("share_bean");
        assertEquals("鲁工机械二手设备", bean.getTitle());
        assertEquals("鲁工机械\n13800000000", bean.getDescription());
        assertEquals(UrlHelper.currentCarShopUrl(), bean.getHref());
        assertFalse(share.getBooleanExtra("sharedtype", true));
        assertEquals("index.html#/posterLib?sid=10001", share.getStringExtra("poster_url"));
    }

    /** After a login through the login screen, the mine tab guide, options with badges and flags, and its entries. */
    @Test
    public void showsMineWithOptionsAndEntries() {
        // Signs in through the login screen rather than signedIn, and waits until that activity is
        // finishing.
        assertTrue(waitFor(AccountJobsTest.login("13800000000", "123456")::isFinishing, 10000));
        View mine = tab(openTab(R.id.rb_my), MineFragment.class).getView();
        FragmentMineBinding binding = DataBindingUtil.findBinding(mine.findViewById(R.id.tv_nickname));
        // The first visit shows the guide overlay; its button hides it and stores use under
        // is_mine_first.
        assertEquals(View.VISIBLE, binding.llGuide.getVisibility());
        binding.ivIKnow.performClick();
        assertEquals(View.GONE, binding.llGuide.getVisibility());
        assertEquals("use", PreferenceHelper.getInstance(app).getString("is_mine_first"));

        await(binding.tvDaibanMsg, "您有新的待办消息");
        String all = texts(mine);
        assertTrue(all, all.contains("鲁工机械 | 已认证 | 实名已认证") && all.contains("车商已认证"));
        assertEquals(View.VISIBLE, binding.tvPoint.getVisibility());

        assertEquals(SettingActivity.class.getName(), clickText(mine, "设置").getComponent().getClassName());
        assertEquals(MineCollectionActivity.class.getName(), clickText(mine, "我的收藏").getComponent().getClassName());
        assertEquals(DeviceManagerActivity.class.getName(), clickText(mine, "库存管理").getComponent().getClassName());
        assertEquals(UrlHelper.homePageUrl(), clickText(mine, "帮助").getStringExtra("url"));
        assertEquals(UrlHelper.financialServiceUrl(), clickText(mine, "金融服务").getStringExtra("url"));
        assertEquals(ComCordovaWebActivity.class.getName(), clickText(mine, "推广").getComponent().getClassName());
        assertTrue(clickText(mine, "待办") != null);
        assertEquals(View.GONE, binding.tvPoint.getVisibility());
    }
}
