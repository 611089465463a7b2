/*
 * Wires TanHistroyActivity's views for ButterKnife. bind finds each required view by id in the
 * source, casts it to the field's type where needed and stores it on the target. unbind sets the
 * same eight fields back to null.
 */
package com.lannotec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

public class TanHistroyActivity$$ViewBinder<T extends com.lannotec.activity.TanHistroyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView gets a description naming the field, which ButterKnife uses in the error it
    // raises when the id is missing. statusBar and emptyview stay plain View, so they need no
    // cast.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
    // bar_back and histroy_select_month also get a DebouncingOnClickListener. It forwards each
    // click to target.click, which tells the two views apart by id.
    view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'click'");
    target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv'");
    target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field 'barRightTv'");
    view = finder.findRequiredView(source, R.id.histroy_select_month, "field 'histroySelectMonth' and method 'click'");
    target.histroySelectMonth = finder.castView(view, R.id.histroy_select_month, "field 'histroySelectMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.histroy_getgold, "field 'histroyGetgold'");
    target.histroyGetgold = finder.castView(view, R.id.histroy_getgold, "field 'histroyGetgold'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.emptyview, "field 'emptyview'");
    target.emptyview = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing each bound field drops the target's references to its views.
    target.statusBar = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTv = null;
    target.histroySelectMonth = null;
    target.histroyGetgold = null;
    target.list = null;
    target.emptyview = null;
  }
}
