/*
 * Renders selectable vouchers from DiscountBean.DataBeanX.DataBean items on top of
 * ListBaseAdapter, using the same bean type as the coupon list but its own row layout.
 * onBindItemHolder fills the amount, name and validity text from the item and passes the amount
 * view to Constant.setzt. It then shows a selected or default check icon from isIsselect.
 * Selection is read from the beans in mDataList, so a change there shows up once the row is
 * rebound.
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
import com.lannotec.beans.DiscountBean;
import com.lannotec.utils.Constant;

/**
 * @描述 代金券
 */
public class SelctVouchAdapter extends ListBaseAdapter<DiscountBean.DataBeanX.DataBean> {
    public SelctVouchAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.selectvoucher_item;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        final DiscountBean.DataBeanX.DataBean item = mDataList.get(position);
        TextView item_money = holder.getView(R.id.item_money);
        TextView item_dicount_title = holder.getView(R.id.item_dicount_title);
        TextView item_validity = holder.getView(R.id.item_validity);
        ImageView item_check = holder.getView(R.id.item_check);
        item_money.setText(item.getCoupon_money());
        item_dicount_title.setText(item.getCoupon_name());
        // The validity line is the fixed prefix "有效期:" followed by the item's expiry text as
        // received.
        item_validity.setText("有效期:" + item.getExpiretime_text());
        Constant.setzt(mContext, item_money);
        // Both branches set the icon, since a recycled row would otherwise keep the previous
        // voucher's check state.
        if (item.isIsselect()) {
            item_check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_ic_selected));
        } else {
            item_check.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.login_ic_default));
        }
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
