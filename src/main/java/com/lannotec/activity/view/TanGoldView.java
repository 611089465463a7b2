/*
 * Exposes the tan gold screen's MyListView list and its balance TextView.
 */
package com.lannotec.activity.view;

import android.widget.TextView;

import com.lannotec.weight.MyListView;

public interface TanGoldView{
	public MyListView tan_lst();
	public TextView tan_balance();
}
