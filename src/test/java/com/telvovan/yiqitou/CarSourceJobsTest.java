/*
 * Drives the car-source tab of the main screen against the stub backend. Each test opens the tab
 * through a deep link as a signed-in user and waits for the first page of ten cars. It then clicks
 * the sort, brand, type, filter and area controls and waits for the list's car names to match.
 * Screens the tab starts (filter, area picker, location) are only recorded, so each is built by
 * hand from its captured intent. Its result intent is then handed back to the main activity
 * through receiveResult. The field main holds the activity built by tab(), so later steps can pass
 * results to it.
 */
package com.telvovan.yiqitou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inspector.WindowInspector;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvovan.yiqitou.activity.FilterActivity.FilterActivity;
import com.telvovan.yiqitou.activity.MainActivity.MainActivity;
import com.telvovan.yiqitou.fragment.CarSourceFragment.CarSourceFragment;
import com.telvovan.yiqitou.model.CarGoodsQueryParam;
import com.telvovan.yiqitou.model.CarGoodsVO;
import com.telvovan.yiqitou.util.PreferenceHelper;
import com.telvovan.yiqitou.view.address.ChooseAddressActivity;
import com.telvovan.yiqitou.view.address.LocationActivity;

import org.junit.Test;

import java.util.List;

public class CarSourceJobsTest extends AppHarness {
    /**
     * Set by tab(); every test calls tab() first, before any receiveResult is sent to it.
     */
    private MainActivity main;

