/*
 * Exposes the search screen's EditText, separate LRecyclerView lists for stations and lines,
 * AutoLinearLayouts named for station and line results, a third layout, and an empty View.
 */
package com.lannotec.activity.view;

import android.view.View;
import android.widget.EditText;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public interface SearchView{
	public EditText search_et();
	public LRecyclerView station_list();
	public LRecyclerView line_list();
	public AutoLinearLayout search_station_ll();
	public AutoLinearLayout search_line_ll();
	public AutoLinearLayout linearlayout();
	public View emptyview();
}
