package com.jallaza.module_course.utils;

import android.content.Context;

import com.jallaza.lib.utils.ScreenUtils;

/**
 * Keyboard measures of the comment screens.
 */
public class Utils {
    private static final int DEF_KEYBOARD_HEIGHT_DP = 240;

    /**
     * Height in pixels given to the emoticon panel, the height of a soft keyboard.
     */
    public static int getDefKeyboardHeight(Context context) {
        return ScreenUtils.dp2px(DEF_KEYBOARD_HEIGHT_DP);
    }
}
