package com.lannotec.factory;

import android.content.Context;

import rx.Subscriber;

/**
 * Subscriber for the app's requests: errors go to ApiErrorHelper unless onError is overridden.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    protected Context context_;

    public BaseSubscriber(Context context) {
        this.context_ = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ApiErrorHelper.handleCommonError(context_, e);
    }
}
