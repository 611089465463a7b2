/*
 * Tracks each activity from creation to destruction in a static list, filled by lifecycle
 * callbacks that onCreate registers, so that exit() can finish the ones still open. Activities
 * created before the callbacks are registered are not in the list.
 */
package com.lannotec.app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a registry of the open activities through ActivityLifecycleCallbacks, so that exit() can
 * finish all of them.
 */
public class BaseApp extends Application {
    /**
     * Static, so exit() works without an application instance; an activity stays here until its
     * onDestroy callback removes it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * Finishes every open activity, which ends the app's screens.
     */
    public static void exit() {
        // Iterates a copy so the list can change during the loop, and activities already finishing
        // are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
