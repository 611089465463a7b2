/*
 * Connects the line screen's status-bar spacer, title-bar views and list to LineBiaoActivity's
 * fields, and routes the back arrow's click to its click method. bind looks up each view by id,
 * failing when one is missing, and casts it to its field's type. unbind nulls the same six fields
 * once the screen is torn down.
 */
package com.lannotec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;

public class LineBiaoActivity$$ViewBinder<T extends com.lannotec.activity.LineBiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'click'");
    target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
    // The debouncing listener filters rapid repeat clicks, and the back arrow is the only view
    // given a listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv'");
    target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field 'barRightTv'");
    view = finder.findRequiredView(source, R.id.bar_right_img, "field 'barRightImg'");
    target.barRightImg = finder.castView(view, R.id.bar_right_img, "field 'barRightImg'");
    // The list field is what the activity returns from list() to its presenter.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  /**
   * unbind must null every field that bind assigned.
   */
  @Override public void unbind(T target) {
    target.statusBar = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTv = null;
    target.barRightImg = null;
    target.list = null;
  }
}
