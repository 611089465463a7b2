/*
 * Shows one line's data, taken from the Intent extras "linecode", "linename" and "sxx". initView
 * sizes the status-bar spacer and uses linename as the title. It then passes linecode and sxx to
 * LineBiaoPresenter's initView before calling getbiao to load. The presenter reaches the list
 * through the list() getter from LineBiaoView, and the back arrow only closes the screen.
 */
package com.lannotec.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.R;
import com.lannotec.activity.Presenter.LineBiaoPresenter;
import com.lannotec.activity.adapter.LineBiaoAdapter;
import com.lannotec.activity.view.LineBiaoView;
import com.lannotec.base.BaseActivity;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;

import java.util.ArrayList;

public class LineBiaoActivity extends BaseActivity<LineBiaoView, LineBiaoPresenter> implements LineBiaoView {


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

    LineBiaoAdapter lineBiaoAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    ArrayList<String> data=new ArrayList<>();

    /**
     * getStringExtra returns null for a missing extra, which replaces these "" defaults.
     */
    String linecode="";
    String linename="";
    String sxx="";

    @Override
    public void init() {
        super.init();
        setstatbar();
    }

    /**
     * The Handler uses the calling thread's looper, so the styling runs on that thread after at
     * least 10 ms.
     */
    private void setstatbar() {
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(LineBiaoActivity.this,false,false);
            }
        },10);
    }

    @Override
    public void initView() {
        super.initView();
        // The spacer view's height is set to the status bar's height so the title bar sits below
        // it.
        int statusbar=UIUtils.statusbarheight;
        ViewGroup.LayoutParams vp=statusBar.getLayoutParams();
        vp.height=statusbar;
        statusBar.setLayoutParams(vp);
        linecode=getIntent().getStringExtra("linecode");
        linename=getIntent().getStringExtra("linename");
        sxx=getIntent().getStringExtra("sxx");
        barTitle.setText(linename);
        // The presenter receives the line code and sxx before getbiao asks it to load.
        mPresenter.initView(linecode,sxx);
        mPresenter.getbiao();
    }

    @OnClick(R.id.bar_back)
    public void click(View v){
        switch (v.getId()){
            case R.id.bar_back:
                finish();
                break;
        }
    }

    @Override
    protected LineBiaoPresenter createPresenter() {
        return new LineBiaoPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_linebiao;
    }

    /**
     * The presenter gets the bound list through this getter.
     */
    @Override
    public LRecyclerView list() {
        return list;
    }

}
