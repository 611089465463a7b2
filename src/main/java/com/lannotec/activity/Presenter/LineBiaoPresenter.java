/*
 * Shows a line's timetable as a four-column grid under a header. The header holds the start and
 * end stations, the plan begin and end, the price and the date. initView must run before getbiao:
 * it stores the line code and the sxx value, inflates the header and builds the adapters that
 * getbiao fills. getbiao requests the timetable for the stored values, fills the header through
 * showData and replaces the grid rows. The header's change button flips sxx_ and fetches again.
 */
package com.lannotec.activity.Presenter;

import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.jdsjlzx.ItemDecoration.SpacesItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.R;
import com.lannotec.activity.adapter.LineBiaoAdapter;
import com.lannotec.activity.view.LineBiaoView;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.LineBiaoBean;
import com.lannotec.factory.ApiErrorHelper;
import com.lannotec.factory.BaseSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LineBiaoPresenter extends BasePresenter<LineBiaoView> {

    public LineBiaoPresenter(BaseActivity context) {
        super(context);
    }

    /**
     * Request parameters stored by initView; the header button also changes sxx_ before each new
     * fetch.
     */
    String linecode_ = "";
    String sxx_ = "";

    public void getbiao() {

        ApiRetrofit.getInstance().getlinebiao(linecode_
                , sxx_).subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new BaseSubscriber<LineBiaoBean>(mContext) {
                    @Override
                    public void onNext(LineBiaoBean lineBiaoBean) {
                        showData(lineBiaoBean);
                        // setDataList replaces the rows, so each toggle shows only the latest
                        // response.
                        lineBiaoAdapter.setDataList(lineBiaoBean.getData().getDetail());

                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiErrorHelper.handleCommonError(context_, e);
                    }

                });
    }

    /**
     * Writes into the header views found in initView, so it depends on initView having run.
     */
    private void showData(LineBiaoBean lineBiaoBean) {

        line_title.setText(lineBiaoBean.getData().getStartstation() + "-" +
        lineBiaoBean.getData().getEndstation());

        item_start.setText(lineBiaoBean.getData().getPlan().getBegin());
        item_end.setText(lineBiaoBean.getData().getPlan().getEnd());
        item_price.setText(lineBiaoBean.getData().getLinePrice() + "元");
        head_date.setText(lineBiaoBean.getData().getDate());
    }

    LineBiaoAdapter lineBiaoAdapter;

    LRecyclerViewAdapter mLRecyclerViewAdapter;

    View headView;

    ImageView head_change;

    TextView item_start;

    TextView head_date;

    TextView item_end;

    TextView line_title;

    TextView item_price;

    public void initView(String linecode, String sxx) {
        linecode_ = linecode;
        sxx_ = sxx;
        // Inflated without a parent; it is attached to the list only by addHeaderView below.
        headView = LayoutInflater.from(mContext).inflate(R.layout.linebiao_head, null);
        head_change = (ImageView) headView.findViewById(R.id.head_change);
        line_title = (TextView) headView.findViewById(R.id.line_title);
        item_start = (TextView) headView.findViewById(R.id.item_start);
        item_end = (TextView) headView.findViewById(R.id.item_end);
        item_price = (TextView) headView.findViewById(R.id.item_price);
        head_date = (TextView) headView.findViewById(R.id.head_date);


        // Four columns per row; the same span count is later passed to the spacing decoration.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        getView().list().setLayoutManager(manager);
        lineBiaoAdapter = new LineBiaoAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(lineBiaoAdapter);
        mLRecyclerViewAdapter.addHeaderView(headView);

        getView().list().setAdapter(mLRecyclerViewAdapter);


        head_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2" switches to "0", and any other value, including the empty default, switches
                // to "2". For example, "1" becomes "2", and a second tap makes it "0".
                if (sxx_.equals("2")) {
                    sxx_ = "0";
                } else {
                    sxx_ = "2";
                }
                getbiao();
            }
        });

        getView().list().setFooterViewHint("拼命加载中", "暂无更多数据", "网络不给力啊，点击再试一次吧");
        // Both loading gestures are off, so the grid changes only through getbiao calls.
        getView().list().setLoadMoreEnabled(false);
        getView().list().setPullRefreshEnabled(false);

        // One spacing value fills both spacing arguments, with white as the decoration colour.
        int spacing = (int) mContext.getResources().getDimension(R.dimen.dimen_0);
        getView().list().addItemDecoration(SpacesItemDecoration.newInstance(
                spacing, spacing, manager.getSpanCount(), mContext.getResources().getColor(R.color.white)));

    }
}
