/*
 * Shows the user's details and balances on a tab of MainActivity, and routes taps on its rows to
 * other screens. Login state is the stored token, which is read into token on each visible
 * onResume. With no token it hides the card and shows logged-out text; otherwise it asks
 * MinePresenter to load user info. setUserVisibleHint drives onResume and onPause as the tab is
 * shown or hidden, because a pager can keep the fragment resumed while it is off screen.
 * Pull-to-refresh repeats the load, and click decides for each row whether a login is required.
 */
package com.lannotec.activity.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lannotec.R;
import com.lannotec.activity.CouponActivity;
import com.lannotec.activity.EditorInfoActivity;
import com.lannotec.activity.HistroyActivity;
import com.lannotec.activity.LoginActivity;
import com.lannotec.activity.MainActivity;
import com.lannotec.activity.MsgActivity;
import com.lannotec.activity.Presenter.MinePresenter;
import com.lannotec.activity.SettingActivity;
import com.lannotec.activity.ShareActivity;
import com.lannotec.activity.TanGoldActiviy;
import com.lannotec.activity.view.MineView;
import com.lannotec.base.BaseFragment;
import com.lannotec.beans.UserInfoBean;
import com.lannotec.utils.Constant;
import com.lannotec.utils.StatusBarUtils;
import com.lannotec.utils.UIUtils;
import com.lannotec.weight.RoundImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Base64;

public class MineFragment extends BaseFragment<MineView, MinePresenter> implements MineView {
    @Bind(R.id.mine_ran)
    ImageView mineRan;
    @Bind(R.id.mine_headimg)
    RoundImageView mineHeadimg;
    @Bind(R.id.mine_nickname)
    TextView mineNickname;
    @Bind(R.id.imageview)
    ImageView imageview;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @Bind(R.id.relativelayout)
    AutoRelativeLayout relativelayout;
    @Bind(R.id.mine_balance)
    TextView mineBalance;
    @Bind(R.id.mine_tan_gold)
    TextView mineTanGold;
    @Bind(R.id.mine_coupon)
    TextView mineCoupon;
    @Bind(R.id.mine_share_re)
    AutoRelativeLayout mineShareRe;
    @Bind(R.id.mine_help_re)
    AutoRelativeLayout mineHelpRe;
    @Bind(R.id.mine_about_re)
    AutoRelativeLayout mineAboutRe;
    @Bind(R.id.mine_setting_re)
    AutoRelativeLayout mineSettingRe;
    @Bind(R.id.mine_balance_re)
    AutoRelativeLayout mine_balance_re;
    @Bind(R.id.mine_tan_re)
    AutoRelativeLayout mine_tan_re;
    @Bind(R.id.mine_coupon_re)
    AutoRelativeLayout mine_coupon_re;
    @Bind(R.id.cardview)
    CardView cardview;
    @Bind(R.id.mine_phone)
    TextView mine_phone;
    @Bind(R.id.mine_unlogin_ll)
    AutoLinearLayout mine_unlogin_ll;
    /**
     * Cached login token, where empty means logged out. click and the refresh listener read this
     * copy, so it matches the stored value only as of the last visible onResume.
     */
    String token = "";


