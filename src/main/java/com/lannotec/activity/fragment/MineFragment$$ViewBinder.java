/*
 * Wires MineFragment's layout to its fields. bind looks up nineteen views by id in source, casts
 * each to its field's type and stores it on the target, and gives ten of them a click listener
 * that forwards to target.click. unbind clears the same nineteen fields. bind must run once the
 * layout exists, and unbind once the views are done with, so that the fragment stops holding its
 * old view tree.
 */
package com.lannotec.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder lets the same code work whether source is an Activity or a View. Each required lookup
   * throws when the id is absent and quotes the description string, so a layout missing any of
   * these ids fails here instead of leaving a null field to fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_ran, "field 'mineRan' and method 'click'");
    // castView converts to the declared field type, here ImageView; a view of another type in the
    // layout fails at this point, with the description in the message.
    target.mineRan = finder.castView(view, R.id.mine_ran, "field 'mineRan'");
    // The debouncing wrapper drops a repeat click that arrives before the main thread has finished
    // with the previous one, so a double tap opens one screen, not two. The view passed on is the
    // clicked view, and click switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_headimg, "field 'mineHeadimg' and method 'click'");
    target.mineHeadimg = finder.castView(view, R.id.mine_headimg, "field 'mineHeadimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This binding and the next six attach no listener, so taps on these views reach no handler
    // from this class.
    view = finder.findRequiredView(source, R.id.mine_nickname, "field 'mineNickname'");
    target.mineNickname = finder.castView(view, R.id.mine_nickname, "field 'mineNickname'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'");
    target.relativelayout = finder.castView(view, R.id.relativelayout, "field 'relativelayout'");
    view = finder.findRequiredView(source, R.id.mine_balance, "field 'mineBalance'");
    target.mineBalance = finder.castView(view, R.id.mine_balance, "field 'mineBalance'");
    view = finder.findRequiredView(source, R.id.mine_tan_gold, "field 'mineTanGold'");
    target.mineTanGold = finder.castView(view, R.id.mine_tan_gold, "field 'mineTanGold'");
    view = finder.findRequiredView(source, R.id.mine_coupon, "field 'mineCoupon'");
    target.mineCoupon = finder.castView(view, R.id.mine_coupon, "field 'mineCoupon'");
    view = finder.findRequiredView(source, R.id.mine_share_re, "field 'mineShareRe' and method 'click'");
    target.mineShareRe = finder.castView(view, R.id.mine_share_re, "field 'mineShareRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_help_re, "field 'mineHelpRe' and method 'click'");
    target.mineHelpRe = finder.castView(view, R.id.mine_help_re, "field 'mineHelpRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_about_re, "field 'mineAboutRe' and method 'click'");
    target.mineAboutRe = finder.castView(view, R.id.mine_about_re, "field 'mineAboutRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_setting_re, "field 'mineSettingRe' and method 'click'");
    target.mineSettingRe = finder.castView(view, R.id.mine_setting_re, "field 'mineSettingRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These fields use snake case exactly as declared in MineFragment. The binder assigns them by
    // name, so a field renamed there must be renamed here too.
    view = finder.findRequiredView(source, R.id.mine_balance_re, "field 'mine_balance_re' and method 'click'");
    target.mine_balance_re = finder.castView(view, R.id.mine_balance_re, "field 'mine_balance_re'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_tan_re, "field 'mine_tan_re' and method 'click'");
    target.mine_tan_re = finder.castView(view, R.id.mine_tan_re, "field 'mine_tan_re'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_coupon_re, "field 'mine_coupon_re' and method 'click'");
    target.mine_coupon_re = finder.castView(view, R.id.mine_coupon_re, "field 'mine_coupon_re'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // cardview and mine_phone have no listener; the fragment shows or hides cardview according to
    // login state.
    view = finder.findRequiredView(source, R.id.cardview, "field 'cardview'");
    target.cardview = finder.castView(view, R.id.cardview, "field 'cardview'");
    view = finder.findRequiredView(source, R.id.mine_phone, "field 'mine_phone'");
    target.mine_phone = finder.castView(view, R.id.mine_phone, "field 'mine_phone'");
    // The logged-out row is the last clickable view. click opens login from it only while the
    // token is empty.
    view = finder.findRequiredView(source, R.id.mine_unlogin_ll, "field 'mine_unlogin_ll' and method 'click'");
    target.mine_unlogin_ll = finder.castView(view, R.id.mine_unlogin_ll, "field 'mine_unlogin_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind set. After this, any use of these fields from the fragment
   * throws a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mineRan = null;
    target.mineHeadimg = null;
    target.mineNickname = null;
    target.imageview = null;
    target.refresh = null;
    target.relativelayout = null;
    target.mineBalance = null;
    target.mineTanGold = null;
    target.mineCoupon = null;
    target.mineShareRe = null;
    target.mineHelpRe = null;
    target.mineAboutRe = null;
    target.mineSettingRe = null;
    target.mine_balance_re = null;
    target.mine_tan_re = null;
    target.mine_coupon_re = null;
    target.cardview = null;
    target.mine_phone = null;
    target.mine_unlogin_ll = null;
  }
}
