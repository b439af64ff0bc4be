/*
 * Builds the themed Dialog's content in code: a centred vertical column with a ProgressBar above a
 * white message line, on a rounded translucent dark box; setMessage changes only that line.
 */
package com.telvovan.yiqitou.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small spinner with a message, shown while something is sent.
 */
public class LoadingDialog extends Dialog {
    private TextView messageText;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Sizes here are in dp and are turned into pixels by density, e.g. 20 dp of padding is 40
        // px at density 2.
        int pad = (int) (20 * density);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        messageText = new TextView(context);
        messageText.setTextColor(Color.WHITE);
        messageText.setPadding(0, (int) (10 * density), 0, 0);
        content.addView(messageText);
        setContentView(content);
        // A tap outside the box leaves the dialog open; the back key is not blocked by this call.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }
}
