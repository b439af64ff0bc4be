/*
 * Drives SearchActivity through its data binding. search() signs in and launches the screen on its
 * first call in each test, then submits keywords with the done action; pickType switches results
 * between cars and dealers through a popup window. row() finds a laid-out list row by its text and
 * returns that row's binding, so tests can tap its collect or agency button and check both the
 * toast and the button's new label. Each toggle is followed by a new search, showing the state was
 * stored and not only redrawn. The 2000dp tall screen gives the ListView room to lay out more rows
 * as children, the only rows row() scans.
 */
package com.telvovan.yiqitou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.SearchActivity.SearchActivity;
import com.telvovan.yiqitou.databinding.ActivitySearchBinding;
import com.telvovan.yiqitou.databinding.CarDealerItemBinding;
import com.telvovan.yiqitou.databinding.HomeRecommendItemBinding;
import com.telvovan.yiqitou.util.UrlHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@Config(qualifiers = "h2000dp")
public class SearchAndToggleJobsTest extends AppHarness {

    /**
     * Null until the first search() of a test; JUnit makes a new instance for each test, so every
     * test starts with a freshly launched screen.
     */
    private SearchActivity search;
    private ActivitySearchBinding binding;

    private void search(String keyword) {
        if (search == null) {
            signedIn();
            search = launch(SearchActivity.class, new Intent(app, SearchActivity.class));
            // The activity's binding is reached from one of its views, lv_car_source.
            binding = DataBindingUtil.findBinding(search.findViewById(R.id.lv_car_source));
        }
        // Submitting an empty keyword first means each call submits a change, even when the
        // keyword repeats the one already in the field.
        binding.etSearch.setText("");
        binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        binding.etSearch.setText(keyword);
        binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private void pickType(int tab) {
        binding.tvKeyword.performClick();
        // The popup opened by tvKeyword is the last view the shadow window manager holds, so the
        // tab is looked up there.
        ShadowWindowManagerImpl wm = Shadow.extract(search.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = wm.getViews();
        views.get(views.size() - 1).findViewById(tab).performClick();
    }

    private String list() {
        return texts(binding.lvCarSource);
    }

    private void awaitList(String text) {
        boolean shown = waitFor(() -> list().contains(text), 10000);
        assertTrue(list(), shown);
    }

    /**
     * Only laid-out children are scanned; the binding type comes from the caller, so a wrong type
     * fails as a ClassCastException there, and a missing row fails with the name.
     */
    private <T extends ViewDataBinding> T row(String name) {
        awaitList(name);
        ListView lv = binding.lvCarSource;
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(name)) return DataBindingUtil.getBinding(lv.getChildAt(i));
        }
        throw new AssertionError(name);
    }

    /**
     * Toasts are reset before the tap, the exact toast is awaited, then up to two seconds for the
     * label; the final assertEquals reports the label actually shown.
     */
    private void click(TextView v, String toast, String after) {
        ShadowToast.reset();
        v.performClick();
        boolean done = waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), done);
        waitFor(() -> after.equals(v.getText().toString()), 2000);
        assertEquals(after, v.getText().toString());
    }

    /** Search cars and dealers by keyword, switch type, no data, empty keyword, row taps. */
    @Test
    public void searchesCarsThenDealersAndOpensRows() {
        search("挖掘机");
        awaitList("日立ZX200-3挖掘机");
        // The keyword must keep both excavators and drop loaders and other brands.
        assertTrue(list(), list().contains("斗山DX225LC挖掘机") && !list().contains("装载机") && !list().contains("沃尔沃"));
        HomeRecommendItemBinding car = row("日立ZX200-3挖掘机");
        car.rootLayout.performClick();
        Intent web = nextStarted(5000);
        assertEquals(ComCordovaWebActivity.class.getName(), web.getComponent().getClassName());
        // Tapping the car's row opens the web page built by UrlHelper.carDetailUrl for car 14.
        assertEquals(UrlHelper.carDetailUrl("14"), web.getStringExtra("url"));

        // The keyword is set without being submitted; switching to dealers must search with the
        // text already in the field.
        binding.etSearch.setText("华东");
        pickType(R.id.tv_dealer);
        // Dealer rows are found by "累计发车", text the test expects in each dealer row.
        CarDealerItemBinding shop = row("累计发车");
        assertEquals("车商", binding.tvKeyword.getText().toString());
        // The expected text is the row's views joined with " | ", including the contact, phone and
        // address labels.
        assertTrue(list(), list().contains("华东设备 | 已认证 | 联系人:  华东设备 | 13800000001 | 地址: 上海上海市浦东新区川沙路1200号"));
        assertTrue(list(), !list().contains("鲁工"));
        shop.rootLayout.performClick();
        assertEquals(UrlHelper.carShopUrl("10002"), nextStarted(5000).getStringExtra("url"));

        // Switching back to cars first, an unmatched keyword must show rl_root_nodata, and an
        // empty keyword must hide it and leave the list empty.
        pickType(R.id.tv_car);
        search("无此车");
        assertTrue(waitFor(() -> search.findViewById(R.id.rl_root_nodata).getVisibility() == View.VISIBLE, 10000));
        search("");
        assertEquals(View.GONE, search.findViewById(R.id.rl_root_nodata).getVisibility());
        assertEquals("", list());
    }

    /** Collect a searched car, see it stored, then cancel it. */
    @Test
    public void togglesCarCollection() {
        search("日立");
        // The explicit type argument is needed because row's result type is otherwise inferred
        // only from an assignment target.
        click(this.<HomeRecommendItemBinding>row("日立").collectText, "收藏成功", "取消收藏");
        search("日立");
        awaitList("取消收藏");
        click(this.<HomeRecommendItemBinding>row("日立").collectText, "取消收藏成功", "收藏");
        search("日立");
        awaitList("日立");
        assertTrue(list(), !list().contains("取消收藏"));
    }

    /** Take a searched car into agency, see it stored, then cancel it. */
    @Test
    public void togglesCarAgency() {
        // Both labels come from string resources, so the checks follow whatever text the buttons
        // use.
        String agent = app.getString(R.string.daili), cancel = app.getString(R.string.cancel_daili);
        search("日立");
        click(this.<HomeRecommendItemBinding>row("日立").agentButton, "代理成功", cancel);
        search("日立");
        awaitList(cancel);
        click(this.<HomeRecommendItemBinding>row("日立").agentButton, "取消代理成功", agent);
        search("日立");
        awaitList(agent);
        assertTrue(list(), !list().contains(cancel));
    }

    /** Cancel and again collect a searched dealer, each stored. */
    @Test
    public void togglesShopCollection() {
        search("华东");
        pickType(R.id.tv_dealer);
        // This dealer starts collected, so the first tap cancels and the second collects again.
        click(this.<CarDealerItemBinding>row("累计发车").collectText, "取消收藏成功", "收藏");
        search("华东");
        awaitList("累计发车");
        assertTrue(list(), !list().contains("取消收藏"));
        click(this.<CarDealerItemBinding>row("累计发车").collectText, "收藏成功", "取消收藏");
        search("华东");
        // After collecting again, "取消收藏" must appear right before the dealer's name in the row
        // text.
        awaitList("取消收藏 | 华东设备");
    }
}
