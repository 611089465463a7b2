/*
 * Binds the seven views of the line kind screen to the fields of a LineKindActivity and clears
 * them again. bind finds each id in source, throwing with the quoted description if it is absent,
 * and casts the view to the field's type. No click listeners are attached. unbind sets the same
 * seven fields back to null.
 */
package com.lannotec.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lannotec.R;

public class LineKindActivity$$ViewBinder<T extends LineKindActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.statusBar = view;
        view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack'");
        target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
        view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
        target.barTitle = finder
                .castView(view, R.id.bar_title, "field 'barTitle'");
        view = finder.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv'");
        target.barRightTv = finder
                .castView(view, R.id.bar_right_tv, "field 'barRightTv'");
        view = finder.findRequiredView(source, R.id.bar_right_img, "field 'barRightImg'");
        target.barRightImg = finder
                .castView(view, R.id.bar_right_img, "field 'barRightImg'");
        view = finder.findRequiredView(source, R.id.kind_tab, "field 'kindTab'");
        target.kindTab = finder
                .castView(view, R.id.kind_tab, "field 'kindTab'");
        // The cast requires kind_vp to be a ViewPager and kind_tab to be a TabLayout, because
        // initView links the two after binding.
        view = finder.findRequiredView(source, R.id.kind_vp, "field 'kindVp'");
        target.kindVp = finder
                .castView(view, R.id.kind_vp, "field 'kindVp'");

    }

    @Override
    public void unbind(T target) {
        target.statusBar = null;
        target.barBack = null;
        target.barTitle = null;
        target.barRightTv = null;
        target.barRightImg = null;
        target.kindTab = null;
        target.kindVp = null;
    }
}
