/*
 * Binds EditorInfoActivity's header, avatar and profile fields from its layout and clears them on
 * unbind. bind finds each view by id in source, casts it to the field type and stores it on
 * target. Five of these views (back, confirm text, avatar, birthday and gender) also get a click
 * listener that forwards the tapped view to target.click, which then branches on the id. The
 * status_bar field stays an uncast View.
 */
package com.lannotec.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;
import com.lannotec.weight.RoundImageView;

public class EditorInfoActivity$$ViewBinder<T extends EditorInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bar_back, "field 'barBack' and method 'click'");
    target.barBack = finder.castView(view, R.id.bar_back, "field 'barBack'");
    // Each clickable view gets its own DebouncingOnClickListener, and all of them forward to the
    // same click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'barTitle'");
    target.barTitle = finder.castView(view, R.id.bar_title, "field 'barTitle'");
    // The header's right text is clickable here and routes to click like the others.
    view = finder.findRequiredView(source, R.id.bar_right_tv, "field 'barRightTv' and method 'click'");
    target.barRightTv = finder.castView(view, R.id.bar_right_tv, "field 'barRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editor_img, "field 'editorImg' and method 'click'");
    target.editorImg = finder.castView(view, R.id.editor_img, "field 'editorImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // The nickname and phone fields get no listener; they are edited by typing rather than
    // tapping.
    view = finder.findRequiredView(source, R.id.editor_nickname, "field 'editorNickname'");
    target.editorNickname = finder.castView(view, R.id.editor_nickname, "field 'editorNickname'");
    view = finder.findRequiredView(source, R.id.editor_birthday, "field 'editorBirthday' and method 'click'");
    target.editorBirthday = finder.castView(view, R.id.editor_birthday, "field 'editorBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editor_sexy, "field 'editorSexy' and method 'click'");
    target.editorSexy = finder.castView(view, R.id.editor_sexy, "field 'editorSexy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editor_phone, "field 'editorPhone'");
    target.editorPhone = finder.castView(view, R.id.editor_phone, "field 'editorPhone'");
    // status_bar is looked up last, so a missing id here still throws after the earlier fields
    // have been set.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.status_bar = view;
  }

  /**
   * Nulls the nine fields set in bind. The click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.barBack = null;
    target.barTitle = null;
    target.barRightTv = null;
    target.editorImg = null;
    target.editorNickname = null;
    target.editorBirthday = null;
    target.editorSexy = null;
    target.editorPhone = null;
    target.status_bar = null;
  }
}
