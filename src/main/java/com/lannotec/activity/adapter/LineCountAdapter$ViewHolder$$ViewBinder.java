/*
 * Fills a LineCountAdapter row holder from its view. It looks up four required views by id and
 * stores them in the holder's fields, and unbind clears all four. The relativelayout field is
 * bound from the id relativelayoutlll, and the view field keeps a plain View without a cast.
 */
package com.lannotec.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannotec.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class LineCountAdapter$ViewHolder$$ViewBinder<T extends LineCountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description along with the id.
    view = finder.findRequiredView(source, R.id.item_num, "field 'itemNum'");
    target.itemNum = finder.castView(view, R.id.item_num, "field 'itemNum'");
    view = finder.findRequiredView(source, R.id.item_distance, "field 'itemDistance'");
    target.itemDistance = finder.castView(view, R.id.item_distance, "field 'itemDistance'");
    view = finder.findRequiredView(source, R.id.relativelayoutlll, "field 'relativelayout'");
    target.relativelayout = finder.castView(view, R.id.relativelayoutlll, "field 'relativelayout'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The view field is a plain View, so the found view is stored as is.
    target.view = view;
  }

  /**
   * Clearing every field drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.itemNum = null;
    target.itemDistance = null;
    target.relativelayout = null;
    target.view = null;
  }
}
