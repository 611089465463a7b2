/*
 * Lists discount coupons on top of ListBaseAdapter. onBindItemHolder fills each row from the
 * coupon at that position in mDataList: amount, name and a validity line. It then styles the
 * amount view through Constant.setzt. Tapping a row's use view passes that position to the
 * UseDiscount listener given to setUseDiscount, and does nothing when none is set. The other
 * overrides only defer to the base class.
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

public class VoucherAdapter extends ListBaseAdapter<DiscountBean.DataBeanX.DataBean> {

    public VoucherAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_voucher_item;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        DiscountBean.DataBeanX.DataBean item=mDataList.get(position);
        TextView item_use=holder.getView(R.id.item_use);
        TextView item_money=holder.getView(R.id.item_money);
        TextView item_dicount_title=holder.getView(R.id.item_dicount_title);
        TextView item_validity=holder.getView(R.id.item_validity);
        item_money.setText(item.getCoupon_money());
        item_dicount_title.setText(item.getCoupon_name());
        item_validity.setText("有效期:"+item.getExpiretime_text());

        // Runs after the amount text is set, on each bind, so a recycled row gets the same styling
        // again.
        Constant.setzt(mContext,item_money);
        // The listener is replaced on every bind, so a recycled row reports the position it shows
        // now.
        item_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (useDiscount != null) {
                    useDiscount.use(position);
                }
            }
        });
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

    /**
     * Stays null until setUseDiscount is called; the click handler checks for that before calling
     * it.
     */
    UseDiscount useDiscount;

    public void setUseDiscount(UseDiscount useDiscount_) {
        useDiscount = useDiscount_;
    }

    public interface UseDiscount {
        void use(int position);
    }
}
