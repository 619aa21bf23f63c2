package com.jallaza.module_course.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jallaza.module_course.utils.Utils;

/**
 * 跟踪软键盘的布局：软键盘弹出时底部面板（如表情）占住键盘的高度，
 * 切换表情和键盘时界面不跳动。mKeyboardState：100 都未显示，101 只显示面板，102 软键盘弹出
 */
public class SoftHandleLayout extends RelativeLayout {
    public static final int KEYBOARD_STATE_NONE = 100;
    public static final int KEYBOARD_STATE_FUNC = 101;
    public static final int KEYBOARD_STATE_BOTH = 102;
    /**
     * 可视区域比窗口矮出这么多像素时认为软键盘已弹出
     */
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    protected Context mContext;
    protected int mKeyboardState = KEYBOARD_STATE_NONE;
    private View mAutoHeightLayoutView;
    private int mAutoViewHeight;

    public SoftHandleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAutoViewHeight = Utils.getDefKeyboardHeight(context);
        getViewTreeObserver().addOnGlobalLayoutListener(this::checkSoftKeyboard);
    }

    /**
     * 高度随软键盘变化的底部面板
     */
    public void setAutoHeightLayoutView(View view) {
        mAutoHeightLayoutView = view;
    }

    private void checkSoftKeyboard() {
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int keyboardHeight = getRootView().getHeight() - visible.bottom;
        if (keyboardHeight > KEYBOARD_MIN_HEIGHT) {
            if (mKeyboardState != KEYBOARD_STATE_BOTH) {
                OnSoftKeyboardPop(keyboardHeight);
            }
        } else if (mKeyboardState == KEYBOARD_STATE_BOTH) {
            mKeyboardState = KEYBOARD_STATE_FUNC;
        }
    }

    /**
     * 软键盘弹出：面板取键盘的高度并留在键盘下面
     */
    protected void OnSoftKeyboardPop(int keyboardHeight) {
        mKeyboardState = KEYBOARD_STATE_BOTH;
        if (keyboardHeight != mAutoViewHeight) {
            mAutoViewHeight = keyboardHeight;
            autoViewHeightChanged(keyboardHeight);
        }
        setAutoViewHeight(mAutoViewHeight);
    }

    /**
     * 面板高度变化后调用，子类据此通知外部
     */
    protected void autoViewHeightChanged(int height) {
    }

    protected void showAutoView() {
        setAutoViewHeight(mAutoViewHeight);
        if (mKeyboardState == KEYBOARD_STATE_NONE) {
            mKeyboardState = KEYBOARD_STATE_FUNC;
        }
    }

    protected void hideAutoView() {
        if (mAutoHeightLayoutView != null) {
            mAutoHeightLayoutView.setVisibility(GONE);
        }
        mKeyboardState = KEYBOARD_STATE_NONE;
    }

    private void setAutoViewHeight(int height) {
        if (mAutoHeightLayoutView == null) {
            return;
        }
        ViewGroup.LayoutParams params = mAutoHeightLayoutView.getLayoutParams();
        params.height = height;
        mAutoHeightLayoutView.setLayoutParams(params);
        mAutoHeightLayoutView.setVisibility(VISIBLE);
    }

    protected void openSoftKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void closeSoftKeyboard(EditText editText) {
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editText != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
