/*
 * Finds this process in the running-process list by its pid and checks whether its name equals the
 * package name.
 */
package com.renronex.commonlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class AppUtil {

    /**
     * 是否为主进程: the process running this code is named after the package.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list gives false.
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    // A secondary process, such as one named with a ":suffix", has a different
                    // name and gives false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // Also reached when no entry carries this pid.
        return false;
    }
}
