package com.lannotec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lannotec.activity.WebViewActivity;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.api.ApiRetrofit2;
import com.lannotec.api.MyApi;
import com.lannotec.app.base.BaseApp;
import com.lannotec.base.BasePresenter;
import com.lannotec.beans.LoginBean;
import com.lannotec.pop.OpenedPopup;
import com.lannotec.utils.Constant;
import com.lannotec.weight.CustomProgress;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import server.StubServer;

import static org.junit.Assert.assertEquals;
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
        network(true);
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

    /** Idles the main looper until the condition holds, for up to a minute, as a slow, busy machine may need. */
    protected static void until(Callable<Boolean> condition) throws Exception {
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end; Thread.sleep(20)) {
            idle();
            if (condition.call()) {
                return;
            }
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

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A field of the object or of one of its superclasses, however private. */
    protected static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                if (c == Object.class) {
                    throw e;
                }
            }
        }
    }

    /** The number of data rows of a list. */
    protected static int count(LRecyclerView list) {
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    /** Row i of an LRecyclerView (after the wrapper's refresh header), laid out. */
    protected static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    /** The text of view id in each data row of a list. */
    protected static List<String> rows(LRecyclerView list, int id) {
        LRecyclerViewAdapter a = (LRecyclerViewAdapter) list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int p = 0; p < a.getItemCount(); p++) {
            if (a.getInnerIndex(p) >= 0) {
                list.scrollToPosition(p);
                idle();
                texts.add(((TextView) list.findViewHolderForAdapterPosition(p).itemView.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }

    protected static void clickRow(LRecyclerView list, int index) {
        LRecyclerViewAdapter a = (LRecyclerViewAdapter) list.getAdapter();
        int p = a.getItemCount() - 1 - count(list) + index;
        list.scrollToPosition(p);
        idle();
        click(list.findViewHolderForAdapterPosition(p).itemView);
    }

    /** A view with this id in a window that shows (a popup's too), or null. */
    protected static View shown(int id) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** The next screen of this app the app starts, waiting for it. */
    protected static Intent nextScreen() throws Exception {
        Intent[] next = new Intent[1];
        until(() -> {
            next[0] = nextStarted();
            while (next[0] != null && next[0].getComponent() == null) {
                next[0] = nextStarted();
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Opens the web-page screen the app started and answers the url it loaded. */
    protected static String page(Intent started, String title) {
        WebViewActivity web = open(WebViewActivity.class, started);
        assertEquals(title, text(web, R.id.bar_title));
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** Taps the month field of a history screen and picks a month in its picker. */
    protected static void pickMonth(Activity history, int field, YearMonth month) {
        click(history, field);
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            }
        }
        wheels.get(0).setValue(month.getYear());
        wheels.get(1).setValue(month.getMonthValue());
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                click(v);
            }
        }
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Picks a new photo through the picker the button opens and waits until its upload has answered. */
    protected static void pickPhoto(Activity caller, View button, String name, int width, int height) throws Exception {
        File file = new File(caller.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        click(button);
        Intent pick = nextStarted();
        BGAPhotoPickerActivity picker = open(BGAPhotoPickerActivity.class, new Intent(pick));
        ListView rows = picker.findViewById(android.R.id.list);
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i).equals(name)) {
                rows.performItemClick(null, i, i);
            }
        }
        click(picker, android.R.id.button1);
        int shown = ShadowDialog.getShownDialogs().size();
        shadowOf(caller).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        until(() -> {
            List<Dialog> all = ShadowDialog.getShownDialogs();
            return all.size() > shown && all.get(all.size() - 1) instanceof CustomProgress && !all.get(all.size() - 1).isShowing();
        });
    }

    /** From now on the named API calls fail as a dropped connection would; the next ApiRetrofit answers again. */
    protected static void dropCalls(String... names) {
        MyApi real = ApiRetrofit.getInstance().mApi;
        ApiRetrofit.getInstance().mApi = (MyApi) Proxy.newProxyInstance(MyApi.class.getClassLoader(), new Class<?>[]{MyApi.class},
                (proxy, method, args) -> Arrays.asList(names).contains(method.getName())
                        ? Observable.error(new ConnectException("connection dropped")) : method.invoke(real, args));
    }

    /** The device loses or gets back its network. */
    protected static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** A finger pulls the view down from its top and lets go. */
    protected static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}};
        for (int[] m : moves) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, m[1], 0));
        }
        idle();
    }

    /** Scrolls the list to its top, then down to its end, as a finger does to load more. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** The footer of a list with its loading or "no more" hint. */
    protected static View footer(LRecyclerView list) {
        return ((ViewGroup) row(list, count(list))).getChildAt(0);
    }

    /** The call for a list's next page drops: the list stops loading, and the next try brings that page and its rows. */
    protected static void nextPageAfterADrop(LRecyclerView list, String call, int rows) throws Exception {
        dropCalls(call);
        scrollToEnd(list);
        assertEquals(View.GONE, footer(list).getVisibility());
        ApiRetrofit.mInstance = null;
        scrollToEnd(list);
        until(() -> count(list) == rows);
    }

    /** n more usable coupons of a type (1 ride, 2 voucher) for a user, expiring after those seeded. */
    protected void addCoupons(String mobile, String type, int n) {
        for (int i = 0; i < n; i++) {
            StubServer.Coupon c = new StubServer.Coupon();
            c.id = 800 + i;
            c.name = "券" + i;
            c.money = "1";
            c.type = type;
            c.expires = LocalDate.now().plusDays(90 + i);
            server.user(mobile).coupons.add(c);
        }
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
