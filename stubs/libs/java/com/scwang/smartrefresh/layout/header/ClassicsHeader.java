// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): the classic header, a
// "refreshing" title over the time of the last finished refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private DateFormat mFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date mLastTime = new Date();

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mTitleText = new TextView(context);
        // The title stays fixed here, with no arrow or spinner; the library's ClassicsHeader shows
        // those and changes the title as the pull and refresh state change.
        mTitleText.setText("正在刷新...");
        mTitleText.setTextColor(0xff666666);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(mTitleText);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(0xff7c7c7c);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mLastUpdateText);
        mLastUpdateText.setText(mFormat.format(mLastTime));
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        mFormat = format;
        mLastUpdateText.setText(mFormat.format(mLastTime));
        return this;
    }

    /** Title size in sp. */
    public ClassicsHeader setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFinish(RefreshLayout layout) {
        mLastTime = new Date();
        mLastUpdateText.setText(mFormat.format(mLastTime));
    }
}
