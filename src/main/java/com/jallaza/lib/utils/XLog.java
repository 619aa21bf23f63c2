/*
 * Wraps the xlog logger behind static level methods. initialize must run first: it loads the
 * native libraries, creates the log and cache folders under the file root, opens the appender and
 * installs Xlog as Log's implementation. After that, each v, d, i, w or e call forwards to Log,
 * using a default tag when the given one is empty. Startup app and system info is written once and
 * flushed at once, and appenderClose acts only if initialize enabled logging.
 */
package com.jallaza.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jallaza.lib.file.FileConfig;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;

/**
 * 基于 mars xlog 的日志工具，按照级别调用本类的静态方法输出日志
 */
public class XLog {

    /**
     * Set by initialize; it gates the native setup and appenderClose, but not the level methods,
     * which always forward to Log.
     */
    private static boolean ISXLOG = true;

    private XLog() {
        // Throwing here stops even reflective instantiation; the class is used only through its
        // static members.
        throw new UnsupportedOperationException("XLog can't be instantiated ...");
    }

    /**
     * 初始化
     *
     * @param context
     * @param isXlog  true:是否初始化并记录日志
     */
    public static void initialize(Context context, boolean isXlog) {
        ISXLOG = isXlog;
        if (ISXLOG) {
            // Both native libraries must be loaded before any Xlog call below.
            System.loadLibrary("c++_shared");
            System.loadLibrary("marsxlog");
            //创建保存log的文件夹
            File logPath = new File(FileConfig.getFileRootPath(),
                    "/xlogPath");
            if (!logPath.exists()) {
                // mkdir creates only the last folder, so the file root must already exist; its
                // result is not checked.
                logPath.mkdir();
            }
            XLog.logPath = logPath.getAbsolutePath();

            //创建内存中的缓存文件夹
            File cachePath = new File(FileConfig.getFileRootPath(),
                    "/xlogCachePath");
            if (!cachePath.exists()) {
                cachePath.mkdir();
            }

            XLog.cachePath = cachePath.getAbsolutePath();

            final String tag = "gke_";
            //    初始化参数：级别 2（info），模式 0（异步）
            Xlog.appenderOpen(2, 0, cachePath.getAbsolutePath(), logPath.getAbsolutePath(), tag, 0, PUB_KEY);
            //    可以在开发阶段打开控制台打印日志
            Xlog.setConsoleLogOpen(false);
            // Log has no Xlog implementation until this line, so the i() call below must come
            // after it.
            Log.setLogImp(new Xlog());

            String str = getAppInfo(context) + LINE_SEP + Log.getSysInfo();
            i(str);

            // Forces a synchronous flush so the startup info reaches the file even though the
            // appender was opened in async mode.
            Log.appenderFlush(true);
        }
    }

    public static void appenderClose() {
        if (ISXLOG) {
            Log.appenderClose();
        }
    }

    public static void v(String msg) {
        Log.v(XLog.TAG, msg);
    }

    public static void v(String tag, String msg) {
        // A null or empty tag falls back to TAG ("TAG"); every tag overload applies the same rule.
        tag = TextUtils.isEmpty(tag) ? XLog.TAG : tag;
        Log.v(tag, msg);
    }

    public static void d(String msg) {
        Log.d(XLog.TAG, msg);
    }

    public static void d(String tag, String msg) {
        tag = TextUtils.isEmpty(tag) ? XLog.TAG : tag;
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        tag = TextUtils.isEmpty(tag) ? XLog.TAG : tag;
        Log.d(tag, msg, tr);
    }

    public static void i(String msg) {
        Log.i(XLog.TAG, msg);
    }

    public static void i(String tag, String msg) {
        tag = TextUtils.isEmpty(tag) ? XLog.TAG : tag;
        Log.i(tag, msg);
    }

    public static void w(String msg) {
        Log.w(XLog.TAG, msg);
    }

    public static void w(String tag, String msg) {
        tag = TextUtils.isEmpty(tag) ? XLog.TAG : tag;
        Log.w(tag, msg);
    }

    public static void e(String msg) {
        Log.e(XLog.TAG, msg);
    }

    public static void e(String tag, String msg) {
        tag = TextUtils.isEmpty(tag) ? XLog.TAG : tag;
        Log.e(tag, msg);
    }

    public static void e(Throwable tr) {
        if (null != tr) {
            // A null Throwable is dropped and nothing is logged.
            Log.printErrStackTrace(XLog.TAG, tr, "", "");
        }
    }

    public static void e(String tag, Throwable tr) {
        tag = TextUtils.isEmpty(tag) ? XLog.TAG : tag;
        if (null != tr) {
            Log.printErrStackTrace(tag, tr, "", "");
        }
    }

    private static String cachePath;
    private static String logPath;
    private static final String LINE_SEP = System.getProperty("line.separator");
    private static final String PUB_KEY = "e688faee891cce200f18be57b515a1f2d4cf0ba1311377d09ec6665da8b726f6b37a411e5207ce5527c07e85d83dfccec75d51bd7b542cf10e507f05cb9bc25b";
    private static String TAG = "TAG";

    // 获取APP信息
    private static String getAppInfo(Context context) {
        // Returns the text "null" rather than null when lookup fails; e.g. versionName "1.2" with
        // versionCode 5 gives "1.2--->>5".
        String ret = "null";
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                ret = pi.versionName + "--->>" + pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Logs through this class, which works because initialize installs the implementation
            // before calling getAppInfo.
            e(e);
            ret = "null";
        }
        return ret;
    }

}
