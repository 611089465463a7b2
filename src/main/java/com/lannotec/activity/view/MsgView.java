/*
 * Exposes the message screen's LRecyclerView list and a View used as its empty view.
 */
package com.lannotec.activity.view;

import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public interface MsgView{
	public LRecyclerView list();
	public View emptyview();
}
