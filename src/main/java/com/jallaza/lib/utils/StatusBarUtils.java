/*
 * Makes the status bar transparent and lets the window content draw beneath it, then sizes an
 * optional placeholder View to the status bar height so the real content starts below the bar.
 */
package com.jallaza.lib.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明，内容延伸到状态栏下，由占位View撑出状态栏高度
 */
public class StatusBarUtils {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setImmersiveStatusBar(Activity activity, View statusBarPlace) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and system bar backgrounds enabled because
        // setStatusBarColor has no effect without them.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content draw under the status bar; LAYOUT_STABLE keeps the layout
        // insets the same when system bars show or hide.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (statusBarPlace != null) {
            // The placeholder must already have layout params, as a View inflated from a layout
            // does, or this is null.
            ViewGroup.LayoutParams layoutParams = statusBarPlace.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            statusBarPlace.setLayoutParams(layoutParams);
        }
    }
}
