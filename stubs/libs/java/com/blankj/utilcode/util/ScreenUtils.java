// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.ScreenUtils): tablet test from the
// screen size class of the current configuration.
package com.blankj.utilcode.util;

import android.content.res.Configuration;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** True for large and extra-large screens. */
    public static boolean isTablet() {
        return (Utils.getApp().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
