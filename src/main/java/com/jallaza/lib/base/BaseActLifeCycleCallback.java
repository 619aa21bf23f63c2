/*
 * Tracks whether any of the app's activities is visible by counting activities that have started
 * but not yet stopped, and announces the two edges of that count. When the count goes from 0 to 1
 * it reports foreground, and when it falls back to 0 it reports background. Each time, the report
 * goes to the optional OnAppBackgroundListener and also out as an EventBus message with code 2,
 * carrying true for background and false for foreground. Of the other callbacks, only creation
 * does anything: it logs the activity's class name.
 */
package com.jallaza.lib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jallaza.lib.utils.XLog;
import com.jallaza.lib.utils.eventbus.EventBusUtil;
import com.jallaza.lib.utils.eventbus.EventMessage;

/**
 * @description: Activity周期
 */
 public class BaseActLifeCycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onStart and onStop. Moving from activity A to B fires no event:
     * B's onStart runs before A's onStop, so the count goes 1, 2, 1 and never reaches 0.
     */
    private int count = 0;// 前后台状态符


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        XLog.d("BaseActLifeCycleCallback",activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (count == 0) {
            // 转到前台
            System.out.println( "aaaaaa===进入前台");
            if (onAppBackgroundListener!=null){
                onAppBackgroundListener.onAppBackgroundListener(false);
            }
            EventBusUtil.sendMessage(new EventMessage<Boolean>(2,false));
        }
        count++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        count--;
        // Only a fall to exactly 0 counts as going to the background; stopping one of two visible
        // activities just takes the count from 2 to 1.
        if (count == 0) {
            // 转到后台
            System.out.println( "aaaaaa===进入后台");
            if (onAppBackgroundListener!=null){
                onAppBackgroundListener.onAppBackgroundListener(true);
            }
            EventBusUtil.sendMessage(new EventMessage<Boolean>(2,true));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Non-static inner class whose callback has an empty default body and package-private access.
     * While no instance has been set through the setter, only the EventBus message goes out.
     */
    public class OnAppBackgroundListener{
        /**
         * 后台运行
         * @param isBackground true就是后台，false就是前台
         */
        void onAppBackgroundListener(Boolean isBackground){

        }
    }

    private OnAppBackgroundListener onAppBackgroundListener;
    public void setOnAppBackgroundListener(OnAppBackgroundListener onAppBackgroundListener){

        this.onAppBackgroundListener = onAppBackgroundListener;
    }
}
