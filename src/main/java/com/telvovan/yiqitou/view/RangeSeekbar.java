/*
 * Draws a two-cursor range slider: a grey track, a coloured segment between the cursors, one label
 * per entry under the track and a ringed circle per cursor. Cursor positions are label indexes;
 * xOf maps an index to an x position and indexAt maps a touch x back to the nearest index. A touch
 * picks a cursor on down and feeds it through setLeftSelection or setRightSelection, which clamp
 * the index and, through moveLeft and moveRight, redraw and notify only when it changes.
 */
package com.telvovan.yiqitou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with two cursors over the labels given by android:entries. The cursors sit on label
 * indexes, left below right: 0 &lt;= left &lt; right &lt;= labels - 1. A cursor that moves to a new
 * index tells the listener, whether it was dragged or set.
 */
public class RangeSeekbar extends View {
    private static final int COLOR_LINE = Color.parseColor("#E5E5E5");
    private static final int COLOR_RANGE = Color.parseColor("#FFD52A");
    private static final int COLOR_TEXT = Color.parseColor("#999999");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence[] mTextArray;
    private int leftCursorIndex;
    private int rightCursorIndex;
    private OnCursorChangeListener listener;
    private final float density;
    /** 1 while the left cursor is dragged, 2 for the right one, 0 otherwise. */
    private int dragging;

    public RangeSeekbar(Context context) {
        this(context, null);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        // The labels come from android:entries and their count is read at once, so the attribute
        // must be set; the index math divides by labels - 1, so at least two labels are needed.
        mTextArray = a.getTextArray(0);
        a.recycle();
        leftCursorIndex = 0;
        // Starts with the widest range, from the first label to the last.
        rightCursorIndex = mTextArray.length - 1;
    }

    public CharSequence[] getmTextArray() {
        return mTextArray;
    }

    public int getLeftCursorIndex() {
        return leftCursorIndex;
    }

    public int getRightCursorIndex() {
        return rightCursorIndex;
    }

    /**
     * The index is kept between 0 and one below the right cursor.
     */
    public void setLeftSelection(int index) {
        // Example with 5 labels and the right cursor at 3: index 7 becomes 2 and index -1 becomes
        // 0.
        moveLeft(Math.max(0, Math.min(index, rightCursorIndex - 1)));
    }

    /**
     * The index is kept between one above the left cursor and the last label.
     */
    public void setRightSelection(int index) {
        // Example with 5 labels and the left cursor at 1: index 0 becomes 2 and index 9 becomes 4.
        moveRight(Math.min(mTextArray.length - 1, Math.max(index, leftCursorIndex + 1)));
    }

    public void setOnCursorChangeListener(OnCursorChangeListener listener) {
        this.listener = listener;
    }

    private void moveLeft(int index) {
        // An unchanged index neither redraws nor calls the listener, so a drag that stays over one
        // label reports nothing more.
        if (index == leftCursorIndex) {
            return;
        }
        leftCursorIndex = index;
        invalidate();
        if (listener != null) {
            // The listener sees the new index and its label text after the field is updated and a
            // redraw is requested.
            listener.onLeftCursorChanged(index, mTextArray[index].toString());
        }
    }

    private void moveRight(int index) {
        if (index == rightCursorIndex) {
            return;
        }
        rightCursorIndex = index;
        invalidate();
        if (listener != null) {
            listener.onRightCursorChanged(index, mTextArray[index].toString());
        }
    }

    /**
     * The track is inset 16 dp from each padded edge, which leaves room for the 10 dp cursor
     * circles at both ends.
     */
    private float lineLeft() {
        return getPaddingLeft() + 16 * density;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - 16 * density;
    }

    private float xOf(int index) {
        // Indexes are spread evenly over the track, e.g. with lineLeft 40, lineRight 440 and 5
        // labels, index 3 sits at 40 + 400 × 3 / 4 = 340.
        return lineLeft() + (lineRight() - lineLeft()) * index / (mTextArray.length - 1);
    }

    private int indexAt(float x) {
        float part = (lineRight() - lineLeft()) / (mTextArray.length - 1);
        // Rounds to the nearest label and clamps, so touches past either end take the first or
        // last label; e.g. with a track from 40 to 440 and 5 labels (part 100), x 195 gives
        // round(1.55) = 2.
        int index = Math.round((x - lineLeft()) / part);
        return Math.max(0, Math.min(mTextArray.length - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 56 dp plus vertical padding unless the parent fixes or caps it; width is
        // whatever the parent's spec gives.
        int height = resolveSize((int) (56 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track runs 16 dp below the top padding and the labels 30 dp below the track.
        float lineY = getPaddingTop() + 16 * density;
        paint.setStrokeWidth(3 * density);
        paint.setColor(COLOR_LINE);
        canvas.drawLine(lineLeft(), lineY, lineRight(), lineY, paint);
        paint.setColor(COLOR_RANGE);
        canvas.drawLine(xOf(leftCursorIndex), lineY, xOf(rightCursorIndex), lineY, paint);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mTextArray.length; i++) {
            // Labels under either cursor are drawn darker than the others.
            paint.setColor(i == leftCursorIndex || i == rightCursorIndex ? Color.parseColor("#333333") : COLOR_TEXT);
            canvas.drawText(mTextArray[i].toString(), xOf(i), lineY + 30 * density, paint);
        }
        // Each cursor is a white filled circle with a coloured ring; the style goes back to FILL
        // after the ring so the labels of the next draw are filled, not outlined.
        for (int index : new int[]{leftCursorIndex, rightCursorIndex}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(xOf(index), lineY, 10 * density, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(COLOR_RANGE);
            canvas.drawCircle(xOf(index), lineY, 10 * density, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer cursor is taken; on a tie, the one the touch can move.
                float toLeft = Math.abs(x - xOf(leftCursorIndex));
                float toRight = Math.abs(x - xOf(rightCursorIndex));
                // Example with cursors at x 100 and 300: a touch at 180 takes the left cursor,
                // while 250 and the midway 200 take the right one.
                dragging = toLeft < toRight || (toLeft == toRight && x < xOf(leftCursorIndex)) ? 1 : 2;
                // Keeps a scrolling parent from taking over once a drag has started on this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragging == 1) {
                    // Each step goes through the public setters and is clamped again, so the
                    // dragged cursor stops one label short of the other and never passes it.
                    setLeftSelection(indexAt(x));
                } else if (dragging == 2) {
                    setRightSelection(indexAt(x));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On release the final position is applied first, then the drag ends.
                    dragging = 0;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag without moving the cursor to the cancelled position.
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called from moveLeft and moveRight only when an index really changes, for drags and for
     * calls to the setters alike.
     */
    public interface OnCursorChangeListener {
        void onLeftCursorChanged(int index, String value);

        void onRightCursorChanged(int index, String value);
    }
}
