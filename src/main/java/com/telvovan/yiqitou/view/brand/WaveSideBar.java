/*
 * Draws the letters as one column, 16dp per row, centred vertically and placed 10dp in from the
 * right padding. A touch's Y position picks a row. Moving the finger updates that row, tells the
 * listener only when the row changes, and redraws, so rows near the selection shift left. Lifting
 * or cancelling the touch clears the selection and flattens the column. setIndexItems replaces the
 * letters and also clears any selection.
 */
package com.telvovan.yiqitou.view.brand;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A column of index letters at the list's edge. Touching or sliding over it picks the letter
 * under the finger; that letter and its neighbours bulge to the left like a wave, and the
 * listener hears each newly picked letter.
 */
public class WaveSideBar extends View {
    private static final int COLOR_TEXT = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#FFD52A");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexItems = new ArrayList<>();
    private OnIndexSelectListener listener;
    /**
     * -1 means no letter is picked; onDraw then shifts nothing and uses the normal colour for
     * every letter.
     */
    private int selected = -1;
    /**
     * Display density in pixels per dp. It turns every dp constant here into pixels: text size,
     * row height, wave step and touch strip width.
     */
    private final float density;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    /**
     * The map's values, in order, are the letters; its keys are list positions and are not used
     * here.
     */
    public void setIndexItems(LinkedHashMap<Integer, String> items) {
        indexItems.clear();
        indexItems.addAll(items.values());
        // The old index may point past the end of the new list, so the selection is reset before
        // redrawing.
        selected = -1;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnIndexSelectListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return 16 * density;
    }

    /**
     * Centres the column. With density 2 the rows are 32px, so 26 letters take 832px; in a
     * 1000px-high view the first row starts at (1000-832)/2 = 84px. If the letters are taller than
     * the view, this goes negative and the column overflows evenly at both ends.
     */
    private float top() {
        return (getHeight() - itemHeight() * indexItems.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is centre-aligned, so x is the horizontal centre of each letter, not its left
        // edge.
        float x = getWidth() - getPaddingRight() - 10 * density;
        float h = itemHeight();
        float top = top();
        for (int i = 0; i < indexItems.size(); i++) {
            float shift = 0;
            if (selected >= 0) {
                // The wave reaches two rows on each side. The picked row moves 30dp left, its
                // neighbours 20dp, the next ones 10dp, and all other rows stay put; at density 2
                // that is 60, 40 and 20px.
                int distance = Math.abs(i - selected);
                if (distance < 3) {
                    shift = (3 - distance) * 10 * density;
                }
            }
            paint.setColor(i == selected ? COLOR_SELECTED : COLOR_TEXT);
            paint.setFakeBoldText(i == selected);
            // The baseline sits three quarters of the way down the row, so the glyph body falls
            // inside its 16dp slot.
            canvas.drawText(indexItems.get(i), x - shift, top + h * i + h * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters there is nothing to pick, so the view's default touch handling applies.
        if (indexItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            // Returning false on ACTION_DOWN declines the whole gesture, so the later moves and
            // the lift of that touch do not reach this view. There is no break, so a down inside
            // the strip falls into the move case and the first touch already picks a letter.
            case MotionEvent.ACTION_DOWN:
                // Only touches near the letter column start a selection.
                if (event.getX() < getWidth() - 30 * density) {
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                // Example with rows of 32px and top 84: y=200 gives 3.6, which becomes index 3.
                // y=70 gives -0.44, which the int cast truncates to 0. y=950 gives 26, which the
                // next line clamps to 25. Sliding past either end therefore keeps the first or
                // last letter.
                int index = (int) ((event.getY() - top()) / itemHeight());
                index = Math.max(0, Math.min(indexItems.size() - 1, index));
                // Move events inside the same row do not repeat the callback; the listener hears
                // each letter only once per entry.
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onIndexSelect(indexItems.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting resets the wave, but the listener is not told; the last picked letter
                // stays in effect for it.
                selected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnIndexSelectListener {
        void onIndexSelect(String index);
    }
}
