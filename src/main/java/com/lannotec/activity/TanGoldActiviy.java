/*
 * Shows a balance string passed in the intent extra "tangold" and a list handled by
 * TanGoldPresenter. initView offsets the header by the status bar height, sets the balance text
 * and hands the same string to mPresenter.initView. Every onResume calls mPresenter.getTimelst(),
 * so the list is requested again each time the screen comes to the front. Taps open a web page,
 * open the history screen or close the screen.
 */
package com.lannotec.activity;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lannotec.R;
import com.lannotec.activity.Presenter.TanGoldPresenter;
import com.lannotec.activity.view.TanGoldView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.lannotec.weight.MyListView;
import com.zhy.autolayout.AutoRelativeLayout;

public class TanGoldActiviy extends BaseActivity<TanGoldView,TanGoldPresenter> implements TanGoldView {

    /**
     * Set in initView and cleared when that screen is destroyed. It holds the most recently created
     * screen, or null before the first initView.
     */
    public static Activity instance = null;
    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.tan_hsitroy)
    TextView tanHsitroy;
    @Bind(R.id.tan_balance)
    TextView tanBalance;
    @Bind(R.id.imageview)
    ImageView imageview;
    @Bind(R.id.tan_re)
    AutoRelativeLayout tan_re;
    @Bind(R.id.tan_lst)
    MyListView tan_lst;
    /**
     * Holds the "tangold" extra read in initView. It becomes null if the intent lacks that extra.
     */
    String tangold="";

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    private  void setstatbar(){
        // The Handler uses the current thread's looper, so the status bar call runs about 10 ms
        // after init returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(TanGoldActiviy.this,false,true);
            }
        },10);
    }

    @Override
    public void initView() {
        super.initView();

        instance=this;
        // push the title bar below the status bar
        int statusbar= UIUtils.statusbarheight;
        // The cast requires tan_re's parent to be a RelativeLayout or a subclass. setMargins then
        // replaces all four margins, leaving only the top one non-zero.
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) tan_re.getLayoutParams();
        params.setMargins(0,statusbar,0,0);
        tan_re.setLayoutParams(params);
        tangold=getIntent().getStringExtra("tangold");
        // If the extra is missing, setText(null) shows an empty balance, and the same null goes on
        // to mPresenter.initView.
        tanBalance.setText(tangold);
        mPresenter.initView(tangold);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first display and again after the user returns from the history or web
        // screen opened by click, so getTimelst runs each time.
        mPresenter.getTimelst();
    }

    @OnClick({R.id.bar_back, R.id.bar_right_tv, R.id.tan_hsitroy})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.bar_right_tv:
                // Opens a web view with the value Constant.getData returns for the key
                // "scorerules" and a fixed title string.
                jumpToWebViewActivity(Constant.getData("scorerules"),"规则说明");
                break;
            case R.id.tan_hsitroy:
                // Starts TanHistroyActivity without finishing this screen. When the user comes
                // back, onResume requests the list again.
                jumpToActivity(TanHistroyActivity.class);
                break;
        }
    }

    @Override
    public TextView tan_balance() {
        return null;
    }


    /**
     * Returns the bound list. The presenter can reach it here only between bind and unbind.
     */
    @Override
    public MyListView tan_lst() {
        return tan_lst;
    }

    @Override
    protected TanGoldPresenter createPresenter() {
        return new TanGoldPresenter(TanGoldActiviy.this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tangold;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only when it still points to this screen. This way, destroying an
        // older screen cannot erase the reference to a newer one set by its initView.
        if (instance == this) {
            instance = null;
        }
    }
}
