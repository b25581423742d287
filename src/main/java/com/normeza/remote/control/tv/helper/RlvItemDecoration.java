/*
 * Sets item offsets for a grid so that each column takes an equal share of the horizontal gap and
 * the outer edges get none. It adds a fixed top gap to every row after the first.
 */
package com.normeza.remote.control.tv.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局间距设置
 */

public class RlvItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;// 间距
    public int spanCount;// 列数
    public int topSpacing;// 非首行上间距

    public RlvItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);// item position
        // Column comes from the adapter position alone, so every item is assumed to span one
        // column.
        int column = position % spanCount;// item column

        // Left plus right sum to spacing minus spacing/spanCount for each item. For spanCount 3
        // and spacing 30: column 0 gives 0/20, column 1 gives 10/10, column 2 gives 20/0, so each
        // gap between neighbours is 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        // Positions below spanCount form the first row and keep a top offset of 0.
        if (position >= spanCount) {// item上间距 top
            outRect.top = topSpacing;
        }

    }
    
}
