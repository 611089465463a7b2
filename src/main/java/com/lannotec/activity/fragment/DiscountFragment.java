/*
 * Shows the coupon list. initView lets the presenter set up the list, attaches the empty view, and
 * makes a tap on the empty view call the presenter's reset. Only then does it ask the presenter to
 * fetch coupons. The presenter is built around the hosting CouponActivity and reaches the list
 * through list().
 */
package com.lannotec.activity.fragment;

import android.view.View;

import butterknife.Bind;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;
import com.lannotec.activity.CouponActivity;
import com.lannotec.activity.Presenter.DiscountPresenter;
import com.lannotec.activity.view.DiscountView;
import com.lannotec.base.BaseFragment;

public class DiscountFragment extends BaseFragment<DiscountView, DiscountPresenter> implements DiscountView {
    @Bind(R.id.list)
    LRecyclerView list;
    @Bind(R.id.emptyview)
    View emptyview;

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
        mPresenter.getbycardiscount();
    }

    @Override
    protected DiscountPresenter createPresenter() {
        // This cast throws unless the fragment is hosted by a CouponActivity.
        return new DiscountPresenter((CouponActivity) getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_discouny;
    }

    @Override
    public LRecyclerView list() {
        return list;
    }
}
