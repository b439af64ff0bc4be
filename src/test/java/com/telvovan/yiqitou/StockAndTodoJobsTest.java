package com.telvovan.yiqitou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.telvovan.yiqitou.activity.DeviceManagerActivity.DeviceManagerActivity;
import com.telvovan.yiqitou.activity.QueryPriceActivity.QueryPriceActivity;
import com.telvovan.yiqitou.activity.UpcomingActivity;

import com.telvovan.yiqitou.activity.MineCollectionActivity.MineCollectionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 1600dp tall screen lets the lists lay out every row the tests look up.
 */
@Config(qualifiers = "h1600dp")
public class StockAndTodoJobsTest extends AppHarness {

    /** My collections, cancelling a car and a shop collection removes the row. */
    @Test
    public void myCollectionsCancelCarAndShop() {
        signedIn();
        MineCollectionActivity a = launch(MineCollectionActivity.class, new Intent(app, MineCollectionActivity.class));
        View root = a.getWindow().getDecorView();
        assertTrue(texts(root), waitFor(() -> texts(root).contains("三一臂架泵车"), 10000));
        assertEquals("我的收藏", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        click(root, "三一臂架泵车", "取消收藏");
        assertTrue(waitFor(() -> !texts(root).contains("三一臂架泵车"), 10000));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        // Type 1 lists collected shops instead of cars, and cancelling works the same way on them.
        MineCollectionActivity b = launch(MineCollectionActivity.class, new Intent(app, MineCollectionActivity.class).putExtra("type", 1));
        View root2 = b.getWindow().getDecorView();
        assertTrue(texts(root2), waitFor(() -> texts(root2).contains("华东设备"), 10000));
        click(root2, "华东设备", "取消收藏");
        assertTrue(waitFor(() -> !texts(root2).contains("华东设备"), 10000));
    }

    /** Stock manager lists own cars, takes one off shelf after confirming, searches and opens the calculator. */
    @Test
    public void deviceManagerOperatesAndSearches() {
        signedIn();
        DeviceManagerActivity a = launch(DeviceManagerActivity.class, new Intent(app, DeviceManagerActivity.class)
                .putExtra("extra_type", 0).putExtra("extra_status_type", 0));
        View root = a.getWindow().getDecorView();
        assertTrue(texts(root), waitFor(() -> texts(root).contains("徐工双钢轮压路机") && texts(root).contains("临工L956F装载机"), 10000));

        click(root, "徐工双钢轮压路机", "下架");
        // Taking a car off shelf first asks for confirmation. The positive button then removes the
        // row.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认进行下架操作？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> !texts(root).contains("徐工双钢轮压路机"), 10000));

        click(root, "柳工CLG856装载机", "更多");
        // The popup's content view is read from the application shadow and polled until the
        // calculator entry shows.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(waitFor(() -> findShown(popup, "分期测算") != null, 5000));
        row(findShown(popup, "分期测算")).performClick();
        Intent web = nextStarted(5000);
        // The calculator url carries uid 10001 and price 156000 for the chosen car; only its start
        // is compared.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith("https://finance.example/calc?uid=10001&price=156000"));

        a.findViewById(R.id.iv_search).performClick();
        // The search icon reveals the bar inside R.id.cs. The IME search action runs the query and
        // leaves only the matching cars.
        EditText box = find(a.findViewById(R.id.cs), EditText.class);
        box.setText("小松");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(texts(root), waitFor(() -> !texts(root).contains("卡特彼勒320D挖掘机") && texts(root).contains("小松PC200-8挖掘机"), 10000));
    }

    /** Sale applications are rejected or passed in place; the content opens the car page. */
    @Test
    public void saleApplicationsRejectAndPass() {
        signedIn();
        UpcomingActivity a = launch(UpcomingActivity.class, new Intent(app, UpcomingActivity.class));
        View root = a.getWindow().getDecorView();
        assertTrue(texts(root), waitFor(() -> texts(root).contains("柳工CLG856装载机"), 10000));
        assertEquals("待办列表", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());

        click(root, "柳工CLG856装载机", "驳回");
        // Reject and pass change the row's status in place rather than removing it. A passed row
        // no longer offers reject; the trailing separator matches a text ending in that label.
        assertTrue(waitFor(() -> rowOf(root, "柳工CLG856装载机").contains("已驳回"), 10000));
        click(root, "卡特彼勒320D挖掘机", "通过");
        assertTrue(waitFor(() -> rowOf(root, "卡特彼勒320D挖掘机").contains("已通过"), 10000));
        assertFalse(rowOf(root, "卡特彼勒320D挖掘机").contains("驳回 |"));

        // Clicking the whole row, not a button, opens the detail page of car 1.
        row(findShown(root, "卡特彼勒320D挖掘机")).performClick();
        Intent web = nextStarted(5000);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("carDetail/1"));
    }

