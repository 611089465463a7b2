/*
 * Shows recharge amounts as selectable items, one row per ReChargeDataBean.DataBean. getView
 * reuses a recycled row when one is offered and reads its ButterKnife-bound ViewHolder from the
 * view's tag. It then fills both labels from the item's amount and colours the row by the item's
 * isIssel flag. The constructor keeps the caller's list rather than a copy, so changing a bean's
 * flag and notifying the adapter repaints that row with the new colours.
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
import com.lannotec.beans.ReChargeDataBean;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * @描述 充值item
 */
public class ReChargeItemAdapter extends BaseAdapter {
    Context context;
    List<ReChargeDataBean.DataBean> dataBeans;
    LayoutInflater inflater;
    public ReChargeItemAdapter(Context context,List<ReChargeDataBean.DataBean> dataBeans){
        this.context=context;
        this.dataBeans=dataBeans;
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return dataBeans.size();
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
        ViewHolder viewHolder=null;
        // On first use the row is inflated and a new holder is stored in its tag, so later reuse
        // skips the view lookups.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.rechargeitem_item,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // For an amount of 50 the labels read "50元" and "售价:50".
        viewHolder.rechargeItem.setText(dataBeans.get(position).getAmount()+"元");
        viewHolder.rechargeSoldItem.setText("售价:"+dataBeans.get(position).getAmount());
        // Selected items get the blue background with white text, and others get the white
        // background with blue text. Both branches set all three properties because a recycled row
        // keeps whatever the previous item left.
        if (dataBeans.get(position).isIssel()){
            viewHolder.recharge_item_re.setBackground(context.getResources().getDrawable(R.drawable.ciecle_blue));
            viewHolder.rechargeSoldItem.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.rechargeItem.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            viewHolder.recharge_item_re.setBackground(context.getResources().getDrawable(R.drawable.ciecle_white3));
            viewHolder.rechargeSoldItem.setTextColor(context.getResources().getColor(R.color.text_blue));
            viewHolder.rechargeItem.setTextColor(context.getResources().getColor(R.color.text_blue));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.recharge_item)
        TextView rechargeItem;
        @Bind(R.id.recharge_sold_item)
        TextView rechargeSoldItem;
        @Bind(R.id.recharge_item_re)
        AutoRelativeLayout recharge_item_re;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
