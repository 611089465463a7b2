/*
 * Connects the six views of a StationAdapter.ViewHolder to its fields through ButterKnife's
 * ViewBinder. bind finds each id in the row and casts it to the field's declared type: one
 * ImageView and five TextViews. unbind sets all six back to null, so the holder stops referring to
 * the row's views. Both methods must list the same fields as the holder's @Bind annotations.
 */
package com.lannotec.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannotec.R;

public class StationAdapter$ViewHolder$$ViewBinder<T extends StationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id stops binding with an error naming the quoted field,
    // and a view of the wrong class fails in castView.
    view = finder.findRequiredView(source, R.id.item_collect, "field 'itemCollect'");
    target.itemCollect = finder.castView(view, R.id.item_collect, "field 'itemCollect'");
    view = finder.findRequiredView(source, R.id.item_num, "field 'itemNum'");
    target.itemNum = finder.castView(view, R.id.item_num, "field 'itemNum'");
    view = finder.findRequiredView(source, R.id.item_minute, "field 'itemMinute'");
    target.itemMinute = finder.castView(view, R.id.item_minute, "field 'itemMinute'");
    view = finder.findRequiredView(source, R.id.item_to, "field 'itemTo'");
    target.itemTo = finder.castView(view, R.id.item_to, "field 'itemTo'");
    view = finder.findRequiredView(source, R.id.item_hold, "field 'itemHold'");
    target.itemHold = finder.castView(view, R.id.item_hold, "field 'itemHold'");
    view = finder.findRequiredView(source, R.id.item_distance, "field 'itemDistance'");
    target.itemDistance = finder.castView(view, R.id.item_distance, "field 'itemDistance'");
  }

  @Override
  public void unbind(T target) {
    target.itemCollect = null;
    target.itemNum = null;
    target.itemMinute = null;
    target.itemTo = null;
    target.itemHold = null;
    target.itemDistance = null;
  }
}
