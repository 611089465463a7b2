/*
 * Binds the three views of a ReChargeAdapter row by id into its ViewHolder fields, casting each to
 * the field's type, and unbind clears them to null. findRequiredView fails with the field
 * description if the layout lacks one of the ids.
 */
package com.lannotec.activity.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lannotec.R;

public class ReChargeAdapter$ViewHolder$$ViewBinder<T extends com.lannotec.activity.adapter.ReChargeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_check, "field 'itemCheck'");
    target.itemCheck = finder.castView(view, R.id.item_check, "field 'itemCheck'");
  }

  @Override public void unbind(T target) {
    target.itemImg = null;
    target.itemTitle = null;
    target.itemCheck = null;
  }
}
