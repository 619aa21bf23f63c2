/*
 * Chooses between a Chinese and an English name by the app locale from Global.
 */
package com.jallaza.lib.utils;

import android.text.TextUtils;

import com.jallaza.lib.constant.Global;

import java.util.Locale;

/**
 * 按应用语言选择名称
 */
public class LanguageUtil {

    /**
     * 英文环境且英文名不为空时返回英文名，否则返回中文名
     */
    public static String getLocalName(String name, String nameEn) {
        // The locale string is matched by prefix, so en, en_US and en_GB all count as English.
        if (Global.getsLocale().toString().startsWith(Locale.ENGLISH.toString()) && !TextUtils.isEmpty(nameEn)) {
            return nameEn;
        }
        return name;
    }
}
