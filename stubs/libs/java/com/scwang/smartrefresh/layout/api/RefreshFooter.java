// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): the footer shown below the
// content while more rows load.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
