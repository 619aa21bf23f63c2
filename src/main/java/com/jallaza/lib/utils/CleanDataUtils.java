/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed
 * recursively and formatted with binary units; deletion keeps the two root directories themselves.
 */
package com.jallaza.lib.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部和外部缓存目录）的大小统计和清理
 */
public class CleanDataUtils {

    /**
     * 缓存总大小，如"0B"、"12.5KB"、"3.2MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null; getFolderSize then adds 0 instead of failing.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * 删除目录下的全部内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // Subdirectories are emptied first, because File.delete fails on a non-empty
            // directory. Failed deletes are ignored.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file and for an unreadable directory, so the node's
        // own length is counted.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024d;
        int unit = 0;
        // Example: 3355443 bytes is 3276.8 KB, which becomes 3.2 MB. Units stop at GB, so larger
        // totals show as thousands of GB. Locale.ROOT keeps the dot as decimal separator.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.1f%s", value, units[unit]);
    }
}
