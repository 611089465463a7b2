/*
 * Lists the stops of a line's detail view, each as a fixed-width cell with its name and, when
 * known, its distance. Rows are reused through a ViewHolder kept in the view's tag. Every call
 * resets the cell width and the distance block's visibility, so a reused row does not keep another
 * stop's state.
 */
package com.lannotec.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannotec.R;
import com.lannotec.app.MyApp;
import com.lannotec.beans.LineDetailBean;
import com.lannotec.utils.UIUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * 线路详情的适配器
 */
public class LineCountAdapter extends BaseAdapter {
    Context context_;
    LayoutInflater inflater;
    /**
     * Kept by reference, so the row count always reflects the current list size.
     */
    List<LineDetailBean.DataBean.DistanceBean> distance;

    public LineCountAdapter(Context mContext, List<LineDetailBean.DataBean.DistanceBean> distance_) {
        this.context_ = mContext;
        this.distance = distance_;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return distance.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewnHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.detail_item_ll, null);
            viewnHolder = new ViewHolder(convertView);
            convertView.setTag(viewnHolder);
        } else {
            viewnHolder = (ViewHolder) convertView.getTag();
        }
        // The cast needs the cell's parent to give it RelativeLayout.LayoutParams; anything else
        // fails here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewnHolder.relativelayout.getLayoutParams();
        // The width is a third of MyApp.W less 20, e.g. an MyApp.W of 1080 gives 340.
        lp.width = (MyApp.W) / 3 - 20;
        viewnHolder.relativelayout.setLayoutParams(lp);
        viewnHolder.itemNum.setText(distance.get(position).getText());
        int di = distance.get(position).getDistance();
        // A distance of -1 means no distance, so the block is hidden; any other value shows it.
        if (di != -1) {
            viewnHolder.view.setVisibility(View.VISIBLE);
            // Only values strictly above 1000 go through UIUtils.getDistance and are labelled in
            // kilometres; 1000 itself still shows as "距离:1000米".
            if (di > 1000) {
                double distance_ = UIUtils.getDistance("" + di);
                viewnHolder.itemDistance.setText("距离:" + distance_ + "公里");
            } else {
                viewnHolder.itemDistance.setText("距离:" + distance.get(position).getDistance() + "米");
            }
        } else {
            // The block is hidden explicitly, so a reused row that showed a distance before does
            // not keep it visible.
            viewnHolder.view.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Bound by ButterKnife from the row view: the stop name, the distance text, the sized cell and
     * the block that is shown or hidden.
     */
    static class ViewHolder {
        @Bind(R.id.item_num)
        TextView itemNum;
        @Bind(R.id.item_distance)
        TextView itemDistance;
        @Bind(R.id.relativelayoutlll)
        AutoRelativeLayout relativelayout;
        @Bind(R.id.view)
        View view;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
