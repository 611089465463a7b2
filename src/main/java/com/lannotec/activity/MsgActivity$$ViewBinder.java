/*
 * Connects MsgActivity's fields to its layout. bind finds each required view by id, casts it where
 * the field has a narrower type, stores it on target, and wires the back arrow and the right-hand
 * text to target.click; unbind clears the fields. bind throws an exception naming the field if any
 * id is missing.
 */
package com.lannotec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;

public class MsgActivity$$ViewBinder<T extends MsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'click'");
    target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv' and method 'click'");
    target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field 'barRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    // status_bar and emptyview are declared as plain View, so no cast is needed.
    target.status_bar = view;
    view = finder.findRequiredView(source, R.id.emptyview, "field 'emptyview'");
    target.emptyview = view;
  }

  /**
   * Listeners set in bind stay on the views after the fields are cleared.
   */
  @Override
  public void unbind(T target) {
    target.barBack = null;
    target.barTitle = null;
    target.barRightTv = null;
    target.list = null;
    target.status_bar = null;
    target.emptyview = null;
  }
}
