// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.StringUtils): null-safe comparison of
// two char sequences by content.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().contentEquals(b);
    }
}
