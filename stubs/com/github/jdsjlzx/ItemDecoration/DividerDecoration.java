// Stand-in for DividerDecoration (jdsjlzx): a divider of a given height, side padding and colour
// (all resource ids) below each of the wrapped adapter's rows; header and footer rows get none.
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int mHeight;
    private final int mPadding;
    private final Paint mPaint = new Paint();

    private DividerDecoration(int height, int padding, int color) {
        mHeight = height;
        mPadding = padding;
        mPaint.setColor(color);
    }

    /** The row's index in the wrapped adapter (the lists are LRecyclerViews), or -1 for a header or footer. */
    static int innerIndex(RecyclerView parent, View view) {
        return ((LRecyclerViewAdapter) parent.getAdapter()).getInnerIndex(parent.getChildAdapterPosition(view));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, innerIndex(parent, view) != -1 ? mHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - mPadding;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (innerIndex(parent, child) != -1) {
                int top = child.getBottom() + (int) child.getTranslationY();
                c.drawRect(left, top, right, top + mHeight, mPaint);
            }
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mHeight;
        private int mPadding;
        private int mColor;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setHeight(int dimenResource) {
            mHeight = mContext.getResources().getDimensionPixelSize(dimenResource);
            return this;
        }

        public Builder setPadding(int dimenResource) {
            mPadding = mContext.getResources().getDimensionPixelSize(dimenResource);
            return this;
        }

        public Builder setColorResource(int colorResource) {
            mColor = ContextCompat.getColor(mContext, colorResource);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(mHeight, mPadding, mColor);
        }
    }
}
