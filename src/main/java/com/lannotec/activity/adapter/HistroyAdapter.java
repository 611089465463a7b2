/*
 * Binds each expense history record to a row showing its memo, the ride time and the amount
 * charged. The constructor sets up Glide request options that use one bus image for both the
 * placeholder and the error image.
 */
package com.lannotec.activity.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.lannotec.R;
import com.lannotec.base.ListBaseAdapter;
import com.lannotec.base.SuperViewHolder;
import com.lannotec.beans.ExpenseHistroyBean;

public class HistroyAdapter extends ListBaseAdapter<ExpenseHistroyBean.DataBeanX.DataBean> {
    /**
     * Built once per adapter and shared by every row.
     */
    RequestOptions options = new RequestOptions();

    public HistroyAdapter(Context context) {
        super(context);
        // The same image is set for the error and placeholder cases.
        options.error(R.mipmap.list_ic_tanbi_bus);
        options.placeholder(R.mipmap.list_ic_tanbi_bus);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_histroy_item;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The item is read by position from mDataList, so the position must be inside the current
        // data.
        ExpenseHistroyBean.DataBeanX.DataBean item = mDataList.get(position);
        ImageView item_img = (ImageView) holder.getView(R.id.item_img);
        TextView item_title = (TextView) holder.getView(R.id.item_title);
        TextView item_date = (TextView) holder.getView(R.id.item_date);
        TextView item_cost = (TextView) holder.getView(R.id.item_cost);
        item_title.setText(item.getMemo());
        // The creation time is shown after the label "乘车时间:", which means ride time.
        item_date.setText("乘车时间:" + item.getCreatetime_text());
        // The amount is shown as the text it arrives as, with no formatting.
        item_cost.setText(item.getMoney());
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent,viewType);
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
