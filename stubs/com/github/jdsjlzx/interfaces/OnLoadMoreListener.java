// Stand-in for LRecyclerView (jdsjlzx): called once when the last row is scrolled into view.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
