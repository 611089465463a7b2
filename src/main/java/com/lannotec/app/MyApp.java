/*
 * Application subclass that, when the process starts, records itself as a static singleton and
 * context and caches the screen size in W and H. It then starts the Mob, JPush and Baidu map SDKs
 * and calls UIUtils.GetInfo. It also holds two boolean flags for other code to read and set.
 */
package com.lannotec.app;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.mob.MobSDK;
import com.lannotec.app.base.BaseApp;
import com.lannotec.utils.UIUtils;

public class MyApp extends BaseApp {
    public static final String TAG = "MyApp";
    static Context context;
    /**
     * Set only in onCreate, so getInstance and getContext return null if called before the
     * application has been created.
     */
    private static MyApp instance;
    boolean isok;
    boolean isokOne;
    public static int W;

    public static int H;
    /**
     * Nothing in this class reads or writes this counter after its start value of zero.
     */
    private int activityAount = 0;

    public static MyApp getInstance() {
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        // Runs before the SDK setup, so W and H are already filled in by the time that setup and
        // later screens run.
        getScreen(this);
        MobSDK.init(this);
        JPushInterface.init(context);
        SDKInitializer.initialize(context);
        UIUtils.GetInfo(context);
    }

    /**
     * onCreate calls this once, so W and H keep the startup orientation's pixel sizes unless some
     * other code calls it again.
     */
    public void getScreen(Context aty) {
        DisplayMetrics dm = aty.getResources().getDisplayMetrics();
        H = dm.heightPixels;
        W = dm.widthPixels;
    }


    public static Context getContext() {
        return context;
    }


    public boolean isIsok() {
        return isok;
    }

    public void setIsok(boolean isok) {
        this.isok = isok;
    }

    public boolean isIsokOne() {
        return isokOne;
    }

    public void setIsokOne(boolean isokOne) {
        this.isokOne = isokOne;
    }
}
