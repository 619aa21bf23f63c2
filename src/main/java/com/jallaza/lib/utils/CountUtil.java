/*
 * Formats counters for display; %.1f rounds, so 99999 shows as 10.0w, and negative counts stay
 * plain numbers.
 */
package com.jallaza.lib.utils;

import java.util.Locale;

/**
 * 数量显示（浏览、点赞、收藏数）
 */
public class CountUtil {

    /**
     * 一万以下原样显示，一万及以上以"w"为单位保留一位小数，如12345显示为"1.2w"
     */
    public static String getCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.ROOT, "%.1fw", count / 10000d);
    }
}
