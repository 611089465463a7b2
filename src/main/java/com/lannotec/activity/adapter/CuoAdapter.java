/*
 * Backs a list of selectable QKindBean entries as round labels. Each row shows the entry's name
 * and picks its style from the entry's isIssel flag. Row views are reused through a ViewHolder
 * kept in the view's tag, so the bind step sets the background and the text colour on every call.
 */
package com.lannotec.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannotec.R;
import com.lannotec.beans.QKindBean;

import java.util.ArrayList;

public class CuoAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * Kept by reference, so the row count always reflects the current list size.
     */
    ArrayList<QKindBean.DataBean> cuoBeans;
    Context context;

    public CuoAdapter(Context context_, ArrayList<QKindBean.DataBean> cuoBeans_) {
        this.context = context_;
        this.cuoBeans = cuoBeans_;
        inflater = LayoutInflater.from(context_);
    }

    @Override
    public int getCount() {
        return cuoBeans.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        // A new row is inflated only when there is no view to reuse; otherwise the holder stored
        // in the tag is taken back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cuo_item, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        viewholder.itemTv.setText(cuoBeans.get(position).getName());
        // Both branches set the background and the text colour, so a reused row never keeps the
        // previous entry's selection style.
        if (cuoBeans.get(position).isIssel()) {
            viewholder.itemTv.setBackground(context.getResources().getDrawable(R.drawable.ciecle_blue));
            viewholder.itemTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewholder.itemTv.setBackground(context.getResources().getDrawable(R.drawable.ciecle_grop));
            viewholder.itemTv.setTextColor(context.getResources().getColor(R.color.text_blue));
        }
        return convertView;
    }

    /**
     * Holds the row's label, which ButterKnife binds from item_tv when the row is inflated.
     */
    static class ViewHolder {
        @Bind(R.id.item_tv)
        TextView itemTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
