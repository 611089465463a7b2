/*
 * Binds the project line screen's layout views to the activity's fields and sends clicks to its
 * click method. bind finds each view by id in source, casts it to the field's type and, for the
 * back icon and the right title text, attaches a debouncing listener. unbind later clears the same
 * five fields.
 */
package com.lannotec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;

public class ProjectLineActivity$$ViewBinder<T extends com.lannotec.activity.ProjectLineActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView result is cast and stored before
    // the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'click'");
    target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
    // Back and the right title text share the target's click method, which tells them apart by
    // view id; the debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv' and method 'click'");
    target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field 'barRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so the activity no longer holds these views; the click
    // listeners stay attached to the views.
    target.statusBar = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTv = null;
    target.list = null;
  }
}
