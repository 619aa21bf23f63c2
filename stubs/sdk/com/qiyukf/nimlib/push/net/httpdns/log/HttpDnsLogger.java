// Stand-in for the QiYu SDK's httpdns part (not served by any registry): its logger, written to
// android.util.Log.
package com.qiyukf.nimlib.push.net.httpdns.log;

import android.util.Log;

public class HttpDnsLogger {
    private static final String TAG = "HttpDns";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
