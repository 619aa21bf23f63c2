/*
 * Converts dp to pixels, reads screen and navigation bar sizes, and captures the window as a
 * Bitmap. Methods without a parameter read the system Resources, which describe the device display
 * rather than any one activity's configuration.
 */
package com.jallaza.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 屏幕尺寸、单位转换工具类
 */
public class ScreenUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds half up for positive values, e.g. 10dp at density
        // 2.75 gives 27.5, which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 导航栏高度，没有时为0
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looks up the platform's own dimension by name; getIdentifier returns 0 when no such
        // resource exists, which gives the 0 result.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 截取当前屏幕（包含状态栏）
     */
    public static Bitmap snapShotWithStatusBar(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The drawing cache has to be enabled and built before getDrawingCache returns the
        // rendered window.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The crop starts at the top-left and uses the display metrics size, so the status bar
        // area is part of the picture.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0, metrics.widthPixels, metrics.heightPixels);
        view.destroyDrawingCache();
        return bitmap;
    }
}
