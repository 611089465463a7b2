/*
 * Supplies the two main pages, the home and mine fragments from the FragmentFactory singleton. The
 * page count is fixed at 2 to match the two switch cases.
 */
package com.lannotec.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lannotec.activity.fragment.FragmentFactory;
import com.lannotec.base.BaseFragment;

public class HomeGankAdapter extends FragmentPagerAdapter {

    public HomeGankAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        BaseFragment baseFragment = null;
        // Position 0 gives the home fragment and 1 the mine fragment; other positions would return
        // null, but getCount keeps the pager within 0 and 1.
        switch (position) {
            case 0:
                baseFragment = FragmentFactory.getInstance().getHomeFragment();
                break;
            case 1:
                baseFragment = FragmentFactory.getInstance().getMineFragment();
                break;
        }

        return baseFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
