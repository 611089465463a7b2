/*
 * Shows the details of one line and leaves loading and updating to a LineDetailPresenter, which
 * reaches the screen's views through the LineDetailView accessors. initView reads the line's
 * identifiers and location from the intent, sizes the status bar spacer and the scroll area,
 * passes the identifiers to the presenter and requests the detail, then creates three popups.
 * click handles the screen's own buttons, while onClickListener handles the buttons inside the
 * popups, and both share one lazily created Bundle. Opening the code popup changes the app
 * brightness and starts the popup's timer; its dismiss listener stops the timer and restores the
 * brightness read in initView.
 */
package com.lannotec.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannotec.R;
import com.lannotec.activity.Presenter.LineDetailPresenter;
import com.lannotec.activity.view.LineDetailView;
import com.lannotec.app.MyApp;
import com.lannotec.base.BaseActivity;
import com.lannotec.pop.OpenedPopup;
import com.lannotec.pop.SelectCurponPopup;
import com.lannotec.pop.SlideFromBottomPopup;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.lannotec.weight.BounceScrollView;
import com.zhy.autolayout.AutoLinearLayout;

import razerdp.basepopup.BasePopupWindow;

public class LineDetailActivity extends BaseActivity<LineDetailView, LineDetailPresenter> implements LineDetailView {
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
    @Bind(R.id.line_title)
    TextView lineTitle;
    @Bind(R.id.head_change)
    ImageView headChange;
    @Bind(R.id.textview)
    TextView textview;
    @Bind(R.id.line_wait_minute)
    TextView lineWaitMinute;
    @Bind(R.id.line_predict)
    TextView linePredict;
    @Bind(R.id.detail_point_ll)
    AutoLinearLayout detail_point_ll;
    @Bind(R.id.textview2)
    TextView textview2;
    @Bind(R.id.textview3)
    TextView textview3;
    @Bind(R.id.detail_ll)
    AutoLinearLayout detailLl;
    @Bind(R.id.detail_jiucuo)
    TextView detailJiucuo;
    @Bind(R.id.detail_collect)
    TextView detailCollect;
    @Bind(R.id.detail_reflush)
    TextView detailReflush;
    @Bind(R.id.detail_code)
    TextView detailCode;
    @Bind(R.id.detail_start)
    TextView detailStart;
    @Bind(R.id.detail_end)
    TextView detailEnd;
    @Bind(R.id.detail_price)
    TextView detailPrice;
    @Bind(R.id.detail_interval)
    TextView detailInterval;
    @Bind(R.id.detail_sc)
    HorizontalScrollView detail_sc;
    @Bind(R.id.scrollView)
    BounceScrollView scrollView;
    /**
     * initView replaces these empty-string defaults with the intent extras, and a missing extra
     * yields null.
     */
    String linecode = "";
    String line = "";
    String longitude = "";
    String latitude = "";
    String current_station = "";
    /**
     * Created on the first click in either listener and then reused, so keys put in for one
     * destination are still present when a later case passes the same Bundle on.
     */
    Bundle bundle;
    SlideFromBottomPopup slideFromBottomPopup;
    OpenedPopup openedPopup;
    SelectCurponPopup selectCurponPopup;
    /**
     * Read in initView before this screen calls changeAppBrightness, so it holds the level that
     * the openedPopup dismiss listener passes back.
     */
    int systemBrightness;

