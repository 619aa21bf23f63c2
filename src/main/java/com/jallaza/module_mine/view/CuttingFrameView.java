/*
 * Paints a translucent mask around a centred square frame outlined in white, and crops a snapshot
 * of the window to the inside of that square. Each draw recomputes the geometry fields from the
 * current size, and takeScreenShot reads those fields, so the view must have been drawn before a
 * screenshot is taken. The view ignores touches so gestures reach whatever lies beneath it. A
 * header height is read from attributes, defaulting to 59dp, and a top-bar layout can be stored.
 */
package com.jallaza.module_mine.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.module_mine.R;
import com.jallaza.lib.utils.BitmapUtils;
import com.jallaza.lib.utils.ScreenUtils;

/**
 * 自定义裁剪操作控件
 */

public class CuttingFrameView extends View {

    /**
     * 宽度
     */
    private int width;
    /**
     * 高度
     */
    private int height;
    /**
     * 距离头部距离
     */
    private int top;
    /**
     * 正方形边长
     */
    private int eage;

    private int titleHeight;

    public CuttingFrameView(Context context) {
        this(context, null);
    }

    public CuttingFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CuttingFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.mine_cuttingFrameView, defStyle, 0);
        // The 59dp fallback is converted to pixels with the screen density, so on a density of 3
        // it becomes 177px.
        titleHeight = a.getDimensionPixelSize(R.styleable.mine_cuttingFrameView_mine_headerHeight, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 59, getResources().getDisplayMetrics()));
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // The mask and frame are painted first, and the normal View drawing then runs over them.
        drawShape(canvas);
        super.draw(canvas);
    }

    /**
     * 绘制
     *
     * @param canvas
     */
    private void drawShape(Canvas canvas) {
        this.width = getWidth();
        this.height = getHeight();

        Paint tmpPaint = new Paint();
        tmpPaint.setStyle(Paint.Style.FILL);
        tmpPaint.setColor(getResources().getColor(R.color.Semi_transparent));
        tmpPaint.setAntiAlias(true);

        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(1);
        linePaint.setAntiAlias(true);

        // Worked example: for width 1000 and height 1600, eage is 800 and top is 400. The square
        // spans x 100 to 900, matching the width/10 and width*9/10 edges used below, and y 400 to
        // 1200, with equal shaded bands above and below.
        eage = width * 4 / 5;
        top = (height - eage) / 2;

        //头部阴影
        canvas.drawRect(0, 0, this.width, this.top, tmpPaint);
        //左侧阴影
        canvas.drawRect(0, top, width / 10, top + eage, tmpPaint);
        //右侧阴影
        canvas.drawRect(width * 9 / 10, top, width, top + eage, tmpPaint);
        //底部阴影
        canvas.drawRect(0, top + eage, width, height, tmpPaint);

        //上边框
        canvas.drawLine(width / 10, top, width * 9 / 10, top, linePaint);
        //左边框
        canvas.drawLine(width / 10, top, width / 10, top + eage, linePaint);
        //右边框
        canvas.drawLine(width * 9 / 10, top, width * 9 / 10, top + eage, linePaint);
        //底边框
        canvas.drawLine(width / 10, top + eage, width * 9 / 10, top + eage, linePaint);
    }

    /**
     * 截屏操作
     *
     * @return bitmap
     */
    public Bitmap takeScreenShot(Activity activity) {
        // The window's snapshot is cut at this view's place in the window, and the +1/-2 offsets
        // keep the 1px white border out of the crop.
        int[] place = new int[2];
        getLocationInWindow(place);
        // The crop starts at this view's offset in the window and uses the size cached by the last
        // draw. A size of zero, before any draw, makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(ScreenUtils.snapShotWithStatusBar(activity), place[0], place[1], width, height);
        // With width 1000, top 400 and eage 800, this cuts x 101, y 401, 798 by 798 pixels, just
        // inside the white lines.
        Bitmap out = Bitmap.createBitmap(bitmap, width / 10 + 1, top + 1, eage - 2, eage - 2);
        return BitmapUtils.comp(out);
    }

    RelativeLayout rlTopBar;

    public void setRelativeLayout(RelativeLayout rlTopBar) {
        this.rlTopBar = rlTopBar;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines every touch, so the events are passed on to views behind this
        // one.
        return false;
    }
}
