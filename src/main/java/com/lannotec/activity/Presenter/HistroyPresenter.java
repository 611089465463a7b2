/*
 * Shows a paged list of expense and recharge records for the month typed in the view. initView
 * must run first: it builds the adapters and wires pull-to-refresh, load-more and item clicks, and
 * each of these drives getlst through the shared page counter. getlst asks for the current page
 * and updates the spending and recharge totals. On page 1 it replaces the list; on later pages it
 * appends to it. Clicking a row opens the detail screen with that record's id.
 */
package com.lannotec.activity.Presenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.R;
import com.lannotec.activity.DetailActivity;
import com.lannotec.activity.adapter.HistroyAdapter;
import com.lannotec.activity.view.HistroyView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.ExpenseHistroyBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.PageUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistroyPresenter extends BasePresenter<HistroyView> {

    public HistroyPresenter(BaseActivity context) {
        super(context);
    }

    /**
     * One-based page number shared by getlst and the listeners. Refresh resets it to 1, load-more
     * adds one before fetching, and a skipped or failed request replaces it with whatever
     * PageUtils.failed returns.
     */
    int page = 1;

    HistroyAdapter histroyAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;

    public void getlst() {

        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            page = PageUtils.failed(page, getView().list());
            return;
        }
        mContext.showWaitingDialog("加载中...");
        ApiRetrofit.getInstance().getexpenselst(getView().histroy_month().getText().toString().trim(),
                page)
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new BaseSubscriber<ExpenseHistroyBean>(mContext) {
                    @Override
                    public void onNext(ExpenseHistroyBean expenseHistroyBean) {
                        mContext.hideWaitingDialog();
                        getView().histroy_cost().setText("支出:¥" + expenseHistroyBean.getData().getDec());
                        getView().histroy_recharge().setText("充值:¥" + expenseHistroyBean.getData().getInc());

                        // Page 1 replaces the rows, so a refresh does not duplicate them; later
                        // pages append after the rows already shown.
                        if (page == 1) {
                            histroyAdapter.setDataList(expenseHistroyBean.getData().getData());
                        } else {
                            histroyAdapter.addAll(expenseHistroyBean.getData().getData());
                        }
                        // This page's row count is passed to the list so it can end its refresh or
                        // load-more state.
                        getView().list().refreshComplete(expenseHistroyBean.getData().getData().size());
                        mLRecyclerViewAdapter.notifyDataSetChanged();

                        // A page with fewer than 15 rows is taken as the last. For example, 9 rows
                        // turns load-more off, while exactly 15 leaves it on, and the next scroll
                        // asks for page plus one.
                        if (expenseHistroyBean.getData().getData().size() < 15) {
                            getView().list().setNoMore(true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        page = PageUtils.failed(page, getView().list());
                        ApiErrorHelper.handleCommonError(context_, e);
                    }

                });

    }


    public void initView() {
        histroyAdapter = new HistroyAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(histroyAdapter);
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
        // The footer texts are, in order: loading, no more data, and network failure with tap to
        // retry.
        getView().list().setFooterViewHint("拼命加载中", "暂无更多数据", "网络不给力啊，点击再试一次吧");

        getView().list().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getlst();
            }
        });

        getView().list().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getlst();
            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // One Bundle is created on first click and reused for every later click; the "id"
                // key is overwritten each time.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("id", histroyAdapter.getDataList().get(position).getId() + "");
                jumpToActivityForBundle(DetailActivity.class, bundle);
            }
        });
    }

    /**
     * Resets to page 1 before asking the list to refresh, so the next getlst replaces the rows
     * instead of appending.
     */
    public void reflush() {
        page = 1;
        getView().list().forceToRefresh();
    }

    Bundle bundle;
}
