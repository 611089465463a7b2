/*
 * Binds eight views for TanGoldActiviy and stores each one on the target after casting it to the
 * field's type. Taps on three of them go to target.click: the back icon, the right-hand text and
 * tan_hsitroy. That method then picks the action by view id. unbind nulls all eight fields.
 */
package com.lannotec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

public class TanGoldActiviy$$ViewBinder<T extends com.lannotec.activity.TanGoldActiviy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source. The quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'click'");
    target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    // The right-hand text is both stored and made clickable. Its listener calls the same click
    // method as the back icon.
    view = finder.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv' and method 'click'");
    target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field 'barRightTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The field name matches the layout id as spelled. Renaming either one means updating this
    // line and the activity's field.
    view = finder.findRequiredView(source, R.id.tan_hsitroy, "field 'tanHsitroy' and method 'click'");
    target.tanHsitroy = finder.castView(view, R.id.tan_hsitroy, "field 'tanHsitroy'");
    // The third debouncing listener, like the others, drops repeat taps that arrive before it
    // re-enables itself.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tan_balance, "field 'tanBalance'");
    target.tanBalance = finder.castView(view, R.id.tan_balance, "field 'tanBalance'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.tan_re, "field 'tan_re'");
    target.tan_re = finder.castView(view, R.id.tan_re, "field 'tan_re'");
    view = finder.findRequiredView(source, R.id.tan_lst, "field 'tan_lst'");
    target.tan_lst = finder.castView(view, R.id.tan_lst, "field 'tan_lst'");
  }

  /**
   * Clears all eight fields. After this, tan_lst() on the activity returns null.
   */
  @Override public void unbind(T target) {
    target.barBack = null;
    target.barTitle = null;
    target.barRightTv = null;
    target.tanHsitroy = null;
    target.tanBalance = null;
    target.imageview = null;
    target.tan_re = null;
    target.tan_lst = null;
  }
}
