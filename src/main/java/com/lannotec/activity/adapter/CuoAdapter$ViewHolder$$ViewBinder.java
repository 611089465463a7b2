/*
 * Looks up the required item_tv view in the given source and stores it in the holder's itemTv
 * field, then clears that field again on unbind.
 */
package com.lannotec.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannotec.R;

public class CuoAdapter$ViewHolder$$ViewBinder<T extends CuoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv, "field 'itemTv'");
    target.itemTv = finder.castView(view, R.id.item_tv, "field 'itemTv'");
  }

  @Override public void unbind(T target) {
    target.itemTv = null;
  }
}
