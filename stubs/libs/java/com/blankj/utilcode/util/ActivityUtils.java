// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.ActivityUtils): starts an activity
// from the application context (the caller adds FLAG_ACTIVITY_NEW_TASK).
package com.blankj.utilcode.util;

import android.content.Intent;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Intent intent) {
        Utils.getApp().startActivity(intent);
    }
}
