/*
 * Builds one horizontal row in code from two TextViews: a grey label read from the layout's
 * android:text and a darker value that setRightText fills in later.
 */
package com.telvovan.yiqitou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A label and a value on one row. The label is the android:text of the layout; the value is set
 * with setRightText.
 */
public class DoubleTextView extends LinearLayout {
    private TextView leftText;
    private TextView rightText;

    public DoubleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only android:text is requested, so index 0 of the TypedArray is that attribute; the
        // array is recycled right after the read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence label = a.getText(0);
        a.recycle();
        leftText = new TextView(context);
        leftText.setTextColor(Color.parseColor("#999999"));
        leftText.setText(label);
        rightText = new TextView(context);
        rightText.setTextColor(Color.parseColor("#333333"));
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the value all the space the label leaves, starting 8 dp to
        // its right (8 × density, e.g. 16 px at density 2).
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(rightText, params);
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }
}
