/*
 * Caps a ListView's height: setMaxHeight stores a pixel limit and asks for a new layout, and
 * onMeasure then replaces the parent's height spec with an AT_MOST spec of that limit.
 */
package com.telvovan.yiqitou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that grows with its rows up to a maximum height, then scrolls.
 */
public class LimitHeightListView extends ListView {
    private int maxHeight;

    public LimitHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With maxHeight at its default 0, or below, the parent's height spec is passed on
        // unchanged.
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
