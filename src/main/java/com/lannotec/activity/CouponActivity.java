/*
 * Shows coupons as tabbed pages: a SlidingTabLayout over a MyViewPager fed by CouponAdapter. It
 * uses BaseActivity without a presenter. init schedules status bar styling 10 ms later. initView
 * sizes the status bar spacer, sets the title and links the tabs to the pager. The back button
 * finishes the activity.
 */
package com.lannotec.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lannotec.R;
import com.lannotec.activity.adapter.CouponAdapter;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.lannotec.weight.MyViewPager;

public class CouponActivity extends BaseActivity {

    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.cpupon_st)
    SlidingTabLayout cpuponSt;
    @Bind(R.id.coupon_vp)
    MyViewPager couponVp;
    @Bind(R.id.status_bar)
    View statusBar;

    CouponAdapter couponAdapter;

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    private void setstatbar() {
        new Handler().postDelayed(new Runnable() {

            public void run() {

                StatusBarUtils.setStatusBar(CouponActivity.this, false, false);

            }

        }, 10);
    }

    @Override
    public void initView() {
        super.initView();
        int statusbar = UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp = statusBar.getLayoutParams();
        vp.height = statusbar;
        statusBar.setLayoutParams(vp);
        barTitle.setText(getResources().getString(R.string.mine_coupon));
        // The adapter takes the support fragment manager, so the pages are fragments it manages.
        couponAdapter = new CouponAdapter(getSupportFragmentManager());
        couponVp.setAdapter(couponAdapter);

        // The adapter is set on the pager before the tabs are linked, and
        // Constant.mCouponMenuTitles labels the tabs in page order.
        cpuponSt.setViewPager(couponVp, Constant.mCouponMenuTitles);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null, so this screen has no presenter, and nothing in this class calls
        // mPresenter.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_coupon;
    }

    @OnClick({R.id.bar_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }
}
