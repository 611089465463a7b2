/*
 * Connects the JiuCuo screen's layout views to the activity's fields and sends clicks on the back
 * arrow and the submit button to its click method. bind looks up each view by id with
 * findRequiredView, which fails when an id is absent, and casts it to the field's type. unbind
 * nulls all ten fields afterwards so the activity stops holding the views.
 */
package com.lannotec.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lannotec.R;
import com.lannotec.weight.MyGridViewView;

public class JiuCuoActivity$$ViewBinder<T extends com.lannotec.activity.JiuCuoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'click'");
    target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
    // The debouncing listener filters rapid repeat clicks before they reach click. Click handling
    // covers navigation back here and submission at cuo_btn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv'");
    target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field 'barRightTv'");
    view = finder.findRequiredView(source, R.id.bar_right_img, "field 'barRightImg'");
    target.barRightImg = finder.castView(view, R.id.bar_right_img, "field 'barRightImg'");
    // cuoGv is cast to the project's own MyGridViewView type and is bound only as a field, with no
    // click method attached.
    view = finder.findRequiredView(source, R.id.cuo_gv, "field 'cuoGv'");
    target.cuoGv = finder.castView(view, R.id.cuo_gv, "field 'cuoGv'");
    view = finder.findRequiredView(source, R.id.cuo_et, "field 'cuoEt'");
    target.cuoEt = finder.castView(view, R.id.cuo_et, "field 'cuoEt'");
    // The photo layout gets no click listener here. The activity receives its events through the
    // delegate it sets itself in initView.
    view = finder.findRequiredView(source, R.id.cuo_select_photo, "field 'cuoSelectPhoto'");
    target.cuoSelectPhoto = finder.castView(view, R.id.cuo_select_photo, "field 'cuoSelectPhoto'");
    view = finder.findRequiredView(source, R.id.cuo_phonenum, "field 'cuoPhonenum'");
    target.cuoPhonenum = finder.castView(view, R.id.cuo_phonenum, "field 'cuoPhonenum'");
    view = finder.findRequiredView(source, R.id.cuo_btn, "field 'cuoBtn' and method 'click'");
    target.cuoBtn = finder.castView(view, R.id.cuo_btn, "field 'cuoBtn'");
    // This is the second view routed to click, and click tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * unbind has to null the same fields that bind assigned, so the two lists change together.
   */
  @Override public void unbind(T target) {
    target.statusBar = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTv = null;
    target.barRightImg = null;
    target.cuoGv = null;
    target.cuoEt = null;
    target.cuoSelectPhoto = null;
    target.cuoPhonenum = null;
    target.cuoBtn = null;
  }
}
