/*
 * Stand-in for SmartRefreshLayout 2's footer type (see RefreshLayout): the view shown below the
 * content while more is loading or when there is no more.
 */
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Shows the footer's state: loading, or no more data. */
    void setNoMoreData(boolean noMoreData);
}
