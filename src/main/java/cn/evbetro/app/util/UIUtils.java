package cn.evbetro.app.util;

import android.support.v4.content.ContextCompat;

import cn.evbetro.app.EvbeTroApp;

/**
 * Resource look-ups through the application context, for classes that hold no Context.
 */
public class UIUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(EvbeTroApp.getInstance(), colorRes);
    }

    public static String getString(int stringRes) {
        return EvbeTroApp.getInstance().getString(stringRes);
    }
}
