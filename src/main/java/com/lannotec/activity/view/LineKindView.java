/*
 * Gives callers the single LRecyclerView list of the line kind screen.
 */
package com.lannotec.activity.view;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public interface LineKindView{
	public LRecyclerView list();
}
