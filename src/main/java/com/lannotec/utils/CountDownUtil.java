package com.lannotec.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * Counts down on a text view: start() disables it and shows the seconds left, and at the end
 * enables it again with its old text, so its click listener can ask again.
 */
public class CountDownUtil {
    private final TextView view;
    private long countDownMillis = 60 * 1000;

    public CountDownUtil(TextView view) {
        this.view = view;
    }

    public CountDownUtil setCountDownMillis(long millis) {
        countDownMillis = millis;
        return this;
    }

    public CountDownUtil setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    public void start() {
        final CharSequence text = view.getText();
        view.setEnabled(false);
        new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText(Math.round(millisUntilFinished / 1000.0) + "s");
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText(text);
            }
        }.start();
    }
}
