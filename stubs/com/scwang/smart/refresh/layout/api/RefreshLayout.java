/*
 * Stand-in for SmartRefreshLayout 2 (io.github.scwang90): the served build targets the
 * pre-AndroidX support library (it needs jetifier, which this build lacks), so the members the
 * app calls are written here: a pull-up load-more container with a footer.
 */
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public interface RefreshLayout {
    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();
}
