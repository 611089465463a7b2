package com.lannotec.utils;

import android.util.Log;

import com.lannotec.app.AppConst;

/**
 * Log output under AppConst.TAG, printed while AppConst.DEBUGLEVEL reaches the message's level.
 */
public class LogUtils {
    public static void e(String msg) {
        if (AppConst.DEBUGLEVEL >= Log.ERROR) {
            Log.e(AppConst.TAG, String.valueOf(msg));
        }
    }
}
