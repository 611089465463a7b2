package com.lannotec;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lannotec.api.ApiRetrofit;
import com.lannotec.api.ApiRetrofit2;
import com.lannotec.app.base.BaseApp;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.LoginBean;
import com.lannotec.pop.OpenedPopup;
import com.lannotec.utils.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in server on 127.0.0.1, which the app reaches through the
 * "lannotec.api" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("lannotec.api", server.baseUrl());
        ApiRetrofit.mInstance = null;
        ApiRetrofit2.mInstance = null;
        // Requests run where they are made, so answers reach the main looper in the order asked.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
    }

    @After
    public void stopServer() throws Exception {
        closeScreens();
        RxJavaHooks.reset();
        server.stop();
    }

    /**
     * Stops the riding code timers and push subscriptions of the screens a test leaves open, so
     * that none of them asks the next test's server for anything.
     */
    private static void closeScreens() throws Exception {
        Field open = BaseApp.class.getDeclaredField("activities");
        open.setAccessible(true);
        List<?> activities = (List<?>) open.get(null);
        for (Object activity : activities) {
            List<Object> owners = new ArrayList<>();
            owners.add(activity);
            if (activity instanceof FragmentActivity) {
                owners.addAll(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
            }
            for (int i = 0; i < owners.size(); i++) {
                for (Class<?> c = owners.get(i).getClass(); c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (OpenedPopup.class.isAssignableFrom(f.getType()) || BasePresenter.class.isAssignableFrom(f.getType())) {
                            f.setAccessible(true);
                            Object value = f.get(owners.get(i));
                            if (value instanceof OpenedPopup) {
                                ((OpenedPopup) value).stopTime();
                            } else if (value != null) {
                                owners.add(value);
                            }
                        }
                    }
                }
            }
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
        activities.clear();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds. */
    protected static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        idle();
        return activity;
    }

    /** The next screen the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** A session from the server, kept as the login screen keeps it. */
    protected LoginBean login(String mobile) {
        ApiRetrofit.getInstance().getvcode(mobile, "mobilelogin").toBlocking().first();
        LoginBean bean = ApiRetrofit.getInstance().login(mobile, server.smsCode(mobile, "mobilelogin")).toBlocking().first();
        Constant.setData("token", bean.getData().getToken());
        Constant.setData("mobile", bean.getData().getMobile());
        return bean;
    }
}
