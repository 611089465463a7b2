/*
 * Drives the Home tab's pull-to-refresh article list and weather header. initView builds the list
 * and wires its gestures, so it must run before any load. A pull calls getHomeData, which stores
 * the server's settings in Constant, replaces the list with page 1 and, once after showUpdate,
 * compares versions. A scroll to the end raises page and calls getMoreList, which appends. Each
 * request runs on the io scheduler and answers on the main thread, where the adapters and the view
 * are touched, and the page counter and checkUpdate flag are the state these calls share.
 */
package com.lannotec.activity.Presenter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.R;
import com.lannotec.activity.adapter.NearByAdapter;
import com.lannotec.activity.view.HomeView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.api.ApiRetrofit2;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.HomeDataBean;
import com.lannotec.beans.HomeLstBean;
import com.lannotec.beans.HomeMorelstBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.Constant;
import com.lannotec.utils.NetUtils;
import com.lannotec.utils.PageUtils;
import com.lannotec.utils.UIUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the Home tab: the home data (app settings kept in Constant, the first page of
 * articles and the newest app version), the weather header, and further article pages.
 */
public class HomePresenter extends BasePresenter<HomeView> {
    /**
     * Page 1 is the home data's articles; load-more asks the article list for pages 2 and on.
     */
    int page = 1;
    /**
     * Set by showUpdate, so the next home data answer also checks the app version.
     */
    boolean checkUpdate;
    /**
     * Holds the article rows: getHomeData replaces its data and getMoreList appends to it.
     */
    NearByAdapter nearByAdapter;
    /**
     * Wraps nearByAdapter for the refreshable list, and it is this wrapper that each load notifies
     * after changing the data.
     */
    LRecyclerViewAdapter mLRecyclerViewAdapter;

    public HomePresenter(BaseActivity context) {
        super(context);
    }

