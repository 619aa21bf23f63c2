/*
 * Adds horizontal gaps between the cells of a RecyclerView laid out by a GridLayoutManager, using
 * a dp width converted once to pixels. Items spanning the whole row get no gap.
 */
package com.jallaza.lib.view.layoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallaza.lib.utils.ScreenUtils;

/**
 *<p>文件描述：recycleView 左右间隔距离设置 父布局为 GridLayoutManager</p>
 */

public class LeftAndRightTagDecoration extends RecyclerView.ItemDecoration {
    //标签的距离设置
    private int tagWidth = 0;
    public LeftAndRightTagDecoration(Context context,int tagWidth){
        //单位 dp
        this.tagWidth = ScreenUtils.dp2px(tagWidth);
    }
    
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The casts require a GridLayoutManager and grid layout params. Any other manager throws
        // ClassCastException.
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int totalSpanCount = manager.getSpanCount();
        //1、如果占满每一行left = right = 0;
        if(layoutParams.getSpanSize() == totalSpanCount){
        }else {
            //计算左边的距离
            float leftTotal = totalSpanCount-layoutParams.getSpanIndex();
            // Example: 3 spans and tagWidth 30 px give each cell 40 px in total. Index 0 gets left
            // 30 and right 10, index 1 gets 20 and 20, and index 2 gets 10 and 30. Adjacent gaps
            // are then 30 and both edges are 30. Only the span index is used, not the span size.
            outRect.left = (int) (leftTotal/(float)totalSpanCount*((float)tagWidth));
            outRect.right = (int) ((totalSpanCount+1)*((float)tagWidth)/(float)totalSpanCount-outRect.left);
        }
    }
    
}