    /**
     * Shared by the three popups built in initView. The ids handled here belong to their layouts,
     * and one switch tells them apart.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            switch (v.getId()) {
                case R.id.pop_close_erweima:
                    slideFromBottomPopup.setdismiss();
                    break;
                case R.id.pop_open:
                    jumpToActivity(CompletePersonInfoActivity.class);
                    break;
                case R.id.pop_eyes:
                    openedPopup.setShow();
                    break;
                case R.id.pop_expense:
                    jumpToActivity(HistroyActivity.class);
                    break;
                case R.id.pop_recharge:
                    bundle.putString("id", "");
                    bundle.putString("name", "");
                    jumpToActivityForBundle(ReChargeActivity.class, bundle);
                    break;
                case R.id.pop_close:
                    openedPopup.setdismiss();
                    break;
                // getlst is called on selectCurponPopup before each showing, as it is in the
                // detail_code case of click.
                case R.id.select_curpon_re:
                    selectCurponPopup.getlst();
                    selectCurponPopup.showPopupWindow();
                    break;
                case R.id.pop_cancel:
                    selectCurponPopup.setdismiss();
                    break;
                // The selection is read from selectCurponPopup before that popup is dismissed. It
                // is handed to openedPopup as name then id, the reverse of the order in which it
                // is read.
                case R.id.pop_sure:
                    String selid = selectCurponPopup.getid();
                    String selname = selectCurponPopup.getname();
                    openedPopup.showselectdis(selname, selid);
                    selectCurponPopup.setdismiss();
                    break;
            }
        }
    };

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    private void setstatbar() {
        // A Handler built with no arguments posts to the current thread's Looper. The 10 ms delay
        // makes StatusBarUtils run only after init has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(LineDetailActivity.this, false, false);
            }
        }, 10L);
    }

    @Override
    public void initView() {
        super.initView();
        // Captured before any popup can change the brightness, so the dismiss listener below has
        // the level to restore.
        systemBrightness = Constant.getSystemBrightness(this);
        int statusbar = UIUtils.statusbarheight;
        // The spacer view takes the status bar height, so the content below it starts under the
        // status bar.
        ViewGroup.LayoutParams vp = statusBar.getLayoutParams();
        vp.height = statusbar;
        statusBar.setLayoutParams(vp);
        barRightImg.setVisibility(View.VISIBLE);
        // The cast requires scrollView's parent to be a RelativeLayout. The height leaves out the
        // status bar and a fixed 100; for example, MyApp.H of 1920 and a status bar of 60 give
        // 1760.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        int sh = MyApp.H - statusbar - 100;
        params.height = sh;
        scrollView.setLayoutParams(params);
        current_station = getIntent().getStringExtra("current_station");
        line = getIntent().getStringExtra("line");
        linecode = getIntent().getStringExtra("linecode");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        barTitle.setText(line);
        // The presenter receives the line code, coordinates and current station before
        // getlineDetail is called. The detail_reflush case later calls getlineDetail again with
        // the values stored here.
        mPresenter.initView(linecode, longitude, latitude, current_station);
        mPresenter.getlineDetail();
        Constant.setzt(this, linePredict);
        Constant.setzt(this, lineWaitMinute);
        slideFromBottomPopup = new SlideFromBottomPopup(this, onClickListener);
        // Outside touches do not close these popups. The pop_close_erweima, pop_close and
        // pop_cancel cases in onClickListener dismiss them instead.
        slideFromBottomPopup.setAllowDismissWhenTouchOutside(false);
        openedPopup = new OpenedPopup(this, onClickListener);
        openedPopup.setAllowDismissWhenTouchOutside(false);
        // Whatever dismisses openedPopup, this listener stops its timer and resets the brightness,
        // undoing the starttime and changeAppBrightness calls made in the detail_code case.
        openedPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                openedPopup.stopTime();
                Constant.changeAppBrightness(LineDetailActivity.this, systemBrightness);
            }
        });
        // Constructed with two empty strings; getlst is called on it before each showing.
        selectCurponPopup = new SelectCurponPopup(this, onClickListener, "", "");
        selectCurponPopup.setAllowDismissWhenTouchOutside(false);
    }

    /**
     * The seven ids here match the seven views that the binder gives forwarding listeners. Each
     * case works from the clicked view's id.
     */
    @OnClick({R.id.bar_back, R.id.head_change, R.id.detail_jiucuo, R.id.detail_reflush, R.id.detail_code, R.id.detail_collect, R.id.bar_right_img})
    public void click(View v) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.head_change:
                mPresenter.setchange();
                break;
            case R.id.detail_jiucuo:
                bundle.putString("line_id", linecode);
                jumpToActivityForBundle(JiuCuoActivity.class, bundle);
                break;
            case R.id.detail_reflush:
                mPresenter.getlineDetail();
                break;
            case R.id.detail_collect:
                mPresenter.setcollect();
                break;
            // sxx is fetched from the presenter at tap time and sent to LineBiaoActivity together
            // with the line code and name stored from the intent.
            case R.id.bar_right_img:
                String sxx = mPresenter.getsxx();
                bundle.putString("linecode", linecode);
                bundle.putString("linename", line);
                bundle.putString("sxx", sxx);
                jumpToActivityForBundle(LineBiaoActivity.class, bundle);
                break;
            // showdata and showPopupWindow run before the brightness change and starttime. The
            // dismiss listener set in initView reverses both of those calls.
            case R.id.detail_code:
                selectCurponPopup.getlst();
                openedPopup.showdata();
                Constant.changeAppBrightness(LineDetailActivity.this, -1);
                openedPopup.showPopupWindow();
                openedPopup.starttime();
                break;
        }
    }

    /**
     * The presenter is given this activity, through which it reaches the views returned by the
     * LineDetailView accessors below.
     */
    @Override
    protected LineDetailPresenter createPresenter() {
        return new LineDetailPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_linedetail;
    }

    @Override
    public TextView line_title() {
        return lineTitle;
    }

    @Override
    public TextView detail_start() {
        return detailStart;
    }

    @Override
    public TextView detail_end() {
        return detailEnd;
    }

    @Override
    public TextView detail_price() {
        return detailPrice;
    }

    @Override
    public TextView detail_interval() {
        return detailInterval;
    }

    @Override
    public TextView line_wait_minute() {
        return lineWaitMinute;
    }

    @Override
    public TextView line_predict() {
        return linePredict;
    }

    @Override
    public AutoLinearLayout detail_point_ll() {
        return detail_point_ll;
    }

    @Override
    public HorizontalScrollView detail_sc() {
        return detail_sc;
    }

    @Override
    public TextView detail_collect() {
        return detailCollect;
    }

    @Override
    public AutoLinearLayout detail_ll() {
        return detailLl;
    }
}
