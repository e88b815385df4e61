/*
 * Parses text as a double, falling back to 0.
 */
package com.renronex.commonlib.utils;

public class NumberUtil {

    /**
     * 字符串转double, null or unparsable text gives 0.
     */
    public static double convertToDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // Empty or non-numeric text throws here and falls back to 0.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
