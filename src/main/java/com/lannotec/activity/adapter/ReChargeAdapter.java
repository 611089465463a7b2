/*
 * Lists selectable entries, each with an icon loaded by Glide, a name, and a check mark that
 * reflects the entry's selection flag. getView reuses a row's ViewHolder through the view tag and
 * redraws all three views from the entry at that position.
 */
package com.lannotec.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannotec.R;
import com.lannotec.beans.RechargeBean;

import java.util.ArrayList;

public class ReChargeAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * The row count and each row's content come from this list. The selection flag is read each
     * time a row is drawn, so a change shows once the list redraws.
     */
    ArrayList<RechargeBean.DataBean> data;
    RequestOptions options;

    public ReChargeAdapter(Context context, ArrayList<RechargeBean.DataBean> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        // Built once and reused for every row, so the same local icon shows while an image loads
        // and if loading fails.
        options = new RequestOptions();
        options.error(R.mipmap.list_ic_zhifubao);
        options.placeholder(R.mipmap.list_ic_zhifubao);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Returns null for every position, and getItemId returns 0, so entries cannot be reached
     * through these methods.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReChargeAdapter.ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_recharge, null);
            holder = new ReChargeAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ReChargeAdapter.ViewHolder) view.getTag();
        }
        Glide.with(context)
                .load(data.get(i).getIconimage())
                .apply(options)
                .into(holder.itemImg);

        holder.itemTitle.setText(data.get(i).getName());

        // The check image is set in both branches, so a reused row never keeps the previous
        // entry's mark.
        if (data.get(i).isIssel()) {
            holder.itemCheck.setImageResource(R.mipmap.login_ic_selected);
        } else {
            holder.itemCheck.setImageResource(R.mipmap.login_ic_default);
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.item_title)
        TextView itemTitle;
        @Bind(R.id.item_check)
        ImageView itemCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
