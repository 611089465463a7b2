/*
 * Connects the three views of a ReChargeItemAdapter.ViewHolder to its fields through ButterKnife's
 * ViewBinder. bind looks up each id in the row and casts it to the field's declared type, and
 * unbind sets the same three fields back to null.
 */
package com.lannotec.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannotec.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ReChargeItemAdapter$ViewHolder$$ViewBinder<T extends ReChargeItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is absent from the row, ButterKnife's error names the
    // quoted field.
    view = finder.findRequiredView(source, R.id.recharge_item, "field 'rechargeItem'");
    target.rechargeItem = finder.castView(view, R.id.recharge_item, "field 'rechargeItem'");
    view = finder.findRequiredView(source, R.id.recharge_sold_item, "field 'rechargeSoldItem'");
    target.rechargeSoldItem = finder.castView(view, R.id.recharge_sold_item, "field 'rechargeSoldItem'");
    view = finder.findRequiredView(source, R.id.recharge_item_re, "field 'recharge_item_re'");
    target.recharge_item_re = finder.castView(view, R.id.recharge_item_re, "field 'recharge_item_re'");
  }

  @Override
  public void unbind(T target) {
    target.rechargeItem = null;
    target.rechargeSoldItem = null;
    target.recharge_item_re = null;
  }
}
