/*
 * Bottom sheet with three share choices whose clicks all go to one caller-supplied listener, which
 * must tell them apart by view id and close the sheet through setdismiss. It builds its views once
 * in the constructor and keeps no other state.
 */
package com.lannotec.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.lannotec.R;

import razerdp.basepopup.BasePopupWindow;

public class SharePopup extends BasePopupWindow {
    TextView share_friend, share_circle,share_alifriend;
    Context context_;
    View.OnClickListener onClickListener_;

    public SharePopup(Context context,View.OnClickListener onClickListener) {
        super(context);
        context_ = context;
        onClickListener_ = onClickListener;
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from one full height below, and out the same way on dismiss, with a duration
        // of 100.
        return getTranslateVerticalAnimation(1, 0, 100);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 100);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.share_pop);
    }

    private void bindEvent() {
        share_friend = (TextView) findViewById(R.id.share_friend);
        share_circle = (TextView) findViewById(R.id.share_circle);
        share_alifriend= (TextView) findViewById(R.id.share_alifriend);
        share_friend.setOnClickListener(onClickListener_);
        share_circle.setOnClickListener(onClickListener_);
        share_alifriend.setOnClickListener(onClickListener_);
    }

    /**
     * Public wrapper so the caller's listener can close the sheet after handling a share click.
     */
    public void setdismiss() {
        dismiss();
    }
}
