/*
 * Connects ReChargeActivity's annotated fields to the views in its layout and sends clicks to its
 * click method. bind looks up each of seventeen ids in source, casts each view to its field's
 * declared type and stores it on the target. Four of those views also get a debounced listener
 * that forwards to target.click(view). unbind clears the same seventeen fields but leaves the
 * listeners on the views. bind must run after the layout exists, because every lookup is required.
 */
package com.lannotec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

public class ReChargeActivity$$ViewBinder<T extends com.lannotec.activity.ReChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field (and method) in that error. A layout that lacks any of these ids therefore fails here
    // rather than later with a null field.
    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // statusBar is declared as a plain View, so it needs no castView step.
    target.statusBar = view;
    
    view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'click'");
    // castView casts to the field's type. A view of a different type under this id fails at this
    // point, and the message names the field.
    target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap calls click only once. The eye icon, voucher row and recharge
    // button below use the same listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    
    view = finder.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv'");
    target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field 'barRightTv'");
    
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
    
    view = finder.findRequiredView(source, R.id.recharge_name, "field 'rechargeName'");
    target.rechargeName = finder.castView(view, R.id.recharge_name, "field 'rechargeName'");
    
    view = finder.findRequiredView(source, R.id.recharge_balance, "field 'rechargeBalance'");
    target.rechargeBalance = finder.castView(view, R.id.recharge_balance, "field 'rechargeBalance'");
    
    // A tap here reaches click, which toggles whether the balance is masked.
    view = finder.findRequiredView(source, R.id.recharge_eyes, "field 'rechargeEyes' and method 'click'");
    target.rechargeEyes = finder.castView(view, R.id.recharge_eyes, "field 'rechargeEyes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    
    view = finder.findRequiredView(source, R.id.recharge_num, "field 'rechargeNum'");
    target.rechargeNum = finder.castView(view, R.id.recharge_num, "field 'rechargeNum'");
    
    view = finder.findRequiredView(source, R.id.recharge_tab, "field 'rechargeTab'");
    target.rechargeTab = finder.castView(view, R.id.recharge_tab, "field 'rechargeTab'");
    
    view = finder.findRequiredView(source, R.id.select_curpon_re, "field 'selectCurponRe' and method 'click'");
    target.selectCurponRe = finder.castView(view, R.id.select_curpon_re, "field 'selectCurponRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    
    view = finder.findRequiredView(source, R.id.recharge_lst, "field 'rechargeLst'");
    target.rechargeLst = finder.castView(view, R.id.recharge_lst, "field 'rechargeLst'");
    
    // The activity later switches this button's clickability; while it is unclickable, taps do not
    // reach this listener.
    view = finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'click'");
    target.rechargeBtn = finder.castView(view, R.id.recharge_btn, "field 'rechargeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    
    view = finder.findRequiredView(source, R.id.recharge_nodiscount, "field 'recharge_nodiscount'");
    target.recharge_nodiscount = finder.castView(view, R.id.recharge_nodiscount, "field 'recharge_nodiscount'");
    
    view = finder.findRequiredView(source, R.id.recharge_gv, "field 'recharge_gv'");
    target.recharge_gv = finder.castView(view, R.id.recharge_gv, "field 'recharge_gv'");
    
    view = finder.findRequiredView(source, R.id.recharge_phone, "field 'rechargePhone'");
    target.rechargePhone = finder.castView(view, R.id.recharge_phone, "field 'rechargePhone'");
    
    view = finder.findRequiredView(source, R.id.recharge_other_re, "field 'rechargeOtherRe'");
    target.rechargeOtherRe = finder.castView(view, R.id.recharge_other_re, "field 'rechargeOtherRe'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the activity no longer holds view references. The click listeners
    // stay attached to their views and still point at the target.
    target.statusBar = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTv = null;
    target.textview = null;
    target.rechargeName = null;
    target.rechargeBalance = null;
    target.rechargeEyes = null;
    target.rechargeNum = null;
    target.rechargeTab = null;
    target.selectCurponRe = null;
    target.rechargeLst = null;
    target.rechargeBtn = null;
    target.recharge_nodiscount = null;
    target.recharge_gv = null;
    target.rechargePhone = null;
    target.rechargeOtherRe = null;
  }
}
