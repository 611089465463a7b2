/*
 * Builds a confirm dialog from the view_alertdialog layout and lets callers chain setters that
 * fill its title, message and up to two buttons. builder() has to run first: it inflates the
 * views, creates the Dialog and sizes it, and every other method reads the fields it sets. Each
 * button click runs the caller's listener and then dismisses the dialog. show() decides on the
 * divider from which buttons were set.
 */
package com.lannotec.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lannotec.R;
import com.lannotec.app.MyApp;
import com.lannotec.utils.Constant;

/**
 * Confirm dialog in the builder style of ReChargeDialog. A button runs its listener and then
 * closes the dialog.
 */
public class AlertDialog {
    private Context context;
    /**
     * Null until builder() runs, so any setter or show() called before it throws
     * NullPointerException.
     */
    private Dialog dialog;
    private TextView txt_title, txt_msg;
    private Button btn_neg, btn_pos;
    private View img_line;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        txt_title = (TextView) view.findViewById(R.id.alert_title);
        txt_msg = (TextView) view.findViewById(R.id.alert_msg);
        btn_neg = (Button) view.findViewById(R.id.alert_neg);
        btn_pos = (Button) view.findViewById(R.id.alert_pos);
        img_line = view.findViewById(R.id.alert_line);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Constant.setdialogwidth(dialog, MyApp.W - 100);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        // Because the view is made visible only here, a title the caller never sets keeps whatever
        // visibility the layout gives it.
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    /**
     * A null listener is allowed, and the click then only dismisses. The listener runs before
     * dismiss, so it still sees the dialog open. Setting the same button twice replaces its click
     * handler.
     */
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The divider check reads visibility at this moment, so a button set after show() gets no
     * divider. The divider is only ever turned on here, never back off.
     */
    public void show() {
        // The divider only stands between two buttons.
        if (btn_neg.getVisibility() == View.VISIBLE && btn_pos.getVisibility() == View.VISIBLE) {
            img_line.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }
}
