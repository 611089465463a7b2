/*
 * Shows a bottom-anchored popup that lists the card's discounts page by page and lets the user
 * pick one, or tick a checkbox to pick none. The choice is kept in `selid` and `selname` (empty
 * meaning none) plus `oldPosition`, the highlighted row's index in the adapter list, and each
 * row's select flag mirrors it. `getlst` loads page 1 and replaces the rows, while scrolling to
 * the end loads later pages and appends them, re-marking any row whose id matches `selid`. The
 * caller's listener handles the sure and cancel buttons and reads the result through
 * `getid`/`getname`, and an optional `HasDiscount` callback learns when page 1 has rows.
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
import com.lannotec.activity.adapter.SelctCurponAdapter;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.beans.DiscountBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.Constant;
import com.lannotec.utils.PageUtils;

import razerdp.basepopup.BasePopupWindow;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCurponPopup extends BasePopupWindow {

    Context context_;
    View.OnClickListener onClickListener_;
    TextView pop_sure;
    TextView pop_cancel;
    CheckBox pop_check;
    LRecyclerView list;

    LRecyclerViewAdapter mLRecyclerViewAdapter;
    SelctCurponAdapter selctCurponAdapter;
    /**
     * Optional callback; it is only ever called with true.
     */
    HasDiscount hasDiscount;
    /**
     * 1-based page number; it is raised before a load-more request and replaced through
     * `PageUtils.failed` when that request fails.
     */
    int page = 1;

    /**
     * -1 means no row is highlighted.
     */
    int oldPosition = -1;
    String selid = "";
    String selname = "";

    public interface HasDiscount {
        public void discount(boolean hasdis);
    }

    @Override
    protected Animation onCreateShowAnimation() {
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


    public SelectCurponPopup(Context context, View.OnClickListener onClickListener, String dis_title, String dis_id) {
        super(context);
        // Starts from the caller's current choice, so the matching row is marked once the list
        // loads.
        selid = dis_id + "";
        selname = dis_title;
        context_ = context;
        onClickListener_ = onClickListener;
        setPopupGravity(Gravity.BOTTOM);

        bindEvent();
    }

    private void bindEvent() {
        pop_sure = findViewById(R.id.pop_sure);
        pop_cancel = findViewById(R.id.pop_cancel);
        pop_check = findViewById(R.id.pop_check);
        list = findViewById(R.id.list);

        pop_sure.setOnClickListener(onClickListener_);
        pop_cancel.setOnClickListener(onClickListener_);

        // Only wires up the list; nothing is requested until `getlst` runs.
        setData();


    }

    private void setData() {
        selctCurponAdapter = new SelctCurponAdapter(context_);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(selctCurponAdapter);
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
        // Rows come only from load-more and from `getlst`, since pull-to-refresh is off.
        list.setLoadMoreEnabled(true);
        list.setPullRefreshEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(context_));

        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getbycardiscount();

            }
        });

        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Clearing the previous row first keeps at most one row flagged through clicks.
                if (oldPosition != -1) {
                    selctCurponAdapter.getDataList().get(oldPosition).setIsselect(false);
                }

                selctCurponAdapter.getDataList().get(position).setIsselect(true);
                mLRecyclerViewAdapter.notifyDataSetChanged();
                selid = selctCurponAdapter.getDataList().get(position).getId() + "";
                selname = selctCurponAdapter.getDataList().get(position).getCoupon_name();
                oldPosition = position;
                // Picking a row unticks "none"; the checkbox listener acts only when the box is
                // ticked, so unticking leaves this selection intact.
                if (pop_check.isChecked()) {
                    pop_check.setChecked(false);
                }

            }
        });


        pop_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking "none" empties the choice and clears every row's flag.
                if (b) {
                    selid = "";
                    selname = "";
                    if (selctCurponAdapter.getDataList().size() != 0) {
                        for (int i = 0; i < selctCurponAdapter.getDataList().size(); i++) {
                            selctCurponAdapter.getDataList().get(i).setIsselect(false);
                        }

                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        selid = "";
                        selname = "";
                    }


                }
            }
        });

    }


    private void getbycardiscount() {
        ApiRetrofit.getInstance().getbycardiscountlst(page, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<DiscountBean>(context_) {
                    @Override
                    public void onNext(DiscountBean discountBean) {
                        // Later pages are appended, so their positions start after the items already listed
                        int offset = page == 1 ? 0 : selctCurponAdapter.getDataList().size();
                        // Example: with 15 rows already listed, a match at index 3 of page 2 gives
                        // `oldPosition` 18.
                        for (int i = 0; i < discountBean.getData().getData().size(); i++) {
                            if ((discountBean.getData().getData().get(i).getId() + "").equals(selid)) {
                                discountBean.getData().getData().get(i).setIsselect(true);
                                oldPosition = offset + i;
                            } else {
                                discountBean.getData().getData().get(i).setIsselect(false);
                            }
                        }
                        if (page == 1) {
                            // The callback fires only for a non-empty first page, never for later
                            // pages or for an empty list.
                            if (discountBean.getData().getData().size() != 0 && hasDiscount != null) {
                                hasDiscount.discount(true);
                            }
                            selctCurponAdapter.setDataList(discountBean.getData().getData());
                        } else {
                            selctCurponAdapter.addAll(discountBean.getData().getData());
                        }
                        // Reports the number of rows received so the list can end its loading
                        // state.
                        list.refreshComplete(discountBean.getData().getData().size());

                        mLRecyclerViewAdapter.notifyDataSetChanged();

                        // A page with fewer than 15 rows is taken as the last. A full page of
                        // exactly 15 allows one more request, which may return nothing.
                        if (discountBean.getData().getData().size() < 15) {
                            list.setNoMore(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page number becomes whatever `PageUtils.failed` returns for the
                        // current page and list.
                        page = PageUtils.failed(page, list);
                        ApiErrorHelper.handleCommonError(context_, e);
                    }
                });
    }


    public void setdismiss() {

        this.dismiss();
    }


    /**
     * Returns "" when no coupon is chosen.
     */
    public String getid() {
        return selid;
    }

    public String getname() {
        return selname;
    }

    /**
     * Drops the choice and all row flags without contacting the server.
     */
    public void clearSle() {
        selid = "";
        selname = "";
        for (int i = 0; i < selctCurponAdapter.getDataList().size(); i++) {
            selctCurponAdapter.getDataList().get(i).setIsselect(false);
        }

        oldPosition = -1;
        mLRecyclerViewAdapter.notifyDataSetChanged();

    }

    /**
     * Re-marks the rows already loaded against the given id without a request; if no row matches,
     * every row ends unmarked.
     */
    public void showseldata(String dis_title, String dis_id) {
        selname = dis_title;
        selid = dis_id;


        for (int i = 0; i < selctCurponAdapter.getDataList().size(); i++) {
            if ((selctCurponAdapter.getDataList().get(i).getId() + "").equals(selid)) {
                selctCurponAdapter.getDataList().get(i).setIsselect(true);
                oldPosition = i;
            } else {
                selctCurponAdapter.getDataList().get(i).setIsselect(false);
            }
        }

        mLRecyclerViewAdapter.notifyDataSetChanged();

    }

    /**
     * Restarts from page 1 so the response replaces the list, with load-more open again. Without a
     * stored token nothing is requested and the current rows stay.
     */
    public void getlst() {
        page = 1;
        // The page-1 response replaces all rows, so the old index no longer applies; it is set
        // again if a new row matches `selid`.
        oldPosition = -1;
        list.setNoMore(false);
        String token = Constant.getData("token");
        if (!token.isEmpty()) {
            getbycardiscount();
        }
    }

    /**
     * Must be set before `getlst` for the first-page result to be reported.
     */
    public void setHasDiscount(HasDiscount hasDiscount_) {
        hasDiscount = hasDiscount_;
    }
}
