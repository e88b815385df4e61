// Stand-in for Slidr (com.r0adkll.slidr): wraps the activity's screen in a panel that follows a
// rightward swipe and closes the activity when the swipe is released far or fast enough.
package com.r0adkll.slidr;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.r0adkll.slidr.model.SlidrConfig;

public final class Slidr {

    private Slidr() {
    }

    /**
     * Returns nothing in this stub, unlike Slidr, whose attach returns a SlidrInterface for
     * locking and unlocking the swipe.
     */
    public static void attach(Activity activity, SlidrConfig config) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View screen = decorView.getChildAt(0);
        decorView.removeViewAt(0);
        SliderPanel panel = new SliderPanel(activity, config);
        panel.addView(screen);
        decorView.addView(panel, 0);
    }

    private static final class SliderPanel extends FrameLayout {
        private final Activity mActivity;
        private final SlidrConfig mConfig;
        private final int mTouchSlop;
        private VelocityTracker mVelocityTracker;
        private float mDownX;
        private float mDownY;

        SliderPanel(Activity activity, SlidrConfig config) {
            super(activity);
            mActivity = activity;
            mConfig = config;
            mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                mDownY = ev.getY();
                return false;
            }
            float dx = ev.getX() - mDownX;
            return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsOnEdge()
                    && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                mDownY = ev.getY();
                return startsOnEdge();
            }
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(ev);
            View screen = getChildAt(0);
            float dx = Math.max(0, ev.getX() - mDownX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    screen.setTranslationX(dx);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mVelocityTracker.computeCurrentVelocity(1000);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (dx > getWidth() * mConfig.getDistanceThreshold()
                            || mVelocityTracker.getXVelocity() > mConfig.getVelocityThreshold())) {
                        mActivity.finish();
                        mActivity.overridePendingTransition(0, 0);
                    } else {
                        screen.animate().translationX(0).start();
                    }
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                    break;
            }
            return true;
        }

        private boolean startsOnEdge() {
            return !mConfig.isEdgeOnly() || mDownX <= mConfig.getTouchSize();
        }
    }
}
