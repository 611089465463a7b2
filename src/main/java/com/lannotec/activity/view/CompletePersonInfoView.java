/*
 * Exposes the name and ID EditTexts, an ImageView and the read-only phone number TextView used for
 * completing personal info.
 */
package com.lannotec.activity.view;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public interface CompletePersonInfoView{
	public EditText complete_name();
	public ImageView complete_img();
	public EditText complete_ID();
	public TextView complete_phonenum();
}
