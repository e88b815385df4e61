// Stand-in for StatefulLayout (com.gturedi.views): shows its content child, or instead a state view
// (loading spinner, or a message with an optional retry button) for the loading, empty, error and
// offline states.
package com.gturedi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Treats the first child inflated from XML as the content and adds the state view only in
 * onFinishInflate, so every show call needs an inflated layout; showError and showOffline look the
 * same here, a message plus a retry button.
 */
public class StatefulLayout extends FrameLayout {
    private View mContent;
    private final LinearLayout mStateView;
    private final ProgressBar mProgress;
    private final TextView mMessage;
    private final Button mRetry;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStateView = new LinearLayout(context);
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setVisibility(GONE);
        mProgress = new ProgressBar(context);
        mStateView.addView(mProgress);
        mMessage = new TextView(context);
        mMessage.setTextColor(0xff666666);
        mMessage.setGravity(Gravity.CENTER);
        mStateView.addView(mMessage);
        mRetry = new Button(context);
        mRetry.setText("重试");
        mStateView.addView(mRetry);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showContent() {
        mStateView.setVisibility(GONE);
        mContent.setVisibility(VISIBLE);
    }

    public void showLoading() {
        showState(true, "加载中...", null);
    }

    public void showEmpty(String message) {
        showState(false, message, null);
    }

    public void showError(String message, OnClickListener retryClickListener) {
        showState(false, message, retryClickListener);
    }

    public void showOffline(String message, OnClickListener retryClickListener) {
        showState(false, message, retryClickListener);
    }

    private void showState(boolean loading, String message, OnClickListener retryClickListener) {
        mContent.setVisibility(GONE);
        mStateView.setVisibility(VISIBLE);
        mProgress.setVisibility(loading ? VISIBLE : GONE);
        mMessage.setText(message);
        mRetry.setVisibility(retryClickListener != null ? VISIBLE : GONE);
        mRetry.setOnClickListener(retryClickListener);
    }
}
