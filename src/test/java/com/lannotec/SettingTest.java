/*
 * Covers the settings screen reached from the mine tab: the push switch, logout with its confirm
 * dialog, and the help and about pages. pushStopped reads the stopped flag from the jpush shared
 * preferences, so push state is checked by what the app stored. settings taps the entry and opens
 * SettingActivity from the intent MainActivity started. answer taps a button on the latest dialog,
 * so it must follow the tap that shows the logout dialog.
 */
package com.lannotec;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.lannotec.activity.DetailActivity;
import com.lannotec.activity.LoginActivity;
import com.lannotec.activity.MainActivity;
import com.lannotec.activity.SettingActivity;
import com.lannotec.api.ApiRetrofit;
import com.lannotec.utils.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;
import java.util.Scanner;

import static com.lannotec.PointsTest.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingTest extends AppTest {
    static boolean pushStopped() {
        // A missing flag reads as false, meaning push is running.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE).getBoolean("stopped", false);
    }

    static SettingActivity settings(MainActivity main) {
        click(main, R.id.mine_setting_re);
        return open(SettingActivity.class, nextStarted());
    }

    @Test
    public void pushOnOrOff() throws Exception {
        login("13800138000");
        CheckBox check = settings(mine()).findViewById(R.id.setting_check);
        assertTrue(check.isChecked());
        assertFalse(pushStopped());
        // Unchecking stores "false" under msgpush and stops push, and a MainActivity opened
        // afterwards leaves it stopped.
        click(check);
        assertEquals("false", Constant.getData("msgpush"));
        assertTrue(pushStopped());
        open(MainActivity.class);
        assertTrue(pushStopped());
        CheckBox again = open(SettingActivity.class).findViewById(R.id.setting_check);
        assertFalse(again.isChecked());
        click(again);
        assertEquals("true", Constant.getData("msgpush"));
        assertFalse(pushStopped());
    }

    /** 确认 on the logout dialog, or 取消. */
    static void answer(boolean confirm) {
        click(ShadowDialog.getLatestDialog().findViewById(confirm ? R.id.alert_pos : R.id.alert_neg));
    }

    @Test
    public void logOut() throws Exception {
        // The token is kept so the server can be asked about it after logout.
        String token = login("13800138000").getData().getToken();
        MainActivity main = mine();
        SettingActivity setting = settings(main);
        click(setting, R.id.setting_loginout);
        // 取消 leaves both the token and the settings screen in place.
        answer(false);
        assertFalse(Constant.getData("token").isEmpty());
        assertFalse(setting.isFinishing());
        click(setting, R.id.setting_loginout);
        answer(true);
        until(setting::isFinishing);
        // Logout clears token and help, stops push and finishes both the settings and main
        // screens.
        assertEquals("", Constant.getData("token"));
        assertEquals("", Constant.getData("help"));
        assertTrue(pushStopped());
        assertTrue(main.isFinishing());
        // the old session is gone on the server
        URLConnection user = new URL(server.baseUrl() + "/api/user/index").openConnection();
        user.setRequestProperty("token", token);
        assertTrue(new Scanner(user.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"code\":401"));
    }

    @Test
    public void sessionGoneKeepsPlaceAndPages() throws Exception {
        login("13800138000");
        SettingActivity setting = settings(mine());
        Constant.setData("lat", "36.07");
        Constant.setData("lon", "120.40");
        String help = Constant.getData("help"), about = Constant.getData("aboutus");
        // The session is ended on the server first, so the app's own logout call meets an expired
        // session.
        ApiRetrofit.getInstance().loginout().toBlocking().first();
        click(setting, R.id.setting_loginout);
        answer(true);
        until(() -> Constant.getData("token").isEmpty());
        // An expired session sends the user to LoginActivity. The settings screen, the location
        // and the help and about values are kept, while token and invite are cleared.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(setting.isFinishing());
        assertEquals("36.07", Constant.getData("lat"));
        assertEquals("120.40", Constant.getData("lon"));
        assertEquals(help, Constant.getData("help"));
        assertEquals(about, Constant.getData("aboutus"));
        assertEquals("", Constant.getData("invite"));
        assertFalse(help.isEmpty());
    }

    @Test
    public void onlineHelp() throws Exception {
        login("13800138000");
        MainActivity main = mine();
        click(main, R.id.mine_help_re);
        assertEquals(server.baseUrl() + "/page/help", page(nextStarted(), "在线帮助"));
        // The detail of the first balance log entry links to the same help page.
        String id = String.valueOf(server.user("13800138000").balanceLog.get(0).id);
        DetailActivity detail = open(DetailActivity.class, new Intent().putExtra("id", id));
        click(detail, R.id.detail_question);
        assertEquals(server.baseUrl() + "/page/help", page(nextStarted(), "在线帮助"));
    }

    @Test
    public void aboutUs() throws Exception {
        MainActivity main = mine();
        click(main, R.id.mine_about_re);
        String about = server.baseUrl() + "/page/aboutus";
        // The about url carries its own Base64 as the appkey parameter.
        assertEquals(about + "?appkey=" + Base64.getEncoder().encodeToString(about.getBytes()), page(nextStarted(), "关于我们"));
    }
}
