/*
 * Turns a received push message into an EventBus event. Only message-received broadcasts with a
 * non-empty extra are read; Gson parses the extra into a JumpBean, and the result is posted on the
 * default bus.
 */
package com.lannotec.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lannotec.beans.JumpBean;
import com.lannotec.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes a push message ({"type":..,"url":..} in its extra) and posts it as a JumpBean for
 * MainActivity.
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (extra == null || extra.isEmpty()) {
            return;
        }
        try {
            // Malformed JSON throws JsonParseException, which is logged and nothing is posted; a
            // parse that yields null is dropped too.
            JumpBean jumpBean = new Gson().fromJson(extra, JumpBean.class);
            if (jumpBean != null) {
                EventBus.getDefault().post(jumpBean);
            }
        } catch (JsonParseException e) {
            LogUtils.e(e.getMessage());
        }
    }
}
