// Stand-in for the Mars xlog SDK (not served by any registry): the log calls of
// com.jallaza.lib.utils.XLog go to android.util.Log (logcat); nothing is written to files.
package com.tencent.mars.xlog;

import android.os.Build;

public class Log {

    /** The appender that XLog.initialize sets. */
    public interface LogImp {
    }

    private static LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    /** A line describing the device and its system version. */
    public static String getSysInfo() {
        return "VERSION.RELEASE:[" + Build.VERSION.RELEASE + "] VERSION.SDK_INT:[" + Build.VERSION.SDK_INT
                + "] BRAND:[" + Build.BRAND + "] MODEL:[" + Build.MODEL + "]";
    }

    /** Logcat keeps no buffer of ours, so there is nothing to flush. */
    public static void appenderFlush(boolean isSync) {
    }

    /** No file is open, so there is nothing to close. */
    public static void appenderClose() {
    }

    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        android.util.Log.d(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        android.util.Log.e(tag, String.format(format, args), tr);
    }
}
