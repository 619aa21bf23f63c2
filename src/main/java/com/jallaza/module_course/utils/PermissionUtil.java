/*
 * Checks for and asks for the permission to draw over other apps, which the small video window
 * needs. windowPermissionCheck runs the action when the permission is already held and otherwise
 * shows a dialog. The dialog's confirm button sends the user to the system overlay settings page,
 * and its cancel button runs the fallback action.
 */
package com.jallaza.module_course.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.jallaza.lib.function.Action;
import com.jallaza.lib.utils.ToastUtils;
import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.view.dialog.SammboAlertDialog;

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";
    /**
     * Request code sent with the settings intent; the activity's onActivityResult receives it when
     * the user comes back.
     */
    private static final int REQUEST_CODE = 123;

    /**
     * 显示一个dialog框选择权限授权
     *
     * @param activity
     * @param action
     */
    public static void showPermissionCheck(Activity activity, Action action) {
        // When the permission is already granted, no dialog appears and the action is not run
        // either.
        if(!permissionCheck(activity)) {
            new SammboAlertDialog.Builder(activity)
                    .setContent("视频小窗功能需要去打开悬浮窗权限")
                    .setOnCancelListener((dialog, v) -> {
                        dialog.dismiss();
                        action.run();
                    })
                    .setConfirmListener((dialog, v) -> {
                        dialog.dismiss();
                        requestAlertWindowPermission(activity);
                    }).create().show();

        }

    }

    /**
     * 确认悬浮窗权限是否通过
     * @param activity
     * @param action
     * @param showAction
     */
    public static void windowPermissionCheck(Activity activity, Action action, Action showAction) {
        if(permissionCheck(activity)) {
            action.run();
        }else {
            showPermissionCheck(activity, showAction);
        }
    }

    public static boolean permissionCheck(Context context) {
        // Below API 23 the permission is granted at install, so this returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return Settings.canDrawOverlays(context);
        }else {
            return true;
        }
    }

    /**
     * 请求用户给予悬浮窗的权限
     */
    public static void requestAlertWindowPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package URI opens the overlay setting for this app directly instead of the list of
        // all apps.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        try {
            // Some devices have no activity for this intent; in that case the user is told by
            // toast to turn the permission on in settings by hand.
            activity.startActivityForResult(intent, REQUEST_CODE);
        }catch (ActivityNotFoundException e){
            //抛出异常时提示信息
            ToastUtils.showToast("请到设置中打开悬浮窗权限");
            XLog.e(TAG, "ActivityNotFoundException");
        }
    }
}
