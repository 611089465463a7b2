/*
 * Drives the sign-in and account screens under Robolectric against the test server from AppTest.
 * Results are checked by toast text, stored Constant data, the server's user records and the
 * screens that get started. Tests cover SMS login from the main screen's middle button, WeChat and
 * Alipay sign-in that first binds a phone and then logs straight in, the agreement page, profile
 * editing, opening the cloud card, the order of input checks, and the code button's countdown
 * against the server's resend limit. Helpers type text, bind a phone, repeat a bound sign-in and
 * run the input checks for either screen.
 */
package com.lannotec;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lannotec.activity.BindPhoneActivity;
import com.lannotec.activity.CompletePersonInfoActivity;
import com.lannotec.activity.EditorInfoActivity;
import com.lannotec.activity.LoginActivity;
import com.lannotec.activity.MainActivity;
import com.lannotec.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Clock;
import java.time.Duration;
import java.util.Scanner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {
    /**
     * The one account every test signs in as. The server issues codes per phone and event, and
     * smsCode reads them back.
     */
    private static final String PHONE = "13900139000";
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Idles after setting the text so that work the text change posts to the main looper runs
        // before the next step.
        idle();
    }

    @Test
    public void logInByPhoneAndSmsCodeFromTheMiddleButton() throws Exception {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.middle_img);
        assertEquals("请先登录", toast());
        // nextStarted consumes the intent, so it is read once and reused to open the screen.
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = open(LoginActivity.class, intent);

        type(login, R.id.login_phone_et, PHONE);
        click(login, R.id.login_vcode);
        // The answer may take several looper idles to arrive, so the toast is awaited rather than
        // asserted at once.
        until(() -> "发送成功".equals(toast()));
        TextView vcode = login.findViewById(R.id.login_vcode);
        assertFalse(vcode.isEnabled());
        // Right after a successful send, the button is disabled and shows the full 60-second
        // countdown.
        assertEquals("60s", vcode.getText().toString());

        type(login, R.id.login_vode_et, server.smsCode(PHONE, "mobilelogin"));
        // The agreement box shows whole on the screen, where the user ticks it.
        CheckBox agree = login.findViewById(R.id.login_check);
        Rect seen = new Rect();
        // getGlobalVisibleRect is true when any part shows; comparing heights demands that the
        // whole box be on screen.
        assertTrue(agree.getGlobalVisibleRect(seen) && seen.height() == agree.getHeight());
        click(agree);
        click(login, R.id.login_btn);
        until(() -> "登录成功".equals(toast()));
        assertTrue(login.isFinishing());
        assertFalse(Constant.getData("token").isEmpty());
        assertEquals(PHONE, Constant.getData("mobile"));
        // The push alias is written after login in its own step, so it is awaited.
        until(() -> PHONE.equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", "")));

        click(main, R.id.mine_re);
        TextView phone = main.findViewById(R.id.mine_phone);
        until(() -> PHONE.equals(phone.getText().toString()));
    }

    /** Binds PHONE on the bind screen opened by a sign-in; both it and the login screen close. */
    private void bind(Intent intent, String event, LoginActivity login) throws Exception {
        assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());
        BindPhoneActivity bind = open(BindPhoneActivity.class, intent);
        type(bind, R.id.bind_phone_et, PHONE);
        click(bind, R.id.bind_vcode);
        until(() -> "发送成功".equals(toast()));
        type(bind, R.id.bind_vode_et, server.smsCode(PHONE, event));
        ((CheckBox) bind.findViewById(R.id.bind_check)).setChecked(true);
        click(bind, R.id.bind_btn);
        until(() -> "登录成功".equals(toast()));
        assertTrue(bind.isFinishing());
        // Binding also closes the login screen that started the third-party sign-in.
        assertTrue(login.isFinishing());
        assertEquals(PHONE, Constant.getData("mobile"));
        until(() -> PHONE.equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", "")));
    }

    /** Signs in on a fresh login screen by a button and checks the session the bound account gets. */
    private void signInBound(int button) throws Exception {
        // Clears the local session so the second sign-in starts logged out, while the server keeps
        // the bound account.
        Constant.clear();
        LoginActivity login = open(LoginActivity.class);
        click(login, button);
        // No bind screen this time: the login screen finishes on its own once the account is found
        // bound.
        until(() -> login.isFinishing());
        assertEquals("登录成功", toast());
        assertEquals(PHONE, Constant.getData("mobile"));
        assertFalse(Constant.getData("token").isEmpty());
    }

    @Test
    public void weChatSignInBindsAPhoneThenLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_weixin);
        // nextScreen waits for an intent that names a component and skips others, such as implicit
        // ones.
        Intent intent = nextScreen();
        assertEquals("weixin", intent.getStringExtra("type"));
        assertTrue(intent.getStringExtra("jsonwechat").contains("test-openid-Wechat"));
        bind(intent, "weixinthirdlogin", login);
        // The third-party id from the sign-in ends up on the bound account.
        assertEquals("test-openid-Wechat", server.user(PHONE).weixinOpenid);
        signInBound(R.id.login_weixin);
    }

    @Test
    public void alipaySignInBindsAPhoneThenLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_alipay);
        Intent intent = nextScreen();
        assertEquals("alipay", intent.getStringExtra("type"));
        assertEquals("TEST-AUTH-CODE", intent.getStringExtra("auth_code"));
        assertEquals("2088000000000001", intent.getStringExtra("user_id"));
        bind(intent, "alipaythirdlogin", login);
        assertEquals("2088000000000001", server.user(PHONE).alipayUserId);
        signInBound(R.id.login_alipay);
    }

    @Test
    public void agreementOpensThePageTheHomeDataNamed() throws Exception {
        open(MainActivity.class);
        // The agreement url comes from home data that MainActivity loads, so the test waits until
        // it is stored.
        until(() -> !Constant.getData("xieyi").isEmpty());
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_xieyi);
        String url = page(nextStarted(), "用户协议");
        assertEquals(Constant.getData("xieyi"), url);
        // The \A delimiter makes next() return the whole page body.
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("使用本应用即表示您同意遵守本协议"));
        }
    }

    @Test
    public void editProfileFromTheMineTab() throws Exception {
        login(PHONE);
        // Built with a controller rather than open(), so the test can pause and resume it around
        // the editor.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.mine_re);
        until(() -> PHONE.equals(((TextView) main.get().findViewById(R.id.mine_phone)).getText().toString()));
        click(main.get(), R.id.mine_headimg);
        main.pause();
        EditorInfoActivity editor = open(EditorInfoActivity.class, nextStarted());
        // The default nickname is the phone with its middle four digits masked: 139, then ****,
        // then 9000.
        assertEquals("139****9000", ((TextView) editor.findViewById(R.id.editor_nickname)).getText().toString());

        click(editor, R.id.editor_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month is zero-based here, so 5 means June. The label writes the date unpadded as
        // 1995-6-20.
        date.updateDate(1995, 5, 20);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1995-6-20", ((TextView) editor.findViewById(R.id.editor_birthday)).getText().toString());
        click(editor, R.id.editor_sexy);
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.sheet_content);
        // Item 1 of the sheet is the choice the server later records as gender 2.
        click(items.getChildAt(1));
        assertEquals("女", ((TextView) editor.findViewById(R.id.editor_sexy)).getText().toString());
        type(editor, R.id.editor_nickname, "新昵称");
        // pickPhoto returns only after the upload's progress dialog has closed.
        pickPhoto(editor, editor.findViewById(R.id.editor_img), "photo.png", 300, 200);

        click(editor, R.id.bar_right_tv);
        until(() -> editor.isFinishing());
        assertEquals("修改成功", toast());
        StubServer.User u = server.user(PHONE);
        assertEquals("1995-6-20", u.birthday);
        assertEquals(2, u.gender);
        assertTrue(u.avatar, u.avatar.contains("/uploads/"));
        // Resuming lets the mine tab show the new nickname, which is awaited.
        main.resume();
        until(() -> "新昵称".equals(((TextView) main.get().findViewById(R.id.mine_nickname)).getText().toString()));
    }

    @Test
    public void openTheCloudCardThenTheMiddleButtonShowsTheRidingCode() throws Exception {
        login(PHONE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the stored state to read "0". After the card opens, the test waits for "2"
        // instead, the value the server gives the card.
        until(() -> "0".equals(Constant.getData("state")));
        click(main.get(), R.id.middle_img);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        click(sheet.getContentView().findViewById(R.id.pop_open));
        main.pause();
        CompletePersonInfoActivity card = open(CompletePersonInfoActivity.class, nextStarted());
        assertEquals(PHONE, ((TextView) card.findViewById(R.id.complete_phonenum)).getText().toString());

        // Each tap on the open button reports the first missing input, in the order photo, name,
        // id number.
        click(card, R.id.complete_btn);
        assertEquals("请上传身份证照片", toast());
        pickPhoto(card, card.findViewById(R.id.complete_select_img), "photo.png", 300, 200);
        click(card, R.id.complete_btn);
        assertEquals("请输入真实姓名", toast());
        type(card, R.id.complete_name, "李四");
        click(card, R.id.complete_btn);
        assertEquals("请输入身份证号", toast());
        type(card, R.id.complete_ID, "11010519491231002X");
        click(card, R.id.complete_btn);
        until(() -> card.isFinishing());
        assertEquals("云卡开通成功", toast());
        assertEquals("2", server.user(PHONE).card.status);

        // The sheet stays open behind the card screen and is closed by hand before main resumes.
        click(sheet.getContentView().findViewById(R.id.pop_close_erweima));
        assertFalse(sheet.isShowing());
        main.resume();
        until(() -> "2".equals(Constant.getData("state")));
        click(main.get(), R.id.middle_img);
        PopupWindow code = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(code.isShowing());
        TextView number = code.getContentView().findViewById(R.id.pop_num);
        // The code popup labels the card number with a "NO:" prefix.
        until(() -> number.getText().toString().equals("NO:" + server.user(PHONE).card.number));
    }

    /** The phone-and-code checks of a login-like screen, in their order, then the server's refusal of a wrong code. */
    private void checks(Activity a, int phone, int code, int send, int ok, int agree) throws Exception {
        click(a, send);
        assertEquals("请输入手机号", toast());
        // Seven digits fail the format check when sending a code.
        type(a, phone, "1380013");
        click(a, send);
        assertEquals("请输入正确的手机号", toast());
        // A phone made only of spaces counts as no phone.
        type(a, phone, " ");
        click(a, ok);
        assertEquals("请输入手机号", toast());
        // Eleven digits are not enough: a number starting with 2 is still rejected.
        type(a, phone, "23800138000");
        click(a, ok);
        assertEquals("请输入正确的手机号", toast());
        type(a, phone, PHONE);
        click(a, ok);
        assertEquals("请输入验证码", toast());
        type(a, code, "0000");
        click(a, ok);
        // The agreement box is checked last, after both inputs pass.
        assertEquals("请先阅读并同意用户协议", toast());
        ((CheckBox) a.findViewById(agree)).setChecked(true);
        click(a, ok);
        // With all local checks passed, the wrong code reaches the server, which refuses it; the
        // screen stays open and no token is stored.
        until(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
        assertTrue(Constant.getData("token").isEmpty());
    }

    @Test
    public void loginAndBindCheckTheirInputInOrder() throws Exception {
        checks(open(LoginActivity.class), R.id.login_phone_et, R.id.login_vode_et, R.id.login_vcode, R.id.login_btn, R.id.login_check);
        // The bind screen is opened with just the extras a WeChat sign-in passes, an openid in
        // JSON.
        Intent wechat = new Intent().putExtra("type", "weixin").putExtra("jsonwechat", "{\"openid\":\"o1\"}");
        checks(open(BindPhoneActivity.class, wechat), R.id.bind_phone_et, R.id.bind_vode_et, R.id.bind_vcode, R.id.bind_btn, R.id.bind_check);
    }

    @Test
    public void codeButtonCountsDownThenAsksAgain() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        TextView vcode = login.findViewById(R.id.login_vcode);
        type(login, R.id.login_phone_et, PHONE);
        click(vcode);
        until(() -> "发送成功".equals(toast()));
        // Advances looper time by 30 of the 60 seconds, leaving 30s shown and the button still
        // disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", vcode.getText().toString());
        assertFalse(vcode.isEnabled());
        // 31 more seconds pass the full 60, so the button resets and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", vcode.getText().toString());
        assertTrue(vcode.isEnabled());

        click(vcode);
        // The server's clock did not move with the looper, so the server still sees the first send
        // inside its resend window and refuses.
        until(() -> "发送频繁，请稍后再试".equals(toast()));
        assertTrue(vcode.isEnabled());
        // Shifting the server clock by 61 seconds moves it past that window, so the next send
        // succeeds.
        server.clock = Clock.offset(server.clock, Duration.ofSeconds(61));
        click(vcode);
        until(() -> "60s".equals(vcode.getText().toString()));
        assertFalse(vcode.isEnabled());
        assertEquals("发送成功", toast());
    }
}
