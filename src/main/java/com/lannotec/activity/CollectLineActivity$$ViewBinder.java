/*
 * Connects the views of CollectLineActivity's layout to its fields for ButterKnife. bind looks
 * each id up in the source, casts it where the field type needs it, and stores it on the target.
 * unbind clears the same six fields so the activity stops holding its views.
 */
package com.lannotec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

public class CollectLineActivity$$ViewBinder<T extends CollectLineActivity> implements ButterKnife.ViewBinder<T> {

    public CollectLineActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is absent, so each of
        // these views must exist in the layout.
        View view = finder.findRequiredView(source, R.id.status_bar, "field \'statusBar\'");
        target.statusBar = view;
        view = finder.findRequiredView(source, R.id.bar_back, "field \'barBack\' and method \'click\'");
        target.barBack = finder.castView(view, R.id.bar_back, "field \'barBack\'");
        // A click on the back button passes through ButterKnife's debouncing listener before
        // reaching target.click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.bar_title, "field \'barTitle\'");
        target.barTitle = finder.castView(view, R.id.bar_title, "field \'barTitle\'");
        view = finder.findRequiredView(source, R.id.bar_right_tv, "field \'barRightTv\'");
        target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field \'barRightTv\'");
        view = finder.findRequiredView(source, R.id.list, "field \'list\'");
        target.list = finder.castView(view, R.id.list, "field \'list\'");
        view = finder.findRequiredView(source, R.id.emptyview, "field \'emptyview\'");
        target.emptyview = view;
    }

    public void unbind(T target) {
        target.statusBar = null;
        target.barBack = null;
        target.barTitle = null;
        target.barRightTv = null;
        target.list = null;
        target.emptyview = null;
    }
}
