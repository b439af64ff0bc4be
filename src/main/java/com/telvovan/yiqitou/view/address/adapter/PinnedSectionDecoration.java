/*
 * Draws letter section headers for a province list in a RecyclerView and pins the current one at
 * the top while scrolling. A SectionCallback maps each adapter position to a section id and a
 * first letter; the id "-1" marks items outside any section, and a section starts wherever the id
 * differs from the previous position's. getItemOffsets reserves sectionHeight above each section's
 * first item, onDraw paints headers into that space behind the items, and onDrawOver repaints a
 * header above the content so it sticks to the top and is pushed up by the next section. The
 * provinces list is read only to drop the gap for entries with an empty first letter.
 */
package com.telvovan.yiqitou.view.address.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telvovan.yiqitou.R;
import com.telvovan.yiqitou.model.ProvinceBean;

import java.util.List;

public class PinnedSectionDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "PinnedSectionDecoration";

    private Paint dividerPaint;
    private TextPaint textPaint;
    private Paint.FontMetrics fontMetrics;
    /**
     * Full header band height in pixels: the text height from the font metrics plus textPadding
     * above and below.
     */
    private int sectionHeight;
    private int textPadding;
    private List<ProvinceBean> provinces;

    private SectionCallback callback;

    public PinnedSectionDecoration(Context context,SectionCallback sectionCallback,List<ProvinceBean> provinces) {
        callback = sectionCallback;
        this.provinces = provinces;

        int dividerHeight = dpToPx(context, 1);

        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.gray_e8));
        dividerPaint.setStrokeWidth(dividerHeight);

        textPadding = dpToPx(context, 20);
        float textSize = dpToPx(context, 12);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(context.getResources().getColor(R.color.gray_99));

        fontMetrics = textPaint.getFontMetrics();
        // ascent is negative, so descent - ascent is the positive text height; e.g. ascent -22,
        // descent 6 and textPadding 40 give 28 + 80 = 108 pixels.
        sectionHeight = (int) (fontMetrics.descent - fontMetrics.ascent + 2 * textPadding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int pos = parent.getChildAdapterPosition(view);
        Log.i(TAG,"getItemOffsets："+pos);
        // Items with section id "-1" keep the superclass offsets and get no header space.
        if(callback.getSectionId(pos).equals("-1")){
            return;
        }
        if (pos == 0 || isSectionHeader(pos)) {
            // 在每个分组内的第一个，我们将上方的空间用于SectionHeader的绘制
            outRect.top = sectionHeight;
            // A section start whose province has an empty first letter gets no band either; pos
            // indexes provinces directly, so that list must line up with adapter positions.
            if("".equals(provinces.get(pos).getFirstLetter())){
                outRect.top=0;
            }
        } else {
            // 否则全部设为0
            outRect.top = 0;
        }
    }

    /**
     * 根据位置判断是否为所在section的第一个元素
     *
     * @param position
     * @return
     */
    private boolean isSectionHeader(int position) {
        // Ids are compared by string equality, so two separate runs with the same id count as one
        // section.
        return position == 0 || !callback.getSectionId(position - 1).equals(callback.getSectionId(position));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        // 遍历只负责绘制每个section的SectionHeader分隔线
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            // Stops at the first child with id "-1", so no later visible child is drawn in this
            // pass.
            if(callback.getSectionId(position).equals("-1")){
                break;
            }
            String firstLetter = callback.getFirstLetter2(position).toUpperCase();
            // An empty letter likewise ends the loop for all remaining children.
            if("".equals(firstLetter)){
                c.drawRect(left, view.getTop(), right, view.getTop(), dividerPaint);
                break;
            }

            if (position == 0 || isSectionHeader(position)) {
                // 只有在同一section内的SectionHeader的position才会等于自身position，每个section中都可以被看作index==0
                float top = view.getTop() - sectionHeight; 
                float bottom = view.getTop();
                c.drawRect(left, top, right, bottom, dividerPaint);
                c.drawText(firstLetter, left, bottom , textPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final float textLineHeight = textPaint.getTextSize() + fontMetrics.descent;

        // preSectionId holds the previous visible child's id so each section is handled once, at
        // its first visible child; starting at "-1" makes the first child with a real id count as
        // new.
        String preSectionId = "-1";
        String nextSectionId = "-1";
        // 临时记录当前position和其对应分组
        String currSectionId = "-1";
        String currFirstLetter = "";
        int currPos = RecyclerView.NO_POSITION;

        // 遍历的目的是绘制每个section的SectionHeader到最上层
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            nextSectionId = callback.getSectionId(position);

            // 对每组section只画一次即可
            if (!nextSectionId.equals("-1")&&!nextSectionId.equals(preSectionId)) {

                currPos = position;
                currSectionId = nextSectionId;
                currFirstLetter = callback.getFirstLetter2(position).toUpperCase();

                if(!TextUtils.isEmpty(currFirstLetter)) {
                    int viewBottom = view.getBottom();
                    // textY, the band's bottom edge, is at least sectionHeight so the band stays
                    // fully on screen at the top, or follows the item's top when that lies lower.
                    float textY = Math.max(sectionHeight, view.getTop());//textY位基线
                    if (currPos + 1 < itemCount) { // 下一个和当前不一样移动当前
                        String followingSectionId = callback.getSectionId(currPos + 1);
                        // When the next position starts another section and this item's bottom has
                        // scrolled above textY, the band moves up with the item; e.g.
                        // sectionHeight 108 and an item with top -50 and bottom 40 give textY 40,
                        // so the band spans -68 to 40.
                        if (!followingSectionId.equals(currSectionId) && viewBottom < textY) {
                            textY = viewBottom;
                        }
                    }
                    c.drawRect(left, (textY - sectionHeight), right, textY, dividerPaint);
                    // Text is indented by twice the padding and its baseline sits textPadding
                    // above the band's bottom.
                    c.drawText(currFirstLetter, left + textPadding * 2, textY-textPadding, textPaint);
                }
            }
            preSectionId = nextSectionId;
        }
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel; e.g. 15dp at density 1.5 gives
     * 22.5 + 0.5 = 23.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /***
     * 获取每组的SectionHeader的回调
     */
    public static interface SectionCallback {
        /**
         * 获取所在section分组的id
         *
         * @param itemPosition item在RecyclerView中的位置，用于拿到是属于哪个section分组下的
         * @return 分组id，"-1"表示不属于任何分组
         */
        String getSectionId(int itemPosition);

        /**
         * 获取所在section分组的首字母
         *
         * @param itemPosition item在RecyclerView中的位置，用于拿到是属于哪个section分组下的
         * @return 首字母
         */
        String getFirstLetter2(int itemPosition);
    }
}
