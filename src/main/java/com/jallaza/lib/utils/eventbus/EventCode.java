/*
 * Integer codes 1 to 3 that distinguish the kinds of events sent between components.
 */
package com.jallaza.lib.utils.eventbus;

public class EventCode {
    public static final int CODE_CURRENT_DUARTION = 1; //当前播放时长
    public static final int CODE_IS_BACKGROUND = 2;  // app是否退到后台
    public static final int CODE_IS_BACKGROUND_CLOSE_WINDOW = 3; // app退后台,悬浮窗关闭
}
