/*
 * Gives callers the single LRecyclerView list of the LineBiao screen.
 */
package com.lannotec.activity.view;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public interface LineBiaoView{
	public LRecyclerView list();
}
