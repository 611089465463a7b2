/*
 * Binds the ten views of CompletePersonInfoActivity's layout to its fields for ButterKnife. bind
 * looks up each id in order, casting to the field type where needed, and attaches click listeners
 * to three of the views. unbind nulls every field that bind set, so none of the views stay
 * referenced after the activity lets go of them. A missing id makes findRequiredView fail with the
 * field description passed beside it.
 */
package com.lannotec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

public class CompletePersonInfoActivity$$ViewBinder<T extends CompletePersonInfoActivity> implements ButterKnife.ViewBinder<T> {

    public CompletePersonInfoActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.status_bar, "field \'statusBar\'");
        target.statusBar = view;
        // The first of three clickable views. Each one forwards to the single target.click method,
        // which tells the views apart by id.
        view = finder.findRequiredView(source, R.id.bar_back, "field \'barBack\' and method \'click\'");
        target.barBack = finder.castView(view, R.id.bar_back, "field \'barBack\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.bar_title, "field \'barTitle\'");
        target.barTitle = finder.castView(view, R.id.bar_title, "field \'barTitle\'");
        view = finder.findRequiredView(source, R.id.bar_right_tv, "field \'barRightTv\'");
        target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field \'barRightTv\'");
        view = finder.findRequiredView(source, R.id.complete_name, "field \'completeName\'");
        target.completeName = finder.castView(view, R.id.complete_name, "field \'completeName\'");
        view = finder.findRequiredView(source, R.id.complete_phonenum, "field \'completePhonenum\'");
        target.completePhonenum = finder.castView(view, R.id.complete_phonenum, "field \'completePhonenum\'");
        view = finder.findRequiredView(source, R.id.complete_ID, "field \'completeID\'");
        target.completeID = finder.castView(view, R.id.complete_ID, "field \'completeID\'");
        // The photo-picking text view gets the same debounced listener as the back button, and its
        // click opens the photo picker in the activity.
        view = finder.findRequiredView(source, R.id.complete_select_img, "field \'completeSelectImg\' and method \'click\'");
        target.completeSelectImg = finder.castView(view, R.id.complete_select_img, "field \'completeSelectImg\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.complete_img, "field \'completeImg\'");
        target.completeImg = finder.castView(view, R.id.complete_img, "field \'completeImg\'");
        // The submit button is the third view wired to click. Its click makes the activity call
        // the presenter's submit.
        view = finder.findRequiredView(source, R.id.complete_btn, "field \'complete_btn\' and method \'click\'");
        target.complete_btn = finder.castView(view, R.id.complete_btn, "field \'complete_btn\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    /**
     * Clears the same ten fields that bind set, in the same order.
     */
    public void unbind(T target) {
        target.statusBar = null;
        target.barBack = null;
        target.barTitle = null;
        target.barRightTv = null;
        target.completeName = null;
        target.completePhonenum = null;
        target.completeID = null;
        target.completeSelectImg = null;
        target.completeImg = null;
        target.complete_btn = null;
    }
}
