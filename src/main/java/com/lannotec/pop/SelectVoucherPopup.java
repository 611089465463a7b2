/*
 * Bottom sheet that lists coupons fetched from the server page by page and lets the user pick one
 * or opt out with a check box. The constructor's id and name seed selid and selname, so a coupon
 * chosen earlier is shown as selected once the page that contains it arrives. List clicks, the
 * check box and each loaded page all update the same selid, selname and oldPosition fields, and
 * getid and getname read them back. The sure and cancel buttons only forward to the caller's
 * listener, which decides when to read the choice and dismiss.
 */
package com.lannotec.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.R;
import com.lannotec.activity.adapter.SelctVouchAdapter;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.beans.DiscountBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.PageUtils;

import razerdp.basepopup.BasePopupWindow;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择优惠券
 **/
public class SelectVoucherPopup extends BasePopupWindow {
    TextView pop_sure, pop_cancel;
    CheckBox pop_check;
    LRecyclerView list;
    /**
     * Inner adapter holding the coupon list; it is wrapped by mLRecyclerViewAdapter, which is what
     * the LRecyclerView actually displays.
     */
    SelctVouchAdapter selctVouchAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    Context context_;
    HasDiscount hasDiscount;
    public interface HasDiscount{void discount(boolean hasdis);}
    View.OnClickListener onClickListener_;
    /**
     * Page number of the next request; the first request made by setData uses 1, and each
     * load-more increments it before fetching.
     */
    int page = 1;
    /**
     * Index in the adapter's data list of the item currently marked selected, or -1 when none is,
     * so a new click can clear it.
     */
    int oldPosition = -1;
    String selid = "";//初始id可以根据之前选择赋值
    String selname = "";//初始name可以根据之前选择赋值

    public SelectVoucherPopup(Context context, View.OnClickListener onClickListener, String id, String name) {
        super(context);
        selid = id;
        selname = name;
        context_ = context;
        onClickListener_ = onClickListener;
        setPopupGravity(Gravity.BOTTOM);
        // The findViewById calls in bindEvent work on the view built by onCreateContentView, so
        // the layout must provide every id it looks up.
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from one full height below to its resting place; the dismiss animation below
        // runs the same path in reverse.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_selectcurpon);
    }

    private void bindEvent() {
        pop_sure = (TextView) findViewById(R.id.pop_sure);
        pop_cancel = (TextView) findViewById(R.id.pop_cancel);
        pop_check = (CheckBox) findViewById(R.id.pop_check);
        list = (LRecyclerView) findViewById(R.id.list);
        // Sure and cancel share one caller-supplied listener, which must tell them apart by view
        // id.
        pop_sure.setOnClickListener(onClickListener_);
        pop_cancel.setOnClickListener(onClickListener_);
        setData();
    }

    private void setData() {
        selctVouchAdapter = new SelctVouchAdapter(context_);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(selctVouchAdapter);
        list.setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(context_)
                .setHeight(R.dimen.dimen_0)
                .setPadding(R.dimen.dimen_0)
                .setColorResource(R.color.line_bg)
                .build();
        list.addItemDecoration(divider);
        list.setRefreshProgressStyle(23);
        list.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        list.setLoadingMoreProgressStyle(22);
        // Only pull-up paging is used; the list starts from page 1 in setData and is never
        // refreshed from the top.
        list.setLoadMoreEnabled(true);//可以上拉
        list.setPullRefreshEnabled(false);//不能下拉
        list.setLayoutManager(new LinearLayoutManager(context_));
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {//上拉
                // The counter is advanced before the request, so onError relies on
                // PageUtils.failed to return the page value to keep.
                page++;
                getbycardiscount();
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {//优惠卷列表点击
                // Clears the previous selection first so at most one coupon carries the selected
                // flag.
                if (oldPosition != -1) {
                    selctVouchAdapter.getDataList().get(oldPosition).setIsselect(false);
                }
                selctVouchAdapter.getDataList().get(position).setIsselect(true);
                mLRecyclerViewAdapter.notifyDataSetChanged();
                selid = "" + selctVouchAdapter.getDataList().get(position).getId();
                // The label is the coupon name and amount joined with no separator.
                selname = selctVouchAdapter.getDataList().get(position).getCoupon_name() + selctVouchAdapter.getDataList().get(position).getCoupon_money();
                oldPosition = position;
                if (pop_check.isChecked()) {
                    // Unchecking fires the check box listener with false, which changes nothing,
                    // so the selection made just above is kept.
                    pop_check.setChecked(false);
                }
            }
        });
        pop_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {//复选框点击事件
                // Checking means no coupon: the id and name are blanked and every loaded item is
                // unmarked; unchecking restores nothing.
                if (b) {
                    selid = "";
                    selname = "";
                    if (selctVouchAdapter.getDataList().size() != 0) {
                        for (int i = 0; i < selctVouchAdapter.getDataList().size(); i++) {
                            selctVouchAdapter.getDataList().get(i).setIsselect(false);
                        }
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        selid = "";
                        selname = "";
                    }
                }
            }
        });
        getbycardiscount();
    }

    private void getbycardiscount() {
        // The request runs on an io thread and its result is delivered on the main thread, where
        // the views are updated.
        ApiRetrofit.getInstance().getbycardiscountlst(page, "2").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<DiscountBean>(context_) {
                    @Override
                    public void onNext(DiscountBean discountBean) {
                        // position of this page's first item in the whole list
                        int offset = page == 1 ? 0 : selctVouchAdapter.getDataList().size();
                        for (int i = 0; i < discountBean.getData().getData().size(); i++) {
                            // Ids are compared as strings, so a blank selid matches no item.
                            if (("" + discountBean.getData().getData().get(i).getId()).equals(selid)) {//初始选择项
                                discountBean.getData().getData().get(i).setIsselect(true);
                                oldPosition = offset + i;
                            } else {
                                discountBean.getData().getData().get(i).setIsselect(false);
                            }
                        }
                        if (page == 1) {
                            // The callback fires only for a non-empty first page and only if a
                            // listener was set before that page arrived.
                            if(discountBean.getData().getData().size()!=0&&hasDiscount!=null){
                                hasDiscount.discount(true);
                            }
                            selctVouchAdapter.setDataList(discountBean.getData().getData());
                        } else {
                            selctVouchAdapter.addAll(discountBean.getData().getData());
                        }
                        list.refreshComplete(discountBean.getData().getData().size());
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        // A page shorter than 15 items is taken as the last one, so a page of 9
                        // stops further load-more.
                        if (discountBean.getData().getData().size() < 15) {
                            list.setNoMore(true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        page = PageUtils.failed(page, list);
                        ApiErrorHelper.handleCommonError(context_, e);
                    }
                });
    }

    public void setdismiss() {
        dismiss();
    }

    public String getid() {
        return selid;
    }
    public String getname() {
        return selname;
    }

    public void setHasDiscount(HasDiscount hasDiscountListener) {
        hasDiscount = hasDiscountListener;
    }
}
