/*
 * Shows a paged history list for the month text in histroy_select_month, along with that month's
 * sum. The shared page field controls loading. A refresh sets it to 1 and replaces the list, a
 * load-more increments it and appends, and a failure passes it through PageUtils.failed. initView
 * must run before getTanLst, because it creates the adapters and registers the listeners that call
 * getTanLst. reset restarts from page 1 through the list's forced refresh.
 */
package com.lannotec.activity.Presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.R;
import com.lannotec.activity.adapter.TanHistroyAdapter;
import com.lannotec.activity.view.TanHistroyView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.TanHistroyBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.PageUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TanHistroyPresenter extends BasePresenter<TanHistroyView> {
    TanHistroyAdapter tanHistroyAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Page numbers start at 1, and page 1 means the response replaces the list instead of adding
     * to it.
     */
    int page = 1;

    public TanHistroyPresenter(BaseActivity context) {
        super(context);
    }

    public void getTanLst() {
        // Logs the trimmed month text at error level on every call.
        Log.e("+++++", getView().histroy_select_month().getText().toString().trim());
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            // Without a network, page takes whatever PageUtils.failed returns, the same handling
            // used in onError.
            page = PageUtils.failed(page, getView().list());
            return;
        }
        mContext.showWaitingDialog("加载中...");
        // The current page and the trimmed month text are sent together, so changing the month
        // text affects the next request.
        ApiRetrofit.getInstance().gettanlst(page, getView().histroy_select_month().getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TanHistroyBean>(mContext) {
                    @Override
                    public void onNext(TanHistroyBean tanHistroyBean) {
                        mContext.hideWaitingDialog();
                        // The sum label is rewritten on every response, including load-more pages.
                        getView().histroy_getgold().setText("获取:" + tanHistroyBean.getData().getSum());
                        // Example: a refresh sends page 1 and replaces the list. Two load-mores
                        // then send pages 2 and 3, and each appends its items.
                        if (page == 1) {
                            tanHistroyAdapter.setDataList(tanHistroyBean.getData().getData());
                        } else {
                            tanHistroyAdapter.addAll(tanHistroyBean.getData().getData());

                        }
                        // refreshComplete ends the pull or load-more indicator with this page's
                        // item count. notifyDataSetChanged then redraws through the wrapping
                        // LRecyclerViewAdapter.
                        getView().list().refreshComplete(tanHistroyBean.getData().getData().size());
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        // A short page means there is nothing more to load
                        if (tanHistroyBean.getData().getData().size() < 15) {
                            getView().list().setNoMore(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // page is adjusted before the common error handling runs.
                        page = PageUtils.failed(page, getView().list());
                        ApiErrorHelper.handleCommonError(context_, e);

                    }
                });
    }

    public void initView() {
        tanHistroyAdapter = new TanHistroyAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(tanHistroyAdapter);
        getView().list().setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.size_1_px)
                .setPadding(R.dimen.size_1_px)
                .setColorResource(R.color.line_bg)
                .build();
        getView().list().addItemDecoration(divider);

        getView().list().setRefreshProgressStyle(23);
        getView().list().setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        getView().list().setLoadingMoreProgressStyle(22);
        getView().list().setLoadMoreEnabled(true);
        getView().list().setPullRefreshEnabled(true);
        getView().list().setLayoutManager(new LinearLayoutManager(mContext));
        getView().list().setFooterViewHint("拼命加载中", "暂无更多数据", "网络不给力啊，点击再试一次吧");
        getView().list().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is incremented before the fetch, so the response is appended.
                page++;
                getTanLst();
            }
        });
        getView().list().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 before fetching makes the response replace the list.
                page = 1;
                getTanLst();
            }
        });

    }

    /**
     * page is set to 1 before forceToRefresh, so the next fetch replaces the list instead of
     * appending to it.
     */
    public void reset() {
        page = 1;
        getView().list().forceToRefresh();
    }
}
