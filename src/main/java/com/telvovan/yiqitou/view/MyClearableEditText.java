/*
 * Keeps a right-end clear icon in step with focus and content: the text watcher and onFocusChanged
 * both call updateClearIcon, which shows the icon only while the field is focused and holds text,
 * and onTouchEvent treats a release over the icon as a request to empty the field.
 */
package com.telvovan.yiqitou.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that shows a clear icon at its right end while it is focused and holds text; a tap
 * on the icon empties it.
 */
public class MyClearableEditText extends EditText {
    private Drawable clearDrawable;

    public MyClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Returns early for any call that comes before the constructor has assigned clearDrawable.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        // The left, top and bottom drawables are passed back as they were, so only the right slot
        // changes; setCompoundDrawables draws with the 18 dp bounds set in the constructor.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test runs only on release and only while the right slot holds clearDrawable,
        // i.e. while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearDrawable) {
            // The hit area is the icon's width just inside the right padding, e.g. width 300,
            // right padding 20 and icon 36 give x from 244 to 280.
            int left = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                // Emptying the text fires the watcher, which hides the icon again; returning true
                // keeps this release from reaching the EditText's own handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
