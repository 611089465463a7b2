/*
 * Shows a paged list of discounts and, when one is used, opens OpenedPopup together with a
 * SelectCurponPopup for switching to another discount. Paging follows the shared page field:
 * refresh sets it to 1, load-more increments it, and getbycardiscount replaces or appends rows and
 * stops when a page has fewer than 15 items. Using a discount is allowed only when the stored
 * "state" equals "2". Using one passes -1 to changeAppBrightness, and the popup's dismiss listener
 * restores the brightness captured in initView. One click listener serves both popups and
 * dispatches by view id.
 */
package com.lannotec.activity.Presenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.R;
import com.lannotec.activity.HistroyActivity;
import com.lannotec.activity.ReChargeActivity;
import com.lannotec.activity.adapter.DiscountAdapter;
import com.lannotec.activity.view.DiscountView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.DiscountBean;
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

public class DiscountPresenter extends BasePresenter<DiscountView> {
    /**
     * Created at the end of initView. The adapter's use callback only runs on a later tap, by
     * which time this popup already exists.
     */
    OpenedPopup openedPopup;

    DiscountAdapter discountAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Created lazily on the first use of a discount and reused afterwards.
     */
    SelectCurponPopup selectCurponPopup;
    int page=1;
    /**
     * Created on the first click and then reused; the recharge case overwrites its keys each time.
     */
    Bundle bundle;
    /**
     * -1 and the empty title mean no discount has been used yet; both are replaced on each use.
     */
    int dis_id=-1;
    String dis_title="";
    /**
     * Read once in initView and written back whenever OpenedPopup is dismissed.
     */
    int systemBrightness ;


    public DiscountPresenter(BaseActivity context) {
        super(context);
    }

    public void initView() {
        systemBrightness = Constant.getSystemBrightness(mContext);
        discountAdapter=new DiscountAdapter(mContext);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(discountAdapter);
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
        getView().list().setFooterViewHint("拼命加载中", "暂无更多数据", "网络不给力啊，点击再试一次吧");
        getView().list().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getbycardiscount();

            }
        });
        getView().list().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                getbycardiscount();

            }
        });
        discountAdapter.setUseDiscount(new DiscountAdapter.UseDiscount() {
            @Override
            public void use(int position) {
                // Any stored state other than "2" calls Constant.showOpen instead of opening the
                // popups.
                if (Constant.getData("state").equals("2")){
                    dis_id=discountAdapter.getDataList().get(position).getId();
                    dis_title=discountAdapter.getDataList().get(position).getCoupon_name();
                    // Order matters here: brightness is changed, the popup receives and shows the
                    // chosen discount, and then its timer starts. The dismiss listener stops that
                    // timer.
                    Constant.changeAppBrightness(mContext,-1);
                    openedPopup.setShowData(dis_id,dis_title);
                    openedPopup.showdata();
                    openedPopup.showPopupWindow();
                    openedPopup.starttime();
                    // The first use creates the selector with the current title and id. Later uses
                    // clear its selection and load the new title and id into the existing
                    // instance.
                    if (selectCurponPopup==null){
                        selectCurponPopup=new SelectCurponPopup(mContext,onClickListener,
                                dis_title,dis_id+"");
                        selectCurponPopup.setAllowDismissWhenTouchOutside(false);
                        selectCurponPopup.setHasDiscount(new SelectCurponPopup.HasDiscount() {
                            @Override
                            public void discount(boolean has) {
                                // Hides part of OpenedPopup whenever the selector reports; the has
                                // flag is not read.
                                openedPopup.setHide();

                            }
                        });
                    }else {
                        selectCurponPopup.clearSle();
                        selectCurponPopup.showseldata(dis_title,dis_id+"");
                    }
                }else {
                    Constant.showOpen(mContext);
                }
            }
        });

        openedPopup=new OpenedPopup(mContext,onClickListener);
        openedPopup.setAllowDismissWhenTouchOutside(false);
        // Stops the timer started on use and restores the captured brightness. pop_close reaches
        // this listener through setdismiss.
        openedPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                openedPopup.stopTime();
                Constant.changeAppBrightness(mContext,systemBrightness);
            }
        });

    }

    public void getbycardiscount() {
        if (!NetUtils.isNetworkAvailable(mContext)){
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            page = PageUtils.failed(page, getView().list());
        }else {
            mContext. showWaitingDialog("加载中...");
            // The second argument "1" is sent unchanged with every page request.
            ApiRetrofit.getInstance().getbycardiscountlst(page,"1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<DiscountBean>(mContext) {
                        @Override
                        public void onNext(DiscountBean discountBean) {
                            mContext. hideWaitingDialog();
                            if (page==1){
                                discountAdapter.setDataList(discountBean.getData().getData());
                            }else {
                                discountAdapter.addAll(discountBean.getData().getData());
                            }
                            getView().list().refreshComplete(discountBean.getData().getData().size());
                            // The wrapper is notified explicitly after the inner adapter's data
                            // changes.
                            mLRecyclerViewAdapter.notifyDataSetChanged();
                            // Fewer than 15 items marks the last page. For example, a page of 15
                            // keeps load-more enabled, while a page of 4 stops it.
                            if (discountBean.getData().getData().size()<15){
                                getView().list().setNoMore(true);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The offline path and the error path both let PageUtils.failed decide
                            // the page value.
                            page = PageUtils.failed(page, getView().list());
                            ApiErrorHelper.handleCommonError(mContext, e);
                        }
                    });
        }


    }

    /**
     * Shared by both popups. select_curpon_re loads and shows the selector. pop_sure closes it and
     * passes the selected name and id to OpenedPopup. pop_recharge opens ReChargeActivity with an
     * empty id and name. pop_expense opens the history screen. pop_eyes and pop_close change
     * OpenedPopup's visibility.
     */
    public View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (bundle==null){
                bundle=new Bundle();
            }
            switch (v.getId()){
                case R.id.select_curpon_re:
                    selectCurponPopup.getlst();
                    selectCurponPopup.showPopupWindow();
                    break;
                case R.id.pop_sure:
                    selectCurponPopup.setdismiss();
                    String selid=selectCurponPopup.getid();
                    String selname=selectCurponPopup.getname();
                    openedPopup.showselectdis(selname,selid);

                    break;
                case R.id.pop_cancel:
                    selectCurponPopup.setdismiss();
                    break;
                case R.id.pop_recharge:
                    bundle.putString("id","");
                    bundle.putString("name","");
                    jumpToActivityForBundle(ReChargeActivity.class,bundle);

                    break;
                case R.id.pop_expense:
                    jumpToActivity(HistroyActivity.class);

                    break;
                case R.id.pop_eyes:

                    openedPopup.setShow();

                    break;
                case R.id.pop_close:
                    openedPopup.setdismiss();
                    break;
                default:break;
            }
        }
    };


    /**
     * The page is reset before the forced refresh, so a load triggered by that refresh asks for
     * page 1 and replaces the list.
     */
    public void reset() {
        page=1;
        getView().list().forceToRefresh();

    }
}
