/*
 * Builds a horizontal strip of tabs in code: setTabs drops any earlier tabs and adds one
 * equal-width column per title, a text above a 30 × 3 dp bar. The titles and bars lists keep the
 * tab order, so select can recolour the chosen title and show only its bar. A tap selects its tab
 * first and then passes its position to the ClickListener.
 */
package com.telvovan.yiqitou.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovan.yiqitou.model.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal tabs with a bar under the selected one. A tap selects the tab and passes its
 * position to the listener.
 */
public class ViewPagerIndicator extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_BAR = Color.parseColor("#FFD52A");
    private final List<TextView> titles = new ArrayList<>();
    private final List<View> bars = new ArrayList<>();

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabs(List<String> tabs, ClickListener listener) {
        // Clearing the views and both lists together keeps index i of titles and bars on the same
        // tab when setTabs is called again.
        removeAllViews();
        titles.clear();
        bars.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabs.size(); i++) {
            // A final copy of i is captured by the click lambda, so each tab reports its own
            // position.
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            int pad = (int) (10 * density);
            title.setPadding(0, pad, 0, pad);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            View bar = new View(getContext());
            bar.setBackgroundColor(COLOR_BAR);
            tab.addView(bar, new LayoutParams((int) (30 * density), (int) (3 * density)));
            tab.setOnClickListener(v -> {
                select(position);
                if (listener != null) {
                    listener.click(position);
                }
            });
            titles.add(title);
            bars.add(bar);
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The first tab starts selected without calling the listener; with an empty list nothing
        // is selected.
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            // INVISIBLE keeps the bar's space, so tab heights stay the same when the selection
            // moves.
            bars.get(i).setVisibility(i == position ? VISIBLE : INVISIBLE);
        }
    }
}
