/*
 * Binds each discount coupon row to its amount, its name and a validity line. The row's use button
 * is forwarded by position to one UseDiscount callback, which receives nothing until
 * setUseDiscount is called.
 */
package com.lannotec.activity.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannotec.R;
import com.lannotec.base.ListBaseAdapter;
import com.lannotec.base.SuperViewHolder;
import com.lannotec.beans.DiscountBean;
import com.lannotec.utils.Constant;

public class DiscountAdapter extends ListBaseAdapter<DiscountBean.DataBeanX.DataBean> {
   UseDiscount useDiscount;

    public DiscountAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discount_item;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // The item is read by position from mDataList, so the position must be inside the current
        // data.
        DiscountBean.DataBeanX.DataBean item = mDataList.get(position);
        TextView item_use = (TextView) holder.getView(R.id.item_use);
        TextView item_money = (TextView) holder.getView(R.id.item_money);
        TextView item_dicount_title = (TextView) holder.getView(R.id.item_dicount_title);
        TextView item_validity = (TextView) holder.getView(R.id.item_validity);
        item_money.setText(item.getCoupon_money());
        item_dicount_title.setText(item.getCoupon_name());
        // The expiry text is shown after the label "有效期:", which means valid until.
        item_validity.setText("有效期:"+item.getExpiretime_text());
        // Constant.setzt is applied to the amount view on every bind.
        Constant.setzt(mContext,item_money);

        // Only the use button reacts to taps; the position captured at bind time is passed on, and
        // a missing callback makes the tap a no-op.
        item_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(useDiscount!=null){
                    useDiscount.use(position);
                }
            }
        });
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

    /**
     * Receives the position of the coupon whose use button was tapped.
     */
    public interface UseDiscount {
        void use(int position);
    }

    /**
     * Replaces any earlier callback.
     */
    public void setUseDiscount(UseDiscount useDiscount_) {
        this.useDiscount = useDiscount_;
    }
}
