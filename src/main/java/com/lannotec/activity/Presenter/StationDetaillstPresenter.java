/*
 * Lists the lines returned by a station search and opens LineDetailActivity for a tapped line.
 * initView must run before search, because search's onNext writes into the adapter that initView
 * creates. search remembers the station name, and the click handler sends it along with the line's
 * code, line name and the coordinates read from Constant.
 */
package com.lannotec.activity.Presenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.R;
import com.lannotec.activity.LineDetailActivity;
import com.lannotec.activity.adapter.StationDetailLstAdapter;
import com.lannotec.activity.view.StationDetaillstView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.SearchStationBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.Constant;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StationDetaillstPresenter extends BasePresenter<StationDetaillstView> {
    StationDetailLstAdapter stationDetailLstAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * One Bundle is reused for every click. Each click overwrites all five keys, so no stale
     * values carry over.
     */
    Bundle bundle = new Bundle();
    String station_name_ = "";

    public StationDetaillstPresenter(BaseActivity context) {
        super(context);
    }

    public void search(String station_name) {
        // The name is stored before the network check, so it is updated even when no request is
        // sent.
        station_name_ = station_name;
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }
        ApiRetrofit.getInstance().searchstation(station_name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SearchStationBean>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }

                    @Override
                    public void onNext(SearchStationBean searchStationBean) {
                        // The list is replaced by the result. No waiting dialog is used in this
                        // flow.
                        stationDetailLstAdapter.setDataList(searchStationBean.getData());
                    }
                });
    }

    public void initView() {
        stationDetailLstAdapter = new StationDetailLstAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(stationDetailLstAdapter);
        getView().list().setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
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
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes the adapter's data list directly.
                bundle.putString("linecode", stationDetailLstAdapter.getDataList().get(position).getLineCode());
                bundle.putString("line", stationDetailLstAdapter.getDataList().get(position).getLineName());
                bundle.putString("current_station", station_name_);
                // The coordinates are read from Constant at click time, not when the search ran.
                bundle.putString("longitude", Constant.getData("lon"));
                bundle.putString("latitude", Constant.getData("lat"));
                jumpToActivityForBundle(LineDetailActivity.class, bundle);
            }
        });
    }
}
