/*
 * Turns touch input into a scroll distance, totalScrollY, and draws the adapter's items around the
 * centre row from it. A drag changes the distance directly. A fling starts an InertiaTimerTask on
 * one shared timer thread, and getHandler gives that task a main-thread handler that turns its
 * messages into redraws or a call to smoothScroll. smoothScroll animates the distance to a whole
 * number of rows, then stores the centred index and reports it to the listener. Each new touch,
 * fling or setCurrentItem first stops the timer task and any running settle animation, so only one
 * source moves the wheel at a time.
 */
package com.jallaza.lib_pickerview.wheelview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jallaza.lib_pickerview.wheelview.adapter.WheelAdapter;
import com.jallaza.lib_pickerview.wheelview.interfaces.IPickerViewData;
import com.jallaza.lib_pickerview.wheelview.listener.OnItemSelectedListener;
import com.jallaza.lib_pickerview.wheelview.timer.InertiaTimerTask;

import java.util.Timer;

/**
 * Wheel picker drawn on a Canvas. The items of a WheelAdapter scroll vertically under the finger,
 * a fling keeps them rolling (InertiaTimerTask) and the wheel settles on the item nearest the
 * centre, which is then the selected one.
 * <p>
 * totalScrollY is the scroll distance in pixels from initPosition: the item at the centre is
 * initPosition + totalScrollY / itemHeight.
 */
public class WheelView extends View {

    /** Handler messages: redraw while rolling, and settle once the roll has slowed down. */
    private static final int MESSAGE_INVALIDATE = 1000;
    private static final int MESSAGE_SMOOTH_SCROLL = 2000;
    /**
     * onMeasure sizes the view to five rows, while onDraw paints three rows on each side of the
     * centre so rows sliding in at the edges are already drawn.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * One daemon timer is shared by every wheel, so all inertia tasks run one after another on its
     * single thread, and the timer never keeps the process alive.
     */
    private static final Timer TIMER = new Timer("WheelView", true);

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    /**
     * Row height is 2.2 times the text size.
     */
    private final float itemHeight;
    private final GestureDetector gestureDetector;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private InertiaTimerTask inertiaTimerTask;
    private ValueAnimator settleAnimator;
    private boolean loop;
    private int initPosition;
    private int selectedItem;
    /**
     * Volatile because the timer thread writes it while the main thread reads it in onDraw.
     */
    private volatile int totalScrollY;
    private float previousY;

