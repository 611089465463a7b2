/*
 * Connects each widget of the search screen's layout to its field on a SearchActivity, and routes
 * three of those widgets to its click method. bind looks up every view by id in the source, casts
 * it to the field's type and stores it on the target. unbind sets those same fields back to null.
 * The search_back, search_clear and search_clearall views each get their own listener, and all
 * three forward to target.click, which tells them apart by id.
 */
package com.lannotec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the id is absent from the source.
   * castView fails the same way when the view is not the field's type. So changing any of these
   * ids or field types breaks binding at once rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // statusBar and emptyview are declared as plain View, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'click'");
    target.searchBack = finder.castView(view, R.id.search_back, "field 'searchBack'");
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled. It then passes the tapped view on, so click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'click'");
    target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_station_ll, "field 'searchStationLl'");
    target.searchStationLl = finder.castView(view, R.id.search_station_ll, "field 'searchStationLl'");
    view = finder.findRequiredView(source, R.id.station_list, "field 'stationList'");
    target.stationList = finder.castView(view, R.id.station_list, "field 'stationList'");
    view = finder.findRequiredView(source, R.id.search_line_ll, "field 'searchLineLl'");
    target.searchLineLl = finder.castView(view, R.id.search_line_ll, "field 'searchLineLl'");
    view = finder.findRequiredView(source, R.id.line_list, "field 'lineList'");
    target.lineList = finder.castView(view, R.id.line_list, "field 'lineList'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'search_et'");
    target.search_et = finder.castView(view, R.id.search_et, "field 'search_et'");
    view = finder.findRequiredView(source, R.id.menu_tag, "field 'menuTag'");
    target.menuTag = finder.castView(view, R.id.menu_tag, "field 'menuTag'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.search_clearall, "field 'search_clearall' and method 'click'");
    target.search_clearall = finder.castView(view, R.id.search_clearall, "field 'search_clearall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emptyview, "field 'emptyview'");
    target.emptyview = view;
  }

  /**
   * Clears exactly the thirteen fields that bind sets, so a field added to bind needs a matching
   * line here. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.statusBar = null;
    target.searchBack = null;
    target.imageview = null;
    target.searchClear = null;
    target.searchStationLl = null;
    target.stationList = null;
    target.searchLineLl = null;
    target.lineList = null;
    target.search_et = null;
    target.menuTag = null;
    target.linearlayout = null;
    target.search_clearall = null;
    target.emptyview = null;
  }
}
