package com.example.gke.testsupport;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of the X5 (TBS) SDK: a device downloads and loads the X5 browser kernel; the
 * host has neither the kernel nor a network to fetch it. This shadow answers initX5Environment as
 * a device whose kernel didn't load, so the app falls back to the system web view as its code
 * does, and the SDK makes no download request. Registered in robolectric.properties.
 */
@Implements(value = QbSdk.class, isInAndroidSdk = false)
public class X5KernelShadow {

    @Implementation
    protected static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
