/*
 * Home screen fragment. initView pushes the top bar down by the status bar height, then has the
 * presenter set up the views, check for an update and load home data. The presenter is built
 * around the hosting MainActivity and reads the list, weather and header views through the
 * HomeView getters. Taps on search, project line and collect each open their own activity. Every
 * visibility change reapplies the status bar style a moment later.
 */
package com.lannotec.activity.fragment;

import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lannotec.R;
import com.lannotec.activity.CollectLineActivity;
import com.lannotec.activity.MainActivity;
import com.lannotec.activity.Presenter.HomePresenter;
import com.lannotec.activity.ProjectLineActivity;
import com.lannotec.activity.SearchActivity;
import com.lannotec.activity.view.HomeView;
import com.lannotec.base.BaseFragment;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView {
    private static final String TAG = "HomeFragment";

    @Bind(R.id.home_list)
    LRecyclerView list;
    @Bind(R.id.home_search)
    ImageView homeSearch;
    @Bind(R.id.home_projectline)
    ImageView homeProjectline;
    @Bind(R.id.home_weather_img)
    ImageView homeWeatherImg;
    @Bind(R.id.home_weather_tv)
    TextView homeWeatherTv;
    @Bind(R.id.home_weatherhead_ll)
    AutoLinearLayout home_weatherhead_ll;
    @Bind(R.id.home_re)
    RelativeLayout homeRe;
    @Bind(R.id.home_s_re)
    AutoRelativeLayout home_s_re;
    @Bind(R.id.home_collect)
    ImageView home_collect;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs whether the fragment becomes visible or hidden; setstatbar makes the same call with
        // the same fixed arguments either way.
        setstatbar(false);
    }

    private void setstatbar(boolean visible) {
        // new Handler() uses the looper of the calling thread. The style change therefore runs 10
        // ms later on that thread, not inside the visibility callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(getActivity(), false, true);
            }
        }, 10);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView(View rootView) {
        super.initView(rootView);
        // The top margin equals this stored height. For example, a 72 px status bar moves the top
        // bar 72 px down; a value of 0 leaves it in place.
        int statusbar= UIUtils.statusbarheight;
        // The cast holds only while home_s_re sits in a RelativeLayout or a subclass; under
        // another parent it throws ClassCastException.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) home_s_re.getLayoutParams();
        params2.setMargins(0,statusbar, 0, 0);
        // Setting the params back makes the view lay out again with the new margin; editing them
        // alone would not.
        home_s_re.setLayoutParams(params2);
        mPresenter.initView();
        mPresenter.showUpdate();
        mPresenter.getHomeData();
    }

    @Override
    protected HomePresenter createPresenter() {
        // This cast throws unless the fragment is hosted by MainActivity.
        return new HomePresenter((MainActivity) getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public LRecyclerView home_list() {
        return list;
    }

    @Override
    public RelativeLayout home_re() {
        return homeRe;
    }

    @Override
    public TextView home_weather_tv() {
        return homeWeatherTv;
    }

    @Override
    public ImageView home_weather_img() {
        return homeWeatherImg;
    }

    @Override
    public AutoLinearLayout home_weatherhead_ll() {
        return home_weatherhead_ll;
    }

    @OnClick({R.id.home_search, R.id.home_projectline,R.id.home_collect})
    public void click(View view) {
        // Only the three ids bound in the ViewBinder reach this method; any other id falls through
        // the switch without action.
        switch (view.getId()) {
            case R.id.home_search:
                jumpToActivity(SearchActivity.class);
                break;
            case R.id.home_projectline:
                jumpToActivity(ProjectLineActivity.class);
                break;
            case R.id.home_collect:
                jumpToActivity(CollectLineActivity.class);
                break;
        }
    }

}
