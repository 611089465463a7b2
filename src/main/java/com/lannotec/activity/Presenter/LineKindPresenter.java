/*
 * Builds the header and list for one searched line. initView inflates a header layout and attaches
 * it to an LRecyclerViewAdapter wrapping LineKindFragmentAdapter. It sets up the list with pull
 * refresh and load-more off, fills the header from the given bean, and passes the bean's transfers
 * to the adapter as rows. The arrow shows or hides the station list. showTitle appends the line
 * name and each transfer name, each transfer led by an icon, and totals the stations across the
 * line and its transfers.
 */
package com.lannotec.activity.Presenter;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.R;
import com.lannotec.activity.adapter.LineKindFragmentAdapter;
import com.lannotec.activity.view.LineKindView;
import com.lannotec.base.BaseActivity;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.SearchLineBean;
import com.lannotec.utils.UIUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class LineKindPresenter extends BasePresenter<LineKindView> {
    LineKindFragmentAdapter lineKindFragmentAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    View headView;
    ImageView head_arrow;
    AutoLinearLayout item_ll;
    AutoLinearLayout item_station_ll;
    TextView head_start_name;
    TextView head_line_title;
    TextView head_first;
    TextView head_last;
    TextView head_interval;
    TextView head_end_name;
    TextView head_count;
    TextView item_count;
    TextView head_price;
    TextView head_upstation;
    TextView head_discount;
    /**
     * One instance serves every view showTitle adds, with margins 10, 5, 10, 0 and centred
     * vertically.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    public LineKindPresenter(BaseActivity context) {
        super(context);
    }

    public void initView(SearchLineBean.DataBean bean_) {
        headView = LayoutInflater.from(mContext).inflate(R.layout.head_linekind, null);
        item_ll = (AutoLinearLayout) headView.findViewById(R.id.item_ll);
        head_arrow = (ImageView) headView.findViewById(R.id.head_arrow);
        item_station_ll = (AutoLinearLayout) headView.findViewById(R.id.item_station_ll);
        head_start_name = (TextView) headView.findViewById(R.id.head_start_name);
        head_line_title = (TextView) headView.findViewById(R.id.head_line_title);
        head_first = (TextView) headView.findViewById(R.id.head_first);
        head_last = (TextView) headView.findViewById(R.id.head_last);
        head_interval = (TextView) headView.findViewById(R.id.head_interval);
        head_end_name = (TextView) headView.findViewById(R.id.head_end_name);
        item_count = (TextView) headView.findViewById(R.id.item_count);
        head_count = (TextView) headView.findViewById(R.id.head_count);
        head_price = (TextView) headView.findViewById(R.id.head_price);
        head_upstation = (TextView) headView.findViewById(R.id.head_upstation);
        head_discount = (TextView) headView.findViewById(R.id.head_discount);
        lineKindFragmentAdapter = new LineKindFragmentAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(lineKindFragmentAdapter);
        // The header sits above the rows supplied by LineKindFragmentAdapter.
        mLRecyclerViewAdapter.addHeaderView(headView);
        getView().list().setAdapter(mLRecyclerViewAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mContext)
                .setHeight(R.dimen.dimen_5)
                .setPadding(R.dimen.dimen_5)
                .setColorResource(R.color.white)
                .build();
        getView().list().addItemDecoration(divider);
        getView().list().setRefreshProgressStyle(23);
        getView().list().setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        getView().list().setLoadingMoreProgressStyle(22);
        // Pull refresh and load-more are both off, so the list shows only the transfers initView
        // passes in.
        getView().list().setLoadMoreEnabled(false);
        getView().list().setPullRefreshEnabled(false);
        getView().list().setLayoutManager(new LinearLayoutManager(mContext));
        getView().list().setFooterViewHint("拼命加载中", "暂无更多数据", "网络不给力啊，点击再试一次吧");
        head_price.setText("票价:" + bean_.getPrice() + "元");
        head_upstation.setText(bean_.getOrigin() + "上车");
        head_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the station list, and the arrow points up while the list is shown and
                // down while it is hidden.
                if (item_station_ll.getVisibility() == View.VISIBLE) {
                    item_station_ll.setVisibility(View.GONE);
                    head_arrow.setImageResource(R.mipmap.ic_arrow_down);
                } else {
                    item_station_ll.setVisibility(View.VISIBLE);
                    head_arrow.setImageResource(R.mipmap.ic_arrow_up);
                }
            }
        });

        // Only the first distance entry is shown. Over 1000 metres it is converted by
        // UIUtils.getDistance and shown with 公里, otherwise in 米; an empty list leaves
        // head_discount as the layout has it.
        if (bean_.getDistance().size() != 0) {
            if (bean_.getDistance().get(0).getDistance() > 1000) {
                double d = UIUtils.getDistance(bean_.getDistance().get(0).getDistance() + "");
                head_discount.setText(bean_.getDistance().get(0).getText() + "/" + d + "公里");
            } else {
                head_discount.setText(bean_.getDistance().get(0).getText() + "/" + bean_.getDistance().get(0).getDistance() + "米");
            }
        }
        head_start_name.setText(bean_.getOrigin());
        head_line_title.setText(bean_.getName());
        head_first.setText("首 " + bean_.getPlanBegin());
        head_last.setText("末 " + bean_.getPlanEnd());

        // With no stations, item_count keeps its layout text.
        if (bean_.getStations().size() != 0) {
            item_count.setText(bean_.getStations().size() + "站");
        }
        head_end_name.setText(bean_.getDestination());
        // Station rows are added only while the container has no children, so a second pass over
        // the same header adds no duplicate rows.
        if (item_station_ll.getChildCount() == 0 && bean_.getStations().size() != 0) {
            for (int i = 0; i < bean_.getStations().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.linekindf_item_item, null);
                TextView item_name = (TextView) view.findViewById(R.id.item_name);
                item_name.setText(bean_.getStations().get(i));
                item_station_ll.addView(view);
            }
        }
        showTitle(bean_);
        lineKindFragmentAdapter.setDataList(bean_.getTransfer());
    }

    /**
     * Appends the line name, then an icon and a name for each transfer, to item_ll, and writes the
     * total station count.
     */
    private void showTitle(SearchLineBean.DataBean bean_) {
        params.setMargins(10, 5, 10, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(params);
        textView.setText(bean_.getName());
        textView.setTextColor(mContext.getResources().getColor(R.color.black));
        textView.setTextSize(18);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        item_ll.addView(textView);
        // size gathers the stations of each transfer, and the total adds the line's own stations.
        // Example: 12 stations plus transfers with 5 and 8 gives "共：25站".
        if (bean_.getTransfer().size() != 0) {
            int size = 0;
            for (int i = 0; i < bean_.getTransfer().size(); i++) {
                size = size + bean_.getTransfer().get(i).getStations().size();

                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(params);
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon));
                imageView.setPadding(0, 5, 0, 0);
                imageView.setLayoutParams(params);
                item_ll.addView(imageView);
                TextView textView1 = new TextView(mContext);
                textView1.setText(bean_.getTransfer().get(i).getName());
                textView1.setLayoutParams(params);
                textView1.setTextColor(mContext.getResources().getColor(R.color.black));
                textView1.setTextSize(18);
                textView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                item_ll.addView(textView1);
            }
            int count = bean_.getStations().size() + size;
            head_count.setText("共：" + count + "站");
        } else {
            // With no transfers, the total is the line's own station count.
            head_count.setText("共：" + bean_.getStations().size() + "站");
        }
    }
}
