/*
 * Binds the phone-binding screen's fourteen views into BindPhoneActivity fields. It also wires
 * four of them, the close icon, the code request text, the bind button and the agreement text, to
 * the single target.click method, which chooses its action by view id. Each lookup goes through
 * findRequiredView, which fails with the quoted description if the layout lacks that id. unbind
 * clears all fourteen fields again.
 */
package com.lannotec.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain View fields are assigned directly; only typed fields go through castView.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
    target.fakeStatusBar = view;
    // This view fills a field and also gets a listener, so its description names both the field
    // and the click method.
    view = finder.findRequiredView(source, R.id.bind_close, "field 'bind_close' and method 'click'");
    target.bind_close = finder.castView(view, R.id.bind_close, "field 'bind_close'");
    // Debouncing drops a repeat click that arrives before the listener re-enables itself, so a
    // double tap on close finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
    view = finder.findRequiredView(source, R.id.bind_phone_et, "field 'bindPhoneEt'");
    target.bindPhoneEt = finder.castView(view, R.id.bind_phone_et, "field 'bindPhoneEt'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.bind_vode_et, "field 'bindVodeEt'");
    target.bindVodeEt = finder.castView(view, R.id.bind_vode_et, "field 'bindVodeEt'");
    // The code request view shares the same click method; a debounced listener keeps a fast double
    // tap from requesting two codes.
    view = finder.findRequiredView(source, R.id.bind_vcode, "field 'bindVcode' and method 'click'");
    target.bindVcode = finder.castView(view, R.id.bind_vcode, "field 'bindVcode'");
    // Forwards to click, where the id selects the code request for the current login type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    // The bind button is enabled or disabled by the activity's phone-field watcher, so these
    // clicks arrive only while that field has text.
    view = finder.findRequiredView(source, R.id.bind_btn, "field 'bindBtn' and method 'click'");
    target.bindBtn = finder.castView(view, R.id.bind_btn, "field 'bindBtn'");
    // Forwards to click, which starts the bind call for the current login type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_check, "field 'bind_check'");
    target.bind_check = finder.castView(view, R.id.bind_check, "field 'bind_check'");
    view = finder.findRequiredView(source, R.id.bind_xieyi, "field 'bindXieyi' and method 'click'");
    target.bindXieyi = finder.castView(view, R.id.bind_xieyi, "field 'bindXieyi'");
    // Forwards to click; the agreement id is listed there but its case does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout2, "field 'linearlayout2'");
    target.linearlayout2 = finder.castView(view, R.id.linearlayout2, "field 'linearlayout2'");
    view = finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'");
    target.relativelayout = finder.castView(view, R.id.relativelayout, "field 'relativelayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind; the click listeners stay attached to the views themselves.
    target.fakeStatusBar = null;
    target.bind_close = null;
    target.textview = null;
    target.bindPhoneEt = null;
    target.view1 = null;
    target.bindVodeEt = null;
    target.bindVcode = null;
    target.linearlayout = null;
    target.view3 = null;
    target.bindBtn = null;
    target.bind_check = null;
    target.bindXieyi = null;
    target.linearlayout2 = null;
    target.relativelayout = null;
  }
}
