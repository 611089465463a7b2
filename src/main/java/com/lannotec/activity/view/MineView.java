/*
 * Exposes the mine screen's nickname and phone texts, a RoundImageView head image, an ImageView,
 * balance, tan_gold and coupon texts, a TwinklingRefreshLayout and a CardView.
 */
package com.lannotec.activity.view;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lannotec.weight.RoundImageView;

public interface MineView{
	public TextView mine_nickname();
	public TextView mine_phone();
	public RoundImageView mine_headimg();
	public ImageView mine_ran();
	public TextView mine_balance();
	public TwinklingRefreshLayout refresh();
	public TextView mine_tan_gold();
	public TextView mine_coupon();
	public CardView cardview();
}
