/*
 * Loads a paged message list into a pull-to-refresh list, marks messages read, and opens a popup,
 * a screen or a web page depending on each message's type. initView must run first, because it
 * builds the two popups, the adapters and the list listeners. Those listeners drive getmsglst
 * through the shared page counter. getmsglst replaces the rows on page 1 and appends them on later
 * pages. setReaded and setAllRead update read state on the server, then redraw one row or refresh
 * the whole list. One click listener is shared by both popups and routes their buttons.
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
import com.lannotec.activity.HistroyActivity;
import com.lannotec.activity.ReChargeActivity;
import com.lannotec.activity.TanHistroyActivity;
import com.lannotec.activity.adapter.MsgAdapter;
import com.lannotec.activity.view.MsgView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.MsgBean;
import com.lannotec.beans.SetMsgBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.pop.OpenedPopup;
import com.lannotec.pop.SelectCurponPopup;
import com.lannotec.utils.Constant;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.PageUtils;
import com.lannotec.utils.UIUtils;

import razerdp.basepopup.BasePopupWindow;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgPresenter extends BasePresenter<MsgView> {
    /**
     * Page sent with the next request. It starts at 1, is reset to 1 by refresh, by a tap on the
     * empty view and by mark-all-read, and is incremented by load-more.
     */
    int page = 1;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    MsgAdapter msgAdapter;
    OpenedPopup openedPopup;
    SelectCurponPopup selectCurponPopup;
    /**
     * Brightness read in initView and put back when the opened popup closes.
     */
    int systemBrightness;
    /**
     * Created on the first popup click and then reused, so keys put for recharge stay in it across
     * clicks.
     */
    Bundle bundle;

    public MsgPresenter(BaseActivity context) {
        super(context);
    }

    /**
     * Fetches the page held in page; the load-more and refresh listeners set page before calling
     * this.
     */
    public void getmsglst() {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            // With no network nothing is requested; page takes whatever PageUtils.failed returns
            // for the current page and list, the same step the error path uses.
            page = PageUtils.failed(page, getView().list());
            return;
        }
        ApiRetrofit.getInstance().getmsglst(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<MsgBean>(mContext) {
            @Override
            public void onNext(MsgBean msgBean) {
                // Page 1 replaces all rows, so a refresh drops old messages; later pages are
                // appended after the existing rows.
                if (page == 1) {
                    msgAdapter.setDataList(msgBean.getData().getData());
                } else {
                    msgAdapter.addAll(msgBean.getData().getData());
                }
                // Ends the refresh or load-more indicator, passing the number of rows received.
                getView().list().refreshComplete(msgBean.getData().getData().size());
                mLRecyclerViewAdapter.notifyDataSetChanged();
                // A page shorter than 15 rows is treated as the last one; for example, a reply
                // with 9 rows marks the list as having no more data.
                if (msgBean.getData().getData().size() < 15) {
                    getView().list().setNoMore(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request resets page through PageUtils.failed as in the offline case,
                // then hands the error to the shared handler.
                page = PageUtils.failed(page, getView().list());
                ApiErrorHelper.handleCommonError(context_, e);
            }
        });
    }

    /**
     * Must run before any getmsglst call, since the response handler uses the adapters created
     * here.
     */
    public void initView() {
        // Captured before any popup changes brightness, so onDismiss can restore it.
        systemBrightness = Constant.getSystemBrightness(mContext);
        openedPopup = new OpenedPopup(mContext, onClickListener);
        openedPopup.setAllowDismissWhenTouchOutside(false);
        // Closing the opened popup stops its timer and restores the saved brightness; touches
        // outside it do not close it.
        openedPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                openedPopup.stopTime();
                Constant.changeAppBrightness(mContext, systemBrightness);
            }
        });
        selectCurponPopup = new SelectCurponPopup(mContext, onClickListener, "", "");
        selectCurponPopup.setAllowDismissWhenTouchOutside(false);
        // Whatever flag the coupon popup reports, the opened popup's setHide is called.
        selectCurponPopup.setHasDiscount(new SelectCurponPopup.HasDiscount() {
            @Override
            public void discount(boolean has) {
                //判断有无可用优惠券
                openedPopup.setHide();

            }
        });
        msgAdapter = new MsgAdapter(mContext);
        //      设置无数据时的布局
        getView().list().setEmptyView(getView().emptyview());

        // The wrapper adapter gets the change notifications, while the row data stays in
        // msgAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(msgAdapter);
//        设置适配器
        getView().list().setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.size_1_px)
                .setPadding(R.dimen.size_1_px)
                .setColorResource(R.color.line_bg)
                .build();
