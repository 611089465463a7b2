/*
 * Drives the login screen: phone-plus-verification-code login, requesting that code, and Alipay
 * authorization followed by a server check of whether the third-party account is already bound.
 * Network calls run on the io scheduler and report back on the main thread through BaseSubscriber
 * callbacks. On success the user profile is written into Constant, the login activity is finished,
 * and the phone number is registered as the JPush alias through settag and the handler. The Alipay
 * SDK runs on a worker thread and posts its result map to the handler, which extracts user_id and
 * calls DecodeisBind. The fields phone, auth_code, alipay_open_id, user_id and bindtype carry
 * values between these callbacks, so each must be set before the step that reads it.
 */
package com.lannotec.activity.Presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alipay.sdk.app.AuthTask;
import com.lannotec.R;
import com.lannotec.activity.BindPhoneActivity;
import com.lannotec.activity.LoginActivity;
import com.lannotec.activity.view.LoginView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.AuthResult;
import com.lannotec.beans.BindDataBean;
import com.lannotec.beans.GetALiDataBean;
import com.lannotec.beans.LoginBean;
import com.lannotec.beans.VcodeBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.Constant;
import com.lannotec.utils.CountDownUtil;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginView> {
    private static final String TAG = "LoginPresenter";
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Created lazily, only when an unbound account must be sent to BindPhoneActivity, and then
     * reused by later calls, so keys put by an earlier call stay in it unless overwritten.
     */
    Bundle bundle;
    /**
     * Set from the server's mobile number just before settag is started; settag reads it on its
     * own thread and sends it as the JPush alias.
     */
    String phone = "";
    /**
     * auth_code, alipay_open_id and user_id are filled by the handler after a successful Alipay
     * authorization and copied into the bundle when the account turns out to be unbound.
     */
    String auth_code = "";
    String alipay_open_id = "";
    String user_id = "";

    /**
     * Never started itself: the login paths call new Thread(settag).start(), which runs this run()
     * on the new thread. It resumes push and posts MSG_SET_ALIAS carrying the current phone, so
     * the alias is set from the handler rather than from this thread.
     */
    Thread settag = new Thread() { //设置tag线程
        public void run() {
            super.run();
            JPushInterface.resumePush(mContext);
            handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, phone));
        }
    };

    private final static int SDK_AUTH_FLAG = 2; //支付宝授权结果消息
    /**
     * Code 0 is only logged. Code 6002, logged as a timeout, reposts MSG_SET_ALIAS with the same
     * alias after 5000 ms, and this repeats each time 6002 comes back. Any other code is logged as
     * an error with no retry.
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

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 5s.";
                    Log.i(TAG, logs);
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS, alias), 5000);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };

    /**
     * Built without a Looper argument, so it is tied to the looper of the thread that constructs
     * the presenter. It receives SDK_AUTH_FLAG from the Alipay worker thread and MSG_SET_ALIAS
     * from settag or from the timeout retry.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        UIUtils.showToast("成功");
                        // The raw result is split on '&'. Each piece that contains "user_id"
                        // yields everything after its first '='. For example,
                        // "success=true&user_id=123" gives user_id "123". Every matching piece
                        // starts its own DecodeisBind call, and if no piece matches, no bind check
                        // runs.
                        String[] data = authResult.getResult().split("&");
                        auth_code = authResult.getAuthCode();
                        alipay_open_id = authResult.getAlipayOpenId();
                        for (int i = 0; i < data.length; i++) {
                            if (data[i].contains("user_id")) {
                                // If a matching piece has no '=', indexOf returns -1, the start
                                // index becomes 0, and the whole piece is used.
                                user_id = data[i].substring(data[i].indexOf("=") + 1, data[i].length());
                                Log.e("+++++++", user_id);
                                DecodeisBind(user_id, "alipay", "");
                            }

                        }

                    } else {
                        // 其他状态值则为授权失败
                        UIUtils.showToast("失败");
                    }
                    break;
                // The alias is passed with null tags, and the outcome is delivered to
                // mAliasCallback, which may post this message again.
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(mContext,
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    public LoginPresenter(BaseActivity context) {
        super(context);
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, phone failing isMobile,
     * empty code, unchecked agreement box, then no network. Only after all of them pass is the
     * waiting dialog shown and the trimmed phone and code sent.
     */
    public void login() {
        if (getView().login_phone_et().getText().toString().trim().isEmpty()) {
            UIUtils.showToast(mContext.getResources().getString(R.string.press_phone));
        } else if (!UIUtils.isMobile(getView().login_phone_et().getText().toString().trim())) {
            UIUtils.showToast(mContext.getResources().getString(R.string.press_truth_phone));
        } else if (getView().login_vode_et().getText().toString().trim().isEmpty()) {
            UIUtils.showToast(mContext.getResources().getString(R.string.press_vcode));
        } else if (!getView().login_check().isChecked()) {
            UIUtils.showToast(mContext.getResources().getString(R.string.agree_xieyi));
        } else if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
        } else {
            mContext.showWaitingDialog("加载中...");
            ApiRetrofit.getInstance().login(getView().login_phone_et().getText().toString().trim(), getView().login_vode_et().getText().toString().trim())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<LoginBean>(mContext) {
                        @Override
                        public void onNext(LoginBean loginBean) {
                            mContext.hideWaitingDialog();
                            // Every profile field is stored in Constant as a string, so numeric
                            // fields are turned into text by appending "". Unlike the
                            // bound-account path in DecodeisBind, this path also stores the card
                            // balance.
                            Constant.setData("balance", loginBean.getData().getCard_balance());
                            Constant.setData("score", loginBean.getData().getScore() + "");                           //积分
                            Constant.setData("username", loginBean.getData().getUsername());                          //用户名
                            Constant.setData("nickname", loginBean.getData().getNickname());                          //昵称
                            Constant.setData("mobile", loginBean.getData().getMobile());                              //手机
                            Constant.setData("head_img", loginBean.getData().getAvatar());                            //头像
                            Constant.setData("token", loginBean.getData().getToken());                                //token
                            Constant.setData("user_id", loginBean.getData().getUser_id() + "");                       //用户id
                            Constant.setData("coupon_count", loginBean.getData().getCoupon_count() + "");       //优惠券
                            UIUtils.showToast("登录成功");
                            // Must be assigned before the thread starts, because settag reads this
                            // field only when it runs.
                            phone = loginBean.getData().getMobile();
                            new Thread(settag).start();
                            // LoginActivity.instance is a static reference; the null check skips
                            // finishing when no instance is held.
                            if (LoginActivity.instance != null) {
                                LoginActivity.instance.finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failure handling is delegated to ApiErrorHelper with the
                            // subscriber's context.
                            ApiErrorHelper.handleCommonError(context_, e);
                        }
                    });
        }
    }

    /**
     * Checks the network first, then the phone, in the opposite order to login(). The request is
     * sent with the purpose "mobilelogin".
     */
    public void getvcode() {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
        } else {
            if (getView().login_phone_et().getText().toString().trim().isEmpty()) {
                UIUtils.showToast(mContext.getResources().getString(R.string.press_phone));
            } else if (!UIUtils.isMobile(getView().login_phone_et().getText().toString().trim())) {
                UIUtils.showToast(mContext.getResources().getString(R.string.press_truth_phone));
            } else {
                mContext.showWaitingDialog("加载中...");
                ApiRetrofit.getInstance().getvcode(getView().login_phone_et().getText().toString().trim(), "mobilelogin")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<VcodeBean>(mContext) {
                            @Override
                            public void onNext(VcodeBean vcodeBean) {
                                mContext.hideWaitingDialog();
                                UIUtils.showToast(vcodeBean.getMsg());
                                // A 60 000 ms countdown is attached to the code button, with
                                // getvcode as its click listener, so a later tap re-runs this
                                // whole method, validation included.
                                CountDownUtil countDownUtil = new CountDownUtil(getView().login_vcode());
                                countDownUtil.setCountDownMillis(60 * 1000).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getvcode();
                                    }
                                }).start();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Re-enables the code button so the user can ask for a code again
                                // after a failed request.
                                getView().login_vcode().setEnabled(true);
                                ApiErrorHelper.handleCommonError(context_, e);
                            }
                        });
            }
        }
    }

    /**
     * 阿里支付宝相关
     */
    public void getalidata() {
        // Fetches from the server the authorization info string the Alipay SDK needs, then passes
        // the response to loginali.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
        } else {
            mContext.showWaitingDialog("加载中...");
            ApiRetrofit.getInstance().getalidata()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<GetALiDataBean>(mContext) {
                        @Override
                        public void onNext(GetALiDataBean getALiDataBean) {
                            mContext.hideWaitingDialog();
                            loginali(getALiDataBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ApiErrorHelper.handleCommonError(context_, e);
                        }
                    });

        }
    }

    //支付宝登录
    private void loginali(GetALiDataBean getALiDataBean) {
        // Declared final so the runnable below can capture it. authV2 waits for the user's
        // authorization, so it runs on a new thread, and only the result map is handed back
        // through the handler as SDK_AUTH_FLAG for parsing.
        final String authInfo = getALiDataBean.getData();

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(mContext);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Read by the onNext callback only after the request returns, so it holds the type given to
     * the most recent DecodeisBind call.
     */
    String bindtype = "";

    //判断微信是否绑定和支付宝是否绑定
    public void DecodeisBind(final String openId, String data, final String jsonwechat) {
        bindtype = data;
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
        } else {
            mContext.showWaitingDialog("加载中...");
            ApiRetrofit.getInstance().isbind(openId, data).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BindDataBean>(mContext) {
                        @Override
                        public void onNext(BindDataBean bindDataBean) {
                            mContext.hideWaitingDialog();
                            final int isbind = bindDataBean.getData().getIsbind();
                            // Any non-zero isbind counts as bound; the profile is read from the
                            // nested userinfo object.
                            if (isbind != 0) {
                                Constant.setData("score", bindDataBean.getData().getUserinfo().getScore() + "");           //积分
                                Constant.setData("username", bindDataBean.getData().getUserinfo().getUsername());          //用户名
                                Constant.setData("nickname", bindDataBean.getData().getUserinfo().getNickname());          //昵称
                                Constant.setData("mobile", bindDataBean.getData().getUserinfo().getMobile());              //手机
                                Constant.setData("head_img", bindDataBean.getData().getUserinfo().getAvatar());            //头像
                                Constant.setData("token", bindDataBean.getData().getUserinfo().getToken());                //token
                                Constant.setData("user_id", bindDataBean.getData().getUserinfo().getUser_id() + "");       //用户id
                                Constant.setData("coupon_count", bindDataBean.getData().getUserinfo().getCoupon_count() + "");   //优惠券
                                UIUtils.showToast("登录成功");
                                // As in login(), phone must be set before settag starts so that
                                // the alias uses this account's mobile.
                                phone = bindDataBean.getData().getUserinfo().getMobile();
                                new Thread(settag).start();
                                if (LoginActivity.instance != null) {
                                    LoginActivity.instance.finish();
                                }
                            } else {
                                if (bundle == null) {
                                    bundle = new Bundle();
                                }
                                // For "alipay" the auth values captured by the handler are
                                // forwarded. Any other type forwards only the jsonwechat string.
                                if (bindtype.equals("alipay")) {
                                    bundle.putString("type", bindtype);
                                    bundle.putString("auth_code", auth_code);
                                    bundle.putString("alipay_open_id", alipay_open_id);
                                    bundle.putString("user_id", user_id);
                                } else {
                                    bundle.putString("type", bindtype);
                                    bundle.putString("jsonwechat", jsonwechat);
                                }
                                jumpToActivityForBundle(BindPhoneActivity.class, bundle);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ApiErrorHelper.handleCommonError(context_, e);
                        }
                    });
        }

    }

}
