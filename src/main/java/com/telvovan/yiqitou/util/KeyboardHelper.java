package com.telvovan.yiqitou.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard when a touch lands outside the view that holds the input.
 */
public class KeyboardHelper {
    private final Activity activity;

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when the focused view is an EditText and the touch is outside it.
     */
    public boolean shouldHideKeyboard(View focusView, MotionEvent event) {
        return focusView instanceof EditText && isTouchOutside(focusView, event);
    }

    public boolean isTouchOutside(View view, MotionEvent event) {
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return !(event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom);
    }

    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
