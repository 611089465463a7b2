/*
 * Shows a monthly history screen backed by HistroyPresenter. After binding, initView sizes the
 * status-bar spacer, puts today's date in the month label, and asks the presenter to set up and
 * load the list. Tapping the month label opens a year/month picker. A pick stores year and month,
 * writes the picked time into the label and calls reflush. The presenter reaches the list and the
 * three text views through the HistroyView getters at the end, so those views are state shared by
 * both sides.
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
import com.lannotec.activity.Presenter.HistroyPresenter;
import com.lannotec.activity.view.HistroyView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.TimeUtils;
import com.lannotec.utils.UIUtils;

import java.util.Calendar;
import java.util.Date;

public class HistroyActivity extends BaseActivity<HistroyView, HistroyPresenter> implements HistroyView {


    @Bind(R.id.status_bar)
    View statusBar;
    @Bind(R.id.bar_back)
    ImageView barBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_right_tv)
    TextView barRightTv;
    @Bind(R.id.histroy_month)
    TextView histroyMonth;
    @Bind(R.id.histroy_cost)
    TextView histroyCost;
    @Bind(R.id.histroy_recharge)
    TextView histroyRecharge;
    @Bind(R.id.list)
    LRecyclerView list;
    @Bind(R.id.emptyview)
    View emptyview;

    /**
     * Both stay -1 until the first pick, and selectdate treats year == -1 as "nothing picked yet".
     * month is 1-based, as parsed from the picker text.
     */
    int year=-1;
    int month=-1;
    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    /**
     * The Handler is bound to the calling thread's looper, so the status-bar styling runs on that
     * thread at least 10 ms after init returns.
     */
    private void setstatbar() {
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(HistroyActivity.this,false,false);
            }
        },10);
    }

    @Override
    public void initView() {
        super.initView();
        // The spacer view is given the status bar's height so the title bar starts below it.
        int statusbar=UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp=statusBar.getLayoutParams();
        vp.height=statusbar;
        statusBar.setLayoutParams(vp);
        barTitle.setText(getResources().getString(R.string.histroy));
        String date=TimeUtils.getTodayDate2();
        // The empty view is attached before the presenter loads anything, so the list can switch
        // to it when no rows arrive.
        list.setEmptyView(emptyview);
        histroyMonth.setText(date);
        // The presenter is set up with initView before getlst asks for the first load.
        mPresenter.initView();
        mPresenter.getlst();
    }

    @OnClick({R.id.bar_back,R.id.histroy_month})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.histroy_month:
                selectdate();
                break;
        }
    }
    /**
     * A new picker is built on every tap of the month label.
     */
    private void selectdate() {
        TimePickerView pvTime = new TimePickerView.Builder(HistroyActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time=TimeUtils.getTime(date);
                // The text is split on "-", with the year first and the month second. A month part
                // of "07" parses to 7 because parseInt drops the leading zero.
                String[] dates=time.split("-");
                year=Integer.parseInt(dates[0]);
                month=Integer.parseInt(dates[1]);
                histroyMonth.setText(time);
                // reflush runs only after the label holds the new text, so the presenter can read
                // the chosen month through histroy_month().
                mPresenter.reflush();
            }
        }).setType(TimePickerView.Type.YEAR_MONTH)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTextColorCenter(Color.BLACK)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .isCenterLabel(false)
                .build();

        // Before any pick, the picker opens on the current date. After a pick, it reopens on the
        // day-1 of the stored month.
        if(year==-1) {
            pvTime.setDate(Calendar.getInstance());
        }else{
            Calendar calendar=Calendar.getInstance();
            // Calendar months are 0-based, so a stored month of 7 becomes set(year, 6, 1).
            calendar.set(year,month-1,1);
            pvTime.setDate(calendar);
        }
        pvTime.show();
    }

    @Override
    protected HistroyPresenter createPresenter() {
        return new HistroyPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_histroy;
    }

    /**
     * These getters are how the presenter reaches the bound views.
     */
    @Override
    public LRecyclerView list() {
        return list;
    }

    @Override
    public TextView histroy_month() {
        return histroyMonth;
    }

    @Override
    public TextView histroy_cost() {
        return histroyCost;
    }

    @Override
    public TextView histroy_recharge() {
        return histroyRecharge;
    }
}
