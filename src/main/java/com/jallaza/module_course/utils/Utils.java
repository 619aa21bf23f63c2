package com.jallaza.module_course.utils;

import android.content.Context;

/**
 * 输入相关的工具
 */
public class Utils {
    /**
     * 软键盘的默认高度（像素），表情面板用同样的高度
     */
    private static final int DEF_KEYBOARD_HEIGHT_DP = 260;

    public static int getDefKeyboardHeight(Context context) {
        return (int) (DEF_KEYBOARD_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
