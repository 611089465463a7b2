/*
 * Exposes the station search screen's LRecyclerView list and an AutoLinearLayout container.
 */
package com.lannotec.activity.view;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public interface SearchStationView{
	public LRecyclerView list();
	public AutoLinearLayout searchstation_ll();
}
