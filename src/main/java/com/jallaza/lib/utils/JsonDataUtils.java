/*
 * Reads a UTF-8 text file from the app's assets into one string.
 */
package com.jallaza.lib.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 读取assets中的json文件
 */
public class JsonDataUtils {

    /**
     * 读取失败时返回已读到的内容（可能为空字符串）
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        // try-with-resources closes the asset stream even when reading fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so the lines are joined with nothing between them
                // into a single line.
                builder.append(line);
            }
        } catch (IOException e) {
            XLog.e("JsonDataUtils", e);
        }
        return builder.toString();
    }
}
