/*
 * Shows the message list screen. initView sizes a placeholder view to the status bar height and
 * sets up the title bar, then has the presenter prepare the list and load the messages. The
 * presenter reaches the list and the empty-state view through list() and emptyview(). The
 * right-hand bar text asks the presenter to mark all messages read, and the back arrow closes the
 * screen.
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
import com.lannotec.activity.Presenter.MsgPresenter;
import com.lannotec.activity.view.MsgView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;

import java.util.ArrayList;

public class MsgActivity extends BaseActivity<MsgView, MsgPresenter> implements MsgView {

    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.list)
    LRecyclerView list;
    @Bind(R.id.status_bar)
    View status_bar;
    @Bind(R.id.emptyview)
    View emptyview;

    ArrayList<String> data = new ArrayList<>();

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_msg;
    }

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    /**
     * Delays the status bar styling by 10 ms on the calling thread's looper rather than applying
     * it during init.
     */
    private void setstatbar() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(MsgActivity.this, false, false);
            }
        }, 10);
    }

    @Override
    public void initView() {
        super.initView();
        int statusbar = UIUtils.statusbarheight;
        // The placeholder takes its height from UIUtils.statusbarheight, so the title bar below it
        // starts under the status bar area.
        ViewGroup.LayoutParams vp = status_bar.getLayoutParams();
        vp.height = statusbar;
        status_bar.setLayoutParams(vp);
        // The right-hand text is hidden by default in the shared title bar, so it must be made
        // visible here before its click can reach setAllRead.
        barRightTv.setVisibility(View.VISIBLE);
        barTitle.setText(getResources().getString(R.string.msg_center));
        barRightTv.setText(getResources().getString(R.string.reded));
        mPresenter.initView();
        mPresenter.getmsglst();

    }


    @OnClick({R.id.bar_back, R.id.bar_right_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right_tv:
                mPresenter.setAllRead();
                break;
        }
    }

    @Override
    public LRecyclerView list() {
        return list;
    }

    @Override
    public View emptyview() {
        return emptyview;
    }
}
