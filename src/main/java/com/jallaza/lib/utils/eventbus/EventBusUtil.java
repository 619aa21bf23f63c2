/*
 * Wraps the default EventBus so that registering twice or unregistering a subscriber that is not
 * registered does nothing, and posts EventMessage objects.
 */
package com.jallaza.lib.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus注册、发送
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendMessage(EventMessage message) {
        EventBus.getDefault().post(message);
    }
}
