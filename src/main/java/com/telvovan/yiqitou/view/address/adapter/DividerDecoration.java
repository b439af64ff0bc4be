/*
 * Draws 1-pixel divider lines between RecyclerView items, as horizontal lines under each child of
 * a vertical list or vertical lines to the right of each child of a horizontal list.
 * getItemOffsets reserves the divider's space on every item, and onDraw picks the matching drawing
 * routine from the orientation fixed in the constructor.
 */
package com.telvovan.yiqitou.view.address.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvovan.commlib.util.DensityUtils;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private Paint paint;
    // 1: 竖直列表, 0: 水平列表
    private int orientation=1;
    /**
     * Thickness in pixels of both the reserved gap and the drawn line; getItemOffsets and both
     * draw methods read it, so they stay in step.
     */
    private int dividerSize=1;

    public DividerDecoration(Context context,int orientation) {
        this.context = context;
        this.orientation=orientation;
        // Only 1 (vertical) and 0 (horizontal) are accepted; the field is assigned first, but the
        // exception stops construction, so no instance keeps another value.
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFDFDFDF);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            drawVertical(c,parent);
        } else {
            drawHorizontal(c,parent);
        }
    }

    /**
     * 竖直列表
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // The line starts 15dp right of the left padding, so dividers are inset on the left while
        // still reaching the right padding edge.
        final int left = parent.getPaddingLeft()+DensityUtils.dpToPx(context,15);
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Each line sits directly below the child and its bottom margin, inside the gap
            // getItemOffsets reserves; e.g. a child with bottom 120 and margin 0 gets a line from
            // y=120 to y=121.
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * 水平列表
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line is placed 7dp beyond the child's right edge plus right margin, using
            // PinnedSectionDecoration's dp conversion.
            final int left = child.getRight() + layoutParams.rightMargin+PinnedSectionDecoration.dpToPx(context,7);
            final int right = left + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            // Every item gets the gap, including the last one: below it in vertical lists and to
            // its right in horizontal lists.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
