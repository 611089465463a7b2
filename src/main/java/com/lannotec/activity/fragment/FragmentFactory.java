package com.lannotec.activity.fragment;

/**
 * Makes the pager fragments: the home and mine tabs, and the discount and voucher pages.
 */
public class FragmentFactory {
    private static FragmentFactory instance;

    public static synchronized FragmentFactory getInstance() {
        if (instance == null) {
            instance = new FragmentFactory();
        }
        return instance;
    }

    public HomeFragment getHomeFragment() {
        return new HomeFragment();
    }

    public MineFragment getMineFragment() {
        return new MineFragment();
    }

    public DiscountFragment getDiscountFragment() {
        return new DiscountFragment();
    }

    public VoucherFragment getVoucherFragment() {
        return new VoucherFragment();
    }
}
