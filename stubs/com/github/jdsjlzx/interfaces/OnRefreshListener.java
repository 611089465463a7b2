// Stand-in for LRecyclerView (jdsjlzx): called on a pull at the top or on forceToRefresh().
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
