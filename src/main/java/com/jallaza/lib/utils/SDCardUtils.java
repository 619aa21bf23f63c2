/*
 * Writes a Bitmap as a JPEG file into a directory, creating the directory first; errors are logged
 * and not passed to the caller.
 */
package com.jallaza.lib.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件存储工具类
 */
public class SDCardUtils {

    /**
     * 把图片以JPEG保存为dirPath下的fileName，目录不存在时创建，已有同名文件时覆盖
     */
    public static void saveMyBitmap(String dirPath, String fileName, Bitmap bitmap) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // Quality 100 is the highest JPEG setting; JPEG stores no alpha, so transparent pixels
            // do not keep their transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // The caller gets no sign of failure, so it cannot tell whether the file was written.
            XLog.e("SDCardUtils", e);
        }
    }
}
