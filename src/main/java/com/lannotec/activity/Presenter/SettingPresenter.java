/*
 * Logs the user out on the server and then closes the app. loginout first checks the network, then
 * shows a waiting dialog and runs the logout request on an IO thread, handling the result on the
 * main thread. On success it clears the values kept in Constant, stops push delivery through JPush
 * and calls MyApp.exit; errors go to the shared ApiErrorHelper.
 */
package com.lannotec.activity.Presenter;

import cn.jpush.android.api.JPushInterface;

import com.lannotec.activity.view.Settingview;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.app.MyApp;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.LoginOutBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.Constant;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter<Settingview> {

    public SettingPresenter(BaseActivity context) {
        super(context);
    }

    public void loginout()
    {
        // Without a network only a toast is shown and no dialog is opened, so there is nothing to
        // hide on this path.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }
        mContext.showWaitingDialog("加载中...");
        ApiRetrofit.getInstance().loginout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LoginOutBean>(mContext) {
                    @Override
                    public void onNext(LoginOutBean loginOutBean) {
                        mContext.hideWaitingDialog();

                        // Constant.clear, stopPush and exit run in this order, so stored values
                        // are cleared before the app exits.
                        Constant.clear();

                        JPushInterface.stopPush(mContext);
                        MyApp.exit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The subscriber's own context_ field is handed to the shared helper.
                        ApiErrorHelper.handleCommonError(context_, e);

                    }
                });
    }


}
