// Stand-in for RefreshListenerAdapter (TwinklingRefreshLayout): the refresh callback with an empty default.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }
}
