/*
 * Connects the station search layout's widgets to the fields of a SearchSatationActivity, and
 * sends four of them to its click method. bind finds each view by id in the source, casts it to
 * the field's type and assigns it. unbind nulls the same ten fields. The back, my-location, clear
 * and clear-all views get their own listeners, and click tells them apart by id.
 */
package com.lannotec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

public class SearchSatationActivity$$ViewBinder<T extends SearchSatationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with its quoted description if the id is missing from the source or the view
   * has another type, so layout ids and field types must stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.searcgstation_back, "field 'searcgstationBack' and method 'click'");
    target.searcgstationBack = finder.castView(view, R.id.searcgstation_back, "field 'searcgstationBack'");
    // Debounced listener that drops repeat taps and passes the tapped view on to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searcgstation_station_et, "field 'searcgstationStationEt'");
    target.searcgstationStationEt = finder.castView(view, R.id.searcgstation_station_et, "field 'searcgstationStationEt'");
    view = finder.findRequiredView(source, R.id.searcgstation_mylocation, "field 'searcgstationMylocation' and method 'click'");
    target.searcgstationMylocation = finder.castView(view, R.id.searcgstation_mylocation, "field 'searcgstationMylocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.searchstation_clear, "field 'searchstation_clear' and method 'click'");
    target.searchstation_clear = finder.castView(view, R.id.searchstation_clear, "field 'searchstation_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchstation_ll, "field 'searchstation_ll'");
    target.searchstation_ll = finder.castView(view, R.id.searchstation_ll, "field 'searchstation_ll'");
    // emptyview is a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.emptyview, "field 'emptyview'");
    target.emptyview = view;
    view = finder.findRequiredView(source, R.id.search_clearall, "field 'searchClearall' and method 'click'");
    target.searchClearall = finder.castView(view, R.id.search_clearall, "field 'searchClearall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu_tag, "field 'menuTag'");
    target.menuTag = finder.castView(view, R.id.menu_tag, "field 'menuTag'");
  }

  /**
   * Only the fields are cleared; the listeners remain set on the views.
   */
  @Override public void unbind(T target) {
    target.statusBar = null;
    target.searcgstationBack = null;
    target.searcgstationStationEt = null;
    target.searcgstationMylocation = null;
    target.list = null;
    target.searchstation_clear = null;
    target.searchstation_ll = null;
    target.emptyview = null;
    target.searchClearall = null;
    target.menuTag = null;
  }
}
