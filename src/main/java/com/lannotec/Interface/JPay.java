package com.lannotec.Interface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the WeChat/Alipay payment wrapper. Billing is not rebuilt: no payment app is
 * reached, and every request answers unpaid (onPayError on the main thread).
 */
public class JPay {
    public enum PayMode {
        WXPAY, ALIPAY
    }

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();
    }

    private static final int ERROR_PAY_UNAVAILABLE = 1;

    public static JPay getIntance(Activity activity) {
        return new JPay();
    }

    public void toWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign, JPayListener listener) {
        unpaid(listener);
    }

    public void toPay(PayMode mode, String payInfo, JPayListener listener) {
        unpaid(listener);
    }

    private void unpaid(final JPayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPayError(ERROR_PAY_UNAVAILABLE, "支付不可用");
            }
        });
    }
}
