/*
 * Connects MainActivity's annotated fields and click handler to the inflated layout. bind looks up
 * each view by id in source, casts it to the field's type and stores it on target; unbind clears
 * those fields again. bind must run after the layout exists, because findRequiredView throws an
 * exception naming the field when an id is absent. The three clickable views all route to the same
 * target.click, which switches on the view id.
 */
package com.lannotec.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;
import com.lannotec.weight.MyViewPager;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qiu_vp, "field 'qiuVp'");
    target.qiuVp = finder.castView(view, R.id.qiu_vp, "field 'qiuVp'");
    view = finder.findRequiredView(source, R.id.home_img, "field 'homeImg'");
    target.homeImg = finder.castView(view, R.id.home_img, "field 'homeImg'");
    view = finder.findRequiredView(source, R.id.home_tv, "field 'homeTv'");
    target.homeTv = finder.castView(view, R.id.home_tv, "field 'homeTv'");
    view = finder.findRequiredView(source, R.id.home_re, "field 'homeRe' and method 'click'");
    target.homeRe = finder.castView(view, R.id.home_re, "field 'homeRe'");
    // DebouncingOnClickListener drops a repeated click that arrives before it re-enables itself,
    // so a fast double tap on the home tab reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.middle_img, "field 'middleImg' and method 'click'");
    target.middleImg = finder.castView(view, R.id.middle_img, "field 'middleImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_img, "field 'mineImg'");
    target.mineImg = finder.castView(view, R.id.mine_img, "field 'mineImg'");
    view = finder.findRequiredView(source, R.id.mine_tv, "field 'mineTv'");
    target.mineTv = finder.castView(view, R.id.mine_tv, "field 'mineTv'");
    view = finder.findRequiredView(source, R.id.mine_re, "field 'mineRe' and method 'click'");
    target.mineRe = finder.castView(view, R.id.mine_re, "field 'mineRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cardview, "field 'cardview'");
    target.cardview = finder.castView(view, R.id.cardview, "field 'cardview'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views and
   * still point at target.
   */
  @Override
  public void unbind(T target) {
    target.qiuVp = null;
    target.homeImg = null;
    target.homeTv = null;
    target.homeRe = null;
    target.middleImg = null;
    target.mineImg = null;
    target.mineTv = null;
    target.mineRe = null;
    target.cardview = null;
  }
}
