/*
 * Exposes the signup screen's two AutoLinearLayout containers for days and images, the sign
 * Button, and the tangold and signed TextViews.
 */
package com.lannotec.activity.view;

import android.widget.Button;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

public interface SignupView{
	public AutoLinearLayout signup_days();
	public AutoLinearLayout signup_imgs();
	public Button signup_sign();
	public TextView signup_tangold();
	public TextView signup_signed();
}
