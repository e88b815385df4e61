package cn.evbetro.app;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Robolectric makes a new Application for every test in one JVM, while the app's singletons live
 * as long as a process. This clears them before {@link EvbeTroApp} starts, as a new process would.
 */
public class TestEvbeTroApp extends EvbeTroApp {

    @Override
    public void onCreate() {
        clear("cn.evbetro.app.EvbeTroApp", "instance", null);
        clear("cn.evbetro.app.modules.account.AccountManager", "instance", null);
        clear("cn.evbetro.app.modules.account.TypeManager", "instance", null);
        clear("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        clear("com.blankj.utilcode.util.SPUtils", "sInstance", null);
        // ButterKnife's click debouncer is turned back on by a posted task that a test may not run.
        clear("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // The support FileProvider keeps the roots it read, which name the last test's app folders.
        clear("android.support.v4.content.FileProvider", "sCache", new HashMap<>());
        clear("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        clear("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        clear("com.alibaba.android.arouter.core.InterceptorServiceImpl", "interceptorHasInit", false);
        try {
            Method warehouseClear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            warehouseClear.setAccessible(true);
            warehouseClear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        clear("cn.evbetro.app.api.http.Store", "mStore", getSharedPreferences("sp_rx", Context.MODE_PRIVATE));
    }

    private static void clear(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
