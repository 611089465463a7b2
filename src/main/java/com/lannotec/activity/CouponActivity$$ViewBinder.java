/*
 * Binds the six views of CouponActivity's layout to its fields for ButterKnife. bind finds each
 * id, casting to SlidingTabLayout, MyViewPager and the bar widget types where needed, and fails
 * with the field description if an id is missing. Only the back button gets a click listener,
 * debounced and forwarded to target.click. unbind nulls the same six fields.
 */
package com.lannotec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {

    public CouponActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.status_bar, "field \'statusBar\'");
        target.statusBar = view;
        view = finder.findRequiredView(source, R.id.bar_back, "field \'barBack\' and method \'click\'");
        target.barBack = finder.castView(view, R.id.bar_back, "field \'barBack\'");
        // The one click binding in this screen. Every other view is stored without a listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.bar_title, "field \'barTitle\'");
        target.barTitle = finder.castView(view, R.id.bar_title, "field \'barTitle\'");
        view = finder.findRequiredView(source, R.id.bar_right_tv, "field \'barRightTv\'");
        target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field \'barRightTv\'");
        // The id is spelled cpupon_st in the layout and matches the field name.
        view = finder.findRequiredView(source, R.id.cpupon_st, "field \'cpuponSt\'");
        target.cpuponSt = finder.castView(view, R.id.cpupon_st, "field \'cpuponSt\'");
        view = finder.findRequiredView(source, R.id.coupon_vp, "field \'couponVp\'");
        target.couponVp = finder.castView(view, R.id.coupon_vp, "field \'couponVp\'");
    }

    public void unbind(T target) {
        target.statusBar = null;
        target.barBack = null;
        target.barTitle = null;
        target.barRightTv = null;
        target.cpuponSt = null;
        target.couponVp = null;
    }
}
