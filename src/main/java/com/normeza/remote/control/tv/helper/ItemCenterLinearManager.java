/*
 * Smooth-scrolls a RecyclerView so that the target item ends up centred in the visible box rather
 * than just brought into view. smoothScrollToPosition builds a new CenterSmoothScroller for each
 * request. Its calculateDtToFit returns the shift that puts the item's centre on the box's centre,
 * and calculateSpeedPerPixel sets a scroll speed scaled by screen density.
 */
package com.normeza.remote.control.tv.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ItemCenterLinearManager extends LinearLayoutManager {

    public ItemCenterLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ItemCenterLinearManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is needed per call, since a smooth scroller carries its own target
        // position.
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // RecyclerView 居中显示
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Shift = box centre minus view centre, and snapPreference is ignored. For example,
            // with box 0..1000 and view 100..300: 500 + 0 - 100 - 100 = 300, so the view moves to
            // 400..600, centred on 500. Both halves use integer division, so odd sizes round down.
            return (boxEnd - boxStart) / 2 + boxStart - (viewEnd - viewStart) / 2 - viewStart;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Gives milliseconds per pixel as 100 ms per inch of travel. At 480 dpi that is about
            // 0.21 ms per pixel.
            return 100f / (float) displayMetrics.densityDpi;
        }

    }

}
