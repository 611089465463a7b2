/*
 * Shows a titled screen whose LRecyclerView is filled by CollectLinePresenter. BaseActivity drives
 * the calls. init schedules the status bar styling. initView sizes the spacer under the system
 * bar, sets the title and the empty view, then hands control to the presenter. The presenter
 * reaches the list through list().
 */
package com.lannotec.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;
import com.lannotec.activity.Presenter.CollectLinePresenter;
import com.lannotec.activity.view.CollectLineView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;

public class CollectLineActivity extends BaseActivity<CollectLineView, CollectLinePresenter> implements CollectLineView {

    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.list)
    LRecyclerView list;
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.emptyview)
    View emptyview;

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    private void setstatbar() {
        // The styling runs 10 ms later on a Handler bound to the current thread's looper, not
        // inside init itself.
        new Handler().postDelayed(new Runnable() {

            public void run() {

                StatusBarUtils.setStatusBar(CollectLineActivity.this, false, false);

            }

        }, 10);
    }

    @Override
    public void initView() {
        super.initView();
        // statusBar is a spacer whose height is copied from UIUtils.statusbarheight, so the title
        // bar starts below the system status bar.
        int statusbar = UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp = statusBar.getLayoutParams();
        vp.height = statusbar;
        statusBar.setLayoutParams(vp);
        barTitle.setText(getResources().getString(R.string.collect_line));
        // The empty view is attached before any data is requested, so it is in place when the
        // presenter's first load returns.
        list.setEmptyView(emptyview);
        // The presenter calls come last because they read the bound list through list(), which
        // must already hold the view.
        mPresenter.initView();
        mPresenter.mycollectline();
    }

    @OnClick({R.id.bar_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }


    @Override
    protected CollectLinePresenter createPresenter() {
        return new CollectLinePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_collectline;
    }

    @Override
    public LRecyclerView list() {
        return list;
    }
}
