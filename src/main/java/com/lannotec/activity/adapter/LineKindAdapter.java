/*
 * Supplies a pager with one LineKindFragment per search result and a tab title per page. The page
 * count comes from the title list, while each page reads the bean at the same index. So beans must
 * hold at least as many entries as data.
 */
package com.lannotec.activity.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lannotec.activity.fragment.LineKindFragment;
import com.lannotec.beans.SearchLineBean;

import java.util.ArrayList;
import java.util.List;

public class LineKindAdapter extends FragmentPagerAdapter {

    ArrayList<String> data = new ArrayList<>();
    List<SearchLineBean.DataBean> beans;

    public LineKindAdapter(FragmentManager fm, ArrayList<String> data, List<SearchLineBean.DataBean> beans) {
        super(fm);
        this.data = data;
        this.beans = beans;
    }

    @Override
    public Fragment getItem(int position) {
        return new LineKindFragment(beans.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position);
    }

}
