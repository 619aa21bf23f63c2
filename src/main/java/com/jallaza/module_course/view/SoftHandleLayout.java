package com.jallaza.module_course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jallaza.module_course.utils.Utils;

/**
 * Keeps which of the soft keyboard and the panel below the input (the auto view) is showing, and
 * gives the panel the keyboard's height.
 */
public class SoftHandleLayout extends RelativeLayout {
    /**
     * Neither the keyboard nor the panel shows.
     */
    public static final int KEYBOARD_STATE_NONE = 100;
    /**
     * The panel shows.
     */
    public static final int KEYBOARD_STATE_PANEL = 101;
    /**
     * The soft keyboard shows.
     */
    public static final int KEYBOARD_STATE_KEYBOARD = 102;
    /**
     * A layout shrinking by more than this counts as the keyboard popping up.
     */
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    protected Context mContext;
    protected int mKeyboardState = KEYBOARD_STATE_NONE;
    private View autoView;
    private int maxHeight;

    public SoftHandleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    protected void setAutoHeightLayoutView(View view) {
        autoView = view;
    }

    protected void showAutoView() {
        if (autoView == null) {
            return;
        }
        int height = Utils.getDefKeyboardHeight(mContext);
        autoView.getLayoutParams().height = height;
        autoView.setVisibility(VISIBLE);
        autoView.requestLayout();
        mKeyboardState = KEYBOARD_STATE_PANEL;
        autoViewHeightChanged(height);
    }

    protected void hideAutoView() {
        if (autoView != null) {
            autoView.setVisibility(GONE);
        }
        mKeyboardState = KEYBOARD_STATE_NONE;
        autoViewHeightChanged(0);
    }

    /**
     * Called whenever the panel's height changes; 0 when it hides.
     */
    protected void autoViewHeightChanged(int height) {
    }

    protected void openSoftKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void closeSoftKeyboard(EditText editText) {
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Called when the soft keyboard pops up; state is the keyboard state from then on.
     */
    protected void OnSoftKeyboardPop(int state) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxHeight = Math.max(maxHeight, h);
        if (maxHeight - h > KEYBOARD_MIN_HEIGHT) {
            mKeyboardState = KEYBOARD_STATE_KEYBOARD;
            OnSoftKeyboardPop(mKeyboardState);
        } else if (mKeyboardState == KEYBOARD_STATE_KEYBOARD) {
            mKeyboardState = autoView != null && autoView.getVisibility() == VISIBLE ? KEYBOARD_STATE_PANEL : KEYBOARD_STATE_NONE;
        }
    }
}
