/*
 * Checks the app's shared plumbing against the stub server: how BaseSubscriber reacts to error
 * answers, how Constant stores and clears values, how a persisted cookie jar carries the session,
 * how TimeUtils formats dates and how CountDownUtil drives a button. Server calls go through call.
 * It subscribes with an empty onNext, so only the subscriber's error handling has a visible
 * effect. It then drains pending work with idle, and only after that do the assertions read toasts
 * and started screens.
 */
package com.lannotec;

import android.content.Intent;
import android.widget.TextView;

import com.lannotec.activity.LoginActivity;
import com.lannotec.activity.MainActivity;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.api.base.persistentcookiejar.PersistentCookieJar;
import com.lannotec.api.base.persistentcookiejar.cache.SetCookieCache;
import com.lannotec.api.base.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lannotec.app.MyApp;
import com.lannotec.factory.BaseSubscriber;
import com.lannotec.utils.Constant;
import com.lannotec.utils.CountDownUtil;
import com.lannotec.utils.TimeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: error handling of the envelope, stored values, the session, time and countdown. */
public class CoreTest extends AppTest {

    /**
     * The request runs on the io scheduler and is delivered on the main thread, as the app does;
     * without the idle after subscribing, the toast and started intent would not exist yet when
     * asserted.
     */
    private <T> void call(Observable<T> observable) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<T>(MyApp.getContext()) {
                    @Override
                    public void onNext(T t) {
                    }
                });
        idle();
    }

    @Test
    public void answer401OpensLoginKeepingPlaceAndPages() throws Exception {
        // Seeds six keys so the 401 handling can be seen to keep some values and wipe others; lon
        // and aboutus are set but only lat and help are checked as kept.
        for (String key : new String[]{"lat", "lon", "help", "aboutus", "token", "histroy"}) {
            Constant.setData(key, key + "-value");
        }
        // No login was made, so the server refuses userinfo and BaseSubscriber must toast, start
        // LoginActivity and clear the session values.
        call(ApiRetrofit.getInstance().userinfo());
        assertEquals("请先登录", toast());
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("help-value", Constant.getData("help"));
        assertEquals("lat-value", Constant.getData("lat"));
        // token and histroy come back as the empty string, the same value Constant gives for a key
        // never set.
        assertEquals("", Constant.getData("token"));
        assertEquals("", Constant.getData("histroy"));
    }

    @Test
    public void answer1002ExitsAndOtherCodesToastTheMessage() throws Exception {
        // A wrong code gives a non-empty toast that is not the lock message, so only a locked
        // account takes the exit path below.
        call(ApiRetrofit.getInstance().login("13800138000", "0000"));
        assertFalse(toast().isEmpty());
        assertFalse(toast().equals("用户被锁定"));

        MainActivity main = open(MainActivity.class);
        login("13800138000");
        // Locking the account on the server after login makes the next userinfo fail with the lock
        // message, and the open MainActivity is finished.
        server.user("13800138000").locked = true;
        call(ApiRetrofit.getInstance().userinfo());
        assertEquals("用户被锁定", toast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void constantGivesEmptyForMissingKeysAndClearWipesAll() {
        assertEquals("", Constant.getData("never-set"));
        Constant.setData("token", "t");
        Constant.setData("stationhistroy", "A,B");
        Constant.clear();
        assertEquals("", Constant.getData("token"));
        assertEquals("", Constant.getData("stationhistroy"));
    }

    @Test
    public void cookieJarKeepsTheSessionForANewClient() throws Exception {
        login("13800138000");
        // The new client shares no objects with ApiRetrofit and only reads the cookies
        // SharedPrefsCookiePersistor stored at login, so a body containing "code":1 shows the
        // session survives in storage; the body is the assertion message, so a failure prints the
        // server's answer.
        OkHttpClient fresh = new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApp.getContext())))
                .build();
        String body = fresh.newCall(new Request.Builder().url(server.baseUrl() + "/api/user/index").post(okhttp3.RequestBody.create(null, new byte[0])).build())
                .execute().body().string();
        assertTrue(body, body.contains("\"code\":1"));
    }

    @Test
    public void timeFormatsSendMonthsAndShowMinutes() {
        // Fixing the default zone to UTC makes the epoch conversion below give the same text on
        // any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.MARCH, 5);
        assertEquals("2026-03", TimeUtils.getTime(calendar.getTime()));
        assertEquals(TimeUtils.getTime(new java.util.Date()), TimeUtils.getTodayDate2());
        // 1772698040 s is 20517 days (2026-03-05 00:00 UTC) plus 29240 s, which is 08:07:20; the
        // seconds are dropped from the shown text.
        assertEquals("2026-03-05 08:07", TimeUtils.timeStampToStr(1772698040L));
    }

    @Test
    public void countDownDisablesThenRestoresItsButton() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        button.setText("获取验证码");
        new CountDownUtil(button).setCountDownMillis(3000).start();
        assertFalse(button.isEnabled());
        // After 1.1 s of the 3 s countdown the text is a seconds count ending in "s"; after 3 s
        // more, 4.1 s in all, the countdown is over and the original label and enabled state are
        // back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(button.getText().toString().endsWith("s"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