    public void initView() {
        // Location is read once, when the view is built, not on each refresh.
        locate();
        nearByAdapter = new NearByAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(nearByAdapter);
        getView().home_list().setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.size_1_px)
                .setPadding(R.dimen.size_1_px)
                .setColorResource(R.color.line_bg)
                .build();
        getView().home_list().addItemDecoration(divider);
        getView().home_list().setRefreshProgressStyle(23);
        getView().home_list().setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        getView().home_list().setLoadingMoreProgressStyle(22);
        // getMoreList is reached only through the load-more listener set below, and getHomeData is
        // reached again through the refresh listener.
        getView().home_list().setLoadMoreEnabled(true);
        getView().home_list().setPullRefreshEnabled(true);
        getView().home_list().setLayoutManager(new LinearLayoutManager(mContext));
        getView().home_list().setFooterViewHint("拼命加载中", "暂无更多数据", "网络不给力啊，点击再试一次吧");
        getView().home_list().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves before the request, so getMoreList asks for the new page, and
                // a failure hands it to PageUtils.failed, whose result replaces it.
                page++;
                getMoreList();
            }
        });
        getView().home_list().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads page 1 and the weather, and page is reset only when the home
                // answer arrives.
                getHomeData();
            }
        });
    }

    /**
     * Keeps the device's last known position as "lat"/"lon", which the line, station and route
     * searches send. Without the location permission or a fix, they stay as they were.
     */
    private void locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    Constant.setData("lat", location.getLatitude() + "");
                    Constant.setData("lon", location.getLongitude() + "");
                    return;
                }
            }
        } catch (SecurityException e) {
            // Location not allowed: nothing to keep.
        }
    }

    /**
     * The version check rides on the home data request that getHomeData sends next.
     */
    public void showUpdate() {
        checkUpdate = true;
    }

    public void getHomeData() {
        // With no network nothing is sent, not even the weather request, and refreshComplete is
        // not called.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            return;
        }
        // onNext and onError run on the main thread because of observeOn, so they may touch the
        // list and adapters.
        ApiRetrofit.getInstance().homedata().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<HomeDataBean>(mContext) {
            @Override
            public void onNext(HomeDataBean homeDataBean) {
                HomeDataBean.DataBean data = homeDataBean.getData();
                // Each answer overwrites the values stored under these keys by the one before.
                Constant.setData("help", data.getHelp());
                Constant.setData("aboutus", data.getAboutus());
                Constant.setData("xieyi", data.getXieyi());
                Constant.setData("invite", data.getInvite());
                Constant.setData("sharetitle", data.getSharetitle());
                Constant.setData("sharedesc", data.getSharedesc());
                Constant.setData("shareicon", data.getShareicon());
                Constant.setData("shareurl", data.getShareurl());
                Constant.setData("scorerules", data.getScorerules());
                // Reset here, on success, so a later load-more asks for page 2; a failed refresh
                // leaves the counter where it was.
                page = 1;
                nearByAdapter.setDataList(data.getArticles());
                // refreshComplete gets the number of rows just shown, then the wrapper is told the
                // data changed.
                getView().home_list().refreshComplete(data.getArticles().size());
                mLRecyclerViewAdapter.notifyDataSetChanged();
                // A first page with fewer than 15 articles, say 9, is taken as the whole list, so
                // the footer goes to its no-more state; 15 or more leaves load-more on.
                if (data.getArticles().size() < 15) {
                    getView().home_list().setNoMore(true);
                }
                // The flag is cleared before the check so only this answer checks; if the request
                // fails, onNext never runs and the flag stays set for the next refresh.
                if (checkUpdate) {
                    checkUpdate = false;
                    checkVersion(data.getVersion());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Closes the refresh with zero new rows, since nothing arrived.
                getView().home_list().refreshComplete(0);
                ApiErrorHelper.handleCommonError(context_, e);
            }
        });
        // Sent right after the home request without waiting for it, so the header can update even
        // when the home data fails.
        getWeather();
    }

    private void getMoreList() {
        if (!NetUtils.isNetworkAvailable(mContext)) {
            UIUtils.showToast("当前网络不可用，请检查网络情况");
            // page was already raised by onLoadMore; PageUtils.failed is given it and the list,
            // and returns the value to keep.
            page = PageUtils.failed(page, getView().home_list());
            return;
        }
        ApiRetrofit.getInstance().homemorelst(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<HomeMorelstBean>(mContext) {
            @Override
            public void onNext(HomeMorelstBean homeMorelstBean) {
                // The article page sits two levels down, in data.data.
                List<HomeLstBean> list = homeMorelstBean.getData().getData();
                nearByAdapter.addAll(list);
                getView().home_list().refreshComplete(list.size());
                mLRecyclerViewAdapter.notifyDataSetChanged();
                // Same 15-item rule as the first page: a short page, say 7 rows on page 3, ends
                // load-more.
                if (list.size() < 15) {
                    getView().home_list().setNoMore(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Same rollback as in the no-network case, then the common error handling.
                page = PageUtils.failed(page, getView().home_list());
                ApiErrorHelper.handleCommonError(context_, e);
            }
        });
    }

    /**
     * The weather answer is the raw envelope: data holds weather, temperature and an icon URL.
     */
    private void getWeather() {
        ApiRetrofit2.getInstance().getweather().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<String>(mContext) {
            @Override
            public void onNext(String json) {
                try {
                    JSONObject envelope = new JSONObject(json);
                    // Any code other than 1, or a missing code, which optInt reads as 0, leaves
                    // the header unchanged without an error.
                    if (envelope.optInt("code") != 1) {
                        return;
                    }
                    JSONObject data = envelope.getJSONObject("data");
                    // optString gives an empty string for a missing key, so a missing part leaves
                    // only its side of the space blank.
                    getView().home_weather_tv().setText(data.optString("weather") + " " + data.optString("temperature"));
                    Glide.with(mContext).load(data.optString("icon")).into(getView().home_weather_img());
                } catch (JSONException e) {
                    // Malformed JSON, or a data field that is not an object, goes to the common
                    // error handling like a network failure.
                    ApiErrorHelper.handleCommonError(context_, e);
                }
            }

            @Override
            public void onError(Throwable e) {
                ApiErrorHelper.handleCommonError(context_, e);
            }
        });
    }

    /**
     * Tells the user when the server names a newer version than this app's versionName.
     */
    private void checkVersion(String version) {
        // A null or empty version from the server means no check.
        if (version == null || version.isEmpty()) {
            return;
        }
        String current;
        try {
            // The installed versionName comes from the package manager; if the package cannot be
            // found, no toast is shown.
            current = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // Only a strictly newer server version shows a toast; an equal one, e.g. 1.2 against
        // 1.2.0, stays silent.
        if (compareVersion(version, current) > 0) {
            UIUtils.showToast("发现新版本" + version);
        }
    }

    /**
     * Compares dotted version names part by part as numbers; a missing part counts as 0.
     */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        // A null b counts as no parts, that is all zeros, so any a with a non-zero part compares
        // as newer.
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Parts are compared left to right and the first difference decides: 1.10 against 1.9
            // gives 10 - 9 = 1, newer, where a string compare would call it older.
            int diff = versionPart(x, i) - versionPart(y, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        // Non-digits are stripped before parsing, so 2-beta reads as 2, and a part with no digits,
        // or one past the end, reads as 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
