/*
 * Binds planned route results. Each row shows where to board, the first distance entry, a chain
 * made of the line name and its transfer lines separated by icons, the total fare and the total
 * station count. onBindItemHolder stores the current item and three of its views in fields, then
 * calls addChild, which reads those fields. So addChild only works right after they are set in the
 * same bind.
 */
package com.lannotec.activity.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.R;
import com.lannotec.base.ListBaseAdapter;
import com.lannotec.base.SuperViewHolder;
import com.lannotec.beans.SearchLineBean;
import com.lannotec.utils.UIUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class ProjectLineAdapter extends ListBaseAdapter<SearchLineBean.DataBean> {

    /**
     * One LayoutParams instance is shared by every child view added to item_ll in every row, and
     * addChild resets its margins before use.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Working state for the current bind, overwritten by each onBindItemHolder call and read by
     * addChild.
     */
    SearchLineBean.DataBean item;
    AutoLinearLayout item_ll;
    TextView item_price;
    TextView item_station_count;

    public ProjectLineAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_projectline;
    }

    @TargetApi(21)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        item = mDataList.get(position);
        item_ll = (AutoLinearLayout) holder.getView(R.id.item_ll);
        item_price = (TextView) holder.getView(R.id.item_price);
        item_station_count = (TextView) holder.getView(R.id.item_station_count);
        TextView item_go = (TextView) holder.getView(R.id.item_go);
        TextView item_linecontent = (TextView) holder.getView(R.id.item_linecontent);
        item_go.setText(item.getOrigin() + "上车");

        // Children from a previous item are removed first, so a recycled row shows only this
        // item's chain.
        item_ll.removeAllViews();

        if (item.getDistance().size() != 0) {
            // Only the first distance entry is shown. A value above 1000 goes through
            // UIUtils.getDistance and is shown with 公里. A value up to 1000 is shown as is with 米,
            // so 800 gives "<text>/800米".
            if (item.getDistance().get(0).getDistance() > 1000) {
                String str_meter ="" +item.getDistance().get(0).getDistance();
                double totalMile = UIUtils.getDistance(str_meter);
                item_linecontent.setText(item.getDistance().get(0).getText() + "/" + totalMile + "公里");
            } else {
                item_linecontent.setText(item.getDistance().get(0).getText() + "/" + item.getDistance().get(0).getDistance() + "米");
            }
        } else {
            item_linecontent.setText("");
        }
        addChild();
    }

    private void addChild() {
        int count = 0;  // 经过站点个数初始化
        double pricecount = 0; // 票价初始化
        params.setMargins(10, 5, 10, 0);
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(params);
        textView.setText(item.getName());
        textView.setTextColor(mContext.getResources().getColor(R.color.black));
        textView.setTextSize(14);
        item_ll.addView(textView);

        // When there are transfers, the station count sums each transfer's stations plus the
        // item's own. Transfers with 3 and 4 stations plus 5 of its own give "共：12站".
        if (item.getTransfer().size() != 0) {
            for (int i = 0; i < item.getTransfer().size(); i++) {
                count = count + item.getTransfer().get(i).getStations().size();
                if (!item.getTransfer().get(i).getPrice().isEmpty()) {
                    // The running total keeps fractions: "1.5" then "2.5" gives 4.0. Empty prices are
                    // skipped. A non-numeric price throws NumberFormatException.
                    pricecount = pricecount + Double.parseDouble(item.getTransfer().get(i).getPrice());
                }
                // For each transfer, an icon and then the transfer's name follow the previous
                // name, so the chain reads name, icon, name, and so on.
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(params);
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon));
                imageView.setPadding(0, 5, 0, 0);

                item_ll.addView(imageView);


                TextView textView1 = new TextView(mContext);
                textView1.setText(item.getTransfer().get(i).getName());
                textView1.setLayoutParams(params);
                textView1.setTextColor(mContext.getResources().getColor(R.color.black));
                textView1.setTextSize(14);
                item_ll.addView(textView1);
            }
            count = count + item.getStations().size();

            if (!item.getPrice().isEmpty()) {
                // The first line's price is added to the transfer total. If it is empty, the price
                // text is cleared.
                double pricecount1 = pricecount + Double.parseDouble(item.getPrice());
                item_price.setText("票价:" + pricecount1 + "元");
            } else {
                item_price.setText("");
            }
            item_station_count.setText("共：" + count + "站");
        } else {
            item_price.setText("票价:" + item.getPrice() + "元");
            item_station_count.setText("共：" + item.getStations().size() + "站");
        }
    }


    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onViewRecycled(SuperViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
