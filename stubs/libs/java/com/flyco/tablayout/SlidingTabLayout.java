// Stand-in for FlycoTabLayout (com.flyco.tablayout): a scrollable strip with one tab per page
// title of a ViewPager; tapping a tab shows its page and the current page's tab is highlighted.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    private OnTabSelectListener mListener;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only recolours tabs here; the library also scrolls the strip to keep the current tab
            // in view.
            updateTabSelection(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the tabs from the pager's adapter titles, so the adapter must be set first. */
    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        vp.removeOnPageChangeListener(mPageListener);
        vp.addOnPageChangeListener(mPageListener);
        mTabsContainer.removeAllViews();
        // A pager without an adapter fails with NullPointerException below; the library rejects it
        // with IllegalStateException first.
        PagerAdapter adapter = vp.getAdapter();
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // Weight 1 spreads tabs over spare width; the library does that only with
            // tl_tab_space_equal, which is off by default.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection(vp.getCurrentItem());
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void onTabClick(int position) {
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
            if (mListener != null) {
                mListener.onTabSelect(position);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(position);
        }
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? 0xff222222 : 0xff888888);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
