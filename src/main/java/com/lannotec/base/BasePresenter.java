package com.lannotec.base;

import android.os.Bundle;

/**
 * Holds the screen's activity (for the loading dialog, the error handler and navigation) and the
 * attached view.
 */
public class BasePresenter<V> {
    protected BaseActivity mContext;
    private V mView;

    public BasePresenter(BaseActivity context) {
        mContext = context;
    }

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public void jumpToActivity(Class<?> cls) {
        mContext.jumpToActivity(cls);
    }

    public void jumpToActivityForBundle(Class<?> cls, Bundle bundle) {
        mContext.jumpToActivityForBundle(cls, bundle);
    }
}
