/*
 * Connects LoginActivity's view fields to the views of its content layout and sends their clicks
 * to its click method. bind looks up each id in source through the finder, stores the view in the
 * matching field of target, and gives six of them a DebouncingOnClickListener that forwards to
 * target.click. unbind sets the same eleven fields back to null. Every lookup is required, so bind
 * must run only after the layout holding all these ids is in place.
 */
package com.lannotec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannotec.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached to the view just
        // found before the next lookup overwrites the variable.
        View view;
        // If the id is absent from source, findRequiredView fails with an error built from this
        // description, which is why it names both the field and the method being bound.
        view = finder.findRequiredView(source, R.id.login_close, "field 'loginClose' and method 'click'");
        target.loginClose = finder.castView(view, R.id.login_close, "field 'loginClose'");
        // The debouncing base class lets rapid repeated taps reach target.click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so click can choose its branch by the view's
                // id; target is final so the anonymous class can capture it.
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_phone_et, "field 'loginPhoneEt'");
        target.loginPhoneEt = finder.castView(view, R.id.login_phone_et, "field 'loginPhoneEt'");
        view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'click'");
        target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_check, "field 'loginCheck'");
        target.loginCheck = finder.castView(view, R.id.login_check, "field 'loginCheck'");
        view = finder.findRequiredView(source, R.id.login_xieyi, "field 'loginXieyi' and method 'click'");
        target.loginXieyi = finder.castView(view, R.id.login_xieyi, "field 'loginXieyi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_weixin, "field 'loginWeixin' and method 'click'");
        target.loginWeixin = finder.castView(view, R.id.login_weixin, "field 'loginWeixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login_alipay, "field 'loginAlipay' and method 'click'");
        target.loginAlipay = finder.castView(view, R.id.login_alipay, "field 'loginAlipay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Views without a click method only get their field set, with castView converting to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'");
        target.relativelayout = finder.castView(view, R.id.relativelayout, "field 'relativelayout'");
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
        // fake_status_bar is declared as a plain View, so the found view is stored directly
        // without castView.
        target.fake_status_bar = view;
        view = finder.findRequiredView(source, R.id.login_vode_et, "field 'loginVodeEt'");
        target.loginVodeEt = finder.castView(view, R.id.login_vode_et, "field 'loginVodeEt'");
        view = finder.findRequiredView(source, R.id.login_vcode, "field 'loginVcode' and method 'click'");
        target.loginVcode = finder.castView(view, R.id.login_vcode, "field 'loginVcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.loginClose = null;
        target.loginPhoneEt = null;
        target.loginBtn = null;
        target.loginCheck = null;
        target.loginXieyi = null;
        target.loginWeixin = null;
        target.loginAlipay = null;
        target.relativelayout = null;
        target.fake_status_bar = null;
        target.loginVodeEt = null;
        target.loginVcode = null;
    }
}
