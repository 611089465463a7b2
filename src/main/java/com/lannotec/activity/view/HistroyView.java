/*
 * Exposes the histroy_month, histroy_recharge and histroy_cost TextViews plus the screen's
 * LRecyclerView list.
 */
package com.lannotec.activity.view;

import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public interface HistroyView{
	public TextView histroy_month();
	public TextView histroy_recharge();
	public TextView histroy_cost();
	public LRecyclerView list();
}
