/*
 * Resolves storage directories under the app's external files directory, or under internal storage
 * when that is unavailable. Each getter rebuilds the path on every call, creates the directory if
 * it is missing and returns its absolute path.
 */
package com.jallaza.lib.file;

import android.content.Context;

import com.jallaza.lib.base.BaseApplication;

import java.io.File;

/**
 * 文件存储路径：应用的外部文件目录（不可用时为内部目录）下，目录不存在时创建
 */
public class FileConfig {
    private static final String DOWNLOAD_DIR = "download";
    private static final String PICTURE_DIR = "picture";

    public static String getFileRootPath() {
        Context context = BaseApplication.appContext;
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not mounted, so the private
        // internal files directory is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        return dir(root).getAbsolutePath();
    }

    /**
     * 下载文件（apk、pdf）目录
     */
    public static String getDownLoadPath() {
        return dir(new File(getFileRootPath(), DOWNLOAD_DIR)).getAbsolutePath();
    }

    /**
     * 图片（闪屏图）目录
     */
    public static String getFilePicturePath() {
        return dir(new File(getFileRootPath(), PICTURE_DIR)).getAbsolutePath();
    }

    /**
     * mkdirs also creates missing parent directories; a path that already exists, even as a plain
     * file, is returned as it is.
     */
    private static File dir(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