    /**
     * Showing the tab re-runs onResume to reload, and hiding it calls onPause. The isResumed check
     * covers a visibility hint that arrives before the views are bound. For example, a first hint
     * delivered before creation skips the first branch.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            setstatbar(false);
            onResume();
        } else if (!isVisibleToUser) {
            setstatbar(true);
            onPause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // This check stops a resume while the tab is off screen from loading data. A pager
        // neighbour resumed alongside the visible tab skips this block.
        if (getUserVisibleHint()) {
            token = Constant.getData("token");
            if (token.isEmpty()) {
                cardview.setVisibility(View.GONE);
                mineNickname.setText("未登录");
                mine_phone.setText("请先登录");
            } else {
                cardview.setVisibility(View.VISIBLE);
                // MineView's getters expose the views that the loaded user info can be written
                // into.
                mPresenter.getuserinfo();
            }
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Places the top icon below the status bar. Its top margin is the status bar height, and
        // its side margins are the ten_dp dimension converted to pixels and truncated to int.
        int statusbar = UIUtils.statusbarheight;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mineRan.getLayoutParams();
        lp.setMargins((int) getContext().getResources().getDimension(R.dimen.ten_dp), statusbar, (int) getContext().getResources().getDimension(R.dimen.ten_dp), 0);
        mineRan.setLayoutParams(lp);
        SinaRefreshView headerView = new SinaRefreshView(getContext());
        headerView.setArrowResource(R.drawable.ic_pulltorefresh_arrow);
        refresh.setHeaderView(headerView);
        refresh.setMaxHeadHeight(140);
        // Only pull-down refresh is used, because bottom overscroll and load-more are both off.
        refresh.setOverScrollBottomShow(false);
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A logged-out pull ends at once, since there is nothing to load. A logged-in pull
                // waits 2000 ms and then reloads, and this listener does not finish that refresh
                // itself.
                if (token.isEmpty()) {
                    refresh.finishRefreshing();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getuserinfo();
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * Posts the status bar update with a 10 ms delay on the calling thread's looper, so it runs
     * after the current visibility change has been handled.
     */
    private void setstatbar(boolean visible) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusBarUtils.setStatusBar(getActivity(), false, true);
            }
        }, 10);
    }

    /**
     * One handler serves ten rows, keyed by view id. Login-gated rows do nothing while token is
     * empty, and the logged-out row does nothing once a token exists. About, help and balance
     * history open regardless of login, and bundle is filled only for the head image and the row
     * that uses gettan.
     */
    @OnClick({R.id.mine_ran, R.id.mine_share_re, R.id.mine_headimg, R.id.mine_setting_re, R.id.mine_tan_re, R.id.mine_help_re, R.id.mine_balance_re, R.id.mine_coupon_re, R.id.mine_about_re, R.id.mine_unlogin_ll})
    public void click(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.mine_unlogin_ll:
                if (token.isEmpty()) {
                    jumpToActivity(LoginActivity.class);
                }
                break;
            case R.id.mine_ran:
                if (!token.isEmpty()) {
                    jumpToActivity(MsgActivity.class);
                }
                break;
            case R.id.mine_share_re:
                if (!token.isEmpty()) {
                    jumpToActivity(ShareActivity.class);
                }
                break;
            case R.id.mine_about_re:
                // The about URL gets an appkey query holding the Base64 of the URL itself.
                // java.util.Base64 exists on Android only from API 26, so older devices open the
                // plain URL.
                String url = Constant.getData("aboutus");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    url = url + "?appkey=" + Base64.getEncoder().encodeToString(url.getBytes());
                }
                jumpToWebViewActivity(url, getContext().getString(R.string.aboutus));
                break;
            case R.id.mine_help_re:
                jumpToWebViewActivity(Constant.getData("help"), getContext().getString(R.string.helponline));
                break;
            case R.id.mine_headimg:
                // Both need the user info, which a failed request leaves unloaded.
                if (!token.isEmpty() && mPresenter.data() != null) {
                    // The loaded user info is passed as a Parcelable under the key userinfo.
                    UserInfoBean userInfo = mPresenter.data();
                    bundle.putParcelable("userinfo", userInfo);
                    jumpToActivityForBundle(EditorInfoActivity.class, bundle);
                }
                break;
            case R.id.mine_balance_re:
                jumpToActivity(HistroyActivity.class);
                break;
            case R.id.mine_tan_re:
                if (!token.isEmpty() && mPresenter.data() != null) {
                    String tangold = mPresenter.gettan();
                    bundle.putString("tangold", tangold);
                    // Opens for a result with request code 4, carrying the gettan string under the
                    // key tangold.
                    jumpToActivityBundleForResult(TanGoldActiviy.class, bundle, 4);
                }
                break;
            case R.id.mine_coupon_re:
                if (!token.isEmpty()) {
                    jumpToActivity(CouponActivity.class);
                }
                break;
            case R.id.mine_setting_re:
                if (!token.isEmpty()) {
                    jumpToActivity(SettingActivity.class);
                }
                break;
        }
    }

    @Override
    protected MinePresenter createPresenter() {
        // Requires MainActivity as the host; attaching this fragment anywhere else throws
        // ClassCastException here.
        return new MinePresenter((MainActivity) getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * These getters implement MineView by returning the bound views, so they return null after the
     * binder's unbind.
     */
    @Override
    public RoundImageView mine_headimg() {
        return mineHeadimg;
    }

    @Override
    public TextView mine_nickname() {
        return mineNickname;
    }

    @Override
    public TextView mine_phone() {
        return mine_phone;
    }

    @Override
    public TextView mine_balance() {
        return mineBalance;
    }

    @Override
    public TextView mine_tan_gold() {
        return mineTanGold;
    }

    @Override
    public TextView mine_coupon() {
        return mineCoupon;
    }

    @Override
    public CardView cardview() {
        return cardview;
    }

    @Override
    public TwinklingRefreshLayout refresh() {
        return refresh;
    }

    @Override
    public ImageView mine_ran() {
        return mineRan;
    }
}
