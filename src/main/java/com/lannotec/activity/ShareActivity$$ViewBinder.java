/*
 * Connects ShareActivity's view fields to the inflated layout and wires its clicks. bind finds and
 * casts the views for the status bar, the three title-bar views and the web view. It attaches a
 * debouncing click listener, forwarding to target.click, to the back arrow and the right-hand
 * image only. unbind nulls the six fields again.
 */
package com.lannotec.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // statusBar is a plain View, so no cast is needed.
    target.statusBar = view;
    view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'click'");
    target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    view = finder.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv'");
    target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field 'barRightTv'");
    view = finder.findRequiredView(source, R.id.bar_right_img, "field 'barRightImg' and method 'click'");
    target.barRightImg = finder.castView(view, R.id.bar_right_img, "field 'barRightImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The web view's id is share_web while its field is mWebView; the description string names the
    // field.
    view = finder.findRequiredView(source, R.id.share_web, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.share_web, "field 'mWebView'");
  }

  /**
   * The listeners set in bind stay on the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.statusBar = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTv = null;
    target.barRightImg = null;
    target.mWebView = null;
  }
}
