/*
 * Builds one tag view per label and arranges the tags left to right, starting a new row when the
 * next tag would pass the right padding edge. onMeasure and onLayout apply the same wrapping test
 * with the same gaps, so the rows the size was computed for are the rows drawn. Taps on a tag's
 * label or its delete mark report the tag's index at tap time to the select or remove callback.
 * Taking the tag away is left to the caller, through remove().
 */
package com.lannotec.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.R;

import java.util.List;

/**
 * Tags laid out in rows that wrap at the right edge. Each tag is a LinearLayout whose child 0 is
 * the label TextView, followed by a delete mark. The callbacks get the tag's current index.
 */
public class LineBreakLayout extends ViewGroup {
    /**
     * Gap in pixels: 10dp scaled by screen density, for example 30 px at density 3.
     */
    private int horizontalSpace;
    private int verticalSpace;
    private ItemRemove itemRemove;
    private ItemSelect itemSelect;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        horizontalSpace = (int) (10 * density);
        verticalSpace = (int) (10 * density);
    }

    /**
     * @param add true appends the labels to the tags already shown; false replaces them
     */
    public void setLables(List<String> lables, boolean add) {
        if (!add) {
            removeAllViews();
        }
        // With add false and a null list, the layout is left empty.
        if (lables == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String lable : lables) {
            // Inflated against this layout so its layout params apply, but attached only by
            // addView below.
            final LinearLayout tag = (LinearLayout) inflater.inflate(R.layout.item_linebreak_tag, this, false);
            ((TextView) tag.getChildAt(0)).setText(lable);
            tag.getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelect != null) {
                        // The index is looked up on each tap rather than captured here, so it
                        // stays right after earlier tags are removed.
                        itemSelect.select(indexOfChild(tag));
                    }
                }
            });
            tag.getChildAt(1).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemRemove != null) {
                        // Only reports the tap. The tag stays until someone calls remove() with
                        // this index.
                        itemRemove.remove(indexOfChild(tag));
                    }
                }
            });
            addView(tag);
        }
    }

    public void setItemRemove(ItemRemove itemRemove) {
        this.itemRemove = itemRemove;
    }

    public void setItemSelect(ItemSelect itemSelect) {
        this.itemSelect = itemSelect;
    }

    public void remove(int position) {
        // Indices outside the current children are ignored.
        if (position >= 0 && position < getChildCount()) {
            removeViewAt(position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every tag goes on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // A tag that starts a row is always placed there, even if it is wider than maxWidth,
            // so an oversized tag gets a row of its own. Example: maxWidth 300, gap 30 and three
            // tags of width 120. The line grows to 120, then to 270; then 270 + 30 + 120 = 420
            // exceeds 300, so the third tag opens a second row and usedWidth is 270.
            if (lineWidth > 0 && lineWidth + horizontalSpace + cw > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + verticalSpace;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpace : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // Closes the last row, which the loop never wraps.
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Here left already carries the gap after the previous tag, so this is the measure
            // pass's lineWidth + gap + width test in other terms.
            if (left > getPaddingLeft() && left + cw > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + verticalSpace;
                lineHeight = 0;
            }
            child.layout(left, top, left + cw, top + ch);
            left += cw + horizontalSpace;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    public interface ItemRemove {
        void remove(int position);
    }

    public interface ItemSelect {
        void select(int position);
    }
}
