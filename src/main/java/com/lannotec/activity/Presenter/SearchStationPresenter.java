/*
 * Runs a station picker that must be set up with initView before search is called. search queries
 * with type "station", fills the list and shows the result section only when some stations came
 * back. A click returns the tapped station's name to SearchSatationActivity as the "result" extra
 * with RESULT_OK and closes that activity.
 */
package com.lannotec.activity.Presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.R;
import com.lannotec.activity.SearchSatationActivity;
import com.lannotec.activity.adapter.SearchStationAdapter;
import com.lannotec.activity.view.SearchStationView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.SearchBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchStationPresenter extends BasePresenter<SearchStationView> {

    SearchStationAdapter searchStationAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    public SearchStationPresenter(BaseActivity context) {
        super(context);
    }

    public void initView() {
        searchStationAdapter = new SearchStationAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(searchStationAdapter);
        getView().list().setAdapter(mLRecyclerViewAdapter);

        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.size_1_px)
                .setPadding(R.dimen.size_1_px)
                .setColorResource(R.color.line_bg)
                .build();

        getView().list().addItemDecoration(divider);
        //设置头部加载样式
        getView().list().setRefreshProgressStyle(23);
        //设置下拉箭头图标
        getView().list().setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置底部加载样式
        getView().list().setLoadingMoreProgressStyle(22);
        //设置底部是否有加载更多
        getView().list().setLoadMoreEnabled(true);
        //设置是否可下拉刷新
        getView().list().setPullRefreshEnabled(true);

        getView().list().setLayoutManager(new LinearLayoutManager(mContext));
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               // The name is read from the adapter's current list at the clicked position.
               String data=searchStationAdapter.getDataList().get(position).getStatName();
               Intent i=new Intent();
               i.putExtra("result",data);
               // Uses the static instance of SearchSatationActivity to set the result and finish,
               // so that instance must be set when an item is clicked.
               SearchSatationActivity.instance.setResult(Activity.RESULT_OK,i);
               SearchSatationActivity.instance.finish();
            }
        });
    }

    public void search(String keyword) {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }

        ApiRetrofit.getInstance().search(keyword,"station")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SearchBean>(mContext) {

                    @Override
                    public void onNext(SearchBean searchBean) {
                     // The section is shown only when at least one station came back. The adapter
                     // receives the list either way, so an empty result both hides the section and
                     // clears the list.
                     if(searchBean.getData().getStations().size()!=0){
                         getView().searchstation_ll().setVisibility(View.VISIBLE);
                     }
                     else{
                         getView().searchstation_ll().setVisibility(View.GONE);
                     }
                        searchStationAdapter.setDataList(searchBean.getData().getStations());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }
                });
    }
}
