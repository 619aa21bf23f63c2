/*
 * Reports whether the app already holds the write-external-storage permission; it only checks and
 * never asks the user for it.
 */
package com.jallaza.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查
 */
public class PermissionsUtils {

    public static boolean checkWriteStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
