/*
 * Connects each view of the line detail screen to its field on a LineDetailActivity and routes
 * clicks to that activity's click method. bind looks every id up through the ButterKnife Finder in
 * a fixed order, casts it to the field's declared type and stores it on target. Seven of the views
 * also get a listener that forwards to target.click. unbind clears all twenty-four fields again.
 * bind has to run before the activity touches any of these fields, and after unbind they are null.
 */
package com.lannotec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

/**
 * T is bounded by LineDetailActivity, so the same binder also serves subclasses. Every assignment
 * below writes that class's package-visible fields directly, which is why the binder sits in the
 * same package.
 */
public class LineDetailActivity$$ViewBinder<T extends LineDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // findRequiredView throws with the quoted description if the id is absent from source, so
        // a layout lacking any of these ids stops binding here instead of leaving a null field.
        // statusBar is stored uncast because its field is a plain View.
        View view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.statusBar = view;
        // The description names both the field and the click method because this one view serves
        // both. The listener is set on the same View object that castView returns.
        view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'click'");
        target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
        // DebouncingOnClickListener ignores a click that arrives before its queued re-enable has
        // run, so a quick double tap on the back arrow reaches click once. doClick passes the
        // clicked view on so click can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
        target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
        view = finder.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv'");
        target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field 'barRightTv'");
        // This view gets the same kind of forwarding listener. click tells all seven sources apart
        // by v.getId(), so they can share one target method.
        view = finder.findRequiredView(source, R.id.bar_right_img, "field 'barRightImg' and method 'click'");
        target.barRightImg = finder.castView(view, R.id.bar_right_img, "field 'barRightImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.line_title, "field 'lineTitle'");
        target.lineTitle = finder.castView(view, R.id.line_title, "field 'lineTitle'");
        view = finder.findRequiredView(source, R.id.head_change, "field 'headChange' and method 'click'");
        target.headChange = finder.castView(view, R.id.head_change, "field 'headChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // castView casts to the type of the field being assigned. A view that has this id but is a
        // different widget class fails here with the quoted description.
        view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
        target.textview = finder.castView(view, R.id.textview, "field 'textview'");
        view = finder.findRequiredView(source, R.id.line_wait_minute, "field 'lineWaitMinute'");
        target.lineWaitMinute = finder.castView(view, R.id.line_wait_minute, "field 'lineWaitMinute'");
        view = finder.findRequiredView(source, R.id.line_predict, "field 'linePredict'");
        target.linePredict = finder.castView(view, R.id.line_predict, "field 'linePredict'");
        view = finder.findRequiredView(source, R.id.detail_point_ll, "field 'detail_point_ll'");
        target.detail_point_ll = finder.castView(view, R.id.detail_point_ll, "field 'detail_point_ll'");
        view = finder.findRequiredView(source, R.id.textview2, "field 'textview2'");
        target.textview2 = finder.castView(view, R.id.textview2, "field 'textview2'");
        view = finder.findRequiredView(source, R.id.textview3, "field 'textview3'");
        target.textview3 = finder.castView(view, R.id.textview3, "field 'textview3'");
        view = finder.findRequiredView(source, R.id.detail_ll, "field 'detailLl'");
        target.detailLl = finder.castView(view, R.id.detail_ll, "field 'detailLl'");
        view = finder.findRequiredView(source, R.id.detail_jiucuo, "field 'detailJiucuo' and method 'click'");
        target.detailJiucuo = finder.castView(view, R.id.detail_jiucuo, "field 'detailJiucuo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_collect, "field 'detailCollect' and method 'click'");
        target.detailCollect = finder.castView(view, R.id.detail_collect, "field 'detailCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_reflush, "field 'detailReflush' and method 'click'");
        target.detailReflush = finder.castView(view, R.id.detail_reflush, "field 'detailReflush'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_code, "field 'detailCode' and method 'click'");
        target.detailCode = finder.castView(view, R.id.detail_code, "field 'detailCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.detail_start, "field 'detailStart'");
        target.detailStart = finder.castView(view, R.id.detail_start, "field 'detailStart'");
        view = finder.findRequiredView(source, R.id.detail_end, "field 'detailEnd'");
        target.detailEnd = finder.castView(view, R.id.detail_end, "field 'detailEnd'");
        view = finder.findRequiredView(source, R.id.detail_price, "field 'detailPrice'");
        target.detailPrice = finder.castView(view, R.id.detail_price, "field 'detailPrice'");
        view = finder.findRequiredView(source, R.id.detail_interval, "field 'detailInterval'");
        target.detailInterval = finder.castView(view, R.id.detail_interval, "field 'detailInterval'");
        // These two are cast to HorizontalScrollView and BounceScrollView, so the layout must use
        // those classes or subclasses of them for these ids.
        view = finder.findRequiredView(source, R.id.detail_sc, "field 'detail_sc'");
        target.detail_sc = finder.castView(view, R.id.detail_sc, "field 'detail_sc'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the activity no longer references the
     * views. The click listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.statusBar = null;
        target.barBack = null;
        target.barTitle = null;
        target.barRightTv = null;
        target.barRightImg = null;
        target.lineTitle = null;
        target.headChange = null;
        target.textview = null;
        target.lineWaitMinute = null;
        target.linePredict = null;
        target.detail_point_ll = null;
        target.textview2 = null;
        target.textview3 = null;
        target.detailLl = null;
        target.detailJiucuo = null;
        target.detailCollect = null;
        target.detailReflush = null;
        target.detailCode = null;
        target.detailStart = null;
        target.detailEnd = null;
        target.detailPrice = null;
        target.detailInterval = null;
        target.detail_sc = null;
        target.scrollView = null;

    }
}
