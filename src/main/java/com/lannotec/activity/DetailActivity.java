/*
 * Shows the details of one cost record, chosen by an id passed in the launching Intent. initView
 * sizes the top spacer to the status bar height, sets the title, reads the id extra and asks the
 * presenter to load that record. The presenter is built with this activity as its view and reaches
 * the on-screen fields through the DetailView getters. The back button closes the screen, and the
 * question text opens an online-help web page.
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
import com.lannotec.activity.Presenter.DetailPresenter;
import com.lannotec.activity.view.DetailView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;

public class DetailActivity extends BaseActivity<DetailView, DetailPresenter> implements DetailView {
    String id = "";
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.detail_title)
    TextView detailTitle;
    @Bind(R.id.detail_money)
    TextView detailMoney;
    @Bind(R.id.detail_date)
    TextView detailDate;
    @Bind(R.id.detail_paytime)
    TextView detailPaytime;
    @Bind(R.id.detail_num)
    TextView detailNum;
    @Bind(R.id.detail_question)
    TextView detailQuestion;
    @Bind(R.id.detail_img)
    ImageView detail_img;
    @Bind(R.id.pay_state)
    TextView payState;
    @Bind(R.id.date_state)
    TextView dateState;
    @Bind(R.id.money_state)
    TextView moneyState;

    private void setstatbar() {
        // Applies the status bar styling after a 10 ms delay on the Looper of the thread that
        // calls init, not inside init itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(DetailActivity.this, false, false);
            }
        }, 10);
    }

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    @Override
    public void initView() {
        super.initView();
        int statusbar = UIUtils.statusbarheight;
        // Gives the placeholder view the status bar height so the title bar starts below it.
        ViewGroup.LayoutParams vp = statusBar.getLayoutParams();
        vp.height = statusbar;
        statusBar.setLayoutParams(vp);
        barTitle.setText(getResources().getString(R.string.costdetail));
        // The id comes only from the "id" string extra. It replaces the empty default and is
        // passed to getdetail unchanged.
        id = getIntent().getStringExtra("id");
        mPresenter.getdetail(id);
    }

    @OnClick({R.id.bar_back, R.id.detail_question})
    public void click(View view) {
        // Ids other than the two bound ones fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.detail_question:
                jumpToWebViewActivity(Constant.getData("help"), getString(R.string.helponline));
                break;
        }
    }

    @Override
    protected DetailPresenter createPresenter() {
        return new DetailPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_detail;
    }

    /**
     * These getters return the bound widgets as they are, so they hold null until the view binder
     * has run.
     */
    @Override
    public TextView detail_title() {
        return detailTitle;
    }

    @Override
    public TextView detail_money() {
        return detailMoney;
    }

    @Override
    public TextView detail_date() {
        return detailDate;
    }

    @Override
    public TextView detail_paytime() {
        return detailPaytime;
    }

    @Override
    public TextView detail_num() {
        return detailNum;
    }

    @Override
    public ImageView detail_img() {
        return detail_img;
    }

    @Override
    public TextView pay_state() {
        return payState;
    }

    @Override
    public TextView date_state() {
        return dateState;
    }

    @Override
    public TextView money_state() {
        return moneyState;
    }
}
