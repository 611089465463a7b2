/*
 * Connects the history screen's layout views to the fields of HistroyActivity and sends clicks on
 * the back arrow and the month label to its click method. In bind, each view is looked up by
 * resource id with findRequiredView, which fails if the id is missing from the source, and is then
 * cast to the field's type. unbind sets the same nine fields back to null so the activity no
 * longer holds the views. The quoted strings name each field for lookup error messages.
 */
package com.lannotec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;

public class HistroyActivity$$ViewBinder<T extends com.lannotec.activity.HistroyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'click'");
    target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
    // The debouncing listener filters out rapid repeat clicks, so a double tap on the back arrow
    // reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv'");
    target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field 'barRightTv'");
    view = finder.findRequiredView(source, R.id.histroy_month, "field 'histroyMonth' and method 'click'");
    target.histroyMonth = finder.castView(view, R.id.histroy_month, "field 'histroyMonth'");
    // The month label shares the same click method, and click tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.histroy_cost, "field 'histroyCost'");
    target.histroyCost = finder.castView(view, R.id.histroy_cost, "field 'histroyCost'");
    view = finder.findRequiredView(source, R.id.histroy_recharge, "field 'histroyRecharge'");
    target.histroyRecharge = finder.castView(view, R.id.histroy_recharge, "field 'histroyRecharge'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // emptyview is assigned without castView because its field type is plain View.
    view = finder.findRequiredView(source, R.id.emptyview, "field 'emptyview'");
    target.emptyview = view;
  }

  /**
   * unbind must clear the same fields that bind set, including the two whose click listeners route
   * to the activity.
   */
  @Override public void unbind(T target) {
    target.statusBar = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTv = null;
    target.histroyMonth = null;
    target.histroyCost = null;
    target.histroyRecharge = null;
    target.list = null;
    target.emptyview = null;
  }
}
