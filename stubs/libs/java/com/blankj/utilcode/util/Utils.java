// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.Utils): holds the Application that
// the other utils use as their Context. PBaseApp calls init in Application.onCreate.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new NullPointerException("u should init first");
        }
        return sApp;
    }
}
