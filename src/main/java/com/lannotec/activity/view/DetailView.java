/*
 * Exposes a detail screen's eight TextViews, covering date state, title, date, number, money, pay
 * state, pay time and money state, plus one ImageView.
 */
package com.lannotec.activity.view;

import android.widget.ImageView;
import android.widget.TextView;

public interface DetailView{
	public TextView date_state();
	public TextView detail_title();
	public TextView detail_date();
	public TextView detail_num();
	public TextView detail_money();
	public TextView pay_state();
	public TextView detail_paytime();
	public ImageView detail_img();
	public TextView money_state();
}
