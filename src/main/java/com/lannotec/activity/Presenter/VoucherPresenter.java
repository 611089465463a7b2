/*
 * Shows the user's vouchers in a paged pull-to-refresh list and routes a tapped voucher to the
 * recharge screen. initView must run first: it builds the adapters, configures the list and
 * installs the refresh, load-more and use listeners. The refresh and load-more listeners only set
 * the shared page counter before calling getrechargediscount. That method fetches that page off
 * the UI thread and then either replaces or extends the adapter data. On success or failure, the
 * list footer is told the outcome.
 */
package com.lannotec.activity.Presenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.R;
import com.lannotec.activity.ReChargeActivity;
import com.lannotec.activity.adapter.VoucherAdapter;
import com.lannotec.activity.view.VoucherView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.DiscountBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.Constant;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.PageUtils;
import com.lannotec.utils.UIUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VoucherPresenter extends BasePresenter<VoucherView> {
    /**
     * Wrapper around voucherAdapter that the list actually holds, so data changes are announced
     * through it.
     */
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    VoucherAdapter voucherAdapter;
    /**
     * Created on first use and then reused for every later tap, so each tap overwrites the same
     * "id" and "name" keys.
     */
    Bundle bundle;
    /**
     * Page number for the next request; starts at 1 and is shared by refresh, load-more and the
     * response handler.
     */
    int page = 1;

    public VoucherPresenter(BaseActivity context) {
        super(context);
    }

    public void initView() {
        voucherAdapter = new VoucherAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(voucherAdapter);
        getView().voucher_list().setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.dimen_0)
                .setPadding(R.dimen.dimen_0)
                .setColorResource(R.color.line_bg)
                .build();

        getView().voucher_list().addItemDecoration(divider);
        getView().voucher_list().setRefreshProgressStyle(23);
        getView().voucher_list().setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        getView().voucher_list().setLoadingMoreProgressStyle(22);
        getView().voucher_list().setLoadMoreEnabled(true);
        getView().voucher_list().setPullRefreshEnabled(true);
        getView().voucher_list().setLayoutManager(new LinearLayoutManager(mContext));
        // Footer hints for loading, for no more data and for a network failure that can be tapped
        // to retry.
        getView().voucher_list().setFooterViewHint("拼命加载中", "暂无更多数据", "网络不给力啊，点击再试一次吧");
        getView().voucher_list().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the response handler sees a value
                // other than 1 and appends instead of replacing.
                page++;
                getrechargediscount();
            }
        });
        getView().voucher_list().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the whole list rather than add to it.
                page = 1;
                getrechargediscount();
            }
        });
        voucherAdapter.setUseDiscount(new VoucherAdapter.UseDiscount() {
            @Override
            public void use(int position) {
                // Only when the stored "state" equals "2" is the voucher passed on; otherwise
                // Constant.showOpen is called instead.
                if (Constant.getData("state").equals("2")) {
                    if(bundle==null){
                        bundle=new Bundle();
                    }
                    bundle.putString("id",voucherAdapter.getDataList().get(position).getId()+"");
                    // Name and amount are joined with no separator, e.g. coupon name "A" and money
                    // "5" give "A5".
                    bundle.putString("name",voucherAdapter.getDataList().get(position).getCoupon_name()+voucherAdapter.getDataList().get(position).getCoupon_money());
                    jumpToActivityForBundle(ReChargeActivity.class,bundle);
                } else {
                    Constant.showOpen(mContext);
                }
            }
        });
    }

    /**
     * 优惠券
     */
    public void getrechargediscount() {
        // With no network, nothing is requested; the page value returned by PageUtils.failed
        // replaces the current page.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            page = PageUtils.failed(page, getView().voucher_list());
            return;
        }
        mContext.showWaitingDialog("加载中...");
        // The request runs on the IO scheduler and its callbacks return to the main thread, where
        // adapter and list updates are allowed.
        ApiRetrofit.getInstance().getbycardiscountlst(page, "2").
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<DiscountBean>(mContext) {
                    @Override
                    public void onNext(DiscountBean discountBean) {
                        mContext.hideWaitingDialog();
                        // Page 1 replaces the data (first load or refresh); any later page is
                        // appended to what is already shown.
                        if (page == 1) {
                            voucherAdapter.setDataList(discountBean.getData().getData());
                        } else {
                            voucherAdapter.addAll(discountBean.getData().getData());
                        }
                        getView().voucher_list().refreshComplete(discountBean.getData().getData().size());
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        // A page of fewer than 15 items is taken as the last, e.g. a second page
                        // of 10 items is appended and then load-more stops.
                        if (discountBean.getData().getData().size() < 15) {
                            getView().voucher_list().setNoMore(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the page value returned by PageUtils.failed replaces the
                        // current page, and the error goes to the shared handler.
                        page = PageUtils.failed(page, getView().voucher_list());
                        ApiErrorHelper.handleCommonError(context_, e);
                    }
                });
    }

    public void reset() {
        // The page is reset before forcing the refresh, so whatever loads next starts again from
        // the first page.
        page = 1;
        getView().voucher_list().forceToRefresh();
    }
}
