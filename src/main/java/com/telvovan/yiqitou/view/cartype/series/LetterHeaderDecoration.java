/*
 * Draws alphabetical section headers for a RecyclerView from a map of adapter position to letter.
 * Positions in the map get a gap of headerHeight above their row, onDraw paints a grey band with
 * the letter into each such gap, and onDrawOver paints a sticky band at the top showing the letter
 * of the section holding the first visible item. When the next item starts a new section and the
 * first row is almost scrolled away, the sticky band is shifted up so the incoming header pushes
 * it out. The parent must use a LinearLayoutManager, because onDrawOver casts to it.
 */
package com.telvovan.yiqitou.view.cartype.series;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvovan.commlib.util.DensityUtil;

import java.util.Map;

public class LetterHeaderDecoration extends RecyclerView.ItemDecoration {
    private final String TAG = LetterHeaderDecoration.class.getSimpleName();

    private Context context;

    /**
     * Maps the adapter position of each section's first item to its letter; positions absent from
     * the map get no gap and no header.
     */
    private Map<Integer, String> letters;

    private int headerHeight;

    private Paint backgroundPaint;
    private Paint textPaint;

    private int textHeight;
    private int textBaseline;
    private int textPadding;

    public LetterHeaderDecoration(Context context, Map<Integer, String> letters) {
        this.context = context;
        this.letters = letters;
        this.headerHeight = DensityUtil.dp2px(context, 35.0F);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xfff3f3f5);

        textPaint = new Paint();
        textPaint.setTextSize(DensityUtil.dp2px(context, 12.0F));
        textPaint.setColor(0xff999999);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Height of the whole text box from font top to bottom, used to centre the letter in the
        // band; textBaseline is how far the baseline sits above that box's bottom.
        textHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        textBaseline = (int) (fontMetrics.bottom);
        textPadding = DensityUtil.dp2px(context, 7.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        int top = 0;
        // Reserving the gap here leaves the room that onDraw paints the header into.
        if (letters.containsKey(position)) {
            top = headerHeight;
        }

        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int position = params.getViewAdapterPosition();

            if (letters.containsKey(position)) {
                drawHeader(canvas, paddingLeft, paddingRight, child, params, position);
            }
        }
    }

    private void drawHeader(Canvas canvas, int paddingLeft, int paddingRight, View child, RecyclerView.LayoutParams params, int position) {
        // The header fills the gap reserved by getItemOffsets, ending at the child's top edge less
        // its top margin.
        int headerBottom = child.getTop() - params.topMargin;
        int headerTop = headerBottom - headerHeight;

        textPaint.setColor(0xff999999);
        backgroundPaint.setColor(0xfff3f3f5);

        canvas.drawRect(paddingLeft, headerTop, paddingRight, headerBottom, backgroundPaint);

        int textX = child.getPaddingLeft() + textPadding;
        // Centres the text box in the band, then lifts by the descent to reach the baseline; with
        // headerHeight 105, textHeight 40 and textBaseline 10, textY is headerBottom minus 32
        // minus 10.
        int textY = headerBottom - ((headerHeight - textHeight) / 2) - textBaseline;
        canvas.drawText(letters.get(position), textX, textY, textPaint);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        int firstChild = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

        if (firstChild == -1) {
            return;
        }

        int position = firstChild;
        View child = parent.findViewHolderForAdapterPosition(position).itemView;
        boolean shouldRestoreTranslation = false;
        // Searches back from the first visible item, so a row inside a section still shows that
        // section's letter; null means no section starts at or before it, and nothing is drawn.
        String thisLetter = findHeaderLetter(position);

        if (thisLetter == null) {
            return;
        }

        if (findHeaderLetter(position + 1) != null) {
            position++;
            String nextLetter = findHeaderLetter(position);

            // nextLetter differs only when position + 1 itself starts a section with another
            // letter; otherwise the sticky band stays in place.
            if (!thisLetter.equals(nextLetter)) {
                if (child.getTop() + child.getHeight() < headerHeight) {
                    canvas.save();
                    shouldRestoreTranslation = true;

                    // Moves the band up so its bottom follows the first row's bottom; with
                    // headerHeight 100, child top -30 and height 90, translateY is -40 and the
                    // band spans -40 to 60.
                    int translateY = child.getTop() + child.getHeight() - headerHeight;
                    canvas.translate(0, translateY);
                }
            }
        }

        textPaint.setColor(0xff999999);
        backgroundPaint.setColor(0xfff3f3f5);

        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, backgroundPaint);

        int textX = child.getPaddingLeft() + textPadding;
        int textY = parent.getPaddingTop() + headerHeight - ((headerHeight - textHeight) / 2) - textBaseline;
        canvas.drawText(thisLetter, textX, textY, textPaint);

        if (shouldRestoreTranslation) {
            canvas.restore();
        }
    }

    private String findHeaderLetter(int position) {
        // Walks from position down to 0 and returns the nearest section letter, so one call can
        // make up to position + 1 map lookups.
        for (int i = position; i >= 0; i--) {
            if (letters.containsKey(i)) {
                return letters.get(i);
            }
        }

        return null;
    }
}
