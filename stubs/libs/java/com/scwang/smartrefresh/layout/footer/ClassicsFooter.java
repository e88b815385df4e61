// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): the classic footer, a spinner
// and a "loading" title.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar mProgressView;
    private final TextView mTitleText;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mProgressView = new ProgressBar(context);
        addView(mProgressView);
        setDrawableSize(20);
        mTitleText = new TextView(context);
        // Spinner and title show at all times here; the library's ClassicsFooter swaps an arrow
        // and a spinner and changes the title as the load state changes.
        mTitleText.setText("正在加载...");
        mTitleText.setTextColor(0xff666666);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setPadding(padding, 0, 0, 0);
        addView(mTitleText);
    }

    /** Spinner size in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) (size * getResources().getDisplayMetrics().density);
        mProgressView.setLayoutParams(new LayoutParams(px, px));
        return this;
    }

    /** Title size in sp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
