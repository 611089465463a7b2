/*
 * Fills each row of a list of transfer lines with its origin, name, first and last times, station
 * count and destination. It also builds an expandable list of that line's stations. Rows come from
 * the inherited mDataList and the holder's getView lookups. The arrow button toggles the station
 * list between shown and hidden and swaps its icon to match.
 */
package com.lannotec.activity.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannotec.R;
import com.lannotec.base.ListBaseAdapter;
import com.lannotec.base.SuperViewHolder;
import com.lannotec.beans.SearchLineBean;
import com.zhy.autolayout.AutoLinearLayout;

public class LineKindFragmentAdapter extends ListBaseAdapter<SearchLineBean.DataBean.TransferBean> {

    public LineKindFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_linekindfragment;
    }

    @TargetApi(21)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindItemHolder(final SuperViewHolder holder, int position) {
        final SearchLineBean.DataBean.TransferBean item = mDataList.get(position);
        final AutoLinearLayout item_ll = (AutoLinearLayout) holder.getView(R.id.item_ll);
        TextView item_start_name = (TextView) holder.getView(R.id.item_start_name);
        TextView item_line_title = (TextView) holder.getView(R.id.item_line_title);
        TextView item_first = (TextView) holder.getView(R.id.item_first);
        TextView item_last = (TextView) holder.getView(R.id.item_last);
        TextView item_interval = (TextView) holder.getView(R.id.item_interval);
        TextView item_count = (TextView) holder.getView(R.id.item_count);
        TextView item_end_name = (TextView) holder.getView(R.id.item_end_name);
        final ImageView item_arrow = (ImageView) holder.getView(R.id.item_arrow);

        item_start_name.setText(item.getOrigin());
        item_line_title.setText(item.getName());
        // The first and last times are shown after a fixed label and a space.
        item_first.setText("首 " + item.getPlanBegin());
        item_last.setText("末 " + item.getPlanEnd());
        // With no stations, the count text is empty.
        if (item.getStations().size() != 0) {
            item_count.setText(item.getStations().size() + "站");
        } else {
            item_count.setText("");
        }
        item_end_name.setText(item.getDestination());

        // The station rows are rebuilt on every bind, so a recycled holder shows this line's stations
        // only.
        item_ll.removeAllViews();
        if (item.getStations().size() != 0) {
            for (int k = 0; k < item.getStations().size(); k++) {
                // Each station gets its own inflated row whose item_name holds the station text.
                // Rows are added in list order, so the first station is the first child of
                // item_ll.
                View view = LayoutInflater.from(mContext).inflate(R.layout.linekindf_item_item, null);
                TextView item_name = view.findViewById(R.id.item_name);
                item_name.setText(item.getStations().get(k));
                item_ll.addView(view);
            }
        }
        // Each bind installs a new listener that replaces the previous one. The listener captures
        // this holder's item_ll and item_arrow. The open or closed state lives only in item_ll's
        // visibility, not in the data item, so the click reads it from the view.
        item_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item_ll.getVisibility() == View.VISIBLE) {
                    item_ll.setVisibility(View.GONE);
                    item_arrow.setImageResource(R.mipmap.ic_arrow_down);
                } else {
                    item_ll.setVisibility(View.VISIBLE);
                    item_arrow.setImageResource(R.mipmap.ic_arrow_up);
                }
            }
        });
    }

    /**
     * This override and the two below only delegate to ListBaseAdapter and change nothing.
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
