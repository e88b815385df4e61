// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.ConvertUtils): dp to pixels with the
// display density.
package com.blankj.utilcode.util;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
