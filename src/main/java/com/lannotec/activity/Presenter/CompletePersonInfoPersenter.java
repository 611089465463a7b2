/*
 * Uploads an ID image and then submits it with a name and an ID number to openyuncard. upimg
 * stores the returned URL in the upimg field. submit requires that URL and both text fields before
 * it sends anything. On success, submit closes the activity held in
 * CompletePersonInfoActivity.instance, so upimg must succeed before submit can get past its first
 * check.
 */
package com.lannotec.activity.Presenter;

import com.lannotec.R;
import com.lannotec.activity.CompletePersonInfoActivity;
import com.lannotec.activity.view.CompletePersonInfoView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.OpenYunCardBean;
import com.lannotec.beans.UpImgBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompletePersonInfoPersenter extends BasePresenter<CompletePersonInfoView> {

    /**
     * The empty string means no image has been uploaded yet; each successful upload replaces the
     * value, so only the latest URL is submitted.
     */
    String upimg="";


    public CompletePersonInfoPersenter(BaseActivity context) {
        super(context);
    }

    /**
     * The image argument is passed to the upload API unchanged. When offline, only a toast is
     * shown and the stored URL stays as it was.
     */
    public void upimg(String img) {
        if (!NetUtils.isNetworkAvailable(mContext)){
            UIUtils.showToast("当前网络不可用，请检查网络情况");
        }else {
            mContext. showWaitingDialog("加载中...");
            ApiRetrofit.getInstance().upimg(img)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<UpImgBean>(mContext) {
                        @Override
                        public void onNext(UpImgBean upImgBean) {
                            mContext. hideWaitingDialog();
                            // Keeps the returned URL for submit; the waiting dialog is hidden
                            // first.
                            upimg=upImgBean.getData().getUrl();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ApiErrorHelper.handleCommonError(mContext, e);
                        }
                    });
        }
    }

    public void submit() {
        // Checks run in a fixed order: image, then name, then ID number, and only the first
        // failing check shows its message. For example, with a blank name and a blank ID, only the
        // name message appears. Because the fields are trimmed, a field holding only spaces counts
        // as empty.
        if (upimg.isEmpty()){
            UIUtils.showToast(mContext.getResources().getString(R.string.upload_IDimg));
        }else if (getView().complete_name().getText().toString().trim().isEmpty()){
            UIUtils.showToast(mContext.getResources().getString(R.string.card_name_notice));
        }else if (getView().complete_ID().getText().toString().trim().isEmpty()){
            UIUtils.showToast(mContext.getResources().getString(R.string.card_ID_notoce));
        }else {
            if (!NetUtils.isNetworkAvailable(mContext)){
                UIUtils.showToast("当前网络不可用，请检查网络情况");
            }else {
                mContext. showWaitingDialog("加载中...");
                // The same trimmed name and ID values that passed validation are sent together
                // with the stored image URL.
                ApiRetrofit.getInstance().openyuncard(getView().complete_name().getText().toString().trim()
                ,getView().complete_ID().getText().toString().trim(),upimg)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<OpenYunCardBean>(mContext) {
                            @Override
                            public void onNext(OpenYunCardBean openYunCardBean) {
                                mContext. hideWaitingDialog();
                                UIUtils.showToast(openYunCardBean.getMsg());
                                // The activity is reached through its static instance; the null
                                // check skips finishing when no instance is set.
                                if (CompletePersonInfoActivity.instance != null) {
                                    CompletePersonInfoActivity.instance.finish();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                ApiErrorHelper.handleCommonError(mContext, e);
                            }
                        });
            }
        }
    }
}
