/*
 * Loads cloud-card status and the user's balance for the main screen and pushes them to an
 * OpenedPopup. getyunCardInfo caches the parsed status in state and in Constant. Only status 2
 * also stores the number, balance and real name and calls showdata. getuserInfo stores only the
 * card balance and calls showBalance. Neither method shows a waiting dialog.
 */
package com.lannotec.activity.Presenter;

import com.lannotec.activity.view.MainView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.UserInfoBean;
import com.lannotec.beans.YunCardInfoBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.pop.OpenedPopup;
import com.lannotec.utils.Constant;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter extends BasePresenter<MainView> {
    /**
     * Stays -1 until a response with non-null data arrives; getState exposes it.
     */
    int state = -1;

    public MainPresenter(BaseActivity context) {
        super(context);
    }

    public void getyunCardInfo(final OpenedPopup openedPopup) {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
        } else {
            ApiRetrofit.getInstance().getyuncardinfo().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<YunCardInfoBean>(mContext) {
                        @Override
                        public void onNext(YunCardInfoBean yunCardInfoBean) {
                            if (yunCardInfoBean.getData() != null) {
                                // The status is a string parsed with Integer.parseInt, so a
                                // non-numeric value would throw inside onNext. The raw string is
                                // also stored in Constant under "state".
                                state = Integer.parseInt(yunCardInfoBean.getData().getStatus());
                                Constant.setData("state", yunCardInfoBean.getData().getStatus());
                                // For any status other than 2, only the state is updated, and the
                                // popup is left unchanged.
                                if (Integer.parseInt(yunCardInfoBean.getData().getStatus()) == 2) {
                                    //已开通
                                    Constant.setData("number", yunCardInfoBean.getData().getNumber());
                                    Constant.setData("balance", yunCardInfoBean.getData().getBalance());
                                    Constant.setData("realname", yunCardInfoBean.getData().getRealname());
                                    openedPopup.showdata();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ApiErrorHelper.handleCommonError(context_, e);
                        }
                    });
        }


    }

    /**
     * Returns the last parsed status, or -1 if none has been received yet.
     */
    public int getState() {
        return state;
    }

    public void getuserInfo(final OpenedPopup openedPopup) {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
        } else {
            ApiRetrofit.getInstance().userinfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<UserInfoBean>(mContext) {
                        @Override
                        public void onNext(UserInfoBean userInfoBean) {
                            // Only the card balance is taken from the user info before the popup
                            // is told to show it.
                            Constant.setData("balance", userInfoBean.getData().getCard_balance());
                            openedPopup.showBalance();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ApiErrorHelper.handleCommonError(context_, e);
                        }
                    });
        }
    }
}
