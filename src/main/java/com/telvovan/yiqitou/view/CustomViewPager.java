/*
 * A ViewPager that never acts on touch, so its page changes only through showPage, a thin wrapper
 * over setCurrentItem.
 */
package com.telvovan.yiqitou.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The main tab pager. Pages change only through showPage; swiping is off.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPage(int index, boolean smoothScroll) {
        setCurrentItem(index, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false never takes a touch away from the page's children, so their taps still
        // work while the pager itself cannot be swiped.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
