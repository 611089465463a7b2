/*
 * Settings screen with a status-bar spacer, a title, a push-message checkbox and a logout button.
 * The checkbox state is persisted under the "msgpush" key through Constant and mirrored into JPush
 * by resuming or stopping push. Logout first asks for confirmation in a dialog, then hands off to
 * the presenter's loginout. The static instance field exposes the live activity to other code
 * until it is destroyed. The view fields are filled by SettingActivity$$ViewBinder and read in
 * initView.
 */
package com.lannotec.activity;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lannotec.R;
import com.lannotec.activity.Presenter.SettingPresenter;
import com.lannotec.activity.view.Settingview;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.lannotec.weight.AlertDialog;
import com.zhy.autolayout.AutoRelativeLayout;

public class SettingActivity extends BaseActivity<Settingview, SettingPresenter> implements Settingview {

    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.relativelayout)
    AutoRelativeLayout relativelayout;
    @Bind(R.id.setting_loginout)
    Button settingLoginout;
    @Bind(R.id.setting_check)
    CheckBox settingCheck;

    /**
     * Holds the most recently initialised SettingActivity, or null; it is set in initView and
     * cleared in onDestroy.
     */
    public static Activity instance = null;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    private void setstatbar() {
        // The status bar style is applied 10 ms later through a Handler on the calling thread's
        // looper, not directly inside init.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(SettingActivity.this, false, false);
            }
        }, 10);
    }

    @Override
    public void initView() {
        super.initView();
        instance = this;
        // The spacer view is given the system status-bar height so the title bar starts just below
        // it.
        int statusbar = UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp = statusBar.getLayoutParams();
        vp.height = statusbar;
        statusBar.setLayoutParams(vp);
        barTitle.setText(getResources().getString(R.string.setting));

        // An empty stored value means the preference was never written, so the checkbox keeps its
        // layout default; Boolean.parseBoolean yields true only for "true", ignoring case.
        String ischeck = Constant.getData("msgpush");
        if (!ischeck.isEmpty()) {
            boolean ispush = Boolean.parseBoolean(ischeck);
            settingCheck.setChecked(ispush);
        }
        // The listener is attached after restoring the saved state, so that setChecked call
        // neither rewrites storage nor calls JPush.
        settingCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The value is stored as "true" or "false", which is exactly what parseBoolean
                // reads back on the next visit.
                Constant.setData("msgpush","" +b);
                if (b){
                    JPushInterface.resumePush(SettingActivity.this);
                }else{
                    JPushInterface.stopPush(SettingActivity.this);
                }
            }
        });
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    /**
     * Gives the presenter access to the checkbox through the Settingview interface.
     */
    @Override
    public CheckBox setting_check() {
        return settingCheck;
    }

    @OnClick({R.id.bar_back, R.id.setting_loginout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.setting_loginout:
                // The dialog cannot be cancelled, so the user must press one of the buttons; the
                // negative listener does no work itself, and only the positive one logs out.
                new AlertDialog(this).builder()
                        .setTitle("提示").setMsg("是否确认退出账号")
                        .setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                    public void onClick(View v) {
                        return;
                    }
                }).setPositiveButton("确认", new View.OnClickListener() {
                    public void onClick(View v) {
                        mPresenter.loginout();
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer SettingActivity that has already replaced instance from being
        // cleared by an older one being destroyed.
        if (instance == this) {
            instance = null;
        }
    }
}
