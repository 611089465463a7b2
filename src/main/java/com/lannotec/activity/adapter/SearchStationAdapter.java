/*
 * Lists the stations from a search result, one SearchBean.DataBean.StationsBean per row, on top of
 * ListBaseAdapter. The base class holds the items in mDataList. This adapter names the row layout
 * through getLayoutId and writes each item's station name into the row's station_item text view.
 */
package com.lannotec.activity.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannotec.R;
import com.lannotec.base.ListBaseAdapter;
import com.lannotec.base.SuperViewHolder;
import com.lannotec.beans.SearchBean;

/**
 * @描述 查询站点
 */
public class SearchStationAdapter extends ListBaseAdapter<SearchBean.DataBean.StationsBean> {
    public SearchStationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.searchstation_item;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The position indexes straight into mDataList, so it must lie within the list the base
        // class currently holds.
        final SearchBean.DataBean.StationsBean item = mDataList.get(position);
        TextView station_item = holder.getView(R.id.station_item);
        station_item.setText(item.getStatName());
    }


    /**
     * Delegates unchanged to ListBaseAdapter, as do the two overrides below it.
     */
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
