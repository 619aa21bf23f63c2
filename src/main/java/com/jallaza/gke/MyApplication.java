/*
 * Application entry point that, after base setup, registers a logout callback through KickOffUtil
 * that releases CourseManager's resources.
 */
package com.jallaza.gke;

import com.jallaza.lib.base.BaseApplication;
import com.jallaza.lib.net.KickOffUtil;
import com.jallaza.module_course.detail.database.CourseManager;

public final class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // 设置外部关闭回调
        KickOffUtil.setLogoutForOutside(() -> {
            CourseManager.release();// 释放数据库资源
        });
    }
}
