/*
 * Draws letter section headers for a linear RecyclerView from a map of section-start adapter
 * positions to titles. getItemOffsets reserves headerHeight above every section start except
 * position 0, and onDraw paints each visible section header into that space. onDrawOver paints a
 * sticky header for the section holding the first visible row and slides it up as the next section
 * arrives. Position 0's header is painted fully transparent in both draw passes. The two paints
 * are shared, so their colours are set again before each header is drawn.
 */
package com.telvovan.yiqitou.view.address.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvovan.commlib.util.DensityUtil;

import java.util.Map;

/**
 * LetterHeaderDecoration ...针对字母头部添加头部填充
 */


/**
 * getItemOffsets是为了给itemView添加布局偏移量，该偏移是为了给绘制留出空间(特定item的顶部则留出一定距离放置title区域)
 *
 * onDraw会在getItemOffsets给出其矩形偏移内容之后，即给每个子View的特定offset地方进行绘制，绘制字体和背景颜色。
 * 即在getItemOffset里面预留出HeaderTitle的空间
 *
 * onDrawOver用于绘制当前分组的头布局   需要知道当前时刻的第一个可见元素的位置  重绘
 *
 */


public class LetterHeaderDecoration extends RecyclerView.ItemDecoration {
    private final String tag = LetterHeaderDecoration.class.getSimpleName();
    private Context context;

    // 各种尺寸
    private int headerHeight;  //头部高度
    private int textPadding;   //字母左侧距离左侧边缘的距离
    private int textHeight;    //字母高度  这里注意与真正显示的区别 像M这样的字母显然没有这么高
    private int textBaseline;

    private Paint textPaint;
    private Paint backgroundPaint;

    // 每个分组的头部序号 与 标题键值对
    private Map<Integer,String> sectionIndexes;

