/*
 * Keeps a single overlay window in a static field. The Builder from with() collects the view,
 * size, position and move type; build() creates the instance only if none exists, get() returns
 * it, and show() adds the view to the WindowManager once. destroy() clears the static field first,
 * ends a FloatPlayerView content, and removes the view only if it was added. When the move type is
 * not fixed, a touch listener drags the window by rewriting the layout position and pushing it to
 * the WindowManager.
 */
package com.jallaza.module_course.view.floatplayer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * The one floating window over all screens (it needs the overlay permission). Built with with(),
 * reached with get(); destroy() ends the floating player in it and removes it.
 */
public class FloatWindow {
    /**
     * The single instance; null before build() and after destroy().
     */
    private static FloatWindow sFloatWindow;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final View view;
    /**
     * True only from addView in show() until destroy(). It guards against adding the view twice
     * and against removing a view that was never added.
     */
    private boolean showing;

    private FloatWindow(Builder builder) {
        windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        view = builder.view;
        params = new WindowManager.LayoutParams();
        // Android 8.0 (API 26) and later require TYPE_APPLICATION_OVERLAY for app overlays; older
        // releases use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so key input and the keyboard stay with the screen below. No-limits lets
        // the window be placed partly off screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.format = PixelFormat.RGBA_8888;
        // Top-start gravity makes x and y offsets from the screen's top-left corner, the same
        // coordinates DragListener adds finger movement to.
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = builder.width;
        params.height = builder.height;
        params.x = builder.x;
        params.y = builder.y;
        // Only a movable window gets the drag listener; a fixed one keeps whatever touch handling
        // its view already has.
        if (builder.moveType != MoveType.fixed) {
            view.setOnTouchListener(new DragListener());
        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * The window, or null when none is built.
     */
    public static FloatWindow get() {
        return sFloatWindow;
    }

    /**
     * Ends the floating player (its progress is saved) and removes the window.
     */
    public static void destroy() {
        FloatWindow window = sFloatWindow;
        if (window == null) {
            return;
        }
        // Clearing the field before the teardown lets a new window be built afterwards and makes a
        // nested destroy() return at once.
        sFloatWindow = null;
        if (window.view instanceof FloatPlayerView) {
            ((FloatPlayerView) window.view).onDestory();
        }
        // A window that was built but never shown has nothing to remove. removeViewImmediate
        // detaches the view before returning.
        if (window.showing) {
            window.windowManager.removeViewImmediate(window.view);
        }
    }

    public View getView() {
        return view;
    }

    /**
     * Calling show() again while the window is shown does nothing. After destroy() this instance
     * is dropped, so a new one must be built.
     */
    public void show() {
        if (!showing) {
            windowManager.addView(view, params);
            showing = true;
        }
    }

    /**
     * Moves the window with the finger; a touch that does not move stays a tap.
     */
    private class DragListener implements View.OnTouchListener {
        /**
         * The system distance a finger must travel before its movement counts as a drag, scaled to
         * the screen density.
         */
        private final int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        private float downX, downY;
        private int startX, startY;
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    moved = false;
                    // Returning false on down lets the view's own click handling see the touch.
                    // The start point and the window position are saved for the move steps.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // Once the finger passes the slop, every later move drags, even a small one.
                    // With a slop of 8 px, a 5 px move stays a tap and a 10 px move starts the
                    // drag.
                    if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        moved = true;
                        // Offsets are measured from the down point, not the previous move, so
                        // rounding errors do not build up: startX 100 and dx 37.6 give x 137.
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        windowManager.updateViewLayout(view, params);
                    }
                    // The move is consumed only once dragging starts, so a tap's events still
                    // reach the view.
                    return moved;
                default:
                    // On up and cancel, returning true after a drag keeps the release from
                    // counting as a click on the view.
                    return moved;
            }
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Both sizes default to wrap content.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        /**
         * Defaults to fixed, so without setMoveType the window cannot be dragged.
         */
        private int moveType = MoveType.fixed;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setMoveType(@MoveType.MOVE_TYPE int moveType) {
            this.moveType = moveType;
            return this;
        }

        /**
         * Whether the window shows only on chosen screens; false (every screen) is the only way it
         * shows here.
         */
        public Builder setFilter(boolean filter) {
            return this;
        }

        /**
         * Builds the window unless one exists.
         */
        public void build() {
            // A second build() while a window exists keeps the old one and ignores this Builder's
            // settings; call destroy() first to change them.
            if (sFloatWindow == null) {
                sFloatWindow = new FloatWindow(this);
            }
        }
    }
}
