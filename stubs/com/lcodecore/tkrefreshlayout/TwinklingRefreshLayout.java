// Stand-in for TwinklingRefreshLayout (lcodecore): a RelativeLayout whose content can be pulled
// down at its top; letting go after half the maximum head height calls onRefresh and keeps the
// header showing until finishRefreshing(). No load-more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class TwinklingRefreshLayout extends RelativeLayout {
    private SinaRefreshView mHeader;
    private RefreshListenerAdapter mListener;
    private float mMaxHeadHeight;
    private boolean mRefreshing;
    private final int mTouchSlop;
    private float mDownY;
    private float mPull;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setMaxHeadHeight(120);
    }

    public void setHeaderView(SinaRefreshView header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mMaxHeadHeight / 2));
        lp.addRule(ALIGN_PARENT_TOP);
        addView(header, 0, lp);
        setPull(mPull);
    }

    /** The highest the content can be pulled down, in dp. */
    public void setMaxHeadHeight(float maxHeightDp) {
        mMaxHeadHeight = maxHeightDp * getResources().getDisplayMetrics().density;
        if (mHeader != null) {
            mHeader.getLayoutParams().height = (int) (mMaxHeadHeight / 2);
            mHeader.requestLayout();
        }
    }

    /** Kept for the callers: there is nothing below the content to show or load. */
    public void setOverScrollBottomShow(boolean show) {
    }

    /**
     * The argument is ignored in this stub. In TwinklingRefreshLayout, enabling it lets the
     * content be pulled up at its bottom to trigger a load-more callback, which this stub never
     * does.
     */
    public void setEnableLoadmore(boolean enable) {
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /** Ends a refresh; does nothing when none is running. */
    public void finishRefreshing() {
        if (mRefreshing) {
            mRefreshing = false;
            setPull(0);
        }
    }

    private void setPull(float pull) {
        mPull = pull;
        float refreshHeight = mMaxHeadHeight / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(child == mHeader ? pull - refreshHeight : pull);
        }
        if (mHeader != null) {
            mHeader.setVisibility(pull > 0 ? VISIBLE : INVISIBLE);
            if (mRefreshing) {
                mHeader.onRefreshing();
            } else {
                mHeader.onPull(pull / refreshHeight);
            }
        }
    }

    private boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader && getChildAt(i).canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !mRefreshing
                && e.getY() - mDownY > mTouchSlop && !canChildScrollUp()) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mRefreshing) {
            return true;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setPull(Math.max(0, Math.min(mMaxHeadHeight, (e.getY() - mDownY) / 2)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull >= mMaxHeadHeight / 2) {
                    mRefreshing = true;
                    setPull(mMaxHeadHeight / 2);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else {
                    setPull(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
