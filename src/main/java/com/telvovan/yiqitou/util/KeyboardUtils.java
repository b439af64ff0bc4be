/*
 * Shows or hides the soft keyboard for a given view through InputMethodManager. Any exception from
 * the manager is printed and swallowed, so callers never see it.
 */
package com.telvovan.yiqitou.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * Hides using the view's window token, so the view must be attached to a window for this to
     * have an effect.
     */
    public static void hideKeyboard(View view) {
        Context context = view.getContext();
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            try {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void showKeyboard(View view) {
        Context context = view.getContext();
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null) {
            try {
                // Focus is requested first so the view can receive input; SHOW_FORCED asks the
                // keyboard to appear even without an explicit user request.
                view.requestFocus();
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
