/*
 * Looks up each view SignUpActivity needs in the given source, casts it to the type of the
 * matching field and stores it on the target. It also sends taps on the back icon and on the sign
 * button to target.click. bind must run before the activity reads any of these fields. unbind sets
 * all ten fields back to null.
 */
package com.lannotec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

public class SignUpActivity$$ViewBinder<T extends com.lannotec.activity.SignUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the source has no view with this id. The string names the field
    // in that error message.
    view = finder.findRequiredView(source, R.id.signup_bg, "field 'signupBg'");
    // castView converts the view to the declared type of signupBg (an ImageView). If the layout
    // holds an incompatible widget under this id, it fails with an error that names the field.
    target.signupBg = finder.castView(view, R.id.signup_bg, "field 'signupBg'");
    view = finder.findRequiredView(source, R.id.sign_back, "field 'signBack' and method 'click'");
    target.signBack = finder.castView(view, R.id.sign_back, "field 'signBack'");
    // The anonymous listener calls click on the final target it captured. The debouncing base
    // class drops extra taps that arrive before it re-enables itself, so a quick double tap
    // reaches click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sign_title, "field 'signTitle'");
    target.signTitle = finder.castView(view, R.id.sign_title, "field 'signTitle'");
    view = finder.findRequiredView(source, R.id.sign_re, "field 'signRe'");
    target.signRe = finder.castView(view, R.id.sign_re, "field 'signRe'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    view = finder.findRequiredView(source, R.id.signup_signed, "field 'signupSigned'");
    target.signupSigned = finder.castView(view, R.id.signup_signed, "field 'signupSigned'");
    view = finder.findRequiredView(source, R.id.signup_imgs, "field 'signupImgs'");
    target.signupImgs = finder.castView(view, R.id.signup_imgs, "field 'signupImgs'");
    view = finder.findRequiredView(source, R.id.signup_days, "field 'signupDays'");
    target.signupDays = finder.castView(view, R.id.signup_days, "field 'signupDays'");
    view = finder.findRequiredView(source, R.id.signup_sign, "field 'signupSign' and method 'click'");
    target.signupSign = finder.castView(view, R.id.signup_sign, "field 'signupSign'");
    // The sign button uses the same click method as the back icon. click tells the two apart by
    // switching on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.signup_tangold, "field 'signupTangold'");
    target.signupTangold = finder.castView(view, R.id.signup_tangold, "field 'signupTangold'");
  }

  /**
   * The fields are cleared in the same set that bind filled. After this call, any getter on the
   * activity that returns one of them yields null.
   */
  @Override public void unbind(T target) {
    target.signupBg = null;
    target.signBack = null;
    target.signTitle = null;
    target.signRe = null;
    target.imageview = null;
    target.signupSigned = null;
    target.signupImgs = null;
    target.signupDays = null;
    target.signupSign = null;
    target.signupTangold = null;
  }
}
