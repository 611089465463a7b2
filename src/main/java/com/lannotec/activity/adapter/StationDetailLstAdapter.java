/*
 * Lists the lines for a station, one SearchStationBean.DataBean per row, on top of
 * ListBaseAdapter. onBindItemHolder writes the line name and its start and end stations. It then
 * summarises the first entry of the item's distance list as a stop count plus a distance.
 * Distances up to 1000 are shown in metres, and larger ones go through UIUtils.getDistance with a
 * kilometre label. It also marks the row collected or not from the item's is_collection string.
 */
package com.lannotec.activity.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.R;
import com.lannotec.base.ListBaseAdapter;
import com.lannotec.base.SuperViewHolder;
import com.lannotec.beans.SearchStationBean;
import com.lannotec.utils.Constant;
import com.lannotec.utils.UIUtils;

/**
 * @描述 站点列表
 */
public class StationDetailLstAdapter extends ListBaseAdapter<SearchStationBean.DataBean> {
    public StationDetailLstAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.stationdetaillst_item;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final SearchStationBean.DataBean item = mDataList.get(position);
        TextView item_num = holder.getView(R.id.item_num);
        TextView item_minute = holder.getView(R.id.item_minute);
        ImageView item_collect = holder.getView(R.id.item_collect);
        TextView item_to = holder.getView(R.id.item_to);
        TextView item_hold = holder.getView(R.id.item_hold);
        TextView item_distance = holder.getView(R.id.item_distance);
        //设置数据
        item_num.setText(item.getLineName());
        item_hold.setText(item.getStartStatName());
        item_to.setText(item.getEndStatName());
        // An empty distance list shows "暂无车辆信息" instead of reading entry 0.
        if (item.getDistance().size()==0){
            item_distance.setText("暂无车辆信息");
        }else{
            // Appending "" lets parseDouble accept the distance whatever its getter's type. dis
            // stays a Double, so its text keeps a decimal: a distance of 800 with a count of 3
            // gives "3站/800.0米".
            Double dis=Double.parseDouble(item.getDistance().get(0).getDistance()+"");
            // A distance of exactly 1000 falls to the metre branch.
            if (dis>1000){
                double d = UIUtils.getDistance(dis + "");
                item_distance.setText(item.getDistance().get(0).getCount() + "站" + "/" + d + "公里");
            }else{
                item_distance.setText(item.getDistance().get(0).getCount() + "站" + "/" + dis + "米");
            }

        }
        Constant.setzt(mContext, item_minute);
        Constant.setzt(mContext, item_num);
        // parseInt throws on a non-numeric value. "0" selects the plain icon and any other number
        // the collected one.
        int iscollect = Integer.parseInt(item.getIs_collection());
        if (iscollect == 0) {
            item_collect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.tabar_ic_collcet));
        } else {
            item_collect.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.list_collect_sel));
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
