/*
 * Gives callers the single LRecyclerView list of the collected-line screen.
 */
package com.lannotec.activity.view;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public interface CollectLineView{
	public LRecyclerView list();
}
