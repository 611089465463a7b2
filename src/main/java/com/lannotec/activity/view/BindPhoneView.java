/*
 * Exposes the bind screen's phone and vode EditTexts, its vcode TextView and its CheckBox to
 * callers.
 */
package com.lannotec.activity.view;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public interface BindPhoneView{
	public EditText bind_phone_et();
	public EditText bind_vode_et();
	public TextView bind_vcode();
	public CheckBox bind_check();
}
