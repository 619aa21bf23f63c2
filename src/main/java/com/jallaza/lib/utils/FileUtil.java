/*
 * Extracts a file extension from a path string.
 */
package com.jallaza.lib.utils;

import java.util.Locale;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 文件后缀（小写，不含点），没有后缀时为空字符串
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A dot that comes before the last slash belongs to a directory, so /a.b/file gives an
        // empty string; a name ending in a dot also gives one.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
