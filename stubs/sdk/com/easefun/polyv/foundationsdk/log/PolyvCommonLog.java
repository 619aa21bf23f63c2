// Stand-in for the Polyv live/VOD SDK (not served by any registry): the SDK's log; errors go to
// logcat.
package com.easefun.polyv.foundationsdk.log;

import android.util.Log;

public class PolyvCommonLog {
    private static final String TAG = "PolyvCommonLog";
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void exception(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
