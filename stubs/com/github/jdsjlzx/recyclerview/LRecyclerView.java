// Stand-in for LRecyclerView (jdsjlzx): a RecyclerView with pull-to-refresh at the top, load-more
// when the last row is scrolled into view, a footer with the loading / "no more" hints, and an
// empty view that follows the wrapped adapter. Built on the support RecyclerView and TextViews.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private View mEmptyView;
    private LRecyclerViewAdapter mWrapAdapter;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "没有更多了";
    private final TextView mRefreshText;
    private final TextView mFooterText;
    private final LinearLayout mRefreshHeader;
    private final LinearLayout mFooter;
    private final int mRefreshHeight;
    private float mLastY;
    private float mPull;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateState();
        }
    };

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mRefreshHeader = new LinearLayout(context);
        mRefreshText = hintText(context, mRefreshHeader);
        mFooter = new LinearLayout(context);
        mFooterText = hintText(context, mFooter);
    }

    private TextView hintText(Context context, LinearLayout row) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setVisibility(GONE);
        row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mRefreshHeight));
        return text;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mWrapAdapter = (LRecyclerViewAdapter) adapter;
        mWrapAdapter.mRefreshHeader = mRefreshHeader;
        mWrapAdapter.mFooter = mFooter;
        super.setAdapter(adapter);
        mWrapAdapter.registerAdapterDataObserver(mObserver);
        updateState();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateState();
    }

    public void setRefreshProgressStyle(int style) {
        // The header shows text, so any progress style looks the same.
    }

    public void setLoadingMoreProgressStyle(int style) {
        // The footer shows text, so any progress style looks the same.
    }

    public void setArrowImageView(int resId) {
        mRefreshText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        updateState();
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        updateState();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Ends a refresh or a load-more, whichever is running; the count of rows that came is not
     * needed, as setNoMore says when the last page came.
     */
    public void refreshComplete(int pageSize) {
        mRefreshing = false;
        mLoadingMore = false;
        showPull(0);
        updateState();
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
        mLoadingMore = false;
        updateState();
    }

    /**
     * Starts a refresh as a pull would: clears "no more" and calls the refresh listener. Ignored
     * while a load-more runs, or when pull-refresh is off or has no listener.
     */
    public void forceToRefresh() {
        if (mLoadingMore || !mPullRefreshEnabled || mRefreshListener == null) {
            return;
        }
        scrollToPosition(0);
        mRefreshing = true;
        mNoMore = false;
        showPull(mRefreshHeight);
        updateState();
        mRefreshListener.onRefresh();
    }

    private void showPull(float height) {
        mPull = height;
        mRefreshText.setVisibility(height > 0 ? VISIBLE : GONE);
        mRefreshText.setText(mRefreshing ? "正在刷新..." : height >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
        mRefreshText.getLayoutParams().height = (int) height;
        mRefreshText.requestLayout();
    }

    /** Shows the empty view or the list, and the footer hint, from the wrapped adapter's rows. */
    private void updateState() {
        if (mWrapAdapter == null) {
            return;
        }
        boolean empty = mWrapAdapter.getInnerAdapter().getItemCount() == 0;
        if (mEmptyView != null) {
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
        if (mLoadingMore) {
            mFooterText.setText(mLoadingHint);
            mFooterText.setVisibility(VISIBLE);
        } else if (mNoMore && mLoadMoreEnabled && !empty) {
            mFooterText.setText(mNoMoreHint);
            mFooterText.setVisibility(VISIBLE);
        } else {
            mFooterText.setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (mPullRefreshEnabled && !mRefreshing && mWrapAdapter != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = (e.getRawY() - mLastY) / 2;
                    mLastY = e.getRawY();
                    if (isAtTop() && (dy > 0 || mPull > 0)) {
                        showPull(Math.max(0, Math.min(mPull + dy, 2 * mRefreshHeight)));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mPull >= mRefreshHeight && mRefreshListener != null && !mLoadingMore) {
                        forceToRefresh();
                    } else {
                        showPull(0);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    /** True while the (empty or pulled) refresh header row is in place at the top. */
    private boolean isAtTop() {
        return mRefreshHeader.getParent() == this && mRefreshHeader.getTop() >= getPaddingTop();
    }

    /**
     * Starts a load-more once the last row is in view of a list that was scrolled (a list whose
     * rows all fit never loads more by itself).
     */
    private void checkLoadMore() {
        if (!mLoadMoreEnabled || mLoadMoreListener == null || mNoMore || mLoadingMore || mRefreshing
                || mWrapAdapter == null || !(getLayoutManager() instanceof LinearLayoutManager)
                || mWrapAdapter.getInnerAdapter().getItemCount() == 0) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (last >= mWrapAdapter.getItemCount() - 2 && !isAtTop()) {
            mLoadingMore = true;
            updateState();
            mLoadMoreListener.onLoadMore();
        }
    }
}
