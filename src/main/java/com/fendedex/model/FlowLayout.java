/*
 * Measures every child to an exact cell width of the parent's width divided by cellsize, with free
 * height. Rows are as tall as their tallest child. onLayout places each child by its index, so the
 * column is i % cellsize, and moves down by a row's height after each full row.
 */
package com.fendedex.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right in equal cells, cellsize cells a row, wrapping to the next row.
 */
public class FlowLayout extends ViewGroup {
    private int cellsize = 1;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCellsize(int cellsize) {
        this.cellsize = cellsize;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division drops the remainder; for example, width 1000 and cellsize 3 gives cells
        // 333 wide, with 1 pixel left unused at the right.
        int cellWidth = width / cellsize;
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row ends at its last cell or at the last child, so a partly filled last row still
            // adds its height. For example, 5 children with cellsize 2 give rows (0,1), (2,3) and
            // (4).
            if (i % cellsize == cellsize - 1 || i == getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / cellsize;
        int top = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For example, with cellsize 3 and cellWidth 333, child 4 is in column 1 and starts at
            // left 333.
            int left = (i % cellsize) * cellWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % cellsize == cellsize - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
