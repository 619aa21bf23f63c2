package com.jallaza.lib.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jallaza.lib.config.CommonHelper;

/**
 * Covers a course document with the signed-in user's name, faint and tilted, repeated over the
 * whole view. It takes no touches, so the page under it stays usable.
 */
public class WaterMarkView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final float gap;

    public WaterMarkView(Context context) {
        this(context, null);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x26000000);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        gap = 60 * getResources().getDisplayMetrics().density;
        text = CommonHelper.getLoginConfig().getUserName();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The rows are laid out over the diagonal, so the tilted grid still covers every corner.
        float diagonal = (float) Math.hypot(getWidth(), getHeight());
        float stepX = paint.measureText(text) + gap;
        canvas.save();
        canvas.rotate(-30, centerX, centerY);
        for (float y = centerY - diagonal; y < centerY + diagonal; y += gap * 2) {
            for (float x = centerX - diagonal; x < centerX + diagonal; x += stepX) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }
}
