/*
 * Returns a new Calendar set to now and shifted by month months. Negative values go back, and the
 * day is clamped when the target month is shorter.
 */
package com.jallaza.lib.utils;

import java.util.Calendar;

/**
 * 日历工具类
 */
public class CalendarUtil {

    /**
     * 当前月往后第month个月（0为当前月）
     */
    public static Calendar perThridMouthTime(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, month);
        return calendar;
    }
}
