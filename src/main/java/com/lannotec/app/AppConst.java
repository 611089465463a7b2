package com.lannotec.app;

/**
 * 日志类
 *
 */
public class AppConst {
    /**
     * 打印log
     */
    public static final String TAG = "LogUtils"; // 日志的TAG

    /**
     * 打印log的等级
     */
    public static final int DEBUGLEVEL = 7;
}
