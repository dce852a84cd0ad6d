/*
 * Adds even gaps between the cells of a RecyclerView grid. getItemOffsets does the work: it turns
 * the view's adapter position into a data index, skipping BaseQuickAdapter header and footer
 * views. It then uses the span count and data count to give each cell a right gap unless it ends a
 * row, and a bottom gap unless it sits in the last row. onDraw paints a strip below and to the
 * right of every visible child with a transparent paint.
 */
package com.dranemex.module.safebox.mvp.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 网格间距
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap size in pixels, used both as the offset written into outRect and as the thickness of
     * each drawn strip.
     */
    private int space;
    private Paint paint = new Paint();

    /**
     * 构造函数
     *
     * @param space 间距
     */
    public GridSpaceItemDecoration(int space) {
        this.space = space;
        // The color has zero alpha, so drawing the strips in onDraw leaves the pixels underneath
        // unchanged.
        paint.setColor(Color.parseColor("#00000000"));
        paint.setStrokeWidth(space);
    }

    /**
     * 列数
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = 1;

        // Any other layout manager, or none, counts as a single column.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        return spanCount;
    }

    private int getDataCount(RecyclerView parent) {
        // For BaseQuickAdapter the count is its data list size, which leaves out header and footer
        // views and so matches the header-adjusted positions from getItemOffsets; other adapters
        // report their full item count.
        if (parent.getAdapter() instanceof BaseQuickAdapter) {
            return ((BaseQuickAdapter) parent.getAdapter()).getData().size();
        }
        return parent.getAdapter().getItemCount();
    }

    /**
     * 判断是否是最后一列
     *
     * @param pos
     * @return
     */
    private boolean isLastColumn(int pos, RecyclerView parent) {
        // The column comes from the position alone, so this holds only while each item takes one
        // span. Example: with 3 columns, positions 2, 5 and 8 are last in their rows, since 3, 6
        // and 9 divide by 3.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = getSpanCount(parent);
            if ((pos + 1) % spanCount == 0)// 如果是最后一列，则不需要绘制右边
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是最后一行
     *
     * @param pos
     * @return
     */
    private boolean isLastRow(int pos, RecyclerView parent) {
        // Rows are numbered from 1 by rounding up. Example: 10 items in 3 columns give 4 rows;
        // position 7 is in row ceil(8/3)=3, so false; position 9 is in row ceil(10/3)=4, so true,
        // whether or not that row is full.
        int spanCount = getSpanCount(parent);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int totalCount = getDataCount(parent);
            int lastRowCount = totalCount % spanCount;

            int lastRow = (int) Math.ceil((double) totalCount / spanCount);
            int now = (int) Math.ceil((double) (pos + 1) / spanCount);

            if (now < lastRow) {
                return false;
            } else {
                if (lastRowCount == 0) {
                    //最后一行，并且该行已排满
                    return true;
                } else {
                    //最后一行，并且该行未排满
                    return true;
                }
            }
        }
        // Layouts other than GridLayoutManager treat every item as being in the last row.
        return true;
    }

    /**
     * 画水平线, int top = child.getBottom() + params.bottomMargin; int bottom = top + space;
     *
     * @param canvas
     * @param parent
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The strip reaches one gap further right than the child, so it also covers the corner
            // where this bottom gap meets the right gap.
            int right = child.getRight() + params.rightMargin + space;
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + space;
            Rect rect = new Rect(left, top, right, bottom);
            canvas.drawRect(rect, paint);
        }
    }

    /**
     * 画垂直线, int left = child.getRight() + params.rightMargin; int right = left + space;
     *
     * @param canvas
     * @param parent
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int left = child.getRight() + params.rightMargin;
            int right = left + space;
            Rect rect = new Rect(left, top, right, bottom);
            canvas.drawRect(rect, paint);
        }
    }

    /**
     * 设置item周围距离
     *
     * @param outRect 边界
     * @param view    recyclerview itemView
     * @param parent  recyclerview
     * @param state   recycleriew 状态
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The base method clears outRect to zero, so the early returns below leave header and
        // footer views with no gap.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        // item position
        //设置item周围距离 //向上取整，不足一整行也会占一行
        //如果是最后一行，则不需要绘制底部
        //最后一列不需要绘制右边

        if (parent.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) parent.getAdapter();
            position = position - baseQuickAdapter.getHeaderLayoutCount();
            if (position < 0) {
                return;
            }
            if (position - baseQuickAdapter.getData().size() >= 0) {
                return;
            }
        }
        int spanCount = getSpanCount(parent);
        int itemCount = getDataCount(parent);
        // The line count uses the data item count, without any header or footer views.
        // Example: 3 items in 4 columns give 1 line, so only right gaps are set.
        double lineCount = Math.ceil((double) itemCount / spanCount);
        if (lineCount == 1) {
            if (isLastColumn(position, parent)) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, 0, space, 0);
            }
        } else {
            // Example with 10 items in 3 columns: position 7 gets right and bottom gaps, position
            // 8 (last column) only a bottom gap, position 9 (last row) only a right gap.
            if (isLastRow(position, parent)) {
                if (isLastColumn(position, parent)) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, space, 0);
                }
            } else {
                if (isLastColumn(position, parent)) {
                    outRect.set(0, 0, 0, space);
                } else {
                    outRect.set(0, 0, space, space);
                }
            }
        }
    }

    /**
     * 内容区域绘制
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent) {
        super.onDraw(c, parent);
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}
