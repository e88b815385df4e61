// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): the header shown above the
// content while a refresh runs.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Called when the refresh has finished. */
    void onFinish(RefreshLayout layout);
}
