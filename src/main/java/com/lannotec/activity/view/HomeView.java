/*
 * Gives access to the home screen's LRecyclerView list, a RelativeLayout, and the weather
 * ImageView, weather TextView and AutoLinearLayout weather header, without exposing the concrete
 * screen class.
 */
package com.lannotec.activity.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public interface HomeView{
	public LRecyclerView home_list();
	public RelativeLayout home_re();
	public ImageView home_weather_img();
	public TextView home_weather_tv();
	public AutoLinearLayout home_weatherhead_ll();
}
