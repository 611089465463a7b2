/*
 * Connects SettingActivity's view fields to the inflated layout and wires its clicks. bind looks
 * up each id through the finder and casts the view to the field's type. For the back arrow and the
 * logout button, it also attaches a listener that forwards to target.click. unbind clears every
 * field that bind filled. The string passed with each lookup names the field and method the finder
 * reports if the id is absent from the layout.
 */
package com.lannotec.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // statusBar is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'click'");
    target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv'");
    target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field 'barRightTv'");
    view = finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'");
    target.relativelayout = finder.castView(view, R.id.relativelayout, "field 'relativelayout'");
    view = finder.findRequiredView(source, R.id.setting_loginout, "field 'settingLoginout' and method 'click'");
    target.settingLoginout = finder.castView(view, R.id.setting_loginout, "field 'settingLoginout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_check, "field 'settingCheck'");
    target.settingCheck = finder.castView(view, R.id.setting_check, "field 'settingCheck'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.statusBar = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTv = null;
    target.relativelayout = null;
    target.settingLoginout = null;
    target.settingCheck = null;
  }
}
