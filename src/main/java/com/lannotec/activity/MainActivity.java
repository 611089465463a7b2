/*
 * Hosts the two-tab main screen and the payment-code popup flow. The home and mine tabs move a
 * pager between pages 0 and 1 and recolour their icons. The middle button, an EventBus message of
 * type 2 and a result from request 4 can each open OpenedPopup, the first after checking login and
 * opening state with the presenter. Both popups' buttons go through the shared onClickListener,
 * and SelectCurponPopup feeds the chosen coupon back into OpenedPopup. EventBus registration in
 * initView is paired with unregistering in onDestroy, and the brightness read in initView is
 * restored whenever OpenedPopup is dismissed.
 */
package com.lannotec.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lannotec.R;
import com.lannotec.activity.Presenter.MainPresenter;
import com.lannotec.activity.adapter.HomeGankAdapter;
import com.lannotec.activity.view.MainView;
import com.lannotec.base.BaseActivity;
import com.lannotec.beans.JumpBean;
import com.lannotec.pop.OpenedPopup;
import com.lannotec.pop.SelectCurponPopup;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.lannotec.weight.AlertDialog;
import com.lannotec.weight.MyViewPager;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class MainActivity extends BaseActivity<MainView, MainPresenter> implements MainView {

    @Bind(R.id.qiu_vp)
    MyViewPager qiuVp;
    @Bind(R.id.home_img)
    ImageView homeImg;
    @Bind(R.id.home_tv)
    TextView homeTv;
    @Bind(R.id.home_re)
    AutoRelativeLayout homeRe;
    @Bind(R.id.middle_img)
    ImageView middleImg;
    @Bind(R.id.mine_img)
    ImageView mineImg;
    @Bind(R.id.mine_tv)
    TextView mineTv;
    @Bind(R.id.mine_re)
    AutoRelativeLayout mineRe;
    @Bind(R.id.cardview)
    CardView cardview;
    HomeGankAdapter homeGankAdapter;
    OpenedPopup openedPopup;
    SelectCurponPopup selectCurponPopup;
    Bundle bundle;
    /**
     * System brightness read in initView and written back when OpenedPopup closes, so brightness
     * changes made while it is shown do not persist.
     */
    int systemBrightness;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    /**
     * Posts the status bar styling 10 ms later on the calling thread's looper instead of applying
     * it at once, so it runs after the current message finishes.
     */
    private void setstatbar() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(MainActivity.this, false, false);
            }
        }, 10);
    }

    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= 21) {
            cardview.setClipToOutline(false);
        }
        //极光推送
        String ischeck = Constant.getData("msgpush");
        // A stored value turns push back on only when it parses as true, which
        // Boolean.parseBoolean grants just for "true" in any letter case. Any other stored text
        // leaves push as it was, while an empty value resumes it.
        if (!ischeck.isEmpty()) {
            boolean ispush = Boolean.parseBoolean(ischeck);
            if (ispush) {
                JPushInterface.resumePush(this);
            }
        } else {
            JPushInterface.resumePush(this);
        }
        systemBrightness = Constant.getSystemBrightness(this);
        homeGankAdapter = new HomeGankAdapter(getSupportFragmentManager());
        qiuVp.setAdapter(homeGankAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching between tab
        // pages 0 and 1 does not recreate their fragments.
        qiuVp.setOffscreenPageLimit(2);
        qiuVp.setCurrentItem(0);
        // onClickListener is an instance field initialised at construction, so it is already set
        // here even though it is declared further down.
        openedPopup = new OpenedPopup(this, onClickListener);
        openedPopup.setAllowDismissWhenTouchOutside(false);
        openedPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Stops the timer that starttime began and restores the saved brightness; every
                // path that shows this popup relies on this listener for that cleanup.
                openedPopup.stopTime();
                Constant.changeAppBrightness(MainActivity.this, systemBrightness);
            }
        });
        selectCurponPopup = new SelectCurponPopup(this, onClickListener, "", "");
        selectCurponPopup.setAllowDismissWhenTouchOutside(false);
        // The has flag is ignored: every discount callback calls openedPopup.setHide().
        selectCurponPopup.setHasDiscount(new SelectCurponPopup.HasDiscount() {
            @Override
            public void discount(boolean has) {
                openedPopup.setHide();
            }
        });

        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        boolean isEnabled = notification.areNotificationsEnabled();
        // When the app's notifications are off, a non-cancelable dialog offers to open the
        // notification settings; the negative button's listener does nothing itself.
        if (!isEnabled) {
            // 未打开通知开关，则弹出对话框
            new com.lannotec.weight.AlertDialog(this).builder().setTitle("提示").setMsg("开通消息提示功能,以便及时接受系统通知推送").setCancelable(false).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).setPositiveButton("前往", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.gotoNotificationSetting(MainActivity.this);
                }
            }).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the popup's timer here as well, in case the activity ends without the popup being
        // dismissed first.
        if (openedPopup != null) {
            openedPopup.stopTime();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because every branch touches views. Type 1 refreshes the code
     * and the user info, type 2 shows the popup the same way the middle button does, and type 3
     * opens the given URL titled with the app name. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(JumpBean jumpBean) {
        switch (jumpBean.getType()) {
            case 1:
                //更新余额
                openedPopup.getErweima();
                mPresenter.getuserInfo(openedPopup);
                break;
            case 2:
                //是否开通无感支付
                Constant.changeAppBrightness(this, -1);
                openedPopup.showdata();
                openedPopup.showPopupWindow();
                openedPopup.starttime();
                break;
            case 3:
                //跳转H5
                String url = jumpBean.getUrl();
                jumpToWebViewActivity(url, getResources().getString(R.string.app_name));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Card info is refreshed on every return to the screen, but only when a token is stored,
        // that is, for a logged-in user.
        String token = Constant.getData("token");
        if (!token.isEmpty()) {
            mPresenter.getyunCardInfo(openedPopup);
        }

    }

    @OnClick({R.id.home_re, R.id.middle_img, R.id.mine_re})
    public void click(View view) {
        // Tab clicks first reset both tabs through clearAll, then highlight the chosen one and
        // move the pager to its page.
        switch (view.getId()) {
            case R.id.home_re:
                clearAll();
                homeTv.setTextColor(getResources().getColor(R.color.text_blue));
                Drawable drawable = getResources().getDrawable(R.mipmap.tabar_software_selected);
                homeImg.setImageDrawable(drawable);
                qiuVp.setCurrentItem(0);
                break;
            case R.id.middle_img:
                //判断token
                String token = Constant.getData("token");
                if (!token.isEmpty()) {
                    //判断开通状态
                    int state = mPresenter.getState();
                    if (state == 2) {
                        //已经开通
                        Constant.changeAppBrightness(MainActivity.this, -1);
                        selectCurponPopup.getlst();
                        openedPopup.showdata();
                        openedPopup.showPopupWindow();
                        openedPopup.starttime();
                    } else {
                        //未开通
                        Constant.showOpen(this);
                    }
                } else {
                    UIUtils.showToast("请先登录");
                    jumpToActivity(LoginActivity.class);
                }
                break;
            case R.id.mine_re:
                clearAll();
                mineTv.setTextColor(getResources().getColor(R.color.text_blue));
                Drawable drawable2 = getResources().getDrawable(R.mipmap.tabar_personal_sel);
                mineImg.setImageDrawable(drawable2);
                qiuVp.setCurrentItem(1);
                break;
        }
    }

    /**
     * Puts both tabs back to their unselected colour and icon, so click only has to highlight one.
     */
    private void clearAll() {
        homeTv.setTextColor(getResources().getColor(R.color.checktx));
        Drawable drawable = getResources().getDrawable(R.mipmap.tabar_home_def);
        homeImg.setImageDrawable(drawable);
        mineTv.setTextColor(getResources().getColor(R.color.checktx));
        Drawable drawable2 = getResources().getDrawable(R.mipmap.tabar_personal_center_def);
        mineImg.setImageDrawable(drawable2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 4 returns a state extra. A value of 0, which is also the default when the extra
        // is absent, leads to the opening flow; any other value shows the popup.
        if (resultCode == RESULT_OK && requestCode == 4) {
            int state = data.getIntExtra("state", 0);
            if (state == 0) {
                //未开通
                Constant.showOpen(this);
            } else {
                //已开通
                Constant.changeAppBrightness(MainActivity.this, -1);
                openedPopup.showdata();
                openedPopup.showPopupWindow();
                openedPopup.starttime();
            }
        }


    }

    /**
     * Shared by OpenedPopup and SelectCurponPopup, so it switches on the clicked view's id across
     * both popups' buttons.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The bundle is created once and reused, so extras put by one click remain in it for
            // later ones.
            if (bundle == null) {
                bundle = new Bundle();
            }
            switch (v.getId()) {
                case R.id.pop_eyes:
                    //眼睛显示出来
                    openedPopup.setShow();
                    break;
                case R.id.pop_close:
                    //关闭二维码
                    openedPopup.setdismiss();
                    break;
                case R.id.pop_recharge:
                    bundle.putString("id", "");
                    bundle.putString("name", "");
                    jumpToActivityForBundle(ReChargeActivity.class, bundle);
                    break;
                case R.id.pop_expense:
                    //历史记录
                    jumpToActivity(HistroyActivity.class);
                    break;
                case R.id.select_curpon_re:
                    //选择优惠券
                    selectCurponPopup.getlst();
                    selectCurponPopup.showPopupWindow();

                    break;
                case R.id.pop_cancel:
                    //关闭优惠券选择弹窗
                    selectCurponPopup.setdismiss();
                    break;
                // Closes the coupon popup first, then reads the selected id and name from it and
                // hands them to OpenedPopup, name before id.
                case R.id.pop_sure:
                    selectCurponPopup.setdismiss();
                    String selid = selectCurponPopup.getid();
                    String selname = selectCurponPopup.getname();
                    openedPopup.showselectdis(selname, selid);
                    break;
            }
        }
    };


}
