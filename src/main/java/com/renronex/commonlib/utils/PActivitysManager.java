/*
 * Registers lifecycle callbacks on the Application that add each created activity to a list and
 * remove it when destroyed. finishAllActivity then walks a copy of that list. The single instance
 * is created when the class loads.
 */
package com.renronex.commonlib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities of the app (registered once from the Application) so they can all be
 * finished together.
 */
public class PActivitysManager {
    public static final String TAG = "PActivitysManager";
    /**
     * Created eagerly and returned by get(); there is no other instance.
     */
    private static final PActivitysManager INSTANCE = new PActivitysManager();
    /**
     * Holds activities in creation order; the lifecycle callbacks are its only writers.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static PActivitysManager get() {
        return INSTANCE;
    }

    /**
     * Each call registers another set of callbacks, so each activity is added once per call;
     * activities created before the first call are never listed.
     */
    public void registerSelf(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // remove drops one matching entry.
                activities.remove(activity);
            }
        });
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivity() {
        // A copy, because finishing may remove entries through onActivityDestroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped and not finished again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
