/*
 * Wires the seven views of a LineDetailAdapter row into its ViewHolder fields, and unbind clears
 * them again. bind looks up each view by id in the source and casts it to the field's declared
 * type, except rightView, which stays a plain View. unbind sets every field back to null.
 */
package com.lannotec.activity.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lannotec.R;

public class LineDetailAdapter$ViewHolder$$ViewBinder<T extends com.lannotec.activity.adapter.LineDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the row has no view with this
    // id, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.img_point, "field 'imgPoint'");
    target.imgPoint = finder.castView(view, R.id.img_point, "field 'imgPoint'");
    view = finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
    target.rightView = view;
    view = finder.findRequiredView(source, R.id.item_re, "field 'itemRe'");
    target.itemRe = finder.castView(view, R.id.item_re, "field 'itemRe'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.item_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.item_setre, "field 'item_setre'");
    target.item_setre = finder.castView(view, R.id.item_setre, "field 'item_setre'");
    view = finder.findRequiredView(source, R.id.image_point_bus, "field 'image_point_bus'");
    target.image_point_bus = finder.castView(view, R.id.image_point_bus, "field 'image_point_bus'");
    view = finder.findRequiredView(source, R.id.image_line_bus, "field 'image_line_bus'");
    target.image_line_bus = finder.castView(view, R.id.image_line_bus, "field 'image_line_bus'");
  }

  @Override public void unbind(T target) {
    target.imgPoint = null;
    target.rightView = null;
    target.itemRe = null;
    target.itemName = null;
    target.item_setre = null;
    target.image_point_bus = null;
    target.image_line_bus = null;
  }
}
