/*
 * Gives callers the single CheckBox on the setting screen.
 */
package com.lannotec.activity.view;

import android.widget.CheckBox;

public interface Settingview{
	public CheckBox setting_check();
}
