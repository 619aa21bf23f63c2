/*
 * Reads device and app facts from Build, PackageManager and Settings.Secure. The methods that use
 * BaseApplication.appContext need it to be set before they run.
 */
package com.jallaza.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.jallaza.lib.base.BaseApplication;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * BRAND is the consumer-facing brand, which can differ from the MANUFACTURER value that
     * getMobileBrand returns.
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getMobileBrand() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本，如"10"
     */
    public static String getPhoneVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersionName() {
        Context context = BaseApplication.appContext;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package yields an empty string rather than null.
            return "";
        }
    }

    /**
     * ANDROID_ID can differ between app signing keys and device users, and a factory reset changes
     * it.
     */
    public static String getAndroidId() {
        return Settings.Secure.getString(BaseApplication.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
