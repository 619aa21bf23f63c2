/*
 * Small string helpers for links: URL-encoding text for query parameters, case conversion and an
 * http/https prefix check.
 */
package com.jallaza.lib.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * 链接与字符串处理
 */
public class UrlUtil {

    /**
     * 中文等字符按UTF-8编码，用作链接参数
     */
    public static String cnToEncode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // Form encoding: a space becomes "+", not "%20".
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this fallback to the unencoded text does not
            // run in practice.
            return str;
        }
    }

    /**
     * 转换大小写
     *
     * @param isUpper true:转大写 false:转小写
     */
    public static String convertString(String str, boolean isUpper) {
        // Locale.ROOT avoids locale-specific mappings such as the Turkish dotless i; a null str
        // throws NullPointerException.
        return isUpper ? str.toUpperCase(Locale.ROOT) : str.toLowerCase(Locale.ROOT);
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
