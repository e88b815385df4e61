/*
 * Application class that, on creation, registers itself with PActivitysManager and initialises the
 * utilcode Utils library with this context.
 */
package com.renronex.commonlib.base;

import android.support.multidex.MultiDexApplication;

import com.blankj.utilcode.util.Utils;
import com.renronex.commonlib.utils.PActivitysManager;

public class PBaseApp extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        PActivitysManager.get().registerSelf(this);
        Utils.init(this);
    }
}
