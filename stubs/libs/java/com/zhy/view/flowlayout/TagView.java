// Stand-in for FlowLayout (com.zhy.view.flowlayout): the checkable frame around one tag; the tag
// view shares its checked state, so a state_checked selector marks the chosen tag.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

class TagView extends FrameLayout implements Checkable {
    private static final int[] CHECK_STATE = {android.R.attr.state_checked};
    private boolean mChecked;

    TagView(Context context) {
        super(context);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(states, CHECK_STATE);
        }
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }
}
