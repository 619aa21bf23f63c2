// Stand-in for the QiYu customer-service SDK (not served by any registry): keeps what init is
// given; no connection to the QiYu service is made here.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {

    private static Context context;
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;

    public static void init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.context = context;
        Unicorn.appKey = appKey;
        Unicorn.options = options;
        Unicorn.imageLoader = imageLoader;
    }
}
