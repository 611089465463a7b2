/*
 * Exposes the selected-month and gold TextViews plus the LRecyclerView list of the tan histroy
 * screen.
 */
package com.lannotec.activity.view;

import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public interface TanHistroyView{
	public TextView histroy_select_month();
	public TextView histroy_getgold();
	public LRecyclerView list();
}
