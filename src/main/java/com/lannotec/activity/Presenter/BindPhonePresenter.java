/*
 * Drives a phone-binding screen: it validates the phone number, verification code and agreement
 * checkbox read from BindPhoneView, then calls ApiRetrofit on the IO scheduler and handles each
 * result on the main thread. getvcode requests a code and starts a 60-second countdown on the code
 * button, and clicking that button runs getvcode again. bindAli and bindwechat send the phone and
 * code with the third-party login data, store the returned user fields through Constant, and close
 * the bind and login screens. After a successful bind, the phone field, the settag thread, handler
 * and mAliasCallback work together to register that phone as the JPush alias, retrying on timeout.
 */
package com.lannotec.activity.Presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lannotec.R;
import com.lannotec.activity.BindPhoneActivity;
import com.lannotec.activity.LoginActivity;
import com.lannotec.activity.view.BindPhoneView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.BindALiBean;
import com.lannotec.beans.BindWeChatBean;
import com.lannotec.beans.VcodeBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.Constant;
import com.lannotec.utils.CountDownUtil;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    public BindPhonePresenter(BaseActivity context) {
        super(context);
    }

    /**
     * Requests a verification code for the entered phone. The type argument goes to the API
     * unchanged and is reused when the countdown button's click listener calls this method again.
     * The network, empty and format checks each show a toast and return before any dialog or
     * request starts.
     */
    public void getvcode(String type) {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }

        //获取验证码
        if (getView().bind_phone_et().getText().toString().trim().isEmpty()) {
            UIUtils.showToast(mContext.getResources().getString(R.string.press_phone));
            return;
        }
        if (!UIUtils.isMobile(getView().bind_phone_et().getText().toString().trim())) {
            UIUtils.showToast(mContext.getResources().getString(R.string.press_truth_phone));
            return;
        }

        // The waiting dialog is hidden in onNext; onError re-enables the code button and passes
        // the error to ApiErrorHelper.
        mContext.showWaitingDialog("加载中...");
        ApiRetrofit.getInstance().getvcode(getView().bind_phone_et().getText().toString().trim(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<VcodeBean>(mContext) {
                    @Override
                    public void onNext(VcodeBean vcodeBean) {
                        mContext.hideWaitingDialog();
                        // The server message is shown as it is. A CountDownUtil bound to the code
                        // button then runs for 60000 ms (60 s), and its click listener requests
                        // again with the same type.
                        UIUtils.showToast(vcodeBean.getMsg());
                        //默认60秒
                        new CountDownUtil(getView().bind_vcode())
                                .setCountDownMillis(60000L)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getvcode(type);
                                    }
                                })
                                .start();
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Re-enabling the code button lets the user ask for a code again after a
                        // failed request.
                        getView().bind_vcode().setEnabled(true);
                        ApiErrorHelper.handleCommonError(context_, e);

                    }
                });
    }

    private static final String TAG = "BindPhonePresenter";


    /**
     * Message code used both for the first alias request and for the delayed retry after a
     * timeout.
     */
    private static final int MSG_SET_ALIAS = 1001;
    // 推送别名，用来标识同一个人
    String phone = "";
    /**
     * Resumes JPush and posts the current phone to handler as an alias message. It is started by
     * wrapping it in a new Thread after each successful bind, so it sends whatever value the last
     * bind wrote into phone.
     */
    Thread settag = new Thread() {
        @Override
        public void run() {
            super.run();
            JPushInterface.resumePush(mContext);
            handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, phone));

        }
    };

    /**
     * Built with the no-argument constructor, so it delivers messages on the looper of the thread
     * that creates the presenter. Only MSG_SET_ALIAS is acted on; other messages are only logged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // Only the alias is set, because tags are passed as null. The result arrives
                    // in mAliasCallback.
                    JPushInterface.setAliasAndTags(mContext, (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Handles JPush's answer to the alias request. Code 0 is logged as success, 6002 (a timeout)
     * sends the same alias again, and any other code is logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                // On a timeout, the alias from the callback is sent through handler again after 5
                // * 1000 = 5000 ms. Each further 6002 result schedules another attempt in the same
                // way.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 5s.";
                    Log.i(TAG, logs);
                    // 延迟 5 秒来调用 Handler 设置别名
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS, alias), 5 * 1000);

                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    /**
     * Binds the entered phone to an Alipay login and forwards the three arguments unchanged. It
     * checks the phone, the code, the agreement checkbox and the network in that order, and the
     * first failed check shows a toast and stops.
     */
    public void bindAli(String auth_code, String alipay_open_id, String user_id) {
        if (getView().bind_phone_et().getText().toString().trim().isEmpty()) {
            UIUtils.showToast(mContext.getResources().getString(R.string.press_phone));
            return;
        }
        if (!UIUtils.isMobile(getView().bind_phone_et().getText().toString().trim())) {
            UIUtils.showToast(mContext.getResources().getString(R.string.press_truth_phone));
            return;
        }
        if (getView().bind_vode_et().getText().toString().trim().isEmpty()) {
            UIUtils.showToast(mContext.getResources().getString(R.string.press_vcode));
            return;
        }
        if (!getView().bind_check().isChecked()) {
            UIUtils.showToast(mContext.getResources().getString(R.string.agree_xieyi));
            return;
        }
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }

        mContext.showWaitingDialog("加载中...");
        String vcode = getView().bind_vode_et().getText().toString().trim();
        ApiRetrofit.getInstance().bindali(getView().bind_phone_et().getText().toString().trim(), vcode, auth_code,
                alipay_open_id, user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BindALiBean>(mContext) {
                    @Override
                    public void onNext(BindALiBean bindALiBean) {
                        mContext.hideWaitingDialog();
                        // Numeric fields such as score, user_id and coupon_count become strings by
                        // appending an empty string. All eight values are stored under fixed keys
                        // through Constant.setData.
                        Constant.setData("score", bindALiBean.getData().getScore() + "");
                        Constant.setData("username", bindALiBean.getData().getUsername());
                        Constant.setData("nickname", bindALiBean.getData().getNickname());
                        Constant.setData("mobile", bindALiBean.getData().getMobile());
                        Constant.setData("head_img", bindALiBean.getData().getAvatar());
                        Constant.setData("token", bindALiBean.getData().getToken());
                        Constant.setData("user_id", bindALiBean.getData().getUser_id() + "");
                        Constant.setData("coupon_count", bindALiBean.getData().getCoupon_count() + "");

                        UIUtils.showToast("登录成功");
                        // phone must be set before the alias thread starts, because settag reads
                        // this field when it runs.
                        phone = bindALiBean.getData().getMobile();
                        new Thread(settag).start();
                        // The static instance fields are checked for null because either screen
                        // may already be gone. Finishing both closes the bind and login screens
                        // once the user is logged in.
                        if (BindPhoneActivity.instance != null) {
                            BindPhoneActivity.instance.finish();
                        }
                        if (LoginActivity.instance != null) {
                            LoginActivity.instance.finish();
                        }


                    }


                    @Override
                    public void onError(Throwable e) {
                        // Errors are passed to ApiErrorHelper together with the subscriber's
                        // context_.
                        ApiErrorHelper.handleCommonError(context_, e);
                    }
                });
    }

    /**
     * Follows the same steps as bindAli, except the WeChat login data arrives as a single JSON
     * string and is sent with the phone and code. The success path stores the same eight fields
     * and registers the same alias.
     */
    public void bindwechat(String jsonwechat) {
        if (getView().bind_phone_et().getText().toString().trim().isEmpty()) {
            UIUtils.showToast(mContext.getResources().getString(R.string.press_phone));
            return;
        }
        if (!UIUtils.isMobile(getView().bind_phone_et().getText().toString().trim())) {
            UIUtils.showToast(mContext.getResources().getString(R.string.press_truth_phone));
            return;
        }
        if (getView().bind_vode_et().getText().toString().trim().isEmpty()) {
            UIUtils.showToast(mContext.getResources().getString(R.string.press_vcode));
            return;
        }
        if (!getView().bind_check().isChecked()) {
            UIUtils.showToast(mContext.getResources().getString(R.string.agree_xieyi));
            return;
        }
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }

        mContext.showWaitingDialog("加载中...");
        ApiRetrofit.getInstance().bindwechat(getView().bind_phone_et().getText().toString().trim(),getView().bind_vode_et().getText().toString().trim(),jsonwechat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BindWeChatBean>(mContext) {
                    @Override
                    public void onNext(BindWeChatBean bindWeChatBean) {
                        mContext.hideWaitingDialog();
                        Constant.setData("score", bindWeChatBean.getData().getScore() + "");
                        Constant.setData("username", bindWeChatBean.getData().getUsername());
                        Constant.setData("nickname", bindWeChatBean.getData().getNickname());
                        Constant.setData("mobile", bindWeChatBean.getData().getMobile());
                        Constant.setData("head_img", bindWeChatBean.getData().getAvatar());
                        Constant.setData("token", bindWeChatBean.getData().getToken());
                        Constant.setData("user_id", bindWeChatBean.getData().getUser_id() + "");
                        Constant.setData("coupon_count", bindWeChatBean.getData().getCoupon_count() + "");

                        UIUtils.showToast("登录成功");
                        phone = bindWeChatBean.getData().getMobile();
                        new Thread(settag).start();
                        if (BindPhoneActivity.instance != null) {
                            BindPhoneActivity.instance.finish();
                        }
                        if (LoginActivity.instance != null) {
                            LoginActivity.instance.finish();
                        }


                    }


                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }
                });

    }
}
