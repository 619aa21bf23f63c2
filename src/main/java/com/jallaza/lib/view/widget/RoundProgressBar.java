/*
 * Keeps one progress value, clamped to 0–100, and in onDraw draws a full grey ring, a blue arc
 * sweeping clockwise from the top, and the percentage centred in the square that fits the view's
 * shorter side.
 */
package com.jallaza.lib.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress bar: a grey ring, the progress (0 to 100) drawn over it as a blue arc from the
 * top clockwise, and the percentage in the middle.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(0xFFE5E5E5);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF2F7BF6);
        // scaledDensity makes the text follow the user's font size setting.
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    /**
     * Values outside 0 to 100 are drawn as the nearest end.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke width so the stroke is not clipped at the view's edges.
        float half = ringPaint.getStrokeWidth() / 2;
        // The square is anchored at the top-left, so in a non-square view the ring sits at the
        // left or top.
        float size = Math.min(getWidth(), getHeight());
        oval.set(half, half, size - half, size - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Angle 0 is three o'clock, so −90 starts at the top; e.g. progress 45 sweeps 360 × 45 /
        // 100 = 162 degrees.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs are centred on size / 2.
        float baseline = size / 2 - (textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(progress + "%", size / 2, baseline, textPaint);
    }
}
