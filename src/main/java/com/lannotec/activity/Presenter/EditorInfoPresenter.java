/*
 * Sends the user's profile edits to the server. upimg uploads a picture and keeps the URL it
 * returns. submit reads the birthday, nickname and sex from the view and posts them together with
 * that URL. Both methods check the network first, show a waiting dialog, run the request on an IO
 * thread and handle the reply on the main thread. After a successful submit the server's message
 * is shown and the editor activity is closed.
 */
package com.lannotec.activity.Presenter;

import com.lannotec.activity.EditorInfoActivity;
import com.lannotec.activity.view.EditorInfoView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.UpDateBean;
import com.lannotec.beans.UpImgBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditorInfoPresenter extends BasePresenter<EditorInfoView> {

    public EditorInfoPresenter(BaseActivity context) {
        super(context);
    }
    /**
     * Sex code sent to the server. submit sets it from the sex text, and it is kept between calls,
     * so text other than 男 or 女 sends the previous code, or an empty string if no code was ever
     * set.
     */
    String upsex = "";

    /**
     * URL of the last picture that uploaded successfully. submit sends an empty string until upimg
     * has succeeded once.
     */
    String upimg = "";

    public void submit(){

         String sex=getView().editor_sexy().getText().toString().trim();
            // 男 (male) maps to "1" and 女 (female) to "2", compared on the trimmed text.
            if (sex.equals("男")){
                upsex="1";
            }else if (sex.equals("女")){
                upsex="2";
            }

        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }
        mContext.showWaitingDialog("加载中...");
        ApiRetrofit.getInstance().updateinfo(upimg,
                getView().editor_birthday().getText().toString().trim(),
                getView().editor_nickname().getText().toString().trim(),
                upsex
        )
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new BaseSubscriber<UpDateBean>(mContext) {
                    @Override
                    public void onNext(UpDateBean upDateBean) {

                        mContext.hideWaitingDialog();
                        UIUtils.showToast(upDateBean.getMsg());
                        if (EditorInfoActivity.instance != null) {
                            EditorInfoActivity.instance.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }

                });
    }

    public void upimg(String img){

        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }
        mContext.showWaitingDialog("加载中...");
        ApiRetrofit.getInstance().upimg(img)
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new BaseSubscriber<UpImgBean>(mContext) {
                    @Override
                    public void onNext(UpImgBean upImgBean) {
                        mContext.hideWaitingDialog();
                        // Only a successful upload replaces the URL; a failed one leaves the
                        // previous value for submit to send.
                        upimg=upImgBean.getData().getUrl();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }

                });
    }

}
