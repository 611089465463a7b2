/*
 * Binds the four views of one TanAdapter row into its ViewHolder. bind looks up each id in the
 * source view and casts it to the field's type. unbind sets the same four fields back to null, so
 * the holder no longer refers to the row's views.
 */
package com.lannotec.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannotec.R;

public class TanAdapter$ViewHolder$$ViewBinder<T extends TanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout that lacks any of these ids makes binding throw an
    // error that names the missing field.
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_content, "field 'itemContent'");
    target.itemContent = finder.castView(view, R.id.item_content, "field 'itemContent'");
    view = finder.findRequiredView(source, R.id.item_btn, "field 'itemBtn'");
    target.itemBtn = finder.castView(view, R.id.item_btn, "field 'itemBtn'");
  }

  @Override
  public void unbind(T target) {
    target.itemImg = null;
    target.itemTitle = null;
    target.itemContent = null;
    target.itemBtn = null;
  }
}
