/*
 * Binds GlideActivity's glidePf field to the glide_pf view, cast to its field type, and nulls it
 * on unbind. A missing view makes bind throw.
 */
package com.lannotec.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lannotec.R;
import com.lannotec.weight.PageFrameLayout;

public class GlideActivity$$ViewBinder<T extends GlideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.glide_pf, "field 'glidePf'");
    target.glidePf = finder.castView(view, R.id.glide_pf, "field 'glidePf'");
  }

  @Override
  public void unbind(T target) {
    target.glidePf = null;
  }
}
