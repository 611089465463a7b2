/*
 * Supplies the two coupon tabs' fragments from the FragmentFactory singleton. The tab count
 * follows the length of Constant.mCouponMenuTitles, while only positions 0 and 1 map to a
 * fragment.
 */
package com.lannotec.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lannotec.activity.fragment.FragmentFactory;
import com.lannotec.base.BaseFragment;
import com.lannotec.utils.Constant;

public class CouponAdapter extends FragmentPagerAdapter {

    public CouponAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment baseFragment = null;
        // Position 0 gives the discount fragment and position 1 the voucher fragment; any other
        // position returns null.
        switch (position) {
            case 0:
                baseFragment = FragmentFactory.getInstance().getDiscountFragment();
                break;
            case 1:
                baseFragment = FragmentFactory.getInstance().getVoucherFragment();
                break;
        }
        return baseFragment;
    }

    @Override
    public int getCount() {
        return Constant.mCouponMenuTitles.length;
    }
}
