/*
 * Fetches one order by id and fills the detail view with it. The constructor sets the logo as both
 * the placeholder and the error image for the order icon. getdetail checks the network, shows a
 * waiting dialog and calls getorderdetail; on success it hides the dialog and hands the bean to
 * showDetail. showDetail chooses between the payment layout and the recharge layout by the sign of
 * the money string.
 */
package com.lannotec.activity.Presenter;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannotec.R;
import com.lannotec.activity.view.DetailView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.OrderDetailBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailPresenter extends BasePresenter<DetailView> {

    /**
     * Shared Glide options, so every icon load in this presenter uses the same placeholder and
     * error image.
     */
    RequestOptions options=new RequestOptions();


    public DetailPresenter(BaseActivity context) {
        super(context);
        options.error(R.mipmap.logo);
        options.placeholder(R.mipmap.logo);
    }

    public void getdetail(String id) {
        Log.e("+++",id);

        if (!NetUtils.isNetworkAvailable(mContext)){
            UIUtils.showToast("当前网络不可用，请检查网络情况");
        }else {
            mContext.showWaitingDialog("加载中...");
            ApiRetrofit.getInstance().getorderdetail(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<OrderDetailBean>(mContext) {
                        @Override
                        public void onNext(OrderDetailBean orderDetailBean) {
                            mContext.hideWaitingDialog();
                            showDetail(orderDetailBean);

                        }

                        @Override
                        public void onError(Throwable e) {
                            ApiErrorHelper.handleCommonError(mContext, e);
                        }
                    });
        }

    }

    /**
     * Loads the order icon into detail_img, then parses the money string as a double to choose a
     * layout. For example, "-2.50" selects the payment branch, while "50" or "0" selects the
     * recharge branch. A string that is not a number makes parseDouble throw
     * NumberFormatException.
     */
    private void showDetail(OrderDetailBean orderDetailBean) {
        Glide.with(mContext).load(orderDetailBean.getData().getIcon())
                .apply(options)
                .into(getView().detail_img());
        // A negative amount is a payment, otherwise a recharge
        if (Double.parseDouble(orderDetailBean.getData().getMoney())<0){
            // In the payment layout, detail_date and detail_paytime both show the pay time.
            getView().pay_state().setText(mContext.getResources().getString(R.string.pay_success));
            getView().detail_title().setText(orderDetailBean.getData().getMemo());
            getView().detail_money().setText(orderDetailBean.getData().getMoney());
            getView().detail_date().setText(orderDetailBean.getData().getPaytime());
            getView().detail_paytime().setText(orderDetailBean.getData().getPaytime());
            getView().detail_num().setText(orderDetailBean.getData().getTradeno());
        }else {
            // In the recharge layout, two caption views are relabelled, and detail_date shows the
            // payment method instead of a date.
            getView().pay_state().setText(mContext.getResources().getString(R.string.recharge_success));
            getView().date_state().setText("支付方式");
            getView().money_state().setText("充值时间");
            getView().detail_title().setText(orderDetailBean.getData().getMemo());
            getView().detail_money().setText(orderDetailBean.getData().getMoney());
            getView().detail_paytime().setText(orderDetailBean.getData().getPaytime());
            getView().detail_num().setText(orderDetailBean.getData().getTradeno());
            // Only the exact value "alipay" shows Alipay; any other payment value shows WeChat.
            if (orderDetailBean.getData().getPayment().equals("alipay")){
                getView().detail_date().setText("支付宝");
            }else getView().detail_date().setText("微信");
        }
    }
}
