/*
 * Shows toasts from any thread by posting them to the main looper, always with the application
 * context from BaseApplication.
 */
package com.jallaza.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jallaza.lib.base.BaseApplication;

/**
 * Toast工具类，可在任意线程调用（在主线程显示）
 */
public class ToastUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        // The string is resolved on the caller's thread before the post.
        show(BaseApplication.appContext.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        // Posting defers the toast to the main loop even when called on the main thread, since
        // Toast needs a Looper thread.
        MAIN_HANDLER.post(() -> Toast.makeText(BaseApplication.appContext, msg, duration).show());
    }
}
