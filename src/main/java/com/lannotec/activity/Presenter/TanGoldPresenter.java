/*
 * Fills the task list of the tan screen and routes its button taps. getTimelst fetches a TanBean,
 * keeps it in tanBean_ and passes its data to TanAdapter, so initView must run first to create the
 * adapter. Taps are dispatched by position: 0 opens SignUpActivity with the tangold string, and 1
 * opens ShareActivity. Positions 2 and 3 set RESULT_OK with state 0 or 1 and finish
 * TanGoldActiviy.instance.
 */
package com.lannotec.activity.Presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lannotec.activity.ShareActivity;
import com.lannotec.activity.SignUpActivity;
import com.lannotec.activity.TanGoldActiviy;
import com.lannotec.activity.adapter.TanAdapter;
import com.lannotec.activity.view.TanGoldView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.TanBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TanGoldPresenter extends BasePresenter<TanGoldView> {
    TanAdapter tanAdapter;
    /**
     * Holds the most recent response received by getTimelst.
     */
    TanBean tanBean_;

    public TanGoldPresenter(BaseActivity context) {
        super(context);
    }

    public void getTimelst() {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }
        ApiRetrofit.getInstance().gettandata()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TanBean>(mContext) {
                    @Override
                    public void onNext(TanBean tanBean) {
                        tanBean_ = tanBean;
                        // This raw cast requires getData() to return an ArrayList at runtime;
                        // otherwise a ClassCastException is thrown.
                        tanAdapter.setData((ArrayList) tanBean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {

                        ApiErrorHelper.handleCommonError(context_, e);
                    }
                });
    }

    /**
     * tangold is captured by the listener and forwarded unchanged when position 0 is tapped.
     */
    public void initView(String tangold) {
        tanAdapter = new TanAdapter(mContext);
        getView().tan_lst().setAdapter(tanAdapter);
        tanAdapter.setClick(new TanAdapter.BtnClick() {
            @Override
            public void click(int postion) {
                // A new Intent and Bundle are made per tap. Only the cases that need them fill
                // them, and positions other than 0–3 do nothing.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                switch (postion) {
                    case 0:
                        bundle.putString("tangold", tangold);
                        jumpToActivityForBundle(SignUpActivity.class, bundle);
                        break;
                    case 1:
                        jumpToActivity(ShareActivity.class);
                        break;
                    case 2:
                        intent.putExtra("state", 0);
                        // The result is set on mContext while finish is called on
                        // TanGoldActiviy.instance. The null check skips finishing when no instance
                        // is held.
                        mContext.setResult(Activity.RESULT_OK, intent);
                        if (TanGoldActiviy.instance != null) {
                            TanGoldActiviy.instance.finish();
                        }
                        break;
                    case 3:
                        intent.putExtra("state", 1);
                        mContext.setResult(Activity.RESULT_OK, intent);
                        if (TanGoldActiviy.instance != null) {
                            TanGoldActiviy.instance.finish();
                        }
                        break;
                }

            }
        });

    }


}
