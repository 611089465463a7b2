// Stand-in for SpacesItemDecoration (jdsjlzx): even gaps of a colour between the wrapped adapter's
// rows in a grid of spanCount columns; header and footer rows get none.
package com.github.jdsjlzx.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;


public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal;
    private final int mVertical;
    private final int mSpanCount;
    private final Paint mPaint = new Paint();
    private final Rect mBounds = new Rect();

    private SpacesItemDecoration(int horizontal, int vertical, int spanCount, int color) {
        mHorizontal = horizontal;
        mVertical = vertical;
        mSpanCount = spanCount;
        mPaint.setColor(color);
    }

    public static SpacesItemDecoration newInstance(int horizontal, int vertical, int spanCount, int color) {
        return new SpacesItemDecoration(horizontal, vertical, spanCount, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = DividerDecoration.innerIndex(parent, view);
        if (index == -1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = index % mSpanCount;
        outRect.set(column * mHorizontal / mSpanCount, index < mSpanCount ? mVertical : 0,
                mHorizontal - (column + 1) * mHorizontal / mSpanCount, mVertical);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (DividerDecoration.innerIndex(parent, child) != -1) {
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                c.drawRect(mBounds, mPaint);
            }
        }
    }
}
