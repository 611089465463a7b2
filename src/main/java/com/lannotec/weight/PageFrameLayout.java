/*
 * Inflates each given layout into a page list and shows the pages in a ViewPager, which it adds to
 * itself on the first call. Later calls refill the same list and install a new adapter, so the
 * pager shows only the latest set of pages.
 */
package com.lannotec.weight;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pages: the given layouts, in array order, in a pager that the user swipes through.
 */
public class PageFrameLayout extends FrameLayout {
    private ViewPager viewPager;
    /**
     * The adapter reads this list live. It is refilled only in setUpViews, right before a new
     * adapter is set.
     */
    private List<View> pages = new ArrayList<>();

    public PageFrameLayout(Context context) {
        this(context, null);
    }

    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpViews(int[] layoutIds) {
        pages.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int layoutId : layoutIds) {
            // Inflated with this layout as parent for its params but not attached; the pager
            // attaches each page when it instantiates it.
            pages.add(inflater.inflate(layoutId, this, false));
        }
        if (viewPager == null) {
            viewPager = new ViewPager(getContext());
            viewPager.setId(View.generateViewId());
            addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page view itself is the key object, which isViewFromObject matches by
                // identity.
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
