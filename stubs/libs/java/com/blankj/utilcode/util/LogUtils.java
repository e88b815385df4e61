// Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.LogUtils): only the global log switch
// that the app sets. The app logs with android.util.Log and nothing logs through LogUtils, so the
// switch has no output to turn on or off.
package com.blankj.utilcode.util;

public final class LogUtils {

    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static class Config {

        public Config setLogSwitch(boolean logSwitch) {
            return this;
        }
    }
}
