// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): builds the header of every
// layout that sets none itself.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
