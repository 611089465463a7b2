/*
 * Exposes the login screen's phone and vode EditTexts, its vcode TextView and its CheckBox to
 * callers.
 */
package com.lannotec.activity.view;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public interface LoginView{
	public EditText login_phone_et();
	public EditText login_vode_et();
	public TextView login_vcode();
	public CheckBox login_check();
}
