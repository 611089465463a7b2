/*
 * Drives a paged, pull-to-refresh list of saved lines and lets the user open a row or remove it.
 * initView wires the adapter, the divider, the list styles and the listeners. Refresh sets page to
 * 1 and load-more increments it; both then call mycollectline, which replaces the adapter data on
 * page 1 and appends on later pages. The shared page field is the only paging state, and
 * PageUtils.failed rewrites it whenever a load cannot be made. initView must run before any load
 * or row action, because every callback uses the adapter fields it creates.
 */
package com.lannotec.activity.Presenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.R;
import com.lannotec.activity.LineDetailActivity;
import com.lannotec.activity.adapter.CollectLineAdapter;
import com.lannotec.activity.view.CollectLineView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.CollectLineBean;
import com.lannotec.beans.CollectLineBeans;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.Constant;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.PageUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectLinePresenter  extends BasePresenter<CollectLineView>{

    CollectLineAdapter collectLineAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * One Bundle is reused for every row tap; each tap overwrites the same five keys, so no value
     * from an earlier tap survives under them.
     */
    Bundle bundle=new Bundle();

    /**
     * 1-based page number sent to collectlines; 1 means the result replaces the list, any higher
     * value means it is appended.
     */
    int page=1;



    public CollectLinePresenter(BaseActivity context) {
        super(context);
    }


    public void initView() {
        collectLineAdapter  = new CollectLineAdapter(mContext);
        collectLineAdapter.setCancel(new CollectLineAdapter.CancelCollect() {
            @Override
            public void cancel(int position) {
                // The tapped position is carried into the request so the same row can be removed
                // once the server answers.
                cancelcollect(collectLineAdapter.getDataList().get(position).getLineCode()+"",position);

            }

            @Override
            public void click(int position) {
                // Builds the detail screen's input from the row's line code and name, the
                // coordinates last stored under "lon" and "lat", and an empty current station.
                bundle.putString("linecode",collectLineAdapter.getDataList().get(position).getLineCode());
                bundle.putString("line",collectLineAdapter.getDataList().get(position).getLineName());
                bundle.putString("longitude", Constant.getData("lon"));
                bundle.putString("latitude",Constant.getData("lat"));
                bundle.putString("current_station","");
                jumpToActivityForBundle(LineDetailActivity.class,bundle);
            }
        });
        // The inner adapter is wrapped so the list can add its refresh header and load-more
        // footer; the wrapper, not the inner adapter, is what the list shows and what gets
        // notified.
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(collectLineAdapter);
        getView().list().setAdapter(mLRecyclerViewAdapter);

        final DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.dimen_0)
                .setPadding(R.dimen.dimen_0)
                .setColorResource(R.color.line_bg)
                .build();
        getView().list().addItemDecoration(divider);


        getView().list().setRefreshProgressStyle(23);
        getView().list().setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        getView().list().setLoadingMoreProgressStyle(22);
        getView().list().setLoadMoreEnabled(true);
        getView().list().setPullRefreshEnabled(true);
        getView().list().setLayoutManager(new LinearLayoutManager(mContext));
        // Footer texts for the loading state, the no-more-data state and the network-error state,
        // in that order.
        getView().list().setFooterViewHint("拼命加载中", "暂无更多数据", "网络不给力啊，点击再试一次吧");
        getView().list().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so after pages 1 and 2 are shown this
                // call asks for page 3.
                page++;
                mycollectline();

            }
        });
        getView().list().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onNext replace the data instead of appending to it.
                page=1;
                mycollectline();

            }
        });
    }

    /**
     * Shows a waiting dialog and sends the line code to collectline. On success it toasts the
     * server's message and removes the row at the captured position; errors go to ApiErrorHelper.
     */
    private void cancelcollect(String linecode_, final int position) {
        mContext. showWaitingDialog("加载中");
        ApiRetrofit.getInstance().collectline(linecode_)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CollectLineBean>(mContext) {
                    @Override
                    public void onNext(CollectLineBean collectLineBean) {
                        mContext.hideWaitingDialog();
                        UIUtils.showToast(collectLineBean.getMsg());
                        // The row is removed from the inner adapter's list, and then the wrapper
                        // is notified, because the wrapper is the adapter attached to the list.
                        collectLineAdapter.getDataList().remove(position);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(mContext, e);
                    }
                });
    }

    /**
     * Loads the current page of saved lines. When offline, a toast is shown and no request is
     * made.
     */
    public void mycollectline(){
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            // Offline, no request is sent; PageUtils.failed receives the current page and the
            // list, and its return value becomes the new page.
            page = PageUtils.failed(page, getView().list());
        }else {
            ApiRetrofit.getInstance().collectlines(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<CollectLineBeans>(mContext) {

                        @Override
                        public void onNext(CollectLineBeans collectLineBeans) {
                            // On page 1 the received list replaces the rows; on any later page it
                            // is appended to them.
                            if (page==1){
                                collectLineAdapter.setDataList(collectLineBeans.getData().getData());
                            }else {
                                collectLineAdapter.addAll(collectLineBeans.getData().getData());
                            }
                            // Ends the refresh or load-more indicator, passing the number of items
                            // just received.
                            getView().list().refreshComplete(collectLineBeans.getData().getData().size());
                            // A page with fewer than 15 items is treated as the last one. For
                            // example, 15 items keep load-more enabled, while 9 items switch the
                            // list to no-more.
                            if (collectLineBeans.getData().getData().size()<15){
                                getView().list().setNoMore(true);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request adjusts the page the same way as the offline path
                            // before the error is reported.
                            page = PageUtils.failed(page, getView().list());
                            ApiErrorHelper.handleCommonError(mContext, e);
                        }
                    });
        }
    }
}
