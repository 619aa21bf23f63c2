/*
 * Process-wide notice channel for kick-offs: KickOffUtil posts the error code here. Subscribers
 * receive only the notices posted after they subscribe.
 */
package com.jallaza.lib.monitor;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 被踢下线的通知，KickOffUtil发出，闪屏页据此停止倒计时
 */
public class LogoutMonitor {
    private static final LogoutMonitor INSTANCE = new LogoutMonitor();

    /**
     * toSerialized lets post be called from several threads without breaking the subject's
     * one-at-a-time delivery.
     */
    private final Subject<Object> mDataMonitor = PublishSubject.create().toSerialized();

    private LogoutMonitor() {
    }

    public static LogoutMonitor getInstance() {
        return INSTANCE;
    }

    public Observable<Object> getDataMonitor() {
        return mDataMonitor;
    }

    public void post(Object message) {
        mDataMonitor.onNext(message);
    }
}
