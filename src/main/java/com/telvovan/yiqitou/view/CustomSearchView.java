/*
 * Builds a search row in code: a rounded single-line text box with a search key, and a cancel text
 * to its right. Making the view visible focuses the box, raises the keyboard and calls
 * onSearchOpened. The search key or Enter hides the keyboard and passes the trimmed text to
 * onSearch. Cancel or close() clears the text, hides the view and calls onSearchClosed. The
 * listener is optional, and each call checks it for null.
 */
package com.telvovan.yiqitou.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search bar laid over a title bar. The screen opens it by making it visible; the cancel text or
 * close() hides it again. The listener hears each search and the opening and closing.
 */
public class CustomSearchView extends LinearLayout {
    private EditText editText;
    private TextView cancelText;
    private SearchListener searchListener;

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dp values below (10 padding, 30 height, 15 corner radius) are multiplied by this
        // density to get pixels.
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (10 * density);
        // Padding on the left edge only; the cancel text pads itself on the right.
        setPadding(pad, 0, 0, 0);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setTextSize(14);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setPadding(pad, 0, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#F2F2F2"));
        background.setCornerRadius(15 * density);
        editText.setBackground(background);
        // Width 0 with weight 1 lets the box take all the width the cancel text leaves; its height
        // is 30dp.
        addView(editText, new LayoutParams(0, (int) (30 * density), 1));
        cancelText = new TextView(context);
        cancelText.setText("取消");
        cancelText.setTextColor(Color.parseColor("#333333"));
        cancelText.setPadding(pad, pad, pad, pad);
        addView(cancelText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Handles the IME search action and also the Enter key, counting only its ACTION_DOWN
            // so that one press starts only one search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                hideKeyboard();
                if (searchListener != null) {
                    searchListener.onSearch(editText.getText().toString().trim());
                }
                // Returning true consumes the action; any other action falls through to default
                // handling.
                return true;
            }
            return false;
        });
        cancelText.setOnClickListener(v -> close());
    }

    public void setSearchTip(String tip) {
        editText.setHint(tip);
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public boolean isOpened() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setVisibility(int visibility) {
        // The state is read before super changes it, so the opening steps run only when the view
        // goes from hidden to visible, not when VISIBLE is set again.
        boolean wasOpened = isOpened();
        super.setVisibility(visibility);
        if (!wasOpened && visibility == VISIBLE) {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, 0);
            }
            if (searchListener != null) {
                searchListener.onSearchOpened();
            }
        }
    }

    /**
     * Empties the box, hides it and tells the listener.
     */
    public void close() {
        // Cleared so the next opening starts empty.
        editText.setText("");
        hideKeyboard();
        // Calls super directly because the override has nothing to do for GONE. onSearchClosed
        // fires even if the view was already hidden.
        super.setVisibility(GONE);
        if (searchListener != null) {
            searchListener.onSearchClosed();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the box's window token to close the keyboard that belongs to this window.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public interface SearchListener {
        void onSearch(String keyword);

        void onSearchOpened();

        void onSearchClosed();
    }
}
