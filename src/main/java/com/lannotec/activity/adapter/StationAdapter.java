/*
 * Backs a row list with an ArrayList of strings whose size sets the row count. getView inflates
 * station_item on first use and binds a six-view ViewHolder through ButterKnife. It keeps that
 * holder in the row's tag, and on reuse reads it back instead of searching the views again.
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

import com.lannotec.R;

import java.util.ArrayList;

/**
 * @描述 站点详情
 */
public class StationAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> data;
    LayoutInflater inflater;
    public StationAdapter(Context context, ArrayList<String> data){
        this.context=context;
        this.data=data;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // Only the list's size is read here, and the list is the one passed to the constructor,
        // not a copy, so the row count follows that list.
        return data.size();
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
        ViewHolder holder=null;
        // A null convertView means the list has no recycled row to offer, so a new row is inflated
        // and tagged with its holder.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.station_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_collect)
        ImageView itemCollect;
        @Bind(R.id.item_num)
        TextView itemNum;
        @Bind(R.id.item_minute)
        TextView itemMinute;
        @Bind(R.id.item_to)
        TextView itemTo;
        @Bind(R.id.item_hold)
        TextView itemHold;
        @Bind(R.id.item_distance)
        TextView itemDistance;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
