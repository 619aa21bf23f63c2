/*
 * Image view driven entirely by one Matrix. onLayout sets it once to fit and centre the picture;
 * after that, onTouchEvent adds translations and scales to the same matrix and reapplies it. The
 * touch fields hold the previous finger position and finger distance, so each move applies only
 * the change since the last event.
 */
package com.jallaza.module_mine.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 裁剪页的图片控件：单指拖动、双指缩放，让图片对准裁剪框
 */
public class PerfectControlImageView extends AppCompatImageView {

    /**
     * Accumulates every fit, drag and zoom and is never reset, so the picture keeps its place
     * across later layouts.
     */
    private final Matrix matrix = new Matrix();
    private float lastX;
    private float lastY;
    private float lastDistance;
    /**
     * Set after the first fit so later layouts do not undo the user's moves. It stays false while
     * there is no drawable or no width.
     */
    private boolean fitted;

    public PerfectControlImageView(Context context) {
        this(context, null);
    }

    public PerfectControlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The matrix scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * 第一次布局时把图片居中缩放到控件内，之后由手势移动
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!fitted && getDrawable() != null && getWidth() > 0) {
            float width = getDrawable().getIntrinsicWidth();
            float height = getDrawable().getIntrinsicHeight();
            // The smaller ratio fits the whole picture inside the view: a 2000x1000 picture in a
            // 1000x1000 view gives min(0.5, 1.0) = 0.5.
            float scale = Math.min(getWidth() / width, getHeight() / height);
            matrix.setScale(scale, scale);
            // Centres the scaled picture: a 1000x500 result in a 1000x1000 view leaves offsets of
            // 0 and 250.
            matrix.postTranslate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
            setImageMatrix(matrix);
            fitted = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Sets the pinch baseline when a second finger lands, so the first two-finger move
                // scales from this distance.
                lastDistance = distance(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    // 双指：按两指间距的变化以两指中点缩放
                    float distance = distance(event);
                    // A zero baseline, with both fingers on one point, would divide by zero, so
                    // scaling waits one move for a real distance.
                    if (lastDistance > 0) {
                        // The ratio of new to old spacing: fingers moving from 200 to 220 px apart
                        // scale the picture by 1.1 on top of its current scale.
                        float scale = distance / lastDistance;
                        matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    lastDistance = distance;
                } else {
                    // Shifts the picture by the finger's step since the last event. The fields are
                    // then updated so the same step is not applied twice.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 剩下的手指接着拖动
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // Without this reset, the next one-finger move would jump by the gap between the
                // last saved point and the remaining finger.
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        // Returning true on down makes this view receive the rest of the gesture.
        return true;
    }

    private static float distance(MotionEvent event) {
        // Only the first two pointers count, so a third finger does not change the zoom.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
