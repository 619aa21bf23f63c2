/*
 * A GridLayoutManager that ignores IndexOutOfBoundsException during layout and lets callers set
 * the smooth-scroll speed. speedRatio starts at 0, which keeps the library's default speed.
 */
package com.jallaza.lib.view.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：GridLayoutManager，布局时忽略 IndexOutOfBoundsException，并可设置平滑滚动速度
 */



public class RecycleviewBugLayoutManager extends GridLayoutManager {




    private Context mContext;
    private float speedRatio;

    public RecycleviewBugLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        mContext = context;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the superclass throws, this layout pass ends with whatever children were already
        // placed. The exception is not logged.
        try {
            // 防止动画效果 Item 内容错乱
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // 忽略布局越界异常
        }
    }

    /**
     * A value of 0 or less restores the default scroll speed.
     */
    public void setSpeedRatio(float speedRatio) {
        this.speedRatio = speedRatio;
    }
    
    
    
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(mContext) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                if (speedRatio <= 0) {
                    return super.calculateSpeedPerPixel(displayMetrics);
                }
                // This returns milliseconds per pixel, so a larger ratio scrolls more slowly.
                // Example: ratio 25 at density 2 gives 12.5 ms per pixel.
                return speedRatio / displayMetrics.density;
            }
        };
        // A new scroller is built for each call. startSmoothScroll stops any smooth scroll already
        // running.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
    
}
