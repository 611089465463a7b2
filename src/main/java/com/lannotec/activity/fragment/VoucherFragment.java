/*
 * Hosts a list whose setup, loading and reset VoucherPresenter performs; the fragment only wires
 * the list's empty view to a reset and starts the first load.
 */
package com.lannotec.activity.fragment;

import android.view.View;

import butterknife.Bind;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;
import com.lannotec.activity.CouponActivity;
import com.lannotec.activity.Presenter.VoucherPresenter;
import com.lannotec.activity.view.VoucherView;
import com.lannotec.base.BaseFragment;

public class VoucherFragment extends BaseFragment<VoucherView, VoucherPresenter> implements VoucherView {

    @Bind(R.id.voucher_list)
    LRecyclerView list;
    @Bind(R.id.emptyview)
    View emptyview;

    /**
     * mPresenter.initView runs before the empty view is attached and before the first load starts.
     * Tapping the empty view calls reset, which lets the user retry while the list has no items.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mPresenter.initView();
        list.setEmptyView(emptyview);
        emptyview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.reset();
            }
        });
        mPresenter.getrechargediscount();
    }

    @Override
    protected VoucherPresenter createPresenter() {
        // Requires CouponActivity as the host; any other context throws ClassCastException here.
        return new VoucherPresenter((CouponActivity) getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_voucher;
    }

    @Override
    public LRecyclerView voucher_list() {
        return list;
    }

}
