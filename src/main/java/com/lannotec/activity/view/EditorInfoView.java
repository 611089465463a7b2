/*
 * Exposes the editor screen's RoundImageView, its nickname and phone EditTexts, and its sexy and
 * birthday TextViews.
 */
package com.lannotec.activity.view;

import android.widget.EditText;
import android.widget.TextView;

import com.lannotec.weight.RoundImageView;

public interface EditorInfoView{
	public RoundImageView editor_img();
	public EditText editor_nickname();
	public TextView editor_sexy();
	public TextView editor_birthday();
	public EditText editor_phone();
}
