/*
 * Shows a list of history records for a chosen month. initView sizes the status-bar spacer, sets
 * the title and empty view, shows today's month text and asks TanHistroyPresenter for the list.
 * Tapping the month label opens a year-month picker. A choice updates the label, stores year and
 * month, and calls reset on the presenter. The presenter reaches the list, the total label and the
 * month label through the three TanHistroyView getters.
 */
package com.lannotec.activity;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;
import com.lannotec.activity.Presenter.TanHistroyPresenter;
import com.lannotec.activity.view.TanHistroyView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.TimeUtils;
import com.lannotec.utils.UIUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 功能：ptan币记录
 */

public class TanHistroyActivity extends BaseActivity<TanHistroyView, TanHistroyPresenter> implements TanHistroyView {
    /**
     * Reused by the picker to preselect the last chosen month. It is created in initView, so
     * selectdate depends on initView having run first.
     */
    Calendar calendar;
    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.histroy_select_month)
    TextView histroySelectMonth;
    @Bind(R.id.histroy_getgold)
    TextView histroyGetgold;
    @Bind(R.id.list)
    LRecyclerView list;
    @Bind(R.id.emptyview)
    View emptyview;
    /**
     * -1 means no month has been picked yet; in that case the picker opens at the current date.
     */
    int year = -1;
    int month = -1;

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    private void setstatbar() {
        // The status bar is styled 10 ms after init, posted to the current thread's looper, rather
        // than inside init itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(TanHistroyActivity.this, false, false);
            }
        }, 10);

    }

    @Override
    public void initView() {
        super.initView();

        // The spacer view's height is set to UIUtils.statusbarheight so the content starts below
        // the status bar.
        int statusbar = UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp = statusBar.getLayoutParams();
        vp.height = statusbar;
        statusBar.setLayoutParams(vp);
        barTitle.setText(getResources().getString(R.string.tan_histroy));
        calendar = Calendar.getInstance();
        list.setEmptyView(emptyview);
        mPresenter.initView();
        // The label starts with the text from TimeUtils.getTodayDate2() before the first list
        // request, while year and month stay at -1.
        String month = TimeUtils.getTodayDate2();
        histroySelectMonth.setText(month);
        mPresenter.getTanLst();
    }

    @OnClick({R.id.bar_back, R.id.histroy_select_month})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.histroy_select_month:
                selectdate();
                break;
        }
    }

    private void selectdate() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = TimeUtils.getTime(date);
                // The formatted time is split on '-', and its first two parts are parsed as year
                // and month. getTime must therefore produce the year first and the month second.
                String dates[] = time.split("-");
                year = Integer.parseInt(dates[0]);
                month = Integer.parseInt(dates[1]);
                histroySelectMonth.setText(time);
                // reset is called only after the new label text has been set.
                mPresenter.reset();
            }
        }).setType(TimePickerView.Type.YEAR_MONTH)//年月日时分秒 的显示与否，不设置则默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .isCenterLabel(false) //是否显示标签，如果为false，那么标签只会在最后显示
                .build();
        if (year == -1) {
            pvTime.setDate(Calendar.getInstance());
        } else {
            // Calendar months count from 0, so a stored month of 5 is passed as 4. Day 1 is a
            // valid date in every month.
            calendar.set(year, month - 1, 1);
            pvTime.setDate(calendar);
        }
        pvTime.show();
    }

    @Override
    protected TanHistroyPresenter createPresenter() {
        return new TanHistroyPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tanhistroy;
    }

    @Override
    public LRecyclerView list() {
        return list;
    }

    @Override
    public TextView histroy_getgold() {
        return histroyGetgold;
    }

    @Override
    public TextView histroy_select_month() {
        return histroySelectMonth;
    }

}
