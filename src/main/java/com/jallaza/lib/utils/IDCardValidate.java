/*
 * Checks Chinese resident ID numbers: format, a real past birth date, and for 18-digit numbers the
 * weighted check digit.
 */
package com.jallaza.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验
 */
public class IDCardValidate {

    /**
     * These are the weights for the first 17 digits; the sum of digit × weight, taken mod 11,
     * indexes CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * The index is sum % 11; for example, a remainder of 2 expects 'X' and a remainder of 0
     * expects '1'.
     */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 18位号码校验出生日期和末位校验码；allowFifteen为true时也接受15位旧号码（只校验出生日期）
     */
    public static boolean validate_effective(String idCard, boolean allowFifteen) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lowercase x check digit pass.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (allowFifteen && id.matches("\\d{15}")) {
            // A 15-digit number holds a six-digit yyMMdd birth date at positions 6 to 11, which is
            // prefixed with 19 to form yyyyMMdd.
            return isDate("19" + id.substring(6, 12));
        }
        // Digits 6 to 13 hold the yyyyMMdd birth date, and it is checked before the checksum.
        if (!id.matches("\\d{17}[\\dX]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    /**
     * yyyyMMdd格式的真实日期，且不晚于今天
     */
    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects impossible days such as the 30th of February instead of
        // rolling them into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // A birth date later than now fails.
            return date != null && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
