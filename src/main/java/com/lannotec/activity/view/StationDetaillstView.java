/*
 * Gives callers the single LRecyclerView list of the station detail screen.
 */
package com.lannotec.activity.view;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public interface StationDetaillstView{
	public LRecyclerView list();
}
