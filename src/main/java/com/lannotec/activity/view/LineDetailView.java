/*
 * Gives access to line detail widgets: title, price, start, end and interval texts, wait minutes,
 * prediction and collect labels, two AutoLinearLayout containers and a HorizontalScrollView.
 */
package com.lannotec.activity.view;

import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

public interface LineDetailView{
	public TextView line_title();
	public TextView detail_price();
	public AutoLinearLayout detail_ll();
	public TextView line_wait_minute();
	
	public TextView detail_start();
	public TextView detail_end();
	public TextView detail_interval();
	public HorizontalScrollView detail_sc();
	public TextView detail_collect();
	public TextView line_predict();
	public AutoLinearLayout detail_point_ll();
	
}
