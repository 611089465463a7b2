/*
 * Runs the splash screen. When this activity is the task root, it records itself in instance and,
 * 3000 ms later, asks at runtime through AndPermission for camera, audio, storage and location
 * permissions. Granting them opens MainActivity and finishes the splash. A denial shows a dialog
 * that cannot be dismissed, whose buttons either finish the activity or ask again. A launch that
 * is not the task root finishes at once.
 */
package com.lannotec.activity;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.lannotec.R;
import com.lannotec.activity.Presenter.WelcomePresenter;
import com.lannotec.activity.view.WelComeView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.weight.AlertDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 功能：启动页
 */
public class WelComeActivity extends BaseActivity<WelComeView, WelcomePresenter> implements WelComeView {
    /**
     * Static handle to the splash screen. It is set only when this instance is the task root, and
     * cleared when it is destroyed.
     */
    public static Activity instance = null;

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    /**
     * The status bar is styled 10 ms after init, posted to the current thread's looper.
     */
    private void setstatbar() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(WelComeActivity.this, false, false);
            }
        }, 10);

    }



    @Override
    public void initView() {
        super.initView();

        // If another activity already sits below this one in its task, the splash closes
        // immediately and never sets instance or requests permissions.
        if (!isTaskRoot()) {
            finish();
        } else {
            instance = this;
            // The 3000 ms delay keeps the splash on screen before the permission prompt appears.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //动态获取权限
                    checkpresiion();
                }
            }, 3000);
        }
    }

    private void checkpresiion() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION")
                .onGranted(permissions -> {
                    // Both branches open MainActivity and finish, so a stored token does not
                    // change where the user goes.
                    String token = Constant.getData("token");
                    if (token.isEmpty()) {
                        jumpToActivity(MainActivity.class);
                        finish();
                    } else {
                        jumpToActivity(MainActivity.class);
                        finish();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // setCancelable(false) forces a choice. Exit only finishes this activity,
                        // while Retry calls checkpresiion again, which shows this dialog again on
                        // another denial.
                        new AlertDialog(WelComeActivity.this)
                                .builder()
                                .setTitle("提示")
                                .setMsg("您拒绝了" + getResources().getString(R.string.getcamera) + "，请重试")
                                .setCancelable(false)
                                .setNegativeButton("退出", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                })
                                .setPositiveButton("重试", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        checkpresiion();
                                    }
                                })
                                .show();
                    }
                })
                .start();
    }


    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the activity that set instance clears it, so a duplicate that finished early cannot
        // null out the live splash.
        if (instance == this) {
            instance = null;
        }
    }
}
