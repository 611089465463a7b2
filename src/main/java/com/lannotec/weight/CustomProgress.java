/*
 * Keeps one loading dialog in a static field that all callers share. show() reuses it while it is
 * still showing for the same context; otherwise it dismisses it and builds a fresh one. Each
 * show() call rewrites the message, cancelability and cancel listener, so the latest caller's
 * settings win. setdismiss() closes the dialog and clears the field, so the next show() builds
 * anew.
 */
package com.lannotec.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lannotec.R;

/**
 * The loading dialog: a spinner with a message. Only one is open at a time; show while one is
 * open for the same context updates it instead of stacking another.
 */
public class CustomProgress extends Dialog {
    private static CustomProgress dialog;
    /**
     * Compared by reference in show(), not with equals.
     */
    private Context owner;

    public CustomProgress(Context context, int theme) {
        super(context, theme);
        owner = context;
    }

    public void setMessage(CharSequence message) {
        // Works only after setContentView, which show() calls before this. A null or empty message
        // hides the text view instead of showing a blank line.
        TextView txt = (TextView) findViewById(R.id.progress_msg);
        txt.setText(message);
        txt.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public static CustomProgress show(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // Example: a dialog is open for activity A, then show(B) dismisses A's dialog and builds
        // one for B. A dialog that A's user already cancelled is also dropped and rebuilt.
        if (dialog != null && (dialog.owner != context || !dialog.isShowing())) {
            setdismiss();
        }
        if (dialog == null) {
            dialog = new CustomProgress(context, R.style.AlertDialogStyle);
            dialog.setContentView(R.layout.dialog_progress);
            dialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.2f;
            dialog.getWindow().setAttributes(lp);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    public static void setdismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window had already gone with its activity.
            }
            // Cleared even when dismiss threw, so a dialog whose window is gone is never reused.
            dialog = null;
        }
    }
}
