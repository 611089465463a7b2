/*
 * Binds each saved bus line row to the line name, the start and end stations, and the stop count.
 * Taps are forwarded by position to a single CancelCollect callback. A tap on the whole row
 * reports click and a tap on the image reports cancel. Until setCancel is called, taps do nothing.
 */
package com.lannotec.activity.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.R;
import com.lannotec.base.ListBaseAdapter;
import com.lannotec.base.SuperViewHolder;
import com.lannotec.beans.CollectLineBeans;
import com.lannotec.utils.Constant;
import com.zhy.autolayout.AutoRelativeLayout;

public class CollectLineAdapter extends ListBaseAdapter<CollectLineBeans.DataBeanX.DataBean> {
    CancelCollect cancelCollect;

    public CollectLineAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.collectline_item;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // Each row reads its item from mDataList by position, so the position must be inside the
        // current list.
        CollectLineBeans.DataBeanX.DataBean item = mDataList.get(position);
        AutoRelativeLayout relativelayout = (AutoRelativeLayout) holder.getView(R.id.relativelayout);
        TextView item_num = (TextView) holder.getView(R.id.item_num);
        ImageView imageview = (ImageView) holder.getView(R.id.imageview);
        TextView item_linecontent = (TextView) holder.getView(R.id.item_linecontent);
        TextView item_count = (TextView) holder.getView(R.id.item_count);
        // Shows the start and end station names joined by a hyphen, e.g. "A-B".
        item_linecontent.setText(item.getStartStatName() + "-" + item.getEndStatName());
        item_count.setText("共" + item.getCount() + "站");
        item_num.setText(item.getLineName());
        // Constant.setzt is applied to the line name view on every bind.
        Constant.setzt(mContext, item_num);

        // The position captured when the row was bound is passed on; the null check makes taps
        // harmless before a callback is set.
        relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelCollect != null) {
                    cancelCollect.click(position);
                }
            }
        });
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelCollect != null) {
                    cancelCollect.cancel(position);
                }
            }
        });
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

    /**
     * Replaces any earlier callback; only the latest one receives taps.
     */
    public void setCancel(CancelCollect cancel_) {
        this.cancelCollect = cancel_;
    }

    /**
     * Receives the bound row position: cancel for a tap on the image, click for a tap anywhere on
     * the row.
     */
    public interface CancelCollect {
        void cancel(int position);
        void click(int position);
    }
}
