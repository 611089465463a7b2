/*
 * Drives a feedback form. getQKind loads the feedback categories into a grid, initView makes a
 * grid tap select one category, upimg uploads photos and collects their URLs, and submit validates
 * the form and posts it. The chosen category is tracked as oldposition into qKindBean_, and photo
 * URLs are kept in urls in grid order. submit requires a category, a description and a phone
 * number, and joins the uploaded URLs with commas. It closes the feedback activity once the server
 * replies.
 */
package com.lannotec.activity.Presenter;

import android.view.View;
import android.widget.AdapterView;

import com.lannotec.R;
import com.lannotec.activity.JiuCuoActivity;
import com.lannotec.activity.adapter.CuoAdapter;
import com.lannotec.activity.view.JiuCuoView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.FeedBackBean;
import com.lannotec.beans.QKindBean;
import com.lannotec.beans.UpImgBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.UIUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JiuCuoPresenter extends BasePresenter<JiuCuoView> {

    public JiuCuoPresenter(BaseActivity context) {
        super(context);
    }

    CuoAdapter cuoAdapter;

    /**
     * Index of the selected category in qKindBean_'s data, or -1 while none is chosen; submit
     * refuses to send while it is -1.
     */
    int oldposition = -1;

    QKindBean qKindBean_;

    public void getQKind() {

        mContext.showWaitingDialog("加载中");

        ApiRetrofit.getInstance().getqkind(
                "feedback").subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new BaseSubscriber<QKindBean>(mContext) {
                    @Override
                    public void onNext(QKindBean qKindBean) {
                        mContext.hideWaitingDialog();
                        qKindBean_ = qKindBean;

                        // Every category starts unselected, whatever flag the server sent, so the
                        // grid shows no choice until a tap.
                        for (int i = 0; i < qKindBean_.getData().size(); i++) {
                            qKindBean_.getData().get(i).setIssel(false);
                        }

                        // Each response builds a new adapter, so calling getQKind again replaces
                        // the grid contents.
                        cuoAdapter = new CuoAdapter(mContext, (ArrayList<QKindBean.DataBean>) qKindBean_.getData());
                        getView().cuo_gv().setAdapter(cuoAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }

                });
    }

    public void initView() {
        getView().cuo_gv().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the previous flag before setting the new one keeps at most one category
                // selected. Tapping the same item again leaves it selected.
                if (oldposition != -1) {
                    qKindBean_.getData().get(oldposition).setIssel(false);
                }
                qKindBean_.getData().get(position).setIssel(true);
                cuoAdapter.notifyDataSetChanged();
                oldposition = position;
            }
        });
    }


    public void upimg(String upimg) {
        // The URL keeps its photo's place in the grid, whichever upload answers first.
        final int index = urls.size();
        // An empty placeholder reserves this photo's slot. If the upload fails, the slot stays
        // empty and submit skips it.
        urls.add("");
        mContext.showWaitingDialog("加载中...");
        ApiRetrofit.getInstance().upimg(upimg)
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new BaseSubscriber<UpImgBean>(mContext) {
                    @Override
                    public void onNext(UpImgBean upImgBean) {
                        mContext.hideWaitingDialog();
                        urls.set(index, upImgBean.getData().getUrl());

                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }

                });
    }

    ArrayList<String> urls = new ArrayList<>();

    /**
     * Drops the URL of the photo removed from the grid, so only the photos still shown are sent.
     */
    public void removeimg(int position) {
        urls.remove(position);
    }

    /**
     * Reused across submits; setLength(0) below clears what an earlier submit built.
     */
    StringBuilder builder = new StringBuilder();

    public void submit(String line_id) {

        // Checks run in this order: category, then description, then phone. The first failure
        // shows its message and nothing is sent.
        if (oldposition == -1) {
            UIUtils.showToast(mContext.getResources().getString(R.string.sel_q_kind));
            return;
        } else if (getView().cuo_et().getText().toString().trim().isEmpty()) {
            UIUtils.showToast(mContext.getResources().getString(R.string.sel_q_content));
            return;
        } else if (getView().cuo_phonenum().getText().toString().trim().isEmpty()) {
            UIUtils.showToast(mContext.getResources().getString(R.string.sel_q_phone));
            return;
        }

        builder.setLength(0);
        // Only filled slots are joined. For example, ["a", "", "b"] builds "a,b,", and dropping
        // the trailing comma gives "a,b".
        for (int i = 0; i < urls.size(); i++) {
            if (!urls.get(i).isEmpty()) {
                builder.append(urls.get(i)).append(",");
            }
        }
        // drop the trailing comma, if any image was uploaded
        String rescue_img_ids = builder.length() > 0
                ? builder.toString().substring(0, builder.toString().length() - 1) : "";

        mContext.showWaitingDialog("加载中...");
        ApiRetrofit.getInstance().feedback(line_id,
                "" + qKindBean_.getData().get(oldposition).getIds(),
                getView().cuo_et().getText().toString().trim(),
                getView().cuo_phonenum().getText().toString().trim(), rescue_img_ids)
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new BaseSubscriber<FeedBackBean>(mContext) {
                    @Override
                    public void onNext(FeedBackBean feedBackBean) {
                        mContext.hideWaitingDialog();
                        UIUtils.showToast(feedBackBean.getMsg());
                        if (JiuCuoActivity.instance != null) {
                            JiuCuoActivity.instance.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }

                });

    }
}
