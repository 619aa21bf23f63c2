// Stand-in for the Mars xlog SDK (not served by any registry): there is no native file appender
// here; Log writes every line to logcat, so opening the appender and the console switch change
// nothing.
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix,
                                    int cacheDays, String pubKey) {
    }

    public static void setConsoleLogOpen(boolean isOpen) {
    }
}
