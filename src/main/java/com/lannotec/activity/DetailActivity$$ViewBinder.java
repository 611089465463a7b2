/*
 * Connects DetailActivity's annotated fields to the views of its inflated layout, and later drops
 * those references. bind looks up each view by resource id in source, casts it to the field's type
 * and stores it on target. For the back button and the question text it also installs a click
 * listener that forwards to target.click. unbind comes after bind, once the views are no longer
 * needed, and nulls the same fourteen fields so the activity stops holding the view tree.
 */
package com.lannotec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error. statusBar is a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'click'");
    target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double press on back
    // reaches click, and thus finish, once.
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
    view = finder.findRequiredView(source, R.id.detail_title, "field 'detailTitle'");
    target.detailTitle = finder.castView(view, R.id.detail_title, "field 'detailTitle'");
    view = finder.findRequiredView(source, R.id.detail_money, "field 'detailMoney'");
    target.detailMoney = finder.castView(view, R.id.detail_money, "field 'detailMoney'");
    view = finder.findRequiredView(source, R.id.detail_date, "field 'detailDate'");
    target.detailDate = finder.castView(view, R.id.detail_date, "field 'detailDate'");
    view = finder.findRequiredView(source, R.id.detail_paytime, "field 'detailPaytime'");
    target.detailPaytime = finder.castView(view, R.id.detail_paytime, "field 'detailPaytime'");
    view = finder.findRequiredView(source, R.id.detail_num, "field 'detailNum'");
    target.detailNum = finder.castView(view, R.id.detail_num, "field 'detailNum'");
    // One lookup of this id feeds both the field and the click binding.
    view = finder.findRequiredView(source, R.id.detail_question, "field 'detailQuestion' and method 'click'");
    target.detailQuestion = finder.castView(view, R.id.detail_question, "field 'detailQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_img, "field 'detail_img'");
    target.detail_img = finder.castView(view, R.id.detail_img, "field 'detail_img'");
    view = finder.findRequiredView(source, R.id.pay_state, "field 'payState'");
    target.payState = finder.castView(view, R.id.pay_state, "field 'payState'");
    view = finder.findRequiredView(source, R.id.date_state, "field 'dateState'");
    target.dateState = finder.castView(view, R.id.date_state, "field 'dateState'");
    view = finder.findRequiredView(source, R.id.money_state, "field 'moneyState'");
    target.moneyState = finder.castView(view, R.id.money_state, "field 'moneyState'");
  }

  /**
   * Every field set in bind goes back to null. The click listeners set in bind stay attached to
   * the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.statusBar = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTv = null;
    target.detailTitle = null;
    target.detailMoney = null;
    target.detailDate = null;
    target.detailPaytime = null;
    target.detailNum = null;
    target.detailQuestion = null;
    target.detail_img = null;
    target.payState = null;
    target.dateState = null;
    target.moneyState = null;
  }
}
