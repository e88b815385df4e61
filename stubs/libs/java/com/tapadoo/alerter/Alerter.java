// Stand-in for Alerter (com.tapadoo.alerter): a banner with an icon and a title across the top of
// the activity's decor view; it hides itself after a few seconds or when tapped, and a new one
// replaces the one showing.
package com.tapadoo.alerter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Alerter {
    private static final long DURATION = 3000;
    private final Activity mActivity;
    private final Alert mAlert;

    private Alerter(Activity activity) {
        mActivity = activity;
        mAlert = new Alert(activity);
    }

    public static Alerter create(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decorView.getChildCount() - 1; i >= 0; i--) {
            if (decorView.getChildAt(i) instanceof Alert) {
                decorView.removeViewAt(i);
            }
        }
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        mAlert.title.setText(title);
        return this;
    }

    public Alerter setBackgroundColorRes(@ColorRes int colorResId) {
        mAlert.setBackgroundColor(ContextCompat.getColor(mActivity, colorResId));
        return this;
    }

    public Alerter setIcon(@DrawableRes int iconId) {
        mAlert.icon.setImageResource(iconId);
        return this;
    }

    public void show() {
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        // The banner appears and disappears at once here, while the library's Alerter slides it in
        // from the top and out again.
        decorView.addView(mAlert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mAlert.postDelayed(mAlert.hide, DURATION);
    }

    /** The banner view. */
    private static final class Alert extends LinearLayout {
        final ImageView icon;
        final TextView title;
        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(Alert.this);
                }
            }
        };

        Alert(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            icon = new ImageView(context);
            addView(icon);
            title = new TextView(context);
            title.setTextColor(0xffffffff);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setPadding(padding, 0, 0, 0);
            addView(title);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide.run();
                }
            });
        }
    }
}
