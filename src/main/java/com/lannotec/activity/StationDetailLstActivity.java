/*
 * Shows a list for the station whose name arrives in the intent extra "station_name". initView
 * sizes a placeholder to the status bar height and sets the name as the title. It then calls
 * mPresenter.initView and afterwards mPresenter.search with the same name. The presenter reaches
 * the LRecyclerView through list(), and the back icon closes the screen.
 */
package com.lannotec.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;
import com.lannotec.activity.Presenter.StationDetaillstPresenter;
import com.lannotec.activity.view.StationDetaillstView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;

public class StationDetailLstActivity extends BaseActivity<StationDetaillstView,StationDetaillstPresenter> implements StationDetaillstView {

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
    @Bind(R.id.list)
    LRecyclerView list;
    Bundle bundle = new Bundle();
    /**
     * Set from the intent in initView. It stays null if the extra is absent.
     */
    String station_name="";


    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    private  void setstatbar(){
        // The Handler uses the current thread's looper. The status bar call therefore runs about
        // 10 ms after init returns, not during it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(StationDetailLstActivity.this,false,false);
            }
        },10);
    }

    @Override
    public void initView() {
        super.initView();

        // size the placeholder view to the status bar height
        int statusbar= UIUtils.statusbarheight;
        // The placeholder's height is set to the status bar height. For example, 72 px makes the
        // view 72 px tall, so content below it starts under the bar.
        ViewGroup.LayoutParams vp= statusBar.getLayoutParams();
        vp.height=statusbar;
        statusBar.setLayoutParams(vp);
        station_name=getIntent().getStringExtra("station_name");
        barTitle.setText(station_name);
        // The presenter's setup is called before the search. station_name is passed through
        // unchanged, so a missing extra reaches search as null.
        mPresenter.initView();
        mPresenter.search(station_name);
    }
    @OnClick({R.id.bar_back})
    public void click(View view) {
        // Only the back icon is handled; any other id is ignored.
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
        }
    }

    @Override
    public LRecyclerView list() {
        return list;
    }

    @Override
    protected StationDetaillstPresenter createPresenter() {
        return new StationDetaillstPresenter(StationDetailLstActivity.this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_stationdetaillst;
    }
}
