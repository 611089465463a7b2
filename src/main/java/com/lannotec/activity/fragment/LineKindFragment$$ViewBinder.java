package com.lannotec.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;

/**
 * Binds the single required list view. A layout without R.id.list fails at bind time.
 */
public class LineKindFragment$$ViewBinder<T extends LineKindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.list = null;
  }
}
