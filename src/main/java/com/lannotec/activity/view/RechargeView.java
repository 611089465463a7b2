/*
 * Exposes the recharge screen's MyListView list and its MyGridViewView grid.
 */
package com.lannotec.activity.view;

import com.lannotec.weight.MyGridViewView;
import com.lannotec.weight.MyListView;

public interface RechargeView{
	public MyListView rechargeLst();
	public MyGridViewView recharge_gv();
}
