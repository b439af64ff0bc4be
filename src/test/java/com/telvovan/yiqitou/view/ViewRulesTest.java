/*
 * Inflates the real filter layout to get its RangeSeekbar with the layout's labels, then moves the
 * cursors past their bounds. Each cursor clamps one step away from the other and within 0 to the
 * last label, and the listener fires only when an index really changes. The list test drives
 * RefreshListViewLayout's load-more check directly with fixed numbers and counts onLoadMore calls.
 */
package com.telvovan.yiqitou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.telvovan.yiqitou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The view rules the filter screen and the paged lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void rangeSeekbarKeepsTheCursorsApartWithinTheLabelsAndReportsOnlyChanges() {
        View filter = LayoutInflater.from(app).inflate(R.layout.activity_filter, null);
        RangeSeekbar bar = filter.findViewById(R.id.seekbar_amount);
        int last = bar.getmTextArray().length - 1;
        assertEquals(0, bar.getLeftCursorIndex());
        assertEquals(last, bar.getRightCursorIndex());
        List<String> changes = new ArrayList<>();
        bar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onLeftCursorChanged(int index, String value) {
                changes.add("L" + index);
            }

            @Override
            public void onRightCursorChanged(int index, String value) {
                changes.add("R" + index);
            }
        });
        // Left is already 0, so this records nothing.
        bar.setLeftSelection(0);
        // Clamped to one below the right cursor: last-1, recorded as L(last-1).
        bar.setLeftSelection(last + 5);
        assertEquals(last - 1, bar.getLeftCursorIndex());
        // The right cursor cannot pass left+1 = last, so it stays put and records nothing.
        bar.setRightSelection(0);
        assertEquals(last, bar.getRightCursorIndex());
        // Clamped to 0 and recorded as L0; the right cursor can then drop only to 1, recorded as
        // R1.
        bar.setLeftSelection(-3);
        bar.setRightSelection(0);
        assertEquals(1, bar.getRightCursorIndex());
        assertEquals("[L" + (last - 1) + ", L0, R1]", changes.toString());
    }

    @Test
    public void listLoadsMoreOnceAtTheEndOnlyWhileAFullPageCameLast() {
        RefreshListViewLayout list = new RefreshListViewLayout(app);
        int[] loads = new int[1];
        list.setLoadListener(new RefreshListViewLayout.LoadListener() {
            @Override
            public void onRefreshBegin() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        list.refershSuccess(false, true);
        // 0 and 5 fall short of the 21 total; 16+5 reaches it and loads once. An immediate repeat
        // is refused, and after refershSuccess(false, false) the end no longer loads, so
        // onLoadMore ran exactly once.
        assertFalse(list.checkLoadMore(0, 5, 21));
        assertTrue(list.checkLoadMore(16, 5, 21));
        assertFalse(list.checkLoadMore(16, 5, 21));
        list.refershSuccess(false, false);
        assertFalse(list.checkLoadMore(16, 5, 21));
        assertEquals(1, loads[0]);
    }
}
