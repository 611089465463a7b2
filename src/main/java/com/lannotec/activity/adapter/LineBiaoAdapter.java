/*
 * Shows a list of plain strings, one per row, each written to the row's item_time text view
 * exactly as given.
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

public class LineBiaoAdapter extends ListBaseAdapter<String> {

    public LineBiaoAdapter(Context context) {
        super(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.linebiao_item;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindItemHolder(SuperViewHolder holder,final int position) {
        // Each string is shown as is; the position must be inside mDataList.
        String item = mDataList.get(position);
        TextView item_time = (TextView) holder.getView(R.id.item_time);
        item_time.setText(item);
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
