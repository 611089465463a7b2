/*
 * Binds VoucherFragment's list and empty view by id, failing at once if either id is missing, and
 * clears both fields in unbind.
 */
package com.lannotec.activity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lannotec.R;

public class VoucherFragment$$ViewBinder<T extends VoucherFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.voucher_list, "field 'list'");
    target.list = finder.castView(view, R.id.voucher_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.emptyview, "field 'emptyview'");
    // emptyview is a plain View field, so the found view is stored without a cast.
    target.emptyview = view;
  }

  @Override public void unbind(T target) {
    target.list = null;
    target.emptyview = null;
  }
}
