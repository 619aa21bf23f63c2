/*
 * An image view that always measures square by reusing the width measure spec as the height spec.
 */
package com.jallaza.module_train.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * heightMeasureSpec is ignored, so layout height settings have no effect; for example, an
     * exact width of 120 px yields a 120 by 120 view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以宽度测量值作为高度，保持正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

    }
}
