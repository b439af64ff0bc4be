/*
 * Drives the order screens under a signed-in session. The loan order manager is opened by
 * openOrderManager, which waits until the first order shows, and the tests then check the tab
 * title, search filtering, the button that starts a web page carrying the order number, and row
 * taps that start the detail screen. The deletion test launches the started detail intent itself,
 * deletes the order and passes RESULT_OK back to the manager, which must reload without it. The
 * trade order test checks the row and commission links and a second page loaded at the list's end.
 */
package com.telvovan.yiqitou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvovan.yiqitou.activity.BusinessManagerActivity.BusinessManagerActivity;
import com.telvovan.yiqitou.activity.ComCordovaWebActivity;
import com.telvovan.yiqitou.activity.OrderDetailActivity.OrderDetailActivity;
import com.telvovan.yiqitou.activity.OrderManagerActivity.OrderManagerActivity;
import com.telvovan.yiqitou.model.OrderBean;

import org.junit.Test;

public class OrderJobsTest extends AppHarness {

    /** Loan orders in two tabs, search, immediate handling and the row opening the detail. */
    @Test
    public void orderManagerListsSearchesAndOpens() {
        signedIn();
        OrderManagerActivity a = openOrderManager();
        View root = a.getWindow().getDecorView();
        assertTrue(texts(root).contains("云帆订单"));
        // The list fills asynchronously, so the test waits up to ten seconds for the third order
        // before checking rows; the assertion message is the screen's text.
        assertTrue(texts(root), waitFor(() -> texts(root).contains("L20240003"), 10000));
        // The action label follows the order's state: L20240001 shows a clickable "立即处理", while
        // L20240003 shows "已提交", which must not react to taps.
        assertTrue(findShown(row(findShown(root, "L20240001")), "立即处理").isClickable());
        assertFalse(findShown(row(findShown(root, "L20240003")), "已提交").isClickable());

        // iv_right is tapped before the EditText inside cs is read, and the keyword is submitted
        // through IME_ACTION_SEARCH, as a keyboard search key would send it.
        a.findViewById(R.id.iv_right).performClick();
        EditText box = find(a.findViewById(R.id.cs), EditText.class);
        box.setText("赵强");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Filtering by the borrower name must hide both other orders; the wait ends only when both
        // L20240001 and L20240003 are gone.
        assertTrue(texts(root), waitFor(() -> !texts(root).contains("L20240001") && !texts(root).contains("L20240003"), 10000));
        assertTrue(texts(root).contains("L20240002"));

        // Only L20240002 is left, so the one "立即处理" found belongs to it and the started page's url
        // must carry that order number.
        click(root, "立即处理");
        Intent web = nextStarted(5000);
        assertEquals(ComCordovaWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("L20240002"));

        // Tapping the row rather than its button starts the detail screen, with orderType 0 and a
        // parcelled OrderBean whose borrower uid is 20002.
        row(findShown(root, "L20240002")).performClick();
        Intent detail = nextStarted(5000);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("orderType", -1));
        assertEquals("20002", detail.<OrderBean>getParcelableExtra("orderBean").getBorrowerUid());
    }

    /** The order detail deletes the order, and the manager reloads without it. */
    @Test
    public void orderDetailDeletesOrder() {
        signedIn();
        OrderManagerActivity a = openOrderManager();
        View root = a.getWindow().getDecorView();
        row(findShown(root, "L20240001")).performClick();
        Intent detail = nextStarted(5000);
        // The detail screen is launched from the started intent, so it gets the same extras the
        // manager put there.
        OrderDetailActivity d = launch(OrderDetailActivity.class, detail);
        View droot = d.getWindow().getDecorView();
        assertEquals("易起投订单", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(texts(droot), texts(droot).contains("王建国"));

        click(droot, "删除");
        // Deletion does not finish the screen at once, so the test polls isFinishing for up to ten
        // seconds before reading the result code.
        assertTrue(waitFor(d::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        // The detail's result is handed to the manager with the same request intent; the manager
        // must then reload, dropping L20240001 and keeping L20240002.
        shadowOf(a).receiveResult(detail, Activity.RESULT_OK, null);
        assertTrue(texts(root), waitFor(() -> !texts(root).contains("L20240001"), 10000));
        assertTrue(texts(root).contains("L20240002"));
    }

    /** Trade orders list, paged at the end; the row opens the sale page and the commission button the charges page. */
    @Test
    public void businessManagerListsAndOpensPages() {
        signedIn();
        BusinessManagerActivity a = launch(BusinessManagerActivity.class, new Intent(app, BusinessManagerActivity.class));
        View root = a.getWindow().getDecorView();
        assertTrue(texts(root), waitFor(() -> texts(root).contains("临工L956F装载机"), 10000));
        assertTrue(texts(root).contains("交易管理"));

        // findViewById returns the first rl_main in the hierarchy, which is the first row (T1001),
        // so its page url must end with sellList/T1001.
        a.findViewById(R.id.rl_main).performClick();
        Intent web = nextStarted(5000);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("sellList/T1001"));
        // The commission button of that row builds a charges/T1001 url that also carries the
        // signed-in phone number as the mobile parameter.
        a.findViewById(R.id.tv_commission_apply).performClick();
        web = nextStarted(5000);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("charges/T1001")
                && web.getStringExtra("url").contains("mobile=13800000000"));

        // Footer views are subtracted, so the count is rows only: 10 arrive first, and selecting
        // position 9, the last row, must load the next page to reach 12.
        ListView lv = a.findViewById(R.id.lv_business);
        assertEquals(10, lv.getCount() - lv.getFooterViewsCount());
        lv.setSelection(9);
        assertTrue(texts(root), waitFor(() -> lv.getCount() - lv.getFooterViewsCount() == 12, 10000));
    }

    /**
     * Opens the manager as a plain list (is_for_search false) with NEW_TASK and CLEAR_TOP, and
     * returns only after L20240001 is on screen, so callers can read rows at once.
     */
    private OrderManagerActivity openOrderManager() {
        Intent intent = new Intent(app, OrderManagerActivity.class).putExtra("is_for_search", false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        OrderManagerActivity a = launch(OrderManagerActivity.class, intent);
        View root = a.getWindow().getDecorView();
        assertTrue(texts(root), waitFor(() -> texts(root).contains("L20240001"), 10000));
        return a;
    }

    /**
     * Fails with the screen's text when no shown view carries the label, instead of a bare
     * NullPointerException on performClick.
     */
    private static void click(View root, String text) {
        View v = findShown(root, text);
        assertNotNull(text + " in " + texts(root), v);
        v.performClick();
    }
}
