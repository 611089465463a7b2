/*
 * Binds DiscountFragment's list and empty view from its inflated layout, and clears both in
 * unbind. The list is cast to LRecyclerView, while the empty view is stored as a plain View with
 * no cast.
 */
package com.lannotec.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;

public class DiscountFragment$$ViewBinder<T extends DiscountFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.emptyview, "field 'emptyview'");
    target.emptyview = view;
  }

  @Override
  public void unbind(T target) {
    target.list = null;
    target.emptyview = null;
  }
}
