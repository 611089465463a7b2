/*
 * Searches routes between a start and an end place using the stored coordinates, and shows the
 * results in an adapter supplied by the caller. initView must hand over the adapters before
 * search, because the search response writes into projectLineAdapter. The last response is kept
 * for getsearchbean.
 */
package com.lannotec.activity.Presenter;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.activity.adapter.ProjectLineAdapter;
import com.lannotec.activity.view.ProjectLineView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.SearchLineBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.Constant;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProjectLinePresenter extends BasePresenter<ProjectLineView> {
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    ProjectLineAdapter projectLineAdapter;
    String lat = "";
    String lon = "";
    String mystart = "";
    String myend = "";
    SearchLineBean searchLineBean;

    public ProjectLinePresenter(BaseActivity context) {
        super(context);
    }

    /**
     * Reads the lat and lon values saved under those keys and sends them with the two place names.
     * The text "我的位置" is sent as an empty string, so search("我的位置", "X") sends "" and "X".
     */
    public void search(String start,String end)
    {
        lat = Constant.getData("lat");
        lon = Constant.getData("lon");
        mContext.showWaitingDialog("加载中...");
        ApiRetrofit.getInstance().searchline(start.equals("我的位置")?"":start,end.equals("我的位置")?"":end,lon,lat).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SearchLineBean>(mContext) {
                    @Override
                    public void onNext(SearchLineBean searchLineBean) {
                        // Each successful result replaces the stored one, so the bean always
                        // matches the rows now shown.
                        ProjectLinePresenter.this.searchLineBean=searchLineBean;
                        mContext.hideWaitingDialog();
                        projectLineAdapter.setDataList(searchLineBean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_,e);
                    }
                });
    }

    public void initView(ProjectLineAdapter projectLineAdapter, LRecyclerViewAdapter mLRecyclerViewAdapter) {
        this.projectLineAdapter = projectLineAdapter;
        this.mLRecyclerViewAdapter = mLRecyclerViewAdapter;
    }
    /**
     * Returns null until the first search response arrives.
     */
    public SearchLineBean getsearchbean()
    {
        return searchLineBean;
    }
}
