/*
 * Shows three page layouts inside a bound PageFrameLayout. init applies the status bar style after
 * a 10 ms delay, and initView hands the page layouts to the frame in a single setUpViews call.
 */
package com.lannotec.activity;

import android.os.Handler;

import butterknife.Bind;

import com.lannotec.R;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.weight.PageFrameLayout;

public class GlideActivity extends BaseActivity {

    @Bind(R.id.glide_pf)
    PageFrameLayout glidePf;

    /**
     * No presenter is created, so nothing on this screen may rely on one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    private void setstatbar() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(GlideActivity.this, false, false);
            }
        }, 10);
    }


    @Override
    public void initView() {
        super.initView();
        // The pages are passed as layout resource ids, in the order of this array.
        glidePf.setUpViews(new int[]{R.layout.page_tab1, R.layout.page_tab2, R.layout.page_tab3});
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_glide;
    }
}
