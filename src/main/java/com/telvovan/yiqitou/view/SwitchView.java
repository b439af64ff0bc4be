/*
 * Draws an on/off switch as a rounded track with a white knob at the left end when off and the
 * right end when on, 50 by 30 dp unless the parent sets the size. With a listener set, a click
 * only reports the wished-for state and leaves opened alone; setOpened is the one place that
 * changes the state and redraws.
 */
package com.telvovan.yiqitou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap only asks the listener (toggleToOn / toggleToOff); the state changes
 * when setOpened is called. Without a listener a tap flips the state itself.
 */
public class SwitchView extends View {
    private static final int COLOR_ON = Color.parseColor("#FFD52A");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            if (listener == null) {
                // Without a listener the switch flips at once.
                setOpened(!opened);
            } else if (opened) {
                // With a listener the state stays as it is here; it changes only when setOpened is
                // called.
                listener.toggleToOff(SwitchView.this);
            } else {
                listener.toggleToOn(SwitchView.this);
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50 × 30 dp default for an UNSPECIFIED spec, takes the parent's
        // size for EXACTLY and the smaller of the two for AT_MOST.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the inner height makes both track ends full semicircles, and the knob's centre sits
        // one radius in from the chosen end.
        float radius = h / 2;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The knob's radius is 8% of the height smaller than the track's, e.g. an inner height of
        // 60 px gives a 30 px track radius and a 25.2 px knob.
        float inset = h * 0.08f;
        float cx = opened ? rect.right - radius : rect.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, rect.centerY(), radius - inset, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