    /**
     * Bound to the main looper, so messages sent from the timer thread run invalidate and
     * smoothScroll on the UI thread, where the animator must be started.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_INVALIDATE) {
                invalidate();
            } else if (msg.what == MESSAGE_SMOOTH_SCROLL) {
                smoothScroll();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 sp in pixels. For example, scaledDensity 3 gives 54 px text and 118.8 px rows.
        float textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        itemHeight = textSize * 2.2f;
        paintCenter.setTextSize(textSize);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setTextSize(textSize);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(Color.LTGRAY);
        // The listener overrides only onFling, so the detector returns true just for flings and
        // every other event falls through to the drag handling in onTouchEvent.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                stopSettling();
                startInertia(velocityY);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A new adapter always starts at item 0 with no scroll.
        setCurrentItem(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCyclic(boolean loop) {
        this.loop = loop;
    }

    /**
     * Makes the given index the new origin with zero scroll. The selection listener is not called.
     */
    public void setCurrentItem(int currentItem) {
        cancelFuture();
        stopSettling();
        initPosition = currentItem;
        selectedItem = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    /**
     * Always returns this handler, even before the view is attached, unlike View's default.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * Stops the fling roll. InertiaTimerTask calls it from the timer thread.
     */
    public synchronized void cancelFuture() {
        if (inertiaTimerTask != null) {
            inertiaTimerTask.cancel();
            inertiaTimerTask = null;
        }
    }

    private synchronized void startInertia(float velocityY) {
        cancelFuture();
        inertiaTimerTask = new InertiaTimerTask(this, velocityY);
        // Starts at once and repeats every 5 ms.
        TIMER.schedule(inertiaTimerTask, 0, 5);
    }

    /**
     * Cancelling the animator sets the settle listener's cancelled flag, so an interrupted settle
     * changes no selection.
     */
    private void stopSettling() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    public boolean isLoop() {
        return loop;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /**
     * Index of the item i rows away from the centre, or -1 where a wheel without loop has none.
     */
    private int indexAt(int i) {
        int count = getItemsCount();
        int index = initPosition + (int) Math.floor(totalScrollY / itemHeight) + i;
        if (loop) {
            return count == 0 ? -1 : ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    /**
     * Rolls to the item nearest the centre and reports it as selected.
     */
    private void smoothScroll() {
        cancelFuture();
        stopSettling();
        // With no items there is nothing to snap to, so the selection stays as it was.
        if (getItemsCount() == 0) {
            return;
        }
        // Rounds to the nearest row. Without loop the step count is kept in range so the target
        // stays on a real item; for example, initPosition 3 with 5 items allows -3 to 1.
        int steps = Math.round(totalScrollY / itemHeight);
        if (!loop) {
            steps = Math.max(-initPosition, Math.min(getItemsCount() - 1 - initPosition, steps));
        }
        // Rounded up so that indexAt(0) lands on the target item, not the one before it.
        final int target = (int) Math.ceil(steps * itemHeight);
        settleAnimator = ValueAnimator.ofInt(totalScrollY, target);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(animation -> {
            // Runs on the main thread, and each frame redraws the wheel.
            totalScrollY = (int) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A settle interrupted by a new touch, a fling or setCurrentItem must not change
                // the selection.
                if (cancelled) {
                    return;
                }
                totalScrollY = target;
                selectedItem = indexAt(0);
                // With loop the index is never -1 here. Without loop, -1 is kept off the listener.
                if (onItemSelectedListener != null && selectedItem >= 0) {
                    onItemSelectedListener.onItemSelected(selectedItem);
                }
            }
        });
        settleAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows plus vertical padding; resolveSize shrinks this to fit an AT_MOST or EXACTLY
        // limit from the parent.
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two dividers lie half a row above and below the centre, framing the selected row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        if (getItemsCount() == 0) {
            return;
        }
        // Offset of the scroll inside one item, always 0 <= offset < itemHeight.
        float offset = totalScrollY - (float) Math.floor(totalScrollY / itemHeight) * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = indexAt(i);
            if (index < 0) {
                continue;
            }
            float itemCenterY = centerY + i * itemHeight - offset;
            Paint paint = Math.abs(itemCenterY - centerY) < itemHeight / 2 ? paintCenter : paintOuter;
            // ascent is negative and descent positive, so subtracting their mean centres the
            // glyphs vertically on itemCenterY.
            float baseline = itemCenterY - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(getContentText(adapter.getItem(index)), centerX, baseline, paint);
        }
    }

    private String getContentText(Object item) {
        // Items that implement IPickerViewData supply their own label; any other item shows
        // String.valueOf, which gives "null" for a null item.
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a fling returns true. On that ACTION_UP the switch is skipped, so smoothScroll does
        // not run and the inertia task takes over.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                stopSettling();
                previousY = event.getRawY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                // Only the whole-pixel part is consumed, so fractions carry over. For example,
                // previousY 100 and rawY 97.4 give dy 2.6: the scroll grows by 2 and previousY
                // becomes 98.
                previousY -= (int) dy;
                totalScrollY += (int) dy;
                if (!loop) {
                    // A wheel without loop stops half an item past either end.
                    float top = (-initPosition - 0.5f) * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition + 0.5f) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling the touch without a fling snaps to the nearest row.
                smoothScroll();
                break;
            default:
                break;
        }
        return true;
    }
}
