/*
 * Shows an about screen with a title from a string resource, a spacer view sized to the status
 * bar, and a back button that closes it. It plugs into BaseActivity through its overrides:
 * provideContentViewId gives the layout, init styles the status bar, initView sizes the spacer and
 * sets the title, and createPresenter returns no presenter. The screen has no data flow of its
 * own.
 */
package com.lannotec.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannotec.R;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;

public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.about_version)
    TextView aboutVersion;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_aboutus;
    }
    public void init() {
        super.init();
        setstatbar();
    }

    private void setstatbar() {
        // The handler uses the current thread's looper, and the 10 ms delay applies the status bar
        // style after the work already queued rather than at once inside init.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                StatusBarUtils.setStatusBar(AboutUsActivity.this, false, false);
            }
        }, 10);
    }
    @Override
    public void initView() {
        super.initView();
        // Sets the spacer to the status bar height cached in UIUtils, so the content below it
        // starts under the system bar.
        int statusbar = UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp = statusBar.getLayoutParams();
        vp.height = statusbar;
        statusBar.setLayoutParams(vp);

        barTitle.setText(getResources().getString(R.string.aboutus));
    }

    @OnClick({R.id.bar_back})
    public void click(View view) {
        // The only bound id is bar_back, which ends the activity.
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter, so the base class gets null.
        return null;
    }
}