    /** The car-source tab lists, pages, sorts and filters the public cars. */
    @Test
    public void carSourceTabListsPagesSortsAndFilters() {
        // tab() signs in and waits for the first page, so the list already holds ten cars here.
        View v = tab();
        ListView list = v.findViewById(R.id.lv_car_source);
        // Under the default order this car comes first; the sort step below expects a different
        // first car.
        assertEquals("卡特彼勒320D挖掘机", names(list).get(0));
        // The first-visit guide overlay stays shown until its dismiss button is clicked, and the
        // click also stores "use" under is_car_first in preferences.
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_guide).getVisibility());
        v.findViewById(R.id.iv_i_konw).performClick();
        assertEquals(View.GONE, v.findViewById(R.id.ll_guide).getVisibility());
        assertEquals("use", PreferenceHelper.getInstance(app).getString("is_car_first"));

        // The footer is the adapter's last item view, built with no convertView. The same TextView
        // object is later clicked and re-read, so the test expects the adapter to change that very
        // view's text.
        TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("点击加载更多", footer.getText().toString());
        footer.performClick();
        // The second page adds two cars, 10 + 2 = 12, and after it the footer reports that no more
        // data is left.
        assertTrue(waitFor(() -> names(list).size() == 12, 10000));
        assertEquals("没有更多数据了", footer.getText().toString());

        // tap waits for the label and clicks its nearest clickable ancestor. The choices open in a
        // popup window, which popup() finds as the newest window root.
        tap(v, "排序");
        tap(popup(), "价格从低到高");
        // A new sort reloads from the first page, so the count is back to 10 and the cheapest car
        // leads.
        assertTrue(waitFor(() -> names(list).size() == 10 && names(list).get(0).equals("柳工CLG856装载机"), 10000));
        assertEquals("价格从低到高", ((TextView) v.findViewById(R.id.tv_sort)).getText().toString());

        tap(v, "品牌");
        tap(popup(), "卡特彼勒");
        // Picking a brand leaves the single car of that brand, and the header label takes the
        // brand's name.
        assertTrue(waitFor(() -> names(list).toString().equals("[卡特彼勒320D挖掘机]"), 10000));
        assertEquals("卡特彼勒", ((TextView) v.findViewById(R.id.tv_brand)).getText().toString());

        tap(v, "类型");
        // The type choice has two levels: the first popup tap picks the category, the second picks
        // the subtype from the popup then on top.
        tap(popup(), "混凝土泵车");
        tap(popup(), "车载泵");
        // No car matches this subtype, so the empty view is shown and the list is hidden.
        assertTrue(waitFor(() -> v.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("车载泵", ((TextView) v.findViewById(R.id.tv_car_type)).getText().toString());
    }

    /** The filter screen's choices come back to the tab as one query; reset clears them. */
    @Test
    public void filterScreenNarrowsAndResetsTheList() {
        View v = tab();
        ListView list = v.findViewById(R.id.lv_car_source);
        tap(v, "筛选");
        // The filter screen is built from the recorded intent, so it receives the same extras the
        // tab sent.
        Intent open = nextStarted(5000);
        FilterActivity filter = launch(FilterActivity.class, open);
        View root = filter.getWindow().getDecorView();
        // Picks a time option, sets the price bounds 20 to 60 and flips the switch; tv_ok then
        // finishes the screen with a result.
        tap(root, "一周内");
        ((EditText) filter.findViewById(R.id.et_min)).setText("20");
        ((EditText) filter.findViewById(R.id.et_max)).setText("60");
        filter.findViewById(R.id.my_switch).performClick();
        filter.findViewById(R.id.tv_ok).performClick();
        assertTrue(filter.isFinishing());
        // receiveResult delivers the filter's result intent to main under the original request
        // intent, which is how the tab receives the combined query.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The three choices together leave exactly these three cars, in this order.
        assertTrue(waitFor(() -> names(list).toString().equals("[卡特彼勒320D挖掘机, 小松PC200-8挖掘机, 三一搅拌运输车]"), 10000));

        tap(v, "筛选");
        open = nextStarted(5000);
        filter = launch(FilterActivity.class, open);
        // The reopened screen shows the earlier minimum, so the tab passes its current query back
        // in the intent.
        assertEquals("20", ((EditText) filter.findViewById(R.id.et_min)).getText().toString());
        tap(filter.getWindow().getDecorView(), "重置");
        filter.findViewById(R.id.tv_ok).performClick();
        Intent result = shadowOf(filter).getResultIntent();
        // Reset returns a CarGoodsQueryParam with isReset set; after it the tab reloads the
        // unfiltered first page of 10.
        assertTrue(((CarGoodsQueryParam) result.getSerializableExtra("filter")).isReset);
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, result);
        assertTrue(waitFor(() -> names(list).size() == 10, 10000));
    }

    /** The area picker asks for location, a picked city filters the tab, and 全国 lists every car again. */
    @Test
    public void areaPickerFiltersByCity() {
        View v = tab();
        ListView list = v.findViewById(R.id.lv_car_source);
        // 全国 is the area label while no city is chosen; tapping it starts the picker.
        tap(v, "全国");
        Intent open = nextStarted(5000);
        assertEquals(ChooseAddressActivity.class.getName(), open.getComponent().getClassName());
        ChooseAddressActivity picker = launch(ChooseAddressActivity.class, open);
        // The picker starts LocationActivity on its own as soon as it is created.
        Intent ask = nextStarted(5000);
        assertNotNull(ask);
        assertEquals(LocationActivity.class.getName(), ask.getComponent().getClassName());
        LocationActivity location = launch(LocationActivity.class, ask);
        // A grant result of -1 (PERMISSION_DENIED) answers the location request as refused, after
        // which the picker shows 定位失败.
        location.onRequestPermissionsResult(10001, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, new int[]{-1});
        View root = picker.getWindow().getDecorView();
        assertTrue(waitFor(() -> findShown(root, "定位失败") != null, 5000));

        // tapRow scrolls each list until the row is bound, then taps it; choosing a city finishes
        // the picker.
        tapRow(picker.findViewById(R.id.recyc_province), "河南省");
        tapRow(picker.findViewById(R.id.recyc_city), "郑州市");
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Only one car lies in the chosen city.
        assertTrue(waitFor(() -> names(list).toString().equals("[斗山DX225LC挖掘机]"), 10000));
        assertNotNull(findShown(v, "郑州市"));

        // The label now shows the city and still opens the picker; choosing 全国 there clears the
        // city and brings back the first page of 10.
        tap(v, "郑州市");
        Intent again = nextStarted(5000);
        ChooseAddressActivity country = launch(ChooseAddressActivity.class, again);
        tap(country.getWindow().getDecorView(), "全国");
        shadowOf(main).receiveResult(again, Activity.RESULT_OK, shadowOf(country).getResultIntent());
        assertTrue(waitFor(() -> names(list).size() == 10, 10000));
        assertNotNull(findShown(v, "全国"));
    }

    private View tab() {
        signedIn();
        main = launch(MainActivity.class, new Intent(app, MainActivity.class).setData(Uri.parse("yiqitou://app/carSource")));
        View v = tab(main, CarSourceFragment.class).getView();
        ListView list = v.findViewById(R.id.lv_car_source);
        assertTrue(waitFor(() -> names(list).size() == 10, 15000));
        return v;
    }

    /**
     * Keeps only CarGoodsVO items, so the footer and any other non-car row are not counted: ten
     * cars plus the footer give a list of 10.
     */
    private static List<String> names(ListView list) {
        List<String> l = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            if (o instanceof CarGoodsVO) l.add(((CarGoodsVO) o).getCarName());
        }
        return l;
    }

    /**
     * Window roots come back in the order they were attached, so the last one is the most recently
     * shown popup; it must still be open when this is called.
     */
    private static View popup() {
        List<View> roots = WindowInspector.getGlobalWindowViews();
        return roots.get(roots.size() - 1);
    }
}
