/*
 * Fixes the order each screen starts in and gives screens helpers to open other screens. onCreate
 * sets the layout, binds views, builds and attaches the presenter, then calls init and initView;
 * onDestroy unbinds and detaches. The jump helpers wrap an Intent for the target class.
 */
package com.lannotec.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lannotec.activity.WebViewActivity;
import com.lannotec.weight.CustomProgress;

/**
 * Base of every screen: sets the layout, binds the views, creates and attaches the presenter,
 * then runs init() and initView(), each once.
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes in before ButterKnife binds, since binding finds its views in it.
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        // Built and attached before init and initView, so subclasses can use mPresenter there; a
        // subclass with no presenter returns null.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The unchecked cast needs each subclass to implement its view type V.
            mPresenter.attachView((V) this);
        }
        init();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void init() {
    }

    public void initView() {
    }

    protected abstract int provideContentViewId();

    protected abstract P createPresenter();

    public void showWaitingDialog(String msg) {
        // Shown non-cancelable; hideWaitingDialog dismisses it.
        CustomProgress.show(this, msg, false, null);
    }

    public void hideWaitingDialog() {
        CustomProgress.setdismiss();
    }

    public void jumpToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void jumpToActivityForBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void jumpToActivityBundleForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public void jumpToWebViewActivity(String url, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // These are the extra keys WebViewActivity reads for its page and its title bar.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }
}
