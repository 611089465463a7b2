/*
 * Runs a combined search screen with two lists, one for stations and one for lines. initView gives
 * each list its own adapter, wrapped in an LRecyclerViewAdapter, and a shared divider, and wires
 * each list's clicks to open a detail screen. search sends the query with type "all" and fills
 * both adapters from one response. It then shows or hides the empty view and the two section
 * layouts depending on which lists came back empty. initView must run before search, because
 * search writes into the adapters that initView creates.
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
import com.lannotec.activity.StationDetailLstActivity;
import com.lannotec.activity.adapter.SearchLineAdapter;
import com.lannotec.activity.adapter.SearchStationAdapter;
import com.lannotec.activity.view.SearchView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.SearchBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.Constant;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchPresenter extends BasePresenter<SearchView> {
    SearchStationAdapter searchStationAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;

    SearchLineAdapter searchLineAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter2;
    /**
     * One Bundle is reused by both click listeners, so keys put there by an earlier click are
     * still present when the next screen opens.
     */
    Bundle bundle=new Bundle();

    public SearchPresenter(BaseActivity context) {
        super(context);
    }

    public void search(String content) {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }

        ApiRetrofit.getInstance().search(content,"all")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SearchBean>(mContext) {

                    @Override
                    public void onNext(SearchBean searchBean) {
               // Both adapters receive their new lists before any visibility changes.
               searchStationAdapter.setDataList(searchBean.getData().getStations());
               searchLineAdapter.setDataList(searchBean.getData().getLines());
               // The empty view shows only when lines and stations are both empty. For example, 0
               // lines and 3 stations hides it and leaves only the station section visible.
               if(!(searchBean.getData().getLines().size()==0&&searchBean.getData().getStations().size()==0)){
                   getView().emptyview().setVisibility(View.GONE);
               }
               else{
                   getView().emptyview().setVisibility(View.VISIBLE);
               }
               // linearlayout is set to GONE in every branch below, so it is hidden after any
               // result.
               if(searchBean.getData().getLines().size()==0){
                   getView().search_line_ll().setVisibility(View.GONE);
                   getView().linearlayout().setVisibility(View.GONE);
               }
               else{
                   getView().search_line_ll().setVisibility(View.VISIBLE);
                   getView().linearlayout().setVisibility(View.GONE);
               }
                        if(searchBean.getData().getStations().size()==0){
                            getView().search_station_ll().setVisibility(View.GONE);
                            getView().linearlayout().setVisibility(View.GONE);
                        }
                        else{
                            getView().search_station_ll().setVisibility(View.VISIBLE);
                            getView().linearlayout().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }
                });
    }
    /**
     * Builds both lists with pull refresh and load more turned off, so their contents change only
     * when search delivers a response.
     */
    public void initView() {


                searchStationAdapter = new SearchStationAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(searchStationAdapter);
        getView().station_list().setAdapter(mLRecyclerViewAdapter);

            // The same divider object is added to the station list and, further down, to the line
            // list.
            DividerDecoration divider = new DividerDecoration.Builder(mContext)
                    .setHeight(R.dimen.size_1_px)
                    .setPadding(R.dimen.size_1_px)
                    .setColorResource(R.color.line_bg)
                    .build();

            getView().station_list().addItemDecoration(divider);
            //设置头部加载样式
            getView().station_list().setRefreshProgressStyle(23);
            //设置下拉箭头图标
            getView().station_list().setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
            //设置底部加载样式
            getView().station_list().setLoadingMoreProgressStyle(22);
            //设置底部是否有加载更多
            getView().station_list().setLoadMoreEnabled(false);
            //设置是否可下拉刷新
            getView().station_list().setPullRefreshEnabled(false);

            getView().station_list().setLayoutManager(new LinearLayoutManager(mContext));
         mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
             @Override
             public void onItemClick(View view, int position) {
                 // The station name comes from the adapter's current list at the clicked position
                 // and is then passed to the station detail screen.
                 bundle.putString("station_name",searchStationAdapter.getDataList().get(position).getStatName());
                 jumpToActivityForBundle(StationDetailLstActivity.class,bundle);
             }
         });

        searchLineAdapter = new SearchLineAdapter(mContext);
        mLRecyclerViewAdapter2 = new LRecyclerViewAdapter(searchLineAdapter);
        getView().line_list().setAdapter(mLRecyclerViewAdapter2);
        getView().line_list().addItemDecoration(divider);
        //设置头部加载样式
        getView().line_list().setRefreshProgressStyle(23);
        //设置下拉箭头图标
        getView().line_list().setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置底部加载样式
        getView().line_list().setLoadingMoreProgressStyle(22);
        //设置底部是否有加载更多
        getView().line_list().setLoadMoreEnabled(false);
        //设置是否可下拉刷新
        getView().line_list().setPullRefreshEnabled(false);

        getView().line_list().setLayoutManager(new LinearLayoutManager(mContext));
        mLRecyclerViewAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                bundle.putString("linecode",searchLineAdapter.getDataList().get(position).getLineCode());
                bundle.putString("line",searchLineAdapter.getDataList().get(position).getLineName());
                // The coordinates are read from Constant under the keys "lon" and "lat";
                // current_station is sent as an empty string.
                bundle.putString("longitude", Constant.getData("lon"));
                bundle.putString("latitude", Constant.getData("lat"));
                bundle.putString("current_station","");
                jumpToActivityForBundle(LineDetailActivity.class,bundle);
            }
        });
    }
}
