// Stand-in for ImmersionBar (com.gyf.barlibrary): colours the activity's status bar where the
// platform allows (Android 5.0+) and sets fitsSystemWindows on the activity's root view.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Below Android 5.0 this stub leaves the status bar colour unchanged, where the library draws a
 * coloured view under a translucent bar; statusBarColor resolves the resource at once, so call it
 * before init.
 */
public class ImmersionBar {
    private Activity mActivity;
    private int mStatusBarColor;
    private boolean mFitsSystemWindows;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mStatusBarColor);
        }
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(mFitsSystemWindows);
        }
    }

    /** Releases the activity. */
    public void destroy() {
        mActivity = null;
    }
}
