// Stand-in for the Polyv live/VOD SDK (not served by any registry): the toast helper bundled in the
// SDK; it shows the toast with the application given to PolyvLiveSDKClient.initContext.
package com.easefun.polyv.thirdpart.blankj.utilcode.util;

import android.widget.Toast;

import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;

public class ToastUtils {

    public static void showLong(CharSequence text) {
        Toast.makeText(PolyvLiveSDKClient.getInstance().getApplication(), text, Toast.LENGTH_LONG).show();
    }
}
