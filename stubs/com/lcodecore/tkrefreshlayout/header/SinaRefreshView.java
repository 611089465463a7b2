// Stand-in for SinaRefreshView (TwinklingRefreshLayout): the pull header, an arrow and a hint text.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SinaRefreshView extends LinearLayout {
    private final ImageView mArrow;
    private final TextView mText;

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mArrow = new ImageView(context);
        mText = new TextView(context);
        addView(mArrow);
        addView(mText);
        onPull(0);
    }

    public void setArrowResource(int resId) {
        mArrow.setImageResource(resId);
    }

    /** Shows how far the pull has gone: at 1 or more, letting go refreshes. */
    public void onPull(float fraction) {
        mArrow.setVisibility(VISIBLE);
        mArrow.setRotation(fraction >= 1 ? 180 : 0);
        mText.setText(fraction >= 1 ? "释放刷新" : "下拉刷新");
    }

    public void onRefreshing() {
        mArrow.setVisibility(GONE);
        mText.setText("正在刷新...");
    }
}