    public LetterHeaderDecoration(Context context, Map<Integer, String> sectionIndexes) {
        this.context = context;
        this.sectionIndexes = sectionIndexes;

        //部分大小先写死
        headerHeight = DensityUtil.dp2px(context, 35.0F);

        //背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xfff3f3f5);

        //文字画笔
        textPaint = new Paint();
        textPaint.setTextSize(DensityUtil.dp2px(context, 12.0F));
        textPaint.setColor(0xff999999);

        //计算出每一行的文字大小（单位像素）、textBaseline
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // textHeight is the full font box from top to bottom; textBaseline is the part below the
        // baseline, used later to turn a box bottom into a text baseline.
        textHeight = (int) (metrics.bottom - metrics.top);
        textBaseline = (int) metrics.bottom;

        textPadding = DensityUtil.dp2px(context, 7.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int parentPosition = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();
        // Position 0 is a map key but gets no space, so nothing is reserved for its transparent
        // header.
        if (parentPosition == 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Example: with keys {0, 1, 3}, rows 1 and 3 get a top offset of headerHeight and row
            // 2 gets none.
            boolean hasHeader = sectionIndexes.containsKey(parentPosition);
            outRect.set(0, hasHeader ? headerHeight : 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        //获取左右边界
        int boundLeft = parent.getPaddingLeft();
        int boundRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) childView.getLayoutParams();

            //在ViewHolder中的item position  唯一指向
            int parentPosition = lp.getViewAdapterPosition();
            //判断是否应予显示头部 如果是，绘制头部
            if (sectionIndexes.containsKey(parentPosition)) {
                // Only rows that are currently laid out are checked, so headers are drawn only for
                // visible section starts.
                drawHeader(canvas, boundLeft, boundRight, childView, lp, parentPosition);
            }
        }
    }

    /**
     * 绘制某子View实例的头元素
     *
     * @param canvas       画布
     * @param boundLeft    左边界
     * @param boundRight   右边界
     * @param view         子View实例对象
     * @param lp           子布局参数
     * @param parentPosition 在RecyclerView适配器中的组（也是适配器中位置）
     */
    private void drawHeader(Canvas canvas, int boundLeft, int boundRight, View view, RecyclerView.LayoutParams lp, int parentPosition) {
        //获取这个头的顶部位置
        int top = view.getTop() - lp.topMargin;

        // The "#" pseudo section at position 0 is drawn fully transparent; both paints are set on
        // every call because onDrawOver changes them too.
        if(parentPosition == 0) {
          textPaint.setColor(0x00ffffff);
          backgroundPaint.setColor(0x00ffffff);
        }else {
          textPaint.setColor(0xff999999);
          backgroundPaint.setColor(0xfff3f3f5);
        }
        // top - headerHeight --> top
        canvas.drawRect(boundLeft, top - headerHeight, boundRight, top, backgroundPaint);

        //绘制文字
        canvas.drawText(sectionIndexes.get(parentPosition), view.getPaddingLeft() + textPadding,
                top - (headerHeight - textHeight) / 2 - textBaseline, textPaint);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // Assumes a LinearLayoutManager; findFirstVisibleItemPosition returns NO_POSITION while
        // nothing is laid out, which skips drawing.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        //在parent中第一个可见元素的位置
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        //做对应的头元素校验
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // The first visible row gives both the slide distance and the left indent of the text.
        View firstVisibleItemView = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition).itemView;
        //获取标题
         String title = findSectionTitle(firstVisibleItemPosition);
        // The title is null only when no map key lies at or before the first visible position.
        if (title == null) {
            return;
        }
         //detect上滑false/true
        boolean needTranslate = false;
        //只有当下一个可见Item有Header且不与当前相同时才产生上滑效果  同时 布局下滑页小于Header高度
        if (findSectionTitle(firstVisibleItemPosition + 1) != null &&
                !title.equals(findSectionTitle(firstVisibleItemPosition + 1 )) &&
                 firstVisibleItemView.getHeight() + firstVisibleItemView.getTop() < headerHeight) {
            // Push-up case: the next row starts a different section and the first row's bottom
            // (top plus height) has risen above headerHeight. Translating by bottom minus
            // headerHeight moves the sticky header with it; for example, headerHeight 105 and
            // bottom 60 shift it by -45 px, so with no top padding its lower edge meets the
            // incoming header.
            canvas.save();
            needTranslate = true;
            canvas.translate(0, (firstVisibleItemView.getHeight() + firstVisibleItemView.getTop()) -
                    headerHeight);
        }
        // Same transparent treatment as in drawHeader while the "#" row is first visible.
        if (firstVisibleItemPosition == 0) {
          textPaint.setColor(0x00ffffff);
          backgroundPaint.setColor(0x00ffffff);
        }else {
          textPaint.setColor(0xff999999);
          backgroundPaint.setColor(0xfff3f3f5);
        }
        //绘制Header
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight,
                backgroundPaint);
        // The font box is centred in the header band and then lifted by textBaseline. Example with
        // headerHeight 105, textHeight 42, textBaseline 9 and no padding: the box bottom lands at
        // 105 - 31 = 74 (63 / 2 rounds down) and the baseline at 65.
        canvas.drawText(title, firstVisibleItemView.getPaddingLeft() + textPadding, parent.getPaddingTop() + headerHeight -
                (headerHeight - textHeight) / 2 - textBaseline, textPaint);
        if (needTranslate) {
            // Only a translation that was applied is undone, matching the save in the push-up
            // case.
            canvas.restore();
        }
    }

    /**
     * 寻找该分组的Header
     *
     * @param childViewPosition 给定的RecyclerView中的View实例对象位置
     * @return 该View实例能找到的Header    @Null 未找到
     */
    private String findSectionTitle(int childViewPosition) {
        // An exact key returns its own title; otherwise the loop walks back to the nearest smaller
        // key. Example with {0:#, 1:A, 3:B}: position 2 gives A and 3 gives B. The result is null
        // when no key lies at or below the position, including for a negative one.
        String title = null;
        boolean sectionFirstPosition = sectionIndexes.containsKey(childViewPosition);
        if (sectionFirstPosition) {
            title = sectionIndexes.get(childViewPosition);
        } else {
            //查找上一项是否存在
            for (int i = childViewPosition; i >= 0; i--) {
                if (sectionIndexes.containsKey(i)) {
                    title = sectionIndexes.get(i);
                    break;
                }
            }
        }
        return title;
    }
}
