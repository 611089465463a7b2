/*
 * Drives a recharge screen: it loads the amount options and the payment methods from the server,
 * shows each in its own view with a single selection, places a recharge order for the chosen pair,
 * starts payment through UnifyPayPlugin and finally asks the server for the order's state. Network
 * results are stored in fields and handed to a Handler as message codes 1 and 2, which build the
 * adapters and click listeners. Payment outcomes come back as codes 3 to 5. The selected indices
 * oldposition and POldposition and the trade number orderNo are shared by the click listeners,
 * recharge and searchOrderState. Both lists must have loaded before recharge is called.
 */
package com.lannotec.activity.Presenter;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.lannotec.Interface.JPay;
import com.lannotec.R;
import com.lannotec.activity.ReChargeActivity;
import com.lannotec.activity.adapter.ReChargeAdapter;
import com.lannotec.activity.adapter.ReChargeItemAdapter;
import com.lannotec.activity.view.RechargeView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.app.MyApp;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.OrderStateBean;
import com.lannotec.beans.ReChargeDataBean;
import com.lannotec.beans.ReChargeInfoBean;
import com.lannotec.beans.RechargeBean;
import com.lannotec.beans.WeChatPayBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargePresenter extends BasePresenter<RechargeView> {

    /**
     * Index of the selected payment method. It starts at 0, which matches the first entry that
     * case 2 marks as selected, and recharge reads it to pick the method code.
     */
    int  POldposition = 0;
    /**
     * Index of the selected amount, or -1 while none has been tapped. recharge refuses to place an
     * order while it is still -1.
     */
    int   oldposition=-1;
    ReChargeItemAdapter reChargeItemAdapter;
    ReChargeDataBean reChargeDataBean_;
    RechargeBean rechargeBean_;
    ReChargeAdapter reChargeAdapter;
    WeChatPayBean weChatPayBean;

    /**
     * Trade number from the last recharge response; searchOrderState sends it to ask for that
     * order's state.
     */
    String orderNo="";
    /**
     * Becomes true when an order takes the "alipay" path and false once searchOrderState receives
     * an answer; callers read it through IsOk.
     */
    boolean isok=false;

    /**
     * Dispatches on the message code: 1 rebinds the amount grid, 2 rebinds the payment list, 3
     * queries the order state, and 4 and 5 show a failure or cancel toast; codes 3 to 5 act after
     * 100 ms.
     */
    Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.P)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Every amount starts unselected, so the user has to tap one before recharge
                    // goes ahead.
                    for(int i=0;i<reChargeDataBean_.getData().size();i++){
                        reChargeDataBean_.getData().get(i).setIssel(false);
                    }
                    reChargeItemAdapter = new ReChargeItemAdapter(mContext, reChargeDataBean_.getData());
                    getView().recharge_gv().setAdapter(reChargeItemAdapter);
                    getView().recharge_gv().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Keeps one amount flagged: tapping item 2 after item 0 clears item 0,
                            // sets item 2 and stores 2, so recharge then sends the amount of item
                            // 2.
                            if(oldposition!=-1){
                                reChargeDataBean_.getData().get(oldposition).setIssel(false);
                            }
                            reChargeDataBean_.getData().get(position).setIssel(true);
                            reChargeItemAdapter.notifyDataSetChanged();
                            oldposition=position;
                        }

                    });
                    break;
                case 2:
                    for(int i=0;i<rechargeBean_.getData().size();i++){
                        // The first payment method is preselected, so a method code is available
                        // as soon as the list has loaded.
                        if(i==0){
                            rechargeBean_.getData().get(i).setIssel(true);
                        }
                        else{
                            rechargeBean_.getData().get(i).setIssel(false);
                        }
                    }
                    reChargeAdapter = new ReChargeAdapter(mContext, (ArrayList) rechargeBean_.getData());
                    getView().rechargeLst().setAdapter(reChargeAdapter);
                    getView().rechargeLst().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Clears the flag on the previously selected method before marking the
                            // tapped one, so exactly one method shows as selected.
                            rechargeBean_.getData().get(POldposition).setIssel(false);
                            rechargeBean_.getData().get(position).setIssel(true);
                            reChargeAdapter.notifyDataSetChanged();
                            POldposition=position;
                        }

                    });

                    break;
                case 3:
                    // Code 3 follows a reported successful payment; the order state is queried 100
                    // ms later through a new Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searchOrderState();
                        }
                    } , 100);
                    break;
                case 4:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("充值失败");
                        }
                    } , 100);
                    break;
                case 5:
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast("取消了充值");
                        }
                    } , 100);
                    break;

            }
        }
    };

    public RechargePresenter(BaseActivity context) {
        super(context);
    }

    /**
     * Fetches the amount options and only shows a toast when offline. The result is stored in
     * reChargeDataBean_ before message 1 is sent, so the handler and later recharge read the same
     * list.
     */
    public void getrechargedata(){
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }

        ApiRetrofit.getInstance().rechargedata()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ReChargeDataBean>(mContext) {

                    @Override
                    public void onNext(ReChargeDataBean reChargeDataBean) {
                      reChargeDataBean_=reChargeDataBean;
                      handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }

                });
    }


    /**
     * Asks the server for the state of the order in orderNo, using the trade number kept from the
     * last recharge response.
     */
    public void searchOrderState(){
        // The waiting dialog opens before the network check, so that check closes it again when it
        // returns early.
        mContext.showWaitingDialog("");
        if (!NetUtils.isNetworkAvailable(mContext)) {
            mContext.hideWaitingDialog();
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }

        ApiRetrofit.getInstance().searchorderstate(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderStateBean>(mContext) {

                    @Override
                    public void onNext(OrderStateBean orderStateBean) {
                        mContext.hideWaitingDialog();
                        // An answer has arrived, so isok goes back to false whatever the status
                        // is.
                        isok=false;
                   // Only the exact status "fail" counts as failure. Any other status is reported
                   // as success and closes the recharge activity when its static instance is set.
                   if(orderStateBean.getData().getStatus().equals("fail")){
                       UIUtils.showToast("充值失败");
                   }
                   else{
                       UIUtils.showToast("充值成功");
                       if (ReChargeActivity.instance != null) {
                           ReChargeActivity.instance.finish();
                       }
                   }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }

                });
    }

    /**
     * Fetches the payment methods, stores them in rechargeBean_ and then posts message 2 so the
     * list is rebuilt.
     */
    public void getpayway(){
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }

        ApiRetrofit.getInstance().getpaywaylst()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RechargeBean>(mContext) {

                    @Override
                    public void onNext(RechargeBean rechargeBean) {
                        rechargeBean_=rechargeBean;
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }

                });
    }

    /**
     * Places an order for the selected amount and the selected payment method, passing coupon_id
     * and mobile through unchanged. It indexes both loaded lists, so getrechargedata and getpayway
     * must have delivered their data first.
     */
    public void recharge(String coupon_id,String mobile,MyApp myApp){

        if(oldposition==-1){
            UIUtils.showToast(mContext.getResources().getString(R.string.sel_rechargemoney));
        }
        else {
          mContext.showWaitingDialog("");
            if (!NetUtils.isNetworkAvailable(mContext)) {
                mContext.hideWaitingDialog();
                UIUtils.showToast("当前网络不可用，请检查网络情况");
                return;
            }

       // The amount comes from the item at oldposition and the method code from the item at
       // POldposition.
       ApiRetrofit.getInstance().recharge(reChargeDataBean_.getData().get(oldposition).getAmount(),coupon_id,rechargeBean_.getData().get(POldposition).getCode(),mobile)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new BaseSubscriber<ReChargeInfoBean>(mContext) {

                   @Override
                   public void onNext(ReChargeInfoBean reChargeInfoBean) {
                       mContext.hideWaitingDialog();
                       // The trade number is kept so that searchOrderState can query this order
                       // later.
                       orderNo=reChargeInfoBean.getData().getTradeno();
                         // The method code "alipay" goes through payAliPay and sets isok. This
                         // branch registers no listener, so its payment result does not reach the
                         // handler from here. Every other code goes through the plugin with a
                         // result listener.
                         if(rechargeBean_.getData().get(POldposition).getCode().equals("alipay")){
                             isok=true;
                             String payinfo=reChargeInfoBean.getData().getPayinfo();
                             payAliPay(payinfo);
                         }
                         else{
                             // These flags on the app object are set before the plugin request is
                             // sent.
                             myApp.setIsok(true);
                             myApp.setIsokOne(false);
                             String  param=reChargeInfoBean.getData().getPayinfo();
                             UnifyPayPlugin payPlugin = UnifyPayPlugin.getInstance(mContext);
                             UnifyPayRequest payRequest = new UnifyPayRequest();
                             payRequest.payChannel = "01";
                             payRequest.payData = param;
                             //设置监听，获取支付结果返回
                             payPlugin.setListener(new UnifyPayListener() {
                                 @Override
                                 public void onResult(String resultCode, String resultInfo) {
                                     if ("0000".equals(resultCode)) {
                                         //0000支付成功，查询订单状态
                                         Log.i("test","支付成功: ");
                                         // Message 3 leads to searchOrderState, which asks the
                                         // server for the order's final state.
                                         handler.sendEmptyMessage(3);
                                     } else {
                                         //非0000支付失败
                                         handler.sendEmptyMessage(4);
                                     }
                                 }
                             });
                             //拉起银联支付
                             payPlugin.sendPayRequest(payRequest);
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
     * Builds a request with channel "02" and the server's payinfo, then sends it through the same
     * plugin singleton without setting a listener.
     */
    private void payAliPay(String parms) {
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "02";
        msg.payData = parms;
        //调用支付
        UnifyPayPlugin.getInstance(mContext).sendPayRequest(msg);
    }

    /**
     * Returns isok, which is true from the moment an order takes the "alipay" path until
     * searchOrderState receives an answer.
     */
    public boolean IsOk(){
        return  isok;
    }

    private void PayWeChat(){
        JPay.getIntance(mContext)
                .toWxPay(weChatPayBean.getAppid(), weChatPayBean.getPartnerid() , weChatPayBean.getPrepayid(), weChatPayBean.getNoncestr(),""+weChatPayBean.getTimestamp(), weChatPayBean.getSign(), new JPay.JPayListener() {
                    @Override
                    public void onPaySuccess() {
                        handler.sendEmptyMessage(3);
                    }
                    @Override
                    public void onPayError(int error_code, String message) {
                        handler.sendEmptyMessage(4);
                    }
                    @Override
                    public void onPayCancel() {
                        handler.sendEmptyMessage(5);
                    }
                });

    }

    private void PayAli(String payinfo){
        JPay.getIntance( mContext ).toPay( JPay.PayMode.ALIPAY, payinfo, new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
              handler.sendEmptyMessage(3);
            }

            @Override
            public void onPayError(int error_code, String message) {
                handler.sendEmptyMessage(4);
            }

            @Override
            public void onPayCancel() {
                handler.sendEmptyMessage(5);
            }

        } );
    }
}
