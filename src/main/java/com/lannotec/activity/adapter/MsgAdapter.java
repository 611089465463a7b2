/*
 * Binds message items to rows that show an icon, an unread dot, the content and a creation time.
 * One RequestOptions object built in the constructor is reused for every image load.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannotec.R;
import com.lannotec.base.ListBaseAdapter;
import com.lannotec.base.SuperViewHolder;
import com.lannotec.beans.MsgBean;

public class MsgAdapter extends ListBaseAdapter<MsgBean.DataBeanX.DataBean> {
    /**
     * Set up once so the same fallback icon shows while an image loads and when loading fails.
     */
    RequestOptions options;

    public MsgAdapter(Context context) {
        super(context);
        options = new RequestOptions();
        options.error(R.mipmap.list_ic_system_news);
        options.placeholder(R.mipmap.list_ic_system_news);
    }

    @Override
    public int getLayoutId() {
        return R.layout.msg_item;
    }

    @TargetApi(21)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MsgBean.DataBeanX.DataBean item = mDataList.get(position);
        ImageView item_img = (ImageView) holder.getView(R.id.item_img);
        ImageView item_unreadpoint = (ImageView) holder.getView(R.id.item_unreadpoint);
        TextView item_title = (TextView) holder.getView(R.id.item_title);
        TextView item_date = (TextView) holder.getView(R.id.item_date);

        // Only an isread value of 0 shows the dot, and every other value hides it. Both branches
        // set the visibility, so a recycled row never keeps an old dot.
        if (item.getIsread() == 0) {
            item_unreadpoint.setVisibility(View.VISIBLE);
        } else {
            item_unreadpoint.setVisibility(View.GONE);
        }
        item_title.setText(item.getContent());
        item_date.setText(item.getCreatetime_text());

        // Glide ties the load to mContext and replaces any earlier request on item_img, so a
        // recycled row does not receive the previous item's image.
        Glide.with(mContext)
                .load(item.getIcon())
                .apply(options)
                .into(item_img);
    }

    /**
     * This override and the two below only pass through to ListBaseAdapter.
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
