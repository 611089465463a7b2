/*
 * Wires HomeFragment to its layout. bind looks up nine required views by id and casts each into
 * its field. It gives the search, project-line and collect views a debouncing click listener that
 * calls the fragment's click method with the tapped view. unbind sets all nine fields to null.
 */
package com.lannotec.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_list, "field 'list'");
    target.list = finder.castView(view, R.id.home_list, "field 'list'");
    // The description names both the field and the click method, so a missing view produces an
    // error that says which binding failed.
    view = finder.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'click'");
    target.homeSearch = finder.castView(view, R.id.home_search, "field 'homeSearch'");
    // The debouncing listener ignores further taps until the current one has been handled on the
    // main thread, so a quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; click then chooses the screen
        // by the view's id.
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_projectline, "field 'homeProjectline' and method 'click'");
    target.homeProjectline = finder.castView(view, R.id.home_projectline, "field 'homeProjectline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The weather and header views get fields only, with no listener; the fragment hands them to
    // its presenter through its HomeView getters.
    view = finder.findRequiredView(source, R.id.home_weather_img, "field 'homeWeatherImg'");
    target.homeWeatherImg = finder.castView(view, R.id.home_weather_img, "field 'homeWeatherImg'");
    view = finder.findRequiredView(source, R.id.home_weather_tv, "field 'homeWeatherTv'");
    target.homeWeatherTv = finder.castView(view, R.id.home_weather_tv, "field 'homeWeatherTv'");
    view = finder.findRequiredView(source, R.id.home_weatherhead_ll, "field 'home_weatherhead_ll'");
    target.home_weatherhead_ll = finder.castView(view, R.id.home_weatherhead_ll, "field 'home_weatherhead_ll'");
    view = finder.findRequiredView(source, R.id.home_re, "field 'homeRe'");
    target.homeRe = finder.castView(view, R.id.home_re, "field 'homeRe'");
    view = finder.findRequiredView(source, R.id.home_s_re, "field 'home_s_re'");
    target.home_s_re = finder.castView(view, R.id.home_s_re, "field 'home_s_re'");
    // Collect is the third view routed to click; its id must match a case there, or the tap does
    // nothing.
    view = finder.findRequiredView(source, R.id.home_collect, "field 'home_collect' and method 'click'");
    target.home_collect = finder.castView(view, R.id.home_collect, "field 'home_collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same nine fields that bind set. The click listeners stay on the views.
    target.list = null;
    target.homeSearch = null;
    target.homeProjectline = null;
    target.homeWeatherImg = null;
    target.homeWeatherTv = null;
    target.home_weatherhead_ll = null;
    target.homeRe = null;
    target.home_s_re = null;
    target.home_collect = null;
  }
}
