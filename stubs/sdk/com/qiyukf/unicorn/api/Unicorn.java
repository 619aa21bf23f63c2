// Stand-in for the QiYu customer-service SDK (not served by any registry): keeps what init and
// setUserInfo are given; the service screen is a plain screen of its own; no connection to the
// QiYu service is made here.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.nimlib.sdk.RequestCallback;

public class Unicorn {

    private static Context context;
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    static YSFUserInfo userInfo;

    public static void init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.context = context;
        Unicorn.appKey = appKey;
        Unicorn.options = options;
        Unicorn.imageLoader = imageLoader;
    }

    /** Keeps the user the service screen serves and reports success. */
    public static boolean setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        Unicorn.userInfo = userInfo;
        if (callback != null) {
            callback.onSuccess(null);
        }
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        context.startActivity(new Intent(context, ServiceScreenActivity.class).putExtra(ServiceScreenActivity.TITLE, title));
    }

    /** Forgets the user. */
    public static void logout() {
        userInfo = null;
    }
}
