/*
 * Exposes the cuo screen's two EditText fields and its MyGridViewView grid.
 */
package com.lannotec.activity.view;

import android.widget.EditText;

import com.lannotec.weight.MyGridViewView;

public interface JiuCuoView{
	public EditText cuo_et();
	public MyGridViewView cuo_gv();
	public EditText cuo_phonenum();
}