//        设置分割线
        getView().list().addItemDecoration(divider);
//        设置刷新样式
        getView().list().setRefreshProgressStyle(23);
//        设置刷新箭头
        getView().list().setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
//        设置加载样式
        getView().list().setLoadingMoreProgressStyle(22);
//        设置可加载
        getView().list().setLoadMoreEnabled(true);
//        设置可刷新
        getView().list().setPullRefreshEnabled(true);
//        设定列表显示形式
        getView().list().setLayoutManager(new LinearLayoutManager(mContext));
        getView().list().setFooterViewHint("拼命加载中", "暂无更多数据", "网络不给力啊，点击再试一次吧");
        // Load-more advances one page, while refresh and a tap on the empty view both restart at
        // page 1.
        getView().list().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getmsglst();
            }
        });
        getView().list().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getmsglst();
            }
        });
        getView().emptyview().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                getmsglst();
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The type is stored as a string and parsed here; a non-numeric value throws
                // NumberFormatException.
                int type = Integer.parseInt(msgAdapter.getDataList().get(position).getType());
                int id=msgAdapter.getDataList().get(position).getId();
                // Read status is sent before navigating, without waiting for the reply.
                setReaded(id,position);
                switch (type) {
                    // Type 1 loads the coupon list and shows the opened popup with its timer, type
                    // 2 opens TanHistroyActivity, and every other type opens the message's link in
                    // a web view.
                    case 1:
                        Constant.changeAppBrightness(mContext,-1);
                        selectCurponPopup.getlst();
                        openedPopup.showdata();
                        openedPopup.showPopupWindow();
                        openedPopup.starttime();
                        break;
                    case 2:
                        jumpToActivity(TanHistroyActivity.class);
                        break;
                    default:
                        UIUtils.jumptowebview(mContext,msgAdapter.getDataList().get(position).getLinkurl());
                        break;
                }
            }
        });
    }

    /**
     * Marks one message read on the server. Only on success is the row at position flagged with
     * isread 1 and the list redrawn; position is the index captured at click time.
     */
    private void setReaded(int id,int position) {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }
        mContext.showWaitingDialog("加载中...");
        ApiRetrofit.getInstance().setmsgread(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<SetMsgBean>(mContext) {
            @Override
            public void onNext(SetMsgBean setMsgBean) {
                mContext.hideWaitingDialog();
                msgAdapter.getDataList().get(position).setIsread(1);
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                ApiErrorHelper.handleCommonError(context_, e);
            }
        });

    }

    /**
     * Marks every message read, then forces a refresh from page 1 so the rows show the server's
     * read state.
     */
    public void setAllRead() {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }
        mContext.showWaitingDialog("加载中...");
        ApiRetrofit.getInstance().setmsgreadall().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<SetMsgBean>(mContext) {
            @Override
            public void onNext(SetMsgBean setMsgBean) {
                mContext.hideWaitingDialog();
                page=1;
                getView().list().forceToRefresh();
            }

            @Override
            public void onError(Throwable e) {
                ApiErrorHelper.handleCommonError(context_, e);
            }
        });
    }

    /**
     * Shared by OpenedPopup and SelectCurponPopup and switches on the clicked view id; ids not
     * listed do nothing.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (bundle==null)
            {
                bundle=new Bundle();
            }
            switch (v.getId()) {
                case R.id.pop_cancel:
                    selectCurponPopup.setdismiss();
                    break;
                case R.id.pop_close:
                    openedPopup.setdismiss();
                    break;
                case R.id.pop_expense:
                    jumpToActivity(HistroyActivity.class);
                    break;
                case R.id.pop_eyes:
                    openedPopup.setShow();
                    break;
                case R.id.pop_recharge:
                    // Recharge is opened with an empty id and name.
                    bundle.putString("id", "");
                    bundle.putString("name", "");
                    jumpToActivityForBundle(ReChargeActivity.class, bundle);
                    break;
                // Confirming a coupon closes the selector and passes its chosen name and id to the
                // opened popup.
                case R.id.pop_sure:
                    selectCurponPopup.setdismiss();
                    String selid = selectCurponPopup.getid();
                    String selname = selectCurponPopup.getname();
                    openedPopup.showselectdis(selname, selid);
                    break;
                // Reloads the coupon list each time the selector is shown.
                case R.id.select_curpon_re:
                    selectCurponPopup.getlst();
                    selectCurponPopup.showPopupWindow();
                    break;
            }
        }
    };
}
