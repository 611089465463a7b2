// Stand-in for China UMS pay's UnifyPayPlugin: billing is not rebuilt, so nothing is ever paid.
// Every request is answered unpaid: the listener set for it, if any, gets a non-success code on
// the main thread, once.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {
    private static final String CODE_UNPAID = "1000";
    private static UnifyPayPlugin sInstance;
    private UnifyPayListener mListener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnifyPayPlugin();
        }
        return sInstance;
    }

    public void setListener(UnifyPayListener listener) {
        mListener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        final UnifyPayListener listener = mListener;
        mListener = null;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(CODE_UNPAID, "未支付：支付插件为本地替身，没有发生付款");
                }
            });
        }
    }
}
