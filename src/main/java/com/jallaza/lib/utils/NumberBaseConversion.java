/*
 * Converts progress segments between base 32 and binary text, pads them, and ORs two binary
 * strings position by position.
 */
package com.jallaza.lib.utils;

/**
 * 观看进度串的进制转换。32进制用数字0-9和字母a-v，每段二进制不超过55位
 */
public class NumberBaseConversion {

    public static String transRadix32To2(String number32) {
        // Long.toBinaryString drops leading zeros; for example, '1' in base 32 gives '1'. Use
        // addZeroForNum when a fixed width is needed.
        return Long.toBinaryString(Long.parseLong(number32, 32));
    }

    public static String transRadix2To32(String number2) {
        // Radix 32 uses lowercase digits, so '11111' (31) becomes 'v'.
        return Long.toString(Long.parseLong(number2, 2), 32);
    }

    /**
     * 高位补0到length位
     */
    public static String addZeroForNum(String number, int length) {
        StringBuilder builder = new StringBuilder();
        // Nothing is cut: a number already longer than length comes back unchanged.
        for (int i = number.length(); i < length; i++) {
            builder.append('0');
        }
        return builder.append(number).toString();
    }

    /**
     * count个1组成的串
     */
    public static String addOneForNum(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append('1');
        }
        return builder.toString();
    }

    /**
     * 两个二进制进度串按位或，长度取较长的一个
     */
    public static String mergeFragments(String fragment1, String fragment2) {
        int length = Math.max(fragment1.length(), fragment2.length());
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Strings are aligned from the left, and missing positions in the shorter one count as
            // 0; for example, '101' and '01' give '111'.
            boolean watched = (i < fragment1.length() && fragment1.charAt(i) == '1')
                    || (i < fragment2.length() && fragment2.charAt(i) == '1');
            builder.append(watched ? '1' : '0');
        }
        return builder.toString();
    }
}
