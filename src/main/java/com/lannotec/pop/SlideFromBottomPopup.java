/*
 * Bottom sheet for the pop_erweima layout whose content block is pushed down by the status-bar
 * height held in UIUtils. The close icon dismisses the sheet, and the open text starts
 * CompletePersonInfoActivity from the stored context while leaving the sheet shown. The views and
 * their handlers are bound once, in the constructor.
 */
package com.lannotec.pop;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannotec.R;
import com.lannotec.activity.CompletePersonInfoActivity;
import com.lannotec.utils.UIUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import razerdp.basepopup.BasePopupWindow;

/**
 * 带动画效果的PopupWindow
 */
public class SlideFromBottomPopup extends BasePopupWindow {
    AutoRelativeLayout relativelayout;
    ImageView popClose;
    TextView popOpen;
    /**
     * Used to start CompletePersonInfoActivity, so it must be able to launch activities.
     */
    Context context;
    View.OnClickListener onClickListener_;

    public SlideFromBottomPopup(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.context = context;
        onClickListener_ = onClickListener;
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_erweima);
    }

    private void bindEvent() {
        relativelayout = (AutoRelativeLayout) findViewById(R.id.relativelayout);
        popClose = (ImageView) findViewById(R.id.pop_close_erweima);
        popOpen = (TextView) findViewById(R.id.pop_open);
        // The margin uses whatever value UIUtils.statusbarheight holds when the sheet is built, so
        // it should be set before this point.
        int statusbar = UIUtils.statusbarheight;
        // The cast requires the block's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) relativelayout.getLayoutParams();
        // Only the top margin is set, keeping the content clear of the status bar; the other three
        // margins become 0.
        lp.setMargins(0, statusbar, 0, 0);
        relativelayout.setLayoutParams(lp);
        popClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setdismiss();
            }
        });
        popOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CompletePersonInfoActivity.class);
                // The sheet is not dismissed here; only the close icon or the caller closes it.
                context.startActivity(intent);
            }
        });
    }

    public void setdismiss() {
        dismiss();
    }
}
