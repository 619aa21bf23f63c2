/*
 * A LinkMovementMethod subclass that overrides nothing, created lazily on the first getInstance
 * call. Link clicks in a TextView therefore behave exactly as with the platform class.
 */
package com.jallaza.lib.utils;

import android.text.method.LinkMovementMethod;

/**
 * 文本中可点击链接的MovementMethod（单例）
 */
public class MyLinkMovementMethod extends LinkMovementMethod {
    private static MyLinkMovementMethod sInstance;

    public static MyLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkMovementMethod();
        }
        return sInstance;
    }
}
