// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x, not served).
package com.scwang.smartrefresh.layout.api;

/**
 * Holds only the two finish calls of the library's much larger interface.
 */
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}
