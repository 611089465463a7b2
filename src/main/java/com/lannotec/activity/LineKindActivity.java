/*
 * Shows the routes held by a SearchLineBean as swipeable pages, with one tab per route. initView
 * sizes the status bar spacer and reads the bean, the starting page and the title from the intent.
 * It then builds one tab title per entry of bean.getData() and gives the titles and data to a
 * LineKindAdapter on the ViewPager. Last, it links the TabLayout and selects the starting page. No
 * presenter is used.
 */
package com.lannotec.activity;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lannotec.R;
import com.lannotec.activity.adapter.LineKindAdapter;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.SearchLineBean;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;

import java.util.ArrayList;

public class LineKindActivity extends BaseActivity {
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.bar_right_img)
    ImageView barRightImg;
    @Bind(R.id.kind_tab)
    TabLayout kindTab;
    @Bind(R.id.kind_vp)
    ViewPager kindVp;
    SearchLineBean bean;
    ArrayList<String> titles = new ArrayList<>();
    LineKindAdapter lineKindAdapter;
    int position;

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    private void setstatbar() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(LineKindActivity.this, false, false);
            }
        }, 10L);
    }

    @Override
    public void initView() {
        super.initView();
        int statusbar = UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp = statusBar.getLayoutParams();
        vp.height = statusbar;
        statusBar.setLayoutParams(vp);
        // The intent must carry a "bean" extra with non-null data, since both are dereferenced
        // without checks. position defaults to the first page.
        bean = getIntent().getParcelableExtra("bean");
        position = getIntent().getIntExtra("position", 0);
        String title = getIntent().getStringExtra("title");
        barTitle.setText(title);
        kindTab.setSelectedTabIndicatorHeight((int) getResources().getDimension(R.dimen.dimen_0));
        // Each title is a fixed prefix followed by a 1-based number, so three entries give the
        // prefix with 1, 2 and 3.
        for (int i = 0; i < bean.getData().size(); i++) {
            titles.add("线路" + String.valueOf(i + 1));
        }
        lineKindAdapter = new LineKindAdapter(getSupportFragmentManager(), titles, bean.getData());
        kindVp.setAdapter(lineKindAdapter);
        // The limit equals the page count, so every page is kept alive once it is created instead
        // of being rebuilt when the user swipes back.
        kindVp.setOffscreenPageLimit(bean.getData().size());
        // Linked after setAdapter so the tabs are built from that adapter. The starting page is
        // selected last so that the tab follows it.
        kindTab.setupWithViewPager(kindVp);
        kindVp.setCurrentItem(position);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_linekind;
    }
}
