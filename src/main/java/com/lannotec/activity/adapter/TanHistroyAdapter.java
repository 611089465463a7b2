/*
 * Shows a history of score changes on top of ListBaseAdapter. getLayoutId names the row layout,
 * and onBindItemHolder fills each row from mDataList: the memo, a date string that TimeUtils
 * builds from the creation timestamp, and a signed score. The remaining overrides only call
 * through to the base class.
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
import com.lannotec.beans.TanHistroyBean;
import com.lannotec.utils.TimeUtils;

public class TanHistroyAdapter extends ListBaseAdapter<TanHistroyBean.DataBeanX.DataBean> {

    public TanHistroyAdapter(Context context) {
        super(context);
    }

    public int getLayoutId() {
        return R.layout.tanhistroy_item;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final TanHistroyBean.DataBeanX.DataBean item = mDataList.get(position);
        TextView item_title=holder.getView(R.id.item_title);
        TextView item_date=holder.getView(R.id.item_date);
        TextView item_count=holder.getView(R.id.item_count);
        item_title.setText(item.getMemo());
        item_date.setText(TimeUtils.timeStampToStr(item.getCreatetime()));
        // Only positive scores get an explicit plus sign: 5 shows as "+5". Zero and negative
        // scores use the number as is, so 0 shows as "0" and -3 as "-3", with the minus coming
        // from the number itself.
        if(item.getScore()>0){
            item_count.setText("+"+item.getScore());
        }else {
            item_count.setText(""+item.getScore());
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
