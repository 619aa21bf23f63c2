package com.jallaza.lib.net;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallaza.lib.arouter.ArouterConfig;
import com.jallaza.lib.bean.BaseErrorCode;
import com.jallaza.lib.config.CommonHelper;
import com.jallaza.lib.function.Action;
import com.jallaza.lib.monitor.LogoutMonitor;
import com.jallaza.lib.view.dialog.DialogActivity;

/**
 * 踢人下线：服务器返回未登录/异地登录时弹出DialogActivity，确认后退出到登录页
 */
public class KickOffUtil {

    private static Action sLogoutForOutside;
    /**
     * True from the first kick-off answer until logout, so parallel requests open one dialog.
     */
    private static boolean sKickedOff = false;

    /**
     * 设置退出登录时外部需要执行的操作
     */
    public static void setLogoutForOutside(Action action) {
        sLogoutForOutside = action;
    }

    /**
     * Called by RetrofitManager with the code of every failed answer.
     */
    static synchronized void checkCode(String code) {
        if (!BaseErrorCode.COOKIE_NOT_LOGIN.equals(code)
                && !BaseErrorCode.COOKIE_TIME_OUT_CODE.equals(code)) {
            return;
        }
        if (sKickedOff) {
            return;
        }
        sKickedOff = true;
        // The ticket is no longer valid; account and password stay for the next login.
        CommonHelper.clearUserInfo(false);
        LogoutMonitor.getInstance().post(code);
        ARouter.getInstance().build(ArouterConfig.DIALOG_ACTIVITY_PATH)
                .withString(DialogActivity.ERRORCODE, code)
                .navigation();
    }

    /**
     * 退出登录：执行外部操作，清空任务栈并打开登录页
     */
    public static void logout() {
        synchronized (KickOffUtil.class) {
            sKickedOff = false;
        }
        if (sLogoutForOutside != null) {
            sLogoutForOutside.run();
        }
        ARouter.getInstance().build(ArouterConfig.LOGIN_ACTIVITY_PATH)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }
}