    /** Reports against own cars; delete removes the row, edit opens the car edit page. */
    @Test
    public void reportsDeleteAndEdit() {
        signedIn();
        UpcomingActivity a = launch(UpcomingActivity.class, new Intent(app, UpcomingActivity.class).putExtra("type", 1));
        View root = a.getWindow().getDecorView();
        String sany = "您的车辆三一SY215C挖掘机被举报";
        assertTrue(texts(root), waitFor(() -> texts(root).contains(sany) && texts(root).contains("举报原因：价格不实 实际报价比标价高"), 10000));
        // Only some reports offer edit: the price report has none, while the SY215C report does.
        assertFalse(rowOf(root, "举报原因：价格不实 实际报价比标价高").contains("编辑"));

        click(root, sany, "编辑");
        Intent web = nextStarted(5000);
        // Edit opens the edit page of car 3 with report id R3003 as a query parameter.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("carEdit/3?reportId=R3003"));
        click(root, "举报原因：价格不实 实际报价比标价高", "删除");
        // Delete removes only that report, and the other reason stays listed.
        assertTrue(waitFor(() -> !texts(root).contains("实际报价比标价高"), 10000));
        assertTrue(texts(root).contains("图片与实车不符"));
    }

    /** The car inquiry chat shows the thread, sends the car card and a message. */
    @Test
    public void queryPriceSendsCarAndMessage() {
        signedIn();
        // cid 9 is the car whose detail url is checked below. With baseId 0 the send-car button
        // starts visible.
        QueryPriceActivity a = launch(QueryPriceActivity.class, new Intent(app, QueryPriceActivity.class)
                .putExtra("cid", 9).putExtra("ownerId", 10002).putExtra("baseId", 0));
        View root = a.getWindow().getDecorView();
        assertTrue(texts(root), waitFor(() -> texts(root).contains("在的，诚心要可以118万"), 10000));
        assertTrue(texts(root), texts(root).contains("这台泵车还在吗？最低多少？"));
        View sendCar = a.findViewById(R.id.btn_send_device);
        assertEquals(View.VISIBLE, sendCar.getVisibility());

        sendCar.performClick();
        // Sending the car card hides its button. The text message then shows in the thread and
        // clears the input.
        assertTrue(waitFor(() -> sendCar.getVisibility() == View.GONE, 10000));
        EditText input = a.findViewById(R.id.et_input);
        input.setText("明天来看车");
        a.findViewById(R.id.btn_send).performClick();
        assertTrue(texts(root), waitFor(() -> texts(root).contains("明天来看车") && input.getText().length() == 0, 10000));

        a.findViewById(R.id.ic_car).performClick();
        Intent web = nextStarted(5000);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("carDetail/9"));

        // A chat opened with only baseId 1 shows the message sent above, with the send-car button
        // hidden.
        QueryPriceActivity b = launch(QueryPriceActivity.class, new Intent(app, QueryPriceActivity.class).putExtra("baseId", 1));
        View root2 = b.getWindow().getDecorView();
        assertTrue(texts(root2), waitFor(() -> texts(root2).contains("明天来看车"), 10000));
        assertEquals(View.GONE, b.findViewById(R.id.btn_send_device).getVisibility());
    }

    private static String rowOf(View root, String text) {
        return texts(row(findShown(root, text)));
    }

    /**
     * Climbs one ancestor at a time from the row's text and searches each subtree for a shown
     * button with that label. The nearest match wins, so a same-named button in another row is
     * never picked. The loop ends at a match or once the parent is no longer a View.
     */
    private static void click(View root, String row, String button) {
        View v = findShown(root, row);
        assertNotNull(row + " in " + texts(root), v);
        View b = null;
        for (View p = v; b == null && p.getParent() instanceof View; p = (View) p.getParent()) b = findShown(p, button);
        assertNotNull(button + " near " + row, b);
        b.performClick();
    }
}
