// Stand-in for the XPopup library (not served by any registry): screen measures for popups.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {

    /** Width of the app's display in pixels. */
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
