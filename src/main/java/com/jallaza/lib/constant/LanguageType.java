/*
 * Language identifiers as strings, paired as names and locale-style codes.
 */
package com.jallaza.lib.constant;

public class LanguageType {
    public static final String CHINESE = "chinese";
    public static final String ENGLISH = "english";
    public static final String DEFAULT_CHINESE = "zh-CN";
    public static final String DFAULT_ENGLISH = "en";
}
