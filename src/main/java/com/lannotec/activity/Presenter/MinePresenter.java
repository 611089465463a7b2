/*
 * Loads the user profile for the Mine page, caches the response, writes its key fields into
 * Constant and fills the page: balance, avatar through Glide, nickname, phone, score, coupon count
 * and the notification icon. The pull-to-refresh indicator is stopped on every path: no network,
 * success and error. data() and gettan() read the cached response, so they depend on an earlier
 * successful getuserinfo.
 */
package com.lannotec.activity.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannotec.R;
import com.lannotec.activity.view.MineView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.UserInfoBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.Constant;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MinePresenter extends BasePresenter<MineView> {
    /**
     * Null until the first successful getuserinfo. showdata, data() and gettan() all read it.
     */
    UserInfoBean userInfoBean_;

    public MinePresenter(BaseActivity context) {
        super(context);
        // The options field initializer below runs before this constructor body, so options
        // already exists here. Both a failed load and a pending load show the default head image.
        options.error(R.mipmap.defultheadimg);
        options.placeholder(R.mipmap.defultheadimg);
    }

    public void getuserinfo() {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            // Stops the refresh indicator even though no request is sent, so the pull gesture does
            // not spin forever.
            getView().refresh().finishRefreshing();
        } else {
            mContext.showWaitingDialog("加载中...");
            ApiRetrofit.getInstance().userinfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<UserInfoBean>(mContext) {
                        @Override
                        public void onNext(UserInfoBean userInfoBean) {
                            mContext.hideWaitingDialog();
                            getView().refresh().finishRefreshing();
                            // Cached before showdata runs, because showdata reads only this field,
                            // not its argument.
                            userInfoBean_ = userInfoBean;
                            //保存用户信息
                            Constant.setData("username", userInfoBean.getData().getUsername());
                            Constant.setData("nickname", userInfoBean.getData().getNickname());
                            Constant.setData("head_img", userInfoBean.getData().getAvatar());
                            Constant.setData("token", userInfoBean.getData().getToken());
                            Constant.setData("mobile", userInfoBean.getData().getMobile() + "");
                            Constant.setData("score", userInfoBean.getData().getScore() + "");
                            Constant.setData("user_id", userInfoBean.getData().getUser_id() + "");
                            Constant.setData("balance", userInfoBean.getData().getCard_balance());
                            showdata();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error handler closes the waiting dialog; the pull indicator stops here.
                            getView().refresh().finishRefreshing();
                            ApiErrorHelper.handleCommonError(context_, e);
                        }
                    });
        }
    }

    private void showdata() {
        getView().mine_balance().setText(userInfoBean_.getData().getCard_balance());                     //卡余额
        Glide.with(mContext).load(userInfoBean_.getData().getAvatar()).apply(options).into(getView().mine_headimg());  //头像
        getView().mine_nickname().setText(userInfoBean_.getData().getNickname());                       //布局昵称
        getView().mine_phone().setText(userInfoBean_.getData().getMobile());                       //布局手机
        getView().mine_tan_gold().setText(userInfoBean_.getData().getScore() + "");                     //积分
        getView().mine_coupon().setText(userInfoBean_.getData().getCoupon_count() + "");                //优惠券张数
        // Any non-zero unread message count shows the active notification icon; zero shows the
        // inactive one.
        if (userInfoBean_.getData().getUnread_message_count() != 0) {
            getView().mine_ran().setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_nav_notification));    //有消息
        } else {
            getView().mine_ran().setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_nav_notification_inactive));  //没有消息
        }
    }

    /**
     * One RequestOptions instance, configured in the constructor, is reused for every avatar load.
     */
    RequestOptions options = new RequestOptions();

    /**
     * Returns the cached response, which is null before the first successful load.
     */
    public UserInfoBean data() {
        return userInfoBean_;
    }

    /**
     * Returns the cached score as a string. It dereferences the cached response, so it must only
     * be called after a successful load.
     */
    public String gettan() {
        return userInfoBean_.getData().getScore() + "";
    }
}
